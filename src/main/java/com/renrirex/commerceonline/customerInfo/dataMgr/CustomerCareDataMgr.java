/*
 * Runs customer-care account-binding group queries for BindCountActivity. Each public query method
 * checks the network, clears the lists, takes a new generation number and calls a web service on a
 * background thread. The JSON reply becomes parallel name and count lists. applyResult copies them
 * into nameList and countList on the Handler's thread, but only if no newer query has started
 * since. Outcomes reach the activity as message codes through mHandler, which calls the matching
 * BindCountActivity callback; callers then read the lists through getNameList and getCountList.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.customerInfo.activity.BindCountActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户关怀  账号绑定数据处理
 */
@SuppressLint("HandlerLeak")
public class CustomerCareDataMgr extends BaseViewDataMgr {
	
	/**
	 * Points at the instance most recently made by getInstance; each call replaces it.
	 */
	public static CustomerCareDataMgr self;
	public ComBaseActivity activity;
	private String userId;

	/**
	 * Message codes sent to mHandler; each one selects a single BindCountActivity callback.
	 */
	public static final  int SUCCESSQUERY_DHYH = 0;
	public static final  int FAILQUERY_DHYH = 1;
	public static final  int SUCCESSQUERY_ZZYH = 2;
	public static final  int FAILQUERY_ZZYH = 3;
	public static final  int NETERR = 4;
	protected static final int SUCCESSQUERY = 5;
	protected static final int FAILQUERY = 6;

	/**
	 * nameList and countList are parallel: index i of countList holds the count for the name at
	 * index i of nameList.
	 */
	private List<String> nameList=new ArrayList<String>();
	private List<String> countList=new ArrayList<String>();
	
	public List<String> getNameList() {
			return nameList;
	}

	public List<String> getCountList() {
		return countList;
	}
	
	/**
	 * Builds a new manager on every call instead of reusing self.
	 */
	public static CustomerCareDataMgr getInstance(
			ComBaseActivity baseActivity) {
		self = new CustomerCareDataMgr(baseActivity);
		return self;
	}
	
	private CustomerCareDataMgr(ComBaseActivity baseActivity) {
		super();
		this.activity = baseActivity;
		// userId is read once from the username entry of the loginInfo preferences, empty if
		// absent, and is sent as workNumber in the inner request map.
		SharedPreferences settingPre = activity.getSharedPreferences(
				"loginInfo", Context.MODE_PRIVATE);
		userId = settingPre.getString("username", "");
	}
	
