/*
 * Keeps the signed-in user's travel requests in step with a remote approval web service and a
 * local database, and runs single and batch approve or reject calls. Each network call runs on a
 * new background thread that posts the web service's JSON reply to a callback. The callback parses
 * it, writes records through TravelDepositBusinessDBService and reports progress as integer codes
 * sent to the static handler. One shared instance, plus the static user id and handler, must be
 * set up through initDataMgr before any list or service call. Single-item actions work on the
 * current item p, and batch actions track their items with mass_Num, mass_Count and mass_Item.
 */
package com.renrirex.commerceonline.business.dataMgr.travel;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.TravelDeposit;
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

public class TravelDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable{
	private String LOG_TAG = "BillInterestDepositDataMgr";
	/**
	 * Filled by parseResultJson and emptied at the start of each callBackForDo, so it holds only
	 * the last fetched reply's records; getAllList returns this same list rather than a copy.
	 */
	private List<TravelDeposit> orgDatalist = new ArrayList<TravelDeposit>();
    /**
     * The single shared instance; it is created on the first initDataMgr call and reused
     * afterwards.
     */
    private static TravelDepositDataMgr self;
	/**
	 * Static, so every running thread sends its codes to whichever handler the latest initDataMgr
	 * call installed.
	 */
	private static Handler handler;
	private static Handler mess_handler;
	
	//用户移动端用户名ID
	private static String userid;
	
	//当前发生行为的业务单
	private TravelDeposit p;
	private String curApplicationId;
	private String seg_no;
	//批量审批时使用，表示总数和当前操作第几个
	private int mass_Num = 0;
	private int mass_Count = 0;
	/**
	 * Items of the running batch in the order their requests were started. The batch callbacks
	 * read mass_Item, the item whose request produced the response.
	 */
	private List<TravelDeposit> checkedList = new ArrayList<TravelDeposit>();
	/**
	 * Written inside the instance lock just before a batch callback runs in that same lock, so the
	 * callback always sees the item whose request it is handling.
	 */
	private TravelDeposit mass_Item;

