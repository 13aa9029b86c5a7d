/*
 * Holds the header of a material purchase contract and builds the seven display cells that the
 * base-info view pairs with baseInfoTitles by index. Unset values become empty strings. The amount
 * cell gains the inherited currency name when one is present. audit_dept, apply_dept_name, user_id
 * and contract_status are kept but not placed in the map, and there is no detail section.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialContract extends BusinessBaseInfo {
	private static final long serialVersionUID = 1L;
	private String audit_dept;//发起部门
	
	private String dept_name;// 部门名称
	private String sum_weight;// 总重量
	private String apply_dept_name;// 申请部门名称
	private String tot_amount_at;// 含税总金额
	private String user_id;// 申请人
	private String create_date;// 新增日期
	private String remark;// 备注
	private String provider_name;// 供应商名称
	private String contract_status;// 合同状态
	/**
	 * Seven titles for keys 0 to 6. setBaseInfoTitles can swap the array, but the map keys stay
	 * fixed, so a replacement must keep this order and length.
	 */
	private String[] baseInfoTitles = { "采购合同号", "部门名称", "供应商名称", "总量",
			"含税金额", "新增日期", "备注" };

	
	public String getAudit_dept() {
		return audit_dept;
	}

	public void setAudit_dept(String audit_dept) {
		this.audit_dept = audit_dept;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getSum_weight() {
		return sum_weight;
	}

	public void setSum_weight(String sum_weight) {
		this.sum_weight = sum_weight;
	}

	public String getApply_dept_name() {
		return apply_dept_name;
	}

	public void setApply_dept_name(String apply_dept_name) {
		this.apply_dept_name = apply_dept_name;
	}

	public String getProvider_name() {
		return provider_name;
	}

	public void setProvider_name(String provider_name) {
		this.provider_name = provider_name;
	}

	public String getContract_status() {
		return contract_status;
	}

	public void setContract_status(String contract_status) {
		this.contract_status = contract_status;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	public String getTot_amount_at() {
		return tot_amount_at;
	}

	public void setTot_amount_at(String tot_amount_at) {
		this.tot_amount_at = tot_amount_at;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// ConcurrentHashMap throws NullPointerException on a null value, which is why keys 1 to 6
		// map null to "". Key 0 (getmApplicationId) is put without a guard, so
		// it must be non-null.
		Map<Integer, String> baseInfoMap = new ConcurrentHashMap<Integer, String>();

		baseInfoMap.put(0, getmApplicationId());// 采购合同号
		baseInfoMap.put(1, (getDept_name() == null ? "" : getDept_name()));// 部门名称
		baseInfoMap
				.put(2, (getProvider_name() == null ? "" : getProvider_name()));// 供应商名称
		baseInfoMap.put(3, (getSum_weight() == null ? "" : getSum_weight()));// 总量
		
		//含税金额
		if(!TextUtils.isEmpty(getCurrency_name())){
			// The null check wraps the whole concatenation, so a null amount yields an empty
			// string in either branch and never a lone currency name.
			baseInfoMap
					.put(4,
							(getTot_amount_at() == null ? "" : getTot_amount_at()
									+ getCurrency_name()));
		}else{
			baseInfoMap
					.put(4, (getTot_amount_at() == null ? "" : getTot_amount_at()));
		}
		
		baseInfoMap
				.put(5, (getCreate_date() == null ? "" : getCreate_date()));// 新增日期
		baseInfoMap.put(6, (getRemark() == null ? "" : getRemark()));// 备注

		return baseInfoMap;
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
