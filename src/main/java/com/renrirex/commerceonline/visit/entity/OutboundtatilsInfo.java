/*
 * Plain holder for one outbound row that links a product type and a customer to a quantity and a
 * weight. Everything is stored as strings, set and read through accessors with no parsing or
 * checks.
 */
package com.renrirex.commerceonline.visit.entity;

/**
 * Name:出库数量
 */

public class OutboundtatilsInfo {
    private String product_type_id;//产品代码
    private String prod_type_desc;//产品代码描述
    private String customer_id;//客户代码
    private String customer_name;//客户描述
    /**
     * Quantity and weight stay as text, and a null or non-numeric value passes through unchanged;
     * arithmetic or number formatting has to parse them first.
     */
    private String putout_qty;//出库数量
    private String putout_weight;//出库重量

    public String getPutout_weight() {
        return putout_weight;
    }

    public void setPutout_weight(String putout_weight) {
        this.putout_weight = putout_weight;
    }

    public String getPutout_qty() {
        return putout_qty;
    }

    public void setPutout_qty(String putout_qty) {
        this.putout_qty = putout_qty;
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

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getProd_type_desc() {
        return prod_type_desc;
    }

    public void setProd_type_desc(String prod_type_desc) {
        this.prod_type_desc = prod_type_desc;
    }
}
