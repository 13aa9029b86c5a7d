/*
 * Loads and lists the current user's payment collection plans from a web service. setViews
 * installs an empty adapter and calls ByData. ByData sends the request on a worker thread, turns
 * the reply into PaymentCollectionBean objects and hands them to onSuccess or onFail, which switch
 * to the UI thread to fill the list or show an empty view with a retry action. The "录入" button
 * opens the add form. Tapping a row opens the edit form or the detail screen, depending on the
 * row's status. All three launches use request code 10001, so a RESULT_OK return reloads the list.
 * setViews and setRightButton dereference tv_right, so they rely on findViews having assigned it
 * first.
 */
package com.renrirex.commerceonline.paymentcollection.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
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
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.paymentcollection.adapter.PaymentCollectionAdapter;
import com.renrirex.commerceonline.paymentcollection.bean.PaymentCollectionBean;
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

public class PaymentCollectionListActivity extends BaseNaviBarActivity {

	private TextView tv_right;
	private ListView listview;
	private LoadViewHelper mLoadViewHelper;
	/**
	 * Created in setViews; the item click handler and both load callbacks read it, so it must
	 * exist before any load result or tap arrives.
	 */
	private PaymentCollectionAdapter adapter;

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
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_non_main_business_nofenye;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "资金回款计划";
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftbtn) {
		leftbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void setRightButton(Button btn) {
		// The handler is attached to the tv_right view found in findViews and starts the form with
		// tag "add"; the edit path in findViews passes "edit" instead.
		tv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PaymentCollectionListActivity.this, AddPaymentCollectionActivity.class);
				intent.putExtra("tag", "add");
				startActivityForResult(intent, 10001);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when a screen launched with 10001 returns RESULT_OK; a cancelled form
		// leaves the current rows as they are.
		if (RESULT_OK == resultCode && 10001 == requestCode) {
			ByData();
		}
	}

	@Override
	protected void findViews() {
		tv_right = (TextView) findViewById(R.id.tv_right);
		listview = (ListView) findViewById(R.id.lv_policy_approval);
		mLoadViewHelper = new LoadViewHelper(listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				PaymentCollectionBean data = (PaymentCollectionBean) adapter.getItem(position);
				// A row whose status is "10" or "15" opens the form in edit mode, and every other
				// status opens the read-only detail screen; getStatus() must be non-null here.
				if (data.getStatus().equals("10") || data.getStatus().equals("15")) {
					intent = new Intent(PaymentCollectionListActivity.this, AddPaymentCollectionActivity.class);
					intent.putExtra("tag", "edit");
				} else {
					intent = new Intent(PaymentCollectionListActivity.this, PaymentCollecDetailsActivity.class);

				}
				// The casts require the credit and goods lists to be ArrayList instances of
				// Parcelable elements, otherwise they throw ClassCastException before the screen
				// starts.
				intent.putParcelableArrayListExtra("creditBeanList", (ArrayList<? extends Parcelable>) data.getCreditList());
				intent.putParcelableArrayListExtra("goodsBeanList", (ArrayList<? extends Parcelable>) data.getGoodsList());
				intent.putExtra("data", data);
				startActivityForResult(intent, 10001);
			}
		});

	}

	@Override
	protected void setViews() {
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("录入");
		adapter = new PaymentCollectionAdapter(new ArrayList<PaymentCollectionBean>());
		listview.setAdapter(adapter);
		// First load, run once the adapter is attached so that onSuccess has a list to fill.
		ByData();
	}

	/**
	 * Each call makes its own cached pool for a single task; shutdown() lets that task finish and
	 * then lets the thread end.
	 */
	private void ByData() {
		proDialog = LoadingDialog.getInstance(PaymentCollectionListActivity.this, getResources().getString(R.string.data_obtain),false);
		ExecutorService exec = Executors.newCachedThreadPool();
		exec.execute(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// Example request body: {"seg_no": <segment>, "user_id": <user>}, wrapped by
					// paramsPack with the method name findPaymentCollectionList.
					json.put("seg_no", Utils.getSeg_no(PaymentCollectionListActivity.this));
					json.put("user_id", Utils.getUserId(PaymentCollectionListActivity.this));

					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findPaymentCollectionList"),
							CustomerVisitActivity.URL);
					// A reply that is not JSON, or lacks "status", throws JSONException and ends
					// in onFail("加载失败！").
					JSONObject result = new JSONObject(obj.toString());

					String status = result.get("status").toString();

					List<PaymentCollectionBean> dataList = new ArrayList<PaymentCollectionBean>();

					// Only status "1" counts as success; then a message other than "1" is treated
					// as an empty result, not an error.
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						// 查询成功
						String mes = data.getString("message");
						// message为1时有数据，否则按空列表处理
						if ("1".equals(mes)) {
							// Each element of "zhuxiang" becomes one bean, in server order, so a
							// reply with 3 elements yields 3 rows.
							JSONArray jsonArr = data.getJSONArray("zhuxiang");

							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object = jsonArr.getJSONObject(i);
								PaymentCollectionBean weekPlanBean = convert2PaymentCollectionBean(object);
								dataList.add(weekPlanBean);
							}

							onSuccess(dataList);
						} else {
							onSuccess(dataList);
						}
					} else {
						// If "msg" is missing, getString throws and the generic failure text is
						// shown instead.
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		exec.shutdown();
	}

	/**
	 * Adapter and view changes must happen on the UI thread, so the worker thread posts its result
	 * here.
	 */
	private void onSuccess(final List<PaymentCollectionBean> dataList) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// Clears any empty view left by an earlier load before the new rows are shown.
				mLoadViewHelper.restore();
				// 获取数据
				if (dataList.size() >= 0) {
					adapter.replaceDataList(dataList);
					// Scrolls back to the first row after every reload.
					listview.setSelection(0);
				}
				if (adapter.getCount() == 0) {
					showEmptyView();
				}
			}
		});
	}

	private void showEmptyView() {
		// The Handler is created on the UI thread, so the runnable runs there 300 ms later.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mLoadViewHelper.showEmpty(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Retry: hides the empty view and repeats the whole load, dialog included.
						mLoadViewHelper.restore();
						ByData();
					}
				});
			}
		}, 300L);
	}

	private void onFail(final String message) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// On failure, rows already shown are kept; the empty view appears only if the list
				// has nothing to show.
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

	private PaymentCollectionBean convert2PaymentCollectionBean(JSONObject object) {
		// The element is turned back into text and mapped onto the bean by JsonUtils.
		return JsonUtils.String2Object(object.toString(), PaymentCollectionBean.class);
	}
}
