/*
 * Keeps one shared instance that refreshes the signed-in user's pending approval records from a
 * web service, caches them in the local database, and sends approve or reject decisions one at a
 * time or in batches. Every network call runs on a new thread and reports progress and outcome
 * only as integer messages to the static handler, so initDataMgr must be called first and results
 * must be read from that handler. A refresh goes through callService, callBackForDo and
 * parseResultJson, which fill orgDatalist and store it with flag 20. A successful decision
 * rewrites the record with flag 54, and the list getters tell the two apart with LIKE patterns on
 * that flag. A batch counts answers in mass_Count against mass_Num and reports once, when the last
 * answer is counted.
 */
package com.renrirex.commerceonline.business.dataMgr.AmianxI;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MianxiDeposit;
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
 * Gets the parentAct and context fields it assigns from BaseViewDataMgr, and implements
 * DataService's list, request, parse and call methods.
 */
public class MianxiDepositDataMgr extends BaseViewDataMgr implements DataService {

	/**
	 * Created by the first initDataMgr call and then reused; later calls only refresh userid,
	 * handler and, in the activity variant, parentAct.
	 */
	private static MianxiDepositDataMgr self;
	private String LOG_TAG = "MianxiDepositDataMgr";
	/**
	 * Record that a single approve or reject acts on; it must be set with setP before
	 * doApproveBusiness or dorejectBusiness, and the single callbacks write their result into it.
	 */
	private MianxiDeposit p;
	private String curApplicationId;
	/**
	 * Static, so each initDataMgr call replaces userid and handler for all pending work: a thread
	 * started earlier sends its messages to whichever handler was registered last, and queries use
	 * the latest user id.
	 */
	private static String userid;
	private static Handler handler;
	private static Handler mess_handler;
	private String seg_no;
	/**
	 * Records from the latest refresh; callBackForDo clears it and parseResultJson refills it on
	 * the worker thread.
	 */
	private List<MianxiDeposit> orgDatalist = new ArrayList<MianxiDeposit>();

	/**
	 * Number of checked items in the current batch, set inside the posted runnable before any
	 * batch request starts.
	 */
	private int mass_Num = 0;
	/**
	 * Answers counted so far in the current batch; each success, failure or exception adds one,
	 * and the answer that makes it equal mass_Num sends the final message.
	 */
	private int mass_Count = 0;
	/**
	 * Item whose batch response is being handled; it is set and read only while the instance lock
	 * is held, so each callback sees the item of its own request.
	 */
	private MianxiDeposit massItem;

	/**
	 * Items sent in the current batch; cleared when a batch starts.
	 */
	private List<MianxiDeposit> checkedList = new ArrayList<MianxiDeposit>();

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public MianxiDeposit getP() {
		return p;
	}

	public void setP(MianxiDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private static MianxiDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * 主页面显示方式
	 * 
	 * @param parentAct
	 * @param h
	 * @return
	 */
	public static MianxiDepositDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		// userid and handler are refreshed on every call, even when the instance already exists.
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			// On first creation the activity also becomes the context; this method does not
			// replace context later.
			self = new MianxiDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * 弹出信息，总数提示信息使用
	 * 
	 * @param context
	 * @param h
	 * @return
	 */
	public static MianxiDepositDataMgr initDataMgr(Context context, Handler h) {
		// Unlike the activity variant, parentAct is left as it was, or stays unset if this call
		// creates the instance.
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new MianxiDepositDataMgr(context);
		}
		return self;
	}

	private MianxiDepositDataMgr(Context context) {
		this.context = context;
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public List<?> getUnReadList() {
		// Starts the refresh on a worker thread and queries at once, so the list returned holds
		// rows stored by earlier refreshes; new rows arrive later and are announced by message
		// 1001.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	public List<MianxiDeposit> getOrgDatalist() {
		List<MianxiDeposit> result = new ArrayList<MianxiDeposit>();
		// Rows written by parseResultJson carry flag 20, which matches '%2%', while rows rewritten
		// by setSendState carry 54, which does not, so decided records drop out of this list.
		result = MianxiDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return result;
	}

	@Override
	public List<MianxiDeposit> getTreatedList() {
		List<MianxiDeposit> result = new ArrayList<MianxiDeposit>();
		// Flag 54 from setSendState matches '%5%' and flag 20 does not, so only records decided
		// here appear, with the newest update first.
		result = MianxiDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
						+ userid + "' order by UPDATETIME desc");
		return result;
	}

