/*
 * Holds one deposit report with its approval trail and turns it into the label and value pairs
 * that a display screen reads. getBaseInfoTitles supplies sixteen labels, and getBaseInfoMap fills
 * keys 0 to 15 with matching formatted text, so the two must change together, position by
 * position. Approver entries join a name and a time with "--", or fall back to the name alone or
 * an empty string. The detail methods yield no content. getEnclosures rebuilds a one-attachment
 * list from the file fields on every call.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保证金报处对象
 */
public class ReportDeposit extends BusinessBaseInfo implements Serializable {

	/**
	 * Version number for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 2795978074349575280L;
	private String seg_name;
	private String seg_no;
	private String accset_no;// 结算账户
	private String user_seg_no;
	private String user_id;// 用户名
	private String report_num;// 报处编号
	private String report_status;// 报处状态，保存用
	private String report_status_desc;// 报处状态描述，展示用
	private String report_title;// 报处标题
	private String apply_person;
	private String apply_person_name;// 申请人
	private String apply_dept;// 申请部门编码
	private String apply_dept_name;// 申请部门名称
	private String apply_date;// 申请日期
	private String future_status;// 当前的审批状态
	private String interest_free_amount;// 预计免息金额
	private String loss_amount;// 预计亏损金额
	private String report_content;// 报告内容
	private String remark;// 备注
	private String audit_level;// 审批等级
	private String audit_level_name;// 审批等级名称
	/**
	 * getBaseInfoMap reads this as a flag: only the exact string "1" displays as 是, and any other
	 * non-null value displays as 否.
	 */
	private String loss_interest_free_amount;// 预计亏损金额是否含免息

	// 审批人信息
	private String dept_audit_person;// 部门审批人编码
	/**
	 * Paired with dept_mgr_time, not with dept_user_id_name, to build the department approver
	 * entry at key 9.
	 */
	private String dept_audit_person_name;// 部门审批人姓名
	private String branch_audit_person;// 分管审批人编码
	private String branch_audit_person_name;// 分管审批人姓名
	private String com_audit_person;// 公司审批人编码
	private String com_audit_person_name;// 公司审批人姓名
	// 部门审批意见信息
	private String dept_user_id;
	private String dept_user_id_name;
	private String dept_mgr_time;
	// 分管领导
	private String branch_user_id;
	/**
	 * getBaseInfoMap reads this with branch_mgr_time for key 13; branch_audit_person_name is not
	 * read there.
	 */
	private String branch_user_id_name;
	private String branch_mgr_time;
	// 公司领导
	private String com_user_id;
	/**
	 * getBaseInfoMap reads this with com_mgr_time for key 15; com_audit_person_name is not read
	 * there.
	 */
	private String com_user_id_name;
	private String com_mgr_time;
	// 各个审批节点的审批人信息
	// 生产信息
	private String produc_user_name;
	private String produc_user_time;
	// 业务信息
	private String busc_user_name;
	private String busc_user_time;
	// 财务信息
	private String finance_user_name;
	private String finance_user_time;
	// 品种经理信息
	private String varsup_user_name;
	private String varsup_user_time;
	// 附件展示信息
	private String file_name;
	private String file_path;
	private String ftp_file_name;
	private String refuse_status;

	/**
	 * One list instance is kept for the object's lifetime. getEnclosures empties and refills it,
	 * so references handed out earlier change along with it.
	 */
	private List<EnClosure> enclosures = new ArrayList<EnClosure>();

	public String getNext_status_desc(){
		return next_status_desc;
	};

	public void setNext_status_desc(String next_status_desc) {
		this.next_status_desc = next_status_desc;
	}
	//下一环节状态描述，展示用
	private  String next_status_desc;
	
	@Override 
	public String getNext_status() { 
		return next_status; 
	}
	@Override 
	public void setNext_status(String next_status) { 
		this.next_status = next_status;
	}

	// 用于本界面显示信息
	private String[] baseInfoTitles;
	//下一环节状态，保存用
	private  String next_status;
	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getReport_status_desc() {
		return report_status_desc;
	}

