/*
 * Holds one contract-writing detail record as twenty-one strings plus an isshow flag, and carries
 * it between Android components by flattening it into a Parcel. writeToParcel writes the strings
 * in a fixed sequence, and the Parcel constructor reads them back in that same sequence, so the
 * two lists must stay aligned. CREATOR is the entry point the platform and ContractWrittingBean
 * use to rebuild instances or allocate arrays. The isshow flag lives only in memory and is never
 * written to the parcel. Getters and setters pass values through with no checks, so any field may
 * be null.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractWZixiang1 implements Parcelable {
    /**
     * This is the only constructor, and it needs a Parcel, so code outside the package and its
     * subclasses gets instances through CREATOR. A Parcel stores no field names, so the Nth
     * readString returns whatever the Nth writeString stored. If approve_date and approve_dept
     * were swapped here but not in writeToParcel, each would receive the other's value. Inserting
     * an extra read instead would shift every later field by one, and writting_subid would be read
     * past the end of this record's data.
     */
    protected ContractWZixiang1(Parcel in) {
        approve_calss = in.readString();
        approve_date = in.readString();
        approve_dept = in.readString();
        approve_dept_name = in.readString();
        approve_object = in.readString();
        approve_person = in.readString();
        approve_person_name = in.readString();
        approve_remark = in.readString();
        contract_type = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        remark = in.readString();
        seg_no = in.readString();
        status = in.readString();
        status_name = in.readString();
        writting_id = in.readString();
        writting_subid = in.readString();
    }

    /**
     * Writes the fields in exactly the sequence the Parcel constructor reads them.
     * Parcel.writeString encodes a null as a null marker and readString returns null for it, so
     * null fields stay null after the round trip rather than becoming empty strings. The flags
     * argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approve_calss);
        dest.writeString(approve_date);
        dest.writeString(approve_dept);
        dest.writeString(approve_dept_name);
        dest.writeString(approve_object);
        dest.writeString(approve_person);
        dest.writeString(approve_person_name);
        dest.writeString(approve_remark);
        dest.writeString(contract_type);
        dest.writeString(create_date);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(remark);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(writting_id);
        dest.writeString(writting_subid);
    }

    /**
     * Returns 0 because none of the flattened values are file descriptors, which is the only case
     * the CONTENTS_FILE_DESCRIPTOR bit would report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.createTypedArrayList in ContractWrittingBean reads its zixiang1 list through this
     * field, as do Intent and Bundle extras. It has to stay public, static and named CREATOR for
     * that lookup to work.
     */
    public static final Creator<ContractWZixiang1> CREATOR = new Creator<ContractWZixiang1>() {
        @Override
        public ContractWZixiang1 createFromParcel(Parcel in) {
            return new ContractWZixiang1(in);
        }

        @Override
        public ContractWZixiang1[] newArray(int size) {
            // Returns an array of the requested length in which every slot is null; filling it is
            // up to the caller.
            return new ContractWZixiang1[size];
        }
    };

    public String getApprove_calss() {
        return approve_calss;
    }

    public void setApprove_calss(String approve_calss) {
        this.approve_calss = approve_calss;
    }

    public String getApprove_date() {
        return approve_date;
    }

    public void setApprove_date(String approve_date) {
        this.approve_date = approve_date;
    }

    public String getApprove_dept() {
        return approve_dept;
    }

    public void setApprove_dept(String approve_dept) {
        this.approve_dept = approve_dept;
    }

    public String getApprove_dept_name() {
        return approve_dept_name;
    }

    public void setApprove_dept_name(String approve_dept_name) {
        this.approve_dept_name = approve_dept_name;
    }

    public String getApprove_object() {
        return approve_object;
    }

    public void setApprove_object(String approve_object) {
        this.approve_object = approve_object;
    }

    public String getApprove_person() {
        return approve_person;
    }

    public void setApprove_person(String approve_person) {
        this.approve_person = approve_person;
    }

    public String getApprove_person_name() {
        return approve_person_name;
    }

    public void setApprove_person_name(String approve_person_name) {
        this.approve_person_name = approve_person_name;
    }

    public String getApprove_remark() {
        return approve_remark;
    }

    public void setApprove_remark(String approve_remark) {
        this.approve_remark = approve_remark;
    }

    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getWritting_id() {
        return writting_id;
    }

    public void setWritting_id(String writting_id) {
        this.writting_id = writting_id;
    }

    public String getWritting_subid() {
        return writting_subid;
    }

    public void setWritting_subid(String writting_subid) {
        this.writting_subid = writting_subid;
    }

    /**
     * Every field is a plain nullable String with no parsing or validation, so any format or
     * emptiness rules are left to whoever sets the value.
     */
    private String approve_calss;
    private String approve_date;
    private String approve_dept;
    private String approve_dept_name;
    private String approve_object;
    private String approve_person;
    private String approve_person_name;
    private String approve_remark;
    private String contract_type;
    private String create_date;
    private String create_person;
    private String create_person_name;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String remark;
    private String seg_no;
    private String status;
    private String status_name;
    private String writting_id;
    private String writting_subid;

    /**
     * An instance rebuilt from a Parcel always starts with false here, because the constructor
     * never reads this flag and writeToParcel never writes it.
     */
    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    /**
     * Defaults to false and is excluded from parcelling, so a value set by the sender does not
     * reach the receiver of an Intent or Bundle.
     */
    private boolean isshow;
}
