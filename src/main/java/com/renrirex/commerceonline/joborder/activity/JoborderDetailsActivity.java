/*
 * Shows one job order passed in from the list screen and offers two actions. One sends a request
 * to handle the order. The other opens a sub-item screen for the same order. getParentParas must
 * run before setViews, because setViews reads the bean it stores. A successful handling sets
 * RESULT_OK and closes, which makes the list screen reload. A failure keeps the screen open and
 * shows the message.
 */
package com.renrirex.commerceonline.joborder.activity;

import android.app.Activity;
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
import com.renrirex.commerceonline.joborder.bean.JoborderBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class JoborderDetailsActivity extends BaseNaviBarActivity implements View.OnClickListener {


    /**
     * Null when the intent carried no "joborderBean" extra. In that case the fields stay blank and
     * both actions do nothing.
     */
    private JoborderBean joborderBean;

    private TextView product_plan_id;
    private TextView confirm_date;
    private TextView confirm_person;
    private TextView remark;

    private Button dealBtn;
    private TextView tv_right;


    @Override
    public String getWinTitle() {
        return "加工指令单详情";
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
    protected void getParentParas() {
        Intent intent = getIntent();
        joborderBean = intent.getParcelableExtra("joborderBean");
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        product_plan_id = (TextView) findViewById(R.id.product_plan_id);
        confirm_date = (TextView) findViewById(R.id.confirm_date);
        confirm_person = (TextView) findViewById(R.id.confirm_person);
        remark = (TextView) findViewById(R.id.remark);
        dealBtn = (Button) findViewById(R.id.commit_btn);
        // Both the commit button and the right-hand text are routed to this activity's onClick,
        // which tells them apart by view id.
        dealBtn.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void setViews() {
        // The right-hand navigation text is relabelled and shown as the link to the sub-item
        // screen.
        tv_right.setText("子项");
        tv_right.setVisibility(View.VISIBLE);
        if (joborderBean != null) {
            product_plan_id.setText(joborderBean.getProduct_plan_id());
            confirm_date.setText(joborderBean.getConfirm_date());
            confirm_person.setText(joborderBean.getConfirm_person());
            remark.setText(joborderBean.getRemark());
        }
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joborder_details;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                DealData();
                break;
            case R.id.tv_right:
                gotoSubAct();
                break;
        }
    }

    /**
     * 去详情子界面
     */
    private void gotoSubAct() {
        if (joborderBean != null) {
            Intent intent = new Intent(JoborderDetailsActivity.this, JoborderSubActivity.class);
            // The same bean is passed on. A plain startActivity is used because no result is read
            // back from the sub-item screen.
            intent.putExtra("joborderBean", joborderBean);
            startActivity(intent);
        }
    }

    /**
     * 处理加工指令单
     */
    private void DealData() {
        // Without a bean no dialog is shown and no request is sent.
        if (joborderBean != null) {
            proDialog = LoadingDialog.getInstance(this, getResources().getString(
                    R.string.data_obtain), false);
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject params = new JSONObject();
                        // Both seg_no and user_seg_no come from the bean, while the user id comes
                        // from Utils. The list screen instead takes its segment from Utils.
                        params.put("seg_no", joborderBean.getSeg_no());
                        params.put("user_id", Utils.getUserId(JoborderDetailsActivity.this));
                        params.put("product_plan_id", joborderBean.getProduct_plan_id());
                        params.put("user_seg_no", joborderBean.getSeg_no());

                        // The namespace comes from QualityObjectionActivity, and the endpoint from
                        // CustomerVisitActivity.
                        Object result = WebServiceRequest.CallWebService(
                                ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(params, "dealWithIecTCActualJd"),
                                CustomerVisitActivity.URL);

                        JSONObject jsonObject2 = new JSONObject(result.toString());

                        String statusStr = jsonObject2.get("status").toString();
                        if ("1".equals(statusStr)) {
                            JSONObject data = jsonObject2.getJSONObject("data");
                            String statusFlag = data.getString("message");
                            // Only message "1" counts as handled. Any other value, including "0",
                            // is reported through message_desc. For example, message "0" shows
                            // that description and leaves the screen open.
                            if ("1".equals(statusFlag)) {
                                onSuccess();
                            } else {
                                onFail(data.getString("message_desc"));
                            }
                        } else {
                            onFail(jsonObject2.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Triggered by an unparsable response or a missing key, which is shown as
                        // a load failure.
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("处理成功！");
                Intent intent = new Intent();
                // RESULT_OK is what the list screen checks before it reloads. The activity
                // finishes right after, so the toast is its last visible effect.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The screen is not closed on failure, so the user can press the button again to retry.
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

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }
}
