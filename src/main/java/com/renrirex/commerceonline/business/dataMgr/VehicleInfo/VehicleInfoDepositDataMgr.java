/*
 * Keeps one shared manager for vehicle ledger records that are waiting for review. It fetches
 * pending records from a web service, parses them into VehicleInfoDeposit objects, stores them
 * through VehicleInfoDepositBusinessDBService and answers list queries from that store. Approve
 * and reject requests, single or batch, each run their web-service call on a new thread and report
 * progress and outcome as integer codes sent to the static handler. initDataMgr must run first,
 * because it sets the static userid and handler that every query and callback reads. Single-item
 * actions work on the record set with setP, while batch actions count finished requests in
 * mass_Count against mass_Num.
 */
package com.renrirex.commerceonline.business.dataMgr.VehicleInfo;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.VehicleInfoDeposit;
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

/**
 * function：车辆基本台账管理
 */
public class VehicleInfoDepositDataMgr extends BaseViewDataMgr implements DataService, Serializable {
	private String LOG_TAG = "BillInterestDepositDataMgr";
	/**
	 * Record that doApproveBusiness, dorejectBusiness and their callbacks read and update; set it
	 * with setP before calling them.
	 */
	private VehicleInfoDeposit p;
	private static String userid;
	/**
	 * Static, so each initDataMgr call replaces userid and handler for the one shared instance,
	 * and replies still in flight post to the most recent handler.
	 */
	private static Handler handler, mess_handler;
	private static VehicleInfoDepositDataMgr self;


	/**
	 * Filled by parseResultJson from the latest fetch reply; callBackForDo clears it first and
	 * then writes its contents to the database.
	 */
	private List<VehicleInfoDeposit> orgDatalist = new ArrayList<VehicleInfoDeposit>();
	private String curApplicationId;
	private String seg_no;
	/**
	 * mass_Num is the number of checked items in the current batch; mass_Count rises once per
	 * finished request, success or failure, and the batch result is posted when the two are equal.
	 */
	private int mass_Num = 0, mass_Count = 0;
	/**
	 * Checked items of the latest batch, emptied at the start of each doApproves or doRejects.
	 */
	private List<VehicleInfoDeposit> checkedList = new ArrayList<VehicleInfoDeposit>();
	/**
	 * Item whose reply is being handled, set inside the synchronized block just before the batch
	 * callback reads it.
	 */
	private VehicleInfoDeposit mass_Item;

	private VehicleInfoDepositDataMgr(Context context) {
		this.context = context;
	}

	public void setSeg_no(String seg_no){
		this.seg_no = seg_no;
	}
	public VehicleInfoDeposit getP() {
		return p;
	}

	public void setP(VehicleInfoDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * 获取实例方法
	 *
	 * @return 实例
	 */
	private static VehicleInfoDepositDataMgr getInstance() {
		return self;
	}

	/**
	 * Creates the shared instance on the first call only; later calls keep the first context but
	 * update userid, handler and parentAct.
	 */
	public static VehicleInfoDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new VehicleInfoDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * Same as the BaseActivity variant, except that parentAct is left unchanged.
	 */
	public static VehicleInfoDepositDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new VehicleInfoDepositDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		// The refresh runs on a background thread and this returns at once, so the list comes from
		// what the database held before this refresh's reply is stored.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	public List<VehicleInfoDeposit> getOrgDatalist() {
		new ArrayList<VehicleInfoDeposit>();
		// Rows parsed from a fetch get flag 20, which contains the digit 2 this LIKE matches;
		// setSendState rewrites the flag to 54, which drops the row from this list.
		return VehicleInfoDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
	}

	@Override
	public List<VehicleInfoDeposit> getTreatedList() {
		new ArrayList<VehicleInfoDeposit>();
		// Matches rows whose flag contains 5, such as the 54 set by setSendState after an approve
		// or reject reply, newest first.
		return VehicleInfoDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
	}

