/*
 * Shows one production-plan record passed in through the intent and lets the user either open its
 * sub-item list or submit it for processing. The record arrives as a Parcelable under the
 * "planBean" key in getParentParas and is kept in planBean. setViews copies its fields into the
 * text views located by findViews, and both click paths read the same planBean. Submitting builds
 * a JSON request naming a service and a method and sends it through the shared NetWork instance.
 * On a "1" message code the screen returns RESULT_OK to its caller and closes; any other outcome
 * only shows a toast.
 */
package com.renrirex.commerceonline.productionplan.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.productionplan.bean.BaseResponse;
import com.renrirex.commerceonline.productionplan.bean.ProductionPlanBean;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Response;

import org.json.JSONObject;

public class ProductionPlanDetailsActivity extends BaseNaviBarActivity implements View.OnClickListener {

    /**
     * Header text view on the right; setViews labels it and makes it visible, and a click on it
     * opens the sub-item screen.
     */
    private TextView tv_right;  //右边
    private TextView segNo, productionOrderCode, providerName, sumRMWeight, sumFMWeight,disparityWeight,dealDate,dealPerson;
    private Button dealBtn;
    /**
     * Record being displayed; it stays null if the intent carried no "planBean" extra, and then
     * every method that reads it skips its work.
     */
    private ProductionPlanBean planBean;

    @Override
    public String getWinTitle() {
        return "工单实绩处理详情";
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
    public void setLeftButton(final Button leftBtn) {
        // The back button only closes the screen and sets no result, so a caller waiting for one
        // gets Android's default RESULT_CANCELED.
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(final Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // This key must match the launching screen's; gotoSubAct forwards the record under the
        // same key, and ProductionPlanSubActivity reads it back with it.
        planBean =   getIntent().getParcelableExtra("planBean");
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        segNo = (TextView) findViewById(R.id.segNo);
        productionOrderCode = (TextView) findViewById(R.id.productionOrderCode);
        providerName = (TextView) findViewById(R.id.providerName);
        sumRMWeight = (TextView) findViewById(R.id.sumRMWeight);
        sumFMWeight = (TextView) findViewById(R.id.sumFMWeight);
        disparityWeight = (TextView) findViewById(R.id.disparityWeight);
        dealDate = (TextView) findViewById(R.id.dealDate);
        dealPerson = (TextView) findViewById(R.id.dealPerson);
        dealBtn = (Button) findViewById(R.id.commit_btn);
        // Both listeners are this activity, so onClick tells the two views apart by id.
        dealBtn.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void setViews() {
        tv_right.setText("子项");
        tv_right.setVisibility(View.VISIBLE);
        // Without a record the detail fields keep whatever text the layout defines.
        if (planBean != null) {
            segNo.setText(planBean.getSegNoName());
            productionOrderCode.setText(planBean.getProductionOrderCode());
            providerName.setText(planBean.getProviderName());
            // Weights are shown exactly as the bean's getters return them; no number formatting
            // happens here.
            sumRMWeight.setText(planBean.getSumRMWeight());
            sumFMWeight.setText(planBean.getSumFMWeight());
            disparityWeight.setText(planBean.getDisparityWeight());
            dealDate.setText(planBean.getDealDate());
            dealPerson.setText(planBean.getUserName());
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
        return R.layout.activity_production_plan_details;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                gotoSubAct();
                break;
            case R.id.commit_btn:
                DealData();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the whole record on, so the sub-item screen can query by its segNo and
     * productionOrderCode.
     */
    private void gotoSubAct() {
        if (planBean != null) {
            Intent intent = new Intent(ProductionPlanDetailsActivity.this, ProductionPlanSubActivity.class);
            intent.putExtra("planBean", planBean);
            startActivity(intent);
        }
    }

    private void DealData() {
        if (planBean != null) {
        try {
            // The request is a wrapper object holding innerUri, method and a nested parameter
            // object, e.g.
            // {"innerUri":"jKProductionProcessYDResultService","method":"processResultDeal","parameter":{"segNo":…,"umcLoginName":…,"productionOrderCode":…}}.
            JSONObject param = new JSONObject();
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("segNo",planBean.getSegNo());
            // The logged-in user id from Utils is sent as umcLoginName.
            jsonobj.put("umcLoginName", Utils.getUserId(ProductionPlanDetailsActivity.this));
            jsonobj.put("productionOrderCode",planBean.getProductionOrderCode());
            param.put("innerUri", "jKProductionProcessYDResultService");
            param.put("method", "processResultDeal");
            param.put("parameter", jsonobj);
            // The dialog goes into the inherited proDialog field so that whichever callback ends
            // the request can dismiss it.
            proDialog = LoadingDialog.getInstance(ProductionPlanDetailsActivity.this, getResources().getString(R.string.data_obtain), false);
            NetWork.getInstance().sendProductionplanRequest(param.toString(), new NetWorkCallback() {
                @Override
                public void success(String responseString, Response response, Object... tag) {
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }

                    Log.i("测试 列表返回：", responseString);

                    // A raw BaseResponse type is enough here because only msgCode and msgDetail
                    // are read, never the data payload.
                    final BaseResponse baseResponse = new Gson().fromJson(responseString,
                            new TypeToken<BaseResponse>() {
                            }.getType());
                    // Toasts and finish are posted through runOnUiThread, so they run on the main
                    // thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Only the code "1" counts as success; the empty Intent carries no
                            // extras, so the caller learns nothing but RESULT_OK.
                            if (baseResponse.getMsgCode().equals("1")) {
                                showToast("处理成功！");
                                Intent intent = new Intent();              //把处理结果返回给调用方
                                setResult(RESULT_OK,intent);
                                ProductionPlanDetailsActivity.this.finish();

                            }
                            else {
                                showToast(baseResponse.getMsgDetail());
                            }
                        }
                    });

                }

                @Override
                public void fail(final int code, final String message, Object... tag) {
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("测试 列表返回：", message);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(message);
                                }
                            });
                        }
                    });

                }
            });
        } catch (Exception e) {
            // Errors while building or sending the request are only printed to the log; the user
            // sees no message.
            e.printStackTrace();
        }
        }

    }

    private void showToast(String msg) {
        Toast.makeText(ProductionPlanDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
    }




}
