/*
 * Shows the details of one city business-trip reimbursement, taken from the "businessBean" extra,
 * and lets the approver pass or reject it. The "tag" extra together with the bean's level decides
 * whether the approve and reject buttons appear. The sub-item button forwards the bean's sub-item
 * list to TravelReimbursementBtActivity. Reject opens TravelReimbursementRejectsYJActivity for
 * result and finishes once that returns OK. Approve sends a request on a worker thread and reports
 * back through onSuccess or onFail on the UI thread.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelReimbursementBean;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelReimbursementZixiangBtBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelReimbursementDetailsActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv,tv_right,tv_top_value1,tv_top_value2;
    private TextView user_name,create_date,dept_name,phone,subsidy_total,cost_total,up_user_name,up_approval_date;
    private TravelReimbursementBean travelBean;
    private ImageView btn_reject,btn_approve;
    private LinearLayout bottom_layout;
    protected LoadingDialog proDialog;
    /**
     * Defaults to empty but is replaced by the "tag" extra, which may be null. showData compares
     * it with "new".equals, so a null tag simply hides the buttons.
     */
    private String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_reimbursement_details);
        findViews();
        initListenter();
        initData();
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView)findViewById(R.id.tv_right);
        tv_top_value1 = (TextView)findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView)findViewById(R.id.tv_top_value2);
        user_name = (TextView)findViewById(R.id.user_name);
        create_date = (TextView)findViewById(R.id.create_date);
        dept_name = (TextView)findViewById(R.id.dept_name);
        phone = (TextView)findViewById(R.id.phone);
        subsidy_total = (TextView)findViewById(R.id.subsidy_total);
        cost_total = (TextView)findViewById(R.id.cost_total);
        up_user_name = (TextView)findViewById(R.id.up_user_name);
        up_approval_date = (TextView)findViewById(R.id.up_approval_date);
        bottom_layout = (LinearLayout)findViewById(R.id.bottom_layout);
        btn_reject = (ImageView)findViewById(R.id.btn_reject);
        btn_approve = (ImageView)findViewById(R.id.btn_approve);
    }
    /**
     * 初始化监听
     */
    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {// 左上方返回键的点击监听事件
            @Override
            public void onClick(View v) {
                // Back reports RESULT_OK too, so the caller gets OK whether or not anything was
                // approved or rejected.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {//子项的点击事件
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TravelReimbursementDetailsActivity.this,TravelReimbursementBtActivity.class);
                // The cast requires getZixiang to return an ArrayList instance at run time,
                // otherwise a ClassCastException is thrown. The child screen reads the list back
                // from the "btlist" extra.
                intent.putParcelableArrayListExtra("btlist",(ArrayList<TravelReimbursementZixiangBtBean>)travelBean.getZixiang());
                startActivity(intent);
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToRejectYJ();
            }
        });
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoApprove();
            }
        });
    }

    private void goToRejectYJ() {
        Intent intent = new Intent(this,TravelReimbursementRejectsYJActivity.class);
        intent.putExtra("businessBean", travelBean);
        // The request code 10003 is what onActivityResult matches on, so changing one means
        // changing the other.
        startActivityForResult(intent, 10003);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the reject request closes this screen; a cancelled rejection keeps
        // the details open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10003) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                TravelReimbursementDetailsActivity.this.finish();
            }
        }
    }

    /**
     * 同意
     */
    private void DoApprove() {
        // The dialog is kept in proDialog so that onSuccess and onFail can dismiss it when the
        // reply comes back.
        proDialog = LoadingDialog.getInstance(TravelReimbursementDetailsActivity.this,
                getResources().getString(R.string.data_obtain), false);
        // A fresh cached pool is made for each approval. Calling shutdown right after execute lets
        // the one submitted task run to the end and then frees the pool's threads.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fixed type "pass" and comment "同意" mark this as an approval. The record
                    // is identified by seg_no, approval_id and the current status taken from the
                    // bean.
                    JSONObject approveParams = new JSONObject();
                    approveParams.put("seg_no", travelBean.getSeg_no());
                    approveParams.put("user_id", Utils.getUserId(TravelReimbursementDetailsActivity.this));
                    approveParams.put("type", "pass");
                    approveParams.put("approval_id", travelBean.getApproval_id());
                    approveParams.put("current_status", travelBean.getStatus());
                    approveParams.put("approval_comments", "同意");
                    approveParams.put("create_person", travelBean.getUser_id());

                    // The call blocks until the web service answers, which is why it runs off the
                    // UI thread. CustomerVisitActivity.paramsPack packs the JSON together with the
                    // operation name "applyTravelDetailsSN".
                    Object ob = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(approveParams, "applyTravelDetailsSN"), CustomerVisitActivity.URL);

                    JSONObject json = new JSONObject(ob.toString());
                    String data = json.get("status").toString();
                    // Status "1" with data.mess "1" is success, and status "1" with any other mess
                    // shows "批准失败！". Any other status shows the server's msg field. For example,
                    // {"status":"1","data":{"mess":"0"}} leads to onFail("批准失败！").
                    if ("1".equals(data)) {
                        String mess = json.getJSONObject("data").getString("mess");
                        if ("1".equals(mess)) {
                            onSuccess();
                        } else {
                            onFail("批准失败！");
                        }
                    } else {
                        onFail(json.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON, or that lacks one of the keys read above,
                    // ends here and shows "加载失败！".
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess() {
        // This is called from the worker thread, so the dialog, toast and finish are posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("批准成功！");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                TravelReimbursementDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Unlike onSuccess, a failure leaves the screen open so the approver can try again.
     */
    private void onFail(final String errorMsg) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(errorMsg);
            }
        });
    }

    private void showToast(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
    /**
     * The sub-item button is made visible before the bean is checked, so it shows even when no
     * bean arrived. Without a bean, the method stops after setting the title and no fields are
     * filled.
     */
    private void initData() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("子项");
        if(getIntent()!=null){
            travelBean = getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }
        tite_tv.setText("市内出差报销详情");
        if (travelBean==null){
            return;
        }
        showData();
    }

    private void showData() {
        // Each field is written only when its value is non-empty, so a missing value leaves
        // whatever text the layout already holds in that view.
        if (!TextUtils.isEmpty(travelBean.getApproval_id())){
            tv_top_value1.setText(travelBean.getApproval_id());
        }
        if (!TextUtils.isEmpty(travelBean.getFuture_status())){
            tv_top_value2.setText(travelBean.getFuture_status());
        }
        if (!TextUtils.isEmpty(travelBean.getUser_name())){
            user_name.setText(travelBean.getUser_name());
        }
        if (!TextUtils.isEmpty(travelBean.getPost())){
            create_date.setText(travelBean.getPost());
        }
        if (!TextUtils.isEmpty(travelBean.getPhone())){
            dept_name.setText(travelBean.getPhone());
        }
        if (!TextUtils.isEmpty(travelBean.getCost_total())){
            phone.setText(travelBean.getCost_total());
        }
        if (!TextUtils.isEmpty(travelBean.getDept_name())){
            subsidy_total.setText(travelBean.getDept_name());
        }
        if (!TextUtils.isEmpty(travelBean.getUp_user_name())){
            cost_total.setText(travelBean.getUp_user_name());
        }
        if (!TextUtils.isEmpty(travelBean.getUp_approval_date())){
            up_user_name.setText(travelBean.getUp_approval_date());
        }
        // Approve and reject are offered only when tag is "new" and level is exactly "0". For
        // example, tag "new" with level "1", or any other tag, hides the bottom bar.
        if("new".equals(tag)){
            if(!TextUtils.isEmpty(travelBean.getLevel()) && travelBean.getLevel().equals("0")){
                bottom_layout.setVisibility(View.VISIBLE);
            }else{
                bottom_layout.setVisibility(View.GONE);
            }
        } else{
            bottom_layout.setVisibility(View.GONE);
        }
    }
}
