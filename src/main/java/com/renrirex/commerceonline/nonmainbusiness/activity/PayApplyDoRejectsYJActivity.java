/*
 * Collects a veto comment for the PayApplyBean received under "businessBean" and sends it with the
 * same updatePayApplyFormDb request the details screen uses for approval, but with type "veto".
 * The comment box starts with a default disagreement text that the user can edit. A successful
 * veto finishes with RESULT_OK, which the details screen takes as its signal to close. Back
 * finishes with the default canceled result, so the details screen stays open.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.PayApplyBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * -付款单申请审批_否决意见
 */
public class PayApplyDoRejectsYJActivity extends FragmentActivity {
    //头部相关
    private Button btn_back;
    private TextView tv_title;

    //数据相关
    private EditText et_message;
    private Button btn_comment_confirm;

    //其他相关
    private PayApplyBean payApplyBean;
    protected LoadingDialog proDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        findViews();
        // Runs after findViews because it writes the title and the default comment into the found
        // views.
        setViews();
        initListener();
    }

    /**
     * initListener
     */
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
                // Without a bean from the intent, confirm does nothing.
                if (payApplyBean != null){
                    DoApprove();
                }
            }
        });
    }

    /**
     * findViews
     */
    private void findViews() {
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.text_topTitle);

        et_message = (EditText) findViewById(R.id.et_message);
        btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);

    }

    /**
     * setViews
     */
    private void setViews() {

        tv_title.setText("审批意见");
        et_message.setText("不同意");
        // Holds the same parcel the details screen put under "businessBean"; it stays null if that
        // extra is missing.
        payApplyBean =  getIntent().getParcelableExtra("businessBean");
    }

    /**
     * DoApprove
     */
    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // One pool per submission; the shutdown after execute lets the request finish, then the
        // thread ends.
        ExecutorService excetor = Executors.newCachedThreadPool();
        excetor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject jsonMain = new JSONObject();
                    jsonMain.put("seg_no", payApplyBean.getSeg_no());
                    jsonMain.put("user_id", Utils.getUserId(PayApplyDoRejectsYJActivity.this));
                    jsonMain.put("type", "veto");
                    jsonMain.put("approval_id", payApplyBean.getApproval_id());
                    jsonMain.put("current_status", payApplyBean.getStatus());
                    // The comment is read from the edit box on the worker thread at send time, so
                    // it holds whatever the user left there, including the prefilled default.
                    jsonMain.put("approval_comments", et_message.getText().toString());
                    jsonMain.put("create_person", payApplyBean.getUser_id());

                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jsonMain,
                                    "updatePayApplyFormDb"), CustomerVisitActivity.URL);
                    JSONObject json = new JSONObject(result.toString());
                    String status = json.get("status").toString();
                    // Same rule as approval: both status and data.mess must be "1". Otherwise the
                    // veto-failed toast or the server msg is shown, and the screen stays open for
                    // another try.
                    if ("1".equals(status)) {
                        JSONObject jsonpara = json.getJSONObject("data");
                        String mess = jsonpara.getString("mess");
                        if ("1".equals(mess)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
                        }
                    } else {
                        onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }

        });
        excetor.shutdown();
    }

    /**
     * Posted to the UI thread because DoApprove calls it from the worker; the RESULT_OK set here
     * is what makes PayApplyDetailsActivity finish too.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                PayApplyDoRejectsYJActivity.this.finish();
            }
        });
    }

    /**
     * Dismisses the dialog and shows the message without setting a result, so going back
     * afterwards still returns canceled.
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(msg);
            }
        });
    }

    private void showToast(final String msg) {
        Toast.makeText(PayApplyDoRejectsYJActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

}
