/*
 * Keeps one shared instance that fetches the current user's pending customer deposit applications
 * from a web service, caches them in a local table, and sends approve or reject decisions singly
 * or as a batch. Each network call runs on its own thread and reports progress and outcome to a
 * static Handler as integer message codes. Fetched replies are parsed into orgDatalist and then
 * written to, or cleared from, the table. The list getters read that table back, filtered by user
 * and by a digit in the flag column, and a stored decision changes that flag so the record moves
 * from the pending queries to the handled one. initDataMgr must run before any other call, since
 * it sets the instance, user id and handler.
 */
package com.renrirex.commerceonline.business.dataMgr.custapply;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustApplyDeposit;
import com.renrirex.commerceonline.business.entity.CustApplyDepositSubItem;
import com.renrirex.commerceonline.business.entity.FujianInfo;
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

public class CustApplyDepositDataMgr extends BaseViewDataMgr implements
		DataService, Serializable {

	private String LOG_TAG = "BillInterestDepositDataMgr";

	/**
	 * 消息传输句柄
	 */
	private static Handler handler;
	/**
	 * 为任务提示创建的消息处理句柄
	 */
	private static Handler mess_handler;
	/**
	 * 准备处理的消息数据
	 */
	private CustApplyDeposit p;

	/**
	 * 申请号（单个办理的对象）
	 */

	private String curApplicationId;
	/**
	 * 当前用户ID
	 */
	private static String userid;
	private String seg_no;
	/**
	 * 请求之后返回的完整Json数据集合
	 */
	private List<CustApplyDeposit> orgDatalist = new ArrayList<CustApplyDeposit>();
	/**
	 * mass_Num is how many checked items the current batch sent, and mass_Count is how many
	 * replies or failures have been counted so far; the closing message goes out only when the two
	 * become equal, for example on the third counted reply of a three-item batch.
	 */
	private int mass_Num = 0;
	private int mass_Count = 0;

	/** 保存选中待审批集合 **/
	private List<CustApplyDeposit> checkedList = new ArrayList<CustApplyDeposit>();
	/**
	 * Holds the item whose batch reply is being handled; it is assigned under the instance lock
	 * just before the matching batch callback reads it.
	 */
	private CustApplyDeposit mass_Item;

	/**
	 * Private, so instances come only from initDataMgr, which keeps the one instance in self.
	 */
	private CustApplyDepositDataMgr(Context context) {
		this.context = context;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public CustApplyDeposit getP() {
		return p;
	}

	public void setP(CustApplyDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	// /////////////////////////////////// 单例模式 代码如下 /////////////////////////////////////

	private static CustApplyDepositDataMgr self;

	private static CustApplyDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * Each call overwrites the static user id and handler even when the instance already exists,
	 * so every later message, including from threads started earlier, goes to the most recent
	 * caller's handler; parentAct is replaced as well.
	 */
	public static CustApplyDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new CustApplyDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Unlike the activity variant, parentAct is left as it was, and an existing instance keeps the
	 * context it was first built with.
	 */
	public static CustApplyDepositDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new CustApplyDepositDataMgr(context);
		}
		return self;
	}

	/**
	 * callService only starts a background thread, so the list returned here is read from the
	 * table before the new fetch is stored; it shows the rows already stored, and the refreshed
	 * data is signalled later by handler message 1001.
	 */
	@Override
	public List<?> getUnReadList() {
		CustApplyDepositDataMgr dataMgr = self;
		dataMgr.callService(dataMgr.getRequestJsonObject());
		return getOrgDatalist();
	}

	/**
	 * Reads the local table, not the orgDatalist field. Parsed records carry flag 20, which
	 * contains a 2 and so matches; once setSendState writes flag 54 the record drops out.
	 */
	public List<CustApplyDeposit> getOrgDatalist() {
		List<CustApplyDeposit> list = new ArrayList<CustApplyDeposit>();
		list = CustApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return list;
	}

	/**
	 * Handled records carry flag 54, which contains a 5; the most recently updated come first.
	 */
	@Override
	public List<CustApplyDeposit> getTreatedList() {
		List<CustApplyDeposit> list = new ArrayList<CustApplyDeposit>();
		list = CustApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
						+ userid + "' order by UPDATETIME desc");
		return list;
	}

	@Override
	public List<CustApplyDeposit> getUntreatList() {

		CustApplyDepositDataMgr dataMgr = self;
		// As in getUnReadList, the fetch runs asynchronously and the rows returned are those
		// stored before it finishes.
		dataMgr.callService(dataMgr.getRequestJsonObject());

		List<CustApplyDeposit> list = new ArrayList<CustApplyDeposit>();
		list = CustApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return list;

	}

	public CustApplyDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		CustApplyDepositDataMgr dataMgr = self;
		dataMgr.parentAct = parentAct;
	}

	// //////////////////////////// 办理业务 begin /////////////////////////////////////

	public void doApproveBusiness(String validStartTime, String validEndTime) {

		// p must have been set with setP beforehand; callBackForApprove later updates this same p,
		// so it should not be replaced until the reply arrives.
		p = getCurrReleaseDeposit();
		// A single approval sends the fixed opinion 同意 and the record's current shzt, together
		// with the chosen validity dates.
		callServiceForApprove(CustApplyDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getApply_id(),
						p.getNext_status(), p.getseg_no(), "同意", p.getShzt(),
						Utils.getUserId(context), validStartTime, validEndTime));
	}

	public void dorejectBusiness(String shyj, String validStartTime,
			String validEndTime) {

		p = getCurrReleaseDeposit();
		// The opinion is stored on p first so the request and the later stored record carry the
		// same text; the status argument is fixed at 00.
		p.setShyj(shyj);
		callServiceForReject(CustApplyDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getApply_id(),
						p.getNext_status(), p.getseg_no(), p.getShyj(), "00",
						Utils.getUserId(context), validStartTime, validEndTime));
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	/**
	 * 更新已读状态（未实现，始终返回false）
	 * 
	 * @param _p
	 * @return
	 */
	public boolean setReadState(CustApplyDeposit _p) {
		boolean success_to_db = false;

		return success_to_db;
	}

	public boolean setApprovedState(CustApplyDeposit _p) {
		boolean success_to_db = false;

		return success_to_db;
	}

	public boolean setRejectState(CustApplyDeposit _p) {
		boolean success_to_db = false;

		return success_to_db;
	}

	/**
	 * 更新发送状态并写入本地数据库（返回值始终为false）
	 * 
	 * @param _p
	 * @param sendState
	 * @return 
	 */
	public boolean setSendState(CustApplyDeposit _p, String sendState) {

		boolean success_to_db = false;

		if (_p != null) {
			_p.setSendState(sendState);
			// Flag 54 contains a 5 and no 2, so after this write the record stops matching the
			// pending queries (flag like '%2%') and appears in getTreatedList (flag like '%5%').
			_p.setFlag(54);
			List<CustApplyDeposit> list = new ArrayList<CustApplyDeposit>();
			list.add(_p);
			CustApplyDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}

		return success_to_db;
	}

	/**
	 * 删除《本地数据库》对应的备案号的数据
	 * 
	 * @param appid
	 * @return
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		return CustApplyDepositBusinessDBService.deleteReleaseDeposit(appid,
				userid, seg_no);
	}

	/**
	 * 删除《本地数据库》对应的备案号的数据
	 * 
	 * @param item
	 * @return
	 */
	public boolean delete(BusinessBaseInfo item) {
		return CustApplyDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	/**
	 * Only rows whose CAN_OPERATE is '1' are offered for multiple choice; that value is copied
	 * from can_operate in parseResultJson.
	 */
	public List<CustApplyDeposit> getUntreatListMultiChoose() {

		List<CustApplyDeposit> list = new ArrayList<CustApplyDeposit>();
		list = CustApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}

	/**
	 * Parsed records have flag 20, which contains a 0 and matches here; flag 54 does not.
	 */
	public List<?> getUnReadListMultiChoose() {

		List<CustApplyDeposit> list = new ArrayList<CustApplyDeposit>();
		list = CustApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%0%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}

	public void doApproves(final List list) {

		// Message 2023 is sent before any work is queued, so the handler sees it before any batch
		// result.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		// The counting and request launching run on the handler's thread, and each checked item
		// then gets its own network thread through callServiceForApprove_Mass.
		handler.post(new Runnable() {

			@Override
			public void run() {

				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					CustApplyDeposit p = (CustApplyDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				// mass_Num is set before any request thread starts, so every callback compares
				// against the full batch size; with no item checked it stays 0, no request is sent
				// and no closing message follows 2023.
				mass_Num = count;

				for (int i = 0; i < list.size(); i++) {
					CustApplyDeposit p = (CustApplyDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						// Batch requests send empty validity dates.
						callServiceForApprove_Mass(
								CustApplyDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json",
												p.getApply_id(),
												p.getNext_status(),
												p.getseg_no(), "同意",
												p.getShzt(),
												Utils.getUserId(context), "", ""),
								p);
					}
				}
			}
		});

	}

	/**
	 * Follows the same sequence as doApproves, but each item sends its own shyj as the opinion,
	 * with status 00 and empty validity dates.
	 */
	public void doRejects(final List list) {

		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();

		handler.post(new Runnable() {

			@Override
			public void run() {

				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					CustApplyDeposit p = (CustApplyDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;

				for (int i = 0; i < list.size(); i++) {
					CustApplyDeposit p = (CustApplyDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);

						callServiceForReject_Mass(
								CustApplyDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json",
												p.getApply_id(),
												p.getNext_status(),
												p.getseg_no(), p.getShyj(),
												"00", Utils.getUserId(context),
												"", ""), p);
					}
				}
			}
		});
	}

	public boolean doDelete(List<CustApplyDeposit> dataList) {

		// Starts true and can only turn false, so one failed delete makes the result false while
		// the remaining checked items are still deleted; an empty list or one with nothing checked
		// returns true.
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			CustApplyDeposit p = dataList.get(i);
			if (p.CheckState()) {

				boolean result = delete(p.getmApplicationId(), p.getUserid(),
						p.getseg_no());

				if (!result) {
					resultFlag = false;
				}

			}
		}
		return resultFlag;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// The fetch request carries only the static user id, under the key strJson.
		return CustApplyDepositSetParamsUtil.getReleaseDepositJSON("strJson",
				userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) {

		// Stays true both when items were parsed and when mess is not 1; only a caught exception
		// makes it false.
		boolean result = true;

		CustApplyDeposit rapc = null;

		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mess");

			// A mess other than 1 adds nothing and still returns true, which callBackForDo then
			// treats as an empty result.
			if (mes.equals("1")) {

				// 解析数据
				JSONArray JsonArray = dataJson.getJSONArray("zhuxiang");

				for (int i = 0; i < JsonArray.length(); i++) {
					JSONObject obj = JsonArray.getJSONObject(i);

					rapc = new CustApplyDeposit();

					rapc.setUserid(userid);
					rapc.setSelfJson(obj.toString());
					// Flag 20 marks a freshly fetched pending record: its 2 matches the pending
					// queries and its 0 matches getUnReadListMultiChoose; shzt is taken from
					// next_status.
					rapc.setFlag(20);
					rapc.setSendState("0");
					rapc.setShyj("");
					rapc.setShzt(obj.getString("next_status"));
					rapc.setmApplicationId(obj.getString("apply_id"));
					rapc.setseg_no(obj.getString("seg_no"));
					rapc.setCan_operate(obj.getString("can_operate"));

					// 解析主项
					rapc.setUserid(userid);
					rapc.setSeg_no(obj.getString("seg_no"));
					rapc.setApply_id(obj.getString("apply_id"));
					rapc.setStatus(obj.getString("status"));
					rapc.setStatus_name(obj.getString("status_name"));
					rapc.setNext_status(obj.getString("next_status"));
					rapc.setNext_status_name(obj.getString("next_status_name"));
					rapc.setFuture_status(obj.getString("future_status"));
					rapc.setCustomer_id(obj.getString("customer_id"));
					rapc.setCust_name(obj.getString("cust_name"));
					rapc.setRemark(obj.getString("remark"));
					rapc.setValid_start_date(obj.getString("valid_start_date"));
					rapc.setValid_end_date(obj.getString("valid_end_date"));

					rapc.setCreate_person(obj.getString("create_person"));
					rapc.setCreate_date(obj.getString("create_date"));
					rapc.setModi_person(obj.getString("modi_person"));
					rapc.setModi_date(obj.getString("modi_date"));
					rapc.setFile_path(obj.getString("file_path"));

					rapc.setBranch_user(obj.getString("branch_user"));
					rapc.setBranch_mgr_time(obj.getString("branch_mgr_time"));
					rapc.setBranch_bill_notion(obj
							.getString("branch_bill_notion"));
					rapc.setOperate_user(obj.getString("operate_user"));
					rapc.setOperate_mgr_time(obj.getString("operate_mgr_time"));
					rapc.setOperate_bill_notion(obj
							.getString("operate_bill_notion"));
					rapc.setFtp_file_name(obj.getString("ftp_file_name"));

					// seg_name, zixiang and fujian are optional; every other key read for an item
					// is required.
					rapc.setSeg_name(obj.has("seg_name") ? obj.getString("seg_name"): "");

					// 解析子项
					if (obj.has("zixiang")) {
						// Sub-items are built only when zixiang is present; otherwise setZixiang
						// is never called for this record.
						List<CustApplyDepositSubItem> subitems = new ArrayList<CustApplyDepositSubItem>();
						JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");

						for (int j = 0; j < zixiangJsonArray.length(); j++) {
							JSONObject zxobj = zixiangJsonArray
									.getJSONObject(j);
							CustApplyDepositSubItem rs = new CustApplyDepositSubItem();
							rs.setApply_id(zxobj.getString("apply_id"));
							rs.setApply_subid(zxobj.getString("apply_subid"));
							rs.setActuser_id(zxobj.getString("actuser_id"));
							rs.setActuser_name(zxobj.getString("actuser_name"));
							rs.setProduct_type_id(zxobj
									.getString("product_type_id"));
							rs.setProduct_type_name(zxobj
									.getString("product_type_name"));
							rs.setShopsign(zxobj.getString("shopsign"));
							rs.setSpec(zxobj.getString("spec"));
							rs.setSale_weight(zxobj.getString("sale_weight"));
							rs.setModi_person(zxobj.getString("modi_person"));
							rs.setModi_person_name(zxobj
									.getString("modi_person_name"));
							rs.setModi_date(zxobj.getString("modi_date"));
							subitems.add(rs);
						}
						rapc.setZixiang(subitems);
					}

					// 解析附件
					if (obj.has("fujian")) {
						// Attachments follow the same rule: setFujian is called only when fujian
						// is present.
						List<FujianInfo> fujianInfoList = new ArrayList<FujianInfo>();
						JSONArray fujianJsonArray = obj.getJSONArray("fujian");

						for (int k = 0; k < fujianJsonArray.length(); k++) {
							JSONObject fjobj = fujianJsonArray.getJSONObject(k);
							FujianInfo fj = new FujianInfo();
							fj.setFile_path(fjobj.getString("file_path"));
							fj.setFtp_file_name(fjobj.getString("ftp_file_name"));
							fujianInfoList.add(fj);
						}
						rapc.setFujian(fujianInfoList);
					}
					// A record is added only once all its fields, sub-items and attachments have
					// been read without error.
					orgDatalist.add(rapc);
				}
				result = true;
			}
		} catch (Exception e) {
			// A missing required key lands here and returns false, but items added before the
			// failing one stay in orgDatalist.
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * 《查询未处理信息》使用 请求服务、解析数据、回调方法.
	 * 
	 * @param jsonObj
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 is sent before the thread starts and 1101 after the reply has been handled,
		// bracketing the whole request.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webrequest = new WebServiceRequest();

				String[] dataParam = { "data", "" + jsonObj.toString() };

				Log.v("访问字符串", "" + method);

				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(dataParam);
				String response = "";
				// A blocking network call, which is why it runs on this background thread.
				response = (String) WebServiceRequest.CallWebService(method,
						namespace, paramList, URL);

				try {
					// A reply that is not a JSON object sends 1002 instead of reaching
					// callBackForDo.
					JSONObject json = new JSONObject(response);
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
	 * 《办理业务审核同意请求》使用 请求服务、解析数据、回调方法
	 * 
	 * @param jsonObj
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webrequest = new WebServiceRequest();

				String[] dataParam = { "data", "" + jsonObj.toString() };

				Log.v("访问字符串", "" + method);
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(dataParam);
				String response = "";
				response = (String) WebServiceRequest.CallWebService(method,
						namespace, paramList, URL);

				// A malformed reply and any exception thrown from callBackForApprove are both
				// reported as 102.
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
	 * 《批量审核同意请求》使用 请求服务、解析数据、回调方法
	 * 
	 * @param jsonObj
	 * @param p
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			final CustApplyDeposit p) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				// Locking on the instance makes batch requests run one at a time, so each thread's
				// mass_Item assignment, callback and mass_Count increment finish before the next
				// begins; the order among items depends on which thread takes the lock first.
				synchronized (CustApplyDepositDataMgr.this) {

					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webrequest = new WebServiceRequest();

					String[] dataParam = { "data", "" + jsonObj.toString() };

					Log.v("访问字符串", "" + method);
					List<String[]> paramList = new ArrayList<String[]>();
					paramList.add(dataParam);
					String response = "";
					response = (String) WebServiceRequest.CallWebService(method, namespace,
							paramList, URL);

					try {
						JSONObject json = new JSONObject(response);
						// Set inside the lock just before the callback, so the callback reads the
						// item that belongs to this reply.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed item still counts toward mass_Count so the batch can finish,
						// and 102 goes out only if it is the last one counted. Example: in a batch
						// of three where the first fails and the other two succeed, the count
						// reaches 3 on a success and 2024 then 1005 are sent.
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
	 * 《办理业务审核驳回请求》使用 请求服务、解析数据、回调方法
	 * 
	 * @param jsonObj
	 */
	public void callServiceForReject(final JSONObject jsonObj) {

		// Same shape as callServiceForApprove, with the outcome arriving later as 1003, 2018 or
		// 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webrequest = new WebServiceRequest();

				String[] dataParam = { "data", "" + jsonObj.toString() };

				Log.v("访问字符串", "" + method);
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(dataParam);
				String response = "";
				response = (String) WebServiceRequest.CallWebService(method,
						namespace, paramList, URL);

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
	 * 《批量审核驳回请求》使用 请求服务、解析数据、回调方法
	 * 
	 * @param jsonObj
	 * @param p
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			final CustApplyDeposit p) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				// Uses the same instance lock as the approval batch, so batch rejections also run
				// one at a time.
				synchronized (CustApplyDepositDataMgr.this) {

					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webrequest = new WebServiceRequest();

					String[] dataParam = { "data", "" + jsonObj.toString() };

					Log.v("访问字符串", "" + method);
					List<String[]> paramList = new ArrayList<String[]>();
					paramList.add(dataParam);
					String response = "";
					response = (String) WebServiceRequest.CallWebService(method, namespace,
							paramList, URL);

					try {
						JSONObject json = new JSONObject(response);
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

			@Override
			public void run() {

			}
		}).start();
	}

	/**
	 * 《查询未处理信息》使用 父类数据源回调更新
	 * 
	 * @param jsonObj
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// parseResultJson appends, so the list is emptied first to hold only this reply's items.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// A successful reply with no items deletes this user's stored pending rows (flag like
			// '%2%'), so applications the server no longer returns disappear locally.
			if (orgDatalist.size() == 0) {
				CustApplyDepositBusinessDBService
						.deleteReleaseDepositCheckInInfo("where USERID='"
								+ userid + "' and flag like '%2%'");
			} else {

				CustApplyDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}

		handler.sendEmptyMessage(1101);
	}

	/**
	 * 《办理业务审核驳回结果处理》使用 父类数据源回调更新
	 * 
	 * @param jsonObj
	 */
	public void callBackForReject(JSONObject jsonObj) {

		Log.v("returnResult", jsonObj.toString());
		JSONObject dataJson;
		try {
			dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("message");

			// Message 1 stores p with send state fy and flag 54 and sends 1003; 2 sends 2018; 0
			// and every other value send 1004.
			if (result.equals("1")) {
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
			// On a malformed reply the send state changes only on the in-memory p; nothing is
			// written to the table.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}

	}

	/**
	 * 《办理业务审核同意请求》使用 父类数据源回调更新
	 * 
	 * @param jsonObj
	 */
	public void callBackForApprove(JSONObject jsonObj) {

		JSONObject dataJson;
		try {
			dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("message");

			// Message 1 stores p with send state py and flag 54 and sends 101; 2 sends 2017; any
			// other value, or a malformed reply, sends 102.
			if (result.equals("1")) {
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

	/**
	 * 《批量审核驳回结果处理》使用 父类数据源回调更新
	 * 
	 * @param jsonObj
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) {

		Log.v("returnResult", jsonObj.toString());
		// The reply is paired with the item whose request produced it. Every path below advances
		// mass_Count by one, so the last reply, and only it, sends the closing message.
		CustApplyDeposit p = mass_Item;

		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("message");

			// On success the record is stored with send state fy and flag 54; if this is the last
			// counted reply, 2024 and then 1006 close the batch.
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			} else {
				// Any other message value is counted too, and if it is the last one 1004 closes
				// the batch instead.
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
	 * 《批量审核同意请求》使用 父类数据源回调更新
	 * 
	 * @param jsonObj
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		// mass_Item was set by callServiceForApprove_Mass inside the lock, so p is the item this
		// reply belongs to.
		CustApplyDeposit p = mass_Item;
		JSONObject dataJson;
		try {
			dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("message");

			// On success the record is stored with send state py and flag 54; if this is the last
			// counted reply, 2024 and then 1005 close the batch.
			if (result.equals("1")) {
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
				// If the last counted reply has message 2, the batch closes with 102.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}
			} else {
				// Any other value that is not 1 closes the batch with 2019 when it is the last
				// counted.
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2019);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply is counted as well and closes the batch with 102 when it is the
			// last one.
			mass_Count++;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(102);
			}
		}

	}
}
