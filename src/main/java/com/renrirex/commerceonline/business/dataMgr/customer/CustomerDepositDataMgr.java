/*
 * Keeps one shared manager for customer deposit approval records. It fetches pending records from
 * a web service, caches them in a local database table, and sends single or batch approve and
 * reject decisions back. Every network call runs on its own thread and reports its outcome only as
 * integer messages to the static handler given to initDataMgr, so initDataMgr must run before any
 * request. Fetched rows are stored with flag 20 and found by the "like '%2%'" queries. After a
 * decision is accepted, the row is saved again with flag 54, which the "like '%5%'" treated query
 * matches. Batch operations share mass_Num, mass_Count and mass_Item, and their worker threads
 * lock on this instance so each response is handled together with the record it was sent for.
 */
package com.renrirex.commerceonline.business.dataMgr.customer;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustomerDeposit;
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

public class CustomerDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable{
	private String LOG_TAG = "BillInterestDepositDataMgr";
	/**
	 * Single shared instance, created on the first initDataMgr call and reused afterwards, so the
	 * context stored by the constructor comes from that first call.
	 */
	private static CustomerDepositDataMgr self;
	private List<CustomerDeposit> orgDatalist = new ArrayList<CustomerDeposit>();
	/**
	 * Static, so every initDataMgr call replaces the handler that running and later threads post
	 * to.
	 */
	private static Handler handler;
	private static Handler mess_handler;
	private String seg_no;
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	private CustomerDeposit p;
	public CustomerDeposit getP() {
		return p;
	}
	public void setP(CustomerDeposit p) {
		this.p = p;
	}
	/**
	 * Static user id, refreshed on each initDataMgr call, stamped on parsed records and quoted
	 * into every database query filter.
	 */
	private static String userid;
	private String curApplicationId;
	

	
	
	/**
	 * 用于批量审批时记录批量处理的数量
	 */
	private  int mass_Num = 0;
	/**
	 * 用于批量处理时记录当前处理进程
	 */
	private  int mass_Count = 0;
	/**
	 * 批量处理的数据集合，保存处于选中状态的项
	 */
	private List<CustomerDeposit> checkedList = new ArrayList<CustomerDeposit>();
	/**
	 * The record whose batch response is being handled; it is written inside the synchronized
	 * block just before the batch callback reads it.
	 */
	private CustomerDeposit mass_Item;
	public String getCurApplicationId() {
		return curApplicationId;
	}
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	private  CustomerDepositDataMgr(Context context) {
		this.context = context;
		
	}
	
	private static CustomerDepositDataMgr getInstance(){
		return self;
	}

	
	/**
	 * 初始化数据管理器
	 * @param parentAct :外联Ui组件
	 * @param h ：回调Handler
	 */
	public static CustomerDepositDataMgr initDataMgr(BaseActivity parentAct,Handler h){
		// userid and handler are overwritten even when the instance already exists; this overload
		// also refreshes parentAct.
		userid = Utils.getUserId(parentAct);
		handler = h;
        if(self == null){
            self = new CustomerDepositDataMgr(parentAct);
        }
		self.parentAct = parentAct;
		return self;
	}
	/**
	 * 初始化数据管理器
	 * @param context
	 * @param h 回调Handler
	 */
	public static CustomerDepositDataMgr initDataMgr(Context context, Handler h) {
		// Unlike the BaseActivity overload, this one leaves parentAct as it was.
		userid = Utils.getUserId(context);
		handler = h;
       if(self == null){
           self = new CustomerDepositDataMgr(context);
       }
       return self;
       
	} 
	
