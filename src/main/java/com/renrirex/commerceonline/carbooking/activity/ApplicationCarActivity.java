/*
 * Runs the car-use application form: it fills in the applicant details and, when a record is
 * passed in for editing, copies that record into the fields and views. The pickers and dialogs
 * write display text into views and the matching codes (times, seat count, usage type) into string
 * fields. Save and commit check the form, then send it to a web service on a background thread. A
 * commit first adds or updates the record and, when that succeeds, submits it by its apply id; the
 * revoke action cancels the record instead. Each request ends in onSaveSuccess or onFail on the UI
 * thread. Both dismiss the shared LoadingDialog; success returns RESULT_OK and closes the screen,
 * while failure shows a toast.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
import com.renrirex.commerceonline.carbooking.bean.CarTypeApproverBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:用车申请
 */

public class ApplicationCarActivity extends FragmentActivity{
    private Button btn_left;
    private TextView tite_tv,nameTv,useidTv,deptTv,positionTv,out_of_timeTv,back_of_timeTv,car_typeTv,car_typeTv_no,schedulingTv,use_car_typeTv;
    private EditText plan_content,schedulingEt,city,applicant_phone,passenger_name,passenger_phone,start_place,end_place;
    private Button save_btn,comit_btn; // 保存 提交
    private RadioGroup back_order_radio_group;
    private RadioButton back_order_1,back_order_0;
    private View line_private;
    private RelativeLayout layout_car_type_no,relayout_private_car_subsidy;
    private RadioGroup private_car_subsidy_group;
    private RadioButton private_car_subsidy_1,private_car_subsidy_0;
    private String car_type_no="";
    /**
     * Shared pattern: formatTime uses it to write picked times and checkTime uses it to parse them
     * back, so both sides agree. It is used only from the UI thread.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by the save or commit click just before saveData runs. The worker thread reads it after
     * the save response to decide whether to submit next or just finish.
     */
    private boolean isCommit=false;
    /**
     * Intent extra compared against "add" and "edit". It controls whether the revoke action shows
     * and whether saving calls add or update.
     */
    private String tag="";
    /**
     * Use and return times as text in the pattern of format. They stay empty until picked or
     * copied from the edited record, and they are what the requests send and checkTime compares.
     */
    private String use_car_time="";
    private String back_car_time="";
    /**
     * Seat code sent to the server ("5", "7" or "0"), while car_typeTv shows the matching label.
     */
    private String seat_num="";
    /**
     * Usage type code ("10", "20" or "30") sent with both save and submit. A new form defaults to
     * "10".
     */
    private String use_car_type="";
    /**
     * Holds the id returned by the first successful add on a commit, so later saves and commits of
     * the same form go to update. For example, if commit adds the record but the submit then
     * fails, the next commit updates that id instead of adding a second record. It is volatile
     * because worker threads write and read it.
     */
    private volatile String saved_apply_id;
    /**
     * Created before each request and dismissed by onSaveSuccess or onFail. On commit, the same
     * dialog stays up across both the save and the submit requests.
     */
    protected LoadingDialog proDialog;
    /**
     * Null for a new application; otherwise the record being edited, whose apply id is used for
     * update, submit and cancel.
     */
    private ApplicationCarBean applicationCarBean;
    private TextView tv_right;
    /**
     * Request code for the car model picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_PAYSTYLE = 1001;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicationcar);
        initViews();
        initData();
        initListener();
    }
    /**
     * Binds every widget field from the layout set in onCreate; every later method depends on
     * these being non-null.
     */
    private void initViews() {
        tite_tv=(TextView)findViewById(R.id.text_topTitle);
        btn_left=(Button) findViewById(R.id.btn_back);
        tv_right = (TextView)findViewById(R.id.tv_right);
        nameTv=(TextView)findViewById(R.id.nameTv);
        useidTv=(TextView)findViewById(R.id.useidTv);
        deptTv=(TextView)findViewById(R.id.deptTv);
        positionTv=(TextView)findViewById(R.id.positionTv);
        out_of_timeTv=(TextView)findViewById(R.id.out_of_timeTv);
        back_of_timeTv=(TextView)findViewById(R.id.back_of_timeTv);
        car_typeTv_no=(TextView)findViewById(R.id.car_typeTv_no);
        car_typeTv=(TextView)findViewById(R.id.car_typeTv);
        use_car_typeTv=(TextView)findViewById(R.id.use_car_typeTv);
        schedulingTv=(TextView)findViewById(R.id.schedulingTv);
        plan_content=(EditText)findViewById(R.id.plan_content);
        schedulingEt=(EditText)findViewById(R.id.schedulingEt);
        city=(EditText)findViewById(R.id.city);
        back_order_radio_group=(RadioGroup)findViewById(R.id.back_order_radio_group);
        back_order_1=(RadioButton) findViewById(R.id.back_order_1);
        back_order_0=(RadioButton) findViewById(R.id.back_order_0);
        line_private=findViewById(R.id.line_private);
        layout_car_type_no=(RelativeLayout) findViewById(R.id.layout_car_type_no);
        relayout_private_car_subsidy=(RelativeLayout) findViewById(R.id.relayout_private_car_subsidy);
        private_car_subsidy_group=(RadioGroup) findViewById(R.id.private_car_subsidy_group);
        private_car_subsidy_1=(RadioButton)findViewById(R.id.private_car_subsidy_1);
        private_car_subsidy_0=(RadioButton)findViewById(R.id.private_car_subsidy_0);
        applicant_phone=(EditText)findViewById(R.id.apply_phone);
        passenger_name=(EditText)findViewById(R.id.passenger_name);
        passenger_phone=(EditText)findViewById(R.id.passenger_phone);
        start_place=(EditText)findViewById(R.id.start_place);
        end_place=(EditText)findViewById(R.id.end_place);
        save_btn=(Button)findViewById(R.id.save_btn);
        comit_btn=(Button)findViewById(R.id.comit_btn);


    }
    /**
     * Fills the header with the user's details from Utils, shows or hides rows by seg_no, and
     * either copies the edited record into the form or sets new-form defaults.
     */
    private void initData() {
        tite_tv.setText("用车申请");
        nameTv.setText("申请人："+ Utils.getUserName(this));
        useidTv.setText("工号："+Utils.getUserId(this));
        deptTv.setText("部门："+ Utils.getUserDept());
        positionTv.setText("职位："+Utils.getPosition());
        tag=getIntent().getStringExtra("tag");
        applicationCarBean=getIntent().getParcelableExtra("data");
        // Only the "edit" mode offers the revoke action on the title bar.
        if (tag.equals("edit")){
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("撤销");
        }else {
            tv_right.setVisibility(View.GONE);
        }

        // The car model row is visible only for seg_no 00137 or 00138; elsewhere car_typeTv_no
        // stays empty and an empty car_type is sent.
        if (Utils.getSeg_no().equals("00137")||Utils.getSeg_no().equals("00138")){
            layout_car_type_no.setVisibility(View.VISIBLE);
        }else {
            layout_car_type_no.setVisibility(View.GONE);
        }
        // The private car subsidy radio row and its divider show only for these three seg_no
        // values. Where the row is hidden, nothing is checked and private_car_subsidy() returns
        // "".
        if (Utils.getSeg_no().equals("00106")||Utils.getSeg_no().equals("00169")||Utils.getSeg_no().equals("00179")){
            line_private.setVisibility(View.VISIBLE);
            relayout_private_car_subsidy.setVisibility(View.VISIBLE);
        }else {
            line_private.setVisibility(View.GONE);
            relayout_private_car_subsidy.setVisibility(View.GONE);
        }
        // For these two seg_no values, the itinerary label is reworded to also cover passengers.
        if (Utils.getSeg_no().equals("00103")||Utils.getSeg_no().equals("00101")){
            schedulingTv.setText("行程安排及乘车人：");
        }
        if (applicationCarBean!=null){
            out_of_timeTv.setText(applicationCarBean.getUse_car_time());
            back_of_timeTv.setText(applicationCarBean.getBack_car_time());
            car_typeTv.setText(applicationCarBean.getSeat_num());
            car_typeTv_no.setText(applicationCarBean.getCar_type());
            plan_content.setText(applicationCarBean.getReason());
            schedulingEt.setText(applicationCarBean.getTravel());
            city.setText(applicationCarBean.getProvincial());
            use_car_typeTv.setText(applicationCarBean.getUse_car_type_desc());
            use_car_type=applicationCarBean.getUse_car_type();
            // The record stores overnight as the text 是 or 否. Any other value leaves both buttons
            // unchecked, so isOvernight() later sends "".
            switch (applicationCarBean.getOvernight()) {
                case "是":
                    back_order_1.setChecked(true);
                    break;
                case "否":
                    back_order_0.setChecked(true);
                    break;
                default:
                    break;
            }
            // The subsidy value may be absent on older records, so it is checked for emptiness
            // before the switch.
            if (!TextUtils.isEmpty(applicationCarBean.getPrivate_car_subsidy())){
                switch (applicationCarBean.getPrivate_car_subsidy()) {
                    case "是":
                        private_car_subsidy_1.setChecked(true);
                        break;
                    case "否":
                        private_car_subsidy_0.setChecked(true);
                        break;
                    default:
                        break;
                }

            }
            // The times are copied into the fields as well as the views, so checkTime and the
            // requests see them without the user picking them again.
            use_car_time=applicationCarBean.getUse_car_time();
            back_car_time=applicationCarBean.getBack_car_time();
            // Maps the stored seat label back to its code, accepting both digit and
            // Chinese-numeral forms. For example, "七人座" gives "7", while "其它" or anything else
            // gives "0", the same code the seat dialog uses for its third choice.
            if (applicationCarBean.getSeat_num().equals("7人座")||"七人座".equals(applicationCarBean.getSeat_num())){
                seat_num="7";
            }else if (applicationCarBean.getSeat_num().equals("5人座")||"五人座".equals(applicationCarBean.getSeat_num())){
                seat_num="5";
            }else {
                seat_num="0";
            }

            // nvl guards the optional contact and route fields so setText gets a non-null value.
            applicant_phone.setText(StringUtils.nvl(applicationCarBean.getApplicant_phone()));
            passenger_name.setText(StringUtils.nvl(applicationCarBean.getPassenger_name()));
            passenger_phone.setText(StringUtils.nvl(applicationCarBean.getPassenger_phone()));
            start_place.setText(StringUtils.nvl(applicationCarBean.getStart_place()));
            end_place.setText(StringUtils.nvl(applicationCarBean.getEnd_place()));

        }else {
            // A new form starts as local use, with the label and code set together to keep them in
            // step.
            use_car_typeTv.setText("本地用车");
            use_car_type="10";
        }


    }
    /**
     * Wires the clicks: the time views open the picker, the seat and model views open their
     * choosers, save and commit share saveData, and the subsidy radio drives the seat count.
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        out_of_timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("use");

            }
        });
        back_of_timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("back");
            }
        });
        car_typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the private car subsidy is chosen the seat count is fixed at 7, so the
                // chooser is not opened.
                if (private_car_subsidy().equals("1")){//私车公用且有补贴则为七人座
                    return;
                }
                showVehicleSelectDialog();
            }
        });
        car_typeTv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model picker is blocked by the same subsidy rule as the seat chooser.
                if (private_car_subsidy().equals("1")){//私车公用且有补贴则为七人座
                    return;
                }
                goToCarType();

            }
        });
        use_car_typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showUsecarTypelectDialog();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before saveData starts its thread, because the thread reads
                // it only after the save response.
                isCommit=false;
                saveData();
            }
        });
        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCommit=true;
                saveData();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
        // Choosing the subsidy sets both the label and the code to 7 seats. Choosing no subsidy
        // leaves the current seat value as it is, and it can be changed again through the seat
        // chooser.
        private_car_subsidy_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.private_car_subsidy_1://私车公用有补贴为七人座
                        car_typeTv.setText("7人座");
                        seat_num="7";
                        break;
                    case R.id.private_car_subsidy_0:


                        break;
                }
            }
        });

    }
    /**
     * Asks for confirmation first; only the positive button sends the cancel request.
     */
    private void delete() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("确定撤销？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteData();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
    /**
     * Sends a cancel request for the edited record's apply id on a background thread, with
     * if_admin set to "00". On success the screen closes with RESULT_OK.
     */
    private void deleteData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ApplicationCarActivity.this));
                    json.put("user_id", Utils.getUserId(ApplicationCarActivity.this));
                    json.put("apply_id",applicationCarBean.getApply_id());
                    json.put("if_admin","00");
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "cancelCarUseDetailsBf"), CustomerVisitActivity.URL);
                    // The response is accepted only when the outer status is "1" and data.mess is
                    // "1". An outer failure shows msg and an inner failure shows mess_desc. A
                    // missing key or unparseable reply raises JSONException and ends in the
                    // generic server-error toast.
                    JSONObject jo = new JSONObject(obj.toString());
                    if ("1".equals(jo.getString("status"))) {
                        JSONObject jo1 = jo.getJSONObject("data");
                        if ("1".equals(jo1.getString("mess"))) {
                            onSaveSuccess();

                        }else {
                            onFail(jo1.getString("mess_desc"));
                        }
                    }else {
                        onFail(jo.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");

                }
            }
        }).start();
    }
    /**
     * Checks the fields in a fixed order and shows a toast for the first one that fails, so only
     * one message appears per tap. When all checks pass, it sends an add or update request and, on
     * commit, chains the submit.
     */
    private void saveData() {
        if (TextUtils.isEmpty(out_of_timeTv.getText().toString())) {
            Toast.makeText(this,"出车时间不能为空！", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(back_of_timeTv.getText().toString())) {
            Toast.makeText(this,"还车时间不能为空！", Toast.LENGTH_SHORT).show();
        } else if(checkTime()==false){
            // checkTime() already shows its own message
        }else if(TextUtils.isEmpty(car_typeTv.getText().toString())){
            Toast.makeText(this,"车型不能为空！", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(use_car_type)){
            Toast.makeText(this,"用车类型不能为空！", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(plan_content.getText().toString().trim())){
            Toast.makeText(this,"用车事由不能为空！", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(schedulingEt.getText().toString().trim())){
            Toast.makeText(this,"行程安排不能为空！", Toast.LENGTH_SHORT).show();
        }else {
            // For seg_no 00103, the applicant phone, passenger, passenger phone, start place and
            // end place are also required. Each return stops the save before any request is sent.
            if ((Utils.getSeg_no().equals("00103"))){
                if(TextUtils.isEmpty(applicant_phone.getText().toString())){
                    Toast.makeText(this,"申请人电话不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }else if(TextUtils.isEmpty(passenger_name.getText().toString())){
                    Toast.makeText(this,"具体乘车人不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }else if(TextUtils.isEmpty(passenger_phone.getText().toString())){
                    Toast.makeText(this,"乘车人电话不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }else if(TextUtils.isEmpty(start_place.getText().toString())){
                    Toast.makeText(this,"出发地不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }else if(TextUtils.isEmpty(end_place.getText().toString())){
                    Toast.makeText(this,"目的地不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // 验证通过
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("seg_no", Utils.getSeg_no(ApplicationCarActivity.this));
                        json.put("user_id", Utils.getUserId(ApplicationCarActivity.this));
                        json.put("use_car_time",use_car_time);
                        json.put("back_car_time",back_car_time);
                        json.put("seat_num",seat_num);
                        json.put("reason",plan_content.getText().toString().trim());
                        json.put("travel",schedulingEt.getText().toString().trim());
                        json.put("provincial",city.getText().toString().trim());
                        // Sends "1", "0" or "" depending on the overnight radio choice.
                        json.put("overnight",isOvernight());
                        json.put("use_car_type",use_car_type);
                        json.put("car_type",car_typeTv_no.getText().toString());//车型号

                        // Sends "1", "0" or "" from the subsidy radio; "" when that row is hidden
                        // or unchecked.
                        json.put("private_car_subsidy", private_car_subsidy());//是否有私车公用补贴
                        json.put("applicant_phone", applicant_phone.getText().toString());//申请人电话
                        json.put("passenger_name", passenger_name.getText().toString());//具体乘车人
                        json.put("passenger_phone", passenger_phone.getText().toString());//乘车人电话
                        json.put("start_place", start_place.getText().toString());//出发地
                        json.put("end_place", end_place.getText().toString());//目的地
                        String method;
                        // Add is used only for a new form that has no stored id yet, and only add
                        // sends the position. Every other case updates, preferring the id stored
                        // by an earlier add over the edited record's id.
                        if (tag.equals("add") && saved_apply_id==null){
                            method="addCarUseDetailsBf";
                            json.put("position",Utils.getPosition());
                        }else {
                            method="updateCarUseDetailsBf";
                            json.put("apply_id",saved_apply_id!=null?saved_apply_id:applicationCarBean.getApply_id());
                        }
                        Object obj = WebServiceRequest.CallWebService(
                                ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                        JSONObject jo = new JSONObject(obj.toString());
                        if ("1".equals(jo.getString("status"))) {
                            JSONObject jo1 = jo.getJSONObject("data");
                            if ("1".equals(jo1.getString("mess"))) {
                                // Save only finishes the screen here. Commit goes on to
                                // submitCarUseDetailsBf with the apply id of the record just
                                // saved.
                                if (isCommit){
                                    if (tag.equals("add")){
                                        // The id from the add reply is kept only the first time,
                                        // so repeated commits after a failed submit reuse it.
                                        if (saved_apply_id==null){
                                            saved_apply_id=jo1.getString("apply_id");
                                        }
                                        commitData(saved_apply_id);
                                    }else {
                                        // In edit mode the record's own id is submitted.
                                        commitData(applicationCarBean.getApply_id());
                                    }

                                }else {
                                    onSaveSuccess();
                                }

                            }else {
                                onFail(jo1.getString("mess_desc"));
                            }
                        }else {
                            onFail(jo.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");

                    }
                }
            }).start();
        }
    }
    /**
     * Runs on the UI thread. It closes the screen with RESULT_OK and the launching intent, so the
     * caller can refresh, but only while the loading dialog is still showing.
     */
    private void onSaveSuccess() {
        ApplicationCarActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()){
                    proDialog.dismiss();
                    Intent intent=getIntent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
    /**
     * Dismisses the loading dialog if it is up and shows the message on the UI thread. The screen
     * stays open so the user can retry.
     */
    private void onFail(final String message) {
        ApplicationCarActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                Toast.makeText(ApplicationCarActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends the submit request for the given id with final_status "10", blank fuel, mileage, real
     * return time and opinion fields, and the current usage type and times. It reuses the dialog
     * opened by saveData, which stays up until this reply.
     */
    private void commitData(final String apply_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ApplicationCarActivity.this));
                    json.put("user_id", Utils.getUserId(ApplicationCarActivity.this));
                    json.put("final_status", "10");
                    json.put("apply_id", apply_id);
                    json.put("is_add_fuel","");
                    json.put("add_fuel_type","");
                    json.put("fuel_num","");
                    json.put("money","");
                    json.put("mileage","");
                    json.put("real_back_car_time","");
                    json.put("opinion","");
                    json.put("use_car_type", use_car_type);//用车类型
                    json.put("use_car_time",use_car_time);
                    json.put("back_car_time",back_car_time);

                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "submitCarUseDetailsBf"), CustomerVisitActivity.URL);
                    JSONObject jo = new JSONObject(obj.toString());
                    if ("1".equals(jo.getString("status"))) {
                        JSONObject jo1 = jo.getJSONObject("data");
                        if ("1".equals(jo1.getString("mess"))) {
                            onSaveSuccess();
                        }else {
                            onFail(jo1.getString("mess_desc"));
                        }
                    }else {
                        onFail(jo.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");

                }
            }
        }).start();
    }
    /**
     * Opens the car model list for a result; the choice comes back in onActivityResult under
     * REQUEST_CODE_PICK_PAYSTYLE.
     */
    private void goToCarType() {
        Intent intent=new Intent(this, CarTypeActivity.class);
        intent.putExtra("title","车型号");
        startActivityForResult(intent, REQUEST_CODE_PICK_PAYSTYLE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_PAYSTYLE: {
                    CarTypeApproverBean useTypeBean = (CarTypeApproverBean) data.getExtras().getParcelable("typeBean");
                    car_typeTv_no.setText(useTypeBean.getCar_type());
                }
                break;

            }
        }
    }
    /**
     * The label array and code array are parallel, so the tapped index picks both. For example,
     * tapping index 1 shows "7人座" and sets seat_num to "7".
     */
    private void showVehicleSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        final String[] style = {"5人座", "7人座", "其它", };
        final String[] style_vehicle_type = {"5", "7", "0", };
        builder.setItems(style, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                seat_num=style_vehicle_type[which];
                car_typeTv.setText(style[which]);
            }
        });
        builder.show();
    }
    /**
     * Uses the same parallel-array scheme: index 1 shows "异地用车" and sets use_car_type to "20".
     */
    private void showUsecarTypelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        final String[] style = {"本地用车", "异地用车", "节假日用车", };
        final String[] style_vehicle_type = {"10","20","30"};
        builder.setItems(style, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                use_car_type=style_vehicle_type[which];
                use_car_typeTv.setText(style[which]);
            }
        });
        builder.show();
    }
    /**
     * Returns true when either time is empty or either string fails to parse, so those cases do
     * not block the save. It returns false, with a toast, only when the use time is strictly after
     * the return time: 10:00 to 09:00 on the same day fails, while equal times pass.
     */
    private boolean checkTime(){
        boolean result=true;
        if ("".equals(use_car_time)||"".equals(back_car_time)){
            return result;
        }else{
            try {
                Date startDate = format.parse(use_car_time);
                Date endDate = format.parse(back_car_time);
                if(startDate.after(endDate)){
                    Toast.makeText(this,"出车时间不能大于还车时间",Toast.LENGTH_SHORT).show();
                    result = false;
                }

            } catch (ParseException e) {
                e.printStackTrace();

            }
        }
        return result;
    }
    /**
     * The tag passed in ("use" or "back") goes through the picker and comes back in the callback,
     * so one listener can tell which field to fill. The years run from two before to two after the
     * current year, and the picker opens at the current time.
     */
    private void startTimePicker(String tag) {

        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL,tag);
        Calendar calendar = Calendar.getInstance();
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR)+2);
        timePickerView.setTime(new Date());//当前的时间
        timePickerView.setCyclic(false);//不让循环滚动
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // Any tag other than "use" is treated as the return time.
                if (tag.equals("use")){
                    use_car_time=formatTime(date);
                    out_of_timeTv.setText(use_car_time);
                }else {
                    back_car_time=formatTime(date);
                    back_of_timeTv.setText(back_car_time);
                }

            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }
    /**
     * Produces the same text that checkTime later parses with the shared format.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }
    /**
     * Maps the overnight radio choice to "1" or "0", or "" when neither button is checked.
     */
    private String isOvernight() {
        String overnight = "";

        switch (back_order_radio_group.getCheckedRadioButtonId()) {

            case R.id.back_order_1:
                overnight = "1";
                break;

            case R.id.back_order_0:
                overnight = "0";
                break;
            default:
                break;
        }
        return overnight;
    }
    /**
     * Maps the subsidy radio choice to "1" or "0", or "" when neither is checked. The seat and
     * model click handlers also call it to block changes while the subsidy is chosen.
     */
    private String private_car_subsidy() {
        String private_car_subsidy = "";
        switch (private_car_subsidy_group.getCheckedRadioButtonId()) {

            case R.id.private_car_subsidy_1:
                private_car_subsidy = "1";
                break;

            case R.id.private_car_subsidy_0:
                private_car_subsidy = "0";
                break;
            default:
                break;
        }
        return private_car_subsidy;
    }
}
