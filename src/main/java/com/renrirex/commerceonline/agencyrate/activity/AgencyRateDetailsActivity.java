/*
 * Shows the details of one agency-rate application passed in through the intent, lists its
 * attachments and lets the user recall the application. getParentParas reads the bean, findViews
 * binds the widgets and setViews fills them. setViews therefore needs both earlier steps to have
 * run, and setRightButton needs findViews because it uses tv_right. Recalling and opening an
 * attachment each make a web-service call on a new thread and return to the main thread through
 * onSaveSuccess or onFail, which share the inherited proDialog. A successful recall returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.renrirex.commerceonline.agencyrate.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.agencyrate.bean.AgencyRateBean;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.paymentapply.activity.PersonActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyRateDetailsActivity  extends BaseNaviBarActivity {
    private TextView tv_right;
    /**
     * Parcelable bean taken from the "rateBean" extra. It stays null when the extra is absent, and
     * setViews then fills nothing.
     */
    private AgencyRateBean rateBean;
    private TextView apply_id;//申请单编号
    private TextView status_name;//申请类型
    private TextView cust_name;//a类代理商
    private TextView actuser_name;//b类代理商
    private TextView product_type_id;//业务类型
    private TextView d_agency_rate;//原代理费比例
    private TextView d_agency_fee;//原代理费金额
    private TextView a_agency_rate;//申请代理费比例
    private TextView a_agency_fee;//申请代理费金额
    private TextView gf_approval_id;//担保函编号
    private TextView gf_prod_code_desc;//商品编码或名称
    private TextView gf_company_code;//质押监管企业
    private TextView earnest_ratio;//定金比例
    private TextView pay_style_name;//付款方式
    private TextView valid_start_date;//生效日期
    private TextView valid_end_date;//失效日期
    private LinearLayout file_fujian;//附件
    /**
     * Name of the attachment most recently tapped. checkFtp sets it before starting its worker
     * thread, and that thread passes it to the viewer as the title.
     */
    private String attachmentName="";

    @Override
    public String getWinTitle() {
        return "定金比例详情";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * The left button only closes the screen and sets no result, so the caller receives the
     * default RESULT_CANCELED.
     */
    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgencyRateDetailsActivity.this.finish();

            }
        });
    }

    /**
     * The rightBtn argument is not used; the recall listener goes on tv_right instead. tv_right
     * must already be bound by findViews or this call throws NullPointerException. setViews
     * decides whether tv_right is visible at all.
     */
    @Override
    public void setRightButton(Button rightBtn) {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               backDialog();
            }
        });
    }
    /**
     * Asks for confirmation before recalling. Only the positive button calls backData, and both
     * buttons close the dialog.
     */
    private void backDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        AgencyRateDetailsActivity.this.backData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
    /**
     * Sends the recall for the current application off the main thread, because the web-service
     * call blocks. The request carries the bean's seg_no and apply_id, the logged-in user id and
     * shzt fixed at "05". AgencyRateListActivity.paramsPack wraps it under the method name
     * submitAgencyRate.
     */
    private void backData(){

        // proDialog is inherited; the success path and the failure path each dismiss it if it is
        // showing.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("seg_no",rateBean.getSeg_no());
                    obj.put("user_id", Utils.getUserId(AgencyRateDetailsActivity.this));
                    obj.put("shzt","05");
                    obj.put("apply_id",rateBean.getApply_id());

                    Object data = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, PersonActivity.NAMESPACE,
                            AgencyRateListActivity.paramsPack(obj,"submitAgencyRate"), PersonActivity.URL);
                    // Success needs two checks: status "1" at the top level and message "1" inside
                    // data. For the reply {"status":"1","data":{"message":"0","message_desc":"X"}}
                    // the first check passes, the second fails and the toast shows X. With status
                    // "0" the toast shows the top-level msg instead.
                    JSONObject returnData = new JSONObject(data.toString());
                    String status = returnData.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject msg = returnData.getJSONObject("data");
                        String message = msg.getString("message");
                        if ("1".equals(message)) {
                            onSaveSuccess();
                        }else{
                            onFail(msg.getString("message_desc"));
                        }

                    }else{
                        onFail(returnData.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks one of the keys read above, ends
                    // here and shows the generic server-error toast.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }
    /**
     * Called from the worker thread. runOnUiThread moves the dialog dismissal, setResult and
     * finish onto the main thread, where views may be touched.
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                //做程序跳转处理。
                Intent intent = getIntent();
                // The caller gets its own intent back and can tell the
                // recall went through.
                AgencyRateDetailsActivity.this.setResult(RESULT_OK, intent);
                AgencyRateDetailsActivity.this.finish();
            }
        });
    }
    /**
     * Shared failure path for both network calls. message is final so the Runnable can capture it,
     * and the toast and dialog are handled on the main thread.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AgencyRateDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void saveLog() {

    }

    /**
     * getParcelableExtra yields null when the "rateBean" extra is missing. The cast is only
     * checked at runtime, so the extra must really be an AgencyRateBean.
     */
    @Override
    protected void getParentParas() {
        rateBean = (AgencyRateBean) getIntent().getParcelableExtra("rateBean");
    }

    @Override
    protected void findViews() {
        tv_right= (TextView) findViewById(R.id.tv_right);
        apply_id= (TextView) findViewById(R.id.apply_id);
        status_name= (TextView) findViewById(R.id.status_name);
        cust_name= (TextView) findViewById(R.id.cust_name);
        actuser_name= (TextView) findViewById(R.id.actuser_name);
        product_type_id= (TextView) findViewById(R.id.product_type_id);
        d_agency_rate= (TextView) findViewById(R.id.d_agency_rate);
        d_agency_fee= (TextView) findViewById(R.id.d_agency_fee);
        a_agency_rate= (TextView) findViewById(R.id.a_agency_rate);
        a_agency_fee= (TextView) findViewById(R.id.a_agency_fee);
        gf_approval_id= (TextView) findViewById(R.id.gf_approval_id);
        gf_prod_code_desc= (TextView) findViewById(R.id.gf_prod_code_desc);
        gf_company_code= (TextView) findViewById(R.id.gf_company_code);
        earnest_ratio= (TextView) findViewById(R.id.earnest_ratio);
        pay_style_name= (TextView) findViewById(R.id.pay_style_name);
        valid_start_date= (TextView) findViewById(R.id.valid_start_date);
        valid_end_date= (TextView) findViewById(R.id.valid_end_date);
        file_fujian= (LinearLayout) findViewById(R.id.file_fujian);
    }

    @Override
    protected void getShowData() {

    }

    /**
     * Copies each bean value straight into its TextView with no formatting, so a null value shows
     * as empty text.
     */
    @Override
    protected void setViews() {
        if(rateBean!=null){
            apply_id.setText(rateBean.getApply_id());//申请单编号
            status_name.setText(rateBean.getStatus_name());//申请类型
            cust_name.setText(rateBean.getCust_name());//a类代理商
            actuser_name.setText(rateBean.getActuser_name());//b类代理商
            product_type_id.setText(rateBean.getProduct_type_id());//业务类型
            d_agency_rate.setText(rateBean.getD_agency_rate());//原代理费比例

            d_agency_fee.setText(rateBean.getD_agency_fee());//原代理费金额

            a_agency_rate.setText(rateBean.getA_agency_rate());//申请代理费比例

            a_agency_fee.setText(rateBean.getA_agency_fee());//申请代理费金额

            gf_approval_id.setText(rateBean.getGf_approval_id());//担保函编号
            gf_prod_code_desc.setText(rateBean.getGf_prod_code_desc());//商品编码或名称
            gf_company_code.setText(rateBean.getGf_company_code_desc());//质押监管企业
            earnest_ratio.setText(rateBean.getEarnest_ratio());//定金比例
            pay_style_name.setText(rateBean.getPay_style_name());//付款方式
            valid_start_date.setText(rateBean.getValid_start_date());//生效日期
            valid_end_date.setText(rateBean.getValid_end_date());//失效日期
            //附件显示
            file_fujian.removeAllViews();
            // Clearing the section first keeps attachment rows from doubling if setViews runs
            // again. A null or empty zixiang list leaves the section empty.
            if(rateBean.getZixiang()!=null&&rateBean.getZixiang().size()>0){
                for (FileBean fileBean:rateBean.getZixiang()){
                    addFile(fileBean,file_fujian);
                }
            }
            // getStatus() is dereferenced directly, so the bean must carry a non-null status. Any
            // value other than "06" hides the recall button.
            if(rateBean.getStatus().equals("06")){
                //状态为06时可以撤回
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("撤回");
            }else{
                tv_right.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agencyrate_details;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    //文件显示
    private void addFile(final FileBean fileBean, ViewGroup viewGroup) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params and leaves the actual add to the addView call at the end. A tap on the row passes
        // this fileBean's path and name to checkFtp.
        final View convertView = LayoutInflater.from(AgencyRateDetailsActivity.this)
                .inflate(R.layout.attachment_item_layout, viewGroup,false);
        TextView tv_attachment_name = (TextView) convertView.findViewById(R.id.tv_attachment_name);

        tv_attachment_name.setText(fileBean.getFtp_file_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkFtp(fileBean.getYd_file_path(),fileBean.getFtp_file_name());
            }
        });

        viewGroup.addView(convertView);
    }
    /**
     * Builds the full attachment path by plain concatenation, so file_path must already end with
     * its separator. The type is the text after the last dot: "report.pdf" gives "pdf". "readme"
     * has no dot, so lastIndexOf returns -1 and the whole name "readme" is used.
     */
    private void checkFtp(String file_path, String ftp_file_name) {

       final EnClosure enClosure=   new EnClosure(file_path+ftp_file_name,ftp_file_name,ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1) ,ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        // The type returned here is not used.
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        // Only attachments that canParase2Html accepts are opened; for any other, a tap does
        // nothing.
        if (enClosure.canParase2Html()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String methodName = "LoadFile";
                        String URL = "http://files.example/hzsm//ws/AxisService?wsdl";
                        // LoadFile takes one parameter, urlJson, whose value is a JSON object
                        // holding the attachment url under filePath.
                        JSONObject json = new JSONObject();
                        json.put("filePath",url);
                        List<String[]> params = new ArrayList<String[]>();
                        params.add(new String[]{"urlJson",json.toString()});

                        String data = (String) WebServiceRequest.CallWebService(methodName,
                                namespace, params, URL);
                        JSONObject jsonImg = new JSONObject(data);
                        String filePath = jsonImg.getString("filePath");
                        String status = jsonImg.getString("status");
                        // Status "1" with a non-empty filePath opens AnnexTranscode on that path,
                        // titled with the attachment name. Status "1" with an empty path shows the
                        // reply's msg, and any other status shows nothing. filePath is read before
                        // status, so a reply without it ends in the load-failure toast whatever
                        // its status.
                        if("1".equals(status)){
                            if(filePath.length()>0) {
                                Intent intent = new Intent(AgencyRateDetailsActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                AgencyRateDetailsActivity.this.startActivity(intent);
                            }else{
                                String msg = jsonImg.getString("msg");
                                onFail(msg);
                            }
                        }

                    }catch (JSONException e) {
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }
}
