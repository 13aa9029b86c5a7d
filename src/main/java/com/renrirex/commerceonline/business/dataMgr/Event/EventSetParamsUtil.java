/*
 * Builds the request envelope for the event web service. getEventJSON turns key/value items into a
 * data object under a given key and stores it, with the operation name, in static fields.
 * getJsonString then joins those fields with the user id, login token and service name into one
 * JSON text, which is parsed back into a JSONObject.
 */
package com.renrirex.commerceonline.business.dataMgr.Event;

import android.content.ClipData;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSetParamsUtil {

    /**
     * Static scratch state: getEventJSON sets methodName and dataJson, and must do so before
     * getJsonString reads them.
     */
    private static String jsonString;
    private static String dataJson;
    private static String methodName;


    /**
     * Joins raw text, so dataJson must already be valid JSON; it is inserted as an object, not as
     * a quoted string.
     */
    public static String getJsonString() {
        // 构造json参数
        String jsonString = "{" +
                "\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\",\"token\":\"" + Utils.getLoginToken() + "\"" +
                ",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.example.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() +
                "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"}" +
                ",\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return jsonString;
    }

    /**
     * 支持业务审批 json参数构建
     * @return  json对象
     */
    public static JSONObject getEventJSON(String param, List<ClipData.Item> params, String method) {
        JSONObject jsonObj = null;

        JSONObject json = new JSONObject();
        try {
            methodName=method;
            // The key is the item's text and the value its HTML text; a repeated key keeps the
            // last value.
            for (ClipData.Item item : params) {
                json.put(item.getText().toString(), item.getHtmlText());
            }
            // Example: param strJson with the item userId=u1 gives {"strJson":{"userId":"u1"}} as
            // the data field.
            JSONObject dataJ = new JSONObject();
            dataJ.put(param, json);
            dataJson = dataJ.toString();

            jsonString = getJsonString();

            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when building or parsing the envelope threw a JSONException.
        return jsonObj;
    }
}
