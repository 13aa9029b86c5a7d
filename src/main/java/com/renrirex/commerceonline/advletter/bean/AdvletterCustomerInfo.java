/*
 * Holds six strings about a customer and makes them parcelable so they can travel inside Intents
 * or Bundles. writeToParcel and the protected constructor use the same six positions. There is no
 * public constructor, so code outside this package builds instances through CREATOR or a subclass.
 */
package com.renrirex.commerceonline.advletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvletterCustomerInfo implements Parcelable {
    private String cust_name;
    private String erp_cust_name;
    private String erp_customer_id;
    private String gf_company_code;
    private String lv;
    private String seg_no;

    /**
     * The order must match writeToParcel exactly. For example, lv is both the fifth read and the
     * fifth write, and moving one without the other puts seg_no's value into lv.
     */
    protected AdvletterCustomerInfo(Parcel in) {
        cust_name = in.readString();
        erp_cust_name = in.readString();
        erp_customer_id = in.readString();
        gf_company_code = in.readString();
        lv = in.readString();
        seg_no = in.readString();
    }

    /**
     * Must remain a public static field named CREATOR for the Parcelable machinery to find it.
     */
    public static final Creator<AdvletterCustomerInfo> CREATOR = new Creator<AdvletterCustomerInfo>() {
        @Override
        public AdvletterCustomerInfo createFromParcel(Parcel in) {
            return new AdvletterCustomerInfo(in);
        }

        @Override
        public AdvletterCustomerInfo[] newArray(int size) {
            return new AdvletterCustomerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field, null included, is written as one string entry, and flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cust_name);
        dest.writeString(erp_cust_name);
        dest.writeString(erp_customer_id);
        dest.writeString(gf_company_code);
        dest.writeString(lv);
        dest.writeString(seg_no);
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getErp_cust_name() {
        return erp_cust_name;
    }

    public void setErp_cust_name(String erp_cust_name) {
        this.erp_cust_name = erp_cust_name;
    }

    public String getErp_customer_id() {
        return erp_customer_id;
    }

    public void setErp_customer_id(String erp_customer_id) {
        this.erp_customer_id = erp_customer_id;
    }

    public String getGf_company_code() {
        return gf_company_code;
    }

    public void setGf_company_code(String gf_company_code) {
        this.gf_company_code = gf_company_code;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }
}
