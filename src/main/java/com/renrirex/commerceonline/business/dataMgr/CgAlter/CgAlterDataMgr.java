/*
 * Fetches a user's pending CgAlter records from a web service and stores them through
 * CgAlterBusinessDBService. It serves pending and handled lists by querying that store with flag
 * and user filters, and submits approve or reject audits one at a time or in batches. Every
 * network call runs on its own thread and reports its outcome to the Handler given to initDataMgr
 * as integer messages. initDataMgr must run first because it sets the static user id and handler.
 * Single approve and reject act on the item given to setP, while batch calls share the counters
 * mass_Count and mass_Num so that one final message is sent after the last response.
 */
package com.renrirex.commerceonline.business.dataMgr.CgAlter;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.dataMgr.com.BusinessParamsUtil;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CgAlter;
import com.renrirex.commerceonline.business.entity.CgAlterSubItem;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance exists, held in self and created by the first initDataMgr call, because the
 * constructor is private.
 */
public class CgAlterDataMgr extends BaseViewDataMgr implements DataService{
	/**
	 * The current item. doApproveBusiness and dorejectBusiness build their request from it, and
	 * their callbacks persist it.
	 */
	private CgAlter p;
	private String LOG_TAG = "CgAlterDataMgr";
	/**
	 * Filled by parseResultJson and cleared by callBackForDo before each parse, so it holds only
	 * the latest server result.
	 */
	private List<CgAlter> orgDatalist = new ArrayList<CgAlter>();
	/**
	 * Number of batch responses handled so far. It is reset to zero by doApproves and doRejects,
	 * and each approve or reject thread raises it by one.
	 */
	private static int mass_Count = 0;
	/**
	 * Number of checked items in the current batch; the response that brings mass_Count up to this
	 * value sends the final message.
	 */
	private int mass_Num = 0;
	/**
	 * The item whose response is being handled, set by a batch thread while it holds this object's
	 * monitor, and cleared to null once its callback returns.
	 */
	private CgAlter massItem;

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	private String seg_no;
	public CgAlter getP() {
		return p;
	}

