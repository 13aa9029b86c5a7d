/*
 * Loads, parses and stores the data behind the customer-follow screens, and reports each outcome
 * to the caller through Handler message codes or callback interfaces. Customer lists come either
 * from a SOAP web service called on a worker thread or from JSON handed in by the caller. Each
 * entry becomes a HomePageItem, CustomerInfo, VisitPlan or ObjectionDetailed record, and the
 * results are saved through the customer and home-page database services. One shared instance from
 * getInstance carries the state: the current customerInfo, the home-page item list and the paged
 * push messages. Set customerInfo first, because the custom-content, push-message and contract
 * methods all read it.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.CallNetBusi;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DBServiceAgent;
import com.renrirex.commerceonline.com.DateUtils;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.customerInfo.activity.CustomerProgramaAct;
import com.renrirex.commerceonline.customerInfo.entity.ContractSum;
import com.renrirex.commerceonline.customerInfo.entity.CustomContent;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.customerInfo.entity.ObjectionDetailed;
import com.renrirex.commerceonline.customerInfo.entity.PushMsg;
import com.renrirex.commerceonline.customerInfo.entity.SearchCache;
import com.renrirex.commerceonline.customerInfo.entity.VisitPlan;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDBService;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the CallBackResultListener for its own CashEngine requests, so network replies come
 * back to showData.
 */
