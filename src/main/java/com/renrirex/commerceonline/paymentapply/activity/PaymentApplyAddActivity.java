/*
 * Drives a form for creating or editing one payment application and sends it to a web service.
 * getParentParas reads Tag ("ADD" or "EDIT") and an optional applyBean from the launching Intent,
 * and setViews reads both. applyBean holds the form's state: pickers write into it, updateViews
 * copies it into the views, and saveData and cancelData build their requests from it. Network
 * calls run off the UI thread and report back through onSuccess, onFail or onDeptSuccess. Each of
 * those dismisses the shared proDialog on the UI thread.
 */
package com.renrirex.commerceonline.paymentapply.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.nonmainbusiness.bean.ApplicationPersonsBean;
import com.renrirex.commerceonline.paymentapply.bean.MoneyTypeBankBean;
import com.renrirex.commerceonline.paymentapply.bean.PaymentApplyBean;
import com.renrirex.commerceonline.paymentapply.bean.ProviderBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款申请
 */
public class PaymentApplyAddActivity extends BaseNaviBarActivity implements View.OnClickListener {
	/**
	 * Mode flag from the Intent, compared with "ADD" and "EDIT" in setViews and saveData. The
	 * launcher must supply it, because Tag.equals is called on it directly.
	 */
	private String Tag;
	/**
	 * Form model. A null extra means a new record, and setViews then builds one with defaults.
	 * Request payloads read their values from here rather than from the views.
	 */
	private PaymentApplyBean applyBean;
	private TextView pers_name;
	private TextView dept_name;
	private TextView provider_name;
	private TextView pay_type;
	private TextView maturity_date;
	private EditText apply_amount;
	private TextView pay_date;
	private TextView money_type_desc;
	private TextView bank_name;
	private TextView bank_account;
	private EditText remark;
	private Button save_btn;
	/**
	 * Withdraw action, made visible only in EDIT mode.
	 */
	private TextView tv_right;//删除

	/**
	 * Date-only pattern used by formatTime for the pay_date and maturity_date strings stored in
	 * applyBean and sent to the server.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Hour-minute pattern for the 16:00 cutoff. A string parsed with it keeps no date part, so
	 * only the time of day is compared.
	 */
	SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");

	/**
	 * Request codes that let onActivityResult tell which picker activity returned.
	 */
	public static final int REQUEST_CODE_PICK_PROVIDER = 1001;
	public static final int REQUST_CODE_PICK_PERSON = 1002;
	public static final int REQUST_CODE_PICK_MONEYTYPEBANK = 1003;
	public static final int REQUST_CODE_PICK_DEPT = 1004;

