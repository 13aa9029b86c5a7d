/*
 * Builds the request text sent to the debt service. The two JSON builders store a method name and
 * a data JSON string in static fields, then call getJsonString, which wraps them in an envelope
 * with the system type, user id, login token and service name. The envelope therefore reflects
 * whichever builder last set those fields. getDebtShenHeJSON_Service builds a separate, smaller
 * string without the token and leaves the static fields unchanged.
 */
package com.renrirex.commerceonline.business.dataMgr.Debt;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 构建访问服务的json数据包的方法集
 */
public class DebtSetParamsUtil {

	/**
	 * Static state shared by every caller; the builders write these fields, and getJsonString
	 * reads methodName and dataJson.
	 */
	private static String jsonString = null;
	private static String methodName = null;
	private static String dataJson = null;

	public static String getJsonString() {
		// Values are placed between quotes as they are, so they must not contain quotes or
		// backslashes for the text to parse, while dataJson is inserted raw as a JSON value;
		// before any builder has run, both fields print as null.
		String jsonString = "{\"msgKey\":\"\","
				+ "\"systemType\":\""+ConstantData.getSystemType()+"\"," + "\"workNumber\":\""+ Utils.getUserId(ExitApplication.context) +"\","
				+ "\"token\":\""+Utils.getLoginToken()+"\"," + "\"attr\":{\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\"," + "\"serviceName\":\""+ Utils.getServiceName() +"\"," + "\"methodName\":\""
				+ methodName + "\"," + "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":"+dataJson+","
				+ "\"status\":0,\"msg\":\"\"," + "\"detailMsg\":\"\"}";
		// 只记录业务数据，不记录登录token
		Log.v("serviceJson", methodName + " " + dataJson);
		return jsonString;
	}
	/**
	 * 发送查询通知字符串
	 */
	public static JSONObject getDebtJSON(String data,String userId, String applyId, String setNo) {
		// Sets the static method name first, so the envelope built below names the list method.
		methodName = getDebtListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("ARREAR_APPLY_ID", "");
			json.put("setNo", setNo);
			// The fields are nested under the key passed as data, so "json" yields
			// {"json":{"userId":...,"ARREAR_APPLY_ID":"","setNo":...}}.
			dataJ.put(data, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			// Re-parses the assembled envelope; if parsing fails, null is returned.
			jsonObj = new JSONObject(jsonString);
			Log.v("DebtJSON", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObj;
	}

	/**
	 * 审核的JSONObject
	 */
	public static JSONObject getDebtShenHeJSON(String data,String userId, String applyId, String setNo, String shzt,
											   String shyj, String next_stu) {
		methodName = getDebtShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			// For example, doApproveBusiness passes "json", giving
			// {"json":{"userId":...,"applyId":...,"setNo":...,"shzt":...,"shyj":"","next_stu":""}}
			// as the envelope's data.
			dataJ.put(data, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("DebtJSON", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObj;
	}
	// 审核字符串
	public static String getDebtShenHeJSON_Service(String userId, String applyId, String setNo, String shzt, String shyj,
										   String next_stu) {
		String projectName = "spesmobile";
		// This local name hides the static field, so the shared state is not changed here.
		String methodName = getDebtShenheMethodName();
		// Values are inserted unescaped under the fixed key strJson.
		String jsonStr = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"next_stu\":\"" + next_stu
				+ "\",\"shyj\":\"" + shyj + "\",\"shzt\":\"" + shzt + "\","
				+ "\"applyId\":\"" + applyId + "\",\"setNo\":\"" + setNo
				+ "\",\"userId\":\"" + userId + "\"}}}";
		Log.v("serviceJson", jsonStr);
		return jsonStr;
	}

	public static String getDebtListMethodName() {
		return "findSarrear";
	}

	public static String getDebtShenheMethodName() {
		return "findSarrearSh";
	}

}
