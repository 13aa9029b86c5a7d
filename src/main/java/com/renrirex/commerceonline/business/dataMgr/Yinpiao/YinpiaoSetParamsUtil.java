/*
 * Builds the JSON request envelopes for the two Yinpiao service methods: a list query and an
 * approve or reject submission. Each builder first stores the method name and the serialized data
 * block in static fields. getJsonString then combines them with the system type, user id, token
 * and service name into one envelope string, which is parsed back into a JSONObject. Because
 * getJsonString reads those static fields, the builder must set them before calling it.
 */
package com.renrirex.commerceonline.business.dataMgr.Yinpiao;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口参数统一管理类
 */

public class YinpiaoSetParamsUtil {

    /**
     * Holds the last envelope text. dataJson and methodName are the inputs getJsonString reads.
     */
    private static String jsonString;
    private static String dataJson;
    private static String methodName;

    /**
     * The local jsonString hides the static field of the same name; the builders store the
     * returned text into the field. Each value is placed between quotes as is, while dataJson is
     * inserted unquoted so it forms a nested JSON object. Status starts at 0.
     */
    public static String getJsonString() {
        String jsonString = "{\"msgKey\":\"\"," +
                "\"systemType\":\"" + ConstantData.getSystemType() + "\"," +
                "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\"," +
                "\"token\":\"" + Utils.getLoginToken() + "\"," +
                "\"attr\":{" +
                "\"parameter_compressdata\":\"true\"," +
                "\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\"," +
                "\"datatype\":\"json/xml\"," +
                "\"serviceName\":\"" + Utils.getServiceName() + "\"," +
                "\"methodName\":\"" + methodName + "\"," +
                "\"parameter_encryptdata\":\"false\"}," +
                "\"data\":" + dataJson + "," +
                "\"status\":0," +
                "\"msg\":\"\"," +
                "\"detailMsg\":\"\"" +
                "}";
        return jsonString;
    }


    /**
     * Wraps userId, applyId and setNo under the key given by param, so "strJson" yields
     * {"strJson":{...}}. The setNo value is always empty. If the envelope does not parse, null is
     * returned.
     */
    public static JSONObject getYinpiaoJSON(String param, String userId, String applyId, String setNo) {
        methodName = getYinpiaoListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("applyId", applyId);
            json.put("setNo", "");
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Puts all six fields under param. A reject call, for example, yields shzt "00" and next_stu
     * set to the record's previous shzt. Returns null when the envelope text does not parse.
     */
    public static JSONObject getYinpiaoShenHeJSON(String param, String userId, String applyId, String setNo, String shzt, String shyj, String next_stu) {
        methodName = getYinpiaoShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("applyId", applyId);
            json.put("setNo", setNo);
            json.put("shzt", shzt);
            json.put("shyj", shyj);
            json.put("next_stu", next_stu);
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public static String getYinpiaoListMethodName() {
        return "findSilverTicketAsADeposit";
    }

    public static String getYinpiaoShenheMethodName() {
        return "exeSilverTicketAsADeposit";
    }


}
