/*
 * Holds the header of one material application and maps five of its values to display titles for
 * the generic base-info view, showing unset values as empty strings. The application id and status
 * come from inherited accessors. There is no detail section, since both detail methods return
 * null.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class MaterialApply extends BusinessBaseInfo {
	private static final long serialVersionUID = 1L;
	private String seg_name;
	private String apply_date;// 申请日期
	/**
	 * audit_dept, dept_name and seg_name are kept but are not displayed by getBaseInfoMap.
	 */
	private String audit_dept;// 申请部门代码
	private String user_id;// 申请人
	private String dept_name;// 申请部门
	private String total_amount_at;// 预计含税总金额
	/**
	 * Five titles, index-aligned with keys 0 to 4 of getBaseInfoMap.
	 */
	private String[] baseInfoTitles = { "审批单号", "审批状态", "申请日期", "申请人",
			"预计含税总金额" };

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	public String getAudit_dept() {
		return audit_dept;
	}

	public void setAudit_dept(String audit_dept) {
		this.audit_dept = audit_dept;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getTotal_amount_at() {
		return total_amount_at;
	}

	public void setTotal_amount_at(String total_amount_at) {
		this.total_amount_at = total_amount_at;
	}

	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> mapBaseInfo = new HashMap<>();

		// Key 0 comes from the inherited application id without a null check; HashMap accepts a
		// null value here.
		mapBaseInfo.put(0, getmApplicationId());
		mapBaseInfo.put(1, (getApply_status() == null ? "" : getApply_status()));
		mapBaseInfo.put(2, (getApply_date() == null ? "" : getApply_date()));
		mapBaseInfo.put(3, (getUser_id() == null ? "" : getUser_id()));
		// The ternary binds looser than +, so 元 is appended only to a non-null amount: 1200 gives
		// 1200元, and null gives an empty string.
		mapBaseInfo.put(
				4,
				(getTotal_amount_at() == null ? "" : getTotal_amount_at()
						+ "元"));
		return mapBaseInfo;
	}

	@Override
	public String[] getDetailInfoTitles() {
		return null;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

}
