/*
 * Keeps one shared manager that fetches a user's pending deposit approval records from a web
 * service, caches them in a local database through FindApplicationDepositBusinessDBService, and
 * sends single or batch approve and reject decisions back. initDataMgr must run first, because it
 * fills the static user id and Handler that the other methods read. Each network call runs on a
 * new thread and reports progress and outcome only by sending integer message codes to that
 * Handler. Fetching goes from callService to callBackForDo to parseResultJson, then to a database
 * insert or delete. Batch decisions count handled replies in mass_Count against mass_Num, so the
 * closing message goes out when the last reply is counted.
 */
package com.renrirex.commerceonline.business.dataMgr.findApplication;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.FindApplicationDeposit;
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

public class FindApplicationDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable {
	/**
	 * The single instance, created lazily by initDataMgr; getInstance returns it as is, so it is
	 * null until the first initDataMgr call.
	 */
	private static FindApplicationDepositDataMgr self;
	/**
	 * Filled by parseResultJson and cleared at the start of callBackForDo; getAllList hands out
	 * this same list object rather than a copy.
	 */
	private List<FindApplicationDeposit> orgDatalist = new ArrayList<FindApplicationDeposit>();
	/**
	 * The record a single approve or reject works on, set by callers through setP; the single-item
	 * callbacks read this field when the reply arrives, so it must not change while a request is
	 * in flight.
	 */
	private FindApplicationDeposit p;
	/**
	 * Static, so it is shared by every caller and overwritten on each initDataMgr call; it is used
	 * in every database query and stamped onto parsed records.
	 */
	private static String userid;
	private String LOG_TAG = "FindApplicationDepositDataMgr";
	private String curApplicationId;
	/**
	 * Static and replaced by each initDataMgr call, so status codes go to whichever caller
	 * initialised last.
	 */
	private static Handler handler;
	private static Handler mess_handler; // 消息所使用的Handler
	/**
	 * mass_Num is the number of checked items in the current batch and mass_Count the number of
	 * replies or failures handled so far; the closing message is sent when they become equal.
	 */
	private int mass_Num = 0;
	private int mass_Count = 0;
	private String seg_no;

