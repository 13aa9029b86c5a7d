/*
 * Keeps one shared manager that fetches a user's customer-transfer approval items from a web
 * service, stores them in a local table, and sends single or batch approve and reject decisions.
 * Each request runs on a new thread, and its callback parses the reply, updates the stored rows
 * and reports progress and outcome to the caller's Handler as numeric message codes. initDataMgr
 * must run first, because it sets the static user id and handler that every query and callback
 * reads. The flag column tracks state: fetched rows get 20 and match the '%2%' untreated queries,
 * and decided rows get 54 and match the '%5%' treated query. Batch operations share mass_Num,
 * mass_Count and mass_Item across their worker threads.
 */
package com.renrirex.commerceonline.business.dataMgr.CustTransfer;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustTransfer;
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
 * 
 * @describe data manager for CustTransfer business type
 * 
 */
public class CustTransferDataMgr extends BaseViewDataMgr implements DataService{
	private String LOG_TAG =  CustTransferDataMgr.class.getSimpleName();
	
	/**
	 * The single instance returned by both initDataMgr overloads; it is created on the first call
	 * and reused afterwards, so later calls only refresh userid, handler and, for activities,
	 * parentAct.
	 */
	private static CustTransferDataMgr self;
	/**
	 * Static, so each initDataMgr call replaces them for the shared instance; every list query
	 * filters on userid and every request reports through handler, so handler must be set before
	 * any request or batch starts.
	 */
	private static String userid; 
	private static Handler handler,  mess_handler; //父Activity中的Handler
	/**
	 * Rows parsed from the last list reply; callBackForDo clears it before each parse,
	 * parseResultJson fills it, and getAllList returns it as it stands.
	 */
	private List<CustTransfer> orgDatalist = new ArrayList<CustTransfer>();
	/**
	 * The item that a single approve or reject acts on; the caller sets it through setP before
	 * doApproveBusiness or dorejectBusiness, and their callbacks read it again.
	 */
	private CustTransfer p;
	private String seg_no;
	
	public void setSeg_no(String seg_no){
		this.seg_no = seg_no;
	}

	public  CustTransfer getP() {
		return p;
	}

	public  void setP(CustTransfer p) {
		this.p = p;
	}

	private String curApplicationId; 

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	
	private static CustTransferDataMgr getInstance(){
		return self;
	}

