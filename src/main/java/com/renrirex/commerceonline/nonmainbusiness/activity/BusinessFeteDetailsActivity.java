/*
 * Shows one expense approval row passed in from the list screen and lets the user approve it on
 * the spot or hand it to a reject screen. initData reads the row and a tag from the launching
 * intent, and showData fills the labels and decides whether the approve and reject bar appears.
 * Approving posts a JSON request on a background thread and reports through onSuccess or onFail on
 * the UI thread. Both a successful approval and a confirmed reject finish with RESULT_OK, so the
 * list screen reloads.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.BusinessFeteBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app业务招待费审批详情界面
 */
public class BusinessFeteDetailsActivity extends FragmentActivity {
    /**
     * One label per field of the row, each filled in showData from the matching getter.
     */
    private TextView tv_top_value1,tv_top_value2,user_name,department,fete_date,
            location,fete_object,fete_type,total_pers,accompany_pers,standard_yc,
            actual_yc,money_yc,people,standard_jnp,actual_jnp,money_jnp,up_user_name,
            up_approval_date,cause,description;
    private TextView tite_tv;
    private LinearLayout bottom_layout;
    private ImageView btn_reject;
    private ImageView btn_approve;
    private Button btn_left;
    /**
     * The row being shown and acted on; if the intent carried none it stays null and no field is
     * filled.
     */
    private BusinessFeteBean businessFeteBean;
    /**
     * Obtained when approval starts and dismissed by whichever of onSuccess or onFail runs.
     */
    protected LoadingDialog proDialog;
    /**
     * Set from the intent's "tag" extra; only "new" allows the action bar.
     */
    private String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_fete_details);
        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);//申请单号
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);//申请状态
        user_name = (TextView) findViewById(R.id.user_name);
        department = (TextView) findViewById(R.id.department);
        fete_date = (TextView) findViewById(R.id.fete_date);
        location = (TextView) findViewById(R.id.location);
        fete_object = (TextView) findViewById(R.id.fete_object);//接待对象
        fete_type = (TextView) findViewById(R.id.fete_type);
        total_pers = (TextView) findViewById(R.id.total_pers);
        accompany_pers = (TextView) findViewById(R.id.accompany_pers);
        standard_yc = (TextView) findViewById(R.id.standard_yc);
        actual_yc = (TextView) findViewById(R.id.actual_yc);
        money_yc = (TextView) findViewById(R.id.money_yc);
        people = (TextView) findViewById(R.id.people);
        standard_jnp = (TextView) findViewById(R.id.standard_jnp);
        actual_jnp = (TextView) findViewById(R.id.actual_jnp);
        money_jnp = (TextView) findViewById(R.id.money_jnp);
        up_user_name = (TextView) findViewById(R.id.up_user_name);
        up_approval_date = (TextView) findViewById(R.id.up_approval_date);
        cause = (TextView) findViewById(R.id.cause);
        description = (TextView) findViewById(R.id.description);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);//底部布局
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
    }
    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Back also returns RESULT_OK, so the list screen reloads even when nothing was
                // decided.
                BusinessFeteDetailsActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRejectYJ();
            }
        });
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoApprove();
            }
        });
    }

    /**
     * The reject screen gets the same row and is started for result with request code 10003, which
     * onActivityResult matches.
     */
    private void goToRejectYJ() {
        Intent intent = new Intent(BusinessFeteDetailsActivity.this,BusinessFeteDoRejectsYJActivity.class);
        intent.putExtra("businessBean",businessFeteBean);
        startActivityForResult(intent,10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed reject closes this screen too, passing RESULT_OK on so the list screen
        // refreshes.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Sends a "pass" decision for this row with a fixed approval comment. The request carries the
     * row's segment, approval id, current status and creator, plus the user id from Utils. The
     * call runs synchronously on a fresh executor thread.
     */
    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this,getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject json = new JSONObject();
                    // The segment comes from the row itself, unlike the list request, which takes
                    // it from Utils.
                    json.put("seg_no", businessFeteBean.getSeg_no());
                    json.put("user_id", Utils.getUserId(BusinessFeteDetailsActivity.this));//帐号
                    json.put("type", "pass");
                    json.put("approval_id", businessFeteBean.getApproval_id());
                    json.put("current_status", businessFeteBean.getStatus());//状态
                    json.put("approval_comments", "同意");//意见
                    json.put("create_person", businessFeteBean.getUser_id());//创建人工号
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                    "approvalBusiFeteDb"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(
                            obj.toString());
                    String status = result.get("status").toString();
                    // Success needs both status "1" and data.mess "1". Status "1" with any other
                    // mess shows an approval-failure toast, while other statuses show the
                    // service's msg.
                    if("1".equals(status)){
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if("1".equals(mes)){
                            onSuccess();
                        }else{
                            onFail("批准失败！");
                        }
                    }else{
                        onFail(result.getString("msg"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Dismisses the dialog, confirms with a toast and closes with RESULT_OK so the list reloads.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("批准成功！");
                Intent intent = new Intent();
                BusinessFeteDetailsActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    /**
     * Only dismisses the dialog and shows the message; the screen stays open so the user can try
     * again.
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
        Toast.makeText(BusinessFeteDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        // Both extras are read once here, before showData uses them.
        if (getIntent() != null){
            businessFeteBean = getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }
        tite_tv.setText("业务招待费审批详情");
        if (businessFeteBean != null){
            showData();
        }
    }

    private void showData() {
        tv_top_value1.setText(businessFeteBean.getApproval_id());
        tv_top_value2.setText(businessFeteBean.getStatus_desc());
        user_name.setText(businessFeteBean.getUser_name());
        department.setText(businessFeteBean.getDept_name());
        fete_date.setText(businessFeteBean.getCreate_date());
        location.setText(businessFeteBean.getLocation());
        fete_object.setText(businessFeteBean.getFete_object());
        fete_type.setText(businessFeteBean.getFete_type());
        total_pers.setText(businessFeteBean.getTotal_pers());
        accompany_pers.setText(businessFeteBean.getAccompany_pers());
        standard_yc.setText(businessFeteBean.getStandard_yc());
        actual_yc.setText(businessFeteBean.getActual_yc());
        money_yc.setText(businessFeteBean.getMoney_yc());
        people.setText(businessFeteBean.getPeople());
        standard_jnp.setText(businessFeteBean.getStandard_jnp());
        actual_jnp.setText(businessFeteBean.getActual_jnp());
        money_jnp.setText(businessFeteBean.getMoney_jnp());
        up_user_name.setText(businessFeteBean.getUp_user_name());
        up_approval_date.setText(businessFeteBean.getUp_approval_date());
        cause.setText(businessFeteBean.getCause());
        // Cause and description labels are hidden when their text is null or empty, so no blank
        // rows appear.
        if(TextUtils.isEmpty(businessFeteBean.getCause())){
            cause.setVisibility(View.GONE);
        }else{
            cause.setVisibility(View.VISIBLE);
        }
        description.setText(businessFeteBean.getDescription());
        if(TextUtils.isEmpty(businessFeteBean.getDescription())){
            description.setVisibility(View.GONE);
        }else{
            description.setVisibility(View.VISIBLE);
        }
        // The approve and reject bar shows only for rows opened from the list screen with tag
        // "new" whose level is exactly "0"; a missing or empty level hides it.
        if (tag.equals("new")&& !TextUtils.isEmpty(businessFeteBean.getLevel())&& businessFeteBean.getLevel().equals("0")) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
    }

}
