/*
 * Holds one record of 38 string fields plus two FileBean lists, and makes it Parcelable. The
 * strings cover who created, modified, submitted and audited the record, with dates. They also
 * hold current, next, future and refusal status codes, file names and a path, usage and seal
 * certificate types, an amount, the sealing unit and a signing group. The protected Parcel
 * constructor and writeToParcel move the 38 strings first and both lists last, in the same order
 * on each side. CREATOR rebuilds beans from a Parcel.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrirex.commerceonline.cachet.bean.FileBean;

import java.util.List;

public class CachetBean implements Parcelable {
    private String application;
    /**
     * Kept as a string, not a boolean: this class gives its text no meaning and accepts any value.
     */
    private String can_operate;
    private String create_date;
    private String create_person;
    private String create_person_name;
    /**
     * Before and after names are held separately, both for the plain names and for the FTP names.
     * Changing one never changes its partner.
     */
    private String file_name_after;
    private String file_name_before;
    private String file_path;
    private String ftp_file_name_after;
    private String ftp_file_name_before;
    /**
     * future_status, next_status, refuse_status and status are four independent codes; none is
     * computed from another here.
     */
    private String future_status;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String next_status;
    /**
     * Each *_desc field is set on its own, so updating a code, such as next_status, leaves its
     * description unchanged.
     */
    private String next_status_desc;
    private String refuse_status;
    private String sale_id;
    private String seg_no;
    private String status;
    private String status_desc;
    private String submit_date;
    private String submit_person;
    private String submit_person_name;
    /**
     * The four up_audit fields are separate strings; nothing here requires them all to be present
     * together.
     */
    private String up_audit_date;
    private String up_audit_notion;
    private String up_audit_person;
    private String up_audit_person_name;
    private String use_type;
    private String use_type_desc;
    private String seal_certificate_type;
    private String seal_certificate_type_desc;
    /**
     * Declared between the strings but parcelled after all 38 of them; zixiang1 always comes
     * before zixiang3 on both sides.
     */
    private List<FileBean> zixiang1;
    private List<FileBean> zixiang3;
    private String file_name;
    /**
     * The amount is text and is never parsed here, so formatting and validity depend entirely on
     * whoever sets it.
     */
    private String contracted_amount_money;
    private String unit_name;// 盖章单位
    private String sign_group_id;
    private String sign_group_name;
    /**
     * manager_audit_name is the last string in parcel order, just before the two lists.
     */
    private String manager_audit_name;// 部门领导签名

    /**
     * Protected, so code outside the package and subclasses obtains instances through CREATOR. It
     * reads the same 38 strings in the order writeToParcel writes them. A field added to one
     * method but not the other shifts every later string and breaks the list reads that follow.
     */
    protected CachetBean(Parcel in) {
        application = in.readString();
        can_operate = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        file_name_after = in.readString();
        file_name_before = in.readString();
        file_path = in.readString();
        ftp_file_name_after = in.readString();
        ftp_file_name_before = in.readString();
        future_status = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        next_status = in.readString();
        next_status_desc = in.readString();
        refuse_status = in.readString();
        sale_id = in.readString();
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
        use_type = in.readString();
        use_type_desc = in.readString();
        seal_certificate_type = in.readString();
        seal_certificate_type_desc = in.readString();
        file_name = in.readString();
        contracted_amount_money = in.readString();
        unit_name = in.readString();
        sign_group_id = in.readString();
        sign_group_name = in.readString();
        manager_audit_name = in.readString();
        // Rebuilds each element with FileBean.CREATOR into a new ArrayList; a list written as null
        // comes back null, and an empty one comes back empty.
        zixiang1 = in.createTypedArrayList(FileBean.CREATOR);
        zixiang3 = in.createTypedArrayList(FileBean.CREATOR);
    }

    /**
     * The accessors read and write fields directly: no null checks and no defensive copies.
     */
    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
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

    public String getFtp_file_name_after() {
        return ftp_file_name_after;
    }

    public void setFtp_file_name_after(String ftp_file_name_after) {
        this.ftp_file_name_after = ftp_file_name_after;
    }

    public String getFtp_file_name_before() {
        return ftp_file_name_before;
    }

    public void setFtp_file_name_before(String ftp_file_name_before) {
        this.ftp_file_name_before = ftp_file_name_before;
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
     * Returns the stored list itself, so a caller's edits change this bean and what a later
     * writeToParcel sends.
     */
    public List<FileBean> getZixiang1() {
        return zixiang1;
    }

    /**
     * Stores the reference given; a null is kept and later parcelled as null.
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

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getContracted_amount_money() {
        return contracted_amount_money;
    }

    public void setContracted_amount_money(String contracted_amount_money) {
        this.contracted_amount_money = contracted_amount_money;
    }

    public String getManager_audit_name() {
        return manager_audit_name;
    }

    public void setManager_audit_name(String manager_audit_name) {
        this.manager_audit_name = manager_audit_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getSign_group_id() {
        return sign_group_id;
    }

    public void setSign_group_id(String sign_group_id) {
        this.sign_group_id = sign_group_id;
    }

    public String getSign_group_name() {
        return sign_group_name;
    }

    public void setSign_group_name(String sign_group_name) {
        this.sign_group_name = sign_group_name;
    }

    @Override
    public int describeContents() {
        // Zero: the bean holds only strings and FileBean lists, and flags no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the 38 strings first, then both lists, in the exact order the Parcel constructor
        // reads them. Any new field needs the same position in both methods.
        parcel.writeString(application);
        parcel.writeString(can_operate);
        parcel.writeString(create_date);
        parcel.writeString(create_person);
        parcel.writeString(create_person_name);
        parcel.writeString(file_name_after);
        parcel.writeString(file_name_before);
        parcel.writeString(file_path);
        parcel.writeString(ftp_file_name_after);
        parcel.writeString(ftp_file_name_before);
        parcel.writeString(future_status);
        parcel.writeString(modi_date);
        parcel.writeString(modi_person);
        parcel.writeString(modi_person_name);
        parcel.writeString(next_status);
        parcel.writeString(next_status_desc);
        parcel.writeString(refuse_status);
        parcel.writeString(sale_id);
        parcel.writeString(seg_no);
        parcel.writeString(status);
        parcel.writeString(status_desc);
        parcel.writeString(submit_date);
        parcel.writeString(submit_person);
        parcel.writeString(submit_person_name);
        parcel.writeString(up_audit_date);
        parcel.writeString(up_audit_notion);
        parcel.writeString(up_audit_person);
        parcel.writeString(up_audit_person_name);
        parcel.writeString(use_type);
        parcel.writeString(use_type_desc);
        parcel.writeString(seal_certificate_type);
        parcel.writeString(seal_certificate_type_desc);
        parcel.writeString(file_name);
        parcel.writeString(contracted_amount_money);
        parcel.writeString(unit_name);
        parcel.writeString(sign_group_id);
        parcel.writeString(sign_group_name);
        parcel.writeString(manager_audit_name);
        // Each element is written by its own FileBean.writeToParcel, preceded by a count, and the
        // matching createTypedArrayList reads that count back. A null list is written as a marker
        // that reads back as null.
        parcel.writeTypedList(zixiang1);
        parcel.writeTypedList(zixiang3);
    }

    /**
     * Android calls this to recreate beans from a Parcel or to allocate typed arrays of the given
     * length, filled with nulls.
     */
    public static final Creator<CachetBean> CREATOR = new Creator<CachetBean>() {
        @Override
        public CachetBean createFromParcel(Parcel parcel) {
            return new CachetBean(parcel);
        }

        @Override
        public CachetBean[] newArray(int i) {
            return new CachetBean[i];
        }
    };
}
