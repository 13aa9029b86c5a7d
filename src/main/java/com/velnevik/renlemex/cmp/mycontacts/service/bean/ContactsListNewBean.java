/*
 * Gson-mapped reply for one department level. title, expand and showArrow sit beside the reply
 * fields; CatalogueAdapter shows title and adds a "> " prefix when showArrow is set.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 组织架构一级（部门）的返回：下级部门与本级人员
 */
public class ContactsListNewBean implements Serializable {
    public boolean success;
    public String message;
    public String title;
    public int total;
    public boolean expand;
    public boolean showArrow;
    public ContactEntity data;

    public static class ContactEntity implements Serializable {
        public ArrayList<DeptListEntity> deptList;
        public ArrayList<UserListEntity> userList;
        /**
         * 部门在前、人员在后的合并列表，由页面填写
         */
        public ArrayList<ContactList> contactList;

        /**
         * 列表中的一项：部门或人员
         */
        public static class ContactList implements Serializable {
        }

        /**
         * DeptListEntity and UserListEntity both extend the empty ContactList, so departments and
         * people can sit in the one contactList.
         */
        public static class DeptListEntity extends ContactList {
            public String deptId;
            public String deptName;
            public int memberSize;
        }

        public static class UserListEntity extends ContactList {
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
