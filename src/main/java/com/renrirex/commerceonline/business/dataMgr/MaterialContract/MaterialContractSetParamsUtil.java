/*
 * Builds a service request as a JSONObject from a list of ClipData.Item pairs, where each item's
 * text becomes a key and its HTML text the value. getMaterialContractJSON stores the method name
 * and the wrapped data in static fields, then calls getJsonString. getJsonString splices those
 * fields into a fixed envelope along with the system type, user id, login token and service name.
 * Because the fields are shared and static, calling getJsonString alone reuses whatever was last
 * set.
 */
package com.renrirex.commerceonline.business.dataMgr.MaterialContract;

import android.content.ClipData;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialContractSetParamsUtil {
    /**
     * Set by getMaterialContractJSON and read by getJsonString, which also logs it.
     */
    private static String methodName;
    private static String dataJson;
    private static String jsonString;

    public static String getJsonString() {
        // dataJson is inserted without quotes as a nested object, while every other value is
        // placed inside quotes.
        String jsonString ="{\"msgKey\":\"\",\"systemType\":\""+ ConstantData.getSystemType()+"\",\"workNumber\":\""+ Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\""+methodName+
                "\",\"parameter_encryptdata\":\"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        Log.v("serviceJson",methodName);
        return jsonString;
    }

    public static JSONObject getMaterialContractJSON(String key,List<ClipData.Item>params,String methodNameString ){
        JSONObject jsonObj = null ;
        try {
            methodName = methodNameString;
            JSONObject json = new JSONObject();
            // Example: items ("contract_id","C1") and ("qty","5") with key "p" give data
            // {"p":{"contract_id":"C1","qty":"5"}}. A repeated text key keeps the last value.
            for(ClipData.Item item : params){
                json.put(item.getText().toString(),item.getHtmlText());
            }
            JSONObject dataJ = new JSONObject();
            dataJ.put(key,json);
            dataJson = dataJ.toString();
            jsonString = getJsonString();
            // The concatenated string is parsed back into an object; on JSONException the method
            // returns null.
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }
}
