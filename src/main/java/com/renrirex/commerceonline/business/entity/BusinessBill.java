/*
 * A bill-type business request that adds its own application fields to the shared base record and
 * exposes them for display. getBaseInfoTitles and getBaseInfoMap give eight entries paired by
 * index 0 to 7, while the detail methods give an empty title array and a null map. getEnclosures
 * turns up to three stored file slots into EnClosure objects, rebuilding one shared list on every
 * call.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessBill extends BusinessBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Hides the base class's seg_no. getSeg_no and setSeg_no here reach only this field, not the
     * one behind the base getseg_no.
     */
    private String seg_no;  //集团
    private String apply_id; //申请单编号
    /**
     * The base info map shows this value, not apply_id, under the first title.
     */
    private String apply_num;
    private String apply_type;
    private String business_type; //类型
    private String apply_content; //申请内容
    private String final_user; //客户编码
    private String final_user_name; //客户名称
    private String submit_person;
    private String submit_date;
    private String status;  //申请状态
    /**
     * Each file_nameN pairs with ftp_file_nameN, and getEnclosures adds slot N only when
     * file_nameN is non-empty.
     */
    private String file_name1;
    private String file_name2;
    private String file_name3;
    private String next_stu;
    private String create_person;
    private String create_date;
    private String modi_person;
    private String modi_date;
    /**
     * This field, not the base class's mRemark, fills the last base info entry.
     */
    private String remark;
    private String future_status;
    private String ftp_file_name1;
    private String ftp_file_name2;
    private String ftp_file_name3;
    /**
     * The only path field: getEnclosures puts it in front of all three stored file names.
     */
    private String file_path1;

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_num() {
        return apply_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getApply_content() {
        return apply_content;
    }

    public void setApply_content(String apply_content) {
        this.apply_content = apply_content;
    }

    public String getFinal_user() {
        return final_user;
    }

    public void setFinal_user(String final_user) {
        this.final_user = final_user;
    }

    public String getFinal_user_name() {
        return final_user_name;
    }

    public void setFinal_user_name(String final_user_name) {
        this.final_user_name = final_user_name;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFile_name1() {
        return file_name1;
    }

    public void setFile_name1(String file_name1) {
        this.file_name1 = file_name1;
    }

    public String getFile_name2() {
        return file_name2;
    }

    public void setFile_name2(String file_name2) {
        this.file_name2 = file_name2;
    }

    public String getFile_name3() {
        return file_name3;
    }

    public void setFile_name3(String file_name3) {
        this.file_name3 = file_name3;
    }

    public String getNext_stu() {
        return next_stu;
    }

    public void setNext_stu(String next_stu) {
        this.next_stu = next_stu;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getFtp_file_name1() {
        return ftp_file_name1;
    }

    public void setFtp_file_name1(String ftp_file_name1) {
        this.ftp_file_name1 = ftp_file_name1;
    }

    public String getFtp_file_name2() {
        return ftp_file_name2;
    }

    public void setFtp_file_name2(String ftp_file_name2) {
        this.ftp_file_name2 = ftp_file_name2;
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

    @Override
    public String[] getBaseInfoTitles() {
        // The order must stay in step with the keys in getBaseInfoMap, so adding a title needs a
        // new key at the same index.
        return new String[]{"单据编号","单据类别","业务类型", "申请内容", "客户", "申请人", "申请时间", "备注"};
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // Fields are put as stored, so an unset field gives a null value under its title.
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, apply_num);
        map.put(1, apply_type);
        map.put(2, business_type);
        map.put(3, apply_content);
        map.put(4, final_user_name);
        map.put(5, submit_person);
        map.put(6, submit_date);
        map.put(7, remark);
        return map;
    }


    @Override
    public String[] getDetailInfoTitles() {
        // Returns an empty array, so this record has no detail section.
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Returns null rather than an empty map, so callers must check for null before reading it.
        return null;
    }


    /**
     * One list instance is reused by every getEnclosures call and cleared at the start of each
     * call, so a list obtained earlier changes when the method runs again.
     */
    private List<EnClosure> enclosures = new ArrayList<EnClosure>();

    public List<EnClosure> getEnclosures() {
        enclosures.clear();
        // When file_name1 is non-empty, ftp_file_name1 must be non-null, because substring is
        // called on it. The text after the last dot becomes the type: "scan.pdf" gives "pdf",
        // while a name without a dot gives lastIndexOf -1, so substring(0) returns the whole name.
        // If file_path1 is null, the joined path starts with "null".
        if (!TextUtils.isEmpty(getFile_name1())) {
            enclosures.add(new EnClosure(getFile_path1() + getFtp_file_name1(), getFile_name1(), getFtp_file_name1().substring(getFtp_file_name1().lastIndexOf(".") + 1), getFile_name1()));
        }
        // The same rule as the first slot applies, for file_name2 and ftp_file_name2.
        if (!TextUtils.isEmpty(getFile_name2())) {
            enclosures.add(new EnClosure(getFile_path1() + getFtp_file_name2(), getFile_name2(), getFtp_file_name2().substring(getFtp_file_name2().lastIndexOf(".") + 1), getFile_name2()));
        }
        // The same again for the third slot. Slots are checked in order, so an empty earlier slot
        // moves later ones up the list.
        if (!TextUtils.isEmpty(getFile_name3())) {
            enclosures.add(new EnClosure(getFile_path1() + getFtp_file_name3(), getFile_name3(), getFtp_file_name3().substring(getFtp_file_name3().lastIndexOf(".") + 1), getFile_name3()));
        }
        // Returns the field itself, not a copy.
        return enclosures;
    }


}
