/*
 * Shows the details of one car-use application passed in through the intent, and collects the
 * return data to send back: actual return time, fuel, cost, mileage, ETC fee and remarks. onCreate
 * binds the views, fills the read-only text from the ApplicationCarBean and wires the listeners.
 * The time picker writes actual_time, which commitBackCarData checks along with the fields
 * required for certain segments. The web service call runs on a new thread that builds JSON from
 * the bean and the form. It hands the parsed reply to onSaveSuccess or onFail, which return to the
 * UI thread to dismiss the shared loading dialog; on success the activity returns RESULT_OK to its
 * caller and closes.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还车申请
 */
public class ApplicationReturnCarActivity extends FragmentActivity {

    private TextView applicant_phone;//申请人联系方式
    private ApplicationCarBean applicationCarBean;
    private TextView arrange_driver;
    private TextView arrange_opinion;
    private TextView arrange_time;
    private TextView arrange_vehicle;
    private TextView back_of_timeTv;
    private TextView actual_back_dateTv;
    private LinearLayout bottom;
    private Button btn_left;
    private TextView car_typeTv;
    private TextView city;
    private Button comit_return_car_btn;
    private TextView deptTv;
    private TextView end_place;
    private EditText etc_money;
    private View etc_view;
    private EditText fuel_charge;
    /**
     * Gives a 24-hour time with seconds; the same string is shown in actual_back_dateTv and sent
     * as real_back_car_time.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private RadioButton is_add_fuel_0;
    private RadioButton is_add_fuel_1;
    private RadioGroup is_add_fuel_radio_group;
    private RelativeLayout layout_etc_money;
    /**
     * Created in commitBackCarData before the worker thread starts, and dismissed on the UI thread
     * by onSaveSuccess or onFail.
     */
    protected LoadingDialog proDialog;
    private EditText mileage;
    private EditText money;
    private TextView nameTv;
    
    private EditText other_advice;
    private TextView out_of_timeTV;
    private TextView overnightTv;
    private TextView passenger_name;//乘车人姓名
    private TextView passenger_phone;//乘车人联系方式
    private TextView positionTv; 
    private TextView reasonTv;
    private RadioButton refuel_mode_0;
    private RadioButton refuel_mode_1;
    private RadioGroup refuel_mode_radio_group;
    
