/*
 * Keeps one user's approval items in step with a web service and a local table. It fetches items
 * on background threads and parses the JSON reply into PurchApplyDeposit entries, which are stored
 * through PurchApplyDepositBusinessDBService and read back with where clauses keyed by flag and
 * USERID. A single static instance holds the handler, the user id and the current item p, so
 * initDataMgr must run before any other method. Results reach the UI only as Handler messages.
 * Single approve and reject act on p, which setP must fill first. Batch runs act on the checked
 * entries of a list and count replies in mass_Count against mass_Num.
 */
package com.renrirex.commerceonline.business.dataMgr.purchapply;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PurchApplyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 业务审批数据管理类
 * 
 *
 */
public class PurchApplyDepositDataMgr extends BaseViewDataMgr  implements DataService,
		Serializable {
	private String LOG_TAG = "PurchApplyDepositDataMgr";
	/**
	 * The one shared instance, built on the first initDataMgr call and reused afterwards, so the
	 * context stored by the constructor is always the one from that first call.
	 */
	private static PurchApplyDepositDataMgr self;
	/**
	 * Replaced on every initDataMgr call, and every request and callback posts to it, so messages
	 * go to whichever caller initialised last.
	 */
	private static Handler handler, mess_handler;
	/**
	 * Refreshed on each initDataMgr call and spliced into every local query and every list
	 * request.
	 */
	private static String userid;
	/**
	 * parseResultJson appends to this list, so callBackForDo and callServiceForPage clear it under
	 * its own lock before each parse.
	 */
	private List<PurchApplyDeposit> orgDatalist = new ArrayList<PurchApplyDeposit>();
	/**
	 * The item that doApproveBusiness, dorejectBusiness and their callbacks read and update; it
	 * must be set through setP before either action.
	 */
	private PurchApplyDeposit p;
	/**
	 * Number of checked items in the current batch, fixed before any batch request starts.
	 */
	private int mass_Num = 0; // 总数
	/**
	 * Replies received in the current batch; when it reaches mass_Num the final message is sent.
	 * For example, with 3 checked items the third reply sends it.
	 */
	private int mass_Count = 0;// 总计数
	/**
	 * Items sent in the current batch; cleared when doApproves or doRejects starts.
	 */
	private List<PurchApplyDeposit> checkedList = new ArrayList<PurchApplyDeposit>();
	/**
	 * Set while a batch thread holds the instance lock, just before that thread's callback reads
	 * it.
	 */
	private PurchApplyDeposit mass_Item;
	private String seg_no;
	
	private String curApplicationId;
	

	private PurchApplyDepositDataMgr(Context context) {
		this.context = context;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public PurchApplyDeposit getP() {
		return p;
	}

	public void setP(PurchApplyDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	/**
	 * Returns null until initDataMgr has run once.
	 */
	private static PurchApplyDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * Unlike the Context overload, this one also repoints parentAct on every call.
	 */
	public static PurchApplyDepositDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null)
			self = new PurchApplyDepositDataMgr(parentAct);
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Leaves parentAct as it was, so it stays null unless the activity overload ran earlier.
	 */
	public static PurchApplyDepositDataMgr initDataMgr(Context context,
			Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null)
			self = new PurchApplyDepositDataMgr(context);
		return self;
	}
	
	@Override
	public List<?> getUnReadList() {
		// callService returns at once, so these rows are the ones stored by an earlier fetch; the
		// new reply is written later in callBackForDo.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	public List<PurchApplyDeposit> getOrgDatalist() {
		List<PurchApplyDeposit> list = new ArrayList<PurchApplyDeposit>();
		// The pattern matches any flag whose digits contain 2. Parsed rows get flag 20, so freshly
		// fetched rows appear here, while rows saved by setSendState with flag 54 do not.
		list = PurchApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return list;
	}

	/**
	 * 获取已处理列表
	 */
	@Override
	public List<PurchApplyDeposit> getTreatedList() {
		List<PurchApplyDeposit> list = new ArrayList<PurchApplyDeposit>();
		// The pattern '%5%' matches flag 54, which setSendState gives to items after an approve or
		// reject reply succeeds.
		list = PurchApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
						+ userid + "' order by UPDATETIME desc");
		return list;
	}

	public List<PurchApplyDeposit> getTreatedList(int pageNum, int pageSize) {
		List<PurchApplyDeposit> list = new ArrayList<PurchApplyDeposit>();
		// Only the first page sends 1100, so paging further does not lock the UI again.
		if (pageNum == 1) {
			handler.sendEmptyMessage(1100);
		}
		// The returned list is always empty. The page data arrives later as message 1001, with
		// a copy of orgDatalist as its obj.
		self.callServiceForPage(self.getRequestJsonObject(
				String.valueOf(pageNum), String.valueOf(pageSize), "1"));
		return list;
	}

	/**
	 * 获取未处理列表
	 */
	@Override
	public List<PurchApplyDeposit> getUntreatList() {
		self.callService(self.getRequestJsonObject());
		List<PurchApplyDeposit> list = new ArrayList<PurchApplyDeposit>();
		list = PurchApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return list;
	}

	/**
	 * Same field as getP.
	 */
	public PurchApplyDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}
	/**
	 * 审批操作
	 */
	public void doApproveBusiness() {
		// p must be non-null here. This call passes the fixed text 同意 where the reject path passes
		// the entered opinion, and next_stu where the reject path passes 15.
		p = getCurrReleaseDeposit();
		callServiceForApprove(PurchApplyDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getApply_id(),
						p.getseg_no(), "同意", p.getNext_stu(),
						Utils.getUserId(context), p.getNext_stu()));
	}

	/**
	 * 审批拒绝操作
	 */

	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		// The opinion is stored on p before the request so that the request sends it and the later
		// save keeps it.
		p.setShyj(shyj);
		callServiceForReject(PurchApplyDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getApply_id(), p
						.getseg_no(),  p.getShyj(),
						"15",
						Utils.getUserId(context), p.getNext_stu()));

	}
	
	@Override
	public List<?> getAllList() {
		// Returns the live field rather than a copy, so a background parse can change it while the
		// caller reads it.
		return orgDatalist;
	}

	/**
	 * 可用于分页下载
	 */
	public JSONObject getRequestJsonObject(String pageNum, String pageSize,
			String mess_status) {
		JSONObject jsonobject;
		jsonobject = PurchApplyDepositSetParamsUtil.getReleaseDepositJSON(
				"strJson", userid, pageNum, pageSize, mess_status);
		return jsonobject;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		JSONObject jsonobject;
		jsonobject = PurchApplyDepositSetParamsUtil.getReleaseDepositJSON(
				"strJson", userid, "1", "1000", "0");
		return jsonobject;
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<PurchApplyDeposit> list = new ArrayList<PurchApplyDeposit>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject data_json = json.getJSONObject("data");
			if (data_json.getString("message").equals("1")) {
				JSONArray zhuxiang_json_arr = data_json
						.getJSONArray("zhuxiang");
				for (int j = 0; j < zhuxiang_json_arr.length(); j++) {
					JSONObject obj = zhuxiang_json_arr.getJSONObject(j);
					// A new local p, so the current item in the field p is not touched by parsing.
					PurchApplyDeposit p = new PurchApplyDeposit();
					p.setUserid(userid);
					p.setSelfJson(obj.toString());
					// Flag 20 makes the row match both the '%2%' untreated queries and the '%0%'
					// multi-choose query.
					p.setFlag(20);
					p.setSendState("0");
					p.setShyj("");
					p.setShzt(obj.getString("status"));
					p.setmApplicationId(obj.getString("apply_id"));
					p.setseg_no(obj.getString("seg_no"));
					p.setCan_operate(obj.getString("can_operate"));
					p.setUserid(userid);
					
				// Optional keys fall back to an empty string when absent. seg_no and apply_id were
				// already read above with getString, which throws when the key is missing.
				p.setSeg_no(obj.has("seg_no")?obj.getString("seg_no") : "");
				p.setApply_id(obj.has("apply_id")?obj.getString("apply_id") : "");
				p.setApply_name(obj.has("apply_name")?obj.getString("apply_name") : "");
				p.setApply_type(obj.has("apply_type")?obj.getString("apply_type") : "");
				p.setApply_content(obj.has("apply_content")?obj.getString("apply_content") : "");
				p.setDelivery_month(obj.has("delivery_month")?obj.getString("delivery_month") : "");
				p.setProduct_type_id(obj.has("product_type_id")?obj.getString("product_type_id") : "");
				p.setProduct_type_desc(obj.has("product_type_desc")?obj.getString("product_type_desc") : "");
				p.setFinal_user(obj.has("final_user")?obj.getString("final_user") : "");
				p.setSubmit_person(obj.has("submit_person")?obj.getString("submit_person") : "");
				p.setSubmit_date(obj.has("submit_date")?obj.getString("submit_date") : "");
				p.setStatus(obj.has("status")?obj.getString("status") : "");
				p.setFile_name1(obj.has("file_name1")?obj.getString("file_name1") : "");
				p.setFile_path1(obj.has("file_path1")?obj.getString("file_path1") : "");
				p.setFtp_file_name1(obj.has("ftp_file_name1")?obj.getString("ftp_file_name1") : "");
				p.setFile_name2(obj.has("file_name2")?obj.getString("file_name2") : "");
				p.setFile_path2(obj.has("file_path2")?obj.getString("file_path2") : "");
				p.setFtp_file_name2(obj.has("ftp_file_name2")?obj.getString("ftp_file_name2") : "");
				p.setFile_name3(obj.has("file_name3")?obj.getString("file_name3") : "");
				p.setFile_path3(obj.has("file_path3")?obj.getString("file_path3") : "");
				p.setFtp_file_name3(obj.has("ftp_file_name3")?obj.getString("ftp_file_name3") : "");
				p.setNext_stu(obj.has("next_stu")?obj.getString("next_stu") : "");
				p.setCreate_person(obj.has("create_person")?obj.getString("create_person") : "");
				p.setCreate_date(obj.has("create_date")?obj.getString("create_date") : "");
				p.setModi_person(obj.has("modi_person")?obj.getString("modi_person") : "");
				p.setModi_date(obj.has("modi_date")?obj.getString("modi_date") : "");
				p.setRemark(obj.has("remark")?obj.getString("remark") : "");
				p.setFuture_status(obj.has("future_status")?obj.getString("future_status") : "");
				orgDatalist.add(p);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	// 开启线程请求
	@Override
	public void callService(final JSONObject jsonObj) {
		// 请求发起，锁住UI
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wr = new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = "";
				// Blocks this worker thread until the web service answers.
				obj = (String) wr.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json;
					json = new JSONObject(obj);
					callBackForDo(json);
				} catch (JSONException e) {
					// 异常出现,返回错误信息
					e.printStackTrace();
					// A reply that is not valid JSON reports 1002 and leaves the local table
					// unchanged.
					handler.sendEmptyMessage(1002);
				}
				// 返回成功或失败，释放UI
				handler.sendEmptyMessage(1101);
			}

		}).start();

	}

	// 查询分页用
	protected void callServiceForPage(final JSONObject jsonObj) {
		// A new pool per call; shutdown lets the single submitted task finish and then lets the
		// pool's threads end.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = "";
				WebServiceRequest wr = new WebServiceRequest();
				obj = (String) wr.CallWebService(method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					// The list is cleared just before parsing, so the 1001 message carries only
					// this page's rows, as a copy the next fetch does not change.
					synchronized (orgDatalist) {
						orgDatalist.clear();
						boolean result = parseResultJson(json);
						if (result) {
							Message msg = handler.obtainMessage(
									1001, new ArrayList<PurchApplyDeposit>(orgDatalist));
							handler.sendMessage(msg);
						} else {
							handler.sendEmptyMessage(1002);
						}
					}
					// 请求处理完毕，解锁UI
					handler.sendEmptyMessage(1101);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				// 返回成功或失败，释放UI
				handler.sendEmptyMessage(1101);
			}

		});
		executorService.shutdown();

	}

	/**
	 * 审批请求
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		// The outcome message comes from callBackForApprove: 101, 2017 or 102. Any exception in
		// parsing or in the callback also becomes 102.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {

			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wr = new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = "";
				obj = (String) wr.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json;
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
	 * Each item gets its own thread, and p is the item this request belongs to.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			PurchApplyDeposit p) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Locking on the instance makes the batch requests run one at a time. Each
				// callback then handles its own item, mass_Item, before the next request
				// starts.
				synchronized (PurchApplyDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest wr = new WebServiceRequest();
					String[] strs1 = new String[] { "data",
							"" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = "";
					obj = (String) wr.CallWebService(method, namespace, list,
							URL);
					try {
						JSONObject json;
						json = new JSONObject(obj);
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed parse still counts as a reply, so the counter can reach
						// mass_Num.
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
	 * 驳回请求
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		// The outcome message comes from callBackForReject: 1003, 2018 or 1004. Any exception
		// becomes 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {

			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wr = new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = "";
				obj = (String) wr.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json;
					json = new JSONObject(obj);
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
	 * Same locking and counting as callServiceForApprove_Mass; a final failure here reports 1004.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			PurchApplyDeposit p) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Holding the instance lock keeps mass_Item and mass_Count tied to one request at
				// a time, as in the approve batch.
				synchronized (PurchApplyDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest wr = new WebServiceRequest();
					String[] strs1 = new String[] { "data",
							"" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = "";
					obj = (String) wr.CallWebService(method, namespace, list,
							URL);
					try {
						JSONObject json;
						json = new JSONObject(obj);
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
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
			}
		});
		t.start();
	}

	/**
	 * 客户端请求接收到服务端返回后回调
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// The parse, the local write and the 1001 or 1002 message all happen under the orgDatalist
		// lock. This avoids a paged fetch clearing the list in the middle.
		synchronized (orgDatalist) {
			orgDatalist.clear();
			boolean result = parseResultJson(jsonObj);
			if (result) {
				// A successful reply with no rows removes this user's flag-2 rows, so the local
				// pending list matches the server.
				if (orgDatalist.size() == 0) {
					// 返回列表为空时,删除本地原有的待处理数据
					PurchApplyDepositBusinessDBService
							.deleteReleaseDepositCheckInInfo("where USERID='"
									+ userid + "' and flag like '%2%'");
				} else {
					PurchApplyDepositBusinessDBService
							.insterReleaseDepositTblInfo(orgDatalist);
				}
				// Unlike the paged path, 1001 carries no list; the UI must read the table again.
				handler.sendEmptyMessage(1001);
			} else {
				handler.sendEmptyMessage(1002);
			}
		}
		handler.sendEmptyMessage(1101);
	}

	// 驳回请求完成回调
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			// message 1 means rejected, 2 means the item was already handled (2018), and any other
			// value reports 1004.
			String result = jsonObj.getJSONObject("data").getString("message");
			if (result.equals("1")) {
				// 驳回成功
				p.setSendState("fy");
				boolean r = setRejectState(p);
				// Saves p with flag 54, which moves it from the untreated queries into the treated
				// one.
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(1003);
			} else if (result.equals("2")) {
				// 该工作项已被处理
				handler.sendEmptyMessage(2018);
			} else if (result.equals("0")) {
				handler.sendEmptyMessage(1004);
			} else {
				// 出现异常
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a parse failure the send state changes only in memory and is not saved.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}

	// 审批请求完成回调
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			// message 1 saves p as sent with py and reports 101, 2 reports 2017, and any other
			// value reports 102.
			String result = jsonObj.getJSONObject("data").getString("message");
			if (result.equals("1")) {
				// 表示工作项处理成功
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
				// 出现异常
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}

	// 批量驳回请求完成回调
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		// The entry is the one whose request produced this response. Every outcome,
		// including a parse failure, increments the counter exactly once, so the final message
		// fires after mass_Num replies.
		PurchApplyDeposit p = mass_Item;
		try {
			String result = jsonObj.getJSONObject("data").getString("message");
			// Only message 1 saves the item as fy; the item then moves to the treated list through
			// flag 54.
			if (result.equals("1")) {
				// 驳回成功
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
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
		// The item belongs to the request that holds the instance lock; as in the reject batch,
		// only the last reply decides the final message.
		PurchApplyDeposit p = mass_Item;
		try {
			String result = jsonObj.getJSONObject("data").getString("message");
			if (result.equals("1")) {
				// 表示工作项处理成功
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count++;
				// 处理完批量数量时，刷新视图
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
				// 出现异常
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

	public boolean setReadState(PurchApplyDeposit p) {
		return false;
	}

	// 批准之后客户端的处理
	public boolean setApprovedState(PurchApplyDeposit p) {
		// Returns false without changes; the approve paths still save the item through
		// setSendState.
		return false;
	}

	// 驳回之后客户端的处理
	public boolean setRejectState(PurchApplyDeposit p) {
		// Returns false without changes; the reject paths save the item through setSendState.
		return false;
	}


	/**
	 * Writes p back as a one-item list with flag 54 and the given state. The returned value is
	 * false whether or not p was saved, and a null p saves nothing.
	 */
	public boolean setSendState(PurchApplyDeposit p, String sendState) {
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<PurchApplyDeposit> list = new ArrayList<PurchApplyDeposit>();
			list.add(p);
			PurchApplyDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	
	
	/**
	 * 删除一条记录
	 * 
	 * @param appid
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		// Deletes by application id, user and seg_no.
		return PurchApplyDepositBusinessDBService
				.deleteReleaseDeposit(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return PurchApplyDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	/**
	 * 多选模式下批量审批选中的记录
	 * 
	 * @param list
	 */

	public void doApproves(final List list) {
		// 2023 is sent at once, but the batch itself runs later as a Runnable on the handler's
		// thread.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				// The first pass only counts, so mass_Num is final before any reply can be
				// compared to it. For example, 5 items with 2 checked give mass_Num 2 and two
				// request threads. With none checked, no request starts and no final message is
				// sent.
				for (int i = 0; i < list.size(); i++) {
					PurchApplyDeposit p = (PurchApplyDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					PurchApplyDeposit p = (PurchApplyDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForApprove_Mass(PurchApplyDepositSetParamsUtil
								.getReleaseDepositShenHeJSON("json",
										p.getApply_id(), p.getseg_no(), "同意", p.getNext_stu(),
										Utils.getUserId(context),
										p.getNext_stu()), p);
					}
				}
			}
		});
	}

	public void doRejects(final List list) {
		// Same two-pass flow as doApproves, but each item sends its own shyj and the value 15 in
		// place of next_stu.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					PurchApplyDeposit p = (PurchApplyDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					PurchApplyDeposit p = (PurchApplyDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForReject_Mass(PurchApplyDepositSetParamsUtil
								.getReleaseDepositShenHeJSON("json",
										p.getApply_id(), p.getseg_no(), p.getShyj(),
										"15",
										Utils.getUserId(context),
										p.getNext_stu()), p);
					}
				}
			}
		});
	}

	/*
	 * 当多选删除时调用
	 */
	public boolean doDelete(List<PurchApplyDeposit> dataList) {
		// Only checked items are deleted. One failed delete makes the result false, but the loop
		// still tries the rest; an empty list returns true.
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			PurchApplyDeposit p = dataList.get(i);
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
		List<PurchApplyDeposit> list = new ArrayList<PurchApplyDeposit>();
		// The pattern '%0%' matches freshly parsed rows with flag 20; CAN_OPERATE='1' keeps only
		// rows the user may act on.
		list = PurchApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%0%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}

	public List<PurchApplyDeposit> getUntreatListMultiChoose() {
		List<PurchApplyDeposit> list = new ArrayList<PurchApplyDeposit>();
		// Same rows as getUntreatList, minus those with CAN_OPERATE other than 1, and without
		// starting a fetch.
		list = PurchApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}
}
