/*
 * Builds the JSON request bodies the mobile client sends to the server for listing and acting on
 * applications. Each public builder first stores a method name and a serialized data object in
 * static fields. It then calls getJsonString, which splices those fields, the system type, the
 * user id and the login token into a fixed envelope string. The builder finally reparses that
 * string into a JSONObject, so getJsonString depends on the statics having been set just before it
 * runs.
 */
package com.renrirex.commerceonline.business.dataMgr.findApplication;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class FindApplicationDepositSetParamsUtil {
    /**
     * Read by getJsonString; each builder sets it just before calling getJsonString.
     */
    private static String methodName = null;

    /**
     * Inserted unquoted after "data":, so it must already be JSON text, as JSONObject.toString
     * produces in the builders.
     */
    private static String dataJson = null;
    private static String jsonString=null;
    /**
     * @return String
     * @description 设置提交手机端请求服务器的相应数据，通用型
     */
    public static String getJsonString(String serviceName) {
        // The pieces are concatenated without escaping, so a value containing a double quote
        // yields text that the builders' reparse rejects.
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
                + ConstantData.getSystemType() + "\",\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context) + "\",\"token\":\""
                + Utils.getLoginToken()
                + "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
                + serviceName + "\"," + "\"methodName\":\""
                + methodName
                + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson
                + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return jsonString;
    }
    /**
     * Sends {param: {"user_id": userId}}; for example, param "p" and userId "u1" give data
     * {"p":{"user_id":"u1"}} with method findApplications.
     */
    public static JSONObject getReleaseDepositJSON(String param,String userId){
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString=getJsonString(Utils.getServiceName());
        try {
            // If the envelope fails to parse, the exception is printed and null is returned.
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }
    /**
     * Wraps the approval fields under the key param and sends them with method exeApplication; the
     * reparse fails the same way as in the list builder.
     */
    public static JSONObject getReleaseDepositShenHeJSON(String param, String approval_id,  String setNo, String shyj, String status,String userId,  String next_status,String editor_price) {
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no",setNo);
            json.put("user_id", userId);
            json.put("shyj", shyj);
            json.put("approval_id", approval_id);
            json.put("status", status);
            json.put("next_status", next_status);
            json.put("status", status);
            json.put("editor_price", editor_price);
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString=getJsonString(Utils.getServiceName());
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }
    /**
     * @return String
     * @description 设置提交手机端请求服务器的方法名称
     */
    public static String getReleaseDepositListMethodName() {
        return  "findApplications";
    }
    public static String getReleaseDepositShenheMethodName() {
        return  "exeApplication";
    }

}
