/*
 * Holds the string fields of one publish request; callers fill it through setters and
 * PublishDataMgr.getQueryJson reads it. The first eight fields go into the attr object. The fields
 * after the jsoncontent marker go, in declaration order, into the nested jsonContent object. Every
 * field is a String with a plain getter and setter and no validation or defaults, so any field
 * left unset stays null. reqFinishTime has accessors but is not read by getQueryJson.
 */
package com.renrirex.commerceonline.workworld.dataMgr;

public class PublishSearchBean {
	/**
	 * content is escaped by PublishDataMgr.escapeValue when the request is built, as are title and
	 * remark. The other fields are written without escaping.
	 */
	private String content;// 内容
	private String groupId;// 集团ID
	/**
	 * Written to attr under the key assign, next to assignName below, which goes under assignName.
	 */
	private String assign;
	private String title;// 标题
	private String staffId;// 提交人员ID
	private String remark;// 备注
	private String infoType;// 提交类型
	private String assignName;
	/**
	 * getQueryJson does not read this field, so it never appears in the request text.
	 */
	private String reqFinishTime;// 完成时间
	// jsoncontent内容
	private String informationKind;
	private String inputPersonName;//录入人
	private String prodCode;//产品
	private String informationType;
	private String orderNum;//订单号
	private String ordUserName;//订户名称
	private String regionContactPerson;//地区联系人
	private String ordUserNum;//订户号码
	/**
	 * Written unchanged as the jsonContent value storePlace.
	 */
	private String storePlace;
	private String companyCode;
	private String inputPersonId;//录入人工号
	private String inputPersonDept;//录入人部门
	/**
	 * Kept as a String, so whatever the caller typed is passed through without any number parsing.
	 */
	private String rmaRequireAmt;
	private String regionContactTel;//地区联系电话
	private String informationAbstract;//信息概述
	private String contactTlphNum;//联系电话
	/**
	 * Stored as free text; no date format is checked anywhere on this bean.
	 */
	private String informationDate;//日期
	/**
	 * Written unchanged as the jsonContent value complainRequireWt.
	 */
	private String complainRequireWt;
	private String contactPerson;//联系人

	public String getReqFinishTime() {
		return reqFinishTime;
	}
	/**
	 * Stored for callers only; changing it has no effect on getQueryJson output.
	 */
	public void setReqFinishTime(String reqFinishTime) {
		this.reqFinishTime = reqFinishTime;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Accepts null or empty text. A null becomes the text null after escapeValue's String.valueOf.
	 */
	public void setContent(String content) {
		this.content = content;
	}
	public String getGroupId() {
		return groupId;
	}
	/**
	 * This setter and the others below store the value as given. A null reaches the request text
	 * as the word null through string concatenation.
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getAssign() {
		return assign;
	}
	public void setAssign(String assign) {
		this.assign = assign;
	}
	public String getTitle() {
		return title;
	}
	
	/**
	 * The title may contain quotes or backslashes; escapeValue backslash-escapes them when the
	 * request is built.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStaffId() {
		return staffId;
	}
	
	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}
	public String getRemark() {
		return remark;
	}
	/**
	 * The remark is escaped the same way as content and title before being sent.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getInfoType() {
		return infoType;
	}
	
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
	public String getAssignName() {
		return assignName;
	}
	
	public void setAssignName(String assignName) {
		this.assignName = assignName;
	}
	public String getInformationKind() {
		return informationKind;
	}
	public void setInformationKind(String informationKind) {
		this.informationKind = informationKind;
	}
	public String getInputPersonName() {
		return inputPersonName;
	}
	public void setInputPersonName(String inputPersonName) {
		this.inputPersonName = inputPersonName;
	}
	public String getProdCode() {
		return prodCode;
	}
	public void setProdCode(String prodCode) {
		this.prodCode = prodCode;
	}
	public String getInformationType() {
		return informationType;
	}
	public void setInformationType(String informationType) {
		this.informationType = informationType;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public String getOrdUserName() {
		return ordUserName;
	}
	public void setOrdUserName(String ordUserName) {
		this.ordUserName = ordUserName;
	}
	public String getRegionContactPerson() {
		return regionContactPerson;
	}
	public void setRegionContactPerson(String regionContactPerson) {
		this.regionContactPerson = regionContactPerson;
	}
	public String getOrdUserNum() {
		return ordUserNum;
	}
	public void setOrdUserNum(String ordUserNum) {
		this.ordUserNum = ordUserNum;
	}
	public String getStorePlace() {
		return storePlace;
	}
	public void setStorePlace(String storePlace) {
		this.storePlace = storePlace;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public String getInputPersonId() {
		return inputPersonId;
	}
	public void setInputPersonId(String inputPersonId) {
		this.inputPersonId = inputPersonId;
	}
	public String getInputPersonDept() {
		return inputPersonDept;
	}
	public void setInputPersonDept(String inputPersonDept) {
		this.inputPersonDept = inputPersonDept;
	}
	public String getRmaRequireAmt() {
		return rmaRequireAmt;
	}
	public void setRmaRequireAmt(String rmaRequireAmt) {
		this.rmaRequireAmt = rmaRequireAmt;
	}
	public String getRegionContactTel() {
		return regionContactTel;
	}
	public void setRegionContactTel(String regionContactTel) {
		this.regionContactTel = regionContactTel;
	}
	public String getInformationAbstract() {
		return informationAbstract;
	}
	public void setInformationAbstract(String informationAbstract) {
		this.informationAbstract = informationAbstract;
	}
	public String getContactTlphNum() {
		return contactTlphNum;
	}
	public void setContactTlphNum(String contactTlphNum) {
		this.contactTlphNum = contactTlphNum;
	}
	public String getInformationDate() {
		return informationDate;
	}
	public void setInformationDate(String informationDate) {
		this.informationDate = informationDate;
	}
	public String getComplainRequireWt() {
		return complainRequireWt;
	}
	public void setComplainRequireWt(String complainRequireWt) {
		this.complainRequireWt = complainRequireWt;
	}
	public String getContactPerson() {
		return contactPerson;
	}
	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}
	
}
