/*
 * Carries one returned-car usage record as nine string fields and lets Android components pass it
 * to each other as a Parcelable. The Parcel constructor and writeToParcel move the fields in one
 * fixed order. CREATOR is the entry point Android uses to rebuild single instances and arrays from
 * a parcel. The getters and setters expose each field unchanged.
 */
package com.renrirex.commerceonline.dongbeicarapply.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 还车使用情况的Bean
 */
public class ReturnCarUsageBean implements Parcelable {
    /**
     * seg_no : 1
     * car_num : 车号
     * car_type : 车型
     * booking_status : 出车状态
     * back_mileage : 回车里程
     * car_status : 车辆状态
     * use_car_person : 领用人
     * use_car_time : 使用时间
     * apply_status : 申请状态
     */

    private String seg_no;
    private String car_num;
    private String car_type;
    private String booking_status;
    /**
     * Mileage is kept as text like the other fields, so any numeric check or arithmetic must parse
     * it first.
     */
    private String back_mileage;
    private String car_status;
    private String use_car_person;
    private String use_car_time;
    private String apply_status;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one place but not the other shifts every later value into the wrong
     * field.
     */
    protected ReturnCarUsageBean(Parcel in) {
        seg_no = in.readString();
        car_num = in.readString();
        car_type = in.readString();
        booking_status = in.readString();
        back_mileage = in.readString();
        car_status = in.readString();
        use_car_person = in.readString();
        use_car_time = in.readString();
        apply_status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here and come back as null on the reading side.
        dest.writeString(seg_no);
        dest.writeString(car_num);
        dest.writeString(car_type);
        dest.writeString(booking_status);
        dest.writeString(back_mileage);
        dest.writeString(car_status);
        dest.writeString(use_car_person);
        dest.writeString(use_car_time);
        dest.writeString(apply_status);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which holds because every field is a
        // String.
        return 0;
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public static final
     * and keep the name CREATOR.
     */
    public static final Creator<ReturnCarUsageBean> CREATOR = new Creator<ReturnCarUsageBean>() {
        @Override
        public ReturnCarUsageBean createFromParcel(Parcel in) {
            return new ReturnCarUsageBean(in);
        }

        @Override
        public ReturnCarUsageBean[] newArray(int size) {
            return new ReturnCarUsageBean[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public String getBack_mileage() {
        return back_mileage;
    }

    public void setBack_mileage(String back_mileage) {
        this.back_mileage = back_mileage;
    }

    public String getCar_status() {
        return car_status;
    }

    public void setCar_status(String car_status) {
        this.car_status = car_status;
    }

    public String getUse_car_person() {
        return use_car_person;
    }

    public void setUse_car_person(String use_car_person) {
        this.use_car_person = use_car_person;
    }

    public String getUse_car_time() {
        return use_car_time;
    }

    public void setUse_car_time(String use_car_time) {
        this.use_car_time = use_car_time;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }
}
