/*
 * Builds the JSON request envelopes for two service calls on payment applications: one that
 * fetches the list and one that submits an approval. Each builder first stores a method name and a
 * serialized data block in shared static fields. It then calls getJsonString, which joins those
 * fields with the system type, user id, login token and service name into one JSON text. That text
 * is parsed back into a JSONObject for the caller. Because the fields are static, getJsonString
 * always reflects whichever builder ran last, so methodName and dataJson must be set before it is
 * called.
 */
package com.renrirex.commerceonline.business.dataMgr.HandPaymentApply;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 放款.
 *
 */

public class HandPaymentApplyDepositSetParamsUtil {
    /**
     * Last envelope text built by getJsonString; each builder overwrites it.
     */
    private static String jsonString;
    /**
     * Serialized data block spliced into the envelope's "data" member; a builder must set it
     * before getJsonString runs.
     */
    private static String dataJson;

    /**
     * Service method name written into attr.methodName; set by each builder from the two name
     * getters below.
     */
    private static String methodName;

    /**
     * 获取json字符串.
     *
     * @return 请求报文
     */
    public static String getJsonString() {
        // String values are placed between quotes exactly as given, while dataJson is inserted
        // without quotes, so it becomes a nested object rather than a string. If methodName or
        // dataJson has not been set yet, the text "null" is written in their place.
        jsonString = "{" +
                "\"msgKey\":\"" + "" + "\"," +
                "\"systemType\":\"" + ConstantData.getSystemType() + "\"," +
                "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\"," +
                "\"token\":\"" + Utils.getLoginToken() + "\"," +
                "\"attr\":{" +
                "\"parameter_compressdata\":\"" + "true" + "\"," +
                "\"appcode\":\"" + "com.baosteel.androidcommerceonline" + "\"," +
                "\"projectName\":\"" + "spesmobile" + "\"," +
                "\"datatype\":\"" + "json/xml" + "\"," +
                "\"serviceName\":\"" + Utils.getServiceName() + "\"," +
                "\"methodName\":\"" + methodName + "\"," +
                "\"parameter_encryptdata\":\"" + "false" + "\"" +
                "},\"data\":" + dataJson + "," +
                "\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"" +
                "}";
        // Only the method name is logged, not the envelope, which holds the token.
        Log.v("serviceJson", methodName);

        return jsonString;
    }


    /**
     * 获取点击列表所需的JSON
     *
     * @param param  data中的键名
     * @param userId 用户id
     * @return 请求报文
     */
    public static JSONObject getReleaseDepositJSON(String param, String userId) {
        // The method name must be set before getJsonString runs, because that method reads the
        // shared field.
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject jsonObj = null;


        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            // The data block gets one member named by param; for example param "p" and userId "u1"
            // give {"p":{"user_id":"u1"}}.
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        jsonString = getJsonString();
        try {
            // The built text is parsed back into an object; if parsing fails, the exception is
            // printed and null is returned.
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * 获取审核发送所需的JSON
     *
     * @param param      data中的键名
     * @param payApplyId 申请id
     * @param next_stu   下一状态
     * @param setNo      账套号
     * @param shyj       审核意见
     * @param shzt       审核状态
     * @param userId     用户id
     * @return 请求报文
     */
    public static JSONObject getReleaseDepositShenHeJSON(String param,
                                                         String payApplyId, String next_stu,
                                                         String setNo, String shyj,
                                                         String shzt, String userId) {
        // Same flow as the list builder, but with the approval method name and six fields under
        // the param key.
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject jsonObj = null;


        JSONObject json = new JSONObject();
        try {
            json.put("setNo", setNo);
            json.put("payApplyId", payApplyId);
            json.put("userId", userId);
            json.put("nextStu", next_stu);
            json.put("shyj", shyj);
            json.put("shzt", shzt);
            // Note the renamings: next_stu becomes "nextStu", and setNo and payApplyId keep their
            // names.
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();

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
     * 获取请求数据列表所需的方法名.
     *
     * @return 方法名
     */
    public static String getReleaseDepositListMethodName() {
        return "findPaymentApply";
    }

    /**
     * 获取审批所需的方法名.
     *
     * @return 方法名
     */
    public static String getReleaseDepositShenheMethodName() {
        return "exePaymentApply";
    }
}
