/*
 * Holds one policy-approval record as string fields plus lists, and turns it into paired title and
 * value collections for the BusinessBaseInfo display methods. getBaseInfoTitles and getBaseInfoMap
 * walk the same sequence: three fixed rows, then rows chosen by approval_type, then eight fixed
 * rows, then one row for each approval stage whose user field is filled. Because of this, the i-th
 * title pairs with map key i. getDetailInfoMap exposes a few raw codes instead of display text.
 * getEnclosures builds up to three attachment entries from file_path and the three ftp file names,
 * and it reuses a single list each time.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.policyapproval.ResourcesManageBean;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;
import com.renrirex.commerceonline.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable, so every instance field, including each list, is part of the serialized
 * form. The element types held in those lists must themselves be serializable for writing an
 * instance to succeed.
 */
public class PolicyDeposit extends BusinessBaseInfo implements Serializable {
    /**
     * Kept constant so that streams written before a field change can still be read back. Changing
     * this value makes instances serialized earlier unreadable as this class.
     */
    private static final long serialVersionUID = 2795978074349575280L;
    // 政策类型
    private String approval_type_name;

    // 政策细项
    private String approval_detail_type_name;
    // 执行人
    private String executor_name;

    public String getIf_year_approval_desc() {
        return if_year_approval_desc;
    }

    public void setIf_year_approval_desc(String if_year_approval_desc) {
        this.if_year_approval_desc = if_year_approval_desc;
    }

    /**
     * 部门意见
     */
    private String dept_user;
    /**
     * An opinion group's time and notion are read only when its user field is non-empty. The time
     * goes into the title text and the notion goes into the value map.
     */
    private String dept_mgr_time;
    private String dept_bill_notion;
    /**
     * 业务意见
     */
    private String yw_user;
    /**
     * Follows the same rule as the department group, and gates the 业务意见 row.
     */
    private String yw_mgr_time;
    private String yw_bill_notion;
    /**
     * 公司意见
     */
    private String com_user;
    private String com_mgr_time;
    private String com_bill_notion;
    /**
     * 财务意见
     */
    private String cw_user;
    /**
     * Same user, time and notion pattern, here gating the 财务意见 row, which comes after the company
     * row and before the logistics row.
     */
    private String cw_mgr_time;
    private String cw_bill_notion;
    /**
     * 物流意见
     */
    private String wl_user;
    private String wl_mgr_time;
    private String wl_bill_notion;
    /**
     * 副总意见
     */
    private String fz_user;
    private String fz_mgr_time;
    private String fz_bill_notion;

    /**
     * 是否年度政策
     */
    private String if_year_approval_desc;

    /**
     * 是否年度政策
     */
    private String if_year_approval;

    /**
     * 营销促销价
     */
    private List<SaleContractInfoBean> reducePrice;

    /**
     * 非营销特殊保证金比例
     */
    private List<SpecialBankBean> specialBankBeanList;

    // 报批内容
    private String approval_content;

    // 定金比例
    private String earnest_ratio;
    // 代理费
    private String proxy_amount;
    // 代理费点数
    private String proxy_points;

    /**
     * Returns the stored list reference rather than a copy, so changes made through it alter this
     * record.
     */
    public List<SaleContractInfoBean> getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(List<SaleContractInfoBean> reducePrice) {
        this.reducePrice = reducePrice;
    }

    /**
     * Like reducePrice, this list has no initializer, so it stays null until a setter assigns it.
     */
    public List<SpecialBankBean> getSpecialBankBeanList() {
        return specialBankBeanList;
    }

