/*
 * Gson-mapped reply of the own-department colleague list: a success flag and message, then the
 * department's id and name with its users. UserListEntity has the same fields as the other contact
 * beans' user entries but is a separate nested type.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本部门同事列表的返回
 */
public class DepsContactBean implements Serializable {
    public boolean success;
    public String message;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public String deptId;
        public String deptName;
        public List<UserListEntity> userList;

        /**
         * 一个同事
         */
        public static class UserListEntity implements Serializable {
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
}
