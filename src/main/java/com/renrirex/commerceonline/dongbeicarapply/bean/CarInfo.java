/*
 * Holds 20 String fields describing one car and passes them between Android components through a
 * Parcel. writeToParcel and the protected constructor walk the fields in the same fixed sequence,
 * and CREATOR lets the platform invoke that constructor when unparceling. The getters and setters
 * read and replace single references only, with no validation and no derived values.
 */
package com.renrirex.commerceonline.dongbeicarapply.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInfo implements Parcelable {
    /**
     * Names such as car_id, car_num and seg_no also appear in the other two beans. Each class
     * keeps its own copies and its own Parcel layout, so a CarInfo Parcel cannot be read back as
     * either of the other types.
     */
    private String booking_status;
    private String booking_status_desc;
    private String car_desc;
    private String car_id;
    private String car_num;
    private String car_status;
    private String car_status_desc;
    private String car_type;
    private String create_date;
    private String create_person;
    private String create_person_name;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String predict_back_time;
    private String seg_no;
    private String use_car_person;
    private String use_car_person_name;
    private String use_mileage;
    private String oil_card_id;

    /**
     * Reads 20 strings in declaration order, and each value goes to a field by position only. This
     * list and writeToParcel must therefore name the same fields in the same order: reading
     * oil_card_id last mirrors the fact that it is written last.
     */
    protected CarInfo(Parcel in) {
        booking_status = in.readString();
        booking_status_desc = in.readString();
        car_desc = in.readString();
        car_id = in.readString();
        car_num = in.readString();
        car_status = in.readString();
        car_status_desc = in.readString();
        car_type = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        predict_back_time = in.readString();
        seg_no = in.readString();
        use_car_person = in.readString();
        use_car_person_name = in.readString();
        use_mileage = in.readString();
        oil_card_id = in.readString();
    }

    /**
     * This field is public static final and named CREATOR so the platform can find it by
     * reflection. createFromParcel hands off to the protected constructor, and newArray returns an
     * array whose slots start as null.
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

    /**
     * Writes the 20 fields in the order the constructor reads them. A null field is written as
     * null and reads back as null, and the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(booking_status);
        dest.writeString(booking_status_desc);
        dest.writeString(car_desc);
        dest.writeString(car_id);
        dest.writeString(car_num);
        dest.writeString(car_status);
        dest.writeString(car_status_desc);
        dest.writeString(car_type);
        dest.writeString(create_date);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(predict_back_time);
        dest.writeString(seg_no);
        dest.writeString(use_car_person);
        dest.writeString(use_car_person_name);
        dest.writeString(use_mileage);
        dest.writeString(oil_card_id);
    }

    /**
     * Returns zero because only strings are flattened and no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBooking_status() {
        return booking_status;
    }

    /**
     * Setters replace the value as given. booking_status and booking_status_desc are separate
     * fields, so updating one does not touch the other.
     */
    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public String getBooking_status_desc() {
        return booking_status_desc;
    }

    public void setBooking_status_desc(String booking_status_desc) {
        this.booking_status_desc = booking_status_desc;
    }

    public String getCar_desc() {
        return car_desc;
    }

    public void setCar_desc(String car_desc) {
        this.car_desc = car_desc;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCar_status() {
        return car_status;
    }

    public void setCar_status(String car_status) {
        this.car_status = car_status;
    }

    public String getCar_status_desc() {
        return car_status_desc;
    }

    public void setCar_status_desc(String car_status_desc) {
        this.car_status_desc = car_status_desc;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getPredict_back_time() {
        return predict_back_time;
    }

    public void setPredict_back_time(String predict_back_time) {
        this.predict_back_time = predict_back_time;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getUse_car_person() {
        return use_car_person;
    }

    public void setUse_car_person(String use_car_person) {
        this.use_car_person = use_car_person;
    }

    public String getUse_car_person_name() {
        return use_car_person_name;
    }

    public void setUse_car_person_name(String use_car_person_name) {
        this.use_car_person_name = use_car_person_name;
    }

    public String getUse_mileage() {
        return use_mileage;
    }

    public void setUse_mileage(String use_mileage) {
        this.use_mileage = use_mileage;
    }

    public String getOil_card_id() {
        return oil_card_id;
    }

    /**
     * Like every setter here, this changes only the in-memory field and leaves any Parcel already
     * produced from the object unchanged.
     */
    public void setOil_card_id(String oil_card_id) {
        this.oil_card_id = oil_card_id;
    }

}
