/*
 * Shows a futures report for one month or one whole year, split either by 品种 ("pz") or by 部门
 * ("bm"), inside a WebView. Loading starts in initViewDataMgr, which asks the data manager for
 * data using the shared calendar, timeFlag and btn_flag. A message to handler then loads a local
 * HTML page, and that page calls back through the "test" bridge so loadData can push the data and
 * a heading into its showData function. The arrow buttons move calendar by one month or one year,
 * the tabs reset it to now, and the time label opens QHDHChoosesAct to switch between month and
 * year mode.
 */
package com.renrirex.commerceonline.bbts.futures.act;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.Calendar;

public class FuturesOrderReportActivity extends BaseNaviBarActivity {

	private TextView pz_tv, bm_tv;
	private Button reduce, add;
	private TextView tv_time;
	private WebView webview;
	private ProgressBar pb;
	/**
	 * Set in initViewDataMgr; every data request and the bridge read through it, so it must exist
	 * before the first click or page load.
	 */
	FuturesOrderDataMgr dataMgr;
	/**
	 * Holds "pz" or "bm"; it picks both the service call in showDataToHtml and the page asset in
	 * showHtml, so the two stay in step.
	 */
	private String btn_flag = "pz";
	private Calendar calendar = Calendar.getInstance(); // 此时间是当前系统时间需要根据本时间计算上一个时间
	/**
	 * Holds "months" or "allYear"; it decides whether the arrows step by month or by year and how
	 * the page heading is built.
	 */
	private String timeFlag = "months";
	private long clickTime = 0;

