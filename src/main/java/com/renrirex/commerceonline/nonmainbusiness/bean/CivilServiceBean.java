/*
 * Holds one application record as 33 plain string fields plus a list of CivilServiceZixiangBean
 * entries, and converts it to and from an Android Parcel. The protected constructor and
 * writeToParcel are a matched pair. writeToParcel writes the strings and then the list, and the
 * constructor reads them back in exactly that order, so the two sequences must always be edited
 * together. CREATOR is how the platform rebuilds single instances and arrays. Getters and setters
 * read and replace fields directly with no checks, so any field may be null.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 非主营业务审批的bean
 */

public class CivilServiceBean implements Parcelable {
    /**
     * Every field is a string, including dates, so this class never parses, validates or formats a
     * value; it stores exactly what was set or read.
     */
    private String affairs_content; //申请内容
    private String affairs_id; //申请内容ID
    private String affairs_type; //申请类型
    /**
     * affairs_type and affairs_type_desc are separate fields that are read and written
     * independently; setting one never updates the other, and the same holds for the other code
     * and name pairs below.
     */
    private String affairs_type_desc; //申请类型
    private String apply_name; //申请部门
    private String can_operate; //操作权限
    private String create_person; //申请人
    private String create_date; //申请时间
    private String create_person_name; //申请人
    private String file_path; //附件服务器路径
    /**
     * The three attachment slots are fixed, separate fields with no array or count; an unused slot
     * keeps whatever was last set, which is null on a freshly parceled bean if null was written.
     */
    private String ftp_file_name1; //附件服务器名称1
    private String ftp_file_name2; //附件服务器名称2
    private String ftp_file_name3; //附件服务器名称3
    private String file_name1; //附件名称1
    private String file_name2; //附件名称2
    private String file_name3; //附件名称3
    private String future_status; //预测状态
    private String modi_date; //最后修改时间
    private String modi_person; //最后修订人
    private String modi_person_name; //最后修订人
    private String next_status; //下一状态
    private String next_status_desc; //下一状态
    private String refuse_status; //驳回状态
    private String seg_no;
    private String status; //当前状态
    private String status_desc; //当前状态
    private String submit_date; //提交日期
    private String submit_person; //提交人
    private String submit_person_name; //提交人
    private String up_audit_date; //上级审批日期
    private String up_audit_notion; //上级审批意见
    private String up_audit_person; //上级审批人
    private String up_audit_person_name; //上级审批人
    /**
     * The nested entries are parceled after every string field; a null list comes back as null and
     * an empty list comes back empty.
     */
    private List<CivilServiceZixiangBean> zixiang;

    /**
     * Rebuilds a bean by reading the fields in the same order writeToParcel wrote them. Parcel
     * values carry no names, so adding, dropping or moving a read without the matching write
     * shifts every later field into the wrong slot, and no error is raised.
     */
    protected CivilServiceBean(Parcel in) {
        affairs_content = in.readString();
        affairs_id = in.readString();
        affairs_type = in.readString();
        affairs_type_desc = in.readString();
        apply_name = in.readString();
        can_operate = in.readString();
        create_person = in.readString();
        create_date = in.readString();
        create_person_name = in.readString();
        file_path = in.readString();
        ftp_file_name1 = in.readString();
        ftp_file_name2 = in.readString();
        ftp_file_name3 = in.readString();
        file_name1 = in.readString();
        file_name2 = in.readString();
        file_name3 = in.readString();
        future_status = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        next_status = in.readString();
        next_status_desc = in.readString();
        refuse_status = in.readString();
        seg_no = in.readString();
        status = in.readString();
        status_desc = in.readString();
        submit_date = in.readString();
        submit_person = in.readString();
        submit_person_name = in.readString();
        up_audit_date = in.readString();
        up_audit_notion = in.readString();
        up_audit_person = in.readString();
        up_audit_person_name = in.readString();
        // The list is read last because it was written last. createTypedArrayList builds a new
        // ArrayList and uses CivilServiceZixiangBean.CREATOR for each element, or returns null
        // when a null list was written.
        zixiang = in.createTypedArrayList(CivilServiceZixiangBean.CREATOR);
    }

