/*
 * Three plain strings with getters and setters. They are written to a Parcel and read back through
 * CREATOR, so an opinion can be passed wherever Android takes Parcelables.
 */
package com.renrirex.commerceonline.event.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One approver's opinion on an event, with who gave it and when.
 */
public class OpinionInfo implements Parcelable {

    /**
     * Each of the three fields may be null; writeString and readString carry null through
     * unchanged.
     */
    private String user_name;
    private String opinion;
    private String approval_time;

    public OpinionInfo() {
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    /**
     * Must read user_name, opinion and approval_time in exactly the order writeToParcel writes
     * them, or the values land in the wrong fields.
     */
    protected OpinionInfo(Parcel in) {
        user_name = in.readString();
        opinion = in.readString();
        approval_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeString(opinion);
        dest.writeString(approval_time);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<OpinionInfo> CREATOR = new Creator<OpinionInfo>() {
        @Override
        public OpinionInfo createFromParcel(Parcel in) {
            return new OpinionInfo(in);
        }

        @Override
        public OpinionInfo[] newArray(int size) {
            return new OpinionInfo[size];
        }
    };
}
