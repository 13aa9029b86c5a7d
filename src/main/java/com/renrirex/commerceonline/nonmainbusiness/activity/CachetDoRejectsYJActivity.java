/*
 * Collects a reject opinion for the approval request passed in as "businessBean", prefilled with
 * "不同意", and sends it to the same auditSaleUse method the details page uses for approval, with a
 * fixed audit status. The request runs on a worker thread. onSuccess and onFail bring the outcome
 * back to the UI thread and dismiss the loading dialog. On success the page returns RESULT_OK, so
 * the details page closes as well; pressing back finishes without setting a result.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.CachetBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CachetDoRejectsYJActivity extends FragmentActivity{
	
	private Button btn_back;
	private TextView tv_title;
	private EditText et_message;
	private Button btn_comment_confirm;
	protected LoadingDialog proDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_comment);
		findViews();
		setViews();
		initListener();
	}
	
	private void initListener() {
		btn_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		btn_comment_confirm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The bean is null when the intent has no "businessBean" extra; the confirm button
				// then does nothing.
				if(businessBean == null) return;
				DoApprove();
			}
			
		});
	}

	private void findViews() {
		btn_back = (Button) findViewById(R.id.btn_back);//返回键
		tv_title = (TextView) findViewById(R.id.text_topTitle);
		et_message = (EditText) findViewById(R.id.et_message);//审核意见填写
		btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);
	}
	
	private void setViews() {
		tv_title.setText("审批意见");
		et_message.setText("不同意");
		// The bean is read here, after findViews, and is only used once the user confirms.
		businessBean = getIntent().getParcelableExtra("businessBean");
	}
	
	/**
	 * Read on the worker thread inside DoApprove to build the request.
	 */
	CachetBean businessBean;
	/**
	 * 否决操作
	 */
	private void DoApprove() {
		proDialog = LoadingDialog.getInstance(this,getResources().getString(R.string.data_obtain), false);
		ExecutorService es = Executors.newCachedThreadPool();
		es.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("applyId", businessBean.getSale_id());//业务审批流水号
					jsonObject.put("next_stu", businessBean.getNext_status());//下一步审批状态
					jsonObject.put("setNo", businessBean.getSeg_no());//单位编码
					// The opinion is trimmed and sent as typed, including an empty string if the
					// user cleared the prefilled text.
					jsonObject.put("shyj", et_message.getText().toString().trim());//审核意见（同意、不同意）
					jsonObject.put("shzt", "15");//审批状态（否决15）
					jsonObject.put("userId", Utils.getUserId(CachetDoRejectsYJActivity.this));
					jsonObject.put("user_name", Utils.getUserName(CachetDoRejectsYJActivity.this));

					Object message = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,QualityObjectionActivity.NAMESPACE, 
							CustomerVisitActivity.paramsPack(jsonObject, "auditSaleUse"), CustomerVisitActivity.URL);
					JSONObject mTempData = new JSONObject(message.toString());
					String mLableStr = mTempData.get("status").toString();//状态位数据
					// Success needs both "status" and "data" to equal "1"; otherwise the
					// reject-failed toast shows, and an unparsable reply shows the load-failed
					// toast.
					if("1".equals(mLableStr)){
						String data = mTempData.get("data").toString();
						if ("1".equals(data)) {
							onSuccess();

						} else {
							onFail("否决失败！");
						}
					} else {
						onFail("否决失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		es.shutdown();
	}
	private void onSuccess() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast("否决成功！");
				Intent intent = new Intent();
				// RESULT_OK makes the details page's request-code-10003 branch finish that page
				// too.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void onFail(final String message) {
		// Keeps this page open with the typed opinion so the user can retry.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast(message);
			}
		});
	}
	private void showToast(String message) {
		Toast.makeText(CachetDoRejectsYJActivity.this, message, Toast.LENGTH_SHORT).show();
	}
	
}
