/*
 * Collects a rejection opinion for the policy passed as "businessBean" and submits it to the
 * exeContractPolicy operation with shzt "00". The confirm button starts one background request,
 * and its reply is checked the same way as on the details screen. onSuccess returns RESULT_OK and
 * finishes, which makes ContractPolicyDetailsActivity close as well. onFail only dismisses the
 * loading dialog and shows a toast.
 */
package com.renrirex.commerceonline.ContractPolicy.activity;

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

import com.renrirex.commerceonline.ContractPolicy.bean.ContractPolicyBean;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.changeconnect.activity.ChangeConnectActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政策审批退回意见
 */
public class ContractPolicyDoRejectsYJActivity extends FragmentActivity {

    private Button btn_back;
    private Button btn_comment_confirm;
    private TextView tv_title;
    private EditText et_message;

    /**
     * Set in setViews from the "businessBean" extra; when it is null, the confirm button does
     * nothing.
     */
    ContractPolicyBean policyBean;
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        findViews();
        // setViews has to run after findViews because it writes to tv_title.
        setViews();
        initListener();
    }

    private void initListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set here, so the caller receives RESULT_CANCELED and stays open.
                finish();
            }
        });
        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (policyBean != null){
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
        tv_title.setText("意见");
        policyBean = (ContractPolicyBean) getIntent().getParcelableExtra("businessBean");
    }

    /**
     * Builds the same keys as the approve call on the details screen, but the opinion comes from
     * the text box and shzt is fixed.
     */
    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("apply_id", policyBean.getPolicy_id());
                    obj.put("next_stu", policyBean.getNext_status());
                    obj.put("setNo", policyBean.getSeg_no());
                    // An empty box sends "不同意" as the opinion instead of an empty string.
                    if (TextUtils.isEmpty(et_message.getText().toString())){
                        obj.put("shyj", "不同意");
                    }else{
                        obj.put("shyj", et_message.getText().toString());
                    }
                    // next_stu still carries the bean's next status while shzt is "00".
                    obj.put("shzt", "00");
                    obj.put("userId", Utils.getUserId(ContractPolicyDoRejectsYJActivity.this));
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,ChangeConnectActivity.paramsPack(obj, "exeContractPolicy"), ContractPolicyActivity.URL);
                    JSONObject json = new JSONObject(result.toString());
                    String statusCode = json.get("status").toString();
                    //消息编码
                    if("1".equals(statusCode)){
                        JSONObject data = json.getJSONObject("data");//取数据
                        String mes = data.getString("message");
                        if("1".equals(mes)){
                            //成功
                            onSuccess();
                        }else{
                            onFail(data.getString("message_desc"));
                        }
                    }else{
                        onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        // shutdown lets the submitted request run to completion but accepts no further tasks.
        executorService.shutdown();
    }

    /**
     * Returns RESULT_OK so the details screen, waiting on request 10003, also finishes.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("确认成功！");
                Intent data = new Intent();
                // 设置返回数据
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Leaves the screen and the typed opinion in place, so the user can submit again.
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
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }
}
