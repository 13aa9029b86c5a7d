/*
 * Confirm screen that approves policy deposit items through PolicyDepositDataMgr. With items in
 * the shared dataList it writes the comment into each one and sends them together through
 * doApproves; otherwise it approves through doApproveBusiness with the comment text. When the
 * intent carries status "21" and approval_type "23", it first calls the updateApprovalYD web
 * service on a background thread, and only on a success reply does it go on to the same
 * doApproveBusiness call on the UI thread. A failure reply or a JSON error instead dismisses the
 * dialog and shows a toast.
 */
package com.renrirex.commerceonline.business.act.policyapproval;

import android.text.TextUtils;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.activity.TripDetailsAct;
import com.renrirex.commerceonline.business.dataMgr.policy.PolicyDepositDataMgr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyADYJDepositApprovalCommentActivity extends BaseADYJApprovalCommentActivity {

    /**
     * Intent extras filled by getParentParas; each becomes "" when the extra is absent.
     */
    private String segNo;
    private String approval_standard;
    private String approval_special;
    private String approval_type;
    private String approval_id;
    private String status;
    /**
     * Obtained in cancelData and dismissed only in onFail.
     */
    protected LoadingDialog proDialog;

    @Override

    public void doConfirm() {
        if (dataList.size() != 0) {
            // The same comment text is copied into every item before the one batch call.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((PolicyDepositDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            // 状态21且审批类型23时，先调用updateApprovalYD再审批
            if (status.equals("21") && approval_type.equals("23")) {

                // This step is asynchronous; the approval itself follows from onSuccess, and only
                // if the service reply is a success.
                cancelData();

            } else {
                // The data manager is obtained again and bound to doHandler, so its results reach
                // the base class's handler.
                initViewDataMgr();
                String shyj = et_message.getText().toString();
                ((PolicyDepositDataMgr) viewDataMgr).doApproveBusiness(shyj);
            }
        }
    }

    @Override
    public String getWinTitle() {
        return "政策报批审批";
    }

    @Override
    protected void saveLog() {
        // Uses the same labels as the rejection screen in this package.
        dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
    }

    @Override
    protected void getParentParas() {
        if (null != getIntent()) {

            // Each extra is read twice, once for the null test and once for the value, so a
            // missing extra gives "" and the equals calls in doConfirm get a non-null value.
            this.segNo = (getIntent().getStringExtra("segNo")) == null ? "" : getIntent().getStringExtra("segNo");
            this.approval_standard = (getIntent().getStringExtra("approval_standard")) == null ? "" : getIntent().getStringExtra("approval_standard");
            this.approval_special = (getIntent().getStringExtra("approval_special")) == null ? "" : getIntent().getStringExtra("approval_special");
            this.status = getIntent().getStringExtra("status") == null ? "" : getIntent().getStringExtra("status");
            this.approval_type = getIntent().getStringExtra("approval_type") == null ? "" : getIntent().getStringExtra("approval_type");
            this.approval_id = getIntent().getStringExtra("approval_id") == null ? "" : getIntent().getStringExtra("approval_id");
        }
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = PolicyDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getShowData() {
    }

    private void cancelData() {
        proDialog = LoadingDialog.getInstance(PolicyADYJDepositApprovalCommentActivity.this, getResources().getString(R.string.data_obtain), false);
        // The web service call blocks, so it runs off the main thread, and the results go back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    // Empty segNo falls back to the stored one: for example, with no segNo extra,
                    // getParentParas leaves "" and Utils.getSeg_no is used.
                    params.put("seg_no", TextUtils.isEmpty(segNo) ? Utils.getSeg_no(PolicyADYJDepositApprovalCommentActivity.this) : segNo);
                    params.put("user_id", Utils.getUserId(PolicyADYJDepositApprovalCommentActivity.this));
                    params.put("approval_id", approval_id);
                    params.put("approval_standard", approval_standard);
                    params.put("approval_special", approval_special);

                    // Packs params under the method name updateApprovalYD and sends them with
                    // constants taken from TripDetailsAct, VisitCustomerActivity and
                    // CustomerVisitActivity.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, TripDetailsAct.NAMESPACE, VisitCustomerActivity.paramsPack(params, "updateApprovalYD"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    String status = jsonObject.get("status").toString();
                    // There are two success levels: status must be "1" and then data.mess must be
                    // "1". For example, status "1" with mess "0" shows data.mess_desc, and any
                    // other status shows the fixed failure text.
                    if ("1".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail(data.getString("mess_desc"));
                        }
                    } else {
                        onFail("审批失败");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply or a missing key lands here and shows the same fixed
                    // failure text.
                    onFail("审批失败");
                }

            }
        }).start();
    }

    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it reads et_message and starts the approval;
                // proDialog is not dismissed on this path.
                initViewDataMgr();
                String shyj = et_message.getText().toString();
                ((PolicyDepositDataMgr) viewDataMgr).doApproveBusiness(shyj);
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The guard covers a dialog that was never obtained or is already closed.
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(PolicyADYJDepositApprovalCommentActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
