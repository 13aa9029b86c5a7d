/*
 * Collects a rejection opinion for the odd-job record passed in the "businessBean" extra and
 * submits it. The text box starts as "不同意". Confirming sends the same "exeSetOddJob" call as
 * approval from a worker thread, but with the typed opinion and shzt fixed to "15". On success it
 * returns RESULT_OK, which makes OddJobDetailsActivity close as well. The back button finishes
 * without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.OddJobBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零活审批否决意见
 */

public class OddJobDoRejectsYJActivity extends FragmentActivity {

    private Button btn_back, btn_comment_confirm;
    private TextView tv_title;
    private EditText et_message;

    /**
     * Null when the extra is absent, in which case confirming does nothing.
     */
    OddJobBean businessBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        // findViews must run before setViews and initListener, which use the fields it assigns.
        findViews();
        setViews();
        initListener();
    }

    private void initListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the details screen stays open.
                finish();
            }
        });

        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against a missing bean, since DoApprove reads its fields on the worker
                // thread.
                if (OddJobDoRejectsYJActivity.this.businessBean != null) {
                    DoApprove();
                }

            }
        });
    }

    private void findViews() {
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.text_topTitle);
        et_message = (EditText) findViewById(R.id.et_message);
        btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);
    }

    private void setViews() {
        tv_title.setText("审批意见");
        // The bean is read here, after the default opinion is set, and is used only when confirm
        // is pressed.
        et_message.setText("不同意");
        businessBean = getIntent().getParcelableExtra("businessBean");
    }

    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(OddJobDoRejectsYJActivity.this, getResources().getString(R.string.data_obtain), false);
        // A new pool per submit; shutdown after execute lets the single task finish and then ends
        // the thread.
        ExecutorService threadsPool = Executors.newCachedThreadPool();
        threadsPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("applyId", businessBean.getApproval_id());
                    jsonParam.put("next_stu", businessBean.getNext_status());
                    jsonParam.put("setNo", businessBean.getSeg_no());
                    // Sends whatever the box holds at submit time, the prefilled text unless
                    // edited; an empty box is sent as an empty string.
                    jsonParam.put("shyj", et_message.getText().toString());
                    // A fixed status code is sent where approval sends the record's next status.
                    jsonParam.put("shzt", "15");
                    jsonParam.put("userId", Utils.getUserId(OddJobDoRejectsYJActivity.this));
                    jsonParam.put("user_name", Utils.getUserName(OddJobDoRejectsYJActivity.this));

                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jsonParam, "exeSetOddJob"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String status = jsonObject.get("status").toString();
                    // Same two-level check as approval: status "1" and data.mess "1" mean success,
                    // mess otherwise shows the reject-failed toast, and other statuses show the
                    // server's "msg".
                    if ("1".equals(status)) {
                        String mes = jsonObject.getJSONObject("data").getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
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

    protected LoadingDialog proDialog;

    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread by runOnUiThread; the dialog may already be gone, hence
                // the null and isShowing check.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                // RESULT_OK here is what makes OddJobDetailsActivity finish in its
                // onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Keeps this screen open after a failure so the opinion can be edited and resubmitted.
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
        Toast.makeText(OddJobDoRejectsYJActivity.this, message, Toast.LENGTH_SHORT).show();
    }

}
