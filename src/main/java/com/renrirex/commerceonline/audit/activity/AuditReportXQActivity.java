/*
 * Lists the current user's audit reports and routes each one to editing or viewing. setViews
 * installs the adapter and starts a pull-refresh, whose onRefresh calls ByData. ByData fetches the
 * list on a worker thread and hands it to onSuccess or onFail, which update the adapter, the
 * refresh state and the empty view on the UI thread. The add button and item taps open other
 * screens with REQUST_CODE_ADD, and any RESULT_OK that comes back repeats the refresh.
 */
package com.renrirex.commerceonline.audit.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.audit.adapter.AuditReportAdapter;
import com.renrirex.commerceonline.audit.bean.AuditReportXQInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditReportXQActivity extends BaseNaviBarActivity{
	private TextView tv_right;
	private LoadViewHelper mLoadViewHelper;
	private XRefreshView mRefreshView; //下拉刷新控件
	private AuditReportAdapter adapter;
	private ListView listView;
	protected LoadingDialog proDialog;
	
	/**
	 * One request code serves both adding and opening reports, so a RESULT_OK from either child
	 * screen triggers a reload.
	 */
	private static final int REQUST_CODE_ADD = 10001;

	@Override
	public String getWinTitle() {
		return "审批报告";
	}

	@Override
	public boolean onlyTitle() {
		return false;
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
	protected void saveLog() {
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_audit_report_xq;
	}

	@Override
	protected void initViewDataMgr() {
	}

	@Override
	protected void findViews() {
		tv_right = (TextView) findViewById(R.id.tv_right);
		mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
		listView = (ListView) findViewById(R.id.listView);
		mLoadViewHelper = new LoadViewHelper(listView);
	}

	@Override
	protected void setViews() {
		tv_right.setText("新增");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoInsertAuditReport();
			}
		});

		mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				// Each pull-refresh sends a fresh request; load-more stays disabled because ByData
				// sends no paging parameters.
				ByData();
				mRefreshView.setPullLoadEnable(false);
			}
			@Override
			public void onLoadMore(boolean isSilence) {

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AuditReportXQInfo info = (AuditReportXQInfo) adapter.getItem(position);
				Intent intent = null;
				// Status 10 opens the edit screen with tag edit; every other status, including 20,
				// opens the details screen. Both screens receive the report under "data".
				if(info.getReport_status().equals("10")) {  //状态为10时进入编辑页面
					intent = new Intent(AuditReportXQActivity.this, AuditInsertActivity.class);
					intent.putExtra("tag", "edit");
				}else {      //其他状态跳转详情页面
					intent = new Intent(AuditReportXQActivity.this, AuditReportDetailsActivity.class);
				}
				intent.putExtra("data", info);
				startActivityForResult(intent, REQUST_CODE_ADD);
			}
		});

		adapter = new AuditReportAdapter(new ArrayList<AuditReportXQInfo>());
		listView.setAdapter(adapter);
		mRefreshView.setPullRefreshEnable(true);
		mRefreshView.setPullLoadEnable(false);
		mRefreshView.setPinnedContent(true);
		// Starts the first load through the refresh view, so it runs the same onRefresh path as a
		// user pull.
		refreshData();
	}

	private void refreshData() {
		mRefreshView.startRefresh();
	}

	private void ByData() {
		// A new pool for each refresh runs the single task; shutdown lets that task finish but
		// accepts no further work.
		ExecutorService pool= Executors.newCachedThreadPool();
		final Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonData = new JSONObject();
					jsonData.put("seg_no", Utils.getSeg_no(AuditReportXQActivity.this));
					jsonData.put("user_id", Utils.getUserId(AuditReportXQActivity.this));
					jsonData.put("report_num", "");

				Object obj = com.renrirex.commerceonline.com.WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(jsonData,"findAuditReportXQ"),
							CustomerVisitActivity.URL
					);

					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();

					List<AuditReportXQInfo> dataList = new ArrayList<>();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mess");
						// A mess other than 1 counts as no data, and an empty list still goes to
						// onSuccess, which shows the empty view. A status other than 1 goes to
						// onFail with msg instead.
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object3 = jsonArr.getJSONObject(i);
								AuditReportXQInfo eventInfo = convert2AuditReportXQInfo(object3);
								dataList.add(eventInfo);
							}
							onSuccess(dataList);
						} else {
							onSuccess(dataList);
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		};
		pool.execute(task);
		pool.shutdown();
	}

	/**
	 * Replaces the whole list with the new result on the UI thread and stops both refresh
	 * indicators; an empty result shows the empty view.
	 */
	private void onSuccess(final List<AuditReportXQInfo> data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLoadViewHelper.restore();
				mRefreshView.stopRefresh();
				mRefreshView.stopLoadMore();
				adapter.replaceDataList(data);
				if (adapter.getCount() == 0) {
					showEmptyView();
				}
			}
		});
	}

	/**
	 * On failure the rows already loaded stay in place; the empty view appears only if nothing is
	 * loaded, and the toast is always shown.
	 */
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				mRefreshView.stopRefresh();
				mRefreshView.stopLoadMore();
				if (adapter.getCount() == 0) {
					showEmptyView();
				}
				showToast(message);
			}
		});
	}

	private void showToast(String message) {
		Toast.makeText(this,  message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Maps one JSON item to the bean by turning it back into a string for JsonUtils.
	 */
	private AuditReportXQInfo convert2AuditReportXQInfo(JSONObject jsonObj) {
		return JsonUtils.String2Object(jsonObj.toString(), AuditReportXQInfo.class);
	}

	private void showEmptyView() {
		// Appears after 300 ms; tapping the empty view restores the list and starts a new refresh,
		// which runs ByData again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshView.setPullRefreshEnable(true);
				mRefreshView.setPullLoadEnable(false);
				mLoadViewHelper.showEmpty(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mLoadViewHelper.restore();
						mRefreshView.setPullLoadEnable(false);
						mRefreshView.setPullRefreshEnable(true);
						mRefreshView.startRefresh();
					}
				});
			}
		}, 300);
	}


	private void gotoInsertAuditReport() {
		Intent intent = new Intent(AuditReportXQActivity.this, AuditInsertActivity.class);
		intent.putExtra("tag", "add");
		startActivityForResult(intent, REQUST_CODE_ADD);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK reloads, so backing out of a child screen leaves the list unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUST_CODE_ADD:
					refreshData();
					break;
			}
		}
	}


	@Override
	protected void setViewsShow() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
