/*
 * Shows one car-use application passed in as a parcelable bean, lets the current user approve,
 * reject or cancel it, and lists the approval chain fetched from the server. onCreate binds the
 * views, fills them from the bean, loads the approval steps and then wires the buttons. Every
 * server call runs on its own worker thread and posts back through onData, onBackSuccess or
 * onFail, which run on the UI thread and dismiss the shared loading dialog. The bean's final
 * status decides the title and which bottom action bar is made visible. Approve, reject and cancel
 * all end in onBackSuccess, which returns RESULT_OK to the caller.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*派车审批**/
public class SentCarDetailsActivity extends FragmentActivity{
    private TextView tite_tv;//标题栏
    private Button btn_left;//左上角返回键
    private TextView tv_right;
    private TextView nameTv, useidTv, deptTv, positionTv, out_of_timeTv, back_of_timeTv;//申请人 工号 部门 出车时间 还车时间
    private RelativeLayout layout_actual_car_time;//实际还车
    private View view;
    private TextView actual_car_timeTv;
    private TextView car_typeTv,use_car_typeTv;//乘车人数 用车类型
    private TextView plan_contentTv;//计划内容
    private TextView travelTv,cityTv,is_add_fuelTv,add_fuel_typeTv,overnightTv, statusTv, arrange_vehicleTv, arrange_driverTv,
            arrange_timeTv, arrange_opinionTv, fuel_numTv,moneyTv,mileageTv,back_car_opinionTv,schedulingTv;   //是否出差,是否出省,单位和油卡型号,过夜事由,油卡额度,申请状态，安排车辆，安排司机，安排意见，加油数量,金额,里程,还车意见
    private LinearLayout linearlayout_back_car;//还车意见
    private TextView back_car_opinion;//还车意见
    private LinearLayout bottom,bottom1;//审批或驳回
    private Button rejectbtn;//驳回
    private Button cancle_btn,also_confirm_btn; // 撤销退车 //还车确认
    private LinearLayout linearlayout1, linearlayout2; // 用车信息  用车审批信息
    private LinearLayout personList; // 领导审批
    /**
     * Read once in initData from the intent extra "data". getData, RejectData, backData and
     * also_confirmData all build their request bodies from it. initData skips the step-list
     * request when it is null.
     */
    private ApplicationCarBean applicationCarBean;
    private TextView etc_money;//ETC
    /**
     * Replaced each time a request starts. onData, onFail and onBackSuccess each dismiss whichever
     * instance is current, and only if it is still showing.
     */
    protected LoadingDialog proDialog;//数据加载对话框
    private RelativeLayout layout_etc_money;
    private View etc_view;//ETC虚线

