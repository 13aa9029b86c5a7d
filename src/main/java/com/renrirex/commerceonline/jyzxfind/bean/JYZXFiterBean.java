/*
 * Holds a set of filter values, all strings that start as the empty string, and moves them between
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the twelve fields in
 * one fixed order, and CREATOR rebuilds instances from that stream. equals compares all twelve
 * fields, so two filters holding the same values count as equal.
 */
package com.renrirex.commerceonline.jyzxfind.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JYZXFiterBean implements Parcelable{

    /**
     * Each field starts as the empty string rather than null. equals below relies on this, because
     * it calls equals on this object's own fields.
     */
    private String customer_id = "";
    private String customer_name = "";
    private String transfer_date_begin = "";
    private String transfer_date_end = "";
    private String contract_arrive_flag = "";
    private String contract_arrive_flag_desc = "";
    private String batch_id = "";
    private String gathering_id = "";
    private String voucher_id = "";
    private String period_id = "";
    private String status = "";
    private String status_desc = "";

    /**
     * Creates a filter in which every field is empty.
     */
    public JYZXFiterBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Parcel strings carry no
     * names, so adding or swapping a field on one side only would shift every later value into the
     * wrong field. A field that was written as null comes back null here, replacing the
     * empty-string default.
     */
    protected JYZXFiterBean(Parcel in) {
        customer_id = in.readString();
        customer_name = in.readString();
        transfer_date_begin = in.readString();
        transfer_date_end = in.readString();
        contract_arrive_flag = in.readString();
        contract_arrive_flag_desc = in.readString();
        batch_id = in.readString();
        gathering_id = in.readString();
        voucher_id = in.readString();
        period_id = in.readString();
        status = in.readString();
        status_desc = in.readString();
    }

    /**
     * Writes the twelve fields in the same order the Parcel constructor reads them, so keep the
     * two lists in step when adding a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(transfer_date_begin);
        dest.writeString(transfer_date_end);
        dest.writeString(contract_arrive_flag);
        dest.writeString(contract_arrive_flag_desc);
        dest.writeString(batch_id);
        dest.writeString(gathering_id);
        dest.writeString(voucher_id);
        dest.writeString(period_id);
        dest.writeString(status);
        dest.writeString(status_desc);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static field with this exact name. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of the requested size.
     */
    public static final Creator<JYZXFiterBean> CREATOR = new Creator<JYZXFiterBean>() {
        @Override
        public JYZXFiterBean createFromParcel(Parcel in) {
            return new JYZXFiterBean(in);
        }

        @Override
        public JYZXFiterBean[] newArray(int size) {
            return new JYZXFiterBean[size];
        }
    };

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

    public String getTransfer_date_begin() {
        return transfer_date_begin;
    }

    public void setTransfer_date_begin(String transfer_date_begin) {
        this.transfer_date_begin = transfer_date_begin;
    }

    public String getTransfer_date_end() {
        return transfer_date_end;
    }

    public void setTransfer_date_end(String transfer_date_end) {
        this.transfer_date_end = transfer_date_end;
    }

    public String getContract_arrive_flag() {
        return contract_arrive_flag;
    }

    public void setContract_arrive_flag(String contract_arrive_flag) {
        this.contract_arrive_flag = contract_arrive_flag;
    }

    public String getContract_arrive_flag_desc() {
        return contract_arrive_flag_desc;
    }

    public void setContract_arrive_flag_desc(String contract_arrive_flag_desc) {
        this.contract_arrive_flag_desc = contract_arrive_flag_desc;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getGathering_id() {
        return gathering_id;
    }

    public void setGathering_id(String gathering_id) {
        this.gathering_id = gathering_id;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    /**
     * Returns false for null or for any object of another type, since instanceof is false for
     * null. Otherwise all twelve fields must match by String.equals, checked in declaration order
     * and stopping at the first mismatch; for example, two filters that differ only in status_desc
     * are unequal. This object's fields must be non-null, as the defaults make them, because each
     * comparison calls equals on them. A null on the other object simply compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JYZXFiterBean)) {
            return false;
        }
        JYZXFiterBean jyzxFiterBean = (JYZXFiterBean)o;
        return (this.customer_id.equals(jyzxFiterBean.getCustomer_id())) &&
                (this.customer_name.equals(jyzxFiterBean.getCustomer_name())) &&
                (this.transfer_date_begin.equals(jyzxFiterBean.getTransfer_date_begin())) &&
                (this.transfer_date_end.equals(jyzxFiterBean.getTransfer_date_end())) &&
                (this.contract_arrive_flag.equals(jyzxFiterBean.getContract_arrive_flag())) &&
                (this.contract_arrive_flag_desc.equals(jyzxFiterBean.getContract_arrive_flag_desc())) &&
                (this.batch_id.equals(jyzxFiterBean.getBatch_id())) &&
                (this.gathering_id.equals(jyzxFiterBean.getGathering_id())) &&
                (this.voucher_id.equals(jyzxFiterBean.getVoucher_id())) &&
                (this.period_id.equals(jyzxFiterBean.getPeriod_id())) &&
                (this.status.equals(jyzxFiterBean.getStatus())) &&
                (this.status_desc.equals(jyzxFiterBean.getStatus_desc()));
    }
}
