/*
 * Holds a visit plan as 22 strings covering contact, creator, customer, department, time range,
 * place, title and submitter, with plain getters and setters. It has the same fields as
 * VisitPlanGMBean minus seg_no and status. Unlike that class it is not Parcelable, so it cannot be
 * placed in an Intent or Bundle as a Parcelable. With no declared constructor, Java supplies a
 * public no-arg one.
 */
package com.renrirex.commerceonline.visit.entity;

/**
 * 拜访计划实体类
 */
public class VisitPlanInfo {
    /**
     * Every field except visit_code_ex starts as null, so callers reading a fresh instance must
     * expect null for 21 of the 22 values.
     */
    private String contactperson;
    private String contacttlphnum;
    private String create_person_name;
    private String create_person_no;
    private String cust_arranged_id;
    private String cust_arranged_month;
    private String cust_name;
    private String customer_id;
    private String dept;
    private String dept_user_name;
    private String dept_user_no;
    private String key_customer;
    private String plandeptname;
    private String visit_plan;
    /**
     * Begin and end times are stored as the strings given; no parsing or order check takes place
     * here.
     */
    private String visit_time_begin;
    private String visit_time_end;
    private String visitplace;
    private String visittitle;
    private String submit_person;
    private String submit_person_name;
    private String submit_date;
    /**
     * visit_code_ex alone starts as an empty string, so getVisit_code_ex returns "" rather than
     * null on a fresh instance, while VisitPlanGMBean leaves the same field null.
     */
    private String visit_code_ex = "";

    /**
     * Accessors are not in field order. Each one only returns or replaces its own field, with no
     * checks, so null and empty values pass through unchanged.
     */
    public String getCust_arranged_id() {
        return cust_arranged_id;
    }

    public void setCust_arranged_id(String cust_arranged_id) {
        this.cust_arranged_id = cust_arranged_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getVisit_plan() {
        return visit_plan;
    }

    public void setVisit_plan(String visit_plan) {
        this.visit_plan = visit_plan;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getPlandeptname() {
        return plandeptname;
    }

    public void setPlandeptname(String plandeptname) {
        this.plandeptname = plandeptname;
    }

    public String getKey_customer() {
        return key_customer;
    }

    public void setKey_customer(String key_customer) {
        this.key_customer = key_customer;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getVisitplace() {
        return visitplace;
    }

    public void setVisitplace(String visitplace) {
        this.visitplace = visitplace;
    }

    public String getContacttlphnum() {
        return contacttlphnum;
    }

    public void setContacttlphnum(String contacttlphnum) {
        this.contacttlphnum = contacttlphnum;
    }

    public String getVisittitle() {
        return visittitle;
    }

    public void setVisittitle(String visittitle) {
        this.visittitle = visittitle;
    }

    /**
     * cust_arranged_month is kept as a string, and nothing here checks its format.
     */
    public String getCust_arranged_month() {
        return cust_arranged_month;
    }

    public void setCust_arranged_month(String cust_arranged_month) {
        this.cust_arranged_month = cust_arranged_month;
    }

    public String getContactperson() {
        return contactperson;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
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

    public String getCreate_person_no() {
        return create_person_no;
    }

    public void setCreate_person_no(String create_person_no) {
        this.create_person_no = create_person_no;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    /**
     * dept_user_no and dept_user_name are independent, so changing the number does not update the
     * name; the same holds for create_person_no and create_person_name.
     */
    public String getDept_user_no() {
        return dept_user_no;
    }

    public void setDept_user_no(String dept_user_no) {
        this.dept_user_no = dept_user_no;
    }

    public String getDept_user_name() {
        return dept_user_name;
    }

    public void setDept_user_name(String dept_user_name) {
        this.dept_user_name = dept_user_name;
    }

    public String getVisit_code_ex() {
        return visit_code_ex;
    }

    public void setVisit_code_ex(String visit_code_ex) {
        this.visit_code_ex = visit_code_ex;
    }

    /**
     * submit_person, submit_person_name and submit_date are set separately; nothing here fills the
     * date when a submitter is set.
     */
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

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }
}
