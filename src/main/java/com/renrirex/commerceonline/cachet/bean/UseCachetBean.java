/*
 * Holds one application record and carries it across Android component boundaries as a Parcelable.
 * The record has twenty-five string fields covering creation, modification and submission people
 * and dates, status, use type, approver, before and after file names, and seal certificate type,
 * plus two lists of FileBean. writeToParcel emits the strings and then the two lists, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. The nested lists
 * are parceled through FileBean's own writeToParcel and CREATOR, so FileBean's field layout is
 * embedded in this bean's parcel.
 */
package com.renrirex.commerceonline.cachet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @deprecation 用印申请单Bean
 */
public class UseCachetBean implements Parcelable{

    private String application;
    private String create_date;
    private String create_person;
    private String create_person_name;
    /**
     * The before and after file names each have an ftp_ counterpart, ftp_file_name_before and
     * ftp_file_name_after. All four are separate fields, set and parceled independently.
     */
    private String file_name_after;
    private String file_name_before;
    private String file_path;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String sale_id;
    private String seg_no;
    private String status;
    private String status_desc;
    private String submit_date;
    private String submit_person;
    private String submit_person_name;
    private String use_type;
    private String use_type_desc;
    /**
     * manager_audit_name and manager_audit match the field names in SelectCompanyApproverBean, but
     * nothing here copies between the two beans; callers move the values across with the setters.
     */
    private String manager_audit_name;
    private String manager_audit;
    private String ftp_file_name_before;
    private String ftp_file_name_after;
    private String seal_certificate_type;
    private String seal_certificate_type_desc;
    /**
     * zixiang1 and zixiang3 are independent FileBean lists, and either may be null. writeTypedList
     * records a null list so that createTypedArrayList returns null rather than an empty list.
     */
    private List<FileBean> zixiang1;
    private List<FileBean> zixiang3;


    /**
     * Reads strictly in write order: the twenty-five strings first, application through
     * seal_certificate_type_desc, then zixiang1, then zixiang3. Each string slot is untyped, so a
     * field added to only one side does not fail. It shifts every later string by one and leaves
     * the list reads starting at the wrong position.
     */
    protected UseCachetBean(Parcel in) {
        application = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        file_name_after = in.readString();
        file_name_before = in.readString();
        file_path = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        sale_id = in.readString();
        seg_no = in.readString();
        status = in.readString();
        status_desc = in.readString();
        submit_date = in.readString();
        submit_person = in.readString();
        submit_person_name = in.readString();
        use_type = in.readString();
        use_type_desc = in.readString();
        manager_audit_name = in.readString();
        manager_audit = in.readString();
        ftp_file_name_before = in.readString();
        ftp_file_name_after = in.readString();
        seal_certificate_type = in.readString();
        seal_certificate_type_desc = in.readString();
        // createTypedArrayList reads an element count and then calls FileBean.CREATOR once per
        // element. A list written with two FileBeans comes back as a new ArrayList holding two
        // FileBeans rebuilt from their fields.
        zixiang1 = in.createTypedArrayList(FileBean.CREATOR);
        zixiang3 = in.createTypedArrayList(FileBean.CREATOR);
    }

    /**
     * The platform calls createFromParcel to rebuild a record from a Parcel; newArray only
     * allocates an array of the requested size filled with null.
     */
    public static final Creator<UseCachetBean> CREATOR = new Creator<UseCachetBean>() {
        @Override
        public UseCachetBean createFromParcel(Parcel in) {
            return new UseCachetBean(in);
        }

        @Override
        public UseCachetBean[] newArray(int size) {
            return new UseCachetBean[size];
        }
    };

    /**
     * Strings go first and lists last, matching the constructor, and flags is ignored.
     * writeTypedList writes the element count and then each FileBean through
     * FileBean.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(application);
        dest.writeString(create_date);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(file_name_after);
        dest.writeString(file_name_before);
        dest.writeString(file_path);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(sale_id);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(status_desc);
        dest.writeString(submit_date);
        dest.writeString(submit_person);
        dest.writeString(submit_person_name);
        dest.writeString(use_type);
        dest.writeString(use_type_desc);
        dest.writeString(manager_audit_name);
        dest.writeString(manager_audit);
        dest.writeString(ftp_file_name_before);
        dest.writeString(ftp_file_name_after);
        dest.writeString(seal_certificate_type);
        dest.writeString(seal_certificate_type_desc);
        // zixiang1 must be written before zixiang3 because the constructor assigns the first list
        // it reads to zixiang1; swapping these two lines would exchange the lists on the receiving
        // side.
        dest.writeTypedList(zixiang1);
        dest.writeTypedList(zixiang3);
    }

    /**
     * Returns 0 because no field, including those inside the FileBean lists, carries a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getFile_name_after() {
        return file_name_after;
    }

    public void setFile_name_after(String file_name_after) {
        this.file_name_after = file_name_after;
    }

    public String getFile_name_before() {
        return file_name_before;
    }

    public void setFile_name_before(String file_name_before) {
        this.file_name_before = file_name_before;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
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

    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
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

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public String getUse_type_desc() {
        return use_type_desc;
    }

    public void setUse_type_desc(String use_type_desc) {
        this.use_type_desc = use_type_desc;
    }

    public String getManager_audit_name() {
        return manager_audit_name;
    }

    public void setManager_audit_name(String manager_audit_name) {
        this.manager_audit_name = manager_audit_name;
    }

    public String getManager_audit() {
        return manager_audit;
    }

    public void setManager_audit(String manager_audit) {
        this.manager_audit = manager_audit;
    }

    public String getFtp_file_name_before() {
        return ftp_file_name_before;
    }

    public void setFtp_file_name_before(String ftp_file_name_before) {
        this.ftp_file_name_before = ftp_file_name_before;
    }

    public String getFtp_file_name_after() {
        return ftp_file_name_after;
    }

    public void setFtp_file_name_after(String ftp_file_name_after) {
        this.ftp_file_name_after = ftp_file_name_after;
    }

    public String getSeal_certificate_type() {
        return seal_certificate_type;
    }

    public void setSeal_certificate_type(String seal_certificate_type) {
        this.seal_certificate_type = seal_certificate_type;
    }

    public String getSeal_certificate_type_desc() {
        return seal_certificate_type_desc;
    }

    public void setSeal_certificate_type_desc(String seal_certificate_type_desc) {
        this.seal_certificate_type_desc = seal_certificate_type_desc;
    }

    /**
     * Returns the list object itself, so a caller's changes to it also change this record's
     * contents. After unparceling it is either the ArrayList built in the constructor or null.
     */
    public List<FileBean> getZixiang1() {
        return zixiang1;
    }

    /**
     * Stores the given reference without copying, so later edits by the caller show up here and in
     * the next writeToParcel.
     */
    public void setZixiang1(List<FileBean> zixiang1) {
        this.zixiang1 = zixiang1;
    }

    public List<FileBean> getZixiang3() {
        return zixiang3;
    }

    public void setZixiang3(List<FileBean> zixiang3) {
        this.zixiang3 = zixiang3;
    }
}
