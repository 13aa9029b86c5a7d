/*
 * Lets the user enter or edit one bill interest or interest-free application: a header with the
 * customer, pay type and style codes, rate, reason and totals, plus a list of bill rows, each
 * inflated into scope_widget_linearlayout. Picker activities fill the header fields and each row's
 * bank through onActivityResult, and they rely on fields that remember which row opened the date
 * or bank picker. checkDatacalculate reads every row, works out each bill's interest and the
 * totals, rebuilds subitemList and, when saving, copies the form into billInterestFreeBean.
 * SaveData then posts the JSON on a worker thread, and a commit makes a second status-update call
 * with the returned id.
 */
package com.renrirex.commerceonline.billInterestfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.billInterestfree.bean.BankNameBean;
import com.renrirex.commerceonline.billInterestfree.bean.BillInterestFreeBean;
import com.renrirex.commerceonline.billInterestfree.bean.BillInteretFreeSubitemBean;
import com.renrirex.commerceonline.billInterestfree.bean.PayStyleBean;
import com.renrirex.commerceonline.billInterestfree.bean.SupplierPayTypeBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBillInterestFreeActivity extends FragmentActivity implements View.OnClickListener {
    private Button btn_left;
    private TextView tite_tv, tv_right;
    /**
     * Selector labels show the names chosen in picker activities; for save and commit,
     * checkDatacalculate only checks that each one has non-empty text, while the matching ids live
     * in billInterestFreeBean.
     */
    private TextView customer_select,suppliers_of_paytype_select,suppliers_of_payment_select,customer_collection_type_select
            ,customer_collection_way_select,add_new_bill,amount_tv,tv_total_amount,tv_amount;
    /**
     * Holds one inflated bill row per bill; checkDatacalculate reads the row views, not
     * subitemList, so what the rows show is what gets calculated and sent.
     */
    private LinearLayout scope_widget_linearlayout;
    private RadioGroup apply_type_radio_group, approval_type_radio_group,fund_use_radio_group;
    private RadioButton fund_use_1,fund_use_0;
    private RadioButton apply_type_1,apply_type_0;
    private RadioButton approval_type_1,approval_type_0;
    /**
     * Header bean: taken from the intent in edit mode or created empty in initViewData.
     * onActivityResult writes customer and pay ids into it, and checkDatacalculate copies the
     * radio, rate, totals and reason fields when isSave is set.
     */
    private BillInterestFreeBean billInterestFreeBean;
    /**
     * Rebuilt from scratch on every calculation; SaveData serializes whatever the last successful
     * checkDatacalculate left here.
     */
    private List<BillInteretFreeSubitemBean> subitemList;
    /**
     * tv_bank_name is not in the main layout: it points at the bank field of the row whose picker
     * button was last tapped, so the REQUEST_CODE_PICK_BANK result lands in that row.
     */
    private EditText month_interest,cause,tv_bank_name;
    private Button calculate,save_btn,comit_btn;
    protected LoadingDialog proDialog;
    /**
     * "add" makes SaveData call the insert method; any other value makes it call update with
     * bill_id and status. It becomes "edit" after a commit that inserted.
     */
    private String tag;
    //计数
    private int type_viewid=0;
    /**
     * onClick sets both flags before validation. isSave turns on the header checks and the copy
     * into the bean, and isCommit makes a successful save go on to the status update.
     */
    private boolean isCommit=false,isSave=false;
    /**
     * Set by a row's date click just before the picker opens, so the picked date is written into
     * the field that was tapped.
     */
    private TextView tv_interest_start_date,tv_bill_expire_date;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbillinterestfree);
        // initViews must run first because initListener and initData use the views it finds.
        // initListener runs before initData, so setChecked in showData fires the apply-type
        // listener; at that point no rows exist yet, and rows added later take their labels from
        // the checked button in addScopeWidget.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        customer_select= (TextView) findViewById(R.id.customer_select);
        apply_type_radio_group= (RadioGroup) findViewById(R.id.apply_type_radio_group);
        apply_type_0= (RadioButton) findViewById(R.id.apply_type_0);
        apply_type_1= (RadioButton) findViewById(R.id.apply_type_1);
        approval_type_radio_group= (RadioGroup) findViewById(R.id.approval_type_radio_group);
        approval_type_0= (RadioButton) findViewById(R.id.approval_type_0);
        approval_type_1= (RadioButton) findViewById(R.id.approval_type_1);
        fund_use_radio_group= (RadioGroup) findViewById(R.id.fund_use_radio_group);
        fund_use_1= (RadioButton) findViewById(R.id.fund_use_1);
        fund_use_0= (RadioButton) findViewById(R.id.fund_use_0);
        suppliers_of_payment_select= (TextView) findViewById(R.id.suppliers_of_payment_select);
        suppliers_of_paytype_select= (TextView) findViewById(R.id.suppliers_of_paytype_select);
        customer_collection_way_select= (TextView) findViewById(R.id.customer_collection_way_select);
        customer_collection_type_select= (TextView) findViewById(R.id.customer_collection_type_select);
        scope_widget_linearlayout= (LinearLayout) findViewById(R.id.scope_widget_linearlayout);
        add_new_bill= (TextView) findViewById(R.id.add_new_bill);
        amount_tv= (TextView) findViewById(R.id.amount_tv);
        calculate= (Button) findViewById(R.id.calculate);
        month_interest = (EditText) findViewById(R.id.month_interest);
        tv_total_amount= (TextView) findViewById(R.id.total_amount);
        tv_amount= (TextView) findViewById(R.id.amount);
        cause= (EditText) findViewById(R.id.cause);
        save_btn= (Button) findViewById(R.id.save_btn);
        comit_btn= (Button) findViewById(R.id.comit_btn);

        customer_select.setOnClickListener(this);
        suppliers_of_payment_select.setOnClickListener(this);
        suppliers_of_paytype_select.setOnClickListener(this);
        customer_collection_way_select.setOnClickListener(this);
        customer_collection_type_select.setOnClickListener(this);
        add_new_bill.setOnClickListener(this);
        calculate.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        comit_btn.setOnClickListener(this);
    }


    /**
     * Request codes for startActivityForResult; the customer picker uses the literal 10002 instead
     * of a constant here.
     */
    public static final int REQUEST_CODE_PICK_PAYTYPE = 1001;//供应商付款方式
    public static final int REQUEST_CODE_PICK_PAYSTYLE = 1002;//供应商付款类型
    public static final int REQUEST_CODE_PICK_CUSTOMER_PAYTYPE = 1003;//客户原回款方式
    public static final int REQUEST_CODE_PICK_CUSTOMER_PAYSTYLE = 1004;//原客户回款类型
    public static final int REQUEST_CODE_PICK_BANK = 1005;//出票银行


    /**
     * The edit caller passes the existing header as a Parcelable under "data"; when it is absent,
     * the screen is in add mode.
     */
    private BillInterestFreeBean getParamData() {
        Intent intent = getIntent();
        return intent.getParcelableExtra("data");
    }

    private void initData() {
        tite_tv.setText("票据计免息申请录入");
        // The caller's "tag" decides between insert and update when saving; in this class only
        // "add" is compared.
        tag=getIntent().getStringExtra("tag");
        billInterestFreeBean = getParamData();
        subitemList = getIntent().getParcelableArrayListExtra("subitemList");
        // A null bean means a new entry, with one empty row; otherwise the form is filled from the
        // passed bean and rows.
        if (billInterestFreeBean==null){
            initViewData();
        }else {
            showData();
        }
    }
    private void showData() {
        customer_select.setText(billInterestFreeBean.getCustomer_name());

        // Code "10" checks the interest button and "20" the interest-free button; any other value
        // leaves the layout default checked.
        switch (billInterestFreeBean.getApply_type()){
            case "10":
                 apply_type_0.setChecked(true);
                break;
            case "20":
                apply_type_1.setChecked(true);
                break;
        }

        // Same code mapping for approval type: "10" checks the first button and "20" the second.
        switch (billInterestFreeBean.getApproval_type()){
            case "10":
            approval_type_0.setChecked(true);
                break;
            case "20":
            approval_type_1.setChecked(true);
                break;
        }

        // Fund use is stored as "1" or "0"; any other value leaves neither button changed.
        switch (billInterestFreeBean.getFund_use()){
            case "1":
               fund_use_1.setChecked(true);
                break;
            case "0":
               fund_use_0.setChecked(true);
                break;
        }

        suppliers_of_paytype_select.setText(billInterestFreeBean.getPay_type_desc());
        suppliers_of_payment_select.setText(billInterestFreeBean.getPay_style_desc());
        customer_collection_type_select.setText(billInterestFreeBean.getBack_type_desc());
        customer_collection_way_select.setText(billInterestFreeBean.getBack_style_desc());
        month_interest.setText(billInterestFreeBean.getMonth_interest());
        tv_total_amount.setText(billInterestFreeBean.getTotal_amount());
        tv_amount.setText(billInterestFreeBean.getAmount());
        cause.setText(billInterestFreeBean.getCause());

        // Rebuilds one row per saved bill; in edit mode no empty row is added, unlike
        // initViewData.
        if (subitemList.size()>0){
            for (BillInteretFreeSubitemBean subitemBean:subitemList){
                addScopeWidget(scope_widget_linearlayout,subitemBean);
            }
        }

    }

    private void initViewData() {
        // Starts with an empty bean and list so that onActivityResult and checkDatacalculate can
        // write into them.
        billInterestFreeBean = new BillInterestFreeBean();
        subitemList = new ArrayList<>();
        //默认添加一个票据
        addScopeWidget(scope_widget_linearlayout,null);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Relabels the header amount caption and the amount and start-date captions of every
        // existing row when the application kind changes; rows added later read the checked button
        // themselves in addScopeWidget.
        apply_type_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.apply_type_0: //计息
                        amount_tv.setText("计息金额");
                        for(int i=0;i<scope_widget_linearlayout.getChildCount();i++){
                            TextView interestfree_amount_tv = (TextView) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.interestfree_amount_tv);
                            interestfree_amount_tv.setText("计息金额");
                            TextView interest_start_date_tv = (TextView) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.interest_start_date_tv);
                            interest_start_date_tv.setText("计息起始日");
                        }


                        break;
                    case R.id.apply_type_1://免息
                        amount_tv.setText("免息金额");
                        for(int i=0;i<scope_widget_linearlayout.getChildCount();i++){
                            TextView interestfree_amount_tv = (TextView) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.interestfree_amount_tv);
                            interestfree_amount_tv.setText("免息金额");
                            TextView interest_start_date_tv = (TextView) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.interest_start_date_tv);
                            interest_start_date_tv.setText("免息起始日");
                        }

                        break;
                }
            }
        });

    }

    /**
     * 返回数据回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; a cancelled picker leaves the form as it was.
        // Each branch below reads a Parcelable from the extras.
        if(resultCode==RESULT_OK){
            // The customer picker returns its choice under "customer"; both the name and the id go
            // into the bean, and the name is also shown.
            if(requestCode == 10002){//客户
                PickCustomerInfo pickCustomerInfo=(PickCustomerInfo) data.getExtras().getParcelable("customer");
                customer_select.setText(pickCustomerInfo.getCust_name());
                billInterestFreeBean.setCustomer_name(pickCustomerInfo.getCust_name());
                billInterestFreeBean.setCustomer_id(pickCustomerInfo.getCustomer_id());
            }
            // Supplier pay type: the id is what SaveData sends, and the name is shown and kept as
            // the description.
            if(requestCode == REQUEST_CODE_PICK_PAYTYPE){//供应商付款方式
                SupplierPayTypeBean paytypeBean=(SupplierPayTypeBean) data.getExtras().getParcelable("typeBean");
                suppliers_of_paytype_select.setText(paytypeBean.getPayType_name());
                billInterestFreeBean.setPay_type(paytypeBean.getPayType_id());
                billInterestFreeBean.setPay_type_desc(paytypeBean.getPayType_name());
            }
            // Supplier pay style uses PayStyleBean and the same "typeBean" key, but stores the
            // result in pay_style.
            if(requestCode == REQUEST_CODE_PICK_PAYSTYLE){//供应商付款类型
                PayStyleBean paytypeBean =(PayStyleBean) data.getExtras().getParcelable("typeBean");
                suppliers_of_payment_select.setText(paytypeBean.getPayStyle_name());
                billInterestFreeBean.setPay_style(paytypeBean.getPayStyle_id());
                billInterestFreeBean.setPay_style_desc(paytypeBean.getPayStyle_name());
            }
            // The same picker classes serve the customer's original collection type and style, and
            // the results go to back_type and back_style.
            if(requestCode == REQUEST_CODE_PICK_CUSTOMER_PAYTYPE){//客户原回款方式
                SupplierPayTypeBean paytypeBean =(SupplierPayTypeBean) data.getExtras().getParcelable("typeBean");
                customer_collection_type_select.setText(paytypeBean.getPayType_name());
                billInterestFreeBean.setBack_type(paytypeBean.getPayType_id());
                billInterestFreeBean.setBack_type_desc(paytypeBean.getPayType_name());
            }
            if(requestCode == REQUEST_CODE_PICK_CUSTOMER_PAYSTYLE){//原客户回款类型
                PayStyleBean paytypeBean =(PayStyleBean) data.getExtras().getParcelable("typeBean");
                customer_collection_way_select.setText(paytypeBean.getPayStyle_name());
                billInterestFreeBean.setBack_style(paytypeBean.getPayStyle_id());
                billInterestFreeBean.setBack_style_desc(paytypeBean.getPayStyle_name());
            }
            // The bank result goes to the row recorded in tv_bank_name when its picker button was
            // tapped.
            if(requestCode == REQUEST_CODE_PICK_BANK){//银行名称
                BankNameBean bankNameBean =(BankNameBean) data.getExtras().getParcelable("typeBean");
                // For the "other bank" entry the field is cleared and given a hint, so the user
                // types a name while the picked id is still kept as the tag.
                if (bankNameBean.getBank_name().equals("其他银行")){
                    tv_bank_name.setText("");
                    SpannableString s = new SpannableString("请输入其他银行名称");
                    tv_bank_name.setHint(s);
                }else {
                    tv_bank_name.setText(bankNameBean.getBank_name());
                }

                // The tag holds the bank id; checkDatacalculate rejects a row whose bank field has
                // no tag, so typed text alone is not enough.
                tv_bank_name.setTag(bankNameBean.getBank_id());
            }





        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save_btn://保存
                // Plain save: validate with the header checks, post, then finish with FLAG "SAVE".
                isSave=true;
                isCommit=false;
                SaveData();
                break;
            case R.id.comit_btn://commit
                // Commit also sets isSave, so the same validation and save run first; SaveData
                // then chains onComitData.
                isCommit=true;
                isSave=true;
                SaveData();//先保存后提交
                break;
            case R.id.customer_select://客户
                goToSelectCustomer();
                break;
            case R.id.suppliers_of_paytype_select:
                goToSelectPayType();
                break;
            case R.id.suppliers_of_payment_select:
                goToSelectPayStyle();
                break;
            case R.id.customer_collection_type_select://客户原回款方式
                goToSelectCustomerPayType();
                break;
            case R.id.customer_collection_way_select://原客户回款类型
                goToSelectCustomerPayStyle();
                break;
            case R.id.add_new_bill:
                addScopeWidget(scope_widget_linearlayout,null);
                break;
            case R.id.calculate:
                // Calculate only runs the per-row checks and math and updates the amounts on
                // screen; with isSave false the header bean is left unchanged.
                isSave=false;
                checkDatacalculate();
                break;

        }
    }

    private void SaveData() {
        // Nothing is sent unless validation passes; when it does, subitemList and
        // billInterestFreeBean have just been refreshed on the UI thread before the worker thread
        // reads them.
        if(checkDatacalculate()){
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            // The network call runs off the UI thread; every result path returns to the UI through
            // runOnUiThread in onSaveSuccess, onCommitSuccess or onFail.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray ary = new JSONArray();
                        // Each bill row becomes one JSON object in subList, using the string
                        // values stored by checkDatacalculate.
                        if (subitemList.size()>0){
                            for (BillInteretFreeSubitemBean subitemBean:subitemList){
                                JSONObject json_sub = new JSONObject();
                                json_sub.put("bill_no", subitemBean.getBill_no());//票号
                                json_sub.put("sub_amount", subitemBean.getSub_amount());//金额
                                json_sub.put("interestfree_amount", subitemBean.getInterestfree_amount());//计息(免息)金额
                                json_sub.put("interest_start_date", subitemBean.getInterest_start_date());//计息（免息）起始日
                                json_sub.put("bill_expire_date", subitemBean.getBill_expire_date());//票据到期日
                                json_sub.put("bank_id", subitemBean.getBank_id());//出票行
                                json_sub.put("bank_name", subitemBean.getBank_name());//出票行
                                json_sub.put("if_meet_requirements", subitemBean.getIf_meet_requirements());//是否符合条件
                                ary.put(json_sub);
                            }
                        }



                        JSONObject json = new JSONObject();
                        // Segment and user id come from Utils; the other header values come from
                        // the bean as checkDatacalculate last set them.
                        json.put("seg_no", Utils.getSeg_no(AddBillInterestFreeActivity.this));
                        json.put("user_id", Utils.getUserId(AddBillInterestFreeActivity.this));
                        json.put("apply_type", billInterestFreeBean.getApply_type());
                        json.put("customer_id", billInterestFreeBean.getCustomer_id());
                        json.put("approval_type", billInterestFreeBean.getApproval_type());
                        json.put("month_interest", billInterestFreeBean.getMonth_interest());
                        json.put("total_amount", billInterestFreeBean.getTotal_amount());
                        json.put("amount", billInterestFreeBean.getAmount());
                        json.put("cause", billInterestFreeBean.getCause());
                        json.put("pay_type", billInterestFreeBean.getPay_type());
                        json.put("pay_style", billInterestFreeBean.getPay_style());
                        json.put("back_type", billInterestFreeBean.getBack_type());
                        json.put("back_style", billInterestFreeBean.getBack_style());
                        json.put("fund_use", billInterestFreeBean.getFund_use());
                        json.put("subList", ary);

                        String wrap_method="";
                        // Insert sends no bill_id; update also sends the existing bill_id and
                        // status from the bean passed in.
                        if (tag.equals("add")){
                            wrap_method = "exeInsertBillInterestFree";
                        }else {
                            json.put("bill_id", billInterestFreeBean.getBill_id());
                            json.put("status", billInterestFreeBean.getStatus());
                            wrap_method = "exeUpdateBillInterestFree";
                        }

                        // The JSON is wrapped by CustomerVisitActivity.paramsPack with the chosen
                        // method name, and the response text is parsed as a JSON object.
                        Object res = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, wrap_method), CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(res.toString());
                        // A status of "1" means success; any other value shows the save-failed
                        // toast and leaves the screen open.
                        if ("1".equals(result.getString("status"))) {
                            if (isCommit){
                                // After an insert, the returned data is taken as the new bill id
                                // and tag becomes "edit", so a later save from this screen goes
                                // through update instead of inserting again.
                                if (tag.equals("add")){
                                    billInterestFreeBean.setBill_id(result.getString("data"));
                                    tag = "edit";
                                }
                                // The response data is passed on as the bill id for the status
                                // update, in both add and edit mode.
                                onComitData(result.getString("data"));
                            }else {
                                onSaveSuccess();
                            }

                        } else {
                            onFail("保存失败！");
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
     * Second request of a commit: it marks the bill with status "11" through updateBillStatus,
     * sending the approval type copied by checkDatacalculate.
     */
    private void onComitData(final String bill_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddBillInterestFreeActivity.this));
                    json.put("user_id", Utils.getUserId(AddBillInterestFreeActivity.this));
                    json.put("bill_id", bill_id);
                    json.put("status", "11");
                    json.put("approval_type", billInterestFreeBean.getApproval_type());

                    Object res = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "updateBillStatus"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(res.toString());
                    // Only a status of "1" counts as committed; otherwise the dialog closes and a
                    // commit-failed toast appears, with the record already saved.
                    if ("1".equals(result.getString("status"))) {
                        onCommitSuccess();
                    } else {
                        onFail("提交失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();

    }

    /**
     * Runs on the UI thread, closes the loading dialog if it is showing, and returns the launching
     * intent with FLAG "COMMIT" so the caller can tell a commit from a save.
     */
    private void onCommitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null!=proDialog    && proDialog.isShowing()){
                    proDialog.dismiss();
                }

                showToast("提交成功");

                // The same intent that started this screen is reused as the result, so its extras,
                // such as "tag" and "data", go back along with FLAG.
                Intent intent = getIntent();
                intent.putExtra("FLAG","COMMIT");
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null!=proDialog    && proDialog.isShowing()){
                    proDialog.dismiss();
                }

                showToast("保存成功");

                // FLAG "SAVE" tells the caller that the record was stored without the status
                // update.
                Intent intent = getIntent();
                intent.putExtra("FLAG","SAVE");
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    /**
     * Failure keeps the activity open with the form intact, so the user can fix the input and try
     * again.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null!=proDialog    && proDialog.isShowing()){
                    proDialog.dismiss();
                }

                Toast.makeText(AddBillInterestFreeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 计算
     */
    private boolean checkDatacalculate() {
        // Returns false on the first failing rule, after a toast. The rate check comes first
        // because every row's amount is derived from it.
        if (TextUtils.isEmpty(month_interest.getText().toString().trim())){
            showToast("月计息利率不能为空");
            return false;
        }

        // Deleting every row leaves the container empty, and this check blocks calculating or
        // saving with no bills.
        if (0==scope_widget_linearlayout.getChildCount()){
            showToast("票据不能为空，请新增票据");
            return false;
        }

        try {
            // The list is cleared before the loop, so a validation failure partway through leaves
            // it holding only the rows before the bad one.
            subitemList.clear();
            double total_amount=0,amount=0;
            for(int i=0;i<scope_widget_linearlayout.getChildCount();i++){
                EditText bill_no = (EditText) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.bill_no);
                EditText sub_amount =  (EditText)scope_widget_linearlayout.getChildAt(i).findViewById(R.id.sub_amount);
                String interest_start_date = ((TextView) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.interest_start_date)).getText().toString();
                String bill_expire_date = ((TextView) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.bill_expire_date)).getText().toString();

                EditText bank_name = (EditText)scope_widget_linearlayout.getChildAt(i).findViewById(R.id.bank_name);
                RadioGroup if_meet_requirements = (RadioGroup) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.if_meet_requirements);
                RadioButton if_meet_requirements_yes = (RadioButton) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.if_meet_requirements_yes);
                RadioButton if_meet_requirements_no = (RadioButton) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.if_meet_requirements_no);

                // Per-row checks run in layout order and stop at the first row with a problem.
                if (TextUtils.isEmpty(bill_no.getText().toString().trim())){
                    showToast("票号不能为空");
                    return false;
                }
                // After trimming, a bill number must be exactly 16 or 30 characters; for example,
                // 17 characters is rejected.
                if (!(bill_no.getText().toString().trim().length()==16 || bill_no.getText().toString().trim().length()==30)){
                    showToast("请输入位数正确的票号");
                    return false;
                }
                if (TextUtils.isEmpty(sub_amount.getText().toString().trim())){
                    showToast("金额不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(interest_start_date)){
                    showToast("计/免息起始日不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(bill_expire_date)){
                    showToast("票据到期日不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(bank_name.getText().toString())){
                    showToast("出票银行不能为空");
                    return false;
                }
                // A missing tag means no bank was picked from BankActivity for this row, even if a
                // name was typed.
                if (bank_name.getTag()==null){
                    showToast("请选择出票银行");
                    return false;
                }

                // checkTime shows its own toast when the start date is after the expiry date, and
                // a false result stops the whole calculation.
                if (!checkTime(interest_start_date,bill_expire_date)){
                    return false;
                }

                // Both dates use the shared yyyy-MM-dd format; text that cannot be parsed throws
                // here and ends in the catch below with an exception toast.
                Date sD = format.parse(interest_start_date);
                Date eD = format.parse(bill_expire_date);
                // Milliseconds per day; the integer division truncates, so a start ten days before
                // expiry gives days = 10, and equal dates give 0 and so an amount of 0.
                long c = 1000 * 60 * 60 * 24;
                long days = (eD.getTime() - sD.getTime())/c;

                // Interest = bill amount × (monthly rate / 30) × days / 1000. For example, amount
                // 100000, rate 4.5 and 60 days: 4.5/30 = 0.15, 100000 × 0.15 × 60 = 900000, / 1000
                // = 900.00.
                double num = Double.parseDouble(sub_amount.getText().toString().trim())*(Double.parseDouble(month_interest.getText().toString())/30)*days/1000.0;

                ((EditText) scope_widget_linearlayout.getChildAt(i).findViewById(R.id.interestfree_amount)).setText(formatNum(num));

                // Totals grow as rows are processed, and the screen is updated on each pass, so
                // after the loop it shows the sums over all rows.
                total_amount =total_amount+ Double.parseDouble(sub_amount.getText().toString().trim());
                amount=amount+num;

                tv_total_amount.setText(formatNum(total_amount));
                tv_amount.setText(formatNum(amount));

                BillInteretFreeSubitemBean subitemBean = new BillInteretFreeSubitemBean();
                subitemBean.setBill_no(bill_no.getText().toString().trim());
                subitemBean.setSub_amount(sub_amount.getText().toString().trim());
                subitemBean.setInterestfree_amount(formatNum(num));
                subitemBean.setInterest_start_date(interest_start_date);
                subitemBean.setBill_expire_date(bill_expire_date);
                subitemBean.setBank_name(bank_name.getText().toString());
                // The bank id comes from the field's tag, which the null check above has already
                // confirmed is set.
                subitemBean.setBank_id(((TextView)(scope_widget_linearlayout.getChildAt(i).findViewById(R.id.bank_name))).getTag().toString());

                // "1" or "0" is stored only when a button is checked; with neither checked, the
                // field on the bean is left unset.
                switch (if_meet_requirements.getCheckedRadioButtonId()){
                    case R.id.if_meet_requirements_yes:
                        subitemBean.setIf_meet_requirements("1");
                        break;
                    case R.id.if_meet_requirements_no:
                        subitemBean.setIf_meet_requirements("0");
                        break;
                }

                subitemList.add(subitemBean);
            }

            // Header checks and the copy into the bean run only for save and commit, so Calculate
            // works even when the customer or pay fields are still blank.
            if (isSave){//校验
                if (TextUtils.isEmpty(customer_select.getText().toString())){
                    showToast("客户名称不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(suppliers_of_paytype_select.getText().toString())){
                    showToast("供应商付款方式不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(suppliers_of_payment_select.getText().toString())){
                    showToast("供应商付款类型不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(customer_collection_type_select.getText().toString())){
                    showToast("客户原回款方式不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(customer_collection_way_select.getText().toString())){
                    showToast("原客户回款类型不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(formatNum(total_amount))){
                    showToast("票据合计金额不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(formatNum(amount))){
                    showToast("计息金额不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(cause.getText().toString().trim())){
                    showToast("收票原因不能为空");
                    return false;
                }




                // Radio choices are turned into the codes that showData reads back: "10"/"20" for
                // apply and approval type and "1"/"0" for fund use, each with its description.
                switch (apply_type_radio_group.getCheckedRadioButtonId()){
                    case R.id.apply_type_0://计息
                        billInterestFreeBean.setApply_type("10");
                        billInterestFreeBean.setApply_type_desc("票据计息");
                        break;
                    case R.id.apply_type_1://免息
                        billInterestFreeBean.setApply_type("20");
                        billInterestFreeBean.setApply_type_desc("票据免息");
                        break;
                }

                switch (approval_type_radio_group.getCheckedRadioButtonId()){
                    case R.id.approval_type_0://平移供应商
                        billInterestFreeBean.setApproval_type("10");
                        billInterestFreeBean.setApproval_type_desc("平移供应商");
                        break;
                    case R.id.approval_type_1://非平移供应商
                        billInterestFreeBean.setApproval_type("20");
                        billInterestFreeBean.setApproval_type_desc("非平移供应商");
                        break;
                }
                switch (fund_use_radio_group.getCheckedRadioButtonId()){
                    case R.id.fund_use_1://是
                        billInterestFreeBean.setFund_use("1");
                        billInterestFreeBean.setFund_use_desc("是");
                        break;
                    case R.id.fund_use_0://否
                        billInterestFreeBean.setFund_use("0");
                        billInterestFreeBean.setFund_use_desc("否");
                        break;
                }
                // Rate, totals and reason are copied only here, so SaveData sends the values from
                // this validation pass.
                billInterestFreeBean.setMonth_interest(month_interest.getText().toString().trim());
                billInterestFreeBean.setTotal_amount(formatNum(total_amount));
                billInterestFreeBean.setAmount(formatNum(amount));
                billInterestFreeBean.setCause(cause.getText().toString());

            }

        }catch (Exception e){
            e.printStackTrace();
            showToast("异常："+e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * The pick methods open either PayStyleActivity or PayTypeActivity with a title, and each uses
     * its own request code to tell onActivityResult which header field to fill.
     */
    private void goToSelectCustomerPayStyle() {
        Intent intent = new Intent(AddBillInterestFreeActivity.this,PayStyleActivity.class);
        intent.putExtra("title","原客户回款类型");
        startActivityForResult(intent,REQUEST_CODE_PICK_CUSTOMER_PAYSTYLE);
    }
    private void goToSelectCustomerPayType() {
        Intent intent = new Intent(AddBillInterestFreeActivity.this,PayTypeActivity.class);
        intent.putExtra("title","客户原回款方式");
        startActivityForResult(intent,REQUEST_CODE_PICK_CUSTOMER_PAYTYPE);
    }

    private void goToSelectPayStyle() {
        Intent intent = new Intent(AddBillInterestFreeActivity.this,PayStyleActivity.class);
        intent.putExtra("title","供应商付款类型");
        startActivityForResult(intent,REQUEST_CODE_PICK_PAYSTYLE);
    }

    private void goToSelectPayType() {
        Intent intent = new Intent(AddBillInterestFreeActivity.this,PayTypeActivity.class);
        intent.putExtra("title","供应商付款方式");
        startActivityForResult(intent,REQUEST_CODE_PICK_PAYTYPE);
    }

    /**
     * 客户列表
     */
    public void goToSelectCustomer() {
        // Opens the customer list with "from" set to "filter"; the choice comes back under request
        // code 10002.
        Intent intent = new Intent(AddBillInterestFreeActivity.this,ByCustomerActivity.class);
        intent.putExtra("from", "filter");
        startActivityForResult(intent, 10002);
    }

    /**
     * Inflates one bill row, labels it for the current application kind, fills it from subitemBean
     * when one is given, and wires its delete, date and bank controls. A null bean gives an empty
     * row.
     */
    private void addScopeWidget(final ViewGroup layout, BillInteretFreeSubitemBean subitemBean) {
        type_viewid++;
        final View view = LayoutInflater.from(this).inflate(R.layout.item_add_billinterestfree, layout, false);
        final EditText bill_no = (EditText) view.findViewById(R.id.bill_no);
        final EditText sub_amount = (EditText) view.findViewById(R.id.sub_amount);
        final EditText interestfree_amount = (EditText) view.findViewById(R.id.interestfree_amount);
        final TextView interestfree_amount_tv = (TextView) view.findViewById(R.id.interestfree_amount_tv);
        TextView interest_start_date_tv = (TextView) view.findViewById(R.id.interest_start_date_tv);
        TextView interest_start_date = (TextView) view.findViewById(R.id.interest_start_date);
        TextView bill_expire_date = (TextView) view.findViewById(R.id.bill_expire_date);
        final EditText bank_name = (EditText) view.findViewById(R.id.bank_name);
        TextView right = (TextView) view.findViewById(R.id.right);

        final RadioButton if_meet_requirements_yes = (RadioButton) view.findViewById(R.id.if_meet_requirements_yes);
        final RadioButton if_meet_requirements_no = (RadioButton) view.findViewById(R.id.if_meet_requirements_no);

        // Row captions follow the checked apply-type button at creation time; the group listener
        // updates them on later changes.
        switch (apply_type_radio_group.getCheckedRadioButtonId()){
            case R.id.apply_type_0: //计息
                interestfree_amount_tv.setText("计息金额");
                interest_start_date_tv.setText("计息起始日");
                break;
            case R.id.apply_type_1://免息
                interestfree_amount_tv.setText("免息金额");
                interest_start_date_tv.setText("免息起始日");
                break;
        }


        if (subitemBean!=null){
            bill_no.setText(subitemBean.getBill_no());
            sub_amount.setText(subitemBean.getSub_amount());
            interestfree_amount.setText(subitemBean.getInterestfree_amount());
            interest_start_date.setText(subitemBean.getInterest_start_date());
            bill_expire_date.setText(subitemBean.getBill_expire_date());
            bank_name.setText(subitemBean.getBank_name());
            // Restoring the bank id as the tag lets a saved row pass the "bank picked" check
            // without choosing the bank again.
            bank_name.setTag(subitemBean.getBank_id());

            // Only "1" and "0" check a button; any other stored value leaves both unchecked.
            switch (subitemBean.getIf_meet_requirements()){
                case "1":
                    if_meet_requirements_yes.setChecked(true);
                    break;
                case "0":
                    if_meet_requirements_no.setChecked(true);
                    break;
            }
        }

        bill_no.setTag(type_viewid);
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the row view is enough to drop the bill, because checkDatacalculate
                // rebuilds subitemList from the rows that remain.
                type_viewid--;
                layout.removeView(view);
            }
        });

        interest_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped field is kept in a field, and the picker's "start" tag later sends
                // the date here and not to the expiry field.
                tv_interest_start_date= (TextView) view;
                startTimePicker("start");
            }
        });

        bill_expire_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_bill_expire_date=(TextView) view;
                startTimePicker("end");
            }
        });
        //出票银行
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The bank field is found through the button's parent, which ties the picker
                // result to this row's field.
                tv_bank_name=(EditText) ((View)v.getParent()).findViewById(R.id.bank_name);
                goToSelectBank();
            }
        });

        layout.addView(view);
    }

    private void goToSelectBank() {
        Intent intent = new Intent(AddBillInterestFreeActivity.this,BankActivity.class);
        startActivityForResult(intent,REQUEST_CODE_PICK_BANK);
    }

    /**
     * Shared day-precision pattern used to format picked dates and to parse them again in
     * checkTime and checkDatacalculate, so both ends use the same text form.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private void startTimePicker(final String tag) {
        // The "start" or "end" tag goes through the picker and comes back in onTimeSelect to
        // choose the target field. The year range is the current year plus or minus two, and the
        // picker opens on today.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,tag);
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR)-2, calendar.get(Calendar.YEAR)+2);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,String tag) {
                if (tag.equals("start")){
                    tv_interest_start_date.setText(formatTime(date));
                }else {
                    tv_bill_expire_date.setText(formatTime(date));
                }

            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Returns false only when both strings parse and the start is after the end; equal dates pass.
     * Empty input is skipped, and a parse failure is only printed, leaving the result true.
     */
    private boolean checkTime(String startTime,String endTime) {
        boolean flag = true;
        if (!"".equals(startTime) && !"".equals(endTime)) {
            try {
                Date start = format.parse(startTime);
                Date end = format.parse(endTime);
                if (start.after(end)) {
                    Toast.makeText(this, "计免息起始日不能票据到期日", Toast.LENGTH_SHORT).show();
                    flag = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Always two decimal places with at least one digit before the point; for example, 0.5 becomes
     * "0.50" and 900 becomes "900.00".
     */
    private String formatNum(double num) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    /**
     * Short toast on the calling thread; in this class it is called only from UI-thread code such
     * as click handlers and validation.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
