/*
 * Builds the request envelopes sent for car approval. Each envelope is a JSON object carrying the
 * system type, the user's work number, the login token, an attr block naming the service and the
 * remote method, and a data member holding the caller's payload keyed by a uuid. Each public
 * builder first stores the remote method name and the serialized payload in static fields. It then
 * renders the envelope template as text and parses it back into a JSONObject, so those fields must
 * be set before the template is rendered.
 */
package com.renrirex.commerceonline.business.dataMgr.CarApproval;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CarApprovalDepositSetParamsUtil {
	/**
	 * 方法名称
	 */
	private static String methodName;
	/**
	 * 请求的方法名
	 */
	private static String jujueMethodName;
	/**
	 * 请求头json数据Json数据
	 */
	private static String jsonString;
	/**
	 * 具体列表
	 */
	private static String dataJson;


	/***
	 * 获取网络请求头
	 *
	 * @return
	 */
	public static String getJsonString() {
		// Values are spliced into the template without escaping. dataJson goes in unquoted, so it
		// must already be valid JSON text, while a double quote inside the token, user id or
		// method name would make the later parse fail.
		String jsonString = "{\"msgKey\":\"\"," + "\"systemType\":\"" + ConstantData.getSystemType() + "\"" + ","
				+ "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\"" + "," + "\"token\":\""
				+ Utils.getLoginToken() + "\"" + "," + "\"attr\":{" + "\"parameter_compressdata\":\"true\"," + "\""
				+ "appcode" + "\":\"com.baosteel.androidcommerceonline\"," + "\"" + "projectName" + "\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\"," + "\"" + "serviceName" + "\":" + "\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":" + "\"" + methodName + "\"," + "\"parameter_encryptdata\":\"false\"}," + "\"data\":"
				+ dataJson + "," + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"" + "}";

		return jsonString;
	}

	/***
	 * 获取网络请求头
	 *
	 * @return
	 */
	public static String getJujueJsonString() {
		String jsonString = "{\"msgKey\":\"\"," + "\"systemType\":\"" + ConstantData.getSystemType() + "\"" + ","
				+ "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\"" + "," + "\"token\":\""
				+ Utils.getLoginToken() + "\"" + "," + "\"attr\":{" + "\"parameter_compressdata\":\"true\"," + "\""
				+ "appcode" + "\":\"com.baosteel.androidcommerceonline\"," + "\"" + "projectName" + "\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\"," + "\"" + "serviceName" + "\":" + "\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":" + "\"" + jujueMethodName + "\"," + "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":" + dataJson + "," + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"" + "}";
		return jsonString;
	}

	/***
	 * 获取列表json格式
	 *
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String uuid, String user_id) {
		// This is set first because getJsonString reads the static methodName; the shared fields
		// keep whatever the last call stored.
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", Utils.getSeg_no());
			json.put("user_id", user_id);
			// The payload is nested under the caller's uuid: uuid "u1" with user "42" gives
			// {"u1":{"seg_no":…,"user_id":"42"}} as the data member.
			dataJ.put(uuid, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject JsonObj = null;
		jsonString = CarApprovalDepositSetParamsUtil.getJsonString();
		try {
			// If the rendered text is not valid JSON, the exception is only printed and null is
			// returned, so callers must handle a null result.
			JsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return JsonObj;
	}

	/***
	 * 获取详情审核json格式
	 *
	 * @return
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String uuid, String applyId, String car_id, String next_stu,
			String setNo, String shyj, String shzt, String submit_person, String userId, String oil_card_flag) {
		// This follows the same sequence as the list builder and differs only in the remote method
		// name and the nine review fields placed under the uuid.
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("applyId", applyId);
			json.put("car_id", car_id);
			json.put("next_stu", next_stu);
			json.put("setNo", setNo);
			json.put("shyj", shyj);
			json.put("shzt", shzt);
			json.put("submit_person", submit_person);
			json.put("userId", userId);
			json.put("oil_card_flag", oil_card_flag);
			dataJ.put(uuid, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject JsonObj = null;
		jsonString = CarApprovalDepositSetParamsUtil.getJsonString();
		try {
			JsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return JsonObj;
	}

	/***
	 * 获取查询列表传递方法名
	 *
	 * @return
	 */
	public static String getReleaseDepositListMethodName() {
		return "findCarApprovalList";
	}

	/***
	 * 获取详情审核传递方法名
	 *
	 * @return
	 */
	public static String getReleaseDepositShenheMethodName() {
		return "exeCarApplyDetails";
	}

}
