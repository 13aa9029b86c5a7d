/*
 * Builds the JSON request bodies for querying a sale order and for submitting a sale order audit.
 * The two JSONObject builders first store the method name and the serialized data node in static
 * fields, then call getJsonString, which splices those fields into a full envelope with system
 * type, user ID, login token and service name, and parses the result back into a JSONObject.
 * getSaleOrderShenHeJSON_Service is separate: it returns a smaller string envelope with only the
 * attr and data nodes, and it touches no static state.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleOrder;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleOrderSetParamsUtil {

    /**
     * Shared by getJsonString and both JSONObject builders, so each builder must set this and
     * dataJson before calling getJsonString.
     */
    private static String methodName;
    private static String jsonString;
    private static String dataJson;

    /**
     * 获取SaleOrder查询功能的请求，拼接成json
     */
    public static String getJsonString() {
        // The local variable shadows the static jsonString field. dataJson is inserted raw, so it
        // must already be valid JSON, and a null dataJson becomes "data":null. methodName is
        // inserted without escaping, so "findSaleOrder" yields "methodName":"findSaleOrder".
        String jsonString = "{\"msgKey\":\"\","
                + "\"systemType\":\""
                + ConstantData.getSystemType()
                + "\","
                + "\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context)
                + "\","
                + "\"token\":\""
                + Utils.getLoginToken()
                + "\","
                + "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\""
                + "spesmobile"
                + "\",\"datatype\":\"json/xml\",\"serviceName\":\""
                + Utils.getServiceName()
                + "\",\"methodName\":"
                + "\""
                + methodName
                + "\""
                + ","
                + "\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + dataJson + "," + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"}";
        Log.v("serviceJson", methodName);
        return jsonString;
    }

    /**
     * 封装成json
     *
     * @param strJson 数据节点的键名
     */
    public static JSONObject getSaleOrderJSON(String strJson, String userid, String applyId, String setNo) {
        // Must run before getJsonString, which reads the static methodName rather than taking a
        // parameter.
        methodName = getSaleOrderListMethodName();

        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userid);
            json.put("applyId", applyId);
            json.put("setNo", setNo);
            // The parameters are nested under the caller's key, so "strJson" gives
            // {"strJson":{"userId":...,"applyId":...,"setNo":...}}. With org.json, put drops the
            // key when the value is null.
            dataJ.put(strJson, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored statically so getJsonString can splice it in as the data node.
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("SaleOrderJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null if the assembled string fails to parse.
        return jsonObj;
    }

    /**
     * 封装成json
     *
     * @param strJson 数据节点的键名
     */
    public static JSONObject getSaleOrderShenHeJSON(String strJson, String userid, String applyId, String setNo,
                                                    String shzt, String shyj, String next_stu) {
        methodName = getSaleOrderShenheMethodName();

        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userid);
            json.put("applyId", applyId);
            json.put("setNo", setNo);
            json.put("shzt", shzt);
            json.put("shyj", shyj);
            json.put("next_stu", next_stu);
            dataJ.put(strJson, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("SaleOrderJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * The data key is fixed to "strJson", and every value is escaped through quote, unlike the raw
     * concatenation in getJsonString. No workNumber or token is added here.
     */
    public static String getSaleOrderShenHeJSON_Service(String userid, String applyId, String setNo, String shzt,
                                                        String shyj, String next_stu) {
        String projectName = "spesmobile";
        String methodName = getSaleOrderShenheMethodName();
        String jsonStr = "{" + "\"attr\":{\"projectName\":\"" + projectName + "\",\"serviceName\":\""
                + Utils.getServiceName() + "\",\"methodName\":\"" + methodName
                + "\",\"appcode\":\"com.baosteel.androidcommerceonline\"}," + "\"data\":" + "{" + "\"strJson\"" + ":"
                + "{" + "\"next_stu\":" + quote(next_stu) + "," + "\"shyj\":" + quote(shyj) + "," + "\"shzt\":" + quote(shzt)
                + "," + "\"applyId\":" + quote(applyId) + "," + "\"setNo\":" + quote(setNo) + "," + "\"userId\":" + quote(userid)
                + "}" + "}" + "}";
        Log.v("serviceJson", jsonStr);
        return jsonStr;
    }

    /**
     * 转义为json字符串值，null写作"null"
     */
    private static String quote(String value) {
        // JSONObject.quote adds the surrounding quotes and escapes backslashes, quotes and control
        // characters.
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 获取SaleOrder列表的methodName
     */
    public static String getSaleOrderListMethodName() {
        return "findSaleOrder";
    }

    /**
     * 获取SaleOrder审核的methodName
     */
    public static String getSaleOrderShenheMethodName() {
        return "exeSaleOrderAudit";
    }
}
