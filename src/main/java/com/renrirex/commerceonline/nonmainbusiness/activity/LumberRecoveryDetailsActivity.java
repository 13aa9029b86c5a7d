/*
 * Shows one record passed in by the list screen and lets the user approve it directly or open a
 * comment screen to reject it. initData reads the "businessBean" and "tag" extras and fills the
 * views. The approve/reject bar appears only when the tag is "new" and can_operate is "1".
 * DoApprove sends the record's ids and next status to the "exeSetLumberRecovery" operation on a
 * background thread, and success finishes the screen with RESULT_OK. A RESULT_OK from the
 * rejection screen also finishes this screen with RESULT_OK, so the list reloads after either
 * outcome.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.LumberRecoveryBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LumberRecoveryDetailsActivity extends FragmentActivity {


    private Button btn_left;
    protected LoadingDialog proDialog;
    private TextView tite_tv;
    /**
     * Set once in initData from the intent; when the extra is absent it stays null, showData is
     * skipped and the fields stay blank.
     */
    private LumberRecoveryBean lumberRecoveryBean;
    private TextView tv_top_value1, tv_top_value2;
    private TextView distribute_id, rm_spec, fm_spec, production_rate, production_rate_cause;
    private TextView cg_price, xs_price, sy_price, up_user_name, up_approval_date;
    private LinearLayout bottom_layout;
    private ImageView btn_reject, btn_approve;
    /**
     * Compared against "new" in showData to decide whether the action bar is shown.
     */
    private String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lumber_recovery_details);
        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        distribute_id = (TextView) findViewById(R.id.distribute_id);
        rm_spec = (TextView) findViewById(R.id.rm_spec);
        fm_spec = (TextView) findViewById(R.id.fm_spec);
        production_rate = (TextView) findViewById(R.id.production_rate);
        production_rate_cause = (TextView) findViewById(R.id.production_rate_cause);
        cg_price = (TextView) findViewById(R.id.cg_price);
        xs_price = (TextView) findViewById(R.id.xs_price);
        sy_price = (TextView) findViewById(R.id.sy_price);
        up_user_name = (TextView) findViewById(R.id.up_user_name);
        up_approval_date = (TextView) findViewById(R.id.up_approval_date);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
    }

    private void initListenter() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Back returns RESULT_OK as well, so the list refetches even when no action was
                // taken.
                setResult(RESULT_OK, data);
                finish();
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
        Intent intent = new Intent(this, LumberRecoveryDoRejectsYJActivity.class);
        // The reject screen builds its own request from this same record.
        intent.putExtra("businessBean", lumberRecoveryBean);
        // This request code is the one onActivityResult checks.
        startActivityForResult(intent, 10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reject screen sets RESULT_OK only after a successful rejection, since its back
        // button finishes without a result. Only then does this screen close and pass RESULT_OK on
        // to the list.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void DoApprove() {
        // Kept in the field so that onSuccess or onFail can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject json = new JSONObject();
                    // Approval sends the plan id as applyId, the next status both as next_stu and
                    // as shzt, and a fixed opinion text as shyj. The reject screen sends the same
                    // keys, but with the typed comment and a shzt of "00".
                    json.put("applyId", lumberRecoveryBean.getProcess_plan_id());
                    json.put("distribute_id", lumberRecoveryBean.getDistribute_id());
                    json.put("next_stu", lumberRecoveryBean.getNext_status());
                    json.put("setNo", lumberRecoveryBean.getSeg_no());
                    json.put("userId", Utils.getUserId(LumberRecoveryDetailsActivity.this));
                    json.put("shyj", "同意");
                    json.put("shzt", lumberRecoveryBean.getNext_status());

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "exeSetLumberRecovery"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Both status "1" and mess "1" are needed for success. Status "1" with any
                    // other mess shows a fixed failure toast, and any other status shows the
                    // server's "msg".
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("批准失败！");
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }


                } catch (JSONException e) {
                    // On unparseable text or a missing key the screen stays open with a generic
                    // toast, so the user can try again.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });

        executorService.shutdown();
    }

    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The toast is shown before finish and stays on screen after the activity closes.
                showToast("批准成功！");
                Intent intent = new Intent();
                // RESULT_OK makes the list screen fetch its data again.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void onFail(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure nothing is finished, so the record stays on screen for another
                // attempt.
                showToast(str);
            }
        });
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        if (getIntent() != null) {
            // Both extras come from the list screen's item click; "tag" decides whether actions
            // are offered.
            lumberRecoveryBean = (LumberRecoveryBean) getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }
        tite_tv.setText("机组成材率审批详情");

        if (lumberRecoveryBean != null) {
            showData();
        }
    }

    private void showData() {
        tv_top_value1.setText(lumberRecoveryBean.getProcess_plan_id());
        tv_top_value2.setText(lumberRecoveryBean.getApproval_status_yd_name());
        distribute_id.setText(lumberRecoveryBean.getDistribute_id());
        rm_spec.setText(lumberRecoveryBean.getRm_spec());
        fm_spec.setText(lumberRecoveryBean.getFm_spec());
        production_rate.setText(lumberRecoveryBean.getProduction_rate());
        production_rate_cause.setText(lumberRecoveryBean.getProduction_rate_cause());
        // The cause row is hidden when the text is null or empty, instead of leaving a blank line.
        if (TextUtils.isEmpty(lumberRecoveryBean.getProduction_rate_cause())) {
            production_rate_cause.setVisibility(View.GONE);
        } else {
            production_rate_cause.setVisibility(View.VISIBLE);
        }
        cg_price.setText(lumberRecoveryBean.getCg_price());
        xs_price.setText(lumberRecoveryBean.getXs_price());
        sy_price.setText(lumberRecoveryBean.getSy_price());
        up_user_name.setText(lumberRecoveryBean.getUp_user_name());
        up_approval_date.setText(lumberRecoveryBean.getUp_approval_date());
        // Approve/reject buttons only for new items the user is allowed to operate on
        if (tag.equals("new") && !TextUtils.isEmpty(lumberRecoveryBean.getCan_operate()) && lumberRecoveryBean.getCan_operate().equals("1")) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            // Any other tag, an empty can_operate, or a value other than "1" hides the bar and
            // leaves the screen read-only.
            bottom_layout.setVisibility(View.GONE);
        }

    }
}
