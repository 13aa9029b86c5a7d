/*
 * Shows a car-use application passed in the launching intent, loads its approval chain from the
 * web service, and lets the dispatcher either assign a car, driver and dispatch time or reject the
 * application. onCreate binds the views, fills them from the ApplicationCarBean extra and then
 * wires the click listeners. The approval chain, the dispatch and the rejection each build a JSON
 * request on a new background thread and return to the UI thread through onData, onSaveSuccess or
 * onFail. car_id and sentcar_time are filled by the car picker result and the time picker, and
 * both must be non-empty before a dispatch is sent. proDialog is shared by all three requests and
 * is dismissed by whichever callback ends the request.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
import com.renrirex.commerceonline.carbooking.bean.CarInfo;
import com.renrirex.commerceonline.carbooking.bean.DriverInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 派车意见
 */

public class SentCarOpinionActivity extends FragmentActivity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * the car picker's result from the driver picker's.
     */
    public final static int REQUEST_CODE_PICK_CARINFO = 1001;
    public final static int REQUEST_CODE_PICK_DRIVERINFO = 1002;

    private TextView tite_tv; // 标题
    private Button btn_left;
    private TextView tv_right;
    private TextView nameTv;
    private TextView useidTv;
    private TextView deptTv;
    private TextView positionTv;
    private TextView out_of_timeTv;
    private TextView back_of_timeTv;
    private TextView car_typeTv;
    private TextView use_car_typeTv;
    private TextView plan_contentTv;
    private TextView travelTv;
    private TextView cityTv;
    private TextView overnightTv;
    private TextView statusTv; // 审批状态
    private LinearLayout personList; // 领导名字
    private TextView arrange_vehicleTv; // 车辆
    private TextView arrange_driverTv; //司机
    private TextView arrange_timeTv; //派车时间
    /**
     * Free-text dispatch opinion; it is trimmed and sent as "opinion" only on the dispatch path,
     * while rejection takes its text from the dialog instead.
     */
    private EditText arrange_opinionTv; //调度意见
    private Button sentcar_btn; //派车
    private Button reject_btn; //驳回
    /**
     * Reassigned by every request method, so it always refers to the dialog of the latest request,
     * which is the one the callbacks dismiss.
     */
    protected LoadingDialog proDialog; // 加载框

    private ApplicationCarBean applicationCarBean;
    /**
     * Fixed pattern used for both the displayed and the uploaded dispatch time, giving a
     * four-digit year, two-digit month, day, 24-hour hour, minute and second.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Stays empty until a time is picked; an empty value blocks dispatch in sentCarData.
     */
    private String sentcar_time = "";
    /**
     * Set only from the car picker result; the display text of arrange_vehicleTv is never read
     * back, so this id is what the server receives as "arrange_car".
     */
    private String car_id = ""; //车辆id
    /**
     * Approval chain from the server; it stays null when the server reports no approvers, which
     * onData treats like an empty list.
     */
    private JSONArray jsonArr = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before initData writes into them, and initListener
        // uses the same bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentcar_opinion);
        initViews();
        initData();
        initListener();
    }

    // 初始化视图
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
        use_car_typeTv = (TextView) findViewById(R.id.use_car_typeTv);
        plan_contentTv = (TextView) findViewById(R.id.plan_contentTv);
        travelTv = (TextView)findViewById(R.id.travelTv);
        cityTv = (TextView) findViewById(R.id.cityTv);
        overnightTv = (TextView) findViewById(R.id.overnightTv);
        statusTv = (TextView) findViewById(R.id.statusTv);
        arrange_vehicleTv = (TextView) findViewById(R.id.arrange_vehicleTv);
        arrange_driverTv = (TextView) findViewById(R.id.arrange_driverTv);
        arrange_timeTv = (TextView) findViewById(R.id.arrange_timeTv);
        arrange_opinionTv = (EditText) findViewById(R.id.arrange_opinionTv);
        sentcar_btn = (Button) findViewById(R.id.sentcar_btn);
        reject_btn = (Button) findViewById(R.id.reject_btn);
        personList = (LinearLayout) findViewById(R.id.tltodo_person_list);
    }

    private void initData() {
        tite_tv.setText("派车意见");
        // The application record arrives as a Parcelable extra under "data"; without it the screen
        // keeps its layout defaults and no approval chain is requested.
        applicationCarBean = getIntent().getParcelableExtra("data");
        if (applicationCarBean != null){
            nameTv.setText("申请人：" + applicationCarBean.getUser_name());
            useidTv.setText("工号：" + applicationCarBean.getUser_id());
            deptTv.setText("部门：" + applicationCarBean.getDept_name());
            positionTv.setText("职位：" + applicationCarBean.getPosition());
            out_of_timeTv.setText(applicationCarBean.getUse_car_time());
            back_of_timeTv.setText(applicationCarBean.getBack_car_time());
            car_typeTv.setText(applicationCarBean.getSeat_num());
            use_car_typeTv.setText(applicationCarBean.getUse_car_type_desc());
            plan_contentTv.setText(applicationCarBean.getReason());
            travelTv.setText(applicationCarBean.getTravel());
            cityTv.setText(applicationCarBean.getProvincial());
            overnightTv.setText(applicationCarBean.getOvernight());
            statusTv.setText(applicationCarBean.getFinal_status_desc());
            // Started only after the bean is known, because the request reads seg_no, apply_id and
            // user_id from it.
            getData();
        }
    }

    // 获取领导审批流程
    private void getData(){
        // 进度条
        proDialog = LoadingDialog.getInstance(this,
                this.getResources().getString(R.string.data_obtain), false);
        // 子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The applicant's user id is sent as "pers_no", so the chain is looked up for
                    // the applicant rather than the logged-in dispatcher.
                    json.put("seg_no",applicationCarBean.getSeg_no());
                    json.put("apply_id",applicationCarBean.getApply_id());
                    json.put("pers_no",applicationCarBean.getUser_id());
                    // Blocking network call, which is why it runs on this background thread; the
                    // JSON is wrapped by paramsPack with the method name "findApprovalScheduleBf".
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findApprovalScheduleBf"), CustomerVisitActivity.URL);

                    // The reply is parsed as a JSON object with a string "status"; a reply that is
                    // not valid JSON or lacks the keys ends in the JSONException branch.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if("1".equals(status)) // 数据请求返回成功标识
                    {
                        JSONObject data1 = result.getJSONObject("data");
                        String mes = data1.getString("mes");
                        // "mes" chooses the case: "1" carries the approver array, "0" means there
                        // are no approvers, and any other value is shown to the user via
                        // "mess_desc".
                        if ("1".equals(mes)) // 正常返回领导信息
                        {
                             // Stored in the field rather than passed along, since onData reads
                             // jsonArr later on the UI thread.
                             jsonArr = data1.getJSONArray("zhuxiang");
                             onData();
                        } else if ("0".equals(mes)){ // 返回空信息
                            // jsonArr is not assigned here, so onData sees null and shows the "no
                            // leader approval" toast.
                            onData();
                        } else { // 其他--失败
                            onFail(data1.getString("mess_desc"));
                        }
                    } else {
                        // Non-"1" status: the server's "msg" text is shown as the failure toast.
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON parsing or key error during the request or reply is reduced to a
                    // generic server-error toast.
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because it touches views and the dialog, and it is called from the
     * request thread.
     */
    private void onData(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消进度条
                if (proDialog != null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                // A null or empty array both fall through to the toast in the else branch.
                if (jsonArr != null && jsonArr.length() != 0){
                    //获取领导姓名列表
                    for (int i = 0; i < jsonArr.length(); i++) {
                        // Both layouts are inflated each pass but only one is added: every entry
                        // but the last uses item_detailed_for_travel and the last uses the _end
                        // layout. For three approvers, indices 0 and 1 get the normal item and
                        // index 2 gets the end item.
                        View v = LayoutInflater.from(SentCarOpinionActivity.this).inflate(R.layout.item_detailed_for_travel, null);
                        final TextView tvPerson = (TextView) v.findViewById(R.id.approvel_person);
                        View v2 = LayoutInflater.from(SentCarOpinionActivity.this).inflate(R.layout.item_detailed_for_travel_end, null);
                        final TextView tvPersonEnd = (TextView) v2.findViewById(R.id.approvel_person_end);
                        try {
                            if (i != jsonArr.length() - 1) {
                                tvPerson.setText(jsonArr.getJSONObject(i).getString("auditor_name"));
                                // An empty "if_audit" string marks an approver who has not acted
                                // yet and gets the default background; any non-empty value gets
                                // the approved background.
                                if (TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("if_audit"))){
                                    //未审批
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    //已审批
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                // Views are appended in array order, so the row mirrors the
                                // server's approval sequence; a JSONException on one entry skips
                                // only that entry.
                                personList.addView(v);
                            } else {
                                tvPersonEnd.setText(jsonArr.getJSONObject(i).getString("auditor_name"));
                                if (TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("if_audit"))){
                                    //未审批
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    //已审批
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                personList.addView(v2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Shown both when the server said "0" and when it returned an empty array.
                    Toast.makeText(SentCarOpinionActivity.this, "暂无领导审批", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Wires back, dispatch, reject and the three picker fields; the pickers and reject read
     * applicationCarBean without a null check, while dispatch checks it first.
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sentcar_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no application bean there is nothing to dispatch, so the click does
                // nothing.
                if (applicationCarBean != null)
                sentCarData(); //上传派车数据
            }
        });
        reject_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出对话框
                creatdialog();
            }
        });

        arrange_vehicleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //跳至选择车辆
                goToSelectCarInfo();
            }
        });
        arrange_driverTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // 跳至选择司机
                goToSelectDriverInfo();
            }
        });
        arrange_timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开时间选择器
                startTimePicker("");
            }
        });
    }

    /**
     * Builds the rejection dialog from a custom layout; the reason is read from its et_opinion
     * field only when the confirm button is pressed.
     */
    private void creatdialog(){
        final View view = getLayoutInflater().inflate(R.layout.dialog_by_reject_opinion, null);
        Button not_todo = (Button) view.findViewById(R.id.not_todo);
        Button todo = (Button) view.findViewById(R.id.todo);
        // Declared final so both button listeners below can dismiss the same dialog instance.
        final AlertDialog dialong = new AlertDialog.Builder(this).create();
        dialong.setView(view);
        dialong.show();

        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialong.dismiss();
            }
        });
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交数据
                String reject_opinion = ((EditText) view.findViewById(R.id.et_opinion)).getText().toString().trim();
                // An empty or whitespace-only reason keeps the dialog open and shows a toast
                // instead of sending anything.
                if (TextUtils.isEmpty(reject_opinion)){
                    Toast.makeText(SentCarOpinionActivity.this, "驳回原因不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    RejectData(reject_opinion);
                    // The dialog closes right after the request thread starts; the outcome arrives
                    // later through onSaveSuccess or onFail.
                    dialong.dismiss();
                }
            }
        });
    }

    // 驳回操作
    private void RejectData(final String reject_opinion){
        // 进度条
        proDialog = LoadingDialog.getInstance(this,
                this.getResources().getString(R.string.data_obtain), false);

        // Rejection request, built like the dispatch one but without car, driver or time, and sent
        // as "overCarUseDetailsBf".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no",applicationCarBean.getSeg_no());
                    // The auditor is the logged-in user from Utils.getUserId, while "user_id"
                    // below is the applicant from the bean.
                    json.put("audit_person",Utils.getUserId(SentCarOpinionActivity.this)); // 登录者--userId
                    // The application's current final_status is passed back as received, so the
                    // server can act on the stage the record was shown at.
                    json.put("final_status",applicationCarBean.getFinal_status());
                    json.put("apply_id",applicationCarBean.getApply_id());
                    json.put("user_id",applicationCarBean.getUser_id());
                    json.put("opinion",reject_opinion);
                    json.put("use_car_type",applicationCarBean.getUse_car_type()); //用车类型
                    json.put("use_car_time", applicationCarBean.getUse_car_time());
                    json.put("back_car_time", applicationCarBean.getBack_car_time());
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "overCarUseDetailsBf"), CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    // Unlike getData, this reply uses the key "mess" in data, and only "1" counts
                    // as success.
                    if("1".equals(result.getString("status"))) // 数据请求返回成功标识
                    {
                        JSONObject joData = result.getJSONObject("data");
                        String mes = joData.getString("mess");
                        if ("1".equals(mes)) // 操作成功
                        {
                            onSaveSuccess();
                        } else {
                            onFail(joData.getString("mess_desc"));
                        }
                    }else {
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
     * 接收实体类
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any code other than RESULT_OK, such as a cancelled picker, leave the
        // current car and driver unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE_PICK_CARINFO){
                // The picker returns the chosen car as a Parcelable under "carinfo"; the display
                // combines its type and number separated by a space.
                CarInfo carInfo =  data.getExtras().getParcelable("carinfo");
                arrange_vehicleTv.setText(carInfo.getCar_type() + " " + carInfo.getCar_num());
                car_id = carInfo.getCar_id();
            }

            // Only the driver's name is kept; no driver id is stored, and dispatch later sends the
            // text of arrange_driverTv as "driver".
            if(requestCode == REQUEST_CODE_PICK_DRIVERINFO) {
                DriverInfo driverInfo = data.getExtras().getParcelable("driverinfo");
                arrange_driverTv.setText(driverInfo.getDriver_name());
            }
        }
    }

    // 派车操作
    private void sentCarData(){
        // Checks run in this order, so a missing car is reported before a missing time; driver and
        // opinion may be empty.
        if (TextUtils.isEmpty(car_id)){
            Toast.makeText(this, "车辆不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(sentcar_time)){
            Toast.makeText(this, "派车时间不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // 进度条
            proDialog = LoadingDialog.getInstance(this,
                    this.getResources().getString(R.string.data_obtain), false);

            // Dispatch request sent as "passCarUseDetailsBf", carrying the applicant data plus the
            // chosen car id, driver text, time and opinion.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("seg_no",applicationCarBean.getSeg_no());
                        json.put("audit_person",Utils.getUserId(SentCarOpinionActivity.this)); // 登录者--userId
                        json.put("final_status",applicationCarBean.getFinal_status());
                        json.put("apply_id",applicationCarBean.getApply_id());
                        json.put("user_id",applicationCarBean.getUser_id());
                        json.put("arrange_car",car_id); // 车辆id
                        // Whatever the driver field shows is sent, including its layout text if no
                        // driver was picked.
                        json.put("driver",arrange_driverTv.getText().toString()); // 司机
                        // Same string shown in arrange_timeTv, in the pattern of format.
                        json.put("send_car_time",sentcar_time); // 时间
                        json.put("opinion",arrange_opinionTv.getText().toString().trim());
                        json.put("use_car_type",applicationCarBean.getUse_car_type()); //用车类型
                        json.put("use_car_time", applicationCarBean.getUse_car_time());
                        json.put("back_car_time", applicationCarBean.getBack_car_time());
                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(json, "passCarUseDetailsBf"), CustomerVisitActivity.URL);

                        JSONObject result = new JSONObject(obj.toString());
                        if("1".equals(result.getString("status"))) // 数据请求返回成功标识
                        {
                            JSONObject joData = result.getJSONObject("data");
                            String mes = joData.getString("mess");
                            if ("1".equals(mes)) // 操作成功
                            {
                                onSaveSuccess();
                            } else {
                                onFail(joData.getString("mess_desc"));
                            }
                        }else {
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
     * Shared by dispatch and rejection; the caller gets RESULT_OK with this activity's own
     * launching intent, which still holds the "data" extra.
     */
    private void onSaveSuccess(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消进度条
                if (proDialog != null && proDialog.isShowing()){
                    // Dismissing, setting the result and finishing all happen inside the check
                    // that the loading dialog is still showing.
                    proDialog.dismiss();
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Runs on the UI thread, dismisses the loading dialog if shown and shows the given message, so
     * the user can retry from the same screen.
     */
    private void onFail(final String s){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消进度条
                if (proDialog != null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                // The message comes from the server or from the fixed server-error text in the
                // catch blocks.
                Toast.makeText(SentCarOpinionActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the car list for the application's seg_no; its result is handled under
     * REQUEST_CODE_PICK_CARINFO.
     */
    private void goToSelectCarInfo(){
        Intent intent = new Intent(this, CarInfoActivity.class);
        intent.putExtra("seg_no", applicationCarBean.getSeg_no());
        startActivityForResult(intent, REQUEST_CODE_PICK_CARINFO);
    }

    /**
     * Same pattern as the car picker, filtered by seg_no, returning under
     * REQUEST_CODE_PICK_DRIVERINFO.
     */
    private void goToSelectDriverInfo(){
        Intent intent = new Intent(this, DriverInfoActivity.class);
        intent.putExtra("seg_no", applicationCarBean.getSeg_no());
        startActivityForResult(intent, REQUEST_CODE_PICK_DRIVERINFO);
    }

    /**
     * Shows a date-and-time picker whose selection becomes both the stored dispatch time and the
     * displayed text; tag is passed straight to the picker.
     */
    private void startTimePicker(String tag) {
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL, tag);
        Calendar calendar = Calendar.getInstance();
        // Selectable years span two before to two after the current year, e.g. a current year Y
        // gives Y-2 through Y+2.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
        timePickerView.setTime(new Date());
        // Non-cyclic wheels stop at the ends of their ranges instead of wrapping around.
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String s) {
                // The picker's own string argument is ignored; the Date is re-formatted with
                // format so the stored and shown values match the upload pattern.
                sentcar_time = formatTime(date);
                arrange_timeTv.setText(sentcar_time);
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * Formats with the shared SimpleDateFormat field, which is not thread-safe, and is called here
     * only from the picker callback.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }
}
