/*
 * Shows a read-only list of travel expense sub-items that arrives through the launching Intent,
 * with each sub-item on its own expandable card. onCreate sets the layout, binds the back button
 * and then calls initData. initData reads the parcelable list under the "fylist" extra, and
 * setSubInfo inflates one card per bean into subiteminfo_layout. Each card keeps its collapsed
 * state on the bean's isshow flag, which a click on the card's title toggles; true means the
 * detail section is hidden. Only the first card starts expanded.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelZixiangFyBean;
import com.renrirex.commerceonline.utils.StringUtils;

import java.util.List;

/**
 * 差旅费用子项明细
 */
public class TravelFyActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;
    protected LinearLayout subiteminfo_layout;
    protected LinearLayout subiteminfo_item;
    private List<TravelZixiangFyBean> fyBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywsp_payment_sub_layout);
        // The view lookup must run first, because initListenter and initData use the fields it
        // assigns.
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
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        if(getIntent() != null) {
            fyBeanList = getIntent().getParcelableArrayListExtra("fylist");
        }
        tite_tv.setText("差旅费用子项明细");
        setSubInfo();
    }

    private void setSubInfo() {
        // Cards are numbered from 1 for display, so index 0 becomes item number 1.
        for (int i = 0; i < fyBeanList.size(); i++) {
            TravelZixiangFyBean baseSubItem = fyBeanList.get(i);
            // The flag is cleared before each card is built, and makeSubitemInfoView then sets it
            // to true for every card after the first.
            baseSubItem.setIsshow(false);
            makeSubitemInfoView(baseSubItem, i + 1);
        }
    }

    /**
     * Inflates one card, fills its text fields from the bean and appends it to subiteminfo_layout.
     * A null bean adds no card but still uses up its item number, so the visible numbering can
     * skip a value.
     */
    protected void makeSubitemInfoView(final TravelZixiangFyBean baseSubItem, final int itemNo) {
        if (baseSubItem != null) {
            // The subiteminfo_item field is overwritten on each call. The click listener below
            // captures the local ll_content and baseSubItem, so each card toggles its own section
            // rather than the last one inflated.
            subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.travel_fy_subiteminfo_item, null);
            LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
            final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
            TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
            TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
            TextView invoice_no = (TextView) subiteminfo_item.findViewById(R.id.invoice_no);
            TextView start_end = (TextView) subiteminfo_item.findViewById(R.id.start_end);
            TextView departure = (TextView) subiteminfo_item.findViewById(R.id.departure);
            TextView destination = (TextView) subiteminfo_item.findViewById(R.id.destination);
            TextView money = (TextView) subiteminfo_item.findViewById(R.id.money);
            TextView content = (TextView) subiteminfo_item.findViewById(R.id.content);
            TextView remark = (TextView) subiteminfo_item.findViewById(R.id.remark);
            TextView cost_type  = (TextView) subiteminfo_item.findViewById(R.id.cost_type);
            TextView userNameTv  = (TextView) subiteminfo_item.findViewById(R.id.user_name);

            tv_index.setText(itemNo + "");
            tv_1.setText(baseSubItem.getApproval_id());
            // The money value appears twice: in the header with the "元" suffix, and unformatted in
            // the detail section.
            tv_3.setText(baseSubItem.getMoney() + "元");
            invoice_no.setText(baseSubItem.getInvoice_no());
            start_end.setText(baseSubItem.getStart_end());
            departure.setText(baseSubItem.getDeparture());
            destination.setText(baseSubItem.getDestination());
            money.setText(baseSubItem.getMoney());
            content.setText(baseSubItem.getContent());
            remark.setText(baseSubItem.getRemark());
            cost_type.setText(baseSubItem.getCost_type());
            userNameTv.setText(StringUtils.nvl(baseSubItem.getUser_name()));

            // This condition holds only for the first card. For itemNo 1 the section is visible
            // and isshow stays false; for itemNo 2 the section is GONE and isshow becomes true.
            if((itemNo - 1) == 0) {
                ll_content.setVisibility(View.VISIBLE);
            }else {
                ll_content.setVisibility(View.GONE);
                baseSubItem.setIsshow(true);
            }

            title_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isshow set to true means the section is currently hidden, so a click shows
                    // it and clears the flag. A click on an open card does the reverse.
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
