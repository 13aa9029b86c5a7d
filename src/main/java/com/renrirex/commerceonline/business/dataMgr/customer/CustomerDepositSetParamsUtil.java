/*
 * Builds the request envelopes for the customer approval service, as JSON objects. Each builder
 * first stores its method name and its data payload in the shared static fields. It then calls
 * getJsonString, which splices those fields into a fixed template. It also adds the current user
 * id, login token, system type and service name. The builders therefore depend on that order of
 * calls, and any later call overwrites the state left by an earlier one.
 */
package com.renrirex.commerceonline.business.dataMgr.customer;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDepositSetParamsUtil {
	private static String jsonString;
	private static String methodName;
	private static String dataJson;

	public static String getJsonString() {
	    // This local jsonString hides the static field of the same name. The template is joined as
	    // raw text, so dataJson must already be JSON text. A double quote inside any spliced value
	    // makes the parse in the callers fail, and they then return null.
	    String jsonString = "{\"msgKey\":\"" + "" + "\",\"systemType\":\"" + ConstantData.getSystemType() + "\","
					+ "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\","
					+ "\"token\":\"" + Utils.getLoginToken() + "\""
					+ ",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\","
					+ "\"methodName\":\"" + methodName
					+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
					+ dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		return jsonString;
	}

	//加载初始数据
	public static JSONObject getReleaseDepositJSON(String param, String userId) {
		// Example: param "p" with userId "u1" gives the data object {"p":{"user_id":"u1"}}, and
		// the method is findCustomerApproval.
		methodName = CustomerDepositSetParamsUtil.getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
			try {
				json.put("user_id", userId);
				dataJ.put(param, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
	    jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}


	//提交审核
	public static JSONObject getReleaseDepositShenHeJSON(String param, String customer_id, String next_stu, String setNo, String shyj, String shzt, String userId, String apply_type) {
		// The audit fields are nested under the key param. The audit type is stored as apply_type,
		// and setNo is stored as seg_no.
		methodName = CustomerDepositSetParamsUtil.getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("apply_id", customer_id);
			json.put("audit_type", apply_type);

			json.put("user_id", userId);
			json.put("next_status", next_stu);
			json.put("opinion", shyj);
			json.put("status", shzt);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}




	public static String getReleaseDepositListMethodName() {
		return "findCustomerApproval";
	}

	public static String getReleaseDepositShenheMethodName() {
		return "exePublicApproval";
	}
}
