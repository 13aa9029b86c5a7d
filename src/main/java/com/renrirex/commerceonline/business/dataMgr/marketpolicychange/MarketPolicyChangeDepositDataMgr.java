/*
 * Keeps one shared manager that fetches pending market-policy-change deposit approvals from a web
 * service, caches them in a local table and sends approve or reject decisions back, either for one
 * record or for a checked batch. Each network call runs on a new thread and reports progress and
 * outcome only as integer codes sent to a static Handler, which the latest initDataMgr caller
 * supplies. Fetched records are written with flag 20 and handled ones are rewritten with flag 54,
 * and the list queries select on those digits. Callers must set the current record with setP
 * before the single-record approve or reject calls.
 */
package com.renrirex.commerceonline.business.dataMgr.marketpolicychange;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDeposit;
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

public class MarketPolicyChangeDepositDataMgr extends BaseViewDataMgr implements DataService, Serializable {
	private String LOG_TAG = "BillInterestDepositDataMgr";
	private static MarketPolicyChangeDepositDataMgr self;
	/**
	 * Records parsed from the latest fetch; parseResultJson appends to it and callBackForDo clears
	 * it first, so it never keeps items from an earlier fetch.
	 */
	private List<MarketPolicyChangeDeposit> orgDatalist = new ArrayList<MarketPolicyChangeDeposit>();
	/**
	 * Static, so it is shared by every caller; each initDataMgr overwrites it, and it both tags
	 * stored rows and filters every query.
	 */
	private static String userid;		
	/**
	 * Every status code from this class goes to this one Handler; each initDataMgr call replaces
	 * it, so only the most recent caller receives results.
	 */
	private static Handler handler;
	private static Handler mess_handler;
	private String seg_no;
	/**
	 * Approve, reject and their single-record callbacks all read this field, so it must be
	 * non-null before doApproveBusiness or dorejectBusiness runs.
	 */
	private MarketPolicyChangeDeposit p;//记录当前操作的这个业务
	private String curApplicationId;

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public MarketPolicyChangeDeposit getP() {
		return p;
	}
	public void setP(MarketPolicyChangeDeposit p) {
		this.p = p;
	}	
	
	public String getCurApplicationId() {
		return curApplicationId;
	}
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	private MarketPolicyChangeDepositDataMgr(Context context) {
		this.context = context;
	}
	private static MarketPolicyChangeDepositDataMgr getInstance() {
		return self;
	}
	/**
	 * Creates the singleton on first use and then reuses it, while always refreshing the user id,
	 * the handler and the parent activity from the caller.
	 */
	public static MarketPolicyChangeDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new MarketPolicyChangeDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

