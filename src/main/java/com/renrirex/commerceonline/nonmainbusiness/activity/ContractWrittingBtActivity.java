/*
 * Shows the sub-items of one contract-text approval as a vertical stack of collapsible cards. The
 * items arrive as a Parcelable array list extra named "btlist". setSubInfo walks them in order and
 * calls makeSubitemInfoView for each, numbering from 1; each card is inflated, filled and appended
 * to subiteminfo_layout. Only the first card starts expanded, and tapping a card's title toggles
 * its body, with the item's isshow flag recording that the body is currently hidden.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWZixiang1;

import java.util.ArrayList;
import java.util.List;

public class ContractWrittingBtActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private List<ContractWZixiang1> btBeanList;
    protected LinearLayout subiteminfo_layout;
    protected LinearLayout subiteminfo_item;
    /**
     * Holds each card's content layout in card order as the cards are built.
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

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        subiteminfo_layout = (LinearLayout) this.findViewById(R.id.subiteminfo_layout);
    }

    private void initListenter() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // getParcelableArrayListExtra returns null when the extra is missing; setSubInfo then
            // adds no cards.
            btBeanList = getIntent().getParcelableArrayListExtra("btlist");
        }

        tite_tv.setText("合同文本审批子项");
        //添加子信息
        setSubInfo();
    }

    private void setSubInfo() {

        //添加审批子项信息
        if (btBeanList != null) {
            for (int i = 0; i < btBeanList.size(); i++) {
                final ContractWZixiang1 baseSubItem = btBeanList.get(i);
                // Every subitem's isshow is reset to false here; makeSubitemInfoView sets it to true
                // for cards that start collapsed. The title click handler reads this flag
                // to choose what the next tap does.
                baseSubItem.setIsshow(false);
                //子项的信息和信息条目
                makeSubitemInfoView(baseSubItem, i + 1);
            }
        }
    }


    protected void makeSubitemInfoView(final ContractWZixiang1 baseSubItem, final int itemNo) {
        if (baseSubItem != null) {
            // Each card is inflated without a parent and is attached only by the addView call at
            // the end of this method.
            subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.contract_wirting_bt_subiteminfo_item, null);
            LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
            final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
            linearLayoutList.add(ll_content);
            TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
            TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
            TextView approve_object = (TextView) subiteminfo_item.findViewById(R.id.approve_object);
            TextView approve_calss = (TextView) subiteminfo_item.findViewById(R.id.approve_calss);
            TextView approve_dept = (TextView) subiteminfo_item.findViewById(R.id.approve_dept);
            TextView approve_person_name = (TextView) subiteminfo_item.findViewById(R.id.approve_person_name);
            TextView approve_date = (TextView) subiteminfo_item.findViewById(R.id.approve_date);

            // The index is concatenated into a String because setText(int) would treat a bare int
            // as a resource id.
            tv_index.setText("" + itemNo);
            tv_1.setText(baseSubItem.getWritting_subid());
            tv_3.setText(baseSubItem.getStatus_name());
            approve_object.setText(baseSubItem.getApprove_object());
            approve_calss.setText(baseSubItem.getApprove_calss());
            approve_dept.setText(baseSubItem.getApprove_dept());
            approve_person_name.setText(baseSubItem.getApprove_person_name());
            approve_date.setText(baseSubItem.getApprove_date());

            // itemNo is 1-based, so only the first card is expanded and keeps isshow false, which
            // makes its first tap collapse it. Every later card starts hidden with isshow true, so
            // its first tap expands it.
            if ((itemNo - 1) == 0) {
                ll_content.setVisibility(View.VISIBLE);
            } else {
                ll_content.setVisibility(View.GONE);
                baseSubItem.setIsshow(true);
            }

            title_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // isshow true means the body is hidden: the tap shows it and clears the flag.
                    // Otherwise the tap hides the body and sets the flag.
                    if (baseSubItem.isshow()) {
                        baseSubItem.setIsshow(false);
                        ll_content.setVisibility(View.VISIBLE);
                    } else {
                        baseSubItem.setIsshow(true);
                        ll_content.setVisibility(View.GONE);
                    }
                }
            });

            subiteminfo_layout.addView(subiteminfo_item);

        }
    }
}
