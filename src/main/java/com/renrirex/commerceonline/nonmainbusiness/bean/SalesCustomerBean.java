/*
 * Holds one record of thirty-six fields, thirty-five strings and one double, and lets Android pass
 * it between components as a Parcelable. writeToParcel writes every field in declaration order,
 * and the Parcel constructor reached through CREATOR reads them back in that same order, so these
 * two methods together are the only definition of the parcel layout. Getters and setters are plain
 * field access with no checks, and dates, codes and flags stay as unparsed strings.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesCustomerBean implements Parcelable {
    /**
     * Every field stays null, or 0.0 for rebate_money, until a setter or the Parcel constructor
     * fills it; the only constructor is protected, so code outside the package and subclasses gets
     * instances from CREATOR.
     */
    private String accset_no;
    private String apply_id;
    /**
     * Kept as a string, not a boolean, so callers compare its text; no conversion happens here.
     */
    private String can_operate;
    private String contract_status;
    private String customer_name;
    private String customer_no;
    /**
     * Dates such as found_date, modi_date, submit_date and up_approval_date are plain strings with
     * no format check; sorting them as text matches time order only when every value shares one
     * fixed-width layout.
     */
    private String found_date;
    private String found_person;
    private String found_person_name;
    private String future_status;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String next_status;
    private String provider_id;
    private String provider_name;
    /**
     * Code and display-name pairs such as purchase_rebate_way and purchase_rebate_way_name are set
     * independently, so nothing here keeps them matching.
     */
    private String purchase_rebate_way;
    private String purchase_rebate_way_name;
    private String rebate_cause;
    /**
     * The only numeric field; as a double, decimal amounts may not be exact, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, and it travels through the parcel with writeDouble and readDouble at
     * its own slot.
     */
    private double rebate_money;
    private String refuse_status;
    private String remark;
    private String sales_rebate_way;
    private String sales_rebate_way_name;
    private String seg_name;
    private String seg_no;
    private String sp_lever;
    private String submit_date;
    private String submit_person;
    private String submit_person_name;
    private String supplier_rebate_condition;
    private String supplier_rebate_condition_name;
    private String supplier_rebate_describe;
    private String up_approval_date;
    private String up_user_id;
    private String up_user_name;

    /**
     * Accessors below store and return values as given; setters accept null, and a null string
     * survives a parcel round trip as null because writeString and readString both allow it.
     */
    public String getAccset_no() {
        return accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getContract_status() {
        return contract_status;
    }

    public void setContract_status(String contract_status) {
        this.contract_status = contract_status;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_no() {
        return customer_no;
    }

    public void setCustomer_no(String customer_no) {
        this.customer_no = customer_no;
    }

    public String getFound_date() {
        return found_date;
    }

    public void setFound_date(String found_date) {
        this.found_date = found_date;
    }

    public String getFound_person() {
        return found_person;
    }

    public void setFound_person(String found_person) {
        this.found_person = found_person;
    }

    public String getFound_person_name() {
        return found_person_name;
    }

    public void setFound_person_name(String found_person_name) {
        this.found_person_name = found_person_name;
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

    public String getPurchase_rebate_way() {
        return purchase_rebate_way;
    }

    public void setPurchase_rebate_way(String purchase_rebate_way) {
        this.purchase_rebate_way = purchase_rebate_way;
    }

    public String getPurchase_rebate_way_name() {
        return purchase_rebate_way_name;
    }

    public void setPurchase_rebate_way_name(String purchase_rebate_way_name) {
        this.purchase_rebate_way_name = purchase_rebate_way_name;
    }

    public String getRebate_cause() {
        return rebate_cause;
    }

    public void setRebate_cause(String rebate_cause) {
        this.rebate_cause = rebate_cause;
    }

    /**
     * Returns 0.0 when never set, which cannot be told apart from a real zero amount.
     */
    public double getRebate_money() {
        return rebate_money;
    }

    /**
     * Accepts any double, including negatives and NaN, without range checks; the value crosses a
     * parcel unchanged.
     */
    public void setRebate_money(double rebate_money) {
        this.rebate_money = rebate_money;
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

    public String getSales_rebate_way() {
        return sales_rebate_way;
    }

    public void setSales_rebate_way(String sales_rebate_way) {
        this.sales_rebate_way = sales_rebate_way;
    }

    public String getSales_rebate_way_name() {
        return sales_rebate_way_name;
    }

    public void setSales_rebate_way_name(String sales_rebate_way_name) {
        this.sales_rebate_way_name = sales_rebate_way_name;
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

    public String getSp_lever() {
        return sp_lever;
    }

    public void setSp_lever(String sp_lever) {
        this.sp_lever = sp_lever;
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

    /**
     * Condition code and its name are separate strings; setting one leaves the other as it was.
     */
    public String getSupplier_rebate_condition() {
        return supplier_rebate_condition;
    }

    public void setSupplier_rebate_condition(String supplier_rebate_condition) {
        this.supplier_rebate_condition = supplier_rebate_condition;
    }

    public String getSupplier_rebate_condition_name() {
        return supplier_rebate_condition_name;
    }

    public void setSupplier_rebate_condition_name(String supplier_rebate_condition_name) {
        this.supplier_rebate_condition_name = supplier_rebate_condition_name;
    }

    public String getSupplier_rebate_describe() {
        return supplier_rebate_describe;
    }

    public void setSupplier_rebate_describe(String supplier_rebate_describe) {
        this.supplier_rebate_describe = supplier_rebate_describe;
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

    /**
     * Reads values in exactly the order writeToParcel writes them; rebate_money is the twentieth
     * slot, between rebate_cause and refuse_status, so moving it or reading it as a string would
     * misread it and every field after it.
     */
    protected SalesCustomerBean(Parcel in) {
        accset_no = in.readString();
        apply_id = in.readString();
        can_operate = in.readString();
        contract_status = in.readString();
        customer_name = in.readString();
        customer_no = in.readString();
        found_date = in.readString();
        found_person = in.readString();
        found_person_name = in.readString();
        future_status = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        next_status = in.readString();
        provider_id = in.readString();
        provider_name = in.readString();
        purchase_rebate_way = in.readString();
        purchase_rebate_way_name = in.readString();
        rebate_cause = in.readString();
        // readDouble must line up with the writeDouble at the same position; any other read here
        // would misinterpret those bytes and shift the rest.
        rebate_money = in.readDouble();
        refuse_status = in.readString();
        remark = in.readString();
        sales_rebate_way = in.readString();
        sales_rebate_way_name = in.readString();
        seg_name = in.readString();
        seg_no = in.readString();
        sp_lever = in.readString();
        submit_date = in.readString();
        submit_person = in.readString();
        submit_person_name = in.readString();
        supplier_rebate_condition = in.readString();
        supplier_rebate_condition_name = in.readString();
        supplier_rebate_describe = in.readString();
        up_approval_date = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, when rebuilding
     * instances from a Parcel.
     */
    public static final Creator<SalesCustomerBean> CREATOR = new Creator<SalesCustomerBean>() {
        @Override
        public SalesCustomerBean createFromParcel(Parcel in) {
            return new SalesCustomerBean(in);
        }

        @Override
        public SalesCustomerBean[] newArray(int size) {
            // Returns a null-filled array of the given size for the caller to fill.
            return new SalesCustomerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, which holds since only strings and one
        // double go into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags parameter i is not consulted; every field is written unconditionally, and a
        // null string still takes its slot instead of being skipped, so positions stay fixed for
        // the constructor.
        parcel.writeString(accset_no);
        parcel.writeString(apply_id);
        parcel.writeString(can_operate);
        parcel.writeString(contract_status);
        parcel.writeString(customer_name);
        parcel.writeString(customer_no);
        parcel.writeString(found_date);
        parcel.writeString(found_person);
        parcel.writeString(found_person_name);
        parcel.writeString(future_status);
        parcel.writeString(modi_date);
        parcel.writeString(modi_person);
        parcel.writeString(modi_person_name);
        parcel.writeString(next_status);
        parcel.writeString(provider_id);
        parcel.writeString(provider_name);
        parcel.writeString(purchase_rebate_way);
        parcel.writeString(purchase_rebate_way_name);
        parcel.writeString(rebate_cause);
        parcel.writeDouble(rebate_money);
        parcel.writeString(refuse_status);
        parcel.writeString(remark);
        parcel.writeString(sales_rebate_way);
        parcel.writeString(sales_rebate_way_name);
        parcel.writeString(seg_name);
        parcel.writeString(seg_no);
        parcel.writeString(sp_lever);
        parcel.writeString(submit_date);
        parcel.writeString(submit_person);
        parcel.writeString(submit_person_name);
        parcel.writeString(supplier_rebate_condition);
        parcel.writeString(supplier_rebate_condition_name);
        parcel.writeString(supplier_rebate_describe);
        parcel.writeString(up_approval_date);
        parcel.writeString(up_user_id);
        // Last slot; a field appended after this must also be read last in the constructor.
        parcel.writeString(up_user_name);
    }
}
