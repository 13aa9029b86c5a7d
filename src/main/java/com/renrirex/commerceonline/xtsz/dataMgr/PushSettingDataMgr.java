/*
 * Client for reading and writing push-time settings through a web service, with namespace and URL
 * taken from ConstantData. Both request methods queue work on a shared thread pool. Each task
 * turns the parameter items into a single "data" property, makes the call, and reports to the
 * NetCallBack. An empty response string is reported as a failure, and anything else as success.
 * The listener is called on a pool thread, not on the UI thread.
 */
package com.renrirex.commerceonline.xtsz.dataMgr;

import android.content.ClipData;
import android.text.TextUtils;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingDataMgr {
	/**
	 * The pool is static, so every instance shares it: at most five requests run at once and the
	 * rest wait in its queue.
	 */
	public static ExecutorService executorService = Executors.newFixedThreadPool(5);
	String nameSpace;
	String url;
	public PushSettingDataMgr() {
		nameSpace = ConstantData.YWSP_NAMESPACE;
		url = ConstantData.YWSP_URL;
	}
	
	/**
	 * The body is the same as in setPushTime; only the methodName passed by the caller selects the
	 * server operation.
	 */
	public void getPushTime(final String methodName,final List<ClipData.Item> params,final NetCallBack listener) {
		executorService.execute(new Runnable() {

			@Override
			public void run() {
				List<String[]> properties = getPerformanceJSON(methodName,params);
				Object object = WebServiceRequest.CallWebService(methodName,nameSpace,
						properties,url);
				// An empty response string is treated as a server error and reported through
				// onFail with a fixed message.
				if (TextUtils.isEmpty(object.toString())) {
					AppErr ae = new AppErr();
					ae.setErrMsg("服务器异常,请稍后再试");
					listener.onFail(ae);
				}else {
					listener.onSucess(object);
				}
			}
		});
		
	}

	public void setPushTime(final String methodName,final List<ClipData.Item> params,final NetCallBack listener) {
		executorService.execute(new Runnable() {

			@Override
			public void run() {

				List<String[]> properties = getPerformanceJSON(methodName,params);
				Object object = WebServiceRequest.CallWebService(methodName,nameSpace,
						properties, url);
				if (TextUtils.isEmpty(object.toString())) {
					AppErr ae = new AppErr();
					ae.setErrMsg("服务器异常,请稍后再试");
					listener.onFail(ae);
				}else {
					listener.onSucess(object);
				}
					
			}
		});
		
	}

	/**
	 * 封装json串
	 */
	private static List<String[]> getPerformanceJSON(String methodName,List<ClipData.Item> params) {
		JSONObject pJsonObject = null;
		JSONObject pojo = new JSONObject();
		try {
			JSONObject params_json = new JSONObject();
			// Each item's text becomes a key and its HTML text the value. For example, the text
			// "startTime" with the HTML text "08:00" gives {"data":{"startTime":"08:00"}}. A
			// repeated key keeps only the last value, because put replaces it.
			for (ClipData.Item param: params) {
				params_json.put(param.getText().toString(), param.getHtmlText());
			}
			pojo.put("data", params_json);

			pJsonObject = new JSONObject(pojo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The web service receives a single property named "data" whose value is the whole
		// serialized object, including its own inner "data" key.
		String[] param0 = { "data", pJsonObject.toString() };
		List<String[]> properties = new ArrayList<String[]>();
		properties.add(param0);
		return properties;
	}

	/**
	 * 封装json数据格式
	 * 
	 * @param dataJson
	 */
	private static String getJsonString(String dataJson,String methodName) {
		// Builds the request envelope by joining strings around dataJson, which is inserted as raw
		// JSON. The envelope carries the system type, user id, login token, service name and
		// methodName.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType()
				+ "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\",\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":{"
				+ "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\""
				+ Utils.getServiceName()
				+ "\","
				+ "\"methodName\":\""
				+ methodName
				+ "\","
				+ "\"parameter_encryptdata\":\"false\""
				+ "},"
				+ "\"data\":"
				+ dataJson
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		return jsonString;
	}
}
