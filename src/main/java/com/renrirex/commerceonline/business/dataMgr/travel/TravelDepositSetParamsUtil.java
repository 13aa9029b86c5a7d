/*
 * Builds the JSON request envelopes for the travel deposit-release list and its approval calls.
 * Each builder stores its method name and inner data in the static fields methodName and dataJson,
 * then calls getJsonString, which wraps them with the system type, user id, login token and a
 * service name derived from Utils.getServiceName(). The envelope is then parsed back into a
 * JSONObject. Because getJsonString reads those shared fields, the order "set methodName, set
 * dataJson, call getJsonString" has to be kept. The _Service variant builds a smaller envelope
 * without the shared fields.
 */
package com.renrirex.commerceonline.business.dataMgr.travel;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelDepositSetParamsUtil {
	/**
	 * Shared between the builders and getJsonString; each builder overwrites it before building
	 * the envelope.
	 */
	private static String methodName;
	private static String jsonString;
	/**
	 * Serialized inner "data" object, spliced into the envelope unquoted, so it must already be
	 * valid JSON text.
	 */
	private static String dataJson;

	/**
	 * Reads methodName and dataJson as last set by a builder, so a builder has to set both before
	 * calling this.
	 */
	public static String getJsonString() {
		// Each known value of Utils.getServiceName() maps to its own fixed service name, and any
		// other value falls back to the default in the final else branch.
		String servicename;
		if(Utils.getServiceName().equals("CommerceOL_DongBei")){
			servicename = "CommerceOL_CCBG";
		}else if(Utils.getServiceName().equals("CommerceOL_GangMao")){
			servicename = "CommerceGMZ";
		}else if(Utils.getServiceName().equals("CommerceOL_GuoMao")){
			servicename = "CommercePDGM";
		}else if(Utils.getServiceName().equals("CommerceOL_HuaZhong")){
			servicename = "CommerceHZGS";
		}else if(Utils.getServiceName().equals("CommerceOL_NanFang")){
			servicename = "CommerceNFGS";
		}else if(Utils.getServiceName().equals("CommerceOL_ShangMao")){
			servicename = "CommerceSMGS";
		}else if(Utils.getServiceName().equals("CommerceOL_XiBu")){
			servicename = "CommerceXBGS";
		}else if(Utils.getServiceName().equals("CommerceOL_CheLun")){
			servicename = "CommerceCLGS";
		}else if(Utils.getServiceName().equals("CommerceOL_SHBuXiu")){
			servicename = "CommerceSHBX";
		}else {
			servicename = "CommerceOLR";
		}
		// Built by string concatenation, not by JSONObject; the local jsonString hides the static
		// field of the same name.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + servicename + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		// Logs only the method name, not the request body.
		Log.v("serviceJson", methodName);
		return jsonString;
	}
	/* 保证金释放列表
	 * userId 用户ID
	 * */
	public static JSONObject getReleaseDepositJSON(String json,String userId) {
		// Set first so that getJsonString, called below, puts the list method into the envelope.
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObj = null;
		try {
			jsonObject.put("user_id",userId);
			jsonObject.put("seg_no", Utils.getSeg_no());
			// The caller's key wraps the user and segment fields, giving data = {key: {user_id,
			// seg_no}}.
			dataJ.put(json,jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException while filling the objects is only printed, so whatever keys were added
		// before it still go into the data.
		dataJson = dataJ.toString();
		jsonString = getJsonString();
		try {
			// Re-parses the concatenated string; if parsing fails the exception is printed and
			// null is returned.
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	
	/**
	 * 保证金释放审核 
	 * */
	public static JSONObject getReleaseDepositShenHeJSON(String jsonKey,String userId ,String applyId,String setNo,String shzt,String shyj,String next_stu) {
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObj = null;
		try {
			// The setNo argument is sent under the key seg_no, while the _Service variant sends it
			// as setNo.
			jsonObject.put("seg_no",setNo);
			jsonObject.put("userId",userId);
			jsonObject.put("applyId",applyId);
			jsonObject.put("shzt",shzt);
			jsonObject.put("shyj",shyj);
			jsonObject.put("next_stu",next_stu);
			dataJ.put(jsonKey,jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/*
	 * 审核
	 * */
	public static String getReleaseDepositShenHeJSON_Service(String userId ,String applyId,String setNo,String shzt,String shyj,String next_stu) {
		String projectName = "spesmobile"; 
		String methodName = getReleaseDepositShenheMethodName();
    	String jsonStr = "{\"attr\":{\"projectName\":\"" + projectName + "\",\"serviceName\":\"CommerceOLR\",\"methodName\":\"" + methodName + "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},\"data\":{\"strJson\":{\"next_stu\":\""+next_stu+"\",\"shyj\":\""+shyj+"\",\"shzt\":\""+shzt+"\",\"applyId\":\""+applyId+"\",\"setNo\":\""+setNo+"\",\"userId\":\""+userId+"\"}}}";
    	Log.v("serviceJson", jsonStr);
		return jsonStr;
	}
	
//	保证金释放列表
	public static String getReleaseDepositListMethodName(){
		return "findTripApprList";
	}
//	保证金释放审核
	public static String getReleaseDepositShenheMethodName(){
		return "exeTirpAppr";
	}
}
