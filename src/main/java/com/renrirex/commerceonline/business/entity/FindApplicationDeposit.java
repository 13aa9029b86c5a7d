/*
 * Holds one application record as serializable string fields and exposes it through the
 * BusinessBaseInfo display contract. getBaseInfoTitles and getBaseInfoMap work as a pair: each map
 * key is the index of the matching title, so ten labels line up with ten values. The detail pair
 * is left empty. getEnclosures turns up to three flat groups of attachment fields into EnClosure
 * objects on demand, refilling one list that the instance owns. Plain getters and setters carry
 * the remaining state, and none of them validates or converts values.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindApplicationDeposit extends BusinessBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * seg_no, future_status and status are stored but are not placed in the base map, so they do
     * not appear among the displayed rows.
     */
    private String seg_no;
    private String next_status;
    private String future_status;
    private String status;

    private String approval_id;
    private String policy_title;
    private String approval_content;
    private String customer_name;
    private String marketing_department;
    private String management_opinion;
    private String marketing_opinion;
    private String create_person;
    private String create_date;
    private String update_user_id;
    private String editor_price;

    /**
     * file_path1, file_name1 and ftp_file_name1 form one attachment slot, and getEnclosures reads
     * the three together. The slot counts as present only when file_name1 is non-empty, and slots
     * 2 and 3 follow the same rule.
     */
    private String file_path1;
    private String file_name1;
    private String ftp_file_name1;

    private String file_path2;
    private String file_name2;
    private String ftp_file_name2;

    private String file_path3;
    private String file_name3;
    private String ftp_file_name3;

    /**
     * These four fields fill keys 6 to 9 of the base map, pairing each opinion with its time.
     */
    private String marketing_bill_opinion;
    private String marketing_bill_time;

    private String marketing_biz_opinion;
    private String marketing_biz_time;

    /**
     * Every getEnclosures call reuses this list instead of creating a new one, so each call
     * returns the same list object.
     */
    private List<EnClosure> enclosures = new ArrayList<EnClosure>();

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getPolicy_title() {
        return policy_title;
    }

    public void setPolicy_title(String policy_title) {
        this.policy_title = policy_title;
    }

    public String getApproval_content() {
        return approval_content;
    }

    public void setApproval_content(String approval_content) {
        this.approval_content = approval_content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Overrides the BusinessBaseInfo accessor, so code holding only the base type reads and writes
     * this class's own next_status field.
     */
    @Override
    public String getNext_status() {
        return next_status;
    }

    @Override
    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getMarketing_department() {
        return marketing_department;
    }


    public void setMarketing_department(String marketing_department) {
        this.marketing_department = marketing_department;
    }

    public String getManagement_opinion() {
        return management_opinion;
    }

    public void setManagement_opinion(String management_opinion) {
        this.management_opinion = management_opinion;
    }

    public String getMarketing_opinion() {
        return marketing_opinion;
    }

    public void setMarketing_opinion(String marketing_opinion) {
        this.marketing_opinion = marketing_opinion;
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

    public String getUpdate_user_id() {
        return update_user_id;
    }

    public void setUpdate_user_id(String update_user_id) {
        this.update_user_id = update_user_id;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }
    public String getEditor_price() {
        return editor_price;
    }

    public void setEditor_price(String editor_price) {
        this.editor_price = editor_price;
    }

    public String getFile_name1() {
        return file_name1;
    }

    public void setFile_name1(String file_name1) {
        this.file_name1 = file_name1;
    }

    public String getFile_path1() {
        return file_path1;
    }

    public void setFile_path1(String file_path1) {
        this.file_path1 = file_path1;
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

    public String getFile_path2() {
        return file_path2;
    }

    public void setFile_path2(String file_path2) {
        this.file_path2 = file_path2;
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

    public String getFile_path3() {
        return file_path3;
    }

    public void setFile_path3(String file_path3) {
        this.file_path3 = file_path3;
    }

    public String getFtp_file_name3() {
        return ftp_file_name3;
    }

    public void setFtp_file_name3(String ftp_file_name3) {
        this.ftp_file_name3 = ftp_file_name3;
    }

    public String getMarketing_bill_opinion() {
        return marketing_bill_opinion;
    }

    public void setMarketing_bill_opinion(String marketing_bill_opinion) {
        this.marketing_bill_opinion = marketing_bill_opinion;
    }

    public String getMarketing_bill_time() {
        return marketing_bill_time;
    }

    public void setMarketing_bill_time(String marketing_bill_time) {
        this.marketing_bill_time = marketing_bill_time;
    }

    public String getMarketing_biz_opinion() {
        return marketing_biz_opinion;
    }

    public void setMarketing_biz_opinion(String marketing_biz_opinion) {
        this.marketing_biz_opinion = marketing_biz_opinion;
    }

    public String getMarketing_biz_time() {
        return marketing_biz_time;
    }

    public void setMarketing_biz_time(String marketing_biz_time) {
        this.marketing_biz_time = marketing_biz_time;
    }



    @Override
    public String[] getBaseInfoTitles() {
        // Ten labels. The position of each label is the key under which getBaseInfoMap stores its
        // value, so adding a row means adding to both at the same position.
        String[] titles = {"申请标题","申请内容","客户名称","营销部门","部门意见","营销意见","部门分管领导意见","部门分管领导审批时间","物流分管领导意见","物流分管领导审批时间"};
        return titles;
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // A new map is built on each call from the current field values, and fields never set go
        // in as null values, which HashMap accepts. Example: key 2 carries customer_name and is
        // shown with titles[2].
        Map<Integer,String> map = new HashMap<Integer,String>();
        map.put(0, policy_title);
        map.put(1, approval_content);
        map.put(2, customer_name);
        map.put(3, marketing_department);
        map.put(4, management_opinion);
        map.put(5, marketing_opinion);
        map.put(6, marketing_bill_opinion);
        map.put(7,marketing_bill_time);
        map.put(8, marketing_biz_opinion);
        map.put(9,marketing_biz_time);
        return map;
    }

    @Override
    public String[] getDetailInfoTitles() {
        // An empty array, so a loop over the detail titles runs zero times.
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Returns null rather than an empty map, so any caller must check for null before reading
        // detail values.
        return null;
    }

    public List<EnClosure> getEnclosures() {
        // Clearing first keeps repeated calls from piling up duplicates. Because the same object
        // is returned every time, a list handed out earlier is also emptied and refilled.
        enclosures.clear();

        // TextUtils.isEmpty treats null and the empty string alike, so either one skips the slot.
        // When file_name1 is set, ftp_file_name1 must be non-null, because substring is called on
        // it.
        if(!TextUtils.isEmpty(this.getFile_name1())){
            // The arguments are file_path1 joined directly to ftp_file_name1 with no separator,
            // the stored name itself, the text after its last dot, and file_name1. Example: for
            // report.pdf, lastIndexOf gives 6 and substring(7) gives pdf. A name with no dot gives
            // -1, then substring(0), so the whole name is passed.
            EnClosure bean = new EnClosure(this.getFile_path1()+this.getFtp_file_name1(),this.getFtp_file_name1(),this.getFtp_file_name1().substring(this.getFtp_file_name1().lastIndexOf(".")+1),this.getFile_name1());
            enclosures.add(bean);
        }

        // Slot 2 is checked independently of slot 1, so an empty slot 1 with a filled slot 2 still
        // yields one attachment, at index 0.
        if(!TextUtils.isEmpty(this.getFile_name2())){
            EnClosure bean = new EnClosure(this.getFile_path2()+this.getFtp_file_name2(),this.getFtp_file_name2(),this.getFtp_file_name2().substring(this.getFtp_file_name2().lastIndexOf(".")+1),this.getFile_name2());
            enclosures.add(bean);
        }

        // Slot 3 is handled the same way, so at most three attachments result, in slot order.
        if(!TextUtils.isEmpty(this.getFile_name3())){
            EnClosure bean = new EnClosure(this.getFile_path3()+this.getFtp_file_name3(),this.getFtp_file_name3(),this.getFtp_file_name3().substring(this.getFtp_file_name3().lastIndexOf(".")+1),this.getFile_name3());
            enclosures.add(bean);
        }

        return enclosures;
    }
}
