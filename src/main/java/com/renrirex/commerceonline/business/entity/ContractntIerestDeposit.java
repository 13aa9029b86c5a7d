/*
 * Holds one approval record as plain String fields filled through setters, and turns it into
 * labelled rows for display. getBaseInfoTitles and getBaseInfoMap work as a pair: the map's
 * Integer keys are positions in the title array, and both choose their layout by comparing
 * Utils.getSeg_no() with "00100". getEnclosures builds an attachment list from file_path and up to
 * three file names. The detail titles are six fixed labels, while getDetailInfoMap returns a new
 * empty map on every call.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractntIerestDeposit extends BusinessBaseInfo {
	private static final long serialVersionUID = 2795978074349575280L;
	private String approval_id;
	private String seg_no;
	private String approval_type;
	private String approval_type_desc;
	private String dept_name;
	private String customer_id;
	private String customer_name;
	private String approval_content;
	private String apply_id;
	private String apply_date;
	private String next_status;
	private String next_status_name;
	private String refuse_status;
	private String approval_status;
	private String status;
	private String remark;
	private String amount;
	private String ftp_file_name1;
	private String apply_name;
	private String ruture_status;
	private String ftp_file_name2;
	private String ftp_file_name3;
	private String file_path;
	private String create_person_id;
	private String create_person_name;
	private String create_date;
	private String modi_person_id;
	private String modi_person_name;
	private String modi_date;
	/**
	 * Returned as the same array instance by getDetailInfoTitles, so a caller that edits it
	 * changes what later calls see; setDetailInfoTitles replaces the whole array.
	 */
	private String[] detailInfoTitles = { "申请人", "申请部门", "申请日期", "部门审批人",
			"业务审批人", "领导审批人" };
	
	/**
	 * One list instance is reused, so a list returned earlier by getEnclosures is cleared and
	 * refilled by the next call.
	 */
	private List<EnClosure> enclosures = new ArrayList<EnClosure>();
	
	/**
	 * Each non-empty name adds an EnClosure of (file_path + name, name, text after the last dot),
	 * in the order 1, 2, 3. For example, file_path "/up/" and name "a.pdf" give "/up/a.pdf",
	 * "a.pdf", "pdf". A name with no dot gets lastIndexOf -1, so substring(0) returns the whole
	 * name as the extension.
	 */
	public List<EnClosure> getEnclosures() {
		// Clearing first stops repeated calls from piling up duplicate entries in the shared list.
		enclosures.clear();
		// With an empty or null path, no attachment is added even if file names are set.
		if (!TextUtils.isEmpty(getFile_path())) {
			if (!TextUtils.isEmpty(getFtp_file_name1()))
				enclosures.add(new EnClosure(getFile_path()
						+ getFtp_file_name1(), getFtp_file_name1(), getFtp_file_name1().substring(getFtp_file_name1().lastIndexOf(".")+1)));
			if (!TextUtils.isEmpty(getFtp_file_name2()))
				enclosures.add(new EnClosure(getFile_path()
						+ getFtp_file_name2(), getFtp_file_name2(), getFtp_file_name2().substring(getFtp_file_name2().lastIndexOf(".")+1)));
			if (!TextUtils.isEmpty(getFtp_file_name3()))
				enclosures.add(new EnClosure(getFile_path()
						+ getFtp_file_name3(), getFtp_file_name3(), getFtp_file_name3().substring(getFtp_file_name3().lastIndexOf(".")+1)));
		}
		return enclosures;
	}
	
	/**
	 * Rebuilt on every getBaseInfoTitles call, so a value stored by setBaseInfoTitles is
	 * overwritten the next time the titles are read.
	 */
	private String[] baseInfoTitles;
	
	/**
	 * Gives 8 labels when the segment is "00100" and 9 otherwise, with the amount label inserted
	 * at position 2. Each label's position must match its key in getBaseInfoMap.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		if("00100".equals(Utils.getSeg_no())){
		baseInfoTitles = new String[] { "政策报批类型", "客户名称","创建人","创建时间","上一级审批人","上一级审批时间", "政策报批内容",
				"备注" };
		}else{
		baseInfoTitles = new String[] { "政策报批类型", "客户名称", "减息免息金额", "创建人","创建时间","上一级审批人","上一级审批时间", "政策报批内容",
				"备注" };
		}
		return baseInfoTitles;
	}

	/**
	 * Builds a map keyed 0..7 for segment "00100" and 0..8 for others, matching the two title
	 * layouts. The "00100" branch has no amount entry, so each later key is one lower than in the
	 * other branch.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		if("00100".equals(Utils.getSeg_no())){
			String bp = null;
			// Only codes "17" to "20" get a label. Any other code, including null, leaves bp null,
			// so key 0 holds null.
			if("17".equals(getApproval_type()))
				bp = "合同免息";
			else if("18".equals(getApproval_type()))
				bp = "变更联络单(部门)";
			else if("19".equals(getApproval_type()))
				bp = "变更联络单(分管领导)";
			else if("20".equals(getApproval_type()))
				bp = "变更联络单(总经理)";
			
			map.put(0,bp);
			map.put(1,getCustomer_name());
			map.put(2,getCreate_person_name());
			map.put(3,getCreate_date());
			// Apply name and apply date fill the positions labelled as the previous-level approver
			// and their approval time.
			map.put(4,getApply_name());
			map.put(5,getApply_date());
			map.put(6,getApproval_content());
			map.put(7,getRemark());
		}else{
			String bp = null;
			if("17".equals(getApproval_type()))
				bp = "合同免息";
			else if("18".equals(getApproval_type()))
				bp = "变更联络单(部门)";
			else if("19".equals(getApproval_type()))
				bp = "变更联络单(分管领导)";
			else if("20".equals(getApproval_type()))
				bp = "变更联络单(总经理)";
			
			map.put(0,bp);
			map.put(1,getCustomer_name());
			// String concatenation turns a null amount into "null元"; the amount is not otherwise
			// formatted.
			map.put(2,getAmount() + "元");
			map.put(3,getCreate_person_name());
			map.put(4,getCreate_date());
			map.put(5,getApply_name());
			map.put(6,getApply_date());
			map.put(7,getApproval_content());
			map.put(8,getRemark());
		}
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		return detailInfoTitles;
	}

	/**
	 * A fresh empty map, so the six detail titles have no values paired with them.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		return map;
	}

	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	public void setDetailInfoTitles(String[] detailInfoTitles) {
		this.detailInfoTitles = detailInfoTitles;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getApproval_id() {
		return approval_id;
	}

	public void setApproval_id(String approval_id) {
		this.approval_id = approval_id;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getApproval_type() {
		return approval_type;
	}

	public void setApproval_type(String approval_type) {
		this.approval_type = approval_type;
	}

	public String getApproval_type_desc() {
		return approval_type_desc;
	}

	public void setApproval_type_desc(String approval_type_desc) {
		this.approval_type_desc = approval_type_desc;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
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

	/**
	 * Overrides the base class's status accessors. These status fields are not placed in either
	 * display map.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getApproval_status() {
		return approval_status;
	}

	public void setApproval_status(String approval_status) {
		this.approval_status = approval_status;
	}

	@Override
	public String getNext_status_name() {
		return next_status_name;
	}

	@Override
	public void setNext_status_name(String next_status_name) {
		this.next_status_name = next_status_name;
	}

	@Override
	public String getRefuse_status() {
		return refuse_status;
	}

	@Override
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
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

	public String getFtp_file_name1() {
		return ftp_file_name1;
	}

	public void setFtp_file_name1(String ftp_file_name1) {
		this.ftp_file_name1 = ftp_file_name1;
	}

	public String getApply_name() {
		return apply_name;
	}

	public void setApply_name(String apply_name) {
		this.apply_name = apply_name;
	}
	
	public String getRuture_status() {
		return ruture_status;
	}

	public void setRuture_status(String ruture_status) {
		this.ruture_status = ruture_status;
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

}
