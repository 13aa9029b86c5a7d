/*
 * Carries one customer contact as plain string properties, each with a getter and setter and no
 * checks or conversion, so the bean can be filled field by field from a table row or a server
 * record and passed on through Java serialization. The user id is the one property with logic.
 * When no user id was set, its getter falls back to the id that Utils.getUserId gives for
 * ExitApplication.context, so a bean built without one still reports the current user.
 */
package com.renrirex.commerceonline.address.customer.bean;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.io.Serializable;

/**
 * A customer contact of the address book, as the customers table and the server's customer lists hold it.
 */
public class Customer implements Serializable {

    /**
     * Every property, dates and flags included, is kept as a String exactly as given; nothing here
     * parses, trims or validates it, so a null stays null until a setter assigns a value.
     */
    private String brithday;
    private String companyaddr;
    private String companyname;
    /**
     * No method of this class treats customerid as a key: equals and hashCode are the Object
     * defaults, so two beans with the same id are still different objects to collections.
     */
    private String customerid;
    private String email;
    private String englishname;
    private String fax;
    private String gender;
    private String hobby;
    private String intimateinfo;
    private String introducer;
    private String job;
    private String mobile;
    private String msn;
    private String name;
    private String parentID;
    private String phone;
    private String picinfo;
    private String qq;
    /**
     * relationFlag and showflag are stored as text, not booleans; whatever codes they carry are
     * read and compared by callers, not by this class.
     */
    private String relationFlag;
    private String relationcompanyname;
    private String remark;
    private String roleinfo;
    private String showflag;
    /**
     * sortLetters is not derived from name here; it holds only what a caller sets, so it can
     * disagree with name if one is changed without the other.
     */
    private String sortLetters;
    /**
     * updateTime is plain text; this class neither parses nor compares it.
     */
    private String updateTime;
    /** The signed-in user whose cache holds the row: the local tables keep each user's customers apart. */
    private String userId;
    private String website;
    private String weixin;
    private String worknumber;
    private String xuan_yes_f;

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getCompanyaddr() {
        return companyaddr;
    }

    public void setCompanyaddr(String companyaddr) {
        this.companyaddr = companyaddr;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getIntimateinfo() {
        return intimateinfo;
    }

    public void setIntimateinfo(String intimateinfo) {
        this.intimateinfo = intimateinfo;
    }

    public String getIntroducer() {
        return introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMsn() {
        return msn;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicinfo() {
        return picinfo;
    }

    public void setPicinfo(String picinfo) {
        this.picinfo = picinfo;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }

    public String getRelationcompanyname() {
        return relationcompanyname;
    }

    public void setRelationcompanyname(String relationcompanyname) {
        this.relationcompanyname = relationcompanyname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoleinfo() {
        return roleinfo;
    }

    public void setRoleinfo(String roleinfo) {
        this.roleinfo = roleinfo;
    }

    public String getShowflag() {
        return showflag;
    }

    public void setShowflag(String showflag) {
        this.showflag = showflag;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWorknumber() {
        return worknumber;
    }

    public void setWorknumber(String worknumber) {
        this.worknumber = worknumber;
    }

    public String getXuan_yes_f() {
        return xuan_yes_f;
    }

    public void setXuan_yes_f(String xuan_yes_f) {
        this.xuan_yes_f = xuan_yes_f;
    }

    /**
     * A null field is answered with Utils.getUserId(ExitApplication.context) at each read, while
     * the field itself stays null, so the bean follows whichever user that call reports at the
     * moment of reading.
     */
    public String getUserId() {
        // ExitApplication.context must already be set when a bean without a user id is read; the
        // fallback is not cached, so two reads can differ if that call's answer changes in
        // between.
        return userId != null ? userId : Utils.getUserId(ExitApplication.context);
    }

    /**
     * Passing null brings back the fallback to the current user's id rather than leaving the id
     * empty; an empty string, by contrast, is kept and returned as is.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
