/*
 * Builds the "more" menu screen: the base navigation-bar activity asks for the layout, title and
 * views through the overridden hooks, and findViews wires each row it finds to the one shared
 * listener ocl. ocl opens a sub-screen, opens the dialer or starts an update check.
 * ConstantData.APP_TYPE decides both the layout and which extra rows exist, so getLayoutId and
 * findViews must agree on it. The nested MyPost thread posts a version query and stores the parsed
 * update text, version number and force flag in fields. It then signals handle, which passes those
 * fields to AppUpdateManager on the UI thread.
 */
package com.renrirex.commerceonline.more.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.AppUpdateManager;
import com.renrirex.commerceonline.com.AppUpdateManagerYhyb;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.navigation.homepage.httppostutil.HttpPostUrl;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.navigation.updata.UpdataContentBean;
import com.renrirex.commerceonline.xtsz.activity.SystemSetActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 类描述：更多界面功能列表
 */
public class MoreInfoAct extends BaseNaviBarActivity {
	
	// 控件
	private LinearLayout ll_update, ll_sysSet,ll_about, ll_jieshao,ll_jpyy,ll_jieshao_zhq,ll_khdh,ll_myinfo,ll_mycontacts,ll_ewm;
	/**
	 * Holds the raw server response first, then is overwritten with the update text of the last
	 * list entry; the handler reads it when BANBEN_GENGXIN_CONTEXT arrives.
	 */
	private String banbencontext;
	private String versionNum;
	ProgressDialog dialog;// 加载进度条
	/**
	 * Force-update flag passed unchanged to doAppUpdate; it starts as "0" and MyPost rewrites it
	 * from the server reply.
	 */
	private String qiangzhi="0";
	private List<UpdataContentBean> updatacbea= new ArrayList<UpdataContentBean>();//更新内容
	private String HuoDongs; 
	/**
	 * Message code MyPost sends to handle once the update fields are filled.
	 */
	public static final int BANBEN_GENGXIN_CONTEXT = 999;
	/**
	 * Created with no Looper argument while the activity is constructed, so it is bound to the
	 * main thread and handleMessage runs there even though MyPost sends from a background thread.
	 */
	Handler handle = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case BANBEN_GENGXIN_CONTEXT:
				// Uses the fields MyPost wrote before sending the message; both listener callbacks
				// are empty, so the result is left to the update manager.
				AppUpdateManager.getInstance(MoreInfoAct.this).doAppUpdate(banbencontext, qiangzhi,versionNum, false,new AppUpdateManager.AppUpdateListener() {
					@Override
					public void onSucess() {
					}
					
					@Override
					public void onFail(AppErr err) {
					}
				});
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected int getLayoutId() {
		int layoutId = 0;
		// Types 0 and 2 share one layout; type 1 uses the layout that holds the two extra rows
		// looked up in findViews.
		switch (ConstantData.APP_TYPE) {
		case 0:
		case 2:
			layoutId = R.layout.ywgj_moreinfo;
			break;
		case 1:
			layoutId = R.layout.ywgj_gtx_moreinfo;
			break;
		}
			return layoutId;
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        	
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
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {

		return "更多";
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void initViewDataMgr() {
	
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end in onResume/onPause use the same label so the statistics service can
		// pair them.
		StatService.onPageStart(this, "更多");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "更多");
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void findViews() {
		ll_sysSet = (LinearLayout) findViewById(R.id.ll_sysSet);
		ll_about = (LinearLayout) findViewById(R.id.ll_about);
		ll_jieshao = (LinearLayout) findViewById(R.id.ll_jieshao);
		ll_jpyy = (LinearLayout) findViewById(R.id.ll_jpyy);
		ll_update = (LinearLayout) findViewById(R.id.ll_update);
		ll_myinfo=(LinearLayout) findViewById(R.id.ll_myinfo);
		ll_mycontacts=(LinearLayout) findViewById(R.id.ll_mycontacts);
		ll_jpyy=(LinearLayout) findViewById(R.id.ll_jpyy);
		ll_ewm=(LinearLayout) findViewById(R.id.ll_ewm);
		
		// Only the type 1 layout has these two rows, so they are looked up and wired only here;
		// for other types the fields stay null and their ocl cases are never reached.
		switch (ConstantData.APP_TYPE) {
		case 1:
			ll_jieshao_zhq = (LinearLayout) findViewById(R.id.ll_jieshao_zhq);
			ll_khdh = (LinearLayout) findViewById(R.id.ll_khdh);
			ll_jieshao_zhq.setOnClickListener(ocl);
			ll_khdh.setOnClickListener(ocl);
			break;
		}
		
		ll_sysSet.setOnClickListener(ocl);
		ll_about.setOnClickListener(ocl);
		ll_jieshao.setOnClickListener(ocl);
		ll_jpyy.setOnClickListener(ocl);
		ll_update.setOnClickListener(ocl);
		ll_myinfo.setOnClickListener(ocl);
		ll_mycontacts.setOnClickListener(ocl);
		ll_jpyy.setOnClickListener(ocl);
		ll_ewm.setOnClickListener(ocl);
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

	View.OnClickListener ocl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id; each case either starts an activity or runs the
			// update check.
			switch (v.getId()) {
			case R.id.ll_about:
				startActivity(new Intent(MoreInfoAct.this,
						AboutBaoXiaoDiAct.class));
				break;

			case R.id.ll_jieshao:
				startActivity(new Intent(MoreInfoAct.this,
						AboutIntroducedActivity.class));
				break;

			case R.id.ll_update:
				/* 版本更新 */
				AppUpdateManagerYhyb.getInstance(MoreInfoAct.this).doAppUpdate(false,
						new AppUpdateManagerYhyb.AppUpdateListener() {
							@Override
							public void onSucess() {
							}
							@Override
							public void onFail(AppErr err) {
							}
						});
				break;

			case R.id.ll_sysSet:
				startActivity(new Intent(MoreInfoAct.this,SystemSetActivity.class));
				break;

			case R.id.ll_jpyy:
				//简评应用
				startActivity(new Intent(MoreInfoAct.this,ApkInfoActivity.class));
				break;
			case R.id.ll_jieshao_zhq:
				//智慧圈介绍
				Intent intent2 = new Intent(MoreInfoAct.this,WisdomCircleIntroduceAct.class);
				startActivity(intent2);
				break;
			case R.id.ll_myinfo:
				Intent intent = new Intent(MoreInfoAct.this,MyInfoAct.class);
				startActivity(intent);
				break;
			case R.id.ll_mycontacts:
				Intent intent1 = new Intent(MoreInfoAct.this,MyContactsAct.class);
				startActivity(intent1);
				break;
			case R.id.ll_khdh:
				String telephone ="4000000000-2";
				// ACTION_DIAL only fills the dialer with the number; the user still has to place
				// the call.
				Intent intent3 = new Intent("android.intent.action.DIAL",Uri.parse("tel:"+ telephone));
				startActivity(intent3);
				break;
			case R.id.ll_ewm:
				Intent intent4 = new Intent(MoreInfoAct.this,QRCodeScannerAct.class);
				startActivity(intent4);
				break;
			default:
				break;

			}
		}
	};
	/**
	 * POST查询版本更新内容
	 */
	public class MyPost extends Thread {
		@Override
		public void run() {
			super.run();
			try {
				//分辨APP类型后传不同json参数
				String sendjson = null;
				// APP_TYPE picks the appID sent; systemType, user id and login token come from
				// shared helpers, and for types other than 0 and 2 sendjson stays null.
				switch(ConstantData.APP_TYPE){
				case 0:
					sendjson = "{\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context)
							+ "\",\"token\":\"" + Utils.getLoginToken() + "\",\"data\":{\"appID\":\"ZSMJYG_android\"},\"tableName\":\"Record\"}";
					break;
				case 2:
					sendjson = "{\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context)
							+ "\",\"token\":\"" + Utils.getLoginToken() + "\",\"data\":{\"appID\":\"YHYB_android\"},\"tableName\":\"Record\"}";
					break;
			}
				// 将请求参数放在post的请求体，这里需要建立一个list，因为有可能有多个参数传递。
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				// The whole request travels as the single form field "json".
				parameters.add(new BasicNameValuePair(
						"json",sendjson));
				// The response text is kept in banbencontext; the literal "异常" marks a failed
				// call, and then nothing is parsed and no message is sent.
				banbencontext = HttpPostUrl.executeHttpPosts(ConstantData.BROAD_URL+ShareUrlBean.BBGX_CONTENT,
						parameters);
				// 添加更新内容
				if (!"异常".equals(banbencontext)) {
					JSONObject jsonObj = new JSONObject(banbencontext);
					// The data array becomes the update list; any parsing error from here on lands
					// in the catch below, which only prints the stack trace.
					updatacbea = JSON.parseArray(jsonObj.getJSONArray("data").toString(),UpdataContentBean.class);
					// isForceUpdate is optional; when it is absent qiangzhi keeps its earlier
					// value, "0" on the first run.
					if(jsonObj.has("isForceUpdate")){
						qiangzhi = jsonObj.getString("isForceUpdate");
					}
					// Example: a server "1" becomes null, "0" becomes "取消", and any other string
					// passes through unchanged.
					if("1".equals(qiangzhi)){
						qiangzhi = null;
					}else if("0".equals(qiangzhi)){
						qiangzhi = "取消";
					}
					// 取最后一条的更新内容和版本号
					banbencontext="";
					for(int i = 0;i<updatacbea.size();i++){
						// Only the last index matches: with 3 entries, i == 2 supplies both the
						// update text and the version number.
						if(i==(updatacbea.size() -1)){
							banbencontext = updatacbea.get(i).getUpdateContent().trim();
							versionNum = updatacbea.get(i).getVersionNum().trim();
						}
					}
					// Sent to handle so the update dialog is shown from the UI thread.
					Message msg = new Message();
					msg.what = BANBEN_GENGXIN_CONTEXT;
					handle.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
			
	}



}
