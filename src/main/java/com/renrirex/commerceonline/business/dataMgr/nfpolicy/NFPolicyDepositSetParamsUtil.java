/*
 * Builds the JSON requests for fetching NF policy approval items and for submitting an approval
 * decision. Each builder first stores the method name and the payload in static fields.
 * getJsonString then splices them into an envelope string with the system type, worker id and
 * login token, and the builder parses that string back into a JSONObject.
 */
package com.renrirex.commerceonline.business.dataMgr.nfpolicy;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class NFPolicyDepositSetParamsUtil {
	/**
	 * getJsonString reads these fields, so each builder must set them before calling it.
	 */
	private static String methodName;
	private static String dataJson;
	private static String jsonString;

	public static String getJsonString(String serviceName) {
		// This local shadows the field of the same name. dataJson is inserted raw, so it must
		// already be valid JSON; if unset, it appears as null.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType() + "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\",\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{"
                + "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\",\"serviceName\":\"" + serviceName
				+ "\",\"methodName\":\"" + methodName + "\","
				+ "\"parameter_encryptdata\":\"false\"" + "},"
				+ "\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\""
				+ "}";
		// 请求串中含登录token，只记录业务数据
		Log.v("serviceJson", dataJson);
		return jsonString;
	}

	// 获取待办列表请求的数据
	public static JSONObject getReleaseDepositJSON(
			String findKey, String user_id) {
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", user_id);
			json.put("seg_no", Utils.getSeg_no());
			// Gives the payload {"<findKey>":{"user_id":...,"seg_no":...}}.
			dataJ.put(findKey, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns null if the envelope cannot be parsed.
		return jsonObj;
	}

	// 待办审核数据提交的json格式
	public static JSONObject getReleaseDepositShenHeJSON(String findKey,
			String releaseId, String setNo, String shyj, String status,
			String userId,String next_status,String audit_type) {
		
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("apply_id", releaseId);
			json.put("user_id", userId);
			json.put("status", status);
			json.put("next_status", next_status);
			json.put("opinion", shyj);
			json.put("audit_type", audit_type);

			// The decision fields are nested under findKey, the same way as in the list request.
			dataJ.put(findKey, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();

		JSONObject jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	// 待办列表
	public static String getReleaseDepositListMethodName() {
		return "findNFPolicyApproval";
	}


	// 审核
	public static String getReleaseDepositShenheMethodName() {
		return "approvalNFPolicy";
	}

}
