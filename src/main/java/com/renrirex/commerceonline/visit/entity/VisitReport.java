/*
 * Holds one visit report: scalar fields, a list of review records and a map of attachments.
 * getValues and titles work as a pair. getValues stores nine field values under integer keys 0 to
 * 8, and titles gives the label for each key at the matching index, so a screen can list label i
 * beside value i. getEnlosures builds an attachment entry from file_path and file_name each time
 * it is called. The collection getters recreate their field when it is null, so callers always get
 * a non-null collection.
 */
package com.renrirex.commerceonline.visit.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.EnClosure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitReport {

    /**
     * Position i labels the value that getValues stores under key i, for nine entries in all;
     * reordering either side without the other pairs labels with the wrong values.
     */
    private String[] titles = new String[]{"走访主题",
            "恒远方",
            "客户方",
            "走访日期",
            "走访地点",
            "走访类型",
            "走访活动类型",
            "走访概要",
            "需求/抱怨"};

    private String VISIT_CODE_EX;//走访编号
    private String key_customer; //关键客户
    private String TRACKING_DESC; //跟踪简述
    private String VISIT_TITLE;// 走访主题
    private String VISIT_PLACE; //走访地点
    private String VISIT_TYPE;//走访类型
    private String VISIT_TIT;//走访概要
    private String VISIT_PLAN;//走访计划
    private String BGUSER; //我方
    private String ZFUSER;//客户方;
    private String activity_visit_type;//活动走访类型;
    private String PLAN_VISIT_TYPE;//计划走访类型;
    private String VISIT_DATE;//走访日期;
    private String VISIT_TYPE_NAME;//走访类型名称;
    private String SUGGEST_ANSWER;//需求、抱怨
    //评语
    private List<ReviewRecord> reviewRecords = new ArrayList<>();

    /**
     * One review entry on the report; all fields are plain strings with no defaults, so unset ones
     * read as null.
     */
    public static class ReviewRecord {
        private String taster_id;//评语人id
        private String taster_name;//评语人名字
        private String review_status;//评语状态
        private String review_date;//评语时间
        private String review_advice;//评语意见
        private String lz_taster_name;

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

        public String getLz_taster_name() {
            return lz_taster_name;
        }

        public void setLz_taster_name(String lz_taster_name) {
            this.lz_taster_name = lz_taster_name;
        }
    }
    //附件，以文件名为键
    private Map<String, EnClosure> enlosures = new HashMap<>();
    /**
     * Together with file_name, this describes the single attachment that getEnlosures adds to the
     * map; if either is empty or null, nothing is added.
     */
    private String file_path;
    private String file_name;
    private String user_name_zf;//走访人姓名

    private String contact_tlph_num;

    private String actuser_sys_id_xb;//人员代码;

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    private String contact_person;//客户方联系人;

    private String echoic_que;

    public String getEchoic_que() {
        return echoic_que;
    }

    public void setEchoic_que(String echoic_que) {
        this.echoic_que = echoic_que;
    }

    public String getActuser_sys_id_xb() {
        return actuser_sys_id_xb;
    }

    public void setActuser_sys_id_xb(String actuser_sys_id_xb) {
        this.actuser_sys_id_xb = actuser_sys_id_xb;
    }

    /**
     * This one map is reused: getValues refills it and returns it on every call, so a map a caller
     * got earlier changes when getValues runs again.
     */
    private Map<Integer, String> values = new HashMap<>();

    public String[] getTitles() {
        return titles;
    }

    /**
     * Each call rewrites keys 0 to 8 from the current getters, so the map reflects the latest
     * setter calls. A null field is stored as a null value under its key, not left out. The null
     * check rebuilds the map if the field has been nulled.
     */
    public Map<Integer, String> getValues() {
        if (values == null) {
            values = new HashMap<>();
        }
        // The key order follows titles: 0 title, 1 our side, 2 customer side, 3 date, 4 place, 5
        // type name, 7 summary and 8 needs or complaints.
        values.put(0, getVISIT_TITLE());
        values.put(1, getBGUSER());
        values.put(2, getZFUSER());
        values.put(3, getVISIT_DATE());
        values.put(4, getVISIT_PLACE());
        values.put(5, getVISIT_TYPE_NAME());
        // Key 6 is filled from activity_visit_type.
        values.put(6, getActivity_visit_type());
        values.put(7, getVISIT_TIT());
        values.put(8, getSUGGEST_ANSWER());
        return values;
    }

    /**
     * A null list, for example one passed to setReviewRecords, is replaced here by a new empty
     * list, which the field then keeps.
     */
    public List<ReviewRecord> getReviewRecords() {
        if (reviewRecords == null)
            reviewRecords = new ArrayList<>();
        return reviewRecords;
    }

    /**
     * The list is kept as passed, so later changes the caller makes to it show up here.
     */
    public void setReviewRecords(List<ReviewRecord> reviewRecords) {
        this.reviewRecords = reviewRecords;
    }

    /**
     * Each call may add or overwrite one entry keyed by file name, so repeated calls with the same
     * name do not duplicate it. If file_name changes between calls, the entry under the old name
     * stays in the map.
     */
    public Map<String, EnClosure> getEnlosures() {
        if (enlosures == null) enlosures = new HashMap<>();
        String file_path = getFile_path();
        String file_name = getFile_name();
        // When path or name is empty or null, the map is returned as it stands, possibly empty.
        if (TextUtils.isEmpty(file_path) || TextUtils.isEmpty(file_name)) return enlosures;
        // The extension is the text after the last dot: for "report.pdf", lastIndexOf gives 6 and
        // substring(7) gives "pdf". With no dot, lastIndexOf is -1, so substring(0) returns the
        // whole name.
        enlosures.put(file_name, new EnClosure(file_path, file_name, file_name.substring(file_name.lastIndexOf(".") + 1)));
        return enlosures;
    }

    public String getUser_name_zf() {
        return user_name_zf;
    }

    public void setUser_name_zf(String user_name_zf) {
        this.user_name_zf = user_name_zf;
    }


    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getVISIT_TYPE_NAME() {
        return VISIT_TYPE_NAME;
    }

    public void setVISIT_TYPE_NAME(String VISIT_TYPE_NAME) {
        this.VISIT_TYPE_NAME = VISIT_TYPE_NAME;
    }

    public String getVISIT_TIT() {
        return VISIT_TIT;
    }

    public void setVISIT_TIT(String VISIT_TIT) {
        this.VISIT_TIT = VISIT_TIT;
    }

    public String getSUGGEST_ANSWER() {
        return SUGGEST_ANSWER;
    }

    public void setSUGGEST_ANSWER(String SUGGEST_ANSWER) {
        this.SUGGEST_ANSWER = SUGGEST_ANSWER;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getZFUSER() {
        return ZFUSER;
    }

    public void setZFUSER(String ZFUSER) {
        this.ZFUSER = ZFUSER;
    }

    public String getBGUSER() {
        return BGUSER;
    }

    public void setBGUSER(String BGUSER) {
        this.BGUSER = BGUSER;
    }

    public String getKey_customer() {
        return key_customer;
    }

    public void setKey_customer(String key_customer) {
        this.key_customer = key_customer;
    }

    public String getTRACKING_DESC() {
        return TRACKING_DESC;
    }

    public void setTRACKING_DESC(String TRACKING_DESC) {
        this.TRACKING_DESC = TRACKING_DESC;
    }

    public String getVISIT_TITLE() {
        return VISIT_TITLE;
    }

    public void setVISIT_TITLE(String VISIT_TITLE) {
        this.VISIT_TITLE = VISIT_TITLE;
    }

    public String getVISIT_PLACE() {
        return VISIT_PLACE;
    }

    public void setVISIT_PLACE(String VISIT_PLACE) {
        this.VISIT_PLACE = VISIT_PLACE;
    }

    public String getVISIT_TYPE() {
        return VISIT_TYPE;
    }

    public void setVISIT_TYPE(String VISIT_TYPE) {
        this.VISIT_TYPE = VISIT_TYPE;
    }

    public String getVISIT_PLAN() {
        return VISIT_PLAN;
    }

    public void setVISIT_PLAN(String VISIT_PLAN) {
        this.VISIT_PLAN = VISIT_PLAN;
    }

    public String getContact_tlph_num() {
        return contact_tlph_num;
    }

    public void setContact_tlph_num(String contact_tlph_num) {
        this.contact_tlph_num = contact_tlph_num;
    }

    public String getVISIT_CODE_EX() {
        return VISIT_CODE_EX;
    }

    public void setVISIT_CODE_EX(String VISIT_CODE_EX) {
        this.VISIT_CODE_EX = VISIT_CODE_EX;
    }

    public String getPLAN_VISIT_TYPE() {
        return PLAN_VISIT_TYPE;
    }

    public void setPLAN_VISIT_TYPE(String PLAN_VISIT_TYPE) {
        this.PLAN_VISIT_TYPE = PLAN_VISIT_TYPE;
    }

    public String getActivity_visit_type() {
        return activity_visit_type;
    }

    public void setActivity_visit_type(String activity_visit_type) {
        this.activity_visit_type = activity_visit_type;
    }

    public String getVISIT_DATE() {
        return VISIT_DATE;
    }

    public void setVISIT_DATE(String VISIT_DATE) {
        this.VISIT_DATE = VISIT_DATE;
    }
}
