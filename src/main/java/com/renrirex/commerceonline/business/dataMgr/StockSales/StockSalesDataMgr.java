/*
 * Keeps the stock-up order approval list for the current user in step with a web service and a
 * local table. A refresh through callService posts a query on a worker thread, parseResultJson
 * turns the reply into StockSales entries in orgDatalist, and callBackForDo stores them with flag
 * 20; the list getters then read the table back by flag and user. Single approve or reject acts on
 * the entry held in p, so setP must come first. Batch approve or reject sends one request per
 * checked entry and counts the replies in mass_Count against mass_Num. Progress and outcomes reach
 * the UI only as numbered messages on the static handler.
 */
package com.renrirex.commerceonline.business.dataMgr.StockSales;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.StockSales;
import com.renrirex.commerceonline.business.entity.StockSalesSubItem;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备货点单的数据管理类
 */
public class StockSalesDataMgr extends BaseViewDataMgr implements DataService {
	private String LOG_TAG = "StockSalesDataMgr";
	/**
	 * Created by the first initDataMgr call and reused by every later call, so it keeps the
	 * context it was first given.
	 */
	private static StockSalesDataMgr self = null;
	/**
	 * Overwritten by every initDataMgr call; it goes into the USERID filter of each table query
	 * and into the refresh request.
	 */
	private static String userid;
	// 所有未读状态的数据
	private List<StockSales> orgDatalist = new ArrayList<StockSales>();
	private String seg_no;
	/**
	 * The entry that the single approve and reject methods and their callbacks act on; it must be
	 * set through setP before they are called.
	 */
	private StockSales p;
	private String curApplicationId;// 当前业务的申请id

	/**
	 * Receives every status message; each initDataMgr call replaces it, so messages go to the
	 * handler of the most recent caller.
	 */
	private static Handler handler;
	private static Handler mess_handler;

	// 批量处理的参数
	private int mass_Num = 0;
	/**
	 * Replies counted in the current batch, failures included; doApproves and doRejects reset it
	 * to 0, and the batch's final message is sent when it equals mass_Num, the number of checked
	 * entries.
	 */
	private int mass_Count = 0;

	// 选择的点单列表
	private List<StockSales> checkedList = new ArrayList<StockSales>();
	/**
	 * Set under the manager's lock just before a batch callback runs, and read back there as the
	 * entry to update.
	 */
	private StockSales mass_Item;

	// 调用的webservice方法名
	private String serviceMethod = "webServiceInvoke";

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * @return the p
	 */
	public StockSales getP() {
		return p;
	}

	/**
	 * @param p the p to set
	 */
	public void setP(StockSales p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * Private so that instances come only from initDataMgr.
	 */
	private StockSalesDataMgr(Context context) {
		this.context = context;
	}

	/**
	 * 获得Data管理对象
	 * @return
	 */
	private static StockSalesDataMgr getInstance() {
		return self;
	}

	/**
	 * 获得Data管理对象单例
	 * @param parentAct 父Activity
	 * @return
	 */
	public static StockSalesDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		// Both overloads update userid and handler on every call, even when the single instance
		// already exists.
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new StockSalesDataMgr(parentAct);
		}
		// Only this overload sets parentAct; the Context overload leaves parentAct as the last
		// Activity caller set it.
		self.parentAct = parentAct;

