/*
 * Lets the user validate a code handed in through the launching Intent's "code" extra. findViews
 * shows that code and keeps a copy with line breaks turned into "|". The button wired in setViews
 * calls initData, which opens a progress dialog, builds request parameters from that copy with
 * SetParamsUtil.getValidate and starts a CallNet request to ConstantData.LOGINURL with this
 * activity as its MyUiCallBack. uiCallBack then reads "status" and "msg" from the reply, shows a
 * dialog or a toast, and dismisses the progress dialog. findViews must run before initData,
 * because result is only set there.
 */
package com.renrirex.commerceonline.fwyz.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.CallNet;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.fwyz.dataMgr.CodeFilter;
import com.renrirex.commerceonline.fwyz.dataMgr.DataMgr;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteWarrantyCheckingAct extends BaseNaviBarActivity implements MyUiCallBack {
	private TextView tv_result;
	private Button bt_yz;
	/**
	 * Created anew by each initData call and dismissed at the end of uiCallBack.
	 */
	private ProgressDialog progressDialog;//进度框
	/**
	 * The code text with each "\n" replaced by "|"; this is the value sent for validation.
	 */
	private String result;
	private String tv;
	private Intent intent;
	private DataMgr dataMgr;
	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	/**
	 * The left navigation button only closes this screen.
	 */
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
		return "质保书验证";
	}

	@Override
	protected void saveLog() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Uses the same page label as onPause, so the start and end records pair up.
		StatService.onPageStart(this, "防伪验证_质保书验证");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "防伪验证_质保书验证");
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void findViews() {
		tv_result = (TextView)findViewById(R.id.tv_result);
		bt_yz = (Button)findViewById(R.id.bt_yz);
		intent = getIntent();
		tv_result.setText(intent.getStringExtra("code"));
		tv = tv_result.getText().toString();
		// For example "A1\nB2" becomes "A1|B2", so a multi-line code is sent as one string.
		result = tv_result.getText().toString().replaceAll("\n", "|");
		System.out.println("result------"+result);
		
	}

	@Override
	protected void setViews() {
		bt_yz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				initData();				
			}
		});
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void setViewsShow() {
		
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_yz;
	}

	public void initData() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("验证中...");
		progressDialog.show();
		Log.v("质保书号", result);
		String qtr = SetParamsUtil.getValidate(result).toString();
		System.out.println("qtr--------"+qtr);
		// The activity is passed both as the context and as the callback receiver, so the reply
		// comes back through uiCallBack.
		CallNet cnb = new CallNet(this, this, qtr);
		cnb.domain = ConstantData.LOGINURL;
		cnb.iExecute();

	}

	@Override
	protected void initViewDataMgr() {
	
	}

	@Override
	protected boolean setWindowOrientation() {
		
		return false;
	}

	/**
	 * Handles the reply to the request started in initData.
	 */
	@Override
	public void uiCallBack(MyBaseBusi busi) {
		JSONObject dataJson = busi.getBaseStruct().jsonObject;
		System.out.println("dataJson---------"+dataJson);
		if (dataJson != null) {
			Log.v("returnqrInfo", dataJson.toString());
			try {
		
			// getString throws JSONException when "msg" or "status" is missing; that lands in the
			// catch and shows the network error toast.
			String msg = dataJson.getString("msg");//信息
			CodeFilter cf = new CodeFilter();
			String msgs = cf.sToUtf(msg);
			String status = dataJson.getString("status");
			// Only status "1" counts as success. The dialog shows the sToUtf-converted message and
			// its OK button closes the screen, while any other status toasts the unconverted msg.
			if ("1".equals(status)) {
			AlertDialog.Builder d = new AlertDialog.Builder(WriteWarrantyCheckingAct.this);
			d.setTitle("验证信息");
			d.setMessage(msgs);
			
			d.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					
				}
			}).show();
				
			}else{
				MyToast.showToast(context, msg);
			}
			} catch (JSONException e) {
				e.printStackTrace();
				MyToast.showToast(context, "网络异常,请稍后再试");
			}
		}else{
			MyToast.showToast(context, "网络异常,请稍后再试");
		}
		// Runs after every branch, including the caught exception, so the progress dialog closes
		// whatever the reply.
		progressDialog.dismiss();
		
	}


	
}
