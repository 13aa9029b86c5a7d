/*
 * Holds one customer's account data as a plain mutable bean: every field is private and is read or
 * written only through its getter and setter, with no validation, conversion or links between
 * fields. Most string fields start as the empty string, so their getters return "" rather than
 * null before any set call. The first seven fields start as null, the four boolean flags start as
 * true, icon starts at 0, and the two follow-status strings and status start as "0". Two extra
 * getters expose the Chinese full and short names under customer-oriented names, and the customer
 * ID field has two accessor spellings; no call order is required.
 */
package com.renrirex.commerceonline.customerInfo.entity;

/**
 * @description:客户信息账户
 * 
 */
public class CustomerInfo {
	/**
	 * This field and the six below it have no initializer, so their getters return null until a
	 * setter runs, unlike the later string fields that default to the empty string.
	 */
	private String finallyCode;// 最终客户代码
	/**
	 * The count is kept as text; nothing in this class parses it or checks that it is a number.
	 */
	private String msgCount;// 消息数量
	private String isOrderCustomer;// 合同确认
	private String isFinallyCustomer;// 商机确认
	private String distributorIdentify;// 报备证明
	private String segNo;// 细分市场
	private String authFrom; // 授权标识
	/**
	 * Separate from chineseUserName: getCustomerFullName reads that other field, so setting this
	 * one does not change the full name it returns.
	 */
	private String customerName = "";// 公司全称
	private String industry = "";// 行业标签
	/**
	 * Each of the four flags starts as true and is stored on its own, so setting isCancelAttention
	 * does not change isAddAttention or the reverse. Their getters keep the is prefix
	 * (isReceiveVisit) while the setters drop it (setReceiveVisit), so under the JavaBeans
	 * convention the property is named receiveVisit.
	 */
	private boolean isReceiveVisit = true;// 是否接受拜访
	private boolean isReceiveObjection = true;// 投诉是否接受
	private boolean isCancelAttention = true;// 是否关注
	private boolean isAddAttention = true;//是否关注
	private String mBrand = "";// 品牌
	/**
	 * Kept apart from saleNetwork below; neither setter copies its value into the other field.
	 */
	private String mSalesNetwork = "";// 销售网络
	private String mIntroduce = "";// 介绍
	/**
	 * An int, so it reads 0 rather than null until setIcon is called.
	 */
	private int icon;// 头像

	private String customerType = "";
	private String englishUsnmAbbr = "";// 公司名称英语缩写
	private String englishUserShortName = "";
	private String countryNameAbbr = "";
	private String dealersFlag = "";// 产品/经销商标志
	private String mobile = "";
	private String chineseUserName = "";
	private String chineseAddressRe = "";

	private String userNum = ""; // 客户号；
	private String chineseUsnmAbbr = "";
	private String withListFlag = "";// 再证标志
	private String mainProductText = "";
	private String qualitySystem = "";// 质量体系认证
	private String stratagemMark = "";// 战略顾客标志
	private String corpDesc = "";// 企业描述
	/**
	 * Backs both the getCustomerId/setCustomerId and the getCustomerID/setCustomerID pairs, so all
	 * four accessors read or write this one value.
	 */
	private String customerID = "";
	private String tabUserName = "";// 表中所用客户名字

	private String orgCodeNum = "";// 组织机构代码证

	private String vipuserFlag = "";// VIP客户标识

	private String tabUserNum = "";// 表中所用客户号

	private String userType = "";// 使用性质标识

	/**
	 * Stored as text; no amount parsing or range check happens in this class.
	 */
	private String registerCapital = ""; // 注册资金

	private String developPlan = "";// 推广方案

	private String enterpriseCharacterNum = "";// 企业性质

	/**
	 * Independent of industry above; neither setter updates the other.
	 */
	private String trade = "";// 行业
	private String englishUserName = "";// 顾客英文名
	private String website = "";// 公司官网
	private String enterScale = "";// 企业规模
	private String staffId = "";// 创建
	private String saleNetwork = "";// 销售网络

	private String workNumber = "";

	/**
	 * 客户自己的判断信息
	 */
	private String moneyChangesFollowStatus = "0";
	/**
	 * The leading capital letter makes this name differ in case from the setter parameter, which
	 * is why the setter can assign it without using this.
	 */
	private String InventoryChangesFollowStatus = "0";

