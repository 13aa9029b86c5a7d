/*
 * Carries an approver code, its display name and seg_no as a Parcelable so it can be handed
 * between Android components. CREATOR rebuilds it from the Parcel written by writeToParcel.
 */
package com.renrirex.commerceonline.cachet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectCompanyApproverBean implements Parcelable{
    private String manager_audit;
    private String manager_audit_name;
    private String seg_no;

    /**
     * The only constructor takes a Parcel and reads manager_audit, manager_audit_name and seg_no
     * in that order. writeToParcel emits them in the same order, and swapping either side would
     * put the name into the code field.
     */
    protected SelectCompanyApproverBean(Parcel in) {
        manager_audit = in.readString();
        manager_audit_name = in.readString();
        seg_no = in.readString();
    }

    public static final Creator<SelectCompanyApproverBean> CREATOR = new Creator<SelectCompanyApproverBean>() {
        @Override
        public SelectCompanyApproverBean createFromParcel(Parcel in) {
            return new SelectCompanyApproverBean(in);
        }

        @Override
        public SelectCompanyApproverBean[] newArray(int size) {
            return new SelectCompanyApproverBean[size];
        }
    };

    public String getManager_audit() {
        return manager_audit;
    }

    public void setManager_audit(String manager_audit) {
        this.manager_audit = manager_audit;
    }

    public String getManager_audit_name() {
        return manager_audit_name;
    }

    public void setManager_audit_name(String manager_audit_name) {
        this.manager_audit_name = manager_audit_name;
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
     * Null strings are written and read back as null, so an approver with no name stays null after
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(manager_audit);
        parcel.writeString(manager_audit_name);
        parcel.writeString(seg_no);
    }
}
