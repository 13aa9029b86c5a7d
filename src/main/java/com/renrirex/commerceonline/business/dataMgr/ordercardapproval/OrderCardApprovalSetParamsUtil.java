/*
 * Builds the request envelope for order card calls. getOrderCardApprovalJSON turns a list of text
 * pairs into the business data object and stores it with the method name in static fields. It then
 * calls getJsonString, which joins those fields with session values into one JSON string that is
 * parsed back into a JSONObject. Calling getJsonString on its own uses whatever values the last
 * build left behind.
 */
package com.renrirex.commerceonline.business.dataMgr.ordercardapproval;

import android.content.ClipData;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCardApprovalSetParamsUtil {
	private static String dataJson;
	private static String jsonString;// 完整的json串
	private static String methodName;

	/**
	 * 获得订单卡信息参数（完整的json串）
	 * 
	 * @return
	 */
	public static String getJsonString() {
		// This local shadows the static jsonString field. Values are joined without JSON escaping;
		// before any build has run, data becomes null and the method name becomes the text "null".
		String jsonString = "{" + "\"msgKey\":\"\"," + "\"systemType\":\""
				+ ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken() + "\"," + "\"attr\":{"
				+ "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\"," + "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"parameter_encryptdata\":\"false\"" + "}," +
				// 业务数据
				"\"data\":" + dataJson +
				"," + "\"status\":0," + "\"msg\":\"\","
				+ "\"detailMsg\":\"\"" + "}";
		return jsonString;
	}

	/**
	 * 生成订单卡请求的JSON
	 * 
	 * @param paramsName
	 *            业务数据的参数名
	 * @param items
	 *            参数列表（text为键，htmlText为值）
	 * @param method
	 *            方法名
	 * @return JSONObject
	 */
	public static JSONObject getOrderCardApprovalJSON(String paramsName, List<ClipData.Item> items, String method) {
		JSONObject jsonObj = null;
		try {
			JSONObject json = new JSONObject();

			methodName = method;
			for (ClipData.Item item : items) {
				// Each item's text is the key and its HTML text is the value; a repeated key keeps
				// its last value. A null text throws a NullPointerException, which this catch does
				// not handle.
				json.put(item.getText().toString(), item.getHtmlText());
			}
			JSONObject dataJ = new JSONObject();
			dataJ.put(paramsName, json);
			dataJson = dataJ.toString();
			jsonString = getJsonString();
			// A JSONException from any step is caught, and the method then returns null.
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

}
