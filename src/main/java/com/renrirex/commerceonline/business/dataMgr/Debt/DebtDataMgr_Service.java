/*
 * Keeps one shared instance that holds the debt approval record chosen on screen. It sends that
 * record's approve or reject decision to a remote service and writes the outcome into the local
 * debt table. initDataMgr creates the instance on its first call and refreshes the static user id
 * on every call. doApproveBusiness and dorejectBusiness build the request from the selected
 * record, and callServiceForApprove or callServiceForReject runs the call on a new thread while
 * holding the instance lock before handing the reply to the matching synchronized callback. The
 * callbacks find the local row by application id, user id and seg_no, and update it, or delete it
 * when the reply's data is "0".
 */
package com.renrirex.commerceonline.business.dataMgr.Debt;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.entity.Debt;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠款审批的数据管理类（单例），画面上的对象一直从self里面取。
 */
public class DebtDataMgr_Service extends BaseViewDataMgr {
	/**
	 * The single instance, null until initDataMgr first runs and reused by every later call.
	 */
	private static DebtDataMgr_Service self = null;

	private String curApplicationId;

	private String LOG_TAG = "DebtDataMgr";

	/**
	 * Static and overwritten on each initDataMgr call, so getCurrDebt and the deletes in the
	 * callbacks use the id of the most recent caller.
	 */
	private static String userid;
	private List<Debt> orgDatalist = new ArrayList<Debt>();
	/**
	 * 发送过来点击详细所选中的
	 */
	private Debt selectedDebt = new Debt();
	/**
	 *  1是批准，2是否决
	 */
	private int flag = 1;

	/**
	 * Returns the shared selected record; doApproveBusiness, dorejectBusiness and both callbacks
	 * all act on this same object, so setP must be called with the chosen record before them.
	 */
	public Debt getP() {
		return this.selectedDebt;
	}

	public void setP(Debt selectedDebt) {
		this.selectedDebt = selectedDebt;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * Private, so instances come only from initDataMgr.
	 */
	private DebtDataMgr_Service(Context context) {
		super();
		this.context = context;
	}

	private static DebtDataMgr_Service getInstance() {
		return self;
	}

	/**
	 * The context is stored only when the instance is first created; later calls keep that first
	 * context and only replace parentAct.
	 */
	public static DebtDataMgr_Service initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);

		if (self == null) {
			self = new DebtDataMgr_Service(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Unlike the activity variant, this leaves parentAct untouched.
	 */
	public static DebtDataMgr_Service initDataMgr(Context context) {
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new DebtDataMgr_Service(context);
		}
		return self;
	}

	/**
	 * 查询数据库获取当前选中的Debt对象
	 */
	public Debt getCurrDebt() {
		Debt buff = null;
		// Both values go through sqlLiteral, so they are quoted and escaped before being joined
		// into the where clause.
		List<Debt> currDebtList = DebtBusinessDBService.getDebtInfoList("where APPID = " + sqlLiteral(curApplicationId) + " and USERID=" + sqlLiteral(userid));
		for (int i = 0; i < currDebtList.size(); i++) {
			Debt item = currDebtList.get(i);
			// Keeps the first row whose application id equals curApplicationId; null is returned
			// when the query yields no such row.
			if (item.getmApplicationId().equals(curApplicationId)) {
				buff = item;
				break;
			}
		}
		return buff;
	}

	private static String sqlLiteral(String value) {
		// String.valueOf turns a null into the text "null" before escaping, and sqlEscapeString
		// wraps the value in single quotes and doubles any inner quote, so O'Neil becomes
		// 'O''Neil'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	private static String debtWhereClause(Debt p) {
		// A row is identified by three columns, and the user id comes from the record itself, not
		// from the static userid.
		return " where APPID=" + sqlLiteral(p.getmApplicationId()) + " and USERID=" + sqlLiteral(p.getUserid())
				+ " and SEG_NO=" + sqlLiteral(p.getseg_no());
	}

	// 设置画面句柄
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		// Writes through the static instance, so initDataMgr must have run first.
		DebtDataMgr_Service.self.parentAct = parentAct;
	}


	public boolean setReadState(Debt p) {
		boolean result = false;
		// A null record returns false without touching the table; otherwise the result is whatever
		// updateDebtInfo reports.
		if (p == null) {
			return result;
		} else {
			Map<String, String> updateFileds = new HashMap<String, String>();
			updateFileds.put("FLAG", "21");
			result = DebtBusinessDBService.updateDebtInfo(updateFileds, debtWhereClause(p));
			return result;
		}
	}

