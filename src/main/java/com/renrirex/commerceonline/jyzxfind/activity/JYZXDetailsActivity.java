/*
 * Shows one record passed in by the list screen and lets the user apply it. getParentParas reads
 * the parcelable "data" extra into jyzxBean, and setViews copies its fields into the labels and
 * wires the confirm button. doApply sends a one-element request to the same exeJYZXApplyMoney call
 * the list screen uses. On success the screen returns RESULT_OK and closes so the list reloads; on
 * failure it stays open with a toast.
 */
package com.renrirex.commerceonline.jyzxfind.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.jyzxfind.bean.JyzxBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JYZXDetailsActivity extends BaseNaviBarActivity {
    /**
     * May be null if the extra is absent; setViews then leaves every label blank, and doApply
     * sends nothing.
     */
    private JyzxBean jyzxBean;
    private TextView batch_id;
    private TextView cust_name;
    private TextView contract_id;
    private TextView contract_arrive_flag;
    private TextView transfer_amount;
    private TextView gathering_id;
    private TextView voucher_id;
    private TextView bmi_voucher_id;
    private TextView transfer_date;
    private TextView bank_name;
    private TextView in_bank_name;
    private TextView in_account_name;
    private TextView period_id;
    private TextView status;
    private TextView modi_person;
    private TextView modi_date;
    private TextView create_date;
    private Button button_confirm;

    @Override
    public String getWinTitle() {
        return "交易中心自动收款详情";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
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

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void getParentParas() {
        // setViews and doApply both depend on this value and both null-check it.
        jyzxBean = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void findViews() {
        batch_id = (TextView) findViewById(R.id.batch_id);
        cust_name = (TextView) findViewById(R.id.cust_name);
        contract_id = (TextView) findViewById(R.id.contract_id);
        contract_arrive_flag = (TextView) findViewById(R.id.contract_arrive_flag);
        transfer_amount = (TextView) findViewById(R.id.transfer_amount);
        gathering_id = (TextView) findViewById(R.id.gathering_id);
        voucher_id = (TextView) findViewById(R.id.voucher_id);
        bmi_voucher_id = (TextView) findViewById(R.id.bmi_voucher_id);
        transfer_date = (TextView) findViewById(R.id.transfer_date);
        bank_name = (TextView) findViewById(R.id.bank_name);
        in_bank_name = (TextView) findViewById(R.id.in_bank_name);
        in_account_name = (TextView) findViewById(R.id.in_account_name);
        period_id = (TextView) findViewById(R.id.period_id);
        status = (TextView) findViewById(R.id.status);
        modi_person = (TextView) findViewById(R.id.modi_person);
        modi_date = (TextView) findViewById(R.id.modi_date);
        create_date = (TextView) findViewById(R.id.create_date);
        button_confirm = (Button) findViewById(R.id.button_confirm);

    }

    @Override
    protected void setViews() {
        // The flag and status labels show the bean's *_desc text rather than its raw codes.
        if (jyzxBean != null) {
            batch_id.setText(jyzxBean.getBatch_id());
            cust_name.setText(jyzxBean.getCust_name());
            contract_id.setText(jyzxBean.getContract_id());
            contract_arrive_flag.setText(jyzxBean.getContract_arrive_flag_desc());
            transfer_amount.setText(jyzxBean.getTransfer_amount());
            gathering_id.setText(jyzxBean.getGathering_id());
            voucher_id.setText(jyzxBean.getVoucher_id());
            bmi_voucher_id.setText(jyzxBean.getBmi_voucher_id());
            transfer_date.setText(jyzxBean.getTransfer_date());
            bank_name.setText(jyzxBean.getBank_name());
            in_bank_name.setText(jyzxBean.getIn_bank_name());
            in_account_name.setText(jyzxBean.getIn_account_name());
            period_id.setText(jyzxBean.getPeriod_id());
            status.setText(jyzxBean.getStatus_desc());
            modi_person.setText(jyzxBean.getModi_name());
            modi_date.setText(jyzxBean.getModi_date());
            create_date.setText(jyzxBean.getCreate_date());
        }

        // The listener is set even with no bean; in that case a tap does nothing because doApply
        // checks for null.
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doApply();
            }
        });
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jyzx_details;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Builds the same payload shape as the list screen's batch apply, with a single element:
     * seg_no, user_id and a data array holding this row's customer_id, batch_id and sequence_id.
     * The worker pool is made per call and shut down after the one task.
     */
    private void doApply() {
        if (jyzxBean != null) {
            showProgressDialog();
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        JSONObject object = new JSONObject();
                        object.put("customer_id", jyzxBean.getCustomer_id());
                        object.put("batch_id", jyzxBean.getBatch_id());
                        object.put("sequence_id", jyzxBean.getSequence_id());
                        jsonArray.put(object);

                        // 请求参数
                        JSONObject json = new JSONObject();
                        json.put("seg_no", Utils.getSeg_no(JYZXDetailsActivity.this));
                        json.put("user_id", Utils.getUserId(JYZXDetailsActivity.this));
                        json.put("data", jsonArray);

                        Object result = WebServiceRequest.CallWebService(
                                ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                        "exeJYZXApplyMoney"), CustomerVisitActivity.URL);

                        // Status "1" with mess "1" succeeds with mess_desc. Status "1" with any
                        // other mess fails with mess_desc, any other status fails with msg, and a
                        // JSONException gives a fixed failure text.
                        JSONObject jsonObj = new JSONObject(result.toString());
                        String status = jsonObj.get("status").toString();
                        if ("1".equals(status)) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            String mes = data.getString("mess");
                            if ("1".equals(mes)) {
                                onApplySuccess(data.getString("mess_desc"));
                            } else {
                                onApplyFail(data.getString("mess_desc"));
                            }
                        } else {
                            onApplyFail(jsonObj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApplyFail("服务器异常");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /**
     * Sends back an empty intent with RESULT_OK. The list screen's details case checks only the
     * result code, so no extras are needed, and it reloads.
     */
    private void onApplySuccess(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
                Intent result = new Intent();
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    /**
     * The screen stays open after a failure, so the user can tap confirm again.
     */
    private void onApplyFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });

    }

    /**
     * The first call gets the dialog from LoadingDialog.getInstance; later calls call show() on
     * that instance.
     */
    private void showProgressDialog() {
        if (proDialog == null) {
            proDialog = LoadingDialog.getInstance(JYZXDetailsActivity.this,
                    getResources().getString(R.string.data_obtain), false);
        } else {
            proDialog.show();
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
