/*
 * A pick list of return types, loaded from the common code service with code type RETURN_TYPE.
 * onCreate binds the views and then loads data. ByData queries on a worker thread and passes the
 * rows or an error to onSuccess or onFail on the UI thread. Tapping a row returns that OutBankBean
 * to the caller as the "typeBean" extra with RESULT_OK. The back button closes the screen without
 * setting a result.
 */
package com.renrirex.commerceonline.paymentcollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.adapter.OutBankAdapter;
import com.renrirex.commerceonline.policyapproval.bean.OutBankBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnTypeActivity extends FragmentActivity {
	private TextView tite_tv, tv_right;
	private Button btn_left;
	/**
	 * Assigned in ByData and dismissed by onSuccess or onFail once the reply is handled.
	 */
	protected LoadingDialog proDialog;
	private ListView listView;
	private OutBankAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy_approval_type);
		// initViews must run first because initData writes the title and attaches the adapter to
		// views found there.
		initViews();
		initData();
	}

	private void initViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);
		tv_right = (TextView) findViewById(R.id.tv_right);
		listView = (ListView) findViewById(R.id.lv_policy_approval);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped row's bean is taken straight from the adapter, so it matches what is
				// displayed.
				OutBankBean typeBean = adapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("typeBean", typeBean);
				// The caller reads the choice from the "typeBean" extra of the result intent.
				setResult(RESULT_OK, intent);
				finish();

			}
		});

		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing without setResult makes the caller receive RESULT_CANCELED.
				finish();
			}
		});
	}

	private void initData() {
		tite_tv.setText("回款方式");

		adapter = new OutBankAdapter(new ArrayList<OutBankBean>());
		listView.setAdapter(adapter);
		ByData();
	}

	/**
	 * 读取网络
	 *
	 */
	private void ByData() {
		proDialog = LoadingDialog.getInstance(ReturnTypeActivity.this, getResources().getString(R.string.data_obtain),false);
		ExecutorService exec = Executors.newCachedThreadPool();
		exec.execute(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(ReturnTypeActivity.this));
					// Example request body: {"seg_no": <segment>, "code_type": "RETURN_TYPE",
					// "code_value": ""}, sent as method findCommonCodeValue.
					json.put("code_type", "RETURN_TYPE");
					json.put("code_value", "");

					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findCommonCodeValue"),
							CustomerVisitActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					Log.i("lookData:", result.toString());
					String status = result.get("status").toString();

					List<OutBankBean> dataList = new ArrayList<OutBankBean>();

					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");

						// 查询成功
						String mes = data.getString("message");
						// The message field has three outcomes: "1" fills the list from
						// "zhuxiang", "0" gives an empty list, and any other value is an error
						// whose text comes from "message_desc".
						if ("1".equals(mes)) {
							// 表示有数据
							JSONArray jsonArr = data.getJSONArray("zhuxiang");

							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object = jsonArr.getJSONObject(i);
								OutBankBean typeBean = convert2OutBankBean(object);
								dataList.add(typeBean);
							}

							onSuccess(dataList);
						} else if ("0".equals(mes)) {
							// 没有查询到数据
							onSuccess(dataList);
						} else {
							// 表示报错了
							onFail(data.getString("message_desc"));
						}
					} else {
						// A status other than "1" shows the server's "msg" text; if that field is
						// missing, the JSONException path reports "服务器异常" instead.
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Any parse failure, such as a non-JSON reply, ends here, and the list keeps
					// whatever rows it already had.
					onFail("服务器异常");
				}
			}
		});
		// Lets the single submitted task finish and then lets the pool's thread end.
		exec.shutdown();
	}

	private void onSuccess(final List<OutBankBean> dataList) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// An empty result just clears the list; unlike the payment list, no empty view or
				// retry is offered.
				adapter.replaceDataList(dataList);
			}
		});
	}

	private void onFail(final String message) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// Only the toast reports the error, and the current rows stay unchanged.
				showToast(message);
			}
		});
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private OutBankBean convert2OutBankBean(JSONObject object) {
		// Each array element is turned back into text and mapped onto an OutBankBean by JsonUtils.
		return JsonUtils.String2Object(object.toString(), OutBankBean.class);
	}
}