	/**
	 * Created without a Looper argument, so it runs on the looper of the thread that constructs
	 * the manager; every case casts activity to BindCountActivity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESSQUERY_DHYH:
				((BindCountActivity)activity).queryDHYHSuccess();
				break;
			case FAILQUERY_DHYH:
				((BindCountActivity)activity).queryDHYHFail();
				break;
			case SUCCESSQUERY_ZZYH:
				((BindCountActivity)activity).queryZZYHSuccess();
				break;
			case FAILQUERY_ZZYH:
				((BindCountActivity)activity).queryZZYHFail();
				break;
			case NETERR:
				((BindCountActivity)activity).netConnectErr();
				break;
			case SUCCESSQUERY:
				((BindCountActivity)activity).queryAllSucess();
				break;
			case FAILQUERY:
				((BindCountActivity)activity).queryAllFail();
				break;
			default:
				break;
			}
		};

	};

	/**
	 * 开启线程查询定货用户客户关怀绑定账号分群信息
	 */
	public void queryCustomerBindByGroupThread_dhyh() {
		// Without a network, NETERR is sent and neither clearing nor a request happens.
		if (!BaseTools.checkNetWork(activity)) {
			mHandler.sendEmptyMessage(NETERR);
			return;
		} else {
			clearData();
		}
		// Each query bumps queryGen; the value captured here lets applyResult ignore replies from
		// queries that a later call has superseded.
		final int gen = ++queryGen;
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.KHGZ_NAMESPACE;
				String method = ConstantData.KHGZ_METHOD;
				String URL = ConstantData.KHGZ_URL;
				Gson gson = new Gson();
				// The inner map carries the query's own fields; the outer map adds the session
				// workNumber, token and systemType, and the whole structure is sent as JSON in a
				// single data parameter.
				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("workNumber", userId);
				map1.put("systemType", ConstantData.getSystemType_android());
				map1.put("customerType","订货用户");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("data", map1);
				map.put("workNumber", Utils.getUserId(ExitApplication.context));
				map.put("token", Utils.getLoginToken());
				map.put("systemType", ConstantData.getSystemType());
				List<String[]> params = new ArrayList<String[]>();
				String[] strs1 = { "data", gson.toJson(map) };
				params.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(
						method, namespace, params, URL);
				Log.e("print", "ConstantData.KHGZ_URL:"+ConstantData.KHGZ_URL );
				Log.e("print", "obj:"+obj );
				// Expects keyList, an array of names, and data, an object keyed by those names:
				// keyList ["A","B"] with data {"A":"3","B":"5"} gives names [A,B] and counts
				// [3,5]; a missing key throws JSONException.
				try {
					JSONObject json = new JSONObject(obj);
					JSONArray jsonArray = (JSONArray) json.get("keyList");
					List<String> names = new ArrayList<String>();
					List<String> counts = new ArrayList<String>();
					for (int i=0; i<jsonArray.length();i++) {
						names.add(jsonArray.getString(i));
					}
					JSONObject data = json.getJSONObject("data");
					for (int i=0; i<names.size();i++) {
						String name= names.get(i);
						counts.add(data.getString(name));
					}
					applyResult(gen, names, counts, SUCCESSQUERY_DHYH);
				} catch (JSONException e) {
					e.printStackTrace();
					// Failure codes go straight to the Handler rather than through applyResult, so
					// the generation check does not apply to them.
					mHandler.sendEmptyMessage(FAILQUERY_DHYH);
				}
				
			}
		}).start();
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {

	}
	
	/**
	 * 清除数据
	 */
	public void clearData() {
		nameList.clear();
		countList.clear();
	}

	/**
	 * Generation counter, incremented by each query method that passes the network check.
	 */
	private int queryGen;

	private void applyResult(final int gen, final List<String> names,
			final List<String> counts, final int what) {
		// Runs on the Handler's thread, so the lists change on the same thread that handles the
		// success message; their contents are replaced, not appended to.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (gen != queryGen) {
					return;
				}
				clearData();
				nameList.addAll(names);
				countList.addAll(counts);
				mHandler.sendEmptyMessage(what);
			}
		});
	}

	/**
	 * 开启线程查询最终用户客户关怀绑定账号分群信息
	 */
	public void queryCustomerBindByGroupThread_zzyh(){
		if (!BaseTools.checkNetWork(activity)) {
			mHandler.sendEmptyMessage(NETERR);
			return;
		}else {
			clearData();
		}
		// Same flow as the dhyh query, reporting through SUCCESSQUERY_ZZYH or FAILQUERY_ZZYH.
		final int gen = ++queryGen;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.KHGZ_NAMESPACE;
				String method = ConstantData.KHGZ_METHOD;
				String URL = ConstantData.KHGZ_URL;
				Gson gson = new Gson();
				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("workNumber", userId);
				map1.put("systemType", ConstantData.getSystemType_android());
				map1.put("customerType","最终用户");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("data", map1);
				map.put("workNumber", Utils.getUserId(ExitApplication.context));
				map.put("token", Utils.getLoginToken());
				map.put("systemType", ConstantData.getSystemType());
				List<String[]> params = new ArrayList<String[]>();
				String[] strs1 = { "data", gson.toJson(map) };
				params.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(
						method, namespace, params, URL);
				try {
					JSONObject json = new JSONObject(obj);
					JSONArray jsonArray = (JSONArray) json.get("keyList");
					List<String> names = new ArrayList<String>();
					List<String> counts = new ArrayList<String>();
					for (int i=0; i<jsonArray.length();i++) {
						names.add(jsonArray.getString(i));
					}
					JSONObject data = json.getJSONObject("data");
					for (int i=0; i<names.size();i++) {
						String name= names.get(i);
						counts.add(data.getString(name));
					}
					applyResult(gen, names, counts, SUCCESSQUERY_ZZYH);
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(FAILQUERY_ZZYH);
				}

			}
		}).start();
	}

	/**
	 * 开启线程查询客户关怀绑定账号分群信息
	 */
	public void queryCustomerBindByGroupThread(){
		if (!BaseTools.checkNetWork(activity)) {
			mHandler.sendEmptyMessage(NETERR);
			return;
		}else {
			clearData();
		}
		// Same request building and parsing as the other two queries, but against a fixed service
		// address and method, reporting through SUCCESSQUERY or FAILQUERY.
		final int gen = ++queryGen;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = "http://platform.example";
				String method = "queryCustomerBindByGroup";
				String URL = "http://mobile.example/app/services/appServices?wsdl";
				Gson gson = new Gson();
				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("workNumber", userId);
				map1.put("systemType", ConstantData.getSystemType_android());
				map1.put("customerType","最终用户");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("data", map1);
				map.put("workNumber", Utils.getUserId(ExitApplication.context));
				map.put("token", Utils.getLoginToken());
				map.put("systemType", ConstantData.getSystemType());
				List<String[]> params = new ArrayList<String[]>();
				String[] strs1 = { "data", gson.toJson(map) };
				params.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(
						method, namespace, params, URL);
				try {
					JSONObject json = new JSONObject(obj);
					JSONArray jsonArray = (JSONArray) json.get("keyList");
					List<String> names = new ArrayList<String>();
					List<String> counts = new ArrayList<String>();
					for (int i=0; i<jsonArray.length();i++) {
						names.add(jsonArray.getString(i));
					}
					JSONObject data = json.getJSONObject("data");
					for (int i=0; i<names.size();i++) {
						String name= names.get(i);
						counts.add(data.getString(name));
					}
					applyResult(gen, names, counts, SUCCESSQUERY);
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(FAILQUERY);
				}

			}
		}).start();
	}

}
