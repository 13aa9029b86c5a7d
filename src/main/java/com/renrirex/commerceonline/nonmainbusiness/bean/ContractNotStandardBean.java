/*
 * Holds one contract approval record as 36 string fields plus two nested lists, one of
 * ContractWZixiang2 elements and one of ContractWZixiang3 elements, and converts it to and from an
 * Android Parcel. The Parcel constructor reads exactly what writeToParcel writes, field for field
 * and in the same order, and finishes with zixiang1 and then zixiang2. CREATOR connects that
 * constructor to the platform's Parcelable mechanism. Getters and setters access fields directly
 * with no checks, so callers must handle null in every field.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 非主营业务审批的bean
 */

public class ContractNotStandardBean implements Parcelable {
    /**
     * Every scalar field is a string and is stored as given, so flags, codes, amounts and dates
     * are never parsed or checked here.
     */
    private String annual_agreement_mark; // 是否年度协议
    private String apply_type; // 申请类型
    private String business_type; // 业务类型
    private String business_type_name; // 业务类型
    private String can_operate; // 操作选项
    private String contract_approval_id; // 非标合同ID
    private String contract_class; // 合同类别
    private String contract_class_name; // 合同类别
    private String contract_content; // 合同履行内容及要求
    /**
     * The amount is kept as text, so no numeric parsing, rounding or range check happens in this
     * class; any arithmetic belongs to whoever reads the value.
     */
    private String contract_money; // 合同金额
    private String contract_status; // 合同执行状态
    private String contract_status_name; // 合同执行状态
    private String contract_text_number; // 合同原文件编号
    private String contract_type; // 合同类型
    /**
     * The start and end dates are independent strings; nothing here checks that the end date falls
     * after the start date.
     */
    private String contract_yx_end_date; // 合同有效结束日期
    private String contract_yx_start_date; // 合同有效起始日期
    private String create_date; // 申请时间
    /**
     * The accessors follow the field names exactly, for example getCreate_preson, so renaming a
     * field also renames its public getter and setter for every caller.
     */
    private String create_preson; // 创建人
    private String create_preson_name; // 创建人
    private String customer_id; // 客户ID
    private String customer_name; // 客户名称
    private String future_status; // 预测状态
    private String modi_date; // 最后修改时间
    private String modi_preson; // 最后修改人
    private String modi_preson_name; // 最后修改人
    private String next_status; // 下一状态
    private String provider_id; // 供应商ID
    private String provider_name; // 供应商名称
    private String refuse_status; // 拒绝状态
    private String remark; // 备注
    private String seg_no;
    private String up_approval_date; // 上级审批日期
    private String up_user_id; // 审批人
    private String up_user_name; // 审批人

    /**
     * These two fields are parceled after up_user_name and before the lists, which matches their
     * place in the constructor.
     */
    private String user_id; // 用户ID
    private String user_seg_no; // 申请单位

    /**
     * The two lists are parceled last, with zixiang1 before zixiang2. Their element types differ,
     * so swapping the order on only one side would pass each list's data to the wrong CREATOR.
     */
    private List<ContractWZixiang2> zixiang1;
    private List<ContractWZixiang3> zixiang2;

    /**
     * Rebuilds the bean by reading the 36 strings and then the two lists in the exact order
     * writeToParcel wrote them. Parcel data carries no field names, so any mismatch in order or
     * count goes undetected and shifts the values that follow.
     */
    protected ContractNotStandardBean(Parcel in) {
        annual_agreement_mark = in.readString();
        apply_type = in.readString();
        business_type = in.readString();
        business_type_name = in.readString();
        can_operate = in.readString();
        contract_approval_id = in.readString();
        contract_class = in.readString();
        contract_class_name = in.readString();
        contract_content = in.readString();
        contract_money = in.readString();
        contract_status = in.readString();
        contract_status_name = in.readString();
        contract_text_number = in.readString();
        contract_type = in.readString();
        contract_yx_end_date = in.readString();
        contract_yx_start_date = in.readString();
        create_date = in.readString();
        create_preson = in.readString();
        create_preson_name = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        future_status = in.readString();
        modi_date = in.readString();
        modi_preson = in.readString();
        modi_preson_name = in.readString();
        next_status = in.readString();
        provider_id = in.readString();
        provider_name = in.readString();
        refuse_status = in.readString();
        remark = in.readString();
        seg_no = in.readString();
        up_approval_date = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        user_id = in.readString();
        user_seg_no = in.readString();
        // createTypedArrayList returns null when a null list was written, so either list is null
        // after unparceling whenever it was null on the sending side, and an empty list comes back
        // empty.
        zixiang1 = in.createTypedArrayList(ContractWZixiang2.CREATOR);
        zixiang2 = in.createTypedArrayList(ContractWZixiang3.CREATOR);
    }

    /**
     * The Parcelable contract requires this public static field, so it must keep the name CREATOR
     * and this type for unparceling to find it.
     */
    public static final Creator<ContractNotStandardBean> CREATOR = new Creator<ContractNotStandardBean>() {
        @Override
        public ContractNotStandardBean createFromParcel(Parcel in) {
            return new ContractNotStandardBean(in);
        }

        @Override
        public ContractNotStandardBean[] newArray(int size) {
            // Returns an array of the given size with every slot null; the caller fills in the
            // elements.
            return new ContractNotStandardBean[size];
        }
    };

