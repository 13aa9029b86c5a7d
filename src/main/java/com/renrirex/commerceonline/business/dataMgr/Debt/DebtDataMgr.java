/*
 * Manages debt (欠货) applications waiting for review. A background thread fetches the pending items
 * from the web service, parseResultJson turns them into Debt rows, and DebtBusinessDBService
 * stores them; the list getters then read those rows back from the local database, filtered by
 * user id and flag. Approve and reject requests go out one at a time or as a batch, and each
 * reports progress to the handler as numeric message codes. The static self, handler and userid
 * are set by initDataMgr, so call it before anything else. A batch keeps its progress in mass_Num,
 * mass_Count and checkedList.
 */
package com.renrirex.commerceonline.business.dataMgr.Debt;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Debt;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠货申请后审
 *
 */
 public class DebtDataMgr extends BaseViewDataMgr implements DataService {
	
	private String LOG_TAG = DebtDataMgr.class.getSimpleName();
	/**
	 * Single shared instance, created by the first initDataMgr call; later calls reuse it but
	 * replace handler and userid for every caller.
	 */
	private static DebtDataMgr self;
	/**
	 * Handler passed to the most recent initDataMgr call; every worker thread posts its status
	 * codes here.
	 */
	private static Handler handler;
	private static Handler mess_handler;
	/**
	 * Read again from Utils on each initDataMgr call; used in every database where clause and in
	 * every request payload.
	 */
	private static String userid;
	private String seg_no;
	
	public void setSeg_no(String seg_no) {
		
		this.seg_no = seg_no;
	}
	
	/**
	 * The item that a single approve or reject acts on; its callback reads this field when the
	 * reply arrives, so keep it unchanged until the result message comes back.
	 */
	private Debt selectedDebt;
	
	/**
	 * Returns the same field as getCurrDebt.
	 */
	public Debt getP() {
		
		return selectedDebt;
	}
	
	public void setP(Debt selectedDebt) {
		
		this.selectedDebt = selectedDebt;
	}
	
	private String curApplicationId;
	
	public String getCurApplicationId() {
		
		return curApplicationId;
	}
	
	public void setCurApplicationId(String curApplicationId) {
		
		this.curApplicationId = curApplicationId;
	}
	
	/**
	 * Holds the rows from the last parsed reply; callBackForDo clears it before each parse, and
	 * getAllList returns this same list object.
	 */
	private List<Debt> orgDatalist = new ArrayList<Debt>();
	
	private DebtDataMgr(Context context) {
		
		this.context = context;
	}
	
	/**
	 * Returns null until initDataMgr has run.
	 */
	private static DebtDataMgr getInstance() {
		
		return self;
	}
	
	/**
	 * Unlike the Context overload, this one also rebinds parentAct on every call, including when
	 * the instance already exists.
	 */
	public static DebtDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new DebtDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
		
	}
	/**
	 * 
	 * @param context 上下文
	 * @param h 消息处理对象
	 * @return 数据管理对象
	 */
	public static DebtDataMgr initDataMgr(Context context, Handler h) {
		
		// Leaves parentAct as it was set by any earlier call.
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new DebtDataMgr(context);
		}
		return self;
		
	}
	
	/**
	 * 本地刷新dataList
	 */
	@Override
	public List<?> getUnReadList() {
		
		// The fetch runs on a new thread, so the rows returned here are the database contents
		// before the reply; fresh rows follow later with message 1001.
		self.callService(self.getRequestJsonObject());
		
		return self.getOrgDatalist();
	}
	
	public List<Debt> getOrgDatalist() {
		
		List<Debt> datalist = new ArrayList<Debt>();
		// LIKE '%2%' matches any flag whose text contains a 2, for example the 20 that
		// parseResultJson assigns, but not the 54 that setSendState writes.
		datalist = DebtBusinessDBService
				.getDebtInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
		
		return datalist;
	}
	
	@Override
	public List<Debt> getTreatedList() {
		
		List<Debt> datalist = new ArrayList<Debt>();
		// Flag 54, written by setSendState after a decision, contains a 5, so decided items appear
		// here, most recently updated first.
		datalist = DebtBusinessDBService
				.getDebtInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
		return datalist;
	}
	
	@Override
	public List<Debt> getUntreatList() {
		
		// Same flow as getUnReadList: the list is read before the asynchronous fetch finishes.
		self.callService(self.getRequestJsonObject());
		List<Debt> datalist = new ArrayList<Debt>();
		datalist = DebtBusinessDBService
				.getDebtInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
		
		return datalist;
	}
	
	public Debt getCurrDebt() {
		
		return selectedDebt;
		
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
		// Writes through self, which is this object once initDataMgr has run.
		self.parentAct = parentAct;
		
	}
	
	public void doApproveBusiness() {
		
		// Reassigns the field to itself, so setP must have been given a non-null item first;
		// otherwise the next line throws a NullPointerException.
		selectedDebt = getCurrDebt();
		// Sends the item's current status (shzt) as the status argument and leaves both opinion
		// arguments empty.
		callServiceForApprove(DebtSetParamsUtil.getDebtShenHeJSON("json", selectedDebt.getUserid(),
				selectedDebt.getmApplicationId(), selectedDebt.getseg_no(), selectedDebt.getShzt(), "", ""));
		
	}
	
	public void dorejectBusiness(String shyj) {
		
		selectedDebt = getCurrDebt();
		// Stores the opinion on the item first, so the request and the later database write both
		// carry it.
		selectedDebt.setShyj(shyj);
		// Rejection sends "00" in the status position, then the opinion, then the current status.
		callServiceForReject(DebtSetParamsUtil.getDebtShenHeJSON("json", selectedDebt.getUserid(),
				selectedDebt.getmApplicationId(), selectedDebt.getseg_no(), "00", selectedDebt.getShyj(),
				selectedDebt.getShzt()));
		
	}
	
	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}
	
	@Override
	public JSONObject getRequestJsonObject() {
		// Asks for the list belonging to userid, with both extra parameters empty.
		return DebtSetParamsUtil.getDebtJSON("strJson", userid, "", "");
	}
	
	/**
	 * 解析服务器返回的待办数据，存入orgDatalist
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		// Both branches set true, so only an exception yields false; any mes other than "1" counts
		// as success with zero rows, and callBackForDo then deletes the local pending rows.
		boolean result = true;
		List<Debt> dataList = new ArrayList<Debt>();
		try {
			Log.v("returnResult", json.toString());
			// getJSONObject and getString throw when a key is absent, which makes the whole parse
			// return false; rows added before the failing row stay in orgDatalist but are not
			// saved.
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			// "mes"为1时才返回了数据
			
			if (mes.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxing");
				
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					// 将数据保存到p中
					Debt p = new Debt();
					p.setUserid(userid);
					p.setSelfJson(obj.toString());
					// Flag 20 puts the row into both the '%2%' pending queries and the '%0%'
					// multi-choose query.
					p.setFlag(20);
					// Send state starts at "0"; setSendState later replaces it with "py" or "fy".
					p.setSendState("0");
					p.setShyj("");
					// Each getString below is required: one missing key aborts the parse of the
					// whole reply.
					p.setCurrency_name(obj.getString("currency_name"));
					// 必须字段，id由服务器自己指定，作为每条数据的标识，之后对服务器的操作也根据此信息
					p.setmApplicationId(obj.getString("ARREAR_APPLY_ID"));
					p.setmContractId(obj.getString("contract_id"));
					p.setmSalesman(obj.getString("user_name"));
					p.setmCompany(obj.getString("seg_name"));
					p.setmLadingBillId(obj.getString("BILL_ID"));
					p.setmDeliveryReason(obj.getString("ARREAR_REASON"));
					p.setmMoney(obj.getString("ARREAR_AMOUNT"));
					p.setCust_name(obj.getString("customer_name"));
					p.setmDate(obj.getString("MODI_DATE"));
					p.setShzt(obj.getString("next_status"));
					// 重量
					p.setmWeight(obj.getString("zl"));
					p.setseg_no(obj.getString("seg_no"));
					p.setDanwei(obj.getString("danwei"));
					//附加字段
					//business_type 业务类型
					//period_num    申请第N次欠货
					//can_operate   是否可操作 1可操作
					p.setBusiness_type(obj.getString("business_type"));
					p.setPeriod_num(obj.getString("period_num"));
					p.setCan_operate(obj.getString("can_operate"));
					// dept_name is the only optional field; when it is absent the row is kept
					// without it.
					if(obj.has("dept_name")){
						p.setmDept_name(obj.optString("dept_name"));
					}
					
					orgDatalist.add(p);
				}
				result = true;
			} else {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return result;
	}
	
	@Override
	public void callService(final JSONObject jsonObj) {
		
		// 1100 is posted from the calling thread before the worker starts; 1101 closes the run at
		// the end of the thread.
		handler.sendEmptyMessage(1100);// 开始webservice
		// 线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;// 命名空间
				String method = DebtSetParamsUtil.getDebtListMethodName();
				String URL = ConstantData.YWSP_URL;
				// The service takes a single parameter named "data" that carries the request JSON
				// as text.
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				try {
					// Success and failure handling, database writes included, run on this worker
					// thread, not the UI thread.
					JSONObject json = new JSONObject(obj);
					// 此函数实现webservice成功和失败后的数据处理机制
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);// 获取数据失败！
				}
				// Posted after both the success path and a parse failure.
				handler.sendEmptyMessage(1101);// 结束webservice线程
				
			}
		}).start();
	}
	
	/**
	 * 返回后的操作:点击施行操作
	 * 
	 * @param jsonObj
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		
		// The single approve posts 1100 but no 1101; it ends with 101, 2017 or 102.
		handler.sendEmptyMessage(1100);// 开始webservice
		// 线程
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				String namespace = ConstantData.YWSP_NAMESPACE;// 命名空间
				String method = DebtSetParamsUtil.getDebtShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				
				WebServiceRequest request = new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) request.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					// callBackForApprove can throw, for example when "data" is missing; every
					// exception is reported as 102.
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					
					handler.sendEmptyMessage(102);// 执行失败
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);// 执行失败
				}
				
			}
		}).start();
		
	}
	
	/**
	 * 返回后的操作:点击施行操作
	 * 
	 * @param jsonObj
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj, final Debt p) {
		
		// 线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The lock is held across the network call, so a batch of N items makes N calls
				// one after another rather than in parallel.
				synchronized (DebtDataMgr.this) {
					WebServiceRequest request = null;
					
					String namespace = ConstantData.YWSP_NAMESPACE;// 命名空间
					String method = DebtSetParamsUtil.getDebtShenheMethodName();
					String URL = ConstantData.YWSP_URL;
					
					request = new WebServiceRequest();
					String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) request.CallWebService(method, namespace, list, URL);
					try {
						JSONObject json = new JSONObject(obj);
						callBackForApprove_Mass(json, p);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed reply still counts toward the total so that mass_Count can
						// reach mass_Num; the final message then reflects only the last reply,
						// e.g. with 3 items, 2 successes and then a failure, only 102 is sent.
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);// 执行失败！
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);// 执行失败！
						}
					}
				}
			}
		}).start();
		
	}
	
	/**
	 * 返回后的操作:点击施行操作
	 * 
	 * @param jsonObj
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		
		// Like approve: 1100 at start, no 1101; the result arrives as 1003, 2018 or 1004.
		handler.sendEmptyMessage(1100);// 开始webservice
		// 线程
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				WebServiceRequest request = null;
				String namespace = ConstantData.YWSP_NAMESPACE;// 命名空间
				String method = DebtSetParamsUtil.getDebtShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				
				request = new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) request.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					// Any exception from the callback, including one from the database write, is
					// reported as 1004.
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);// 执行失败!
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);// 执行失败!
				}
				
			}
		}).start();
		
	}
	
	/**
	 * 返回后的操作:点击施行操作
	 * 
	 * @param jsonObj
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj, final Debt p) {
		
		// 线程
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Same locking as the batch approve thread, so reject replies are also counted one
				// at a time.
				synchronized (DebtDataMgr.this) {
					WebServiceRequest request = null;
					String namespace = ConstantData.YWSP_NAMESPACE;// 命名空间
					String method = DebtSetParamsUtil.getDebtShenheMethodName();
					String URL = ConstantData.YWSP_URL;
					
					request = new WebServiceRequest();
					String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) request.CallWebService(method, namespace, list, URL);
					try {
						JSONObject json = new JSONObject(obj);
						callBackForReject_Mass(json, p);
					} catch (JSONException e) {
						e.printStackTrace();
						// Counting the failure keeps the total reachable; 1004 goes out only when
						// this is the last reply.
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);// 执行失败!
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);// 执行失败!
						}
					}
				}
			}
		}).start();
		
	}
	
	public void validateThread() {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		}).start();
	}
	
	/**
	 * 解析返回的列表数据并更新本地数据库
	 */
	public void callBackForDo(JSONObject jsonObj) {
		boolean result;
		
		// Cleared first so that the list holds only this reply's rows.
		orgDatalist.clear();
		result = parseResultJson(jsonObj);
		if (result) {
			// An empty reply deletes the user's pending rows, so items no longer on the server
			// disappear locally; a non-empty reply is inserted instead.
			if (orgDatalist.size() == 0) {
				DebtBusinessDBService
						.deleteDebtCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");// 刷新时，删除已办暂存的信息
			} else {
				DebtBusinessDBService.insterDebtTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);// 执行成功
		}
		else {
			// Sent when parseResultJson caught an exception.
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
		
	}
	
	/**
	 * jsonObj:提供解析的json对象
	 * 
	 * @param jsonObj
	 * @throws Exception
	 */
	public void callBackForReject(JSONObject jsonObj) throws Exception {
		
		boolean result;
		String parseStr = "data";// 解析json所用的方法the name of jsonObject
		Log.v("returnResult", jsonObj.toString());
		// getString throws when "data" is missing; callServiceForReject catches that and sends
		// 1004.
		String result_str_value = jsonObj.getString(parseStr);
		if (result_str_value.equals("1")) {
			// The returned flag is only logged.
			result = setRejectState(selectedDebt);// false
			// Stores the "fy" send state with flag 54, which moves the item from the pending lists
			// to getTreatedList.
			boolean send = setSendState(selectedDebt, "fy");
			Log.v("success_to_db，否决成功", "" + result);
			Log.v("success_to_send", "" + send);
			handler.sendEmptyMessage(1003);// 执行成功!
		} else if (result_str_value.equals("2")) {
			// 调用过单据锁定，并且条件不通过，后台会返回“2”
			
			handler.sendEmptyMessage(2018);// 锁定且已经有人占用了！
		} else if (result_str_value.equals("0")) {
			handler.sendEmptyMessage(1004);// 执行失败!
		} else {
			handler.sendEmptyMessage(1004);// 执行失败!
		}
		
	}
	
	/**
	 * jsonObj:提供解析的json对象
	 * 
	 * @param jsonObj
	 * @throws Exception
	 */
	public void callBackForApprove(JSONObject jsonObj) throws Exception {
		
		boolean result;
		String parseStr = "data";// 解析json所用的方法the name of jsonObject
		String result_str_value = jsonObj.getString(parseStr);
		// Approve accepts "1" or an empty string as success; reject accepts only "1".
		if (result_str_value.equals("1") || result_str_value.equals("")) {
			// 注意：施行审批成功，在webservice中返回到这里的值为空串！
			result = setApprovedState(selectedDebt);// false
			// "py" marks an approval, stored the same way as a rejection with flag 54.
			boolean send = setSendState(selectedDebt, "py");
			Log.v("success_to_db,批准成功", "" + result);
			Log.v("success_to_send", "" + send);
			handler.sendEmptyMessage(101);// 执行成功
			
		} else if (result_str_value.equals("2")) {
			// 调用过单据锁定，并且条件不通过，后台会返回“2”
			
			handler.sendEmptyMessage(2017);// 锁定且已经有人占用了！
			
		} else if (result_str_value.equals("0")) {
			handler.sendEmptyMessage(102);// 执行失败！
		} else {
			handler.sendEmptyMessage(102);// 执行失败！
		}
		
	}
	
	/**
	 * mass_Num is the number of checked items in the current batch; mass_Count is how many replies
	 * have been counted so far, and the final message fires when the two are equal.
	 */
	private int mass_Num = 0, mass_Count = 0;
	/**
	 * Checked items, kept in the order their requests were submitted.
	 */
	private List<Debt> checkedList = new ArrayList<Debt>();
	
	/**
	 * jsonObj:提供解析的json对象
	 * 
	 * @param jsonObj
	 * @throws Exception
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
		
		// Chooses the item by reply count, which matches only if replies are counted in submission
		// order; it throws IndexOutOfBoundsException once mass_Count reaches the list size.
		callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));
	}
	
	private void callBackForReject_Mass(JSONObject jsonObj, Debt p) throws Exception {
		
		boolean result;
		String parseStr = "data";// 解析json所用的方法the name of jsonObject
		Log.v("returnResult", jsonObj.toString());
		// The reply is applied to the item whose request produced it. The synchronized block in
		// the mass threads lets only one request and callback run at a time, so mass_Count rises
		// by exactly one per reply.
		try {
			
			String result_str_value = jsonObj.getString(parseStr);
			if (result_str_value.equals("1")) {
				result = setRejectState(p);// false
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + result);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				if (mass_Count == mass_Num) {
					// 2024 and then 1006 go out only when the last reply of the batch succeeds.
					handler.sendEmptyMessage(2024);// 刷新max
					handler.sendEmptyMessage(1006);// 执行成功==》提示
				}
			} else {
				// Any value other than "1", including "2" and the empty string, counts as a failed
				// rejection.
				mass_Count++;
				
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(1004);// 执行失败!
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(1004);// 执行失败!
			}
		}
		
	}
	
	/**
	 * jsonObj:提供解析的json对象
	 * 
	 * @param jsonObj
	 * @throws Exception
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
		
		// Same index rule as the reject overload: the item at position mass_Count in checkedList.
		callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
	}
	
	private void callBackForApprove_Mass(JSONObject jsonObj, Debt p) throws Exception {
		
		boolean result;
		String parseStr = "data";// 解析json所用的方法the name of jsonObject
		try {
			
			String result_str_value = jsonObj.getString(parseStr);
			if (result_str_value.equals("1") || result_str_value.equals("")) {
				// 注意：施行审批成功，在webservice中返回到这里的值为空串！
				result = setApprovedState(p);// false
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + result);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				// Example: with mass_Num 2, the first success raises the count to 1 and sends
				// nothing; the second raises it to 2 and sends 2024, then 1005.
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);// 刷新max
					handler.sendEmptyMessage(1005);// 执行成功
				}
				
			} else if (result_str_value.equals("2")) {
				// 调用过单据锁定，并且条件不通过，后台会返回“2”
				mass_Count++;
				// A locked item ("2") ends the batch with 102 when it is the last reply.
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);// 执行失败！
				}
				
			} else {
				
				mass_Count++;
				if (mass_Count == mass_Num) {
					// Other values, such as "0", end the batch with 2019, which carries no 2024
					// before it.
					handler.sendEmptyMessage(2019);// 有可能第一个就已经不可操作了，此时没有刷新数量max
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(102);// 执行失败！
			}
		}
		
	}
	public boolean setReadState(Debt p) {
		
		boolean success = false;
		
		return success;
	}
	
	public boolean setApprovedState(Debt p) {
		
		boolean success = false;
		
		return success;
	}
	
	public boolean setRejectState(Debt p) {
		
		boolean success = false;
		
		return success;
	}
	
	/**
	 * Writes p back as a one-row list with flag 54; a null p leaves the database untouched.
	 */
	public boolean setSendState(Debt p, String sendState) {
		
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<Debt> list = new ArrayList<Debt>();
			list.add(p);
			DebtBusinessDBService.insterDebtTblInfo(list);
		}
		return result;
	}
	
	public boolean delete(String appid, String userid, String seg_no) {
		
		// Deletes the local row selected by application id, user id and segment number.
		boolean result = DebtBusinessDBService.deleteDebt(appid, userid, seg_no);// 根据appid删除
		return result;
	}
	
	public boolean delete(BusinessBaseInfo item) {
		
		boolean result = DebtBusinessDBService.deleteDebt(item);// 根据appid删除
		return result;
	}
	/**
	 * The list is raw, and every element must be a Debt or the cast in the Runnable throws; only
	 * items whose CheckState() is true are sent.
	 */
	public void doApproves(final List list) {
		
		handler.sendEmptyMessage(2023);
		// Counters and checkedList are reset on the calling thread before the Runnable runs, so
		// they are cleared for the new batch before any of its threads can start.
		mass_Count = 0;
		checkedList.clear();
		// Runs on the handler's thread; mass_Num is set before any request thread starts, so even
		// the earliest reply compares against the full total. With no checked items, no thread
		// starts and no final message is sent.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					Debt p = (Debt) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					Debt p = (Debt) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Each request carries its own Debt p, so the callback updates that item
						// rather than selectedDebt.
						callServiceForApprove_Mass(
								DebtSetParamsUtil.getDebtShenHeJSON("json", p.getUserid(), p.getmApplicationId(), p
										.getseg_no(), p.getShzt(), "", ""), p);
					}
				}
				
			}
		});
		
	}
	public List<?> getUnReadListMultiChoose() {
		
		List<Debt> datalist = new ArrayList<Debt>();
		datalist = DebtBusinessDBService
				.getDebtInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return datalist;
	}
	public List<Debt> getUntreatListMultiChoose() {
		
		List<Debt> datalist = new ArrayList<Debt>();
		datalist = DebtBusinessDBService
				.getDebtInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return datalist;
	}
	/**
	 * Runs synchronously on the caller's thread and keeps going after a failed delete; it returns
	 * false if any checked delete failed, and true for an empty list.
	 */
	public boolean doDelete(final List<Debt> dataList) {
		
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			Debt p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = this.delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if (!result) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}
	/**
	 * Each item's own opinion (getShyj) is sent, so set it on every checked item before calling.
	 */
	public void doRejects(final List list) {
		
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					Debt p = (Debt) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					Debt p = (Debt) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Rejection payload as in dorejectBusiness: status "00", the item's
						// opinion, then its current status.
						callServiceForReject_Mass(
								DebtSetParamsUtil.getDebtShenHeJSON("json", p.getUserid(), p.getmApplicationId(), p
										.getseg_no(), "00", p.getShyj(), p.getShzt()), p);
					}
				}
				
			}
		});
		
	}
	
}
