/*
 * Builds request envelopes for three refund service calls. Each builder fills the shared static
 * methodName and dataJson, then getJsonString splices them into a fixed JSON text along with
 * system type, user id, login token and service name. That text is parsed back into a JSONObject
 * for the caller. Because the builders pass data through these statics, both must be set before
 * getJsonString runs, and the builder that ran last decides what the next getJsonString call
 * produces.
 */
package com.renrirex.commerceonline.business.dataMgr.Refund;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundSetParamsUtil {

    /**
     * Written by each builder just before getJsonString reads it as the attr methodName value.
     */
    private static String methodName;
    private static String jsonString;
    /**
     * Serialized data object, spliced in unquoted as the envelope's data value, so it has to be
     * complete JSON object text.
     */
    private static String dataJson;

    /**
     * Values are concatenated verbatim: dataJson goes in as a raw object, while the user id,
     * token, system type and service name sit inside quotes.
     */
    public static String getJsonString(){
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType()
                + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context)
                + "\",\"token\":\"" + Utils.getLoginToken()
                + "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"YOUR_APP_CODE"
                + "\",\"projectName\":\"spesmobile"
                + "\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName()
                + "\",\"methodName\":\"" + methodName
                + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson
                + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        Log.v("serviceJson", methodName);

        return jsonString;

    }

    //客户退款申请
    public static JSONObject getRefundJSON(String param, String userId, String applyId, String setNo){
        methodName = getRefundListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("refund_id", "");
            json.put("setNo", setNo);

            // With param "refund", dataJson becomes
            // {"refund":{"userId":"u1","refund_id":"","setNo":"s1"}}, where refund_id is always
            // sent as an empty string.
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();

        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            // If the assembled text does not parse, the exception is printed and the method
            // returns null.
            jsonObj = new JSONObject(jsonString);
            Log.v("RefundJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    //客户退款审核
    public static JSONObject getRefundShenHeJSON(String param, String userId, String applyId, String setNo, String shzt, String shyj, String next_stu){

        // Same flow as getRefundJSON, with userId, applyId, setNo and the audit fields under the
        // caller's param key.
        methodName = getRefundShenheMethodName();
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
            Log.v("RefundJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    //确认
    public static JSONObject getRefundQueRenJSON(String setNo, String userId, String applyId, String approve_status, String approve_type){
        methodName = getQueRenName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("setNo", setNo);
            json.put("userId", userId);
            json.put("applyId", applyId);
            json.put("approve_status", approve_status);
            json.put("approve_type", approve_type);

            // Unlike the other two builders, the wrapper key here is the fixed string json rather
            // than a caller-supplied name.
            dataJ.put("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();

        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("RefundJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * These three strings are what the builders write into methodName, so changing one changes the
     * service method named in the request.
     */
    public static String getRefundListMethodName(){
        return "custtomerRefund";
    }

    public static String getRefundShenheMethodName(){
        return "custtomerRefundSh";
    }

    public static String getQueRenName(){
        return "exeRefundApplyConfirm";
    }
}
