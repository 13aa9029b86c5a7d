/*
 * Holds the values of one login result as plain fields: user identity and names, last and current
 * login details, session and cookie text, permission and option strings, and a status with its
 * message and date. Each field has one setter and one getter that store and return it unchanged;
 * nothing checks or derives any value.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

/**
 * Unlike the other beans here it does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
public class LoginBean {

    /**
     * Kept as text rather than boolean, so whatever string is given is returned as is, and null
     * when it was never set.
     */
    private String isCommonFileEnabled;
    private String commonPermissions;
    private String lastIp;
    private String ldapSecurity;
    private String lastClient;
    private String firstName;
    private String loginIp;
    private String userName;
    /**
     * The only numeric field; it reads 0 until setUserId is called, which looks the same as a
     * userId that was set to 0.
     */
    private int userId;
    private String ldapLogin;
    private String status;
    /**
     * sessionId and cookie are separate fields; setting one leaves the other unchanged.
     */
    private String sessionId;
    private String name;
    private String msg;
    private String date;
    private String cookie;
    private String lastOsName;
    private String lastName;
    private String lastTime;

    public void setIsCommonFileEnabled(String isCommonFileEnabled) {
        this.isCommonFileEnabled = isCommonFileEnabled;
    }

    public String getIsCommonFileEnabled() {
        return isCommonFileEnabled;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public void setLastOsName(String lastOsName) {
        this.lastOsName = lastOsName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLdapLogin(String ldapLogin) {
        this.ldapLogin = ldapLogin;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setCommonPermissions(String commonPermissions) {
        this.commonPermissions = commonPermissions;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastClient(String lastClient) {
        this.lastClient = lastClient;
    }

    public void setLdapSecurity(String ldapSecurity) {
        this.ldapSecurity = ldapSecurity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCookie() {
        return cookie;
    }

    public String getLastIp() {
        return lastIp;
    }

    public String getLastOsName() {
        return lastOsName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getLdapLogin() {
        return ldapLogin;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getCommonPermissions() {
        return commonPermissions;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public String getName() {
        return name;
    }

    public String getLastClient() {
        return lastClient;
    }

    public String getLdapSecurity() {
        return ldapSecurity;
    }

    public String getStatus() {
        return status;
    }
}
