/*
 * Shows purchase detail entries passed in through the launching Intent as read-only rows stacked
 * inside scope_widget_linearlayout, one inflated row per bean. onCreate runs initViews,
 * initListener and initData in that order, so the listeners and the row filling work on views that
 * have already been found. On submit in "add" mode, checkData rebuilds mPurchasedetailBeanList by
 * reading each row's text at fixed child positions, and backAddNewPolicyApprovalAct returns that
 * list as the activity result. onActivityResult writes a picked type description into the row
 * whose tag matches the returned position.
 */
package com.renrirex.commerceonline.policyapproval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailReadOnlyActivity extends FragmentActivity {
    /**
     * onActivityResult handles only this request code; a result that arrives with any other code
     * is ignored.
     */
    public static final int REQUEST_CODE_PICK_TYPE = 10001;
    /**
     * Starts empty, but initData replaces it with the list carried by the Intent, which is null
     * when that extra is absent; checkData later clears it and refills it from the rows.
     */
    private List<PurchasedetailBean> mPurchasedetailBeanList = new ArrayList<PurchasedetailBean>();
    /**
     * Counter used for row tags; addScopeWidget increments it before use, so the first row gets
     * 10001, the second 10002, and so on.
     */
    private int type_viewid = 10000;
    /**
     * Mode read from the Intent extra "tag"; the submit button acts only when it equals "add".
     */
    private String tag;
    // 界面上承载明细条目的Layout控件
    private LinearLayout scope_widget_linearlayout;
    private TextView tite_tv;
    private Button btn_left, comit_btn;
    private TextView tv_right;
    private LinearLayout bottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_purchasedetail);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        comit_btn = (Button) findViewById(R.id.comit_btn);
        tv_right = (TextView) findViewById(R.id.tv_right);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        // The right-hand add action and the bottom area are hidden as soon as the views are found,
        // which leaves the rows for viewing.
        tv_right.setVisibility(View.INVISIBLE);
        bottom.setVisibility(View.GONE);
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
                // Passing null inflates an empty row, because addScopeWidget sets text only for a
                // non-null bean.
                addScopeWidget(scope_widget_linearlayout, null);
            }
        });
        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean from checkData is not checked, so the list is rebuilt from the rows
                // and sent back in either case.
                if (tag.equals("add")) {
                    checkData();
                    backAddNewPolicyApprovalAct();
                }
            }
        });
    }

    private void backAddNewPolicyApprovalAct(){
        Intent in = new Intent();
        // putExtra has no List overload, so the cast selects the Serializable one; the list object
        // itself must be Serializable at run time.
        in.putExtra("mPurchasedetailBeanList", (Serializable) mPurchasedetailBeanList);

        // The caller gets the rebuilt list under the same key that initData reads, together with
        // RESULT_OK.
        setResult(Activity.RESULT_OK,in);
        finish();
    }

    private void initData() {
        tite_tv.setText("备货及无去向采购明细");

        if (getIntent() != null) {
            tag = getIntent().getStringExtra("tag");
        }
        // This unchecked cast relies on the sender having put a List of PurchasedetailBean; when
        // the extra is missing the result is null, and the guard below then adds no rows.
        mPurchasedetailBeanList = (List<PurchasedetailBean>) getIntent().getSerializableExtra("mPurchasedetailBeanList");
        if (mPurchasedetailBeanList != null && mPurchasedetailBeanList.size() > 0) {
            for (PurchasedetailBean mPurchasedetailBean : mPurchasedetailBeanList) {
                addScopeWidget(scope_widget_linearlayout, mPurchasedetailBean);
            }
        }
    }

    //向scope_widget_linearlayout添加一条只读的采购明细控件
    private void addScopeWidget(ViewGroup linearLayout, PurchasedetailBean mPurchasedetailBean) {
        // Incrementing before the row is built gives each row its own tag value for
        // onActivityResult to match.
        type_viewid++;
        // attachToRoot is false so the parent's layout params apply to the row, while addView
        // below does the attaching.
        View view = LayoutInflater.from(this).inflate(R.layout.item_purchase_detail_readonly, linearLayout, false);
        TextView manufacturing_cell = (TextView) view.findViewById(R.id.ed_manufacturing_cell);
        TextView delivery_period = (TextView) view.findViewById(R.id.ed_delivery_period);
        TextView product_type_id = (TextView) view.findViewById(R.id.type_text);
        TextView shopsign = (TextView) view.findViewById(R.id.ed_shopsign);
        TextView spec = (TextView) view.findViewById(R.id.ed_spec);
        TextView quantity = (TextView) view.findViewById(R.id.ed_quantity);
        TextView cg_price = (TextView) view.findViewById(R.id.ed_cg_price);
        TextView xs_price = (TextView) view.findViewById(R.id.ed_xs_price);
        TextView remedy_price = (TextView) view.findViewById(R.id.ed_remedy_price);
        TextView price_spread = (TextView) view.findViewById(R.id.ed_price_spread);
        TextView profit_loss_price = (TextView) view.findViewById(R.id.ed_profit_loss_price);
        if (mPurchasedetailBean != null) {
            manufacturing_cell.setText(mPurchasedetailBean.getManufacturing_cell());
            delivery_period.setText(mPurchasedetailBean.getDelivery_period());
            product_type_id.setText(mPurchasedetailBean.getProduct_type_id());
            shopsign.setText(mPurchasedetailBean.getShopsign());
            spec.setText(mPurchasedetailBean.getSpec());
            // Adding "" turns the getter's value into text; a null reference shows as the text
            // "null".
            quantity.setText(mPurchasedetailBean.getQuantity() + "");
            cg_price.setText(mPurchasedetailBean.getCg_price() + "");
            xs_price.setText(mPurchasedetailBean.getXs_price() + "");
            remedy_price.setText(mPurchasedetailBean.getRemedy_price() + "");
            price_spread.setText(mPurchasedetailBean.getPrice_spread() + "");
            profit_loss_price.setText(mPurchasedetailBean.getProfit_loss_price() + "");
        }

        // The row layout contains a delete control, and hiding it keeps the row read-only.
        view.findViewById(R.id.delete).setVisibility(View.GONE);
        // The tag holds the Integer counter; onActivityResult compares its toString, for example
        // "10001", with the returned position string.
        view.findViewById(R.id.type_text).setTag(type_viewid);
        linearLayout.addView(view);

    }

    //检查数据
    public boolean checkData() {
        try {
            // Clearing first makes the list hold exactly one bean per row currently in the layout.
            mPurchasedetailBeanList.clear();
            for (int i = 0; i < scope_widget_linearlayout.getChildCount(); i++) {
                //制造单元
                String manufacturing_cell = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(1)).getChildAt(1)).getText().toString().trim();
                //产品类型
                String product_type_id = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(3)).getChildAt(1)).getText().toString().trim();
                //牌号
                String shopsign = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(5)).getChildAt(1)).getText().toString().trim();
                //规格
                String spec = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(7)).getChildAt(1)).getText().toString().trim();

                //交货期
                String delivery_period = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(9)).getChildAt(1)).getText().toString().trim();
                //数量
                String quantity = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(11)).getChildAt(1)).getText().toString().trim();
                //采购价格（含增值税
                String cg_price = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(13)).getChildAt(1)).getText().toString().trim();
                //销售价格（含增值税
                String xs_price = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(15)).getChildAt(1)).getText().toString().trim();
                //备贷差价
                String remedy_price = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(17)).getChildAt(1)).getText().toString().trim();
                //订单差价
                String price_spread = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(19)).getChildAt(1)).getText().toString().trim();
                //盈亏额（增值税前）
                String profit_loss_price = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(21)).getChildAt(1)).getText().toString().trim();

                PurchasedetailBean mPurchasedetailBean = new PurchasedetailBean();
                mPurchasedetailBean.setManufacturing_cell(manufacturing_cell);
                mPurchasedetailBean.setProduct_type_id(product_type_id);
                mPurchasedetailBean.setShopsign(shopsign);
                mPurchasedetailBean.setSpec(spec);

                mPurchasedetailBean.setDelivery_period(delivery_period);
                mPurchasedetailBean.setQuantity(quantity);
                mPurchasedetailBean.setCg_price(cg_price);
                mPurchasedetailBean.setXs_price(xs_price);

                mPurchasedetailBean.setRemedy_price(remedy_price);
                mPurchasedetailBean.setPrice_spread(price_spread);
                mPurchasedetailBean.setProfit_loss_price(profit_loss_price);
                mPurchasedetailBeanList.add(mPurchasedetailBean);
            }
        } catch (Exception e) {
            // A cast or index failure is only printed; beans added before the failure stay in the
            // list, and the method still returns true.
            e.printStackTrace();

        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result delivered without a data Intent skips all handling.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_TYPE:
                    try {
                        Bundle bundle = data.getExtras();
                        PolicyapprovalTypeBean mPolicyapprovalTypeBean = bundle.getParcelable("typeBean");
                        // position is compared as text against each row's tag, so it must look
                        // like "10001".
                        String position = bundle.getString("position");

                        for (int i = 0; i < scope_widget_linearlayout.getChildCount(); i++) {
                            String viewTag = ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(3)).getChildAt(1)).getTag().toString();
                            // Every row with a matching tag is updated, and because the counter
                            // gives each row a distinct tag this is at most one row; a null
                            // position throws here and is caught below.
                            if (position.equals(viewTag)) {
                                ((TextView) ((ViewGroup) ((ViewGroup) scope_widget_linearlayout.getChildAt(i)).getChildAt(3)).getChildAt(1)).setText(mPolicyapprovalTypeBean.getCode_desc());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
