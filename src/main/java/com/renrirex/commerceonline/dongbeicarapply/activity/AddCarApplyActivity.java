/*
 * Runs the car-use application form. It can build a new application or show an existing one passed
 * in the launching intent, and it sends the result to the back end through WebServiceRequest. The
 * intent extras "tag", "data" and, in edit mode, "persLevel" decide the mode, which fields are
 * locked and whether the revoke action appears. Time pickers fill the two time fields, and the
 * vehicle and driver pickers return their choices through onActivityResult. Each network call runs
 * on a new thread behind a loading dialog and reports back on the UI thread through onSaveSuccess,
 * onFail or onDeptSuccess. A commit first saves, then chains a submit call with the resulting
 * apply id.
 */
package com.renrirex.commerceonline.dongbeicarapply.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarApplyBean;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarInfo;
import com.renrirex.commerceonline.nonmainbusiness.bean.ApplicationPersonsBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCarApplyActivity extends FragmentActivity {
    /**
     * Request code for the vehicle picker; on RESULT_OK, onActivityResult reads a CarInfo from the
     * "businessBean" extra.
     */
    public static final int REQUEST_CARINFO = 1001;
    /**
     * Request code for the driver picker; on RESULT_OK, onActivityResult reads an
     * ApplicationPersonsBean from the "personsBean" extra.
     */
    public static final int REQUST_CODE_PICK_DRIVE = 1002;
    /**
     * One pattern serves both the picker output and the parsing in checkTime, so the two always
     * agree: year-month-day then hour:minute:second.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Loading dialog of the latest network call; each call replaces it, and the completion
     * callbacks check and dismiss it.
     */
    protected LoadingDialog proDialog;
    /**
     * The save and commit buttons set this just before saveData runs; the save thread reads it
     * after a successful response to decide whether to chain commitData.
     */
    private boolean isCommit = false;
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private TextView nameTv;
    private TextView useidTv;
    private TextView deptTv;
    private View drive_line;
    private TextView positionTv;
    private TextView drive_name;
    private RelativeLayout drive_relayout;
    /**
     * Mode from the intent: "add" makes saveData call the add method and any other value the
     * update method; "edit" also shows the revoke action.
     */
    private String tag = "";
    /**
     * Existing application passed as "data"; when it is null, the department is fetched from the
     * server instead.
     */
    private CarApplyBean applicationCarBean;
    private TextView out_of_timeTv;
    /**
     * Set only by the time picker on this screen, so it stays empty when the form is filled from
     * applicationCarBean, and checkTime then skips the comparison.
     */
    private String use_car_time = "";
    private TextView back_of_timeTv;
    /**
     * Return time from the picker, paired with use_car_time in checkTime; also empty until the
     * user picks.
     */
    private String back_car_time = "";
    private TextView car_typeTv;
    private TextView use_mileage;
    private TextView use_car_typeTv;
    private TextView oil_card_id;
    private EditText plan_content;
    private EditText starting_place;
    private EditText destination;
    private EditText car_number;
    private EditText reception_object;
    private RadioGroup back_order_radio_group;
    private RadioButton back_order_1;
    private RadioButton back_order_0;
    private Button save_btn;
    private Button comit_btn;
    /**
     * Id of the chosen vehicle, taken from the bean or the vehicle picker and sent with save and
     * submit.
     */
    private String car_id = "";
    /**
     * Department number sent only by the add request; it comes from the bean or from
     * getDept_noData.
     */
    private String deptNo = "";
    /**
     * Personnel number of the chosen driver; it is passed to the driver picker as "person" and
     * sent as "drive".
     */
    private String drive = "";
    /**
     * Permission level, read only in edit mode; "4" makes the form read-only.
     */
    private String persLevel = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_carapply);
        // Views must be bound before initData fills them and before initListener attaches
        // handlers.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        nameTv = (TextView) findViewById(R.id.nameTv);
        useidTv = (TextView) findViewById(R.id.useidTv);
        deptTv = (TextView) findViewById(R.id.deptTv);
        positionTv = (TextView) findViewById(R.id.positionTv);
        out_of_timeTv = (TextView) findViewById(R.id.out_of_timeTv);
        back_of_timeTv = (TextView) findViewById(R.id.back_of_timeTv);
        car_typeTv = (TextView) findViewById(R.id.car_typeTv);
        use_mileage = (TextView) findViewById(R.id.use_mileage);
        use_car_typeTv = (TextView) findViewById(R.id.use_car_typeTv);
        oil_card_id = (TextView) findViewById(R.id.oil_card_id);
        plan_content = (EditText) findViewById(R.id.plan_content);
        starting_place = (EditText) findViewById(R.id.starting_place);
        destination = (EditText) findViewById(R.id.destination);
        car_number = (EditText) findViewById(R.id.car_number);
        reception_object = (EditText) findViewById(R.id.reception_object);
        back_order_radio_group = (RadioGroup) findViewById(R.id.back_order_radio_group);
        back_order_1 = (RadioButton) findViewById(R.id.back_order_1);
        back_order_0 = (RadioButton) findViewById(R.id.back_order_0);
        drive_line = findViewById(R.id.drive_line);
        drive_name = (TextView) findViewById(R.id.drive_name);
        drive_relayout = (RelativeLayout) findViewById(R.id.drive_relayout);
        save_btn = (Button) findViewById(R.id.save_btn);
        comit_btn = (Button) findViewById(R.id.comit_btn);
    }

    private void initData() {
        tite_tv.setText("用车申请");
        nameTv.setText("申请人：" + Utils.getUserName(this));
        useidTv.setText("工号：" + Utils.getUserId(this));
        positionTv.setText("职位：" + Utils.getPosition());
        // The caller must supply "tag", because it is dereferenced without a null check.
        tag = getIntent().getStringExtra("tag");
        applicationCarBean = getIntent().getParcelableExtra("data");
        if (tag.equals("edit")) {
            // In edit mode the caller must also supply "persLevel", which is compared directly.
            persLevel = getIntent().getStringExtra("persLevel");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("撤销");
            // Besides hiding submit, this disables the time fields and radio buttons and gives
            // each text field a touch listener that consumes every event, so the field cannot take
            // focus or open the keyboard. The save button stays visible.
            if (persLevel.equals("4")) { // 只读：禁止提交和编辑
                comit_btn.setVisibility(View.GONE);
                out_of_timeTv.setEnabled(false);
                back_of_timeTv.setEnabled(false);
                back_order_1.setClickable(false);
                back_order_0.setClickable(false);
                starting_place.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                destination.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                car_number.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                reception_object.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                plan_content.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        } else {
            // A new application has nothing to revoke.
            tv_right.setVisibility(View.GONE);
        }
        // The driver row appears only when the segment code equals "00143"; otherwise drive keeps
        // the bean's value or stays empty.
        if (Utils.getSeg_no().equals("00143")) {
            drive_line.setVisibility(View.VISIBLE);
            drive_relayout.setVisibility(View.VISIBLE);
        } else {
            drive_line.setVisibility(View.GONE);
            drive_relayout.setVisibility(View.GONE);
        }
        // Edit flow: every field comes from the bean, including the hidden car_id, deptNo and
        // drive that are sent back on save.
        if (applicationCarBean != null) {
            out_of_timeTv.setText(applicationCarBean.getUse_car_time());
            back_of_timeTv.setText(applicationCarBean.getPredict_back_time());
            starting_place.setText(applicationCarBean.getStarting_place());
            destination.setText(applicationCarBean.getDestination());
            car_number.setText(applicationCarBean.getCar_number());
            reception_object.setText(applicationCarBean.getReception_object());
            // car_typeTv holds the vehicle number (car_num) and use_car_typeTv the vehicle type,
            // matching the keys saveData sends.
            car_typeTv.setText(applicationCarBean.getCar_num());
            use_mileage.setText(applicationCarBean.getUse_mileage());
            use_car_typeTv.setText(applicationCarBean.getCar_type());
            plan_content.setText(applicationCarBean.getReason());
            oil_card_id.setText(applicationCarBean.getOil_card_id());
            car_id = applicationCarBean.getCar_id();
            deptNo = applicationCarBean.getDept_no();
            deptTv.setText("部门：" + applicationCarBean.getDept_name());
            drive = applicationCarBean.getDrive();
            drive_name.setText(applicationCarBean.getDrive_name());
            // An overnight value other than "1" or "0" leaves both buttons unchecked, and
            // isOvernight then yields an empty string.
            switch (applicationCarBean.getOvernight()) {
                case "1":
                    back_order_1.setChecked(true);
                    break;
                case "0":
                    back_order_0.setChecked(true);
                    break;
            }
        } else {
            // For a new application only the department has to come from the server; the add
            // request needs deptNo.
            getDept_noData(); // 获取部门号
        }
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        out_of_timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag passed here comes back in onTimeSelect and picks which field gets the
                // time.
                startTimePicker("use");
            }
        });
        back_of_timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("back");
            }
        });
        car_typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 选择车辆信息
                gotoCarInfo();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before saveData, because the worker thread reads it once
                // the save succeeds.
                isCommit = false;
                saveData();//保存
            }
        });
        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same save path, but on success commitData runs instead of closing the screen.
                isCommit = true;
                saveData();//保存之后提交
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
        drive_relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDrive();
            }
        });
    }

    private void gotoCarInfo() {
        // The vehicle list depends on the passenger count, so the count must be entered first; it
        // is forwarded as "car_number" along with car_status "0".
        if (TextUtils.isEmpty(car_number.getText().toString().trim())) {
            Toast.makeText(AddCarApplyActivity.this, "请先选择用人人数！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(AddCarApplyActivity.this, CarInfoActivity.class);
            intent.putExtra("car_status", "0");
            intent.putExtra("fromTag", "add"); // 车辆选择fromTag为add
            intent.putExtra("car_number", car_number.getText().toString()); // 传递car_number
            startActivityForResult(intent, REQUEST_CARINFO);
        }
    }

    private void goToDrive() {
        Intent intent = new Intent(AddCarApplyActivity.this, DriveActivity.class);
        // Passes the current driver number so the picker knows the existing choice.
        intent.putExtra("person", drive);
        startActivityForResult(intent, REQUST_CODE_PICK_DRIVE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CARINFO) {
                // A picked vehicle replaces id, number, mileage, type and oil card together, so
                // these fields always come from the same vehicle.
                CarInfo carInfo = data.getParcelableExtra("businessBean");
                car_id = carInfo.getCar_id();
                car_typeTv.setText(carInfo.getCar_num());
                use_mileage.setText(carInfo.getUse_mileage());
                use_car_typeTv.setText(carInfo.getCar_type());
                oil_card_id.setText(carInfo.getOil_card_id());
            }
            if (requestCode == REQUST_CODE_PICK_DRIVE) {
                ApplicationPersonsBean personsBean = data.getParcelableExtra("personsBean");
                drive = personsBean.getPers_no();
                drive_name.setText(personsBean.getPers_name());
            }
        }
    }

    private void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Revoking needs confirmation; only the positive button starts deleteData.
        builder.setMessage("确定撤销？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void deleteData() {
        // Creates the dialog that onSaveSuccess and onFail later check and dismiss.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays false on every failure path, each of which has already reported through
                // onFail.
                boolean isSuccess = false;
                try {
                    String methodName = "cancelCarApplyDetails";
                    JSONObject json = new JSONObject();
                    // Revoke is offered only in edit mode, so all identifiers come from the loaded
                    // bean, not from the form.
                    json.put("seg_no", applicationCarBean.getSeg_no());
                    json.put("user_id", Utils.getUserId(AddCarApplyActivity.this));
                    json.put("apply_id", applicationCarBean.getApply_id());
                    json.put("apply_status", applicationCarBean.getApply_status());
                    json.put("car_id", applicationCarBean.getCar_id());

                    // This call blocks, which is why it runs on a worker thread; the reply is
                    // parsed as JSON.
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, methodName), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(object.toString());

                    // There are two levels of success: status "1" means the call went through, and
                    // data.message "1" means the server accepted it. In every other case the
                    // server's text is shown.
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("message"))) {
                            isSuccess = true;
                        } else {
                            onFail(joData.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
                // Success closes the screen with RESULT_OK, the same as a save.
                if (isSuccess) {
                    onSaveSuccess();
                }
            }
        }).start();
    }

    private void saveData() { // 保存、修改业务信息
        // Checks run in order and stop at the first failure, each with its own toast. The start
        // time is not required on its own.
        if (TextUtils.isEmpty(back_of_timeTv.getText().toString())) {
            Toast.makeText(AddCarApplyActivity.this, "请选择预计还车时间！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(starting_place.getText().toString())) {
            Toast.makeText(AddCarApplyActivity.this, "请车起始地不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(destination.getText().toString())) {
            Toast.makeText(AddCarApplyActivity.this, "请车目的地不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(car_number.getText().toString())) {
            Toast.makeText(AddCarApplyActivity.this, "用车人数不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(reception_object.getText().toString())) {
            Toast.makeText(AddCarApplyActivity.this, "接待对象不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!checkTime()) {
        } else if (TextUtils.isEmpty(car_typeTv.getText().toString())) {
            Toast.makeText(AddCarApplyActivity.this, "车辆不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(plan_content.getText().toString().trim())) {
            Toast.makeText(AddCarApplyActivity.this, "用车事由不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays up through the save and any chained submit, and it is closed by
            // whichever callback ends the flow.
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Set below once the mode is known.
                        String methodName = "";
                        JSONObject json = new JSONObject();
                        json.put("car_id", car_id);
                        json.put("car_num", car_typeTv.getText().toString());
                        json.put("car_type", use_car_typeTv.getText().toString());//(车辆类型)
                        json.put("use_mileage", use_mileage.getText().toString());//(行驶公里)
                        // isOvernight maps the checked radio button to "1" or "0", or to an empty
                        // string when none is checked.
                        json.put("overnight", isOvernight());//(是否过夜)
                        json.put("provincial", "");//(是否本省)
                        json.put("predict_back_time", back_of_timeTv.getText().toString());//(预计还车时间)
                        json.put("starting_place", starting_place.getText().toString().trim());//(起始地)
                        json.put("destination", destination.getText().toString().trim());//(目的地)
                        json.put("car_number", car_number.getText().toString().trim());//(用车人数)
                        json.put("reception_object", reception_object.getText().toString().trim());//(接待对象)
                        json.put("reason", plan_content.getText().toString().trim());//(用车事由)
                        json.put("seg_no", Utils.getSeg_no(AddCarApplyActivity.this));//(分部)
                        json.put("user_id", Utils.getUserId(AddCarApplyActivity.this));//(userId)
                        json.put("oil_card_id", oil_card_id.getText().toString());
                        json.put("use_car_time", out_of_timeTv.getText().toString());
                        json.put("drive", drive); // 司机

                        // Add sends the applicant's department, position and user id. Update
                        // identifies the record by the bean's apply_id instead.
                        if (tag.equals("add")) {
                            methodName = "addCarApplyDetails";
                            json.put("dept_no", deptNo); // 部门
                            json.put("position", Utils.getPosition());// (申请人所属岗位)
                            json.put("use_car_person", Utils.getUserId(AddCarApplyActivity.this));//(申请人userId)
                        } else {
                            methodName = "updateCarApplyDetails";
                            json.put("apply_id", applicationCarBean.getApply_id());
                        }
                        Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(json, methodName), CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(object.toString());

                        if ("1".equals(result.getString("status"))) {
                            JSONObject joData = result.getJSONObject("data");
                            if ("1".equals(joData.getString("message"))) {
                                // Submit needs the record id. A new record's id comes from this
                                // response, an existing one's from the bean.
                                if (isCommit) {
                                    if (tag.equals("add")) {
                                        commitData(joData.getString("apply_id"));
                                    } else {
                                        commitData(applicationCarBean.getApply_id());/**提交时更新数据apply_Id*/
                                    }
                                } else {
                                    onSaveSuccess();/**不提直接保存*/
                                }
                            } else {
                                onFail(joData.getString("mess_desc"));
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
    }

    /**
     * Called from worker threads, so it switches to the UI thread.
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The screen returns RESULT_OK with the launching intent and closes only while the
                // loading dialog is showing; otherwise nothing happens.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

    }

    /**
     * Callable from any worker thread: it dismisses the dialog if shown and toasts the message,
     * leaving the form open for another try.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddCarApplyActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Second step after a successful save with isCommit set: it moves the record to status "20"
     * through submitCarApplyDetails. Its key names (applyId, setNo, userId) differ from those of
     * the other calls.
     */
    private void commitData(final String apply_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays false whenever onFail has already been called, so the screen closes only
                // after a confirmed submit.
                boolean isSuccess = false;
                try {
                    JSONObject json = new JSONObject();
                    json.put("applyId", apply_id);
                    json.put("car_id", car_id);
                    json.put("setNo", Utils.getSeg_no()); // 分部
                    json.put("shzt", "20");//（申请状态）
                    json.put("userId", Utils.getUserId(AddCarApplyActivity.this));
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "submitCarApplyDetails"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(object.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("message"))) {
                            isSuccess = true;
                        } else {
                            onFail(joData.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
                if (isSuccess) {
                    onSaveSuccess();
                }
            }
        }).start();
    }

    /**
     * Returns false, with a toast, only when both picked times exist and the start is after the
     * end; equal times pass. For example, start 10:00:00 and return 09:00:00 on the same day fail,
     * while 09:00:00 to 10:00:00 passes. A parse failure is logged and counts as valid.
     */
    private boolean checkTime() {
        boolean result = true;
        if (!"".equals(use_car_time) && !"".equals(back_car_time)) {
            try {
                Date startDate = format.parse(use_car_time);
                Date endDate = format.parse(back_car_time);
                if (startDate.after(endDate)) {
                    Toast.makeText(AddCarApplyActivity.this, "请车时间不能大于预计还车时间", Toast.LENGTH_SHORT).show();
                    result = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void startTimePicker(String tag) {
        // The third argument is echoed back to onTimeSelect, so one picker setup serves both
        // fields.
        TimePickerView timePickerView = new TimePickerView(AddCarApplyActivity.this, TimePickerView.Type.ALL, tag);
        Calendar c = Calendar.getInstance();
        // The selectable years run from two before to two after the current year, five years in
        // all.
        timePickerView.setRange(c.get(Calendar.YEAR) - 2, c.get(Calendar.YEAR) + 2);
        // The picker always opens at the current moment, not at the value already in the field.
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // Any tag other than "use" is treated as the return time.
                if (tag.equals("use")) {
                    use_car_time = formatTime(date);
                    out_of_timeTv.setText(use_car_time);
                } else {
                    back_car_time = formatTime(date);
                    back_of_timeTv.setText(back_car_time);
                }
            }
        });

        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * Output matches the pattern checkTime parses.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Returns an empty string when neither button is checked, for example on a new form before the
     * user chooses.
     */
    private String isOvernight() {
        String overnight="";
        switch (back_order_radio_group.getCheckedRadioButtonId()) {
            case R.id.back_order_1:
                overnight = "1";
                break;

            case R.id.back_order_0:
                overnight = "0";
                break;
        }
        return overnight;
    }

    /**
     * Runs only for new applications and fills deptNo and the department label.
     */
    private void getDept_noData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddCarApplyActivity.this));
                    json.put("user_id", Utils.getUserId(AddCarApplyActivity.this));
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "queryPersDept"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(object.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("message"))) {
                            // Only the first entry of "zhuxiang" is used; an empty array throws
                            // JSONException and ends in the generic error toast.
                            final JSONObject object2 = joData.getJSONArray("zhuxiang").getJSONObject(0);
                            String dept_no = "";
                            String dept_name = "";
                            if (object2 != null) {
                                // Missing keys leave empty strings rather than failing the call.
                                if (object2.has("dept_no")) {
                                    dept_no = object2.getString("dept_no");
                                }
                                if (object2.has("dept_name")) {
                                    dept_name = object2.getString("dept_name");
                                }
                            }
                            onDeptSuccess(dept_no, dept_name);
                        } else {
                            onFail(joData.getString("message_desc"));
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

    /**
     * Unlike onSaveSuccess, this keeps the screen open and only stores the department for the
     * later add request.
     */
    private void onDeptSuccess(final String dept_no, final String dept_name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                deptNo = dept_no;
                deptTv.setText("部门：" + dept_name);
            }
        });
    }


}
