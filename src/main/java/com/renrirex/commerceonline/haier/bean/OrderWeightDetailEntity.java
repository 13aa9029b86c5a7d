/*
 * Plain holder for one order-weight detail line, with five string fields and matching accessors.
 * Unlike DeliveryWarningEntity, which keeps weight_qty as a float, this class keeps it as a
 * String. Any sum or comparison needs parsing first, and the text is displayed exactly as given.
 */
package com.renrirex.commerceonline.haier.bean;

public class OrderWeightDetailEntity {

    private String factory_product_id;
    private String product_dscr;
    private String shopsign;
    private String spec;
    private String weight_qty;

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getProduct_dscr() {
        return product_dscr;
    }

    public void setProduct_dscr(String product_dscr) {
        this.product_dscr = product_dscr;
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

    public String getWeight_qty() {
        return weight_qty;
    }

    public void setWeight_qty(String weight_qty) {
        this.weight_qty = weight_qty;
    }
}
