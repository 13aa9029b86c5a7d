/*
 * Carries one travel application record as 53 string fields and moves it between Android
 * components through a Parcel. The Parcel constructor and writeToParcel must list the fields in
 * exactly the same order, because a parcel stores values by position, not by name. The only
 * declared constructor takes a Parcel, so in this code an object is made through CREATOR and can
 * then be changed through its setters. TravelApplicationAdapter reads eight of the fields to build
 * a list row.
 */
package com.renrirex.commerceonline.TravelApplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 出差申请
 */
public class TravelApplicationBean implements Parcelable {

    /**
     * Every field is a String, so no parsing or range check happens here and any value, including
     * null, is stored and parceled as given.
     */
    private String seg_no;
    private String trip_id;
    private String trip_status;
    /**
     * trip_status_name, not trip_status, is what TravelApplicationAdapter puts into a row's
     * approval view.
     */
    private String trip_status_name;
    private String customer_id;
    private String cust_name;
    private String trip_place;
    private String start_time;
    private String end_time;
    private String trip_type;
    private String trip_type_name;
    private String trip_reason;
    private String real_start_time;
    private String real_end_time;
    private String trip_describe;
    private String trip_money;
    private String cust_arranged_id;
    private String send_person;
    private String send_person_name;
    private String dept_user;
    private String dept_user_name;
    private String dept_mgr_time;
    private String dept_bill_notion;
    private String com_user;
    private String com_user_name;
    private String com_mgr_time;
    private String com_bill_notion;
    private String trip_lever;

    /**
     * Declared apart from the fields around it, yet in the parcel it sits between trip_lever and
     * vehicle_type, the position both the constructor and writeToParcel use.
     */
    private String create_person_name;

    /**
     * The fields from here to journey_flight_number are parceled in declaration order, right after
     * create_person_name.
     */
    private String vehicle_type;
    private String start_date_time;
    private String end_date_time;
    /**
     * Fields that come as a value plus a name or dsc field, such as trip_status, trip_type,
     * send_person, dept_user, com_user, mode_of_transportation, caravan_personnel, if_entrust and
     * if_singleperson, are stored and parceled separately, and nothing here keeps each pair in
     * step when one side is set.
     */
    private String mode_of_transportation;
    private String caravan_personnel;
    private String mode_of_transportation_name;
    private String caravan_personnel_name;
    private String journey_time;
    private String journey_starting_place;
    private String journey_terminal_ground;
    private String returntrip_flight_number;
    private String returntrip_time;
    private String returntrip_starting_place;
    private String returntrip_terminal_ground;
    private String journey_clock;
    private String returntrip_clock;
    private String journey_flight_number;

    /**
     * These seven fields come last in the parcel, ending with banquet_num.
     */
    private String if_entrust;
    private String if_entrust_dsc;
    private String remark;
    private String if_singleperson;
    private String if_singleperson_dsc;
    private String if_accept_banquet;
    private String banquet_num;

