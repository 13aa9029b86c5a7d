/*
 * holds one demand record, made of string fields plus two nested lists, one of DealPersonInfo
 * handling entries and one of PhotoInfo entries, and makes the whole tree Parcelable.
 * DealDemandAdapter reads the title, id, status description, creator name and date from it for
 * each row. Writing and reading go through the eleven strings and then the two typed lists, in one
 * fixed order. The public no-arg constructor builds an empty record whose lists start empty rather
 * than null.
 */
package com.renrirex.commerceonline.threebestport.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FindDemandInfo implements Parcelable {
    private String seg_no;
    private String demand_id;
    private String title;
    private String demand_content;
    private String status;
    private String create_person;
    private String create_date;
    private String modi_person;
    private String modi_date;
    private String deal_status_desc;
    private String create_person_name;
    /**
     * initialized here so a new record never has a null list, and so the Parcel constructor has a
     * list to fill.
     */
    private List<DealPersonInfo> zixiang = new ArrayList<DealPersonInfo>();
    /**
     * PhotoInfo must be Parcelable with its own CREATOR, since the Parcel methods below use it.
     */
    private List<PhotoInfo> zixiang1 = new ArrayList<PhotoInfo>();

    public FindDemandInfo() {
    }

    /**
     * reads the strings in writeToParcel's order, then fills the two lists created by their
     * initializers; e.g. a parcel holding 3 handling entries leaves zixiang with 3 elements.
     */
    protected FindDemandInfo(Parcel in) {
        seg_no = in.readString();
        demand_id = in.readString();
        title = in.readString();
        demand_content = in.readString();
        status = in.readString();
        create_person = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        modi_date = in.readString();
        deal_status_desc = in.readString();
        create_person_name = in.readString();
        in.readTypedList(zixiang, DealPersonInfo.CREATOR);
        in.readTypedList(zixiang1, PhotoInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(demand_id);
        dest.writeString(title);
        dest.writeString(demand_content);
        dest.writeString(status);
        dest.writeString(create_person);
        dest.writeString(create_date);
        dest.writeString(modi_person);
        dest.writeString(modi_date);
        dest.writeString(deal_status_desc);
        dest.writeString(create_person_name);
        // the typed lists are written after all the strings, zixiang before zixiang1, and the
        // reader takes them at the same place and in the same order.
        dest.writeTypedList(zixiang);
        dest.writeTypedList(zixiang1);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * lets Android rebuild a record, including both nested lists, from a Parcel.
     */
    public static final Creator<FindDemandInfo> CREATOR = new Creator<FindDemandInfo>() {
        @Override
        public FindDemandInfo createFromParcel(Parcel in) {
            return new FindDemandInfo(in);
        }

        @Override
        public FindDemandInfo[] newArray(int size) {
            return new FindDemandInfo[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDemand_content() {
        return demand_content;
    }

    public void setDemand_content(String demand_content) {
        this.demand_content = demand_content;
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

    public String getDeal_status_desc() {
        return deal_status_desc;
    }

    public void setDeal_status_desc(String deal_status_desc) {
        this.deal_status_desc = deal_status_desc;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    /**
     * returns the held list itself, so changes made through it alter this record and what it later
     * writes to a Parcel.
     */
    public List<DealPersonInfo> getZixiang() {
        return zixiang;
    }

    /**
     * stores the given list reference as is; writeToParcel then writes whatever it holds.
     */
    public void setZixiang(List<DealPersonInfo> zixiang) {
        this.zixiang = zixiang;
    }

    public List<PhotoInfo> getZixiang1() {
        return zixiang1;
    }

    public void setZixiang1(List<PhotoInfo> zixiang1) {
        this.zixiang1 = zixiang1;
    }
}
