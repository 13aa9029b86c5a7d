/*
 * Holds one application record made of 23 string fields, whose names cover the applicant, the
 * route, booked and actual flight details, fares, the department and approval status. The record
 * travels between Android components through a Parcel. writeToParcel writes the fields in
 * declaration order, and the protected constructor, reached via CREATOR, reads them in that same
 * order. That shared positional layout is the only contract between the two methods. The accessors
 * only get or set fields, with no checks.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机票预约申请数据bean
 */

public class TicketOrderBean implements Parcelable {

    /**
     * All fields are plain strings, including fares, discount and dates. Nothing in this class
     * parses or computes with them, so values such as ticket_fares are carried exactly as text and
     * may be null.
     */
    private String seg_no;
    private String approval_id;
    private String user_id;
    private String user_name;
    private String apply_date;
    private String apply_reason;
    private String departure;
    private String destination;
    private String booked_flight_date;
    private String booked_flight_no;
    private String booked_ticket_fares;
    private String actual_flight_date;
    private String actual_flight_no;
    private String ticket_discount;
    private String ticket_fares;
    private String dept_no;
    private String dept_name;
    private String status;
    private String up_user_id;
    private String up_user_name;
    private String up_approval_date;
    private String level;
    /**
     * status_desc is the last field declared and also the last one read and written. Its accessors
     * being placed first has no effect on the parcel layout.
     */
    private String status_desc;
    /**
     * Like every accessor here, this one reads or replaces the field directly and accepts any
     * value, including null.
     */
    public String getStatus_desc() {
        return status_desc;
    }
    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
    public String getSeg_no() {
        return seg_no;
    }
    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }
    public String getApproval_id() {
        return approval_id;
    }
    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    public String getApply_date() {
        return apply_date;
    }
    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }
    public String getApply_reason() {
        return apply_reason;
    }
    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }
    public String getDeparture() {
        return departure;
    }
    public void setDeparture(String departure) {
        this.departure = departure;
    }
    public String getDestination() {
        return destination;
    }
    public void setDestination(String destination) {
        this.destination = destination;
    }
    public String getBooked_flight_date() {
        return booked_flight_date;
    }
    public void setBooked_flight_date(String booked_flight_date) {
        this.booked_flight_date = booked_flight_date;
    }
    public String getBooked_flight_no() {
        return booked_flight_no;
    }
    public void setBooked_flight_no(String booked_flight_no) {
        this.booked_flight_no = booked_flight_no;
    }
    public String getBooked_ticket_fares() {
        return booked_ticket_fares;
    }
    public void setBooked_ticket_fares(String booked_ticket_fares) {
        this.booked_ticket_fares = booked_ticket_fares;
    }
    public String getActual_flight_date() {
        return actual_flight_date;
    }
    public void setActual_flight_date(String actual_flight_date) {
        this.actual_flight_date = actual_flight_date;
    }
    public String getActual_flight_no() {
        return actual_flight_no;
    }
    public void setActual_flight_no(String actual_flight_no) {
        this.actual_flight_no = actual_flight_no;
    }
    public String getTicket_discount() {
        return ticket_discount;
    }
    public void setTicket_discount(String ticket_discount) {
        this.ticket_discount = ticket_discount;
    }
    public String getTicket_fares() {
        return ticket_fares;
    }
    public void setTicket_fares(String ticket_fares) {
        this.ticket_fares = ticket_fares;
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
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getUp_user_id() {
        return up_user_id;
    }
    public void setUp_user_id(String up_user_id) {
        this.up_user_id = up_user_id;
    }
    public String getUp_user_name() {
        return up_user_name;
    }
    public void setUp_user_name(String up_user_name) {
        this.up_user_name = up_user_name;
    }
    public String getUp_approval_date() {
        return up_approval_date;
    }
    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
    }
    public String getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this.level = level;
    }


    /**
     * The reads must mirror writeToParcel position by position, because a Parcel stores no field
     * names. For example, if level and status_desc were swapped here but not in writeToParcel,
     * each field would silently receive the other's value. Adding a field to only one side would
     * shift every later field.
     */
    protected TicketOrderBean(Parcel in) {
        // readString returns null where null was written, so unset fields stay null after the
        // round trip.
        seg_no = in.readString();
        approval_id = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        apply_date = in.readString();
        apply_reason = in.readString();
        departure = in.readString();
        destination = in.readString();
        booked_flight_date = in.readString();
        booked_flight_no = in.readString();
        booked_ticket_fares = in.readString();
        actual_flight_date = in.readString();
        actual_flight_no = in.readString();
        ticket_discount = in.readString();
        ticket_fares = in.readString();
        dept_no = in.readString();
        dept_name = in.readString();
        status = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        up_approval_date = in.readString();
        level = in.readString();
        // Read last to match the final writeString in writeToParcel.
        status_desc = in.readString();
    }

    /**
     * The framework finds this static field by name to rebuild instances. createFromParcel hands
     * the Parcel to the protected constructor, and newArray only allocates slots, which start out
     * null.
     */
    public static final Creator<TicketOrderBean> CREATOR = new Creator<TicketOrderBean>() {
        @Override
        public TicketOrderBean createFromParcel(Parcel in) {
            return new TicketOrderBean(in);
        }

        @Override
        public TicketOrderBean[] newArray(int size) {
            return new TicketOrderBean[size];
        }
    };


    /**
     * 0 declares that no special objects such as file descriptors are among the parcelled
     * contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each of the 23 strings unconditionally, in declaration order. The flags argument is
     * ignored, and null values are passed straight to writeString, which accepts them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(seg_no);
        parcel.writeString(approval_id);
        parcel.writeString(user_id);
        parcel.writeString(user_name);
        parcel.writeString(apply_date);
        parcel.writeString(apply_reason);
        parcel.writeString(departure);
        parcel.writeString(destination);
        parcel.writeString(booked_flight_date);
        parcel.writeString(booked_flight_no);
        parcel.writeString(booked_ticket_fares);
        parcel.writeString(actual_flight_date);
        parcel.writeString(actual_flight_no);
        parcel.writeString(ticket_discount);
        parcel.writeString(ticket_fares);
        parcel.writeString(dept_no);
        parcel.writeString(dept_name);
        parcel.writeString(status);
        parcel.writeString(up_user_id);
        parcel.writeString(up_user_name);
        parcel.writeString(up_approval_date);
        parcel.writeString(level);
        // status_desc must stay the final write, since the constructor reads it last.
        parcel.writeString(status_desc);
    }
}
