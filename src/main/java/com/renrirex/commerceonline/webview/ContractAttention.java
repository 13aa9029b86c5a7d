/*
 * Plain data holder for a contract record: system, company, segNo, contract and sub-contract ids,
 * factoryProductId, business type and employee number, each a string with a matching getter and
 * setter. status starts as "0"; every other field is null until its setter runs.
 */
package com.renrirex.commerceonline.webview;

public class ContractAttention {
	/**
	 * 系统标识
	 */
	private String systemType;
	/**
	 * 状态
	 */
	private String status = "0";
	/**
	 * 公司标识
	 */
	private String companyCode;
	private String segNo;
	/**
	 * 合同号
	 */
	private String contractId;
	private String factoryProductId;
	private String contractSubId;
	/**
	 * 用于区分合同类型
	 */
    private String businessType;
    /**
     * 员工Id
     */
    private String workNumber;
    
	public String getSystemType() {
		return systemType;
	}
	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}
	/**
	 * Returns "0" on a fresh object because of the field initializer. Setters store whatever they
	 * are given, null included, with no checks.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public String getSegNo() {
		return segNo;
	}
	public void setSegNo(String segNo) {
		this.segNo = segNo;
	}
	public String getContractId() {
		return contractId;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public String getFactoryProductId() {
		return factoryProductId;
	}
	public void setFactoryProductId(String factoryProductId) {
		this.factoryProductId = factoryProductId;
	}
	public String getContractSubId() {
		return contractSubId;
	}
	public void setContractSubId(String contractSubId) {
		this.contractSubId = contractSubId;
	}
	public String getBusinessType() {
		return businessType;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public String getWorkNumber() {
		return workNumber;
	}
	public void setWorkNumber(String workNumber) {
		this.workNumber = workNumber;
	}
	
}
