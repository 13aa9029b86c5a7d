/*
 * Builds the JSON request envelopes for two bill-interest service methods: a list query
 * (findBillApprovalList) and a review submission (extBillInterestFree). getReleaseDepositJSON and
 * getReleaseDepositShenHeJSON first set the shared static methodName and dataJson. They then call
 * getJsonString, which splices both into a fixed envelope string, and parse that string back into
 * a JSONObject. getReleaseDepositShenHeJSON_Service builds a smaller attr/data string directly and
 * returns it unparsed.
 */
package com.renrirex.commerceonline.business.dataMgr.BillInterest;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 保证金释放
 */
public class BillInterestDepositSetParamsUtil {
	/**
	 * Holds the serialized data object; getJsonString inserts it without quotes, so it must
	 * already be valid JSON text.
	 */
	private static String dataJson;
	private static String methodName;
	private static String jsonString;

	// 返回整个数据结构接口
	public static String getJsonString() {
		// The envelope is assembled by concatenation, so it reads methodName and dataJson as the
		// callers last set them; calling this before either is set inserts the text null. This
		// local variable shadows the static jsonString field.
		String jsonString = "{" + "\"msgKey\"" + ":" + "\"" + "" + "\"" + "," + "\"systemType\"" + ":" + "\""
				+ ConstantData.getSystemType() + "\"" + "," + "\"workNumber\"" + ":" + "\"" + Utils.getUserId(ExitApplication.context) + "\"" + "," + "\"token\"" + ":" + "\"" + Utils.getLoginToken() + "\"" + "," + "\"attr\"" + ":" + "{"
				+ "\"parameter_compressdata\"" + ":" + "" + "\"" + "true" + "\"" + "," + "\"appcode\"" + ":" + "\""
				+ "com.baosteel.androidcommerceonline" + "\"" + "," + "\"projectName\"" + ":" + "\"" + "spesmobile"
				+ "\"" + "," + "\"datatype\"" + ":" + "\"" + "json/xml" + "\"" + "," + "\"serviceName\"" + ":" + "\""
				+ Utils.getServiceName() + "\"" + "," + "\"methodName\"" + ":" + "\"" + methodName + "\"" + ","
				+ "\"parameter_encryptdata\"" + ":" + "\"" + "false" + "\"" + "}" + ","
				+ "\"data\"" + ":" + dataJson + ","
				+ "\"status\"" + ":"+"0"+","
				+ "\"msg\"" + ":" + "\"" + "" + "\""+","
				+ "\"detailMsg\"" + ":" + "\"" + "" + "\"" + "}";

		Log.v("serviceJson", methodName);
		return jsonString;
	}

	// 根据row参数个数获取数据json
	public static JSONObject getReleaseDepositJSON(String row, String userId, String applyId, String setNo) {
		// The method name must be stored before getJsonString runs, since the envelope reads it
		// from the static field.
		methodName = getReleaseDepositListMethodName(); // 调用适配器,方法名
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("applyId", applyId);
			json.put("seg_no", Utils.getSeg_no());
			// The row argument becomes the key wrapping the fields, so row "r" yields
			// {"r":{"user_id":...,"applyId":...,"seg_no":...}}.
			dataJ.put(row, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			// If the spliced envelope is not valid JSON, the exception is only printed and the
			// method returns null.
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	// 根据row参数个数获取数据json
	public static JSONObject getReleaseDepositShenHeJSON(String row, String userId, String applyId, String setNo,
			String shzt, String shyj, String next_stu) {
		methodName = getReleaseDepositShenheMethodName(); // 调用适配器,方法名
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			// Unlike the list request, this payload uses the key userId rather than user_id.
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(row, json);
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

	// 返回整个数据结构接口
	public static String getReleaseDepositShenHeJSON_Service(String userId, String applyId, String setNo, String shzt,
			String shyj, String next_stu) {
		String projectName = "spesmobile";
		String methodName = BillInterestDepositSetParamsUtil.getReleaseDepositShenheMethodName();

		// Only shyj passes through JSONObject.quote, which adds its quotes and escapes characters
		// such as quotes or newlines; the other values are placed between literal quotes exactly
		// as given.
		String jsonStr = "{" + "\"attr\"" + ":" + "{" + "\"projectName\"" + ":" + "\"" + projectName + "\"" + ","
				+ "\"serviceName\"" + ":" + "\"" + Utils.getServiceName() + "\"" + "," + "\"methodName\"" + ":" + "\""
				+ methodName + "\"" + "," + "\"appcode\"" + ":" + "\"" + "com.baosteel.androidcommerceonline" + "\"" + "}" + ","
				+ "\"data\"" + ":" + "{" + "\"strJson\"" + ":" + "{" + "\"next_stu\"" + ":" + "\"" + next_stu + "\""
				+ "," + "\"shyj\"" + ":" + JSONObject.quote(String.valueOf(shyj)) + "," + "\"shzt\"" + ":" + "\"" + shzt + "\"" + "," + "\"applyId\"" + ":" + "\""
				+ applyId + "\"" + "," + "\"setNo\"" + ":" + "\"" + setNo + "\"" + ","
				+ "\"userId\"" + ":" + "\"" + userId + "\""
				+ "}" + "}" + "}";
		Log.v("serviceJson", jsonStr);
		return jsonStr;
	}

	// 标识终审保证金查询接口
	public static String getReleaseDepositListMethodName() {
		return "findBillApprovalList";
	}

	// 保证金释放配置接口
	public static String getReleaseDepositShenheMethodName() {
		return "extBillInterestFree";
	}

}
