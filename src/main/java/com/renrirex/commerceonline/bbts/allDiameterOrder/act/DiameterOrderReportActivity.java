/*
 * Shows the full-scope order statistics report in a WebView, switching between by-variety and
 * by-department views and between whole-year and by-month periods. initViewDataMgr sets the
 * defaults and calls ShowDataToHtml. That method finds the newest local batch number and sets up
 * the data manager with the handler. It then either builds the data locally and posts message 0
 * when there is no network, or calls the backend. Message 0 loads the HTML page chosen by
 * showType, and that page can pull the JSON through the "test" bridge's loadData. The variety and
 * department labels open ChoosesAct, and its result updates btn_flag and showType and reloads the
 * report.
 */
package com.renrirex.commerceonline.bbts.allDiameterOrder.act;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDBService;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.allDiameterOrderDataMgr;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.Date;

public class DiameterOrderReportActivity extends BaseNaviBarActivity {
	private TextView pz_tv;
	private TextView bm_tv;
	private RelativeLayout rl_pz;
	private RelativeLayout rl_bm;
	private WebView webview;

	/**
	 * "8" means by variety and "9" means by department; it filters the batch lookup and goes to
	 * the service.
	 */
	private String btn_type;// 查询的类型

	allDiameterOrderDataMgr dataMgr;
	private java.lang.String batNo;
	/**
	 * These serve as both the request codes and the "choose" extra, so ChoosesAct answers with the
	 * same number.
	 */
	public final int CHOOSE_PZ = 1;
	public final int CHOOSE_BM = 2;
	/**
	 * "0" means whole year and "1" means by month.
	 */
	private java.lang.String btn_flag;// 判断是全年还是月份
	/**
	 * Picks the asset page: "8" and "9" are the yearly variety and department pages, "0" and "1"
	 * the monthly ones.
	 */
	private java.lang.String showType;

