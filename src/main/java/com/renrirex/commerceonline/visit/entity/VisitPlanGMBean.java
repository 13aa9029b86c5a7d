/*
 * Holds one visit plan as 24 strings and makes it Parcelable, so a whole plan can be passed
 * between Android components. The strings cover contact, creator, customer, department, time
 * range, place, title, submitter and status data. It has the same 22 fields as VisitPlanInfo plus
 * seg_no and status, but this class does no conversion between the two. Instances come only from
 * the Parcel constructor, reached through CREATOR, and that constructor and writeToParcel must
 * keep all 24 fields in one order.
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GM拜访计划所有数据实体
 */

public class VisitPlanGMBean implements Parcelable {
    /**
     * No field has a default, so every field is null until a setter runs or a Parcel supplies a
     * value; writeString and readString pass null through unchanged.
     */
    private String contactperson;
    private String contacttlphnum;
    private String create_person_name;
    private String create_person_no;
    /**
     * cust_arranged_id and customer_id are separate fields; nothing here links the arrangement id
     * to the customer id.
     */
    private String cust_arranged_id;
    private String cust_arranged_month;
    private String cust_name;
    private String customer_id;
    private String dept;
    private String dept_user_name;
    private String dept_user_no;
    private String key_customer;
    private String plandeptname;
    /**
     * seg_no and status exist here and not in VisitPlanInfo, so any code moving data between the
     * two types has to handle them separately.
     */
    private String seg_no;
    private String status;
    private String visit_plan;
    /**
     * Begin and end times are plain strings; this class neither parses them nor checks that begin
     * comes before end.
     */
    private String visit_time_begin;
    private String visit_time_end;
    private String visitplace;
    private String visittitle;
    private String submit_person;
    private String submit_person_name;
    private String submit_date;
    private String visit_code_ex;

    /**
     * This protected Parcel constructor is the only one, so there is no no-arg constructor, and
     * outside this package and its subclasses instances are built through
     * CREATOR.createFromParcel. Reads follow the 24-field order of writeToParcel; for example,
     * cust_arranged_month is the sixth string in both, and moving one read line shifts every later
     * field.
     */
    protected VisitPlanGMBean(Parcel in) {
        contactperson = in.readString();
        contacttlphnum = in.readString();
        create_person_name = in.readString();
        create_person_no = in.readString();
        cust_arranged_id = in.readString();
        cust_arranged_month = in.readString();
        cust_name = in.readString();
        customer_id = in.readString();
        dept = in.readString();
        dept_user_name = in.readString();
        dept_user_no = in.readString();
        key_customer = in.readString();
        plandeptname = in.readString();
        // seg_no and status are read 14th and 15th, between plandeptname and visit_plan, and
        // writeToParcel places them at the same spots.
        seg_no = in.readString();
        status = in.readString();
        visit_plan = in.readString();
        visit_time_begin = in.readString();
        visit_time_end = in.readString();
        visitplace = in.readString();
        visittitle = in.readString();
        // The three submit fields come after visittitle and before visit_code_ex, which is last in
        // both read and write.
        submit_person = in.readString();
        submit_person_name = in.readString();
        submit_date = in.readString();
        visit_code_ex = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<VisitPlanGMBean> CREATOR = new Creator<VisitPlanGMBean>() {
        @Override
        public VisitPlanGMBean createFromParcel(Parcel in) {
            return new VisitPlanGMBean(in);
        }

        @Override
        public VisitPlanGMBean[] newArray(int size) {
            return new VisitPlanGMBean[size];
        }
    };

    /**
     * Getters and setters just store and return the reference, with no trimming, formatting or
     * null checks, so empty and null values reach callers as given.
     */
    public String getContactperson() {
        return contactperson;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }

    public String getContacttlphnum() {
        return contacttlphnum;
    }

    public void setContacttlphnum(String contacttlphnum) {
        this.contacttlphnum = contacttlphnum;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getCreate_person_no() {
        return create_person_no;
    }

    public void setCreate_person_no(String create_person_no) {
        this.create_person_no = create_person_no;
    }

    public String getCust_arranged_id() {
        return cust_arranged_id;
    }

    public void setCust_arranged_id(String cust_arranged_id) {
        this.cust_arranged_id = cust_arranged_id;
    }

    public String getCust_arranged_month() {
        return cust_arranged_month;
    }

    public void setCust_arranged_month(String cust_arranged_month) {
        this.cust_arranged_month = cust_arranged_month;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDept_user_name() {
        return dept_user_name;
    }

    public void setDept_user_name(String dept_user_name) {
        this.dept_user_name = dept_user_name;
    }

    public String getDept_user_no() {
        return dept_user_no;
    }

    public void setDept_user_no(String dept_user_no) {
        this.dept_user_no = dept_user_no;
    }

    public String getKey_customer() {
        return key_customer;
    }

    public void setKey_customer(String key_customer) {
        this.key_customer = key_customer;
    }

    public String getPlandeptname() {
        return plandeptname;
    }

    public void setPlandeptname(String plandeptname) {
        this.plandeptname = plandeptname;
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

    public String getVisit_plan() {
        return visit_plan;
    }

    public void setVisit_plan(String visit_plan) {
        this.visit_plan = visit_plan;
    }

    public String getVisit_time_begin() {
        return visit_time_begin;
    }

    public void setVisit_time_begin(String visit_time_begin) {
        this.visit_time_begin = visit_time_begin;
    }

    public String getVisit_time_end() {
        return visit_time_end;
    }

    public void setVisit_time_end(String visit_time_end) {
        this.visit_time_end = visit_time_end;
    }

    public String getVisitplace() {
        return visitplace;
    }

    public void setVisitplace(String visitplace) {
        this.visitplace = visitplace;
    }

    public String getVisittitle() {
        return visittitle;
    }

    public void setVisittitle(String visittitle) {
        this.visittitle = visittitle;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    public String getVisit_code_ex() {
        return visit_code_ex;
    }

    public void setVisit_code_ex(String visit_code_ex) {
        this.visit_code_ex = visit_code_ex;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    /**
     * Returns zero since only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor line for line. A new field needs a write
        // here and a read at the same position there, or every later field is read into the wrong
        // member.
        parcel.writeString(contactperson);
        parcel.writeString(contacttlphnum);
        parcel.writeString(create_person_name);
        parcel.writeString(create_person_no);
        parcel.writeString(cust_arranged_id);
        parcel.writeString(cust_arranged_month);
        parcel.writeString(cust_name);
        parcel.writeString(customer_id);
        parcel.writeString(dept);
        parcel.writeString(dept_user_name);
        parcel.writeString(dept_user_no);
        parcel.writeString(key_customer);
        parcel.writeString(plandeptname);
        parcel.writeString(seg_no);
        parcel.writeString(status);
        parcel.writeString(visit_plan);
        parcel.writeString(visit_time_begin);
        parcel.writeString(visit_time_end);
        parcel.writeString(visitplace);
        parcel.writeString(visittitle);
        parcel.writeString(submit_person);
        parcel.writeString(submit_person_name);
        parcel.writeString(submit_date);
        parcel.writeString(visit_code_ex);
    }
}
