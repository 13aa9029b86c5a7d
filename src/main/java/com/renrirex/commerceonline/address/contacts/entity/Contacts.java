/*
 * Holds one address-book entry, with every field as a String and no checks on set. The collection
 * flag has two ways in and out: isCollection and setCollection(boolean) map it to "1" and "0",
 * while getCollection and setCollection(String) pass the raw text through. Being Serializable lets
 * a whole entry go through Java serialization, for example into an Intent extra.
 */
package com.renrirex.commerceonline.address.contacts.entity;

import java.io.Serializable;

/**
 * A colleague or contact of the address book, as the contacts table and the server's contact lists hold it.
 */
public class Contacts implements Serializable {

    private String address;
    private String cellphone;
    /** "1" when collected; a text, as the local tables store every field as text. */
    private String collection;
    private String company;
    private String companyordept;
    private String department;
    private String email;
    private String name;
    private String page;
    private String parentID;
    private String path;
    private String pinyin;
    private String position;
    /**
     * Read by PinyinComparator; null here sorts as "#", after A to Z.
     */
    private String sortLetters;
    private String telephone;
    private String updateTime;
    private String userId;
    private String worknumber;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public boolean isCollection() {
        // Putting the constant first makes a null flag give false, as do texts such as "0" or
        // "true".
        return "1".equals(collection);
    }

    public void setCollection(boolean collection) {
        // False is stored as "0", not null, so getCollection returns "1" or "0" after this call.
        this.collection = collection ? "1" : "0";
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        // Stored as given; isCollection is true only if the text is exactly "1".
        this.collection = collection;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyordept() {
        return companyordept;
    }

    public void setCompanyordept(String companyordept) {
        this.companyordept = companyordept;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorknumber() {
        return worknumber;
    }

    public void setWorknumber(String worknumber) {
        this.worknumber = worknumber;
    }
}
