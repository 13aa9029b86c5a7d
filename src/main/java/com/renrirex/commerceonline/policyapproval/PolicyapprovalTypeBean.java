/*
 * Holds one approval type as returned by the service and carries it between activities as a
 * Parcelable. The Parcel constructor reads the four strings in the same order writeToParcel writes
 * them, and CREATOR uses that constructor to rebuild beans.
 */
package com.renrirex.commerceonline.policyapproval;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyapprovalTypeBean implements android.os.Parcelable {
    private String seg_no;
    private String code_value;
    private String code_desc;
    /**
     * Returned to the caller as part of the bean. The small-type screen reads an Intent extra of
     * the same name to choose its query and selection mode.
     */
    private String code_extend;

    /**
     * The field order here must stay in step with writeToParcel, or values land in the wrong
     * fields.
     */
    protected PolicyapprovalTypeBean(Parcel in) {
        seg_no = in.readString();
        code_value = in.readString();
        code_desc = in.readString();
        code_extend = in.readString();
    }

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

    public static final Creator<PolicyapprovalTypeBean> CREATOR = new Creator<PolicyapprovalTypeBean>() {
        @Override
        public PolicyapprovalTypeBean createFromParcel(Parcel in) {
            return new PolicyapprovalTypeBean(in);
        }

        @Override
        public PolicyapprovalTypeBean[] newArray(int size) {
            return new PolicyapprovalTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the bean holds no file descriptors.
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
