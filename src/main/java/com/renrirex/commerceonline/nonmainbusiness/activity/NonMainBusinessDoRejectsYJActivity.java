/*
 * Collects a rejection comment for the record passed in as "businessBean" and submits it to the
 * same approval service the details screen uses, with type "veto". The comment box is prefilled
 * with "不同意" and can be edited before confirming. The call runs on a worker thread; onSuccess and
 * onFail return to the UI thread to dismiss the dialog and toast. On success it returns RESULT_OK,
 * which makes the details screen finish as well; on failure it stays open.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.NonMainBusinessBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class NonMainBusinessDoRejectsYJActivity extends FragmentActivity{
    private Button btn_back;
    private Button btn_comment_confirm;
    private TextView tv_title;
    private EditText et_message;
   /**
    * Read from the Intent in setViews; if the extra is missing it stays null and the confirm
    * button does nothing.
    */
   NonMainBusinessBean businessBean;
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
            public void onClick(View v) {
                finish();
            }
        });
        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs at click time, so a missing record makes confirm a no-op
                // rather than starting a request.
                if(businessBean!=null){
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
        // Prefills a default rejection comment, which is sent unchanged unless the user edits it.
        et_message.setText("不同意");
         businessBean = getIntent().getParcelableExtra("businessBean");

    }

    //审批是,批准type传pass,否决type传veto
    private void DoApprove(){
        proDialog = LoadingDialog.getInstance(this,getResources().getString(R.string.data_obtain),false);
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", businessBean.getSeg_no());//租户
                    json.put("user_id", Utils.getUserId(NonMainBusinessDoRejectsYJActivity.this));//userid
                    json.put("type", "veto");
                    json.put("approval_id", businessBean.getApproval_id());
                    json.put("current_status", businessBean.getStatus());
                    json.put("approval_point",businessBean.getApproval_point());
                    // The comment text is read from the EditText when the worker thread builds the
                    // request, so it reflects whatever the box holds at submission time.
                    json.put("approval_comments",et_message.getText().toString());
                    json.put("approval_money", businessBean.getApproval_money());
                    json.put("unit_price", businessBean.getUnit_price());
                    json.put("if_instancy_procure", businessBean.getIf_instancy_procure());
                    json.put("create_person",businessBean.getCreate_person());

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE ,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,"nMbusiApproveDb"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // When data.mess is not "1", this screen shows a fixed "否决失败！" message instead
                    // of the server's description.
                    if("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("否决失败！");
                        }
                    }else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        // The pool accepts no new tasks after this but still runs the one already submitted.
        exec.shutdown();
    }
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) proDialog.dismiss();
                showToast("否决成功！");
                Intent intent = new Intent();
                // RESULT_OK is what the details screen's onActivityResult checks for before
                // closing itself too.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing() ) proDialog.dismiss();
                showToast(message);
            }
        });
    }
    private void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

}
