/*
 * Holds a department number, a segment number and a visit plan count, all as strings with plain
 * accessors and no defaults, so unset fields read as null.
 */
package com.renrirex.commerceonline.visit.entity;

/**
 *
 * 分管领导/部门领导-与拜访计划相关企业数量的entity
 */

public class VisitPlanforDeptBean {

    private String dept_no;
    private String seg_no;
    /**
     * The count is a string; parse it before comparing or summing.
     */
    private String visit_plan_count;

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getVisit_plan_count() {
        return visit_plan_count;
    }

    public void setVisit_plan_count(String visit_plan_count) {
        this.visit_plan_count = visit_plan_count;
    }
}
