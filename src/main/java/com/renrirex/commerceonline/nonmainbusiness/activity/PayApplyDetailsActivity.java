/*
 * Shows one payment request, passed in as a PayApplyBean under the "businessBean" extra, and lets
 * the user approve or veto it. onCreate binds views, wires listeners and fills the fields in that
 * order, since showData writes into the views that findViews looks up. Approval runs on a worker
 * thread, which posts the service result back through onSuccess or onFail on the UI thread. A veto
 * is handed to PayApplyDoRejectsYJActivity under request code 10003; when that returns RESULT_OK,
 * this screen also finishes with RESULT_OK. Tapping the attachment row asks a file service for a
 * viewable path and opens AnnexTranscode with it.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.PayApplyBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * -付款单申请详情
 */
public class PayApplyDetailsActivity extends FragmentActivity {
    //头部相关
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_top_value1;
    private TextView tv_top_value2;

    //数据相关
    private TextView user_name;//申请人
    private TextView create_date;//申请日期
    private TextView dept_name;//申请部门
    private TextView payment_type;//付款类型
    private TextView rec_name;//供应商名称
    private TextView rec_bank;//供应商开户行
    private TextView rec_account;//供应商银行帐号
    private TextView payment_amount;//付款金额
    private TextView up_user_name;//揭批同意人
    private TextView up_approval_date;//批准日期
    private TextView payment_content;//付款内容
    private TextView spec_instruc;//特殊说明
    private TextView remark;//备注
    private TextView appendix_one;//附件
    private LinearLayout linearlayout_fj;//附件布局
    private LinearLayout bottom_layout;//底部布局
    private ImageView btn_reject;//否决
    private ImageView btn_approve;//批准

    private PayApplyBean payApplyBean;//数据详情参数
    /**
     * Set from the "tag" extra and becomes null if that extra is absent, which is why showData
     * compares with "new".equals(tag) instead of calling equals on tag.
     */
    private String tag = "";//判断来源
    /**
     * Set by checkFtp on the UI thread, then read as the viewer title by its worker thread and by
     * callBackForDOCfile.
     */
    private String attachmentName;
    /**
     * Created for each approval in DoApprove and dismissed by onSuccess or onFail, which both
     * check for null and isShowing first.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_apply_details);

        findViews();
        initListenter();
        initData();
    }

    /**
     * findViews
     */
    private void findViews() {

        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);

