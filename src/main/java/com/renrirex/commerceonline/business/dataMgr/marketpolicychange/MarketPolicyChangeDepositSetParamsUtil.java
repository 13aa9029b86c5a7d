/*
 * Builds the request envelopes for two server calls on market policy change records, a list query
 * and an audit submission, and returns each one as a JSONObject. Each builder first sets the
 * static methodName, then writes its payload into the static dataJson, then calls getJsonString,
 * which reads both fields. That order must be kept, or the envelope carries the method or data of
 * the previous call.
 */
package com.renrirex.commerceonline.business.dataMgr.marketpolicychange;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketPolicyChangeDepositSetParamsUtil {

    private static String dataJson;// 数据data json
    private static String jsonString;// 数据json
    private static String methodName;

    public static String getJsonString(){
        // Values are joined without escaping, and dataJson goes in unquoted as the "data" member,
        // so it must already be valid JSON text. A quote inside the token or the user id makes the
        // whole string unparsable.
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\",\"token\":\"" + Utils.getLoginToken() + "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        Log.v("serviceJson",methodName);
        return jsonString;
    }

    //电商政策采价调整列表
    public static JSONObject getReleaseDepositJSON(String action, String id) {
        // This is set before getJsonString runs, because the envelope reads this shared field.
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put( "user_id", id );
            json.put("seg_no", Utils.getSeg_no());
            // With action "list" and id "u1", the payload becomes
            // {"list":{"user_id":"u1","seg_no":...}}.
            dataJ.put(action, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            // If the joined text fails to parse, the exception is only printed and the method
            // returns null.
            jsonObj = new JSONObject( jsonString );
            Log.v("ReleaseDepositJSON",methodName );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    //电商政策采价调整审核
    public static JSONObject getReleaseDepositShenHeJSON(String action, String userId, String  contract_id, String segNo, String status, String audit_opinion, String next_status,String audit_type) {
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no", segNo);
            json.put("user_id", userId);
            json.put("apply_id", contract_id);
            json.put("status", status);
            json.put("next_status", next_status);
            json.put("opinion", audit_opinion);
            // The user id is sent under both "user_id" and "userId", contract_id is sent as
            // "apply_id", and audit_opinion is sent as "opinion".
            json.put("userId", userId);
            json.put("audit_type", audit_type);
            dataJ.put(action,json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject( jsonString );
            Log.v("ReleaseDepositJSON",methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    //电商政策采价调整列表方法
    public static String getReleaseDepositListMethodName(){
        // These returned names are written into attr.methodName of the envelope.
        return "findMarketPolicyChange";
    }

    //电商政策采价调整审核方法
    public static String getReleaseDepositShenheMethodName(){
        return "exeMarketPolicyChange";
    }


}
