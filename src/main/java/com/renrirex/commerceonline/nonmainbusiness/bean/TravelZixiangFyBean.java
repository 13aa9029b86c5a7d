/*
 * Holds one expense detail row as strings (sequence, type and invoice values, start_end,
 * departure, destination, content, money, remark, cost type and user name) plus an in-memory
 * isshow flag, and makes it Parcelable. writeToParcel and the Parcel constructor share one order
 * for the 13 strings, and isshow is outside it, so it comes back false. That order places money
 * before remark and cost_type last, unlike TravelReimbursementZixiangBtBean, so a parcel written
 * by one class cannot be read correctly by the other's CREATOR.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelZixiangFyBean implements Parcelable {
    private String seg_no;
    private String approval_id;
    private String seq_no;
    private String detail_type;
    private String invoice_no;
    /**
     * A single string with no separate end-date field; its text is kept unparsed.
     */
    private String start_end;
    private String departure;
    private String destination;
    private String content;
    private String money;
    private String remark;
    private String cost_type;
    private String user_name;
    /**
     * Defaults to false and is never parceled, so only the instance it was set on sees it.
     */
    private boolean isshow;

    /**
     * Reads the 13 strings in the same order writeToParcel writes them. A swap such as money and
     * remark on one side only would leave each field holding the other's value.
     */
    protected TravelZixiangFyBean(Parcel in) {
        seg_no = in.readString();
        approval_id = in.readString();
        seq_no = in.readString();
        detail_type = in.readString();
        invoice_no = in.readString();
        start_end = in.readString();
        departure = in.readString();
        destination = in.readString();
        content = in.readString();
        money = in.readString();
        remark = in.readString();
        cost_type = in.readString();
        user_name = in.readString();
    }

    /**
     * The framework locates this field by the name CREATOR to rebuild instances, so its
     * declaration must keep this form.
     */
    public static final Creator<TravelZixiangFyBean> CREATOR = new Creator<TravelZixiangFyBean>() {
        @Override
        public TravelZixiangFyBean createFromParcel(Parcel in) {
            return new TravelZixiangFyBean(in);
        }

        @Override
        public TravelZixiangFyBean[] newArray(int size) {
            return new TravelZixiangFyBean[size];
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

    public String getStart_end() {
        return start_end;
    }

    public void setStart_end(String start_end) {
        this.start_end = start_end;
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

    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public String getCost_type() {
        return cost_type;
    }

    public void setCost_type(String cost_type) {
        this.cost_type = cost_type;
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
        dest.writeString(start_end);
        dest.writeString(departure);
        dest.writeString(destination);
        dest.writeString(content);
        dest.writeString(money);
        dest.writeString(remark);
        dest.writeString(cost_type);
        dest.writeString(user_name);
    }
}
