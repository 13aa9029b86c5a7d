/*
 * Lets the user enter an approval opinion, prefilled with a refusal phrase, for the
 * ContractStandardBean passed in the intent, and sends it to the web service method
 * "exeAgreementApprove". onCreate binds the views, reads the bean and wires the buttons. A confirm
 * click runs DoApprove, which makes the call on a worker thread. The reply is routed to onSuccess
 * or onFail, which both switch to the UI thread, dismiss the loading dialog and show a toast. Only
 * success sets RESULT_OK and closes the screen.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractStandardBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同标准化-驳回
 */
public class ContractStandardDoRejectsYJActivity extends FragmentActivity {
    private Button btn_back;
    private TextView tv_title;//头部标题
    private EditText et_message;
    private Button btn_comment_confirm;
    /**
     * Read from the "businessBean" intent extra in setViews; it stays null if the caller passed no
     * such extra.
     */
    ContractStandardBean businessBean;
    /**
     * Created in DoApprove; onSuccess and onFail dismiss it only when it exists and is showing.
     */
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
            public void onClick(View view) {
                finish();
            }
        });
        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no bean there is nothing to submit, so the click is ignored without any
                // message.
                if (businessBean != null) {
                    DoApprove();
                }

            }
        });
    }


    /**
     * 初始化视图
     */
    private void findViews() {
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.text_topTitle);
        et_message = (EditText) findViewById(R.id.et_message);
        btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);
    }
    /**
     * 填充相应的数据
     */
    private void setViews() {
        tv_title.setText("审批意见");
        et_message.setText("不同意");
        // Read after the views are filled, so the title and default opinion show even when the
        // extra is missing.
        businessBean = (ContractStandardBean) getIntent().getParcelableExtra("businessBean");
    }

    /**
     * 审批
     */
    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Each submit gets its own pool; the shutdown below still lets the queued task run, but
        // the pool accepts no further tasks.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // Every request field except the opinion, the fixed "shzt" value and the user
                    // id comes from the bean received in the intent.
                    json.put("apply_id",businessBean.getStandard_id());//申请单号
                    json.put("audit_type",businessBean.getApply_type());//审批节点
                    json.put("next_stu",businessBean.getNext_status());//审批节点
                    json.put("setNo", businessBean.getSeg_no() );//公司
                    // Whatever is in the edit box at submit time is sent, so the prefilled text
                    // goes out unchanged if the user does not edit it.
                    json.put("shyj", et_message.getText().toString());//审核意见
                    json.put("shzt", "00");
                    json.put("userId",Utils.getUserId(ContractStandardDoRejectsYJActivity.this));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE
                            , CustomerVisitActivity.paramsPack(json, "exeAgreementApprove"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Success needs both the outer "status" and the inner "data.mess" to equal
                    // "1"; a failing mess gives a fixed toast, while a failing status shows the
                    // server's "msg".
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                // An empty result intent; the caller only gets RESULT_OK when the rejection is
                // confirmed, while the back button finishes without setting a result.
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
                showToast(message);
            }
        });
    }
    private void showToast(String string) {
        Toast.makeText(ContractStandardDoRejectsYJActivity.this, string, Toast.LENGTH_SHORT).show();

    }
}
