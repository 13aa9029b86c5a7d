/*
 * Builds request bodies for the deposit-release list and approval services as JSON text. The two
 * JSONObject builders first store a method name and a serialized data payload in static fields.
 * They then call getJsonString, which splices those fields together with session values (system
 * type, user id, login token, service name) into one envelope string, and parse that string back
 * into a JSONObject. getReleaseDepositShenHeJSON_Service instead assembles a smaller envelope
 * directly as a String with escaped values, and it touches no shared fields. Because getJsonString
 * reads the static fields, it yields the intended request only right after a builder has set them.
 */
package com.renrirex.commerceonline.business.dataMgr.Manualdiscount;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手动卷折数据费用设置保证金释放参数工具类
 */
public class ManualdiscountSetParamsUtil {
    /**
     * Method name written into the envelope's attr block; each JSONObject builder sets it before
     * calling getJsonString.
     */
    private static String methodName;
    /**
     * Serialized data object that getJsonString inserts unquoted after "data", so it must already
     * be valid JSON text such as {"strJson":{...}}.
     */
    private static String dataJson;
    /**
     * Envelope text produced by the most recent JSONObject builder call.
     */
    private static String jsonString;

    /**
     * 获取保证金释放最基本的jsonString
     */
    public static String getJsonString() {
        // The local variable shadows the field. methodName and dataJson are concatenated without
        // escaping; if dataJson was never set, string concatenation writes "data":null.
        String jsonString = "{"
                + "\"msgKey\":\"\","
                + "\"systemType\":\"" + ConstantData.getSystemType() + "\","
                + "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\","
                + "\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":"
                + "{"
                + "\"parameter_compressdata\":\"true\","
                + "\"appcode\":\"com.baosteel.androidcommerceonline\","
                + "\"projectName\":\"spesmobile\","
                + "\"datatype\":\"json/xml\",\"" + "serviceName\":\""
                + Utils.getServiceName()
                + "\",\"methodName\":\"" + methodName + "\","
                + "\"parameter_encryptdata\":\"false\"" + "},"
                + "\"data\":" + dataJson + ","
                + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"" + "}";
        return jsonString;
    }

    /**
     * 封装保证金释放列表的json参数
     */
    public static JSONObject getReleaseDepositJSON(String param, String userId, String applyId, String setNo, String approval_flag) {
        // The payload nests one object under the caller-chosen key, e.g. param "strJson" gives
        // {"strJson":{"user_id":...,"seg_no":...}}. A null param makes put throw, the exception is
        // only printed, and the data object stays {}.
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("seg_no", setNo);
            json.put("approval_flag", approval_flag);
            json.put("ip_address", "Android");
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            // If the spliced text is not valid JSON, for example because a session value contains
            // a quote, the exception is printed and null is returned, so callers must handle null.
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Server method name for the list request; getReleaseDepositJSON copies it into the methodName
     * field before building the envelope.
     */
    public static String getReleaseDepositListMethodName() {
        return "findHTMXBGLLDListInfo";// 保证金释放获取列表方法名称
    }

    /**
     * 封装保证金释放审核的json参数
     */
    public static JSONObject getReleaseDepositShenHeJSON(String param, String userId, String applyId, String setNo, String shzt, String shyj,
                                                         String next_stu, String approval_type) {
        // Same sequence as the list builder, but it uses the approval method name and camelCase
        // payload keys.
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("applyId", applyId);
            json.put("setNo", setNo);
            json.put("shzt", shzt);
            json.put("shyj", shyj);
            json.put("next_stu", next_stu);
            json.put("approval_type", approval_type);
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * 封装保证金释放审核的json参数
     */
    public static String getReleaseDepositShenHeJSON_Service(String userId, String applyId, String setNo, String shzt, String shyj, String next_stu) {
        String projectName = "spesmobile";
        String methodName = getReleaseDepositShenheMethodName();

        // This envelope has no token, workNumber or status fields, and the data key is always
        // "strJson". Arguments are JSON-escaped and placed between quotes; a null argument becomes
        // the text "null".
        String jsonStr = "{\"attr\":" +
                "{" +
                "\"projectName\":\"" + projectName + "\"," +
                "\"serviceName\":\"" + Utils.getServiceName() + "\"," +
                "\"methodName\":\"" + methodName + "\"," +
                "\"appcode\":\"com.baosteel.androidcommerceonline\"" +
                "}," +
                "\"data\":{" +
                "\"strJson\":{" +
                "\"next_stu\":\"" + escapeJsonText(next_stu) + "\"," +
                "\"shyj\":\"" + escapeJsonText(shyj) + "\"," +
                "\"shzt\":\"" + escapeJsonText(shzt) + "\"," +
                "\"applyId\":\"" + escapeJsonText(applyId) + "\"," +
                "\"setNo\":\"" + escapeJsonText(setNo) + "\"," +
                "\"userId\":\"" + escapeJsonText(userId) + "\"" +
                "}" +
                "}" +
                "}";
        // Logs the full body, including the approval opinion, at verbose level.
        Log.v("serviceJson", jsonStr);
        return jsonStr;
    }

    /**
     * 获取保证金释放审核方法名称
     */
    public static String getReleaseDepositShenheMethodName() {
        return "exePolicyApprovalHTMXBGLLD";// 保证金释放审核方法名称
    }

    /**
     * JSONObject.quote escapes the text and wraps it in double quotes, and the substring call
     * strips those outer quotes: a"b becomes "a\"b" and then a\"b, ready to sit between the
     * literal quotes in the envelope.
     */
    private static String escapeJsonText(String value) {
        if (value == null) {
            return "null";
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

}
