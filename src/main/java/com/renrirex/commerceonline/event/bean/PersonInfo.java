/*
 * Holds one person record attached to a department entry, all as strings: seq_id, department
 * numbers and names, status, creator, date, remark, dept_seq_id, dept_no and the liable person's
 * feedback and name. It flattens these into a Parcel. DeptmentInfo writes lists of these with
 * writeTypedList and reads them back through CREATOR, so the fourteen-string order shared by
 * writeToParcel and the Parcel constructor is also part of the DeptmentInfo and EventInfo layouts.
 */
package com.renrirex.commerceonline.event.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 处理人信息
 */
public class PersonInfo implements Parcelable {
    /**
     * The first ten parceled fields share names and positions with the first ten in DeptmentInfo;
     * the declaration order here is not the parcel order.
     */
    private String seq_id;
    private String responsible_department_name;
    private String create_date;
    private String status_name;
    private String create_person;
    private String create_person_name;
    private String event_approval;
    private String responsible_department_no;
    private String remark;
    private String status;
    private String dept_seq_id;
    private String dept_no;
    private String person_liable_feedback;
    private String person_liable_name;

    /**
     * The only constructor, and protected, so code outside this package and its subclasses gets
     * instances from CREATOR, for example when DeptmentInfo's createTypedArrayList rebuilds its
     * list. It reads fourteen strings in write order, and a null written for any field reads back
     * as null.
     */
    protected PersonInfo(Parcel in) {
        seq_id = in.readString();
        event_approval = in.readString();
        responsible_department_no = in.readString();
        responsible_department_name = in.readString();
        status = in.readString();
        status_name = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        create_date = in.readString();
        remark = in.readString();
        // The four fields not found in DeptmentInfo come last, after remark, in the same order as
        // on the write side; since every slot is a string, swapping two of them would raise no
        // error and would only mislabel the values.
        dept_seq_id = in.readString();
        dept_no = in.readString();
        person_liable_feedback = in.readString();
        person_liable_name = in.readString();
    }

    /**
     * createFromParcel is what createTypedArrayList calls for each element of a DeptmentInfo
     * person list; newArray serves readers that unpack an array of PersonInfo.
     */
    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };

    /**
     * Writes fourteen strings and nothing else. The reader must mirror this order exactly; a new
     * field needs a matching read at the same position, or every following person in a
     * DeptmentInfo list, and everything EventInfo reads after it, is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seq_id);
        dest.writeString(event_approval);
        dest.writeString(responsible_department_no);
        dest.writeString(responsible_department_name);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(create_date);
        dest.writeString(remark);
        dest.writeString(dept_seq_id);
        dest.writeString(dept_no);
        dest.writeString(person_liable_feedback);
        dest.writeString(person_liable_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain accessors follow; none of them touches the parcel layout, which depends only on
     * writeToParcel and the Parcel constructor.
     */
    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getEvent_approval() {
        return event_approval;
    }

    public void setEvent_approval(String event_approval) {
        this.event_approval = event_approval;
    }

    public String getResponsible_department_no() {
        return responsible_department_no;
    }

    public void setResponsible_department_no(String responsible_department_no) {
        this.responsible_department_no = responsible_department_no;
    }

    public String getResponsible_department_name() {
        return responsible_department_name;
    }

    public void setResponsible_department_name(String responsible_department_name) {
        this.responsible_department_name = responsible_department_name;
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

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDept_seq_id() {
        return dept_seq_id;
    }

    public void setDept_seq_id(String dept_seq_id) {
        this.dept_seq_id = dept_seq_id;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getPerson_liable_feedback() {
        return person_liable_feedback;
    }

    public void setPerson_liable_feedback(String person_liable_feedback) {
        this.person_liable_feedback = person_liable_feedback;
    }

    public String getPerson_liable_name() {
        return person_liable_name;
    }

    public void setPerson_liable_name(String person_liable_name) {
        this.person_liable_name = person_liable_name;
    }
}
