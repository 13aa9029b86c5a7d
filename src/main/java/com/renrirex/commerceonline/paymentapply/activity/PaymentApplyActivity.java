/*
 * Shows a list of payment apply records loaded from a web service, and lets the user filter them,
 * open them, edit them or add new ones. setViews wires up the list and the add button, then makes
 * the first getData call. getData builds a JSON query from the current applyFilterBean and calls
 * the service on a background thread. It passes the parsed result to onSuccess or onFail, and both
 * of those switch back to the UI thread. The filter screen receives applyFilterBean and hands back
 * a replacement, and any child screen returning RESULT_OK triggers a reload.
 */
package com.renrirex.commerceonline.paymentapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.paymentapply.adapter.PaymentApplyAdapter;
import com.renrirex.commerceonline.paymentapply.bean.PaymentApplyBean;
import com.renrirex.commerceonline.paymentapply.bean.PaymentApplyFilterBean;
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

/**
 * 付款申请
 * 
 */
public class PaymentApplyActivity extends BaseNaviBarActivity {

	private ImageView img_add;
	private ListView listview;
	private PaymentApplyAdapter paymentApplyAdapter;
	private LoadViewHelper mLoadViewHelper;
	/**
	 * Filter state that travels to and from the filter screen; every getData query reads its
	 * fields, so replacing it is what changes the next result set.
	 */
	private PaymentApplyFilterBean applyFilterBean = new PaymentApplyFilterBean();// 筛选条件
	private static final int REQUST_CODE_FILTER = 10002;
	/**
	 * Shared by the add, edit and details screens, so a RESULT_OK from any of them reloads the
	 * whole list.
	 */
	public final static int REQUST_CODE_DETAILS = 10001;

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sign_information;
	}

	@Override
	public String getWinTitle() {
		return "请款申请";
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// 返回按钮监听
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setBackgroundResource(R.drawable.icon_shaixuan);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PaymentApplyActivity.this, PaymentApplyFilterActivity.class);
				intent.putExtra("filter_condition", applyFilterBean);
				startActivityForResult(intent, REQUST_CODE_FILTER);
			}
		});
	}

	@Override
	protected void findViews() {
		img_add = (ImageView) findViewById(R.id.img_add);
		listview = (ListView) findViewById(R.id.listview);
		mLoadViewHelper = new LoadViewHelper(listview);
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a back press, leaves both the filter and the displayed
		// rows unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUST_CODE_DETAILS) {
				getData();
			}
			if (requestCode == REQUST_CODE_FILTER) {
				PaymentApplyFilterBean condition = (PaymentApplyFilterBean) data.getParcelableExtra("filter_condition");
				// The new filter replaces the old one and triggers a reload only when equals
				// reports a difference, so confirming an unchanged filter costs no network call.
				if (!condition.equals(applyFilterBean)) {
					applyFilterBean = condition;
					getData();
				}
			}
		}
	}

	@Override
	protected void setViews() {
		paymentApplyAdapter = new PaymentApplyAdapter(
				new ArrayList<PaymentApplyBean>());
		listview.setAdapter(paymentApplyAdapter);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				PaymentApplyBean paymentApplyBean = (PaymentApplyBean) paymentApplyAdapter
						.getItem(position);

				Intent intent = null;
				// A record with status "10" opens the add screen in EDIT mode; every other status
				// opens the details screen. Both receive the record under "applyBean".
				if (paymentApplyBean.getApply_status().equals("10")) {
					intent = new Intent(PaymentApplyActivity.this,
							PaymentApplyAddActivity.class);
					intent.putExtra("Tag", "EDIT");
				} else {
					intent = new Intent(PaymentApplyActivity.this,
							PaymentApplyDetailsActivity.class);
				}

				intent.putExtra("applyBean", paymentApplyBean);
				startActivityForResult(intent, REQUST_CODE_DETAILS);
			}
		});

		// 添加付款申请
		img_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PaymentApplyActivity.this,
						PaymentApplyAddActivity.class);
				intent.putExtra("Tag", "ADD");
				startActivityForResult(intent, REQUST_CODE_DETAILS);

			}
		});
		// The first load runs only after the adapter is attached, because onSuccess and onFail
		// both read paymentApplyAdapter.
		getData();
	}

	// 请求后台数据
	private void getData() {
		// Shown before the background work starts; onSuccess or onFail dismisses it on the UI
		// thread.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(
				R.string.data_obtain), false);
		// Each call gets its own pool. The shutdown below still lets the single submitted task run
		// to completion and then releases the thread.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jo = new JSONObject();
					// Filter values are sent exactly as the bean holds them, including fields the
					// user never set.
					jo.put("seg_no", Utils.getSeg_no(PaymentApplyActivity.this));
					jo.put("user_id", Utils.getUserId(PaymentApplyActivity.this));
					jo.put("apply_id", applyFilterBean.getApply_id());
					jo.put("apply_status", applyFilterBean.getApply_status());
					
					jo.put("pers_no", applyFilterBean.getPers_no());
					jo.put("dept_no", applyFilterBean.getDept_no());
					jo.put("provider_id", applyFilterBean.getProvider_id());
					jo.put("pay_type", applyFilterBean.getPay_type());
					jo.put("money_type", applyFilterBean.getMoney_type());
					jo.put("pay_date_start", applyFilterBean.getPay_date_start());
					jo.put("pay_date_end", applyFilterBean.getPay_date_end());

					// Blocking network call, which is why the whole request runs off the UI
					// thread.
					Object xmlStr = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(jo,
									"queryPaymentApplyRecord"),
							QualityObjectionActivity.URL);
					JSONObject jobj = new JSONObject(xmlStr.toString());
					String status = jobj.get("status").toString();// 获取请求状态
					List<PaymentApplyBean> dataList = new ArrayList<PaymentApplyBean>();
					// Status "1" with data.message "1" parses the "zhuxiang" array into beans.
					// Message "0" is treated as success with an empty list. Any other message
					// fails with data.message_desc, and a status other than "1" fails with the
					// top-level "msg".
					if ("1".equals(status)) {
						JSONObject object = jobj.getJSONObject("data");
						String message = object.getString("message");
						if("1".equals(message)){
							JSONArray jsonArr = object.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jsonObject = jsonArr.getJSONObject(i);
								PaymentApplyBean joborderBean = convert2PaymentApplyBean(jsonObject);
								dataList.add(joborderBean);
							}
							onSuccess(dataList);
						}else{
							if("0".equals(message)){
								onSuccess(dataList);
							}else{
								onFail(object.getString("message_desc"));
							}
						}
					} else {
						onFail(jobj.getString("msg"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Only JSON parsing errors are caught here; they reach the user as a generic
					// server-error toast.
					onFail("服务器异常");
				}

			}

		});
		executorService.shutdown();
	}

	private void onSuccess(final List<PaymentApplyBean> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// proDialog may be null or already dismissed if the user closed it, hence the
				// check before dismissing.
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// Clears any empty view left from an earlier attempt before the new rows are
				// shown.
				mLoadViewHelper.restore();
				// 显示获取到的流程数据
				if (dataList.size() >= 0) {
					// Replaces the adapter contents completely rather than appending. An empty
					// list therefore clears rows that were shown before, for example after a
					// narrower filter.
					paymentApplyAdapter.replaceDataList(dataList);
				}

				// Checked after the replacement, so a "0" message or an empty array ends in the
				// empty view.
				if (paymentApplyAdapter.getCount() == 0) {
					showEmptyView();
				}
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
				// On failure the previous rows stay visible; the empty view appears only if
				// nothing is shown at all.
				if (paymentApplyAdapter.getCount() == 0) {
					showEmptyView();
				}
				showToast(message);
			}
		});
	}

	private void showEmptyView() {
		// The empty view appears after a 300 ms delay. Clicking it hides it again and repeats the
		// query with the current filter.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mLoadViewHelper.showEmpty(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mLoadViewHelper.restore();
						getData();
					}
				});
			}
		}, 300);
	}

	private PaymentApplyBean convert2PaymentApplyBean(JSONObject jsonObj) {
		// Converts by turning the JSON object back into text and letting JsonUtils map it onto
		// PaymentApplyBean, so field matching depends on that mapper.
		return JsonUtils.String2Object(jsonObj.toString(),
				PaymentApplyBean.class);
	}

	private void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}

	

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {

    }

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
