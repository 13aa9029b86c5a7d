package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;

/**
 * One step of an odd-job approval's history: who, when, the state and the opinion, as a contract's step.
 */
public class OddJobZixiang extends ContractWZixiang2 {

    public OddJobZixiang() {
    }

    protected OddJobZixiang(Parcel in) {
        super(in);
    }

    public static final Creator<OddJobZixiang> CREATOR = new Creator<OddJobZixiang>() {
        @Override
        public OddJobZixiang createFromParcel(Parcel in) {
            return new OddJobZixiang(in);
        }

        @Override
        public OddJobZixiang[] newArray(int size) {
            return new OddJobZixiang[size];
        }
    };
}
