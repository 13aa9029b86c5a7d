/*
 * Holds one sub-item as ten String fields and parcels them for BillInterestFreeBean, whose
 * writeList and readArrayList send each list element through this class's writeToParcel and
 * CREATOR. writeToParcel writes the ten fields in declaration order, and the protected Parcel
 * constructor reads them in the same order. The two must stay identical, because a Parcel stores
 * values only by position. Amounts and dates are text, with no parsing or checks.
 */
package com.renrirex.commerceonline.billInterestfree.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BillInteretFreeSubitemBean implements Parcelable {
    /**
     * sub_amount and interestfree_amount are text. No relation between them, or between
     * interest_start_date and bill_expire_date, is computed or checked here.
     */
    private String bill_subid;
    private String bill_no;
    private String sub_amount;
    private String interestfree_amount;
    private String interest_start_date;
    private String bill_expire_date;
    private String bank_id;
    private String bank_name;
    /**
     * if_meet_requirements and if_meet_desc are separate fields, and setting one does not update
     * the other.
     */
    private String if_meet_requirements;
    private String if_meet_desc;


    /**
     * Leaves all ten fields null. Unlike PayStyleBean, this class can be built directly and filled
     * through its setters.
     */
    public BillInteretFreeSubitemBean() {
    }

    /**
     * Read order must match writeToParcel. Dropping or moving one read shifts every later field,
     * so bank_name could end up holding the if_meet_requirements value.
     */
    protected BillInteretFreeSubitemBean(Parcel in) {
        bill_subid = in.readString();
        bill_no = in.readString();
        sub_amount = in.readString();
        interestfree_amount = in.readString();
        interest_start_date = in.readString();
        bill_expire_date = in.readString();
        bank_id = in.readString();
        bank_name = in.readString();
        if_meet_requirements = in.readString();
        if_meet_desc = in.readString();
    }


    public String getBill_subid() {
        return bill_subid;
    }

    public void setBill_subid(String bill_subid) {
        this.bill_subid = bill_subid;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getSub_amount() {
        return sub_amount;
    }

    public void setSub_amount(String sub_amount) {
        this.sub_amount = sub_amount;
    }

    public String getInterestfree_amount() {
        return interestfree_amount;
    }

    public void setInterestfree_amount(String interestfree_amount) {
        this.interestfree_amount = interestfree_amount;
    }

    public String getInterest_start_date() {
        return interest_start_date;
    }

    public void setInterest_start_date(String interest_start_date) {
        this.interest_start_date = interest_start_date;
    }

    public String getBill_expire_date() {
        return bill_expire_date;
    }

    public void setBill_expire_date(String bill_expire_date) {
        this.bill_expire_date = bill_expire_date;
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

    public String getIf_meet_requirements() {
        return if_meet_requirements;
    }

    public void setIf_meet_requirements(String if_meet_requirements) {
        this.if_meet_requirements = if_meet_requirements;
    }

    public String getIf_meet_desc() {
        return if_meet_desc;
    }

    public void setIf_meet_desc(String if_meet_desc) {
        this.if_meet_desc = if_meet_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Null fields are written as null strings and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bill_subid);
        parcel.writeString(bill_no);
        parcel.writeString(sub_amount);
        parcel.writeString(interestfree_amount);
        parcel.writeString(interest_start_date);
        parcel.writeString(bill_expire_date);
        parcel.writeString(bank_id);
        parcel.writeString(bank_name);
        parcel.writeString(if_meet_requirements);
        parcel.writeString(if_meet_desc);

    }

    /**
     * readArrayList in BillInterestFreeBean reaches this CREATOR for each element, once the class
     * name stored with that element resolves through the supplied class loader.
     */
    public static final Creator<BillInteretFreeSubitemBean> CREATOR = new Creator<BillInteretFreeSubitemBean>() {
        @Override
        public BillInteretFreeSubitemBean createFromParcel(Parcel in) {
            return new BillInteretFreeSubitemBean(in);
        }

        @Override
        public BillInteretFreeSubitemBean[] newArray(int size) {
            return new BillInteretFreeSubitemBean[size];
        }
    };

}
