/*
 * Collects the approver's rejection comment for a travel document and submits it as a "veto" to
 * the updateTravelDetailsDb web-service method. onCreate binds the views, and setViews prefills
 * the comment box with "不同意" and reads the TravelBean passed under "businessBean". The confirm
 * button starts the request only when that bean is present. The request runs on a worker thread,
 * and its reply is routed to onSuccess or onFail, which post back to the UI thread. Only success
 * sets RESULT_OK and closes the screen, which TravelDetailsActivity takes as the signal to close
 * as well.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.app.Activity;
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
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 拒绝后输入理由界面
 */
public class TravelDoRejectsYJActivity extends FragmentActivity {
    private Button btn_back;     //返回
    private TextView tv_title;     //标题
    private EditText et_message;   //输入框
    private Button btn_comment_confirm;   //确定

    /**
     * Assigned in DoApprove; onSuccess or onFail dismiss it only while it is still showing.
     */
    protected LoadingDialog proDialog;

    /**
     * Read from the intent in setViews; it stays null if the extra is absent, and then confirm
     * does nothing.
     */
    TravelBean travelBean;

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
            public void onClick(View view) {
                // Finishing without setResult returns RESULT_CANCELED, so the details screen stays
                // open.
                finish();
            }
        });

        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (travelBean != null) {
                    DoApprove();
                }
            }
        });
    }

    private void findViews() {
        btn_back = (Button) findViewById(R.id.btn_back);     //返回按钮
        tv_title = (TextView) findViewById(R.id.text_topTitle);
        et_message = (EditText) findViewById(R.id.et_message);     //输入框
        btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);    //确定按钮
    }

    private void setViews() {
        tv_title.setText("审批意见");
        // Default comment; the user may edit or replace it before confirming, and whatever is in
        // the box is sent.
        et_message.setText("不同意");

        travelBean = getIntent().getParcelableExtra("businessBean");
    }

    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

        // Each confirm tap gets its own pool, shut down right after the single task is submitted;
        // the task still runs to the end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();

                    json.put("seg_no", travelBean.getSeg_no());
                    json.put("user_id", Utils.getUserId(TravelDoRejectsYJActivity.this));
                    json.put("type", "veto");
                    json.put("approval_id", travelBean.getApproval_id());
                    json.put("current_status", travelBean.getStatus());
                    // The comment text is read here on the worker thread, when the request is
                    // built, not at the moment the button was tapped.
                    json.put("approval_comments", et_message.getText().toString());
                    json.put("create_person", travelBean.getUser_id());

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "updateTravelDetailsDb"), CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    // Same reply rules as the approval: status "1" with data.mess "1" succeeds,
                    // status "1" with another mess shows the fixed veto-failed text, any other
                    // status shows the server's msg, and a JSON error shows the load-failed text.
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject jsonData = result.getJSONObject("data");
                        String mes = jsonData.getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                showToast("否决成功！");
                Intent intent = new Intent();
                // TravelDetailsActivity checks for this RESULT_OK under request code 10003 before
                // closing itself.
                TravelDoRejectsYJActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Keeps the screen open with the typed comment intact, so confirm can be tapped again.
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
        Toast.makeText(TravelDoRejectsYJActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
