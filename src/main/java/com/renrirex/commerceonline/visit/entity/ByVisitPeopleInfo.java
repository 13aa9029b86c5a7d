/*
 * Holds one visited person's name, post, partment, check state and active_peple_flag_desc as plain
 * strings, and lets Android pass instances between components by flattening them into a Parcel.
 * writeToParcel and the Parcel constructor carry only name, post, partment and checkState, always
 * in the order partment, post, name, checkState. An unparcelled copy therefore has
 * active_peple_flag_desc null.
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拜访人员实体类
 */
public class ByVisitPeopleInfo implements Parcelable {

    private String name;
    private String checkState;
    private String post;
    private String partment;
    private String active_peple_flag_desc;
    /**
     * Arguments come in the order name, post, partment, checkState, which differs from the parcel
     * order; keep the two apart when adding fields.
     */
    public ByVisitPeopleInfo(String name, String post, String partment, String checkState){
        this.name = name;
        this.post = post;
        this.partment = partment;
        this.checkState = checkState;
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; reordering either side
     * silently swaps field values.
     */
    public ByVisitPeopleInfo(Parcel in) {
        partment = in.readString();
        post = in.readString();
        name = in.readString();
        checkState = in.readString();
    }

    public ByVisitPeopleInfo() {
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getPartment() {
        return partment;
    }

    public void setPartment(String partment) {
        this.partment = partment;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActive_peple_flag_desc() {
        return active_peple_flag_desc;
    }

    public void setActive_peple_flag_desc(String active_peple_flag_desc) {
        this.active_peple_flag_desc = active_peple_flag_desc;
    }

    /**
     * Zero means the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(partment);
        parcel.writeString(post);
        parcel.writeString(name);
        parcel.writeString(checkState);
    }

    /**
     * Android looks up this public static field by name to rebuild instances; createFromParcel
     * hands off to the Parcel constructor and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<ByVisitPeopleInfo> CREATOR = new Creator<ByVisitPeopleInfo>() {
        @Override
        public ByVisitPeopleInfo createFromParcel(Parcel in) {
            return new ByVisitPeopleInfo(in);
        }

        @Override
        public ByVisitPeopleInfo[] newArray(int size) {
            return new ByVisitPeopleInfo[size];
        }
    };
}
