/*
 * Carries a bank's id and name between Android components as a Parcelable. writeToParcel writes
 * the id, then the name, and the Parcel constructor reads them back in that same order, so the two
 * must change together. The platform rebuilds instances through CREATOR.
 */
package com.renrirex.commerceonline.billInterestfree.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank to pick: its id and name.
 */
public class BankNameBean implements Parcelable {

    private String bank_id;
    private String bank_name;

    /**
     * Leaves both fields null until the setters run.
     */
    public BankNameBean() {
    }

    /**
     * Reads in the order writeToParcel wrote; swapping the two lines would put the name into
     * bank_id.
     */
    protected BankNameBean(Parcel in) {
        bank_id = in.readString();
        bank_name = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank_id);
        dest.writeString(bank_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must be public static final and named CREATOR for the platform to find it when unparceling.
     */
    public static final Creator<BankNameBean> CREATOR = new Creator<BankNameBean>() {
        @Override
        public BankNameBean createFromParcel(Parcel in) {
            return new BankNameBean(in);
        }

        @Override
        public BankNameBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new BankNameBean[size];
        }
    };
}
