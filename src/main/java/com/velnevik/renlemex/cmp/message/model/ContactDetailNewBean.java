/*
 * Reply wrapper for one person's details: success and message report the outcome, and data holds
 * the fields.
 */
package com.velnevik.renlemex.cmp.message.model;

import java.io.Serializable;

/**
 * 联系人（或当前用户）详细信息的返回
 */
public class ContactDetailNewBean implements Serializable {
    public boolean success;
    public String message;
    public DataEntity data;

    /**
     * 联系人详细信息；friendStatus 为 1 表示已是常用联系人
     */
    public static class DataEntity implements Serializable {
        public String userId;
        public String userName;
        public String deptId;
        public String deptName;
        public String position;
        public String cellphone;
        public String fixNo;
        public String email;
        public String qq;
        /**
         * Birthday and sex are kept as strings, so their format is whatever the server sends.
         */
        public String birthday;
        public String officeAddress;
        public String familyPhone;
        public String familyAddress;
        public String sex;
        /**
         * A plain int, compared as a number by readers.
         */
        public int friendStatus;
    }
}
