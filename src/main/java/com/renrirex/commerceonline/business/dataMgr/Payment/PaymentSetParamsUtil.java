/*
 * Builds the JSON request bodies for the payment list and payment review service calls.
 * getPaymentJSON and getPaymentShenHeJSON first set the static methodName and dataJson, then call
 * getJsonString, which splices those fields with the system type, user id, login token and service
 * name into one envelope string. That string is then parsed back into a JSONObject. Because the
 * fields are static and shared, each builder must set both before calling getJsonString.
 * getPaymentShenHeJSON_Service builds a smaller attr/data envelope string directly instead.
 */
package com.renrirex.commerceonline.business.dataMgr.Payment;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSetParamsUtil {
	private static String jsonString;
	private static String methodName;
	private static String dataJson;

	/**
	 * Reads methodName and dataJson from the static fields. dataJson goes in without quotes, so it
	 * must already be valid JSON text. The values from Utils and ConstantData are concatenated
	 * without escaping.
	 */
	public static String getJsonString(){
		String jsonString = "{\"msgKey\":\"\"," + "\"systemType\":\""
				+ ConstantData.getSystemType()
				+ "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\","
				+ "\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":{" +
				"\"parameter_compressdata\":\"true\"," +
				"\"appcode\":\"com.baosteel.androidcommerceonline\"," +
				"\"projectName\":\"spesmobile\"," +
				"\"datatype\":\"json/xml\"," +
				"\"serviceName\":\""
				+ Utils.getServiceName()
				+ "\","
				+ "\"methodName\":\""
				+ methodName
				+ "\","
				+ "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":"
				+ dataJson
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

		Log.v("serviceJson", methodName);
		return jsonString;
	}

	public static JSONObject getPaymentJSON(String paramsName, String userId,String applyId, String setNo) {
		// Set before getJsonString runs, since that method reads this shared field.
		methodName = getPaymentListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("pay_apply_id", "");
			json.put("setNo", setNo);
			json.put("userId", userId);
			// The fields are nested under the key the caller passes in. For example, paramsName
			// "strJson" gives {"strJson":{"pay_apply_id":"","setNo":...,"userId":...}}.
			dataJ.put(paramsName, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();

		JSONObject jsonObj = null;

		jsonString = getJsonString();

		// If the built string does not parse, the exception is only printed and the method returns
		// null, so callers must handle a null result.
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("PaymentJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	public static JSONObject getPaymentShenHeJSON(String paramsName, String userId,
			String applyId, String setNo,String shzt,String shyj,String next_stu) {
		methodName = getPaymentShenheMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			// Unlike the list request, this one sends applyId together with the review status,
			// opinion and next step.
			dataJ.put(paramsName, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();

		JSONObject jsonObj = null;

		jsonString = getJsonString();

		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("PaymentJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}


	/**
	 * 得到审核的service请求数据
	 * @param userId
	 * @param applyId
	 * @param setNo
	 * @param shzt
	 * @param shyj
	 * @param next_stu
	 * @return
	 */
	public static String getPaymentShenHeJSON_Service(String userId, String applyId,
			String setNo, String shzt,String shyj,String next_stu) {
		String projectName = "spesmobile";
		String methodName = getPaymentShenheMethodName();
		// JSONObject.quote escapes each value and wraps it in quotes, so a quote or backslash in
		// user input cannot break the JSON structure.
		String str = "{\"attr\":{"
				+ "\"projectName\":\"" + projectName + "\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\""
				+ "},\"data\":{\"strJson\":"
				+ "{\"next_stu\":" + JSONObject.quote(next_stu) + ","
				+ "\"shyj\":" + JSONObject.quote(shyj) + ","
				+ "\"shzt\":" + JSONObject.quote(shzt) + ","
				+ "\"applyId\":" + JSONObject.quote(applyId) + ","
				+ "\"setNo\":" + JSONObject.quote(setNo) + ","
				+ "\"userId\":" + JSONObject.quote(userId)
				+ "}}}";
		
		Log.v("serviceJson", str);
		return str;
	}

	public static String getPaymentListMethodName() {
		return "findCgfk";
	}
	public static String getPaymentShenheMethodName() {
		return "cgfkSh";
	}
	
}
