/*
 * Shows one in-company contract text approval request passed in through the intent, and lets the
 * user approve it or go on to reject it. onCreate binds the views, wires the listeners and then
 * reads the bean and the tag extra. showData fills the fields, builds attachment and
 * approval-history rows, and decides whether the approve/reject bar appears. Approving posts an
 * exeAgreementApprove request on a worker thread and reports back through onSuccess or onFail on
 * the UI thread. Rejecting is handed to ContractWirttingDoRejectsYJActivity, and its OK result is
 * passed on. Tapping an attachment asks a LoadFile service for a viewable path and opens it in
 * AnnexTranscode.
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
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang2;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang3;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWrittingBean;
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
 * 公司内合同文本审批详情
 */
public class ContractWirttingDetailsActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    /**
     * Parcelable request read from the "businessBean" extra; it is shared by the display code, the
     * approve call and the reject screen.
     */
    private ContractWrittingBean contractWrittingBean;
    private TextView tv_top_value1;//申请单号；
    private TextView tv_top_value2;//状态；//future_status
    private TextView object_name;//合同客户；
    private TextView object_id;//合同客户编号；
    private TextView writting_from;//合同来源；
    private TextView cont_amount;//合同金额；
    private TextView contract_type_name;//类型；
    private TextView cont_context;//合同内容
    private TextView remark;//备注
    private TextView submit_person_name;//申请人；
    private TextView submit_date;//申请日期；
    private LinearLayout file_fujian;
    private LinearLayout linearlayout_approval;
    private LinearLayout bottom_layout;
    private ImageView btn_reject;
    private ImageView btn_approve;
    /**
     * Value of the "tag" extra; only "new" shows the future status and can reveal the
     * approve/reject bar.
     */
    private String tag = "";
    /**
     * Viewer title, set by checkFtp before its worker thread starts and read there and in
     * callBackForDOCfile, so it always holds the name of the last tapped attachment.
     */
    private String attachmentName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_wirtting_details);
        // Order matters: the listeners and initData both use the view fields that findViews
        // assigns.
        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        object_name = (TextView) findViewById(R.id.object_name);
        object_id = (TextView) findViewById(R.id.object_id);
        writting_from = (TextView) findViewById(R.id.writting_from);
        cont_amount = (TextView) findViewById(R.id.cont_amount);
        contract_type_name = (TextView) findViewById(R.id.contract_type_name);
        cont_context = (TextView) findViewById(R.id.cont_context);
        remark = (TextView) findViewById(R.id.remark);
        submit_person_name = (TextView) findViewById(R.id.submit_person_name);
        submit_date = (TextView) findViewById(R.id.submit_date);
        file_fujian = (LinearLayout) findViewById(R.id.file_fujian);
        linearlayout_approval = (LinearLayout) findViewById(R.id.linearlayout_approval);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
    }

    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Back always reports RESULT_OK, so the caller gets OK whether or not anything was
                // approved.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContractWirttingDetailsActivity.this, ContractWrittingBtActivity.class);
                // Passes the bean's zixiang1 list as the "btlist" parcelable array extra; the raw
                // ArrayList cast requires the list to really be an ArrayList at run time.
                intent.putParcelableArrayListExtra("btlist", (ArrayList) contractWrittingBean.getZixiang1());
                startActivity(intent);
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

    private void goToRejectYJ() {
        Intent intent = new Intent(ContractWirttingDetailsActivity.this, ContractWirttingDoRejectsYJActivity.class);
        intent.putExtra("businessBean", contractWrittingBean);
        // Request code 10003 is matched in onActivityResult; the reject screen gets the same bean
        // so it can build its own request.
        startActivityForResult(intent, 10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished rejection (RESULT_OK for request 10003) closes this screen and passes OK
        // on to the caller; backing out of the reject screen leaves this one open.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            ContractWirttingDetailsActivity.this.finish();
        }
    }

    protected LoadingDialog proDialog;

    private void DoApprove() {
        // The dialog is kept in a field so onSuccess and onFail can dismiss it on the UI thread
        // once the call returns.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A fresh pool runs the single blocking network call off the main thread; shutdown below
        // lets the queued task finish and then releases the pool.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("apply_id", contractWrittingBean.getWritting_id());
                    json.put("audit_type", contractWrittingBean.getApply_type());
                    json.put("next_stu", contractWrittingBean.getNext_status());
                    json.put("setNo", contractWrittingBean.getSeg_no());
                    // The opinion is fixed approval text, and the target state shzt is the same
                    // next status that is sent as next_stu.
                    json.put("shyj", "同意");
                    json.put("shzt", contractWrittingBean.getNext_status());
                    json.put("userId", Utils.getUserId(ContractWirttingDetailsActivity.this));
                    // Blocking web-service call: paramsPack wraps the JSON together with the
                    // exeAgreementApprove method name, and it is sent through the generic invoke
                    // entry.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,
                                    "exeAgreementApprove"), CustomerVisitActivity.URL);
                    // Outcome rules: status "1" with data.mess "1" is success; status "1" with any
                    // other mess gives the fixed approval-failure toast; any other status shows
                    // the server's msg.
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
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess() {
        // Both callbacks are reached from the worker thread, so the UI work is posted to the main
        // thread; on success the screen then returns RESULT_OK and closes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("批准成功！");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                ContractWirttingDetailsActivity.this.finish();
            }
        });
    }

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
        Toast.makeText(ContractWirttingDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("子项");
        if (getIntent() != null) {
            // Both extras are read before showData, which depends on both the tag and the bean.
            contractWrittingBean = getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }
        tite_tv.setText("公司内合同文本审批详情");
        // Without a bean the screen keeps only its title and the 子项 link.
        if (contractWrittingBean != null) {
            showData();
        }
    }

    private void showData() {
        tv_top_value1.setText(contractWrittingBean.getWritting_id());
        // For "new" requests the status row shows future_status; otherwise it shows status_name.
        if (tag.equals("new")) {
            tv_top_value2.setText(contractWrittingBean.getFuture_status());
        } else {
            tv_top_value2.setText(contractWrittingBean.getStatus_name());
        }
        object_name.setText(contractWrittingBean.getObject_name());
        object_id.setText(contractWrittingBean.getObject_id());
        writting_from.setText(contractWrittingBean.getWritting_from());
        cont_amount.setText(contractWrittingBean.getCont_amount());
        contract_type_name.setText(contractWrittingBean.getContract_type_name());
        // Content and remark are only set and made visible when non-empty; otherwise they keep the
        // visibility defined in the layout.
        if (!TextUtils.isEmpty(contractWrittingBean.getCont_context())) {
            cont_context.setText(contractWrittingBean.getCont_context());
            cont_context.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(contractWrittingBean.getRemark())) {
            remark.setText(contractWrittingBean.getRemark());
            remark.setVisibility(View.VISIBLE);

        }
        submit_person_name.setText(contractWrittingBean.getSubmit_person_name());
        submit_date.setText(contractWrittingBean.getSubmit_date());
        // Rows are rebuilt only when the list has items. removeAllViews first prevents duplicate
        // rows, while a null or empty list leaves the container as the layout defined it.
        if (contractWrittingBean.getZixiang3() != null && contractWrittingBean.getZixiang3().size() > 0) {
            file_fujian.removeAllViews();
            for (ContractWZixiang3 fileBean : contractWrittingBean.getZixiang3()) {
                addFile(fileBean, file_fujian);
            }
        }
        if (contractWrittingBean.getZixiang2() != null && contractWrittingBean.getZixiang2().size() > 0) {
            linearlayout_approval.removeAllViews();
            for (ContractWZixiang2 fileBean : contractWrittingBean.getZixiang2()) {
                addApproval(fileBean, linearlayout_approval);
            }
        }
        // The approve/reject bar appears only when tag is "new" and can_operate is exactly "1";
        // for example, tag "new" with can_operate "0" hides it.
        if (tag.equals("new") && !TextUtils.isEmpty(contractWrittingBean.getCan_operate()) && contractWrittingBean.getCan_operate().equals("1")) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
    }


    /**审批记录*/
    private void addApproval(ContractWZixiang2 fileBean, ViewGroup parent) {
        // Inflated against parent for layout params but with attachToRoot false, so the explicit
        // addView below is what inserts the row; each field gets a fixed label prefix.
        View convertView = LayoutInflater.from(ContractWirttingDetailsActivity.this).inflate(R.layout.linear_item_layout, parent, false);
        TextView status_desc = (TextView) convertView.findViewById(R.id.status_desc);
        TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
        TextView approval_time = (TextView) convertView.findViewById(R.id.approval_time);
        TextView opinion = (TextView) convertView.findViewById(R.id.opinion);
        status_desc.setText("状态:" + fileBean.getStatus_desc());
        user_name.setText("审批人:" + fileBean.getUser_name());
        approval_time.setText("审批时间:" + fileBean.getApproval_time());
        opinion.setText("审批意见:" + fileBean.getOpinion());
        parent.addView(convertView);
    }

    /**附件*/
    private void addFile(ContractWZixiang3 fileBean, ViewGroup parent) {
        // Same inflate-then-add pattern as approval rows; the click listener captures fileBean, so
        // each row opens its own file.
        View convertView = LayoutInflater.from(ContractWirttingDetailsActivity.this).inflate(R.layout.attachment_item_layout, parent, false);
        TextView tv_attachment_name = (TextView) convertView.findViewById(R.id.tv_attachment_name);
        tv_attachment_name.setText(fileBean.getFile_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFtp(fileBean.getFile_path1(), fileBean.getFtp_file_name());
            }
        });
        parent.addView(convertView);
    }

    private void checkFtp(String file_path, String ftp_file_name) {
        // The third argument is the text after the last dot, e.g. "plan.pdf" gives "pdf". The
        // first argument joins the path and the FTP name directly, so file_path must already end
        // with its separator.
        final EnClosure enClosure = new EnClosure(file_path + ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        // Only types that the EnClosure accepts for conversion are loaded; a tap on any other type
        // does nothing. The title then drops its extension, e.g. "plan.pdf" becomes "plan".
        if (enClosure.canParase2Html()) {
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String method = "LoadFile";
                        String URL = "http://service.example/hzsm//ws/AxisService?wsdl";
                        // The service takes one parameter, urlJson, which holds a JSON object
                        // whose filePath is the attachment URL.
                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(new String[]{"urlJson", strUrl.toString()});
                        String obj = (String) WebServiceRequest.CallWebService(method, namespace,
                                list, URL);
                        JSONObject json = new JSONObject(obj);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // With status "1", a non-empty filePath opens the viewer and an empty one
                        // shows the server's msg; any other status shows nothing.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                Intent intent = new Intent(ContractWirttingDetailsActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                // Started directly from the worker thread, with the converted path
                                // and the title without its extension.
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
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
     * 根据fileUrl加载指定屏幕的doc文件
     */
    public void callBackForDOCfile(EiInfo eiInfo) {
        // A status of -1 shows a toast but does not stop the method; a fileurl in the same EiInfo
        // still opens the viewer, titled with the last tapped attachment.
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(this, "加载失败");
        }
        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }

}
