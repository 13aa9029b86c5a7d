/*
 * Builds request bodies for a remote service call that lists deposit-release records and submits a
 * review of one. The two JSONObject builders first store a method name and a data payload in
 * static fields. They then call getJsonString, which wraps both in an envelope carrying session
 * values from Utils, and parse the resulting text back into a JSONObject. The _Service variant
 * assembles a smaller envelope as a plain string from local values, escaping each argument, and
 * leaves the shared fields untouched.
 */
package com.renrirex.commerceonline.business.dataMgr.NoDiscount;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class NoDiscountDepositSetParamsUtil {

	/**
	 * Serialized data payload that gets spliced into the envelope; each builder sets it just
	 * before calling getJsonString, and it is null until then.
	 */
	private static String dataJson;
	private static String jsonString;
	/**
	 * Written into attr.methodName; like dataJson it must be set before getJsonString runs,
	 * otherwise the value left by the last builder is reused.
	 */
	private static String methodName;
	
	public static String getJsonString(){
		String projectName="spesmobile";
		// dataJson is inserted without quotes because it already holds JSON object text; status is
		// a bare number, and msgKey, msg and detailMsg are empty strings.
		String jsonString = "{"
				+ "\"msgKey\":\"" + "" + "\","
				+ "\"systemType\":\"" + ConstantData.getSystemType() + "\","
				+ "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{"
				+ "\"parameter_compressdata\":\"" + "true" + "\","
				+ "\"appcode\":\"" + "com.baosteel.androidcommerceonline" + "\","
				+ "\"projectName\":\"" + projectName + "\","
				+ "\"datatype\":\"" + "json/xml" + "\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"parameter_encryptdata\":\"" + "false" + "\"" + "},"
				+ "\"data\":" + dataJson + "," 
				+ "\"status\":" + "0"
				+ "," + "\"msg\":\"" + "" + "\"" + "," + "\"detailMsg\":\""
				+ "" + "\"" + "}";

		Log.v("serviceJson", methodName );
		return jsonString;
	}
	
	/*
	 * 描述：查询列表（封装数据）
	 */
	public static JSONObject getReleaseDepositJSON(String transCode, String userId) {
		// Set first so that the envelope built below names the list method.
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("seg_no", Utils.getSeg_no());
			// The payload has the shape {transCode: {user_id, seg_no}}; if a put fails, the
			// partial object is still serialized.
			dataJ.put(transCode, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			// Round-trips the text through the parser; on a parse error the method returns null.
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/*
	 * 描述：解除保证金申请审核
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String transCode, String userId,String applyId,String setNo, String shzt,
			String shyj,String next_stu) {
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			// All six review fields sit under the caller's transaction code, e.g. {"T1":
			// {"userId": ..., "shzt": ...}}.
			dataJ.put(transCode, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/** 描述：解除保证金申请审核，手动拼接JSON串 */
	public static String getReleaseDepositShenHeJSON_Service(String userId,String applyId,String setNo, String shzt,
			String shyj,String next_stu) {
		String projectName="spesmobile";
		// A local copy, so this path neither reads nor overwrites the shared static methodName.
		String methodNameTmp = getReleaseDepositShenheMethodName();
		String jsonString_str = "{" + "\"attr\":{" + "\"projectName\":\"" + projectName
				+ "\"," + "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodNameTmp + "\","
				+ "\"appcode\":\"" + "com.baosteel.androidcommerceonline" + "\"" + "},"
				+ "\"data\":{" 
				+ "\"strJson\":{" 
				+ "\"next_stu\":\""+ escapeJsonValue(next_stu) + "\"," 
				+ "\"shyj\":\"" + escapeJsonValue(shyj) + "\","
				+ "\"shzt\":\"" + escapeJsonValue(shzt) + "\","
				+ "\"applyId\":\"" + escapeJsonValue(applyId) + "\"," 
				+ "\"setNo\":\"" + escapeJsonValue(setNo) + "\"," 
				+ "\"userId\":\"" + escapeJsonValue(userId) + "\"" 
				+ "}" 
				+ "}" + "}";

		Log.v("serviceJson", jsonString_str);
		return jsonString_str;
	}

	/** Returns the value as JSON string content, without the surrounding quotes. */
	private static String escapeJsonValue(String value) {
		// String.valueOf turns null into the text null, which ends up as the JSON string "null"
		// rather than a JSON null. quote adds surrounding quotes and escapes the content, e.g. a"b
		// becomes "a\"b", and the substring drops the outer pair to leave a\"b.
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}
	
	/**
	 * 描述：列表查询方法名
	 */
	public static String getReleaseDepositListMethodName() {

		return "fineNoDiscountList";
	}
	
	/**
	 * 描述：审核方法名
	 */
	public static String getReleaseDepositShenheMethodName() {

		return "exeNoDiscount";
	}

}