    private TextView schedulingTv;//用车安排及乘车人：
    private TextView start_place;//起点
    private TextView status;
    private TextView tite_tv;
    private TextView travelTv;
    private TextView use_car_typeTv;
    private TextView useidTv;
    /**
     * Stays empty until a time is picked in startTimePicker; commitBackCarData refuses to submit
     * while it is empty, so the picker is the only way to fill it.
     */
    private String actual_time = "";
    

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById looks up views in this
        // content view.
        setContentView(R.layout.activity_application_returncar);
        // Order matters: initData and initListener use the view fields that initViews assigns.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv  = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        nameTv = (TextView) findViewById(R.id.nameTv);
        useidTv = (TextView) findViewById(R.id.useidTv);
        deptTv = (TextView) findViewById(R.id.deptTv);
        positionTv = (TextView) findViewById(R.id.positionTv);
        out_of_timeTV = (TextView) findViewById(R.id.out_of_timeTV);
        back_of_timeTv = (TextView) findViewById(R.id.back_of_timeTv);
        actual_back_dateTv = (TextView) findViewById(R.id.actual_back_dateTv);
        car_typeTv = (TextView) findViewById(R.id.car_typeTv);
        use_car_typeTv = (TextView) findViewById(R.id.use_car_typeTv);
        reasonTv = (TextView) findViewById(R.id.reasonTv);
        travelTv = (TextView) findViewById(R.id.travelTv);
        city = (TextView) findViewById(R.id.city);
        overnightTv = (TextView) findViewById(R.id.overnightTv);
        status = (TextView) findViewById(R.id.status);
        arrange_vehicle = (TextView) findViewById(R.id.arrange_vehicle);
        arrange_driver = (TextView) findViewById(R.id.arrange_driver);
        arrange_time = (TextView) findViewById(R.id.arrange_time);
        arrange_opinion = (TextView) findViewById(R.id.arrange_opinion);
        schedulingTv = (TextView) findViewById(R.id.schedulingTv);
        is_add_fuel_radio_group = (RadioGroup) findViewById(R.id.is_add_fuel_radio_group);
        is_add_fuel_1 = (RadioButton) findViewById(R.id.is_add_fuel_1);
        is_add_fuel_0 = (RadioButton) findViewById(R.id.is_add_fuel_1);
        refuel_mode_radio_group = (RadioGroup) findViewById(R.id.refuel_mode_radio_group);
        refuel_mode_0 = (RadioButton) findViewById(R.id.refuel_mode_0);
        refuel_mode_1 = (RadioButton) findViewById(R.id.refuel_mode_1);
        fuel_charge = (EditText) findViewById(R.id.fuel_charge);
        money = (EditText) findViewById(R.id.money);
        mileage = (EditText) findViewById(R.id.mileage);
        other_advice = (EditText) findViewById(R.id.other_advice);
        comit_return_car_btn = (Button) findViewById(R.id.comit_return_car_btn);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        applicant_phone = (TextView) findViewById(R.id.apply_phone);
        passenger_name = (TextView) findViewById(R.id.passenger_name);
        passenger_phone = (TextView) findViewById(R.id.passenger_phone);
        start_place = (TextView) findViewById(R.id.start_place);
        end_place = (TextView) findViewById(R.id.end_place);
        etc_money = (EditText) findViewById(R.id.etc_money);
        etc_view = findViewById(R.id.etc_view);
        layout_etc_money = (RelativeLayout) findViewById(R.id.layout_etc_money);


    }

    private void initData() {
        tite_tv.setText("还车申请");
        // The bean comes as a Parcelable extra under the key "data"; if it is missing, the display
        // block below is skipped and the bottom container is never made visible.
        applicationCarBean = (ApplicationCarBean)this.getIntent().getParcelableExtra("data");

        // For these two segment codes, the scheduling label changes and the ETC fee row is shown;
        // commitBackCarData uses the same two codes to make mileage and ETC fee required.
        if (Utils.getSeg_no().equals("00103")||Utils.getSeg_no().equals("00101")) {
        	schedulingTv.setText("行程安排及乘车人：");
        	etc_view.setVisibility(View.VISIBLE);
        	layout_etc_money.setVisibility(View.VISIBLE);
		}
        if (this.applicationCarBean != null) {
            this.nameTv.setText("申请人：" + this.applicationCarBean.getUser_name());
            this.useidTv.setText("工号：" + this.applicationCarBean.getUser_id());
            this.deptTv.setText("部门：" + this.applicationCarBean.getDept_name());
            this.positionTv.setText("职位：" + this.applicationCarBean.getPosition());
            this.out_of_timeTV.setText(this.applicationCarBean.getUse_car_time());
            this.back_of_timeTv.setText(this.applicationCarBean.getBack_car_time());
            this.car_typeTv.setText(this.applicationCarBean.getSeat_num());
            this.use_car_typeTv.setText(this.applicationCarBean.getUse_car_type_desc());
            this.reasonTv.setText(this.applicationCarBean.getReason());
            this.travelTv.setText(this.applicationCarBean.getTravel());
            this.city.setText(this.applicationCarBean.getProvincial());
            this.overnightTv.setText(this.applicationCarBean.getOvernight());
            this.status.setText(this.applicationCarBean.getFinal_status_desc());
            this.arrange_vehicle.setText(this.applicationCarBean.getArrange_car());
            this.arrange_driver.setText(this.applicationCarBean.getDriver());
            this.arrange_time.setText(this.applicationCarBean.getSend_car_time());
            this.arrange_opinion.setText(this.applicationCarBean.getSend_car_opinion());
            // The bottom container, which holds the return form, is made visible only when a bean
            // was supplied.
            bottom.setVisibility(View.VISIBLE);
            
            this.applicant_phone.setText(StringUtils.nvl(applicationCarBean.getApplicant_phone()));
            this.passenger_name.setText(StringUtils.nvl(applicationCarBean.getPassenger_name()));
            this.passenger_phone.setText(StringUtils.nvl(applicationCarBean.getPassenger_phone()));
            this.start_place.setText(StringUtils.nvl(applicationCarBean.getStart_place()));
            this.end_place.setText(StringUtils.nvl(applicationCarBean.getEnd_place()));
        }

    }
    private void initListener() {
    	
    	btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //实际还车时间
        actual_back_dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// The tag is passed to the picker, but the select listener ignores it and always
            	// writes the chosen time into actual_time.
            	startTimePicker("");
            }
        });
        
        comit_return_car_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commitBackCarData();
			}
		});
    }
    /**
     * 提交还车申请
     */
    private void commitBackCarData(){
    	
    	// Checks run in order (time first, then mileage, then ETC fee), and only the first missing
    	// item is reported. Input is trimmed, so text made only of spaces counts as empty.
    	if (TextUtils.isEmpty(actual_time)) {
			Toast.makeText(this, "实际还车时间不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}else if ((Utils.getSeg_no().equals("00103")||Utils.getSeg_no().equals("00101"))&&TextUtils.isEmpty(mileage.getText().toString().trim())) {
			Toast.makeText(this, "公里数不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}else if ((Utils.getSeg_no().equals("00103")||Utils.getSeg_no().equals("00101"))&&TextUtils.isEmpty(etc_money.getText().toString().trim())) {
			Toast.makeText(this, "ETC费用不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
    	
    	// The dialog is created before the thread starts, so the isShowing checks in onSaveSuccess
    	// and onFail can see it.
    	proDialog  =   LoadingDialog.getInstance(ApplicationReturnCarActivity.this,   getResources().getString(R.string.data_obtain),   false);
    	
    	// The network call runs off the main thread, and each press of the submit button starts a
    	// new thread. Results come back only through onSaveSuccess or onFail, which post to the UI
    	// thread.
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no",Utils.getSeg_no(ApplicationReturnCarActivity.this));
					json.put("user_id",Utils.getUserId(ApplicationReturnCarActivity.this));
					json.put("final_status",applicationCarBean.getFinal_status());
					json.put("apply_id",applicationCarBean.getApply_id());
					// Both helpers return "" when no button in their radio group is checked, so
					// the server can receive empty strings for these keys.
					json.put("is_add_fuel",is_add_fuel());
					json.put("add_fuel_type",add_fuel_type());
					json.put("fuel_num",fuel_charge.getText().toString().trim());
					json.put("money",money.getText().toString().trim());
					json.put("etc_money",etc_money.getText().toString().trim());
					json.put("mileage",mileage.getText().toString().trim());
					json.put("real_back_car_time",actual_time);
					json.put("opinion",other_advice.getText().toString().trim());
					// The original schedule fields from the bean are sent back together with the
					// actual return time that was entered.
					json.put("use_car_type",applicationCarBean.getUse_car_type());
					json.put("use_car_time",applicationCarBean.getUse_car_time());
					json.put("back_car_time",applicationCarBean.getBack_car_time());
					// The request goes through the shared web service helper; paramsPack wraps the
					// JSON with "submitCarUseDetailsBf" as the operation name.
					Object  result = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,CustomerVisitActivity.paramsPack(json,"submitCarUseDetailsBf"),
							CustomerVisitActivity.URL);
				
					// Two levels of status: outer "status" "1" means the call was accepted, and
					// inner data.mess "1" means saved. For example,
					// {"status":"1","data":{"mess":"0","mess_desc":"x"}} shows the toast "x",
					// while an outer status other than "1" shows msg.
					JSONObject mapResult = new JSONObject(result.toString());
					if ("1".equals(mapResult.getString("status"))) {
						JSONObject joData  =mapResult.getJSONObject("data");
						if ("1".equals(joData.getString("mess"))) {
							//上传成功
							onSaveSuccess();
							
						}else{
							//上传失败
							onFail(joData.getString("mess_desc"));
						}
					}else{
						onFail(mapResult.getString("msg"));
					}
					
				} catch (JSONException e) {

					// Only JSONException is caught here, covering both building the request and
					// reading missing keys in the reply; the user sees a generic server-error
					// toast.
					e.printStackTrace();
					onFail("服务器异常");
				}
				
				
			}
		}).start();
    }
    
    private void onSaveSuccess(){

    	runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The result is set and the activity finished only while the dialog is still
				// showing.
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
					// The launching intent itself is returned as the result data, together with
					// RESULT_OK.
					Intent intent = getIntent();
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
    	
    }
    private void onFail(final String fail){
    	runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// The toast is shown whether or not the dialog was showing.
				Toast.makeText(ApplicationReturnCarActivity.this, fail, Toast.LENGTH_SHORT).show();
			
			}
		});
    }
    /**
     * 加油方式
     * @return
     */
    private String add_fuel_type(){
    	String add_fuel_type ="";
    	// Maps the checked id to a server code: the company fuel card gives "1" and personal
    	// refuelling gives "2". If nothing is checked, getCheckedRadioButtonId returns -1, which
    	// matches no case, so "" is returned.
    	switch (refuel_mode_radio_group.getCheckedRadioButtonId()) {
    	//公司加油卡
		case R.id.refuel_mode_0:
			add_fuel_type = "1";
			break;
		//改由个人加
		case R.id.refuel_mode_1:
			add_fuel_type = "2";
			break;
		}
    	return add_fuel_type;
    }
    /**
     * 是否加油
     * @return
     */
    private String is_add_fuel(){
    	
    	String is_add = "";
    	// "Yes" maps to "1" and "no" to "0"; when nothing is checked (-1), no case matches and ""
    	// is returned.
    	switch (is_add_fuel_radio_group.getCheckedRadioButtonId()) {
		//是
		case R.id.is_add_fuel_1:
			is_add = "1";
			break;
		//否
		case R.id.is_add_fuel_0:
			is_add = "0";
			break;

		}
    	return is_add;

    }
    
    //---------------------------------时间控件----------------------------------
    private void startTimePicker(String timeTag) {
         TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL,timeTag );
         Calendar calendar = Calendar.getInstance();
         // The year wheel spans two years each side of the current year: in year Y it offers Y-2
         // through Y+2.
         timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
         // Opens at the current moment, and setCyclic(false) stops the wheels from wrapping past
         // their ends.
         timePickerView.setTime(new Date());
         timePickerView.setCyclic(false);

         timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
             @Override
             public void onTimeSelect(Date date, String tag) {
            	 // The same formatted string is displayed and later submitted, so what the user
            	 // sees is exactly what is sent.
            	 actual_time = formatTime(date);
            	 actual_back_dateTv.setText(actual_time);
             }
         });
         timePickerView.setCancelable(true);
         timePickerView.show();
     }
     /**
      * Uses the shared format field; it is called from the picker's select listener on the UI
      * thread.
      */
     public String formatTime(Date date) {
         return format.format(date);
     }
     
     private TextView tv_right;
}
