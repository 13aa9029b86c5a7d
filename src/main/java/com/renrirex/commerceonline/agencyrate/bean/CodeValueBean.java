/*
 * Carries a code and its label between activities as a Parcelable: the code pickers create it from
 * a query row and put it in the result Intent.
 */
package com.renrirex.commerceonline.agencyrate.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A code (code_value) with its label (code_desc), as a code picker hands it back.
 */
public class CodeValueBean implements Parcelable {
    private String code_desc;
    private String code_value;

    public CodeValueBean() {
    }

    /**
     * Takes the code first and the label second, the reverse of the field order;
     * ByCodeValueActivity passes the row's idField value then its nameField value.
     */
    public CodeValueBean(String code_value, String code_desc) {
        this.code_value = code_value;
        this.code_desc = code_desc;
    }

    /**
     * Reads code_desc before code_value, matching writeToParcel; the argument order of the
     * constructor above has no bearing on the Parcel layout.
     */
    protected CodeValueBean(Parcel in) {
        code_desc = in.readString();
        code_value = in.readString();
    }

    public static final Creator<CodeValueBean> CREATOR = new Creator<CodeValueBean>() {
        @Override
        public CodeValueBean createFromParcel(Parcel in) {
            return new CodeValueBean(in);
        }

        @Override
        public CodeValueBean[] newArray(int size) {
            return new CodeValueBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code_desc);
        dest.writeString(code_value);
    }

    public String getCode_desc() {
        return code_desc;
    }

    public void setCode_desc(String code_desc) {
        this.code_desc = code_desc;
    }

    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }
}
