/*
 * Carries one pack's identifier, weight, quantity and a flag as strings, and moves them through a
 * Parcel. The only declared constructor takes a Parcel, so instances are normally produced by
 * CREATOR during unparceling. Equality looks at three of the four fields.
 */
package com.renrirex.commerceonline.objection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包信息类
 */
public class PackInfo implements Parcelable{

    private String primary_pack_id = "";
    private String dissent_weight = "";
    private String dissent_qty = "";
    private String yd_selected_flag = "";

    /**
     * Reads the fields in the same order writeToParcel writes them: id, weight, quantity, then
     * flag.
     */
    protected PackInfo(Parcel in) {
        primary_pack_id = in.readString();
        dissent_weight = in.readString();
        dissent_qty = in.readString();
        yd_selected_flag = in.readString();
    }

    public static final Creator<PackInfo> CREATOR = new Creator<PackInfo>() {
        @Override
        public PackInfo createFromParcel(Parcel in) {
            return new PackInfo(in);
        }

        @Override
        public PackInfo[] newArray(int size) {
            return new PackInfo[size];
        }
    };

    public String getPrimary_pack_id() {
        return primary_pack_id;
    }

    public void setPrimary_pack_id(String primary_pack_id) {
        this.primary_pack_id = primary_pack_id;
    }

    public String getDissent_weight() {
        return dissent_weight;
    }

    public void setDissent_weight(String dissent_weight) {
        this.dissent_weight = dissent_weight;
    }

    public String getDissent_qty() {
        return dissent_qty;
    }

    public void setDissent_qty(String dissent_qty) {
        this.dissent_qty = dissent_qty;
    }

    public String getYd_selected_flag() {
        return yd_selected_flag;
    }

    public void setYd_selected_flag(String yd_selected_flag) {
        this.yd_selected_flag = yd_selected_flag;
    }

    /**
     * Two packs are equal when primary_pack_id, dissent_weight and dissent_qty all match as exact
     * strings, and yd_selected_flag is ignored. Packs ("P1", "2.5", "1", "1") and ("P1", "2.5",
     * "1", "0") therefore compare equal, which affects List.contains, indexOf and remove. "2.5"
     * and "2.50" differ because no numeric parsing is done, and a null argument returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj!=null){
            PackInfo info = (PackInfo)obj;
            if(this.primary_pack_id.equals(info.getPrimary_pack_id())
                    && this.dissent_weight.equals(info.getDissent_weight())
                    && this.dissent_qty.equals(info.getDissent_qty())){
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor, or values land in the wrong fields
        // after unparceling.
        dest.writeString(primary_pack_id);
        dest.writeString(dissent_weight);
        dest.writeString(dissent_qty);
        dest.writeString(yd_selected_flag);
    }
}
