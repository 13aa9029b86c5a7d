/*
 * Plain holder for one review entry of a visit plan: a sequence number, the reviewer's id and
 * name, a review status with its description, and a review date, all as strings.
 */
package com.renrirex.commerceonline.visit.entity;

/**
 * 浏览拜访计划信息
 */
public class VisitExchangeInfo {
    /**
     * Every field starts as an empty string, so getters return "" rather than null unless a caller
     * explicitly sets null.
     */
    private String seg_no = "";//序号
    private String taster_id = "";//浏览我方人员编号
    private String taster_name = "";//浏览人员姓名
    /**
     * The status code and review_status_desc are separate fields with no link in code, so both
     * must be set.
     */
    private String review_status = "";//状态
    private String review_status_desc = "";
    private String review_date = "";//日期

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getTaster_id() {
        return taster_id;
    }

    public void setTaster_id(String taster_id) {
        this.taster_id = taster_id;
    }

    public String getTaster_name() {
        return taster_name;
    }

    public void setTaster_name(String taster_name) {
        this.taster_name = taster_name;
    }

    public String getReview_status() {
        return review_status;
    }

    public void setReview_status(String review_status) {
        this.review_status = review_status;
    }

    public String getReview_status_desc() {
        return review_status_desc;
    }

    public void setReview_status_desc(String review_status_desc) {
        this.review_status_desc = review_status_desc;
    }

    public String getReview_date() {
        return review_date;
    }

    public void setReview_date(String review_date) {
        this.review_date = review_date;
    }
}
