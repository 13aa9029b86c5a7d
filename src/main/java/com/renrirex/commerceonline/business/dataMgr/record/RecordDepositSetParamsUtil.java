/*
 * Builds the request envelopes for the deposit release list and audit service calls. The two
 * JSONObject builders store a service method name and a data JSON string in static fields, call
 * getJsonString to wrap them with system type, login user, token and service name, and parse the
 * result back into a JSONObject. The _Service variant returns a plain string with a smaller attr
 * block, and it leaves the static fields untouched.
 */
package com.renrirex.commerceonline.business.dataMgr.record;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordDepositSetParamsUtil {

	/**
	 * Shared by every builder and read by getJsonString, so each builder must set both methodName
	 * and dataJson before calling it; the latest caller's values are used.
	 */
	private static String methodName;
	private static String dataJson;
	private static String jsonString;
	
	/**
	 * 释放保证金申请列表入参字符串
	 * @return
	 */
	public static String getJsonString() {
		
		// dataJson is inserted unquoted as the value of data, so it must already be valid JSON
		// text; if it is still null, the text null is placed there.
		String jsonString = "{"
				+ "\"msgKey\":\"\","
				+ "\"systemType\":\""+ConstantData.getSystemType()+"\","
				+ "\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\","
				+ "\"token\":\""+Utils.getLoginToken()+"\","
				+ "\"attr\":"
				+ "{"
				+ "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\""+Utils.getServiceName()+"\","
				+ "\"methodName\":\""+methodName+"\","
				+ "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":"
				+ dataJson+","
				+ "\"status\":0,"
				+ "\"msg\":\"\","
				+ "\"detailMsg\":\"\"}";
		
		// 日志中不输出登录 token
		Log.v("serviceJson", dataJson);
		
		return jsonString;
	}
	
	/**
	 * 释放调入保证金申请列表json
	 * @param function_type
	 * @param userid
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String function_type,String userid){
		// Stays null and is returned as null when the assembled envelope fails to parse.
		JSONObject jsonObject = null;
		
		methodName = getReleaseDepositListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", Utils.getSeg_no());
			json.put("user_id", userid);
			// The payload is keyed by function_type, e.g. type "X" gives
			// {"X":{"seg_no":...,"user_id":...}}.
			dataJ.put(function_type, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		dataJson = dataJ.toString();
		
		jsonString = getJsonString();
		
		try {
			// Parses the concatenated envelope back into an object; a JSONException is printed and
			// the method returns null.
			jsonObject = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * 审核释放申请
	 * @param function_type 功能标识
	 * @param signOptin 是否同意
	 * @param opinionTxt 审核意见
	 * @param applyId
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String function_type,String userId,String applyId,String setNo,String signOptin,String opinionTxt,String next_stu,String submit_person){
		JSONObject jsonObject = null;
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		// signOptin is sent as shzt and opinionTxt as shyj, under the function_type key like the
		// list request.
		try {
			json.put("applyId", applyId);//申请编号
			json.put("next_stu", next_stu);
			json.put("setNo", setNo);
			json.put("shyj", opinionTxt);//审核意见
			json.put("shzt", signOptin);
			json.put("submit_person", submit_person);
			json.put("userId", userId);
			dataJ.put(function_type, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		dataJson = dataJ.toString();
		
		jsonString = getJsonString();
		
		try {
			jsonObject = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * 审核释放申请
	 * @param shzt 是否同意
	 * @param shyj 审核意见
	 * @param applyId
	 */
	public static String getReleaseDepositShenHeJSON_Service(String userId, String applyId,
			String setNo, String shzt,String shyj, String next_stu){
		String projectName = "spesmobile"; 	// 项目名称
		String methodName = getReleaseDepositShenheMethodName();
		
		// Values are placed verbatim between quotes, and a null argument becomes the text null.
		String jsonStr = "{\"attr\":"
				+ "{\"projectName\":\""+projectName+"\","
				+ 	"\"serviceName\":\""+ Utils.getServiceName()+"\","
				+ 	"\"methodName\":\""+ methodName +"\","+ "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":"
				+ 	"{\"strJson\":"
				+ 		"{\"next_stu\":\""+next_stu+"\","
				+ 		"\"shyj\":\""+shyj+"\","
				+ 		"\"shzt\":\""+shzt+"\","
				+ 		"\"applyId\":\""+applyId+"\","
				+ 		"\"setNo\":\""+setNo+"\","
				+ 		"\"userId\":\""+userId+"\"}}}";
		
		Log.v("serviceJson", jsonStr);
		
		return jsonStr;
	}

	public static String getReleaseDepositListMethodName(){
		return "findRecordCreditApply";
	}
	public static String getReleaseDepositShenheMethodName(){
		return "exeRecordCreditApply";
	}
}
