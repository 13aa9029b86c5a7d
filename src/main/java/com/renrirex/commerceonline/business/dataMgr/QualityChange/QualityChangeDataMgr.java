/*
 * Fetches quality-change approval items for the current user from the business web service, stores
 * them in the local table through QualityChangeBusinessDBService, and sends approvals or
 * rejections back, one item at a time or in batches. A single shared instance is created by
 * initDataMgr, which also stores the user id and the Handler that receives every progress and
 * result message as a numeric code, so it must be called before any other method. Each network
 * call runs on a new thread and reports only through that Handler. Local lists are chosen by
 * matching the flag column: fetched rows get flag 20 and rows answered successfully get 54, so
 * '%2%' selects pending rows and '%5%' selects handled ones.
 */
package com.renrirex.commerceonline.business.dataMgr.QualityChange;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QualityChange;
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

public class QualityChangeDataMgr extends BaseViewDataMgr implements DataService {

	private String LOG_TAG = QualityChangeDataMgr.class.getSimpleName();

	/**
	 * Single shared instance, created on the first initDataMgr call and reused afterwards, so its
	 * context is the one passed on that first call.
	 */
	private static QualityChangeDataMgr self;
	
	private String method;
	
	private String seg_no;
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	/**
	 * Static and overwritten by every initDataMgr call; all local queries and newly parsed records
	 * use the latest value.
	 */
	private static String userid;

	/**
	 * Item acted on by doApproveBusiness and dorejectBusiness and by their callbacks; it must be
	 * set through setP before those calls.
	 */
	private QualityChange qualityChange;

	public QualityChange getP() {
		return qualityChange;
	}

	public void setP(QualityChange p) {
		this.qualityChange = p;
	}

	/**
	 * Receives every status code sent by this class. Because it is static and replaced on each
	 * initDataMgr call, threads already running post to whichever Handler was set last.
	 */
	private static Handler handler;

	private static Handler mess_handler;

	private String curApplicationId;

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private QualityChangeDataMgr(Context c) {
		context = c;
	}

	private static QualityChangeDataMgr getInstance() {
		return self;
	}

	/**
	 * Stores this activity's user id and Handler, creates the instance if needed, and points
	 * parentAct at this activity on every call.
	 */
	public static QualityChangeDataMgr initDataMgr(BaseActivity p, Handler h) {
		userid = Utils.getUserId(p);
		handler = h;
		if (self == null) {
			self = new QualityChangeDataMgr(p);
		}
		self.parentAct = p;
		return self;
	}
	
	/**
	 * Same as the activity version but leaves parentAct unchanged.
	 */
	public static QualityChangeDataMgr initDataMgr(Context c, Handler h) {
		userid = Utils.getUserId(c);
		handler = h;
		if (self == null) {
			self = new QualityChangeDataMgr(c);
		}
		return self;
	}

	/**
	 * The fetch runs on a background thread, so the list returned here is read from the table
	 * before the new response has been stored; fresh data is signalled later by message 1001.
	 */
	@Override
	public List<?> getUnReadList() {
		// 先访问URL获取数据，再获取本地列表
		self.callService(self.getRequestJsonObject());
		return self.getOrgDatalist();
	}

