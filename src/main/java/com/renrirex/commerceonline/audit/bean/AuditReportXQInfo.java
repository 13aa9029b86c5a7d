/*
 * Holds one audit report record as 39 string fields with getters and setters, and is Parcelable so
 * it can be put into a Bundle or Intent. writeToParcel and the Parcel constructor list the fields
 * in one fixed order. Parcel strings are read back by position, not by name, so both lists must
 * change together. AuditReportAdapter reads report_num, report_status_desc, report_title,
 * apply_person_name and apply_date to fill each list row. Amounts and times are kept as text, so
 * any arithmetic or date handling happens in the code that reads them.
 */
package com.renrirex.commerceonline.audit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditReportXQInfo implements Parcelable{
    /**
     * Android calls createFromParcel to rebuild an instance through the positional reader below,
     * and newArray when it needs a typed array of these.
     */
    public static final Creator<AuditReportXQInfo> CREATOR = new Creator<AuditReportXQInfo>() {
        @Override
        public AuditReportXQInfo createFromParcel(Parcel source) {
            return new AuditReportXQInfo(source);
        }

        @Override
        public AuditReportXQInfo[] newArray(int size) {
            return new AuditReportXQInfo[size];
        }
    };

    /**
     * Leaves every field null, and setters fill them one by one. writeString accepts null and
     * readString returns it, so a partly filled object survives a Parcel round trip.
     */
    public AuditReportXQInfo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parceled values.
        return 0;
    }

    /**
     * Writes the 39 fields in this exact order, starting with report_status_desc and ending with
     * file_code_ex; flags is ignored. Dropping the first write, for example, would make the
     * constructor put report_status into report_status_desc and shift every later value one field
     * early. file_code_ex would then be left with no string to read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.report_status_desc);
        dest.writeString(this.report_status);
        dest.writeString(this.audit_level);
        dest.writeString(this.audit_level_desc);
        dest.writeString(this.apply_date);
        dest.writeString(this.report_type);
        dest.writeString(this.loss_interest_free_amount);
        dest.writeString(this.report_title);
        dest.writeString(this.com_audit_person);
        dest.writeString(this.branch_mgr_time);
        dest.writeString(this.branch_audit_person_name);
        dest.writeString(this.apply_person_name);
        dest.writeString(this.dept_user_id);
        dest.writeString(this.dept_mgr_time);
        dest.writeString(this.report_num);
        dest.writeString(this.com_user_id_name);
        dest.writeString(this.apply_dept_name);
        dest.writeString(this.report_content);
        dest.writeString(this.branch_user_id);
        dest.writeString(this.com_user_id);
        dest.writeString(this.dept_user_id_name);
        dest.writeString(this.file_path);
        dest.writeString(this.dept_audit_person_name);
        dest.writeString(this.apply_dept);
        dest.writeString(this.branch_user_id_name);
        dest.writeString(this.com_audit_person_name);
        dest.writeString(this.remark);
        dest.writeString(this.report_type_name);
        dest.writeString(this.loss_amount);
        dest.writeString(this.apply_person);
        dest.writeString(this.user_id);
        dest.writeString(this.branch_audit_person);
        dest.writeString(this.com_mgr_time);
        dest.writeString(this.ftp_file_name);
        dest.writeString(this.file_name);
        dest.writeString(this.dept_audit_person);
        dest.writeString(this.interest_free_amount);
        dest.writeString(this.seg_no);
        dest.writeString(this.file_code_ex);
    }
    /**
     * Reads the strings back by position: the first goes to report_status_desc, the third to
     * audit_level and the 39th to file_code_ex, exactly as written above.
     */
    protected AuditReportXQInfo(Parcel in) {
        this.report_status_desc = in.readString();
        this.report_status = in.readString();
        this.audit_level = in.readString();
        this.audit_level_desc = in.readString();
        this.apply_date = in.readString();
        this.report_type = in.readString();
        this.loss_interest_free_amount = in.readString();
        this.report_title = in.readString();
        this.com_audit_person = in.readString();
        this.branch_mgr_time = in.readString();
        this.branch_audit_person_name = in.readString();
        this.apply_person_name = in.readString();
        this.dept_user_id = in.readString();
        this.dept_mgr_time = in.readString();
        this.report_num = in.readString();
        this.com_user_id_name = in.readString();
        this.apply_dept_name = in.readString();
        this.report_content = in.readString();
        this.branch_user_id = in.readString();
        this.com_user_id = in.readString();
        this.dept_user_id_name = in.readString();
        this.file_path = in.readString();
        this.dept_audit_person_name = in.readString();
        this.apply_dept = in.readString();
        this.branch_user_id_name = in.readString();
        this.com_audit_person_name = in.readString();
        this.remark = in.readString();
        this.report_type_name = in.readString();
        this.loss_amount = in.readString();
        this.apply_person = in.readString();
        this.user_id = in.readString();
        this.branch_audit_person = in.readString();
        this.com_mgr_time = in.readString();
        this.ftp_file_name = in.readString();
        this.file_name = in.readString();
        this.dept_audit_person = in.readString();
        this.interest_free_amount = in.readString();
        this.seg_no = in.readString();
        this.file_code_ex = in.readString();
    }
    /**
     * Every field is a String, including amounts, times and ids, and the declarations follow the
     * same order as the parcel lists.
     */
    private String report_status_desc;
    private String report_status;
    private String audit_level;
    private String audit_level_desc;
    private String apply_date;
    private String report_type;
    private String loss_interest_free_amount;
    private String report_title;
    private String com_audit_person;
    private String branch_mgr_time;
    private String branch_audit_person_name;
    private String apply_person_name;
    private String dept_user_id;
    private String dept_mgr_time;
    private String report_num;
    private String com_user_id_name;
    private String apply_dept_name;
    private String report_content;
    private String branch_user_id;
    private String com_user_id;
    private String dept_user_id_name;
    private String file_path;
    private String dept_audit_person_name;
    private String apply_dept;
    private String branch_user_id_name;
    private String com_audit_person_name;
    private String remark;
    private String report_type_name;
    private String loss_amount;
    private String apply_person;
    private String user_id;
    private String branch_audit_person;
    private String com_mgr_time;
    private String ftp_file_name;
    private String file_name;
    private String dept_audit_person;
    private String interest_free_amount;
    private String seg_no;
    private String file_code_ex;

    /**
     * AuditReportAdapter shows this after "状态:". A null value concatenates as the text "null",
     * giving "状态:null".
     */
    public String getReport_status_desc() {
        return report_status_desc;
    }

    public void setReport_status_desc(String report_status_desc) {
        this.report_status_desc = report_status_desc;
    }

    /**
     * Stored separately from its description; the two are parceled as the second and first
     * strings.
     */
    public String getReport_status() {
        return report_status;
    }

    public void setReport_status(String report_status) {
        this.report_status = report_status;
    }

    /**
     * Uses the same two names as AuditLevelInfo, but here they are plain strings rather than an
     * AuditLevelInfo object.
     */
    public String getAudit_level() {
        return audit_level;
    }

    public void setAudit_level(String audit_level) {
        this.audit_level = audit_level;
    }

    public String getAudit_level_desc() {
        return audit_level_desc;
    }

    public void setAudit_level_desc(String audit_level_desc) {
        this.audit_level_desc = audit_level_desc;
    }

    /**
     * AuditReportAdapter calls substring(0, 10) on this value, so a row can only be bound when it
     * is non-null and at least 10 characters long.
     */
    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    /**
     * Shares its name with ReportTypeInfo, which also pairs it with report_type_name; here both
     * are independent strings parceled 6th and 28th.
     */
    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    /**
     * Held as text, like loss_amount and interest_free_amount; this class does no parsing or
     * checks.
     */
    public String getLoss_interest_free_amount() {
        return loss_interest_free_amount;
    }

    public void setLoss_interest_free_amount(String loss_interest_free_amount) {
        this.loss_interest_free_amount = loss_interest_free_amount;
    }

    /**
     * Shown by AuditReportAdapter after "报告名称:".
     */
    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public String getCom_audit_person() {
        return com_audit_person;
    }

    public void setCom_audit_person(String com_audit_person) {
        this.com_audit_person = com_audit_person;
    }

    /**
     * One of three time strings, together with dept_mgr_time and com_mgr_time, and each is kept
     * exactly as given.
     */
    public String getBranch_mgr_time() {
        return branch_mgr_time;
    }

    public void setBranch_mgr_time(String branch_mgr_time) {
        this.branch_mgr_time = branch_mgr_time;
    }

    public String getBranch_audit_person_name() {
        return branch_audit_person_name;
    }

    public void setBranch_audit_person_name(String branch_audit_person_name) {
        this.branch_audit_person_name = branch_audit_person_name;
    }

    /**
     * Shown after "申请人:" in list rows; apply_person is a separate field that the adapter does not
     * read.
     */
    public String getApply_person_name() {
        return apply_person_name;
    }

    public void setApply_person_name(String apply_person_name) {
        this.apply_person_name = apply_person_name;
    }

    /**
     * Pairs such as dept_user_id with dept_user_id_name, branch_user_id with branch_user_id_name,
     * and com_user_id with com_user_id_name are separate fields; setting one does not fill the
     * other.
     */
    public String getDept_user_id() {
        return dept_user_id;
    }

    public void setDept_user_id(String dept_user_id) {
        this.dept_user_id = dept_user_id;
    }

    public String getDept_mgr_time() {
        return dept_mgr_time;
    }

    public void setDept_mgr_time(String dept_mgr_time) {
        this.dept_mgr_time = dept_mgr_time;
    }

    /**
     * Shown after "单号:" in list rows.
     */
    public String getReport_num() {
        return report_num;
    }

    public void setReport_num(String report_num) {
        this.report_num = report_num;
    }

    public String getCom_user_id_name() {
        return com_user_id_name;
    }

    public void setCom_user_id_name(String com_user_id_name) {
        this.com_user_id_name = com_user_id_name;
    }

    /**
     * Stored apart from apply_dept, and setting one does not update the other.
     */
    public String getApply_dept_name() {
        return apply_dept_name;
    }

    public void setApply_dept_name(String apply_dept_name) {
        this.apply_dept_name = apply_dept_name;
    }

    public String getReport_content() {
        return report_content;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }

    public String getBranch_user_id() {
        return branch_user_id;
    }

    public void setBranch_user_id(String branch_user_id) {
        this.branch_user_id = branch_user_id;
    }

    public String getCom_user_id() {
        return com_user_id;
    }

    public void setCom_user_id(String com_user_id) {
        this.com_user_id = com_user_id;
    }

    public String getDept_user_id_name() {
        return dept_user_id_name;
    }

    public void setDept_user_id_name(String dept_user_id_name) {
        this.dept_user_id_name = dept_user_id_name;
    }

    /**
     * file_path, ftp_file_name and file_name are three independent strings, and nothing here joins
     * them into one path.
     */
    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getDept_audit_person_name() {
        return dept_audit_person_name;
    }

    public void setDept_audit_person_name(String dept_audit_person_name) {
        this.dept_audit_person_name = dept_audit_person_name;
    }

    public String getApply_dept() {
        return apply_dept;
    }

    public void setApply_dept(String apply_dept) {
        this.apply_dept = apply_dept;
    }

    public String getBranch_user_id_name() {
        return branch_user_id_name;
    }

    public void setBranch_user_id_name(String branch_user_id_name) {
        this.branch_user_id_name = branch_user_id_name;
    }

    public String getCom_audit_person_name() {
        return com_audit_person_name;
    }

    public void setCom_audit_person_name(String com_audit_person_name) {
        this.com_audit_person_name = com_audit_person_name;
    }

    /**
     * Parceled as the 27th string; the reader depends on that position, not on the field's name.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReport_type_name() {
        return report_type_name;
    }

    public void setReport_type_name(String report_type_name) {
        this.report_type_name = report_type_name;
    }

    /**
     * Text, not a number, so callers must handle null or non-numeric values before doing
     * arithmetic.
     */
    public String getLoss_amount() {
        return loss_amount;
    }

    public void setLoss_amount(String loss_amount) {
        this.loss_amount = loss_amount;
    }

    public String getApply_person() {
        return apply_person;
    }

    public void setApply_person(String apply_person) {
        this.apply_person = apply_person;
    }

    /**
     * Distinct from apply_person, dept_user_id and the other id fields, and nothing here links
     * them.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * branch_audit_person is parceled 32nd and branch_audit_person_name 11th, so the two are not
     * adjacent in the stream.
     */
    public String getBranch_audit_person() {
        return branch_audit_person;
    }

    public void setBranch_audit_person(String branch_audit_person) {
        this.branch_audit_person = branch_audit_person;
    }

    public String getCom_mgr_time() {
        return com_mgr_time;
    }

    public void setCom_mgr_time(String com_mgr_time) {
        this.com_mgr_time = com_mgr_time;
    }

    public String getFtp_file_name() {
        return ftp_file_name;
    }

    public void setFtp_file_name(String ftp_file_name) {
        this.ftp_file_name = ftp_file_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getDept_audit_person() {
        return dept_audit_person;
    }

    public void setDept_audit_person(String dept_audit_person) {
        this.dept_audit_person = dept_audit_person;
    }

    /**
     * Kept apart from loss_interest_free_amount and loss_amount; nothing here derives any one of
     * them from the others.
     */
    public String getInterest_free_amount() {
        return interest_free_amount;
    }

    public void setInterest_free_amount(String interest_free_amount) {
        this.interest_free_amount = interest_free_amount;
    }

    /**
     * Parceled as the 38th string, just before file_code_ex.
     */
    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    /**
     * Last in both parcel lists, so a field appended after it must be added at the end of both
     * writeToParcel and the Parcel constructor.
     */
    public String getFile_code_ex() {
        return file_code_ex;
    }

    /**
     * Like every setter here, this stores the value as given, null included, with no validation.
     */
    public void setFile_code_ex(String file_code_ex) {
        this.file_code_ex = file_code_ex;
    }

}
