/*
 * Four public text fields with no methods; each stays null until assigned.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

public class SessionTimeOutBean {

    public String date;
    public String msg;
    public String keywords;
    public String status;
}
