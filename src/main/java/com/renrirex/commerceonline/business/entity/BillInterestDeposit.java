/*
 * Holds an application to charge interest on bills or to waive it, together with its approval
 * state and its sub-items. It feeds three display sections. The base section's titles depend on
 * apply_type, "10" for charging and "20" for waiving. The detail section shows the applicant,
 * department and submit time. A second detail section shows the last approver, the approval time
 * and a status label decoded from the status code. Each map uses keys 0 to n-1 that line up by
 * position with its own title array.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillInterestDeposit extends BusinessBaseInfo implements
		Serializable {
	private static final long serialVersionUID = 2795978074349575280L;

	private String next_status_desc;//下一节点状态描述

	private String future_status;// 其它备案人节点

	public String getNext_status_desc() {
		return next_status_desc;
	}

	public void setNext_status_desc(String next_status_desc) {
		this.next_status_desc = next_status_desc;
	}

	/**
	 * Kept in this class's own field behind the overridden refuse_status accessors.
	 */
	private String refuse_status;

	private String bill_id;// 票息申请单号

	/**
	 * Overwritten by getBaseInfoTitles when apply_type is "10" or "20". For any other apply_type
	 * it keeps its last value, which is null unless setBaseInfoTitles set it.
	 */
	private String[] baseInfoTitles;

	private String upper_user_name;//上一级审批人

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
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

	// 申请人名称
	private String apply_user_name;

	public String getApply_user_id() {
		return apply_user_id;
	}

	// 申请时间
	private String apply_submit_date;//申请提交日期
	private String upper_approval_date;//上一级审批时间

	public String getUpper_approval_date() {
		return upper_approval_date;
	}

	public void setUpper_approval_date(String upper_approval_date) {
		this.upper_approval_date = upper_approval_date;
	}

	/**
	 * Labels keys 0 to 2 of getDetailInfoMaps, not those of getDetailInfoMap.
	 */
	private String[] detailInfosTitles = { "上一级审批人", "上一级审批时间", "当前状态"};


	public String[] getDetailInfosTitles() {
		return detailInfosTitles;
	}

	public void setDetailInfosTitles(String[] detailInfosTitles) {
		this.detailInfosTitles = detailInfosTitles;
	}

	public void setApply_user_id(String apply_user_id) {
		this.apply_user_id = apply_user_id;
	}

	// 申请人ID
	private String apply_user_id;// 申请人代码
	private String seg_no;
	private String amount;// 票据计息或免息金额

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getApply_user_name() {
		return apply_user_name;
	}

	public void setApply_user_name(String apply_user_name) {
		this.apply_user_name = apply_user_name;
	}

	public String getApply_submit_date() {
		return apply_submit_date;
	}

	public void setApply_submit_date(String apply_submit_date) {
		this.apply_submit_date = apply_submit_date;
	}

	private String customer_id;// 客户代码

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

	private String customer_name;// 客户名称

	private String apply_type;// 申请类型：票据申请单子类型
	private String apply_type_desc;// 申请类型描述

	private String approval_type; // 政策类型
	private String approval_type_desc; // 政策类型描述
	private String total_amount;// 票据合计金额
	private String cause;// 原因
	private String sub_amount; // 票据明细额度

	public String getUpper_user_id() {
		return upper_user_id;
	}

	public void setUpper_user_id(String upper_user_id) {
		this.upper_user_id = upper_user_id;
	}

	private String upper_user_id;// 审批人
	private String status;// 申请单状态
	private String status_desc;// 申请单状态描述
	private String next_status;// 申请单下一状态
	private String month_interest; // 当前月份利息
	private String modi_date; // 最后修改日期
	private String modi_person; // 最后修改人
	private String modi_person_name;// 最后修改人名称
	private String dept_name;// 申请部门

	/**
	 * Holds the sub-items of this application. The getter returns this same list and the setter
	 * stores the list it is given.
	 */
	private List<BillInterestDepositSubItem> zixiang;

	@Override
	public String[] getBaseInfoTitles() {
		// Both branches produce six labels that differ only at index 4. For example, apply_type
		// "20" gives "票据免息金额" as the label for the amount at key 4.
		if ("10".equals(getApply_type())) {
			baseInfoTitles = new String[] { "客户名称", "申请类型", "政策类型",
					"票据合计金额", "票据计息金额","原因"};
		} else if ("20".equals(getApply_type())) {
			baseInfoTitles = new String[] { "客户名称", "申请类型", "政策类型",
					"票据合计金额", "票据免息金额","原因"};
		}
		return baseInfoTitles;
	}

	public String[] getDetailInfoTitles() {
		return detailInfoTitles;
	}

	/**
	 * Labels keys 0 to 2 of getDetailInfoMap: applicant name, department and submit date.
	 */
	private String[] detailInfoTitles = { "申请人", "申请部门", "提交时间" };

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getCustomer_name());
		// Decodes apply_type: "10" becomes 票据计息, "20" becomes 票据免息, and any other value, including
		// null, becomes "".
		map.put(1,
				"10".equals(getApply_type()) ? "票据计息" : "20".equals(getApply_type()) ? "票据免息" : "");
		// Decodes approval_type the same way: "10" becomes 平移供应商, "20" becomes 非平移供应商, and
		// anything else becomes "".
		map.put(
				2,
				"10".equals(getApproval_type()) ? "平移供应商" : "20".equals(getApproval_type()) ? "非平移供应商"
						: "");
		// Key 3 is left out when total_amount is "", so that title gets no value. Otherwise the
		// unit is appended, so "1500" becomes "1500元".
		if (!"".equals(getTotal_amount())) {
			map.put(3, getTotal_amount() + "元");
		}
		// Same rule for amount at key 4. For example, "300" becomes "300元", and "" leaves key 4
		// absent.
		if (!"".equals(getAmount())) {
			map.put(4, getAmount() + "元");
		}
		map.put(5, getCause());
		return map;
	}

	public Map<Integer, String> getDetailInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getApply_user_name());
		map.put(1, getDept_name());
		map.put(2, getApply_submit_date());
		return map;
	}

	/**
	 * Builds the map for detailInfosTitles. Key 2 is the status label decoded from the status
	 * code; for example, "21" gives 复核部门审批通过. Codes not listed below, such as "14", and a null
	 * status leave key 2 absent.
	 */
	public Map<Integer, String> getDetailInfoMaps() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, getUpper_user_name());
		map.put(1, getUpper_approval_date());
		if ("00".equals(getStatus())) {
			map.put(2, "撤销");
		} else if ("10".equals(getStatus())) {
			map.put(2, "新增");
		} else if ("11".equals(getStatus())) {
			map.put(2, "提交");
		} else if ("12".equals(getStatus())) {
			map.put(2, "业务确认");
		} else if ("13".equals(getStatus())) {
			map.put(2, "利息确认");
		} else if ("15".equals(getStatus())) {
			map.put(2, "申请部门审批通过");
		} else if ("16".equals(getStatus())) {
			map.put(2, "申请部门审批拒绝");
		} else if ("21".equals(getStatus())) {
			map.put(2, "复核部门审批通过");
		} else if ("22".equals(getStatus())) {
			map.put(2, "复核部门审批拒绝");
		} else if ("25".equals(getStatus())) {
			map.put(2, "营销分管审批通过");
		} else if ("26".equals(getStatus())) {
			map.put(2, "营销分管审批拒绝");
		} else if ("31".equals(getStatus())) {
			map.put(2, "总经理审批通过");
		} else if ("32".equals(getStatus())) {
			map.put(2, "总经理审批拒绝");
		}
		return map;
	}


	/**
	 * Static accessor that exposes the serialization version constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getUpper_user_name() {
		return upper_user_name;
	}

	public void setUpper_user_name(String upper_user_name) {
		this.upper_user_name = upper_user_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_desc() {
		return status_desc;
	}

	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}
	
	/**
	 * Kept in this class's own field behind the overridden next_status accessors.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}
	
	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getApply_type() {
		return apply_type;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}

	public String getApply_type_desc() {
		return apply_type_desc;
	}

	public void setApply_type_desc(String apply_type_desc) {
		this.apply_type_desc = apply_type_desc;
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

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getMonth_interest() {
		return month_interest;
	}

	public void setMonth_interest(String month_interest) {
		this.month_interest = month_interest;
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

	public String getSub_amount() {
		return sub_amount;
	}

	public void setSub_amount(String sub_amount) {
		this.sub_amount = sub_amount;
	}

	public List<BillInterestDepositSubItem> getZixiang() {
		return zixiang;
	}

	public void setZixiang(List<BillInterestDepositSubItem> zixiang) {
		this.zixiang = zixiang;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	/**
	 * A stored array is replaced again on the next getBaseInfoTitles call whenever apply_type is
	 * "10" or "20".
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	public void setDetailInfoTitles(String[] detailInfoTitles) {
		this.detailInfoTitles = detailInfoTitles;
	}

}
