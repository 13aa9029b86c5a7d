/*
 * Holds one sales review record as plain string fields. It overrides the base-info title/map pair
 * to give a fixed seven-row summary, where title i labels the value under key i. It also turns up
 * to three attached-file slots into a list of EnClosure objects. getEnclosures rebuilds that list
 * from the current file fields on every call, so the file-slot setters must run before it is
 * called.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Because the class is Serializable, Java serialization also writes the enclosures list, so its
 * elements must be serializable for that to succeed.
 */
public class SalesReviewDeposit extends BusinessBaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String seg_no;

    private String review_id;
    private String review_type;
    private String review_name;
    private String review_desc;
    private String status;
    private String next_status;

    /**
     * Three attachment slots. file_nameN is the value checked for emptiness and passed last to
     * EnClosure, and ftp_file_nameN supplies the stored name and its extension. The single
     * file_path1 is prefixed to every slot's stored name.
     */
    private String file_name1;
    private String ftp_file_name1;
    private String file_name2;
    private String ftp_file_name2;
    private String file_name3;
    private String ftp_file_name3;
    private String file_path1;

    private String review_content;

    private String actuser_id;
    private String actuser_name;
    private String delivery_month;
    private String modi_person;
    private String modi_date;
    private String create_person;
    private String create_date;

    private String future_status;

    /**
     * Filled only by getEnclosures, which clears and refills this same instance; no setter
     * replaces it.
     */
    private List<EnClosure> enclosures = new ArrayList<>();

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getReview_type() {
        return review_type;
    }

    public void setReview_type(String review_type) {
        this.review_type = review_type;
    }

    public String getReview_name() {
        return review_name;
    }

    public void setReview_name(String review_name) {
        this.review_name = review_name;
    }

    public String getReview_desc() {
        return review_desc;
    }

    public void setReview_desc(String review_desc) {
        this.review_desc = review_desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getNext_status() {
        return next_status;
    }

    @Override
    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getFile_name1() {
        return file_name1;
    }

    public void setFile_name1(String file_name1) {
        this.file_name1 = file_name1;
    }

    public String getFtp_file_name1() {
        return ftp_file_name1;
    }

    public void setFtp_file_name1(String ftp_file_name1) {
        this.ftp_file_name1 = ftp_file_name1;
    }

    public String getFile_name2() {
        return file_name2;
    }

    public void setFile_name2(String file_name2) {
        this.file_name2 = file_name2;
    }

    public String getFtp_file_name2() {
        return ftp_file_name2;
    }

    public void setFtp_file_name2(String ftp_file_name2) {
        this.ftp_file_name2 = ftp_file_name2;
    }

    public String getFile_name3() {
        return file_name3;
    }

    public void setFile_name3(String file_name3) {
        this.file_name3 = file_name3;
    }

    public String getFtp_file_name3() {
        return ftp_file_name3;
    }

    public void setFtp_file_name3(String ftp_file_name3) {
        this.ftp_file_name3 = ftp_file_name3;
    }

    public String getFile_path1() {
        return file_path1;
    }

    public void setFile_path1(String file_path1) {
        this.file_path1 = file_path1;
    }

    public String getReview_content() {
        return review_content;
    }

    public void setReview_content(String review_content) {
        this.review_content = review_content;
    }

    public String getActuser_id() {
        return actuser_id;
    }

    public void setActuser_id(String actuser_id) {
        this.actuser_id = actuser_id;
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
    }

    public String getDelivery_month() {
        return delivery_month;
    }

    public void setDelivery_month(String delivery_month) {
        this.delivery_month = delivery_month;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    /**
     * Seven labels in the same order as keys 0 to 6 of getBaseInfoMap. A new array is built on
     * each call.
     */
    @Override
    public String[] getBaseInfoTitles() {
        return new String[]{"类别", "品种名称", "最终用户名称", "交货月", "创建人", "创建时间", "内容"};
    }

    /**
     * Keys run 0 to 6 and match the title positions. Fields that were never set go in as null,
     * which HashMap accepts, so readers must handle null values.
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, review_type);
        map.put(1, review_desc);
        map.put(2, actuser_name);
        map.put(3, delivery_month);
        map.put(4, create_person);
        map.put(5, create_date);
        map.put(6, review_content);
        return map;
    }

    /**
     * No detail section: this returns an empty title array and getDetailInfoMap returns null. A
     * caller should read the map only when the titles are non-empty.
     */
    @Override
    public String[] getDetailInfoTitles() {
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        return null;
    }

    /**
     * Rebuilds the attachment list from the three file slots in order 1, 2, 3, skipping any slot
     * whose display name is null or empty. The result holds zero to three entries.
     */
    public List<EnClosure> getEnclosures() {
        // Clearing is required because the same list is reused. Without it, each call would append
        // the slots again; for example, two calls with two files set would yield four entries.
        enclosures.clear();
        if (!TextUtils.isEmpty(getFile_name1())) {
            // The extension is everything after the last dot of the stored name, so "scan.v2.pdf"
            // gives "pdf". A name with no dot makes lastIndexOf return -1, so substring(0) returns
            // the whole name. The stored name must be non-null whenever the display name is set,
            // because its methods are called here.
            enclosures.add(new EnClosure
                    (getFile_path1() + getFtp_file_name1(), getFtp_file_name1()
                            , getFtp_file_name1().substring(getFtp_file_name1().lastIndexOf(".")+1)
                            , getFile_name1()));
        }
        // Same construction as slot 1, again using file_path1 as the prefix.
        if (!TextUtils.isEmpty(getFile_name2())) {
            enclosures.add(new EnClosure
                    (getFile_path1() + getFtp_file_name2(), getFtp_file_name2()
                            , getFtp_file_name2().substring(getFtp_file_name2().lastIndexOf(".")+1)
                            , getFile_name2()));
        }
        // Same construction as slot 1, again using file_path1 as the prefix.
        if (!TextUtils.isEmpty(getFile_name3())) {
            enclosures.add(new EnClosure
                    (getFile_path1() + getFtp_file_name3(), getFtp_file_name3()
                            , getFtp_file_name3().substring(getFtp_file_name3().lastIndexOf(".")+1)
                            , getFile_name3()));
        }
        // Returns the field itself, so a reference kept from an earlier call also shows this
        // rebuild.
        return enclosures;
    }
}
