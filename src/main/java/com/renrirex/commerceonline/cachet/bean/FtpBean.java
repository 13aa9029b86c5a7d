/*
 * Plain holder pairing a file_code_ex value with an ftpFileName; unlike its sibling beans it is
 * not Parcelable, so it cannot go into a Parcel.
 */
package com.renrirex.commerceonline.cachet.bean;

/**
 * @deprecation 印章使用中图片的FTP文件名的bean
 */
public class FtpBean {

    private String file_code_ex;
    private String ftpFileName;

    public String getFile_code_ex() {
        return file_code_ex;
    }

    public void setFile_code_ex(String file_code_ex) {
        this.file_code_ex = file_code_ex;
    }

    public String getFtpFileName() {
        return ftpFileName;
    }

    public void setFtpFileName(String ftpFileName) {
        this.ftpFileName = ftpFileName;
    }
}
