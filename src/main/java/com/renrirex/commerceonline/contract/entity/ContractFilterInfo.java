/*
 * Holds five string criteria for filtering contracts, with value-based equals and hashCode, and is
 * Parcelable so it can travel in an Intent or Bundle. All fields start as empty strings, so a
 * freshly made filter equals any other untouched one. The parcel constructor reads the fields back
 * in the order writeToParcel writes them.
 */
package com.renrirex.commerceonline.contract.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractFilterInfo implements Parcelable {

    /**
     * An empty string, not null, is the unset value; equals calls equals on these fields directly,
     * so they are expected to stay non-null.
     */
    private String contract_id = "";
    private String customer_id = "";
    private String customer_name = "";
    private String period_num_begin = "";
    private String period_num_end = "";

    public ContractFilterInfo() {
    }

    /**
     * The read order must mirror writeToParcel: contract_id, customer_id, customer_name,
     * period_num_begin, period_num_end. Swapping two reads would silently put values into the
     * wrong fields.
     */
    protected ContractFilterInfo(Parcel in) {
        contract_id = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        period_num_begin = in.readString();
        period_num_end = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this public static CREATOR to rebuild instances; newArray
     * returns a typed array of the requested size with every slot null.
     */
    public static final Creator<ContractFilterInfo> CREATOR = new Creator<ContractFilterInfo>() {
        @Override
        public ContractFilterInfo createFromParcel(Parcel in) {
            return new ContractFilterInfo(in);
        }

        @Override
        public ContractFilterInfo[] newArray(int size) {
            return new ContractFilterInfo[size];
        }
    };

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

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

    public String getPeriod_num_begin() {
        return period_num_begin;
    }

    public void setPeriod_num_begin(String period_num_begin) {
        this.period_num_begin = period_num_begin;
    }

    public String getPeriod_num_end() {
        return period_num_end;
    }

    public void setPeriod_num_end(String period_num_end) {
        this.period_num_end = period_num_end;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(contract_id);
        parcel.writeString(customer_id);
        parcel.writeString(customer_name);
        parcel.writeString(period_num_begin);
        parcel.writeString(period_num_end);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; subclasses also pass this
        // check.
        if (!(obj instanceof ContractFilterInfo)) {
            return false;
        }
        ContractFilterInfo condition = (ContractFilterInfo)obj;
        // For example, two filters with contract_id "A" and everything else empty are equal, and
        // changing only period_num_end on one makes them unequal.
        return this.contract_id.equals(condition.getContract_id()) &&
                this.customer_id.equals(condition.getCustomer_id()) &&
                this.customer_name.equals(condition.getCustomer_name()) &&
                this.period_num_begin.equals(condition.getPeriod_num_begin()) &&
                this.period_num_end.equals(condition.getPeriod_num_end());
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, in a fixed order, so equal filters
        // give equal hash codes and can serve as map or set keys.
        return java.util.Arrays.hashCode(new Object[]{contract_id, customer_id, customer_name,
                period_num_begin, period_num_end});
    }
}
