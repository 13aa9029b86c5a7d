/*
 * Holds one person record for a visit as eight independent string fields with plain getters and
 * setters. There is no logic, default or validation, so unset fields read as null and any value,
 * including null or empty, is accepted as given.
 */
package com.renrirex.commerceonline.visit.entity;

public class VisitZfuserInfo {
     private String active_peple_flag;
     /**
      * The flag and its description are stored separately; setting one never updates the other, so
      * callers must keep the pair consistent.
      */
     private String active_peple_flag_desc;
     private String pers_no;
     private String pers_name;
     private String active_dept_id;
     private String title;
     private String customer_id;
     /**
      * Together with customer_id, this is stored only as given; nothing here checks it against
      * other records.
      */
     private String visit_code_ex;

    public String getActive_peple_flag() {
        return active_peple_flag;
    }

    public void setActive_peple_flag(String active_peple_flag) {
        this.active_peple_flag = active_peple_flag;
    }

    public String getActive_peple_flag_desc() {
        return active_peple_flag_desc;
    }

    public void setActive_peple_flag_desc(String active_peple_flag_desc) {
        this.active_peple_flag_desc = active_peple_flag_desc;
    }

    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    public String getActive_dept_id() {
        return active_dept_id;
    }

    public void setActive_dept_id(String active_dept_id) {
        this.active_dept_id = active_dept_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getVisit_code_ex() {
        return visit_code_ex;
    }

    public void setVisit_code_ex(String visit_code_ex) {
        this.visit_code_ex = visit_code_ex;
    }
}