    /**
     * Same as the activity overload, except parentAct is left as it was, so it may still point at
     * an earlier activity or be unset.
     */
    public static MarketPolicyChangeDepositDataMgr initDataMgr(Context context,Handler h) {
    	userid = Utils.getUserId(context);
        handler = h;
        if (self == null)
        	self = new MarketPolicyChangeDepositDataMgr(context);

        return self;
    }
	/**
	 * 获取未阅业务列表
	 */
	@Override
	public List<?> getUnReadList() {
		// The fetch runs on a background thread, so the list returned here is what the database
		// holds now; the refreshed rows only arrive later, when code 1001 is sent.
		self.callService(self.getRequestJsonObject());
		return this.getOrgDatalist();
	}
	public List<MarketPolicyChangeDeposit> getOrgDatalist() {
		List<MarketPolicyChangeDeposit> mArrayList = new ArrayList<MarketPolicyChangeDeposit>();
		// Matches any flag containing the digit 2, so records stored with flag 20 by a fetch show
		// up here, while handled records (flag 54) do not.
		mArrayList =  MarketPolicyChangeDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return mArrayList;
	}
	/**
	 * 获取已处理业务列表
	 */
	@Override
	public List<MarketPolicyChangeDeposit> getTreatedList() {
		List<MarketPolicyChangeDeposit> mArrayList = new ArrayList<MarketPolicyChangeDeposit>(); 
		// Flag 54, written by setSendState, contains a 5, so approved and rejected records land
		// here, newest update first.
		mArrayList =  MarketPolicyChangeDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		return mArrayList;
	}	
	/**
	 * 获取待处理业务列表
	 */
	@Override
	public List<MarketPolicyChangeDeposit> getUntreatList() {
		self.callService(self.getRequestJsonObject());
		List<MarketPolicyChangeDeposit> mArrayList = new ArrayList<MarketPolicyChangeDeposit>();
		mArrayList =  MarketPolicyChangeDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return mArrayList;
	}
	public MarketPolicyChangeDeposit getCurrReleaseDeposit() {

		return p;
	}	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * 审批处理
	 * 
	 * @param shyj 审核意见
	 */
	public void doApproveBusiness(String shyj) {
		// This just re-reads p, so the record must already have been set through setP.
		p = getCurrReleaseDeposit();
		callServiceForApprove(MarketPolicyChangeDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getAlter_id(),
				p.getseg_no(), p.getShzt(), shyj,p.getNext_status(),p.getAudit_type()));
	}
	
	public void dorejectBusiness(String shyj) {		
        p = getCurrReleaseDeposit();
        p.setShyj(shyj);
		// A reject sends the literal status "00" in place of the record's own status, and sends
		// the opinion that was just stored on p.
		callServiceForReject(MarketPolicyChangeDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getAlter_id(),
				p.getseg_no(), "00", p.getShyj(),p.getNext_status(),p.getAudit_type()));
	}	
  
	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// Builds the request for the user's pending list under the parameter name "strJson"; the
		// decision requests are built under "json".
		return MarketPolicyChangeDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		// Starts as true, so a reply whose data.message is not "1" still counts as success with no
		// items. For example, message "0" leaves orgDatalist empty and callBackForDo then deletes
		// the user's pending rows.
		boolean result = true;
		List<MarketPolicyChangeDeposit> list = new ArrayList<MarketPolicyChangeDeposit>(); 		
        try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			if (dataJson.getString("message").equals("1")) {
				// 获取远程所有办理业务信息
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					MarketPolicyChangeDeposit releaseDeposit = new MarketPolicyChangeDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// Flag 20 contains both a 2 and a 0, so these rows match the pending queries
					// and the '%0%' multi-choose query.
					releaseDeposit.setFlag(20); // 远程获取待阅业务
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// The review status sent back on approval is this record's next_status.
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("alter_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));

					releaseDeposit.setUserid(userid);
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setUser_seg_no(obj.getString("user_seg_no"));
					releaseDeposit.setUser_id(obj.getString("user_id"));
					releaseDeposit.setAlter_id(obj.getString("alter_id"));
					releaseDeposit.setSeq_id(obj.getString("seq_id"));	
					releaseDeposit.setAlter_reason(obj.getString("alter_reason"));
					releaseDeposit.setStatus(obj.getString("status"));
					releaseDeposit.setApply_person(obj.getString("apply_person"));
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					releaseDeposit.setAlter_person(obj.getString("alter_person"));
					releaseDeposit.setAlter_date(obj.getString("alter_date"));
				
					releaseDeposit.setApp_group_person(obj.getString("app_group_person"));
					releaseDeposit.setApp_group_date(obj.getString("app_group_date"));
					releaseDeposit.setApp_group_idea(obj.getString("app_group_idea"));
					releaseDeposit.setApp_trade_person(obj.getString("app_trade_person"));
					releaseDeposit.setApp_trade_date(obj.getString("app_trade_date"));
					releaseDeposit.setApp_trade_idea(obj.getString("app_trade_idea"));
					releaseDeposit.setApp_leader_person(obj.getString("app_leader_person"));
					releaseDeposit.setApp_leader_date(obj.getString("app_leader_date"));
					releaseDeposit.setApp_leader_idea(obj.getString("app_leader_idea"));
					releaseDeposit.setApp_president_person(obj.getString("app_president_person"));
					releaseDeposit.setApp_president_date(obj.getString("app_president_date"));
					releaseDeposit.setApp_president_idea(obj.getString("app_president_idea"));
					releaseDeposit.setModify_person(obj.getString("modify_person"));
					releaseDeposit.setModify_date(obj.getString("modify_date"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setMess_status(obj.getString("mess_status"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setAudit_type(obj.getString("audit_type"));
					
					
					// Records are appended one by one, so if a later array element is missing a
					// key, the earlier ones stay in orgDatalist even though the method returns
					// false.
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
		// 1100 is sent before the thread starts and 1101 after it finishes, whether the parse
		// succeeds or fails, so the receiver sees a start/end pair.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {				
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";			
				String URL =ConstantData.YWSP_URL;
				WebServiceRequest running_service = new WebServiceRequest();
				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				// Blocking call on the worker thread; the service is given one parameter named
				// "data" holding the request JSON as text.
				String result = (String) running_service.CallWebService(
						method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(result);
					// callBackForDo runs on this worker thread, so the database writes happen
					// here, and the results reach the UI only through handler messages.
					callBackForDo(json);
				} catch (JSONException e) {					
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	public void callServiceForApprove(final JSONObject jsonObj) {
		// Unlike callService, no 1101 follows; the outcome code sent by callBackForApprove or the
		// catch blocks is the only completion signal.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {				
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL =ConstantData.YWSP_URL;
				WebServiceRequest running_service = new WebServiceRequest();
				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				String result = (String) running_service.CallWebService(
						method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(result);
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
	/************* 批量处理方法 start ************************/
	private int mass_Num = 0;
	/**
	 * Count of batch responses handled so far, whatever their outcome; the finishing code fires
	 * only when it equals mass_Num.
	 */
	private int mass_Count =0;
	/**
	 * Collects the records sent in the current batch; doApproves and doRejects clear it before
	 * each batch.
	 */
	private List<MarketPolicyChangeDeposit> checkedList = new ArrayList<MarketPolicyChangeDeposit>();
	/**
	 * Hands the record that belongs to the current request to the mass callbacks; it is written
	 * and read only inside the synchronized block.
	 */
	private MarketPolicyChangeDeposit mass_Item;
	
	// 批量审批请求
	public void callServiceForApprove_Mass(final JSONObject jsonObj, final MarketPolicyChangeDeposit p) {
		new Thread(new Runnable() {
			public void run() {
				// Locking on the manager makes the batch requests go one at a time, so mass_Item
				// and mass_Count are never written by two threads at once.
				synchronized (MarketPolicyChangeDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL =ConstantData.YWSP_URL;
					WebServiceRequest running_service = new WebServiceRequest();
					String[] dataParam = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(dataParam);
					String result = (String) running_service
							.CallWebService(method, namespace, list, URL);
					JSONObject json;
					try {
						json = new JSONObject(result);
						// Set just before the callback so that callBackForApprove_Mass updates
						// this thread's record and not one from another batch thread.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed request still counts toward the batch total, so the final
						// message is sent even when some items fail.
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
	
	/**
	 * Mirrors callServiceForApprove, but reports failure as 1004 and hands the reply to
	 * callBackForReject.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL =ConstantData.YWSP_URL;
				WebServiceRequest running_service = new WebServiceRequest();
				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				String result = (String) running_service.CallWebService(
						method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(result);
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
	
	/**
	 * Reject counterpart of callServiceForApprove_Mass; it shares the same lock, counters and
	 * mass_Item, so an approve batch and a reject batch cannot run at the same time without mixing
	 * their counts.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj, final MarketPolicyChangeDeposit p) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (MarketPolicyChangeDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL =ConstantData.YWSP_URL;
					WebServiceRequest running_service = new WebServiceRequest();
					String[] dataParam = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(dataParam);
					String result = (String) running_service
							.CallWebService(method, namespace, list, URL);
					JSONObject json;
					try {
						json = new JSONObject(result);
						mass_Item = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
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
	
	public void validateThread() {
		new Thread(new Runnable(){			
			@Override
			public void run(){
			}
		}).start();
	}
	
	
	public void callBackForDo(JSONObject jsonObj) {
		// Clearing first means orgDatalist holds only this reply's records once parsing is done.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			if(orgDatalist.size()==0){
				// An empty successful reply removes the user's locally pending rows, so items
				// handled elsewhere disappear from the list.
				MarketPolicyChangeDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");				
			}else{
				// Writes the fetched records to the local table with flag 20; whether existing
				// rows are replaced depends on the database service.
				MarketPolicyChangeDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
			
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		String result;		
		try {
			result = jsonObj.getJSONObject("data").getString("message");
	
			if (result.equals("1")) {
				// The "fy" send state is set on p before it is saved, so the stored row carries
				// it.
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(1003);
			}else if(result.equals("2")){
				handler.sendEmptyMessage(2018);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(1004);
			} else {
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a malformed reply the state changes only on the in-memory record; nothing is
			// written to the database.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}
	
	public void callBackForApprove(JSONObject jsonObj) {
		String result;
		try {
			result = jsonObj.getJSONObject("data").getString("message");

			if (result.equals("1")) {
				// On success the record is saved with send state "py" and flag 54, which moves it
				// to the treated list.
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(101);
			}else if(result.equals("2")){
				handler.sendEmptyMessage(2017);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(102);
			} else {
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		String result=null;
		// Takes the item this request was built for, whatever the current count; the count
		// advances on every outcome so the finishing code fires once, when it reaches mass_Num.
		MarketPolicyChangeDeposit p= mass_Item;
		try {
			result = jsonObj.getJSONObject("data").getString("message");
			// Only message "1" counts as a successful reject; every other value, or a parse error,
			// ends the batch with 1004 if this was the last response.
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				if(mass_Count == mass_Num){
					// 2024 is sent before the success code, and both go out only when this
					// response completes the batch.
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}						
			}
			else{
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
		String result=null;
		MarketPolicyChangeDeposit p= mass_Item;
		try {
			result = jsonObj.getJSONObject("data").getString("message");
			// The code sent at the end reflects only the last response. For example, with three
			// checked items where the first two fail and the third succeeds, mass_Count reaches 3
			// on the success, so 2024 and 1005 are sent.
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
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
			}
			else{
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
	public boolean setReadState(MarketPolicyChangeDeposit p) {
		return false;
	}

	// 设置批准
	public boolean setApprovedState(MarketPolicyChangeDeposit p) {
		return false;
	}

	// 设置否决
	public boolean setRejectState(MarketPolicyChangeDeposit p) {
		return false;
	}

	// 设置发送状态
	public boolean setSendState(MarketPolicyChangeDeposit p, String sendState) {

		// On a null record nothing is written and false is returned.
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			// Flag 54 contains no 2 or 0, so once stored the record matches only the '%5%' treated
			// query, not the pending ones.
			p.setFlag(54);
			List<MarketPolicyChangeDeposit> list = new ArrayList<MarketPolicyChangeDeposit>();
			list.add(p);
			MarketPolicyChangeDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid, String userid, String seg_no) {
		return MarketPolicyChangeDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return MarketPolicyChangeDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	/**
	 * Sends 2023 and resets the counters on the calling thread, then counts and dispatches the
	 * checked items inside a Runnable posted to the handler's thread.
	 */
	public void doApproves(final List list) {
		handler.sendEmptyMessage(2023);
        mass_Count=0;
        checkedList.clear();
		// The counting loop must finish before any request starts, so that mass_Num is fixed
		// before the first response compares mass_Count with it.
		handler.post(new Runnable(){
			@Override
			public void run(){
				int count=0;
				for (int i=0;i<list.size();i++){					
					MarketPolicyChangeDeposit p=	(MarketPolicyChangeDeposit)list.get(i);
					if (p.CheckState()) {
						count=count+1;
					}
				}
				// For example, if two of five items are checked, mass_Num is 2 and the batch ends
				// after the second response. If none are checked, mass_Num is 0, no request starts
				// and no finishing message is sent.
				mass_Num=count;
				for (int i=0;i<list.size();i++){					
					MarketPolicyChangeDeposit p=	(MarketPolicyChangeDeposit)list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Every checked item gets its own thread, and each is approved with an
						// empty opinion.
						callServiceForApprove_Mass(MarketPolicyChangeDepositSetParamsUtil.getReleaseDepositShenHeJSON(
								"json", p.getUserid(), p.getAlter_id(),
								p.getseg_no(), p.getShzt(), "",p.getNext_status(),p.getAudit_type()),p);
					}
				}
				
			}
		});
  
}
	public void doRejects(final List list) {
		
		handler.sendEmptyMessage(2023);
        mass_Count=0;
        checkedList.clear();
		handler.post(new Runnable(){
			@Override
			public void run(){
				int count=0;
				for (int i=0;i<list.size();i++){					
					MarketPolicyChangeDeposit p=	(MarketPolicyChangeDeposit)list.get(i);
					if (p.CheckState()) {
						count=count+1;
					}
				}
				mass_Num=count;
				for (int i=0;i<list.size();i++){					
					MarketPolicyChangeDeposit p=	(MarketPolicyChangeDeposit)list.get(i);
					if (p.CheckState()) {
						// For records whose next_status is "31", the opinion is cleared before the
						// reject request is built.
						if(p.getNext_status().equals("31")){
							p.setShyj("");
						}
						checkedList.add(p);
						callServiceForReject_Mass(MarketPolicyChangeDepositSetParamsUtil.getReleaseDepositShenHeJSON(
								"json", p.getUserid(), p.getAlter_id(),
								p.getseg_no(), "00", p.getShyj(),p.getNext_status(),p.getAudit_type()),p);
					}
				}
			}
		});
	}
	
	/**
	 * Deletes each checked record by application id, user and segment, and keeps going after a
	 * failure; it returns false if any delete failed, and true for an empty list or one with
	 * nothing checked.
	 */
	public boolean doDelete(List<MarketPolicyChangeDeposit> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			MarketPolicyChangeDeposit p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(), p.getUserid(),
						p.getseg_no());
				if (!result)
					resultFlag = false;
			}
		}
		return resultFlag;
	}
	
	public List<?> getUnReadListMultiChoose() {
		List<MarketPolicyChangeDeposit> mArrayList = new ArrayList<MarketPolicyChangeDeposit>();
		// Restricts the list to records the user may act on, i.e. CAN_OPERATE '1', whose flag
		// contains a 0, such as fetched records with flag 20.
		mArrayList =  MarketPolicyChangeDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return mArrayList;
	}
	
	public List<MarketPolicyChangeDeposit> getUntreatListMultiChoose() {
		List<MarketPolicyChangeDeposit> mArrayList = new ArrayList<MarketPolicyChangeDeposit>();
		// Same filter as getUntreatList plus CAN_OPERATE '1', and unlike getUntreatList it does
		// not trigger a fetch first.
		mArrayList =  MarketPolicyChangeDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return mArrayList;
	}

}
