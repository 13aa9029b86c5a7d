/*
 * Implements a form screen for entering or editing one deposit-ratio discount record, held in
 * rateBean, plus the image attachments listed in mSelectImgList. getParentParas reads the mode Tag
 * and any existing bean, and setViews and updateViews copy the bean into the widgets. Pickers
 * return through onActivityResult, which writes into rateBean and redraws. On save or submit,
 * saveData validates and calls editAgencyRate on a worker thread, then uploads the images, then
 * calls either onSaveSuccess or commitData. The isCommit flag, uploadFailed and file_path carry
 * state across those worker-thread and callback steps, and cancelData offers a separate revoke
 * path.
 */
package com.renrirex.commerceonline.agencyrate.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.agencyrate.bean.ActuserBean;
import com.renrirex.commerceonline.agencyrate.bean.AgencyRateBean;
import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;
import com.renrirex.commerceonline.cachet.activity.OnePhotoPickerActivity;
import com.renrirex.commerceonline.cachet.adapter.OnePhotoRecyclerViewAdapter;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.paymentapply.activity.PersonActivity;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.entity.BaseResponse;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the picker fields and the two buttons. It also acts as the
 * photo adapter's footer listener, which opens the photo picker.
 */
public class AgencyRateAddActivity extends BaseNaviBarActivity implements View.OnClickListener, OnePhotoRecyclerViewAdapter.OnFooterViewClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult matches each one to decide which
     * rateBean fields to fill from the returned extras. The photo picker uses the literal 10001
     * instead of a named constant.
     */
    public static final int REQUEST_CODE_PICK_CUESTOMER = 1001;
    public static final int REQUEST_CODE_PICK_ACTUSER = 1002;
    public static final int REQUEST_CODE_PICK_GF_PRODUCT_TYPE = 1003;
    public static final int REQUEST_CODE_PICK_GF_PROD_CODE = 1004;
    public static final int REQUEST_CODE_PICK_FACTORY_ID = 1005;
    public static final int REQUEST_CODE_PICK_PAY_STYLE = 1006;
    public static final int REQUEST_CODE_PICK_AGENCY_STATUS = 1007;
    /**
     * Holds "ADD" or "EDIT" from the launching intent. It picks where seg_no and apply_id come
     * from in saveData and commitData, and whether the revoke button shows. It is compared with
     * Tag.equals, so the caller must put the extra.
     */
    private String Tag = "";
    /**
     * The form state that saveData and commitData send; it is null when the caller passes no bean,
     * and setViews then creates a default one.
     */
    private AgencyRateBean rateBean;
    private TextView tv_right, cust_name, actuser_name, product_type_id, gf_prod_code_desc, gf_company_code, pay_style_name, valid_start_date, valid_end_date;
    /**
     * Numeric and free-text inputs; they are copied into rateBean only inside saveData, with an
     * empty entry stored as "0".
     */
    private EditText d_agency_rate, d_agency_fee, a_agency_rate, a_agency_fee, earnest_ratio, gf_approval_id;
    private RecyclerView mRecyclerView;
    private Button save_btn, comit_btn;

    @Override
    public String getWinTitle() {
        return "定金比例优惠录入";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /*
    * 重载左侧回退按钮，完成返回主界面
    * */
    @Override
    public void setLeftButton(Button leftBtn) {
        // Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*
     * 重载右侧按钮，撤销申请
     * */
    @Override
    public void setRightButton(Button rightBtn) {
        // Attaches the revoke handler to tv_right, found in findViews, rather than to the passed
        // button, so findViews must already have run. setViews makes tv_right visible only in EDIT
        // mode.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
            }
        });
    }

    /**
     * Asks for confirmation first; only the positive button calls cancelData, and both buttons
     * close the dialog.
     */
    private void deleteData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤销？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        cancelData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * Revokes the record by sending submitAgencyRate with shzt "00" for the bean's seg_no and
     * apply_id; commitData uses the same method with "06" to submit. The blocking web-service call
     * runs on a new thread, and its outcome reaches the UI only through onFail or onSaveSuccess.
     */
    private void cancelData() {
        // proDialog comes from the base activity; onSaveSuccess and onFail dismiss it when it is
        // showing.
        proDialog = LoadingDialog.getInstance(AgencyRateAddActivity.this,
                this.getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();

                    json.put("seg_no", rateBean.getSeg_no());
                    json.put("user_id", Utils.getUserId(AgencyRateAddActivity.this));
                    json.put("shzt", "00");
                    json.put("apply_id", rateBean.getApply_id());

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            PersonActivity.NAMESPACE,
                            AgencyRateListActivity.paramsPack(json, "submitAgencyRate"), PersonActivity.URL);
                    // The reply has two levels. The outer status must be "1", otherwise its msg is
                    // shown. Then data.message must be "1", otherwise data.message_desc is shown.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if (!"1".equals(status)) {
                        onFail(result.getString("msg"));
                        return;
                    }
                    JSONObject data1 = result.getJSONObject("data");
                    String mes = data1.getString("message");
                    if ("1".equals(mes)) {
                        onSaveSuccess();
                    } else {
                        onFail(data1.getString("message_desc"));
                    }
                } catch (
                        JSONException e
                        )

                {
                    // A malformed reply or a missing key ends in the generic server-error toast.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).

                start();
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // rateBean stays null when no "rateBean" extra was supplied; setViews handles that case.
        Tag = getIntent().getStringExtra("Tag");
        rateBean = getIntent().getParcelableExtra("rateBean");
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        cust_name = (TextView) findViewById(R.id.cust_name);
        actuser_name = (TextView) findViewById(R.id.actuser_name);
        product_type_id = (TextView) findViewById(R.id.product_type_id);
        d_agency_rate = (EditText) findViewById(R.id.d_agency_rate);
        d_agency_fee = (EditText) findViewById(R.id.d_agency_fee);
        a_agency_rate = (EditText) findViewById(R.id.a_agency_rate);
        a_agency_fee = (EditText) findViewById(R.id.a_agency_fee);
        gf_approval_id = (EditText) findViewById(R.id.gf_approval_id);
        gf_prod_code_desc = (TextView) findViewById(R.id.gf_prod_code_desc);
        gf_company_code = (TextView) findViewById(R.id.gf_company_code);
        earnest_ratio = (EditText) findViewById(R.id.earnest_ratio);
        pay_style_name = (TextView) findViewById(R.id.pay_style_name);
        valid_start_date = (TextView) findViewById(R.id.valid_start_date);
        valid_end_date = (TextView) findViewById(R.id.valid_end_date);
        // Grid of attachment thumbnails; initImgList sets its layout and adapter on every
        // updateViews.
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
        save_btn = (Button) findViewById(R.id.save_btn);
        comit_btn = (Button) findViewById(R.id.comit_btn);

        // Each tappable TextView opens a picker or date dialog through onClick. The EditTexts have
        // no listener and are read only when saving.
        cust_name.setOnClickListener(this);
        actuser_name.setOnClickListener(this);
        product_type_id.setOnClickListener(this);
        gf_prod_code_desc.setOnClickListener(this);
        gf_company_code.setOnClickListener(this);
        pay_style_name.setOnClickListener(this);
        valid_start_date.setOnClickListener(this);
        valid_end_date.setOnClickListener(this);

        save_btn.setOnClickListener(this);
        comit_btn.setOnClickListener(this);
    }

    @Override
    protected void setViews() {
        // A new record starts with every amount and ratio set to "0", so the float parsing in
        // saveData succeeds even if the user leaves them untouched.
        if (rateBean == null) {
            rateBean = new AgencyRateBean();
            rateBean.setD_agency_rate("0");
            rateBean.setD_agency_fee("0");
            rateBean.setA_agency_fee("0");
            rateBean.setA_agency_rate("0");
            rateBean.setEarnest_ratio("0");
        } else {
            // Rebuilds the attachment list from the bean's stored files. Each item keeps its
            // server URL, and a non-empty URL later tells uploadImage to skip sending file data.
            // Its local file is looked up in the image loader's disk cache under that same URL.
            mSelectImgList.clear();
            for (FileBean photoInfo : rateBean.getZixiang()) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setUrl(photoInfo.getFile_code_ex());
                imageInfo.setImageFile(ImageLoader.getInstance().getDiskCache().get(photoInfo.getFile_code_ex()));
                mSelectImgList.add(imageInfo);
            }
        }
        // The revoke button is shown only for an existing record opened in EDIT mode.
        if (Tag.equals("EDIT")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("撤销");
        }
        updateViews();
    }

    /**
     * Copies every bean field into its widget and then rebuilds the image grid. It runs after
     * setViews and after each picker result.
     */
    private void updateViews() {
        cust_name.setText(rateBean.getCust_name());
        actuser_name.setText(rateBean.getActuser_name());
        product_type_id.setText(rateBean.getProduct_type_id());
        d_agency_rate.setText(rateBean.getD_agency_rate());
        d_agency_fee.setText(rateBean.getD_agency_fee());
        a_agency_rate.setText(rateBean.getA_agency_rate());
        a_agency_fee.setText(rateBean.getA_agency_fee());
        gf_approval_id.setText(rateBean.getGf_approval_id());
        gf_prod_code_desc.setText(rateBean.getGf_prod_code_desc());
        gf_company_code.setText(rateBean.getGf_company_code_desc());
        earnest_ratio.setText(rateBean.getEarnest_ratio());
        pay_style_name.setText(rateBean.getPay_style_name());
        valid_start_date.setText(rateBean.getValid_start_date());
        valid_end_date.setText(rateBean.getValid_end_date());
        initImgList();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_agencyrate;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are applied; a cancelled picker leaves rateBean and the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_CUESTOMER) {
                // The customer picker returns a PickCustomerInfo under "customer".
                PickCustomerInfo pickCustomerInfo = data.getExtras().getParcelable("customer");
                rateBean.setCust_name(pickCustomerInfo.getCust_name());
                rateBean.setCustomer_id(pickCustomerInfo.getCustomer_id());
                // cust_name still shows the previous name here, because updateViews has not run
                // yet. If it showed "A" and "B" was picked, the end user is cleared, because it
                // was chosen for the old customer. Picking "A" again keeps the end user.
                if(!cust_name.getText().toString().equals(rateBean.getCust_name())){
                    rateBean.setActuser_id("");
                    rateBean.setActuser_name("");
                }
            }
            if (requestCode == REQUEST_CODE_PICK_ACTUSER) {
                // The end-user picker returns an ActuserBean under "actuser"; both id and name are
                // stored.
                ActuserBean actuserBean = data.getExtras().getParcelable("actuser");
                rateBean.setActuser_id(actuserBean.getActuser_id());
                rateBean.setActuser_name(actuserBean.getActuser_name());
            }
            if (requestCode == REQUEST_CODE_PICK_GF_PRODUCT_TYPE) {
                CodeValueBean codeValueBean = data.getExtras().getParcelable("codeValueBean");
                // For product type only the code value is stored, and that value is also what the
                // field displays.
                rateBean.setProduct_type_id(codeValueBean.getCode_value());
            }
            if (requestCode == REQUEST_CODE_PICK_GF_PROD_CODE) {
                CodeValueBean codeValueBean = data.getExtras().getParcelable("codeValueBean");
                rateBean.setGf_prod_code(codeValueBean.getCode_value());
                rateBean.setGf_prod_code_desc(codeValueBean.getCode_desc());
            }
            if (requestCode == REQUEST_CODE_PICK_FACTORY_ID) {
                CodeValueBean codeValueBean = data.getExtras().getParcelable("codeValueBean");
                rateBean.setGf_company_code(codeValueBean.getCode_value());
                rateBean.setGf_company_code_desc(codeValueBean.getCode_desc());
            }
            if (requestCode == REQUEST_CODE_PICK_PAY_STYLE) {
                CodeValueBean codeValueBean = data.getExtras().getParcelable("codeValueBean");
                rateBean.setPay_style(codeValueBean.getCode_value());
                rateBean.setPay_style_name(codeValueBean.getCode_desc());
                // Same check as for the customer: choosing a different payment type clears both
                // validity dates, since they are required only for the deposit type.
                if(!pay_style_name.getText().toString().equals(rateBean.getPay_style_name())){
                    rateBean.setValid_start_date("");
                    rateBean.setValid_end_date("");
                }
            }
            if (requestCode == 10001 && data != null) {
                // The photo picker returns the whole new selection, which replaces the list rather
                // than being merged into it.
                mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
            }
            // Reloads every widget from rateBean, the EditTexts included. Amounts typed since the
            // last saveData are replaced by the values held in the bean.
            updateViews();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes each tapped field to its picker; the two buttons differ only in the isCommit flag
        // set before saveData.
        switch (v.getId()) {
            case R.id.cust_name:
                goToSelectCustomer();
                break;
            case R.id.actuser_name:
                goToSelectActuser();
                break;
            case R.id.product_type_id:
                goToSelectCodeValue("股份品种选择", "GF_PRODUCT_TYPE", REQUEST_CODE_PICK_GF_PRODUCT_TYPE);
                break;
            case R.id.gf_prod_code_desc:
                goToSelectCodeValue("股份销售品种选择", "GF_PROD_CODE", REQUEST_CODE_PICK_GF_PROD_CODE);
                break;
            case R.id.gf_company_code:
                goToSelectCodeValue("制造厂别选择", "FACTORY_ID", REQUEST_CODE_PICK_FACTORY_ID);
                break;
            case R.id.pay_style_name:
                goToSelectCodeValue("付款类型", "PAY_STYLE", REQUEST_CODE_PICK_PAY_STYLE);
                break;
            case R.id.valid_start_date:
                startTimePicker("start");
                break;
            case R.id.valid_end_date:
                startTimePicker("end");
                break;
            case R.id.save_btn:
                // Save stores the record without submitting it; Commit sets isCommit so that
                // submission follows the save and any uploads.
                isCommit = false;
                saveData();
                break;
            case R.id.comit_btn:
                isCommit = true;
                saveData();
                break;
        }
    }

    public void goToSelectCustomer() {
        // The result comes back to onActivityResult under REQUEST_CODE_PICK_CUESTOMER.
        Intent intent = new Intent(this, ByCustomerActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PICK_CUESTOMER);
    }

    public void goToSelectActuser() {
        // An end user can be picked only after a customer; the customer_id extra goes to the
        // end-user picker.
        if (TextUtils.isEmpty(rateBean.getCustomer_id())) {
            showToastAlertDialog("请先选择客户名称！");
        } else {
            Intent intent = new Intent(this, ByActuserActivity.class);
            intent.putExtra("customer_id", rateBean.getCustomer_id());
            startActivityForResult(intent, REQUEST_CODE_PICK_ACTUSER);
        }
    }

    /**
     * Shared code-value picker. code_type selects the list shown, and the choice returns as
     * "codeValueBean" under the given request code.
     */
    public void goToSelectCodeValue(String title, String code_type, int requestCode) {
        Intent intent = new Intent(this, ByCodeValueActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code_type", code_type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Read after the save request and any uploads to decide between commitData and onSaveSuccess.
     */
    private boolean isCommit = false;

    /**
     * Copies the inputs into rateBean, checks them, and then saves on a worker thread. Each failed
     * check shows a dialog and returns before any network call.
     */
    private void saveData() {
        // Blank input becomes "0". For example, "  " trims to "" and is stored as "0", while " 1.5
        // " is stored as "1.5".
        if (TextUtils.isEmpty(d_agency_rate.getText().toString().trim())) {
            rateBean.setD_agency_rate("0");
        } else {
            rateBean.setD_agency_rate(d_agency_rate.getText().toString().trim());
        }
        if (TextUtils.isEmpty(d_agency_fee.getText().toString().trim())) {
            rateBean.setD_agency_fee("0");
        } else {
            rateBean.setD_agency_fee(d_agency_fee.getText().toString().trim());
        }
        if (TextUtils.isEmpty(a_agency_rate.getText().toString().trim())) {
            rateBean.setA_agency_rate("0");
        } else {
            rateBean.setA_agency_rate(a_agency_rate.getText().toString().trim());
        }
        if (TextUtils.isEmpty(a_agency_fee.getText().toString().trim())) {
            rateBean.setA_agency_fee("0");
        } else {
            rateBean.setA_agency_fee(a_agency_fee.getText().toString().trim());
        }
        if (TextUtils.isEmpty(earnest_ratio.getText().toString().trim())) {
            rateBean.setEarnest_ratio("0");
        } else {
            rateBean.setEarnest_ratio(earnest_ratio.getText().toString().trim());
        }
        rateBean.setGf_approval_id(gf_approval_id.getText().toString().trim());
        float dagencyrate, aagencyrate, dagencyfee, aagencyfee, earnest_ratio;
        try {
            // Text such as "abc" throws NumberFormatException, which shows a dialog and stops. The
            // bean has already taken the raw strings at that point.
            dagencyrate = Float.parseFloat(rateBean.getD_agency_rate());
            aagencyrate = Float.parseFloat(rateBean.getA_agency_rate());
            dagencyfee = Float.parseFloat(rateBean.getD_agency_fee());
            aagencyfee = Float.parseFloat(rateBean.getA_agency_fee());
            earnest_ratio = Float.parseFloat(rateBean.getEarnest_ratio());
        } catch (NumberFormatException e) {
            showToastAlertDialog("请输入正确的数字");
            return;
        }

        // Customer, end user and product type are required for every segment; the first missing
        // one is reported.
        if (TextUtils.isEmpty(rateBean.getCustomer_id())) {
            showToastAlertDialog("客户不能为空！");
        } else if (TextUtils.isEmpty(rateBean.getActuser_id())) {
            showToastAlertDialog("最终用户不能为空！");
        }else if (TextUtils.isEmpty(rateBean.getProduct_type_id())) {
            showToastAlertDialog("股份品种不能为空！");
        }else{
            // The further rules below apply only when the current segment is "00100".
            if(Utils.getSeg_no().equals("00100")){
                // The six checks cover all six pairs of the four discount values, so at most one
                // of them may be above zero. For example, direct rate 0.5 with agency fee 0
                // passes, but adding agency rate 0.3 fails the first check.
                if(dagencyrate > 0 && aagencyrate > 0){
                    showToastAlertDialog("不能同时维护直供优惠点数和代理优惠点数");
                    return;
                }
                if(dagencyfee >0 && aagencyfee >0){
                    showToastAlertDialog("不能同时维护直供优惠金额和代理优惠金额");
                    return;
                }
                if(dagencyfee >0 && dagencyrate >0){
                    showToastAlertDialog("不能同时维护直供优惠金额和直供优惠点数");
                    return;
                }
                if(aagencyfee >0 && aagencyrate >0){
                    showToastAlertDialog("不能同时维护代理优惠金额和代理优惠点数");
                    return;
                }
                if(aagencyfee >0 && dagencyrate >0){
                    showToastAlertDialog("不能同时维护代理优惠金额和直供优惠点数");
                    return;
                }
                if(aagencyrate >0 && dagencyfee >0){
                    showToastAlertDialog("不能同时维护代理优惠点数和直供优惠金额");
                    return;
                }
                if (TextUtils.isEmpty(rateBean.getEarnest_ratio())) {
                    showToastAlertDialog("请维护定金比率");
                    return;
                }
                if (TextUtils.isEmpty(rateBean.getPay_style())) {
                    showToastAlertDialog("请维付款类型");
                    return;
                }
                if (TextUtils.isEmpty(rateBean.getGf_company_code())) {
                    showToastAlertDialog("请维制造厂别");
                    return;
                }
                // For the deposit payment type the ratio must lie in 0 to 1 inclusive: 0.3 passes
                // and 1.2 fails.
                if (rateBean.getPay_style_name().equals("定金")) {
                    if (earnest_ratio > 1 || earnest_ratio < 0) {
                        showToastAlertDialog("付款类型为'定金'时，定金比例输入值在“0-1”之间");
                        return;
                    }
                }
                if (rateBean.getPay_style_name().equals("全额预付")) {
                    // Full prepayment needs a ratio of exactly 1; "1.0" parses to 1 and passes.
                    if (earnest_ratio != 1) {
                        showToastAlertDialog("全额预付定金比例须为‘1’");
                        return;
                    }
                }
                if (rateBean.getPay_style_name().equals("定金")){
                    // Both validity dates are required only for the deposit type.
                    if (TextUtils.isEmpty(rateBean.getValid_start_date())) {
                        showToastAlertDialog("请输入有效起始日期");
                        return;
                    }
                }
                if (rateBean.getPay_style_name().equals("定金")){
                    if (TextUtils.isEmpty(rateBean.getValid_end_date())) {
                        showToastAlertDialog("请输入有效终止日期");
                        return;
                    }
                }
                // On submit, a filled approval number requires at least one attachment; a plain
                // save skips this check.
                if (isCommit && !TextUtils.isEmpty(rateBean.getGf_approval_id()) && mSelectImgList.isEmpty()) {
                    showToastAlertDialog("股份报批单号有值时，必须上传附件！");
                    return;
                }
            }
            proDialog = LoadingDialog.getInstance(AgencyRateAddActivity.this,
                    this.getResources().getString(R.string.data_obtain), false);
            // Network work runs on a new thread; every outcome goes through onFail, onSaveSuccess
            // or commitData, which reach the UI thread themselves.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("user_id", Utils.getUserId(AgencyRateAddActivity.this));
                        json.put("customer_id", rateBean.getCustomer_id());
                        json.put("actuser_id", rateBean.getActuser_id());
                        json.put("actuser_name", rateBean.getActuser_name());
                        json.put("product_type_id", rateBean.getProduct_type_id());
                        json.put("d_agency_rate", rateBean.getD_agency_rate());
                        json.put("d_agency_fee", rateBean.getD_agency_fee());
                        json.put("a_agency_rate", rateBean.getA_agency_rate());
                        json.put("a_agency_fee", rateBean.getA_agency_fee());
                        json.put("gf_prod_code", rateBean.getGf_prod_code());
                        json.put("gf_company_code", rateBean.getGf_company_code());
                        json.put("earnest_ratio", rateBean.getEarnest_ratio());
                        json.put("pay_style", rateBean.getPay_style());
                        json.put("valid_start_date", rateBean.getValid_start_date());
                        json.put("valid_end_date", rateBean.getValid_end_date());
                        json.put("gf_approval_id", rateBean.getGf_approval_id());

                        String method;
                        // Both modes call editAgencyRate with status "05". ADD sends the current
                        // segment and an empty apply_id, and the reply's apply_id then identifies
                        // the new record for uploads and submission. EDIT reuses the bean's
                        // segment and id.
                        if (Tag.equals("ADD")) {
                            json.put("status", "05");
                            json.put("seg_no", Utils.getSeg_no());
                            json.put("apply_id", "");
                            method = "editAgencyRate";
                        } else {
                            json.put("status", "05");
                            json.put("seg_no", rateBean.getSeg_no());
                            json.put("apply_id", rateBean.getApply_id());
                            method = "editAgencyRate";
                        }

                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE,
                                AgencyRateListActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());

                        if (!"1".equals(result.getString("status"))) {
                            onFail(result.getString("msg"));
                            return;
                        }
                        JSONObject joData = result.getJSONObject("data");

                        // apply_id is read before message is checked, so a reply without apply_id
                        // throws JSONException and shows the server-error toast.
                        String apply_id = joData.getString("apply_id");
                        if (!"1".equals(joData.getString("message"))) {
                            onFail(joData.getString("message_desc"));
                            return;
                        }

                        if (mSelectImgList.size() > 0) {
                            // Clears the flag left by any earlier attempt. Images are numbered
                            // from 1, and uploadPhoto compares that number with the list size to
                            // detect the last image.
                            uploadFailed = false;
                            int index = 1;
                            for (ImageInfo imageInfo : mSelectImgList) {
                                uploadImage(imageInfo, index, apply_id);
                                index++;
                            }
                        } else {
                            // With no images there is nothing to upload, so the flow moves
                            // straight to submitting or finishing.
                            if (isCommit) {
                                commitData(apply_id);
                            } else {
                                onSaveSuccess();
                            }
                        }
                    } catch (
                            JSONException e
                            )

                    {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).

                    start();
        }
    }

    /**
     * Handles one image. A local image, with an empty URL, first goes through NetWork, whose reply
     * gives a server path, and then uploadPhoto records it. An image already stored goes straight
     * to uploadPhoto.
     */
    private void uploadImage(final ImageInfo imageInfo, final int index, final String document_no) {
        JSONArray jsonArray = new JSONArray();
        String file_name = "";
        try {
            JSONObject param = new JSONObject();
            param.put("seg_no", Utils.getSeg_no());
            param.put("user_id", Utils.getUserId(AgencyRateAddActivity.this));
            param.put("function_type", "yhzf");
            // The one-argument URLEncoder.encode uses the platform default charset.
            param.put("function_type_desc", URLEncoder.encode("用户走访"));
            param.put("document_no", document_no);
            param.put("file_path", "");
            // The name is the current time in milliseconds plus ".jpg"; it is reused by
            // uploadPhoto through imageInfo for the same image.
            file_name = System.currentTimeMillis() + ".jpg";
            param.put("file_name", file_name);
            param.put("file_type", "");
            param.put("entry_from_flag", "1.1");
            param.put("file_no", String.valueOf(index));
            param.put("file_status", String.valueOf(1));
            // The whole image file is read and sent as Base64 in this first request; images
            // already on the server send no file data.
            param.put("datastr", imageInfo.getUrl().equals("") ? ICRYBitmapUtil.getImageBase64String(imageInfo.getImageFile().getAbsolutePath()) : "");
            jsonArray.put(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (imageInfo.getUrl().equals("")) {
            // Stores the generated name on the image so that uploadPhoto builds the same name into
            // file_code_ex.
            imageInfo.setFile_name(file_name);
            NetWork.getInstance().sendRequest("", jsonArray.toString(), new NetWorkCallback() {
                @Override
                public void success(String responseString, Response response, Object... args) {
                    Log.i("ReferencePrice", responseString);
                    BaseResponse baseResponse = new Gson().fromJson(responseString,
                            new TypeToken<BaseResponse>() {
                            }.getType());
                    if (baseResponse.getStatus().equals("1")) {
                        // file_path is a field shared by all uploads, not a per-image value. On a
                        // non-"1" status or a failed request, the image fails the upload.
                        file_path = (String) baseResponse.getData();
                        uploadPhoto(imageInfo, document_no, file_path, index);
                    } else {
                        uploadFailed = true;
                        onFail("图片上传失败");
                    }
                }

                @Override
                public void fail(int code, String message, Object... args) {
                    uploadFailed = true;
                    onFail("图片上传失败");
                }
            });
        } else {
            // Stored images skip the first request; uploadPhoto's branch for them builds the
            // record from the URL and does not use file_path.
            uploadPhoto(imageInfo, document_no, file_path, index);
        }
    }

    /**
     * Set by each successful first-stage upload to the reply's data; starts empty.
     */
    private String file_path = "";

    /**
     * Volatile because network callbacks and the worker thread both write it and uploadPhoto reads
     * it. Any failure sets it, which keeps the completion step in uploadPhoto from running.
     */
    private volatile boolean uploadFailed = false;

    /**
     * Registers one attachment through the fileUpload web service under document_no, the record's
     * apply_id. It runs blocking on whatever thread calls it, and after the image whose index
     * equals the list size it submits or finishes.
     */
    private void uploadPhoto(ImageInfo imageInfo, String approval_id, String file_path, int index) {
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(this));
            json.put("file_type", "0");
            json.put("function_type", "AGENCY_RATE_PATH");
            json.put("file_status", "1");
            json.put("document_no", approval_id);
            json.put("entry_flag", "1.1");
            json.put("upload_person", Utils.getUserId(this));
            if (imageInfo.getUrl().equals("")) {//本地图片
                // For a new image, the stored address is a fixed prefix, the server path, the
                // segment, "/" and the generated file name. The image data is sent again as Base64
                // of the file given by getPublishImagePath.
                json.put("file_code_ex", "http://files.example/pss" + file_path + Utils.getSeg_no() + "/" + imageInfo.getFile_name());
                json.put("file_name", imageInfo.getFile_name());
                json.put("datastr", ICRYBitmapUtil.img2Base64String(ICRYBitmapUtil.getPublishImagePath(imageInfo
                        .getImageFile().getAbsolutePath())));
            } else {
                json.put("file_code_ex", imageInfo.getUrl());
                String url = imageInfo.getUrl();
                // Takes the text after the last slash: "a/b/c.jpg" gives "c.jpg". With no slash,
                // lastIndexOf returns -1, so index 0 keeps the whole URL.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                json.put("file_name", fileName);
                json.put("datastr", "");
            }
            Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                    QualityObjectionActivity.NAMESPACE,
                    CustomerVisitActivity.paramsPack(json, "fileUpload"), CustomerVisitActivity.URL);
            Log.e("图片上传", obj.toString());
            JSONObject result = new JSONObject(obj.toString());
            // Success here is the top-level "data" equal to "1"; optString returns "" for a
            // missing key, which counts as failure.
            if (!"1".equals(result.optString("data"))) {
                uploadFailed = true;
                onFail("图片上传失败");
                return;
            }
            // Only the call for the image whose index equals the list size, with no recorded
            // failure, moves on to submitting or finishing.
            if (index == mSelectImgList.size() && !uploadFailed) {
                if (isCommit) {
                    commitData(approval_id);
                } else {
                    onSaveSuccess();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            uploadFailed = true;
            onFail("服务器异常");
        }
    }


    /**
     * Dismisses the loading dialog and finishes with RESULT_OK, so the caller can refresh. It is
     * posted to the UI thread because worker threads and network callbacks call it.
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = getIntent();
                // Returns the launching intent itself as the result data.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Dismisses the loading dialog and shows the message as a short toast; the screen stays open,
     * so the user can retry.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AgencyRateAddActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the saved record by calling submitAgencyRate with shzt "06" on a new thread.
     * approval_id is the apply_id that saveData received.
     */
    private void commitData(final String approval_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // A new record uses the current segment; an edited one keeps the segment
                    // stored in the bean.
                    if (Tag.equals("ADD")) {
                        json.put("seg_no", Utils.getSeg_no());
                    } else {
                        json.put("seg_no", rateBean.getSeg_no());
                    }
                    json.put("user_id", Utils.getUserId(AgencyRateAddActivity.this));
                    json.put("shzt", "06");
                    json.put("apply_id", approval_id);

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            AgencyRateListActivity.paramsPack(json, "submitAgencyRate"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Same two-level reply check as saveData: outer status, then data.message,
                    // each failing with its own message.
                    if (!"1".equals(result.getString("status"))) {
                        onFail(result.getString("msg"));
                        return;
                    }
                    JSONObject joData = result.getJSONObject("data");

                    if ("1".equals(joData.getString("message"))) {
                        onSaveSuccess();
                    } else {
                        onFail(joData.getString("message_desc"));
                    }
                } catch (
                        JSONException e
                        )

                {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).

                start();
    }

    /**
     * Plain short-toast helper.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // 弹出日期选择框
    @SuppressWarnings("deprecation")
    private void startTimePicker(final String tag) {
        // The tag given here comes back in onTimeSelect and tells whether the start or end date
        // was picked.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        // Only years from two before to two after the current one can be chosen, and the picker
        // opens on today.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, currentYear + 2);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                String time = formatTime(date);
                // Writes both the widget and the bean directly, so no updateViews call is needed
                // afterwards.
                if (tag.equals("start")) {
                    valid_start_date.setText(time);
                    rateBean.setValid_start_date(time);
                } else {
                    valid_end_date.setText(time);
                    rateBean.setValid_end_date(time);
                }
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * Formats dates as zero-padded year-month-day; it is used only from the date picker callback.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 日期转字符串
     */
    public String formatTime(Date date) {
        // Returns the date in the format above; the result is stored unchanged as a validity date
        // and sent to the server.
        return format.format(date);
    }

    /**
     * Shows the message in a modal AlertDialog with one confirm button, which dismisses it.
     */
    private void showToastAlertDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * 展示图片
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<ImageInfo>();

    /**
     * Rebuilds the layout manager and adapter from mSelectImgList; updateViews calls it each time,
     * so the grid reflects a list replaced in onActivityResult.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(this, 3);
        //设置布局管理器方向(默认是垂直)
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        //设置平滑滚动
        gridLayoutManager.setSmoothScrollbarEnabled(true);

        OnePhotoRecyclerViewAdapter imgListAdapter =
                new OnePhotoRecyclerViewAdapter(mSelectImgList, this,9);
        imgListAdapter.setOnFooterViewClickListener(this);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }

    @Override
    public void OnFooterViewClick() {
        // Opens the photo picker with the current selection and a limit of 9; the result comes
        // back under request code 10001 in onActivityResult.
        Intent intent = new Intent(this, OnePhotoPickerActivity.class);
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);    //已选中图片
        intent.putExtra("photoCount",9);
        startActivityForResult(intent, 10001);
    }
}
