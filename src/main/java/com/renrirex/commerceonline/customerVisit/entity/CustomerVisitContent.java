/*
 * Holds four text values describing a customer visit (a customer leader, a second leader, a
 * department and a keyword), which are all set together through the constructor and can be
 * replaced one by one through the setters.
 */
package com.renrirex.commerceonline.customerVisit.entity;

public class CustomerVisitContent {

    private String customerLeader;
    private String baosteelLeader;
    private String department;
    private String keyword;

    public String getCustomerLeader() {
        return customerLeader;
    }

    public void setCustomerLeader(String customerLeader) {
        this.customerLeader = customerLeader;
    }

    public String getBaosteelLeader() {
        return baosteelLeader;
    }

    public void setBaosteelLeader(String baosteelLeader) {
        this.baosteelLeader = baosteelLeader;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * This is the only constructor, so no object exists without all four values being passed in;
     * any of them may still be null, and no getter checks for that.
     */
    public CustomerVisitContent(String customerLeader, String baosteelLeader, String department, String keyword) {
        this.customerLeader = customerLeader;
        this.baosteelLeader = baosteelLeader;
        this.department = department;
        this.keyword = keyword;
    }
}