	/**
	 * 请求最新数据，并返回数据库中未处理的记录
	 */
	@Override
	public  List<?> getUnReadList(){
		// Starts an asynchronous refresh and returns at once with the rows already in the
		// database, so the result does not include what that refresh fetches; the refreshed state
		// is announced later through handler message 1001.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	
	
	public List<CustomerDeposit> getOrgDatalist() {
		List<CustomerDeposit> tblDatalist = new ArrayList<CustomerDeposit>();
		// Reads the database, not the orgDatalist field: flag like '%2%' selects freshly fetched
		// rows (flag 20) for this user, in ascending APPID order.
		tblDatalist = CustomerDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return tblDatalist;
	}

	/**
	 * 获取缓存中已经处理完成的数据项
	 */
	@Override
	public List<CustomerDeposit> getTreatedList(){
		List<CustomerDeposit> tblDatalist = new ArrayList<CustomerDeposit>();
		// Rows saved with flag 54 after a decision match '%5%'; the newest update comes first.
		tblDatalist = CustomerDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		return tblDatalist;
	}
	
	/**
	 * 获取未处理项
	 */
	@Override
	public  List<CustomerDeposit> getUntreatList(){
		// Same sequence as getUnReadList: the refresh runs on another thread, so the query below
		// returns the rows cached before it.
		self.callService(self.getRequestJsonObject());
		List<CustomerDeposit> tblDatalist = new ArrayList<CustomerDeposit>();
		tblDatalist = CustomerDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return tblDatalist;
	}

	/**
	 * 获取当前选中存款项目
	 */
	public  CustomerDeposit getCurrReleaseDeposit(){

		return p;
	}
	
	@Override
	public  void reSetParentAct(BaseActivity parentAct){
		// Writes through the static instance rather than this; both are the same object once
		// initDataMgr has run.
		self.parentAct = parentAct;
	}
	
	
	
	
	
	
	/**
	 * 对当前选中项执行审核通过
	 */
	public void doApproveBusiness(){
		// p must already be set through setP; with p null the next line throws
		// NullPointerException. Approval sends the fixed opinion 同意 and the record's shzt, which
		// parseResultJson copied from next_status.
		p = getCurrReleaseDeposit();
		callServiceForApprove(CustomerDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getCustomer_id(),p.getNext_status(),p.getseg_no(),"同意",p.getShzt(),Utils.getUserId(context),p.getApply_type()));
	}
	/**
	 * 对当前选中项执行否决
	 * @param shyj：用户填写的审核意见
	 */
	public void dorejectBusiness(String shyj){
		// The opinion is stored on p before the request is built, so the text sent is also kept on
		// the record; the status argument is the fixed value 00 instead of shzt.
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(CustomerDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getCustomer_id(),p.getNext_status(),p.getseg_no(),p.getShyj(),"00",Utils.getUserId(context),p.getApply_type()));
	}
	
	
	/**
	 * 获取最新数据，并以List的数据结构返回
	 */
	@Override
	public List<?> getAllList() {
		// Returns the in-memory list filled by the last parseResultJson, not a database query; it
		// is the same list object that callBackForDo clears at its start.
		return orgDatalist;
	}
	/**
	 * 获取当前的请求json对象
	 */
	@Override
	public JSONObject getRequestJsonObject(){
		return CustomerDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}
	
	
	/**
	 * 解析json数据
	 */
	@Override
	public boolean parseResultJson(JSONObject json){
		boolean result = true;
		
		try {
			
			Log.v("returnResult", json.toString());
		
			
			// A missing data or message key throws JSONException, which is caught below so the
			// method returns false.
			JSONObject OldJasonObject = json.getJSONObject("data");
			
			String results = OldJasonObject.getString("message");
			
			// Any message other than 1 adds nothing and still returns true; callBackForDo then
			// sees an empty list and deletes the user's pending rows.
			if(results.equals("1")){
				
				JSONArray OldjsonArray= OldJasonObject.getJSONArray("zhuxiang");
				
				// Entries are appended to what is already there, so callers clear orgDatalist
				// first. If an entry lacks a key, the entries parsed before it stay in the list
				// while the method returns false.
				for(int i = 0;i<OldjsonArray.length();i++){
					JSONObject obj =	OldjsonArray.getJSONObject(i);	
					
					CustomerDeposit releaseDeposit = new CustomerDeposit();
		            releaseDeposit.setUserid(userid);
		            releaseDeposit.setSelfJson(obj.toString());
		            // Flag 20 matches both the '%2%' pending queries and the '%0%' multi-choose
		            // query; setSendState later changes it to 54.
		            releaseDeposit.setFlag(20);
		            releaseDeposit.setSendState("0");
		            releaseDeposit.setShyj("");
		            releaseDeposit.setShzt(obj.getString("next_status"));//设置执行审核操作时传递的状态值
		            releaseDeposit.setmApplicationId(obj.getString("customer_id"));//设置主键值
		            releaseDeposit.setseg_no(obj.getString("seg_no"));
		            releaseDeposit.setCan_operate(obj.getString("can_operate"));
		            
		         
		            releaseDeposit.setUserid(userid);		           
		            releaseDeposit.setCustomer_id(obj.getString("customer_id"));
		            releaseDeposit.setCust_name(obj.getString("cust_name"));
		            releaseDeposit.setApply_type(obj.getString("apply_type"));
		            releaseDeposit.setStatus(obj.getString("status"));
		            releaseDeposit.setStatus_name(obj.getString("status_name"));
		            releaseDeposit.setReg_addr(obj.getString("reg_addr"));            
		            releaseDeposit.setCust_type(obj.getString("cust_type"));
		            releaseDeposit.setCust_style(obj.getString("cust_style"));
		            releaseDeposit.setSales_pers_no(obj.getString("sales_pers_no"));
		            releaseDeposit.setSales_pers_name(obj.getString("sales_pers_name"));
		            releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
		            releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
		            releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
		            releaseDeposit.setNext_status(obj.getString("next_status"));
		            releaseDeposit.setFuture_status(obj.getString("future_status"));		           
		            releaseDeposit.setCan_operate(obj.getString("can_operate"));
		            releaseDeposit.setSeg_no(obj.getString("seg_no").toString());
		            releaseDeposit.setCust_type_name(obj.getString("cust_type_name"));
		            releaseDeposit.setCust_style_name(obj.getString("cust_style_name"));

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

	
	/**
	 * 调用接口获取最新数据
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 is posted before the thread starts. On the worker thread, a parsed reply leads to
		// 1001 or 1002 and then 1101 from callBackForDo, followed by another 1101 here; an
		// unparseable reply gives 1002 then 1101.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable(){
			public void run() {
				
				String namespace = ConstantData.YWSP_NAMESPACE;
				String id = "data";
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				
				WebServiceRequest webReq = new WebServiceRequest();
				// The service takes a single parameter named data, whose value is the request JSON
				// as text.
				String[] strs1 = { id, ""+jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// Blocking network call made off the caller's thread, so callBackForDo and its
				// database writes also run on this worker thread.
				String obj = (String) webReq.CallWebService(method,namespace, list, URL);
				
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
	/**启动线程，将审核信息提交到服务器
	 */
	public void callServiceForApprove(final JSONObject jsonObj){
		// Posts 1100 but, unlike callService, no 1101. The outcome arrives only as the code chosen
		// in callBackForApprove, or 102 if the reply cannot be parsed or the callback throws.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable(){
			public void run() {
				
				String namespace = ConstantData.YWSP_NAMESPACE;
				String id = "data";
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webReq = new WebServiceRequest();
				String[] strs1 = { id, ""+jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) webReq.CallWebService(method,namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	}
	/**
	 * 批量审核时发送审核信息到服务器
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj, final CustomerDeposit p){
		new Thread(new Runnable(){
			public void run() {
					// Holding the instance lock across the web call and the callback makes batch
					// threads run one after another, so no two batch threads write mass_Item and
					// mass_Count at once.
					synchronized (CustomerDepositDataMgr.this) {
						String namespace = ConstantData.YWSP_NAMESPACE;
						String id = "data";
						String method = "webServiceInvoke";
						String URL = ConstantData.YWSP_URL;
					
						WebServiceRequest webReq = new WebServiceRequest();
						String[] strs1 = { id, ""+jsonObj.toString() };
						Log.v("访问字符串", method);
						List<String[]> list = new ArrayList<String[]>();
						list.add(strs1);
						String obj = (String) webReq.CallWebService(method,namespace, list, URL);
						try {
							JSONObject json = new JSONObject(obj);
							// mass_Item is set only after a reply parses; a failure below still
							// advances mass_Count so the batch can reach its end.
							mass_Item = p;
							callBackForApprove_Mass(json);
						} catch (JSONException e) {
							e.printStackTrace();
							// Example: with mass_Num 2, a first success followed by an unparseable
							// second reply ends the batch with 102 from this branch.
							mass_Count++;
							if(mass_Count == mass_Num){
								handler.sendEmptyMessage(102);
							}
						}catch (Exception e) {
							e.printStackTrace();
							mass_Count++;
							if(mass_Count == mass_Num){
								handler.sendEmptyMessage(102);
							}
						}
					}

			}
		}).start();

	}
	/**
	 * 发送否决信息到服务器
	 */
	public void callServiceForReject(final JSONObject jsonObj){
		// Same thread pattern as callServiceForApprove; parse or callback failures report 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable(){
			public void run() {
				
				String namespace = ConstantData.YWSP_NAMESPACE;
				String id = "data";
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
			
				WebServiceRequest webReq = new WebServiceRequest();
				String[] strs1 = { id, ""+jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) webReq.CallWebService(method,namespace, list, URL);
				
				try {
					JSONObject json = new JSONObject(obj);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}
		}).start();
	}
	/**
	 * 批量否决时发送否决信息到服务器
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj, final CustomerDeposit p){
		new Thread(new Runnable(){
			public void run() {
					// Mirrors callServiceForApprove_Mass, with 1004 as the completion message when
					// the last reply fails.
					synchronized (CustomerDepositDataMgr.this) {
						
						String namespace = ConstantData.YWSP_NAMESPACE;
						String id = "data";
						String method = "webServiceInvoke";
						String URL = ConstantData.YWSP_URL;
					
						WebServiceRequest webReq = new WebServiceRequest();
						String[] strs1 = { id, ""+jsonObj.toString() };
						Log.v("访问字符串", method);
						List<String[]> list = new ArrayList<String[]>();
						list.add(strs1);
						String obj = (String) webReq.CallWebService(method,namespace, list, URL);
						try {
							JSONObject json = new JSONObject(obj);
							mass_Item = p;
							callBackForReject_Mass(json);
						} catch (JSONException e) {
							e.printStackTrace();
							mass_Count++;
							if(mass_Count == mass_Num){
								handler.sendEmptyMessage(1004);
							}
						}catch (Exception e) {
							e.printStackTrace();
							mass_Count++;
							if(mass_Count == mass_Num){
								handler.sendEmptyMessage(1004);
							}
						}
					}

			}
		}).start();

	}
	/**
	 * 启动一个空线程
	 */
	public void validateThread(){
		new Thread(new Runnable(){
			@Override
			public void run() {
				
			}
		}).start();
	}

	
	/**
	 * 此处为获取数据，然后保存到数据库，从而通知Activity对数据库进行刷新
	 * @param jsonObj
	 */
	public void callBackForDo(JSONObject jsonObj){
		// Cleared first because parseResultJson only appends.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		
		if(result){
			// A successful but empty result deletes the user's pending rows; a non-empty one is
			// handed to insterReleaseDepositTblInfo.
			if(orgDatalist.size() == 0){
				CustomerDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			}else{
				CustomerDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		}else{
			handler.sendEmptyMessage(1002);
		}
		
		handler.sendEmptyMessage(1101);
	}

	/**否决回调方法
	 * @param jsonObj
	 */
	public void callBackForReject(JSONObject jsonObj){
		Log.v("returnResult", jsonObj.toString());
		try {
			JSONObject OldJasonObject = jsonObj.getJSONObject("data");
			String result = OldJasonObject.getString("message");
			if(result.equals("1")){
				// sendState fy is set here, and setSendState sets it again and changes the flag to
				// 54 before saving; setRejectState does nothing and returns false.
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(1003);
				
			}else if(result.equals("2")){
				handler.sendEmptyMessage(2018);
			} else if(result.equals("0")) {
				handler.sendEmptyMessage(1004);
			} else {
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a malformed reply only the in-memory record gets sendState fy; nothing is saved.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}

	}
	/**
	 * Result handler for callServiceForApprove, working on p, the currently selected record.
	 * Message 1 saves p with flag 54 and sendState py, then posts 101. Message 2 posts 2017.
	 * Anything else, including 0 or a malformed reply, posts 102.
	 */
	public void callBackForApprove(JSONObject jsonObj){

		try {
			JSONObject oldObject = jsonObj.getJSONObject("data");
			String result = oldObject.getString("message");
			
			if(result.equals("1")){
				
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");//设置发送状态
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(101);
			}else if(result.equals("2")){
				handler.sendEmptyMessage(2017);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(102);
			}
			else {
				handler.sendEmptyMessage(102);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}

	}
	/**批量否决回调方法
	 * @param jsonObj
	 */
	public void callBackForReject_Mass(JSONObject jsonObj){
		Log.v("returnResult", jsonObj.toString());
		// The record is the one whose request produced this response. Every
		// response, success or failure, advances mass_Count by one. The completion message is sent
		// only when mass_Count reaches mass_Num. With 3 checked items, only the third response
		// reports anything.
		CustomerDeposit p = mass_Item;
		try {
			JSONObject OldJasonObject = jsonObj.getJSONObject("data");
			String result = OldJasonObject.getString("message");
			if(result.equals("1")){
				
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);
				
				mass_Count++;
				if(mass_Count == mass_Num){
					
					// On the last reply a success posts 2024 and then 1006, while any failure
					// posts only 1004. Example: replies ok, ok, failed end with 1004 alone;
					// replies failed, failed, ok end with 2024 and 1006.
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
				
			
			}else{
				
				
				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(1004);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count == mass_Num){
				handler.sendEmptyMessage(1004);
			}
		}

	}
	/**
	 * Batch counterpart of callBackForApprove, using mass_Item. On the last reply, 1 posts 2024
	 * then 1005, 2 posts 102, any other value posts 2019, and a malformed reply posts 102; earlier
	 * replies only advance mass_Count.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj){

		CustomerDeposit p = mass_Item;
		try {
			JSONObject OldJasonObject = jsonObj.getJSONObject("data");
			String result = OldJasonObject.getString("message");
			
			if(result.equals("1")){
				
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				
				
				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			}else if(result.equals("2")){
				

				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(102);
				}
			}else{
				
				
				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(2019);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count == mass_Num){
				handler.sendEmptyMessage(102);
			}
		}

	}

	
	
	

	/**
	 * 标记已读，实际没有操作
	 */
	public boolean setReadState(CustomerDeposit p) {
		return false;
	}
	/**
	 * 设置批准状态，实际没有操作，始终返回false
	 * 
	 */
	public boolean setApprovedState(CustomerDeposit p) {
		return false;
	}

	
	
	/**设置否决状态，实际没有操作，始终返回false
	 * @param p
	 * @return
	 */
	public boolean setRejectState(CustomerDeposit p) {
		
		return false;
		
	}
	/**
	 * 设置发送到服务器的状态，同时更改flag状态为54，并保存到数据库
	 * @param p：当前操作的记录项
	 * @param sendState：向服务 器发送的数据状态
	 * @return:始终返回false
	 */
	public boolean setSendState(CustomerDeposit p, String sendState) {
		// With p null nothing is changed or saved. Otherwise the record is saved by passing a
		// one-element list to the same insert used for fetched rows.
		boolean result = false;
		if(p !=null){
			p.setSendState(sendState);
			p.setFlag(54);
			List<CustomerDeposit> list = new ArrayList<CustomerDeposit>();
			list.add(p);
			CustomerDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	/**
	 * 删除单条记录
	 * @param appid:报表编号
	 * @param userid:用户编号
	 * @param seg_no
	 * @return：返回删除结果，该结果为 在数据库中的操作
	 */
	public boolean delete(String appid,String userid,String seg_no){
		
		return CustomerDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
	}
	/**
	 * 删除某记录
	 * @param item:当前操作的记录项
	 * @return ：返回删除结果
	 */
	public boolean delete(BusinessBaseInfo item) {
		
		return CustomerDepositBusinessDBService.deleteReleaseDeposit(item);
	}
	
	/**
	 * 该方法主要用于对批量审批进行处理
	 * @param list
	 */
	public void doApproves(final List list) {
		// 2023 is posted and the counters are reset on the calling thread; counting and dispatch
		// happen later on the handler's thread.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		
		handler.post(new Runnable(){

			@Override
			public void run() {
				// All checked items are counted before any request starts, so mass_Num is final
				// when the first batch reply is compared with it. Example: 5 items with 3 checked
				// give mass_Num 3 and three threads; with none checked, nothing follows 2023.
				// Every item must be a CustomerDeposit, or the cast throws on the handler's
				// thread.
				int count = 0;
				
				for (int i = 0; i < list.size(); i++) {
					CustomerDeposit p = (CustomerDeposit) list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				CustomerDepositDataMgr.this.mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					
					CustomerDeposit p = (CustomerDeposit) list.get(i);
					if (p.CheckState()) {
						CustomerDepositDataMgr.this.checkedList.add(p);
						
						// Each checked item gets its own thread; the threads may take the instance
						// lock in any order, but their network calls run one at a time.
						CustomerDepositDataMgr.this.callServiceForApprove_Mass(CustomerDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getCustomer_id(),p.getNext_status(),p.getseg_no(),"同意",p.getShzt(),Utils.getUserId(context),p.getApply_type()),p);
						
					} else {
						continue;
					}
				
				}
			}
			
		});
	}
	
	/**
	 * 该方法主要用于对批量否决进行处理
	 * @param list
	 */
	public void doRejects(final List list) {
		// Same flow as doApproves, except that each item sends its own shyj as the opinion with
		// status 00.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		
		handler.post(new Runnable(){

			@Override
			public void run() {
				int count = 0;
				
				for (int i = 0; i < list.size(); i++) {
					CustomerDeposit p = (CustomerDeposit) list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				CustomerDepositDataMgr.this.mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					
					CustomerDeposit p = (CustomerDeposit) list.get(i);
					if (p.CheckState()) {
						CustomerDepositDataMgr.this.checkedList.add(p);
						
						CustomerDepositDataMgr.this.callServiceForReject_Mass(CustomerDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getCustomer_id(),p.getNext_status(),p.getseg_no(),p.getShyj(),"00",Utils.getUserId(context),p.getApply_type()),p);
						
					} else {
						continue;
					}
				
				}
			}
			
		});
	}
	/**
	 * 批量删除单据
	 * @param dataList:被展示报表列表
	 * @return：批量删除结果，成功时为true,否则，为false
	 */
	public boolean doDelete(List<CustomerDeposit> dataList) {
		// Starts true and turns false on any failed delete, but goes on through the rest of the
		// list; an empty list, or one with nothing checked, returns true.
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			CustomerDeposit p = dataList.get(i);
			if (p.CheckState()){
				boolean result = delete( p.getmApplicationId(),p.getUserid(),p.getseg_no());
				if (!result) {
					resultFlag = false;
				}
				
			} else {
				continue;
			}
		}
		return resultFlag;
	}

	
	/**
	 * 批量审核中获取可操作的记录
	 */
	public List<?> getUnReadListMultiChoose() {
		List<CustomerDeposit> tblDatalist = new ArrayList<CustomerDeposit>();
		// Flag 20 from parseResultJson matches '%0%' and 54 from setSendState does not; rows must
		// also have CAN_OPERATE 1.
		tblDatalist = CustomerDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return tblDatalist;
	}
	
	public List<CustomerDeposit> getUntreatListMultiChoose(){
		
		List<CustomerDeposit> tblDatalist = new ArrayList<CustomerDeposit>();
		// Same query as getUntreatList without the refresh, limited to rows with CAN_OPERATE 1.
		tblDatalist = CustomerDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return tblDatalist;
	}

}
