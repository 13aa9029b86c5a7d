/*
 * Shows the fields of one deposit release application, received as a parcelable, and lets the user
 * revoke it while its audit status is "10". The screen is built through BaseNaviBarActivity's hook
 * methods: getParentParas reads the bean, findViews binds the text views, and setViews fills them
 * and wires the revoke button. Confirming the revoke dialog runs cancelData, which sends a
 * cancelDepositRelease request on a worker thread and reports back on the UI thread through
 * onSuccess or onFail. A successful revoke returns RESULT_OK to the calling screen and closes this
 * one.
 */
package com.renrirex.commerceonline.release.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.release.bean.DepositReleaseBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定金释放详情
 */

public class DepositReleaseDetailsActivity extends BaseNaviBarActivity implements View.OnClickListener{
    private TextView tv_right;
    private TextView tv_top_value1;
    private TextView tv_top_value2;
    private TextView contract_id;
    private TextView manner_name;
    private TextView to_where_desc;
    private TextView cust_name;
    private TextView lock_amount;
    private TextView free_amount;
    private TextView contract_total_qty;
    private TextView ready_weight;
    private TextView sale_putout_weight;
    private TextView stock_weight;
    private TextView period_num;
    private TextView sign_user_name;
    private TextView sign_group_name;
    private TextView busi_audit_user_name;
    private TextView busi_audit_date;
    private TextView busi_audit_remark;
    private TextView fina_audit_user_name;
    private TextView fina_audit_date;
    private TextView fina_audit_remark;
    private TextView apply_remark;
    /**
     * Read once from the intent and used by setViews and cancelData; if the extra is missing it
     * stays null, the fields stay empty and revoke is never wired.
     */
    private DepositReleaseBean releaseBean;


    @Override
    protected void getParentParas() {

        // The caller must put a DepositReleaseBean in the intent under the key releaseBean.
        releaseBean = getIntent().getParcelableExtra("releaseBean");

    }

    /**
     * Nothing extra is loaded here; every value shown comes from releaseBean.
     */
    @Override
    protected void getShowData() {

    }

