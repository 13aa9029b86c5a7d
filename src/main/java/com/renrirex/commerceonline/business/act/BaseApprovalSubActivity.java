/*
 * Shows the sub-items of the data manager's current record as an accordion. getParentParas reads
 * the record and its JSON string, and findViews parses the "zixiang" array and builds one
 * expandable block for each non-empty entry. The subclass's convertToBean turns each entry into a
 * SUBBEAN. zixiangString must be set before findViews runs, since setSubInfo reads it there. Each
 * block's content panel is kept in linearLayoutList, so tapping a title opens that panel and
 * closes all the others.
 */
package com.renrirex.commerceonline.business.act;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PricingSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseApprovalSubActivity<BEAN extends BusinessBaseInfo,SUBBEAN extends BaseSubItem,DATAMGR extends BaseApprovalDataMgr<BEAN>> extends ComBaseActivity
{
    /**
     * Content panels in build order. A panel's position here decides which one a title tap opens.
     */
    protected List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

    protected BEAN bean;
    protected LinearLayout subiteminfo_layout;
    protected Button btn_back, btn_right;
    /**
     * With the empty default, new JSONObject("") throws, the exception is caught in setSubInfo,
     * and no blocks are shown.
     */
    protected String zixiangString = "";
    @Override
    protected void getParentParas() {
        // Needs viewDataMgr to be initialised already and to hold a current record.
        bean = (BEAN)((BaseApprovalDataMgr)viewDataMgr).getCurrReleaseDeposit();
        zixiangString = bean.getSelfJson();
    }

    @Override
    protected void findViews() {
        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.INVISIBLE);
        setSubInfo();
    }

    @Override
    protected void setViews()
    {
        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                BaseApprovalSubActivity.this.finish();
            }
        });
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_releasedeposit_sub_layout;
    }

    protected void setTopInfo(){}

    public  void setSubInfo()
    {
        // Any failure stops the whole loop: malformed JSON, a missing "zixiang" key, or an
        // exception from convertToBean. Blocks built before it stay on screen, the rest are
        // dropped, and the trace is printed.
        try
        {
            JSONArray jsonArray = new JSONObject(zixiangString).getJSONArray("zixiang");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                String zz = jsonArray.getString(i);
                // Skipped entries still use up their number. With entries "a", "", "b" the blocks
                // are numbered 1 and 3.
                if (!TextUtils.isEmpty(zz))
                {

                    SUBBEAN subbean = convertToBean(zz);
                    makeSubitemInfoView(subbean, i + 1);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public TableRow createTr(PricingSubItem subItem)
    {
        TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);

        TextView num_subId_tv = (TextView) tr.findViewById(R.id.tv_alter_subid);
        TextView num_contract_tv = (TextView) tr.findViewById(R.id.tv_contract_id);
        TextView cost_before_value_tv = (TextView) tr.findViewById(R.id.tv_before_value);
        TextView cost_after_value_tv = (TextView) tr.findViewById(R.id.tv_after_value);

        return tr;
    }

    protected abstract SUBBEAN convertToBean(String zz);

    protected void makeSubitemInfoView(SUBBEAN baseSubItem,final int itemNo)
    {
        String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
        // A sub-item with no titles or no data adds no block and no panel. Its number is still
        // skipped.
        if (subitemInfoTitles == null || subitemInfoTitles.length == 0 || subitemInfoDataMap == null
                || subitemInfoDataMap.size() == 0)
        {
            return;
        }
        LinearLayout subiteminfo_item = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.ywsp_releasedeposit_subiteminfo_item, null);
        final LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);

        final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
        // Registered before visibility is set, so every built block takes part in the accordion.
        linearLayoutList.add(ll_content);
        TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
        TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);

        //设置子项编号
        tv_index.setText(itemNo + "");
        tv_1.setText(baseSubItem.getSubNo());
        tv_3.setText(baseSubItem.getSubTopRightValue());

        // Only the block numbered 1 starts expanded. If entry 0 was empty or produced no block,
        // all blocks start collapsed.
        int index = itemNo - 1;
        if (index == 0)
        {
            ll_content.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_content.setVisibility(View.GONE);
        }


        //设置点击事件
        title_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Looks up the panel's current position instead of using the captured itemNo,
                // because skipped entries make the two differ. In the "a", "", "b" example, block
                // 3 sits at index 1.
                int index = linearLayoutList.indexOf(ll_content);
                for (int i = 0; i < linearLayoutList.size(); i++)
                {
                    linearLayoutList.get(i).setVisibility(View.GONE);
                    if (i == index)
                    {
                        linearLayoutList.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The map size sets the row count, and rows are read with keys 0 to size-1. The map
        // therefore needs consecutive integer keys from 0, and a missing key gives null text.
        // titles needs at least as many entries, or the array index throws.
        for (int i = 0; i < subitemInfoDataMap.size(); i++)
        {
            LinearLayout ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
            TextView text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
            TextView text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
            text_name.setText(subitemInfoTitles[i]);
            text_info.setText(subitemInfoDataMap.get(i));
            ll_content.addView(ywsp_subitem);
        }
        subiteminfo_layout.addView(subiteminfo_item);
    }

    public void goBack(View v)
    {
        this.finish();
    }

    @Override
    protected void saveLog()
    {

    }

    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }
}
