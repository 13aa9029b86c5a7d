/*
 * Lets the user pick a month range, a customer and two text filters, then returns them to the
 * calling screen as Intent extras. setViews prefills the fields from the incoming Intent and wires
 * the click handlers. The month pickers and the customer screen each write their choice into both
 * a field and the matching label. The confirm button checks that the start month is not after the
 * end month, then sends every value back with RESULT_OK and closes.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VisitPlanGMFilterActivity extends BaseNaviBarActivity {

	private TextView start_time;
	private TextView end_time;

	private TextView visit_select_customer;
	private Button resetBtn;
	private Button confirmBtn;

	public static final String REQUEST_PARAM_START_TIME = "request_param_start_time";
	public static final String REQUEST_PARAM_END_TIME = "request_param_end_time";
	public static final String REQUEST_PARAM_CUSTOMER = "request_param_customer";
	public static final String REQUEST_PARAM_VISIT_USER = "request_param_visit_user";
	public static final String REQUEST_PARAM_WRITER = "request_param_writer";

	/**
	 * Start and end months as yyyyMM strings; an empty string counts as no bound, and checkTime
	 * then skips the order check.
	 */
	private String startTime = "";
	private String endTime = "";
	private String visit_plan = "";
	private String dept_user = "";
	// 客户名称
	private String customer_id;

	private EditText message_writer;
	private EditText visit_user;
	protected LoadingDialog proDialog;

	/**
	 * formatTime writes months with this pattern and checkTime parses them with it, so a picked
	 * month always parses back to the same month.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyyMM");

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {

		start_time = (TextView) findViewById(R.id.start_time);
		end_time = (TextView) findViewById(R.id.end_time);

		visit_select_customer = (TextView) findViewById(R.id.visit_select_customer);
		visit_select_customer = (TextView) findViewById(R.id.visit_select_customer);
		resetBtn = (Button) findViewById(R.id.reset_btn);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		
		message_writer = (EditText) findViewById(R.id.message_writer);
		visit_user = (EditText) findViewById(R.id.visit_user);
	}

	@Override
	protected void setViews() {
		// The filter values that are passed in fill the fields, so reopening the screen shows the
		// previous selection.
		if (getIntent() != null) {
			startTime = getIntent().getStringExtra(REQUEST_PARAM_START_TIME);
			endTime = getIntent().getStringExtra(REQUEST_PARAM_END_TIME);
			dept_user = getIntent().getStringExtra(REQUEST_PARAM_WRITER);
			visit_plan = getIntent().getStringExtra(REQUEST_PARAM_VISIT_USER);
			customer_id = getIntent().getStringExtra(REQUEST_PARAM_CUSTOMER);
		}

		start_time.setText(startTime);
		end_time.setText(endTime);


		message_writer.setText(visit_plan);
		visit_user.setText(dept_user);
		visit_select_customer.setText(customer_id);


		// Request code 10002 must match the one tested in onActivityResult, or the chosen customer
		// is ignored.
		visit_select_customer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VisitPlanGMFilterActivity.this,
						SortCustomerSelectActivity.class);
				intent.putExtra("from", "filter");
				startActivityForResult(intent, 10002);
			}
		});
		
		start_time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				startTimePicker("start");
			}
		});
		
		end_time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				startTimePicker("end");
			}
		});
		
		resetBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				resetViews();
			}
		});
		
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The edit boxes are read only here, so typed text reaches the caller only through
				// confirm and not through the back button.
				if(checkTime()){
					visit_plan = message_writer.getText()
							.toString();
					dept_user = visit_user.getText().toString();

					Intent result = new Intent();
					result.putExtra(REQUEST_PARAM_START_TIME, startTime);
					result.putExtra(REQUEST_PARAM_END_TIME, endTime);
					result.putExtra(REQUEST_PARAM_CUSTOMER, customer_id);
					result.putExtra(REQUEST_PARAM_WRITER, dept_user);
					result.putExtra(REQUEST_PARAM_VISIT_USER, visit_plan);
					setResult(RESULT_OK, result);
					finish();
				}
			}
		});
	}

	/**
	 * Returns false only when both months are set and the start is later. For example, "202403" to
	 * "202401" shows a toast and blocks confirm, while "202403" to "202403" passes because after()
	 * is false for equal dates.
	 */
	private boolean checkTime(){
		if(!"".equals(startTime) && !"".equals(endTime)){
			try {
				Date startTime = format.parse(this.startTime);
				Date endTime = format.parse(this.endTime);
				
				if(startTime.after(endTime)){
					Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
					return false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Clears the fields and the labels but stays open; the caller sees the empty values only after
	 * confirm.
	 */
	private void resetViews() {
		startTime = "";
		endTime = "";
		dept_user = "";
		visit_plan = "";
		customer_id = "";
		
		start_time.setText(startTime);
		end_time.setText(endTime);
		visit_select_customer.setText("");
		message_writer.setText(visit_plan);
		visit_user.setText(dept_user);
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_visit_plan_filter_gm;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked customer's name, not an id, is stored in customer_id and later returned under
		// REQUEST_PARAM_CUSTOMER.
		if (resultCode == RESULT_OK
				&& requestCode == 10002) {
			Bundle b = data.getExtras();
			PickCustomerInfo pcd = b.getParcelable("customer");
			customer_id = pcd.getCust_name();
			visit_select_customer.setText(customer_id);
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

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
		// Finishing without setResult leaves the result as RESULT_CANCELED, so the caller keeps
		// its old filter.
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
	
	 /**
	  * Opens a year-and-month picker that starts at today and spans two years either side of the
	  * current year, without wrapping. The tag travels through the picker and comes back in the
	  * callback.
	  */
	 private void startTimePicker(final String tag){
	        
	        	TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH, tag);
		        Calendar calendar = Calendar.getInstance();
		        int startYear = calendar.get(Calendar.YEAR)-2;
		        int endYear = calendar.get(Calendar.YEAR)+2;
			    pvTime.setRange(startYear,endYear);
		        pvTime.setTime(new Date());
		        pvTime.setCyclic(false);
		        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
		            @Override
		            public void onTimeSelect(Date date, String tag) {
		            	// Only the exact tag "start" updates the start month, and any other tag
		            	// updates the end month.
		            	if(tag.equals("start")){
		            		startTime = formatTime(date);
		            		 start_time.setText(startTime);
		            	}else {
		            		endTime = formatTime(date);
		            		 end_time.setText(endTime);
						}
		               
		            }
		        });
		        pvTime.setCancelable(true);
		        pvTime.show();
	        
	    }
	 
	 /**
	  * Produces a six-digit year-month string; for example, a date in March yields a value ending
	  * in "03", with the day and time dropped.
	  */
	 public String formatTime(Date date){
		 
		return format.format(date);
	 }
}
