/*
 * Carries a car's id, number, type and seat count between screens as a Parcelable; its fields are
 * set only by reading a Parcel.
 */
package com.renrirex.commerceonline.carbooking.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car to send for a booking, as the car list gives it.
 */
public class CarInfo implements Parcelable {

    private String car_id;
    private String car_num;
    private String car_type;
    private String seat_num;

    public String getCar_id() {
        return car_id;
    }

    public String getCar_num() {
        return car_num;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getSeat_num() {
        return seat_num;
    }

    /**
     * Leaves all four fields null.
     */
    public CarInfo() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them: car_id, car_num, car_type,
     * seat_num. Changing one order without the other shifts values into the wrong fields.
     */
    protected CarInfo(Parcel in) {
        car_id = in.readString();
        car_num = in.readString();
        car_type = in.readString();
        seat_num = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(car_id);
        dest.writeString(car_num);
        dest.writeString(car_type);
        dest.writeString(seat_num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform rebuilds a CarInfo from a Parcel through this.
     */
    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return new CarInfo(in);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };
}
