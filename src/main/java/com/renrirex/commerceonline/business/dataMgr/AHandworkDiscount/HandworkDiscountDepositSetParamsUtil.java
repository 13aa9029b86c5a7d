/*
 * Builds the JSON request payloads for the deposit release list query and the deposit release
 * audit call. getReleaseDepositJSON and getReleaseDepositShenHeJSON each put their arguments into
 * a nested object under a key the caller chooses. They then store that data and a method name in
 * static fields, and getJsonString splices those fields into a fixed envelope with system type,
 * user id, login token and service name. The envelope text is parsed back into a JSONObject.
 * getJsonString reads whatever the last builder stored, so the fields must be set before it runs.
 * getReleaseDepositShenHeJSON_Service builds its own string and does not touch the static fields.
 */
package com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class HandworkDiscountDepositSetParamsUtil {
	/**
	 * Holds the envelope text produced by the most recent builder call.
	 */
	private static String jsonString;
	
	/**
	 * Goes into attr.methodName; each builder sets it just before calling getJsonString.
	 */
	private static String methodName;
	
	/**
	 * Serialized data object, spliced in unquoted as the value of "data", so it must already be
	 * valid JSON text.
	 */
	private static String dataJson;
	
	/**
	 * Values are concatenated without escaping; a null dataJson becomes the literal null, and a
	 * double quote in the token or user id would make the text unparsable for the callers.
	 */
	public static String getJsonString(){
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType() + "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\",\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline"
				+ "\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ Utils.getServiceName() + "\",\"methodName\":\""+ methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
				+ dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

		return jsonString;
	}
	
	/**
	 * 下载手工折扣保证金释放申请信息
	 *
	 * @param paramName
	 * @return
	 */
	
	public static JSONObject getReleaseDepositJSON(String paramName,String userId,String applyId,String setNo) {
		
		// Must be assigned before getJsonString, which reads it from the shared field.
		methodName = getReleaseDepositListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			// The arguments are nested one level down, e.g. paramName "strJson" yields
			// {"strJson":{"userId":…,"applyId":…,"setNo":…}}.
			dataJ.put(paramName, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			// If the envelope text does not parse, the exception is only printed and the method
			// returns null, so callers must handle a null result.
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObj;
	}
	
	/**
	 * 保证金释放申请审核
	 * 
	 * @param paramName
	 * @return
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String paramName,String userId,String applyId,String setNo,
			String shzt,String shyj,String next_stu) {
		
		//保证金释放申请审核
		methodName = getReleaseDepositShenheMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId); // 用户 ID
			json.put("applyId", applyId);  //申请 ID
			json.put("setNo", setNo); //段号
			json.put("shzt", shzt); //审核状态
			json.put("shyj", shyj); //审核意见
			json.put("next_stu", next_stu); //下一节点状态
			// Same nesting as the list request, with the three audit fields shzt, shyj and
			// next_stu added.
			dataJ.put(paramName, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dataJson = dataJ.toString();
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
	 * 保证金释放申请审核
	 * @param userId
	 * @param applyId
	 * @param setNo
	 * @param shzt
	 * @param shyj
	 * @param next_stu
	 * @return
	 */
	public static String getReleaseDepositShenHeJSON_Service(String userId,String applyId,String setNo,
			String shzt,String shyj,String next_stu){


		String projectName = "spesmobile";
		String methodName = getReleaseDepositShenheMethodName();
		// Builds a smaller envelope with only projectName, serviceName, methodName and appcode in
		// attr, and the data always under the fixed key strJson; argument values are placed
		// between quotes without escaping.
		String jsonStr = "{" +
				"\"attr\":{" +
				"\"projectName\":\"" + projectName + "\"," +
						"\"serviceName\":\"" + Utils.getServiceName() + "\"," +
						"\"methodName\":\""+ methodName + "\"," +
						"\"appcode\":\"com.baosteel.androidcommerceonline\"" +
						"}," +
						"\"data\":{" +
						"\"strJson\":{" +
						"\"next_stu\":\"" + next_stu + "\"," +
						"\"shyj\":\"" + shyj +"\"," +
						"\"shzt\":\"" + shzt + "\"," +
						"\"applyId\":\"" + applyId + "\"," +
						"\"setNo\":\"" + setNo + "\"," +
						"\"userId\":\"" + userId + "\"" +
						"}" +
						"}" +
						"}";
		
		Log.v("serviceJson", jsonStr);

		return jsonStr;
	}
	
	/**
	 * 获取保证金释放MethodName
	 *
	 * @return
	 */
	public static String getReleaseDepositListMethodName() {

		// The list query and the audit call go to different fixed service method names.
		String ReleaseDepositListMethodName = "findCashDiscountAuditList";
		return ReleaseDepositListMethodName;
	}
	
	
	/**
	 * 保证金释放审核MethodName
	 *
	 * @return
	 */
	public static String getReleaseDepositShenheMethodName() {

		String ReleaseDepositShenheMethodName = "exeCashDiscountAuditList";
		return ReleaseDepositShenheMethodName;
	}
}
