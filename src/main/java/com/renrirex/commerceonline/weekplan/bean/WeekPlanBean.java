/*
 * Carries one weekly plan record as sixteen string fields with plain getters and setters, and lets
 * it cross Android component boundaries as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two lists must therefore stay aligned field for field. In this document
 * WeekPlanAdapter reads the week, the date range, the content, the status text, the finish date
 * and the creator name for display.
 */
package com.renrirex.commerceonline.weekplan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 : 工作周计划bean
 */

public class WeekPlanBean implements Parcelable {

    /**
     * Every field is a string, including dates and status codes, so no parsing or validation
     * happens here. Each value stays null until it is set or read from a parcel.
     */
    private String seg_no;
    private String accset_no;
    private String plan_id;
    private String sum_week;
    /**
     * WeekPlanAdapter cuts start_date and end_date with substring(5,10), so both need at least 10
     * characters when a row shows them.
     */
    private String start_date;
    private String end_date;
    private String plan_status;
    private String plan_content;
    private String finish_date;
    private String finish_explain;
    private String create_person;
    private String create_person_name;
    private String create_date;
    private String modi_person;
    private String modi_date;
    /**
     * Holds the display text for the status, kept apart from the plan_status code. It is the last
     * field in the parcel order.
     */
    private String plan_status_desc;

    public String getPlan_status_desc() {
        return plan_status_desc;
    }

    public void setPlan_status_desc(String plan_status_desc) {
        this.plan_status_desc = plan_status_desc;
    }

    /**
     * Leaves every field null; values come in through the setters.
     */
    public WeekPlanBean() {
    }

    /**
     * Reads the sixteen strings in exactly the order writeToParcel wrote them. A read out of order
     * would put one field's value into another. Adding a field means inserting it at the same
     * position in both methods.
     */
    protected WeekPlanBean(Parcel in) {
        seg_no = in.readString();
        accset_no = in.readString();
        plan_id = in.readString();
        sum_week = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        plan_status = in.readString();
        plan_content = in.readString();
        finish_date = in.readString();
        finish_explain = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        modi_date = in.readString();
        plan_status_desc = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     * newArray supplies typed arrays for parcelled lists.
     */
    public static final Parcelable.Creator<WeekPlanBean> CREATOR = new Parcelable.Creator<WeekPlanBean>() {
        @Override
        public WeekPlanBean createFromParcel(Parcel in) {
            return new WeekPlanBean(in);
        }

        @Override
        public WeekPlanBean[] newArray(int size) {
            return new WeekPlanBean[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getAccset_no() {
        return accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getSum_week() {
        return sum_week;
    }

    public void setSum_week(String sum_week) {
        this.sum_week = sum_week;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(String plan_status) {
        this.plan_status = plan_status;
    }

    public String getPlan_content() {
        return plan_content;
    }

    public void setPlan_content(String plan_content) {
        this.plan_content = plan_content;
    }

    public String getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    public String getFinish_explain() {
        return finish_explain;
    }

    public void setFinish_explain(String finish_explain) {
        this.finish_explain = finish_explain;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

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

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }


    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Null fields survive the round trip, since Parcel.writeString
     * accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(accset_no);
        parcel.writeString(plan_id);
        parcel.writeString(sum_week);
        parcel.writeString(start_date);
        parcel.writeString(end_date);
        parcel.writeString(plan_status);
        parcel.writeString(plan_content);
        parcel.writeString(finish_date);
        parcel.writeString(finish_explain);
        parcel.writeString(create_person);
        parcel.writeString(create_person_name);
        parcel.writeString(create_date);
        parcel.writeString(modi_person);
        parcel.writeString(modi_date);
        parcel.writeString(plan_status_desc);
    }
}
