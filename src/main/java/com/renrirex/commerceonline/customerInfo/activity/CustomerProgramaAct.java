/*
 * Shows one customer's page, with its layout and behaviour chosen by ConstantData.APP_TYPE. Type 1
 * draws contract charts in a WebView, which pulls its series from csList through a JavaScript
 * bridge; types 0 and 2 list push messages ten at a time and load more when the list is pulled up.
 * Both navigation popups rebuild their item lists for the app type and segment code, and a click
 * records an operation through dbHelper before starting the item's Intent. loadData fetches visit
 * plans and objections as two network calls whose results come back through uiCallBack, are parsed
 * by CustomerProgramaDataMgr and are inflated as rows into ll_customerBusiness_container.
 * customerInfo is read by the title, view setup and navigation code, so initViewDataMgr must load
 * it before those run.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.CallNetBusi;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseBottomNaviActivity;
import com.renrirex.commerceonline.customerInfo.adapter.PushMsgsAdapter;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.customerInfo.entity.ContractSum;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.customerInfo.entity.ObjectionDetailed;
import com.renrirex.commerceonline.customerInfo.entity.PushMsg;
import com.renrirex.commerceonline.customerInfo.entity.VisitPlan;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.main.entity.PopupwindowItem;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.query.CustomerStockAct;
import com.renrirex.commerceonline.query.InventoryAct;
import com.renrirex.commerceonline.query.InvoiceAct;
import com.renrirex.commerceonline.query.OutboundtatisticsSActivity;
import com.renrirex.commerceonline.query.QualityObjectionAct;
import com.renrirex.commerceonline.query.ReceivableAct;
import com.renrirex.commerceonline.widget.XListView;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own MyUiCallBack for the two network calls and its own XListView listener
 * for paging.
 */
