/*
 * A Parcelable pair of strings, a product type id and its description. The Parcel constructor
 * reads them in the same order writeToParcel writes them, and the no-argument constructor lets
 * callers fill the fields through setters.
 */
package com.renrirex.commerceonline.policyapproval.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProdTypeBean implements Parcelable {
    private String product_type_id;
    private String prod_type_desc;

    /**
     * Public, unlike the other beans' Parcel constructors, so it can be called from any package.
     */
    public ProdTypeBean(Parcel in) {
        product_type_id = in.readString();
        prod_type_desc = in.readString();
    }

    /**
     * Leaves both fields null until set.
     */
    public ProdTypeBean() {
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getProd_type_desc() {
        return prod_type_desc;
    }

    public void setProd_type_desc(String prod_type_desc) {
        this.prod_type_desc = prod_type_desc;
    }

    public static final Creator<ProdTypeBean> CREATOR = new Creator<ProdTypeBean>() {
        @Override
        public ProdTypeBean createFromParcel(Parcel in) {
            return new ProdTypeBean(in);
        }

        @Override
        public ProdTypeBean[] newArray(int size) {
            return new ProdTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Id first, then description; the Parcel constructor depends on this order.
        parcel.writeString(product_type_id);
        parcel.writeString(prod_type_desc);
    }

}
