/*
 * Parcelable holder for one rate record: a delivery period, a flag string and six float weights.
 * writeToParcel and the Parcel constructor handle the eight fields in the same fixed order. That
 * shared order is what lets CREATOR rebuild an equal object after it crosses an Intent or Bundle,
 * including inside OrderQuantityBean's rate_data list.
 */
package com.renrirex.commerceonline.haier.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 订单达成率
 */

public class RateDataBean implements Parcelable {

    private float bg_wt;
    private String delivery_period;
    private float dh_wt;
    private String flag;
    private float mg_wt;
    private float qs_wt;
    private float win_wt;
    private float zj_wt;

    /**
     * Strings and floats are mixed in a set order: bg_wt, delivery_period, dh_wt, flag, mg_wt,
     * qs_wt, win_wt, zj_wt. Reordering on one side only misaligns every later field.
     */
    protected RateDataBean(Parcel in) {
        bg_wt = in.readFloat();
        delivery_period = in.readString();
        dh_wt = in.readFloat();
        flag = in.readString();
        mg_wt = in.readFloat();
        qs_wt = in.readFloat();
        win_wt = in.readFloat();
        zj_wt = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the constructor above. Flags go unused because no field is itself a
     * Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(bg_wt);
        dest.writeString(delivery_period);
        dest.writeFloat(dh_wt);
        dest.writeString(flag);
        dest.writeFloat(mg_wt);
        dest.writeFloat(qs_wt);
        dest.writeFloat(win_wt);
        dest.writeFloat(zj_wt);
    }

    /**
     * OrderQuantityBean passes this CREATOR to createTypedArrayList to build each rate_data
     * element.
     */
    public static final Creator<RateDataBean> CREATOR = new Creator<RateDataBean>() {
        @Override
        public RateDataBean createFromParcel(Parcel in) {
            return new RateDataBean(in);
        }

        @Override
        public RateDataBean[] newArray(int size) {
            return new RateDataBean[size];
        }
    };

    public float getBg_wt() {
        return bg_wt;
    }

    public void setBg_wt(float bg_wt) {
        this.bg_wt = bg_wt;
    }

    public String getDelivery_period() {
        return delivery_period;
    }

    public void setDelivery_period(String delivery_period) {
        this.delivery_period = delivery_period;
    }

    public float getDh_wt() {
        return dh_wt;
    }

    public void setDh_wt(float dh_wt) {
        this.dh_wt = dh_wt;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public float getMg_wt() {
        return mg_wt;
    }

    public void setMg_wt(float mg_wt) {
        this.mg_wt = mg_wt;
    }

    public float getQs_wt() {
        return qs_wt;
    }

    public void setQs_wt(float qs_wt) {
        this.qs_wt = qs_wt;
    }

    public float getWin_wt() {
        return win_wt;
    }

    public void setWin_wt(float win_wt) {
        this.win_wt = win_wt;
    }

    public float getZj_wt() {
        return zj_wt;
    }

    public void setZj_wt(float zj_wt) {
        this.zj_wt = zj_wt;
    }

}
