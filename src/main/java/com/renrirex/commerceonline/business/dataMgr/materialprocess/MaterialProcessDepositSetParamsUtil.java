/*
 * Builds JSON request envelopes for the material-process service calls. Each public builder first
 * sets the shared static methodName, then serializes its payload into the static dataJson. It then
 * calls getJsonString, which splices both into a fixed envelope string, and parses that string
 * back into a JSONObject. Because getJsonString reads the static fields, they must be set before
 * it runs, and the envelope reflects whichever builder set them last.
 */
package com.renrirex.commerceonline.business.dataMgr.materialprocess;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialProcessDepositSetParamsUtil {
	/**
	 * Read by getJsonString. It is null until a builder runs, in which case the envelope carries
	 * the text "null".
	 */
	private static String methodName;
	private static String dataJson;
	private static  String jsonString;
	
	/**
	 * @return 请求服务的json格式字符串
	 */
	public static String getJsonString(String serviceName){
		// Values are concatenated without escaping, so a double quote in any of them makes the
		// result unparseable. dataJson is inserted unquoted and must already be JSON text.
		String jsonString = "{\"msgKey\":\"\"," +
				"\"systemType\":\""+ConstantData.getSystemType()+"\"," +
				"\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\"," +
				"\"token\":\""+Utils.getLoginToken()+"\"," +
				"\"attr\":" +
				"{" +
				"\"parameter_compressdata\":\"true\"," +
				"\"appcode\":\""+"com.baosteel.androidcommerceonline"+"\"," +
				"\"projectName\":\""+"spesmobile"+"\"," +
				"\"datatype\":\"json/xml\"," +
				"\"serviceName\":\""+serviceName+"\"," +
				"\"methodName\":\""+methodName+"\"," +
				"\"parameter_encryptdata\":\"false\"" +
				"}," +
				"\"data\":" +dataJson+
				",\"status\":0," +
				"\"msg\":\"\"," +
				"\"detailMsg\":\"\"" +
				"}";
		
		return jsonString;
	}
	
	/**
	 * 
	 * 功能描述：请求物资处置通知列表
	 * 
	 * @return JSONObject
	 */
	public static JSONObject getReleaseDepositJSON(String param,String userId){
		// Set before getJsonString is called, so the envelope names this method.
		methodName = getReleaseDepositListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			// The payload is nested under the caller-chosen key, e.g. param "x" gives
			// {"x":{"user_id":...}}.
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		 jsonString=MaterialProcessDepositSetParamsUtil.getJsonString(Utils.getServiceName());
		try {
			// If the envelope fails to parse, the exception is only printed and the method returns
			// null.
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		return jsonObj;
	}
	
	/**
	 * 
	 * 功能描述：审核物资处置申请
	 * 
	 * @return JSONObject
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String param,String applyId,String setNo,String shyj,String status,String userId,String next_status){
		methodName = getReleaseDepositShenheMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("apply_id", applyId);
			json.put("user_id", userId);
			json.put("status", status);
			json.put("next_status", next_status);
			json.put("opinion", shyj);
			// If a put fails, the request is still built from whatever fields were added.
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		 jsonString=MaterialProcessDepositSetParamsUtil.getJsonString(Utils.getServiceName());
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		return jsonObj;
	}
	
	
	/**
	 * 
	 * 功能描述：物资处置通知列表
	 * 
	 * @return 服务方法名
	 */
	public static String getReleaseDepositListMethodName(){
		// Sent as attr.methodName in the envelope.
		return "findMaterialProcess";
	}
	
	
	/**
	 * 
	 * 功能描述：审核物资处置申请
	 * 
	 * @return 服务方法名
	 */
	public static String getReleaseDepositShenheMethodName(){
		return "exeMaterialProcessApp";
	}
	
}
