/*
 * Holds one contact of a customer as a mutable bean of seven values, all text except the integer
 * id. The values are set either all at once through the full constructor or one by one through the
 * setters, and are read back as stored. With the empty constructor, id starts at 0 and every text
 * value starts null.
 */
package com.renrirex.commerceonline.customerInfo.entity;

/**
 * A contact person of the customer, as the contacts table keeps it.
 */
public class ContactCustomInfo {

    private int id;
    private String segNo;
    private String userId;
    private String contactName;
    private String telephone;
    private String userNum;
    /**
     * Kept as text in whatever form the caller gives it.
     */
    private String updatetime;

    public ContactCustomInfo() {
    }

    /**
     * Arguments come in field order: id, segNo, userId, contactName, telephone, userNum,
     * updatetime; none of them is checked.
     */
    public ContactCustomInfo(int id, String segNo, String userId, String contactName, String telephone, String userNum, String updatetime) {
        this.id = id;
        this.segNo = segNo;
        this.userId = userId;
        this.contactName = contactName;
        this.telephone = telephone;
        this.userNum = userNum;
        this.updatetime = updatetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSegNo() {
        return segNo;
    }

    public void setSegNo(String segNo) {
        this.segNo = segNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
