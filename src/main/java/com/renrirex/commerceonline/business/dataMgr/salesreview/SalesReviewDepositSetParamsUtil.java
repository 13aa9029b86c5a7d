/*
 * Builds the request envelope for the sales-review service, one builder for the paged pending list
 * and one for submitting a review. Each builder stores the remote method name and its serialised
 * data block in static fields, then calls getJsonString to splice them, with the user id, token
 * and system type, into one JSON string that is parsed into a JSONObject. The static fields carry
 * the values between the calls, so they must be set before getJsonString runs.
 */
package com.renrirex.commerceonline.business.dataMgr.salesreview;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼装SalesReview业务请求的JsonObj对象
 */
public class SalesReviewDepositSetParamsUtil {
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
        // The parts are joined without escaping. dataJson goes in raw as a JSON object, and the
        // other values are placed between quotes.
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
                + ConstantData.getSystemType() + "\",\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context)
                + "\",\"token\":\"" + Utils.getLoginToken()
                + "\",\"attr\":{\"parameter_compressdata\":\"true\"," +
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
    public static JSONObject getReleaseDepositJSON(String param, String userId, String pageNum, String pageSize, String mess_status) {
        JSONObject dataJ;
        JSONObject json;
        // Set before getJsonString, which reads this static field instead of a parameter.
        methodName = getReleaseDepositListMethodName();
        dataJ = new JSONObject();

        json = new JSONObject();
        try {
            json.put("user_id", userId);
            // The paging values and mess_status are sent as strings, exactly as the caller passes
            // them.
            json.put("page_num", pageNum);
            json.put("page_size", pageSize);
            json.put("mess_status", mess_status);
            // The payload sits under the caller's key. For example, param "x" gives data
            // {"x":{"user_id":...,"page_num":...}}.
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString(Utils.getServiceName());
        try {
            // If parsing fails, the exception is printed and null is returned.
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
            String review_id, String setNo, String shyj, String status,
            String userId, String next_status) {
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // setNo is sent as seg_no, and shyj is sent as opinion.
            json.put("seg_no", setNo);
            json.put("user_id", userId);
            json.put("opinion", shyj);
            json.put("review_id", review_id);
            json.put("next_status", next_status);
            json.put("status", status);
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This replaces the data block from any earlier request before the envelope is built.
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
        // This is the remote method name for the paged sales-review list.
        return "findSalesReview";
    }

    /**
     * 说明 ：审核的方法名
     */
    public static String getReleaseDepositShenheMethodName() {
        // This is the remote method name for submitting a review decision.
        return "exeSalesReview";
    }
}
