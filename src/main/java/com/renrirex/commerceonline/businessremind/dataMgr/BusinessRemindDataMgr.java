/*
 * Runs remind web-service calls on new background threads and passes each parsed JSON reply to a
 * NetCallBack. getBusinessList and getBusinessDetail both start an ExecutorThread, which sends
 * params as a single "data" pair and picks the remote method from interfaceId. getBusinessDetail2
 * starts an ExecutorThread2, which wraps params with paramsPack and calls the visit-report
 * endpoint. Callbacks run on the worker thread, not on the caller's thread. A JSONException while
 * building the request or parsing the reply becomes onFail with a fixed server-error message.
 */
package com.renrirex.commerceonline.businessremind.dataMgr;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRemindDataMgr extends BaseViewDataMgr{
	
	/**
	 * Endpoint and namespace used only by ExecutorThread; ExecutorThread2 reads its own values
	 * from ConstantData.
	 */
	private String url = ConstantData.YWSP_URL;
	/**
	 * This field is the default method name; each ExecutorThread copies it before each call.
	 */
	private String methodName = "getRemindCount";
	private String nameSpace = ConstantData.YWSP_NAMESPACE;
	private String userId; 

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
	}
	
	/**
	 * 查询代办列表(包括个数等)
	 * @param params
	 * @param interfaceId
	 * @param callBack
	 */
	public void getBusinessList(JSONObject params,int interfaceId,NetCallBack callBack){
		// Every call starts a fresh thread, so overlapping calls run at the same time and their
		// callbacks may arrive in any order.
		new ExecutorThread(params,callBack,interfaceId).start();
		
	}
	/***
	 * 查询走访报告详情
	 * @param params
	 * @param callBack
	 */
	public void getBusinessDetail2(JSONObject params,NetCallBack callBack){
		// Unlike the other two entry points, this one takes no interfaceId; the remote method name
		// is fixed inside ExecutorThread2.
		new ExecutorThread2(params,callBack).start();
	}
	/**
	 * Nests jsonParams under "strJson" and places that object as "data" in an envelope string,
	 * together with the service name from Utils and the given methodName. It returns one pair,
	 * ["data", envelope]. For example, {"a":1} becomes ...,"data":{"strJson":{"a":1}},... .
	 * methodName is concatenated without escaping, so it must not contain a double quote.
	 */
	public List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException{
		JSONObject params = new JSONObject();
		params.put("strJson", jsonParams);
		String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"YOUR_APP_CODE\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+ Utils.getServiceName()+ "\",\"methodName\":\""+ methodName+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
				+ params.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

		List<String[]> list = new ArrayList<String[]>();
		String[] strs1 = new String[2];
		strs1[0] = "data";
		strs1[1] = jsonString;
		list.add(strs1);
		return list;
	}
	/**
	 * 获取待办详情
	 * @param params
	 * @param interfaceId
	 * @param callBack
	 */
	public void getBusinessDetail(JSONObject params,int interfaceId,NetCallBack callBack){
		// The body is the same as getBusinessList; only interfaceId chooses which remote method
		// runs.
		new ExecutorThread(params,callBack,interfaceId).start();
	}
	/**
	 * 分线程查询代办列表(包括个数等)
	 */
	private final class ExecutorThread extends Thread {
		private JSONObject params;
		private NetCallBack callBack;
		private int interfaceId;

		public ExecutorThread(JSONObject params, NetCallBack callBack,int interfaceId) {
			this.params = params;
			this.callBack = callBack;
			this.interfaceId = interfaceId;
		}

		
		
		public synchronized void run() {
			try {
				String[] strs1 = new String[2];
				strs1[0] = "data";
				strs1[1] = params.toString();
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				
				// 0: 待办个数, 1: 待办列表, 2: 待办详情
				String methodName = BusinessRemindDataMgr.this.methodName;
				// Maps 0, 1 and 2 to the count, list and point-list methods. Any other id keeps
				// the outer field's value, which is "getRemindCount" unless that field changes.
				// For example, 1 gives "getRemind" and 7 gives "getRemindCount".
				if(interfaceId == 0){
					methodName = "getRemindCount";
				}else
					if(interfaceId == 1){
						methodName = "getRemind";
					}else if(interfaceId == 2){
						methodName = "getRemindPointList";
					}
					

				// Blocks this worker thread until the service answers; the reply's toString() must
				// be a JSON object text.
				Object result = WebServiceRequest.CallWebService(methodName,
						nameSpace, list, url);
				JSONObject obj = new JSONObject(result.toString());
				callBack.onSucess(obj);
				
			} catch (JSONException e) {
				e.printStackTrace();
				// The stack trace is printed, and the caller only gets the fixed message through
				// onFail.
				callBack.onFail(new AppErr().setErrMsg("服务器异常"));

			}
		}
	}

	/**
	 * 分线程查询走访报告详情
	 */
	private final class ExecutorThread2 extends Thread {
		private JSONObject params;
		private NetCallBack callBack;

		public ExecutorThread2(JSONObject params, NetCallBack callBack) {
			this.params = params;
			this.callBack = callBack;
		}
		
		
		public synchronized void run() {
			try {
				// The remote operation here is a generic invoke; the real method,
				// "findRecordListBF", travels inside the envelope built by paramsPack.
				String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
						String NAMESPACE = ConstantData.VISITREPORT_NAMESPACE;						
						String URL = ConstantData.VISITREPORT_DETAIL;
						// paramsPack can itself throw JSONException, which the catch below also
						// handles.
						Object result = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME,
								NAMESPACE, paramsPack(params, "findRecordListBF"), URL);
				JSONObject obj = new JSONObject(result.toString());
				callBack.onSucess(obj);
				
			} catch (JSONException e) {
				e.printStackTrace();
				callBack.onFail(new AppErr().setErrMsg("服务器异常"));

			}
		}
	}
	
}
