/*
 * Holds server endpoints as public static strings for the recommendation screens. Relative paths
 * are joined to a base URL by callers; CommendatoryCodeActivity, for one, prefixes JYGH and
 * SCTJRGH with ConstantData.QINGTENG_URL. Entries that start with http are already absolute. No
 * field is final, so any code can reassign one at run time.
 */
package com.renrirex.commerceonline.navigation.recommend;

public class ShareUrlBean {
	public static String MKPXSJHQ = "/OperatingPlatform/array/getArray.action";
	public static String PXTJ = "/OperatingPlatform/array/uploadArray.action";

	public static String LBT_SYGG = "/OperatingPlatform/activityInfo/queryActivityInfo.action";

	public static String DLJJF = "/creditManager/user/signed";

	public static String JYGH = "/creditManager/logs/checkInputWrokNo";

	public static String SCTJRGH = "/creditManager/logs/inputReferee";

	public static String TJYL = "/creditManager/weChat/activity.jsp";

	public static String JFPH = "/creditManager/weChat/myRanking.jsp";

	public static String LS_JFPH = "/creditManager/weChat/history.jsp";

	public static String USER_TAPY = "/creditManager/message/getUserType";

	public static String BBGX_CONTENT = "/idr/appManage/queryAppData.action";

	public static String ShareContent = "http://m.portal.example/idr/activity/getActivityShareInfo.action";

	/**
	 * Ends with a question mark so a caller can append query parameters directly, as CKXC below
	 * also allows.
	 */
	public static String PDGM_JDFX = "http://ws.service.example/pc4online_new/view4pdgm/yihuyibiao/index.html?";

	public static String CKXC = "http://ws.service.example/mobile_app/getWarehouseOut.do?";

	public static String Customer_SuoYou = "/scancustomer/loadAllCustomer";
}
