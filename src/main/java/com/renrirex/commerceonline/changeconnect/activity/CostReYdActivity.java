/*
 * Collects a yes/no choice and an opinion text on the approved change fee for one record, then
 * saves it to the web service and, if asked, sends the feedback as well. The record comes in as a
 * ChangeConnectBean from the intent. The Save and Upload buttons both go through saveData, and
 * isUpload decides whether a successful save chains into uploadData. The final outcome goes back
 * on the UI thread, either as a result intent with the text and a readable flag, or as a toast.
 */
package com.renrirex.commerceonline.changeconnect.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.changeconnect.bean.ChangeConnectBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in the BaseNaviBarActivity hooks; several are left empty because this screen only needs
 * the back button, the views and the two actions.
 */
public class CostReYdActivity extends BaseNaviBarActivity {

    private RadioGroup back_order_radio_group;
    private RadioButton back_order_1;
    private RadioButton back_order_0;
    private EditText wb_modi_cost_re_solution;
    private Button save_btn;
    private Button upload_btn;

    private ChangeConnectBean changeConnectBean;
    /**
     * Set by the button pressed just before saveData runs, and read on the worker thread after the
     * save succeeds.
     */
    private boolean isUpload = false;

    @Override
    public String getWinTitle() {
        return "核定变更费回复";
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

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // The bean supplies the keys for both requests and receives the trimmed opinion text; a
        // missing "data" extra leaves it null.
        changeConnectBean = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void findViews() {
        back_order_radio_group = (RadioGroup) findViewById(R.id.back_order_radio_group);
        back_order_1 = (RadioButton) findViewById(R.id.back_order_1);
        back_order_0 = (RadioButton) findViewById(R.id.back_order_0);
        wb_modi_cost_re_solution = (EditText) findViewById(R.id.wb_modi_cost_re_solution);
        save_btn = (Button) findViewById(R.id.save_btn);
        upload_btn = (Button) findViewById(R.id.upload_btn);
    }

    @Override
    protected void setViews() {
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpload = false;
                saveData();
            }
        });

        upload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpload = true;
                saveData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_costre_yd;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Maps the checked radio button to "Y" or "N". With neither checked it returns "", which is
     * sent as is and later reported as "不同意".
     */
    private String getFlag() {
        String wb_modi_cost_re_flag = "";
        switch (back_order_radio_group.getCheckedRadioButtonId()) {
            case R.id.back_order_1:
                wb_modi_cost_re_flag = "Y";
                break;
            case R.id.back_order_0:
                wb_modi_cost_re_flag = "N";
                break;
        }
        return wb_modi_cost_re_flag;
    }

    private void saveData() {
        // The text is trimmed and stored on the bean first, so whitespace-only input counts as
        // empty and is rejected. Only the text is checked, not the radio choice.
        changeConnectBean.setWb_modi_cost_re_solution(wb_modi_cost_re_solution.getText().toString().trim());

        if (TextUtils.isEmpty(changeConnectBean.getWb_modi_cost_re_solution())) {
            Toast.makeText(this, "核定变更费意见不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays up through both requests in the upload path, because only
            // onSaveSuccess or onFail dismiss it.
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject mJSON = new JSONObject();
                        mJSON.put("seg_no", changeConnectBean.getSeg_no());
                        mJSON.put("lld_num", changeConnectBean.getLld_num());
                        mJSON.put("product_order_num", changeConnectBean.getProduct_order_num());
                        mJSON.put("company_code", changeConnectBean.getCompany_code());
                        // The flag is read from the radio group at send time, so it reflects the
                        // selection when the thread runs.
                        mJSON.put("wb_modi_cost_re_flag", getFlag());
                        mJSON.put("wb_modi_cost_re_solution", changeConnectBean.getWb_modi_cost_re_solution());
                        mJSON.put("wb_modi_cost_re_id", Utils.getUserId(CostReYdActivity.this));
                        mJSON.put("wb_modi_cost_re_name", Utils.getUserName(CostReYdActivity.this));

                        Object mResult = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(mJSON, "saveCostReYd"), CustomerVisitActivity.URL);

                        JSONObject mResultJson = new JSONObject(mResult.toString());
                        String status = mResultJson.getString("status");

                        // Success needs status "1" and data.message "1". Otherwise
                        // data.message_desc is shown, or msg when status itself is not "1".
                        if ("1".equals(status)) {
                            JSONObject data = mResultJson.getJSONObject("data");
                            if ("1".equals(data.getString("message"))) {
                                // Upload is a second request made only after the save succeeds, so
                                // a failed save never sends feedback.
                                if (isUpload) {
                                    uploadData();
                                } else {
                                    onSaveSuccess();
                                }
                            } else {
                                onFail(data.getString("message_desc"));
                            }
                        } else {
                            onFail(mResultJson.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).start();
        }
    }

    /**
     * Sends the same payload as saveData but calls "sendFeedbackCostReYd", on a new thread, and
     * uses the same reply rules.
     */
    private void uploadData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject mJSON = new JSONObject();
                    mJSON.put("seg_no", changeConnectBean.getSeg_no());
                    mJSON.put("lld_num", changeConnectBean.getLld_num());
                    mJSON.put("product_order_num", changeConnectBean.getProduct_order_num());
                    mJSON.put("company_code", changeConnectBean.getCompany_code());
                    mJSON.put("wb_modi_cost_re_flag", getFlag());
                    mJSON.put("wb_modi_cost_re_solution", changeConnectBean.getWb_modi_cost_re_solution());
                    mJSON.put("wb_modi_cost_re_id", Utils.getUserId(CostReYdActivity.this));
                    mJSON.put("wb_modi_cost_re_name", Utils.getUserName(CostReYdActivity.this));

                    Object mResult = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(mJSON, "sendFeedbackCostReYd"), CustomerVisitActivity.URL);

                    JSONObject mResultJson = new JSONObject(mResult.toString());
                    String status = mResultJson.getString("status");

                    if ("1".equals(status)) {
                        JSONObject data = mResultJson.getJSONObject("data");
                        if ("1".equals(data.getString("message"))) {
                            onSaveSuccess();
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(mResultJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();

    }

    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Reuses the launching intent as the result, adding the opinion text and the flag
                // as "同意" for "Y" and "不同意" for anything else, e.g. "N" or "".
                Intent intent = getIntent();
                intent.putExtra("wb_modi_cost_re_solution", changeConnectBean.getWb_modi_cost_re_solution());
                intent.putExtra("wb_modi_cost_re_flag", getFlag().equals("Y") ? "同意" : "不同意");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Dismisses the dialog and shows the server message or "服务器异常"; the user can edit and retry.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(CostReYdActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
