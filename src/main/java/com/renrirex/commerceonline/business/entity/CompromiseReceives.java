package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Display entity for one order card. getBaseInfoMap pairs its fields with baseInfoTitles by
 * position. order_card_status and order_card_id are carried but never displayed.
 */
public class CompromiseReceives extends BusinessBaseInfo {
    private static final long                      serialVersionUID = 1L;
    /**
     * Seventeen titles at positions 0 to 16, each matching the key of the same number in
     * getBaseInfoMap. One array per instance; getBaseInfoTitles hands out this array itself, so a
     * caller writing into it changes the titles this object reports afterwards.
     */
    private String[] baseInfoTitles = new String[] { "业务类型", "销售人员", "部门", "订货单位代码", "订货单位", "收获单位", "采购最终用户","生产厂代码", "大品种", "股份品种", "交货期", "运输方式", "合约总重量", "营销评审人员", "营销评审时间", "储运评审人员", "储运评审时间" };

    private String customer_id;
    private String provider_consignee_name;
    private String p_final_name;
    private String factory_id;
    private String product_code_big;
    private String p_product_num;
    private String period_num;
    private String trans_type_name;
    private String affirm_person;
    private String trans_rprs_num;
    private String affirm_date;
    private String trans_date;

    private String order_card_status;
    private String business_type;
    private String sale_rprs_dept;
    private String sale_rprs_name;
    private String order_card_id;
    private String cntc_tot_weight;
    private String cust_name;

    /**
     * Rebuilt from the getters on every call, so values reflect the current fields. Only key 12 is
     * transformed; every other key carries the raw string. An unset field becomes a null value,
     * which HashMap allows.
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> detailMap = new HashMap<Integer, String>();
        detailMap.put(0, getBusiness_type());
        detailMap.put(1, getSale_rprs_name());
        detailMap.put(2, getSale_rprs_dept());
        detailMap.put(3, getCustomer_id());
        detailMap.put(4, getCust_name());
        detailMap.put(5, getProvider_consignee_name());
        detailMap.put(6, getP_final_name());
        detailMap.put(7, getFactory_id());
        detailMap.put(8, getProduct_code_big());
        detailMap.put(9, getP_product_num());
        detailMap.put(10, getPeriod_num());
        detailMap.put(11, getTrans_type_name());
        // The contract total weight goes through DecimalFormatUtil with the pattern
        // "###,###,###.###", and then "吨" is appended unconditionally. Unlike the price in
        // CompromiseReceivesSubItem, an empty weight still gets the suffix. If the formatter
        // returns null, Java concatenation yields the text "null吨".
        detailMap.put(12, DecimalFormatUtil.getDecimalFormatNum(getCntc_tot_weight(), "###,###,###.###")+"吨");
        detailMap.put(13, getAffirm_person());
        detailMap.put(14, getAffirm_date());
        detailMap.put(15, getTrans_rprs_num());
        detailMap.put(16, getTrans_date());
        return detailMap;
    }


    /**
     * Returns null, not an empty array, so there are no detail rows and callers must guard against
     * null.
     */
    @Override
    public String[] getDetailInfoTitles() {
        return null;
    }

    /**
     * Also null, consistent with getDetailInfoTitles.
     */
    @Override
    public Map<Integer, String> getDetailInfoMap() {
        return null;
    }


    /**
     * @return the customer_id
     */
    public String getCustomer_id() {
        return customer_id;
    }

    /**
     * @param customer_id
     * the customer_id to set
     */
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * @return the provider_consignee_name
     */
    public String getProvider_consignee_name() {
        return provider_consignee_name;
    }

    /**
     * @param provider_consignee_name
     * the provider_consignee_name to set
     */
    public void setProvider_consignee_name(String provider_consignee_name) {
        this.provider_consignee_name = provider_consignee_name;
    }

    /**
     * @return the p_final_name
     */
    public String getP_final_name() {
        return p_final_name;
    }

    /**
     * @param p_final_name
     * the p_final_name to set
     */
    public void setP_final_name(String p_final_name) {
        this.p_final_name = p_final_name;
    }

    /**
     * @return the factory_id
     */
    public String getFactory_id() {
        return factory_id;
    }

    /**
     * @param factory_id
     * the factory_id to set
     */
    public void setFactory_id(String factory_id) {
        this.factory_id = factory_id;
    }

