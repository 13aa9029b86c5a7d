/*
 * Carries a picked end user, its id and name, between activities as a Parcelable;
 * ByActuserActivity builds it from a picked code and label and puts it in its result Intent.
 */
package com.renrirex.commerceonline.agencyrate.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActuserBean implements Parcelable {
    private String actuser_id;
    private String actuser_name;

    public ActuserBean() {
    }

    /**
     * Reads id then name, matching the order writeToParcel writes; both sides must change together
     * or the two values swap.
     */
    protected ActuserBean(Parcel in) {
        actuser_id = in.readString();
        actuser_name = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when it reads the "actuser" extra back.
     */
    public static final Creator<ActuserBean> CREATOR = new Creator<ActuserBean>() {
        @Override
        public ActuserBean createFromParcel(Parcel in) {
            return new ActuserBean(in);
        }

        @Override
        public ActuserBean[] newArray(int size) {
            return new ActuserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actuser_id);
        dest.writeString(actuser_name);
    }

    public String getActuser_id() {
        return actuser_id;
    }

    public void setActuser_id(String actuser_id) {
        this.actuser_id = actuser_id;
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
    }
}
