/*
 * Builds JSON request envelopes for the car-use application service. Each builder method first
 * stores a remote method name and a serialized data payload in static fields. It then calls
 * getJsonString or getJujueJsonString, which splice those fields with the system type, user id,
 * login token and service name into one JSON text. That text is parsed back into a JSONObject for
 * the caller. Because the fields are shared and static, a builder has to set them before the
 * string method runs, and calling a string method on its own reuses whatever the last builder left
 * there.
 */
package com.renrirex.commerceonline.business.dataMgr.UsrCar;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 用车申请单服务接口
 * 
 */
public class UseCarDepositSetParamsUtil {
	/**
	 * Last assembled envelope text, written only by the builders; the getters declare a local of
	 * the same name, so they never read this field.
	 */
	private static String jsonString;
	/**
	 * Method name read by getJsonString; set by the query and approval builders.
	 */
	private static String methodName;
	/**
	 * Method name read only by getJujueJsonString; set only by the rejection builder.
	 */
	private static String jujueMethodName;
	/**
	 * Raw JSON text placed unquoted as the value of "data", so it must be valid JSON. If no
	 * builder has run yet it is null, and string concatenation writes "data":null.
	 */
	private static String dataJson;
	public static String getJsonString() {
		// Values are concatenated between quotes without escaping. This envelope differs from
		// getJujueJsonString only in which static field supplies methodName.
		String jsonString = "{" + "\"msgKey\":\"\"," + "\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\"," + "\"attr\":"
				+ "{\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\"," + "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"parameter_encryptdata\":\"false\"}," + "\"data\":" + dataJson
				+ "," + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"" + "}";
		return jsonString;
	}
	public static String getJujueJsonString() {
		String jsonString = "{" + "\"msgKey\":\"\"," + "\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\"," + "\"attr\":"
				+ "{\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\"," + "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + jujueMethodName + "\","
				+ "\"parameter_encryptdata\":\"false\"}," + "\"data\":" + dataJson
				+ "," + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"" + "}";
		return jsonString;
	}

	/**
	 * Wraps the inner object under the caller's key, e.g. key "q" and user "u1" give data
	 * {"q":{"seg_no":<current seg_no>,"user_id":"u1"}}. seg_no comes from Utils, not from an
	 * argument.
	 */
	public static JSONObject getReleaseDepositJSON(String key,String user_id) {
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", Utils.getSeg_no());// 所属地点
			json.put("user_id", user_id);// 用户名
			dataJ.put(key, json);
		} catch (JSONException e) {
			// A failed put is only printed, so the payload may be missing the wrapper and the
			// request is still built.
			e.printStackTrace();
		}

		// Must be assigned before getJsonString, which reads dataJson.
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			// If parsing fails, jsonObj stays null and null is returned to the caller.
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Approval payload: sends the caller's status and times, with arrange_car, driver,
	 * send_car_time and opinion always sent as empty strings.
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String key,String seg_no, String audit_person, String apply_id,String final_status,String user_id,String use_car_type,String use_car_time,String back_car_time) {
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", seg_no);//审核者所属分单位
			json.put("audit_person", audit_person);//审核人
			json.put("apply_id", apply_id);//申请单号
				json.put("final_status", final_status);//审核结果
			json.put("user_id", user_id);//用户名
			json.put("arrange_car", "");//安排车辆
			json.put("driver", "");//司机姓名
			json.put("send_car_time", "");//发车时间
			json.put("opinion", "");//审核意见
			json.put("use_car_type",use_car_type);
			json.put("use_car_time",use_car_time);
			json.put("back_car_time",back_car_time);
		
			dataJ.put(key, json);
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
	/**
	 * Rejection payload: unlike approval it carries the caller's opinion, and it goes through
	 * jujueMethodName and getJujueJsonString, leaving methodName untouched.
	 */
	public static JSONObject getReleaseDepositJujueJSON(String key,String seg_no, String audit_person, String apply_id,String final_status,String user_id,String opinion,String use_car_type,String use_car_time,String back_car_time) {
		jujueMethodName = getReleaseDepositJujueMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", seg_no);//审核者所属分单位
			json.put("audit_person", audit_person);//审核人
			json.put("apply_id", apply_id);//申请单号
			json.put("final_status", final_status);//审核状态
			json.put("user_id", user_id);//用户名
			json.put("opinion", opinion);//审核意见
			json.put("use_car_type",use_car_type);
			json.put("use_car_time",use_car_time);
			json.put("back_car_time",back_car_time);
		
			dataJ.put(key, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		// Uses the rejection envelope so that attr.methodName is overCarUseDetailsBf.
		jsonString = getJujueJsonString();
	
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 用车申请单查询
	 */
	public static String getReleaseDepositListMethodName() {
		// These constants become attr.methodName in the envelope; the remote service dispatches on
		// them.
		return "findCarUseDetailsApply";
	}
	/**
	 * 用车申请单审核
	 */
	public static String getReleaseDepositShenheMethodName() {
		return "passCarUseDetailsBf";
	}
	/**
	 * 用车申请单审核（拒绝）
	 */
	public static String getReleaseDepositJujueMethodName() {
		return "overCarUseDetailsBf";
	}
}
