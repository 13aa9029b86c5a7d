/*
 * Builds request payloads for the policy deposit approval list and for submitting an approval
 * decision. The list and approval builders each set the static methodName and dataJson and then
 * call getJsonString. It wraps them with the system type, user id, token and service name, and the
 * result is parsed into a JSONObject, or null on failure. getReleaseDepositShenHeJSON_Service
 * writes a smaller attr/data string by hand, escaping each value through escapeJson.
 */
package com.renrirex.commerceonline.business.dataMgr.policy;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装设置参数类
 * 
 *
 */
public class PolicyDepositSetParamsUtil {
	/**
	 * Static hand-off between the builders and getJsonString; each builder must assign methodName
	 * and dataJson before calling it.
	 */
	private static String jsonString;
	private static String dataJson;
	private static String methodName;
	
	public static String getJsonString(){
		String jsonString =
			"{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType()
			+ "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context)
			+"\",\"token\":\"" + Utils.getLoginToken()
			+ "\",\"attr\":{"
			+ "\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\","
			+"\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+ Utils.getServiceName() +"\","
			+"\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"
			+dataJson
			+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson",methodName);
		return jsonString;
	}
	
	
	/**
	 * 组装待审批政策保证金 提交参数JSON字符串
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String param,String userId) {
		// Set before getJsonString, which reads the static field.
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		
		JSONObject data2 = new JSONObject();
		try {
			data2.put("user_id", userId);
			// The segment number comes from Utils, not from the caller.
			data2.put("seg_no", Utils.getSeg_no());
			dataJ.put(param, data2);		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A failed put leaves dataJ partial but still serialized; a null userId simply drops
		// user_id from the object.
		dataJson  = dataJ.toString();
		JSONObject data = null;
		jsonString = PolicyDepositSetParamsUtil.getJsonString();
		try {
			// If parsing fails, data stays null and null is returned.
			data = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON",methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 组装政策保证金审核 提交参数JSON字符串
	 * @return
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String param,String userId,String applyId,String setNo,String shzt,String shyj,String next_stu,String approval_type) {
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		
		JSONObject data2 = new JSONObject();
		try {
			data2.put("userId", userId);
			data2.put("applyId", applyId);
			data2.put("setNo", setNo);
			data2.put("shzt", shzt);
			data2.put("shyj", shyj);
			data2.put("next_stu", next_stu);
			// approval_type is sent here but not by the string-based variant below.
			data2.put("approval_type", approval_type);
			dataJ.put(param, data2);		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson  = dataJ.toString();
		JSONObject data = null;
		jsonString = PolicyDepositSetParamsUtil.getJsonString();
		try {
			data = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON",methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	/**
	 * 组装政策保证金审核 提交参数JSON字符串 服务传过来的保证金的service名和方法
	 * @return
	 */
	public static String getReleaseDepositShenHeJSON_Service(String userId,String applyId,String setNo,String shzt,String shyj,String next_stu) {
		String projectName = "spesmobile";
		// This local shadows the static field, so this builder leaves the shared state untouched.
		String methodName = getReleaseDepositShenheMethodName();
		// Values sit under data.strJson and are escaped, so a"b stays one string value. A null
		// value becomes the text null inside quotes.
		String jsonString="{" +
				"\"attr\":" +
					"{" +
					"\"projectName\":\""
						+ projectName
						+ "\",\"serviceName\":\""
						+ Utils.getServiceName()
						+ "\",\"methodName\":\""
						+ methodName
						+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"" +
					"},\"data\":" +
					"{" +
					"\"strJson\":{\"next_stu\":\""
					+ escapeJson(next_stu)
					+ "\",\"shyj\":\""
					+ escapeJson(shyj)
					+ "\",\"shzt\":\""
					+ escapeJson(shzt)
					+ "\",\"applyId\":\""
					+ escapeJson(applyId)
					+ "\",\"setNo\":\""
					+ escapeJson(setNo)
					+ "\",\"userId\":\""
					+ escapeJson(userId)
					+ "\"}}}";
		Log.v("serviceJson", jsonString);
		return jsonString;
	}
	
	// 转义JSON字符串值中的反斜杠和引号
	private static String escapeJson(String value){
		// Backslashes, quotes and control characters are escaped as a JSON string body,
		// without the surrounding quotes: a"b\c becomes a\"b\\c.
		if (value == null) return null;
		// quote adds surrounding quotes, which substring strips: ab quotes to "ab" (length 4), and
		// substring(1, 3) gives ab.
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}
	
	/**
	 * Used by getReleaseDepositJSON; the approval name below is used by both approval builders.
	 */
	public static String getReleaseDepositListMethodName(){
		return "findApprovalListInfoBF";
	}
	public static String getReleaseDepositShenheMethodName(){
		return "exePolicyApprovalBF";
	}
}
