/*
 * Represents one selectable customer: id, name, share_user_id, seg_name, seg_no and
 * comp_user_value. It is Parcelable so a chosen customer can be passed between Android components.
 * writeToParcel and the Parcel constructor move all six strings in the same order: customer_id,
 * cust_name, share_user_id, seg_name, seg_no, comp_user_value.
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/***
 *  Name:选择客户
 */

public class PickCustomerInfo implements Parcelable {
    /**
     * Every field starts as an empty string, so an instance from the no-arg constructor returns ""
     * rather than null from its getters; setters and the Parcel constructor can still store null.
     */
    private String customer_id = "";
    private String cust_name = "";
    private String share_user_id = "";//销售代表
    private String seg_name = "";//所属分部
    private String  seg_no= "";
    private String  comp_user_value= "";


    public PickCustomerInfo() {
    }

    /**
     * Overwrites the initial empty strings with values read in write order; a field that was
     * written as null comes back null, not empty.
     */
    protected PickCustomerInfo(Parcel in) {
        customer_id = in.readString();
        cust_name = in.readString();
        share_user_id = in.readString();
        seg_name = in.readString();
        seg_no = in.readString();
        comp_user_value = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances; createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an array of nulls.
     */
    public static final Creator<PickCustomerInfo> CREATOR = new Creator<PickCustomerInfo>() {
        @Override
        public PickCustomerInfo createFromParcel(Parcel in) {
            return new PickCustomerInfo(in);
        }

        @Override
        public PickCustomerInfo[] newArray(int size) {
            return new PickCustomerInfo[size];
        }
    };

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getShare_user_id() {
        return share_user_id;
    }

    public void setShare_user_id(String share_user_id) {
        this.share_user_id = share_user_id;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getComp_user_value() {
        return comp_user_value;
    }

    public void setComp_user_value(String comp_user_value) {
        this.comp_user_value = comp_user_value;
    }

    /**
     * Zero means the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor; the flags argument is
     * unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(customer_id);
        parcel.writeString(cust_name);
        parcel.writeString(share_user_id);
        parcel.writeString(seg_name);
        parcel.writeString(seg_no);
        parcel.writeString(comp_user_value);
    }
}