	public boolean setApprovedState(Debt p) {
		boolean result = false;
		if (p == null) {
			return result;
		} else {
			Map<String, String> updateFileds = new HashMap<String, String>();
			// Same pattern as setReadState, writing FLAG "53".
			updateFileds.put("FLAG", "53");
			result = DebtBusinessDBService.updateDebtInfo(updateFileds, debtWhereClause(p));
			return result;
		}
	}

	public boolean setRejectState(Debt p) {
		boolean result = false;
		if (p == null) {
			return result;
		} else {
			Map<String, String> updateFileds = new HashMap<String, String>();
			updateFileds.put("FLAG", "54");
			// Rejection also stores the record's shyj text alongside FLAG "54".
			updateFileds.put("SHYJ", p.getShyj());
			result = DebtBusinessDBService.updateDebtInfo(updateFileds, debtWhereClause(p));
			return result;
		}
	}


	/**
	 * 保存发送状态
	 * @param debt
	 */
	public boolean setSendState(Debt debt) {
		boolean result = false;
		if (debt == null) {
			return result;
		} else {
			Map<String, String> updateFileds = new HashMap<String, String>();
			// Writes only SENDSTATE, taken from the record, so the caller sets it on the record
			// first.
			updateFileds.put("SENDSTATE", debt.getSendState());
			result = DebtBusinessDBService.updateDebtInfo(updateFileds, debtWhereClause(debt));
			return result;
		}
	}

	public void doApproveBusiness() {
		Debt curr = getP();
		flag = 1;
		// The approval request sends the record's shzt as shzt, with empty shyj and next_stu.
		callServiceForApprove(DebtSetParamsUtil.getDebtShenHeJSON("json", curr.getUserid(), curr.getmApplicationId(), curr.getseg_no(), curr.getShzt(), "",""));
	}


	public void dorejectBusiness() {
		Debt curr = getP();
		flag = 2;
		// The reject request sends "00" as shzt, the record's shyj as its text, and moves the
		// record's shzt into next_stu.
		callServiceForReject(DebtSetParamsUtil.getDebtShenHeJSON("json", curr.getUserid(), curr.getmApplicationId(), curr.getseg_no(), "00", curr.getShyj(), curr.getShzt()));
	}

	public void callServiceForApprove(final JSONObject jsonObj) {
		// Returns at once; the blocking web service call runs on a new thread.
		new Thread(new Runnable() {
			public void run() {
				// Locks the instance, and callBackForApprove is synchronized on the same monitor,
				// so the call and its reply handling do not interleave with the other callback.
				synchronized (DebtDataMgr_Service.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = DebtSetParamsUtil
							.getDebtShenheMethodName();
					String URL = ConstantData.YWSP_URL;
					String[] params = new String[] {"data", ""+jsonObj.toString()};
					// 只记录业务数据，不记录登录token
					Log.v("访问字符串", String.valueOf(jsonObj.opt("data")));
					List<String[]> list = new ArrayList<String[]>();
					list.add(params);
					Object o = WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					// The reply is cast to String outside the try, so only the parsing and
					// callback steps below are covered by the handlers.
					String returnString = (String)o;
					JSONObject jsonobj;
					try {
						jsonobj = new JSONObject(returnString);
						callBackForApprove(jsonobj);
					} catch (JSONException e) {
						e.printStackTrace();
						boolean result = false;
						selectedDebt.setSendState("py");
						result = setApprovedState(selectedDebt);
						boolean send = setSendState(selectedDebt);
						Log.e("success_to_db，网络异常", "" + result);
						Log.v("success_to_send", "" + send);
						return;
					}catch (Exception e){
						e.printStackTrace();
						boolean result = false;
						selectedDebt.setSendState("py");
						result = setApprovedState(selectedDebt);
						boolean send = setSendState(selectedDebt);
						Log.e("success_to_db，网络异常", "" + result);
						Log.v("success_to_send", "" + send);
						return;
					}

				}
			}
		}).start();

	}

