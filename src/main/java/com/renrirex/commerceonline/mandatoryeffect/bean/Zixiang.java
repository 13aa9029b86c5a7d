/*
 * Holds one contract line item as six String fields: spec, grade, unit price with and without tax,
 * ordered quantity and mill resource number. It is parcelable so it can travel inside the list
 * held by MandatoryEffectInfo. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.renrirex.commerceonline.mandatoryeffect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Zixiang implements Parcelable {
    private String spec;//规格
    private String shopsign;//牌号
    private String sale_price_at;//含税单价
    private String sale_price;//不含税单价
    private String weight_qty;//订货量
    private String factory_product_id;//钢厂资源号

    /**
     * The field order here must match writeToParcel one for one; since every field is a String, a
     * mismatch would not fail but would put values into the wrong fields.
     */
    protected Zixiang(Parcel in) {
        spec = in.readString();
        shopsign = in.readString();
        sale_price_at = in.readString();
        sale_price = in.readString();
        weight_qty = in.readString();
        factory_product_id = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spec);
        dest.writeString(shopsign);
        dest.writeString(sale_price_at);
        dest.writeString(sale_price);
        dest.writeString(weight_qty);
        dest.writeString(factory_product_id);
    }
    /**
     * MandatoryEffectInfo uses this to rebuild each element of its typed list, and Android uses it
     * for Zixiang objects parceled on their own.
     */
    public static final Creator<Zixiang> CREATOR = new Creator<Zixiang>() {
        @Override
        public Zixiang createFromParcel(Parcel in) {
            return new Zixiang(in);
        }

        @Override
        public Zixiang[] newArray(int size) {
            return new Zixiang[size];
        }
    };
    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getSale_price_at() {
        return sale_price_at;
    }

    public void setSale_price_at(String sale_price_at) {
        this.sale_price_at = sale_price_at;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getWeight_qty() {
        return weight_qty;
    }

    public void setWeight_qty(String weight_qty) {
        this.weight_qty = weight_qty;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }
}