	/**
	 * 消息状态
	 */
	private String status = "0";
	public String getFinallyCode() {
		return finallyCode;
	}

	public void setFinallyCode(String finallyCode) {
		this.finallyCode = finallyCode;
	}

	public String getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}

	public String getIsOrderCustomer() {
		return isOrderCustomer;
	}

	public void setIsOrderCustomer(String isOrderCustomer) {
		this.isOrderCustomer = isOrderCustomer;
	}

	public String getIsFinallyCustomer() {
		return isFinallyCustomer;
	}

	public void setIsFinallyCustomer(String isFinallyCustomer) {
		this.isFinallyCustomer = isFinallyCustomer;
	}

	public String getDistributorIdentify() {
		return distributorIdentify;
	}

	public void setDistributorIdentify(String distributorIdentify) {
		this.distributorIdentify = distributorIdentify;
	}

	/**
	 * Has no matching setter and no field of its own: it returns chineseUserName, so its value
	 * changes only through setChineseUserName and is "" until then.
	 */
	public String getCustomerFullName() {
		return chineseUserName;
	}
	
	/**
	 * Likewise returns chineseUsnmAbbr, which changes only through setChineseUsnmAbbr and defaults
	 * to "".
	 */
	public String getCustomerShortName() {
		
		return chineseUsnmAbbr;
	}

	public String getSegNo() {
		return segNo;
	}

	public void setSegNo(String segNo) {
		this.segNo = segNo;
	}

	public String getAuthFrom() {
		return authFrom;
	}

	public void setAuthFrom(String authFrom) {
		this.authFrom = authFrom;
	}

	public String getMoneyChangesFollowStatus() {
		return moneyChangesFollowStatus;
	}

	public void setMoneyChangesFollowStatus(String moneyChangesFollowStatus) {
		this.moneyChangesFollowStatus = moneyChangesFollowStatus;
	}

	public String getInventoryChangesFollowStatus() {
		return InventoryChangesFollowStatus;
	}

	public void setInventoryChangesFollowStatus(
			String inventoryChangesFollowStatus) {
		// Writes the capitalised InventoryChangesFollowStatus field, which holds "0" until this
		// runs.
		InventoryChangesFollowStatus = inventoryChangesFollowStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWorkNumber() {
		return workNumber;
	}

	public void setWorkNumber(String workNumber) {
		this.workNumber = workNumber;
	}

	public String getEnglishUsnmAbbr() {
		return englishUsnmAbbr;
	}

	public void setEnglishUsnmAbbr(String englishUsnmAbbr) {
		this.englishUsnmAbbr = englishUsnmAbbr;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getEnglishUserShortName() {
		return englishUserShortName;
	}

	public void setEnglishUserShortName(String englishUserShortName) {
		this.englishUserShortName = englishUserShortName;
	}

	public String getCountryNameAbbr() {
		return countryNameAbbr;
	}

	public void setCountryNameAbbr(String countryNameAbbr) {
		this.countryNameAbbr = countryNameAbbr;
	}

	public String getDealersFlag() {
		return dealersFlag;
	}

	public void setDealersFlag(String dealersFlag) {
		this.dealersFlag = dealersFlag;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getChineseUserName() {
		return chineseUserName;
	}

	public void setChineseUserName(String chineseUserName) {
		this.chineseUserName = chineseUserName;
	}

	public String getChineseAddressRe() {
		return chineseAddressRe;
	}

	public void setChineseAddressRe(String chineseAddressRe) {
		this.chineseAddressRe = chineseAddressRe;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getChineseUsnmAbbr() {
		return chineseUsnmAbbr;
	}

	public void setChineseUsnmAbbr(String chineseUsnmAbbr) {
		this.chineseUsnmAbbr = chineseUsnmAbbr;
	}

	public String getWithListFlag() {
		return withListFlag;
	}

	public void setWithListFlag(String withListFlag) {
		this.withListFlag = withListFlag;
	}

	public String getMainProductText() {
		return mainProductText;
	}

	public void setMainProductText(String mainProductText) {
		this.mainProductText = mainProductText;
	}

	public String getQualitySystem() {
		return qualitySystem;
	}

	public void setQualitySystem(String qualitySystem) {
		this.qualitySystem = qualitySystem;
	}

	public String getStratagemMark() {
		return stratagemMark;
	}

	public void setStratagemMark(String stratagemMark) {
		this.stratagemMark = stratagemMark;
	}

	public String getCorpDesc() {
		return corpDesc;
	}

	public void setCorpDesc(String corpDesc) {
		this.corpDesc = corpDesc;
	}

	/**
	 * Both spellings return the same customerID field, so a value set through either setter below
	 * is visible through either getter.
	 */
	public String getCustomerId() {
		return customerID;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerId) {
		this.customerID = customerId;
	}

	/**
	 * Performs the same assignment as setCustomerID; the two setters can be used interchangeably,
	 * and the value from the last call to either one wins.
	 */
	public void setCustomerId(String customerId) {
		this.customerID = customerId;
	}

	public String getTabUserName() {
		return tabUserName;
	}

	public void setTabUserName(String tabUserName) {
		this.tabUserName = tabUserName;
	}

	public String getOrgCodeNum() {
		return orgCodeNum;
	}

	public void setOrgCodeNum(String orgCodeNum) {
		this.orgCodeNum = orgCodeNum;
	}

	public String getVipuserFlag() {
		return vipuserFlag;
	}

	public void setVipuserFlag(String vipuserFlag) {
		this.vipuserFlag = vipuserFlag;
	}

	public String getTabUserNum() {
		return tabUserNum;
	}

	public void setTabUserNum(String tabUserNum) {
		this.tabUserNum = tabUserNum;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getRegisterCapital() {
		return registerCapital;
	}

	public void setRegisterCapital(String registerCapital) {
		this.registerCapital = registerCapital;
	}

	public String getDevelopPlan() {
		return developPlan;
	}

	public void setDevelopPlan(String developPlan) {
		this.developPlan = developPlan;
	}

	public String getEnterpriseCharacterNum() {
		return enterpriseCharacterNum;
	}

	public void setEnterpriseCharacterNum(String enterpriseCharacterNum) {
		this.enterpriseCharacterNum = enterpriseCharacterNum;
	}

	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}

	public String getEnglishUserName() {
		return englishUserName;
	}

	public void setEnglishUserName(String englishUserName) {
		this.englishUserName = englishUserName;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEnterScale() {
		return enterScale;
	}

	public void setEnterScale(String enterScale) {
		this.enterScale = enterScale;
	}

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getSaleNetwork() {
		return saleNetwork;
	}

	public void setSaleNetwork(String saleNetwork) {
		this.saleNetwork = saleNetwork;
	}

	public boolean isReceiveVisit() {
		return isReceiveVisit;
	}

	public void setReceiveVisit(boolean isReceiveVisit) {
		this.isReceiveVisit = isReceiveVisit;
	}

	public boolean isReceiveObjection() {
		return isReceiveObjection;
	}

	public void setReceiveObjection(boolean isReceiveObjection) {
		this.isReceiveObjection = isReceiveObjection;
	}

	public boolean isCancelAttention() {
		return isCancelAttention;
	}

	public void setCancelAttention(boolean isCancelAttention) {
		this.isCancelAttention = isCancelAttention;
	}

	public boolean isAddAttention() {
		return isAddAttention;
	}

	public void setAddAttention(boolean isAddAttention) {
		this.isAddAttention = isAddAttention;
	}

	/**
	 * The lowercase m after get follows the field name mBrand as it stands; the mSalesNetwork and
	 * mIntroduce accessors follow the same pattern.
	 */
	public String getmBrand() {
		return mBrand;
	}

	public void setmBrand(String mBrand) {
		this.mBrand = mBrand;
	}

	public String getmSalesNetwork() {
		return mSalesNetwork;
	}

	public void setmSalesNetwork(String mSalesNetwork) {
		this.mSalesNetwork = mSalesNetwork;
	}

	public String getmIntroduce() {
		return mIntroduce;
	}

	public void setmIntroduce(String mIntroduce) {
		this.mIntroduce = mIntroduce;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	/**
	 * Returns the customerName field, which starts as "" and is not the value that
	 * getCustomerFullName returns.
	 */
	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
