/*
 * Holds one record of 46 string fields and two typed lists, and moves it between Android
 * components by writing it to and reading it from a Parcel. writeToParcel writes the strings and
 * then the two lists. The protected constructor, reached through CREATOR, reads them back in
 * exactly the same sequence. The two methods therefore share an untagged positional layout that
 * must change in lockstep. The getters and setters only read or replace field references, with no
 * validation, conversion or copying.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SendCheckManageBean implements Parcelable{


    /**
     * The Parcelable machinery finds this public static field by name when it rebuilds a bean from
     * a Parcel, so it must keep both its name and its static modifier.
     */
    public static final Creator<SendCheckManageBean> CREATOR = new Creator<SendCheckManageBean>() {
        @Override
        public SendCheckManageBean createFromParcel(Parcel in) {
            // Every unparcelled instance is built by the protected constructor, so that
            // constructor alone defines how the bytes are read back.
            return new SendCheckManageBean(in);
        }

        @Override
        public SendCheckManageBean[] newArray(int size) {
            // Only allocates the array. For example, size 3 yields three null slots that the
            // framework fills afterwards.
            return new SendCheckManageBean[size];
        }
    };

    /**
     * Every scalar field is a String, including ones whose names suggest amounts, dates or flags,
     * such as contract_bd_amount, create_date and if_credit_extension. No parsing happens in this
     * class. Values are kept exactly as set or unparcelled, and any of them may be null.
     */
    private String apply_type;
    private String business_background;
    private String can_operate;
    private String check_status;
    private String check_status_name;
    private String cont_confirm_per_phone;
    private String cont_confirm_person;
    private String cont_confirm_person_name;
    private String contract_bd_amount;
    private String contract_bd_amount_name;
    private String contract_eff_data_end;
    private String contract_eff_data_sta;
    private String contract_name;
    private String contract_pro_data;
    private String contract_sec_type;
    private String contract_sec_type_name;
    private String contract_type;
    private String contract_type_name;
    private String create_date;
    private String create_person;
    private String create_person_name;
    private String future_status;
    private String if_credit_extension;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String next_status;
    private String ord_ss_appr_date;
    private String ord_ss_appr_id;
    private String ord_ss_appr_id_name;
    private String ord_ss_appr_name;
    private String refuse_status;
    private String remark;
    private String seg_no;
    private String send_check_id;
    private String send_date;
    private String send_reason;
    private String send_type;
    private String send_type_name;
    private String trade_company_id;
    private String trade_company_name;
    private String up_approval_date;
    private String up_user_id;
    private String up_user_name;
    private String urgency_degree;
    private String urgency_degree_name;
    /**
     * zixiang1 holds ContractWZixiang2 elements, while zixiang2 below holds ContractWZixiang3
     * elements. The element type, not the field name, decides which CREATOR the constructor must
     * pass when reading, so keep each field paired with its own type in both parcel methods.
     */
    private List<ContractWZixiang2> zixiang1;
    private List<ContractWZixiang3> zixiang2;

    /**
     * A Parcel stores values back to back with no field names, so each readString here must sit at
     * the same position as the matching writeString in writeToParcel. If the read of remark were
     * removed, seg_no would receive remark's text. Every later field would then shift one slot,
     * and the final list reads would consume string data.
     */
    protected SendCheckManageBean(Parcel in) {
        // readString returns null when null was written, so null fields survive the round trip as
        // null rather than as empty strings.
        apply_type = in.readString();
        business_background = in.readString();
        can_operate = in.readString();
        check_status = in.readString();
        check_status_name = in.readString();
        cont_confirm_per_phone = in.readString();
        cont_confirm_person = in.readString();
        cont_confirm_person_name = in.readString();
        contract_bd_amount = in.readString();
        contract_bd_amount_name = in.readString();
        contract_eff_data_end = in.readString();
        contract_eff_data_sta = in.readString();
        contract_name = in.readString();
        contract_pro_data = in.readString();
        contract_sec_type = in.readString();
        contract_sec_type_name = in.readString();
        contract_type = in.readString();
        contract_type_name = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        future_status = in.readString();
        if_credit_extension = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        next_status = in.readString();
        ord_ss_appr_date = in.readString();
        ord_ss_appr_id = in.readString();
        ord_ss_appr_id_name = in.readString();
        ord_ss_appr_name = in.readString();
        refuse_status = in.readString();
        remark = in.readString();
        seg_no = in.readString();
        send_check_id = in.readString();
        send_date = in.readString();
        send_reason = in.readString();
        send_type = in.readString();
        send_type_name = in.readString();
        trade_company_id = in.readString();
        trade_company_name = in.readString();
        up_approval_date = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        urgency_degree = in.readString();
        urgency_degree_name = in.readString();
        // createTypedArrayList first reads the length that writeTypedList stored. A -1 length
        // gives null, which is what a null list produces. Otherwise it builds a new ArrayList and
        // creates each element through ContractWZixiang2.CREATOR. So null stays null and an empty
        // list stays empty, but the receiver gets a fresh ArrayList rather than the sender's List
        // object.
        zixiang1 = in.createTypedArrayList(ContractWZixiang2.CREATOR);
        // Read last because zixiang2 is written last. The element CREATOR must be
        // ContractWZixiang3's to match the element type written for this field.
        zixiang2 = in.createTypedArrayList(ContractWZixiang3.CREATOR);
    }

    /**
     * The flags argument is ignored. Each field is written unconditionally, with no presence
     * markers. writeString accepts null, so no null checks are needed before any of these calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order from here down is the wire layout that the Parcel constructor depends on.
        // Adding, removing or reordering a field here requires the same change at the same
        // position there.
        dest.writeString(apply_type);
        dest.writeString(business_background);
        dest.writeString(can_operate);
        dest.writeString(check_status);
        dest.writeString(check_status_name);
        dest.writeString(cont_confirm_per_phone);
        dest.writeString(cont_confirm_person);
        dest.writeString(cont_confirm_person_name);
        dest.writeString(contract_bd_amount);
        dest.writeString(contract_bd_amount_name);
        dest.writeString(contract_eff_data_end);
        dest.writeString(contract_eff_data_sta);
        dest.writeString(contract_name);
        dest.writeString(contract_pro_data);
        dest.writeString(contract_sec_type);
        dest.writeString(contract_sec_type_name);
        dest.writeString(contract_type);
        dest.writeString(contract_type_name);
        dest.writeString(create_date);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(future_status);
        dest.writeString(if_credit_extension);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(next_status);
        dest.writeString(ord_ss_appr_date);
        dest.writeString(ord_ss_appr_id);
        dest.writeString(ord_ss_appr_id_name);
        dest.writeString(ord_ss_appr_name);
        dest.writeString(refuse_status);
        dest.writeString(remark);
        dest.writeString(seg_no);
        dest.writeString(send_check_id);
        dest.writeString(send_date);
        dest.writeString(send_reason);
        dest.writeString(send_type);
        dest.writeString(send_type_name);
        dest.writeString(trade_company_id);
        dest.writeString(trade_company_name);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_id);
        dest.writeString(up_user_name);
        dest.writeString(urgency_degree);
        dest.writeString(urgency_degree_name);
        // writeTypedList writes the list size and then each element through that element's own
        // writeToParcel. A null list is written as length -1, which the constructor's
        // createTypedArrayList turns back into null.
        dest.writeTypedList(zixiang1);
        dest.writeTypedList(zixiang2);
    }

    /**
     * Returning 0 declares that the parcelled contents carry no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Like every accessor below, this one reads or replaces the field directly. Any string,
     * including null or an empty string, is accepted, and nothing here is checked against the
     * other fields.
     */
    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getBusiness_background() {
        return business_background;
    }

    public void setBusiness_background(String business_background) {
        this.business_background = business_background;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCheck_status_name() {
        return check_status_name;
    }

    public void setCheck_status_name(String check_status_name) {
        this.check_status_name = check_status_name;
    }

    public String getCont_confirm_per_phone() {
        return cont_confirm_per_phone;
    }

    public void setCont_confirm_per_phone(String cont_confirm_per_phone) {
        this.cont_confirm_per_phone = cont_confirm_per_phone;
    }

    public String getCont_confirm_person() {
        return cont_confirm_person;
    }

    public void setCont_confirm_person(String cont_confirm_person) {
        this.cont_confirm_person = cont_confirm_person;
    }

    public String getCont_confirm_person_name() {
        return cont_confirm_person_name;
    }

    public void setCont_confirm_person_name(String cont_confirm_person_name) {
        this.cont_confirm_person_name = cont_confirm_person_name;
    }

    public String getContract_bd_amount() {
        return contract_bd_amount;
    }

    public void setContract_bd_amount(String contract_bd_amount) {
        this.contract_bd_amount = contract_bd_amount;
    }

    public String getContract_bd_amount_name() {
        return contract_bd_amount_name;
    }

    public void setContract_bd_amount_name(String contract_bd_amount_name) {
        this.contract_bd_amount_name = contract_bd_amount_name;
    }

    public String getContract_eff_data_end() {
        return contract_eff_data_end;
    }

    public void setContract_eff_data_end(String contract_eff_data_end) {
        this.contract_eff_data_end = contract_eff_data_end;
    }

    public String getContract_eff_data_sta() {
        return contract_eff_data_sta;
    }

    public void setContract_eff_data_sta(String contract_eff_data_sta) {
        this.contract_eff_data_sta = contract_eff_data_sta;
    }

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public String getContract_pro_data() {
        return contract_pro_data;
    }

    public void setContract_pro_data(String contract_pro_data) {
        this.contract_pro_data = contract_pro_data;
    }

    public String getContract_sec_type() {
        return contract_sec_type;
    }

    public void setContract_sec_type(String contract_sec_type) {
        this.contract_sec_type = contract_sec_type;
    }

    public String getContract_sec_type_name() {
        return contract_sec_type_name;
    }

    public void setContract_sec_type_name(String contract_sec_type_name) {
        this.contract_sec_type_name = contract_sec_type_name;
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

    public String getIf_credit_extension() {
        return if_credit_extension;
    }

    public void setIf_credit_extension(String if_credit_extension) {
        this.if_credit_extension = if_credit_extension;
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

    public String getOrd_ss_appr_date() {
        return ord_ss_appr_date;
    }

    public void setOrd_ss_appr_date(String ord_ss_appr_date) {
        this.ord_ss_appr_date = ord_ss_appr_date;
    }

    public String getOrd_ss_appr_id() {
        return ord_ss_appr_id;
    }

    public void setOrd_ss_appr_id(String ord_ss_appr_id) {
        this.ord_ss_appr_id = ord_ss_appr_id;
    }

    public String getOrd_ss_appr_id_name() {
        return ord_ss_appr_id_name;
    }

    public void setOrd_ss_appr_id_name(String ord_ss_appr_id_name) {
        this.ord_ss_appr_id_name = ord_ss_appr_id_name;
    }

    public String getOrd_ss_appr_name() {
        return ord_ss_appr_name;
    }

    public void setOrd_ss_appr_name(String ord_ss_appr_name) {
        this.ord_ss_appr_name = ord_ss_appr_name;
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

    public String getSend_check_id() {
        return send_check_id;
    }

    public void setSend_check_id(String send_check_id) {
        this.send_check_id = send_check_id;
    }

    public String getSend_date() {
        return send_date;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    public String getSend_reason() {
        return send_reason;
    }

    public void setSend_reason(String send_reason) {
        this.send_reason = send_reason;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getSend_type_name() {
        return send_type_name;
    }

    public void setSend_type_name(String send_type_name) {
        this.send_type_name = send_type_name;
    }

    public String getTrade_company_id() {
        return trade_company_id;
    }

    public void setTrade_company_id(String trade_company_id) {
        this.trade_company_id = trade_company_id;
    }

    public String getTrade_company_name() {
        return trade_company_name;
    }

    public void setTrade_company_name(String trade_company_name) {
        this.trade_company_name = trade_company_name;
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

    public String getUrgency_degree() {
        return urgency_degree;
    }

    public void setUrgency_degree(String urgency_degree) {
        this.urgency_degree = urgency_degree;
    }

    public String getUrgency_degree_name() {
        return urgency_degree_name;
    }

    public void setUrgency_degree_name(String urgency_degree_name) {
        this.urgency_degree_name = urgency_degree_name;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes this bean
     * and what a later writeToParcel sends.
     */
    public List<ContractWZixiang2> getZixiang1() {
        return zixiang1;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list are visible
     * through this bean. Passing null is allowed and parcels as a null list.
     */
    public void setZixiang1(List<ContractWZixiang2> zixiang1) {
        this.zixiang1 = zixiang1;
    }

    /**
     * Same sharing as getZixiang1: the caller and the bean hold one list object.
     */
    public List<ContractWZixiang3> getZixiang2() {
        return zixiang2;
    }

    /**
     * Stores the reference as given. The list must hold ContractWZixiang3 elements so that the
     * typed read in the constructor matches what was written.
     */
    public void setZixiang2(List<ContractWZixiang3> zixiang2) {
        this.zixiang2 = zixiang2;
    }
}
