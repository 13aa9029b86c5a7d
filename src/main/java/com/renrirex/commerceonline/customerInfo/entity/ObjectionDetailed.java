/*
 * Carries the details of one complaint record as a mutable bean of twenty-one string fields, each
 * with a plain getter and setter. No constructor is declared, so only the default one exists and
 * every field reads null until it is set. Codes, amounts, weights and dates are all kept as raw
 * text: nothing here parses, formats or validates them, and no field is derived from another.
 */
package com.renrirex.commerceonline.customerInfo.entity;

/**
 * 投诉刷新详情
 * 
 */
public class ObjectionDetailed {
	private String customerId;//客户索引ID
	private String staffId;//员工号
	private String orderNum;//订单号
	private String rmaNum;//投诉编号
	private String saleNetwork;//销售网点
	/**
	 * Holds the receiving department's code; the matching name is the separate field
	 * rmaReceiveDeptName, and setting one never fills in the other.
	 */
	private String rmaReceiveDeptCode;//接收部门
	private String rmaType;//投诉类型
	private String prodDscr;//产品见详细说明
	private String rmaDescription;//投诉描述
	private String rmaProcMark;//投诉处理标识
	private String finUserNum;//客户资金帐号
	/**
	 * Kept as a string, so any arithmetic on the amount needs the caller to parse it first and to
	 * handle null or non-numeric text.
	 */
	private String rmaTotAmount;//要求赔偿总价
	/**
	 * This and the three date fields below are plain strings with no format enforced here, so
	 * comparing or ordering them as dates is left to callers.
	 */
	private String proposalDate;//提出客户承认日期
	private String rmaCreateConfirmDate;//赔偿物资的检修确认日期
	private String returnDate;//物资返回的日期
	private String objcProcDate;//投诉处理赔偿结束日期
	/**
	 * The status, the processing mark and the severity flag are separate free-text values; this
	 * class does not restrict them to any set of codes.
	 */
	private String rmaStatus;//投诉状态
	private String rmaWeight;//物资重量
	private String rmaReceiveDeptName;//接收部门名称
	private String rmaSevereFlag;//严重程度
	private String rmaProcDesc;//投诉处理描述
	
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
	public String getOrderNum() {		
		return orderNum;
	}
	public void setOrderNum(String orderNum) {		
		this.orderNum = orderNum;
	}
	public String getRmaNum() {		
		return rmaNum;
	}
	public void setRmaNum(String rmaNum) {		
		this.rmaNum = rmaNum;
	}
	public String getSaleNetwork() {		
		return saleNetwork;
	}
	public void setSaleNetwork(String saleNetwork) {		
		this.saleNetwork = saleNetwork;
	}
	public String getRmaType() {		
		return rmaType;
	}
	public void setRmaType(String rmaType) {		
		this.rmaType = rmaType;
	}
	public String getProdDscr() {		
		return prodDscr;
	}
	public void setProdDscr(String prodDscr) {		
		this.prodDscr = prodDscr;
	}
	public String getRmaDescription() {		
		return rmaDescription;
	}
	public void setRmaDescription(String rmaDescription) {		
		this.rmaDescription = rmaDescription;
	}
	/**
	 * The accessors are listed in a different order from the fields, so find a field's getter and
	 * setter by name rather than by position.
	 */
	public String getRmaReceiveDeptCode() {			
		return rmaReceiveDeptCode;
	}
	public void setRmaReceiveDeptCode(String rmaReceiveDeptCode) {			
		this.rmaReceiveDeptCode = rmaReceiveDeptCode;
	}
	public String getFinUserNum() {			
		return finUserNum;
	}
	public void setFinUserNum(String finUserNum) {			
		this.finUserNum = finUserNum;
	}
	public String getRmaProcMark() {			
		return rmaProcMark;
	}
	public void setRmaProcMark(String rmaProcMark) {			
		this.rmaProcMark = rmaProcMark;
	}
	public String getRmaTotAmount() {			
		return rmaTotAmount;
	}
	public void setRmaTotAmount(String rmaTotAmount) {			
		this.rmaTotAmount = rmaTotAmount;
	}
	public String getProposalDate() {			
		return proposalDate;
	}
	public void setProposalDate(String proposalDate) {			
		this.proposalDate = proposalDate;
	}
	public String getRmaCreateConfirmDate() {			
		return rmaCreateConfirmDate;
	}
	public void setRmaCreateConfirmDate(String rmaCreateConfirmDate) {			
		this.rmaCreateConfirmDate = rmaCreateConfirmDate;
	}
	public String getReturnDate() {			
		return returnDate;
	}
	public void setReturnDate(String returnDate) {			
		this.returnDate = returnDate;
	}
	public String getObjcProcDate() {			
		return objcProcDate;
	}
	public void setObjcProcDate(String objcProcDate) {			
		this.objcProcDate = objcProcDate;
	}
	public String getRmaStatus() {			
		return rmaStatus;
	}
	public void setRmaStatus(String rmaStatus) {			
		this.rmaStatus = rmaStatus;
	}
	public String getRmaWeight() {			
		return rmaWeight;
	}
	public void setRmaWeight(String rmaWeight) {			
		this.rmaWeight = rmaWeight;
	}
	public String getRmaReceiveDeptName() {			
		return rmaReceiveDeptName;
	}
	public void setRmaReceiveDeptName(String rmaReceiveDeptName) {			
		this.rmaReceiveDeptName = rmaReceiveDeptName;
	}
	public String getRmaSevereFlag() {			
		return rmaSevereFlag;
	}
	public void setRmaSevereFlag(String rmaSevereFlag) {			
		this.rmaSevereFlag = rmaSevereFlag;
	}
	public String getRmaProcDesc() {			
		return rmaProcDesc;
	}
	public void setRmaProcDesc(String rmaProcDesc) {			
		this.rmaProcDesc = rmaProcDesc;
	}
	
	
	
	
}
