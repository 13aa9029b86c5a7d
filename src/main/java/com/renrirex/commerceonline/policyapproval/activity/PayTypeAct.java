/*
 * Lets the user pick a payment method from approval types fetched from the server and returns the
 * picked entry to the caller as an activity result. Views are bound and an empty adapter is set in
 * onCreate. ByData then sends a findApprovalTypeBF request with the approval type PAY_TYPE on a
 * worker thread. The worker hands a parsed list to onSuccess or an error text to onFail. Each
 * posts its work to the UI thread, closes the loading dialog, and then fills the list or shows a
 * toast. A row tap sets RESULT_OK with the bean under "typeBean" and finishes.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.app.Activity;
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
import com.renrirex.commerceonline.policyapproval.PickPolicyTypeAdapter;
import com.renrirex.commerceonline.policyapproval.PolicyapprovalTypeBean;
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

public class PayTypeAct extends FragmentActivity {

	private TextView tite_tv;
	private Button btn_left;
	private TextView tv_right;
	private ListView listView;
	private PickPolicyTypeAdapter adapter;
	/**
	 * Shared between ByData, which obtains it, and the UI-thread callbacks, which dismiss it only
	 * when it exists and is still showing.
	 */
	protected LoadingDialog proDialog;



	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy_approval_type);
		initViews();
		initData();
	}

	private void initViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left= (Button) findViewById(R.id.btn_back);
		tv_right = (TextView) findViewById(R.id.tv_right);
		listView = (ListView) findViewById(R.id.lv_policy_approval);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The position indexes the adapter's current list, which onSuccess replaces as a
				// whole.
				PolicyapprovalTypeBean typeBean = adapter.getItem(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelable("typeBean",typeBean);
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
		});

		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No result is set here, so the caller receives RESULT_CANCELED.
				finish();
			}
		});
	}

	private void initData() {
		tite_tv.setText("付款方式选择");
		adapter = new PickPolicyTypeAdapter(new ArrayList<PolicyapprovalTypeBean>());
		listView.setAdapter(adapter);
		ByData();
	}

	private void ByData() {
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		// The pool is shut down right after the task is queued; that blocks new work but does not
		// cancel the fetch already submitted.
		ExecutorService threadPool = Executors.newCachedThreadPool();
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json=new JSONObject();
					json.put("seg_no", Utils.getSeg_no(PayTypeAct.this));
					json.put("approval_type", "PAY_TYPE");
					json.put("approval_detail_type", "");
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json,"findApprovalTypeBF"),CustomerVisitActivity.URL);
					// The reply's toString is parsed as a JSON object with a status field. On
					// success it also holds a data object with a message and the zhuxiang array.
					JSONObject result=new JSONObject(obj.toString());
					Log.i("lookData:",result.toString());
					String status=result.get("status").toString();
					List<PolicyapprovalTypeBean> dataList = new ArrayList<>();
					if ("1".equals(status)) {
						JSONObject data=result.getJSONObject("data");
						String mes=data.getString("message");
						if ("1".equals(mes)) {
							JSONArray jsonArr=data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject itemObject = jsonArr.getJSONObject(i);
								PolicyapprovalTypeBean typeBean = convert2PolicyapprovalTypeBean(itemObject);
								dataList.add(typeBean);
							}
							onSuccess(dataList);
						} else if ("0".equals(mes)) {
							onSuccess(dataList);
						} else
							onFail(result.getString("message_desc"));
					} else
						onFail(result.getString("message_desc"));
				} catch (JSONException e) {
					e.printStackTrace();

					// Posted through onFail like the other errors, so the dialog is still
					// dismissed on the UI thread.
					onFail("服务器异常");
				}
			}
		});
		threadPool.shutdown();
	}

	private void onSuccess(final List<PolicyapprovalTypeBean> dataList) {
		// The adapter and the dialog are touched only here on the UI thread, because this callback
		// is invoked from the worker.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				adapter.replaceDataList(dataList);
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

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private PolicyapprovalTypeBean convert2PolicyapprovalTypeBean(JSONObject object) {
		return JsonUtils.String2Object(object.toString(), PolicyapprovalTypeBean.class);
	}
}
