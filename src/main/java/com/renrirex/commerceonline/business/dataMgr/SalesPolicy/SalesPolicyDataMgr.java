/*
 * Keeps the device's sales policy approval list in step with the approval web service and submits
 * approve and reject decisions for it. One shared instance is created by initDataMgr, and each
 * call to it also replaces the static user id and Handler that every later method uses. A list
 * refresh goes from callService to callBackForDo to parseResultJson and then into the local
 * database. Single and batch decisions go through the callService and callBack methods for approve
 * and reject, which record the outcome locally through setSendState. All network work runs on new
 * threads and reports only by empty messages to the Handler, so callers learn results later, and
 * display lists are read back from the database by the flag written here.
 */
package com.renrirex.commerceonline.business.dataMgr.SalesPolicy;

import android.content.ClipData.Item;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SalesPolicy;
import com.renrirex.commerceonline.business.entity.SalesPolicyTemplate;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesPolicyDataMgr extends BaseViewDataMgr implements DataService {

	private String LOG_TAG = SalesPolicyDataMgr.class.getSimpleName();
	/**
	 * Static, so every instance method queries and tags records with the user id from the most
	 * recent initDataMgr call.
	 */
	private static String userid;

	private static Handler handler, mess_handler;

	// 服务器返回的原始数据
	private List<SalesPolicy> orgDatalist = new ArrayList<SalesPolicy>();

	/**
	 * Number of checked items in the current batch, fixed before any batch request thread starts.
	 */
	private int mass_Num = 0;
	/**
	 * Replies counted so far in the current batch; reset to 0 by doApproves and doRejects, and a
	 * completion message is sent only when it equals mass_Num.
	 */
	private int mass_Count = 0;

	/**
	 * Items submitted in the current batch, rebuilt by doApproves and doRejects.
	 */
	private List<SalesPolicy> checkedList = new ArrayList<SalesPolicy>();
	/**
	 * Item for the reply being handled; set under the instance lock just before the matching batch
	 * callback reads it.
	 */
	private SalesPolicy mass_Item;

	private String serviceMethod = "webServiceInvoke";// 调用服务端的方法
	private static final String YWSP_APPROVAL_METHODNAME = "exePolicyApproval";// 政策协议审批方法
	private static final String YWSP_LIST_METHODNAME = "findPolicyApproval";// 政策协议获取列表方法

	private static SalesPolicyDataMgr self;

	/**
	 * Sent as approval_id in the list request built by getRequestJsonObject.
	 */
	private String applyId = "";

	private SalesPolicyDataMgr(Context ctx) {
		this.context = ctx;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	private String seg_no;

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * Current item for a single approve or reject; the single callbacks read this field when the
	 * reply arrives, so the record updated is whatever it holds at that moment.
	 */
	private SalesPolicy p;

	public SalesPolicy getP() {
		return p;
	}

	public void setP(SalesPolicy p) {
		this.p = p;
	}

	private String curApplicationId;

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private static SalesPolicyDataMgr getInstance() {
		return self;
	}

	/**
	 * Reuses the single instance once created, so the Context from the first call stays; the user
	 * id and handler are replaced on every call, and only this overload refreshes parentAct.
	 */
	public static SalesPolicyDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		// 每次初始化下新数据，以防切换用户时出错
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null)
			self = new SalesPolicyDataMgr(parentAct);
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Unlike the BaseActivity overload, leaves parentAct as it was.
	 */
	public static SalesPolicyDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null)
			self = new SalesPolicyDataMgr(context);
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	public List<SalesPolicy> getOrgDatalist() {
		List<SalesPolicy> list = new ArrayList<SalesPolicy>();
		// flag is matched as text: items stored with flag 20 by parseResultJson contain a 2 and
		// appear here, while 53 and 54 do not.
		list = SalesPolicyBusinessDBService
				.getSalesPolicyInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return list;
	}

	@Override
	public List<SalesPolicy> getTreatedList() {
		List<SalesPolicy> list = new ArrayList<SalesPolicy>();
		// Matches records whose flag contains 5, such as 54 written by setSendState after a
		// successful decision.
		list = SalesPolicyBusinessDBService
				.getSalesPolicyInfoList("where flag like '%5%' and USERID='"
						+ userid + "' order by UPDATETIME desc");
		return list;
	}

	@Override
	public List<SalesPolicy> getUntreatList() {
		// The query below runs at once, before the refresh started here has finished.
		self.callService(self.getRequestJsonObject());
		List<SalesPolicy> list = new ArrayList<SalesPolicy>();
		list = SalesPolicyBusinessDBService
				.getSalesPolicyInfoList("where flag like '%2%' and USERID='"
						+ userid + "' order by APPID asc");
		return list;
	}

	public SalesPolicy getCurrSalesPolicy() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity a) {
		self.parentAct = a;
	}

	/**
	 * 审批通过
	 * 
	 */
	public void doApproveBusiness(String shyj) {
		// Reads the field set by setP, which must not be null here.
		SalesPolicy p = getP();
		// A null or empty opinion is replaced by the fixed approval text before it is stored and
		// sent.
		shyj = TextUtils.isEmpty(shyj) ? "同意" : shyj;
		p.setShyj(shyj);

		SoftReference< ArrayList<Item>> sf = new SoftReference<ArrayList<Item>>(
				new ArrayList<Item>());
		// 提交服务器的是Item列表结构
		sf.get().add(new Item("userId", p.getUserid()));
		sf.get().add(new Item("applyId", p.getmApplicationId()));
		sf.get().add(new Item("setNo", p.getseg_no()));
		sf.get().add(new Item("shzt", p.getShzt()));
		sf.get().add(new Item("shyj", p.getShyj()));
		// Single approvals wrap the items under the key data, whereas doApproves uses json.
		callServiceForApprove(SalesPolicySetParamsUtil.getSalesPolicyJSON(
				"data", sf.get(), YWSP_APPROVAL_METHODNAME));

	}

	/**
	 * 做驳回操作
	 */
	public void dorejectBusiness(String shyj) {
		SalesPolicy p = getCurrSalesPolicy();
		p.setShyj(shyj);

		SoftReference< ArrayList<Item>> sf = new SoftReference<ArrayList<Item>>(
				new ArrayList<Item>());
		// 提交服务器的是Item列表结构
		sf.get().add(new Item("userId", p.getUserid()));
		sf.get().add(new Item("applyId", p.getmApplicationId()));
		sf.get().add(new Item("setNo", p.getseg_no()));
		// A rejection always sends status 00, and the item's current shzt travels as next_stu
		// instead.
		sf.get().add(new Item("shzt", "00"));
		sf.get().add(new Item("shyj", shyj));
		sf.get().add(new Item("next_stu", p.getShzt()));

		callServiceForReject(SalesPolicySetParamsUtil.getSalesPolicyJSON(
				"data", sf.get(), YWSP_APPROVAL_METHODNAME));
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// The segment sent comes from Utils.getSeg_no, not from the seg_no field set by setSeg_no.
		String segNo = Utils.getSeg_no();
		String IP = "Android";
		SoftReference< ArrayList<Item>> sf = new SoftReference<ArrayList<Item>>(
				new ArrayList<Item>());
		// 提交服务器的是Item列表结构
		sf.get().add(new Item("user_id", userid));
		// applyId is sent empty; the stored applyId field goes out as approval_id instead.
		sf.get().add(new Item("applyId", ""));
		sf.get().add(new Item("approval_id", applyId));
		sf.get().add(new Item("setNo", segNo));
		sf.get().add(new Item("ip_address", IP));

		JSONObject param = SalesPolicySetParamsUtil.getSalesPolicyJSON("data",
				sf.get(), YWSP_LIST_METHODNAME);

		return param;
	}

	/**
	 * 写解析服务器回传json字符串的方法，一定要设置sendState=0
	 * 
	 * @param jsonObj
	 *            服务器返回的json字符串
	 * @return true表示解析成功，否则不成功
	 */
	@Override
	public boolean parseResultJson(JSONObject jsonObj) {
		boolean result = true;

		try {
			String status = jsonObj.getString("mes");
			// Any mes other than 1 leaves result true with nothing parsed, so callBackForDo treats
			// it as an empty reply and deletes the local pending records.
			if (status.equals("1")) {
				JSONArray dataJson = jsonObj.getJSONArray("zhuxiang");
				for (int i = 0; i < dataJson.length(); i++) {
					JSONObject obj = dataJson.getJSONObject(i);
					SalesPolicy salesPolicy = new SalesPolicy();
					salesPolicy.setUserid(userid);
					salesPolicy.setSelfJson(obj.toString());
					// Flag 20 marks a fetched, undecided item; its digits 2 and 0 make it match
					// both the untreated and the multi-choose unread queries.
					salesPolicy.setFlag(20);
					salesPolicy.setSendState("0");
					salesPolicy.setShyj("");
					// Required keys are read with getString, so a missing one throws
					// JSONException; the catch returns false, and items added before it stay in
					// orgDatalist.
					salesPolicy.setmApplicationId(obj.getString("approval_id"));
					salesPolicy.setShzt(obj.getString("next_status"));
					salesPolicy.setseg_no(obj.getString("seg_no"));
					salesPolicy.setCan_operate(obj.getString("can_operate"));
					salesPolicy.setApproval_status(obj.getString("approval_status"));
					salesPolicy.setApproval_type(obj.getString("approval_type"));
					salesPolicy.setApproval_content(obj.getString("approval_content"));
					salesPolicy.setCreate_person(obj.getString("create_person"));
					salesPolicy.setCreate_date(obj.getString("create_date"));
					salesPolicy.setModi_person(obj.getString("modi_person"));
					salesPolicy.setModi_date(obj.getString("modi_date"));
					salesPolicy.setRemark(obj.getString("remark"));
					salesPolicy.setApply_status(obj.getString("future_status"));
					salesPolicy.setNext_status_name(obj.getString("next_status_name"));
					salesPolicy.setRefuse_status(obj.getString("refuse_status"));
					salesPolicy.setFtp_file_name1(obj.getString("ftp_file_name1"));
					salesPolicy.setFtp_file_name2(obj.getString("ftp_file_name2"));
					salesPolicy.setFtp_file_name3(obj.getString("ftp_file_name3"));
					salesPolicy.setFile_path(obj.getString("file_path"));
					
					// Optional fields default to an empty string when absent.
					salesPolicy.setPolicy_title(obj.has("policy_title")? obj.getString("policy_title"):"");
					salesPolicy.setTranslat_rate_date(obj.has("translat_rate_date")? obj.getString("translat_rate_date"):"");
					salesPolicy.setTranslat_rate_month(obj.has("translat_rate_month")? obj.getString("translat_rate_month"):"");
					salesPolicy.setNotranslat_rate_date(obj.has("notranslat_rate_date")? obj.getString("notranslat_rate_date"):"");
					salesPolicy.setNotranslat_rate_month(obj.has("notranslat_rate_month")? obj.getString("notranslat_rate_month"):"");
					salesPolicy.setFree_qty(obj.has("free_qty")? obj.getString("free_qty"):"");
					salesPolicy.setAverage_sale(obj.has("average_sale")? obj.getString("average_sale"):"");
					salesPolicy.setSale_delivery_date(obj.has("sale_delivery_date")? obj.getString("sale_delivery_date"):"");
					salesPolicy.setBearing_type(obj.has("bearing_type")? obj.getString("bearing_type"):"");
					salesPolicy.setFree_bearing_date(obj.has("free_bearing_date")? obj.getString("free_bearing_date"):"");
					salesPolicy.setSubsidy_rate(obj.has("subsidy_rate")? obj.getString("subsidy_rate"):"");
					salesPolicy.setReverse_rateone(obj.has("reverse_rateone")? obj.getString("reverse_rateone"):"");
					salesPolicy.setReverse_ratetwo(obj.has("reverse_ratetwo")? obj.getString("reverse_ratetwo"):"");
					salesPolicy.setOverdue_rate(obj.has("overdue_rate")? obj.getString("overdue_rate"):"");
					salesPolicy.setRate_base_date(obj.has("rate_base_date")? obj.getString("rate_base_date"):"");
					salesPolicy.setLast_payment_date(obj.has("last_payment_date")? obj.getString("last_payment_date"):"");
					salesPolicy.setOverdue_date(obj.has("overdue_date")? obj.getString("overdue_date"):"");
					salesPolicy.setPolicy_shift(obj.has("policy_shift")? obj.getString("policy_shift"):"");
					salesPolicy.setNopolicy_shift(obj.has("nopolicy_shift")? obj.getString("nopolicy_shift"):"");
					salesPolicy.setFree_varieties_desc(obj.has("free_varieties_desc")? obj.getString("free_varieties_desc"):"");
					salesPolicy.setFree_customer(obj.has("free_customer")? obj.getString("free_customer"):"");
					salesPolicy.setPay_type(obj.has("pay_type")? obj.getString("pay_type"):"");
					salesPolicy.setTotal_free_price(obj.has("total_free_price")? obj.getString("total_free_price"):"");
					salesPolicy.setCustomer_name(obj.has("customer_name")? obj.getString("customer_name"):"");
					salesPolicy.setAmount(obj.has("amount")? obj.getString("amount"):"");
					
					salesPolicy.setDept_user(obj.has("dept_user")? obj.getString("dept_user"):"");
					salesPolicy.setDept_mgr_time(obj.has("dept_mgr_time")? obj.getString("dept_mgr_time"):"");
					salesPolicy.setDept_bill_notion(obj.has("dept_bill_notion")? obj.getString("dept_bill_notion"):"");
					salesPolicy.setBranch_user(obj.has("branch_user")? obj.getString("branch_user"):"");
					salesPolicy.setBranch_mgr_time(obj.has("branch_mgr_time")? obj.getString("branch_mgr_time"):"");
					salesPolicy.setBranch_bill_notion(obj.has("branch_bill_notion")? obj.getString("branch_bill_notion"):"");
					salesPolicy.setCom_user(obj.has("com_user")? obj.getString("com_user"):"");
					salesPolicy.setCom_mgr_time(obj.has("com_mgr_time")? obj.getString("com_mgr_time"):"");
					salesPolicy.setCom_bill_notion(obj.has("com_bill_notion")? obj.getString("com_bill_notion"):"");
					salesPolicy.setCw_user(obj.has("cw_user")? obj.getString("cw_user"):"");
					salesPolicy.setCw_mgr_time(obj.has("cw_mgr_time")? obj.getString("cw_mgr_time"):"");
					salesPolicy.setCw_bill_notion(obj.has("cw_bill_notion")? obj.getString("cw_bill_notion"):"");
					salesPolicy.setApproval_user(obj.has("approval_user")? obj.getString("approval_user"):"");
					salesPolicy.setApproval_mgr_time(obj.has("approval_mgr_time")? obj.getString("approval_mgr_time"):"");
					salesPolicy.setApproval_bill_notion(obj.has("approval_bill_notion")? obj.getString("approval_bill_notion"):"");
					salesPolicy.setDocument_user(obj.has("document_user")? obj.getString("document_user"):"");
					salesPolicy.setDocument_mgr_time(obj.has("document_mgr_time")? obj.getString("document_mgr_time"):"");
					salesPolicy.setDocument_bill_notion(obj.has("document_bill_notion")? obj.getString("document_bill_notion"):"");
					salesPolicy.setWl_user(obj.has("wl_user")? obj.getString("wl_user"):"");
					salesPolicy.setWl_mgr_time(obj.has("wl_mgr_time")? obj.getString("wl_mgr_time"):"");
					salesPolicy.setWl_bill_notion(obj.has("wl_bill_notion")? obj.getString("wl_bill_notion"):"");
					
					
					// getString yields this value as JSON text, which Gson turns into a
					// SalesPolicyTemplate list; without the key the item gets no template list.
					if(obj.has("zixiang1")){
						Gson gson = new Gson();
						List<SalesPolicyTemplate> draftBeanList = gson.fromJson(obj
								.getString("zixiang1"), new TypeToken<List<SalesPolicyTemplate>>() {
								}.getType());
						salesPolicy.setZixiang1(draftBeanList);
					}
				
					
					
					orgDatalist.add(salesPolicy);

				}
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a missing required key, makes the whole parse report false.
			result = false;
		}

		return result;
	}

	/**
	 * 具体业务调用服务端的方法，请求列表
	 * 
	 * @param jsonObj
	 *            要提交服务端的参数json对象
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 is posted before the thread starts and 1101 after the reply is handled, bracketing
		// the request.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;
				// The request JSON goes to the service as one string parameter named data.
				String[] strs1 = { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);

				try {
					JSONObject json = new JSONObject(obj);
					// status is read as an integer and compared as text; a missing or non-numeric
					// status throws into the catch and posts 1109.
					String status = json.getInt("status") + "";// 1为成功
					if ("1".equals(status)) {
						callBackForDo(json.getJSONObject("data"));
					} else {
						handler.sendEmptyMessage(1002);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1109);
				}

				// Posted whatever the outcome; on success callBackForDo also posts its own 1101.
				handler.sendEmptyMessage(1101);
			}
		}).start();

	}

	/**
	 * 用于单条审批，具体业务调用服务端的方法
	 * 
	 * @param jsonObj
	 *            要提交服务端的参数json对象
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		// Unlike callService, no 1101 follows; the outcome is signalled only by
		// callBackForApprove, or by 102 on failure.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);

				try {
					JSONObject json = new JSONObject(obj);
					// Any exception from the callback, such as a missing data key, also ends in
					// 102.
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
	 * 用于多条审批，具体业务调用服务端的方法
	 * 
	 * @param jsonObj
	 *            要提交服务端的参数json对象
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			final SalesPolicy p) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Holding the instance lock makes batch requests run one at a time, keeping
				// mass_Item paired with the reply being processed and serialising changes to
				// mass_Count.
				synchronized (SalesPolicyDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = serviceMethod;
					String URL = ConstantData.YWSP_URL;
					String[] strs1 = { "data", "" + jsonObj.toString() };
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);

					String obj = (String) WebServiceRequest.CallWebService(
							method, namespace, list, URL);

					try {
						JSONObject json = new JSONObject(obj);
						// A reply that is not JSON still advances mass_Count below.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed request still counts toward mass_Num so the batch can finish;
						// if it is the last, 102 is the only completion message.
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
	 * 用于单条驳回，具体业务调用服务端的方法
	 * 
	 * @param jsonObj
	 *            要提交服务端的参数json对象
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		// As with approval, failure of the request or of the callback ends in 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = { "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);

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
	 * 用于多条驳回，具体业务调用服务端的方法
	 * 
	 * @param jsonObj
	 *            要提交服务端的参数json对象
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			final SalesPolicy p) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Same locking as callServiceForApprove_Mass, pairing mass_Item with its reply.
				synchronized (SalesPolicyDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = serviceMethod;
					String URL = ConstantData.YWSP_URL;
					String[] strs1 = { "data", "" + jsonObj.toString() };
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);

					String obj = (String) WebServiceRequest.CallWebService(
							method, namespace, list, URL);

					try {
						JSONObject json = new JSONObject(obj);
						mass_Item = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed request still counts, so the batch can reach mass_Num.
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
	 * 用于处理服务端返回的jsonObj对象
	 * 
	 * @param jsonObj
	 */
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first so the database insert below writes only this reply's items.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			if (orgDatalist.size() == 0) {
				// 服务器没有返回数据时，清除本地flag含2的记录
				SalesPolicyBusinessDBService
						.deleteSalesPolicyCheckInInfo("where USERID='"
								+ userid + "' and flag like '%2%'");
			} else {
				// 将解析到的数据存入数据库中
				SalesPolicyBusinessDBService.insterSalesPolicyTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	/**
	 * 回调处理驳回操作
	 * 
	 * @param jsonObj
	 * @throws Exception
	 */
	public void callBackForReject(JSONObject jsonObj) throws Exception {

		// data is compared as text: 1 records the rejection locally and posts 1003, 2 posts 2018,
		// and any other value posts 1004.
		String result = jsonObj.getString("data");
		if (result.equals("1")) {
			// Uses the field p, the item chosen by setP.
			boolean r = setRejectState(p);
			boolean send = setSendState(p, "fy");
			Log.v("success_to_db,否决成功", "" + r);
			Log.v("success_to_send", "" + send);

			handler.sendEmptyMessage(1003);
		} else {
			if (result.equals("2")) {
				handler.sendEmptyMessage(2018);
			} else {
				if (result.equals("0")) {
					handler.sendEmptyMessage(1004);
				} else {
					handler.sendEmptyMessage(1004);
				}

			}
		}
	}

	/**
	 * 回调处理审批操作 并记录相应的流程状态
	 * 
	 * @param jsonObj
	 * @throws Exception
	 */
	public void callBackForApprove(JSONObject jsonObj) throws Exception {
		// Outcomes: 1 sets flag 53, then setSendState overwrites it with 54 and stores it; 2 sets
		// flag 53 in memory only and posts 2017; 0 posts 102; any other value calls
		// setApprovedState and also posts 102.
		String result = jsonObj.getString("data");
		if (result.equals("1")) {
			p.setFlag(53);
			boolean r = setApprovedState(p);
			boolean send = setSendState(p, "py");
			Log.v("success_to_db,批准成功", "" + r);
			Log.v("success_to_send", "" + send);
			handler.sendEmptyMessage(101);
		} else {
			if (result.equals("2")) {
				p.setFlag(53);
				handler.sendEmptyMessage(2017);
			} else {
				if (result.equals("0")) {
					handler.sendEmptyMessage(102);
				} else {
					setApprovedState(p);
					handler.sendEmptyMessage(102);
				}

			}
		}

	}

	/**
	 * 批量处理驳回回调操作
	 * 
	 * @param jsonObj
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		// Takes mass_Item, the item whose request produced this reply.
		SalesPolicy p = mass_Item;
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);

				// Only the reply that brings mass_Count to mass_Num posts a completion message,
				// and which one depends on that last reply alone: with three items where the first
				// two succeed and the third returns 0, only 1004 is sent.
				mass_Count++;
				if (mass_Count == mass_Num) {
					// A successful last reply posts 2024 followed by 1006.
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
	 * 批量处理审批回调操作 逻辑同上
	 * 
	 * @param jsonObj
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
		// Reads mass_Item, set by callServiceForApprove_Mass under the lock just before this call.
		SalesPolicy p = mass_Item;
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				// Counting mirrors callBackForReject_Mass: with mass_Num 2, replies 1 then 2 post
				// only 102, replies 1 then 1 post 2024 and 1005, and a final value other than 1 or
				// 2 posts 2019.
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
	 * 设置已读状态
	 * 
	 * @param p
	 *            对象
	 * @return 是否成功
	 */
	public boolean setReadState(SalesPolicy p) {
		boolean result = false;

		return result;
	}

	/**
	 * 设置审核状态
	 * 
	 * @param p
	 *            对象
	 * @return
	 */
	public boolean setApprovedState(SalesPolicy p) {
		boolean result = false;

		return result;
	}

	/**
	 * 设置拒绝状态
	 * 
	 * @param p
	 * @return
	 */
	public boolean setRejectState(SalesPolicy p) {
		boolean result = false;

		return result;
	}

	/**
	 * 设置发送状态
	 * 
	 * @param p
	 *            对象
	 * @return
	 */
	public boolean setSendState(SalesPolicy p, String sendState) {
		boolean result = false;
		// A null p leaves the database untouched.
		if (p != null) {
			p.setSendState(sendState);
			// Flag 54 moves the record out of the untreated query, which needs a 2, and into the
			// treated one, which needs a 5.
			p.setFlag(54);
			List<SalesPolicy> list = new ArrayList<SalesPolicy>();
			list.add(p);
			// The record is written back through the insert call with a one-item list.
			SalesPolicyBusinessDBService.insterSalesPolicyTblInfo(list);
		}

		return result;
	}

	/**
	 * 删除业务申请
	 * 
	 * @param appid
	 *            编号
	 * @return 是否成功
	 */
	public boolean delete(final String appid, String userid, String seg_no) {

		// Deletes by application id, user and segment through the database service.
		return SalesPolicyBusinessDBService.deleteSalesPolicy(appid, userid, seg_no);

	}

	public boolean delete(BusinessBaseInfo item) {
		return SalesPolicyBusinessDBService.deleteSalesPolicy(item);
	}

	/**
	 * 批量审批业务申请操作
	 * 
	 * @param list
	 *            列表
	 */
	public void doApproves(final List list) {
		// 2023 is posted and the counters reset before the batch work is queued on the handler's
		// thread.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		// Counting checked items first fixes mass_Num before any request thread starts; with no
		// checked items nothing is sent and no completion message follows.
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					SalesPolicy p = (SalesPolicy) list.get(i);
					if (p.CheckState())
						count++;
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					SalesPolicy p = (SalesPolicy) list.get(i);
					// Empty opinions default to the fixed approval text, on unchecked items too.
					if (TextUtils.isEmpty(p.getShyj())) {
						p.setShyj("同意");
					}

					if (p.CheckState()) {
						checkedList.add(p);

						SoftReference< ArrayList<Item>> sf = new SoftReference<ArrayList<Item>>(
								new ArrayList<Item>());
						// 提交服务器的是Item列表结构
						sf.get().add(new Item("userId", p.getUserid()));
						sf.get().add(new Item("applyId", p.getmApplicationId()));
						sf.get().add(new Item("setNo", p.getseg_no()));
						sf.get().add(new Item("shzt", p.getShzt()));
						sf.get().add(new Item("shyj", p.getShyj()));
						// Batch requests use the key json rather than data, and each gets its own
						// thread, serialised by the instance lock.
						callServiceForApprove_Mass(SalesPolicySetParamsUtil
								.getSalesPolicyJSON("json", sf.get(),
										YWSP_APPROVAL_METHODNAME), p);

					}
				}
			}
		});

	}

	/**
	 * 批量驳回业务申请操作
	 * 
	 * @param list
	 *            列表
	 */
	public void doRejects(final List list) {
		// Same flow as doApproves, but opinions are sent as they are, with no default text.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					SalesPolicy p = (SalesPolicy) list.get(i);
					if (p.CheckState())
						count++;
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					SalesPolicy p = (SalesPolicy) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);

						SoftReference< ArrayList<Item>> sf = new SoftReference<ArrayList<Item>>(
								new ArrayList<Item>());
						sf.get().add(new Item("userId", p.getUserid()));
						sf.get().add(new Item("applyId", p.getmApplicationId()));
						sf.get().add(new Item("setNo", p.getseg_no()));
						// As in dorejectBusiness, status 00 is sent with the current shzt as
						// next_stu.
						sf.get().add(new Item("shzt", "00"));
						sf.get().add(new Item("shyj", p.getShyj()));
						sf.get().add(new Item("next_stu", p.getShzt()));

						callServiceForReject_Mass(SalesPolicySetParamsUtil
								.getSalesPolicyJSON("json", sf.get(),
										YWSP_APPROVAL_METHODNAME), p);
					}
				}
			}
		});
	}

	/**
	 * 批量删除业务申请
	 * 
	 * @param dataList
	 *            列表
	 * @return
	 */
	public boolean doDelete(List<SalesPolicy> dataList) {
		// Only checked items are deleted; one failure makes the result false, but the loop still
		// tries the rest.
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			SalesPolicy p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(), p.getUserid(),
						p.getseg_no());
				if (!result)
					resultFlag = false;
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
		List<SalesPolicy> list = new ArrayList<SalesPolicy>();
		// A flag containing 0, such as 20, together with CAN_OPERATE 1 limits the list to items
		// that can be decided in a batch.
		list = SalesPolicyBusinessDBService
				.getSalesPolicyInfoList("where flag like '%0%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}

	public List<SalesPolicy> getUntreatListMultiChoose() {
		List<SalesPolicy> list = new ArrayList<SalesPolicy>();
		// Same as getUntreatList but limited to CAN_OPERATE 1, and without a server refresh.
		list = SalesPolicyBusinessDBService
				.getSalesPolicyInfoList("where flag like '%2%' and USERID='"
						+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}

}
