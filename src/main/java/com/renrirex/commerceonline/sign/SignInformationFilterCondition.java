/*
 * Holds the begin and end date strings of the filter and carries them between screens as a Parcel,
 * with both fields written and read in the same order. Both default to "", so a new condition
 * means no date bound at all. equals compares the two strings field by field, with null-safe
 * checks on each.
 */
package com.renrirex.commerceonline.sign;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInformationFilterCondition implements Parcelable {

    /**
     * Empty strings rather than null, so checkTime's "".equals tests treat a new condition as
     * unset and showData shows empty fields.
     */
    private String apply_date_begin = "";
    private String apply_date_end = "";

    public SignInformationFilterCondition() {
    }

    /**
     * Read order must match writeToParcel: begin first, then end.
     */
    protected SignInformationFilterCondition(Parcel in) {
        apply_date_begin = in.readString();
        apply_date_end = in.readString();
    }

    public static final Creator<SignInformationFilterCondition> CREATOR = new Creator<SignInformationFilterCondition>() {
        @Override
        public SignInformationFilterCondition createFromParcel(Parcel in) {
            return new SignInformationFilterCondition(in);
        }

        @Override
        public SignInformationFilterCondition[] newArray(int size) {
            return new SignInformationFilterCondition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apply_date_begin);
        dest.writeString(apply_date_end);
    }

    public String getApply_date_begin() {
        return apply_date_begin;
    }

    public void setApply_date_begin(String apply_date_begin) {
        this.apply_date_begin = apply_date_begin;
    }

    public String getApply_date_end() {
        return apply_date_end;
    }

    public void setApply_date_end(String apply_date_end) {
        this.apply_date_end = apply_date_end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignInformationFilterCondition that = (SignInformationFilterCondition) o;

        // Null-safe comparison: two nulls count as equal, but null and "" do not.
        if (apply_date_begin != null ? !apply_date_begin.equals(that.apply_date_begin) : that.apply_date_begin != null)
            return false;
        if (apply_date_end != null ? !apply_date_end.equals(that.apply_date_end) : that.apply_date_end != null)
            return false;

        return true;
    }
}
