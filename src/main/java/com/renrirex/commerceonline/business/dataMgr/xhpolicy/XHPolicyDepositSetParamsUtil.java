/*
 * Builds the request envelopes for the two deposit service calls, a list query and an approval.
 * Each public builder sets the static methodName, serialises its parameters into the static
 * dataJson, then calls getJsonString, which splices both into a fixed JSON template together with
 * the system type, the user id and the login token; the text is then parsed back into a
 * JSONObject. The two static fields carry values between these steps, so both must be set, in that
 * order, before getJsonString runs.
 */
package com.renrirex.commerceonline.business.dataMgr.xhpolicy;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class XHPolicyDepositSetParamsUtil {

	private static String jsonString;
	/**
	 * Serialised "data" object, inserted into the template as raw text, so it must already be
	 * valid JSON.
	 */
	private static String dataJson;
	/**
	 * Service method name written into attr.methodName; each builder sets it before building the
	 * envelope.
	 */
	private static String methodName;

	/**
	 * 根据服务名和当前的服务方法名，获得要发送的json
	 * 
	 * @param serviceName
	 *            获取服务名
	 * @return
	 */
	public static String getJsonString(String serviceName) {
		// The local variable shadows the static jsonString field, and methodName and dataJson are
		// read as they were last set by a builder.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType()
				+ "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\",\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ serviceName + "\"," + "\"methodName\":\"" + methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
				+ dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson", methodName);
		return jsonString;

	}

	/**
	 * 返回信用保证金清单的返回 Json
	 * 
	 * @param keyName
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String keyName, String userId) {
		methodName = XHPolicyDepositSetParamsUtil
				.getReleaseDepositListMethodName();
		// The request body is nested under keyName: for example keyName "k" and userId "u1" give
		// {"k":{"user_id":"u1"}}.
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			dataJ.put(keyName, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			// If the assembled text fails to parse, the exception is only printed and the method
			// returns null.
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 返回信用保证金申请的审核 Json
	 * 
	 * @param keyName
	 * @param appCode
	 * @param status
	 * @return
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String keyName,
			String appCode, String setNo, String shyj, String status,
			String userId, String next_status) {
		methodName = XHPolicyDepositSetParamsUtil
				.getReleaseDepositShenheMethodName();
		// Same envelope as the list call, but the nested object carries the approval fields and a
		// fixed "flag" of "Android".
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("apply_id", appCode);
			json.put("user_id", userId);
			json.put("audit_status", status);
			json.put("next_stu", next_status);
			json.put("shyj", shyj);
			json.put("flag", "Android");

			dataJ.put(keyName, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	// 方法名 获取申报的信用保证金清单
	public static String getReleaseDepositListMethodName() {
		return "exePolicyXHFind";
	}

	// 方法名 获取审批/的信用保证金清单
	public static String getReleaseDepositShenheMethodName() {
		return "exePolicyXHApproval";
	}
}