	/**
	 * Pending rows for the current user (flag containing 2, such as the 20 given to fetched
	 * items), ordered by APPID ascending.
	 */
	public List<QualityChange> getOrgDatalist() {
		List<QualityChange> qualityChangelist = new ArrayList<QualityChange>();
		qualityChangelist = QualityChangeBusinessDBService.getQualityChangeInfoList(
				"where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
		return qualityChangelist;

	}

	/**
	 * Handled rows: flag containing 5, which matches the 54 written by setSendState as well as 53,
	 * newest update first.
	 */
	@Override
	public List<QualityChange> getTreatedList() {
		List<QualityChange> qualityChangelist = new ArrayList<QualityChange>();
		qualityChangelist = QualityChangeBusinessDBService.getQualityChangeInfoList("where flag like '%5%' and USERID='"
				+ userid + "' order by UPDATETIME desc");
		return qualityChangelist;
	}

	/**
	 * Starts a fetch and then runs the same pending-row query as getOrgDatalist, so its result
	 * also predates the fetch.
	 */
	@Override
	public List<QualityChange> getUntreatList() {
		// 先访问URL获取数据，再获取未处理列表
		self.callService(self.getRequestJsonObject());
		List<QualityChange> qualityChangelist = new ArrayList<QualityChange>();
		qualityChangelist = QualityChangeBusinessDBService.getQualityChangeInfoList("where flag like '%2%' and USERID='"
				+ userid + "' order by APPID asc");
		return qualityChangelist;
	}

	public QualityChange getCurrQualityChange() {
		return qualityChange;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * Items parsed from the latest fetch response; cleared by callBackForDo before each parse and
	 * returned by getAllList.
	 */
	private List<QualityChange> orgDatalist = new ArrayList<QualityChange>();

	/**
	 * Sends the stored item's status shzt and opinion shyj as the approval; a NullPointerException
	 * is thrown here if setP was not called first.
	 */
	public void doApproveBusiness() {
		qualityChange = self.getCurrQualityChange();
		self.callServiceForApprove(
				QualityChangeSetParamsUtil.getQualityChangeShenHeJSON(
						"strJson",
						qualityChange.getUserid(),
						qualityChange.getmApplicationId(),qualityChange.getseg_no(),
						qualityChange
								.getShzt(),qualityChange.getShyj(),""));
	}

	/**
	 * The opinion is stored on the item first so it goes into the request. The status argument is
	 * the fixed "00" and the item's own shzt goes in the final argument, which the approval leaves
	 * empty.
	 */
	public void dorejectBusiness(String shyj) {
		qualityChange = self.getCurrQualityChange();
		qualityChange.setShyj(shyj);
		self.callServiceForReject(
				QualityChangeSetParamsUtil.getQualityChangeShenHeJSON(
						"strJson",
						qualityChange.getUserid(),
						qualityChange.getmApplicationId(),qualityChange.getseg_no(),
						"00",qualityChange.getShyj(),qualityChange
								.getShzt()));
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	/**
	 * Fetch request for the current user, with the remaining two arguments empty.
	 */
	@Override
	public JSONObject getRequestJsonObject() {
		return QualityChangeSetParamsUtil.getQualityChangeJSON("strJson",userid,"","");
	}
	
	/**
	 * Returns true both when mes is "1" and every item is read, and when mes is anything else,
	 * which adds nothing. A required key missing from an item throws and gives false, but items
	 * read before it stay in orgDatalist. Example: three items whose second lacks remark leave one
	 * item in the list and return false.
	 */
	@Override
	public boolean parseResultJson(JSONObject resultJson) {//从返回的json数据中取出相关信息进行保存
		List<QualityChange> list = new ArrayList<QualityChange>();
		QualityChange qualityChange = null;
		boolean result = true;
		try {
			String mes = resultJson.getString("mes");
			if(mes.equals("1")){
				JSONArray dataJson = resultJson.getJSONArray("zhuxiang");
				for (int i = 0; i < dataJson.length(); i++) {
					JSONObject obj = dataJson.getJSONObject(i);
					// Every fetched item starts as pending: flag 20, send state "0" and an empty
					// opinion, with the raw item JSON kept alongside the parsed fields.
					qualityChange = new QualityChange();
					qualityChange.setUserid(userid);
					qualityChange.setSelfJson(obj.toString());
					qualityChange.setFlag(20);
					qualityChange.setSendState("0");
					qualityChange.setShyj("");
					qualityChange.setCan_operate(obj.getString("can_operate"));
					qualityChange.setNext_status_name(obj.getString("next_status_name"));
					qualityChange.setmApplicationId(obj.getString("qua_change_id"));
					qualityChange.setPack_id(obj.getString("pack_id"));
					qualityChange.setProduct_id(obj.getString("product_id"));
					qualityChange.setFactory_product_id(obj.getString("factory_product_id"));
					// next_status becomes shzt, the status sent when this item is approved;
					// future_status and refuse_status are stored separately.
					qualityChange.setShzt(obj.getString("next_status"));
					qualityChange.setApply_status(obj.getString("future_status"));
					qualityChange.setRefuse_status(obj.getString("refuse_status"));
					qualityChange.setseg_no(obj.getString("seg_no"));
					qualityChange.setOld_quality_grade(obj.getString("old_quality_grade"));
					qualityChange.setNew_quality_grade(obj.getString("new_quality_grade"));
					qualityChange.setOld_shopsign(obj.getString("old_shopsign"));
					// The new shop sign is read from the now_shopsign key.
					qualityChange.setNew_shopsign(obj.getString("now_shopsign"));
					qualityChange.setOld_part_id(obj.getString("old_part_id"));
					qualityChange.setNow_part_id(obj.getString("now_part_id"));
					qualityChange.setChange_type(obj.getString("change_type"));
					qualityChange.setChange_date(obj.getString("change_date"));
					qualityChange.setRemark(obj.getString("remark"));
					qualityChange.setChange_person(obj.getString("change_person"));
					qualityChange.setReason(obj.getString("reason"));
					qualityChange.setStore_type(obj.getString("store_type"));
					qualityChange.setOld_putin_weight(obj.getString("old_putin_weight"));
					qualityChange.setOld_putin_qty(obj.getString("old_putin_qty"));
					qualityChange.setM_wrap_id(obj.getString("m_wrap_id"));
					qualityChange.setOld_spec(obj.getString("old_spec"));
					qualityChange.setNew_spec(obj.getString("new_spec"));
					qualityChange.setCust_name(obj.getString("cust_name"));
					qualityChange.setBlock_remark(obj.getString("block_remark"));
					// dept_name and seg_name are optional; an absent key leaves that field unset
					// instead of failing the item.
					if(obj.has("dept_name")){
						qualityChange.setmDept_name(obj.optString("dept_name"));
					}
					if(obj.has("seg_name")){
						qualityChange.setmCompany(obj.getString("seg_name"));
					}
					orgDatalist.add(qualityChange);
				}
				result = true;
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		
		return result;
	}

	
	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 is sent before the request and 1101 after it on every path, including after
		// callBackForDo, which sends its own 1101.
		handler.sendEmptyMessage(1100);
		Thread numThread = new Thread(new Runnable() {
		@Override
		public void run() {
			String NAMESPACE = ConstantData.YWSP_NAMESPACE;// 获取业务命名空间
			String METHOD = serviceMethod;// 获取方法名
			String URL = ConstantData.YWSP_URL;// 获取链接
			// The whole request JSON travels as one string parameter named data.
			String[] PARAMS = { "data", jsonObj.toString() + "" };
			List<String[]> list = new ArrayList<String[]>();
			list.add(PARAMS);
			String obj = (String) WebServiceRequest.CallWebService(METHOD, NAMESPACE, list, URL);
			try {
				JSONObject j = new JSONObject(obj);
				// Only status "1" counts as success, and its data object is handed to
				// callBackForDo on this worker thread. A response that is not JSON, or lacks
				// status or data, sends 1109.
				String s = j.getString("status") + "";
				if("1".equals(s)){
					callBackForDo(j.getJSONObject("data"));
				}else{
					handler.sendEmptyMessage(1002); // 数据加载失败
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1109);//JSON数据解析失败
			}
			handler.sendEmptyMessage(1101);
		}
		});
		numThread.start();
	}
	
	public void callServiceForApprove(final JSONObject jsonObj) {
		// Sends 1100 first; the outcome is reported through callBackForApprove, and any exception,
		// including one thrown by that callback, sends 102.
		handler.sendEmptyMessage(1100);
		Thread numThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String NAMESPACE = ConstantData.YWSP_NAMESPACE;// 获取业务命名空间
				// Writes the method name into the instance field method rather than reading
				// serviceMethod as the other calls do; both hold the same name.
				method = "webServiceInvoke";// 获取方法名
				String URL = ConstantData.YWSP_URL;// 获取链接
				String[] PARAMS = { "data", jsonObj.toString() + "" };
				List<String[]> list = new ArrayList<String[]>();
				list.add(PARAMS);
				String obj = (String) WebServiceRequest.CallWebService(method, NAMESPACE, list, URL);
				try {
					JSONObject j = new JSONObject(obj);
					self.callBackForApprove(j);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);//审批失败
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		});
		numThread.start();
	}

	/**
	 * Called by doApproves once per checked item, with p being the item this request belongs to.
	 * Every outcome, including a failed parse, advances mass_Count once, and only the call that
	 * brings it to mass_Num sends a final message.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			final QualityChange p) {
		Thread numThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Holding the instance lock across request and callback makes the batch threads
				// run one after another, in no fixed order, so mass_Count is never advanced by two
				// threads at once.
				synchronized (self) {
					String NAMESPACE = ConstantData.YWSP_NAMESPACE;// 获取业务命名空间
					String METHOD = serviceMethod;// 获取方法名
					String URL = ConstantData.YWSP_URL;// 获取链接
					String[] PARAMS = { "data", jsonObj.toString() + "" };
					List<String[]> list = new ArrayList<String[]>();
					list.add(PARAMS);
					String obj = (String) WebServiceRequest.CallWebService(METHOD, NAMESPACE, list, URL);
					try {
						JSONObject j = new JSONObject(obj);
						self.callBackForApprove_Mass(j, p);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102); // 批准失败
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102); // 批准失败
						}
					}
				}
			}
		});
		numThread.start();
	}

	/**
	 * Reports through callBackForReject; exceptions from the request or from the callback send
	 * 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		Thread numThread = new Thread(new Runnable() {
			@Override
			public void run() {

				String NAMESPACE = ConstantData.YWSP_NAMESPACE;// 获取业务命名空间
				String METHOD = serviceMethod;// 获取方法名
				String URL = ConstantData.YWSP_URL;// 获取链接
				String[] PARAMS = { "data", jsonObj.toString() + "" };
				Log.v("访问字符串", METHOD);
				List<String[]> list = new ArrayList<String[]>();
				list.add(PARAMS);
				String obj = (String) WebServiceRequest.CallWebService(METHOD, NAMESPACE, list, URL);

				try {
					JSONObject j = new JSONObject(obj);
					self.callBackForReject(j);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004); // 否决失败
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004); // 否决失败
				}
			}
		});
		numThread.start();
	}

	/**
	 * Reject counterpart of callServiceForApprove_Mass, with 1004 as the code sent when the last
	 * counted item ends in an exception.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			final QualityChange p) {
		Thread numThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Serialized like the approve batch, so mass_Count is read and advanced by one
				// thread at a time.
				synchronized (self) {
					String NAMESPACE = ConstantData.YWSP_NAMESPACE;// 获取业务命名空间
					String METHOD = serviceMethod;// 获取方法名
					String URL = ConstantData.YWSP_URL;// 获取链接
					WebServiceRequest web = new WebServiceRequest();// 初始化访问server类
					String[] PARAMS = { "data", jsonObj.toString() + "" };
					List<String[]> list = new ArrayList<String[]>();
					list.add(PARAMS);
					String obj = (String) web.CallWebService(METHOD, NAMESPACE, list, URL);

					try {
						JSONObject j = new JSONObject(obj);
						self.callBackForReject_Mass(j, p);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004); // 否决失败
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004); // 否决失败
						}
					}
				}
			}
		});
		numThread.start();
	}

	public void validateThread() {
		Thread numThread = new Thread(new Runnable() {
			@Override
			public void run() {
			}
		});
		numThread.start();
	}

	/**
	 * An empty but successful response clears the user's pending local rows, so items no longer
	 * returned by the server leave the list; otherwise the parsed items are written through
	 * insterQualityChangeTblInfo. If parsing fails nothing is written, not even items parsed
	 * before the failure.
	 */
	public void callBackForDo(JSONObject jsonObj) {
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if(result){
			if(orgDatalist.size() == 0){//没有新增的任务
				QualityChangeBusinessDBService.deleteQualityChangeCheckInInfo("where USERID='" + userid
						+ "' and flag like '%2%'");//清空本地的未处理的数据
			}else{
				QualityChangeBusinessDBService.insterQualityChangeTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001); // 数据加载成功
		}else{
			handler.sendEmptyMessage(1002); // 数据加载失败
		}
		handler.sendEmptyMessage(1101); // 关闭等待圈
	}

	/**
	 * data "1" writes the current item back with send state fy and flag 54 and then sends 1003;
	 * any value other than "1" or "2" sends 1004.
	 */
	public void callBackForReject(JSONObject j) throws Exception {
		String result = j.getString("data");
		if (result.equals("1")) {
			boolean success_to_db = self.setRejectState(qualityChange);
			boolean success_to_send = self.setSendState(qualityChange, "fy");
			Log.v("success_to_db,否决成功", success_to_db + "");
			Log.v("success_to_send", success_to_send + "");
			handler.sendEmptyMessage(1003);
		} else if (result.equals("2")) {
			handler.sendEmptyMessage(2018); // 该单已被其他用户操作
		} else if (result.equals("0")) {
			handler.sendEmptyMessage(1004); // 否决失败
		} else {
			handler.sendEmptyMessage(1004); // 否决失败
		}
	}

	/**
	 * On "1" flag 53 is set, but setSendState replaces it with 54 before the row is written. On
	 * "2" flag 53 is set on the in-memory item only and nothing is written.
	 */
	public void callBackForApprove(JSONObject j) throws Exception {
		String result = j.getString("data");
		if (result.equals("1")) {
			qualityChange.setFlag(53);
			boolean success_to_db = self.setApprovedState(qualityChange);
			boolean success_to_send = self.setSendState(qualityChange, "py");
			Log.v("success_to_db,批准成功", success_to_db + "");
			Log.v("success_to_send", success_to_send + "");
			handler.sendEmptyMessage(101);
		} else if (result.equals("2")) {
			qualityChange.setFlag(53);
			handler.sendEmptyMessage(2017); // 该单已被其他用户操作
		} else if (result.equals("0")) {
			handler.sendEmptyMessage(102); // 批准失败
		} else {
			handler.sendEmptyMessage(102); // 批准失败
		}
	}

	/**
	 * Looks the item up in checkedList at index mass_Count, the number of responses counted so
	 * far; the batch threads instead pass their own item to the private overload.
	 */
	public void callBackForReject_Mass(JSONObject j) throws Exception {
		callBackForReject_Mass(j, checkedList.get(mass_Count));
	}

	/**
	 * Only data "1" writes the item with send state fy; every other value and a failed read count
	 * as failures. The final message reflects only the last response counted: with three items
	 * whose first two fail and third succeeds, the handler gets 2024 and 1006.
	 */
	private void callBackForReject_Mass(JSONObject j, final QualityChange processing_table) throws Exception {
		try {
			String result = j.getString("data");
			if (result.equals("1")) {
				boolean success = self.setRejectState(processing_table);
				boolean success_to_send = self.setSendState(processing_table, "fy");
				Log.v("success_to_db，否决成功", success + "");
				Log.v("success_to_send", success_to_send + "");
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024); // 结束进度条
					handler.sendEmptyMessage(1006); // 否决成功
				}
			} else {
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(1004); // 否决失败
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(1004); // 否决失败
			}
		}
	}

