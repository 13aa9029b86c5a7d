/*
 * Holds the four strings of one approval step and lets it travel in Intents and Bundles through
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the factory that Parcel looks up, and OddJobZixiang
 * reuses both halves with a CREATOR of its own.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a contract approval's history: who, when, the state and the opinion.
 */
public class ContractWZixiang2 implements Parcelable {

    private String user_name;
    private String approval_time;
    private String status_desc;
    private String opinion;

    public ContractWZixiang2() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two lines would silently put,
     * for example, the time into the name.
     */
    protected ContractWZixiang2(Parcel in) {
        user_name = in.readString();
        approval_time = in.readString();
        status_desc = in.readString();
        opinion = in.readString();
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null, so a field that was never set comes back as null.
        dest.writeString(user_name);
        dest.writeString(approval_time);
        dest.writeString(status_desc);
        dest.writeString(opinion);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Must be public, static and named CREATOR, because that is how Parcel finds the factory when
     * it rebuilds this class.
     */
    public static final Creator<ContractWZixiang2> CREATOR = new Creator<ContractWZixiang2>() {
        @Override
        public ContractWZixiang2 createFromParcel(Parcel in) {
            return new ContractWZixiang2(in);
        }

        @Override
        public ContractWZixiang2[] newArray(int size) {
            return new ContractWZixiang2[size];
        }
    };
}
