/*
 * Builds the JSON request sent for sales-policy approval calls. getSalesPolicyJSON stores the
 * method name and a data object in static fields. It then calls getJsonString, which splices those
 * fields into one envelope string together with the system type, the user's work number and the
 * login token, and parses the result back into a JSONObject.
 */
package com.renrirex.commerceonline.business.dataMgr.SalesPolicy;

import android.content.ClipData;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政策审批网络请求参数封装（状态修改、更新当前政策审批数据）
 *
 */
public class SalesPolicySetParamsUtil {
	//网络请求方法标识
	private static String methodName;
	//网络请求参数json数据
	private static String dataJson;
	//网络请求全部参数json数据
	private static String jsonString;
	
	/**
	 * 返回用于网络请求的全部json字符串
	 * 
	 * @return 全部json字符串
	 */
    public static String getJsonString(){
    	//拼接网络请求所有参数
    	String jsonString = "{"
                + "\"msgKey\":\"" + ""
                + "\",\"systemType\":\"" + ConstantData.getSystemType()
                + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context)
                + "\",\"token\":\"" + Utils.getLoginToken()
                + "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName()
                + "\",\"methodName\":\"" + methodName
                + "\",\"parameter_encryptdata\":\"false\"}"
                + ",\"data\":" + dataJson
                + ",\"status\":0"
                + ",\"msg\":\"" + ""
                + "\",\"detailMsg\":\"" + ""
                + "\"}";
        // dataJson is inserted as raw JSON, not as a quoted string. Before any getSalesPolicyJSON
        // call, both dataJson and methodName are null and appear as null in the text.
        return jsonString;
    }
    
    /**
     * 获取请求json串
     * 
     * @param reqKeyName  请求标识
     * @param Param_List  参数List
     * @param method  请求方法名
     * 
     * @return 全部json串
     */
    public static JSONObject getSalesPolicyJSON(String reqKeyName,List<ClipData.Item> Param_List,String method){
    	JSONObject returnJSON = null;
    	try {
    		JSONObject param = new JSONObject();
    		methodName=method;
    		// Each item's text becomes a key and its HTML text the value, and a repeated key keeps
    		// its last value. A null text throws NullPointerException, which the JSONException
    		// catch does not handle.
    		for(ClipData.Item item:Param_List){
    			param.put(item.getText().toString(), item.getHtmlText());
    		}
    		JSONObject data = new JSONObject();
    		data.put(reqKeyName, param);
    		dataJson = data.toString();
    		// A JSONException at any step leaves null as the result.
    		jsonString = getJsonString();
    		returnJSON = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return returnJSON;
    }
}
