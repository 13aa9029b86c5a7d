/*
 * Coordinates the approval workflow for deposit applications for one signed-in user, backed by a
 * server web service and a local database. A single shared instance is created through
 * initDataMgr, which also sets the user id and the Handler. Every later call reports its progress
 * through that Handler as integer message codes. A refresh posts a request on a worker thread,
 * parses the reply into orgDatalist and writes it to the database, and the list getters read their
 * rows back from there. Single and batch approve or reject calls send one request per application,
 * then mark each accepted record locally with flag 54 and a send state of "py" or "fy".
 */
package com.renrirex.commerceonline.business.dataMgr.record;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.RecordDeposit;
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

/*
 * 備案發放保證金申請的 逻辑控制类
 * 
 * 该类是单例的
 */
public class RecordDepositDataMgr extends BaseViewDataMgr implements
		DataService, Serializable {

	/**
	 * The shared instance; it stays null until the first initDataMgr call.
	 */
	private static RecordDepositDataMgr self;
	private String LOG_TAG = "RecordDepositDataMgr";
	/**
	 * Static, so each initDataMgr call replaces the Handler that every instance and background
	 * thread posts to.
	 */
	private static Handler handler;
	/**
	 * Filled from Utils.getUserId on each initDataMgr call; it is used in every database filter
	 * and stamped on each parsed record.
	 */
	private static String userid;
	/**
	 * Holds the records from the latest server parse; callBackForDo clears it before each parse so
	 * earlier results do not build up.
	 */
	private List<RecordDeposit> orgDatalist = new ArrayList<RecordDeposit>();
	private static Handler mess_handler;

	/**
	 * The application the single approve or reject acts on; set it with setP before calling
	 * doApproveBusiness or dorejectBusiness.
	 */
	private RecordDeposit p;
	// 批量操作相關變量
	private int mass_Num = 0;
	/**
	 * Counts how many batch requests have finished, whether they succeeded or failed; once it
	 * reaches mass_Num, the batch's final Handler message is sent.
	 */
	private int mass_Count = 0;
	/**
	 * The items picked for the current batch; cleared at the start of each doApproves or
	 * doRejects.
	 */
	private List<RecordDeposit> checkedList = new ArrayList<RecordDeposit>();
	/**
	 * The record whose batch request is being handled; it is written and read only inside the
	 * synchronized block, so the reply and the record stay paired.
	 */
	private RecordDeposit mass_Item;
	private String seg_no;
	private String curApplicationId;// 当前申请id
	
	public void setSeg_no(String seg_no) {

		this.seg_no = seg_no;
	}
	public RecordDeposit getP() {
		return p;
	}

	public void setP(RecordDeposit p) {
		this.p = p;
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
	private RecordDepositDataMgr(Context context) {
		this.context = context;
	}

	private static RecordDepositDataMgr getInstance() {

		return self;

	}

	/*
	 * 初始化 该类的对象的方法
	 */
	public static RecordDepositDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		// The user id and Handler are overwritten on every call, even when the instance already
		// exists; only the first call creates the instance.
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {

			self = new RecordDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Unlike the BaseActivity overload, this one leaves parentAct unchanged, and the instance
	 * keeps the Context given at first creation.
	 */
	public static RecordDepositDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new RecordDepositDataMgr(context);

		}
		return self;

	}

	// 异步加载从服务器端读取的服务清单的未阅读的列表
	@Override
	public List<?> getUnReadList() {
		// The refresh runs on another thread, so the list returned here holds the database rows
		// from before this refresh finishes.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	// 从本地数据库读取的服务清单的未阅读的列表
	public List<RecordDeposit> getOrgDatalist() {

		List<RecordDeposit> al = new ArrayList<RecordDeposit>();
		// Matches parsed records, which carry flag 20 because its text contains "2"; records
		// marked as sent carry flag 54 and do not match.
		al = RecordDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return al;
	}

	@Override
	public List<RecordDeposit> getTreatedList() {
		List<RecordDeposit> al = new ArrayList<RecordDeposit>();
		// Picks up records already acted on: setSendState stores flag 54, whose text contains "5",
		// and they are sorted newest update first.
		al = RecordDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
						+ userid + "' order by UPDATETIME desc");
		return al;
	}

	// 获取已经更新、并且可以显示到业务列表上的待审批单据
	@Override
	public List<RecordDeposit> getUntreatList() {

		// 异步访问获取数据
		self.callService(self.getRequestJsonObject());
		List<RecordDeposit> al = new ArrayList<RecordDeposit>();
		// Read straight after the refresh has started, so it returns the rows from the previous
		// refresh.
		al = RecordDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");

		return al;
	}

	public RecordDeposit getCurrReleaseDeposit() {

		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/*
	 * 调用服务，进行单个发保证金申请的批准操作
	 */
	public void doApproveBusiness() {

		// Approval sends p's shzt value with the opinion "同意"; rejection sends "00" and p's shyj
		// in those two places. p must be set first or this throws NullPointerException.
		p = getCurrReleaseDeposit();
		callServiceForApprove(RecordDepositSetParamsUtil.getReleaseDepositShenHeJSON(
				"json", p.getUserid(), p.getApply_id(), p.getseg_no(),
				p.getShzt(), "同意", p.getNext_status(), p.getSubmit_person()));
	}

	/*
	 * 调用服务，进行单个发保证金申请的驳回操作
	 */
	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);

		// The reject opinion is stored on p first, so the request and the later local write both
		// carry it.
		callServiceForReject(RecordDepositSetParamsUtil.getReleaseDepositShenHeJSON(
				"json", p.getUserid(), p.getApply_id(), p.getseg_no(), "00",
				p.getShyj(), p.getNext_status(), p.getSubmit_person()));

	}

	/*
	 * 返回从服务器得到的 RecordDeposit 对象集合
	 */
	@Override
	public List<?> getAllList() {
		// Returns the live list object, which the next refresh clears and fills again.
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// The request carries only the user id, under the key "strJson".
		return RecordDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	/*
	 * 解析从服务器端获取到的数据并填充到 orgDatalist 集合中
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		// On success returns true and appends records to orgDatalist; if any expected key is
		// missing, it returns false with the records parsed so far still in the list.
		boolean b = true;
		List<RecordDeposit> releaseDepositList = new ArrayList<RecordDeposit>();
		try {
			Log.v("returnResult", json.toString());
			// A reply without "data" or "mess" throws and ends in false; a "mess" value other than
			// "1" gives true and adds nothing.
			JSONObject dataJson = json.getJSONObject("data");
			// 返回data内容中的mess字段的状态
			if (dataJson.getString("mess").equals("1")) {
				// Each item in "zhuxiang" becomes one RecordDeposit; getString throws if any
				// listed field is absent, which stops the whole parse.
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					RecordDeposit releaseDeposit = new RecordDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// Flag 20, send state "0" and an empty opinion mark the record as pending, so
					// the '%2%' list queries find it.
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// shzt is taken from next_status, and approval later sends this value back as
					// the status.
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj
							.getString("apply_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj
							.getString("can_operate"));

					releaseDeposit.setUserid(userid);
					releaseDeposit.setAfter_record_amount(obj
							.getString("after_record_amount"));
					releaseDeposit.setAfter_record_days(obj
							.getString("after_record_days"));
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					// apply_id feeds both mApplicationId, which doDelete uses, and apply_id, which
					// the approve and reject requests use.
					releaseDeposit.setApply_id(obj.getString("apply_id"));
					releaseDeposit.setApply_remark(obj
							.getString("apply_remark"));
					releaseDeposit.setApply_user_id(obj
							.getString("apply_user_id"));
					releaseDeposit.setApply_user_name(obj
							.getString("apply_user_name"));
					releaseDeposit
							.setAudit_status(obj.getString("audit_status"));
					releaseDeposit.setAudit_status_name(obj
							.getString("audit_status_name"));
					releaseDeposit.setBefore_amount(obj
							.getString("before_amount"));
					releaseDeposit
							.setBefore_days(obj.getString("before_days"));
					releaseDeposit.setBusiness_type(obj
							.getString("business_type"));

					releaseDeposit.setControl_total_amount(obj
							.getString("control_total_amount"));

					releaseDeposit
							.setCredit_amount(obj.getString("credit_amount"));
					releaseDeposit.setCredit_date(obj.getString("credit_date"));
					releaseDeposit.setCredit_days(obj.getString("credit_days"));
					releaseDeposit.setDebt_rate(obj.getString("debt_rate"));
					releaseDeposit.setFuture_status(obj
							.getString("future_status"));
					releaseDeposit.setGroup_flag(obj.getString("group_flag"));

					releaseDeposit.setIf_accord_policy(obj
							.getString("if_accord_policy"));
					releaseDeposit.setIf_exists_important(obj
							.getString("if_exists_important"));
					releaseDeposit.setIf_harmful_object(obj
							.getString("if_harmful_object"));

					releaseDeposit.setModi_date(obj.getString("modi_date"));
					releaseDeposit.setModi_user_id(obj
							.getString("modi_user_id"));
					releaseDeposit.setModi_user_name(obj
							.getString("modi_user_name"));
					releaseDeposit.setNext_status(obj.getString("next_status"));

					releaseDeposit.setObject_id(obj.getString("object_id"));
					releaseDeposit.setObject_name(obj.getString("object_name"));
					releaseDeposit.setObject_type(obj.getString("object_type"));

					releaseDeposit.setRecord_amount(obj
							.getString("record_amount"));
					releaseDeposit
							.setRefuse_status(obj.getString("refuse_status"));
					releaseDeposit.setRegulation_amount(obj
							.getString("regulation_amount"));
					releaseDeposit.setRegulation_days(obj
							.getString("regulation_days"));
					releaseDeposit.setSeg_no(obj.getString("seg_no"));

					releaseDeposit.setSubmit_date(obj.getString("submit_date"));
					releaseDeposit.setSubmit_person(obj
							.getString("submit_person"));
					releaseDeposit.setSubmit_person_name(obj
							.getString("submit_person_name"));

					releaseDeposit.setUp_approval_date(obj
							.getString("up_approval_date"));
					releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
					releaseDeposit
							.setUp_user_name(obj.getString("up_user_name"));

					orgDatalist.add(releaseDeposit);
					
				}

			}
		} catch (Exception e) {
			// Any parse failure, not only a JSONException, lands here and makes the method return
			// false.
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	// 访问服务器端读取备案发放保证金申请列表
	@Override
	public void callService(final JSONObject jsonObj) {
		// 总共有1100-1101 个状态 。

		handler.sendEmptyMessage(1100);

		// The network call blocks, so it runs on its own thread; 1100 has already been sent before
		// the thread starts.
		new Thread(new Runnable() {
			public void run() {
				// WebService
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest conn = new WebServiceRequest();

				String[] strParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> ps = new ArrayList<String[]>();
				ps.add(strParam);
				// A reply that is not valid JSON is caught below and sends 1002.
				String response = (String) WebServiceRequest.CallWebService(method, namespace,
						ps, URL);
				try {
					JSONObject json = new JSONObject(response);
					// On success callBackForDo sends 1001 or 1002 and then its own 1101.
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);

				}
				// Sent on both the success path and the JSONException path.
				handler.sendEmptyMessage(1101);

			}
		}).start();

	}

	/**
	 * 发放保证金申请 批准
	 * 
	 * @param jsonObj
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		// Unlike callService, no closing 1100-range message follows; the outcome is reported only
		// as 101, 102 or 2017 from callBackForApprove or the catch blocks.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				// WebService
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;

				WebServiceRequest conn = new WebServiceRequest();
				String[] strParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> ps = new ArrayList<String[]>();
				ps.add(strParam);
				String response = (String) WebServiceRequest.CallWebService(method, namespace,
						ps, URL);
				try {
					JSONObject json = new JSONObject(response);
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
	 * 备案发放保证金申请批量批准
	 * 
	 * @param jsonObj
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			RecordDeposit p) {
		// No 1100 is sent here; doApproves has already sent 2023 for the whole batch.
		new Thread(new Runnable() {
			public void run() {
				// Locking on the instance lets only one batch thread at a time send its request
				// and handle the reply, which keeps mass_Item and mass_Count consistent.
				synchronized (RecordDepositDataMgr.this) {
					// WebService
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest conn = new WebServiceRequest();
					String[] strParam = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> ps = new ArrayList<String[]>();
					ps.add(strParam);
					String response = (String) WebServiceRequest.CallWebService(method, namespace,
							ps, URL);
					try {
						// A failure here also advances mass_Count, so the batch still sends its
						// completion message.
						JSONObject json = new JSONObject(response);
						// Set only after a successful parse; a failure never reaches
						// callBackForApprove_Mass.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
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
	 * 备案发放保证金申请驳回
	 * 
	 * @param jsonObj
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		// Failures report 1004, the same code callBackForReject uses when the server returns
		// anything other than "1" or "2".
		handler.sendEmptyMessage(1100);

		new Thread(new Runnable() {
			public void run() {
				// WebService
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;

				WebServiceRequest conn = new WebServiceRequest();
				String[] strParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> ps = new ArrayList<String[]>();
				ps.add(strParam);
				String response = (String) WebServiceRequest.CallWebService(method, namespace,
						ps, URL);
				try {
					JSONObject json = new JSONObject(response);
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
	 * 备案发放保证金申请批量驳回
	 * 
	 * @param jsonObj
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			RecordDeposit p) {
		// Mirrors callServiceForApprove_Mass, but a failure that completes the batch sends 1004
		// instead of 102.
		new Thread(new Runnable() {
			public void run() {
				synchronized (RecordDepositDataMgr.this) {

					// WebService
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;

					WebServiceRequest conn = new WebServiceRequest();
					String[] strParam = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> ps = new ArrayList<String[]>();
					ps.add(strParam);
					String response = (String) WebServiceRequest.CallWebService(method, namespace,
							ps, URL);
					try {
						JSONObject json = new JSONObject(response);
						// Set inside the lock so callBackForReject_Mass reads the record that goes
						// with this reply.
						mass_Item = p;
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

			public void run() {

			}
		}).start();
	}

	// 调用本地数据库进行操作
	// 刷新DB
	public void callBackForDo(JSONObject jsonObj) {
		// Runs on the worker thread from callService.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// A successful reply with no items removes this user's pending rows. For example, mess
			// "0" gives an empty list, so every flag-2 row for the user is deleted.
			if (orgDatalist.size() == 0) {

				RecordDepositBusinessDBService
						.deleteReleaseDepositCheckInInfo("where USERID='"
								+ userid + "' and flag like '%2%'");

			} else {

				// The whole freshly parsed list is written in one call.
				RecordDepositBusinessDBService
						.insterReleaseDepositTblInfo(orgDatalist);

			}

			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}

		handler.sendEmptyMessage(1101);

	}

	// 单据驳回，可以让本地数据库进行操作
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			// The outcome is read from data.mess: "1" means success, "2" sends 2018, and any other
			// value sends 1004.
			String result = jsonObj.getJSONObject("data").getString("mess");
			if (result.equals("1")) {

				// Marks the record as rejected in memory before the local database write below.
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
			// Even when the reply cannot be read, p is still marked "fy" in memory, but nothing is
			// written to the database.
			p.setSendState("fy");

			handler.sendEmptyMessage(1004);

		}

	}

	// 单据审批，可以让本地数据库进行操作
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			String result = jsonObj.getJSONObject("data").getString("mess");
			if (result.equals("1")) {

				// Only mess "1" changes local state; setSendState stores p with send state "py"
				// and flag 54.
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");

				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);

				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {

				// mess "2" gets its own code, 2017, which the reject path reports as 2018.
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

	// 单据批量驳回，可以让本地数据库进行操作
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());

		// The reply is paired with mass_Item, the record whose request produced it.
		RecordDeposit p = mass_Item;
		try {
			if (jsonObj.getJSONObject("data").getString("mess").equals("1")) {
				// Every reply advances mass_Count once, so the batch finishes after mass_Num
				// replies whatever their outcome.
				boolean r = setRejectState(p);

				boolean send = setSendState(p, "fy");

				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);

				// When the last reply succeeds, the UI gets 2024 and then 1006; earlier successes
				// send nothing.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}

			} else {

				// The final message depends only on the reply that completes the batch. With three
				// items where the last one fails, 1004 is sent even if the first two succeeded.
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

	// 单据批量审批，可以让本地数据库进行操作
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		// Reads the record stored by callServiceForApprove_Mass under the same lock.
		RecordDeposit p = mass_Item;
		try {
			String result = jsonObj.getJSONObject("data").getString("mess");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);

				boolean send = setSendState(p, "py");

				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				// A batch that ends on a success sends 2024 and then 1005.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if (result.equals("2")) {

				// A final reply of mess "2" reports 102, and any other non-"1" value reports 2019,
				// the reverse of the single-approve path's special-case code.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}

			} else {

				// Covers mess "0" and any unexpected value.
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

	public boolean setReadState(RecordDeposit p) {

		return false;
	}

	public boolean setApprovedState(RecordDeposit p) {
		return false;
	}

	public boolean setRejectState(RecordDeposit p) {
		return false;
	}

	// 标识本地单据的发送状态并存入本地数据库
	public boolean setSendState(RecordDeposit p, String sendState) {
		boolean result = false;
		// A null record is skipped, and nothing is written.
		if (p != null) {
			p.setSendState(sendState);
			// Flag 54 moves the record out of the '%2%' pending queries and into the '%5%' treated
			// query.
			p.setFlag(54);
			List<RecordDeposit> list = new ArrayList<RecordDeposit>();
			list.add(p);
			// The record is written through the same bulk insert as a one-item list.
			RecordDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}

		return result;
	}

	// 删除单个单据
	public boolean delete(String appid, String userid, String seg_no) {

		// Rows are matched by application id, user id and seg_no together.
		return RecordDepositBusinessDBService.deleteReleaseDeposit(	appid, userid, seg_no);
	}

	// 删除单个单据
	public boolean delete(BusinessBaseInfo item) {

		return RecordDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	// 批量審批業務單據

	public void doApproves(final List list) {
		// 2023 is sent once for the whole batch; each request thread later reports only through
		// the completion check.
		handler.sendEmptyMessage(2023);
		// Resetting the counter before the posted Runnable runs means a new batch starts counting
		// from zero.
		mass_Count = 0;
		checkedList.clear();
		// Runs on the Handler's thread, so the items are counted and the requests started after
		// the calls already queued there.
		handler.post(new Runnable() {
			public void run() {
				// mass_Num must be known before any request starts, so a reply that finishes early
				// does not compare against a stale total.
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					RecordDeposit p = (RecordDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				// With no checked items mass_Num becomes 0, no request starts, and no completion
				// message is sent.
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					RecordDeposit p = (RecordDeposit) list.get(i);
					// Each checked item gets its own thread; they then take turns on the instance
					// lock.
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForApprove_Mass(RecordDepositSetParamsUtil
								.getReleaseDepositShenHeJSON("json",
										p.getUserid(), p.getApply_id(),
										p.getseg_no(), p.getShzt(), "同意",
										p.getNext_status(),
										p.getSubmit_person()), p);
					}
				}
			}
		});
	}

	// 批量驳回业务单据
	public void doRejects(final List list) {
		// Same flow as doApproves, but it uses the reject requests and the reject completion
		// codes.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					RecordDeposit p = (RecordDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				// Counted in a separate pass before any request starts, as in doApproves.
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					RecordDeposit p = (RecordDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Each item sends its own stored shyj as the opinion, with status "00".
						callServiceForReject_Mass(RecordDepositSetParamsUtil
								.getReleaseDepositShenHeJSON("json",
										p.getUserid(), p.getApply_id(),
										p.getseg_no(), "00", p.getShyj(),
										p.getNext_status(),
										p.getSubmit_person()), p);
					}
				}
			}
		});
	}

	public boolean doDelete(List<RecordDeposit> dataList) {
		// Starts as true, so an empty list or one with nothing checked returns true.
		boolean resultFlag = true;

		for (int i = 0; i < dataList.size(); i++) {
			RecordDeposit p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(), p.getUserid(),
						p.getseg_no());
				// A failed delete does not stop the loop; the remaining checked items are still
				// deleted, and the method returns false.
				if (result == false) {
					resultFlag = false;
				}
			}
		}

		return resultFlag;

	}

	public List<?> getUnReadListMultiChoose() {

		List<RecordDeposit> al = new ArrayList<RecordDeposit>();
		// Matches flag 20 rows, whose text contains "0", but not flag 54 rows, and only those with
		// CAN_OPERATE '1'.
		al = RecordDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%0%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return al;
	}

	// 获取已经更新、并且可以显示到业务列表上的待审批单据
	public List<RecordDeposit> getUntreatListMultiChoose() {

		List<RecordDeposit> al = new ArrayList<RecordDeposit>();
		// The same pending rows as getUntreatList, limited to those with CAN_OPERATE '1', and it
		// reads the database without starting a refresh.
		al = RecordDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");

		return al;
	}

}
