/*
 * Names used when building and reading request and response data: block and form keys, service and
 * method tokens, paging, ordering and report fields, plus status codes and defaults. Many fields
 * are not final, so assigning one at runtime changes it for every caller.
 */
package com.renrirex.iplat4mandroid.core.constant;

public class EiConstant {

	// Block Meta Contstants
	public static String COLUMN_TYPE_CHAR = "C";
	/**
	 * Column type codes: "C" for character, "N" for number.
	 */
	public static String COLUMN_TYPE_NUMBER = "N";
	/**
	 * Only 1 and -1 are defined; a status of 0 matches neither.
	 */
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_FAILURE = -1;
	
	/**
	 * Only the final form keys are fixed; the current-form and load-path keys can be reassigned.
	 */
	public static String EF_CUR_FORM_ENAME = "efCurFormEname";
	public static final String EF_FORM_CNAME = "efFormCname";
	public static final String EF_FORM_ENAME = "efFormEname";
	public static String EF_FORM_LOAD_PATH = "efFormLoadPath";
	public static final String EF_FORM_POPUP = "efFormPopup";
	
	/**
	 * Same text as EiServiceConstant.SERVICE_TOKEN and METHOD_TOKEN.
	 */
	public static String serviceName = "serviceName";
	public static String methodName = "methodName";
	public static String SEARCHNAME = "iplat4jSName";
	public static String status = "status";
	public static String sqlName = "sqlName";
	
	/**
	 * Two pilcrow characters mark where a line break stands in text.
	 */
	public static final String CARRIAGE_RETURN_IDENTIFIER = "¶¶";
	
	/**
	 * Keys for the whole info object, its string form and its properties.
	 */
	public static String ei = "ei";
	public static String eiStr = "eiinfo";
	public static String propertyStr = "property"; 
	
	public static String packageName = "packageName";
	
	/**
	 * Paging and count keys, paired with defaultLimit and defaultOffset below.
	 */
	public static String limitStr = "limit";
	public static String offsetStr = "offset";
	public static String countStr = "count";
	public static final String DEFAULT_DATEFORMAT = "yyyy-mm-dd";
	
	/**
	 * Key for the flag that asks for a row count.
	 */
	public static String isCountFlag = "showCount";
	
	public static String orderByStr = "orderBy";
	
	public static String separator = "-";
	
	/**
	 * With offset 0 and limit 10, a first request covers rows 1 to 10; offset 10 gives rows 11 to
	 * 20.
	 */
	public static int defaultLimit = 10;
	
	public static int defaultOffset = 0;
	
	/**
	 * Method called when a request names no method.
	 */
	public static String defaultMethodName = "initLoad";
	
	/**
	 * Names of the query-condition block and the result block.
	 */
	public static String queryBlock = "inqu_status";
	
	public static String resultBlock = "result";
	
	public static String requestURL = "reqUrl";
	
	/**
	 * Keys for the render value and the method parameter object, used exactly as spelled.
	 */
	public static String renderStr = "render";
	public static String methodParamObj = "mothodParamObj";
	
	/**
	 * Message fields for body, code, result code and mapping.
	 */
	public static String eaiMessageBody = "messageBody";
	public static String eaiMessageCode = "messageCode";
	public static String eaiResultCode = "resultCode";
	public static String eaiMappingInfo = "mappingInfo";
	
	/**
	 * Report login fields and the "#" placeholder.
	 */
	public static String reportUserName = "username";
	public static String reportPassWord = "password";
	public static String reportName = "name";
	public static String reportPlaceholder = "#";
	
	//合计字段值
	public static String COLUMN_TOTAL_SUM = "columnTotalSum";
	
	//系统综合数据速查（我需要）-添加查询条件块编码
	public static String queryConditionBlock = "inqu_dy";
	
	//系统综合数据速查（我需要）-添加排序字段块编码
	public static String queryOrderBlock = "inqu_dy_orderby";
	
	//(成员)匿名
	public static String anonymous = "anonymous";
	

}
