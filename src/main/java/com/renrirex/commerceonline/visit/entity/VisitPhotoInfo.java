/*
 * Holds five strings for a photo entry (document_no, filePath, fileName, new_file_path and
 * file_code_ex) and makes them Parcelable so an entry can be handed between Android components.
 * The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.renrirex.commerceonline.visit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitPhotoInfo implements Parcelable{
    /**
     * All five fields default to an empty string, so a freshly built instance parcels and
     * unparcels as empty strings, not nulls.
     */
    private String document_no = "";
    private String filePath = "";
    private String fileName = "";
    /**
     * filePath and new_file_path are independent fields; nothing here copies or derives one from
     * the other.
     */
    private String new_file_path = "";
    private String file_code_ex = "";

    public VisitPhotoInfo() {
    }

    /**
     * Reads in write order: document_no, filePath, fileName, new_file_path, file_code_ex. Any
     * change must be mirrored in writeToParcel.
     */
    protected VisitPhotoInfo(Parcel in) {
        document_no = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        new_file_path = in.readString();
        file_code_ex = in.readString();
    }

    public static final Creator<VisitPhotoInfo> CREATOR = new Creator<VisitPhotoInfo>() {
        @Override
        public VisitPhotoInfo createFromParcel(Parcel in) {
            return new VisitPhotoInfo(in);
        }

        @Override
        public VisitPhotoInfo[] newArray(int size) {
            return new VisitPhotoInfo[size];
        }
    };

    public String getDocument_no() {
        return document_no;
    }

    public void setDocument_no(String document_no) {
        this.document_no = document_no;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getNew_file_path() {
        return new_file_path;
    }

    public void setNew_file_path(String new_file_path) {
        this.new_file_path = new_file_path;
    }

    /**
     * Zero means no file descriptors are written, since only strings are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFile_code_ex() {
        return file_code_ex;
    }

    public void setFile_code_ex(String file_code_ex) {
        this.file_code_ex = file_code_ex;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(document_no);
        parcel.writeString(filePath);
        parcel.writeString(fileName);
        parcel.writeString(new_file_path);
        parcel.writeString(file_code_ex);
    }
}
