/*
 * Builds the request envelope the server expects. getJsonString picks a service name and joins the
 * system type, the current user id, the login token, the method name and the caller's business
 * data into one JSON text. generateParamJson parses that text into a JSONObject.
 */
package com.renrirex.commerceonline.business.dataMgr;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApprovalParamsUtil {




    /**
     * 返回Json格式的 请求字串
     *
     * @param methodName 方法名
     * @param dataJson   业务数据
     * @param newVersion 是否使用新版服务名
     * @return 返回Json格式的 请求字串
     */
    private static String getJsonString(String methodName, String dataJson,boolean newVersion) {
        // Default name, kept when newVersion is true and the current service name matches none of
        // the listed names.
        String servicename="CommerceOLF";

        // With newVersion, each known name from Utils.getServiceName() maps to a paired name; for
        // example "CommerceOL_HuaZhong" becomes "CommerceOL_HZTF". Without it, the current name is
        // used unchanged.
        if(newVersion) {
            if (Utils.getServiceName().equals("CommerceOL_DongBei")) {
                servicename = "CommerceOL_DBTF";
            }else if (Utils.getServiceName().equals("CommerceOL_GangMao")) {
                servicename = "CommerceOL_GMTF";
            }else if (Utils.getServiceName().equals("CommerceOL_HuaZhong")) {
                servicename = "CommerceOL_HZTF";
            }else if (Utils.getServiceName().equals("CommerceOL_NanFang")) {
                servicename = "CommerceOL_NFTF";
            }else if (Utils.getServiceName().equals("CommerceOL_ShangMao")) {
                servicename = "CommerceOL_SMTF";
            }else if (Utils.getServiceName().equals("CommerceOL_XiBu")) {
                servicename = "CommerceOL_XBTF";
            }else if (Utils.getServiceName().equals("CommerceOL_CheLun")) {
                servicename = "CommerceOL_CLTF";
            }else if (Utils.getServiceName().equals("CommerceOL_SHBuXiu")) {
                servicename = "CommerceOL_SHBXTF";
            }else if (Utils.getServiceName().equals("CommerceOL_GuoMao")) {
                servicename = "CommerceOL_PDGMTF";
            }else{
                servicename = "CommerceOLF";
            }

        }else{
            servicename=Utils.getServiceName();
        }

                // dataJson is inserted raw, so it must itself be a valid JSON value such as an
                // object. The other values go between quotes as they are, so they must contain no
                // quote or backslash for the text to parse.
                String json = "{\"msgKey\":\"\"," + "\"systemType\":\""
                + ConstantData.getSystemType() + "\"," + "\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context) + "\"," + "\"token\":\""
                + Utils.getLoginToken() + "\"," + "\"attr\":" + "{"

                + "\"parameter_compressdata\":\"true\","
                + "\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+servicename+"\",\"methodName\":\""
                + methodName
                + "\",\"parameter_encryptdata\":\"false\""

                +"},\"data\":"

                + dataJson + ","
                + "\"status\":" + "0,"+"\"msg\":\"\","+"\"detailMsg\":\"\"}";

        return json;
    }




    /***
     * 返回服务器需要的Json
     *
     * @param paramJson
     * @param methodName
     * @param newVersion
     * @return JSONObject
     */
    public static JSONObject generateParamJson(String paramJson,
                                               String methodName, boolean newVersion) {

        JSONObject jsonObj = null;

        try {
            // On a parse error the stack trace is printed and null is returned, so callers must
            // handle a null result.
            jsonObj = new JSONObject(getJsonString(methodName, paramJson,newVersion));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

}
