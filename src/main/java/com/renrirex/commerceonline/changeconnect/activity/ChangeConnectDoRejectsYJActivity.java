/*
 * Lets the user enter an opinion and submit it for the ChangeConnectBean passed in the
 * "businessBean" intent extra. On confirm, a background thread builds a JSON request from the
 * bean's keys, the current user id and the typed text, then sends it through the web service as
 * "exeChangeConnectDetail". The reply is checked at two levels, first "status" and then
 * "data.message". The result is handed back to the UI thread through onSuccess or onFail. On
 * success the screen closes with RESULT_OK; on failure it stays open and shows the returned text.
 */
package com.renrirex.commerceonline.changeconnect.activity;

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
import com.renrirex.commerceonline.changeconnect.bean.ChangeConnectBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeConnectDoRejectsYJActivity extends FragmentActivity{
    private Button btn_back;
    private TextView tv_title;
    private EditText et_message;
    private Button btn_comment_confirm;
    /**
     * Read from the intent in setViews; while it is null the confirm button does nothing.
     */
    ChangeConnectBean changeConnectBean;
    /**
     * Obtained in DoApprove; both result callbacks dismiss it on the UI thread only if it exists
     * and is showing.
     */
    protected LoadingDialog proDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment);
        // Order matters: setViews writes to tv_title and initListener attaches to the buttons, so
        // both need the views found here first.
        findViews();
        setViews();
        initListener();
    }

    private void initListener(){
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeConnectBean!=null){
                    DoApprove();
                }
            }
        });
    }


    private void findViews(){
        btn_back=(Button)findViewById(R.id.btn_back);
        tv_title=(TextView)findViewById(R.id.text_topTitle);
        et_message=(EditText)findViewById(R.id.et_message);
        btn_comment_confirm=(Button)findViewById(R.id.btn_comment_confirm);
    }
    private void setViews(){
        tv_title.setText("意见");
        changeConnectBean=  getIntent().getParcelableExtra("businessBean");
    }

    private void DoApprove(){
        proDialog=LoadingDialog.getInstance( this, getResources().getString(R.string.data_obtain), false);
        // A new pool is created per submit; shutdown below lets the queued task finish and then
        // stops accepting work.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            public void run() {
                try {

                    JSONObject detailBean = new JSONObject();

                    // The bean supplies the document keys, with its product order number sent
                    // under the "order_num" key.
                    detailBean.put("company_code", changeConnectBean.getCompany_code());
                    detailBean.put("lld_num",changeConnectBean.getLld_num());
                    detailBean.put("order_num", changeConnectBean.getProduct_order_num());
                    detailBean.put("seg_no", changeConnectBean.getSeg_no());
                    detailBean.put("seq_num", changeConnectBean.getSeq_num());
                    detailBean.put("user_id", Utils.getUserId(ChangeConnectDoRejectsYJActivity.this));
                    // An empty message falls back to the fixed text "不同意", so the request never
                    // carries a blank solution.
                    if(TextUtils.isEmpty(et_message.getText().toString())){
                        detailBean.put("yx_solution", "不同意");
                    }else{
                        detailBean.put("yx_solution", et_message.getText().toString());
                    }
                    detailBean.put("yx_solution_flag", "1");
                    Object detailObject = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, ChangeConnectActivity.paramsPack(detailBean, "exeChangeConnectDetail"),
                            CustomerVisitActivity.URL);
                    // A non-JSON reply or a missing key throws JSONException, which ends in the
                    // generic failure toast below.
                    JSONObject detailResult = new JSONObject(detailObject.toString());
                    String status = detailResult.get("status").toString();
                    // Success needs both status "1" and data.message "1"; with status "1" but
                    // another message, data.message_desc is shown instead.
                    if("1".equals(status)){
                        JSONObject data = detailResult.getJSONObject("data");
                        String mes = data.getString("message");
                        if("1".equals(mes)){
                            onSuccess();
                        }else{
                            onFail(data.getString("message_desc"));
                        }
                    }else{
                        // 消息提醒
                        onFail(detailResult.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        cachedThreadPool.shutdown();
    }
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("确认成功！");
                Intent intent=new Intent();
                // The returned intent carries no extras, so the caller learns only that the submit
                // succeeded.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }
    /**
     * Touches the UI, so callers reach it only through runOnUiThread.
     */
    private  void  showToast(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
}
