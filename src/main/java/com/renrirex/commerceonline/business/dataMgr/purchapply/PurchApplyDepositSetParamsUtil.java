/*
 * Builds request envelopes for a paged list call and an approval call. Each builder first stores
 * the method name and serialized data in static fields, then getJsonString wraps them with the
 * system type, current user id, login token and the given service name into fixed JSON text, and
 * the builder parses that into a JSONObject. getJsonString reads whatever the last builder stored,
 * so it must run after the builder sets both fields.
 */
package com.renrirex.commerceonline.business.dataMgr.purchapply;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchApplyDepositSetParamsUtil {
	private static String methodName;
	private static String dataJson;
	private static String jsonString;
	
	/**
	 * Takes the service name as an argument but methodName and dataJson from the statics; null
	 * statics appear as the text null, and dataJson is spliced in raw, so it must be valid JSON.
	 */
	public static String getJsonString(String serviceName){
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType()
				+ "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\",\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ serviceName
				+ "\",\"methodName\":\""
				+ methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
				+ dataJson
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson", methodName);
		return jsonString;
	}
	/**
	 * Sends user id, page number, page size and mess_status as strings under the key param, e.g.
	 * pageNum "1" and pageSize "20" give {"p":{...,"page_num":"1","page_size":"20",...}}. Returns
	 * null if the assembled text does not parse.
	 */
	public static JSONObject getReleaseDepositJSON(String param,String userId,String pageNum,String pageSize,String mess_status) {
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("page_num", pageNum);
			json.put("page_size", pageSize);
			json.put("mess_status", mess_status);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject _jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			_jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return _jsonObj;
	}

	/**
	 * Puts segment, user, opinion (from shyj), apply id, next status and status under param;
	 * JSONObject.put drops a key whose value is null, so that field is then absent from the
	 * request.
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String param,String apply_id,String setNo,String shyj,String status,String userId,String next_status) {
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();	
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("user_id", userId);
			json.put("opinion", shyj);
			json.put("apply_id", apply_id);
			json.put("next_status", next_status);
			json.put("status", status);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject _jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			_jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return _jsonObj;
	}

	public static String getReleaseDepositListMethodName() {
		return "findPurchApplyYd";
	}
	public static String getReleaseDepositShenheMethodName() {
		return "exePurchApplyApprove";
	}
}
