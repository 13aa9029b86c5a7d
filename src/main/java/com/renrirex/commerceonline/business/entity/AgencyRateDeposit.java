/*
 * Holds one rebate-and-deposit record as flat string fields and presents it through the
 * BusinessBaseInfo display contract. getBaseInfoTitles supplies the column headings and
 * getBaseInfoMap supplies values keyed by the same positions, so heading i is shown with value i.
 * Attachments arrive as FileBean items in zixiang, and getEnclosures turns them into EnClosure
 * entries on demand. The detail section is left empty. No value is parsed or validated here:
 * rates, amounts and dates stay as the strings they were set with.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.cachet.bean.FileBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返点，定金Entity
 */
public class AgencyRateDeposit extends BusinessBaseInfo implements Serializable {
    /**
     * Fixed serialization version for Serializable; keep it unchanged while previously serialized
     * instances must still load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Carried with the record but never placed in the base info map, so it is not displayed
     * through getBaseInfoMap.
     */
    private String seg_no;

    /**
     * Reused output buffer for getEnclosures. It starts empty and is cleared and refilled on every
     * call, so it is never null, but a list a caller kept from an earlier call changes with the
     * next call.
     */
    private List<EnClosure> enclosures = new ArrayList<>();

    /**
     * Not displayed; gf_approval_id is the one that appears in the base info, at position 8.
     */
    private String apply_id;
    private String gf_approval_id;
    /**
     * The id fields customer_id and actuser_id travel with their display names, but only cust_name
     * and actuser_name reach getBaseInfoMap, at positions 0 and 1.
     */
    private String customer_id;
    private String cust_name;
    private String actuser_id;
    private String actuser_name;
    /**
     * status and status_name are kept together, but neither is part of the displayed base info.
     */
    private String status;
    private String status_name;
    private String product_type_id;
    /**
     * Rate and amount pairs are stored as text exactly as set. Positions 3 and 4 of the base info
     * show the d_ pair under the direct-supply rebate headings, and positions 5 and 6 show the a_
     * pair under the agent-user rebate headings.
     */
    private String d_agency_rate;
    private String d_agency_fee;
    private String a_agency_rate;
    private String a_agency_fee;
    /**
     * Each code field here has a _desc partner, and the base info map shows only the _desc text
     * (positions 7 and 9), not the raw code.
     */
    private String gf_prod_code;
    private String gf_prod_code_desc;
    private String gf_company_code;
    private String gf_company_code_desc;
    /**
     * Shown as text under the deposit-ratio heading at position 10.
     */
    private String earnest_ratio;
    /**
     * Only pay_style_name is displayed, at position 11; the raw pay_style code is stored but not
     * shown.
     */
    private String pay_style;
    private String pay_style_name;
    /**
     * Validity dates are plain strings, and no start-before-end order is checked here. They appear
     * at positions 12 and 13.
     */
    private String valid_start_date;
    private String valid_end_date;
    private String contract_type;
    /**
     * create_person_name and create_date appear as applicant and application time at positions 14
     * and 15; the modi_ fields and create_person are never displayed.
     */
    private String create_date;
    private String create_person;
    private String create_person_name;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    /**
     * The upper-level approver name, date and opinion fill positions 16 to 18, the last three of
     * the base info.
     */
    private String up_audit_person;
    private String up_audit_person_name;
    private String up_audit_date;
    private String apply_bill_notion;
    /**
     * next_status, refuse_status and can_operate override accessors declared by BusinessBaseInfo,
     * so code working through the base type reads these fields. future_status has no such
     * override.
     */
    private String next_status;
    private String future_status;
    private String refuse_status;
    private String can_operate;

    /**
     * Raw attachment list. It is null until set, which getEnclosures treats the same as an empty
     * list.
     */
    private List<FileBean> zixiang;

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getGf_approval_id() {
        return gf_approval_id;
    }

