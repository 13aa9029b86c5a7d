/*
 * Carries one provider, id and name, between screens as a Parcelable. writeToParcel writes the two
 * strings, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.renrirex.commerceonline.paymentapply.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderBean implements Parcelable {
    private String provider_id;
    private String provider_name;

    public ProviderBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping these two lines would put the name
     * into provider_id.
     */
    protected ProviderBean(Parcel in) {
        provider_id = in.readString();
        provider_name = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild beans, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<ProviderBean> CREATOR = new Creator<ProviderBean>() {
        @Override
        public ProviderBean createFromParcel(Parcel in) {
            return new ProviderBean(in);
        }

        @Override
        public ProviderBean[] newArray(int size) {
            return new ProviderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provider_id);
        dest.writeString(provider_name);
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }
}
