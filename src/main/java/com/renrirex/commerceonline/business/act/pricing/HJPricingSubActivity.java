/*
 * Builds the supplier breakdown of a pricing approval as collapsible sections. setSubInfo parses
 * the inherited zixiang JSON string, takes its "gongyingshang" value and maps it with Gson to
 * PricingSupplier objects, then builds one section per supplier, numbered from 1. Each section
 * shows the supplier's status, pre-tax total and IP match, followed by one group of rows per
 * material line in the supplier's own zixiang list. Every section's content layout goes into the
 * shared linearLayoutList, so tapping a header shows that section and hides the others; only the
 * first section starts expanded.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Pricing;
import com.renrirex.commerceonline.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HJPricingSubActivity extends PricingSubActivity{
    /**
     * Stays null when parsing fails, in which case setSubInfo builds nothing.
     */
    private List<Pricing.PricingSupplier> subDataList;
    /**
     * Row labels in the same order as the values from getSubItemInfoValue, so index j pairs a
     * label with its value; the "中标数量" label is also matched by text in makeSubitemInfoView.
     */
    private String[] subItemInfoTitles = new String[]{"物料名称", "物料规格", "有效数量", "中标数量", "未税单价"};
    @Override
    public void setSubInfo() {
        try {
            // Any exception, such as malformed JSON or a missing key, is only printed, and
            // subDataList keeps its previous value.
            String  subDataStr =new JSONObject(zixiang).getString("gongyingshang");
            subDataList = new Gson().fromJson(subDataStr, new TypeToken<List<Pricing.PricingSupplier>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (subDataList == null) {
            return;
        }
        for (int i = 0; i < subDataList.size(); i++) {
            Pricing.PricingSupplier baseSubItem = subDataList.get(i);
            makeSubitemInfoView(baseSubItem, i + 1);
        }
    }
    private void makeSubitemInfoView(final Pricing.PricingSupplier baseSubItem, final int itemNo) {
        if (baseSubItem == null) {
            return;
        }
        subiteminfo_item = (LinearLayout) LayoutInflater.from(HJPricingSubActivity.this).inflate(R.layout.ywsp_releasedeposit_hj_subiteminfo_item, null);
        LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
        final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
        linearLayoutList.add(ll_content);
        TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
        TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
        tv_index.setText("" + itemNo);
        // Calling equals on the flag needs it to be non-null; "10" selects the applied-supplier
        // label and any other value selects the other one.
        if (baseSubItem.getThroughflag().equals("10")) {
            tv_1.setText("申请核价供应商：" + baseSubItem.getSuppliername());
        } else {
            tv_1.setText("未申请核价供应商：" + baseSubItem.getSuppliername());
        }
        tv_3.setText("未税总价：" + baseSubItem.getSubtotal());
        // Only flag "1" gets the red text; each section is freshly inflated, so the else branch
        // needs no color reset.
        if (!TextUtils.isEmpty(baseSubItem.getSame_ip_flag()) && baseSubItem.getSame_ip_flag().equals("1")) {
            tv_4.setText("IP地址：" + baseSubItem.getIp() + "  IP地址相同");
            tv_4.setTextColor(Color.RED);
        } else {
            tv_4.setText("IP地址：" + baseSubItem.getIp() + "  IP地址不相同");
        }
        // itemNo is 1-based, so only the first supplier starts expanded.
        if (itemNo - 1 == 0) {
            ll_content.setVisibility(View.VISIBLE);
        } else {
            ll_content.setVisibility(View.GONE);
        }
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the third header gives index 2, so every section is hidden and
                // then section 2 is shown; tapping an already open section keeps it open.
                int index = itemNo - 1;
                for (int i = 0; i < linearLayoutList.size(); i++) {
                    linearLayoutList.get(i).setVisibility(View.GONE);
                    if (i == index) {
                        linearLayoutList.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Each material line adds five label/value rows; getZixiang must not return null here.
        for (int i = 0; i < baseSubItem.getZixiang().size(); i++) {
            List<String> subItemInfoValue = getSubItemInfoValue(baseSubItem.getZixiang().get(i));
            for (int j = 0; j < subItemInfoValue.size(); j++) {
                ywsp_subitem = (LinearLayout) LayoutInflater.from(HJPricingSubActivity.this).inflate(R.layout.ywsp_subitem, null);
                text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
                text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
                text_name.setText(subItemInfoTitles[j]);
                // For a supplier whose flag is not "10", the winning quantity is shown as 0
                // whatever the parsed value is.
                if (!baseSubItem.getThroughflag().equals("10") && subItemInfoTitles[j].equals("中标数量")) {
                    text_info.setText("0");
                } else {
                    text_info.setText(subItemInfoValue.get(j));
                }
                ll_content.addView(ywsp_subitem);
            }
        }
        // Sections appear in list order, the same order in which their content layouts were added
        // to linearLayoutList.
        subiteminfo_layout.addView(subiteminfo_item);
    }
    private List<String> getSubItemInfoValue(Pricing.PricingSupplier.ZixiangBean subBean) {
        // Five values, in the order of subItemInfoTitles.
        List<String> subItemInfoValue = new ArrayList<String>();
        subItemInfoValue.add(StringUtils.nvl(subBean.getWl_name()));
        subItemInfoValue.add(StringUtils.nvl(subBean.getSpec()));
        subItemInfoValue.add(StringUtils.nvl(subBean.getAvailablecount()));
        subItemInfoValue.add(StringUtils.nvl(subBean.getWinningnumber()));
        subItemInfoValue.add(StringUtils.nvl(subBean.getUnitprice()));
        return subItemInfoValue;
    }


}
