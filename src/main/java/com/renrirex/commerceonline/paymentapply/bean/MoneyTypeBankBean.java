/*
 * Holds one set of money type, bank name and bank account strings and lets Android move it through
 * a Parcel. writeToParcel and the Parcel constructor handle the three strings in the same order,
 * so a round trip rebuilds the same values, nulls included.
 */
package com.renrirex.commerceonline.paymentapply.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoneyTypeBankBean implements Parcelable {
    private String money_type;
    private String bank_name;
    private String bank_account;

    /**
     * The only constructor, so fields are filled either here or through the setters. The reads
     * must follow writeToParcel's order, money_type, bank_name, then bank_account, or values land
     * in the wrong fields.
     */
    protected MoneyTypeBankBean(Parcel in) {
        money_type = in.readString();
        bank_name = in.readString();
        bank_account = in.readString();
    }

    /**
     * Android reads this static CREATOR to rebuild single beans and arrays of beans from a Parcel.
     */
    public static final Creator<MoneyTypeBankBean> CREATOR = new Creator<MoneyTypeBankBean>() {
        @Override
        public MoneyTypeBankBean createFromParcel(Parcel in) {
            return new MoneyTypeBankBean(in);
        }

        @Override
        public MoneyTypeBankBean[] newArray(int size) {
            return new MoneyTypeBankBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money_type);
        dest.writeString(bank_name);
        dest.writeString(bank_account);
    }

    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }
}
