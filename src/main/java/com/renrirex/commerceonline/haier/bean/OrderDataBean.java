/*
 * Carries one order-data record of five floats and four strings, and implements Parcelable so it
 * can pass between Android components in an Intent or Bundle. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR is what the
 * framework, and OrderQuantityBean's order_data list, use to rebuild instances. The only declared
 * constructor takes a Parcel, so the class has no no-argument constructor.
 */
package com.renrirex.commerceonline.haier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDataBean implements Parcelable {

    private float cp_zaiku;
    private String customer_id;
    private float dh_wt;
    private String month_label;
    private float sum_bom_require;
    private String variety_code;
    private String variety_name;
    private float zaiku;
    private float zaitu;

    /**
     * Reads must mirror writeToParcel exactly: float, string, float, string, float, string,
     * string, float, float. A parcel stores no field names, so reordering or adding a field on one
     * side only shifts every later value onto the wrong bytes.
     */
    protected OrderDataBean(Parcel in) {
        cp_zaiku = in.readFloat();
        customer_id = in.readString();
        dh_wt = in.readFloat();
        month_label = in.readString();
        sum_bom_require = in.readFloat();
        variety_code = in.readString();
        variety_name = in.readString();
        zaiku = in.readFloat();
        zaitu = in.readFloat();
    }

    /**
     * Parcelable requires a static field with exactly this name. newArray only allocates a
     * null-filled array for the framework to fill.
     */
    public static final Creator<OrderDataBean> CREATOR = new Creator<OrderDataBean>() {
        @Override
        public OrderDataBean createFromParcel(Parcel in) {
            return new OrderDataBean(in);
        }

        @Override
        public OrderDataBean[] newArray(int size) {
            return new OrderDataBean[size];
        }
    };

    public float getCp_zaiku() {
        return cp_zaiku;
    }

    public void setCp_zaiku(float cp_zaiku) {
        this.cp_zaiku = cp_zaiku;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public float getDh_wt() {
        return dh_wt;
    }

    public void setDh_wt(float dh_wt) {
        this.dh_wt = dh_wt;
    }

    public String getMonth_label() {
        return month_label;
    }

    public void setMonth_label(String month_label) {
        this.month_label = month_label;
    }

    public float getSum_bom_require() {
        return sum_bom_require;
    }

    public void setSum_bom_require(float sum_bom_require) {
        this.sum_bom_require = sum_bom_require;
    }

    public String getVariety_code() {
        return variety_code;
    }

    public void setVariety_code(String variety_code) {
        this.variety_code = variety_code;
    }

    public String getVariety_name() {
        return variety_name;
    }

    public void setVariety_name(String variety_name) {
        this.variety_name = variety_name;
    }

    public float getZaiku() {
        return zaiku;
    }

    public void setZaiku(float zaiku) {
        this.zaiku = zaiku;
    }

    public float getZaitu() {
        return zaitu;
    }

    public void setZaitu(float zaitu) {
        this.zaitu = zaitu;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(cp_zaiku);
        dest.writeString(customer_id);
        dest.writeFloat(dh_wt);
        dest.writeString(month_label);
        dest.writeFloat(sum_bom_require);
        dest.writeString(variety_code);
        dest.writeString(variety_name);
        dest.writeFloat(zaiku);
        dest.writeFloat(zaitu);
    }

}
