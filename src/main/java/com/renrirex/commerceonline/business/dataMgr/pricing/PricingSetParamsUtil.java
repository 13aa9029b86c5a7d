/*
 * Builds request envelopes for the pricing service. Each builder stores a method name and a data
 * payload in static fields, then getJsonString wraps them with the system type, the user id, the
 * login token and fixed attributes, and the text is parsed back into a JSONObject. The state is
 * static and shared, so methodName and dataJson must be set before getJsonString runs, and builds
 * must not interleave.
 */
package com.renrirex.commerceonline.business.dataMgr.pricing;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 /**
 * 报价单设置返回参数
 *
 */
public class PricingSetParamsUtil {

    /**
     * Holds the most recent envelope text; getJsonString builds and returns its own local copy.
     */
    private static String jsonString;
    /**
     * getJsonString reads this; if it is unset, the envelope carries the text null as
     * attr.methodName.
     */
    private static String methodName;
    /**
     * Inserted into the envelope as raw JSON, not as a quoted string; if it is unset, the envelope
     * reads "data":null.
     */
    private static String dataJson;
  //获取json 格式string
    public static String getJsonString() {
        String serviceName = Utils.getServiceName();
        // Values are joined by concatenation: methodName goes inside quotes, while dataJson goes
        // in bare.
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\","+"\"token\":\""+Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\""+
         ",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+serviceName+
         "\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"}"+
         ",\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        // the full request carries the login token, so only the data part is logged
        Log.v("serviceJson",dataJson);
        return jsonString;
    }
    
    /**
     * 下生单子设置的参数体
     * @param name
     * @return
     */
    public static JSONObject getReleaseDepositJSON(String name,String userId){
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id",userId);
            json.put("seg_no",Utils.getSeg_no());
            // Example: name x and user u1 give data {"x":{"user_id":"u1","seg_no":<current
            // segment>}}.
            dataJ.put(name, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        // Stays null if the envelope text fails to parse, and null is then returned.
        JSONObject jsonObj =null;
        jsonString = PricingSetParamsUtil.getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON",dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    } 
    
    /**
     * 审核单子设置的参数体
     * @param name
     * @return
     */
    public static JSONObject getReleaseDepositShenHeJSON(String name,JSONArray data,String serNo,String userId){
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Unlike the list request, the segment comes from the argument, and the audit rows
            // ride along as a JSON array under data.
            json.put("seg_no", serNo);
            json.put("user_id",userId);
            json.put("data",data);
            dataJ.put(name, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj =null;
        jsonString = PricingSetParamsUtil.getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON",dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    } 

    /**
     * Its return value is placed in attr.methodName by getReleaseDepositJSON.
     */
    public static String getReleaseDepositListMethodName() {
        return "findPricing";
    }
    /**
     * Its return value is placed in attr.methodName by getReleaseDepositShenHeJSON.
     */
    public static String getReleaseDepositShenheMethodName() {
        return "exeHJSPAudit";
    }
}
