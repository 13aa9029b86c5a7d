/*
 * Builds the request envelopes that a remote report service expects, in two forms. The JSONObject
 * builders put their arguments into an inner object and wrap it under the caller's key. They store
 * the method name and the serialized data in the two static fields, then call getJsonString to
 * splice these between the user id, login token, system type and service name, and parse the text
 * back. The String builders assemble an envelope directly under a fixed strJson key and keep their
 * method name in a local variable, so they leave the static fields alone. Because getJsonString
 * reads those fields, a builder must set both before calling it.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every builder is static, and the last JSONObject builder to run decides
 * what getJsonString emits.
 */
public class SetParamsUtil {

	public SetParamsUtil() {
		super();
	}

	public static final String DATA_TYPE_NEW = "0";
	public static final String DATA_TYPE_FOUR = "1";

	/**
	 * Method name for the next getJsonString call. Each JSONObject builder overwrites it and it
	 * stays set afterwards, so a later direct call to getJsonString reuses the previous method
	 * name.
	 */
	static String methodName = "";
	/**
	 * Serialized data object, spliced into the envelope without quotes. It starts as an empty
	 * string, so a getJsonString call made before any builder produces a data entry with no value,
	 * which the builders' parse step cannot read.
	 */
	private static String dataJson = "";

	public static String getJsonString() {
		// Concatenates the envelope as text. The data value goes in unquoted because dataJson is
		// already object text from JSONObject.toString. The other values are placed between quotes
		// as they are, so they must hold no quote or backslash for the text to parse. The compress
		// and encrypt flags are the strings "true", not booleans, and status is the number 0.
		String jsonString1 = "{\"msgKey\":\"\"," + "\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\"," + "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"parameter_encryptdata\":\"true\"},"
				+ "\"data\":" + dataJson + ","
				+ "\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		return jsonString1;
	}

	// queryFourBatNo

