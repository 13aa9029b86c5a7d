/*
 * Sends one SOAP 1.1 request through ksoap2 and returns the response body as a string.
 * CallWebService builds a SoapObject from the namespace, method name and name/value pairs, wraps
 * it in a .NET-style envelope, posts it to the given url and reads envelope.getResponse(). The
 * method is static and synchronized, so concurrent callers in the process are served one at a
 * time. Network and XML parse failures are logged and swallowed, which leaves the empty string as
 * the result.
 */
package com.renrirex.commerceonline.com;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceRequest 
{	
	public static boolean callGMServerDirect = false;

	/**
	 * 调用WebService方法
	 * 
	 * @param list
	 *            List<String[]>类型请求参数集合，其中String[]为两位数组，第一个元素为请求参数名，
	 *            第二个元素为请求参数值
	 */
	public static synchronized Object CallWebService(String methodName,
			String nameSpace, List<String[]> list, String url) {
		
		boolean replaceParam = false;
		if (replaceParam) {
			String[] arry = list.get(0);
			try {
				JSONObject obj = new JSONObject(arry[1]);
				
				if (obj.has("attr")) {
					JSONObject attr = obj.getJSONObject("attr");
					methodName = attr.getString("methodName");
					replaceParam = replaceParam && isGMMethods(methodName);
					if (replaceParam) {
						url = GMWebServiceConstant.URL;
						nameSpace = GMWebServiceConstant.GM_WS_NAMESPACE;
						arry[0] = GMWebServiceConstant.GM_WS_PARAM_KEY;
						JSONObject obj2 = obj.getJSONObject("data");
						if (obj2.has("strJson")) {
							arry[1] = obj2.getString("strJson");
						} else if (obj2.has("json")) {
							arry[1] = obj2.getString("json");
						}
					} 
				} else {
					replaceParam = false;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// The SOAP action is plain concatenation with no separator: namespace "ns/" and method
		// "getList" give "ns/getList", but a namespace without a trailing slash gives "nsgetList".
		String SOAP_ACTION = nameSpace + methodName;
		// 指定WebService的命名空间和调用的方法名
		SoapObject req = new SoapObject(nameSpace, methodName);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		// dotNet = true makes ksoap2 write parameters the way .NET services expect, and disabling
		// adornments leaves type attributes out of the XML.
		envelope.setAddAdornments(false);
		envelope.bodyOut = req;
		envelope.dotNet = true;
		envelope.setAddAdornments(false);

		// A null list sends the call with no parameters; every entry must hold the name at index 0
		// and the value at index 1, or the array access throws.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				req.addProperty(list.get(i)[0], list.get(i)[1]);
			}
		}
		// Request details are logged only while ConstantData.TEST is on.
		if (ConstantData.TEST) {
			Log.e("print", "方法名--->methodName:" + methodName);
			Log.e("print", "命名空间--->nameSpace:" + nameSpace);
			Log.e("print", "地址--->url:" + url);
			Log.e("print", "请求参数--->request:" + req);
		}
		// 创建HttpTransportSE对象，传递WebService服务器地址
		HttpTransportSE htppHttpTransportSE =null;
		// A new transport is created for each call from the caller's url; debug = true keeps the
		// raw request and response dumps on it.
		htppHttpTransportSE = new WebHttpTransportSE(url, 90000);
		 
		htppHttpTransportSE.debug = true;
		// 使用call方法调用WebService方法
		String result = "";
		// Either caught exception leaves result as "", so callers get an empty string instead of
		// an exception and must treat "" as failure.
		try {
			htppHttpTransportSE.call(SOAP_ACTION, envelope);
			result = envelope.getResponse().toString();
			 if (ConstantData.TEST) {
				 Log.e("print", "result:" + result + "");
			 }
		} catch (IOException e) {
			if (ConstantData.TEST) {
				Log.e("print", "NetConnection--->" + (e.getMessage()));
			}
			 	e.printStackTrace();
		} catch (XmlPullParserException e) {
			if (ConstantData.TEST) {
				Log.e("print", "NetConnection--->XmlPullParserException:"
						+ (e.getMessage()));
			}
			e.printStackTrace();
		}
		if (result != null) {
			if (replaceParam) {
				JSONObject obj = new JSONObject();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					obj.put("status", "1");
					if (jsonObject == null) {
						obj.put("data", result);
					} else {
						obj.put("data", jsonObject);
					}
					result = obj.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			result = "";
		}
		return result;
	}
	
	private static boolean isGMUrl(String url) {
		return url.equals(ConstantData.VISITREPORT_DETAIL)
				|| url.equals(ConstantData.YWSP_URL);
	}

	private static boolean isGMMethods(String methods) {
		return !"getYDSPDetail".equals(methods);
	}

	public static class GMWebServiceConstant {
		static String GM_WS_NAMESPACE = "http://bo.ws.jk.trade.example";
		static String GM_WS_PARAM_KEY = "in0";
		static String URL = "http://10.30.96.94:7001/sm/ws/TxlAddressjk";
	}
}