    /**
     * @return the product_code_big
     */
    public String getProduct_code_big() {
        return product_code_big;
    }

    /**
     * @param product_code_big
     * the product_code_big to set
     */
    public void setProduct_code_big(String product_code_big) {
        this.product_code_big = product_code_big;
    }

    /**
     * @return the p_product_num
     */
    public String getP_product_num() {
        return p_product_num;
    }

    /**
     * @param p_product_num
     * the p_product_num to set
     */
    public void setP_product_num(String p_product_num) {
        this.p_product_num = p_product_num;
    }

    /**
     * @return the period_num
     */
    public String getPeriod_num() {
        return period_num;
    }

    /**
     * @param period_num
     * the period_num to set
     */
    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    /**
     * @return the trans_type_name
     */
    public String getTrans_type_name() {
        return trans_type_name;
    }

    /**
     * @param trans_type_name
     * the trans_type_name to set
     */
    public void setTrans_type_name(String trans_type_name) {
        this.trans_type_name = trans_type_name;
    }

    /**
     * @return the affirm_person
     */
    public String getAffirm_person() {
        return affirm_person;
    }

    /**
     * @param affirm_person
     * the affirm_person to set
     */
    public void setAffirm_person(String affirm_person) {
        this.affirm_person = affirm_person;
    }

    /**
     * @return the trans_rprs_num
     */
    public String getTrans_rprs_num() {
        return trans_rprs_num;
    }

    /**
     * @param trans_rprs_num
     * the trans_rprs_num to set
     */
    public void setTrans_rprs_num(String trans_rprs_num) {
        this.trans_rprs_num = trans_rprs_num;
    }

    /**
     * @return the affirm_date
     */
    public String getAffirm_date() {
        return affirm_date;
    }

    /**
     * @param affirm_date
     * the affirm_date to set
     */
    public void setAffirm_date(String affirm_date) {
        this.affirm_date = affirm_date;
    }

    /**
     * @return the trans_date
     */
    public String getTrans_date() {
        return trans_date;
    }

    /**
     * @param trans_date
     * the trans_date to set
     */
    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    /**
     * @return the order_card_status
     */
    public String getOrder_card_status() {
        return order_card_status;
    }

    /**
     * @param order_card_status
     * the order_card_status to set
     */
    public void setOrder_card_status(String order_card_status) {
        this.order_card_status = order_card_status;
    }

    /**
     * @return the business_type
     */
    public String getBusiness_type() {
        return business_type;
    }

    /**
     * @param business_type
     * the business_type to set
     */
    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    /**
     * @return the sale_rprs_dept
     */
    public String getSale_rprs_dept() {
        return sale_rprs_dept;
    }

    /**
     * @param sale_rprs_dept
     * the sale_rprs_dept to set
     */
    public void setSale_rprs_dept(String sale_rprs_dept) {
        this.sale_rprs_dept = sale_rprs_dept;
    }

    /**
     * @return the sale_rprs_name
     */
    public String getSale_rprs_name() {
        return sale_rprs_name;
    }

    /**
     * @param sale_rprs_name
     * the sale_rprs_name to set
     */
    public void setSale_rprs_name(String sale_rprs_name) {
        this.sale_rprs_name = sale_rprs_name;
    }

    /**
     * @return the order_card_id
     */
    public String getOrder_card_id() {
        return order_card_id;
    }

    /**
     * @param order_card_id
     * the order_card_id to set
     */
    public void setOrder_card_id(String order_card_id) {
        this.order_card_id = order_card_id;
    }

    /**
     * @return the cntc_tot_weight
     */
    public String getCntc_tot_weight() {
        return cntc_tot_weight;
    }


    /**
     * @param cntc_tot_weight
     * the cntc_tot_weight to set
     */
    public void setCntc_tot_weight(String cntc_tot_weight) {
        this.cntc_tot_weight = cntc_tot_weight;
    }


    /**
     * @return the cust_name
     */
    public String getCust_name() {
        return cust_name;
    }


    /**
     * @param cust_name
     * the cust_name to set
     */
    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }


    /**
     * Returns the instance field directly, not a copy.
     */
    @Override
    public String[] getBaseInfoTitles() {
        return baseInfoTitles;
    }

}
