/*
 * Builds request bodies for remote calls, either as JSON text or as parsed JSONObject values. The
 * JSONObject builders first store the call name in methodName and the serialized arguments in
 * dataJson. getJsonString then wraps both in a fixed envelope carrying the system type, user id
 * and login token, and the builder parses the result back into a JSONObject. Because these two
 * static fields are shared, getJsonString and getJsonResult reflect whichever builder ran last.
 * The remaining methods return single-quoted JSON-like strings assembled directly from their
 * arguments.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetParamsUtil {

    /**
     * Name of the remote method placed in attr; each builder sets it before calling getJsonString.
     */
    static String methodName = "";

    /**
     * Serialized request data, e.g. {"json":[{"staffId":"7"}]}, inserted into the envelope as raw
     * JSON, not as a quoted string.
     */
    private static String dataJson = "";

    public static String getJsonString(){
        // dataJson is spliced in unquoted, so it must already be valid JSON; with the empty
        // initial value the envelope would not parse.
        String jsonString = "{\"msgKey\":\"\","
                + "\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\",\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":{\"appcode\":\"com.baosight.commerceonline\",\"parameter_compressdata\":\"true\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"BaoXD\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"true\"},"
                + "\"data\":" + dataJson
                + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return jsonString;
    }

    public static String getJsonResult(){
        // Places the last stored dataJson inside quotes as the qrInfo value.
        String jsonStr = "{'msgKey':'','attr':{'projectName':'" + ConstantData.VALIDATEQRINFO + "','operateNo ':'E2','methodName':'validateQrInfo','qrInfo':'" + dataJson +
                "'},";
        return jsonStr;
    }

    // 获取客户状态及基本信息
    public static JSONObject getCustomerDatum(String staffId,String customerId){
        methodName = "getCustomerDatum";
        // The arguments go into one object, wrapped in a one-element array under the key json,
        // giving {"json":[{"staffId":...,"customerId":...}]}.
        JSONObject dataJ = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();
        jsonArray.put(json);
        try {
            json.put("staffId", staffId);
            json.put("customerId", customerId);
            dataJ.put("json", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        String jsonString = getJsonString();
        try {
            // Returns null when the assembled envelope cannot be parsed; the exception is only
            // printed.
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public static JSONObject getMarketingCustomer(String staffId){
        // Same flow as getCustomerDatum, with staffId as the only field.
        methodName = "getMarketingCustomer";
        JSONObject dataJ = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();
        jsonArray.put(json);
        try {
            json.put("staffId", staffId);
            dataJ.put("json", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        String jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public static JSONObject getVisitPlan(String staffId,String customerId,String startDate,String endDate){
        // Same flow with the staff, customer and date range fields; the dates are passed on as
        // given.
        methodName = "getVisitPlan";
        JSONObject dataJ = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();
        jsonArray.put(json);
        try {
            json.put("staffId", staffId);
            json.put("customerId", customerId);
            json.put("startDate", startDate);
            json.put("endDate", endDate);
            dataJ.put("json", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        String jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public static JSONObject getObjectionDetailed(String staffId,String customerId,String startDate,String endDate){
        // Built exactly like getVisitPlan except for methodName.
        methodName = "getObjectionDetailed";
        JSONObject dataJ = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();
        jsonArray.put(json);
        try {
            json.put("staffId", staffId);
            json.put("customerId", customerId);
            json.put("startDate", startDate);
            json.put("endDate", endDate);
            dataJ.put("json", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        String jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public static String getValidate(String qrInfo){
        // Unlike the builders above, this leaves methodName and dataJson untouched, and qrInfo is
        // inserted verbatim between single quotes.
        String jsonStr = "{'msgKey':'','attr':{'projectName':'"+ConstantData.VALIDATEQRINFO+"','operateNo ':'E2','methodName':'validateQrInfo','qrInfo':'"+qrInfo+"','cmd':'validateQrInfo','serviceName':'D1MB0102'},'blocks':{}}";
        return jsonStr;
    }

    public static String getHwContractSum(String customerId,String startTime,String endTime, String userId){
        // The single row lists values in the order of column positions 0 to 5: two fixed segment
        // values, then customerId as userCode, startTime as beginDate, endTime as endDate and
        // userId.
        String jsonStr = "{'msg':'','msgKey':'','detailMsg':'','status':0,'attr':{'cmd':'getHwContractSum','serviceName':'D1MB0102','projectName':'BaosteelOnline','methodName':'getHwContractSum'},'blocks':{'i0':{'meta':{'columns':[{'pos':0,'name':'segNo','descName':'segNo'},{'pos':1,'name':'segName','descName':'segName'},{'pos':2,'name':'userCode','descName':'userCode'},{'pos':3,'name':'beginDate','descName':'beginDate'},{'pos':4,'name':'endDate','descName':'endDate'},{'pos':5,'name':'userId','descName':'userId'}]},'rows':[['02','外销','" + customerId+"','"+startTime+"','"+endTime+"','"+userId + "']]}}}";
        return  jsonStr;
    }

    public static String getContractStatistics(String customerId,String startTime,String endTime, String userId){
        // Same layout as getHwContractSum; only cmd, methodName and the two fixed segment values
        // differ.
        String jsonStr = "{'msg':'','msgKey':'','detailMsg':'','status':0,'attr':{'cmd':'getContractStatistics','serviceName':'D1MB0102','projectName':'BaosteelOnline','methodName':'getContractStatistics'},'blocks':{'i0':{'meta':{'columns':[{'pos':0,'name':'segNo','descName':'segNo'},{'pos':1,'name':'segName','descName':'segName'},{'pos':2,'name':'userCode','descName':'userCode'},{'pos':3,'name':'beginDate','descName':'beginDate'},{'pos':4,'name':'endDate','descName':'endDate'},{'pos':5,'name':'userId','descName':'userId'}]},'rows':[['00','非直接订货','" + customerId+"','"+startTime+"','"+endTime+"','"+userId + "']]}}}";
        return  jsonStr;
    }
}