	/**
	 * Private; instances come only from initDataMgr.
	 */
	private TravelDepositDataMgr(Context context){
		this.context = context;
	}
	
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public TravelDeposit getP() {
		return p;
	}
	public void setP(TravelDeposit p) {
		this.p = p;
	}
	public String getCurApplicationId() {
		return curApplicationId;
	}
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	
	private static TravelDepositDataMgr getInstance(){

		return self;
	}
	/**
	 * Refreshes the user id and handler on every call, even when the instance already exists, and
	 * also points the shared instance at the given activity.
	 */
	public static TravelDepositDataMgr initDataMgr(BaseActivity parentAct,Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (null == self) {
			self = new TravelDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	/**
	 * Unlike the activity overload, this leaves parentAct as it was.
	 */
	public static TravelDepositDataMgr initDataMgr(Context context,Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (null == self) {
			self = new TravelDepositDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		// The refresh runs on a background thread, so this returns the database rows as they were
		// before the reply; fresher rows can be read after code 1001 arrives.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	public List<TravelDeposit> getOrgDatalist() {
		List<TravelDeposit> temp = new ArrayList<TravelDeposit>();
    	// Parsed records are stored with flag 20, whose digits contain 2, so the pattern '%2%'
    	// selects them; a record later set to flag 54 no longer matches.
    	temp = TravelDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%" + 2 +"%' and USERID='"+userid+"' order by APPID asc");
        return temp;
	}
	
	@Override
	public List<TravelDeposit> getTreatedList() {
		List<TravelDeposit> temp = new ArrayList<TravelDeposit>();
    	// Picks up records marked by setSendState, whose flag 54 contains the digit 5.
    	temp = TravelDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%" + 5 +"%' and USERID='"+userid+"' order by UPDATETIME desc");
        return temp;
	}

	@Override
	public List<TravelDeposit> getUntreatList() {
		// Same asynchronous refresh as getUnReadList, followed by the same flag-2 query.
		self.callService(self.getRequestJsonObject());
		List<TravelDeposit> temp = new ArrayList<TravelDeposit>();
        temp = TravelDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%" + 2 +"%' and USERID='"+userid+"' order by APPID asc");
        return temp;
	}

	public TravelDeposit getCurrReleaseDeposit() {
		return p;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
		
	}
	
	/**
	 * Needs p to have been set through setP first. The item's next-status value is sent in two
	 * argument positions, with an empty opinion.
	 */
	public void doApproveBusiness(){
		p = getCurrReleaseDeposit();
		callServiceForApprove(TravelDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getUserid(),p.getTrip_id(),p.getseg_no(),p.getShzt(),"",p.getShzt()));
	}
	
	/**
	 * Stores the opinion on p before building the request, so the request and the record both
	 * carry it; the status argument is the fixed "00".
	 */
	public void dorejectBusiness(String shyj){
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(TravelDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getUserid(),p.getTrip_id(),p.getseg_no(),"00",p.getShyj(),p.getShzt()));
	}
	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// Request body for fetching the user's pending list; the same body is used by
		// getUnReadList and getUntreatList.
		return TravelDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	/**
	 * Returns true when the reply lacks "mes" equal to "1" as well as when it holds items, adding
	 * nothing in the first case. A required key missing from any item throws, yields false and
	 * leaves the items added before it in orgDatalist.
	 */
	@Override
	public boolean parseResultJson(JSONObject requestJsonObj) {
		boolean result = true;
		try {
			Log.v("returnResult",requestJsonObj.toString());
			JSONObject jsonObj = requestJsonObj.getJSONObject("data");
			// Only a "mes" of "1" reads the "zhuxiang" array; any other value falls through with
			// result still true.
			if (jsonObj.getString("mes").equals("1")){
				JSONArray jsonArray = jsonObj.getJSONArray("zhuxiang");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					TravelDeposit releaseDeposit = new TravelDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// Flag 20 is what the '%2%' and '%0%' queries match.
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("trip_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					
					releaseDeposit.setUserid(userid);
					releaseDeposit.setTrip_id(obj.getString("trip_id"));
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setCustomer_id(obj.getString("customer_id"));
					releaseDeposit.setCust_name(obj.getString("cust_name"));
					releaseDeposit.setTrip_place(obj.getString("trip_place"));
					releaseDeposit.setStart_time(obj.getString("start_time"));
					releaseDeposit.setEnd_time(obj.getString("end_time"));
					releaseDeposit.setTrip_type(obj.getString("trip_type"));
					releaseDeposit.setTrip_type_name(obj.getString("trip_type_name"));
					releaseDeposit.setTrip_reason(obj.getString("trip_reason"));
					releaseDeposit.setReal_start_time(obj.getString("real_start_time"));
					releaseDeposit.setReal_end_time(obj.getString("real_end_time"));
					releaseDeposit.setTrip_describe(obj.getString("trip_describe"));
					releaseDeposit.setTrip_money(obj.getString("trip_money"));
					releaseDeposit.setCust_arranged_id(obj.getString("cust_arranged_id"));
					releaseDeposit.setSend_person(obj.getString("send_person"));
					
					releaseDeposit.setSend_person_name(obj.getString("send_person_name"));
					releaseDeposit.setApply_id(obj.getString("apply_id"));
					releaseDeposit.setApply_name(obj.getString("apply_name"));
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					releaseDeposit.setTirp_status(obj.getString("trip_status"));
					releaseDeposit.setTirp_status_name(obj.getString("trip_status_name"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
					releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
					releaseDeposit.setCreate_person_id(obj.getString("create_person_id"));
					releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
					releaseDeposit.setCreate_date(obj.getString("create_date"));
					releaseDeposit.setModi_person_id(obj.getString("modi_person_id"));
					releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
					releaseDeposit.setModi_date(obj.getString("modi_date"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					
					// vehicle_type is left unset when absent, while the optional keys below
					// default to an empty string.
					if (obj.has("vehicle_type")){
						releaseDeposit.setVehicle_type(obj.getString("vehicle_type"));
					}
					
					releaseDeposit.setMode_of_transportation(obj.has("mode_of_transportation")?obj.getString("mode_of_transportation"):"");
					releaseDeposit.setCaravan_personnel(obj.has("caravan_personnel")?obj.getString("caravan_personnel"):"");
					releaseDeposit.setMode_of_transportation_name(obj.has("mode_of_transportation_name")?obj.getString("mode_of_transportation_name"):"");
					releaseDeposit.setCaravan_personnel_name(obj.has("caravan_personnel_name")?obj.getString("caravan_personnel_name"):"");
					releaseDeposit.setJourney_flight_number(obj.has("journey_flight_number")?obj.getString("journey_flight_number"):"");
					releaseDeposit.setJourney_time(obj.has("journey_time")?obj.getString("journey_time"):"");
					releaseDeposit.setJourney_starting_place(obj.has("journey_starting_place")?obj.getString("journey_starting_place"):"");
					releaseDeposit.setJourney_terminal_ground(obj.has("journey_terminal_ground")?obj.getString("journey_terminal_ground"):"");
					releaseDeposit.setReturntrip_flight_number(obj.has("returntrip_flight_number")?obj.getString("returntrip_flight_number"):"");
					releaseDeposit.setReturntrip_time(obj.has("returntrip_time")?obj.getString("returntrip_time"):"");
					releaseDeposit.setReturntrip_starting_place(obj.has("returntrip_starting_place")?obj.getString("returntrip_starting_place"):"");
					releaseDeposit.setReturntrip_terminal_ground(obj.has("returntrip_terminal_ground")?obj.getString("returntrip_terminal_ground"):"");
					releaseDeposit.setJourney_clock(obj.has("journey_clock")?obj.getString("journey_clock"):"");
					releaseDeposit.setReturntrip_clock(obj.has("returntrip_clock")?obj.getString("returntrip_clock"):"");
					releaseDeposit.setIf_entrust_dsc(obj.has("if_entrust_dsc")?obj.getString("if_entrust_dsc"):"");
					releaseDeposit.setRemark(obj.has("remark")?obj.getString("remark"):"");
					releaseDeposit.setStart_date_time(obj.has("start_date_time")?obj.getString("start_date_time"):"");
					releaseDeposit.setEnd_date_time(obj.has("end_date_time")?obj.getString("end_date_time"):"");
					releaseDeposit.setIf_singleperson_dsc(obj.has("if_singleperson_dsc")?obj.getString("if_singleperson_dsc"):"");
					releaseDeposit.setIf_accept_banquet(obj.has("if_accept_banquet")?obj.getString("if_accept_banquet"):"");
					releaseDeposit.setBanquet_num(obj.has("banquet_num")?obj.getString("banquet_num"):"");
					
					// Records are appended, so callers clear orgDatalist first, as callBackForDo
					// does.
					orgDatalist.add(releaseDeposit);
				}
				result = true;
			}
		} catch (Exception e) {
			// Covers JSONException and any other exception, such as a missing "data" object.
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * Code 1100 goes out before the thread starts and 1101 after the reply is handled.
	 * callBackForDo sends its own result code in between.
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest req = new WebServiceRequest();
				String[] strs1={"data",""+jsonObj.toString()};
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String result = (String) req.CallWebService(method, namespace, list, URL);
				try {
					// A reply that is not valid JSON skips callBackForDo, so the database keeps
					// its old rows and only 1002 is sent.
					JSONObject json = new JSONObject(result);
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
	 * Unlike callService, only the failure code 102 is sent on a bad reply; success and other
	 * outcomes come from callBackForApprove.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest req = new WebServiceRequest();
				String[] strs1={"data",""+jsonObj.toString()};
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String result = (String) req.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json = new JSONObject(result);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				} catch (Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(102);
					
				}
			}
		}).start();
	}
	/**
	 * Each batch item gets its own thread. All of them lock on the same instance, so requests and
	 * their callbacks run one after another, but lock order, not list order, decides which goes
	 * first.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final TravelDeposit p) {
		new Thread(new Runnable() {
			public void run() {
				// The lock keeps mass_Item and mass_Count from being changed by two batch replies
				// at once.
				synchronized (TravelDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest req = new WebServiceRequest();
					String[] strs1={"data",""+jsonObj.toString()};
					Log.v("访问字符串",method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String result = (String) req.CallWebService(method, namespace, list, URL);
					try {
						JSONObject json = new JSONObject(result);
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// Every outcome, failure included, counts toward the batch so the last
						// reply can still send the final code; for example, with mass_Num 3 the
						// third completion sends it.
						mass_Count++;
						if (mass_Count == mass_Num){
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e){
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num){
							handler.sendEmptyMessage(102);
						}
					}
				}
			}
		}).start();
	}
	
	/**
	 * Failure codes match callBackForReject's: 1004 for a bad reply or any other exception.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest req = new WebServiceRequest();
				String[] strs1={"data",""+jsonObj.toString()};
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String result = (String) req.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json = new JSONObject(result);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}catch (Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}
		}).start();
	}
	/**
	 * Same locking and counting as callServiceForApprove_Mass, with 1004 as the final failure
	 * code.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final TravelDeposit p) {
		new Thread(new Runnable() {
			
			public void run() {
				synchronized (TravelDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest req = new WebServiceRequest();
					String[] strs1={"data",""+jsonObj.toString()};
					Log.v("访问字符串",method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String result = (String) req.CallWebService(method, namespace, list, URL);
					try {
						JSONObject json = new JSONObject(result);
						mass_Item = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num){
							handler.sendEmptyMessage(1004);
						}
					}catch (Exception e){
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num){
							handler.sendEmptyMessage(1004);
						}
					}
				}
			}
		}).start();
	}
	public void validateThread(){
		new Thread(new Runnable() {
			public void run() {
			}
		}).start();
	}
	
	
	/**
	 * Clearing first means a failed parse leaves no stale records from an earlier reply in
	 * orgDatalist.
	 */
	public void callBackForDo(JSONObject jsonObject) {
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObject);
		if (result) {
			// An empty successful reply deletes the user's flag-2 rows so that cleared requests
			// disappear locally; otherwise the parsed rows are written.
			if (orgDatalist.size() == 0)
				TravelDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%" + 2 +"%'");
			else
	        	TravelDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
        	
			handler.sendEmptyMessage(1001);
        } else {
        	//不成功时不改动数据库，仍然可以用数据库中的
        	handler.sendEmptyMessage(1002);
        }
		handler.sendEmptyMessage(1101);
	}
	/**
	 * "data" here is a plain string: "1" marks p rejected and persisted, "2" sends 2018, and
	 * anything else sends 1004.
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")){
				// Set in memory first; setSendState sets the same value again and persists it with
				// flag 54.
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r+"");
				Log.v("success_to_send", send+"");
				handler.sendEmptyMessage(1003);
			}else if (result.equals("2")){
				handler.sendEmptyMessage(2018);
			}else if (result.equals("0")){
				handler.sendEmptyMessage(1004);
			}else{
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The in-memory send state changes even though the reply could not be read; nothing is
			// written to the database.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}
	/**
	 * A "1" persists p with send state "py" and flag 54 and sends 101, a "2" sends 2017, and any
	 * other value or a bad reply sends 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")){
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r+"");
				Log.v("success_to_send", send+"");
				handler.sendEmptyMessage(101);
			}else if (result.equals("2")){
				handler.sendEmptyMessage(2017);
			}else if (result.equals("0")){
				handler.sendEmptyMessage(102);
			}else{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}
	/**
	 * Only the reply that brings mass_Count up to mass_Num sends a code, so the final code
	 * reflects that last reply alone. For example, two rejections followed by a failure end with
	 * 1004.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		// Takes the item whose request produced this response.
		TravelDeposit p = mass_Item;
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")){
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r+"");
				Log.v("success_to_send", send+"");
				// Success sends two codes, 2024 then 1006, while failure sends 1004 alone.
				mass_Count++;
				if (mass_Count == mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			}else {
				mass_Count++;
				if (mass_Count == mass_Num){
					handler.sendEmptyMessage(1004);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num){
				handler.sendEmptyMessage(1004);
			}
		}
	}
	
	/**
	 * Same counting as the reject batch: a final "1" sends 2024 and 1005, a final "2" or bad reply
	 * sends 102, and any other value sends 2019.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		TravelDeposit p = mass_Item;
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")){
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r+"");
				Log.v("success_to_send", send+"");
				mass_Count++;
				if (mass_Count == mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			}else if (result.equals("2")){
				mass_Count++;
				if (mass_Count == mass_Num){
					handler.sendEmptyMessage(102);
				}
			}else {
				mass_Count++;
				if (mass_Count == mass_Num){
					handler.sendEmptyMessage(2019);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num){
				handler.sendEmptyMessage(102);
			}
		}
	}
	
	public boolean setReadState(TravelDeposit p){
		return false;
	}
	
	public boolean setApprovedState(TravelDeposit p){
		return false;
	}
	
	public boolean setRejectState(TravelDeposit p){
		return false;
	}
	
	/**
	 * A null item is skipped without touching the database. Otherwise the item is written back
	 * with flag 54, which moves it from the '%2%' lists to the '%5%' treated list.
	 */
	public boolean setSendState(TravelDeposit p,String sendState){
		boolean result = false;

		if (p != null){
			p.setSendState(sendState);
			// Digits 5 and 4 keep this record out of the '%2%' and '%0%' queries.
			p.setFlag(54);
			List<TravelDeposit> list = new ArrayList<TravelDeposit>();
			list.add(p);
			TravelDepositBusinessDBService.insterReleaseDepositTblInfo(list);

		}
		return result;
	}
	
	public boolean delete(String appid,String userid,String seg_no){
		return TravelDepositBusinessDBService.deleteReleaseDeposit(appid,userid, seg_no);
	}
	public boolean delete(BusinessBaseInfo item){
		return TravelDepositBusinessDBService.deleteReleaseDeposit(item);
	}
	
	/**
	 * Code 2023 is sent and the counters are reset on the calling thread before the posted work
	 * runs, so an earlier batch's count cannot leak into this one.
	 */
	public void doApproves(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		// Posted to the handler's thread; the requests themselves still run on their own threads.
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i<list.size(); i++){
					TravelDeposit p = (TravelDeposit) list.get(i);
					if (p.CheckState()){
						count ++;
					}
				}
				// The total is fixed before any request starts, so an early reply cannot match an
				// unfinished count. With no checked items it stays 0, no request starts and no
				// final code follows 2023.
				mass_Num = count;
				for (int i = 0; i<list.size(); i++){
					TravelDeposit p = (TravelDeposit) list.get(i);
					if (p.CheckState()){
						checkedList.add(p);
						// Passes the item along with its request so the thread can hand it to the
						// callback through mass_Item.
						callServiceForApprove_Mass(TravelDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getUserid(),p.getTrip_id(),p.getseg_no(),p.getShzt(),"",p.getShzt()),p);
					}
				}
			}
		});
	}
	
	/**
	 * Mirrors doApproves but sends the fixed "00" status and each item's own stored opinion.
	 */
	public void doRejects(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i<list.size(); i++){
					TravelDeposit p = (TravelDeposit) list.get(i);
					if (p.CheckState()){
						count ++;
					}
				}
				mass_Num = count;
				for (int i = 0; i<list.size(); i++){
					TravelDeposit p = (TravelDeposit) list.get(i);
					if (p.CheckState()){
						checkedList.add(p);
						callServiceForReject_Mass(TravelDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getUserid(),p.getTrip_id(),p.getseg_no(),"00",p.getShyj(),p.getShzt()),p);
					}
				}
			}
		});
	}
	
	/**
	 * Keeps deleting after a failure and returns false if any checked item failed; an empty list
	 * or one with nothing checked returns true.
	 */
	public boolean doDelete(List<TravelDeposit> dataList){
		boolean resultFlag = true;
		for (int i = 0; i< dataList.size(); i++){
			TravelDeposit p =  dataList.get(i);
			if (p.CheckState()){
				boolean result = delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
				if (!result){
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	/**
	 * The '%0%' pattern matches the flag 20 stored for fetched records, limited to rows whose
	 * CAN_OPERATE is '1'.
	 */
	public List<?> getUnReadListMultiChoose() {
		List<TravelDeposit> temp = new ArrayList<TravelDeposit>();
		temp = TravelDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%" + 0 +"%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
        return temp;
	}
	
	/**
	 * Same query as getUntreatList without the refresh, limited to rows whose CAN_OPERATE is '1'.
	 */
	public List<TravelDeposit> getUntreatListMultiChoose() {
		List<TravelDeposit> temp = new ArrayList<TravelDeposit>();
		temp = TravelDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%" + 2 +"%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
        return temp;
	}

}
