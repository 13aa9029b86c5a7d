/*
 * Integer codes used as message and result identifiers, grouped by operation: general results,
 * approve and reject outcomes, approval by document kind, logistics, reports, web approval, batch
 * approval, visits and paging, attachments, and loading states.
 */
package com.renrirex.commerceonline.business.dataMgr;

/**
 * 
 * 静态常量值
 * 
 */
public class MsgConstants {
	
	/**
	 * Same value as BusinessToolsDataMgr.GETUNDEALTCOUNTOK, so a receiver tells these apart only
	 * by which Handler gets the message.
	 */
	public static final int RESULT_OK = 1001;// 完成 成功
	public static final int RESULT_FAIL = 1002;// 完成 失败
	/**
	 * Shares 1003 with REJECT_OK, so a switch on what can't separate the two.
	 */
	public static final int RESULT_OK_DETAILS = 1003;
	public static final int RESULT_FAIL_SERVER_ERROR = 1109;//服务器错误


	/**
	 * These use the 101 to 103 range, apart from the 1001 group.
	 */
	public static final int APPROVEL_OK = 101;
	public static final int APPROVEL_FAIL = 102;
	public static final int FAIL_MSG = 103;
	public static final int REJECT_OK = 1003;// 退回 成功
	public static final int REJECT_FAIL = 1004;// 退回 失败
	public static final int APPROVE_OK_MASS = 1005;// 审核 成功
	public static final int REJECT_OK_MASS = 1006;// 退回 成功

	/**
	 * Pairs by document kind, with approve on the odd code and reject on the next even one:
	 * purchase 2001/2002, debt 2003/2004, payment 2005/2006, contract 2007/2008 and refund
	 * 2009/2010.
	 */
	public static final int PURCHASEAPPROVEL = 2001;
	public static final int PURCHASEREJECT = 2002;
	public static final int DEBTAPPROVEL = 2003;
	public static final int DEBTREJECT = 2004;
	public static final int PAYMENTAPPROVEL = 2005;
	public static final int PAYMENTREJECT = 2006;
	public static final int CONTRACTAPPROVEL = 2007;
	public static final int CONTRACTREJECT = 2008;
	public static final int REFUNDAPPROVEL = 2009;
	public static final int REFUNDREJECT = 2010;
	public static final int BUSINESS_OK = 2011;
	/**
	 * 2012 is not assigned in this class.
	 */
	public static final int BUSINESS_FAIL = 2013;
	public static final int BUSINESS_NET = 2014;

	
	/**
	 * The logistics codes sit in the 30001 range, outside the 20xx sequence.
	 */
	public static final int LOGISTICS_SUCESS = 30001;
	public static final int LOGISTICS_ERROR = 30002;
	public static final int REPORT_OK = 2015;
	public static final int REPORT_NET = 2016;

	
	public static final int WEB_APPROVED = 2017;
	public static final int WEB_REJECTED = 2018;

	public static final int ERROR_APPROVE = 2019;
	public static final int ERROR_REJECT = 2020;

	public static final int APPROVE_MASS_NET = 2021;
	public static final int REJECT_MASS_NET = 2022;
	public static final int MASS_LOADING = 2023;
	public static final int MASS_LOADED = 2024;

	
	public static final int VISIT_UPLOAD = 2025;
	public static final int VISIT_UPDATE = 2026;
	public static final int ERROR_PLACE = 2027;
	public static final int NODATA = 2028;
	public static final int NOMOREDATA = 2029;
	public static final int NETERROR = 2030;
	public static final int MOREDATACOMPLEMTENT = 2031;
	public static final int REMOVE = 2032;
	public static final int CHECK = 2033;
	public static final int ERROR_RESULT = 2034;

	public static final int OPT_SUCCESS = 2035;
	public static final int LXR = 2036;
	public static final int PINZHONG = 2037;
	public static final int BUMEN = 2038;
	public static final int DELETE_SUCESS = 2039;
	
	

	public static final int DEMANDATTACH_BEGIN = 2040;
	public static final int DEMANDATTACH_SUCESS = 2041;
	public static final int DEMANDATTACH_FAIL = 2042;
	/**
	 * Differs from OPT_SUCCESS, so a receiver can tell the two apart by what alone.
	 */
	public static final int OPT_FAIL = 2043;
	/**
	 * These sit just below RESULT_FAIL_SERVER_ERROR at 1109.
	 */
	public static final int LOADING = 1100;
	public static final int LOADED = 1101;
	
}
