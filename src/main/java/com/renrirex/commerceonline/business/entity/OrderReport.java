/*
 * Holds one report work order as plain string fields plus a list of attached file records, and
 * turns them into the rows that the base display code reads. getBaseInfoTitles and getBaseInfoMap
 * work as a pair: map key i supplies the value shown under title i, so both must keep the same
 * order and length. getEnclosures rebuilds its attachment list from the file records on every
 * call. The records set through setZixiang are the source, and the enclosures field is only a
 * reused output buffer. Detail info is left empty, so this type supplies base info and attachments
 * only.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.cachet.bean.FileBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报告工单
 */
public class OrderReport extends BusinessBaseInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Report fields are all kept as strings. The display map below reads the _name variants for
	 * applicant, department and approval level rather than the code fields next to them.
	 */
	private String report_num;
	private String report_status;
	private String report_status_desc;
	private String report_title;
	private String apply_person;
	private String apply_person_name;
	private String apply_dept;
	private String apply_dept_name;
	private String apply_date;
	private String report_content;
	private String remark;
	/**
	 * Approver fields come in code and _name pairs for the department, branch and company levels;
	 * none of them is placed in the base info map.
	 */
	private String dept_audit_person;
	private String dept_audit_person_name;
	private String branch_audit_person;
	private String branch_audit_person_name;
	private String com_audit_person;
	private String com_audit_person_name;
	private String audit_level;
	private String audit_level_name;
	/**
	 * Department handler id, its display name and its handling time; the branch and company
	 * versions of the same triple are declared further down.
	 */
	private String dept_user_id;
	private String dept_user_id_name;
	private String dept_mgr_time;
	private String seg_no;
	private String document_no;
	private String Seg_name;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Replaces the buffer list, but getEnclosures clears whatever list is held before refilling
	 * it, so a list passed here keeps its contents only until the next getEnclosures call.
	 */
	public void setEnclosures(List<EnClosure> enclosures) {
		this.enclosures = enclosures;
	}

	private String report_type_name;
	private String report_type;

	public String getReport_type_name() {
		return report_type_name;
	}

	public void setReport_type_name(String report_type_name) {
		this.report_type_name = report_type_name;
	}

	public String getReport_type() {
		return report_type;
	}

	public void setReport_type(String report_type) {
		this.report_type = report_type;
	}

	/**
	 * Overrides the base accessor; the value is stored in this class's own can_operate field
	 * declared below.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	private String can_operate;
	private String next_status_desc;
	private String next_status;

	public String getNext_status_desc() {
		return next_status_desc;
	}

	public void setNext_status_desc(String next_status_desc) {
		this.next_status_desc = next_status_desc;
	}

	/**
	 * Overrides the base accessor; the value lives in the next_status field of this class.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getLoss_interest_free_amount() {
		return loss_interest_free_amount;
	}

	public void setLoss_interest_free_amount(String loss_interest_free_amount) {
		this.loss_interest_free_amount = loss_interest_free_amount;
	}

	public String getLoss_amount() {
		return loss_amount;
	}

	public void setLoss_amount(String loss_amount) {
		this.loss_amount = loss_amount;
	}

	public String getInterest_free_amount() {
		return interest_free_amount;
	}

	public void setInterest_free_amount(String interest_free_amount) {
		this.interest_free_amount = interest_free_amount;
	}

	/**
	 * Amounts stay as strings and are shown unformatted; loss_interest_free_amount is a flag read
	 * only as the exact text 1 in getBaseInfoMap.
	 */
	private String loss_interest_free_amount;
	private String loss_amount;
	private String interest_free_amount;

	public String getCom_mgr_time() {
		return com_mgr_time;
	}

	public void setCom_mgr_time(String com_mgr_time) {
		this.com_mgr_time = com_mgr_time;
	}

	public String getCom_user_id_name() {
		return com_user_id_name;
	}

	public void setCom_user_id_name(String com_user_id_name) {
		this.com_user_id_name = com_user_id_name;
	}

	public String getCom_user_id() {
		return com_user_id;
	}

	public void setCom_user_id(String com_user_id) {
		this.com_user_id = com_user_id;
	}

	public String getBranch_mgr_time() {
		return branch_mgr_time;
	}

	public void setBranch_mgr_time(String branch_mgr_time) {
		this.branch_mgr_time = branch_mgr_time;
	}

	public String getBranch_user_id_name() {
		return branch_user_id_name;
	}

	public void setBranch_user_id_name(String branch_user_id_name) {
		this.branch_user_id_name = branch_user_id_name;
	}

	public String getBranch_user_id() {
		return branch_user_id;
	}

	public void setBranch_user_id(String branch_user_id) {
		this.branch_user_id = branch_user_id;
	}

	private String com_mgr_time;
	private String com_user_id_name;
	private String com_user_id;
	private String branch_mgr_time;
	private String branch_user_id_name;
	private String branch_user_id;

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

	public String getReport_status_desc() {
		return report_status_desc;
	}

	public void setReport_status_desc(String report_status_desc) {
		this.report_status_desc = report_status_desc;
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

	public String getDept_audit_person() {
		return dept_audit_person;
	}

	public void setDept_audit_person(String dept_audit_person) {
		this.dept_audit_person = dept_audit_person;
	}

	public String getDept_audit_person_name() {
		return dept_audit_person_name;
	}

	public void setDept_audit_person_name(String dept_audit_person_name) {
		this.dept_audit_person_name = dept_audit_person_name;
	}

	public String getBranch_audit_person() {
		return branch_audit_person;
	}

	public void setBranch_audit_person(String branch_audit_person) {
		this.branch_audit_person = branch_audit_person;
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

	public String getAudit_level_name() {
		return audit_level_name;
	}

	public void setAudit_level_name(String audit_level_name) {
		this.audit_level_name = audit_level_name;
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

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getDocument_no() {
		return document_no;
	}

	public void setDocument_no(String document_no) {
		this.document_no = document_no;
	}

	public List<FileBean> getZixiang() {
		return zixiang;
	}

	public void setZixiang(List<FileBean> zixiang) {
		this.zixiang = zixiang;
	}

	/**
	 * Attached file records; getEnclosures derives its whole output from this list, so changing
	 * the attachments means changing this list.
	 */
	private List<FileBean> zixiang;

	public String getSeg_name() {
		return Seg_name;
	}

	public void setSeg_name(String seg_name) {
		Seg_name = seg_name;
	}

	/**
	 * Ten titles, one per key 0 to 9 of getBaseInfoMap; reordering one side without the other
	 * pairs values with the wrong labels.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return new String[] { "报告名称", "申请人", "申请人部门", " 申请日期", "预计免息金额", "预计亏损金额", "预计亏损金额是否含免息", "审批级别", "报告内容", "备注" };
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A new map is built on each call, with integer keys standing for title positions; null
		// fields are stored as null values.
		Map<Integer, String> map = new HashMap<>();
		map.put(0, report_title);
		map.put(1, apply_person_name);
		map.put(2, apply_dept_name);
		map.put(3, apply_date);
		map.put(4, interest_free_amount);
		map.put(5, loss_amount);
		// Key 6 is derived: only the exact text 1 yields 是, while null, empty or any other value
		// such as 0 yields 否, so this row is never blank.
		if(!TextUtils.isEmpty(loss_interest_free_amount) && loss_interest_free_amount.equals("1")){
			map.put(6,"是");
		}else{
			map.put(6,"否");
		}
		map.put(7, audit_level_name);
		map.put(8, report_content);
		map.put(9, remark);
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {

		// An empty title array, together with the null detail map below, means this order has no
		// detail section; callers of getDetailInfoMap receive null.
		return new String[] {};
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {

		return null;
	}
	/**
	 * Output buffer reused across calls, so any caller still holding an earlier result sees it
	 * cleared and refilled.
	 */
	private List<EnClosure> enclosures = new ArrayList<EnClosure>();

	public List<EnClosure> getEnclosures() {
		// Clearing first keeps repeated calls from appending the same attachments a second time.
		enclosures.clear();
		// A null or empty record list leaves the result empty rather than null.
		if (zixiang != null && zixiang.size() > 0) {
			for (FileBean fujianInfo : zixiang) {
				// Each record passes the concatenation file_path + ftp_file_name, the stored name,
				// the text after its last dot and file_name. For example, path a/ and name x.pdf
				// give a/x.pdf and pdf; a name with no dot makes lastIndexOf return -1, so
				// substring(0) yields the whole name.
				enclosures.add(new EnClosure(fujianInfo.getFile_path() + fujianInfo.getFtp_file_name(), fujianInfo.getFtp_file_name(), fujianInfo.getFtp_file_name().substring(fujianInfo.getFtp_file_name().lastIndexOf(".") + 1), fujianInfo.getFile_name()));
			}
		}
		return enclosures;
	}

}
