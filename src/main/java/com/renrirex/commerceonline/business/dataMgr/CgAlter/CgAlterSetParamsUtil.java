/*
 * Builds JSON request envelopes for two service calls, a list query and an audit. Each public
 * builder first stores a method name and a serialized data object in the static fields. It then
 * calls getJsonString, which splices both into one text by string concatenation, together with the
 * system type, user id, login token and service name. The builder reparses that text into a
 * JSONObject. Because getJsonString reads whatever the last builder stored, it must run after both
 * fields are set.
 */
package com.renrirex.commerceonline.business.dataMgr.CgAlter;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CgAlterSetParamsUtil {

	private static String methodName;
	private static String dataJson;
	private static String jsonString;
	
	
	public static String getJsonString() {
		// dataJson goes in as a raw JSON value. The other values sit between literal quotes with
		// no escaping, so none of them may contain a double quote or backslash if the text is to
		// parse later.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":" +
						"{\"parameter_compressdata\":\"true\"," +
						"\"appcode\":\"com.baosteel.androidcommerceonline\"," +
						"\"projectName\":\"spesmobile\"," + 
						"\"datatype\":\"json/xml\"," +
						"\"serviceName\":\"" + Utils.getServiceName() + "\"," +
						"\"methodName\":\"" + methodName + "\"," +
						"\"parameter_encryptdata\":\"false\"}," +
					"\"data\":"
				+ dataJson
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		
		Log.v("serviceJson",methodName);
		return jsonString;
	}
	
	
	public static JSONObject getCgAlterJSON(String param,String userId,String applyId,String setNo){//采购变更列表查询
		
		methodName = getCgAlterListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
			
			json.put("userId", userId);
			// The data object nests the fields under the caller's key; for example param "p" and
			// userId "u1" give {"p":{"userId":"u1"}}.
			dataJ.put(param, json);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		dataJson=dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		
		try {
			// If the assembled text fails to parse, the exception is only printed and the method
			// returns null.
			jsonObj = new JSONObject(jsonString);
			Log.v("CgAlterJSON",dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	
	public static JSONObject getCgAlterShenHeJSON(String param,String userId,String applyId,String setNo,String shzt,String shyj,String next_stu){//采购变更审核
		
		methodName = getCgAlterShenheMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
			
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			// The audit call uses the same envelope, with six values under param instead of one.
			dataJ.put(param, json);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		dataJson=dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("CgAlterJSON",dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	

	public static String getCgAlterListMethodName() {
			return "findCgAlter";
	}


	public static String getCgAlterShenheMethodName() {
			return "exeCgAlterAudit";
	}
}
