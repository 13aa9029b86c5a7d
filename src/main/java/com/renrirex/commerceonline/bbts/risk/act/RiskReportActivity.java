/*
 * Shows risk-inventory reports in a WebView built from bundled asset pages and lets the user drill
 * down through them. On start, the activity reads bat_no from the intent; offline it builds chart
 * JSON by role and posts a message to handler, and online it calls dataMgr.callService. Page
 * scripts call HtmlTest, which either injects JSON from dataMgr through javascript: URLs or stores
 * drill-down values and requests the next level. nodataFlag, written on the bridge thread and read
 * on the main thread, makes back navigation finish the activity instead of walking WebView
 * history.
 */
package com.renrirex.commerceonline.bbts.risk.act;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDataMgr;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class RiskReportActivity extends BaseNaviBarActivity {
	/**
	 * These two text views act as tabs: tv_bm shows the risk distribution charts and tv_kczq shows
	 * the inventory summary, both through showlocaldata.
	 */
	private TextView tv_bm,tv_kczq;
	private WebView webview;
	boolean bFlag = false;
	/**
	 * This flag is volatile because HtmlTest writes it on the bridge thread while goBack, the left
	 * button and onKeyDown read it on the main thread. When true, back finishes the activity.
	 */
	volatile boolean nodataFlag = false;
	private ProgressBar pb;
	/**
	 * These are asset pages; handleMessage and the bridge choose among them by message code or by
	 * call.
	 */
	public static final String KCURL = "file:///android_asset/fxkchz.html";//风险库存汇总
	public static final String KC_DETAILURL = "file:///android_asset/ywkchz_xiangxi.html";//风险库存汇总明细
	public static final String cnRISKURL1 = "file:///android_asset/fxkc1.html";//风险分布图 1
	public static final String cnRISKURL1_DEPT = "file:///android_asset/fxkc1_manager.html";//风险分布图 1
	public static final String cnRISKURL2 = "file:///android_asset/fxkc2.html";//风险分布图 2
	public static final String cnRISKURL3 = "file:///android_asset/fxkc3.html";//风险分布图 3

	RiskDataMgr dataMgr ;

	/**
	 * Set to 0 in initViewDataMgr, 1 by callBack and 2 by callBackTwo.
	 */
	int stepNum ;     //钻取标识
	/**
	 * These drill-down values are filled by bridge callbacks and sent back to dataMgr at the next
	 * level. initViewDataMgr resets them to "", except sSign_user_id and storage_weight, which
	 * stay null until a callback sets them.
	 */
	public String sBusiness_type;//业务类型
	public String sSeg_no;//分部
	public String sDept_no;//部门
	public String sBig_product_type_id;//大种
	public String sCustomer_id;//客户
	public String sSign_user_id;//经办人
	public String sPay_style;//最低保价场标识
	public String storage_weight;// 涉及库存
	
	/**
	 * Replaced in initViewDataMgr by the intent extra, and passed to the dataMgr calls that take a
	 * batch number.
	 */
	private  String bat_no ="";

	@Override
	public String getWinTitle() {
		return getResources().getString (R.string.report_risk_title); 
	}

	@Override
	protected void getParentParas() {
	
	}

	@Override
	protected void findViews() { 
		
		tv_bm = (TextView) findViewById(R.id.tv_bm);
		tv_kczq = (TextView) findViewById(R.id.tv_kczq);
		pb  = (ProgressBar) findViewById(R.id.pb);
		webview=(WebView) findViewById(R.id.webview);  
		// JavaScript is enabled and the bridge is exposed to page scripts as the object named test
		// before any page is loaded.
		WebSettings s = webview.getSettings();
		s.setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new HtmlTest(), "test");
		 
	}
	public void showHtml(String html){
			webview.loadUrl(html);
	}
	@Override
	protected void setViews() { 
		tv_bm.setOnClickListener(ocl);
		tv_kczq.setOnClickListener(ocl);
	}
	/**
	 * Both tabs restyle themselves and reset nodataFlag so back walks history again. Only tv_bm
	 * hides the WebView behind the progress bar before loading.
	 */
	View.OnClickListener ocl = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_bm:
				tv_bm.setTextColor(getResources().getColor(R.color.white));
				tv_kczq.setTextColor(getResources().getColor(R.color.black));
				
				tv_bm.setBackgroundDrawable(getResources().getDrawable(R.drawable.report_bg));
				tv_kczq.setBackgroundColor(getResources().getColor(R.color.transparent));
				tv_bm.setPadding(15, 15, 15, 15);
				showWebView(false);
				nodataFlag = false;
				showlocaldata("bm");
				webview.clearHistory();
				break;
			case R.id.tv_kczq:
				tv_bm.setTextColor(getResources().getColor(R.color.black));
				tv_kczq.setTextColor(getResources().getColor(R.color.white));
				tv_kczq.setBackgroundDrawable(getResources().getDrawable(R.drawable.report_bg));
				tv_bm.setBackgroundColor(getResources().getColor(R.color.transparent));
				tv_kczq.setPadding(15, 15, 15, 15);
				nodataFlag = false;
				showlocaldata("kc");
				webview.clearHistory();
				break;
				default:
					break;
			}
		}
	};
	@Override
	protected void getShowData() { 
	}

	/**
	 * A Handler built with no Looper binds to the thread that constructs the activity, so
	 * handleMessage runs on the main thread and may touch views.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every sender must set obj to a non-null value, or this call throws a
			// NullPointerException; the senders in this class use "".
			msg.obj.toString();
			switch (msg.what){
			// Codes 0, 1 and SEG_FIRST all show chart 1 and clear history, which makes it the root
			// page. The offline branch for roles "1" and "4" sends 0.
			case 0:
				closeProgressDlg();
				showHtml(cnRISKURL1);//风险分布图 1
				webview.clearHistory();
				showWebView(true);
				break;
			case 1:
				closeProgressDlg();
				showHtml(cnRISKURL1);//风险分布图 1
				webview.clearHistory();
				showWebView(true);
				break;
			// Cases 2 and KC neither close the progress dialog nor call showWebView, unlike the
			// chart cases.
			case 2:
				showHtml(KCURL); //风险库存汇总
				webview.clearHistory();
				break;
			// Sent by showlocaldata when dataMgr already holds inventory data for bat_no.
			case RiskDataMgr.KC:
				showHtml(KCURL); //风险库存汇总
				webview.clearHistory();
				break;
			case RiskDataMgr.SEG_FIRST:
				closeProgressDlg();
				showHtml(cnRISKURL1);//风险分布图 1
				webview.clearHistory();
				showWebView(true);
				break;
			case RiskDataMgr.SEG_FIRST_DEPT:
				Log.e("SEG_FIRST_DEPT", "1");
				closeProgressDlg();
				showHtml(cnRISKURL1_DEPT);
				webview.clearHistory();
				showWebView(true);
				break;
			// Chart levels 2 and 3 load without clearing history, so back returns to the previous
			// level.
			case RiskDataMgr.SEG_TWO:
				closeProgressDlg();
				webview.loadUrl(cnRISKURL2);//风险分布图  2
				showWebView(true);
				break;
			case RiskDataMgr.SEG_THREE:
				closeProgressDlg();
				webview.loadUrl(cnRISKURL3);//风险分布图  3
				showWebView(true);
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void setViewsShow() {

	}

	public void onLeftClick(View view) {
		if (bFlag) {
			bFlag = false;
		}
	}

	public void onRightClick(View view) {
		if (!bFlag) {
			bFlag = true;
		}
	}

	/**
	 * With nodataFlag false, back steps through WebView history and finishes the activity once
	 * none is left. With nodataFlag true, it finishes immediately. setLeftButton repeats this
	 * logic.
	 */
	public void goBack(View v){
		if(!nodataFlag){
			if (webview.canGoBack()) { 
				webview.goBack();
			} else { 
				finish();
			}
		}else{
			finish();
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.report_ywkczb;
	}

	@Override
	protected void initViewDataMgr() {
		//初始化按部门钻取标识
		stepNum =0;
		
		//初始按部门钻取时变量的清空：
		sBusiness_type = ""; //业务类型
		sSeg_no = ""; //分部
		sDept_no = "";//部门
		sBig_product_type_id = ""; //大种
		sCustomer_id = ""; //客户
		sPay_style = "";//最低保价场标识
		//初始化文件数据管理对象	
	    dataMgr = RiskDataMgr.initDataMgr(this, handler);
	    //获取内部批号
	    Bundle bundle = this.getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so the activity must be started
		// with a bundle, normally one holding bat_no. Without it, this line throws a
		// NullPointerException.
		bat_no  = bundle.getString("bat_no");
	    
	    //-1 未连接网络，1 有网络连接
		if(getAPNType(RiskReportActivity.this)==-1){
			//离线时加载本地数据
			dataMgr.setStrReqType("0");
			// A missing preference yields "", which matches none of the roles below.
			String role_code = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE).getString("role_grade", "");
			//未联网获取本地风险分布图json
			dataMgr.setBat_no(bat_no);
			// Roles "1" and "4" get the branch-level chart (what 0), roles "2" and "3" get the
			// department chart (SEG_FIRST_DEPT). Any other role sends no message while offline.
			if(role_code.equals(String.valueOf(1)) || role_code.equals(String.valueOf(4))){
				//分部负责人数据
				dataMgr.showDataToJsonForBM(dataMgr.getDeptRiskDataForBM());
		    	Message msg = new Message();
	    		msg.what = 0;
	    		msg.obj = ""; 
	    		handler.sendMessage(msg);
			}
			if(role_code.equals(String.valueOf(2)) || role_code.equals(String.valueOf(3))){
				//部门负责人数据
				dataMgr.showDataToJsonForBM(dataMgr.getDeptRiskDataForBMByEmp());
		    	Message msg = new Message();
	    		msg.what = RiskDataMgr.SEG_FIRST_DEPT;
	    		msg.obj = ""; 
	    		handler.sendMessage(msg);
			}
			
		}else{
			dataMgr.callService(bat_no);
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
	public boolean onlyTitle() {
		 
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!nodataFlag){
					if (webview.canGoBack()) { 
						webview.goBack();
					} else { 
						finish();
					}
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
	
	/**
	 * Its public methods run on a WebView background thread when page scripts call them. sQujian
	 * carries the interval chosen in NextClick over to loadDataDetail.
	 */
	private final class HtmlTest{
		 private String sQujian;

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
		 
		 @JavascriptInterface
		 public void loadData(){
			 String dataStr = dataMgr.getKCJsonArray().toString();
			 // A length above 2 rules out an empty JSON array: "[]" has length 2, so it shows the
			 // nodata page and sets nodataFlag.
			 if(dataStr!=null && dataStr.length()>2){
				 nodataFlag = false;
				 load("javascript:showView('"+toJsString(dataStr)+"')", true);
			 }else{
				 load("file:///android_asset/nodata.html", false);
				 nodataFlag = true;
			 }
 
		 }
		 
		 @JavascriptInterface
		 public void showData(){    //显示加载数据
			try
			{
				nodataFlag = false;
				String json = dataMgr.getHtmlJson().toString();
				// Any exception while building the JSON, including from getHtmlJson, leads to the
				// nodata page instead of an empty view.
				load("javascript:showView('"+toJsString(json)+"')", true);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				nodataFlag = true;
				load("file:///android_asset/nodata.html", false);
			}
		 }
		 @JavascriptInterface
		 public void NextClick(String sBusiness_type_my,String sQujian,String storage_weight_my){
				nodataFlag = false;
				RiskReportActivity.this.sBusiness_type=sBusiness_type_my;
				this.sQujian=sQujian;
				storage_weight = storage_weight_my; 
				dataMgr.showKCDetail(sBusiness_type_my,sQujian,storage_weight);
				load(KC_DETAILURL, false);
		 }  
		 
		 @JavascriptInterface
		 public void loadDataDetail(){
				nodataFlag = false;
				// This reads the values stored by NextClick. If NextClick has not run on this
				// bridge instance, sQujian and storage_weight are null here.
				String json = dataMgr.getRiskKCDetailJsonArray(sBusiness_type, sQujian, storage_weight,bat_no).toString();
				System.out.println("json"+json);
				load("javascript:showDetail('"+toJsString(json)+"')", false);
		 }  
		 
		 @JavascriptInterface
		 public void callBack(String sBusiness_type_my,String sSeg_no_my,String sDept_no_my){//第一次调用init
			 try
			 {
				// nodataFlag is cleared before the service call, so if the call throws, the catch
				// block sets it back to true.
				RiskReportActivity.this.nodataFlag = false;
				RiskReportActivity.this.sBusiness_type = sBusiness_type_my;
				RiskReportActivity.this.sSeg_no = sSeg_no_my;
				RiskReportActivity.this.sDept_no = sDept_no_my;
				RiskReportActivity.this.stepNum = 1;//第一次调用
				dataMgr.callService(bat_no,sBusiness_type_my,sSeg_no_my,sDept_no_my  );
			 }
			 catch (Exception e)
			 {
				e.printStackTrace();
				nodataFlag = true;
			 }
		 }  
		 @JavascriptInterface
		 public void callBackEmp(String sBusiness_type_my,String sSeg_no_my,String sDept_no_my,String sSign_user_id){//第一次调用init
			 try
			 {
				RiskReportActivity.this.sBusiness_type = sBusiness_type_my;
				RiskReportActivity.this.sSeg_no = sSeg_no_my;
				RiskReportActivity.this.sDept_no = sDept_no_my;
				RiskReportActivity.this.sSign_user_id = sSign_user_id;
				// sSeg_no is the field just assigned from sSeg_no_my, so the value passed equals
				// sSeg_no_my. nodataFlag is cleared only after the call returns.
				dataMgr.callServiceForEmp(bat_no,sBusiness_type_my,sSeg_no,sDept_no_my,sSign_user_id );
				nodataFlag = false;
			 }
			 catch (Exception e)
			 {
				e.printStackTrace();
				nodataFlag = true;
			 }
		 }  
		 @JavascriptInterface
		 public void callBackTwo(String sBig_product_type_id_my,String sPay_style_my,String sCustomer_id_my){//第二次调用
			 try
			 {
				 RiskReportActivity.this.sBig_product_type_id = sBig_product_type_id_my;
				 RiskReportActivity.this.sPay_style=sPay_style_my;
				 RiskReportActivity.this.sCustomer_id =sCustomer_id_my;
				
				 RiskReportActivity.this.stepNum = 2;
				 // This combines the new values with sBusiness_type, sSeg_no, sDept_no and
				 // sSign_user_id saved by earlier callbacks. If those callbacks have not run, the
				 // saved values are "" from init, or null for sSign_user_id.
				 dataMgr.callService(bat_no,sBusiness_type,sSeg_no,sDept_no,sBig_product_type_id_my,sPay_style_my,sCustomer_id_my,sSign_user_id);
				 nodataFlag = false;
			 }
			 catch (Exception e)
			 {
				 e.printStackTrace();
				 nodataFlag = true;
			 }
		}
		@JavascriptInterface
		public void nextData() {
			try {
				// nextData and lastData inject the second and third level JSON without clearing
				// history, keeping earlier levels reachable by back.
				String json = dataMgr.getHtmlJson2().toString();
				System.out.println("json" + json);
				load("javascript:showView('" + toJsString(json) + "')", false);
				nodataFlag = false;
			} catch (Exception e) {
				e.printStackTrace();
				nodataFlag = true;
			}
		}
		 @JavascriptInterface
		 public void lastData(){
			 try
				{
				    nodataFlag = false;
					String json = dataMgr.getHtmlJson3().toString();
					System.out.println("json"+json);
					load("javascript:showView('"+toJsString(json)+"')", false);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
					nodataFlag = true;
				}
		 }
		     
			}
	  
	private static String toJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\') {
				sb.append("\\\\");
			} else if (c == '\'') {
				sb.append("\\'");
			} else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '%' || c == '<' || c == '>' || c == '"') {
				// The result is always four lowercase hex digits, because every escaped char is at
				// most 0xFFFF.
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns -1 when getActiveNetworkInfo reports no active network and 1 otherwise; the network
	 * type and state are not inspected.
	 */
	public  static int getAPNType(Context context){
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null){
			return netType;
        }
		 netType = 1;
		return netType;
	}
	
	
	public void showWebView(boolean flag){
		if(flag){
			webview.setVisibility(View.VISIBLE);
			pb.setVisibility(View.GONE);
		}else{
			webview.setVisibility(View.GONE);
			pb.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * There are four paths. Offline "bm" builds role-based chart JSON and posts a message. Offline
	 * "kc" builds summary JSON and loads KCURL directly. Online "bm" calls callService. Online
	 * "kc" reuses stored data for bat_no when isHasData allows, and otherwise calls
	 * callServiceForKC.
	 */
	public void showlocaldata(String btntype){
		//-1 未连接网络，1 有网络连接
		if(getAPNType(RiskReportActivity.this)==-1){
			//离线时加载本地数据
			if(btntype.equals("bm")){
				dataMgr.setStrReqType("0");
				String role_code = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE).getString("role_grade", "");
				//未联网获取本地风险分布图json
				dataMgr.setBat_no(bat_no);
				if(role_code.equals(String.valueOf(1)) || role_code.equals(String.valueOf(4))){
					//分部负责人数据
					dataMgr.showDataToJsonForBM(dataMgr.getDeptRiskDataForBM());
			    	Message msg = new Message();
		    		msg.what = 0;
		    		msg.obj = ""; 
		    		handler.sendMessage(msg);
				}
				if(role_code.equals(String.valueOf(2)) || role_code.equals(String.valueOf(3))){
					//部门负责人数据
					dataMgr.showDataToJsonForBM(dataMgr.getDeptRiskDataForBMByEmp());
			    	Message msg = new Message();
		    		msg.what = RiskDataMgr.SEG_FIRST_DEPT;
		    		msg.obj = ""; 
		    		handler.sendMessage(msg);
				}
				// sendMessage only queues the message, so the WebView becomes visible here before
				// the chart message is handled. It also becomes visible for roles that post no
				// message.
				showWebView(true);
				webview.clearHistory();
			}else{
				dataMgr.showDataToJsonForFC();
				showHtml(KCURL); //风险库存汇总
				webview.clearHistory();
			}
			
			
		}else{//有网络连接
			if(btntype.equals("bm")){
				dataMgr.callService(bat_no);
			}else{
				if(dataMgr.isHasData(bat_no)){
					dataMgr.showDataToJsonForFC();
					Message msg = new Message();
					msg.what = RiskDataMgr.KC;
					msg.obj = ""; 
					handler.sendMessage(msg);
				}else{
					dataMgr.callServiceForKC();
				}
			}
 		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks WebView history only while history exists and nodataFlag is false.
		// Otherwise the key goes to the default Activity handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()&& (!nodataFlag)) {   
			webview.goBack();   //goBack()表示返回WebView的上一页面    
			return true;   
		}   else{
			return super.onKeyDown(keyCode, event);
		}
	}

	
}
