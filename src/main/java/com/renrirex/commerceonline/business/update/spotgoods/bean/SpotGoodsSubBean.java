/*
 * Holds one item line of a spot-goods application and renders it as a five-row block through the
 * BaseSubItem overrides. Titles and values branch together on sales_mode. Code "40" shows the
 * supplier guidance price in the third row, and any other value, null included, shows the
 * tax-inclusive purchase price. getSubNo labels the block with the item id, and the top-right
 * value is an empty string.
 */
package com.renrirex.commerceonline.business.update.spotgoods.bean;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 现货子项
 */
public class SpotGoodsSubBean extends BaseSubItem {

    //盈亏率
    private String break_even_ratio;
    //现货挂牌价格（含税）
    private String now_price;
    //含税采购价
    private String pur_price_at;
    //品种
    private String prod_type_desc;
    //品种ID
    private String product_type_id;
    //钢厂资源号
    private String factory_product_id;
    //供方指导价
    private String supplier_guidance_price;
    //现货合同子项id
    private String xh_contract_subid;
    //资源来源
    private String sales_mode;

    /**
     * Both branches return five titles, and only index 2 differs. That title must match the value
     * put at key 2 in getSubItemInfoMap.
     */
    @Override
    public String[] getSubItemInfoTitles() {
        if (!TextUtils.isEmpty(sales_mode) && sales_mode.equals("40")) {
            return new String[]{"钢厂资源号", "品种", "供方指导价", "现货挂牌价格（含税）", "盈亏率（%）"};
        } else {
            return new String[]{"钢厂资源号", "品种", "含税采购价", "现货挂牌价格（含税）", "盈亏率（%）"};
        }
    }

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        // Keys run from 0 to 4 through count++, in title order. For example, with sales_mode "40",
        // key 2 holds supplier_guidance_price beside the guidance-price title. Otherwise key 2
        // holds pur_price_at.
        int count = 0;
        if (!TextUtils.isEmpty(sales_mode) && sales_mode.equals("40")) {
            map.put(count++, factory_product_id);
            map.put(count++, prod_type_desc);
            map.put(count++, supplier_guidance_price);
            map.put(count++, now_price);
            map.put(count++, break_even_ratio);
        } else {
            map.put(count++, factory_product_id);
            map.put(count++, prod_type_desc);
            map.put(count++, pur_price_at);
            map.put(count++, now_price);
            map.put(count++, break_even_ratio);
        }
        return map;
    }

    /**
     * Checks the id through its getter and appends the field directly; both read the same value. A
     * null or empty id yields "" rather than a bare label.
     */
    @Override
    public String getSubNo() {
        if (!TextUtils.isEmpty(getXh_contract_subid())) {
            return "子项号：" + xh_contract_subid;
        }
        return "";
    }

    /**
     * Items show no top-right text, since this returns an empty string on every call.
     */
    @Override
    public String getSubTopRightValue() {
        return "";
    }

    public String getBreak_even_ratio() {
        return break_even_ratio;
    }

    public void setBreak_even_ratio(String break_even_ratio) {
        this.break_even_ratio = break_even_ratio;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getPur_price_at() {
        return pur_price_at;
    }

    public void setPur_price_at(String pur_price_at) {
        this.pur_price_at = pur_price_at;
    }

    public String getProd_type_desc() {
        return prod_type_desc;
    }

    public void setProd_type_desc(String prod_type_desc) {
        this.prod_type_desc = prod_type_desc;
    }

    /**
     * product_type_id is never shown. sales_mode likewise only chooses which price fills the third
     * row.
     */
    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getSupplier_guidance_price() {
        return supplier_guidance_price;
    }

    public void setSupplier_guidance_price(String supplier_guidance_price) {
        this.supplier_guidance_price = supplier_guidance_price;
    }

    public String getXh_contract_subid() {
        return xh_contract_subid;
    }

    public void setXh_contract_subid(String xh_contract_subid) {
        this.xh_contract_subid = xh_contract_subid;
    }

    public String getSales_mode() {
        return sales_mode;
    }

    public void setSales_mode(String sales_mode) {
        this.sales_mode = sales_mode;
    }
}
