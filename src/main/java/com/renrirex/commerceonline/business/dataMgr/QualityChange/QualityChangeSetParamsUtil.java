/*
 * Builds the JSON request bodies for the quality-change list query and the quality-change review
 * submission. The two JSONObject builders first set the static methodName and dataJson, then call
 * getJsonString, which joins them with session values (system type, user id, login token, service
 * name) into a header-plus-data string that is parsed back into a JSONObject. getJsonString reads
 * only those shared fields, so they must be set before it is called. The service variant builds
 * its own smaller string from locals and does not touch the shared fields.
 */
package com.renrirex.commerceonline.business.dataMgr.QualityChange;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质量变更申请
 * Menu Headers 质量变更中RequestHeads的一些数值
 * 
 */
public class QualityChangeSetParamsUtil {

    /**
     * Holds the most recently assembled request string, overwritten by each builder call.
     */
    private static String jsonString;
    private static String dataJson;
    /**
     * Read by getJsonString, so each builder must assign it before making that call.
     */
    private static String methodName; // 方法名称
    
    /**
     * 质量变更查询json串请求体中的头文件
     * @return
     */
    public static String getJsonString() {  
        // dataJson is spliced in without quotes because it is already serialized JSON; if it is
        // still null, the data value becomes the JSON literal null.
        String jsonString = "{" 
                +"\"msgKey\":\"" + "" + "\","
                +"\"systemType\":\"" + ConstantData.getSystemType() + "\"," 
                +"\"workNumber\":\"" +Utils.getUserId(ExitApplication.context) + "\","
                +"\"token\":\"" + Utils.getLoginToken() + "\","
                + "\"attr\":{"
                    +"\"parameter_compressdata\":\"" + "true" +"\","
                    +"\"appcode\":\"" +"com.baosteel.androidcommerceonline"+ "\","
                    +"\"projectName\":\"" + "spesmobile" + "\","
                    +"\"datatype\":\"" + "json/xml" + "\","
                    +"\"serviceName\":\"" + Utils.getServiceName() + "\","
                    +"\"methodName\":\"" + methodName + "\","
                    +"\"parameter_encryptdata\":\"" + "false" + "\""
                   + "}," 
                   + "\"data\":" + dataJson + ","
                   + "\"status\":0,"
                   + "\"msg\":\"\","
                   +"\"detailMsg\":\"\""
                   
                   +"}";

        // Logs only the method name, not the assembled body containing the token.
        Log.v("serviceJson", methodName);

        return jsonString;
    }
    
    /**
	 * 质量变更
	 * @param setNo 合同号
	 * @param applyId 申请号
	 * @return
	 */
	public static JSONObject getQualityChangeJSON(String param,String userId,String applyId, String setNo){
		
		// 组装服务器请求返回的json串（包括请求头和请求体中组装的json字符串）
		methodName = getQualityChangeListMethodName();
		
		// Wraps the parameters under the caller-supplied key, so param "strJson" gives
		// {"strJson":{"userId":...,"applyId":...,"setNo":...}}.
		JSONObject dataJ = new JSONObject();
		// 将参数组装到json字符串中
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			dataJ.put(param, json);

		} catch (JSONException e) {
			// On failure the error is only printed and dataJ may lack the nested object, yet the
			// request is still built.
			e.printStackTrace();
		}
		// Must be assigned before getJsonString runs, because that method reads this shared field.
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if the assembled string could not be parsed.
		return jsonObj;
	}
    
    /**
	 * 提交我的质量变更申请审核数据
	 * @param setNo 合同号
	 * @param applyId 申请号
	 * @return
	 */
	public static JSONObject getQualityChangeShenHeJSON(String param,String userId,
															String applyId, 
															String setNo,
															String shzt,
															String shyj,
															String next_stu
															){
		
		// 组装服务器请求返回的json串（包括请求头和请求体中组装的json字符串）
		methodName = getQualityChangeShenheMethodName();
		// Same shape as the list request, plus the review status shzt and opinion shyj in the
		// nested object.
		JSONObject dataJ = new JSONObject();
		// 将参数组装到json字符串中
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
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
			Log.v("QualityChangeJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObj;
	}
    
    
    // 通过service接口进行审核
 	public static String getQualityChangeShenHeJSON_Service(String userId,
 															String applyId, 
 															String setNo,
 															String shzt,
 															String shyj,
 															String next_stu
 															)
 	{
        // methodName here is a local, so this call leaves the shared static fields unchanged.
        String projectName = "spesmobile";
 		String serviceName = Utils.getServiceName();
 		String methodName = getQualityChangeShenheMethodName();
 		// 审批意见为自由文本，需转义后写入json
 		String jsonStr = "{\"attr\":{\"projectName\":\"" + projectName
 				+ "\",\"serviceName\":\"" + serviceName + "\",\"methodName\":\""
 				+ methodName + "\",\"appcode\":\""
 				+ "com.baosteel.androidcommerceonline" + "\"},\"data\":{\"strJson\":{\"next_stu\":\""+next_stu+"\",\"shyj\":"
 				+ JSONObject.quote(shyj) +"," + "\"shzt\":\""+shzt+"\"," +"\"applyId\":\""
 				+ applyId+"\"" + "," +"\"setNo\":\""+setNo+"\"," +"\"userId\":\"" + userId +"\""+"}"+"}}";
 		// Logs the whole body; unlike getJsonString this envelope has no token or workNumber
 		// header.
 		Log.v("serviceJson", jsonStr);

 		return jsonStr;
 	}
 	
 	
	// 质量变更列表的方法名
	public static String getQualityChangeListMethodName() {
		return "findChangeQualityList";
	}
	// 质量变更审批方法名
	public static String getQualityChangeShenheMethodName() {
		return "exeChangeQualityList";
	}
	
	
}
