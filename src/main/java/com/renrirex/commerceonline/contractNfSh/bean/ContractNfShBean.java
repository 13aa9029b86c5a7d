/*
 * Carries one contract approval record between Android components by Parcel: its header fields
 * plus a list of ContractNfShSubitemBean detail rows. writeToParcel writes the twenty string
 * fields and then the typed subitem list. The Parcel constructor, reached through CREATOR, reads
 * them back in the same order. The subitems are rebuilt through ContractNfShSubitemBean.CREATOR,
 * so each of the two classes must keep its own read and write order in step. The ischecked flag is
 * left out of the parcel and lives only in memory, while every other field is reached through
 * plain getters and setters.
 */
package com.renrirex.commerceonline.contractNfSh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel, so outside this package and subclasses every
 * instance comes from CREATOR. Numeric-looking fields such as total_qty, cust_count and
 * earnest_money are held as text and never parsed here.
 */
public class ContractNfShBean implements Parcelable{
    private String seg_no;
    private String user_id;
    private String user_name;
    private String contract_apply_id;
    private String pay_style;
    private String pay_style_name;
    private String ord_approve_status;
    private String ord_approve_status_name;
    private String submit_person;
    private String submit_person_name;
    private String submit_date;
    private String submit_cause;
    private String customer_id;
    private String cust_name;
    private String cust_count;
    private String total_qty;
    private String dept_no;
    private String dept_name;
    private String earnest_money;
    private String next_status;
    /**
     * Detail rows of this record, written and read as a typed list. A null list travels as null
     * and comes back null, and an empty list comes back as a new empty ArrayList.
     */
    private List<ContractNfShSubitemBean> zixiang;
    /**
     * Selection state kept in memory only: writeToParcel skips it and the Parcel constructor never
     * sets it, so an unparcelled copy always starts at false.
     */
    private boolean ischecked=false;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel is a flat sequence
     * with no field names, so swapping two reads, say user_id and user_name, would silently put
     * each value into the other field and shift nothing else.
     */
    protected ContractNfShBean(Parcel in) {
        seg_no = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        contract_apply_id = in.readString();
        pay_style = in.readString();
        pay_style_name = in.readString();
        ord_approve_status = in.readString();
        ord_approve_status_name = in.readString();
        submit_person = in.readString();
        submit_person_name = in.readString();
        submit_date = in.readString();
        submit_cause = in.readString();
        customer_id = in.readString();
        cust_name = in.readString();
        cust_count = in.readString();
        total_qty = in.readString();
        dept_no = in.readString();
        dept_name = in.readString();
        earnest_money = in.readString();
        next_status = in.readString();
        // Must stay last to match writeTypedList at the end of writeToParcel; each element is
        // built by the subitem CREATOR.
        zixiang = in.createTypedArrayList(ContractNfShSubitemBean.CREATOR);
    }

    /**
     * Writes the twenty strings first, then the subitem list; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(contract_apply_id);
        dest.writeString(pay_style);
        dest.writeString(pay_style_name);
        dest.writeString(ord_approve_status);
        dest.writeString(ord_approve_status_name);
        dest.writeString(submit_person);
        dest.writeString(submit_person_name);
        dest.writeString(submit_date);
        dest.writeString(submit_cause);
        dest.writeString(customer_id);
        dest.writeString(cust_name);
        dest.writeString(cust_count);
        dest.writeString(total_qty);
        dest.writeString(dept_no);
        dest.writeString(dept_name);
        dest.writeString(earnest_money);
        dest.writeString(next_status);
        dest.writeTypedList(zixiang);
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Intent extras and other Parcel readers to rebuild instances; newArray only allocates
     * a null-filled array of the requested size.
     */
    public static final Creator<ContractNfShBean> CREATOR = new Creator<ContractNfShBean>() {
        @Override
        public ContractNfShBean createFromParcel(Parcel in) {
            return new ContractNfShBean(in);
        }

        @Override
        public ContractNfShBean[] newArray(int size) {
            return new ContractNfShBean[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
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

    public String getContract_apply_id() {
        return contract_apply_id;
    }

    public void setContract_apply_id(String contract_apply_id) {
        this.contract_apply_id = contract_apply_id;
    }

    public String getPay_style() {
        return pay_style;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public String getPay_style_name() {
        return pay_style_name;
    }

    public void setPay_style_name(String pay_style_name) {
        this.pay_style_name = pay_style_name;
    }

    public String getOrd_approve_status() {
        return ord_approve_status;
    }

    public void setOrd_approve_status(String ord_approve_status) {
        this.ord_approve_status = ord_approve_status;
    }

    public String getOrd_approve_status_name() {
        return ord_approve_status_name;
    }

    public void setOrd_approve_status_name(String ord_approve_status_name) {
        this.ord_approve_status_name = ord_approve_status_name;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getSubmit_cause() {
        return submit_cause;
    }

    public void setSubmit_cause(String submit_cause) {
        this.submit_cause = submit_cause;
    }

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

    public String getCust_count() {
        return cust_count;
    }

    public void setCust_count(String cust_count) {
        this.cust_count = cust_count;
    }

    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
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

    public String getEarnest_money() {
        return earnest_money;
    }

    public void setEarnest_money(String earnest_money) {
        this.earnest_money = earnest_money;
    }

    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    /**
     * Reads the flag that setIschecked toggles; its value lasts only as long as this object and is
     * not carried through a Parcel.
     */
    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public List<ContractNfShSubitemBean> getZixiang() {
        return zixiang;
    }

    public void setZixiang(List<ContractNfShSubitemBean> zixiang) {
        this.zixiang = zixiang;
    }
}
