/*
 * Builds the JSON request envelopes for querying and approving policy applications. Each builder
 * stores its method name and data payload in static fields, then calls getJsonString.
 * getJsonString splices both into one JSON string together with the service name, login user id
 * and token, and the builder parses that string back into a JSONObject. getJsonString therefore
 * relies on methodName and dataJson being set first.
 */
package com.renrirex.commerceonline.business.dataMgr.QHPolicy;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请单服务请求参数
 *
 */
public class QHPolicyDepositSetParamsUtil {
    private static String methodName;
    private static String jsonString;

	/**
	 * 将各参数加入jsonString
	 * 
	 * @param serviceName
	 *            服务名称
	 * @return 返回查询条件的json
	 */
	public static String getJsonString(String serviceName) {
		// The envelope is built by plain string concatenation, and dataJson is inserted as raw
		// JSON for the data key. A null dataJson becomes the literal null.
		String jsonHead = "{\"msgKey\":" + "\"" + "\"" + ","
				+ "\"systemType\":" + "\"" + ConstantData.getSystemType()
				+ "\"" + "," + "\"workNumber\":" + "\""
				+ Utils.getUserId(ExitApplication.context) + "\"" + ","
				+ "\"token\":" + "\"" + Utils.getLoginToken() + "\"" + ","
				+ "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ serviceName
				+ "\",\"methodName\":\""
				+ methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":";
		String jsonBody = ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		String serviceJson = jsonHead + dataJson + jsonBody;
		// 只记录业务数据,不记录登录token
		Log.v("serviceJson", String.valueOf(dataJson));
		return serviceJson;
	}
	
	//请求的业务数据json
	private static String dataJson;
	
	/**
	 * 申请单查询
	 * 
	 * @param param
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String param, String userId) {
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", userId);
			// The payload nests the user id under the caller's key, e.g. param q and user u1 give
			// {"q":{"user_id":"u1"}}.
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			// If the envelope fails to parse, the error is printed and null is returned.
			jsonObj = new JSONObject(jsonString);
			Log.v("ReleaseDepositJSON", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
    /**
     * 申请单审批
     *
     * @param param
     * @return shyj:审核意见
     */
    public static JSONObject getReleaseDepositShenHeJSON(String param, String applyId, String setNo, String shyj, String status, String userId,
                                                    String next_status) {
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("setNo", setNo);
            json.put("apply_id", applyId);
            json.put("userId", userId);
            json.put("shzt", status);//通过/不通过
            // The next status is sent under the key next_stu, and the review status goes under
            // shzt.
            json.put("next_stu", next_status);
            json.put("shyj", shyj);//审核意见shyj
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString(Utils.getServiceName());
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

	
	/**
	 * 申请单查询方法名
	 * 
	 * @return
	 */
	public static String getReleaseDepositListMethodName() {
		// This fixed name becomes the methodName value in the envelope's attr block.
		return "findPolicyApply";
	}
	
    /**
     * 申请单审批方法名
     *
     * @return
     */
    public static String getReleaseDepositShenheMethodName() {
        // Written into attr.methodName by getReleaseDepositShenHeJSON before the envelope is
        // built.
        return "exePolicyApply";
    }
}
