/*
 * Builds the JSON request bodies for listing and auditing sale-change applications. Each of the
 * two builder methods first writes the shared static methodName and dataJson, then calls
 * getJsonString. getJsonString splices those fields, plus the system type, user id, login token
 * and service name, into a fixed envelope string. The builder parses that string back into a
 * JSONObject for the caller. getSaleAlterShenHeJSON_Service instead concatenates a smaller
 * envelope directly and touches no shared state.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleAlter;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: SaleAlterSetParamsUtil.java
 * @Package com.renrirex.commerceonline.business.dataMgr.SaleAlter
 * @Description: 销售变更申请的请求参数
 */
public class SaleAlterSetParamsUtil {

    /**
     * @Fields: jsonString
     * @Description: 整体的serviceJSON字符串
     */
    private static String jsonString;

    /**
     * @Fields: dataJson
     * @Description: data的具体内容
     */
    private static String dataJson;
    /**
     * @Fields: methodName
     * @Description: 取决于data中的方法名
     */
    private static String methodName;

    /**
     * @return serviceJson
     */
    public static String getJsonString() {
        // Values are inserted by plain concatenation, not JSON encoding. dataJson goes in unquoted
        // because it already holds JSON object text. If neither builder has run, both statics are
        // null, so data becomes JSON null and methodName the quoted text "null".
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\",\"token\":\"" + Utils.getLoginToken() + "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.example.androidcommerceonline\",\"projectName\":\"spesmobile"
                + "\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\""
                + "\"}";
        Log.v("serviceJson", methodName);
        return jsonString;
    }

    /**
     * @return 列表查询的方法名
     */
    public static String getSaleAlterListMethodName() {
        return "findSaleAlter";
    }

    /**
     * @return 审批的方法名
     */
    public static String getSaleAlterShenheMethodName() {
        return "exeSaleAlterAudit";
    }

    /**
     * 获取销售变更申请表主表列表
     */
    public static JSONObject getSaleAlterJSON(String reqServiceMentod,
                                              String userId, String cut_price_apply_id, String seg_no) {
        // Must be assigned before getJsonString below, which reads the static field rather than
        // taking a parameter.
        methodName = getSaleAlterListMethodName();
        // data部分
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("applyId", cut_price_apply_id);
            json.put("setNo", seg_no);

            // The caller's method name becomes the only key of data. For example, reqServiceMentod
            // "x" gives data {"x":{"userId":...,"applyId":...,"setNo":...}}.
            dataJ.put(reqServiceMentod, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            // Parsing the assembled string back checks that it is valid JSON. On a JSONException
            // this returns null, so callers must handle a null result.
            jsonObj = new JSONObject(jsonString);
            Log.v("SaleAlterJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * 获取销售变更申请表主表审批信息
     */
    public static JSONObject getSaleAlterShenHeJSON(String reqServiceMentod,
                                                    String userId, String cut_price_apply_id, String seg_no,
                                                    String shzt, String shyj, String next_stu) {
        // Same sequence as getSaleAlterJSON, using the audit method name and adding shzt, shyj and
        // next_stu to the inner object.
        methodName = getSaleAlterShenheMethodName();
        // data部分
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("applyId", cut_price_apply_id);
            json.put("setNo", seg_no);
            json.put("shzt", shzt);
            json.put("shyj", shyj);
            json.put("next_stu", next_stu);

            dataJ.put(reqServiceMentod, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("SaleAlterJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public static String getSaleAlterShenHeJSON_Service(String userId, String cut_price_apply_id, String seg_no, String shzt, String shyj, String next_stu) {
        String projectName = "spesmobile";
        // This local variable shadows the static field, so this method leaves the state read by
        // getJsonString unchanged.
        String methodName = getSaleAlterShenheMethodName();
        // The envelope carries only attr and data, without the workNumber, token or status fields
        // of getJsonString. The six arguments are quoted as given, so a null argument appears as
        // the text "null".
        String service = "{\"attr\":{\"projectName\":\"" + projectName + "\"," +
                "\"serviceName\":\"" + Utils.getServiceName() + "\"," +
                "\"methodName\":\"" + methodName + "\"," +
                "\"appcode\":\"com.example.androidcommerceonline\"}," +
                "\"data\":{\"strJson\":{" +
                "\"next_stu\":\"" + next_stu + "\"," +
                "\"shyj\":\"" + shyj + "\"," +
                "\"shzt\":\"" + shzt + "\"," +
                "\"applyId\":\"" + cut_price_apply_id + "\"," +
                "\"setNo\":\"" + seg_no + "\"," +
                "\"userId\":\"" + userId + "\"}}}";
        Log.v("serviceJson", service);
        return service;
    }
}
