/*
 * Keeps material-process deposit records awaiting the current user's approval in step between a
 * web service and a local database, and reports progress to the UI as integer codes sent to a
 * Handler. initDataMgr builds one shared instance and must run before any other call, because it
 * sets the user id and handler that every request and query uses. A fetch runs on a worker thread:
 * the reply is parsed into orgDatalist, written to the database, and the list getters read rows
 * back by the digits in their flag. Approve and reject act on the current record p, or on every
 * checked record of a list, and on success rewrite each record with a processed flag.
 */
package com.renrirex.commerceonline.business.dataMgr.materialprocess;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialProcessDeposit;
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

public class MaterialProcessDepositDataMgr extends BaseViewDataMgr implements DataService, Serializable{

	private String LOG_TAG = "MaterialProcessDepositDataMgr";
	/**
	 * The shared instance, created by whichever initDataMgr call runs first and kept after that.
	 */
	private static MaterialProcessDepositDataMgr self;
	/**
	 * Holds only the records parsed from the latest fetch reply; callBackForDo clears it before
	 * each parse, and getAllList hands out this same list.
	 */
	private List<MaterialProcessDeposit> orgDatalist = new ArrayList<MaterialProcessDeposit>();
	/**
	 * These are static, so each initDataMgr call replaces the user id and handler for every later
	 * request, query and callback, including worker threads already running.
	 */
	private static String userid;
	private static Handler handler;
	private static Handler mess_handler;
	/**
	 * mass_Num is the number of checked records in the current batch and mass_Count the number of
	 * replies handled so far; the batch's final message goes out when they become equal. For
	 * example, with 3 checked records the third reply, whatever its outcome, decides which code is
	 * sent.
	 */
	private int mass_Num = 0;
	private int mass_Count = 0;
	/**
	 * Checked records of the last batch, added one by one as each request is started.
	 */
	private List<MaterialProcessDeposit> checkedList = new ArrayList<MaterialProcessDeposit>();
	/**
	 * The record whose batch reply is being handled; it is set inside the synchronized block just
	 * before the callback, so the callback reads the item that matches its reply.
	 */
	private MaterialProcessDeposit mass_Item;
	private String seg_no;
	private String curApplicationId;
	/**
	 * The current record for a single approve or reject; set it through setP before
	 * doApproveBusiness or dorejectBusiness, because the callbacks update this same object.
	 */
	private MaterialProcessDeposit p;
	private MaterialProcessDepositDataMgr(Context context){
		this.context = context;
	}
	
	public void setSeg_no(String seg_no){
		this.seg_no=seg_no;
	}
	public MaterialProcessDeposit getP() {
		return p;
	}

