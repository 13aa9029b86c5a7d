/*
 * Screen where a user enters a review opinion and submits a rejection for a CivilServiceBean
 * received in the launching Intent under "businessBean". onCreate inflates the shared comment
 * layout, binds the views, pre-fills the opinion with 不同意 (disagree) and then wires the buttons.
 * Confirm calls DoApprove, which sends an auditAffairs request to the web service on a worker
 * thread. The reply is routed to onSuccess or onFail, and both move back to the UI thread to
 * dismiss the loading dialog and show a toast. On success the screen returns RESULT_OK and closes
 * so the caller can reload.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.CivilServiceBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CivilServiceDoRejectsYJActivity extends FragmentActivity {

    private Button                  btn_back;
    private TextView                tv_title;
    private EditText                et_message;
    private Button                  btn_comment_confirm;
    protected LoadingDialog         proDialog;

    /**
     * Record being rejected; it is null when the launching Intent carried no "businessBean", and
     * the confirm button then does nothing.
     */
    CivilServiceBean businessBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        // Order matters: setViews writes into the views found here, and initListener attaches to
        // them, so both need findViews to have run first.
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
                // Without this check DoApprove would read fields of a missing bean and throw.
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
        // Default opinion text, which the user can edit before confirming.
        et_message.setText("不同意");

        businessBean = getIntent().getParcelableExtra("businessBean");
    }

    //向后台发送审核请求
    private void DoApprove() {
        String value = et_message.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty: it shows the prompt
        // toast and nothing is sent.
        if(TextUtils.isEmpty(value)){
            Toast.makeText(CivilServiceDoRejectsYJActivity.this,"请输入审批意见！",Toast.LENGTH_LONG).show();
        }else{
            proDialog = LoadingDialog.getInstance(CivilServiceDoRejectsYJActivity.this, getResources().getString(R.string.data_obtain), false);
            // A new pool is made for each submission to run the single network task; shutdown
            // below stops new tasks but lets this one finish, after which the threads end.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("applyId", businessBean.getAffairs_id());
                        json.put("next_stu", businessBean.getNext_status());
                        json.put("setNo", businessBean.getSeg_no());
                        json.put("shyj", et_message.getText().toString().trim());
                        // shzt is sent as the fixed string "15" from this screen, next to the
                        // bean's id, next status and setNo.
                        json.put("shzt", "15");
                        json.put("userId", Utils.getUserId(CivilServiceDoRejectsYJActivity.this));
                        json.put("user_name", Utils.getUserName(CivilServiceDoRejectsYJActivity.this));
                        Object o = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(json, "auditAffairs"), CustomerVisitActivity.URL);
                        // The web-service reply is parsed as JSON text; a reply that is not JSON
                        // throws JSONException and ends in onFail with 加载失败 (load failed).
                        JSONObject result = new JSONObject(o.toString());
                        String status = result.get("status").toString();
                        // Two checks apply: status "1" means the call went through, and data "1"
                        // means the rejection was applied. Status 1 with any other data shows 否决失败
                        // (reject failed), and any other status shows the server's msg.
                        if ("1".equals(status)) {
                            String mes = result.getString("data");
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
    }

    private void onSuccess() {
        // Called from the worker thread, so the dialog, toast and finish are posted to the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                // RESULT_OK tells the launching screen that the record was rejected.
                setResult(RESULT_OK, intent);
                CivilServiceDoRejectsYJActivity.this.finish();
            }
        });
    }

    /**
     * Leaves the screen open so the user can change the opinion and submit again.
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
