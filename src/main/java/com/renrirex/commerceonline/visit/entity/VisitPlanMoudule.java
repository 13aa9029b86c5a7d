/*
 * Holds one visit plan as a Parcelable bean with fourteen string fields, so it can be passed
 * between Android components. Getters and setters only read and write the fields. writeToParcel
 * flattens the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Every field starts as an empty string except
 * visit_count, which starts as "0".
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitPlanMoudule implements Parcelable{
    /**
     * These initial values only hold for objects built with the no-argument constructor; the
     * Parcel constructor overwrites each one, and a null that was set before writing comes back as
     * null.
     */
    private String cust_arranged_id="";
    private String visittitle="";
    private String customer_id="";
    private String cust_name="";
    private String visit_time_begin="";
    private String visit_time_end="";
    private String diretplandept="";
    private String diretplandept_name="";
    private String visitplace="";
    private String dept_user="";
    private String dept_user_name="";
    private String visit_reason="";
    private String visit_reason_desc="";
    /**
     * The count is kept as a string, so code doing arithmetic must parse it; "0" is what a fresh
     * bean reports before any setter runs.
     */
    private String visit_count="0";
    public VisitPlanMoudule() {
    }

    /**
     * Reads must follow exactly the write order in writeToParcel; if a field is added, moved or
     * removed on one side only, every later field lands in the wrong member.
     */
    protected VisitPlanMoudule(Parcel in) {
        cust_arranged_id = in.readString();
        visittitle = in.readString();
        customer_id = in.readString();
        cust_name = in.readString();
        visit_time_begin = in.readString();
        visit_time_end = in.readString();
        diretplandept = in.readString();
        diretplandept_name = in.readString();
        visitplace = in.readString();
        dept_user = in.readString();
        dept_user_name = in.readString();
        visit_reason = in.readString();
        visit_reason_desc = in.readString();
        visit_count = in.readString();
    }

    /**
     * The platform finds this static field by name to rebuild instances from a Parcel and to size
     * arrays of them.
     */
    public static final Creator<VisitPlanMoudule> CREATOR = new Creator<VisitPlanMoudule>() {
        @Override
        public VisitPlanMoudule createFromParcel(Parcel in) {
            return new VisitPlanMoudule(in);
        }

        @Override
        public VisitPlanMoudule[] newArray(int size) {
            return new VisitPlanMoudule[size];
        }
    };

    public String getCust_arranged_id() {
        return cust_arranged_id;
    }

    public void setCust_arranged_id(String cust_arranged_id) {
        this.cust_arranged_id = cust_arranged_id;
    }

    public String getVisittitle() {
        return visittitle;
    }

    public void setVisittitle(String visittitle) {
        this.visittitle = visittitle;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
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

    public String getDiretplandept() {
        return diretplandept;
    }

    public void setDiretplandept(String diretplandept) {
        this.diretplandept = diretplandept;
    }

    public String getDiretplandept_name() {
        return diretplandept_name;
    }

    public void setDiretplandept_name(String diretplandept_name) {
        this.diretplandept_name = diretplandept_name;
    }

    public String getVisitplace() {
        return visitplace;
    }

    public void setVisitplace(String visitplace) {
        this.visitplace = visitplace;
    }

    public String getDept_user() {
        return dept_user;
    }

    public void setDept_user(String dept_user) {
        this.dept_user = dept_user;
    }

    public String getDept_user_name() {
        return dept_user_name;
    }

    public void setDept_user_name(String dept_user_name) {
        this.dept_user_name = dept_user_name;
    }

    public String getVisit_reason() {
        return visit_reason;
    }

    public void setVisit_reason(String visit_reason) {
        this.visit_reason = visit_reason;
    }

    public String getVisit_reason_desc() {
        return visit_reason_desc;
    }

    public void setVisit_reason_desc(String visit_reason_desc) {
        this.visit_reason_desc = visit_reason_desc;
    }

    public String getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cust_arranged_id);
        parcel.writeString(visittitle);
        parcel.writeString(customer_id);
        parcel.writeString(cust_name);
        parcel.writeString(visit_time_begin);
        parcel.writeString(visit_time_end);
        parcel.writeString(diretplandept);
        parcel.writeString(diretplandept_name);
        parcel.writeString(visitplace);
        parcel.writeString(dept_user);
        parcel.writeString(dept_user_name);
        parcel.writeString(visit_reason);
        parcel.writeString(visit_reason_desc);
        parcel.writeString(visit_count);
    }
}
