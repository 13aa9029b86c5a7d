/*
 * Plain holder for one child row, made of fourteen string fields, a list of PackInfo and a list of
 * FileInfo, all reached through getters and setters. It does not implement Parcelable, unlike the
 * main item and pack types, so it cannot be put into a Bundle or Intent as a Parcelable as it
 * stands. No method here validates or converts values; weights, quantities and specs stay as the
 * text they were given.
 */
package com.renrirex.commerceonline.objection.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 质量异议单子单节点实体类
 */
public class QualityObjectionChildItem {

    /**
     * String fields default to "" so their getters return a non-null value until a setter stores
     * null.
     */
    private String seg_no = "";
    private String dissent_subid_bsdtemp = "";
    private String dissent_substatus = "";
    private String dissent_substatus_desc = "";
    private String factory_product_id = "";
    private String zy_spec = "";
    private String cg_spec = "";
    private String xs_spec = "";
    private String shopsign = "";
    private String dissent_weight = "";
    private String dissent_qty = "";
    private String treater_id = "";
    private String xsContract_id = "";//客补订单号
    private String xsContract_subid = "";//客补子单号

    /**
     * Starts as an empty list rather than null, so callers can iterate over it or add packs
     * without a null check; setPackList can still replace it with null.
     */
    private List<PackInfo> packList = new ArrayList<>();

    /**
     * Uses the same empty-list default as packList, so a child with no pictures yields an empty
     * list, not null.
     */
    private List<FileInfo> pictureList = new ArrayList<>();

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getDissent_subid_bsdtemp() {
        return dissent_subid_bsdtemp;
    }

    public void setDissent_subid_bsdtemp(String dissent_subid_bsdtemp) {
        this.dissent_subid_bsdtemp = dissent_subid_bsdtemp;
    }

    public String getDissent_substatus() {
        return dissent_substatus;
    }

    public void setDissent_substatus(String dissent_substatus) {
        this.dissent_substatus = dissent_substatus;
    }

    public String getDissent_substatus_desc() {
        return dissent_substatus_desc;
    }

    public void setDissent_substatus_desc(String dissent_substatus_desc) {
        this.dissent_substatus_desc = dissent_substatus_desc;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getZy_spec() {
        return zy_spec;
    }

    public void setZy_spec(String zy_spec) {
        this.zy_spec = zy_spec;
    }

    public String getCg_spec() {
        return cg_spec;
    }

    public void setCg_spec(String cg_spec) {
        this.cg_spec = cg_spec;
    }

    public String getXs_spec() {
        return xs_spec;
    }

    public void setXs_spec(String xs_spec) {
        this.xs_spec = xs_spec;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getDissent_weight() {
        return dissent_weight;
    }

    public void setDissent_weight(String dissent_weight) {
        this.dissent_weight = dissent_weight;
    }

    public String getDissent_qty() {
        return dissent_qty;
    }

    public void setDissent_qty(String dissent_qty) {
        this.dissent_qty = dissent_qty;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing packs through the result
     * changes this item. Because PackInfo.equals matches only id, weight and quantity,
     * remove(pack) drops the first pack with those three values whatever its flag.
     */
    public List<PackInfo> getPackList() {
        return packList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list also
     * show through getPackList.
     */
    public void setPackList(List<PackInfo> packList) {
        this.packList = packList;
    }

    public String getTreater_id() {
        return treater_id;
    }

    public void setTreater_id(String treater_id) {
        this.treater_id = treater_id;
    }

    /**
     * Like getPackList, this hands back the live list, so edits made through it change this item.
     */
    public List<FileInfo> getPictureList() {
        return pictureList;
    }

    /**
     * Keeps the given list by reference; passing null makes getPictureList return null afterwards.
     */
    public void setPictureList(List<FileInfo> pictureList) {
        this.pictureList = pictureList;
    }

    public String getXsContract_id() {
        return xsContract_id;
    }

    public void setXsContract_id(String xsContract_id) {
        this.xsContract_id = xsContract_id;
    }

    public String getXsContract_subid() {
        return xsContract_subid;
    }

    public void setXsContract_subid(String xsContract_subid) {
        this.xsContract_subid = xsContract_subid;
    }
}
