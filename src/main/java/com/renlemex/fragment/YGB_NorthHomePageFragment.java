/*
 * Builds a staff home screen with three parts: a header showing the user name and two count
 * badges, a rotating banner with a big pop-up image shown once, and a paged drag-and-drop grid of
 * app tiles split into up to three tab pages. onCreateView runs findViews, setViews and lazyLoad
 * in that order. setViews shows an unfiltered grid at once and starts two threads whose requests
 * later refine it. MyThread feeds the banner through the handler. MyPosts sets static icon flags
 * and tab permissions, then MyPostDJson posts OBTAIN_APP so initGridView rebuilds the grid, with
 * GetHomesBean and initDataBase filtering and ordering the tiles. A tile tap plays a scale
 * animation, and ScaleAnimationListener then opens the screen matching the tile's simpleName.
 */
package com.renlemex.fragment;

import com.renrirex.commerceonline.agencyrate.activity.AgencyRateListActivity;
import com.renrirex.commerceonline.audit.activity.AuditReportXQActivity;
import com.renrirex.commerceonline.businessfete.activity.BusinessFeteListActivity;
import com.renrirex.commerceonline.mandatoryeffect.activity.MandatoryEffectActivity;
import com.renrirex.commerceonline.navigation.homepage.weight.YGB_BusinessToolsAct;
import com.renrirex.commerceonline.nonmainbusiness.activity.BusinessListActivity;
import com.renrirex.commerceonline.nopaperfetch.activity.NopaperFetchListActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionNewActivity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.QualityObjection.webview.WebViewActici;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.activity.TravelApplicationListAct;
import com.renrirex.commerceonline.address.contacts.act.ContactsAct;
import com.renrirex.commerceonline.advletter.activity.AdvletterActivity;
import com.renrirex.commerceonline.airticketorder.activity.AirticketOrderActivity;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.businessremind.act.BusinessRemindCountAct;
import com.renrirex.commerceonline.businessremind.dataMgr.BusinessRemindDataMgr;
import com.renrirex.commerceonline.cachet.activity.UseCachetActivity;
import com.renrirex.commerceonline.carbooking.activity.CarBookingNewActivity;
import com.renrirex.commerceonline.changeconnect.activity.ChangeConnectActivity;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.com.PushStateInfo;
import com.renrirex.commerceonline.com.SharedPreferencesHelper;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.contract.act.ContractForceEffectiveListActivity;
import com.renrirex.commerceonline.core.AnnexTextActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.delivergoods.DelivergoodsAct;
import com.renrirex.commerceonline.dsp.activity.RegionalCompanyDemandListActivity;
import com.renrirex.commerceonline.event.activity.EventSystemActivity;
import com.renrirex.commerceonline.fwyz.activity.CapturesActivity;
import com.renrirex.commerceonline.fwyz.activity.IndexAuthenticityAct;
import com.renrirex.commerceonline.htmlpage.business.AnnualplanAct;
import com.renrirex.commerceonline.htmlpage.business.BillingNotMentionAct;
import com.renrirex.commerceonline.htmlpage.business.ContractAlterAct;
import com.renrirex.commerceonline.htmlpage.business.CustomerSaleVolumeAct;
import com.renrirex.commerceonline.htmlpage.business.ExtendedCreditAct;
import com.renrirex.commerceonline.htmlpage.business.FreeInquiryAct;
import com.renrirex.commerceonline.htmlpage.business.MarketStaffOrderActicvity;
import com.renrirex.commerceonline.htmlpage.business.PaperlessDeliveryAct;
import com.renrirex.commerceonline.htmlpage.business.PaymentInformationAct;
import com.renrirex.commerceonline.htmlpage.business.QualityobjectionConfirmAct;
import com.renrirex.commerceonline.htmlpage.business.ResourceReleaseAct;
import com.renrirex.commerceonline.htmlpage.business.RiskInventoryAct;
import com.renrirex.commerceonline.htmlpage.business.SpotStockAct;
import com.renrirex.commerceonline.information.activity.InformationManagerActivity;
import com.renrirex.commerceonline.joborder.activity.JoborderActivity;
import com.renrirex.commerceonline.jyzxfind.activity.JYZXActivity;
import com.renrirex.commerceonline.navigation.LackOfCompetence.LackOfCompetenceActivity;
import com.renrirex.commerceonline.navigation.homepage.act.HomeSActivity;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.ShouYeLunBoDataMgr;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.YGB_HomeDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.DiaoCWJ;
import com.renrirex.commerceonline.navigation.homepage.entity.HuoDongList;
import com.renrirex.commerceonline.navigation.homepage.entity.listAll;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.navigation.recommend.activity.RecommendCourteousWebActivity;
import com.renrirex.commerceonline.navigation.switchacttvity.activity.SwitchsActivity;
import com.renrirex.commerceonline.navigation.webactivity.BillInterestInterestActivity;
import com.renrirex.commerceonline.navigation.webactivity.CKCXActivity;
import com.renrirex.commerceonline.navigation.webactivity.JFSCActivity;
import com.renrirex.commerceonline.navigation.webactivity.OperationAnalysisActivity;
import com.renrirex.commerceonline.navigation.webactivity.OrderProcessingActivity;
import com.renrirex.commerceonline.navigation.webactivity.PHCXActivity;
import com.renrirex.commerceonline.navigation.webactivity.WJDCactivity;
import com.renrirex.commerceonline.navigation.webactivity.ZJDJKHActivity;
import com.renrirex.commerceonline.navigation.ygbact.CgqgActivity;
import com.renrirex.commerceonline.navigation.ygbact.HolidayManagementActivity;
import com.renrirex.commerceonline.navigation.ygbact.NFjygkActivity;
import com.renrirex.commerceonline.navigation.ygbact.ObjectionClaimActivity;
import com.renrirex.commerceonline.navigation.ygbact.ScientificSelectionActivity;
import com.renrirex.commerceonline.navigation.ygbact.UserooperationActivity;
import com.renrirex.commerceonline.news.activity.NewsListActivity;
import com.renrirex.commerceonline.paymentapply.activity.PaymentApplyActivity;
import com.renrirex.commerceonline.paymentcollection.activity.PaymentCollectionListActivity;
import com.renrirex.commerceonline.performance_staff.act.CompanyPerformanceAct;
import com.renrirex.commerceonline.performance_staff.act.StaffPerformanceAct;
import com.renrirex.commerceonline.policyapproval.PolicyapprovalAct;
import com.renrirex.commerceonline.price.activity.PriceListActs;
import com.renrirex.commerceonline.productionplan.activity.ProductionPlanActivity;
import com.renrirex.commerceonline.query.CommonQueryAct;
import com.renrirex.commerceonline.query.InvoiceAct;
import com.renrirex.commerceonline.query.QueryReturnedMoney;
import com.renrirex.commerceonline.release.activity.FindDepositReleaseActivity;
import com.renrirex.commerceonline.requestgoods.act.RequestGoodsListActivity;
import com.renrirex.commerceonline.sign.SignAct;
import com.renrirex.commerceonline.sign.SignInformationActivity;
import com.renrirex.commerceonline.threebestport.activity.FindDemandActivity;
import com.renrirex.commerceonline.vacation.activity.VacationManagementActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.webview.CommonPlatformWebViewAct;
import com.renrirex.commerceonline.weekplan.activity.WeekPlanActivity;
import com.renrirex.commerceonline.widget.ViewFlow;
import com.renrirex.commerceonline.widget.ViewPagerCircle;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.renrirex.commerceonline.xtsz.activity.SystemSetActivity;
import com.renrirex.commerceonline.yhyb.activity.CompetitionAct;
import com.renrirex.commerceonline.yhyb.activity.CooprojectServiceAct;
import com.renrirex.commerceonline.yhyb.activity.InterviewPServiceAct;
import com.renrirex.commerceonline.yhyb.activity.MyYhybAct;
import com.renrirex.commerceonline.yhyb.activity.UserDynamicServiceAct;
import com.renrirex.commerceonline.yhyb.activity.YhybSearchAct;
import com.renrirex.commerceonline.yhyb.widget.BadgeView;
import com.renrirex.commerceonline.zkck.activity.ZkckMainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlemex.pageddragdropgrid.ExamplePagedDragDropGridAdapter;
import com.renlemex.pageddragdropgrid.NorthAppBean;
import com.renlemex.pageddragdropgrid.OnPageChangedListener;
import com.renlemex.pageddragdropgrid.PagedDragDropGrid;
import com.renlemex.pageddragdropgrid.SaveArrayListUtil;
import com.velnevik.renlemex.base.BaoBaseFragment;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.net.listen.Ilisten.IListener;
import com.velnevik.renlemex.utils.net.listen.Ilisten.ListenerManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the header controls and as an IListener, so ListenerManager
 * can ask it to reload. Most mutable state lives in instance fields shared by the network
 * callbacks, the handler and the grid builders.
 */
