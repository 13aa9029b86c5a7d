/*
 * Builds request envelopes for two remote calls, a lookup and an approval. Each builder stores a
 * method name and a serialized data object in static fields, then getJsonString splices those, the
 * system type, current user id, login token and service name into one fixed JSON text, which the
 * builder parses back into a JSONObject. Both static fields must be set before getJsonString runs,
 * because it reads them instead of taking arguments.
 */
package com.renrirex.commerceonline.business.dataMgr.provider;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderDepositSetParamsUtil {
	private static String methodName;
	private static String dataJson;
	private static String jsonString;
	
	/**
	 * Reads the static methodName and dataJson; before any builder has run both are null and are
	 * written as the text null. dataJson is inserted raw, so it must already be valid JSON text.
	 */
	public static String getJsonString(){
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType()
				+ "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\",\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ Utils.getServiceName()
				+ "\",\"methodName\":\""
				+ methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
				+ dataJson
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson", methodName);
		return jsonString;
	}
	/**
	 * Wraps {"user_id": userId} under the key param, e.g. param "p" and userId "7" give data
	 * {"p":{"user_id":"7"}}. Returns null if the assembled text fails to parse.
	 */
	public static JSONObject getReleaseDepositJSON(String param,String userId) {
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject _jsonObj = null;
		jsonString = getJsonString();
		try {
			_jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return _jsonObj;
	}

	/**
	 * Same envelope as the lookup, with the approval fields under param: customer_id is sent as
	 * apply_id, setNo as seg_no, shyj as opinion and shzt as status. JSONObject.put drops a key
	 * whose value is null.
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String param,String customer_id,String next_stu,String setNo,String shyj,String shzt,String userId,String apply_type) {
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();	
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("apply_id", customer_id);
			json.put("audit_type", apply_type);
			json.put("user_id", userId);
			json.put("next_status", next_stu);
			json.put("opinion", shyj);
			json.put("status", shzt);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject _jsonObj = null;
		jsonString = getJsonString();
		try {
			_jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return _jsonObj;
	}

	public static String getReleaseDepositListMethodName() {
		return "findProvider";
	}
	public static String getReleaseDepositShenheMethodName() {
		return "exePublicApproval";
	}
}
