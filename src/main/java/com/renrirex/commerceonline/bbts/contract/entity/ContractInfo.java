/*
 * Holds one contract row as nineteen String fields, each with a plain getter and setter that store
 * and return the value exactly as given, with no parsing, trimming or null checks. The fields are
 * package-private, so code in the same package can read or write them directly without the
 * accessors. Values that look numeric, such as weights, amounts and totals, stay as text. Any
 * arithmetic, comparison or formatting is left to the caller.
 */
package com.renrirex.commerceonline.bbts.contract.entity;

/**
 * Only the implicit no-argument constructor exists, so every field of a new instance is null until
 * its setter runs.
 */
public class ContractInfo {
    String accset_no; // 营销账套
    String customer_id; // 客户编号
    String customer_name; // 客户名称
    String contract_id; // 合同编号
    String product_type_name; // 商品品名
    String period_date; // 供货时间
    String sale_dept_no; // 业务部门
    /**
     * Weight and amount are held as text; an unset value is null rather than zero, so a caller
     * that sums or compares them must parse them and handle null itself.
     */
    String contract_weight; // 承诺供货吨数
    String contract_amount; // 承诺供货金额（万元）
    String modi_date;// 最后业务日期
    String modi_person;// 最后业务责任人
    String bat_no;
    /**
     * The record count is text as well, so it must be parsed before use, and its getter returns
     * null if no setter has run.
     */
    String tot_record;
    String sign_user_id;// 签约负责人
    String report_type;
    public String getTot_record() {
        return tot_record;
    }

    public void setTot_record(String tot_record) {
        this.tot_record = tot_record;
    }


    /**
     * These totals are set separately from contract_amount and contract_weight above, and nothing
     * here keeps them equal to any sum of those fields.
     */
    String contract_amount_tot;
    String contract_weight_tot;

    public String getContract_amount_tot() {
        return contract_amount_tot;
    }

    public void setContract_amount_tot(String contract_amount_tot) {
        this.contract_amount_tot = contract_amount_tot;
    }

    public String getContract_weight_tot() {
        return contract_weight_tot;
    }

    public void setContract_weight_tot(String contract_weight_tot) {
        this.contract_weight_tot = contract_weight_tot;
    }

    /**
     * seg_name and seg_no are stored and returned independently, so nothing keeps a name
     * consistent with its number.
     */
    String seg_name;
    String seg_no;// 品种类别编号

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

    public String getAccset_no() {
        return accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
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

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

    public String getPeriod_date() {
        return period_date;
    }

    public void setPeriod_date(String period_date) {
        this.period_date = period_date;
    }

    public String getSale_dept_no() {
        return sale_dept_no;
    }

    public void setSale_dept_no(String sale_dept_no) {
        this.sale_dept_no = sale_dept_no;
    }

    public String getContract_weight() {
        return contract_weight;
    }

    public void setContract_weight(String contract_weight) {
        this.contract_weight = contract_weight;
    }

    public String getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(String contract_amount) {
        this.contract_amount = contract_amount;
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

    public String getBat_no() {
        return bat_no;
    }

    public void setBat_no(String bat_no) {
        this.bat_no = bat_no;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getSign_user_id() {
        return sign_user_id;
    }

    public void setSign_user_id(String sign_user_id) {
        this.sign_user_id = sign_user_id;
    }
}