	public void goBack(View v) {
		finish();
	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.report_alldiameterorder_title);
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		// 获取动态布局上控件的ID
		pz_tv = (TextView) findViewById(R.id.pz_tv);
		bm_tv = (TextView) findViewById(R.id.bm_tv);
		rl_pz = (RelativeLayout) findViewById(R.id.rl_pz);
		rl_bm = (RelativeLayout) findViewById(R.id.rl_bm);
		webview = (WebView) findViewById(R.id.webview);
		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(true);
		// The page reaches the showHtml object as window.test; only its loadData method is exposed
		// to JavaScript.
		webview.addJavascriptInterface(new showHtml(), "test");

	}

	@Override
	protected void setViews() {
		pz_tv.setOnClickListener(pz_btnClick);
		bm_tv.setOnClickListener(bm_btnClick);
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected int getLayoutId() {

		return R.layout.report_qkjtjfx;
	}

	@Override
	protected void initViewDataMgr() {
		dataMgr = new allDiameterOrderDataMgr(this);
		// The first screen is the by-variety report for the whole year, which matches the entry
		// saveLog records.
		btn_type = "8";
		btn_flag = "0";
		showType="8";
		ShowDataToHtml();
	}

	@Override
	protected void getShowData() {
	}

	/**
	 * 将json数据放在webView上去显示
	 */
	private void ShowDataToHtml() {
		// Gets the latest locally stored batch number for the current type and period; the same
		// batNo goes to the data manager and to the service call.
		batNo = AllDiameterOrderDBService.getMaxBatNo("where PROJECT_TYPE='"
				+ btn_type + "' and DATETYPE='" + btn_flag + "'").getBat_no();
		dataMgr.initDataMgr(handler, batNo, btn_type, btn_flag);
		showProgressDlg("数据加载中，请稍后...");
		// 先判断网络情况 ：当前无网的情况，使用本地数据
		if (getAPNType(this) == -1) {
			dataMgr.showDataToJson();
			Message msg = new Message();
			msg.what = 0;
			// obj must not be null, because handleMessage calls toString on it for every message.
			msg.obj = "";
			handler.sendMessage(msg);

		} else {// 当前有网情况，访问后台
			// Date.getYear counts years from 1900, so adding 1900 gives the full calendar year
			// sent to the service.
			dataMgr.callService(SetParamsUtil.getQkjdhJSON("args",
					dataMgr.getUserid(), batNo, btn_type, String
							.valueOf(new Date().getYear() + 1900), btn_flag));
		}
	}

	/**
	 * 更新Html视图的样子,即绑定数据
	 */
	public void showHtml(String flag) {

		// A flag that matches none of the four values loads nothing and leaves the current page in
		// place.
		if (flag.equals("8")) {
			webview.loadUrl("file:///android_asset/qkjdhtjfx_pz.html");

		} else if (flag.equals("9")) {
			webview.loadUrl("file:///android_asset/qkjdhtjfx_bm.html");
		} else if (flag.equals("0")) {
			webview.loadUrl("file:///android_asset/qkjdhtjfx_pz_yf.html");
		} else if (flag.equals("1")) {
			webview.loadUrl("file:///android_asset/qkjdhtjfx_bm_yf.html");
		}

	}

	/**
	 * Returns 1 when any network is active and -1 otherwise; it does not tell the network types
	 * apart.
	 */
	public static int getAPNType(Context context) {
		int netType = -1;
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null) {
			netType = 1;
		} else {
			netType = -1;
		}
		return netType;

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Read before the switch because case 1 shows it as the toast text.
			String err = msg.obj.toString();
			switch (msg.what) {
			case 0:
				closeProgressDlg();
				// showType, not btn_type, decides the page, because the monthly pages use their
				// own codes "0" and "1".
				showHtml(showType);
				break;
			case 1:
				closeProgressDlg();
				MyToast.showToast(DiameterOrderReportActivity.this, err);
				break;
			default:
				closeProgressDlg();
				break;
			}
		}
	};

	OnClickListener pz_btnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent intent = new Intent(DiameterOrderReportActivity.this,
					ChoosesAct.class);
			intent.putExtra("choose", CHOOSE_PZ);
			startActivityForResult(intent, CHOOSE_PZ);
			// Set here, before the chooser returns, so the ShowDataToHtml call in onActivityResult
			// queries with this type.
			btn_type = "8";
			showType = btn_type;

		}
	};
	OnClickListener bm_btnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DiameterOrderReportActivity.this,
					ChoosesAct.class);
			intent.putExtra("choose", CHOOSE_BM);
			startActivityForResult(intent, CHOOSE_BM);
			btn_type = "9";
			showType = btn_type;

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// data is null when the chooser was cancelled, and then nothing changes and nothing
		// reloads.
		if (data != null) {
			String falg= data.getStringExtra("flag");
			 // A new data manager is created for each choice, and ShowDataToHtml sets it up with
			 // the new batch and flags.
			 dataMgr=new allDiameterOrderDataMgr(this);
			 switch (requestCode) {
		case CHOOSE_PZ:
			// If the flag is neither value, btn_flag and showType keep their old values, but the
			// report still reloads.
			if(falg.equals("allYear")){
				btn_flag="0";
				showType="8";
				dbHelper.insertOperation("报表推送", "全口径订货统计报表_品种(年份)","");
			}else if(falg.equals("months")){
				btn_flag="1";
				showType="0";
				dbHelper.insertOperation("报表推送", "全口径订货统计报表_品种(月份)","");
			}
			pz_tv.setTextColor(getResources().getColor(R.color.white));
			bm_tv.setTextColor(getResources().getColor(R.color.black));
			pz_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.report_bg));
			bm_tv.setBackgroundColor(getResources().getColor(R.color.transparent));
			// The padding is set after the background drawable because setting a background can
			// replace the view's padding with the drawable's.
			pz_tv.setPadding(15, 15, 15, 15);
			ShowDataToHtml();
			break;
		case CHOOSE_BM:
	if(falg.equals("allYear")){
		btn_flag="0";
	    showType="9";
	    dbHelper.insertOperation("报表推送", "全口径订货统计报表_部门(年份)","");
	}else if(falg.equals("months")){
		btn_flag="1";
		showType="1";
		dbHelper.insertOperation("报表推送", "全口径订货统计报表_部门(月份)","");
	}	
	pz_tv.setTextColor(getResources().getColor(R.color.black));
	bm_tv.setTextColor(getResources().getColor(R.color.white));
	bm_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.report_bg));
	pz_tv.setBackgroundColor(getResources().getColor(R.color.transparent));
	bm_tv.setPadding(15, 15, 15, 15);
	ShowDataToHtml();
			break;

		default:
			closeProgressDlg();
			break;
		}

		}
		
	}
	/**
	 * JavaScript bridge object; the page calls loadData to get the current report data, or the
	 * no-data page when there is none.
	 */
	private final class showHtml {
		/** The page calls in on the bridge's own thread; the WebView is driven from the main thread. */
		private void load(final String url) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webview.loadUrl(url);
				}
			});
		}

		@JavascriptInterface
		public void loadData() {
			// Empty JSON text such as "[]" has length 2 and fails the check, so the no-data page
			// loads instead.
			String json = dataMgr.getHtmlArray().toString();
			if (json != null && json.length() > 2) {
				// 转义反斜杠和单引号，使其能作为JS字符串字面量传入
				String escaped = json.replace("\\", "\\\\").replace("'", "\\'");
				// The JSON goes in as a single-quoted JS string, which is why single quotes were
				// escaped above.
				load("javascript:showData('" + escaped + "')");
			} else {
				load("file:///android_asset/nodata.html");
			}

		}
	}

	@Override
	protected void saveLog() {

	
		// Always records the by-variety, whole-year entry, which matches the default view set in
		// initViewDataMgr.
		dbHelper.insertOperation("报表推送", "全口径订货统计报表_品种(年份)","");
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
		// 左按钮关闭当前界面
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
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
