/*
 * Builds JSON request envelopes for a contract list query and a contract audit. The two JSONObject
 * builders work as in the purchase-change helper. Each stores a method name and a serialized data
 * object in the static fields, and getJsonString then splices these, with the user id, token,
 * system type and service name, into one text that is reparsed. getContractShenHeJSON_Service
 * instead returns a shorter envelope as a string and leaves the static fields untouched.
 */
package com.renrirex.commerceonline.business.dataMgr.Contract;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractSetParamsUtil {

	private static String methodName;
	private static String dataJson;
	private static String jsonString;
	
	
	public static String getJsonString() {
		// dataJson is inserted as a raw JSON value. The other values sit between literal quotes
		// without escaping, so a double quote in any of them prevents the later parse.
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
	
	
	
	public static JSONObject getContractJSON(String param,String userId,String applyId,String setNo){//合同列表查询
		
		methodName = getContractListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
			
			json.put("userId", userId);
			// The list query always sends an empty s_draft_id next to the user id and setNo; for
			// example param "p" gives {"p":{"userId":...,"s_draft_id":"","setNo":...}}.
			json.put("s_draft_id", "");
			json.put("setNo", setNo);
			dataJ.put(param, json);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		dataJson=dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		
		try {
			// On a parse failure the exception is printed and null is returned.
			jsonObj = new JSONObject(jsonString);
			Log.v("ContractJSON",methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	
	public static JSONObject getContractShenHeJSON(String param,String userId,String applyId,String setNo,String shzt,String shyj,String next_stu){//合同审核
		
		methodName = getContractShenheMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
			
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(param, json);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		dataJson=dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ContractJSON",methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	
	/**
	 * 获取本地需要参数
	 * @param userId
	 * @param applyId
	 * @param setNo
	 * @param shzt
	 * @param shyj
	 * @param next_stu
	 * @return
	 */
	public static String getContractShenHeJSON_Service(String userId,String applyId,String setNo,String shzt,String shyj,String next_stu){//合同审核
		String projectName = "spesmobile";
		// This local variable shadows the static field, so building this string does not alter
		// state used by getJsonString.
		String methodName = getContractShenheMethodName();
		
		// The six audit values sit under data.strJson. Only shyj passes through JSONObject.quote,
		// which adds quotes and escapes it. The others are placed between literal quotes as given,
		// so a double quote in them would break the JSON.
		String jsonStr = "{\"attr\":{" +
				"\"projectName\":\"" + projectName + "\"," +
				"\"serviceName\":\"" + Utils.getServiceName() + "\"," +
				"\"methodName\":\""+ methodName + "\"," +
				"\"appcode\":\"com.baosteel.androidcommerceonline\"}," +
				"\"data\":" +
				"{" +
					"\"strJson\":" +
					"{" +
					"\"next_stu\":\""+next_stu+"\"," +
					"\"shyj\":"+JSONObject.quote(shyj)+"," +
					"\"shzt\":\""+shzt+"\"," +
					"\"applyId\":\""+applyId+"\"," +
					"\"setNo\":\""+setNo+"\"," +
					"\"userId\":\""+userId+"\"" +
					"}" +
				"}" +	
			"}";
		Log.v("serviceJson",jsonStr);
		return jsonStr;
	}
	

	public static String getContractListMethodName() {
			return "contract";
	}


	public static String getContractShenheMethodName() {
			return "contractSh";
	}
}
