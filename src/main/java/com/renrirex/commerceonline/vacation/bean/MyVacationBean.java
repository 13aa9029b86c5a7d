/*
 * Holds one leave record as 35 string fields, with a getter and setter for each. The shown
 * adapters use it both for an applicant's own leave list and for the per-person summary. Every
 * field starts as an empty string, so a bean made with the no-argument constructor returns ""
 * rather than null for anything unset. The bean travels between components as a Parcelable.
 * writeToParcel writes each field with writeString, the Parcel constructor reads them back with
 * readString in the same order, and CREATOR is the entry point Android uses to rebuild it.
 */
package com.renrirex.commerceonline.vacation.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyVacationBean implements Parcelable {
    /**
     * With "" as the default, the adapters' equals calls on end_date, end_date_time and status
     * work on unset fields. A null passed to a setter or read from a parcel takes that default
     * away.
     */
    private String seg_no="";//":"段别编码",
    private String seg_name="";//":"段别名称",
    private String apply_id="";//":"假单号",
    private String pers_no="";//":"假单人",
    private String pers_name="";//":"姓名",
    private String dept_name="";//":"部门名称",
    private String leave_type =""; //":"请假类型编码",
    private String start_date="";//": "请假开始日期",
    private String start_date_time="";//": "请假开始时间"
    /**
     * start_date and end_date are shown joined by "~" in the own-leave list. end_date and
     * end_date_time are joined with a space and parsed as "yyyy-MM-dd HH:mm".
     */
    private String end_date="";//": "请假结束日期",
    private String end_date_time="";//":"请假结束时间",
    private String workday="";//":"请假天数",
    private String reason="";//":"请假事由",
    /**
     * Compared against the string "41" in MyVacationAdapter, together with the end time, to decide
     * the shown status. status_name is the text shown otherwise.
     */
    private String status="";//":"审核状态",
    private String status_name="";//":"审核状态名称",
    private String create_person="";//":"创建人",
    private String create_person_name="";//":"姓名",
    private String create_date="";//":"创建日期",
    private String modi_person="";//":"最后修改人",
    private String modi_person_name="";//":"姓名",
    private String modi_date="";//":"最后修改日期",
    private String remark="";//":"备注",
    private String sp_lever="";//":"审批级别",
    /**
     * The own-leave list shows this description, not the leave_type code.
     */
    private String leave_type_desc="";//":"请假类型描述",
    private String workday_sj="";//":"实际请假天数",
    /**
     * leaved_days and have_days are parsed with Double.parseDouble to compute remaining annual
     * leave. They must hold decimal numbers, not empty strings, whenever a row of the summary list
     * is drawn.
     */
    private String leaved_days="";//":"已休年假天数",
    private String have_days="";//":"全部年假天数",
    private String son_day="";//":"产假调休天数",
    private String leaved_son_day ="";//":"调休产假已休天数"：
    private String nurse_day="";// ":"护理假调休天数",
    private String leaved_nurse_day="";//":"护理假已休天数",
    /**
     * Shown as the under-approval count in the summary list, appended as text without parsing.
     */
    private String audit_days="";//":"审批中天数"
    private String position="";//":"岗位"
    private String hoursday="";//":"时间单位"(0天1小时)
    private String take_working_time="";//":"调休天数"

    /**
     * Leaves every field at its "" default, to be filled in through the setters.
     */
    public MyVacationBean() {
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    /**
     * Shown unchanged as the row code in the own-leave list.
     */
    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    /**
     * pers_no and pers_name label each row of the summary list as plain text.
     */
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

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_date_time() {
        return start_date_time;
    }

    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * Must be non-empty and supply the "HH:mm" part for the ended-leave check to run and parse.
     */
    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    public String getWorkday() {
        return workday;
    }

    public void setWorkday(String workday) {
        this.workday = workday;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getSp_lever() {
        return sp_lever;
    }

    public void setSp_lever(String sp_lever) {
        this.sp_lever = sp_lever;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    /**
     * Shown unchanged as the application date, with no parsing or reformatting.
     */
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLeave_type_desc() {
        return leave_type_desc;
    }

    public void setLeave_type_desc(String leave_type_desc) {
        this.leave_type_desc = leave_type_desc;
    }

    public String getWorkday_sj() {
        return workday_sj;
    }

    public void setWorkday_sj(String workday_sj) {
        this.workday_sj = workday_sj;
    }

    public String getLeaved_days() {
        return leaved_days;
    }

    public void setLeaved_days(String leaved_days) {
        this.leaved_days = leaved_days;
    }

    public String getHave_days() {
        return have_days;
    }

    public void setHave_days(String have_days) {
        this.have_days = have_days;
    }

    public String getSon_day() {
        return son_day;
    }

    public void setSon_day(String son_day) {
        this.son_day = son_day;
    }

    public String getLeaved_son_day() {
        return leaved_son_day;
    }

    public void setLeaved_son_day(String leaved_son_day) {
        this.leaved_son_day = leaved_son_day;
    }

    public String getNurse_day() {
        return nurse_day;
    }

    public void setNurse_day(String nurse_day) {
        this.nurse_day = nurse_day;
    }

    public String getLeaved_nurse_day() {
        return leaved_nurse_day;
    }

    public void setLeaved_nurse_day(String leaved_nurse_day) {
        this.leaved_nurse_day = leaved_nurse_day;
    }

    public String getAudit_days() {
        return audit_days;
    }

    public void setAudit_days(String audit_days) {
        this.audit_days = audit_days;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHoursday() {
        return hoursday;
    }

    public void setHoursday(String hoursday) {
        this.hoursday = hoursday;
    }

    public String getTake_working_time() {
        return take_working_time;
    }

    public void setTake_working_time(String take_working_time) {
        this.take_working_time = take_working_time;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values are
     * positional, so inserting, removing or reordering a field in only one of the two methods
     * shifts every later value into the wrong field. A null written on the other side comes back
     * as null, replacing the "" default.
     */
    protected MyVacationBean(Parcel in) {
        seg_no = in.readString();
        seg_name = in.readString();
        apply_id = in.readString();
        pers_no = in.readString();
        pers_name = in.readString();
        dept_name = in.readString();
        leave_type = in.readString();
        start_date = in.readString();
        start_date_time = in.readString();
        end_date = in.readString();
        end_date_time = in.readString();
        workday = in.readString();
        reason = in.readString();
        status = in.readString();
        status_name = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        modi_date = in.readString();
        remark = in.readString();
        sp_lever = in.readString();
        leave_type_desc = in.readString();
        workday_sj = in.readString();
        leaved_days = in.readString();
        have_days = in.readString();
        son_day = in.readString();
        leaved_son_day = in.readString();
        nurse_day = in.readString();
        leaved_nurse_day = in.readString();
        audit_days = in.readString();
        position = in.readString();
        hoursday = in.readString();
        take_working_time = in.readString();
    }

    /**
     * Returns 0 because none of the 35 fields is a file descriptor; all are plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(seg_name);
        dest.writeString(apply_id);
        dest.writeString(pers_no);
        dest.writeString(pers_name);
        dest.writeString(dept_name);
        dest.writeString(leave_type);
        dest.writeString(start_date);
        dest.writeString(start_date_time);
        dest.writeString(end_date);
        dest.writeString(end_date_time);
        dest.writeString(workday);
        dest.writeString(reason);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(create_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(modi_date);
        dest.writeString(remark);
        dest.writeString(sp_lever);
        dest.writeString(leave_type_desc);
        dest.writeString(workday_sj);
        dest.writeString(leaved_days);
        dest.writeString(have_days);
        dest.writeString(son_day);
        dest.writeString(leaved_son_day);
        dest.writeString(nurse_day);
        dest.writeString(leaved_nurse_day);
        dest.writeString(audit_days);
        dest.writeString(position);
        dest.writeString(hoursday);
        dest.writeString(take_working_time);
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so the name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<MyVacationBean> CREATOR = new Parcelable.Creator<MyVacationBean>() {
        @Override
        public MyVacationBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the 35 strings in order.
            return new MyVacationBean(in);
        }

        @Override
        public MyVacationBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a parcel holds an array
            // of these beans.
            return new MyVacationBean[size];
        }
    };
}
