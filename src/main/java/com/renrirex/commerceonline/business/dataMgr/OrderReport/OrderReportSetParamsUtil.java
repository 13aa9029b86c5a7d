/*
 * Builds the request envelopes for two order-report service calls: a list query and an audit
 * submission. Each builder first stores its method name and its payload, serialized as JSON text,
 * in static fields. It then calls getJsonString, which reads those fields, picks a target service
 * name from the current one and splices everything into a fixed JSON template. The builder parses
 * that text back into a JSONObject. Because the fields are static and shared, getJsonString yields
 * the right request only when a builder has set both fields just before it runs.
 */
package com.renrirex.commerceonline.business.dataMgr.OrderReport;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderReportSetParamsUtil {


    /**
     * Holds the serialized data object from the latest builder call. getJsonString inserts it
     * without quotes, so it must already be valid JSON object text.
     */
    private static String dataJson;
    private static String jsonString;
    /**
     * Each builder sets this before calling getJsonString. If getJsonString is called with no
     * builder first, it is still null and the text null goes into the methodName attribute.
     */
    private static String methodName;

    public static String getJsonString() {
        String servicename = Utils.getServiceName();

        // Maps the current service name to the request's service name. For example,
        // CommerceOL_XiBu becomes CommerceOL_XBTF, and any name not listed here falls through to
        // CommerceOLF, so the first assignment above is always replaced.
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

        // Values are spliced in as they are, with no JSON escaping. A user id, token or method
        // name containing a double quote or backslash makes the text unparsable, and the builders
        // then return null.
        String jsonString = "{"
                + "\"msgKey\":\"\","
                + "\"systemType\":\"" + ConstantData.getSystemType() + "\","
                + "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\","
                + "\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":{"
                + "\"parameter_compressdata\":\"true\","
                + "\"appcode\":\"com.baosteel.androidcommerceonline\","
                + "\"projectName\":\"spesmobile\","
                + "\"datatype\":\"json/xml\","
                + "\"serviceName\":\"" + servicename + "\","
                + "\"methodName\":\"" + methodName + "\","

                + "\"parameter_encryptdata\":\"false\""
                + "},"
                + "\"data\":" + dataJson + ","
                + "\"status\":0,"
                + "\"msg\":\"\","
                + "\"detailMsg\":\"\""
                + "}";

        // the request carries the login token, so only the non-secret parts are logged
        Log.v("serviceJson", "serviceName=" + servicename + ", methodName=" + methodName + ", data=" + dataJson);
        return jsonString;
    }


    public static JSONObject getReleaseDepositJSON(String param, String userId) {
        // Order matters: methodName and dataJson must both be set before getJsonString reads them.
        // With param "p" and userId "u", the data becomes {"p":{"setNo":<segment
        // number>,"userId":"u"}}.
        methodName  = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("setNo", Utils.getSeg_no());
            json.put("userId", userId);
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            // A parse failure is only printed, so the caller receives null and must check for it.
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }


    public static JSONObject getReleaseDepositShenHeJSON(String param, String seg_no, String user_id, String apply_id, String shzt, String shyj) {
        // Follows the same sequence as getReleaseDepositJSON, but the object under param carries
        // the five audit fields exactly as passed.
        methodName  = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no", seg_no);
            json.put("user_id", user_id);
            json.put("apply_id", apply_id);
            json.put("shzt", shzt);
            json.put("shyj", shyj);
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public static String getReleaseDepositListMethodName() {
        return "exequeryOrderReportList";
    }

    public static String getReleaseDepositShenheMethodName() {
        return "exeAuditOrderReport";
    }


}
