/*
 * Holds nine String fields and moves them through a Parcel. The protected constructor and
 * writeToParcel share one field order, and CREATOR connects the platform to that constructor. The
 * accessors only read and replace the stored references.
 */
package com.renrirex.commerceonline.dongbeicarapply.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarUsageStatisticsBean implements Parcelable {

    private String seg_no;
    private String car_num;
    private String car_type;
    private String back_mileage;
    private String oil_card_id;
    private String add_fuel_mileage;
    private String add_fuel_amount;
    private String add_fuel_litre;
    private String oil_card_balance;

    /**
     * Accessors return and replace references as given. Figures such as back_mileage and
     * add_fuel_litre stay as text, so totals need parsing first, and a null or empty value is
     * passed through unchanged.
     */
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

    public String getBack_mileage() {
        return back_mileage;
    }

    public void setBack_mileage(String back_mileage) {
        this.back_mileage = back_mileage;
    }

    public String getOil_card_id() {
        return oil_card_id;
    }

    public void setOil_card_id(String oil_card_id) {
        this.oil_card_id = oil_card_id;
    }

    public String getAdd_fuel_mileage() {
        return add_fuel_mileage;
    }

    public void setAdd_fuel_mileage(String add_fuel_mileage) {
        this.add_fuel_mileage = add_fuel_mileage;
    }

    public String getAdd_fuel_amount() {
        return add_fuel_amount;
    }

    public void setAdd_fuel_amount(String add_fuel_amount) {
        this.add_fuel_amount = add_fuel_amount;
    }

    public String getAdd_fuel_litre() {
        return add_fuel_litre;
    }

    public void setAdd_fuel_litre(String add_fuel_litre) {
        this.add_fuel_litre = add_fuel_litre;
    }

    public String getOil_card_balance() {
        return oil_card_balance;
    }

    public void setOil_card_balance(String oil_card_balance) {
        this.oil_card_balance = oil_card_balance;
    }

    /**
     * This constructor is declared after the accessors, but it still reads seg_no first and
     * oil_card_balance last, the same order writeToParcel uses. The field sequence, not the
     * constructor's place in the file, defines the Parcel layout.
     */
    protected CarUsageStatisticsBean(Parcel in) {
        seg_no = in.readString();
        car_num = in.readString();
        car_type = in.readString();
        back_mileage = in.readString();
        oil_card_id = in.readString();
        add_fuel_mileage = in.readString();
        add_fuel_amount = in.readString();
        add_fuel_litre = in.readString();
        oil_card_balance = in.readString();
    }

    public static final Creator<CarUsageStatisticsBean> CREATOR = new Creator<CarUsageStatisticsBean>() {
        @Override
        public CarUsageStatisticsBean createFromParcel(Parcel in) {
            return new CarUsageStatisticsBean(in);
        }

        @Override
        public CarUsageStatisticsBean[] newArray(int size) {
            return new CarUsageStatisticsBean[size];
        }
    };

    /**
     * Returns zero because the nine strings include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in the order the constructor reads them. Changing one list without
     * the other moves every later value into the wrong field, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(car_num);
        dest.writeString(car_type);
        dest.writeString(back_mileage);
        dest.writeString(oil_card_id);
        dest.writeString(add_fuel_mileage);
        dest.writeString(add_fuel_amount);
        dest.writeString(add_fuel_litre);
        dest.writeString(oil_card_balance);
    }

}
