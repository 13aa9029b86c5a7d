/*
 * Parcelable pair of strings, audit_level and its description, so the pair can travel inside a
 * Bundle or Intent. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.renrirex.commerceonline.audit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditLevelInfo implements Parcelable{
    public static final Creator<AuditLevelInfo> CREATOR = new Creator<AuditLevelInfo>() {
        @Override
        public AuditLevelInfo createFromParcel(Parcel source) {
            return new AuditLevelInfo(source);
        }

        @Override
        public AuditLevelInfo[] newArray(int size) {
            return new AuditLevelInfo[size];
        }
    };
    private String audit_level;
    private String audit_level_desc;
    /**
     * The only constructor shown. Because it is protected, code outside this package and its
     * subclasses gets instances through CREATOR when a Parcel is read.
     */
    protected AuditLevelInfo(Parcel in){
        this.audit_level = in.readString();
        this.audit_level_desc = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audit_level);
        dest.writeString(audit_level_desc);
    }

    public String getAudit_level() {
        return audit_level;
    }

    public void setAudit_level(String audit_level) {
        this.audit_level = audit_level;
    }

    public String getAudit_level_desc() {
        return audit_level_desc;
    }

    public void setAudit_level_desc(String audit_level_desc) {
        this.audit_level_desc = audit_level_desc;
    }
}
