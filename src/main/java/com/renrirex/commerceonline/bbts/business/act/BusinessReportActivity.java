/*
 * Shows a business inventory report in a WebView built from bundled HTML pages, and feeds those
 * pages JSON through a JavaScript bridge. initViewDataMgr reads the batch number from the intent.
 * With no active network it builds the report from local data, choosing the data set by the stored
 * role grade. Otherwise it asks BusinessDataMgr to call the service. The handler maps message
 * codes, mostly BusinessDataMgr constants, to pages, and each page calls back into HtmlTest to
 * pull JSON or to request a deeper level. The nodataFlag field, written by the bridge and read by
 * the back handling, decides whether back steps through WebView history or closes the screen.
 */
package com.renrirex.commerceonline.bbts.business.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.business.entity.BusinessInfo;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDataMgr;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import java.util.List;
import org.json.JSONObject;

/**
 * Business Report Activity (业务报表)
 * 
 * @Description:业务报表
 */
public class BusinessReportActivity extends BaseNaviBarActivity {

	private WebView webview;
	private ProgressBar pb;

	private TextView tv_bm, tv_kczq;

	public static final String cnSTORAGEURL1 = "file:///android_asset/ywkc1.html";// 业务库存报表-员工
	public static final String cnSTORAGEURL1_DEPT = "file:///android_asset/ywkc_manager.html";//业务库存报表-部门  
	public static final String cnSTORAGEURL2 = "file:///android_asset/ywkc2.html";
	public static final String cnSTORAGEURL3 = "file:///android_asset/ywkc3.html";
	
