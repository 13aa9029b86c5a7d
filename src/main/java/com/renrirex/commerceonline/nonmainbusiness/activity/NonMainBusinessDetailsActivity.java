/*
 * Shows one non-main-business approval record passed in through the launching Intent as the
 * parcelable "businessBean", and lets the user open its attachments, approve it, or move to a
 * separate screen to reject it. onCreate binds the views, attaches the listeners, and then reads
 * the Intent and fills the screen, so the record and the "tag" extra are in place before any click
 * can reach them. Approval runs a web service call on a worker thread and reports back through
 * onSuccess or onFail, which switch to the UI thread to dismiss the loading dialog and show a
 * toast. A successful approval, or a successful rejection reported back by the reject screen,
 * returns RESULT_OK to the caller and closes this screen.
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
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.nonmainbusiness.bean.NonMainBusinessBean;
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

/**非主营业务  详情界面
 */
public class NonMainBusinessDetailsActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private TextView uploader;   //上传人
    private TextView upload_date; //上传时间
    private TextView department;   //承接部门
    private TextView Approval_point; //审批节点
    private TextView approval_money;   //审批金额
    private TextView tunnage;         //吨数
    private TextView content;       //业务内容
    private TextView remark;    //备注

    private TextView appendix_one;   //附件一 名字
    private TextView appendix_two;   //附件二 名字
    private TextView appendix_three;  //附件三 名字
    private LinearLayout linearlayout_fj1;
    private LinearLayout linearlayout_fj2;
    private LinearLayout linearlayout_fj3;

    private TextView unit_price;     //单价
    private TextView if_instancy_procure;   //是否急购
    private TextView up_user_name;    //上级办公会
    private TextView up_approval_date;   //上级办公室审议日期

    private LinearLayout layout;   //仅部分租户显示
    /**
     * These three fields sit inside layout and are filled only when the current tenant number
     * matches one of the values tested in showData.
     */
    private TextView pin_min;
    private TextView quantity;
    private TextView gift_cause_desc;
    private LinearLayout bottom_layout;
    private ImageView btn_reject;
    private ImageView btn_approve;
    private TextView tv_top_value1;
    private TextView tv_top_value2;
    /**
     * Defaults to an empty string, but setViews overwrites it with the "tag" extra, which may be
     * null; the "new".equals(tag) test in showData accepts null without throwing.
     */
    private String tag="";
    /**
     * Request code for the reject screen; onActivityResult reacts only to results carrying this
     * code.
     */
    public static final int REQUST_CODE_DEJECTYJ = 10003;

    /**
     * Obtained in DoApprove, then dismissed by onSuccess or onFail if it is still showing.
     */
    protected LoadingDialog proDialog;
    /**
     * Set by checkFtp on the UI thread and read later, on the worker thread and in
     * callBackForDOCfile, as the title passed to the attachment viewer.
     */
    private String attachmentName;  //附件名称
    /**
     * Record read from the Intent in setViews; every click handler and the approval request read
     * from it.
     */
    NonMainBusinessBean businessBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_details);
        // The order matters: the views must be found before listeners are attached and before
        // setViews writes text into them.
        initViews();
        initListenter();
        setViews();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        uploader = (TextView) findViewById(R.id.uploader);
        upload_date = (TextView) findViewById(R.id.upload_date);
        department = (TextView) findViewById(R.id.department);
        Approval_point = (TextView) findViewById(R.id.Approval_point);
        approval_money = (TextView) findViewById(R.id.approval_money);
        tunnage = (TextView) findViewById(R.id.tunnage);
        content = (TextView) findViewById(R.id.content);
        remark = (TextView) findViewById(R.id.remark);
        appendix_one = (TextView) findViewById(R.id.appendix_one);
        appendix_two = (TextView) findViewById(R.id.appendix_two);
        appendix_three = (TextView) findViewById(R.id.appendix_three);

        linearlayout_fj1 = (LinearLayout) findViewById(R.id.linearlayout_fj1);
        linearlayout_fj2 = (LinearLayout) findViewById(R.id.linearlayout_fj2);
        linearlayout_fj3 = (LinearLayout) findViewById(R.id.linearlayout_fj3);
        unit_price = (TextView) findViewById(R.id.unit_price);
        if_instancy_procure = (TextView) findViewById(R.id.if_instancy_procure);
        up_user_name = (TextView) findViewById(R.id.up_user_name);
        up_approval_date = (TextView) findViewById(R.id.up_approval_date);

        layout = (LinearLayout) findViewById(R.id.layout);
        pin_min = (TextView) findViewById(R.id.pin_min);
        quantity = (TextView) findViewById(R.id.quantity);
        gift_cause_desc = (TextView) findViewById(R.id.gift_cause_desc);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);


    }
    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each attachment row joins the shared file_path with that row's own FTP file name;
        // showData hides a row whose display name is empty, so its click can't be reached.
        linearlayout_fj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFtp(businessBean.getFile_path(),businessBean.getFtp_file_name());
            }
        });
        linearlayout_fj2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFtp(businessBean.getFile_path(),businessBean.getFtp_file_name2());
            }
        });
        linearlayout_fj3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFtp(businessBean.getFile_path(),businessBean.getFtp_file_name3());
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
    private void goToRejectYJ(){
        // Hands the same record to the reject screen and waits for its result under
        // REQUST_CODE_DEJECTYJ.
        Intent intent = new Intent(this,NonMainBusinessDoRejectsYJActivity.class);
        intent.putExtra("businessBean",businessBean);
        startActivityForResult(intent,REQUST_CODE_DEJECTYJ);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the reject request is passed on; backing out of the reject screen
        // leaves this screen open with the record unchanged.
        if(resultCode==RESULT_OK){
         switch (requestCode){
             case REQUST_CODE_DEJECTYJ:
                 Intent intent = new Intent();
                 setResult(RESULT_OK,intent);
                 finish();
                 break;
         }
        }
    }
    private void setViews() {
        if (getIntent() != null) {
            // getParcelableExtra returns null when the extra is absent, in which case showData is
            // skipped and the fields keep their layout defaults.
            businessBean = getIntent().getParcelableExtra("businessBean");
             tag = getIntent().getStringExtra("tag");
        }
        tite_tv.setText("非主营业务详情");
        if (businessBean != null) {
            showData();
        }
    }

    private void showData() {
        tv_top_value1.setText(businessBean.getApproval_id());
        tv_top_value2.setText(businessBean.getStatus_desc());
        uploader.setText(businessBean.getCreate_person_name());
        // Keeps only the first ten characters of the creation date string; substring(0, 10) needs
        // the value to be at least ten characters long.
        upload_date.setText(businessBean.getCreate_date().substring(0, 10));
        department.setText(businessBean.getDept_name());        //承接部门
        Approval_point.setText(businessBean.getApproval_point_desc()); //审批节点
        approval_money.setText(businessBean.getApproval_money());   //审批金额
        tunnage.setText(businessBean.getTunnage());  //吨数
        content.setText(businessBean.getContent());  //业务内容
        remark.setText(businessBean.getRemark());   //备注

        // TextUtils.isEmpty treats null and "" alike, so an absent content or remark hides its
        // view instead of showing a blank line.
        if(TextUtils.isEmpty(businessBean.getContent())){
            content.setVisibility(View.GONE);
        }else {
            content.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(businessBean.getRemark())){
            remark.setVisibility(View.GONE);
        }else{
            remark.setVisibility(View.VISIBLE);

        }
        appendix_one.setText(businessBean.getFile_name());//附件1
        appendix_two.setText(businessBean.getFile_name2());//附件2
        appendix_three.setText(businessBean.getFile_name3());//附件3
        // An attachment row is shown only when its display name is non-empty, which keeps checkFtp
        // from running for a file that isn't there.
        if(TextUtils.isEmpty(businessBean.getFile_name())){
            linearlayout_fj1.setVisibility(View.GONE);
        }else{
            linearlayout_fj1.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(businessBean.getFile_name2())){
            linearlayout_fj2.setVisibility(View.GONE);
        }else{
            linearlayout_fj2.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(businessBean.getFile_name3())){
            linearlayout_fj3.setVisibility(View.GONE);
        }else{
            linearlayout_fj3.setVisibility(View.VISIBLE);
        }

        unit_price.setText(businessBean.getUnit_price());
        // Only the exact value "1" shows "是"; any other value, including an empty string, shows
        // "否".
        if(businessBean.getIf_instancy_procure().equals("1")){
            if_instancy_procure.setText("是");
        }else{
            if_instancy_procure.setText("否");
        }
        up_user_name.setText(businessBean.getUp_user_name());
        up_approval_date.setText(businessBean.getUp_approval_date());
        // The approve and reject bar appears only when the screen was opened with tag "new" and
        // the record's level is "0"; in every other case it is hidden, so the record can only be
        // viewed.
        if("new".equals(tag)&&businessBean.getLevel().equals("0")){
            bottom_layout.setVisibility(View.VISIBLE);

        }else {
            bottom_layout.setVisibility(View.GONE);

        }
        // The extra layout is made visible and filled only for the three tenant numbers listed;
        // for any other tenant it keeps whatever visibility the layout XML gives it.
        if(Utils.getSeg_no().equals("00129")||Utils.getSeg_no().equals("00145")||Utils.getSeg_no().equals("00186")){
            layout.setVisibility(View.VISIBLE);
            pin_min.setText(businessBean.getPin_min());
            quantity.setText(businessBean.getQuantity());
            gift_cause_desc.setText(businessBean.getGift_cause_desc());
        }
    }


    /**移动文件url
     */
    private void checkFtp(String file_path, String ftp_file_name) {
        // The attachment URL is file_path plus ftp_file_name, and the type is the text after the
        // last dot; for "a.pdf" lastIndexOf gives 1, so substring(2, 5) yields "pdf", and a name
        // with no dot gives -1, so the whole name is used.
        EnClosure enClosure = new EnClosure(file_path+ftp_file_name,ftp_file_name,ftp_file_name.substring(ftp_file_name.lastIndexOf(".")+1,ftp_file_name.length()),ftp_file_name);
        final String url   = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        // Only attachments that EnClosure reports as convertible to HTML are fetched; for any
        // other type the click does nothing.
        if(enClosure.canParase2Html()) {
            // Drops the extension from the title, so "report.docx" becomes "report".
            attachmentName = attachmentName.substring(0,attachmentName.lastIndexOf("."));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String NAMESPACE = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String METHOD_NAME = "LoadFile";
                        String URL = "http://files.example/hzsm//ws/AxisService?wsdl";

                        JSONObject strUrl = new JSONObject();
                        // The request sends one parameter, "urlJson", whose value is a JSON object
                        // holding the attachment URL under "filePath".
                        strUrl.put("filePath", url);

                        List<String[]> list=new ArrayList<String[]>();
                        list.add(new String[]{"urlJson",strUrl.toString()});
                        String obj = (String) WebServiceRequest.CallWebService(METHOD_NAME, NAMESPACE,list, URL);
                        JSONObject json = new JSONObject(obj);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // A status of "1" with a non-empty filePath opens AnnexTranscode on the
                        // returned path; status "1" with an empty path shows the server's msg; any
                        // other status does nothing.
                        if("1".equals(status)) {
                            if (filePath.length() > 0) {
                                Intent intent = new Intent(NonMainBusinessDetailsActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                onFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        // Only a JSONException is caught here, and it is turned into a generic
                        // failure toast on the UI thread.
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }

    public void callBackForDOCfile(EiInfo eiInfo) {
        // The failure toast and the viewer launch are checked independently, so a status of -1
        // that still carries a "fileurl" does both; the title comes from the attachment opened
        // most recently by checkFtp.
        if (eiInfo.getStatus() == -1)
            MyToast.showToast(NonMainBusinessDetailsActivity.this,"加载失败");
        if (eiInfo.getString("fileurl")!=null) {
            String newUrl=eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(this, AnnexTranscode.class);
            intent.putExtra("url",newUrl);
            intent.putExtra("title",attachmentName);
            startActivity(intent);
        }
    }
    private void DoApprove(){
        // The dialog is kept in proDialog so that onSuccess and onFail, running later, can dismiss
        // it.
        proDialog = LoadingDialog.getInstance(this,getResources().getString(R.string.data_obtain),false);
        // A new pool is created for each click; shutdown right after execute lets the single task
        // run to completion, after which the pool's threads end.
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", businessBean.getSeg_no());//租户
                    json.put("user_id", Utils.getUserId(NonMainBusinessDetailsActivity.this));//userid
                    // "pass" marks an approval, sent with the fixed comment "同意"; the reject
                    // screen sends the same fields with "veto" and the user's text.
                    json.put("type", "pass");
                    json.put("approval_id", businessBean.getApproval_id());
                    json.put("current_status", businessBean.getStatus());
                    json.put("approval_point",businessBean.getApproval_point());
                    json.put("approval_comments","同意");
                    json.put("approval_money", businessBean.getApproval_money());
                    json.put("unit_price", businessBean.getUnit_price());
                    json.put("if_instancy_procure", businessBean.getIf_instancy_procure());
                    json.put("create_person",businessBean.getCreate_person());
                    // paramsPack wraps the JSON under the service name "nMbusiApproveDb", and the
                    // reply is parsed from its string form.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE ,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,"nMbusiApproveDb"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // The outer status "1" means the request was handled; success then also needs
                    // data.mess to be "1", otherwise mess_desc is shown, and an outer status other
                    // than "1" shows msg.
                    if("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            onSuccess();
                        } else {
                            String mess_desc = data.getString("mess_desc");
                            onFail(mess_desc);
                        }
                    }else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        exec.shutdown();
    }
    /**
     * Returns RESULT_OK to whatever started this screen, then closes it, after a toast confirming
     * the approval.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null&&proDialog.isShowing()) proDialog.dismiss();
                showToast("批准成功！");
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
               finish();
            }
        });
    }
    /**
     * Leaves the screen open so the user can try again after reading the message.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null&&proDialog.isShowing()) proDialog.dismiss();
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
}
