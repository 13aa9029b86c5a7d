/*
 * Drives a home screen with a timed image carousel, a paged grid of app tiles and badge counts,
 * and opens a screen for each tapped tile. findViews queues OBTAIN_MOREN so a default grid built
 * from cached app beans appears at once. setViews starts a chain on worker threads: carousel data,
 * the saved tile order into arr, user flags in MyPosts, then questionnaire state in MyPostDJson,
 * which ends by sending OBTAIN_APP to rebuild the grid in the saved order with optional extra
 * tiles in front. View changes are made in the handler, and editing flips to a drag grid whose
 * finished order is re-paged and uploaded as a code string.
 */
package com.renrirex.commerceonline.navigation.homepage.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.act.ContactsAct;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.businessremind.act.BusinessRemindCountAct;
import com.renrirex.commerceonline.businessremind.dataMgr.BusinessRemindDataMgr;
import com.renrirex.commerceonline.businessremind.html.ConcessionList;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.com.PushStateInfo;
import com.renrirex.commerceonline.com.SharedPreferencesHelper;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.AnnexTextActivity;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.fwyz.activity.CapturesActivity;
import com.renrirex.commerceonline.fwyz.activity.IndexAuthenticityAct;
import com.renrirex.commerceonline.htmlpage.business.AnnualplanAct;
import com.renrirex.commerceonline.htmlpage.business.BillingNotMentionAct;
import com.renrirex.commerceonline.htmlpage.business.ContractAlterAct;
import com.renrirex.commerceonline.htmlpage.business.ContractEnterForce;
import com.renrirex.commerceonline.htmlpage.business.CustomerSaleVolumeAct;
import com.renrirex.commerceonline.htmlpage.business.ExtendedCreditAct;
import com.renrirex.commerceonline.htmlpage.business.FreeInquiryAct;
import com.renrirex.commerceonline.htmlpage.business.MarketStaffOrderAct;
import com.renrirex.commerceonline.htmlpage.business.MarketStaffOrderActicvity;
import com.renrirex.commerceonline.htmlpage.business.PaperlessDeliveryAct;
import com.renrirex.commerceonline.htmlpage.business.PaymentInformationAct;
import com.renrirex.commerceonline.htmlpage.business.QualityobjectionConfirmAct;
import com.renrirex.commerceonline.htmlpage.business.ResourceReleaseAct;
import com.renrirex.commerceonline.htmlpage.business.RiskInventoryAct;
import com.renrirex.commerceonline.htmlpage.business.SpotStockAct;
import com.renrirex.commerceonline.navigation.LackOfCompetence.LackOfCompetenceActivity;
import com.renrirex.commerceonline.navigation.homepage.ShouYeBean;
import com.renrirex.commerceonline.navigation.homepage.adapter.GridViewAdapter;
import com.renrirex.commerceonline.navigation.homepage.adapter.HomeAppBeanAdapter;
import com.renrirex.commerceonline.navigation.homepage.adapter.HomeViewPagerAdapter;
import com.renrirex.commerceonline.navigation.homepage.adapter.LunBoAdapter;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.ShouYeLunBoDataMgr;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.YGB_HomeDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.AppBean;
import com.renrirex.commerceonline.navigation.homepage.entity.DiaoCWJ;
import com.renrirex.commerceonline.navigation.homepage.entity.HuoDongList;
import com.renrirex.commerceonline.navigation.homepage.entity.listAll;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.navigation.recommend.activity.CommendatoryCodeActivity;
import com.renrirex.commerceonline.navigation.recommend.activity.RecommendCourteousWebActivity;
import com.renrirex.commerceonline.navigation.webactivity.BeiFInterviewPServiceAct;
import com.renrirex.commerceonline.navigation.webactivity.BillInterestInterestActivity;
import com.renrirex.commerceonline.navigation.webactivity.CKCXActivity;
import com.renrirex.commerceonline.navigation.webactivity.JFSCActivity;
import com.renrirex.commerceonline.navigation.webactivity.OperationAnalysisActivity;
import com.renrirex.commerceonline.navigation.webactivity.OrderProcessingActivity;
import com.renrirex.commerceonline.navigation.webactivity.PHCXActivity;
import com.renrirex.commerceonline.navigation.webactivity.WJDCactivity;
import com.renrirex.commerceonline.navigation.webactivity.ZJDJKHActivity;
import com.renrirex.commerceonline.performance_staff.act.CompanyPerformanceAct;
import com.renrirex.commerceonline.performance_staff.act.StaffPerformanceAct;
import com.renrirex.commerceonline.price.activity.PriceListActs;
import com.renrirex.commerceonline.query.InvoiceAct;
import com.renrirex.commerceonline.query.ReceivableAct;
import com.renrirex.commerceonline.webview.CommonPlatformWebViewAct;
import com.renrirex.commerceonline.widget.CircleFlowIndicator;
import com.renrirex.commerceonline.widget.DivideGridView;
import com.renrirex.commerceonline.widget.DragGridView;
import com.renrirex.commerceonline.widget.ViewFlow;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.renrirex.commerceonline.xtsz.activity.SystemSetActivity;
import com.renrirex.commerceonline.yhyb.activity.BusinessPushYhYbActivity;
import com.renrirex.commerceonline.yhyb.activity.CompetitionAct;
import com.renrirex.commerceonline.yhyb.activity.CooprojectServiceAct;
import com.renrirex.commerceonline.yhyb.activity.InterviewPServiceAct;
import com.renrirex.commerceonline.yhyb.activity.InterviewPServicesAct;
import com.renrirex.commerceonline.yhyb.activity.MyYhybAct;
import com.renrirex.commerceonline.yhyb.activity.UserDynamicServiceAct;
import com.renrirex.commerceonline.yhyb.activity.YhybSearchAct;
import com.renrirex.commerceonline.yhyb.widget.BadgeView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class YGB_HomePage extends BaseActivity implements OnClickListener,
		OnItemClickListener {
	/**
	 * Message code that opens the recommendation code screen. It differs from every OBTAIN_* value
	 * below (0 to 11), so the handler switch can tell the cases apart.
	 */
	private static final int MSG_OPEN_RECOMMEND = 55;
	private ImageView _contact;
	private ImageView _attention;
	private ImageView _setSystem;
	/**
	 * Only _businessTX and _businessSP get count badges (txIcon and spIcon). _businessTS just
	 * opens a screen.
	 */
	private ImageView _businessTX, _businessTS, _businessSP;
	private ImageView _userHead;
	private TextView _userName;
	private TextView _setApp;
	private TextView _setFinish;

	/**
	 * Drag grid shown on the second child of _appChange while the user reorders tiles. It is
	 * filled from exitApplication's bean list with the extra tiles removed.
	 */
	private DragGridView _appAdjust;
	/**
	 * Each page holds one grid of at most eight tiles, built by addMyApp.
	 */
	private ViewPager _appViewPage;
	private RelativeLayout _appRel;
	/**
	 * Holds one indicator dot per page. Every addMyApp call appends a dot, so each rebuild must
	 * clear it first.
	 */
	private LinearLayout _appIndic;

	/** 缓存数据操作 */
	private YGB_HomeDataMgr dataMgr;
	/**
	 * Application object used as a shared store across screens: the tile list, carousel list, user
	 * flags and the counters read in onResume.
	 */
	private ExitApplication exitApplication;
	private HomeViewPagerAdapter adapters;
	/**
	 * Dim overlay shown behind the popup carousel image. It is always shown and hidden together
	 * with the LinearLayout field.
	 */
	private RelativeLayout out;
	private ImageView rl_image, rl_images;
	private SharedPreferencesHelper sharedPreferencesHelper;

	/**
	 * Static, so it keeps the last selected page index across instances. Written only by
	 * HomePageChangeListener.
	 */
	private static int viewPageIndex;
	private String username;

	/**
	 * Replaced in findViews by a new list that holds only this instance.
	 */
	public static List<Activity> activity;

	private TextView home_yy;

	private ViewFlipper _appChange;
	/**
	 * Bound to R.id.rl. It holds the popup image and its close button and is toggled together with
	 * out.
	 */
	private LinearLayout LinearLayout;

	private ViewFlow _viewFlow;
	private CircleFlowIndicator _flowIndic;
	private LunBoAdapter LunBoAdapters;
	/**
	 * One view per ViewPager page, in page order. It is rebuilt from scratch before every new
	 * HomeViewPagerAdapter.
	 */
	private List<View> apps;
	private PopupWindow popupWindows, PopupWindows;
	private View View;
	/**
	 * The tile order currently on screen. Extra tiles (meeting, recommendation, questionnaire,
	 * vote and points mall) sit at the front, in that order, and the tile-setting click relies on
	 * that to strip them.
	 */
	private List<AppBean> appAdjustBeanss;
	private List<AppBean> beans;
	/**
	 * Saved order codes from the server, one string per tile. It is set to null when the request
	 * fails, returns a non-"1" result or returns an empty array, and OBTAIN_APP then falls back to
	 * the default order.
	 */
	private JSONArray arr;
	private static final int OBTAIN_APP = 6;
	private static final int OBTAIN_MOREN = 7;
	private static final int OBTAIN_OK = 8;
	/**
	 * The only MyPost outcome that has a handler case, and that case does nothing.
	 */
	private static final int OBTAIN_NOW = 9;
	private static final int OBTAIN_UNTREAT_LUNBO_OK = 4;
	private static final int OBTAIN_UNTREAT_LUNBO_OKS = 11;
	private static final int OBTAIN_UNTREAT_YWSPNUMBER_NO = 0;
	private static final int OBTAIN_UNTREAT_YWSPNUMBER_OK = 1;
	private static final int OBTAIN_UNTREAT_YWTXCOUNT_NO = 2;
	private static final int OBTAIN_UNTREAT_YWTXCOUNT_OK = 3;
	private DiaoCWJ diaoCWJ;
	/**
	 * Set to "1" by MyPostDJson when the questionnaire service answers code 200; any other reply
	 * sets "0". It decides whether the questionnaire tile is added.
	 */
	private String diaochawj;
	private String type;
	/**
	 * Assigned "0" on every path through MyPosts. It gates the recommendation tile.
	 */
	private String tuijian;
	private List<HuoDongList> huoDongListA = new ArrayList<HuoDongList>();
	/**
	 * Carousel entries. They come first from the local cache in MyThread, then from the server,
	 * and are read by the popup and image-click logic.
	 */
	private List<listAll> listAlls = new ArrayList<listAll>();
	/**
	 * Time of the last back press that only showed the exit toast. It is compared against a 2000
	 * ms window in onBackPressed.
	 */
	private long exitTime;
	/**
	 * Name sent as workName to the ordering services. It is the user ID when APP_TYPE is 0, the
	 * user ID plus "X" when it is 2, and stays "" for other types.
	 */
	private String useridType = "";
	/**
	 * Set from the nested JiFenShangCheng object's isShow field in MyPosts. "1" adds the points
	 * mall tile.
	 */
	private String JiFenShangCheng_isShow = "0";
	/**
	 * 1 when a carousel entry carries the fixed vote title, else 0. It is public and copied into
	 * exitApplication, and it adds the vote tile and counts toward the stripped extras.
	 */
	public int jstp = 0;
	/**
	 * Meeting value from the MyPosts response. A non-empty value adds the meeting tile and is
	 * passed to CapturesActivity as the "meeting" extra.
	 */
	private String meeting = "";
	/**
	 * Main-thread handler. Every network callback and worker thread here posts a message to it
	 * instead of touching views directly, and each case rebuilds part of the screen.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_OPEN_RECOMMEND:
				Intent intents;
				// The key is systemType + user ID + "Recommend". The screen opens only while that
				// key holds "", and the key is then stored as its own value, so it opens at most
				// once per user and system type.
				if ("".equals(sharedPreferencesHelper.getString(
						ConstantData.getSystemType()
								+ Utils.getUserId(YGB_HomePage.this)
								+ "Recommend", ""))) {
					intents = new Intent(YGB_HomePage.this,
							CommendatoryCodeActivity.class);
					startActivity(intents);
					sharedPreferencesHelper.putString(
							ConstantData.getSystemType()
									+ Utils.getUserId(YGB_HomePage.this)
									+ "Recommend", ConstantData
									.getSystemType()
									+ Utils.getUserId(YGB_HomePage.this)
									+ "Recommend");
				}
				break;
			case OBTAIN_UNTREAT_YWSPNUMBER_NO:
				showBadgeView(_businessSP, spIcon, "0");
				break;

			case OBTAIN_UNTREAT_YWSPNUMBER_OK:
				// msg.obj must be a decimal integer string, because Integer.parseInt throws on
				// anything else. Zero or a negative count becomes "0", which hides the badge.
				int num = Integer.parseInt(msg.obj.toString());
				if (num > 0) {
					showBadgeView(_businessSP, spIcon, num + "");
				} else {
					showBadgeView(_businessSP, spIcon, "0");
				}
				break;

			case OBTAIN_UNTREAT_YWTXCOUNT_NO:
				showBadgeView(_businessTX, txIcon, "0");
				break;

			case OBTAIN_UNTREAT_YWTXCOUNT_OK:
				int num2 = Integer.parseInt(msg.obj.toString());
				if (num2 > 0) {
					showBadgeView(_businessTX, txIcon, num2 + "");
				} else {
					showBadgeView(_businessTX, txIcon, "0");
				}
				break;
			case OBTAIN_UNTREAT_LUNBO_OK:
				// Carousel setup only runs for a non-empty list. The ViewFlow gets a 5000 ms
				// auto-flip, a side buffer equal to the list size, the indicator and a fresh
				// adapter.
				if (listAlls.size() >= 1) {
					// 开启自动轮播定时器
					_viewFlow.startAutoFlowTimer();
					// 设置一个轮播时间 单位为毫秒
					_viewFlow.setTimeSpan(5000);
					// The side buffer equals the entry count. For example, three banners give a
					// buffer of 3.
					_viewFlow.setmSideBuffer(listAlls.size());
					_viewFlow.setVisibility(View.VISIBLE);
					_viewFlow.setSelection(90000);
					_flowIndic.setVisibility(View.VISIBLE);
					_viewFlow.setFlowIndicator(_flowIndic);
					LunBoAdapters = new LunBoAdapter(YGB_HomePage.this, listAlls);
					_viewFlow.setAdapter(LunBoAdapters);
				}

				// Stops at the first entry whose title equals the fixed vote title. Entries before
				// it set jstp to 0, and the match sets 1. With no match jstp ends at 0, and an
				// empty list leaves jstp as it was.
				for (int a = 0; a < listAlls.size(); a++) {
					if (listAlls.get(a).getTitleName().equals("决赛投票")) {
						jstp = 1;
						// liaotianID is everything after the first '=' in the activity URL, so
						// "…?id=42" gives "42". With no '=', indexOf returns -1 and substring(0)
						// keeps the whole URL.
						int index = listAlls.get(a).getActivityUrl()
								.indexOf("=");
						liaotianID = listAlls
								.get(a)
								.getActivityUrl()
								.substring(index + 1,
										listAlls.get(a).getActivityUrl()
												.length());
						break;
					} else {
						jstp = 0;
					}
				}
				// jstp is stored before xianchengs starts the chain, so OBTAIN_APP, which runs
				// after the network replies, already sees the vote flag.
				exitApplication.setJstp(jstp);
				// Starts the chain MyThreadMoKuai → MyPosts → MyPostDJson → OBTAIN_APP. Only fresh
				// server data reaches this case, so the cached carousel message never starts it.
				new xianchengs().start();
				exitApplication.setListAlls(listAlls);
				// Only the first entry with a non-empty, non-null big-image URL is considered.
				// Entries before it hide the overlay, and the loop breaks at that entry whether or
				// not the popup is shown.
				for (int i = 0; i < listAlls.size(); i++) {
					if (!"".equals(listAlls.get(i).getImageDaUrl())
							&& listAlls.get(i).getImageDaUrl() != null) {
						// The once-only key is the entry's dateTime + systemType + user ID. While
						// the stored value is "", the overlay and big image are shown.
						if ("".equals(sharedPreferencesHelper.getString(
								listAlls.get(i).getDateTime()
										+ ConstantData.getSystemType()
										+ Utils.getUserId(YGB_HomePage.this),
								""))) {
							LinearLayout.setVisibility(View.VISIBLE);
							out.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(
									listAlls.get(i).getImageDaUrl(), rl_image);
							// Stores the key as its own value, so the same entry's popup is not
							// shown again to this user on this system type.
							sharedPreferencesHelper.putString(listAlls.get(i)
									.getDateTime()
									+ ConstantData.getSystemType()
									+ Utils.getUserId(YGB_HomePage.this),
									listAlls.get(i).getDateTime()
											+ ConstantData.getSystemType()
											+ Utils.getUserId(YGB_HomePage.this));

						}
						break;
					} else {
						LinearLayout.setVisibility(View.GONE);
						out.setVisibility(View.GONE);
					}
				}
				break;
			// Builds the final tile grid after MyPostDJson finishes. It reorders beans by arr when
			// saved codes exist, prepends the extra tiles chosen by the flags, splits the result
			// into pages of eight and shares the list through exitApplication.
			case OBTAIN_APP:
				try {
					appAdjustBeanss = new ArrayList<AppBean>();
					apps = new ArrayList<View>();
					// Clears old dots, because addMyApp appends one per page and the default grid
					// from OBTAIN_MOREN already added some.
					_appIndic.removeAllViews();
					// 判断是否存在我的应用
					if (arr != null) {
						// For three fixed user IDs with APP_TYPE 0, the candidate tiles come from
						// dataMgr.getP(). Everyone else gets YGB_HomeDataMgr's getAppBeans().
						if ("100001".equals(Utils
								.getUserId(ExitApplication.context))
								&& ConstantData.APP_TYPE == 0) {
							beans = dataMgr.getP();
						} else if ("100002".equals(Utils
								.getUserId(ExitApplication.context))
								&& ConstantData.APP_TYPE == 0) {
							beans = dataMgr.getP();
						} else if ("100003".equals(Utils
								.getUserId(ExitApplication.context))
								&& ConstantData.APP_TYPE == 0) {
							beans = dataMgr.getP();
						} else {
							beans = YGB_HomeDataMgr.getInstance(
									YGB_HomePage.this).getAppBeans();
						}
						// Each saved code maps to one display string, and the tile whose app name
						// equals it is appended. For example, arr ["2","0"] appends the billing
						// query tile and then the price tile. This is the inverse of uploadMyApp's
						// encoding and uses the same codes.
						for (int i = 0; i < arr.length(); i++) {
							// The array elements must be Strings, because the cast throws
							// ClassCastException otherwise. That exception is not a JSONException,
							// so the catch below does not handle it.
							String arrs = (String) arr.get(i);
							String appname = "";
							if (arrs.equals("0")) {
								appname = getResources()
										.getString(
												R.string.china_to_aden_ticket_price_ticket_fare);
							} else if (arrs.equals("1")) {
								appname = getResources().getString(
										R.string.return_the_query);
							} else if (arrs.equals("2")) {
								appname = getResources().getString(
										R.string.billing_query);
							} else if (arrs.equals("3")) {
								appname = getResources().getString(
										R.string.anti_fake_verification);
							} else if (arrs.equals("4")) {
								appname = getResources().getString(
										R.string.baosteel_introduction);
							} else if (arrs.equals("5")) {
								appname = getResources().getString(
										R.string.user_visits);
							} else if (arrs.equals("6")) {
								appname = getResources().getString(
										R.string.change_of_contract);
							} else if (arrs.equals("7")) {
								appname = getResources().getString(
										R.string.credit_extended);
							} else if (arrs.equals("8")) {
								appname = getResources().getString(
										R.string.objection_handling);
							} else if (arrs.equals("9")) {
								appname = getResources().getString(
										R.string.not_to_mention_the_billing);
							} else if (arrs.equals("B")) {
								appname = getResources().getString(
										R.string.annual_plan);
							} else if (arrs.equals("C")) {
								appname = getResources().getString(
										R.string.resource_release);
							} else if (arrs.equals("D")) {
								appname = getResources().getString(
										R.string.spot_stocks);
							} else if (arrs.equals("E")) {
								appname = getResources().getString(
										R.string.non_stock_payment);
							} else if (arrs.equals("F")) {
								appname = getResources().getString(
										R.string.account_sales);
							} else if (arrs.equals("G")) {
								appname = getResources().getString(
										R.string.free_inquiry);
							} else if (arrs.equals("H")) {
								appname = getResources().getString(
										R.string.risk_inventory);
							} else if (arrs.equals("J")) {
								appname = getResources().getString(
										R.string.contract_entry_into_force);
							} else if (arrs.equals("I")) {
								appname = getResources().getString(
										R.string.concession_reception);
							} else if (arrs.equals("K")) {
								appname = getResources().getString(
										R.string.one_family_one_table);
							} else if (arrs.equals("L")) {
								appname = getResources().getString(
										R.string.my_one_family_one_table);
							} else if (arrs.equals("Z")) {
								appname = getResources().getString(
										R.string.visit_activities);
							} else if (arrs.equals("O")) {
								appname = getResources().getString(
										R.string.user_dynamic);
							} else if (arrs.equals("P")) {
								appname = getResources().getString(
										R.string.cooperation);
							} else if (arrs.equals("Q")) {
								appname = getResources().getString(
										R.string.competitive_position);
							} else if (arrs.equals("R")) {
								appname = getResources().getString(
										R.string.connection_analysis);
							} else if (arrs.equals("S")) {
								appname = getResources().getString(
										R.string.my_answer_sheet);
							} else if (arrs.equals("M")) {
								appname = getResources().getString(
										R.string.crade_query);
							} else if (arrs.equals("N")) {
								appname = getResources().getString(
										R.string.paperless_delivery);
							} else if (arrs.equals("#")) {
								appname = getResources().getString(
										R.string.outbound_query);
							} else if (arrs.equals("@")) {
								appname = getResources().getString(
										R.string.community);
							} else if (arrs.equals("=")) {
								appname = getResources().getString(
										R.string.address_list);
							} else if (arrs.equals("(")) {
								appname = getResources().getString(
										R.string.zhanjiang_deposit_control);
							} else if (arrs.equals(">")) {
								appname = getResources().getString(
										R.string.pudong_connection_analysis);
							} else if (arrs.equals("<")) {
								appname = getResources().getString(
										R.string.beifang_connection_analysis);
							} else if (arrs.equals("c")) {
								appname = getResources().getString(
										R.string.beifang_change_of_contract);
							} else if (arrs.equals("d")) {
								appname = getResources().getString(
										R.string.gangmao_change_of_contract);
							} else if (arrs.equals("g")) {
								appname = getResources().getString(
										R.string.order_processing);
							} else if (arrs.equals("k")) {
								appname = getResources().getString(
										R.string.bfjyfx);
							} else if (arrs.equals("m")) {
								appname = getResources().getString(
										R.string.bill_interest_interest);
							} else if (arrs.equals("v")) {
								appname = getResources().getString(
										R.string.collaborative_user_area);
							}
							// Matches by display name, not by tag. A code with no mapping leaves
							// appname "", which matches only a bean whose name is empty.
							for (int k = 0; k < beans.size(); k++) {
								if (appname.equals(beans.get(k).getAppName())) {
									appAdjustBeanss.add(beans.get(k));
								}
							}
						}
						// When some tiles had no saved code, the matched ones are removed from
						// beans and the rest follow in their default order, then the new order is
						// uploaded. For example, beans [A,B,C] and arr ["code of B"] give [B,A,C].
						if (beans.size() != appAdjustBeanss.size()) {
							beans.removeAll(appAdjustBeanss);
							appAdjustBeanss.addAll(beans);
							uploadMyApp(appAdjustBeanss);
						}
					} else {
						// 判断是否存在我的应用
						if ("100001".equals(Utils
								.getUserId(ExitApplication.context))
								&& ConstantData.APP_TYPE == 0) {
							appAdjustBeanss = dataMgr.getP();
						} else if ("100002".equals(Utils
								.getUserId(ExitApplication.context))
								&& ConstantData.APP_TYPE == 0) {
							appAdjustBeanss = dataMgr.getP();
						} else if ("100003".equals(Utils
								.getUserId(ExitApplication.context))
								&& ConstantData.APP_TYPE == 0) {
							appAdjustBeanss = dataMgr.getP();
						} else {
							appAdjustBeanss = YGB_HomeDataMgr.getInstance(
									YGB_HomePage.this).getAppBeans();
						}

					}
					// Extra tiles are built fresh each time from the current flags and are never
					// part of the saved order codes.
					List<AppBean> appAd = new ArrayList<AppBean>();

					if (!"".equals(meeting) && meeting != null) {
						ShouYeBean.chhqd = "true";
						appAd.add(new AppBean("0", R.raw.home_app_hyqd, 0, Utils
								.getUserId(context), Utils.getSeg_no(), context
								.getResources().getString(R.string.chhqd),
								"chhqd", ShouYeBean.chhqd));
					} else {
						ShouYeBean.chhqd = "false";
					}
					// 添加推荐有礼
					if ("1".equals(tuijian)) {
						ShouYeBean.tjyl = "true";
						appAd.add(new AppBean("0", R.raw.home_app_tjyl, 0, Utils
								.getUserId(context), Utils.getSeg_no(), context
								.getResources().getString(
										R.string.recommend_polite), "tjyl",
								ShouYeBean.tjyl));
					} else {
						ShouYeBean.tjyl = "false";
					}
					// 添加调查问卷
					if ("1".equals(diaochawj)) {
						ShouYeBean.dcwj = "true";
						appAd.add(new AppBean("0", R.raw.home_app_dcwj, 0, Utils
								.getUserId(context), Utils.getSeg_no(), context
								.getResources().getString(
										R.string.questionnaire), "dcwj",
								ShouYeBean.dcwj));
					} else {
						ShouYeBean.dcwj = "false";
					}
					// 决赛投票
					// 判断并添加决赛投票
					if (jstp == 1) {
						ShouYeBean.jstp = "true";
						appAd.add(new AppBean("0", R.raw.home_app_jstp, 0, Utils
								.getUserId(context), Utils.getSeg_no(), context
								.getResources().getString(R.string.jstp),
								"jstp", ShouYeBean.jstp));
					} else {
						ShouYeBean.jstp = "false";
					}
					// 积分商城
					// 判断并添加积分商城
					if (JiFenShangCheng_isShow.equals("1")) {
						ShouYeBean.jfsc = "true";
						appAd.add(new AppBean("0", R.raw.home_app_jfsc, 0, Utils
								.getUserId(context), Utils.getSeg_no(), context
								.getResources().getString(R.string.integral),
								"jfsc", ShouYeBean.jfsc));
					} else {
						ShouYeBean.jfsc = "false";

					}
					// Inserting at index zz keeps the extras in build order at the front: meeting,
					// recommendation, questionnaire, vote, then points mall.
					for (int zz = 0; zz < appAd.size(); zz++) {
						appAdjustBeanss.add(zz, appAd.get(zz));
					}
					// Pages hold eight tiles and the first page's dot starts solid. For example,
					// 19 tiles give pages 0–7, 8–15 and 16–18. An empty list goes through this
					// branch and addMyApp shows a placeholder text. Sizes above 48 match no
					// branch, so no page is added.
					if (appAdjustBeanss.size() <= 8) {
						List<AppBean> subList1 = appAdjustBeanss.subList(0,
								appAdjustBeanss.size());
						apps.add(addMyApp(subList1, true));
					}
					if (appAdjustBeanss.size() > 8
							&& appAdjustBeanss.size() <= 16) {
						List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
						apps.add(addMyApp(subList1, true));
						List<AppBean> subList2 = appAdjustBeanss.subList(8,
								appAdjustBeanss.size());
						apps.add(addMyApp(subList2, false));
						LayoutParams layoutParams2 = _appRel.getLayoutParams();
					}

					if (appAdjustBeanss.size() > 16
							&& appAdjustBeanss.size() <= 24) {
						List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
						apps.add(addMyApp(subList1, true));
						List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
						apps.add(addMyApp(subList2, false));
						List<AppBean> subList3 = appAdjustBeanss.subList(16,
								appAdjustBeanss.size());
						apps.add(addMyApp(subList3, false));
					}
					if (appAdjustBeanss.size() > 24
							&& appAdjustBeanss.size() <= 32) {
						List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
						apps.add(addMyApp(subList1, true));
						List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
						apps.add(addMyApp(subList2, false));
						List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
						apps.add(addMyApp(subList3, false));
						List<AppBean> subList4 = appAdjustBeanss.subList(24,
								appAdjustBeanss.size());
						apps.add(addMyApp(subList4, false));
					}
					if (appAdjustBeanss.size() > 32
							&& appAdjustBeanss.size() <= 40) {
						List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
						apps.add(addMyApp(subList1, true));
						List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
						apps.add(addMyApp(subList2, false));
						List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
						apps.add(addMyApp(subList3, false));
						List<AppBean> subList4 = appAdjustBeanss.subList(24, 32);
						apps.add(addMyApp(subList4, false));
						List<AppBean> subList5 = appAdjustBeanss.subList(32,
								appAdjustBeanss.size());
						apps.add(addMyApp(subList5, false));
					}
					if (appAdjustBeanss.size() > 40
							&& appAdjustBeanss.size() <= 48) {
						List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
						apps.add(addMyApp(subList1, true));
						List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
						apps.add(addMyApp(subList2, false));
						List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
						apps.add(addMyApp(subList3, false));
						List<AppBean> subList4 = appAdjustBeanss.subList(24, 32);
						apps.add(addMyApp(subList4, false));
						List<AppBean> subList5 = appAdjustBeanss.subList(32, 40);
						apps.add(addMyApp(subList5, false));
						List<AppBean> subList6 = appAdjustBeanss.subList(40,
								appAdjustBeanss.size());
						apps.add(addMyApp(subList6, false));
					}
					// The pager area height is half the screen width plus 28 dp. For example, 1080
					// px at density 3 gives 540 + 84 = 624 px.
					LayoutParams layoutParams2 = _appRel.getLayoutParams();
					layoutParams2.height = getResources()
							.getDisplayMetrics().widthPixels
							/ 2 + dp2px(28);
					_appRel.setLayoutParams(layoutParams2);
					// A new adapter over the new apps list replaces the old one, and a new page
					// listener keeps the dots in step with swipes.
					adapters = new HomeViewPagerAdapter(apps, YGB_HomePage.this);
					_appViewPage.setAdapter(adapters);

					_appViewPage
							.setOnPageChangeListener(new HomePageChangeListener());
					// Shares the on-screen list, extras included, so onResume and the edit grid
					// see the same order.
					exitApplication.setBeans(appAdjustBeanss);
					adapters.notifyDataSetChanged();
				} catch (JSONException e) {
					// Only JSON errors from arr.get land here. A failure leaves the pager
					// unchanged, while the dots may already be cleared.
					e.printStackTrace();
				}
				break;
			// Default grid from the cached getAppBeans list with every extra-tile flag reset to
			// "false". findViews queues it so tiles show before any network reply.
			case OBTAIN_MOREN:
				ShouYeBean.tjyl = "false";
				ShouYeBean.dcwj = "false";
				ShouYeBean.jstp = "false";
				ShouYeBean.jfsc = "false";
				ShouYeBean.chhqd = "false";
				appAdjustBeanss = new ArrayList<AppBean>();
				apps = new ArrayList<View>();
				_appIndic.removeAllViews();
				appAdjustBeanss.clear();
				appAdjustBeanss = YGB_HomeDataMgr.getInstance(YGB_HomePage.this)
						.getAppBeans();
				// Same eight-per-page split as OBTAIN_APP, with no extra tiles.
				if (appAdjustBeanss.size() <= 8) {
					List<AppBean> subList1 = appAdjustBeanss.subList(0,
							appAdjustBeanss.size());
					apps.add(addMyApp(subList1, true));
				}
				if (appAdjustBeanss.size() > 8
						&& appAdjustBeanss.size() <= 16) {
					List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
					apps.add(addMyApp(subList1, true));
					List<AppBean> subList2 = appAdjustBeanss.subList(8,
							appAdjustBeanss.size());
					apps.add(addMyApp(subList2, false));
					LayoutParams layoutParams2 = _appRel.getLayoutParams();

				}
				if (appAdjustBeanss.size() > 16
						&& appAdjustBeanss.size() <= 24) {
					List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
					apps.add(addMyApp(subList1, true));
					List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
					apps.add(addMyApp(subList2, false));
					List<AppBean> subList3 = appAdjustBeanss.subList(16,
							appAdjustBeanss.size());
					apps.add(addMyApp(subList3, false));
				}
				if (appAdjustBeanss.size() > 24
						&& appAdjustBeanss.size() <= 32) {
					List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
					apps.add(addMyApp(subList1, true));
					List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
					apps.add(addMyApp(subList2, false));
					List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
					apps.add(addMyApp(subList3, false));
					List<AppBean> subList4 = appAdjustBeanss.subList(24,
							appAdjustBeanss.size());
					apps.add(addMyApp(subList4, false));
				}
				if (appAdjustBeanss.size() > 32
						&& appAdjustBeanss.size() <= 40) {
					List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
					apps.add(addMyApp(subList1, true));
					List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
					apps.add(addMyApp(subList2, false));
					List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
					apps.add(addMyApp(subList3, false));
					List<AppBean> subList4 = appAdjustBeanss.subList(24, 32);
					apps.add(addMyApp(subList4, false));
					List<AppBean> subList5 = appAdjustBeanss.subList(32,
							appAdjustBeanss.size());
					apps.add(addMyApp(subList5, false));
				}
				if (appAdjustBeanss.size() > 40
						&& appAdjustBeanss.size() <= 48) {
					List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
					apps.add(addMyApp(subList1, true));
					List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
					apps.add(addMyApp(subList2, false));
					List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
					apps.add(addMyApp(subList3, false));
					List<AppBean> subList4 = appAdjustBeanss.subList(24, 32);
					apps.add(addMyApp(subList4, false));
					List<AppBean> subList5 = appAdjustBeanss.subList(32, 40);
					apps.add(addMyApp(subList5, false));
					List<AppBean> subList6 = appAdjustBeanss.subList(40,
							appAdjustBeanss.size());
					apps.add(addMyApp(subList6, false));
				}
				// Same height rule as OBTAIN_APP: half the screen width plus 28 dp.
				LayoutParams layoutParams2 = _appRel.getLayoutParams();
				layoutParams2.height = getResources().getDisplayMetrics().widthPixels / 2
						+ dp2px(28);
				_appRel.setLayoutParams(layoutParams2);
				adapters = new HomeViewPagerAdapter(apps, YGB_HomePage.this);
				_appViewPage.setAdapter(adapters);
				_appViewPage.setOnPageChangeListener(new HomePageChangeListener());
				exitApplication.setBeans(appAdjustBeanss);
				break;
			// Reached when MyPost gets a non-"1" result. Nothing on screen changes.
			case OBTAIN_NOW:
				break;
			// Carousel setup for the list MyThread reads from the cache, which MyThread pads to
			// one entry when empty. Unlike the fresh-data case, it skips the vote check, the popup
			// image and the chain start.
			case OBTAIN_UNTREAT_LUNBO_OKS:

				if (listAlls.size() >= 1) {
					// 开启自动轮播定时器
					_viewFlow.startAutoFlowTimer();
					// 设置一个轮播时间 单位为毫秒
					_viewFlow.setTimeSpan(5000);
					_viewFlow.setmSideBuffer(listAlls.size());
					_viewFlow.setVisibility(View.VISIBLE);
					_viewFlow.setSelection(90000);
					_flowIndic.setVisibility(View.VISIBLE);
					_viewFlow.setFlowIndicator(_flowIndic);
					LunBoAdapters = new LunBoAdapter(YGB_HomePage.this, listAlls);
					_viewFlow.setAdapter(LunBoAdapters);
				}
				// Shares the cached carousel list with other screens before fresh data arrives.
				exitApplication.setListAlls(listAlls);
				break;
			}
		}
	};

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void saveLog() {
	}

	/**
	 * Binds every view and sets up shared state. findViews must run before setViews and the
	 * handler cases, which dereference these fields.
	 */
	@Override
	protected void findViews() {
		activity = new ArrayList<Activity>();
		activity.add(this);
		out = (RelativeLayout) findViewById(R.id.out);
		// Alpha 80 out of 255 makes the overlay background mostly transparent.
		out.getBackground().setAlpha(80);
		exitApplication = ((ExitApplication) YGB_HomePage.this
				.getApplication());
		LinearLayout = (LinearLayout) findViewById(R.id.rl);
		_userHead = (ImageView) findViewById(R.id.iv_user_header);
		rl_image = (ImageView) findViewById(R.id.rl_image);
		rl_images = (ImageView) findViewById(R.id.rl_images);
		_contact = (ImageView) findViewById(R.id.iv_contact);
		_attention = (ImageView) findViewById(R.id.iv_attention);
		_setSystem = (ImageView) findViewById(R.id.iv_setsystem);
		_businessTX = (ImageView) findViewById(R.id.iv_home_ywtx);
		_businessTS = (ImageView) findViewById(R.id.iv_home_ywts);
		_businessSP = (ImageView) findViewById(R.id.iv_home_ywsp);
		_userName = (TextView) findViewById(R.id.tv_user_name);
		_setApp = (TextView) findViewById(R.id.tv_home_settingicon);
		_setFinish = (TextView) findViewById(R.id.tv_home_finish);
		_viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		_flowIndic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		_appChange = (ViewFlipper) findViewById(R.id.vf_home_changepage);
		_appAdjust = (DragGridView) findViewById(R.id.gv_adjustmentapp_position);
		_appViewPage = (ViewPager) findViewById(R.id.vp_home_myapp);
		_appRel = (RelativeLayout) findViewById(R.id.rl_home_myapp);
		_appIndic = (LinearLayout) findViewById(R.id.ll_myapp_indicator);
		_flowIndic.setFillColor(getResources().getColor(R.color.home_solid_dot));
		_flowIndic.setStrokeColor(getResources().getColor(
				R.color.home_empty_dot));
		home_yy = (TextView) findViewById(R.id.home_yy);
		// For segment "00142" the section header gets a different bold, dark title. Other segments
		// show the standard title.
		if ("00142".equals(Utils.getSeg_no())) {
			home_yy.setText(getResources().getString(
					R.string.marketing_special_forces));
			home_yy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			home_yy.setTextColor(getResources().getColor(R.color.heise));
		} else {
			home_yy.setText(getResources().getString(R.string.my_application));
		}

		// The two badges are created once here. The handler's count cases reuse them through
		// showBadgeView.
		spIcon = new BadgeView(this, _businessSP);
		txIcon = new BadgeView(this, _businessTX);

		username = Utils.getUserName(this);
		exitApplication.setUsername(username);
		sharedPreferencesHelper = SharedPreferencesHelper
				.getInstance(getApplicationContext());
		userid = Utils.getUserId(this);
		// Only APP_TYPE 0 and 2 set useridType, and other values leave it "". Both ordering
		// requests send it as workName.
		switch (ConstantData.APP_TYPE) {
		case 0:
			useridType = Utils.getUserId(this);
			break;
		case 2:
			useridType = Utils.getUserId(this) + "X";
			break;
		default:
			break;
		}
		// sendMessage from the main thread only queues the message, so OBTAIN_MOREN runs after
		// this method and the rest of setup return.
		Message msgs = new Message();
		msgs.what = OBTAIN_MOREN;
		handler.sendMessage(msgs);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.gtx_acitivity_homepager;
	}

	/**
	 * Wires click targets to this activity's onClick, then starts the background chain through
	 * xiancheng.
	 */
	@Override
	protected void setViews() {
		_userHead.setOnClickListener(this);
		_userName.setOnClickListener(this);
		_setApp.setOnClickListener(this);
		_setFinish.setOnClickListener(this);
		_contact.setOnClickListener(this);
		_attention.setOnClickListener(this);
		_setSystem.setOnClickListener(this);
		_businessTX.setOnClickListener(this);
		_businessTS.setOnClickListener(this);
		_businessSP.setOnClickListener(this);

		_userName.setText(Utils.getUserName(this));
		rl_image.setOnClickListener(this);
		rl_images.setOnClickListener(this);
		_appAdjust.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The carousel cache read and the first request start off the main thread. Results come
		// back to the UI through the handler.
		new xiancheng().start();
	}

	/**
	 * Worker thread whose only job is to call MyThread.
	 */
	class xiancheng extends Thread {

		@Override
		public void run() {
			super.run();

			MyThread();
		}

	}

	/**
	 * Worker thread whose only job is to call MyThreadMoKuai. It is started from the
	 * fresh-carousel handler case.
	 */
	class xianchengs extends Thread {

		@Override
		public void run() {
			super.run();
			MyThreadMoKuai();
		}
	}

	/**
	 * Fetches the user's saved tile order into arr. Both the success and failure paths then call
	 * MyPosts, so the chain always reaches OBTAIN_APP whatever this request returns.
	 */
	public void MyThreadMoKuai() {
		diaoCWJ = new DiaoCWJ();
		String url = ConstantData.BROAD_URL + ShareUrlBean.MKPXSJHQ;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// workName uses useridType, so APP_TYPE 2 users send their ID with an "X" appended.
		params.add("workName", useridType);
		params.add("workNumber", Utils.getUserId(ExitApplication.context));
		params.add("token", Utils.getLoginToken());
		params.add("systemType", ConstantData.getSystemType());
		client.get(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String s = new String(responseBody);
				try {
					// The body is URL-decoded as UTF-8 before JSON parsing. Decoding also turns
					// any '+' into a space.
					String Json = URLDecoder.decode(s, "UTF-8");
					JSONObject JSONObjects = new JSONObject(Json);
					String status = JSONObjects.getString("result");
					if ("1".equals(status)) {
						JSONObject JSONObjectSs = new JSONObject(
								JSONObjects.getString("data"));
						String name = JSONObjectSs.getString("workName");
						arr = JSONObjectSs.getJSONArray("array");
						// An empty array is treated the same as no saved order.
						if (arr.length() == 0) {
							arr = null;
						}
					} else {
						arr = null;
					}

				} catch (Exception e) {
					// A decode or parse error skips every assignment above, so arr keeps whatever
					// value it had before this call.
					e.printStackTrace();
				}
				// Runs whether or not parsing succeeded. The int and String arguments are not read
				// by MyPosts.
				MyPosts(3, "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				MyPosts(3, "");

			}

		});
	}

	/**
	 * Shows the cached carousel first, then requests fresh activity info. A successful result "1"
	 * with at least one entry replaces the cache and posts OBTAIN_UNTREAT_LUNBO_OK.
	 */
	public void MyThread() {

		ShouYeLunBoDataMgr	dataMgrs=new ShouYeLunBoDataMgr();
		// Reads the carousel entries saved by an earlier successful request.
		listAlls=dataMgrs.getAllSearchCacheList();
		if(listAlls!=null&&listAlls.size()>0){
			Message msgss = new Message();
			msgss.what = OBTAIN_UNTREAT_LUNBO_OKS;
			handler.sendMessage(msgss);

		}else{
			// With no cached entries, one entry with only its activity URL set is added, so the
			// cached-carousel case still finds a list of size one.
			listAll a=new listAll();
			a.setActivityUrl("aaa");
			listAlls.add(a);
			Message msgss = new Message();
			msgss.what = OBTAIN_UNTREAT_LUNBO_OKS;
			handler.sendMessage(msgss);
		}
		// workName here is the plain user ID, not useridType.
		String url = ConstantData.HOME_DATA_URL + "activityInfo/queryActivityInfo.action";
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("workName", Utils.getUserId(this));
		params.add("workNumber", Utils.getUserId(ExitApplication.context));
		params.add("token", Utils.getLoginToken());
		params.add("systemType", ConstantData.getSystemType());
		client.get(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String s = new String(responseBody);
				try {
					String Json = URLDecoder.decode(s, "UTF-8");
					huoDongListA = JSON.parseArray(Json, HuoDongList.class);
					// The reply is a JSON array whose first element carries the result flag and
					// the entries. An empty array throws IndexOutOfBoundsException, which the
					// catch below only logs.
					String result = huoDongListA.get(0).getResult();
					if ("1".equals(result)) {
						listAlls = huoDongListA.get(0).getListAll();
						// The cache is replaced and the fresh carousel is shown only while
						// exitApplication.getA() is at most 2. Otherwise the fresh list is kept in
						// listAlls but not displayed.
						if (listAlls.size() >= 1
								&& exitApplication.getA() <= 2) {
							ShouYeLunBoDataMgr dataMgr = new ShouYeLunBoDataMgr();
							// Deletes all cached entries, then saves each fresh entry one by one,
							// so the cache mirrors the latest reply.
							dataMgr.deleteAllSearchCacheByType();
							for (int a = 0; a < listAlls.size(); a++) {
								new ShouYeLunBoDataMgr()
										.saveContactsSearchCache(listAlls.get(a));
							}
							Message msgs = new Message();
							msgs.what = OBTAIN_UNTREAT_LUNBO_OK;
							handler.sendMessage(msgs);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
			}

		});
	}

	/**
	 * Posts the tile order code string built by uploadMyApp. Result "1" sends OBTAIN_OK and
	 * anything else sends OBTAIN_NOW. Network failure and parse errors are only logged.
	 */
	public void MyPost(String name) {
		String url = ConstantData.BROAD_URL + ShareUrlBean.PXTJ;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("workName", useridType);
		// name is the concatenated one-character codes, for example "20" for billing query then
		// price.
		params.add("array", name);
		params.add("workNumber", Utils.getUserId(ExitApplication.context));
		params.add("token", Utils.getLoginToken());
		params.add("systemType", ConstantData.getSystemType());
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String s = new String(responseBody);

				try {
					String Json = URLDecoder.decode(s, "UTF-8");
					JSONObject JSONObjects = new JSONObject(Json);
					String status = JSONObjects.getString("result");
					if ("1".equals(status)) {
						Message msg = new Message();
						msg.what = OBTAIN_OK;
						handler.sendMessage(msg);

					} else {
						Message msg = new Message();
						msg.what = OBTAIN_NOW;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
			}
		});

	}

	/**
	 * Reapplies the same large carousel selection used when the carousel is set up.
	 */
	@Override
	protected void getShowData() {
		_viewFlow.setSelection(90000);
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {
		dataMgr = YGB_HomeDataMgr.getInstance(this);

	}

	/**
	 * Forwards configuration changes so the carousel can re-layout its pages.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		_viewFlow.onConfigurationChanged(newConfig);
	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * Refreshes the shared tile list and both badge counts every time the screen returns. For
	 * validated users it also checks the push subscription and may prompt once.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// With a list already shared, it is stored back unchanged and counter B is incremented.
		// Otherwise the cached default beans become the shared list.
		if (exitApplication.getBeans() != null) {
			exitApplication.setBeans(exitApplication.getBeans());
			exitApplication.setB(exitApplication.getB() + 1);
		} else {
			exitApplication.setBeans(YGB_HomeDataMgr.getInstance(this)
					.getAppBeans());
		}

		// panduan receives the size of the cached default tile list.
		panduan = YGB_HomeDataMgr.getInstance(this).getAppBeans().size();
		String segNo = Utils.getSeg_no();
		// Only this fixed set of segment numbers fetches the reminder count. The iv_home_ywtx
		// click uses the same set to choose its target screen.
		if ("00142".equals(Utils.getSeg_no())
				|| "00101".equals(Utils.getSeg_no())
				|| "00100".equals(Utils.getSeg_no())
				|| "00129".equals(Utils.getSeg_no())
				|| "00130".equals(Utils.getSeg_no())
				|| "00145".equals(Utils.getSeg_no())
				|| "00109".equals(Utils.getSeg_no())
				|| "00146".equals(Utils.getSeg_no())) {
			JSONObject params = new JSONObject();
			try {
				params.put("workNumber",
						Utils.getUserId(YGB_HomePage.this));
				params.put("systemType",
						ConstantData.getSystemType());
				params.put("segNo",
						Utils.getSeg_no());
				params.put("token",
						Utils.getLoginToken());
				// The JSON params carry user ID, system type, segment number and token.
				new BusinessRemindDataMgr().getBusinessList(params, 0,
						new NetCallBack() {

							@Override
							public void onSucess(Object obj) {
								try {
									JSONObject resultObj = new JSONObject(
											obj.toString());
									String status = resultObj
											.getString("status");
									// Status "1" sends the total string, which the handler parses
									// as an int. Any other status, a parse error or a failure
									// sends the NO case, which hides the badge.
									if ("1".equals(status)) {
										Message msg = new Message();
										msg.what = OBTAIN_UNTREAT_YWTXCOUNT_OK;
										msg.obj = resultObj
												.getString("total");
										handler.sendMessage(msg);
									} else {
										handler.sendEmptyMessage(OBTAIN_UNTREAT_YWTXCOUNT_NO);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									handler.sendEmptyMessage(OBTAIN_UNTREAT_YWTXCOUNT_NO);
								}
							}

							@Override
							public void onFail(AppErr err) {

								handler.sendEmptyMessage(OBTAIN_UNTREAT_YWTXCOUNT_NO);
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// Approval count and push checks run only for users whose validation flag is "1".
		String isValidation = Utils.getIsValidation(context);
		if ("1".equals(isValidation)) {
			// The callback object is sent as msg.obj, and the handler parses its toString() as an
			// int.
			dataMgr.getUNTreatYwspNumber(new NetCallBack() {

				@Override
				public void onSucess(Object obj) {
					android.os.Message msg = handler.obtainMessage();
					msg.what = OBTAIN_UNTREAT_YWSPNUMBER_OK;
					msg.obj = obj;
					handler.sendMessage(msg);
				}

				@Override
				public void onFail(AppErr err) {
					handler.sendEmptyMessage(OBTAIN_UNTREAT_YWSPNUMBER_NO);
				}
			}, Utils.getUserId(this));
            // Once the push follow states load, an empty list or a missing function code "1" entry
            // leads to the prompt. Otherwise the stored approval-push flag follows that entry's
            // status.
            PushSettingManager.getInstance(this).getMessageFollow(new IViewDataMgr() {
                @Override
                public void onDataOK() {
                    List<PushStateInfo> list = PushSettingManager.getInstance(context).getPushStateInfos();
                    if(list.size() ==0){
                        showPushPromptDialog();
                    }else {
                        PushStateInfo p=  PushSettingManager.getInstance(context).getMessageFollowByFunCode("1",list);
                        if(p == null){
                            showPushPromptDialog();
                        }else {
                            if(p.getStatus()!=null){
                                // Status "0" stores false and any other non-null status stores
                                // true. A null status leaves the flag as it was.
                                if(p.getStatus().equals("0")){
                                    SysSetTimeSet_Processing.save_ywsp_push_Flg(context, false);
                                }else {
                                    SysSetTimeSet_Processing.save_ywsp_push_Flg(context, true);
                                }
                            }
                        }
                    }

                }
                @Override
                public void onDataFail() {

                }
            });

        }
	}
    /**
     * Built once per activity instance. Because showPushPromptDialog checks it for null, the
     * prompt appears at most once per instance.
     */
    AlertDialog.Builder buidler = null;
    /**
     * 弹窗提示是否接收审批push
     */
    public void showPushPromptDialog() {
        // The prompt is skipped when the stored answered-users string already contains this user
        // ID as a substring. "Yes" calls setPushState, and "No" stores the user ID so the prompt
        // is not offered again.
        String data=SysSetTimeSet_Processing.get_ywsp_push_String_Flg(this);
        boolean isFirstSet = data.contains(Utils.getUserId(this));
        if ((!isFirstSet)&&buidler==null) {
            buidler = new AlertDialog.Builder(this);
            buidler.setTitle(this.getResources().getString(R.string.prompt));
            buidler.setMessage(this.getResources().getString(R.string.whether_to_receive_business_approval_message_push));
            buidler.setPositiveButton(this.getResources().getString(R.string.yes_yes), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setPushState();
                }
            });
            buidler.setNegativeButton(this.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SysSetTimeSet_Processing.save_ywsp_push_String_Flg(context,Utils.getUserId(context));
                }
            });
            buidler.create().show();
        }
    }
    public void setPushState() {
        // Sends function code "1" with false to the push service. Success records the user ID and
        // stores the approval-push flag as true.
        PushSettingManager.getInstance(this).setBusinessPushState("1", false, new IViewDataMgr() {
            @Override
            public void onDataOK() {
                SysSetTimeSet_Processing.save_ywsp_push_String_Flg(context,Utils.getUserId(context));
                SysSetTimeSet_Processing.save_ywsp_push_Flg(context, true);
            }

            @Override
            public void onDataFail() {
                // On failure the answered string is cleared, so a later instance can prompt again.
                SysSetTimeSet_Processing.save_ywsp_push_String_Flg(context,"");
            }
        });
    }
	/**
	 * Created in findViews. showBadgeView builds a new badge only when it is passed a null icon.
	 */
	private BadgeView spIcon = null;
	private BadgeView txIcon = null;

	/**
	 * Formats and shows a count badge at the top right of the given view. num must be a decimal
	 * integer string. "0" hides the badge and any other value shows it.
	 */
	public void showBadgeView(View tv, BadgeView icon, String num) {
		if (icon == null) {
			icon = new BadgeView(this, tv);
		}
		icon.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		icon.setBackgroundResource(R.drawable.iv_newinfo_tip);
		// Counts above 99 are capped to the text "+99". For example, 150 displays "+99".
		if (Integer.parseInt(num) > 99) {
			num = "+" + 99;
		}
		icon.setText(num);
		icon.setBadgeMargin(25, 20);
		icon.setGravity(Gravity.CENTER);
		icon.setTextSize(8);
		icon.setMaxHeight(dp2px(16));
		icon.setMinWidth(dp2px(16));
		icon.setMinHeight(dp2px(16));
		icon.setMaxWidth(dp2px(16));
		icon.setPadding(1, 1, 1, 1);
		icon.setTextColor(Color.WHITE);
		// Runs after capping, so only an exact "0" hides the badge. A value like "00" is not
		// capped and stays visible.
		if ("0".equals(num)) {
			icon.hide();
		} else {
			icon.show();
		}
	}

	/**
	 * Sets the badge's position, background and empty red text, then hides it.
	 */
	public void hideBadgeView(View tv, BadgeView icon) {
		if (icon == null) {
			icon = new BadgeView(this, tv);
		}
		icon.setBadgePosition(BadgeView.POSITION_BOTTOM_LEFT);
		icon.setBackgroundResource(R.drawable.iv_newinfo_tip);
		icon.setText("");
		icon.setTextColor(Color.RED);
		icon.hide();
	}

	/**
	 * Converts dp to pixels using the display density, adding 0.5 before truncation. For example,
	 * 16 dp at density 2.75 is 44.0 + 0.5, which gives 44.
	 */
	private int dp2px(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5);
	}

	/**
	 * Set in onResume to the cached default tile count.
	 */
	private int panduan;

	/**
	 * Set from the vote entry's activity URL in the fresh-carousel handler case.
	 */
	private String liaotianID;

	/**
	 * Builds one pager page and appends its indicator dot. isShow makes that dot solid, which
	 * callers pass only for the first page.
	 */
	private View addMyApp(List<AppBean> beans, boolean isShow) {
		View view;
		// A non-empty sublist becomes a four-column grid whose item clicks go to this activity's
		// onItemClick. An empty or null list becomes a centered placeholder text.
		if (beans != null && beans.size() > 0) {
			DivideGridView gridView = new DivideGridView(this);
			gridView.setNumColumns(4);
			gridView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
			gridView.setAdapter(new HomeAppBeanAdapter(beans, context));
			gridView.setOnItemClickListener(this);
			view = gridView;
		} else {
			TextView tv = new TextView(this);
			tv.setPadding(0, 0, 0, dp2px(28));
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(getResources().getColor(R.color.ltltgray));
			tv.setTextSize(14);
			tv.setText(getResources()
					.getString(
							R.string.function_building_please_look_forward_to));
			view = tv;
		}

		// Each page gets an empty-circle dot with 10 px side margins, swapped to a solid circle
		// when isShow is true.
		ImageView iv = new ImageView(context);
		iv.setBackground(getResources().getDrawable(R.drawable.home_circle_empty));
		LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ivParams.leftMargin = 10;
		ivParams.rightMargin = 10;
		iv.setLayoutParams(ivParams);
		if (isShow) {
			iv.setBackground(getResources().getDrawable(
					R.drawable.home_circle_solid));
		}
		// Appending here means the dot count always equals the page count, as long as _appIndic
		// was cleared before the rebuild.
		_appIndic.addView(iv);
		return view;
	}

	/**
	 * Loads user flags: inputReferee, credit, optional meeting, type, optional points mall
	 * visibility and, when type is "3", the referee. It stores them in exitApplication, fires a
	 * second request that may open the recommendation screen, and always continues to MyPostDJson
	 * on success, parse error or failure.
	 */
	public void MyPosts(int a, String name) {

		String url = ConstantData.QINGTENG_URL + ShareUrlBean.USER_TAPY;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("workNumber", Utils.getUserId(this));
		params.add("token", Utils.getLoginToken());
		params.add("systemType", ConstantData.getSystemType());
		client.post(url, params, new AsyncHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String s = new String(responseBody);
				try {
					String Json = URLDecoder.decode(s, "UTF-8");
					JSONObject JSONObjects = new JSONObject(Json);
					// The inputReferee value is stored in exitApplication as is.
					String status = JSONObjects.getString("inputReferee");
					tuijian = "0";
					String myCredit = JSONObjects.getString("myCredit");
					// meeting keeps its previous value when the key is absent, which is "" on
					// first load.
					if (JSONObjects.has("meeting")) {
						meeting = JSONObjects.getString("meeting");
					}

					type = JSONObjects.getString("type");
					// JiFenShangCheng holds a nested JSON object encoded as a string. Its isShow
					// value drives the points mall tile.
					if (JSONObjects.has("JiFenShangCheng")) {
						String JiFen = JSONObjects
								.getString("JiFenShangCheng");
						JSONObject jbjects = new JSONObject(JiFen);
						JiFenShangCheng_isShow = jbjects.getString("isShow");
					}
					exitApplication.setInputReferee(status);
					exitApplication.setMyCredit(myCredit);
					exitApplication.setTuijian(tuijian);
					exitApplication.setType(type);
					String myReferee = "";
					// 判断是否有推荐人
					if ("3".equals(type)) {
						// The referee is read only for type "3". getString throws if the key is
						// missing, and the catch below then still calls MyPostDJson.
						myReferee = JSONObjects.getString("myReferee");
						exitApplication.setMyReferee(myReferee);
					}

					// 跳转到推荐首页
					String url = ConstantData.QINGTENG_URL + ShareUrlBean.DLJJF;
					// Second request sent with only the user ID. It runs in parallel with
					// MyPostDJson, so the recommendation screen and the grid rebuild are not
					// ordered against each other.
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams params = new RequestParams();
					params.add("workNumber", Utils.getUserId(YGB_HomePage.this));
					client.post(url, params, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String s = new String(responseBody);
							try {
								String Json = URLDecoder.decode(s, "UTF-8");
								JSONObject JSONObject = new JSONObject(Json);
								String status = JSONObject.getString("type");
								Message msgs = new Message();
								// Tests the type field from the first response, kept in the field
								// type, not this reply's value. "2" sends MSG_OPEN_RECOMMEND.
								if ("2".equals(type)) {
									msgs.what = MSG_OPEN_RECOMMEND;
									handler.sendMessage(msgs);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							error.printStackTrace();
						}
					});

					// Called without waiting for the nested request, so the grid rebuild proceeds
					// either way.
					MyPostDJson();

				} catch (Exception e) {
					e.printStackTrace();
					// On any parse error, tuijian is reset and the chain still continues to the
					// questionnaire check.
					tuijian = "0";
					MyPostDJson();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				tuijian = "0";
				MyPostDJson();
			}
		});
	}

	/**
	 * Asks the questionnaire service whether the user has a survey, keeps its code, message and
	 * URL in diaoCWJ, and then sends OBTAIN_APP with arr. OBTAIN_APP is sent on success, parse
	 * error and network failure alike, so the grid is always rebuilt.
	 */
	public void MyPostDJson() {
		diaoCWJ = new DiaoCWJ();
		String url = ConstantData.DIAOCHAWENJUAN_URL + "/survey/unionSurAnswer/isSubmit";
		String company = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
				.getString("company", "");
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// For segment "00107" the request carries no parameters at all.
		if (!"00107".equals(Utils.getSeg_no())) {
			params.add("users", Utils.getUserId(this));
			params.add("company", company);
			params.add("workNumber", Utils.getUserId(this));
			params.add("token", Utils.getLoginToken());
			params.add("systemType", ConstantData.getSystemType());
		}
		client.post(url, params, new AsyncHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String s = new String(responseBody);
				try {
					String Json = URLDecoder.decode(s, "UTF-8");
					JSONObject jsonObject = new JSONObject(Json);
					String code = jsonObject.getString("code");
					String mess = jsonObject.getString("mess");
					String urls = "";
					if (jsonObject.has("url")) {
						urls = jsonObject.getString("url");
					}
					diaoCWJ.setCode(code);
					// Code "200" turns the questionnaire tile on, and any other code turns it off.
					// A parse error leaves diaochawj unchanged.
					if (code.equals("200")) {
						diaochawj = "1";
					} else {
						diaochawj = "0";
					}
					diaoCWJ.setMess(mess);
					diaoCWJ.setUrl(urls);

					// 发送消息
					Message msg = new Message();
					// msg.obj carries arr, but OBTAIN_APP reads the arr field directly.
					msg.what = OBTAIN_APP;
					msg.obj = arr;
					handler.sendMessage(msg);

				} catch (Exception e) {
					e.printStackTrace();
					// 发送消息
					Message msg = new Message();
					msg.what = OBTAIN_APP;
					msg.obj = arr;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				Message msg = new Message();
				msg.what = OBTAIN_APP;
				msg.obj = arr;
				handler.sendMessage(msg);
			}

		});
	}

	/**
	 * Called after every tile dispatch. It opens a screen and logs the operation only for these
	 * four extra tags, and other tags fall through with no effect.
	 */
	public void CJgly(String simpleName) {
		if ("bfhtbg".equals(simpleName)) {
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources()
							.getString(R.string.beifang_change_of_contract), "");
			startActivity(new Intent(this, ContractAlterAct.class));
		} else if ("gmhtbg".equals(simpleName)) {
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources()
							.getString(R.string.gangmao_change_of_contract), "");
			startActivity(new Intent(this, ContractAlterAct.class));
		} else if ("pdjdfx".equals(simpleName)) {
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(
							R.string.pudong_connection_analysis), "");
			startActivity(new Intent(this, MarketStaffOrderActicvity.class));
		} else if ("bfjdfx".equals(simpleName)) {
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(
							R.string.beifang_connection_analysis), "");
			startActivity(new Intent(this, MarketStaffOrderAct.class));
		}
	}

	/**
	 * Dispatches header clicks by view ID. Most branches log the operation through dbHelper before
	 * starting the screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intents;
		switch (v.getId()) {
		case R.id.iv_contact:
			// 通讯录
			Intent intent = new Intent(this, ContactsAct.class);
			startActivity(intent);
			break;

		case R.id.iv_user_header:
			// 首页跳转至个人中心
			dbHelper.insertOperation(getResources().getString(R.string.my), "",
					"");
			startActivity(new Intent(this, HomeSActivity.class));
			break;
		case R.id.tv_user_name:
			// 首页跳转至个人中心
			dbHelper.insertOperation(getResources().getString(R.string.my), "",
					"");
			startActivity(new Intent(this, HomeSActivity.class));
			break;

		case R.id.iv_attention:
			intents = new Intent(this, CapturesActivity.class);
			// The meeting value is passed only when it is non-empty. The scanner origin is then
			// recorded in exitApplication.
			if (!"".equals(meeting)) {
				intents.putExtra("meeting", meeting);
			}
			startActivity(intents);
			exitApplication.setScanning("首页");
			break;

		case R.id.iv_setsystem:
			// 设置系统
			dbHelper.insertOperation(getResources().getString(R.string.set_up),
					"", "");
			// APP_TYPE 0 and 2 open the same settings screen, and other types open nothing after
			// logging.
			if (ConstantData.APP_TYPE == 0) {
				startActivity(new Intent(this, SystemSetActivity.class));
			} else if (ConstantData.APP_TYPE == 2) {
				startActivity(new Intent(this, SystemSetActivity.class));
			}
			break;

		case R.id.iv_home_ywtx:
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(R.string.service_reminder), "");
			// Same segment set as the reminder-count fetch in onResume. Other segments get the
			// no-permission screen with a reminder message.
			if ("00142".equals(Utils.getSeg_no())
					|| "00101".equals(Utils.getSeg_no())
					|| "00100".equals(Utils.getSeg_no())
					|| "00129".equals(Utils.getSeg_no())
					|| "00130".equals(Utils.getSeg_no())
					|| "00145".equals(Utils.getSeg_no())
					|| "00109".equals(Utils.getSeg_no())
					|| "00146".equals(Utils.getSeg_no())) {
				startActivity(new Intent(this, BusinessRemindCountAct.class));
			} else {
				startActivity(new Intent(
						this,
						LackOfCompetenceActivity.class)
						.putExtra(
								"title",
								getResources()
										.getString(R.string.service_reminder))
						.putExtra(
								"content",
								getResources()
										.getString(
												R.string.You_have_no_business_to_remind_the_message)));
			}
			break;
		case R.id.iv_home_ywsp:
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(
							R.string.business_examination_and_approval), "");
			String isValidation = Utils.getIsValidation(context);
			// Only users whose validation flag is "1" reach the approval center, tagged with the
			// "comefrom" extra. Others get the no-permission screen.
			if ("1".equals(isValidation)) {
				startActivity(new Intent(this, BusinessCenterAct.class)
						.putExtra("comefrom", "CommerceOnlineIndex"));
			} else {
				startActivity(new Intent(this, LackOfCompetenceActivity.class)
						.putExtra(
								"title",
								getResources()
										.getString(
												R.string.business_examination_and_approval))
						.putExtra(
								"content",
								getResources()
										.getString(
												R.string.You_have_no_business_approval_message)));
			}
			break;
		case R.id.iv_home_ywts:
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(R.string.service_push), "");
			// APP_TYPE 0 shows the no-permission screen and 2 opens the push list. Other types
			// only log the click.
			if (ConstantData.APP_TYPE == 0) {
				startActivity(new Intent(this, LackOfCompetenceActivity.class)
						.putExtra(
								"title",
								getResources().getString(
										R.string.service_push))
						.putExtra(
								"content",
								getResources()
										.getString(
												R.string.You_have_no_business_push_messages)));
			} else if (ConstantData.APP_TYPE == 2) {
				startActivity(new Intent(this, BusinessPushYhYbActivity.class));
			}
			break;
		// Enters edit mode when tiles exist. It strips the extra tiles, hands the rest to the drag
		// grid and flips the ViewFlipper forward. Finish is made clickable here and unclickable
		// when editing ends.
		case R.id.tv_home_settingicon:
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page), getResources()
							.getString(R.string.app_settings), "");
			_setFinish.setClickable(true);
			if (appAdjustBeanss != null && appAdjustBeanss.size() > 0) {

				Animation inAnimation = AnimationUtils.loadAnimation(this,
						R.anim.slide_right_in);
				Animation outAnimation = AnimationUtils.loadAnimation(this,
						R.anim.slide_left_out);

				// ff recounts the extras from the current flags. For example, a non-empty meeting
				// plus points mall "1" gives ff = 2, and a list of 10 leaves 8 editable tiles.
				// This holds only while the flags match those used when appAdjustBeanss was built.
				int ff = 0;
				List<AppBean> appBeans = new ArrayList<AppBean>();
				if (!"".equals(meeting) && meeting != null) {
					ff++;
				}
				if ("1".equals(diaochawj)) {
					ff++;
				}
				if ("1".equals(tuijian)) {
					ff++;
				}
				if ("1".equals(JiFenShangCheng_isShow)) {
					ff++;
				}
				if (jstp == 1) {
					ff++;
				}
				// appBeans is a new list, so edits in the drag grid do not touch appAdjustBeanss.
				appBeans.addAll(appAdjustBeanss.subList(ff,
						appAdjustBeanss.size()));
				// The edit grid's list becomes the shared list, which the finish click reads back.
				exitApplication.setBeans(appBeans);
				_appAdjust.setAdapter(new GridViewAdapter(context, appBeans,
						exitApplication));
				_appChange.setInAnimation(inAnimation);
				_appChange.setOutAnimation(outAnimation);
				// Shows the drag grid, which is the next ViewFlipper child.
				_appChange.showNext();
			}
			break;
		// Closes the popup image and its overlay.
		case R.id.rl_images:
			LinearLayout.setVisibility(View.GONE);
			out.setVisibility(View.GONE);
			break;
		// Opens the first carousel entry that has a non-empty big-image URL and a title other than
		// the fixed skip title.
		case R.id.rl_image:
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(R.string.pop_up), "");
			// An empty listAlls opens nothing.
			for (int i = 0; i < listAlls.size(); i++) {
				if (!"".equals(listAlls.get(i).getImageDaUrl())
						&& !"空".equals(listAlls.get(i).getTitleName())) {
					Intent intent2  = new Intent(context,
							RecommendCourteousWebActivity.class);
					String userid = Utils.getUserId(ExitApplication.context);
					String username = Utils
							.getUserName(ExitApplication.context);
					String company = context.getSharedPreferences("loginInfo",
							0).getString("company", "");
					// User ID, name, company, token and system type are appended after a '?', so
					// the activity URL is expected to carry no query of its own.
					intent2.putExtra("url", listAlls.get(i).getActivityUrl()
							+ "?workNumber=" + userid + "&userName=" + username
							+ "&company=" + company + "&token="
							+ Utils.getLoginToken() + "&systemType="
							+ ConstantData.getSystemType());

					context.startActivity(intent2);
					break;
				}
			}
			break;
		// Leaves edit mode. It reads the edited order from exitApplication, prepends the extras
		// from the current flags, repages the grid, flips back and uploads the new order.
		case R.id.tv_home_finish:
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(
							R.string.application_settings_complete), "");
			// Blocks a second finish until the next edit starts.
			_setFinish.setClickable(false);
			Animation outAnimation = AnimationUtils.loadAnimation(this,
					R.anim.slide_right_out);
			Animation inAnimation = AnimationUtils.loadAnimation(this,
					R.anim.slide_left_in);
			// This new list is replaced right away by the shared list read below.
			appAdjustBeanss = new ArrayList<AppBean>();
			apps = new ArrayList<View>();
			_appIndic.removeAllViews();
			// The shared list set when editing started, in the order the drag grid left it.
			appAdjustBeanss = exitApplication.getBeans();
			List<AppBean> appAd = new ArrayList<AppBean>();
			if (!"".equals(meeting) && meeting != null) {
				ShouYeBean.chhqd = "true";
				appAd.add(new AppBean("0", R.raw.home_app_hyqd, 0, Utils
						.getUserId(context), Utils.getSeg_no(), context
						.getResources().getString(R.string.chhqd), "chhqd",
						ShouYeBean.chhqd));
			} else {
				ShouYeBean.chhqd = "false";
			}
			// 添加推荐有礼
			if ("1".equals(tuijian)) {
				ShouYeBean.tjyl = "true";
				appAd.add(new AppBean("0", R.raw.home_app_tjyl, 0, Utils
						.getUserId(context), Utils.getSeg_no(), context
						.getResources().getString(R.string.recommend_polite),
						"tjyl", ShouYeBean.tjyl));
			} else {
				ShouYeBean.tjyl = "false";
			}
			// 添加调查问卷
			if ("1".equals(diaochawj)) {
				ShouYeBean.dcwj = "true";
				appAd.add(new AppBean("0", R.raw.home_app_dcwj, 0, Utils
						.getUserId(context), Utils.getSeg_no(), context
						.getResources().getString(R.string.questionnaire),
						"dcwj", ShouYeBean.dcwj));
			} else {
				ShouYeBean.dcwj = "false";
			}
			// 决赛投票
			// 判断并添加决赛投票
			if (jstp == 1) {
				ShouYeBean.jstp = "true";
				appAd.add(new AppBean("0", R.raw.home_app_jstp, 0, Utils
						.getUserId(context), Utils.getSeg_no(), context
						.getResources().getString(R.string.jstp), "jstp",
						ShouYeBean.jstp));
			} else {
				ShouYeBean.jstp = "false";
			}
			// 积分商城
			// 判断并添加积分商城

			if (JiFenShangCheng_isShow.equals("1")) {
				// 添加积分商城
				ShouYeBean.jfsc = "true";
				appAd.add(new AppBean("0", R.raw.home_app_jfsc, 0, Utils
						.getUserId(context), Utils.getSeg_no(), context
						.getResources().getString(R.string.integral), "jfsc",
						ShouYeBean.jfsc));
			} else {
				ShouYeBean.jfsc = "false";
			}
			// Extras go in front again with the same order as OBTAIN_APP, so a later edit can
			// strip them by count.
			for (int zz = 0; zz < appAd.size(); zz++) {
				appAdjustBeanss.add(zz, appAd.get(zz));
			}
			// Same eight-per-page split and 48-tile ceiling as OBTAIN_APP.
			if (appAdjustBeanss.size() <= 8) {
				List<AppBean> subList1 = appAdjustBeanss.subList(0,
						appAdjustBeanss.size());
				apps.add(addMyApp(subList1, true));
			}
			if (appAdjustBeanss.size() > 8 && appAdjustBeanss.size() <= 16) {
				List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
				apps.add(addMyApp(subList1, true));
				List<AppBean> subList2 = appAdjustBeanss.subList(8,
						appAdjustBeanss.size());
				apps.add(addMyApp(subList2, false));
				LayoutParams layoutParams2 = _appRel.getLayoutParams();

			}
			if (appAdjustBeanss.size() > 16 && appAdjustBeanss.size() <= 24) {
				List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
				apps.add(addMyApp(subList1, true));
				List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
				apps.add(addMyApp(subList2, false));
				List<AppBean> subList3 = appAdjustBeanss.subList(16,
						appAdjustBeanss.size());
				apps.add(addMyApp(subList3, false));
			}
			if (appAdjustBeanss.size() > 24 && appAdjustBeanss.size() <= 32) {
				List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
				apps.add(addMyApp(subList1, true));
				List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
				apps.add(addMyApp(subList2, false));
				List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
				apps.add(addMyApp(subList3, false));
				List<AppBean> subList4 = appAdjustBeanss.subList(24,
						appAdjustBeanss.size());
				apps.add(addMyApp(subList4, false));
			}
			if (appAdjustBeanss.size() > 32 && appAdjustBeanss.size() <= 40) {
				List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
				apps.add(addMyApp(subList1, true));
				List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
				apps.add(addMyApp(subList2, false));
				List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
				apps.add(addMyApp(subList3, false));
				List<AppBean> subList4 = appAdjustBeanss.subList(24, 32);
				apps.add(addMyApp(subList4, false));
				List<AppBean> subList5 = appAdjustBeanss.subList(32,
						appAdjustBeanss.size());
				apps.add(addMyApp(subList5, false));
			}

			if (appAdjustBeanss.size() > 40 && appAdjustBeanss.size() <= 48) {
				List<AppBean> subList1 = appAdjustBeanss.subList(0, 8);
				apps.add(addMyApp(subList1, true));
				List<AppBean> subList2 = appAdjustBeanss.subList(8, 16);
				apps.add(addMyApp(subList2, false));
				List<AppBean> subList3 = appAdjustBeanss.subList(16, 24);
				apps.add(addMyApp(subList3, false));
				List<AppBean> subList4 = appAdjustBeanss.subList(24, 32);
				apps.add(addMyApp(subList4, false));
				List<AppBean> subList5 = appAdjustBeanss.subList(32, 40);
				apps.add(addMyApp(subList5, false));
				List<AppBean> subList6 = appAdjustBeanss.subList(40,
						appAdjustBeanss.size());
				apps.add(addMyApp(subList6, false));
			}
			// The new adapter and page listener are attached before the flip back, so the pager
			// shows the new order as it slides in.
			adapters = new HomeViewPagerAdapter(apps, this);
			_appViewPage.setAdapter(adapters);

			_appViewPage.setOnPageChangeListener(new HomePageChangeListener());
			adapters.notifyDataSetChanged();
			_appChange.setInAnimation(inAnimation);
			_appChange.setOutAnimation(outAnimation);
			// Returns to the pager, which is the previous ViewFlipper child.
			_appChange.showPrevious();
			// Same height rule as elsewhere: half the screen width plus 28 dp.
			LayoutParams layoutParams2 = _appRel.getLayoutParams();
			layoutParams2.height = getResources()
					.getDisplayMetrics().widthPixels
					/ 2 + dp2px(28);
			_appRel.setLayoutParams(layoutParams2);
			// uploadMyApp stores the full list, extras included, back into exitApplication, then
			// posts the code string.
			uploadMyApp(appAdjustBeanss);
			break;

		default:
			break;
		}
	}

	/**
	 * Encodes each tile's display name as its one-character order code and concatenates them in
	 * list order. It stores the list as shared, then posts the string with MyPost. For example,
	 * [recommendation tile, price, return query] gives "" + "0" + "1" = "01".
	 */
	private void uploadMyApp(List<AppBean> beans) {
		String apps = "";
		// An empty list produces "", which is still posted.
		for (int i = 0; i < beans.size(); i++) {
			String appname = "";
			if (getResources().getString(
					R.string.china_to_aden_ticket_price_ticket_fare).equals(
					beans.get(i).getAppName())) {
				appname = "0";
			} else if (getResources().getString(R.string.return_the_query)
					.equals(beans.get(i).getAppName())) {
				appname = "1";
			} else if (getResources().getString(R.string.billing_query).equals(
					beans.get(i).getAppName())) {
				appname = "2";
			} else if (getResources().getString(
					R.string.anti_fake_verification).equals(
					beans.get(i).getAppName())) {
				appname = "3";
			} else if (getResources().getString(
					R.string.baosteel_introduction).equals(
					beans.get(i).getAppName())) {
				appname = "4";
			} else if (getResources().getString(R.string.user_visits).equals(
					beans.get(i).getAppName())) {
				appname = "5";
			} else if (getResources().getString(R.string.change_of_contract)
					.equals(beans.get(i).getAppName())) {
				appname = "6";
			} else if (getResources().getString(R.string.credit_extended)
					.equals(beans.get(i).getAppName())) {
				appname = "7";
			} else if (getResources().getString(R.string.objection_handling)
					.equals(beans.get(i).getAppName())) {
				appname = "8";
			} else if (getResources().getString(
					R.string.not_to_mention_the_billing).equals(
					beans.get(i).getAppName())) {
				appname = "9";
			} else if (getResources().getString(R.string.annual_plan).equals(
					beans.get(i).getAppName())) {
				appname = "B";
			} else if (getResources().getString(R.string.resource_release)
					.equals(beans.get(i).getAppName())) {
				appname = "C";
			} else if (getResources().getString(R.string.spot_stocks).equals(
					beans.get(i).getAppName())) {
				appname = "D";
			} else if (getResources().getString(R.string.non_stock_payment)
					.equals(beans.get(i).getAppName())) {
				appname = "E";
			} else if (getResources().getString(R.string.account_sales).equals(
					beans.get(i).getAppName())) {
				appname = "F";
			} else if (getResources().getString(R.string.free_inquiry).equals(
					beans.get(i).getAppName())) {
				appname = "G";
			} else if (getResources().getString(R.string.risk_inventory)
					.equals(beans.get(i).getAppName())) {
				appname = "H";
			} else if (getResources().getString(R.string.crade_query).equals(
					beans.get(i).getAppName())) {
				appname = "M";
			} else if (getResources().getString(
					R.string.contract_entry_into_force).equals(
					beans.get(i).getAppName())) {
				appname = "J";
			} else if (getResources().getString(R.string.concession_reception)
					.equals(beans.get(i).getAppName())) {
				appname = "I";
			} else if (getResources().getString(R.string.one_family_one_table)
					.equals(beans.get(i).getAppName())) {
				appname = "K";
			} else if (getResources().getString(
					R.string.my_one_family_one_table).equals(
					beans.get(i).getAppName())) {
				appname = "L";
			} else if (getResources().getString(R.string.visit_activities)
					.equals(beans.get(i).getAppName())) {
				appname = "Z";
			} else if (getResources().getString(R.string.user_dynamic).equals(
					beans.get(i).getAppName())) {
				appname = "O";
			} else if (getResources().getString(R.string.cooperation).equals(
					beans.get(i).getAppName())) {
				appname = "P";
			} else if (getResources().getString(
					R.string.competitive_position).equals(
					beans.get(i).getAppName())) {
				appname = "Q";
			} else if (getResources().getString(R.string.connection_analysis)
					.equals(beans.get(i).getAppName())) {
				appname = "R";
			} else if (getResources().getString(R.string.my_answer_sheet)
					.equals(beans.get(i).getAppName())) {
				appname = "S";
			} else if (getResources().getString(R.string.paperless_delivery)
					.equals(beans.get(i).getAppName())) {
				appname = "N";
			} else if (getResources().getString(R.string.outbound_query)
					.equals(beans.get(i).getAppName())) {
				appname = "#";
			} else if (getResources().getString(R.string.community).equals(
					beans.get(i).getAppName())) {
				appname = "@";
			} else if (getResources().getString(R.string.address_list).equals(
					beans.get(i).getAppName())) {
				appname = "=";
			} else if (getResources().getString(
					R.string.zhanjiang_deposit_control).equals(
					beans.get(i).getAppName())) {
				appname = "(";
			} else if (getResources().getString(
					R.string.pudong_connection_analysis).equals(
					beans.get(i).getAppName())) {
				appname = ">";
			} else if (getResources().getString(
					R.string.beifang_connection_analysis).equals(
					beans.get(i).getAppName())) {
				appname = "<";
			} else if (getResources().getString(
					R.string.beifang_change_of_contract).equals(
					beans.get(i).getAppName())) {
				appname = "c";
			} else if (getResources().getString(
					R.string.gangmao_change_of_contract).equals(
					beans.get(i).getAppName())) {
				appname = "d";
			} else if (getResources().getString(R.string.order_processing)
					.equals(beans.get(i).getAppName())) {
				appname = "g";
			} else if (getResources().getString(R.string.bfjyfx).equals(
					beans.get(i).getAppName())) {
				appname = "k";
			} else if (getResources().getString(R.string.bill_interest_interest)
					.equals(beans.get(i).getAppName())) {
				appname = "m";
			} else if (getResources().getString(
					R.string.collaborative_user_area).equals(
					beans.get(i).getAppName())) {
				appname = "v";
			}
			// Names with no mapping, such as the extra tiles, add "" and so vanish from the
			// uploaded order.
			apps = apps + appname;
		}
		exitApplication.setBeans(beans);
		MyPost(apps);
	}

	/**
	 * Any returning screen hides the popup image and its overlay.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LinearLayout.setVisibility(View.GONE);
		out.setVisibility(View.GONE);
	}

	public void showUserInfo(View view) {
	}

	/**
	 * Plays the item scale animation first. The screen is opened only when the animation ends, in
	 * ScaleAnimationListener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ScaleAnimation anim = (ScaleAnimation) AnimationUtils.loadAnimation(
				context, R.anim.home_gridview_item_scale);
		// The tile's tag must be non-null, because its toString() is the dispatch key matched in
		// onAnimationEnd.
		String simpleName = view.getTag().toString();
		anim.setAnimationListener(new ScaleAnimationListener(simpleName));
		view.startAnimation(anim);
	}

	/**
	 * Keeps the tapped tile's key until its scale animation ends, then opens the matching screen.
	 */
	private final class ScaleAnimationListener implements AnimationListener {

		private String simpleName;

		public ScaleAnimationListener(String simpleName) {
			this.simpleName = simpleName;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		/**
		 * Compares the tag against each known key in turn. Most branches log the click through
		 * dbHelper and start a screen, some with extras, and unknown keys open nothing here. CJgly
		 * then runs for every key.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			if ("yycl".equals(simpleName)) {
				// 质量异议处理
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources()
								.getString(R.string.objection_handling), "");
				startActivity(new Intent(YGB_HomePage.this,
						QualityobjectionConfirmAct.class));
			} else if ("yxps".equals(simpleName)) {
				// 营销审批
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.marketing_audit), "");

				// This key only shows a toast with the under-construction string after logging.
				MyToast.showToast(
						YGB_HomePage.this,
						getResources()
								.getString(
										R.string.function_building_please_look_forward_to));
			} else if ("htbg".equals(simpleName)) {
				// 合同变更

				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.change_of_contract),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						ContractAlterAct.class));
			} else if ("jgcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						// 价格查询
						getResources()
								.getString(
										R.string.china_to_aden_ticket_price_ticket_fare),
						"");
				startActivity(new Intent(YGB_HomePage.this, PriceListActs.class));
			} else if ("hkcx".equals(simpleName)) {
				// 回款查询
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.return_the_query),
						"");
				startActivity(new Intent(YGB_HomePage.this, ReceivableAct.class)
						.putExtra("ywgj", true));
			} else if ("kpcx".equals(simpleName)) {
				// 开票查询
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.billing_query), "");
				startActivity(new Intent(YGB_HomePage.this, InvoiceAct.class)
						.putExtra("ywgj", true));
			} else if ("qkgz".equals(simpleName)) {
				// 欠款跟踪
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.arrears_tracking),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						AnnexTextActivity.class));
			} else if ("sxcq".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.credit_extended), "");
				startActivity(new Intent(YGB_HomePage.this,
						ExtendedCreditAct.class));
			} else if ("fwyz".equals(simpleName)) {
				// 防伪验证
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.anti_fake_verification),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						IndexAuthenticityAct.class));
			} else if ("bgjs".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.baosteel_introduction),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						AboutBaosteelAct.class));
			} else if ("xhkc".equals(simpleName)) {
				// 现货库存
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.spot_stocks), "");
				startActivity(new Intent(YGB_HomePage.this, SpotStockAct.class));
			} else if ("fgfk".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.non_stock_payment), "");
				startActivity(new Intent(YGB_HomePage.this,
						PaymentInformationAct.class));
			} else if ("kdwt".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources()
								.getString(R.string.not_to_mention_the_billing),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						BillingNotMentionAct.class));
			} else if ("ndya".equals(simpleName)) {
				// 年度预安
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.annual_plan), "");
				startActivity(new Intent(YGB_HomePage.this,
						AnnualplanAct.class));
			} else if ("zyxd".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.resource_release),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						ResourceReleaseAct.class));
			} else if ("khxsl".equals(simpleName)) {
				// 客户销售量
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.account_sales), "");
				startActivity(new Intent(YGB_HomePage.this,
						CustomerSaleVolumeAct.class));
			} else if ("wzhth".equals(simpleName)) {
				// 无纸化提货
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.paperless_delivery),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						PaperlessDeliveryAct.class));
			} else if ("zykcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.free_inquiry), "");
				startActivity(new Intent(YGB_HomePage.this,
						FreeInquiryAct.class));
			} else if ("djzkkc".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.risk_inventory), "");
				startActivity(new Intent(YGB_HomePage.this,
						RiskInventoryAct.class));

			} else if ("htqzsx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources()
								.getString(R.string.contract_entry_into_force),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						ContractEnterForce.class));
			} else if ("yhyb".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.one_family_one_table),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						YhybSearchAct.class));

			} else if ("wdyhyb".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(
								R.string.my_one_family_one_table), "");
				startActivity(new Intent(YGB_HomePage.this, MyYhybAct.class));

			} else if ("zfhd".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.visit_activities),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						InterviewPServiceAct.class).putExtra("isFromIndex",
						true));
			} else if ("yhdt".equals(simpleName)) {
				// 用户动态
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.user_dynamic), "");
				startActivity(new Intent(YGB_HomePage.this,
						UserDynamicServiceAct.class).putExtra("isFromIndex",
						true));
			} else if ("hzxm".equals(simpleName)) {
				// 合作项目
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.cooperation), "");
				startActivity(new Intent(YGB_HomePage.this,
						CooprojectServiceAct.class).putExtra("isFromIndex",
						true));
			} else if ("jzts".equals(simpleName)) {
				// 竞争态势
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources()
								.getString(R.string.competitive_position), "");
				startActivity(new Intent(YGB_HomePage.this,
						CompetitionAct.class).putExtra("isFromIndex", true));
			} else if ("gsjx".equals(simpleName)) {
				// 公司绩效分析

				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.connection_analysis),
						"");
				startActivity(new Intent(YGB_HomePage.this,
						CompanyPerformanceAct.class));

			} else if ("rbjsd".equals(simpleName)) {

				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.concession_reception),
						"");
				Intent intent = new Intent(YGB_HomePage.this,
						ConcessionList.class);
				// The concession list opens with an empty bill ID and deal flag "0".
				intent.putExtra("mess_bill_id", "");
				intent.putExtra("dealFlag", "0");
				startActivity(intent);
			} else if ("wdjd".equals(simpleName)) {
				// 我的绩点
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.my_answer_sheet), "");
				startActivity(new Intent(YGB_HomePage.this,
						StaffPerformanceAct.class));
			} else if ("ckcx".equals(simpleName)) {
				// 出库查询
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.outbound_query), "");
				startActivity(new Intent(YGB_HomePage.this, CKCXActivity.class));

			} else if ("txl".equals(simpleName)) {
				// 通讯录
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.address_list), "");
				startActivity(new Intent(YGB_HomePage.this, ContactsAct.class));
			} else if ("wsq".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.community), "");
				// The community page opens in the shared web view with the login token and a fixed
				// app_type in its URL, plus flags that hide the title bar, make the status bar
				// translucent and limit going back.
				Intent intents = new Intent(context, CommonPlatformWebViewAct.class);
				intents.putExtra("url", ConstantData.COMMUNITY_URL + "?access_token="
						+ Utils.getLoginToken() + "&app_type=ygb");

				intents.putExtra("hideTitleBar", true);
				intents.putExtra("isTranslucentStatus", true);
				intents.putExtra("isLimitGoBack", true);
				intents.putExtra("title", getResources().getString(R.string.community));
				startActivity(intents);
			} else if ("tjyl".equals(simpleName)) {
				// 推荐有礼
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources()
								.getString(R.string.recommend_polite), "");
				// Builds the recommendation page URL from the base URL plus user ID, name,
				// company, token and system type.
				Intent intentS = new Intent(context, RecommendCourteousWebActivity.class);
				String useridS = Utils.getUserId(ExitApplication.context);
				String usernameS = Utils.getUserName(ExitApplication.context);
				String companyS = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
						.getString("company", "");
				intentS.putExtra("url", ConstantData.QINGTENG_URL + ShareUrlBean.TJYL
						+ "?workNumber=" + useridS + "&userName=" + usernameS
						+ "&company=" + companyS + "&token="
						+ Utils.getLoginToken() + "&systemType="
						+ ConstantData.getSystemType());
				context.startActivity(intentS);
			}else if ("yhzf".equals(simpleName)) {//用户走访
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.user_visits),
						"");
				// Segment "00100" opens one visit screen and every other segment opens the other.
				// Both get hasUserCode false.
				if ("00100".equals(Utils.getSeg_no())) {
					startActivity(new Intent(context, InterviewPServicesAct.class).putExtra("hasUserCode", false));
				} else{
					startActivity(new Intent(context, BeiFInterviewPServiceAct.class).putExtra("hasUserCode", false));
				}
			}else if ("jdfx".equals(simpleName)) {
				// Segment "00103" opens the order analysis screen and "00142" shows a popup text
				// instead. Other segments do nothing, not even logging.
				if ("00103".equals(Utils.getSeg_no())) {
					dbHelper.insertOperation(
							getResources().getString(R.string.home_page),
							getResources().getString(
									R.string.pudong_connection_analysis), "");
					startActivity(new Intent(YGB_HomePage.this,
							MarketStaffOrderActicvity.class));
				} else if ("00142".equals(Utils.getSeg_no())) {
					dbHelper.insertOperation(
							getResources().getString(R.string.home_page),
							getResources().getString(
									R.string.beifang_connection_analysis), "");
					showPopupWindows(getResources().getString(R.string.please_go_to_business_analysis_visualization_to_carry_on_the_related_inquiry));
				}
			}else if ("phcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.crade_query), "");
				Intent intent1 = new Intent(
						YGB_HomePage.this, PHCXActivity.class);
				startActivity(intent1);
			} else if ("zjdjkh".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(
								R.string.zhanjiang_deposit_control), "");

				startActivity(new Intent(YGB_HomePage.this,ZJDJKHActivity.class));
			} else if ("dcwj".equals(simpleName)) {
				// 调查问卷
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.questionnaire), "");
				// WJDCactivity.url is a static field set before starting, so it must be assigned
				// here first. It uses the URL MyPostDJson stored in diaoCWJ.
				Intent intents = new Intent(context, WJDCactivity.class);
				String company = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
						.getString("company", "");
				if ("00107".equals(Utils.getSeg_no())) {
				// Segment "00107" gets token, work number and system type. Other segments also get
				// users and company.
				WJDCactivity.url = diaoCWJ.getUrl() + "?token="
							+ Utils.getLoginToken() + "&workNumber="
							+ Utils.getUserId(ExitApplication.context)
							+ "&systemType=" + ConstantData.getSystemType();
	
				}else{
					WJDCactivity.url = diaoCWJ.getUrl() + "?users="
							+ Utils.getUserId(context) + "&company=" + company
							+ "&token=" + Utils.getLoginToken() + "&workNumber="
							+ Utils.getUserId(ExitApplication.context)
							+ "&systemType=" + ConstantData.getSystemType();
				}
				startActivity(intents);
			} else if ("jfsc".equals(simpleName)) {
				// 积分商城
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.integral), "");

				startActivity(new Intent(YGB_HomePage.this,JFSCActivity.class));
			}else if("ddcl".equals(simpleName)){
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.order_processing), "");
				startActivity(new Intent(YGB_HomePage.this,OrderProcessingActivity.class));
			}else if("bfjyfx".equals(simpleName)){
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.bfjyfx), "");
				startActivity(new Intent(YGB_HomePage.this,OperationAnalysisActivity.class));
			}
			else if("pjjxmx".equals(simpleName)){
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.bill_interest_interest), "");
				startActivity(new Intent(YGB_HomePage.this,BillInterestInterestActivity.class));
			}else if ("jstp".equals(simpleName)) {
				// 决赛投票

				Toast.makeText(YGB_HomePage.this, "您没有工作圈使用权限", Toast.LENGTH_LONG).show();

			}else if( "chhqd".equals(simpleName )){//签到
				// The scanner opens with the meeting value, which may be "", and the home screen
				// is recorded as the scan origin.
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.chhqd), "");
				Intent intent1 = new Intent(YGB_HomePage.this,
						CapturesActivity.class);
					intent1.putExtra("meeting", meeting);
				startActivity(intent1);
				exitApplication.setScanning("首页");
			}
			// Runs after the chain above for every key, so it adds behavior only for the four keys
			// it checks.
			CJgly(simpleName);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

	/**
	 * Keeps the indicator dots in step with the pager. It resets every dot to empty and then fills
	 * the one at the selected index.
	 */
	private final class HomePageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Records the page in the static field before redrawing the dots.
			viewPageIndex = position;
			int childCount = _appIndic.getChildCount();
			// Dot i stands for page i, which holds because addMyApp appends dots in page order.
			for (int i = 0; i < childCount; i++) {
				View view = _appIndic.getChildAt(i);
				view.setBackground(getResources().getDrawable(
						R.drawable.home_circle_empty));
				if (position == i) {
					view.setBackground(getResources().getDrawable(
							R.drawable.home_circle_solid));
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	/**
	 * APP_TYPE 0 exits on the first press. Other types need a second press within 2000 ms. For
	 * example, a press at 10000 ms shows the toast, and a press at 11500 ms then exits because the
	 * gap of 1500 is at most 2000.
	 */
	@Override
	public void onBackPressed() {
		if (ConstantData.APP_TYPE == 0) {
			this.finish();
			ExitApplication.getInstance(this).exit();
		}
		// 点击1-2秒后，再点击退出
		else {
			// With exitTime still 0, the first press always exceeds the window and shows the
			// toast.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.then_click_one_exit_procedure),
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				this.finish();
				ExitApplication.getInstance(this).exit();
			}
		}
	}



	/**
	 * Shows a full-screen popup built from customer_dow_home with the given message and only the
	 * confirm button. Confirm dismisses it.
	 */
	private void showPopupWindows(String msg) {
		// 获取自定义布局文件的视图

		View view = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.customer_dow_home, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll);
		TextView title = (TextView) view.findViewById(R.id.title_pop);
		title.setText("提示");
		TextView did_edittext = (TextView) view
				.findViewById(R.id.did_edittext);
		did_edittext.setText(msg);

		Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
		Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);

		// The cancel button is hidden, though its listener below still dismisses the popup.
		cancel_btn.setVisibility(View.GONE);
		// 获取屏幕高、宽
		WindowManager windowMangaManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Popup width and height are taken from the default display, so the popup covers the whole
		// screen.
		int width1 = windowMangaManager.getDefaultDisplay().getWidth();
		Log.v("tag", "手机屏幕宽度" + width1);
		int height1 = windowMangaManager.getDefaultDisplay().getHeight();
		Log.v("tag", "手机屏幕高度" + height1);
		popupWindows = new PopupWindow(view, width1, height1);
		popupWindows.setFocusable(true);
		popupWindows.setOutsideTouchable(false);
		// 点击外部popwindow消失
		popupWindows.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// 获得屏幕宽度
		int dm = windowManager.getDefaultDisplay().getWidth();
		// 计算PopupWindow居于屏幕中间的x值
		int xOffInPixels = (dm / 2) - (popupWindows.getWidth() / 2);
		// Anchored at the bottom of the decor view with zero offsets. Because the popup is
		// screen-sized, it fills the screen.
		popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

		confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindows.dismiss();
			}
		});
		cancel_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindows.dismiss();
			}
		});
	}
}
