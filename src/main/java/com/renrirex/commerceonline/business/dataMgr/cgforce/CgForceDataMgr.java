/*
 * Loads, caches and acts on forced-release records for loan contracts. A single shared manager
 * sends JSON requests to one web service on background threads, parses each reply into CgForce
 * items, stores them through CgForceBusinessDBService and reports each outcome to a Handler as an
 * integer message. initDataMgr must run first, because it sets the shared instance, the user id
 * and the handler that later calls use. The list methods read back from the local table, filtered
 * by flag and user id, so a fetch fills the table that they query. Approve and reject act either
 * on one current item set through setP, or on every checked item of a list as a batch whose
 * replies are counted in mass_Count.
 */
package com.renrirex.commerceonline.business.dataMgr.cgforce;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CgForce;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**贷款合同强制放货
 */
public class CgForceDataMgr extends BaseViewDataMgr implements DataService,Serializable {
	
	private String LOG_TAG="CgForceDataMgr";
	/**
	 * Holds the items parsed from the latest query reply. callBackForDo clears it before each
	 * parse, and getAllList returns it directly.
	 */
	private List<CgForce> orgDatalist = new ArrayList<CgForce>();
	/**
	 * Shared instance created by the first initDataMgr call. Later calls reuse it and only update
	 * the static user id and handler.
	 */
	private static CgForceDataMgr self = null;
	/**
	 * Receives every status code this class sends. It is replaced on each initDataMgr call, so
	 * messages go to the handler of whichever caller initialised last.
	 */
	private static Handler handler = null;
	private static Handler mess_handler = null;
	/**
	 * Static, so all callers share it. It goes into the request JSON and into every SQL filter
	 * string, and each initDataMgr call resets it.
	 */
	private static String userid;
	
	private String seg_no;
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * 当前业务信息.
	 */
	private CgForce p;
	/**
	 * 当前业务id.
	 */
	private String curApplicationId;
	
	/**
	 * The current item is the one that doApproveBusiness and dorejectBusiness act on and that the
	 * single-item callbacks update. It must be set before those calls, since they dereference it.
	 */
	public CgForce getP() {
		return p;
	}

	public void setP(CgForce p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * Private, so instances come only from initDataMgr. The context is later used to read the user
	 * id when approval requests are built.
	 */
	private CgForceDataMgr(Context context){
		super();
		this.context = context;
	}
	
	/**
	 * 返回单例.
	 * @return
	 */
	private static CgForceDataMgr getInstance(){
		// Returns null until initDataMgr has run.
		return self;
	}

	/**
	 * 根据当前活动生成默认的listMgr,h为消息处理器.
	 * @param parentAct
	 * @param h
	 * @return
	 */
	public static CgForceDataMgr initDataMgr(BaseActivity parentAct,Handler h) {
		// The user id is refreshed on every call, even when the instance already exists, so a
		// change of user takes effect in the next query.
		userid = Utils.getUserId(parentAct);
		handler=h;
		if(self==null){
			self = new CgForceDataMgr(parentAct);
		}
		// Only this overload sets parentAct. The Context overload leaves in place whatever
		// activity was set before.
		self.parentAct=parentAct;
		return self;
	}
	
	/**
	 * 获取listDataMgr的单例.
	 * @param context
	 * @param h
	 * @return
	 */
	public static CgForceDataMgr initDataMgr(Context context,Handler h){
		userid = Utils.getUserId(context);
		handler=h;
		if(self==null){
			// The context passed here is kept only when it creates the instance. Later calls with
			// another context do not replace it.
			self = new CgForceDataMgr(context);
		}
		return self;
	}
	

	/**
	 * Starts an asynchronous fetch and returns at once. The list read afterwards therefore
	 * reflects the local table as it was before the reply arrives, and fresh rows appear only
	 * after the handler gets the completion code.
	 */
	@Override
	public List<?> getUnReadList() {
		JSONObject request = self.getRequestJsonObject();
		self.callService(request);
		return getOrgDatalist();
	}
	
	public List<CgForce> getOrgDatalist() {
		// Reads from the local table, not from orgDatalist. It returns this user's rows whose flag
		// contains the digit 2, lowest application id first. Items stored by parseResultJson carry
		// flag 20, so they match.
		List<CgForce> rels = new ArrayList<CgForce>();
		//查询start
		rels = CgForceBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "'" + " order by APPID asc");
		//查询end
		return rels;
	}
	

