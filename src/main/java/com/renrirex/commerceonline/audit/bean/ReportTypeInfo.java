/*
 * Parcelable holding a report type code and its display name. ReportTypeActivity builds instances
 * from JSON and returns the tapped one to its caller under "reportTypeInfo". Both parcel methods
 * keep the order report_type, then report_type_name.
 */
package com.renrirex.commerceonline.audit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportTypeInfo implements Parcelable{
    public static final Creator<ReportTypeInfo> CREATOR = new Creator<ReportTypeInfo>() {
        @Override
        public ReportTypeInfo createFromParcel(Parcel source) {
            return new ReportTypeInfo(source);
        }

        @Override
        public ReportTypeInfo[] newArray(int size) {
            return new ReportTypeInfo[size];
        }
    };
    private String report_type;
    private String report_type_name;
    /**
     * Reads in the same order that writeToParcel writes; swapping either side would put the name
     * into report_type.
     */
    protected ReportTypeInfo(Parcel in){
        this.report_type = in.readString();
        this.report_type_name = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(report_type);
        dest.writeString(report_type_name);
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getReport_type_name() {
        return report_type_name;
    }

    public void setReport_type_name(String report_type_name) {
        this.report_type_name = report_type_name;
    }
}
