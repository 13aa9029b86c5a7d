/*
 * Takes a rejection comment for the record passed in as "businessBean" and submits it. The comment
 * box starts with a default text, and confirm does nothing when no record arrived. DoApprove sends
 * the same keys as the detail screen's approval, but with the typed text as shyj and shzt fixed to
 * "00". Success sets RESULT_OK and finishes, and the detail screen passes that on to the list.
 * Back finishes without setting a result, so the caller gets RESULT_CANCELED and stays open.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.LumberRecoveryBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LumberRecoveryDoRejectsYJActivity extends FragmentActivity {
    private Button btn_back, btn_comment_confirm;
    private TextView tv_title;
    private EditText et_message;
    /**
     * Read in setViews; null when the extra is missing, which turns the confirm button into a
     * no-op.
     */
    LumberRecoveryBean businessBean;
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        findViews();
        setViews();
        initListener();
    }

    private void initListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the detail screen receives RESULT_CANCELED and ignores it.
                finish();
            }
        });

        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard matters because DoApprove reads businessBean's fields on the worker
                // thread.
                if (businessBean != null) {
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
        // A default comment is prefilled so a rejection can be sent without typing; the user may
        // overwrite it.
        et_message.setText("不同意");
        businessBean = (LumberRecoveryBean) getIntent().getParcelableExtra("businessBean");

    }


    private void DoApprove() {
        // Kept in the field so that onSuccess or onFail can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

        // A new pool per submission; after the shutdown below, the single task still runs to
        // completion and then the thread is released.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject json = new JSONObject();
                    json.put("applyId", businessBean.getProcess_plan_id());
                    json.put("distribute_id", businessBean.getDistribute_id());
                    json.put("next_stu", businessBean.getNext_status());
                    json.put("setNo", businessBean.getSeg_no());
                    json.put("userId", Utils.getUserId(LumberRecoveryDoRejectsYJActivity.this));
                    // The text in the box at the moment of the request becomes shyj; the approval
                    // path sends the record's next status as shzt instead of "00".
                    json.put("shyj", et_message.getText().toString());
                    json.put("shzt", "00");

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "exeSetLumberRecovery"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Success needs both status "1" and mess "1". Status "1" with another mess
                    // gives a fixed failure toast, and any other status shows the server's "msg".
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }


                } catch (JSONException e) {
                    // Unparseable text or a missing key gives a generic toast and keeps the screen
                    // open.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });

        executorService.shutdown();
    }

    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                // RESULT_OK makes the detail screen finish with RESULT_OK too, which in turn makes
                // the list reload.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void onFail(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Failure leaves the screen and the typed comment in place for another attempt.
                showToast(str);
            }
        });
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
