/*
 * Shows one order approval's sub-items as a stack of collapsible blocks. getParentParas opens a
 * progress dialog and asks the data manager, created with this activity's handler, to load the
 * sub-items. When the handler receives 1001 it reads the sub-items, builds their views through
 * setSubInfo and makeSubitemInfoView, and closes the dialog. Each block has a title row and a
 * hidden panel of name/value rows, and tapping a title opens only that block's panel. The sub-item
 * list and the panel list are shared between building the views and the click handlers.
 */
package com.renrirex.commerceonline.business.act.ordercardapproval;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.ordercardapproval.OrderCardApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.OrderCardApprovalSubItem;
import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderCardApprovalSubActivity extends ComBaseActivity {
    private Button btn_back;
    private Button btn_right;
    protected LinearLayout subiteminfo_layout, subiteminfo_item;
    protected LinearLayout ywsp_subitem;
    protected TextView text_name, text_info;
    protected TextView tv_alter_type;
    protected TextView tv_subId;
    protected TextView tv_contractid, tv_operate_date;
    protected TextView tv_status, txt_num, tv_index;
    /**
     * Replaced when message 1001 arrives; makeSubitemInfoView also reads its size to decide where
     * separators go.
     */
    List<OrderCardApprovalSubItem> subitems = new ArrayList<OrderCardApprovalSubItem>();
    /**
     * Content panels in the order their blocks were built; a sub-item skipped for having no data
     * has no entry, so positions here need not match positions in subitems.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

    /**
     * Passed to the data manager in initViewDataMgr; any of the three codes below ends the loading
     * dialog.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Success path: the views are built before the dialog closes, so the list is
                // already filled when it disappears.
                case 1001:
                    subitems = ((OrderCardApprovalDataMgr) viewDataMgr).getOrderCardApprovalSubItems();
                    setSubInfo();
                    closeProgressDlg();
                    break;
                // 1002 and 1101 only dismiss the dialog, leaving the screen empty.
                case 1002:
                    closeProgressDlg();
                    break;
                case 1101:
                    closeProgressDlg();
                    break;
            }
        }
    };

    @Override
    public String getWinTitle() {
        return "订货审批子项";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_ordercardapproval_sub_layout;
    }

    @Override
    protected void getParentParas() {
        // The dialog stays open until the handler receives 1001, 1002 or 1101.
        showProgressDlg("正在加载...");
        ((OrderCardApprovalDataMgr) viewDataMgr).getUntreatListSub();
    }

    @Override
    protected void findViews() {
        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does not
        // shift.
        btn_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setViews() {
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = OrderCardApprovalDataMgr.initDataMgr(this, handler);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {
    }

    protected void setTopInfo() {

    }

    /**
     * Numbers the blocks from 1. A block's click handler opens its own panel in
     * linearLayoutList.
     */
    public void setSubInfo() {

        // itemNo comes from the list position, so skipped sub-items leave gaps: if item 2 of 3 has
        // no data, the blocks shown are numbered 1 and 3.
        for (int i = 0; i < subitems.size(); i++) {
            BaseSubItem baseSubItem = subitems.get(i);
            makeSubitemInfoView(baseSubItem, i + 1);
        }
    }

    public TableRow createTr(BaseSubItem subItem) {
        OrderCardApprovalSubItem item = (OrderCardApprovalSubItem) subItem;
        TableRow tr = (TableRow) LayoutInflater.from(this)
                .inflate(R.layout.ywsp_ordercardapproval_item_subitem, null);
        TextView tv_alter_subid = (TextView) tr
                .findViewById(R.id.tv_alter_subid);
        TextView tv_contract_id = (TextView) tr
                .findViewById(R.id.tv_contract_id);
        TextView tv_before_value = (TextView) tr
                .findViewById(R.id.tv_before_value);
        TextView tv_after_value = (TextView) tr
                .findViewById(R.id.tv_after_value);

        return tr;
    }

    protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
        OrderCardApprovalSubItem orderCardApprovalSubitem = (OrderCardApprovalSubItem) baseSubItem;
        String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = baseSubItem
                .getSubItemInfoMap();
        // A sub-item with no titles or no data gets no block and no panel entry.
        if (subitemInfoTitles == null || subitemInfoTitles.length == 0
                || subitemInfoDataMap.size() == 0)
            return;
        // subiteminfo_item is a field overwritten on every call; the click listener below uses the
        // local ll_content, so each block keeps its own panel.
        subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.ywsp_ordercardapproval_subiteminfo_item, null);

        LinearLayout title_layout = (LinearLayout) subiteminfo_item.
                findViewById(R.id.title_layout);
        LinearLayout ll_content = (LinearLayout) subiteminfo_item
                .findViewById(R.id.ll_content);
        // Added before the listener exists, so indexOf in the listener always finds this panel.
        linearLayoutList.add(ll_content);

        TextView tv_1 = (TextView) subiteminfo_item
                .findViewById(R.id.tv_1);
        TextView tv_3 = (TextView) subiteminfo_item
                .findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) subiteminfo_item
                .findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) subiteminfo_item
                .findViewById(R.id.tv_5);
        TextView tv_6 = (TextView) subiteminfo_item
                .findViewById(R.id.tv_6);
        TextView tv_7 = (TextView) subiteminfo_item
                .findViewById(R.id.tv_7);

        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
        title_layout.setPadding(0, 10, 0, 10);
        tv_index.setText("" + itemNo);

        tv_index.setText("" + itemNo);
        tv_3.setVisibility(View.GONE);
        tv_4.setVisibility(View.GONE);
        tv_5.setVisibility(View.GONE);
        tv_7.setVisibility(View.GONE);
        tv_1.setText(orderCardApprovalSubitem.getOrder_card_subid());
        // The pattern groups the integer part by thousands and keeps up to three fraction digits,
        // and the unit text follows the number.
        tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(orderCardApprovalSubitem.getWeight_ord(), "###,###,###.###") + "吨");
        // Every panel starts collapsed; only a title tap shows one.
        ll_content.setVisibility(View.GONE);
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Works as an accordion: every panel is hidden and then only the tapped block's is
                // shown, so tapping an open block leaves it open rather than closing it.
                int index = linearLayoutList.indexOf(ll_content);
                for (int i = 0; i < linearLayoutList.size(); i++) {
                    linearLayoutList.get(i).setVisibility(View.GONE);
                    if (i == index) {
                        linearLayoutList.get(i).setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // Keys are read as 0 to size-1 and used to index the title array, so the titles need at
        // least as many entries as the map; a missing key yields null text.
        for (int i = 0; i < subitemInfoDataMap.size(); i++) {
            ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
            text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
            text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
            text_name.setText(subitemInfoTitles[i]);
            text_info.setText(subitemInfoDataMap.get(i));

            ll_content.addView(ywsp_subitem);
        }
        subiteminfo_layout.addView(subiteminfo_item);

        // A 10-pixel spacer separates blocks; it is left out only after the block numbered
        // subitems.size(), so if the last sub-item was skipped, the last block shown still gets
        // one.
        if (itemNo != subitems.size()) {
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10);
            tv.setLayoutParams(params);
            subiteminfo_layout.addView(tv);
        }

    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
