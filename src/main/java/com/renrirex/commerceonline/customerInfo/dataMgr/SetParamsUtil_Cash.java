/*
 * Builds the request envelope for the cash customer list the same way SetParamsUtil does, through
 * its own static methodName and dataJson fields. It uses a different serviceName value and carries
 * no system type, user id or token fields.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import com.renrirex.commerceonline.com.ConstantData;

import org.json.JSONException;
import org.json.JSONObject;

public class SetParamsUtil_Cash {

    static String methodName = "";

    private static String dataJson = "";

    public static String getJsonString(){
        String jsonString = "{\"msgKey\":\"\","
                + "\"attr\":{\"appcode\":\"com.baosight.commerceonline\",\"parameter_compressdata\":\"true\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"BaoXD_cust\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"true\"},"
                + "\"data\":" + dataJson
                + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return jsonString;
    }

    public static String getJsonResult(){
        String jsonStr = "{'msgKey':'','attr':{'projectName':'" + ConstantData.VALIDATEQRINFO + "','operateNo ':'E2','methodName':'validateQrInfo','qrInfo':'" + dataJson +
                "'},";
        return jsonStr;
    }

    // 现销客户列表
    public static JSONObject getCashCustomerList(String userId){
        methodName = "queryBindCustomer";
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        // Here json holds a plain object rather than a one-element array, giving
        // {"json":{"workNumber":...}}.
        try {
            json.put("workNumber", userId);
            dataJ.put("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        String jsonString = getJsonString();
        // Yields null if the envelope fails to parse; the exception is only printed.
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }
}