	/**
	 * Stores the activity's user id and handler, creates the instance once, and points it at the
	 * given activity; the Context overload below does the same but leaves parentAct unchanged.
	 */
	public static CustTransferDataMgr initDataMgr(BaseActivity parentAct, Handler h){
		userid = Utils.getUserId(parentAct); 
		handler = h;
		if(self == null){
			self = new CustTransferDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	} 
	public static CustTransferDataMgr initDataMgr(Context context, Handler h){
		userid = Utils.getUserId(context); 
		handler = h;
		if(self == null){
			self = new CustTransferDataMgr(context);
		}
		return self;
	} 
	/**
	 * The constructor runs only when self is null, so later initDataMgr calls do not replace
	 * context.
	 */
	private CustTransferDataMgr(Context context){
		this.context = context;
	}
	@Override
	public List<?> getUnReadList(){
		// callService only starts a background thread, so the list returned next holds the rows
		// already stored; the refreshed rows arrive later through callBackForDo and message 1001.
		self.callService(self.getRequestJsonObject());
		return this.getOrgDatalist();
	}
	public List<CustTransfer> getOrgDatalist(){
		List<CustTransfer> txt = new ArrayList<CustTransfer>();

		// Reads this user's stored rows whose flag contains a 2, such as the 20 set by
		// parseResultJson, oldest application id first; userid is pasted straight into the SQL
		// text.
		txt = CustTransferBusinessDBService
				.getCustTransferInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
		return txt;
	}
	
	@Override
	public List<CustTransfer> getTreatedList()
	{
		List<CustTransfer> txt = new ArrayList<CustTransfer>();

		// Flag 54, written by setSendState after a decision, contains a 5, so decided items appear
		// here, newest update first.
		txt = CustTransferBusinessDBService.getCustTransferInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
		
		return txt;
	}
	
	@Override
	public List<CustTransfer> getUntreatList() {
		// As in getUnReadList, the refresh runs asynchronously, so the query below sees the table
		// as it was before the reply.
		self.callService(self.getRequestJsonObject());
		
		List<CustTransfer> txt = new ArrayList<CustTransfer>();
		
		txt = CustTransferBusinessDBService.getCustTransferInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc"); 
		
		return txt;
	} 
	
	public CustTransfer getCurrCustTransfer(){
		return p;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct){
		self.parentAct = parentAct; 
	}
	
	public void doApproveBusiness(){
		// getCurrCustTransfer returns p itself, so p must already be set through setP; a null p
		// throws while the request is built.
		p = getCurrCustTransfer();
		// Approval sends the item's current shzt as shzt, the fixed approval text as shyj, and an
		// empty next_stu.
		callServiceForApprove(CustTransferSetParamsUtil.getCustTransferShenHeJSON("json",
											p.getUserid(), p.getmApplicationId(), p.getseg_no(), p.getShzt(),"同意",""));
	}
	
	public void dorejectBusiness(String shyj){
		p = getCurrCustTransfer();
		// The opinion is stored on p first, so the request reads it back through getShyj and the
		// callback works on the same item.
		p.setShyj(shyj);
		// Rejection sends "00" as shzt, the opinion as shyj and the item's shzt as next_stu, which
		// places the fields the other way round from the approval call.
		callServiceForReject(CustTransferSetParamsUtil.getCustTransferShenHeJSON("json", p.getUserid(), 
				p.getmApplicationId(), p.getseg_no(), "00", p.getShyj(), p.getShzt()));
	}

	@Override
	public List<?> getAllList() {  
		return orgDatalist;
	}
	
	@Override
	public JSONObject getRequestJsonObject() {
		// Asks for the current user's list with empty applyId and setNo, under the strJson key.
		JSONObject jsonObj = CustTransferSetParamsUtil.getCustTransferJSON("strJson", userid, "","");
		return jsonObj;
	}
	
	@Override
	public boolean parseResultJson(JSONObject json) { 
		boolean result = true;  
		List<CustTransfer> datalist1 = new ArrayList<CustTransfer>();
		
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			if (mes.equals("1")) { // success

				// Each entry of the zhuxing array becomes one CustTransfer, and the raw entry text
				// is kept in selfJson.
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxing");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					CustTransfer custTransfer = new CustTransfer();
					custTransfer.setUserid(userid);
					custTransfer.setSelfJson(obj.toString());
					// Flag 20 marks a fetched, undecided row, which the '%2%' and '%0%' queries
					// match.
					custTransfer.setFlag(20);
					custTransfer.setSendState("0");
					custTransfer.setShyj(""); 
					
					custTransfer.setCurrency_name(obj.getString("currency_name"));
					// transfer_id fills both the application id used for requests and deletes and
					// the transfer id field.
					custTransfer.setmApplicationId(obj.getString("transfer_id"));
					// next_status becomes shzt, which the approval request later sends as its
					// status.
					custTransfer.setShzt(obj.getString("next_status"));
					custTransfer.setCan_operate(obj.getString("can_operate"));
					custTransfer.setseg_no(obj.getString("seg_no"));
					custTransfer.setCurrency_id(obj.getString("currency_id"));				
					custTransfer.setModi_person(obj.getString("modi_person"));				
					custTransfer.setApprove_person_name(obj.getString("approve_person_name"));			
					custTransfer.setObject_id_in(obj.getString("object_id_in"));			
					custTransfer.setStatus(obj.getString("status"));			
					custTransfer.setObject_id_out(obj.getString("object_id_out"));			
					custTransfer.setTransfer_id(obj.getString("transfer_id"));			
					custTransfer.setObject_name_in(obj.getString("object_name_in"));			
					custTransfer.setModi_date(obj.getString("modi_date"));			
					custTransfer.setObject_name_out(obj.getString("object_name_out"));			
					custTransfer.setAmount(obj.getString("amount"));			
					custTransfer.setApprove_date(obj.getString("approve_date"));			
					custTransfer.setTransfer_reason(obj.getString("transfer_reason"));			
					// future_status is stored as apply_status.
					custTransfer.setApply_status(obj.getString("future_status"));			
					custTransfer.setNext_status_name(obj.getString("next_status_name"));   
					custTransfer.setRefuse_status(obj.getString("refuse_status"));    
					
					// dept_name and seg_name are optional; when one is absent its field is left
					// unset and the entry is still kept.
					if (obj.has("dept_name"))
						custTransfer.setmDept_name(obj.optString("dept_name"));
					if (obj.has("seg_name"))
						custTransfer.setmCompany(obj.getString("seg_name"));
					
					orgDatalist.add(custTransfer);
				}

				result = true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			result  = false;

		}
		return result;
	}
	
