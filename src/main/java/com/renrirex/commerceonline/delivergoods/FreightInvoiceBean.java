/*
 * Carries one freight invoice choice (user number, name and tax number). It implements Parcelable
 * so it can travel as an Intent extra from the picker back to the caller.
 */
package com.renrirex.commerceonline.delivergoods;

import android.os.Parcel;
import android.os.Parcelable;

public class FreightInvoiceBean implements Parcelable {

    private String user_num;
    private String chinese_user_name;
    private String tax_num;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other mixes up the fields.
     */
    protected FreightInvoiceBean(Parcel in) {
        user_num = in.readString();
        chinese_user_name = in.readString();
        tax_num = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR so the system can rebuild beans from a Parcel, for
     * example when an Intent extra is read.
     */
    public static final Creator<FreightInvoiceBean> CREATOR = new Creator<FreightInvoiceBean>() {
        @Override
        public FreightInvoiceBean createFromParcel(Parcel in) {
            return new FreightInvoiceBean(in);
        }

        @Override
        public FreightInvoiceBean[] newArray(int size) {
            return new FreightInvoiceBean[size];
        }
    };

    /**
     * Empty constructor used when beans are built from JSON; fields stay null until set.
     */
    public FreightInvoiceBean() {
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getChinese_user_name() {
        return chinese_user_name;
    }

    public void setChinese_user_name(String chinese_user_name) {
        this.chinese_user_name = chinese_user_name;
    }

    public String getTax_num() {
        return tax_num;
    }

    public void setTax_num(String tax_num) {
        this.tax_num = tax_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(user_num);
        parcel.writeString(chinese_user_name);
        parcel.writeString(tax_num);
    }
}
