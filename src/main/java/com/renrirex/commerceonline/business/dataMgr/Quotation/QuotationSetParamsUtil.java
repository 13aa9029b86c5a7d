/*
 * Builds request envelopes for the quotation service. The list and audit builders first store a
 * method name and a serialized data block in static fields, then call getJsonString, which splices
 * them into a text envelope with the system type, user id, login token and service name. That text
 * is parsed back into a JSONObject. Because methodName and dataJson are static and shared,
 * getJsonString reflects only the most recent builder call, so it must run right after those
 * fields are set.
 */
package com.renrirex.commerceonline.business.dataMgr.Quotation;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;



public class QuotationSetParamsUtil {

    /**
     * Serialized data block written by a builder just before getJsonString inserts it as a raw
     * JSON value.
     */
    private static String dataJson;
    private static String methodName;
    private static String jsonString;




    /**
     * Inserts dataJson unquoted as the "data" value and places every other value between quotes
     * exactly as given. If methodName or dataJson was never set, string concatenation writes the
     * text null in its place.
     */
    public static String getJsonString(){
        String serviceJson =   "{\"msgKey\":\"\"," +
                "\"systemType\":\"" +
                ConstantData.getSystemType() + "\"," +
                "\"workNumber\":\"" +
                Utils.getUserId(ExitApplication.context) +
                "\",\"token\":\"" +
                Utils.getLoginToken() +
                "\",\"attr\":" +
                "{\"parameter_compressdata\":\"true\"," +
                "\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\"," +
                "\"datatype\":\"json/xml\"," +
                "\"serviceName\":\""+
                Utils.getServiceName()+"\"," +
                "\"methodName\":\""+methodName+"\"," +
                "\"parameter_encryptdata\":\"false\"" +
                "},\"data\":" + dataJson +",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        Log.v("serviceJson", methodName);
        return  serviceJson;
    }

    /**
     * Puts userId, applyId and setNo in an object stored under the key param, so param "strJson"
     * yields {"strJson":{"userId":...,"applyId":...,"setNo":...}}. It then builds and parses the
     * envelope and returns null if parsing fails.
     */
    public static JSONObject getQuotationJSON(String param, String userid, String appid, String xs_setnumber){
        methodName =  getQuotationListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
			json.put("userId", userid);
			json.put("applyId", appid);
			json.put("setNo", xs_setnumber);
            dataJ.put(param,json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Must be stored before getJsonString runs, because that method reads this static field.
        dataJson = dataJ.toString();
         JSONObject jsonObj=null;
        jsonString=getJsonString();
        try {
            jsonObj=new JSONObject(jsonString);
            Log.v("QuotationJSON",methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }	



    /**
     * Follows the same flow as getQuotationJSON but uses the audit method name and adds shzt, shyj
     * and next_stu to the inner object.
     */
    public static JSONObject getQuotationShenHeJSON(String param, String userid, String appid, String setNo, String shzt,String shyj,String next_stu){
        methodName =  getQuotationShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userid);
            json.put("applyId", appid);
            json.put("setNo", setNo);
            json.put("shzt", shzt);
            json.put("shyj", shyj);
            json.put("next_stu", next_stu);
            dataJ.put(param,json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj=null;
        jsonString=getJsonString();
        try {
            jsonObj=new JSONObject(jsonString);
            Log.v("QuotationJSON",methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }



    /**
     * Writes the audit request directly as a string with a fixed key order, and it has no token or
     * status fields. The local methodName shadows the static field, so this call leaves the shared
     * state untouched and needs no call order.
     */
    public static String getQuotationShenHeJSON_Service(String userid, String appid, String setNo, String shzt,String shyj,String next_stu){
        String projectName="spesmobile";
        String methodName =  getQuotationShenheMethodName();
        String serviceJson = "{\"attr\":{\"projectName\":\"" + projectName + "\",\"serviceName\":\"" + Utils.getServiceName()
                + "\",\"methodName\":\"" + methodName + "\",\"appcode\":\"com.baosteel.androidcommerceonline\"}," +
                "\"data\":{\"strJson\":{\"next_stu\":\""
                +next_stu+ "\",\"shyj\":\""
                + shyj + "\",\"shzt\":\""
                +shzt+ "\",\"applyId\":\""
                +appid+ "\",\"setNo\":\""
                +setNo+ "\",\"userId\":\""
                +userid+"\"}}}";
        Log.v("serviceJson", serviceJson);
        return  serviceJson;
    }

    public static String getQuotationListMethodName(){
        return "findXsQuatation";
    }
    
    public static String getQuotationShenheMethodName(){
        return "exeXsQuatationAudit";
    }



}
