/*
 * A department, with its name and number, that PickDeptAdapter shows as a row and that can travel
 * in an Intent as a Parcelable. The Parcel constructor reads the fields in the order writeToParcel
 * writes them.
 */
package com.renrirex.commerceonline.weekplan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PickDeptBean implements Parcelable {
    private String dept_name;
    private String dept_no;

    /**
     * Lets callers build an empty instance and fill it through the setters.
     */
    public PickDeptBean() {
    }

    protected PickDeptBean(Parcel in) {
        dept_name = in.readString();
        dept_no = in.readString();
    }

    public static final Creator<PickDeptBean> CREATOR = new Creator<PickDeptBean>() {
        @Override
        public PickDeptBean createFromParcel(Parcel in) {
            return new PickDeptBean(in);
        }

        @Override
        public PickDeptBean[] newArray(int size) {
            return new PickDeptBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without changing the constructor would give name and number
        // each other's values.
        dest.writeString(dept_name);
        dest.writeString(dept_no);
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }
}
