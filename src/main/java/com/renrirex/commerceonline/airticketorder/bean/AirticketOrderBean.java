/*
 * Holds one air-ticket approval request as plain strings covering the applicant, department,
 * route, booked and actually purchased outbound flight, fares, discount, status and audit stamps.
 * It can travel between Android components as a Parcelable. writeToParcel writes the twenty-four
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in exactly that order. Every value, including dates, fares and the discount, is a String,
 * so nothing is parsed or validated here.
 */
package com.renrirex.commerceonline.airticketorder.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AirticketOrderBean implements Parcelable {
    /**
     * This value is passed through unchanged and is the first entry in the parcel order.
     */
    private String seg_no;
    private String approval_id;// 申请单号
    private String user_id;// 申请人工号
    private String user_name;// 员工姓名
    private String apply_date;// 申请日期
    private String apply_reason;// 申请事由
    private String departure;// 出发地
    private String destination;// 目的地
    private String booked_flight_date;// 预订航班日期-往程
    private String booked_flight_no;// 预订航班号-往程
    /**
     * The fare is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String booked_ticket_fares;// 预订机票预计票价（元）-往程
    private String actual_flight_date;// 实际购买航班日期-往程
    private String actual_flight_no;// 实际购买航班号-往程
    private String ticket_discount;// 折扣
    private String ticket_fares;// 机票票价（元）实际购买
    private String dept_no;// 申请人部门代码
    private String dept_name;// 员工部门
    private String status;// 状态：提交,审批退回,业务经理审批初审
    private String create_person;// 创建人号
    /**
     * The list adapter shows only the first ten characters, so this is expected to start with a
     * date such as "yyyy-MM-dd".
     */
    private String create_date;// 创建日期
    private String create_person_name;// 创建人
    private String modi_person;// 更新人号
    private String modi_date;// 更新日期
    /**
     * This is the readable status text shown in the list; it is stored separately from status and
     * is never derived from it here.
     */
    private String status_desc;


    /**
     * Because a Parcel stores no field names, each read must match the write at the same position;
     * swapping two lines would silently put, for example, the user name into user_id. Since this
     * is the only declared constructor, Java supplies no default no-argument one.
     */
    protected AirticketOrderBean(Parcel in) {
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
        create_person = in.readString();
        create_date = in.readString();
        create_person_name = in.readString();
        modi_person = in.readString();
        modi_date = in.readString();
        status_desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(approval_id);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(apply_date);
        dest.writeString(apply_reason);
        dest.writeString(departure);
        dest.writeString(destination);
        dest.writeString(booked_flight_date);
        dest.writeString(booked_flight_no);
        dest.writeString(booked_ticket_fares);
        dest.writeString(actual_flight_date);
        dest.writeString(actual_flight_no);
        dest.writeString(ticket_discount);
        dest.writeString(ticket_fares);
        dest.writeString(dept_no);
        dest.writeString(dept_name);
        dest.writeString(status);
        dest.writeString(create_person);
        dest.writeString(create_date);
        dest.writeString(create_person_name);
        dest.writeString(modi_person);
        dest.writeString(modi_date);
        dest.writeString(status_desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework finds this through its exact public static final name CREATOR, so
     * renaming it breaks unparceling.
     */
    public static final Creator<AirticketOrderBean> CREATOR = new Creator<AirticketOrderBean>() {
        @Override
        public AirticketOrderBean createFromParcel(Parcel in) {
            return new AirticketOrderBean(in);
        }

        @Override
        public AirticketOrderBean[] newArray(int size) {
            return new AirticketOrderBean[size];
        }
    };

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

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    /**
     * Returns the raw stored string; any trimming, such as the ten-character cut, happens in the
     * caller.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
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
     * Returns whatever was last set or unparceled, independent of getStatus.
     */
    public String getStatus_desc() {
        return status_desc;
    }

    /**
     * Setting this does not touch status, so the two values can disagree if only one is updated.
     */
    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
