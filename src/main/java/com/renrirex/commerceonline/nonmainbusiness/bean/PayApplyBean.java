/*
 * Holds one record of 23 text fields and one double amount and passes it between Android
 * components as a Parcel. writeToParcel writes the fields in declaration order, using writeDouble
 * for payment_amount. The protected constructor, reached through CREATOR, reads them back in the
 * same order, with the read call matching each field's type. The accessors only get and replace
 * fields, without validation.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用款申请
 */
public class PayApplyBean implements Parcelable {
    private String seg_no;
    private String approval_id;
    private String user_id;
    private String user_name;
    private String payment_content;
    private String payment_type;
    private String rec_name;
    private String rec_bank;
    private String rec_account;
    /**
     * payment_amount is the only numeric field and the tenth item in the parcel. As a primitive it
     * can never be null, unlike the strings around it.
     */
    private double payment_amount;
    private String remark;
    private String spec_instruc;
    private String dept_no;
    private String dept_name;
    private String status;
    private String status_desc;
    private String up_user_id;
    private String up_user_name;
    private String up_approval_date;
    private String level;
    private String create_date;
    private String file_name;
    private String file_path;
    private String ftp_file_name;

    /**
     * Reads by position: nine strings, then one double, then fourteen strings. Each read must
     * match both the position and the type of its write. Reading the amount with readString would
     * not return the amount and would throw off every field after it.
     */
    protected PayApplyBean(Parcel in) {
        seg_no = in.readString();
        approval_id = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        payment_content = in.readString();
        payment_type = in.readString();
        rec_name = in.readString();
        rec_bank = in.readString();
        rec_account = in.readString();
        // readDouble restores the exact value that writeDouble stored. For example, 1234.5 comes
        // back as 1234.5, with no text conversion in between.
        payment_amount = in.readDouble();
        remark = in.readString();
        spec_instruc = in.readString();
        dept_no = in.readString();
        dept_name = in.readString();
        status = in.readString();
        status_desc = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        up_approval_date = in.readString();
        level = in.readString();
        create_date = in.readString();
        file_name = in.readString();
        file_path = in.readString();
        ftp_file_name = in.readString();
    }

    /**
     * The framework finds this public static field by the name CREATOR when it rebuilds the bean
     * from a parcel. newArray returns an array that holds only nulls.
     */
    public static final Creator<PayApplyBean> CREATOR = new Creator<PayApplyBean>() {
        @Override
        public PayApplyBean createFromParcel(Parcel in) {
            return new PayApplyBean(in);
        }

        @Override
        public PayApplyBean[] newArray(int size) {
            return new PayApplyBean[size];
        }
    };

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

    public String getPayment_content() {
        return payment_content;
    }

    public void setPayment_content(String payment_content) {
        this.payment_content = payment_content;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getRec_name() {
        return rec_name;
    }

    public void setRec_name(String rec_name) {
        this.rec_name = rec_name;
    }

    public String getRec_bank() {
        return rec_bank;
    }

    public void setRec_bank(String rec_bank) {
        this.rec_bank = rec_bank;
    }

    public String getRec_account() {
        return rec_account;
    }

    public void setRec_account(String rec_account) {
        this.rec_account = rec_account;
    }

    /**
     * Returns the raw double. No rounding or formatting is applied here.
     */
    public double getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(double payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpec_instruc() {
        return spec_instruc;
    }

    public void setSpec_instruc(String spec_instruc) {
        this.spec_instruc = spec_instruc;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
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

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFtp_file_name() {
        return ftp_file_name;
    }

    public void setFtp_file_name(String ftp_file_name) {
        this.ftp_file_name = ftp_file_name;
    }

    /**
     * 0 means the parcelled data carries no file descriptors. The fields are strings and a double.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * To add a field, put the write here and the read in the constructor at the same spot.
     * Appending both after ftp_file_name leaves the current positions unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(approval_id);
        parcel.writeString(user_id);
        parcel.writeString(user_name);
        parcel.writeString(payment_content);
        parcel.writeString(payment_type);
        parcel.writeString(rec_name);
        parcel.writeString(rec_bank);
        parcel.writeString(rec_account);
        // This writeDouble must stay paired with the readDouble that is the constructor's tenth
        // read.
        parcel.writeDouble(payment_amount);
        parcel.writeString(remark);
        parcel.writeString(spec_instruc);
        parcel.writeString(dept_no);
        parcel.writeString(dept_name);
        parcel.writeString(status);
        parcel.writeString(status_desc);
        parcel.writeString(up_user_id);
        parcel.writeString(up_user_name);
        parcel.writeString(up_approval_date);
        parcel.writeString(level);
        parcel.writeString(create_date);
        // file_name, file_path and ftp_file_name end the sequence and are read back in this order.
        parcel.writeString(file_name);
        parcel.writeString(file_path);
        parcel.writeString(ftp_file_name);
    }
}
