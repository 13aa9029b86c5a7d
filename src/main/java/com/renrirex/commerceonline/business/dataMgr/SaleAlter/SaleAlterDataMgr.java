/*
 * Manages sale-alteration approval records for the current user: it fetches pending items from a
 * web service, caches them in a local table, and submits approve or reject decisions one at a time
 * or as a batch. A single shared instance is created or reused by initDataMgr, which also stores
 * the user id and the Handler that the request and callback methods post status codes to. A fetch
 * runs on a worker thread and parses the reply into orgDatalist in parseResultJson, then
 * callBackForDo replaces or clears this user's pending rows. Single decisions act on the item held
 * in p. Batch decisions count the checked items into mass_Num, and each reply advances mass_Count
 * until the last one sends the completion messages.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleAlter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleAlter;
import com.renrirex.commerceonline.business.entity.SaleAlterSubItem;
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

public class SaleAlterDataMgr extends BaseViewDataMgr implements
		DataService {
	private String LOG_TAG = "SaleAlterDataMgr";
	/**
	 * Static and replaced by every initDataMgr call, so status codes go to whichever Handler was
	 * passed last.
	 */
	private static Handler handler;
	private String curApplicationId;
	
	private static Handler mess_handler;
	/**
	 * The one shared instance returned by both initDataMgr overloads.
	 */
	private static SaleAlterDataMgr self;
	
	/**
	 * Filled by parseResultJson and cleared at the start of callBackForDo; getAllList hands out
	 * this same list object.
	 */
	private List<SaleAlter> orgDatalist = new ArrayList<SaleAlter>();
	
	
	
	private String seg_no;

	/**
	 * The item that doApproveBusiness and dorejectBusiness submit and that callBackForApprove and
	 * callBackForReject update, so it must be set with setP before either call.
	 */
	private SaleAlter p;
	
	public void setSeg_no(String seg_no){
		this.seg_no = seg_no;
	}
	
	
	public SaleAlter getP() {
		return p;
	}

	public void setP(SaleAlter p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * Static, refreshed on every initDataMgr call, stamped on each parsed item and used in every
	 * local query filter.
	 */
	private static String userid;

	// 移动批量处理相关属性
	private int mass_Num = 0; // 选中的数量
	/**
	 * Advanced once per batch reply; the reply that brings it level with mass_Num sends the
	 * batch's final messages.
	 */
	private int mass_Count = 0; // 当前进度，如果最后一个成功就刷新

	/**
	 * Refilled with the checked items at the start of each batch.
	 */
	private List<SaleAlter> checkedList = new ArrayList<SaleAlter>(); // 选中放在这里

	/**
	 * Set inside the locked section just before a batch reply is parsed, so the callback updates
	 * the item whose request produced that reply.
	 */
	private SaleAlter massItem; // 当前回调对应的条目

	/**
	 * Private, so instances come only from initDataMgr.
	 */
	private SaleAlterDataMgr(Context context) {
		this.context = context;
	}
	
	

	private static SaleAlterDataMgr getInstance() {
		return self;
	}

	/**
	 * Overwrites the static user id and handler on every call and creates the instance only once,
	 * but binds parentAct again each time.
	 */
	public static SaleAlterDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new SaleAlterDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Unlike the activity overload, this one leaves parentAct as it was.
	 */
	public static SaleAlterDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new SaleAlterDataMgr(context);
		}
		return self;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<?> getUnReadList() {
		// Starts an asynchronous fetch and at once returns what the table already holds, so rows
		// from this fetch show up only on a later read.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	
	
	public List<SaleAlter> getOrgDatalist(){
		List<SaleAlter> datalist = new ArrayList<SaleAlter>();
		// Matches flag 20, which the parser sets. A decided item is stored with flag 54, which has
		// no digit 2, so it drops out of this list.
		String sql = "where flag like '%" + 2
				+ "%' and USERID='" + userid
				+ "' order by APPID asc";
		datalist = SaleAlterBusinessDBService
				.getSaleAlterInfoList(sql);
		return datalist;
	}

	@Override
	public List<SaleAlter> getTreatedList() {
		List<SaleAlter> datalist = new ArrayList<SaleAlter>();
		// Matches flag 54, written by setSendState after a decision; 20 has no digit 5. Newest
		// updates come first.
		String sql = "where flag like '%"
				+ 5 + "%' and USERID='"
				+ userid
				+ "' order by UPDATETIME desc";
		datalist = SaleAlterBusinessDBService
				.getSaleAlterInfoList(sql);
		return datalist;
	}

	@Override
	public List<SaleAlter> getUntreatList() {
		// Same fetch-then-read order as getUnReadList, so the returned rows predate the fetch it
		// starts.
		self.callService(self.getRequestJsonObject());
		List<SaleAlter> datalist = new ArrayList<SaleAlter>();
		String sql = "where flag like '%" + 2
				+ "%' and USERID='" + userid
				+ "' order by APPID asc";
		datalist = SaleAlterBusinessDBService
				.getSaleAlterInfoList(sql);
		return datalist;
	}

	public SaleAlter getCurrSaleAlter() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
		self.parentAct = parentAct;
	}

	/**
	 * Sends p's next status and empty opinion fields in the review request.
	 */
	public void doApproveBusiness() {
		p = self.getCurrSaleAlter();
		self.callServiceForApprove(SaleAlterSetParamsUtil.getSaleAlterShenHeJSON(
				"json", p.getUserid(), p.getmApplicationId(), p.getseg_no(),
				p.getShzt(), "", ""));
	}

	/**
	 * The opinion is stored on p first so it is carried in the request, which sends "00" as the
	 * status and the current next status as the last argument.
	 */
	public void dorejectBusiness(String shyj) {
		p = self.getCurrSaleAlter();
		p.setShyj(shyj);
		self.callServiceForReject(SaleAlterSetParamsUtil.getSaleAlterShenHeJSON(
				"json", p.getUserid(), p.getmApplicationId(), p.getseg_no(),
				"00", p.getShyj(), p.getShzt()));
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// The list request carries the user id and two empty strings.
		return SaleAlterSetParamsUtil.getSaleAlterJSON("strJson",
				userid, "","");
	}

	/**
	 * Items are added only when "mes" is "1"; any other value returns true with nothing added,
	 * which callBackForDo treats as an empty result. A missing required key throws and makes the
	 * result false.
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<SaleAlter> list = new ArrayList<SaleAlter>();
		try {
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			if (mes.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					SaleAlter saleAlter = new SaleAlter();
					saleAlter.setUserid(userid);
					saleAlter.setSelfJson(obj.toString());
					// Flag 20 puts the item into the '%2%', '%0%' queries used by the pending
					// lists.
					saleAlter.setFlag(20);
					saleAlter.setSendState("0");
					saleAlter.setShyj("");
					// The application id is the same alter_id value stored just below.
					saleAlter.setmApplicationId(obj.getString("alter_id"));
					
					saleAlter.setContract_id(obj.getString("contract_id"));	
					saleAlter.setAlter_id(obj.getString("alter_id"));	
					saleAlter.setApply_person_name(obj.getString("apply_person_name"));	
					saleAlter.setAlter_reason(obj.getString("alter_reason"));	
					saleAlter.setApply_date(obj.getString("apply_date"));	
					saleAlter.setStatus(obj.getString("status"));	
					saleAlter.setShzt(obj.getString("next_status"));	
					saleAlter.setseg_no(obj.getString("seg_no"));
					saleAlter.setCan_operate(obj.getString("can_operate"));
					saleAlter.setApply_status(obj.getString("future_status"));
					saleAlter.setNext_status_name(obj.getString("next_status_name"));
					saleAlter.setRefuse_status(obj.getString("refuse_status"));
					// optString gives an empty string when cust_name is absent, while seg_name and
					// dept_name are set only when present.
					saleAlter.setCust_name(obj.optString("cust_name"));
					if (obj.has("seg_name")) {
						saleAlter.setSeg_name(obj.getString("seg_name"));
		
					}
					if (obj.has("dept_name")) {
						saleAlter.setDept_name(obj.getString("dept_name"));
		
					}
					
					// "zixiang" is required, and each sub-entry needs every key read below except
					// factory_product_id, which optString tolerates.
					JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
					List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
					for (int j = 0; j < zixiangJsonArray.length(); j++) {
						
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						SaleAlterSubItem ss = new SaleAlterSubItem();
						
						ss.setContract_id(zxobj.getString("contract_id"));
						ss.setContract_subid(zxobj.getString("contract_subid"));
						ss.setColumn_desc(zxobj.getString("column_desc"));
						ss.setAlter_reason(zxobj.getString("alter_reason"));
						ss.setSeg_no(zxobj.getString("seg_no"));
						ss.setAlter_subid(zxobj.getString("alter_subid"));
						ss.setSale_price(zxobj.getString("sale_price"));
						ss.setRemark(zxobj.getString("remark"));
						ss.setOperator_id(zxobj.getString("operator_id"));
						ss.setBefore_value(zxobj.getString("before_value"));
						ss.setAlter_id(zxobj.getString("alter_id"));
						ss.setAfter_value(zxobj.getString("after_value"));
						ss.setAlter_substatus(zxobj.getString("alter_substatus"));
						ss.setAlter_type(zxobj.getString("alter_type"));
						ss.setAlter_type_name(zxobj.getString("alter_type_name"));
						ss.setFactory_product_id(zxobj.optString("factory_product_id"));
	       
						subitems.add(ss);
					}
					saleAlter.setSubItems(subitems);
					orgDatalist.add(saleAlter);
				}
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 is sent on the calling thread before the worker starts.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 调用webservice 查询数据
				// 命名空间
				String namespace = ConstantData.YWSP_NAMESPACE;
				// 方法名
				String method = SaleAlterSetParamsUtil
						.getSaleAlterListMethodName();
				// EndPoint
				String URL = ConstantData.YWSP_URL;

				new WebServiceRequest();

				String[] strs1 = { "data", (jsonObj.toString() + "") };

				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				// Blocking web call, kept off the calling thread; a reply that is not JSON sends
				// 1002.
				String obj = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	/**
	 * Failures while parsing or handling the reply send 102; the outcome messages on success come
	 * from callBackForApprove.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 调用webservice 提交审核
				// 命名空间
				String namespace = ConstantData.YWSP_NAMESPACE;
				// 方法名
				String method = SaleAlterSetParamsUtil
						.getSaleAlterShenheMethodName();
				// EndPoint
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = { "data", (jsonObj.toString() + "") };

				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					callBackForApprove(json);

				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}

			}
		}).start();
	}

	// 批量审核中的单条请求
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			final SaleAlter p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Locking on the shared instance makes batch workers run one at a time through the
				// web call and callback, so massItem and mass_Count are touched by a single thread
				// at once.
				synchronized (self) {
					// 调用webservice 提交审核
					// 命名空间
					String namespace = ConstantData.YWSP_NAMESPACE;
					// 方法名
					String method = SaleAlterSetParamsUtil
							.getSaleAlterShenheMethodName();
					// EndPoint
					String URL = ConstantData.YWSP_URL;

					new WebServiceRequest();

					String[] strs1 = { "data", (jsonObj.toString() + "") };

					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);

					String obj = (String) WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					try {
						// Must be set before the callback runs, which reads it as its current
						// item.
						massItem = p;
						JSONObject json = new JSONObject(obj);
						callBackForApprove_Mass(json);

					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that is not JSON still counts toward the batch, so the final
						// message can still fire.
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					return;
				}
			}
		}).start();
	}

	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 调用webservice 提交否决
				// 命名空间
				String namespace = ConstantData.YWSP_NAMESPACE;
				// 方法名
				String method = SaleAlterSetParamsUtil
						.getSaleAlterShenheMethodName();
				// EndPoint
				String URL = ConstantData.YWSP_URL;

				new WebServiceRequest();

				String[] strs1 = { "data", (jsonObj.toString() + "") };

				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					callBackForReject(json);

				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}

			}
		}).start();
	}

	// 批量驳回中的单条请求
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			final SaleAlter p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 调用webservice 提交否决
				synchronized (self) {
					// 命名空间
					String namespace = ConstantData.YWSP_NAMESPACE;
					// 方法名
					String method = SaleAlterSetParamsUtil
							.getSaleAlterShenheMethodName();
					// EndPoint
					String URL = ConstantData.YWSP_URL;

					new WebServiceRequest();

					String[] strs1 = { "data", (jsonObj.toString() + "") };

					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);

					String obj = (String) WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					try {
						massItem = p;
						JSONObject json = new JSONObject(obj);
						callBackForReject_Mass(json);

					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return;
			}
		}).start();
	}

		public void validateThread(){
		new Thread(new Runnable(){
			public void run(){
				
			}
		}).start();
	}

	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first so the list holds only this reply's items.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			if(orgDatalist.size()==0){
				// An empty successful reply removes this user's pending rows, so items no longer
				// returned by the service disappear locally.
				SaleAlterBusinessDBService.deleteSaleAlterCheckInInfo(
						"where USERID='" + userid + "' and flag like '%2%'");
			}else{
				SaleAlterBusinessDBService
					.insterSaleAlterTblInfo(orgDatalist);	
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
		
	}	
	
	/**
	 * "1" stores p with send state "fy" and flag 54 and sends 1003, "2" sends 2018, and anything
	 * else sends 1004; a missing "data" key throws to the caller, which sends 1004.
	 */
	public void callBackForReject(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		String result = jsonObj.getString("data");
		if (result.equals("1")) {
			boolean r = setRejectState(p);
			boolean send = setSendState(p, "fy");
			Log.v("success_to_db，否决成功", "" + r);
			Log.v("success_to_send", "" + send);
			handler.sendEmptyMessage(1003);
		} else if (result.equals("2")) {
			handler.sendEmptyMessage(2018);
		}else if(result.equals("0")){
			handler.sendEmptyMessage(1004);
		} else {
			handler.sendEmptyMessage(1004);
		}
		
	}

	/**
	 * "1" stores p with send state "py" and flag 54 and sends 101, "2" sends 2017, and anything
	 * else sends 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) throws Exception {
		String result = jsonObj.getString("data");
		if (result.equals("1")) {
			boolean r = setApprovedState(p);
			boolean send = setSendState(p, "py");
			Log.v("success_to_db,批准成功", "" + r);
			Log.v("success_to_send", "" + send);
			handler.sendEmptyMessage(101);
		} else if (result.equals("2")){
			handler.sendEmptyMessage(2017);
		} else if(result.equals("0")){
			handler.sendEmptyMessage(102);
		}else {
			handler.sendEmptyMessage(102);
		}
	}

	/**
	 * Every branch advances mass_Count exactly once. With 3 checked items, only the third reply
	 * sends anything: 2024 and 1006 if that reply succeeded, or 1004 otherwise, whatever the
	 * earlier replies were.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		// The item is the one whose request produced this reply.
		SaleAlter p = massItem;
		try {
			String result = jsonObj.getString("data");
			
			
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				if (mass_Count == mass_Num) {
										
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}

			} else {
				
				mass_Count++;
				if (mass_Count == mass_Num) {					
					handler.sendEmptyMessage(1004);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {				
				handler.sendEmptyMessage(1004);
			}
		}
		

	}

	/**
	 * Only the reply that completes the batch sends messages: 2024 and 1005 on "1", 102 on "2" or
	 * unparseable data, and 2019 on any other value.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
		SaleAlter p = massItem;
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if (result.equals("2")) {
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}
			} else {
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2019); 
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(102);
			}
		}
	}

	public boolean setReadState(SaleAlter p) {
		return false;
	}

	public boolean setApprovedState(SaleAlter p) {
		return false;
	}

	public boolean setRejectState(SaleAlter p) {
		return false;
	}

	/**
	 * Does nothing for a null item. Otherwise it marks the item with flag 54 and the given send
	 * state and writes it through the same insert used for fetched lists.
	 */
	public boolean setSendState(SaleAlter p, String sendState) {
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<SaleAlter> list = new ArrayList<SaleAlter>();
			list.add(p);
			SaleAlterBusinessDBService
					.insterSaleAlterTblInfo(list);
			
		}
		return result;
	}

	/**
	 * Deletes the local row matching the application id, user id and segment number.
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		return SaleAlterBusinessDBService.deleteSaleAlter(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return SaleAlterBusinessDBService.deleteSaleAlter(item);
	}

	// 批量审核
	public void doApproves(final List list) {
		// Sends 2023, then resets the counter and checked list before posting the work to the
		// handler's thread.
		handler.sendEmptyMessage(2023);

		mass_Count = 0;

		checkedList.clear();

		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				// The first pass fixes mass_Num before any request starts, so no callback can
				// compare against a partial total.
				for (int i = 0; i < list.size(); i++) {
					SaleAlter p = (SaleAlter) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;

				for (int i = 0; i < list.size(); i++) {
					SaleAlter p = (SaleAlter) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Each checked item gets its own worker thread; the lock makes them send
						// one after another.
						callServiceForApprove_Mass(
								SaleAlterSetParamsUtil
										.getSaleAlterShenHeJSON("json", p
												.getUserid(), p
												.getmApplicationId(), p
												.getseg_no(), p.getShzt(), "",
												""), p);
					}
				}
			}
		});
	}

	// 批量驳回
	public void doRejects(final List list) {
		// Same batch setup as doApproves; each request uses the item's stored opinion and the
		// status "00".
		handler.sendEmptyMessage(2023);

		mass_Count = 0;

		checkedList.clear();

		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					SaleAlter p = (SaleAlter) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;

				for (int i = 0; i < list.size(); i++) {
					SaleAlter p = (SaleAlter) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForReject_Mass(
								SaleAlterSetParamsUtil
										.getSaleAlterShenHeJSON("json", p
												.getUserid(), p
												.getmApplicationId(), p
												.getseg_no(), "00", p.getShyj(),
												p.getShzt()), p);
					}
				}
			}
		});
	}

	/**
	 * Skips unchecked items and keeps deleting after a failure, returning false if any deletion
	 * fails; an empty list returns true.
	 */
	public boolean doDelete(List<SaleAlter> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			SaleAlter p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(), p.getUserid(),
						p.getseg_no());
				if (!result) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
		List<SaleAlter> datalist = new ArrayList<SaleAlter>();
		// '%0%' matches flag 20 but not 54, and only rows with CAN_OPERATE '1' are returned.
		String sql = "where flag like '%"
				+ 0 + "%' and USERID='"
				+ userid
				+ "' and CAN_OPERATE='1' order by APPID asc";
		datalist = SaleAlterBusinessDBService
				.getSaleAlterInfoList(sql);
		return datalist;
	}

	public List<SaleAlter> getUntreatListMultiChoose() {
		List<SaleAlter> datalist = new ArrayList<SaleAlter>();
		// Same pending filter as getUntreatList, limited to rows whose can_operate value from the
		// reply was '1', and with no fetch started.
		String sql = "where flag like '%"
				+ 2 + "%' and USERID='"
				+ userid
				+ "' and CAN_OPERATE='1' order by APPID asc";
		datalist = SaleAlterBusinessDBService
				.getSaleAlterInfoList(sql);
		return datalist;
	}

	
}
