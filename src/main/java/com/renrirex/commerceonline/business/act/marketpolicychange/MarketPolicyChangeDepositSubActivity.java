/*
 * Shows the sub-items of the data manager's current deposit as a stack of collapsible panels.
 * getParentParas copies the deposit's raw JSON into selfJson. findViews then calls setSubInfo,
 * which parses that JSON into sub-item entities and builds one panel per entity with
 * makeSubitemInfoView. viewDataMgr must be initialized before getParentParas, and selfJson must be
 * set before findViews runs; with selfJson still empty, the parse fails inside the catch and no
 * panels appear. The panels share linearLayoutList, so a tap on any panel header shows that
 * panel's body and hides the rest.
 */
package com.renrirex.commerceonline.business.act.marketpolicychange;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.marketpolicychange.MarketPolicyChangeDepositDataMgr;
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDeposit;
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 销售政策变更子项
 */


public class MarketPolicyChangeDepositSubActivity extends ComBaseActivity {
    protected TextView tv_subId, tv_contractid;
    protected TextView tv_operate_date, tv_alter_type, txt_num, text_info, text_name, tv_status, tv_index;
    protected LinearLayout subiteminfo_item;
    protected  LinearLayout subiteminfo_layout, ywsp_subitem ;
    private Button btn_back, btn_right;
    MarketPolicyChangeDeposit deposit;
    /**
     * Filled by setSubInfo in JSON array order, then read back to build the panels.
     */
    List<MarketPolicyChangeDepositSubItem> subItemList = new ArrayList<MarketPolicyChangeDepositSubItem>();
    private JSONArray subArray;
    /**
     * Body views of every panel built so far, in build order; an item skipped by
     * makeSubitemInfoView adds nothing here.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
    private String selfJson = ""; //列表中的子项内容字符串

    @Override
    public String getWinTitle() {
        return "销售政策变更子项";
    }

    @Override
    protected void getParentParas() {
         // The cast assumes initViewDataMgr has already put a MarketPolicyChangeDepositDataMgr in
         // viewDataMgr.
         selfJson = ((MarketPolicyChangeDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSelfJson();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void findViews() {
        deposit = (MarketPolicyChangeDeposit) getIntent().getSerializableExtra("apply_type");
        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.INVISIBLE);
        // Runs after subiteminfo_layout is found, because every panel built here is added to it.
        setSubInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_disshopsigndeposit_subs_layout;
    }

    @Override
    protected void setViews() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = MarketPolicyChangeDepositDataMgr.initDataMgr(this, null);
    }

    protected void setTopInfo() {

    }

    /**
     * Reads the array under "Zixiang", or under "zixiang1" when the first key is absent, and maps
     * each element's nineteen string fields onto a sub-item. Malformed JSON, neither key being
     * present, or any missing field throws into the catch. Items parsed before the failure stay in
     * subItemList and are still drawn by the second loop, which sits outside the try.
     */
    public void setSubInfo() {
        try {
            JSONObject jsonObject = new JSONObject(selfJson);
            if (jsonObject.has("Zixiang")){
                subArray = jsonObject.getJSONArray("Zixiang");
            }else if (jsonObject.has("zixiang1")){
                subArray = jsonObject.getJSONArray("zixiang1");
            }
            for (int i = 0; i < subArray.length(); i++) {
                // Each element is read as a string and parsed again, so elements may be stored
                // either as nested objects or as JSON-encoded strings.
                String subObjectStr = subArray.getString(i);
                JSONObject subObject = new JSONObject(subObjectStr);
                MarketPolicyChangeDepositSubItem depositUsingSubItem = new MarketPolicyChangeDepositSubItem();
                depositUsingSubItem.setSeg_no(subObject.getString("seg_no"));
                depositUsingSubItem.setUser_seg_no(subObject.getString("user_seg_no"));
                depositUsingSubItem.setUser_id(subObject.getString("user_id"));
                depositUsingSubItem.setAlter_id(subObject.getString("alter_id"));
                depositUsingSubItem.setAlter_subid(subObject.getString("alter_subid"));
                depositUsingSubItem.setAlter_substatus(subObject.getString("alter_substatus"));
                depositUsingSubItem.setAlter_type(subObject.getString("alter_type"));
                depositUsingSubItem.setOwnr(subObject.getString("ownr"));
                depositUsingSubItem.setTable_name(subObject.getString("table_name"));
                depositUsingSubItem.setTable_desc(subObject.getString("table_desc"));
                depositUsingSubItem.setColumn_name(subObject.getString("column_name"));
                depositUsingSubItem.setColumn_desc(subObject.getString("column_desc"));
                depositUsingSubItem.setBefore_value(subObject.getString("before_value"));
                depositUsingSubItem.setAfter_value(subObject.getString("after_value"));
                depositUsingSubItem.setAlter_reason(subObject.getString("alter_reason"));
                depositUsingSubItem.setSeq_id(subObject.getString("seq_id"));
                depositUsingSubItem.setRemark(subObject.getString("remark"));
                depositUsingSubItem.setOperator_id(subObject.getString("operator_id"));
                depositUsingSubItem.setOperate_date(subObject.getString("operate_date"));

                // With subItemList empty on entry, inserting at i is the same as appending.
                subItemList.add(i, depositUsingSubItem);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < subItemList.size(); i++) {

            MarketPolicyChangeDepositSubItem marketPolicyChangeDepositSubItem = subItemList.get(i);
            // Item numbers are 1-based, and the panel numbered 1 is the one that starts expanded.
            makeSubitemInfoView(marketPolicyChangeDepositSubItem, i + 1);
        }
    }
    /**
     * Inflates a sub-item table row and looks up its four value views but sets no text on them.
     */
    public  TableRow createTr(MarketPolicyChangeDepositSubItem serveConsumeListEntity) {
        TableRow tr;

        tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);
        TextView  tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
        TextView  tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
        TextView  tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
        TextView  tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);