	@Override
	public void callService(final JSONObject jsonObj) {
		// Message 1100 is posted before the thread starts, and 1101 is posted when the thread
		// finishes, whether or not the reply parsed.
		handler.sendEmptyMessage(1100); 
		
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = CustTransferSetParamsUtil.getCustTransferListMethodName();
				String URL = ConstantData.YWSP_URL;
				
				new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				// Blocks this worker thread until the web service answers; the reply is expected
				// to be a JSON string.
				Object d = WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json = null;
				try {
					json = new JSONObject((String) d);
					callBackForDo(json);
				}
				catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON skips the callback and posts 1002.
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101); 
			}
		}).start();
	}
//////////////////////////////////////审核部分的代码///////////////////	
	/**
	 * 有的时候需要创建新线程完成任务 
	 * @param jsonObj
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		
		// Posts 1100 up front; the thread itself posts only the outcome code that the callback or
		// the catch blocks choose.
		handler.sendEmptyMessage(1100); 
		
		new Thread(new Runnable() {
			public void run() {
				
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = CustTransferSetParamsUtil.getCustTransferShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				
				new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				Object d = WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json = null;
				// Any failure, including an exception thrown by callBackForApprove such as a
				// missing data key, posts 102.
				try {
					json = new JSONObject((String) d);
					callBackForApprove(json);
				}
				catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
				catch (Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			} 
		}).start();
		 
	}   
	
	/**
	 * Batch form of callServiceForApprove: it sends no start message, and it hands the item to the
	 * callback through mass_Item because the callback takes only the reply.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj, final CustTransfer p) {
		new Thread(new Runnable() {
			public void run() {
				// Holding the manager's lock runs batch requests one at a time, so the callbacks
				// update mass_Count and read mass_Item without overlapping.
				synchronized (CustTransferDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = CustTransferSetParamsUtil.getCustTransferShenheMethodName();
					String URL = ConstantData.YWSP_URL;

					new WebServiceRequest();
					String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);

					Object d = WebServiceRequest.CallWebService(method, namespace, list, URL);
					JSONObject json = null;
					try {
						json = new JSONObject((String) d);
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed request still counts toward the batch, so whichever request
						// finishes last, failed or not, posts the closing message.
						mass_Count ++ ;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count ++ ;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}
				}
			}
		}).start();
		
	}
	
	///////////////拒绝///////////////////////
	
	public void callServiceForReject(final JSONObject jsonObj)
	{

		handler.sendEmptyMessage(1100); 
		
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = CustTransferSetParamsUtil.getCustTransferShenheMethodName();
				
				String URL = ConstantData.YWSP_URL;
				
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				Object d = WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json = null;
				try {
					json = new JSONObject((String) d);
					callBackForReject(json);
				}
				catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
				catch (Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}
		}).start();
	} 
	
	/**
	 * Batch form of callServiceForReject, with the same locking, mass_Item hand-off and counting
	 * as callServiceForApprove_Mass, but 1004 as its failure code.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj, final CustTransfer p)
	{

		new Thread(new Runnable() {
			public void run() {
			synchronized (CustTransferDataMgr.this) {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = CustTransferSetParamsUtil.getCustTransferShenheMethodName();

				String URL = ConstantData.YWSP_URL;

				new WebServiceRequest();
				String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				Object d = WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json = null;
				try {
					json = new JSONObject((String) d);
					mass_Item = p;
					callBackForReject_Mass(json);
				} catch (JSONException e) {
					e.printStackTrace();
					mass_Count ++ ;
					if (mass_Count == mass_Num) {
						handler.sendEmptyMessage(1004);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mass_Count ++ ;
					if (mass_Count == mass_Num) {
						handler.sendEmptyMessage(1004);
					}
				}
			}
			}
		}).start();
	}  
	
	////////////////////////////////////////////////////////////
	
	/**
	 * validate thread
	 */
	public void validateThread()
	{
		new Thread(new Runnable() {
			public void run() {
			}
		}).start();
	} 

	/**
	 * Runs on the worker thread. After a good parse, an empty reply deletes the user's stored
	 * untreated rows and a non-empty reply writes the parsed rows to the table; it then posts
	 * 1001, or 1002 if the parse failed, followed by 1101.
	 */
	public void callBackForDo(JSONObject jsonObj) {

		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		
		if(result){
			if(orgDatalist.size() == 0){
				// delete untreated list
				CustTransferBusinessDBService.deleteCustTransferCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
			}else{
				CustTransferBusinessDBService.insterCustTransferTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} 
		else 
		{
			handler.sendEmptyMessage(1002); 
		}
 
		handler.sendEmptyMessage(1101);
 
	}

	public void callBackForReject(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		// data is read as a string: "1" means the rejection was accepted, "2" posts 2018, and
		// anything else posts 1004.
		String result = jsonObj.getString("data");
		if (result.equals("1")) {  
			p.setSendState("fy");
			
			boolean r = setRejectState(p);
			// setSendState writes p back with flag 54 and send state "fy", which moves it to the
			// treated list.
			boolean send = setSendState(p, "fy"); 
			Log.v("success_to_db，否决成功", "" + r);
			Log.v("success_to_send", "" + send);
			
			handler.sendEmptyMessage(1003);

		} else if (result.equals("2")) {
			handler.sendEmptyMessage(2018);
		}else if (result.equals("0")) {
			handler.sendEmptyMessage(1004);
		}else
			handler.sendEmptyMessage(1004);
	}

	public void callBackForApprove(JSONObject jsonObj) throws Exception {
		
		// Same reply codes as rejection: "1" stores p with send state "py" and posts 101, "2"
		// posts 2017, and anything else posts 102.
		String result = jsonObj.getString("data");
		if (result.equals("1")) { 
			boolean r = setApprovedState(p);
			boolean send = setSendState(p, "py"); 
			Log.v("success_to_db,批准成功", "" + r);
			Log.v("success_to_send", "" + send);
			
			handler.sendEmptyMessage(101);
			
		} else if (result.equals("2")) {
			handler.sendEmptyMessage(2017);
		}else if (result.equals("0")) {
			handler.sendEmptyMessage(102);
		}else { 
			handler.sendEmptyMessage(102);
		} 
	} 
	
	/**
	 * Counts this reply toward the batch; when mass_Count reaches mass_Num, the last reply chooses
	 * the message: 2024 then 1006 if it succeeded, otherwise 1004. With three checked items, the
	 * third reply handled ends the batch.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		// Takes the item whose request produced this response.
		CustTransfer p = mass_Item;
		try {  
			String result = jsonObj.getString("data");
			if (result.equals("1")) { // suc
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy"); 
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				
				mass_Count ++ ;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			} else {
				mass_Count ++ ;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(1004);
				}
			}
		} 
		catch (JSONException e) {
			e.printStackTrace();
			mass_Count ++ ;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(1004);
			}
		} 
	}  
	 
	/**
	 * Like the reject batch callback but with three outcomes: "1" stores the item as approved and,
	 * if it is the last reply, posts 2024 and 1005; "2" posts 102; anything else posts 2019. For
	 * mass_Num 2, a first reply "1" and a second reply "2" leave only 102 posted at the end.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
		CustTransfer p = mass_Item;
		 
		try { 
			String result = jsonObj.getString("data");
			if (result.equals("1")) { 
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				mass_Count ++ ;
				if (mass_Count == mass_Num) {
					
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if (result.equals("2")) {
				mass_Count ++ ;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}
			} else {
				mass_Count ++ ;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2019);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			mass_Count ++ ;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(102);
			}
		}  
	}
	
	//////////////////////////////////////////////
	
	public boolean setReadState(CustTransfer p) {
		
		return false;
	}

	public boolean setApprovedState(CustTransfer p) {
		
		return false;
	}

	public boolean setRejectState(CustTransfer p) {
		
		return false;
	}

	/**
	 * Returns false in every case. Setting flag 54 before the insert is what moves the item from
	 * the '%2%' queries to the '%5%' query.
	 */
	public boolean setSendState(CustTransfer p, String sendState) {
		boolean result = false;

		// A null item is skipped, and the table is not touched.
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);

			// Save on the database
			List<CustTransfer> list = new ArrayList<CustTransfer>();
			list.add(p);
			CustTransferBusinessDBService.insterCustTransferTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid, String userid, String seg_no)
	{
		return CustTransferBusinessDBService.deleteCustTransfer(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item)
	{
		return CustTransferBusinessDBService.deleteCustTransfer(item);
	}

	/**
	 * Batch state shared by the worker threads: mass_Num is the number of checked items,
	 * mass_Count counts the replies handled so far, and mass_Item is the item whose reply is being
	 * handled; checkedList collects the items sent in the current batch.
	 */
	private int mass_Num = 0;
	private int mass_Count = 0;
	private List<CustTransfer> checkedList = new ArrayList<CustTransfer>();
	private CustTransfer mass_Item;

	/**
	 * Posts 2023, resets the counter, then on the handler's thread counts the checked items and
	 * starts one approval thread for each. With no checked item nothing is sent and mass_Num is 0,
	 * so no closing message follows.
	 */
	public void doApproves(final List list)
	{
		// show progress while the batch runs
		handler.sendEmptyMessage(2023);

		mass_Count = 0;
		checkedList.clear();

		// Posting to the handler runs both loops on the handler's thread, after any messages
		// already queued; mass_Num is assigned in the same run, before any request thread is
		// started.
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i ++) {
					CustTransfer p = (CustTransfer)list.get(i);
					if (p.CheckState()) {
						count ++;
					}
				}

				mass_Num = count;

				// the callbacks compare mass_Count against mass_Num, so the count is set first
				for (int i = 0; i < list.size(); i ++) {
					CustTransfer p = (CustTransfer)list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);

						callServiceForApprove_Mass(CustTransferSetParamsUtil.getCustTransferShenHeJSON("json", p.getUserid(), p.getmApplicationId(), p.getseg_no(),
								p.getShzt(),"同意",""), p);
					}
				}
			}
		});
	}

	/**
	 * Same flow as doApproves, except that each request is built from the item's saved opinion
	 * from getShyj, with "00" as shzt.
	 */
	public void doRejects(final List list)
	{
		handler.sendEmptyMessage(2023);

		mass_Count = 0;
		checkedList.clear();

		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i ++) {
					CustTransfer p = (CustTransfer)list.get(i);
					if (p.CheckState()) {
						count ++;
					}
				}

				mass_Num = count;

				// the callbacks compare mass_Count against mass_Num, so the count is set first
				for (int i = 0; i < list.size(); i ++) {
					CustTransfer p = (CustTransfer)list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);

						callServiceForReject_Mass(CustTransferSetParamsUtil.getCustTransferShenHeJSON("json", p.getUserid(), p.getmApplicationId(), p.getseg_no(),
								"00",p.getShyj(),p.getShzt()), p);
					}
				}
			}
		});
	}
 
	/**
	 * Deletes each checked item by application id, user id and seg_no, and keeps going after a
	 * failed delete. It returns false if any delete failed, and true for an empty list or a list
	 * with no checked items.
	 */
	public boolean doDelete(List<CustTransfer> dataList)
	{
		boolean resultFlag = true;
		for(int i = 0; i < dataList.size(); i ++){
			CustTransfer p = dataList.get(i);
			if(p.CheckState()){
				boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if(result == false)
					resultFlag = result;
			}
		}
		return resultFlag;
	} 
	
	public List<?> getUnReadListMultiChoose() { 
		List<CustTransfer> txt = new ArrayList<CustTransfer>();
		
		// Among the flags this class writes, only 20 contains a 0, so this returns fetched,
		// undecided rows that the server marked with can_operate 1.
		txt = CustTransferBusinessDBService.getCustTransferInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return txt;
	}  

	public List<CustTransfer> getUntreatListMultiChoose() { 
		
		List<CustTransfer> txt = new ArrayList<CustTransfer>();
		
		// The same untreated rows as getUntreatList, limited to can_operate 1 and read without a
		// refresh.
		txt = CustTransferBusinessDBService.getCustTransferInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		
		return txt;
	} 
	
}
