/*
 * Builds the request for the stock-up order web service: key/value pairs become a data object,
 * which is embedded with the user, token, service name and method name into one JSON text and then
 * parsed back into a JSONObject.
 */
package com.renrirex.commerceonline.business.dataMgr.StockSales;

import android.content.ClipData;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置公共的参数
 *
 */
public class StockSalesSetParamsUtil {

	/**
	 * Set by getStockSalesJSON and read by getJsonString; because they are static and keep only
	 * the last call's values, getJsonString has to run right after they are set.
	 */
	private static String dataJson;
	private static String jsonString;
	private static String methodName;

	public static String getJsonString(){
		// dataJson is inserted without quotes because it is already JSON object text.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson", methodName);
		return jsonString;
	}
	
	/**
	 * 获取json对象
	 * @param param 数据部分的键名
	 * @param params
	 * @param method 方法的名字
	 * @return
	 */
	public static JSONObject getStockSalesJSON(String param,List<ClipData.Item> params,String method){
		JSONObject jsonObj = null;
		try {
			JSONObject json = new JSONObject();
			methodName=method;
			for (ClipData.Item item : params) {
				// Each pair's text becomes the key and its HTML text the value; for example,
				// Item("userId", "u1") gives "userId":"u1".
				json.put(item.getText().toString(), item.getHtmlText());
			}
			JSONObject data = new JSONObject();
			data.put(param, json);
			dataJson =  data.toString();
			jsonString = getJsonString();
			// A JSONException leaves jsonObj null, and null is returned.
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return jsonObj;
	}
}
