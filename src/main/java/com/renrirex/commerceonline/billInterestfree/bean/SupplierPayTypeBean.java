/*
 * Carries a pay-type id and name as two Strings through an Android Parcel. writeToParcel writes
 * the id and then the name, and the protected constructor, reached through CREATOR, reads them
 * back in that order.
 */
package com.renrirex.commerceonline.billInterestfree.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierPayTypeBean implements Parcelable {
    private String payType_id;
    private String payType_name;


    /**
     * This is the only constructor, so Java adds no no-argument one. Code outside the package that
     * does not subclass it obtains instances through CREATOR.
     */
    protected SupplierPayTypeBean(Parcel in) {
        payType_id = in.readString();
        payType_name = in.readString();
    }

    public String getPayType_id() {
        return payType_id;
    }

    public void setPayType_id(String payType_id) {
        this.payType_id = payType_id;
    }

    public String getPayType_name() {
        return payType_name;
    }

    public void setPayType_name(String payType_name) {
        this.payType_name = payType_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Swapping these two writes without swapping the reads would
     * put the name into payType_id and the id into payType_name.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(payType_id);
        parcel.writeString(payType_name);

    }

    public static final Creator<SupplierPayTypeBean> CREATOR = new Creator<SupplierPayTypeBean>() {
        @Override
        public SupplierPayTypeBean createFromParcel(Parcel in) {
            return new SupplierPayTypeBean(in);
        }

        @Override
        public SupplierPayTypeBean[] newArray(int size) {
            return new SupplierPayTypeBean[size];
        }
    };

}