	@Override
	public List<MianxiDeposit> getUntreatList() {
		// As in getUnReadList, the refresh is only started here; the query below reads rows that
		// are already stored.
		self.callService(self.getRequestJsonObject());
		List<MianxiDeposit> result = new ArrayList<MianxiDeposit>();
		result = MianxiDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return result;
	}

	public MianxiDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * 业务处理,进行审核
	 */
	public void doApproveBusiness() {
		// A NullPointerException follows if setP was never called, because getCurrReleaseDeposit
		// only returns p.
		p = getCurrReleaseDeposit();
		// The status argument is the record's shzt, which parseResultJson fills from next_status;
		// the opinion and the last field are empty for approval.
		callServiceForApprove(MianxiDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getUserid(), p
						.getmApplicationId(), p.getseg_no(), p.getShzt(),
						"", ""));
	}

	/**
	 * 业务处理,否决
	 * 
	 * @param shyj
	 */

	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		// The opinion is stored on the record and sent; unlike approval, the fixed "00" takes the
		// status slot and shzt moves to the last argument.
		p.setShyj(shyj);
		callServiceForReject(MianxiDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getUserid(), p
						.getmApplicationId(), p.getseg_no(),
						"00", p.getShyj(), p.getShzt()));
	}

	/**
	 * 获取请求表示信息（包括几个参数）
	 * 
	 * @return
	 */

	@Override
	public JSONObject getRequestJsonObject() {
		// The request carries only the user id, with the other two fields empty.
		return MianxiDepositSetParamsUtil.getReleaseDepositJSON("strJson",
				userid, "", "");
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<BusinessBaseInfo> dataList = new ArrayList<BusinessBaseInfo>();
		try {
			Log.v("returnResult", json.toString());
			// A missing data key or field throws and is caught below as failure; when mes is not
			// "1" nothing is added and true is still returned, which callBackForDo treats as an
			// empty result.
			JSONObject dataJson = json.getJSONObject("data");
			if (dataJson.getString("mes").equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					// Example: an entry with apply_id A and seg_no S becomes a record whose
					// mApplicationId is A, whose seg_no is S, whose shzt is next_status and whose
					// userid is the current user, and it keeps the whole entry as JSON in
					// selfJson.
					MianxiDeposit releaseDeposit = new MianxiDeposit();
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setApply_id(obj.getString("apply_id"));
					releaseDeposit.setApply_person(obj
							.getString("apply_person"));
					releaseDeposit.setApply_dept(obj.getString("apply_dept"));
					releaseDeposit.setFree_total_money(obj
							.getString("free_total_money"));
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					releaseDeposit.setApply_status(obj
							.getString("apply_status"));
					releaseDeposit.setContract_id(obj.getString("contract_id"));
					releaseDeposit.setFree_intrest_type_name(obj
							.getString("free_intrest_type_name"));
					releaseDeposit.setCust_name(obj.getString("cust_name"));
					releaseDeposit.setRemark(obj.getString("remark"));
					releaseDeposit.setAudit_person1(obj
							.getString("audit_person1"));
					releaseDeposit.setAudit_person2(obj
							.getString("audit_person2"));
					releaseDeposit.setAudit_person3(obj
							.getString("audit_person3"));
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("apply_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj
							.getString("can_operate"));
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// Flag 20 matches both the '%2%' pending queries and the '%0%' multi-choose
					// query; send state "0" and an empty opinion mark the record as undecided.
					releaseDeposit
							.setFlag(20);
					releaseDeposit
							.setSendState("0");
					releaseDeposit
							.setShyj("");
					// Entries added before a failing entry stay in orgDatalist, but callBackForDo
					// saves nothing when parsing fails.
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
		// 1100 is sent on the caller's thread before the request starts, and 1101 is sent at the
		// end of the thread whether or not parsing worked.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;

				WebServiceRequest request = new WebServiceRequest();
				String[] strs1 = new String[] { "data",
						"" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = null;
				// This call blocks the worker thread; if the response string is not JSON, the
				// JSONException branch sends 1002.
				obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					// callBackForDo sends 1001 or 1002 and its own 1101.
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
	 * 对service进行封装
	 * 
	 * 
	 * @param jsonObj
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		// 1100 starts the wait; the outcome arrives as 101, 2017 or 102 from callBackForApprove,
		// and an exception in the call or in the callback becomes 102.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();
				String[] strs1 = new String[] { "data",
						"" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = null;
				obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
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

	/**
	 * Sends no start message of its own, since doApproves has already sent 2023.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			final MianxiDeposit p) {

		new Thread(new Runnable() {
			public void run() {
				// The whole request runs under the instance lock, so batch requests go out one
				// after another, and no other thread can replace massItem between setting it and
				// reading it in the callback.
				synchronized (MianxiDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();
					String[] strs1 = new String[] { "data",
							"" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = null;
					obj = (String) WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					try {
						JSONObject json = new JSONObject(obj);
						massItem = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A request that fails still counts, so the batch can complete even when
						// some answers never parse; if this is the last answer, the generic
						// failure 102 goes out.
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

	/**
	 * 对service进行封装
	 * 
	 * @param jsonObj
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		// Outcomes come from callBackForReject as 1003, 2018 or 1004; any exception in the call or
		// the callback becomes 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;

				WebServiceRequest request = new WebServiceRequest();
				String[] strs1 = new String[] { "data",
						"" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = null;
				obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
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
	 * Mirrors callServiceForApprove_Mass under the same lock, with 1004 as its failure message.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			final MianxiDeposit p) {

		new Thread(new Runnable() {
			public void run() {
				synchronized (MianxiDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();
					String[] strs1 = new String[] { "data",
							"" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = null;
					obj = (String) WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					try {
						JSONObject json = new JSONObject(obj);
						massItem = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// Counted like any other answer so the batch still finishes; if this is
						// the last one, 1004 goes out.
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
	 * 对返回值进行处理
	 * 
	 * @param jsonObj
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first so the list holds only this response.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// A successful but empty answer deletes the user's rows whose flag contains 2, so the
			// local pending list empties instead of keeping old rows.
			if (orgDatalist.size() == 0) {
				MianxiDepositBusinessDBService
						.deleteReleaseDepositCheckInInfo("where USERID='"
								+ userid + "' and flag like '%2%'");
			} else {

				// On this path, rows are written as returned, without deleting older pending rows
				// first.
				MianxiDepositBusinessDBService.insterReleaseDepositTblInfo(
						orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	/**
	 * 对否决动作的返回值进行处理
	 * 
	 * @param jsonObj
	 */
	public void callBackForReject(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		try {
			// Flag "1" means success: audit_status is stored as the refuse status, then
			// setSendState rewrites the record with "fy" and flag 54, which moves it to the
			// treated list.
			JSONObject resultJson = jsonObj.getJSONObject("data");
			String result = resultJson.getString("flag");
			String audit_status = resultJson.getString("audit_status");

			if (result.equals("1")) {
				// 存入本地数据库
				p.setRefuse_status(audit_status);
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(1003);
			} else {
				// "2" gives 2018; "0" and any other value give 1004, as does a missing data, flag
				// or audit_status key.
				if (result.equals("2")) {
					handler.sendEmptyMessage(2018);
				} else if (result.equals("0")) {
					handler.sendEmptyMessage(1004);
				} else {
					handler.sendEmptyMessage(1004);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1004);
		}

	}

	/**
	 * 对审批动作的返回值进行处理
	 * 
	 * 
	 * @param jsonObj
	 */
	public void callBackForApprove(JSONObject jsonObj) throws Exception {
		try {
			// Same shape as the reject callback, but on success audit_status becomes the next
			// status name, the send state is "py" and 101 is sent; "2" gives 2017 and anything
			// else gives 102.
			JSONObject resultJson = jsonObj.getJSONObject("data");
			String result = resultJson.getString("flag");
			String audit_status = resultJson.getString("audit_status");
			if (result.equals("1")) {
				// 存入本地数据库
				p.setNext_status_name(audit_status);
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(101);
			} else {
				if (result.equals("2")) {
					handler.sendEmptyMessage(2017);
				} else if (result.equals("0")) {
					handler.sendEmptyMessage(102);
				} else {
					handler.sendEmptyMessage(102);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}

	/**
	 * 对批量否决动作的返回值进行处理
	 * 
	 * 
	 * @param jsonObj
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		// The item is the one whose request produced this response. As with approve, only the callback
		// that reaches mass_Num reports: 2024 and 1006 on success, otherwise 1004.
		MianxiDeposit p = massItem;
		try {
			JSONObject resultJson = jsonObj.getJSONObject("data");
			String result = resultJson.getString("flag");
			String audit_status = resultJson.getString("audit_status");

			if (result.equals("1")) {
				// 存入本地数据库
				p.setRefuse_status(audit_status);
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				// Example: with mass_Num 3, the first two answers only raise mass_Count to 1 and
				// 2; the third raises it to 3 and sends the final messages, chosen by that third
				// answer's own flag.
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

	/**
	 * 对批量审批动作的返回值进行处理
	 * 
	 * 
	 * @param jsonObj
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
		// The item is the p passed to the request method, not the entry at position mass_Count.
		// As in the single approve, data.flag "1" is success, "2" gives 102 and
		// any other value gives 2019.
		MianxiDeposit p = massItem;
		try {
			// Unlike the single approve, audit_status is not read, so its absence does not fail
			// the item and the next status name is left unchanged.
			String result = jsonObj.getJSONObject("data").getString("flag");
			if (result.equals("1")) {
				// 存入本地数据库
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				// Counting happens after the database write, still inside the lock held by the
				// calling request thread.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else {
				if (result.equals("2")) {
					// 批准失败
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
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(102);
			}
		}
	}

	public boolean setReadState(MianxiDeposit p) {

		return false;
	}

	public boolean setApprovedState(MianxiDeposit p) {
		return false;
	}

	public boolean setRejectState(MianxiDeposit p) {
		return false;
	}

	/**
	 * Rewrites the record with the new send state and flag 54, which moves it from the pending
	 * queries to the treated query; a null record writes nothing.
	 */
	public boolean setSendState(MianxiDeposit p, String sendState) {
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<MianxiDeposit> list = new ArrayList<MianxiDeposit>();
			list.add(p);
			MianxiDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid, String userid, String seg_no) {

		return MianxiDepositBusinessDBService.deleteReleaseDeposit(appid,
				userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {

		return MianxiDepositBusinessDBService
				.deleteReleaseDeposit(item);
	}

	/**
	 * 批量进行审批
	 * 
	 * @param list
	 */
	public void doApproves(final List list) {
		// 2023 is queued ahead of the runnable on the same handler, so the handler sees the start
		// message first; mass_Count is reset here, while mass_Num is set inside the runnable.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		// Runs on the handler's thread; counting first sets mass_Num before any request thread is
		// started, so no thread can compare against a stale total.
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					MianxiDeposit p = (MianxiDeposit) list.get(i);
					// Only items whose CheckState is true are counted and sent; when none are
					// checked, no request starts and nothing follows 2023.
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					MianxiDeposit p = (MianxiDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);

						// Each item gets its own thread; the lock makes the threads run one at a
						// time, in no guaranteed order.
						callServiceForApprove_Mass(MianxiDepositSetParamsUtil
								.getReleaseDepositShenHeJSON("json",
										p.getUserid(), p.getmApplicationId(), p
												.getseg_no(), p.getShzt(), "",
										""), p);

					}
				}
			}
		});
	}

	/**
	 * 批量否决申请单据
	 * 
	 * @param list
	 */
	public void doRejects(final List list) {

		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					MianxiDeposit p = (MianxiDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					MianxiDeposit p = (MianxiDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Sends each item's own shyj, which must already be set on it, with the
						// same "00" status slot as the single reject.
						callServiceForReject_Mass(MianxiDepositSetParamsUtil
								.getReleaseDepositShenHeJSON("json",
										p.getUserid(), p.getmApplicationId(), p
												.getseg_no(),
										"00", p
												.getShyj(), p.getShzt()), p);
					}
				}
			}
		});
	}

	/*
	 * 
	 * 批量删除
	 * 
	 * 
	 */
	public boolean doDelete(List<MianxiDeposit> dataList) {
		// Starts true; any checked item whose delete fails makes it false, but later items are
		// still tried, and an empty list or no checked items returns true.
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			MianxiDeposit p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(), p.getUserid(), p
						.getseg_no());
				if (!result) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	/**
	 * 主界面的声明
	 * 
	 * @return
	 */
	public List<?> getUnReadListMultiChoose() {
		// '%0%' matches flag 20 from a refresh but not 54; CAN_OPERATE='1' keeps only records
		// whose can_operate the server set to 1.
		List<MianxiDeposit> result = new ArrayList<MianxiDeposit>();
		result = MianxiDepositBusinessDBService.getReleaseDepositInfoList(
				"where flag like '%0%' and USERID='" + userid
						+ "' and CAN_OPERATE='1' order by APPID asc");
		return result;
	}

	/**
	 * 主界面的声明，不用callback方式
	 * 
	 * @return
	 */
	public List<MianxiDeposit> getUntreatListMultiChoose() {
		List<MianxiDeposit> result = new ArrayList<MianxiDeposit>();
		// Same query as getUntreatList, but it starts no refresh and keeps only CAN_OPERATE='1'
		// rows.
		result = MianxiDepositBusinessDBService.getReleaseDepositInfoList(
				"where flag like '%2%' and USERID='" + userid
						+ "' and CAN_OPERATE='1' order by APPID asc");
		return result;
	}
}
