/*
 * Keeps the signed-in user's production demand approval items in step with a remote web service
 * and a local table. initDataMgr builds or reuses one shared instance and stores the user id and
 * the Handler that every later step reports to through numbered messages. callService fetches the
 * pending list on a worker thread, parseResultJson turns each main item and its sub-items into
 * ProductionDeposit objects in orgDatalist, and callBackForDo saves them or clears the stored
 * rows. Single approve and reject act on the item set with setP. doApproves and doRejects send one
 * request per checked item and count the replies, so that only the last reply posts the closing
 * message.
 */
package com.renrirex.commerceonline.business.dataMgr.production;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ProductionDeposit;
import com.renrirex.commerceonline.business.entity.ProductionSubItem;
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

public class ProductionDepositDataMgr extends BaseViewDataMgr implements
		DataService, Serializable {
	private String LOG_TAG = "BillInterestDepositDataMgr";
	private String seg_no;
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * Single shared instance, created by the first initDataMgr call and returned by later ones, so
	 * list state and batch counters carry across every caller.
	 */
	private static ProductionDepositDataMgr self;
	/**
	 * Static, so each initDataMgr call replaces the Handler for every user of the instance; all
	 * worker threads and callbacks post their result codes to it.
	 */
	private static Handler handler, mess_handler;

	/**
	 * Static user id refreshed on each initDataMgr call; it fills the USERID filter of every query
	 * and is stamped on each parsed item.
	 */
	private static String userid;

	/**
	 * Items from the latest parsed reply; callBackForDo clears it before each parse, and
	 * getAllList hands out this same list.
	 */
	private List<ProductionDeposit> orgDatalist = new ArrayList<ProductionDeposit>();

	/**
	 * Current item for a single approve or reject; it must be set with setP before
	 * doApproveBusiness or dorejectBusiness, because both read its fields directly, and the single
	 * callbacks also act on it.
	 */
	private ProductionDeposit p;

	public ProductionDeposit getP() {
		return p;
	}

	public void setP(ProductionDeposit p) {
		this.p = p;
	}

	private String curApplicationId;

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private ProductionDepositDataMgr(Context context) {
		this.context = context;

	}

	private static ProductionDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * Takes the user id from the activity and swaps in the Handler; unlike the Context overload,
	 * it also points the instance at this activity even when the instance already existed.
	 */
	public static ProductionDepositDataMgr initDataMgr(
            BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new ProductionDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Same setup from a plain Context, but parentAct is left as it was, so a reused instance keeps
	 * the activity from an earlier call.
	 */
	public static ProductionDepositDataMgr initDataMgr(Context context,
			Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new ProductionDepositDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		// callService only starts a worker thread, so the rows returned here are those stored
		// before this refresh; the fresh rows are stored later and announced with message 1001.
		self.callService(self.getRequestJsonObject());

		return getOrgDatalist();
	}

	/**
	 * Pending rows for this user: the flag 20 set in parseResultJson contains a 2 and matches the
	 * pattern, while the 54 written by setSendState does not. Rows come back ordered by APPID
	 * ascending.
	 */
	public List<ProductionDeposit> getOrgDatalist() {
		List<ProductionDeposit> datalist = new ArrayList<ProductionDeposit>();
		datalist = ProductionDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid+"' order by APPID asc");
		return datalist;
	}

	

	@Override
	public List<ProductionDeposit> getTreatedList() {
		List<ProductionDeposit> datalist = new ArrayList<ProductionDeposit>();
		// Handled rows: the flag 54 written by setSendState contains a 5, so approved or rejected
		// items show here, newest UPDATETIME first.
		datalist = ProductionDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid+"' order by UPDATETIME desc");
		return datalist;
	}

	@Override
	public List<ProductionDeposit> getUntreatList() {
		// As in getUnReadList, the query runs right after the refresh starts and sees the rows
		// stored before it.
		self.callService(self.getRequestJsonObject());
		List<ProductionDeposit> datalist = new ArrayList<ProductionDeposit>();
		datalist = ProductionDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid+"' order by APPID asc");
		return datalist;
	}

	public ProductionDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * Builds the review request for the current item with the fixed opinion 同意 and the item's next
	 * status as target, then sends it; callBackForApprove handles the reply.
	 */
	public void doApproveBusiness() {
		p = getCurrReleaseDeposit();
		callServiceForApprove(ProductionDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getProduction_demand_subid(), p.getSys_id(),
						p.getseg_no(), "同意", p.getShzt(),
						Utils.getUserId(context)));
	}

	/**
	 * Stores the reviewer's opinion on the current item and sends it with the status code "00" in
	 * place of the next status; callBackForReject handles the reply.
	 */
	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(ProductionDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json",
						p.getProduction_demand_subid(), p.getSys_id(),
						p.getseg_no(), p.getShyj(), "00",
						Utils.getUserId(context)));
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		return ProductionDepositSetParamsUtil.getReleaseDepositJSON("strJson",
				userid);
	}

	/**
	 * Appends one ProductionDeposit per entry of data.zhuxiang to orgDatalist without clearing it
	 * first. A missing key or wrong type throws inside the loop and the catch returns false, while
	 * items added before the failure stay in the list. A mess other than "1" returns true with
	 * nothing added, which callBackForDo handles like an empty list.
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		try {
			Log.v("returnResult", json.toString());
			
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mess");
			
			if(mes.equals("1")){
				JSONArray zhuxiangJsonArray = dataJson
						.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					ProductionDeposit releaseDeposit = new ProductionDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// The value 20 contains both a 2 and a 0, so the item matches the pending
					// queries and the '%0%' multi-choose query.
					releaseDeposit.setFlag(20); // 代办
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// next_status becomes shzt, which doApproveBusiness and doApproves later send
					// as the target status.
					releaseDeposit.setShzt(obj.getString("next_status"));
					// The application id comes from production_demand_id; doDelete passes it as
					// the appid when removing a row.
					releaseDeposit.setmApplicationId(obj.getString("production_demand_id"));

					releaseDeposit.setseg_no(obj.getString("seg_no"));

					releaseDeposit.setCan_operate(obj
							.getString("can_operate"));
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setSeg_name(obj.getString("seg_name"));
					releaseDeposit.setProduction_demand_id(obj.getString("production_demand_id"));
					releaseDeposit.setProduction_demand_subid(obj.getString("production_demand_subid"));
					releaseDeposit.setStatus(obj.getString("status"));
					releaseDeposit.setStatus_name(obj.getString("status_name"));
					releaseDeposit.setSys_id(obj.getString("sys_id"));
					releaseDeposit.setCreate_date(obj.getString("create_date"));
					releaseDeposit.setCreate_person(obj.getString("create_person"));
					releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
					releaseDeposit.setDept_name(obj.getString("dept_name"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
					// zixiang is optional; without it setZixiang is never called for this item.
					if (obj.has("zixiang")) {
						// 每个主项只保存自己的子项
						List<ProductionSubItem> subitems = new ArrayList<ProductionSubItem>();
						JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
						for (int j = 0; j < zixiangJsonArray.length(); j++) {
							JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
							ProductionSubItem rs = new ProductionSubItem();
							rs.setSeg_no(zxobj.getString("seg_no"));
							rs.setSys_id(zxobj.getString("sys_id"));
							rs.setSeg_name(zxobj.getString("seg_name"));
							rs.setProduction_demand_id(zxobj.getString("production_demand_id"));
							rs.setProduction_demand_subid(zxobj.getString("production_demand_subid"));
							rs.setProduct_id(zxobj.getString("product_id"));
							rs.setPack_id(zxobj.getString("pack_id"));
							rs.setReplace_remark(zxobj.getString("replace_remark"));
							rs.setStatus(zxobj.getString("status"));
							rs.setStatus_name(zxobj.getString("status_name"));
							subitems.add(rs);
						}
						releaseDeposit.setZixiang(subitems);
					}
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

	/**
	 * Sends 1100 on the caller's thread, then makes the blocking web service call on a new thread
	 * so the caller returns at once. A valid JSON reply goes to callBackForDo; text that is not
	 * JSON sends 1002 instead, and 1101 follows in both cases.
	 */
	@Override
	public void callService(final JSONObject jsonObj) {

		handler.sendEmptyMessage(1100);// 开启进度条
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				// The request travels as one parameter named data that holds the JSON text.
				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
				try {
					JSONObject json = new JSONObject(obj);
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
	 * Single approve over the same transport as callService; a reply that fails to parse or any
	 * other exception maps to 102, and no 1101 is sent from this method.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {

		handler.sendEmptyMessage(1100);// 开启进度条
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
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
	 * Batch approve of one item; no 1100 is sent, since doApproves already sent 2023 for the whole
	 * batch. A failed parse still advances mass_Count so the batch can finish, and 102 goes out
	 * only when this failure is the last reply.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
            ProductionDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Holds the manager's lock for the whole call and callback, so batch threads run
				// one at a time and their reads of mass_Item and increments of mass_Count do not
				// interleave.
				synchronized (ProductionDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] dataParam = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(dataParam);
					String obj = (String) WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					try {
						JSONObject json = new JSONObject(obj);
						// Set only after parsing succeeds and while the lock is held, so the
						// callback reads the item that belongs to this reply.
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
	 * Single reject over the same transport; failures map to 1004 and the reply goes to
	 * callBackForReject.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);// 开启进度条
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] dataParam = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace,
						list, URL);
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
	 * Batch reject of one item, built like callServiceForApprove_Mass, with 1004 as the failure
	 * code.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
            ProductionDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Same lock object as the batch approve threads, so approve and reject batch
				// threads also exclude each other.
				synchronized (ProductionDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] dataParam = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(dataParam);
					String obj = (String) WebServiceRequest.CallWebService(method,
							namespace, list, URL);
					try {
						JSONObject json = new JSONObject(obj);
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

	// 处理结果列表
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first because parseResultJson only appends; if the reply fails to parse, 1002 is
		// sent and the database is left unchanged.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// An empty successful reply means nothing is pending on the server, so this user's
			// stored pending rows (flag containing 2) are deleted instead of being kept.
			if (orgDatalist.size() == 0) {
				ProductionDepositBusinessDBService
						.deleteReleaseDepositCheckInInfo("where USERID='"
								+ userid + "' and flag like '%2%'");
			} else {
				ProductionDepositBusinessDBService
						.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	

	/**
	 * mess "1" marks the current item fy and stores it with flag 54 before sending 1003, mess "2"
	 * sends 2018, and any other value sends 1004. A reply without data or mess also ends in 1004,
	 * after p's send state is set to fy in memory only.
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("mess");
			if (result.equals("1")) {// 驳回成功
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(1003);

			} else if (result.equals("2")) {// 该单据已被处理
				handler.sendEmptyMessage(2018);

			} else if (result.equals("0")) {
				handler.sendEmptyMessage(1004);
			} else {
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}

	}

	// 处理审核结果
	public void callBackForApprove(JSONObject jsonObj) {
		// mess "1" stores the current item as py with flag 54 and sends 101, mess "2" sends 2017,
		// and any other value or a reply without data or mess sends 102.
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("mess");
			if (result.equals("1")) {// 审批成功
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {// 该单据已被处理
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
	 * Works on mass_Item, not p, so the single-item state stays untouched. Every path advances
	 * mass_Count once, and when it reaches mass_Num, success sends 2024 then 1006 while failure
	 * sends 1004. Example: with mass_Num 3 and replies 1, 1, 0 in that order, the first two only
	 * count up and the third sends 1004.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		ProductionDeposit p = mass_Item;
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("mess");
			if (result.equals("1")) {// 操作成功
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

	
	/**
	 * Same counting as the batch reject callback: success sends 2024 then 1005, mess "2" or a
	 * reply without data or mess sends 102, and any other mess sends 2019. Only the reply that
	 * completes the count picks the message; with two items answered 0 then 1, the second sends
	 * 2024 and 1005.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		ProductionDeposit p = mass_Item;
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("mess");
			if (result.equals("1")) {// 操作成功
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

	
	/**
	 * Returns false and leaves p unchanged, as do setApprovedState and setRejectState below; the
	 * callbacks only log the value.
	 */
	public boolean setReadState(ProductionDeposit p) {
		return false;
	}

	
	public boolean setApprovedState(ProductionDeposit p) {
		return false;
	}

	
	public boolean setRejectState(ProductionDeposit p) {
		return false;
	}

	/**
	 * Writes the new send state and flag 54 onto p and saves it as a one-item list; a null p
	 * writes nothing. result is never set to true, so the method returns false in both cases.
	 */
	public boolean setSendState(ProductionDeposit p, String sendState) {
		boolean result = false;

		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<ProductionDeposit> list = new ArrayList<ProductionDeposit>();
			list.add(p);
			ProductionDepositBusinessDBService
					.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	
	/**
	 * Deletes the stored row matching application id, user and seg_no, and returns the service's
	 * result.
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		return ProductionDepositBusinessDBService.deleteReleaseDeposit(appid,
				userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return ProductionDepositBusinessDBService.deleteReleaseDeposit(item);

	}

	/**
	 * Batch counters. mass_Num is the number of checked items sent. Each batch callback takes
	 * mass_Item, the item whose request produced the reply, and then advances mass_Count. Only the
	 * callback that brings mass_Count up to mass_Num sends the closing message.
	 */
	private int mass_Num = 0, mass_Count = 0;
	/**
	 * Checked items of the running batch, rebuilt by each doApproves or doRejects call.
	 */
	private List<ProductionDeposit> checkedList = new ArrayList<ProductionDeposit>();
	private ProductionDeposit mass_Item;

	
	/**
	 * Sends 2023, resets the counter and the checked list, then posts the work to the Handler's
	 * thread. With no checked items, mass_Num becomes 0, no request starts and no closing message
	 * is sent.
	 */
	public void doApproves(final List list) {
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {

			@Override
			public void run() {
				ProductionDeposit p;
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					p = (ProductionDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				// Both passes run before any request thread starts, so every reply is compared
				// against the final total; for example, 2 checked out of 5 gives mass_Num 2.
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					p = (ProductionDeposit) list.get(i);
					if (p.CheckState()) {

						checkedList.add(p);

						callServiceForApprove_Mass(
								ProductionDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json",
												p.getProduction_demand_subid(), p.getSys_id(),
												p.getseg_no(), "同意", p.getShzt(),
												Utils.getUserId(context)), p);
					}
				}
			}
		});

	}

	
	/**
	 * Same two-pass batch as doApproves, sending each checked item's own shyj as the opinion and
	 * "00" as the status; results arrive through callBackForReject_Mass.
	 */
	public void doRejects(final List list) {
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {

			@Override
			public void run() {
				ProductionDeposit p;
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					p = (ProductionDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					p = (ProductionDeposit) list.get(i);
					if (p.CheckState()) {

						checkedList.add(p);
						callServiceForReject_Mass(
								ProductionDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json",
												p.getProduction_demand_subid(), p.getSys_id(),
												p.getseg_no(), p.getShyj(), "00",
														Utils.getUserId(context)), p);
					}
				}
			}
		});
	}

	
	/**
	 * Deletes only the checked items from the local table and keeps going after a failure. It
	 * returns false if any deletion failed and true otherwise, including for an empty list or one
	 * with nothing checked.
	 */
	public boolean doDelete(List<ProductionDeposit> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			ProductionDeposit p = dataList.get(i);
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

	/**
	 * The '%0%' pattern matches the 20 written by parseResultJson but not 54; CAN_OPERATE='1'
	 * keeps only rows whose can_operate value from the reply was 1.
	 */
	public List<?> getUnReadListMultiChoose() {
		List<ProductionDeposit> datalist = new ArrayList<ProductionDeposit>();
		datalist = ProductionDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "'" + " and CAN_OPERATE='1'"+" order by APPID asc");
		return datalist;
	}

	/**
	 * Same rows as getUntreatList but without starting a refresh, limited to rows whose
	 * can_operate value was 1.
	 */
	public List<ProductionDeposit> getUntreatListMultiChoose() {
		List<ProductionDeposit> datalist = new ArrayList<ProductionDeposit>();
		datalist = ProductionDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "'" + " and CAN_OPERATE='1'"+" order by APPID asc");
		return datalist;
	}

}
