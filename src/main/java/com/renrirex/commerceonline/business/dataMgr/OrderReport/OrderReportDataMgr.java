/*
 * Keeps the signed-in user's order reports awaiting review in step with a remote web service and a
 * local database, and sends a reviewer's approve or reject decisions back. A shared singleton is
 * set up through initDataMgr, which stores the user id and the Handler that receives numeric
 * status messages; each network call runs on its own thread and reports through that Handler.
 * Fetched reports are parsed into orgDatalist and stored with flag 20, and a successful decision
 * rewrites the report with flag 54, so flag-pattern queries split pending rows from treated ones.
 * Single decisions act on the report held in p, while batch decisions count responses in
 * mass_Count until it reaches mass_Num.
 */
package com.renrirex.commerceonline.business.dataMgr.OrderReport;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderReport;
import com.renrirex.commerceonline.cachet.bean.FileBean;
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

public class OrderReportDataMgr extends BaseViewDataMgr implements
		DataService, Serializable {
	private String LOG_TAG = "BillInterestDepositDataMgr";

	/**
	 * Single shared instance, created by the first initDataMgr call and reused afterwards, so its
	 * lists and counters outlive any one screen.
	 */
	private static OrderReportDataMgr self;

	/**
	 * Static and replaced on every initDataMgr call; it filters every database query and is
	 * stamped onto every parsed report.
	 */
	private static String userid;

	/**
	 * Replaced on every initDataMgr call, so status messages from worker threads go to the most
	 * recently supplied Handler.
	 */
	private static Handler handler; // 用于更新UI

	private static Handler mess_handler;

	/**
	 * Reports from the latest fetch; callBackForDo clears it before parsing, and getAllList hands
	 * out this same list.
	 */
	private List<OrderReport> orgDatalist = new ArrayList<OrderReport>();
	
	/**
	 * Number of checked reports in the current batch, set before any batch request thread starts.
	 */
	private int mass_Num = 0;
	/**
	 * Batch responses handled so far, reset to 0 by doApproves and doRejects; a batch message is
	 * sent only when this equals mass_Num.
	 */
	private int mass_Count = 0;
	private List<OrderReport> checkedList = new ArrayList<OrderReport>();
	/**
	 * Report whose batch response is being handled, assigned inside the locked block just before
	 * the callback reads it.
	 */
	private OrderReport massReport;

	private String seg_no;

	/**
	 * Report the single approve or reject acts on; it must be set through setP before
	 * doApproveBusiness or dorejectBusiness runs.
	 */
	private OrderReport p;
	private String curApplicationId;

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public OrderReport getP() {
		return p;
	}

	public void setP(OrderReport p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private OrderReportDataMgr(Context context) {
		super();
		this.context = context;
	}

	private static OrderReportDataMgr getInstance() {
		return self;
	}

	/**
	 * Returns the shared instance, creating it on first call; the user id, Handler and parent
	 * activity are refreshed every time.
	 */
	public static OrderReportDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;

		if (self == null) {
			self = new OrderReportDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Same as the activity overload but leaves parentAct unchanged, so it is only set by the
	 * activity overload or reSetParentAct.
	 */
	public static OrderReportDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new OrderReportDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		// callService only starts a thread, so the query below runs at once and returns rows
		// stored earlier; fresh rows reach the database later and the screen learns of them
		// through message 1001.
		self.callService(self.getRequestJsonObject());
		List<OrderReport> ls = getOrgDatalist();
		return ls;
	}

	public List<OrderReport> getOrgDatalist() {
		List<OrderReport> tmpList = new ArrayList<OrderReport>();
		// flag like '%2%' matches the flag 20 that parseResultJson gives new reports, but not the
		// 54 written after a decision.
		tmpList = OrderReportBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid
						+ "' order by APPID asc");
		return tmpList;
	}

	@Override
	public List<OrderReport> getTreatedList() {
		List<OrderReport> listRs = new ArrayList<OrderReport>();
		// '%5%' matches the flag 54 that setSendState writes, so only decided reports appear, most
		// recently updated first.
		listRs = OrderReportBusinessDBService
				.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
						+ userid
						+ "' order by UPDATETIME desc");// 已审批的
		return listRs;
	}

	@Override
	public List<OrderReport> getUntreatList() {
		// 联网获取
		self.callService(self.getRequestJsonObject());

		// As in getUnReadList, this does not wait for the network thread; it reads the rows
		// already stored.
		List<OrderReport> listRs = new ArrayList<OrderReport>();

		listRs = OrderReportBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid
						+ "' order by APPID asc");// 新的

		return listRs;
	}

	public OrderReport getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * Records the reviewer's opinion on p and sends it with the report's segment, user, report
	 * number and next status; p must be non-null, and the reply is handled by callBackForApprove.
	 */
	public void doApproveBusiness(
			String pzyj 
			) {
		p = getCurrReleaseDeposit();
		p.setShyj(pzyj);
		callServiceForApprove(OrderReportSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getSeg_no(),
						p.getUserid(), p.getReport_num(), p.getShzt(),
						p.getShyj()));
	}

	/**
	 * Reject counterpart of doApproveBusiness, built with the same JSON helper; the reply is
	 * handled by callBackForReject.
	 */
	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(OrderReportSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getSeg_no(),
						p.getUserid(), p.getReport_num(), p.getShzt(),
						p.getShyj()));
	}

	@Override
	public List<?> getAllList() {
		// Returns the live list, so a later fetch changes what callers already hold.
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// The fetch request carries only the current user id.
		return OrderReportSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<OrderReport> tmpDatalist = new ArrayList<OrderReport>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mess");
			if (mes.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson
						.getJSONArray("zhuxiang");

				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					OrderReport releaseDeposit = new OrderReport();
					// Each parsed report gets the current user, its raw JSON, flag 20 and send
					// state "0", which the pending queries and later updates rely on.
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					String shzt =obj.has("next_status") ? obj.getString("next_status") : "";
					releaseDeposit.setShzt(shzt);// 当前状态的下一步
					// The report number also serves as the application id, which doDelete later
					// passes to delete.
					releaseDeposit.setmApplicationId(obj.getString("report_num"));

					releaseDeposit.setseg_no(obj.getString("seg_no"));

					releaseDeposit.setCan_operate(obj.getString("can_operate"));

					releaseDeposit.setUserid(userid);

					releaseDeposit.setDept_mgr_time(obj
							.getString("dept_mgr_time"));

					releaseDeposit.setDept_user_id_name(obj
							.getString("dept_user_id_name"));
					releaseDeposit
							.setDept_user_id(obj.getString("dept_user_id"));
					releaseDeposit.setAudit_level_name(obj
							.getString("audit_level_name"));
					releaseDeposit.setAudit_level(obj.getString("audit_level"));

					releaseDeposit.setCom_audit_person_name(obj
							.getString("com_audit_person_name"));

					releaseDeposit.setCom_audit_person(obj
							.getString("com_audit_person"));

					releaseDeposit.setBranch_audit_person_name(obj
							.getString("branch_audit_person_name"));

					releaseDeposit.setDept_audit_person(obj
							.getString("branch_audit_person"));

					releaseDeposit.setDept_audit_person_name(obj
							.getString("dept_audit_person_name"));

					releaseDeposit.setDept_audit_person(obj
							.getString("dept_audit_person"));

					releaseDeposit.setRemark(obj.getString("remark"));

					releaseDeposit.setReport_content(obj
							.getString("report_content"));

					releaseDeposit.setApply_date(obj.getString("apply_date"));

					releaseDeposit.setApply_dept_name(obj
							.getString("apply_dept_name"));

					releaseDeposit.setApply_dept(obj.getString("apply_dept"));

					releaseDeposit.setApply_person_name(obj
							.getString("apply_person_name"));

					releaseDeposit
							.setApply_person(obj.getString("apply_person"));

					releaseDeposit.setReport_title(obj
							.getString("report_title"));

					releaseDeposit.setReport_status_desc(obj
							.getString("report_status_desc"));

					releaseDeposit.setReport_status(obj
							.getString("report_status"));

					releaseDeposit.setReport_num(obj.getString("report_num"));

					releaseDeposit.setBranch_user_id(obj
							.getString("branch_user_id"));

					releaseDeposit.setBranch_user_id_name(obj
							.getString("branch_user_id_name"));

					releaseDeposit.setBranch_mgr_time(obj
							.getString("branch_mgr_time"));

					releaseDeposit.setCom_user_id(obj.getString("com_user_id"));

					releaseDeposit.setCom_user_id_name(obj
							.getString("com_user_id_name"));

					releaseDeposit.setCan_operate(obj.getString("can_operate"));

					releaseDeposit.setNext_status_desc(obj
							.getString("next_status_desc"));

					releaseDeposit.setNext_status(obj.getString("next_status"));
					
					releaseDeposit.setLoss_interest_free_amount(obj.getString("loss_interest_free_amount")) ;
					releaseDeposit.setLoss_amount(obj.getString("loss_amount")) ;
					releaseDeposit.setInterest_free_amount(obj.getString("interest_free_amount")) ;
					releaseDeposit.setCom_mgr_time(obj.getString("com_mgr_time")) ;
					releaseDeposit.setSeg_name(obj.getString("seg_name")) ;
					
					// zixiang is the report's attachment list; each entry becomes a FileBean, with
					// yd_file_path stored as its file path.
					JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
				    List<FileBean> zixinagList = new ArrayList<FileBean>();
					for(int j = 0 ; j < zixiangJsonArray.length() ; j ++){
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						FileBean fileBean = new FileBean();
						fileBean.setFtp_file_name(zxobj.getString("ftp_file_name")) ;
						fileBean.setFile_path(zxobj.getString("yd_file_path")) ;
						fileBean.setFile_name(zxobj.getString("file_name")) ;
						zixinagList.add(fileBean);
					}
					releaseDeposit.setZixiang(zixinagList);
					orgDatalist.add(releaseDeposit);

				}
			}

			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);

		new Thread(new Runnable() {
			@Override
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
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
	 * Same request path as callService, but the reply goes to callBackForApprove and any failure
	 * reaches the Handler as 102.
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
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();

					handler.sendEmptyMessage(102); // 数据异常
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102); // 系统错误
				}
 
			}
		}).start();
	}
	
