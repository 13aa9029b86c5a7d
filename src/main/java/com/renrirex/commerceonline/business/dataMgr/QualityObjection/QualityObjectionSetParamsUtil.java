/*
 * Builds the request envelopes for the two quality-objection remote calls: fetching the list and
 * submitting an audit result. Each public builder first sets the static methodName. It then
 * serializes its payload into the static dataJson and calls getJsonString, which wraps both in a
 * string envelope with session fields. Finally it parses that string back into a JSONObject.
 * getJsonString reads whatever methodName and dataJson the last builder left, so it must run after
 * a builder.
 */
package com.renrirex.commerceonline.business.dataMgr.QualityObjection;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityObjectionSetParamsUtil {

	/**
	 * Shared between each builder and getJsonString; the jsonString field keeps the last assembled
	 * envelope, while getJsonString itself returns a local copy.
	 */
	private static String methodName;
	private static String dataJson;
	private static String jsonString;
	
	/**
	 * Concatenates the envelope as raw text with no escaping. dataJson is embedded unquoted as the
	 * "data" value, so it must already be valid JSON; before any builder has run it is null and
	 * appears as the literal null. The service name, user id and token come from Utils at call
	 * time.
	 */
	public static String getJsonString() {
		String serviceName = Utils.getServiceName();
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType() + "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\",\"token\":\"" + Utils.getLoginToken()
				+ "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ serviceName + "\",\"methodName\":\""
				+ methodName + "\",\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":" + dataJson
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"" + "}";
		Log.v("serviceJson", "methodName=" + methodName);
		return jsonString;
	}
	
	/**
	 * Wraps userId, applyId and setNo in an object stored under the caller's key param, then wraps
	 * it for the list method. A JSONException is only printed, so a partial payload can still be
	 * sent. Returns null if the assembled string does not parse.
	 */
	public static JSONObject getQualityObjectionJSON(String param,String userId, String applyId, String setNo) {
		methodName = getQualityObjectionListMethodName();
		JSONObject dataJ;
		JSONObject json;
		dataJ = new JSONObject();
		json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			dataJ.put(param,json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		// The static fields must be set before this call, because getJsonString reads them rather
		// than taking arguments.
		jsonString = QualityObjectionSetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("QualityObjectionJSON", "methodName=" + methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;

	}
	/**
	 * Same flow as the list builder, with the audit fields shzt, shyj and next_stu added to the
	 * inner object, and the audit method name.
	 */
	public static JSONObject getQualityObjectionShenHeJSON(String param,String userId, String applyId, String setNo, String shzt, String shyj, String next_stu) {
		methodName = getQualityObjectionShenheMethodName();
		JSONObject dataJ;
		JSONObject json;
		dataJ = new JSONObject();
		json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(param,json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = QualityObjectionSetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("QualityObjectionJSON", "methodName=" + methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;

	}
	/**
	 * Fixed remote method name written into the envelope's attr.methodName by the list builder.
	 */
	public static String getQualityObjectionListMethodName() {
		return "findDessentYd";
	}
	
	/**
	 * Fixed remote method name used by the audit builder.
	 */
	public static String getQualityObjectionShenheMethodName() {
		return "exeDessentAppYd";
	}
}
