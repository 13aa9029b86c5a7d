/*
 * Collects a rejection comment for the ticket order received under "businessBean" and submits it
 * to the same "updateTicketApprovalDb" web service method as approval, but with type "veto". The
 * comment box starts pre-filled with "不同意" and can be edited. The request runs on a worker thread,
 * and onSuccess or onFail report back on the UI thread. On success this screen finishes with
 * RESULT_OK, which makes TicketOrderDetailsActivity (request code 10003) finish as well; on
 * failure it shows a toast and stays open.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.TicketOrderBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票订购申请单驳回意见填写页面
 */

public class TicketOrderDoRejectsYJActivity extends FragmentActivity {
    private Button btn_back;
    private TextView tv_title;
    private EditText et_message;
    private Button btn_comment_confirm;
    /**
     * Null when the intent has no "businessBean" extra, which disables the confirm button's
     * action.
     */
    TicketOrderBean businessBean;
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);

        findViews();
        setViews();
        initListener();
    }

    private void initListener(){
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED and
                // keeps its detail screen open.
                finish();
            }
        });
        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the bean is missing the click does nothing at all: no request and no
                // message.
                if (businessBean!= null){
                    DoApprove();
                }
            }
        });
    }

    private void findViews(){
        btn_back = (Button) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.text_topTitle);
        et_message = (EditText) findViewById(R.id.et_message);
        btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);
    }

    private void setViews(){
        tv_title.setText("审批意见");
        et_message.setText("不同意");
        // Read after the views are set; the confirm listener checks it before sending anything.
        businessBean = (TicketOrderBean) getIntent().getParcelableExtra("businessBean");
    }

    //请求网络数据
    private void DoApprove(){

        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject sjson = new JSONObject();
                    sjson.put("seg_no", businessBean.getSeg_no());
                    sjson.put("user_id", Utils.getUserId(TicketOrderDoRejectsYJActivity.this));
                    sjson.put("type", "veto");
                    sjson.put("approval_id", businessBean.getApproval_id());
                    sjson.put("current_status", businessBean.getStatus());
                    // The comment is read when the worker runs and is sent as typed, including an
                    // empty string if the user cleared the box.
                    sjson.put("approval_comments",et_message.getText().toString());
                    sjson.put("create_person", businessBean.getUser_id());

                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(sjson, "updateTicketApprovalDb"), CustomerVisitActivity.URL);
                    JSONObject json = new JSONObject(result.toString());
                    String status = json.get("status").toString();
                    // The same two-level check as approval: status "1" and data.mess "1" mean
                    // success; mess other than "1" shows "否决失败！"; any other status shows the
                    // server's "msg".
                    if ("1".equals(status)) {
                        JSONObject jsonDate = json.getJSONObject("data");
                        String message = jsonDate.getString("mess");
                        if ("1".equals(message)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
                        }
                    } else {
                        onFail(json.getString("msg"));
                    }
                }catch (JSONException e) {
                    // A malformed reply or a missing key ends here with a generic load-failure
                    // toast.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }

        });
        exec.shutdown();
    }

    /**
     * Setting RESULT_OK here is what lets the detail screen's onActivityResult close it too.
     */
    private void onSuccess(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("否决成功！");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Leaves the comment and screen as they are, so the user can press confirm again.
     */
    private void onFail(final String msg){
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

    private void showToast(String msg){
        Toast.makeText(TicketOrderDoRejectsYJActivity.this,msg,Toast.LENGTH_SHORT).show();
    }
}
