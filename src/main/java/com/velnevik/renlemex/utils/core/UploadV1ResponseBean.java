/*
 * Holds the upload-v1 endpoint's JSON reply; executeUpload reads code, message and the attach id
 * inside the nested data object.
 */
package com.velnevik.renlemex.utils.core;

public class UploadV1ResponseBean {
    public boolean success;
    public String code;
    public String message;
    public Data data;

    public class Data{
        public String msgId;
        public String chatId;
        public String md5;
        public String attachId;
        public String tempId;
    }
}
