/*
 * A person to pick in a policy approval, carried between screens as a Parcelable. writeToParcel
 * writes pers_no, pers_name and dept_name, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.renrirex.commerceonline.policyapproval;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person to pick: number, name and department.
 */
public class PickpersonBean implements Parcelable {

    private String pers_no;
    private String pers_name;
    private String dept_name;

    /**
     * Lets code build a bean and fill it through the setters.
     */
    public PickpersonBean() {
    }

    /**
     * The read order must match writeToParcel; reading dept_name before pers_name would swap the
     * name and the department.
     */
    protected PickpersonBean(Parcel in) {
        pers_no = in.readString();
        pers_name = in.readString();
        dept_name = in.readString();
    }

    public static final Creator<PickpersonBean> CREATOR = new Creator<PickpersonBean>() {
        @Override
        public PickpersonBean createFromParcel(Parcel in) {
            return new PickpersonBean(in);
        }

        @Override
        public PickpersonBean[] newArray(int size) {
            return new PickpersonBean[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pers_no);
        dest.writeString(pers_name);
        dest.writeString(dept_name);
    }

    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }
}
