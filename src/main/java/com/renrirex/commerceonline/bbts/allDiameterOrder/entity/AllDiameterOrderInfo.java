/*
 * Holds one row of figures in twenty-seven String fields: twelve month fields, heji, dachengjindu1
 * and dachengjindu2, and several project_ fields, with getters and setters that pass values in and
 * out unchanged. Every field is a String, so any arithmetic, parsing or formatting happens in the
 * code that reads it. The class is Serializable and declares no serialVersionUID, so the runtime
 * derives one from the class's shape. Adding, removing or renaming a field changes that value and
 * makes earlier serialized copies unreadable.
 */
package com.renrirex.commerceonline.bbts.allDiameterOrder.entity;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class AllDiameterOrderInfo implements Serializable {

    /**
     * Has a getter but no setter in this class, so it stays null unless a deserialized copy
     * carries a value.
     */
    private String accset_no;
    private String bat_no;
    private String dachengjindu1;
    private String dachengjindu2;
    private String datetype;
    private String heji;
    /**
     * The month fields are declared and accessed in text order (1, 10, 11, 12, 2, ...), not
     * calendar order; a caller wanting January through December must pick them by the number in
     * the name, not by position.
     */
    private String month_1;
    private String month_10;
    private String month_11;
    private String month_12;
    private String month_2;
    private String month_3;
    private String month_4;
    private String month_5;
    private String month_6;
    private String month_7;
    private String month_8;
    private String month_9;
    private String neibutiaozhan;
    private String nianduyuan;
    private String project_from;
    private String project_last;
    private String project_last_last;
    private String project_name;
    private String project_to;
    private String project_type;
    /**
     * Like accset_no, this has a getter but no setter here, so it is null unless a deserialized
     * copy carries a value.
     */
    private String seg_no;

    public String getAccset_no() {
        return accset_no;
    }

    public String getBat_no() {
        return bat_no;
    }

    public void setBat_no(String bat_no) {
        this.bat_no = bat_no;
    }

    public String getDachengjindu1() {
        return dachengjindu1;
    }

    public void setDachengjindu1(String dachengjindu1) {
        this.dachengjindu1 = dachengjindu1;
    }

    public String getDachengjindu2() {
        return dachengjindu2;
    }

    public void setDachengjindu2(String dachengjindu2) {
        this.dachengjindu2 = dachengjindu2;
    }

    public String getDatetype() {
        return datetype;
    }

    public void setDatetype(String datetype) {
        this.datetype = datetype;
    }

    public String getHeji() {
        return heji;
    }

    public void setHeji(String heji) {
        this.heji = heji;
    }

    /**
     * Returns the stored text as is; a month that was never set gives null, not "0", so readers
     * must handle null before parsing.
     */
    public String getMonth_1() {
        return month_1;
    }

    public void setMonth_1(String month_1) {
        this.month_1 = month_1;
    }

    public String getMonth_10() {
        return month_10;
    }

    public void setMonth_10(String month_10) {
        this.month_10 = month_10;
    }

    public String getMonth_11() {
        return month_11;
    }

    public void setMonth_11(String month_11) {
        this.month_11 = month_11;
    }

    public String getMonth_12() {
        return month_12;
    }

    public void setMonth_12(String month_12) {
        this.month_12 = month_12;
    }

    public String getMonth_2() {
        return month_2;
    }

    public void setMonth_2(String month_2) {
        this.month_2 = month_2;
    }

    public String getMonth_3() {
        return month_3;
    }

    public void setMonth_3(String month_3) {
        this.month_3 = month_3;
    }

    public String getMonth_4() {
        return month_4;
    }

    public void setMonth_4(String month_4) {
        this.month_4 = month_4;
    }

    public String getMonth_5() {
        return month_5;
    }

    public void setMonth_5(String month_5) {
        this.month_5 = month_5;
    }

    public String getMonth_6() {
        return month_6;
    }

    public void setMonth_6(String month_6) {
        this.month_6 = month_6;
    }

    public String getMonth_7() {
        return month_7;
    }

    public void setMonth_7(String month_7) {
        this.month_7 = month_7;
    }

    public String getMonth_8() {
        return month_8;
    }

    public void setMonth_8(String month_8) {
        this.month_8 = month_8;
    }

    public String getMonth_9() {
        return month_9;
    }

    public void setMonth_9(String month_9) {
        this.month_9 = month_9;
    }

    /**
     * Neither this nor the other setters check or trim their input; whatever string is passed,
     * null included, is stored.
     */
    public String getNeibutiaozhan() {
        return neibutiaozhan;
    }

    public void setNeibutiaozhan(String neibutiaozhan) {
        this.neibutiaozhan = neibutiaozhan;
    }

    public String getNianduyuan() {
        return nianduyuan;
    }

    public void setNianduyuan(String nianduyuan) {
        this.nianduyuan = nianduyuan;
    }

    public String getProject_from() {
        return project_from;
    }

    public void setProject_from(String project_from) {
        this.project_from = project_from;
    }

    public String getProject_last() {
        return project_last;
    }

    public void setProject_last(String project_last) {
        this.project_last = project_last;
    }

    public String getProject_last_last() {
        return project_last_last;
    }

    public void setProject_last_last(String project_last_last) {
        this.project_last_last = project_last_last;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_to() {
        return project_to;
    }

    public void setProject_to(String project_to) {
        this.project_to = project_to;
    }

    public String getProject_type() {
        return project_type;
    }

    public void setProject_type(String project_type) {
        this.project_type = project_type;
    }

    /**
     * Read-only from outside, like getAccset_no, since no matching setter exists.
     */
    public String getSeg_no() {
        return seg_no;
    }
}
