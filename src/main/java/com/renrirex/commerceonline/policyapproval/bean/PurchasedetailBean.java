/*
 * A Serializable holder for one purchase detail line, with every value kept as a string, including
 * quantity and prices. It has no logic beyond getters and setters. The descriptive fields start as
 * empty strings while the quantity and price fields start as null. Since no serialVersionUID is
 * declared, the runtime derives one from the class shape, so adding, removing or retyping fields
 * changes it and makes older serialized copies unreadable.
 */
package com.renrirex.commerceonline.policyapproval.bean;

import java.io.Serializable;

public class PurchasedetailBean implements Serializable {
    /**
     * Text fields default to "" so their getters return an empty string rather than null on a new
     * instance.
     */
    private String manufacturing_cell = "";
    private String delivery_period = "";
    private String product_type_id = "";
    private String product_type_name = "";
    private String shopsign = "";
    private String spec = "";
    /**
     * Quantity and all price fields (cg, xs, remedy, spread, profit/loss) have no default, so
     * their getters return null until set.
     */
    private String quantity;
    private String cg_price;
    private String xs_price;
    private String remedy_price;
    private String price_spread;
    private String profit_loss_price;
    /**
     * Defaults to "" like the descriptive fields.
     */
    private String procurement_id = "";

    public String getManufacturing_cell() {
        return manufacturing_cell;
    }

    public void setManufacturing_cell(String manufacturing_cell) {
        this.manufacturing_cell = manufacturing_cell;
    }

    public String getDelivery_period() {
        return delivery_period;
    }

    public void setDelivery_period(String delivery_period) {
        this.delivery_period = delivery_period;
    }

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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCg_price() {
        return cg_price;
    }

    public void setCg_price(String cg_price) {
        this.cg_price = cg_price;
    }

    public String getXs_price() {
        return xs_price;
    }

    public void setXs_price(String xs_price) {
        this.xs_price = xs_price;
    }

    public String getRemedy_price() {
        return remedy_price;
    }

    public void setRemedy_price(String remedy_price) {
        this.remedy_price = remedy_price;
    }

    public String getPrice_spread() {
        return price_spread;
    }

    public void setPrice_spread(String price_spread) {
        this.price_spread = price_spread;
    }

    public String getProfit_loss_price() {
        return profit_loss_price;
    }

    public void setProfit_loss_price(String profit_loss_price) {
        this.profit_loss_price = profit_loss_price;
    }

    public String getProcurement_id() {
        return procurement_id;
    }

    public void setProcurement_id(String procurement_id) {
        this.procurement_id = procurement_id;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

}
