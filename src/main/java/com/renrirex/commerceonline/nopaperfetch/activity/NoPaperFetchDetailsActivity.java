/*
 * Shows one no-paper fetch record passed in through the launching Intent and lets the user submit
 * it to a web service as one of two operations: a bill entrustment (提单委托) or a goods-title
 * transfer (货权转移). getParentParas reads the record, findViews binds the widgets, and setViews
 * fills the read-only fields and attaches the picker and submit listeners. The chosen type is
 * stored only as the submit button's label, and dealData reads that label to pick the validation
 * rules, the payload shape and the remote method name. The fetch person comes back from a separate
 * picker screen through onActivityResult into segPersonBean. The request runs on a worker thread,
 * and its result is posted back to the UI thread, where success closes the screen with RESULT_OK.
 */
package com.renrirex.commerceonline.nopaperfetch.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.nopaperfetch.bean.NoPaperFetchBean;
import com.renrirex.commerceonline.nopaperfetch.bean.NoPaperFetchSegPersonBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that builds its UI through the base class's hook methods. It keeps no state of its own
 * beyond the widgets, the passed-in record, the picked person, the two lazily built pickers and
 * the name of the remote method to call.
 */
public class NoPaperFetchDetailsActivity extends BaseNaviBarActivity {


    /**
     * Read-only display fields, filled once in setViews from noPaperFetchBean and never changed
     * afterwards.
     */
    private TextView bill_id;
    private TextView factory_product_id;
    private TextView plan_weight;
    private TextView spec;
    private TextView shopsign;
    private TextView cust_name;
    /**
     * Record received from the caller. setViews fills the display fields only when it is non-null,
     * and dealData copies most of its fields into the request.
     */
    private NoPaperFetchBean noPaperFetchBean;
    /**
     * Its label is the only place the chosen operation type is kept. typesPicker sets it and
     * dealData compares it against 提单委托.
     */
    private Button noparper_btn;

    @Override
    public String getWinTitle() {
        return "无纸化提货委托详情";
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }


    /**
     * Back button: finish() without setResult, so a caller that started this screen for a result
     * receives RESULT_CANCELED.
     */
    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * No listener is attached, so the right navigation button does nothing on this screen.
     */
    @Override
    public void setRightButton(Button rightBtn) {

    }


    /**
     * Intentionally empty hook, so no log entry is written for this screen.
     */
    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // Key must match the one the caller used. If the extra is missing, the field stays null.
        noPaperFetchBean = getIntent().getParcelableExtra("noPaperFetchBean");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nopaper_fetch_details;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Input fields filled by pickers or typing. They are read back as text in dealData.
     */
    private TextView nopaperfetch_type; //类型
    /**
     * Free-text entry, checked and sent only in the transfer branch.
     */
    private EditText goal_customer_name; //客户
    private TextView fetch_person; //提货人
    private TextView fetch_person_id_card; //提货人身份证号
    private TextView fetch_person_mobile;  //提货人电话号
    private TextView fetch_person_company; //提货人单位
    private TextView expected_to_library;//预计到达时间
    /**
     * Holds one of the four slot labels from timesPicker, or nothing until one is chosen.
     */
    private TextView times; // 时间点
    /**
     * The two layouts are shown one at a time; typesPicker toggles them according to the chosen
     * type.
     */
    private LinearLayout layout_tidanweituo;//提单委托可见的布局
    private RelativeLayout relayout_goal_customer_name; //过户可见的布局
    @Override
    protected void findViews() {

        // Every lookup must find its id in activity_nopaper_fetch_details, or the later setText
        // and setOnClickListener calls receive null.
        nopaperfetch_type = (TextView) findViewById(R.id.nopaperfetch_type);
        goal_customer_name = (EditText) findViewById(R.id.goal_customer_name);
        fetch_person = (TextView) findViewById(R.id.fetch_person);
        fetch_person_id_card = (TextView) findViewById(R.id.fetch_person_id_card);
        fetch_person_mobile = (TextView) findViewById(R.id.fetch_person_mobile);
        fetch_person_company = (TextView) findViewById(R.id.fetch_person_company);
        expected_to_library = (TextView) findViewById(R.id.expected_to_library);
        times = (TextView) findViewById(R.id.times);
        bill_id = (TextView) findViewById(R.id.bill_id);
        factory_product_id = (TextView) findViewById(R.id.factory_product_id);
        plan_weight = (TextView) findViewById(R.id.plan_weight);
        spec = (TextView) findViewById(R.id.spec);
        shopsign = (TextView) findViewById(R.id.shopsign);
        cust_name = (TextView) findViewById(R.id.cust_name);
        noparper_btn = (Button) findViewById(R.id.noparper_btn);
        layout_tidanweituo = (LinearLayout) findViewById(R.id.layout_tidanweituo);
        relayout_goal_customer_name = (RelativeLayout) findViewById(R.id.relayout_goal_customer_name);
    }

