/*
 * Holds two strings, a month value and a plan count, and makes them Parcelable so they can be
 * passed between Android components. The Parcel constructor reads back exactly what writeToParcel
 * writes, in the same field order.
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsBean implements Parcelable{
    private String cust_arranged_month;
    private String visit_plan_count;

    /**
     * Reads the fields in the order writeToParcel writes them, month then count; swapping either
     * side would put the count into the month field.
     */
    public StatisticsBean(Parcel in) {
        cust_arranged_month = in.readString();
        visit_plan_count = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, so
     * renaming it breaks reading from a Parcel.
     */
    public static final Creator<StatisticsBean> CREATOR = new Creator<StatisticsBean>() {
        @Override
        public StatisticsBean createFromParcel(Parcel in) {
            return new StatisticsBean(in);
        }

        @Override
        public StatisticsBean[] newArray(int size) {
            return new StatisticsBean[size];
        }
    };

    public StatisticsBean() {

    }

    public String getCust_arranged_month() {
        return cust_arranged_month;
    }

    public void setCust_arranged_month(String cust_arranged_month) {
        this.cust_arranged_month = cust_arranged_month;
    }

    public String getVisit_plan_count() {
        return visit_plan_count;
    }

    public void setVisit_plan_count(String visit_plan_count) {
        this.visit_plan_count = visit_plan_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cust_arranged_month);
        parcel.writeString(visit_plan_count);
    }
}
