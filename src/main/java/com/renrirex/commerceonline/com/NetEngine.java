/*
 * Runs web-service calls and HTTP POST requests on a shared pool of five background threads and
 * hands the result to a NetCallBack through a Handler. Each request stores the callback, checks
 * connectivity on the calling thread, then submits a task. The task writes the raw reply into
 * resultString and posts message 0 or 1. The handler turns 0 into onFail and 1 into a parsed
 * JSONObject for onSucess. A second request on the same instance replaces the stored listener and
 * resultString.
 */
package com.renrirex.commerceonline.com;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.entity.BaseWebserviceCallInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NetEngine {
	public static NetEngine self;
	
	NetCallBack listener;
	
	public String resultString;
	
	/** 后台工作线程 */
	public static ExecutorService executorService = Executors.newFixedThreadPool(5);
	
	
	/**
	 * Builds a new engine on every call and overwrites self, so each caller gets its own listener
	 * and resultString, and self points only at the latest one.
	 */
	public static NetEngine getInstance(){
		self = new NetEngine();
		return self;
	}
	
	/**
	 * The no-argument constructor binds this handler to the looper of the thread that creates the
	 * engine, so callbacks run there, not on the worker thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://网络异常
				listener.onFail(AppErr.getInstance().setErrMsg("访问网络异常，请稍后再试"));
				break;
				
			// Message 1 means a non-empty reply is in resultString. It must parse as a JSON
			// object; if it doesn't, onFail is used and the break skips onSucess.
			case 1:
				JSONObject json = null;
				try {
					json = new JSONObject(resultString);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFail(AppErr.getInstance().setErrMsg("数据解析异常，请稍后再试"));
					break;
				}
				listener.onSucess(json);
				break;
			}
		};
	};
	
	/**
	 * Sends queryString as the single parameter named "data". An empty-string reply is reported as
	 * a network failure.
	 */
	public void send(final String namespace, final String method, final String url, final String  queryString,  final NetCallBack listener) {
		this.listener = listener;
		// An offline device gets onFail at once, on the caller's thread, and nothing is submitted.
		if (!BaseTools.checkNetWork(ExitApplication.instance)) {
			listener.onFail(new AppErr().setErrMsg("当前网络不可用,请稍后再试"));
			return;
		}
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				String[] strs1 = { "data", queryString };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				Log.i("访问url", url);
				Log.i("访问namespace", namespace);
				Log.i("访问method", method);
				resultString = (String) WebServiceRequest.CallWebService(method, namespace, list, url);
				if ("".equals(resultString)) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	
	/**
	 * Same flow as the other send, but the URL and namespace come from callInfo, and connectivity
	 * is checked with ExitApplication.context.
	 */
	public void send(final BaseWebserviceCallInfo callInfo, final String method, final String queryString, final NetCallBack listener) {
		this.listener = listener;
		if (!BaseTools.checkNetWork(ExitApplication.context)) {
			listener.onFail(new AppErr().setErrMsg("当前网络不可用,请稍后再试"));
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				String[] strs1 = { "data", queryString };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				Log.i("访问url", callInfo.getUrl());
				Log.i("访问namespace", callInfo.getNamespace());
				Log.i("访问method", method);
				resultString = (String) WebServiceRequest.CallWebService(method, callInfo.getNamespace(), list, callInfo.getUrl());
				if ("".equals(resultString)) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	
	
	
	/**
	 * 
	 * @param urlStr
	 *            请求地址
	 * @param paramsList
	 *            请求参数
	 * @param listener
	 *            回调
	 * **/
	public void doPostRequest(String urlStr,	final List<BasicNameValuePair> paramsList, final NetCallBack listener) {
		this.listener = listener;
		if (urlStr != null) {
			Log.i("doPostRequest地址", urlStr + "");
		}
		// Builds a string used only for logging. For example, pairs a=1 and b=2 give "a=1&b=2&",
		// with the trailing ampersand.
		if(paramsList != null) {
			String params = "";
			for(BasicNameValuePair b:paramsList){
				params += b.getName() + "=" + b.getValue() +"&";
			}
			Log.i("doPostRequest参数", params);
		}
		if (!BaseTools.checkNetWork(ExitApplication.context)) {
			listener.onFail(new AppErr().setErrMsg("当前网络不可用,请稍后再试"));
			return;
		}
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				try {
					HttpClient httpClient = new DefaultHttpClient();
					// A 10000 ms connect timeout and a 120000 ms read timeout, so one slow read
					// can hold a pool thread for up to two minutes.
					httpClient.getParams().setParameter("http.connection.timeout", 10000);// 请求超时
					httpClient.getParams().setParameter("http.socket.timeout", 120000);// 读取超时
					httpClient.getParams().setParameter("content_type", "text/json; charset=UTF-8");
					HttpPost request = new HttpPost(urlStr);
					HttpEntity httpEntity = new UrlEncodedFormEntity(paramsList, "UTF-8");
					request.setEntity(httpEntity);
					
					Log.i("Encoding",
							"" + httpEntity.getContentEncoding());
					HttpResponse httpResponse = httpClient.execute(request);
					// Only status 200 counts as success; any other status, such as 404, is
					// reported like a network failure. Any exception in this block, including from
					// building the entity, also ends in message 0.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						ByteArrayOutputStream outstream = new ByteArrayOutputStream();
						httpResponse.getEntity().writeTo(outstream);
						byte[] inbytes = outstream
								.toByteArray();
						 resultString = new String(inbytes, "UTF-8");
						 if ("".equals(resultString)) {
								handler.sendEmptyMessage(0);
							} else {
								handler.sendEmptyMessage(1);
							}
						
					} else {
						handler.sendEmptyMessage(0);
					}

				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				}
				
			}
		});
	}
}
