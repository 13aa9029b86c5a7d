/*
 * Turns the callback events into reflective calls. A caller passes a target object and the names
 * of its methods, and when HttpServiceCBRunnable fires its pre and post events, the matching
 * public methods are looked up on the target and invoked. doGetRequest stores the target on a new
 * HttpServiceClient for each request. doUploadFile and doPostJson store it on this instance and
 * pass this as the callback.
 */
package com.renrirex.commerceonline.core.communication.httpServiceClient;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class HttpServiceClient extends HttpServiceCallBack {
	
	Object callObj;
	String callPreExemethod;
	String callPostExemethod;
	Object lock = new Object();

	/**
	 * The url is stored in the inherited URL field and reused for every request from this
	 * instance.
	 */
	public HttpServiceClient(String url){
		URL=url;
	}

	/**
	 * The target and method names are stored on a separate callback instance for each request,
	 * so a later call does not replace them for a request still running.
	 */
	public synchronized void doGetRequest(Object obj,String preExecuteMethod,String postExecuteMethod){
		HttpServiceClient cb=new HttpServiceClient(URL);
		cb.callObj=obj;
		cb.callPreExemethod=preExecuteMethod;
		cb.callPostExemethod=postExecuteMethod;
		HttpServiceCBRunnable hscbr=new HttpServiceCBRunnable(URL, cb);
		hscbr.execute();
	}
	
	public synchronized void doUploadFile(Object obj,String filePath,String preExecuteMethod,String postExecuteMethod){
		callObj=obj;
		callPreExemethod=preExecuteMethod;
		callPostExemethod=postExecuteMethod;
		HttpServiceCBRunnable hscbr=new HttpServiceCBRunnable(URL, filePath, this);
		hscbr.execute();
	}
	
	public synchronized void doPostJson(Object obj,JSONObject jsonObj,String preExecuteMethod,String postExecuteMethod){
		callObj=obj;
		callPreExemethod=preExecuteMethod;
		callPostExemethod=postExecuteMethod;
		HttpServiceCBRunnable hscbr=new HttpServiceCBRunnable(URL, jsonObj, this);
		hscbr.execute();
	}
	
	@Override
	public synchronized void onPreExecute() {
		// The pre method must be public and take no arguments; lookup or invocation failures are
		// only printed.
		if(callObj!=null&&callPreExemethod!=null&&callPreExemethod.trim().length()>0){
			try{
				Method exceuteMethod=callObj.getClass().getMethod(callPreExemethod);
				exceuteMethod.invoke(callObj);
			}catch(Exception ex){
				ex.printStackTrace();
			}			
		}
	}

	@Override
	public synchronized void onPostExecute(String returnObj, boolean sendStatus, String errMsg) {
		if(callObj!=null&&callPostExemethod!=null&&callPostExemethod.length()>0){
			try{
				// The post method must be public with parameters (String, Boolean, String).
				// getMethod matches exact types, so a primitive boolean parameter would not be
				// found; sendStatus is boxed when it is passed in.
				Method exceuteMethod=callObj.getClass().getMethod(callPostExemethod, String.class,Boolean.class,String.class);
				exceuteMethod.invoke(callObj,returnObj,sendStatus,errMsg);
			}catch(Exception ex){
				ex.printStackTrace();
			}			
		}			
	}
}
