/*
 * A product record of twelve string fields that Android can pass between components as a
 * Parcelable, for example in an Intent extra. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * order is the contract between the two: adding, removing or reordering a field in only one of
 * them shifts every later value into the wrong field.
 */
package com.renrirex.commerceonline.fwyz.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetail implements Parcelable {

    /**
     * Fields start as "", so an object made with the no-argument constructor returns no nulls. An
     * object rebuilt from a parcel returns null for any field that was null when written.
     */
    private String seg_no = "";
    private String order_num = "";
    private String pack_id = "";
    private String m_wrap_id = "";
    private String product_type_id = "";
    private String product_type_name = "";
    private String putin_weight = "";
    private String gross_weight = "";
    private String spec = "";
    private String putin_qty = "";
    private String stove_num = "";
    private String shopsign = "";

    public ProductDetail() {

    }

    /**
     * Reads the twelve strings in the order writeToParcel wrote them, seg_no first and shopsign
     * last.
     */
    protected ProductDetail(Parcel in) {
        seg_no = in.readString();
        order_num = in.readString();
        pack_id = in.readString();
        m_wrap_id = in.readString();
        product_type_id = in.readString();
        product_type_name = in.readString();
        putin_weight = in.readString();
        gross_weight = in.readString();
        spec = in.readString();
        putin_qty = in.readString();
        stove_num = in.readString();
        shopsign = in.readString();
    }

    /**
     * The Parcelable framework looks up this public static field named CREATOR to rebuild objects
     * from a parcel.
     */
    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel in) {
            return new ProductDetail(in);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            // Returns an array of the requested size whose entries start as null.
            return new ProductDetail[size];
        }
    };

    /**
     * Plain accessors with no checks; a setter accepts null, and that null is what the next
     * writeToParcel writes.
     */
    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public String getM_wrap_id() {
        return m_wrap_id;
    }

    public void setM_wrap_id(String m_wrap_id) {
        this.m_wrap_id = m_wrap_id;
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

    public String getPutin_weight() {
        return putin_weight;
    }

    public void setPutin_weight(String putin_weight) {
        this.putin_weight = putin_weight;
    }

    public String getGross_weight() {
        return gross_weight;
    }

    public void setGross_weight(String gross_weight) {
        this.gross_weight = gross_weight;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPutin_qty() {
        return putin_qty;
    }

    public void setPutin_qty(String putin_qty) {
        this.putin_qty = putin_qty;
    }

    public String getStove_num() {
        return stove_num;
    }

    public void setStove_num(String stove_num) {
        this.stove_num = stove_num;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    /**
     * 0 means that no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted; every call writes the same twelve strings in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(order_num);
        parcel.writeString(pack_id);
        parcel.writeString(m_wrap_id);
        parcel.writeString(product_type_id);
        parcel.writeString(product_type_name);
        parcel.writeString(putin_weight);
        parcel.writeString(gross_weight);
        parcel.writeString(spec);
        parcel.writeString(putin_qty);
        parcel.writeString(stove_num);
        parcel.writeString(shopsign);
    }
}
