/*
 * Lets the approver edit a comment and veto the single travel reimbursement passed in under the
 * "businessBean" extra. The confirm button runs DoApprove, which sends the bean's ids, its status,
 * the comment and type "veto" to the web service on a background thread. onSuccess or onFail then
 * runs on the UI thread and dismisses the loading dialog. Success returns RESULT_OK and closes the
 * screen; failure shows a toast and keeps the screen open.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelReimbursementBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelReimbursementRejectsYJActivity extends FragmentActivity {

    /**
     * Loaded from the launching intent in setViews; if the extra is absent it stays null, and the
     * confirm button then does nothing.
     */
    TravelReimbursementBean travelBean;
    private Button btn_back;
    private TextView tv_title;
    private EditText et_message;
    private Button btn_comment_confirm;
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        findViews();
        // setViews must follow findViews because it writes into the found views, and it also loads
        // travelBean before any click can use it.
        setViews();
        initListener();
    }

    private void initListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != travelBean) {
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
        // The comment field starts with a default refusal text that the user may overwrite before
        // confirming.
        et_message.setText("不同意");
        Intent intent = getIntent();
        // The key matches the extra that the list screen puts on its intent.
        travelBean = (TravelReimbursementBean) intent.getParcelableExtra("businessBean");
    }

    //不同意
    private void DoApprove() {
        // The dialog is kept in proDialog so that both callbacks can dismiss it when the request
        // ends.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", travelBean.getSeg_no());
                    json.put("user_id", Utils.getUserId(TravelReimbursementRejectsYJActivity.this));
                    // "veto" selects the rejection action; current_status sends the record's
                    // status as it was when this screen received the bean.
                    json.put("type", "veto");
                    json.put("approval_id", travelBean.getApproval_id());
                    json.put("current_status", travelBean.getStatus());
                    // The comment is read on the worker thread at send time, so it holds whatever
                    // the field contains then, including the default text.
                    json.put("approval_comments", et_message.getText().toString());
                    json.put("create_person", travelBean.getUser_id());
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "applyTravelDetailsSN"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Comparing as text matches both a numeric and a string 1.
                    String status = result.get("status") + "";
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        // Success needs both status "1" and data.mess "1". Any other mess shows a
                        // fixed veto-failed message, and any other status shows the server's
                        // "msg".
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // On a JSON error the screen stays open, so the user can press confirm again.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        // shutdown right after submitting lets the single task finish and accepts no more.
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
                // RESULT_OK tells the launching screen that the veto went through, so it can
                // refresh.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure the screen and the typed comment stay as they were, so the user can
                // retry.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
