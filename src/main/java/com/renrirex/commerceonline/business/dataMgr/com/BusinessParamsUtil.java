/*
 * Builds a generic request envelope for any service method. getJSON turns a list of clipboard
 * items into key/value input and stores the method name and payload in static fields.
 * getJsonString then joins these with the session values and the current service name, unmapped,
 * and the result is reparsed. The calls must run in that order, because getJsonString reads
 * whatever the last getJSON left behind.
 */
package com.renrirex.commerceonline.business.dataMgr.com;

import android.content.ClipData;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取发送给服务器的Json
 */
public class BusinessParamsUtil {
    private static String dataJson ;
    private static String jsonString ;
    private static String methodName ;
    /**
     * 发送给服务器端的json
     */
    public static String getJsonString() {
        String jsonString = "{\"msgKey\":\"\"," + "\"systemType\":\""
                + ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context) + "\","
                + "\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":{\"parameter_compressdata\":\"true\","
                + "\"appcode\":\"com.baosteel.androidcommerceonline\","
                + "\"projectName\":\"spesmobile\","
                + "\"datatype\":\"json/xml\","
                + "\"serviceName\":\"" + Utils.getServiceName() + "\","
                + "\"methodName\":\"" + methodName + "\","
                + "\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + dataJson + ","
                + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"}";

        Log.v("serviceJson", methodName);
        return jsonString;
    }

    /**
     * 组装数据json,每个item的text为键,htmlText为值
     */
    public static JSONObject getJSON(String input_parm,
                                            List<ClipData.Item> items, String methodNames) {
        JSONObject json=null;
        try {
            JSONObject input=new JSONObject();
            // Set first so that getJsonString names the caller's method.
            methodName =methodNames ;
            for(ClipData.Item item:items){
                // Each item's text becomes the key and its HTML text the value. A later item with
                // the same text overwrites an earlier one, and under org.json rules a null HTML
                // text removes the key.
                input.put(item.getText().toString(), item.getHtmlText());
            }
            JSONObject data = new JSONObject();
            data.put(input_parm, input);
            dataJson = data.toString();
            jsonString = getJsonString();
            json = new JSONObject(jsonString);


        } catch (JSONException e) {
            // A failure at any step, whether building input or parsing the envelope, leaves json
            // null.
            e.printStackTrace();
        }

        return json;
    }
}
