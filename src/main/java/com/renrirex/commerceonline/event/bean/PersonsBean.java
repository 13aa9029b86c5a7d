/*
 * Holds one selectable person record (person, department and segment numbers and names plus a
 * checked flag) so it can be passed between Android components in a Parcel. writeToParcel and the
 * Parcel constructor must agree on one field order: five strings, then one byte for the flag.
 * CREATOR rebuilds instances through that constructor.
 */
package com.renrirex.commerceonline.event.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择人员BEAN
 */

public class PersonsBean implements Parcelable {

    /**
     * 人员编号
     */
    private String pers_no;

    /**
     * 人员姓名
     */
    private String pers_name;

    /**
     * 部门编号
     */
    private String dept_no;

    /**
     * 部门名称
     */
    private String dept_name;

    /**
     * 公司编号
     */
    private String seg_no;

    /**
     * 是否选中
     */
    private boolean is_checed = false;

    public PersonsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side would
     * shift values into the wrong fields.
     */
    protected PersonsBean(Parcel in) {
        pers_no = in.readString();
        pers_name = in.readString();
        dept_no = in.readString();
        dept_name = in.readString();
        seg_no = in.readString();
        // Any nonzero byte reads back as true.
        is_checed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pers_no);
        dest.writeString(pers_name);
        dest.writeString(dept_no);
        dest.writeString(dept_name);
        dest.writeString(seg_no);
        // Stored as a byte, 1 for true and 0 for false, because it is read back with readByte.
        dest.writeByte((byte) (is_checed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel instances; newArray returns an array
     * of the given size holding only nulls.
     */
    public static final Parcelable.Creator<PersonsBean> CREATOR = new Parcelable.Creator<PersonsBean>() {
        @Override
        public PersonsBean createFromParcel(Parcel in) {
            return new PersonsBean(in);
        }

        @Override
        public PersonsBean[] newArray(int size) {
            return new PersonsBean[size];
        }
    };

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

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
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
