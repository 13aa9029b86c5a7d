/*
 * Holds one change-application record as flat string fields and renders it through the
 * BusinessBaseInfo display contract. getBaseInfoTitles gives 29 headings and getBaseInfoMap fills
 * keys 0 to 28 in the same order, so heading i is paired with value i. Most displayed values come
 * in person, date and remark triples for successive confirmation steps. Several fields, such as
 * status and the company approval group, are stored but not displayed, and the detail section is
 * empty. No value is converted or checked; each stays as set.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 变更申请单
 */
public class AlterApplyYDDeposit extends BusinessBaseInfo implements Serializable {
    /**
     * Fixed serialization version for Serializable; keep it unchanged while previously serialized
     * instances must still load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The batch id is the first displayed value, at position 0; alter_apply_id on the next line is
     * never displayed.
     */
    private String alter_apply_batch_id;
    private String alter_apply_id;
    /**
     * Not in the base info map. The displayed statuses are xs_alter_status and cg_alter_status, at
     * positions 10 and 11.
     */
    private String apply_status_name;
    /**
     * Shown at position 1 under the purchase/sales contract number heading.
     */
    private String contract_id_gm;
    private String cust_name;
    /**
     * Shown at position 4 under the contract-entry-person heading, after sign_group_name at
     * position 3, even though it is declared first; display order follows the headings, not field
     * order.
     */
    private String user_name;
    private String sign_group_name;
    /**
     * Reachable only through its accessors, because getBaseInfoMap leaves it out.
     */
    private String status;
    private String apply_person_name;
    private String apply_date;
    /**
     * Declared among the applicant fields but displayed at position 13, just before the
     * confirmation triples, because the map follows heading order.
     */
    private String alter_reason;
    /**
     * Shown as stored at position 7 under the data-source heading.
     */
    private String data_from;
    private String sale_user_name;
    /**
     * Shown raw at position 9 under the application-type heading; no code-to-name translation
     * happens in this class.
     */
    private String sale_type_flag;
    private String xs_alter_status;
    private String cg_alter_status;
    /**
     * Shown as raw flag text at position 12.
     */
    private String factory_bank_cust_flag;
    /**
     * Each confirmation step stores a person, a date and a remark as separate strings, and nothing
     * here enforces that all three are set together.
     */
    private String sale_confirm_person;
    private String sale_confirm_date;
    private String sale_confirm_remark;
    /**
     * approval_process and company_approval_flag are stored but have no heading and no map key.
     */
    private String approval_process;
    private String company_approval_flag;
    private String wl_confirm_person;
    private String wl_confirm_date;
    private String wl_confirm_remark;
    private String business_confirm_person;
    private String business_confirm_date;
    private String business_confirm_remark;
    private String cw_confirm_person;
    private String cw_confirm_date;
    private String cw_confirm_remark;
    private String zgld_confirm_person;
    private String zgld_confirm_date;
    private String zgld_confirm_remark;
    /**
     * This approval triple has no heading and no key, so it is never displayed. Showing it needs
     * new headings and matching keys from 29 on, added together.
     */
    private String company_approval_person;
    private String company_approval_date;
    private String company_approval_remark;
    /**
     * Not displayed; it is available only through its accessors.
     */
    private String flow_alter_flag;


    public String getAlter_apply_batch_id() {
        return alter_apply_batch_id;
    }

    public void setAlter_apply_batch_id(String alter_apply_batch_id) {
        this.alter_apply_batch_id = alter_apply_batch_id;
    }

    public String getAlter_apply_id() {
        return alter_apply_id;
    }

    public void setAlter_apply_id(String alter_apply_id) {
        this.alter_apply_id = alter_apply_id;
    }

    public String getApply_status_name() {
        return apply_status_name;
    }

    public void setApply_status_name(String apply_status_name) {
        this.apply_status_name = apply_status_name;
    }

    public String getContract_id_gm() {
        return contract_id_gm;
    }

