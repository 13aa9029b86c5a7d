/*
 * Bundles two lists of records into one Parcelable so both travel together. writeToParcel writes
 * hbList and then nbList as typed lists, and the protected constructor reads them back in that
 * order. Each element is rebuilt with its element type's CREATOR.
 */
package com.renrirex.commerceonline.advletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * hb为[可匹配的合同货捆]信息列表；nb为[可编辑的内部协同信息]列表；
 */
public class AdvletterNBSynerInfo implements Parcelable {
    private List<AdvletterNBSynergyInfo> hbList;//合同货捆信息列表
    private List<AdvletterInfo> nbList;//内部协同信息列表

    protected AdvletterNBSynerInfo(Parcel in) {
        // createTypedArrayList returns a new ArrayList, or null if a null list was written, so the
        // receiver never gets the sender's list instance.
        hbList = in.createTypedArrayList(AdvletterNBSynergyInfo.CREATOR);
        nbList = in.createTypedArrayList(AdvletterInfo.CREATOR);
    }

    public static final Creator<AdvletterNBSynerInfo> CREATOR = new Creator<AdvletterNBSynerInfo>() {
        @Override
        public AdvletterNBSynerInfo createFromParcel(Parcel in) {
            return new AdvletterNBSynerInfo(in);
        }

        @Override
        public AdvletterNBSynerInfo[] newArray(int size) {
            return new AdvletterNBSynerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(hbList);
        dest.writeTypedList(nbList);
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<AdvletterNBSynergyInfo> getHbList() {
        return hbList;
    }

    public void setHbList(List<AdvletterNBSynergyInfo> hbList) {
        this.hbList = hbList;
    }

    public List<AdvletterInfo> getNbList() {
        return nbList;
    }

    public void setNbList(List<AdvletterInfo> nbList) {
        this.nbList = nbList;
    }

}