public class CustomerProgramaDataMgr extends BaseViewDataMgr implements
		CallBackResultListener {

	/**
	 * The what code that the internal Handler answers by asking the CustomerProgramaAct to refresh
	 * its display.
	 */
	public static final int CUSTOMCONTENTSAVED = 1;
	
	/**
	 * The push message last passed to setCurrentPushMsg, kept so the detail screen can read it
	 * back with getCurrentPushMsg.
	 */
	private PushMsg currentPushMsg;

	// webservice
	private static String namespace = ConstantData.KHGZ_QUERYBINDCUSTOMER_NAMESPACE;
	/**
	 * The SOAP method, namespace and endpoint shared by callNetForCustomerCash, createTestData and
	 * createTestData2 for the bound-customer query.
	 */
	private static String method = ConstantData.KHGZ_QUERYBINDCUSTOMER_METHOD;
	private static String URL = ConstantData.KHGZ_QUERYBINDCUSTOMER_URL;
	private static String SOAP_ACTION = "http://platform.example/queryBindCustomer";

	/**
	 * 与数据结构相关的变量
	 */
	public static CustomerProgramaDataMgr self = null;

	/**
	 * The customer the screens are showing. The custom-content, push-message, URL and contract
	 * methods read it without a null check, so it must be set before they are called.
	 */
	public CustomerInfo customerInfo;
	/**
	 * Shared by several methods. callNetForCustomerCash clears it, parseCustomersData and
	 * getCustomerAttentionList replace it, and createTestData and createTestData2 append to it,
	 * partly from worker threads.
	 */
	List<HomePageItem> dataList = new ArrayList<HomePageItem>();// 存放首页显示的客户列表
	/**
	 * Cleared and refilled by parseVisitPlanData. setVisitPlanList can swap in another list
	 * instance.
	 */
	List<VisitPlan> visitPlanList = new ArrayList<VisitPlan>();
	/**
	 * Cleared and refilled by parseObjectionData, so it is left empty after a failed or empty
	 * reply.
	 */
	List<ObjectionDetailed> objectionDetailedList = new ArrayList<ObjectionDetailed>();

	ObjectionDetailed objection;
	VisitPlan visitPlan;

	/**
	 * Gathers pages of push messages across calls to getMoreData until getPushMsgList clears it.
	 */
	private List<PushMsg> pushMsgList = new ArrayList<PushMsg>();

	/**
	 * 与后台交互对象
	 */
	CashEngine mCashEngine;

	/**
	 * 客户关注数据库中操作客户数据的对象
	 */
	CustomerDBService dbService;

	/**
	 * 首页数据库中对象
	 */
	HomePageDBService hpDBService;

	/**
	 * Read once from the "loginInfo" preferences when the instance is built. Because the instance
	 * is shared, it keeps that login name, while several other methods re-read the preference on
	 * each call.
	 */
	private String userId;

	// 收到自定义内容保存的消息后刷新页面
	private Handler hanler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The cast requires the context given at construction to be a CustomerProgramaAct.
			// Every other what code is ignored.
			switch (msg.what) {
			case CUSTOMCONTENTSAVED:
				((CustomerProgramaAct) CustomerProgramaDataMgr.this.context).updateUIShow();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Leaves context and both database services unset, so only the Context constructor gives a
	 * usable instance.
	 */
	public CustomerProgramaDataMgr() {
	}

	/**
	 * Stores the context and takes the shared customer and home-page database services. The login
	 * name defaults to an empty string when none has been saved.
	 */
	public CustomerProgramaDataMgr(Context context) {
		this.context = context;
		dbService = CustomerDBService.getInstance(context);
		hpDBService = HomePageDBService.getInstance(context);
		userId = context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("username", "");
	}

	/**
	 * Empties the shared list and returns that same instance, so paging through getMoreData starts
	 * again from nothing.
	 */
	public List<PushMsg> getPushMsgList() {
		pushMsgList.clear();
		return pushMsgList;
	}

	public List<VisitPlan> getVisitPlanList() {
		return visitPlanList;
	}

	public void setVisitPlanList(List<VisitPlan> visitPlanList) {
		this.visitPlanList = visitPlanList;
	}

	public List<ObjectionDetailed> getObjectionDetailedList() {
		return objectionDetailedList;
	}

	public ObjectionDetailed getObjection() {
		return objection;
	}

	public void setObjection(ObjectionDetailed objection) {
		this.objection = objection;
	}

	public VisitPlan getVisitPlan() {
		return visitPlan;
	}

	public void setVisitPlan(VisitPlan visitPlan) {
		this.visitPlan = visitPlan;
	}

	public CustomerInfo getCustomerInfo() {
		return customerInfo;
	}

	public void setCustomerInfo(CustomerInfo customerInfo) {
		this.customerInfo = customerInfo;
	}

	/**
	 * Builds the instance on the first call only. Later calls return it unchanged and ignore the
	 * context they pass.
	 */
	public static CustomerProgramaDataMgr getInstance(Context context) {
		if (self == null) {
			self = new CustomerProgramaDataMgr(context);
		}
		return self;
	}

	// [S] --------------------------------- 与页面相关的函数 ---------------------------------
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
	}

	/**
	 * A page size constant. The limit parameters of getMessageList and getMoreData shadow it.
	 */
	public static final int limit = 10;

	/**
	 * 请求客户关注信息LIST。
	 * 
	 * @param handler
	 */
	public void callNetForCustomerCash(final Handler handler) {

		// Runs the blocking web-service call off the calling thread. Results reach the caller only
		// through messages posted to the handler it supplies.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Clears the old list first, so getLatestCustomerInfoList shows only this
					// reply's customers after a successful fetch.
					dataList.clear();
					String userId = context.getSharedPreferences("loginInfo",
							Context.MODE_PRIVATE).getString("username", "");
					String[] strs1 = null;
					// Builds the single "data" parameter as a single-quoted JSON text. For login
					// "u1" it reads {'data':{'workNumber':'u1','systemType':...}}. APP_TYPE 0, 1
					// and 2 all produce the same text.
					switch (ConstantData.APP_TYPE) {
					case 0:
					case 2:
						strs1 = new String[] {
								"data",
								"{'data':{'workNumber':'"
										+ userId
										+ "','systemType':'"
										+ ConstantData.getSystemType_android()
										+ "'}}" };
						break;
					case 1:
						strs1 = new String[] {
								"data",
								"{'data':{'workNumber':'"
										+ userId
										+ "','systemType':'"
										+ ConstantData.getSystemType_android()
										+ "'}}" };
						break;
					default:
						break;
					}
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					// Blocks until the service answers. A null or malformed reply makes the JSON
					// parsing throw, which lands in the catch below.
					String obj = (String) WebServiceRequest.CallWebService(
							method, namespace, list, URL);
					JSONObject resultDataJson = new JSONObject(obj);
					JSONArray resultList = resultDataJson.getJSONArray("data");
					// An empty data array is reported with the same code, 10010, as a failure.
					if (resultList.length() == 0) {
						handler.sendEmptyMessage(10010);
					} else {
						for (int i = 0; i < resultList.length(); i++) {
							JSONObject customerJson = resultList.getJSONObject(i);
							HomePageItem c = new HomePageItem();
							c.setFixOrder("");
							c.setCustomerType(customerJson.optString("customerType"));
							// Both the Chinese label and "orderCustomer" count as the
							// order-customer type and get the order avatar. Every other type gets
							// the generic customer icon.
							if("订货用户".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())) {
								c.setImgId(R.drawable.khgz_dhyh_headphoto);
							} else {
								c.setImgId(R.drawable.customer);
							}
							c.setItemName(customerJson.getString("chineseUserName"));
							c.setIntent(new Intent(context,
									CustomerProgramaAct.class));
							
							c.setChineseUserName(customerJson.getString("chineseUserName"));

							c.setUserNum(customerJson.getString("userNum"));
							c.setCustomerId(customerJson.getString("userNum"));
							c.setChineseUsnmAbbr(customerJson.getString("chineseUsnmAbbr"));
							
							c.setIntroduce(customerJson
									.getString("chineseUsnmAbbr"));
							
							// The two flags always take opposite values: "0"/"1" for an order
							// customer and "1"/"0" for anyone else.
							if("订货用户".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())) {
								c.setIsFinallyCustomer("0");
								c.setIsOrderCustomer("1");
							} else {
								c.setIsFinallyCustomer("1");
								c.setIsOrderCustomer("0");
							}
							
							dataList.add(c);
						}
						// Code 10014 is posted only when the insert returns 1. Any other return
						// value posts nothing.
						int num = dbService.insertCustomerList(dataList);
						if (num == 1) {
							handler.sendEmptyMessage(10014);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including a missing required JSON key, ends the whole fetch
					// with 10010, and no partial list is stored.
					handler.sendEmptyMessage(10010);
				}
			}
		}).start();
	
		
	}

	//返回数据库中关注的客户的相关信息
	public List<HomePageItem> getLatestCustomerInfoList() {
		// Returns the shared list itself, not a copy, and its contents depend on which loading
		// method ran last.
		return dataList;
	}

	/**
	 * 获取汽车行业的客户列表（固定示例数据）
	 */
	public List<CustomerInfo> getCarIndustryCustomers() {
		// Builds three fixed sample records. All four attention and receive flags are set to true,
		// and the placeholder text is kept as written.
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		CustomerInfo c = new CustomerInfo();
		c.setIndustry("汽车行业");
		c.setCustomerName("上海大众汽车");
		c.setIcon(R.drawable.dazhong);
		c.setAddAttention(true);
		c.setCancelAttention(true);
		c.setReceiveObjection(true);
		c.setReceiveVisit(true);
		c.setmBrand("别克、雪弗兰");
		c.setmSalesNetwork("钢贸公司");
		c.setmIntroduce("上海大众汽车成立于xxxx年xx月xx日由xxxx总公司、xxxx总公司各出资50%组建而成。");
		
		CustomerInfo c2 = new CustomerInfo();
		c2.setIndustry("汽车行业");
		c2.setCustomerName("上海通用汽车");
		c2.setIcon(R.drawable.tongyong);
		c2.setAddAttention(true);
		c2.setCancelAttention(true);
		c2.setReceiveObjection(true);
		c2.setReceiveVisit(true);
		c2.setmBrand("别克、雪弗兰");
		c2.setmSalesNetwork("钢贸公司");
		c2.setmIntroduce("上海通用汽车成立于xxxx年xx月xx日由xxxx总公司、xxxx总公司各出资50%组建而成。");
		
		CustomerInfo c3 = new CustomerInfo();
		c3.setIndustry("汽车行业");
		c3.setCustomerName("上海汽车集团");
		c3.setIcon(R.drawable.qiche);
		c3.setAddAttention(true);
		c3.setCancelAttention(true);
		c3.setReceiveObjection(true);
		c3.setReceiveVisit(true);
		c3.setmBrand("别克、雪弗兰");
		c3.setmSalesNetwork("钢贸公司");
		c3.setmIntroduce("上海汽车集团成立于xxxx年xx月xx日由xxxx总公司、xxxx总公司各出资50%组建而成。");
		
		list.add(c);
		list.add(c2);
		list.add(c3);
		return list;
	}

	/**
	 * Builds two fixed sample records in the same shape as getCarIndustryCustomers.
	 */
	public List<CustomerInfo> getHomeIndustryCustomers() {
		List<CustomerInfo> list = new ArrayList<CustomerInfo>();
		CustomerInfo c = new CustomerInfo();
		c.setIndustry("家电行业");
		c.setCustomerName("青岛海尔");
		c.setIcon(R.drawable.haier);
		c.setAddAttention(true);
		c.setCancelAttention(true);
		c.setReceiveObjection(true);
		c.setReceiveVisit(true);
		c.setmBrand("别克、雪弗兰");
		c.setmSalesNetwork("钢贸公司");
		c.setmIntroduce("青岛海尔成立于xxxx年xx月xx日由xxxx总公司、xxxx总公司各出资50%组建而成。");
		
		CustomerInfo c2 = new CustomerInfo();
		c2.setIndustry("家电行业");
		c2.setCustomerName("上海大众");
		c2.setIcon(R.drawable.changhong);
		c2.setAddAttention(true);
		c2.setCancelAttention(true);
		c2.setReceiveObjection(true);
		c2.setReceiveVisit(true);
		c2.setmBrand("别克、雪弗兰");
		c2.setmSalesNetwork("钢贸公司");
		c2.setmIntroduce("上海大众成立于xxxx年xx月xx日由xxxx总公司、xxxx总公司各出资50%组建而成。");
		
		list.add(c);
		list.add(c2);
		return list;
	}

	/**
	 * 解析客户列表。
	 * 
	 * @param dataJson
	 * @param handler
	 */
	public int parseCustomersData(final JSONObject dataJson,final Handler handler) {
		// Swaps in a fresh list on the caller's thread before the worker starts, so a reader never
		// sees the previous reply mixed with this one.
		dataList = new ArrayList<HomePageItem>();
		// The parse runs on a worker thread because the branches below may call the web service
		// through createTestData.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONArray data = dataJson.getJSONArray("data");
					
					if (data.length() > 0) {
						JSONObject obj = data.getJSONObject(0);
						String status = obj.getString("status");
						String msg = obj.getString("msg");
						// Status "0" or "-1" means the server returned only a message. The text in
						// msg is forwarded as message.obj with code 10006.
						if ("0".equals(status) || "-1".equals(status)) {
							String userId = context.getSharedPreferences(
									"loginInfo", Context.MODE_PRIVATE)
									.getString("username", "");
							// Only these two login names trigger a synchronous reload of the bound
							// customers from the web service, which appends to dataList.
							if ("081059".equals(userId)) {
								createTestData();
							} else if ("045477".equals(userId)) {
								createTestData2();
							}

							Message message = new Message();
							message.obj = msg;
							message.what = 10006;
							handler.sendMessage(message);
						} else if("1".equals(status)){
							// Only status "1" carries a resultList. Any other status falls through
							// and posts nothing.
							JSONArray resultList = obj.getJSONArray("resultList");
							JSONObject customerJson ;
							for (int i = 0; i < resultList.length(); i++) {
								customerJson = resultList.getJSONObject(i);
								HomePageItem c = new HomePageItem();
								c.setFixOrder("");

								c.setItemName(customerJson.getString("chineseUserName"));
								c.setIntent(new Intent(context,
										CustomerProgramaAct.class));
								
								c.setChineseUserName(customerJson.getString("chineseUserName"));
								c.setMobile(customerJson.getString("mobile"));
								c.setChineseAddressRe(customerJson.getString("chineseAddressRe"));
								
								c.setUserNum(customerJson.getString("userNum"));
								c.setCustomerId(customerJson.getString("userNum"));
								c.setChineseUsnmAbbr(customerJson.getString("chineseUsnmAbbr"));
								// The introduce text joins the number and the abbreviation with no
								// separator: userNum "A01" and abbreviation "XYZ" give "A01XYZ".
								c.setIntroduce(customerJson
										.getString("userNum") + customerJson.getString("chineseUsnmAbbr"));
                                // A leading "0" is put before the name to serve as the sort key.
                                c.setSortLetters("0"+customerJson.getString("chineseUserName"));
								c.setCustomerType(customerJson.getString("customerType"));
								c.setCountryNameAbbr(customerJson.getString("countryNameAbbr"));
								
								// APP_TYPE 0 always uses the order avatar. Type 1 uses it only for
								// the Chinese order label. Type 2 also accepts "orderCustomer" and
								// sets the same order/final flag pair used in
								// callNetForCustomerCash.
								switch (ConstantData.APP_TYPE) {
								case 0:
									c.setImgId(R.drawable.khgz_dhyh_headphoto);
									break;
								case 1:
									if("订货用户".equals(c.getCustomerType())) {
										c.setImgId(R.drawable.khgz_dhyh_headphoto);
									} else {
										c.setImgId(R.drawable.customer);
									}
									
									break;
								case 2:
									if("订货用户".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())) {
										c.setImgId(R.drawable.khgz_dhyh_headphoto);
										c.setImgId(R.drawable.khgz_dhyh_headphoto);
										c.setIsFinallyCustomer("0");
										c.setIsOrderCustomer("1");
									} else {
										c.setImgId(R.drawable.customer);
										c.setImgId(R.drawable.khgz_dhyh_headphoto);
										c.setIsFinallyCustomer("1");
										c.setIsOrderCustomer("0");
									}
									
									break;
								default:
									break;
								}
								dataList.add(c);
							}
							// As in callNetForCustomerCash, a success message (here 10003) goes
							// out only when the insert returns 1.
							int num = dbService.insertCustomerList(dataList);
							if (num == 1) {
								handler.sendEmptyMessage(10003);
							}
						}
					} else {
						// An empty data array triggers the same per-login reload, then code 10005.
						String userId = context.getSharedPreferences(
								"loginInfo", Context.MODE_PRIVATE).getString(
								"username", "");
						if ("081059".equals(userId)) {
							createTestData();
						} else if ("045477".equals(userId)) {
							createTestData2();
						}
						handler.sendEmptyMessage(10005);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					String userId = context.getSharedPreferences("loginInfo",
							Context.MODE_PRIVATE).getString("username", "");
					if ("081059".equals(userId)) {
						createTestData();
					} else if ("045477".equals(userId)) {
						createTestData2();
					}
					
					// When parsing fails, the raw JSON text is searched for "msg" anywhere,
					// including nested objects, but only a top-level msg is read. If that read
					// fails, the code drops to the 10003 then 10007 pair.
					String jsonString = dataJson.toString();
					if(jsonString !=null && jsonString.contains("msg")) {
						try {
							String msg = dataJson.getString("msg");
							Message message = new Message();
							message.obj = msg;
							message.what = 10006;
							handler.sendMessage(message);
						} catch (JSONException e1) {
							e1.printStackTrace();
							handler.sendEmptyMessage(10003);
							handler.sendEmptyMessage(10007);
						}
					} else {
						handler.sendEmptyMessage(10003);
						handler.sendEmptyMessage(10007);
					}
				}
			}
		}).start();
		// Returns 1 at once, before the worker has parsed anything. The real outcome arrives only
		// as handler messages.
		return 1;
	}

	/**
	 * Message type codes compared against PushMsg.getMsgType in setCurrentPushMsg to choose a URL
	 * template.
	 */
	private final String MSGTYPE_KHRJ = "4";// 客户日结

	private final String MSGTYPE_HT = "2";// 合同

	private final String MSGTYPE_KCBH = "5";// 库存变化
	/**
	 * These URL templates hold $name$ placeholders that setCurrentPushMsg fills in with plain
	 * string replacement.
	 */
	private final String URL_KHRJ = ConstantData.WEBURL_DYNAMIC_NATION
			+ "/renrirex_mobile/fundsTotal.do?token=$token$&companyCode=$companyCode$&segNo=$segNo$";
	private final String URL_HT = ConstantData.WEBURL_DYNAMIC_NATION
			+ "/renrirex_mobile/queryContracttotal.do?token=$token$&companyCode=$companyCode$&segNo=$segNo$&customerName=$customerShortName$";
	private final String URL_KCBH = ConstantData.WEBURL_DYNAMIC_NATION
			+ "/renrirex_mobile/queryLogistics.do?token=$token$&companyCode=$companyCode$&segNo=$segNo$";

	/**
	 * 发送与后台交互请求。
	 * 
	 * @param handler
	 * @param flag
	 * @param msg
	 */
	public void cashEvent(Handler handler, int flag, String msg) {
		// Reads the current login name on each call, then builds the request text with
		// SetParamsUtil_Cash.
		String userId = context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("username", "");
		String str = SetParamsUtil_Cash.getCashCustomerList(userId).toString();
		Log.v("访问字符创", str);
		// Each call makes a new CashEngine that replaces the previous one. The handler, flag and
		// msg passed here come back unchanged in showData.
		mCashEngine = new CashEngine(str, this, handler, flag, msg);
		mCashEngine.callNetForCash();
		
	}

	
	/*
	 *  webservice获取客户列表并存入数据库
	 */
	private void createTestData() {
		// Reloads the bound customers from the web service on the calling thread, blocking until
		// the service answers. The results are appended to dataList and saved to the database.
		String userId = context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("username", "");

		new WebServiceRequest();

		// Unlike callNetForCustomerCash, this request sends only workNumber, with no systemType.
		String[] strs1 = { "data", "{'data':{'workNumber':'" + userId + "'}}" };
		List<String[]> list = new ArrayList<String[]>();
		list.add(strs1);

		// A null or malformed reply makes the JSON parsing below throw. That exception is only
		// printed.
		String obj = (String) WebServiceRequest.CallWebService(method,
				namespace, list, URL);

		try {
			JSONObject resultDataJson = new JSONObject(obj);
			JSONArray resultList = resultDataJson.getJSONArray("data");

			JSONObject customerJson = null;
			for (int i = 0; i < resultList.length(); i++) {

				customerJson = resultList.getJSONObject(i);
				
				HomePageItem c = new HomePageItem();
				c.setFixOrder("");
				
				if("订货用户".equals(c.getCustomerType())) {
					c.setImgId(R.drawable.khgz_dhyh_headphoto);
				} else {
					c.setImgId(R.drawable.customer);
				}
				c.setItemName(customerJson.getString("chineseUserName"));
				c.setIntent(new Intent(context, CustomerProgramaAct.class));
				
				c.setChineseUserName(customerJson.getString("chineseUserName"));
				c.setUserNum(customerJson.getString("userNum"));
				c.setCustomerId(customerJson.getString("userNum"));
				c.setChineseUsnmAbbr(customerJson.getString("chineseUsnmAbbr"));
				c.setIntroduce(customerJson.getString("chineseUsnmAbbr"));
				
				// Appends without clearing first, so whatever dataList held before is saved again
				// along with the new rows.
				dataList.add(c);
			}
			// Saves the whole accumulated list. The insert count is not checked, and nothing is
			// posted to any handler.
			dbService.insertCustomerList(dataList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 *  webservice获取客户列表并存入数据库
	 */
	private void createTestData2() {
		// Builds the same request, maps the same fields and saves to the database in the same way
		// as createTestData.
		String userId = context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("username", "");

		new WebServiceRequest();

		String[] strs1 = { "data", "{'data':{'workNumber':'" + userId + "'}}" };
		List<String[]> list = new ArrayList<String[]>();
		list.add(strs1);

		String obj = (String) WebServiceRequest.CallWebService(method,
				namespace, list, URL);

		try {
			JSONObject resultDataJson = new JSONObject(obj);
			JSONArray resultList = resultDataJson.getJSONArray("data");

			JSONObject customerJson = null;
			for (int i = 0; i < resultList.length(); i++) {

				customerJson = resultList.getJSONObject(i);
				
				HomePageItem c = new HomePageItem();
				c.setFixOrder("");
				if("订货用户".equals(c.getCustomerType())) {
					c.setImgId(R.drawable.khgz_dhyh_headphoto);
				} else {
					c.setImgId(R.drawable.customer);
				}
				
				c.setItemName(customerJson.getString("chineseUserName"));
				c.setIntent(new Intent(context, CustomerProgramaAct.class));
				
				c.setChineseUserName(customerJson.getString("chineseUserName"));
				c.setUserNum(customerJson.getString("userNum"));
				c.setCustomerId(customerJson.getString("userNum"));
				c.setChineseUsnmAbbr(customerJson.getString("chineseUsnmAbbr"));
				c.setIntroduce(customerJson.getString("chineseUsnmAbbr"));
				
				dataList.add(c);
			}
			dbService.insertCustomerList(dataList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps one CallNetBusi request. It keeps the caller's handler, flag and msg so the reply can
	 * be sent back to the listener along with them.
	 */
	public class CashEngine implements MyUiCallBack {

		/**
		 * The request text handed to CallNetBusi by callNetForCash.
		 */
		public String str;

		/**
		 * Holds the JSON from the last reply, or stays unchanged when the reply carries none.
		 */
		public JSONObject mJson;

		CallBackResultListener mListener;

		Handler handler;

		int flag;

		String msg;

		public CashEngine(String str, CallBackResultListener listener,
				Handler handler, int flag, String msg) {
			this.str = str;
			this.mListener = listener;
			this.handler = handler;
			this.flag = flag;
			this.msg = msg;
		}

		@Override
		public void uiCallBack(MyBaseBusi baseBusi) {
			// The reply JSON is only stored and logged. The listener is called even when baseBusi
			// is null.
			if (baseBusi != null) {
				mJson = baseBusi.getBaseStruct().jsonObject;
				if (mJson != null) {
					Log.v("returnResult", mJson.toString());
				}
			}
			// Always reports the flag and msg given at construction, so the path showData takes is
			// fixed when the request is made, not by what the server returns.
			mListener.showData(handler, flag, msg);

		}

		/**
		 * Starts the request with this engine as the callback, using the outer manager's context.
		 */
		public void callNetForCash() {
			CallNetBusi busi = new CallNetBusi(this,
					CustomerProgramaDataMgr.this.context, str);
			busi.iExecute();
		}

	}
	
	// [S] --------------------------------- 与解析数据相关的函数 -------------------------------
	public void parseCustomerData(JSONObject dataJson) {
		// Turns each null literal in the text into an empty string before parsing again, so
		// nullable fields read as empty text.
		String newJsonString = dataJson.toString().replaceAll("null", "\"\"");
	    try {
	        JSONObject newJson = new JSONObject(newJsonString);
	        
		        
	        JSONArray data = newJson.getJSONArray("data");
	        if (data.length() > 0) {
	                        JSONObject obj = data.getJSONObject(0);
	                        String status = obj.getString("status");
	                        String msg = obj.getString("msg");
	                        if ("0".equals(status)) {
	                            MyToast.showToast(context, msg);
	                        } else if("1".equals(status)){
	                        
	                            JSONArray resultList = obj.getJSONArray("resultList");
	                            for (int i = 0; i < resultList.length(); i++) {
	                                JSONObject customerJson = resultList.getJSONObject(i);
	                                // A new record is made for each entry, but only the last one
	                                // remains in customerInfo when the loop ends.
	                                customerInfo = new CustomerInfo();
	                                //产生网络请求后第一次产生的数据库记录
	                                customerInfo.setReceiveObjection(true);
	                                customerInfo.setReceiveVisit(true);
	                                customerInfo.setAddAttention(true);
	                            
	                                // 产生网络请求后获得数据存入Customer的各个属性中
	                                customerInfo.setWithListFlag(customerJson.getString("withListFlag"));
	                                customerInfo.setChineseUserName(customerJson.getString("chineseUserName"));
	                                customerInfo.setMainProductText(customerJson.getString("mainProductText"));
	                                customerInfo.setQualitySystem(customerJson.getString("qualitySystem"));
	                                customerInfo.setStratagemMark(customerJson.getString("stratagemMark"));
	                                customerInfo.setCorpDesc(customerJson.getString("corpDesc"));// 简介
	                                customerInfo.setCustomerId(customerJson.getString("customerId"));
	                                customerInfo.setTabUserName(customerJson.getString("tabUserName"));
	                                customerInfo.setOrgCodeNum(customerJson.getString("orgCodeNum"));
	                                customerInfo.setVipuserFlag(customerJson.getString("vipuserFlag"));
	                                customerInfo.setTabUserNum(customerJson.getString("tabUserNum"));
	                                customerInfo.setUserType(customerJson.getString("userType"));
	                                customerInfo.setRegisterCapital(customerJson.getString("registerCapital"));
	                                customerInfo.setDevelopPlan(customerJson.getString("developPlan"));
	                                customerInfo.setEnterpriseCharacterNum(customerJson.getString("enterpriseCharacterNum"));
	                                customerInfo.setTrade(customerJson.getString("trade"));
	                                customerInfo.setEnglishUserName(customerJson.getString("englishUserName"));
	                                customerInfo.setWebsite(customerJson.getString("website"));
	                                customerInfo.setEnterScale(customerJson.getString("enterScale"));
	                                customerInfo.setStaffId(customerJson.getString("staffId"));
	                                customerInfo.setSaleNetwork(customerJson.getString("saleNetwork"));
	                                customerInfo.setCustomerType(customerJson.getString("customerInfo"));
	                                customerInfo.setCountryNameAbbr(customerJson.getString("countryNameAbbr"));
	                            }
	                            // Called once after the loop with whatever customerInfo then
	                            // holds.
	                            dbService.insertCustomer_(customerInfo);
	                        }
	                } else {
	                            // Shown when the server's data array is empty.
	                            MyToast.showToast(context, "服务器无数据返回!");
	                }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	}
	
	public void parseVisitPlanData(
			JSONObject dataJson) {
		// Cleared first, so callers see an empty list whenever the reply fails or has no rows.
		visitPlanList.clear();
		
		String newJsonString = dataJson.toString().replaceAll("null", "\"\"");
	    try {
	        JSONObject newJson = new JSONObject(newJsonString);
	        
		        
	        JSONArray data = newJson.getJSONArray("data");
	        if (data.length() > 0) {
	                    JSONObject obj = data.getJSONObject(0);
	                    String status = obj.getString("status");
	                    String msg = obj.getString("msg");
	                    if ("0".equals(status)) {
	                    	// A status "0" reply whose message says the customer has no visit plan
	                    	// is skipped silently. Any other status-"0" message is shown as a
	                    	// toast.
	                    	if(!msg.equals("此客户没有走访计划")) {
	                    		MyToast.showToast(context, msg);
	                    	}
	                    } else if("1".equals(status)){
	                        JSONArray resultList = obj.getJSONArray("resultList");
	                       
	                        // Each entry maps field by field into a VisitPlan. A single missing
	                        // key ends the whole loop through the JSONException, leaving the
	                        // entries added so far.
	                        for (int i = 0; i < resultList.length(); i++) {
	                            JSONObject vpJson = resultList.getJSONObject(i);
	                            VisitPlan visitPlan = new VisitPlan();
	                            visitPlan.setContactPerson(vpJson.getString("contactPerson"));
	                            visitPlan.setContactTlphNum(vpJson.getString("contactTlphNum"));
	                            visitPlan.setCustomerId(vpJson.getString("customerId"));
	                            visitPlan.setDiretPlanDept(vpJson.getString("diretPlanDept"));
	                            visitPlan.setDiretPlanDeptNext(vpJson.getString("diretPlanDeptNext"));
	                            visitPlan.setImportantMark(vpJson.getString("importantMark"));
	                            visitPlan.setPlanCompanyName(vpJson.getString("planCompanyName"));
	                            visitPlan.setPlanDeptName(vpJson.getString("planDeptName"));
	                            visitPlan.setProdCodeDesc(vpJson.getString("prodCodeDesc"));
	                            visitPlan.setStaffId(vpJson.getString("staffId"));
	                            visitPlan.setUserPlanCompanyName(vpJson.getString("userPlanCompanyName"));
	                            visitPlan.setUserPlanDept(vpJson.getString("userPlanDept"));
	                            visitPlan.setVisitDate(vpJson.getString("visitDate"));
	                            visitPlan.setVisitDept(vpJson.getString("visitDept"));
	                            visitPlan.setVisitPlace(vpJson.getString("visitPlace"));
	                            visitPlan.setVisitPlan(vpJson.getString("visitPlan"));
	                            visitPlan.setVisitTitle(vpJson.getString("visitTitle"));
	                            visitPlan.setVisitType(vpJson.getString("visitType"));
	                            visitPlan.setVisitMonth(vpJson.getString("visitMonth"));
	                            visitPlanList.add(visitPlan);
	                        }
	                    }
	            } else {
	                        MyToast.showToast(context, "服务器无数据返回!");
	            }
	    } catch (JSONException e) {
	            e.printStackTrace();
	    }
	}
	
	public void parseObjectionData(JSONObject dataJson) {
		// Follows the same clear, clean-nulls and parse steps as parseVisitPlanData, but for
		// objection details.
		objectionDetailedList.clear();
		
		String newJsonString = dataJson.toString().replaceAll("null", "\"\"");
	    try {
	        JSONObject newJson = new JSONObject(newJsonString);
	        
		        
	        JSONArray data = newJson.getJSONArray("data");
	        if (data.length() > 0) {
	                    JSONObject obj = data.getJSONObject(0);
	                    String status = obj.getString("status");
	                    String msg = obj.getString("msg");
	                    if ("0".equals(status)) {
	                    	// The server's "no objection details" message is not shown. Any other
	                    	// status-"0" message appears as a toast.
	                    	if(!msg.equals("此客户没有异议明细")) {
	                    		MyToast.showToast(context, msg);
	                    	}
	                    } else if("1".equals(status)){
	                        JSONArray resultList = obj.getJSONArray("resultList");

	                        for (int i = 0; i < resultList.length(); i++) {
	                            JSONObject oJson = resultList.getJSONObject(i);
	                            ObjectionDetailed objection = new ObjectionDetailed();
	                            objection.setCustomerId(oJson.getString("customerId"));
	                            objection.setFinUserNum(oJson.getString("finUserNum"));
	                            objection.setObjcProcDate(oJson.getString("objcProcDate"));
	                            objection.setOrderNum(oJson.getString("orderNum"));
	                            objection.setProdDscr(oJson.getString("prodDscr"));
	                            objection.setProposalDate(oJson.getString("proposalDate"));
	                            objection.setReturnDate(oJson.getString("returnDate"));
	                            objection.setRmaCreateConfirmDate(oJson.getString("rmaCreateConfirmDate"));
	                            objection.setRmaDescription(oJson.getString("rmaDescription"));
	                            objection.setStaffId(oJson.getString("staffId"));
	                            objection.setRmaNum(oJson.getString("rmaNum"));
	                            objection.setRmaProcDesc(oJson.getString("rmaProcDesc"));
	                            objection.setRmaProcMark(oJson.getString("rmaProcMark"));
	                            objection.setRmaReceiveDeptCode(oJson.getString("rmaReceiveDeptCode"));
	                            objection.setRmaReceiveDeptName(oJson.getString("rmaReceiveDeptName"));
	                            objection.setRmaSevereFlag(oJson.getString("rmaSevereFlag"));
	                            objection.setRmaStatus(oJson.getString("rmaStatus"));
	                            objection.setRmaTotAmount(oJson.getString("rmaTotAmount"));
	                            objection.setRmaType(oJson.getString("rmaType"));
	                            objection.setRmaWeight(oJson.getString("rmaWeight"));
	                            objection.setSaleNetwork(oJson.getString("saleNetwork"));
	                            objectionDetailedList.add(objection);
	                        }
	                    }
	            } else {
	                        MyToast.showToast(context, "服务器无数据返回!");
	            }
	    } catch (JSONException e) {
	            e.printStackTrace();
	    }
	}
	
	public boolean update(CustomerInfo c,String switchFlag) {
		return dbService.update(c, switchFlag);
	}
	
	public CustomerInfo getCustomerInfoFromDataBase(String customerId) {
		return dbService.getCustomerInfoFromDataBase(customerId);
	}
	
	public List<CustomerInfo> getCustomerList(String trade){
		return dbService.getCustomerList(trade);
	}
	
	public List<String> getTrades(){
		return dbService.getTrades();
	}
	
	/**
	 * Called from CashEngine.uiCallBack. For the two special login names it first reloads
	 * customers synchronously, then posts messages chosen by flag.
	 */
	@Override
	public void showData(Handler handler, int flag, String msg) {
		String userId = context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("username", "");
		if ("081059".equals(userId)) {
			createTestData();
		} else if ("045477".equals(userId)) {
			createTestData2();
		}
		// Flag 1 posts 10006 with msg as obj, flag 2 posts 10005, flag 3 posts 10003 then 10007,
		// and any other flag posts nothing.
		switch (flag) {
		case 1:

			Message message = new Message();
			message.obj = msg;
			message.what = 10006;
			handler.sendMessage(message);

			break;
		case 2:
			handler.sendEmptyMessage(10005);
			break;
		case 3:
			handler.sendEmptyMessage(10003);
			handler.sendEmptyMessage(10007);
			break;

		default:
			break;
		}

	}

		public CustomerInfo getCustomerInfoFromDataBase_(String customerId) {
			return dbService.getCustomerInfoFromDataBase_(customerId);
		}
		
		public List getCustomContentList() {
			// Limits the rows to the current login and the current customer, newest TIME first.
			// Both values have their quotes escaped before going into the SQL literal.
			String where = " where USERID='"+escapeSql(userId)+"' and CUSTOMERID='"+escapeSql(customerInfo.getCustomerId())+"'";
			String orderBy = " order by TIME desc";
			List<CustomContent> list = CustomContentDBService.getCustomContentInfoList(where, orderBy);
			return list;
		}
		
		public void insertCustomContent(CustomContent cc){
			CustomContentDBService.insterCustomContentTblInfo(cc);
		}
		
		public void deleteCustomContent(CustomContent cc){
			// Deletes by matching user, customer, TIME and CUSTOMID together, so only entries
			// equal in all four are removed.
			CustomContentDBService.deleteCustomContentCheckInInfo(" where USERID='"+escapeSql(userId)+"' and CUSTOMERID='"+escapeSql(customerInfo.getCustomerId())+"' "
					+ "and TIME='"+escapeSql(cc.getTime())+"' and CUSTOMID='"+escapeSql(cc.getCustomId())+"'");
		}
		
		public void getCustomerAttentionList(final String customerType,final IViewDataMgr ivd) {
			// The network result replaces dataList. The database work then runs through
			// DBServiceAgent, and the view is told through ivd.
			NetEngineAgent.getInstance().getCustomerFollow(Utils.getUserId(context), customerType, new NetCallBack() {
				
				@Override
				public void onSucess(Object o) {
					dataList = (List<HomePageItem>) o;
					DBServiceAgent.getInstance().dbOperation(new DBServiceAgent.IDBServiceAgent () {
						
						@Override
						public void done() {
							// Called by DBServiceAgent to notify the view once the stored list has
							// been replaced.
							ivd.onDataOK();
						}
						
						@Override
						public void doing() {
							// APP_TYPE 0 and 1 pass an empty condition to the delete. Type 2
							// limits it to this login and the requested customer type. The delete
							// runs before the insert, so the refreshed rows replace the old ones.
							switch (ConstantData.APP_TYPE) {
							case 0:
								hpDBService.deleteTblCustomerInfo("");
								break;
							case 1:
								hpDBService.deleteTblCustomerInfo("");
								break;
							case 2:
								hpDBService.deleteTblCustomerInfo(" where userid='"+escapeSql(Utils.getUserId(context)) + "' and customerType='" + escapeSql(customerType) +"'");
								break;
							default:
								break;
							}
							hpDBService.insertCustomerList(dataList);
						}
					});
				}
				
				@Override
				public void onFail(AppErr err) {
					ivd.onFail(err);
				}
			});
		}
		
		/**
		 * Asks PushMsgDBService for the start time of this login and customer. It then always
		 * reports onDataOK, even when the time formatting throws.
		 */
		public void getMessageList(int limit,int offset,IViewDataMgr ivdm) {
			PushMsgDBService.getStartTime(Utils.getUserId(context), customerInfo.getUserNum());
			try {
				Calendar c = Calendar.getInstance();  
			    Date endDate = c.getTime();  
			    DateFormat df = new DateFormat();
			    String curTime = df.format("yyyyMMddHHmmss", endDate).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ivdm.onDataOK();
		}
		
		public List<PushMsg> getMoreData(int limit,int offset) {
			// Selects one page for this customer and login, newest sendTime first. With limit 10
			// and offset 20 it returns the 21st to 30th messages.
			String sql = " where userNum='" + escapeSql(customerInfo.getUserNum()) + "' and workNumber='" + escapeSql(Utils.getUserId(context)) + "' order by sendTime desc limit " + limit + " offset " + offset;
			List<PushMsg> list =  PushMsgDBService.getPushMsgInfoList(sql);
			// Each page is appended to the shared list, and the growing list is returned, so
			// callers reset it with getPushMsgList before reading from the first page.
			pushMsgList.addAll(list);
			return pushMsgList;
		}
		
		public void setCurrentPushMsg(PushMsg p) {
			this.currentPushMsg = p;
			
			String url = null;
			
			// Fills the token, company code (the customer's userNum) and segment placeholders of
			// the template matching the message type. For any other type the URL stays null.
			if(MSGTYPE_KHRJ.equals(p.getMsgType())) {//客户日结
				 url = URL_KHRJ.replace("$token$", Utils.getLoginToken()).replace("$companyCode$", customerInfo.getUserNum()).replace("$segNo$", Utils.getSeg_no());
			} else if(MSGTYPE_KCBH.equals(p.getMsgType())) {//库存变化
				 url = URL_KCBH.replace("$token$", Utils.getLoginToken()).replace("$companyCode$", customerInfo.getUserNum()).replace("$segNo$", Utils.getSeg_no());
			} else if(MSGTYPE_HT.equals(p.getMsgType())) {//合同
				String customerShotName = null;
				// The contract URL uses the Chinese short name only when the country abbreviation
				// equals "CHN-中国". Every other value uses the English short name.
				if("CHN-中国".equals(customerInfo.getCountryNameAbbr())){
					customerShotName = customerInfo.getChineseUsnmAbbr();
				}else{
					customerShotName = customerInfo.getEnglishUsnmAbbr();
				}
				 url = URL_HT.replace("$token$", Utils.getLoginToken()).replace("$companyCode$", customerInfo.getUserNum()).replace("$segNo$", Utils.getSeg_no()).replace("$customerShortName$", customerShotName);
			}
			
			// The chosen URL, or null for a type with no template, is saved back to the stored
			// message.
			p.setUrl(url);
			PushMsgDBService.updatePushMsg(p);//对于已经读过的信息更新占位URL
		}
		
		public PushMsg getCurrentPushMsg() {
			return currentPushMsg;
		}
		
		public void saveLatestTime() {
			// Stamps this login and customer with the current time as a 14-digit yyyyMMddHHmmss
			// text, then saves it through PushMsgDBService.
			PushMsg p = new PushMsg();
			p.setWorkNumber(Utils.getUserId(context));
			p.setUserNum(customerInfo.getUserNum());
			
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String updateTime = sdf.format(date);
			p.setUpdateTime(updateTime);
			
			PushMsgDBService.updatePushMsgForLatestTime(p);
		}
		
		public  void getContractStatistics(final NetCallBack listener){
			
			// The start and end days come from DateUtils with offsets 5 and 0 in dashed yyyy-MM-dd
			// form, and they are sent with the customer number and login.
			String startTime = DateUtils.getStartDayInMonthByNextMonth(5, "yyyy-MM-dd");
			String endTime = DateUtils.getEndDayInMonthByNextMonth(0, "yyyy-MM-dd");
			
			String jsonStr = SetParamsUtil.getContractStatistics(customerInfo.getUserNum(), startTime, endTime, userId);
			try {
				JSONObject json = new JSONObject(jsonStr);
				new CustomerNetEngineAgent().getContractStatistics(json, new NetCallBack() {
					
					@Override
					public void onSucess(Object o) {
						// The three chart series are built and printed only. The listener gets the
						// original result object.
						List<ContractSum> list = (List<ContractSum>) o;
						JSONArray arr1 = getCCL(list);
						JSONArray arr2 = getZFL(list);
						JSONArray arr3 = getDHL(list);
						System.out.println("出厂量：" + arr1);
						System.out.println("准发量：" + arr2);
						System.out.println("订货量" + arr3);
						listener.onSucess(o);
					}
					
					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
				});
			} catch (JSONException e) {
				// A request text that is not valid JSON ends here, and neither listener callback
				// is called.
				e.printStackTrace();
			}
			
		}
		
		/**
		 * Does the same as getContractStatistics but with the other request builder and undashed
		 * yyyyMMdd dates.
		 */
		public  void getHwContractSum(final NetCallBack listener){
			
			String startTime = DateUtils.getStartDayInMonthByNextMonth(5, "yyyyMMdd");
			String endTime = DateUtils.getEndDayInMonthByNextMonth(0, "yyyyMMdd");
			
			String jsonStr = SetParamsUtil.getHwContractSum(customerInfo.getUserNum(), startTime, endTime, userId);
			try {
				JSONObject json = new JSONObject(jsonStr);
				new CustomerNetEngineAgent().getHwContractSum(json, new NetCallBack() {
					
					@Override
					public void onSucess(Object o) {
						List<ContractSum> list = (List<ContractSum>) o;
						JSONArray arr1 = getCCL(list);
						JSONArray arr2 = getZFL(list);
						JSONArray arr3 = getDHL(list);
						System.out.println("出厂量：" + arr1);
						System.out.println("准发量：" + arr2);
						System.out.println("订货量" + arr3);
						listener.onSucess(o);
					}
					
					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//订货量
		public JSONArray getDHL(List<ContractSum> dhlList){
			JSONArray dhlArray = new JSONArray();
			// Produces [index, weight] pairs numbered from 1. Two entries with weights 5 and 7
			// give [[1,5],[2,7]]. A null or empty list gives six zero points, [1,"0"] to [6,"0"],
			// so a chart still has six slots.
			if(dhlList != null && dhlList.size() > 0){
				for(int i = 0;i < dhlList.size();i++){
					ContractSum cs = dhlList.get(i);
					JSONArray jsonArr = new JSONArray();
					jsonArr.put(i+1);
					jsonArr.put(cs.getWeight());
					dhlArray.put(jsonArr);
				}
			}else{
				for(int i = 0;i < 6;i++){
					JSONArray jsonArr = new JSONArray();
					jsonArr.put(i+1);
					jsonArr.put("0");
					dhlArray.put(jsonArr);
				}
			}
			return dhlArray;
		}
		//准发量
		public JSONArray getZFL(List<ContractSum> dhlList){
			// Built the same way as getDHL, with each pair taking the stock amount as its value.
			JSONArray dhlArray = new JSONArray();
			if(dhlList != null && dhlList.size() > 0){
				for(int i = 0;i < dhlList.size();i++){
					ContractSum cs = dhlList.get(i);
					JSONArray jsonArr = new JSONArray();
					jsonArr.put(i+1);
					jsonArr.put(cs.getStockAmt());
					dhlArray.put(jsonArr);
				}
			}else{
				for(int i = 0;i < 6;i++){
					JSONArray jsonArr = new JSONArray();
					jsonArr.put(i+1);
					jsonArr.put("0");
					dhlArray.put(jsonArr);
				}
			}
			return dhlArray;
		}
		//出厂量
		public JSONArray getCCL(List<ContractSum> dhlList){
			// Built the same way as getDHL, with each pair taking the transport weight as its
			// value.
			JSONArray dhlArray = new JSONArray();
			if(dhlList != null && dhlList.size() > 0){
				for(int i = 0;i < dhlList.size();i++){
					ContractSum cs = dhlList.get(i);
					JSONArray jsonArr = new JSONArray();
					jsonArr.put(i+1);
					jsonArr.put(cs.getTransportWt());
					dhlArray.put(jsonArr);
				}
			}else{
				for(int i = 0;i < 6;i++){
					JSONArray jsonArr = new JSONArray();
					jsonArr.put(i+1);
					jsonArr.put("0");
					dhlArray.put(jsonArr);
				}
			}
			return dhlArray;
		}
		
		/**
		 * Takes a six-month label sequence from DateUtils, measured from the current month.
		 */
		public String getSixMothArrayByCurrentMonth(){
			return DateUtils.getMonthsArrByCurrentMonth(6);
	
		}
		
		/**
		 * Does the same as getSixMothArrayByCurrentMonth but measured from the next month, and
		 * turns the result into a string.
		 */
		public String getSixMothArrayByNextMonth(){
			return DateUtils.getMonthsArrByNextMonth(6).toString();
	
		}
		
		public List<String> getSearchCacheList(String condition,String type){
			List<String> strList = new ArrayList<String>();
			// 转义单引号，避免搜索内容破坏SQL语句
			String safeCondition = condition == null ? null : condition.replace("'", "''");
			// Matches saved entries whose content contains the condition anywhere and whose type
			// is equal, sorted by content. Only the content strings are returned.
			List<SearchCache> list = SearchCacheDBService.getSearchCacheInfoList(" where content like '%"+ safeCondition +"%' and type='" + escapeSql(type) + "'" + " order by content");
			for(int i = 0;i < list.size();i++){
				SearchCache sc = list.get(i);
				strList.add(sc.getContent());
			}
			return strList;
		}
		
		
		public void saveSearchCache(SearchCache sc){
			SearchCacheDBService.insterSearchCacheTblInfo(sc);
		}

		public void deleteSearchCache(String content,String type){
			SearchCacheDBService.deleteSearchCache(content,type);
		}

		// 转义单引号，用于拼接到SQL字符串字面量中
		private static String escapeSql(String value) {
			// Doubles each single quote, so O'Neil becomes O''Neil inside a SQL string literal. A
			// null input returns null.
			return value == null ? null : value.replace("'", "''");
		}
	
}