    public void setContract_id_gm(String contract_id_gm) {
        this.contract_id_gm = contract_id_gm;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getSign_group_name() {
        return sign_group_name;
    }

    public void setSign_group_name(String sign_group_name) {
        this.sign_group_name = sign_group_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getApply_person_name() {
        return apply_person_name;
    }

    public void setApply_person_name(String apply_person_name) {
        this.apply_person_name = apply_person_name;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getAlter_reason() {
        return alter_reason;
    }

    public void setAlter_reason(String alter_reason) {
        this.alter_reason = alter_reason;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public String getSale_user_name() {
        return sale_user_name;
    }

    public void setSale_user_name(String sale_user_name) {
        this.sale_user_name = sale_user_name;
    }

    public String getSale_type_flag() {
        return sale_type_flag;
    }

    public void setSale_type_flag(String sale_type_flag) {
        this.sale_type_flag = sale_type_flag;
    }

    public String getXs_alter_status() {
        return xs_alter_status;
    }

    public void setXs_alter_status(String xs_alter_status) {
        this.xs_alter_status = xs_alter_status;
    }

    public String getCg_alter_status() {
        return cg_alter_status;
    }

    public void setCg_alter_status(String cg_alter_status) {
        this.cg_alter_status = cg_alter_status;
    }

    public String getFactory_bank_cust_flag() {
        return factory_bank_cust_flag;
    }

    public void setFactory_bank_cust_flag(String factory_bank_cust_flag) {
        this.factory_bank_cust_flag = factory_bank_cust_flag;
    }

    public String getApproval_process() {
        return approval_process;
    }

    public void setApproval_process(String approval_process) {
        this.approval_process = approval_process;
    }

    public String getCompany_approval_flag() {
        return company_approval_flag;
    }

    public void setCompany_approval_flag(String company_approval_flag) {
        this.company_approval_flag = company_approval_flag;
    }

    public String getFlow_alter_flag() {
        return flow_alter_flag;
    }

    public void setFlow_alter_flag(String flow_alter_flag) {
        this.flow_alter_flag = flow_alter_flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSale_confirm_person() {
        return sale_confirm_person;
    }

    public void setSale_confirm_person(String sale_confirm_person) {
        this.sale_confirm_person = sale_confirm_person;
    }

    public String getSale_confirm_date() {
        return sale_confirm_date;
    }

    public void setSale_confirm_date(String sale_confirm_date) {
        this.sale_confirm_date = sale_confirm_date;
    }

    public String getSale_confirm_remark() {
        return sale_confirm_remark;
    }

    public void setSale_confirm_remark(String sale_confirm_remark) {
        this.sale_confirm_remark = sale_confirm_remark;
    }

    public String getWl_confirm_person() {
        return wl_confirm_person;
    }

    public void setWl_confirm_person(String wl_confirm_person) {
        this.wl_confirm_person = wl_confirm_person;
    }

    public String getWl_confirm_date() {
        return wl_confirm_date;
    }

    public void setWl_confirm_date(String wl_confirm_date) {
        this.wl_confirm_date = wl_confirm_date;
    }

    public String getWl_confirm_remark() {
        return wl_confirm_remark;
    }

    public void setWl_confirm_remark(String wl_confirm_remark) {
        this.wl_confirm_remark = wl_confirm_remark;
    }

    public String getBusiness_confirm_person() {
        return business_confirm_person;
    }

    public void setBusiness_confirm_person(String business_confirm_person) {
        this.business_confirm_person = business_confirm_person;
    }

    public String getBusiness_confirm_date() {
        return business_confirm_date;
    }

    public void setBusiness_confirm_date(String business_confirm_date) {
        this.business_confirm_date = business_confirm_date;
    }

    public String getBusiness_confirm_remark() {
        return business_confirm_remark;
    }

    public void setBusiness_confirm_remark(String business_confirm_remark) {
        this.business_confirm_remark = business_confirm_remark;
    }

    public String getCw_confirm_person() {
        return cw_confirm_person;
    }

    public void setCw_confirm_person(String cw_confirm_person) {
        this.cw_confirm_person = cw_confirm_person;
    }

    public String getCw_confirm_date() {
        return cw_confirm_date;
    }

    public void setCw_confirm_date(String cw_confirm_date) {
        this.cw_confirm_date = cw_confirm_date;
    }

    public String getCw_confirm_remark() {
        return cw_confirm_remark;
    }

    public void setCw_confirm_remark(String cw_confirm_remark) {
        this.cw_confirm_remark = cw_confirm_remark;
    }

    public String getZgld_confirm_person() {
        return zgld_confirm_person;
    }

    public void setZgld_confirm_person(String zgld_confirm_person) {
        this.zgld_confirm_person = zgld_confirm_person;
    }

    public String getZgld_confirm_date() {
        return zgld_confirm_date;
    }

    public void setZgld_confirm_date(String zgld_confirm_date) {
        this.zgld_confirm_date = zgld_confirm_date;
    }

    public String getZgld_confirm_remark() {
        return zgld_confirm_remark;
    }

    public void setZgld_confirm_remark(String zgld_confirm_remark) {
        this.zgld_confirm_remark = zgld_confirm_remark;
    }

    public String getCompany_approval_person() {
        return company_approval_person;
    }

    public void setCompany_approval_person(String company_approval_person) {
        this.company_approval_person = company_approval_person;
    }

    public String getCompany_approval_date() {
        return company_approval_date;
    }

    public void setCompany_approval_date(String company_approval_date) {
        this.company_approval_date = company_approval_date;
    }

    public String getCompany_approval_remark() {
        return company_approval_remark;
    }

    public void setCompany_approval_remark(String company_approval_remark) {
        this.company_approval_remark = company_approval_remark;
    }

    /**
     * Builds a new 29-heading array each call. Its positions are the keys getBaseInfoMap must use,
     * so adding or moving a heading means shifting every later key there too.
     */
    @Override
    public String[] getBaseInfoTitles() {
        return new String[] {
                "变更申请单批次号",
                "采购/销售合同号",
                "客户名称",
                "合同营销员部门",
                "合同录入人",
                "变更申请人",
                "变更申请时间",
                "数据来源",
                "营销员",
                "申请单区分",
                "销售变更单状态",
                "采购变更单状态",
                "厂商银",
                "变更原因",
                "营销确认人",
                "营销确认时间",
                "营销确认意见",
                "物流确认人",
                "物流确认时间",
                "物流确认意见",
                "业务确认人",
                "业务确认时间",
                "业务确认意见",
                "财务确认人",
                "财务确认时间",
                "财务确认意见",
                "主管领导审批人",
                "主管领导审批时间",
                "主管领导确认意见",
        };
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // A fresh map is built per call with keys 0 to 28. Unset fields are kept as null values,
        // which HashMap allows, so an unconfirmed step shows as a null value rather than a missing
        // key.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, alter_apply_batch_id);
        map.put(1, contract_id_gm);
        map.put(2, cust_name);
        map.put(3, sign_group_name);
        map.put(4, user_name);
        map.put(5, apply_person_name);
        map.put(6, apply_date);
        map.put(7, data_from);
        map.put(8, sale_user_name);
        map.put(9, sale_type_flag);
        map.put(10, xs_alter_status);
        map.put(11, cg_alter_status);
        map.put(12, factory_bank_cust_flag);
        map.put(13, alter_reason);
        // The confirmation triples start here: 14 to 16 for sale, 17 to 19 for wl, 20 to 22 for
        // business, 23 to 25 for cw and 26 to 28 for zgld, each in person, date, remark order to
        // match the headings.
        map.put(14, sale_confirm_person);
        map.put(15, sale_confirm_date);
        map.put(16, sale_confirm_remark);
        map.put(17, wl_confirm_person);
        map.put(18, wl_confirm_date);
        map.put(19, wl_confirm_remark);
        map.put(20, business_confirm_person);
        map.put(21, business_confirm_date);
        map.put(22, business_confirm_remark);
        map.put(23, cw_confirm_person);
        map.put(24, cw_confirm_date);
        map.put(25, cw_confirm_remark);
        map.put(26, zgld_confirm_person);
        map.put(27, zgld_confirm_date);
        map.put(28, zgld_confirm_remark);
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
}
