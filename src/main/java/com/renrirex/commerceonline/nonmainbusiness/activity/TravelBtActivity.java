/*
 * Shows the travel-subsidy sub-items handed over by the calling screen as a vertical stack of
 * expandable cards. onCreate binds the title and back button. initData then reads the parcelable
 * list stored under "btlist", and setSubInfo inflates one card per bean into subiteminfo_layout,
 * numbering the cards from 1. Only the first card starts expanded, and tapping a card's title row
 * toggles its content section. The bean's isshow flag records whether the next tap shows the
 * content (true) or hides it (false). The back button just finishes, with no result.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelZixiangBtBean;
import com.renrirex.commerceonline.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 子项补贴信息
 */
public class TravelBtActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;

    /**
     * Container from the layout; every card built by makeSubitemInfoView is appended here, so the
     * on-screen order matches btBeanList.
     */
    protected LinearLayout subiteminfo_layout;
    /**
     * Refers only to the card inflated last; each makeSubitemInfoView call replaces it before
     * filling and adding the new card.
     */
    protected LinearLayout subiteminfo_item;

    /**
     * Collects each card's collapsible content section in the order the cards are built.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();

    /**
     * Filled from the "btlist" intent extra in initData; setSubInfo walks it, so it has to be set
     * before that call.
     */
    private List<TravelZixiangBtBean> btBeanList;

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

        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
    }

    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            btBeanList = getIntent().getParcelableArrayListExtra("btlist");
        }

        tite_tv.setText("差旅补贴子项明细");

        setSubInfo();
    }

    /**
     * Each bean's isshow flag is reset to false before its view is built; makeSubitemInfoView sets
     * it again for the items that start collapsed, so one tap opens them.
     */
    private void setSubInfo() {
        // Cards are numbered i + 1, so the bean at index 0 gets number 1 and is the one shown
        // expanded.
        for (int i = 0; i < btBeanList.size(); i++) {
            TravelZixiangBtBean baseSubItem = btBeanList.get(i);
            baseSubItem.setIsshow(false);
            makeSubitemInfoView(baseSubItem, i + 1);
        }
    }

    protected void makeSubitemInfoView(final TravelZixiangBtBean baseSubItem, int itemNo) {
        if (baseSubItem != null) {
            // A fresh card is inflated for each bean with no parent; it is attached only at the
            // end by addView, after all its fields and the click listener are set.
            subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.travel_bt_subiteminfo_item, null);

            LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
            final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);

            linearLayoutList.add(ll_content);

            TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
            TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);

            TextView start_date = (TextView) subiteminfo_item.findViewById(R.id.start_date);
            TextView end_date = (TextView) subiteminfo_item.findViewById(R.id.end_date);
            TextView userNameTv = (TextView) subiteminfo_item.findViewById(R.id.user_name);
            TextView go_days = (TextView) subiteminfo_item.findViewById(R.id.go_days);
            TextView destination = (TextView) subiteminfo_item.findViewById(R.id.destination);
            TextView by_fete_days = (TextView) subiteminfo_item.findViewById(R.id.by_fete_days);
            TextView fete_cust_days = (TextView) subiteminfo_item.findViewById(R.id.fete_cust_days);
            TextView attend_meet_days = (TextView) subiteminfo_item.findViewById(R.id.attend_meet_days);
            TextView subsidy_days = (TextView) subiteminfo_item.findViewById(R.id.subsidy_days);

            TextView subsidy_standard = (TextView) subiteminfo_item.findViewById(R.id.subsidy_standard);
            TextView money = (TextView) subiteminfo_item.findViewById(R.id.money);


            // Appending "" turns the int into text; passing the int alone to setText would be
            // taken as a string resource id.
            tv_index.setText(itemNo + "");
            tv_1.setText(baseSubItem.getApproval_id());
            // The amount appears twice: here in the header with the yuan suffix, and bare in the
            // money field below.
            tv_3.setText(baseSubItem.getMoney() + "元");

            start_date.setText(baseSubItem.getStart_date());
            end_date.setText(baseSubItem.getEnd_date());
            go_days.setText(baseSubItem.getGo_days());
            destination.setText(baseSubItem.getDestination());

            by_fete_days.setText(baseSubItem.getBy_fete_days());
            fete_cust_days.setText(baseSubItem.getFete_cust_days());
            attend_meet_days.setText(baseSubItem.getAttend_meet_days());
            subsidy_days.setText(baseSubItem.getSubsidy_days());

            subsidy_standard.setText(baseSubItem.getSubsidy_standard());
            money.setText(baseSubItem.getMoney());

            // Only the user name goes through StringUtils.nvl; the other fields are passed to
            // setText exactly as the bean returns them.
            userNameTv.setText(StringUtils.nvl(baseSubItem.getUser_name()));

            // itemNo - 1 == 0 picks out the first card. Example: card 1 is shown with isshow left
            // false, so its first tap hides it; card 2 is hidden with isshow true, so its first
            // tap shows it.
            if (itemNo - 1 == 0) {
                ll_content.setVisibility(View.VISIBLE);
            } else {
                ll_content.setVisibility(View.GONE);
                baseSubItem.setIsshow(true);
            }

            title_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // isshow true means the content is currently hidden, so this branch reveals it
                    // and clears the flag; the else branch does the reverse, keeping flag and
                    // visibility in step on every tap.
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
