/*
 * Parcelable holder for one lead entry, all strings: code, name, department code and name,
 * position value and name, and a flag. The seven-argument constructor, the Parcel constructor and
 * writeToParcel all use the same field order. A new field must take the same position in both
 * parcel methods.
 */
package com.renrirex.commerceonline.yhyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LeadInfo implements Parcelable {

    private String submit_lead_no;//领导编码
    private String submit_lead_name;//领导姓名
    private String submit_lead_dept_no;//领导部门编码
    private String submit_lead_dept_name;//领导部门名称

    private String pos_value;//职位值
    private String pos_name;//职位名称
    private String flag;//标志位

    /**
     * Leaves all seven fields null, for callers that fill them through setters.
     */
    public LeadInfo() {

    }

    /**
     * Assigns the seven arguments in declaration order. Every parameter is a String, so swapping
     * two arguments at a call site still compiles but puts values in the wrong fields.
     */
    public LeadInfo(String submit_lead_no, String submit_lead_name, String submit_lead_dept_no, String submit_lead_dept_name, String pos_value, String pos_name, String flag) {
        this.submit_lead_no = submit_lead_no;
        this.submit_lead_name = submit_lead_name;
        this.submit_lead_dept_no = submit_lead_dept_no;
        this.submit_lead_dept_name = submit_lead_dept_name;
        this.pos_value = pos_value;
        this.pos_name = pos_name;
        this.flag = flag;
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

    public String getSubmit_lead_dept_no() {
        return submit_lead_dept_no;
    }

    public void setSubmit_lead_dept_no(String submit_lead_dept_no) {
        this.submit_lead_dept_no = submit_lead_dept_no;
    }

    public String getSubmit_lead_dept_name() {
        return submit_lead_dept_name;
    }

    public void setSubmit_lead_dept_name(String submit_lead_dept_name) {
        this.submit_lead_dept_name = submit_lead_dept_name;
    }

    public String getPos_value() {
        return pos_value;
    }

    public void setPos_value(String pos_value) {
        this.pos_value = pos_value;
    }

    public String getPos_name() {
        return pos_name;
    }

    public void setPos_name(String pos_name) {
        this.pos_name = pos_name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them, submit_lead_no first and
     * flag last.
     */
    protected LeadInfo(Parcel in) {
        submit_lead_no = in.readString();
        submit_lead_name = in.readString();
        submit_lead_dept_no = in.readString();
        submit_lead_dept_name = in.readString();
        pos_value = in.readString();
        pos_name = in.readString();
        flag = in.readString();
    }

    /**
     * Parcelable contract hook. createFromParcel goes through the protected Parcel constructor,
     * and newArray returns an array whose slots start null.
     */
    public static final Creator<LeadInfo> CREATOR = new Creator<LeadInfo>() {
        @Override
        public LeadInfo createFromParcel(Parcel in) {
            return new LeadInfo(in);
        }

        @Override
        public LeadInfo[] newArray(int size) {
            return new LeadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field once with writeString, which also carries null. A lead built by the
     * no-argument constructor therefore round-trips with its nulls intact.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(submit_lead_no);
        dest.writeString(submit_lead_name);
        dest.writeString(submit_lead_dept_no);
        dest.writeString(submit_lead_dept_name);
        dest.writeString(pos_value);
        dest.writeString(pos_name);
        dest.writeString(flag);
    }

}
