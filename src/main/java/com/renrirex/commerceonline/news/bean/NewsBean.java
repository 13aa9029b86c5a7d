package com.renrirex.commerceonline.news.bean;

import java.io.Serializable;

/**
 * One news item of the news list (资讯): its document id, title and publishing date.
 */
public class NewsBean implements Serializable {

	private String docId;
	private String title;
	private String pubDate;

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
}
