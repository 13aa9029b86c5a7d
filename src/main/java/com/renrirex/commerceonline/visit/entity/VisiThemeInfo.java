/*
 * Holds a theme's type, value and description as strings and makes them Parcelable, so a theme can
 * be passed between Android components. The Parcel constructor must read the three strings in the
 * order writeToParcel writes them.
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拜访主题
 */
public class VisiThemeInfo implements Parcelable{
    private String visit_title_type;
    private String visit_title_value;
    private String visit_title_desc;

    public VisiThemeInfo() {
    }

    /**
     * Order is type, value, description, matching writeToParcel; a field added on one side must be
     * added at the same place on the other.
     */
    protected VisiThemeInfo(Parcel in) {
        visit_title_type = in.readString();
        visit_title_value = in.readString();
        visit_title_desc = in.readString();
    }

    public static final Creator<VisiThemeInfo> CREATOR = new Creator<VisiThemeInfo>() {
        @Override
        public VisiThemeInfo createFromParcel(Parcel in) {
            return new VisiThemeInfo(in);
        }

        @Override
        public VisiThemeInfo[] newArray(int size) {
            return new VisiThemeInfo[size];
        }
    };

    public String getVisit_title_type() {
        return visit_title_type;
    }

    public void setVisit_title_type(String visit_title_type) {
        this.visit_title_type = visit_title_type;
    }

    public String getVisit_title_value() {
        return visit_title_value;
    }

    public void setVisit_title_value(String visit_title_value) {
        this.visit_title_value = visit_title_value;
    }

    public String getVisit_title_desc() {
        return visit_title_desc;
    }

    public void setVisit_title_desc(String visit_title_desc) {
        this.visit_title_desc = visit_title_desc;
    }

    /**
     * Zero means the parcel holds no file descriptors, since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null string is written as null and comes back as null in the Parcel constructor.
        parcel.writeString(visit_title_type);
        parcel.writeString(visit_title_value);
        parcel.writeString(visit_title_desc);
    }
}
