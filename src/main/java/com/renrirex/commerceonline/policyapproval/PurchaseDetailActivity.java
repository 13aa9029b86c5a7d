/*
 * Lets the user edit a list of stock-up and no-destination purchase lines, with one inflated row
 * per line inside scope_widget_linearlayout, and sends the result either back to the calling
 * screen or to a web service. initData reads the mode tag, the approval id and any existing list
 * from the launching intent, then builds one row per bean, or one empty row. Text watchers in each
 * row keep the price spread and the expected profit or loss up to date. The product type is picked
 * in a separate activity, and its result is routed back to the right row by a per-row id tag. On
 * submit, checkData rebuilds mPurchasedetailBeanList from the row views; in edit mode the list is
 * posted on a worker thread, otherwise it is returned at once through setResult.
 */
package com.renrirex.commerceonline.policyapproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.renrirex.commerceonline.policyapproval.bean.ProdTypeBean;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备货及无去向采购明细
 */
public class PurchaseDetailActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private Button comit_btn;
    //添加
    private TextView tv_right;
    //标识位
    private String tag;

    /**
     * Request code for the product type picker; onActivityResult handles only this code.
     */
    public static final int REQUEST_CODE_PICK_TYPE = 10001;
    private LinearLayout scope_widget_linearlayout;

    /**
     * Shown while the save request runs; onSaveResourcesManagerSuccess and onFail both dismiss it
     * on the UI thread.
     */
    protected LoadingDialog proDialog;
    /**
     * Counter for per-row ids. addScopeWidget increments it before use, so the first row gets
     * 10001 and the next 10002. Ids are not reused after a row is deleted, so each row's tag stays
     * unique when a picker result has to be matched.
     */
    private int type_viewid = 10000;
    //数据结构
    private List<PurchasedetailBean> mPurchasedetailBeanList = new ArrayList<PurchasedetailBean>();

    /**
     * Approval id taken from the launching intent and sent as approval_id in the save request.
     */
    private String approval_id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_purchasedetail);

        // Views must be looked up before listeners are attached, and before initData inflates rows
        // into scope_widget_linearlayout.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        comit_btn = (Button) findViewById(R.id.comit_btn);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");

        scope_widget_linearlayout = (LinearLayout) findViewById(R.id.scope_widget_linearlayout);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a blank row; it exists only in the view tree until checkData reads it into
                // the list.
                addScopeWidget(scope_widget_linearlayout, null);
            }
        });

        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds mPurchasedetailBeanList from what is on screen now, so both branches
                // below use the edited values, including rows added or deleted since the screen
                // opened.
                checkData();
                //修改备货及去无去向
                if (tag.equals("edit")) {
                    // 保存 按钮
                    onSavePurchaseDetailData(approval_id);
                } else {
                    // Any tag other than "edit" skips the server and hands the list straight back
                    // to the caller.
                    backAddNewPolicyApprovalAct();
                }


            }
        });

    }


    /**
     * Posts every purchase line for approval_id to the editProcurementInfo web service on a new
     * thread, because a network call cannot run on the main thread. The outcome is reported
     * through onSaveResourcesManagerSuccess or onFail, which both switch back to the UI thread
     * before touching views.
     */
    private void onSavePurchaseDetailData(final String approval_id) {
        proDialog = LoadingDialog.getInstance(this, "正在提交", false);
        new Thread(new Runnable() {
            public void run() {
                try {
                    JSONArray ary = new JSONArray();
                    // With an empty list the request still goes out, with an empty data array.
                    if (mPurchasedetailBeanList.size() > 0) {
                        for (PurchasedetailBean mPurchasedetailBean : mPurchasedetailBeanList) {
                            //封装Json
                            JSONObject json2 = new JSONObject();

                            // Each row becomes one object with twelve fields; the values are the
                            // strings checkData copied from the row views.
                            json2.put("manufacturing_cell", mPurchasedetailBean.getManufacturing_cell());
                            json2.put("delivery_period", mPurchasedetailBean.getDelivery_period());
                            json2.put("product_type_id", mPurchasedetailBean.getProduct_type_id());
                            json2.put("shopsign", mPurchasedetailBean.getShopsign());
                            json2.put("spec", mPurchasedetailBean.getSpec());
                            json2.put("quantity", mPurchasedetailBean.getQuantity());
                            json2.put("cg_price", mPurchasedetailBean.getCg_price());
                            json2.put("xs_price", mPurchasedetailBean.getXs_price());
                            json2.put("remedy_price", mPurchasedetailBean.getRemedy_price());
                            json2.put("price_spread", mPurchasedetailBean.getPrice_spread());
                            json2.put("profit_loss_price", mPurchasedetailBean.getProfit_loss_price());
                            json2.put("procurement_id", mPurchasedetailBean.getProcurement_id());

                            ary.put(json2);
                        }
                    }

                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(PurchaseDetailActivity.this));
                    json.put("user_id", Utils.getUserId(PurchaseDetailActivity.this));
                    json.put("approval_id", approval_id);
                    //判断是编辑修改还是新增
                    if (tag.equals("add")) {
                        // A tag of "add" sends an empty top-level procurement_id; any other tag
                        // sends "1".
                        json.put("procurement_id", "");
                    } else {
                        json.put("procurement_id", "1");
                    }
                    json.put("data", ary);
                    String method = "editProcurementInfo";
                    // Blocking call; this worker thread waits here for the reply.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method),
                            CustomerVisitActivity.URL);

                    JSONObject result = null;
                    // The reply is parsed from the object's string form. A missing status, data or
                    // mess key makes getString or getJSONObject throw JSONException, which ends in
                    // the "服务器异常" toast.
                    result = new JSONObject(obj.toString());
                    // Success needs both status "1" and data.mess "1". When only status is "1",
                    // the server's mess_desc text is shown; any other status gives a fixed failure
                    // message.
                    if ("1".equals(result.getString("status"))) {
                        if (result.getJSONObject("data").getString("mess").equals("1")) {
                            onSaveResourcesManagerSuccess();
                        } else {
                            onFail(result.getJSONObject("data").getString("mess_desc"));
                        }

                    } else {
                        onFail("备货及无去向去向明细保存失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();


    }

    private void onSaveResourcesManagerSuccess() {
        runOnUiThread(new Runnable() {
            public void run() {
                // The dialog is dismissed only if it was created and is still showing.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The screen closes and returns the list only after the server has confirmed the
                // save.
                backAddNewPolicyApprovalAct();
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure the activity stays open, so the user can correct the rows and submit
                // again.
                Toast.makeText(PurchaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void backAddNewPolicyApprovalAct() {
        Intent intent = new Intent();
        // The list goes back under the same extra key that initData reads it from, with RESULT_OK.
        intent.putExtra("mPurchasedetailBeanList", (Serializable) mPurchasedetailBeanList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initData() {
        tite_tv.setText("备货及无去向采购明细");
        if (getIntent() != null) {
            // The mode tag decides whether submit saves to the server ("edit") or only returns the
            // list.
            tag = getIntent().getStringExtra("tag");
            approval_id = getIntent().getStringExtra("approval_id");
        }

        // Replaces the field's initial empty list with the one from the intent, which may be
        // absent.
        mPurchasedetailBeanList = (List<PurchasedetailBean>) getIntent().getSerializableExtra("mPurchasedetailBeanList");
        if (mPurchasedetailBeanList != null && mPurchasedetailBeanList.size() > 0) {
            for (PurchasedetailBean mPurchasedetailBean : mPurchasedetailBeanList) {
                addScopeWidget(scope_widget_linearlayout, mPurchasedetailBean);
            }

        } else {
            // With no existing lines, one empty row is shown so the form never starts blank.
            addScopeWidget(scope_widget_linearlayout, null);
        }
    }


    private void addScopeWidget(ViewGroup layout, PurchasedetailBean mPurchasedetailBean) {
        // Each new row takes the next id, which is later stored as the tag on its product type
        // area.
        type_viewid++;

        final View view = LayoutInflater.from(this).inflate(
                R.layout.item_purchase_detail, layout, false);

        final EditText manufacturing_cell = (EditText) view.findViewById(R.id.ed_manufacturing_cell);// 型号
        final EditText delivery_period = (EditText) view.findViewById(R.id.ed_delivery_period);// 交期

        final TextView product_type_id = (TextView) view.findViewById(R.id.type_text);// 产品类别
        final LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.type_text_linear);// 产品类别

        final EditText shopsign = (EditText) view.findViewById(R.id.ed_shopsign);// 名称
        final EditText spec = (EditText) view.findViewById(R.id.ed_spec);// 规格

        final EditText quantity = (EditText) view.findViewById(R.id.ed_quantity);// 数量

        final EditText cg_price = (EditText) view.findViewById(R.id.ed_cg_price);// 采购单价

        final EditText xs_price = (EditText) view.findViewById(R.id.ed_xs_price);// 销售单价
        final EditText remedy_price = (EditText) view.findViewById(R.id.ed_remedy_price);// 制造费用
        final TextView price_spread = (TextView) view.findViewById(R.id.ed_price_spread);// 差价
        final TextView profit_loss_price = (TextView) view.findViewById(R.id.ed_profit_loss_price);// 预期损益金额


        //计算差价
        xs_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //销售单价
                try {
                    // Spread = sale price − purchase price + manufacturing cost. For example, 12.5
                    // − 10 + 1 gives "3.50". Setting price_spread fires its own watcher, which
                    // then recomputes the profit or loss from the new spread.
                    Double num = Double.parseDouble(s.toString()) - Double.parseDouble(cg_price.getText().toString())
                            + Double.parseDouble(remedy_price.getText().toString());
                    price_spread.setText(formatNum(num));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // If any of the three fields is empty or not a number, such as while only "-"
                    // or "." has been typed, parseDouble throws and the spread shows "0".
                    price_spread.setText("0");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 采购单价
        cg_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Same spread formula, with the new purchase price taken from s and the other
                    // two fields read from their views.
                    Double num = Double.parseDouble(xs_price.getText().toString()) - Double.parseDouble(s.toString())
                            + Double.parseDouble(remedy_price.getText().toString());
                    price_spread.setText(formatNum(num));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    price_spread.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //制造费用
        remedy_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Same spread formula, with the new manufacturing cost taken from s.
                    Double num = Double.parseDouble(xs_price.getText().toString()) - Double.parseDouble(cg_price.getText().toString())
                            + (Double.parseDouble(s.toString()));
                    price_spread.setText(formatNum(num));


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    price_spread.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //差价填写
        price_spread.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Expected profit or loss = quantity × spread. For example, 4 × 3.50 gives
                    // "14.00"; an empty or non-numeric quantity shows "0".
                    Double num = Double.parseDouble(quantity.getText().toString()) * Double.parseDouble(s.toString());
                    profit_loss_price.setText(formatNum(num));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    profit_loss_price.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //数量
        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // Same product, driven by a quantity change. When the spread shows "0", the
                    // result is "0.00".
                    Double num = Double.parseDouble(price_spread.getText().toString()) * Double.parseDouble(s.toString());
                    profit_loss_price.setText(formatNum(num));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    profit_loss_price.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // An empty tag means checkData's getTag().toString() has a value even for rows where no
        // type has been picked yet.
        product_type_id.setTag("");
        if (mPurchasedetailBean != null) {
            // Prefilling fires the watchers above, so intermediate values get computed along the
            // way. price_spread and profit_loss_price are set last, so both end up showing the
            // bean's stored values rather than recomputed ones.
            manufacturing_cell.setText(mPurchasedetailBean.getManufacturing_cell());
            delivery_period.setText(mPurchasedetailBean.getDelivery_period());
            product_type_id.setText(mPurchasedetailBean.getProduct_type_name());
            product_type_id.setTag(mPurchasedetailBean.getProduct_type_id());
            // The procurement id is kept as a tag on this view, where checkData reads it back.
            manufacturing_cell.setTag(mPurchasedetailBean.getProcurement_id());
            shopsign.setText(mPurchasedetailBean.getShopsign());
            spec.setText(mPurchasedetailBean.getSpec());
            quantity.setText(mPurchasedetailBean.getQuantity()+"");
            cg_price.setText(mPurchasedetailBean.getCg_price()+"");
            xs_price.setText(mPurchasedetailBean.getXs_price()+"");
            remedy_price.setText(mPurchasedetailBean.getRemedy_price()+"");
            price_spread.setText(mPurchasedetailBean.getPrice_spread()+"");
            profit_loss_price.setText(mPurchasedetailBean.getProfit_loss_price()+"");
        }

        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes only the view; the list reflects the deletion the next time checkData
                // rebuilds it.
                layout.removeView(view);
            }
        });
        // The row id tag travels to the picker and comes back with its result, so onActivityResult
        // can find this row even after other rows are removed.
        view.findViewById(R.id.type_text_linear).setTag(type_viewid);

        view.findViewById(R.id.type_text_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The tag here is the row id set just above, passed as a string.
                    goToSelectPurchaseDetaulType(v.getTag().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        layout.addView(view);
    }

    /**
     * 将双精度浮点数进行格式化 保留2位小数
     */
    private String formatNum(double num) {
        // "#0.00" gives at least one integer digit and exactly two decimals, so 7 becomes "7.00"
        // and -0.5 becomes "-0.50". DecimalFormat rounds HALF_EVEN by default.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    //跳转到产品类别
    private void goToSelectPurchaseDetaulType(String child) {
        try {
            Log.i("m_tag", " ;=== " + child);
            Intent intent = new Intent(PurchaseDetailActivity.this, ProdTyepActivity.class);
            // The row id is sent as "position"; onActivityResult expects the picker to return it
            // under the same key.
            intent.putExtra("position", child);
            startActivityForResult(intent, REQUEST_CODE_PICK_TYPE);


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds mPurchasedetailBeanList from the rows in on-screen order, reading each row by fixed
     * child positions. The odd indices 1 to 21 hold containers whose child 1 is the input or text
     * view. These indices must stay in step with the item_purchase_detail layout. Any exception is
     * only logged, so rows read before it stay in the list, and the method returns true in every
     * case.
     */
    public boolean checkData() {


        try {
            // Cleared first, so repeated submits, such as retries after a failed save, do not
            // append duplicate rows.
            mPurchasedetailBeanList.clear();
            for (int i = 0; i < scope_widget_linearlayout.getChildCount(); i++) {

                String manufacturing_cell = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(1))
                        .getChildAt(1)).getText().toString().trim();

                // The type id comes from the type text view's tag and the type name from its text;
                // addScopeWidget and onActivityResult write both.
                String product_type_id = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(3))
                        .getChildAt(1)).getTag().toString().trim();
                String product_type_name = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(3))
                        .getChildAt(1)).getText().toString().trim();

                String shopsign = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(5))
                        .getChildAt(1)).getText().toString().trim();
                String spec = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(7))
                        .getChildAt(1)).getText().toString().trim();

                String delivery_period = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(9))
                        .getChildAt(1)).getText().toString().trim();
                String quantity = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(11))
                        .getChildAt(1)).getText().toString().trim();

                String cg_price = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(13))
                        .getChildAt(1)).getText().toString().trim();

                String xs_price = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(15))
                        .getChildAt(1)).getText().toString().trim();
                String remedy_price = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(17))
                        .getChildAt(1)).getText().toString().trim();

                String price_spread = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(19))
                        .getChildAt(1)).getText().toString().trim();
                String profit_loss_price = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(21))
                        .getChildAt(1)).getText().toString().trim();


                PurchasedetailBean mPurchasedetailBean = new PurchasedetailBean();
                mPurchasedetailBean.setManufacturing_cell(manufacturing_cell);
                mPurchasedetailBean.setProduct_type_id(product_type_id);
                mPurchasedetailBean.setProduct_type_name(product_type_name);
                mPurchasedetailBean.setShopsign(shopsign);
                mPurchasedetailBean.setSpec(spec);
                mPurchasedetailBean.setDelivery_period(delivery_period);
                mPurchasedetailBean.setQuantity(quantity);
                mPurchasedetailBean.setCg_price(cg_price);
                mPurchasedetailBean.setXs_price(xs_price);
                mPurchasedetailBean.setRemedy_price(remedy_price);
                mPurchasedetailBean.setPrice_spread(price_spread);
                mPurchasedetailBean.setProfit_loss_price(profit_loss_price);
                // The procurement id is read from the tag on the first field's view, which
                // addScopeWidget sets from the bean.
                mPurchasedetailBean.setProcurement_id(((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                        .getChildAt(i)).getChildAt(1))
                        .getChildAt(1)).getTag().toString().trim());

                mPurchasedetailBeanList.add(mPurchasedetailBean);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an intent, such as when the picker closes without a result, there is nothing to
        // apply; resultCode is not checked.
        if (data == null)
            return;

        switch (requestCode) {
            case REQUEST_CODE_PICK_TYPE:
                try {
                    Bundle extra = data.getExtras();
                    ProdTypeBean typeBean = extra.getParcelable("prodTypeBean");
                    String position = extra.getString("position");
                    for (int i = 0; i < scope_widget_linearlayout.getChildCount(); i++) {
                        // Matches the row by comparing the returned position with the tag on the
                        // row's child 3, which is the row id. The row's place in the layout plays
                        // no part, so earlier deletions do not break the match.
                        if (position.equals(((LinearLayout) ((ViewGroup) scope_widget_linearlayout
                                .getChildAt(i)).getChildAt(3)).getTag().toString())) {

                            ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                                    .getChildAt(i)).getChildAt(3)).getChildAt(1)).setText(typeBean.getProd_type_desc());
                            ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout
                                    .getChildAt(i)).getChildAt(3)).getChildAt(1)).setTag(typeBean.getProduct_type_id());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
