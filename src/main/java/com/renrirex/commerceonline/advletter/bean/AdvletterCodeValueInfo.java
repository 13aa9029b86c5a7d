/*
 * Holds one pick-list code, its value in data and its display text in label, and flattens both
 * into a Parcel so it can travel between activities.
 */
package com.renrirex.commerceonline.advletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One code of the advice letter's code lists (gqAdvletterCodeValue): its value and the label shown; handed back to
 * the letter form as a Parcelable extra.
 */
public class AdvletterCodeValueInfo implements Parcelable {

    private String data;
    private String label;

    public AdvletterCodeValueInfo() {
    }

    /**
     * Reads data then label, the order writeToParcel writes them; swapping either side would swap
     * the two values on the receiving end.
     */
    protected AdvletterCodeValueInfo(Parcel in) {
        data = in.readString();
        label = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the object from a Parcel.
     */
    public static final Creator<AdvletterCodeValueInfo> CREATOR = new Creator<AdvletterCodeValueInfo>() {
        @Override
        public AdvletterCodeValueInfo createFromParcel(Parcel in) {
            return new AdvletterCodeValueInfo(in);
        }

        @Override
        public AdvletterCodeValueInfo[] newArray(int size) {
            return new AdvletterCodeValueInfo[size];
        }
    };

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(label);
    }
}
