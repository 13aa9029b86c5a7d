/*
 * Carries one contract record: its customer, delivery, quantity, amount and status fields, plus
 * its list of Zixiang line items. It lets Android pass the record between components as a Parcel.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order, and CREATOR is the
 * entry point Android uses to rebuild an instance. Every field but contract_amount is a String;
 * the amount is a double, so the list adapter can format it.
 */
package com.renrirex.commerceonline.mandatoryeffect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MandatoryEffectInfo implements Parcelable {
    private String seg_no;
    private String customer_id;//客户编号
    private String cust_name;//客户名称
    private String s_draft_id;
    private String delivery_date;//交货期
    private String contract_id;//合同号
    private String total_qty;//合同总量
    private double contract_amount;//合同金额
    private String contract_status;//合同状态
    private String force_apply_status;//强制生效状态
    private String force_apply_status_d;//强制生效描述
    /**
     * Starts as an empty ArrayList so the Parcel constructor has a list for readTypedList to fill.
     */
    private List<Zixiang> zixiang1 = new ArrayList<>();

    /**
     * Reads must follow the exact order and types used in writeToParcel; swapping or adding a
     * field on one side only would shift every later value.
     */
    protected MandatoryEffectInfo(Parcel in) {
        seg_no = in.readString();
        customer_id = in.readString();
        cust_name = in.readString();
        s_draft_id = in.readString();
        delivery_date = in.readString();
        contract_id = in.readString();
        total_qty = in.readString();
        contract_amount = in.readDouble();
        contract_status = in.readString();
        force_apply_status = in.readString();
        force_apply_status_d = in.readString();
        // Line items are read last, matching writeTypedList, and each one is rebuilt through
        // Zixiang.CREATOR.
        in.readTypedList(zixiang1, Zixiang.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seg_no);
        dest.writeString(customer_id);
        dest.writeString(cust_name);
        dest.writeString(s_draft_id);
        dest.writeString(delivery_date);
        dest.writeString(contract_id);
        dest.writeString(total_qty);
        dest.writeDouble(contract_amount);
        dest.writeString(contract_status);
        dest.writeString(force_apply_status);
        dest.writeString(force_apply_status_d);
        // A typed list writes its size, then each element through Zixiang.writeToParcel, so
        // Zixiang must keep its own field order stable as well.
        dest.writeTypedList(zixiang1);
    }

    /**
     * Android looks up this static field by name when unmarshalling; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<MandatoryEffectInfo> CREATOR = new Creator<MandatoryEffectInfo>() {
        @Override
        public MandatoryEffectInfo createFromParcel(Parcel in) {
            return new MandatoryEffectInfo(in);
        }

        @Override
        public MandatoryEffectInfo[] newArray(int size) {
            return new MandatoryEffectInfo[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getS_draft_id() {
        return s_draft_id;
    }

    public void setS_draft_id(String s_draft_id) {
        this.s_draft_id = s_draft_id;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }

    public double getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(double contract_amount) {
        this.contract_amount = contract_amount;
    }

    public String getContract_status() {
        return contract_status;
    }

    public void setContract_status(String contract_status) {
        this.contract_status = contract_status;
    }

    public String getForce_apply_status() {
        return force_apply_status;
    }

    public void setForce_apply_status(String force_apply_status) {
        this.force_apply_status = force_apply_status;
    }

    public String getForce_apply_status_d() {
        return force_apply_status_d;
    }

    public void setForce_apply_status_d(String force_apply_status_d) {
        this.force_apply_status_d = force_apply_status_d;
    }

    public List<Zixiang> getZixiang1() {
        return zixiang1;
    }

    /**
     * Stores the given reference outright, so later changes made through the caller's list show up
     * here and in any parcel written afterwards.
     */
    public void setZixiang1(List<Zixiang> zixiang1) {
        this.zixiang1 = zixiang1;
    }
}
