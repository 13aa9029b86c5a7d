/*
 * Holds one vehicle record as string fields and exposes part of it for display through the
 * BusinessBaseInfo overrides. The title array and the map from getBaseInfoMap line up by position,
 * key i carrying the value for title i across twelve rows, so any row change must touch both
 * methods in the same order. The system key, status, modification and workflow fields are stored
 * and read only through accessors. The detail section is empty: no titles and a null map.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VehicleInfoDeposit extends BusinessBaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * System key; read and written through its accessors only, it has no row in the display map.
	 */
	private String sys_id; // 系统ID

	private String vehicle_id; // 车牌号
	private String tprovider_id; // 所属承运商
	/**
	 * Display name of the carrier; row 1 shows this value, while the tprovider_id code itself is
	 * not displayed.
	 */
	private String tprovider_id_desc; // 所属承运商名称
	private String vehicle_type; // 车辆类型
	private String vehicle_license; // 行驶证编号
	private String inspect_record; // 年检记录
	private String remark; // 备注
	private String status; // 状态
	private String modi_person; // 更新人员
	private String modi_date; // 更新日期
	private String vehicle_source; // 车辆来源
	private String create_person; // 创建人
	private String create_person_name; // 创建人名称
	private String create_date; // 创建日期
	private String dept_name; // 部门名称
	/**
	 * Validity bounds are plain strings shown as given in rows 6 and 7; nothing here parses them
	 * or checks that begin precedes end.
	 */
	private String valid_begin; // 有效期-开始
	private String valid_end; // 有效期-到期
	private String seg_no; // 事业部编号
	private String seg_name; // 事业部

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

	/**
	 * Workflow fields: stored and returned as given, none of them feeds the display map.
	 */
	private String next_status; // 下一步要执行的操作
	private String next_status_name; // 下一步要执行的操作的说明
	private String future_status; // 未来可执行的流程
	private String refuse_status; // 拒绝后的状态
	private String can_operate; // 能否被当前用户操作的标志

	public String getSys_id() {
		return sys_id;
	}

	public void setSys_id(String sys_id) {
		this.sys_id = sys_id;
	}

	public String getVehicle_id() {
		return vehicle_id;
	}

	public void setVehicle_id(String vehicle_id) {
		this.vehicle_id = vehicle_id;
	}

	public String getTprovider_id() {
		return tprovider_id;
	}

	public void setTprovider_id(String tprovider_id) {
		this.tprovider_id = tprovider_id;
	}

	public String getTprovider_id_desc() {
		return tprovider_id_desc;
	}

	public void setTprovider_id_desc(String tprovider_id_desc) {
		this.tprovider_id_desc = tprovider_id_desc;
	}

	public String getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public String getVehicle_license() {
		return vehicle_license;
	}

	public void setVehicle_license(String vehicle_license) {
		this.vehicle_license = vehicle_license;
	}

	public String getInspect_record() {
		return inspect_record;
	}

	public void setInspect_record(String inspect_record) {
		this.inspect_record = inspect_record;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getVehicle_source() {
		return vehicle_source;
	}

	public void setVehicle_source(String vehicle_source) {
		this.vehicle_source = vehicle_source;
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

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getValid_begin() {
		return valid_begin;
	}

	public void setValid_begin(String valid_begin) {
		this.valid_begin = valid_begin;
	}

	public String getValid_end() {
		return valid_end;
	}

	public void setValid_end(String valid_end) {
		this.valid_end = valid_end;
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

	/**
	 * Returns a new 12-entry array on every call; its order defines the row order that keys 0 to
	 * 11 of getBaseInfoMap follow.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return new String[]{"车牌号", "所属承运商名称", "车辆类型", " 行驶证编号", "年检记录", "车辆来源", "有效开始日",
				"有效结束日", "创建人姓名", "创建日期", "部门名称", "备注"};
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		// HashMap accepts null values, so an unset field still produces its key with null as the
		// value, and every key from 0 to 11 is present.
		map.put(0, vehicle_id);
		map.put(1, tprovider_id_desc);
		map.put(2, vehicle_type);
		map.put(3, vehicle_license);
		map.put(4, inspect_record);
		map.put(5, vehicle_source);
		map.put(6, valid_begin);
		map.put(7, valid_end);
		// Row 8 uses create_person_name, the readable creator name, rather than the create_person
		// code.
		map.put(8, create_person_name);
		map.put(9, create_date);
		map.put(10, dept_name);
		map.put(11, remark);

		return map;
	}

	/**
	 * An empty array: callers find no detail titles to show.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[0];
	}

	/**
	 * Null rather than an empty map, so callers must check for null before reading detail values.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
}
