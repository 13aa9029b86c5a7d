/*
 * Shows one car, passed in as the data extra, and sends a status change for it through the
 * exeUpdateCarInfo web service call. initData fills the labels and uses car_status and
 * booking_status to choose which buttons show and what the main button says. The click handlers
 * then set the car_status and operation_dsec fields that commitBackCarData sends. The request runs
 * on a plain thread, and its outcome returns on the UI thread through onSaveSuccess or onFail. On
 * success the screen closes with RESULT_OK, which the list screen uses to reload.
 */
package com.renrirex.commerceonline.dongbeicarapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarInfo;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆信息详情页面
 */

public class CarInfoDetailsActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tv_right;
    private TextView tite_tv;
    private TextView car_id;
    private TextView car_num;
    private TextView car_status_desc;
    private TextView car_type;
    private TextView booking_status_desc;
    private TextView use_car_person_name;
    private Button can_btn;
    private Button comit_return_car_btn;
    protected LoadingDialog proDialog;
    private CarInfo carInfo;
    /**
     * New status code to send. It is written by initData or by a button click just before
     * commitBackCarData reads it.
     */
    private String car_status = "";
    /**
     * Description text sent along with car_status.
     */
    private String operation_dsec = "";
    private LinearLayout bottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_details);
        initViews();
        initData();
        // Listeners are attached after initData has loaded carInfo, which every click handler
        // reads.
        initListener();
    }

    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);

        car_id = findViewById(R.id.car_id);
        car_num = findViewById(R.id.car_num);
        car_status_desc = findViewById(R.id.car_status_desc);
        car_type = findViewById(R.id.car_type);
        booking_status_desc = findViewById(R.id.booking_status_desc);
        use_car_person_name = findViewById(R.id.use_car_person_name);
        comit_return_car_btn = findViewById(R.id.comit_return_car_btn);
        can_btn = findViewById(R.id.can_btn);
        bottom = findViewById(R.id.bottom);
    }

    private void initData() {
        tite_tv.setText("车辆信息详情");
        // Read as a Parcelable. When it is absent, the labels keep their layout text and no button
        // logic runs.
        carInfo = getIntent().getParcelableExtra("data");
        if (carInfo != null) {
            car_id.setText(carInfo.getCar_id());
            car_num.setText(carInfo.getCar_num());
            car_status_desc.setText(carInfo.getCar_status_desc());
            car_type.setText(carInfo.getCar_type());
            booking_status_desc.setText(carInfo.getBooking_status_desc());
            use_car_person_name.setText(carInfo.getUse_car_person_name());
            //车辆状态为10且预约状态为1时，显示取消车辆管制按钮
            if (carInfo.getCar_status().equals("10") && carInfo.getBooking_status().equals("1")) {
                can_btn.setVisibility(View.VISIBLE);
                car_status = "10";
                operation_dsec = "取消车辆管制";
                // 取消车辆管制操作
            } else {
                can_btn.setVisibility(View.GONE);
                // Otherwise the main button's label follows car_status. "10", "15" and "20" each
                // get their own text, and any other code keeps the layout text.
                if (carInfo.getCar_status().equals("10")) {
                    //显示车辆管制。
                    comit_return_car_btn.setText("车辆管制");
                } else if (carInfo.getCar_status().equals("15")) {
                    //显示取消车辆管制。
                    comit_return_car_btn.setText("取消车辆管制");
                } else if (carInfo.getCar_status().equals("20")) {
                    //显示车辆维修完毕
                    comit_return_car_btn.setText("车辆维修完毕");
                }
            }
        }
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        can_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消车辆管制 操作
                if (carInfo.getCar_status().equals("10") && carInfo.getBooking_status().equals("1")) {
                    // Set again here because comit_return_car_btn writes the same fields, so
                    // whichever button was clicked last decides what is sent.
                    car_status = "10";
                    operation_dsec = "取消车辆管制";
                }
                commitBackCarData();
            }
        });

        // Only "10" moves to "15". Every other status, including "15" and "20", is sent as "10".
        // For example, a car at "20" sends "10" with the repair-finished description.
        comit_return_car_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //根据车辆状态提交对应操作
                if (carInfo.getCar_status().equals("10")) {
                    // 车辆管制操作
                    car_status = "15";
                    operation_dsec = "车辆管制";
                } else {
                    car_status = "10";
                    if (carInfo.getCar_status().equals("15")) {
                        // 取消车辆管制操作
                        operation_dsec = "取消车辆管制";
                    } else {
                        // 车辆维修完毕操作
                        operation_dsec = "车辆维修完毕";
                    }
                }
                commitBackCarData();
            }
        });
    }

    /**
     * 提交数据
     */
    private void commitBackCarData() {
        // Kept in proDialog so the UI-thread callbacks can dismiss it.
        proDialog = LoadingDialog.getInstance(CarInfoDetailsActivity.this,
                getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("car_id", carInfo.getCar_id());
                    json.put("car_status", car_status);
                    json.put("operation_dsec", operation_dsec);
                    json.put("seg_no", carInfo.getSeg_no());
                    json.put("car_num", carInfo.getCar_num());
                    // car_id, seg_no and car_num come from the passed CarInfo. The user id is the
                    // signed-in user's, read through Utils.
                    json.put("user_id", Utils.getUserId(CarInfoDetailsActivity.this));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "exeUpdateCarInfo"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.getString("status");
                    // Success needs status "1" and data.message "1". A different message shows
                    // message_desc, and a different status shows msg.
                    if ("1".equals(status)) {
                        JSONObject joData = result.getJSONObject("data");
                        String mes = joData.getString("message");
                        if ("1".equals(mes)) {
                            onSaveSuccess();
                        } else {
                            onFail(joData.getString("message_desc"));
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error while building or parsing is reported as a server error.
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * 成功
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The screen closes with RESULT_OK only while the loading dialog is still showing.
                // Returning the launching intent is enough, because CarInfoActivity checks only
                // the request and result codes.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                    //返回列表，列表收到结果后刷新
                    Intent intent = getIntent();
                    setResult(Activity.RESULT_OK, intent);
                    CarInfoDetailsActivity.this.finish();
                }
            }
        });
    }

    /**
     * 失败
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The dialog is dismissed first, then the message is shown and the screen stays
                // open for another try.
                Toast.makeText(CarInfoDetailsActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
