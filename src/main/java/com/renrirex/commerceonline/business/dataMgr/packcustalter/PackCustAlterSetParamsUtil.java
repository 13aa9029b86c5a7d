/*
 * Builds the request envelope for a pack-customer change call. getPackCustAlterJSON turns a list
 * of ClipData items into key/value pairs, nests them under the caller's key, and stores that and
 * the method name in static fields. getJsonString then splices those fields with the system type,
 * user id, login token and service name into one string, which is parsed back into a JSONObject.
 */
package com.renrirex.commerceonline.business.dataMgr.packcustalter;

import android.content.ClipData;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改打包客户
 * 
 *
 */
public class PackCustAlterSetParamsUtil {
	/**
	 * Shared static state: getPackCustAlterJSON writes dataJson and methodName before
	 * getJsonString reads them, so getJsonString alone reuses whatever the last build left.
	 */
	private static String jsonString;
	private static String dataJson;
	private static String methodName;
	
	public static String getJsonString(){
		// dataJson is inserted unquoted as the data object, while every other value sits between
		// literal quotes.
		String jsonString =
			"{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType()
			+ "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context)
			+"\",\"token\":\"" + Utils.getLoginToken()
			+ "\",\"attr\":{"
			+ "\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\","
			+"\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+ Utils.getServiceName() +"\","
			+"\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"
			+dataJson
			+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson",methodName);
		return jsonString;
	}
	
	
	/**
	 * 组装订单提交参数JSON字符串
	 * @return
	 */
	public static JSONObject getPackCustAlterJSON(String param,List<ClipData.Item> lists,String methodName) {
		JSONObject data = null;
		try {
			JSONObject data2 = new JSONObject();
			PackCustAlterSetParamsUtil.methodName = methodName;
			for(ClipData.Item item:lists){
				// Text is the key and HTML text the value. A repeated text overwrites the earlier
				// entry, and a null HTML text leaves that key out.
				data2.put(item.getText().toString(),item.getHtmlText());
			}
			
			JSONObject dataJ = new JSONObject();
			// Shape sent as data: {param: {text: html, ...}}.
			dataJ.put(param, data2);
			dataJson  = dataJ.toString();
			jsonString = PackCustAlterSetParamsUtil.getJsonString();
			// Any JSONException above skips here to the catch, so the method returns null.
			data = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	
}
