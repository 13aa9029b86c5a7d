/*
 * Wraps the app's remote operations (login, user profile, customer lists and keyword search,
 * internal publish commands, and push, customer, contract and repayment subscriptions) in methods
 * that each build a JSON request string and hand it to NetEngine.send with a namespace, method
 * name and endpoint from ConstantData. Every request body carries the same envelope of systemType,
 * the stored user id as workNumber and the login token, with the call-specific object under data;
 * requestHead builds it by hand, and the Gson-based methods build the same keys from nested maps.
 * Each method passes an anonymous NetCallBack that usually checks the reply's status field. Status
 * 1 becomes a parsed bean, list, message or flag for the caller's listener, and other statuses or
 * any JSONException become AppErr messages. getUserInfo also writes the returned profile to local
 * storage, which later requests read back through Utils.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;

import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.json.JsonParser;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.customerInfo.entity.PushMsg;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.webview.ContractAttention;
import com.renrirex.commerceonline.workworld.dataMgr.CompanyInfo;
import com.renrirex.commerceonline.workworld.dataMgr.PublishReceiveBean;
import com.renrirex.commerceonline.workworld.dataMgr.PublishSearchBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetEngineAgent {

	/**
	 * Sent through AppErr from every catch block, that is whenever a reply cannot be read as the
	 * JSON shape a method expects.
	 */
	protected static final String PARSE_ERR = "请求暂时无法处理，请稍后再试";
	/**
	 * Used only by queryToken for login status 3, together with error type 1.
	 */
	protected static final String PWD_ERR = "登录信息已过期，请重新登录";
	/**
	 * Fallback message when a reply's status is not a success value, or when getCustomerFollow
	 * finds neither list key.
	 */
	protected static final String NODATA = "数据获取失败";
	/**
	 * Created on the first getInstance call and reused afterwards; the class holds no per-request
	 * fields, so callers share one instance.
	 */
	public static NetEngineAgent self;
	public static NetEngineAgent getInstance(){
		if(self==null){
			self = new NetEngineAgent();
		} 
		return self;
	}

	/**
	 * String.valueOf runs before JSONObject.quote, so every value is sent as a JSON string. For
	 * example, 12 becomes "12" and null becomes the quoted text "null" rather than a JSON null.
	 * Quotes and backslashes inside user text are escaped, so hand-built bodies stay well-formed
	 * JSON.
	 */
	private static String quote(Object value) {
		return JSONObject.quote(String.valueOf(value));
	}

	/**
	 * Returns an unterminated prefix ending in "data": with no value. Callers must append the data
	 * object plus one extra closing brace. For example, requestHead() plus {"groupId":"g1"}} gives
	 * {...,"data":{"groupId":"g1"}}. The user id and token are read at each call, so a request
	 * sent before login carries whatever Utils currently returns.
	 */
	private static String requestHead() {
		return "{\"systemType\":"+quote(ConstantData.getSystemType())+",\"workNumber\":"+quote(Utils.getUserId(ExitApplication.context))+",\"token\":"+quote(Utils.getLoginToken())+",\"data\":";
	}
	/**
	 * 发内部指令
	 */
	public void send(PublishSearchBean b, final NetCallBack listener) {
		// Posts the body from getQueryJson to the publish endpoint. Status 1 yields a
		// PublishReceiveBean parsed from data, status 0 forwards the server's own msg text, and
		// any other status gives NODATA.
		NetEngine.getInstance().send("http://webService.server.passwd.operatingPlatform.baosteel.com", "infoCommit", ConstantData.GZQ_PUBLISH_URL, getQueryJson(b), new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject json = (JSONObject) o;
						try {
							String status = json.getString("status");
							// msg is read before status is compared, so a reply lacking msg ends
							// in PARSE_ERR even when its status is 1.
							String msg = json.getString("msg");
							if("1".equals(status)){
								JSONObject jsonO = json.getJSONObject("data");
								PublishReceiveBean pb = JsonParser.parseJsonToObject(PublishReceiveBean.class, jsonO, "");
								listener.onSucess(pb);
							}else if("0".equals(status)){
								listener.onFail(AppErr.getInstance().setErrMsg(msg));
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					// Failures reported by NetEngine itself reach the caller unchanged, without
					// the messages set above; every method below does the same.
					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
			});
	}
	/**
	 * 获取客户列表
	 */
	public void getCustomerList(String groupId,final NetCallBack listener) {
		// data holds only groupId; for example, groupId g1 yields the data object
		// {"groupId":"g1"}.
		String queryString = requestHead()+"{\"groupId\":"+quote(groupId)+"}}";
		NetEngine.getInstance().send("http://webService.server.passwd.operatingPlatform.baosteel.com", "getCustomerList", ConstantData.GZQ_PUBLISH_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject json = (JSONObject) o;
						try {
							String status = json.getString("status");
							// Only status 1 succeeds, and data must then be an array, each element
							// becoming a CompanyInfo; an empty array gives an empty list.
							if("1".equals(status)){
								JSONArray data = json.getJSONArray("data");
								List<?> list = JsonParser.parseJsonToObjects(CompanyInfo.class, data);
								listener.onSucess(list);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
			});
	}
	/**
	 * 查询客户根据关键字
	 */
	public void queryCustomerKeyword(String userId, String keyWord, String customerType,
			final NetCallBack listener) {
		// APP_TYPE decides the customerType sent. 0 always sends orderCustomer and 1 always sends
		// finallyCustomer, whatever customerType the caller passed. With 2, only the values
		// finallyCustomer or orderCustomer fill queryString.
		String queryString = null;
		String systemType = ConstantData.getSystemType();
		switch (ConstantData.APP_TYPE) {
		case 0:
			//只查订单客户
			Gson gson = new Gson();
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("keyWord", keyWord);
			map1.put("customerType", "orderCustomer");
			map1.put("systemType", systemType);
			map1.put("workNumber", userId);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("data", map1);
			map.put("workNumber", Utils.getUserId(ExitApplication.context));
			map.put("token", Utils.getLoginToken());
			map.put("systemType", ConstantData.getSystemType());
	        queryString = gson.toJson(map);
			break;
		case 1:
			//只查最终客户
			Gson gsons = new Gson();
			Map<String, Object> map1s = new HashMap<String, Object>();
			map1s.put("keyWord", keyWord);
			map1s.put("customerType", "finallyCustomer");
			map1s.put("systemType", systemType);
			map1s.put("workNumber", userId);
			Map<String, Object> maps = new HashMap<String, Object>();
			maps.put("data", map1s);
			maps.put("workNumber", Utils.getUserId(ExitApplication.context));
			maps.put("token", Utils.getLoginToken());
			maps.put("systemType", ConstantData.getSystemType());
	        queryString = gsons.toJson(maps);
			break;
		case 2:
			//指定查询类型
			if ("finallyCustomer".equals(customerType)) {
				Gson gson2 = new Gson();
				Map<String, Object> map2 = new HashMap<String, Object>();
				map2.put("keyWord", keyWord);
				map2.put("customerType", "finallyCustomer");
				map2.put("systemType", systemType);
				map2.put("workNumber", userId);
				Map<String, Object> maps2 = new HashMap<String, Object>();
				maps2.put("data", map2);
				maps2.put("workNumber", Utils.getUserId(ExitApplication.context));
				maps2.put("token", Utils.getLoginToken());
				maps2.put("systemType", ConstantData.getSystemType());
				queryString = gson2.toJson(maps2);
			} else if("orderCustomer".equals(customerType)){
				Gson gson3 = new Gson();
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("keyWord", keyWord);
				map3.put("customerType", "orderCustomer");
				map3.put("systemType", systemType);
				map3.put("workNumber", userId);
				Map<String, Object> maps3 = new HashMap<String, Object>();
				maps3.put("data", map3);
				maps3.put("workNumber", Utils.getUserId(ExitApplication.context));
				maps3.put("token", Utils.getLoginToken());
				maps3.put("systemType", ConstantData.getSystemType());
				queryString = gson3.toJson(maps3);
			}
			break;
		}
		
		// No status check here. Whatever array sits under data is parsed into HomePageItem entries
		// and passed on; a missing or non-array data throws JSONException and yields PARSE_ERR.
		NetEngine.getInstance().send("http://webService.server.passwd.operatingPlatform.baosteel.com", "queryCustomerKeyword", ConstantData.KHGZ_QUERYCUSTOMERKEYWORD_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject json = (JSONObject) o;
						try {
							JSONArray data = json.getJSONArray("data");
							List<?> list = JsonParser.parseJsonToObjects(HomePageItem.class, data);
							listener.onSucess(list);
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}

	/**
	 * 消息推送的订阅和退订
	 */
	public void setMessageFollow(String workNumber, String funCode, String funName, String status,
			final NetCallBack listener) {
		String systemType = ConstantData.getSystemType();
		// functionList always holds exactly one entry, so each call changes the subscription of a
		// single function, with status passed through as given.
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"systemType\":"+quote(systemType)+",\"functionList\":[{\"funCode\":"+quote(funCode)+",\"funName\":"+quote(funName)+",\"status\":"+quote(status)+"}]}}";
		// Push-related calls use a separate namespace and ConstantData.PUSH_URL rather than the
		// login namespace.
		NetEngine.getInstance().send("http://handSmart.com", "setMessageFollow", ConstantData.PUSH_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject object = (JSONObject) o;
						try {
							String status = object.getString("status");
							if("1".equals(status)){
								// Success carries the Integer 1, not reply data; the reply body
								// beyond status is ignored.
								listener.onSucess(1);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 登录并获取token
	 */
	public void queryToken(String userId, String pwd, String loginType,
			final NetCallBack listener) {
		String namespace = "http://webService.server.passwd.operatingPlatform.baosteel.com";//命名空间
		String method = "login";
		String URL =  ConstantData.KLPLOGINURL;
		String systemType = ConstantData.getSystemType();
        // The data object repeats systemType and workNumber (here from userId). It adds the
        // password, loginType, a device id taken from Utils and the fixed deviceType android.
        String queryString = requestHead()+"{\"systemType\":"+quote(systemType)+",\"workNumber\":"+quote(userId)+",\"password\":"+quote(pwd)+",\"loginType\":"+quote(loginType)+",\"deviceId\":"+quote(Utils.getMinXingToken())+",\"deviceType\":\"android\"}}";
		NetEngine.getInstance().send(namespace, method, URL, queryString, new NetCallBack() {
			@Override
			public void onSucess(Object o) {
				JSONObject json = (JSONObject) o;
				try {
					// Unlike most calls, status sits inside data here. On status 1 the whole reply
					// JSON goes to the listener, so the caller reads the token out of it.
					String status = json.getJSONObject("data").getString("status");
					if("1".equals(status)){
						listener.onSucess(json);
					}else if("3".equals(status)){
						// Status 3 is the only case that sets error type 1, which lets callers
						// distinguish an expired login from other failures.
						listener.onFail(AppErr.getInstance().setErrMsg(PWD_ERR).setErrType(1));
					}else{
						listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
				}
			}

			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);
			}
		});
	}
	/**
	 * 根据token查询员工信息并保存
	 */
	public void getUserInfo(final Context context, String token,final NetCallBack listener) { 
		String namespace = "http://webService.server.passwd.operatingPlatform.baosteel.com";//命名空间
		String method = "getUserInfo";
		String URL = ConstantData.KLPLOGINURL;
		// The token argument goes inside data, separate from the stored token that requestHead
		// places in the envelope.
		String queryString = requestHead()+"{\"token\":"+quote(token)+"}}";
		NetEngine.getInstance().send(namespace, method, URL, queryString, new NetCallBack() {
			@Override  
			public void onSucess(Object o) {
				JSONObject json = (JSONObject) o;
				try {
					// Every userInfo key except segNo1 is read with getString before anything is
					// saved. A missing key therefore throws JSONException and nothing from this
					// reply is stored. segNo1 is optional and defaults to an empty string.
					JSONObject data = json.getJSONObject("data");
					JSONObject userInfo = data.getJSONObject("userInfo");
					String workNumber = userInfo.getString("workNumber");
					String name = userInfo.getString("name");
					String company = userInfo.getString("company");
					String segNo = userInfo.getString("segNo");
					String isValidation = userInfo.getString("isValidation");
					String serviceName = userInfo.getString("serviceName");
					String isLeader = userInfo.getString("isLeader");
					String isOverseasEmployees = userInfo.getString("isOverseasEmployees");
					String dept = userInfo.getString("dept");
					String mobile = userInfo.getString("mobile");
					String channelInfo = userInfo.getString("channelInfo");
					String segNo1 = "";
					if(userInfo.has("segNo1")){
						segNo1 = userInfo.getString("segNo1");
					}
					// For APP_TYPE 0, 1 or 2 the returned workNumber becomes the stored user id
					// that requestHead sends on later calls; any other value leaves the stored id
					// unchanged.
					switch (ConstantData.APP_TYPE) {
					case 0:
					case 2:
						Utils.saveUserId(context, workNumber);
						break;
					case 1:
						Utils.saveUserId(context, workNumber);
						break;
					}
					// Profile values are stored through Utils; the subscription calls below read a
					// segment number back with Utils.getSeg_no when filling segNo.
					Utils.saveServiceName(context, serviceName);
					Utils.saveIsLeader(isLeader);
					Utils.saveIsOverseasEmployees(isOverseasEmployees);
					Utils.saveSeg_no(segNo);
					Utils.saveCompany(company);
					Utils.saveHtSegNo1(segNo1);
					// Each key gets its own edit and synchronous commit to the private loginInfo
					// preferences file. All eight values are therefore written before onSucess
					// tells the caller the profile is ready.
					context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("name", name).commit();
					context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("company", company).commit();
					context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("dept", dept).commit();
					context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("segNo", segNo).commit();
					context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("isValidation", isValidation).commit();
					context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("mobile", mobile).commit();
					context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("channelInfo", channelInfo).commit();
					context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("segNo1", segNo1).commit();
					// null is the success value here; the stored values are the result.
					listener.onSucess(null);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);
			}
		});
	}
	/**
	 * 查询消息推送的订阅状态
	 */
	public void getMessageFollow(String workNumber,final NetCallBack listener) {  
		String systemType = ConstantData.getSystemType();
		Gson gson = new Gson();
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("workNumber", workNumber);
		map1.put("systemType", systemType);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("data", map1);
		map.put("workNumber", Utils.getUserId(ExitApplication.context));
		map.put("token", Utils.getLoginToken());
		map.put("systemType", ConstantData.getSystemType());
        String queryString = gson.toJson(map);
		// Uses the push namespace and endpoint; data carries only workNumber and systemType.
		NetEngine.getInstance().send("http://handSmart.com", "getMessageFollow", ConstantData.PUSH_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject json = (JSONObject) o;
						try {  
							String status = json.getString("status");
							if("1".equals(status)){
								JSONObject data = json.getJSONObject("data");
								// A success reply without dataList yields an empty list rather
								// than a failure. Status 1 with no data object at all still ends
								// in PARSE_ERR.
								if(data.has("dataList")){
									JSONArray customerList = data.getJSONArray("dataList");
									List<PushStateInfo> pushStateInfo = JsonParser.parseJsonToObjects(PushStateInfo.class, customerList);
									listener.onSucess(pushStateInfo);
								}else{
									listener.onSucess(new ArrayList<PushStateInfo>());
								}
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 订阅或取消订阅客户
	 */
	public void setCustomerFollow(String workNumber, String segNo,
			CustomerInfo cust, final NetCallBack listener) {
		// The stored segment number replaces the segNo on the caller's own CustomerInfo before
		// serialising, so the passed object is changed as a side effect.
		cust.setSegNo(Utils.getSeg_no());
		String systemType = ConstantData.getSystemType();
		JSONObject json = JsonParser.beanToJson(cust);
		// The single bean is sent as a one-element customerList array, the same shape the list
		// overload below sends.
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"systemType\":"+quote(systemType)+",\"customerList\":["+json.toString()+"]}}";
		NetEngine.getInstance().send("http://handSmart.com", "setCustomerFollow", ConstantData.KHGZ_KHGZ_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject object = (JSONObject) o;
						try {
							String status = object.getString("status");
							if("1".equals(status)){
								listener.onSucess(1);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 批量订阅或取消订阅客户
	 */
	public void setCustomerFollow(String workNumber, String segNo,
			List<HomePageItem> custList, final NetCallBack listener) {
		// Each item's segNo is overwritten in place before serialising. An empty list still sends
		// customerList as [], since JSONArray prints as its JSON text.
		JSONArray jsonArr = new JSONArray();
		for (int i = 0; i < custList.size(); i++) {
			custList.get(i).setSegNo(Utils.getSeg_no());
			JSONObject json = JsonParser.beanToJson(custList.get(i));
			jsonArr.put(json);
		}
		String systemType = ConstantData.getSystemType();
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"systemType\":"+quote(systemType)+",\"customerList\":"+jsonArr+"}}";
		NetEngine.getInstance().send("http://handSmart.com", "setCustomerFollow", ConstantData.KHGZ_KHGZ_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject object = (JSONObject) o;
						try {
							String status = object.getString("status");
							if("1".equals(status)){
								listener.onSucess(1);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 查询订阅客户列表
	 */
	public void getCustomerFollow(String workNumber,final String customerType, final NetCallBack listener) {  
		String systemType = ConstantData.getSystemType();
		Gson gson = new Gson();
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("workNumber", workNumber);
		map1.put("systemType", systemType);
		map1.put("customerType", customerType);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("data", map1);
		map.put("workNumber", Utils.getUserId(ExitApplication.context));
		map.put("token", Utils.getLoginToken());
		map.put("systemType", ConstantData.getSystemType());
		int i = ConstantData.APP_TYPE;
        String queryString = gson.toJson(map);
		// Sent to the customer-subscription endpoint; the reply is read without any status check.
		NetEngine.getInstance().send("http://handSmart.com", "getCustomerFollow", ConstantData.KHGZ_KHGZ_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject object = (JSONObject) o;
						try {
							// The list may arrive under dataList or customerList, and dataList is
							// checked first. Each parsed HomePageItem has its customerType
							// overwritten with the requested one, so callers see the type they
							// asked for.
							JSONObject data = object.getJSONObject("data");
							if(data.has("dataList")){
								JSONArray customerList = data.getJSONArray("dataList");
								List<HomePageItem> custList = JsonParser.parseJsonToObjects(HomePageItem.class, customerList);
								for (int i = 0; i < custList.size(); i++) {
									HomePageItem hpi = custList.get(i);
									hpi.setCustomerType(customerType);
								}
								listener.onSucess(custList);
							}else if(data.has("customerList")){
								JSONArray customerList = data.getJSONArray("customerList");
								List<HomePageItem> custList = JsonParser.parseJsonToObjects(HomePageItem.class, customerList);
								for (int i = 0; i < custList.size(); i++) {
									HomePageItem hpi = custList.get(i);
									hpi.setCustomerType(customerType);
								}
								listener.onSucess(custList);
							}else{
								// A data object with neither list key is treated as a failure
								// here, unlike getMessageFollow, which returns an empty list.
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 合同的订阅和退订
	 */
	public void setContractFollow(String workNumber,
			ContractAttention ca, final NetCallBack listener) {
		String systemType = ConstantData.getSystemType();
		// ca is serialised as is, with no segNo filled in, and sent as a one-element
		// contractInfoList.
		JSONObject json = JsonParser.beanToJson(ca);
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"systemType\":"+quote(systemType)+",\"contractInfoList\":["+json.toString()+"]}}";
		NetEngine.getInstance().send("http://handSmart.com", "setContractFollow", ConstantData.PUSH_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject json = (JSONObject) o;
						try {
							String status = json.getString("status");
							if ("1".equals(status)) {
								// On status 1 the server's msg text is the success value; msg is
								// read only after the status check, so a failure reply need not
								// carry it.
								String msg = json.getString("msg");
								listener.onSucess(msg);
							} else {
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}  
	/**
	 * 查询用户订阅的合同列表
	 */
	public void getContractFollow(String workNumber, String userNum, String contractFlag,
			final NetCallBack listener) {
		String systemType = ConstantData.getSystemType();
		// Sends contractFlag alongside userNum; the overload below sends the same request without
		// that key.
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"systemType\":"+quote(systemType)+",\"userNum\":"+quote(userNum)+",\"contractFlag\":"+quote(contractFlag)+"}}";
		NetEngine.getInstance().send("http://handSmart.com", "getContractFollow", ConstantData.PUSH_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject json = (JSONObject) o;
						try {
							String status = json.getString("status");
							if("1".equals(status)){
								// dataList is read from the top level of the reply here, not from
								// inside data as in getMoneyInventoryFollow and getMessageList.
								JSONArray contractList = json.getJSONArray("dataList");
								
								List<?> list = JsonParser.parseJsonToObjects(ContractAttention.class, contractList);
								listener.onSucess(list);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	} 
	/**
	 * 查询用户订阅的合同列表
	 */
	public void getContractFollow(String workNumber, String userNum,
			final NetCallBack listener) {
		String systemType = ConstantData.getSystemType();
		// Same request and reply handling as the overload above, minus the contractFlag key.
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"systemType\":"+quote(systemType)+",\"userNum\":"+quote(userNum)+"}}";
		NetEngine.getInstance().send("http://handSmart.com", "getContractFollow", ConstantData.PUSH_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject json = (JSONObject) o;
						try {
							String status = json.getString("status");
							if("1".equals(status)){
								JSONArray contractList = json.getJSONArray("dataList");
								
								List<?> list = JsonParser.parseJsonToObjects(ContractAttention.class, contractList);
								listener.onSucess(list);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 订阅或取消订阅客户的还款提醒
	 */
	public void setMoneyInventoryFollow(String workNumber, CustomerInfo c,
			final NetCallBack listener) {
		// As in setCustomerFollow, the caller's CustomerInfo gets the stored segNo before
		// serialising. It is then sent as a one-element dataList.
		c.setSegNo(Utils.getSeg_no());
	    JSONObject json = JsonParser.beanToJson(c);
	    String systemType = ConstantData.getSystemType();
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"systemType\":"+quote(systemType)+",\"dataList\":["+json.toString()+"]}}";
		NetEngine.getInstance().send("http://handSmart.com", "setMoneyInventoryFollow", ConstantData.PUSH_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject object = (JSONObject) o;
						try {
							String status = object.getString("status");
							if("1".equals(status)){
								listener.onSucess(1);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 查询客户还款订阅列表
	 */
	public void getMoneyInventoryFollow(String workNumber, String userNum,
			final NetCallBack listener) {
		String systemType = ConstantData.getSystemType();
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"userNum\":"+quote(userNum)+",\"systemType\":"+quote(systemType)+"}}";
		NetEngine.getInstance().send("http://handSmart.com","getMoneyInventoryFollow", ConstantData.PUSH_URL, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {  
						JSONObject json = (JSONObject) o;
						try {
							String status = json.getString("status");
							// data is read before status is compared, so a failure reply without
							// data ends in PARSE_ERR rather than NODATA. An empty dataList gives
							// onSucess(null), not an empty list.
							JSONObject data = json.getJSONObject("data");
							if("1".equals(status)){
								JSONArray contractList = data.getJSONArray("dataList");
								if(contractList.length()>0){
									List<CustomerInfo> c = JsonParser.parseJsonToObjects(CustomerInfo.class, contractList);
									listener.onSucess(c);
								}else{
									listener.onSucess(null);
								}
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 发内部指令的发送内容
	 */
	public String getQueryJson(PublishSearchBean b) {
        // Flattens the bean into a request whose data has top-level fields plus a nested
        // jsonContent object. Every getter value passes through quote, so it is sent as its string
        // form and null as the text null. The three closing braces end jsonContent, data and the
        // envelope.
        String json = requestHead()+"{\"content\":"
                +quote(b.getContent())+",\"groupId\":"
                +quote(b.getGroupId())+",\"assign\":"
                +quote(b.getAssign())+",\"title\":"
                +quote(b.getTitle())+",\"staffId\":"
                +quote(b.getStaffId())+",\"remark\":"
                +quote(b.getRemark())+",\"infoType\":"
                +quote(b.getInfoType())+",\"assignName\":"
                +quote(b.getAssignName())+",\"jsonContent\":"+"{"+"\"informationKind\":"
                +quote(b.getInformationKind())+",\"inputPersonName\":"
                +quote(b.getInputPersonName())+",\"prodCode\":"
                +quote(b.getProdCode())+",\"informationType\":"
                +quote(b.getInformationType())+",\"orderNum\":"
                +quote(b.getOrderNum())+",\"ordUserName\":"
                +quote(b.getOrdUserName())+",\"regionContactPerson\":"
                +quote(b.getRegionContactPerson())+",\"ordUserNum\":"
                +quote(b.getOrdUserNum())+",\"storePlace\":"
                +quote(b.getStorePlace())+",\"companyCode\":"
                +quote(b.getCompanyCode())+",\"inputPersonId\":"
                +quote(b.getInputPersonId())+",\"inputPersonDept\":"
                +quote(b.getInputPersonDept())+",\"rmaRequireAmt\":"
                +quote(b.getRmaRequireAmt())+",\"regionContactTel\":"
                +quote(b.getRegionContactTel())+",\"informationAbstract\":"
                +quote(b.getInformationAbstract())+",\"contactTlphNum\":"
                +quote(b.getContactTlphNum())+",\"informationDate\":"
                +quote(b.getInformationDate())+",\"complainRequireWt\":"
                +quote(b.getComplainRequireWt())+",\"reqFinishTime\":"
                +quote(b.getReqFinishTime())+",\"contactPerson\":"
                +quote(b.getContactPerson())
                +"}}}";
        return json;
    }
	/**
	 * 查询消息推送列表
	 */
	public void getMessageList(String workNumber, String userNum, String startTime, String endTime,
			final NetCallBack listener) {
		String systemType = ConstantData.getSystemType();
		// startTime and endTime are sent as the strings given, with no format check here.
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+",\"userNum\":"+quote(userNum)+",\"systemType\":"+quote(systemType)+",\"startTime\":"+quote(startTime)+",\"endTime\":"+quote(endTime)+"}}";
		NetEngine.getInstance().send("http://handSmart.com", "getMessageList",ConstantData.PUSH_URL, queryString, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				JSONObject json = (JSONObject) o;
				try {
					String status = json.getString("status");
					JSONObject data = json.getJSONObject("data");
					if("1".equals(status)){
						// The reply items are stamped with this request's workNumber and userNum.
						// An empty dataList gives onSucess(null) instead of a list.
						JSONArray pushMsgList = data.getJSONArray("dataList");
						if(pushMsgList.length()>0){
							List<PushMsg> list = JsonParser.parseJsonToObjects(PushMsg.class, pushMsgList);
							for (int i = 0; i < list.size(); i++) {
								list.get(i).setWorkNumber(workNumber);
								list.get(i).setUserNum(userNum);
							}
							listener.onSucess(list);
						}else{
							listener.onSucess(null);
						}
					}else{
						listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);
			}
		});
	}
	/**
	 * 发送用户密码
	 */
	public void sendUserPassword(String workNumber,final NetCallBack listener) {
		String namespace = "http://webService.server.passwd.operatingPlatform.baosteel.com";//命名空间
		// Uses the login namespace with the password endpoint; data carries only workNumber.
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+"}}";
		NetEngine.getInstance().send(namespace, "sendUserPassword",ConstantData.LOGIN_GETPASSWORD, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject object = (JSONObject) o;
						try {
							JSONObject data = object.getJSONObject("data");
							String status = data.getString("status");
							// Status 1 and 0 both count as success and pass the server's msg to
							// the listener, so the caller gets only the text and cannot tell the
							// two apart from the result.
							if("1".equals(status)||"0".equals(status)){
								String msg = data.getString("msg");
								listener.onSucess(msg);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
	/**
	 * 获取手机号
	 */
	public void getMobile(String workNumber,final NetCallBack listener) {
		String namespace = "http://webService.server.passwd.operatingPlatform.baosteel.com";//命名空间
		String queryString = requestHead()+"{\"workNumber\":"+quote(workNumber)+"}}";
		NetEngine.getInstance().send(namespace, "getMobile",ConstantData.LOGIN_GETPASSWORD, queryString, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						JSONObject object = (JSONObject) o;
						try {
							JSONObject data = object.getJSONObject("data");
							String status = data.getString("status");
							String msg = data.getString("msg");
							// Status 1 passes msg as the success value. Status 0 passes the same
							// text as an error on an AppErr built with new rather than
							// AppErr.getInstance(); any other status gives NODATA.
							if("1".equals(status)){
								listener.onSucess(msg);
							}else if("0".equals(status)){
								AppErr err = new AppErr();
								err.setErrMsg(msg);
								listener.onFail(err);
							}else{
								listener.onFail(AppErr.getInstance().setErrMsg(NODATA));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFail(AppErr.getInstance().setErrMsg(PARSE_ERR));
						}
					}

					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
		});
	}
}
