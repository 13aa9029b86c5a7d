/*
 * Builds the JSON request bodies for the report service, one for the list query and one for the
 * audit action. The two JSONObject builders first store the method name and the serialized payload
 * in static fields. They then call getJsonString, which splices those fields and session values
 * from Utils into a fixed envelope and parses the text back. The _Service variant builds a smaller
 * envelope as a plain string and leaves the shared fields alone.
 */
package com.renrirex.commerceonline.business.dataMgr.Report;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDepositSetParamsUtil {
	
	/**
	 * Read by getJsonString. methodName and dataJson must be assigned before each call, and
	 * because they are static, the most recent caller's values are the ones used.
	 */
	private static String methodName;
	private static String dataJson;
	private static String jsonString;
	/**
	 * Assembles the envelope by plain concatenation. dataJson is inserted unquoted because it is
	 * already JSON text; the other values are placed between quotes without escaping.
	 */
	public static String getJsonString(){

		String jsonString = "{\"msgKey\":\"\","
				+ "\"systemType\":\""+ ConstantData.getSystemType()+ "\","
				+ "\"workNumber\":\""+ Utils.getUserId(ExitApplication.context)+ "\","
				+ "\"token\":\""+ Utils.getLoginToken()+ "\","
				+ "\"attr\":{\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\""+Utils.getServiceName()+"\","
				+ "\"methodName\":\""+methodName+"\","
				+ "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":"+dataJson+","
				+ "\"status\":0,"
				+ "\"msg\":\"\",\"detailMsg\":\"\"}";
		
		Log.v("serviceJson", methodName);
		
		return jsonString;
	}
	

	/**
	 * 获取保证金释放 保证金已审核 保证金已竣工 保证金已归档 列表
	 * @param userId 工号
	 * @param applyId 申请id
	 * @param setNo 结算方式
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String param,String userId,String applyId,String setNo)
	{
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("seg_no",Utils.getSeg_no());

			// param names the key that wraps the payload. For example, param "strJson" and userId
			// "u1" give {"strJson":{"user_id":"u1","seg_no":<current segment>}}.
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson =dataJ.toString();
		// Stays null, and is returned as null, if the assembled envelope fails to parse.
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;		
	}
	

	/**
	 * 保证金审核
	 * @param applyId 申请id
	 * @param setNo 结算方式
	 * @param shzt 审核状态
	 * @param shyj 审核意见
	 * @return
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String param,String userId, String applyId, String setNo,String shzt,String shyj , String next_stu)
	{
		// Same build order as getReleaseDepositJSON, but with the audit method name and the six
		// review fields as the payload.
		methodName = getReleaseDepositShenheMethodName();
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
		dataJson =dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;		
	}
	

	/**
	 * 保证金审核
	 * @param applyId 申请id
	 * @param setNo 结算方式
	 * @param shzt 审核状态
	 * @param shyj 审核意见
	 * @return
	 */
	public static String getReleaseDepositShenHeJSON_Service(String userId, String applyId, String setNo,String shzt,String shyj , String next_stu)
	{
		String projectName = "spesmobile";
		// This local shadows the static field, so building this string leaves the state shared by
		// the other builders unchanged.
		String methodName =  getReleaseDepositShenheMethodName();
		String jsonStr = "";
		jsonStr = "{\"attr\":{\"projectName\":\""+ projectName+ "\",\"serviceName\":\""+ Utils.getServiceName()+ "\",\"methodName\":\""
				+ methodName+"\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{"
				+ "\"next_stu\":\""+next_stu+"\","
				+ "\"shyj\":"+JSONObject.quote(String.valueOf(shyj))+","
				+ "\"shzt\":\""+shzt+"\","
				+ "\"applyId\":\""+applyId+"\","
				+ "\"setNo\":\""+setNo+"\","
				+ "\"userId\":\""+userId+"\""
				+ "}"
				+ "}}";
		Log.v("serviceJson", jsonStr);
		return jsonStr;		
	}

	/**
	 * 保证金释放 保证金已审核 保证金已竣工 保证金已归档
	 * @return
	 */
	public static String getReleaseDepositListMethodName()
	{
		// The returned name is what getJsonString writes into attr.methodName to select the server
		// method.
		String methodName = "findAuditReportList";//保证金释放
		return methodName;
	}
	/**
	 * 保证金审核
	 * @return
	 */
	public static String getReleaseDepositShenheMethodName()
	{
		String methodName = "exeAuditReport";//申报审核
		return methodName;
	}
}
