/*
 * Builds the request envelopes for the purchase deposit list query and the audit call. Each
 * builder stores its target method name and its serialized payload in static fields, then calls
 * getJsonString. getJsonString reads both fields, maps the current service name to a paired
 * service name, and joins everything into the request text. The builder then reparses that text
 * into a JSONObject. Because this state is static, getJsonString always reflects whichever builder
 * ran last.
 */
package com.renrirex.commerceonline.business.dataMgr.cgforce;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取发送给服务器的Json
 */
public class CgForceSetParamsUtil {
    /**
     * Serialized payload, placed unquoted as the value of data, so it must already be valid JSON
     * text; each builder sets it before calling getJsonString.
     */
    private static String dataJson ;
    private static String jsonString ;
    /**
     * Written by each builder and read by getJsonString; if getJsonString runs before any builder,
     * the envelope carries the text null as the method name.
     */
    private static String methodName ;
    /**
     * 发送给服务器端的json
     */
    public static String getJsonString() {
        // Each listed regional service name gets its own target, for example CommerceOL_XiBu
        // becomes CommerceOL_XBTF; any name not in the list falls back to CommerceOLF.
        String servicename;
        if (Utils.getServiceName().equals("CommerceOL_DongBei")){
            servicename = "CommerceOL_DBTF";
        }else if (Utils.getServiceName().equals("CommerceOL_GangMao")){
            servicename = "CommerceOL_GMTF";
        }else if (Utils.getServiceName().equals("CommerceOL_HuaZhong")){
            servicename = "CommerceOL_HZTF";
        }else if (Utils.getServiceName().equals("CommerceOL_NanFang")){
            servicename = "CommerceOL_NFTF";
        }else if (Utils.getServiceName().equals("CommerceOL_ShangMao")){
            servicename = "CommerceOL_SMTF";
        }else if (Utils.getServiceName().equals("CommerceOL_XiBu")){
            servicename = "CommerceOL_XBTF";
        }else if (Utils.getServiceName().equals("CommerceOL_CheLun")){
            servicename = "CommerceOL_CLTF";
        }else if (Utils.getServiceName().equals("CommerceOL_SHBuXiu")){
            servicename = "CommerceOL_SHBXTF";
        }else if (Utils.getServiceName().equals("CommerceOL_GuoMao")){
            servicename = "CommerceOL_PDGMTF";
        }else{
            servicename = "CommerceOLF";
        }


        // This local shadows the static jsonString field, which only the builders assign from this
        // return value; data is embedded as a nested object, while every other value sits inside a
        // quoted string.
        String jsonString = "{\"msgKey\":\"\"," + "\"systemType\":\""
                + ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context) + "\","
                + "\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":{\"parameter_compressdata\":\"true\","
                + "\"appcode\":\"com.baosteel.androidcommerceonline\","
                + "\"projectName\":\"spesmobile\","
                + "\"datatype\":\"json/xml\","
                + "\"serviceName\":\"" + servicename + "\","
                + "\"methodName\":\"" + methodName + "\","
                + "\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + dataJson + ","
                + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"}";

        Log.v("serviceJson", methodName);
        return jsonString;
    }



    /**
     * 组装采购押金图片页面数据json
     */
    public static JSONObject getReleaseDepositJSON(String input_parm,
                                                   String user_id) {
        JSONObject released=null;
        // Must be set before getJsonString so that the envelope names queryCgForceList.
        methodName=getReleaseDepositListMethodName();
        JSONObject data=new JSONObject();
        JSONObject input= new JSONObject();
        try{
            input.put("user_id", user_id);
            // Here seg_no comes from the stored session value, while the audit builder takes it as
            // an argument.
            input.put("seg_no", Utils.getSeg_no());
            // With input_parm "p", data becomes {"p":{"user_id":...,"seg_no":...}}.
            data.put(input_parm, input);

        }catch(JSONException e){
            // If a put fails, whatever data holds so far is still serialized and sent below.
            e.printStackTrace();
        }

        dataJson=data.toString();
        jsonString = getJsonString();
        try{
            // If the built text fails to parse, released stays null and the method returns null.
            released = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return released;
    }

    /**
     * 组装采购押金图片审核页面数据json
     */
    public static JSONObject getReleaseDepositShenHeJSON(String input_parm,String apply_id,String setNo,String shyj,
                                                   String user_id,String shzt,String next_status) {
        JSONObject released=null;
        // Selects exeCgForceAudit as the method named in the envelope.
        methodName=getReleaseDepositShenheMethodName();
        JSONObject data=new JSONObject();
        JSONObject input= new JSONObject();
        try{

            input.put("seg_no", setNo);

            input.put("user_id", user_id);
            input.put("shyj", shyj);
            input.put("apply_id", apply_id);
            input.put("shzt", shzt);

            input.put("next_status", next_status);

            // All six audit fields are nested under the one caller-supplied key.
            data.put(input_parm, input);

        }catch(JSONException e){
            e.printStackTrace();
        }

        dataJson=data.toString();
        jsonString = getJsonString();
        try{
            released = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", methodName);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return released;
    }

    //采购押金场景-列表查询
    public static String getReleaseDepositListMethodName() {
        return "queryCgForceList";
    }
    //采购押金场景-审核
    public static String getReleaseDepositShenheMethodName() {
        return "exeCgForceAudit";
    }
}
