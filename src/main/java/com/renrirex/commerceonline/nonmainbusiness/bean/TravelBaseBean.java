/*
 * Shared base of the two travel records. It holds thirteen string fields with getters only, so in
 * this code they are set only from a Parcel. It also parcels those fields: subclasses call super
 * first in both directions and then handle their own fields. Being abstract, it has no CREATOR, so
 * each concrete subclass supplies one that calls its own Parcel constructor.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields that a travel approval (TravelBean) and a travel reimbursement (TravelReimbursementBean)
 * record share, and their parcelling; each record adds its own.
 */
public abstract class TravelBaseBean implements Parcelable {

    private String approval_id;
    /**
     * Kept as text; no arithmetic is done on it here.
     */
    private String cost_total;
    private String create_date;
    private String dept_name;
    private String level;
    private String phone;
    private String post;
    private String seg_no;
    private String status;
    private String up_approval_date;
    private String up_user_name;
    private String user_id;
    private String user_name;

    public TravelBaseBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes. Subclass constructors call this first, so
     * their own fields follow the base block in the parcel.
     */
    protected TravelBaseBean(Parcel in) {
        approval_id = in.readString();
        cost_total = in.readString();
        create_date = in.readString();
        dept_name = in.readString();
        level = in.readString();
        phone = in.readString();
        post = in.readString();
        seg_no = in.readString();
        status = in.readString();
        up_approval_date = in.readString();
        up_user_name = in.readString();
        user_id = in.readString();
        user_name = in.readString();
    }

    public String getApproval_id() {
        return approval_id;
    }

    public String getCost_total() {
        return cost_total;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getLevel() {
        return level;
    }

    public String getPhone() {
        return phone;
    }

    public String getPost() {
        return post;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public String getStatus() {
        return status;
    }

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public String getUp_user_name() {
        return up_user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base block is always written first; a subclass that wrote its fields before calling
        // super would misalign every read that follows.
        dest.writeString(approval_id);
        dest.writeString(cost_total);
        dest.writeString(create_date);
        dest.writeString(dept_name);
        dest.writeString(level);
        dest.writeString(phone);
        dest.writeString(post);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_name);
        dest.writeString(user_id);
        dest.writeString(user_name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings (and typed lists in the subclasses) are written, none of
        // them file descriptors.
        return 0;
    }
}
