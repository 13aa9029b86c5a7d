package com.renrirex.commerceonline.nonmainbusiness.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class FileSaleCustomerBean implements Serializable {

    private String file_name;
    private String ftp_file_name;
    private String yd_file_path;

    public String getFile_name() {
        return file_name;
    }

    public String getFtp_file_name() {
        return ftp_file_name;
    }

    public String getYd_file_path() {
        return yd_file_path;
    }
}
