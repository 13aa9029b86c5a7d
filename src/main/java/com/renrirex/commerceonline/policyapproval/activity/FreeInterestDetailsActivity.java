/*
 * Shows one editable card per contract detail item received through the starting Intent, keeps
 * each card's derived prices current as the user types, and hands the edited list back either
 * directly or after saving it to a web service. onCreate wires views, listeners and data in that
 * order. initData and onActivityResult feed beans into addScopeWidget, which inflates a card and
 * installs TextWatchers. The shared rmList is rebuilt from the cards by checkData before the list
 * goes to the chooser screen, back to the caller, or to the server on a worker thread that reports
 * back through runOnUiThread.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免息明细 活动页
 */
public class FreeInterestDetailsActivity extends FragmentActivity {
    private Button btn_left;
    private LinearLayout scope_widget_linearlayout;
    private TextView tv_right;
    /**
     * Progress dialog taken in onSaveSaleContractInfoDetailData and dismissed by whichever of the
     * success or failure callbacks runs.
     */
    protected LoadingDialog proDialog;
    /**
     * Beans for the cards on screen. It starts as the incoming list, is replaced when the chooser
     * returns, and is rebuilt by checkData from the views, so between those points it can lag
     * behind what the user has typed or deleted.
     */
    private List<SaleContractInfoBean> rmList = new ArrayList<SaleContractInfoBean>();
    private Button comit_btn;
    private TextView tite_tv;
    private LinearLayout bottom;
    /**
     * Mode flag read from the "tag" extra. The confirm button saves to the server only when it
     * equals "edit"; any other value returns the list without a network call.
     */
    private String tag = "add";
    /**
     * Approval id from the starting Intent, sent with the save request.
     */
    private String approval_id = "";
    /**
     * Lets onActivityResult pick out the chooser's answer; results with other request codes are
     * ignored there.
     */
    private static final int REQUEST_CODE_DETAIL_CHOICE = 1001;
    /**
     * smalltype and typeArgument start empty and are only replaced by non-null extras, so they are
     * never null. Together, "2" and "31" switch the cards to the mode where D is derived rather
     * than typed.
     */
    private String smalltype = "";
    private String typeArgument = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_purchasedetail);
        // Views must be looked up before listeners and data use them, and initData builds cards
        // into scope_widget_linearlayout, so this order is required.
        initViews();
        initListener();
        initData();

    }

    /**
     * 界面初始化
     */
    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        tv_right = findViewById(R.id.tv_right);
        // The right-hand title text acts as the add button that opens the chooser.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        btn_left = findViewById(R.id.btn_back);
        comit_btn=findViewById(R.id.comit_btn);
        comit_btn.setText("确定");
        scope_widget_linearlayout = findViewById(R.id.scope_widget_linearlayout);
    }

    /**
     * 界面事件绑定
     */
    private void initListener() {
        // Back finishes without calling setResult, so the caller gets the default cancelled result
        // and no list.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Confirm reads the cards back into rmList first, so both the server save and the returned
        // list carry the on-screen values.
        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkData();
                if (tag.equals("edit")) {
                    // Only in edit mode is the list posted to the server; the screen closes after
                    // the server reports success.
                    onSaveSaleContractInfoDetailData(approval_id);
                } else {
                    // Add mode skips the network and passes the list straight back to the caller.
                    backAddNewPolicyApprovalAct();
                }

            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Syncing before launching lets the chooser receive the current rows, including
                // deletions, as its preselected list.
                checkData();
                Intent intent = new Intent(FreeInterestDetailsActivity.this, FreeInterestDetailedChoiceActivity.class);
                intent.putParcelableArrayListExtra("selectedList", (ArrayList<? extends Parcelable>) rmList);
                startActivityForResult(intent, REQUEST_CODE_DETAIL_CHOICE);
            }
        });
    }

    /**
     * 界面数据获取及数据加载
     */
    private void initData() {
        tite_tv.setText("免息明细");
        if (getIntent() != null) {
            // Replaces the empty default list. The extra may be absent, which leaves rmList null
            // until the check below.
            rmList = getIntent().getParcelableArrayListExtra("selectedSaleContractInfoList");
            approval_id = getIntent().getStringExtra("approval_id");
            // The tag extra overrides the "add" default, so the caller decides between add and
            // edit mode.
            tag = getIntent().getStringExtra("tag");
            // A non-null title replaces the default heading and also chooses the D label wording
            // in addScopeWidget.
            if (getIntent().getStringExtra("title") != null) {
                tite_tv.setText(getIntent().getStringExtra("title"));
            }
            if (getIntent().getStringExtra("smalltype") != null) {
                smalltype = getIntent().getStringExtra("smalltype");
            }
            if (getIntent().getStringExtra("typeArgument") != null) {
                typeArgument = getIntent().getStringExtra("typeArgument");
            }

        }

        // Builds one card per incoming bean. With no beans, an empty list is installed so that
        // checkData and the chooser Intent have a list to work with.
        if (rmList != null && rmList.size() > 0) {
            for (SaleContractInfoBean mSaleContractInfoBean : rmList
                    ) {
                addScopeWidget(scope_widget_linearlayout, mSaleContractInfoBean);
            }
        } else {
            rmList = new ArrayList<>();
        }

    }

    /*保存合同情况明细信息*/
    private void onSaveSaleContractInfoDetailData(final String approval_id) {

        // The dialog is created before the worker thread starts, so the callbacks below can
        // dismiss it.
        proDialog = LoadingDialog.getInstance(this, "正在提交", false);
        // The web-service call blocks, so it runs off the main thread; every UI change goes back
        // through runOnUiThread in the callbacks.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Service method name that paramsPack wraps together with the JSON payload.
                    String method = "editReducePriceInfo";
                    JSONArray ary = new JSONArray();
                    // Each bean becomes one JSON object in the data array; an empty rmList sends
                    // an empty array.
                    if (rmList != null && rmList.size() > 0) {
                        for (SaleContractInfoBean mSaleContractInfoBean : rmList
                                ) {
                            JSONObject json2 = new JSONObject();
                            json2.put("factory_product_id", mSaleContractInfoBean.getFactory_product_id());
                            json2.put("delivery_period", mSaleContractInfoBean.getDelivery_period());
                            json2.put("pay_type", mSaleContractInfoBean.getPay_type());
                            json2.put("product_type_id", mSaleContractInfoBean.getProduct_type_id());
                            json2.put("quantity", mSaleContractInfoBean.getQuantity());
                            json2.put("cg_price", mSaleContractInfoBean.getCg_price());
                            json2.put("xs_price", mSaleContractInfoBean.getXs_price());
                            json2.put("freight_price", mSaleContractInfoBean.getFreight_price());
                            json2.put("interest_rate", mSaleContractInfoBean.getInterest_rate());
                            json2.put("depreciate_free_price", mSaleContractInfoBean.getDepreciate_free_price());
                            json2.put("profit_loss_price", mSaleContractInfoBean.getProfit_loss_price());
                            json2.put("price_spread", mSaleContractInfoBean.getPrice_spread());
                            json2.put("profit_loss_amount", mSaleContractInfoBean.getProfit_loss_amount());
                            // The per-row contract_reduce_id is copied from the bean, which
                            // checkData keeps for rows built from incoming beans.
                            json2.put("contract_reduce_id", mSaleContractInfoBean.getContract_reduce_id());
                            ary.put(json2);
                        }

                    }

                    JSONObject json = new JSONObject();

                    json.put("seg_no", Utils.getSeg_no(FreeInterestDetailsActivity.this));
                    json.put("user_id", Utils.getUserId(FreeInterestDetailsActivity.this));
                    json.put("approval_id", approval_id);
                    // The only call site runs in edit mode, so from there the top-level
                    // contract_reduce_id is "1"; "add" would send an empty string.
                    if (tag.equals("add")) {
                        json.put("contract_reduce_id", "");
                    } else {

                        json.put("contract_reduce_id", "1");
                    }
                    json.put("data", ary);
                    // Synchronous call whose result is parsed below as JSON text.
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity
                                    .paramsPack(json, method),
                            CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    // Success needs two checks: the outer status "1" and data.mess "1". A status
                    // of "1" with another mess shows the server's mess_desc; any other status
                    // shows a generic save failure.
                    if ("1".equals(result.getString("status"))) {

                        if (result.getJSONObject("data").getString("mess").equals("1")) {
                            onSaveResourcesManagerSuccess();
                        } else {
                            onFail(result.getJSONObject("data").getString("mess_desc"));
                        }

                    } else {
                        onFail("保存失败！");

                    }

                } catch (JSONException e) {
                    // Unparseable responses or missing keys end here and show a server-error
                    // toast, and onFail still dismisses the dialog.
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        }).start();
    }

    /**
     * 保存成功
     */
    private void onSaveResourcesManagerSuccess() {
        // Posted to the UI thread because it is called from the worker thread and touches the
        // dialog and the Activity result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses only if the dialog exists and is still showing, so an already closed
                // dialog is left alone.
                if (proDialog != null
                        && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                // After a successful save, the same edited list is handed back to the caller, as
                // in add mode.
                backAddNewPolicyApprovalAct();

            }
        });
    }

    /**
     * 失败提示
     */

    private void onFail(final String message) {
        // Posted to the UI thread since the Toast and dialog calls come from the worker thread.
        // The screen stays open so the user can try again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null
                        && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(FreeInterestDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finishes with RESULT_OK and the current rmList under selectedSaleContractInfoList, the same
     * key initData reads, so the caller gets its list back in the form it sent. rmList is not
     * resynced here, so each caller runs checkData before reaching this.
     */
    private void backAddNewPolicyApprovalAct() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putParcelableArrayListExtra("selectedSaleContractInfoList", (ArrayList<? extends Parcelable>) rmList);
        finish();
    }

    /**
     * Inflates one card for a bean, or an empty card when the bean is null, and appends it to
     * layout. The bean is stored as the card's tag so checkData can update it in place. The
     * variable names label the card's fields A to G and X, and the TextWatchers keep E and G in
     * step with the inputs.
     */
    private void addScopeWidget(final ViewGroup layout, final SaleContractInfoBean mSaleContractInfoBean) {
        final View convertView = LayoutInflater.from(this).inflate(R.layout.item_free_interest_detail, layout, false);
        final TextView steel_plant_resources_det = convertView.findViewById(R.id.steel_plant_resources_det);
        final TextView pay_style_detailed = convertView.findViewById(R.id.pay_style_detailed);
        final TextView delivery_month_detailed = convertView.findViewById(R.id.delivery_month_detailed);
        final TextView tv_varieties_det = convertView.findViewById(R.id.tv_varieties_det);
        final TextView tv_interest_rate = convertView.findViewById(R.id.tv_interest_rate);
        final TextView tv_unit_price_a = convertView.findViewById(R.id.tv_unit_price);
        final TextView tv_sale_unit_price_b = convertView.findViewById(R.id.tv_sale_unit_price);
        final TextView tv_unit_price_control_c = convertView.findViewById(R.id.tv_unit_price_control);
        final TextView order_quantity_incentives = convertView.findViewById(R.id.order_quantity_incentives);
        final EditText order_quantity_d = convertView.findViewById(R.id.order_quantity);
        final EditText sales_incentives_edit_f = convertView.findViewById(R.id.sales_incentives_edit);
        final TextView sales_chanYi_preferential_edit_e = convertView.findViewById(R.id.sales_chanYi_preferential_edit);
        final TextView profit_and_loss_situation_edit_g = convertView.findViewById(R.id.profit_and_loss_situation_edit);
        //计算需要
        final TextView tv_number_det_x = convertView.findViewById(R.id.tv_number_det);
        // With a title extra, D's label and hint follow it: the price-reduction-loss title gets
        // the reduce-price wording and any other title gets the interest-waiver wording. With no
        // title, the layout's own text stays.
        if (getIntent().getStringExtra("title") != null) {
            if (getIntent().getStringExtra("title").equals("降价亏损明细")) {
                order_quantity_incentives.setText("降价单价(D)：");
                order_quantity_d.setHint("请输入降价单价");

            } else {
                order_quantity_incentives.setText("减免息单价(D)：");
                order_quantity_d.setHint("请输入减免息单价");
            }
        }
        // Deleting drops only the card view; rmList loses the bean on the next checkData.
        convertView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layout.removeView(convertView);

            }
        });
        // In mode "2"/"31", D cannot be focused or typed into and instead mirrors E, and only F
        // has a watcher.
        if (smalltype != null && typeArgument != null && smalltype.equals("2") && typeArgument.equals("31")) {
            order_quantity_d.setCursorVisible(false);
            order_quantity_d.setFocusable(false);
            order_quantity_d.setFocusableInTouchMode(false);
            //G=(E+F)*X
            sales_incentives_edit_f.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Combines the current E text with the new F text. Example: E 100, F 20 and X
                    // 3 give (100+20)*3 = 360.00. If any part fails to parse, including an empty
                    // field, G shows "0".
                    try {
                        Double num;
                        num = (Double.parseDouble(sales_chanYi_preferential_edit_e.getText().toString())
                                + Double.parseDouble(s.toString())) * Double.parseDouble(tv_number_det_x.getText().toString());
                        profit_and_loss_situation_edit_g.setText(formatNum(num));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        profit_and_loss_situation_edit_g.setText("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            if (mSaleContractInfoBean != null) {
                try {
                    // E and G are first set from the stored bean values. Setting F below fires the
                    // F watcher, which recomputes G from that stored E.
                    sales_chanYi_preferential_edit_e.setText(mSaleContractInfoBean.getProfit_loss_price());
                    profit_and_loss_situation_edit_g.setText(mSaleContractInfoBean.getProfit_loss_amount());
                    steel_plant_resources_det.setText(mSaleContractInfoBean.getFactory_product_id());
                    convertView.findViewById(R.id.iv_delete).setTag(mSaleContractInfoBean.getContract_id());
                    pay_style_detailed.setText(mSaleContractInfoBean.getPay_type_name());
                    pay_style_detailed.setTag(mSaleContractInfoBean.getPay_type());
                    delivery_month_detailed.setText(mSaleContractInfoBean.getDelivery_period());
                    tv_varieties_det.setText(mSaleContractInfoBean.getProduct_type_name());
                    tv_varieties_det.setTag(mSaleContractInfoBean.getProduct_type_id());
                    tv_unit_price_a.setText(mSaleContractInfoBean.getCg_price());
                    tv_number_det_x.setText(mSaleContractInfoBean.getQuantity());
                    tv_sale_unit_price_b.setText(mSaleContractInfoBean.getXs_price());
                    tv_unit_price_control_c.setText(mSaleContractInfoBean.getFreight_price());
                    tv_interest_rate.setText(mSaleContractInfoBean.getInterest_rate());
                    order_quantity_d.setText(mSaleContractInfoBean.getDepreciate_free_price());
                    sales_incentives_edit_f.setText(mSaleContractInfoBean.getPrice_spread());
                    // E is then recomputed from the prices, without subtracting D, and copied into
                    // D. Example: B 5000, C 100 and A 4800 give E = 5000-100-4800 = 100.00, and D
                    // also shows 100.00.
                    Double num_e;
                    try {
                        //E=B-C-A
                        num_e = Double.parseDouble(tv_sale_unit_price_b.getText().toString()) - Double.parseDouble(tv_unit_price_control_c.getText().toString())
                                - Double.parseDouble(tv_unit_price_a.getText().toString());
                        sales_chanYi_preferential_edit_e.setText(formatNum(num_e));
                        order_quantity_d.setText(formatNum(num_e));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        sales_chanYi_preferential_edit_e.setText("0");
                        order_quantity_d.setText("0");
                    }
                    // G must be recomputed by hand because changing E fires no watcher in this
                    // mode; with E 100, F 20 and X 3 it becomes 360.00.
                    Double num;
                    try {
                        //G=(E+F)*X
                        num = (Double.parseDouble(sales_chanYi_preferential_edit_e.getText().toString())
                                + Double.parseDouble(sales_incentives_edit_f.getText().toString())) * Double.parseDouble(tv_number_det_x.getText().toString());
                        profit_and_loss_situation_edit_g.setText(formatNum(num));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        profit_and_loss_situation_edit_g.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A new card starts with D and F at "0". Setting F fires its watcher, which sets G
                // from the current E and X, or to "0" if they don't parse.
                order_quantity_d.setText("0");
                sales_incentives_edit_f.setText("0");
            }


        } else {

            //差异化单价(E)=B-C-A-D
            order_quantity_d.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit to D recomputes E and then G, in that order, because G reads E
                    // back from its view. Example: B 5000, C 100, A 4800 and D 50 give E = 50.00;
                    // with F 20 and X 3, G = (50+20)*3 = 210.00.
                    Double num_e;
                    try {
                        //E=B-C-A-D
                        num_e = Double.parseDouble(tv_sale_unit_price_b.getText().toString()) - Double.parseDouble(tv_unit_price_control_c.getText().toString())
                                - Double.parseDouble(tv_unit_price_a.getText().toString()) - Double.parseDouble(s.toString());
                        sales_chanYi_preferential_edit_e.setText(formatNum(num_e));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        sales_chanYi_preferential_edit_e.setText("0");
                    }
                    Double num;
                    try {
                        //G=(E+F)*X
                        num = (Double.parseDouble(sales_chanYi_preferential_edit_e.getText().toString())
                                + Double.parseDouble(sales_incentives_edit_f.getText().toString())) * Double.parseDouble(tv_number_det_x.getText().toString());
                        profit_and_loss_situation_edit_g.setText(formatNum(num));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        profit_and_loss_situation_edit_g.setText("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // 激励单价(F)变化时重算G=(E+F)*X
            sales_incentives_edit_f.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same G formula as the D watcher, but F comes from the edited text and E from
                    // its view.
                    try {
                        Double num;
                        num = (Double.parseDouble(sales_chanYi_preferential_edit_e.getText().toString())
                                + Double.parseDouble(s.toString())) * Double.parseDouble(tv_number_det_x.getText().toString());
                        profit_and_loss_situation_edit_g.setText(formatNum(num));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        profit_and_loss_situation_edit_g.setText("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            if (mSaleContractInfoBean != null) {
                try {
                    // The stored E and G shown here are overwritten once D and F are set below,
                    // since both fire watchers. B, C, A and X must be filled first so that those
                    // recalculations see the bean's values.
                    sales_chanYi_preferential_edit_e.setText(mSaleContractInfoBean.getProfit_loss_price());
                    profit_and_loss_situation_edit_g.setText(mSaleContractInfoBean.getProfit_loss_amount());
                    steel_plant_resources_det.setText(mSaleContractInfoBean.getFactory_product_id());
                    convertView.findViewById(R.id.iv_delete).setTag(mSaleContractInfoBean.getContract_id());
                    pay_style_detailed.setText(mSaleContractInfoBean.getPay_type_name());
                    pay_style_detailed.setTag(mSaleContractInfoBean.getPay_type());
                    delivery_month_detailed.setText(mSaleContractInfoBean.getDelivery_period());
                    tv_varieties_det.setText(mSaleContractInfoBean.getProduct_type_name());
                    tv_varieties_det.setTag(mSaleContractInfoBean.getProduct_type_id());
                    tv_unit_price_a.setText(mSaleContractInfoBean.getCg_price());
                    tv_number_det_x.setText(mSaleContractInfoBean.getQuantity());
                    tv_sale_unit_price_b.setText(mSaleContractInfoBean.getXs_price());
                    tv_unit_price_control_c.setText(mSaleContractInfoBean.getFreight_price());
                    tv_interest_rate.setText(mSaleContractInfoBean.getInterest_rate());
                    // Setting D recomputes E, and G at that moment reads F as currently shown. G
                    // is redone when F is set on the next line.
                    order_quantity_d.setText(mSaleContractInfoBean.getDepreciate_free_price());
                    sales_incentives_edit_f.setText(mSaleContractInfoBean.getPrice_spread());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A new card starts with D and F at "0", which fires both watchers; E and G come
                // out as "0" whenever a price or quantity doesn't parse.
                order_quantity_d.setText("0");
                sales_incentives_edit_f.setText("0");
            }
        }
        // The bean tag lets checkData reuse the bean. For a card built without a bean the tag is
        // null, and checkData creates a fresh bean.
        convertView.setTag(mSaleContractInfoBean);
        layout.addView(convertView);

    }

    /**
     * Always returns true; the result carries no validation outcome. Each card is read purely by
     * child positions, so this is tied to the structure of item_free_interest_detail: moving a
     * view in that layout shifts these indices and makes a cast or getChildAt fail.
     */
    public boolean checkData() {
        try
        {
            // The list is rebuilt from the rows on screen, so typed edits and rows removed with
            // the delete icon only reach rmList through this call. A row built from an incoming
            // bean updates that bean, so its other fields such as contract_reduce_id are kept.
            rmList.clear();
            for (int i = 0; i < scope_widget_linearlayout.getChildCount(); i++) {
                // Card children 0, 2, 4, 6 and 8 are groups holding two field groups each, at
                // inner positions 0 and 2. The value is index 1 inside that field group.
                String factory_product_id = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(0)).getChildAt(0)).getChildAt(1)).getText().toString().trim();
                String pay_type = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(2)).getChildAt(0)).getChildAt(1)).getText().toString().trim();
                // The pay type key comes from the tag set in addScopeWidget, while the text gives
                // its display name.
                String pay_type_key = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(2)).getChildAt(0)).getChildAt(1)).getTag().toString().trim();
                String delivery_period = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(2)).getChildAt(2)).getChildAt(1)).getText().toString().trim();
                String product_type_name = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(4)).getChildAt(0)).getChildAt(1)).getText().toString().trim();
                String product_type_id = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(4)).getChildAt(0)).getChildAt(1)).getTag().toString().trim();
                String quantity = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(4)).getChildAt(2)).getChildAt(1)).getText().toString().trim();
                String cg_price = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(6)).getChildAt(0)).getChildAt(1)).getText().toString().trim();
                String xs_price = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(6)).getChildAt(2)).getChildAt(1)).getText().toString().trim();
                String freight_price = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(8)).getChildAt(0)).getChildAt(1)).getText().toString().trim();
                String interest_rate = ((TextView) ((ViewGroup) ((ViewGroup)
                        ((ViewGroup) scope_widget_linearlayout.getChildAt(i))
                                .getChildAt(8)).getChildAt(2)).getChildAt(1)).getText().toString().trim();
                // Card children 10 to 16 are single field groups, so the value sits one level less
                // deep: D at 10, F at 12, E at 14 and G at 16.
                String depreciate_free_price = ((TextView) ((ViewGroup) ((ViewGroup)
                        scope_widget_linearlayout.getChildAt(i))
                        .getChildAt(10)).getChildAt(1)).getText().toString().trim();
                String price_spread = ((TextView) ((ViewGroup) ((ViewGroup)
                        scope_widget_linearlayout.getChildAt(i))
                        .getChildAt(12)).getChildAt(1)).getText().toString().trim();
                String profit_loss_price = ((TextView) ((ViewGroup) ((ViewGroup)
                        scope_widget_linearlayout.getChildAt(i))
                        .getChildAt(14)).getChildAt(1)).getText().toString().trim();
                String profit_loss_amount = ((TextView) ((ViewGroup) ((ViewGroup)
                        scope_widget_linearlayout.getChildAt(i))
                        .getChildAt(16)).getChildAt(1)).getText().toString().trim();
                Object rowTag = scope_widget_linearlayout.getChildAt(i).getTag();
                SaleContractInfoBean mSaleContractInfoBean = rowTag instanceof SaleContractInfoBean
                        ? (SaleContractInfoBean) rowTag : new SaleContractInfoBean();
                mSaleContractInfoBean.setCg_price(cg_price);
                mSaleContractInfoBean.setQuantity(quantity);
                mSaleContractInfoBean.setFreight_price(freight_price);
                mSaleContractInfoBean.setXs_price(xs_price);
                mSaleContractInfoBean.setDelivery_period(delivery_period);
                mSaleContractInfoBean.setProduct_type_name(product_type_name);
                mSaleContractInfoBean.setProduct_type_id(product_type_id);
                mSaleContractInfoBean.setProfit_loss_amount(profit_loss_amount);
                mSaleContractInfoBean.setProfit_loss_price(profit_loss_price);
                mSaleContractInfoBean.setPrice_spread(price_spread);
                mSaleContractInfoBean.setDepreciate_free_price(depreciate_free_price);
                mSaleContractInfoBean.setInterest_rate(interest_rate);
                mSaleContractInfoBean.setFactory_product_id(factory_product_id);
                // Pay type and product type store the key from the view tag and the name from the
                // view text.
                mSaleContractInfoBean.setPay_type(pay_type_key);
                mSaleContractInfoBean.setPay_type_name(pay_type);
                rmList.add(mSaleContractInfoBean);
            }
        }catch (Exception e){
            // Any cast or null failure stops the rebuild at that card. rmList then keeps only the
            // cards before it, and the method still returns true.
            e.printStackTrace();
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the chooser's answer, and only when it carries data.
        if (data != null && requestCode == REQUEST_CODE_DETAIL_CHOICE) {
            try {
                if (rmList != null) {
                    // The old list and cards are dropped so the screen shows exactly the chooser's
                    // list. Cards are rebuilt from its beans, which become the tags that checkData
                    // reads back.
                    rmList.clear();
                }
                scope_widget_linearlayout.removeAllViews();
                // If the returned list is empty, the screen is left with no cards.
                rmList = data.getParcelableArrayListExtra("selectedList");
                if (rmList != null && rmList.size() > 0) {
                    for (SaleContractInfoBean mSaleContractInfoBean : rmList
                            ) {
                        addScopeWidget(scope_widget_linearlayout, mSaleContractInfoBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats with two decimals and no grouping: 0.5 gives "0.50", 1234.567 gives "1234.57" and
     * -12 gives "-12.00".
     */
    private String formatNum(double num) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

}