	public void setReport_status_desc(String report_status_desc) {
		this.report_status_desc = report_status_desc;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	
	@Override
	public String getRefuse_status(){
		return this.refuse_status;
	}
	
	@Override
	public void setRefuse_status(String refuse_status){
		this.refuse_status = refuse_status;
	}

	@Override
	public String[] getBaseInfoTitles() {

		// Sixteen labels; position i names the value that getBaseInfoMap stores under key i, so
		// adding or reordering a label needs the same change there.
		baseInfoTitles = new String[] { "申请人", "申请日期",
				"申请部门", "预计免息金额", "预计亏损金额", "预计亏损金额是否含免息", "报告内容", "备注", "审批流", "部门审批人", "生产审批人", "业务审批人", "财务审批人", "分管审批人", "品种审批人",
				"公司审批人" };
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {

		// equals is called directly on most of the getter results read below, so a null field
		// throws NullPointerException instead of showing blank. Each key from 0 to 15 is put on
		// every path.
		Map<Integer, String> baseInfoMap = new HashMap<Integer, String>();
		baseInfoMap.put(0, getApply_person_name());
		baseInfoMap.put(1, getApply_date());
		baseInfoMap.put(2, getApply_dept_name());
		// A non-empty amount gets the yuan suffix, e.g. "1500" becomes "1500元". An empty amount
		// stays empty, so no bare suffix appears.
		if (!getInterest_free_amount().equals("")) {// 预计免息金额
			baseInfoMap.put(3, getInterest_free_amount() + "元");
		} else {
			baseInfoMap.put(3, "");
		}

		// Same suffix rule as key 3, applied to the expected loss amount.
		if (!getLoss_amount().equals("")) {// 预计亏损金额
			baseInfoMap.put(4, getLoss_amount() + "元");
		} else {
			baseInfoMap.put(4, "");
		}
		// Only the exact string "1" means yes; an empty string or any other value shows 否.
		if (getLoss_interest_free_amount().equals("1")) {// 预计亏损金额是否含免息
			baseInfoMap.put(5, "是");
		} else {
			baseInfoMap.put(5, "否");
		}
		baseInfoMap.put(6, getReport_content());// 报告内容
		baseInfoMap.put(7, getRemark());// 备注
		if (!getAudit_level_name().equals("")) {// 审批流
			baseInfoMap.put(8, getAudit_level_name());
		} else {
			baseInfoMap.put(8, "");
		}

		// 部门审批人
		if (!getDept_audit_person_name().equals("") && !getDept_mgr_time().equals("")) {
			baseInfoMap.put(9, getDept_audit_person_name() + "--" + getDept_mgr_time());
		} else if (!getDept_audit_person_name().equals("") && getDept_mgr_time().equals("")) {
			baseInfoMap.put(9, getDept_audit_person_name());
		} else {
			baseInfoMap.put(9, "");
		}
		// 生产审批人
		if (!"".equals(getProduc_user_name()) && !getProduc_user_time().equals("")) {
			baseInfoMap.put(10, getProduc_user_name() + "--" + getProduc_user_time());
		} else if (!getProduc_user_name().equals("") && getProduc_user_time().equals("")) {
			baseInfoMap.put(10, getProduc_user_name());
		} else {
			baseInfoMap.put(10, "");
		}
		// 业务审批人
		if (!getBusc_user_name().equals("")) {
			baseInfoMap.put(11, getBusc_user_name() + "--" + getBusc_user_time());
		} else if (!getBusc_user_name().equals("") && getBusc_user_time().equals("")) {
			baseInfoMap.put(11, getBusc_user_name());
		} else {
			baseInfoMap.put(11, "");
		}
		// 财务审批人
		if (!getFinance_user_name().equals("")) {
			baseInfoMap.put(12, getFinance_user_name() + "--" + getFinance_user_time());
		} else if (!getFinance_user_name().equals("") && getFinance_user_time().equals("")) {
			baseInfoMap.put(12, getFinance_user_name());
		} else {
			baseInfoMap.put(12, "");
		}
		// 分管审批人
		if (!getBranch_user_id_name().equals("")) {
			baseInfoMap.put(13, getBranch_user_id_name() + "--" + getBranch_mgr_time());
		} else if (!getBranch_user_id_name().equals("") && getBranch_mgr_time().equals("")) {
			baseInfoMap.put(13, getBranch_user_id_name());
		} else {
			baseInfoMap.put(13, "");
		}
		// 品种审批人
		if (!getVarsup_user_name().equals("")) {
			baseInfoMap.put(14, getVarsup_user_name() + "--" + getVarsup_user_time());
		} else if (!getVarsup_user_name().equals("") && getVarsup_user_time().equals("")) {
			baseInfoMap.put(14, getVarsup_user_name());
		} else {
			baseInfoMap.put(14, "");
		}
		// 公司审批人
		if (!getCom_user_id_name().equals("")) {
			baseInfoMap.put(15, getCom_user_id_name() + "--" + getCom_mgr_time());
		} else if (!getCom_user_id_name().equals("") && getCom_mgr_time().equals("")) {
			baseInfoMap.put(15, getCom_user_id_name());
		} else {
			baseInfoMap.put(15, "");
		}

		// A new map is built on every call, so a caller may modify it without affecting later
		// calls.
		return baseInfoMap;
	}

	// 详细信息不显示
	@Override
	public String[] getDetailInfoTitles() {
		// Returns an empty array, so loops over the detail titles run zero times.
		return new String[] {};
	}

	// 详细信息不显示
	@Override
	public Map<Integer, String> getDetailInfoMap() {

		// Returns null, not an empty map, so callers must check for null before reading keys.
		return null;
	}

	// set and get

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

	public String getUser_seg_no() {
		return user_seg_no;
	}

	public void setUser_seg_no(String user_seg_no) {
		this.user_seg_no = user_seg_no;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getReport_num() {
		return report_num;
	}

	public void setReport_num(String report_num) {
		this.report_num = report_num;
	}

	public String getReport_status() {
		return report_status;
	}

	public void setReport_status(String report_status) {
		this.report_status = report_status;
	}

	public String getReport_title() {
		return report_title;
	}

	public void setReport_title(String report_title) {
		this.report_title = report_title;
	}

	public String getApply_person() {
		return apply_person;
	}

	public void setApply_person(String apply_person) {
		this.apply_person = apply_person;
	}

	public String getApply_person_name() {
		return apply_person_name;
	}

	public void setApply_person_name(String apply_person_name) {
		this.apply_person_name = apply_person_name;
	}

	public String getApply_dept() {
		return apply_dept;
	}

	public void setApply_dept(String apply_dept) {
		this.apply_dept = apply_dept;
	}

	public String getApply_dept_name() {
		return apply_dept_name;
	}

	public void setApply_dept_name(String apply_dept_name) {
		this.apply_dept_name = apply_dept_name;
	}

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	public String getReport_content() {
		return report_content;
	}

	public void setReport_content(String report_content) {
		this.report_content = report_content;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBranch_audit_person() {
		return branch_audit_person;
	}

	public void setBranch_audit_person(String branch_audit_person) {
		this.branch_audit_person = branch_audit_person;
	}

	public String getDept_audit_person() {
		return dept_audit_person;
	}

	public void setDept_audit_person(String dept_audit_person) {
		this.dept_audit_person = dept_audit_person;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getDept_audit_person_name() {
		return dept_audit_person_name;
	}

	public void setDept_audit_person_name(String dept_audit_person_name) {
		this.dept_audit_person_name = dept_audit_person_name;
	}

	public String getBranch_audit_person_name() {
		return branch_audit_person_name;
	}

	public void setBranch_audit_person_name(String branch_audit_person_name) {
		this.branch_audit_person_name = branch_audit_person_name;
	}

	public String getCom_audit_person() {
		return com_audit_person;
	}

	public void setCom_audit_person(String com_audit_person) {
		this.com_audit_person = com_audit_person;
	}

	public String getCom_audit_person_name() {
		return com_audit_person_name;
	}

	public void setCom_audit_person_name(String com_audit_person_name) {
		this.com_audit_person_name = com_audit_person_name;
	}

	public String getAudit_level() {
		return audit_level;
	}

	public void setAudit_level(String audit_level) {
		this.audit_level = audit_level;
	}

	public String getDept_user_id() {
		return dept_user_id;
	}

	public void setDept_user_id(String dept_user_id) {
		this.dept_user_id = dept_user_id;
	}

	public String getDept_user_id_name() {
		return dept_user_id_name;
	}

	public void setDept_user_id_name(String dept_user_id_name) {
		this.dept_user_id_name = dept_user_id_name;
	}

	public String getDept_mgr_time() {
		return dept_mgr_time;
	}

	public void setDept_mgr_time(String dept_mgr_time) {
		this.dept_mgr_time = dept_mgr_time;
	}

	public String getBranch_user_id() {
		return branch_user_id;
	}

	public void setBranch_user_id(String branch_user_id) {
		this.branch_user_id = branch_user_id;
	}

	public String getBranch_user_id_name() {
		return branch_user_id_name;
	}

	public void setBranch_user_id_name(String branch_user_id_name) {
		this.branch_user_id_name = branch_user_id_name;
	}

	public String getBranch_mgr_time() {
		return branch_mgr_time;
	}

	public void setBranch_mgr_time(String branch_mgr_time) {
		this.branch_mgr_time = branch_mgr_time;
	}

	public String getCom_user_id() {
		return com_user_id;
	}

	public void setCom_user_id(String com_user_id) {
		this.com_user_id = com_user_id;
	}

	public String getCom_user_id_name() {
		return com_user_id_name;
	}

	public void setCom_user_id_name(String com_user_id_name) {
		this.com_user_id_name = com_user_id_name;
	}

	public String getCom_mgr_time() {
		return com_mgr_time;
	}

	public void setCom_mgr_time(String com_mgr_time) {
		this.com_mgr_time = com_mgr_time;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getFtp_file_name() {
		return ftp_file_name;
	}

	public void setFtp_file_name(String ftp_file_name) {
		this.ftp_file_name = ftp_file_name;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getInterest_free_amount() {
		return interest_free_amount;
	}

	public void setInterest_free_amount(String interest_free_amount) {
		this.interest_free_amount = interest_free_amount;
	}

	public String getLoss_amount() {
		return loss_amount;
	}

	public void setLoss_amount(String loss_amount) {
		this.loss_amount = loss_amount;
	}

	public String getLoss_interest_free_amount() {
		return loss_interest_free_amount;
	}

	public void setLoss_interest_free_amount(String loss_interest_free_amount) {
		this.loss_interest_free_amount = loss_interest_free_amount;
	}

	public String getAudit_level_name() {
		return audit_level_name;
	}

	public void setAudit_level_name(String audit_level_name) {
		this.audit_level_name = audit_level_name;
	}

	public String getProduc_user_name() {
		return produc_user_name;
	}

	public void setProduc_user_name(String produc_user_name) {
		this.produc_user_name = produc_user_name;
	}

	public String getBusc_user_name() {
		return busc_user_name;
	}

	public void setBusc_user_name(String busc_user_name) {
		this.busc_user_name = busc_user_name;
	}

	public String getProduc_user_time() {
		return produc_user_time;
	}

	public void setProduc_user_time(String produc_user_time) {
		this.produc_user_time = produc_user_time;
	}

	public String getBusc_user_time() {
		return busc_user_time;
	}

	public void setBusc_user_time(String busc_user_time) {
		this.busc_user_time = busc_user_time;
	}

	public String getFinance_user_name() {
		return finance_user_name;
	}

	public void setFinance_user_name(String finance_user_name) {
		this.finance_user_name = finance_user_name;
	}

	public String getFinance_user_time() {
		return finance_user_time;
	}

	public void setFinance_user_time(String finance_user_time) {
		this.finance_user_time = finance_user_time;
	}

	public String getVarsup_user_name() {
		return varsup_user_name;
	}

	public void setVarsup_user_name(String varsup_user_name) {
		this.varsup_user_name = varsup_user_name;
	}

	public String getVarsup_user_time() {
		return varsup_user_time;
	}

	public void setVarsup_user_time(String varsup_user_time) {
		this.varsup_user_time = varsup_user_time;
	}

	/**
	 * @param baseInfoTitles
	 *            the baseInfoTitles to set
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	// 供附件查看使用
	public List<EnClosure> getEnclosures() {
		// Cleared first so that repeated calls do not pile up duplicate entries.
		enclosures.clear();
		// An attachment is listed only when both the path and the stored file name are non-empty;
		// otherwise the returned list is empty.
		if (!TextUtils.isEmpty(getFile_path()) && !TextUtils.isEmpty(getFtp_file_name())) {
			// Arguments are the path and stored name joined with no separator added, the stored
			// name, its extension, and the display name. The extension is the text after the last
			// dot, e.g. "scan.v2.pdf" gives "pdf". With no dot, lastIndexOf returns -1, so the
			// whole name is taken.
			enclosures.add(new EnClosure(getFile_path() + getFtp_file_name(), getFtp_file_name(),
					getFtp_file_name().substring(getFtp_file_name().lastIndexOf(".") + 1), getFile_name()));
		}
		return enclosures;
	}
}
