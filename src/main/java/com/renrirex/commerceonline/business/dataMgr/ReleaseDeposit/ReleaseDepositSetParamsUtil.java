/*
 * Builds JSON request envelopes for a deposit-release list query and for an audit submission. The
 * two JSONObject builders first store the service method name and the serialized payload in static
 * fields, then call getJsonString, which splices those fields into a fixed envelope along with
 * system type, user id, login token and service name. The builders then parse the resulting text
 * back into a JSONObject. getJsonString therefore reflects whichever builder ran last, so it must
 * run after a builder has set both fields. getReleaseDepositShenHeJSON_Service builds a smaller
 * string envelope from local values only and leaves the static fields untouched.
 */
package com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseDepositSetParamsUtil {

	/**
	 * Serialized payload inserted unquoted under "data". It is set by each JSONObject builder just
	 * before that builder calls getJsonString.
	 */
	private static String dataJson;
	private static String jsonString;
	/**
	 * Service method name written into the envelope's attr block. It stays null until a builder
	 * sets it, and concatenation would then write the text "null".
	 */
	private static String methodName;

	public static String getJsonString() {
		// This local variable shadows the static field. dataJson is spliced in as raw JSON text,
		// so it must already be valid JSON. Every other value is placed between quotes exactly as
		// it is.
		String jsonString = "{\"msgKey\":\"\","
				+ "\"systemType\":\""
				+ ConstantData.getSystemType()
				+ "\","
				+ "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\","
				+ "\"token\":\""+Utils.getLoginToken()+"\","
				+ "\"attr\":{"
				+ "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","


				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\""
				+ Utils.getServiceName()
				+ "\","
				+ "\"methodName\":\""
				+ methodName
				+ "\","
				+ "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":" + dataJson + ","
				+ "\"status\":0,"
				+ "\"msg\":\"\","
				+ "\"detailMsg\":\"\"" + "}";

		Log.v("serviceJson", methodName);

		return jsonString;
	}

	/**
	 * 备款申请列表获取接口
	 */
	public static JSONObject getReleaseDepositJSON(String param,String userId, String applyId, String setNo) {
		JSONObject jsonObj = null;
		
		// This must be set before getJsonString runs, because the envelope reads methodName.
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			// The fields are nested under the caller's key. For example, param "strJson" yields
			// {"strJson":{"userId":...,"applyId":...,"setNo":...}}.
			dataJ.put(param, json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();

		jsonString = getJsonString();
		try {
			// If the text cannot be parsed, the trace is printed and null is returned.
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Same flow as the list builder. The payload adds shzt, shyj, next_stu and five amount fields,
	 * all stored as strings under the key param.
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String param, String userId, String applyId, String setNo, String shzt,String shyj,
			String next_stu,String contract_amount, String amount_sale_price_at, String earnest_ratio, String customeramount, String free_amount) {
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
			json.put("next_stu", next_stu);
			
			json.put("contract_amount", contract_amount);
			json.put("amount_sale_price_at", amount_sale_price_at);
			json.put("earnest_ratio", earnest_ratio);
			json.put("customeramount", customeramount);
			json.put("free_amount", free_amount);
			dataJ.put(param, json);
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
	/**
	 * 备款申请审核接口
	 */
	public static String getReleaseDepositShenHeJSON_Service(String userId, String applyId, String setNo, String shzt,String shyj,String next_stu) {
		String serviceJson;
		
		String projectName = "spesmobile";
		
		// This local variable shadows the static field, so this method does not change the shared
		// state read by getJsonString.
		String methodName = getReleaseDepositShenheMethodName();
		
		// Values are embedded between quotes as given, and the payload is always nested under the
		// fixed key "strJson".
		serviceJson = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"next_stu\":\"" + next_stu + "\","
				+ "\"shyj\":\"" + shyj + "\","
				+ "\"shzt\":\"" + shzt + "\","
				+ "\"applyId\":\"" + applyId + "\","
				+ "\"setNo\":\"" + setNo + "\","
				+ "\"userId\":\"" + userId + "\""
				+ "}}}";
		Log.v("serviceJson", serviceJson);
		
		return serviceJson;
	}


	public static String getReleaseDepositListMethodName() {
		return "findContractOderAmountRelease";

	}

	public static String getReleaseDepositShenheMethodName() {
		return "exeContractOderAmountRelease";

	}

	
	
	
}
