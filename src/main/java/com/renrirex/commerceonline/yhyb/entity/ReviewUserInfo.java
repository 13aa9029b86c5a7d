/*
 * Plain holder for one reviewer's state: segment and reviewer codes, the reviewer's name, a review
 * status and its description, a review date, and an advice count. It is not Parcelable and has no
 * logic. The strings default to empty and the count to zero.
 */
package com.renrirex.commerceonline.yhyb.entity;

public class ReviewUserInfo {

    private String seg_no = "";//板块编码
    private String taster_id = "";//评审人编码
    private String taster_name = "";//评审人名称
    private String review_status = "";//未评审：暂存+未提交（默认所有人全未评审）   已经评审：提交
    private String review_status_desc = "";//描述：必填 关注/取消关注/已关注/（启动）评审/评审中/查看评审卡/未评审/评议中/已评议
    private String review_date = "";//描述：暂存或提交时间 + 是否有可以编辑红点

    /**
     * An int rather than text, unlike review_advice_count in CustomerVisitInfo. The setter accepts
     * any value with no bound or check.
     */
    private int advice_count = 0;//评审人完成评审卡提交后 有新建建议就+1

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

    public int getAdvice_count() {
        return advice_count;
    }

    public void setAdvice_count(int advice_count) {
        this.advice_count = advice_count;
    }

}
