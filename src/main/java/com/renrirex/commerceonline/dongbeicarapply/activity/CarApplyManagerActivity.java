/*
 * Menu page for car management that opens the application list, dispatching, car return and usage
 * statistics pages. On start it shows the statistics block for one segment number and fetches the
 * user's privilege level for CAR_APPROVAL_MANAGER on a worker thread. onSuccess stores that level
 * on the UI thread, and onFail shows an error toast. The stored persLevel is forwarded to
 * CarApplyActivity, and level "1" also reveals the dispatching entry. Until the response arrives
 * persLevel is still "", so an entry tapped early forwards an empty level.
 */
package com.renrirex.commerceonline.dongbeicarapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆管理页面
 */
public class CarApplyManagerActivity extends FragmentActivity {


    private LinearLayout ll_usecar_management_my;
    private LinearLayout ll_dispatching_management_my;
    private LinearLayout ll_returnCarUsage;
    private LinearLayout ll_carUsageStatistics;
    private LinearLayout layout_CarUsage;

    private ImageButton title_left_button;// 左侧按钮
    private TextView title_name;// 头部菜单名称

    /**
     * Starts as "". onSuccess replaces it with the server's level, with "0" when message is not
     * "1", or with "" when the record has no pers_level.
     */
    private String persLevel = "";//判断权限
    /**
     * Created in ByData and dismissed by whichever of onSuccess or onFail runs.
     */
    LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_apply_manage);

        initViews();
        initListener();
        initData();
    }


    private void initViews() {
        title_left_button = (ImageButton) findViewById(R.id.title_left_button);
        title_name = (TextView) findViewById(R.id.title_name);

        ll_usecar_management_my = (LinearLayout) findViewById(R.id.ll_usecar_management_my);
        ll_dispatching_management_my = (LinearLayout) findViewById(R.id.ll_dispatching_management_my);
        ll_returnCarUsage = (LinearLayout) findViewById(R.id.ll_returnCarUsage);
        ll_carUsageStatistics = (LinearLayout) findViewById(R.id.ll_carUsageStatistics);
        layout_CarUsage = (LinearLayout) findViewById(R.id.layout_CarUsage);
    }

    private void initListener() {
        //返回按钮
        title_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_usecar_management_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarApplyManagerActivity.this, CarApplyActivity.class);
                // Passes the level known at tap time; CarApplyActivity compares it with "4" to
                // allow editing of status "20" records.
                intent.putExtra("persLevel", persLevel);
                startActivity(intent);
            }
        });
        //车辆调度跳转
        ll_dispatching_management_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarApplyManagerActivity.this, CarInfoActivity.class);
                intent.putExtra("car_status", "");
                intent.putExtra("fromTag", "manage");
                startActivity(intent);
            }
        });

        //归还车辆
        ll_returnCarUsage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarApplyManagerActivity.this, ReturnCarUsageActivity.class);
                startActivity(intent);
            }
        });

        //车辆使用情况统计
        ll_carUsageStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarApplyManagerActivity.this, CarUsageStatisticsActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        title_name.setText("车辆管理");
        // Shows the usage block only when the stored segment number equals "00146"; any other
        // segment number leaves its visibility unchanged.
        if (Utils.getSeg_no().equals("00146")) {
            layout_CarUsage.setVisibility(View.VISIBLE);
        }
        ByData();
    }

    /**
     * 获取数据
     */
    private void ByData() {
        // The dialog is created before the worker starts, so both callbacks can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A pool is made per call; shutdown below lets this single task finish before its threads
        // end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(CarApplyManagerActivity.this));
                    json.put("user_id", Utils.getUserId(CarApplyManagerActivity.this));
                    // Asks only for the level attached to this function code.
                    json.put("function_id", "CAR_APPROVAL_MANAGER");
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findUserPrivilege"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();

                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        // Message "1" reads pers_level from the first zhuxiang entry; an empty
                        // array throws JSONException and ends in onFail with "服务器异常". Any other
                        // message counts as level "0".
                        if ("1".equals(mes)) {
                            String pers_level = "";
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            JSONObject privilegeObject = jsonArr.getJSONObject(0);
                            if (privilegeObject.has("pers_level")) {
                                pers_level = privilegeObject.getString("pers_level");
                            }
                            onSuccess(pers_level);
                        } else {
                            onSuccess("0");
                        }
                    } else {
                        // A status other than "1" shows the server's msg and leaves persLevel as
                        // "".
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

    /**
     * 获取数据成功，刷新页面
     */
    private void onSuccess(final String pers_level) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                persLevel = pers_level;
                // Only level "1" reveals the dispatching entry; other levels leave it as the
                // layout set it.
                if ("1".equals(pers_level)) {
                    ll_dispatching_management_my.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取数据失败，显示失败原因
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // ByData runs only from initData, so reopening the page is the way to retry.
                Toast.makeText(CarApplyManagerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

}