    /**
     * TravelApplicationAdapter shows this value as the row's name.
     */
    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    /**
     * Reads the 53 strings in the order writeToParcel wrote them; if one were read out of place,
     * later fields would take their neighbours' values, for example a new field written right
     * after trip_place but read at the end would put its value into start_time and shift every
     * later field by one.
     */
    protected TravelApplicationBean(Parcel in) {
        // A string written as null is read back as null, so unset fields survive the round trip
        // unchanged.
        seg_no = in.readString();
        trip_id = in.readString();
        trip_status = in.readString();
        trip_status_name = in.readString();
        customer_id = in.readString();
        cust_name = in.readString();
        trip_place = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        trip_type = in.readString();
        trip_type_name = in.readString();
        trip_reason = in.readString();
        real_start_time = in.readString();
        real_end_time = in.readString();
        trip_describe = in.readString();
        trip_money = in.readString();
        cust_arranged_id = in.readString();
        send_person = in.readString();
        send_person_name = in.readString();
        dept_user = in.readString();
        dept_user_name = in.readString();
        dept_mgr_time = in.readString();
        dept_bill_notion = in.readString();
        com_user = in.readString();
        com_user_name = in.readString();
        com_mgr_time = in.readString();
        com_bill_notion = in.readString();
        trip_lever = in.readString();
        // Read twenty-ninth, matching the place writeToParcel gives it after trip_lever.
        create_person_name = in.readString();
        vehicle_type = in.readString();
        start_date_time = in.readString();
        end_date_time = in.readString();
        mode_of_transportation = in.readString();
        caravan_personnel = in.readString();
        mode_of_transportation_name = in.readString();
        caravan_personnel_name = in.readString();
        journey_time = in.readString();
        journey_starting_place = in.readString();
        journey_terminal_ground = in.readString();
        returntrip_flight_number = in.readString();
        returntrip_time = in.readString();
        returntrip_starting_place = in.readString();
        returntrip_terminal_ground = in.readString();
        journey_clock = in.readString();
        returntrip_clock = in.readString();
        // Read after the two clock fields rather than beside returntrip_flight_number, matching
        // where writeToParcel places it.
        journey_flight_number = in.readString();
        if_entrust = in.readString();
        if_entrust_dsc = in.readString();
        remark = in.readString();
        if_singleperson = in.readString();
        if_singleperson_dsc = in.readString();
        if_accept_banquet = in.readString();
        banquet_num = in.readString();
    }

    /**
     * Android finds this static field by name to recreate the bean when a parcel holding it is
     * unpacked; createFromParcel hands the parcel to the constructor above.
     */
    public static final Creator<TravelApplicationBean> CREATOR = new Creator<TravelApplicationBean>() {
        @Override
        public TravelApplicationBean createFromParcel(Parcel in) {
            // Each call builds a new bean, so separate unpackings never share one instance.
            return new TravelApplicationBean(in);
        }

        @Override
        public TravelApplicationBean[] newArray(int size) {
            return new TravelApplicationBean[size];
        }
    };

    /**
     * A setter changes only this object; a copy already written to a parcel keeps the value it had
     * when writeToParcel ran.
     */
    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTrip_status() {
        return trip_status;
    }

    public void setTrip_status(String trip_status) {
        this.trip_status = trip_status;
    }

    /**
     * Put into a row's approval view by TravelApplicationAdapter.
     */
    public String getTrip_status_name() {
        return trip_status_name;
    }

