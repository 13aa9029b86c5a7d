/*
 * Keeps one user's deposit-approval items in step between a remote web service and a local
 * database, and sends approve or reject decisions for them. A refresh runs the request on a worker
 * thread, parses the reply into XHPolicyDeposit objects in orgDatalist, and writes them through
 * XHPolicyDepositBusinessDBService. The list getters read back from the database, filtering on
 * digits in the flag column. Approve and reject requests go out one at a time or as a batch, and
 * every outcome reaches the UI only as integer messages on a Handler. initDataMgr must run first,
 * because the instance, the handler and the user id are static and are set there.
 */
package com.renrirex.commerceonline.business.dataMgr.xhpolicy;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.XHPolicyDeposit;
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

public class XHPolicyDepositDataMgr extends BaseViewDataMgr implements
		DataService,Serializable {

	private String LOG_TAG = "NFPolicyDepositDataMgr";
	/**
	 * Holds only the items parsed from the latest refresh response; callBackForDo clears it before
	 * each parse and getAllList hands out this same list.
	 */
	private List<XHPolicyDeposit> orgDatalist = new ArrayList<XHPolicyDeposit>();
	/**
	 * The single shared instance; worker threads and callbacks reach state through it, so it must
	 * exist before any request starts.
	 */
	private static XHPolicyDepositDataMgr self;
	/**
	 * Item for a single approve or reject; set with setP and read again by the single-item
	 * callbacks when the response arrives.
	 */
	private XHPolicyDeposit p;
	/**
	 * Static, so each initDataMgr call replaces the target of every later message, including
	 * messages from requests already running.
	 */
	private static Handler handler,mess_handler;
	/**
	 * Refreshed on every initDataMgr call; used in every database filter and stamped on each
	 * parsed item.
	 */
	private static String userid;
	private String seg_no;
	private String curApplicationId;

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public XHPolicyDeposit getP() {
		return p;
	}

	public void setP(XHPolicyDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * Returns null until one of the initDataMgr overloads has run.
	 */
	private static XHPolicyDepositDataMgr getInstance() {
		return self;
	}

	// 单例模式确保已经被建立
	public static XHPolicyDepositDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		// The user id and handler are overwritten even when the instance already exists, so the
		// latest caller receives all messages.
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (null == self) {
			self = new XHPolicyDepositDataMgr(parentAct);
		} 
		// parentAct is reassigned on every call, while the constructor runs only once.
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * This overload never sets parentAct, so the value left by an earlier BaseActivity call stays
	 * in place.
	 */
	public static XHPolicyDepositDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (null == self) {
			self = new XHPolicyDepositDataMgr(context);
		} 
		return self;
	}

	// 构造函数初始化页面数据管理的框架信息
	private XHPolicyDepositDataMgr(Context context) {
		// Only the first caller's context is kept; later initDataMgr calls don't replace it, and
		// the approval methods read the user id from it.
		this.context = context;
	}

	/**
	 * Starts the asynchronous refresh and returns database rows at once, so the result predates
	 * the response; fresh data is signalled by message 1001.
	 */
	@Override
	public List<?> getUnReadList() {
		// 进行主列表的更新
		callService(getRequestJsonObject());
		return XHPolicyDepositDataMgr.self.getOrgDatalist();
	}

	/*
	 * 未处理列表的业务请求
	 */
	public List<XHPolicyDeposit> getOrgDatalist() {
		List<XHPolicyDeposit> alist = new ArrayList<XHPolicyDeposit>();
		// Reads the database, not orgDatalist, taking rows whose flag contains 2. Parsed items get
		// flag 20, which matches; sent items get 54, which doesn't.
		return XHPolicyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "'" + " order by APPID asc");
	}

	/*
	 * 已处理列表的业务请求
	 */
	@Override
	public List<XHPolicyDeposit> getTreatedList() {

		List<XHPolicyDeposit> alist = new ArrayList<XHPolicyDeposit>();
		// Flag 54 from setSendState contains 5, so sent items land here, with the most recently
		// updated first.
		return XHPolicyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
						+ userid + "'" + " order by UPDATETIME desc");
	}

	/**
	 * Same as getUnReadList: the refresh runs in the background and the current database rows come
	 * back immediately.
	 */
	@Override
	public List<XHPolicyDeposit> getUntreatList() {

		// 异步请求更新，页面先显示当前数据库中的数据
		callService(getRequestJsonObject());

		List<XHPolicyDeposit> alist = new ArrayList<XHPolicyDeposit>();
		return XHPolicyDepositDataMgr.self.getOrgDatalist();
	}

	// 使变量可传回调用者页面
	public XHPolicyDeposit getCurrReleaseDeposit() {

		return p;
	}

	/*
	 * 指向新的页面
	 */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	public void doApproveBusiness() {
		// p must have been set with setP beforehand; with a null p, the p.getApply_id call below
		// throws NullPointerException.
		p = XHPolicyDepositDataMgr.self.getCurrReleaseDeposit();
		// The fixed opinion "同意" is sent, and the item's next_status is passed both as the status
		// and as the last argument.
		callServiceForApprove(XHPolicyDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getApply_id(),p.getseg_no(),
						"同意", p.getNext_status(), Utils.getUserId(context),p.getNext_status()));
	}

	// 退回，审核状态传00
	public void dorejectBusiness(String shyj) {
		p = XHPolicyDepositDataMgr.self.getCurrReleaseDeposit();
		// The opinion is stored on the item before the request is built, so the request and the
		// later database write carry the same text.
		p.setShyj(shyj);
		callServiceForReject(XHPolicyDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getApply_id(),p.getseg_no(),
						p.getShyj(), "00", Utils.getUserId(context),p.getNext_status()));
	}

	@Override
	public List<?> getAllList() {
		// Returns the live list, which a running refresh may clear and refill on its worker
		// thread.
		return XHPolicyDepositDataMgr.self.orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		return XHPolicyDepositSetParamsUtil.getReleaseDepositJSON("strJson",
				userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		// Starts true, so a reply whose mess isn't "1" returns true with nothing parsed. Only an
		// exception gives false. For example, mess "0" yields true and an empty list, so
		// callBackForDo deletes the pending rows.
		boolean result = true;
		List<XHPolicyDeposit> alist = new ArrayList<XHPolicyDeposit>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject jsonob2 = json.getJSONObject("data");
			if (jsonob2.getString("mess").equals("1")) {// 更新过程中的成功
				// getString throws on any missing key, so one incomplete object aborts the parse
				// and returns false. Objects added before it stay in orgDatalist but are not
				// written, because callBackForDo then only sends 1002.
				JSONArray zhuxiangJsonArray = jsonob2.getJSONArray("zhuxiang");

				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);

					XHPolicyDeposit releaseDeposit = new XHPolicyDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());

					// 待处理统一为20
					releaseDeposit.setFlag(20);
					// Send state "0" and an empty opinion mark a freshly downloaded item as not
					// yet decided.
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("apply_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));

					releaseDeposit.setUserid(userid);
					releaseDeposit.setSeg_no(obj
							.getString("seg_no"));
					releaseDeposit.setApply_id(obj.getString("apply_id"));
					releaseDeposit.setApply_status(obj
							.getString("apply_status"));
					releaseDeposit.setBusiness_type(obj
							.getString("business_type"));
					releaseDeposit.setPrice_type(obj.getString("price_type"));
					releaseDeposit.setProvider_id(obj.getString("provider_id"));
					releaseDeposit.setProvider_name(obj
							.getString("provider_name"));
					releaseDeposit.setDelivery_period(obj
							.getString("delivery_period"));
					releaseDeposit.setPay_style(obj.getString("pay_style"));
					releaseDeposit
							.setContract_type(obj.getString("contract_type"));
					releaseDeposit
							.setXs_pay_style(obj.getString("xs_pay_style"));
					releaseDeposit.setModi_person(obj.getString("modi_person"));
					releaseDeposit.setModi_date(obj.getString("modi_date"));
					releaseDeposit.setSubmit_person(obj
							.getString("submit_person"));
					releaseDeposit.setSubmit_date(obj.getString("submit_date"));
					releaseDeposit.setWeight_qty(obj.getString("weight_qty"));
					releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
					releaseDeposit.setUp_user_name(obj
							.getString("up_user_name"));
					releaseDeposit.setUp_approval_date(obj
							.getString("up_approval_date"));
					releaseDeposit.setFuture_status(obj
							.getString("future_status"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setRefuse_status(obj
							.getString("refuse_status"));
					releaseDeposit.setContract_type_name(obj
							.getString("contract_type_name"));
					releaseDeposit.setPrice_type_name(obj
							.getString("price_type_name"));
					releaseDeposit.setBusiness_type_name(obj
							.getString("business_type_name"));
					releaseDeposit.setPay_style_name(obj
							.getString("pay_style_name"));
					releaseDeposit.setSubmit_person_name(obj
							.getString("submit_person_name"));

					// Appended to the shared list, not a local one, which is what callBackForDo
					// reads afterwards.
					XHPolicyDepositDataMgr.self.orgDatalist
							.add(releaseDeposit);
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
		// 1100 goes out before the thread starts and 1101 after the worker finishes; on a parsed
		// reply, callBackForDo also sends 1101, so the handler receives it twice.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			// 封装参数
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;

				WebServiceRequest webserviceRequest = new WebServiceRequest();

				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);

				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);

				// Blocks this worker thread until the service replies.
				Object result = WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				String str = (String) result;
				try {
					// A reply that isn't valid JSON produces 1002 followed by 1101.
					JSONObject json = new JSONObject(str);
					XHPolicyDepositDataMgr.self.callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}

				handler.sendEmptyMessage(1101);

			}

		}).start();

	}

	/**
	 * Single approval sends 1100 up front but no 1101 afterwards; the outcome arrives only as a
	 * code from callBackForApprove, or 102 on any exception.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			// 封装参数
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;

				WebServiceRequest webserviceRequest = new WebServiceRequest();

				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);

				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);

				Object result = WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				String str = (String) result;
				try {
					JSONObject json = new JSONObject(str);
					XHPolicyDepositDataMgr.self.callBackForApprove(json);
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
	 * Sends no 1100 of its own; doApproves has already sent 2023. Each item gets its own thread,
	 * and mass_Item is set inside the lock just before the callback, so the callback reads the
	 * item that matches this response.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			final XHPolicyDeposit p) {
		new Thread(new Runnable() {

			// 封装参数
			public void run() {
				// The lock makes each batch request and its callback run one thread at a time, so
				// mass_Count and mass_Item are handled by one thread at a time.
				synchronized (XHPolicyDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					final String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;

					WebServiceRequest webserviceRequest = new WebServiceRequest();

					String[] dataParam = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);

					List<String[]> list = new ArrayList<String[]>();
					list.add(dataParam);

					Object result = WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					String str = (String) result;
					try {
						JSONObject json = new JSONObject(str);
						mass_Item = p;
						XHPolicyDepositDataMgr.self
								.callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed item still counts toward mass_Num so the batch can finish, but
						// the failure code is sent only if this item is counted last.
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
	 * Like callServiceForApprove, but every failure is reported as 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {

			// 封装参数
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;

				WebServiceRequest webserviceRequest = new WebServiceRequest();

				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);

				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);

				Object result = WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				String str = (String) result;
				try {
					JSONObject json = new JSONObject(str);
					XHPolicyDepositDataMgr.self.callBackForReject(json);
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

	public void callServiceForReject_Mass(final JSONObject jsonObj,
			final XHPolicyDeposit p) {
		new Thread(new Runnable() {

			// 封装参数
			public void run() {
				// Locks the same instance as the batch approval, so approval and rejection batches
				// are also serialized against each other.
				synchronized (XHPolicyDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					final String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;

					WebServiceRequest webserviceRequest = new WebServiceRequest();

					String[] dataParam = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);

					List<String[]> list = new ArrayList<String[]>();
					list.add(dataParam);

					Object result = WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					String str = (String) result;
					try {
						JSONObject json = new JSONObject(str);
						mass_Item = p;
						XHPolicyDepositDataMgr.self.callBackForReject_Mass(json);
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
			public void run() {

			}

		}).start();

	}

	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first so the list reflects only this response, not earlier ones.
		XHPolicyDepositDataMgr.self.orgDatalist.clear();
		boolean result = XHPolicyDepositDataMgr.self.parseResultJson(jsonObj);
		if (result) {
			// A successful but empty reply deletes this user's flag-2 rows, dropping items no
			// longer pending; a non-empty reply writes the parsed items without that delete step.
			if (XHPolicyDepositDataMgr.self.orgDatalist.size() == 0) {
				// 删除已经审核的项
				XHPolicyDepositBusinessDBService
						.deleteReleaseDepositCheckInInfo("where USERID='"
								+ userid + "' and flag like '%2%'");
			} else {
				XHPolicyDepositBusinessDBService
						.insterReleaseDepositTblInfo(XHPolicyDepositDataMgr.self.orgDatalist);
			}
			// Sent after the database write, so a UI that reloads on 1001 reads the updated rows.
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}

		handler.sendEmptyMessage(1101);

	}

	/*
	 * 退回业务的回调
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			// mess "1" is success, "2" maps to 2018, and any other value maps to 1004.
			String result = jsonObj.getJSONObject("data").getString("mess");
			if (result.equals("1")) {// 更新过程中的成功
				p.setSendState("fy");

				// setRejectState always returns false; the value is only logged. setSendState then
				// writes the item with flag 54.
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
			// On a malformed reply, p is marked "fy" in memory only; nothing is written to the
			// database.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}

	public void callBackForApprove(JSONObject jsonObj) {
		try {
			String result = jsonObj.getJSONObject("data").getString("mess");
			if (result.equals("1")) {// 更新过程中的成功

				// setApprovedState only returns false; the real change is made by setSendState,
				// which moves the item to flag 54 and writes it.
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
		// The item is mass_Item, the p passed to the request that produced this response. Every
		// branch below must advance mass_Count exactly once.
		XHPolicyDeposit p = mass_Item;
		try {
			String result = jsonObj.getJSONObject("data").getString("mess");
			if (result.equals("1")) {// 更新过程中的成功

				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");

				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");

				// When the last response is a success, 2024 and then 1006 are sent; the approve
				// path sends 2024 and 1005.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			} else {// 不成功的情况下，不改变状态
				// A failed item keeps its stored state; only the counter moves.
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

		XHPolicyDeposit p = mass_Item;
		try {
			String result = jsonObj.getJSONObject("data").getString("mess");
			if (result.equals("1")) {// 更新过程中的成功
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");

				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");

				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if (result.equals("2")) {

				// The final code depends only on the response counted last. For example, with
				// three items where the first two return "1" and the third "0", only 2019 is sent,
				// not 1005.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}
			} else { // 未成功不改变状态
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

	/*
	 * reserved
	 */
	public boolean setReadState(XHPolicyDeposit p) {
		return false;
	};

	/**
	 * Makes no change and returns false.
	 */
	public boolean setApprovedState(XHPolicyDeposit p) {
		return false;
	}

	/**
	 * Makes no change and returns false.
	 */
	public boolean setRejectState(XHPolicyDeposit p) {
		return false;
	}

	/*
	 * 已发送标志修改，并写入数据库
	 */
	public boolean setSendState(XHPolicyDeposit p, String sendState) {
		// result is never changed, so the method returns false even after the database write.
		boolean result = false;
		if (p != null) {
			// 进入已发送队列
			p.setSendState(sendState);
			// Flag 54 contains 5 and no 2, so the item leaves the pending query and appears in
			// getTreatedList.
			p.setFlag(54);
			List<XHPolicyDeposit> list = new ArrayList<XHPolicyDeposit>();
			list.add(p);
			XHPolicyDepositBusinessDBService
					.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	/**
	 * Deletes by application id, user and seg_no together.
	 */
	public boolean delete(String appid, String userid,String seg_no) {
		return XHPolicyDepositBusinessDBService.deleteReleaseDeposit(appid,
				userid,seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return XHPolicyDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	/*
	 * 批量审核：对选中的每一项调用审核接口，全部返回后更新未处理列表用户界面
	 */
	private List<XHPolicyDeposit> checkedList = new ArrayList<XHPolicyDeposit>();
	/**
	 * Item of the batch request currently holding the lock; the batch callbacks read it instead of
	 * p.
	 */
	private XHPolicyDeposit mass_Item;
	/**
	 * Number of checked items in the current batch; completion fires when mass_Count reaches it.
	 */
	private int mass_Num = 0;
	/**
	 * Responses counted so far in the current batch, successes and failures alike.
	 */
	private int mass_Count = 0;

	public void doApproves(final List list) {

		// 2023 is queued before the posted runnable, so the handler processes it first.
		handler.sendEmptyMessage(2023);

		// The counter and the checked list are reset here, but mass_Num is set only later inside
		// the runnable.
		mass_Count = 0;
		checkedList.clear();

		handler.post(new Runnable() {
			public void run() {
				// Counts in a first pass so mass_Num is final before any request thread starts;
				// counting while spawning would let an early response reach the total too soon.
				// With zero checked items, no requests run and no completion message follows 2023.
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					XHPolicyDeposit p = (XHPolicyDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					XHPolicyDeposit p = (XHPolicyDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForApprove_Mass(
								XHPolicyDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json",
												p.getApply_id(),p.getseg_no(), "同意", p
														.getNext_status(), Utils
														.getUserId(context),p.getNext_status()),p);
					}
				}
			}
		});

	}

	/*
	 * 批量退回：对选中的每一项调用退回接口，更新未处理列表用户界面
	 */
	public void doRejects(final List list) {

		// Same ordering as doApproves: 2023 first, then counting and requests on the handler's
		// thread.
		handler.sendEmptyMessage(2023);

		mass_Count = 0;
		checkedList.clear();

		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					XHPolicyDeposit p = (XHPolicyDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					XHPolicyDeposit p = (XHPolicyDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Each item's own stored opinion is sent, with status "00".
						callServiceForReject_Mass(
								XHPolicyDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json",
												p.getApply_id(),p.getseg_no(), p
														.getShyj(), "00", Utils
														.getUserId(context),p.getNext_status()),p);
					}
				}
			}
		});

	}

	/*
	 * 删除选中的项，任一项删除失败则返回false
	 */
	public boolean doDelete(List<XHPolicyDeposit> dataList) {
		// Only checked items are deleted; a failure doesn't stop the loop. An empty list or one
		// with nothing checked returns true.
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			XHPolicyDeposit p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
				if (result == false) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
		List<XHPolicyDeposit> alist = new ArrayList<XHPolicyDeposit>();
		// Flag 20 also contains 0, so pending items match here too, while 54 does not. Only rows
		// the server marked can_operate "1" are returned.
		return XHPolicyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%0%' and USERID='"
						+ userid + "'" + " and CAN_OPERATE='1' order by APPID asc");
	}

	public List<XHPolicyDeposit> getUntreatListMultiChoose() {
		List<XHPolicyDeposit> alist = new ArrayList<XHPolicyDeposit>();
		// Same rows as getOrgDatalist, limited to those with CAN_OPERATE '1', which are the only
		// ones offered for batch selection.
		return XHPolicyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "'" + " and CAN_OPERATE='1' order by APPID asc");
	}

}
