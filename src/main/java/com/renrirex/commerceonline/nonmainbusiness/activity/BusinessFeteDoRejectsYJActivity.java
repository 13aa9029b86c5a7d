/*
 * Lets the user enter a rejection comment for the record passed in through the "businessBean"
 * Intent extra, then sends it to the web service. onCreate looks up the views, fills them and
 * reads the record, then attaches the click handlers. Pressing confirm starts a background request
 * of type "veto". The result is handed back to the UI thread: on success the screen returns
 * RESULT_OK and closes, and on failure it shows a toast and stays open.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.BusinessFeteBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessFeteDoRejectsYJActivity extends FragmentActivity {
    private Button btn_back, btn_comment_confirm;
    private TextView tv_title;
    private EditText et_message;
    protected LoadingDialog proDialog;
    /**
     * Null when the launching Intent has no "businessBean" extra; in that case the confirm button
     * does nothing.
     */
    BusinessFeteBean businessBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        // findViews has to run first, because setViews and initListener both use the view fields
        // it assigns.
        this.findViews();
        this.setViews();
        this.initListener();
    }

    private void initListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (businessBean != null)
                    DoApprove();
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
        // The message box starts with a default comment that the user can edit; whatever it holds
        // when confirm is pressed is sent as approval_comments.
        et_message.setText("不同意");
        businessBean = getIntent().getParcelableExtra("businessBean");
    }

    private void DoApprove() {
        // The dialog is stored in proDialog so that onSuccess and onFail can dismiss it if it is
        // showing.
        this.proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A single-use pool runs the blocking web-service call off the main thread; shutdown below
        // lets the submitted task finish and accepts no new ones.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", businessBean.getSeg_no());
                    json.put("user_id", Utils.getUserId(BusinessFeteDoRejectsYJActivity.this));
                    // The type value "veto" and the operation name "approvalBusiFeteDb" are sent
                    // together with the record's approval id and current status.
                    json.put("type", "veto");
                    json.put("approval_id", businessBean.getApproval_id());
                    json.put("current_status", businessBean.getStatus());
                    json.put("approval_comments", et_message.getText().toString());
                    json.put("create_person", businessBean.getUser_id());
                    Object response = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "approvalBusiFeteDb"),
                            CustomerVisitActivity.URL);
                    // Success needs two checks: the outer status must be "1" and data.mess must be
                    // "1". If the outer status fails, the server's msg is shown; if only the inner
                    // check fails, a fixed message is shown.
                    JSONObject result = new JSONObject(response.toString());
                    String status = result.get("status").toString();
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
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess() {
        // Switches to the UI thread, because views, toasts and finish must not be touched from the
        // worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                // The caller receives RESULT_OK with an empty Intent, which marks that the
                // rejection went through.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void onFail(final String message) {
        // Unlike onSuccess, this keeps the screen open so the user can edit the comment and try
        // again.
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
