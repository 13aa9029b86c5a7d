/*
 * Plain holder for one delivery-warning record: four text fields and two float quantities, each
 * with a getter and setter and no validation or derived values. The text fields default to null,
 * while the primitive floats read as 0.0 when never set.
 */
package com.renrirex.commerceonline.haier.bean;

public class DeliveryWarningEntity {

    private String delivery_period;
    private String factory_product_id;
    private String producing_area_name;
    private String product_dscr;
    /**
     * Both quantities are single-precision floats, so values with more than about seven
     * significant digits come back rounded.
     */
    private float stocking_wt;
    private float weight_qty;

    public String getDelivery_period() {
        return delivery_period;
    }

    public void setDelivery_period(String delivery_period) {
        this.delivery_period = delivery_period;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getProducing_area_name() {
        return producing_area_name;
    }

    public void setProducing_area_name(String producing_area_name) {
        this.producing_area_name = producing_area_name;
    }

    public String getProduct_dscr() {
        return product_dscr;
    }

    public void setProduct_dscr(String product_dscr) {
        this.product_dscr = product_dscr;
    }

    public float getStocking_wt() {
        return stocking_wt;
    }

    public void setStocking_wt(float stocking_wt) {
        this.stocking_wt = stocking_wt;
    }

    public float getWeight_qty() {
        return weight_qty;
    }

    public void setWeight_qty(float weight_qty) {
        this.weight_qty = weight_qty;
    }
}
