/*
 * Holds one quality-objection line item as string fields and turns it into a titled list of
 * display values. getSubItemInfoTitles and getSubItemInfoMap work as a pair: the title at array
 * index i labels the map value stored under key i. Both methods branch on the same global segment
 * number from Utils.getSeg_no(), not on this item's seg_no field. The layout is therefore the
 * thirteen-column form when that number is 00107 and the eight-column form otherwise. Money and
 * weight stay raw strings and get formatting and unit suffixes only when the map is built.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.com.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 质量异议二级列表项
 */
public class QualityObjectionSubItem extends BaseSubItem {
    private static final long serialVersionUID = 4542254961294225673L;

    /**
     * The initial titles match the non-00107 layout. getSubItemInfoTitles rebuilds this array on
     * every call, so a value set here or through setSubItemInfoTitles is only returned until the
     * next get.
     */
    private String[] subItemInfoTitles = {"钢厂资源号", "合同类型", "确认金额", "确认重量", "确认意见", "单价", "处理意见", "查看捆包详情"};

    /**
     * Starts as an empty list, so getPack gives a non-null list until setPack replaces it.
     */
    private List<QualityObjectionPackage> pack = new ArrayList<QualityObjectionPackage>();

    /**
     * This item's own segment number; the layout branches below ignore it and read
     * Utils.getSeg_no() instead.
     */
    private String seg_no;

    private String factory_product_id; //钢厂资源号

    private String dissent_id; //抱怨单号

    private String dissent_subid; //抱怨子单号

    private String contract_type; //合同类型

    private String dissent_substatus; //抱怨状态

    private String confirm_opinion; //确认意见

    private String dessent_price_ta; //单价

    private String clyj; //处理意见

    public String getClyj() {
        return clyj;
    }

    public void setClyj(String clyj) {
        this.clyj = clyj;
    }

    private String product_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public List<QualityObjectionPackage> getPack() {
        return pack;
    }

