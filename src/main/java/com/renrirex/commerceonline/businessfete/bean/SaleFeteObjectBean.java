/*
 * Holds one code entry, code_desc with its code_value and seg_no, and is Parcelable so it can be
 * passed between Android components. writeToParcel writes code_desc, code_value and seg_no in that
 * order. The protected Parcel constructor reads them back in the same order, and the two orders
 * must stay matched.
 */
package com.renrirex.commerceonline.businessfete.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleFeteObjectBean implements Parcelable{
    private String code_desc;
    private String code_value;
    private String seg_no;


    protected SaleFeteObjectBean(Parcel in) {
        code_desc = in.readString();
        code_value = in.readString();
        seg_no = in.readString();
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

    /**
     * Android rebuilds instances through this field, because the only constructor needs a Parcel;
     * newArray gives an array of null slots.
     */
    public static final Creator<SaleFeteObjectBean> CREATOR = new Creator<SaleFeteObjectBean>() {
        @Override
        public SaleFeteObjectBean createFromParcel(Parcel in) {
            return new SaleFeteObjectBean(in);
        }

        @Override
        public SaleFeteObjectBean[] newArray(int size) {
            return new SaleFeteObjectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Changing this order without changing the constructor would shift each value into the
        // next field.
        parcel.writeString(code_desc);
        parcel.writeString(code_value);
        parcel.writeString(seg_no);
    }
}
