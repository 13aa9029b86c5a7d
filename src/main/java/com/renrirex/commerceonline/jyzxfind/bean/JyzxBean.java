/*
 * Carries one record of twenty-five string fields plus a checked flag, and moves it between
 * components as a Parcelable. The Parcel constructor reads and writeToParcel writes the string
 * fields in one shared order, and CREATOR turns a Parcel back into an instance through that
 * constructor. The checked flag lives only in memory and is not part of the parcel stream, so
 * every copy rebuilt from a Parcel starts unchecked.
 */
package com.renrirex.commerceonline.jyzxfind.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JyzxBean implements Parcelable {
    /**
     * These string fields default to null, unlike the empty-string defaults of the filter bean in
     * this package. Callers reading a getter must therefore allow for null until a value is set or
     * read from a Parcel.
     */
    private String contract_id;
    private String batch_id;
    private String modi_person;
    private String seg_no;
    private String status;
    private String contract_arrive_flag;
    private String gathering_id;
    private String create_date;
    private String bank_id;
    private String bank_name;
    private String voucher_id;
    private String modi_date;
    private String in_bank_name;
    private String transfer_amount;
    private String bmi_voucher_id;
    private String in_account_id;
    private String in_account_name;
    private String period_id;
    private String customer_id;
    private String transfer_date;
    private String sequence_id;
    private String cust_name;
    private String status_desc;
    private String modi_name;
    private String contract_arrive_flag_desc;
    /**
     * Selection state kept only in memory. writeToParcel skips it and the Parcel constructor never
     * sets it, so after a Parcel round trip the copy reads false even if the original was true.
     */
    private boolean ischecked = false;

    /**
     * This is the only constructor, and it is protected, so code outside this package and its
     * subclasses cannot call it directly and gets instances through CREATOR. Reads follow the
     * exact order of writeToParcel because Parcel strings are positional. Inserting a field in one
     * list and not the other shifts every later value, for example putting batch_id's text into
     * modi_person.
     */
    protected JyzxBean(Parcel in) {
        contract_id = in.readString();
        batch_id = in.readString();
        modi_person = in.readString();
        seg_no = in.readString();
        status = in.readString();
        contract_arrive_flag = in.readString();
        gathering_id = in.readString();
        create_date = in.readString();
        bank_id = in.readString();
        bank_name = in.readString();
        voucher_id = in.readString();
        modi_date = in.readString();
        in_bank_name = in.readString();
        transfer_amount = in.readString();
        bmi_voucher_id = in.readString();
        in_account_id = in.readString();
        in_account_name = in.readString();
        period_id = in.readString();
        customer_id = in.readString();
        transfer_date = in.readString();
        sequence_id = in.readString();
        cust_name = in.readString();
        status_desc = in.readString();
        modi_name = in.readString();
        contract_arrive_flag_desc = in.readString();
    }

    /**
     * Parcelable requires a public static field with this exact name. createFromParcel delegates
     * to the Parcel constructor, and newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<JyzxBean> CREATOR = new Creator<JyzxBean>() {
        @Override
        public JyzxBean createFromParcel(Parcel in) {
            return new JyzxBean(in);
        }

        @Override
        public JyzxBean[] newArray(int size) {
            return new JyzxBean[size];
        }
    };

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty-five string fields in the same order the Parcel constructor reads them. A
     * null field is written as null and read back as null. ischecked is left out, so its value is
     * not carried across.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contract_id);
        dest.writeString(batch_id);
        dest.writeString(modi_person);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(contract_arrive_flag);
        dest.writeString(gathering_id);
        dest.writeString(create_date);
        dest.writeString(bank_id);
        dest.writeString(bank_name);
        dest.writeString(voucher_id);
        dest.writeString(modi_date);
        dest.writeString(in_bank_name);
        dest.writeString(transfer_amount);
        dest.writeString(bmi_voucher_id);
        dest.writeString(in_account_id);
        dest.writeString(in_account_name);
        dest.writeString(period_id);
        dest.writeString(customer_id);
        dest.writeString(transfer_date);
        dest.writeString(sequence_id);
        dest.writeString(cust_name);
        dest.writeString(status_desc);
        dest.writeString(modi_name);
        dest.writeString(contract_arrive_flag_desc);
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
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

    public String getContract_arrive_flag() {
        return contract_arrive_flag;
    }

    public void setContract_arrive_flag(String contract_arrive_flag) {
        this.contract_arrive_flag = contract_arrive_flag;
    }

    public String getGathering_id() {
        return gathering_id;
    }

    public void setGathering_id(String gathering_id) {
        this.gathering_id = gathering_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getIn_bank_name() {
        return in_bank_name;
    }

    public void setIn_bank_name(String in_bank_name) {
        this.in_bank_name = in_bank_name;
    }

    /**
     * The amount is stored as text and nothing here parses or validates it. Callers doing
     * arithmetic must convert it themselves and handle null or malformed values.
     */
    public String getTransfer_amount() {
        return transfer_amount;
    }

    public void setTransfer_amount(String transfer_amount) {
        this.transfer_amount = transfer_amount;
    }

    public String getBmi_voucher_id() {
        return bmi_voucher_id;
    }

    public void setBmi_voucher_id(String bmi_voucher_id) {
        this.bmi_voucher_id = bmi_voucher_id;
    }

    public String getIn_account_id() {
        return in_account_id;
    }

    public void setIn_account_id(String in_account_id) {
        this.in_account_id = in_account_id;
    }

    public String getIn_account_name() {
        return in_account_name;
    }

    public void setIn_account_name(String in_account_name) {
        this.in_account_name = in_account_name;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * The date is a plain string, and no format is enforced here.
     */
    public String getTransfer_date() {
        return transfer_date;
    }

    public void setTransfer_date(String transfer_date) {
        this.transfer_date = transfer_date;
    }

    public String getSequence_id() {
        return sequence_id;
    }

    public void setSequence_id(String sequence_id) {
        this.sequence_id = sequence_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getModi_name() {
        return modi_name;
    }

    public void setModi_name(String modi_name) {
        this.modi_name = modi_name;
    }

    public String getContract_arrive_flag_desc() {
        return contract_arrive_flag_desc;
    }

    public void setContract_arrive_flag_desc(String contract_arrive_flag_desc) {
        this.contract_arrive_flag_desc = contract_arrive_flag_desc;
    }

    /**
     * Returns the in-memory selection flag, which is false for new instances and for any copy
     * rebuilt from a Parcel.
     */
    public boolean ischecked() {
        return ischecked;
    }

    /**
     * Sets the selection flag on this instance only; the value does not survive writeToParcel.
     */
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
