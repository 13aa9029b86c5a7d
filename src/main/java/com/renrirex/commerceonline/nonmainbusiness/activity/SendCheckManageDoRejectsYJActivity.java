/*
 * Collects a rejection opinion for the send-check record passed in the "businessBean" extra and
 * submits it. The text box starts with 不同意 and can be edited; confirm does nothing without a bean.
 * Submission posts the same keys as the approval call, with the typed opinion and a fixed status
 * 00, on a worker thread. onSuccess returns RESULT_OK so the details screen closes as well.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.SendCheckManageBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCheckManageDoRejectsYJActivity extends FragmentActivity {

	private Button btn_back;
	private TextView tv_title;
	private EditText et_message;
	private Button btn_comment_confirm;
	/**
	 * Null when the extra is absent, in which case the confirm button does nothing.
	 */
	SendCheckManageBean businessBean;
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
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No result is set, so the caller receives RESULT_CANCELED and stays open.
				finish();
			}
		});

		btn_comment_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (businessBean != null) {
					DoApprove();
				}
			}
		});
	}

	private void findViews() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_title = (TextView) findViewById(R.id.text_topTitle);
		et_message = (EditText) findViewById(R.id.et_message);
		btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);
	}

	private void setViews() {
		tv_title.setText("审批意见");
		et_message.setText("不同意");
		businessBean = getIntent().getParcelableExtra("businessBean");
	}

	/**
	 * APP 不同意 合同执行审批流程
	 */
	private void DoApprove() {
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		// A one-off pool runs the request off the UI thread; shutdown afterwards still lets the
		// submitted task complete.
		ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
		cachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject data = new JSONObject();
					data.put("apply_id", businessBean.getSend_check_id());
					data.put("audit_type", businessBean.getApply_type());
					data.put("next_stu", businessBean.getNext_status());
					data.put("setNo", businessBean.getSeg_no());
					// The opinion is whatever the box holds when the task runs, and may be empty
					// if the user cleared it; shzt is fixed to 00, unlike the approval request.
					data.put("shyj", et_message.getText().toString());
					data.put("shzt", "00");// 状态编号
					data.put("userId", Utils.getUserId(SendCheckManageDoRejectsYJActivity.this));// 用户id
					Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(data, "exeAgreementApprove"), CustomerVisitActivity.URL);
					// Same success rule as the approval call: status and data.mess must both be
					// "1"; otherwise the server's msg or the reject-failed text is shown.
					JSONObject obj = new JSONObject(result.toString());
					String resultStatus = obj.get("status").toString();// 状态
					if ("1".equals(resultStatus)) {// 状态正常
						JSONObject dataObj = obj.getJSONObject("data");
						String mess = dataObj.getString("mess");
						if ("1".equals(mess)) {
							onSuccess();
						} else {
							onFail("否决失败！");
						}
					} else {
						String msg = obj.getString("msg");
						onFail(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		cachedThreadPool.shutdown();
	}

	private void onSuccess() {
		// Posted to the main thread because dialog, toast and finish must run there; RESULT_OK
		// with request code 10003 makes the details screen finish too.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast("否决成功！");
				Intent i = new Intent();
				SendCheckManageDoRejectsYJActivity.this.setResult(RESULT_OK, i);
				SendCheckManageDoRejectsYJActivity.this.finish();
			}
		});
	}

	private void onFail(final String message) {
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

	private void showToast(String s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}
}
