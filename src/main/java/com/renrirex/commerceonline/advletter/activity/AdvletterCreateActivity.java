/*
 * Collects delivery, settlement, consignee and pickup-person details for a list of records handed
 * over by the calling screen, then submits them together to the "gqAdvletterCreate" web service.
 * Most choices come from picker screens launched with startActivityForResult. onActivityResult
 * copies each reply into the visible views and, for code lists, into the hidden code fields
 * deliverType, freightSettleType and outSettleType. On confirm, ComitData validates the form,
 * builds the JSON payload on a background thread and hands the outcome back to the UI thread
 * through onComitSuccess or onFail. A success shows a full-screen prompt whose confirm button
 * returns RESULT_OK to the caller and closes this screen.
 */
package com.renrirex.commerceonline.advletter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.bean.AdvletterCodeValueInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterConsigneeInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 生成提单
 * */
public class AdvletterCreateActivity extends BaseNaviBarActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which picker
     * replied. Both settlement pickers ask for the same code type, so only their codes keep the
     * two replies apart.
     */
    public static final int REQUST_CODE_CREATE = 10002;
    public static final int REQUST_CODE_DELIVER_TYPE = 10003;
    public static final int REQUST_CODE_FEE_SETTLE_TYPE = 10004;
    public static final int REQUST_CODE_FEE_OUT_SETTLE_TYPE = 10005;
    public static final int REQUST_CODE_CONSIGNEE_NAME = 10006;
    public static final int REQUST_CODE_FETCH_PERSON = 10007;

    private String customer_id;
    private String customer_num;
    /**
     * These hold the code value (getData) of each selection, while the matching TextViews only
     * show its label. An empty string means nothing was picked yet; ComitData rejects an empty
     * deliverType.
     */
    private String deliverType = "";
    private String freightSettleType = "";
    private String outSettleType = "";
    private TextView deliver_type;
    private TextView deliver_date;
    private TextView freight_settle_type;
    private TextView out_settle_type;
    private TextView consignee_name;
    private TextView consignee_id;
    private EditText consignee_addr;
    private EditText consignee_respnder;
    private EditText consignee_tele;
    private TextView fetch_person;
    private EditText fetch_person_mobile;
    private EditText fetch_person_id_card;
    private EditText fetch_person_plate_num;
    private EditText remark;
    private Button confirm_btn;
    /**
     * Comes from the intent extra of the same name and is sent unchanged in paraMap.
     * getStringExtra yields null when the extra is absent, replacing this "" default.
     */
    private String advice_num_synergy = "";

    /**
     * Records checked on the previous screen, read from the "checkedList" extra. ComitData
     * silently does nothing while this is null.
     */
    private List<AdvletterInfo> datalist;
    private PopupWindow popupWindows;

    /**
     * Pattern with no separators: four-digit year, then two-digit month and day. The text it
     * produces is what gets sent as deliver_date.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    @Override
    public String getWinTitle() {
        return "生成提单";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvletterCreateActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // Fills the customer and record fields used later. customer_id is passed to the consignee
        // pickers and also sent as gf_company_code.
        customer_id = getIntent().getStringExtra("customer_id");
        customer_num = getIntent().getStringExtra("customer_num");
        datalist = getIntent().<AdvletterInfo>getParcelableArrayListExtra("checkedList");
        advice_num_synergy = getIntent().getStringExtra("advice_num_synergy");
    }

    @Override
    protected void findViews() {
        deliver_type = findViewById(R.id.deliver_type);
        deliver_date = findViewById(R.id.deliver_date);
        freight_settle_type = findViewById(R.id.freight_settle_type);
        out_settle_type = findViewById(R.id.out_settle_type);
        consignee_name = findViewById(R.id.consignee_name);
        consignee_id = findViewById(R.id.consignee_id);
        consignee_addr = findViewById(R.id.consignee_addr);
        consignee_respnder = findViewById(R.id.consignee_respnder);
        consignee_tele = findViewById(R.id.consignee_tele);
        fetch_person = findViewById(R.id.fetch_person);
        fetch_person_mobile = findViewById(R.id.fetch_person_mobile);
        fetch_person_id_card = findViewById(R.id.fetch_person_id_card);
        fetch_person_plate_num = findViewById(R.id.fetch_person_plate_num);
        remark = findViewById(R.id.remark);
        confirm_btn = findViewById(R.id.confirm_btn);
        deliver_type.setOnClickListener(this);
        deliver_date.setOnClickListener(this);
        freight_settle_type.setOnClickListener(this);
        out_settle_type.setOnClickListener(this);
        consignee_name.setOnClickListener(this);
        fetch_person.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
    }

    @Override
    protected void setViews() {
        // Defaults the delivery date to today, so deliver_date has a value even if the picker is
        // never opened.
        deliver_date.setText(formatTime(new Date()));
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advletter_create;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Opens a year-month-day picker limited to two years either side of the current one. For a
     * current year Y, the range is Y-2 to Y+2. A selection overwrites deliver_date using the same
     * yyyyMMdd format. The tag is passed through but not read by the listener.
     */
    private void startTimePicker(String tag) {
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,tag);
        Calendar calendar = Calendar.getInstance();
        //设置显示范围
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) +2);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                deliver_date.setText(formatTime(date));
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Only RESULT_OK replies are handled, so a cancelled picker leaves the earlier values in
     * place. Code-list pickers return their choice under "customer"; consignee-type pickers use
     * "consigneeInfo".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_DELIVER_TYPE:
                    // The label goes to the view and the code goes to deliverType. ComitData
                    // validates and sends the code, not the label.
                    AdvletterCodeValueInfo info = data.getParcelableExtra("customer");
                    deliver_type.setText(info.getLabel());
                    deliverType = info.getData();
                    break;

                case REQUST_CODE_FEE_SETTLE_TYPE:
                    AdvletterCodeValueInfo settleTypeInfo = data.getParcelableExtra("customer");
                    freight_settle_type.setText(settleTypeInfo.getLabel());
                    freightSettleType = settleTypeInfo.getData();
                    break;

                case REQUST_CODE_FEE_OUT_SETTLE_TYPE:
                    AdvletterCodeValueInfo outSettleTypeInfo = data.getParcelableExtra("customer");
                    out_settle_type.setText(outSettleTypeInfo.getLabel());
                    outSettleType = outSettleTypeInfo.getData();
                    break;

                case REQUST_CODE_CONSIGNEE_NAME:
                    // Copies the five consignee values into their views. The id, name and address
                    // are read back from these views when submitting.
                    AdvletterConsigneeInfo consigneeInfo = data.getParcelableExtra("consigneeInfo");
                    consignee_name.setText(consigneeInfo.getConsignee_name());
                    consignee_id.setText(consigneeInfo.getConsignee_id());
                    consignee_addr.setText(consigneeInfo.getConsignee_addr());
                    consignee_respnder.setText(consigneeInfo.getConsignee_respnder());
                    consignee_tele.setText(consigneeInfo.getConsignee_tele());
                    break;

                case REQUST_CODE_FETCH_PERSON:
                    // Fills the pickup-person views from the same bean type the consignee picker
                    // returns.
                    AdvletterConsigneeInfo fetchInfo = data.getParcelableExtra("consigneeInfo");
                    fetch_person.setText(fetchInfo.getFetch_person());
                    fetch_person_mobile.setText(fetchInfo.getFetch_person_mobile());
                    fetch_person_id_card.setText(fetchInfo.getFetch_person_id_card());
                    fetch_person_plate_num.setText(fetchInfo.getFetch_person_plate_num());
                    remark.setText(fetchInfo.getFetch_person_plate_num());
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Routes each clickable view to its picker, the date dialog or the submit. The picker
        // views are not edited by typing; they change only through onActivityResult or the date
        // picker.
        switch (view.getId()) {
            case R.id.deliver_type:
                gotoDeliverType("交货方式", "PICKUP_TYPE", REQUST_CODE_DELIVER_TYPE);
                break;
            case R.id.deliver_date:
                startTimePicker("");
                break;
            case R.id.freight_settle_type:
                // Both settlement fields open the "FEE_SETTLE_TYPE" list. Their different request
                // codes send each reply into its own field.
                gotoDeliverType("运费结算方式", "FEE_SETTLE_TYPE", REQUST_CODE_FEE_SETTLE_TYPE);
                break;
            case R.id.out_settle_type:
                gotoDeliverType("出库费结算方式", "FEE_SETTLE_TYPE", REQUST_CODE_FEE_OUT_SETTLE_TYPE);
                break;
            case R.id.consignee_name:
                // "CS" and "PS" both open AdvletterConsigneeActivity and differ only in code type,
                // title and request code.
                gotoConsignee_name("收货单位信息", "CS", REQUST_CODE_CONSIGNEE_NAME);
                break;
            case R.id.fetch_person:

                gotoConsignee_name("提货人信息", "PS", REQUST_CODE_FETCH_PERSON);
                break;
            case R.id.confirm_btn:
                ComitData();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: a null datalist does nothing, an empty deliverType shows a toast,
     * and deliverType "10" with an empty pickup person shows another toast. Only past all three is
     * the request sent. For example, deliverType "10" with fetch_person "" stops at the second
     * toast, and no request is made.
     */
    private void ComitData() {
        if (datalist!=null) {
            if (TextUtils.isEmpty(deliverType)) {
                showToast("交货方式不能为空！");
            }else if (deliverType.equals("10")&&TextUtils.isEmpty(fetch_person.getText().toString())) {
                showToast("提货人信息不能为空！");
            } else {
                // proDialog is an inherited field. It is dismissed on every outcome by
                // onComitSuccess or onFail, but only if it is showing.
                proDialog = LoadingDialog.getInstance(AdvletterCreateActivity.this, getResources().getString(R.string.data_obtain), false);
                // A new cached pool is created per submit and runs this single task. shutdown()
                // lets that task finish and then releases the pool's threads.
                ExecutorService executorService = Executors.newCachedThreadPool();
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Builds one JSON object per selected record, taking every value from
                            // the record itself. seg_no fills both seg_no and user_seg_no.
                            JSONArray jsonArray=new JSONArray();
                            for (AdvletterInfo letterInfo : datalist) {
                                JSONObject object = new JSONObject();
                                object.put("seg_no", letterInfo.getSeg_no());
                                object.put("user_seg_no", letterInfo.getSeg_no());
                                object.put("customer_num", letterInfo.getCustomer_num());
                                object.put("advice_style", letterInfo.getAdvice_style());
                                object.put("business_type", letterInfo.getBusiness_type());
                                object.put("store_type", letterInfo.getStore_type());
                                object.put("contract_id", letterInfo.getContract_id());
                                object.put("advice_name", letterInfo.getAdvice_name());
                                object.put("deliver_type", letterInfo.getDeliver_type());
                                object.put("freight_settle_type", letterInfo.getFreight_settle_type());
                                object.put("out_settle_type", letterInfo.getOut_settle_type());
                                object.put("consignee_id", letterInfo.getConsignee_id());
                                object.put("consignee_name", letterInfo.getConsignee_name());
                                object.put("consignee_addr", letterInfo.getConsignee_addr());
                                object.put("pack_id", letterInfo.getPack_id());
                                object.put("product_id", letterInfo.getProduct_id());
                                object.put("contract_subid", letterInfo.getContract_subid());
                                object.put("factory_product_id", letterInfo.getFactory_product_id());
                                object.put("m_wrap_id", letterInfo.getM_wrap_id());
                                object.put("spec", letterInfo.getSpec());
                                // Weight and quantity are turned into strings by concatenation, so
                                // a weight of 12.5 is sent as "12.5", not as a JSON number.
                                object.put("putin_weight",""+ letterInfo.getPutin_weight());
                                object.put("putin_qty", ""+letterInfo.getPutin_qty());
                                object.put("cust_part_id", letterInfo.getCust_part_id());
                                object.put("shopsign", letterInfo.getShopsign());
                                // A null or empty pack id becomes "", so the united_pack_id key is
                                // always present in each object.
                                if (TextUtils.isEmpty(letterInfo.getUnited_pack_id())) {
                                    object.put("united_pack_id", "");
                                } else {
                                    object.put("united_pack_id", letterInfo.getUnited_pack_id());
                                }
                                jsonArray.put(object);
                            }
                            // paraMap carries the screen-level choices: the picked codes, the
                            // consignee and pickup texts, the date, the remark and the logged-in
                            // user id. These are read from the views at submit time.
                            JSONObject map=new JSONObject();
                            map.put("deliver_type", deliverType);
                            map.put("freight_settle_type", freightSettleType);
                            map.put("out_settle_type", outSettleType);
                            map.put("consignee_id", consignee_id.getText().toString());
                            map.put("consignee_name", consignee_name.getText().toString());
                            map.put("consignee_addr", consignee_addr.getText().toString());
                            map.put("user_id", Utils.getUserId(AdvletterCreateActivity.this));
                            map.put("deliver_date", deliver_date.getText().toString());
                            map.put("fetch_person", fetch_person.getText().toString());
                            map.put("fetch_person_mobile", fetch_person_mobile.getText().toString());
                            map.put("fetch_person_id_card", fetch_person_id_card.getText().toString());
                            map.put("fetch_person_plate_num", fetch_person_plate_num.getText().toString());
                            map.put("remark", remark.getText().toString());
                            map.put("advice_num_synergy", advice_num_synergy);
                            map.put("gf_company_code", customer_id);

                            // dataList and paraMap are stored as JSON strings, not nested objects,
                            // so the payload is double-encoded, e.g.
                            // {"dataList":"[{...}]","paraMap":"{...}"}. The whole thing is sent as
                            // the single "data" parameter.
                            JSONObject mapJson=new JSONObject();
                            mapJson.put("dataList", jsonArray.toString());
                            mapJson.put("paraMap", map.toString());
                            List<String[]> params = new ArrayList<>();
                            params.add(new String[]{"data", mapJson.toString()});
                            // The method name is fixed here, while the namespace and URL are
                            // constants on AdvletterActivity. The reply's toString() is parsed as
                            // a JSON object.
                            Object object = WebServiceRequest.CallWebService("gqAdvletterCreate", AdvletterActivity.ADVLETTER_NAMESPACE, params, AdvletterActivity.ADVLETTER_URL);
                            JSONObject json = new JSONObject(object.toString());
                            String message = json.getString("status");
                            // A status of "1" is success. Its optional "data" value, or "" when
                            // absent, becomes the popup text. Any other status shows the reply's
                            // "message".
                            if ("1".equals(message)) {
                                String carrierId = "";
                                if (json.has("data")) {
                                    carrierId = json.getString("data");
                                }
                                onComitSuccess(carrierId);
                            } else {
                                onFail(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFail("服务器异常！");
                        }
                    }
                });
                executorService.shutdown();
            }
        }
    }

    /**
     * Moves back to the UI thread, because the result arrives on the executor thread. It then
     * closes the loading dialog and shows the result prompt.
     */
    private void onComitSuccess(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                showPopupWindows(message);
            }
        });
    }

    /**
     * Same hand-off as onComitSuccess, but it ends in a toast, so the user stays on the form and
     * can submit again.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(AdvletterCreateActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens AdvletterCodeValueActivity with a title and the code list to show. The reply is
     * expected under "customer".
     */
    private void gotoDeliverType(String title, String code_type, int requestCode) {
        Intent deliverType = new Intent(AdvletterCreateActivity.this, AdvletterCodeValueActivity.class);
        deliverType.putExtra("title", title);
        deliverType.putExtra("code_type", code_type);
        startActivityForResult(deliverType, requestCode);
    }
    /**
     * Opens AdvletterConsigneeActivity, also passing customer_id. The reply is expected under
     * "consigneeInfo".
     */
    private void gotoConsignee_name(String title, String code_type, int requestCode) {
        Intent intent = new Intent(AdvletterCreateActivity.this, AdvletterConsigneeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code_type", code_type);
        intent.putExtra("customer_id", customer_id);
        startActivityForResult(intent, requestCode);
    }
    /**
     * Shows the server's reply in a prompt built from customer_dow_home. The cancel button is
     * hidden, so confirm is the only way out of the prompt.
     */
    private void showPopupWindows(String msg) {
        //获取自定义布局文件的视图
        View customview = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customer_dow_home, null);
        LinearLayout ll = (LinearLayout) customview.findViewById(R.id.ll);
        TextView title_pop = (TextView) customview.findViewById(R.id.title_pop);
        title_pop.setText("提示");
        TextView did_edittext = (TextView) customview.findViewById(R.id.did_edittext);
        did_edittext.setText(msg);
        Button confirm_btn = (Button) customview.findViewById(R.id.confirm_btn);
        Button cancel_btn = (Button) customview.findViewById(R.id.cancel_btn);
        cancel_btn.setVisibility(View.GONE);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        // The popup is sized to the full display width and height and is focusable, so it covers
        // the screen and takes input away from the form beneath.
        popupWindows = new PopupWindow(customview, width, height);
        popupWindows.setFocusable(true);
        popupWindows.setOutsideTouchable(false);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());

        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int display_width = windowManager.getDefaultDisplay().getWidth();
        int width_pop = display_width / 2 - popupWindows.getWidth() / 2;
        // Anchored at the bottom of the decor view with zero offsets. Because it is full height,
        // it fills the window.
        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dismisses the prompt, reports RESULT_OK with an empty intent so the caller knows a
        // record was created, and finishes this screen.
        confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Only dismisses the prompt. The button is set to GONE above, so the user cannot reach it
        // while the prompt is shown.
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
    }
}
