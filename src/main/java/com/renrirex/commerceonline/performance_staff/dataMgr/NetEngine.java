/*
 * Runs a web-service call on a shared pool of worker threads and hands the outcome back through a
 * Handler, which turns the reply text into a JSONObject for the caller's NetCallBack. send stores
 * the listener and checks the network. If the check passes, it submits a task that wraps the query
 * as a single "data" parameter, stores the reply in resultString, and posts message 0 for an empty
 * reply or 1 otherwise. The Handler then reads that same resultString and listener, so both fields
 * are shared between the worker task and the Handler.
 */
package com.renrirex.commerceonline.performance_staff.dataMgr;

import android.os.Handler;
import android.os.Message;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class NetEngine {
	/**
	 * Written by the worker task and read by the Handler when message 1 arrives.
	 */
	public String resultString; //*请求返回结果
	/**
	 * Static, so every NetEngine instance submits to these same five threads.
	 */
	public  static ExecutorService executorService=Executors.newFixedThreadPool(5);
	/**
	 * Operation name handed to WebServiceRequest.CallWebService by both send overloads for every
	 * request.
	 */
	public static String METHODNAME = "webServiceInvoke";
	NetCallBack listener;

	/**
	 * Built without a Looper argument, so it binds to the Looper of the thread that constructs
	 * this NetEngine, and the listener callbacks run on that thread.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://* 请求返回异常
				listener.onFail(AppErr.getInstance().setErrMsg("访问网络异常，请稍后再试"));
				break;
			case 1:
				try {
					//* 请求返回正常
					resultString = resultString.toLowerCase();
					JSONObject result = new JSONObject(resultString);
					listener.onSucess(result);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFail(AppErr.getInstance().setErrMsg("访问服务器异常"));
				}
				break;
			default:
				break;
			}
			
		}
	};
	
	protected static final String PARSE_ERR = "数据解析错误";

	/**
	 * Returns a new object on each call, so each request gets its own listener, reply field and
	 * Handler.
	 */
	public static NetEngine getInstance() {
			return new  NetEngine();
	};
	
	
	/**
	 * 调用webservice
	 */
	public void send(final String namespace,final String methodName,final String url,final String queryString,final Class<?> clazz,final NetCallBack listener){
		this.listener=listener;
		
		// When the check fails, the listener is called at once on the calling thread and no task
		// is submitted.
		if(!BaseTools.checkNetWork(ExitApplication.context)){
			listener.onFail(new AppErr().setErrMsg("当前网络不可用,请稍后再试"));
		}else
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				String[] p1 = {"data",queryString};
				List<String[]> list = new ArrayList<String[]>();
				list.add(p1);
				resultString = (String)WebServiceRequest.CallWebService(
						METHODNAME, namespace, list, url);
				
				// An empty reply is reported as a network failure (message 0); any other text goes
				// on to JSON parsing in the Handler.
				if ("".equals(resultString)) {
					handler.obtainMessage(0, clazz).sendToTarget();
				} else {//* 发送成功
					handler.sendEmptyMessage(1);
				}
				
			}
		});
	}
	
	/**
	 * 调用webservice
	 */
	public void send(final String namespace,final String methodName,final String url,final String queryString,final NetCallBack listener){
		// Same flow as the overload above, except that message 0 is posted without an attached
		// object.
		this.listener=listener;
		if(!BaseTools.checkNetWork(ExitApplication.context)){
			listener.onFail(new AppErr().setErrMsg("当前网络不可用,请稍后再试"));
			
		}else
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				String[] p1 = {"data",queryString};
				List<String[]> list = new ArrayList<String[]>();
				list.add(p1);
				resultString = (String)WebServiceRequest.CallWebService(
						METHODNAME, namespace, list, url);
				
				if ("".equals(resultString)) {
					handler.sendEmptyMessage(0);
				} else {//* 发送成功
					handler.sendEmptyMessage(1);
				}
				
			}
		});
	}

	

}
