/*
 * One record with four string identifiers or labels and eight float quantities, each behind a
 * plain getter and setter. It shares the variety_code, variety_name, customer_id, cp_zaiku, dh_wt,
 * sum_bom_require, zaiku and zaitu fields with OrderDataBean, and adds bom_id, shopsign, spec and
 * zaizhi. Unlike that class it is not Parcelable, so it cannot be put into a Bundle or Intent as
 * it stands.
 */
package com.renrirex.commerceonline.haier.bean;

/**
 * Description: 订单量 品类实体
 */

public class OrderVarietiesEntity {

    private String bom_id;
    /**
     * Every float quantity here defaults to 0.0 when never set, so an absent value cannot be told
     * apart from a real zero.
     */
    private float cp_zaiku;
    private String customer_id;
    private float dh_wt;
    private String shopsign;
    private String spec;
    private float sum_bom_require;
    private String variety_code;
    private String variety_name;
    private float zaiku;
    private float zaitu;
    private float zaizhi;

    public String getBom_id() {
        return bom_id;
    }

    public void setBom_id(String bom_id) {
        this.bom_id = bom_id;
    }

    public float getCp_zaiku() {
        return cp_zaiku;
    }

    public void setCp_zaiku(float cp_zaiku) {
        this.cp_zaiku = cp_zaiku;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public float getDh_wt() {
        return dh_wt;
    }

    public void setDh_wt(float dh_wt) {
        this.dh_wt = dh_wt;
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

    public float getSum_bom_require() {
        return sum_bom_require;
    }

    public void setSum_bom_require(float sum_bom_require) {
        this.sum_bom_require = sum_bom_require;
    }

    public String getVariety_code() {
        return variety_code;
    }

    public void setVariety_code(String variety_code) {
        this.variety_code = variety_code;
    }

    public String getVariety_name() {
        return variety_name;
    }

    public void setVariety_name(String variety_name) {
        this.variety_name = variety_name;
    }

    public float getZaiku() {
        return zaiku;
    }

    public void setZaiku(float zaiku) {
        this.zaiku = zaiku;
    }

    public float getZaitu() {
        return zaitu;
    }

    public void setZaitu(float zaitu) {
        this.zaitu = zaitu;
    }

    public float getZaizhi() {
        return zaizhi;
    }

    public void setZaizhi(float zaizhi) {
        this.zaizhi = zaizhi;
    }
}
