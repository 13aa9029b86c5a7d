/*
 * Keeps the current user's credit deposit approval items in step with a web service and a local
 * database, and sends single or batch approve and reject decisions. initDataMgr creates one shared
 * instance and on every call stores the user id and the Handler; all results reach the caller
 * through that Handler as integer message codes. Each network call runs on a new thread, turns the
 * reply text into JSON and passes it to a matching callBack method. That method updates local rows
 * through CreditDepositBusinessDBService and posts a success or failure code. Batch operations
 * count the checked entries into mass_Num and advance mass_Count once per reply, so that one
 * completion message is posted when the two are equal.
 */
package com.renrirex.commerceonline.business.dataMgr.Credit;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CreditDeposit;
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

public class CreditDepositDataMgr extends BaseViewDataMgr implements
		DataService, Serializable {
	private String LOG_TAG = "BillInterestDepositDataMgr";
	/**
	 * Static and replaced on every initDataMgr call, so all later messages go to the most recently
	 * supplied Handler.
	 */
	private static Handler handler = null;
	private String curApplicationId;// 当前保证金申请id
	/**
	 * The deposit that single approve and reject act on. It must be set through setP before
	 * doApproveBusiness or dorejectBusiness, which read its fields right away, and the reply
	 * callbacks update this same object.
	 */
	private CreditDeposit p = null;
	private static CreditDepositDataMgr self;
	/**
	 * Static; every local query filters on it and every parsed item is stamped with it.
	 */
	private static String userid;
	private static Handler mess_handler;

	private String seg_no;
	/**
	 * Filled by parseResultJson and emptied by callBackForDo before each parse; getAllList returns
	 * this same list.
	 */
	private List<CreditDeposit> orgDatalist = new ArrayList<CreditDeposit>();

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * Target reply count for the running batch: the number of checked entries, set before any
	 * batch request starts.
	 */
	private int mass_Num = 0;
	/**
	 * Replies handled so far in the running batch; every batch path adds one, whatever the
	 * outcome.
	 */
	private int mass_Count = 0;
	/**
	 * Entries sent in the current batch; cleared when a new batch starts.
	 */
	private List<CreditDeposit> checkedList = new ArrayList<CreditDeposit>();
	/**
	 * Written inside the synchronized block just before a batch callback runs, so the callback can
	 * read the entry that belongs to its reply.
	 */
	private CreditDeposit massItem;

	public CreditDeposit getP() {
		return p;
	}

	public void setP(CreditDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private CreditDepositDataMgr(Context context) {
		this.context = context;
		
	}

	private static CreditDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * Updates userid and handler on every call but creates the instance only once; unlike the
	 * Context overload, it also attaches the activity.
	 */
	public static CreditDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (null == self) {
			self = new CreditDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Leaves parentAct as it was, since no activity is supplied.
	 */
	public static CreditDepositDataMgr initDataMgr(Context context,	Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new CreditDepositDataMgr(context);
		}
		return self;
	}
    /**
     * 获取未读业务数据
     */
	@Override
	public List<?> getUnReadList() {
		// callService returns at once and works on a background thread, so the list returned here
		// comes from the database and may not yet hold the refreshed rows. The refresh ends with
		// message 1001 or 1002.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	/**
	 * 获取没有已读的业务的未读数据
	 * @return
	 */
	public List<CreditDeposit> getOrgDatalist(){
		List<CreditDeposit> orgDatalist=new ArrayList<CreditDeposit>();
		// Pending rows are those whose flag contains a 2. Parsed items are stored with flag 20, so
		// they match; rows moved to flag 54 by setSendState no longer do.
		return CreditDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
	}
    /**
     *已操作本地数据库中已操作的数据
     */
	@Override
	public List<CreditDeposit> getTreatedList() {
		List<CreditDeposit> list=new ArrayList<CreditDeposit>();
		// Flag 54 contains a 5, so a decided item moves here, newest update first.
		return CreditDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid	+ "' order by UPDATETIME desc");
	}
     /**
      * 待操作,从本地数据库刷新并更新数据库
      */
	@Override
	public List<CreditDeposit> getUntreatList() {
		self.callService(self.getRequestJsonObject());
		List<CreditDeposit> list = new ArrayList<CreditDeposit>();
		return CreditDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
	}

	public CreditDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	public void doApproveBusiness() {
		p = getCurrReleaseDeposit();
		
		// Sends the item's current status and a fixed approval opinion text; the reply is handled
		// by callBackForApprove.
		callServiceForApprove(CreditDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
						p.getCredit_num(), p.getseg_no(),p.getShzt(), "同意", p.getBat_no()));
		
		 
	}

	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
		// A rejection always sends status "00" and the opinion text just stored on p.
		callServiceForReject(CreditDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
						p.getCredit_num(), p.getseg_no(),"00",  p.getShyj(), p.getBat_no()));
		
		 
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// Only the user id goes into the query.
		JSONObject json = CreditDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
		// 此处没有需要校验的查询条件
		return json;
	}

	/**
	 * Expects a reply of the form {"data":{"mes":"1","zhuxiang":[...]}}. Any other mes value
	 * returns true with nothing added, which callBackForDo treats as an empty result. A missing
	 * key throws, and the method returns false, but items added before that point stay in
	 * orgDatalist.
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<CreditDeposit> list = new ArrayList<CreditDeposit>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject obj = json.getJSONObject("data");
			String result1 = obj.getString("mes");
			if (result1.equals("1")) {
				JSONArray array = obj.getJSONArray("zhuxiang");
				for (int i = 0; i < array.length(); i++) {
					obj = array.getJSONObject(i);
					CreditDeposit l = new CreditDeposit();
					l.setUserid(userid);
					l.setSelfJson(obj.toString());
					// Flag 20 marks a fetched pending item that has not yet been acted on; the
					// local queries match on its digits.
					l.setFlag(20);
					l.setSendState("0");
					String str = "";
					l.setShyj(str);

					// next_status fills both shzt and next_status, and credit_num fills both the
					// application id and the credit number. doDelete later uses that id.
					l.setShzt(obj.getString("next_status"));
					l.setmApplicationId(obj.getString("credit_num"));
					l.setseg_no(obj.getString("seg_no"));
					l.setCan_operate(obj.getString("can_operate"));

					l.setUserid(userid);
					l.setSeg_no(obj.getString("seg_no"));
					l.setSeg_name(obj.getString("seg_name"));
					l.setCredit_num(obj.getString("credit_num"));
					l.setObject_type(obj.getString("object_type"));
					l.setObject_id(obj.getString("object_id"));
					l.setGroup_flag(obj.getString("group_flag"));
					l.setBusiness_bigname(obj.getString("business_bigname"));
					l.setBusiness_name(obj.getString("business_name"));
					l.setControl_type(obj.getString("control_type"));
					l.setStatus(obj.getString("status"));
					l.setBegin_date(obj.getString("begin_date"));
					l.setEnd_date(obj.getString("end_date"));
					l.setCredit_amount(obj.getString("credit_amount"));
					l.setTot_use_amount(obj.getString("tot_use_amount"));
					l.setTot_over_amount(obj.getString("tot_over_amount"));
					l.setModi_person(obj.getString("modi_person"));
					l.setModi_date(obj.getString("modi_date"));
					l.setAudit_person(obj.getString("audit_person"));
					l.setAudit_date(obj.getString("audit_date"));
					l.setRemark(obj.getString("remark"));
					l.setCredit_type(obj.getString("credit_type"));
					l.setCredit_days(obj.getString("credit_days"));
					l.setIf_credit_user(obj.getString("if_credit_user"));
					l.setDiff_days(obj.getString("diff_days"));
					l.setRisk_control_type(obj.getString("risk_control_type"));
					l.setBat_no(obj.getString("bat_no"));
					l.setNext_status(obj.getString("next_status"));
					l.setNext_status_name(obj.getString("next_status_name"));
					l.setFuture_status(obj.getString("future_status"));
					l.setRefuse_status(obj.getString("refuse_status"));
					l.setCan_operate(obj.getString("can_operate"));
					l.setObject_name(obj.getString("object_name"));
					orgDatalist.add(l);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 is posted from the calling thread before the request starts; the worker posts 1101
		// when it ends. If the reply is not valid JSON, it posts 1002 first.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				// Blocking call made on the worker thread; the reply is expected to be a JSON
				// text.
				Object work = WebServiceRequest.CallWebService(method, namespace, list,URL);

				String workItemString = (String) work;
				JSONObject json;
				try {
					json = new JSONObject(workItemString);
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
		// Shows progress with 1100, but this path posts no 1101. It ends with 101, 2017 or 102
		// from callBackForApprove, or 102 here on any exception.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();

				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				Object work = WebServiceRequest.CallWebService(method, namespace, list,URL);

				String workItemString = (String) work;
				JSONObject json;
				try {
					json = new JSONObject(workItemString);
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

	public void callServiceForApprove_Mass(final JSONObject jsonObj,final CreditDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Locks the manager, so batch threads run one at a time. massItem is set and read
				// under the same lock, which means each callback sees its own entry.
				synchronized (CreditDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();
					String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					Object work = WebServiceRequest.CallWebService(method, namespace, list, URL);
					String workItemString = (String) work;
					JSONObject json;
					try {
						json = new JSONObject(workItemString);
						massItem = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed request still counts toward the target. For example, with
						// mass_Num 3, the third finished thread posts the final code whether the
						// first two succeeded or failed.
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e) {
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
	public void callServiceForReject(final JSONObject jsonObj) {

		// Same progress signal as approve; failures post 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				Object work = WebServiceRequest.CallWebService(method, namespace, list,URL);

				String workItemString = (String) work;
				JSONObject json;
				try {
					json = new JSONObject(workItemString);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);

				}
			}
		}).start();;

	}

	public void callServiceForReject_Mass(final JSONObject jsonObj,final CreditDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Same locking and counting scheme as callServiceForApprove_Mass, with 1004 as the
				// failure code.
				synchronized (CreditDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();
					String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					Object work = WebServiceRequest.CallWebService(method, namespace, list, URL);
					String workItemString = (String) work;
					JSONObject json;
					try {
						json = new JSONObject(workItemString);
						massItem = p;
						callBackForReject_Mass(json);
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
	 * Runs on the worker thread. Clearing first keeps entries from an earlier fetch from being
	 * inserted again. An empty result deletes the user's pending rows (flag containing 2);
	 * otherwise the parsed rows are written. The method then posts 1001 or 1002, followed by 1101.
	 */
	public void callBackForDo(JSONObject jsonObj) {
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			
			if (orgDatalist.size() == 0) {
				// 清空表，提示没有数据
				CreditDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
			}else{
				CreditDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	/**
	 * Here data is a plain code string. "1" marks p as "fy", writes it with flag 54 and posts
	 * 1003. "2" posts 2018, and any other value posts 1004.
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				// 修改保证金流水表,发送状态 成功
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(1003);
			} else if (result.equals("2")) {

				handler.sendEmptyMessage(2018);
			} else if (result.equals("0")) {

				handler.sendEmptyMessage(1004);
			} else {
				handler.sendEmptyMessage(1004);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// On a malformed reply, the send state changes only on the in-memory object; no row is
			// written.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}

	/**
	 * "1" writes p as "py" with flag 54 and posts 101. "2" posts 2017, and anything else posts
	 * 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				// 修改保证金流水表,发送状态 成功
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2017);
			} else if (result.equals("0")) {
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
		// The entry is the one whose request produced this reply. Every outcome advances the
		// counter so the final message still fires.
		CreditDeposit p = massItem;
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				// 修改保证金流水表,发送状态 成功
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				// Only the last reply decides the final message. If the last entry succeeds, 2024
				// and then 1006 are posted, even if earlier ones failed.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}

			} else {
				// A non-success reply that happens to be the last one posts 1004.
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
		// The entry is the one whose request produced this reply, as in the reject batch.
		CreditDeposit p = massItem;
		try {
			String result = jsonObj.getString("data");
			// Success that completes the batch posts 2024 and then 1005. A final "2" posts 102,
			// and any other final code posts 2019.
			if (result.equals("1")) {
				// 修改保证金流水表,发送状态 要求发送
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

	public boolean setReadState(CreditDeposit p) {
		return false;
	}

	public boolean setApprovedState(CreditDeposit p) {
		return false;
	}

	public boolean setRejectState(CreditDeposit p) {
		return false;
	}

	/**
	 * Sets the send state and flag 54, then writes a one-item list through the same insert used
	 * for fetched rows. The returned value stays false whether or not a row is written; callers
	 * only log it.
	 */
	public boolean setSendState(CreditDeposit l, String sendStateStr) {
		boolean result = false;
		if (null != l) {
			l.setSendState(sendStateStr);
			// 更新发送状态 已经不在发送列表
			l.setFlag(54);
			List<CreditDeposit> list  = new ArrayList<CreditDeposit>();
			list.add(l);
			CreditDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid, String userid, String seg_no) {
		// appid is the credit number that parseResultJson stored as the application id.
		return CreditDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return CreditDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	// ---------------------------------------------------------------批量操作

	public void doApproves(final List list) {
		// 2023 is posted and the counters are reset on the calling thread. The counting and the
		// dispatch then run later on the Handler's thread.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					CreditDeposit p = (CreditDeposit) list.get(i);
					if (p.CheckState()) {
						count = count + 1;
					}
				}
				// mass_Num is set before any request thread starts, so no reply compares against a
				// stale target. If nothing is checked, no request is sent and no completion
				// message follows.
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					CreditDeposit p = (CreditDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Each checked entry gets its own thread, but the shared lock makes them
						// run one after another.
						callServiceForApprove_Mass(CreditDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
										p.getCredit_num(), p.getseg_no(),	p.getShzt(), "同意",p.getBat_no()),p);
					}
				}
			};
		});

	}

	public void doRejects(final List list) {
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					CreditDeposit p = (CreditDeposit) list.get(i);
					if (p.CheckState()) {
						count = count + 1;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					CreditDeposit p = (CreditDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Each rejection sends status "00" and that entry's own opinion text.
						callServiceForReject_Mass(CreditDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
										p.getCredit_num(), p.getseg_no(), "00",p.getShyj(),p.getBat_no()),p);
					}
				}
			};
		});
	}

	/**
	 * Deletes only checked entries and keeps going after a failure. It returns false if any delete
	 * failed, and true for an empty list.
	 */
	public boolean doDelete(List<CreditDeposit> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			CreditDeposit p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
				if (!result) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
		List<CreditDeposit> list  = new ArrayList<CreditDeposit>();
		// Flag must contain a 0. Freshly fetched rows carry 20 and match, and only rows with
		// CAN_OPERATE '1' are returned.
		return  CreditDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
	}

	public List<CreditDeposit> getUntreatListMultiChoose() {
		List<CreditDeposit> list  = new ArrayList<CreditDeposit>();
		// Same pending filter as getUntreatList, limited to rows with CAN_OPERATE '1', which are
		// the ones offered for batch selection.
		return CreditDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
	}

}
