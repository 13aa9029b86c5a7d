package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One line item of an order card, prepared for display. getSubItemInfoMap pairs its fields with
 * subItemInfoTitles by position. product_name, spec, order_card_subid and weight_ord are carried
 * but never displayed.
 */
public class CompromiseReceivesSubItem extends BaseSubItem {
    private static final long                  serialVersionUID = 1L;

    private String product_name;
    private String spec;
    private String order_card_subid;
    private String weight_ord;
    //品种
    private String prod_type_desc;
    //牌号
    private String shopsign;
    //技术标准
    private String tech_standard;
    //PSR码
    private String psr;
    //APN码
    private String apn;
    //协议价格
    private String settle_unitprice;
    //特殊加价代码
    private String spcl_pri_grp_code;
    //厚度
    private String thick_tbth_dim;
    //宽度
    private String width;
    //长度上限
    private String max_length;
    //长度下限
    private String min_length;
    //订货数量
    private String quantity_ord;

    /**
     * Twelve titles at positions 0 to 11, matching keys 0 to 11 of getSubItemInfoMap. Reordering
     * one requires reordering the other.
     */
    private String[] subItemInfoTitles = new String[] { "品种", "牌号", "技术标准", "PSR码", "APN码", "协议价格", "特殊加价代码", "厚度", "宽度", "长度上限", "长度下限", "订货数量" };

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        // A HashMap accepts null values, as in the parent entities, so an unset displayed field
        // is stored as null and shows blank instead of failing.
        Map<Integer, String> subItemInfoMap = new HashMap<Integer, String>();
        subItemInfoMap.put(0, getProd_type_desc());
        subItemInfoMap.put(1, getShopsign());
        subItemInfoMap.put(2, getTech_standard());
        subItemInfoMap.put(3, getPsr());
        subItemInfoMap.put(4, getApn());
        // Only an exactly empty price skips the "元" suffix. A null price takes the else branch, so
        // it is formatted and gets the suffix as well.
        if("".equals(getSettle_unitprice())){
            subItemInfoMap.put(5, DecimalFormatUtil.getDecimalFormatNum(getSettle_unitprice()));
        }else{
            // If the formatter returns null here, concatenation stores the text "null元" rather
            // than a null value.
            subItemInfoMap.put(5, DecimalFormatUtil.getDecimalFormatNum(getSettle_unitprice())+"元");
        }
        subItemInfoMap.put(6, getSpcl_pri_grp_code());
        subItemInfoMap.put(7, getThick_tbth_dim());
        subItemInfoMap.put(8, getWidth());
        subItemInfoMap.put(9, getMax_length());
        subItemInfoMap.put(10, getMin_length());
        subItemInfoMap.put(11, getQuantity_ord());
        return subItemInfoMap;
    }

    /**
     * @return the product_name
     */
    public String getProduct_name() {
        return product_name;
    }

    /**
     * @param product_name
     * the product_name to set
     */
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * @return the spec
     */
    public String getSpec() {
        return spec;
    }

    /**
     * @param spec
     * the spec to set
     */
    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * @return the order_card_subid
     */
    public String getOrder_card_subid() {
        return order_card_subid;
    }

    /**
     * @param order_card_subid
     * the order_card_subid to set
     */
    public void setOrder_card_subid(String order_card_subid) {
        this.order_card_subid = order_card_subid;
    }

    /**
     * @return the weight_ord
     */
    public String getWeight_ord() {
        return weight_ord;
    }

    /**
     * @param weight_ord
     * the weight_ord to set
     */
    public void setWeight_ord(String weight_ord) {
        this.weight_ord = weight_ord;
    }


    /**
     * @return the prod_type_desc
     */
    public String getProd_type_desc() {
        return prod_type_desc;
    }


    /**
     * @param prod_type_desc
     * the prod_type_desc to set
     */
    public void setProd_type_desc(String prod_type_desc) {
        this.prod_type_desc = prod_type_desc;
    }


    /**
     * @return the shopsign
     */
    public String getShopsign() {
        return shopsign;
    }


    /**
     * @param shopsign
     * the shopsign to set
     */
    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }


    /**
     * @return the tech_standard
     */
    public String getTech_standard() {
        return tech_standard;
    }


    /**
     * @param tech_standard
     * the tech_standard to set
     */
    public void setTech_standard(String tech_standard) {
        this.tech_standard = tech_standard;
    }


    /**
     * @return the psr
     */
    public String getPsr() {
        return psr;
    }


    /**
     * @param psr
     * the psr to set
     */
    public void setPsr(String psr) {
        this.psr = psr;
    }


    /**
     * @return the apn
     */
    public String getApn() {
        return apn;
    }


    /**
     * @param apn
     * the apn to set
     */
    public void setApn(String apn) {
        this.apn = apn;
    }


    /**
     * @return the settle_unitprice
     */
    public String getSettle_unitprice() {
        return settle_unitprice;
    }


    /**
     * @param settle_unitprice
     * the settle_unitprice to set
     */
    public void setSettle_unitprice(String settle_unitprice) {
        this.settle_unitprice = settle_unitprice;
    }


    /**
     * @return the spcl_pri_grp_code
     */
    public String getSpcl_pri_grp_code() {
        return spcl_pri_grp_code;
    }


    /**
     * @param spcl_pri_grp_code
     * the spcl_pri_grp_code to set
     */
    public void setSpcl_pri_grp_code(String spcl_pri_grp_code) {
        this.spcl_pri_grp_code = spcl_pri_grp_code;
    }


    /**
     * @return the thick_tbth_dim
     */
    public String getThick_tbth_dim() {
        return thick_tbth_dim;
    }


    /**
     * @param thick_tbth_dim
     * the thick_tbth_dim to set
     */
    public void setThick_tbth_dim(String thick_tbth_dim) {
        this.thick_tbth_dim = thick_tbth_dim;
    }


    /**
     * @return the width
     */
    public String getWidth() {
        return width;
    }


    /**
     * @param width
     * the width to set
     */
    public void setWidth(String width) {
        this.width = width;
    }


    /**
     * @return the max_length
     */
    public String getMax_length() {
        return max_length;
    }


    /**
     * @param max_length
     * the max_length to set
     */
    public void setMax_length(String max_length) {
        this.max_length = max_length;
    }


    /**
     * @return the min_length
     */
    public String getMin_length() {
        return min_length;
    }


    /**
     * @param min_length
     * the min_length to set
     */
    public void setMin_length(String min_length) {
        this.min_length = min_length;
    }


    /**
     * @return the quantity_ord
     */
    public String getQuantity_ord() {
        return quantity_ord;
    }


    /**
     * @param quantity_ord
     * the quantity_ord to set
     */
    public void setQuantity_ord(String quantity_ord) {
        this.quantity_ord = quantity_ord;
    }


    /**
     * @param subItemInfoTitles
     * the subItemInfoTitles to set
     */
    public void setSubItemInfoTitles(String[] subItemInfoTitles) {
        // A replacement array must keep twelve entries in the same order, since the map keys are
        // fixed at 0 to 11.
        this.subItemInfoTitles = subItemInfoTitles;
    }

    /**
     * Returns the field itself, not a copy. A caller writing into it changes what this instance
     * reports.
     */
    @Override
    public String[] getSubItemInfoTitles() {
        return subItemInfoTitles;
    }

}
