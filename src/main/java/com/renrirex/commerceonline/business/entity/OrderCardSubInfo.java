/*
 * Holds one sub-record of an order card as plain string fields and turns a subset of them into two
 * numbered rows that line up with two fixed arrays of Chinese column titles. A caller gets the
 * headers from getTargetObjectTitles1 or getTargetObjectTitles2 and the values from
 * getTargetObjectMap1 or getTargetObjectMap2, matching each map key to the array index of its
 * title. Every value field is a String that is stored through its setter without parsing or
 * checking, so a field left unset stays null and becomes a null map value. The two read flags are
 * kept as the strings "0" or "1" and are set from booleans.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.annotation.BeanTarget;

import java.util.HashMap;
import java.util.Map;

public class OrderCardSubInfo {
    /**
     * order_card_subid, order_card_id, product_num and spec are never put into either target map,
     * so they have no title column; the same holds for qual_remark, updateTime and userId.
     */
    private String order_card_subid;
    private String order_card_id;
    private String product_num;
    private String spec;
    /**
     * product_code_big is not placed in either target map; the first title is paired with
     * prod_type_desc instead.
     */
    private String product_code_big;
    /**
     * prod_type_desc feeds key 0 of getTargetObjectMap1, under the first entry of
     * targetObjectTitles1.
     */
    private  String prod_type_desc;
    /**
     * target_weight feeds key 12, and factory_line below feeds key 18, of getTargetObjectMap1.
     */
    private  String target_weight;
    private  String factory_line;
    public String getProduct_code_big() {
        return product_code_big;
    }

    public void setProduct_code_big(String product_code_big) {
        this.product_code_big = product_code_big;
    }

    public String getProd_type_desc() {
        return prod_type_desc;
    }

    public void setProd_type_desc(String prod_type_desc) {
        this.prod_type_desc = prod_type_desc;
    }




    public String getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(String target_weight) {
        this.target_weight = target_weight;
    }
    public String getFactory_line() {
        return factory_line;
    }

    public void setFactory_line(String factory_line) {
        this.factory_line = factory_line;
    }
    /**
     * These fields are declared after some accessors, which Java allows; declaration order has no
     * effect on the map layout, only the keys used in getTargetObjectMap1 and getTargetObjectMap2
     * do.
     */
    private String shopsign;
    private String tech_standard;
    private String weight_ord;
    private String psr;
    private String apn;
    private String thick_tbth_dim;

    private String short_size_max;
    private String short_size_min;
    private String new_pack_type_mp;
    private String rain_coat_flag;
    private String p_product_num;
    private String width;
    private String max_length;
    private String min_length;
    private String min_pack_weight;
    private String max_pack_weight;
    private String short_size_rate;
    private String qual_remark;
    private String user_request;
    private String pref_reason_code_1;
    private String pref_amt_1;
    private String pref_reason_code_2;
    private String pref_amt_2;
    private String updateTime;
    /**
     * Starting at "0" means getRead_flag1 returns "0", not null, before setRead_flag1 is ever
     * called.
     */
    @BeanTarget("")
    private String read_flag1 = "0";
    @BeanTarget("")
    private String read_flag2 = "0";
    private String userId;
    /**
     * Position in this array is the contract with the keys of getTargetObjectMap1. For example,
     * index 12 holds the title paired with target_weight at key 12. Inserting or removing a title
     * shifts every later index, so the map keys must shift with it.
     */
    @BeanTarget("")
    private String[] targetObjectTitles1 = new String[] { "品种", "牌号", "技术标准",
            "订货量", "PSR码", "APN码", "厚度", "宽度", "长度上限", "长度下限", "最小件重",
            "最大件重", "目标件重", "短尺率", "短尺上限", "短尺下限", "包装", "加盖雨布标志",
            "产线制造厂别", "股份品种", "生产厂代码" };
    /**
     * Five titles at indices 0 to 4, matched one for one by the five keys of getTargetObjectMap2.
     */
    @BeanTarget("")
    private String[] targetObjectTitles2 = new String[] { "销售备注", "优惠价格代码1",
            "优惠价格1", "优惠价格代码2", "优惠价格2" };

    /**
     * Apart from the two read flags and the two title arrays, every field starts as null.
     */
    public OrderCardSubInfo() {
        super();
    }

    /**
     * Returns the field's own array rather than a copy, so a caller that writes into it changes
     * the titles this instance hands out later. Each instance gets its own arrays from the field
     * initializers, so other instances are not affected.
     */
    public String[] getTargetObjectTitles1() {
        return this.targetObjectTitles1;
    }

    public String[] getTargetObjectTitles2() {
        return this.targetObjectTitles2;
    }

    // Keys are indices into targetObjectTitles1
    public Map<Integer, String> getTargetObjectMap1() {
        // A new HashMap is built on each call from the current field values, so setter calls made
        // afterwards need another call to show up. HashMap accepts null values, so unset fields
        // appear as null entries rather than missing keys. Look values up by index instead of
        // relying on iteration order.
        Map<Integer, String> map = new HashMap<Integer, String>();

        // Keys 0 to 2 take prod_type_desc, shopsign and tech_standard, in the order of the first
        // three titles.
        map.put(0, this.getProd_type_desc());
        map.put(1, this.getShopsign());
        map.put(2, this.getTech_standard());
        // Key 3 holds weight_ord for the order quantity title at index 3.
        map.put(3, this.getWeight_ord());
        map.put(4, this.getPsr());
        map.put(5, this.getApn());
        map.put(6, this.getThick_tbth_dim());
        map.put(7, this.getWidth());
        map.put(8, this.getMax_length());
        map.put(9, this.getMin_length());
        map.put(10, this.getMin_pack_weight());
        map.put(11, this.getMax_pack_weight());
        map.put(12, this.getTarget_weight());
        map.put(13, this.getShort_size_rate());
        map.put(14, this.getShort_size_max());
        map.put(15, this.getShort_size_min());
        map.put(16, this.getNew_pack_type_mp());
        map.put(17, this.getRain_coat_flag());
        // factory_line goes at key 18, and p_product_num at key 19 is the last value taken from
        // the fields.
        map.put(18, this.getFactory_line());
        // Key 19 is the last one put. The titles array has 21 entries, so index 20 has no
        // value, and the map holds 20 entries for 21 titles.
        map.put(19, this.getP_product_num());
        return map;
    }

    // Keys are indices into targetObjectTitles2
    public Map<Integer, String> getTargetObjectMap2() {
        // Like getTargetObjectMap1, this builds a fresh HashMap on each call. Here the five keys
        // cover all five titles, so every title has an entry, which may be null.
        Map<Integer, String> map = new HashMap<Integer, String>();
        // user_request sits under the first title of targetObjectTitles2; qual_remark is not used
        // by either map.
        map.put(0, this.getUser_request());
        map.put(1, this.getPref_reason_code_1());
        map.put(2, this.getPref_amt_1());
        map.put(3, this.getPref_reason_code_2());
        map.put(4, this.getPref_amt_2());

        return map;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOrder_card_subid() {
        return order_card_subid;
    }

    public void setOrder_card_subid(String order_card_subid) {
        this.order_card_subid = order_card_subid;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getTech_standard() {
        return tech_standard;
    }

    public void setTech_standard(String tech_standard) {
        this.tech_standard = tech_standard;
    }

    public String getWeight_ord() {
        return weight_ord;
    }

    public void setWeight_ord(String weight_ord) {
        this.weight_ord = weight_ord;
    }

    public String getPsr() {
        return psr;
    }

    public void setPsr(String psr) {
        this.psr = psr;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getThick_tbth_dim() {
        return thick_tbth_dim;
    }

    public void setThick_tbth_dim(String thick_tbth_dim) {
        this.thick_tbth_dim = thick_tbth_dim;
    }

    public String getShort_size_max() {
        return short_size_max;
    }

    public void setShort_size_max(String short_size_max) {
        this.short_size_max = short_size_max;
    }

    public String getShort_size_min() {
        return short_size_min;
    }

    public void setShort_size_min(String short_size_min) {
        this.short_size_min = short_size_min;
    }

    public String getNew_pack_type_mp() {
        return new_pack_type_mp;
    }

    public void setNew_pack_type_mp(String new_pack_type_mp) {
        this.new_pack_type_mp = new_pack_type_mp;
    }

    public String getRain_coat_flag() {
        return rain_coat_flag;
    }

    public void setRain_coat_flag(String rain_coat_flag) {
        this.rain_coat_flag = rain_coat_flag;
    }

    public String getP_product_num() {
        return p_product_num;
    }

    public void setP_product_num(String p_product_num) {
        this.p_product_num = p_product_num;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getMax_length() {
        return max_length;
    }

    public void setMax_length(String max_length) {
        this.max_length = max_length;
    }

    public String getMin_length() {
        return min_length;
    }

    public void setMin_length(String min_length) {
        this.min_length = min_length;
    }

    public String getMin_pack_weight() {
        return min_pack_weight;
    }

    public void setMin_pack_weight(String min_pack_weight) {
        this.min_pack_weight = min_pack_weight;
    }

    public String getMax_pack_weight() {
        return max_pack_weight;
    }

    public void setMax_pack_weight(String max_pack_weight) {
        this.max_pack_weight = max_pack_weight;
    }

    public String getShort_size_rate() {
        return short_size_rate;
    }

    public void setShort_size_rate(String short_size_rate) {
        this.short_size_rate = short_size_rate;
    }

    public String getQual_remark() {
        return qual_remark;
    }

    public void setQual_remark(String qual_remark) {
        this.qual_remark = qual_remark;
    }

    public String getUser_request() {
        return user_request;
    }

    public void setUser_request(String user_request) {
        this.user_request = user_request;
    }

    public String getPref_reason_code_1() {
        return pref_reason_code_1;
    }

    public void setPref_reason_code_1(String pref_reason_code_1) {
        this.pref_reason_code_1 = pref_reason_code_1;
    }

    public String getPref_amt_1() {
        return pref_amt_1;
    }

    public void setPref_amt_1(String pref_amt_1) {
        this.pref_amt_1 = pref_amt_1;
    }

    public String getPref_reason_code_2() {
        return pref_reason_code_2;
    }

    public void setPref_reason_code_2(String pref_reason_code_2) {
        this.pref_reason_code_2 = pref_reason_code_2;
    }

    public String getPref_amt_2() {
        return pref_amt_2;
    }

    public void setPref_amt_2(String pref_amt_2) {
        this.pref_amt_2 = pref_amt_2;
    }

    public String getRead_flag1() {
        return read_flag1;
    }

    /**
     * The boolean is stored as a string: setRead_flag1(true) makes getRead_flag1() return "1", and
     * false makes it return "0". Any other string can never be stored in this field.
     */
    public void setRead_flag1(boolean read_flag) {
        if (read_flag) {
            read_flag1 = "1";
        } else {
            read_flag1 = "0";
        }
    }

    public String getRead_flag2() {
        return read_flag2;
    }

    /**
     * Works the same way as setRead_flag1 but writes only read_flag2, so the two flags change
     * independently of each other.
     */
    public void setRead_flag2(boolean read_flag) {
        if (read_flag) {
            read_flag2 = "1";
        } else {
            read_flag2 = "0";
        }
    }

    public String getOrder_card_id() {
        return order_card_id;
    }

    public void setOrder_card_id(String order_card_id) {
        this.order_card_id = order_card_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
