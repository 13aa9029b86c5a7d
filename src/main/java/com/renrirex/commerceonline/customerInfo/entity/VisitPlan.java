/*
 * Holds one visit plan as a mutable bean of nineteen string fields, each with a getter and a
 * setter, and no declared constructor, so every field reads null until it is set. Values are
 * stored exactly as given: dates and phone numbers are not parsed, and no field is computed from
 * another.
 */
package com.renrirex.commerceonline.customerInfo.entity;

/**
 * 拜访计划
 * 
 * 
 */
public class VisitPlan {
	private String customerId;// 客户索引ID
	private String staffId;// 员工号
	/**
	 * Shares its name with the class, but getVisitPlan returns this string field, not a VisitPlan
	 * object.
	 */
	private String visitPlan;// 拜访计划号/客户索引ID
	private String visitDate;// 拜访日期
	private String visitTitle;// 拜访主题
	/**
	 * Independent of diretPlanDeptNext; setting the next department does not move or clear this
	 * one.
	 */
	private String diretPlanDept;// 接收拜访部门
	private String diretPlanDeptNext;// 下一次拜访部门
	private String importantMark;// 是否重要顾客标志
	private String visitDept;// 去拜访单位
	private String visitPlace;// 拜访地点
	private String visitType;// 拜访类型
	private String prodCodeDesc;// 产品代码
	private String planCompanyName;// 计划人公司名字
	private String planDeptName;// 计划人部门名字
	private String userPlanDept;// 接收人拜访部门名字
	private String userPlanCompanyName;// 接收人拜访公司名字
	private String contactPerson;// 联系人
	/**
	 * Kept as a string, so leading zeros and separators survive exactly as entered.
	 */
	private String contactTlphNum;// 联系电话
	/**
	 * Not derived from visitDate: changing the date leaves the month as it was, so callers must
	 * set both fields to keep them consistent.
	 */
	private String visitMonth;// 拜访月份

	/**
	 * The visitMonth accessors come first although the field is declared last; the order of
	 * members has no effect on behaviour.
	 */
	public String getVisitMonth() {
		return visitMonth;
	}

	public void setVisitMonth(String visitMonth) {
		this.visitMonth = visitMonth;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getVisitPlan() {
		return visitPlan;
	}

	public void setVisitPlan(String visitPlan) {
		this.visitPlan = visitPlan;
	}

	public String getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

	public String getVisitTitle() {
		return visitTitle;
	}

	public void setVisitTitle(String visitTitle) {
		this.visitTitle = visitTitle;
	}

	public String getDiretPlanDept() {
		return diretPlanDept;
	}

	public void setDiretPlanDept(String diretPlanDept) {
		this.diretPlanDept = diretPlanDept;
	}

	public String getDiretPlanDeptNext() {
		return diretPlanDeptNext;
	}

	public void setDiretPlanDeptNext(String diretPlanDeptNext) {
		this.diretPlanDeptNext = diretPlanDeptNext;
	}

	public String getImportantMark() {
		return importantMark;
	}

	public void setImportantMark(String importantMark) {
		this.importantMark = importantMark;
	}

	public String getVisitDept() {
		return visitDept;
	}

	public void setVisitDept(String visitDept) {
		this.visitDept = visitDept;
	}

	public String getVisitPlace() {
		return visitPlace;
	}

	public void setVisitPlace(String visitPlace) {
		this.visitPlace = visitPlace;
	}

	public String getVisitType() {
		return visitType;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public String getProdCodeDesc() {
		return prodCodeDesc;
	}

	public void setProdCodeDesc(String prodCodeDesc) {
		this.prodCodeDesc = prodCodeDesc;
	}

	public String getPlanCompanyName() {
		return planCompanyName;
	}

	public void setPlanCompanyName(String planCompanyName) {
		this.planCompanyName = planCompanyName;
	}

	public String getPlanDeptName() {
		return planDeptName;
	}

	public void setPlanDeptName(String planDeptName) {
		this.planDeptName = planDeptName;
	}

	public String getUserPlanDept() {
		return userPlanDept;
	}

	public void setUserPlanDept(String userPlanDept) {
		this.userPlanDept = userPlanDept;
	}

	public String getUserPlanCompanyName() {
		return userPlanCompanyName;
	}

	public void setUserPlanCompanyName(String userPlanCompanyName) {
		this.userPlanCompanyName = userPlanCompanyName;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getContactTlphNum() {
		return contactTlphNum;
	}

	public void setContactTlphNum(String contactTlphNum) {
		this.contactTlphNum = contactTlphNum;
	}

}
