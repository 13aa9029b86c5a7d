/*
 * Collects a rejection opinion for a travel-expense-overrun record and submits it. The record
 * arrives as the "businessBean" parcelable, and the text box starts with "不同意", which the user can
 * edit before confirming. Confirm sends the same exeTravelExpenseOverAapply request as the approve
 * path, but with a fixed "shzt" of "00" and the typed text as "shyj". The request runs on a worker
 * thread and reports back on the UI thread. Only a successful rejection sets RESULT_OK; back
 * finishes without a result.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelOverproofBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

// 差旅超出审批拒绝的意见
public class TravelOverproofDoRejectsYJActivity extends FragmentActivity {

    private Button btn_back;
    private TextView tv_title;

    private EditText et_message;
    private Button btn_comment_confirm;

    /**
     * Null when the Intent lacks "businessBean"; in that case the confirm button does nothing.
     */
    TravelOverproofBean businessBean;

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
        // Default opinion text. The field is read again when the submit task runs, so any edits
        // made before confirming are what gets sent.
        et_message.setText("不同意");

        businessBean = (TravelOverproofBean)getIntent().getParcelableExtra("businessBean");
    }

    protected LoadingDialog proDialog;

    /**
     * Submits the rejection with the same threading pattern as the approve path: one task on a
     * fresh cached pool, then shutdown so the pool's thread ends once the task finishes.
     */
    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {

            @Override
            public void run() {
                try {

                    JSONObject JSONparam = new JSONObject();
                    JSONparam.put("setNo", businessBean.getSeg_no());
                    JSONparam.put("userId", Utils.getUserId(TravelOverproofDoRejectsYJActivity.this));
                    // "shzt" is the fixed literal "00" here, unlike the approve path, while
                    // "next_stu" still carries the bean's next status.
                    JSONparam.put("shzt","00");
                    JSONparam.put("applyId", businessBean.getApproval_id());
                    JSONparam.put("next_stu",businessBean.getNext_status());
                    JSONparam.put("shyj",et_message.getText().toString());


                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(JSONparam, "exeTravelExpenseOverAapply"),
                            CustomerVisitActivity.URL);
                    JSONObject object = new JSONObject(result.toString());
                    String status = object.get("status").toString();
                    // Success needs "status" and "data" both equal to "1". Status "1" with other
                    // data shows the reject-failed toast; any other status shows the server's
                    // "msg". Example: {"status":"0","msg":"x"} leads to onFail("x").
                    if ("1".equals(status)) {

                        String data = object.getString("data");

                        if ("1".equals(data)) {

                            onSuccess();
                        } else {
                            onFail("否决失败！");

                        }
                    } else {
                        onFail(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        exec.shutdown();
    }

    /**
     * The RESULT_OK set here reaches the details screen's onActivityResult under request code
     * 10003, which then closes that screen too.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();

            }
        });
    }

    /**
     * Keeps the screen and the typed opinion in place, so the user can confirm again.
     */
    private void onFail(final String info) {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(info);

            }
        });
    }

    private void showToast(String string) {
        Toast.makeText(TravelOverproofDoRejectsYJActivity.this, string,
                Toast.LENGTH_SHORT).show();
    }
    
}
