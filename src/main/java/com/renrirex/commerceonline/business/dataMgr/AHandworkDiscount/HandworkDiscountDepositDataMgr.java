/*
 * Keeps the signed-in user's handwork discount items in step between a remote approval web service
 * and a local database, and runs single or batch approve and reject calls against that service.
 * One shared instance, created by initDataMgr, holds the user id and the Handler that receives
 * every status code. Network work runs on new threads and reports outcomes only as empty messages
 * on that Handler. A refresh runs callService, then callBackForDo, then parseResultJson, which
 * fills orgDatalist and writes it to the database, while the list getters read the database by
 * flag value. Single actions use the item set through setP, and batch actions track their progress
 * in mass_Num, mass_Count and massItem.
 */
package com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.HandworkDiscountDeposit;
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
 * Each web call sends one property named "data" holding the request JSON as text, and reads the
 * reply as a JSON string.
 */
public class HandworkDiscountDepositDataMgr extends BaseViewDataMgr implements
        DataService {
	private String LOG_TAG = "HandworkDiscountDepositDataMgr";

	/**
	 * The single shared instance, returned by both initDataMgr overloads.
	 */
	private static HandworkDiscountDepositDataMgr self;
	/**
	 * userid and handler are static and are replaced on every initDataMgr call, so running threads
	 * send to whichever Handler was set last.
	 */
	private static String userid;
	private static Handler handler;
	private static Handler mess_handler;
	/**
	 * Current item for the single approve and reject paths; it must be set through setP before
	 * doApproveBusiness or dorejectBusiness, or those methods fail on a null item.
	 */
	private HandworkDiscountDeposit p;
	private String curApplicationId;
	private String seg_no;
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public HandworkDiscountDeposit getP() {
		return p;
	}

	public void setP(HandworkDiscountDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * Filled by parseResultJson and cleared at the start of each callBackForDo, so it holds the
	 * result of the latest refresh only.
	 */
	private List<HandworkDiscountDeposit> orgDatalist = new ArrayList<HandworkDiscountDeposit>();
	/**
	 * Number of checked items in the running batch, counted before any batch call starts.
	 */
	private int mass_Num = 0;
	/**
	 * Batch callbacks finished so far, whatever their outcome; the final Handler message is sent
	 * only when this equals mass_Num.
	 */
	private int mass_Count = 0;
	/**
	 * Item handed over by a batch thread to its callback while holding the instance lock; the
	 * callback reads it and resets it to null.
	 */
	private HandworkDiscountDeposit massItem;
	/**
	 * Checked items of the current batch, in list order; used by the batch callbacks only when
	 * massItem is null.
	 */
	private List<HandworkDiscountDeposit> checkedList = new ArrayList<HandworkDiscountDeposit>();

	/**
	 * Private; instances come only from initDataMgr, and the context given first is kept for the
	 * life of the singleton.
	 */
	private HandworkDiscountDepositDataMgr(Context context) {
		this.context = context;
	}

	private static HandworkDiscountDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * Unlike the Context overload, this one also rebinds parentAct, including on an existing
	 * instance.
	 */
	public static HandworkDiscountDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null)
			self = new HandworkDiscountDepositDataMgr(parentAct);
		self.parentAct = parentAct;
		return self;
	}
	/**
	 * Sets userid and handler, but leaves parentAct unchanged on an existing instance.
	 */
	public static HandworkDiscountDepositDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null)
			self = new HandworkDiscountDepositDataMgr(context);
		return self;
	}
	/**
	 * callService only starts a thread, so the list returned here is the database content before
	 * this refresh lands; the fresh data arrives later with Handler code 1001.
	 */
	@Override
	public List<?> getUnReadList() {
		self.callService(self.getRequestJsonObject());
		return self.getOrgDatalist();
	}

	/**
	 * Parsed rows are stored with flag 20, so the pattern '%2%' selects rows waiting for action,
	 * oldest APPID first.
	 */
	public List<HandworkDiscountDeposit> getOrgDatalist() {
		List<HandworkDiscountDeposit> list = new ArrayList<HandworkDiscountDeposit>();
		list = HandworkDiscountDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" +
				" and USERID='" + userid +"'" + " order by APPID asc");
		return list;
	}
	/**
	 * setSendState stores items with flag 54, which the pattern '%5%' matches; newest update
	 * first.
	 */
	@Override
	public List<HandworkDiscountDeposit> getTreatedList() {
		List<HandworkDiscountDeposit> list = new ArrayList<HandworkDiscountDeposit>();
		list = HandworkDiscountDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%'" +
				" and USERID='" + userid + "'"+ " order by UPDATETIME desc");
		return list;
	}

	/**
	 * Same as getUnReadList: the refresh is asynchronous, so this returns the rows already stored.
	 */
	@Override
	public List<HandworkDiscountDeposit> getUntreatList() {
		self.callService(self.getRequestJsonObject());
		List<HandworkDiscountDeposit> list = new ArrayList<HandworkDiscountDeposit>();
		list = HandworkDiscountDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" +
				" and USERID='" + userid +"'" + " order by APPID asc");
		return list;
	}

	public HandworkDiscountDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * Sends the current item with its next status (shzt) as the new status and an empty trailing
	 * field, and reports through callBackForApprove.
	 */
	public void doApproveBusiness(String shyj) {
		p = this.getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForApprove(HandworkDiscountDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
				p.getUserid(), p.getDiscount_id(),
				p.getseg_no(), p.getShzt(), p.getShyj(), ""));

	}

	/**
	 * Sends "00" as the status and moves the item's next status into the trailing field, and
	 * reports through callBackForReject.
	 */
	public void dorejectBusiness(String shyj) {
		p = this.getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(HandworkDiscountDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
				p.getUserid(), p.getDiscount_id(),
				p.getseg_no(), "00", p.getShyj(), p.getShzt()));

	}
	/**
	 * Returns the live list itself, so later refreshes change what the caller holds.
	 */
	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	/**
	 * Builds the refresh request for the current userid with two empty filter arguments.
	 */
	@Override
	public JSONObject getRequestJsonObject() {
		JSONObject jsonObj = HandworkDiscountDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid,
				"", "");
		return jsonObj;
	}
	/**
	 * Returns true on success and also when "mes" is not "1", which leaves orgDatalist empty, so
	 * callBackForDo treats it as "no items" and clears the stored rows.
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<HandworkDiscountDeposit> list = new ArrayList<HandworkDiscountDeposit>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject jb=json.getJSONObject("data");
			String mes=jb.getString("mes");
			// Only a "mes" of "1" carries the "zhuxiang" array of items.
			if(mes.equals("1"))
			{
				JSONArray jsonArray = jb.getJSONArray("zhuxiang");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					HandworkDiscountDeposit releaseDeposit = new HandworkDiscountDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// discount_id serves as both the application id and the discount id.
					releaseDeposit.setmApplicationId(obj.getString("discount_id"));
					releaseDeposit.setDiscount_id(obj.getString("discount_id"));
					releaseDeposit.setStatus(obj.getString("status"));
					// This shzt value is overwritten with next_status further down, so an item's
					// shzt ends up as its next status.
					releaseDeposit.setShzt(obj.getString("future_status"));
					releaseDeposit.setContract_id(obj.getString("contract_id"));
					releaseDeposit.setCustomer_id(obj.getString("customer_id"));
					releaseDeposit.setCust_name(obj.getString("cust_name"));
					releaseDeposit.setDiscount_type_name(obj.getString("discount_type_name"));
					releaseDeposit.setManage_type_name(obj.getString("manage_type_name"));
					releaseDeposit.setDiscount_amount(obj.getString("discount_amount"));
					releaseDeposit.setManage_amount(obj.getString("manage_amount"));
					releaseDeposit.setBase_amount(obj.getString("base_amount"));
					releaseDeposit.setModi_person(obj.getString("modi_person"));
					releaseDeposit.setModi_date(obj.getString("modi_date"));
					releaseDeposit.setRemark(obj.getString("remark"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));

					// The reason and person fields may be absent and default to an empty string;
					// any other missing field makes getString throw and fails the whole parse.
					releaseDeposit.setApply_reason(obj.has("apply_reason")?obj.getString("apply_reason"):"");

					releaseDeposit.setAudit_reason_cg(obj.has("audit_reason_cg")?obj.getString("audit_reason_cg"):"");
					releaseDeposit.setAudit_reason_yw(obj.has("audit_reason_yw")?obj.getString("audit_reason_yw"):"");
					releaseDeposit.setAudit_reason_cw(obj.has("audit_reason_cw")?obj.getString("audit_reason_cw"):"");
					releaseDeposit.setAudit_reason_fgld(obj.has("audit_reason_fgld")?obj.getString("audit_reason_fgld"):"");
					releaseDeposit.setAudit_reason_zjl(obj.has("audit_reason_zjl")?obj.getString("audit_reason_zjl"):"");
					releaseDeposit.setAudit_reason_yx(obj.has("audit_reason_yx")?obj.getString("audit_reason_yx"):"");

					releaseDeposit.setAudit_person_cg(obj.has("audit_person_cg")?obj.getString("audit_person_cg"):"");
					releaseDeposit.setAudit_person_yw(obj.has("audit_person_yw")?obj.getString("audit_person_yw"):"");
					releaseDeposit.setAudit_person_cw(obj.has("audit_person_cw")?obj.getString("audit_person_cw"):"");
					releaseDeposit.setAudit_person_fgld(obj.has("audit_person_fgld")?obj.getString("audit_person_fgld"):"");
					releaseDeposit.setAudit_person_zjl(obj.has("audit_person_zjl")?obj.getString("audit_person_zjl"):"");
					releaseDeposit.setAudit_person_yx(obj.has("audit_person_yx")?obj.getString("audit_person_yx"):"");
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));

					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// Items go straight into orgDatalist, not into the local list, so items added
					// before a failing element stay in it.
					orgDatalist.add(releaseDeposit);
				}
				result = true;
			}

		} catch (Exception e) {
			// On failure no database write follows, because callBackForDo only writes when the
			// result is true.
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Sends 1100 before the call. A reply that parses as JSON goes to callBackForDo, which sends
	 * 1001 or 1002 and then 1101, and this method then sends 1101 a second time.
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);

		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				// 调用webService
				new WebServiceRequest();
				String[] data = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> properties = new ArrayList<String[]>();
				properties.add(data);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not JSON sends 1002, followed by 1101 on the next line.
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	/**
	 * Unlike callService, this catches every exception from the parse and the callback and sends
	 * 102, and it sends no 1101 at the end.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);

		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				// 调用webService
				new WebServiceRequest();
				String[] data = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> properties = new ArrayList<String[]>();
				properties.add(data);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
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
	 * Used by doApproves with one thread per checked item; threads may run in any order, so the
	 * item travels with the call rather than by position.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final HandworkDiscountDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Holding the instance lock makes the web calls and callbacks of one batch run one
				// at a time, so massItem and mass_Count are never changed by two threads at once.
				synchronized (HandworkDiscountDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					// 调用webService
					new WebServiceRequest();
					String[] data = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> properties = new ArrayList<String[]>();
					properties.add(data);
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
					JSONObject json;
					try {
						json = new JSONObject(obj);
						// Set under the lock immediately before the callback, so the callback
						// reads the item that belongs to this reply.
						massItem = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed call still counts toward mass_Num, so the batch always
						// finishes, and it sends 102 if it is the last.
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
	 * Mirrors callServiceForApprove, but hands the reply to callBackForReject.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);

		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				// 调用webService
				new WebServiceRequest();
				String[] data = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> properties = new ArrayList<String[]>();
				properties.add(data);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					callBackForReject(json);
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
	 * Mirrors callServiceForApprove_Mass for rejects; a failing last item sends 1004 here rather
	 * than 102.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final HandworkDiscountDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (HandworkDiscountDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					// 调用webService
					new WebServiceRequest();
					String[] data = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> properties = new ArrayList<String[]>();
					properties.add(data);
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
					JSONObject json;
					try {
						json = new JSONObject(obj);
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
	 * Runs on the service thread. The database is changed only when parsing succeeds, and the
	 * outcome is sent as 1001 or 1002.
	 */
	public void callBackForDo(JSONObject jsonObj) {
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// An empty successful result deletes the user's rows whose flag matches '%2%', so the
			// stored waiting list mirrors the server.
			if (orgDatalist.size() == 0) {
				HandworkDiscountDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag "
						+ "like '%2%'");
			} else {

				HandworkDiscountDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}

			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	/**
	 * "data" "1" stores the item as sent with state "fy" and sends 1003, "2" sends 2018, and any
	 * other value or a missing field sends 1004.
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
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
			// The send state is set on the object in memory only; nothing is written to the
			// database on this path.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}

	/**
	 * "data" "1" stores the item as sent with state "py" and sends 101, "2" sends 2017, and any
	 * other value or a missing field sends 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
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
		// The item is the p given to the service call; position mass_Count is used only when this
		// is called without one.
		HandworkDiscountDeposit p = massItem != null ? massItem : checkedList.get(mass_Count);
		// Cleared so a later callback without a handed-over item falls back to checkedList.
		massItem = null;
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				// With 3 checked items, mass_Num is 3 and the third callback brings mass_Count to
				// 3, so the final 2024 and 1006 are sent once. The final code reflects only the
				// last item to finish.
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
	 * For the item, "1" counts a success, and if it is the last, sends 2024 and then 1005. "2" or
	 * a missing field sends 102 when last, and any other value sends 2019 when last.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		HandworkDiscountDeposit p = massItem != null ? massItem : checkedList.get(mass_Count);
		massItem = null;
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count++;
				if (mass_Count == mass_Num){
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
			if (mass_Count == mass_Num){
				handler.sendEmptyMessage(102);
			}
		}
	}

	public boolean setReadState(HandworkDiscountDeposit p) {
		return false;
	}

	public boolean setApprovedState(HandworkDiscountDeposit p) {
		return false;
	}

	public boolean setRejectState(HandworkDiscountDeposit p) {
		return false;
	}

	/**
	 * Writes p back to the database with flag 54, which moves it from the '%2%' lists to the '%5%'
	 * list. The return value is false whether or not p is null, and callers only log it.
	 */
	public boolean setSendState(HandworkDiscountDeposit p, String sendState) {
		boolean b = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<HandworkDiscountDeposit> list = new ArrayList<HandworkDiscountDeposit>();
			list.add(p);

			HandworkDiscountDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return b;
	}

	/**
	 * Deletes one stored item by discount id, user and seg_no.
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		return HandworkDiscountDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return HandworkDiscountDepositBusinessDBService.deleteReleaseDeposit(item);
	}


	/**
	 * Sends 2023, then resets the counter and the checked list on the calling thread before
	 * posting the work to the Handler's thread. If nothing is checked, mass_Num is 0, no call
	 * starts and no final message is sent.
	 */
	public void doApproves(final List list){
		// 获取选中的数量，逐笔审核时使用循环方式，禁止使用批处理方式
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for(int i = 0;i< list.size();i++){
					HandworkDiscountDeposit p = (HandworkDiscountDeposit)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				// mass_Num is fixed before the first thread starts, so no callback can compare
				// against a partial count.
				mass_Num = count;
				for(int i = 0;i< list.size();i++){
					HandworkDiscountDeposit p = (HandworkDiscountDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						// Builds the same request as doApproveBusiness for each checked item.
						callServiceForApprove_Mass(HandworkDiscountDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
								p.getUserid(), p.getDiscount_id(),
								p.getseg_no(), p.getShzt(), p.getShyj(), ""),p);
					}
				}

			}
		});
	}

	/**
	 * Batch form of dorejectBusiness, with the same counting and reset order as doApproves.
	 */
	public void doRejects(final List list){
		// 获取选中的数量，逐笔审核时使用循环方式，禁止使用批处理方式
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for(int i = 0;i< list.size();i++){
					HandworkDiscountDeposit p = (HandworkDiscountDeposit)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;

				for(int i = 0;i< list.size();i++){
					HandworkDiscountDeposit p = (HandworkDiscountDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						// Same argument order as dorejectBusiness: "00" as the status and the
						// item's next status in the trailing field.
						callServiceForReject_Mass(HandworkDiscountDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
								p.getUserid(), p.getDiscount_id(),
								p.getseg_no(), "00", p.getShyj(), p.getShzt()),p);

					}
				}
			}
		});

	}

	/**
	 * Deletes every checked item and keeps going after a failure. It returns false if any delete
	 * failed, and true for an empty list or when nothing is checked.
	 */
	public boolean doDelete(List<HandworkDiscountDeposit> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			HandworkDiscountDeposit p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getDiscount_id(), p.getUserid(), p.getseg_no());
				if (!result) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	/**
	 * Matches rows whose flag contains 0, for example the freshly parsed flag 20, and only those
	 * the server marked operable with CAN_OPERATE '1'.
	 */
	public List<?> getUnReadListMultiChoose() {
		List<HandworkDiscountDeposit> list = new ArrayList<HandworkDiscountDeposit>();
		list = HandworkDiscountDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%'" +
				" and USERID='" + userid +"'"+ " and CAN_OPERATE='1'" +" order by APPID asc");
		return list;
	}

	/**
	 * Waiting rows as in getUntreatList, limited to those with CAN_OPERATE '1'; it reads the
	 * database without starting a refresh.
	 */
	public List<HandworkDiscountDeposit> getUntreatListMultiChoose() {
		List<HandworkDiscountDeposit> list = new ArrayList<HandworkDiscountDeposit>();
		list = HandworkDiscountDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" +
				" and USERID='" + userid +"'"+" and CAN_OPERATE='1'" + " order by APPID asc");
		return list;
	}
}