    /**
     * Zero declares that the parceled data holds no file descriptors; every value written here is
     * a string or a nested list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 36 strings in declaration order, from annual_agreement_mark to user_seg_no, and
     * then zixiang1 and zixiang2. For example, if the constructor read user_seg_no before user_id,
     * each field would silently receive the other's value, because the Parcel checks only order.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(annual_agreement_mark);
        dest.writeString(apply_type);
        dest.writeString(business_type);
        dest.writeString(business_type_name);
        dest.writeString(can_operate);
        dest.writeString(contract_approval_id);
        dest.writeString(contract_class);
        dest.writeString(contract_class_name);
        dest.writeString(contract_content);
        dest.writeString(contract_money);
        dest.writeString(contract_status);
        dest.writeString(contract_status_name);
        dest.writeString(contract_text_number);
        dest.writeString(contract_type);
        dest.writeString(contract_yx_end_date);
        dest.writeString(contract_yx_start_date);
        dest.writeString(create_date);
        dest.writeString(create_preson);
        dest.writeString(create_preson_name);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(future_status);
        dest.writeString(modi_date);
        dest.writeString(modi_preson);
        dest.writeString(modi_preson_name);
        dest.writeString(next_status);
        dest.writeString(provider_id);
        dest.writeString(provider_name);
        dest.writeString(refuse_status);
        dest.writeString(remark);
        dest.writeString(seg_no);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_id);
        dest.writeString(up_user_name);
        dest.writeString(user_id);
        dest.writeString(user_seg_no);
        // writeTypedList stores the list size and then each element through that element's own
        // writeToParcel; a null list is stored as a marker that the reader turns back into null.
        dest.writeTypedList(zixiang1);
        dest.writeTypedList(zixiang2);
    }

    /**
     * The accessors below are plain field reads and writes, with no copying, trimming or null
     * handling.
     */
    public String getAnnual_agreement_mark() {
        return annual_agreement_mark;
    }

    public void setAnnual_agreement_mark(String annual_agreement_mark) {
        this.annual_agreement_mark = annual_agreement_mark;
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

    public String getBusiness_type_name() {
        return business_type_name;
    }

    public void setBusiness_type_name(String business_type_name) {
        this.business_type_name = business_type_name;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getContract_approval_id() {
        return contract_approval_id;
    }

    public void setContract_approval_id(String contract_approval_id) {
        this.contract_approval_id = contract_approval_id;
    }

    public String getContract_class() {
        return contract_class;
    }

    public void setContract_class(String contract_class) {
        this.contract_class = contract_class;
    }

    public String getContract_class_name() {
        return contract_class_name;
    }

    public void setContract_class_name(String contract_class_name) {
        this.contract_class_name = contract_class_name;
    }

    public String getContract_content() {
        return contract_content;
    }

    public void setContract_content(String contract_content) {
        this.contract_content = contract_content;
    }

    /**
     * Returns the amount text unchanged, which may be null or any string the record was given.
     */
    public String getContract_money() {
        return contract_money;
    }

    public void setContract_money(String contract_money) {
        this.contract_money = contract_money;
    }

    public String getContract_status() {
        return contract_status;
    }

    public void setContract_status(String contract_status) {
        this.contract_status = contract_status;
    }

    public String getContract_status_name() {
        return contract_status_name;
    }

    public void setContract_status_name(String contract_status_name) {
        this.contract_status_name = contract_status_name;
    }

    public String getContract_text_number() {
        return contract_text_number;
    }

    public void setContract_text_number(String contract_text_number) {
        this.contract_text_number = contract_text_number;
    }

    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public String getContract_yx_end_date() {
        return contract_yx_end_date;
    }

    public void setContract_yx_end_date(String contract_yx_end_date) {
        this.contract_yx_end_date = contract_yx_end_date;
    }

    public String getContract_yx_start_date() {
        return contract_yx_start_date;
    }

    public void setContract_yx_start_date(String contract_yx_start_date) {
        this.contract_yx_start_date = contract_yx_start_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_preson() {
        return create_preson;
    }

    public void setCreate_preson(String create_preson) {
        this.create_preson = create_preson;
    }

    public String getCreate_preson_name() {
        return create_preson_name;
    }

    public void setCreate_preson_name(String create_preson_name) {
        this.create_preson_name = create_preson_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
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

    public String getModi_preson() {
        return modi_preson;
    }

    public void setModi_preson(String modi_preson) {
        this.modi_preson = modi_preson;
    }

    public String getModi_preson_name() {
        return modi_preson_name;
    }

    public void setModi_preson_name(String modi_preson_name) {
        this.modi_preson_name = modi_preson_name;
    }

    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_seg_no() {
        return user_seg_no;
    }

    public void setUser_seg_no(String user_seg_no) {
        this.user_seg_no = user_seg_no;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through it change this bean and
     * whatever writeToParcel writes next.
     */
    public List<ContractWZixiang2> getZixiang1() {
        return zixiang1;
    }

    /**
     * Keeps the given reference without copying; null is allowed and is parceled as a null list.
     */
    public void setZixiang1(List<ContractWZixiang2> zixiang1) {
        this.zixiang1 = zixiang1;
    }

    /**
     * Returns the stored second list itself, so changes made through it appear in this bean.
     */
    public List<ContractWZixiang3> getZixiang2() {
        return zixiang2;
    }

    /**
     * Keeps the given reference without copying; null is allowed and comes back as null after
     * unparceling.
     */
    public void setZixiang2(List<ContractWZixiang3> zixiang2) {
        this.zixiang2 = zixiang2;
    }
}
