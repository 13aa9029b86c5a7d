/*
 * Holds nine string fields describing one uploaded file, with a getter and setter for each. It
 * moves between Android components as a Parcelable. The only declared constructor takes a Parcel
 * and reads the fields in the same order writeToParcel writes them, so no no-argument constructor
 * exists.
 */
package com.renrirex.commerceonline.vacation.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {
    /**
     * No defaults: each field is null until set or read from a parcel, and writeString and
     * readString carry null through unchanged.
     */
    private String document_no;
    private String file_name;
    private String file_path;
    private String file_path1;
    private String ftp_file_name;
    private String upload_date;
    private String upload_person;
    private String yd_file_path;
    private String file_no;

    /**
     * file_path1 is read third, right after file_path, matching writeToParcel. When adding a
     * field, keep both lists aligned, or every later field shifts.
     */
    protected PhotoBean(Parcel in) {
        document_no = in.readString();
        file_name = in.readString();
        file_path = in.readString();
        file_path1=in.readString();
        ftp_file_name = in.readString();
        upload_date = in.readString();
        upload_person=in.readString();
        yd_file_path=in.readString();
        file_no=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(document_no);
        dest.writeString(file_name);
        dest.writeString(file_path);
        dest.writeString(file_path1);
        dest.writeString(ftp_file_name);
        dest.writeString(upload_date);
        dest.writeString(upload_person);
        dest.writeString(yd_file_path);
        dest.writeString(file_no);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public String getDocument_no() {
        return document_no;
    }

    public void setDocument_no(String document_no) {
        this.document_no = document_no;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFtp_file_name() {
        return ftp_file_name;
    }

    public void setFtp_file_name(String ftp_file_name) {
        this.ftp_file_name = ftp_file_name;
    }

    public String getUpload_date() {
        return upload_date;
    }

    public void setUpload_date(String upload_date) {
        this.upload_date = upload_date;
    }

    public String getUpload_person() {
        return upload_person;
    }

    public void setUpload_person(String upload_person) {
        this.upload_person = upload_person;
    }

    public String getYd_file_path() {
        return yd_file_path;
    }

    public void setYd_file_path(String yd_file_path) {
        this.yd_file_path = yd_file_path;
    }

    public String getFile_no() {
        return file_no;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public String getFile_path1() {
        return file_path1;
    }

    public void setFile_path1(String file_path1) {
        this.file_path1 = file_path1;
    }

    /**
     * Android finds this field by name when unparcelling. createFromParcel calls the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
