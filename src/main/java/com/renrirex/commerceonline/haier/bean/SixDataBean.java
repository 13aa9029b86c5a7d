/*
 * Parcelable pair of a dh_wt float and a month label, used as the element type of
 * OrderQuantityBean's six_data list. The Parcel constructor reads the float then the string,
 * exactly as writeToParcel writes them, and CREATOR rebuilds instances from a parcel.
 */
package com.renrirex.commerceonline.haier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SixDataBean implements Parcelable {

    private float dh_wt;
    private String month_label;

    /**
     * The float comes before the string. Swapping the order on one side only breaks decoding of
     * both fields.
     */
    protected SixDataBean(Parcel in) {
        dh_wt = in.readFloat();
        month_label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(dh_wt);
        dest.writeString(month_label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SixDataBean> CREATOR = new Creator<SixDataBean>() {
        @Override
        public SixDataBean createFromParcel(Parcel in) {
            return new SixDataBean(in);
        }

        @Override
        public SixDataBean[] newArray(int size) {
            return new SixDataBean[size];
        }
    };

    public float getDh_wt() {
        return dh_wt;
    }

    public void setDh_wt(float dh_wt) {
        this.dh_wt = dh_wt;
    }

    public String getMonth_label() {
        return month_label;
    }

    public void setMonth_label(String month_label) {
        this.month_label = month_label;
    }
}
