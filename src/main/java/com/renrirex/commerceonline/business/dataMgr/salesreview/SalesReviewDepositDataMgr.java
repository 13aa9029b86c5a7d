/*
 * Manages a cached list of sales review deposit items for the current user and sends approve and
 * reject decisions on them to a remote web service. One shared instance, set up through
 * initDataMgr, holds the Handler that every result goes to. Fetches run on background threads:
 * each response is parsed into orgDatalist and written to the local database through
 * SalesReviewDepositBusinessDBService, and outcomes are reported as numeric Handler messages.
 * Single decisions act on the item stored in p. Batch decisions send one request per checked item
 * and count the replies with mass_Count against mass_Num, so only the last reply sends the closing
 * message.
 */
package com.renrirex.commerceonline.business.dataMgr.salesreview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SalesReviewDeposit;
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

public class SalesReviewDepositDataMgr extends BaseViewDataMgr implements
		DataService, Serializable {
	private String LOG_TAG = "SalesReviewDepositDataMgr";
	/**
	 * Static, so each initDataMgr call replaces the Handler for every caller of the shared
	 * instance, including requests already in flight.
	 */
	private static Handler handler;
	private static Handler mess_handler;
	/**
	 * The single shared instance; the constructor is private, so initDataMgr is the only way to
	 * get one.
	 */
	private static SalesReviewDepositDataMgr self;
	private SalesReviewDeposit p;
	/**
	 * Filled by parseResultJson and emptied before each parse; the code locks on this list
	 * whenever it clears and refills it.
	 */
	private List<SalesReviewDeposit> orgDatalist = new ArrayList<SalesReviewDeposit>();
	private static String userid;
	private String seg_no;
	/**
	 * Number of checked items in the current batch, set inside the runnable that doApproves or
	 * doRejects posts.
	 */
	private int mass_Num = 0;
	/**
	 * Replies received so far in the current batch; the closing message is sent only when it
	 * equals mass_Num.
	 */
	private int mass_Count = 0;
	private List<SalesReviewDeposit> checkedList = new ArrayList<SalesReviewDeposit>();
	/**
	 * The item whose batch request is in progress; it is written and read under the lock on this
	 * manager.
	 */
	private SalesReviewDeposit mass_Item;
	private String curApplicationId;

	/**
	 * The context passed when the instance is first built stays for the instance's whole life,
	 * because later initDataMgr calls reuse the instance.
	 */
	private SalesReviewDepositDataMgr(Context context) {
		this.context = context;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public SalesReviewDeposit getP() {
		return p;
	}

	public void setP(SalesReviewDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private static SalesReviewDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * Each call refreshes the static user id and Handler, builds the instance only on the first
	 * call, and repoints parentAct to the given activity.
	 */
	public static SalesReviewDepositDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new SalesReviewDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Same as the BaseActivity overload, but parentAct keeps whatever value an earlier call left
	 * in it.
	 */
	public static SalesReviewDepositDataMgr initDataMgr(Context context,
			Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new SalesReviewDepositDataMgr(context);
		}
		return self;
	}

	/**
	 * callService only starts a thread and returns, so the list returned here is what the database
	 * held before this refresh; fresh data arrives later through the Handler.
	 */
	@Override
	public List<?> getUnReadList() {
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	public List<SalesReviewDeposit> getOrgDatalist() {
		List<SalesReviewDeposit> list = new ArrayList<SalesReviewDeposit>();
		// Reads from the database, not from orgDatalist. Rows written by parseResultJson carry
		// flag 20, which contains the digit 2 and so matches this filter.
		return SalesReviewDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
				+ userid + "' order by APPID asc");
	}

	@Override
	public List<SalesReviewDeposit> getTreatedList() {
		List<SalesReviewDeposit> list = new ArrayList<SalesReviewDeposit>();
		// Rows updated by setSendState carry flag 54, which matches '%5%' and no longer matches
		// the '%2%' filter of the untreated lists.
		return SalesReviewDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
				+ userid + "' order by UPDATETIME desc");
	}

	/**
	 * Only the first page sends 1100 before the request. Later pages send just the result and 1101
	 * from callServiceForPage. The request asks for mess_status "1".
	 */
	public void getTreatedList(int pageNum, int pageSize) {
		if (pageNum == 1) {
			handler.sendEmptyMessage(1100);
		}
		self.callServiceForPage(self.getRequestJsonObject(
				String.valueOf(pageNum), String.valueOf(pageSize), "1"));
	}

	/**
	 * Starts a background refresh and at once returns the rows already cached with a flag
	 * containing 2, sorted by APPID.
	 */
	@Override
	public List<SalesReviewDeposit> getUntreatList() {
		self.callService(self.getRequestJsonObject());
		List<SalesReviewDeposit> list = new ArrayList<SalesReviewDeposit>();
		return SalesReviewDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
				+ userid + "' order by APPID asc");
	}

	public SalesReviewDeposit getCurrReleaseDeposit() {
		return this.p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * p must be set through setP before this call. The request carries p's review id, segment,
	 * next status and current status, plus a fixed opinion text.
	 */
	public void doApproveBusiness() {
		p = this.getCurrReleaseDeposit();
		callServiceForApprove(SalesReviewDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getReview_id(),
						p.getseg_no(), "同意", p.getNext_status(),
						Utils.getUserId(context), p.getStatus()));
	}

	/**
	 * Stores the given opinion on p before the request is built, so the request and the later
	 * database write both use it. The status sent is "99", and the last argument is p's next
	 * status, where the approve request sends p's current status.
	 */
	public void dorejectBusiness(String shyj) {
		p = this.getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(SalesReviewDepositSetParamsUtil
				.getReleaseDepositShenHeJSON("json", p.getReview_id(),
						p.getseg_no(), p.getShyj(), "99",
						Utils.getUserId(context), p.getNext_status()));
	}

	/**
	 * Returns the live field, not a copy, so the next parse can change what the caller holds.
	 */
	@Override
	public List<?> getAllList() {
		return this.orgDatalist;
	}

	/**
	 * Builds the paged query; page number, size and status go in as strings.
	 */
	public JSONObject getRequestJsonObject(String pageNum, String pageSize,
			String mess_status) {
		return SalesReviewDepositSetParamsUtil.getReleaseDepositJSON("strJson",
				userid, pageNum, pageSize, mess_status);
	}

	/**
	 * The default query asks for page "1" with size "1000" and status "0".
	 */
	@Override
	public JSONObject getRequestJsonObject() {
		return SalesReviewDepositSetParamsUtil.getReleaseDepositJSON("strJson",
				userid, "1", "1000", "0");
	}

	/**
	 * Returns true unless an exception is thrown. When data.message is not "1", nothing is added
	 * and the result is still true.
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<SalesReviewDeposit> dataList = new ArrayList<SalesReviewDeposit>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			// Items go straight into orgDatalist, not into the local dataList, so callers must
			// clear orgDatalist first or entries pile up.
			if (dataJson.getString("message").equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson
						.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					// Every item is stored with flag 20 and send state "0", which places it in the
					// '%2%' untreated queries.
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					SalesReviewDeposit releaseDeposit = new SalesReviewDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// status, review_id, seg_no and can_operate are read without a has() check, so
					// an item missing one of them throws. Items already added before that stay in
					// orgDatalist, and the method returns false.
					releaseDeposit.setShzt(obj.getString("status"));
					releaseDeposit.setmApplicationId(obj
							.getString("review_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(userid);
					// The remaining fields fall back to an empty string when absent, so a missing
					// optional key never fails the parse.
					releaseDeposit
							.setSeg_no(obj.has("seg_no") ? obj
									.getString("seg_no") : "");

					releaseDeposit.setReview_id(obj.has("review_id") ? obj
							.getString("review_id") : "");

					releaseDeposit
							.setReview_type(obj.has("review_type") ? obj
									.getString("review_type") : "");

					releaseDeposit
							.setReview_name(obj.has("review_name") ? obj
									.getString("review_name") : "");

					releaseDeposit
							.setReview_desc(obj.has("review_desc") ? obj
									.getString("review_desc") : "");

					releaseDeposit.setStatus(obj.has("status") ? obj
							.getString("status") : "");

					releaseDeposit.setNext_status(obj.has("next_status") ? obj
							.getString("next_status") : "");

					releaseDeposit
							.setFile_name1(obj.has("file_name1") ? obj
									.getString("file_name1") : "");

					releaseDeposit.setFtp_file_name1(obj
							.has("ftp_file_name1") ? obj
							.getString("ftp_file_name1") : "");

					releaseDeposit
							.setFile_name2(obj.has("file_name2") ? obj
									.getString("file_name2") : "");

					releaseDeposit.setFtp_file_name2(obj
							.has("ftp_file_name2") ? obj
							.getString("ftp_file_name2") : "");

					releaseDeposit
							.setFile_name3(obj.has("file_name3") ? obj
									.getString("file_name3") : "");

					releaseDeposit.setFtp_file_name3(obj
							.has("ftp_file_name3") ? obj
							.getString("ftp_file_name3") : "");

					releaseDeposit
							.setFile_path1(obj.has("file_path1") ? obj
									.getString("file_path1") : "");

					releaseDeposit.setReview_content(obj
							.has("review_content") ? obj
							.getString("review_content") : "");

					releaseDeposit
							.setActuser_id(obj.has("actuser_id") ? obj
									.getString("actuser_id") : "");

					releaseDeposit.setActuser_name(obj
							.has("actuser_name") ? obj.getString("actuser_name")
							: "");
					releaseDeposit.setDelivery_month(obj
							.has("delivery_month") ? obj
							.getString("delivery_month") : "");
					releaseDeposit.setModi_person(obj.has("modi_person") ? obj
							.getString("modi_person") : "");

					releaseDeposit.setModi_date(obj.has("modi_date") ? obj
							.getString("modi_date") : "");

					releaseDeposit.setCreate_person(obj.has("create_person") ? obj
							.getString("create_person") : "");

					releaseDeposit.setCreate_date(obj.has("create_date") ? obj
							.getString("create_date") : "");

					releaseDeposit.setFuture_status(obj
							.has("future_status") ? obj
							.getString("future_status") : "");

					orgDatalist.add(releaseDeposit);
				}
				result = true;
			}
		} catch (Exception e) {
			// Any failure, including a missing "data" object, makes the result false.
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Sends 1100 on the calling thread, then calls the service on a new thread and passes the
	 * parsed reply to callBackForDo.
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				final String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = "webServiceInvoke";
				final String URL = ConstantData.YWSP_URL;
				WebServiceRequest ws = new WebServiceRequest();
				String param1[] = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> Params = new ArrayList<String[]>();
				Params.add(param1);
				// The whole request JSON goes as the single "data" parameter of webServiceInvoke.
				String result = (String) WebServiceRequest.CallWebService(method,
						namespace, Params, URL);
				try {
					JSONObject json = new JSONObject(result);
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON sends 1002 in place of the callBackForDo
					// messages.
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	/**
	 * Unlike callService, this puts the parsed list in message 1001 and does not write it to the
	 * database.
	 */
	protected void callServiceForPage(final JSONObject jsonObj) {
		// A new pool holds this one task. The shutdown call at the end still lets the queued task
		// run, then releases the pool's threads.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			public void run() {
				final String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = "webServiceInvoke";
				final String URL = ConstantData.YWSP_URL;
				String param1[] = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> Params = new ArrayList<String[]>();
				Params.add(param1);
				String result = (String) WebServiceRequest.CallWebService(method,
						namespace, Params, URL);
				try {
					JSONObject json = new JSONObject(result);
					// parseResultJson appends, so the list is emptied first. A copy of the list is
					// sent as the message payload, so the next call does not clear what the
					// receiver holds.
					synchronized (orgDatalist) {
						orgDatalist.clear();
						boolean parseResult = parseResultJson(json);
						if (parseResult == true) {
							Message msg = handler.obtainMessage(
									1001, new ArrayList<SalesReviewDeposit>(orgDatalist));
							handler.sendMessage(msg);
						} else {
							handler.sendEmptyMessage(1002);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		});
		executorService.shutdown();
	}

	/**
	 * Sends 1100 before the request. The reply goes to callBackForApprove, and any exception while
	 * parsing or handling it ends as message 102.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				final String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = "webServiceInvoke";
				final String URL = ConstantData.YWSP_URL;
				WebServiceRequest ws = new WebServiceRequest();
				String param1[] = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> Params = new ArrayList<String[]>();
				Params.add(param1);
				String result = (String) WebServiceRequest.CallWebService(method,
						namespace, Params, URL);
				try {
					JSONObject json = new JSONObject(result);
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
	 * 批量批准时上送单条审核请求
	 * 
	 * @param jsonObj
	 *            待上送的JSon对象
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,
			final SalesReviewDeposit p) {
		// Each item gets its own thread, but the lock on the manager makes the request and
		// callback for one item finish before the next starts.
		new Thread(new Runnable() {
			public void run() {
				synchronized (SalesReviewDepositDataMgr.this) {
					final String namespace = ConstantData.YWSP_NAMESPACE;
					final String method = "webServiceInvoke";
					final String URL = ConstantData.YWSP_URL;
					WebServiceRequest ws = new WebServiceRequest();
					String param1[] = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> Params = new ArrayList<String[]>();
					Params.add(param1);
					String result = (String) WebServiceRequest.CallWebService(method,
							namespace, Params, URL);
					try {
						JSONObject json = new JSONObject(result);
						// mass_Item is set inside the lock so that callBackForApprove_Mass reads
						// the item that belongs to this reply.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that cannot be handled still counts, so the batch can reach
						// mass_Num and send its closing message.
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
	 * 上送否决请求
	 * 
	 * @param jsonObj
	 *            待上送的JSon对象
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		// Same flow as callServiceForApprove, but the reply goes to callBackForReject and failures
		// send 1004.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			public void run() {
				final String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = "webServiceInvoke";
				final String URL = ConstantData.YWSP_URL;
				WebServiceRequest ws = new WebServiceRequest();
				String param1[] = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> Params = new ArrayList<String[]>();
				Params.add(param1);
				String result = (String) WebServiceRequest.CallWebService(method,
						namespace, Params, URL);
				try {
					JSONObject json = new JSONObject(result);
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
	 * 批量否决时上送单条否决请求
	 * 
	 * @param jsonObj
	 *            待上送的JSon对象
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,
			final SalesReviewDeposit p) {
		new Thread(new Runnable() {
			public void run() {
				// Same one-at-a-time locking and counting as callServiceForApprove_Mass. A failure
				// that lands last in the batch sends 1004.
				synchronized (SalesReviewDepositDataMgr.this) {
					final String namespace = ConstantData.YWSP_NAMESPACE;
					final String method = "webServiceInvoke";
					final String URL = ConstantData.YWSP_URL;
					WebServiceRequest ws = new WebServiceRequest();
					String param1[] = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> Params = new ArrayList<String[]>();
					Params.add(param1);
					String result = (String) WebServiceRequest.CallWebService(method,
							namespace, Params, URL);
					try {
						JSONObject json = new JSONObject(result);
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
			public void run() {


			}
		}).start();
	}

	/**
	 * 将从WebService的查询结果对象存到本地缓存数据库中，并更新Handler的状态
	 * 
	 * @param jsonObj
	 *            WebService返回的JSon对象
	 */

	public void callBackForDo(JSONObject jsonObj) {
		// The lock makes the clear, the parse and the database write happen as one step with
		// respect to callServiceForPage.
		synchronized (orgDatalist) {
			orgDatalist.clear();
			boolean result = parseResultJson(jsonObj);
			if (result) {
				// An empty result, which also happens when data.message is not "1", deletes this
				// user's cached rows with a flag containing 2. Otherwise the parsed items are
				// written to the database.
				if (orgDatalist.size() == 0) {
					SalesReviewDepositBusinessDBService
							.deleteReleaseDepositCheckInInfo("where USERID='"
									+ userid + "' and flag like '%2%'");
				} else {
					SalesReviewDepositBusinessDBService
							.insterReleaseDepositTblInfo(orgDatalist);
				}
				handler.sendEmptyMessage(1001);
			} else {
				handler.sendEmptyMessage(1002);
			}
		}
		handler.sendEmptyMessage(1101);
	}

	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		try {
			String result = jsonObj.getJSONObject("data").getString("message");
			if (result.equals("1")) {
				// Message "1" marks p with send state "fy" and rewrites it with flag 54. Message
				// "2" sends 2018, and any other value sends 1004.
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
			// On a malformed reply p still gets send state "fy" in memory, but nothing is written
			// to the database.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}

	}

	public void callBackForApprove(JSONObject jsonObj) {
		try {
			String result = jsonObj.getJSONObject("data").getString("message");
			// Message "1" rewrites p with send state "py" and flag 54 and sends 101. "2" sends
			// 2017, and any other value sends 102.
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

	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult", jsonObj.toString());
		// Same rule as callBackForApprove_Mass.
		SalesReviewDeposit p = mass_Item;
		try {
			String result = jsonObj.getJSONObject("data").getString("message");
			if (result.equals("1")) {
				
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				// Closing messages come only from whichever reply arrives last. If the last reply
				// succeeds, 2024 and 1006 are sent; otherwise 1004 is sent, whatever the earlier
				// replies were.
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
		// The item is mass_Item, the p handed to the request that produced this response. Each
		// finished response moves the count on by one, whatever its outcome.
		SalesReviewDeposit p = mass_Item;
		try {
			String result = jsonObj.getJSONObject("data").getString("message");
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
				
				// Example with three checked items: replies move mass_Count to 1, 2 and 3, and
				// only the third sends its message, here 102 for code "2".
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}
			} else {
				// Any code other than "1" or "2" sends 2019 when it comes last.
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

	public boolean setReadState(SalesReviewDeposit p) {
		return false;
	}

	public boolean setApprovedState(SalesReviewDeposit p) {
		return false;
	}

	public boolean setRejectState(SalesReviewDeposit p) {
		return false;
	}

	/**
	 * A non-null item gets the given send state and flag 54 and is written back through the insert
	 * call. This moves it from the '%2%' untreated queries to the '%5%' treated query.
	 */
	public boolean setSendState(SalesReviewDeposit p, String sendState) {
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<SalesReviewDeposit> list = new ArrayList<SalesReviewDeposit>();
			list.add(p);
			SalesReviewDepositBusinessDBService
					.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	/**
	 * 删除
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		return SalesReviewDepositBusinessDBService.deleteReleaseDeposit(appid,
				userid, seg_no);
	}

	/**
	 * Deletes by the item itself; the other overload deletes by application id, user id and
	 * segment.
	 */
	public boolean delete(BusinessBaseInfo item) {
		return SalesReviewDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	// 多条批准
	public void doApproves(final List list) {
		// Sends 2023 and resets the counter at once. Counting and sending wait for the posted
		// runnable, which runs on the Handler's thread.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		// Two passes: the first fixes mass_Num before any request starts, so no reply is counted
		// against a stale total. With no checked item mass_Num is 0, no request starts and no
		// closing message follows 2023.
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					SalesReviewDeposit p = (SalesReviewDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				// Only items whose CheckState() is true are counted and sent; the same test runs
				// in both passes.
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					SalesReviewDeposit p = (SalesReviewDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForApprove_Mass(
								SalesReviewDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json",
												p.getReview_id(), p.getseg_no(),
												"同意", p.getNext_status(),
												Utils.getUserId(context),
												p.getStatus()), p);
					}
				}
			}
		});

	}

	// 多条否决
	public void doRejects(final List list) {
		// Same two-pass scheme as doApproves, but each request carries the item's own opinion and
		// the status "99".
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					SalesReviewDeposit p = (SalesReviewDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					SalesReviewDeposit p = (SalesReviewDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForReject_Mass(
								SalesReviewDepositSetParamsUtil
										.getReleaseDepositShenHeJSON("json",
												p.getReview_id(), p.getseg_no(),
												p.getShyj(), "99",
												Utils.getUserId(context),
												p.getNext_status()), p);
					}
				}
			}
		});
	}

	/**
	 * 批量删除
	 * 
	 * @param dataList
	 * @return
	 */
	public boolean doDelete(List<SalesReviewDeposit> dataList) {
		// Deletes every checked item and keeps going after a failed delete. The result is false if
		// any delete failed, and true for an empty list.
		boolean resultFlag = true;
		boolean result;

		for (int i = 0; i < dataList.size(); i++) {
			SalesReviewDeposit p = dataList.get(i);
			if (p.CheckState()) {
				result = delete(p.getmApplicationId(), p.getUserid(),
						p.getseg_no());
				if (result == false) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	/**
	 * 查询获取未读消息列表信息方法
	 * 
	 * @return 消息列表信息
	 */
	public List<?> getUnReadListMultiChoose() {
		List<SalesReviewDeposit> list = new ArrayList<SalesReviewDeposit>();
		// Rows with a flag containing 0 match here, including the flag 20 that parseResultJson
		// sets, limited to rows whose CAN_OPERATE is '1'.
		return SalesReviewDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"
				+ userid + "' and CAN_OPERATE='1' order by APPID asc");
	}

	public List<SalesReviewDeposit> getUntreatListMultiChoose() {
		List<SalesReviewDeposit> list = new ArrayList<SalesReviewDeposit>();
		// Same rows as getUntreatList, limited to CAN_OPERATE '1'. Unlike getUntreatList, it
		// starts no service call.
		return SalesReviewDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
				+ userid + "' and CAN_OPERATE='1' order by APPID asc");
	}

}