/**
 * One batch approval request on its own thread. The block is locked on this instance, so the
 * requests of a batch run one at a time and massReport, mass_Count and the callbacks are never
 * used by two threads at once.
 */
public void callServiceForApprove_Mass(final JSONObject jsonObj , final OrderReport p) {
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (OrderReportDataMgr.this) {

					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] strs1 = new String[] { "data",
							"" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
					JSONObject json;
					try {
						json = new JSONObject(obj);
						// Assigned only after the reply parses, in the same locked block as the
						// callback, so the callback reads the report this thread was given.
						massReport = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed request still counts toward the batch, so it can be the one
						// that closes it with 102.
						countMassFailure(102);
					} catch (Exception e) {
						e.printStackTrace();
						countMassFailure(102);
					}

				}
			}
		}).start();
	}

	/**
	 * Reject counterpart of callServiceForApprove; failures reach the Handler as 1004.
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
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);// 数据异常
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}

			}
		}).start();
	}

	/**
	 * Reject counterpart of callServiceForApprove_Mass, locked on the same instance, so approve
	 * and reject batch requests also wait for each other.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj ,final OrderReport p) {
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (OrderReportDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
					JSONObject json;
					try {
						json = new JSONObject(obj);
						massReport = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						countMassFailure(1004);
					} catch (Exception e) {
						e.printStackTrace();
						countMassFailure(1004);
					}

				}
			}
		}).start();
	}

	/**
	 * Counts one more finished batch request and sends the given code only when it is the last;
	 * with mass_Num 3, the third call sends it and the first two send nothing.
	 */
	private void countMassFailure(int what) {
		mass_Count++;
		if (mass_Count == mass_Num) {
			handler.sendEmptyMessage(what);
		}
	}

	public void validateThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	/**
	 * Rebuilds orgDatalist from the reply. A valid but empty result deletes the user's pending
	 * rows whose flag contains 2, while a non-empty one inserts the parsed reports; either way
	 * 1001 follows, a parse failure sends 1002, and 1101 is sent last.
	 */
	public void callBackForDo(JSONObject jsonObj) {
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			if (orgDatalist.size() == 0) {

				OrderReportBusinessDBService
						.deleteReleaseDepositCheckInInfo("where USERID='"
								+ userid + "' and flag like '%2%'");

			} else {
				OrderReportBusinessDBService
						.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	// 服务器返回数据，并拆包
	public void callBackForReject(JSONObject jsonObj) {

		Log.v("returnResult", jsonObj.toString());
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("mess");

			// mess "1" means the server accepted the rejection: p is marked "fy" and saved with
			// flag 54 so it leaves the pending list; "2" gets its own code 2018, and any other
			// value sends 1004.
			if (result.equals("1")) {

				// 插入sendTable ,状态

				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);

				handler.sendEmptyMessage(1003);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2018);
			} else if (result.equals("0")) {
				handler.sendEmptyMessage(1004); // 否决失败

			} else {
				handler.sendEmptyMessage(1004); // 否决失败
			}

		} catch (JSONException e) {
			e.printStackTrace();
			p.setSendState("fy");
			handler.sendEmptyMessage(1004); // 数据异常
		}

	}

	// 服务器返回数据，并拆包
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("mess");

			// On "1" p is saved with send state "py" and flag 54; "2" sends 2017, and any other
			// value sends 102.
			if (result.equals("1")) {
				// 插入sendTable ,状态
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");

				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				
				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2017);
			} else if (result.equals("0")) {
				handler.sendEmptyMessage(102);// 批准失败
			} else {
				handler.sendEmptyMessage(102);
			}

		} catch (JSONException e) {
			e.printStackTrace();

			handler.sendEmptyMessage(102); // 数据异常
		}
	}
	
	
	// 服务器返回数据，并拆包
		public void callBackForReject_Mass(JSONObject jsonObj) {

			Log.v("returnResult", jsonObj.toString());
			
			// Each mass response takes the OrderReport its thread stored in massReport, so the
			// result is recorded on the report the request was sent for. Every branch below must
			// increment mass_Count exactly once, or the batch never reaches mass_Num.
			OrderReport p = massReport;
			
			try {
				JSONObject dataJson = jsonObj.getJSONObject("data");
				String result = dataJson.getString("mess");

				// Only the response that completes the count picks the batch message: 2024 then
				// 1006 if it succeeded, otherwise 1004, whatever earlier responses returned.
				if (result.equals("1")) {
					
					boolean r = setRejectState(p);
					boolean send = setSendState(p, "fy");
					Log.v("success_to_db，否决成功", "" + r);
					Log.v("success_to_send", "" + send);
					mass_Count++;
					if(mass_Count == mass_Num ){
						handler.sendEmptyMessage(2024);
						handler.sendEmptyMessage(1006);
					}
				} else {
					mass_Count++;
					if(mass_Count == mass_Num ){
						handler.sendEmptyMessage(1004); // 批量否决失败
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				mass_Count++;
				if(mass_Count == mass_Num ){
					handler.sendEmptyMessage(1004); // 批量否决失败
				}
			}

		}
		
	// 服务器返回数据，并拆包
			public void callBackForApprove_Mass(JSONObject jsonObj) {
				OrderReport p = massReport;
				try {
					JSONObject dataJson = jsonObj.getJSONObject("data");
					String result = dataJson.getString("mess");

					// As in the reject batch, the response that completes the count picks the
					// message: "1" sends 2024 then 1005, "2" sends 102, and any other value sends
					// 2019.
					if (result.equals("1")) {
						// 插入sendTable ,状态
						boolean r = setApprovedState(p);
						boolean send = setSendState(p, "py");

						Log.v("success_to_db,批准成功", "" + r);
						Log.v("success_to_send", "" + send);
						
						mass_Count ++ ;
						if(mass_Count == mass_Num){
							handler.sendEmptyMessage(2024);
							handler.sendEmptyMessage(1005);
						}
					} else if (result.equals("2")) {
						mass_Count ++ ;
						if(mass_Count == mass_Num ){
							handler.sendEmptyMessage(102);
						}
					} else {
						mass_Count ++ ;
						if(mass_Count == mass_Num ){
							handler.sendEmptyMessage(2019);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					
					mass_Count ++;
					if(mass_Count == mass_Num ){
						handler.sendEmptyMessage(102);
					}
				}
			}

	public boolean setReadState(OrderReport p) {
		return false;
	}

	public boolean setApprovedState(OrderReport p) {
		return false;
	}

	public boolean setRejectState(OrderReport p) {
		return false;
	}

	/**
	 * Flag 54 moves the report from the '%2%' pending queries to the '%5%' treated query; the row
	 * is written through the same insert used for fetched reports.
	 */
	public boolean setSendState(OrderReport p, String sendState) {// 批准、否决成功
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<OrderReport> list = new ArrayList<OrderReport>();
			list.add(p);
			// sendTable数据库

			OrderReportBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid, String userid, String seg_no) {
		return OrderReportBusinessDBService.deleteReleaseDeposit(appid, userid,
				seg_no);
	}

	public boolean delete(final BusinessBaseInfo item) {

		return OrderReportBusinessDBService.deleteReleaseDeposit(item);
	}

	/**
	 * Sends 2023 and resets the counter at once, then does the work in a Runnable on the Handler's
	 * thread. Checked reports are counted first so mass_Num is final before any request thread can
	 * finish: with 5 reports of which 3 are checked, mass_Num becomes 3 and three threads start.
	 * With none checked, no request runs and no completion message is sent.
	 */
	public void doApproves(final List list) {
		
		handler.sendEmptyMessage(2023);

		mass_Count = 0;
		checkedList.clear();

		handler.post(new Runnable() {

			@Override
			public void run() {
				int count = 0;
				
				for(int i =0; i< list.size(); i++){
					OrderReport p = (OrderReport) list.get(i);
					
					if(p.CheckState()){
						count++;
					}
					
				}
				mass_Num = count;
				
				for (int i =0; i< list.size(); i++) {

					OrderReport p = (OrderReport) list.get(i);
					if (p.CheckState()) {

						checkedList.add(p);
						
						callServiceForApprove_Mass(
								OrderReportSetParamsUtil.getReleaseDepositShenHeJSON(
										"json", p.getSeg_no(), p.getUserid(),
										p.getReport_num(), p.getShzt(),
										p.getShyj()),p);
					}
				}
			}
		});

	}

	/**
	 * Same two-pass batch flow as doApproves, sending reject requests that callBackForReject_Mass
	 * counts.
	 */
	public void doRejects(final List list) {

		handler.sendEmptyMessage(2023);

		mass_Count = 0;
		checkedList.clear();

		handler.post(new Runnable() {

			@Override
			public void run() {
				int count = 0;
				
				for(int i =0; i< list.size(); i++){
					OrderReport p = (OrderReport) list.get(i);
					
					if(p.CheckState()){
						count++;
					}
					
				}
				mass_Num = count;

				for (int i =0; i< list.size(); i++) {

					OrderReport p = (OrderReport) list.get(i);
					if (p.CheckState()) {

						checkedList.add(p);
						
						callServiceForReject_Mass(
								OrderReportSetParamsUtil.getReleaseDepositShenHeJSON(
										"json", p.getSeg_no(), p.getUserid(),
										p.getReport_num(), p.getShzt(),
										p.getShyj()),p);
					}
				}
			}
		});

	}

	/**
	 * Deletes only checked reports, keyed on application id, user and segment; a failed delete
	 * does not stop the loop but makes the result false.
	 */
	public boolean doDelete(List<OrderReport> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			OrderReport p = dataList.get(i);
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
	 * '%0%' matches flag 20 and also 54, since both contain a 0, and CAN_OPERATE='1' keeps only
	 * reports the user may act on.
	 */
	public List<?> getUnReadListMultiChoose() {
		List<OrderReport> tmpList = new ArrayList<OrderReport>();
		
			tmpList = OrderReportBusinessDBService
					.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid
							+ "' and CAN_OPERATE='1' order by APPID asc");//可操作
		
		return tmpList;
	}

	/**
	 * Pending reports with flag containing 2 that the user may act on, ordered by APPID, for
	 * multiple selection.
	 */
	public List<OrderReport> getUntreatListMultiChoose() {
		List<OrderReport> tmpList = new ArrayList<OrderReport>();
		
			tmpList = OrderReportBusinessDBService
					.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid
							+ "' and CAN_OPERATE='1' order by APPID asc");//可操作
			
		return tmpList;
	}
}