    @Override
    protected void findViews() {
        tv_right = (TextView)findViewById(R.id.tv_right);
        tv_top_value1 = (TextView)findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView)findViewById(R.id.tv_top_value2);
        contract_id = (TextView)findViewById(R.id.contract_id);
        manner_name = (TextView)findViewById(R.id.manner_name);
        to_where_desc = (TextView)findViewById(R.id.to_where_desc);
        cust_name = (TextView)findViewById(R.id.cust_name);
        lock_amount = (TextView)findViewById(R.id.lock_amount);
        free_amount = (TextView)findViewById(R.id.free_amount);
        contract_total_qty = (TextView)findViewById(R.id.contract_total_qty);
        ready_weight = (TextView)findViewById(R.id.ready_weight);
        sale_putout_weight = (TextView)findViewById(R.id.sale_putout_weight);
        stock_weight = (TextView)findViewById(R.id.stock_weight);
        period_num = (TextView)findViewById(R.id.period_num);
        sign_user_name = (TextView)findViewById(R.id.sign_user_name);
        sign_group_name = (TextView)findViewById(R.id.sign_group_name);
        busi_audit_user_name = (TextView)findViewById(R.id.busi_audit_user_name);
        busi_audit_date = (TextView)findViewById(R.id.busi_audit_date);
        busi_audit_remark = (TextView)findViewById(R.id.busi_audit_remark);
        fina_audit_user_name = (TextView)findViewById(R.id.fina_audit_user_name);
        fina_audit_date = (TextView)findViewById(R.id.fina_audit_date);
        fina_audit_remark = (TextView)findViewById(R.id.fina_audit_remark);
        apply_remark = (TextView)findViewById(R.id.apply_remark);
    }

    @Override
    protected void setViews() {

        // Everything below depends on releaseBean and on findViews having bound the text views
        // first.
        if (releaseBean != null) {
            tv_right.setText("撤销");

            // The revoke action is shown only for audit status "10"; for any other status the view
            // is gone, so its listener cannot fire.
            if (releaseBean.getAudit_status().equals("10")) {
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.GONE);
            }

            // The header shows the application number and the readable audit status; the other
            // fields show the bean's strings as they are, with no formatting.
            tv_top_value1.setText(releaseBean.getApply_id());
            tv_top_value2.setText(releaseBean.getAudit_status_name());
            contract_id.setText(releaseBean.getContract_id());
            manner_name.setText(releaseBean.getManner_name());
            to_where_desc.setText(releaseBean.getTo_where_desc());
            cust_name.setText(releaseBean.getCust_name());
            lock_amount.setText(releaseBean.getLock_amount());
            free_amount.setText(releaseBean.getFree_amount());
            contract_total_qty.setText(releaseBean.getContract_total_qty());
            ready_weight.setText(releaseBean.getReady_weight());
            sale_putout_weight.setText(releaseBean.getSale_putout_weight());
            stock_weight.setText(releaseBean.getStock_weight());
            period_num.setText(releaseBean.getPeriod_num());
            sign_user_name.setText(releaseBean.getSign_user_name());
            sign_group_name.setText(releaseBean.getSign_group_name());
            busi_audit_user_name.setText(releaseBean.getBusi_audit_user_name());
            busi_audit_date.setText(releaseBean.getBusi_audit_date());
            busi_audit_remark.setText(releaseBean.getBusi_audit_remark());
            fina_audit_user_name.setText(releaseBean.getFina_audit_user_name());
            fina_audit_date.setText(releaseBean.getFina_audit_date());
            fina_audit_remark.setText(releaseBean.getFina_audit_remark());
            apply_remark.setText(releaseBean.getApply_remark());

            // The applicant remark row is hidden when the remark is null or empty, so no blank row
            // is left.
            if (TextUtils.isEmpty(releaseBean.getApply_remark())) {
                apply_remark.setVisibility(View.GONE);
            } else {
                apply_remark.setVisibility(View.VISIBLE);
            }

            // The activity is its own listener, so taps reach onClick and its tv_right case.
            tv_right.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_release_details;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    public String getWinTitle() {
        return "定金释放详情";
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // The left navigation button closes without setResult, so the caller receives
        // RESULT_CANCELED.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {


    }

    @Override
    protected void saveLog() {

    }

    @Override
    public void onClick(View v) {
        // Only the revoke text view is handled; any other id falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_right:
                showDeleteAlertDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 显示撤销单据的提示框
     */
    private void showDeleteAlertDialog() {
        // The revoke starts only from the positive button; the negative button just closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(
                "确定撤销这条单据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // cancelData returns at once because its request runs on a worker thread,
                        // so the dialog is dismissed before any reply arrives.
                        cancelData();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * 定金释放撤销逻辑
     */
    private void cancelData(){
        // Without a bean there is no apply_id to send, so nothing happens.
        if (releaseBean != null) {
            // The loading dialog is kept in proDialog so that onSuccess or onFail can dismiss it
            // when the reply arrives.
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            //创建缓冲线程池
            ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();
            // The blocking web service call runs off the UI thread; shutdown right after execute
            // lets the pool end once this single task finishes.
            newCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("seg_no", Utils.getSeg_no(DepositReleaseDetailsActivity.this));
                        json.put("user_id", Utils.getUserId(DepositReleaseDetailsActivity.this));
                        json.put("apply_id", releaseBean.getApply_id());
                        // The request sends the fixed audit_status value "00" along with the
                        // apply_id of the shown application.
                        json.put("audit_status", "00");
                        Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "cancelDepositRelease"), CustomerVisitActivity.URL);
                        JSONObject object = new JSONObject(result.toString());
                        String status = object.get("status").toString();
                        // Success needs both an outer status of "1" and a data.message of "1";
                        // when status is not "1", the server's msg is shown instead.
                        if ("1".equals(status)) {
                            JSONObject dataObj = object.getJSONObject("data");
                            String message = dataObj.getString("message");
                            if ("1".equals(message)) {
                                onSuccess();
                            } else {
                                onFail(object.getString("message_desc"));
                            }

                        } else {
                            onFail(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Replies that cannot be parsed, or that lack an expected key, are shown
                        // as a server error, and the screen stays open.
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            });
            newCachedThreadPool.shutdown();
        }
    }


    private void onSuccess(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is checked for null and for being shown before it is dismissed.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("撤销成功");
                // RESULT_OK tells the caller that the application was revoked, before the screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void onFail(final String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the screen stays open with the revoke button still visible, so the
                // user can try again.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(msg);
            }
        });
    }

    private void showToast(String message) {
        // Messages are shown with the activity as context and the short duration.
        Toast.makeText(DepositReleaseDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
