/*
 * Builds request envelopes for the deposit-release list query and for its approval call. The two
 * JSONObject builders first set the shared static methodName and dataJson and then call
 * getJsonString. That method splices those statics with the system type, user id, login token and
 * service name into one JSON text, which is parsed back into an object, so getJsonString always
 * reflects whichever builder ran last. getReleaseDepositShenHeJSON_Service builds its own smaller
 * envelope as a string and touches no shared state.
 */
package com.renrirex.commerceonline.business.dataMgr.Credit;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditDepositSetParamsUtil {

	private static String jsonString;	
	private static String methodName;
	private static String dataJson;
	
	/**
	 * 获取json串
	 * @return
	 */
	public static String getJsonString() {
		// The local jsonString hides the static field of the same name. Values go into quoted
		// fields without escaping, and data is spliced in as raw JSON. If no builder has run yet,
		// the text ends with "data":null and "methodName":"null".
		String jsonString="{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType() + "\","+
				"\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\","
				+"\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\""
				+",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		
		return jsonString;
	}
	
	/**
	 * 获取 放行保证金列表 Json
	 * 
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String param,String userId) {
		JSONObject jsonObj = null;
		// Must be set before getJsonString runs, because the envelope reads the static field.
		methodName = getReleaseDepositListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
			json.put("userId", userId);
			
			// Nests the user object under the caller's key. For example, param "strJson" and
			// userId "u1" give {"strJson":{"userId":"u1"}}.
			dataJ.put(param, json);//加载json串
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		dataJson = dataJ.toString();
		jsonString = getJsonString();
		try {
			// If the spliced text is not valid JSON, the exception is printed and null is
			// returned.
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	
	
	/**
	 * 获取 放行保证金审核 Json
	 * 
	 * @return
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String param,String userId,String applyId,String setNo,String shzt,String shyj,String remark) {
		JSONObject jsonObj = null;
		methodName = getReleaseDepositShenheMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		
		try {
			json.put("userId", userId);
			json.put("applyId", applyId); 
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("remark", remark);
			
			// Uses the same nesting as the list request. JSONObject.put removes a key whose value
			// is null, so null arguments are simply absent from data.
			dataJ.put(param, json);//加载json串
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		dataJson = dataJ.toString();
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	
	/**
	 * 获得审核JSON
	 * **/
	public static String getReleaseDepositShenHeJSON_Service(String userId,String applyId,String setNo,String shzt,String shyj,String next_stu) {
		String projectName="spesmobile";
		// This local hides the static methodName. Only shyj goes through JSONObject.quote, which
		// adds the surrounding quotes and escapes the text; a null opinion becomes the string
		// "null" through String.valueOf.
		String methodName=getReleaseDepositShenheMethodName();
		
		
		// 审核意见为用户输入,需转义后再拼入json串
		String jsonString="{\"attr\":{\"projectName\":\""
				+projectName+"\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\",\"appcode\":\"com.baosteel.androidcommerceonline\"}"+
				",\"data\":{\"strJson\":{\"next_stu\":\""+next_stu+"\",\"shyj\":"+JSONObject.quote(String.valueOf(shyj))+
				",\"shzt\":\""+shzt+"\",\"applyId\":\""+applyId+
				"\",\"setNo\":\""+setNo+"\",\"userId\":\""+userId +"\"}}"+
			    "}";
		// Logs the whole request body, including the user id and opinion text, at verbose level.
		Log.v("serviceJson", jsonString);
		return jsonString;
	}
	
	
	

	
	
	/**
	 * 放行保证金列表名字
	 * @return
	 */
	public static String getReleaseDepositListMethodName(){
    	return "findCreditMainInfo"; // 放行保证金查询
    }
	
	/**
	 * 放行保证金审核名字
	 * @return
	 */
	public static String getReleaseDepositShenheMethodName(){
    	return "exeCreditMainInfo"; // 放行保证金审核
    }
	
	
	

}
