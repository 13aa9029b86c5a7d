/*
 * Displays one out-of-town travel subsidy and expense document, received as a TravelBean, and lets
 * an approver pass or reject it. initData reads the bean and a "tag" string from the intent.
 * showData fills the header, basic info, totals and superior-approval fields, and shows the
 * approve/reject bar only for "new" documents at level "0". Tapping the subsidy or expense section
 * opens TravelBtActivity or TravelFyActivity with the bean's sub-item list. Approve posts a "pass"
 * request to the web service on a worker thread and reports back on the UI thread. Reject hands
 * the bean to TravelDoRejectsYJActivity, and each explicit finish() here is preceded by
 * setResult(RESULT_OK).
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 差旅补贴及费用报销单
 */
public class TravelDetailsActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;

    //顶部
    private TextView tv_top_value1;
    private TextView tv_top_value2;

    // 基本信息
    private TextView user_name;
    private TextView create_date;
    private TextView dept_name;
    private TextView post;
    private TextView phone;

    private TextView subsidy_total; //- 补贴总额
    private TextView cost_total; //- 费用总额

    private TextView up_user_name; //- 上级审批人
    private TextView up_approval_date; //- 回复日期

    private LinearLayout ll_zixiang_bt_layout; //- 子项补贴layout
    private LinearLayout ll_zixiang_fy_layout; //- 子项费用layout

    private LinearLayout bottom_layout; //- 底部
    private ImageView btn_reject;
    private ImageView btn_approve;

    //数据源
    private TravelBean travelBean;

    /**
     * Assigned by DoApprove; onSuccess and onFail dismiss it only while it is still showing.
     */
    protected LoadingDialog proDialog;

    /**
     * Replaced in initData by the "tag" extra, which is null when absent; showData compares with
     * "new".equals(tag), so a null tag counts as not new.
     */
    private String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_db_details);
        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);

        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);

        user_name = (TextView) findViewById(R.id.user_name);
        create_date = (TextView) findViewById(R.id.create_date);
        dept_name = (TextView) findViewById(R.id.dept_name);
        post = (TextView) findViewById(R.id.post);
        phone = (TextView) findViewById(R.id.phone);

        subsidy_total = (TextView) findViewById(R.id.subsidy_total);
        cost_total = (TextView) findViewById(R.id.cost_total);

        up_user_name = (TextView) findViewById(R.id.up_user_name);
        up_approval_date = (TextView) findViewById(R.id.up_approval_date);

        ll_zixiang_bt_layout = (LinearLayout) findViewById(R.id.ll_zixiang_bt_layout);
        ll_zixiang_fy_layout = (LinearLayout) findViewById(R.id.ll_zixiang_fy_layout);

        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
    }

    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back also reports RESULT_OK with an empty intent, the same result code an
                // approval produces.
                Intent intent = new Intent();
                TravelDetailsActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        ll_zixiang_bt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TravelDetailsActivity.this, TravelBtActivity.class);
                // The cast requires getZixiang_bt to return an actual ArrayList of Parcelable
                // beans; TravelBtActivity reads the same list back under "btlist".
                intent.putParcelableArrayListExtra("btlist", (ArrayList<? extends Parcelable>) travelBean.getZixiang_bt());
                startActivity(intent);
            }
        });

        ll_zixiang_fy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TravelDetailsActivity.this, TravelFyActivity.class);
                // Same hand-off for the expense items, under the "fylist" key.
                intent.putParcelableArrayListExtra("fylist", (ArrayList<? extends Parcelable>) travelBean.getZixiang_fy());
                startActivity(intent);
            }
        });

        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRejectYJ();
            }
        });

        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoApprove();
            }
        });
    }

    private void goToRejectYJ() {
        Intent intent = new Intent(this, TravelDoRejectsYJActivity.class);
        intent.putExtra("businessBean", travelBean);
        // Request code 10003 is the value onActivityResult checks to recognise the reject screen's
        // answer.
        startActivityForResult(intent, 10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reject screen sets RESULT_OK only after the server confirms the veto. Leaving it
        // with its back button finishes without a result, so RESULT_CANCELED arrives and this
        // screen stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void DoApprove() {
        // Assigned before the request starts, so the callbacks find it set when they run.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

        // A new cached pool is created per tap. Calling shutdown right after execute lets the one
        // submitted task run to completion while refusing further tasks, so the pool winds down
        // once the request ends.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();

                    json.put("seg_no", travelBean.getSeg_no());
                    json.put("user_id", Utils.getUserId(TravelDetailsActivity.this));
                    // Type "pass" with the fixed comment "同意" marks an approval;
                    // TravelDoRejectsYJActivity sends the same fields to the same
                    // updateTravelDetailsDb method with "veto" and a user-typed comment.
                    json.put("type", "pass");
                    json.put("approval_id", travelBean.getApproval_id());
                    json.put("current_status", travelBean.getStatus());
                    json.put("approval_comments", "同意");
                    json.put("create_person", travelBean.getUser_id());

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "updateTravelDetailsDb"), CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    // Reading status with get(...).toString() makes a numeric 1 and a string "1"
                    // both equal "1". Success needs status "1" and data.mess "1"; status "1" with
                    // any other mess shows the fixed approve-failed text, and any other status
                    // shows the server's msg.
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject jsonData = result.getJSONObject("data");
                        String mes = jsonData.getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("批准失败！");
                        }
                    } else {
                        String resultMsg = result.getString("msg");
                        onFail(resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess() {
        // Called from the worker thread, so dismissing the dialog, the toast and finish are posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                showToast("批准成功！");
                Intent intent = new Intent();
                TravelDetailsActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Dismisses the dialog and shows the message but keeps the screen open, so approve or reject
     * can be tapped again.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(TravelDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        if (getIntent() != null) {
            travelBean = getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }

        tite_tv.setText("市外差旅补贴及费用详情");

        // With no bean, showData is skipped and the views keep whatever the layout declares.
        if (travelBean != null) {
            showData();
        }

    }

    private void showData() {
        // Fields are copied from the bean as-is; the final bar depends on both the tag extra and
        // the bean's level, and the isEmpty check keeps a null level from being dereferenced.
        tv_top_value1.setText(travelBean.getApproval_id());
        tv_top_value2.setText(travelBean.getStatus_desc());

        user_name.setText(travelBean.getUser_name());
        create_date.setText(travelBean.getCreate_date());
        dept_name.setText(travelBean.getDept_name());
        post.setText(travelBean.getPost());
        phone.setText(travelBean.getPhone());

        subsidy_total.setText(travelBean.getSubsidy_total());
        cost_total.setText(travelBean.getCost_total());

        up_user_name.setText(travelBean.getUp_user_name());
        up_approval_date.setText(travelBean.getUp_approval_date());

        // 仅新单据且级别为"0"时显示审批按钮
        if ("new".equals(tag) && !TextUtils.isEmpty(travelBean.getLevel()) && travelBean.getLevel().equals("0")) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
    }
}
