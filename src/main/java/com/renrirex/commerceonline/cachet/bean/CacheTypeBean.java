/*
 * Holds one code entry (description, value and seg_no) plus a checked flag, and moves it between
 * Android components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR lets the platform rebuild instances from that stream.
 */
package com.renrirex.commerceonline.cachet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @deprecation 印章类型Bean
 */
public class CacheTypeBean implements Parcelable{

    private String code_desc;
    private String code_value;
    private String seg_no;

    /**
     * Starts false only for an instance whose flag was never set; a parceled copy keeps whatever
     * value was written, so the flag survives the round trip.
     */
    private boolean is_checed = false;

    protected CacheTypeBean(Parcel in) {
        code_desc = in.readString();
        code_value = in.readString();
        seg_no = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        is_checed = in.readByte() != 0;
    }

    public static final Creator<CacheTypeBean> CREATOR = new Creator<CacheTypeBean>() {
        @Override
        public CacheTypeBean createFromParcel(Parcel in) {
            return new CacheTypeBean(in);
        }

        @Override
        public CacheTypeBean[] newArray(int size) {
            return new CacheTypeBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code_desc);
            dest.writeString(code_value);
            dest.writeString(seg_no);
            dest.writeByte((byte) (is_checed ? 1 : 0));
    }


    @Override
    public int describeContents() {
        return 0;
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

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public boolean is_checed() {
        return is_checed;
    }

    public void setIs_checed(boolean is_checed) {
        this.is_checed = is_checed;
    }
}
