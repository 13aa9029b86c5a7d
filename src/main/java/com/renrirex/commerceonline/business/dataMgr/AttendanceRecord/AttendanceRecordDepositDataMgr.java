/*
 * Keeps one shared instance that fetches attendance-record approval tasks from a web service,
 * caches them in a local database, and sends approve and reject requests for one record or a
 * batch. Each network call runs on a new thread that passes the raw response to a callback.
 * Callbacks read the data.mes field, update local rows through the business DB service, and report
 * progress and outcome as empty messages on the static handler given to initDataMgr. Task lists
 * are read back from the database by flag pattern and by the user id stored in initDataMgr, so
 * initDataMgr must run before any other call. Batch operations share checkedList, mass_Num and
 * mass_Count, and their threads take turns on the instance lock.
 */
package com.renrirex.commerceonline.business.dataMgr.AttendanceRecord;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.AttendanceRecordDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceRecordDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable{

	private String LOG_TAG = "BillInterestDepositDataMgr" ;
	
	/**
	 * Only one instance exists per process after the first initDataMgr call; later calls reuse it
	 * and only refresh the static user id and handler.
	 */
	private static AttendanceRecordDepositDataMgr self = null;

	/**
	 * The record that doApproveBusiness, dorejectBusiness and their single-item callbacks act on;
	 * it must be set with setP before those calls.
	 */
	private AttendanceRecordDeposit p;//当前操作的记录
	
	/**
	 * Static, so threads still running when initDataMgr is called again report to the newly
	 * supplied handler.
	 */
	private static Handler handler;

	private String seg_no;

	private String curApplicationId ;

	/**
	 * Records parsed from the latest refresh response; cleared at the start of each callBackForDo
	 * and returned as is by getAllList.
	 */
	private List<AttendanceRecordDeposit> orgDatalist = new ArrayList<AttendanceRecordDeposit>();

	private static Handler mess_handler;
	
	/**
	 * Set on every initDataMgr call and embedded in all local queries and parsed records, so lists
	 * are scoped to the current user.
	 */
	private static String userid;
	
	/**
	 * Number of checked records in the running batch, set before any batch thread starts; a batch
	 * is finished when mass_Count reaches it.
	 */
	private int mass_Num = 0 ; //记录几条多选记录
	
	/**
	 * Number of batch responses handled so far; also the index in checkedList of the record the
	 * next batch callback processes.
	 */
	private int mass_Count = 0 ;
	
	/**
	 * Checked records of the running batch; batch threads reorder it so that position mass_Count
	 * holds the record whose response is being handled.
	 */
	private List<AttendanceRecordDeposit> checkedList = new ArrayList<AttendanceRecordDeposit>() ;

	/** 构造器 **/
	private AttendanceRecordDepositDataMgr(Context context) {
		this.context = context;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public AttendanceRecordDeposit getP() {
		return p;
	}

	public void setP(AttendanceRecordDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	
	private static AttendanceRecordDepositDataMgr getInstance() {
		return self;
	}
	
	/**
	 * Stores the user id and handler on every call, creates the instance only the first time, and
	 * rebinds the parent activity; the context stays that of the first caller.
	 */
	public static AttendanceRecordDepositDataMgr initDataMgr(BaseActivity parentAct, Handler mhandler) {
		userid = Utils.getUserId(parentAct) ;
		AttendanceRecordDepositDataMgr.handler = mhandler;
		if (self == null) {
			self = new AttendanceRecordDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	
	/**
	 * Same as the activity variant, but parentAct is left unchanged.
	 */
	public static AttendanceRecordDepositDataMgr initDataMgr(Context context,
			Handler mhandler) {
		userid = Utils.getUserId(context) ;
		AttendanceRecordDepositDataMgr.handler = mhandler;
		if (self == null) {
			self = new AttendanceRecordDepositDataMgr(context);
		}
		return self;
	}

	/**
	 * 未读的任务
	 */
	public List<?> getUnReadList(){
		// 抓取接口数据
		self.callService(self.getRequestJsonObject());
		// callService returns as soon as its thread starts, so this list is the database as it
		// stood before the refresh; the new data reaches the caller later through the handler.
		return getOrgDatalist();
	}
	
	/**
	 * 未读的任务
	 */
	public List<AttendanceRecordDeposit> getOrgDatalist(){
		List<AttendanceRecordDeposit> datalist = new ArrayList<AttendanceRecordDeposit>();
		// Flag 20, written for every freshly parsed task, contains the digit 2 and matches here;
		// flag 54, written after a send, does not.
		datalist = AttendanceRecordDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
		return datalist;
	}
	
	/**
	 * 已处理的任务
	 */
	public List<AttendanceRecordDeposit> getTreatedList(){
		List<AttendanceRecordDeposit> datalist = new ArrayList<AttendanceRecordDeposit>();
		// Matches flag 54 set by setSendState, so these are records whose approve or reject has
		// been sent, newest first.
		datalist = AttendanceRecordDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
		return datalist;
	}
	
	/**
	 * 未处理的任务
	 */
	public List<AttendanceRecordDeposit> getUntreatList(){
		// 抓取接口数据
		self.callService(self.getRequestJsonObject());
		// Same refresh-then-read order as getUnReadList, so the result predates the refresh.
		List<AttendanceRecordDeposit> datalist = new ArrayList<AttendanceRecordDeposit>();
		datalist = AttendanceRecordDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
		return datalist;
	}
	
	public AttendanceRecordDeposit getCurrReleaseDeposit() {

		return p;
	}
	
	/** 重新设置父Activity **/
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	public void doApproveBusiness(){
		// Requires p set beforehand through setP; a null p fails with a NullPointerException on
		// the next line. The request carries the fixed opinion 同意 and the record's shzt value as
		// status.
		this.p = getCurrReleaseDeposit();
		callServiceForApprove(AttendanceRecordDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getAttend_id(), p.getseg_no(),
				 "同意", p.getShzt(),Utils.getUserId(context)));
	}
	
	public void dorejectBusiness(String shyj){
		// The reject opinion is stored on p first, so it is both sent and kept on the record that
		// callBackForReject later writes back; the status argument is the fixed "00".
		this.p = getCurrReleaseDeposit();
		this.p.setShyj(shyj);
		callServiceForReject(AttendanceRecordDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getAttend_id(),p.getseg_no(), p.getShyj(), 
				 "00", Utils.getUserId(context)));
	}
		
	
	/**
	 * 接口获取数据
	 */
	@Override
	public List<?> getAllList() {
		// Returns the live list, not a copy, so it changes when the next refresh clears and
		// refills it.
		return orgDatalist;
	}

	/**
	 * 接口请求参数json
	 */
	@Override
	public JSONObject getRequestJsonObject() {
		// Identifies the requester by the stored user id only.
		return AttendanceRecordDepositSetParamsUtil.getReleaseDepositJSON("strJson",userid);
	}

	/**
	 * 返回结果json,解析json
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		List<AttendanceRecordDeposit> datalist = new ArrayList<AttendanceRecordDeposit>();
		try {
			Log.v("returnResult", json.toString());
			// A missing key throws JSONException. That exception and any other, including one from
			// a null json, fall into the catch and yield false.
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");// 这里涉及到服务器返回，参考数据库
			// Any mes other than "1" counts as success with no rows. For example, mes "0" leaves
			// orgDatalist empty, so callBackForDo deletes the user's pending rows.
			if (!mes.equals("1")) {// 未返回数据时不解析
				return true;
			} else {
				JSONArray jsonArray = dataJson.getJSONArray(
						"zhuxiang");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);

					AttendanceRecordDeposit releaseDeposit = new AttendanceRecordDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// Flag 20 contains both 2 and 0, so it matches the '%2%' and '%0%' patterns
					// used by the pending-list queries.
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// next_status is stored twice: as shzt, which is sent back as the status on
					// approve, and as next_status.
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("attend_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(userid);

					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					releaseDeposit.setApply_reason(obj.getString("apply_reason"));
					releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
					releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
					releaseDeposit.setStatus(obj.getString("status"));
					releaseDeposit.setAttend_id(obj.getString("attend_id"));
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setUser_name(obj.getString("user_name"));
					releaseDeposit.setReport_date(obj.getString("report_date"));
					// iswork is the only optional field; every other key is read with getString,
					// and a missing one aborts the whole parse.
					releaseDeposit.setIswork(obj.has("iswork")?obj.getString("iswork"):"");
					// Records parsed before a failing element stay in orgDatalist, but
					// callBackForDo saves nothing when the parse returns false.
					orgDatalist.add(releaseDeposit);
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}//end-of-parseResultJson

	@Override
	public void callService(final JSONObject jsonObj) {
		// 发送获取信息
		handler.sendEmptyMessage(1100);
		// The web-service call blocks, so it runs on a new thread; the caller sees only the
		// callback's effects and the handler messages.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webSvReq = new WebServiceRequest();
				String[] strs1 = { "data", jsonObj.toString()};
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// Whatever string comes back is parsed; text that is not JSON lands in the
				// JSONException branch.
				String obj = (String) webSvReq.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					// callBackForDo already sends 1101, so on this path 1101 reaches the handler
					// twice, once from there and once below.
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// 查询失败
					handler.sendEmptyMessage(1002);
				}
                // Sent after both success and parse failure, pairing with the 1100 sent before the
                // thread started.
                handler.sendEmptyMessage(1101);    
			}
		}).start();
	}

	/** 批准调用接口 **/
	public void callServiceForApprove(final JSONObject jsonObj) {
		// 发送获取信息
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webSvReq = new WebServiceRequest();
				String[] strs1 = { "data", jsonObj.toString()};
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) webSvReq.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					// Any other exception thrown by the callback is reported with the same 102 as
					// a parse failure.
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// 批准失败
					handler.sendEmptyMessage(102);
				} catch (Exception e) {
					e.printStackTrace();
					// 批准失败
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	}

	
	/** 批量批准调用接口 **/
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final AttendanceRecordDeposit p) {
		// Unlike the single-item call, no 1100 is sent; doApproves sends 2023 once for the whole
		// batch.
		new Thread(new Runnable() {
			@Override
			public void run() {
			   // Threads of one batch run their request and callback one at a time under the
			   // instance lock, which keeps mass_Count and checkedList consistent between them;
			   // the requests therefore go out one after another.
			   synchronized (AttendanceRecordDepositDataMgr.this){
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webSvReq = new WebServiceRequest();
					String[] strs1 = { "data", jsonObj.toString()};
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) webSvReq.CallWebService(method, namespace,
							list, URL);
					try {
						// Moves p to position mass_Count so the callback's
						// checkedList.get(mass_Count) yields this thread's record. Example: with
						// checked [A,B,C], if C's thread gets the lock first, swap(0,2) gives
						// [C,B,A]; then B does swap(1,1) and A does swap(2,2).
						Collections.swap(checkedList, mass_Count, checkedList.indexOf(p));
						JSONObject json = new JSONObject(obj);
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A non-JSON response still counts towards the batch, so the completion
						// check can still be met.
						mass_Count = mass_Count + 1;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
			   }
			}
		}).start();
	}
	
	
	/** 否决调用接口 **/
	public void callServiceForReject(final JSONObject jsonObj) {
		// 发送获取信息
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webSvReq = new WebServiceRequest();
				String[] strs1 = { "data", jsonObj.toString()};
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) webSvReq.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// 否决失败
					handler.sendEmptyMessage(1004);
				} catch (Exception e) {
					e.printStackTrace();
					// 否决失败
					handler.sendEmptyMessage(1004);
				}
			}
		}).start();
	}
	
	/** 批量否决调用接口 **/
	public void callServiceForReject_Mass(final JSONObject jsonObj, final AttendanceRecordDeposit p) {
		// Mirrors callServiceForApprove_Mass, sending responses to callBackForReject_Mass and
		// reporting a finished failed batch with 1004.
		new Thread(new Runnable() {
			@Override
			public void run() {
			   synchronized (AttendanceRecordDepositDataMgr.this){
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webSvReq = new WebServiceRequest();
					String[] strs1 = { "data", jsonObj.toString()};
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) webSvReq.CallWebService(method, namespace,
							list, URL);
					try {
						// Same reordering as in the approve batch, so checkedList.get(mass_Count)
						// in callBackForReject_Mass is p.
						Collections.swap(checkedList, mass_Count, checkedList.indexOf(p));
						JSONObject json = new JSONObject(obj);
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count = mass_Count + 1;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
			   }
			}
		}).start();
	}


	/** 验证机制线程 **/
	public void validateThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	/**
	 * 当前任务接收请求刷新的返回结果，先解析
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first because parseResultJson only appends; without this, each refresh would
		// repeat the previous records.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		// 解析成功后：无数据则删除未处理标志的数据，否则重新插入
		if (result) {
			// An empty list after a successful parse means the server returned nothing pending
			// (mes not "1", or an empty zhuxiang), so the user's flag-2 rows are removed rather
			// than left stale.
			if (orgDatalist.size() == 0) {
				AttendanceRecordDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"
						+ userid
						+ "' and flag like '%2%'");
			} else {
				// 重新插入数据
				AttendanceRecordDepositBusinessDBService
						.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
        handler.sendEmptyMessage(1101);   
	}

	
	/**
	 * 否决回调
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		try {
			// 处理解析Json数据
			JSONObject dataJSON 	= jsonObj.getJSONObject("data");
			String result = dataJSON.getString("mes");
			if (result.equals("1")) {
				// The send state set here is set again to the same value by setSendState.
				this.p.setSendState("fy");
				boolean r = setRejectState(this.p);
				boolean send = setSendState(this.p,"fy");
				Log.v("success_to_db，否决成功",r+"");
				Log.v("success_to_send",send+"");
				// 否决消息
				handler.sendEmptyMessage(1003);
			} else if(result.equals("2")){
				// "2" gets its own code, 2018, while "0" and any other value share 1004 with parse
				// failure.
				handler.sendEmptyMessage(2018);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(1004);
			}else{
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a malformed response p is marked fy in memory only; nothing is written to the
			// local database on this path.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}
	/**
	 * 通过回调函数，解析
	 */
	public void callBackForApprove(JSONObject jsonObj) {

		try {
			// 处理解析Json数据
			JSONObject dataJSON 	= jsonObj.getJSONObject("data");
			String result = dataJSON.getString("mes");
			if (result.equals("1")) {
				// p is the field set before doApproveBusiness. On success it is written back with
				// send state py and flag 54, which moves it from the pending lists to
				// getTreatedList.
				boolean r = setApprovedState(this.p);
				boolean send = setSendState(this.p,"py");
				Log.v("success_to_db,批准成功",r+"");
				Log.v("success_to_send",send+"");
				// 批准消息
				handler.sendEmptyMessage(101);
			} else if(result.equals("2")){
				// "2" maps to 2017; "0" and any other value share 102 with parse failure.
				handler.sendEmptyMessage(2017);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(102);
			}else{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// 批准失败
			handler.sendEmptyMessage(102);
		}
	}

	/**
	 * 批量否决回调
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		// Relies on the swap done under the lock just before this call; this is the record the
		// current response belongs to.
		AttendanceRecordDeposit p = checkedList.get(mass_Count);
		try {
			// 处理解析Json数据
			JSONObject dataJSON = jsonObj.getJSONObject("data");
			String result = dataJSON.getString("mes");
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				// 否决消息

				mass_Count = mass_Count + 1;
				// Only the callback that brings mass_Count up to mass_Num sends a message, so the
				// batch's final message follows the last response handled. For example, with three
				// items where the first two succeed and the last gets mes "0", only 1004 is sent.
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				};
			}else {
				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(1004);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count = mass_Count + 1;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(1004);
			}
		}

	}

	/**
	 * 批量批准回调
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		
		// Same lookup as in callBackForReject_Mass, relying on the swap made under the lock.
		AttendanceRecordDeposit p = checkedList.get(mass_Count);
		try {
			// 处理解析Json数据
			JSONObject dataJSON 	= jsonObj.getJSONObject("data");
			String result = dataJSON.getString("mes");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				// 批准消息

				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				};
			} else if(result.equals("2")){
				// Unlike the reject batch, mes "2" ending the batch sends 102, while any other
				// value other than "1" sends 2019.
				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}
			}else {
				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2019);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count = mass_Count + 1;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(102);
			}
		}
		
	}
	
	/**
	 * 已读
	 */
	public boolean setReadState(AttendanceRecordDeposit item){
		return false;
	}
	

	/**
	 * 批准
	 */
	public boolean setApprovedState(AttendanceRecordDeposit item) {
		return false;
	}

	/** 否决 **/
	public boolean setRejectState(AttendanceRecordDeposit item) {
		return false;
	}
	
	
	
	/**
	 * 设置发送状态并重新写入数据库
	 */
	public boolean setSendState(AttendanceRecordDeposit p, String name){
		boolean result = false;
		if (p != null) {	
			// 设置发送状态
			p.setSendState(name);
			// Flag 54 matches only the '%5%' query of getTreatedList, so the record drops out of
			// the pending lists once rewritten.
			p.setFlag(54);
			List<AttendanceRecordDeposit> list = new ArrayList<AttendanceRecordDeposit>() ;
			list.add(p);
			// Passes the single updated record to the same insert method used for refresh results.
			AttendanceRecordDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	/** 删除当前 **/
	public boolean delete(String appid, String userid ,String seg_no) {
		// Deletes by application id, user and seg_no together.
		return AttendanceRecordDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
	}

	/** 删除当前 **/
	public boolean delete(BusinessBaseInfo item) {
		return AttendanceRecordDepositBusinessDBService.deleteReleaseDeposit(item);
	}
	
	/**
	 * Counters and checkedList are reset before posting. The posted runnable runs on the handler's
	 * thread: it first counts checked items into mass_Num, then adds each one to checkedList and
	 * starts its request.
	 */
	public void doApproves(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				int count = 0;
				for(int i = 0 ; i < list.size() ; i++){
					AttendanceRecordDeposit p = (AttendanceRecordDeposit)list.get(i);
					if(p.CheckState()){
						count = count + 1 ;
					}
				}
				// mass_Num is set before any thread starts, so the first callback compares against
				// the real total; with zero checked items no thread starts and no completion
				// message is sent.
				mass_Num = count;
				for(int i = 0 ; i < list.size() ; i++){
					AttendanceRecordDeposit p = (AttendanceRecordDeposit)list.get(i);
					if(p.CheckState()){
						// Added before its thread starts, so indexOf(p) in that thread finds it.
						checkedList.add(p);
						callServiceForApprove_Mass(AttendanceRecordDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getAttend_id(),p.getseg_no(),
								 "同意", p.getShzt(),Utils.getUserId(context)),p);
					}
				}
			}
		});
	}
	
	/**
	 * Same two-pass order as doApproves; each request carries the record's stored shyj as the
	 * opinion and the fixed status "00".
	 */
	public void doRejects(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				int count = 0;
				for(int i = 0 ; i < list.size() ; i++){
					AttendanceRecordDeposit p = (AttendanceRecordDeposit)list.get(i);
					if(p.CheckState()){
						count = count + 1 ;
					}
				}
				mass_Num = count;
				for(int i = 0 ; i < list.size() ; i++){
					AttendanceRecordDeposit p = (AttendanceRecordDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						callServiceForReject_Mass(AttendanceRecordDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getAttend_id(),p.getseg_no(), p.getShyj(), 
								 "00", Utils.getUserId(context)),p);
					}
				}
			}
		});
		
		

	}
	
	/**
	 * Deletes each checked record locally and keeps going after a failure; returns false if any
	 * delete failed, and true for an empty list or one with no checked items.
	 */
	public boolean doDelete(List<AttendanceRecordDeposit> dataList){
		boolean resultFlag =  true;
		for(int i = 0 ; i < dataList.size() ; i++){
			AttendanceRecordDeposit p = dataList.get(i);
			if(p.CheckState()){
				boolean result = delete(p.getmApplicationId(), p.getUserid() ,p.getseg_no());
				if(!result){
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}
	
	public List<?> getUnReadListMultiChoose(){
	
		List<AttendanceRecordDeposit> datalist = new ArrayList<AttendanceRecordDeposit>();
		// The pattern '%0%' matches freshly parsed rows (flag 20) but not sent ones (flag 54);
		// only rows with CAN_OPERATE 1 are offered for multiple choice.
		datalist = AttendanceRecordDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return datalist;
	}
	
	public List<AttendanceRecordDeposit> getUntreatListMultiChoose(){	
		List<AttendanceRecordDeposit> datalist = new ArrayList<AttendanceRecordDeposit>();
		// Same rows as getUntreatList restricted to CAN_OPERATE 1, read without a refresh first.
		datalist = AttendanceRecordDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return datalist;
		
	}
}
