/*
 * Shows the debt report in a WebView whose local HTML pages pull their data through a JavaScript
 * bridge. On start, initViewDataMgr reads the batch number from the intent and, depending on
 * whether a network is active, either posts message 0 at once or asks DebtDataMgr to call its
 * service. The handler turns messages 0 and 1 into showHtml, which picks the start page from the
 * stored role_grade. Pages then call HtmlTest methods through window.test; these fetch JSON text
 * from DebtDataMgr for bat_no and the segment, department and signer fields, and answer by loading
 * a javascript: URL or the no-data page. Back presses walk the WebView history before closing the
 * activity.
 */
package com.renrirex.commerceonline.bbts.debt.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDataMgr;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class DebtReportActivity extends BaseNaviBarActivity {
	protected ListView lv_Debt;
	DebtDataMgr dataMgr;
	private WebView webview;
	private ProgressBar pb;
	/**
	 * Holds the payload fetched by whichever bridge method ran most recently; each call overwrites
	 * it.
	 */
	private String sHtmlData = "";
	/**
	 * Set from the page by getDeptInfo and getEmpInfo and read by loadDeptData and loadEmpData, so
	 * the page must pass them before asking for department or employee data.
	 */
	public String seg_name;
	public String dept_name;
	public String sign_user_name;
	/**
	 * Batch number from the launching intent's extras, passed to every data query; it stays empty
	 * until initViewDataMgr runs.
	 */
	String bat_no = "";
	
	/**
	 * Runs on the thread that created the activity; what 0 just renders, what 1 also makes the
	 * WebView visible first, and other codes are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					showHtml();
					break;
				case 1:
					showWebView(true);
					showHtml();
					break;
				default:
					break;
			}
		}
	};
	
	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.report_dept_title);
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void findViews() {
		pb = (ProgressBar)findViewById(R.id.pb);
		webview = (WebView)findViewById(R.id.webview);
		// JavaScript must be on both for the bridge calls and for the javascript: URLs that push
		// data back into the page.
		webview.getSettings().setJavaScriptEnabled(true);
		// Exposes the HtmlTest methods marked @JavascriptInterface to page scripts as window.test.
		webview.addJavascriptInterface(new HtmlTest(), "test");
		
	}

	private final class HtmlTest { //H5页面中的JavaScript通过window.test调用该类中的方法
		/** The page calls in on the bridge's own thread; the WebView is driven from the main thread. */
		private void load(final String url) {
			webview.post(new Runnable() {
				@Override
				public void run() {
					webview.loadUrl(url);
				}
			});
		}

		// 转义JS字符串中的反斜杠和单引号
		private String escapeJs(String s) {
			// Backslashes are doubled before quotes are escaped, so the backslash added for a
			// quote is not doubled again: a\b'c becomes a\\b\'c, which stays inside the
			// single-quoted JS literal.
			return s.replace("\\", "\\\\").replace("'", "\\'");
		}

		//加载js数据
		@JavascriptInterface
		public void loadData() {
            try {
            	sHtmlData = dataMgr.getHtmlArray(bat_no).toString();
            	// Two characters or fewer, such as an empty pair of brackets, counts as no data
            	// here, while the other loaders check only for an empty string.
            	if (sHtmlData.equals("") || sHtmlData.length() <= 2) {
            		load("file:///android_asset/nodata.html");
            	} else {
            		load("javascript:showData('" + escapeJs(sHtmlData) + "')");
            	}
            } catch (Exception e) {
            	// Any exception from the query or from toString, including one caused by a null
            	// result, shows the no-data page instead of leaving the page blank.
            	load("file:///android_asset/nodata.html");
            }
		}
		
		// 加载领导的结构化数据及公司汇总数据
		@JavascriptInterface
		public void loadLeadData() {
			try {
				sHtmlData = dataMgr.getLeadHtmlArray(bat_no).toString();
				// The company summary is passed as the first argument to showLeadData and the lead
				// data as the second; only the lead data is checked for emptiness.
				String companySumData = dataMgr.getCompanySumArray(bat_no)
						.toString();
				Log.v("公司汇总", companySumData);
				if (sHtmlData.equals("")) {
					load("file:///android_asset/nodata.html");
				} else {
					load("javascript:showLeadData('" + escapeJs(companySumData)+ "','" + escapeJs(sHtmlData) + "')");
				}
			} catch (Exception e) {
				load("file:///android_asset/nodata.html");
			}
		}

		// 加载经理的结构化数据
		@JavascriptInterface
		public void loadManagerData() {
			try {
				sHtmlData = dataMgr.getManagerHtmlArray(bat_no).toString();
				if (sHtmlData.equals("")) {
					load("file:///android_asset/nodata.html");
				} else {
					load("javascript:showManagerData('" + escapeJs(sHtmlData)+ "')");
				}
			} catch (Exception e) {
				load("file:///android_asset/nodata.html");
			}
		}
		
		// 加载部门的结构化数据
		@JavascriptInterface
		public void loadDeptData() {
			try {
				sHtmlData = dataMgr.getDeptHtmlArray(seg_name, dept_name, bat_no).toString();
				if (sHtmlData.equals("")) {
					load("file:///android_asset/nodata.html");
				} else {
					load("javascript:showDeptData('" + escapeJs(sHtmlData)+ "')");
				}
			} catch (Exception e) {
				load("file:///android_asset/nodata.html");
			}
		}
		
		// 加载客户的结构化数据
		@JavascriptInterface
		public void loadSalesmanData() {
			try {
				sHtmlData = dataMgr.getCustomerHtmlArray(bat_no).toString();
				if (sHtmlData.equals("")) {
					load("file:///android_asset/nodata.html");
				} else {
					load("javascript:showSalesmanData('" + escapeJs(sHtmlData)+ "')");
				}
			} catch (Exception e) {
				load("file:///android_asset/nodata.html");
			}
		}
		
		// 加载员工的结构化数据
		@JavascriptInterface
		public void loadEmpData() {
			try {
				sHtmlData = dataMgr.getEmpHtmlArray(seg_name, dept_name, sign_user_name,bat_no).toString();
				if (sHtmlData.equals("")) {
					load("file:///android_asset/nodata.html");
				} else {
					load("javascript:showEmpData('" + escapeJs(sHtmlData)+ "')");
				}
			} catch (Exception e) {
				load("file:///android_asset/nodata.html");
			}
		}

		//传递变量数据，部门
		@JavascriptInterface
		public void getDeptInfo(String seg_name,String deptName) {
			// The parameter shadows the field, so the activity's field is named explicitly; the
			// values persist for later loadDeptData or loadEmpData calls.
			DebtReportActivity.this.seg_name = seg_name;
			DebtReportActivity.this.dept_name = deptName;
			load("file:///android_asset/qkzb_dept.html");
		}
		
		//传递变量数据，签约人
		@JavascriptInterface
		public void getEmpInfo(String seg_name,String deptName,String empName) {
			DebtReportActivity.this.seg_name = seg_name;
			DebtReportActivity.this.dept_name = deptName;
			DebtReportActivity.this.sign_user_name = empName;
			load("file:///android_asset/qkzb_emp.html");
		}
	}

	public void showHtml() {
		showWebView(true);
		// role_grade is written by BtnRoleMgr.callBackForBtnRole; a non-null value other than 1 to
		// 4 loads no page and leaves whatever the WebView already showed.
		SharedPreferences spf = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
		String role_grade = spf.getString("role_grade", null);
		if (role_grade != null) {
			if (role_grade.equals("1")) {
				// 公司领导
				webview.loadUrl("file:///android_asset/qkzb_gsld.html");
			} else if(role_grade.equals("2") || role_grade.equals("3")){
				// 经理
				webview.loadUrl("file:///android_asset/qkzb_jingli.html");

			}else if(role_grade.equals("4")){
				// 营销员
				webview.loadUrl("file:///android_asset/qkzb_yxy.html");
			}
		}else{
			// 无角色数据
			webview.loadUrl("file:///android_asset/nodata.html");
		}
	}

	@Override
	protected void setViews() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.report_qkzb;
	}
	
	@Override
	protected void initViewDataMgr() {
		// getExtras() must be non-null, so the activity has to be started with extras carrying
		// bat_no, or this line throws.
		bat_no = getIntent().getExtras().getString("bat_no");
		dataMgr = DebtDataMgr.initDataMgr(this, handler);

		// Without an active network, message 0 renders the page immediately; with one, rendering
		// waits on whatever dataMgr, which holds this handler, sends after callService.
		int type = getAPNType(this);
		if (type == -1){
			dataMgr.getHtmlArray(bat_no).toString();
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "";
			handler.sendMessage(msg);
		} else {
			dataMgr.callService();
		}
	}
	
    public void showWebView(boolean result){
		if (result){
			webview.setVisibility(View.VISIBLE);//显示
			pb.setVisibility(View.GONE);
		} else {
			webview.setVisibility(View.GONE);//隐藏
			pb.setVisibility(View.VISIBLE);
		}
	}
    
    /**
     * Returns -1 when there is no active network and 1 for any active network, whatever its type.
     */
    public static int getAPNType(Context context){
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if(networkInfo==null)return netType;
		
		return 1;
	}

    //点击view触发的事件
	public void goBack(View view) {
		if (webview.canGoBack()) {
			webview.goBack();//返回上一页面
		} else {
			finish();
		}
	}
	
	// 点击手机返回按钮事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOnKeyDown;
		// Back first steps through pages loaded in the WebView, such as the department and
		// employee pages, and only falls through to the base behaviour at the first page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			isOnKeyDown =  true;
		} else {
			isOnKeyDown = super.onKeyDown(keyCode, event);
		}
		return isOnKeyDown;
	}

	@Override
	protected void saveLog() {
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
		//点击view触发的事件
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webview.canGoBack()) {
					webview.goBack();//返回上一页面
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
