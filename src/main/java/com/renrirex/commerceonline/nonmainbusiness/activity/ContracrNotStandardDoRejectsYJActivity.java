/*
 * Screen where a user confirms a rejection opinion for a ContractNotStandardBean passed in the
 * launching Intent under "businessBean". It follows the same layout and flow as
 * CivilServiceDoRejectsYJActivity: the views are bound, the opinion is pre-filled with 不同意
 * (disagree), and confirm runs DoApprove on a worker thread against the exeAgreementApprove call.
 * onSuccess and onFail run on the UI thread to dismiss the loading dialog and show a toast.
 * Success returns RESULT_OK and closes the screen.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractNotStandardBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ContracrNotStandardDoRejectsYJActivity extends FragmentActivity {

    private Button                  btn_back;
    private TextView                tv_title;
    private EditText                et_message;
    private Button                  btn_comment_confirm;

    /**
     * Contract record being rejected; it is null if the Intent had no "businessBean", and confirm
     * then does nothing.
     */
    ContractNotStandardBean businessBean;
    protected LoadingDialog         proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        // findViews must run first, because setViews and initListener use the views it assigns.
        findViews();
        setViews();
        initListener();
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
                if(businessBean!=null) {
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

        businessBean = getIntent().getParcelableExtra("businessBean");
    }

    //向后台发送审核请求
    private void DoApprove() {
        // No blank check is made, so the opinion is sent exactly as typed and without trimming.
        // The loading dialog is obtained before the request starts.
        proDialog = LoadingDialog.getInstance(ContracrNotStandardDoRejectsYJActivity.this, getResources().getString(R.string.data_obtain), false);
        // A new pool is made for each submission; shutdown lets the single task finish and then
        // releases the thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("apply_id", businessBean.getContract_approval_id());
                    // audit_type comes from the bean's apply type, and shzt is the fixed string
                    // "00" for this screen.
                    json.put("audit_type", businessBean.getApply_type());
                    json.put("next_stu", businessBean.getNext_status());
                    json.put("setNo", businessBean.getSeg_no());
                    json.put("shyj", et_message.getText().toString());
                    json.put("shzt", "00");
                    json.put("userId", Utils.getUserId(ContracrNotStandardDoRejectsYJActivity.this));
                    Object o = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "exeAgreementApprove"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(o.toString());
                    String status = result.get("status").toString();
                    // Here the success flag is nested: data must be an object whose mess is "1". A
                    // data value that is not an object throws JSONException and reports 加载失败 (load
                    // failed).
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
                        }
                    } else {
                        // Any status other than "1" shows the server's own msg text.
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                // RESULT_OK tells the launching screen that the rejection went through.
                setResult(RESULT_OK, intent);
                ContracrNotStandardDoRejectsYJActivity.this.finish();
            }
        });
    }

    /**
     * Keeps the screen open after the toast so the user can retry.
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
