/*
 * Screen that combines a bottom navigation bar with a news summary and an embedded WebView. The
 * navigation overrides supply the items for two popups: left items open product, sales-network or
 * after-sales screens, and right items open the introduction, history and contact pages, with each
 * choice recorded through dbHelper.insertOperation. findViews shows a progress dialog and asks
 * NewsDataMgr to fetch news. The manager, built in initViewDataMgr with this activity's handler,
 * reports back with message 10001, which runs newsLoaded to close the dialog and fill the news
 * block. Page start and end are reported to StatService in onResume and onPause.
 */
package com.renrirex.commerceonline.baosteelintroduce.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.baosteelintroduce.dataMgr.NewsDataMgr;
import com.renrirex.commerceonline.baosteelintroduce.entity.News;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseBottomNaviActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.main.entity.PopupwindowItem;
import com.renrirex.commerceonline.webview.WebView_ProductIntroduceAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 关于宝钢
 */
public class AboutBaosteelAct extends BaseBottomNaviActivity {

	@Override
	public String getLeftNaviName() {
		return "产品和服务";
	}

	@Override
	public String getRightNaviName() {
		return "关于我们";
	}

	@Override
	public void addChildView2ParentView() {

	}

	/**
	 * Opens the popup of getLeftNaviData items. Position 1 has a null intent, so instead of
	 * starting an activity it shows a three-entry dialog. Each dialog entry opens SalesNetworkAct
	 * with its title and a contact page URL that carries the login token, system type and user id.
	 * Other positions start the item's intent when it is not null.
	 */
	@Override
	public void setLeftNaviStyle(LinearLayout ll_leftNavi) {
		ll_leftNavi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, getLeftNaviData(),
						new ListOnItemClickListener() {
							@Override
							public void onItemClickListene(AdapterView<?> parent,
														   View view, final int position, long id) {
								dbHelper.insertOperation("首页","宝钢介绍","营销网络");
								if (position == 1) {
									final String[] mItems = {"国内贸易服务体系",
											"海外贸易服务体系", "加工服务体系"};
									AlertDialog.Builder dialog = new AlertDialog.Builder(
											context);
									dialog.setItems(mItems,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int position) {
													// This position is the dialog's own argument and
													// shadows the outer list position; 0, 1 and 2 match
													// the indexes of mItems.
													if (position == 0) {
														dbHelper.insertOperation("首页","宝钢介绍","国内贸易服务体系");
														Intent intent = new Intent(
																context,
																SalesNetworkAct.class);
														intent.putExtra("title",
																mItems[0]);
														intent.putExtra(
																"url",
																"http://ecommerce.example/portal/online/MobileBusiness/contact/domestic.html?token="
																		+ Utils.getLoginToken()
																		+ "&systemType="
																		+ ConstantData.getSystemType()+"&workNumber="+ Utils.getUserId(ExitApplication.context));
														startActivity(intent);
													}
													if (position == 1) {
														dbHelper.insertOperation("首页","宝钢介绍","海外贸易服务体系");
														Intent intent = new Intent(
																context,
																SalesNetworkAct.class);
														intent.putExtra("title",
																mItems[1]);
														intent.putExtra(
																"url",
																"http://ecommerce.example/portal/online/MobileBusiness/contact/overseas.html?token="
																		+ Utils.getLoginToken()
																		+ "&systemType="
																		+ ConstantData.getSystemType()+"&workNumber="+ Utils.getUserId(ExitApplication.context));
														startActivity(intent);
													}
													if (position == 2) {
														dbHelper.insertOperation("首页","宝钢介绍","加工服务体系");
														Intent intent = new Intent(
																context,
																SalesNetworkAct.class);
														intent.putExtra("title",
																mItems[2]);
														intent.putExtra(
																"url",
																"http://ecommerce.example/portal/online/MobileBusiness/contact/serviceCenters.html?token="
																		+ Utils.getLoginToken()
																		+ "&systemType="
																		+ ConstantData.getSystemType()+"&workNumber="+ Utils.getUserId(ExitApplication.context));
														startActivity(intent);
													}
												}
											});
									dialog.create().show();

								} else {
									// getLeftNaviData rebuilds the list, so position 0 or 2 yields
									// a fresh intent for WebView_ProductIntroduceAct or
									// ServiceSystemAct.
									Intent intent = getLeftNaviData().get(position).getIntent();
									if (intent != null) {
										startActivity(intent);
									}
								}
							}
						});

			}
		});
	}

	/**
	 * Logs the chosen item by its display name rather than by position, so only the three names
	 * built in getRightNaviData are recorded. Any item with an intent is then started.
	 */
	@Override
	public void setRightNaviStyle(LinearLayout ll_rightNavi) {
		ll_rightNavi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, getRightNaviData(),
						new ListOnItemClickListener() {
							@Override
							public void onItemClickListene(AdapterView<?> parent, View view, int position, long id) {

								if ("宝钢介绍".equals(getRightNaviData().get(position).getItemName())){
									dbHelper.insertOperation("首页","宝钢介绍","宝钢介绍");
								} else if ("宝钢历史".equals(getRightNaviData().get(position).getItemName())) {
									dbHelper.insertOperation("首页","宝钢介绍","宝钢历史");
								}else if ("联系我们".equals(getRightNaviData().get(position).getItemName())) {
									dbHelper.insertOperation("首页","宝钢介绍","联系我们");
								}

								Intent intent = getRightNaviData().get(position)
										.getIntent();
								if (intent != null) {
									startActivity(intent);
								}

							}
						});
			}
		});
	}

	@Override
	public boolean isHideLeftNaviImg() {
		return false;
	}

	@Override
	public boolean isHideRightNaviImg() {
		return false;
	}

	@Override
	public boolean isHideShowPic() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// With onlyLeftNaviButton returning true, this button is the screen's way out, and it
		// simply finishes the activity.
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AboutBaosteelAct.this.finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return "宝钢介绍";
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
	}

	/**
	 * Holder for the news block; it is cleared and refilled on each newsLoaded call.
	 */
	private LinearLayout ll_news_container;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_e_aboutbaosteel;
	}

	@Override
	protected void initViewDataMgr() {
		// The data manager receives this activity's handler, and that handler is how load
		// completion comes back as message 10001.
		viewDataMgr = NewsDataMgr.getInstance(context,
				handler);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so StatService can measure
		// time spent on this screen.
		StatService.onPageStart(this, "栏目_关于宝钢");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "栏目_关于宝钢");
	}
	@Override
	public List<PopupwindowItem> getLeftNaviData() {

		// Clearing first keeps the list at exactly three items however often this is called, and
		// each call creates new Intent objects.
		mLeftNaviList.clear();

		PopupwindowItem pi1 = new PopupwindowItem("产品目录", new Intent(context,
				WebView_ProductIntroduceAct.class));
		// The null intent marks the item that the left popup handles with a dialog instead of
		// starting an activity.
		PopupwindowItem pi2 = new PopupwindowItem("营销网络", null);
		PopupwindowItem pi3 = new PopupwindowItem("售后服务体系", new Intent(
				context, ServiceSystemAct.class));

		mLeftNaviList.add(pi1);
		mLeftNaviList.add(pi2);
		mLeftNaviList.add(pi3);

		return mLeftNaviList;
	}

	@Override
	public List<PopupwindowItem> getRightNaviData() {
		mRightNaviList.clear();
		PopupwindowItem pi1 = new PopupwindowItem("宝钢介绍", new Intent(context,
				BaoSteelIntroduceAct.class));
		PopupwindowItem pi2 = new PopupwindowItem("宝钢历史", new Intent(context,
				BaoSteelHistoryAct.class));
		PopupwindowItem pi8 = new PopupwindowItem("联系我们", new Intent(context,
				ContractUsAct.class));

		mRightNaviList.add(pi1);
		mRightNaviList.add(pi2);
		mRightNaviList.add(pi8);
		return mRightNaviList;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * Built with the no-argument constructor on the thread that creates the activity, so
	 * newsLoaded runs there and can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 新闻数据加载完成
				case 10001:
					newsLoaded();
					break;
			}
		}
	};
	/**
	 * Set only by newsLoaded. The click listeners read it at click time, so they use the list from
	 * the latest load.
	 */
	List<News> newsList;
	private WebView webview;
	@Override
	protected void findViews() {
		super.findViews();
		ll_news_container = (LinearLayout) findViewById(R.id.ll_news_container);

		// Closed only in newsLoaded, so the dialog stays up until the manager sends message 10001.
		showProgressDlg("加载中...");

		((NewsDataMgr)viewDataMgr).callWeb();

		webview = (WebView) findViewById(R.id.webview);
		webview.setBackgroundColor(Color.TRANSPARENT);
		// A value of 0 leaves the initial scale to the WebView's default.
		webview.setInitialScale(0);
		WebSettings webViewSet = webview.getSettings();
		// 支持js
		webViewSet.setJavaScriptEnabled(true);

		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity z = WebSettings.ZoomDensity.MEDIUM;
		// Picks the default zoom by screen density: low density gives CLOSE and high density gives
		// FAR. Medium density, or any other value, keeps MEDIUM; for example, a 320 dpi screen
		// hits the default branch and stays MEDIUM.
		switch (densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				z = WebSettings.ZoomDensity.CLOSE;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				z = WebSettings.ZoomDensity.MEDIUM;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				z = WebSettings.ZoomDensity.FAR;
				break;
			default:
				break;
		}
		// 设置默认放大倍数
		webViewSet.setDefaultZoom(z);
		webViewSet.setSupportZoom(false);// 设置是否允许支持缩放
		webViewSet.setBuiltInZoomControls(false);// 设置是否允许支持缩放的按钮
		webview.requestFocus();
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				Intent intent = new Intent(context,
						BaoSteelNewsAct.class);
				intent.putExtra("url",url);
				startActivity(intent);
				return true;
			}
		});

	}


	/**
	 * Runs on message 10001 and rebuilds the news block from the manager's current list. Item 0 is
	 * the headline, with its picture and title. Items 1 to 3 fill the three text rows, and the
	 * publication date shown is taken from item 1.
	 */
	public void newsLoaded(){

		closeProgressDlg();
		newsList = ((NewsDataMgr)viewDataMgr).getNewsList();
		// Removing old views first means a repeated load replaces the block instead of stacking a
		// second one. With fewer than four news items, the container is left empty.
		ll_news_container.removeAllViews();

		// 需要至少4条新闻
		if(newsList.size()>3){
			LinearLayout ll_new = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ll_new,null);



			TextView tv_moreNews = (TextView) ll_new.findViewById(R.id.tv_moreNews);
			TextView tv_pubDate= (TextView) ll_new.findViewById(R.id.tv_pubDate);
			ImageView iv_picNew = (ImageView) ll_new.findViewById(R.id.iv_picNew);
			TextView tv_title = (TextView) ll_new.findViewById(R.id.tv_title);
			TextView tv_new1 = (TextView) ll_new.findViewById(R.id.tv_new1);
			TextView tv_new2 = (TextView) ll_new.findViewById(R.id.tv_new2);
			TextView tv_new3 = (TextView) ll_new.findViewById(R.id.tv_new3);

			String pubDate = newsList.get(1).getPubDate();
			String title1 = newsList.get(1).getTitle();
			String title2 = newsList.get(2).getTitle();
			String title3 = newsList.get(3).getTitle();

			tv_pubDate.setText(pubDate);
			tv_title.setText(newsList.get(0).getTitle());
			tv_new1.setText(title1);
			tv_new2.setText(title2);
			tv_new3.setText(title3);
			tv_moreNews.setText(Html.fromHtml("<u><font color='#0080ff'>查看更多宝钢新闻>></font></u>"));

			// The headline picture is loaded asynchronously by the shared ImageLoader instance
			// from item 0's image URL.
			ImageLoader.getInstance().displayImage(newsList.get(0).getImgUrl(),iv_picNew);

			// The more-news link opens a fixed channel URL, while the other listeners each open
			// the link of the item they display.
			tv_moreNews.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					Intent intent = new Intent(context,
							BaoSteelNewsAct.class);
					intent.putExtra("url","http://news.example/app/channels/4084.html");
					startActivity(intent);

				}
			});
			iv_picNew.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							BaoSteelNewsAct.class);
					intent.putExtra("url",newsList.get(0).getNewsLink());
					startActivity(intent);

				}
			});
			tv_title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							BaoSteelNewsAct.class);
					intent.putExtra("url",newsList.get(0).getNewsLink());
					startActivity(intent);

				}
			});
			tv_new1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							BaoSteelNewsAct.class);
					intent.putExtra("url",newsList.get(1).getNewsLink());
					startActivity(intent);
				}
			});
			tv_new2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							BaoSteelNewsAct.class);
					intent.putExtra("url",newsList.get(2).getNewsLink());
					startActivity(intent);
				}
			});
			tv_new3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							BaoSteelNewsAct.class);
					intent.putExtra("url",newsList.get(3).getNewsLink());
					startActivity(intent);
				}
			});

			ll_news_container.addView(ll_new);

		}
	}
}
