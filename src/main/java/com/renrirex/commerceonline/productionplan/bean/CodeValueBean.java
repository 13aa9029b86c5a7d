/*
 * Carries a code value with its description, type and segment number, and can travel between
 * Android components as a Parcelable. The parcel constructor reads the four strings in the same
 * order writeToParcel writes them, and CREATOR sends unparcelling to that constructor.
 */
package com.renrirex.commerceonline.productionplan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeValueBean implements Parcelable {

    private String codeDesc;
    private String codeType;
    private String codeValue;
    private String segNo;

    public CodeValueBean () {

    }

    /**
     * Leaves codeType and segNo null.
     */
    public CodeValueBean (String codeDesc, String codeValue) {
        this.codeDesc = codeDesc;
        this.codeValue = codeValue;
    }


    /**
     * Reading order must match writeToParcel exactly: desc, type, value, segNo. Moving or adding a
     * field on only one side shifts every later value into the wrong field.
     */
    protected CodeValueBean(Parcel in) {
        codeDesc = in.readString();
        codeType = in.readString();
        codeValue = in.readString();
        segNo = in.readString();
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codeDesc);
        dest.writeString(codeType);
        dest.writeString(codeValue);
        dest.writeString(segNo);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getSegNo() {
        return segNo;
    }

    public void setSegNo(String segNo) {
        this.segNo = segNo;
    }
}
