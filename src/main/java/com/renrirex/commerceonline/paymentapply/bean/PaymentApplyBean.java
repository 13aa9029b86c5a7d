/*
 * Holds one payment application record as 23 String fields, including the amount and the dates,
 * and lets Android pass it through a Parcel. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. That order is the only thing that maps each slot back to
 * its field. PaymentApplyAdapter uses five of the values for each list row: apply_id,
 * apply_status_type, provider_name, pers_name and dept_name. The rest are kept only for callers of
 * the getters. Nothing in the class checks, parses or converts a value; each setter stores what it
 * gets, null included.
 */
package com.renrirex.commerceonline.paymentapply.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentApplyBean implements Parcelable {

    /**
     * apply_status and apply_status_type are separate fields that can differ. The list row text
     * comes from apply_status_type.
     */
    private String apply_status;
    private String dept_no;
    private String money_type;
    private String seg_no;
    private String provider_id;
    private String bank_account;
    private String modi_person;
    /**
     * create_date, modi_date, pay_date and maturity_date are plain text in whatever form they were
     * set. Nothing here parses, orders or compares them.
     */
    private String create_date;
    private String apply_id;
    private String pay_type;
    private String create_person;
    private String dept_name;
    private String pay_date;
    private String pers_name;
    private String maturity_date;
    private String bank_name;
    private String provider_name;
    /**
     * The amount is a String, so any sum or comparison must first parse it and handle null or
     * non-numeric text itself.
     */
    private String apply_amount;
    private String modi_date;
    private String remark;
    private String accset_no;
    private String pers_no;
    private String apply_status_type;

    /**
     * Leaves all 23 fields null. PaymentApplyFilterBean, by contrast, starts its fields as empty
     * strings.
     */
    public PaymentApplyBean() {
    }

    /**
     * Every slot is a string, so a mismatch between this order and writeToParcel would not throw.
     * It would silently shift values into the wrong fields, so add, remove or move a field on both
     * sides together.
     */
    protected PaymentApplyBean(Parcel in) {
        apply_status = in.readString();
        dept_no = in.readString();
        money_type = in.readString();
        seg_no = in.readString();
        provider_id = in.readString();
        bank_account = in.readString();
        modi_person = in.readString();
        create_date = in.readString();
        apply_id = in.readString();
        pay_type = in.readString();
        create_person = in.readString();
        dept_name = in.readString();
        pay_date = in.readString();
        pers_name = in.readString();
        maturity_date = in.readString();
        bank_name = in.readString();
        provider_name = in.readString();
        apply_amount = in.readString();
        modi_date = in.readString();
        remark = in.readString();
        accset_no = in.readString();
        pers_no = in.readString();
        apply_status_type = in.readString();
    }

    /**
     * writeString accepts null, so null fields come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apply_status);
        dest.writeString(dept_no);
        dest.writeString(money_type);
        dest.writeString(seg_no);
        dest.writeString(provider_id);
        dest.writeString(bank_account);
        dest.writeString(modi_person);
        dest.writeString(create_date);
        dest.writeString(apply_id);
        dest.writeString(pay_type);
        dest.writeString(create_person);
        dest.writeString(dept_name);
        dest.writeString(pay_date);
        dest.writeString(pers_name);
        dest.writeString(maturity_date);
        dest.writeString(bank_name);
        dest.writeString(provider_name);
        dest.writeString(apply_amount);
        dest.writeString(modi_date);
        dest.writeString(remark);
        dest.writeString(accset_no);
        dest.writeString(pers_no);
        dest.writeString(apply_status_type);
    }

    /**
     * 0 marks that no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to build beans and bean arrays from a Parcel. It
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<PaymentApplyBean> CREATOR = new Creator<PaymentApplyBean>() {
        @Override
        public PaymentApplyBean createFromParcel(Parcel in) {
            return new PaymentApplyBean(in);
        }

        @Override
        public PaymentApplyBean[] newArray(int size) {
            return new PaymentApplyBean[size];
        }
    };

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * This value appears in each list row after the label 请款申请单号.
     */
    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    /**
     * pers_name is the employee name that the list row shows after 员工.
     */
    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    public String getMaturity_date() {
        return maturity_date;
    }

    public void setMaturity_date(String maturity_date) {
        this.maturity_date = maturity_date;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getApply_amount() {
        return apply_amount;
    }

    public void setApply_amount(String apply_amount) {
        this.apply_amount = apply_amount;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccset_no() {
        return accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
    }

    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    /**
     * This is the value that PaymentApplyAdapter prints as the row's status.
     */
    public String getApply_status_type() {
        return apply_status_type;
    }

    public void setApply_status_type(String apply_status_type) {
        this.apply_status_type = apply_status_type;
    }
}