	public static JSONObject getDataJson(String param, String user_id,
			String report_type) {
		// Sets the shared method name first; getJsonString below reads it, so this assignment must
		// stay before that call.
		methodName = "queryFourBatNo";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			// Android's JSONObject drops a key whose value is null, so a null user_id or
			// report_type is left out of the data rather than sent as null.
			json.put("user_id", user_id);
			json.put("report_type", report_type);
			// Wraps the inner object under the caller's key. For example, param "strJson", user_id
			// "u1" and report_type "2" give {"strJson":{"user_id":"u1","report_type":"2"}}.
			dataJ.put(param, json);

			System.out.println("------第四期-json--" + json);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Serialized after the try, so a failed put still leaves dataJson as whatever dataJ held
		// by then, at least {}.
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();

		try {
			// Parses the spliced text back into an object. On failure the exception is only
			// printed and the method returns null, so callers must check for null.
			jsonObj = new JSONObject(jsonString);
			// Only the data part is logged, the request also carries the login token
			Log.v("DebtJSON", dataJson);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObj;
	}

	// queryBtnRole

	public static JSONObject getBtnRoleJson(String param, String userid) {
		// Same sequence as getDataJson, but the inner key is userid without an underscore, unlike
		// the user_id that every other builder here sends.
		methodName = "queryBtnRole";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userid", userid);
			dataJ.put(param, json);

			System.out.println("-------json---" + json);

		} catch (Exception e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();

		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("DebtJSON", dataJson);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObj;
	}

	public static JSONObject getReportJSON(String method, String param,
			String userId, String batno, String type, String business_type,
			String seg_no, String dept_name, String big_product_type_id,
			String pay_style, String customer_id, String sign_user_id) {

		// The method name comes from the caller, so this overload serves any service method that
		// takes these ten data fields.
		methodName = method;
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("bat_no", batno);
			json.put("business_type", business_type);
			json.put("seg_no", seg_no);
			json.put("dept_name", dept_name);
			// The type argument is sent under report_type.
			json.put("report_type", type);
			json.put("big_product_type_id", big_product_type_id);
			json.put("pay_style", pay_style);
			json.put("customer_id", customer_id);
			json.put("sign_user_id", sign_user_id);

			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			// Logged under its own tag, separate from the DebtJSON tag the other logging builders
			// use.
			Log.v("business2", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	public static JSONObject getReportJSON(String method, String param,
			String userId, String batno, String type, String business_type,
			String seg_no, String dept_name, String sign_user_id) {

		// Same as the ten-field overload minus big_product_type_id, pay_style and customer_id;
		// those keys are absent from the data rather than empty.
		methodName = method;
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("bat_no", batno);
			json.put("business_type", business_type);
			json.put("seg_no", seg_no);
			json.put("dept_name", dept_name);
			json.put("report_type", type);

			json.put("sign_user_id", sign_user_id);

			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("business2", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	public static JSONObject getReportJSON(String method, String param,
			String userId, String batno, String type, String role_code) {

		// Sends role_code in place of the business and department fields, and logs under
		// business1.
		methodName = method;
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("bat_no", batno);
			json.put("role_code", role_code);
			json.put("report_type", type);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("business1", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	public static JSONObject getReportJSON(String param, String userId,
			String batno, String type, String data_type) {
		// Method name fixed to queryReportData. getqueryReportDataString sends the same four
		// fields under strJson for the same call.
		methodName = "queryReportData";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("bat_no", batno);
			json.put("report_type", type);
			json.put("data_type", data_type);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("DebtJSON", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 取得欠货读据
	 * 
	 * @param param
	 * @param userId
	 * @param batno
	 * @param type
	 * @param period_id
	 * @return
	 */
	public static JSONObject getQhdhJSON(String param, String userId,
			String batno, String type, String period_id) {
		// Fixed to queryOrderData. From here on, the JSONObject builders write no log line.
		methodName = "queryOrderData";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("bat_no", batno);
			json.put("report_type", type);
			// The period key here is period_id, while getQkjdhJSON sends period plus flag.
			json.put("period_id", period_id);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 期间跨季度读据
	 * 
	 * @param param
	 * @param userId
	 * @param batno
	 * @param type
	 * @param period
	 * @param flag
	 * @return
	 */
	public static JSONObject getQkjdhJSON(String param, String userId,
			String batno, String type, String period, String flag) {
		// Same flow with queryQkjOrderData; period and flag are passed through as given.
		methodName = "queryQkjOrderData";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("bat_no", batno);
			json.put("report_type", type);
			json.put("period", period);
			json.put("flag", flag);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;

	}

	public static JSONObject getqueryStorageDataJSON(String param,
			String userId, String batno, String report_type) {
		// Sends three fields and no data_type, unlike getqueryStorageTotDataJSON.
		methodName = "queryStorageData";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("bat_no", batno);
			json.put("report_type", report_type);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;

	}

	public static JSONObject getqueryStorageTotDataJSON(String param,
			String userId, String batno, String report_type, String data_type) {
		// getqueryStorageDataString also targets queryStorageTot, so it pairs with this builder
		// rather than with getqueryStorageDataJSON.
		methodName = "queryStorageTot";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("bat_no", batno);
			json.put("report_type", report_type);
			json.put("data_type", data_type);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		String jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;

	}

	/**
	 * 查询升级条目
	 * 
	 * @param userId
	 * @return
	 */
	public static String getQueryUpdates(String userId) {
		// The local methodName shadows the static field, so calling a String builder never changes
		// what getJsonString emits.
		String projectName = "spesmobile";
		String methodName = "queryUpdateNotice";
		// This envelope has no msgKey, status, msg, detailMsg, or compress and encrypt flags.
		// Because values are concatenated, a null userId becomes the text "null" inside quotes,
		// whereas the JSONObject builders would drop the key.
		String jsonString1 = "{\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{\"projectName\":\"" + projectName + "\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"user_id\":\"" + userId + "\"}}}";
		return jsonString1;
	}

	/**
	 * 接口：queryReportData
	 * 
	 * @param userId
	 * @param batno
	 * @param type
	 * @param data_type
	 * @return
	 */

	public static String getqueryReportDataString(String userId, String batno,
			String type, String data_type) {
		String projectName = "spesmobile";
		String methodName = "queryReportData";
		// Example: userId "u1", batno "B1", type "2" and data_type "0" give data
		// {"strJson":{"user_id":"u1","bat_no":"B1","report_type":"2","data_type":"0"}}.
		String jsonString1 = "{\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{\"projectName\":\"" + projectName + "\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"user_id\":\"" + userId + "\","
				+ "\"bat_no\":\"" + batno + "\"," + "\"report_type\":\""
				+ type + "\"," + "\"data_type\":\"" + data_type + "\"}}}";
		return jsonString1;
	}

	/**
	 * 欠货单电
	 * 
	 * @param userId
	 * @param batno
	 * @param type
	 * @param period_id
	 * @return
	 */
	public static String getqueryOrderDataString(String userId, String batno,
			String type, String period_id) {
		String projectName = "spesmobile";
		// Pairs with getQhdhJSON: same method name and same four fields, under the fixed strJson
		// key.
		String methodName = "queryOrderData";
		String jsonString1 = "{\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{\"projectName\":\"" + projectName + "\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"user_id\":\"" + userId + "\","
				+ "\"bat_no\":\"" + batno + "\"," + "\"report_type\":\""
				+ type + "\"," + "\"period_id\":\"" + period_id + "\"}}}";
		return jsonString1;
	}

	/**
	 * 期间跨季度
	 * 
	 * @param userId
	 * @param batno
	 * @param type
	 * @param period
	 * @param flag
	 * @return
	 */
	public static String getqueryQkjOrderDataString(String userId,
			String batno, String type, String period, String flag) {
		String projectName = "spesmobile";
		// Pairs with getQkjdhJSON; flag is the last field, and the text after it closes the three
		// nested objects.
		String methodName = "queryQkjOrderData";
		String jsonString1 = "{\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{\"projectName\":\"" + projectName + "\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"user_id\":\"" + userId + "\","
				+ "\"bat_no\":\"" + batno + "\"," + "\"report_type\":\""
				+ type + "\"," + "\"period\":\"" + period + "\","
				+ "\"flag\":\"" + flag + "\"}}}";
		return jsonString1;
	}

	/**
	 * 接口：queryStorageTot
	 * 
	 * @param userId
	 * @param batno
	 * @param type
	 * @param data_type
	 * @return
	 */

	public static String getqueryStorageDataString(String userId, String batno,
			String type, String data_type) {
		String projectName = "spesmobile";
		// Targets queryStorageTot, so its fields match getqueryStorageTotDataJSON rather than
		// getqueryStorageDataJSON.
		String methodName = "queryStorageTot";
		String jsonString1 = "{\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{\"projectName\":\"" + projectName + "\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"user_id\":\"" + userId + "\","
				+ "\"bat_no\":\"" + batno + "\"," + "\"report_type\":\""
				+ type + "\"," + "\"data_type\":\"" + data_type + "\"}}}";
		return jsonString1;
	}

	// 接口：queryFourBatNo

	public static String getqueryFourBat_noDataString(String user_id,
			String report_type) {
		String projectName = "spesmobile";
		// String form of getDataJson, with the same method name and the two fields user_id and
		// report_type.
		String methodName = "queryFourBatNo";
		String jsonString1 = "{\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":{\"projectName\":\"" + projectName + "\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"user_id\":\"" + user_id + "\","
				+ "\"report_type\":\"" + report_type + "\"}}}";

		return jsonString1;
	}

}
