/*
 * Holds one car-use history record as seventeen string fields covering department, user, status,
 * times, reason, mileage, fuel, money and car arrangement. It moves between Android components as
 * a Parcel. The only constructor takes a Parcel, so instances come from CREATOR or code in the
 * package or a subclass. The getters and setters read and replace single fields. Every field is a
 * String, so numbers and times stay in whatever text form they arrive in.
 */
package com.renrirex.commerceonline.carbooking.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UsercarHistoryInfo implements Parcelable {
    private String seg_no;
    private String dept_no;
    private String dept_name;
    private String user_id;
    private String user_name;
    private String final_status;
    private String final_status_type;
    /**
     * The four time fields are kept as raw strings, and nothing in this class parses, compares or
     * orders them.
     */
    private String use_car_time;
    private String send_car_time;
    private String back_car_time;
    private String real_back_car_time;
    private String reason;
    private String mileage;
    private String is_add_fuel;
    private String fuel_num;
    private String money;
    private String arrange_car;

    /**
     * Parcel strings are positional: the Nth readString returns the Nth writeString from
     * writeToParcel. Adding, removing or reordering a field must be done the same way in both
     * methods, or every later field receives another field's value.
     */
    protected UsercarHistoryInfo(Parcel in) {
        seg_no = in.readString();
        dept_no = in.readString();
        dept_name = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        final_status = in.readString();
        final_status_type = in.readString();
        use_car_time = in.readString();
        send_car_time = in.readString();
        back_car_time = in.readString();
        real_back_car_time = in.readString();
        reason = in.readString();
        mileage = in.readString();
        is_add_fuel = in.readString();
        fuel_num = in.readString();
        money = in.readString();
        arrange_car = in.readString();
    }

    /**
     * The Android framework uses this to rebuild a record from a Parcel and to allocate typed
     * arrays when a list of records is unparcelled.
     */
    public static final Creator<UsercarHistoryInfo> CREATOR = new Creator<UsercarHistoryInfo>() {
        @Override
        public UsercarHistoryInfo createFromParcel(Parcel in) {
            return new UsercarHistoryInfo(in);
        }

        @Override
        public UsercarHistoryInfo[] newArray(int size) {
            return new UsercarHistoryInfo[size];
        }
    };

    /**
     * Writes all seventeen fields in a fixed sequence that the Parcel constructor mirrors. A null
     * field is written as a null string and reads back as null, so an unset field stays unset
     * after the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(dept_no);
        dest.writeString(dept_name);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(final_status);
        dest.writeString(final_status_type);
        dest.writeString(use_car_time);
        dest.writeString(send_car_time);
        dest.writeString(back_car_time);
        dest.writeString(real_back_car_time);
        dest.writeString(reason);
        dest.writeString(mileage);
        dest.writeString(is_add_fuel);
        dest.writeString(fuel_num);
        dest.writeString(money);
        dest.writeString(arrange_car);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The accessors do no validation or conversion. Each returns or replaces the stored string as
     * it is, including null.
     */
    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFinal_status() {
        return final_status;
    }

    public void setFinal_status(String final_status) {
        this.final_status = final_status;
    }

    public String getFinal_status_type() {
        return final_status_type;
    }

    public void setFinal_status_type(String final_status_type) {
        this.final_status_type = final_status_type;
    }

    public String getUse_car_time() {
        return use_car_time;
    }

    public void setUse_car_time(String use_car_time) {
        this.use_car_time = use_car_time;
    }

    public String getSend_car_time() {
        return send_car_time;
    }

    public void setSend_car_time(String send_car_time) {
        this.send_car_time = send_car_time;
    }

    public String getBack_car_time() {
        return back_car_time;
    }

    public void setBack_car_time(String back_car_time) {
        this.back_car_time = back_car_time;
    }

    public String getReal_back_car_time() {
        return real_back_car_time;
    }

    public void setReal_back_car_time(String real_back_car_time) {
        this.real_back_car_time = real_back_car_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getIs_add_fuel() {
        return is_add_fuel;
    }

    public void setIs_add_fuel(String is_add_fuel) {
        this.is_add_fuel = is_add_fuel;
    }

    public String getFuel_num() {
        return fuel_num;
    }

    public void setFuel_num(String fuel_num) {
        this.fuel_num = fuel_num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getArrange_car() {
        return arrange_car;
    }

    public void setArrange_car(String arrange_car) {
        this.arrange_car = arrange_car;
    }
}
