/*
 * Carries a forwarding person's account number and name between Android components as a
 * Parcelable. writeToParcel writes the number and then the name, and the Parcel constructor reads
 * them back in that same order. Any new field must go in at the same position in both places.
 */
package com.renrirex.commerceonline.yhyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedInfo implements Parcelable {
    /**
     * 转发人账号：组织机构表中的person_id
     */
    private String submit_lead_no;

    /**
     * 转发人（人员姓名）
     */
    private String submit_lead_name;

    public SelectedInfo(Parcel in) {
        submit_lead_no = in.readString();
        submit_lead_name = in.readString();
    }

    public SelectedInfo() {

    }

    public String getSubmit_lead_no() {
        return submit_lead_no;
    }

    public void setSubmit_lead_no(String submit_lead_no) {
        this.submit_lead_no = submit_lead_no;
    }

    public String getSubmit_lead_name() {
        return submit_lead_name;
    }

    public void setSubmit_lead_name(String submit_lead_name) {
        this.submit_lead_name = submit_lead_name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(submit_lead_no);
        parcel.writeString(submit_lead_name);
    }

    /**
     * Android rebuilds instances through this creator, which hands the parcel to the Parcel
     * constructor; newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<SelectedInfo> CREATOR =
            new Parcelable.Creator<SelectedInfo>() {
                @Override
                public SelectedInfo createFromParcel(Parcel in) {
                    return new SelectedInfo(in);
                }

                @Override
                public SelectedInfo[] newArray(int size) {
                    return new SelectedInfo[size];
                }
            };
}
