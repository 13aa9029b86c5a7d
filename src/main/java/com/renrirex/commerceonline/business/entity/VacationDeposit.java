/*
 * Carries one leave application as plain string fields and turns part of it into display data
 * through the BusinessBaseInfo overrides at the end. getBaseInfoTitles and getBaseInfoMap work as
 * a pair: the map value under key i belongs under title i, so both must change together when a row
 * is added, removed or moved. The identity, audit and workflow fields do not reach that display
 * and travel only through their getters and setters. The detail section is left empty, with an
 * empty title array and a null map.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VacationDeposit extends BusinessBaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String apply_id; // 主表ID
	private String pers_no; // 人员编号
	private String pers_name; // 人员姓名
	private String dept_name; // 部门名称
	private String seg_no; // 事业部编号
	private String seg_name; // 事业部
	private String leave_type; // 休假类型
	private String position;
	/**
	 * Readable form of the leave type; row 0 of the display map shows this value rather than the
	 * leave_type code, so it has to be filled separately.
	 */
	private String leave_type_desc;

	public String getLeave_type_desc() {
		return leave_type_desc;
	}

	public void setLeave_type_desc(String leave_type_desc) {
		this.leave_type_desc = leave_type_desc;
	}

	public String getWorkday_sj() {
		return workday_sj;
	}

	public void setWorkday_sj(String workday_sj) {
		this.workday_sj = workday_sj;
	}

	public String getLeaved_days() {
		return leaved_days;
	}

	public void setLeaved_days(String leaved_days) {
		this.leaved_days = leaved_days;
	}

	public String getHave_days() {
		return have_days;
	}

	public void setHave_days(String have_days) {
		this.have_days = have_days;
	}

	public String getAudit_days() {
		return audit_days;
	}

	public void setAudit_days(String audit_days) {
		this.audit_days = audit_days;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	private String start_date; // 开始休假日期
	/**
	 * Time part of the start; getBaseInfoMap joins it to start_date with a single space to build
	 * row 1, and end_date_time does the same for end_date in row 2.
	 */
	private String start_date_time;
	private String end_date; // 结束休假日期
	private String end_date_time;
	private String workday; // 休假天数
	/**
	 * The four counts from here on are kept as strings and shown unchanged in rows 6 to 9; nothing
	 * here parses or checks them.
	 */
	private String workday_sj; //实际休假天数
	private String leaved_days;//已休年假
	private String have_days;//全部年假
	private String audit_days;//审批中休假

	private String reason; // 请假原因
	private String status; // 状态
	private String status_name; // 状态名称
	private String create_person; // 创建人
	private String create_person_name; // 创建人名称
	private String create_date; // 创建时间
	private String modi_person; // 更新人
	private String modi_person_name; // 更新人名称
	private String modi_date; // 更新时间
	private String remark; // 备注
	private String sp_lever;

	/**
	 * The workflow fields from here down are set and read only through accessors and never appear
	 * in the display map.
	 */
	private String next_status; // 下一步要执行的操作
	private String next_status_name; // 下一步要执行的操作的说明
	private String future_status; // 未来可执行的流程
	private String refuse_status; // 拒绝后的状态
	private String can_operate; // 能否被当前用户操作的标志

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getPers_no() {
		return pers_no;
	}

	public void setPers_no(String pers_no) {
		this.pers_no = pers_no;
	}

	public String getPers_name() {
		return pers_name;
	}

	public void setPers_name(String pers_name) {
		this.pers_name = pers_name;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getLeave_type() {
		return leave_type;
	}

	public void setLeave_type(String leave_type) {
		this.leave_type = leave_type;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getStart_date_time() {
		return start_date_time;
	}

	public void setStart_date_time(String start_date_time) {
		this.start_date_time = start_date_time;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getEnd_date_time() {
		return end_date_time;
	}

	public void setEnd_date_time(String end_date_time) {
		this.end_date_time = end_date_time;
	}

	public String getWorkday() {
		return workday;
	}

	public void setWorkday(String workday) {
		this.workday = workday;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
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

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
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

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSp_lever() {
		return sp_lever;
	}

	public void setSp_lever(String sp_lever) {
		this.sp_lever = sp_lever;
	}

	public String getNext_status() {
		return next_status;
	}

	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getNext_status_name() {
		return next_status_name;
	}

	public void setNext_status_name(String next_status_name) {
		this.next_status_name = next_status_name;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	public String getRefuse_status() {
		return refuse_status;
	}

	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}

	public String getCan_operate() {
		return can_operate;
	}

	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * Builds a fresh 11-entry array on each call, so a caller may change the returned array
	 * without affecting later calls; entry order is the row order and matches keys 0 to 10 of
	 * getBaseInfoMap.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return new String[]{"休假类型", "休假起始日", "休假到期日", " 工作日天数", "申请人", "申请时间","实际休假天数","已休年假","全部年假","审批中休假","休假原因"};
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, leave_type_desc);
		// String concatenation turns a null part into the text null: with start_date set and
		// start_date_time unset the row reads the date, a space and null, and with both unset it
		// reads null null.
		map.put(1, start_date + " " + start_date_time);
		map.put(2, end_date + " " + end_date_time);
		map.put(3, workday);
		// Row 4 takes pers_name rather than create_person_name.
		map.put(4, pers_name);
		map.put(5, create_date);
		map.put(6, workday_sj);
		map.put(7, leaved_days);
		map.put(8, have_days);
		map.put(9, audit_days);
		map.put(10, reason);

		// Every key from 0 to 10 is always present, because unset fields are stored as null
		// values, which HashMap accepts.
		return map;
	}

	/**
	 * No detail rows: the empty array gives callers nothing to iterate.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[0];
	}

	/**
	 * Returns null rather than an empty map, so code reading detail values must check for null
	 * before use.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
}
