/*
 * Carries one attachment record as eleven string fields and lets Android pass it between
 * components by flattening it into a Parcel. writeToParcel and the Parcel constructor handle the
 * fields in one shared sequence. CREATOR rebuilds instances, including each element of
 * ContractWrittingBean's zixiang3 list.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附件
 */
public class ContractWZixiang3 implements Parcelable {
    /**
     * Reads the eleven strings by position, so this sequence must match writeToParcel field for
     * field. For example, if the file_name read were removed, file_no would receive the stored
     * file name, and each later field would take its predecessor's value. yd_file_path would end
     * up holding upload_person's value, and the real yd_file_path value would be left unread.
     */
    protected ContractWZixiang3(Parcel in) {
        document_no = in.readString();
        file_name = in.readString();
        file_no = in.readString();
        file_path = in.readString();
        file_path1 = in.readString();
        file_type = in.readString();
        ftp_file_name = in.readString();
        seg_no = in.readString();
        upload_date = in.readString();
        upload_person = in.readString();
        yd_file_path = in.readString();
    }

    /**
     * Uses the same sequence the constructor reads. Nulls are written as null markers and read
     * back as null, so an attachment with no file_path1 keeps null rather than an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(document_no);
        dest.writeString(file_name);
        dest.writeString(file_no);
        dest.writeString(file_path);
        dest.writeString(file_path1);
        dest.writeString(file_type);
        dest.writeString(ftp_file_name);
        dest.writeString(seg_no);
        dest.writeString(upload_date);
        dest.writeString(upload_person);
        dest.writeString(yd_file_path);
    }

    /**
     * Returns 0 since nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by ContractWrittingBean's constructor to rebuild every element of zixiang3, so the
     * field name and its public static form must not change.
     */
    public static final Creator<ContractWZixiang3> CREATOR = new Creator<ContractWZixiang3>() {
        @Override
        public ContractWZixiang3 createFromParcel(Parcel in) {
            return new ContractWZixiang3(in);
        }

        @Override
        public ContractWZixiang3[] newArray(int size) {
            return new ContractWZixiang3[size];
        }
    };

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

    public String getFile_no() {
        return file_no;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_path1() {
        return file_path1;
    }

    public void setFile_path1(String file_path1) {
        this.file_path1 = file_path1;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFtp_file_name() {
        return ftp_file_name;
    }

    public void setFtp_file_name(String ftp_file_name) {
        this.ftp_file_name = ftp_file_name;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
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

    /**
     * file_path, file_path1, yd_file_path and ftp_file_name are independent fields: the class
     * never derives one from another or checks that they agree.
     */
    private String document_no;
    private String file_name;
    private String file_no;
    private String file_path;
    private String file_path1;
    private String file_type;
    private String ftp_file_name;
    private String seg_no;
    private String upload_date;
    private String upload_person;
    private String yd_file_path;
}
