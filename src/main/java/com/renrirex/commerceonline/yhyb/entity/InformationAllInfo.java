/*
 * Parcelable record made of 24 string fields plus a list of SelectedInfo entries. The strings
 * cover the reporter and their department, the end user, title and content, handling, resolution
 * and status values, and create and modify stamps. The Parcel constructor and writeToParcel move
 * the 24 strings in one fixed order that must match on both sides. The submit_lead list is not
 * part of that sequence, so an instance rebuilt from a parcel has submit_lead null. The only
 * constructor is protected, so outside code normally obtains instances through CREATOR.
 */
package com.renrirex.commerceonline.yhyb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InformationAllInfo implements Parcelable {
    private String seg_no;
    private String seq_num;
    private String info_express_date;
    private String report_pers_no;

    public String getAgain_put_flag() {
        return again_put_flag;
    }

    public void setAgain_put_flag(String again_put_flag) {
        this.again_put_flag = again_put_flag;
    }

    private String again_put_flag;

    public String getIf_read() {
        return if_read;
    }

    public void setIf_read(String if_read) {
        this.if_read = if_read;
    }

    private String if_read;
    /**
     * Returns the stored reference. It is null on any instance built from a parcel unless
     * setSubmit_lead has been called since.
     */
    public List<SelectedInfo> getSubmit_lead() {
        return submit_lead;
    }

    /**
     * Stores the reference as given without copying it, so later changes the caller makes to the
     * list are visible here.
     */
    public void setSubmit_lead(List<SelectedInfo> submit_lead) {
        this.submit_lead = submit_lead;
    }

    /**
     * The only non-string field, and the only one left out of writeToParcel and the Parcel
     * constructor.
     */
    private List<SelectedInfo> submit_lead;

    private String report_pers_name;
    private String report_dept_no;
    private String report_dept_name;
    /**
     * These three have the same names as the fields of FinalUserInfo but are stored flat here, not
     * as a FinalUserInfo object.
     */
    private String end_user_no;
    private String end_user_name;
    private String end_user_value;
    private String info_express_content;
    private String info_express_title;
    private String manage_status;
    private String resolve_result;
    private String resolve_time;
    private String submit_lead_no;
    private String submit_lead_name;
    private String express_status;
    private String create_person;
    private String create_date;
    private String modi_person;
    private String modi_date;

    /**
     * Reads the 24 strings in writeToParcel's order, from seg_no through modi_date and then
     * if_read and again_put_flag. If a field is added to one method but not the other, or at a
     * different position, every later value shifts onto the next field.
     */
    protected InformationAllInfo(Parcel in) {
        seg_no = in.readString();
        seq_num = in.readString();
        info_express_date = in.readString();
        report_pers_no = in.readString();
        report_pers_name = in.readString();
        report_dept_no = in.readString();
        report_dept_name = in.readString();
        end_user_no = in.readString();
        end_user_name = in.readString();
        end_user_value = in.readString();
        info_express_content = in.readString();
        info_express_title = in.readString();
        manage_status = in.readString();
        resolve_result = in.readString();
        resolve_time = in.readString();
        submit_lead_no = in.readString();
        submit_lead_name = in.readString();
        express_status = in.readString();
        create_person = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        modi_date = in.readString();
        if_read = in.readString();
        again_put_flag = in.readString();
    }

    /**
     * Parcelable contract hook. createFromParcel is the usual way to obtain an instance because
     * the only constructor is protected.
     */
    public static final Creator<InformationAllInfo> CREATOR = new Creator<InformationAllInfo>() {
        @Override
        public InformationAllInfo createFromParcel(Parcel in) {
            return new InformationAllInfo(in);
        }

        // Allocates an array of the requested size whose slots start null.
        @Override
        public InformationAllInfo[] newArray(int size) {
            return new InformationAllInfo[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSeq_num() {
        return seq_num;
    }

    public void setSeq_num(String seq_num) {
        this.seq_num = seq_num;
    }

    public String getInfo_express_date() {
        return info_express_date;
    }

    public void setInfo_express_date(String info_express_date) {
        this.info_express_date = info_express_date;
    }

    public String getReport_pers_no() {
        return report_pers_no;
    }

    public void setReport_pers_no(String report_pers_no) {
        this.report_pers_no = report_pers_no;
    }

    public String getReport_pers_name() {
        return report_pers_name;
    }

    public void setReport_pers_name(String report_pers_name) {
        this.report_pers_name = report_pers_name;
    }

    public String getReport_dept_no() {
        return report_dept_no;
    }

    public void setReport_dept_no(String report_dept_no) {
        this.report_dept_no = report_dept_no;
    }

    public String getReport_dept_name() {
        return report_dept_name;
    }

    public void setReport_dept_name(String report_dept_name) {
        this.report_dept_name = report_dept_name;
    }

    public String getEnd_user_no() {
        return end_user_no;
    }

    public void setEnd_user_no(String end_user_no) {
        this.end_user_no = end_user_no;
    }

    public String getEnd_user_name() {
        return end_user_name;
    }

    public void setEnd_user_name(String end_user_name) {
        this.end_user_name = end_user_name;
    }

    public String getEnd_user_value() {
        return end_user_value;
    }

    public void setEnd_user_value(String end_user_value) {
        this.end_user_value = end_user_value;
    }

    public String getInfo_express_content() {
        return info_express_content;
    }

    public void setInfo_express_content(String info_express_content) {
        this.info_express_content = info_express_content;
    }

    public String getInfo_express_title() {
        return info_express_title;
    }

    public void setInfo_express_title(String info_express_title) {
        this.info_express_title = info_express_title;
    }

    public String getManage_status() {
        return manage_status;
    }

    public void setManage_status(String manage_status) {
        this.manage_status = manage_status;
    }

    public String getResolve_result() {
        return resolve_result;
    }

    public void setResolve_result(String resolve_result) {
        this.resolve_result = resolve_result;
    }

    public String getResolve_time() {
        return resolve_time;
    }

    public void setResolve_time(String resolve_time) {
        this.resolve_time = resolve_time;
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

    public String getExpress_status() {
        return express_status;
    }

    public void setExpress_status(String express_status) {
        this.express_status = express_status;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same 24 strings the constructor reads, in the same order. The flags argument i is
     * ignored and submit_lead is not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(seq_num);
        parcel.writeString(info_express_date);
        parcel.writeString(report_pers_no);
        parcel.writeString(report_pers_name);
        parcel.writeString(report_dept_no);
        parcel.writeString(report_dept_name);
        parcel.writeString(end_user_no);
        parcel.writeString(end_user_name);
        parcel.writeString(end_user_value);
        parcel.writeString(info_express_content);
        parcel.writeString(info_express_title);
        parcel.writeString(manage_status);
        parcel.writeString(resolve_result);
        parcel.writeString(resolve_time);
        parcel.writeString(submit_lead_no);
        parcel.writeString(submit_lead_name);
        parcel.writeString(express_status);
        parcel.writeString(create_person);
        parcel.writeString(create_date);
        parcel.writeString(modi_person);
        parcel.writeString(modi_date);
        // if_read and again_put_flag go last even though they are declared earlier in the class,
        // matching the last two reads in the constructor. Parcel position, not declaration order,
        // is what must line up.
        parcel.writeString(if_read);
        parcel.writeString(again_put_flag);
    }
}
