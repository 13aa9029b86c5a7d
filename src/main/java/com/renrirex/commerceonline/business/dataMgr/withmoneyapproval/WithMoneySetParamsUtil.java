/*
 * Builds the JSON request envelope for the withdrawal list queries. getWithMoneyJSON stores the
 * method name and data JSON in static fields, then getJsonString wraps them with the system type,
 * user id, login token and the unmapped Utils.getServiceName(). The result is re-parsed into a
 * JSONObject.
 */
package com.renrirex.commerceonline.business.dataMgr.withmoneyapproval;

import android.content.ClipData;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithMoneySetParamsUtil {
    private static String methodName;
    private static String jsonString;
    private static String dataJson;
    /**
     * Reads methodName and dataJson, so getWithMoneyJSON sets both before calling it.
     */
    public static String getJsonString() {
        String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        Log.v("serviceJson", methodName);
        return jsonString;
    }
    /**
     * 待提款列表及已审批列表
     * @param json 数据键名
     * @param params 查询字段
     * @param method 方法名
     * @return
     */
    public static JSONObject getWithMoneyJSON(String json, List<ClipData.Item> params, String method) {
        JSONObject jsonObj = null;
        try {
            JSONObject	jsonObject = new JSONObject();
            methodName = method;
            // Each ClipData.Item is used as a key/value pair: its text is the key and its HTML
            // text is the value. For example, text "user_id" with HTML "123" gives
            // {"user_id":"123"}.
            for(ClipData.Item item : params ){
                jsonObject.put(item.getText().toString(), item.getHtmlText());
            }
            JSONObject dataJ = new JSONObject();
            dataJ.put(json,jsonObject);
            dataJson = dataJ.toString();
            jsonString = WithMoneySetParamsUtil.getJsonString();
            // A JSONException anywhere in the block leaves jsonObj null, and null is what is
            // returned.
            jsonObj = new JSONObject(jsonString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

}