	public static final String KCURL = "file:///android_asset/ywkchz.html";
	public static final String KC_DETAILURL = "file:///android_asset/ywkchz_xiangxi.html";
	BusinessDataMgr dataMgr;
	/**
	 * Volatile because the bridge methods write it on the bridge thread, while goBack and
	 * onKeyDown read it on the main thread.
	 */
	volatile boolean nodataFlag = false;
	public int reprot = 0;
	String bat_no = "";
	/**
	 * These filter values are kept from earlier page callbacks, so callBackTwo can send the full
	 * set of filters for the third level.
	 */
	public String sBusiness_type,sSeg_no,sDept_no; 
	public String sBig_product_type_id,sCustomer_id,sPay_style,sSign_user_id;
	public String sQujian,storage_weight;
	/**
	 * Each code loads one page. The top-level cases clear history so that page becomes the root,
	 * and back from it closes the screen instead of returning to an older report.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			msg.obj.toString();
			switch (msg.what) {
			case 0:
				closeProgressDlg();
				showHtml(cnSTORAGEURL1);
				webview.clearHistory();
				showWebView(true);
				break;
			case 1:
				closeProgressDlg();
				showHtml(cnSTORAGEURL1);
				webview.clearHistory();
				showWebView(true);
				break;
			case 2:
				// Unlike the other cases, 2 and KC leave the progress dialog and web view
				// visibility unchanged.
				showHtml(KCURL);
				webview.clearHistory();
				break;
			case BusinessDataMgr.KC:
				showHtml(KCURL);
				webview.clearHistory();
				break;
			case BusinessDataMgr.SEG_FIRST:
				closeProgressDlg();
				showHtml(cnSTORAGEURL1);
				webview.clearHistory();
				showWebView(true);
				break;
			case BusinessDataMgr.SEG_FIRST_DEPT:
				Log.e("SEG_FIRST_DEPT", "1");
				closeProgressDlg();
				showHtml(cnSTORAGEURL1_DEPT);
				webview.clearHistory();
				showWebView(true);
				break;
			case BusinessDataMgr.SEG_TWO:
				closeProgressDlg();
				// SEG_TWO and SEG_THREE keep the history, so back returns to the previous report level.
				webview.loadUrl(cnSTORAGEURL2);
				showWebView(true);
				break;
			case BusinessDataMgr.SEG_THREE:
				closeProgressDlg();
				webview.loadUrl(cnSTORAGEURL3);
				showWebView(true);
				break;
			default:
				closeProgressDlg();
				break;
			}
		};
	};

	@SuppressWarnings("deprecation")
	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.report_business_title);
	}

	@Override
	protected void getParentParas() {

	}

    /**
     * Click handler for a view. While the no-data page is showing it closes the activity at once
     * instead of stepping back through WebView history.
     */
    public void goBack(View v){
		if (!nodataFlag) {
			if (webview.canGoBack()) {
				webview.goBack();
				return;
			}  else {
				finish();
			}
		} else {
			finish();
		}
	
	}
	@SuppressLint("NewApi")
	@Override
	protected void findViews() {
		tv_bm = (TextView) findViewById(R.id.tv_bm);
		tv_kczq = (TextView) findViewById(R.id.tv_kczq);
		pb = (ProgressBar) findViewById(R.id.pb);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);// 可使用js
		// The bundled pages reach HtmlTest's annotated methods through the global name "test".
		webview.addJavascriptInterface(new HtmlTest(), "test");
	}

	@SuppressLint("NewApi")
	public void showWebView(boolean result) {
		if (result) {
			webview.setVisibility(View.VISIBLE);
			pb.setVisibility(View.GONE);
		} else {
			webview.setVisibility(View.GONE);
			pb.setVisibility(View.VISIBLE);
		}
	}

	public void showHtml(String url) {
		webview.loadUrl(url);
	}

	@Override
	protected void setViews() {
		tv_bm.setOnClickListener(ocl);
		tv_kczq.setOnClickListener(ocl);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.report_ywkczb;
	}

	@SuppressLint("Recycle")
	@Override
	protected void initViewDataMgr() {
		
		this.sBusiness_type = "";
		this.sSeg_no = "";
		this.sDept_no = "";
		this.sBig_product_type_id = "";
		this.sCustomer_id = "";
		this.sPay_style = "";
		// The launching intent must carry extras. A missing bat_no key yields null, which is then
		// passed to every data call.
		bat_no = getIntent().getExtras().getString("bat_no");
		dataMgr = BusinessDataMgr.initDataMgr(this, handler);
		// getAPNType returns -1 only when no active network is reported, so this branch works
		// offline from stored data.
		if (getAPNType(this) == -1) {
			// 这里先判断是否在线，在判断是那个页面进来的
			dataMgr.setStrReqType("0");
			SharedPreferences spf = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
			String role_code = spf.getString("role_grade", "");

			dataMgr.setBat_no(bat_no);
			// Grades 1 and 4 load getDeptBusinessDataForBM and send 0, which opens cnSTORAGEURL1.
			// Grades 2 and 3 load getDeptBusinessDataForBMByEmp and send SEG_FIRST_DEPT, which
			// opens cnSTORAGEURL1_DEPT. Any other grade, including the empty default, sends no
			// message.
			if (role_code.equals("1") || role_code.equals("4")) {
				List<BusinessInfo> detaildata = dataMgr.getDeptBusinessDataForBM();
				dataMgr.showDataToJsonForBM(detaildata);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = "";
				handler.sendMessage(msg);
			} if (role_code.equals("2") || role_code.equals("3")) {
				List<BusinessInfo> detaildata = dataMgr.getDeptBusinessDataForBMByEmp();
				dataMgr.showDataToJsonForBM(detaildata);
				Message msg = new Message();
				msg.what = BusinessDataMgr.SEG_FIRST_DEPT;
				msg.obj = "";
				handler.sendMessage(msg);
			} 
		} else { 				
			dataMgr.callService(bat_no);
		}
	}

	/**
	 * Returns 1 for any active network, whatever its type, and -1 when getActiveNetworkInfo gives
	 * null.
	 */
	public static int getAPNType(Context context) {
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		} else
			netType = 1;
		return netType;
	}

	/**
	 * Switches between the two tabs: the chosen tab turns white on report_bg, the other turns
	 * black on transparent, and then showlocaldata loads the chosen data.
	 */
	OnClickListener ocl = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_bm:
				tv_bm.setTextColor(getResources().getColor(R.color.white));
				tv_kczq.setTextColor(getResources().getColor(R.color.black));
				tv_bm.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.report_bg));
				tv_kczq.setBackgroundColor(getResources().getColor(R.color.transparent));
				// Padding is set after the background because a drawable background can replace
				// the view's padding.
				tv_bm.setPadding(15, 15, 15, 15);
				showWebView(false);
				showlocaldata("bm");
				webview.clearHistory();
				break;
			case R.id.tv_kczq:
				tv_bm.setTextColor(getResources().getColor(R.color.black));
				tv_kczq.setTextColor(getResources().getColor(R.color.white));
				tv_kczq.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.report_bg));
				tv_bm.setBackgroundColor(getResources().getColor(R.color.transparent));
				tv_kczq.setPadding(15, 15, 15, 15);
				showlocaldata("kc");
				webview.clearHistory();
				break;
			}
		}
	};

	/**
	 * "bm" rebuilds the top-level report; any other value shows the inventory summary. Offline,
	 * both come from local data. Online, "bm" calls the service. The summary reuses data already
	 * held for bat_no, shown through the KC message, and calls callServiceForKC only when
	 * isHasData is false.
	 */
	public void showlocaldata(String btntype) {
		if (getAPNType(this) == -1) {// 离线查询
			if (btntype.equals("bm")) {
				dataMgr.setStrReqType("0");
				SharedPreferences spf = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
				String role_code = spf.getString("role_grade", "");

				dataMgr.setBat_no(bat_no);
				if (role_code.equals("1") || role_code.equals("4")) {
					List<BusinessInfo> detaildata = dataMgr.getDeptBusinessDataForBM();
					dataMgr.showDataToJsonForBM(detaildata);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = "";
					handler.sendMessage(msg);
				} if (role_code.equals("2") || role_code.equals("3")) {
					List<BusinessInfo> detaildata = dataMgr.getDeptBusinessDataForBMByEmp();
					dataMgr.showDataToJsonForBM(detaildata);
					Message msg = new Message();
					msg.what = BusinessDataMgr.SEG_FIRST_DEPT;
					msg.obj = "";
					handler.sendMessage(msg);
				} 
				// The view is shown here directly, since a grade outside 1 to 4 sends no message
				// to do it.
				showWebView(true);
				webview.clearHistory();
			} else {
				dataMgr.showDataToJsonForFC();
				showHtml(KCURL);
				webview.clearHistory();
			}
		} else {
			// 在线
			if (btntype.equals("bm")) {
				nodataFlag = false;
					dataMgr.callService(bat_no);
			} else {
				nodataFlag = false;
				if (dataMgr.isHasData(bat_no)) {
					dataMgr.showDataToJsonForFC();
					Message msg = new Message();
					msg.what = BusinessDataMgr.KC;
					msg.obj = "";
					handler.sendMessage(msg);
				} else {
					dataMgr.callServiceForKC();
				}
			}
		}
	}
	
	/**
	 * Back first steps through WebView history, unless the no-data page is showing. Otherwise the
	 * key falls through to the base activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()
				&& !nodataFlag) {
			webview.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Bridge called by page scripts. Its methods record selections, update nodataFlag and hand
	 * JSON to the page's showView or showDetail through javascript: URLs, which load posts to the
	 * main thread.
	 */
	private final class HtmlTest {
		private String detailJson;
		private String title;

		/** The page calls in on the bridge's own thread; the WebView is driven from the main thread. */
		private void load(final String url, final boolean clearHistory) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webview.loadUrl(url);
					if (clearHistory) {
						webview.clearHistory();
					}
				}
			});
		}

		/**
		 * 返回数据
		 */
		@JavascriptInterface
		public void loadData() {
			nodataFlag = false;
			// A length of 2 or less covers an empty array, "[]" being exactly 2 characters, so the
			// no-data page is shown and the flag makes back close the screen.
			String json = dataMgr.getKCJsonArray().toString();
			if (json == null
					|| json.length() <= 2) {
				load("file:///android_asset/nodata.html", false);
				nodataFlag = true;
			} else {
				// The JSON is passed to the page's showView as a quoted JS string argument.
				load("javascript:showView(" + JSONObject.quote(json) + ")", true);
			}
		}
		@JavascriptInterface
		public void NextClick(String business_type, String qujian, String storage_weight_my) {
			sBusiness_type = business_type;
			sQujian = qujian;
			storage_weight= storage_weight_my;
			// The detail data is prepared before the detail page loads, so it is ready when that
			// page asks for it.
			dataMgr.showKCDetail(sBusiness_type, sQujian,storage_weight_my);
			load(KC_DETAILURL, false);
			nodataFlag = false;		
		}
		@JavascriptInterface
		public void loadDataDetail() {
			nodataFlag = false;
			String json = dataMgr.getBusinessKCDetailJsonArray(sBusiness_type, sQujian, storage_weight, bat_no)
					.toString();
			System.out.println("json"+json);
			load("javascript:showDetail(" + JSONObject.quote(json) + ")", false);
		}
		
		/**
		 * 返回数据
		 */
		@JavascriptInterface
		public void showData() {
			// Any exception while building the JSON shows the no-data page and sets the flag.
			try {
				String json = dataMgr.getHtmlJson().toString();
				load("javascript:showView(" + JSONObject.quote(json) + ")", true);
				nodataFlag = false;
			} catch (Exception e) {
				e.printStackTrace();
				load("file:///android_asset/nodata.html", false);
				nodataFlag = true;
			}
			
		}
		/**
		 * 重新加载数据
		 */
		@JavascriptInterface
		public void callBack(String business_type,String seg_no,String dept_no){
			// Stores the three filters, which callBackTwo later reuses for the next level down.
			try {
				sBusiness_type = business_type;
				sSeg_no = seg_no;
				sDept_no = dept_no;
				dataMgr.callService(bat_no,business_type,seg_no,dept_no);
				nodataFlag = false;
			} catch (Exception e) {
				e.printStackTrace();
				nodataFlag = true;
			}
			
		}
		/**
		 * 重新加载数据
		 */
		@JavascriptInterface
		public void callBackEmp(String business_type,String seg_no,String dept_no,String sign_user_id){
			// Also records sign_user_id, which callBackTwo passes on.
			try {
				Log.e("callBackEmp", "sign_user_id:"+sign_user_id);
				sBusiness_type = business_type;
				sSeg_no = seg_no;
				sDept_no = dept_no;
				sSign_user_id = sign_user_id;
				dataMgr.callServiceForEmp(bat_no,business_type,sSeg_no,dept_no,sign_user_id);
				nodataFlag = false;
			} catch (Exception e) {
				e.printStackTrace();
				nodataFlag = true;
			}
			
		}
		/**
		 * 员工三级目录  重新加载数据
		 */
		@JavascriptInterface
		public void callBackTwo(String big_product_type_id,String pay_style,String customer_id){
			// Combines the three new values with those stored by callBack or callBackEmp.
			// sSign_user_id stays null unless callBackEmp has already run.
			try {
				sBig_product_type_id = big_product_type_id;
				sPay_style = pay_style;
				sCustomer_id = customer_id;
				dataMgr.callService(bat_no,sBusiness_type,sSeg_no,sDept_no,sBig_product_type_id,sPay_style,sCustomer_id,sSign_user_id);
				nodataFlag = false;
			} catch (Exception e) {
				e.printStackTrace();
				nodataFlag = true;
			}
			
		}
		
		/**
		 * 返回第二项数据
		 */
		@JavascriptInterface
		public void nextData() {
			// Keeps history, unlike showData, so back returns to the first level. On failure it
			// sets the flag but loads no page.
			try {
				String json = dataMgr.getHtmlJson2().toString();
				System.out.println("json"+json);
				load("javascript:showView(" + JSONObject.quote(json) + ")", false);
				nodataFlag = false;
			} catch (Exception e) {
				e.printStackTrace();
				nodataFlag = true;
			}
			
		}
		/**
		 * Same pattern as nextData, using the third-level JSON from getHtmlJson3.
		 */
		@JavascriptInterface
		public void lastData() {
			try {
				String json = dataMgr.getHtmlJson3().toString();
				System.out.println("json"+json);
				load("javascript:showView(" + JSONObject.quote(json) + ")", false);
				nodataFlag = false;
			} catch (Exception e) {
				e.printStackTrace();
				nodataFlag = true;
			}
			
		}
		
	}

	/**
	 * Writes this screen's operation to the local log through the inherited dbHelper.
	 */
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("报表推送", "业务库存报表_组织部门汇总" , "");
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	/**
	 * This button checks only WebView history and ignores nodataFlag, unlike goBack and onKeyDown.
	 */
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					finish();
				}
			}
		});		
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
}
