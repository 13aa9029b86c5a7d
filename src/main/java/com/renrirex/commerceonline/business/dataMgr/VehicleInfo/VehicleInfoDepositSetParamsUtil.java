/*
 * Builds the request envelope JSON for the vehicle deposit adjustment calls. Each builder first
 * stores a method name and an inner data object in the static fields, then calls getJsonString.
 * That method splices those fields together with the system type, user id, login token and service
 * name into one string. The builder then parses that string back into a JSONObject. The fields
 * keep the last builder's values between calls.
 */
package com.renrirex.commerceonline.business.dataMgr.VehicleInfo;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleInfoDepositSetParamsUtil {

    /**
     * Set by each builder before getJsonString copies it into attr.methodName.
     */
    private static String methodName;

    private static String jsonString;

    /**
     * Serialized inner data object, spliced unquoted as the value of data, so it must already be
     * JSON text or the builder's parse fails.
     */
    private static String dataJson;

    public static String getJsonString() {
        // Values are concatenated without escaping. If methodName or dataJson was never set, Java
        // writes the text null in their place, which gives a JSON null for data.
        String result = "{\"msgKey\":\"\"," + "\"systemType\":\""+ConstantData.getSystemType()+"\"," +
                "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\"," +
                "\"token\":\"" + Utils.getLoginToken() + "\"," +
                "\"attr\":{\"parameter_compressdata\":\"true\"," +
                "\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\"," +
                "\"datatype\":\"json/xml\"," +
                "\"serviceName\":" + "\"" + Utils.getServiceName() + "\"," +
                "\"methodName\":" + "\"" + methodName + "\"," +
                "\"parameter_encryptdata\":\"false\"}," +
                "\"data\":" + dataJson + "," +
                "\"status\":0," + "" +
                "\"msg\":\"\"," +
                "\"detailMsg\":\"\"" + "}";
        Log.v("serviceJson", methodName);
        return result;
    }

    ///////////////////////////////////////车辆押金调整相关接口/////////////////////////////////////
    public static String getReleaseDepositListMethodName() {
        return "findVehicleInfoForAudit";
    }

    public static String getReleaseDepositShenheMethodName() {
        return "exeVehicleInfo";
    }


    // 获取车辆押金调整列表信息接口获取json数据
    public static JSONObject getReleaseDepositJSON(String type, String userId) {
        JSONObject jsonObj = null; // json数据对象
        methodName = getReleaseDepositListMethodName(); // 获得车辆押金调整列表服务接口方法名称
        JSONObject json1 = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            // The user object is wrapped under the caller's type key, e.g. type "list" and user
            // "u1" give {"list":{"user_id":"u1"}}.
            json1.put(type, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = json1.toString();
        jsonString = getJsonString(); // 列表请求的json格式
        try {
            // Parsing the assembled text checks that it is valid JSON. On a JSONException the
            // stack trace is printed and null is returned.
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    // 车辆押金调整审核接口
    public static JSONObject getReleaseDepositShenHeJSON(String type, String userId, String apply_id, String setNo, String shzt, String shyj, String next_stu) {
        JSONObject jsonObj = null; // json数据对象
        methodName = getReleaseDepositShenheMethodName();// 获得审核服务接口方法名称
        JSONObject json1 = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // The key here is userId, unlike user_id in the list request. The remaining keys go in
            // unchanged, and null values follow JSONObject.put rules.
            json.put("userId", userId);
            json.put("apply_id", apply_id);
            json.put("setNo", setNo);
            json.put("shzt", shzt);
            json.put("shyj", shyj);
            json.put("next_stu", next_stu);
            json1.put(type, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = json1.toString();
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }



}