	public void callBackForApprove_Mass(JSONObject j) throws Exception {
		callBackForApprove_Mass(j, checkedList.get(mass_Count));
	}

	private void callBackForApprove_Mass(JSONObject j, final QualityChange processing_table) throws Exception {
		// The response is booked against the item sent with its request; synchronized(self) in
		// callServiceForApprove_Mass lets only one request and callback run at a time.
		try {
			String result = j.getString("data");
			// The last counted item alone decides the final message: "1" sends 2024 and 1005, "2"
			// sends 102 and any other value 2019; earlier results do not change it.
			if (result.equals("1")) {
				boolean success = self
						.setApprovedState(processing_table);
				boolean success_to_send = self.setSendState(processing_table, "py");
				Log.v("success_to_db,批准成功", success + "");
				Log.v("success_to_send", success_to_send + "");
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024); // 结束进度条
					handler.sendEmptyMessage(1005);
				}
			} else if (result.equals("2")) {
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102); // 批准失败
				}
			} else {
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2019); // 有单据审批失败
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num) {
				handler.sendEmptyMessage(102); // 批准失败
			}
		}
	}

	public boolean setReadState(QualityChange p) {
		return false;
	}

	public boolean setApprovedState(QualityChange qualityChange) {
		return false;
	}

	public boolean setRejectState(QualityChange qualityChange) {
		return false;
	}
	
	/**
	 * Sets the send state and flag 54, which moves the item from the '%2%' pending queries to the
	 * '%5%' handled query, and writes it through the same insert used for fetched lists. A null
	 * item writes nothing; callers only log the returned value.
	 */
	public boolean setSendState(QualityChange p, String state) {
		boolean result = false;
		if (p != null) {
			p.setSendState(state);
			p.setFlag(54);
			List<QualityChange> qualityList = new ArrayList<QualityChange>();
			qualityList.add(p);
			QualityChangeBusinessDBService.insterQualityChangeTblInfo(qualityList);
		}
		return result;
	}

	public boolean delete(String process_id, String userid,String seg_no) {
		return QualityChangeBusinessDBService.deleteQualityChange(process_id,
				userid,seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return QualityChangeBusinessDBService.deleteQualityChange(item);
	}

	/**
	 * Resets the counter and checked list on the calling thread, then posts the work to the
	 * handler's thread. All checked items are counted into mass_Num before any request starts, so
	 * no request can finish before the target is known. With no checked items mass_Num is 0, no
	 * request starts and only 2023 is sent.
	 */
	public void doApproves(final List list) {
		handler.sendEmptyMessage(2023); // 开始进度条
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int to_num = 0;
				for (int i = 0; i < list.size(); i++) {
					QualityChange qualityChange = (QualityChange) list.get(i);
					if (qualityChange.CheckState()) {
						to_num++;
					}
				}
				mass_Num = to_num;
				for (int i = 0; i < list.size(); i++) {
					QualityChange qualityChange = (QualityChange) list.get(i);
					if (qualityChange.CheckState()) {
						checkedList.add(qualityChange);
						// Each batch request uses the key json rather than strJson and an empty
						// opinion.
						self.callServiceForApprove_Mass(
								QualityChangeSetParamsUtil.getQualityChangeShenHeJSON(
										"json",
										qualityChange.getUserid(),
										qualityChange.getmApplicationId(),qualityChange.getseg_no(),
										qualityChange.getShzt(),"",""),
								qualityChange);
					}
				}
			}
		});
	}

	/**
	 * Same batching as doApproves; each request sends status "00" together with the item's own
	 * opinion and shzt.
	 */
	public void doRejects(final List list) {
		handler.sendEmptyMessage(2023); // 开始进度条
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int to_num = 0;
				for (int i = 0; i < list.size(); i++) {
					QualityChange qualityChange = (QualityChange) list.get(i);
					if (qualityChange.CheckState()) {
						to_num++;
					}
				}
				mass_Num = to_num;
				for (int i = 0; i < list.size(); i++) {
					QualityChange qualityChange = (QualityChange) list.get(i);
					if (qualityChange.CheckState()) {
						checkedList.add(qualityChange);
						self.callServiceForReject_Mass(
								QualityChangeSetParamsUtil.getQualityChangeShenHeJSON(
										"json",
										qualityChange.getUserid(),
										qualityChange.getmApplicationId(),qualityChange.getseg_no(),
										"00",qualityChange.getShyj(),
										qualityChange.getShzt()),
								qualityChange);
					}
				}
			}
		});
	}

	/**
	 * Deletes every checked item and keeps going after a failure; returns false if at least one
	 * delete failed, and true when nothing was checked.
	 */
	public boolean doDelete(List<QualityChange> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			QualityChange qualityChange = dataList.get(i);
			if (qualityChange.CheckState()) {
				boolean result = delete(qualityChange.getmApplicationId(),
						qualityChange.getUserid(),qualityChange.getseg_no());

				if (!result) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	/**
	 * Operable rows (CAN_OPERATE '1') whose flag contains 0, which includes the 20 given to
	 * fetched items.
	 */
	public List<?> getUnReadListMultiChoose() {
		List<QualityChange> QualityChangelist = new ArrayList<QualityChange>();
		QualityChangelist = QualityChangeBusinessDBService.getQualityChangeInfoList(
				"where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return QualityChangelist;
	}

	

	/**
	 * Same pending-row query as getUntreatList restricted to CAN_OPERATE '1', without starting a
	 * fetch.
	 */
	public List<QualityChange> getUntreatListMultiChoose() {
		List<QualityChange> QualityChangelist = new ArrayList<QualityChange>();
		QualityChangelist = QualityChangeBusinessDBService.getQualityChangeInfoList("where flag like '%2%' and USERID='"
				+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return QualityChangelist;
	}
	/** 选中的集合 */
	private List<QualityChange> checkedList = new ArrayList<QualityChange>();
	/**
	 * Web service method name read by the fetch, batch and reject calls.
	 */
	private String serviceMethod = "webServiceInvoke";
	/**
	 * mass_Num is the number of checked items in the current batch and mass_Count how many have
	 * finished, successfully or not; the final batch message is sent when the two become equal.
	 */
	private int mass_Num = 0, mass_Count = 0;
}