    public void setTrip_status_name(String trip_status_name) {
        this.trip_status_name = trip_status_name;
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

    /**
     * TravelApplicationAdapter appends a fixed suffix to this value to make a row title.
     */
    public String getTrip_place() {
        return trip_place;
    }

    public void setTrip_place(String trip_place) {
        this.trip_place = trip_place;
    }

    /**
     * The adapter shows start_time, a space and start_date_time as the start of a row's time
     * range; end_time and end_date_time form its end the same way.
     */
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTrip_type() {
        return trip_type;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }

    public String getTrip_type_name() {
        return trip_type_name;
    }

    public void setTrip_type_name(String trip_type_name) {
        this.trip_type_name = trip_type_name;
    }

    /**
     * Shown after a fixed prefix in the adapter's reason view.
     */
    public String getTrip_reason() {
        return trip_reason;
    }

    public void setTrip_reason(String trip_reason) {
        this.trip_reason = trip_reason;
    }

    public String getReal_start_time() {
        return real_start_time;
    }

    public void setReal_start_time(String real_start_time) {
        this.real_start_time = real_start_time;
    }

    public String getReal_end_time() {
        return real_end_time;
    }

    public void setReal_end_time(String real_end_time) {
        this.real_end_time = real_end_time;
    }

    public String getTrip_describe() {
        return trip_describe;
    }

    public void setTrip_describe(String trip_describe) {
        this.trip_describe = trip_describe;
    }

    /**
     * Returned as stored text; a caller wanting a number must parse it, and nothing here checks
     * its format.
     */
    public String getTrip_money() {
        return trip_money;
    }

    public void setTrip_money(String trip_money) {
        this.trip_money = trip_money;
    }

    public String getCust_arranged_id() {
        return cust_arranged_id;
    }

    public void setCust_arranged_id(String cust_arranged_id) {
        this.cust_arranged_id = cust_arranged_id;
    }

    public String getSend_person() {
        return send_person;
    }

    public void setSend_person(String send_person) {
        this.send_person = send_person;
    }

    public String getSend_person_name() {
        return send_person_name;
    }

    public void setSend_person_name(String send_person_name) {
        this.send_person_name = send_person_name;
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

    public String getDept_mgr_time() {
        return dept_mgr_time;
    }

    public void setDept_mgr_time(String dept_mgr_time) {
        this.dept_mgr_time = dept_mgr_time;
    }

    public String getDept_bill_notion() {
        return dept_bill_notion;
    }

    public void setDept_bill_notion(String dept_bill_notion) {
        this.dept_bill_notion = dept_bill_notion;
    }

    public String getCom_user() {
        return com_user;
    }

    public void setCom_user(String com_user) {
        this.com_user = com_user;
    }

    public String getCom_user_name() {
        return com_user_name;
    }

    public void setCom_user_name(String com_user_name) {
        this.com_user_name = com_user_name;
    }

    public String getCom_mgr_time() {
        return com_mgr_time;
    }

    public void setCom_mgr_time(String com_mgr_time) {
        this.com_mgr_time = com_mgr_time;
    }

    public String getCom_bill_notion() {
        return com_bill_notion;
    }

    public void setCom_bill_notion(String com_bill_notion) {
        this.com_bill_notion = com_bill_notion;
    }

    public String getTrip_lever() {
        return trip_lever;
    }

    public void setTrip_lever(String trip_lever) {
        this.trip_lever = trip_lever;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    /**
     * Placed after start_time in the adapter's time line.
     */
    public String getStart_date_time() {
        return start_date_time;
    }

    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }

    /**
     * Placed after end_time in the adapter's time line.
     */
    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    public String getMode_of_transportation() {
        return mode_of_transportation;
    }

    public void setMode_of_transportation(String mode_of_transportation) {
        this.mode_of_transportation = mode_of_transportation;
    }

    public String getCaravan_personnel() {
        return caravan_personnel;
    }

    public void setCaravan_personnel(String caravan_personnel) {
        this.caravan_personnel = caravan_personnel;
    }

    public String getMode_of_transportation_name() {
        return mode_of_transportation_name;
    }

    public void setMode_of_transportation_name(String mode_of_transportation_name) {
        this.mode_of_transportation_name = mode_of_transportation_name;
    }

    public String getCaravan_personnel_name() {
        return caravan_personnel_name;
    }

    public void setCaravan_personnel_name(String caravan_personnel_name) {
        this.caravan_personnel_name = caravan_personnel_name;
    }

    /**
     * Returned as stored text with no date parsing or validation.
     */
    public String getJourney_time() {
        return journey_time;
    }

    public void setJourney_time(String journey_time) {
        this.journey_time = journey_time;
    }

    public String getJourney_starting_place() {
        return journey_starting_place;
    }

    public void setJourney_starting_place(String journey_starting_place) {
        this.journey_starting_place = journey_starting_place;
    }

    public String getJourney_terminal_ground() {
        return journey_terminal_ground;
    }

    public void setJourney_terminal_ground(String journey_terminal_ground) {
        this.journey_terminal_ground = journey_terminal_ground;
    }

    public String getReturntrip_flight_number() {
        return returntrip_flight_number;
    }

    public void setReturntrip_flight_number(String returntrip_flight_number) {
        this.returntrip_flight_number = returntrip_flight_number;
    }

    public String getReturntrip_time() {
        return returntrip_time;
    }

    public void setReturntrip_time(String returntrip_time) {
        this.returntrip_time = returntrip_time;
    }

    public String getReturntrip_starting_place() {
        return returntrip_starting_place;
    }

    public void setReturntrip_starting_place(String returntrip_starting_place) {
        this.returntrip_starting_place = returntrip_starting_place;
    }

    public String getReturntrip_terminal_ground() {
        return returntrip_terminal_ground;
    }

    public void setReturntrip_terminal_ground(String returntrip_terminal_ground) {
        this.returntrip_terminal_ground = returntrip_terminal_ground;
    }

    public String getJourney_clock() {
        return journey_clock;
    }

    public void setJourney_clock(String journey_clock) {
        this.journey_clock = journey_clock;
    }

    public String getReturntrip_clock() {
        return returntrip_clock;
    }

    public void setReturntrip_clock(String returntrip_clock) {
        this.returntrip_clock = returntrip_clock;
    }

    public String getJourney_flight_number() {
        return journey_flight_number;
    }

    public void setJourney_flight_number(String journey_flight_number) {
        this.journey_flight_number = journey_flight_number;
    }

    public String getIf_entrust() {
        return if_entrust;
    }

    public void setIf_entrust(String if_entrust) {
        this.if_entrust = if_entrust;
    }

    public String getIf_entrust_dsc() {
        return if_entrust_dsc;
    }

    public void setIf_entrust_dsc(String if_entrust_dsc) {
        this.if_entrust_dsc = if_entrust_dsc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIf_singleperson() {
        return if_singleperson;
    }

    public void setIf_singleperson(String if_singleperson) {
        this.if_singleperson = if_singleperson;
    }

    public String getIf_singleperson_dsc() {
        return if_singleperson_dsc;
    }

    public void setIf_singleperson_dsc(String if_singleperson_dsc) {
        this.if_singleperson_dsc = if_singleperson_dsc;
    }

    public String getIf_accept_banquet() {
        return if_accept_banquet;
    }

    public void setIf_accept_banquet(String if_accept_banquet) {
        this.if_accept_banquet = if_accept_banquet;
    }

    /**
     * Stored as text, so a caller wanting a number must parse it and handle null or non-numeric
     * values.
     */
    public String getBanquet_num() {
        return banquet_num;
    }

    public void setBanquet_num(String banquet_num) {
        this.banquet_num = banquet_num;
    }

    @Override
    public int describeContents() {
        // Returns 0 since the bean writes only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 53 fields in the order the Parcel constructor reads them; flags go unused
        // because every value is a plain string. Adding a field means adding one writeString here
        // and one readString at the same position there.
        dest.writeString(seg_no);
        dest.writeString(trip_id);
        dest.writeString(trip_status);
        dest.writeString(trip_status_name);
        dest.writeString(customer_id);
        dest.writeString(cust_name);
        dest.writeString(trip_place);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(trip_type);
        dest.writeString(trip_type_name);
        dest.writeString(trip_reason);
        dest.writeString(real_start_time);
        dest.writeString(real_end_time);
        dest.writeString(trip_describe);
        dest.writeString(trip_money);
        dest.writeString(cust_arranged_id);
        dest.writeString(send_person);
        dest.writeString(send_person_name);
        dest.writeString(dept_user);
        dest.writeString(dept_user_name);
        dest.writeString(dept_mgr_time);
        dest.writeString(dept_bill_notion);
        dest.writeString(com_user);
        dest.writeString(com_user_name);
        dest.writeString(com_mgr_time);
        dest.writeString(com_bill_notion);
        dest.writeString(trip_lever);
        // Written after trip_lever although declared apart, matching the read at the same
        // position.
        dest.writeString(create_person_name);
        dest.writeString(vehicle_type);
        dest.writeString(start_date_time);
        dest.writeString(end_date_time);
        dest.writeString(mode_of_transportation);
        dest.writeString(caravan_personnel);
        dest.writeString(mode_of_transportation_name);
        dest.writeString(caravan_personnel_name);
        dest.writeString(journey_time);
        dest.writeString(journey_starting_place);
        dest.writeString(journey_terminal_ground);
        dest.writeString(returntrip_flight_number);
        dest.writeString(returntrip_time);
        dest.writeString(returntrip_starting_place);
        dest.writeString(returntrip_terminal_ground);
        dest.writeString(journey_clock);
        dest.writeString(returntrip_clock);
        // Written after returntrip_clock, the same position the constructor reads it from.
        dest.writeString(journey_flight_number);
        dest.writeString(if_entrust);
        dest.writeString(if_entrust_dsc);
        dest.writeString(remark);
        dest.writeString(if_singleperson);
        dest.writeString(if_singleperson_dsc);
        dest.writeString(if_accept_banquet);
        // The last value in the parcel and the last one the constructor reads.
        dest.writeString(banquet_num);
    }
}