    public void setGf_approval_id(String gf_approval_id) {
        this.gf_approval_id = gf_approval_id;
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

    public String getActuser_id() {
        return actuser_id;
    }

    public void setActuser_id(String actuser_id) {
        this.actuser_id = actuser_id;
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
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

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getD_agency_rate() {
        return d_agency_rate;
    }

    public void setD_agency_rate(String d_agency_rate) {
        this.d_agency_rate = d_agency_rate;
    }

    public String getD_agency_fee() {
        return d_agency_fee;
    }

    public void setD_agency_fee(String d_agency_fee) {
        this.d_agency_fee = d_agency_fee;
    }

    public String getA_agency_rate() {
        return a_agency_rate;
    }

    public void setA_agency_rate(String a_agency_rate) {
        this.a_agency_rate = a_agency_rate;
    }

    public String getA_agency_fee() {
        return a_agency_fee;
    }

    public void setA_agency_fee(String a_agency_fee) {
        this.a_agency_fee = a_agency_fee;
    }

    public String getGf_prod_code() {
        return gf_prod_code;
    }

    public void setGf_prod_code(String gf_prod_code) {
        this.gf_prod_code = gf_prod_code;
    }

    public String getGf_prod_code_desc() {
        return gf_prod_code_desc;
    }

    public void setGf_prod_code_desc(String gf_prod_code_desc) {
        this.gf_prod_code_desc = gf_prod_code_desc;
    }

    public String getGf_company_code() {
        return gf_company_code;
    }

    public void setGf_company_code(String gf_company_code) {
        this.gf_company_code = gf_company_code;
    }

    public String getGf_company_code_desc() {
        return gf_company_code_desc;
    }

    public void setGf_company_code_desc(String gf_company_code_desc) {
        this.gf_company_code_desc = gf_company_code_desc;
    }

    public String getEarnest_ratio() {
        return earnest_ratio;
    }

    public void setEarnest_ratio(String earnest_ratio) {
        this.earnest_ratio = earnest_ratio;
    }

    public String getPay_style() {
        return pay_style;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public String getPay_style_name() {
        return pay_style_name;
    }

    public void setPay_style_name(String pay_style_name) {
        this.pay_style_name = pay_style_name;
    }

    public String getValid_start_date() {
        return valid_start_date;
    }

    public void setValid_start_date(String valid_start_date) {
        this.valid_start_date = valid_start_date;
    }

    public String getValid_end_date() {
        return valid_end_date;
    }

    public void setValid_end_date(String valid_end_date) {
        this.valid_end_date = valid_end_date;
    }

    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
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

    public String getUp_audit_person() {
        return up_audit_person;
    }

    public void setUp_audit_person(String up_audit_person) {
        this.up_audit_person = up_audit_person;
    }

    public String getUp_audit_person_name() {
        return up_audit_person_name;
    }

    public void setUp_audit_person_name(String up_audit_person_name) {
        this.up_audit_person_name = up_audit_person_name;
    }

    public String getUp_audit_date() {
        return up_audit_date;
    }

    public void setUp_audit_date(String up_audit_date) {
        this.up_audit_date = up_audit_date;
    }

    public String getApply_bill_notion() {
        return apply_bill_notion;
    }

    public void setApply_bill_notion(String apply_bill_notion) {
        this.apply_bill_notion = apply_bill_notion;
    }

    @Override
    public String getNext_status() {
        return next_status;
    }

    @Override
    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    @Override
    public String getRefuse_status() {
        return refuse_status;
    }

    @Override
    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    @Override
    public String getCan_operate() {
        return can_operate;
    }

    @Override
    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in the next
     * getEnclosures call.
     */
    public List<FileBean> getZixiang() {
        return zixiang;
    }

    public void setZixiang(List<FileBean> zixiang) {
        this.zixiang = zixiang;
    }

    /**
     * Builds a new array of 19 headings on every call. Its order defines the keys getBaseInfoMap
     * must use, so inserting a heading means renumbering every later map key.
     */
    @Override
    public String[] getBaseInfoTitles() {
        return new String[] {
                "客户名称",
                "最终用户名称",
                "股份品种代码",
                "直供用户返点率",
                "直供用户返点金额",
                "代理用户返点率",
                "代理用户返点金额",
                "股份销售品种名称",
                "股份报批单号",
                "制造厂名称",
                "定金比例",
                "付款类型",
                "有效起始日期",
                "有效终止日期",
                "申请人",
                "申请时间",
                "上级审批人",
                "上级审批时间",
                "上级审批意见",
        };
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // A fresh map is built per call. Keys 0 to 18 match the 19 headings one to one, and unset
        // fields are stored as null values, which HashMap accepts, so every key is always present.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, cust_name);
        map.put(1, actuser_name);
        map.put(2, product_type_id);
        map.put(3, d_agency_rate);
        map.put(4, d_agency_fee);
        map.put(5, a_agency_rate);
        map.put(6, a_agency_fee);
        map.put(7, gf_prod_code_desc);
        map.put(8, gf_approval_id);
        map.put(9, gf_company_code_desc);
        map.put(10, earnest_ratio);
        map.put(11, pay_style_name);
        map.put(12, valid_start_date);
        map.put(13, valid_end_date);
        map.put(14,create_person_name);
        map.put(15,create_date);
        map.put(16,up_audit_person_name);
        map.put(17,up_audit_date);
        map.put(18,apply_bill_notion);
        return map;
    }

    /**
     * The record has no detail section: zero detail headings here and no detail values below.
     */
    @Override
    public String[] getDetailInfoTitles() {
        return new String[0];
    }

    /**
     * Returns null rather than an empty map, so any caller must check for null before iterating.
     */
    @Override
    public Map<Integer, String> getDetailInfoMap() {
        return null;
    }


    /**
     * Rebuilds the enclosure list from zixiang each time, adding one EnClosure per FileBean in
     * list order; a null or empty zixiang yields an empty list.
     */
    public List<EnClosure> getEnclosures() {
        // Without this clear, every call would append another copy of each attachment to the
        // shared list.
        enclosures.clear();
        if (zixiang != null && zixiang.size() > 0) {
            for (FileBean fujianInfo : zixiang) {
                    // The path is yd_file_path joined directly to ftp_file_name with no separator
                    // added, so yd_file_path must already end with one; the bare name is also
                    // passed as the second and fourth arguments. The type is the text after the
                    // last dot, e.g. "report.final.pdf" gives "pdf", while a name with no dot
                    // makes lastIndexOf return -1, so substring(0) yields the whole name. Each
                    // FileBean needs a non-null ftp_file_name.
                    enclosures.add(new EnClosure(fujianInfo.getYd_file_path() + fujianInfo.getFtp_file_name(),
                            fujianInfo.getFtp_file_name(),
                            fujianInfo.getFtp_file_name().substring(fujianInfo.getFtp_file_name().lastIndexOf(".") + 1),
                            fujianInfo.getFtp_file_name()));
            }
        }
        return enclosures;
    }
}