	/**
	 * Message 0 also swaps the progress bar back for the WebView, while other codes close the
	 * progress dialog instead; every code reloads the page, which then pulls the data through the
	 * bridge.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showWebView(true);
				showHtml();
				break;
			case 1:
				closeProgressDlg();
				showHtml();
				break;
			default:
				closeProgressDlg();
				showHtml();
				break;
			}

		};
	};

	public void goBack(View view) {
		finish();
	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.report_futuresorder_title);
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		pz_tv = (TextView) findViewById(R.id.pz_tv);
		bm_tv = (TextView) findViewById(R.id.bm_tv);
		reduce = (Button) findViewById(R.id.reduce);
		add = (Button) findViewById(R.id.add);
		tv_time = (TextView) findViewById(R.id.tv_time);
		pb = (ProgressBar) findViewById(R.id.pb);

		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// "test" is the JavaScript object name the asset pages use to call loadData.
		webview.addJavascriptInterface(new Test(), "test");

	}

	// Bridge called from the report pages to pass the loaded data to showData()
	private final class Test {
		/** The page calls in on the bridge's own thread; the WebView is driven from the main thread. */
		private void load(final String url) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webview.loadUrl(url);
				}
			});
		}

		/**
		 * Sends the data and a heading to the page's showData; in month mode with "pz", for
		 * example, the second argument is the month label followed by "（品种）". Both strings are
		 * escaped so quotes or line breaks in the data cannot end the single-quoted JavaScript
		 * literal early.
		 */
		@JavascriptInterface
		public void loadData() {
			String dataStr = dataMgr.getHtmlArray().toString();
			String time;
			if (timeFlag.equals("months")) {
				time = dataMgr.getYearAndMonthByChinese(calendar);
			} else {
				time = dataMgr.getYear(calendar) + "年合计";
			}
			if (dataStr != null) {
				if (btn_flag.equals("pz")) {
					load("javascript:showData('"
							+ escapeJsString(dataStr) + "','"
							+ escapeJsString(time) + "（品种）')");
				} else {
					load("javascript:showData('"
							+ escapeJsString(dataStr) + "','"
							+ escapeJsString(time) + "（部门）')");
				}
			}

		}
	}

	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length() * 2);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	@Override
	protected void setViews() {
		calendar = Calendar.getInstance();
		// Date.getYear counts from 1900 and getMonth from 0, hence the corrections.
		int year = calendar.getTime().getYear() + 1900;
		int month = calendar.getTime().getMonth() + 1;
		// The label pads single-digit months, so March 2024 shows "2024年03月", but both branches
		// build the tag unpadded, giving "20243".
		if (month <= 9) {
			tv_time.setText(year + "年" + "0" + month + "月");
			tv_time.setTag("" + year + month);
		} else {
			tv_time.setText(year + "年" + month + "月");
			tv_time.setTag("" + year + month);
		}
		pz_tv.setOnClickListener(listener);
		bm_tv.setOnClickListener(listener);
		reduce.setOnClickListener(listener);
		add.setOnClickListener(listener);
		tv_time.setOnClickListener(listener);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.report_qhdhtjfx;

	}

	@Override
	protected void initViewDataMgr() {
		// The handler is passed in here, which is how the loading messages can reach
		// handleMessage.
		dataMgr = FuturesOrderDataMgr.initDataMgr(this, handler);
		timeFlag = "months";
		btn_flag = "pz";
		// Uses the calendar set in setViews, so the first report is for the current month.
		showDataToHtml(calendar);

	}

	public void showHtml() {
		// An empty array shows nodata.html instead, so no report page is loaded to call the
		// bridge.
		if (dataMgr.getHtmlArray().length() > 0) {
			// Clearing history before loading the report keeps the left navigation button from
			// stepping back into an earlier report page.
			webview.clearHistory();
			if (btn_flag.equals("bm")) {
				webview.loadUrl("file:///android_asset/qhdh_bm.html");
			} else {
				webview.loadUrl("file:///android_asset/qhdh_pz.html");
			}

		} else {
			webview.loadUrl("file:///android_asset/nodata.html");
		}
	}

	/**
	 * Switching tabs always returns to the current month in month mode, dropping any year mode or
	 * stepped date.
	 */
	public void showPZ() {
		btn_flag = "pz";
		calendar = Calendar.getInstance();
		timeFlag = "months";
		changeMonth(calendar);
	}

	public void showBM() {
		btn_flag = "bm";
		calendar = Calendar.getInstance();
		timeFlag = "months";
		changeMonth(calendar);
	}

	/**
	 * Calendar.add carries into the year, so stepping back from January lands on December of the
	 * year before.
	 */
	private void doReduce() {
		if (timeFlag.equals("months")) {
			calendar.add(Calendar.MONTH, -1);
			// Hides the WebView and shows the progress bar until the handler reports the new data.
			showWebView(false);
			changeMonth(calendar);
		} else {
			calendar.add(Calendar.YEAR, -1);
			showWebView(false);
			changeYear(calendar);
		}
	}

	private void doAdd() {
		if (timeFlag.equals("months")) {
			showWebView(false);
			calendar.add(Calendar.MONTH, 1);
			changeMonth(calendar);
		} else {
			showWebView(false);
			calendar.add(Calendar.YEAR, 1);
			changeYear(calendar);
		}
	}

	private void changeMonth(Calendar calendar) {
		String yearAndMonthByChinese = dataMgr
				.getYearAndMonthByChinese(calendar);
		tv_time.setText(yearAndMonthByChinese);
		showDataToHtml(calendar);
	}

	private void changeYear(Calendar calendar) {
		String yearByChinese = dataMgr.getYearByChinese(calendar);
		tv_time.setText(yearByChinese);
		showDataToHtml(calendar);
	}

	/**
	 * The request uses whichever timeFlag is current, so callers set the mode before calling.
	 */
	private void showDataToHtml(Calendar calendar) {
		if (btn_flag.equals("pz")) {
			dataMgr.callServiceByPz(calendar, timeFlag);
		} else {
			dataMgr.callServiceByBm(calendar, timeFlag);
		}
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_time:
				Intent intent = new Intent(FuturesOrderReportActivity.this,
						QHDHChoosesAct.class);
				// Request code 1; the reply is handled by its result code in onActivityResult.
				startActivityForResult(intent, 1);
				break;
			case R.id.pz_tv:
				pz_tv.setTextColor(getResources().getColor(R.color.white));
				bm_tv.setTextColor(getResources().getColor(R.color.black));
				pz_tv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.report_bg));
				bm_tv.setBackgroundColor(getResources().getColor(
						R.color.transparent));
				// Padding is set after the background change, because setting a drawable
				// background can replace the view's padding with the drawable's own.
				pz_tv.setPadding(15, 15, 15, 15);
				showPZ();
				break;
			case R.id.bm_tv:
				pz_tv.setTextColor(getResources().getColor(R.color.black));
				bm_tv.setTextColor(getResources().getColor(R.color.white));
				bm_tv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.report_bg));
				pz_tv.setBackgroundColor(getResources().getColor(
						R.color.transparent));
				bm_tv.setPadding(15, 15, 15, 15);
				showBM();
				break;
			case R.id.reduce:
				doReduce();
				break;
			case R.id.add:
				doAdd();
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1, sent by QHDHChoosesAct, is handled; its cancel button sets no
		// result, so that case falls into default and nothing changes.
		switch (resultCode) {
		case 1:
			// Either choice restarts from the current date rather than the date the user had
			// stepped to.
			calendar = Calendar.getInstance();
			if (data != null) {
				String flag = data.getStringExtra("flag");

				if (flag.equals("allYear")) {
					timeFlag = "allYear";
					showWebView(false);
					changeYear(calendar);
				} else if (flag.equals("months")) {
					timeFlag = "months";
					showWebView(false);
					changeMonth(calendar);
				}
			}
			break;

		default:
			break;
		}
	}

	public void showWebView(boolean flag) {
		if (flag) {
			webview.setVisibility(View.VISIBLE);
			pb.setVisibility(View.GONE);
		} else {
			webview.setVisibility(View.GONE);
			pb.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Gives 1 when the system reports any active network and -1 when it reports none.
	 */
	public static int getAPNType(Context context) {
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null) {
			netType = 1;
		}
		return netType;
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
		// Back first walks the WebView's own history and only closes the screen when there is none
		// left.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(webview.canGoBack()){
					webview.goBack();
				}else{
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
