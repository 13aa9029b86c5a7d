/*
 * Lets the user enter a rejection opinion for one sales-customer rebate application, passed in as
 * the parcelable "businessBean". The text box is prefilled with "不同意". Confirm sends the bean's
 * fields, the trimmed text and a fixed shzt of "00" to the "exeSalesCustomerApproval" web service
 * on a background thread. On success it returns RESULT_OK and closes. On failure it shows a toast
 * and stays open so the user can retry.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.SalesCustomerBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售客户返利流程否决意见
 */
public class SaleCustomerRejectsYJActivity extends FragmentActivity {

    private Button btn_back;
    private TextView tv_title;
    private Button btn_comment_confirm;
    private EditText et_message;
    protected LoadingDialog proDialog;
    /**
     * Filled from the intent in setViews; while it is null, pressing confirm does nothing.
     */
    SalesCustomerBean travelBean;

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
                // Leaves without setting a result, so the caller gets RESULT_CANCELED and does not
                // treat the application as rejected.
                finish();
            }
        });
        btn_comment_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(travelBean!=null) {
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
        // Read after the views are set up; a missing extra leaves travelBean null and turns
        // confirm into a no-op.
        travelBean = getIntent().getParcelableExtra("businessBean");
    }


    /**
     * Gets the loading dialog before starting work so both callbacks can dismiss it. The request
     * runs on a one-off pool that is shut down right after the task is queued, which lets the task
     * finish.
     */
    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this, this.getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("applyId", travelBean.getApply_id());
                    json.put("next_stu", travelBean.getNext_status());
                    json.put("purchase_rebate_way_name", travelBean.getPurchase_rebate_way());
                    json.put("setNo", travelBean.getSeg_no());
                    // The opinion is whatever is in the box at send time, with surrounding spaces
                    // removed; clearing the box sends an empty string.
                    json.put("shyj", et_message.getText().toString().trim());
                    // shzt is the same value for every submission from this screen, unlike the
                    // fields taken from the bean.
                    json.put("shzt", "00");
                    json.put("supplier_rebate_condition_name", travelBean.getSupplier_rebate_condition());
                    json.put("supplier_rebate_describe", travelBean.getSupplier_rebate_describe());
                    json.put("userId", Utils.getUserId(SaleCustomerRejectsYJActivity.this));

                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "exeSalesCustomerApproval"),   //接口
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());

                    String status = result.get("status").toString();
                    // Only "status" "1" with "mess" "1" counts as a rejection. A "mess" other than
                    // "1" gives a fixed failure message, and a "status" other than "1" shows the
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

    /**
     * Runs on the UI thread. It dismisses the dialog, then returns RESULT_OK so the opening screen
     * can react before this one closes.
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
                finish();
            }
        });
    }

    /**
     * Keeps the screen and the typed opinion in place after dismissing the dialog, so confirm can
     * be pressed again.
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

    private void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

}
