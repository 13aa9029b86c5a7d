/*
 * Wraps NetEngine calls to the performance web service and turns the replies into entity lists.
 * Each public method serializes its request object, sends it, and in the success callback reads
 * the "data" object and its "mes" flag. "1" means the "zhuxing" array is parsed into Company,
 * Supplier, Staff, Branch, Variety, UserType or FinalUser objects, "0" becomes a failure with
 * error type 1001, and any other value becomes a failure carrying a message. Failures from
 * NetEngine go straight to the caller's callback. Seven methods parse through DBServiceAgent's
 * doing/done pair, while the two ranking methods at the end parse inline.
 */
package com.renrirex.commerceonline.performance_staff.dataMgr;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DBServiceAgent;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.core.json.JsonParser;
import com.renrirex.commerceonline.performance_staff.entity.Branch;
import com.renrirex.commerceonline.performance_staff.entity.Company;
import com.renrirex.commerceonline.performance_staff.entity.FinalUser;
import com.renrirex.commerceonline.performance_staff.entity.Staff;
import com.renrirex.commerceonline.performance_staff.entity.Supplier;
import com.renrirex.commerceonline.performance_staff.entity.UserType;
import com.renrirex.commerceonline.performance_staff.entity.Variety;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetEngineAgent {
	NetCallBack callBack;

	protected static final String NODATA = "数据获取失败";
	/**
	 * 密码错误
	 */
	protected static final String PWD_ERR = "登录信息已过期，请重新登录";
	/**
	 * 返回的json数据解析错误
	 */
	protected static final String PARSE_ERR = "数据解析错误";
	
	/**
	 * One lazily created instance is shared; each method keeps its request state in its own
	 * NetEngine and anonymous callbacks rather than in this object.
	 */
	public static NetEngineAgent self;
	private NetEngineAgent(){}
	
	public static NetEngineAgent getInstance() {
		// The first call creates the instance, and every later call returns that same one.
		if(self==null)
			self = new NetEngineAgent();
		
		return self;
	}
	
	/**
	 * 从服务器获取对应的配送公司
	 * @param jsonObj  请求参数
	 * @param methodName 方法名称
	 * @param callBack 回调接口
	 */
	public void getPerformCompany(final JSONObject jsonObj, String methodName,final NetCallBack callBack){
		
			// The request object becomes the text that NetEngine sends as its single "data"
			// parameter.
			String queryString = jsonObj.toString();

			// This overload passes no entity class, and the reply arrives in onSucess as a
			// JSONObject that NetEngine has already lowercased.
			NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE, methodName, ConstantData.PERFORMANCE_URL, queryString, new NetCallBack() {
				
				@Override
				public void onSucess(Object o) {
					try {
						
						JSONObject json = (JSONObject)o;
						// Of the methods here, only this one guards against a null reply object;
						// it reports "no result" with error type 1001 instead of going on to read
						// "data".
						if(json==null) {
							callBack.onFail(new AppErr().setErrMsg("无返回结果").setErrType(1001));
							return;
						}
						// getJSONObject and getString throw JSONException when the key is missing
						// or has the wrong type, and the catch below reports that as PARSE_ERR.
						JSONObject data = json.getJSONObject("data");
						String returnFlag = data.getString("mes");
						// Worked cases: a "mes" of "1" yields the parsed list, a "mes" of "0"
						// yields a failure with type 1001, and any other text such as "timeout" is
						// itself used as the error message.
						if ("1".equals(returnFlag)) { // ***成功
						
							// optJSONArray returns null rather than throwing when "zhuxing" is
							// absent or is not an array.
							final JSONArray jsonArr = data.optJSONArray("zhuxing");
							// The results field carries the list parsed in doing() over to done(),
							// so the caller receives the parsed list only if doing() has run
							// before done().
							DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {
								List<Company>	results = null;
								@Override
								public void done() {
									callBack.onSucess(results);
								}

								@Override
								public void doing() {
									
									results = JsonParser.parseJsonToObjects(Company.class,jsonArr);
								}
							});
						} else if ("0".equals(returnFlag)) {
							// Uses the same error type 1001 as the null-reply case above, so
							// callers get one code for both empty outcomes.
							callBack.onFail(new AppErr().setErrMsg("无接单情况").setErrType(1001));
						} else {
							// Here the "mes" value itself becomes the error message shown to the
							// caller.
							String err =data.getString("mes");
							callBack.onFail(new AppErr().setErrMsg(err));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callBack.onFail(new AppErr().setErrMsg(PARSE_ERR));
					}
				}
				
				@Override
				public void onFail(AppErr err) {
					// Network failures and empty replies from NetEngine pass through unchanged.
					callBack.onFail(err);
				}
			});

			
			
		
	}
	
	
	/**
	 *  获取供应商列表
	 * @param methodName
	 * @param jsonObj
	 * @param callBack
	 */
	public void getPerformSupplier(final String methodName,final JSONObject jsonObj,final NetCallBack callBack){
		
		String queryString = jsonObj.toString();

		// This overload hands Supplier.class to NetEngine, which attaches it only to the
		// empty-reply message; the reply is still handled as JSON here.
		NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE, methodName, ConstantData.PERFORMANCE_URL, queryString, Supplier.class, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				try {
					
				JSONObject	json = (JSONObject)o;
					JSONObject data = json.getJSONObject("data");
					String returnFlag = data.getString("mes");
					if ("1".equals(returnFlag)) { // ***成功
					
						final JSONArray jsonArr = data.optJSONArray("zhuxing");
						DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {
							List<Supplier>	results = null;
							@Override
							public void done() {
								callBack.onSucess(results);
							}

							@Override
							public void doing() {
								
								// Each element of "zhuxing" becomes a Supplier, and the list is
								// handed over in done().
								results = JsonParser.parseJsonToObjects(Supplier.class,jsonArr);
							}
						});
						
					} else if ("0".equals(returnFlag)) {
						callBack.onFail(new AppErr().setErrMsg("无接单情况").setErrType(1001));
					} else {
						// For this method the error text is read from "returnContext"; if that key
						// is absent, getString throws and the caller receives PARSE_ERR instead.
						String err =data.getString("returnContext");
						callBack.onFail(new AppErr().setErrMsg(err));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callBack.onFail(new AppErr().setErrMsg(PARSE_ERR));
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				callBack.onFail(err);
			}
		});

	}
	
	
	/**
	 * 获取注册员工
	 * @param methodName
	 * @param jsonObj
	 * @param callBack
	 */
	public void getStaffList(final String methodName,final JSONObject jsonObj,final NetCallBack callBack){
		
		String queryString = jsonObj.toString();

		// Fetches the staff list with the same flow as getPerformSupplier, including the
		// "returnContext" error lookup.
		NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE, methodName, ConstantData.PERFORMANCE_URL, queryString, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				try {
					
				JSONObject	json = (JSONObject)o;
					JSONObject data = json.getJSONObject("data");
					String returnFlag = data.getString("mes");
					if ("1".equals(returnFlag)) { // ***成功
					
						final JSONArray jsonArr = data.optJSONArray("zhuxing");
						DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {
							List<Staff>	results = null;
							@Override
							public void done() {
								
								callBack.onSucess(results);
							}

							@Override
							public void doing() {
								// Each element of "zhuxing" becomes a Staff, and done() delivers
								// the list.
								results = JsonParser.parseJsonToObjects(Staff.class,jsonArr);
							}
						});
						
						
					} else if ("0".equals(returnFlag)) {
						callBack.onFail(new AppErr().setErrMsg("无接单情况").setErrType(1001));
					} else {
						String err =data.getString("returnContext");
						callBack.onFail(new AppErr().setErrMsg(err));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callBack.onFail(new AppErr().setErrMsg(PARSE_ERR));
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				callBack.onFail(err);
			}
		});

	}
	
	
	
	/**
	 * 获取分公司列表
	 * @param methodName
	 * @param jsonObj
	 * @param callBack
	 */
	public void getPerformBranch(final String methodName,final JSONObject jsonObj,final NetCallBack callBack){
		
		String queryString = jsonObj.toString();

		// Fetches branches; unlike the supplier and staff calls, other flags are reported with the
		// "mes" text, as in getPerformCompany.
		NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE, methodName, ConstantData.PERFORMANCE_URL, queryString, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				try {
					
				JSONObject	json = (JSONObject)o;
					JSONObject data = json.getJSONObject("data");
					String returnFlag = data.getString("mes");
					if ("1".equals(returnFlag)) { // ***成功
					
						final JSONArray jsonArr = data.optJSONArray("zhuxing");
						DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {
							List<Branch>	results = null;
							@Override
							public void done() {
								callBack.onSucess(results);
							}

							@Override
							public void doing() {
								
								// Each element of "zhuxing" becomes a Branch.
								results = JsonParser.parseJsonToObjects(Branch.class,jsonArr);
							}
						});
						
					} else if ("0".equals(returnFlag)) {
						callBack.onFail(new AppErr().setErrMsg("无接单情况").setErrType(1001));
					} else {
						String err =data.getString("mes");
						callBack.onFail(new AppErr().setErrMsg(err));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callBack.onFail(new AppErr().setErrMsg(PARSE_ERR));
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				callBack.onFail(err);
			}
		});

	}
	
	
	
	/**
	 * 获取品种
	 * @param methodName
	 * @param jsonObj
	 * @param callBack
	 */
	public void getPerformVariety(final String methodName,final JSONObject jsonObj,final NetCallBack callBack){
		
				String queryString = jsonObj.toString();

				// Fetches varieties with the same flag handling as getPerformBranch.
				NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE, methodName, ConstantData.PERFORMANCE_URL, queryString, new NetCallBack() {
					
					@Override
					public void onSucess(Object o) {
						try {
							
						JSONObject	json = (JSONObject)o;
							JSONObject data = json.getJSONObject("data");
							String returnFlag = data.getString("mes");
							if ("1".equals(returnFlag)) { // ***成功
							
								final JSONArray jsonArr = data.optJSONArray("zhuxing");
								DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {
									List<Variety>	results = null;
									@Override
									public void done() {
										callBack.onSucess(results);
									}

									@Override
									public void doing() {
										
										// Each element of "zhuxing" becomes a Variety, which
										// done() then passes to the caller.
										results = JsonParser.parseJsonToObjects(Variety.class,jsonArr);
									}
								});
								
							} else if ("0".equals(returnFlag)) {
								callBack.onFail(new AppErr().setErrMsg("无接单情况").setErrType(1001));
							} else {
								String err =data.getString("mes");
								callBack.onFail(new AppErr().setErrMsg(err));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callBack.onFail(new AppErr().setErrMsg(PARSE_ERR));
						}
					}
					
					@Override
					public void onFail(AppErr err) {
						callBack.onFail(err);
					}
				});

	}
	
	
	
	
	/**
	 * 获取注册员工的用户类型
	 * @param methodName
	 * @param jsonObj
	 * @param callBack
	 */
	public void getPerformUserType(final String methodName,final JSONObject jsonObj,final NetCallBack callBack){
		
		String queryString = jsonObj.toString();

		// Fetches user types; the flow and error lookup match getPerformBranch.
		NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE, methodName, ConstantData.PERFORMANCE_URL, queryString, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				try {
					
				JSONObject	json = (JSONObject)o;
					JSONObject data = json.getJSONObject("data");
					String returnFlag = data.getString("mes");
					if ("1".equals(returnFlag)) { // ***成功
					
						final JSONArray jsonArr = data.optJSONArray("zhuxing");
						DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {
							List<UserType>	results = null;
							@Override
							public void done() {
								callBack.onSucess(results);
							}

							@Override
							public void doing() {
								
								// Each element of "zhuxing" becomes a UserType.
								results = JsonParser.parseJsonToObjects(UserType.class,jsonArr);
							}
						});
						
					} else if ("0".equals(returnFlag)) {
						callBack.onFail(new AppErr().setErrMsg("无接单情况").setErrType(1001));
					} else {
						String err =data.getString("mes");
						callBack.onFail(new AppErr().setErrMsg(err));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callBack.onFail(new AppErr().setErrMsg(PARSE_ERR));
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				callBack.onFail(err);
			}
		});

	}
	
	
	
	/**
	 * 获取注册用户所有的
	 * @param methodName
	 * @param jsonObj
	 * @param callBack
	 */
	public void getPerformUser(final String methodName,final JSONObject jsonObj,final NetCallBack callBack){
		
		String queryString = jsonObj.toString();

		// Passes FinalUser.class to NetEngine, which uses it only on the empty-reply path.
		NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE, methodName, ConstantData.PERFORMANCE_URL, queryString,FinalUser.class, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				try {
					
				JSONObject	json = (JSONObject)o;
					JSONObject data = json.getJSONObject("data");
					String returnFlag = data.getString("mes");
					if ("1".equals(returnFlag)) { // ***成功
					
						final JSONArray jsonArr = data.optJSONArray("zhuxing");
						DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent() {
							List<FinalUser>	results = null;
							@Override
							public void done() {
								callBack.onSucess(results);
							}

							@Override
							public void doing() {
								
								// Each element of "zhuxing" becomes a FinalUser.
								results = JsonParser.parseJsonToObjects(FinalUser.class,jsonArr);
							}
						});
						

					} else if ("0".equals(returnFlag)) {
						callBack.onFail(new AppErr().setErrMsg("无接单情况").setErrType(1001));
					} else {
						String err =  data.getString("mes");
						// The text read from "mes" is replaced by a fixed generic message, so the
						// read above matters only because a missing key throws into PARSE_ERR.
						err ="服务器错误...";
						callBack.onFail(new AppErr().setErrMsg(err));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callBack.onFail(new AppErr().setErrMsg(PARSE_ERR));
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				callBack.onFail(err);
			}
		});

	}
	


	
	/**
	 * 获取订单笔数排序的员工列表
	 * 
	 * @param methodName
	 *            方法名称
	 * @param jsonObj
	 *            请求参数
	 * @param callBack
	 *            回调接口
	 */
	public void getOrderQualRank(final String methodName, JSONObject jsonObj, final NetCallBack callBack) {

		String queryString = jsonObj.toString();

		// This ranking request does not go through DBServiceAgent; the list is built and delivered
		// within the success callback itself.
		NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE,methodName, ConstantData.PERFORMANCE_URL, queryString, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				try {

					JSONObject json = (JSONObject) o;
					JSONObject data = json.getJSONObject("data");
					String returnFlag = data.getString("mes");
					if ("1".equals(returnFlag)) { // ***成功
						JSONArray jsonArr = data.optJSONArray("zhuxing");
						
						// Parsing runs directly in the callback, on the thread where NetEngine's
						// Handler delivers it, before the list is passed on.
						List<Staff> rs = JsonParser.parseJsonToObjects(Staff.class,	jsonArr);
						callBack.onSucess(rs);

					} else if ("0".equals(returnFlag)) {
						callBack.onFail(new AppErr().setErrMsg("无接单情况")
								.setErrType(1001));
					} else {
						String err = data.getString("mes");
						// As in getPerformUser, the caller sees a fixed generic message rather
						// than the server's "mes" text.
						err ="服务器错误...";
						callBack.onFail(new AppErr().setErrMsg(err));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Same text as PARSE_ERR, written out as a literal.
					callBack.onFail(new AppErr().setErrMsg("数据解析错误"));
				}
			}

			@Override
			public void onFail(AppErr err) {
				callBack.onFail(err);
			}
		});
	}
	
	
	/**
	 * 获取配送公司现有的员工排序情况
	 * @param methodName
	 * @param jsonObj
	 * @param callBack
	 */
	public void getPerformSupplierBranchSalesman (final String methodName, JSONObject jsonObj,final NetCallBack callBack){
		
		String queryString = jsonObj.toString();

		// Follows getOrderQualRank: it parses "zhuxing" into Staff objects inline, without
		// DBServiceAgent.
		NetEngine.getInstance().send(ConstantData.PERFORMANCE_NAMESPACE,methodName, ConstantData.PERFORMANCE_URL, queryString, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				try {

					JSONObject json = (JSONObject) o;
					JSONObject data = json.getJSONObject("data");
					String returnFlag = data.getString("mes");
					if ("1".equals(returnFlag)) { // ***成功
						JSONArray jsonArr = data.optJSONArray("zhuxing");
						
						List<Staff> rs = JsonParser.parseJsonToObjects(Staff.class,	jsonArr);
						callBack.onSucess(rs);

					} else if ("0".equals(returnFlag)) {
						callBack.onFail(new AppErr().setErrMsg("无接单情况")
								.setErrType(1001));
					} else {
						String err = data.getString("mes");
						// Unlike getOrderQualRank, the server's "mes" text reaches the caller
						// unchanged.
						callBack.onFail(new AppErr().setErrMsg(err));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callBack.onFail(new AppErr().setErrMsg("数据解析错误"));
				}
			}

			@Override
			public void onFail(AppErr err) {
				// Failures from NetEngine reach the caller unchanged, as in every other method of
				// this class.
				callBack.onFail(err);
			}
		});
	}

}
