/*
 * Downloads a news XML feed on a new background thread, turns its elements into News entries, and
 * then posts message 10001 to the handler given at construction. Each newspic or newslist element
 * becomes one entry: its start tag creates the object in the shared news field, child tags fill
 * it, and its end tag appends it to the public newsList. The worker thread writes newsList, so
 * callers should read it through getNewsList only after message 10001 arrives. getInstance does
 * not assign self, so while self is null each call returns a fresh manager.
 */
package com.renrirex.commerceonline.baosteelintroduce.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Xml;

import com.renrirex.commerceonline.baosteelintroduce.entity.News;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 新闻资讯
 * 
 */
public class NewsDataMgr extends BaseViewDataMgr {
	/**
	 * The entry being filled between a container's start and end tags. It is null until the first
	 * container starts.
	 */
	private News news;
	/**
	 * Never cleared here, so each successful callWeb appends to the entries from earlier calls.
	 */
	public List<News> newsList = new ArrayList<News>();
	public Context context;
	/**
	 * Receives message 10001 when the download thread ends.
	 */
	private Handler handler;
	public static NewsDataMgr self;

	public NewsDataMgr(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static NewsDataMgr getInstance(Context ctx, Handler handler) {
		return self == null ? new NewsDataMgr(ctx, handler) : self;
	}

	public List<News> getNewsList() {
		return newsList;
	}

	@Override
	public void reSetParentAct(BaseActivity parentActivity) {
	}

	/** 新闻资讯 */
	public void callWeb() {
		// 进行文件下载
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(
							"http://news.example/app/news.xml");
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Connect timeout of 30000 ms, or 30 seconds. Reads are not given a timeout
					// here.
					conn.setConnectTimeout(30000);
					conn.connect();
					// Only a 200 response is parsed. Any other code skips straight to the message
					// and leaves newsList unchanged.
					if (conn.getResponseCode() == 200) {
						// Reads the body through url.getContent(), which opens a second
						// connection, rather than through conn.
						InputStream is = (InputStream) url.getContent();
						
						XmlPullParser parser = Xml.newPullParser();
						// The body is decoded as UTF-8 whatever the response headers say.
						parser.setInput(is, "UTF-8");
						int eventType = parser.getEventType();
						while (eventType != XmlPullParser.END_DOCUMENT) {
							switch (eventType) {
							case XmlPullParser.START_DOCUMENT:
								// 文档开始事件
								break;
							// A child tag met before any container has started leaves news null,
							// so its setter throws and the catch below stops parsing.
							case XmlPullParser.START_TAG:
								// 开始元素事件
								if ("newspic".equals(parser.getName())) {
									news = new News();
								}
								if ("newslist".equals(parser.getName())) {
									news = new News();
								}
								
								if ("img".equals(parser.getName())) {
									// Only the first attribute is checked, so src is read only
									// when it comes first on img.
									if ("src".equals(parser.getAttributeName(0))) {
										news.setImgUrl(parser.getAttributeValue(0));
										System.out.println(news.getImgUrl());
									}
								}
								// pictitle and title both fill the title, and piclink and newslink
								// both fill the link, so picture entries and list entries share
								// the same fields.
								if ("pictitle".equals(parser.getName())) {
									// nextText returns the element's text and leaves the parser on
									// its end tag, which parser.next() then moves past.
									news.setTitle(parser.nextText());
									System.out.println(news.getTitle());
								}
								if ("piclink".equals(parser.getName())) {
									news.setNewsLink(parser.nextText());
									System.out.println(news.getNewsLink());
								}
								
								if ("title".equals(parser.getName())) {
									news.setTitle(parser.nextText());
									System.out.println(news.getTitle());
								}
								if ("newslink".equals(parser.getName())) {
									news.setNewsLink(parser.nextText());
									System.out.println(news.getNewsLink());
								}
								if ("pubDate".equals(parser.getName())) {
									// Kept as the raw text of the element; nothing here parses it
									// as a date.
									news.setPubDate(parser.nextText());
									System.out.println(news.getPubDate());
								}
								break;
							// The entry is added when its container closes. The next container
							// creates a new object, so added entries are not overwritten.
							case XmlPullParser.END_TAG:
								// 结束元素事件
								if ("newspic".equals(parser.getName())) {
									newsList.add(news);
								}
								if ("newslist".equals(parser.getName())) {
									newsList.add(news);
								}
								break;
							}
							// 进入下一个元素并触发相应事件
							eventType = parser.next();

						}

						System.out.println(newsList.size());
					}
				} catch (Exception e) {
					// Network, parse and null-entry failures are only printed. Entries added
					// before the failure stay in newsList.
					e.printStackTrace();
				}
				// Sent after the try block, so the handler gets 10001 on success, on a non-200
				// response and on failure alike. The receiver must inspect the list itself.
				handler.sendEmptyMessage(10001);
			}

		}).start();
	}

}
