/*
 * Has the same three string fields as SaleFeteObjectBean, code_desc, code_value and seg_no, but is
 * a separate Parcelable type. writeToParcel writes them in that order and the protected Parcel
 * constructor reads them back in that order. Changing either side alone would shift each value
 * into its neighbour's field.
 */
package com.renrirex.commerceonline.businessfete.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleFeteStyleBean implements Parcelable{
    private String code_desc;
    private String code_value;
    private String seg_no;


    protected SaleFeteStyleBean(Parcel in) {
        code_desc = in.readString();
        code_value = in.readString();
        seg_no = in.readString();
    }

    /**
     * Android rebuilds instances through this field, because the only constructor needs a Parcel;
     * newArray gives an array of null slots.
     */
    public static final Creator<SaleFeteStyleBean> CREATOR = new Creator<SaleFeteStyleBean>() {
        @Override
        public SaleFeteStyleBean createFromParcel(Parcel in) {
            return new SaleFeteStyleBean(in);
        }

        @Override
        public SaleFeteStyleBean[] newArray(int size) {
            return new SaleFeteStyleBean[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter i holds the write flags and is not used; only the three strings go into the
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code_desc);
        parcel.writeString(code_value);
        parcel.writeString(seg_no);
    }
}
