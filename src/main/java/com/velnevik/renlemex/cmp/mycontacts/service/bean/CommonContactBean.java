/*
 * Gson target. SearchContactsActivity checks success and data, then copies each entity's id, name,
 * phone and department into a row; position, sex, sortKey and showIndex are not read there.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 常用联系人列表的返回
 */
public class CommonContactBean implements Serializable {
    public boolean success;
    public String message;
    public List<CommonContactEntity> data;

    /**
     * 一个常用联系人
     */
    public static class CommonContactEntity implements Serializable {
        public String userId;
        public String userName;
        public String cellphone;
        public String deptId;
        public String deptName;
        public String position;
        public String sex;
        public String sortKey;
        public boolean showIndex;
    }
}
