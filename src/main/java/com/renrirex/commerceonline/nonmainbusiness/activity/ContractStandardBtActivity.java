/*
 * Shows the sub-items of a standard contract as a stack of collapsible cards. initData reads the
 * "btlist" Parcelable list from the Intent. setSubInfo walks it in order and clears each item's
 * shown flag, then makeSubitemInfoView inflates a card, numbers it from 1, fills its fields and
 * adds it to subiteminfo_layout. Only the first card starts expanded, and tapping a card's title
 * toggles its content while keeping the item's isshow flag in step with the visibility. The back
 * button just finishes.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractStanardZixiang;

import java.util.ArrayList;
import java.util.List;

public class ContractStandardBtActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private List<ContractStanardZixiang> btBeanList;
    /**
     * subiteminfo_item is reassigned for every card and refers only to the latest one; the click
     * listeners capture locals instead.
     */
    protected LinearLayout subiteminfo_layout, subiteminfo_item;
    /**
     * Collects each card's content layout in creation order.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywsp_payment_sub_layout);
        findViews();
        initListenter();
        initData();
    }

    /**
     * 绑定控件id
     **/
    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);//标题
        btn_left = (Button) findViewById(R.id.btn_back);
        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
    }

    /**
     * 给控件设置监听器
     **/
    private void initListenter() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (getIntent() != null) {
            // getParcelableArrayListExtra returns null when the extra is absent, and then no cards
            // are built.
            btBeanList = getIntent().getParcelableArrayListExtra("btlist");
        }
        tite_tv.setText("标准合同审批子项");

        // Runs once from onCreate; the container is never cleared, so a second call would append a
        // full second set of cards.
        setSubInfo();
    }

    /**
     * 设置子项
     */
    private void setSubInfo() {
        if (btBeanList != null) {
            for (int i = 0; i < btBeanList.size(); i++) {
                ContractStanardZixiang baseSubItem = btBeanList.get(i);
                // Reset so the flag matches the collapsed state set below; only the first card is
                // then switched back to shown.
                baseSubItem.setIsshow(false);
                // The number is 1-based: the third element (i = 2) is labelled "3".
                makeSubitemInfoView(baseSubItem, i + 1);
            }
        }
    }

    /**
     * 创建子项
     */
    protected void makeSubitemInfoView(final ContractStanardZixiang baseSubItem, int itemNo) {
        if (baseSubItem != null) {
            subiteminfo_item = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.contract_standard_bt_subiteminfo_item, null);

            LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
            // Final so that this card's listener toggles its own content and not a later card's.
            final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
            linearLayoutList.add(ll_content);
            TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
            TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
            TextView product_type_name = (TextView) subiteminfo_item.findViewById(R.id.product_type_name);
            TextView shopsign = (TextView) subiteminfo_item.findViewById(R.id.shopsign);
            TextView spec1 = (TextView) subiteminfo_item.findViewById(R.id.spec1);
            TextView spec3 = (TextView) subiteminfo_item.findViewById(R.id.spec3);
            TextView spec5 = (TextView) subiteminfo_item.findViewById(R.id.spec5);
            TextView total_qty = (TextView) subiteminfo_item.findViewById(R.id.total_qty);
            TextView sale_price = (TextView) subiteminfo_item.findViewById(R.id.sale_price);
            TextView sale_price_at = (TextView) subiteminfo_item.findViewById(R.id.sale_price_at);
            TextView total_amount = (TextView) subiteminfo_item.findViewById(R.id.total_amount);
            TextView total_amount_at = (TextView) subiteminfo_item.findViewById(R.id.total_amount_at);
            TextView special_request = (TextView) subiteminfo_item.findViewById(R.id.special_request);
            TextView remark = (TextView) subiteminfo_item.findViewById(R.id.remark);

            // Concatenating with "" turns the int into text, because setText(int) would treat the
            // number as a resource id.
            tv_index.setText(itemNo + "");
            // Every field below shows an empty string in place of a null value.
            tv_1.setText(baseSubItem.getStandard_subid() == null ? "" : baseSubItem.getStandard_subid());
            tv_3.setText(baseSubItem.getStatus_name() == null ? "" : baseSubItem.getStatus_name());
            product_type_name.setText(baseSubItem.getProduct_type_name() == null ? "" : baseSubItem.getProduct_type_name());
            shopsign.setText(baseSubItem.getShopsign() == null ? "" : baseSubItem.getShopsign());
            spec1.setText(baseSubItem.getSpec1() == null ? "" : baseSubItem.getSpec1());
            spec3.setText(baseSubItem.getSpec3() == null ? "" : baseSubItem.getSpec3());
            spec5.setText(baseSubItem.getSpec5() == null ? "" : baseSubItem.getSpec5());
            total_qty.setText(baseSubItem.getTotal_qty() == null ? "" : baseSubItem.getTotal_qty());
            sale_price.setText(baseSubItem.getSale_price() == null ? "" : baseSubItem.getSale_price());
            sale_price_at.setText(baseSubItem.getSale_price_at() == null ? "" : baseSubItem.getSale_price_at());
            total_amount.setText(baseSubItem.getTotal_amount() == null ? "" : baseSubItem.getTotal_amount());
            total_amount_at.setText(baseSubItem.getTotal_amount_at() == null ? "" : baseSubItem.getTotal_amount_at());
            special_request.setText(baseSubItem.getSpecial_request() == null ? "" : baseSubItem.getSpecial_request());
            remark.setText(baseSubItem.getRemark() == null ? "" : baseSubItem.getRemark());


            // itemNo - 1 is 0 only for the first card, so exactly one card starts expanded.
            if (itemNo - 1 == 0) {//只展开第一个
                baseSubItem.setIsshow(true);
                ll_content.setVisibility(View.VISIBLE);
            } else {
                ll_content.setVisibility(View.GONE);
            }
            title_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag decides the toggle direction and the visibility follows it, so the
                    // two must always be changed together.
                    if (baseSubItem.isshow()) {//原来是展开的
                        baseSubItem.setIsshow(false);
                        ll_content.setVisibility(View.GONE);
                    } else {
                        baseSubItem.setIsshow(true);
                        ll_content.setVisibility(View.VISIBLE);
                    }
                }
            });

            subiteminfo_layout.addView(subiteminfo_item);
        }
    }

}
