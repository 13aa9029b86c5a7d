/*
 * Represents one contract-writing document as twenty-nine string fields plus three lists of child
 * records of the types ContractWZixiang1, ContractWZixiang2 and ContractWZixiang3. The class
 * implements Parcelable so the whole tree can travel in an Intent or Bundle. writeToParcel writes
 * the strings and then each list, and the Parcel constructor reads them back in the identical
 * sequence, handing each list element to that child type's CREATOR. The child records are
 * therefore flattened and rebuilt along with the parent. Getters and setters hand out the stored
 * values and list references directly.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No field is parsed, including cont_amount and the status fields: all are kept as strings, so any
 * numeric or code meaning is left to callers.
 */
public class ContractWrittingBean implements Parcelable {
    /**
     * Reads the strings in writeToParcel's sequence and then the three lists. Each
     * createTypedArrayList first reads a length. A length of -1, which is what a null list
     * produces, yields null. Otherwise a new ArrayList is filled by calling the child CREATOR once
     * per non-null element. For example, a zixiang1 written with 3 records comes back as a fresh
     * list of 3 new ContractWZixiang1 objects, not the sender's instances.
     */
    protected ContractWrittingBean(Parcel in) {
        apply_type = in.readString();
        can_operate = in.readString();
        cont_amount = in.readString();
        cont_context = in.readString();
        contract_type = in.readString();
        contract_type_name = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        future_status = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        next_status = in.readString();
        object_id = in.readString();
        object_name = in.readString();
        refuse_status = in.readString();
        remark = in.readString();
        seg_no = in.readString();
        status = in.readString();
        status_name = in.readString();
        submit_date = in.readString();
        submit_person = in.readString();
        submit_person_name = in.readString();
        up_approval_date = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        writting_from = in.readString();
        writting_id = in.readString();
        // The lists must come after all 29 strings and in the order zixiang1, zixiang2, zixiang3.
        // Reading zixiang2 first would pass ContractWZixiang1 data to ContractWZixiang2's CREATOR,
        // and everything after it would be misread.
        zixiang1 = in.createTypedArrayList(ContractWZixiang1.CREATOR);
        zixiang2 = in.createTypedArrayList(ContractWZixiang2.CREATOR);
        zixiang3 = in.createTypedArrayList(ContractWZixiang3.CREATOR);
    }

    /**
     * A null list is written as length -1 and an empty list as 0, so the reader can tell them
     * apart. Null elements inside a list are marked one by one and come back as null entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apply_type);
        dest.writeString(can_operate);
        dest.writeString(cont_amount);
        dest.writeString(cont_context);
        dest.writeString(contract_type);
        dest.writeString(contract_type_name);
        dest.writeString(create_date);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(future_status);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(next_status);
        dest.writeString(object_id);
        dest.writeString(object_name);
        dest.writeString(refuse_status);
        dest.writeString(remark);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(submit_date);
        dest.writeString(submit_person);
        dest.writeString(submit_person_name);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_id);
        dest.writeString(up_user_name);
        dest.writeString(writting_from);
        dest.writeString(writting_id);
        // Each list's length is written before its elements, and the element bytes come from that
        // child's own writeToParcel. Changing a child's field sequence therefore changes this
        // parcel's layout too, and the writer and reader must both use the same child classes.
        dest.writeTypedList(zixiang1);
        dest.writeTypedList(zixiang2);
        dest.writeTypedList(zixiang3);
    }

    /**
     * Returns 0; neither the strings nor the nested child records contain file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One createFromParcel call rebuilds the parent and all three child lists together.
     */
    public static final Creator<ContractWrittingBean> CREATOR = new Creator<ContractWrittingBean>() {
        @Override
        public ContractWrittingBean createFromParcel(Parcel in) {
            return new ContractWrittingBean(in);
        }

        @Override
        public ContractWrittingBean[] newArray(int size) {
            return new ContractWrittingBean[size];
        }
    };

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getCont_amount() {
        return cont_amount;
    }

    public void setCont_amount(String cont_amount) {
        this.cont_amount = cont_amount;
    }

    public String getCont_context() {
        return cont_context;
    }

    public void setCont_context(String cont_context) {
        this.cont_context = cont_context;
    }

    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public String getContract_type_name() {
        return contract_type_name;
    }

    public void setContract_type_name(String contract_type_name) {
        this.contract_type_name = contract_type_name;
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

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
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

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
    }

    public String getUp_user_id() {
        return up_user_id;
    }

    public void setUp_user_id(String up_user_id) {
        this.up_user_id = up_user_id;
    }

    public String getUp_user_name() {
        return up_user_name;
    }

    public void setUp_user_name(String up_user_name) {
        this.up_user_name = up_user_name;
    }

    public String getWritting_from() {
        return writting_from;
    }

    public void setWritting_from(String writting_from) {
        this.writting_from = writting_from;
    }

    public String getWritting_id() {
        return writting_id;
    }

    public void setWritting_id(String writting_id) {
        this.writting_id = writting_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this bean. The result is null when a null list was set or parcelled.
     */
    public List<ContractWZixiang1> getZixiang1() {
        return zixiang1;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear here and in the next writeToParcel.
     */
    public void setZixiang1(List<ContractWZixiang1> zixiang1) {
        this.zixiang1 = zixiang1;
    }

    public List<ContractWZixiang2> getZixiang2() {
        return zixiang2;
    }

    public void setZixiang2(List<ContractWZixiang2> zixiang2) {
        this.zixiang2 = zixiang2;
    }

    public List<ContractWZixiang3> getZixiang3() {
        return zixiang3;
    }

    public void setZixiang3(List<ContractWZixiang3> zixiang3) {
        this.zixiang3 = zixiang3;
    }

    private String apply_type;
    private String can_operate;
    /**
     * Kept as text with no rounding or conversion, so a value such as "1200.50" is parcelled and
     * returned exactly as given.
     */
    private String cont_amount;
    private String cont_context;
    private String contract_type;
    private String contract_type_name;
    private String create_date;
    private String create_person;
    private String create_person_name;
    private String future_status;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String next_status;
    private String object_id;
    private String object_name;
    private String refuse_status;
    private String remark;
    private String seg_no;
    private String status;
    private String status_name;
    private String submit_date;
    private String submit_person;
    private String submit_person_name;
    private String up_approval_date;
    private String up_user_id;
    private String up_user_name;
    private String writting_from;
    private String writting_id;
    /**
     * Each child list may be null, empty or contain null entries, and parcelling preserves which
     * of these it was.
     */
    private List<ContractWZixiang1> zixiang1;
    private List<ContractWZixiang2> zixiang2;
    private List<ContractWZixiang3> zixiang3;
}
