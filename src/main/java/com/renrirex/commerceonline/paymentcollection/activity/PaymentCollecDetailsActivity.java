/*
 * Shows one payment collection plan, received as the "data" extra, and lets the user withdraw it
 * while its status description is "提交". The bean is read in getParentParas, the views are bound in
 * findViews, and setViews fills the header fields and three list views (audit, goods, credit)
 * through their adapters. The goods and credit sections are hidden when their lists are empty. A
 * withdrawal asks for confirmation, then onBackoutData calls the "cancelPaymentCollection" web
 * service on a worker thread. onCommitSuccess and onFail return to the UI thread to close the
 * loading dialog, and success ends the screen with RESULT_OK.
 */
package com.renrirex.commerceonline.paymentcollection.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.renrirex.commerceonline.paymentcollection.adapter.AuditAdapter;
import com.renrirex.commerceonline.paymentcollection.adapter.CreditAdapter;
import com.renrirex.commerceonline.paymentcollection.adapter.GoodsAdapter;
import com.renrirex.commerceonline.paymentcollection.bean.PaymentCollectionBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.OutboundListView;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCollecDetailsActivity extends BaseNaviBarActivity {

    private TextView tv_right, apply_id, monthly,reasonTv,goodsTag,creditTag;
    private OutboundListView listview_audit, listview_goods, listview_credit;
    private AuditAdapter auditAdapter;
    /**
     * The plan passed in by the caller. It may be null, in which case setViews leaves the lists
     * empty and the header blank.
     */
    private PaymentCollectionBean data;
    private CreditAdapter creditAdapter;
    private GoodsAdapter goodsAdapter;
    private View line_credit, line_goods;


    @Override
    public String getWinTitle() {
        return "资金回款计划详情";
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
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        // The click is attached to tv_right, found in findViews, rather than to the passed button.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAlertDialog();
            }
        });
    }

    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定提交撤回吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Starts the request and closes the confirmation right away. Progress is
                        // then shown by the loading dialog.
                        onBackoutData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void onBackoutData() {
        // Stored in proDialog. Whether it is still showing decides whether onCommitSuccess closes
        // the screen.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The web service call runs off the UI thread, so every UI change goes through
        // runOnUiThread in onCommitSuccess or onFail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The plan's own segment number is used when present. Otherwise the segment
                    // from Utils is sent.
                    if(data==null||data.getSeg_no()==null){
                        jsonObject.put("seg_no", Utils.getSeg_no());
                    }else{
                        jsonObject.put("seg_no", data.getSeg_no());
                    }
                    jsonObject.put("user_id", Utils.getUserId(context));
                    jsonObject.put("apply_id", data.getApply_id());
                    jsonObject.put("status", "10");
                    // The JSON is wrapped with the method name "cancelPaymentCollection" and sent
                    // to the namespace and URL constants of the other activities.
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jsonObject, "cancelPaymentCollection"), CustomerVisitActivity.URL);
                    JSONObject resultObj = new JSONObject(result.toString());
                    // Only a "status" of "1" counts as success. If the key is missing, getString
                    // throws, and the catch reports "服务器异常".
                    if("1".equals(resultObj.getString("status"))) {
                        onCommitSuccess();
                    }
                    else {
                        onFail("撤销失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    private void onCommitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is set and the screen finished only while the loading dialog is still
                // showing.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                    // Returns the launching intent itself as the result with RESULT_OK.
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void onFail(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dismiss is guarded, but the toast is shown in every case.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(PaymentCollecDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // Null if the caller sent no "data" extra, which setViews checks.
        data = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        apply_id = (TextView) findViewById(R.id.apply_id);
        monthly = (TextView) findViewById(R.id.monthly);
        reasonTv = (TextView) findViewById(R.id.reasonTv);
        goodsTag = (TextView) findViewById(R.id.goodsTag);
        creditTag = (TextView) findViewById(R.id.creditTag);
        line_goods = findViewById(R.id.line_goods);
        line_credit = findViewById(R.id.line_credit);
        listview_audit = (OutboundListView) findViewById(R.id.listview_audit);
        listview_goods = (OutboundListView) findViewById(R.id.listview_goods);
        listview_credit = (OutboundListView) findViewById(R.id.listview_credit);
    }

    @Override
    protected void setViews() {
        // Every list gets an empty adapter first, so the lists are valid even when data is null or
        // a section has no entries.
        auditAdapter = new AuditAdapter(new ArrayList<>());
        listview_audit.setAdapter(auditAdapter);
        goodsAdapter = new GoodsAdapter(new ArrayList<>());
        listview_goods.setAdapter(goodsAdapter);
        creditAdapter = new CreditAdapter(new ArrayList<>());
        listview_credit.setAdapter(creditAdapter);
        if (data != null) {
            // The withdraw action is offered only when the status description is exactly "提交". Any
            // other status hides it.
            if (data.getStatus_desc().equals("提交")) {
                tv_right.setText("提交撤回");
                tv_right.setVisibility(View.VISIBLE);
            }else{
                tv_right.setVisibility(View.GONE);
            }
            apply_id.setText(data.getApply_id());
            monthly.setText(data.getMonthly());
            // The remark line appears only when the plan has a non-empty remark.
            if (!TextUtils.isEmpty(data.getRemark())) {
                reasonTv.setText(data.getRemark());
                reasonTv.setVisibility(View.VISIBLE);
            }else{
                reasonTv.setVisibility(View.GONE);
            }
            // The audit list has no title or divider to hide, so it just keeps its empty adapter
            // when there are no entries.
            if(data.getAuditList() != null&&data.getAuditList().size()>0) {
                auditAdapter.replaceDataList(data.getAuditList());
            }
            // The goods title and divider are shown or hidden together with the goods data.
            if(data.getGoodsList() != null&&data.getGoodsList().size()>0) {
                goodsTag.setVisibility(View.VISIBLE);
                line_goods.setVisibility(View.VISIBLE);
                goodsAdapter.replaceDataList(data.getGoodsList());
            }
            else{ line_goods.setVisibility(View.GONE);
                goodsTag.setVisibility(View.GONE);
            }
            // The credit section follows the same rule: its title and divider appear only when
            // there are credit entries.
            if(data.getCreditList() != null&&data.getCreditList().size()>0){
                creditTag.setVisibility(View.VISIBLE);
                line_credit.setVisibility(View.VISIBLE);
                creditAdapter.replaceDataList(data.getCreditList());
            }
            else{ line_credit.setVisibility(View.GONE);
                creditTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_collec_details;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