    public void setSpecialBankBeanList(List<SpecialBankBean> specialBankBeanList) {
        this.specialBankBeanList = specialBankBeanList;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    public void setExecutor_name(String executor_name) {
        this.executor_name = executor_name;
    }

    /**
     * earnest_ratio, proxy_amount and proxy_points are held as strings and shown exactly as
     * stored. No number parsing happens in this class.
     */
    public String getEarnest_ratio() {
        return earnest_ratio;
    }

    public void setEarnest_ratio(String earnest_ratio) {
        this.earnest_ratio = earnest_ratio;
    }

    public String getProxy_amount() {
        return proxy_amount;
    }

    public void setProxy_amount(String proxy_amount) {
        this.proxy_amount = proxy_amount;
    }

    public String getProxy_points() {
        return proxy_points;
    }

    public void setProxy_points(String proxy_points) {
        this.proxy_points = proxy_points;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getBranch_user() {
        return branch_user;
    }

    public void setBranch_user(String branch_user) {
        this.branch_user = branch_user;
    }

    public String getBranch_mgr_time() {
        return branch_mgr_time;
    }

    public void setBranch_mgr_time(String branch_mgr_time) {
        this.branch_mgr_time = branch_mgr_time;
    }

    public String getBranch_bill_notion() {
        return branch_bill_notion;
    }

    public void setBranch_bill_notion(String branch_bill_notion) {
        this.branch_bill_notion = branch_bill_notion;
    }

    private String branch_user;
    private String branch_mgr_time;
    private String branch_bill_notion;


    private String apply_bill_notion;

    public String getApply_bill_notion() {
        return apply_bill_notion;
    }

    public void setApply_bill_notion(String apply_bill_notion) {
        this.apply_bill_notion = apply_bill_notion;
    }

    public String getApproval_validity() {
        return approval_validity;
    }

    public void setApproval_validity(String approval_validity) {
        this.approval_validity = approval_validity;
    }

    public String getLb_contract_desc() {
        return lb_contract_desc;
    }

    public void setLb_contract_desc(String lb_contract_desc) {
        this.lb_contract_desc = lb_contract_desc;
    }

    public String getBack_order_desc() {
        return back_order_desc;
    }

    public void setBack_order_desc(String back_order_desc) {
        this.back_order_desc = back_order_desc;
    }

    public String getLb_contract() {
        return lb_contract;
    }

    public void setLb_contract(String lb_contract) {
        this.lb_contract = lb_contract;
    }

    public String getBack_order() {
        return back_order;
    }

    public void setBack_order(String back_order) {
        this.back_order = back_order;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_desc() {
        return pay_type_desc;
    }

    public void setPay_type_desc(String pay_type_desc) {
        this.pay_type_desc = pay_type_desc;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public String getProtocol_translation() {
        return protocol_translation;
    }

    public void setProtocol_translation(String protocol_translation) {
        this.protocol_translation = protocol_translation;
    }

    public String getProtocol_translation_desc() {
        return protocol_translation_desc;
    }

    public void setProtocol_translation_desc(String protocol_translation_desc) {
        this.protocol_translation_desc = protocol_translation_desc;
    }

    /**
     * Like every list here except enclosures, this starts as null.
     */
    private List<PurchasedetailBean> procurement;

    public List<PurchasedetailBean> getProcurement() {
        return procurement;
    }

    public void setProcurement(List<PurchasedetailBean> procurement) {
        this.procurement = procurement;
    }

    public List<ResourcesManageBean> getZixiang() {
        return zixiang;
    }

    public void setZixiang(List<ResourcesManageBean> zixiang) {
        this.zixiang = zixiang;
    }

    // 自项
    private List<ResourcesManageBean> zixiang;
    // 是否延期交货
    private String back_order;

    /**
     * getBaseInfoMap shows this description for type "30". The back_order code itself is not read
     * by either map method.
     */
    private String back_order_desc;
    private String lb_contract;

    /**
     * Shown as the single type-specific row when approval_type is "31".
     */
    private String lb_contract_desc;
    // 利率
    private String interest_rate;
    //付款方式
    private String pay_type;

    /**
     * pay_type_desc, not pay_type, fills the 付款方式 row for type "23".
     */
    private String pay_type_desc;
    // 是否股份协议政策平移
    private String protocol_translation;

    /**
     * The description fills a base-info row, while the raw protocol_translation code goes into
     * getDetailInfoMap at key 2.
     */
    private String protocol_translation_desc;
    private String seg_no;

    private String approval_id;
    //政策类型
    private String approval_type;
    // 备注
    private String remark;

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    // 申请单ID
    private String apply_id;

    // 政策细项
    private String approval_detail_type;

    // 客户Id
    private String customer_id;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    // 客户名称
    private String customer_name;

    // 申请人
    private String apply_name;

    private String future_status;

    // 申请时间
    private String apply_date;

    // 当前状态
    private String status;

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    // 审批状态
    private String approval_status;
    // 下一步状态
    private String next_status;

    /**
     * Overrides the BusinessBaseInfo accessor, so code holding the base type reads and writes this
     * class's own next_status_name field.
     */
    @Override
    public String getNext_status_name() {
        return next_status_name;
    }

    @Override
    public void setNext_status_name(String next_status_name) {
        this.next_status_name = next_status_name;
    }

    // 下一步状态
    private String next_status_name;

    /**
     * Same pattern as next_status_name: the base type's accessor is routed to this class's
     * refuse_status field.
     */
    @Override
    public String getRefuse_status() {
        return refuse_status;
    }

    @Override
    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    // 拒绝到哪一级
    private String refuse_status;
    // 申请金额
    private String amount;


    // ftpfile_name1
    private String ftp_file_name1;

    public String getFtp_file_name1() {
        return ftp_file_name1;
    }

    public void setFtp_file_name1(String ftp_file_name1) {
        this.ftp_file_name1 = ftp_file_name1;
    }

    public String getFtp_file_name2() {
        return ftp_file_name2;
    }

    public void setFtp_file_name2(String ftp_file_name2) {
        this.ftp_file_name2 = ftp_file_name2;
    }

    public String getFtp_file_name3() {
        return ftp_file_name3;
    }

    public void setFtp_file_name3(String ftp_file_name3) {
        this.ftp_file_name3 = ftp_file_name3;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    // ftpfile_name2
    private String ftp_file_name2;
    // ftpfile_name3
    private String ftp_file_name3;
    // file_path
    private String file_path;

    // 创建人ID
    private String create_person_id;
    // 创建人姓名
    private String create_person_name;
    // 创建时间
    private String create_date;

    // 修改人ID
    private String modi_person_id;
    // 修改人姓名
    private String modi_person_name;
    // 修改时间
    private String modi_date;

    /**
     * The only field initialised at its declaration. getEnclosures clears and refills this same
     * instance on every call instead of allocating a new list.
     */
    private List<EnClosure> enclosures = new ArrayList<EnClosure>();

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getApproval_type() {
        return approval_type;
    }

    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    public String getApproval_type_name() {
        return approval_type_name;
    }

    public void setApproval_type_name(String approval_type_name) {
        this.approval_type_name = approval_type_name;
    }

    public String getApproval_detail_type() {
        return approval_detail_type;
    }

    public void setApproval_detail_type(String approval_detail_type) {
        this.approval_detail_type = approval_detail_type;
    }

    public String getApproval_detail_type_name() {
        return approval_detail_type_name;
    }

    public void setApproval_detail_type_name(String approval_detail_type_name) {
        this.approval_detail_type_name = approval_detail_type_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getApproval_content() {
        return approval_content;
    }

    public void setApproval_content(String approval_content) {
        this.approval_content = approval_content;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getNext_status() {
        return next_status;
    }

    @Override
    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_person_id() {
        return create_person_id;
    }

    public void setCreate_person_id(String create_person_id) {
        this.create_person_id = create_person_id;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getModi_person_id() {
        return modi_person_id;
    }

    public void setModi_person_id(String modi_person_id) {
        this.modi_person_id = modi_person_id;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getApproval_user() {
        return approval_user;
    }

    public void setApproval_user(String approval_user) {
        this.approval_user = approval_user;
    }

    public String getApproval_mgr_time() {
        return approval_mgr_time;
    }

    public void setApproval_mgr_time(String approval_mgr_time) {
        this.approval_mgr_time = approval_mgr_time;
    }

    public String getApproval_bill_notion() {
        return approval_bill_notion;
    }

    public void setApproval_bill_notion(String approval_bill_notion) {
        this.approval_bill_notion = approval_bill_notion;
    }

    /**
     * approval_user gates the 管理部意见 row in both display methods. approval_mgr_time joins that
     * row's title and approval_bill_notion supplies its value.
     */
    private String approval_user;
    private String approval_mgr_time;
    private String approval_bill_notion;
    /**
     * document_user gates the 业务部意见 row in the same way; that row is the last opinion row in the
     * sequence.
     */
    private String document_user;
    private String document_mgr_time;
    private String document_bill_notion;

    public String getDocument_user() {
        return document_user;
    }

    public void setDocument_user(String document_user) {
        this.document_user = document_user;
    }

    public String getDocument_mgr_time() {
        return document_mgr_time;
    }

    public void setDocument_mgr_time(String document_mgr_time) {
        this.document_mgr_time = document_mgr_time;
    }

    public String getDocument_bill_notion() {
        return document_bill_notion;
    }

    public void setDocument_bill_notion(String document_bill_notion) {
        this.document_bill_notion = document_bill_notion;
    }


    public String getFinancing_manner() {
        return financing_manner;
    }

    public void setFinancing_manner(String financing_manner) {
        this.financing_manner = financing_manner;
    }

    public String getFinancing_manner_desc() {
        return financing_manner_desc;
    }

    public void setFinancing_manner_desc(String financing_manner_desc) {
        this.financing_manner_desc = financing_manner_desc;
    }

    public String getFinancing_approval_amount() {
        return financing_approval_amount;
    }

    public void setFinancing_approval_amount(String financing_approval_amount) {
        this.financing_approval_amount = financing_approval_amount;
    }

    // 融资方式
    private String financing_manner;
    // 融资方式描述
    private String financing_manner_desc;
    // 融资审批额度（万元）
    private String financing_approval_amount;

    public String getIf_year_approval() {
        return if_year_approval;
    }

    public void setIf_year_approval(String if_year_approval) {
        this.if_year_approval = if_year_approval;
    }

    public String getFz_user() {
        return fz_user;
    }

    public void setFz_user(String fz_user) {
        this.fz_user = fz_user;
    }

    public String getFz_mgr_time() {
        return fz_mgr_time;
    }

    public void setFz_mgr_time(String fz_mgr_time) {
        this.fz_mgr_time = fz_mgr_time;
    }

    public String getFz_bill_notion() {
        return fz_bill_notion;
    }

    public void setFz_bill_notion(String fz_bill_notion) {
        this.fz_bill_notion = fz_bill_notion;
    }

    public String getWl_user() {
        return wl_user;
    }

    public void setWl_user(String wl_user) {
        this.wl_user = wl_user;
    }

    public String getWl_mgr_time() {
        return wl_mgr_time;
    }

    public void setWl_mgr_time(String wl_mgr_time) {
        this.wl_mgr_time = wl_mgr_time;
    }

    public String getWl_bill_notion() {
        return wl_bill_notion;
    }

    public void setWl_bill_notion(String wl_bill_notion) {
        this.wl_bill_notion = wl_bill_notion;
    }

    public String getCw_user() {
        return cw_user;
    }

    public void setCw_user(String cw_user) {
        this.cw_user = cw_user;
    }

    public String getCw_mgr_time() {
        return cw_mgr_time;
    }

    public void setCw_mgr_time(String cw_mgr_time) {
        this.cw_mgr_time = cw_mgr_time;
    }

    public String getCw_bill_notion() {
        return cw_bill_notion;
    }

    public void setCw_bill_notion(String cw_bill_notion) {
        this.cw_bill_notion = cw_bill_notion;
    }

    public String getCom_user() {
        return com_user;
    }

    public void setCom_user(String com_user) {
        this.com_user = com_user;
    }

    public String getCom_mgr_time() {
        return com_mgr_time;
    }

    public void setCom_mgr_time(String com_mgr_time) {
        this.com_mgr_time = com_mgr_time;
    }

    public String getCom_bill_notion() {
        return com_bill_notion;
    }

    public void setCom_bill_notion(String com_bill_notion) {
        this.com_bill_notion = com_bill_notion;
    }

    public String getYw_user() {
        return yw_user;
    }

    public void setYw_user(String yw_user) {
        this.yw_user = yw_user;
    }

    public String getYw_mgr_time() {
        return yw_mgr_time;
    }

    public void setYw_mgr_time(String yw_mgr_time) {
        this.yw_mgr_time = yw_mgr_time;
    }

    public String getYw_bill_notion() {
        return yw_bill_notion;
    }

    public void setYw_bill_notion(String yw_bill_notion) {
        this.yw_bill_notion = yw_bill_notion;
    }

    public String getDept_user() {
        return dept_user;
    }

    public void setDept_user(String dept_user) {
        this.dept_user = dept_user;
    }

    public String getDept_mgr_time() {
        return dept_mgr_time;
    }

    public void setDept_mgr_time(String dept_mgr_time) {
        this.dept_mgr_time = dept_mgr_time;
    }

    public String getDept_bill_notion() {
        return dept_bill_notion;
    }

    public void setDept_bill_notion(String dept_bill_notion) {
        this.dept_bill_notion = dept_bill_notion;
    }

    // 审批专项
    private String approval_special;

    public String getApproval_special() {
        return approval_special;
    }

    public void setApproval_special(String approval_special) {
        this.approval_special = approval_special;
    }

    public String getApproval_special_desc() {
        return approval_special_desc;
    }

    public void setApproval_special_desc(String approval_special_desc) {
        this.approval_special_desc = approval_special_desc;
    }

    public String getApproval_standard() {
        return approval_standard;
    }

    public void setApproval_standard(String approval_standard) {
        this.approval_standard = approval_standard;
    }

    public String getApproval_standard_desc() {
        return approval_standard_desc;
    }

    public void setApproval_standard_desc(String approval_standard_desc) {
        this.approval_standard_desc = approval_standard_desc;
    }
    /**
     * Fills the 政策有效期 row, the fourth type-specific row for type "23".
     */
    private String approval_validity;
    // 审批专项描述
    private String approval_special_desc;
    // 审批标准
    private String approval_standard;
    // 审批标准描述
    private String approval_standard_desc;

    /**
     * Builds the row titles in a fixed order that getBaseInfoMap mirrors key for key. Adding,
     * removing or reordering a title here without the same change there shifts every later value
     * onto the wrong title. With approval_type "23" and no opinion users set, the result has 3 +
     * 10 + 8 = 21 titles.
     */
    @Override
    public String[] getBaseInfoTitles() {
        List<String> strs = new ArrayList<>();
        strs.add("政策报批类型");
        strs.add("政策细类");
        strs.add("执行人");
        // The switch relies on StringUtils.nvl returning a non-null String, because a switch on a
        // null String throws NullPointerException. Any code other than the four cases below adds
        // no type-specific titles.
        String whichType = StringUtils.nvl(approval_type);

        switch (whichType) {
            // Adds ten titles for type "23", matching the ten values getBaseInfoMap puts under
            // param 0, in the same order.
            case "23":
                strs.add("定金比例");
                strs.add("代理费金额");
                strs.add("代理费点数");
                strs.add("政策有效期");
                strs.add("付款方式");
                strs.add("计息利率");
                strs.add("是否股份协议政策平移");
                strs.add("符合标准销售政策");
                strs.add("申请特殊销售政策");
                strs.add("是否年度政策");
                break;
            // Types "30", "31" and "34" add one, one and two titles respectively, each matched by
            // the same number of map values.
            case "30":
                strs.add("是否延期交货");
                break;
            case "31":
                strs.add("是否鲁宝合同");
                break;
            case "34":
                strs.add("融资方式");
                strs.add("融资审批额度（万元）");
                break;
        }
        // These eight titles are always added. The map fills them with create_person_name,
        // create_date, apply_name, apply_date, approval_status, approval_content, remark and an
        // empty string, so the two previous-approver rows show the applicant name and the apply
        // date.
        strs.add("创建人");
        strs.add("创建时间");
        strs.add("上一级审批人");
        strs.add("上一级审批时间");
        strs.add("当前状态");
        strs.add("政策报批内容");
        strs.add("备注");
        // Works as a heading row, because its map value at the same index is the empty string.
        strs.add("上级审批意见");
        // Each opinion row appears only when its user field is non-empty; TextUtils.isEmpty treats
        // null and "" alike. getBaseInfoMap applies the same tests in the same order, which keeps
        // the indexes paired. The title carries the user and time, and the value carries the
        // notion.
        if (!TextUtils.isEmpty(getDept_user())) {
            strs.add("部门意见：    " + getDept_user() + "    " + getDept_mgr_time());
        }
        if (!TextUtils.isEmpty(getYw_user())) {
            strs.add("业务意见：    " + getYw_user() + "    " + getYw_mgr_time());
        }
        if (!TextUtils.isEmpty(getCom_user())) {
            strs.add("公司意见：    " + getCom_user() + "    " + getCom_mgr_time());
        }
        if (!TextUtils.isEmpty(getCw_user())) {
            strs.add("财务意见：    " + getCw_user() + "    " + getCw_mgr_time());
        }
        if (!TextUtils.isEmpty(getWl_user())) {
            strs.add("物流意见：    " + getWl_user() + "    " + getWl_mgr_time());
        }
        if (!TextUtils.isEmpty(getFz_user())) {
            strs.add("副总意见：    " + getFz_user() + "    " + getFz_mgr_time());
        }
        // The management and business department rows follow the six earlier groups, so they come
        // last whenever present.
        if (!TextUtils.isEmpty(getApproval_user())) {
            strs.add("管理部意见：    " + getApproval_user() + "    " + getApproval_mgr_time());
        }
        if (!TextUtils.isEmpty(getDocument_user())) {
            strs.add("业务部意见：    " + getDocument_user() + "    " + getDocument_mgr_time());
        }
        // The array is sized exactly to the list, so toArray stores the elements in it and returns
        // it instead of allocating another.
        String[] strArray = new String[strs.size()];
        strArray = strs.toArray(strArray);
        return strArray;
    }

    /**
     * Builds the values keyed by row index for the titles from getBaseInfoTitles. Keys run from 0
     * with no gaps, because every put after index 2 uses ++count. A value is null wherever its
     * field was never set, and HashMap accepts null values.
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, approval_type_name);
        map.put(1, approval_detail_type_name);
        map.put(2, executor_name);
        // count holds the last key used, so ++count writes the next index. Starting at 2 puts the
        // first type-specific value at key 3.
        int count = 2;
        // Uses the same nvl step as getBaseInfoTitles. The code string is first reduced to param,
        // and the second switch picks values by param, so "23", "30", "31" and "34" become 0, 1, 2
        // and 3.
        String whichType = StringUtils.nvl(approval_type);
        int param = -1;
        switch (whichType) {
            case "23":
                param = 0;
                break;
            case "34":
                param = 3;
                break;
            case "30":
                param = 1;
                break;
            case "31":
                param = 2;
                break;
            default:
                param = -1;
                break;
        }
        switch (param) {
            //定金比例
            case 0:
                // For type "23" this writes keys 3 to 12. For example, earnest_ratio lands at 3,
                // matching 定金比例, and if_year_approval_desc lands at 12, matching 是否年度政策.
                map.put(++count, earnest_ratio);
                map.put(++count, proxy_amount);
                map.put(++count, proxy_points);

                map.put(++count, approval_validity);
                map.put(++count, pay_type_desc);
                map.put(++count, interest_rate);
                map.put(++count, protocol_translation_desc);
                // approval_standard_desc and approval_special_desc fill the 符合标准销售政策 and 申请特殊销售政策
                // titles, in that order.
                map.put(++count, approval_standard_desc);
                map.put(++count, approval_special_desc);
                map.put(++count, if_year_approval_desc);
                break;
            case 1:
                map.put(++count, back_order_desc);
                break;
            case 2:
                map.put(++count, lb_contract_desc);
                break;
            case 3:
                // For type "34", financing_manner_desc goes to key 3 and financing_approval_amount
                // to key 4.
                map.put(++count, financing_manner_desc);
                map.put(++count, financing_approval_amount);
                break;
            default:
                break;
        }
        // With type "23" these eight values take keys 13 to 20. With an unlisted type they take
        // keys 3 to 10.
        map.put(++count, create_person_name);
        map.put(++count, create_date);
        map.put(++count, apply_name);
        map.put(++count, apply_date);
        map.put(++count, approval_status);
        map.put(++count, approval_content);
        map.put(++count, getRemark());
        // Empty value for the 上级审批意见 heading. Dropping it would shift every opinion notion up by
        // one row.
        map.put(++count, "");
        // Only the notion is stored here, because the user and time are already part of the
        // matching title.
        if (!TextUtils.isEmpty(getDept_user())) {
            map.put(++count, getDept_bill_notion());
        }
        if (!TextUtils.isEmpty(getYw_user())) {
            map.put(++count, getYw_bill_notion());
        }
        if (!TextUtils.isEmpty(getCom_user())) {
            map.put(++count, getCom_bill_notion());
        }
        if (!TextUtils.isEmpty(getCw_user())) {
            map.put(++count, getCw_bill_notion());
        }
        if (!TextUtils.isEmpty(getWl_user())) {
            map.put(++count, getWl_bill_notion());
        }
        if (!TextUtils.isEmpty(getFz_user())) {
            map.put(++count, getFz_bill_notion());
        }
        if (!TextUtils.isEmpty(getApproval_user())) {
            map.put(++count, getApproval_bill_notion());
        }
        if (!TextUtils.isEmpty(getDocument_user())) {
            map.put(++count, getDocument_bill_notion());
        }

        // Example: type "30" with only dept_user set gives keys 0 to 12. Key 3 is back_order_desc,
        // key 11 is the empty heading value and key 12 is dept_bill_notion, each matching the
        // title at the same index.
        return map;
    }

    /**
     * Returns an empty array, so there are no detail titles to pair with the entries of
     * getDetailInfoMap.
     */
    @Override
    public String[] getDetailInfoTitles() {
        return new String[0];
    }

    /**
     * Unlike getBaseInfoMap, this map carries raw codes rather than descriptions: status at key 0,
     * approval_type at key 1 and protocol_translation at key 2.
     */
    @Override
    public Map<Integer, String> getDetailInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, status);
        map.put(1, approval_type);
        map.put(2, protocol_translation);
        return map;
    }

    /**
     * Rebuilds the attachment list from file_path and the three ftp file names on each call, then
     * returns the shared enclosures list. A list obtained from an earlier call is therefore
     * emptied and refilled by the next call.
     */
    public List<EnClosure> getEnclosures() {
        // Clearing first keeps entries from a previous call from being repeated.
        enclosures.clear();
        // Without a file_path nothing is added, even when file names are set, so the result is an
        // empty list.
        if (!TextUtils.isEmpty(getFile_path())) {

            if (!TextUtils.isEmpty(getFtp_file_name1())) {
                // The first argument joins file_path and the name with no separator added, so
                // file_path must already end with one for the joined value to form a path. The
                // third argument is the text after the last dot: for "a.pdf" it is "pdf". For a
                // name with no dot, lastIndexOf gives -1, and substring(0) returns the whole name.
                enclosures.add(new EnClosure(getFile_path() + getFtp_file_name1(), getFtp_file_name1(),
                        getFtp_file_name1().substring(getFtp_file_name1().lastIndexOf(".") + 1), getFtp_file_name1()));
            }

            // Each slot is checked on its own, so an empty name1 does not stop name2 or name3 from
            // being added. The list keeps slot order and holds at most three entries.
            if (!TextUtils.isEmpty(getFtp_file_name2())) {
                enclosures.add(new EnClosure(getFile_path() + getFtp_file_name2(), getFtp_file_name2(),
                        getFtp_file_name2().substring(getFtp_file_name2().lastIndexOf(".") + 1), getFtp_file_name2()));
            }

            if (!TextUtils.isEmpty(getFtp_file_name3())) {
                enclosures.add(new EnClosure(getFile_path() + getFtp_file_name3(), getFtp_file_name3(),
                        getFtp_file_name3().substring(getFtp_file_name3().lastIndexOf(".") + 1), getFtp_file_name3()));
            }
        }
        return enclosures;
    }
}