	@Override
	public List<CgForce> getTreatedList() {
		//查询start
		List<CgForce> rels = new ArrayList<CgForce>();
		// Flag 54, set by setSendState after a successful approve or reject, contains 5 and not 2.
		// Processed items therefore move from the untreated filter to this one, with the newest
		// update first.
		rels = CgForceBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid + "'" + " order by UPDATETIME desc");
		//查询end
		return rels;
	}
	
	
	/**
	 * Uses the same fetch-then-read order as getUnReadList, so the returned rows can be one fetch
	 * behind.
	 */
	@Override
	public List<CgForce> getUntreatList() {
		JSONObject request = self.getRequestJsonObject();
		self.callService(request);
		List<CgForce> rels = new ArrayList<CgForce>();
		//查询start
		rels = CgForceBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "'" + " order by APPID asc");
		//查询end
		return rels;
	}
	
//未处理多选
	public List<?> getUnReadListMultiChoose() {
		// The filter '%0%' matches flag 20, since 20 contains 0. CAN_OPERATE='1' keeps only rows
		// whose CAN_OPERATE column is 1.
		List<CgForce> rels = new ArrayList<CgForce>();
		//查询start
		rels = CgForceBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "'" +" and CAN_OPERATE='1' order by APPID asc");
		//查询end
		return rels;
	}
	
