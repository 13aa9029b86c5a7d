/*
 * Lets the user edit an InformationFilterCondition passed in by the caller and returns the edited
 * condition as the activity result. setViews reads the condition and, only when one is present,
 * wires the controls, shows its values and starts loading choices: status codes load on a
 * background thread, and only on success does a second request load project types and then close
 * the loading dialog. Date picks, dialog choices and reset all change filterCondition and redraw
 * through showData, and confirm checks the dates before sending the condition back with RESULT_OK.
 */
package com.renrirex.commerceonline.information.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.renrirex.commerceonline.information.bean.CodeValue;
import com.renrirex.commerceonline.information.bean.InformationFilterCondition;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.ui.view.login.DeviceAdminActiveActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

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
 * <p>信息管理列表筛选页</p>
 */
public class InfomationManagerFilterActivity extends BaseNaviBarActivity {

	/**
	 * Both formatTime and checkTime use this pattern, so a date written by the picker parses back
	 * exactly: a four-digit year, then two-digit month and day, joined by hyphens.
	 */
	SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The same key carries the condition in from the caller and back out in the result Intent.
	 */
	public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";
	private InformationFilterCondition filterCondition;

	private EditText an_id;
	private EditText project_name;
	private TextView entry_date_begin;
	private TextView entry_date_end;
	private TextView status;
	private TextView project_type;
	private Button resetBtn;
	private Button confirmBtn;
	private LoadingDialog proDialog;
	/**
	 * Filled on a background thread from the server's code list; each entry's CODE_DESC is shown
	 * and its CODE_VALUE is stored in the condition.
	 */
	private List<CodeValue> statusDataList;
	private AlertDialog statusDialog;
	private List<CodeValue> typeDataList;
	private AlertDialog typeDialog;
	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		an_id = (EditText) findViewById(R.id.an_id);
		project_name = (EditText) findViewById(R.id.project_name);
		entry_date_begin = (TextView) findViewById(R.id.entry_date_begin);
		entry_date_end = (TextView) findViewById(R.id.entry_date_end);
		status = (TextView) findViewById(R.id.status);
		project_type = (TextView) findViewById(R.id.project_type);
		resetBtn = (Button) findViewById(R.id.reset_btn);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
	}

	@Override
	protected void setViews() {
		if (getIntent() != null) {
			filterCondition = getIntent().getParcelableExtra(REQUEST_PARAM_FILTER_CONDITION);
		}
		// Without a condition, no click listeners are attached and no data loads, so only the
		// navigation bar's left button does anything.
		if(filterCondition != null) {
			entry_date_begin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startTimePicker("entry_date_begin");
				}
			});
			entry_date_end.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startTimePicker("entry_date_end");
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
					// Dates are already in the condition from the picker, so only the two
					// free-text fields still need copying here.
					if(checkTime()){
						filterCondition.setAn_id(an_id.getText().toString());
						filterCondition.setProject_name(project_name.getText().toString());
						Intent data = new Intent();
						data.putExtra(REQUEST_PARAM_FILTER_CONDITION,filterCondition);
						setResult(RESULT_OK, data);
						finish();
					}
				}
			});
			status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showStatusDialog();
				}
			});
			project_type.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTypeDialog();
				}
			});
			showData();
			// The dialog instance is kept so that the success and failure callbacks can dismiss it
			// once loading finishes.
			proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
			getStatusData();
		}
	}

	private void showTypeDialog() {
		if(filterCondition == null) {
			return;
		}
		// Until the type request succeeds, the list is null or empty and a tap does nothing.
		if(typeDataList == null || typeDataList.size() == 0) return;
		// The dialog is built once and cached, so its items are fixed by the list contents at the
		// first tap.
		if(typeDialog == null){
			String[] statusItems = new String[typeDataList.size()];
			for(int i = 0; i < typeDataList.size(); i++){
				statusItems[i] = typeDataList.get(i).getCODE_DESC();
			}
			typeDialog = new AlertDialog.Builder(this).setTitle("请选择来源类型")
					.setItems(statusItems, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							// The items were built in list order, so the tapped index i selects
							// the matching entry in typeDataList.
							filterCondition.setProject_type(typeDataList.get(i).getCODE_VALUE());
							filterCondition.setProject_type_desc(typeDataList.get(i).getCODE_DESC());
							// showData overwrites both EditTexts from the condition, so the typed
							// text is copied in first and not lost on redraw.
							filterCondition.setAn_id(an_id.getText().toString());
							filterCondition.setProject_name(project_name.getText().toString());
							showData();
						}
					})
					.create();

		}
		typeDialog.show();
	}

	private void showStatusDialog() {
		if(filterCondition == null) {
			return;
		}
		if(statusDataList == null || statusDataList.size() == 0) return;
		if(statusDialog == null){
			String[] statusItems = new String[statusDataList.size()];
			for(int i = 0; i < statusDataList.size(); i++){
				statusItems[i] = statusDataList.get(i).getCODE_DESC();
			}
			statusDialog = new AlertDialog.Builder(this).setTitle("请选择状态")
					.setItems(statusItems, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							filterCondition.setStatus(statusDataList.get(i).getCODE_VALUE());
							filterCondition.setStatus_desc(statusDataList.get(i).getCODE_DESC());
							filterCondition.setAn_id(an_id.getText().toString());
							filterCondition.setProject_name(project_name.getText().toString());
							showData();
						}
					})
					.create();

		}
		statusDialog.show();
	}

	private void showData() {
		an_id.setText(filterCondition.getAn_id());
		project_name.setText(filterCondition.getProject_name());
		entry_date_begin.setText(filterCondition.getEntry_date_begin());
		entry_date_end.setText(filterCondition.getEntry_date_end());
		status.setText(filterCondition.getStatus_desc());
		project_type.setText(filterCondition.getProject_type_desc());
	}

	private boolean checkTime() {
		boolean result = true;
		// The check runs only when neither date is the empty string; if parsing throws, the
		// exception is logged and result stays true, so confirm goes ahead.
		if(!"".equals(filterCondition.getEntry_date_begin()) && !"".equals(filterCondition.getEntry_date_end())) {
			try {
				Date date1 = format.parse(filterCondition.getEntry_date_begin());
				Date date2 = format.parse(filterCondition.getEntry_date_end());

				// after is strict, so a begin date equal to the end date passes.
				if (date1.after(date2)) {
					Toast.makeText(this,"起始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
					result = false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private void resetViews() {
		// Reset swaps in a new condition object; later dialog, picker and confirm handlers all
		// reach it through this field, so the new object is the one returned.
		filterCondition = new InformationFilterCondition();
		showData();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_information_manager_filter;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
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
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	private void getStatusData(){
		// A new pool is created for each request, and shutdown lets the one submitted task finish
		// before the threads end.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// The request body carries seg_no and a code_type, and paramsPack wraps it
					// with the server method name.
					json.put("seg_no", Utils.getSeg_no(DeviceAdminActiveActivity.getActivity()));
					json.put("code_type", "BA_STATUS");

					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json, "queryInfoStatusDropDown"), QualityObjectionActivity.URL);

					JSONObject result = new JSONObject(obj.toString());

					String status = result.get("status").toString();
					// The list is replaced before the status is checked, so after any failure it
					// stays empty and the status dialog will not open.
					statusDataList = new ArrayList<CodeValue>();
					// Success needs status "1" and data.mes "1"; mes "0" gives a fixed message,
					// and any other value shows the server's msg.
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jsonItem = jsonArr.getJSONObject(i);
								CodeValue codeValue = convert2CodeValue(jsonItem);
								statusDataList.add(codeValue);
							}
							// Chaining the type request here means a failed status request leaves
							// the type list unloaded too.
							onStatusSuccess();
						} else if ("0".equals(mes)) {
							onFail("数据异常");
						} else {
							onFail(result.getString("msg"));
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		});
		executorService.shutdown();
	}
	private void onStatusSuccess(){
		// Posting to the UI thread and then calling getTypeData starts the second request in its
		// own background thread.
		InfomationManagerFilterActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getTypeData();
			}
		});
	}
	private void getTypeData(){
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(DeviceAdminActiveActivity.getActivity()));
					json.put("code_type", "BA_PROJECT_TYPE");

					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json, "queryInfoProjectTypeDropDown"), QualityObjectionActivity.URL);

					JSONObject result = new JSONObject(obj.toString());

					String status = result.get("status").toString();
					typeDataList = new ArrayList<CodeValue>();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jsonItem = jsonArr.getJSONObject(i);
								CodeValue codeValue = convert2CodeValue(jsonItem);
								typeDataList.add(codeValue);
							}
							onTypeSuccess();
						} else if ("0".equals(mes)) {
							onFail("数据异常");
						} else {
							onFail(result.getString("msg"));
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		});
		executorService.shutdown();
	}
	private void onTypeSuccess(){
		InfomationManagerFilterActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The loading dialog closes only here or in onFail, so it stays up until both
				// requests have succeeded or one has failed.
				if(proDialog != null && proDialog.isShowing()){
					proDialog.dismiss();
				}
			}
		});
	}
	private void onFail(final String message){
		// Posting goes through DeviceAdminActiveActivity.getActivity() rather than this activity,
		// but the toast itself is built with this activity's context.
		DeviceAdminActiveActivity.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(proDialog != null && proDialog.isShowing()){
					proDialog.dismiss();
				}
				showToast(message);
			}
		});
	}

	private void startTimePicker(String tag) {
		hideSoftInput();
		// The tag is given to the picker and passed back in onTimeSelect, which tells the callback
		// whether to set the begin date or the end date.
		TimePickerView timePickerView=new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,tag);
		/**
		 * 起始控制
		 */
		Calendar selectedDate = Calendar.getInstance();
		int currentYear = selectedDate.get(Calendar.YEAR);
		// The selectable years run from five before to five after the current year; if the year is
		// Y, the range is Y-5 to Y+5.
		timePickerView.setRange(currentYear-5,currentYear+5);
		//当前时间
		timePickerView.setTime(new Date());
		//循环
		timePickerView.setCyclic(false);
		//结果回调
		timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, String tag) {
				if(tag.equals("entry_date_begin")){
					filterCondition.setEntry_date_begin(formatTime(date));

				}else if(tag.equals("entry_date_end")){
					filterCondition.setEntry_date_end(formatTime(date));
				}
				// As with the dialogs, the typed text is saved into the condition before showData
				// redraws the EditTexts.
				filterCondition.setAn_id(an_id.getText().toString());
				filterCondition.setProject_name(project_name.getText().toString());
				showData();
			}
		});
		timePickerView.setCancelable(true);
		timePickerView.show();
	}

	/**
	 * 格式化时间
	 */
	public String formatTime(Date date) {
		return format.format(date);

	}

	private void hideSoftInput(){
		// Hiding the keyboard first keeps it from covering the picker; an_id is used as the view
		// whose window holds the input.
		SoftInputUtil.hideSoftInputMode(this, an_id);
	}
	private static CodeValue convert2CodeValue(JSONObject jsonObject){
		// The JSON object is serialized and mapped onto CodeValue by JsonUtils, so the item keys
		// must match CodeValue's fields, such as CODE_VALUE and CODE_DESC.
		return JsonUtils.String2Object(jsonObject.toString(), CodeValue.class);
	}
	private void showToast(String message){
		Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
	}
}
