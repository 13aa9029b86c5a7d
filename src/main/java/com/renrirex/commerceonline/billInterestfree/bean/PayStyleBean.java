/*
 * Carries a pay-style id and name as two Strings through an Android Parcel. writeToParcel writes
 * the id and then the name, and the protected constructor, reached through CREATOR, reads them
 * back in that order.
 */
package com.renrirex.commerceonline.billInterestfree.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayStyleBean implements Parcelable {
    private String payStyle_id;
    private String payStyle_name;


    /**
     * No other constructor is declared, so Java supplies no default one. Code outside this package
     * that does not subclass it gets instances through CREATOR.
     */
    protected PayStyleBean(Parcel in) {
        payStyle_id = in.readString();
        payStyle_name = in.readString();
    }

    public String getPayStyle_id() {
        return payStyle_id;
    }

    public void setPayStyle_id(String payStyle_id) {
        this.payStyle_id = payStyle_id;
    }

    public String getPayStyle_name() {
        return payStyle_name;
    }

    public void setPayStyle_name(String payStyle_name) {
        this.payStyle_name = payStyle_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The id must be written first because the constructor reads it
     * first.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(payStyle_id);
        parcel.writeString(payStyle_name);

    }

    public static final Creator<PayStyleBean> CREATOR = new Creator<PayStyleBean>() {
        @Override
        public PayStyleBean createFromParcel(Parcel in) {
            return new PayStyleBean(in);
        }

        @Override
        public PayStyleBean[] newArray(int size) {
            return new PayStyleBean[size];
        }
    };

}
