/*
 * Manages pending approval records for deposit reports. It fetches them from a web service on a
 * background thread, parses each JSON row into a ReportDeposit, stores the rows through
 * ReportDepositBusinessDBService, and reads lists back with flag-based where clauses. One shared
 * instance holds the user id and Handler from the latest initDataMgr call, and every outcome is
 * reported to that Handler as an integer message. Single approve or reject acts on the record held
 * in p, which must be set first. Batch approve or reject sends one request per checked record and
 * counts the replies in mass_Count against mass_Num to send one final message. A successful
 * decision rewrites the record with flag 54, so it leaves the pending queries and appears in the
 * treated query.
 */
package com.renrirex.commerceonline.business.dataMgr.Report;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReportDeposit;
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

public class ReportDepositDataMgr extends BaseViewDataMgr implements DataService,
		Serializable {
	private String LOG_TAG = "BillInterestDepositDataMgr";

	/**
	 * Created by the first initDataMgr call and never replaced, so the context given then is kept
	 * for as long as the process lives; later calls only refresh the static user id and handler.
	 */
	private static ReportDepositDataMgr instance = null; // 作为单例出现的data manager

	// 获取流程id
	private String curApplicationId;

	// 一个代办点击一条的详情时，这里是该条单据
	private ReportDeposit p;

	// 一个代办点击一条的详情时，这里是该条的segno
	private String seg_no;

	// 所有的数据，无论是什么状态（已读未读，已处理已未处理）
	private List<ReportDeposit> orgDatalist = new ArrayList<ReportDeposit>();
	private static Handler mess_handler;

	/**
	 * Overwritten by each initDataMgr call and concatenated into every where clause below, so the
	 * lists always belong to the user of the latest initialization.
	 */
	private static String userid;
	/**
	 * Receives every status message from all worker threads, including threads started before a
	 * later initDataMgr replaced it; Handler.sendEmptyMessage may be called from any thread, which
	 * lets the workers report here.
	 */
	private static Handler handler;

	/**
	 * 根据需求增加批量审批或拒绝时的计数器，这里是总计数
	 */
	private int mass_Num = 0;
	/**
	 * 根据需求增加批量审批或拒绝时的计数器，这里是已审批计数
	 */
	private int mass_Count = 0;
	/**
	 * 批量审批待办的数据列表
	 */
	private List<ReportDeposit> checkedList = new ArrayList<ReportDeposit>();

	/**
	 * Private, so instances come only from initDataMgr; the context is stored in the inherited
	 * field.
	 */
	private ReportDepositDataMgr(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * 方法：设置seg Title：setSeg_no
	 * 
	 * @param seg_no
	 */
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * 
	 * 方法：取当前的单子p 前提是来自详细信息时，否则p是空 Title：getP
	 * 
	 * @return
	 */
	public ReportDeposit getP() {
		return p;
	}

	/**
	 * 
	 * 方法：设置当前单子信息 Title：setP
	 * 
	 * @param p
	 */
	public void setP(ReportDeposit p) {
		// doApproveBusiness and dorejectBusiness read this record, and the single reply callbacks
		// write its send state, so it must be set before either call.
		this.p = p;
	}

	/**
	 * 
	 * 方法：获取该单的流程id Title：getCurApplicationId
	 * 
	 * @return
	 */
	public String getCurApplicationId() {
		return curApplicationId;
	}

	/**
	 * 
	 * 方法：设置流程id Title：setCurApplicationId
	 * 
	 * @param curApplicationId
	 */
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * 方法注释 获得DataMgr实例
	 * 
	 * @return
	 */
	private static ReportDepositDataMgr getInstance() {
		return instance;
	}

	/**
	 * 
	 * 方法：创建DataMgr Title：initDataMgr
	 * 
	 * @param parentAct
	 * @param newHandler
	 * @return
	 */
	public static ReportDepositDataMgr initDataMgr(BaseActivity parentAct,
			Handler newHandler) {
		// The user id and handler are replaced even when the instance already exists, so this must
		// run before any list or service call that depends on them.
		userid = Utils.getUserId(parentAct) ;
		handler = newHandler;
		if (instance == null) {
			instance = new ReportDepositDataMgr(parentAct);
		}
		// Only this overload updates parentAct; the Context overload leaves whatever activity was
		// set before.
		instance.parentAct = parentAct;

		return instance;
	}

	/**
	 * 通过context构建
	 * 
	 * @param context
	 * @param newHandler
	 * @return
	 */
	public static ReportDepositDataMgr initDataMgr(Context context,
			Handler newHandler) {
		userid = Utils.getUserId(context);		
		handler = newHandler;
		if (instance == null) {
			// The context is used only when no instance exists yet; if one was made earlier, this
			// argument is dropped.
			instance = new ReportDepositDataMgr(context);
		}
		return instance;
	}

	@Override
	public List<?> getUnReadList() {
		// The refresh runs on a worker thread, so the list returned here is read from storage
		// before the reply arrives; new data is signalled by message 1001 from callBackForDo and
		// must be queried again.
		instance.callService(instance.getRequestJsonObject());

		return getOrgDatalist();
	}

	/**
	 * 
	 * 方法：获取未阅读的列表 Title：getOrgDatalist
	 * 
	 * @return
	 */
	public List<ReportDeposit> getOrgDatalist() {
		// Selects rows whose flag contains the digit 2, which includes the flag 20 given to every
		// freshly parsed row, ordered by application id; no service call is made.
		List<ReportDeposit> bList = new ArrayList<ReportDeposit>();
		bList = ReportDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return bList;
	}

	/**
	 * 
	 * 方法：获取已经处理待办列表 Title：getTreatedList
	 * 
	 * @return
	 */
	@Override
	public List<ReportDeposit> getTreatedList() {
		List<ReportDeposit> bList = new ArrayList<ReportDeposit>();
		// Flag 54, written by setSendState after a successful approve or reject, contains 5, so
		// such rows show up here newest first while no longer matching the '%2%' pending queries.
		bList = ReportDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
						+ userid + "' order by UPDATETIME desc");
		return bList;
	}

	/**
	 * 
	 * 方法：获取真正的待办列表 Title：getUntreatList
	 * 
	 * @return
	 */
	@Override
	public List<ReportDeposit> getUntreatList() {
		// Same query as getOrgDatalist, but a refresh is started first; because the refresh is
		// asynchronous, the rows returned may predate it.
		instance.callService(instance.getRequestJsonObject());
		List<ReportDeposit> bList = new ArrayList<ReportDeposit>();
		bList = ReportDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return bList;
	}

	public ReportDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		instance.parentAct = parentAct;
	}

	/**
	 * 方法注释 同意审批
	 */
	public void doApproveBusiness() {
		// getCurrReleaseDeposit returns p unchanged, so setP must have been called; the record's
		// shzt goes into both status positions with the fixed opinion 同意.
		p = getCurrReleaseDeposit();
		callServiceForApprove(ReportDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getUserid(),
						p.getmApplicationId(), p.getseg_no(), p.getShzt(),
						"同意", p.getShzt()));
	}

	/**
	 * 方法注释 拒绝
	 * 
	 * @param shyj
	 *            ： 审核意见
	 */
	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		// The opinion is stored on the record before the request is built and then read back from
		// p; the status position carries 00 instead of shzt.
		p.setShyj(shyj);
		callServiceForReject(ReportDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getUserid(),
						p.getmApplicationId(), p.getseg_no(), "00",
						p.getShyj(), p.getShzt()));
	}

	/**
	 * 
	 * 方法：获取所有的列表，包含UnReadList和UntreatList Title：getAllList
	 * 
	 * @return
	 */
	@Override
	public List<?> getAllList() {
		// Returns the field itself, which callBackForDo clears and refills on a worker thread, so
		// its contents change after each refresh.
		return orgDatalist;
	}

	/**
	 * 方法注释 获取请求列表的JSON参数
	 * 
	 * @return
	 */
	@Override
	public JSONObject getRequestJsonObject() {
		// Only the user id is filled in; the last two parameters are passed as empty strings.
		JSONObject obj = ReportDepositSetParamsUtil.getReleaseDepositJSON(
				"strJson", userid, "", "");
		return obj;
	}

	/**
	 * 方法注释 解析json字符串，并将解析出来的东西放到内存列表中
	 * 
	 * @param json
	 * @return
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<ReportDeposit> newlist = new ArrayList<ReportDeposit>();

		try {
			Log.v("returnResult", json.toString());
			// A missing data object or mes key throws JSONException, which the catch turns into a
			// false result.
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			// mes = 1，正常
			if (mes.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					ReportDeposit releaseDeposit = new ReportDeposit();
					// Each row is tagged with the current user so the USERID filters in the
					// queries find it; the row's JSON text is also handed to setSelfJson.
					releaseDeposit.setUserid(userid);

					releaseDeposit.setSelfJson(obj.toString());
					// 已阅读，未处理：20
					releaseDeposit.setFlag(20);
					// 未发送：0
					releaseDeposit.setSendState("0");
					// 备注审批意见为空
					releaseDeposit.setShyj("");

					// The status to submit on approval comes from next_status when present;
					// otherwise it steps from report_status, e.g. 21 becomes 25, and a
					// report_status other than 20, 21 or 25 leaves shzt unset.
					if (obj.has("next_status")) {
						// 审批后的下一状态
						releaseDeposit.setShzt(obj.getString("next_status"));
					} else {
						// 没有next_status时，按当前状态推出下一状态
						String report_status = obj.getString("report_status");
						if (report_status.equals("20")) {
							releaseDeposit.setShzt("21");
						} else if (report_status.equals("21")) {
							releaseDeposit.setShzt("25");
						} else if (report_status.equals("25")) {
							releaseDeposit.setShzt("31");
						}
					}

					// report_num is used both as the application id, which requests and deletes
					// pass along, and as the report number.
					releaseDeposit.setmApplicationId(obj
							.getString("report_num"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(userid);

					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setAccset_no(obj.getString("accset_no"));
					releaseDeposit.setUser_seg_no(obj.getString("user_seg_no"));
					releaseDeposit.setUser_id(obj.getString("user_id"));
					releaseDeposit.setReport_num(obj.getString("report_num"));
					releaseDeposit.setReport_status(obj
							.getString("report_status"));
					releaseDeposit.setReport_title(obj
							.getString("report_title"));
					releaseDeposit.setApply_person(obj
							.getString("apply_person"));
					releaseDeposit.setApply_person_name(obj
							.getString("apply_person_name"));
					releaseDeposit.setApply_dept(obj.getString("apply_dept"));
					releaseDeposit.setApply_dept_name(obj
							.getString("apply_dept_name"));
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					releaseDeposit.setReport_content(obj
							.getString("report_content"));
					releaseDeposit.setRemark(obj.getString("remark"));
					releaseDeposit.setAudit_level_name(obj
							.getString("audit_level_name"));
					releaseDeposit.setProduc_user_name(obj
							.getString("produc_user_name"));
					releaseDeposit.setBusc_user_name(obj
							.getString("busc_user_name"));
					releaseDeposit.setProduc_user_time(obj
							.getString("produc_user_time"));
					releaseDeposit.setBusc_user_time(obj
							.getString("busc_user_time"));
					releaseDeposit.setFinance_user_name(obj
							.getString("finance_user_name"));
					releaseDeposit.setFinance_user_time(obj
							.getString("finance_user_time"));
					releaseDeposit.setVarsup_user_name(obj
							.getString("varsup_user_name"));
					releaseDeposit.setVarsup_user_time(obj
							.getString("varsup_user_time"));
					releaseDeposit.setDept_audit_person(obj
							.getString("dept_audit_person"));
					releaseDeposit.setBranch_audit_person(obj
							.getString("branch_audit_person"));
					releaseDeposit.setDept_audit_person_name(obj
							.getString("dept_audit_person_name"));
					releaseDeposit.setBranch_audit_person_name(obj
							.getString("branch_audit_person_name"));
					releaseDeposit.setCom_audit_person(obj
							.getString("com_audit_person"));
					releaseDeposit.setCom_audit_person_name(obj
							.getString("com_audit_person_name"));
					releaseDeposit.setAudit_level(obj.getString("audit_level"));
					releaseDeposit.setDept_user_id(obj
							.getString("dept_user_id"));
					releaseDeposit.setDept_user_id_name(obj
							.getString("dept_user_id_name"));
					releaseDeposit.setDept_mgr_time(obj
							.getString("dept_mgr_time"));
					releaseDeposit.setBranch_user_id(obj
							.getString("branch_user_id"));
					releaseDeposit.setBranch_user_id_name(obj
							.getString("branch_user_id_name"));
					releaseDeposit.setBranch_mgr_time(obj
							.getString("branch_mgr_time"));
					releaseDeposit.setCom_user_id(obj.getString("com_user_id"));
					releaseDeposit.setCom_user_id_name(obj
							.getString("com_user_id_name"));
					releaseDeposit.setCom_mgr_time(obj.getString("com_mgr_time"));
					releaseDeposit.setFile_name(obj.getString("file_name"));
					releaseDeposit.setFtp_file_name(obj
							.getString("ftp_file_name"));
					releaseDeposit.setFile_path(obj.getString("file_path"));

					releaseDeposit.setInterest_free_amount(obj
							.getString("interest_free_amount"));
					releaseDeposit.setLoss_amount(obj.getString("loss_amount"));
					releaseDeposit.setLoss_interest_free_amount(obj
							.getString("loss_interest_free_amount"));
					// These keys are optional and default to an empty string, unlike the fields
					// above, where a missing key throws and aborts the whole parse.
					releaseDeposit
							.setReport_status_desc(obj
									.has("report_status_desc") ? obj
									.getString("report_status_desc") : "");
					releaseDeposit.setFuture_status(obj
							.has("future_status") ? obj
							.getString("future_status") : "");
					releaseDeposit.setRefuse_status(obj
							.has("refuse_status") ? obj
							.getString("refuse_status") : "");
					releaseDeposit
							.setNext_status(obj.has("next_status") ? obj
									.getString("next_status") : "");
					releaseDeposit.setNext_status_desc(obj
							.has("next_status_desc") ? obj
							.getString("next_status_desc") : "");
					releaseDeposit.setSeg_name(obj.has("seg_name") ? obj
							.getString("seg_name") : "");

					// Rows are appended as they are built, so if a later row fails to parse, the
					// earlier rows stay in orgDatalist even though the result is false.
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
	 * 方法注释 访问服务，返回JSON
	 * 
	 * @param jsonObj
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		// Messages 1100 and 1101 bracket the request, and the network call runs on a new thread so
		// the caller is not blocked.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {

			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wsq = new WebServiceRequest();
				// The whole request JSON goes to the web service method webServiceInvoke as a
				// single parameter named data.
				String[] dataParam = { "data", jsonObj.toString() + "" };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				JSONObject json;
				String res = (String) wsq.CallWebService(method, namespace,
						list, URL);
				try {
					// A reply that is not valid JSON sends 1002; otherwise callBackForDo parses,
					// stores and reports the rows.
					json = new JSONObject(res);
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
	 * 方法注释 访问服务
	 * 
	 * @param jsonObj
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {

		// Same request shape as callService, but the reply goes to callBackForApprove and any
		// exception, not only a JSON error, is reported as 102.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {

			@Override
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wsq = new WebServiceRequest();
				String[] dataParam = { "data", jsonObj.toString() + "" };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				JSONObject json;
				String res = (String) wsq.CallWebService(method, namespace,
						list, URL);

				try {
					json = new JSONObject(res);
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
	 * 批量审批
	 * @param jsonObj
	 * @param p
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final ReportDeposit p) {

		// One thread is started per record; synchronizing on the shared instance makes the
		// requests run one after another and keeps the mass_Count updates from overlapping.
		new Thread(new Runnable() {

			@Override
			public void run() {
			synchronized(ReportDepositDataMgr.this)
			{

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wsq = new WebServiceRequest();
				String[] dataParam = { "data", jsonObj.toString() + "" };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				JSONObject json;
				String res = (String) wsq.CallWebService(method, namespace,
						list, URL);

				try {
					json = new JSONObject(res);
					callBackForApprove_Mass(json, p);

				} catch (JSONException e) {
					e.printStackTrace();
					// A failed request still counts toward the batch so the final message can
					// fire; with mass_Num 3, the third completion of any kind sends it.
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
	 * 方法注释 拒绝
	 * 
	 * @param jsonObj
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		// Mirrors callServiceForApprove for rejection: the reply goes to callBackForReject and
		// failures are reported as 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wsq = new WebServiceRequest();
				String[] dataParam = { "data", jsonObj.toString() + "" };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				JSONObject json;
				String res = (String) wsq.CallWebService(method, namespace,
						list, URL);
				try {
					json = new JSONObject(res);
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
	 * 批量拒绝
	 * @param jsonObj
	 * @param p
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final ReportDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
			// Same locking as the batch approve thread, so rejections are sent and counted one at
			// a time.
			synchronized(ReportDepositDataMgr.this)
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wsq = new WebServiceRequest();
				String[] dataParam = { "data", jsonObj.toString() + "" };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(dataParam);
				JSONObject json;
				String res = (String) wsq.CallWebService(method, namespace,
						list, URL);
				try {
					json = new JSONObject(res);
					callBackForReject_Mass(json, p);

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

	/**
	 * 方法注释 验证线程
	 */
	public void validateThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	/**
	 * 获取返回的数据列表
	 * 
	 * @param jsonObj
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// The list is cleared first because parseResultJson only appends, so each refresh replaces
		// the previous rows instead of adding to them.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// An empty successful reply removes this user's stored rows matching '%2%'; a
			// non-empty one writes the parsed rows through insterReleaseDepositTblInfo.
			if (orgDatalist.size() == 0) {
				// 删除之前未处理的数据
				ReportDepositBusinessDBService
						.deleteReleaseDepositCheckInInfo("where USERID='"
								+ userid + "' and flag like '%2%'");
			} else {
				ReportDepositBusinessDBService
						.insterReleaseDepositTblInfo(orgDatalist);
			}

			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	/**
	 * 处理拒绝的返回结果
	 * 
	 * @param jsonObj
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {

			// The reply's data value is read as a string: 1 stores the rejection, 2 sends 2018,
			// and anything else sends 1004.
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				// 拒绝成功，则存入表中
				// 标记已发送，拒绝(fy)
				p.setSendState("fy");
				// setRejectState returns false without touching the record; the write happens in
				// setSendState, which sets flag 54 and stores p.
				boolean success_to_db = setRejectState(p);
				boolean success_to_send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", success_to_db + "");
				Log.v("success_to_send", success_to_send + "");

				handler.sendEmptyMessage(1003);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2018);
			} else if (result.equals("0")) {
				// 拒绝失败
				handler.sendEmptyMessage(1004);
			} else {
				// 拒绝失败
				handler.sendEmptyMessage(1004);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// On a malformed reply the send state is changed only on the in-memory record; nothing
			// is written to storage.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}

	/**
	 * 处理审批的返回结果
	 * 
	 * @param jsonObj
	 */
	public void callBackForApprove(JSONObject jsonObj) {

		try {

			// As in the reject path: 1 stores the record through setSendState with py, 2 sends
			// 2017, and any other value or a malformed reply sends 102.
			String result = jsonObj.getString("data");

			if (result.equals("1")) {
				boolean success_to_db = setApprovedState(p);
				boolean success_to_send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", success_to_db + "");
				Log.v("success_to_send", success_to_send + "");
				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2017);
			} else if (result.equals("0")) {
				// 审批失败
				handler.sendEmptyMessage(102);
			} else {
				// 审批失败
				handler.sendEmptyMessage(102);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}

	}

	/**
	 * 获取返回的拒绝数据列表，这里是批量拒绝返回处理的方法
	 * 
	 * @param jsonObj
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) {
		// Picks the checked record whose index equals the number of replies counted so far; e.g.
		// after two completions it handles the third checked record.
		callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));
	}

	private void callBackForReject_Mass(JSONObject jsonObj, ReportDeposit p) {
		Log.v("returnResult", jsonObj.toString());
		// The row is the p given to the request.
		try {

			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				// 拒绝成功，则存入表中
				// 标记已发送，拒绝(fy)
				boolean success_to_db = setRejectState(p);
				boolean success_to_send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", success_to_db + "");
				Log.v("success_to_send", success_to_send + "");
				// Every branch increments mass_Count, so the batch ends after mass_Num replies;
				// only the reply that completes the count decides whether 2024 and 1006 or just
				// 1004 is sent.
				mass_Count++;
				if (mass_Count == mass_Num) {
					// 全部处理完了
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			} else {
				// 拒绝失败
				mass_Count++;
				if (mass_Count == mass_Num) {
					// 全部处理完了
					handler.sendEmptyMessage(1004);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {
				// 全部处理完了
				handler.sendEmptyMessage(1004);
			}
		}
	}

	/**
	 * 获取返回的批量审批的数据列表
	 * 
	 * @param jsonObj
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		// Uses the same index rule as callBackForReject_Mass: the record at position mass_Count in
		// checkedList.
		callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
	}

	private void callBackForApprove_Mass(JSONObject jsonObj, ReportDeposit p) {
		try {

			String result = jsonObj.getString("data");
			// Each outcome has its own final message: success ends with 2024 then 1005, a data
			// value of 2 or a malformed reply ends with 102, and any other value ends with 2019.
			if (result.equals("1")) {
				boolean success_to_db = setApprovedState(p);
				boolean success_to_send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", success_to_db + "");
				Log.v("success_to_send", success_to_send + "");
				mass_Count++;
				if (mass_Count == mass_Num) {
					// 全部处理完了
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if (result.equals("2")) {
				mass_Count++;
				if (mass_Count == mass_Num) {
					// 全部处理完了
					handler.sendEmptyMessage(102);
				}
			} else {
				// 审批失败
				mass_Count++;
				if (mass_Count == mass_Num) {
					// 全部处理完了
					handler.sendEmptyMessage(2019);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {
				// 全部处理完了
				handler.sendEmptyMessage(102);
			}
		}
	}

	/**
	 * 方法注释 设置状态为已读，此处不做处理
	 * 
	 * @param p
	 * @return
	 */
	public boolean setReadState(ReportDeposit p) {
		return false;
	}

	/**
	 * 方法注释 设置已批准状态，此处不做处理
	 */
	public boolean setApprovedState(ReportDeposit p) {
		return false;
	}

	/**
	 * 方法注释 设置已拒绝状态，此处不做处理
	 */
	public boolean setRejectState(ReportDeposit p) {
		return false;
	}

	/**
	 * 方法注释 设置发送状态，并将flag设为54后存入表中
	 * 
	 * @param p
	 * @param sendState
	 *            发送状态，如fy已发送且否决，py已发送且批准
	 * @return
	 */
	public boolean setSendState(ReportDeposit p, String sendState) {
		boolean result = false;
		// A null record is ignored; otherwise the record gets the send state and flag 54 and is
		// written as a one-item list, which moves it from the '%2%' queries to getTreatedList.
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<ReportDeposit> list = new ArrayList<ReportDeposit>();
			list.add(p);
			ReportDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}

		return result;
	}

	/**
	 * 
	 * 方法：删除一个ReportDeposit Title：delete
	 * 
	 * @param appid
	 * @param userid
	 * @param company
	 * @return
	 */
	public boolean delete(String appid, String userid, String company) {
		// Passes the three identifiers through unchanged; doDelete supplies seg_no as the company
		// argument.
		return ReportDepositBusinessDBService.deleteReleaseDeposit(appid,
				userid, company);
	}

	/**
	 * 
	 * 方法：删除一个ReportDeposit，注意，这里的ReportDeposit实际就是一个buisnessbaseinfo； Title：delete
	 * 
	 * @param item
	 * @return
	 */
	public boolean delete(BusinessBaseInfo item) {
		return ReportDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	/**
	 * 
	 * 方法：执行批量审批 Title：doApproves
	 * 
	 * @param list
	 */
	public void doApproves(final List list) {
		// 2023 is sent before the batch starts, and the counters are reset here on the caller's
		// thread before the counting runnable is posted.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		// Runs on the handler's thread: the checked items are counted into mass_Num before any
		// request starts, so no reply can complete the batch early; if nothing is checked,
		// mass_Num is 0 and no request or final message follows.
		handler.post(new Runnable() {
			@Override
			public void run() {
				int len = 0;
				for (int i = 0; i < list.size(); i++) {
					ReportDeposit item = (ReportDeposit) list.get(i);
					if (item.CheckState()) {
						len++;
					}
				}
				mass_Num = len;
				for (int i = 0; i < list.size(); i++) {
					ReportDeposit p = (ReportDeposit) list.get(i);
					if (p.CheckState()) {
						// Records enter checkedList in the order their requests are started.
						checkedList.add(p);
						// Each record uses its own shzt for both status positions and the opinion
						// 同意, as in doApproveBusiness.
						callServiceForApprove_Mass(ReportDepositSetParamsUtil
								.getReleaseDepositShenHeJSON("json", p
										.getUserid(), p.getmApplicationId(),
										p.getseg_no(), p.getShzt(), "同意",
										p.getShzt()), p);
					}
				}
			}
		});
	}

	/**
	 * 
	 * 方法：批量拒绝 Title：doRejects
	 * 
	 * @param list
	 */
	public void doRejects(final List list) {
		// Same flow as doApproves, but each request carries 00 as the status and the record's own
		// shyj as the opinion.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int len = 0;
				for (int i = 0; i < list.size(); i++) {
					ReportDeposit item = (ReportDeposit) list.get(i);
					if (item.CheckState()) {
						len++;
					}
				}
				mass_Num = len;
				for (int i = 0; i < list.size(); i++) {
					ReportDeposit p = (ReportDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForReject_Mass(
								ReportDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json", p
												.getUserid(), p
												.getmApplicationId(), p
												.getseg_no(), "00", p.getShyj(),
												p.getShzt()), p);
					}
				}
			}
		});
	}

	/**
	 * 
	 * 方法：执行批量删除 Title：doDelete
	 * 
	 * @param checkedList
	 */
	public boolean doDelete(List<ReportDeposit> checkedList) {
		// Only checked records are deleted; a failed delete sets the result to false, but the loop
		// continues with the rest.
		boolean r = true;
		for (int i = 0; i < checkedList.size(); i++) {
			ReportDeposit p = checkedList.get(i);
			if (p.CheckState()) {
				boolean t = delete(p.getmApplicationId(), p.getUserid(), p
						.getseg_no());
				if (!t) {
					r = false;
				}
			}
		}
		return r;
	}

	/**
	 * 
	 * 方法：获取未阅读的列表，这里用于选择，区别于一般的，只列出可操作的单据 Title：getUnReadListMultiChoose
	 * 
	 * @return
	 */
	public List<?> getUnReadListMultiChoose() {
		// '%0%' matches flags containing a zero, such as 20, and CAN_OPERATE='1' keeps only the
		// rows stored with an operable can_operate value.
		List<ReportDeposit> bList = new ArrayList<ReportDeposit>();
		bList = ReportDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%0%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return bList;
	}

	/**
	 * 
	 * 方法：获取真正的待办列表，只列出可操作的单据 Title：getUntreatListMultiChoose
	 * 
	 * @return
	 */
	public List<ReportDeposit> getUntreatListMultiChoose() {
		// Returns the same rows as getUntreatList without starting a refresh, limited to
		// CAN_OPERATE='1'.
		List<ReportDeposit> bList = new ArrayList<ReportDeposit>();
		bList = ReportDepositBusinessDBService
				.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return bList;
	}

}
