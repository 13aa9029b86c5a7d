/*
 * Shows a list of credit collection plan rows, lets the user set each row's collection method, and
 * returns the edited rows to the caller. The rows come from the "creditBeanList" intent extra when
 * no "monthly" is given. Otherwise ByData queries the web service by month on a background thread.
 * Tapping a row's method opens ReturnTypeActivity for a result, and onActivityResult writes the
 * pick into the row remembered in currentIndex. The submit button checks every row and finishes
 * with the list as the result.
 */
package com.renrirex.commerceonline.paymentcollection.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.paymentcollection.adapter.CreditCustomerAdapter;
import com.renrirex.commerceonline.paymentcollection.bean.CreditBean;
import com.renrirex.commerceonline.policyapproval.bean.OutBankBean;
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

public class CreditDetailsActivity extends BaseNaviBarActivity implements View.OnClickListener,CreditCustomerAdapter.CircleItemClickListener {
	/**
	 * Request code for ReturnTypeActivity, matched in onActivityResult.
	 */
	public static final int REQUEST_CODE_PICK_RETURNTYPE = 1001;
	private ListView listView;
	private CreditCustomerAdapter customerAdapter;
	private LoadViewHelper mLoadViewHelper;
	private String monthly;
	private List<CreditBean> creditBeanList;
	private Button comit_btn;
	/**
	 * Position of the last row whose method was tapped. It must be set before ReturnTypeActivity
	 * returns, since the result is written into that row.
	 */
	private int currentIndex;

	@Override
	public String getWinTitle() {
		return "授信回款计划明细";
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CreditDetailsActivity.this.finish();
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
		monthly = getIntent().getStringExtra("monthly");
		creditBeanList = getIntent().getParcelableArrayListExtra("creditBeanList");
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.lv_policy_approval);
		mLoadViewHelper = new LoadViewHelper(listView);
		comit_btn =  (Button) findViewById(R.id.comit_btn);
		comit_btn.setOnClickListener(this);
	}

	@Override
	protected void setViews() {
		customerAdapter =  new CreditCustomerAdapter(new ArrayList<CreditBean>());
		customerAdapter.setItemClickListener(this);
		listView.setAdapter(customerAdapter);
		// Without a month, the rows passed in by the caller are shown as they are and no request
		// is made.
		if (monthly==null){
			customerAdapter.replaceDataList(creditBeanList);
		}else{
			ByData();
		}

	}

	private void ByData() {
		proDialog = LoadingDialog.getInstance(this,
				getResources().getString(R.string.data_obtain), false);
		// Creates a new pool on each call; the shutdown right after execute lets the one submitted
		// task finish and then frees the threads.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					/**
					 *{"seg_no":"","user_id":"","monthly":""}
					 */
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(CreditDetailsActivity.this));
					json.put("user_id", Utils.getUserId(CreditDetailsActivity.this));
					json.put("monthly", monthly);

					// The request packing and the URL come from CustomerVisitActivity and the
					// namespace from QualityObjectionActivity, so this call shares their envelope
					// format.
					Object detail = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity
							.paramsPack(json, "findCreditCustomerList"), CustomerVisitActivity.URL);
					JSONObject dObject = new JSONObject(detail.toString());
					String status = dObject.get("status").toString();
					List<CreditBean> dataList = new ArrayList<>();
					if ("1".equals(status)) {
						JSONObject data = dObject.getJSONObject("data");
						// Here the inner code is read from "message". Any value other than "1" is
						// treated as no rows and shows an empty list, not an error.
						String mes = data.getString("message");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject json1 = jsonArr.getJSONObject(i);
								// JsonUtils maps each array entry to a CreditBean from its JSON
								// text.
								CreditBean creditBean = convert2CreditBean(json1);
								dataList.add(creditBean);
							}
							onSuccess(dataList);

						} else {
							onSuccess(dataList);
						}
					} else {
						// 后台查询失败
						onFail(dObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		executorService.shutdown();
	}

	// 查询成功
	private void onSuccess(final List<CreditBean> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// Clears any empty view shown earlier, then swaps in the new rows and scrolls to
				// the top.
				mLoadViewHelper.restore();
				if (dataList.size() >= 0) {
					customerAdapter.replaceDataList(dataList);
					listView.setSelection(0);
				}
				if (customerAdapter.getCount() == 0) {
					showEmptyView();
				}
			}
		});
	}

	/**
	 * 显示空视图
	 */
	private void showEmptyView() {
		// Shows the empty view 300 ms later. Tapping it restores the list and runs ByData again
		// with the same month.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mLoadViewHelper.showEmpty(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mLoadViewHelper.restore();
						ByData();
					}
				});
			}
		}, 300);

	}

	// 查询失败
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// After a failure the empty view appears only if no rows are shown, so earlier
				// rows stay visible under the toast.
				if (customerAdapter.getCount() == 0) {
					showEmptyView();
				}
				showToast(message);
			}
		});
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private CreditBean convert2CreditBean(JSONObject json) {
		return JsonUtils.String2Object(json.toString(), CreditBean.class);
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_credit_customer;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void onReturnTypeClick(int position, CreditBean data) {
		// Remembers the tapped row for onActivityResult.
		currentIndex = position;
		gotoReturnType();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 回款方式
			if (requestCode == REQUEST_CODE_PICK_RETURNTYPE) {
				// ReturnTypeActivity's pick arrives as an OutBankBean under "typeBean". Its
				// description and value become the row's collection-method description and code.
				OutBankBean outBankBean = (OutBankBean) data.getParcelableExtra("typeBean");
				if (outBankBean != null) {
					CreditBean creditBean = (CreditBean) customerAdapter.getItem(currentIndex);
					creditBean.setReturn_type_desc(outBankBean.getCode_desc());
					creditBean.setReturn_type(outBankBean.getCode_value());
					customerAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void gotoReturnType() {
		Intent intent = new Intent(this, ReturnTypeActivity.class);
		startActivityForResult(intent, REQUEST_CODE_PICK_RETURNTYPE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.comit_btn:
				comitData();
				break;
		}
	}

	private void comitData() {
		List<CreditBean> creditBeanList = customerAdapter.getDataList();
		// The first row that lacks a method or an amount stops the submission with a toast, and
		// nothing is returned. Rows checked before it may already have had an empty apply_subid
		// set to "".
		for (CreditBean creditBean:creditBeanList){
			if (TextUtils.isEmpty(creditBean.getApply_subid()) ){
				creditBean.setApply_subid("");
			}
			if (TextUtils.isEmpty(creditBean.getReturn_type())){
				Toast.makeText(this, "回款方式不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(creditBean.getReturn_amount())){
				Toast.makeText(this, "回款金额不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		// The extra is added to the same Intent that was passed to setResult; the cast needs the
		// adapter's list to be an ArrayList.
		intent.putParcelableArrayListExtra("creditBeanList", (ArrayList<CreditBean>) creditBeanList);
		finish();
	}
}
