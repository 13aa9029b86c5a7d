/*
 * Describes one file record as seventeen string fields and carries it across Android component
 * boundaries as a Parcelable. An instance is either built empty through the public no-argument
 * constructor and filled with setters, or rebuilt from a Parcel through CREATOR. writeToParcel and
 * the Parcel constructor walk the fields in one fixed sequence. That sequence is the only thing
 * tying each written string to its field, so the two lists must change together.
 */
package com.renrirex.commerceonline.cachet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @dese 用印申请中提交的文件
 */

public class FileBean implements Parcelable {

    private String function_type;
    private String document_no;
    private String entry_from_flag;
    private String file_path1;
    private String function_type_desc;
    private String file_type;
    private String file_path;
    private String seg_no;
    private String upload_date;
    private String remark;
    private String file_no;
    private String upload_person;
    private String yd_file_path;
    private String file_name;
    private String ftp_file_name;
    /**
     * ftpFileName is a separate field from ftp_file_name; each has its own getter, setter and slot
     * in the parcel, and setting one leaves the other unchanged.
     */
    private String ftpFileName;
    private String file_code_ex;

    /**
     * Leaves every field null, so callers that build a record by hand must set each value they
     * need; getters return null for any field never set.
     */
    public FileBean(){

    }

    /**
     * Reads the seventeen strings by position: the first value read becomes function_type and the
     * last becomes file_code_ex, mirroring writeToParcel. Inserting a field in only one of the two
     * methods shifts every later value into the wrong field without any error, since all slots are
     * strings.
     */
    protected FileBean(Parcel in) {
        function_type = in.readString();
        document_no = in.readString();
        entry_from_flag = in.readString();
        file_path1 = in.readString();
        function_type_desc = in.readString();
        file_type = in.readString();
        file_path = in.readString();
        seg_no = in.readString();
        upload_date = in.readString();
        remark = in.readString();
        file_no = in.readString();
        upload_person = in.readString();
        yd_file_path = in.readString();
        file_name = in.readString();
        ftp_file_name = in.readString();
        ftpFileName = in.readString();
        file_code_ex = in.readString();
    }

    /**
     * UseCachetBean passes this CREATOR to createTypedArrayList, so its FileBean lists are rebuilt
     * through createFromParcel once per element.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    public String getFunction_type() {
        return function_type;
    }

    public void setFunction_type(String function_type) {
        this.function_type = function_type;
    }

    public String getDocument_no() {
        return document_no;
    }

    public void setDocument_no(String document_no) {
        this.document_no = document_no;
    }

    public String getEntry_from_flag() {
        return entry_from_flag;
    }

    public void setEntry_from_flag(String entry_from_flag) {
        this.entry_from_flag = entry_from_flag;
    }

    public String getFile_path1() {
        return file_path1;
    }

    public void setFile_path1(String file_path1) {
        this.file_path1 = file_path1;
    }

    public String getFunction_type_desc() {
        return function_type_desc;
    }

    public void setFunction_type_desc(String function_type_desc) {
        this.function_type_desc = function_type_desc;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFile_no() {
        return file_no;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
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

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFtp_file_name() {
        return ftp_file_name;
    }

    public void setFtp_file_name(String ftp_file_name) {
        this.ftp_file_name = ftp_file_name;
    }

    public String getFtpFileName() {
        return ftpFileName;
    }

    public void setFtpFileName(String ftpFileName) {
        this.ftpFileName = ftpFileName;
    }

    public String getFile_code_ex() {
        return file_code_ex;
    }

    public void setFile_code_ex(String file_code_ex) {
        this.file_code_ex = file_code_ex;
    }

    /**
     * Returns 0 because no field holds a file descriptor; all content is plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as null strings and read back as null, so an empty FileBean survives
     * the round trip unchanged. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(function_type);
        parcel.writeString(document_no);
        parcel.writeString(entry_from_flag);
        parcel.writeString(file_path1);
        parcel.writeString(function_type_desc);
        parcel.writeString(file_type);
        parcel.writeString(file_path);
        parcel.writeString(seg_no);
        parcel.writeString(upload_date);
        parcel.writeString(remark);
        parcel.writeString(file_no);
        parcel.writeString(upload_person);
        parcel.writeString(yd_file_path);
        parcel.writeString(file_name);
        parcel.writeString(ftp_file_name);
        parcel.writeString(ftpFileName);
        parcel.writeString(file_code_ex);

    }
}
