/*
 * Builds the request envelope for business-bill calls. Each public builder puts its fields into a
 * JSON object nested under a caller-chosen key, then stores that text and the remote method name
 * in static fields. It then has getJsonString wrap them with the system type, user id, login token
 * and service attributes, and reparses the result into a JSONObject. getJsonString reads dataJson
 * and methodName, so both must be set before it runs, and each builder sets them in that order.
 */
package com.renrirex.commerceonline.business.dataMgr.businessbill;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessBillSetParamsUtil {
    /**
     * Serialized payload from the last builder call; getJsonString splices it in unquoted as the
     * value of "data", so it must already be valid JSON.
     */
    private static String dataJson;
    private static String jsonString;
    /**
     * Remote method name from the last builder call, read by getJsonString for the attr block.
     */
    private static String methodName;

    /**
     * Picks the target service name from Utils.getServiceName() and returns the full request text,
     * built from whatever payload and method name the last builder stored in the static fields.
     */
    public static String getJsonString() {
        String servicename = "";
        // Each listed service name maps to its own target name; any value not in this chain falls
        // through to the default in the final else.
        if (Utils.getServiceName().equals("CommerceOL_DongBei")) {
            servicename = "CommerceOL_DBTF";
        } else if (Utils.getServiceName().equals("CommerceOL_GangMao")) {
            servicename = "CommerceOL_GMTF";
        } else if (Utils.getServiceName().equals("CommerceOL_HuaZhong")) {
            servicename = "CommerceOL_HZTF";
        } else if (Utils.getServiceName().equals("CommerceOL_NanFang")) {
            servicename = "CommerceOL_NFTF";
        } else if (Utils.getServiceName().equals("CommerceOL_ShangMao")) {
            servicename = "CommerceOL_SMTF";
        } else if (Utils.getServiceName().equals("CommerceOL_XiBu")) {
            servicename = "CommerceOL_XBTF";
        } else if (Utils.getServiceName().equals("CommerceOL_CheLun")) {
            servicename = "CommerceOL_CLTF";
        } else if (Utils.getServiceName().equals("CommerceOL_SHBuXiu")) {
            servicename = "CommerceOL_SHBXTF";
        } else if (Utils.getServiceName().equals("CommerceOL_GuoMao")) {
            servicename = "CommerceOL_PDGMTF";
        } else {
            servicename = "CommerceOLF";
        }
        // The envelope is assembled by plain concatenation: msgKey, msg and detailMsg are empty,
        // status is 0, and data is the stored payload inserted as raw JSON rather than as a quoted
        // string.
        String jsonString = "{\"msgKey\":\"\"," +
                "\"systemType\":\"" + ConstantData.getSystemType() + "\"," +
                "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\"," +
                "\"token\":\"" + Utils.getLoginToken() + "\"," +
                "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\"," +
                "\"serviceName\":\"" + servicename + "\"," +
                "\"methodName\":\"" + methodName + "\"," +
                "\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return jsonString;
    }

    /**
     * 获取提保单列表json
     */
    public static JSONObject getReleaseDepositJSON(String subobj, String userid, String pageNum, String pageSize, String mess_status) {
        // Set first, because getJsonString below reads this static field.
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userid);
            json.put("page_num", pageNum);
            json.put("page_size", pageSize);
            json.put("mess_status", mess_status);


            // Nests the fields under subobj, so a subobj of "list" gives a data value of
            // {"list":{"user_id":...,"page_num":...}}.
            dataJ.put(subobj, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            // If the assembled text does not parse, the exception is printed and null is returned.
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;

    }

    public static JSONObject getReleaseDepositShenHeJSON(String subobj, String apply_id, String setNo, String shyj, String userid, String shzt, String next_status) {
        // Same sequence as the list builder, but with the approve method name and the review
        // fields seg_no, opinion, apply_id, status and next_status.
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no", setNo);
            json.put("user_id", userid);
            json.put("opinion", shyj);
            json.put("apply_id", apply_id);
            json.put("status", shzt);
            json.put("next_status", next_status);

            dataJ.put(subobj, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();

        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;

    }

    public static String getReleaseDepositListMethodName() {
        String methodname = "findBusinessBillList";
        return methodname;
    }

    public static String getReleaseDepositShenheMethodName() {
        String methodname = "exeBusinessBillApprove";
        return methodname;
    }


}
