/*
 * Plain holder of seven string fields for a user record: staff_id, pers_name, active_peple_flag
 * with its description, qt_flag, title and active_dept. It has getters and setters only, no
 * constructor of its own and no Parcel support, and every field is null until set.
 */
package com.renrirex.commerceonline.visit.entity;

public class VisitBguserInfo {
    private String staff_id;
    private String pers_name;
    /**
     * active_peple_flag and active_peple_flag_desc are stored independently; setting one never
     * updates the other, so callers must keep them consistent.
     */
    private String active_peple_flag;
    private String active_peple_flag_desc;
    private String qt_flag;
    private String title;
    private String active_dept;


    public String getActive_peple_flag_desc() {
        return active_peple_flag_desc;
    }

    public void setActive_peple_flag_desc(String active_peple_flag_desc) {
        this.active_peple_flag_desc = active_peple_flag_desc;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getQt_flag() {
        return qt_flag;
    }

    public void setQt_flag(String qt_flag) {
        this.qt_flag = qt_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActive_peple_flag() {
        return active_peple_flag;
    }

    public void setActive_peple_flag(String active_peple_flag) {
        this.active_peple_flag = active_peple_flag;
    }

    public String getActive_dept() {
        return active_dept;
    }

    public void setActive_dept(String active_dept) {
        this.active_dept = active_dept;
    }
}
