/*
 * Shows one contract sales policy from the launching Intent and lets the user approve it, open the
 * rejection screen, or withdraw it. onCreate finds the views, wires the click handlers and then
 * fills the views from the ContractPolicyBean. deal_flag decides whether the approve/reject bar or
 * the withdraw action is offered. Approve and withdraw each build a JSON request on a background
 * thread, call the web service, and pass the parsed reply to onSuccess, onCommitSuccess or onFail,
 * which run on the UI thread. Rejection goes through a second activity, and its RESULT_OK makes
 * this screen finish as well.
 */
package com.renrirex.commerceonline.ContractPolicy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.renrirex.commerceonline.ContractPolicy.bean.ContractPolicyBean;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.changeconnect.activity.ChangeConnectActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractPolicyDetailsActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;
    private TextView tv_top_value1;
    private TextView tv_top_value2;
    private TextView policy_type_name;//政策类型
    private TextView flow_change_flag;
    private TextView order_name;
    private TextView end_order_name;//末级品名
    private TextView customer_name;//客户名称
    private TextView line_name;//线别
    private TextView prod_type_desc;//品种描述
    private TextView shopsign;
    private TextView submit_person_name;//提交人
    private TextView dept_name;//部门
    private TextView product_type_id;//采购优惠
    private TextView cg_point;//采购点数
    private TextView size_desc;//销售代理费
    private TextView xs_point;//销售点数
    private TextView company_self_amount;
    private TextView company_self_num;
    private TextView valid_date_start;
    private TextView valid_month_start;
    private TextView remark;
    private LinearLayout bottom;
    private ImageView btn_reject;
    private ImageView btn_approve;
    /**
     * Read from the "deal_flag" extra; "0" selects the pending-approval view and any other value
     * selects the status/withdraw view. showData calls equals on it, so it has to be supplied
     * whenever a bean is supplied.
     */
    private String deal_flag;
    /**
     * Set by each request starter before its worker runs; the result callbacks dismiss it only if
     * it is still showing.
     */
    protected LoadingDialog proDialog;
    /**
     * Taken from the "data" Parcelable extra; when it is null the detail views are not filled and
     * onComitData returns without sending a request.
     */
    private ContractPolicyBean policyBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_policy_details);
        // The order matters: the views have to be found before the listeners and data are
        // attached, because both of those steps dereference the view fields.
        findViews();
        initListenter();
        initData();
    }

    /**
     * Caches every view from activity_contract_policy_details; findViewById returns null for an id
     * missing from that layout, and the later setText or setOnClickListener calls would then
     * throw.
     */
    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        policy_type_name = (TextView) findViewById(R.id.policy_type_name);
        flow_change_flag = (TextView) findViewById(R.id.flow_change_flag);
        order_name = (TextView) findViewById(R.id.order_name);
        end_order_name = (TextView) findViewById(R.id.end_order_name);
        customer_name = (TextView) findViewById(R.id.customer_name);
        line_name = (TextView) findViewById(R.id.line_name);
        prod_type_desc = (TextView) findViewById(R.id.prod_type_desc);
        shopsign = (TextView) findViewById(R.id.shopsign);
        submit_person_name = (TextView) findViewById(R.id.submit_person_name);
        dept_name = (TextView) findViewById(R.id.dept_name);
        remark = (TextView) findViewById(R.id.remark);
        product_type_id = (TextView) findViewById(R.id.product_type_id);
        cg_point = (TextView) findViewById(R.id.cg_point);
        size_desc = (TextView) findViewById(R.id.size_desc);
        xs_point = (TextView) findViewById(R.id.xs_point);
        company_self_amount = (TextView) findViewById(R.id.company_self_amount);
        company_self_num = (TextView) findViewById(R.id.company_self_num);
        valid_date_start = (TextView) findViewById(R.id.valid_date_start);
        valid_month_start = (TextView) findViewById(R.id.valid_month_start);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
    }

    /**
     * Wires the four actions: back ends the screen, the right-hand text asks to confirm a
     * withdraw, reject opens the opinion screen, and approve sends the fixed opinion "同意".
     */
    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back reports RESULT_OK with an empty Intent rather than RESULT_CANCELED.
                Intent data = new Intent();
                // 设置返回数据

                ContractPolicyDetailsActivity.this.setResult(RESULT_OK, data);
                // 关闭Activity
                ContractPolicyDetailsActivity.this.finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteAlertDialog();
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
                DoApprove("同意");
            }
        });
    }

    /**
     * 撤回二次确认弹框
     */
    private void showDeleteAlertDialog() {

        // The withdraw request starts only from the positive button; the negative button just
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // onComitData starts its worker thread and returns at once, so
                                // this dialog closes while the request is still pending.
                                onComitData();
                                dialog.dismiss();

                            }

                        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog deleteDialog = builder.create();
        deleteDialog.show();
    }
    /**
     * 提交
     */
    private void onComitData() {
        // Without a bean there is nothing to withdraw, so no loading dialog or thread is created.
        if (policyBean != null){
            proDialog = LoadingDialog.getInstance(this,
                    getResources().getString(R.string.data_obtain), false);

            // The web call blocks, so it runs on a plain thread; every UI change comes back
            // through onCommitSuccess or onFail.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject param = new JSONObject();
                        // seg_no comes from the policy when it has one; otherwise it falls back to
                        // Utils.getSeg_no().
                        if (ContractPolicyDetailsActivity.this.policyBean != null && ContractPolicyDetailsActivity.this.policyBean.getSeg_no() != null){
                            param.put("seg_no", ContractPolicyDetailsActivity.this.policyBean.getSeg_no());
                        }else{
                            param.put("seg_no", Utils.getSeg_no());
                        }
                        // sp_reason is sent empty; policy_id and the current status identify the
                        // record to the exeHistoryPlicy operation.
                        param.put("sp_reason", "");
                        param.put("policy_id", ContractPolicyDetailsActivity.this.policyBean.getPolicy_id());
                        param.put("status", ContractPolicyDetailsActivity.this.policyBean.getStatus());
                        param.put("user_id", Utils.getUserId(ContractPolicyDetailsActivity.this));
                        // paramsPack wraps the JSON with the operation name. The reply's toString
                        // is parsed as JSON, so a reply that is not JSON throws JSONException and
                        // is shown as "服务器异常".
                        Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,CustomerVisitActivity.paramsPack(param, "exeHistoryPlicy"), ContractPolicyActivity.URL);
                        JSONObject json = new JSONObject(result.toString());
                        // Success needs two checks: an outer status of "1" and a data.message of
                        // "1". Otherwise the text shown comes from data.message_desc, or from the
                        // top-level msg when the outer status is not "1".
                        String statusCode = json.get("status").toString();
                        //消息编码
                        if("1".equals(statusCode)){
                            JSONObject data = json.getJSONObject("data");//取数据
                            String mes = data.getString("message");
                            if("1".equals(mes)){
                                //成功
                                onCommitSuccess();
                            }else{
                                onFail(data.getString("message_desc"));
                            }
                        }else{
                            onFail(json.getString("msg"));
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
     * Runs on the UI thread and returns the launching Intent itself as result data. The result is
     * set and the activity finished only inside the check that the loading dialog is still
     * showing.
     */
    private void onCommitSuccess() {
        ContractPolicyDetailsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();

                    Intent data = getIntent();
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });


    }

    /**
     * Passes the bean under "businessBean", the key ContractPolicyDoRejectsYJActivity reads;
     * request code 10003 is matched in onActivityResult.
     */
    private void goToRejectYJ() {
        Intent intent = new Intent(this, ContractPolicyDoRejectsYJActivity.class);
        intent.putExtra("businessBean", policyBean);
        startActivityForResult(intent, 10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open. This includes RESULT_CANCELED when the
        // opinion screen's back button finishes without setting a result.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 10003:
                    // 设置返回数据
                    Intent intent = new Intent();
                    // A successful rejection ends the case here too, so this screen passes
                    // RESULT_OK up and closes.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Approves with the opinion yxsolution. next_stu and shzt both take the bean's next status,
     * whereas the rejection screen sends "00" as shzt.
     */
    private void DoApprove(String yxsolution) {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A pool used for a single task: calling shutdown right after execute lets the submitted
        // request finish but accepts no more work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("apply_id", policyBean.getPolicy_id());
                    obj.put("next_stu", policyBean.getNext_status());
                    // For exeContractPolicy the segment number goes under "setNo", while the
                    // withdraw request uses "seg_no".
                    obj.put("setNo", policyBean.getSeg_no());
                    obj.put("shyj", yxsolution);
                    obj.put("shzt", policyBean.getNext_status());
                    obj.put("userId", Utils.getUserId(ContractPolicyDetailsActivity.this));
                    // Uses ChangeConnectActivity.paramsPack with the operation exeContractPolicy,
                    // the same operation the rejection screen calls.
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,ChangeConnectActivity.paramsPack(obj, "exeContractPolicy"), ContractPolicyActivity.URL);
                    JSONObject json = new JSONObject(result.toString());
                    String statusCode = json.get("status").toString();
                    //消息编码
                    if("1".equals(statusCode)){
                        JSONObject data = json.getJSONObject("data");//取数据
                        String mes = data.getString("message");
                        if("1".equals(mes)){
                            //成功
                            onSuccess();
                        }else{
                            onFail(data.getString("message_desc"));
                        }
                    }else{
                        onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Dismisses the dialog if it is showing, then in every case shows a toast, sets RESULT_OK with
     * an empty Intent and finishes.
     */
    private void onSuccess() {
        ContractPolicyDetailsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("确认成功！");
                Intent data = new Intent();
                // 设置返回数据
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Shared failure path for both requests: it dismisses the loading dialog if shown and shows
     * the message as a toast. The screen stays open, so the user can try again.
     */
    private void onFail(final String message) {
        ContractPolicyDetailsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * getParcelableExtra yields null when "data" is absent, and then showData is not called. The
     * title and the withdraw label are set either way.
     */
    private void initData() {
        if (getIntent() != null){
            policyBean = (ContractPolicyBean) getIntent().getParcelableExtra("data");
            deal_flag = getIntent().getStringExtra("deal_flag");
        }
        tite_tv.setText("销售政策审批详情");
        tv_right.setText("撤回");
        if (policyBean != null){
            showData();
        }
    }

    /**
     * Copies the bean's text into the views, then builds four summary lines of the form
     * total（first+second), each number formatted by formatFloatNumber.
     */
    private void showData() {
        tv_top_value1.setText(policyBean.getPolicy_id());
        policy_type_name.setText(policyBean.getPolicy_type_name());
        order_name.setText(policyBean.getOrder_name());
        end_order_name.setText(policyBean.getEnd_order_name());
        customer_name.setText(policyBean.getCustomer_name());
        line_name.setText(policyBean.getLine_name());
        prod_type_desc.setText(policyBean.getProd_type_desc());
        shopsign.setText(policyBean.getShopsign());
        submit_person_name.setText(policyBean.getSubmit_person_name());
        dept_name.setText(policyBean.getDept_name());
        // Empty or null strings count as 0 before parsing. For example, straight_prefer "10" and
        // agent_prefer "" give 10.00（直供优惠10.00+代理优惠0.00).
        double straightPrefer = 0;
        if (!TextUtils.isEmpty(policyBean.getStraight_prefer())){
            straightPrefer = Double.parseDouble(policyBean.getStraight_prefer());
        }
        double agentPrefer = 0;
        if (!TextUtils.isEmpty(policyBean.getAgent_prefer())){
            agentPrefer = Double.parseDouble(policyBean.getAgent_prefer());
        }
        double totalPrefer = straightPrefer + agentPrefer;
        product_type_id.setText(formatFloatNumber(totalPrefer)+"（直供优惠"+
                formatFloatNumber(straightPrefer)+
                "+代理优惠"+
                formatFloatNumber(agentPrefer)+
                ")");
        // Same sum-and-breakdown pattern for the two point values shown in cg_point.
        double straightNum = 0;
        if (!TextUtils.isEmpty(policyBean.getStraight_num())){
            straightNum = Double.parseDouble(policyBean.getStraight_num());
        }
        double agentNum = 0;
        if (!TextUtils.isEmpty(policyBean.getAgent_num())){
            agentNum = Double.parseDouble(policyBean.getAgent_num());
        }
        double totalNum = straightNum + agentNum;
        cg_point.setText(formatFloatNumber(totalNum)+"（直供点数"+
                formatFloatNumber(straightNum)+
                "+代理点数"+
                formatFloatNumber(agentNum)+
                ")");
        // Same pattern for the two agency amounts shown in size_desc.
        double straightAgentAmount = 0;
        if (!TextUtils.isEmpty(policyBean.getStraight_agent_amount())){
            straightAgentAmount = Double.parseDouble(policyBean.getStraight_agent_amount());
        }
        double dAgentAmount = 0;
        if (!TextUtils.isEmpty(policyBean.getD_agent_amount())){
            dAgentAmount = Double.parseDouble(policyBean.getD_agent_amount());
        }
        double totalAgentAmount = straightAgentAmount + dAgentAmount;
        size_desc.setText(formatFloatNumber(totalAgentAmount)+"（直供代理费"+
                formatFloatNumber(straightAgentAmount)+
                "+地区公司代理费"+
                formatFloatNumber(dAgentAmount)+
                ")");
        // Same pattern for the two agency point values shown in xs_point.
        double straightAgentNum = 0;
        if (!TextUtils.isEmpty(policyBean.getStraight_agent_num())){
            straightAgentNum = Double.parseDouble(policyBean.getStraight_agent_num());
        }
        double dAgentNum = 0;
        if (!TextUtils.isEmpty(policyBean.getD_agent_num())){
            dAgentNum = Double.parseDouble(policyBean.getD_agent_num());
        }
        double totalAgentNum = straightAgentNum + dAgentNum;
        xs_point.setText(formatFloatNumber(totalAgentNum)+"（销售直供点数"+
                formatFloatNumber(straightAgentNum)+
                "+销售代理点数"+
                formatFloatNumber(dAgentNum)+
                ")");
        company_self_amount.setText(policyBean.getCompany_self_amount());
        company_self_num.setText(policyBean.getCompany_self_num());
        valid_date_start.setText(policyBean.getValid_date_start());
        valid_month_start.setText(policyBean.getValid_month_start());
        // remark is made visible only when the bean has one; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(policyBean.getRemark())){
            remark.setText(policyBean.getRemark());
            remark.setVisibility(View.VISIBLE);
        }
        // flow_change_flag keeps its layout text when the bean value is empty.
        if (!TextUtils.isEmpty(policyBean.getFlow_change_flag())){
            flow_change_flag.setText(policyBean.getFlow_change_flag());
        }
        // "0" means the policy is pending: show the approve/reject bar, hide withdraw and show
        // future_status. Any other value hides the bar and shows status_name.
        if(deal_flag.equals("0")){//待审批：显示审批按钮
            bottom.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.GONE);
            tv_top_value2.setText(policyBean.getFuture_status());
        }else{
            bottom.setVisibility(View.GONE);
            // Withdraw is shown only when can_operate is "1"; otherwise tv_right keeps its layout
            // visibility.
            if (policyBean.getCan_operate().equals("1")) tv_right.setVisibility(View.VISIBLE);
            tv_top_value2.setText(policyBean.getStatus_name());
        }
    }

    /**
     * 格式化浮点型数字
     */
    public static String formatFloatNumber(double number) {
        // Zero returns "0.00" directly. Other values use the pattern ########.00, so 1234.5 gives
        // 1234.50 and -3 gives -3.00.
        String price = "0.00";
        if (number != 0.00) {
            DecimalFormat df = new DecimalFormat("########.00");
            price = df.format(number);
        }
        return price;
    }
}
