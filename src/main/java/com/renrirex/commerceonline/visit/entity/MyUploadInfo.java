/*
 * Plain holder for one uploaded-file entry: visited-person name, uploader name, file name, a time
 * string and a file address. Each is a String set and read through paired accessors, with no
 * checks or conversion.
 */
package com.renrirex.commerceonline.visit.entity;

/***
 * Name:我的上传
 */

public class MyUploadInfo {
    private String user_name_zf;//拜访人 cn
    private String submit_person_name;//上传人
    private String fileName;//文件名 fileName
    /**
     * The accessors follow this field's spelling, getSubmit_person_data and setSubmit_person_data;
     * the time is kept as an unparsed string.
     */
    private String submit_person_data;//时间 submit_person_date
    private String fileUrl;//地址 url

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUser_name_zf() {
        return user_name_zf;
    }

    public void setUser_name_zf(String user_name_zf) {
        this.user_name_zf = user_name_zf;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    public String getSubmit_person_data() {
        return submit_person_data;
    }

    public void setSubmit_person_data(String submit_person_data) {
        this.submit_person_data = submit_person_data;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
