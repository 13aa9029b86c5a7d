/*
 * Shows one non-standard contract approval record received through the launching Intent and lets
 * the user approve or reject it. onCreate binds the views, wires the clicks, then reads the record
 * and the "tag" extra, and showData fills the header, the fields, the attachment rows and the
 * approval-history rows. Approving posts the record's ids to a web service on a pool thread, and
 * onSuccess or onFail return to the UI thread to dismiss the dialog and either finish with
 * RESULT_OK or show a toast. Rejecting opens a separate screen with request code 10003, and its
 * RESULT_OK is passed back the same way. Tapping an attachment row makes checkFtp request a
 * viewable file path on a background thread and open AnnexTranscode, using the shared
 * attachmentName as the title.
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
import com.renrirex.commerceonline.changeconnect.activity.ChangeConnectActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractNotStandardBean;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang2;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang3;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非标准合同审批详情
 */

public class ContractNotStandardDetailsActivity extends FragmentActivity {
    /**
     * 标题
     */
    private TextView tite_tv;
    /**
     * 返回
     */
    private Button btn_left;
    /**
     * Header values: tv_top_value1 shows the approval id and tv_top_value2 a status that depends
     * on tag.
     */
    private TextView tv_right;
    private TextView tv_top_value1;
    private TextView tv_top_value2;
    private TextView contract_text_number;
    private TextView customer_name;
    private TextView provider_name;
    private TextView business_type_name;
    private TextView contract_money;
    private TextView contract_class_name;
    private TextView annual_agreement_mark;
    private TextView contract_yx_start_date;
    private TextView contract_yx_end_date;
    private TextView create_preson_name;
    private TextView create_date;
    /**
     * Both views are filled and made VISIBLE only when their text is non-empty; otherwise the
     * layout's own setting stays.
     */
    private TextView contract_content,remark;
    /**
     * Gets one inflated row per attachment, each row clickable to open the file.
     */
    private LinearLayout file_fujian;
    /**
     * Gets one inflated row per approval-history entry.
     */
    private LinearLayout linearlayout_approval;
    /**
     * Holds the approve and reject buttons; showData decides its visibility.
     */
    private LinearLayout bottom_layout;
    /**
     * Record read from the "businessBean" Parcelable extra; the display, the approve request and
     * the reject screen all read it.
     */
    private ContractNotStandardBean contractNotStandardBean;
    /**
     * 拒绝
     */
    private ImageView btn_reject;
    /**
     * 通过
     */
    private ImageView btn_approve;
    /**
     * 从哪个界面跳转过来，new 为待办
     */
    private String tag="";
    /**
     * 数据加载框
     */
    protected LoadingDialog proDialog;
    /**
     * Written by checkFtp and read later as the viewer title, both by checkFtp's worker thread and
     * by callBackForDOCfile.
     */
    private String attachmentName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // findViews must run first because initListenter and initData use the view fields it
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_notstandard_details);
        findViews();
        initListenter();
        initData();
    }
    private void findViews() {
        tite_tv= (TextView) findViewById(R.id.text_topTitle);
        btn_left= (Button) findViewById(R.id.btn_back);
        tv_right= (TextView) findViewById(R.id.tv_right);
        tv_top_value1=(TextView)findViewById(R.id.tv_top_value1);
        tv_top_value2=(TextView)findViewById(R.id.tv_top_value2);

        contract_text_number= (TextView) findViewById(R.id.contract_text_number);
        customer_name= (TextView) findViewById(R.id.customer_name);
        provider_name= (TextView) findViewById(R.id.provider_name);
        business_type_name=(TextView)findViewById(R.id.business_type_name);
        contract_money= (TextView) findViewById(R.id.contract_money);
        contract_class_name=(TextView)findViewById(R.id.contract_class_name);
        annual_agreement_mark=(TextView)findViewById(R.id.annual_agreement_mark);
        contract_yx_start_date=(TextView)findViewById(R.id.contract_yx_start_date);
        contract_yx_end_date=(TextView)findViewById(R.id.contract_yx_end_date);
        create_preson_name=(TextView)findViewById(R.id.create_preson_name);
        create_date=(TextView)findViewById(R.id.create_date);
        contract_content=(TextView)findViewById(R.id.contract_content);
        remark=(TextView)findViewById(R.id.remark);
        file_fujian=(LinearLayout)findViewById(R.id.file_fujian);
        linearlayout_approval=(LinearLayout)findViewById(R.id.linearlayout_approval);
        bottom_layout=(LinearLayout)findViewById(R.id.bottom_layout);
        btn_reject=(ImageView)findViewById(R.id.btn_reject);
        btn_approve=(ImageView)findViewById(R.id.btn_approve);

    }
    private void initListenter(){
        // Back returns RESULT_OK with an empty Intent, so the caller gets the same result code as
        // after an approval or rejection.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data=new Intent();
                setResult(RESULT_OK,data);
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
    /**
     * 去审批页面
     */
    private void goToRejectYJ() {
        // The same record is handed to the reject screen; 10003 is the code onActivityResult
        // matches.
        Intent i=new Intent(this,ContracrNotStandardDoRejectsYJActivity.class);
        i.putExtra("businessBean",contractNotStandardBean);
        startActivityForResult(i,10003);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the reject screen closes this one; any other result leaves the
        // details open.
        if(resultCode == RESULT_OK && requestCode == 10003){
            Intent i=new Intent();
            setResult(RESULT_OK,i);
            finish();
        }
    }
    /**
     * 审批通过
     */
    private void DoApprove() {
        // The dialog is kept in a field so onSuccess and onFail can dismiss it if it is showing.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new cached pool is made per tap; shutdown after execute still lets the submitted task
        // run, then lets its thread end.
        ExecutorService pool=Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject approveParams = new JSONObject();
                    // The approval id, type, next status, seg_no and the current user id identify
                    // what is approved and by whom.
                    approveParams.put("apply_id", contractNotStandardBean.getContract_approval_id());// 申请单ID
                    approveParams.put("audit_type", contractNotStandardBean.getApply_type());
                    approveParams.put("next_stu", contractNotStandardBean.getNext_status());
                    approveParams.put("setNo", contractNotStandardBean.getSeg_no());
                    // The approval opinion is a fixed text, and shzt repeats the next status
                    // already sent as next_stu.
                    approveParams.put("shyj", "同意");
                    approveParams.put("shzt", contractNotStandardBean.getNext_status());
                    approveParams.put("userId", Utils.getUserId(ContractNotStandardDetailsActivity.this));

                    // paramsPack wraps the JSON under the method name "exeAgreementApprove"; the
                    // response is parsed as a JSON object.
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, ChangeConnectActivity.paramsPack(approveParams, "exeAgreementApprove"), CustomerVisitActivity.URL);
                    JSONObject jsonO = new JSONObject(object.toString());
                    String status = jsonO.get("status").toString();
                    // Two levels are checked: status "1" with data.mess "1" is success; for
                    // example {"status":"1","data":{"mess":"0"}} gives the fixed failure text, and
                    // any other status shows the server's "msg".
                    if ("1".equals(status)) {
                        String mes = jsonO.getJSONObject("data").getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            onFail("批准失败！");
                        }
                    } else {
                        onFail(jsonO.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        pool.shutdown();
    }
    private void onSuccess() {
        // Called from the pool thread, so dismissing the dialog, the toast and finish are posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("批准成功！");
                Intent i=new Intent();
                setResult(RESULT_OK,i);
                finish();
            }
        });
    }
    /**
     * Unlike onSuccess, this keeps the screen open so the user can try again.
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
    private void initData() {
        if(getIntent()!=null){
            // If the extra is missing the record stays null, and initData sets only the title.
            contractNotStandardBean=(ContractNotStandardBean)getIntent().getParcelableExtra("businessBean");
            tag=getIntent().getStringExtra("tag");
        }
        tite_tv.setText("非标准合同审批详情");
        if(contractNotStandardBean!=null){
            showData();
        }
    }
    private void showData(){
        tv_top_value1.setText(contractNotStandardBean.getContract_approval_id());
        // From the to-do list ("new") the header shows the future status; otherwise it shows the
        // current status name.
        if(tag.equals("new")){
            tv_top_value2.setText(contractNotStandardBean.getFuture_status());
        }else{
            tv_top_value2.setText(contractNotStandardBean.getContract_status_name());
        }

        contract_text_number.setText(contractNotStandardBean.getContract_text_number());
        customer_name.setText(contractNotStandardBean.getCustomer_name());
        provider_name.setText(contractNotStandardBean.getProvider_name());
        business_type_name.setText(contractNotStandardBean.getBusiness_type_name());
        contract_money.setText(contractNotStandardBean.getContract_money());
        contract_class_name.setText(contractNotStandardBean.getContract_class_name());
        annual_agreement_mark.setText(contractNotStandardBean.getAnnual_agreement_mark());
        contract_yx_start_date.setText(contractNotStandardBean.getContract_yx_start_date());
        contract_yx_end_date.setText(contractNotStandardBean.getContract_yx_end_date());
        create_preson_name.setText(contractNotStandardBean.getCreate_preson_name());
        create_date.setText(contractNotStandardBean.getCreate_date());
        if(!TextUtils.isEmpty(contractNotStandardBean.getContract_content())){
            contract_content.setText(contractNotStandardBean.getContract_content());
            contract_content.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(contractNotStandardBean.getRemark())){
            remark.setText(contractNotStandardBean.getRemark());
            remark.setVisibility(View.VISIBLE);
        }
        //附件
        if (contractNotStandardBean.getZixiang2() != null && contractNotStandardBean.getZixiang2().size() > 0) {
            file_fujian.removeAllViews();
            for (final ContractWZixiang3 fileBean : contractNotStandardBean.getZixiang2()) {
                addFile(fileBean, file_fujian);
            }
        }
        //审批
        if (contractNotStandardBean.getZixiang1() != null && contractNotStandardBean.getZixiang1().size() > 0) {
            linearlayout_approval.removeAllViews();
            for (final ContractWZixiang2 fileBean : contractNotStandardBean.getZixiang1()) {
                addApproval(fileBean, linearlayout_approval);
            }
        }

        // Buttons appear only when tag is "new" and can_operate is exactly "1"; for example tag
        // "new" with can_operate "0" or empty hides them.
        if(tag.equals("new")&&!TextUtils.isEmpty(contractNotStandardBean.getCan_operate())&&contractNotStandardBean.getCan_operate().equals("1")){
            bottom_layout.setVisibility(View.VISIBLE);
        }else{
            bottom_layout.setVisibility(View.GONE);
        }
    }
    private void addApproval(ContractWZixiang2 fileBean, ViewGroup vp) {
        // Inflating against vp without attaching lets the row take vp's layout params; addView
        // below attaches it.
        final View convertView = LayoutInflater.from(this).inflate(R.layout.linear_item_layout,vp,false);  //获取布局对象
        TextView status_desc = (TextView) convertView.findViewById(R.id.status_desc);
        TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
        TextView approval_time = (TextView) convertView.findViewById(R.id.approval_time);
        TextView opinion=(TextView) convertView.findViewById(R.id.opinion);
        // Each line prefixes a fixed label to the entry's field.
        status_desc.setText("状态:" + fileBean.getStatus_desc());
        user_name.setText("审批人:" + fileBean.getUser_name());
        approval_time.setText("审批时间:" + fileBean.getApproval_time());
        opinion.setText("审批意见:" + fileBean.getOpinion());
        vp.addView(convertView);
    }
    private void addFile(final ContractWZixiang3 fileBean, ViewGroup vp) {
        final View convertView = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout,vp,false);  //获取布局对象
        TextView tv_attachment_name = (TextView) convertView.findViewById(R.id.tv_attachment_name);
        tv_attachment_name.setText(fileBean.getFile_name());
        // The listener captures this row's record so the tap opens that file's path and FTP name.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFtp(fileBean.getFile_path1(),fileBean.getFtp_file_name());
            }
        });
        vp.addView(convertView);
    }
    private void checkFtp(String fpath,String fname) {
        // The full path is path plus FTP name, and the type is the text after the last dot, e.g.
        // "a.pdf" gives "pdf"; a name with no dot gives the whole name.
        final EnClosure eClo = new EnClosure(fpath+fname,fname,fname.substring(fname.lastIndexOf(".")+1),fname);
        final String url = eClo.getAttachmentUrl();
        eClo.getAttachmentType();
        attachmentName = eClo.getAttachmentName();
        // Only attachments that EnClosure reports as convertible go on to the request; others are
        // ignored on tap.
        if (eClo.canParase2Html()) {
            // The extension is stripped for the viewer title, e.g. "report.docx" becomes "report".
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            // The web-service call runs on its own thread; failures reach the UI through onFail.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String NAMESPACE = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                        String METHODNAME = "LoadFile";
                        String URL = "http://files.example/hzsm//ws/AxisService?wsdl";
                        JSONObject strUrl = new JSONObject();
                        // The file URL is sent as JSON text under the single parameter "urlJson".
                        strUrl.put("filePath", url);

                        List<String[]> editParams = new ArrayList<String[]>();
                        editParams.add(new String[] { "urlJson", strUrl.toString() });
                        String obj = (String) WebServiceRequest.CallWebService(METHODNAME, NAMESPACE, editParams, URL);
                        JSONObject jsonobject = new JSONObject(obj);

                        // getString throws JSONException when filePath or status is absent, which
                        // lands in the catch below.
                        String filePath = jsonobject.getString("filePath");
                        String status = jsonobject.getString("status");
                        // Only status "1" is acted on: a non-empty filePath opens the viewer, an
                        // empty one shows the server's "msg".
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                // The viewer receives the returned path and the extension-less
                                // name computed above.
                                Intent intent = new Intent(ContractNotStandardDetailsActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            }else {
                                String msg = jsonobject.getString("msg");
                                onFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any parse failure gives the generic load-failure toast through the UI
                        // thread.
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }
    /**
     * 文件转码回调
     */
    public void callBackForDOCfile(EiInfo eiInfo) {
        // Status -1 shows a toast, but the fileurl check below still runs whatever the status.
        if (eiInfo.getStatus() == -1) {
            // status为-1，代表出现异常
            MyToast.showToast(this, "加载失败");
        }
        // A returned "fileurl" opens the viewer titled with the name from the most recent checkFtp
        // call.
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(ContractNotStandardDetailsActivity.this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }
}
