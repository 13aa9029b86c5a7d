/*
 * Holds six text fields about a person and a department and makes them Parcelable, so an Android
 * Parcel can carry them. writeToParcel and the Parcel constructor move the fields in one fixed
 * order, and CREATOR is what Android calls to rebuild single beans and arrays from a Parcel.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicationPersonsBean implements Parcelable{
    private String pers_no;
    private String pers_name;
    private String dept_no;
    private String dept_name;
    private String seg_no;
    private String flag;

    /**
     * Empty bean for filling through the setters; every field stays null until set.
     */
    public ApplicationPersonsBean(){}
    /**
     * Reads the six strings in exactly the order writeToParcel writes them. Adding or moving a
     * field means changing both methods the same way, or values land in the wrong fields.
     */
    public ApplicationPersonsBean(Parcel in) {
        this.pers_no = in.readString();
        this.pers_name = in.readString();
        this.dept_no = in.readString();
        this.dept_name = in.readString();
        this.seg_no = in.readString();
        this.flag = in.readString();
    }
    /**
     * Android uses this to recreate beans from a Parcel; newArray only allocates an array of nulls
     * of the given size.
     */
    public static final Creator<ApplicationPersonsBean> CREATOR = new Creator<ApplicationPersonsBean>() {
        @Override
        public ApplicationPersonsBean createFromParcel(Parcel in) {
            return new ApplicationPersonsBean(in);
        }

        @Override
        public ApplicationPersonsBean[] newArray(int size) {
            return new ApplicationPersonsBean[size];
        }
    };
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString gives back null for a null written here, so unset fields stay null after the
        // round trip.
        dest.writeString(this.pers_no);
        dest.writeString(this.pers_name);
        dest.writeString(this.dept_no);
        dest.writeString(this.dept_name);
        dest.writeString(this.seg_no);
        dest.writeString(this.flag);
    }


    @Override
    public int describeContents() {
        // Zero, because the bean holds only strings and no file descriptors.
        return 0;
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
