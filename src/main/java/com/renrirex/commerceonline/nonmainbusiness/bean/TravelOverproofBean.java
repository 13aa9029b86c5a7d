/*
 * Holds one trip approval record as plain strings (department and user values, trip dates, place
 * and description, several status values and previous-approver values) and lets it pass between
 * Android components as a Parcel. writeToParcel writes all 23 fields in one fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, which is not
 * the order the fields are declared in. Nothing is converted or checked: dates, ids and statuses
 * stay strings, and any of them may be null. The getters and setters read or write one field each,
 * with no side effects.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelOverproofBean implements Parcelable {

    /**
     * Every field is a String stored as given. Their declaration order has no effect on the parcel
     * layout, which only the constructor and writeToParcel fix.
     */
    private String phone;
    private String dept_name;
    private String user_post;
    private String seg_no;
    private String over_reson;
    private String trip_date_start;
    private String refuse_status;
    private String trip_desc;
    private String trip_place;
    private String future_status;
    private String can_operate;
    private String next_status;
    private String up_user_id;
    private String status_name;
    private String trip_date_end;
    private String next_status_name;
    private String user_id;
    private String user_name;
    private String up_approval_date;
    private String up_user_name;
    private String approval_id;
    private String status;
    private String dept_no;

    /**
     * Rebuilds the object by position: each readString returns the next value written, so this
     * sequence must match writeToParcel line for line. A change on one side only shifts every
     * later field. For example, swapping the dept_name and dept_no reads here would put the
     * written number into dept_name and the name into dept_no.
     */
    protected TravelOverproofBean(Parcel in) {
        approval_id = in.readString();
        can_operate = in.readString();
        dept_name = in.readString();
        dept_no = in.readString();
        future_status = in.readString();
        next_status = in.readString();
        next_status_name = in.readString();
        over_reson = in.readString();
        phone = in.readString();
        refuse_status = in.readString();
        seg_no = in.readString();
        status = in.readString();
        status_name = in.readString();
        trip_date_end = in.readString();
        trip_date_start = in.readString();
        trip_desc = in.readString();
        up_approval_date = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        trip_place = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        user_post = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a
     * TravelOverproofBean from a Parcel, so its name, modifiers and type must stay as they are.
     */
    public static final Creator<TravelOverproofBean> CREATOR = new Creator<TravelOverproofBean>() {
        @Override
        public TravelOverproofBean createFromParcel(Parcel in) {
            return new TravelOverproofBean(in);
        }

        @Override
        public TravelOverproofBean[] newArray(int size) {
            return new TravelOverproofBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: approval_id first and user_post last, mirroring the
        // constructor exactly. writeString accepts null, and the matching readString gives null
        // back, so unset fields survive the round trip as null. flags is not consulted.
        dest.writeString(approval_id);
        dest.writeString(can_operate);
        dest.writeString(dept_name);
        dest.writeString(dept_no);
        dest.writeString(future_status);
        dest.writeString(next_status);
        dest.writeString(next_status_name);
        dest.writeString(over_reson);
        dest.writeString(phone);
        dest.writeString(refuse_status);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(trip_date_end);
        dest.writeString(trip_date_start);
        dest.writeString(trip_desc);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_id);
        dest.writeString(up_user_name);
        dest.writeString(trip_place);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(user_post);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors; only strings are written.
        return 0;
    }

    /**
     * Each accessor reads or writes a single field with no validation. A value changed here
     * reaches another component only when the object is parceled again.
     */
    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getNext_status_name() {
        return next_status_name;
    }

    public void setNext_status_name(String next_status_name) {
        this.next_status_name = next_status_name;
    }

    public String getOver_reson() {
        return over_reson;
    }

    public void setOver_reson(String over_reson) {
        this.over_reson = over_reson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTrip_date_end() {
        return trip_date_end;
    }

    public void setTrip_date_end(String trip_date_end) {
        this.trip_date_end = trip_date_end;
    }

    public String getTrip_date_start() {
        return trip_date_start;
    }

    public void setTrip_date_start(String trip_date_start) {
        this.trip_date_start = trip_date_start;
    }

    public String getTrip_desc() {
        return trip_desc;
    }

    public void setTrip_desc(String trip_desc) {
        this.trip_desc = trip_desc;
    }

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
    }

    public String getUp_user_id() {
        return up_user_id;
    }

    public void setUp_user_id(String up_user_id) {
        this.up_user_id = up_user_id;
    }

    public String getUp_user_name() {
        return up_user_name;
    }

    public void setUp_user_name(String up_user_name) {
        this.up_user_name = up_user_name;
    }

    public String getTrip_place() {
        return trip_place;
    }

    public void setTrip_place(String trip_place) {
        this.trip_place = trip_place;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_post() {
        return user_post;
    }

    public void setUser_post(String user_post) {
        this.user_post = user_post;
    }
}
