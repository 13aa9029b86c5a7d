/*
 * Carries a code entry of description, value and seg_no between Android components as a
 * Parcelable. CREATOR rebuilds it from the three strings that writeToParcel emits in order.
 */
package com.renrirex.commerceonline.cachet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @dese 销售合同类型bean
 */

public class SaleUseTypeBean implements Parcelable {

    private String code_desc;
    private String code_value;
    private String seg_no;


    /**
     * The only constructor takes a Parcel, so there is no no-argument way to create one. Reads
     * follow the order code_desc, code_value, seg_no used when writing.
     */
    protected SaleUseTypeBean(Parcel in) {
        code_desc = in.readString();
        code_value = in.readString();
        seg_no = in.readString();
    }

    public static final Creator<SaleUseTypeBean> CREATOR = new Creator<SaleUseTypeBean>() {
        @Override
        public SaleUseTypeBean createFromParcel(Parcel in) {
            return new SaleUseTypeBean(in);
        }

        @Override
        public SaleUseTypeBean[] newArray(int size) {
            return new SaleUseTypeBean[size];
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
     * Unlike CacheTypeBean, no checked flag is written, so the stream is exactly three strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code_desc);
        parcel.writeString(code_value);
        parcel.writeString(seg_no);
    }
}