//未处理多选
	public List<CgForce> getUntreatListMultiChoose() {
		// Same filter as the untreated query, limited to rows whose CAN_OPERATE column is 1.
		List<CgForce> rels = new ArrayList<CgForce>();
		//查询start
		rels = CgForceBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "'" +" and CAN_OPERATE='1' order by APPID asc");
		//查询end
		return rels;
	}

	/**
	 * Returns the same object as getP. The single-item approve and reject paths read the current
	 * item through this method.
	 */
	public CgForce getCurrReleaseDeposit() {
		return p;
	}
	
	/**
	 * 当遍历活动时，需要重新设置当前的Activity.
	 * @param act 当前的Activity
	 */
	@Override
	public void reSetParentAct(BaseActivity act){
		// Sets the field on the shared instance, which is this same object once initDataMgr has
		// run.
		self.parentAct=act;
	}

	@Override
	public List<?> getAllList() {
		// Returns the live list rather than a copy, so its contents change when the next query
		// reply is parsed.
		return orgDatalist;
	}
	
	/**
	 * 获取查询的RequestJsonObject .
	 * 
	 * @return
	 */
	@Override
	public JSONObject getRequestJsonObject() {
		// The key strJson and the current user id are passed to CgForceSetParamsUtil, which builds
		// the query body that callService sends.
		return CgForceSetParamsUtil.getReleaseDepositJSON("strJson",userid);
		
	}
	

	/**
	 * Returns true whenever no exception occurs, including when message is not 1. In that case
	 * nothing is added, and callBackForDo treats the reply as an empty result. Any exception, such
	 * as a missing data or message key, returns false, and items added before it stay in
	 * orgDatalist.
	 */
	@Override
	public boolean parseResultJson(JSONObject jsonObj) {

		boolean result = true;
		List<CgForce> dataList = new ArrayList<CgForce>();
		try {
			Log.v("returnResult",jsonObj.toString());
			JSONObject json = jsonObj.getJSONObject("data");
			if (json.getString("message").equals("1")) {//判断请求结果是否为成功
				JSONArray zhuxiangJsonArray = json.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					// Each array element becomes one CgForce, and the raw element is also kept as
					// its self JSON.
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					CgForce releaseDeposit = new CgForce();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// 设置类别
					releaseDeposit.setFlag(20);
					// 默认设置为 未发送
					releaseDeposit.setSendState("0");
					//信息表审核意见栏默认为空
					releaseDeposit.setShyj("");
					// These three calls use getString without a has check, so a missing apply_id,
					// seg_no or can_operate throws and ends the parse with false. The fields below
					// fall back to an empty string instead.
					releaseDeposit.setmApplicationId(obj.getString("apply_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(userid);
					// seg_no and apply_id are written again here through the second pair of
					// setters, which default to an empty string.
					releaseDeposit.setSeg_no(obj.has("seg_no")?obj.getString("seg_no"):"");
					releaseDeposit.setApply_id(obj.has("apply_id")?obj.getString("apply_id"):"");
					releaseDeposit.setContract_id(obj.has("contract_id")?obj.getString("contract_id"):"");
					releaseDeposit.setContract_status(obj.has("contract_status")?obj.getString("contract_status"):"");
					releaseDeposit.setContract_status_desc(obj.has("contract_status_desc")?obj.getString("contract_status_desc"):"");
					releaseDeposit.setForce_commiter(obj.has("force_commiter")?obj.getString("force_commiter"):"");
					releaseDeposit.setForce_commiter_name(obj.has("force_commiter_name")?obj.getString("force_commiter_name"):"");
					releaseDeposit.setForce_submit_date(obj.has("force_submit_date")?obj.getString("force_submit_date"):"");
					releaseDeposit.setForce_status(obj.has("force_status")?obj.getString("force_status"):"");
					releaseDeposit.setForce_status_desc(obj.has("force_status_desc")?obj.getString("force_status_desc"):"");
					releaseDeposit.setForce_reason(obj.has("force_reason")?obj.getString("force_reason"):"");
					releaseDeposit.setExpected_return_date(obj.has("expected_return_date")?obj.getString("expected_return_date"):"");
					releaseDeposit.setReality_return_date(obj.has("reality_return_date")?obj.getString("reality_return_date"):"");
					releaseDeposit.setIs_end(obj.has("is_end")?obj.getString("is_end"):"");
					releaseDeposit.setIs_end_desc(obj.has("is_end_desc")?obj.getString("is_end_desc"):"");
					releaseDeposit.setProduct_type_id(obj.has("product_type_id")?obj.getString("product_type_id"):"");
					releaseDeposit.setProduct_type_name(obj.has("product_type_name")?obj.getString("product_type_name"):"");
					releaseDeposit.setDelivery_period(obj.has("delivery_period")?obj.getString("delivery_period"):"");
					releaseDeposit.setCustomer_id(obj.has("customer_id")?obj.getString("customer_id"):"");
					releaseDeposit.setCustomer_name(obj.has("customer_name")?obj.getString("customer_name"):"");
					releaseDeposit.setPay_style(obj.has("pay_style")?obj.getString("pay_style"):"");
					releaseDeposit.setPay_style_name(obj.has("pay_style_name")?obj.getString("pay_style_name"):"");
					releaseDeposit.setSale_user_id(obj.has("sale_user_id")?obj.getString("sale_user_id"):"");
					releaseDeposit.setSale_user_name(obj.has("sale_user_name")?obj.getString("sale_user_name"):"");
					releaseDeposit.setTotal_amount(obj.has("total_amount")?obj.getString("total_amount"):"");
					releaseDeposit.setTotal_weight(obj.has("total_weight")?obj.getString("total_weight"):"");
					releaseDeposit.setContract_effect_date(obj.has("contract_effect_date")?obj.getString("contract_effect_date"):"");
					releaseDeposit.setIs_overdue(obj.has("is_overdue")?obj.getString("is_overdue"):"");
					releaseDeposit.setIs_overdue_desc(obj.has("is_overdue_desc")?obj.getString("is_overdue_desc"):"");
					releaseDeposit.setIssue_date(obj.has("issue_date")?obj.getString("issue_date"):"");
					releaseDeposit.setArear_amount(obj.has("arear_amount")?obj.getString("arear_amount"):"");
					releaseDeposit.setNext_status(obj.has("next_status")?obj.getString("next_status"):"");
					releaseDeposit.setFuture_status(obj.has("future_status")?obj.getString("future_status"):"");
					// 加入集合
					orgDatalist.add(releaseDeposit);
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
		// Code 1100 is sent on the caller's thread before the background work starts.
		handler.sendEmptyMessage(1100);

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String methodName = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();
				String[] param = { "data", jsonObj.toString()+"" };
				Log.v("访问字符串", methodName+"");
				List<String[]> list = new ArrayList<String[]>();
				list.add(param);
				// Blocking call made on this worker thread. A reply that is not valid JSON leads
				// to code 1002.
				String obj = (String) WebServiceRequest.CallWebService(methodName, namespace, list, URL);
				try {
					JSONObject casrtJson = new JSONObject(obj);
					// Parsing and database writes run on this worker thread, not on the handler's
					// thread.
					callBackForDo(casrtJson);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
					
				}
				// Sent at the end of the run whether or not the reply parsed.
				handler.sendEmptyMessage(1101);
			}
		}).start();
		
	}

	/**
	 * Single-item approve. The reply goes to callBackForApprove, which updates the current item p.
	 * Any exception here, not only a JSON error, sends 102, and this path sends no 1101.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String methodName = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();
				String[] param = { "data", jsonObj.toString()+"" };
				Log.v("访问字符串", methodName+"");
				List<String[]> list = new ArrayList<String[]>();
				list.add(param);
				String obj = (String) WebServiceRequest.CallWebService(methodName, namespace, list, URL);
				try {
					JSONObject casrtJson = new JSONObject(obj);
					//封装到数据结构中
					callBackForApprove(casrtJson);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);//发送处理码
				}
				catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);//发送处理码
				}
			}
		}).start();
		
	}
	
	/**
	 * Batch variant with one thread per checked item. Each thread holds the manager's lock for its
	 * whole request and callback, so batch requests run one at a time and each callback reads the
	 * mass_Item set just before it.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final CgForce p) {
		 new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized(CgForceDataMgr.this){
					String namespace = ConstantData.YWSP_NAMESPACE;
					String methodName = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();
					String[] param = { "data", jsonObj.toString()+"" };
					Log.v("访问字符串", methodName+"");
					List<String[]> list = new ArrayList<String[]>();
					list.add(param);
					String obj = (String) WebServiceRequest.CallWebService(methodName, namespace, list, URL);
					try {
						JSONObject casrtJson = new JSONObject(obj);
						//封装到数据结构中
						mass_Item = p;
						callBackForApprove_Mass(casrtJson);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed reply still counts toward the batch total. Without this,
						// mass_Count would never reach mass_Num and no closing message would be
						// sent.
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(102);//发送处理码
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(102);//发送处理码
						}
					}
				}
			}
		}).start();
	}
	
	
	/**
	 * Single-item reject. Failures report 1004, and the reply goes to callBackForReject.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String methodName = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();
				String[] param = { "data", jsonObj.toString()+"" };
				Log.v("访问字符串", methodName+"");
				List<String[]> list = new ArrayList<String[]>();
				list.add(param);
				String obj = (String) WebServiceRequest.CallWebService(methodName, namespace, list, URL);
				try {
					JSONObject casrtJson = new JSONObject(obj);
					//封装到数据结构中
					callBackForReject(casrtJson);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);//发送处理码
				}
				catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);//发送处理码
				}
			}
		}).start();
	}
	
	/**
	 * Uses the same locking and counting as callServiceForApprove_Mass, with 1004 as the failure
	 * code.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final CgForce p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized(CgForceDataMgr.this){
					String namespace = ConstantData.YWSP_NAMESPACE;
					String methodName = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();
					String[] param = { "data", jsonObj.toString()+"" };
					Log.v("访问字符串", methodName+"");
					List<String[]> list = new ArrayList<String[]>();
					list.add(param);
					String obj = (String) WebServiceRequest.CallWebService(methodName, namespace, list, URL);
					try {
						JSONObject casrtJson = new JSONObject(obj);
						//封装到数据结构中
						mass_Item = p;
						callBackForReject_Mass(casrtJson);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(1004);//发送处理码
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(1004);//发送处理码
						}
					}
				}
			}
		}).start();
	}
	
	/**
	 * Batch state. mass_Num is the number of checked items and mass_Count is the number of replies
	 * handled so far. Each mass callback takes mass_Item, the item whose request produced its
	 * reply. The closing message is sent only when the count reaches the total; for example,
	 * with 3 checked items it goes out after the third reply.
	 */
	private int mass_Num = 0;
	private int mass_Count = 0;
	/**
	 * Filled with the checked items by doApproves and doRejects, and cleared at the start of each
	 * batch.
	 */
	private List<CgForce> checkedList = new ArrayList<CgForce>();
	private CgForce mass_Item;
	
	public void validateThread() 
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
			
		}).start();
	}
	
	/**
	* @Description: : 查询回调处理
	* @return void
	 */
	public void callBackForDo(JSONObject jsonObj) {

		// Cleared first so that the list holds only this reply's items. Without it, repeated
		// queries would insert earlier items again.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if(result){
			// An empty successful reply deletes this user's stored rows whose flag contains 2. A
			// non-empty reply writes the parsed items through insterReleaseDepositTblInfo instead.
			if(orgDatalist.size()==0){
				CgForceBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "'" + " and flag like '%2%'");
			}else{
				CgForceBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);//发送处理码
		}else{
			handler.sendEmptyMessage(1002);//发送处理码
		}
		handler.sendEmptyMessage(1101);
	}
	
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		try {
			// A message of 1 means success and sends 1003, 2 sends 2018, and 0 or any other value
			// sends 1004.
			String result = jsonObj.getJSONObject("data").getString("message");// 解析json数据
			if (result.equals("1")) {
				// Set here and again inside setSendState, which also changes the flag to 54 and
				// stores the item.
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r+"");
				Log.v("success_to_send", send+"");
				handler.sendEmptyMessage(1003);//发送处理码
			} else if(result.equals("2")){
				handler.sendEmptyMessage(2018);//发送处理码

			}else if(result.equals("0")){
				handler.sendEmptyMessage(1004);
			}else{
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only the in-memory item is changed here. Nothing is written to the table on this
			// path.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);//发送处理码
		}
	}

	
	/**
	 * Handles messages the same way as callBackForReject but with approve codes: 1 stores the item
	 * with send state py and sends 101, 2 sends 2017, and anything else sends 102. Unlike the
	 * reject path, sendState is set only through setSendState.
	 */
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			String json = jsonObj.getJSONObject("data").getString("message");// 解析json数据
			if (json.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r+"");
				Log.v("success_to_send", send+"");
				handler.sendEmptyMessage(101);//发送处理码
			} else if(json.equals("2")){
				handler.sendEmptyMessage(2017);//发送处理码
			}else if(json.equals("0")){
				handler.sendEmptyMessage(102);
			} else{
				handler.sendEmptyMessage(102);//发送处理码
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);//发送处理码
		}

	}
	
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		// This local p shadows the current-item field. It is the item whose request produced this
		// reply.
		CgForce p = mass_Item;
		try {
			String json = jsonObj.getJSONObject("data").getString("message");// 解析json数据
			if (json.equals("1")) {
				
				// On success the item is stored with send state fy and flag 54. Every branch
				// increments mass_Count, and only the reply that makes it equal to mass_Num sends
				// a closing code.
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r+"");
				Log.v("success_to_send", send+"");
				mass_Count++;
				if(mass_Count==mass_Num){
					// The closing codes depend only on the last reply. With mass_Num 3, if the
					// third reply succeeds, 2024 and then 1006 are sent. If it fails, only 1004 is
					// sent, even when the first two succeeded.
					handler.sendEmptyMessage(2024);//发送进度条消失码
					handler.sendEmptyMessage(1006);//发送处理码
				}
					
			}else if(json.equals("0")){
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(1004);
				}
			} else{
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(1004);//发送处理码
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num){
				handler.sendEmptyMessage(1004);//发送处理码
			}
		}

	}
	
	/**
	 * Mirrors callBackForReject_Mass. On success the item is stored with py, and the last reply
	 * sends 2024 then 1005. If the last reply carries message 2 or a JSON error, the batch ends
	 * with 102; any other message ends it with 2019.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		CgForce p = mass_Item;
		try {
			
			String json = jsonObj.getJSONObject("data").getString("message");// 解析json数据
			if (json.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r+"");
				Log.v("success_to_send", send+"");
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2024);//发送进度条消失码
					handler.sendEmptyMessage(1005);//发送处理码
				}
				
			} else if(json.equals("2")){
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(102);//发送处理码
				}
				
			}else{
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2019);//发送处理码
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num){
				handler.sendEmptyMessage(102);//发送处理码
			}
		}

	}
	
	public boolean setReadState(CgForce p) {
		return false;
	}

	public boolean setApprovedState(CgForce p) {
		return false;
	}
	
	public boolean setRejectState(CgForce p) {
		return false;
	}
	
	public boolean setSendState(CgForce p,String sendState) {
		boolean result = false;
		if (p != null) {
			// Marks the item and sets flag 54, so it matches the treated filter '%5%' and not the
			// untreated '%2%'. It is then written as a one-element list through the same insert
			// used for query results. A null item is skipped.
			p.setSendState(sendState);
			p.setFlag(54);
			// 先修改对象
			List<CgForce> list = new ArrayList<CgForce>();
			list.add(p);
			// 将对象插入数据库
			CgForceBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	
	/**
	* @Description: 删除一个业务
	* @param appid
	* @param userid
	* @param seg_no
	* @return boolean
	 */
	public boolean delete(String appid,String userid,String seg_no) {
		// Deletes by application id, user id and seg_no, and returns whatever
		// CgForceBusinessDBService reports.
		return CgForceBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
	}
	
	public boolean delete(BusinessBaseInfo item) {
		return CgForceBusinessDBService.deleteReleaseDeposit(item);
	}
	
	/**
	* @Description: : 审核
	* @return void
	 */
	public void doApproveBusiness() {
		// Requires a current item set through setP. The next status is passed twice, and the
		// opinion text is the fixed value 同意.
		CgForce p = getCurrReleaseDeposit();
		JSONObject request = CgForceSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),"同意",Utils.getUserId(context),p.getNext_status(),p.getNext_status());
		callServiceForApprove(request);
	}
	
	/**
	* @Description: : 否决
	* @param shyj 审核意见
	* @return void
	 */
	public void dorejectBusiness(String shyj) {
		CgForce p = getCurrReleaseDeposit();
		// The opinion is stored on the item before the request is built. The request carries
		// status 00 where approval passes the next status.
		p.setShyj(shyj);
		JSONObject request = CgForceSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),p.getShyj(),Utils.getUserId(context),"00",p.getNext_status());
		callServiceForReject(request);
	}
	
	//注意此处添加了final
	public void doApproves(final List list) {

		// Sends 2023 and resets the count and the checked list on the caller's thread, then posts
		// the rest of the work to the handler's thread.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Counts in a first pass so that mass_Num is final before any request thread
				// starts. If it were set later, an early reply could be compared against the old
				// total. With no checked items, mass_Num is 0 and no request is sent.
				int count=0;
				for(int i=0;i<list.size();i++){
					CgForce p = (CgForce) list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;
				for(int i=0;i<list.size();i++){
					CgForce p = (CgForce) list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						// Each checked item gets its own request and thread. The item is passed
						// along so that its callback updates that item.
						JSONObject request = CgForceSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),"同意",Utils.getUserId(context),p.getNext_status(),p.getNext_status());
						callServiceForApprove_Mass(request,p);
					}
				}
			}
		});
	}
	      
	/**
	 * Runs the same two-pass batch as doApproves, but sends each item's own opinion from getShyj
	 * and status 00.
	 */
	public void doRejects(final List list) {
			handler.sendEmptyMessage(2023);
			mass_Count = 0;
			checkedList.clear();
			handler.post(new Runnable() {
				@Override
				public void run() {
					int count=0;
					for(int i=0;i<list.size();i++){
						CgForce p = (CgForce) list.get(i);
						if(p.CheckState()){
							count++;
						}
					}
					mass_Num = count;
					for(int i=0;i<list.size();i++){
						CgForce p = (CgForce) list.get(i);
						if(p.CheckState()){
							checkedList.add(p);
							JSONObject request = CgForceSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),p.getShyj(),Utils.getUserId(context),"00",p.getNext_status());
							callServiceForReject_Mass(request,p);
						}
					}
				}
			});
			
		}

	/**
	 * 批量删除.
	 * 
	 * @param dataList
	 */
	public boolean doDelete(List<CgForce> dataList) {
		// Deletes each checked item by its application id, user id and seg_no. One failed delete
		// makes the result false, but the loop still tries the rest. An empty list, or one with no
		// checked items, returns true.
		boolean flag = true;
		for (int i = 0; i < dataList.size(); i++) {
			CgForce p = dataList.get(i);
			if (p.CheckState()) {
				boolean flag_tmp = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if (!flag_tmp) {
					flag = false;
				}
			}
		}
		return flag;
	}

}
