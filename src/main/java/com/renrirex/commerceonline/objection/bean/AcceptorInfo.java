/*
 * Holds ten string fields describing one acceptor record and makes it Parcelable, so it can be
 * placed in an Intent or Bundle. Fields start as empty strings and are changed through plain
 * setters. writeToParcel flattens the object, and CREATOR rebuilds it through the Parcel
 * constructor, so those two must visit the fields in the same order.
 */
package com.renrirex.commerceonline.objection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接受人信息类
 */
public class AcceptorInfo implements Parcelable{
    /**
     * Every field defaults to "" so a freshly built object returns no null from its getters. A
     * setter given null, or a Parcel that carried a null string, can still leave null here.
     */
    private String seg_no = "";
    private String seg_name = "";
    private String dept_no = "";
    private String dept_name = "";
    private String pers_no = "";
    private String pers_name = "";
    private String mobile_phone = "";
    private String area = "";
    private String product_type = "";
    private String dissent_id_bsdtemp = "";

    /**
     * Builds an instance to be filled by setters; every field keeps its "" default until it is
     * set.
     */
    public AcceptorInfo(){

    }

    /**
     * Reads the ten strings back in exactly the order writeToParcel wrote them. A Parcel stores
     * values by position, not by name, so moving one read shifts every later value into the wrong
     * field; swapping the first two reads, for example, would put the seg_no text into seg_name.
     */
    protected AcceptorInfo(Parcel in) {
        seg_no = in.readString();
        seg_name = in.readString();
        dept_no = in.readString();
        dept_name = in.readString();
        pers_no = in.readString();
        pers_name = in.readString();
        mobile_phone = in.readString();
        area = in.readString();
        product_type = in.readString();
        dissent_id_bsdtemp = in.readString();
    }

    /**
     * Android calls this factory to rebuild single instances from a Parcel and to allocate typed
     * arrays when several instances are unparceled together.
     */
    public static final Creator<AcceptorInfo> CREATOR = new Creator<AcceptorInfo>() {
        @Override
        public AcceptorInfo createFromParcel(Parcel in) {
            return new AcceptorInfo(in);
        }

        @Override
        public AcceptorInfo[] newArray(int size) {
            return new AcceptorInfo[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getDissent_id_bsdtemp() {
        return dissent_id_bsdtemp;
    }

    public void setDissent_id_bsdtemp(String dissent_id_bsdtemp) {
        this.dissent_id_bsdtemp = dissent_id_bsdtemp;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special marshalling flag is
        // needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract the Parcel constructor reads back; a new field has to
        // be added at the same position on both sides.
        parcel.writeString(seg_no);
        parcel.writeString(seg_name);
        parcel.writeString(dept_no);
        parcel.writeString(dept_name);
        parcel.writeString(pers_no);
        parcel.writeString(pers_name);
        parcel.writeString(mobile_phone);
        parcel.writeString(area);
        parcel.writeString(product_type);
        parcel.writeString(dissent_id_bsdtemp);
    }
}
