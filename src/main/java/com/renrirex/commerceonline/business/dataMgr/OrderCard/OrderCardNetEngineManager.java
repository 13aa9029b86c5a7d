/*
 * Sends the order-card web-service requests and turns each reply into callback results. Each
 * public method serializes an envelope built by OrderCardSetParamsUtil. It hands that envelope, a
 * fixed namespace, an operation name and ConstantData.YWSP_URL to the NetEngine singleton. A
 * wrapping NetCallBack then reads the reply's "data" object and calls the caller's onSucess or
 * onFail. The query calls branch on returnFlag and parse returnContext into entity lists through
 * JsonParser, while the bind and audit calls branch on opt_flag and pass back the opt_remark text.
 */
package com.renrirex.commerceonline.business.dataMgr.OrderCard;

import com.renrirex.commerceonline.business.entity.Niqian_audit_Person;
import com.renrirex.commerceonline.business.entity.OrderCard;
import com.renrirex.commerceonline.business.entity.OrderCardMainInfo;
import com.renrirex.commerceonline.business.entity.OrderCardSubInfo;
import com.renrirex.commerceonline.business.entity.OrderCardTemplet;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngine;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.core.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and keep no fields, so each reply is handled only inside its own
 * anonymous callback.
 */
public class OrderCardNetEngineManager extends NetEngineAgent {
	// 订货卡列表
	public static void getOrderCardList(JSONObject jsonObj,
			final NetCallBack callBack) {
		String nameSpace = "http://ns.example";
		// This is the same name that getOrderCardJSON writes into the envelope's attr.methodName.
		String methodName = OrderCardSetParamsUtil.getOrderCardListMethodName();
		String url = ConstantData.YWSP_URL;
		// The whole envelope, meaning the attr header plus the data payload, is sent as one JSON
		// string.
		String soapString = jsonObj.toString();
		NetEngine.getInstance().send(nameSpace, methodName, url, soapString,
				new NetCallBack() {
					@Override
					public void onSucess(Object entity) {
						JSONObject object = (JSONObject) entity;
						try {
							// getJSONObject and getString throw JSONException when "data" or
							// "returnFlag" is missing, which ends in the catch with the generic
							// retry message.
							JSONObject json = object.getJSONObject("data");
							String returnFlag = json.getString("returnFlag");
							// Flag "1" means success, and returnContext is parsed into a list of
							// OrderCard entities.
							if ("1".equals(returnFlag)) {
								JSONArray jsonArr = json.optJSONArray("returnContext");
								List<OrderCard> serviceIds = JsonParser
										.parseJsonToObjects(OrderCard.class,
												jsonArr);
								callBack.onSucess(serviceIds);
							} else if ("0".equals(returnFlag)) {
								// Flag "0" fails with an empty message and never reads
								// returnContext, while any other flag value fails with
								// returnContext as the message text.
								callBack.onFail(new AppErr().setErrMsg(""));
							}else {
								String err = json.getString("returnContext");	
								callBack.onFail(new AppErr().setErrMsg(err));
							}
						} catch (JSONException e) {
							// Reply parsing errors are logged and turned into one fixed
							// user-facing retry message.
							e.printStackTrace();
							callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
						}
					}

					@Override
					public void onFail(AppErr err) {
						// Engine or network errors are passed to the caller unchanged.
						callBack.onFail(err);
					}
				});
	}
	// 订货卡头清册
		public static void getOrderCardMainInfo(JSONObject jsonObj,
				final NetCallBack callBack) {
			String nameSpace = "http://ns.example";
			// This literal has the same value as the private getter that getOrderCardMainInfoJSON
			// uses, so the two names agree.
			String methodName = "getOrderCardMainInfo";
			String url = ConstantData.YWSP_URL;
			String soapString = jsonObj.toString();
			NetEngine.getInstance().send(nameSpace, methodName, url, soapString,
					new NetCallBack() {
						@Override
						public void onSucess(Object entity) {
							JSONObject object = (JSONObject) entity;
							try {
								// Unlike getOrderCardList, every flag other than "1", including
								// "0", reports returnContext as the error.
								JSONObject json = object.getJSONObject("data");
								String returnFlag = json.getString("returnFlag");
								if ("1".equals(returnFlag)) {
									List<OrderCardMainInfo> serviceIds = JsonParser
											.parseJsonToObjects(OrderCardMainInfo.class,
													json.optJSONArray("returnContext"));
									// Only the first parsed record is delivered, so a
									// returnContext of two records yields just the first. An empty
									// list yields onSucess(null), so callers must handle a null
									// entity.
									OrderCardMainInfo info = null;
									if(serviceIds.size()>0){
										info= serviceIds.get(0);
									}
									
									callBack.onSucess(info);
								}else {
									
									String err = json.getString("returnContext");	
									callBack.onFail(new AppErr().setErrMsg(err));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
							}
						}

						@Override
						public void onFail(AppErr err) {
							callBack.onFail(err);
						}
					});
		}
		
		/**
		 * 订货卡明细
		 */
		public static void getOrderCardDetail(JSONObject jsonObj,
				final NetCallBack callBack) {
			String nameSpace = "http://ns.example";
			// This literal matches the private getter used by getOrderCardDetailJSON.
			String methodName = "getOrderCardDetail";
			String url = ConstantData.YWSP_URL;
			String soapString = jsonObj.toString();
			NetEngine.getInstance().send(nameSpace, methodName, url, soapString,
					new NetCallBack() {
						@Override
						public void onSucess(Object entity) {
							JSONObject object = (JSONObject) entity;
							try {
								JSONObject json = object.getJSONObject("data");
								String returnFlag = json.getString("returnFlag");
								if ("1".equals(returnFlag)) {
									List<OrderCardSubInfo> serviceIds = JsonParser
											.parseJsonToObjects(OrderCardSubInfo.class,
													json.optJSONArray("returnContext"));
									// The full OrderCardSubInfo list is delivered, not a single
									// record.
									callBack.onSucess(serviceIds);
								}else {
									String err = json.getString("returnContext");	
									callBack.onFail(new AppErr().setErrMsg(err));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
							}
						}

						@Override
						public void onFail(AppErr err) {
							callBack.onFail(err);
						}
					});
		}
		
		/**
		 * 合同
		 */
		public static void getTermDotInfo(JSONObject jsonObj,
				final NetCallBack callBack) {
			String nameSpace = "http://ns.example";
			String methodName = OrderCardSetParamsUtil.getTermDotInfoMethodName();
			String url = ConstantData.YWSP_URL;
			String soapString = jsonObj.toString();
			NetEngine.getInstance().send(nameSpace, methodName, url, soapString,
					new NetCallBack() {
						@Override
						public void onSucess(Object entity) {
							JSONObject object = (JSONObject) entity;
							try {
								JSONObject json = object.getJSONObject("data");
								String returnFlag = json.getString("returnFlag");
								if ("1".equals(returnFlag)) {
									List<OrderCardTemplet> serviceIds = JsonParser
											.parseJsonToObjects(OrderCardTemplet.class,
													json.optJSONArray("returnContext"));
									callBack.onSucess(serviceIds);
								}	else if ("0".equals(returnFlag)) {
									// For flag "0", returnContext holds a message. If it contains
									// either of the two checked substrings, the reply counts as
									// "no data" and succeeds with an empty list; otherwise it
									// fails with that message.
									String err = json.getString("returnContext");	
									// 无数据时返回空列表
									if(err.contains("没有")||err.contains("数据")){
										callBack.onSucess(new ArrayList<OrderCardTemplet>());
									}else 	{
										callBack.onFail(new AppErr().setErrMsg(err));
									}
								}else {
									// Any flag other than "1" or "0" fails with returnContext as
									// the message.
									String err = json.getString("returnContext");	
									callBack.onFail(new AppErr().setErrMsg(err));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
							}
						}

						@Override
						public void onFail(AppErr err) {
							callBack.onFail(err);
						}
					});
		}
		/**
		 * 执行合同、订货卡钉住接口
		 * @param json
		 * @param callBack
		 */
		public static void exeBindTermDot(JSONObject json,
				final NetCallBack callBack) {
			String nameSpace = "http://ns.example";
			String methodName = OrderCardSetParamsUtil.getExeBindTermDotMethodName();
			String url = ConstantData.YWSP_URL;
			String soapString = json.toString();
			NetEngine.getInstance().send(nameSpace, methodName, url, soapString,
					new NetCallBack() {
						@Override
						public void onSucess(Object entity) {
							JSONObject object = (JSONObject) entity;
							try {
								JSONObject json = object.getJSONObject("data");
								// This reply uses opt_flag and opt_remark instead of returnFlag
								// and returnContext, and a missing opt_flag throws into the catch.
								String returnFlag = json.getString("opt_flag");
								if ("1".equals(returnFlag)) {
									// Success delivers the opt_remark String rather than an
									// entity, and optString gives an empty string when the field
									// is absent.
									callBack.onSucess(json.optString("opt_remark"));
								}else if("0".equals(returnFlag)) {
									String err = json.optString("opt_remark");	
									callBack.onFail(new AppErr().setErrMsg(err));
								}else {
									// An unknown flag fails with a fixed message rather than
									// opt_remark.
									callBack.onFail(new AppErr().setErrMsg("数据获取失败"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
							}
						}

						@Override
						public void onFail(AppErr err) {
							callBack.onFail(err);
						}
					});
		}
	/**
	 * 订货卡提交审批
	 * @param json
	 * @param callBack
	 */
	public static void exeOrderCardAudit(JSONObject json,
			final NetCallBack callBack) {
		String nameSpace = "http://ns.example";
		String methodName = OrderCardSetParamsUtil.exeOrderCardAuditMethodName();
		String url = ConstantData.YWSP_URL;
		String soapString = json.toString();
		NetEngine.getInstance().send(nameSpace, methodName, url, soapString,
				new NetCallBack() {
					@Override
					public void onSucess(Object entity) {
						JSONObject object = (JSONObject) entity;
						// The catch below takes any Exception, not only JSONException, so anything
						// thrown inside the try, including from the caller's onSucess, is reported
						// through onFail with the retry message.
						try {
							JSONObject json = object.getJSONObject("data");
							String returnFlag = json.getString("opt_flag");
							if ("1".equals(returnFlag)) {
								callBack.onSucess(json.optString("opt_remark"));
							}else if("0".equals(returnFlag)) {
								String err = json.optString("opt_remark");	
								callBack.onFail(new AppErr().setErrMsg(err));
							}else {
								callBack.onFail(new AppErr().setErrMsg("数据获取失败"));
							}
						} catch (Exception e) {
							e.printStackTrace();
							callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
						}
					}

					@Override
					public void onFail(AppErr err) {
						callBack.onFail(err);
					}
				});
	}
	
	// 获取 Niqian 审批人
		public static void getNiqianAutitor(JSONObject json,
				final NetCallBack callBack) {
			String nameSpace = "http://ns.example";
			// The reply is handled like getOrderCardDetail: flag "1" delivers the parsed
			// Niqian_audit_Person list, and every other flag fails with returnContext.
			String methodName = OrderCardSetParamsUtil.getNiqianAutitorMethodName();
			String url = ConstantData.YWSP_URL;
			String soapString = json.toString();
			NetEngine.getInstance().send(nameSpace, methodName, url, soapString,
					new NetCallBack() {
						@Override
						public void onSucess(Object entity) {
							JSONObject object = (JSONObject) entity;
							try {
								JSONObject json = object.getJSONObject("data");
								String returnFlag = json.getString("returnFlag");
								if ("1".equals(returnFlag)) {
									List<Niqian_audit_Person> serviceIds = JsonParser
											.parseJsonToObjects(Niqian_audit_Person.class,
													json.optJSONArray("returnContext"));
									callBack.onSucess(serviceIds);
								} else {
									String err = json.getString("returnContext");	
									callBack.onFail(new AppErr().setErrMsg(err));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
							}
						}

						@Override
						public void onFail(AppErr err) {
							callBack.onFail(err);
						}
				});
	}
}
