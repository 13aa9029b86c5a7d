/*
 * Carries one travel detail row as strings (sequence and type values, start and end dates,
 * destination, several day counts, subsidy days and standard, money and user name) plus an
 * in-memory isshow flag, and passes it between Android components as a Parcel. The 15 string
 * fields share one write and read order from seg_no to user_name. isshow is not part of it, so a
 * rebuilt copy has isshow false. No value is derived here: day counts and money are stored as
 * given, and nothing ties money to subsidy_days or subsidy_standard.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelZixiangBtBean implements Parcelable {
    private String seg_no;
    private String approval_id;
    private String seq_no;
    private String detail_type;
    private String start_date;
    private String end_date;
    /**
     * Every day count is a String. Nothing checks them against start_date and end_date or against
     * each other, so a caller doing arithmetic must parse them and handle null.
     */
    private String go_days;
    private String destination;
    private String by_fete_days;
    private String fete_cust_days;
    private String attend_meet_days;
    private String subsidy_days;
    private String subsidy_standard;
    private String money;
    private String user_name;
    /**
     * In-memory only; defaults to false and is skipped by both parcel methods.
     */
    private boolean isshow;

    /**
     * Reads the 15 strings by position in the order writeToParcel uses. Inserting a new field on
     * only one side would shift every later value, for instance moving what was written as money
     * into user_name.
     */
    protected TravelZixiangBtBean(Parcel in) {
        seg_no = in.readString();
        approval_id = in.readString();
        seq_no = in.readString();
        detail_type = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        go_days = in.readString();
        destination = in.readString();
        by_fete_days = in.readString();
        fete_cust_days = in.readString();
        attend_meet_days = in.readString();
        subsidy_days = in.readString();
        subsidy_standard = in.readString();
        money = in.readString();
        user_name = in.readString();
    }

    /**
     * Required by the Parcelable contract: the framework reads this field by name to construct
     * instances from a Parcel.
     */
    public static final Creator<TravelZixiangBtBean> CREATOR = new Creator<TravelZixiangBtBean>() {
        @Override
        public TravelZixiangBtBean createFromParcel(Parcel in) {
            return new TravelZixiangBtBean(in);
        }

        @Override
        public TravelZixiangBtBean[] newArray(int size) {
            return new TravelZixiangBtBean[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
    }

    public String getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getGo_days() {
        return go_days;
    }

    public void setGo_days(String go_days) {
        this.go_days = go_days;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getBy_fete_days() {
        return by_fete_days;
    }

    public void setBy_fete_days(String by_fete_days) {
        this.by_fete_days = by_fete_days;
    }

    public String getFete_cust_days() {
        return fete_cust_days;
    }

    public void setFete_cust_days(String fete_cust_days) {
        this.fete_cust_days = fete_cust_days;
    }

    public String getAttend_meet_days() {
        return attend_meet_days;
    }

    public void setAttend_meet_days(String attend_meet_days) {
        this.attend_meet_days = attend_meet_days;
    }

    public String getSubsidy_days() {
        return subsidy_days;
    }

    public void setSubsidy_days(String subsidy_days) {
        this.subsidy_days = subsidy_days;
    }

    public String getSubsidy_standard() {
        return subsidy_standard;
    }

    public void setSubsidy_standard(String subsidy_standard) {
        this.subsidy_standard = subsidy_standard;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns the in-memory flag; false on any copy made through CREATOR until setIsshow changes
     * it.
     */
    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(approval_id);
        dest.writeString(seq_no);
        dest.writeString(detail_type);
        dest.writeString(start_date);
        dest.writeString(end_date);
        dest.writeString(go_days);
        dest.writeString(destination);
        dest.writeString(by_fete_days);
        dest.writeString(fete_cust_days);
        dest.writeString(attend_meet_days);
        dest.writeString(subsidy_days);
        dest.writeString(subsidy_standard);
        dest.writeString(money);
        dest.writeString(user_name);
    }
}