	public void setP(MaterialProcessDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private static MaterialProcessDepositDataMgr getInstance(){
		return self;
	}
	
	/**
	 * Refreshes the static user id and handler on every call, creates the instance only on the
	 * first call, and binds the given activity as parent.
	 */
	public static MaterialProcessDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h){
		userid = Utils.getUserId(parentAct);
		handler = h;
		
		if(self == null){
			self = new MaterialProcessDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		
		return self;
	}
	
	/**
	 * Works like the activity variant but leaves parentAct unchanged, so a parent set by an
	 * earlier call stays in place.
	 */
	public static MaterialProcessDepositDataMgr initDataMgr(Context context,Handler h){
		userid = Utils.getUserId(context);
		handler = h;
		
		if(self == null){
			self = new MaterialProcessDepositDataMgr(context);
		}
		
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		// Starts a background fetch and returns at once, so the rows read next come from the
		// database before that fetch's reply is stored; fresh rows appear only on a later call
		// after message 1001.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	public List<MaterialProcessDeposit> getOrgDatalist(){
		List<MaterialProcessDeposit> p = new ArrayList<MaterialProcessDeposit>();
		// Rows whose flag contains the digit 2, such as the 20 given to each fetched record, for
		// the current user, with the oldest application id first.
		p=MaterialProcessDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid +"' order by APPID asc");
		return p;
	}
	@Override
	public List<MaterialProcessDeposit> getTreatedList() {
		List<MaterialProcessDeposit> p = new ArrayList<MaterialProcessDeposit>();
		// The flag 54 set by setSendState contains a 5, so records approved or rejected here
		// appear in this list, newest update first; freshly fetched records with flag 20 do not.
		p= MaterialProcessDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid +"' order by UPDATETIME desc");
		return p; 
		
	}
	@Override
	public List<MaterialProcessDeposit> getUntreatList() {
		// As in getUnReadList, the fetch runs in the background and the database read below does
		// not wait for it.
		self.callService(self.getRequestJsonObject());
		List<MaterialProcessDeposit> p =new ArrayList();
		p= MaterialProcessDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid +"' order by APPID asc");
    
		return p;
	}

	public MaterialProcessDeposit getCurrReleaseDeposit(){
		return p;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * Sends an approval for the current record p, with a fixed opinion text and the record's next
	 * status in two argument positions; p must be non-null, or this throws before any request
	 * starts.
	 */
	public void doApproveBusiness(){
		p= getCurrReleaseDeposit();
		JSONObject jobj=MaterialProcessDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),"同意",p.getNext_status(),Utils.getUserId(context),p.getNext_status());
		callServiceForApprove(jobj);
		
	}
	
	/**
	 * Stores the opinion text on p before building the request, so the request and the later
	 * database write both carry it; the status passed is the fixed "10".
	 */
	public void dorejectBusiness(String shyj){
		p=getCurrReleaseDeposit();
		p.setShyj(shyj);
		JSONObject jobj=MaterialProcessDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),p.getShyj(),"10",Utils.getUserId(context),p.getNext_status());
		callServiceForReject(jobj);
	}
	
	@Override
	public List<?> getAllList() {
		// Returns the live list, not a copy, so its contents change when the next fetch is parsed.
		return orgDatalist;
	}
	
	@Override
	public JSONObject getRequestJsonObject() {
		// The fetch request body, built from the static user id.
		return MaterialProcessDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	/**
	 * 解析数据json
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		// The result stays true when message is anything other than "1". A reply with no list
		// therefore counts as a success and leaves orgDatalist empty, which callBackForDo treats
		// as nothing pending.
		boolean result = true;
		List<MaterialProcessDeposit> valueList = new ArrayList<MaterialProcessDeposit>();

		try {
			Log.v("returnResult",json.toString());
			// A missing key, including any record field read below, throws and makes the whole
			// parse return false; records added before the failing one stay in orgDatalist.
			JSONObject dataJson = json.getJSONObject("data");
			String returnCode = dataJson.getString("message");

			if (returnCode.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("info");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					MaterialProcessDeposit p = new MaterialProcessDeposit();
					p.setUserid(userid);
					p.setSelfJson(obj.toString());
					// Flag 20 contains both the digit 2 and the digit 0, so the stored record
					// matches the pending query ('%2%') and the multi-choice query ('%0%').
					p.setFlag(20);
					p.setSendState("0");
					p.setShyj("");
					p.setShzt(obj.getString("next_status"));
					// The application id copies contract_id; doDelete later finds the row by this
					// id, user and seg_no.
					p.setmApplicationId(obj.getString("contract_id"));
					p.setseg_no(obj.getString("seg_no"));
					p.setCan_operate(obj.getString("can_operate"));
				
					p.setUserid(userid);
					p.setSeg_no(obj.getString("seg_no"));
					p.setContract_id(obj.getString("contract_id"));
					p.setCust_name(obj.getString("cust_name"));
					p.setCust_addr(obj.getString("cust_addr"));
					p.setContact_person_a(obj.getString("contact_person_a"));
					p.setContact_tele_a(obj.getString("contact_tele_a"));
					p.setCust_name_b(obj.getString("cust_name_b"));
					p.setCust_addr_b(obj.getString("cust_addr_b"));
					p.setContact_person_b(obj.getString("contact_person_b"));
					p.setContact_tele_b(obj.getString("contact_tele_b"));
					p.setIsrecycle_tray(obj.getString("isrecycle_tray"));
					p.setIsfreight_price(obj.getString("isfreight_price"));
                    
					p.setProcess_agreement(obj.getString("process_agreement"));
					p.setWaste_disposal_mode(obj.getString("waste_disposal_mode"));
					p.setOther_info(obj.getString("other_info"));
					p.setSettlement_mode(obj.getString("settlement_mode"));
					p.setSettlement_date(obj.getString("settlement_date"));
					p.setContract_date_begin(obj.getString("contract_date_begin"));
					p.setContract_date_end(obj.getString("contract_date_end"));
					p.setStatus(obj.getString("status"));
					p.setStatus_name(obj.getString("status_name"));
					p.setUp_user_name(obj.getString("up_user_name"));
					p.setUp_approval_date(obj.getString("up_approval_date"));
					p.setNext_status(obj.getString("next_status"));
					p.setCreate_person(obj.getString("create_person"));
					p.setCreate_date(obj.getString("create_date"));
					p.setM_note(obj.getString("m_note"));
					p.setFuture_status(obj.getString("future_status"));
					
					
					// Appends to the shared list; the caller clears it first.
					orgDatalist.add(p);
					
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
		// Message 1100 is sent on the calling thread before the request starts; the closing 1101
		// is sent from the worker thread.
		handler.sendEmptyMessage(1100);
		
		new Thread( new Runnable() {
			
			public void run() {
				String nameSpace = ConstantData.YWSP_NAMESPACE;
				String methodName = "webServiceInvoke";
				String endPoint = ConstantData.YWSP_URL;
				WebServiceRequest wQuery = new WebServiceRequest();
				String[] strs1 = new String[2];
				strs1[0] = "data";
				// The whole request JSON travels as a single parameter named "data" to the
				// webServiceInvoke operation.
				strs1[1] = jsonObj.toString() + "";
				Log.v("访问字符串",methodName);
			
				List<String[]> pairList = new ArrayList<String[]>();
				pairList.add(strs1);

				// Blocks this worker thread until the web service answers.
				String returnResult = (String) wQuery.CallWebService(methodName, nameSpace, pairList, endPoint);
				
				
				try {
					JSONObject json = new JSONObject(returnResult);
					// The callback runs on this worker thread, so its database writes and handler
					// messages come from here, not from the UI thread.
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON reports 1002, the same code as a failed
					// parse.
					handler.sendEmptyMessage(1002);
				} 
				
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	public void callServiceForApprove(final JSONObject jsonObj) {
		// Unlike callService, no closing 1101 is sent; the outcome message 101, 2017 or 102 ends
		// the request.
		handler.sendEmptyMessage(1100);
		
		new Thread( new Runnable() {
			
			public void run() {
				String nameSpace = ConstantData.YWSP_NAMESPACE;
				String methodName = "webServiceInvoke";
				String endPoint = ConstantData.YWSP_URL;
				WebServiceRequest wQuery = new WebServiceRequest();
				String[] strs1 = new String[2];
				strs1[0] = "data";
				strs1[1] = jsonObj.toString() + "";
				Log.v("访问字符串",methodName);
				List<String[]> pairList = new ArrayList<String[]>();
				pairList.add(strs1);

				String returnResult = (String) wQuery.CallWebService(methodName, nameSpace, pairList, endPoint);
				
				try {
					JSONObject json = new JSONObject(returnResult);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// Any exception while building the JSON or inside the callback reports 102.
					handler.sendEmptyMessage(102);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				} 
			}
		}).start();
	}

	/**
	 * Sends one record of an approval batch; no 1100 is sent here, because doApproves already sent
	 * 2023 for the whole batch.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final MaterialProcessDeposit p) {
		
		new Thread( new Runnable() {
			
			public void run() {
				// Locking on the manager makes the batch threads run their requests one after
				// another, so no two replies change mass_Item or mass_Count at the same time.
				synchronized(MaterialProcessDepositDataMgr.this){
					String nameSpace = ConstantData.YWSP_NAMESPACE;
					String methodName = "webServiceInvoke";
					String endPoint = ConstantData.YWSP_URL;
					WebServiceRequest wQuery = new WebServiceRequest();
					String[] strs1 = new String[2];
					strs1[0] = "data";
					strs1[1] = jsonObj.toString() + "";
					Log.v("访问字符串",methodName);
					List<String[]> pairList = new ArrayList<String[]>();
					pairList.add(strs1);
	
					String returnResult = (String) wQuery.CallWebService(methodName, nameSpace, pairList, endPoint);
					
					try {
						JSONObject json = new JSONObject(returnResult);
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed reply still counts toward the batch so that the final message
						// can go out; if it is the last reply, 102 is sent.
						mass_Count++;
						if(mass_Count == mass_Num){
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e) {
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

	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		
		new Thread( new Runnable() {
			
			public void run() {
				String nameSpace = ConstantData.YWSP_NAMESPACE;
				String methodName = "webServiceInvoke";
				String endPoint = ConstantData.YWSP_URL;
				WebServiceRequest wQuery = new WebServiceRequest();
				String[] strs1 = new String[2];
				strs1[0] = "data";
				strs1[1] = jsonObj.toString() + "";
				Log.v("访问字符串",methodName);
				List<String[]> pairList = new ArrayList<String[]>();
				pairList.add(strs1);
				String returnResult = (String) wQuery.CallWebService(methodName, nameSpace, pairList, endPoint);
				
				try {
					JSONObject json = new JSONObject(returnResult);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// Both an unreadable reply and a callback exception report 1004.
					handler.sendEmptyMessage(1004);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				} 
			}
		}).start();
	}

	/**
	 * Rejection counterpart of callServiceForApprove_Mass, under the same lock and counting, with
	 * 1004 as the failure code.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final MaterialProcessDeposit p) {
		
		new Thread( new Runnable() {
			
			public void run() {
				synchronized(MaterialProcessDepositDataMgr.this){
					String nameSpace = ConstantData.YWSP_NAMESPACE;
					String methodName = "webServiceInvoke";
					String endPoint = ConstantData.YWSP_URL;
					WebServiceRequest wQuery = new WebServiceRequest();
					String[] strs1 = new String[2];
					strs1[0] = "data";
					strs1[1] = jsonObj.toString() + "";
					Log.v("访问字符串",methodName);
					List<String[]> pairList = new ArrayList<String[]>();
					pairList.add(strs1);
	
					String returnResult = (String) wQuery.CallWebService(methodName, nameSpace, pairList, endPoint);
					
					try {
						JSONObject json = new JSONObject(returnResult);
						mass_Item = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// Counted like a normal reply, so the batch still finishes; when it is the
						// last one, 1004 is sent.
						mass_Count++;
						if(mass_Count == mass_Num){
							handler.sendEmptyMessage(1004);
						}
					} catch (Exception e) {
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
		
		
	public void validateThread(){
		
		new Thread( new Runnable() {
			
			public void run() {
			}
		}).start();
		
	}
	
	/**
	 * 解析服务器返回的JSON
	 * 根据需要进行数据库操作
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first because parseResultJson appends to this list.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// An empty list after a successful parse means the server returned nothing pending, so
			// every local row of this user whose flag contains a 2 is deleted; otherwise the
			// parsed rows are written.
			if (orgDatalist.size() == 0) {
				MaterialProcessDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			} else {
				MaterialProcessDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}

		// 1101 is sent after the outcome message 1001 or 1002.
		handler.sendEmptyMessage(1101);
	}

	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String returnCode = dataJson.getString("message");
			// Message "1" means success; "2" reports 2018, and "0" or any other value reports
			// 1004.
			if (returnCode.equals("1")) {

				// Marks p as rejected ("fy") in memory; setSendState then stores it with flag 54,
				// which moves it to the treated list.
				p.setSendState("fy");//已拒绝
				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功","" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(1003);
			} else if(returnCode.equals("2")){
				handler.sendEmptyMessage(2018);
			} else if(returnCode.equals("0")){
				handler.sendEmptyMessage(1004);
			}else{
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		} 
	}

	public void callBackForApprove(JSONObject jsonObj) {
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String returnCode = dataJson.getString("message");
			// On "1" the record is rewritten by setSendState as "py" with flag 54 and 101 is sent;
			// "2" reports 2017, and any other value 102.
			if (returnCode.equals("1")) {

				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(101);
			} else if(returnCode.equals("2")){
				handler.sendEmptyMessage(2017);
			}else if(returnCode.equals("0")){
				handler.sendEmptyMessage(102);
			}else{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}



	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		// The item is the p passed to callServiceForReject_Mass for this reply.
		MaterialProcessDeposit p = mass_Item;
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String returnCode = dataJson.getString("message");
			// A success counts toward the batch; if it is the last reply, 2024 and then 1006 are
			// sent, while any other outcome on the last reply sends 1004, so the final code
			// reflects only the last reply.
			if (returnCode.equals("1")) {

				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功","" + r);
				Log.v("success_to_send", "" + send);
				
				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			} else {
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

	public void callBackForApprove_Mass(JSONObject jsonObj) {
		MaterialProcessDeposit p = mass_Item;
		
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String returnCode = dataJson.getString("message");
			// If the last reply of the batch succeeds, 2024 and then 1005 are sent; on the last
			// reply "2" or a parse error sends 102, and any other value sends 2019.
			if (returnCode.equals("1")) {

				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				
				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if(returnCode.equals("2")){
				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(102);
				}
			} else {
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

	public boolean setReadState(MaterialProcessDeposit p) {
		return false;
	}

	public boolean setApprovedState(MaterialProcessDeposit p) {
		return false;
	}

	public boolean setRejectState(MaterialProcessDeposit p) {
		return false;
	}

	/**
	 * Returns false on every path, because result never changes; callers only log the value. A
	 * null p writes nothing.
	 */
	public boolean setSendState(MaterialProcessDeposit p,String sendState) {
		boolean result = false;
		if (p != null) {
			// 更新数据库，此时已经拒绝/批准了，所以flag要改成含5的值，用于在已处理列表中显示
			p.setSendState(sendState);
			p.setFlag(54);
			// This local list shadows the field, so the single record goes through the list insert
			// without touching the fetched records in orgDatalist.
			List<MaterialProcessDeposit> orgDatalist=new ArrayList<MaterialProcessDeposit>();
			orgDatalist.add(p);
			MaterialProcessDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
		}

		return result;
	}
	
	/**
	 * Deletes the local row identified by application id, user and seg_no, and passes on the
	 * database service's result.
	 */
	public boolean delete(String appid, String userid, String seg_no){
		return MaterialProcessDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
	
	}
	public boolean delete(BusinessBaseInfo item) {
		boolean p= MaterialProcessDepositBusinessDBService.deleteReleaseDeposit(item);
		return p;	}

	/**
	 * Counting and sending run in a Runnable posted to the handler, so this method returns before
	 * any request starts. mass_Num is set before the first batch thread starts, so every reply
	 * compares against the full count. With no checked records mass_Num stays 0, no request is
	 * sent, and nothing follows 2023.
	 */
	public void doApproves(final List list){
		
		handler.sendEmptyMessage(2023);
		
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for(int i=0; i<list.size();i++){
					MaterialProcessDeposit p = (MaterialProcessDeposit)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;

				for(int i=0; i<list.size();i++){
					MaterialProcessDeposit p = (MaterialProcessDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						// Each request carries the same fixed opinion and next-status arguments as
						// doApproveBusiness.
						JSONObject jobj=MaterialProcessDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),"同意",p.getNext_status(),Utils.getUserId(context),p.getNext_status());
						callServiceForApprove_Mass(jobj,p);
					}
				}
		}});
		
	}
	
	/**
	 * Same flow as doApproves, but each record's own opinion text from getShyj is sent, with the
	 * fixed status "10".
	 */
	public void doRejects(final List list){
		
		handler.sendEmptyMessage(2023);
		
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for(int i=0; i<list.size();i++){
					MaterialProcessDeposit p = (MaterialProcessDeposit)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;

				for(int i=0; i<list.size();i++){
					MaterialProcessDeposit p = (MaterialProcessDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						JSONObject jobj=MaterialProcessDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),p.getShyj(),"10",Utils.getUserId(context),p.getNext_status());
						callServiceForReject_Mass(jobj,p);
					}
				}
		}});
	}
	
	/*
	 * 删除选中的记录
	 */
	public boolean doDelete(List<MaterialProcessDeposit> dataList){
		// Keeps going after a failed delete so that every checked record is tried; returns false
		// if any delete failed, and true for an empty list or when none is checked.
		boolean resultFlag = true;
		for(int i=0;i<dataList.size();i++){
			MaterialProcessDeposit p = dataList.get(i);
			if(p.CheckState()){
				boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if(!result)
				{ 
					resultFlag = false;
				}
			}
		}
		return resultFlag;
		
	}

	public List<?> getUnReadListMultiChoose() {		
		
		List<MaterialProcessDeposit> p =new ArrayList();
		// Rows with a 0 in the flag and CAN_OPERATE '1'; fetched records with flag 20 match, and
		// processed ones with flag 54 do not.
		p= MaterialProcessDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid +"' and CAN_OPERATE='1' order by APPID asc");
    
		return p;
	}

	public List<MaterialProcessDeposit> getUntreatListMultiChoose() {
		
		List<MaterialProcessDeposit> p =new ArrayList();
		// The same pending rows as getUntreatList, limited to CAN_OPERATE '1', and read without
		// starting a fetch.
		p= MaterialProcessDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid +"' and CAN_OPERATE='1' order by APPID asc");
    
		return p;
	}
	
}
