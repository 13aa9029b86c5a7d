/*
 * Plain holder for one row inside an OrderKeepEntity group: a base name, a parent product name, a
 * whole-number day count and a float stock weight, with no logic. Unset numeric fields read as 0.
 */
package com.renrirex.commerceonline.haier.bean;

public class OrderKeepItemEntity {
    private String base_name;
    private int days;
    private String parent_product_name;
    private float stock_wt;

    public String getBase_name() {
        return base_name;
    }

    public void setBase_name(String base_name) {
        this.base_name = base_name;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getParent_product_name() {
        return parent_product_name;
    }

    public void setParent_product_name(String parent_product_name) {
        this.parent_product_name = parent_product_name;
    }

    public float getStock_wt() {
        return stock_wt;
    }

    public void setStock_wt(float stock_wt) {
        this.stock_wt = stock_wt;
    }
}
