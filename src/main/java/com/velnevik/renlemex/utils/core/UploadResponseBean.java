/*
 * Holds the upload endpoint's JSON reply, where data is the attach id.
 */
package com.velnevik.renlemex.utils.core;

public class UploadResponseBean {
    public boolean success;
    public String code;
    public String message;
    public String data;
}
