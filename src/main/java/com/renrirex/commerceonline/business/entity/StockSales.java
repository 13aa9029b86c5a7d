/*
 * Carries a stock-up sales order as string fields and supplies a seven-row summary through the
 * overridden base-info title/map pair, with no detail section. Title i in baseInfoTitles labels
 * the value stored under key i in getBaseInfoMap.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class StockSales extends BusinessBaseInfo {

    private static final long serialVersionUID = 1L;

    private String order_card_id;
    private String cust_name;
    private String product_code_big_name;
    private String cntc_tot_weight;
    private String actuser_name;
    private String period_num;
    private String sale_name;
    private String stock_up_reason;

    public String getOrder_card_id() {
        return order_card_id;
    }

    public void setOrder_card_id(String order_card_id) {
        this.order_card_id = order_card_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getProduct_code_big_name() {
        return product_code_big_name;
    }

    public void setProduct_code_big_name(String product_code_big_name) {
        this.product_code_big_name = product_code_big_name;
    }

    public String getCntc_tot_weight() {
        return cntc_tot_weight;
    }

    public void setCntc_tot_weight(String cntc_tot_weight) {
        this.cntc_tot_weight = cntc_tot_weight;
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public String getStock_up_reason() {
        return stock_up_reason;
    }

    public void setStock_up_reason(String stock_up_reason) {
        this.stock_up_reason = stock_up_reason;
    }

    /**
     * One array per instance, returned by reference from getBaseInfoTitles, so a caller that edits
     * it changes what later calls return.
     */
    private String[] baseInfoTitles = new String[]{"用户", "品种", "订货量", "最终用户", "交货期", "营销员", "备货原因"};

    @Override
    public String[] getBaseInfoTitles() {
        return baseInfoTitles;
    }

    /**
     * Keys 0 to 6 follow the title order, and only the weight value is reformatted.
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getCust_name());
        map.put(1, getProduct_code_big_name());
        // Appends the tonne unit by string concatenation, so "12.5" becomes "12.5吨". A null weight
        // becomes the text null followed by the unit, not a null value.
        map.put(2, getCntc_tot_weight() + "吨");
        map.put(3, getActuser_name());
        map.put(4, getPeriod_num());
        map.put(5, getSale_name());
        map.put(6, getStock_up_reason());
        return map;
    }

    /**
     * Both detail methods return null, unlike the empty array SalesReviewDeposit returns, so
     * callers must null-check these titles before using their length.
     */
    @Override
    public String[] getDetailInfoTitles() {
        return null;
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        return null;
    }


}
