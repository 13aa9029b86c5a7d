/*
 * Builds request payloads for a remote audit service. The two JSONObject builders store a method
 * name and a serialized data object in static fields, then getJsonString splices those fields with
 * the system type, user id, login token and service name into a fixed envelope, which is parsed
 * back into a JSONObject. The string builder assembles a smaller envelope and escapes each value.
 * Because the fields are shared statics, getJsonString uses whatever the most recent builder
 * stored.
 */
package com.renrirex.commerceonline.business.dataMgr.AmianxI;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class MianxiDepositSetParamsUtil {
	/**
	 * Serialized data object, spliced unquoted after "data"; until a builder runs it is null,
	 * which becomes the literal null in the envelope.
	 */
	private static String dataJson;
	private static String jsonString;
	private static String methodName;
	public static String getJsonString(){
		// Only dataJson goes in as raw JSON; every other value is placed between quotes as it is,
		// with no escaping.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		return jsonString;
	}
	
	/**
	 * Nests userId, applyId and setNo under the key given in strJson, so strJson "strJson" yields
	 * data {"strJson":{...}}; returns null if the finished text does not parse.
	 */
	public static JSONObject getReleaseDepositJSON(String strJson,String userId,String applyId,String setNo) {
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId",userId);
			json.put("applyId",applyId);
			json.put("setNo",setNo);
			dataJ.put(strJson, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString(); 
		JSONObject jsonObj = null;
		// Must follow both assignments above, since getJsonString reads methodName and dataJson.
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	public static JSONObject getReleaseDepositShenHeJSON(String strJson,String userId,String applyId,String setNo,String shzt,String shyj,String next_stu) {
		methodName = getReleaseDepositShenheMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId",userId);
			json.put("applyId",applyId);
			json.put("setNo",setNo);
			json.put("shzt",shzt);
			json.put("shyj",shyj);
			json.put("next_stu",next_stu);
			dataJ.put(strJson, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString(); 
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	public static String getReleaseDepositShenHeJSON_Service(String userId,String applyId,String setNo,String shzt,String shyj,String next_stu) {
		String projrctName = "spesmobile";
		// This local variable hides the static field, so this builder leaves the shared method
		// name unchanged.
		String methodName = getReleaseDepositShenheMethodName();
		String jsonStr = "{\"attr\":{\"projectName\":\""+ projrctName +"\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},\"data\":{\"strJson\":{\"next_stu\":\""+escapeJson(next_stu)+"\",\"shyj\":\""+escapeJson(shyj)+"\",\"shzt\":\""+escapeJson(shzt)+"\",\"applyId\":\""+escapeJson(applyId)+"\",\"setNo\":\""+escapeJson(setNo)+"\",\"userId\":\""+escapeJson(userId)+"\"}}}";
		Log.v("serviceJson", jsonStr);
		return jsonStr;
	}
	
	/** 转义拼接进JSON字符串中的值 */
	private static String escapeJson(String value) {
		// A null value becomes the text null, which the template still wraps in quotes.
		if (value == null) {
			return "null";
		}
		// quote adds surrounding quotes and escapes the contents; stripping the first and last
		// character leaves a fragment that fits inside the template's quotes, e.g. a"b becomes
		// a\"b.
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}
	
	public static String getReleaseDepositListMethodName() {
		
        return "findFreeRateAuditList";
	}
	
	public static String getReleaseDepositShenheMethodName() {
		return "exeFreeRateAuditList";
	}
	
}
