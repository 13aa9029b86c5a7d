/*
 * Builds the request envelopes that the performance and order card screens send to the server.
 * Each builder first stores its method name and the JSON text of its business data in static
 * fields, then calls getJsonString. getJsonString reads those two fields and wraps them with the
 * system type, user id, login token, service name and fixed app attributes into one message text,
 * which is parsed back into a JSONObject for the caller. Because the fields are shared statics,
 * getJsonString always reflects the most recent builder call.
 */
package com.renrirex.commerceonline.performance_staff.dataMgr;

import android.content.ClipData;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 绩效排名和指标的网络请求参数设置
 *
 */
public class PerformanceSetParamsUtil {
    /**
     * Text of the data object. It is inserted unquoted as the value of the data key, so it must
     * already be JSON; each builder sets it from a JSONObject's toString.
     */
    private static String dataJson;
    private static String jsonString;
    /**
     * Written into attr.methodName. getPerformanceJSON takes it from its caller, while the order
     * card builders take it from the fixed name getters at the end of this class.
     */
    private static String methodName;

    /**
     * 拼接完整的请求报文，data部分取自dataJson
     */
    public static String getJsonString() {
        // This local variable shadows the static jsonString. Values are joined in by plain
        // concatenation, and msgKey, msg and detailMsg are always sent empty with status 0.
        String jsonString = "{" +
                "\"msgKey\":\"\"," +
                "\"systemType\":\"" + ConstantData.getSystemType() + "\","
                + "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\","
                + "\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\","
                + "\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\","
                + "\"methodName\":\"" + methodName + "\","
                + "\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + dataJson + ","
                + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"}";
        return jsonString;
    }

    //公司绩效考核列表
    public static JSONObject getPerformanceJSON(String methodName, String beginDate, String endDate) {
        // Set before getJsonString runs so the envelope carries this call's method name.
        PerformanceSetParamsUtil.methodName = methodName;
        JSONObject json = new JSONObject();
        JSONObject jsonObj;
        try {
            json.put("beginDate", beginDate); //必须 YYYYMMDD
            json.put("endDate", endDate); //必须YYYYMMDD
            json.put("segNo", Utils.getSeg_no()); //登录用户所属的公司
            // Unlike the list version, the dates and segNo sit directly in data, with no strJson
            // wrapper.
            dataJson = json.toString();
            //获得String串
            jsonString = getJsonString();
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers receive null whenever any put or the final parse throws.
            jsonObj = null;
        }
        return jsonObj;
    }

    //供应商，品种，子公司，人员绩效考核列表
    public static JSONObject getPerformanceJSON(String methodName, List<ClipData.Item> paramList) {
        PerformanceSetParamsUtil.methodName = methodName;
        JSONObject json = new JSONObject();
        JSONObject dataJ = new JSONObject();
        JSONObject jsonObj = null;
        try {
            // Items become keys and values of strJson in list order. A repeated name keeps its
            // last value, because put replaces the earlier entry, and an empty list gives strJson
            // {}.
            for (ClipData.Item paramItem : paramList) {
                // text为参数名，htmlText为参数值
                json.put(paramItem.getText().toString(), paramItem.getHtmlText());
            }
            //json系列的json串
            dataJ.put("strJson", json);
            // Here data is {"strJson":{...}}, one level deeper than in the date-based builder.
            dataJson = dataJ.toString();
            //获得String串
            jsonString = getJsonString();
            jsonObj = new JSONObject(jsonString);

        } catch (JSONException e) {
            // jsonObj was initialised to null, so any failure returns null.
            e.printStackTrace();
        }
        return jsonObj;
    }


    //工单卡
    public static JSONObject getOrderCardMainInfoJSON(String order_card_id, String audit_person_id) {
        // The name comes from a private getter. The order card builders differ only in method
        // name, except that bindTermDotJson also adds contract_term_id.
        methodName = getOrderCardMainInfoMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("order_card_id", order_card_id);
            json.put("audit_person_id", audit_person_id);
            json.put("seg_no", Utils.getSeg_no()); //登录用户所属的公司
            //json系列的json串
            dataJ.put("strJson", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if a put above failed, so the envelope may carry a partial or empty strJson
        // rather than null.
        dataJson = dataJ.toString();
        //获得String串
        jsonString = getJsonString();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonString);
            // Only the data part is logged, at verbose level, and only after parsing succeeds.
            Log.v("OrderCardJSON", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    //工单卡明细
    public static JSONObject getOrderCardDetailJSON(String order_card_id, String audit_person_id) {
        methodName = getOrderCardDetailMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("order_card_id", order_card_id);
            json.put("audit_person_id", audit_person_id);
            json.put("seg_no", Utils.getSeg_no()); //登录用户所属的公司
            //json系列的json串
            dataJ.put("strJson", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same two-stage flow as getOrderCardMainInfoJSON, with a different method name.
        dataJson = dataJ.toString();
        //获得String串
        jsonString = getJsonString();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("OrderCardJSON", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    //条款违约信息查询
    public static JSONObject getTermDotInfoJson(String order_card_id, String audit_person_id) {
        methodName = getTermDotInfoMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("order_card_id", order_card_id);
            json.put("audit_person_id", audit_person_id);
            json.put("seg_no", Utils.getSeg_no()); //登录用户所属的公司
            //json系列的json串
            dataJ.put("strJson", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Again only the method name differs from the two builders above.
        dataJson = dataJ.toString();
        //获得String串
        jsonString = getJsonString();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("OrderCardJSON", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    //违约原因和金额绑定
    public static JSONObject bindTermDotJson(String order_card_id, String audit_person_id, String contract_term_id) {
        methodName = getExeBindTermDotMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("order_card_id", order_card_id);
            json.put("audit_person_id", audit_person_id);
            json.put("seg_no", Utils.getSeg_no()); //登录用户所属的公司
            // The only field this builder adds beyond the other order card requests.
            json.put("contract_term_id", contract_term_id);
            //json系列的json串
            dataJ.put("strJson", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        //获得String串
        jsonString = getJsonString();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("OrderCardJSON", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }


    /**
     * Public, unlike the next two getters, so callers outside this class can read the list method
     * name.
     */
    public static String getOrderCardListMethodName() {
        return "getOrderCardList";
    }

    //取订单卡
    private static String getOrderCardMainInfoMethodName() {
        return "getOrderCardMainInfo";
    }

    //订单卡明细
    private static String getOrderCardDetailMethodName() {
        return "getOrderCardDetail";
    }

    //条款违约信息查询
    public static String getTermDotInfoMethodName() {
        return "getTermDotInfo";
    }

    //违约原因和金额绑定
    public static String getExeBindTermDotMethodName() {
        return "exeBindTermDot";
    }

}
