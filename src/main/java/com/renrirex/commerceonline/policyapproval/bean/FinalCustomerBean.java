/*
 * A Parcelable holder for three strings: a customer id, an actuser id and an actuser name, passed
 * between Android components. writeToParcel and the Parcel constructor handle the fields in the
 * same fixed order, which both must keep whenever a field is added. Instances are also built
 * directly through the no-argument or three-argument constructors.
 */
package com.renrirex.commerceonline.policyapproval.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FinalCustomerBean implements Parcelable {

    private String customer_id;
    private String actuser_id;
    private String actuser_name;


    /**
     * Reads the strings in exactly the order writeToParcel writes them; a change in one order
     * without the other would put values into the wrong fields.
     */
    protected FinalCustomerBean(Parcel in) {
        customer_id = in.readString();
        actuser_id = in.readString();
        actuser_name = in.readString();
    }

    /**
     * Used by the Android framework to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FinalCustomerBean> CREATOR = new Creator<FinalCustomerBean>() {
        @Override
        public FinalCustomerBean createFromParcel(Parcel in) {
            return new FinalCustomerBean(in);
        }

        @Override
        public FinalCustomerBean[] newArray(int size) {
            return new FinalCustomerBean[size];
        }
    };

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getActuser_id() {
        return actuser_id;
    }

    public void setActuser_id(String actuser_id) {
        this.actuser_id = actuser_id;
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
    }
    public FinalCustomerBean() {
    }
    public FinalCustomerBean(String customer_id, String actuser_id, String actuser_name) {
        this.customer_id = customer_id;
        this.actuser_id = actuser_id;
        this.actuser_name = actuser_name;
    }
    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customer_id);
        dest.writeString(actuser_id);
        dest.writeString(actuser_name);
    }
}
