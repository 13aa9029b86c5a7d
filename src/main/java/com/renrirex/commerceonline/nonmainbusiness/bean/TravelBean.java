/*
 * Travel approval record: adds a status text, a subsidy total and two typed item lists to the base
 * fields. It parcels them after the base block, in the same order its Parcel constructor reads
 * them back.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;

import java.util.List;

/**
 * A record of the server's lists and details, with the fields that its screens read and write
 * (those that it shares with TravelReimbursementBean in TravelBaseBean).
 */
public class TravelBean extends TravelBaseBean {

    private String status_desc;
    private String subsidy_total;
    /**
     * Both lists are parcelled through their element classes' CREATORs, so TravelZixiangBtBean and
     * TravelZixiangFyBean must be Parcelable.
     */
    private List<TravelZixiangBtBean> zixiang_bt;
    private List<TravelZixiangFyBean> zixiang_fy;

    public TravelBean() {
    }

    protected TravelBean(Parcel in) {
        super(in);
        status_desc = in.readString();
        subsidy_total = in.readString();
        // When writeTypedList was given null, createTypedArrayList returns null, so a missing list
        // stays null after unparcelling rather than becoming empty.
        zixiang_bt = in.createTypedArrayList(TravelZixiangBtBean.CREATOR);
        zixiang_fy = in.createTypedArrayList(TravelZixiangFyBean.CREATOR);
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getSubsidy_total() {
        return subsidy_total;
    }

    public List<TravelZixiangBtBean> getZixiang_bt() {
        return zixiang_bt;
    }

    public List<TravelZixiangFyBean> getZixiang_fy() {
        return zixiang_fy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, to match super(in) as the first step of the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(status_desc);
        dest.writeString(subsidy_total);
        dest.writeTypedList(zixiang_bt);
        dest.writeTypedList(zixiang_fy);
    }

    /**
     * Parcel looks up CREATOR on the concrete class, so TravelBean needs its own to rebuild a
     * TravelBean with its extra fields.
     */
    public static final Creator<TravelBean> CREATOR = new Creator<TravelBean>() {
        @Override
        public TravelBean createFromParcel(Parcel in) {
            return new TravelBean(in);
        }

        @Override
        public TravelBean[] newArray(int size) {
            return new TravelBean[size];
        }
    };
}