    public void setPack(List<QualityObjectionPackage> pack) {
        this.pack = pack;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    /**
     * Kept as the raw string. getSubItemInfoMap appends 元 after formatting, except when the value
     * is exactly the empty string.
     */
    private String dissent_confirm_money; // 确认金额;

    public String getDissent_confirm_money() {
        return dissent_confirm_money;
    }

    public String getDessent_price_ta() {
        return dessent_price_ta;
    }

    public void setDessent_price_ta(String dessent_price_ta) {
        this.dessent_price_ta = dessent_price_ta;
    }

    public void setDissent_confirm_money(String dissent_confirm_money) {
        this.dissent_confirm_money = dissent_confirm_money;
    }

    public String getConfirm_opinion() {
        return confirm_opinion;
    }

    public void setConfirm_opinion(String confirm_opinion) {
        this.confirm_opinion = confirm_opinion;
    }

    public String getDissent_id() {
        return dissent_id;
    }

    public void setDissent_id(String dissent_id) {
        this.dissent_id = dissent_id;
    }

    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public String getBug_type_name() {
        return bug_type_name;
    }

    public void setBug_type_name(String bug_type_name) {
        this.bug_type_name = bug_type_name;
    }

    private String bug_type_name; //缺陷名称

    public String getDissent_substatus() {
        return dissent_substatus;
    }

    public void setDissent_substatus(String dissent_substatus) {
        this.dissent_substatus = dissent_substatus;
    }


    /**
     * Kept raw. A null or empty value shows as an empty cell; anything else is formatted and given
     * the 吨 suffix.
     */
    private String dissent_confirm_weight; //确认重量

    public String getDissent_confirm_weight() {
        return dissent_confirm_weight;
    }

    public void setDissent_confirm_weight(String dissent_confirm_weight) {
        this.dissent_confirm_weight = dissent_confirm_weight;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getDissent_subid() {
        return dissent_subid;
    }

    public void setDissent_subid(String dissent_subid) {
        this.dissent_subid = dissent_subid;
    }


    private String dissent_abstract;

    public String getDissent_abstract() {
        return dissent_abstract;
    }

    public void setDissent_abstract(String dissent_abstract) {
        this.dissent_abstract = dissent_abstract;
    }


    /**
     * product_type_id through single_price, together with bug_type_name and dissent_abstract, are
     * read only by the 00107 layout of getSubItemInfoMap.
     */
    private String product_type_id;// 品种

    private String shopsign; //牌号

    private String spec; //规格

    private String assume_unit_name; //承担对象

    private String provider_amount; //供应商理赔金额

    private String single_price; //单价;

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getAssume_unit_name() {
        return assume_unit_name;
    }

    public void setAssume_unit_name(String assume_unit_name) {
        this.assume_unit_name = assume_unit_name;
    }

    public String getProvider_amount() {
        return provider_amount;
    }

    public void setProvider_amount(String provider_amount) {
        this.provider_amount = provider_amount;
    }

    public String getSingle_price() {
        return single_price;
    }

    public void setSingle_price(String single_price) {
        this.single_price = single_price;
    }

    @Override
    public String[] getSubItemInfoTitles() {
        // Returns the 13-entry list for map keys 0 to 12 when the global segment is 00107, and
        // otherwise the 8-entry list for keys 0 to 7.
        if (Utils.getSeg_no().equals("00107")) {
            this.subItemInfoTitles = new String[]{"钢厂资源号", "品种", "牌号", "规格", "确认意见", "确认重量", "理赔单价", "确认金额", "承担对象", "供应商理赔金额", "缺陷名称", "异议提要", "查看捆包详情"};
        } else {
            this.subItemInfoTitles = new String[]{"钢厂资源号", "合同类型", "确认金额", "确认重量", "确认意见", "单价", "处理意见", "查看捆包详情"};
        }
        return subItemInfoTitles;
    }

    /**
     * A replacement array is overwritten by the next getSubItemInfoTitles call, so it has no
     * lasting effect.
     */
    public void setSubItemInfoTitles(String[] subItemInfoTitles) {
        this.subItemInfoTitles = subItemInfoTitles;
    }

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        // A fresh map is built on each call; each key is the index of its matching title in
        // getSubItemInfoTitles.
        Map<Integer, String> map = new HashMap<Integer, String>();
        if (Utils.getSeg_no().equals("00107")) {
            map.put(0, getFactory_product_id() == null ? "" : getFactory_product_id());
            // Keys 1 to 3 take the fields as they are, so an unset field gives a null value rather
            // than an empty string.
            map.put(1, product_type_id);
            map.put(2, shopsign);
            map.put(3, spec);
            map.put(4, TextUtils.isEmpty(getConfirm_opinion()) ? "" : getConfirm_opinion());

            // Null and empty both become an empty cell. Otherwise the pattern ###,###.### in
            // DecimalFormat syntax groups thousands with commas and keeps at most three fraction
            // digits, and 吨 is appended.
            if (null == getDissent_confirm_weight() || "".equals(getDissent_confirm_weight())) {
                map.put(5, "");
            } else {
                map.put(5, DecimalFormatUtil.getDecimalFormatNum(getDissent_confirm_weight(), "###,###.###") + "吨");
            }
            // TextUtils.isEmpty treats null and empty alike. Any other value gets 元 appended with
            // no number formatting.
            map.put(6, TextUtils.isEmpty(getSingle_price()) ? "" : getSingle_price() + "元");

            // Only the exact empty string is passed through as it is; other values go through
            // getDecimalFormatNum before 元 is appended.
            if ("".equals(getDissent_confirm_money())) {
                map.put(7, getDissent_confirm_money());
            } else {
                map.put(7, DecimalFormatUtil.getDecimalFormatNum(getDissent_confirm_money()) + "元");
            }
            map.put(8, assume_unit_name);
            // A null or empty claim amount gives an empty cell; otherwise it is formatted and
            // given 元.
            if (TextUtils.isEmpty(provider_amount)) {
                map.put(9, "");
            } else {
                map.put(9, DecimalFormatUtil.getDecimalFormatNum(provider_amount) + "元");
            }

            // Keys 10 and 11 are raw and may be null. Key 12 is a fixed label matching the last
            // title.
            map.put(10, bug_type_name);
            map.put(11, dissent_abstract);
            map.put(12, "查看捆包详情");
        } else {
            // This layout puts keys in the order 0, 1, 3, 2. Lookup is by key, so insertion order
            // does not matter; key 2 is money and key 3 is weight, matching the titles 确认金额 then
            // 确认重量.
            map.put(0, getFactory_product_id() == null ? "" : getFactory_product_id());
            map.put(1, getContract_type() == null ? "" : getContract_type());
            if (null == getDissent_confirm_weight() || "".equals(getDissent_confirm_weight())) {
                map.put(3, "");
            } else {
                map.put(3, DecimalFormatUtil.getDecimalFormatNum(getDissent_confirm_weight(), "###,###.###") + "吨");
            }
            if ("".equals(getDissent_confirm_money())) {
                map.put(2, getDissent_confirm_money());
            } else {
                map.put(2, DecimalFormatUtil.getDecimalFormatNum(getDissent_confirm_money()) + "元");
            }
            map.put(4, TextUtils.isEmpty(getConfirm_opinion()) ? "" : getConfirm_opinion());

            // The unit price here comes from dessent_price_ta, not single_price, which only the
            // 00107 layout shows.
            map.put(5, TextUtils.isEmpty(getDessent_price_ta()) ? "" : getDessent_price_ta() + "元");
            map.put(6, TextUtils.isEmpty(getClyj()) ? "" : getClyj());
            // A fixed label rather than a field, paired with the last title 查看捆包详情.
            map.put(7, "查看捆包详情");
        }
        return map;
    }


}