    /**
     * The Parcelable contract requires this public static field, so it must keep the name CREATOR
     * and this type for unparceling to find it.
     */
    public static final Creator<CivilServiceBean> CREATOR = new Creator<CivilServiceBean>() {
        @Override
        public CivilServiceBean createFromParcel(Parcel in) {
            return new CivilServiceBean(in);
        }

        @Override
        public CivilServiceBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills in the
            // elements.
            return new CivilServiceBean[size];
        }
    };

    /**
     * Zero declares that the parceled data holds no file descriptors; every value written here is
     * a string or a nested bean of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 33 strings from affairs_content to up_audit_person_name and then the zixiang
     * list, in the order the Parcel constructor reads them. For example, a null status is written
     * as a null marker, so the reader gets null for status and every later field still lines up.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(affairs_content);
        dest.writeString(affairs_id);
        dest.writeString(affairs_type);
        dest.writeString(affairs_type_desc);
        dest.writeString(apply_name);
        dest.writeString(can_operate);
        dest.writeString(create_person);
        dest.writeString(create_date);
        dest.writeString(create_person_name);
        dest.writeString(file_path);
        dest.writeString(ftp_file_name1);
        dest.writeString(ftp_file_name2);
        dest.writeString(ftp_file_name3);
        dest.writeString(file_name1);
        dest.writeString(file_name2);
        dest.writeString(file_name3);
        dest.writeString(future_status);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(next_status);
        dest.writeString(next_status_desc);
        dest.writeString(refuse_status);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(status_desc);
        dest.writeString(submit_date);
        dest.writeString(submit_person);
        dest.writeString(submit_person_name);
        dest.writeString(up_audit_date);
        dest.writeString(up_audit_notion);
        dest.writeString(up_audit_person);
        dest.writeString(up_audit_person_name);
        // writeTypedList stores the size and then each element through its own writeToParcel. Any
        // state an element leaves out of its parcel, such as CivilServiceZixiangBean's isshow
        // flag, is therefore lost when this bean is rebuilt.
        dest.writeTypedList(zixiang);
    }

    /**
     * The accessors below are plain field reads and writes, with no copying, trimming or null
     * handling.
     */
    public String getAffairs_content() {
        return affairs_content;
    }

    public void setAffairs_content(String affairs_content) {
        this.affairs_content = affairs_content;
    }

    public String getAffairs_id() {
        return affairs_id;
    }

    public void setAffairs_id(String affairs_id) {
        this.affairs_id = affairs_id;
    }

    public String getAffairs_type() {
        return affairs_type;
    }

    public void setAffairs_type(String affairs_type) {
        this.affairs_type = affairs_type;
    }

    public String getAffairs_type_desc() {
        return affairs_type_desc;
    }

    public void setAffairs_type_desc(String affairs_type_desc) {
        this.affairs_type_desc = affairs_type_desc;
    }

    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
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

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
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

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getNext_status_desc() {
        return next_status_desc;
    }

    public void setNext_status_desc(String next_status_desc) {
        this.next_status_desc = next_status_desc;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    public String getUp_audit_date() {
        return up_audit_date;
    }

    public void setUp_audit_date(String up_audit_date) {
        this.up_audit_date = up_audit_date;
    }

    public String getUp_audit_notion() {
        return up_audit_notion;
    }

    public void setUp_audit_notion(String up_audit_notion) {
        this.up_audit_notion = up_audit_notion;
    }

    public String getUp_audit_person() {
        return up_audit_person;
    }

    public void setUp_audit_person(String up_audit_person) {
        this.up_audit_person = up_audit_person;
    }

    public String getUp_audit_person_name() {
        return up_audit_person_name;
    }

    public void setUp_audit_person_name(String up_audit_person_name) {
        this.up_audit_person_name = up_audit_person_name;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this bean and in the next writeToParcel.
     */
    public List<CivilServiceZixiangBean> getZixiang() {
        return zixiang;
    }

    /**
     * Keeps the given reference without copying. Passing null makes writeToParcel store a null
     * list, which the reader rebuilds as null.
     */
    public void setZixiang(List<CivilServiceZixiangBean> zixiang) {
        this.zixiang = zixiang;
    }
}
