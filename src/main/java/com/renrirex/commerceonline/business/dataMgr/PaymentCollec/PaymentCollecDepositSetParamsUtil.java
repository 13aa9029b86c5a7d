/*
 * Builds JSON request envelopes for the payment-collection list call and the audit call. Each
 * builder sets the shared static methodName and dataJson, then getJsonString splices them together
 * with the user id, token, system type and service name into one string, which is parsed back into
 * a JSONObject. Because these fields are static and shared, getJsonString must run right after a
 * builder sets them, and any builder call made in between changes what is sent.
 */
package com.renrirex.commerceonline.business.dataMgr.PaymentCollec;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCollecDepositSetParamsUtil {



    private static String dataJson;

    private static String jsonString;

    public static String getJsonString() {
        // Values are joined in without JSON escaping, and dataJson is inserted unquoted so that
        // data stays a nested object. If a value breaks the syntax, the builder's parse fails and
        // it returns null.
        return "{" + "\"msgKey\":" + "\"" + "\"" + "," + "\"systemType\":" + "\"" + ConstantData.getSystemType() + "\"" + "," + "\"workNumber\":" + "\"" + Utils.getUserId(ExitApplication.context) + "\"" + "," + "\"token\":" + "\"" + Utils.getLoginToken() + "\"" + "," + "\"attr\":" + "{" + "\"parameter_compressdata\":" + "\"true\"" + "," + "\"appcode\":" + "\"com.baosteel.androidcommerceonline\"" + "," + "\"projectName\":" + "\"spesmobile\"" + "," + "\"datatype\":" + "\"json/xml\"" + "," + "\"serviceName\":" + "\"" + Utils.getServiceName() + "\"" + "," + "\"methodName\":" + "\"" + methodName + "\"" + "," + "\"parameter_encryptdata\":" + "\"false\"" + "}" + "," + "\"data\":" + dataJson + "," + "\"status\":" + "0" + "," + "\"msg\":" + "\"\"" + "," + "\"detailMsg\":" + "\"\"" + "}";
    }

    /**
     * Wraps seg_no from Utils and userId under the key param; for example, param info gives data
     * {"info":{"seg_no":...,"user_id":...}}.
     */
    public static JSONObject getReleaseDepositJSON(String param, String userId) {
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no", Utils.getSeg_no());
            json.put("user_id", userId);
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
     * Has the same shape as the list builder but puts six fields under param, with seg_no taken
     * from setNo rather than Utils.
     */
    public static JSONObject getReleaseDepositShenHeJSON(String param, String applyId, String next_stu, String setNo, String shyj, String shzt, String userId) {
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("apply_id", applyId);
            json.put("next_stu", next_stu);
            json.put("seg_no", setNo);
            json.put("shyj", shyj);
            json.put("shzt", shzt);
            json.put("user_id", userId);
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
     * Each builder sets this before calling getJsonString, so it holds the last method name used.
     */
    private static String methodName;

    public static String getReleaseDepositListMethodName() {
        return "findAuditPaymentCollecList";
    }

    public static String getReleaseDepositShenheMethodName() {
        return "exeAuditPaymentCollection";
    }

    private static String jujueMethodName;


}
