/*
 * Pairs a person number with a display name so the pair can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the two strings in the same order, pers_no
 * first.
 */
package com.renrirex.commerceonline.contractNfSh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleBean implements Parcelable {

    private String pers_no;
    private String pers_name;

    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    /**
     * Public and empty so callers can build an instance and fill it with the setters; both fields
     * start as null.
     */
    public SaleBean() {
    }


    protected SaleBean(Parcel in) {
        pers_no = in.readString();
        pers_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pers_no);
        dest.writeString(pers_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SaleBean> CREATOR = new Creator<SaleBean>() {
        @Override
        public SaleBean createFromParcel(Parcel in) {
            return new SaleBean(in);
        }

        @Override
        public SaleBean[] newArray(int size) {
            return new SaleBean[size];
        }
    };

}