    @Override
    protected void setViews() {

        // Only these six fields are shown from the record. A null record leaves them with whatever
        // the layout defines.
        if (noPaperFetchBean != null){
            bill_id.setText(noPaperFetchBean.getBill_id());
            factory_product_id.setText(noPaperFetchBean.getFactory_product_id());
            plan_weight.setText(noPaperFetchBean.getPlan_weight());
            spec.setText(noPaperFetchBean.getSpec());
            shopsign.setText(noPaperFetchBean.getShopsign());
            cust_name.setText(noPaperFetchBean.getCust_name());
        }

        // Each input is a clickable view that opens its own picker instead of accepting typed
        // text, except the goal customer EditText.
        nopaperfetch_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typesPicker();
            }
        });

        fetch_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSelectSegPerson();
            }
        });

        expected_to_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty tag is handed back in onTimeSelect, but the listener there ignores it.
                startTimePicker("");
            }
        });

        times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timesPicker();
            }
        });

        // Submission goes through dealData, which validates first and may stop with a toast before
        // any network work starts.
        noparper_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealData();

            }
        });

    }

    /**
     * Validates the inputs for the current mode, then builds and sends the request in the
     * background. The mode is whatever text the submit button carries, so any label other than
     * 提单委托 is handled as a title transfer.
     */
    private void dealData() {
        if (noparper_btn.getText().equals("提单委托")) {
            // Checks run in this order, and the first empty field shows its toast and returns
            // without sending anything. All three are filled only by pickers.
            if (TextUtils.isEmpty(fetch_person.getText().toString())) {
                Toast.makeText(this, "请选择提货人", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(expected_to_library.getText().toString())){
                Toast.makeText(this,"请选择预计到达时间",Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(times.getText().toString())){
                Toast.makeText(this,"请选择预计到达时间点",Toast.LENGTH_SHORT).show();
                return;
            }

        } else {
            // TextUtils.isEmpty only rejects null or zero length, so a name consisting only of
            // spaces passes and is sent as typed.
            if (TextUtils.isEmpty(goal_customer_name.getText().toString())){
                Toast.makeText(this,"请输入货权转移客户",Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // The JSON building and the blocking web call run off the UI thread. shutdown() further
        // down lets the submitted task finish and stops the pool from taking new work.
        ExecutorService mSingleThreadExecutor = Executors.newCachedThreadPool();
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // Repeats the label test so that the remote method name and the payload shape
                    // always match the branch that was validated.
                    if (noparper_btn.getText().equals("提单委托")) {
                        // Stored in the field method and read when paramsPack wraps the payload
                        // below.
                        method = "exeNoPaperFetch";
                        // The entrustment payload goes under the key "data" as an array holding a
                        // single object.
                        JSONArray reqDataArray = new JSONArray();
                        JSONObject jsonmc = new JSONObject();
                        // Every record value is passed through the same guard. org.json drops a
                        // key whose value is put as null, so mapping null or empty to "" keeps
                        // every key present in the request.
                        jsonmc.put("seg_no", TextUtils.isEmpty(noPaperFetchBean.getSeg_no()) ? "" : noPaperFetchBean.getSeg_no());         //板块
                        // The operator id comes from Utils for the current session rather than
                        // from the record.
                        jsonmc.put("user_id", Utils.getUserId(NoPaperFetchDetailsActivity.this)); //操作人id
                        jsonmc.put("voucher_num", TextUtils.isEmpty(noPaperFetchBean.getVoucher_num()) ? "" : noPaperFetchBean.getVoucher_num());//仓单编号
                        jsonmc.put("commission_flage", TextUtils.isEmpty(noPaperFetchBean.getCommission_flage()) ? "" : noPaperFetchBean.getCommission_flage());
                        jsonmc.put("product_id", TextUtils.isEmpty(noPaperFetchBean.getProduct_id()) ? "" : noPaperFetchBean.getProduct_id());    //产品代码
                        jsonmc.put("goal_customer_name", TextUtils.isEmpty(noPaperFetchBean.getGoal_customer_name()) ? "" : noPaperFetchBean.getGoal_customer_name());

                        jsonmc.put("settle_cust_name", TextUtils.isEmpty(noPaperFetchBean.getSettle_cust_name()) ? "" : noPaperFetchBean.getSettle_cust_name());
                        jsonmc.put("no_paper_flag", TextUtils.isEmpty(noPaperFetchBean.getNo_paper_flag()) ? "" : noPaperFetchBean.getNo_paper_flag());
                        jsonmc.put("business_type", TextUtils.isEmpty(noPaperFetchBean.getBusiness_type()) ? "" : noPaperFetchBean.getBusiness_type());
                        jsonmc.put("seg_name", TextUtils.isEmpty(noPaperFetchBean.getSeg_name()) ? "" : noPaperFetchBean.getSeg_name());
                        jsonmc.put("customer_id", TextUtils.isEmpty(noPaperFetchBean.getCustomer_id()) ? "" : noPaperFetchBean.getCustomer_id());
                        jsonmc.put("trans_type", TextUtils.isEmpty(noPaperFetchBean.getTrans_type()) ? "" : noPaperFetchBean.getTrans_type());
                        jsonmc.put("cust_name", TextUtils.isEmpty(noPaperFetchBean.getCust_name()) ? "" : noPaperFetchBean.getCust_name());
                        jsonmc.put("warehouse_out_qty", TextUtils.isEmpty(noPaperFetchBean.getWarehouse_out_qty()) ? "" : noPaperFetchBean.getWarehouse_out_qty());
                        jsonmc.put("warehouse_out_date", TextUtils.isEmpty(noPaperFetchBean.getWarehouse_out_date()) ? "" : noPaperFetchBean.getWarehouse_out_date());
                        jsonmc.put("putout_apply_type_desc", TextUtils.isEmpty(noPaperFetchBean.getPutout_apply_type_desc()) ? "" : noPaperFetchBean.getPutout_apply_type_desc());
                        jsonmc.put("consignee_humen", TextUtils.isEmpty(noPaperFetchBean.getConsignee_humen()) ? "" : noPaperFetchBean.getConsignee_humen());
                        jsonmc.put("consignee_name", TextUtils.isEmpty(noPaperFetchBean.getConsignee_name()) ? "" : noPaperFetchBean.getConsignee_name());
                        jsonmc.put("consignee_name", TextUtils.isEmpty(noPaperFetchBean.getConsignee_name()) ? "" : noPaperFetchBean.getConsignee_name());
                        jsonmc.put("valid_start_date", TextUtils.isEmpty(noPaperFetchBean.getValid_start_date()) ? "" : noPaperFetchBean.getValid_start_date());
                        jsonmc.put("user_seg_no", TextUtils.isEmpty(noPaperFetchBean.getUser_seg_no()) ? "" : noPaperFetchBean.getUser_seg_no());
                        jsonmc.put("store_settle_weight_method", TextUtils.isEmpty(noPaperFetchBean.getStore_settle_weight_method()) ? "" : noPaperFetchBean.getStore_settle_weight_method());
                        jsonmc.put("consignee_phone", TextUtils.isEmpty(noPaperFetchBean.getConsignee_phone()) ? "" : noPaperFetchBean.getConsignee_phone());
                        jsonmc.put("valid_end_date", TextUtils.isEmpty(noPaperFetchBean.getValid_end_date()) ? "" : noPaperFetchBean.getValid_end_date());
                        jsonmc.put("bill_id", TextUtils.isEmpty(noPaperFetchBean.getBill_id()) ? "" : noPaperFetchBean.getBill_id());
                        jsonmc.put("provider_name", TextUtils.isEmpty(noPaperFetchBean.getProvider_name()) ? "" : noPaperFetchBean.getProvider_name());
                        jsonmc.put("wprovider_id", TextUtils.isEmpty(noPaperFetchBean.getWprovider_id()) ? "" : noPaperFetchBean.getWprovider_id());
                        jsonmc.put("wprovider_name", TextUtils.isEmpty(noPaperFetchBean.getWprovider_name()) ? "" : noPaperFetchBean.getWprovider_name());
                        jsonmc.put("confirmer_reason", TextUtils.isEmpty(noPaperFetchBean.getConfirmer_reason()) ? "" : noPaperFetchBean.getConfirmer_reason());
                        jsonmc.put("contract_transfer_flag", TextUtils.isEmpty(noPaperFetchBean.getContract_transfer_flag()) ? "" : noPaperFetchBean.getContract_transfer_flag());
                        jsonmc.put("trans_pay_style", TextUtils.isEmpty(noPaperFetchBean.getTrans_pay_style()) ? "" : noPaperFetchBean.getTrans_pay_style());
                        jsonmc.put("consignee_addr", TextUtils.isEmpty(noPaperFetchBean.getConsignee_addr()) ? "" : noPaperFetchBean.getConsignee_addr());
                        jsonmc.put("delivery_type_name", TextUtils.isEmpty(noPaperFetchBean.getDelivery_type_name()) ? "" : noPaperFetchBean.getDelivery_type_name());
                        jsonmc.put("accset_no", TextUtils.isEmpty(noPaperFetchBean.getAccset_no()) ? "" : noPaperFetchBean.getAccset_no());
                        jsonmc.put("consignee_id", TextUtils.isEmpty(noPaperFetchBean.getConsignee_id()) ? "" : noPaperFetchBean.getConsignee_id());
                        jsonmc.put("modi_date", TextUtils.isEmpty(noPaperFetchBean.getModi_date()) ? "" : noPaperFetchBean.getModi_date());
                        jsonmc.put("putout_apply_status", TextUtils.isEmpty(noPaperFetchBean.getPutout_apply_status()) ? "" : noPaperFetchBean.getPutout_apply_status());
                        jsonmc.put("wprovider_addr", TextUtils.isEmpty(noPaperFetchBean.getWprovider_addr()) ? "" : noPaperFetchBean.getWprovider_addr());
                        jsonmc.put("plan_weight", TextUtils.isEmpty(noPaperFetchBean.getPlan_weight()) ? "" : noPaperFetchBean.getPlan_weight());
                        jsonmc.put("weight_unit", TextUtils.isEmpty(noPaperFetchBean.getWeight_unit()) ? "" : noPaperFetchBean.getWeight_unit());
                        jsonmc.put("plan_qty", TextUtils.isEmpty(noPaperFetchBean.getPlan_qty()) ? "" : noPaperFetchBean.getPlan_qty());
                        jsonmc.put("gross_weight", TextUtils.isEmpty(noPaperFetchBean.getGross_weight()) ? "" : noPaperFetchBean.getGross_weight());
                        jsonmc.put("qty_unit", TextUtils.isEmpty(noPaperFetchBean.getQty_unit()) ? "" : noPaperFetchBean.getQty_unit());
                        jsonmc.put("quantity_unit", TextUtils.isEmpty(noPaperFetchBean.getQuantity_unit()) ? "" : noPaperFetchBean.getQuantity_unit());
                        jsonmc.put("contact_person", TextUtils.isEmpty(noPaperFetchBean.getContact_person()) ? "" : noPaperFetchBean.getContact_person());
                        jsonmc.put("create_person", TextUtils.isEmpty(noPaperFetchBean.getCreate_person()) ? "" : noPaperFetchBean.getCreate_person());
                        jsonmc.put("contact_addr", TextUtils.isEmpty(noPaperFetchBean.getContact_addr()) ? "" : noPaperFetchBean.getContact_addr());
                        jsonmc.put("contact_tele", TextUtils.isEmpty(noPaperFetchBean.getContact_tele()) ? "" : noPaperFetchBean.getContact_tele());
                        jsonmc.put("risk_switch_con", TextUtils.isEmpty(noPaperFetchBean.getRisk_switch_con()) ? "" : noPaperFetchBean.getRisk_switch_con());
                        jsonmc.put("flag_wk_bill", TextUtils.isEmpty(noPaperFetchBean.getFlag_wk_bill()) ? "" : noPaperFetchBean.getFlag_wk_bill());
                        jsonmc.put("create_date", TextUtils.isEmpty(noPaperFetchBean.getCreate_date()) ? "" : noPaperFetchBean.getCreate_date());
                        jsonmc.put("store_settle_type", TextUtils.isEmpty(noPaperFetchBean.getStore_settle_type()) ? "" : noPaperFetchBean.getStore_settle_type());
                        jsonmc.put("contract_id", TextUtils.isEmpty(noPaperFetchBean.getContract_id()) ? "" : noPaperFetchBean.getContract_id());
                        jsonmc.put("confirmer_id", TextUtils.isEmpty(noPaperFetchBean.getConfirmer_id()) ? "" : noPaperFetchBean.getConfirmer_id());
                        jsonmc.put("factory_product_id", TextUtils.isEmpty(noPaperFetchBean.getFactory_product_id()) ? "" : noPaperFetchBean.getFactory_product_id());
                        jsonmc.put("switch_con", TextUtils.isEmpty(noPaperFetchBean.getSwitch_con()) ? "" : noPaperFetchBean.getSwitch_con());
                        jsonmc.put("spec", TextUtils.isEmpty(noPaperFetchBean.getSpec()) ? "" : noPaperFetchBean.getSpec());
                        jsonmc.put("shopsign", TextUtils.isEmpty(noPaperFetchBean.getShopsign()) ? "" : noPaperFetchBean.getShopsign());
                        jsonmc.put("business_type_desc", TextUtils.isEmpty(noPaperFetchBean.getBusiness_type_desc()) ? "" : noPaperFetchBean.getBusiness_type_desc());
                        jsonmc.put("no_paper_fetch", TextUtils.isEmpty(noPaperFetchBean.getNo_paper_fetch()) ? "" : noPaperFetchBean.getNo_paper_fetch());
                        jsonmc.put("own_wprovider_flag", TextUtils.isEmpty(noPaperFetchBean.getOwn_wprovider_flag()) ? "" : noPaperFetchBean.getOwn_wprovider_flag());
                        jsonmc.put("bill_type", TextUtils.isEmpty(noPaperFetchBean.getBill_type()) ? "" : noPaperFetchBean.getBill_type());
                        jsonmc.put("bill_from", TextUtils.isEmpty(noPaperFetchBean.getBill_from()) ? "" : noPaperFetchBean.getBill_from());
                        jsonmc.put("modi_person", TextUtils.isEmpty(noPaperFetchBean.getModi_person()) ? "" : noPaperFetchBean.getModi_person());
                        jsonmc.put("print_batch_id", TextUtils.isEmpty(noPaperFetchBean.getPrint_batch_id()) ? "" : noPaperFetchBean.getPrint_batch_id());
                        jsonmc.put("delivery_date", TextUtils.isEmpty(noPaperFetchBean.getDelivery_date()) ? "" : noPaperFetchBean.getDelivery_date());
                        jsonmc.put("settle_customer_id", TextUtils.isEmpty(noPaperFetchBean.getSettle_customer_id()) ? "" : noPaperFetchBean.getSettle_customer_id());
                        jsonmc.put("team_id", TextUtils.isEmpty(noPaperFetchBean.getTeam_id()) ? "" : noPaperFetchBean.getTeam_id());
                        //findViews 的
                        jsonmc.put("expected_to_library",expected_to_library.getText().toString());
                        jsonmc.put("times",times.getText().toString());
                        // Person details come from segPersonBean, which onActivityResult sets
                        // together with the fetch_person text checked earlier. Plate number,
                        // second mobile and mail are sent here even though the screen never
                        // displays them.
                        jsonmc.put("fetch_person",TextUtils.isEmpty(segPersonBean.getFetch_person()) ? "" : segPersonBean.getFetch_person());
                        jsonmc.put("fetch_person_id_card",TextUtils.isEmpty(segPersonBean.getFetch_person_id_card()) ? "" : segPersonBean.getFetch_person_id_card());
                        jsonmc.put("fetch_person_mobile",TextUtils.isEmpty(segPersonBean.getFetch_person_mobile()) ? "" : segPersonBean.getFetch_person_mobile());
                        jsonmc.put("plate_num", TextUtils.isEmpty(segPersonBean.getPlate_num()) ? "" : segPersonBean.getPlate_num());
                        jsonmc.put("fetch_person_company", TextUtils.isEmpty(segPersonBean.getFetch_person_company()) ? "" : segPersonBean.getFetch_person_company());
                        jsonmc.put("trans_line_no", TextUtils.isEmpty(noPaperFetchBean.getTrans_line_no()) ? "" : noPaperFetchBean.getTrans_line_no());
                        jsonmc.put("remark", TextUtils.isEmpty(noPaperFetchBean.getRemark()) ? "" : noPaperFetchBean.getRemark());
                        // Always sent as an empty string.
                        jsonmc.put("check_bill_noticephone","");//填空
                        jsonmc.put("fetch_person_mobile_2", TextUtils.isEmpty(segPersonBean.getFetch_person_mobile_2()) ? "" : segPersonBean.getFetch_person_mobile_2());
                        jsonmc.put("fetch_person_mail", TextUtils.isEmpty(segPersonBean.getFetch_person_mail()) ? "" : segPersonBean.getFetch_person_mail());
                        // The single object is wrapped in an array before being added to the
                        // request.
                        reqDataArray.put(jsonmc);
                        json.put("data", reqDataArray);
                    } else {
                        // Transfer branch: it sends a much smaller object under the key "zhuxiang"
                        // instead of "data".
                        method = "exeNopaperFetchAudit";
                        //驻享 zhuxiangArray
                        JSONArray zhuxiangArray = new JSONArray();
                        JSONObject zhuxiangObject = new JSONObject();
                        // seg_no, bill_id and user_id are put without the empty-string guard, so a
                        // null value in the record leaves that key out of the object.
                        zhuxiangObject.put("seg_no", noPaperFetchBean.getSeg_no());
                        zhuxiangObject.put("contract_id", TextUtils.isEmpty(noPaperFetchBean.getContract_id()) ? "" : noPaperFetchBean.getContract_id());
                        zhuxiangObject.put("bill_id", noPaperFetchBean.getBill_id());
                        // The target customer is the text typed on this screen, not the record's
                        // own goal_customer_name used in the other branch.
                        zhuxiangObject.put("goal_customer_name", goal_customer_name.getText().toString());
                        zhuxiangObject.put("user_id", noPaperFetchBean.getUser_id());
                        zhuxiangArray.put(zhuxiangObject);
                        json.put("zhuxiang", zhuxiangArray);
                    }

                    //处理user
                    JSONArray userArray = new JSONArray();
                    JSONObject userjsonObject = new JSONObject();
                    userjsonObject.put("seg_no", Utils.getSeg_no());
                    userjsonObject.put("user_id", Utils.getUserId(NoPaperFetchDetailsActivity.this));
                    userArray.put(userjsonObject);
                    json.put("user", userArray);


                    // Blocking call on the worker thread. paramsPack combines the JSON with the
                    // method name chosen above, and the endpoint constants are shared with other
                    // screens.
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            NopaperFetchListActivity.paramsPack(json, method), CustomerVisitActivity.URL);

                    // The reply must be a JSON object text with a "status" key. Calling toString
                    // on the value means both the string "1" and the number 1 count as success.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String status = jsonObject.get("status").toString();
                    if ("1".equals(status)) {
                        onSuccess();
                    } else {
                        // The server's "msg" is shown when present; otherwise a generic failure
                        // text is shown.
                        onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : "操作失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("数据异常！");
                }

            }
        });
        mSingleThreadExecutor.shutdown();

    }
    /**
     * Switches to the UI thread, sets RESULT_OK so the caller can tell the submission went
     * through, then closes this screen.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("操作成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * On failure the screen stays open with its inputs intact, so the user can correct them and
     * submit again.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(s);
            }
        });
    }

    /**
     * Must be called on the UI thread. Worker-thread callers reach it through onSuccess or onFail.
     */
    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing is fetched when the screen opens; everything shown comes from the Intent or from the
     * pickers.
     */
    @Override
    protected void getShowData() {
    }

    /**
     * Stays null until the person picker returns OK, and each later pick replaces it.
     */
    private NoPaperFetchSegPersonBean segPersonBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, which keeps the previous person and
        // text. On OK the result Intent is expected to carry "segPersonBean".
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK_SEGPERSON) {
            segPersonBean = data.getExtras().getParcelable("segPersonBean");
            // Only four of the person's fields are displayed, but dealData sends more of them from
            // the same bean.
            fetch_person.setText(segPersonBean.getFetch_person());
            fetch_person_id_card.setText(segPersonBean.getFetch_person_id_card());
            fetch_person_company.setText(segPersonBean.getFetch_person_company());
            fetch_person_mobile.setText(segPersonBean.getFetch_person_mobile());
        }
    }

    /**
     * Shared by goToSelectSegPerson and onActivityResult to recognise the person picker's reply.
     */
    public static final int REQUEST_CODE_PICK_SEGPERSON = 1003;

    /**
     * Opens the person list for a result; the selection arrives in onActivityResult.
     */
    public void goToSelectSegPerson() {
        Intent intent = new Intent(this, NoPaperFetchSegPersonActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PICK_SEGPERSON);
    }


    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {

    }



    private SinglePickerDialog shyjPickDialog;//类型
    /**
     * The dialog is built on first use and reused after that, so the option list and listener are
     * created once. Dismissing a visible instance before show() avoids showing it twice.
     */
    private void typesPicker() {
        if (shyjPickDialog != null && shyjPickDialog.isShowing())
            shyjPickDialog.dismiss();

        if (shyjPickDialog == null) {
            final ArrayList<String> statusDescList = new ArrayList<>();
            statusDescList.add("提单委托");
            statusDescList.add("货权转移");
            shyjPickDialog = new SinglePickerDialog<String>(this, statusDescList);
            shyjPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    // Choosing a type does four things: it shows the type, shows only the matching
                    // layout, relabels the submit button with the same text, and reveals the
                    // button. That relabel is what later drives dealData.
                    nopaperfetch_type.setText(statusDescList.get(options1));
                    if (statusDescList.get(options1).equals("提单委托")) {
                        layout_tidanweituo.setVisibility(View.VISIBLE);//提单委托可见的布局
                        relayout_goal_customer_name.setVisibility(View.GONE);
                        noparper_btn.setText("提单委托");
                    } else {
                        relayout_goal_customer_name.setVisibility(View.VISIBLE);//过户可见的布局
                        layout_tidanweituo.setVisibility(View.GONE);
                        noparper_btn.setText("货权转移");
                    }
                    noparper_btn.setVisibility(View.VISIBLE);
                }
            });
        }
        shyjPickDialog.show();
    }

    /**
     * Day-only pattern: four-digit year, two-digit month and two-digit day, joined by hyphens,
     * with no time part. The time of day is chosen separately through times.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A new picker is made on each click. The range runs from five years before the current year
     * to five after, eleven years in total.
     */
    private void startTimePicker(String tag) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        // The wheel starts at the current date, not at any date chosen earlier.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
                // This local String hides the format field only inside the listener; formatTime
                // still uses the field.
                String format = formatTime(date);
                expected_to_library.setText(format);
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    /**
     * Formats with the shared yyyy-MM-dd pattern. It is called from the picker callback on the UI
     * thread.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }


    private SinglePickerDialog timesPickDialog;//时间
    /**
     * Same lazy build-and-reuse pattern as typesPicker. The four slots are six hours each and
     * together cover the whole day.
     */
    private void timesPicker() {
        if (timesPickDialog != null && timesPickDialog.isShowing())
            timesPickDialog.dismiss();

        if (timesPickDialog == null) {
            final ArrayList<String> statusDescList = new ArrayList<>();
            statusDescList.add("0:00-6:00");
            statusDescList.add("6:00-12:00");
            statusDescList.add("12:00-18:00");
            statusDescList.add("18:00-24:00");
            timesPickDialog = new SinglePickerDialog<String>(this, statusDescList);
            timesPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    // The chosen slot label is stored as display text and sent unchanged as
                    // "times".
                    times.setText(statusDescList.get(options1));

                }
            });
        }
        timesPickDialog.show();
    }


    //区分
    private String method="";

}
