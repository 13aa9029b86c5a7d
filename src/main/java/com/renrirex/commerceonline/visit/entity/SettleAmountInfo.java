/*
 * Holds one customer's settlement figures, keyed by seg_no and customer_id. Every value is stored
 * as a string through getter and setter pairs, with no validation.
 */
package com.renrirex.commerceonline.visit.entity;

/**
 * 销售服务或技术服务获取客户详情
 */

public class SettleAmountInfo {
    private String seg_no;               //系统ID
    private String customer_id;               //客户代码
    private String customer_name;               //客户代码描述
    /**
     * The three amounts are independent strings; nothing here parses them or computes one from
     * another, so arithmetic needs parsing and a null passes through as is.
     */
    private String settle_amount;               //结算期内回款金额
    private String amount;               //可用金额
    private String no_amount;               //未回款金额

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(String settle_amount) {
        this.settle_amount = settle_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNo_amount() {
        return no_amount;
    }

    public void setNo_amount(String no_amount) {
        this.no_amount = no_amount;
    }
}
