/*
 * Parcelable holder for an end user's number, name and value, all strings. The Parcel constructor
 * reads them in the same order writeToParcel writes them: number, name, value. Reordering either
 * side alone would swap fields on the way back.
 */
package com.renrirex.commerceonline.yhyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FinalUserInfo implements Parcelable {

    private String end_user_no;//用户档案编号
    private String end_user_name;//用户名称
    private String end_user_value;//用户值

    /**
     * Public, unlike the Parcel constructors in the sibling classes, so callers can also build one
     * straight from a Parcel without going through CREATOR.
     */
    public FinalUserInfo(Parcel in) {
        end_user_no = in.readString();
        end_user_name = in.readString();
        end_user_value = in.readString();
    }

    /**
     * Leaves all three fields null until their setters run.
     */
    public FinalUserInfo() {
    }

    public String getEnd_user_no() {
        return end_user_no;
    }

    public void setEnd_user_no(String end_user_no) {
        this.end_user_no = end_user_no;
    }

    public String getEnd_user_name() {
        return end_user_name;
    }

    public void setEnd_user_name(String end_user_name) {
        this.end_user_name = end_user_name;
    }

    public String getEnd_user_value() {
        return end_user_value;
    }

    public void setEnd_user_value(String end_user_value) {
        this.end_user_value = end_user_value;
    }

    public static final Creator<FinalUserInfo> CREATOR = new Creator<FinalUserInfo>() {
        @Override
        public FinalUserInfo createFromParcel(Parcel in) {
            return new FinalUserInfo(in);
        }

        @Override
        public FinalUserInfo[] newArray(int size) {
            return new FinalUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(end_user_no);
        parcel.writeString(end_user_name);
        parcel.writeString(end_user_value);
    }

}
