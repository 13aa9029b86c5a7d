/*
 * Carries one status code entry (a code value, a segment number and a description) between Android
 * components through a Parcel. CREATOR rebuilds entries and typed arrays through the Parcel
 * constructor, and the getters and setters only read or replace single strings.
 */
package com.renrirex.commerceonline.carbooking.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FinalstatusBean implements Parcelable {
    private String CODE_VALUE;
    private String SEG_NO;
    private String CODE_DESC;

    public static final Creator<FinalstatusBean> CREATOR = new Creator<FinalstatusBean>() {
        @Override
        public FinalstatusBean createFromParcel(Parcel in) {
            return new FinalstatusBean(in);
        }

        @Override
        public FinalstatusBean[] newArray(int size) {
            return new FinalstatusBean[size];
        }
    };

    /**
     * Reads the strings back in the order writeToParcel writes them: CODE_VALUE, SEG_NO,
     * CODE_DESC. Changing one order without the other puts each value into a neighbour's field.
     */
    protected FinalstatusBean(Parcel in) {
        CODE_VALUE = in.readString();
        SEG_NO = in.readString();
        CODE_DESC = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CODE_VALUE);
        dest.writeString(SEG_NO);
        dest.writeString(CODE_DESC);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public String getCODE_VALUE() {
        return CODE_VALUE;
    }

    public void setCODE_VALUE(String CODE_VALUE) {
        this.CODE_VALUE = CODE_VALUE;
    }

    public String getSEG_NO() {
        return SEG_NO;
    }

    public void setSEG_NO(String SEG_NO) {
        this.SEG_NO = SEG_NO;
    }

    public String getCODE_DESC() {
        return CODE_DESC;
    }

    public void setCODE_DESC(String CODE_DESC) {
        this.CODE_DESC = CODE_DESC;
    }
}
