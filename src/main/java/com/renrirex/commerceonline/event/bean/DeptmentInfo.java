/*
 * Carries one department entry on an event as strings (seq_id, responsible department number and
 * name, status code and name, creator, date, remark, seg_no) plus a nested list of PersonInfo
 * records, and writes all of it to a Parcel. writeToParcel and the Parcel constructor walk the
 * same fixed sequence: eleven strings, then the typed list. EventInfo nests a list of these, so a
 * change in order here also misaligns every value EventInfo reads after its department list.
 */
package com.renrirex.commerceonline.event.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 部门信息
 */
public class DeptmentInfo implements Parcelable {

    /**
     * Declaration order differs from parcel order; only the sequence in writeToParcel and the
     * Parcel constructor decides the layout.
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
    private String seg_no;

    /**
     * Nested PersonInfo entries. The list is null when the no-arg constructor is used and it is
     * never set, and a null list comes back from a parcel round trip as null, not as an empty
     * list.
     */
    private List<PersonInfo> zixiang1_1;

    /**
     * Leaves every field null, including zixiang1_1.
     */
    public DeptmentInfo() {
    }

    /**
     * Reads eleven strings and then the list, one for one with writeToParcel; createTypedArrayList
     * rebuilds each element through PersonInfo.CREATOR into a new ArrayList.
     */
    protected DeptmentInfo(Parcel in) {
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
        seg_no = in.readString();
        zixiang1_1 = in.createTypedArrayList(PersonInfo.CREATOR);
    }

    public static final Creator<DeptmentInfo> CREATOR = new Creator<DeptmentInfo>() {
        @Override
        public DeptmentInfo createFromParcel(Parcel in) {
            return new DeptmentInfo(in);
        }

        @Override
        public DeptmentInfo[] newArray(int size) {
            return new DeptmentInfo[size];
        }
    };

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
        dest.writeString(seg_no);
        // Written last so the string slots ahead of it keep fixed positions; the list goes out as
        // a count followed by each PersonInfo's own writeToParcel output.
        dest.writeTypedList(zixiang1_1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object and what it
     * later writes.
     */
    public List<PersonInfo> getZixiang1_1() {
        return zixiang1_1;
    }

    public void setZixiang1_1(List<PersonInfo> zixiang1_1) {
        this.zixiang1_1 = zixiang1_1;
    }
}
