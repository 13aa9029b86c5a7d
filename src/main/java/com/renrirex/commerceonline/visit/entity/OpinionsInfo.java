/*
 * Holds one review entry: reviewer id and name, status code and description, date, advice text,
 * the lz_taster pair, a creation date, an advice count and a list of ReviewUserInfo objects.
 * DetailsInfo keeps a list of these in reviewList. The class is not Parcelable, and DetailsInfo
 * does not parcel reviewList, so these entries do not travel with a parcelled DetailsInfo. Every
 * field is reached through a getter and setter pair with no validation.
 */
package com.renrirex.commerceonline.visit.entity;

import com.renrirex.commerceonline.yhyb.entity.ReviewUserInfo;

import java.util.ArrayList;
import java.util.List;

public class OpinionsInfo {
    private String taster_id;   //审批人id
    private String taster_name; //审批人名字
    /**
     * review_status and review_status_desc are independent fields; setting one never updates the
     * other.
     */
    private String review_status;
    private String review_date;
    private String review_advice;
    /**
     * The lz_taster_id and lz_taster_name pair is stored apart from taster_id and taster_name and
     * is not derived from them.
     */
    private String lz_taster_id;
    private String lz_taster_name;
    private String create_date;
    private String review_status_desc;
    /**
     * Being a primitive, it reads 0 until set, while the string fields read null.
     */
    private int advice_count;
    /**
     * Starts as an empty list; getTaster returns this live reference, and setTaster replaces it,
     * possibly with null.
     */
    private List<ReviewUserInfo> taster = new ArrayList<ReviewUserInfo>();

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

    public String getReview_date() {
        return review_date;
    }

    public void setReview_date(String review_date) {
        this.review_date = review_date;
    }

    public String getReview_advice() {
        return review_advice;
    }

    public void setReview_advice(String review_advice) {
        this.review_advice = review_advice;
    }

    public String getLz_taster_id() {
        return lz_taster_id;
    }

    public void setLz_taster_id(String lz_taster_id) {
        this.lz_taster_id = lz_taster_id;
    }

    public String getLz_taster_name() {
        return lz_taster_name;
    }

    public void setLz_taster_name(String lz_taster_name) {
        this.lz_taster_name = lz_taster_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public List<ReviewUserInfo> getTaster() {
        return taster;
    }

    public void setTaster(List<ReviewUserInfo> taster) {
        this.taster = taster;
    }

    public String getReview_status_desc() {
        return review_status_desc;
    }

    public void setReview_status_desc(String review_status_desc) {
        this.review_status_desc = review_status_desc;
    }

    public int getAdvice_count() {
        return advice_count;
    }

    public void setAdvice_count(int advice_count) {
        this.advice_count = advice_count;
    }
}
