/*
 * Holds nine string filter fields and passes them between Android components as a Parcelable, with
 * value-based equality so two filters can be compared. Every field starts as an empty string
 * rather than null, although the setters may still store null. writeToParcel, the Parcel
 * constructor and equals each list the same nine fields, so a new field has to be added in all
 * three places, and in the same position in the first two.
 */
package com.renrirex.commerceonline.nopaperfetch.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 未提货单查询对象
 */

public class NopaperFetchFilterBean implements Parcelable {

    /**
     * Each field defaults to an empty string, so getters on a new filter return null only after a
     * setter has stored null.
     */
    private String seg_no = "";

    private String customer_id = "";

    private String customer_name = "";

    private String bill_id = "";

    //合同号
    private String contract_id = "";

    //产品号
    private String  factory_product_id = "";

    private String create_date_end = "";

    private String create_date_begin = "";

    private String bill_type = "";

    public NopaperFetchFilterBean() {
    }

    /**
     * Reads in write order. create_date_end comes before create_date_begin in both methods, so
     * reordering only one side would swap the two dates. A null stored through a setter comes back
     * as null, not as the empty default.
     */
    protected NopaperFetchFilterBean(Parcel in) {
        seg_no = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        bill_id = in.readString();
        contract_id = in.readString();
        factory_product_id = in.readString();
        create_date_end = in.readString();
        create_date_begin = in.readString();
        bill_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(seg_no);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(bill_id);
        dest.writeString(contract_id);
        dest.writeString(factory_product_id);
        dest.writeString(create_date_end);
        dest.writeString(create_date_begin);
        dest.writeString(bill_type);
    }

    @Override
    public int describeContents() {
        // Only strings are written, so the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by name when rebuilding the filter from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<NopaperFetchFilterBean> CREATOR = new Creator<NopaperFetchFilterBean>() {
        @Override
        public NopaperFetchFilterBean createFromParcel(Parcel in) {
            return new NopaperFetchFilterBean(in);
        }

        @Override
        public NopaperFetchFilterBean[] newArray(int size) {
            return new NopaperFetchFilterBean[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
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

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getCreate_date_end() {
        return create_date_end;
    }

    public void setCreate_date_end(String create_date_end) {
        this.create_date_end = create_date_end;
    }

    public String getCreate_date_begin() {
        return create_date_begin;
    }

    public void setCreate_date_begin(String create_date_begin) {
        this.create_date_begin = create_date_begin;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once. Anything that is not this type, including null,
        // falls through to false.
        if (this == o) return true;
        if (o instanceof NopaperFetchFilterBean) {
            NopaperFetchFilterBean that = (NopaperFetchFilterBean) o;

            // A field matches when both sides are null or both hold equal strings. For example,
            // two new filters are equal since every field is empty, but after setBill_id("A") on
            // one they differ. A null field never matches an empty one.
            return (seg_no != null ? seg_no.equals(that.seg_no) : that.seg_no == null) &&
                    (customer_id != null ? customer_id.equals(that.customer_id) : that.customer_id == null)
                    && (customer_name != null ? customer_name.equals(that.customer_name) : that.customer_name == null)
                    && (bill_id != null ? bill_id.equals(that.bill_id) : that.bill_id == null)
                    && (contract_id != null ? contract_id.equals(that.contract_id) : that.contract_id == null)
                    && (factory_product_id != null ? factory_product_id.equals(that.factory_product_id) : that.factory_product_id == null)
                    && (create_date_end != null ? create_date_end.equals(that.create_date_end) : that.create_date_end == null)
                    && (create_date_begin != null ? create_date_begin.equals(that.create_date_begin) : that.create_date_begin == null) && (bill_type != null ? bill_type.equals(that.bill_type) : that.bill_type == null);
        }
        return false;
    }
}