	@Override
	public String getWinTitle() {
		return "请款申请新增";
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
		// The withdraw handler is attached to tv_right, the view looked up in findViews.
		tv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteData();
			}
		});
	}

	/**
	 * Asks for confirmation first. Only the positive button calls cancelData; the negative button
	 * just closes the dialog.
	 */
	private void deleteData(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定撤回？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						cancelData();
						dialog.dismiss();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Posts seg_no, user_id, apply_status and apply_id to deletePaymentApplyRecord on a new
	 * thread. The call counts as a success only when status is "1" and data.message is also "1".
	 * In that case onSuccess closes the activity; any other reply shows the server's text through
	 * onFail.
	 */
	private void cancelData(){
		proDialog = LoadingDialog.getInstance(PaymentApplyAddActivity.this,
				getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(PaymentApplyAddActivity.this));
					json.put("user_id", Utils.getUserId(PaymentApplyAddActivity.this));
					json.put("apply_status", applyBean.getApply_status());
					json.put("apply_id", applyBean.getApply_id());
					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
							PersonActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json, "deletePaymentApplyRecord"), PersonActivity.URL);
					// The web service result is treated as JSON text. A malformed reply raises
					// JSONException, which is reported as a server error.
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						final String mes = data.getString("message");
						if ("1".equals(mes)) {
							onSuccess("删除成功！");
						} else {
							onFail(data.getString("message_desc"));
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		}).start();
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		Tag = getIntent().getStringExtra("Tag");
		applyBean = getIntent().getParcelableExtra("applyBean");
	}

	@Override
	protected void findViews() {
		tv_right = (TextView) findViewById(R.id.tv_right);
		pers_name = (TextView) findViewById(R.id.pers_name);
		dept_name = (TextView) findViewById(R.id.dept_name);
		provider_name = (TextView) findViewById(R.id.provider_name);
		pay_type = (TextView) findViewById(R.id.pay_type);
		maturity_date = (TextView) findViewById(R.id.maturity_date);
		apply_amount = (EditText) findViewById(R.id.apply_amount);
		pay_date = (TextView) findViewById(R.id.pay_date);
		money_type_desc = (TextView) findViewById(R.id.money_type_desc);
		bank_name = (TextView) findViewById(R.id.bank_name);
		bank_account = (TextView) findViewById(R.id.bank_account);
		remark = (EditText) findViewById(R.id.remark);
		save_btn = (Button) findViewById(R.id.save_btn);
		pers_name.setOnClickListener(this);
		provider_name.setOnClickListener(this);
		pay_type.setOnClickListener(this);
		maturity_date.setOnClickListener(this);
		pay_date.setOnClickListener(this);
		money_type_desc.setOnClickListener(this);
		save_btn.setOnClickListener(this);

	}

	@Override
	protected void setViews() {
		// A new record defaults to the current user and a pay date of tomorrow. Calendar.add rolls
		// over month ends, so the last day of a month becomes the first of the next.
		if (applyBean == null) {
			applyBean = new PaymentApplyBean();
			applyBean.setPers_no(Utils.getUserId(this));
			applyBean.setPers_name(Utils.getUserName(this));
			Calendar c = Calendar.getInstance();
			Date today = new Date();
			c.setTime(today);
			c.add(Calendar.DATE, 1);
			applyBean.setPay_date(formatTime(c.getTime()));
			// The department arrives asynchronously. updateViews below runs first, and
			// onDeptSuccess fills dept_name later.
			ByDeptData();
		}
		if(Tag.equals("EDIT")){
			tv_right.setVisibility(View.VISIBLE);
		}
		updateViews();
	}

	/**
	 * Copies every bean field into its view. apply_amount and remark are editable, and their typed
	 * values go back into the bean only in saveData.
	 */
	private void updateViews() {
		pers_name.setText(applyBean.getPers_name());
		dept_name.setText(applyBean.getDept_name());
		provider_name.setText(applyBean.getProvider_name());
		pay_type.setText(applyBean.getPay_type());
		maturity_date.setText(applyBean.getMaturity_date());
		apply_amount.setText(applyBean.getApply_amount());
		pay_date.setText(applyBean.getPay_date());
		// The money_type_desc view shows the bean's money type value.
		money_type_desc.setText(applyBean.getMoney_type());
		bank_name.setText(applyBean.getBank_name());
		bank_account.setText(applyBean.getBank_account());
		remark.setText(applyBean.getRemark());
	}

	/**
	 * Queries queryTHrPers for the current user and turns the "zhuxiang" array into person beans.
	 * If data.message is not "1", an empty list is passed on. A status other than "1" goes to
	 * onFail. shutdown lets the one submitted task finish and then releases the pool.
	 */
	private void ByDeptData() {
		proDialog = LoadingDialog.getInstance(PaymentApplyAddActivity.this,
				getResources().getString(R.string.data_obtain), false);
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(PaymentApplyAddActivity.this));
					json.put("pers_no", Utils.getUserId(PaymentApplyAddActivity.this));
					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
							PersonActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "queryTHrPers"),
							PersonActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					List<ApplicationPersonsBean> dataList = new ArrayList<>();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("message");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object2 = jsonArr.getJSONObject(i);
								ApplicationPersonsBean personsBean = new ApplicationPersonsBean();
								personsBean.setPers_no(object2.getString("pers_no"));
								personsBean.setPers_name(object2.getString("pers_name"));
								personsBean.setDept_no(object2.getString("dept_no"));
								personsBean.setDept_name(object2.getString("dept_name"));
								dataList.add(personsBean);
							}
							onDeptSuccess(dataList);
						} else {
							onDeptSuccess(dataList);
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		executorService.shutdown();
	}


	/**
	 * Only the first returned entry is used for the department name and number. An empty list
	 * leaves the department unchanged but still dismisses the loading dialog.
	 */
	private void onDeptSuccess(final List<ApplicationPersonsBean> dataList) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				if (dataList != null && dataList.size() > 0) {
					dept_name.setText(dataList.get(0).getDept_name());
					applyBean.setDept_name(dataList.get(0).getDept_name());
					applyBean.setDept_no(dataList.get(0).getDept_no());
				}
			}
		});
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_paymentapply;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * Ignores cancelled pickers. Each request code reads its own Parcelable extra ("typeBean",
	 * "personsBean", "typeBankBean") into applyBean. Then updateViews rewrites all views from the
	 * bean, including apply_amount and remark.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_PICK_PROVIDER) {
				ProviderBean providerBean = data.getParcelableExtra("typeBean");
				applyBean.setProvider_id(providerBean.getProvider_id());
				applyBean.setProvider_name(providerBean.getProvider_name());
			}
			if (requestCode == REQUST_CODE_PICK_PERSON) {
				ApplicationPersonsBean personsBean = data.getParcelableExtra("personsBean");
				applyBean.setPers_no(personsBean.getPers_no());
				applyBean.setPers_name(personsBean.getPers_name());
				applyBean.setDept_no(personsBean.getDept_no());
				applyBean.setDept_name(personsBean.getDept_name());
			}
			if (requestCode == REQUST_CODE_PICK_MONEYTYPEBANK) {
				MoneyTypeBankBean typeBankBean = data.getParcelableExtra("typeBankBean");
				applyBean.setMoney_type(typeBankBean.getMoney_type());
				applyBean.setBank_name(typeBankBean.getBank_name());
				applyBean.setBank_account(typeBankBean.getBank_account());
			}
			updateViews();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_btn: {
			saveData();
		}
			break;
		case R.id.pers_name: {
			goToApplicationPerson();
		}
			break;
		case R.id.provider_name: {
			gotoCustomer_name();
		}
			break;
		case R.id.pay_type: {
			typePicker();
		}
			break;
		case R.id.maturity_date: {
			startTimePicker("maturity_date");
		}
			break;
		case R.id.pay_date: {
			startTimePicker("pay_date");
		}
			break;
		case R.id.money_type_desc: {
			gotoMoneytypeBank();
		}
			break;
		}
	}

	//加个提醒框
	private void showToastAlertDialog(String str){
		// Modal alternative to showToast that stays up until the user taps the button. It is used
		// for the submission cutoff message.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * New records are blocked at or after 16:00. Next, the EditText values are copied into the
	 * bean and the required fields are checked in order; the first empty one shows a toast and
	 * stops the save. maturity_date and remark are optional. Finally the record is sent to the add
	 * or update method.
	 */
	private void saveData() {
		//说明是新增
		if(Tag.equals("ADD")){
			Date nowTime = null;
			Date endTime = null;
			try {
				// Round-tripping through "HH:mm" drops the date and seconds. For example, 15:59 is
				// before 16:00 and passes, while 16:00 itself is not before 16:00 and is rejected.
				nowTime = format2.parse(format2.format(new Date()));
				endTime = format2.parse("16:00");
				if(nowTime.before(endTime)){

				}else{
					showToastAlertDialog("员工上报每日截止时间16：00");
					return;
				}
			} catch (ParseException e) {
				// A parse failure is only logged, and the save goes on without the cutoff check.
				e.printStackTrace();
			}
		}
		applyBean.setApply_amount(apply_amount.getText().toString());
		applyBean.setRemark(remark.getText().toString());
		// Validation reads the displayed text, not the bean, and trims it, so whitespace-only
		// input counts as empty.
		if(TextUtils.isEmpty(provider_name.getText().toString().trim())){
			showToast("供应商名称不能为空！");
		}else if(TextUtils.isEmpty(pay_type.getText().toString().trim())){
			showToast("付款方式不能为空！");
		}else if(TextUtils.isEmpty(apply_amount.getText().toString().trim())){
			showToast("申请金额不能为空！");
		}else if(TextUtils.isEmpty(pay_date.getText().toString().trim())){
			showToast("支付日期不能为空！");
		}else if(TextUtils.isEmpty(money_type_desc.getText().toString().trim())){
			showToast("款项用途不能为空！");
		}else{
			proDialog = LoadingDialog.getInstance(PaymentApplyAddActivity.this,
					getResources().getString(R.string.data_obtain), false);
			ExecutorService executorService = Executors.newCachedThreadPool();
			executorService.execute(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject json = new JSONObject();
						json.put("seg_no", Utils.getSeg_no());
						json.put("user_id", Utils.getUserId(PaymentApplyAddActivity.this));
						json.put("pers_no", applyBean.getPers_no());
						json.put("dept_no", applyBean.getDept_no());
						json.put("provider_id", applyBean.getProvider_id());
						json.put("pay_type", applyBean.getPay_type());
						json.put("money_type", applyBean.getMoney_type());
						json.put("pay_date", applyBean.getPay_date());
						json.put("remark", applyBean.getRemark());
						json.put("maturity_date", applyBean.getMaturity_date());
						json.put("apply_amount", applyBean.getApply_amount());
						// Any Tag other than "ADD" sends an update. An update also needs
						// apply_status and apply_id so the server can identify the existing
						// record.
						String method = "addPaymentApplyRecord";
						if(Tag.equals("ADD")){
							method = "addPaymentApplyRecord";
						}else{
							method = "updatePaymentApplyRecord";
							json.put("apply_status", applyBean.getApply_status());
							json.put("apply_id", applyBean.getApply_id());
						}
						Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
								PersonActivity.NAMESPACE,
								CustomerVisitActivity.paramsPack(json, method), PersonActivity.URL);
						JSONObject result = new JSONObject(obj.toString());
						String status = result.get("status").toString();
						if ("1".equals(status)) {
							JSONObject data = result.getJSONObject("data");
							String mes = data.getString("message");
							if ("1".equals(mes)) {
								onSuccess("保存成功！");
							} else {
								onFail(data.getString("message_desc"));
							}
						} else {
							onFail(result.getString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						onFail("加载失败！");
					}
				}
			});
			executorService.shutdown();
		}
	}

	/**
	 * Runs on the UI thread. It finishes with RESULT_OK so the caller can tell that a save or
	 * withdraw succeeded.
	 */
	private void onSuccess(final String desc) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				showToast(desc);
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Runs on the UI thread and keeps the activity open, so the user can correct the form and
	 * retry.
	 */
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

	private void goToApplicationPerson() {
		Intent intent = new Intent(PaymentApplyAddActivity.this, PersonActivity.class);
		// Passes the currently chosen pers_no under the "person" key.
		intent.putExtra("person", applyBean.getPers_no());
		startActivityForResult(intent, REQUST_CODE_PICK_PERSON);
	}

	private void gotoCustomer_name() {
		Intent intent_customer = new Intent(PaymentApplyAddActivity.this, ByProviderActivity.class);
		// Opens the provider list with "from" set to "filter".
		intent_customer.putExtra("from", "filter");
		startActivityForResult(intent_customer, REQUEST_CODE_PICK_PROVIDER);
	}

	/**
	 * Built once and reused. Its option list is fixed at three payment types.
	 */
	private SinglePickerDialog typePickDialog;

	private void typePicker() {
		// A picker that is already showing is dismissed before it is shown again.
		if (null != typePickDialog && typePickDialog.isShowing()) {
			typePickDialog.dismiss();
		}
		if (null == typePickDialog) {
			final ArrayList<String> typeList = new ArrayList<>();
			typeList.add("现款");
			typeList.add("银票");
			typeList.add("商票");
			typePickDialog = new SinglePickerDialog<>(this, typeList);
			typePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1) {
					// options1 is the index of the chosen entry in typeList. It is written to both
					// the view and the bean, so no updateViews call is needed.
					pay_type.setText(typeList.get(options1));
					applyBean.setPay_type(typeList.get(options1));
				}
			});
		}
		typePickDialog.show();
	}

	private void gotoMoneytypeBank() {
		Intent intent = new Intent(PaymentApplyAddActivity.this, MoneyTypeBankActivity.class);
		startActivityForResult(intent, REQUST_CODE_PICK_MONEYTYPEBANK);
	}

	/**
	 * Builds a new picker on each call. The tag is passed through to onTimeSelect to choose the
	 * field to set. The year range covers five years on either side of the current year, and the
	 * picker starts at today.
	 */
	private void startTimePicker(String tag) {
		TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
		Calendar calendar = Calendar.getInstance();
		pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, String tag) {
				if (tag.equals("maturity_date")) {
					applyBean.setMaturity_date(formatTime(date));
					maturity_date.setText(formatTime(date));
				} else if (tag.equals("pay_date")) {
					applyBean.setPay_date(formatTime(date));
					pay_date.setText(formatTime(date));
				}
			}
		});
		pvTime.setCancelable(true);
		pvTime.show();
	}

	/**
	 * Formats a date as yyyy-MM-dd. It shares the single format instance and is called only from
	 * UI-thread code in this class.
	 */
	public String formatTime(Date date) {
		return format.format(date);
	}
}