        user_name = (TextView) findViewById(R.id.user_name);
        create_date = (TextView) findViewById(R.id.create_date);
        dept_name = (TextView) findViewById(R.id.dept_name);
        payment_type = (TextView) findViewById(R.id.payment_type);
        rec_name = (TextView) findViewById(R.id.rec_name);
        rec_bank = (TextView) findViewById(R.id.rec_bank);
        rec_account = (TextView) findViewById(R.id.rec_account);
        payment_amount = (TextView) findViewById(R.id.payment_amount);
        up_user_name = (TextView) findViewById(R.id.up_user_name);
        up_approval_date = (TextView) findViewById(R.id.up_approval_date);
        payment_content = (TextView) findViewById(R.id.payment_content);
        spec_instruc = (TextView) findViewById(R.id.spec_instruc);
        remark = (TextView) findViewById(R.id.remark);
        appendix_one = (TextView) findViewById(R.id.appendix_one);
        linearlayout_fj = (LinearLayout) findViewById(R.id.linearlayout_fj);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);

    }

    /**
     * initListenter
     */
    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                PayApplyDetailsActivity.this.setResult(RESULT_OK, intent);
                PayApplyDetailsActivity.this.finish();
            }
        });
        linearlayout_fj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the folder path and the stored file name separately; checkFtp joins them
                // into the full attachment path.
                checkFtp(payApplyBean.getFile_path(), payApplyBean.getFtp_file_name());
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
     * goToRejectYJ
     */
    private void goToRejectYJ() {
        Intent intent = new Intent(PayApplyDetailsActivity.this, PayApplyDoRejectsYJActivity.class);
        intent.putExtra("businessBean", payApplyBean);
        // The request code 10003 is matched in onActivityResult. The veto screen's back button
        // leaves the default canceled result, so only a completed veto closes this screen.
        startActivityForResult(intent, 10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the veto request closes this screen and passes RESULT_OK on
        // to its own caller; any other code or a canceled result leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10003) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * DoApprove
     */
    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new cached pool is made for this single task; the shutdown below stops it taking more
        // work but still lets the submitted request finish and its thread end.
        ExecutorService excetor = Executors.newCachedThreadPool();
        excetor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject jsonMain = new JSONObject();
                    jsonMain.put("seg_no", payApplyBean.getSeg_no());
                    jsonMain.put("user_id", Utils.getUserId(PayApplyDetailsActivity.this));
                    // "pass" marks approval; the veto screen sends the same request with "veto"
                    // and the typed comment instead of this fixed agreement text.
                    jsonMain.put("type", "pass");
                    jsonMain.put("approval_id", payApplyBean.getApproval_id());
                    jsonMain.put("current_status", payApplyBean.getStatus());
                    jsonMain.put("approval_comments", "同意");
                    jsonMain.put("create_person", payApplyBean.getUser_id());

                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jsonMain,
                                    "updatePayApplyFormDb"), CustomerVisitActivity.URL);
                    JSONObject json = new JSONObject(result.toString());
                    String status = json.get("status").toString();
                    // Success needs both the outer status and data.mess to be "1". Status "1" with
                    // any other mess gives the approval-failed toast, while any other status shows
                    // the server's msg.
                    if ("1".equals(status)) {
                        JSONObject jsonpara = json.getJSONObject("data");
                        String mess = jsonpara.getString("mess");
                        if ("1".equals(mess)) {
                            onSuccess();
                        } else {
                            onFail("批准失败！");
                        }
                    } else {
                        onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing key ends here with the generic
                    // load-failure toast, which also dismisses the dialog.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }

        });
        excetor.shutdown();
    }

    private void onSuccess() {
        // Called from the worker thread, so dismissing the dialog, the toast and finish are all
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("批准成功！");
                Intent intent = new Intent();
                PayApplyDetailsActivity.this.setResult(RESULT_OK, intent);
                PayApplyDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Also posted to the UI thread; unlike onSuccess it leaves the screen open so the user can try
     * again.
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(msg);
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(PayApplyDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * initData
     */
    private void initData() {
        if (getIntent() != null) {
            payApplyBean = getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }

        tite_tv.setText("付款单申请详情");

        if (payApplyBean != null) {
            showData();
        }

    }

    /**
     * showData
     */
    private void showData() {

        tv_top_value1.setText(payApplyBean.getApproval_id());//单号
        tv_top_value2.setText(payApplyBean.getStatus_desc());//状态

        user_name.setText(payApplyBean.getUser_name());
        create_date.setText(payApplyBean.getCreate_date());
        dept_name.setText(payApplyBean.getDept_name());
        payment_type.setText(payApplyBean.getPayment_type());
        rec_name.setText(payApplyBean.getRec_name());
        rec_bank.setText(payApplyBean.getRec_bank());
        rec_account.setText(payApplyBean.getRec_account());
        payment_amount.setText(formatFloatNumber(payApplyBean.getPayment_amount()));
        up_user_name.setText(payApplyBean.getUp_user_name());
        up_approval_date.setText(payApplyBean.getUp_approval_date());
        payment_content.setText(payApplyBean.getPayment_content());
        spec_instruc.setText(payApplyBean.getSpec_instruc());
        remark.setText(payApplyBean.getRemark());
        appendix_one.setText(payApplyBean.getFile_name());
        // Hides the attachment row when the bean has no file name, so the row cannot be tapped
        // when there is nothing to open.
        if (TextUtils.isEmpty(payApplyBean.getFile_name())) {
            linearlayout_fj.setVisibility(View.GONE);
        } else {
            linearlayout_fj.setVisibility(View.VISIBLE);
        }
        // The approve/reject bar appears only when the screen was opened with tag "new" and the
        // bean's level is exactly "0"; a null or empty level, or any other tag, hides it.
        if ("new".equals(tag) && !TextUtils.isEmpty(payApplyBean.getLevel()) && payApplyBean.getLevel().equals("0")) {//不再审批状态、且来自新的审批中
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }


    }

    /**
     * 查看附件
     *
     * @param file_path
     * @param url
     */
    private void checkFtp(String file_path, String url) {
        // Joins folder and name, e.g. "/up/" plus "report.docx" gives "/up/report.docx" with type
        // "docx", taken from the text after the last dot; with no dot, lastIndexOf returns -1 and
        // the whole name becomes the type.
        EnClosure encl = new EnClosure(file_path + url, url, url.substring(url.lastIndexOf(".") + 1), url);
        final String url2 = encl.getAttachmentUrl();
        //文件类型，显示暂时不需要++
        encl.getAttachmentType();
        attachmentName = encl.getAttachmentName();
        // Only attachments for which canParase2Html is true are fetched; for any other attachment
        // the tap does nothing.
        if (encl.canParase2Html()) {
            // Strips the extension for the viewer title, e.g. "report.docx" becomes "report".
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final JSONObject json;
                        String nameSpace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String methodName = "LoadFile";
                        String endPoint = "http://files.example/hzsm//ws/AxisService?wsdl";

                        JSONObject jsonrequest = new JSONObject();
                        jsonrequest.put("filePath", url2);
                        List<String[]> params = new ArrayList<String[]>();
                        // The service takes a single "urlJson" parameter holding a JSON object
                        // with the attachment path.
                        params.add(new String[]{"urlJson", jsonrequest.toString()});

                        //调用通用接口
                        String result = (String) WebServiceRequest.CallWebService(methodName, nameSpace,
                                params, endPoint);
                        json = new JSONObject(result);
                        String filepath = json.getString("filePath");
                        String status = json.getString("status");
                        // Opens the viewer only for status "1" with a non-empty filePath. Status
                        // "1" with an empty path shows the server msg, and any other status ends
                        // without a message.
                        if ("1".equals( status ))
                        {
                            if (filepath.length() > 0) {
                                Intent intent = new Intent(PayApplyDetailsActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filepath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            }else{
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
     * Handles an EiInfo reply. A status of -1 shows a failure toast, and whenever "fileurl" is
     * present the viewer opens with it and the title saved by checkFtp; both can happen for the
     * same reply.
     */
    public void callBackForDOCfile(EiInfo info) {
        if (info.getStatus() == -1) {
            MyToast.showToast(this, "加载失败");
        }
        if (info.getString("fileurl") != null) {
            String url = info.getString("fileurl").toString();

            Intent intent = new Intent(PayApplyDetailsActivity.this, AnnexTranscode.class);
            intent.putExtra("url", url);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }

    /**
     * Formats an amount with exactly two decimals and no grouping. Rounding follows
     * DecimalFormat's default half-even mode, so 1234.567 gives "1234.57".
     */
    public static String formatFloatNumber(double value) {
        String result;

        // Zero returns "0.00" directly because the pattern has no required integer digit and would
        // give ".00". Other values below one keep that form, e.g. 0.5 formats as ".50".
        if (value != 0.00) {
            DecimalFormat df = new DecimalFormat("########.00");

            result = df.format(value);
        } else {
            result = "0.00";
        }
        return result;
    }

}
