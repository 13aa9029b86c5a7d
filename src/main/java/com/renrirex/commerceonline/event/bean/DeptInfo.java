/*
 * Holds one department's name, number and seg_no with a selection flag, and flattens them into an
 * Android Parcel; the Parcel constructor reads the fields back in the exact order writeToParcel
 * writes them.
 */
package com.renrirex.commerceonline.event.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 部门信息
 */
public class DeptInfo implements Parcelable {
    private String dept_name;
    private String dept_no;
    private String seg_no;
    /**
     * Selection flag, false until set; in the parcel it is a single byte, 1 for true and 0 for
     * false.
     */
    private boolean is_checed = false;

    /**
     * The only constructor, and protected, so code outside this package and its subclasses gets
     * instances through CREATOR. Reads must follow the writeToParcel order, and any nonzero byte
     * reads back as true.
     */
    protected DeptInfo(Parcel in) {
        dept_name = in.readString();
        dept_no = in.readString();
        seg_no = in.readString();
        is_checed = in.readByte() != 0;
    }

    public static final Creator<DeptInfo> CREATOR = new Creator<DeptInfo>() {
        @Override
        public DeptInfo createFromParcel(Parcel in) {
            return new DeptInfo(in);
        }

        @Override
        public DeptInfo[] newArray(int size) {
            return new DeptInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dept_name);
        dest.writeString(dept_no);
        dest.writeString(seg_no);
        dest.writeByte((byte) (is_checed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }


    public boolean is_checed() {
        return is_checed;
    }

    public void setIs_checed(boolean is_checed) {
        this.is_checed = is_checed;
    }


}
