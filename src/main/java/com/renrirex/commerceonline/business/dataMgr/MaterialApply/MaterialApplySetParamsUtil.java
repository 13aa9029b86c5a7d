/*
 * Builds the request envelope for a material-apply service call and returns it as a JSONObject.
 * getMaterialApplyJSON first stores the method name and the data text in static fields. It then
 * calls getJsonString, which splices them together with the system type, user id, login token and
 * service name. Because the fields are static, each call overwrites what the previous one left.
 */
package com.renrirex.commerceonline.business.dataMgr.MaterialApply;

import android.content.ClipData;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialApplySetParamsUtil {

	private static String methodName;
	private static String dataJson;
	private static String jsonString;

	public static String getJsonString() {
		// The method name and data text come from the static fields as getMaterialApplyJSON last
		// set them. dataJson is spliced in without quotes, so it stays a nested object, while the
		// other values sit inside quotes.
		String jsonString = "{" + "\"msgKey\":\"\"," + "\"systemType\":\"" + ConstantData.getSystemType() + "\","
				+ "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\"," + "\"token\":\""
				+ Utils.getLoginToken() + "\"," + "\"attr\":" + "{"

				+ "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\"," + "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\"," + "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson + "," + "\"status\":0,"
				+ "\"msg\":\"\"," + "\"detailMsg\":\"\"" + "}";

		Log.v("serviceJson", methodName);

		return jsonString;
	}

	public static JSONObject getMaterialApplyJSON(String param, List<ClipData.Item> params, String method) {
		JSONObject jsonObj = null;
		try {
			JSONObject json = new JSONObject();
			methodName = method;
			for (ClipData.Item item : params) {
				// Each item's plain text becomes a key and its HTML text the value. For example,
				// param "info" with an item of text "a" and HTML "1" gives data
				// {"info":{"a":"1"}}.
				json.put(item.getText().toString(), item.getHtmlText());
			}
			JSONObject dataJ = new JSONObject();
			dataJ.put(param, json);
			dataJson = dataJ.toString();
			jsonString = MaterialApplySetParamsUtil.getJsonString();
			jsonObj = new JSONObject(jsonString);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObj;
	}

}
