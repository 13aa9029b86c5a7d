/*
 * Builds the request envelope, as a JSONObject, for two remote calls: a list query and a submit.
 * Each builder first stores its method name and its data JSON text in the static fields, then
 * getJsonString joins them with the system type, the current user id, the login token and the
 * service name into one JSON text, which is parsed back into a JSONObject. The static fields are
 * shared by all callers, so getJsonString always uses whatever the last builder stored.
 */
package com.renrirex.commerceonline.business.dataMgr.findWarehouse;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class FindWarehouseDepositSetParamsUtil {

    private static String jsonString = null;
    private static String dataJson = null;
    /**
     * Read by getJsonString; while still null, string concatenation writes the text null, giving
     * "methodName":"null" and "data":null.
     */
    private static String methodName = null;

    public static String getJsonString(String serviceName) {
        // Values are joined in without escaping, so a quote inside any of them makes the text
        // unparseable and the builders then return null. This local variable hides the static
        // jsonString field.
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":"
                + "\""
                + Utils.getUserId(ExitApplication.context)
                + "\""
                + ",\"token\":"
                + "\""
                + Utils.getLoginToken()
                + "\""
                + ",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\"," + "\"datatype\":\"json/xml\"," + "\"serviceName\":" + "\""
                + serviceName + "\""
                + "," + "\"methodName\":" + "\""
                + methodName
                + "\""
                + "," + ""
                + "\"parameter_encryptdata\":\"false\"},\"data\":"
                + dataJson
                + ""
                + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return jsonString;
    }


    /**
     * 找货通
     *
     * @return
     */
    public static JSONObject getReleaseDepositJSON(String param, String userId) {
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            // For param "p" and userId "u1" the data becomes {"p":{"user_id":"u1"}}.
            dataJ.put(param, json);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString(Utils.getServiceName());
        try {
            // On a parse failure the error is only printed and null is returned.
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObj;
    }

    /**
     * 找货通提交
     * @param param
     * @param contract_id
     * @param setNo
     * @param shyj
     * @param status
     * @param userId
     * @param next_status
     * @return
     */
    public static JSONObject getReleaseDepositShenHeJSON(  String param, String contract_id, String setNo, String shyj,String status, String userId,
                                                           String next_status) {
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no", setNo);
            json.put("contract_id", contract_id);
            json.put("user_id", userId);
            json.put("next_status", next_status);
            json.put("approval_status", status);
            json.put("shyj", shyj);
            // All six values sit under the one key given by param; with org.json, putting a null
            // value leaves that key out.
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString(Utils.getServiceName());
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObj;
    }


    /**
     * 找货通
     *
     * @return
     */
    public static String getReleaseDepositListMethodName() {


        return "findWarehouse";
    }

    /**
     * 找货通提交
     * @return
     */
    public static String getReleaseDepositShenheMethodName() {


        return "exeWarehouse";
    }


}
