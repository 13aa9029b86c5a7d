/*
 * Transfer direction, each with its HTTP verb: POST for upload, GET for download.
 */
package com.velnevik.renlemex.utils.core;

public enum ResourceTaskMethod {

    UPLOAD("POST"),

    DOWNLOAD("GET");

    private String attr;

    ResourceTaskMethod(String _attr) {
        this.attr = _attr;
    }


    public String getAttr() {
        return attr;
    }

}
