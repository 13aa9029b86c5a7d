/*
 * Lets the user choose filter criteria for a visit list: a start and end month, a customer, a
 * writer, a visit user and, at permission level "1", a department. setViews seeds the fields from
 * the launching intent's extras and wires each control. Values are changed through month pickers,
 * a customer selection screen reached with startActivityForResult, and a department dialog whose
 * entries are fetched on a background thread. On confirm the months are checked, then the values
 * are either sent on to GmCustomerVisitListActivity (level "1") or returned to the caller with
 * setResult. setViews uses the view fields that findViews assigns, so findViews must run first.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.vacation.bean.TypeBean;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.bigkoo.pickerview.TimePickerView.Type;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拜访列表筛选界面activity
 * 
 */
public class VisitGMFilterActivity extends BaseNaviBarActivity{

	/**
	 * Tappable label that opens the month picker for the start month; its text mirrors startTime.
	 */
	private TextView start_time;


	private TextView end_time;

	private TextView visit_select_customer;

	private RelativeLayout relayout_deptno;

	private EditText message_writer;

	private EditText visit_user;

	private TextView visit_select_dept_no;

	private Button resetBtn;

	private Button confirmBtn;

	/**
	 * These keys are used both to read the incoming filter in setViews and to write the outgoing
	 * filter on confirm, so caller and result share one key set.
	 */
	public static final String REQUEST_PARAM_START_TIME = "request_param_start_time";
	public static final String REQUEST_PARAM_END_TIME = "request_param_end_time";
	public static final String REQUEST_PARAM_CUSTOMER = "request_param_customer";
	public static final String REQUEST_PARAM_WRITER = "request_param_writer";
	public static final String REQUEST_PARAM_SEGNO = "request_param_segno";
	public static final String REQUEST_PARAM_DEPT_NO = "request_param_dept_no";
	public static final String REQUEST_PARAM_VISIT_USER = "request_param_visit_user";
	public static final String REQUEST_PARAM_PERLEVEL = "request_param_perlevel";

	private TextView dept_noTv;
	/**
	 * Month strings in the yyyyMM form produced by formatTime; an empty string means unset, and
	 * checkTime then skips the comparison.
	 */
	private String startTime = "";
	private String endTime = "";
	private String writer = "";
	private String segNo = "";
	private String visitUser = "";

	private String dept_no = "";
	/**
	 * Stays "0" unless the intent carries a level extra; only "1" shows the department row, loads
	 * departments and opens the list screen directly on confirm.
	 */
	private String perLevel = "0";
	/**
	 * Shared by formatTime and checkTime, so picked months and compared months use the same
	 * four-digit-year, two-digit-month pattern.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
	/**
	 * Despite the name, onActivityResult stores the picked customer's name here, and that name is
	 * what gets sent back under REQUEST_PARAM_CUSTOMER.
	 */
	private String customer_id;

