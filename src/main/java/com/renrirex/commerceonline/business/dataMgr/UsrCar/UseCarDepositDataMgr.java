/*
 * Fetches a user's pending vehicle-use approval requests from a remote web service, caches them in
 * a local SQLite table, and sends approve or reject decisions back, either for the one selected
 * item or for every checked item in a list. One shared instance is used, and initDataMgr must run
 * first because it sets the static user id and Handler that every query and callback relies on.
 * Each network call runs on a new thread and reports its progress and outcome only by posting
 * integer codes to that Handler. Fetched rows are stored with flag 20 and rows written by
 * setSendState get flag 54, and the list queries select rows by matching digits in the flag
 * column. Bulk actions count replies in mass_Count against mass_Num and post a closing code only
 * when the last reply arrives.
 */
package com.renrirex.commerceonline.business.dataMgr.UsrCar;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.UseCarDeposit;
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

/**
 * 用车审请操作管理类
 *
 */
public class UseCarDepositDataMgr extends BaseViewDataMgr implements
		DataService,Serializable {

	private String LOG_TAG = "BillInterestDepositDataMgr";
	/**
	 * Rows parsed from the latest list response; callBackForDo clears it before each parse and
	 * parseResultJson appends to it.
	 */
	private List<UseCarDeposit> orgDatalist = new ArrayList<UseCarDeposit>();
	/**
	 * Single shared instance, created by the first initDataMgr call; getInstance returns null
	 * until then.
	 */
	private static UseCarDepositDataMgr self;
	/**
	 * Static, so every initDataMgr call overwrites it; it filters every local query and is stamped
	 * into each parsed row.
	 */
	private static String userid;
	/**
	 * Receives every status code this class posts, and also runs the bulk loops that doApproves
	 * and doRejects post to it.
	 */
	private static Handler handler;
	private static Handler mess_handler;
	
	/**
	 * Item acted on by doApproveBusiness, dorejectBusiness and their callbacks; it must be set
	 * through setP beforehand or those calls fail on null.
	 */
	private UseCarDeposit p;
	private String seg_no;
	private String curApplicationId;
	/**
	 * Number of checked items sent in the current bulk run; it is fixed before any request starts.
	 */
	private int mass_Num=0;//总数
	private int mass_Count=0;//当前的
	/**
	 * Items sent in the current bulk run; it is cleared at the start of each run.
	 */
	private List<UseCarDeposit> checkedList=new ArrayList<UseCarDeposit>();
	/**
	 * Item whose reply is being handled; it is written and read inside the same synchronized block
	 * in the bulk service methods.
	 */
	private UseCarDeposit mass_Item;
	
	/**
	 * The context is stored only here, so a later initDataMgr call with another context keeps the
	 * one given on first creation.
	 */
	private UseCarDepositDataMgr(Context context) {
		super();
		this.context = context;
	}
	
	
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public UseCarDeposit getP() {
		return p;
	}


	public void setP(UseCarDeposit p) {
		this.p = p;
	}
	
	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private static UseCarDepositDataMgr getInstance() {
		return self;
	}
	
	/**
	 * Also rebinds parentAct on every call, unlike the Context overload, which leaves it as it
	 * was.
	 */
	public static UseCarDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new UseCarDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	public static UseCarDepositDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new UseCarDepositDataMgr(context);
		}
		return self;
	}

	/**
	 * 通过网络，得到所有的与个人相关的审批列表
	 */
	public List<?> getUnReadList() {
		// callService returns as soon as its thread starts, so this returns what the local table
		// held before the refresh; updated rows are readable only after code 1001 is posted.
		self.callService(self.getRequestJsonObject());
		return this.getOrgDatalist();
	}

	/**
	 * 从本地数据库得到用户的所有审批信息列表 (sqlite)
	 */
	public List<UseCarDeposit> getOrgDatalist() {
		List<UseCarDeposit> list = new ArrayList<UseCarDeposit>();
		// Pattern %2% matches the flag 20 given to fetched rows but not the 54 written by
		// setSendState, so only pending rows come back, in ascending APPID order.
		list = UseCarDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return list;
	}
	
	/**
	 * 从本地数据库得到用户的所有已处理的列表
	 */
	public List<UseCarDeposit> getTreatedList() {
		List<UseCarDeposit> list = new ArrayList<UseCarDeposit>();
		// Pattern %5% matches flag 54, so this lists rows that went through setSendState, most
		// recently updated first.
		list = UseCarDepositBusinessDBService
			.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
		return list;
	}

	/**
	 * 请求服务器刷新后，从本地数据库得到用户的所有审批信息列表 (sqlite)
	 */
	public List<UseCarDeposit> getUntreatList() {
		// Same refresh-then-read order as getUnReadList: the query runs while the request thread
		// may still be in flight.
		self.callService(self.getRequestJsonObject());
		List<UseCarDeposit> list = new ArrayList<UseCarDeposit>();
		list = UseCarDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return list;
	}

	/**
	 * 得到当前选中的
	 */
	public UseCarDeposit getCurrReleaseDeposit() {
		return this.p;
	}

	/**
	 * 将Activity回调函数重新设定
	 */
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * 具体的业务--批准
	 */
	public void doApproveBusiness() {
		p = getCurrReleaseDeposit();
		// Builds the approval request from the selected item's fields; the approver id is read
		// from the context here, not from the static userid.
		JSONObject requestJO = UseCarDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getSeg_no(),
				Utils.getUserId(context), p.getApply_id(), p.getFinal_status(),p.getUser_id(),p.getUse_car_type(),p.getUse_car_time(),p.getBack_car_time());
		callServiceForApprove(requestJO);
	}
	
	
	/**
	 * 具体的业务--拒绝
	 */
	public void dorejectBusiness(String shyj){
		p = getCurrReleaseDeposit();
		// The review opinion is stored on the item before the request is built, because the
		// request reads it back through getShyj.
		p.setShyj(shyj);
		JSONObject requestJO = UseCarDepositSetParamsUtil.getReleaseDepositJujueJSON("json",p.getSeg_no(),
				Utils.getUserId(context), p.getApply_id(), p.getFinal_status(),p.getUser_id(),
				p.getShyj(),p.getUse_car_type(),p.getUse_car_time(),p.getBack_car_time());
		callServiceForReject(requestJO);
	}

	public List<?> getAllList() {
		return orgDatalist;
	}

	public JSONObject getRequestJsonObject() {
		JSONObject requestJO = UseCarDepositSetParamsUtil.getReleaseDepositJSON("strJson",
				userid);
		return requestJO;
	}

	/**
	 * Rows are added only when data.mes equals "1"; any other value returns true with nothing
	 * added, which callBackForDo treats as an empty list. A missing required key throws, returns
	 * false and leaves any rows parsed before it in orgDatalist.
	 */
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<UseCarDeposit> dataList = new ArrayList<UseCarDeposit>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			if (mes.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					UseCarDeposit releaseDeposit = new UseCarDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// Flag 20 marks a freshly fetched pending row; its digits make it match both
					// the %2% and the %0% queries.
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// The review status takes the next_status value, the same value stored again
					// through setNext_status below.
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("apply_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setSeg_name(obj.getString("seg_name"));
					releaseDeposit.setApply_id(obj.getString("apply_id"));
					releaseDeposit.setUser_id(obj.getString("user_id"));
					releaseDeposit.setUser_name(obj.getString("user_name"));
					releaseDeposit.setDept_no(obj.getString("dept_no"));
					releaseDeposit.setDept_name(obj.getString("dept_name"));
					releaseDeposit.setUse_car_time(obj.getString("use_car_time"));
					releaseDeposit.setBack_car_time(obj.getString("back_car_time"));
					releaseDeposit.setSeat_num(obj.getString("seat_num"));
					releaseDeposit.setReason(obj.getString("reason"));
					releaseDeposit.setCar_type(obj.getString("car_type"));
					releaseDeposit.setTravel(obj.getString("travel"));
					releaseDeposit.setProvincial(obj.getString("provincial"));
					releaseDeposit.setOvernight(obj.getString("overnight"));
					releaseDeposit.setFinal_status(obj.getString("final_status"));
					releaseDeposit.setFinal_status_desc(obj.getString("final_status_desc"));
					releaseDeposit.setCreate_date(obj.getString("create_date"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setNext_status_name(obj.getString("next_status_name"));					
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
					releaseDeposit.setUse_car_type(obj.getString("use_car_type"));
					releaseDeposit.setUse_car_type_desc(obj.getString("use_car_type_desc"));
					//处理null值问题
					String pvcar_subsidy = "";
					if(obj.has("private_car_subsidy")){
						pvcar_subsidy = obj.getString("private_car_subsidy");
					}
					releaseDeposit.setPrivate_car_subsidy(pvcar_subsidy);
					String af_phone = "";
					if(obj.has("applicant_phone")){
						af_phone = obj.getString("applicant_phone");
					}
					releaseDeposit.setApplicant_phone(af_phone);
					String ps_name = "";
					if(obj.has("passenger_name")){
						ps_name = obj.getString("passenger_name");
					}
					releaseDeposit.setPassenger_name(ps_name);
					String ps_phone = "";
					if(obj.has("passenger_phone")){
						ps_phone = obj.getString("passenger_phone");
					}
					releaseDeposit.setPassenger_phone(ps_phone);
					String ss_place = "";
					if(obj.has("start_place")){
						ss_place = obj.getString("start_place");
					}
					releaseDeposit.setStart_place(ss_place);
					String ed_place = "";
					if(obj.has("end_place")){
						ed_place = obj.getString("end_place");
					}
					releaseDeposit.setEnd_place(ed_place);
					
					orgDatalist.add(releaseDeposit);
				}
				

				result = true;
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public void callService(final JSONObject jsonObj) {
		// 1100 is posted on the caller's thread before the worker starts, and 1101 is posted by
		// the worker once the call ends, whether parsing succeeded or not.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {

				String mothedName = "webServiceInvoke";
				String NameSpace = ConstantData.YWSP_NAMESPACE;
				String contractURL = ConstantData.YWSP_URL;
				
				WebServiceRequest webSR = new WebServiceRequest();
				
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", "" + mothedName);
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(strs1);

				// Blocking network call, which is why it runs on this worker thread rather than
				// the caller's.
				Object temp = WebServiceRequest.CallWebService(mothedName, NameSpace, paramList,
						contractURL);

				JSONObject json;
				try {
					// A reply that is not valid JSON skips callBackForDo and posts 1002.
					json = new JSONObject((String) temp);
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
	 * Unlike callService, no 1101 is posted afterwards; failure to parse the reply or any
	 * exception in the callback posts 102.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String mothedName = "webServiceInvoke";
				String NameSpace = ConstantData.YWSP_NAMESPACE;
				String contractURL = ConstantData.YWSP_URL;
				
				WebServiceRequest webSR = new WebServiceRequest();
				
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", "" + mothedName);
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(strs1);

				Object temp = WebServiceRequest.CallWebService(mothedName, NameSpace, paramList,
						contractURL);

				JSONObject json;
				try {
					json = new JSONObject((String) temp);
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
	
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final UseCarDeposit p) {
		new Thread(new Runnable() {
			public void run() {
				// Locking on the instance makes bulk requests run one after another, so mass_Item
				// and mass_Count are never touched by two replies at once.
				synchronized(UseCarDepositDataMgr.this){
				String mothedName = "webServiceInvoke";
				String NameSpace = ConstantData.YWSP_NAMESPACE;
				String contractURL = ConstantData.YWSP_URL;

				WebServiceRequest webSR = new WebServiceRequest();

				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", "" + mothedName);
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(strs1);

				Object temp = WebServiceRequest.CallWebService(mothedName, NameSpace, paramList,
						contractURL);
				
				JSONObject json;
				try {
					json = new JSONObject((String) temp);
					// mass_Item is assigned just before the callback under the same lock, so the
					// callback updates the item this reply belongs to.
					mass_Item = p;
					callBackForApprove_Mass(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A failed reply still counts toward mass_Num, so the run can finish; 102 is
					// posted only if this was the last outstanding reply.
					mass_Count++;
					if(mass_Count==mass_Num){
						handler.sendEmptyMessage(102);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mass_Count++;
					if(mass_Count==mass_Num){
						handler.sendEmptyMessage(102);
					}
				}
				}
			}
		}).start();
	}
	
	public void callServiceForReject(final JSONObject jsonObj) {
		// Reject counterpart of callServiceForApprove; its failures post 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String mothedName = "webServiceInvoke";
				String NameSpace = ConstantData.YWSP_NAMESPACE;
				String contractURL = ConstantData.YWSP_URL;

				WebServiceRequest webSR = new WebServiceRequest();

				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", "" + mothedName);
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(strs1);

				Object temp = WebServiceRequest.CallWebService(mothedName, NameSpace, paramList,
						contractURL);

				JSONObject json;
				try {
					json = new JSONObject((String) temp);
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
	
	public void callServiceForReject_Mass(final JSONObject jsonObj,final UseCarDeposit p) {
		new Thread(new Runnable() {
			public void run() {
				// Same locking and counting as callServiceForApprove_Mass, with 1004 as the
				// failure code.
				synchronized(UseCarDepositDataMgr.this){
				String mothedName = "webServiceInvoke";
				String NameSpace = ConstantData.YWSP_NAMESPACE;
				String contractURL = ConstantData.YWSP_URL;

				WebServiceRequest webSR = new WebServiceRequest();

				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", "" + mothedName);
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(strs1);

				Object temp = WebServiceRequest.CallWebService(mothedName, NameSpace, paramList,
						contractURL);

				JSONObject json;
				try {
					json = new JSONObject((String) temp);
					mass_Item = p;
					callBackForReject_Mass(json);
				} catch (JSONException e) {
					e.printStackTrace();
					mass_Count++;
					if(mass_Count==mass_Num){
						handler.sendEmptyMessage(1004);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mass_Count++;
					if(mass_Count==mass_Num){
						handler.sendEmptyMessage(1004);
					}
				}
				}
			}
		}).start();
	}
	
	public void validateThread() {
		new Thread(new Runnable() {
			public void run() {

			}
		}).start();
	}
	
	/**
	 * 处理服务器返回的列表。
	 * */
	public void callBackForDo(JSONObject jsonObj) {
		// Clearing first makes orgDatalist hold only this response's rows.
		this.orgDatalist.clear();
		boolean result;
		result = this.parseResultJson(jsonObj);
		if (result) {
			// An empty result deletes the user's pending rows, so items the server no longer
			// returns disappear from the local lists; otherwise the parsed rows are inserted.
			if (orgDatalist.size() == 0) {
				UseCarDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
			} else {
				//整理服务器返回的结果后，插入到本地数据库。
				UseCarDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			// 1001 signals the refreshed data is stored; 1002 signals the reply could not be
			// parsed.
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}
	
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			JSONObject mJsonObj = jsonObj.getJSONObject("data");
			// This reply uses the key mess, not the mes key read by parseResultJson.
			String result = mJsonObj.getString("mess");
			if (result.equals("1")) {
				//拒绝成功
				p.setSendState("fy");
				// Both results are only logged; 1003 is posted whatever they are.
				boolean r=setRejectState(p);
				boolean send=setSendState(p, "fy");
				Log.v("success_to_db，否决成功",""+r);
				Log.v("success_to_send",""+send);
				
				handler.sendEmptyMessage(1003);
			} else if(result.equals("2")){
				// Reply "2" gets its own code, 2018; "0" and any other value post 1004.
				handler.sendEmptyMessage(2018);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(1004);
			}else {
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a malformed reply the item is marked "fy" in memory only; nothing is written to
			// the table.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}
	
	public void callBackForApprove(JSONObject jsonObj) {
			
		try {
			JSONObject mJsonObj = jsonObj.getJSONObject("data");
			String mess = mJsonObj.getString("mess");
			// "1" posts 101 after updating the local row, "2" posts 2017, and anything else posts
			// 102.
			if (mess.equals("1")) {//批准成功
				boolean r=setApprovedState(p);
				boolean send=setSendState(p, "py");
				Log.v("success_to_db,批准成功",""+r);
				Log.v("success_to_send",""+send);
				handler.sendEmptyMessage(101);
			} else if(mess.equals("2")){
				handler.sendEmptyMessage(2017);
			}else if(mess.equals("0")){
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
		Log.v("returnResult", jsonObj.toString());
		// Takes mass_Item, the item whose request this response answers.
		UseCarDeposit p=mass_Item;
		try {
			JSONObject mJsonObj = jsonObj.getJSONObject("data");
			String result = mJsonObj.getString("mess");
			// Every reply increments mass_Count, so the closing code is posted exactly once, and
			// which one depends only on the last reply: with 3 checked items where the first fails
			// and the others succeed, the third reply reaches 3 and posts 2024 then 1006.
			if (result.equals("1")) {
				boolean r=setRejectState(p);
				boolean send=setSendState(p, "fy");
				Log.v("success_to_db，否决成功",""+r);
				Log.v("success_to_send",""+send);
				mass_Count++;
				if(mass_Count==mass_Num){
					//取消对话框
					handler.sendEmptyMessage(2024);
					//提示操作成功
					handler.sendEmptyMessage(1006);
				}
				
			}else {
				// Any value other than "1" is treated as failure here, including "2".
				mass_Count++;
				if(mass_Count==mass_Num){
					//服务返回错误
					handler.sendEmptyMessage(1004);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num){
				//服务返回错误
				handler.sendEmptyMessage(1004);
			}
		}
	}
	
	public void callBackForApprove_Mass(JSONObject jsonObj) {		
		// Reads the item set just before this call under the same lock.
		UseCarDeposit p=mass_Item;
		
		try {
			JSONObject mJsonObj = jsonObj.getJSONObject("data");
			String mess = mJsonObj.getString("mess");
			// Mapping differs from callBackForApprove: on the final reply "1" posts 2024 and 1005,
			// "2" posts 102, and any other value posts 2019.
			if (mess.equals("1")) {//批准成功
				boolean r=setApprovedState(p);
				boolean send=setSendState(p, "py");
				Log.v("success_to_db,批准成功",""+r);
				Log.v("success_to_send",""+send);
				mass_Count++;
				if(mass_Count==mass_Num){
					//取消对话框
					handler.sendEmptyMessage(2024);
					//提示操作成功
					handler.sendEmptyMessage(1005);
				}
			} else if(mess.equals("2")){
				mass_Count++;
				if(mass_Count==mass_Num){
					//服务返回错误
					handler.sendEmptyMessage(102);
				}
			}else{
				mass_Count++;
				if(mass_Count==mass_Num){
					//服务返回错误
					handler.sendEmptyMessage(2019);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num){
				//服务返回错误
				handler.sendEmptyMessage(102);
			}
		}
	}
	
	
	
	/**
	 * 设置本地数据库中已读的状态(sqlite)
	 */
	public boolean setReadState(UseCarDeposit p) { 
		boolean result=false;
		
		return result;
	}
	
	/**
	 * 设置本地数据库中已批准的状态(sqlite)
	 */
	public boolean setApprovedState(UseCarDeposit p) { 
		boolean result=false;
		
		return result;
	}
	
	/**
	 * 设置本地数据库中已拒绝的状态(sqlite)
	 */
	public boolean setRejectState(UseCarDeposit p) { 
		return false;
	}
	
	/**
	 *设置已发送状态(retain)
	 */
	public boolean setSendState(UseCarDeposit p,String SendState){ 
		// A null item does nothing; otherwise the item gets the send state and flag 54, which
		// moves it from the %2% queries to the %5% query once written through the same insert used
		// for fetched rows.
		boolean result=false;
		if(p!=null){
			p.setSendState(SendState);
			p.setFlag(54);
			List<UseCarDeposit> list=new ArrayList<UseCarDeposit>();
			list.add(p);
			
			UseCarDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	
	/**
	 * 删除处理数据(sqlite)
	 */
	public boolean delete(String appid,String userid,String seg_no) {
		boolean result = false;
		// Deletes by application id, user id and seg_no and returns the database service's result
		// unchanged.
		result = UseCarDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
		return result;
	}
	
	/**
	 * 删除处理数据(sqlite)
	 */
	public boolean delete(BusinessBaseInfo item) {
		boolean result = false; 
		result = UseCarDepositBusinessDBService.deleteReleaseDeposit(item);
		return result;
	}
	
	/**
	 * 批准列表中选中的项
	 */
	public void doApproves(final List list){
		// 2023 is posted before any work, and the loops are posted to the handler so they run on
		// its thread after the current message.
		handler.sendEmptyMessage(2023);
		mass_Count=0;
		checkedList.clear();
		handler.post(new Runnable(){ 
			public void run() {
				// All checked items are counted before any request is sent, so mass_Num is final
				// before a reply can increment mass_Count. With none checked, mass_Num is 0,
				// nothing is sent and no closing code follows 2023.
				int count=0;
				for(int i=0;i<list.size();i++){
					// Every element of the raw list must be a UseCarDeposit, or the cast throws.
					UseCarDeposit p=(UseCarDeposit)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num=count;
				for(int i=0;i<list.size();i++){
					UseCarDeposit p=(UseCarDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						// The request is built from each item's own fields, so items from
						// different seg_no values can go in one run.
						JSONObject requestJO = UseCarDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getSeg_no(),
								Utils.getUserId(context), p.getApply_id(), p.getFinal_status(),p.getUser_id(),p.getUse_car_type(),p.getUse_car_time(),p.getBack_car_time());
						callServiceForApprove_Mass(requestJO, p);
					}
				}
			}
		});
	}
	
	/**
	 * 拒绝列表中选中的项
	 */
	public void doRejects(final List list){
		// Same flow as doApproves, sending rejection requests through callServiceForReject_Mass.
		handler.sendEmptyMessage(2023);
		mass_Count=0;
		checkedList.clear();
		handler.post(new Runnable(){ 
			public void run() {
				int count=0;
				for(int i=0;i<list.size();i++){
					UseCarDeposit p=(UseCarDeposit)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num=count;
				for(int i=0;i<list.size();i++){
					UseCarDeposit p=(UseCarDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						// Each item's stored review opinion is sent as it is, so an item never
						// given one sends whatever getShyj returns.
						JSONObject requestJO = UseCarDepositSetParamsUtil.getReleaseDepositJujueJSON("json",p.getSeg_no(),
								Utils.getUserId(context), p.getApply_id(), p.getFinal_status(),p.getUser_id(),
								p.getShyj(),p.getUse_car_type(),p.getUse_car_time(),p.getBack_car_time());
						callServiceForReject_Mass(requestJO,p);
					}
				}
			}
		});
	}
	
	/**
	 * 删除信息。
	 */
	public boolean doDelete(List<UseCarDeposit> dataList) {
		// Deletes each checked item and keeps going after a failure; it returns false if any
		// delete failed, and true for an empty list or when nothing is checked.
		boolean resultFlag =true;
		for (int i = 0; i < dataList.size(); i++) {
			UseCarDeposit p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
				if (!result) {
					resultFlag=false;
				}
			}
		}
		return resultFlag;
	}
	

	
	/**
	 * 得到未读的信息的列表  用于多选界面
	 */
	public List<?> getUnReadListMultiChoose() {
		// %0% matches flag 20, and CAN_OPERATE='1' keeps only the rows the server marked as
		// operable by this user.
		List<UseCarDeposit> list = new ArrayList<UseCarDeposit>();
		list = UseCarDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%0%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}
	
	/**
	 * 直接从本地数据库得到用户的所有可操作的审批信息列表 (sqlite)
	 */
	public List<UseCarDeposit> getUntreatListMultiChoose() {
		// Reads only the local table, with no server refresh, limited to pending rows the user can
		// operate on.
		List<UseCarDeposit> list = new ArrayList<UseCarDeposit>();
		list = UseCarDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}

}