    /**
     * initViews must run before initData, because initData writes into the views it finds.
     * initData also starts the approval-step request when the bean is present.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentcar_details);
        initViews();
        initData();
        initListener();
    }
    private void initViews() {
        tite_tv =(TextView)findViewById(R.id.text_topTitle);
        btn_left = (Button)findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        nameTv = (TextView) findViewById(R.id.nameTv);
        useidTv = (TextView) findViewById(R.id.useidTv);
        deptTv = (TextView) findViewById(R.id.deptTv);
        positionTv = (TextView) findViewById(R.id.positionTv);
        out_of_timeTv = (TextView) findViewById(R.id.out_of_timeTv);
        back_of_timeTv = (TextView) findViewById(R.id.back_of_timeTv);
        layout_actual_car_time = (RelativeLayout) findViewById(R.id.layout_actual_car_time);
        view = findViewById(R.id.view);
        actual_car_timeTv = (TextView) findViewById(R.id.actual_car_timeTv);
        car_typeTv = (TextView) findViewById(R.id.car_typeTv);
        use_car_typeTv = (TextView) findViewById(R.id.use_car_typeTv);
        plan_contentTv = (TextView) findViewById(R.id.plan_contentTv);
        travelTv = (TextView) findViewById(R.id.travelTv);
        cityTv = (TextView) findViewById(R.id.cityTv);
        overnightTv = (TextView) findViewById(R.id.overnightTv);
        statusTv = (TextView) findViewById(R.id.statusTv);
        arrange_vehicleTv = (TextView) findViewById(R.id.arrange_vehicleTv);
        arrange_driverTv = (TextView) findViewById(R.id.arrange_driverTv);
        arrange_timeTv = (TextView) findViewById(R.id.arrange_timeTv);
        arrange_opinionTv = (TextView) findViewById(R.id.arrange_opinionTv);
        is_add_fuelTv = (TextView) findViewById(R.id.is_add_fuelTv);
        add_fuel_typeTv = (TextView) findViewById(R.id.add_fuel_typeTv);
        fuel_numTv=(TextView)findViewById(R.id.fuel_numTv);
        moneyTv=(TextView)findViewById(R.id.moneyTv);
        mileageTv=(TextView)findViewById(R.id.mileageTv);
        back_car_opinionTv = (TextView) findViewById(R.id.back_car_opinionTv);
        linearlayout_back_car = (LinearLayout) findViewById(R.id.linearlayout_back_car);
        back_car_opinion = (TextView) findViewById(R.id.back_car_opinion);
        schedulingTv = (TextView) findViewById(R.id.schedulingTv);//安排人
        etc_money = (TextView) findViewById(R.id.etc_money);//etc
        etc_view = findViewById(R.id.etc_view);//etc虚线
        layout_etc_money =  (RelativeLayout)findViewById(R.id.layout_etc_money);
        cancle_btn = (Button) findViewById(R.id.cancle_btn);
        also_confirm_btn = (Button) findViewById(R.id.also_confirm_btn);//允许派车
        rejectbtn=(Button)findViewById(R.id.rejectbtn);//驳回
        linearlayout1 = (LinearLayout) findViewById(R.id.linearlayout1);
        linearlayout2 = (LinearLayout) findViewById(R.id.linearlayout2);
        bottom1 = (LinearLayout) findViewById(R.id.bottom1);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        personList = (LinearLayout) findViewById(R.id.tltodo_person_list);
    }

    /**
     * Written by the worker thread in getData and later read on the UI thread in onData. It stays
     * null when the server answers with mes "0", and onData treats that as an empty chain.
     */
    private JSONArray jsonArr = null;
    private void initData() {
        // This may be null if the caller put no "data" extra. The else branch below handles that
        // case.
        applicationCarBean = getIntent().getParcelableExtra("data");
        // This runs before the bean check, so the itinerary label and the ETC row depend only on
        // the segment, even when no bean arrived.
        if(Utils.getSeg_no().equals("00103")||Utils.getSeg_no().equals("00101")){//显示行程安排及etc费用
            schedulingTv.setText("行程安排及乘车人：");
            etc_view.setVisibility(View.VISIBLE);
            layout_etc_money.setVisibility(View.VISIBLE);
        }
        if(applicationCarBean != null){
            // Only status "45" gets the return-confirmation title. Every other status, including
            // "41", is titled as dispatch approval.
            if(applicationCarBean.getFinal_status().equals("45")){//还车确认
                tite_tv.setText("还车确认");
            }else{//派车审批
                tite_tv.setText("派车审批");
            }
            // The identity fields get a visible prefix. The remaining setText calls copy bean
            // values straight into the views.
            nameTv.setText("申请人："+applicationCarBean.getUser_name());
            useidTv.setText("工号："+applicationCarBean.getUser_id());
            deptTv.setText("部门："+applicationCarBean.getDept_name());
            positionTv.setText("职位："+applicationCarBean.getPosition());
            out_of_timeTv.setText(applicationCarBean.getUse_car_time());
            back_of_timeTv.setText(applicationCarBean.getBack_car_time());
            actual_car_timeTv.setText(applicationCarBean.getReal_back_car_time());
            car_typeTv.setText(applicationCarBean.getSeat_num());
            use_car_typeTv.setText(applicationCarBean.getUse_car_type_desc());
            plan_contentTv.setText(applicationCarBean.getReason());
            travelTv.setText(applicationCarBean.getTravel());
            cityTv.setText(applicationCarBean.getProvincial());
            overnightTv.setText(applicationCarBean.getOvernight());
            statusTv.setText(applicationCarBean.getFinal_status_desc());
            arrange_vehicleTv.setText(applicationCarBean.getArrange_car());
            arrange_driverTv.setText(applicationCarBean.getDriver());
            arrange_timeTv.setText(applicationCarBean.getSend_car_time());
            arrange_opinionTv.setText(applicationCarBean.getSend_car_opinion());
            is_add_fuelTv.setText(applicationCarBean.getIs_add_fuel());
            add_fuel_typeTv.setText(applicationCarBean.getAdd_fuel_type());
            fuel_numTv.setText(applicationCarBean.getFuel_num());
            moneyTv.setText(applicationCarBean.getMoney());
            mileageTv.setText(applicationCarBean.getMileage());
            back_car_opinionTv.setText(applicationCarBean.getBack_car_opinion());
            back_car_opinion.setText(applicationCarBean.getOver_back_car_opinion());
            etc_money.setText(applicationCarBean.getEtc_money());
            // At most one of the two action bars is made visible here. A status other than "41" or
            // "45" makes neither visible, so no action row is shown by this code. The "45" branch
            // also reveals the approval-info section and the actual-return-time row.
            if(applicationCarBean.getFinal_status().equals("41")){//等待派车
                bottom.setVisibility(View.VISIBLE);//审批或还车按钮
            }else if(applicationCarBean.getFinal_status().equals("45")){//等待确认还车
                bottom1.setVisibility(View.VISIBLE);//还车确认按钮
                linearlayout2.setVisibility(View.VISIBLE);//显示用车审批信息
                view.setVisibility(View.VISIBLE);
                layout_actual_car_time.setVisibility(View.VISIBLE);//实际还车
            }
        }else{
            // Without a bean there is nothing to request, so the method returns before getData and
            // no network call is made.
            tite_tv.setText("派车审批");
            return;
        }
        getData();
    }
    /**
     * Sends segment, application id and applicant id to the "findApprovalScheduleBf" operation off
     * the main thread. It then hands the result to onData, or to onFail with the server's message.
     */
    private void getData() {//获取审批步骤
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", applicationCarBean.getSeg_no());//板块
                    json.put("apply_id", applicationCarBean.getApply_id());//申请编号
                    json.put("pers_no", applicationCarBean.getUser_id());//申请人工号
                    // The same call pattern is used by the three action methods below; only the
                    // operation name passed to paramsPack changes.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findApprovalScheduleBf"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Example: status "1" with data.mes "1" stores data.zhuxiang and draws it. mes
                    // "0" draws nothing and shows the "no leader approval" toast. Any other mes
                    // shows data.mess_desc. A status other than "1" shows the top-level msg.
                    if ("1".equals(status)) {
                        JSONObject data1 = result.getJSONObject("data");
                        String mes = data1.getString("mes");
                        if ("1".equals(mes)) {
                            jsonArr = data1.getJSONArray("zhuxiang");
                            onData();
                        } else if("0".equals(mes)) {
                            onData();
                        }else{
                            String mess_desc = data1.getString("mess_desc");
                            onFail(mess_desc);
                        }
                    } else {
                        String mess = result.getString("msg");
                        onFail(mess);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because it is called from getData's worker thread. It adds one row
     * per approver to personList.
     */
    private void onData() {//显示领导审批人
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Both null and an empty array mean no approver rows. The dialog is already
                // dismissed at this point, so only the toast remains.
                if (jsonArr == null || jsonArr.length() == 0) {
                    Toast.makeText(SentCarDetailsActivity.this, "暂无领导审批", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example with 3 entries: i = 0 and 1 add the normal item layout, and i = 2 adds
                // the end layout. A single entry therefore shows only the end layout.
                for (int i = 0; i < jsonArr.length(); i++) {
                    View v = LayoutInflater.from(SentCarDetailsActivity.this).inflate(R.layout.item_detailed_for_travel, null);
                    TextView approvel_person = (TextView) v.findViewById(R.id.approvel_person);

                    // Both layouts are inflated on every pass, but only one of them is added to
                    // personList. The other is dropped.
                    View v2 = LayoutInflater.from(SentCarDetailsActivity.this).inflate(R.layout.item_detailed_for_travel_end, null);
                    TextView approvel_person_end = (TextView) v2.findViewById(R.id.approvel_person_end);
                    try {
                        if (i != jsonArr.length() - 1) {//最后一个添加结束View
                            approvel_person.setText(jsonArr.getJSONObject(i).getString("auditor_name"));
                            // An empty if_audit value marks a step that has not been audited and
                            // gets the default background. Any other value gets the cielcebg
                            // background.
                            if (TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("if_audit"))) {
                                approvel_person.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                            } else {
                                approvel_person.setBackground(getResources().getDrawable(R.drawable.cielcebg));

                            }
                            personList.addView(v);
                        } else {
                            approvel_person_end.setText(jsonArr.getJSONObject(i).getString("auditor_name"));
                            if (TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("if_audit"))) {
                                approvel_person_end.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                            } else {
                                approvel_person_end.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                            }
                            personList.addView(v2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * The back button closes the screen without setting a result. The other three buttons each
     * start one of the server actions, directly or through a dialog.
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        also_confirm_btn.setOnClickListener(new View.OnClickListener() {//通过，许可派车
            @Override
            public void onClick(View view) {
                also_confirmData();
            }
        });
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        rejectbtn.setOnClickListener(new View.OnClickListener() {//驳回
            @Override
            public void onClick(View v) {
                creatdialog();
            }
        });
    }
    /**
     * Builds the reject dialog from a custom layout with an opinion field and two buttons. The
     * listeners are attached after show(), and the confirm button keeps the dialog open until an
     * opinion is entered.
     */
    private void creatdialog(){
        final View view=getLayoutInflater().inflate(R.layout.dialog_by_reject_opinion,null);
        Button not_todo=(Button)view.findViewById(R.id.not_todo);
        Button todo=(Button)view.findViewById(R.id.todo);
        final AlertDialog dialong= new AlertDialog.Builder(this).create();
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
                // Trimming makes an opinion made only of spaces count as empty, so it triggers the
                // toast instead of a request.
                String reject_opinion =((EditText)view.findViewById(R.id.et_opinion)).getText().toString().trim();
                if(!TextUtils.isEmpty(reject_opinion)){//非空
                    // The request starts before the dialog is dismissed. The outcome is reported
                    // later through onBackSuccess or onFail.
                    RejectData(reject_opinion);
                    dialong.dismiss();
                }else{//为空
                    Toast.makeText(SentCarDetailsActivity.this, "驳回原因不能为空！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Sends the reject request to "overCarUseDetailsBf". It carries the logged-in user as
     * audit_person, the applicant as user_id, the current final_status, the typed opinion and the
     * booking times.
     */
    private void RejectData( final String reject_opinion) {//驳回
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", applicationCarBean.getSeg_no());//板块
                    json.put("audit_person", Utils.getUserId(SentCarDetailsActivity.this));//审批人工号
                    json.put("final_status", applicationCarBean.getFinal_status());//最终状态
                    json.put("apply_id", applicationCarBean.getApply_id());//申请编号
                    json.put("user_id", applicationCarBean.getUser_id());//申请人工号
                    json.put("opinion", reject_opinion);//驳回，退车意见
                    json.put("use_car_type", applicationCarBean.getUse_car_type());//用车类型
                    json.put("use_car_time", applicationCarBean.getUse_car_time());//用车时间
                    json.put("back_car_time", applicationCarBean.getBack_car_time());//退车时间
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "overCarUseDetailsBf"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.getString("status");
                    if ("1".equals(status)) {
                        JSONObject joData = result.getJSONObject("data");
                        // The action replies read their success flag from data.mess, whereas
                        // getData reads data.mes. Success is the string "1".
                        String mes = joData.getString("mess");
                        if ("1".equals(mes)) {
                           onBackSuccess();
                        } else {
                            String mess_desc = joData.getString("mess_desc");
                            onFail(mess_desc);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Asks for confirmation before cancelling. Only the positive button calls backData, and the
     * negative button just closes the dialog.
     */
    private void back(){//撤销Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                backData();//撤销
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Sends the cancel request to "cancelCarUseDetailsBf" with a fixed if_admin value of "31". On
     * success it shares onBackSuccess with approve and reject.
     */
    private void backData() {//撤销请求数据
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", applicationCarBean.getSeg_no());//板块
                    // Here user_id is the logged-in user, while RejectData and also_confirmData
                    // put the applicant's id under user_id.
                    json.put("user_id", Utils.getUserId(SentCarDetailsActivity.this));//当前用户工号
                    json.put("apply_id", applicationCarBean.getApply_id());//申请编号
                    json.put("if_admin", "31");
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "cancelCarUseDetailsBf"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.getString("status");
                    if ("1".equals(status)) {
                        JSONObject joData = result.getJSONObject("data");
                        String mes = joData.getString("mess");
                        if ("1".equals(mes)) {
                            onBackSuccess();
                        } else {
                            String mess_desc = joData.getString("mess_desc");
                            onFail(mess_desc);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }
    /**
     * Runs on the UI thread once the server reports success. It sends back the intent that started
     * this screen with RESULT_OK, so the starting activity receives it in onActivityResult.
     */
    private void onBackSuccess() {//驳回、撤销和许可派车成功回调
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setResult and finish are inside this check, so the screen closes only while the
                // loading dialog is still showing.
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
     * Sends the approval to "passCarUseDetailsBf". Every field is copied from the bean as
     * received; nothing on this screen edits those values before sending.
     */
    private void also_confirmData() {//允许派车请求数据
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);//数据加载对话框
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", applicationCarBean.getSeg_no());//板块
                    json.put("audit_person", Utils.getUserId(SentCarDetailsActivity.this));//审批人工号
                    json.put("final_status", applicationCarBean.getFinal_status());//最终状态
                    json.put("apply_id", applicationCarBean.getApply_id());//申请编号
                    json.put("user_id", applicationCarBean.getUser_id());//申请人工号
                    json.put("opinion", applicationCarBean.getSend_car_opinion());//安排意见
                    // The request sends getCar_id as arrange_car, while the screen displays
                    // getArrange_car for the same row.
                    json.put("arrange_car", applicationCarBean.getCar_id());//安排车辆
                    json.put("driver", applicationCarBean.getDriver());//安排司机
                    json.put("send_car_time", applicationCarBean.getSend_car_time());//安排用车时间
                    json.put("use_car_type", applicationCarBean.getUse_car_type());//用车类型
                    json.put("use_car_time", applicationCarBean.getUse_car_time());//用车时间
                    json.put("back_car_time", applicationCarBean.getBack_car_time());//退车时间
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "passCarUseDetailsBf"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.getString("status");
                    if ("1".equals(status)) {
                        JSONObject joData = result.getJSONObject("data");
                        String mes = joData.getString("mess");
                        if ("1".equals(mes)) {
                            onBackSuccess();
                        } else {
                            String mess_desc = joData.getString("mess_desc");
                            onFail(mess_desc);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Shared by every request path on failure, and safe to call from worker threads because it
     * posts to the UI thread. It dismisses the loading dialog and shows the server's message, or
     * the generic error text, as a short toast.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(SentCarDetailsActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
