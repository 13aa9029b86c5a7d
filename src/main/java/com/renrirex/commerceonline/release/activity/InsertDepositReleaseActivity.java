/*
 * Collects and submits a new deposit release application. The user picks a release manner, a
 * target and a contract through child screens opened for result. onActivityResult stores the
 * chosen codes in manner_id and to_where and the chosen contract in contractInfo, then fills the
 * read-only detail fields. comitData checks the inputs on the UI thread and then posts the
 * contract figures, codes, amount and remark to the web service on a background thread. The reply
 * goes to onSuccess, which returns RESULT_OK and closes the screen, or to onFail, which shows the
 * message and keeps the form for another try.
 */
package com.renrirex.commerceonline.release.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.bean.OutBankBean;
import com.renrirex.commerceonline.release.bean.ContractInfo;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功   能：插入定金释放的申请
 */
public class InsertDepositReleaseActivity extends BaseNaviBarActivity implements View.OnClickListener{
    private TextView manner_id_tv,to_where_tv,contract_id_tv,cust_name,lock_amount
            ,free_amount,release_atpresent,can_release_atpresent,contract_total_qty
            ,ready_weight,sale_putout_weight,stock_weight,putout_rate,period_num
            ,sign_user_name,sign_group_name;
    private EditText free_amount2,apply_remark;
    private Button comit_btn;
    /**
     * This code is sent as manner_id and passed to the contract picker. It starts as
     * SUBSCRIPTION_LOCK in setViews and changes only when the manner picker returns a value.
     */
    private String manner_id="";
    /**
     * This code is sent as to_where and passed to the contract picker. It starts as TO_CONTRACT in
     * setViews and changes only when the target picker returns a value.
     */
    private String to_where="";
    /**
     * Null until a contract is picked. comitData refuses to submit without it, and every contract
     * figure in the request comes from this object, not from the displayed text.
     */
    private ContractInfo contractInfo;

    /**
     * Distinct request codes let onActivityResult tell the three pickers apart.
     */
    public static final int REQUEST_CODE_PICK_MANNER_NAME = 1001 ;
    public static final int REQUEST_CODE_PICK_TO_WHERE = 1002 ;
    public static final int REQUEST_CODE_PICK_CONTRACT = 1003 ;

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews( ) {
        manner_id_tv = findViewById(R.id.manner_id_tv);
        to_where_tv = findViewById(R.id.to_where_tv);
        contract_id_tv = findViewById(R.id.contract_id_tv);
        cust_name = findViewById(R.id.cust_name);
        lock_amount = findViewById(R.id.lock_amount);
        free_amount = findViewById(R.id.free_amount);
        release_atpresent = findViewById(R.id.release_atpresent);
        can_release_atpresent = findViewById(R.id.can_release_atpresent);
        contract_total_qty = findViewById(R.id.contract_total_qty);
        ready_weight = findViewById(R.id.ready_weight);
        sale_putout_weight = findViewById(R.id.sale_putout_weight);
        stock_weight = findViewById(R.id.stock_weight);
        putout_rate = findViewById(R.id.putout_rate);
        period_num = findViewById(R.id.period_num);
        sign_user_name = findViewById(R.id.sign_user_name);
        sign_group_name = findViewById(R.id.sign_group_name);
        free_amount2 = findViewById(R.id.free_amount2);
        apply_remark = findViewById(R.id.apply_remark);
        comit_btn = findViewById(R.id.comit_btn);

        manner_id_tv.setOnClickListener(this);
        to_where_tv.setOnClickListener(this);
        contract_id_tv.setOnClickListener(this);
        comit_btn.setOnClickListener(this);
    }

    @Override
    protected void setViews( ) {
        // Label and code are set together so the default shown matches the code that will be sent.
        manner_id_tv.setText("定金封锁");
        to_where_tv.setText("释放至合同");
        manner_id = "SUBSCRIPTION_LOCK";
        to_where = "TO_CONTRACT";
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insert_deposit_release;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Closing here sets no result, so the calling list sees RESULT_CANCELED and does not
        // reload.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "定金释放申请录入";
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
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Routes the four views that findViews registered with this listener.
        switch (v.getId()) {
            //方式
            case R.id.manner_id_tv:
                gotoReturnType("MANNER_NAME",REQUEST_CODE_PICK_MANNER_NAME);
                break;
            //至
            case R.id.to_where_tv:
                gotoReturnType("TO_WHERE",REQUEST_CODE_PICK_TO_WHERE);
                break;
            //合同
            case R.id.contract_id_tv:
                gotoContractInfo();
                break;
            case R.id.comit_btn:
                comitData();
                break;
        }
    }

    private void comitData() {
        // Checks run in order and stop at the first failure: contract, amount, remark, number
        // format, then the amount limit.
        if (contractInfo == null){
            showToast("请选择合同号！");
            return;
        }
        if (TextUtils.isEmpty(free_amount2.getText().toString().trim())){
            showToast("请输入释放申请金额！");
            return;
        }
        if (TextUtils.isEmpty(apply_remark.getText().toString().trim())){
            showToast("请输入定金释放说明！");
            return;
        }
        double lock_amount;
        double alredy_free_amount;
        try {
            // Both the contract's lock amount and the typed amount must parse as numbers. An empty
            // lock amount or typed text such as "12a" ends in the format-error toast.
            lock_amount = Double.parseDouble(contractInfo.getLock_amount());
            alredy_free_amount = Double.parseDouble(free_amount2.getText().toString());
        } catch (NumberFormatException e) {
            showToast("金额格式不正确！");
            return;
        }

        // A request may equal the lock amount but not exceed it. With a lock of 5000, a request of
        // 5000 passes (5000 - 5000 = 0) and 5000.01 is rejected.
        if (lock_amount-alredy_free_amount<0) {
            showToast("释放申请金额大于封锁金额，不能再申请！");
            return;
        }

        // proDialog is inherited, and onSuccess and onFail dismiss it on the UI thread when it is
        // showing.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain),
                false);

