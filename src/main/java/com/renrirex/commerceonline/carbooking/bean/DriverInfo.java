/*
 * Carries a driver's name between screens as a Parcelable; the name is set only by reading a
 * Parcel.
 */
package com.renrirex.commerceonline.carbooking.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A driver to send for a booking, as the driver list gives it.
 */
public class DriverInfo implements Parcelable {

    private String driver_name;

    public String getDriver_name() {
        return driver_name;
    }

    /**
     * Leaves driver_name null.
     */
    public DriverInfo() {
    }

    /**
     * Reads the single string that writeToParcel writes.
     */
    protected DriverInfo(Parcel in) {
        driver_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driver_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform rebuilds a DriverInfo from a Parcel through this.
     */
    public static final Creator<DriverInfo> CREATOR = new Creator<DriverInfo>() {
        @Override
        public DriverInfo createFromParcel(Parcel in) {
            return new DriverInfo(in);
        }

        @Override
        public DriverInfo[] newArray(int size) {
            return new DriverInfo[size];
        }
    };
}
