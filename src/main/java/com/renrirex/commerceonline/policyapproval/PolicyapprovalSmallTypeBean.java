/*
 * Holds one approval subtype row as returned by the service, plus a Flag marking whether it is
 * selected, and lets it travel between activities as a Parcelable. The Parcel constructor and
 * writeToParcel read and write the five strings in the same order. CREATOR rebuilds instances from
 * a Parcel through that constructor.
 */
package com.renrirex.commerceonline.policyapproval;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyapprovalSmallTypeBean implements android.os.Parcelable {
    private String code_type;
    private String code_value;
    private String code_desc;
    private String father_code_type;
    /**
     * Selection marker: PolicyapprovalSmallTypeAct sets it to "N" on load and returns the beans
     * whose value is "Y".
     */
    private String Flag;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field needs the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    protected PolicyapprovalSmallTypeBean(Parcel in) {
        code_type = in.readString();
        code_value = in.readString();
        code_desc = in.readString();
        father_code_type = in.readString();
        Flag = in.readString();
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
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

    public String getFather_code_type() {
        return father_code_type;
    }

    public void setFather_code_type(String father_code_type) {
        this.father_code_type = father_code_type;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public static final Creator<PolicyapprovalSmallTypeBean> CREATOR = new Creator<PolicyapprovalSmallTypeBean>() {
        @Override
        public PolicyapprovalSmallTypeBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order stays defined in one place.
            return new PolicyapprovalSmallTypeBean(in);
        }

        @Override
        public PolicyapprovalSmallTypeBean[] newArray(int size) {
            return new PolicyapprovalSmallTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code_type);
        dest.writeString(code_value);
        dest.writeString(code_desc);
        dest.writeString(father_code_type);
        dest.writeString(Flag);
    }
}
