/*
 * carries one handling record of a demand as a fixed set of string fields that can travel in a
 * Parcel. writeToParcel writes the eleven strings in one order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Adding a field means adding it at
 * the same place in both. FindDemandInfo nests a list of these records and relies on CREATOR to
 * rebuild them, and OpinionAdapter shows them as rows.
 */
package com.renrirex.commerceonline.threebestport.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DealPersonInfo implements Parcelable {
    private String create_person_name;
    private String deal_date;
    private String deal_opinion;
    private String deal_status_desc;
    private String deal_person_name;
    private String seg_no;
    private String create_person;
    private String apply_id;
    private String create_date;
    private String deal_status;
    private String deal_person;

    /**
     * the only constructor in this class. Its reads must follow writeToParcel's order exactly, or
     * values land in the wrong fields; e.g. swapping the first two reads would put deal_date into
     * create_person_name.
     */
    protected DealPersonInfo(Parcel in) {
        create_person_name = in.readString();
        deal_date = in.readString();
        deal_opinion = in.readString();
        deal_status_desc = in.readString();
        deal_person_name = in.readString();
        seg_no = in.readString();
        create_person = in.readString();
        apply_id = in.readString();
        create_date = in.readString();
        deal_status = in.readString();
        deal_person = in.readString();
    }

    /**
     * writeString and readString carry null as null, so a field left unset comes back as null
     * rather than as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(create_person_name);
        dest.writeString(deal_date);
        dest.writeString(deal_opinion);
        dest.writeString(deal_status_desc);
        dest.writeString(deal_person_name);
        dest.writeString(seg_no);
        dest.writeString(create_person);
        dest.writeString(apply_id);
        dest.writeString(create_date);
        dest.writeString(deal_status);
        dest.writeString(deal_person);
    }

    /**
     * zero means the object holds no file descriptors or other special parcel content.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Parcelable needs this public static field; Android uses it to rebuild single instances and
     * arrays, and FindDemandInfo passes it to readTypedList.
     */
    public static final Creator<DealPersonInfo> CREATOR = new Creator<DealPersonInfo>() {
        @Override
        public DealPersonInfo createFromParcel(Parcel in) {
            return new DealPersonInfo(in);
        }

        @Override
        public DealPersonInfo[] newArray(int size) {
            return new DealPersonInfo[size];
        }
    };

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    /**
     * OpinionAdapter compares this value with the empty string to decide whether to show or hide
     * the time view.
     */
    public String getDeal_date() {
        return deal_date;
    }

    public void setDeal_date(String deal_date) {
        this.deal_date = deal_date;
    }

    public String getDeal_opinion() {
        return deal_opinion;
    }

    public void setDeal_opinion(String deal_opinion) {
        this.deal_opinion = deal_opinion;
    }

    public String getDeal_status_desc() {
        return deal_status_desc;
    }

    public void setDeal_status_desc(String deal_status_desc) {
        this.deal_status_desc = deal_status_desc;
    }

    public String getDeal_person_name() {
        return deal_person_name;
    }

    public void setDeal_person_name(String deal_person_name) {
        this.deal_person_name = deal_person_name;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(String deal_status) {
        this.deal_status = deal_status;
    }

    public String getDeal_person() {
        return deal_person;
    }

    public void setDeal_person(String deal_person) {
        this.deal_person = deal_person;
    }
}
