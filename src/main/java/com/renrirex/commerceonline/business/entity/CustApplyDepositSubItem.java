/*
 * Holds one line item of a customer deposit application and exposes five of its fields as a
 * positional row for BaseSubItem display. The titles array and getSubItemInfoMap pair by index:
 * the label at position i names the value under key i.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 明细信息
 *
 */

public class CustApplyDepositSubItem extends BaseSubItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String apply_id;
    private String apply_subid;
    private String actuser_id;
    private String actuser_name;
    private String product_type_id;
    private String product_type_name;
    private String shopsign;
    private String spec;
    /**
     * Sale quantity is kept as text and goes into the row map without formatting.
     */
    private String sale_weight;
    private String modi_person;
    private String modi_person_name;
    private String modi_date;

    //明细信息标题
    private String[] SubItemInfoTitles = {"最终用户名称", "品种名称", "牌号", "规格", "销售量"};

    /**
     * Replaces this item's label array only, since it is an instance field. getSubItemInfoMap
     * always fills keys 0 to 4 in the same order, so a replacement needs five labels in that order
     * or labels and values fall out of line.
     */
    public void setSubItemInfoTitles(String[] subItemInfoTitles) {
        SubItemInfoTitles = subItemInfoTitles;
    }


    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_subid() {
        return apply_subid;
    }

    public void setApply_subid(String apply_subid) {
        this.apply_subid = apply_subid;
    }

    public String getActuser_id() {
        return actuser_id;
    }

    public void setActuser_id(String actuser_id) {
        this.actuser_id = actuser_id;
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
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

    public String getSale_weight() {
        return sale_weight;
    }

    public void setSale_weight(String sale_weight) {
        this.sale_weight = sale_weight;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    /**
     * Returns the field itself, not a copy, so a caller changing its elements changes this item's
     * labels.
     */
    @Override
    public String[] getSubItemInfoTitles() {
        return SubItemInfoTitles;
    }

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        // Built fresh on each call with five keys; the ids, apply and modification fields have no
        // row, and unset fields appear as null values.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, actuser_name);
        map.put(1, product_type_name);
        map.put(2, shopsign);
        map.put(3, spec);
        map.put(4, sale_weight);
        return map;
    }
}
