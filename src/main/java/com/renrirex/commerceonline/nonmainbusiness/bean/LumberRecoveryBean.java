/*
 * Holds one record of nineteen string values, among them three price fields, a production rate
 * with its cause, two spec fields and approval status fields, and carries it across Android
 * components as a Parcelable. writeToParcel and the Parcel constructor process the fields in one
 * fixed sequence, and CREATOR rebuilds instances from that data. No value is parsed, validated or
 * computed; getters and setters pass the strings through unchanged.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LumberRecoveryBean implements Parcelable {
    /**
     * The sole constructor reads by position, with seg_no last here and in writeToParcel. If
     * seg_no were read first only here, it would receive approval_status_yd's value, every other
     * field would take the value of the field before it, and xs_price would end up holding
     * seg_no's value.
     */
    protected LumberRecoveryBean(Parcel in) {
        approval_status_yd = in.readString();
        approval_status_yd_name = in.readString();
        can_operate = in.readString();
        cg_price = in.readString();
        distribute_id = in.readString();
        fm_spec = in.readString();
        future_status = in.readString();
        next_status = in.readString();
        process_plan_id = in.readString();
        production_rate = in.readString();
        production_rate_cause = in.readString();
        refuse_status = in.readString();
        rm_spec = in.readString();
        sy_price = in.readString();
        up_approval_date = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        xs_price = in.readString();
        seg_no = in.readString();
    }

    /**
     * Must mirror the constructor's sequence exactly. Nulls are written as null markers, so a
     * missing price reads back as null rather than an empty string or zero.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approval_status_yd);
        dest.writeString(approval_status_yd_name);
        dest.writeString(can_operate);
        dest.writeString(cg_price);
        dest.writeString(distribute_id);
        dest.writeString(fm_spec);
        dest.writeString(future_status);
        dest.writeString(next_status);
        dest.writeString(process_plan_id);
        dest.writeString(production_rate);
        dest.writeString(production_rate_cause);
        dest.writeString(refuse_status);
        dest.writeString(rm_spec);
        dest.writeString(sy_price);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_id);
        dest.writeString(up_user_name);
        dest.writeString(xs_price);
        dest.writeString(seg_no);
    }

    /**
     * Returns 0 because no file descriptor is among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Platform entry point for rebuilding instances from a Parcel; the field must stay public,
     * static and named CREATOR.
     */
    public static final Creator<LumberRecoveryBean> CREATOR = new Creator<LumberRecoveryBean>() {
        @Override
        public LumberRecoveryBean createFromParcel(Parcel in) {
            return new LumberRecoveryBean(in);
        }

        @Override
        public LumberRecoveryBean[] newArray(int size) {
            return new LumberRecoveryBean[size];
        }
    };

    public String getApproval_status_yd() {
        return approval_status_yd;
    }

    public void setApproval_status_yd(String approval_status_yd) {
        this.approval_status_yd = approval_status_yd;
    }

    public String getApproval_status_yd_name() {
        return approval_status_yd_name;
    }

    public void setApproval_status_yd_name(String approval_status_yd_name) {
        this.approval_status_yd_name = approval_status_yd_name;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    /**
     * cg_price, sy_price and xs_price are three separate strings; this class never compares them
     * or computes one from another.
     */
    public String getCg_price() {
        return cg_price;
    }

    public void setCg_price(String cg_price) {
        this.cg_price = cg_price;
    }

    public String getDistribute_id() {
        return distribute_id;
    }

    public void setDistribute_id(String distribute_id) {
        this.distribute_id = distribute_id;
    }

    public String getFm_spec() {
        return fm_spec;
    }

    public void setFm_spec(String fm_spec) {
        this.fm_spec = fm_spec;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getProcess_plan_id() {
        return process_plan_id;
    }

    public void setProcess_plan_id(String process_plan_id) {
        this.process_plan_id = process_plan_id;
    }

    /**
     * Returned as the raw stored text, so a value like "98.5" or "98.5%" comes back verbatim; this
     * class does no numeric conversion.
     */
    public String getProduction_rate() {
        return production_rate;
    }

    public void setProduction_rate(String production_rate) {
        this.production_rate = production_rate;
    }

    public String getProduction_rate_cause() {
        return production_rate_cause;
    }

    public void setProduction_rate_cause(String production_rate_cause) {
        this.production_rate_cause = production_rate_cause;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    public String getRm_spec() {
        return rm_spec;
    }

    public void setRm_spec(String rm_spec) {
        this.rm_spec = rm_spec;
    }

    public String getSy_price() {
        return sy_price;
    }

    public void setSy_price(String sy_price) {
        this.sy_price = sy_price;
    }

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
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

    public String getXs_price() {
        return xs_price;
    }

    public void setXs_price(String xs_price) {
        this.xs_price = xs_price;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    /**
     * Every field is a nullable String set only through its setter or the Parcel constructor, with
     * no default values.
     */
    private String approval_status_yd;
    private String approval_status_yd_name;
    private String can_operate;
    private String cg_price;
    private String distribute_id;
    private String fm_spec;
    private String future_status;
    private String next_status;
    private String process_plan_id;
    private String production_rate;
    private String production_rate_cause;
    private String refuse_status;
    private String rm_spec;
    private String sy_price;
    private String up_approval_date;
    private String up_user_id;
    private String up_user_name;
    private String xs_price;
    private String seg_no;
}
