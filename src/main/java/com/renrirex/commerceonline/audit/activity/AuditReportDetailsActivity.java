/*
 * Shows one audit report passed in by the list screen and lets the user open its attachment or
 * withdraw the report. getParentParas reads the report from the launching intent under "data",
 * findViews binds the widgets, and setViews fills them from that object, so the report must be
 * read before setViews runs. Opening the attachment and withdrawing each run a web service call on
 * a new thread. Their results come back to the UI thread through onSaveSuccess or onFail, which
 * share the loading dialog field proDialog. A successful withdrawal sets RESULT_OK and closes, and
 * the list screen reloads in response.
 */
package com.renrirex.commerceonline.audit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.audit.bean.AuditReportXQInfo;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditReportDetailsActivity extends BaseNaviBarActivity {
    private TextView tv_right;
    /**
     * Attachment name without its extension, used as the viewer title; it is set on the UI thread
     * in checkFtp before the worker thread that reads it is started.
     */
    private String attachmentName;

    private TextView report_num; //报告编号
    private TextView report_status_desc; //流程状态
    private TextView apply_person_name; //申请人
    private TextView apply_dept_name; //申请部门
    private TextView apply_date; //申请时间
    private TextView audit_level; //审批等级
    private TextView report_title; //报告标题
    private TextView report_type_name; //损失类别
    private TextView report_content; //损失描述
    private TextView interest_free_amount; //无息金额
    private TextView loss_amount; //损失金额
    private TextView loss_interest_free_amount; //损失无息金额
    private TextView remark; //备注
    //审批信息
    private TextView dept_user_id_name; //部门经理
    private TextView dept_mgr_time; //部门审批时间
    private TextView branch_user_id_name; //分公司经理
    private TextView branch_mgr_time; //分公司审批时间
    private TextView com_user_id_name; //公司领导
    private TextView com_mgr_time; //公司审批时间
    private TextView tv_attachment_name;
    private LinearLayout fujian_layout;

    private AuditReportXQInfo auditReportXQInfo;

    /**
     * Loading dialog created by commitData; onSaveSuccess and onFail dismiss it only when it
     * exists and is showing, so they also work for attachment failures, where it may be null.
     */
    protected LoadingDialog proDialog;



    @Override
    public String getWinTitle() {
        return "审批报告详情";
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
        // Reads the report the list screen parceled under the key "data"; if the extra is absent
        // it stays null, and setViews then leaves every field as the layout defines it.
        auditReportXQInfo = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_report_details;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        report_num = (TextView) findViewById(R.id.report_num);
        report_status_desc = (TextView) findViewById(R.id.report_status_desc);
        apply_person_name = (TextView) findViewById(R.id.apply_person_name);
        apply_dept_name = (TextView) findViewById(R.id.apply_dept_name);
        apply_date = (TextView) findViewById(R.id.apply_date);
        audit_level = (TextView) findViewById(R.id.audit_level);
        report_title = (TextView) findViewById(R.id.report_title);
        report_type_name = (TextView) findViewById(R.id.report_type_name);
        report_content = (TextView) findViewById(R.id.report_content);
        interest_free_amount = (TextView) findViewById(R.id.interest_free_amount);
        loss_amount = (TextView) findViewById(R.id.loss_amount);
        loss_interest_free_amount = (TextView) findViewById(R.id.loss_interest_free_amount);
        remark = (TextView) findViewById(R.id.remark);
        dept_user_id_name = (TextView) findViewById(R.id.dept_user_id_name);
        dept_mgr_time = (TextView) findViewById(R.id.dept_mgr_time);
        branch_user_id_name = (TextView) findViewById(R.id.branch_user_id_name);
        branch_mgr_time = (TextView) findViewById(R.id.branch_mgr_time);
        com_user_id_name = (TextView) findViewById(R.id.com_user_id_name);
        com_mgr_time = (TextView) findViewById(R.id.com_mgr_time);
        tv_attachment_name = (TextView) findViewById(R.id.tv_attachment_name);
        fujian_layout = (LinearLayout) findViewById(R.id.fujian_layout);
    }

    @Override
    protected void setViews() {
        // The withdraw button always gets its label and click listener here, but setViews makes it
        // visible only for status 20.
        tv_right.setText("撤回");
        if(auditReportXQInfo != null) {
            if(auditReportXQInfo.getReport_status().equals("20")) { //状态为20时可撤回
               tv_right.setVisibility(View.VISIBLE);
            }
            report_num.setText(auditReportXQInfo.getReport_num());
            report_status_desc.setText(auditReportXQInfo.getReport_status_desc());
            apply_person_name.setText(auditReportXQInfo.getApply_person_name());
            apply_dept_name.setText(auditReportXQInfo.getApply_dept_name());
            apply_date.setText(auditReportXQInfo.getApply_date());
            audit_level.setText(auditReportXQInfo.getAudit_level_desc());
            report_title.setText(auditReportXQInfo.getReport_title());
            report_type_name.setText(auditReportXQInfo.getReport_type_name());
            report_content.setText(auditReportXQInfo.getReport_content());
            interest_free_amount.setText(auditReportXQInfo.getInterest_free_amount());
            loss_amount.setText(auditReportXQInfo.getLoss_amount());
            // A stored value of "1" shows yes and any other value shows no, so "0" displays no.
            loss_interest_free_amount.setText(auditReportXQInfo.getLoss_interest_free_amount().equals("1") ? "是" : "否");
            remark.setText(auditReportXQInfo.getRemark());
            dept_user_id_name.setText(auditReportXQInfo.getDept_user_id_name());
            dept_mgr_time.setText(auditReportXQInfo.getDept_mgr_time());
            branch_user_id_name.setText(auditReportXQInfo.getBranch_user_id_name());
            branch_mgr_time.setText(auditReportXQInfo.getBranch_mgr_time());
            com_user_id_name.setText(auditReportXQInfo.getCom_user_id_name());
            com_mgr_time.setText(auditReportXQInfo.getCom_mgr_time());

            // The attachment row is shown and made clickable only when a file name is present;
            // otherwise it keeps the visibility set in the layout.
            if (auditReportXQInfo.getFile_name() != null) {
                fujian_layout.setVisibility(View.VISIBLE);
                tv_attachment_name.setText(auditReportXQInfo.getFile_name());
                fujian_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkFtp(auditReportXQInfo.getFile_path(), auditReportXQInfo.getFile_name());
                    }
                });
            }
        }
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    @Override
    protected void setViewsShow() {

    }

    /**
     * Asks the server to prepare the attachment for viewing and opens the result in
     * AnnexTranscode. The type passed to EnClosure is the text after the last dot, so "plan.docx"
     * gives "docx"; a name without a dot gives lastIndexOf -1, start 0, and the whole name is
     * used. The request is sent only for attachments where canParase2Html is true.
     */
    private void checkFtp(String file_path,String ftp_file_name) {
        EnClosure eoa = new EnClosure(file_path,  ftp_file_name, ftp_file_name.substring( ftp_file_name.lastIndexOf(".")+1), ftp_file_name);

        final String url = eoa.getAttachmentUrl();
        eoa.getAttachmentType();
        attachmentName = eoa.getAttachmentName();


        if (eoa.canParase2Html()) {
            // Drops the extension for the viewer title, so "plan.docx" becomes "plan"; this runs
            // before the thread starts so the worker reads the final value.
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));

            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String namespace= "http://203.0.113.24:8080/app/ws/AxisService";
                        String method = "LoadFile";
                        String URL = "http://app.example/app//ws/AxisService?wsdl";

                        // The attachment URL is sent as a JSON string in a single parameter named
                        // urlJson.
                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(new String[] { "urlJson", strUrl.toString() });
                        Object obj = WebServiceRequest.CallWebService(method, namespace, list, URL);

                        // The reply is parsed as a JSON string holding filePath and status; a
                        // missing key throws JSONException and leads to the load-failed toast.
                        String objResult = (String) obj;
                        JSONObject result = new JSONObject(objResult);
                        String filePath = result.getString("filePath");
                        String status = result.getString("status");

                        // Only status 1 is acted on: a non-empty filePath opens the viewer with
                        // that path and the short name as title, while an empty one shows the
                        // server's msg.
                        if ("1".equals(status)) {
                            if (filePath.length() >0) {
                                Intent i = new Intent(AuditReportDetailsActivity.this, AnnexTranscode.class);
                                i.putExtra("url", filePath);
                                i.putExtra("title", attachmentName);
                                startActivity(i);

                            }else{
                                String msg = result.getString("msg");
                                onFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("加载失败！");
                    }

                }
            }).start();
        }
    }
    /**
     * Asks for confirmation before withdrawing; only the confirm button calls commitData, and
     * cancel just closes the dialog.
     */
    private void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回？"); builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                commitData();
                dialog.dismiss();


            }
        }); builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Withdraws the report through the exeAuditSubmit service on a worker thread. The request
     * sends back the report's key, status, approvers and level from the parceled object, together
     * with the current user id and type 20. Success needs both the outer status and data.mess to
     * be "1". Otherwise the toast shows mess_desc or msg, and a parse failure shows a server error
     * message.
     */
    private void commitData() {
        // Created before the thread starts so that either callback can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject jsonData = new JSONObject();
                    jsonData.put("seg_no", auditReportXQInfo.getSeg_no());
                    jsonData.put("user_id", Utils.getUserId(AuditReportDetailsActivity.this));
                    jsonData.put("report_num", auditReportXQInfo.getReport_num());
                    jsonData.put("report_status", auditReportXQInfo.getReport_status());
                    jsonData.put("dept_audit_person", auditReportXQInfo.getDept_audit_person());
                    jsonData.put("branch_audit_person", auditReportXQInfo.getBranch_audit_person());
                    jsonData.put("com_audit_person", auditReportXQInfo.getCom_audit_person());
                    jsonData.put("audit_level", auditReportXQInfo.getAudit_level());
                    jsonData.put("type", "20");
                    jsonData.put("apply_person", auditReportXQInfo.getApply_person());

                    // The call goes through the shared WEBSERVICEINVOKE entry, with paramsPack
                    // wrapping the JSON together with the operation name.
                    Object obj = com.renrirex.commerceonline.com.WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(jsonData, "exeAuditSubmit"),
                            CustomerVisitActivity.URL
                    );

                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.getString("status");
                    if("1".equals(status)){
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if("1".equals(mes)){
                            onSaveSuccess();
                        }else{
                            onFail(data.getString("mess_desc"));
                        }
                    }else{
                        onFail(result.getString("msg"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }


    /**
     * On the UI thread, returns the launching intent with RESULT_OK, which the list screen answers
     * by refreshing, then closes this screen.
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Callable from any thread; it posts the dialog dismissal and the toast to the UI thread.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AuditReportDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
