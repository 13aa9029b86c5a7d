/*
 * Holds four strings for one coded entry and passes them through an Android Parcel. writeToParcel
 * writes seg_no, code_value, code_desc and code_extend in that order, and the Parcel constructor
 * reads them back in the same order, so a field added to one must be added at the same place in
 * the other. An object can be built empty and filled with setters, built with all four values at
 * once, or recreated through CREATOR.
 */
package com.renrirex.commerceonline.TravelApplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 各种类型的b basebean
 */

public class CodeTypeBean implements Parcelable{

    private String seg_no;
    private String code_value;
    private String code_desc;
    private String code_extend;

    public CodeTypeBean() {
    }
    public CodeTypeBean(String seg_no,String code_value,String code_desc,String code_extend) {
        this.seg_no = seg_no;
        this.code_value = code_value;
        this.code_desc = code_desc;
        this.code_extend = code_extend;
    }

    protected CodeTypeBean(Parcel in) {
        seg_no = in.readString();
        code_value = in.readString();
        code_desc = in.readString();
        code_extend = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the object from a parcel; newArray
     * returns a typed array of the requested size.
     */
    public static final Creator<CodeTypeBean> CREATOR = new Creator<CodeTypeBean>() {
        @Override
        public CodeTypeBean createFromParcel(Parcel in) {
            return new CodeTypeBean(in);
        }

        @Override
        public CodeTypeBean[] newArray(int size) {
            return new CodeTypeBean[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }

    public String getCode_desc() {
        return code_desc;
    }

    public void setCode_desc(String code_desc) {
        this.code_desc = code_desc;
    }

    public String getCode_extend() {
        return code_extend;
    }

    public void setCode_extend(String code_extend) {
        this.code_extend = code_extend;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(code_value);
        dest.writeString(code_desc);
        dest.writeString(code_extend);
    }
}
