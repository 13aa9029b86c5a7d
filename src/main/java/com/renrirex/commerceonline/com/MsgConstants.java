/*
 * Integer codes for result status, loading state, visit-record actions and list or network states.
 * All values in the class are distinct, so they can be used as switch cases or message "what"
 * values.
 */
package com.renrirex.commerceonline.com;

/**
 * 消息常量定义
 */
public class MsgConstants {

	/**
	 * 返回状态码消息为1001为表示返回成功：Result.RESULT_OK
	 */
	public static final int RESULT_OK = 1001;

	/** 返回状态码消息为1002为表示返回失败 **/
	public static final int RESULT_FAIL = 1002;

	/**
	 * Pairs with LOADED, 1101, to mark the start and end of loading.
	 */
	public static final int LOADING = 1100;
	/** 下载结束 **/
	public static final int LOADED = 1101;

	// 拜访记录上传地点
	public static final int VISIT_UPLOAD = 2025;

	// 拜访记录修改地点
	public static final int VISIT_UPDATE = 2026;

	public static final int ERROR_PLACE = 2027;

	/**
	 * NODATA, NOMOREDATA and NETERROR use consecutive values, 2028 to 2030.
	 */
	public static final int NODATA = 2028;

	public static final int NOMOREDATA = 2029;

	public static final int NETERROR = 2030;

	public static final int MOREDATACOMPLEMTENT = 2031;

	// 搜索移除
	public static final int REMOVE = 2032;

	// 拜访记录签到
	public static final int CHECK = 2033;

	// 拜访记录拜访结果
	public static final int ERROR_RESULT = 2034;

	// 拜访数据上传优化
	public static final int OPT_SUCCESS = 2035;

	public static final int LXR = 2036;

	public static final int PINZHONG = 2037;

	public static final int BUMEN = 2038;

	/**
	 * 2043 sits outside the 2025 to 2039 run and is the failure counterpart of OPT_SUCCESS, 2035.
	 */
	public static final int OPT_FAIL = 2043;

	public static final int DELETE_SUCESS = 2039;

}