	@Override
	public List<VehicleInfoDeposit> getUntreatList() {
		// As in getUnReadList, the refresh is asynchronous, so the query below sees the rows
		// stored before it.
		self.callService(self.getRequestJsonObject());
		new ArrayList<VehicleInfoDeposit>();
		return VehicleInfoDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
	}

	public VehicleInfoDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	public void doApproveBusiness() {
		// Approval resends the record's own shzt status with an empty opinion; dorejectBusiness
		// sends 00 plus the opinion instead.
		p = getCurrReleaseDeposit();
		callServiceForApprove(VehicleInfoDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getVehicle_id(), p.getseg_no(), p.getShzt(),"", p.getNext_status()));
	}

	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		// The opinion is stored on p so that the request below and later database writes carry it.
		p.setShyj(shyj);
		callServiceForReject(VehicleInfoDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getVehicle_id(), p.getseg_no(), "00",p.getShyj(), p.getNext_status()));
	}

	/* 得到全部列表 */
	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		return VehicleInfoDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		// Appends one record per element of data.zhuxiang when data.mes is 1; any other mes leaves
		// orgDatalist as it is and still returns true. A missing key or wrong type throws
		// JSONException, caught below, so the result is false while records added before the
		// failing element stay in the list.
		boolean result = true;
		new ArrayList<VehicleInfoDeposit>();
		JSONObject dataJson = null;
		try {
			Log.v("returnResult",json.toString());
			dataJson = json.getJSONObject("data");
			if(dataJson.getString("mes").equals("1")){
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					VehicleInfoDeposit releaseDeposit = new VehicleInfoDeposit();

					// Each record starts unsent (sendState 0), with an empty opinion, flag 20 and
					// the raw element kept in selfJson.
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");

					// shzt is taken from next_status, and that is the status an approve request
					// sends back.
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("apply_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));

					releaseDeposit.setUserid(userid);
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setSeg_name(obj.getString("seg_name"));
					releaseDeposit.setSys_id(obj.getString("sys_id"));
					releaseDeposit.setVehicle_id(obj.getString("vehicle_id"));
					releaseDeposit.setTprovider_id(obj.getString("tprovider_id"));
					releaseDeposit.setTprovider_id_desc(obj.getString("tprovider_id_desc"));
					releaseDeposit.setVehicle_type(obj.getString("vehicle_type"));
					releaseDeposit.setVehicle_license(obj.getString("vehicle_license"));
					releaseDeposit.setInspect_record(obj.getString("inspect_record"));
					releaseDeposit.setRemark(obj.getString("remark"));
					releaseDeposit.setStatus(obj.getString("status"));
					releaseDeposit.setModi_person(obj.getString("modi_person"));
					releaseDeposit.setModi_date(obj.getString("modi_date"));
					releaseDeposit.setVehicle_source(obj.getString("vehicle_source"));
					releaseDeposit.setCreate_person(obj.getString("create_person"));
					releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
					releaseDeposit.setCreate_date(obj.getString("create_date"));
					releaseDeposit.setDept_name(obj.getString("dept_name"));
					releaseDeposit.setValid_begin(obj.getString("valid_begin"));
					releaseDeposit.setValid_end(obj.getString("valid_end"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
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

	@Override
	public void callService(final JSONObject jsonObj) {
		// Posts 1100 before the thread starts and 1101 after the reply is handled; a reply that is
		// not valid JSON posts 1002 instead of reaching callBackForDo.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 数据服务器
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;

				new WebServiceRequest();
				String[] strs1 = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// Blocking web-service call, which is why it runs off the calling thread; the
				// single parameter is named data and holds the request JSON as text.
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

	public void callServiceForApprove(final JSONObject jsonObj) {
		// No closing 1101 is posted here; callBackForApprove posts the outcome code, and any
		// exception from parsing or from the callback posts 102.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] strs1 = { "data", "" + jsonObj.toString() };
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
					handler.sendEmptyMessage(102);
				}catch(Exception  e){
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	}
	/* 批量同意审核 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final VehicleInfoDeposit p) {
		/*
		 * 开启多线程，通过synchronized关键字锁住当前对象，分别对各个已选申请单进行审核操作
		 * */
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Every batch thread locks this instance, so requests and callbacks run one at a
				// time in whatever order the threads get the lock, and mass_Item and mass_Count
				// change under that lock.
				synchronized (VehicleInfoDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] strs1 = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
					JSONObject json;
					try {
						json = new JSONObject(obj);
						// Set inside the lock so callBackForApprove_Mass reads this thread's item
						// and not another batch thread's.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed reply still counts toward the batch, so the batch finishes even
						// when some requests fail.
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}catch(Exception e){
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

	public void callServiceForReject(final JSONObject jsonObj) {
		// Failures here post 1004, the same code callBackForReject posts for a reply other than 1
		// or 2.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				new WebServiceRequest();
				/*strs1中""+jsonObj.toString()前的""可以防止strs1[1]为null的情况，
				 * 虽然jsonObj.toString()不可能返回一个null值*/
				String[] strs1 = { "data", "" + jsonObj.toString() };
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
					handler.sendEmptyMessage(1004);
				}catch(Exception  e){
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}
		}).start();
	}
	/* 批量不同意审核 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final VehicleInfoDeposit p) {
		/*
		 * 开启多线程，通过synchronized关键字锁住当前对象，分别对各个已选申请单进行审核操作
		 * */
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Same locking as callServiceForApprove_Mass, so the rejects of one batch are sent
				// one after another.
				synchronized (VehicleInfoDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] strs1 = { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

					JSONObject json;
					try {
						json = new JSONObject(obj);
						mass_Item = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					}catch(Exception e){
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

	public void validateThread(){
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	public void callBackForDo(JSONObject jsonObj) {
		boolean r;
		// Cleared first so that the database write below holds only this reply's records.
		orgDatalist.clear();
		r = parseResultJson(jsonObj);
		if (r) {
			// An accepted reply with no records, including one whose mes is not 1, deletes this
			// user's stored rows whose flag contains 2; otherwise the parsed records are written.
			if (orgDatalist.size() == 0) {
				VehicleInfoDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
			} else {
				VehicleInfoDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}
	public void callBackForReject(JSONObject jsonObj) {
		boolean r;
		Log.v("returnResult",jsonObj.toString());
		try {
			// data is compared as text: 1 marks p as sent for rejection and posts 1003, 2 posts
			// 2018, and any other value posts 1004.
			String result = jsonObj.getString("data");
			//0:查询失败 	1:查询成功	2:后台报错
			if (result.equals("1")) {
				p.setSendState("fy");
				r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(1003);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2018);
			} else if (result.equals("0")) {
				handler.sendEmptyMessage(1004);
			}else {
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// When the reply has no data key, p is still marked fy in memory, but nothing is
			// written to the database.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			// Outcome by data text: 1 writes p with sendState py and posts 101, 2 posts 2017, and
			// any other value or a missing key posts 102.
			String result = jsonObj.getString("data");
			//0:查询失败 	1:查询成功	2:后台报错
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(2017);
			} else if (result.equals("0")) {
				handler.sendEmptyMessage(102);
			}else {
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}
	/*异步处理批量不同意时服务器返回的内容*/
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		// The item handled is mass_Item, the p passed to callServiceForReject_Mass for this reply.
		VehicleInfoDeposit p = mass_Item;
		String result;
		//0:查询失败 	1:查询成功	2:后台报错
		try {
			result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count++;
				// Only the reply that brings mass_Count up to mass_Num posts the batch result, so
				// the last reply alone picks the message. With three checked items, the third
				// completion posts 2024 and 1006 if it succeeded, or 1004 otherwise.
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
	/*异步处理批量同意时服务器返回的内容*/
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		VehicleInfoDeposit p = mass_Item;
		String result;
		try {
			result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count++;
				// As in the reject batch, the last completion picks the message: 2024 and 1005
				// when it succeeded, 102 for a reply of 2 or an unreadable one, and 2019 for any
				// other value.
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			}else if(result.equals("2")) {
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

	public boolean setReadState(VehicleInfoDeposit p) {
		/* 动态代码需实现 */
		return false;
	}
	public boolean setApprovedState(VehicleInfoDeposit p) {
		/* 动态代码需实现 */
		return false;
	}
	public boolean setRejectState(VehicleInfoDeposit p) {
		/* 动态代码需实现 */
		return false;
	}
	/**
	 *
	 * sendState属性为0，初始值
	 * sendState属性为py，表示该业务已经提交批准
	 * sendState属性为fy，表示该业务已经提交退回
	 */
	public boolean setSendState(VehicleInfoDeposit p, String sendState) {
		boolean result = false;
		// Writes p back as a one-element list with the new sendState and flag 54; a null p is
		// skipped.
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<VehicleInfoDeposit> list = new ArrayList<VehicleInfoDeposit>();
			list.add(p);
			VehicleInfoDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	/* 删除申请单 */
	public boolean delete(String appid, String userid, String seg_no) {
		return VehicleInfoDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return VehicleInfoDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	/* 此处采用多线程执行同意批量操作请求，不进行线程安全处理 */
	public void doApproves(final List list) {
		// Posts 2023 and resets the counter at once, then counts and dispatches on the handler's
		// thread. mass_Num is set before any request starts, so no callback compares against an
		// old total. With no checked items, no request starts and no completion message follows.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		/*
		 * 循环对批量请求同意
		 * */
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				// The first pass only counts checked items, and the second starts one thread per
				// checked item; with five items of which two are checked, mass_Num is 2 and two
				// requests go out.
				for (int i = 0; i < list.size(); i++) {
					final VehicleInfoDeposit p = (VehicleInfoDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					final VehicleInfoDeposit p = (VehicleInfoDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForApprove_Mass(VehicleInfoDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getVehicle_id(), p.getseg_no(), p.getShzt(),"", p.getNext_status()), p);
					}
				}
			}
		});
	}

	/* 此处采用多线程执行不同意批量操作请求，不进行线程安全处理 */
	public void doRejects(final List list) {
		/*
		 * 循环对批量请求不同意
		 * */
		handler.sendEmptyMessage(2023);
		// Same two-pass scheme as doApproves, but each request sends status 00 with the item's own
		// opinion.
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					final VehicleInfoDeposit p = (VehicleInfoDeposit) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					final VehicleInfoDeposit p = (VehicleInfoDeposit) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						callServiceForReject_Mass(VehicleInfoDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getVehicle_id(), p.getseg_no(), "00",p.getShyj(), p.getNext_status()), p);
					}
				}
			}
		});
	}

	/* 批量删除已选中的申请单 */
	public boolean doDelete(List<VehicleInfoDeposit> dataList) {
		boolean r;
		boolean resultFlag = true;
		// Only checked items are deleted. One failed delete makes the result false, but the loop
		// still tries the rest; an empty list returns true.
		for (int i = 0; i < dataList.size(); i++) {
			VehicleInfoDeposit p = dataList.get(i);
			if (p.CheckState()) {
				r = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if (!r)
					resultFlag = false;
			}
		}
		return resultFlag;
	}

	/*查找可以批量操作的基础信息台账*/
	public List<?> getUnReadListMultiChoose() {
		new ArrayList<VehicleInfoDeposit>();
		// Batch candidates are rows whose flag contains 0 and whose CAN_OPERATE is 1; fetched rows
		// have flag 20, while rows written by setSendState have 54 and drop out.
		return VehicleInfoDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
	}
	public List<VehicleInfoDeposit> getUntreatListMultiChoose() {
		new ArrayList<VehicleInfoDeposit>();
		// Same query as getUntreatList, limited to CAN_OPERATE 1 and without starting a refresh.
		return VehicleInfoDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
	}
}