public class CustomerProgramaAct extends BaseBottomNaviActivity implements MyUiCallBack,
		XListView.IXListViewListener {
	private XListView lv_pushMsgs;
	PushMsgsAdapter adapter;
	/**
	 * List handed to the adapter in setViews; onDestroy clears it.
	 */
	private List<PushMsg> pushMsgsList;
	private CustomerInfo customerInfo;
	private WebView webview;
	private ProgressBar pb_loading;
	private LinearLayout ll_loading,
						 ll_webview,
						 ll_yytx,
						 ll_zfts,
						 ll_customerBusiness_container;
	/**
	 * Both flags start true, so when loadData finds no stored record for the customer, both visit
	 * plans and objections are fetched and drawn.
	 */
	private boolean	isLoadVisitPlan = true,
							isLoadObjection = true;
	private TextView tv_reloading,tv_hint;
	/**
	 * loadData raises it once for each of the two streams that is switched off, so after a first
	 * call it holds 0, 1 or 2.
	 */
	private int count = 0;
	/**
	 * Row offset of the next message page. It starts at 0 and grows by 10 on each load-more,
	 * matching the page size of 10 used by setViews and loadDataForMore.
	 */
	private int offset = 0;
	/**
	 * Contract summaries from the last successful chart request, read by the AndroidInterface
	 * methods when the page's script asks for series.
	 */
	private List<ContractSum> csList;
	
	@Override
	public String getLeftNaviName() {
		return "业务动态";
	}

	@Override
	public String getRightNaviName() {
		return "客户服务";
	}

	@Override
	public String getWinTitle() {
		// Returns empty when the country abbreviation is empty. A Chinese customer gets the
		// Chinese abbreviation, or the full Chinese name when that is empty; any other customer
		// gets the English pair in the same way.
		String title = "";
		if(!"".equals(customerInfo.getCountryNameAbbr())){
			if("CHN-中国".equals(customerInfo.getCountryNameAbbr())){ 
				if(!"".equals(customerInfo.getChineseUsnmAbbr())){
					title = customerInfo.getChineseUsnmAbbr();
				}else{
					title = customerInfo.getChineseUserName();
				}
			}else{
				if(!"".equals(customerInfo.getEnglishUsnmAbbr())){
					title = customerInfo.getEnglishUsnmAbbr();
				}else{
					title = customerInfo.getEnglishUserName();
				}
			}
		}
		return title;
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause under the same page name, so the statistics
		// library can pair the two calls.
		StatService.onPageStart(this, "栏目_客户");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "栏目_客户");
	}
	
	@Override
	protected void getParentParas() {
	}

	@Override
	protected void setViews() {
		// Only types 0 and 2 load content here; type 1 gets its chart from findViews instead.
		switch (ConstantData.APP_TYPE) {
		case 1:
			break;
		case 0:
		case 2:
			showProgressDlg("加载中...");
			((CustomerProgramaDataMgr) viewDataMgr).getMessageList(10, offset,new IViewDataMgr(){

				@Override
				public void onDataOK() {
					CustomerProgramaAct.this.closeProgressDlg();
					pushMsgsList = ((CustomerProgramaDataMgr) viewDataMgr).getPushMsgList();
					// An empty list gets one blank PushMsg, so the adapter has a row to draw.
					if(pushMsgsList.size() == 0){
						PushMsg p = new PushMsg();
						pushMsgsList.add(p);
					}
					// Paging is switched on and the listener attached only after the first page
					// arrives, so onLoadMore cannot fire before adapter exists.
					lv_pushMsgs.setPullLoadEnable(true);
					lv_pushMsgs.setXListViewListener(CustomerProgramaAct.this);
					adapter = new PushMsgsAdapter(context, pushMsgsList);
					lv_pushMsgs.setAdapter(adapter);
				}

				@Override
				public void onFail(AppErr err) {
					CustomerProgramaAct.this.closeProgressDlg();
					pushMsgsList = ((CustomerProgramaDataMgr) viewDataMgr).getPushMsgList();
					if(pushMsgsList.size() == 0){
						PushMsg p = new PushMsg();
						pushMsgsList.add(p);
					}
					lv_pushMsgs.setPullLoadEnable(true);
					lv_pushMsgs.setXListViewListener(CustomerProgramaAct.this);
					adapter = new PushMsgsAdapter(context, pushMsgsList);
					lv_pushMsgs.setAdapter(adapter);
				}});
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void setViewsShow() {
		BottomNavigationFragmentActivity.PAGEFLAG = 10086;

	}

	@Override
	protected int getLayoutId() {
		// Every type other than 0 and 2, including 1, returns 0 here.
		int layoutId = 0;
		switch (ConstantData.APP_TYPE) {
		case 1:
			break;
		case 0:
		case 2:
			layoutId = R.layout.khlm_customerinfo;
			break;
		default:
			break;
		}
		return layoutId;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		Log.v("viewDataMgr",  viewDataMgr.toString());
		// customerInfo comes from PushSettingManager here and is then read without null checks by
		// getWinTitle, findViews and the navigation builders.
		customerInfo = PushSettingManager.getInstance(context).getCustomerInfo();
		int appType = ConstantData.APP_TYPE;
	}

	/**
	 * Non-Chinese customers (isHW true) read from getHwContractSum, others from
	 * getContractStatistics. A success stores the list in csList, reveals the chart container and
	 * reloads the page so its script reads the new data through AndroidInterface; a failure only
	 * shows the error text.
	 */
	public void loadChartData(boolean isHW) {
		if(isHW){
			CustomerProgramaDataMgr.getInstance(context).getHwContractSum(new NetCallBack(){

				@Override
				public void onSucess(Object data) {
					csList = (List<ContractSum>) data;
					ll_webview.setVisibility(LinearLayout.VISIBLE);
					webview.loadUrl("file:///android_asset/ContractQuery/contract_query.html");
				}

				@Override
				public void onFail(AppErr err) {
					MyToast.showToast(context, err.getErrMsg());
				}});
		}else{
			CustomerProgramaDataMgr.getInstance(context).getContractStatistics(new NetCallBack(){

				@Override
				public void onSucess(Object data) {
					csList = (List<ContractSum>) data;
					ll_webview.setVisibility(LinearLayout.VISIBLE);
					webview.loadUrl("file:///android_asset/ContractQuery/contract_query.html");
				}

				@Override
				public void onFail(AppErr err) {
					MyToast.showToast(context, err.getErrMsg());
				}});
		}
	}
	
	@Override
	protected void findViews() {
		ll_customerBusiness_container = (LinearLayout) findViewById(R.id.ll_customerBusiness_container);
		// Type 1 binds the chart views, configures the WebView and starts the chart request chosen
		// by country; types 0 and 2 only bind the message list. super.findViews runs after these
		// bindings.
		switch (ConstantData.APP_TYPE) {
		case 1:
			webview = (WebView) findViewById(R.id.webview);
			ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
			ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
			pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        	tv_reloading = (TextView) findViewById(R.id.tv_reloading);
			webViewSettings();
			// Same country check as getWinTitle; a match selects the non-HW statistics.
			if("CHN-中国".equals(customerInfo.getCountryNameAbbr())) {
				loadChartData(false);
			} else {
				loadChartData(true);
			}
			break;
		case 0:
		case 2:
			lv_pushMsgs = (XListView) findViewById(R.id.lv_custom_content);
			break;
		default:
			break;
		}
		super.findViews();
	}
	
	private final String URL = "file:///android_asset/ContractQuery/contract_query.html";
	/**
	 * Configures the chart WebView and loads the chart page once before any data arrives;
	 * loadChartData loads it again on success.
	 */
	@SuppressLint("NewApi")
	public void webViewSettings() {
		webview.setBackgroundColor(Color.WHITE);
        webview.setInitialScale(100);
        WebSettings webViewSet = webview.getSettings();
        webViewSet.setJavaScriptEnabled(true);
        int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Low, medium and high densities map to close, medium and far zoom; any other density
        // keeps the MEDIUM default.
        switch (screenDensity) {
        case DisplayMetrics.DENSITY_LOW:
        	zoomDensity = WebSettings.ZoomDensity.CLOSE;
        	break;
        case DisplayMetrics.DENSITY_MEDIUM:
        	zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        	break;
        case DisplayMetrics.DENSITY_HIGH:
        	zoomDensity = WebSettings.ZoomDensity.FAR;
        	break;
        }
        webViewSet.setDefaultZoom(zoomDensity);
        webViewSet.setSupportZoom(true); 
        webViewSet.setBuiltInZoomControls(false);
        webview.requestFocus();
        // Exposes AndroidInterface to the page's script under the name AndroidInterface;
        // JavaScript must stay enabled for the page to call it.
        webview.addJavascriptInterface(new AndroidInterface(), "AndroidInterface");
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {    
                // Loading the URL in this same view and returning true keeps every link inside
                // this WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
            @Override 
            public void onPageFinished(WebView view, String url) { 
            	// ll_loading is hidden whenever a page finishes, including the reload started by
            	// loadChartData.
            	ll_loading.setVisibility(LinearLayout.GONE);
            	super.onPageFinished(view, url); 
            }});
        webview.loadUrl(URL);
	}
	
	/**
	 * Adds a full-width empty LinearLayout, 10 pixels high, to the container; the fill methods
	 * call it before each row, so rows are separated by a gap.
	 */
	protected void makeLineView() {
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 10));
		ll_customerBusiness_container.addView(ll);
	}

	@Override
	public void addChildView2ParentView() {
	}

	@Override
	public void setLeftNaviStyle(LinearLayout ll_leftNavi) {
		ll_leftNavi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, getLeftNaviData(),
						new ListOnItemClickListener() {

							@Override
							public void onItemClickListene(
									AdapterView<?> parent, View view,
									int position, long id) {
								// getLeftNaviData rebuilds the list on each click in the same
								// order, so position still names the tapped item. Logging is keyed
								// by the item's name, not its position.
								String itemName = getLeftNaviData().get(
										position).getItemName();
								if ("订单执行".equals(itemName)) {
									dbHelper.insertOperation("客户", "订单执行", "");
								} else if ("物流跟踪".equals(itemName)) {
									dbHelper.insertOperation("客户", "物流跟踪", "");
								} else if ("资金查询".equals(itemName)) {
									dbHelper.insertOperation("客户", "资金查询", "");
								} else if ("库存查询".equals(itemName)) {
									dbHelper.insertOperation("客户", "库存查询", "");
								} else if ("质量异议查询".equals(itemName)) {
									dbHelper.insertOperation("客户", "质量异议查询", "");
								} else if ("回款查询".equals(itemName)) {
									dbHelper.insertOperation("客户", "回款查询", "");
								} else if ("开票查询".equals(itemName)) {
									dbHelper.insertOperation("客户", "开票查询", "");
								} else if ("走访信息".equals(itemName)) {
									dbHelper.insertOperation("客户", "走访信息", "");
								}
								Intent intent = getLeftNaviData().get(
										position).getIntent();
								// An item is started only when it carries an Intent.
								if (intent != null) {
									startActivity(intent);
								}
							}
						});
			}
		});
	}
	

	
	/**
	 * Reruns setViews, which rebuilds the adapter at the current offset without resetting it.
	 */
	public void updateUIShow() {
		setViews();
	}
	@Override
	public void setRightNaviStyle(LinearLayout ll_rightNavi) {
		ll_rightNavi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, getRightNaviData(),
						new ListOnItemClickListener() {
							@Override
							public void onItemClickListene(
									AdapterView<?> parent, View view,
									int position, long id) {
								// Unlike the left popup, logging here is keyed by position,
								// following the order getRightNaviData builds for types 0 and 2.
								// For example, segment 00113 yields stock, quality objection,
								// receivable, invoice, visit and outbound statistics at positions
								// 0 to 5.
								Intent intent = getRightNaviData().get(
										position).getIntent();
								if (intent != null) {
									if (position == 0) {
										dbHelper.insertOperation("客户", "库存查询", "");
										startActivity(intent);
									} else if (position == 1) {
										dbHelper.insertOperation("客户", "质量异议查询", "");
										startActivity(intent);
									} else if (position == 2) {
										dbHelper.insertOperation("客户", "回款查询", "");
										startActivity(intent);
									} else if (position == 3) {
										dbHelper.insertOperation("客户", "开票查询", "");
										startActivity(intent);
									} else if (position == 4) {
										// The visit screen opens only when the customer has a
										// non-empty final code; otherwise a toast says there is no
										// visit information. The operation is logged in both
										// cases.
										String activity_finallyCode = customerInfo.getFinallyCode();
										if(!"".equals(customerInfo.getFinallyCode()) && activity_finallyCode != null){
											startActivity(intent);
											dbHelper.insertOperation("客户", "走访信息", "");
										}else{
											Toast.makeText(CustomerProgramaAct.this, "该客户无走访信息", Toast.LENGTH_LONG).show();
											dbHelper.insertOperation("客户", "走访信息", "");
										}
									} else if (position == 5) {
										dbHelper.insertOperation("客户", "出库统计", "");
										// The outbound statistics screen receives the customer id
										// and the Chinese short name as extras.
										intent.putExtra("customer_id", customerInfo.getCustomerId());
										intent.putExtra("customer_name", customerInfo.getChineseUsnmAbbr());
										startActivity(intent);
									}
								}
								
							}
						});
			}
		});
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomerProgramaAct.this.finish();
			}
		});

	}

	@Override
	public void setRightButton(Button rightBtn) {
		// Types 0 and 2 get the settings icon. The click opens push settings for those types, and
		// customer information with customerId for type 1.
		switch (ConstantData.APP_TYPE) {
		case 0:
		case 2:
			rightBtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.ywsp_setting));
			break;
		case 1:
		default:
			break;
		}
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				switch (ConstantData.APP_TYPE) {
				case 0:
				case 2:
					intent = new Intent(context,
							CustomerPushSettingAct.class);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(context,
							CustomerInformationAct.class);
					intent.putExtra("customerId", customerInfo.getCustomerId());
					startActivity(intent);
					break;
				default:
					break;
				}

			}
		});
	}

	@Override
	public boolean isHideShowPic() {
		return false;
	}

	@Override
	public List<PopupwindowItem> getLeftNaviData() {
		// mLeftNaviList is cleared and refilled on every call, so callers get fresh Intents in a
		// fixed order: two items for type 1, three for types 0 and 2, none otherwise.
		mLeftNaviList.clear();
		switch (ConstantData.APP_TYPE) {
		case 1:
			PopupwindowItem pi4 = new PopupwindowItem("订单执行", new Intent(
					context, BusinessDynamicAct.class));
			PopupwindowItem pi5 = new PopupwindowItem("物流跟踪", new Intent(context,
					TrackActivity.class));
			mLeftNaviList.add(pi4);
			mLeftNaviList.add(pi5);
			break;
		case 0:
		case 2:
			PopupwindowItem pi1 = new PopupwindowItem("订单执行", new Intent(context,
					BusinessDynamicAct.class));
			PopupwindowItem pi2 = new PopupwindowItem("物流跟踪", new Intent(context,
					TrackActivity.class));
			PopupwindowItem pi3 = new PopupwindowItem("资金查询", new Intent(context,
					MoneyQueryActivity.class));
			mLeftNaviList.add(pi1);
			mLeftNaviList.add(pi2);
			mLeftNaviList.add(pi3);
			break;
		default:
			break;
		}
		return mLeftNaviList;
	}

	@Override
	public List<PopupwindowItem> getRightNaviData() {
		mRightNaviList.clear();
		switch (ConstantData.APP_TYPE) {
		case 1:
			PopupwindowItem pi6 = new PopupwindowItem("客户走访", new Intent(context,
					CustomerVisitAct.class));
			PopupwindowItem pi7 = new PopupwindowItem("异议信息", new Intent(context,
					ObjectionInfoAct.class));
			PopupwindowItem pi8 = new PopupwindowItem("客户满意度", new Intent(context,
					CustomerSatisfactionAct.class));
			mRightNaviList.add(pi6);
			mRightNaviList.add(pi7);
			mRightNaviList.add(pi8);
			break;
		case 0:
		case 2:
			PopupwindowItem pi5 = new PopupwindowItem("走访信息", new Intent(context,
					CustomerZouFangActivity.class));
			PopupwindowItem pi9 = new PopupwindowItem("出库统计", new Intent(
					context, OutboundtatisticsSActivity.class));
			PopupwindowItem pi1;
			// Segment 00100 gets the customer stock screen and every other segment the general
			// inventory query, under different labels but both at position 0.
			if("00100".equals(Utils.getSeg_no())){
				pi1 = new PopupwindowItem("客户库存",new Intent(context,
						CustomerStockAct.class));
			}else{
				pi1 = new PopupwindowItem("库存查询",new Intent(context,
						InventoryAct.class));
			}
			PopupwindowItem pi2 = new PopupwindowItem("质量异议查询", new Intent(
					context, QualityObjectionAct.class));
			PopupwindowItem pi3 = new PopupwindowItem("回款查询", new Intent(context,
					ReceivableAct.class));
			PopupwindowItem pi4 = new PopupwindowItem("开票查询", new Intent(context,
					InvoiceAct.class));
			mRightNaviList.add(pi1);
			mRightNaviList.add(pi2);
			mRightNaviList.add(pi3);
			mRightNaviList.add(pi4);
			// The visit item is added when segment 00100 has a non-empty final code, or when the
			// segment is in the listed set (which also holds 00100), or otherwise only for app
			// type 2.
			if (!TextUtils.isEmpty(customerInfo.getFinallyCode()) && "00100".equals(Utils.getSeg_no())) {
				mRightNaviList.add(pi5);
			} else if ("00142".equals(Utils.getSeg_no()) || 
					"00100".equals(Utils.getSeg_no()) ||
					"00129".equals(Utils.getSeg_no()) ||
					"00145".equals(Utils.getSeg_no()) ||
					"00113".equals(Utils.getSeg_no()) ||
					"00130".equals(Utils.getSeg_no()) ||
					"00131".equals(Utils.getSeg_no()) ||
					"00148".equals(Utils.getSeg_no())) {
				mRightNaviList.add(pi5);
			}else{
				if(ConstantData.APP_TYPE == 2){
					mRightNaviList.add(pi5);
				}
			}
			// Only segment 00113 gets outbound statistics, placed after the visit item at position
			// 5, which is the position setRightNaviStyle handles for it.
			if("00113".equals(Utils.getSeg_no())){
				mRightNaviList.add(pi9);
			}
			break;
		default:
			break;
		}

		return mRightNaviList;
	}

	/**
	 * The chart page's script calls these methods. The first three turn csList into series strings
	 * through the data manager and getMonths supplies the month labels, so the page reads csList
	 * as it stands when it loads.
	 */
	public class AndroidInterface {
		@JavascriptInterface
		public String getD1() {
			return CustomerProgramaDataMgr.getInstance(context).getCCL(csList).toString();
		}
		@JavascriptInterface
		public String getD2() {
			return CustomerProgramaDataMgr.getInstance(context).getZFL(csList).toString();
		}
		@JavascriptInterface
		public String getD3() {
			return CustomerProgramaDataMgr.getInstance(context).getDHL(csList).toString();
		}
		@JavascriptInterface
		public String getMonths() {
			return CustomerProgramaDataMgr.getInstance(context).getSixMothArrayByNextMonth();
		}
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void uiCallBack(MyBaseBusi baseBusi) {
		// The response JSON is read before dispatch; a null value gives a network-error toast.
		JSONObject dataJson = baseBusi.getBaseStruct().jsonObject;
		// The two CallNetBusi subclasses let this check tell which request finished. Both branches
		// close the progress dialog and draw rows even after a failure, using whatever the data
		// manager already holds.
		if (baseBusi instanceof VisitPlanBusi) {
			if (dataJson != null) {
				Log.v("returnResult", dataJson.toString());
				((CustomerProgramaDataMgr) viewDataMgr).parseVisitPlanData(dataJson);
			} else {
				MyToast.showToast(context, "网络异常,请稍后再试");
			}
			closeProgressDlg();
			fillUI_Visit();
		} else if (baseBusi instanceof ObjectionBusi) {
			if (dataJson != null) {
				Log.v("returnResult", dataJson.toString());
				((CustomerProgramaDataMgr) viewDataMgr).parseObjectionData(dataJson);
			} else {
				MyToast.showToast(context, "网络异常,请稍后再试");
			}
			closeProgressDlg();
			fillUI_Objection();
		}
	}

	/**
	 * Inflates one ll_yytx row per objection, each preceded by a spacer, showing date and
	 * receiving department, description, weight and claim amount. Tapping a row opens
	 * ObjectionInfoAct; nothing is drawn when objections are switched off.
	 */
	private void fillUI_Objection() {
		if (isLoadObjection) {
			List<ObjectionDetailed> objectionDetailedList = ((CustomerProgramaDataMgr) viewDataMgr)
					.getObjectionDetailedList();
			for (int i = 0; i < objectionDetailedList.size(); i++) {
				ObjectionDetailed o = objectionDetailedList.get(i);
				ll_yytx = (LinearLayout) LayoutInflater.from(context)
						.inflate(R.layout.ll_yytx, null);
				TextView tv_dissentContent = (TextView) ll_yytx
						.findViewById(R.id.tv_dissentContent);
				TextView tv_moneyAndWeight = (TextView) ll_yytx
						.findViewById(R.id.tv_moneyAndWeight);
				TextView tv_rmaCreateConfirmDate = (TextView) ll_yytx
						.findViewById(R.id.tv_rmaCreateConfirmDate);
				String rmaCreateConfirmDate = o.getRmaCreateConfirmDate();
				// A date longer than four characters is split into the year, a two-character month
				// and the rest, so "12345678" shows as "1234.56.78"; shorter values are shown
				// unchanged.
				if (rmaCreateConfirmDate.length() > 4){
					String year = rmaCreateConfirmDate.substring(0, 4);
					String month = rmaCreateConfirmDate.substring(4, 6);
					String day = rmaCreateConfirmDate.substring(6, rmaCreateConfirmDate.length());
					rmaCreateConfirmDate = year + "." + month + "." + day;
				}
				tv_rmaCreateConfirmDate.setText(rmaCreateConfirmDate+" | "+o.getRmaReceiveDeptCode());
				// Html.fromHtml renders each value in a blue font after its label.
				tv_dissentContent.setText(Html.fromHtml("异议内容: <font color='#0080FF'>"
						+ o.getRmaDescription() + "</font>"));
				tv_moneyAndWeight.setText(Html.fromHtml("异议重量: <font color='#0080FF'>"
						+ o.getRmaWeight() + "</font>;理赔金额: <font color='#0080FF'>"
						+ o.getRmaTotAmount() + "</font>"));
				ll_yytx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ObjectionInfoAct.class);
						startActivity(intent);
					}
				});
				makeLineView();
				ll_customerBusiness_container.addView(ll_yytx);
			}
		}
	}

	/**
	 * Same pattern as fillUI_Objection for visit plans, using ll_zfts rows: month and place, both
	 * leaders, department and keyword. A tap opens CustomerVisitAct.
	 */
	private void fillUI_Visit() {
		if (isLoadVisitPlan) {
			List<VisitPlan> visitPlanList = ((CustomerProgramaDataMgr) viewDataMgr)
					.getVisitPlanList();
			for (int i = 0; i < visitPlanList.size(); i++) {
				VisitPlan vp = visitPlanList.get(i);
				ll_zfts = (LinearLayout) LayoutInflater.from(context)
						.inflate(R.layout.ll_zfts, null);
				TextView tv_leader = (TextView) ll_zfts
						.findViewById(R.id.tv_leader);
				TextView tv_department2keyword = (TextView) ll_zfts
						.findViewById(R.id.tv_department2keyword);
				TextView tv_visitPlace = (TextView) ll_zfts
						.findViewById(R.id.tv_visitPlace);
				String visitTime = vp.getVisitMonth();
				String visitPlace = vp.getVisitPlace();
				// A month value longer than four characters becomes the year, a dot and the rest,
				// so "123456" shows as "1234.56".
				if (visitTime.length() > 4){
					String year = visitTime.substring(0, 4);
					String month = visitTime.substring(4, visitTime.length());
					visitTime = year + "." + month;
				}
				tv_visitPlace.setText(visitTime + " | " + visitPlace);
				tv_leader.setText("客户领导："
						+ vp.getUserPlanCompanyName() + " 示例公司领导："
						+ vp.getPlanCompanyName());
				tv_department2keyword.setText("部门："
						+ vp.getUserPlanDept() + " 关键字："
						+ vp.getVisitTitle());
				ll_zfts.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								CustomerVisitAct.class);
						startActivity(intent);
					}
				});
				makeLineView();
				ll_customerBusiness_container.addView(ll_zfts);
			}
		}
	}

	/**
	 * Adds nothing to CallNetBusi; its type alone marks the visit-plan response in uiCallBack.
	 */
	public class VisitPlanBusi extends CallNetBusi {
		public VisitPlanBusi(MyUiCallBack bCallBack, Context context, String str) {
			super(bCallBack, context, str);
		}
	}

	/**
	 * Adds nothing to CallNetBusi; its type alone marks the objection response in uiCallBack.
	 */
	public class ObjectionBusi extends CallNetBusi {
		public ObjectionBusi(MyUiCallBack bCallBack, Context context, String str) {
			super(bCallBack, context, str);
		}
	}

	@Override
	public boolean isHideLeftNaviImg() {
		return false;
	}

	@Override
	public boolean isHideRightNaviImg() {
		return false;
	}

	private boolean isNextMonthHasData = false;
	/**
	 * Formats a Calendar as the year followed by a zero-padded month and day. Calendar.MONTH
	 * counts from 0, hence the +1, so month index 0 and day 7 put "01" and "07" after the year.
	 */
	public String getWantedTime(Calendar calendar){
		int year = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH)+1;
		int d = calendar.get(Calendar.DATE);
		String month;
		String day;
		if(m <= 9){
			month = "0"+m;
		} else {
			month = String.valueOf(m);
		}
		if(d <= 9){
			day = "0"+d;
		} else {
			day = String.valueOf(d);
		}
		return ""+year+month+day;
	}
	/**
	 * Reads the customer's stored receive flags and shows the progress dialog if either stream is
	 * on. It then sends one request per enabled stream, using the staff id saved at login under
	 * "username" (empty when absent).
	 */
	public void loadData() {
		CustomerInfo c = ((CustomerProgramaDataMgr) viewDataMgr)
				.getCustomerInfoFromDataBase_(customerInfo
						.getCustomerId());
		if (c != null) {
			isLoadVisitPlan = c.isReceiveVisit();
			isLoadObjection = c.isReceiveObjection();
		}
		if (isLoadObjection || isLoadVisitPlan) {
			showProgressDlg("加载中...");
		}
		String staffId = context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("username", "");
		if (isLoadVisitPlan) {
			String params;
			// The visit window runs from today to seven days later; adding 7 to DATE rolls the
			// month and year over as needed.
			Calendar calendar = Calendar.getInstance();
			String startTime = getWantedTime(calendar);
			calendar.add(Calendar.DATE, 7);
			String endTime = getWantedTime(calendar);
			params = SetParamsUtil.getVisitPlan(staffId,
					customerInfo.getCustomerId(), startTime,endTime).toString();
			System.out.println(params);

			VisitPlanBusi cnb_Visit = new VisitPlanBusi(this,
					context, params);
			cnb_Visit.iExecute();
		}
		if (isLoadObjection) {
			String params;
			Calendar calendar = Calendar.getInstance();
			// The objection query passes today as both the start and the end time.
			String endTime = getWantedTime(calendar);
			params = SetParamsUtil.getObjectionDetailed(staffId,
					customerInfo.getCustomerId(), endTime,endTime).toString();
			System.out.println(params);
			ObjectionBusi ob = new ObjectionBusi(this,
					context, params);
			ob.iExecute();
		}
		if (!isLoadVisitPlan) {
			count++;
		}
		if (!isLoadObjection) {
			count++;
		}
	}
	@Override
	public void onRefresh() {
	}
	@Override
	public void onLoadMore() {
		// After a 2-second delay on mHandler, advances offset by one page and loads it.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				offset = offset + 10 ;
				loadDataForMore();
			}
		}, 2000);
	}
	/**
	 * Ends both pull indicators and labels the last refresh as just now.
	 */
	private void onLoad() {
		lv_pushMsgs.stopRefresh();
		lv_pushMsgs.stopLoadMore();
		lv_pushMsgs.setRefreshTime("刚刚");
	}
	/**
	 * Asks the data manager for the next 10 messages at the advanced offset, redraws the adapter
	 * from its list and then resets the pull indicators.
	 */
	private void loadDataForMore() {
		((CustomerProgramaDataMgr) viewDataMgr).getMoreData(10, offset);
		adapter.notifyDataSetChanged();
		onLoad();
	}
	@Override
	protected void onDestroy() {
		// The data manager records its latest time before teardown; for types 0 and 2 the message
		// list is also cleared.
		CustomerProgramaDataMgr.getInstance(context).saveLatestTime();
		switch (ConstantData.APP_TYPE) {
		case 0:
		case 2:
			if(pushMsgsList != null){
				pushMsgsList.clear();
			}
			break;

		default:
			break;
		}
		super.onDestroy();
	}
}
