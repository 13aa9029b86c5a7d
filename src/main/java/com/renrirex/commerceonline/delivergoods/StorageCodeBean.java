/*
 * Carries a warehouse provider's id and name between screens as a Parcelable. writeToParcel writes
 * the id and then the name, and the parcel constructor reads them back in that same order, so the
 * two methods must change together. CREATOR is what the platform calls to rebuild one bean or an
 * array of them.
 */
package com.renrirex.commerceonline.delivergoods;

import android.os.Parcel;
import android.os.Parcelable;

public class StorageCodeBean implements Parcelable {
    private String provider_id;
    private String provider_name;

    public StorageCodeBean() {
    }

    /**
     * The reads must follow writeToParcel's order exactly; swapping them would put the name into
     * the id.
     */
    protected StorageCodeBean(Parcel in) {
        provider_id = in.readString();
        provider_name = in.readString();
    }

    public static final Creator<StorageCodeBean> CREATOR = new Creator<StorageCodeBean>() {
        @Override
        public StorageCodeBean createFromParcel(Parcel in) {
            return new StorageCodeBean(in);
        }

        @Override
        public StorageCodeBean[] newArray(int size) {
            return new StorageCodeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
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
