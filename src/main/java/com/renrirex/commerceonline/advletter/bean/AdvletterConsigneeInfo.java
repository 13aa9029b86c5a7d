/*
 * Holds nine strings about a consignee and the person who collects the goods, and lets Android
 * pass them between components through a Parcel. writeToParcel writes the nine fields in a fixed
 * order, and the protected constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists together make up one positional format. Setters and getters only store
 * and return references, with no checks, and any field may be null.
 */
package com.renrirex.commerceonline.advletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no public constructor, so code outside this package builds instances only through
 * CREATOR or a subclass. Fields stay null until they are read from a Parcel or set.
 */
public class AdvletterConsigneeInfo implements Parcelable {
    private String consignee_name;
    private String consignee_id;
    private String consignee_addr;
    private String consignee_respnder;
    private String consignee_tele;
    private String fetch_person;
    private String fetch_person_mobile;
    private String fetch_person_id_card;
    private String fetch_person_plate_num;

    /**
     * Reads are positional because a Parcel keeps no field names: the nth readString here receives
     * whatever the nth writeString in writeToParcel wrote. A new field must go at the same
     * position in both methods, or every later field shifts by one.
     */
    protected AdvletterConsigneeInfo(Parcel in) {
        consignee_name = in.readString();
        consignee_id = in.readString();
        consignee_addr = in.readString();
        consignee_respnder = in.readString();
        consignee_tele = in.readString();
        fetch_person = in.readString();
        fetch_person_mobile = in.readString();
        fetch_person_id_card = in.readString();
        fetch_person_plate_num = in.readString();
    }

    /**
     * Android finds this public static field by its name, so it must stay named CREATOR. newArray
     * only allocates an array of the requested size whose slots are all null.
     */
    public static final Creator<AdvletterConsigneeInfo> CREATOR = new Creator<AdvletterConsigneeInfo>() {
        @Override
        public AdvletterConsigneeInfo createFromParcel(Parcel in) {
            return new AdvletterConsigneeInfo(in);
        }

        @Override
        public AdvletterConsigneeInfo[] newArray(int size) {
            return new AdvletterConsigneeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString records a null field as a null marker, and readString returns null for it, so
     * nulls survive the round trip. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consignee_name);
        dest.writeString(consignee_id);
        dest.writeString(consignee_addr);
        dest.writeString(consignee_respnder);
        dest.writeString(consignee_tele);
        dest.writeString(fetch_person);
        dest.writeString(fetch_person_mobile);
        dest.writeString(fetch_person_id_card);
        dest.writeString(fetch_person_plate_num);
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getConsignee_id() {
        return consignee_id;
    }

    public void setConsignee_id(String consignee_id) {
        this.consignee_id = consignee_id;
    }

    public String getConsignee_addr() {
        return consignee_addr;
    }

    public void setConsignee_addr(String consignee_addr) {
        this.consignee_addr = consignee_addr;
    }

    public String getConsignee_respnder() {
        return consignee_respnder;
    }

    public void setConsignee_respnder(String consignee_respnder) {
        this.consignee_respnder = consignee_respnder;
    }

    public String getConsignee_tele() {
        return consignee_tele;
    }

    public void setConsignee_tele(String consignee_tele) {
        this.consignee_tele = consignee_tele;
    }

    public String getFetch_person() {
        return fetch_person;
    }

    public void setFetch_person(String fetch_person) {
        this.fetch_person = fetch_person;
    }

    public String getFetch_person_mobile() {
        return fetch_person_mobile;
    }

    public void setFetch_person_mobile(String fetch_person_mobile) {
        this.fetch_person_mobile = fetch_person_mobile;
    }

    public String getFetch_person_id_card() {
        return fetch_person_id_card;
    }

    public void setFetch_person_id_card(String fetch_person_id_card) {
        this.fetch_person_id_card = fetch_person_id_card;
    }

    public String getFetch_person_plate_num() {
        return fetch_person_plate_num;
    }

    public void setFetch_person_plate_num(String fetch_person_plate_num) {
        this.fetch_person_plate_num = fetch_person_plate_num;
    }
}
