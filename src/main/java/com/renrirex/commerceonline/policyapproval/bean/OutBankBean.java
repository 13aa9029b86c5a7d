/*
 * A Parcelable pair of strings, a code value and its description. The Parcel constructor reads
 * them in the order writeToParcel writes them. Besides the setters, the only declared constructor
 * is the Parcel one, reached through CREATOR.
 */
package com.renrirex.commerceonline.policyapproval.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OutBankBean implements Parcelable {
    private String code_value;
    private String code_desc;

    /**
     * Reads the value before the description, matching writeToParcel; both orders must change
     * together.
     */
    protected OutBankBean(Parcel in) {
        code_value = in.readString();
        code_desc = in.readString();
    }

    public static final Creator<OutBankBean> CREATOR = new Creator<OutBankBean>() {
        @Override
        public OutBankBean createFromParcel(Parcel in) {
            return new OutBankBean(in);
        }

        @Override
        public OutBankBean[] newArray(int size) {
            return new OutBankBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the read order in the Parcel constructor.
        dest.writeString(code_value);
        dest.writeString(code_desc);
    }

    @Override
    public int describeContents() {
        return 0;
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

}
