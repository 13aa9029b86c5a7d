/*
 * Carries a time bucket and its weight, both kept as strings. It writes them to a Parcel and
 * rebuilds from one, so instances can be sent where Android takes Parcelables.
 */
package com.renrirex.commerceonline.dsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A demand's weight for one time bucket.
 */
public class WeightBean implements Parcelable {

    private String timeBucket;
    private String weight;

    public WeightBean() {
    }

    /**
     * Reads in the order writeToParcel writes, timeBucket first and then weight. Changing one
     * order without the other swaps the fields.
     */
    protected WeightBean(Parcel in) {
        timeBucket = in.readString();
        weight = in.readString();
    }

    public String getTimeBucket() {
        return timeBucket;
    }

    public void setTimeBucket(String timeBucket) {
        this.timeBucket = timeBucket;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeBucket);
        dest.writeString(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<WeightBean> CREATOR = new Creator<WeightBean>() {
        @Override
        public WeightBean createFromParcel(Parcel in) {
            return new WeightBean(in);
        }

        @Override
        public WeightBean[] newArray(int size) {
            return new WeightBean[size];
        }
    };
}