	public void callServiceForReject(final JSONObject jsonObj) {
		// Mirror of callServiceForApprove, except that failures mark the record rejected with send
		// state "fy".
		new Thread(new Runnable() {
			public void run() {
				synchronized (DebtDataMgr_Service.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = DebtSetParamsUtil
							.getDebtShenheMethodName();
					String URL = ConstantData.YWSP_URL;
					String[] params = new String[] {"data", ""+jsonObj.toString()};
					// 只记录业务数据，不记录登录token
					Log.v("访问字符串", String.valueOf(jsonObj.opt("data")));
					List<String[]> list = new ArrayList<String[]>();
					list.add(params);
					Object o = WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					String returnString = (String)o;
					JSONObject jsonobj;
					try {
						jsonobj = new JSONObject(returnString);
						callBackForReject(jsonobj);
					} catch (JSONException e) {
						e.printStackTrace();
						boolean result = false;
						selectedDebt.setSendState("fy");
						result = setRejectState(selectedDebt);
						boolean send = setSendState(selectedDebt);
						Log.e("success_to_db，网络异常", "" + result);
						Log.v("success_to_send", "" + send);
						return;
					}catch (Exception e){
						e.printStackTrace();
						boolean result = false;
						selectedDebt.setSendState("fy");
						result = setRejectState(selectedDebt);
						boolean send = setSendState(selectedDebt);
						Log.e("success_to_db，网络异常", "" + result);
						Log.v("success_to_send", "" + send);
						return;
					}

				}
			}
		}).start();
	}

	public synchronized  void callBackForReject(JSONObject jsonObj) {
		// Runs under the instance lock and reads selectedDebt at reply time, not the record as it
		// was when the request was built.
		Log.v("returnResult", jsonObj.toString());
		boolean result = false;
		try {
			String returnResult = jsonObj.getString("data");
			// A data value of "1", "2" or any value other than "0" marks the record rejected with
			// send state "fy"; for example, "9" takes the final branch and only logs differently.
			if (returnResult.equals("1")) {
				selectedDebt.setSendState("fy");
				result = setRejectState(selectedDebt);
				boolean send = setSendState(selectedDebt);
				Log.v("success_to_db，否决成功", "" + result);
				Log.v("success_to_send", "" + send);
			} else if (returnResult.equals("2")) {
				selectedDebt.setSendState("fy");
				result = setRejectState(selectedDebt);
				boolean send = setSendState(selectedDebt);
				Log.v("success_to_db，否决成功", "" + result);
				Log.v("success_to_send", "" + send);
			} else if (returnResult.equals("0")) {
				// A reply of "0" removes the local row, keyed with the static userid rather than
				// the record's own user id.
				DebtBusinessDBService.deleteDebt(selectedDebt.getmApplicationId(), userid, selectedDebt.getseg_no());

			} else {
				selectedDebt.setSendState("fy");
				result = setRejectState(selectedDebt);
				boolean send = setSendState(selectedDebt);
				Log.e("success_to_db，后台处理异常", "" + result);
				Log.v("success_to_send", "" + send);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			selectedDebt.setSendState("fy");
			result = setRejectState(selectedDebt);
			boolean send = setSendState(selectedDebt);
			Log.e("success_to_db，网络异常", "" + result);
			Log.v("success_to_send", "" + send);
			return;
		}
	}

	/**
	 * Same handling as callBackForReject, but every non-"0" outcome marks the record approved with
	 * send state "py".
	 */
	public synchronized void callBackForApprove(JSONObject jsonObj) {
		Log.v("callBackForApprove:returnResult", jsonObj.toString());
		boolean result = false;
		try {
			String returnResult = jsonObj.getString("data");
			if (returnResult.equals("1")) {
				selectedDebt.setSendState("py");
				result = setApprovedState(selectedDebt);
				boolean send = setSendState(selectedDebt);
				Log.v("success_to_db,批准成功", "" + result);
				Log.v("success_to_send", "" + send);
			} else if (returnResult.equals("2")) {
				selectedDebt.setSendState("py");
				result = setApprovedState(selectedDebt);
				boolean send = setSendState(selectedDebt);
				Log.v("success_to_db,批准成功", "" + result);
				Log.v("success_to_send", "" + send);
			}else if (returnResult.equals("0")) {
				DebtBusinessDBService.deleteDebt(selectedDebt.getmApplicationId(),userid,selectedDebt.getseg_no());

			} else {
				selectedDebt.setSendState("py");
				result = setApprovedState(selectedDebt);
				boolean send = setSendState(selectedDebt);
				Log.e("success_to_db，后台处理异常", "" + result);
				Log.v("success_to_send", "" + send);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			selectedDebt.setSendState("py");
			result = setApprovedState(selectedDebt);
			boolean send = setSendState(selectedDebt);
			Log.e("success_to_db，网络异常", "" + result);
			Log.v("success_to_send", "" + send);
			return;
		}
	}




}
