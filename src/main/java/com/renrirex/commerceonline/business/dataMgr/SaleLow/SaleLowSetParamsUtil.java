/*
 * Builds JSON request envelopes for the sale-low list query and for the audit-or-seal action. The
 * two JSONObject builders store the method name and the serialized data object in static fields,
 * then call getJsonString, which splices those fields into a fixed envelope string along with
 * system type, user id, login token and service name. The builders then parse that string back
 * into a JSONObject. getJsonString reads whatever values the last builder stored, so each builder
 * sets both fields before calling it. The String-returning builder assembles a smaller envelope by
 * concatenation alone and leaves the static fields untouched.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleLow;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleLowSetParamsUtil {
	/**
	 * Written by each JSONObject builder before getJsonString runs; supplies attr.methodName and
	 * the log tag value.
	 */
	private static String methodName;
	private static String jsonString;
	/**
	 * Serialized data object inserted unquoted as the envelope's data value; before any builder
	 * has run it is null, which concatenates as the JSON literal null.
	 */
	private static String dataJson;
	public static String getJsonString(){
		// Values go between quotes exactly as given; if the result does not parse, the builders
		// catch the JSONException and return null.
		String jsonString="{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\","+"\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson",methodName);
		return jsonString;
	}

	/**
	 * Nests the three ids under the caller's key, e.g. param "p" gives data
	 * {"p":{"userId":..,"applyId":..,"setNo":..}}; returns null when the envelope fails to parse.
	 */
	public static JSONObject getSaleLowJSON(String param, String userId, String applyId, String setNo) {
		JSONObject jsonObj = null;
		// Must be assigned before getJsonString below, which reads this static.
		methodName = getSaleLowListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("SaleLowJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * 审核或封存时的json
	 * @param param
	 * @param userId
	 * @param applyId
	 * @param setNo
	 * @param shzt
	 * @param shyj
	 * @param next_stu
	 * @return
	 */
	public static JSONObject getSaleLowShenHeJSON(String param, String userId, String applyId, String setNo,String shzt,String shyj,String next_stu) {
		JSONObject jsonObj = null;
		// Same flow as getSaleLowJSON, but with the action method name and three extra audit
		// fields in the nested object.
		methodName = getSaleLowShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt",shzt);
			json.put("shyj", shyj);
			json.put("next_stu",next_stu);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("SaleLowJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	
	/**
	 * 审核或封存时的json
	 */
	public static String getSaleLowShenHeJSON_Service(String userId, String applyId, String setNo,String shzt,String shyj,String next_stu){
		// Uses locals only, so the local methodName shadows the static field and shared state is
		// not changed.
		String projectName = "spesmobile";
		String serviceName = Utils.getServiceName(); 
		String methodName = getSaleLowShenheMethodName(); 
		String appcode = "com.baosteel.androidcommerceonline";
		// Data sits under the fixed key strJson; the envelope carries no token, workNumber or
		// status fields.
		String  jsonStr = "{\"attr\":{\"projectName\":\""+projectName+"\",\"serviceName\":\""+ serviceName +"\",\"methodName\":\""+methodName+"\",\"appcode\":\""+appcode+"\"},\"data\":{\"strJson\":{\"next_stu\":\""+next_stu+"\",\"shyj\":\""+shyj+"\",\"shzt\":\""+shzt+"\",\"applyId\":\""+applyId+"\",\"setNo\":\""+setNo+"\",\"userId\":\""+userId+"\"}}}";
		Log.v("serviceJson", jsonStr);
		return jsonStr;
	}
	
	/**
	 * Both name methods return fixed strings, used as attr.methodName by the builders above.
	 */
	public static String getSaleLowListMethodName() {
		return "findSaleLowYd";
	}

	public static String getSaleLowShenheMethodName() {
		return "exeSaleLowYd";
	}
}