		return self;
	}

	/**
	 * 获得Data管理对象单例
	 * @param context 应用context
	 * @return
	 */
	public static StockSalesDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new StockSalesDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		// callService only starts a worker thread, so the rows returned here are those in the
		// table before this refresh's reply is stored; the fresh list is announced later with
		// message 1001.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	/**
	 * @return the orgDatalist
	 */
	public List<StockSales> getOrgDatalist() {
		List<StockSales> datalist = new ArrayList<StockSales>();
		// The flag is matched as text: flag 20, set by parseResultJson, contains a 2 and matches,
		// while 53 and 54, set after approval or rejection, do not.
		datalist = StockSalesBusinessDBService.getStockSalesInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
		return datalist;
	}

	@Override
	public List<StockSales> getTreatedList() {
		List<StockSales> datalist = new ArrayList<StockSales>();
		// '%5%' matches the flags 53 and 54 written for a handled entry, listed newest update
		// first.
		datalist = StockSalesBusinessDBService.getStockSalesInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
		return datalist;
	}

	@Override
	public List<StockSales> getUntreatList() {
		self.callService(self.getRequestJsonObject());
		List<StockSales> datalist = new ArrayList<StockSales>();
		datalist = StockSalesBusinessDBService.getStockSalesInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
		return datalist;
	}

	/*
	* 获取当前对象
	*/
	public StockSales getCurrStockSales() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;

	}

	/**
	 * 同意备货点单
	 */
	public void doApproveBusiness() {
		// p must already be set; its shzt holds the next status read from next_status when the
		// list was parsed, so approving sends that status back.
		p = getP();// 取得当前操作点的数据
		// Each ClipData.Item carries a key as its text and a value as its HTML text;
		// StockSalesSetParamsUtil reads them back that way to build the data object.
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
		sf.get().add(new ClipData.Item("userId", p.getUserid()));
		sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
		sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
		sf.get().add(new ClipData.Item("shzt", p.getShzt()));
		sf.get().add(new ClipData.Item("shyj", p.getShyj()));
		// The fields go under the key data with service method exeStockUpDeptAuditList; the reply
		// reaches callBackForApprove on a worker thread.
		callServiceForApprove(StockSalesSetParamsUtil.getStockSalesJSON("data", sf.get(), "exeStockUpDeptAuditList"));
	}

	/*
	* 拒绝备货点单
	*/
	public void dorejectBusiness(String shyj) {
		p = getCurrStockSales();// 获得当前操作点对象
		// The opinion is stored on p first so that the entry written later by setSendState carries
		// it.
		p.setShyj(shyj);
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
		sf.get().add(new ClipData.Item("userId", p.getUserid()));
		sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
		sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
		sf.get().add(new ClipData.Item("shzt", "00"));//00为否决
		sf.get().add(new ClipData.Item("shyj", p.getShyj()));
		callServiceForReject(StockSalesSetParamsUtil.getStockSalesJSON("data", sf.get(), "exeStockUpDeptAuditList"));
	}

	@Override
	public List<?> getAllList() {
		// Returns the in-memory entries from the last parsed reply, not rows from the table.
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
		// A query for all pending entries of the user, so applyId and setNo are sent empty.
		sf.get().add(new ClipData.Item("userId", userid));
		sf.get().add(new ClipData.Item("applyId", ""));
		sf.get().add(new ClipData.Item("setNo", ""));
		return StockSalesSetParamsUtil.getStockSalesJSON("data", sf.get(), "findStockUpDeptAuditList");
	}

	@Override
	public boolean parseResultJson(final JSONObject json) {
		boolean result = true;
		try {
			// When mes is anything other than 1 the method still returns true without adding
			// entries, so callBackForDo treats the reply as empty and deletes the user's flag-2
			// rows.
			if (json.getString("mes").equals("1")) {
				JSONArray dataJson = json.getJSONArray("zhuxiang");
				// A missing required key throws and ends the loop; entries parsed before the
				// failure stay in orgDatalist, but the method returns false and callBackForDo
				// stores none of them.
				for (int i = 0; i < dataJson.length(); i++) {
					JSONObject obj = dataJson.getJSONObject(i);
					StockSales stockSales = new StockSales();
					stockSales.setUserid(userid);
					// The whole raw object is kept as text alongside the fields picked out below.
					stockSales.setSelfJson(obj.toString());
					stockSales.setFlag(20);// 添加到未读数据表
					stockSales.setSendState("0");// 设置为未发送状态
					stockSales.setShyj("");// 初始化审核意见为空

					stockSales.setmApplicationId(obj.getString("order_card_id"));
					stockSales.setShzt(obj.getString("next_status"));//本节点操作，传回后台的是，如果本节点可操作，则传回下一节点状态，不可操作，则传回本节点状态
					stockSales.setseg_no(obj.getString("seg_no"));//公司标志位
					stockSales.setCan_operate(obj.getString("can_operate"));//是否可操作标志位
					stockSales.setCust_name(obj.getString("cust_name"));
					stockSales.setProduct_code_big_name(obj.getString("product_code_big_name"));
					stockSales.setCntc_tot_weight(obj.getString("cntc_tot_weight"));
					stockSales.setActuser_name(obj.getString("actuser_name"));
					stockSales.setPeriod_num(obj.getString("period_num"));
					stockSales.setSale_name(obj.getString("sale_name"));
					stockSales.setStock_up_reason(obj.getString("stock_up_reason"));
					stockSales.setApply_status(obj.getString("future_status"));
					stockSales.setNext_status_name(obj.getString("next_status_name"));
					stockSales.setRefuse_status(obj.getString("refuse_status"));
					// 部门和公司名称可能不存在
					if (obj.has("dept_name")) {
						stockSales.setmDept_name(obj.optString("dept_name"));
					}
					if (obj.has("seg_name")) {
						stockSales.setmCompany(obj.getString("seg_name"));
					}

					// zixiang is required: an entry without this array makes the whole parse fail.
					JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
					List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
					for (int j = 0; j < zixiangJsonArray.length(); j++) {
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						StockSalesSubItem so = new StockSalesSubItem();
						so.setOrder_card_subid(zxobj.getString("order_card_subid"));
						so.setProduct_name(zxobj.getString("product_name"));
						so.setShopsign(zxobj.getString("shopsign"));
						so.setSpec(zxobj.getString("spec"));
						subitems.add(so);
					}
					stockSales.setSubItems(subitems);
					orgDatalist.add(stockSales);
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
		// 显示loading
		handler.sendEmptyMessage(1100);
		// 提交数据到服务端
		new Thread(new Runnable() {
			// Runs off the UI thread; the only way back to the UI is through handler messages.
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String methodName = serviceMethod;
				String endPoint = ConstantData.YWSP_URL;
				String strs1[] = { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// The result is cast to String, and the reply must be JSON with an integer status
				// field.
				Object object = WebServiceRequest.CallWebService(methodName, namespace, list, endPoint);
				String returnresult = (String) object;
				JSONObject json = null;
				try {
					json = new JSONObject(returnresult);
					// getInt followed by concatenation turns status 1 into the string 1; a status
					// that is not an integer throws and is reported as 1109.
					String status = json.getInt("status") + "";
					if ("1".equals(status)) {
						// callBackForDo runs on this worker thread, so the reply is parsed and
						// written to the table here.
						callBackForDo(json.getJSONObject("data"));
					} else {
						// Any other status sends 1002, the same message as a failed parse.
						handler.sendEmptyMessage(1002);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1109);
				}
				// 执行完毕后停止loading
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	/*
	 * 批准执行走此方法
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		// 显示loading
		handler.sendEmptyMessage(1100);
		// 提交数据到服务端
		new Thread(new Runnable() {
			// Unlike callService, this checks no status field: the whole reply object is passed
			// on, and callBackForApprove reads its data field.
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String methodName = serviceMethod;
				String endPoint = ConstantData.YWSP_URL;
				String strs1[] = { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				Object object = WebServiceRequest.CallWebService(methodName, namespace, list, endPoint);
				String returnresult = (String) object;
				JSONObject json = null;
				try {
					json = new JSONObject(returnresult);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that cannot be parsed and any exception from the callback, such as a
					// missing data field or a null p, both end as 102.
					handler.sendEmptyMessage(102);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	}

	/**
	 * @param jsonObj
	 * @param p
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj, final StockSales p) {
		// 提交数据到服务端
		new Thread(new Runnable() {
			// No loading message is sent here; doApproves sends 2023 once for the whole batch.
			public void run() {
				// Holding this manager's lock makes the batch responses run one at a time, so
				// mass_Count and mass_Item are read and advanced by a single response at a time.
				synchronized (StockSalesDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String methodName = serviceMethod;
					String endPoint = ConstantData.YWSP_URL;
					String strs1[] = { "data", "" + jsonObj.toString() };
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					// The web call is inside the lock too, so each batch request is sent only
					// after the previous one has finished.
					Object object = WebServiceRequest.CallWebService(methodName, namespace, list, endPoint);
					String returnresult = (String) object;
					JSONObject json = null;
					try {
						json = new JSONObject(returnresult);
						// Set inside the same lock as the callback, so the callback sees this
						// request's entry and not one from another thread.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed reply still counts toward mass_Count so the batch can finish,
						// and if it is the last one counted the batch ends with 102. For example,
						// with 3 checked entries, two successes followed by one failure send only
						// 102.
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

	/*
	 * 拒绝执行走此方法
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		// 显示loading
		handler.sendEmptyMessage(1100);
		// 提交数据到服务端
		new Thread(new Runnable() {
			// Same flow as callServiceForApprove, passing the reply to callBackForReject; failures
			// here send 1004.
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String methodName = serviceMethod;
				String endPoint = ConstantData.YWSP_URL;
				String strs1[] = { "data", "" + jsonObj.toString() };

				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				Object object = WebServiceRequest.CallWebService(methodName, namespace, list, endPoint);
				String returnresult = (String) object;
				JSONObject json = null;
				try {
					json = new JSONObject(returnresult);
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
	 * @param jsonObj
	 * @param  p
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj, final StockSales p) {
		// 提交数据到服务端
		new Thread(new Runnable() {
			public void run() {
				// Same locking as callServiceForApprove_Mass, guarding the same mass_Count and
				// mass_Item.
				synchronized (StockSalesDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String methodName = serviceMethod;
					String endPoint = ConstantData.YWSP_URL;
					String strs1[] = { "data", "" + jsonObj.toString() };
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					Object object = WebServiceRequest.CallWebService(methodName, namespace, list, endPoint);
					String returnresult = (String) object;
					JSONObject json = null;
					try {
						json = new JSONObject(returnresult);
						mass_Item = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// As in the approve batch, a failure counts as a reply, and if it is the
						// last one the batch ends with 1004.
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
	 * 验证工作线程
	 */
	public void validateThread() {
		new Thread(new Runnable() {
			public void run() {
			}
		}).start();
	}

	/**
	 * 回调刷新
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// 将数据插入数据库
		orgDatalist.clear();
		// orgDatalist was cleared just before, so it holds only this reply's entries.
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// An empty reply deletes the user's flag-2 rows instead of inserting, so entries no
			// longer pending drop out of getUntreatList.
			if (orgDatalist.size() == 0) {
				StockSalesBusinessDBService.deleteStockSalesCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
			} else {
				StockSalesBusinessDBService.insterStockSalesTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		// 结束加载动画
		handler.sendEmptyMessage(1101);
	}

	/**
	 * 回调拒绝
	 */
	public void callBackForReject(JSONObject jsonObj) throws Exception {
		// data is read as a string: 1 means rejected, 2 sends 2018, and 0 or any other value sends
		// 1004. A missing data field throws back to callServiceForReject, which also sends 1004.
		String result = jsonObj.getString("data");
		if (result.equals("1")) {
			// 更新本地数据库
			boolean r = setRejectState(p);
			// setSendState gives p flag 54 and writes it, which moves it from the pending list
			// (matching 2) to the handled list (matching 5).
			boolean send = setSendState(p, "fy");
			Log.v("success_to_db,否决成功", r + "");
			Log.v("success_to_send", send + "");

			handler.sendEmptyMessage(1003);
		} else if (result.equals("2")) {
			handler.sendEmptyMessage(2018);
		} else if (result.equals("0")) {
			handler.sendEmptyMessage(1004);
		}

		else {
			handler.sendEmptyMessage(1004);
		}

	}

	/**
	 * 回调批准
	 */
	public void callBackForApprove(JSONObject jsonObj) throws Exception {

		// 1 approves and writes p; 2 only sets flag 53 on the in-memory p, so its stored row keeps
		// flag 20 and still matches the pending query; 0 and any other value end with 102.
		String result = jsonObj.getString("data");
		if (result.equals("1")) {
			//肯定不在待处理接口显示
			p.setFlag(53);

			// 更新本地数据库
			boolean r = setApprovedState(p);
			// setSendState replaces the 53 with 54 before writing, so the stored row has flag 54.
			boolean send = setSendState(p, "py");
			Log.v("success_to_db,批准成功", r + "");
			Log.v("success_to_send", send + "");
			handler.sendEmptyMessage(101);
		} else if (result.equals("2")) {
			p.setFlag(53);
			handler.sendEmptyMessage(2017);
		} else if (result.equals("0")) {
			handler.sendEmptyMessage(102);
		}

		else {
			setApprovedState(p);
			handler.sendEmptyMessage(102);
		}

	}

	/**
	 * 回调批量拒绝
	 * @param returnResult
	 * @throws Exception
	 */
	public void callBackForReject_Mass(JSONObject returnResult) throws Exception {
		Log.v("returnResult", returnResult.toString());
		// The item updated is mass_Item, the p given to callServiceForReject_Mass for this response.
		StockSales p = mass_Item;
		try {
			// Every outcome, including a thrown JSONException, adds one to mass_Count. Only the
			// reply that makes it equal to mass_Num sends a message, and which message depends on
			// that reply alone.
			if (returnResult.getString("data").equals("1")) {
				// 更新本地数据库
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count++;
				if (mass_Count == mass_Num) {
					// 2024 and then 1006 are sent only when the last reply counted was a success.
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
	 * 回调批量批准
	 * @param returnResult webservice返回的结果
	 */
	public void callBackForApprove_Mass(JSONObject returnResult) throws Exception {
		// As with reject, the entry is the p the request was built for.
		StockSales p = mass_Item;
		try {
			String data = returnResult.getString("data");
			// The last reply decides the message: 1 sends 2024 then 1005, 2 or a JSONException
			// sends 102, and any other value sends 2019.
			if (data.equals("1")) {
				// 更新本地数据库
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if(data.equals("2")) {
				mass_Count++;
				if(mass_Count==mass_Num){//全部处理完毕后通知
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
	 * 设置数据状态为已读
	 */
	public boolean setReadState(StockSales p) {
		return false;
	}

	/**
	 * 设置数据状态为已处理
	 */
	public boolean setApprovedState(StockSales p) {
		return false;
	}

	/**
	 * 设置数据状态为已拒绝
	 * @param p
	 * @return
	 */
	public boolean setRejectState(StockSales p) {
		return false;
	}

	/**
	 * 修改发送状态
	 * @param p
	 * @param sendState
	 * @return
	 */
	public boolean setSendState(StockSales p, String sendState) {
		// Flag 54 is set whatever sendState is, and the entry is written through the same list
		// insert used for refreshed entries; a null p writes nothing.
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<StockSales> list = new ArrayList<StockSales>();
			list.add(p);
			StockSalesBusinessDBService.insterStockSalesTblInfo(list);
		}
		return result;
	}

	/**
	 * 删除点单
	 * @param appid
	 * @return
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		return StockSalesBusinessDBService.deleteStockSales(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return StockSalesBusinessDBService.deleteStockSales(item);
	}

	/**
	 * 批准所有选中的点单
	 * @param list
	 */
	public void doApproves(final List list) {
		// 2023 is queued on the handler ahead of the runnable posted below.
		handler.sendEmptyMessage(2023);
		// Reset on the caller's thread before any request of this batch starts.
		mass_Count = 0;
		checkedList.clear();
		// The selection is read on the handler's thread. The counting loop finishes before the
		// first request thread starts, so mass_Num is fixed before any reply is compared against
		// it.
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				// 数个数
				for (int i = 0; i < list.size(); i++) {
					StockSales p = (StockSales) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				// 设定需要处理的点单数目
				mass_Num = count;

				// 处理已经选定的点单
				for (int i = 0; i < list.size(); i++) {
					// Example: with entries A, B and C where A and C are checked, mass_Num is 2,
					// two request threads start, and the second reply counted sends the final
					// message. With nothing checked, no request starts and no final message is
					// sent.
					StockSales p = (StockSales) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
						sf.get().add(new ClipData.Item("userId", p.getUserid()));
						sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
						sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
						sf.get().add(new ClipData.Item("shzt", p.getShzt()));
						sf.get().add(new ClipData.Item("shyj", p.getShyj()));
						// The batch puts the fields under the key json, while doApproveBusiness
						// uses data; both call exeStockUpDeptAuditList.
						callServiceForApprove_Mass(StockSalesSetParamsUtil.getStockSalesJSON("json", sf.get(), "exeStockUpDeptAuditList"), p);
					}
				}
			}
		});

	}

	/**
	 * 拒绝所有选中的
	 * @param list
	 */
	public void doRejects(final List list) {
		// Same flow as doApproves, but each checked entry goes to callServiceForReject_Mass, and
		// the shzt sent is the entry's own rather than the 00 used by dorejectBusiness.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				// 数个数
				for (int i = 0; i < list.size(); i++) {
					StockSales p = (StockSales) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				// 设定需要处理的点单数目
				mass_Num = count;

				// 处理已经选定的点单
				for (int i = 0; i < list.size(); i++) {
					StockSales p = (StockSales) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
						sf.get().add(new ClipData.Item("userId", p.getUserid()));
						sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
						sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
						sf.get().add(new ClipData.Item("shzt", p.getShzt()));
						sf.get().add(new ClipData.Item("shyj", p.getShyj()));
						callServiceForReject_Mass(StockSalesSetParamsUtil.getStockSalesJSON("json", sf.get(), "exeStockUpDeptAuditList"), p);
					}
				}
			}
		});
	}

	public boolean doDelete(List<StockSales> dataList) {
		boolean resultFlag = true;
		// Deletes each checked entry from the table; a failed delete sets the result to false, but
		// the loop goes on with the rest.
		for (int i = 0; i < dataList.size(); i++) {
			StockSales p = dataList.get(i);
			if (p.CheckState()) {

				boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if (!result)
					resultFlag = false;
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
		List<StockSales> datalist = new ArrayList<StockSales>();
		// '%0%' matches flag 20, which '%2%' also matches, but not 53 or 54; only entries the
		// server marked with can_operate 1 are listed.
		datalist = StockSalesBusinessDBService.getStockSalesInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return datalist;
	}

	public List<StockSales> getUntreatListMultiChoose() {
		List<StockSales> datalist = new ArrayList<StockSales>();
		// Same rows as getUntreatList without a refresh, limited to entries with can_operate 1.
		datalist = StockSalesBusinessDBService.getStockSalesInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return datalist;
	}

}