	@Override
	public String getWinTitle() {
		return "筛选";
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
		// Closes the screen without setting a result, so the caller keeps its previous filter.
		leftBtn.setOnClickListener(new OnClickListener() {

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
	protected int getLayoutId() {
		return R.layout.activity_visit_filter_gm;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViewDataMgr() {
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
		visit_select_dept_no = (TextView) findViewById(R.id.visit_select_dept_no);
		dept_noTv = (TextView) findViewById(R.id.dept_no);
		relayout_deptno = (RelativeLayout) findViewById(R.id.relayout_deptno);
		resetBtn = (Button) findViewById(R.id.reset_btn);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		message_writer = (EditText) findViewById(R.id.message_writer);
		visit_user = (EditText) findViewById(R.id.visit_user);
	}

	
	@Override
	protected void setViewsShow() {

	}
	
	@Override
	protected void setViews() {
		if(getIntent() != null){
			startTime = getIntent().getStringExtra(REQUEST_PARAM_START_TIME);
			endTime = getIntent().getStringExtra(REQUEST_PARAM_END_TIME);
			writer = getIntent().getStringExtra(REQUEST_PARAM_WRITER);
			segNo = getIntent().getStringExtra(REQUEST_PARAM_SEGNO);
			visitUser = getIntent().getStringExtra(REQUEST_PARAM_VISIT_USER);
			customer_id = getIntent().getStringExtra(REQUEST_PARAM_CUSTOMER);

			dept_no = getIntent().getStringExtra(REQUEST_PARAM_DEPT_NO);
			// Checked before assigning so a missing extra leaves the "0" default instead of null,
			// which the equals("1") tests below rely on.
			if(getIntent().getStringExtra(REQUEST_PARAM_PERLEVEL) != null){
				perLevel = getIntent().getStringExtra(REQUEST_PARAM_PERLEVEL);
			}
		}
		
		start_time.setText(startTime);
		end_time.setText(endTime);
		message_writer.setText(writer);
		visit_user.setText(visitUser);
		visit_select_customer.setText(customer_id);
		// Request code 10002 is the one onActivityResult matches; the "from" extra tells the
		// selection screen it was opened from this filter.
		visit_select_customer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VisitGMFilterActivity.this ,SortCustomerSelectActivity.class);
				intent.putExtra("from", "filter");
				startActivityForResult(intent, 10002);
			}
		});
		
		start_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimePicker("start");
			}
		});
		
		end_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimePicker("end");
			}
		});
		
		resetBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetViews();
			}
		});
		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//校验时间
				if(checkTime()){
					// The two free-text fields are read only at confirm time; the months, customer
					// and department were already stored by their own pickers.
					writer = message_writer.getText().toString();
					visitUser = visit_user.getText().toString();
					Intent mIntent = new Intent();
					// Level "1" opens GmCustomerVisitListActivity with the filter plus fixed level
					// and empty unreview extras, then closes. Any other level returns the same
					// keys, plus the department key, to the caller with RESULT_OK.
					if(perLevel.equals("1")){
						mIntent.setClass(VisitGMFilterActivity.this ,GmCustomerVisitListActivity.class);
						mIntent.putExtra("pers_level","1");
						mIntent.putExtra("unreview_flag","");
						mIntent.putExtra("unreview_dept","");
						mIntent.putExtra("dept_no",dept_no);
						mIntent.putExtra(REQUEST_PARAM_START_TIME,startTime);
						mIntent.putExtra(REQUEST_PARAM_END_TIME, endTime);
						mIntent.putExtra(REQUEST_PARAM_CUSTOMER, customer_id);
						mIntent.putExtra(REQUEST_PARAM_WRITER, writer);
						mIntent.putExtra(REQUEST_PARAM_SEGNO, segNo);
						mIntent.putExtra(REQUEST_PARAM_VISIT_USER, visitUser);
						startActivity(mIntent);
						VisitGMFilterActivity.this.finish();
					}else{
						mIntent.putExtra(REQUEST_PARAM_START_TIME,startTime);
						mIntent.putExtra(REQUEST_PARAM_END_TIME, endTime);
						mIntent.putExtra(REQUEST_PARAM_CUSTOMER, customer_id);
						mIntent.putExtra(REQUEST_PARAM_WRITER, writer);
						mIntent.putExtra(REQUEST_PARAM_SEGNO, segNo);
						mIntent.putExtra(REQUEST_PARAM_VISIT_USER, visitUser);
						mIntent.putExtra(REQUEST_PARAM_DEPT_NO, dept_no);
						VisitGMFilterActivity.this.setResult(RESULT_OK ,mIntent);
						VisitGMFilterActivity.this.finish();
					}
				}
			}
		});
		
		visit_select_dept_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// typeList is null until the department fetch has run, so taps made before it
				// completes do nothing.
				if(typeList != null){
					showSelectDialog();
				}
			}
		});
		// Only level "1" shows the department controls and starts the department request; other
		// levels never load departments.
		if(perLevel.equals("1")){
			dept_noTv.setVisibility(View.VISIBLE);
			relayout_deptno.setVisibility(View.VISIBLE);
			typeData();
		}else{
			dept_noTv.setVisibility(View.GONE);
			relayout_deptno.setVisibility(View.GONE);
		}
	}

	/**
	 * typeDec and typeList are filled in the same order, so the tapped index picks both the
	 * department number that is sent and the name that is shown.
	 */
	private void showSelectDialog() {
		final AlertDialog.Builder listDialog =  new AlertDialog.Builder(VisitGMFilterActivity.this);
		listDialog.setTitle("请选择部门");
		listDialog.setItems(typeDec, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dept_no = typeList.get(which).getDept_no();
				visit_select_dept_no.setText(typeList.get(which).getDept_name());
			}
		});
		listDialog.show();
	}

    protected LoadingDialog proDialog;
    /**
     * Written only by getSegNo.
     */
    private String seg_no = "";


	private List<TypeBean> typeList = null;
	private String[] typeDec = null;
	private static String method = "findSegListBF";

	/**
	 * Shows a loading dialog, then requests the department list on a worker thread using the
	 * current seg_no from Utils. A status of "1" with message "1" fills typeList and typeDec from
	 * the "zhuxiang" array. Message "0" succeeds with an empty list, and any other message reports
	 * no data. A non-"1" status shows the server's mess_desc, and a JSONException shows a generic
	 * server error; all UI work goes through onSuccess or onFail.
	 */
	private void typeData() {
		proDialog = LoadingDialog.getInstance(VisitGMFilterActivity.this,
				getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@Override
            public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no());
					json.put("function_id", "VISIT_DEPT");
					Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,"findVisitDeptList"), CustomerVisitActivity.URL);
					JSONObject sheetdata = new JSONObject(result.toString());
					String status = sheetdata.get("status").toString();
					// Created before the status check, so after any response that parses the list
					// is non-null, possibly empty.
					typeList = new ArrayList<TypeBean>();
					if ("1".equals(status)) {
						JSONObject mapJ = sheetdata.getJSONObject("data");
						String mes = mapJ.getString("message");
						if ("1".equals(mes)) {
							JSONArray jsonArr = mapJ.getJSONArray("zhuxiang");
							for(int i = 0; i < jsonArr.length(); i++){
								JSONObject object2 = jsonArr.getJSONObject(i);
								TypeBean typeBean = convert2Bean(object2);
								typeList.add(typeBean);
							}
							// Builds the dialog labels in list order, one department name per
							// entry.
							typeDec = new String[typeList.size()];
							for(int j = 0; j < typeList.size(); j++){
								typeDec[j] = typeList.get(j).getDept_name();
							}
							onSuccess();
						}else if("0".equals(mes)){
							onSuccess();
						}else{
							onFail("暂无数据");
						}
					}else{
						onFail(sheetdata.getString("mess_desc"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
            }
		}).start();
	}

	/**
	 * Runs on the UI thread: dismisses the loader, then shows the name of the department whose
	 * number equals the incoming dept_no, so a preselected department appears by name. If nothing
	 * matches, the label is left as it was.
	 */
	private void onSuccess() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				for (TypeBean typeBean:typeList){
					if(typeBean.getDept_no().equals(dept_no)){
						visit_select_dept_no.setText(typeBean.getDept_name());
					}
				}
			}
		});
	}

	/**
	 * Serializes the element back to a string so JsonUtils can map its fields onto a TypeBean.
	 */
	private TypeBean convert2Bean(JSONObject object){
		String jsonString = object.toString();

		TypeBean typeBean = JsonUtils.String2Object(jsonString, TypeBean.class);

		return typeBean;
	}

	/**
	 * Compares only when both months are set; each yyyyMM value parses to the start of its month.
	 * A start month later than the end month is rejected with a toast, while equal months pass. A
	 * parse failure is only logged, and the check still returns true.
	 */
	private boolean checkTime(){
		boolean result = true;
		if(!"".equals(startTime) && !"".equals(endTime)){
			try {
				Date startDate = format.parse(startTime);
				Date endDate = format.parse(endTime);
				if(startDate.after(endDate)){
					Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
					result = false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Clears every filter value and label, but leaves perLevel and the loaded department list
	 * untouched, so a confirm after reset sends empty strings.
	 */
	private void resetViews(){
		startTime = "";
		endTime = "";
		writer = "";
		segNo = "";
		visitUser = "";
		customer_id = "";
		dept_no = "";
		start_time.setText(startTime);
		end_time.setText(endTime);
		visit_select_customer.setText("");
		message_writer.setText(writer);
		visit_user.setText(visitUser);
		visit_select_dept_no.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the customer screen (request 10002) is handled; its
		// "customer" parcelable supplies the name stored in customer_id.
		if(resultCode == RESULT_OK && requestCode == 10002){
			PickCustomerInfo pickCustomerInfo = (PickCustomerInfo) data.getExtras().getParcelable("customer");
			customer_id = pickCustomerInfo.getCust_name();
			visit_select_customer.setText(customer_id);
		}
	}
	
	@Override
	protected void getShowData() {
		
	}
	
	/**
	 * Formats with the shared yyyyMM pattern, so the result keeps only year and month.
	 */
	public String formatTime(Date date) {
		return format.format(date);
	}
	
	@Override
	protected void saveLog() {
		
	}
	/**
	 * 弹出时间选择器
	 */
	private void startTimePicker(String tag) {
		// Year-month mode; the tag passed here is handed back in onTimeSelect to decide which
		// field the picked month fills.
		TimePickerView timePickerView = new TimePickerView(this, Type.YEAR_MONTH, tag);
		Calendar calendar = Calendar.getInstance();
		// Limits the selectable years to two before and two after the current year, and the picker
		// opens on today.
		timePickerView.setRange(calendar.get(Calendar.YEAR) - 2,calendar.get(Calendar.YEAR) + 2);
		timePickerView.setTime(new Date());
		timePickerView.setCyclic(false);
		timePickerView.setOnTimeSelectListener(new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, String tag) {
				// Any tag other than "start" is treated as the end month.
				if(tag.equals("start")){
					startTime = formatTime(date);
					start_time.setText(startTime);
				} else {
					endTime = formatTime(date);
					end_time.setText(endTime);
				}
			}
		});
		timePickerView.setCancelable(true);
		timePickerView.show();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	/**
	 * 获取seg_no号
	 */
	private void getSegNo(){
        // Maps the current seg_no from Utils onto one of two group codes; any value outside both
        // sets leaves seg_no unchanged.
        if (Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00130")|| Utils.getSeg_no().equals("00142")
                || Utils.getSeg_no().equals("00104") || Utils.getSeg_no().equals("00113") || Utils.getSeg_no().equals("00131")
				|| Utils.getSeg_no().equals("00144") || Utils.getSeg_no().equals("00145") || Utils.getSeg_no().equals("00148") || Utils.getSeg_no().equals("00186")) {
            seg_no = "00142";
        }else if(Utils.getSeg_no().equals("00108") || Utils.getSeg_no().equals("00109")|| Utils.getSeg_no().equals("00127")
                || Utils.getSeg_no().equals("00128") || Utils.getSeg_no().equals("00143") || Utils.getSeg_no().equals("00146")){
            seg_no = "00146";
        }
    }

	/**
	 * Dismisses the loader if it is showing and toasts the message on the UI thread, since it is
	 * called from the worker thread.
	 */
	private void onFail(final String message) {
		this.runOnUiThread(new Runnable() {
			@Override
            public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(VisitGMFilterActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
