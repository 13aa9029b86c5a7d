/*
 * Collects a rejection opinion for the contract text request handed over in the "businessBean"
 * extra and submits it. The opinion box starts with default rejection text and can be edited.
 * Confirm sends the same exeAgreementApprove request that the details screen uses for approval,
 * but with the typed opinion and the status "00". On success the screen returns RESULT_OK and
 * finishes, and the details screen uses that result to close itself as well. On failure it stays
 * open and shows a toast.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWrittingBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写审批意见并否决合同文本
 */
public class ContractWirttingDoRejectsYJActivity extends FragmentActivity {
    private Button btn_back;
    private TextView tv_title;
    private EditText et_message;
    private Button btn_comment_confirm;
    /**
     * Read in setViews; when the extra is absent, confirm does nothing.
     */
    ContractWrittingBean businessBean;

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
                ContractWirttingDoRejectsYJActivity.this.finish();
            }
        });
        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check keeps a tap without a request bean from building a request.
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
        et_message.setText("不同意");
        // Set in onCreate, so the bean is in place before any click can reach DoApprove.
        businessBean = getIntent().getParcelableExtra("businessBean");
    }

    protected LoadingDialog proDialog;

    private void DoApprove() {
        // Kept in a field so the UI-thread callbacks can dismiss it after the worker finishes.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("apply_id", businessBean.getWritting_id());
                    json.put("audit_type", businessBean.getApply_type());
                    json.put("next_stu", businessBean.getNext_status());
                    json.put("setNo", businessBean.getSeg_no());
                    // Unlike approval, the opinion is the user's text and shzt is the fixed "00"
                    // rather than the next status; the other fields match the approve request.
                    json.put("shyj", et_message.getText().toString());
                    json.put("shzt", "00");
                    json.put("userId", Utils.getUserId(ContractWirttingDoRejectsYJActivity.this));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,
                                    "exeAgreementApprove"), CustomerVisitActivity.URL);
                    // Same outcome rules as approval: success needs status "1" and data.mess "1".
                    // Status "1" with any other mess gives the fixed rejection-failure toast, and
                    // other statuses show the server's msg.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        String mes = result.getJSONObject("data").getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing key is reported as a generic load failure.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess() {
        // Reached from the worker thread, so the dialog, toast and finish are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                // RESULT_OK for request 10003 is what makes the details screen finish as well.
                setResult(RESULT_OK, intent);
                ContractWirttingDoRejectsYJActivity.this.finish();
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses the dialog and leaves the screen open with its opinion text, so the
                // user can confirm again.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(ContractWirttingDoRejectsYJActivity.this, message, Toast.LENGTH_SHORT).show();
    }

}
