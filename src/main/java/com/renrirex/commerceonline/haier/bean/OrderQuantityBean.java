/*
 * Bundles three lists, of OrderDataBean, RateDataBean and SixDataBean, into one Parcelable so the
 * whole set moves between Android components at once. Each list is written with writeTypedList and
 * rebuilt with its element type's CREATOR. The three element classes must therefore stay
 * Parcelable, and the lists must be read back in the order order, rate, six.
 */
package com.renrirex.commerceonline.haier.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 订单量实体
 */

public class OrderQuantityBean implements Parcelable {


    private List<OrderDataBean> order_data;
    private List<RateDataBean> rate_data;
    private List<SixDataBean> six_data;

    /**
     * createTypedArrayList returns null when a null list was written, so a list that was null
     * before parcelling is still null afterwards.
     */
    protected OrderQuantityBean(Parcel in) {
        order_data = in.createTypedArrayList(OrderDataBean.CREATOR);
        rate_data = in.createTypedArrayList(RateDataBean.CREATOR);
        six_data = in.createTypedArrayList(SixDataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor's order. Each call writes the list length and then each
        // element through that element's own writeToParcel.
        dest.writeTypedList(order_data);
        dest.writeTypedList(rate_data);
        dest.writeTypedList(six_data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderQuantityBean> CREATOR = new Creator<OrderQuantityBean>() {
        @Override
        public OrderQuantityBean createFromParcel(Parcel in) {
            return new OrderQuantityBean(in);
        }

        @Override
        public OrderQuantityBean[] newArray(int size) {
            return new OrderQuantityBean[size];
        }
    };

    public List<OrderDataBean> getOrder_data() {
        return order_data;
    }

    public void setOrder_data(List<OrderDataBean> order_data) {
        this.order_data = order_data;
    }

    public List<RateDataBean> getRate_data() {
        return rate_data;
    }

    public void setRate_data(List<RateDataBean> rate_data) {
        this.rate_data = rate_data;
    }

    public List<SixDataBean> getSix_data() {
        return six_data;
    }

    public void setSix_data(List<SixDataBean> six_data) {
        this.six_data = six_data;
    }

}