        return tr;
    }

    /**
     * Builds one panel: a header with the item number, sub id and status, and a body holding one
     * name/value row per entry of the entity's info map. Items with no titles or no data are
     * skipped before anything is inflated, so they add no panel and no entry to linearLayoutList.
     * The caller's numbering still counts them, though: if item 1 is skipped, panel 2 shows "2"
     * and starts collapsed, and every panel is closed.
     */
    protected void makeSubitemInfoView(MarketPolicyChangeDepositSubItem baseSubItem, final int itemNo) {
        MarketPolicyChangeDepositSubItem subItem = baseSubItem;
        final String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
        if ((subitemInfoTitles == null) || (subitemInfoTitles.length == 0)) {
            return;
        }
        if ((subitemInfoDataMap == null) || (subitemInfoDataMap.size() == 0)) {
            return;
        }

        // subiteminfo_item is a field overwritten on each call; the click handler uses the final
        // locals, so each panel keeps its own views.
        subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item, null);
        final LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
        final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
        // Panels are kept in add order. The click handler below finds its own panel in this list.
        linearLayoutList.add(ll_content);
        TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);              //票号
        TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);              //状态
        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
        // Concatenating with "" passes a string; setText with a bare int would be taken as a
        // string resource id.
        tv_index.setText("" + itemNo);

        tv_1.setText("票号  " + subItem.getAlter_subid());
        tv_3.setText("状态：" + subItem.getAlter_substatus());

        if (itemNo - 1 == 0) {
            ll_content.setVisibility(View.VISIBLE);
        } else {
            ll_content.setVisibility(View.GONE);
        }

        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every body and then shows only the tapped one, so tapping an open panel
                // leaves it open instead of closing it. indexOf matches by equals, which for views
                // is identity.
                int index = linearLayoutList.indexOf(ll_content);
                for (int i = 0; i < linearLayoutList.size(); i++) {
                    linearLayoutList.get(i).setVisibility(View.GONE);
                    if (i == index) {
                        linearLayoutList.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Each row pairs titles[i] with the map value under key i, for i from 0 to the map size
        // minus 1, so the title array must be at least as long as the map.
        for (int i = 0; i < subitemInfoDataMap.size(); i++) {
            ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
            text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
            text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
            text_name.setText(subitemInfoTitles[i]);
            text_info.setText(subitemInfoDataMap.get(i));
            ll_content.addView(ywsp_subitem);
        }
        subiteminfo_layout.addView(subiteminfo_item);
    }

    public void goBack(View view) {
        this.finish();
    }

    @Override
    protected void saveLog() {

        // Logs this screen through dbHelper under the business approval module, with a
        // list/detail/sub-item path label.
        dbHelper.insertOperation("业务审批", "定金释放列表_定金释放明细_子项列表", "");
    }
}
