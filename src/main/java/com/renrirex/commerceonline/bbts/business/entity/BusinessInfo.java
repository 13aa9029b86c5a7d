/*
 * Holds one row of the business-volume report as plain String fields with matching get/set pairs.
 * Nothing is parsed, validated or derived, so weights, counts, rates and dates all go in and come
 * out exactly as set, null included. The fields have no access modifier, so code in the same
 * package can read or write them directly without the accessors.
 */
package com.renrirex.commerceonline.bbts.business.entity;

/**
 * 业务量报表bean
 *
 */
public class BusinessInfo {
    /**
     * Identifying fields for the row; they, bat_no and report_type are plain text, and no
     * combination of them is checked here for consistency or uniqueness.
     */
    String seg_no;
    String accset_no;
    String dept_no;
    String customer_id;
    String store_type;
    String period_date;
    /**
     * The weight is text, not a number, so any sum, comparison or formatting must parse it first;
     * an empty or non-numeric value is accepted here and only fails when parsed.
     */
    String storage_weight;
    String modi_date;
    String modi_person;
    String bat_no;
    String report_type;
    String report_date;
    String type;
    String business_type;
    String pay_style;
    String big_product_type_id;
    /**
     * The record count is also text, so a caller comparing it with a row count must convert it
     * first; "120" has to be parsed before it can equal 120.
     */
    String  tot_record;
    String  sign_user_id;
    String  sign_user_name;
    String  seg_name;
    /**
     * Five further weight fields whose suffixes are kept as they stand; each is independent of
     * storage_weight, so setting one changes neither the base weight nor any sum.
     */
    String storage_weight_kh;
    String storage_weight_gs;
    String storage_weight_pz;
    String storage_weight_fkfs;
    String storage_weight_bm;

    /**
     * A second weight family with its own suffixed variants; its accessors sit directly below,
     * ahead of the others, and declaration order has no effect on behaviour.
     */
    String storage_weight_ys;
    String storage_weight_ys_kh;
    String storage_weight_ys_fkfs;
    String storage_weight_ys_pz;

    public String getStorage_weight_ys() {
        return storage_weight_ys;
    }

    public void setStorage_weight_ys(String storage_weight_ys) {
        this.storage_weight_ys = storage_weight_ys;
    }

    public String getStorage_weight_ys_kh() {
        return storage_weight_ys_kh;
    }

    public void setStorage_weight_ys_kh(String storage_weight_ys_kh) {
        this.storage_weight_ys_kh = storage_weight_ys_kh;
    }

    public String getStorage_weight_ys_fkfs() {
        return storage_weight_ys_fkfs;
    }

    public void setStorage_weight_ys_fkfs(String storage_weight_ys_fkfs) {
        this.storage_weight_ys_fkfs = storage_weight_ys_fkfs;
    }

    public String getStorage_weight_ys_pz() {
        return storage_weight_ys_pz;
    }

    public void setStorage_weight_ys_pz(String storage_weight_ys_pz) {
        this.storage_weight_ys_pz = storage_weight_ys_pz;
    }

    /**
     * These three fields are declared after the first accessors; Java allows fields anywhere in
     * the class body, so their accessors further down use them normally.
     */
    String rate;
    String jiaohuoqujian;
    String last_belong_nm;

    /**
     * Each accessor name is the field name as written after get/set, with the first letter
     * upper-cased, e.g. sign_user_id gives getSign_user_id, so renaming a field means renaming its
     * pair too.
     */
    public String getSign_user_id() {
        return sign_user_id;
    }

    public void setSign_user_id(String sign_user_id) {
        this.sign_user_id = sign_user_id;
    }

    public String getSign_user_name() {
        return sign_user_name;
    }

    public void setSign_user_name(String sign_user_name) {
        this.sign_user_name = sign_user_name;
    }

    public String getTot_record() {
        return tot_record;
    }

    public void setTot_record(String tot_record) {
        this.tot_record = tot_record;
    }
    

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getJiaohuoqujian() {
        return jiaohuoqujian;
    }

    public void setJiaohuoqujian(String jiaohuoqujian) {
        this.jiaohuoqujian = jiaohuoqujian;
    }

    /**
     * rate is kept as whatever string was set; no percent or decimal form is enforced.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
    public String getLast_belong_nm() {
        return last_belong_nm;
    }

    public void setLast_belong_nm(String last_belong_nm) {
        this.last_belong_nm = last_belong_nm;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getBig_product_type_id() {
        return big_product_type_id;
    }

    public void setBig_product_type_id(String big_product_type_id) {
        this.big_product_type_id = big_product_type_id;
    }

    public String getPay_style() {
        return pay_style;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    /**
     * period_date, modi_date and report_date are all free text with no format enforced, so sorting
     * them as strings matches date order only if every caller writes the same fixed-width format.
     */
    public String getPeriod_date() {
        return period_date;
    }

    public void setPeriod_date(String period_date) {
        this.period_date = period_date;
    }

    public String getStorage_weight() {
        return storage_weight;
    }

    public void setStorage_weight(String storage_weight) {
        this.storage_weight = storage_weight;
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

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    /**
     * bat_no is text too, so as strings "9" sorts after "10"; convert to a number wherever numeric
     * order matters.
     */
    public String getBat_no() {
        return bat_no;
    }

    public void setBat_no(String bat_no) {
        this.bat_no = bat_no;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public String getStorage_weight_kh() {
        return storage_weight_kh;
    }

    public void setStorage_weight_kh(String storage_weight_kh) {
        this.storage_weight_kh = storage_weight_kh;
    }

    public String getStorage_weight_gs() {
        return storage_weight_gs;
    }

    public void setStorage_weight_gs(String storage_weight_gs) {
        this.storage_weight_gs = storage_weight_gs;
    }

    public String getStorage_weight_pz() {
        return storage_weight_pz;
    }

    public void setStorage_weight_pz(String storage_weight_pz) {
        this.storage_weight_pz = storage_weight_pz;
    }

    public String getStorage_weight_fkfs() {
        return storage_weight_fkfs;
    }

    public void setStorage_weight_fkfs(String storage_weight_fkfs) {
        this.storage_weight_fkfs = storage_weight_fkfs;
    }

    public String getStorage_weight_bm() {
        return storage_weight_bm;
    }

    public void setStorage_weight_bm(String storage_weight_bm) {
        this.storage_weight_bm = storage_weight_bm;
    }
}