	public void setP(CgAlter p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	/**
	 * Static and replaced on every initDataMgr call, so all messages go to the handler passed most
	 * recently.
	 */
	private static Handler handler;
	private static Handler mess_handler;
	private static CgAlterDataMgr self;
	private String curApplicationId;
	/**
	 * Static and refreshed on every initDataMgr call; all list queries filter on it.
	 */
	private static String userid;
	/**
	 * Checked items of the current batch, in the order their requests were started.
	 */
	private List<CgAlter> checkedList = new ArrayList<CgAlter>();
	/**
	 * Created only by doApproves with one count per checked item; each approve thread counts it
	 * down once when it finishes.
	 */
	private CountDownLatch latch = null;

	private CgAlterDataMgr(Context context) {
		this.context = context;
	}

	/**
	 * Returns null until initDataMgr has run once.
	 */
	private static CgAlterDataMgr getInstance() {
		return self;
	}

	/**
	 * Reads the user id and takes the handler on every call. The instance is created only on the
	 * first call, but parentAct is rebound each time.
	 */
	public static CgAlterDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new CgAlterDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Unlike the activity variant, this does not set parentAct. The instance keeps the context
	 * from whichever call created it first.
	 */
	public static CgAlterDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new CgAlterDataMgr(context);
		}
		return self;
	}

	/**
	 * 配置未处理列表查询时的json字符串方法
	 */
	@Override
	public List<?> getUnReadList() {
		// callService only starts a thread, so this returns the rows stored before the new fetch
		// has finished.
		CgAlterDataMgr.this.callService(CgAlterDataMgr.this
				.getRequestJsonObject());
		return getOrgDatalist();
	}

	/**
	 * 从数据库中得到未处理列表数据
	 */
	public List<CgAlter> getOrgDatalist() {
		List<CgAlter> list = new ArrayList<CgAlter>();
		// like '%2%' matches any flag whose text contains a 2. This includes 20, which
		// parseResultJson sets, but not 54, which setSendState sets.
		String condition = "where flag like '%2%' and USERID='" + userid
				+ "' order by APPID asc";
		list = CgAlterBusinessDBService.getCgAlterInfoList(condition);
		return list;
	}

	/**
	 * 配置已处理列表查询时的方法
	 */
	@Override
	public List<CgAlter> getTreatedList() {
		List<CgAlter> list = new ArrayList<CgAlter>();
		// like '%5%' matches flag 54, which setSendState writes after a successful audit. The
		// newest update is listed first.
		String condition = "where flag like '%5%' and USERID='" + userid
				+ "' order by UPDATETIME desc";
		list = CgAlterBusinessDBService.getCgAlterInfoList(condition);
		return list;
	}

	/**
	 * 配置未处理列表查询时的方法
	 */
	@Override
	public List<CgAlter> getUntreatList() {
		// Starts a background fetch, then reads the store at once, returning rows as they were
		// before that fetch completes.
		CgAlterDataMgr.this.callService(CgAlterDataMgr.this
				.getRequestJsonObject());
		List<CgAlter> list = new ArrayList<CgAlter>();
		String condition = "where flag like '%2%' and USERID='" + userid
				+ "' order by APPID asc";
		list = CgAlterBusinessDBService.getCgAlterInfoList(condition);
		return list;
	}

	/**
	 * 返回当前的选中项
	 */
	public CgAlter getCurrCgAlter() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * 审批流程
	 */
	public void doApproveBusiness() {
		// setP must have been called first; this reads p and stores it back unchanged.
		p = getCurrCgAlter();
		// The request carries the item's user, application id, segment number, next status as shzt
		// and its comment, with next_stu blank. It goes to BusinessParamsUtil.getJSON under key
		// "json" with name "exeCgAlterAudit".
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(
				new ArrayList<ClipData.Item>());
		sf.get().add(new ClipData.Item("userId", p.getUserid()));
		sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
		sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
		sf.get().add(new ClipData.Item("shzt", p.getShzt()));
		sf.get().add(new ClipData.Item("shyj", p.getShyj()));
		sf.get().add(new ClipData.Item("next_stu", ""));
		CgAlterDataMgr.this.callServiceForApprove(BusinessParamsUtil.getJSON(
				"json", sf.get(), "exeCgAlterAudit"));
	}

	/**
	 * 拒绝流程
	 */
	public void dorejectBusiness(String shyj) {
		p = getCurrCgAlter();
		// The reason is stored on the item before the request is built, so the same text is sent
		// and later written by setSendState.
		p.setShyj(shyj);
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(
				new ArrayList<ClipData.Item>());
		sf.get().add(new ClipData.Item("userId", p.getUserid()));
		sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
		sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
		// Reject always sends shzt "00" instead of the item's next status.
		sf.get().add(new ClipData.Item("shzt", "00"));
		sf.get().add(new ClipData.Item("shyj", p.getShyj()));
		sf.get().add(new ClipData.Item("next_stu", ""));
		CgAlterDataMgr.this.callServiceForReject(BusinessParamsUtil.getJSON(
				"json", sf.get(), "exeCgAlterAudit"));
	}

	/**
	 * 返回从服务端解析得到的列表
	 */
	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// The list query sends only the user id, with applyId and setNo blank, under key "strJson"
		// and name "findCgAlter".
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(
				new ArrayList<ClipData.Item>());
		sf.get().add(new ClipData.Item("userId", userid));
		sf.get().add(new ClipData.Item("applyId", ""));
		sf.get().add(new ClipData.Item("setNo", ""));
		return BusinessParamsUtil.getJSON("strJson", sf.get(),
				"findCgAlter");
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		// The result turns false only when an exception is thrown. If mes is not "1", nothing is
		// added and true is still returned, so callBackForDo treats the reply as an empty list.
		boolean result = true;
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			if (mes.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				// Each zhuxiang entry becomes one CgAlter with flag 20, so the '%2%' queries pick
				// it up once stored.
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					CgAlter cgAlter = new CgAlter();
					cgAlter.setUserid(userid);
					cgAlter.setSelfJson(obj.toString());// 保存单据内容（json格式查看详情用）
					cgAlter.setFlag(20);
					cgAlter.setSendState("0");
					cgAlter.setShyj("");
					// Both the application id and alter_id come from the same alter_id field.
					cgAlter.setmApplicationId(obj.getString("alter_id"));// 申请单id（唯一）
					cgAlter.setShzt(obj.getString("next_status"));
					cgAlter.setseg_no(obj.getString("seg_no"));
					// Stored as can_operate; the MultiChoose queries keep only rows whose
					// CAN_OPERATE is '1'.
					cgAlter.setCan_operate(obj.getString("can_operate"));// 是否由当前人处理
					cgAlter.setAlter_id(obj.getString("alter_id"));
					cgAlter.setApply_person(obj.getString("apply_person_name"));// 申请人
					cgAlter.setPur_contract_id(obj
							.getString("pur_contract_id"));// 采购合同号
					cgAlter.setAlter_reason(obj.getString("alter_reason"));// 变更原因
					cgAlter.setApply_date(obj.getString("apply_date"));// 申请时间
					cgAlter.setStatus(obj.getString("status"));// 当前状态
					cgAlter.setApply_status(obj.getString("future_status"));// 申请后状态
					cgAlter.setNext_status_name(obj
							.getString("next_status_name"));
					cgAlter.setRefuse_status(obj.getString("refuse_status"));
					// seg_name and dept_name are optional. Any other missing field makes getString
					// throw, and parsing stops there with false, though items already added stay
					// in orgDatalist.
					if (obj.has("seg_name")) {
						cgAlter.setSeg_name(obj.getString("seg_name"));// 公司
						cgAlter.setmCompany(obj.getString("seg_name"));
					}
					if (obj.has("dept_name")) {
						cgAlter.setmDept_name(obj.optString("dept_name"));// 部门
						cgAlter.setDept_name(obj.getString("dept_name"));
					}
					// Each zixiang entry becomes one CgAlterSubItem attached to its parent item.
					JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");// 变更明细列表
					List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
					for (int j = 0; j < zixiangJsonArray.length(); j++) {
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						CgAlterSubItem ss = new CgAlterSubItem();
						ss.setGf_alter_reason(zxobj
								.getString("gf_alter_reason"));// 供方变更原因
						ss.setAlter_type1_name(zxobj
								.getString("alter_type1_name"));// 变更类型名称
						ss.setColumn_desc(zxobj.getString("column_desc"));// 修改字段描述
						ss.setAlter_contract_subid(zxobj
								.getString("alter_contract_subid"));
						ss.setFactory_product_id(zxobj
								.getString("factory_product_id"));// 料号
						ss.setAlter_reason(zxobj.getString("alter_reason"));
						ss.setOperate_date(zxobj.getString("operate_date"));// 变更明细日期
						ss.setSeg_no(zxobj.getString("seg_no"));
						ss.setAlter_subid(zxobj.getString("alter_subid"));// 变更明细id(唯一)
						ss.setOperator_id(zxobj.getString("operator_id"));// 操作人
						ss.setBefore_value(zxobj.getString("before_value"));// 变更前值
						ss.setAlter_id(zxobj.getString("alter_id"));
						ss.setAlter_substatus(zxobj
								.getString("alter_substatus"));// 申请后状态
						ss.setAlter_type(zxobj.getString("alter_type_sub"));
						ss.setAlter_type_sub(zxobj.getString("alter_type"));// 配置变更类型
						ss.setAlter_value(zxobj.getString("alter_value"));// 变更后值
						ss.setLld_modi_type(zxobj.getString("lld_modi_type"));// 变更类型标识
						ss.setModi_desc(zxobj.getString("modi_desc"));// 变更描述
						ss.setAlter_contract_id(zxobj
								.getString("alter_contract_id"));
						subitems.add(ss);
					}
					cgAlter.setSubItems(subitems);
					orgDatalist.add(cgAlter);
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
	 * 获取未处理数据的方法
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		// Message 1100 is sent on the caller's thread before the request starts; 1101 is sent from
		// the worker after the reply is handled, whether parsing succeeded or not.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = CgAlterSetParamsUtil.getCgAlterListMethodName();
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					// A reply that is not JSON throws here and is reported as 1002.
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
	 * Sends 1100 but not 1101. callBackForApprove sends the result message, and any exception in
	 * parsing or handling is reported as 102.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {								// 开启多线程,创建匿名内部类
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = CgAlterSetParamsUtil.getCgAlterShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webService = new WebServiceRequest();
				String[] strs1 = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);// 数据的录入
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);// 调用服务端方法
				try {
					JSONObject json = new JSONObject(obj);						// 解析服务端返回的字符串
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
	 * Sends no start message. Parsing and handling run under this object's monitor with massItem
	 * set, so the callback updates this thread's item and counters change one thread at a time.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj, final CgAlter p) {
		new Thread(new Runnable() {
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = CgAlterSetParamsUtil.getCgAlterShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					synchronized (CgAlterDataMgr.this) {
						massItem = p;
						callBackForApprove_Mass(json);
						massItem = null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A failed reply still counts as handled, so the batch can reach mass_Num and
					// send its final message.
					synchronized (CgAlterDataMgr.this) {
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					synchronized (CgAlterDataMgr.this) {
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}
				}
				// Counted down on every path after the reply, letting doApproves return once all
				// threads have finished.
				latch.countDown();
			}
		}).start();
	}

	/**
	 * Same flow as callServiceForApprove, but any failure is reported as 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = CgAlterSetParamsUtil.getCgAlterShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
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

	public void callServiceForReject_Mass(final JSONObject jsonObj, final CgAlter p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The whole body, including the network call, holds this object's monitor, so
				// batch reject requests run one after another.
				synchronized (CgAlterDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = CgAlterSetParamsUtil.getCgAlterShenheMethodName();
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webService = new WebServiceRequest();
					String[] strs1 = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
					try {
						JSONObject json = new JSONObject(obj);
						massItem = p;
						callBackForReject_Mass(json);
						massItem = null;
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
	 * Must run with the parsed reply. Success with no items deletes the user's '%2%' rows so items
	 * no longer pending disappear, and success with items inserts them. Message 1001 or 1002
	 * follows, then 1101.
	 */
	public void callBackForDo(JSONObject jsonObj) {
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);		 // 解析服务端返回的json
		if (result) {
			if (orgDatalist.size() == 0) {
				String condition = "where USERID='" + userid
						+ "' and flag like '%2%'";
				CgAlterBusinessDBService.deleteCgAlterCheckInInfo(condition);
			} else {
				CgAlterBusinessDBService.insterCgAlterTblInfo(orgDatalist);		// 将解析结果写入数据表
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	/**
	 * A data value of "1" marks p as "fy" and writes it with flag 54, then sends 1003. A value of
	 * "2" sends 2018, and every other value or a missing field sends 1004.
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			String result = jsonObj.getString("data");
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
			handler.sendEmptyMessage(1004);
		}
	}

	/**
	 * 单体审批 服务端返回解析
	 * @param jsonObj
	 */
	public void callBackForApprove(JSONObject jsonObj) {
		// A data value of "1" writes p with send state "py" and flag 54, then sends 101. A value
		// of "2" sends 2017, and anything else sends 102.
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {	// 单体审批成功
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2017);
			} else if (result.equals("0")) {	// 审批失败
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
		// The item is the one handed over by the request thread, or else is picked by how many
		// responses have been handled so far, which is its position in checkedList.
		CgAlter p = massItem != null ? massItem : checkedList.get(mass_Count);
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				// Every branch raises the count, and only the response that reaches mass_Num sends
				// a message. For three checked items, the third response sends 2024 then 1006 if
				// it succeeded, or 1004 if not, whatever the first two returned.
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
	 * 多体审批结果
	 * @param jsonObj
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		// Same pattern as the reject batch. The last response decides the final message: 2024 then
		// 1005 on "1", 102 on "2" or a parse error, and 2019 for any other value.
		CgAlter p = massItem != null ? massItem : checkedList.get(mass_Count);
		try {
			String result = jsonObj.getString("data");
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

	public boolean setReadState(CgAlter p) {
		return false;
	}

	public boolean setApprovedState(CgAlter p) {
		return false;
	}

	public boolean setRejectState(CgAlter p) {
		return false;
	}

	/**
	 * A null item is skipped without writing. Otherwise the item is rewritten through the same
	 * insert used for fetched lists, with flag 54 moving it from the '%2%' queries to the '%5%'
	 * query.
	 */
	public boolean setSendState(CgAlter p, String sendState) {
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);// 状态标记
			List<CgAlter> list = new ArrayList<CgAlter>();
			list.add(p);
			CgAlterBusinessDBService.insterCgAlterTblInfo(list);
		}
		return result;
	}

	public boolean delete(BusinessBaseInfo item) {
		return CgAlterBusinessDBService.deleteCgAlter(item);
	}

	public boolean delete(String appid, String userid, String seg_no) {
		return CgAlterBusinessDBService.deleteCgAlter(appid, userid, seg_no);
	}

	/**
	 * Checked items are counted before any thread starts, so mass_Num and the latch are fixed
	 * before the first response can arrive. With none checked, the latch starts at zero, await
	 * returns at once, and only 2023 is sent.
	 */
	public void doApproves(List list) {
		handler.sendEmptyMessage(2023);
		mass_Count = 0;// 已处理数目清零
		checkedList.clear();
		int count = 0;
		// 抓一批要处理的出来
		for (int i = 0; i < list.size(); i++) {
			CgAlter p = (CgAlter) list.get(i);
			if (p.CheckState()) {
				count++;
			}
		}
		mass_Num = count;
		latch = new CountDownLatch(count);
		for (int i = 0; i < list.size(); i++) {
			CgAlter p = (CgAlter) list.get(i);
			if (p.CheckState()) {
				checkedList.add(p);
				SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(
						new ArrayList<ClipData.Item>());
				sf.get().add(new ClipData.Item("userId", p.getUserid()));
				sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
				sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
				sf.get().add(new ClipData.Item("shzt", p.getShzt()));
				sf.get().add(new ClipData.Item("shyj", p.getShyj()));
				sf.get().add(new ClipData.Item("next_stu", ""));
				CgAlterDataMgr.this.callServiceForApprove_Mass(
						BusinessParamsUtil.getJSON("json", sf.get(), "exeCgAlterAudit"), p);
			}
		}
		try {
			// Blocks the calling thread until each approve thread has counted down.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like doApproves but creates no latch, so it returns as soon as the threads are
	 * started. With none checked, only 2023 is sent.
	 */
	public void doRejects(List list) {
		handler.sendEmptyMessage(2023);
		mass_Count = 0;// 已处理数目清零
		checkedList.clear();
		int count = 0;
		// 抓一批要处理的出来
		for (int i = 0; i < list.size(); i++) {
			CgAlter p = (CgAlter) list.get(i);
			if (p.CheckState()) {
				count++;
			}
		}
		mass_Num = count;
		for (int i = 0; i < list.size(); i++) {
			CgAlter p = (CgAlter) list.get(i);
			if (p.CheckState()) {
				checkedList.add(p);
				SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(
						new ArrayList<ClipData.Item>());
				sf.get().add(new ClipData.Item("userId", p.getUserid()));
				sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
				sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
				sf.get().add(new ClipData.Item("shzt", "00"));
				sf.get().add(new ClipData.Item("shyj", p.getShyj()));
				sf.get().add(new ClipData.Item("next_stu", ""));
				CgAlterDataMgr.this.callServiceForReject_Mass(
						BusinessParamsUtil.getJSON("json", sf.get(), "exeCgAlterAudit"), p);
			}
		}
	}

	/**
	 * Deletes every checked item and keeps going after a failure. It returns false if any delete
	 * failed, and true when none are checked.
	 */
	public boolean doDelete(List<CgAlter> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			CgAlter p = dataList.get(i);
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

	public List<?> getUnReadListMultiChoose() {
		List<CgAlter> list = new ArrayList<CgAlter>();
		// like '%0%' matches flag 20 written for fetched items, but not 54. Only rows the user may
		// act on, with CAN_OPERATE '1', are returned.
		String condition = "where flag like '%0%' and USERID='" + userid
				+ "' and CAN_OPERATE='1' order by APPID asc";
		list = CgAlterBusinessDBService.getCgAlterInfoList(condition);
		return list;
	}

	public List<?> getUntreatListMultiChoose() {
		List<CgAlter> list = new ArrayList<CgAlter>();
		// Reads the store without fetching first, unlike getUntreatList, and keeps only rows with
		// CAN_OPERATE '1'.
		String condition = "where flag like '%2%' and USERID='" + userid
				+ "' and CAN_OPERATE='1' order by APPID asc";
		list = CgAlterBusinessDBService.getCgAlterInfoList(condition);
		return list;
	}
}
