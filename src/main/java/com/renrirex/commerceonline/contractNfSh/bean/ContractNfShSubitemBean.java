/*
 * Holds one detail row of a contract approval record and moves it across Parcel boundaries.
 * ContractNfShBean keeps a list of these rows and rebuilds it through this class's CREATOR, which
 * calls the Parcel constructor. That constructor reads the fourteen strings in the same order
 * writeToParcel writes them. All other members are plain getters and setters with no checks or
 * conversion.
 */
package com.renrirex.commerceonline.contractNfSh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No no-argument constructor is declared; the only one takes a Parcel, so outside this package and
 * subclasses every instance comes through CREATOR.
 */
public class ContractNfShSubitemBean implements Parcelable {
    /**
     * contract_apply_id and customer_id also exist on ContractNfShBean, but nothing here links
     * them to or checks them against the parent's values.
     */
    private String contract_apply_id;
    private String s_draft_id;
    private String contract_id;
    private String s_provider_cont_num;
    private String customer_id;
    private String cust_name;
    private String product_code_level2;
    private String product_code_level2_name;
    /**
     * Period, date, money and quantity fields are plain strings in whatever format the producer
     * supplied; no parsing or validation happens here.
     */
    private String period_num;
    private String expect_pay_date;
    private String earnest_money;
    private String total_qty;
    private String if_controls_condi;
    private String contract_bc;

    public String getContract_apply_id() {
        return contract_apply_id;
    }

    public void setContract_apply_id(String contract_apply_id) {
        this.contract_apply_id = contract_apply_id;
    }

    public String getS_draft_id() {
        return s_draft_id;
    }

    public void setS_draft_id(String s_draft_id) {
        this.s_draft_id = s_draft_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getS_provider_cont_num() {
        return s_provider_cont_num;
    }

    public void setS_provider_cont_num(String s_provider_cont_num) {
        this.s_provider_cont_num = s_provider_cont_num;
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

    public String getProduct_code_level2() {
        return product_code_level2;
    }

    public void setProduct_code_level2(String product_code_level2) {
        this.product_code_level2 = product_code_level2;
    }

    public String getProduct_code_level2_name() {
        return product_code_level2_name;
    }

    public void setProduct_code_level2_name(String product_code_level2_name) {
        this.product_code_level2_name = product_code_level2_name;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    public String getExpect_pay_date() {
        return expect_pay_date;
    }

    public void setExpect_pay_date(String expect_pay_date) {
        this.expect_pay_date = expect_pay_date;
    }

    public String getEarnest_money() {
        return earnest_money;
    }

    public void setEarnest_money(String earnest_money) {
        this.earnest_money = earnest_money;
    }

    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }

    public String getIf_controls_condi() {
        return if_controls_condi;
    }

    public void setIf_controls_condi(String if_controls_condi) {
        this.if_controls_condi = if_controls_condi;
    }

    public String getContract_bc() {
        return contract_bc;
    }

    public void setContract_bc(String contract_bc) {
        this.contract_bc = contract_bc;
    }

    /**
     * Read order must mirror writeToParcel field for field. Parcel values are positional, so if
     * contract_id and s_draft_id were read in swapped order, each would silently hold the other's
     * value.
     */
    protected ContractNfShSubitemBean(Parcel in) {
        contract_apply_id = in.readString();
        s_draft_id = in.readString();
        contract_id = in.readString();
        s_provider_cont_num = in.readString();
        customer_id = in.readString();
        cust_name = in.readString();
        product_code_level2 = in.readString();
        product_code_level2_name = in.readString();
        period_num = in.readString();
        expect_pay_date = in.readString();
        earnest_money = in.readString();
        total_qty = in.readString();
        if_controls_condi = in.readString();
        contract_bc = in.readString();
    }

    /**
     * Writes the same fourteen strings in declaration order. When this row is nested,
     * ContractNfShBean.writeToParcel calls this for each element through writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contract_apply_id);
        dest.writeString(s_draft_id);
        dest.writeString(contract_id);
        dest.writeString(s_provider_cont_num);
        dest.writeString(customer_id);
        dest.writeString(cust_name);
        dest.writeString(product_code_level2);
        dest.writeString(product_code_level2_name);
        dest.writeString(period_num);
        dest.writeString(expect_pay_date);
        dest.writeString(earnest_money);
        dest.writeString(total_qty);
        dest.writeString(if_controls_condi);
        dest.writeString(contract_bc);
    }

    /**
     * Zero since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point for Parcel readers, including the createTypedArrayList call in ContractNfShBean;
     * newArray returns an array of nulls for the reader to fill.
     */
    public static final Creator<ContractNfShSubitemBean> CREATOR = new Creator<ContractNfShSubitemBean>() {
        @Override
        public ContractNfShSubitemBean createFromParcel(Parcel in) {
            return new ContractNfShSubitemBean(in);
        }

        @Override
        public ContractNfShSubitemBean[] newArray(int size) {
            return new ContractNfShSubitemBean[size];
        }
    };


}