	/**
	 * Checked items of the latest batch, cleared when a new batch starts.
	 */
	private List<FindApplicationDeposit> checkedList = new ArrayList<FindApplicationDeposit>();
	/**
	 * Handed from a batch request thread to its callback; written inside the synchronized block
	 * just before the callback runs.
	 */
	private FindApplicationDeposit mass_Item;
	private FindApplicationDepositDataMgr(Context context) {
		this.context = context;
	}
	
	
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}


	public FindApplicationDeposit getP() {


		return p;
	}


	public void setP(FindApplicationDeposit p) {
		this.p = p;
	}


	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private static FindApplicationDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * Refreshes the user id and Handler on every call but builds the instance only once, so the
	 * context kept is the one from the first call; unlike the Context overload, this one also sets
	 * parentAct each time.
	 */
	public static FindApplicationDepositDataMgr initDataMgr(BaseActivity parentAct,Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null)
			self = new FindApplicationDepositDataMgr(parentAct);
		self.parentAct = parentAct;
		
		return self;
	}
	/**
	 * Leaves parentAct as it was; the instance keeps whatever context the first creating call
	 * passed in.
	 */
	public static FindApplicationDepositDataMgr initDataMgr(Context context,Handler h) {
		
		userid = Utils.getUserId(context);
		handler = h;
		
		if (self == null)
			self = new FindApplicationDepositDataMgr(context);
		return self;
	}
	@Override
	public List<?> getUnReadList() {
		// callService only starts a thread, so the list returned here is what the database held
		// before this refresh; the new data is stored later and announced with message 1001.
		JSONObject jsonObj = self.getRequestJsonObject();
		self.callService(jsonObj);
		return getOrgDatalist();
	}

	public List<FindApplicationDeposit> getOrgDatalist() {
		List<FindApplicationDeposit> datalist = new ArrayList<FindApplicationDeposit>();
		// The LIKE test matches any flag whose text contains 2: flag 20 set by parseResultJson
		// matches, while flag 54 set by setSendState does not, so decided records leave this list.
		datalist = FindApplicationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+ userid
				+ "' order by APPID asc");
		
		return datalist;
	}
	@Override
	public List<FindApplicationDeposit> getTreatedList() {
		List<FindApplicationDeposit> datalist = new ArrayList<FindApplicationDeposit>();
		// Flag 54 from setSendState contains 5 and matches, while flag 20 from parsing does not,
		// so only records that went through setSendState appear, newest update first.
		datalist = FindApplicationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+ userid
				+ "' order by UPDATETIME desc");
		
		return datalist;
	}


	@Override
	public List<FindApplicationDeposit> getUntreatList() {
		// Same ordering as getUnReadList: the refresh runs on its own thread, so this query reads
		// the rows stored before the new reply.
		JSONObject jsonObj = self.getRequestJsonObject();
		self.callService(jsonObj);
		List<FindApplicationDeposit> datalist = new ArrayList<FindApplicationDeposit>();
		datalist = FindApplicationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+ userid
				+ "' order by APPID asc");
		
		return datalist;
	}


	public FindApplicationDeposit getCurrReleaseDeposit() {

		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		// Works on self rather than this; they are the same object once initDataMgr has run.
		self.parentAct = parentAct;
	}

	/**
	 * Requires p to be set first, because the request is built from its approval id, seg_no, next
	 * status and current status. Sends a fixed approval opinion and the given editor price; the
	 * answer is handled by callBackForApprove.
	 */
	public void doApproveBusiness(String editor_price){
		p = getCurrReleaseDeposit();
		JSONObject jsonObj = FindApplicationDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
				p.getApproval_id(), p.getseg_no(), "同意",
				p.getNext_status(), Utils.getUserId(context),p.getStatus(),editor_price);
		callServiceForApprove(jsonObj);
	}
	public void dorejectBusiness(String shyj){
		// The opinion is stored on p first so that the same text goes into the request; the status
		// sent is "00" and the price "0".
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
			JSONObject jsonObj = FindApplicationDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
					p.getApproval_id(), p.getseg_no(), p.getShyj(),
					p.getNext_status(), Utils.getUserId(context),"00","0");
			callServiceForReject(jsonObj);
	} 


	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}


	@Override
	public JSONObject getRequestJsonObject() {
		// The list request carries only the user id, under the key "strJson".
		JSONObject jsonObj = FindApplicationDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
		return jsonObj;
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<FindApplicationDeposit> datalsit = new ArrayList<FindApplicationDeposit>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject jsonObj = json.getJSONObject("data");
			if(jsonObj.getString("message").equals("1")){
				JSONArray jsonArray = jsonObj.getJSONArray("zhuxiang");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					FindApplicationDeposit releaseDeposit = new FindApplicationDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// Flag 20 puts new records into the flag-contains-2 queries and the
					// flag-contains-0 multi-choose query.
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					releaseDeposit.setShzt(obj.getString("status"));
					releaseDeposit.setmApplicationId(obj.getString("approval_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setApproval_id(obj.getString("approval_id"));
					releaseDeposit.setPolicy_title(obj.getString("policy_title"));
					releaseDeposit.setApproval_content(obj.getString("approval_content"));
					releaseDeposit.setStatus(obj.getString("status"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setCustomer_name(obj.getString("customer_name"));
					releaseDeposit.setMarketing_department(obj.getString("marketing_department"));
					releaseDeposit.setManagement_opinion(obj.getString("management_opinion"));
					releaseDeposit.setMarketing_opinion(obj.getString("marketing_opinion"));
					releaseDeposit.setCreate_person(obj.getString("create_person"));
					releaseDeposit.setCreate_date(obj.getString("create_date"));
					releaseDeposit.setUpdate_user_id(obj.getString("update_user_id"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					
					// From here on the fields are optional and default to an empty string; the
					// keys above are required and throw if absent.
					releaseDeposit.setEditor_price(obj.has("editor_price")?obj.getString("editor_price"):"");
					releaseDeposit.setFile_name1(obj.has("file_name1")?obj.getString("file_name1"):"");
					releaseDeposit.setFile_path1(obj.has("file_path1")?obj.getString("file_path1"):"");
					releaseDeposit.setFtp_file_name1(obj.has("ftp_file_name1")?obj.getString("ftp_file_name1"):"");
					releaseDeposit.setFile_name2(obj.has("file_name2")?obj.getString("file_name2"):"");
					releaseDeposit.setFile_path2(obj.has("file_path2")?obj.getString("file_path2"):"");
					releaseDeposit.setFtp_file_name2(obj.has("ftp_file_name2")?obj.getString("ftp_file_name2"):"");
					releaseDeposit.setFile_name3(obj.has("file_name3")?obj.getString("file_name3"):"");
					releaseDeposit.setFile_path3(obj.has("file_path3")?obj.getString("file_path3"):"");
					releaseDeposit.setFtp_file_name3(obj.has("ftp_file_name3")?obj.getString("ftp_file_name3"):"");
					releaseDeposit.setMarketing_bill_opinion(obj.has("marketing_bill_opinion")?obj.getString("marketing_bill_opinion"):"");
					releaseDeposit.setMarketing_bill_time(obj.has("marketing_bill_time")?obj.getString("marketing_bill_time"):"");
					releaseDeposit.setMarketing_biz_opinion(obj.has("marketing_biz_opinion")?obj.getString("marketing_biz_opinion"):"");
					releaseDeposit.setMarketing_biz_time(obj.has("marketing_biz_time")?obj.getString("marketing_biz_time"):"");
					
					orgDatalist.add(releaseDeposit);
				}
				result = true;
			}else{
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
		// 1100 is sent on the caller's thread before the worker starts, and 1101 once the worker
		// has finished, whether or not the reply parsed.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] strs1 = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// The request sends one parameter pair, "data" with the JSON text; a reply that is
				// not valid JSON ends in message 1002.
				String response = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				JSONObject resultJson;
				try {
					resultJson = new JSONObject(response);
					callBackForDo(resultJson);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}
	
	/**
	 * Unlike callService, this sends no 1101 at the end, and any exception, not only
	 * JSONException, is reported as 102.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] strs1 = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String response = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				JSONObject resultJson;
				try {
					resultJson = new JSONObject(response);
					callBackForApprove(resultJson);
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
	 *  审批调用接口和回调接口
	 * @param jsonObj
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			final FindApplicationDeposit p) {
		// Each item gets its own thread, but the synchronized block on this manager lets only one
		// request and callback run at a time, so mass_Item and mass_Count are never written by two
		// threads at once. The order in which items are processed is not fixed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (FindApplicationDepositDataMgr.this) {

					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] strs1 = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String response = (String) WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					JSONObject resultJson;
					try {
						resultJson = new JSONObject(response);
						// Only a reply that parsed reaches the callback; a failed request is
						// counted in the catch blocks below, so the batch total can still be
						// reached.
						mass_Item = p;
						callBackForApprove_Mass(resultJson);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}

				}
			}
		}).start();
	}

	/**
	 * Single reject; any failure before the callback is reported as 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
			
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] strs1 = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String response = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				JSONObject resultJson;
				try {
					resultJson = new JSONObject(response);
					callBackForReject(resultJson);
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
	 * Mirrors callServiceForApprove_Mass, with 1004 as the failure code.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			final FindApplicationDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				synchronized (FindApplicationDepositDataMgr.this) {

					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] strs1 = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String response = (String) WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					JSONObject resultJson;
					try {
						resultJson = new JSONObject(response);
						mass_Item = p;
						callBackForReject_Mass(resultJson);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);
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
	 * Clearing first makes orgDatalist hold only this reply. An empty successful reply deletes the
	 * user's cached flag-2 records, so items gone from the server also leave the pending list;
	 * otherwise the parsed rows are passed to the insert.
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// 解析返回的Json对象
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			if(orgDatalist.size() == 0)
				FindApplicationDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"
						+ userid + "' and flag like '%2%'");
			else
				FindApplicationDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	/**
	 * Reads the field p, so p must still be the rejected record. "1" saves it with send state "fy"
	 * and sends 1003, "2" sends 2018, any other message sends 1004.
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		JSONObject resultObject = null;
		try {
			resultObject = jsonObj.getJSONObject("data");
			String result = resultObject.getString("message");
			if (result.equals("1")) {
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(1003);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2018);
			}else if (result.equals("0")) {
				handler.sendEmptyMessage(1004);
			} else {
				handler.sendEmptyMessage(1004);
			}

	
		} catch (JSONException e) {
			e.printStackTrace();
			// Here the send state changes only in memory; nothing is written to the database on
			// this path.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}

		
	}

	

	/**
	 * "1" saves p with send state "py" and flag 54, then sends 101; "2" sends 2017; anything else,
	 * or a reply without data or message, sends 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) {
		JSONObject resultObject = null;
		try {
			resultObject = jsonObj.getJSONObject("data");
			String result = resultObject.getString("message");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2017);
			}else if (result.equals("0")) {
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
		JSONObject resultObject = null;
		// The reply is matched to the item whose request produced it. mass_Count must be
		// reset to 0 before a batch starts, and each reply that reaches here moves it on by
		// exactly one.
		FindApplicationDeposit p = mass_Item;
		try {
			resultObject = jsonObj.getJSONObject("data");
			String result = resultObject.getString("message");
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", ""+send);
				// Each branch counts the reply once, but only the last reply decides the closing
				// message. With three checked items answered success, failure, success, the third
				// reply makes the count 3 and sends 2024 and 1006.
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

	public void callBackForApprove_Mass(JSONObject jsonObj) {
		JSONObject resultObject = null;
		// The reply is matched to the item whose request produced it. mass_Count must be
		// reset to 0 before a batch starts, and each reply that reaches here moves it on by
		// exactly one.
		FindApplicationDeposit p = mass_Item;
		try {
			resultObject = jsonObj.getJSONObject("data");
			String result = resultObject.getString("message");
			// Unlike the single approve, a "2" reply here ends with 102, and any other message
			// with 2019; success on the last reply sends 2024 and 1005.
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", ""+send);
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

	public boolean setReadState(FindApplicationDeposit p) {
		
		
		return false;
	}

	public boolean setApprovedState(FindApplicationDeposit p) {
		

		return false;
	}

	public boolean setRejectState(FindApplicationDeposit p) {
		
		return false;
	}

	/**
	 * Flag 54 moves the record out of the pending flag-2 query and into the treated flag-5 query;
	 * a null record is skipped.
	 */
	public boolean setSendState(FindApplicationDeposit p, String sendState) {
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			
			List<FindApplicationDeposit> list = new ArrayList<FindApplicationDeposit>();
			list.add(p);
			FindApplicationDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	/**
	 * Removes the cached record matching application id, user id and seg_no together.
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		return FindApplicationDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return FindApplicationDepositBusinessDBService.deleteReleaseDeposit(item);
	}


	/**
	 * The counters are reset and 2023 is sent on the caller's thread; the loops run later on the
	 * Handler's thread through post. Elements must be FindApplicationDeposit, or the cast throws.
	 * With no checked items, mass_Num is 0, no request starts and no closing message is sent.
	 */
	public void doApproves(final List list) {
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int len = list.size();
				int count = 0;
				for (int i = 0; i < len; i++) {
					FindApplicationDeposit p = (FindApplicationDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				// Set before the second loop starts any thread, so no reply is compared against a
				// partial total.
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					FindApplicationDeposit p = (FindApplicationDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Batch approval sends the record's own status and a price of "0", not a
						// user-entered price.
						JSONObject jsonObj = FindApplicationDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
								p.getApproval_id(), p.getseg_no(), "同意",
								p.getNext_status(), Utils.getUserId(context),p.getStatus(),"0");
						callServiceForApprove_Mass(jsonObj, p);
					} 
				}
			}
		});
		
	}


	/**
	 * Each checked item is rejected with its own shyj text as the opinion, so callers must set it
	 * before calling.
	 */
	public void doRejects(final List list) {
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int len = list.size();
				int count = 0;
				for (int i = 0; i < len; i++) {
					FindApplicationDeposit p = (FindApplicationDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					FindApplicationDeposit p = (FindApplicationDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
							JSONObject jsonObj = FindApplicationDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
									p.getApproval_id(), p.getseg_no(), p.getShyj(),
									p.getNext_status(), Utils.getUserId(context),"00","0");
							callServiceForReject_Mass(jsonObj, p);
					}
				}
			}
		});
	}
	
	/**
	 * Deletes only checked items and keeps going after a failed delete; returns false if any
	 * delete failed and true for an empty list.
	 */
	public boolean doDelete(List<FindApplicationDeposit> dataList) {
		boolean resultFlag = true;
		for(int i = 0; i < dataList.size(); i++){
			FindApplicationDeposit p = dataList.get(i);
			if(p.CheckState()){
				boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if(!result){
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
		List<FindApplicationDeposit> datalist = new ArrayList<FindApplicationDeposit>();
		// Flag 20 from parsing contains 0 and matches, while 54 does not; only records the server
		// marked with CAN_OPERATE 1 are returned.
		datalist = FindApplicationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+ userid
				+ "' and CAN_OPERATE='1' order by APPID asc");
		return datalist;
	}
	
	public List<FindApplicationDeposit> getUntreatListMultiChoose() {
		List<FindApplicationDeposit> datalist = new ArrayList<FindApplicationDeposit>();
		// Same pending records as getUntreatList, narrowed to those with CAN_OPERATE 1, read from
		// the database without a refresh.
		datalist = FindApplicationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+ userid
				+ "' and CAN_OPERATE='1' order by APPID asc");
		
		return datalist;
	}

}
