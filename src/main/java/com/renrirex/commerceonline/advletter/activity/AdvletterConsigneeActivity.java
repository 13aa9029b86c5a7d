/*
 * Searches the consignees of one customer through the advletter web service and returns the chosen
 * one to the caller. The launching intent supplies the title, code type and customer id. Nothing
 * loads until the search label is tapped. That makes ByData send those values plus the trimmed
 * search text on a worker thread. The parsed rows, or an error message, go to onSuccess or onFail
 * on the UI thread, which dismiss the loading dialog and refresh the adapter. An empty result
 * shows a delayed empty view whose click repeats the search.
 */
package com.renrirex.commerceonline.advletter.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.adapter.AdvletterConsigneeAdapter;
import com.renrirex.commerceonline.advletter.bean.AdvletterConsigneeInfo;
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

/**
 * Serves as the click listener for the clear icon and the search label; see onClick.
 */
public class AdvletterConsigneeActivity extends BaseNaviBarActivity implements View.OnClickListener {

	private AdvletterConsigneeAdapter adapter;
	private String title;
	private String code_type;
	/**
	 * Sent as "customer_id" with every search, next to code_type.
	 */
	private String customer_id;
	private LoadViewHelper mLoadViewHelper;
	protected LoadingDialog proDialog;
	private TextView text_topTitle;
	private ListView listview;
	/**
	 * Its trimmed text is sent as "value"; an empty box sends an empty string.
	 */
	private EditText et_search;
	private ImageView iv_cross;
	private TextView tv_search;

	@Override
	protected void saveLog() {
	}

	@Override
	protected void getParentParas() {
		if (getIntent() != null) {
			title = getIntent().getStringExtra("title");
			code_type = getIntent().getStringExtra("code_type");
			customer_id = getIntent().getStringExtra("customer_id");
		}
	}

	@Override
	protected void findViews() {
		text_topTitle = (TextView) findViewById(R.id.text_topTitle);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		tv_search = (TextView) findViewById(R.id.tv_search);
		listview = (ListView) findViewById(R.id.listview);
		mLoadViewHelper = new LoadViewHelper(listview);
		// Clicks on both views are routed to this activity's onClick.
		iv_cross.setOnClickListener(this);
		tv_search.setOnClickListener(this);
	}

	@Override
	protected void setViews() {
		// Starts empty; rows appear only after the first search returns.
		adapter = new AdvletterConsigneeAdapter(new ArrayList<AdvletterConsigneeInfo>(), code_type);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AdvletterConsigneeInfo customer = (AdvletterConsigneeInfo) adapter.getItem(position);
				Intent intent = new Intent();
				// The caller gets the tapped row under "consigneeInfo" with RESULT_OK. Backing out
				// through the left button finishes without a result, which Android reports as
				// RESULT_CANCELED.
				intent.putExtra("consigneeInfo", customer);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	private void ByData() {
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		// A fresh pool per search; calling shutdown after execute lets the queued task finish and
		// then frees the thread.
		ExecutorService pool = Executors.newCachedThreadPool();
		pool.execute(new Runnable() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public void run() {
				try {
					// 方法名
					String methodName = "gqAdvletterConsignee";
					JSONObject json = new JSONObject();
					json.put("code_type", code_type);
					json.put("customer_id", customer_id);
					// The box is read when the task runs, so the text present at that moment is
					// searched; for example "  abc " is sent as "abc".
					json.put("value", et_search.getText().toString().trim());
					List paras = new ArrayList();
					paras.add(new String[] { "data", json.toString() });
					// 调用
					Object result = WebServiceRequest.CallWebService(methodName, AdvletterActivity.ADVLETTER_NAMESPACE, paras, AdvletterActivity.ADVLETTER_URL);

					JSONObject jsonObject = new JSONObject(result.toString());
					List<AdvletterConsigneeInfo> dataList = new ArrayList<AdvletterConsigneeInfo>();
					String mes = jsonObject.getString("status");
					// Only status "1" carries rows. Any other status also goes through onSuccess
					// with an empty list, which ends in the empty view rather than a toast.
					if ("1".equals(mes)) {
						JSONArray arr = jsonObject.getJSONArray("data");
						for (int i = 0; i < arr.length(); i++) {
							JSONObject object = arr.getJSONObject(i);
							AdvletterConsigneeInfo consigneeInfo = convert2AdvletterConsigneeInfo(object);
							dataList.add(consigneeInfo);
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

	private void onSuccess(final List<AdvletterConsigneeInfo> dataList) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				mLoadViewHelper.restore();
				// The adapter's list is replaced, so a new search drops the previous results.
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
				// A failed search keeps earlier results; the empty view shows only when the list
				// has no rows.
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

	private AdvletterConsigneeInfo convert2AdvletterConsigneeInfo(JSONObject object) {
		return JsonUtils.String2Object(object.toString(), AdvletterConsigneeInfo.class);
	}

	private void showEmptyView() {
		// Posted after 300 ms on a handler made on the UI thread. Its click reruns the search with
		// whatever text is then in the box.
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
		return R.layout.activity_advletter_consignee;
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cross:
			// Clearing the box does not reload; the last results stay until the search label is
			// tapped again.
			et_search.setText("");
			break;
		case R.id.tv_search:
			// Each tap sends a new request with the current search text.
			ByData();
			break;
		default:
			break;
		}
	}

}
