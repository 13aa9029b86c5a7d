/*
 * Carries one collection application made of twenty string fields and three nested lists of
 * AuditBean, CreditBean and GoodsBean entries. Its only constructor takes a Parcel, and the fields
 * are filled and read through plain setters and getters. writeToParcel flattens the strings first
 * and then the three lists. The constructor reads them back in the same order, rebuilding each
 * list through the nested type's CREATOR, so the whole object graph travels as one Parcelable.
 */
package com.renrirex.commerceonline.paymentcollection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaymentCollectionBean implements Parcelable {
    private String apply_id;
    private String create_date;
    private String create_person_id;
    private String create_person_name;
    private String dept_name;
    private String dept_no;
    private String modi_date;
    private String modi_person_id;
    private String modi_person_name;
    private String monthly;
    private String remark;
    private String seg_name;
    private String seg_no;
    private String status;
    private String status_desc;
    private String submit_date;
    private String submit_person_id;
    private String submit_person_name;
    private String user_id;
    private String user_name;
    /**
     * Any of the three lists may be null. writeTypedList writes a null list as a -1 count, and
     * createTypedArrayList turns that back into null rather than an empty list, so these getters
     * can return null after unparceling.
     */
    private List<AuditBean> auditList;
    private List<GoodsBean> goodsList;
    /**
     * This field is declared after goodsList but is marshalled before it. Declaration order has no
     * effect; only the order shared by writeToParcel and the constructor matters.
     */
    private List<CreditBean> creditList;

    /**
     * Lets the platform and enclosing parcelables rebuild this type from a Parcel; new instances
     * come through here or through a subclass, because the Parcel constructor is protected.
     */
    public static final Creator<PaymentCollectionBean> CREATOR = new Creator<PaymentCollectionBean>() {
        @Override
        public PaymentCollectionBean createFromParcel(Parcel in) {
            return new PaymentCollectionBean(in);
        }

        @Override
        public PaymentCollectionBean[] newArray(int size) {
            return new PaymentCollectionBean[size];
        }
    };

    /**
     * Reads the twenty strings, then the audit, credit and goods lists, which is the same sequence
     * writeToParcel uses. A mismatch anywhere would shift every value read after it.
     */
    protected PaymentCollectionBean(Parcel in) {
        this.apply_id = in.readString();
        this.create_date = in.readString();
        this.create_person_id = in.readString();
        this.create_person_name = in.readString();
        this.dept_name = in.readString();
        this.dept_no = in.readString();
        this.modi_date = in.readString();
        this.modi_person_id = in.readString();
        this.modi_person_name = in.readString();
        this.monthly = in.readString();
        this.remark = in.readString();
        this.seg_name = in.readString();
        this.seg_no = in.readString();
        this.status = in.readString();
        this.status_desc = in.readString();
        this.submit_date = in.readString();
        this.submit_person_id = in.readString();
        this.submit_person_name = in.readString();
        this.user_id = in.readString();
        this.user_name = in.readString();
        // createTypedArrayList reads a count and then one element per entry through the given
        // CREATOR. Each nested type must read exactly what it writes, or the lists that follow are
        // misread.
        this.auditList= in.createTypedArrayList(AuditBean.CREATOR);
        this.creditList= in.createTypedArrayList(CreditBean.CREATOR);
        this.goodsList= in.createTypedArrayList(GoodsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that no file descriptors are written, including inside the
        // nested lists.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apply_id);
        dest.writeString(this.create_date);
        dest.writeString(this.create_person_id);
        dest.writeString(this.create_person_name);
        dest.writeString(this.dept_name);
        dest.writeString(this.dept_no);
        dest.writeString(this.modi_date);
        dest.writeString(this.modi_person_id);
        dest.writeString(this.modi_person_name);
        dest.writeString(this.monthly);
        dest.writeString(this.remark);
        dest.writeString(this.seg_name);
        dest.writeString(this.seg_no);
        dest.writeString(this.status);
        dest.writeString(this.status_desc);
        dest.writeString(this.submit_date);
        dest.writeString(this.submit_person_id);
        dest.writeString(this.submit_person_name);
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        // The lists go last, in audit, credit, goods order. A new string field must be inserted
        // before them at the same position in both methods.
        dest.writeTypedList(this.auditList);
        dest.writeTypedList(this.creditList);
        dest.writeTypedList(this.goodsList);
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_person_id() {
        return create_person_id;
    }

    public void setCreate_person_id(String create_person_id) {
        this.create_person_id = create_person_id;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getModi_person_id() {
        return modi_person_id;
    }

    public void setModi_person_id(String modi_person_id) {
        this.modi_person_id = modi_person_id;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getMonthly() {
        return monthly;
    }

    public void setMonthly(String monthly) {
        this.monthly = monthly;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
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

    public String getSubmit_person_id() {
        return submit_person_id;
    }

    public void setSubmit_person_id(String submit_person_id) {
        this.submit_person_id = submit_person_id;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object. After
     * unparceling the value can be null.
     */
    public List<AuditBean> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<AuditBean> auditList) {
        this.auditList = auditList;
    }

    public List<CreditBean> getCreditList() {
        return creditList;
    }

    /**
     * Stores the reference as given, so later changes made by the caller show up here and in the
     * next writeToParcel.
     */
    public void setCreditList(List<CreditBean> creditList) {
        this.creditList = creditList;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
