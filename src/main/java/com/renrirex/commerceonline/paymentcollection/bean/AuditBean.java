/*
 * Holds one approval entry (id, time, opinion, segment, status with its description, and the user)
 * as eight strings. It can pass between screens as a Parcelable or as a Serializable. The Parcel
 * constructor and writeToParcel form a pair that must list the fields in the same order. The
 * setters fill a bean made with the empty constructor.
 */
package com.renrirex.commerceonline.paymentcollection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * With both interfaces, the same bean can go into an Intent as a Parcelable or be written by Java
 * serialization, which uses the fields directly and not the Parcel methods.
 */
public class AuditBean implements Parcelable, Serializable {
    private String approval_id;
    private String approval_time;
    private String opinion;
    private String seg_no;
    private String status;
    private String status_desc;
    private String user_id;
    private String user_name;

    public AuditBean() {
    }

    /**
     * Reads the eight strings in the order writeToParcel wrote them. A field added to one method
     * but not the other shifts every later field, so user_name would receive another field's
     * value.
     */
    protected AuditBean(Parcel in) {
        approval_id = in.readString();
        approval_time = in.readString();
        opinion = in.readString();
        seg_no = in.readString();
        status = in.readString();
        status_desc = in.readString();
        user_id = in.readString();
        user_name = in.readString();
    }

    public static final Creator<AuditBean> CREATOR = new Creator<AuditBean>() {
        @Override
        public AuditBean createFromParcel(Parcel in) {
            return new AuditBean(in);
        }

        @Override
        public AuditBean[] newArray(int size) {
            return new AuditBean[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approval_id);
        dest.writeString(approval_time);
        dest.writeString(opinion);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(status_desc);
        dest.writeString(user_id);
        dest.writeString(user_name);
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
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

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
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
}
