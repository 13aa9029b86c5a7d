/*
 * Holds twelve string fields about a fetch person and lets Android carry one instance between
 * components as a Parcelable. Callers fill it through the setters or the four-argument
 * constructor. writeToParcel then writes every field as a string in a fixed order, and CREATOR
 * rebuilds a copy by calling the Parcel constructor, which reads them back in that same order. A
 * Parcel stores no field names, so the two sequences must stay aligned one for one. Inserting or
 * moving a field in only one of them shifts every later value into the wrong field.
 */
package com.renrirex.commerceonline.nopaperfetch.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 无纸化提货人Bean
 */

public class NoPaperFetchSegPersonBean implements Parcelable {

    private String seg_no;

    private String seg_name;

    private String fetch_person;

    private String fetch_person_id_card;

    private String fetch_person_mobile;

    private String plate_num;

    private String fetch_person_company;

    private String fetch_person_mobile_2;

    private String fetch_person_mail;

    private String customer_id;

    private String customer_name;

    private String de_flag;


    /**
     * Leaves all twelve fields null; they stay null until a setter assigns them.
     */
    public NoPaperFetchSegPersonBean() {
    }

    /**
     * Sets only the four person fields. seg_no, seg_name, plate_num, fetch_person_mobile_2,
     * fetch_person_mail, customer_id, customer_name and de_flag stay null.
     */
    public NoPaperFetchSegPersonBean(String fetch_person, String fetch_person_id_card, String fetch_person_mobile, String fetch_person_company) {
        this.fetch_person = fetch_person;
        this.fetch_person_id_card = fetch_person_id_card;
        this.fetch_person_mobile = fetch_person_mobile;
        this.fetch_person_company = fetch_person_company;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getFetch_person() {
        return fetch_person;
    }

    public void setFetch_person(String fetch_person) {
        this.fetch_person = fetch_person;
    }

    public String getFetch_person_id_card() {
        return fetch_person_id_card;
    }

    public void setFetch_person_id_card(String fetch_person_id_card) {
        this.fetch_person_id_card = fetch_person_id_card;
    }

    public String getFetch_person_mobile() {
        return fetch_person_mobile;
    }

    public void setFetch_person_mobile(String fetch_person_mobile) {
        this.fetch_person_mobile = fetch_person_mobile;
    }

    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public String getFetch_person_company() {
        return fetch_person_company;
    }

    public void setFetch_person_company(String fetch_person_company) {
        this.fetch_person_company = fetch_person_company;
    }

    public String getFetch_person_mobile_2() {
        return fetch_person_mobile_2;
    }

    public void setFetch_person_mobile_2(String fetch_person_mobile_2) {
        this.fetch_person_mobile_2 = fetch_person_mobile_2;
    }

    public String getFetch_person_mail() {
        return fetch_person_mail;
    }

    public void setFetch_person_mail(String fetch_person_mail) {
        this.fetch_person_mail = fetch_person_mail;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getDe_flag() {
        return de_flag;
    }

    public void setDe_flag(String de_flag) {
        this.de_flag = de_flag;
    }


    /**
     * parcelable序列化
     */
    protected NoPaperFetchSegPersonBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes. For example, the fifth string read
        // lands in fetch_person_mobile because the fifth one written is fetch_person_mobile. A
        // null written by writeString comes back as null from readString, so unset fields survive
        // the round trip as null.
        seg_no = in.readString();
        seg_name = in.readString();
        fetch_person = in.readString();
        fetch_person_id_card = in.readString();
        fetch_person_mobile = in.readString();
        plate_num = in.readString();
        fetch_person_company = in.readString();
        fetch_person_mobile_2 = in.readString();
        fetch_person_mail = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        de_flag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read in the Parcel constructor at
        // the same position.
        dest.writeString(seg_no);
        dest.writeString(seg_name);
        dest.writeString(fetch_person);
        dest.writeString(fetch_person_id_card);
        dest.writeString(fetch_person_mobile);
        dest.writeString(plate_num);
        dest.writeString(fetch_person_company);
        dest.writeString(fetch_person_mobile_2);
        dest.writeString(fetch_person_mail);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(de_flag);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which fits because every field written
        // is a plain string.
        return 0;
    }

    /**
     * Android looks up this static field by name when it unparcels the bean, for example from an
     * Intent extra. Renaming it or making it non-static breaks that lookup.
     */
    public static final Creator<NoPaperFetchSegPersonBean> CREATOR = new Creator<NoPaperFetchSegPersonBean>() {
        @Override
        public NoPaperFetchSegPersonBean createFromParcel(Parcel in) {
            return new NoPaperFetchSegPersonBean(in);
        }

        @Override
        public NoPaperFetchSegPersonBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new NoPaperFetchSegPersonBean[size];
        }
    };
}
