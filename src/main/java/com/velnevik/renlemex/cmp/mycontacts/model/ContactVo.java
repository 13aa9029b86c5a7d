/*
 * Serializable holder with plain getters and setters and no checks. All three fields stay null
 * until set, and the object can travel as a Serializable extra.
 */
package com.velnevik.renlemex.cmp.mycontacts.model;

import java.io.Serializable;

/**
 * 选中的联系人：编号、姓名、电话
 */
public class ContactVo implements Serializable {
    private String contactId;
    private String contactName;
    private String cellphone;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
}
