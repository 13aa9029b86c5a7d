/*
 * Shows the contract report in a WebView. On start it takes the highest local batch number and
 * hands it, together with this activity's Handler, to ContractDataMgr. It then either builds JSON
 * from local rows when no network is active or calls the remote service. Handling message code 0,
 * 1 or 2 closes the progress dialog and loads the report page from assets. That page then calls
 * back through the "test" JavaScript bridge to pull the prepared arrays and render them.
 */
package com.renrirex.commerceonline.bbts.contract.act;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDBService;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDataMgr;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import org.json.JSONObject;

public class ContractReportActivity extends BaseNaviBarActivity{
	private WebView webview;
	private ProgressBar pb;
	private static String batNo;
	ContractDataMgr dataMgr;
	/**
	 * Codes 0, 1 and 2 all end with the dialog closed and the page loaded. Only code 2 is posted
	 * in this class; the handler is also passed to ContractDataMgr.initDataMgr.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					showHtml();
					closeProgressDlg();
					break;
				case 1:
					closeProgressDlg();
					showHtml();
					break;
				case 2://从本地获取数据
					closeProgressDlg();
					showHtml();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.report_contract_title);
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void findViews() {
		webview=(WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// Registering the bridge under the name test lets the page's script call test.showData().
		webview.addJavascriptInterface(new Test(), "test");
		
	}

    @Override
	protected void setViews() {
		
	}
	public void showWebView(boolean result){
		if(result){
			webview.setVisibility(View.VISIBLE);
			pb.setVisibility(View.GONE);
		}else{
			webview.setVisibility(View.GONE);
			pb.setVisibility(View.VISIBLE);
		}
	}
    public void goBack(View v) {
        this.finish();
    }
	@Override
	protected void getShowData() {
    	
	}
	
	@Override
	protected void setViewsShow() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.report_sample;
	}
	@Override
	protected void initViewDataMgr() {
		// The largest stored batch number, or "0" for an empty table, is kept in a static field
		// and set on the data manager before either load path runs.
		batNo=ContractDBService.getMaxBatNo();
		dataMgr=ContractDataMgr.initDataMgr(this,handler);
		dataMgr.setBatNo(batNo);

	    showProgressDlgNoReturn("数据加载中...");
		// Offline, showDataToJson is called before code 2 is posted, so the page is loaded after
		// the local conversion has been started on this thread.
		if (getAPNType(this)==-1){
			dataMgr.showDataToJson();//获取本地数据
			Message msg=new Message();
			msg.what=2;
			handler.sendMessage(msg);
		}else {
			dataMgr.callService(SetParamsUtil.getReportJSON("args", dataMgr.getUserid(), batNo, "4", "0"));
    	 }
	}



	public void showHtml() {
		webview.loadUrl("file:///android_asset/htqzxf.html");
	}
	// 无网络返回-1，有网络返回1
	public static int getAPNType(Context context){
		// Any non-null active network counts as online, whatever its connection state; with no
		// active network the result stays -1.
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if(networkInfo!=null){
			netType = 1;
		}
		return netType;
	}
	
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

		@JavascriptInterface
		public void showData() {
			// A null main array sends the page to nodata.html. A null summary is still passed on,
			// as the text null produced by String.valueOf.
			String json = dataMgr.getContractArray("zhuxiang");
			String sum = dataMgr.getContractArray("huizong");
			if(json!=null && sum!=null){
				Log.v("json",json.toString());
				Log.v("sum",sum.toString());
			}
			if (json == null){
				load("file:///android_asset/nodata.html");
			}else{
				// JSONObject.quote turns each string into an escaped JavaScript string literal, so
				// quotes or newlines in the data cannot break the showView(...) call.
				load("javascript:showView("+JSONObject.quote(json)+","+JSONObject.quote(String.valueOf(sum))+")");
			}
		}
	}
	@Override
	protected void saveLog() {

	}
	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}
	@Override
	// 仅标题
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// Back steps through the WebView history first, e.g. from nodata.html to the report page,
		// and closes the activity only when no history is left.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (webview.canGoBack()) {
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