public class YGB_NorthHomePageFragment extends BaoBaseFragment implements
		View.OnClickListener, IListener {
	/**
	 * Host activity captured in onCreate. It is the Context for preferences, database logging,
	 * intents and Utils lookups, so any method reading it must run after onCreate.
	 */
	public FragmentActivity activity;
	/**
	 * Broadcast action sent when the jstp tile is tapped; the broadcast carries liaotianID.
	 */
	private final String ACTION_NAME = "send_guangbo";
	private ImageView _userHead, switch_imageview;
	private TextView _userName;
	private ImageView _contact, _attention, _setSystem;
	private PopupWindow popupWindows;
	/**
	 * The icon flags below are static, so they outlive a single fragment instance. Responses from
	 * MyPosts and MyPostDJson overwrite them, and GetHomesBean reads them on the next filtered
	 * grid build, where "1" means show unless noted.
	 */
	public static String diaochawj = "1"; // 是否显示调查问卷
	public static String tuijian = "1"; // 是否显示推荐有礼图标
	/**
	 * Set by the banner handler: 1 when listAlls holds an activity titled 决赛投票, and 0 when a
	 * non-empty list has none. GetHomesBean shows the jstp tile only for 1.
	 */
	public static int jstp = 1;
	public static String shequ = "1"; // 是否显示慧创社区图标
	private String username;
	public static String meeting = "1"; // 会议签到的图标
	public static String checkQuality = "1"; // 质量异议协同平台的图标
	public static String HolidayManagement = "1"; // 休假管理的图标
	public static String CarBooking = "1"; // 用车管理的图标
	/**
	 * Holds the status string from CgqgThread. GetHomesBean shows the cgqg tile only when the
	 * value equals "200", so the starting "1" keeps the tile hidden until a matching response
	 * arrives.
	 */
	public static String Cgqg = "1"; // cgqg 图标的权限状态
	/**
	 * Replaced with a new instance by every MyPostDJson call and filled from its response. The
	 * dcwj tile reads its url when tapped and is skipped while this field is null.
	 */
	private DiaoCWJ diaoCWJ;
	/**
	 * Whole parsed response of MyThread; only its first element is read.
	 */
	private List<HuoDongList> huoDongListA = new ArrayList<HuoDongList>(); // 活动
	/**
	 * Current activity list behind the banner, the big pop-up image, that image's click target and
	 * the jstp lookup. MyThread reassigns it from the response.
	 */
	private List<listAll> listAlls = new ArrayList<listAll>(); // 活动
	/**
	 * Text after the first '=' in the activity URL of the 决赛投票 entry; it is sent with the jstp
	 * broadcast.
	 */
	private String liaotianID;
	/**
	 * Semi-transparent overlay shown together with the rl container while a big activity image is
	 * displayed. rl_image opens that activity, and rl_images closes both views.
	 */
	private RelativeLayout out;
	private ImageView rl_image;
	private ImageView rl_images;
	private LinearLayout LinearLayout;
	/**
	 * type value from the MyPosts response. "2" hides the approval badge after the second request,
	 * and "3" makes MyPosts also read myReferee.
	 */
	private String type;
	private ViewPagerCircle mViewPager;
	private ExitApplication exitApplication;
	private DataBaseFactory db;
	protected DBHelper dbHelper;
	/**
	 * Badge text for the business reminder count (textview_1) and the pending approval count
	 * (textview_2), filled from the handler.
	 */
	private TextView textview_1;
	private TextView textview_2;
	private TextView textview_3;
	private List<View> apps;

	private LinearLayout _businessSP, _businessTS, _businessTX;
	/**
	 * Message codes for the handler. The NO/OK pairs hide or fill the two badges, MSG_HIDE_BADGE
	 * hides the approval badge, the LUNBO codes load the banner, and OBTAIN_APP rebuilds the
	 * filtered grid.
	 */
	private static final int OBTAIN_UNTREAT_YWSPNUMBER_NO = 0;
	private static final int OBTAIN_UNTREAT_YWSPNUMBER_OK = 1;
	private static final int OBTAIN_UNTREAT_YWTXCOUNT_NO = 2;
	private static final int OBTAIN_UNTREAT_YWTXCOUNT_OK = 3;
	private static final int MSG_HIDE_BADGE = 55;
	private static final int OBTAIN_UNTREAT_LUNBO_OK = 4;
	private static final int OBTAIN_UNTREAT_HUODONG_OK = 5;
	private static final int OBTAIN_UNTREAT_LUNBO_OKS = 11;
	/**
	 * Request code passed to startActivityForResult for the profile and organization-switch
	 * screens; onActivityResult reacts only to this code.
	 */
	private static final int RESULT_CODE = 9; 	//个人信息更新
	private static final int OBTAIN_APP = 6;
	private SharedPreferencesHelper sharedPreferencesHelper;
	/**
	 * Banner view; getShowData sets its selection and onConfigurationChanged forwards
	 * configuration changes to it.
	 */
	private ViewFlow _viewFlow;
	private YGB_HomeDataMgr dataMgr;
	private ScrollView mSgridView;
	/**
	 * Grid recreated by every initGridView call. The tab listeners read this field when tapped, so
	 * they act on the latest grid.
	 */
	private PagedDragDropGrid statcGridview;
	/**
	 * Tile lists per tab page, keyed "Activity", "General" and "Utility". The same keys name the
	 * saved tile orders in SaveArrayListUtil.
	 */
	private Map<String, List<NorthAppBean>> items = new HashMap<String, List<NorthAppBean>>();
	private List<NorthAppBean> appBeanItems = new ArrayList<NorthAppBean>();
	
	private TextView activity_tv,general_tv,utility_tv;
	private boolean isChoose;
	/**
	 * Root view inflated in onCreateView; findViews looks up every widget from it.
	 */
	public View inflate;

	/**
	 * Handler built with the looper of the thread that constructs the fragment. Network callbacks
	 * post their results here, so the view updates run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int num;
			switch (msg.what) {
			case OBTAIN_UNTREAT_YWSPNUMBER_NO:
			case MSG_HIDE_BADGE:
				textview_2.setVisibility(View.INVISIBLE);
				break;
			case OBTAIN_UNTREAT_YWSPNUMBER_OK:
				// The count arrives as a string and is parsed here. A value above 99 shows "99"
				// (150 shows "99"), 1 to 99 shows the number, and zero or a negative count hides
				// the badge. A non-numeric string throws NumberFormatException.
				num = Integer.parseInt(msg.obj.toString());
				if (num > 0) {
					if (num > 99) {
						textview_2.setText("99");
					} else {
						textview_2.setText("" + num);
					}
					textview_2.setVisibility(View.VISIBLE);
				} else {
					textview_2.setVisibility(View.INVISIBLE);
				}
				break;
			case OBTAIN_UNTREAT_YWTXCOUNT_NO:
				textview_1.setVisibility(View.INVISIBLE);
				break;
			// Reminder badge counterpart of the approval cases: textview_1 gets the same capping
			// at "99" and is hidden at zero.
			case OBTAIN_UNTREAT_YWTXCOUNT_OK:
				num = Integer.parseInt(msg.obj.toString());
				if (num > 0) {
					if (num > 99) {
						textview_1.setText("99");
					} else {
						textview_1.setText("" + num);
					}
					textview_1.setVisibility(View.VISIBLE);
				} else {
					textview_1.setVisibility(View.INVISIBLE);
				}
				break;
			case OBTAIN_UNTREAT_LUNBO_OK:
				// The banner is replaced only when at least one activity arrived; MyThread posts
				// this message only for a non-empty list.
				if (listAlls.size() >= 1) {
					mViewPager.setPagers(listAlls);
				}
				// 查找决赛投票活动，取出其链接中的聊天 ID
				for (int k = 0; k < listAlls.size(); k++) {
					// jstp is reset to 0 for each entry passed before a match and set to 1 on the
					// match. Titles [A, 决赛投票] end with jstp 1, titles [A, B] end with 0, and an
					// empty list leaves jstp as it was.
					if (listAlls.get(k).getTitleName().equals("决赛投票")) {
						jstp = 1;
						// With no '=' in the URL, indexOf returns -1, so the substring starts at 0
						// and liaotianID becomes the whole URL. For x?id=7 it becomes 7.
						int index = listAlls.get(k).getActivityUrl().indexOf("=");
						liaotianID = listAlls.get(k).getActivityUrl().substring(index + 1,
								listAlls.get(k).getActivityUrl().length());
						break;
					}
					jstp = 0;
				}
				// The application object keeps jstp and the list so other screens can read them.
				exitApplication.setJstp(jstp);
				exitApplication.setListAlls(listAlls);
				// 每个活动的大图弹窗对每个用户只显示一次
				for (int i = 0; i < listAlls.size(); i++) {
					// Only the first entry with a non-empty big image is examined, because the
					// loop breaks on it whether or not the image is shown. Each entry before it
					// hides the overlay.
					if (!"".equals(listAlls.get(i).getImageDaUrl()) && listAlls.get(i).getImageDaUrl() != null) {
						// The key joins the activity date-time, the system type and the user id.
						// Storing the key as its own value marks the image as shown for that user,
						// so the pop-up appears at most once per activity per user in these
						// preferences.
						String key = listAlls.get(i).getDateTime() + ConstantData.getSystemType()
								+ Utils.getUserId(activity);
						if ("".equals(sharedPreferencesHelper.getString(key, ""))) {
							LinearLayout.setVisibility(View.VISIBLE);
							out.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(listAlls.get(i).getImageDaUrl(), rl_image);
							// The key is stored as soon as the image is displayed, not when it is
							// tapped or closed.
							sharedPreferencesHelper.putString(key, key);
						}
						break;
					}
					// Reached for entries without a big image. If no entry has one, the overlay
					// ends hidden; if the image entry was already shown, the overlay stays as
					// earlier iterations or the layout left it.
					LinearLayout.setVisibility(View.GONE);
					out.setVisibility(View.GONE);
				}
				break;
			case OBTAIN_APP:
				// pageCountSize is reset so initDataBase measures the page sizes of this rebuild
				// rather than the largest size seen before. The grid is then rebuilt with
				// permission filtering and the saved ordering.
				pageCountSize = 0;
				initGridView(true);
				break;
			case OBTAIN_UNTREAT_LUNBO_OKS:
				// Unlike OBTAIN_UNTREAT_LUNBO_OK, this sets the banner without a size check and
				// skips the jstp and pop-up handling.
				mViewPager.setPagers(listAlls);
				exitApplication.setListAlls(listAlls);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity is captured before any other callback, so dbHelper and dataMgr, both obtained
		// from singletons that take a Context, are ready when onCreateView runs.
		activity = getActivity();
		dbHelper = DataBaseFactory.getInstance(activity);
		dataMgr = YGB_HomeDataMgr.getInstance(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// findViews, setViews and lazyLoad run in this order because each depends on fields the
		// previous one fills, such as exitApplication, the tabs and the grid container.
		inflate = inflater.inflate(R.layout.gtx_acitivity_north_homepager, null);
		findViews();
		setViews();
		lazyLoad();
		// Registration lets ListenerManager call notifyAllActivity, which reruns lazyLoad on a
		// "reflushUser" action.
		ListenerManager.getInstance().registerListtener(this);
		return inflate;
	}

	protected void findViews() {
		textview_1 = (TextView) inflate.findViewById(R.id.textview_1);
		textview_2 = (TextView) inflate.findViewById(R.id.textview_2);
		textview_3 = (TextView) inflate.findViewById(R.id.textview_3);
		out = (RelativeLayout) inflate.findViewById(R.id.out);
		// Alpha 80 on the 0-255 range leaves the overlay background about 31 percent opaque.
		out.getBackground().setAlpha(80);// 0-255
		// exitApplication must be set here, before lazyLoad and the handler use it.
		exitApplication = (ExitApplication) activity.getApplication();
		LinearLayout = (LinearLayout) inflate.findViewById(R.id.rl);
		_userHead = (ImageView) inflate.findViewById(R.id.iv_user_header);
		rl_image = (ImageView) inflate.findViewById(R.id.rl_image);
		rl_images = (ImageView) inflate.findViewById(R.id.rl_images);
		_contact = (ImageView) inflate.findViewById(R.id.iv_contact);
		_attention = (ImageView) inflate.findViewById(R.id.iv_attention);
		_setSystem = (ImageView) inflate.findViewById(R.id.iv_setsystem);
		_businessTX = (LinearLayout) inflate.findViewById(R.id.iv_home_ywtx_layout);
		_businessTS = (LinearLayout) inflate.findViewById(R.id.iv_home_ywts_layout);
		_businessSP = (LinearLayout) inflate.findViewById(R.id.iv_home_ywsp_layout);
		_userName = (TextView) inflate.findViewById(R.id.tv_user_name);
		_viewFlow = (ViewFlow) inflate.findViewById(R.id.viewflow);
		mViewPager = (ViewPagerCircle) inflate.findViewById(R.id.home_viewpager);
		switch_imageview = (ImageView) inflate.findViewById(R.id.switch_imageview);
		// The organization switch icon is shown for two fixed user ids. The same ids also get
		// special name handling in setViews and onActivityResult.
		if ("888888".equals(Utils.getUserId(ExitApplication.context))
				|| "999999".equals(Utils.getUserId(ExitApplication.context))) {
			switch_imageview.setVisibility(View.VISIBLE);
		}
		username = Utils.getUserName(activity);
		exitApplication.setUsername(username);
		sharedPreferencesHelper = SharedPreferencesHelper.getInstance(activity.getApplicationContext());
		mSgridView = (ScrollView)inflate.findViewById(R.id.grid_view_pager_Layout);
		// The tabs are created before updateTableStates(0), which touches them. At this point all
		// three page flags still hold their default true, so the first tab is highlighted.
		initTablayout();
		updateTableStates(0);
	}
	
	private void initTablayout() {
		// The three tab labels are built in code and added to center_tableLayout. Their click
		// listeners turn a tab into a page index of the current grid.
		LinearLayout layout = (LinearLayout) inflate.findViewById(R.id.center_tableLayout);
		activity_tv = new TextView(getActivity());
		activity_tv.setText("业务活动");
		activity_tv.setGravity(Gravity.CENTER);
		activity_tv.setTextSize(14);
		activity_tv.setTextColor(getResources().getColor(R.color.item_ico_table_tvcolor));
		activity_tv.setBackgroundResource(R.drawable.table_btn_bg);
		
		general_tv = new TextView(getActivity());
		general_tv.setText("综合管理");
		general_tv.setGravity(Gravity.CENTER);
		general_tv.setTextSize(14);
		general_tv.setTextColor(getResources().getColor(R.color.item_ico_table_tvcolor));
		general_tv.setBackgroundResource(R.drawable.table_btn_bg);
		
		utility_tv = new TextView(getActivity());
		utility_tv.setText("辅助工具");
		utility_tv.setGravity(Gravity.CENTER);
		utility_tv.setTextSize(14);
		utility_tv.setTextColor(getResources().getColor(R.color.item_ico_table_tvcolor));
		utility_tv.setBackgroundResource(R.drawable.table_btn_bg);
		
		// One LayoutParams instance is shared by all three tabs. Width is a third of the screen
		// width minus 70 px and height is 35 dp, so a 1080 px wide screen gives 290 px tabs, each
		// with a 5 dp left margin.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.getWidthPixel(getActivity()) / 3 - 70, dp2px(35));
		layoutParams.leftMargin =  dp2px(5);
		activity_tv.setLayoutParams(layoutParams);
		general_tv.setLayoutParams(layoutParams);
		utility_tv.setLayoutParams(layoutParams);
		layout.addView(activity_tv);
		layout.addView(general_tv);
		layout.addView(utility_tv);
		
		activity_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity tab is visible only while its page exists, and that page comes
				// first, so it is page 0.
				statcGridview.scrollToPage(0);
			}
		});
		
		general_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page indexes shift when earlier pages are missing: the general page is page 1
				// only when the activity page exists, and page 0 otherwise.
				if (ywhdType) {
					statcGridview.scrollToPage(1);
				}else{
					statcGridview.scrollToPage(0);
				}
			}
		});
		
		utility_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The utility page index equals the number of earlier pages present. Both present
				// gives 2, none gives 0, and one of them gives 1.
				if (ywhdType && zhglType) {
					statcGridview.scrollToPage(2);
				} else if (!ywhdType && !zhglType) {
					statcGridview.scrollToPage(0);
				} else {
					statcGridview.scrollToPage(1);
				}
			}
		});
	}
	
	/**
	 * Maps a grid page number back to the tab to highlight, mirroring the click mapping. Page 0 is
	 * the first enabled page among activity, general and utility. Page 1 is general only when both
	 * activity and general exist, and utility otherwise. Page 2 can only be utility. The selected
	 * tab gets the selected state and white text; the others get #535353.
	 */
	private void updateTableStates(int postion) {
		switch (postion) {
			case 0:
				// If all three page flags are false, no branch matches and the highlight is left
				// unchanged.
				if (ywhdType) {
					activity_tv.setSelected(true);
					general_tv.setSelected(false);
					utility_tv.setSelected(false);
					activity_tv.setTextColor(Color.WHITE);
					general_tv.setTextColor(Color.parseColor("#535353"));
					utility_tv.setTextColor(Color.parseColor("#535353"));
				} else if (zhglType){
					activity_tv.setSelected(false);
					general_tv.setSelected(true);
					utility_tv.setSelected(false);
					activity_tv.setTextColor(Color.parseColor("#535353"));
					general_tv.setTextColor(Color.WHITE);
					utility_tv.setTextColor(Color.parseColor("#535353"));
				} else if (fzgjType) {
					activity_tv.setSelected(false);
					general_tv.setSelected(false);
					utility_tv.setSelected(true);
					activity_tv.setTextColor(Color.parseColor("#535353"));
					general_tv.setTextColor(Color.parseColor("#535353"));
					utility_tv.setTextColor(Color.WHITE);
				}
				break;
			case 1:
				if (ywhdType && zhglType) {
					activity_tv.setSelected(false);
					general_tv.setSelected(true);
					utility_tv.setSelected(false);
					activity_tv.setTextColor(Color.parseColor("#535353"));
					general_tv.setTextColor(Color.WHITE);
					utility_tv.setTextColor(Color.parseColor("#535353"));
				} else {
					activity_tv.setSelected(false);
					general_tv.setSelected(false);
					utility_tv.setSelected(true);
					activity_tv.setTextColor(Color.parseColor("#535353"));
					general_tv.setTextColor(Color.parseColor("#535353"));
					utility_tv.setTextColor(Color.WHITE);
				}
				break;
			case 2:
				activity_tv.setSelected(false);
				general_tv.setSelected(false);
				utility_tv.setSelected(true);
				activity_tv.setTextColor(Color.parseColor("#535353"));
				general_tv.setTextColor(Color.parseColor("#535353"));
				utility_tv.setTextColor(Color.WHITE);
				break;
		}
	}
	
	/**
	 * Header widgets route to this fragment's onClick. For the two fixed user ids, the name comes
	 * from Utils.getCHAOJI() without its first six characters when that value is longer than six,
	 * so a nine-character value shows its last three.
	 */
	protected void setViews() {
		_userHead.setOnClickListener(this);
		_userName.setOnClickListener(this);
		_contact.setOnClickListener(this);
		_attention.setOnClickListener(this);
		_setSystem.setOnClickListener(this);
		_businessTX.setOnClickListener(this);
		_businessTS.setOnClickListener(this);
		_businessSP.setOnClickListener(this);
		
		if ("888888".equals(Utils.getUserId(activity))
				|| "999999".equals(Utils.getUserId(activity))) {
			if (Utils.getCHAOJI() != null && Utils.getCHAOJI().length() > 6) {
				_userName.setText(Utils.getCHAOJI().substring(6,
						Utils.getCHAOJI().length()));
			} else {
				_userName.setText(Utils.getUserName(activity));
			}
		} else {
			_userName.setText(Utils.getUserName(activity));
		}
		
		switch_imageview.setOnClickListener(this);
		rl_image.setOnClickListener(this);
		rl_images.setOnClickListener(this);
		// The two threads start the activity and permission requests. initGridView(false) builds
		// an unfiltered grid at once so tiles are on screen before the responses arrive; the
		// OBTAIN_APP message later rebuilds it filtered.
		new xiancheng().start();// 活动接口
		new xianchengs().start();// 模块权限接口
		initGridView(false);
	}

	/**
	 * 重建首页应用网格，type 为 true 时按权限过滤并按保存的顺序排列
	 */
	private void initGridView(boolean type) {
		// Clears the previous pages and grid first. A ScrollView accepts a single child, so the
		// old grid must be removed before the new one is added.
		items.clear();
		if (mSgridView.getChildCount() != 0) {
			mSgridView.removeAllViews();
		}
		// A page is included only while its flag from initBtnView is true. GetHomesBean runs first
		// as the argument, so it sets the isShow flags and can invalidate the saved order before
		// initDataBase filters and orders the list.
		if (ywhdType)
			items.put("Activity", initDataBase(type, "Activity", GetHomesBean(type, YGB_HomeDataMgr.getInstance(activity).getActivityMenu())));
		if (zhglType)
			items.put("General", initDataBase(type, "General", GetHomesBean(type, YGB_HomeDataMgr.getInstance(activity).getGeneralManaMenu())));
		if (fzgjType)
			items.put("Utility", initDataBase(type, "Utility", GetHomesBean(type, YGB_HomeDataMgr.getInstance(activity).getUtilityManaMenu())));
		// Must follow the initDataBase calls, which grow pageCountSize to the largest incoming
		// list size.
		InitPageItemSize();
		// A fresh grid and adapter are created for each rebuild. The tab listeners and onClick
		// read statcGridview, so they target this new grid.
		statcGridview = new PagedDragDropGrid(getActivity());
		statcGridview.setBackgroundColor(Color.WHITE);
		mSgridView.addView(statcGridview);
		ExamplePagedDragDropGridAdapter adapter = new ExamplePagedDragDropGridAdapter(getActivity(), statcGridview, items);
		statcGridview.setAdapter(adapter);
		statcGridview.setClickListener(new View.OnClickListener() {
			// 当点击grid的item时要触发的动作
			@Override
			public void onClick(View view) {
				// The tile's tag is its NorthAppBean. Navigation waits until the scale animation
				// ends, where ScaleAnimationListener handles it using the tile's simpleName.
				ScaleAnimation anim = (ScaleAnimation) AnimationUtils.loadAnimation(activity, R.anim.home_gridview_item_scale);
				String tag = view.getTag().toString();
				NorthAppBean app = (NorthAppBean) view.getTag();
				anim.setAnimationListener(new ScaleAnimationListener(app.getSimpleName()));
				view.startAnimation(anim);
			}
		});
		// This light gray replaces the white background set above.
		statcGridview.setBackgroundColor(Color.LTGRAY);
		statcGridview.setOnPageChangedListener(new OnPageChangedListener() {

			@Override
			public void onPageChanged(PagedDragDropGrid sender, int newPageNumber) {
				// Swiping between pages keeps the tab highlight in step through updateTableStates.
				updateTableStates(newPageNumber);
			}
		});
	}
	
	private int pageCountSize = 0;
	/**
	 * Returns the list for one page: unchanged when type is false, otherwise without hidden tiles
	 * and in the saved order. pageCountSize grows to the largest list size seen before filtering.
	 */
	private List<NorthAppBean> initDataBase(boolean type, String key, List<NorthAppBean> list) {
		if (pageCountSize < list.size()) {
			pageCountSize = list.size();
		}
		if (type) {
			ArrayList<String> oderSun = new ArrayList<String>();
			List<NorthAppBean> listBean = new ArrayList<NorthAppBean>();
			for (int i = 0; i < list.size(); i++) {
				// Removing at i and stepping i back re-checks the element that shifted into slot
				// i, so adjacent hidden tiles are all removed.
				if ("false".equals(list.get(i).getIsShow())) {
					list.remove(i);
					i--;
				}
			}

			// If no valid saved order exists for the key (the first time, or after GetHomesBean
			// invalidated it), the old order is deleted, the key is marked valid, and the current
			// positions of the visible tiles become the saved order. Otherwise the saved order is
			// loaded.
			if (!SaveArrayListUtil.getItemStates(getActivity(), key)) {
				SaveArrayListUtil.deleteArrayList(getActivity(), key);
				SaveArrayListUtil.saveItemStates(getActivity(), key, true);
				for (int i = 0; i < list.size(); i++) {
					oderSun.add(i, "" + list.get(i).getPosition());
				}
				SaveArrayListUtil.saveArrayList(getActivity(), key, oderSun);
			} else {
				oderSun = SaveArrayListUtil.getSearchArrayList(getActivity(), key);
			}

			// Tiles are collected in saved order by matching position; a tile whose position is
			// missing from the saved order is left out. Saved ["3","1"] with tiles at positions 1,
			// 2 and 3 yields tiles 3 and 1. A non-numeric saved entry throws
			// NumberFormatException.
			for (int i = 0; i < oderSun.size(); i++) {
				Log.e(key, oderSun.get(i));
				for (int j = 0; j < list.size(); j++) {
					if (Integer.parseInt(oderSun.get(i)) == list.get(j).getPosition()) {
						listBean.add(list.get(j));
					}
				}
			}
			list = listBean;
		}
		return list;
	}

	private void InitPageItemSize() {
		// Stores the page size as pageCountSize divided by 4, rounded up: 8 gives 2, 9 gives 3,
		// and 0 gives 0.
		if(pageCountSize % 4 == 0) {
			CacheUtil.getInstance().setNorthHomePageSize(pageCountSize / 4);
		}else{
			CacheUtil.getInstance().setNorthHomePageSize(pageCountSize / 4 + 1);
		}
	}

	@Override
	public void notifyAllActivity(String action) {
		// Only the "reflushUser" action reloads, and only while the fragment is attached to an
		// activity, since lazyLoad uses it.
		if (getActivity() != null && "reflushUser".equals(action)) {
			lazyLoad();
		}
	}

	public static void setViewPagerScroll(boolean scroll) {
	}

	// 判断是否显示 cgqg 图标
	public void CgqgThread() {
		// Asks the server whether the user may see the cgqg tile, passing the login token, the
		// user id and a fixed tokenFrom in the query string.
		String access_token = Utils.getLoginToken();
		String staffId = Utils.getUserId(ExitApplication.context);
		String tokenFrom = "YGB";

		String url = "http://www.portal.example/portal/partRecord/checkAuthority?access_token="
				+ access_token + "&staffId=" + staffId + "&tokenFrom="
				+ tokenFrom;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		client.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The body is URL-decoded as UTF-8 before parsing. A present status overwrites the
				// static Cgqg, and a decode or JSON error leaves it unchanged. No message is
				// posted, so a new value shows only on a grid rebuild that runs after this
				// response.
				String s = new String(responseBody);
				try {
					String Json = URLDecoder.decode(s, "UTF-8");
					JSONObject JSONObjects = new JSONObject(Json);
					if (JSONObjects.has("status")) {
						Cgqg = JSONObjects.getString("status");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// onFailure is abstract in the android-async-http that the build uses, so there is no
				// super call; the failure is printed as in the other handlers of this class.
				error.printStackTrace();
			}
		});
	}

	public void MyThread() {
		// Requests the activity list with the user id as both workName and workNumber, plus the
		// token and system type. The result feeds the banner through the handler.
		String url = ConstantData.HOME_DATA_URL + "activityInfo/queryActivityInfo.action";
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("workName", Utils.getUserId(activity));
		params.add("workNumber", Utils.getUserId(ExitApplication.context));
		params.add("token", Utils.getLoginToken());
		params.add("systemType", ConstantData.getSystemType());

		client.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String s = new String(responseBody);
				try {
					// The decoded body is a JSON array, and only element 0 is read. An empty array
					// throws inside get(0), and the catch below swallows the exception.
					String Json = URLDecoder.decode(s, "UTF-8");
					huoDongListA = new Gson().fromJson(Json,
							new TypeToken<List<HuoDongList>>() {
							}.getType());
					String result = huoDongListA.get(0).getResult();
					if ("1".equals(result)) {
						// listAlls is replaced as soon as result is "1", even when the message
						// below is not sent.
						listAlls = huoDongListA.get(0).getListAll();
						// The local cache is rewritten and the banner message sent only for a
						// non-empty list and while exitApplication.getA() is at most 2.
						if (listAlls.size() >= 1
								&& exitApplication.getA() <= 2) {
							new ShouYeLunBoDataMgr()
									.deleteAllSearchCacheByType();
							for (int k = 0; k < listAlls.size(); k++) {
								new ShouYeLunBoDataMgr()
										.saveContactsSearchCache(listAlls
												.get(k));
							}
							Message msg = new Message();
							msg.what = OBTAIN_UNTREAT_LUNBO_OK;
							handler.sendMessage(msg);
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
	 * 此处为轮动循环的关键
	 */

	protected void getShowData() {
		_viewFlow.setSelection(90000);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards the change so the banner view can adapt to the new configuration.
		_viewFlow.onConfigurationChanged(newConfig);
	}

	@Override
	protected void lazyLoad() {
		// Keeps the application's bean list. When one exists, it is set again and the B counter is
		// increased; otherwise it is loaded from dataMgr.
		if (exitApplication.getBeans() != null) {
			exitApplication.setBeans(exitApplication.getBeans());
			exitApplication.setB(exitApplication.getB() + 1);
		} else {
			exitApplication.setBeans(dataMgr.getAppBeans());
		}
		String segNo = Utils.getSeg_no();
		// The reminder count is requested only for this fixed set of seg_no values; for other
		// users the badge stays as it was.
		if ("00142".equals(Utils.getSeg_no()) || "00101".equals(Utils.getSeg_no()) || "00100".equals(Utils.getSeg_no())
				|| "00129".equals(Utils.getSeg_no()) || "00130".equals(Utils.getSeg_no()) || "00145".equals(Utils.getSeg_no())
				|| "00109".equals(Utils.getSeg_no()) || "00146".equals(Utils.getSeg_no())) {
			// 获取业务提醒条数
			JSONObject params = new JSONObject();
			try {
				params.put("workNumber", Utils.getUserId(activity));
				params.put("systemType", ConstantData.getSystemType());
				params.put("segNo", Utils.getSeg_no());
				params.put("token", Utils.getLoginToken());
				new BusinessRemindDataMgr().getBusinessList(params, 0, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						try {
							// status "1" sends total as a string, which the handler parses and
							// caps. Any other status or a JSON error hides the reminder badge.
							JSONObject resultObj = new JSONObject(o.toString());
							Log.e("业务提醒返回数据==", o.toString());
							String status = resultObj.getString("status");
							if ("1".equals(status)) {
								Message msg = new Message();
								msg.what = OBTAIN_UNTREAT_YWTXCOUNT_OK;
								msg.obj = resultObj.getString("total");
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(OBTAIN_UNTREAT_YWTXCOUNT_NO);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(OBTAIN_UNTREAT_YWTXCOUNT_NO);
						}
					}

					// A network failure also hides the reminder badge.
					@Override
					public void onFail(AppErr err) {
						handler.sendEmptyMessage(OBTAIN_UNTREAT_YWTXCOUNT_NO);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String isValidation = Utils.getIsValidation(activity);
		// The approval count and the push state are fetched only when isValidation is "1".
		if ("1".equals(isValidation)) {
			// 获取未处理业务条数
			dataMgr.getUNTreatYwspNumber(new NetCallBack() {
				@Override
				public void onSucess(Object o) {
					// The raw result object goes to the handler, which parses its string form as
					// the count.
					Message msg = handler.obtainMessage();
					msg.what = OBTAIN_UNTREAT_YWSPNUMBER_OK;
					msg.obj = o;
					handler.sendMessage(msg);
				}

				@Override
				public void onFail(AppErr err) {
					// A failed approval count request hides that badge.
					handler.sendEmptyMessage(OBTAIN_UNTREAT_YWSPNUMBER_NO);
				}
			}, Utils.getUserId(activity));

			PushSettingManager.getInstance(activity).getMessageFollow(new IViewDataMgr() {
				@Override
				public void onDataOK() {
					// An empty push list, or no entry for fun code "1", offers the push prompt.
					// Status "0" stores the approval push flag as off and any other non-null
					// status stores it as on; a null status leaves the flag unchanged.
					List<PushStateInfo> list = PushSettingManager.getInstance(activity).getPushStateInfos();
					if (list.size() == 0) {
						showPushPromptDialog();
					} else {
						PushStateInfo p = PushSettingManager.getInstance(activity).getMessageFollowByFunCode("1", list);
						if (p != null) {

							if (p.getStatus() != null) {
								if (p.getStatus().equals("0")) {
									SysSetTimeSet_Processing.save_ywsp_push_Flg(activity, false);
								} else {
									SysSetTimeSet_Processing.save_ywsp_push_Flg(activity, true);
								}
							}
						} else {
							showPushPromptDialog();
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
	 * Shared by the push prompt and the no-permission dialogs in onClick.
	 */
	AlertDialog.Builder buidler = null;

	public void showPushPromptDialog() {
		// The prompt is skipped when the stored string already contains the user id, which the No
		// button and a successful setPushState write. A non-null buidler also blocks it, so it
		// shows at most once per fragment, and not at all after onClick has built a no-permission
		// dialog.
		String data = SysSetTimeSet_Processing.get_ywsp_push_String_Flg(activity);
		boolean isFirstSet = data.contains(Utils.getUserId(activity));// 判断是否提示过一次
		if (isFirstSet == false) {
			if (buidler == null) {
				buidler = new AlertDialog.Builder(activity);
				buidler.setTitle(getResources().getString(org.apache.cordova.R.string.prompt));
				buidler.setMessage(getResources().getString(R.string.whether_to_receive_business_approval_message_push));
				// Yes calls setPushState; No stores the user id so the prompt is not offered
				// again.
				buidler.setPositiveButton(getResources().getString(R.string.yes_yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setPushState();
					}
				});
				buidler.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SysSetTimeSet_Processing.save_ywsp_push_String_Flg(activity, Utils.getUserId(activity));
					}
				});
				buidler.create().show();
			}
		}
	}

	public void setPushState() {
		// Updates business push for fun code "1". Success records the user id as asked and sets
		// the approval push flag on. Failure stores an empty string, which contains no non-empty
		// user id, so the prompt can be offered again.
		PushSettingManager.getInstance(activity).setBusinessPushState("1", false, new IViewDataMgr() {
			@Override
			public void onDataOK() {
				SysSetTimeSet_Processing.save_ywsp_push_String_Flg(activity, Utils.getUserId(activity));
				SysSetTimeSet_Processing.save_ywsp_push_Flg(activity, true);
			}

			@Override
			public void onDataFail() {
				SysSetTimeSet_Processing.save_ywsp_push_String_Flg(activity, "");
			}
		});
	}

	/**
	 * Configures and hides a badge for tv. When icon is null, a new BadgeView is made for tv, but
	 * it is not handed back to the caller.
	 */
	public void hideBadgeView(View tv, BadgeView icon) {
		if (icon == null) {
			icon = new BadgeView(activity, tv);
		}
		icon.setBadgePosition(BadgeView.POSITION_BOTTOM_LEFT);
		icon.setBackgroundResource(R.drawable.iv_newinfo_tip);
		icon.setText("");
		icon.setTextColor(Color.RED);
		icon.hide();
	}

	private int dp2px(int dp) {
		// 获取手机的密度
		float scale = activity.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncation: 5 dp at density 2.75 is
		// 13.75, plus 0.5 gives 14.25, which truncates to 14.
		return (int) (dp * scale + 0.5);
	}

	public void MyPosts() {
		// Fetches the user's module permissions. The success, error and failure paths all end by
		// calling MyPostDJson and CgqgThread, so the grid rebuild from MyPostDJson follows in
		// every case.
		String url = ConstantData.QINGTENG_URL + ShareUrlBean.USER_TAPY;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("workNumber", Utils.getUserId(activity));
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
					// inputReferee, myCredit and type are required: getString throws when one is
					// missing, which jumps to the catch below. tuijian is set to "0" on every path
					// here, so the tjyl tile stays hidden after this call.
					String status = JSONObjects.getString("inputReferee");
					tuijian = "0";
					String myCredit = JSONObjects.getString("myCredit");
					if (JSONObjects.has("meeting")) {
						meeting = JSONObjects.getString("meeting");
					}
					type = JSONObjects.getString("type");
					if (JSONObjects.has("checkQuality")) {
						checkQuality = JSONObjects.getString("checkQuality");
					}

					if (JSONObjects.has("HolidayManagement")) {
						HolidayManagement = JSONObjects.getString("HolidayManagement");
					}

					if (JSONObjects.has("CarBooking")) {
						CarBooking = JSONObjects.getString("CarBooking");
					}
					if (JSONObjects.has("shequ")) {
						shequ = JSONObjects.getString("shequ");
					}
					// homeControl defaults to an empty string, which initBtnView treats as every
					// permission granted. initBtnView runs before MyPostDJson is called, so the
					// page flags are set before the OBTAIN_APP rebuild is requested.
					String homeControl = "";
					if (JSONObjects.has("homeControl")) {
						homeControl = JSONObjects.getString("homeControl");
					}
					initBtnView(homeControl);

					exitApplication.setInputReferee(status);
					exitApplication.setMyCredit(myCredit);
					exitApplication.setTuijian(tuijian);
					exitApplication.setType(type);
					// For type "3", a myReferee field is also required.
					if ("3".equals(type)) {
						String myReferee = JSONObjects.getString("myReferee");
						exitApplication.setMyReferee(myReferee);
					}

					// A second request by work number; its result matters only through the
					// fragment's type field.
					String url = ConstantData.QINGTENG_URL + ShareUrlBean.DLJJF;
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams params = new RequestParams();
					params.add("workNumber", Utils.getUserId(activity));

					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String s = new String(responseBody);
							try {
								String Json = URLDecoder.decode(s, "UTF-8");
								JSONObject JSONObjects = new JSONObject(Json);

								String type = JSONObjects.getString("type");
								Message msgs = new Message();
								// Compares the type field set from the first response, so type "2"
								// hides the approval badge.
								if ("2".equals(YGB_NorthHomePageFragment.this.type)) {
									msgs.what = MSG_HIDE_BADGE;
									handler.sendMessage(msgs);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							error.printStackTrace();
						}
					});
					CgqgThread();
					MyPostDJson();
				} catch (Exception e) {
					e.printStackTrace();
					// On a parse error, the icon flags set so far stay, tuijian is cleared, and
					// the two follow-up requests still run.
					tuijian = "0";
					MyPostDJson();
					CgqgThread();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				tuijian = "0";
				MyPostDJson();
				CgqgThread();
			}
		});
	}

	// 判断用户是否回答调查问卷
	public void MyPostDJson() {
		// Checks whether the user has answered the questionnaire. Every outcome, including errors
		// and failures, posts OBTAIN_APP, so this call triggers the filtered grid rebuild.
		diaoCWJ = new DiaoCWJ();
		String url = ConstantData.DIAOCHAWENJUAN_URL
				+ "/survey/unionSurAnswer/isSubmit";
		String company = activity.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("company", "");
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// For seg_no "00107" the request is sent with no parameters; the dcwj tile builds its URL
		// differently for the same value.
		if (!"00107".equals(Utils.getSeg_no())) {
			params.add("users", Utils.getUserId(activity));
			params.add("company", company);
			params.add("workNumber", Utils.getUserId(activity));
			params.add("token", Utils.getLoginToken());
			params.add("systemType", ConstantData.getSystemType());
		}
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String s = new String(responseBody);
				try {
					String Json = URLDecoder.decode(s, "UTF-8");
					JSONObject jsonObject = new JSONObject(Json);
					// code "200" shows the dcwj tile and any other code hides it. A missing code
					// or mess throws and leaves diaochawj unchanged, but the rebuild is still
					// requested.
					String code = jsonObject.getString("code");
					String mess = jsonObject.getString("mess");
					String urls = "";
					if (jsonObject.has("url")) {
						urls = jsonObject.getString("url");
					}
					diaoCWJ.setCode(code);
					if (code.equals("200")) {
						diaochawj = "1";
					} else {
						diaochawj = "0";
					}
					diaoCWJ.setMess(mess);
					diaoCWJ.setUrl(urls);
					Message msg = new Message();
					msg.what = OBTAIN_APP;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = OBTAIN_APP;
					handler.sendMessage(msg);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				Message msg = new Message();
				msg.what = OBTAIN_APP;
				handler.sendMessage(msg);
			}
		});
	}


	/**
	 * Runs after every tile animation. Only the two contract-change names log an entry and open
	 * the contract change screen; other names do nothing here.
	 */
	public void CJgly(String simpleName) {
		if ("bfhtbg".equals(simpleName)) {
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(R.string.beifang_change_of_contract), "");
			startActivity(new Intent(activity, ContractAlterAct.class));
		} else if ("gmhtbg".equals(simpleName)) {
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(R.string.gangmao_change_of_contract), "");
			startActivity(new Intent(activity, ContractAlterAct.class));
		}
	}

	/**
	 * 监听所有注册的控制
	 */
	@Override
	public void onClick(View v) {
		// Handles the header controls and the three summary blocks. Most navigations first log the
		// action through dbHelper.insertOperation with a page label and an item label.
		switch (v.getId()) {
		case R.id.iv_contact:
			startActivity(new Intent(activity, ContactsAct.class));
			break;
		// Avatar and name both open the profile screen for a result under RESULT_CODE, which
		// onActivityResult handles.
		case R.id.iv_user_header:
			dbHelper.insertOperation(
					getResources().getString(R.string.my), "", "");
			Intent intea = new Intent(activity, HomeSActivity.class);
			startActivityForResult(intea, RESULT_CODE);
			break;
		case R.id.tv_user_name:
			dbHelper.insertOperation(
					getResources().getString(R.string.my), "", "");
			Intent intec = new Intent(activity, HomeSActivity.class);
			startActivityForResult(intec, RESULT_CODE);
			break;

		case R.id.switch_imageview:
			dbHelper.insertOperation(getResources().getString(R.string.select_login_organization), "", "");
			Intent inte = new Intent(activity, SwitchsActivity.class); // 切换组织机构
			startActivityForResult(inte, RESULT_CODE);
			break;
		case R.id.iv_attention:
			Intent intents = new Intent(activity, CapturesActivity.class);
			// The meeting extra is added only when meeting is not the empty string.
			if (!"".equals(meeting)) {
				intents.putExtra("meeting", meeting);
			}
			startActivity(intents);
			exitApplication.setScanning("首页");
			break;
		case R.id.iv_setsystem:
			dbHelper.insertOperation(
					getResources().getString(R.string.set_up), "", "");
			// Settings open for APP_TYPE 0 or 2; other values do nothing beyond the log entry.
			if (ConstantData.APP_TYPE == 0) {
				startActivity(new Intent(activity, SystemSetActivity.class));
			} else if (ConstantData.APP_TYPE == 2) {
				startActivity(new Intent(activity, SystemSetActivity.class));
			}
			break;
		case R.id.rl_images:
			// The close icon hides both the image container and the overlay.
			LinearLayout.setVisibility(View.GONE);
			out.setVisibility(View.GONE);
			break;
		case R.id.rl_image:
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(R.string.pop_up), "");
			// Opens the first activity that has a non-empty big image and a title other than 空.
			// User id, name, company, token and system type are appended to its URL as query
			// parameters.
			for (int i = 0; i < listAlls.size(); i++) {
				if (!"".equals(listAlls.get(i).getImageDaUrl()) && !"空".equals(listAlls.get(i).getTitleName())) {
					Intent intent2 = new Intent(activity, RecommendCourteousWebActivity.class);
					String userid = Utils.getUserId(ExitApplication.context);
					String username = Utils.getUserName(ExitApplication.context);
					String company = activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(
							"company", "");
					intent2.putExtra("url", listAlls.get(i).getActivityUrl() + "?" + "workNumber=" + userid + "&userName="
							+ username + "&company=" + company + "&token=" + Utils.getLoginToken() + "&systemType="
							+ ConstantData.getSystemType());
					activity.startActivity(intent2);
					break;
				}
			}
			break;
		case R.id.iv_home_ywtx_layout: //业务提醒					 
			// For seg_no "00142", a missing reminder permission from homeControl shows a dialog
			// and returns before any logging or navigation. The approval and analysis blocks below
			// follow the same pattern.
			if ("00142".equals(Utils.getSeg_no())) {
				if (!ywtxType) {
					buidler = new AlertDialog.Builder(activity);
					buidler.setTitle(getResources().getString(org.apache.cordova.R.string.prompt));
					buidler.setMessage("您没有权限，请联系管理人员开通。");
					buidler.setPositiveButton(getResources().getString(R.string.yes_yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					buidler.create().show();
					return;
				}
			}
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(R.string.service_reminder), "");
			String segNo = Utils.getSeg_no();
			// Users in this wider seg_no set open the reminder count screen; all others get a
			// screen stating they have no reminder messages.
			if ("00142".equals(Utils.getSeg_no()) || "00101".equals(Utils.getSeg_no()) || "00100".equals(Utils.getSeg_no())
					|| "00129".equals(Utils.getSeg_no()) || "00130".equals(Utils.getSeg_no()) || "00145".equals(Utils.getSeg_no())
					|| "00109".equals(Utils.getSeg_no()) || "00131".equals(Utils.getSeg_no()) || "00148".equals(Utils.getSeg_no())
					|| "00113".equals(Utils.getSeg_no()) || "00146".equals(Utils.getSeg_no())) {
				startActivity(new Intent(activity, BusinessRemindCountAct.class));
			} else {
				startActivity(new Intent(activity, LackOfCompetenceActivity.class)
						.putExtra(
								"title",
								getResources().getString(R.string.service_reminder))
						.putExtra(
								"content",
								getResources().getString(R.string.You_have_no_business_to_remind_the_message)));
			}
			break;
		case R.id.iv_home_ywsp_layout: //业务审批					 
			if ("00142".equals(Utils.getSeg_no())) {
				if (!ywspType) {
					buidler = new AlertDialog.Builder(activity);
					buidler.setTitle(getResources().getString(org.apache.cordova.R.string.prompt));
					buidler.setMessage("您没有权限，请联系管理人员开通。");
					buidler.setPositiveButton(getResources().getString(R.string.yes_yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					buidler.create().show();
					return;
				}
			}
			dbHelper.insertOperation(
					getResources().getString(R.string.home_page),
					getResources().getString(R.string.business_examination_and_approval), "");
			String isValidation = Utils.getIsValidation(activity);
			// isValidation "1" opens the business approval center; otherwise a no-approval notice
			// is shown.
			if ("1".equals(isValidation)) {
				startActivity(new Intent(activity, BusinessCenterAct.class)
						.putExtra("comefrom", "CommerceOnlineIndex"));
			} else {
				startActivity(new Intent(activity, LackOfCompetenceActivity.class)
						.putExtra("title",
								getResources().getString(R.string.business_examination_and_approval))
						.putExtra(
								"content",
								getResources().getString(R.string.You_have_no_business_approval_message)));
			}
			break;
		case R.id.iv_home_ywts_layout: //经营管理分析					 
			if ("00142".equals(Utils.getSeg_no())) {
				if (!jyglfxType) {
					buidler = new AlertDialog.Builder(activity);
					buidler.setTitle(getResources().getString(org.apache.cordova.R.string.prompt));
					buidler.setMessage("您没有权限，请联系管理人员开通。");
					buidler.setPositiveButton(getResources().getString(R.string.yes_yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					buidler.create().show();
					return;
				}
			}
			dbHelper.insertOperation(getResources().getString(R.string.home_page), 
					                 getResources().getString(R.string.bfjyfx), "");
			startActivity(new Intent(activity, OperationAnalysisActivity.class));
			break;
		// These ids use the same page mapping as the tab listeners in initTablayout.
		case R.id.activity_tableLayout:
			statcGridview.scrollToPage(0);
			break;
		case R.id.general_tableLayout:
			if (ywhdType) {
				statcGridview.scrollToPage(1);
			}else{
				statcGridview.scrollToPage(0);
			}
			break;
		case R.id.utility_tableLayout:
			if (ywhdType && zhglType) {
				statcGridview.scrollToPage(2);
			} else if (!ywhdType && !zhglType) {
				statcGridview.scrollToPage(0);
			} else {
				statcGridview.scrollToPage(1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * android系统回调方法
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            结果码
	 * @param data
	 *            返回数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from any activity hides the pop-up overlay first.
		LinearLayout.setVisibility(View.GONE);
		out.setVisibility(View.GONE);
		switch (requestCode) {
		case RESULT_CODE: //个人信息更新				
			// Applies to the two fixed user ids after an organization switch marked by ZUZHIJIGOU
			// "1" and a biaoshi extra of "1". The name is refreshed from CHAOJI without its first
			// six characters, activities are fetched again, and ZUZHIJIGOU is reset to "0" so the
			// refresh runs once per switch.
			if (data != null) {
				String biaoshi = data.getStringExtra("biaoshi");
				if ("888888".equals(Utils.getUserId(ExitApplication.context))
						|| "999999".equals(Utils
								.getUserId(ExitApplication.context))) {
					if ("1".equals(Utils.getZUZHIJIGOU())) {
						if (Utils.getCHAOJI().length() > 6
								&& biaoshi.equals("1")) {
							_userName.setText(Utils.getCHAOJI().substring(6,
									Utils.getCHAOJI().length()));
							new xiancheng().start();// 信息接口
							Utils.saveZUZHIJIGOU("0");
						}
					}
				}
			}
			break;

		}
	}

	@Override
	protected void unLazyLoad() {
	}

	@Override
	protected void onResumesX() {
	}

	/**
	 * 弹窗提示框
	 * 
	 */
	private void showPopupWindows(String msg) {
		// Shows a full-screen message pop-up with a single confirm button. The cancel button is
		// hidden, and both buttons dismiss the pop-up.
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.customer_dow_home, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll);
		TextView title_pop = (TextView) view.findViewById(R.id.title_pop);
		title_pop.setText("提示");
		TextView did_edittext = (TextView) view.findViewById(R.id.did_edittext);
		did_edittext.setText(msg);
		Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
		Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
		cancel_btn.setVisibility(View.GONE);
		WindowManager windowMangaManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		Log.v("tag","手机屏幕宽度" + width);
		Log.v("tag","手机屏幕高度" + height);
		// The pop-up takes the full display width and height and is focusable, while touches
		// outside it do not dismiss it.
		popupWindows = new PopupWindow(view, width, height);
		popupWindows.setFocusable(true);
		popupWindows.setOutsideTouchable(false);
		popupWindows.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int i1 = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindows.getWidth() / 2;
		popupWindows.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, width, height);
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindows.dismiss();
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindows.dismiss();
			}
		});
	}

	// 获取活动接口
	class xiancheng extends Thread {
		@Override
		public void run() {
			super.run();
			// MyThread only issues an asynchronous request, so this thread ends soon after
			// starting it.
			MyThread();
		}
	}

	// 获取模块权限接口接口
	class xianchengs extends Thread {
		@Override
		public void run() {
			super.run();
			// MyPosts likewise only issues an asynchronous request, so the thread does not wait
			// for the permission response.
			MyPosts();

		}
	}

	/**
	 * 菜单权限控制（北方）
	 */
	public List<NorthAppBean> GetHomesBean(boolean type, List<NorthAppBean> appAd) {
		// When type is true, sets isShow on one page's tiles from the static flags and the user's
		// seg_no; with false the list is returned untouched. Tiles whose simpleName is not listed
		// keep their isShow value. The list is changed in place and returned.
		if (type) {
			for (int i = 0; i < appAd.size(); i++) {
				NorthAppBean appBean = appAd.get(i);
				switch (appBean.getSimpleName()) {
					case "chhqd": {
						// "" is compared first, and the null check after it also hides the tile
						// when meeting is null.
						if ("".equals(meeting) || meeting == null) {
							appBean.setIsShow("false");
						} else {
							appBean.setIsShow("true");
						}
						break;
					}
					case "tjyl": {
						if (tuijian.equals("1")) {
							appBean.setIsShow("true");
						} else {
							appBean.setIsShow("false");
						}
						break;
					}
					case "dcwj": {
						if (diaochawj.equals("1")) {
							appBean.setIsShow("true");
						} else {
							appBean.setIsShow("false");
						}
						break;
					}
					case "jstp": {
						if (jstp == 1) {
							appBean.setIsShow("true");
						} else {
							appBean.setIsShow("false");
						}
						break;
					}
					case "bfjyfx":
						// bfjyfx is shown only for seg_no 00142 or 00131.
						if ("00142".equals(Utils.getSeg_no())
								|| "00131".equals(Utils.getSeg_no())) {
							appBean.setIsShow("true");
						} else {
							appBean.setIsShow("false");
						}
						break;
					case "zlyyygb": {
						if ("1".equals(checkQuality)) {
							appBean.setIsShow("true");
						} else {
							appBean.setIsShow("false");
						}
						// When checkQuality differs from the last seen value, the Activity page's
						// saved order is marked invalid and the new value is stored. initDataBase
						// then rebuilds the default order, so a tile that just became visible gets
						// a place; a change from "0" to "1" resets the Activity order.
						if (!SaveArrayListUtil.getItemStatesSet(getActivity(), "Activityzlyyygb").equals(checkQuality)) {
							SaveArrayListUtil.saveItemStates(getActivity(), "Activity", false);
							SaveArrayListUtil.saveItemStatesSet(getActivity(), "Activityzlyyygb", checkQuality);
						}
						break;
					}
					case "wsq": {
						if ("1".equals(shequ)) {
							appBean.setIsShow("true");
						} else {
							appBean.setIsShow("false");
						}
						// Same reset for the Utility page when shequ changes.
						if (!SaveArrayListUtil.getItemStatesSet(getActivity(), "Utilitywsq").equals(shequ)) {
							SaveArrayListUtil.saveItemStates(getActivity(), "Utility", false);
							SaveArrayListUtil.saveItemStatesSet(getActivity(), "Utilitywsq", shequ);
						}
						break;
					}
					case "cgqg": {
						// cgqg needs both a status of "200" and APP_TYPE 0. Any change of Cgqg
						// resets the General page order.
						if ("200".equals(Cgqg) && ConstantData.APP_TYPE == 0) {
							appBean.setIsShow("true");
						} else {
							appBean.setIsShow("false");
						}
						if (!SaveArrayListUtil.getItemStatesSet(getActivity(), "Generalcgqg").equals(Cgqg)) {
							SaveArrayListUtil.saveItemStates(getActivity(), "General", false);
							SaveArrayListUtil.saveItemStatesSet(getActivity(), "Generalcgqg", Cgqg);
						}
						break;
					}
				}
			}
		}
		return appAd;
	}

	public static boolean isAppInstalled(Context context, String uri) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		// getPackageInfo throws NameNotFoundException for a package that is not installed, which
		// becomes false.
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	
	/**
	 * Page flags for the three tabs and permission flags for the reminder, approval and analysis
	 * blocks. All start true, and initBtnView changes them.
	 */
	private boolean ywhdType = true;
	private boolean zhglType = true;
	private boolean fzgjType = true;
	
	private boolean ywtxType =  true;
	private boolean ywspType =  true;
	private boolean jyglfxType =  true;
	private void initBtnView(String homeControl) {
		// Contacts permission is granted first and is cleared only by a seventh homeControl
		// character other than 1.
		CacheUtil.getInstance().setNorthHomeTongxunlu(true);
		// Users outside seg_no 00142 get every permission, and the tab visibility is left as it
		// is.
		if (!"00142".equals(Utils.getSeg_no())) {
			ywhdType = true;
			zhglType = true;
			fzgjType = true;

			ywtxType =  true;
			ywspType =  true;
			jyglfxType =  true;
			updateTableStates(0);
		} else {
			// Page permissions are gathered in these locals and copied to the flags after parsing;
			// the block permissions are written directly.
			boolean ywhd_R = true;
			boolean zhgl_R = true;
			boolean fzgj_R = true;

			ywtxType =  true;
			ywspType =  true;
			jyglfxType =  true;
			if (!TextUtils.isEmpty(homeControl)) {
				// A one-character homeControl grants everything, as does an empty one below.
				if (homeControl.length() == 1) {
					ywhdType = true;
					zhglType = true;
					fzgjType = true;

					ywtxType =  true;
					ywspType =  true;
					jyglfxType =  true;
				}

				// Each character position grants one permission when it is 1; any other character
				// denies it, and positions past the end stay granted. "1011101" gives activity on,
				// general off, utility on, reminder on, approval on, analysis off and contacts on.
				// "10" denies only general.
				if (homeControl.length() > 1) {
					if (!homeControl.substring(0, 1).equals("1")) {
						ywhd_R = false;
					}

					if (homeControl.length() >= 2) {
						if (!homeControl.substring(1, 2).equals("1")) {
							zhgl_R = false;
						}
					}

					if (homeControl.length() >= 3) {
						if (!homeControl.substring(2, 3).equals("1")) {
							fzgj_R = false;
						}
					}
					
					if (homeControl.length() >= 4) {
						if (!homeControl.substring(3, 4).equals("1")) {
							ywtxType = false;
						}
					}
					
					if (homeControl.length() >= 5) {
						if (!homeControl.substring(4, 5).equals("1")) {
							ywspType = false;
						}
					}
					
					if (homeControl.length() >= 6) {
						if (!homeControl.substring(5, 6).equals("1")) {
							jyglfxType = false;
						}
					}
					
					if (homeControl.length() >= 7) {
						if (!homeControl.substring(6, 7).equals("1")) {
							CacheUtil.getInstance().setNorthHomeTongxunlu(false);
						}
					}

				}
			} else {
				ywhdType = true;
				zhglType = true;
				fzgjType = true;

				ywtxType =  true;
				ywspType =  true;
				jyglfxType =  true;
			}

			// Net effect: the three page flags take the parsed values.
			if (ywhdType != ywhd_R || zhglType != zhgl_R
					|| fzgjType != fzgj_R) {
				ywhdType = ywhd_R;
				zhglType = zhgl_R;
				fzgjType = fzgj_R;
			}

			// Hidden tabs also shift page indexes, which the tab listeners and updateTableStates
			// account for. The new flags reach the grid only when initGridView runs next.
			if (!ywhdType) {
				activity_tv.setVisibility(View.GONE);
			} else {
				activity_tv.setVisibility(View.VISIBLE);
			}

			if (!zhglType) {
				general_tv.setVisibility(View.GONE);
			} else {
				general_tv.setVisibility(View.VISIBLE);
			}

			if (!fzgjType) {
				utility_tv.setVisibility(View.GONE);
			} else {
				utility_tv.setVisibility(View.VISIBLE);
			}
			updateTableStates(0);
		}
	}

	/**
	 * Carries a tile's simpleName. When the tap animation ends, it logs the use and opens the
	 * matching screen, found by exact string comparison.
	 */
	public final class ScaleAnimationListener implements Animation.AnimationListener {

		private String simpleName; // 唯一标识
		public ScaleAnimationListener(String simpleNames) {
			this.simpleName = simpleNames;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Most branches log a home page entry with the tile's label through dbHelper before
			// navigating. An unmatched name opens nothing in this chain.
			if ("yycl".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.objection_handling), "");
				startActivity(new Intent(activity,
						QualityobjectionConfirmAct.class));
			} else if ("yxps".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.marketing_audit), "");
				// yxps only logs and shows a not-yet-available toast.
				MyToast.showToast(activity, getResources().getString(R.string.function_building_please_look_forward_to));
			} else if ("htbg".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.change_of_contract), "");
				startActivity(new Intent(activity, ContractAlterAct.class));
			} else if ("jgcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.china_to_aden_ticket_price_ticket_fare), "");
				startActivity(new Intent(activity, PriceListActs.class));
			} else if ("hkcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.return_the_query), "");
				startActivity(new Intent(activity, QueryReturnedMoney.class));
			} else if ("kpcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.billing_query), "");
				// The invoice query is opened with the ywgj extra set to true.
				startActivity(new Intent(activity, InvoiceAct.class)
						.putExtra("ywgj", true));
			} else if ("qkgz".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.arrears_tracking), "");
				startActivity(new Intent(activity, AnnexTextActivity.class));
			} else if ("sxcq".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.credit_extended), "");
				startActivity(new Intent(activity, ExtendedCreditAct.class));
			} else if ("fwyz".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.anti_fake_verification), "");
				startActivity(new Intent(activity, IndexAuthenticityAct.class));
			} else if ("bgjs".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.baosteel_introduction), "");
				startActivity(new Intent(activity, AboutBaosteelAct.class));
			} else if ("xhkc".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.spot_stocks), "");
				startActivity(new Intent(activity, SpotStockAct.class));
			} else if ("fgfk".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.non_stock_payment), "");
				startActivity(new Intent(activity,
						PaymentInformationAct.class));
			} else if ("kdwt".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.not_to_mention_the_billing), "");
				startActivity(new Intent(activity,
						BillingNotMentionAct.class));
			} else if ("ndya".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.annual_plan), "");
				startActivity(new Intent(activity, AnnualplanAct.class));
			} else if ("zyxd".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.resource_release), "");
				startActivity(new Intent(activity, ResourceReleaseAct.class));
			} else if ("khxsl".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.account_sales), "");
				startActivity(new Intent(activity,
						CustomerSaleVolumeAct.class));
			} else if ("wzhth".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.paperless_delivery), "");
				startActivity(new Intent(activity,
						PaperlessDeliveryAct.class));
			} else if ("zykcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.free_inquiry), "");
				startActivity(new Intent(activity, FreeInquiryAct.class));
			} else if ("djzkkc".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.risk_inventory), "");
				startActivity(new Intent(activity, RiskInventoryAct.class));
			} else if ("htqzsx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.contract_entry_into_force), "");
				startActivity(new Intent(activity, ContractForceEffectiveListActivity.class));
			} else if ("yhyb".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.one_family_one_table), "");
				startActivity(new Intent(activity,YhybSearchAct.class));
			} else if ("wdyhyb".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.my_one_family_one_table), "");
				startActivity(new Intent(activity,MyYhybAct.class));
			} else if ("zfhd".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.visit_activities), "");
				startActivity(new Intent(activity,InterviewPServiceAct.class).putExtra("isFromIndex",true));
			} else if ("yhdt".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.user_dynamic), "");
				startActivity(new Intent(activity,UserDynamicServiceAct.class).putExtra("isFromIndex",true));
			} else if ("hzxm".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.cooperation), "");
				startActivity(new Intent(activity,CooprojectServiceAct.class).putExtra("isFromIndex",true));
			} else if ("jzts".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.competitive_position), "");
				startActivity(new Intent(activity,CompetitionAct.class).putExtra("isFromIndex",true));
			} else if ("gsjx".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.connection_analysis), "");
				startActivity(new Intent(activity,CompanyPerformanceAct.class));
			} else if ("rbjsd".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.concession_reception), "");
				// Opened with an empty message bill id and dealFlag "0".
				Intent intent = new Intent(activity, ChangeConnectActivity.class);
				intent.putExtra("mess_bill_id", "");
				intent.putExtra("dealFlag", "0");
				startActivity(intent);
			} else if ("wdjd".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.my_answer_sheet), "");
				startActivity(new Intent(activity,StaffPerformanceAct.class));
			} else if ("ckcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.outbound_query), "");
				startActivity(new Intent(activity, CKCXActivity.class));

			} else if ("txl".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.address_list), "");
				startActivity(new Intent(activity, ContactsAct.class));
			} else if ("wsq".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.community), "");
				Intent intent1 = new Intent(activity, CommonPlatformWebViewAct.class);
				// The community URL is chosen by APP_TYPE 0 or 2 and includes the login token; for
				// any other APP_TYPE the screen opens without a url extra. The extras ask for a
				// hidden title bar, a translucent status bar and limited back navigation.
				if (ConstantData.APP_TYPE == 0) {
					intent1.putExtra("url","http://v.portal.example/vsns/v/#page/index.html?access_token=" + Utils.getLoginToken() + "&app_type=ygb");
				} else if (ConstantData.APP_TYPE == 2) {
					intent1.putExtra("url","http://v.portal.example/vsns/v/#page/index.html?access_token=" + Utils.getLoginToken() + "&app_type=yhyb");
				}
				intent1.putExtra("hideTitleBar", true);
				intent1.putExtra("isTranslucentStatus", true);
				intent1.putExtra("isLimitGoBack", true);
				intent1.putExtra("title", "慧创社区");
				startActivity(intent1);
			}  else if ("tjyl".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.recommend_polite), "");
				Intent intent = new Intent(activity, RecommendCourteousWebActivity.class);
				String userid = Utils.getUserId(ExitApplication.context);
				String username = Utils.getUserName(ExitApplication.context);
				String company = activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(
						"company", "");
				// The recommendation page URL carries user id, name, company, token and system
				// type as query parameters.
				intent.putExtra("url", ConstantData.QINGTENG_URL + ShareUrlBean.TJYL + "?" + "workNumber=" + userid
						+ "&userName=" + username + "&company=" + company + "&token=" + Utils.getLoginToken() + "&systemType="
						+ ConstantData.getSystemType());
				activity.startActivity(intent);
			}else if ("yhzf".equals(simpleName)) {					 
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.user_visits), "");
				startActivity(new Intent(activity, CustomerVisitActivity.class)
						.putExtra("hasUserCode", false));
			} else if ("jdfx".equals(simpleName)) {
				// jdfx opens the order screen for seg_no 00103, shows a pointer pop-up for 00142,
				// and does nothing for others.
				if ("00103".equals(Utils.getSeg_no())) {
					dbHelper.insertOperation(getResources().getString(R.string.home_page),
							getResources().getString(R.string.pudong_connection_analysis), "");
					startActivity(new Intent(activity,MarketStaffOrderActicvity.class));
				} else if ("00142".equals(Utils.getSeg_no())) {
					dbHelper.insertOperation(getResources().getString(R.string.home_page),
							getResources().getString(R.string.beifang_connection_analysis), "");
					showPopupWindows(getResources().getString(R.string.please_go_to_business_analysis_visualization_to_carry_on_the_related_inquiry));
				}
			} else if ("phcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.crade_query), "");
				Intent intent = new Intent(activity, PHCXActivity.class);
				startActivity(intent);
			} else if ("zjdjkh".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.zhanjiang_deposit_control), "");
				startActivity(new Intent(activity, ZJDJKHActivity.class));
			} else if ("dcwj".equals(simpleName) && diaoCWJ != null) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.questionnaire), "");
				Intent intent1 = new Intent(activity, WJDCactivity.class);
				String company = activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(
								"company", "");
				if ("00107".equals(Utils.getSeg_no())) {
					WJDCactivity.url = diaoCWJ.getUrl() + "?token=" + Utils.getLoginToken() + "&workNumber="
							+ Utils.getUserId(ExitApplication.context) + "&systemType=" + ConstantData.getSystemType();
				} else {
					WJDCactivity.url = diaoCWJ.getUrl() + "?users=" + Utils.getUserId(activity) + "&company="
							+ company + "&token=" + Utils.getLoginToken() + "&workNumber="
							+ Utils.getUserId(ExitApplication.context) + "&systemType=" + ConstantData.getSystemType();
				}
				startActivity(intent1);
			} else if ("jfsc".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.integral), "");
				startActivity(new Intent(activity,JFSCActivity.class));
			} else if ("ddcl".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.order_processing), "");
				startActivity(new Intent(activity,OrderProcessingActivity.class));
			} else if ("bfjyfx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.bfjyfx), "");
				startActivity(new Intent(activity,OperationAnalysisActivity.class));
			} else if ("pjjxmx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.bill_interest_interest), "");
				startActivity(new Intent(activity,BillInterestInterestActivity.class));
			} else if ("jstp".equals(simpleName)) {
				// jstp logs nothing and sends a broadcast instead, passing liaotianID from the
				// banner handler. liaotianID is null until a 决赛投票 activity has been found.
				Intent mIntent = new Intent(ACTION_NAME);
				mIntent.putExtra("liaotianID", liaotianID);
				mIntent.putExtra("gzq", "工作圈");
				activity.sendBroadcast(mIntent);
			} else if ("chhqd".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.chhqd), "");
				Intent intent = new Intent(activity, CapturesActivity.class);
				intent.putExtra("meeting", meeting);
				startActivity(intent);
				// Like the scan icon in the header, this records 首页 as the scanning origin after
				// starting the screen.
				exitApplication.setScanning("首页");
			} else if ("zlyyygb".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page),
						getResources().getString(R.string.quality_objection), "");
				startActivity(new Intent(activity,WebViewActici.class));
			} else if ("zlyycl".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), getResources().getString(R.string.home_app_zlyycl), "");
				startActivity(new Intent(activity, QualityObjectionNewActivity.class));
			} else if ("htcx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.contract_query), "");
				startActivity(new Intent(activity, CommonQueryAct.class));
			} else if ("xjgl".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.Holiday_Management), "");
				startActivity(new Intent(activity,VacationManagementActivity.class));
			}else if ("xjgl_old".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.Holiday_Management_old), "");
				startActivity(new Intent(activity,HolidayManagementActivity.class));
			} else if ("ycyy".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.Car_booking), "");
				startActivity(new Intent(activity,CarBookingNewActivity.class));
			} else if ("kxuc".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.scientific_selection), "");
				startActivity(new Intent(activity,ScientificSelectionActivity.class));
			} else if ("yhxt".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.collaborative_user_area), "");
				startActivity(new Intent(activity,UserooperationActivity.class));
			} else if ("zhgyl".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_zhgyl), "");
				// When the external app is missing, a toast is shown and its download page opens
				// in a view intent. Otherwise its launch intent gets the user id, an empty
				// password, the user name and flag "ygb".
				boolean installflag = isAppInstalled(getActivity(),
						"com.renrirex.ccsmobile.android");
				if (!installflag) {
					Toast.makeText(getActivity(), "没有安装智慧供应链app，请下载", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse("http://fir.im/tzyc");
					intent.setData(content_url);
					startActivity(intent);
				} else {
					Intent intent = getActivity().getPackageManager()
							.getLaunchIntentForPackage(
									"com.renrirex.ccsmobile.android");
					intent.putExtra("userName",
							Utils.getUserId(getActivity()));
					intent.putExtra("userPwd", "");
					intent.putExtra("name", Utils.getUserName(getActivity()));
					intent.putExtra("flag", "ygb");
					startActivity(intent);
				}
			} else if ("xxgl".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_xxgl), "");
				startActivity(new Intent(activity,InformationManagerActivity.class));
			} else if ("zcbpd".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_zcbpd), "");
				startActivity(new Intent(activity,PolicyapprovalAct.class));
			} else if ("fhsq".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_fhsq), "");
				startActivity(new Intent(activity,DelivergoodsAct.class));
			} else if ("sign".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_sign), "");
				startActivity(new Intent(activity,SignAct.class));
			} else if ("zgzjh".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_week), "");
				startActivity(new Intent(activity,WeekPlanActivity.class));
			} else if ("wdcc".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_wdcc), "");
				startActivity(new Intent(activity,TravelApplicationListAct.class));
			} else if ("news".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_news), "");
				startActivity(new Intent(activity,NewsListActivity.class));
			} else if ("cgqg".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_cgqg), "");
				startActivity(new Intent(activity,CgqgActivity.class));
			} else if ("jpdg".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_jpdg), "");
				startActivity(new Intent(activity,AirticketOrderActivity.class));
			} else if ("hdwl".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_hdwl), "");
				startActivity(new Intent(activity,RequestGoodsListActivity.class));
			} else if ("cachet".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_cachet), "");
				startActivity(new Intent(activity,UseCachetActivity.class));
			} else if ("objectionclaim".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_yyxt), "");
				startActivity(new Intent(activity,ObjectionClaimActivity.class));
			} else if ("zkck".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_zkck), "");
				startActivity(new Intent(activity,ZkckMainActivity.class));
			} else if ("paymentcollection".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_zjhkjh), "");
				startActivity(new Intent(activity,PaymentCollectionListActivity.class));
			} else if ("release".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_djsf), "");
				startActivity(new Intent(activity,FindDepositReleaseActivity.class));
			} else if ("jgzld".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_jgzld), "");
				startActivity(new Intent(activity,JoborderActivity.class));
			} else if ("kqba".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_kqba), "");
				startActivity(new Intent(activity,SignInformationActivity.class));
			} else if ("qksq".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_qksq), "");
				startActivity(new Intent(activity,PaymentApplyActivity.class));
			} else if ("productionplan".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_productionplan), "");
				startActivity(new Intent(activity,ProductionPlanActivity.class));
			} else if ("event".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_event), "");
				startActivity(new Intent(activity,EventSystemActivity.class));
			} else if ("jyzx".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_jyzx), "");
				startActivity(new Intent(activity,JYZXActivity.class));
			} else if ("hbtd".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_hbtd), "");
				startActivity(new Intent(activity,AdvletterActivity.class));
			} else if ("jygk".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_jykg), "");
				startActivity(new Intent(activity, NFjygkActivity.class));
			} else if ("dqgsqrxq".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_dqgsqrxq), "");
				startActivity(new Intent(activity, RegionalCompanyDemandListActivity.class));
			} else if ("threebestport".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_threebestport), "");
				startActivity(new Intent(activity, FindDemandActivity.class));
			} else if ("agencyrate".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_agencyrate), "");
				startActivity(new Intent(activity, AgencyRateListActivity.class));
			} else if ("audit".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_spbg), "");
				startActivity(new Intent(activity, AuditReportXQActivity.class));
			} else if ("wzhthwt".equals(simpleName)) {
				dbHelper.insertOperation(
						getResources().getString(R.string.home_page),
						getResources().getString(R.string.home_app_nopaperfetch), "");
				startActivity(new Intent(activity, NopaperFetchListActivity.class));
			} else if ("ywzd".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), getResources().getString(R.string.home_app_ywzd), "");
				startActivity(new Intent(activity, BusinessFeteListActivity.class));
			} else if ("qzsx".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), getResources().getString(R.string.home_app_qzsx), "");
				startActivity(new Intent(activity, MandatoryEffectActivity.class));
			} else if ("fzyyw".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), getResources().getString(R.string.home_app_nonmainbusiness), "");
				startActivity(new Intent(activity, BusinessListActivity.class));
			} else if ("ywgj".equals(simpleName)) {
				dbHelper.insertOperation(getResources().getString(R.string.home_page), getResources().getString(R.string.home_app_ywgj), "");
				startActivity(new Intent(activity, YGB_BusinessToolsAct.class));
			}
			// CJgly runs for every name after the chain, so the two contract-change names handled
			// there also open a screen.
			CJgly(simpleName);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
}
