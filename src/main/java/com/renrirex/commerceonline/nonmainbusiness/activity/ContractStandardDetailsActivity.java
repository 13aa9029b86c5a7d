/*
 * Shows the approval details of a standard contract received through the launching Intent, and
 * lets the user approve it, reject it or preview its attachments. onCreate binds the views, wires
 * the click handlers and then fills the screen from the parcelable "businessBean" extra, with the
 * "tag" extra choosing the status text and whether the approve/reject bar is shown. Approval runs
 * a web-service call on a worker thread and reports back on the UI thread through onSuccess or
 * onFail. Rejection is delegated to ContractStandardDoRejectsYJActivity, and a RESULT_OK from it
 * closes this screen with RESULT_OK as well. Tapping an attachment asks a second web service for a
 * converted file and opens it in AnnexTranscode.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractStandardBean;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang2;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang3;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractStandardDetailsActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private TextView tv_top_value1;
    private TextView tv_top_value2;
    private TextView business_type_name;
    private TextView provider_name;
    private TextView p_reg_addr;
    private TextView p_contact_tele;
    private TextView p_fax_num;
    private TextView p_contact_person;
    private TextView p_bank_name;
    private TextView p_bank_acct_num;
    private TextView cust_name;
    private TextView c_reg_addr;
    private TextView c_contact_tele;
    private TextView c_fax_num;
    private TextView c_contact_person;
    private TextView c_bank_name;
    private TextView c_bank_acct_num;
    private TextView pay_style_name;
    private TextView period_num;
    private TextView consignee_addr;
    private TextView consignee_respnder;
    private TextView consignee_tel;
    private TextView trans_type_name;
    private TextView agree_pay_date;
    private TextView interest_base_date;
    private TextView last_pay_date;
    private TextView end_pay_date;
    private TextView reverse_accrual;
    private TextView interest_rate;
    private TextView overdue_accrual;
    private TextView fourth_interest_date;
    private TextView fourth_interest_rate;
    private TextView producing_area_name;
    private TextView process_request;
    private TextView weight_method_name;
    private TextView operation_stanard_name;
    private TextView tail_deal_type_name;
    private TextView out_price;
    private TextView storege_price;
    private TextView backpay_date;
    private TextView over_rate;
    private TextView invoice_date;
    private TextView create_name;
    private TextView create_date;
    private TextView remark;
    private LinearLayout file_fujian;
    private LinearLayout linearlayout_approval;
    private LinearLayout bottom_layout;
    private ImageView btn_reject, btn_approve;

    /**
     * Contract being displayed, read from the "businessBean" extra in initData; it stays null when
     * the extra is absent, in which case showData is skipped, and the click handlers that read it
     * rely on it having been supplied.
     */
    private ContractStandardBean contractStandardBean;
    /**
     * Created in DoApprove; onSuccess and onFail dismiss it only when it is non-null and showing,
     * so they also work when reached from checkFtp, where no dialog is created.
     */
    protected LoadingDialog proDialog;
    /**
     * Only the value "new" changes behaviour; initData overwrites the empty default with
     * getStringExtra, which can return null, and every check uses "new".equals(tag), so null
     * simply counts as not new.
     */
    private String tag = "";
    /**
     * Title handed to the preview screen; checkFtp sets it on the UI thread and its worker thread
     * reads it afterwards.
     */
    private String attachmentName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // findViews must run before initListenter and initData, because both dereference the view
        // fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_standard_details);
        findViews();
        initListenter();
        initData();
    }

    /**
     * Casts assume each id in activity_contract_standard_details is the widget type declared for
     * its field; a mismatch throws ClassCastException here.
     */
    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        business_type_name = (TextView) findViewById(R.id.business_type_name);
        provider_name = (TextView) findViewById(R.id.provider_name);
        p_reg_addr = (TextView) findViewById(R.id.p_reg_addr);
        p_contact_tele = (TextView) findViewById(R.id.p_contact_tele);
        p_fax_num = (TextView) findViewById(R.id.p_fax_num);
        p_contact_person = (TextView) findViewById(R.id.p_contact_person);
        p_bank_name = (TextView) findViewById(R.id.p_bank_name);
        p_bank_acct_num = (TextView) findViewById(R.id.p_bank_acct_num);
        cust_name = (TextView) findViewById(R.id.cust_name);
        c_reg_addr = (TextView) findViewById(R.id.c_reg_addr);
        c_contact_tele = (TextView) findViewById(R.id.c_contact_tele);
        c_fax_num = (TextView) findViewById(R.id.c_fax_num);
        c_contact_person = (TextView) findViewById(R.id.c_contact_person);
        c_bank_name = (TextView) findViewById(R.id.c_bank_name);
        c_bank_acct_num = (TextView) findViewById(R.id.c_bank_acct_num);
        pay_style_name = (TextView) findViewById(R.id.pay_style_name);
        period_num = (TextView) findViewById(R.id.period_num);
        consignee_addr = (TextView) findViewById(R.id.consignee_addr);
        consignee_respnder = (TextView) findViewById(R.id.consignee_respnder);
        consignee_tel = (TextView) findViewById(R.id.consignee_tel);
        trans_type_name = (TextView) findViewById(R.id.trans_type_name);
        agree_pay_date = (TextView) findViewById(R.id.agree_pay_date);
        interest_base_date = (TextView) findViewById(R.id.interest_base_date);
        last_pay_date = (TextView) findViewById(R.id.last_pay_date);
        end_pay_date = (TextView) findViewById(R.id.end_pay_date);
        reverse_accrual = (TextView) findViewById(R.id.reverse_accrual);
        interest_rate = (TextView) findViewById(R.id.interest_rate);
        overdue_accrual = (TextView) findViewById(R.id.overdue_accrual);
        fourth_interest_date = (TextView) findViewById(R.id.fourth_interest_date);
        fourth_interest_rate = (TextView) findViewById(R.id.fourth_interest_rate);
        producing_area_name = (TextView) findViewById(R.id.producing_area_name);
        process_request = (TextView) findViewById(R.id.process_request);
        weight_method_name = (TextView) findViewById(R.id.weight_method_name);
        operation_stanard_name = (TextView) findViewById(R.id.operation_stanard_name);
        tail_deal_type_name = (TextView) findViewById(R.id.tail_deal_type_name);
        out_price = (TextView) findViewById(R.id.out_price);
        storege_price = (TextView) findViewById(R.id.storege_price);
        backpay_date = (TextView) findViewById(R.id.backpay_date);
        over_rate = (TextView) findViewById(R.id.over_rate);
        invoice_date = (TextView) findViewById(R.id.invoice_date);
        create_name = (TextView) findViewById(R.id.create_name);
        create_date = (TextView) findViewById(R.id.create_date);
        remark = (TextView) findViewById(R.id.remark);
        file_fujian = (LinearLayout) findViewById(R.id.file_fujian);
        linearlayout_approval = (LinearLayout) findViewById(R.id.linearlayout_approval);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);


    }

    private void initListenter() {
        // Back ends the screen with RESULT_OK and an empty Intent, the same result that approval
        // and a confirmed rejection produce.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // tv_right is made visible and labelled in initData; it opens the sub-item list with
        // getZixiang1 under "btlist", and the raw ArrayList cast requires that list to be an
        // ArrayList at runtime.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractStandardDetailsActivity.this, ContractStandardBtActivity.class);
                intent.putParcelableArrayListExtra("btlist", (ArrayList) contractStandardBean.getZixiang1());
                startActivity(intent);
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

    /**
     * Hands the whole contract to the rejection screen under the same "businessBean" key this
     * screen reads, and uses request code 10003, which onActivityResult checks.
     */
    private void goToRejectYJ() {
        Intent intent = new Intent(this, ContractStandardDoRejectsYJActivity.class);
        intent.putExtra("businessBean", contractStandardBean);
        startActivityForResult(intent, 10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10003 closes this screen; if the rejection screen is
        // cancelled, the user stays here and can still approve.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 审批
     */
    private void DoApprove() {
        // The dialog shows the data_obtain string while the request runs; onSuccess or onFail
        // dismiss it when the worker finishes.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain),
                false);
        // Each tap creates its own cached pool for a single task; the shutdown call below does not
        // cancel the already submitted task, it only lets the pool's thread end once the task
        // finishes.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body identifies the contract, its apply type and segment, and the next
                    // status, which is sent twice, as next_stu and as shzt. The opinion field is
                    // always the fixed text "同意" (agree), so approving from this screen never
                    // carries a typed comment.
                    JSONObject json = new JSONObject();
                    json.put("apply_id", contractStandardBean.getStandard_id());
                    json.put("audit_type", contractStandardBean.getApply_type());
                    json.put("next_stu", contractStandardBean.getNext_status());
                    json.put("setNo", contractStandardBean.getSeg_no());
                    json.put("shyj", "同意");
                    json.put("shzt", contractStandardBean.getNext_status());
                    json.put("userId", Utils.getUserId(ContractStandardDetailsActivity.this));


                    // paramsPack wraps the JSON under the operation name "exeAgreementApprove",
                    // and the call goes through the generic WEBSERVICEINVOKE method at
                    // CustomerVisitActivity's endpoint.
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "exeAgreementApprove"),
                            CustomerVisitActivity.URL);
                    // Three outcomes: status "1" with data.mess "1" approves; status "1" with any
                    // other mess shows "批准失败！"; any other status shows the server's msg. For
                    // example {"status":"1","data":{"mess":"0"}} gives the approval-failed toast.
                    // A missing key or malformed text throws JSONException, which is caught below.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        String mes = result.getJSONObject("data").getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("批准失败！");
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Turns any parse failure into the generic "加载失败！" toast, which also dismisses
                    // the loading dialog.
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Called from the worker thread, so all UI work is posted to the main thread; on success the
     * screen closes with RESULT_OK so the caller can refresh its list.
     */
    private void onSuccess() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("批准成功！");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();


            }
        });
    }

    /**
     * Unlike onSuccess this keeps the activity open, so the user can retry or reject after reading
     * the message.
     */
    private void onFail(final String message) {
        this.runOnUiThread(new Runnable() {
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
     * The title and the "子项" label are set even when no contract extra arrives, so the header
     * looks the same either way.
     */
    private void initData() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("子项");
        if (getIntent() != null) {
            // getParcelableExtra returns null when the key is missing, which is what the null
            // check before showData guards against.
            contractStandardBean = (ContractStandardBean) getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }
        tite_tv.setText("标准合同审批详情");

        if (contractStandardBean != null) {
            showData();
        }
    }

    private void showData() {

        // Every field is copied straight from the bean's getters, so any formatting of dates,
        // rates or prices comes from whatever the bean holds.
        tv_top_value1.setText(contractStandardBean.getStandard_id());
        // For the "new" tag the header shows the future status, otherwise the current status name;
        // e.g. with tag "new" a contract shows getFuture_status rather than getStatus_name.
        if ("new".equals(tag)) {
            tv_top_value2.setText(contractStandardBean.getFuture_status());
        } else {
            tv_top_value2.setText(contractStandardBean.getStatus_name());
        }
        business_type_name.setText(contractStandardBean.getBusiness_type_name());
        provider_name.setText(contractStandardBean.getProvider_name());
        p_reg_addr.setText(contractStandardBean.getP_reg_addr());
        p_contact_tele.setText(contractStandardBean.getP_contact_tele());
        p_fax_num.setText(contractStandardBean.getP_fax_num());
        p_contact_person.setText(contractStandardBean.getP_contact_person());
        p_bank_name.setText(contractStandardBean.getP_bank_name());
        p_bank_acct_num.setText(contractStandardBean.getP_bank_acct_num());
        cust_name.setText(contractStandardBean.getCust_name());
        c_reg_addr.setText(contractStandardBean.getC_reg_addr());
        c_contact_tele.setText(contractStandardBean.getC_contact_tele());
        c_fax_num.setText(contractStandardBean.getC_fax_num());
        c_contact_person.setText(contractStandardBean.getC_contact_person());
        c_bank_name.setText(contractStandardBean.getC_bank_name());
        c_bank_acct_num.setText(contractStandardBean.getC_bank_acct_num());
        pay_style_name.setText(contractStandardBean.getPay_style_name());
        period_num.setText(contractStandardBean.getPeriod_num());
        consignee_addr.setText(contractStandardBean.getConsignee_addr());
        consignee_respnder.setText(contractStandardBean.getConsignee_respnder());
        consignee_tel.setText(contractStandardBean.getConsignee_tel());
        trans_type_name.setText(contractStandardBean.getTrans_type_name());
        agree_pay_date.setText(contractStandardBean.getAgree_pay_date());
        interest_base_date.setText(contractStandardBean.getInterest_base_date());
        last_pay_date.setText(contractStandardBean.getLast_pay_date());
        end_pay_date.setText(contractStandardBean.getEnd_pay_date());
        reverse_accrual.setText(contractStandardBean.getReverse_accrual());
        interest_rate.setText(contractStandardBean.getInterest_rate());
        overdue_accrual.setText(contractStandardBean.getOverdue_accrual());
        fourth_interest_date.setText(contractStandardBean.getFourth_interest_date());
        fourth_interest_rate.setText(contractStandardBean.getFourth_interest_rate());
        producing_area_name.setText(contractStandardBean.getProducing_area_name());
        process_request.setText(contractStandardBean.getProcess_request());
        weight_method_name.setText(contractStandardBean.getWeight_method_name());
        operation_stanard_name.setText(contractStandardBean.getOperation_stanard_name());
        tail_deal_type_name.setText(contractStandardBean.getTail_deal_type_name());
        out_price.setText(contractStandardBean.getOut_price());
        storege_price.setText(contractStandardBean.getStorege_price());
        backpay_date.setText(contractStandardBean.getBackpay_date());
        over_rate.setText(contractStandardBean.getOver_rate());
        invoice_date.setText(contractStandardBean.getInvoice_date());
        create_name.setText(contractStandardBean.getCreate_name());
        create_date.setText(contractStandardBean.getCreate_date());
        // The remark row is shown only for non-empty text; otherwise its visibility stays whatever
        // the layout defines.
        if (!TextUtils.isEmpty(contractStandardBean.getRemark())) {
            remark.setText(contractStandardBean.getRemark());
            remark.setVisibility(View.VISIBLE);
        }
        // Clearing the container before adding rows keeps a second showData call from duplicating
        // attachments; a null or empty list leaves the container as the layout defines it.
        if (contractStandardBean.getZixiang3() != null && contractStandardBean.getZixiang3().size() > 0) {
            file_fujian.removeAllViews();
            for (ContractWZixiang3 fileBean : contractStandardBean.getZixiang3()) {
                addFile(fileBean, file_fujian);
            }
        }
        // Builds one history row per ContractWZixiang2 entry, using the same clear-then-add
        // pattern as the attachment list.
        if (contractStandardBean.getZixiang2() != null && contractStandardBean.getZixiang2().size() > 0) {
            linearlayout_approval.removeAllViews();
            for (ContractWZixiang2 fileBean : contractStandardBean.getZixiang2()) {
                addApproval(fileBean, linearlayout_approval);
            }

        }
        // The approve/reject bar appears only when tag is "new" and can_operate is exactly "1";
        // for example tag "new" with can_operate "0", or any other tag with "1", hides it.
        if ("new".equals(tag) && !TextUtils.isEmpty(contractStandardBean.getCan_operate()) && contractStandardBean.getCan_operate().equals("1")) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflating with attachToRoot false and then calling addView gives the row the parent's layout
     * parameters while adding it only once.
     */
    private void addApproval(ContractWZixiang2 fileBean, ViewGroup viewGroup) {
        final View convertView = LayoutInflater.from(this).inflate(R.layout.linear_item_layout, viewGroup, false);
        TextView status_desc = (TextView) convertView.findViewById(R.id.status_desc);
        TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
        TextView approval_time = (TextView) convertView.findViewById(R.id.approval_time);
        TextView opinion = (TextView) convertView.findViewById(R.id.opinion);
        // String concatenation turns a null getter result into the text "null", e.g. "审批人:"
        // followed by null shows "审批人:null".
        status_desc.setText("状态:" + fileBean.getStatus_desc());
        user_name.setText("审批人:" + fileBean.getUser_name());
        approval_time.setText("审批时间:" + fileBean.getApproval_time());
        opinion.setText("审批意见:" + fileBean.getOpinion());
        viewGroup.addView(convertView);
    }

    /**
     * fileBean is final so each row's listener captures its own attachment, and a tap previews
     * that row's file rather than the last one added.
     */
    private void addFile(final ContractWZixiang3 fileBean, ViewGroup viewGroup) {
        final View convertView = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, viewGroup, false);
        TextView tv_attachment_name = (TextView) convertView.findViewById(R.id.tv_attachment_name);
        tv_attachment_name.setText(fileBean.getFile_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFtp(fileBean.getFile_path1(), fileBean.getFtp_file_name());
            }
        });
        viewGroup.addView(convertView);
    }

    /**
     * 文件预览
     *
     * @param file_path     文件路径
     * @param ftp_file_name 文件名带后缀
     */
    private void checkFtp(String file_path, String ftp_file_name) {
        // The full path is file_path and ftp_file_name joined with no separator, so file_path must
        // already end with one. The type is the text after the last dot, e.g. "a.b.pdf" gives
        // "pdf"; with no dot lastIndexOf returns -1 and the whole name is used.
        EnClosure enClosure = new EnClosure(file_path + ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();

        // Nothing happens on a tap unless canParase2Html reports that the file can be converted;
        // only then is the preview service called.
        boolean isSign = enClosure.canParase2Html();
        if (isSign) {
            // Drops the extension for the preview title, e.g. "report.pdf" becomes "report".
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            // The request runs on a plain new thread per tap, and results come back through onFail
            // or by starting AnnexTranscode.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                        String method = "LoadFile";
                        String URL = "http://ws.vendor.example/hzsm//ws/AxisService?wsdl";

                        // The file URL travels as a JSON string {"filePath": url} inside the
                        // single SOAP parameter "urlJson" of the "LoadFile" method.
                        JSONObject strUrl=new JSONObject();
                        strUrl.put("filePath",url);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(new String[]{"urlJson", strUrl.toString()});

                        Object obj = WebServiceRequest.CallWebService(method, namespace, list, URL);
                        // The response is cast to String before parsing, so the service is
                        // expected to return JSON text.
                        JSONObject json = new JSONObject((String) obj);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // Status "1" with a non-empty filePath opens the preview with that path
                        // and the stripped name; status "1" with an empty path shows the server's
                        // msg; any other status shows nothing.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                Intent intent = new Intent(ContractStandardDetailsActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                onFail(msg);
                            }

                        }
                    } catch (JSONException e) {
                        // Parse failures show "加载失败！"; no dialog is created on this path, so
                        // onFail only dismisses one if an earlier approval dialog is still
                        // showing.
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }


}
