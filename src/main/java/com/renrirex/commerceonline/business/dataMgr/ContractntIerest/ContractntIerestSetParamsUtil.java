/*
 * Builds request bodies for two remote calls, a list query and an approval submission, each naming
 * a fixed service method. The two JSONObject builders first write the shared static methodName and
 * dataJson, then call getJsonString, which splices both into one envelope string with the user id,
 * login token and service name. That string is parsed back into a JSONObject. The string-returning
 * service builder skips that shared state and assembles its own smaller envelope with escaped
 * values.
 */
package com.renrirex.commerceonline.business.dataMgr.ContractntIerest;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractntIerestSetParamsUtil {
    /**
     * Set by each JSONObject builder just before getJsonString reads it; being static, the builder
     * called last decides the method name in the next envelope.
     */
    private static String methodName ;
    /**
     * Serialized data object for the next envelope, keyed by the caller's param; it is inserted
     * raw, not quoted, so it must already be JSON text.
     */
    private static String dataJson ;
	/**
	 * Holds the envelope string most recently built by a JSONObject builder.
	 */
	private static String jsonString ;

    public static String getJsonString() {
        // The local shadows the static field. Values from ConstantData and Utils are concatenated
        // unescaped, and methodName and dataJson come from static state, so both must be set
        // first; with dataJson still null the data slot holds the bare word null.
        String jsonString = "{" +
                "\"msgKey\":\"\"," +
                "\"systemType\":\""+ ConstantData.getSystemType()+
                "\",\"workNumber\":\""+ Utils.getUserId(ExitApplication.context) +
                "\",\"token\":\""+Utils.getLoginToken()+
                "\",\"attr\":{" +
                "\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\"," +
                "\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},"+
                "\"data\":"+dataJson+
                ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return jsonString;
    }

    /**
     * 获取查询列表的请求参数
     * @return 请求参数，解析失败时为null
     */
    public static JSONObject getReleaseDepositJSON(String param,String userId,String applyId,String setNo,String approval_flag) {
        // The method name is set before getJsonString runs because that call reads it from the
        // static field.
        methodName = getReleaseDepositListMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id",userId);
            json.put("seg_no",setNo);
            json.put("approval_flag",approval_flag);
            json.put("ip_address","Android");

            // The fields are nested under the caller's key, e.g. param x gives data {x:{user_id,
            // seg_no, approval_flag, ip_address}}.
            dataJ.put(param, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataJson = dataJ.toString();
        JSONObject jsonObj = null;
        jsonString = getJsonString();
        try {
            // Round-trips the envelope text into a JSONObject; a parse failure is printed and null
            // is returned.
            jsonObj = new JSONObject(jsonString);
            Log.v("ReleaseDepositJSON", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }


    /**
     * 获取提交审核的请求参数
     */
    public static JSONObject getReleaseDepositShenHeJSON(String param,String userId,String applyId,String setNo ,String shzt ,String shyj ,String next_stu ,String approval_type ) {
        methodName = getReleaseDepositShenheMethodName();
        JSONObject dataJ = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("userId",userId);
            json.put("applyId",applyId);
            json.put("setNo",setNo);
            json.put("shzt",shzt);
            json.put("shyj",shyj);
            json.put("next_stu",next_stu);
            json.put("approval_type", approval_type);
            // Unlike the list request, these keys are camelCase (userId, applyId, setNo), and
            // approval_type is included.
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

    public static String getReleaseDepositShenHeJSON_Service(String userId,String applyId,String setNo ,String shzt ,String shyj ,String next_stu ) {
    	// These locals shadow the static fields, so this builder leaves the JSONObject builders'
    	// shared state untouched.
    	String projectName = "spesmobile";
    	String methodName = getReleaseDepositShenheMethodName();
		// The data key is fixed to strJson and approval_type is not sent. Each value passes
		// through escapeJson, so quotes or backslashes in an approval opinion still give valid
		// JSON.
		String jsonStr="{\"attr\":{\"projectName\":\""+ projectName +
				"\",\"serviceName\":\""+Utils.getServiceName()+
				"\",\"methodName\":\""+ methodName +"\","
                  + "\"appcode\":\"com.baosteel.androidcommerceonline\"},"
                  + "\"data\":{\"strJson\":{\"next_stu\":\"" + escapeJson(next_stu)
                  + "\",\"shyj\":\"" + escapeJson(shyj) + "\",\"shzt\":\"" + escapeJson(shzt)
                  + "\",\"applyId\":\"" + escapeJson(applyId) + "\",\"setNo\":\"" + escapeJson(setNo)
                  + "\",\"userId\":\"" + escapeJson(userId) + "\"}}}";

		Log.v("serviceJson",jsonStr);
		return jsonStr;
   }

    // 转义JSON字符串值中的特殊字符，null保持原样
    private static String escapeJson(String value) {
        if (value == null) {
            // A null comes back as is, and the caller's concatenation then writes the text null
            // between the quotes.
            return null;
        }
        // JSONObject.quote wraps the value in double quotes and escapes its inside; the substring
        // strips the outer pair, so the input a"b is quoted as "a\"b" and returned as a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    public static String getReleaseDepositListMethodName(){
        // Sent as attr.methodName in the list request envelope.
        return "findHTMXBGLLDListInfo";
    }

    public static String getReleaseDepositShenheMethodName() {
        return "exePolicyApprovalHTMXBGLLD";
    }
}
