/*
 * Carries one reimbursement detail line as strings (sequence, invoice and type values, start date,
 * departure, destination, content, cost type, money, remark and user name) plus an in-memory
 * isshow flag, and makes it Parcelable. The 13 strings are written by writeToParcel and read by
 * the Parcel constructor in one shared order, from seg_no to user_name. isshow is outside that
 * order, so an instance rebuilt from a Parcel always starts with isshow false.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelReimbursementZixiangBtBean implements Parcelable {

    private String invoice_no;
    private String departure;
    private String start_date;
    private String detail_type;
    private String destination;
    private String remark;
    private String cost_type;
    private String user_name;
    private String seq_no;
    private String seg_no;
    /**
     * Kept as text exactly as set; nothing in this class parses it or checks its format, so it may
     * be null or blank.
     */
    private String money;
    private String approval_id;
    private String content;
    /**
     * Defaults to false and lives only in memory; it is neither written nor read by the parcel
     * methods.
     */
    private boolean isshow;

    /**
     * Reads the 13 strings in exactly the order writeToParcel writes them. For example, swapping
     * the invoice_no and start_date reads would leave each holding the other's value, and every
     * later field stays in place only because both sides list the same count.
     */
    protected TravelReimbursementZixiangBtBean(Parcel in) {
        seg_no = in.readString();
        approval_id = in.readString();
        seq_no = in.readString();
        detail_type = in.readString();
        invoice_no = in.readString();
        start_date = in.readString();
        departure = in.readString();
        destination = in.readString();
        content = in.readString();
        cost_type = in.readString();
        money = in.readString();
        remark = in.readString();
        user_name = in.readString();

    }

    /**
     * Looked up by name by the Android framework to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<TravelReimbursementZixiangBtBean> CREATOR = new Creator<TravelReimbursementZixiangBtBean>() {
        @Override
        public TravelReimbursementZixiangBtBean createFromParcel(Parcel in) {
            return new TravelReimbursementZixiangBtBean(in);
        }

        @Override
        public TravelReimbursementZixiangBtBean[] newArray(int size) {
            return new TravelReimbursementZixiangBtBean[size];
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

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCost_type() {
        return cost_type;
    }

    public void setCost_type(String cost_type) {
        this.cost_type = cost_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the in-memory flag, which after unparceling stays false until setIsshow is called.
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
        dest.writeString(invoice_no);
        dest.writeString(start_date);
        dest.writeString(departure);
        dest.writeString(destination);
        dest.writeString(content);
        dest.writeString(cost_type);
        dest.writeString(money);
        dest.writeString(remark);
        dest.writeString(user_name);
    }
}
