/*
 * Shows the sub-items of the sales policy held by SalesPolicyDataMgr as a set of collapsible
 * panels. getParentParas copies the policy's JSON text into zixiang, and findViews calls
 * setSubInfo. setSubInfo parses the "zixiang" array into SalePolicySubItem objects and builds one
 * panel per item inside subiteminfo_layout. Each panel's content view is kept in linearLayoutList,
 * so tapping a title shows that panel and hides all the others, and only the first panel starts
 * open.
 */
package com.renrirex.commerceonline.business.act.SalesPolicy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.SalesPolicy.SalesPolicyDataMgr;
import com.renrirex.commerceonline.business.entity.SalePolicySubItem;
import com.renrirex.commerceonline.business.entity.SalesPolicy;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesPolicySubActivity extends ComBaseActivity {
    protected TextView tv_index;
    protected TextView txt_num;
    //所有的子项
    protected LinearLayout subiteminfo_layout;
    //单个的item--java动态加载
    protected LinearLayout subiteminfo_item;
    protected LinearLayout ywsp_subitem;
    protected TextView text_name;
    protected TextView text_info;
    protected TextView tv_contractid;
    protected TextView tv_alter_type;
    protected TextView tv_operate_date;
    protected TextView tv_status;
    private Button btn_back;
    private Button btn_right;
    protected TextView tv_subId;
    SalesPolicy r;

    /**
     * This holds the JSON text from getSelfJson, which is expected to be an object with a
     * "zixiang" array. If it still holds its initial value when setSubInfo runs, parsing fails
     * inside the try and no panels are built.
     */
    private String zixiang = "";

    @Override
    public String getWinTitle() {
        return "销售政策子项";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_disshopsigndeposit_subs_layout;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getParentParas() {
        zixiang = ((SalesPolicyDataMgr) viewDataMgr).getCurrSalesPolicy().getSelfJson();
    }

    @Override
    protected void initViewDataMgr() {
        // The manager is created here with a null handler, unlike the list screens, which pass
        // purHandler.
        viewDataMgr = SalesPolicyDataMgr.initDataMgr(this, null);

    }

    @Override
    protected void findViews() {
        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        // The right-hand title button has no use on this screen and is hidden.
        btn_right.setVisibility(View.INVISIBLE);
        // Panels are built during findViews. That is why subiteminfo_layout must be looked up
        // before this call.
        setSubInfo();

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
    protected void setViewsShow() {

    }

    protected void setTopInfo() {
    }

    @Override
    protected void getShowData() {

    }

    /**
     * Parsed sub-items, in the same order as the JSON array.
     */
    List<SalePolicySubItem> DjxqZx = new ArrayList<SalePolicySubItem>();
    private JSONArray arr;
    /**
     * The content view of each built panel, in panel order. The title click handlers use this list
     * to show one panel and hide the rest.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

    public void setSubInfo() {

        try {

            JSONObject json = new JSONObject(zixiang);
            arr = json.getJSONArray("zixiang");
            for (int i = 0; i < arr.length(); i++) {
                // Each element is read as a string and parsed again. This accepts both an embedded
                // JSON object and an object encoded as a string.
                String zz = arr.getString(i);
                JSONObject json1 = new JSONObject(zz);
                SalePolicySubItem zx = new SalePolicySubItem();
                // getString throws when a key is missing, which ends parsing for the rest of the
                // array. Items already added are still shown; for example, if the third element
                // lacks "free_num", two panels appear.
                zx.setApproval_subid(json1.getString("approval_subid"));
                zx.setContract_id(json1.getString("contract_id"));
                zx.setAverage_sale(json1.getString("average_sale"));
                zx.setContract_num(json1.getString("contract_num"));
                zx.setFree_num(json1.getString("free_num"));
                zx.setPredict_free_price(json1.getString("predict_free_price"));
                // Here i always equals the list size, so this insert simply appends.
                DjxqZx.add(i, zx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < DjxqZx.size(); i++) {
            SalePolicySubItem baseSubItem = DjxqZx.get(i);
            // Panel numbers shown to the user start at 1.
            makeSubitemInfoView(baseSubItem, i + 1);

        }
    }

    public TableRow createTr(SalePolicySubItem subItem) {
        TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);
        TextView tv_alter_subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
        TextView tv_contract_id = (TextView) tr.findViewById(R.id.tv_contract_id);
        TextView tv_before_value = (TextView) tr.findViewById(R.id.tv_before_value);
        TextView tv_after_value = (TextView) tr.findViewById(R.id.tv_after_value);

        return tr;
    }

    /**
     * DESC:构造子项信息界面的单个子信息界面
     *
     * @param baseSubItem 子项信息封装对象
     * @param itemNo      子项号
     */
    protected void makeSubitemInfoView(SalePolicySubItem baseSubItem, int itemNo) {
        final SalePolicySubItem subItem = baseSubItem;

        // A panel is built only when the item supplies both a non-empty title array and a
        // non-empty data map; otherwise the item is skipped silently.
        String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = subItem.getSubItemInfoMap();

        // 两个容器,都有值才进行子项信息初始化
        if (subitemInfoTitles != null && subitemInfoTitles.length != 0
                && subitemInfoDataMap != null
                && subitemInfoDataMap.size() != 0) {
            subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.ywsp_releasedeposit_subiteminfo_item, null);
            final LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
            final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
            // The content view is registered before the click handler is set, so the handler can
            // find this panel by its index.
            linearLayoutList.add(ll_content);
            TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
            TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
            TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
            tv_index.setText(itemNo + "");
            tv_1.setText("子项号  " + subItem.getApproval_subid());
            // tv_3 is hidden; the panel header shows only the index and the sub-item id.
            tv_3.setVisibility(View.GONE);
            // Only panel number 1 starts expanded.
            if ((itemNo - 1) == 0)
                ll_content.setVisibility(View.VISIBLE);
            else
                ll_content.setVisibility(View.GONE);
            title_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every panel is hidden and then only the tapped one is shown, so tapping an
                    // open panel leaves it open. Example: with three panels, tapping the second
                    // gives index 1, and panels 0 and 2 are hidden.
                    int index = linearLayoutList.indexOf(ll_content);
                    for (int i = 0; i < linearLayoutList.size(); i++) {
                        linearLayoutList.get(i).setVisibility(View.GONE);
                        if (i == index)
                            linearLayoutList.get(i).setVisibility(View.VISIBLE);
                    }

                }
            });

            // Map keys are expected to run from 0 to size-1 and line up with the title array.
            // titles[i] is indexed directly, so the title array must be at least as long as the
            // map.
            for (int i = 0; i < subitemInfoDataMap.size(); i++) {
                ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.ywsp_subitem, null);
                text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
                text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);

                text_name.setText(subitemInfoTitles[i]);
                text_info.setText(subitemInfoDataMap.get(i));
                ll_content.addView(ywsp_subitem);
            }
            // 子项信息数据添加到容器中
            subiteminfo_layout.addView(subiteminfo_item);
        }
    }

    /**
     * DESC:返回按钮的点击事件
     *
     * @param view
     */
    public void goBack(View view) {
        // Closes this screen the same way btn_back does.
        finish();
    }
}
