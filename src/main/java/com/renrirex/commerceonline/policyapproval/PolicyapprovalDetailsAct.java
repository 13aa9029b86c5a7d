/*
 * Shows one policy approval record passed in the launching Intent, lets the user withdraw it while
 * it is still in the submitted state, and opens its attachments and linked detail lists. The base
 * class hooks work as a sequence: findViews binds every view and installs click listeners, and
 * setViews then reads the "data" extra and list extras into fields and sets texts and visibility.
 * The listeners read those fields only when tapped, so they see the values setViews stored.
 * Withdrawal goes through a confirmation dialog, a background web service call, and back to the UI
 * thread through onCommitSuccess or onFail. Attachments go through a similar background "LoadFile"
 * call that ends by starting AnnexTranscode.
 */
package com.renrirex.commerceonline.policyapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.activity.FreeInterestShowListActivity;
import com.renrirex.commerceonline.policyapproval.activity.PolicyTemplateValueActivity;
import com.renrirex.commerceonline.policyapproval.activity.SBankDetailsActivity;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only detail screen for one approval record. The only network work it starts is withdrawing
 * the record and fetching a viewable copy of an attachment.
 */
public class PolicyapprovalDetailsAct extends BaseNaviBarActivity {
    /**
     * Record taken from the "data" extra in setViews. It stays null until then, and the
     * attachment, template and withdrawal code all read it later.
     */
    private PolicyapprovalBean data;
    /**
     * Text view in the navigation bar that acts as the withdraw button. setRightButton puts its
     * listener here rather than on the Button it receives, so findViews must already have bound
     * this view when setRightButton runs.
     */
    private TextView tv_right;
    /**
     * Summary labels plus the count labels ("已有N条") for the linked lists. customer_tv is bound to
     * tag2 and shows the policy detail type; the customer name goes to customer_id.
     */
    private TextView policy_id_tv, policy_content_tv, policy_type_tv,
            customer_tv, remark_tv, amount, free_amount, free_amount2,
            free_amount3, customer_id, zyqx_number, bh_and_wqx_number,
            next_level_approver,mianxi_number,special_bank_number,lb_contract_number ;
    /**
     * Each approval stage has a name, time and opinion (yj) triple, all filled in setViews from
     * the matching getters. fj1 to fj3 show the three attachment file names and are clickable.
     */
    private TextView bm_name, bm_time, bm_yj, gs_name, gs_time, gs_yj, cw_name,
            cw_time, cw_yj, wl_name, wl_time, wl_yj, fz_name, fz_time, fz_yj,
            gl_name, gl_time, gl_yj, person, creator_tv, creat_time, fj1, fj2,
            fj3,branch_name,branch_time,branch_yj,fgld_name,fgld_time,fgld_yj,document_name,document_time,document_yj,
            policy_validity_tv,payment_method_tv,interest_accrual_tv,dealers_authorization,if_year_approva,back_order,lb_contract;
    /**
     * Containers that setViews shows or hides. The per-stage layouts depend on whether that stage
     * has a user. llyout1 to llyout3 depend on the attachment names, and the rest depend on the
     * segment number and approval type.
     */
    private LinearLayout bm_linearlayout, gs_linearlayout, cw_linearlayout,
            wl_linearlayout, fz_linearlayout, gl_linearlayout, llyout1,
            llyout2, llyout3,branch_linearlayout,fgld_linearlayout,document_linearlayout
            ,layout_other,line_zyqx,line_bh_and_wqx,line_mianxi,line_special_bank,line_lb_contract,layout_template,layout_gangmao;
    /**
     * Divider views that are shown and hidden together with the matching attachment rows.
     */
    private View line1, line2, line3;
    /**
     * Name of the last tapped attachment. The click handler writes it, and the background thread
     * and callBackForDOCfile read it later as the viewer title, so a second tap before a response
     * arrives changes the title of the first.
     */
    private String attachmentName;
    /**
     * Progress dialog created by onComitData. onCommitSuccess and onFail dismiss it only if it
     * exists and is showing, so failures from the attachment threads just skip the dismiss and
     * still show their toast.
     */
    protected LoadingDialog proDialog;
    /**
     * Starts as an empty list. setViews replaces it with the "mPurchasedetailBeanList"
     * serializable extra, which may be null, and the purchase detail row passes it on as-is.
     */
    private List<PurchasedetailBean> mPurchasedetailBeanList = new ArrayList<>();
    /**
     * Resource purpose entries from the "selected_list" extra. setViews counts them and the
     * line_zyqx row forwards them under "rm_list".
     */
    ArrayList<ResourcesManageBean>selectedList;
    /**
     * Special bank entries from the "specialBankBeanList" extra, counted in setViews and forwarded
     * by the line_special_bank row.
     */
    private List<SpecialBankBean>specialBankBeanList;
    /**
     * Contract entries from the "selectedSaleContractInfoList" extra. Both the free-interest row
     * and the lb_contract row forward this same list, with different screen titles.
     */
    private ArrayList<SaleContractInfoBean> mianxiList;
    /**
     * Financing rows. Only the approval type "34" branch of setViews makes them visible and fills
     * their text.
     */
    private LinearLayout finance_method_layout,finance_quota_layout;
    private TextView finance_method_tv,finance_quota_tv;
    /**
     * Title shown in the navigation bar ("policy approval form details").
     */
    @Override
    public String getWinTitle() {
        return "政策报批单详情";
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * The back button just finishes without calling setResult, so the caller gets the platform
     * default canceled result rather than RESULT_OK.
     */
    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    /**
     * The withdraw confirmation opens from tv_right, not from rightBtn. Whether tv_right is
     * visible at all is decided in setViews by the record's status name.
     */
    @Override
    public void setRightButton(Button rightBtn) {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteAlertDialog();
            }
        });
    }

    /**
     * Rows filled only for approval type "23" (validity, payment method, interest rate,
     * authorization, annual flag), plus back_order_layout for types "30" and "32" and
     * lb_contract_layout for type "31".
     */
    private RelativeLayout policy_validity_layout,payment_method_layout,interest_accrual_layout,dealers_authorization_layout,
            if_year_approva_layout,back_order_layout,lb_contract_layout;//政策有效期布局
    /**
     * In the type "23" branch these three rows show the deposit ratio, proxy fee points and proxy
     * fee amount.
     */
    private RelativeLayout free_layout,free_layout2,free_layout3;//免息布局
    /**
     * Asks "确定提交撤回吗？" (confirm withdrawal?). Only the positive button reaches onComitData; the
     * negative button just closes the dialog.
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                PolicyapprovalDetailsAct.this);
        builder.setMessage("确定提交撤回吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // onComitData only creates the progress dialog and starts a
                                // thread, so dismissing this dialog right afterwards does not wait
                                // for the server.
                                onComitData();
                                dialogInterface.dismiss();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                dialogInterface.dismiss();
                            }
                        });

        builder.create().show();
    }

    /**
     * Sends the withdrawal request on a worker thread and reports through onCommitSuccess when the
     * response status is "1", or through onFail otherwise. The progress dialog is created first so
     * both callbacks have something to dismiss.
     */
    private void onComitData() {
        // Created on the calling UI thread before the worker starts. onCommitSuccess only finishes
        // the activity while this dialog is still showing.
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        // The web service call blocks, and Android forbids network access on the main thread, so
        // the request runs on a plain thread and posts its outcome back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // Uses the record's own segment number when there is one and falls back to the
                    // logged-in user's segment otherwise.
                    if (data != null && data.getSeg_no()!=null) {
                        json.put("seg_no", data.getSeg_no());
                    } else {
                        json.put("seg_no", Utils.getSeg_no());
                    }
                    json.put("user_id", Utils.getUserId(context));
                    json.put("approval_id", data.getApproval_id());
                    json.put("status", data.getStatus());
                    // The fixed next_status "10" and the device marker "Android" go to the server
                    // unchanged with every withdrawal.
                    json.put("next_status", "10");
                    json.put("ip_address", "Android");
                    String methodBack;
                    // The service method depends on the logged-in segment, not on the record's
                    // seg_no. For example, Utils.getSeg_no() returning "00100" calls
                    // cancelPolicyApproval, and any other value calls cancelApprovalBF.
                    if (Utils.getSeg_no().equals("00100")) {
                        methodBack = "cancelPolicyApproval";
                    } else {
                        methodBack = "cancelApprovalBF";
                    }
                    // The request is packed by CustomerVisitActivity.paramsPack and sent to the
                    // shared endpoint constants, and the reply's toString() is parsed as a JSON
                    // object.
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, methodBack),
                            CustomerVisitActivity.URL);
                    JSONObject objData = new JSONObject(obj.toString());
                    // A status of "1" is success. Any other value shows "提交撤回失败！" (withdrawal
                    // failed). If the status key is missing, getString throws JSONException, which
                    // lands in the catch below.
                    String status = objData.getString("status");
                    if ("1".equals(status)) {
                        onCommitSuccess();
                    } else {
                        onFail("提交撤回失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        }).start();
    }

    /**
     * Posts to the UI thread, then returns the original Intent with RESULT_OK so the caller can
     * tell the record changed. The result and finish() happen only inside the isShowing check.
     */
    private void onCommitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                        Intent intent = getIntent();
                        PolicyapprovalDetailsAct.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Posts to the UI thread so worker threads can call it directly. The toast always appears,
     * even when there was no dialog to dismiss.
     */
    private void onFail(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                Toast.makeText(PolicyapprovalDetailsAct.this, message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    /**
     * Binds every view and installs all click listeners. The listeners read data, attachmentName
     * and the list fields at tap time, so they work with the values setViews assigns afterwards.
     */
    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        // Ids tag1 to tag6 map to summary texts: tag1 holds the approval id, tag2 the policy
        // detail type, tag3 the approval type, tag5 the content and tag6 the remark.
        policy_id_tv = (TextView) findViewById(R.id.tag1);
        customer_tv = (TextView) findViewById(R.id.tag2);
        policy_type_tv = (TextView) findViewById(R.id.tag3);
        policy_content_tv = (TextView) findViewById(R.id.tag5);
        remark_tv = (TextView) findViewById(R.id.tag6);
        person = (TextView) findViewById(R.id.person);
        policy_validity_tv = (TextView) findViewById(R.id.policy_validity_tv);
        payment_method_tv = (TextView) findViewById(R.id.payment_method_tv);
        interest_accrual_tv = (TextView) findViewById(R.id.interest_accrual_tv);
        dealers_authorization = (TextView) findViewById(R.id.dealers_authorization);
        if_year_approva = (TextView) findViewById(R.id.if_year_approva);
        policy_validity_layout = (RelativeLayout) findViewById(R.id.policy_validity_layout);
        payment_method_layout = (RelativeLayout) findViewById(R.id.payment_method_layout);
        interest_accrual_layout = (RelativeLayout) findViewById(R.id.interest_accrual_layout);
        dealers_authorization_layout = (RelativeLayout) findViewById(R.id.dealers_authorization_layout);
        if_year_approva_layout = (RelativeLayout) findViewById(R.id.if_year_approva_layout);
        layout_other =(LinearLayout) findViewById(R.id.layout_other);
        layout_template =(LinearLayout) findViewById(R.id.layout_template);
        layout_gangmao =(LinearLayout) findViewById(R.id.layout_gangmao);
        customer_id =(TextView) findViewById(R.id.customer_id);
        amount =(TextView) findViewById(R.id.amount);
        free_layout =(RelativeLayout) findViewById(R.id.free_layout);
        free_layout2 =(RelativeLayout) findViewById(R.id.free_layout2);
        free_layout3 =(RelativeLayout) findViewById(R.id.free_layout3);
        free_amount =(TextView) findViewById(R.id.free_amount);
        free_amount2 =(TextView) findViewById(R.id.free_amount2);
        free_amount3 =(TextView) findViewById(R.id.free_amount3);
        bm_linearlayout   = (LinearLayout) findViewById(R.id.bm_linearlayout);
        bm_name           = (TextView) findViewById(R.id.bm_name);
        bm_time           = (TextView) findViewById(R.id.bm_time);
        // Each stage's opinion view uses the "_text" id, while most stage time views use "time_"
        // prefixed ids.
        bm_yj               = (TextView) findViewById(R.id.bm_text);
        line_zyqx = (LinearLayout) findViewById(R.id.line_zyqx);
        zyqx_number = (TextView) findViewById(R.id.zyqx_number);
        next_level_approver = (TextView) findViewById(R.id.next_level_approver);
        line_bh_and_wqx = (LinearLayout) findViewById(R.id.line_bh_and_wqx);
        bh_and_wqx_number = (TextView) findViewById(R.id.bh_and_wqx_number);
        line_mianxi= (LinearLayout) findViewById(R.id.line_mianxi);
        back_order_layout= (RelativeLayout) findViewById(R.id.back_order_layout);
        mianxi_number= (TextView)findViewById(R.id.mianxi_number) ;
        back_order= (TextView)findViewById(R.id.back_order) ;
        line_lb_contract= (LinearLayout) findViewById(R.id.line_lb_contract);
        lb_contract_layout= (RelativeLayout) findViewById(R.id.lb_contract_layout);
        lb_contract_number= (TextView)findViewById(R.id.lb_contract_number) ;
        lb_contract= (TextView)findViewById(R.id.lb_contract) ;
        line_special_bank = (LinearLayout) findViewById(R.id.line_special_bank);
        special_bank_number = (TextView) findViewById(R.id.special_bank_number);

        fgld_linearlayout = (LinearLayout) findViewById(R.id.fgld_linearlayout);
        fgld_name = (TextView) findViewById(R.id.fgld_name);
        fgld_time = (TextView) findViewById(R.id.fgld_time);
        fgld_yj = (TextView) findViewById(R.id.fgld_text);
        branch_linearlayout = (LinearLayout) findViewById(R.id.branch_linearlayout);
        branch_name= (TextView) findViewById(R.id.branch_name);
        branch_time = (TextView) findViewById(R.id.branch_time);
        branch_yj = (TextView) findViewById(R.id.branch_text);
        gs_linearlayout = (LinearLayout) findViewById(R.id.gs_linearlayout);
        gs_name = (TextView) findViewById(R.id.gs_name);
        gs_time = (TextView) findViewById(R.id.time_gs);
        gs_yj = (TextView) findViewById(R.id.gs_text);
        cw_linearlayout = (LinearLayout) findViewById(R.id.cw_linearlayout);
        cw_name              = (TextView) findViewById(R.id.cw_name);
        cw_time              = (TextView) findViewById(R.id.time_cw);
        cw_yj                  = (TextView) findViewById(R.id.cw_text);
        wl_linearlayout = (LinearLayout) findViewById(R.id.wl_linearlayout);
        wl_name              = (TextView) findViewById(R.id.wl_name);
        wl_time              = (TextView) findViewById(R.id.time_wl);
        wl_yj                  = (TextView) findViewById(R.id.wl_text);
        fz_linearlayout = (LinearLayout) findViewById(R.id.fz_linearlayout);
        fz_name              = (TextView) findViewById(R.id.fz_name);
        fz_time              = (TextView) findViewById(R.id.time_fz);
        fz_yj                  = (TextView) findViewById(R.id.fz_text);
        gl_linearlayout = (LinearLayout) findViewById(R.id.gl_linearlayout);
        gl_name               = (TextView) findViewById(R.id.gl_name);
        gl_time               = (TextView) findViewById(R.id.time_gl);
        gl_yj                   = (TextView) findViewById(R.id.gl_text);
        document_linearlayout = (LinearLayout)findViewById(R.id.document_linearlayout);
        document_name         = (TextView)findViewById(R.id.document_name);
        document_time         = (TextView)findViewById(R.id.time_document);
        document_yj           = (TextView)findViewById(R.id.document_text);
        // Attachment name views. Their listeners below build the file URL from data, and setViews
        // hides each one when its file name is empty.
        fj1       = (TextView) findViewById(R.id.accessory1);
        fj2       = (TextView) findViewById(R.id.accessory2);
        fj3       = (TextView) findViewById(R.id.accessory3);
        llyout1 = (LinearLayout) findViewById(R.id.linearlayout1);
        llyout2 = (LinearLayout) findViewById(R.id.linearlayout2);
        llyout3 = (LinearLayout) findViewById(R.id.linearlayout3);
        line1    = findViewById(R.id.line1);
        line2    = findViewById(R.id.line2);
        line3    = findViewById(R.id.line3);
        finance_method_layout= (LinearLayout) findViewById(R.id.finance_method_layout);
        finance_method_tv= (TextView) findViewById(R.id.finance_method_tv);
        finance_quota_layout= (LinearLayout) findViewById(R.id.finance_quota_layout);
        finance_quota_tv= (TextView) findViewById(R.id.finance_quota_tv);
        creator_tv           = (TextView) findViewById(R.id.creater);
        creat_time           = (TextView) findViewById(R.id.time_creat);
        // The EnClosure arguments are the URL built as file_path plus file name, then the name,
        // then the text after the last dot. For "plan.pdf" the extension is "pdf". A name with no
        // dot gives lastIndexOf -1, so substring(0) passes the whole name as the extension.
        fj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EnClosure enClosure = new EnClosure(
                        data.getFile_path() + data.getFtp_file_name1(),
                        data.getFtp_file_name1(), data.getFtp_file_name1()
                        .substring(
                                data.getFtp_file_name1().lastIndexOf(
                                        ".") + 1));
                final String url = enClosure.getAttachmentUrl();
                String type = enClosure.getAttachmentType();
                attachmentName = enClosure.getAttachmentName();
                // A name returned by EnClosure with no dot is kept whole.
                String report_type = attachmentName.lastIndexOf(".") < 0 ? attachmentName : attachmentName.substring(0,
                        attachmentName.lastIndexOf("."));
                fj1.setTag(attachmentName);
                // When canParase2Html() returns false, the tap does nothing further and no thread
                // or message follows.
                if (enClosure.canParase2Html()) { // 能够解析成文本类型的
                    attachmentName = fj1.getTag().toString();
                    // The LoadFile web service is called off the UI thread. Its reply decides
                    // whether the viewer opens.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                                String method = "LoadFile";
                                String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
                                // The service takes one parameter, "urlJson", whose value is a
                                // JSON object holding the attachment URL under "filePath".
                                JSONObject strUrl = new JSONObject();
                                strUrl.put("filePath", url);
                                List<String []> list = new ArrayList<String []>();
                                list.add(new String[]{"urlJson", strUrl.toString()});
                                // The reply is cast to String and parsed as JSON. It must contain
                                // both "filePath" and "status", otherwise getString throws and the
                                // catch shows "加载失败！" (load failed).
                                String obj = (String) WebServiceRequest.CallWebService(
                                        method, namespace, list, URL);
                                JSONObject json = new JSONObject(obj);
                                String filePath =json.getString("filePath");
                                String status = json.getString("status");
                                // For status "1" with a non-empty filePath, AnnexTranscode opens
                                // with that path and the attachment name as its title. Status "1"
                                // with an empty path shows the server's "msg" through onFail. Any
                                // other status ends silently.
                                if ("1".equals(status)) {
                                    if (filePath.length() > 0) {
                                        Intent intent = new Intent(
                                                PolicyapprovalDetailsAct.this,
                                                AnnexTranscode.class);
                                        intent.putExtra("url", filePath);
                                        intent.putExtra("title", attachmentName);
                                        startActivity(intent);
                                    } else {
                                        String msg =json.getString("msg");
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
        });
        // Works the same way as the first attachment handler, using ftp_file_name2 for both the
        // URL and the extension.
        fj2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For "report.v2.docx" the extension is "docx", because only the text after the
                // last dot is taken.
                final EnClosure enClosure = new EnClosure(
                        data.getFile_path() + data.getFtp_file_name2(),
                        data.getFtp_file_name2(), data.getFtp_file_name2()
                        .substring(
                                data.getFtp_file_name2().lastIndexOf(
                                        ".") + 1));
                final String url = enClosure.getAttachmentUrl();
                String type = enClosure.getAttachmentType();
                attachmentName = enClosure.getAttachmentName();
                String report_type = attachmentName.lastIndexOf(".") < 0 ? attachmentName : attachmentName.substring(0,
                        attachmentName.lastIndexOf("."));
                // The tag holds the name EnClosure returned, and the next step reads it back as
                // the title for this attachment's viewer.
                fj2.setTag(attachmentName);
                if (enClosure.canParase2Html()) { // 能够解析成文本类型的
                    attachmentName = fj2.getTag().toString();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                                String method = "LoadFile";
                                String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
                                JSONObject strUrl = new JSONObject();
                                strUrl.put("filePath", url);
                                List<String []> list = new ArrayList<String []>();
                                list.add(new String[]{"urlJson", strUrl.toString()});
                                // The same LoadFile call and endpoint are used for all three
                                // attachments; only the filePath value differs.
                                String obj = (String) WebServiceRequest.CallWebService(
                                        method, namespace, list, URL);
                                JSONObject json = new JSONObject(obj);
                                String filePath =json.getString("filePath");
                                String status = json.getString("status");
                                // The outcome rules match the first handler: only status "1" with
                                // a non-empty path opens the viewer.
                                if ("1".equals(status)) {
                                    if (filePath.length() > 0) {
                                        Intent intent = new Intent(
                                                PolicyapprovalDetailsAct.this,
                                                AnnexTranscode.class);
                                        intent.putExtra("url", filePath);
                                        intent.putExtra("title", attachmentName);
                                        startActivity(intent);
                                    } else {
                                        String msg =json.getString("msg");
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
        });

        // Works the same way as the first attachment handler, using ftp_file_name3.
        fj3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name with no dot passes the whole name as the extension, because lastIndexOf
                // returns -1 and substring starts at 0.
                final EnClosure enClosure = new EnClosure(
                        data.getFile_path() + data.getFtp_file_name3(),
                        data.getFtp_file_name3(), data.getFtp_file_name3()
                        .substring(
                                data.getFtp_file_name3().lastIndexOf(
                                        ".") + 1));
                final String url = enClosure.getAttachmentUrl();
                String type = enClosure.getAttachmentType();
                attachmentName = enClosure.getAttachmentName();
                String report_type = attachmentName.lastIndexOf(".") < 0 ? attachmentName : attachmentName.substring(0,
                        attachmentName.lastIndexOf("."));
                fj3.setTag(attachmentName);
                if (enClosure.canParase2Html()) { // 能够解析成文本类型的
                    attachmentName = fj3.getTag().toString();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                                String method = "LoadFile";
                                String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
                                JSONObject strUrl = new JSONObject();
                                strUrl.put("filePath", url);
                                List<String []> list = new ArrayList<String []>();
                                list.add(new String[]{"urlJson", strUrl.toString()});
                                // The blocking call runs on this worker thread, and its reply
                                // string is parsed below.
                                String obj = (String) WebServiceRequest.CallWebService(
                                        method, namespace, list, URL);
                                JSONObject json = new JSONObject(obj);
                                String filePath =json.getString("filePath");
                                String status = json.getString("status");
                                // Status "1" opens the viewer or shows the server message,
                                // depending on whether filePath is empty. Other statuses show
                                // nothing.
                                if ("1".equals(status)) {
                                    if (filePath.length() > 0) {
                                        Intent intent = new Intent(
                                                PolicyapprovalDetailsAct.this,
                                                AnnexTranscode.class);
                                        intent.putExtra("url", filePath);
                                        intent.putExtra("title", attachmentName);
                                        startActivity(intent);
                                    } else {
                                        String msg =json.getString("msg");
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
        });

        // Opens the resource purpose list with selectedList under "rm_list". setViews makes this
        // row visible only in the approval type "21" branch.
        line_zyqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PolicyapprovalDetailsAct.this, ResourcesPurposeDetailActivity.class);
                intent.putParcelableArrayListExtra("rm_list", selectedList);
                startActivity(intent);
            }
        });
        // Opens the shared list screen titled "免息资源明细" (free-interest resource details) with
        // mianxiList. This row is set VISIBLE only in the type "30" branch.
        line_mianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PolicyapprovalDetailsAct.this, FreeInterestShowListActivity.class);
                intent.putExtra("title","免息资源明细");
                intent.putParcelableArrayListExtra("mianxi_list", mianxiList);
                startActivity(intent);
            }
        });
        // Same screen and same mianxiList as the free-interest row, but titled "降价资源明细"
        // (price-reduction resource details). setViews sets this row VISIBLE only in the type "31"
        // branch.
        line_lb_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PolicyapprovalDetailsAct.this, FreeInterestShowListActivity.class);
                intent.putExtra("title","降价资源明细");
                intent.putParcelableArrayListExtra("mianxi_list", mianxiList);
                startActivity(intent);
            }
        });
        // Opens the read-only purchase detail screen with tag "view". The cast to Serializable
        // picks the putExtra overload for the List field, whose declared type is only List.
        line_bh_and_wqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PolicyapprovalDetailsAct.this, PurchaseDetailReadOnlyActivity.class);
                intent.putExtra("mPurchasedetailBeanList", (Serializable) mPurchasedetailBeanList);
                intent.putExtra("tag", "view");
                startActivity(intent);
            }
        });
        // Forwards the special bank entries as a Serializable extra. setViews sets this row
        // VISIBLE only in the type "32" branch.
        line_special_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PolicyapprovalDetailsAct.this, SBankDetailsActivity.class);
                intent.putExtra("specialBankBeanList", (Serializable) specialBankBeanList);
                startActivity(intent);
            }
        });
        // Opens the template values only when data and getZixiang1() are non-null. setViews shows
        // this row only for segment "00100" with a non-empty template list.
        layout_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getZixiang1() != null) {
                    Intent intent = new Intent(PolicyapprovalDetailsAct.this, PolicyTemplateValueActivity.class);
                    // The raw ArrayList cast lets getZixiang1()'s result go through
                    // putParcelableArrayListExtra.
                    intent.putParcelableArrayListExtra("templateData", (ArrayList) data.getZixiang1());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void getShowData() {

    }

    /**
     * Handles an EiInfo reply that carries a converted document URL. A status of -1 shows "加载失败"
     * and calls finish(). finish() does not return from this method, so the fileurl check below
     * still runs.
     */
    public void callBackForDOCfile(EiInfo eiInfo) {
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(context, "加载失败");
            finish();
        }
        // A non-null "fileurl" opens AnnexTranscode, titled with attachmentName from the most
        // recent attachment tap.
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();

            Intent intent = new Intent(PolicyapprovalDetailsAct.this,
                    AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }

    /**
     * Fills the whole screen from the "data" extra. If that extra is missing, nothing is set and
     * the layout keeps its defaults. The order is: linked-list counts for non-"00100" segments,
     * the withdraw button, summary texts, type-specific rows, approval stages, attachments, and
     * finally the creator.
     */
    @Override
    protected void setViews() {
        data = (PolicyapprovalBean) getIntent().getParcelableExtra("data");
        if (null != data) {
            // The linked-list block and its counts are shown only when the logged-in segment is
            // not "00100". That segment hides layout_other instead.
            if (!Utils.getSeg_no().equals("00100")) {
                layout_other.setVisibility(View.VISIBLE);
                // selectedList is assigned only when the extra is present. Its count label reads,
                // for example, "已有3条" (3 entries) for three items and is cleared for an empty
                // list.
                if (getIntent().<ResourcesManageBean>getParcelableArrayListExtra("selected_list") != null) {
                    selectedList = getIntent().<ResourcesManageBean>getParcelableArrayListExtra("selected_list");
                }
                if (selectedList.size() > 0) {
                    zyqx_number.setText("已有" + selectedList.size() + "条");
                } else {
                    zyqx_number.setText("");
                }
                // One list feeds two labels, chosen by approval type. With 2 entries and type
                // "30", mianxi_number shows "已有2条" and lb_contract_number is cleared; with type
                // "31" it is the other way round.
                if (getIntent().<SaleContractInfoBean>getParcelableArrayListExtra("selectedSaleContractInfoList") != null) {
                    mianxiList = getIntent().<SaleContractInfoBean>getParcelableArrayListExtra("selectedSaleContractInfoList");
                }
                if (mianxiList.size() > 0
                        && data.getApproval_type().equals("30")
                        ) {
                    mianxi_number.setText("已有" + mianxiList.size() + "条");
                } else {
                    mianxi_number.setText("");
                }
                if (mianxiList.size() > 0
                        && data.getApproval_type().equals("31")
                        ) {
                    lb_contract_number.setText("已有" + mianxiList.size() + "条");
                } else {
                    lb_contract_number.setText("");
                }
                // The cast is unchecked, and a missing extra gives null. That is why the count
                // check below tests for null before size().
                mPurchasedetailBeanList = (List<PurchasedetailBean>) getIntent().getSerializableExtra("mPurchasedetailBeanList");
                if (mPurchasedetailBeanList != null && mPurchasedetailBeanList.size() > 0) {
                    bh_and_wqx_number.setText("已有" + mPurchasedetailBeanList.size() + "条");
                } else {
                    bh_and_wqx_number.setText("");
                }
                // The count label stays empty both when the extra is missing and when the list is
                // empty.
                specialBankBeanList = getIntent().getParcelableArrayListExtra("specialBankBeanList");
                if (specialBankBeanList != null && specialBankBeanList.size() > 0) {
                    special_bank_number.setText("已有" + specialBankBeanList.size() + "条");
                } else {
                    special_bank_number.setText("");
                }
            } else {
                layout_other.setVisibility(View.GONE);
            }
            // The withdraw button appears only when the status name is exactly "提交" (submitted).
            // Every other status hides it, so the confirmation dialog cannot be reached.
            if (data.getStatus_name().equals("提交")) {
                tv_right.setText("提交撤回");
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.GONE);
            }
            // Each summary label gets a fixed Chinese prefix followed by the raw getter value. A
            // null value is printed by string concatenation as "null".
            policy_id_tv.setText("报批单号：" + data.getApproval_id());
            policy_type_tv.setText("报批类型：" + data.getApproval_type_name());
            customer_tv.setText("政策细类：" + data.getApproval_detail_type_name());
            policy_content_tv.setText(data.getApproval_content());
            remark_tv.setText(data.getRemark());
            person.setText("执行人：" + data.getExecutor_name());
            next_level_approver.setText("下一级审批人：" + data.getApply_name());
            customer_id.setText("客户名称：" + data.getCustomer_name());
            amount.setText("合同减息免息金额：" + data.getAmount());
            // The template row needs three things: segment "00100", a non-null template list, and
            // a non-empty template list. Otherwise it is hidden.
            if (Utils.getSeg_no().equals("00100")&&data.getZixiang1()!=null&&!data.getZixiang1().isEmpty()){
                layout_template.setVisibility(View.VISIBLE);
            }else {
                layout_template.setVisibility(View.GONE);
            }
            // Every branch from here to the final else applies only outside segment "00100", one
            // per approval type: "23", "21", "22", "30", "31", "32", "34". Segment "00100" and any
            // other type fall into the final else. Rows a branch never touches keep their layout
            // visibility; for example, only the "34" branch sets the finance rows.
            if (data.getApproval_type().equals("23") && !Utils.getSeg_no().equals("00100")) {
                free_layout.setVisibility(View.VISIBLE);
                free_layout2.setVisibility(View.VISIBLE);
                free_layout3.setVisibility(View.VISIBLE);
                policy_validity_layout.setVisibility(View.VISIBLE);
                payment_method_layout.setVisibility(View.VISIBLE);
                interest_accrual_layout.setVisibility(View.VISIBLE);
                dealers_authorization_layout.setVisibility(View.VISIBLE);
                if_year_approva_layout.setVisibility(View.VISIBLE);
                // Type "23" fills the three amount rows with the deposit ratio, proxy fee points
                // and proxy fee amount, followed by validity, payment type and interest rate.
                free_amount.setText("定金比例："+ data.getEarnest_ratio());
                free_amount2.setText("代理费点数："+  data.getProxy_points());
                free_amount3.setText("代理费金额："+  data.getProxy_amount());
                policy_validity_tv.setText("政策有效期："+  data.getApproval_validity());
                payment_method_tv.setText("付款方式："+  data.getPay_type_desc());
                interest_accrual_tv.setText("计息利率："+  data.getInterest_rate());
                String if_year_approva_desc;
                // The annual-policy flag shows "是" (yes) only for "1". Null or any other value
                // shows "否" (no).
                if (data.getIf_year_approval()!=null&&data.getIf_year_approval().equals("1")){
                    if_year_approva_desc="是";
                }else {
                    if_year_approva_desc="否";
                }
                if_year_approva.setText("是否年度政策："+  if_year_approva_desc);
                String protocol_translatin_desc;
                // The protocol translation flag goes to the dealers_authorization label: "1" shows
                // "是" and any other value shows "否".
                if (data.getProtocol_translation().equals("1")) {
                    protocol_translatin_desc = "是";
                } else {
                    protocol_translatin_desc = "否";
                }
                dealers_authorization.setText("是否股份协议政策平移："+  protocol_translatin_desc);
                line_zyqx.setVisibility(View.GONE);
                line_bh_and_wqx.setVisibility(View.GONE);
                line_mianxi.setVisibility(View.GONE);
                line_lb_contract.setVisibility(View.GONE);
                back_order_layout.setVisibility(View.GONE);
                lb_contract_layout.setVisibility(View.GONE);
                line_special_bank.setVisibility(View.GONE);
            } else if (data.getApproval_type().equals("21") && !Utils.getSeg_no().equals("00100")) {
                line_zyqx.setVisibility(View.VISIBLE);
                free_layout.setVisibility(View.GONE);
                free_layout2.setVisibility(View.GONE);
                free_layout3.setVisibility(View.GONE);
                policy_validity_layout.setVisibility(View.GONE);
                payment_method_layout.setVisibility(View.GONE);
                interest_accrual_layout.setVisibility(View.GONE);
                dealers_authorization_layout.setVisibility(View.GONE);
                if_year_approva_layout.setVisibility(View.GONE);
                line_bh_and_wqx.setVisibility(View.GONE);
                line_special_bank.setVisibility(View.GONE);
                line_mianxi.setVisibility(View.GONE);
                line_lb_contract.setVisibility(View.GONE);
                back_order_layout.setVisibility(View.GONE);
                lb_contract_layout.setVisibility(View.GONE);
            } else if (data.getApproval_type().equals("22") &&!Utils.getSeg_no().equals("00100")) {
                line_zyqx.setVisibility(View.GONE);
                free_layout.setVisibility(View.GONE);
                free_layout2.setVisibility(View.GONE);
                free_layout3.setVisibility(View.GONE);
                policy_validity_layout.setVisibility(View.GONE);
                payment_method_layout.setVisibility(View.GONE);
                interest_accrual_layout.setVisibility(View.GONE);
                dealers_authorization_layout.setVisibility(View.GONE);
                if_year_approva_layout.setVisibility(View.GONE);
                line_bh_and_wqx.setVisibility(View.VISIBLE);
                line_mianxi.setVisibility(View.GONE);
                line_lb_contract.setVisibility(View.GONE);
                back_order_layout.setVisibility(View.GONE);
                lb_contract_layout.setVisibility(View.GONE);
                line_special_bank.setVisibility(View.GONE);
            } else if (data.getApproval_type().equals("30") &&!Utils.getSeg_no().equals("00100")){
                line_zyqx.setVisibility(View.GONE);
                free_layout.setVisibility(View.GONE);
                free_layout2.setVisibility(View.GONE);
                free_layout3.setVisibility(View.GONE);
                policy_validity_layout.setVisibility(View.GONE);
                payment_method_layout.setVisibility(View.GONE);
                interest_accrual_layout.setVisibility(View.GONE);
                dealers_authorization_layout.setVisibility(View.GONE);
                if_year_approva_layout.setVisibility(View.GONE);
                line_bh_and_wqx.setVisibility(View.GONE);
                line_mianxi.setVisibility(View.VISIBLE);
                back_order.setText("是否延期交货："+ data.getBack_order_desc());
                line_lb_contract.setVisibility(View.GONE);
                back_order_layout.setVisibility(View.VISIBLE);
                lb_contract_layout.setVisibility(View.GONE);
                line_special_bank.setVisibility(View.GONE);
            } else if (data.getApproval_type().equals("31") &&!Utils.getSeg_no().equals("00100")){
                line_zyqx.setVisibility(View.GONE);
                free_layout.setVisibility(View.GONE);
                free_layout2.setVisibility(View.GONE);
                free_layout3.setVisibility(View.GONE);
                policy_validity_layout.setVisibility(View.GONE);
                payment_method_layout.setVisibility(View.GONE);
                interest_accrual_layout.setVisibility(View.GONE);
                dealers_authorization_layout.setVisibility(View.GONE);
                if_year_approva_layout.setVisibility(View.GONE);
                line_bh_and_wqx.setVisibility(View.GONE);
                line_special_bank.setVisibility(View.GONE);
                line_mianxi.setVisibility(View.GONE);
                lb_contract.setText("是否示例公司合同："+ data.getLb_contract_desc());
                line_lb_contract.setVisibility(View.VISIBLE);
                back_order_layout.setVisibility(View.GONE);
                lb_contract_layout.setVisibility(View.VISIBLE);
            } else if (data.getApproval_type().equals("32")&&!Utils.getSeg_no().equals("00100")){
                line_zyqx.setVisibility(View.GONE);
                free_layout.setVisibility(View.GONE);
                free_layout2.setVisibility(View.GONE);
                free_layout3.setVisibility(View.GONE);
                policy_validity_layout.setVisibility(View.GONE);
                payment_method_layout.setVisibility(View.GONE);
                interest_accrual_layout.setVisibility(View.GONE);
                dealers_authorization_layout.setVisibility(View.GONE);
                if_year_approva_layout.setVisibility(View.GONE);
                line_bh_and_wqx.setVisibility(View.GONE);
                line_mianxi.setVisibility(View.GONE);
                line_lb_contract.setVisibility(View.GONE);
                back_order_layout.setVisibility(View.VISIBLE);
                lb_contract_layout.setVisibility(View.GONE);
                line_special_bank.setVisibility(View.VISIBLE);
            } else if(data.getApproval_type().equals("34")&&!Utils.getSeg_no().equals("00100")){
                line_zyqx.setVisibility(View.GONE);
                free_layout.setVisibility(View.GONE);
                free_layout2.setVisibility(View.GONE);
                free_layout3.setVisibility(View.GONE);
                policy_validity_layout.setVisibility(View.GONE);
                payment_method_layout.setVisibility(View.GONE);
                interest_accrual_layout.setVisibility(View.GONE);
                dealers_authorization_layout.setVisibility(View.GONE);
                if_year_approva_layout.setVisibility(View.GONE);
                line_bh_and_wqx.setVisibility(View.GONE);
                line_mianxi.setVisibility(View.GONE);
                line_lb_contract.setVisibility(View.GONE);
                back_order_layout.setVisibility(View.GONE);
                lb_contract_layout.setVisibility(View.GONE);
                line_special_bank.setVisibility(View.GONE);
                finance_method_layout.setVisibility(View.VISIBLE);
                finance_quota_layout.setVisibility(View.VISIBLE);
                finance_method_tv.setText(StringUtils.nvl("融资方式："+data.getFinancing_manner_desc()));
                finance_quota_tv.setText(StringUtils.nvl("融资审批额度（万元）："+data.getFinancing_approval_amount()));
            }else {
                if (data.getApproval_type().equals("17")&&Utils.getSeg_no().equals("00100")){
                    layout_gangmao.setVisibility(View.VISIBLE);
                }else {
                    layout_gangmao.setVisibility(View.GONE);
                }
                    free_layout.setVisibility(View.GONE);
                    free_layout2.setVisibility(View.GONE);
                    free_layout3.setVisibility(View.GONE);
                    line_zyqx.setVisibility(View.GONE);
                    policy_validity_layout.setVisibility(View.GONE);
                    payment_method_layout.setVisibility(View.GONE);
                    interest_accrual_layout.setVisibility(View.GONE);
                    dealers_authorization_layout.setVisibility(View.GONE);
                    if_year_approva_layout.setVisibility(View.GONE);
                    line_bh_and_wqx.setVisibility(View.GONE);
                    line_mianxi.setVisibility(View.GONE);
                    back_order_layout.setVisibility(View.GONE);
                    lb_contract_layout.setVisibility(View.GONE);
                    line_special_bank.setVisibility(View.GONE);
            }
            // Each approval stage appears only when its user name is non-empty. TextUtils.isEmpty
            // treats both null and "" as empty. The time and opinion are copied as they are, even
            // when empty.
            if (!TextUtils.isEmpty(data.getDept_user())) {
                bm_linearlayout.setVisibility(View.VISIBLE);
                bm_name.setText(data.getDept_user());
                bm_time.setText(data.getDept_mgr_time());
                bm_yj.setText(data.getDept_bill_notion());
            } else {
                bm_linearlayout.setVisibility(View.GONE);
            }
            // The fgld row reads the yw_* fields, the gs row reads com_*, and the gl row reads
            // approval_*. The other stages match their own prefixes.
            if (!TextUtils.isEmpty(data.getYw_user())) {
                fgld_linearlayout.setVisibility(View.VISIBLE);
                fgld_name.setText(data.getYw_user());
                fgld_time.setText(data.getYw_mgr_time());
                fgld_yj.setText(data.getYw_bill_notion());
            } else {
                fgld_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getBranch_user())) {
                branch_linearlayout.setVisibility(View.VISIBLE);
                branch_name.setText(data.getBranch_user());
                branch_time.setText(data.getBranch_mgr_time());
                branch_yj.setText(data.getBranch_bill_notion());
            } else {
                branch_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getCom_user())) {
                gs_linearlayout.setVisibility(View.VISIBLE);
                gs_name.setText(data.getCom_user());
                gs_time.setText(data.getCom_mgr_time());
                gs_yj.setText(data.getCom_bill_notion());
            } else {
                gs_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getCw_user())) {
                cw_linearlayout.setVisibility(View.VISIBLE);
                cw_name.setText(data.getCw_user());
                cw_time.setText(data.getCw_mgr_time());
                cw_yj.setText(data.getCw_bill_notion());
            } else {
                cw_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getWl_user())) {
                wl_linearlayout.setVisibility(View.VISIBLE);
                wl_name.setText(data.getWl_user());
                wl_time.setText(data.getWl_mgr_time());
                wl_yj.setText(data.getWl_bill_notion());
            } else {
                wl_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getFz_user())) {
                fz_linearlayout.setVisibility(View.VISIBLE);
                fz_name.setText(data.getFz_user());
                fz_time.setText(data.getFz_mgr_time());
                fz_yj.setText(data.getFz_bill_notion());
            } else {
                fz_linearlayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getApproval_user())) {
                gl_linearlayout.setVisibility(View.VISIBLE);
                gl_name.setText(data.getApproval_user());
                gl_time.setText(data.getApproval_mgr_time());
                gl_yj.setText(data.getApproval_bill_notion());
            } else {
                gl_linearlayout.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(data.getDocument_user())){
                document_linearlayout.setVisibility(View.VISIBLE);
                document_name.setText(data.getDocument_user());
                document_time.setText(data.getDocument_mgr_time());
                document_yj.setText(data.getDocument_bill_notion());
            }else{
                document_linearlayout.setVisibility(View.GONE);
            }
            // Hiding an attachment row with an empty name also stops its click handler from being
            // tapped. That handler calls lastIndexOf and substring on the name.
            if (!TextUtils.isEmpty(data.getFtp_file_name1())) {
                llyout1.setVisibility(View.VISIBLE);
                fj1.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                fj1.setText(data.getFtp_file_name1());
            } else {
                llyout1.setVisibility(View.GONE);
                fj1.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getFtp_file_name2())) {
                llyout2.setVisibility(View.VISIBLE);
                fj2.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                fj2.setText(data.getFtp_file_name2());
            } else {
                llyout2.setVisibility(View.GONE);
                fj2.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getFtp_file_name3())) {
                llyout3.setVisibility(View.VISIBLE);
                fj3.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                fj3.setText(data.getFtp_file_name3());
            } else {
                llyout3.setVisibility(View.GONE);
                fj3.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }
            // Creator and creation date are set for every record that reaches this point, whatever
            // its type or segment.
            creator_tv.setText(data.getCreate_person());
            creat_time.setText(data.getCreate_date());
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every view id bound in findViews.
        return R.layout.activity_policy_approval_datails;
    }

    @Override
    protected void initViewDataMgr() {

    }

    /**
     * Returns false, leaving orientation to the base class's handling.
     */
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
