/*
 * Plain holder for a contact-list response: a total count, a success flag, a message and a list of
 * contact entries, all in public fields with no logic.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

import java.util.List;

public class CommonContactBean {

    public int total;
    public boolean success;
    public String message;
    public List<CommonContactEntity> data;


    /**
     * One contact. The user, active and friend statuses are raw ints whose meanings are not
     * defined here.
     */
    public static class CommonContactEntity {
        public String deptId;
        public String email;
        public String userName;
        public String cellphone;
        public String userId;
        public String pinYin;
        public String position;
        public int userStatus;
        public int activeStatus;
        public int friendStatus;
        public String sortKey;
        public String photoId;
        public String sex;
        public String fixNo;
        public long lastAction;
        public String deptName;
        public boolean showIndex ;
    }
}
