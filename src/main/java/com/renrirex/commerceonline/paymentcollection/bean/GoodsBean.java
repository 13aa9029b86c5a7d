/*
 * Holds one entry tied to an application (apply_id, apply_subid), its customer and segment
 * strings, and two float amounts, cash_collection and silver_collention. It travels between
 * screens as a Parcelable or a Serializable. The Parcel constructor and writeToParcel must read
 * and write the nine fields in one order.
 */
package com.renrirex.commerceonline.paymentcollection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Serializable writes these fields directly, so both float amounts keep their value on either
 * path.
 */
public class GoodsBean implements Parcelable, Serializable {
    private String apply_id;
    private String apply_subid;
    /**
     * A float keeps about seven significant digits, so 12345678.9 is stored as 12345679.0. A bean
     * made with the empty constructor holds 0.0 until it is set.
     */
    private float cash_collection;
    private String customer_id;
    private String customer_name;
    private String customer_seg_name;
    private String customer_seg_no;
    private String seg_no;
    private float silver_collention;

    public GoodsBean() {
    }

    protected GoodsBean(Parcel in) {
        apply_id = in.readString();
        apply_subid = in.readString();
        // Strings and floats are read with different calls, in the written order. A mismatch here
        // would read float bytes as string data, or the reverse, and corrupt every later field.
        cash_collection = in.readFloat();
        customer_id = in.readString();
        customer_name = in.readString();
        customer_seg_name = in.readString();
        customer_seg_no = in.readString();
        seg_no = in.readString();
        silver_collention = in.readFloat();
    }

    /**
     * The framework uses CREATOR to rebuild single beans and arrays of them from a Parcel.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apply_id);
        dest.writeString(apply_subid);
        // Written between apply_subid and customer_id, exactly where the constructor reads it.
        dest.writeFloat(cash_collection);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(customer_seg_name);
        dest.writeString(customer_seg_no);
        dest.writeString(seg_no);
        dest.writeFloat(silver_collention);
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

    public float getCash_collection() {
        return cash_collection;
    }

    public void setCash_collection(float cash_collection) {
        this.cash_collection = cash_collection;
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

    public String getCustomer_seg_name() {
        return customer_seg_name;
    }

    public void setCustomer_seg_name(String customer_seg_name) {
        this.customer_seg_name = customer_seg_name;
    }

    public String getCustomer_seg_no() {
        return customer_seg_no;
    }

    public void setCustomer_seg_no(String customer_seg_no) {
        this.customer_seg_no = customer_seg_no;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public float getSilver_collention() {
        return silver_collention;
    }

    public void setSilver_collention(float silver_collention) {
        this.silver_collention = silver_collention;
    }
}
