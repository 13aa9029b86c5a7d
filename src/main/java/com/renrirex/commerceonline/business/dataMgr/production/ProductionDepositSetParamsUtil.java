/*
 * Builds request envelopes for the production-demand-replacement audit service, one for the list
 * query and one for the audit action. Each builder first stores a method name and a serialized
 * data payload in static fields. getJsonString then splices those fields, the caller's service
 * name, and the user id and login token from Utils into one JSON string, which the builder parses
 * back into a JSONObject. Because methodName and dataJson are shared static fields, getJsonString
 * gives the intended envelope only after a builder has set both.
 */
package com.renrirex.commerceonline.business.dataMgr.production;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生产需求替换审核请求参数配置
 */
public class ProductionDepositSetParamsUtil {

    /**
     * Serialized "data" payload, inserted as-is into the envelope, so it must already be valid
     * JSON text.
     */
    private static  String dataJson;
    private static  String jsonString;
    private static String methodName ;
    /**
     * Assembles the envelope by string concatenation from the current static fields; the local
     * jsonString shadows the static field, which the builders assign from this return value.
     */
    public static String getJsonString(String serviceName) {
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context) + "\",\"token\":\"" + Utils.getLoginToken() + "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
                + serviceName + "\",\"methodName\":\"" + methodName +"\",\"parameter_encryptdata\":\"false\"},\"data\":"+ dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return jsonString;
    }


    /**
     *添加请求参数
     */
    public static JSONObject getReleaseDepositJSON( String param, String userId) {
        // Must be set before getJsonString runs, since the envelope reads methodName from this
        // static field.
        methodName = ProductionDepositSetParamsUtil.getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id",userId);
            // Example: param "req" and userId "u1" give data {"req":{"user_id":"u1"}}.
            dataJ.put(param, json);
        } catch (JSONException e) {
        e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = ProductionDepositSetParamsUtil.getJsonString(Utils.getServiceName());
        try {
            // If parsing fails, the stack trace is printed and null is returned instead of an
            // envelope.
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     *审核参数
     */

    public static JSONObject getReleaseDepositShenHeJSON(String param, String applyId, String sys_id, String setNo, String shyj, String shzt, String userId) {
        // Switches the shared method name to the audit action before the envelope is built.
        methodName = ProductionDepositSetParamsUtil.getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("setNo",setNo);
            json.put("applyId",applyId);
            json.put("userId",userId);
            json.put("sys_id",sys_id);
            json.put("shyj",shyj);
            json.put("shzt",shzt);
            // All six audit fields sit under the caller-supplied key, e.g.
            // {"req":{"setNo":...,"shzt":...}}.
            dataJ.put(param, json);
        } catch (JSONException e) {
        e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = ProductionDepositSetParamsUtil.getJsonString(Utils.getServiceName());
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    return jsonObj;
    }
    /**
     * 获取查询接口方法名
     */
    public static String getReleaseDepositListMethodName() {
        return "findJxhProductionDemandReplaceAudit";
    }
    /**
     * 获取审核接口方法名
     */
    public static String getReleaseDepositShenheMethodName() {
        return "exeJxhProductionDemandReplaceAudit";
    }

}
