/*
 * Builds the request envelope for the roaming-approval service as a JSON object. Each builder
 * method first stores the remote method name and its serialised data block in static fields, then
 * calls getJsonString, which splices those fields, the system type, the user id and the login
 * token into one JSON string that is parsed back into a JSONObject. Because getJsonString reads
 * the shared statics, methodName and dataJson must be set before it is called.
 */
package com.renrirex.commerceonline.business.dataMgr.roamapprov;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼装业务请求的JsonObj对象
 */
public class RoamapprovDepositSetParamsUtil {
    /**
     * json参数methodname的值
     */
    private static String methodName;
    /**
     * json参数的data参数值
     */
    private static String dataJson;
    /**
     * 完整的请求json参数
     */
    private static String jsonString;

    /**
     * 说明 ：得到请求json字符串
     * 
     * @param serviceName
     *            传入的业务判断服务
     */
    public static String getJsonString(String serviceName) {
        // Built by plain string concatenation, so no value is escaped. dataJson is inserted raw as
        // JSON text, while the other values go between quotes. If methodName or dataJson is still
        // unset, the literal text null lands in the string.
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
                + ConstantData.getSystemType() + "\",\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context)
                + "\",\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":{\"parameter_compressdata\":\"true\"," +
                "\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\"," +
                "\"serviceName\":\"" + serviceName + "\"," + "\"methodName\":\""
                + methodName + "\"," + "\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + dataJson + "," + "\"status\":0," + "\"msg\":\""
                + "\"," + "\"detailMsg\":\"" + "\"" + "}";
        Log.v("serviceJson", methodName);
        return jsonString;
    }

    /**
     * 说明 ：待审核list的json对象
     */
    public static JSONObject getReleaseDepositJSON(String param, String userId) {
        JSONObject dataJ;
        JSONObject json;
        // Set before getJsonString, because that method reads the static methodName, not a
        // parameter.
        methodName = getReleaseDepositListMethodName();
        dataJ = new JSONObject();

        json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("seg_no", Utils.getSeg_no());
            // The payload is nested under the caller's key. For example, param "x" gives data
            // {"x":{"user_id":...,"seg_no":...}}, where seg_no comes from Utils rather than from
            // the caller.
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This must be assigned before getJsonString runs, since the envelope embeds the static
        // dataJson.
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString(Utils.getServiceName());
        try {
            // If the assembled string does not parse, the exception is only printed and null is
            // returned.
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * 审核json对象
     * 
     * @return JSONObject
     */
    public static JSONObject getReleaseDepositShenHeJSON(String param,
            String applyId, String setNo, String shyj, String event_status,
            String userId, String next_status, String audit_type, String flag,
            String submit_dept_no) {
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Here seg_no is the caller-supplied setNo, not the value from Utils used by the list
            // request.
            json.put("seg_no", setNo);
            json.put("apply_id", applyId);
            json.put("user_id", userId);
            json.put("status", event_status);
            json.put("next_status", next_status);
            json.put("opinion", shyj);
            json.put("audit_type", audit_type);
            json.put("flag", flag);
            json.put("submit_dept_no", submit_dept_no);
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This overwrites the data block left by any earlier request; the envelope below embeds
        // this latest value.
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString(Utils.getServiceName());
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * 说明 ：待审核列表的方法名
     */
    public static String getReleaseDepositListMethodName() {
        // This is the remote method name sent as attr.methodName for the pending-approval list
        // request.
        return "findEventInfoApproval";
    }

    /**
     * 说明 ：审核的方法名
     */
    public static String getReleaseDepositShenheMethodName() {
        // This is the remote method name sent as attr.methodName for the approval action.
        return "approvalEventInformation";
    }
}
