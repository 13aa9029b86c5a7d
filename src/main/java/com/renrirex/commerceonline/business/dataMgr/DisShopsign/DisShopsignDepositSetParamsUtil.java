/*
 * Builds the JSON request envelopes for the pending-list query and for submitting an audit
 * decision. Each builder stores the service method name and the serialized data part in static
 * fields and then calls getJsonString. getJsonString splices those fields with the system type,
 * user id, login token and service name into one string, which the builder parses back into a
 * JSONObject. These steps must run in that order, and every call shares the static fields.
 */
package com.renrirex.commerceonline.business.dataMgr.DisShopsign;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务审批--提货预缴款params设置类
 */
public class DisShopsignDepositSetParamsUtil {

    /**
     * Written by each builder just before getJsonString reads them, so getJsonString uses whatever
     * values were stored last.
     */
    private static String methodName = null;
    private static String dataJson = null;

    /******************** service json STR ****************************/
    private static String strJson = null;

    /**
     * 组装访问字符串
     */
    public static String getJsonString() {

        // Values are concatenated without escaping, so a double quote in any of them makes the
        // text invalid JSON and the builders return null; dataJson is inserted as raw JSON, not as
        // a quoted string.
        strJson = "{\"msgKey\":\"" + "" + "\"," + "\"systemType\":\"" + ConstantData.getSystemType() + "\","
                + "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\","
                + "\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\""
                + "com.baosteel.androidcommerceonline" + "\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
                + Utils.getServiceName() + "\",\"methodName\":\""
                + methodName + "\",\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

        return strJson;
    }

    /**
     * 提货预缴款
     */
    public static JSONObject getReleaseDepositJSON(String header, String userId) {

        methodName = getReleaseDepositListMethodName();

        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();

        try {
            json.put("user_id", userId);

            // For header strJson and user U1, the data part becomes {"strJson":{"user_id":"U1"}}.
            dataJ.put(header, json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        strJson = getJsonString();
        try {
            // Returns null when the assembled text fails to parse.
            jsonObj = new JSONObject(strJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * 提货预缴款,审核
     */
    public static JSONObject getReleaseDepositShenHeJSON(String header, String userid,
                                                         String distribute_id, String seg_no,String shzt,String shyj,String next_status,String sys_id) {

        methodName = getReleaseDepositShenheMethodName();

        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();

        try {
            // Request keys differ from the argument names: distribute_id goes out as applyId,
            // next_status as next_stu and seg_no as setNo; org.json's put drops a key whose value
            // is null.
            json.put("applyId", distribute_id);
            json.put("next_stu", next_status);
            json.put("setNo", seg_no);
            json.put("shyj", shyj );
            json.put("shzt", shzt);
            json.put("sys_id", sys_id);
            json.put("userId", userid);

            dataJ.put(header, json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataJson = dataJ.toString();

        JSONObject jsonObj = null;

        strJson = getJsonString();

        try {
            jsonObj = new JSONObject(strJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }


    /**
     * Service method for the pending-list query, read by getReleaseDepositJSON.
     */
    public static String getReleaseDepositListMethodName() {
        return "findDisShopsignAudit";
    }

    /**
     * Service method for submitting an approval or rejection, read by getReleaseDepositShenHeJSON.
     */
    public static String getReleaseDepositShenheMethodName() {
        return "exeDisShopsignAudit";
    }

}
