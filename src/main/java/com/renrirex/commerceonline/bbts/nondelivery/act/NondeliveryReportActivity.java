/*
 * Shows the undelivered-order report as a local HTML page in a WebView and feeds it data through a
 * JavaScript bridge. initViewDataMgr decides the source: with no active network it reads the local
 * database and posts message 0 itself, otherwise it shows a progress dialog and starts the service
 * call. The handler closes the dialog and loads the page on message 0 or 1. The page's script can
 * then call showData on the "test" bridge, which pulls two JSON strings from the shared dataMgr
 * and pushes them back into the page's showView function, or loads a no-data page instead.
 */
package com.renrirex.commerceonline.bbts.nondelivery.act;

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

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class NondeliveryReportActivity extends BaseNaviBarActivity {
	NondeliveryDataMgr dataMgr;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message sent to this handler must carry a non-null obj, since toString is called
			// on it; the offline path sets obj to an empty string for that reason.
			msg.obj.toString();
			// Values 0 and 1 take the same path; any other value leaves the progress dialog open.
			switch (msg.what) {

			case 0:
				closeProgressDlg();
				showHtml() ;	
				 
				break;
			case 1:
				closeProgressDlg();
				showHtml() ;	
				break;
			}
		}
	};
	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.report_unfilledorder_title);
	}

	
	@Override
	protected void getParentParas() {

	}

	  private WebView webview ;  
	@Override
	protected void findViews() {
		webview = (WebView) findViewById(R.id.webview);
	      webview.getSettings().setJavaScriptEnabled(true);  
	      // The bridge is exposed to page scripts under the name "test"; on API 17 and later only
	      // methods marked @JavascriptInterface, here just showData, can be called from the page.
	      webview.addJavascriptInterface(new HtmlTest(), "test"); 	
	}
	public void showHtml() { 
		// Once this page has loaded, its script can call back through the test bridge to fetch the
		// data.
		webview.loadUrl("file:///android_asset/zfwfh.html");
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
		return R.layout.report_zfwfh;
	}

	

	@Override
	protected void initViewDataMgr() {
		dataMgr = NondeliveryDataMgr.initDataMgr(this, handler);		
		// getAPNType returns -1 only when there is no active network, so this branch serves the
		// cached rows from the local database.
		if (NondeliveryReportActivity.getAPNType(this) == -1) {
			dataMgr.getDataInfoByDB();

			// The offline path posts message 0 itself so that it reaches the same
			// close-dialog-and-load step as the online path.
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "";
			handler.sendMessage(msg);
		} else {
			// The dialog is closed only in the handler, so the online path depends on a message
			// with what 0 or 1 being posted to the handler once loading finishes.
			showProgressDlgNoReturn("数据加载中...");
			dataMgr.callService();
		}
	}

	/**
	 * 转义字符串，使其可放入单引号的JavaScript字符串中
	 */
	private static String escapeJs(String value) {
		// Backslashes are doubled before quotes are escaped; in the reverse order the backslash
		// added in front of each quote would be doubled too. Example: a\b'c becomes a\\b\'c.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
	  
	  /**
	   * Bridge object whose public annotated method the page calls; it reads dataMgr and the
	   * webview from the enclosing activity.
	   */
	  private final class  HtmlTest{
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
	    	public void showData(){
	    	   
	    			try { 
	    				
	    				// Any failure here, including a null return that makes the later calls
	    				// throw, is caught below and shows the no-data page.
	    				String json=dataMgr.getHtmlArray("zhuxiang") ;
	    				String sum=dataMgr.getHtmlArray("huizong") ;
	    				Log.v("json",json.toString()) ;
	    				Log.v("sum", sum.toString());
	    				// Only json is checked: a length of 2 or less, such as "[]", counts as no
	    				// data, while "[{}]" (length 4) is sent on.
	    				if (json.length()>2)
	    				load("javascript:showView('"+escapeJs(json)+"','"+escapeJs(sum)+"')") ;  
	    				 else 
		    				 load("file:///android_asset/nodata.html") ;						 
					} catch (Exception e) {
						load("file:///android_asset/nodata.html") ;
					}
	    		
	    	}
	    }
	  /**
		 * 网络连接判断
		 * 
		 * @return -1 无网络连接，1 有网络连接
		 */
		public static int getAPNType(Context context) {
			// Any active network, of any type, gives 1; only a null active network gives -1.
			int netType = -1;
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null) {
				netType = 1;
			}
			return netType;
		}
		public void goBack(View v) {
			finish();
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
			leftBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				   // Back steps through the WebView history first, for example from the no-data
				   // page back to the report page, and finishes the activity only when no history
				   // remains.
				   if(webview.canGoBack())
					   webview.goBack();
				   else 
			           finish() ;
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
