/*
 * Builds the JSON request envelopes sent to the approval web service. Each builder wraps its
 * parameters as an object under the given key and stores that text and the service method name in
 * static fields. getJsonString then splices them, with system type, user id, login token and
 * service name, into one envelope string, which is parsed back into a JSONObject. Each builder
 * must assign methodName and dataJson before calling getJsonString, because that method reads them
 * instead of taking arguments.
 */
package com.renrirex.commerceonline.business.dataMgr.Driver;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流程审批web服务请求参数
 */
public class DriverDepositSetParamsUtil {


	private static String jsonString;
	private static String methodName;
	private static String dataJson;

	public static String getJsonString(){
		// User id, token, service name and method name are placed inside quotes as they are, so
		// the envelope parses only when they contain no quote or backslash. dataJson is inserted
		// unquoted because it is already JSON text.
		String jsonString = "{\"msgKey\":\"\"," +
				"\"systemType\":" + "\"" + ConstantData.getSystemType() +"\"," +
				"\"workNumber\":" + "\"" + Utils.getUserId(ExitApplication.context) + "\"," +
				"\"token\":" + "\"" + Utils.getLoginToken() +"\",\"attr\":" +
				"{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\"," +
				"\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\"," +
				"\"serviceName\":" + "\"" + Utils.getServiceName() + "\"," +
				"\"methodName\":" + "\"" + methodName + "\"," +
				"\"parameter_encryptdata\":\"false\"}," +
				"\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson", methodName);
		return jsonString;
	}

	/**
	 * 准备放款通知单请求JSON对象
	 * @param param
	 * @param userId
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String param,
												   String userId) {

		methodName = getReleaseDepositListMethodName();
		JSONObject jsonObj = null;
		JSONObject strJ = new JSONObject();
		JSONObject json = new JSONObject();

		try {
			// For param "strJson" and user id u1, the data field becomes
			// {"strJson":{"user_id":"u1"}}.
			json.put("user_id", userId);

			strJ.put(param, json);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		dataJson=  strJ.toString();
		jsonString = getJsonString();
		try {
			// If the envelope does not parse, the error is only printed and null is returned.
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	public static JSONObject getReleaseDepositShenHeJSON(String param,
														 String userId, String applyId ,String setNo,
														 String shzt ,String shyj, String next_stu ) {

		methodName = getReleaseDepositShenheMethodName();
		JSONObject jsonObj = null;
		JSONObject strJ = new JSONObject();
		JSONObject json = new JSONObject();

		try {

			// Fills the fields the service expects. DriverDepositDataMgr passes a record's
			// driver_id as applyId and its seg_no as setNo, and for rejections it passes "00" as
			// shzt.
			json.put("userId", userId);
			// 添加字段
			json.put("applyId",applyId);
			json.put("setNo",setNo);
			json.put("shzt",shzt);
			json.put("shyj",shyj);
			json.put("next_stu",next_stu);

			strJ.put(param, json);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		dataJson = strJ.toString();
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}


	/**
	 * 请求放款通知单列表的服务方法名
	 */

	public static String getReleaseDepositListMethodName() {

		return "findDriverInfoForYG";
	}

	/**
	 * 审核的服务方法名
	 * @return
	 */

	public static String getReleaseDepositShenheMethodName() {
		return "exeDriverInfo";
	}
}
