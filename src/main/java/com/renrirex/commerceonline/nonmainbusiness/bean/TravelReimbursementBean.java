/*
 * Travel reimbursement record: the base fields plus a future status and one typed item list. These
 * are parcelled after the base block, in the order the Parcel constructor reads them.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;

import java.util.List;

/**
 * A record of the server's lists and details, with the fields that its screens read and write
 * (those that it shares with TravelBean in TravelBaseBean).
 */
public class TravelReimbursementBean extends TravelBaseBean {

    private String future_status;
    private List<TravelReimbursementZixiangBtBean> zixiang;

    public TravelReimbursementBean() {
    }

    protected TravelReimbursementBean(Parcel in) {
        super(in);
        future_status = in.readString();
        // Gives null when a null list was written, so an absent item list stays null after
        // unparcelling.
        zixiang = in.createTypedArrayList(TravelReimbursementZixiangBtBean.CREATOR);
    }

    public String getFuture_status() {
        return future_status;
    }

    public List<TravelReimbursementZixiangBtBean> getZixiang() {
        return zixiang;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come before this class's fields, because the constructor reads the base block first
        // through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(future_status);
        dest.writeTypedList(zixiang);
    }

    /**
     * Each concrete subclass needs its own CREATOR so that an unparcelled object is a
     * TravelReimbursementBean.
     */
    public static final Creator<TravelReimbursementBean> CREATOR = new Creator<TravelReimbursementBean>() {
        @Override
        public TravelReimbursementBean createFromParcel(Parcel in) {
            return new TravelReimbursementBean(in);
        }

        @Override
        public TravelReimbursementBean[] newArray(int size) {
            return new TravelReimbursementBean[size];
        }
    };
}
