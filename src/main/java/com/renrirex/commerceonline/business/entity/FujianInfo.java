/*
 * Serializable holder for one file path and one stored file name, read and written only through
 * plain getters and setters with no checks or derived values.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;

public class FujianInfo implements Serializable {


        private static final long serialVersionUID = 1L;

        private String file_path;
        private String ftp_file_name;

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

}
