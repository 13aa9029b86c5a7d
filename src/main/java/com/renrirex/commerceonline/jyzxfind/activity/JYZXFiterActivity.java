/*
 * Lets the user edit a filter condition. It reads a JYZXFiterBean from the "filter_condition"
 * extra, shows its values, and returns the edited bean under the same key with RESULT_OK. The
 * customer is chosen in VisitCustomerActivity and comes back through onActivityResult. Status,
 * contract-arrival flag and the two dates come from picker dialogs that write straight into the
 * bean. The four text fields reach the bean only on confirm, after checkTime passes. Every handler
 * shares the one bean, and reset swaps in an empty one.
 */
package com.renrirex.commerceonline.jyzxfind.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.jyzxfind.bean.JYZXFiterBean;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class JYZXFiterActivity extends BaseNaviBarActivity {
	private TextView customer;
	private TextView transfer_date_begin;
	private TextView transfer_date_end;
	private TextView status;
	private TextView contract_arrive_flag;
	private EditText batch_id;
	private EditText gathering_id;
	private EditText voucher_id;
	private EditText period_id;
	private Button resetBtn;
	private Button confirmBtn;
	private SinglePickerDialog statusPickDialog;
	private SinglePickerDialog contractArriveFlagPickDialog;
	/**
	 * Shared by checkTime for parsing and formatTime for output, so stored dates and the range
	 * check use the same pattern: four-digit year, two-digit month and two-digit day joined by
	 * hyphens.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Holds every selection, both the codes and their display texts. Pickers and the customer
	 * result change it at once, while text fields change it only on confirm. showData dereferences
	 * it, so it must be non-null before setViews runs.
	 */
	private JYZXFiterBean filterCondition;

	@Override
	public String getWinTitle() {
		return "筛选";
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
		return ;
	}

	@Override
	protected void getParentParas() {
		if (getIntent()!=null) {
			// Stays null when the extra is absent, and showData would then fail on the first
			// getter.
			filterCondition = getIntent().getParcelableExtra("filter_condition");
		}
	}

	@Override
	protected void findViews() {
		customer = (TextView)findViewById(R.id.customer);
		transfer_date_begin = (TextView)findViewById(R.id.transfer_date_begin);
		transfer_date_end = (TextView)findViewById(R.id.transfer_date_end);
		status = (TextView)findViewById(R.id.status);
		contract_arrive_flag = (TextView)findViewById(R.id.contract_arrive_flag);
		batch_id = (EditText)findViewById(R.id.batch_id);
		gathering_id = (EditText)findViewById(R.id.gathering_id);
		voucher_id = (EditText)findViewById(R.id.voucher_id);
		period_id = (EditText)findViewById(R.id.period_id);
		resetBtn = (Button)findViewById(R.id.reset_btn);
		confirmBtn = (Button)findViewById(R.id.confirm_btn);
	}

	@Override
	protected void setViews() {
		customer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(JYZXFiterActivity.this,VisitCustomerActivity.class);
				i.putExtra("from", "filter");
				i.putExtra("fromToReceivable", "fromToReceivable");//应收管理
				// The request code 10002 is matched in onActivityResult to read the picked
				// customer.
				startActivityForResult(i,10002);

			}
		});
		
		transfer_date_begin.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startTimePicker("transfer_date_begin");
			}
		});
		
		transfer_date_end.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startTimePicker("transfer_date_end");
			}
		});
		
		status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the keyboard of whichever text field has focus so the picker dialog is
				// not covered.
				hideSoftInput();
				statusPicker();

			}
		});
		contract_arrive_flag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInput();
				contractArriveFlagPicker();
			}
		});
		resetBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetViews();
			}
		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is copied or returned while the date range is invalid, so the user stays
				// on the screen after the toast.
				if (checkTime()) {
					// Only the batch id is trimmed. The other three are stored exactly as typed,
					// including surrounding spaces.
					filterCondition.setBatch_id(batch_id.getText().toString().trim());
					filterCondition.setGathering_id(gathering_id.getText().toString());
					filterCondition.setVoucher_id(voucher_id.getText().toString());
					filterCondition.setPeriod_id(period_id.getText().toString());
					Intent intent = new Intent();
					// Same key that getParentParas reads, so the caller can reopen this screen
					// with the returned bean.
					intent.putExtra("filter_condition",filterCondition);
					setResult(RESULT_OK,intent);
					finish();
				}
			}
		});
		// Runs after the listeners are set and fills the views from the incoming bean.
		showData();
	}

	/**
	 * This also rewrites the four text fields from the bean. The bean holds only the values from
	 * the last confirm or from the caller, so picker and customer choices update only their own
	 * views instead of calling this.
	 */
	private void showData() {
		customer.setText(filterCondition.getCustomer_name());
		transfer_date_begin.setText(filterCondition.getTransfer_date_begin());
		transfer_date_end.setText(filterCondition.getTransfer_date_end());
		status.setText(filterCondition.getStatus_desc());
		contract_arrive_flag.setText(filterCondition.getContract_arrive_flag_desc());
		batch_id.setText(filterCondition.getBatch_id());
		gathering_id.setText(filterCondition.getGathering_id());
		voucher_id.setText(filterCondition.getVoucher_id());
		period_id.setText(filterCondition.getPeriod_id());
	}

	/**
	 * 交易时间范围检验
	 * @return
	 */
	private boolean checkTime() {
		boolean result = true;
		// The range is checked only when both bounds are non-empty. With either bound empty the
		// result stays true and confirm proceeds.
		if(!"".equals(filterCondition.getTransfer_date_begin())&&!"".equals(filterCondition.getTransfer_date_end())) {
			try {
				Date startDate = format.parse(filterCondition.getTransfer_date_begin());
				Date endDate = format.parse(filterCondition.getTransfer_date_end());
				// after is strict, so an equal start and end date passes.
				if(startDate.after(endDate)) {
					Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
					result = false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private void resetViews() {
		// The new bean drops the customer id, the status and flag codes, and the dates. showData
		// then shows whatever its getters return, and the caller gets nothing until confirm.
		filterCondition = new JYZXFiterBean();
		showData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled customer pick leaves the bean and label as they were.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10002) {
	            PickCustomerInfo customer = data.getExtras().getParcelable("customer");
				filterCondition.setCustomer_id(customer.getCustomer_id());
				filterCondition.setCustomer_name(customer.getCust_name());
			}
			// Refreshes only the customer label, leaving unconfirmed edits in the text fields
			// untouched.
			customer.setText(filterCondition.getCustomer_name());
		}
		
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_jyzx_filter;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	private void statusPicker() {
		// An open dialog is dismissed first so show below reopens it cleanly.
		if(statusPickDialog!=null&&statusPickDialog.isShowing()) {
			statusPickDialog.dismiss();
		}
		// Built once and reused; the listener keeps references to the two lists created here.
		if(statusPickDialog == null) {
			final ArrayList<String> statusList = new ArrayList<>();
			final ArrayList<String> statusDescList = new ArrayList<>();
			statusDescList.add("未处理");
			statusDescList.add("已确认");
			statusDescList.add("确认拒绝");
			// Codes line up with the descriptions by index, so option 1 maps to the second
			// description and to "20".
			statusList.add("10");
			statusList.add("20");
			statusList.add("00");
			statusPickDialog = new SinglePickerDialog<>(this,statusDescList);
			statusPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener(){
				@Override
				public void onOptionsSelect(int options1) {
					status.setText(statusDescList.get(options1));
					// Code and description are both stored so showData can restore the label when
					// the screen is reopened with this bean.
					filterCondition.setStatus(statusList.get(options1));
					filterCondition.setStatus_desc(statusDescList.get(options1));
				}
			});
		}
		statusPickDialog.show();
	}
	
	// 合同是否到达标识
	private void contractArriveFlagPicker() {
		if (contractArriveFlagPickDialog != null && contractArriveFlagPickDialog.isShowing()) {
			contractArriveFlagPickDialog.dismiss();
		}
		if(contractArriveFlagPickDialog == null) {
			final ArrayList<String> flagList = new ArrayList<String>();
			final ArrayList<String> flagDescList = new ArrayList<String>();
			flagDescList.add("合同已到");
			flagDescList.add("合同未到");
			// Same index pairing as the status picker: option 0 stores "1" with its description.
			flagList.add("1");
			flagList.add("0");
			contractArriveFlagPickDialog = new SinglePickerDialog<>(this,flagDescList);
			contractArriveFlagPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener(){
				@Override
				public void onOptionsSelect(int options1) {
					contract_arrive_flag.setText(flagDescList.get(options1));
					filterCondition.setContract_arrive_flag(flagList.get(options1));
					filterCondition.setContract_arrive_flag_desc(flagDescList.get(options1));
				}
			});
		}
		contractArriveFlagPickDialog.show();
	}
	
	private void startTimePicker(String tag) {
		hideSoftInput();
		// A new picker is built on each tap. The tag passed here comes back in onTimeSelect to
		// choose which bound to set.
		TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH,tag);
		Calendar calendar = Calendar.getInstance();
		// Years selectable from five before to five after the current year.
		timePickerView.setRange(calendar.get(Calendar.YEAR)-5, calendar.get(Calendar.YEAR)+5);
		// Always opens on today, not on the date already stored for that bound.
		timePickerView.setTime(new Date());
		timePickerView.setCyclic(false);
		timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener(){
			@Override
			public void onTimeSelect(Date date, String tag) {

				// Only the tagged bound changes, but both labels are redrawn from the bean.
				if(tag.equals("transfer_date_begin")) {
					filterCondition.setTransfer_date_begin(formatTime(date));

				}else if(tag.equals("transfer_date_end")) {
					filterCondition.setTransfer_date_end(formatTime(date));
				}
				transfer_date_begin.setText(filterCondition.getTransfer_date_begin());
				transfer_date_end.setText(filterCondition.getTransfer_date_end());
			}
		});
		timePickerView.setCancelable(true);
		timePickerView.show();
	}
	
	public String formatTime(Date date){
		return format.format(date);
	}

	//收起键盘
	private void hideSoftInput() {
		// Called for each of the four text fields because any of them may hold focus.
		SoftInputUtil.hideSoftInputMode(JYZXFiterActivity.this, batch_id);
		SoftInputUtil.hideSoftInputMode(JYZXFiterActivity.this, gathering_id);
		SoftInputUtil.hideSoftInputMode(JYZXFiterActivity.this, voucher_id);
		SoftInputUtil.hideSoftInputMode(JYZXFiterActivity.this, period_id);
	}
}
