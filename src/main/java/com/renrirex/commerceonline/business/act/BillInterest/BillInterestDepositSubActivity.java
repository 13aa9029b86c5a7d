/*
 * Shows the bill breakdown for one interest deposit: a header with the total amount and monthly
 * rate, then one collapsible card per bill. getParentParas copies the deposit's JSON text from the
 * BillInterestDepositDataMgr into zixiang. findViews fills the header from the serialized deposit
 * in the intent and then calls setSubInfo. setSubInfo parses the "zixiang" array into
 * BillInterestDepositSubItem objects and passes each one to makeSubitemInfoView. All cards share
 * linearLayoutList, so at most one content panel is open at a time.
 */
package com.renrirex.commerceonline.business.act.BillInterest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.BillInterest.BillInterestDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BillInterestDeposit;
import com.renrirex.commerceonline.business.entity.BillInterestDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 票据明细页面
 */
public class BillInterestDepositSubActivity extends ComBaseActivity {
    /**
     * Holds the parsed "zixiang" array and is reassigned each time setSubInfo runs.
     */
    private JSONArray arr;

    private Button btn_back;

    private Button btn_right;

    /** 
     * {@inheritDoc} 
     */
    @Override
    public String getWinTitle() {
        return "票据详情";
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void getParentParas() {
        // setSubInfo reads zixiang when findViews calls it, so the text set here is used only if
        // this method runs first.
        zixiang = ((BillInterestDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSelfJson();
    }

    protected LinearLayout subiteminfo_layout;

    BillInterestDeposit deposit;

    protected TextView text_view1;

    protected TextView text_view2;

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void findViews() {

        // The deposit comes from the intent extra keyed "apply_type", not from the data manager.
        // The intent must carry it, because the lines below use deposit without a null check.
        deposit = (BillInterestDeposit) getIntent().getSerializableExtra("apply_type");

        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.INVISIBLE);
        text_view1 = (TextView) findViewById(R.id.text_view1);
        text_view2 = (TextView) findViewById(R.id.text_view2);

        // Apply type "10" labels the amount as the total interest-bearing amount and "20" as the
        // total interest-free amount. Any other value leaves text_view1 as the layout set it.
        if ("10".equals(deposit.getApply_type())) {
            text_view1.setText("票据总计息金额：" + deposit.getAmount() + "元");
        } else if ("20".equals(deposit.getApply_type())) {
            text_view1.setText("票据总免息金额：" + deposit.getAmount() + "元");
        }
        // The rate is shown in per mille, so a month_interest of 4.5 displays as 月利率：4.5‰.
        text_view2.setText("月利率：" + deposit.getMonth_interest() + "‰");
        
        // Cards are built last, after subiteminfo_layout has been looked up, because
        // makeSubitemInfoView appends every card to it.
        setSubInfo();
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void setViews() {

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void getShowData() {
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void setViewsShow() {

    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_releasedeposit_subs_layout;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void initViewDataMgr() {
        // Passes a null handler; this screen only reads the data manager's current deposit, in
        // getParentParas.
        viewDataMgr = BillInterestDepositDataMgr.initDataMgr(this, null);
    }

    protected TextView tv_status;

    protected TextView tv_index;

    protected TextView tv_subId;

    protected TextView tv_contractid;

    protected TextView tv_alter_type;

    protected TextView tv_operate_date;

    protected TextView txt_num;

    protected LinearLayout subiteminfo_item;

    protected TextView text_name;

    protected TextView text_info;

    protected LinearLayout ywsp_subitem;

    protected void setTopInfo() {
    }

    //子项数据
    List<BillInterestDepositSubItem> DjxqZx = new ArrayList<BillInterestDepositSubItem>();

    private String zixiang = "";

    /**
     * Parses zixiang as an object whose "zixiang" array holds one object per bill. Every key is
     * read with getString, which throws on a missing key, and the catch only prints the error.
     * Items added before the failing element stay in DjxqZx and are still rendered, so a bad third
     * element leaves two cards.
     */
    public void setSubInfo() {
        try {
            JSONObject jsonObj = new JSONObject(zixiang);

            arr = jsonObj.getJSONArray("zixiang");

            for (int i = 0; i < arr.length(); i++) {
                // Each element is re-parsed from its string form into its own JSONObject.
                JSONObject json = new JSONObject(arr.getString(i));

                BillInterestDepositSubItem zx = new BillInterestDepositSubItem();
                zx.setModi_person_name(json.getString("modi_person_name"));
                zx.setBill_id(json.getString("bill_id"));
                zx.setModi_person(json.getString("modi_person"));
                zx.setSeg_no(json.getString("seg_no"));
                zx.setStatus(json.getString("status"));
                zx.setCreate_date(json.getString("create_date"));
                zx.setSub_amount(json.getString("sub_amount"));
                zx.setBank_id(json.getString("bank_id"));
                zx.setBank_name(json.getString("bank_name"));
                zx.setAccset_no(json.getString("accset_no"));
                zx.setBill_subid(json.getString("bill_subid"));
                zx.setModi_date(json.getString("modi_date"));
                zx.setCreate_person_name(json.getString("create_person_name"));
                zx.setIf_meet_desc(json.getString("if_meet_desc"));
                zx.setIf_meet_requirements(json.getString("if_meet_requirements"));
                zx.setInterestFree_amount(json.getString("interestfree_amount"));
                zx.setBill_expire_date(json.getString("bill_expire_date"));
                zx.setInterest_start_date(json.getString("interest_start_date"));
                zx.setCreate_person(json.getString("create_person"));
                zx.setBill_no(json.getString("bill_no"));
                // apply_type and month_interest are read from the outer object, not from the
                // element, so every item carries the parent's values.
                zx.setApply_type(jsonObj.getString("apply_type"));
                zx.setMonth_interest(jsonObj.getString("month_interest"));

                // On the first call the list is empty and i counts up from 0, so add(i, zx)
                // appends the items in array order.
                DjxqZx.add(i, zx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cards are numbered from 1 in list order. An item that makeSubitemInfoView skips still
        // uses up its number, so if the second item has no info the cards read 1 and 3.
        for (int i = 0; i < DjxqZx.size(); i++) {
            BillInterestDepositSubItem baseSubItem = DjxqZx.get(i);
            makeSubitemInfoView(baseSubItem, i + 1);
        }
    }

    public TableRow createTr(BillInterestDepositSubItem subItem) {
        TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);

        TextView tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
        TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
        TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
        TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);
        return tr;
    }

    /**
     * Builds one card: a title row with the index and bill number, and a content panel with one
     * name/value row per info entry. The card is appended to subiteminfo_layout. An item whose
     * titles or map is null or empty gets no card.
     */
    protected void makeSubitemInfoView(BillInterestDepositSubItem baseSubItem, final int itemNo) {
        String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();

        if (null == subitemInfoTitles || 0 == subitemInfoTitles.length || null == subitemInfoDataMap
            || 0 == subitemInfoDataMap.size()) {
            return;
        }
        subiteminfo_item =
            (LinearLayout) LayoutInflater.from(BillInterestDepositSubActivity.this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item, null);

        LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
        LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
        // Registering the panel in the shared list lets every card's title click find it; list
        // order matches card order.
        linearLayoutList.add(ll_content);

        TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
        TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
        tv_index.setText("" + (itemNo));
        tv_1.setText("票号  " + baseSubItem.getBill_no());
        tv_3.setVisibility(View.GONE);
        // Only card 1 starts expanded, so if item 1 was skipped, all cards start collapsed.
        if (itemNo - 1 == 0) {
            ll_content.setVisibility(View.VISIBLE);
        } else {
            ll_content.setVisibility(View.GONE);
        }

        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Hides every registered panel and then shows the one at this card's index, so
                // tapping an already open title keeps it open.
                int index = linearLayoutList.indexOf(ll_content);

                for (int i = 0; i < linearLayoutList.size(); i++) {
                    linearLayoutList.get(i).setVisibility(View.GONE);
                    if (i == index) {
                        linearLayoutList.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Reads map keys 0 through size−1. titles must have at least map.size() entries, otherwise
        // titles[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < subitemInfoDataMap.size(); i++) {
            ywsp_subitem =
                (LinearLayout) LayoutInflater.from(BillInterestDepositSubActivity.this).inflate(R.layout.ywsp_subitem,
                    null);
            text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
            text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);

            text_name.setText(subitemInfoTitles[i]);
            text_info.setText(subitemInfoDataMap.get(i));
            ll_content.addView(ywsp_subitem);
        }

        subiteminfo_layout.addView(subiteminfo_item);
    }

    /**
     * Holds the content panels of all cards built so far, in card order; every title click
     * listener shares this list.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

    /**
     * 返回
     *
     * @param v
     */
    public void goBack(View v) {
        finish();
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void saveLog() {

    }
}
