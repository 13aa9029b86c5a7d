/*
 * Lets the user pick one issuing bank from a list fetched from the server and hands the choice
 * back to the calling screen as an activity result. onCreate binds the views, installs an empty
 * adapter and starts the fetch. The request runs on a worker thread, and its outcome is posted
 * back to the UI thread through onSuccess or onFail; both of them dismiss the loading dialog.
 * Tapping a row returns that bean under the "typeBean" key with RESULT_OK, while the back button
 * finishes without setting a result.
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

public class OutBankActivity extends FragmentActivity {

	private TextView tite_tv;
	private Button btn_left;
	private TextView tv_right;
	private ListView listView;
	private OutBankAdapter adapter;
	/**
	 * Created in ByData and dismissed by whichever of onSuccess or onFail runs; the null and
	 * isShowing checks guard the dismiss.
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
				OutBankBean typeBean = adapter.getItem(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelable("typeBean",typeBean);
				intent.putExtras(bundle);
				// The caller reads the bean from the extras under "typeBean", so the key must
				// match on both sides.
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
		});

		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
				// can tell a cancel from a pick.
				finish();
			}
		});
	}

	private void initData() {
		tite_tv.setText("出票银行选择");
		// An empty adapter is attached before the fetch, so the list and its click handler have a
		// valid adapter while data loads.
		adapter = new OutBankAdapter(new ArrayList<OutBankBean>());
		listView.setAdapter(adapter);
		ByData();
	}

	private void ByData() {
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		// A fresh pool is made for each call. Calling shutdown right after execute still lets the
		// submitted task run to the end, and then its thread ends.
		ExecutorService threadPool = Executors.newCachedThreadPool();
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json=new JSONObject();
					json.put("seg_no", Utils.getSeg_no(OutBankActivity.this));
					json.put("code_type", "BANK_NAME_SHORT");
					json.put("code_value", "");
					Object obj = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json,"findCommonCodeValue"),CustomerVisitActivity.URL);
					JSONObject result=new JSONObject(obj.toString());
					Log.i("lookData:",result.toString());
					// Reading through get().toString() accepts a numeric or a string status: a
					// JSON 1 and "1" both give "1".
					String status=result.get("status").toString();
					List<OutBankBean> dataList = new ArrayList<>();
					if ("1".equals(status)) {
						JSONObject data=result.getJSONObject("data");
						String mes=data.getString("message");
						if ("1".equals(mes)) {
							JSONArray jsonArr=data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject itemObject = jsonArr.getJSONObject(i);
								OutBankBean typeBean = convert2OutBankBean(itemObject);
								dataList.add(typeBean);
							}
							onSuccess(dataList);
						} else if ("0".equals(mes)) {
							onSuccess(dataList);
						} else
							onFail(data.getString("message_desc"));
					} else
						onFail(result.getString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		});
		threadPool.shutdown();
	}

	private void onSuccess(final List<OutBankBean> dataList) {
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

	private OutBankBean convert2OutBankBean(JSONObject object){
		return JsonUtils.String2Object(object.toString(), OutBankBean.class);
	}
}
