/*
 * Builds the request envelope JSON for the attendance record list and approval calls. Each public
 * builder stores a method name and a serialized data object in static fields, and getJsonString
 * splices those fields into a fixed envelope string along with the service name, user id and login
 * token. The builder then parses that string back into a JSONObject. Because the fields are shared
 * statics, getJsonString reads whatever the most recent builder stored, so it must run after they
 * are set.
 */
package com.renrirex.commerceonline.business.dataMgr.AttendanceRecord;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceRecordDepositSetParamsUtil {

	/**
	 * Set by each builder before the envelope is built and read by getJsonString; it stays null
	 * until a builder runs, and concatenation then writes the text null.
	 */
	private static String methodName;
	/**
	 * Text of the data object, spliced into the envelope unquoted, so it must already be valid
	 * JSON.
	 */
	private static String dataJson;
	private static String jsonString;

	public static String getJsonString(String serviceName) {

		// Values are concatenated without JSON escaping, so a double quote in any spliced value
		// makes the string invalid JSON and the builder's parse fails.
		String jsonString = "{\"msgKey\":" + "\"\"" + ","
				+ "\"systemType\":" + "\""
				+ ConstantData.getSystemType()
				+ "\"," + "\"workNumber\":" + "\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\"," + "\"token\":" + "\""
				+ Utils.getLoginToken() + "\",\"attr\":{"
				+ "\"parameter_compressdata\":" + "\"true\"," + "\"appcode\":"
				+ "\"" + "com.baosteel.androidcommerceonline"
				+ "\"," + "\"projectName\":" + "\""
				+ "spesmobile" + "\","
				+ "\"datatype\":" + "\"json/xml\"," + "\"serviceName\":" + "\""
				+ serviceName + "\"," + "\"methodName\":" + "\""
				+ methodName + "\"," + "\"parameter_encryptdata\":"
				+ "\"false\"},\"data\":" + dataJson
				+ ",\"status\":0,\"msg\":\"\"," + "\"detailMsg\":\"\"}";

		Log.v("serviceJson", serviceName + "." + methodName);
		return jsonString;
	}

	public static JSONObject getReleaseDepositJSON(String applyState,
												   String user_id) {
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", user_id);
			json.put("seg_no", Utils.getSeg_no());

			// The data object has a single key named by applyState; for example, applyState "x"
			// gives {"x":{"user_id":...,"seg_no":...}}.
			dataJ.put(applyState, json);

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

	public static JSONObject getReleaseDepositShenHeJSON(String param, String afterId,
			String seg_no, String shyj, String shzt, String user_id) {
		// Same sequence as the list builder, but five fields go under the key param, and seg_no
		// comes from the argument rather than from Utils.
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", seg_no);
			json.put("apply_id", afterId);
			json.put("user_id", user_id);
			json.put("shyj", shyj);
			json.put("shzt", shzt);

			dataJ.put(param, json);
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

	public static String getReleaseDepositListMethodName() {
		return "Attendance_Record_SEARCH_Unapproval";
	}

	public static String getReleaseDepositShenheMethodName() {
		return "Attendance_RecordAttendance_Approval";
	}
}
