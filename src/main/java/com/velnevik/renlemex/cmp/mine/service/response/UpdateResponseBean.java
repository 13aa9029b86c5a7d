/*
 * Gson-mapped reply of the version check; ICUpdateUtil passes it on only when the nested data
 * block is present.
 */
package com.velnevik.renlemex.cmp.mine.service.response;

import java.io.Serializable;

/**
 * 检查新版本的返回：message 为 "success" 时 data 有效
 */
public class UpdateResponseBean implements Serializable {
    public String code;
    public String message;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public boolean updatable;
        public String appVersion;
        public String downloadUrl;
        public String description;
    }
}