        // A new pool is made for each submission, and shutting it down after execute lets its
        // threads end once the task finishes.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(InsertDepositReleaseActivity.this));
                    json.put("user_id", Utils.getUserId(InsertDepositReleaseActivity.this));

                    // Contract fields are sent as the strings the contract picker returned. Only
                    // free_amount and apply_remark come from the form, and the two codes come from
                    // the pickers.
                    json.put("accset_no", contractInfo.getAccset_no());
                    json.put("customer_id", contractInfo.getCustomer_id());

                    json.put("manner_id",manner_id);
                    json.put("lock_amount",contractInfo.getLock_amount());
                    json.put("free_amount", free_amount2.getText().toString());
                    json.put("release_atpresent",contractInfo.getRelease_atpresent());
                    json.put("can_release_atpresent",contractInfo.getCan_release_atpresent());
                    json.put("contract_id",contractInfo.getContract_id());
                    json.put("contract_total_qty",contractInfo.getContract_total_qty());
                    json.put("sale_putout_weight", contractInfo.getSale_putout_weight());
                    json.put("stock_weight",contractInfo.getStock_weight());
                    json.put("period_num",contractInfo.getPeriod_num());
                    json.put("sign_user_id",contractInfo.getSign_user_id());
                    json.put("sign_group_id",contractInfo.getSign_group_id());
                    json.put("apply_remark", apply_remark.getText().toString());
                    json.put("to_where",to_where);

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                    "insertDepositReleaseApply"), CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    // Success needs outer status "1" and inner data.message "1". An inner refusal
                    // reports data.message_desc, and an outer failure reports msg.
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess( ) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null  && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("提交成功");
                // RESULT_OK is what makes the list screen reload after a submission.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null  && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(InsertDepositReleaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void gotoReturnType(String type,int request_code){
        // The type key ("MANNER_NAME" or "TO_WHERE") goes to TypeActivity, and the chosen entry is
        // read back from its "typeBean" extra in onActivityResult.
        Intent intent = new Intent(this, TypeActivity.class);
        intent.putExtra("type",type);
        startActivityForResult(intent,request_code);
    }

    private void gotoContractInfo(){
        Intent intent = new Intent(InsertDepositReleaseActivity.this, ContractInfoActivity.class);
        // The current manner and target codes are passed along, but changing either one afterwards
        // neither re-picks nor clears the chosen contract.
        intent.putExtra("manner_id",manner_id);
        intent.putExtra("to_where",to_where);
        startActivityForResult(intent,REQUEST_CODE_PICK_CONTRACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is read only on RESULT_OK, so a cancelled picker leaves earlier choices untouched.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_CODE_PICK_MANNER_NAME) {
                OutBankBean outBankBean = (OutBankBean)data.getParcelableExtra("typeBean");
                // The label shows code_desc, while the value later sent is code_value.
                if (outBankBean!=null) {
                    manner_id_tv.setText(outBankBean.getCode_desc());
                    manner_id = outBankBean.getCode_value();
                }
            }
            if (requestCode == REQUEST_CODE_PICK_TO_WHERE) {
                OutBankBean outBankBean = (OutBankBean)data.getParcelableExtra("typeBean");
                if (outBankBean!=null) {
                    to_where_tv.setText(outBankBean.getCode_desc());
                    to_where = outBankBean.getCode_value();
                }
            }
            if (requestCode == REQUEST_CODE_PICK_CONTRACT) {
                // The field is overwritten even when the extra is absent, so a null result clears
                // an earlier contract and comitData will ask for one again.
                contractInfo = (ContractInfo) data.getParcelableExtra("contractInfo");
                if (contractInfo != null) {
                    contract_id_tv.setText(contractInfo.getContract_id());
                    // The amount box is prefilled with the contract's free_apply_amount. The user
                    // may edit it, and comitData checks the edited value against the lock amount.
                    free_amount2.setText(contractInfo.getFree_apply_amount());
                    cust_name.setText("客户名称："+contractInfo.getCust_name());
                    lock_amount.setText("封锁金额："+contractInfo.getLock_amount());
                    free_amount.setText("已申请未释放金额："+contractInfo.getFree_amount());
                    release_atpresent.setText("按比例可释放金额："+contractInfo.getRelease_atpresent());
                    can_release_atpresent.setText("当前可释放金额："+contractInfo.getCan_release_atpresent());
                    contract_total_qty.setText("合同量："+contractInfo.getContract_total_qty());
                    ready_weight.setText("准发量："+contractInfo.getReady_weight());
                    sale_putout_weight.setText( "销售出库量："+contractInfo.getSale_putout_weight());
                    stock_weight.setText( "在库量："+contractInfo.getStock_weight());
                    putout_rate.setText("交货比例："+contractInfo.getPutout_rate());
                    period_num.setText("交货期："+contractInfo.getPeriod_num());
                    sign_user_name.setText("营销员："+contractInfo.getSign_user_name());
                    sign_group_name.setText("部门："+contractInfo.getSign_group_name());
                }
            }
        }
    }
}
