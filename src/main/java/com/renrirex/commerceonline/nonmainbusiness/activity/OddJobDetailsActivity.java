/*
 * Shows one odd-job approval record passed in the launching Intent and, when the record allows it,
 * lets the user approve or reject it. onCreate binds the views, wires the buttons, then reads the
 * "businessBean" Parcelable and "tag" extras to fill the fields and add one inflated row per
 * approval sub-item. Approve sends an "exeSetOddJob" web-service call on a worker thread and
 * reports back through onSuccess or onFail on the UI thread. Reject hands the same bean to
 * OddJobDoRejectsYJActivity under request code 10003. The back button, a successful approval and a
 * confirmed rejection all return RESULT_OK to the caller.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.OddJobBean;
import com.renrirex.commerceonline.nonmainbusiness.bean.OddJobZixiang;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零活详情
 */

public class OddJobDetailsActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right, tv_top_value1, tv_top_value2, submit_person,
            dept_no, apply_date, outsourcing_name, re_outsourcing_name,
            expected_time, actual_time, finish_time, apply_reason;
    private LinearLayout linearlayout_approval, bottom_layout;
    /**
     * Record being shown, taken from the "businessBean" extra; approval reads its id, status and
     * segment fields for the request.
     */
    private OddJobBean oddJobBean;
    private ImageView btn_reject, btn_approve;
    /**
     * Overwritten in initData by the "tag" extra; showData compares it with "new" to choose the
     * status text and whether the approve/reject bar appears.
     */
    private String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oddjob_details);
        // findViews must run first because both initListenter and initData use the view fields it
        // assigns.
        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        submit_person = (TextView) findViewById(R.id.submit_person);
        dept_no = (TextView) findViewById(R.id.dept_no);
        apply_date = (TextView) findViewById(R.id.apply_date);
        outsourcing_name = (TextView) findViewById(R.id.outsourcing_name);
        re_outsourcing_name = (TextView) findViewById(R.id.re_outsourcing_name);
        expected_time = (TextView) findViewById(R.id.expected_time);
        actual_time = (TextView) findViewById(R.id.actual_time);
        finish_time = (TextView) findViewById(R.id.finish_time);
        apply_reason = (TextView) findViewById(R.id.apply_reason);
        linearlayout_approval = (LinearLayout) findViewById(R.id.linearlayout_approval);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
    }

    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Back reports RESULT_OK with an empty Intent rather than simply closing.
                setResult(RESULT_OK, intent);
                finish();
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
        // Passes the bean under the same "businessBean" key the reject screen reads; 10003 is the
        // code matched in onActivityResult.
        Intent intent = new Intent(OddJobDetailsActivity.this, OddJobDoRejectsYJActivity.class);
        intent.putExtra("businessBean", oddJobBean);
        startActivityForResult(intent, 10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed rejection closes this screen too; if the reject screen returns without
        // RESULT_OK, the details stay open.
        if (resultCode == RESULT_OK && requestCode == 10003) {

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    private void DoApprove() {
        // Kept in proDialog so onSuccess and onFail can dismiss it from the UI thread.
        proDialog = LoadingDialog.getInstance(OddJobDetailsActivity.this, getResources().getString(R.string.data_obtain), false);
        // A new pool per click; shutdown right after execute lets the queued task finish and then
        // releases the thread.
        ExecutorService threadsPool = Executors.newCachedThreadPool();
        threadsPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("applyId", oddJobBean.getApproval_id());
                    // next_stu and shzt both carry the record's next status for approval, while
                    // the reject screen sends a fixed code in shzt and the typed opinion in shyj.
                    jsonParam.put("next_stu", oddJobBean.getNext_status());
                    jsonParam.put("setNo", oddJobBean.getSeg_no());
                    jsonParam.put("shyj", "同意");
                    jsonParam.put("shzt", oddJobBean.getNext_status());
                    jsonParam.put("userId", Utils.getUserId(OddJobDetailsActivity.this));
                    jsonParam.put("user_name", Utils.getUserName(OddJobDetailsActivity.this));

                    // Blocking network call, so it runs on the worker thread; its result is parsed
                    // as JSON text.
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jsonParam, "exeSetOddJob"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String status = jsonObject.get("status").toString();
                    // Success needs both the top-level status "1" and data.mess "1". For example
                    // {"status":"1","data":{"mess":"0"}} shows the approval-failed toast, and any
                    // other status shows the server's "msg".
                    if ("1".equals(status)) {
                        String mes = jsonObject.getJSONObject("data").getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("批准失败！");
                        }
                    } else {
                        onFail(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }

            }
        });
        threadsPool.shutdown();
    }

    /**
     * Shared by DoApprove, onSuccess and onFail.
     */
    protected LoadingDialog proDialog;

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
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Leaves the screen open after a failure so the user can try again.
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
        Toast.makeText(OddJobDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        if (getIntent() != null) {
            // May be null when the extra is missing; showData is then skipped and the views keep
            // their layout defaults.
            oddJobBean = getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }
        tite_tv.setText("零活审批详情");
        if (oddJobBean != null) {
            showData();
        }
    }

    private void showData() {
        tv_top_value1.setText(oddJobBean.getApproval_id());
        // For "new" records the header shows the future status; otherwise it shows the current
        // status description.
        if (tag.equals("new")) {
            tv_top_value2.setText(oddJobBean.getFuture_status());
        } else {
            tv_top_value2.setText(oddJobBean.getStatus_desc());
        }
        submit_person.setText(oddJobBean.getCreate_person_name());
        dept_no.setText(oddJobBean.getDept_no());
        apply_date.setText(oddJobBean.getApply_date());
        outsourcing_name.setText(oddJobBean.getOutsourcing_name());
        re_outsourcing_name.setText(oddJobBean.getRe_outsourcing_name());
        expected_time.setText(oddJobBean.getExpected_time());
        actual_time.setText(oddJobBean.getActual_time());
        finish_time.setText(oddJobBean.getFinish_time());
        // The reason view is only made visible when there is text; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(oddJobBean.getApply_reason())) {
            apply_reason.setText(oddJobBean.getApply_reason());
            apply_reason.setVisibility(View.VISIBLE);
        }

        if (oddJobBean.getZixiang() != null && oddJobBean.getZixiang().size() > 0) {
            // Clears old rows before adding, so repeated calls do not duplicate them. This only
            // happens when the list is non-empty.
            linearlayout_approval.removeAllViews();
            for (OddJobZixiang fileBean : oddJobBean.getZixiang()) {
                addApproval(fileBean, linearlayout_approval);
            }
        }
        // The approve/reject bar appears only when tag is "new" and can_operate is "1"; any other
        // combination hides it.
        if (tag.equals("new") && !TextUtils.isEmpty(oddJobBean.getCan_operate()) && oddJobBean.getCan_operate().equals("1")) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
    }

    private void addApproval(OddJobZixiang fileBean, ViewGroup viewGroup) {
        // Inflated with attachToRoot false so the parent's layout params apply; the row is added
        // explicitly at the end.
        View convertView = LayoutInflater.from(this).inflate(R.layout.linear_item_layout, viewGroup, false);
        TextView status_desc = (TextView) convertView.findViewById(R.id.status_desc);
        TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
        TextView approval_time = (TextView) convertView.findViewById(R.id.approval_time);
        TextView opinion = (TextView) convertView.findViewById(R.id.opinion);
        status_desc.setText("状态:" + fileBean.getStatus_desc());
        user_name.setText("审批人:" + fileBean.getUser_name());
        approval_time.setText("审批时间:" + fileBean.getApproval_time());
        opinion.setText("审批意见:" + fileBean.getOpinion());
        viewGroup.addView(convertView);
    }
}
