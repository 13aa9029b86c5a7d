/*
 * Shows the code values the advletter web service returns for one code type and hands the tapped
 * one back to the caller. getParentParas reads the title and code type from the launching intent.
 * findViews and setViews build the list, and setViews starts the first load through ByData. ByData
 * calls the service on a worker thread and passes the parsed rows, or an error message, to
 * onSuccess or onFail. Those switch to the UI thread to dismiss the loading dialog and refresh the
 * adapter. An empty result shows a delayed empty view whose click reloads.
 */
package com.renrirex.commerceonline.advletter.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.adapter.AdvletterCodeValueAdapter;
import com.renrirex.commerceonline.advletter.bean.AdvletterCodeValueInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvletterCodeValueActivity extends BaseNaviBarActivity {

	private AdvletterCodeValueAdapter adapter;
	/**
	 * Defaults to empty, then takes the "title" extra, which is null if the caller did not put
	 * one.
	 */
	private String title = "";
	/**
	 * Sent to the service as the "code_type" field of every request.
	 */
	private String code_type;
	private LoadViewHelper mLoadViewHelper;
	/**
	 * Replaced by each ByData call and dismissed on the UI thread by onSuccess or onFail.
	 */
	protected LoadingDialog proDialog;
	private TextView text_topTitle;
	private ListView listview;

	@Override
	protected void saveLog() {
	}

	@Override
	protected void getParentParas() {
		if (getIntent() != null) {
			title = getIntent().getStringExtra("title");
			code_type = getIntent().getStringExtra("code_type");
		}
	}

	@Override
	protected void findViews() {
		text_topTitle = (TextView) findViewById(R.id.text_topTitle);
		listview = (ListView) findViewById(R.id.listview);
		mLoadViewHelper = new LoadViewHelper(listview);
	}

	@Override
	protected void setViews() {
		adapter = new AdvletterCodeValueAdapter(new ArrayList<AdvletterCodeValueInfo>());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tapped row ends the screen with RESULT_OK and the row's item under the
				// "customer" extra.
				AdvletterCodeValueInfo customer = adapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("customer", customer);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// The list loads as soon as the views are set up, with no user action.
		ByData();

	}

	private void ByData() {
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		// A new pool per call; shutdown right after execute still lets the one queued task finish,
		// and then the pool's thread can end.
		ExecutorService pool = Executors.newCachedThreadPool();
		pool.execute(new Runnable() {
			@SuppressWarnings({ "unchecked", "rawtypes", "unused" })
			public void run() {
				try {
					// 方法名
					String methodName = "gqAdvletterCodeValue";
					JSONObject json = new JSONObject();
					// The request body is one JSON string holding the code type and the current
					// segment number, sent as the single "data" parameter.
					json.put("code_type", code_type);
					json.put("seg_no", Utils.getSeg_no());
					List paras = new ArrayList();
					paras.add(new String[] { "data", json.toString() });
					// 调用
					Object result1 = WebServiceRequest.CallWebService(methodName, AdvletterActivity.ADVLETTER_NAMESPACE, paras, AdvletterActivity.ADVLETTER_URL);

					JSONObject jsonObject = new JSONObject(result1.toString());
					List<AdvletterCodeValueInfo> dataList = new ArrayList<AdvletterCodeValueInfo>();
					// Only status "1" carries rows. Any other status still goes through onSuccess
					// with an empty list, so {"status":"0"} gives zero rows and the retry view,
					// not an error toast.
					String mes = jsonObject.getString("status");
					if ("1".equals(mes)) {
						JSONArray arr = jsonObject.getJSONArray("data");
						for (int i = 0; i < arr.length(); i++) {
							JSONObject object = arr.getJSONObject(i);
							AdvletterCodeValueInfo advletterInfo = convert2AdvletterCodeValueInfo(object);
							dataList.add(advletterInfo);
						}
						onSuccess(dataList);
					} else {
						onSuccess(dataList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Only JSON errors reach here, and they show the server-error toast.
					onFail("服务器异常！");
				}
			}
		});
		pool.shutdown();
	}

	private void onSuccess(final List<AdvletterCodeValueInfo> dataList) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				mLoadViewHelper.restore();
				// The list is replaced, not appended, so each load shows only the latest response.
				adapter.replaceDataList(dataList);
				if (adapter.getCount() == 0) {
					showEmptyView();
				}
			}
		});
	}

	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// On failure, earlier rows stay; the empty view appears only if nothing is in the
				// list.
				if (adapter.getCount() == 0) {
					showEmptyView();
				}
				showToast(message);
			}
		});
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private AdvletterCodeValueInfo convert2AdvletterCodeValueInfo(JSONObject object) {
		// Turns one JSON row into a bean by writing it back to text and parsing that with
		// JsonUtils.
		return JsonUtils.String2Object(object.toString(), AdvletterCodeValueInfo.class);
	}

	private void showEmptyView() {
		// The handler is built on the UI thread, since this runs only inside UI-thread runnables,
		// and fires after 300 ms. Clicking the empty view restores the list and reloads.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mLoadViewHelper.showEmpty(new View.OnClickListener() {
					public void onClick(View v) {
						mLoadViewHelper.restore();
						ByData();
					}
				});
			}
		}, 300);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.advletter_customer;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {

		return title;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// Finishing without setResult reports RESULT_CANCELED to the caller.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}
}
