/*
 * Keeps one shared set of pending approval records for the current user. It fetches them from the
 * `webServiceInvoke` web method on a background thread, parses the JSON reply into
 * RoamapprovDeposit objects with file and department sub-lists, and writes them to the local
 * database through RoamapprovDepositBusinessDBService. List getters read back from that database
 * and filter on the text of the flag column. Single approve and reject act on the record held in
 * `p`. Batch approve and reject start one thread per checked record, run the calls one at a time
 * on the instance lock, and count replies so the UI gets one final message. Callers learn of
 * progress and outcomes only through integer codes sent to the static handler, so `initDataMgr`
 * must run before any other call.
 */
package com.renrirex.commerceonline.business.dataMgr.roamapprov;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.RoamapprovDeposit;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only through `initDataMgr`. `handler` and `userid` are static and are replaced on
 * every `initDataMgr` call. Running threads read `handler` when they send, so a request started
 * earlier still reports to the handler that was set most recently.
 */
public class RoamapprovDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable {
	private String LOG_TAG = "RoamapprovDepositDataMgr";
	private static RoamapprovDepositDataMgr self;//该类只有一个实例
	private List<RoamapprovDeposit> orgDatalist=new ArrayList<RoamapprovDeposit>();
	private static Handler mess_handler;
	private static String userid;
	/**
	 * The record that `doApproveBusiness` and `dorejectBusiness` act on, and that
	 * `callBackForApprove` and `callBackForReject` update. It must be set through `setP` before
	 * those calls, because they call its setters directly.
	 */
	private RoamapprovDeposit p;
	private static Handler handler;
	private String seg_no;
	private String curApplicationId;
	/**
	 * Set to the number of checked records when a batch starts. A batch message is sent only when
	 * `mass_Count` reaches this value, so a batch with no checked records starts no thread and
	 * sends nothing after 2023.
	 */
	private int mass_Num=0;//最大请求数量
	private int mass_Count=0;//已处理的请求数量
	/**
	 * Cleared at the start of each batch and then given every record that is sent in that batch.
	 */
	private List<RoamapprovDeposit> checkedList=new ArrayList<RoamapprovDeposit>();
	/**
	 * Written inside the synchronized block just before a batch callback runs, and the callback
	 * copies it at once. A reply stays paired with its own record because both steps run while the
	 * same lock is held.
	 */
	private RoamapprovDeposit mass_Item;
	
	//设置方法
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	//获取方法
	public RoamapprovDeposit getP() {
		return p;
	}

	public void setP(RoamapprovDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	
	private static RoamapprovDepositDataMgr getInstance(){
		return self;
	}
	
	/**
	 * Sets `userid` and `handler` on every call, but builds the instance only once. Each call also
	 * points `parentAct` at the activity passed in.
	 */
	public static RoamapprovDepositDataMgr initDataMgr(BaseActivity parentAct,
			Handler h) {
		userid=Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new RoamapprovDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	
	/**
	 * This overload does not touch `parentAct`. The constructor is the only place that stores
	 * `context`, so a later call with a different Context keeps the first one.
	 */
	public static RoamapprovDepositDataMgr initDataMgr(Context context,
			Handler h) {
		userid=Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new RoamapprovDepositDataMgr(context);
		}
		return self;
	}
	
	private RoamapprovDepositDataMgr(Context context){
		super();
		this.context=context;
	}
	
	@Override
	public List<?> getUnReadList() {
		// Starts the network refresh and returns at once with what the database holds now. The
		// result therefore reflects the previous sync; the new data arrive later and are signalled
		// by 1001.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	
	public List<RoamapprovDeposit> getOrgDatalist() {
		List<RoamapprovDeposit> temList=new ArrayList<RoamapprovDeposit>();
		// `like '%2%'` matches any flag whose text contains the digit 2. Freshly parsed records
		// are saved with flag 20, so they appear here. Records re-flagged 54 by `setSendState` do
		// not.
		temList=RoamapprovDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return temList;
	}
	
	@Override
	public List<RoamapprovDeposit> getTreatedList() {
		List<RoamapprovDeposit> temList=new ArrayList<RoamapprovDeposit>();
		// `'%5%'` matches flag 54, which `setSendState` sets after a successful approve or reject.
		// Results are listed newest first.
		temList=RoamapprovDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		return temList;
	}
	
	@Override
	public List<RoamapprovDeposit> getUntreatList() {
		// Works like `getUnReadList`: it triggers an asynchronous refresh and returns the current
		// database rows for flag 2.
		self.callService(self.getRequestJsonObject());
		List<RoamapprovDeposit> temList=new ArrayList<RoamapprovDeposit>();
		temList=RoamapprovDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return temList;
	}
	
	/**
	 * 获取当前审核业务详单
	 */
	public RoamapprovDeposit getCurrReleaseDeposit(){
		return p;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	public void doApproveBusiness(String shyj){
		// `getCurrReleaseDeposit` returns `p`, so this assigns `p` to itself. The comment is
		// recorded on that same object before the request is built.
		p=this.getCurrReleaseDeposit();
		p.setShyj(shyj);
		// The request differs from the one in `dorejectBusiness` only in the action string (`"sp"`
		// here, `"bm"` there) and in the callback that handles the reply. `next_status` is passed
		// in two argument positions.
		this.callServiceForApprove(RoamapprovDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getEvent_approval(), p.getseg_no(), p.getShyj(), p.getNext_status(), Utils.getUserId(context),
				p.getNext_status(), p.getApply_type(), "sp",p.getSubmit_dept_no()));

	}
	
	public void dorejectBusiness(String shyj){
		p=this.getCurrReleaseDeposit();
		p.setShyj(shyj);
		this.callServiceForReject(RoamapprovDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getEvent_approval(), p.getseg_no(), p.getShyj(), p.getNext_status(), Utils.getUserId(context),
				p.getNext_status(), p.getApply_type(), "bm",p.getSubmit_dept_no()));
	}
	
	
	@Override
	public List<?> getAllList() {
		// Returns the live list. `callBackForDo` clears and refills it on a worker thread.
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		return RoamapprovDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		// `result` starts as true and is only set false in the catch. A reply whose message is not
		// "1" therefore returns true with nothing added. `callBackForDo` then sees an empty list
		// and deletes the stored flag-2 rows.
		boolean result=true;
		List<RoamapprovDeposit> businessList=new ArrayList<RoamapprovDeposit>();
		try {
			Log.v("returnResult",json.toString());
			
			// If any record lacks a required key, `getString` throws and the whole parse returns
			// false. Records appended before that one stay in `orgDatalist`, but `callBackForDo`
			// then skips the database write.
			JSONObject dataJson = json.getJSONObject("data");
			String mes=dataJson.getString("message");
			if(mes.equals("1")){
				JSONArray zhuxiangJsonArray=dataJson.getJSONArray("zhuxiang");
				for(int i=0;i<zhuxiangJsonArray.length();i++){
					JSONObject obj=zhuxiangJsonArray.getJSONObject(i);
					RoamapprovDeposit releaseDeposit=new RoamapprovDeposit();
					// Each downloaded record starts with flag 20, send state "0" and an empty
					// comment. Flag 20 contains both "2" and "0", so it matches the pending
					// filters and the multi-choose filters.
					releaseDeposit.setUserid(self.userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					
					releaseDeposit.setShzt(obj.getString("next_status"));
					// `event_approval` becomes the application id. `doDelete` passes that id to
					// the database delete.
					releaseDeposit.setmApplicationId(obj.getString("event_approval"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(self.userid);
						
					releaseDeposit.setFunction_type(obj.getString("function_type"));
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setEvent_approval(obj.getString("event_approval"));
					releaseDeposit.setCreate_person(obj.getString("create_person"));
						
					releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
					releaseDeposit.setCreate_date(obj.getString("create_date"));
					releaseDeposit.setCreate_dept_no(obj.getString("create_dept_no"));
					releaseDeposit.setCreate_dept_name(obj.getString("create_dept_name"));
					releaseDeposit.setUser_demand(obj.getString("user_demand"));
					
					releaseDeposit.setExpected_completion_date(obj.getString("expected_completion_date"));
					releaseDeposit.setBusiness_type(obj.getString("business_type"));
					releaseDeposit.setBusiness_type_name(obj.getString("business_type_name"));
					releaseDeposit.setEvent_type(obj.getString("event_type"));
					releaseDeposit.setEvent_type_name(obj.getString("event_type_name"));
					
					releaseDeposit.setEvent_content(obj.getString("event_content"));
					releaseDeposit.setStock_customer_id(obj.getString("stock_customer_id"));
					releaseDeposit.setStock_customer_name(obj.getString("stock_customer_name"));
					// Only keys tested with `has()` are optional and default to an empty string.
					// Every other key is required.
					releaseDeposit.setCustomer_id(obj.has("customer_id")?obj.getString("customer_id"):"");
					releaseDeposit.setCustomer_name(obj.has("customer_name")?obj.getString("customer_name"):"");
					
					releaseDeposit.setUser_level(obj.getString("user_level"));
					releaseDeposit.setUser_level_name(obj.has("user_level_name")?obj.getString("user_level_name"):"");
					releaseDeposit.setEvent_status(obj.getString("event_status"));
					releaseDeposit.setCustomer_assigned_salesman(obj.getString("customer_assigned_salesman"));
					releaseDeposit.setCustomer_assigned_name(obj.getString("customer_assigned_name"));
					
					releaseDeposit.setDepartment_assigned_salesman(obj.getString("department_assigned_salesman"));
					releaseDeposit.setDepartment_assigned_name(obj.getString("department_assigned_name"));
					releaseDeposit.setAnnotate_and_comment_on(obj.getString("annotate_and_comment_on"));
					releaseDeposit.setCompletion(obj.getString("completion"));
					releaseDeposit.setCompletion_date(obj.getString("completion_date"));
					
					releaseDeposit.setFeedback_to_customers(obj.getString("feedback_to_customers"));
					releaseDeposit.setModi_person(obj.getString("modi_person"));
					releaseDeposit.setModi_personn_name(obj.getString("modi_personn_name"));
					releaseDeposit.setModi_date(obj.getString("modi_date"));
					releaseDeposit.setSubmit_person(obj.getString("submit_person"));
						
					releaseDeposit.setSubmit_person_name(obj.getString("submit_person_name"));
					releaseDeposit.setSubmit_date(obj.getString("submit_date"));
					releaseDeposit.setRemark(obj.getString("remark"));
					releaseDeposit.setMess_status(obj.getString("mess_status"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setApply_status(obj.getString("apply_type"));
					
					releaseDeposit.setSubmit_dept_no(obj.has("submit_dept_no")?obj.getString("submit_dept_no"):"");
					releaseDeposit.setUser_id_dept(obj.has("user_id_dept")?obj.getString("user_id_dept"):"");
					releaseDeposit.setSource(obj.has("source")?obj.getString("source"):"");
					
					// `zixiang2` is required but may be an empty array. The capitalised `Zixiang`
					// array below is optional. When it is absent, `setZixiang1` is never called
					// for the record.
					JSONArray zixiangJsonArray=obj.getJSONArray("zixiang2");
					List<FileBean> subitems=new ArrayList<FileBean>();
					for(int j=0;j<zixiangJsonArray.length();j++){
						JSONObject zxobj=zixiangJsonArray.getJSONObject(j);
						FileBean fileBean=new FileBean();
						fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
						fileBean.setYd_file_path(zxobj.getString("yd_file_path"));
						subitems.add(fileBean);
					}
					releaseDeposit.setZixiang2(subitems);
					//部门审批
					if (obj.has("Zixiang")) {
						JSONArray zixiang1JsonArray = obj.getJSONArray("Zixiang");
						List<DeptmentInfo> subitem1 = new ArrayList<DeptmentInfo>();
						for (int j = 0; j < zixiang1JsonArray.length(); j++) {
							JSONObject zx1obj = zixiang1JsonArray.getJSONObject(j);
							DeptmentInfo deptmentInfo = new DeptmentInfo();
							// `seq_id` is optional within each department entry. The other
							// department fields are required.
							deptmentInfo.setSeq_id(zx1obj.has("seq_id") ? zx1obj.getString("seq_id") : "");
							deptmentInfo.setEvent_approval(zx1obj.getString("event_approval"));
							deptmentInfo.setResponsible_department_no(zx1obj.getString("responsible_department_no"));
							deptmentInfo.setResponsible_department_name(zx1obj.getString("responsible_department_name"));
							deptmentInfo.setStatus(zx1obj.getString("status"));
							
							deptmentInfo.setStatus_name(zx1obj.getString("status_name"));
							deptmentInfo.setCreate_person(zx1obj.getString("create_person"));
							deptmentInfo.setCreate_person_name(zx1obj.getString("create_person_name"));
							deptmentInfo.setCreate_date(zx1obj.getString("create_date"));
							deptmentInfo.setRemark(zx1obj.getString("remark"));
							deptmentInfo.setSeg_no(zx1obj.getString("seg_no"));
							subitem1.add(deptmentInfo);
						}
						releaseDeposit.setZixiang1(subitem1);
					}
					orgDatalist.add(releaseDeposit);
				}
				result=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result=false;
		}
		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj) {
		
		// Sends 1100 before the thread starts and 1101 after the call. On the success path
		// `callBackForDo` sends 1001 and 1101, so the handler then receives 1101 twice. A reply
		// that cannot be parsed gives 1002 and then 1101.
		handler.sendEmptyMessage(1100);
		
		new Thread(new Runnable(){
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				// 调用WebService
				WebServiceRequest testWebService = new WebServiceRequest();
				String params[] = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串",method);
				List<String[]> arg = new ArrayList<String[]>();
				arg.add(params);
				String obj = (String) testWebService.CallWebService( method, namespace, arg, URL);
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
	 * Unlike `callService`, this sends no 1101 afterwards. After 1100, the handler gets only the
	 * code from `callBackForApprove`, or 102 if creating the JSON or handling the reply throws.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		
		handler.sendEmptyMessage(1100);
		
		new Thread(new Runnable(){
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				// 调用WebService
				WebServiceRequest testWebService = new WebServiceRequest();
				String params[] = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串",method);
				List<String[]> arg = new ArrayList<String[]>();
				arg.add(params);
				String obj = (String) testWebService.CallWebService( method, namespace, arg, URL);
				try {
					JSONObject json = new JSONObject(obj);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
				//异常捕获
				catch (Exception e) {
							e.printStackTrace();
							handler.sendEmptyMessage(102);
						}
			}
		}).start();
	}
	
	/**
	 * Sends no 1100, because `doApproves` has already sent 2023. The threads start together, but
	 * each network call runs inside the instance lock, so requests go out one at a time in
	 * whatever order the threads take the lock. Only the reply that brings `mass_Count` to
	 * `mass_Num` sends a message. For example, with 3 checked records where two succeed and the
	 * last one fails, only 102 is sent.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final RoamapprovDeposit p) {
					
		new Thread(new Runnable(){
			@Override
			public void run() {
				
				synchronized(RoamapprovDepositDataMgr.this){
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					// 调用WebService
					WebServiceRequest testWebService = new WebServiceRequest();
					String params[] = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串",method);
					List<String[]> arg = new ArrayList<String[]>();
					arg.add(params);
					String obj = (String) testWebService.CallWebService( method, namespace, arg, URL);
					try {
						JSONObject json = new JSONObject(obj);
						// Set only after the reply parses. On a parse failure the counter is
						// advanced here instead, in place of the callback.
						mass_Item=p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(102);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(102);
						}
					}
				}
				
			}
		}).start();	
	}
	
	
	/**
	 * Mirrors `callServiceForApprove`, using 1004 for every failure and `callBackForReject` for
	 * parsed replies.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		
		handler.sendEmptyMessage(1100);
		
		new Thread(new Runnable(){
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				// 调用WebService
				WebServiceRequest testWebService = new WebServiceRequest();
				String params[] = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串",method);
				List<String[]> arg = new ArrayList<String[]>();
				arg.add(params);
				String obj = (String) testWebService.CallWebService( method, namespace, arg, URL);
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
	 * Mirrors `callServiceForApprove_Mass`, using the reject callback. When the last counted
	 * request fails, it sends 1004.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final RoamapprovDeposit p) {
		
		new Thread(new Runnable(){
			@Override
			public void run() {
				
				synchronized(RoamapprovDepositDataMgr.this){
				
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					// 调用WebService
					WebServiceRequest testWebService = new WebServiceRequest();
					String params[] = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串",method);
					List<String[]> arg = new ArrayList<String[]>();
					arg.add(params);
					String obj = (String) testWebService.CallWebService( method, namespace, arg, URL);
					try {
						JSONObject json = new JSONObject(obj);
						mass_Item=p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(1004);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(1004);
						}
					}
				
				}
				
			}
		}).start();	
	}
	
	public void validateThread(){  
        Thread workThread = new Thread(new Runnable(){  
            public void run(){  
            }
        });
        workThread.start();
    }  
	/*
	 * 网络回调处理方法
	 * */
	
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared before parsing so the list holds only this reply's records.
		orgDatalist.clear();
		boolean result=parseResultJson(jsonObj);
		if(result){
			
			// An empty result means the server lists nothing pending, so this user's stored flag-2
			// rows are removed. Otherwise the parsed records are passed to the insert. Stored rows
			// that are missing from the reply are not removed here.
			if(orgDatalist.size()==0){
				RoamapprovDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			}else {
				RoamapprovDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			
			handler.sendEmptyMessage(1001);
		}else{
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	/**
	 * Uses the field `p`. Message "1" marks it sent as "fy" and then sends 1003. Message "2" sends
	 * 2018. Any other message, or a reply without `data` or `message`, sends 1004. In that last
	 * case the "fy" state is set only on the object in memory and is not written to the database.
	 */
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result=dataJson.getString("message");
			if(result.equals("1")){
				p.setSendState("fy");
				boolean r=self.setRejectState(p);
				boolean send=setSendState(p, "fy");
				Log.v("success_to_db，否决成功",r+"");
				Log.v("success_to_send",send+"");
				handler.sendEmptyMessage(1003);
			}
			else if(result.equals("2"))
			{
				handler.sendEmptyMessage(2018);
			}
			else if(result.equals("0")){
				handler.sendEmptyMessage(1004);
			}else{
				handler.sendEmptyMessage(1004);
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}
	
	/**
	 * Message "1" writes the "py" send state and sends 101. Message "2" sends 2017. Any other
	 * message, or a malformed reply, sends 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) {
		
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result=dataJson.getString("message");
			if(result.equals("1")){
				boolean r=self.setApprovedState(p);
				boolean send=setSendState(p, "py");
				Log.v("success_to_db,批准成功",r+"");
				Log.v("success_to_send",send+"");
				handler.sendEmptyMessage(101);
			}
			else if(result.equals("2"))
			{
				handler.sendEmptyMessage(2017);
			}
			else if(result.equals("0")){
				handler.sendEmptyMessage(102);
			}else{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}
	
	

	
	/**
	 * When the last counted reply is "1", it sends 2024 and then 1006. Any other final outcome,
	 * including message "2", sends 1004.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		// Same pairing by mass_Item as callBackForApprove_Mass. Every outcome, including a
		// JSONException, advances mass_Count so the final message can still be sent.
		RoamapprovDeposit p=mass_Item;
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result=dataJson.getString("message");
			if(result.equals("1")){
				boolean r=self.setRejectState(p);
				boolean send=setSendState(p, "fy");
				Log.v("success_to_db，否决成功",r+"");
				Log.v("success_to_send",send+"");
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			}
			else{
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(1004);
				}
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num){
				handler.sendEmptyMessage(1004);
			}
		}
	}
	
	/**
	 * When the last counted reply is "1", it sends 2024 and then 1005. A last reply of "2" sends
	 * 102, and any other message sends 2019. These codes differ from the single-approve codes for
	 * the same messages.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {
		// The item is mass_Item, the one whose request produced this reply, whatever order the
		// batch threads take the lock in. Each finished reply advances mass_Count by one.
		RoamapprovDeposit p=mass_Item;
		try {
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result=dataJson.getString("message");
			if(result.equals("1")){
				boolean r=self.setApprovedState(p);
				boolean send=setSendState(p, "py");
				Log.v("success_to_db,批准成功",r+"");
				Log.v("success_to_send",send+"");
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2024);
				handler.sendEmptyMessage(1005);
				}
			}
			else if(result.equals("2")){
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(102);
				}
			}
			else{
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2019);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num){
				handler.sendEmptyMessage(102);
			}
		}
	}
	
	
								
	

	/**
	 * 业务办理结果处理(orgDatalist相关的数据状态)
	 */
	public boolean setReadState(RoamapprovDeposit p){
		return false;
	}
	public boolean setApprovedState(RoamapprovDeposit p){
		return false;
	}
	public boolean setRejectState(RoamapprovDeposit p){
		return false;
	}
	
	/**
	 * 发送状态标注为已发送，未接受到相应
	 */
	public boolean setSendState(RoamapprovDeposit p,String sendState){
		boolean result=false;
		if(p!=null){
			p.setSendState(sendState);
			p.setFlag(54);
			List<RoamapprovDeposit> list=new ArrayList<RoamapprovDeposit>();
			list.add(p);
			RoamapprovDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	
	/**
	 * 删除数据库中的业务单信息
	 * @param appid 
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public boolean delete(String appid,String userid,String seg_no) {
		// `appid` is the application id that the parser copied from `event_approval`.
		return RoamapprovDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
	}
	
	public boolean delete(BusinessBaseInfo item){
		return RoamapprovDepositBusinessDBService.deleteReleaseDeposit(item);
	}	
	
	//批量审批
	public void doApproves(final List list){
		// Sends 2023 and resets the counter at once. Counting and dispatch are posted to the
		// handler, so they run on the handler's thread after the current message. Every element is
		// cast to RoamapprovDeposit.
		handler.sendEmptyMessage(2023);
		mass_Count=0;
		checkedList.clear();
		handler.post(new Runnable() {  
            @Override  
            public void run() { 
            	
            	int count=0;
    		   	for(int i=0;i<list.size();i++){
    		   		RoamapprovDeposit p=(RoamapprovDeposit)list.get(i);
    		   		if(p.CheckState()){
    		   			count++;
    		   		}
    		   	}  		   	
    		   	// Counting in a first pass sets `mass_Num` before any worker starts. Without it, a
    		   	// fast reply could be compared with the previous batch's count.
    		   	mass_Num=count;
            	for(int i=0;i<list.size();i++){
            		RoamapprovDeposit p=(RoamapprovDeposit)list.get(i);
            		if(p.CheckState()){
            			checkedList.add(p);
            			// Each checked record gets its own request, built exactly as in
            			// `doApproveBusiness`, and is passed along so the callback can update it.
            			self.callServiceForApprove_Mass(RoamapprovDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getEvent_approval(), p.getseg_no(), p.getShyj(), p.getNext_status(), Utils.getUserId(context),
           						p.getNext_status(), p.getApply_type(), "sp",p.getSubmit_dept_no())
           				,p);
            		}
        		}
            }  
        });  
	}
	
	//批量否决
	public void doRejects(final List list){
		// Same two-pass flow as `doApproves`, with the `"bm"` action string and the reject
		// callbacks.
		handler.sendEmptyMessage(2023);
		mass_Count=0;
		checkedList.clear();
		handler.post(new Runnable() {  
            @Override  
            public void run() {
            	int count=0;
    		   	for(int i=0;i<list.size();i++){
    		   		RoamapprovDeposit p=(RoamapprovDeposit)list.get(i);
    		   		if(p.CheckState()){
    		   			count++;
    		   		}
    		   	}  		   	
    		   	mass_Num=count;
            	for(int i=0;i<list.size();i++){
            		RoamapprovDeposit p=(RoamapprovDeposit)list.get(i);
            		if(p.CheckState()){
            			checkedList.add(p);
            			self.callServiceForReject_Mass(RoamapprovDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getEvent_approval(), p.getseg_no(), p.getShyj(), p.getNext_status(), Utils.getUserId(context),
           						p.getNext_status(), p.getApply_type(), "bm",p.getSubmit_dept_no())
           				,p);
            		}
        		}
            }  
        });  
	}
	
	/**
	 * 删除选中的业务单
	 * @param dataList
	 * @return
	 */
	public boolean doDelete(List<RoamapprovDeposit> dataList) {
		boolean result;
		boolean resultFlag=true;
		for (int i = 0; i < dataList.size(); i++) {
			RoamapprovDeposit p = dataList.get(i);
			if (p.CheckState()) {
				result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if(!result){
					resultFlag=false;
				}
			}
		}
		return resultFlag;
	}
	
	public List<?> getUnReadListMultiChoose() {
		List<RoamapprovDeposit> temList=new ArrayList<RoamapprovDeposit>();
		// `'%0%'` matches flag 20 from downloads but not flag 54. `CAN_OPERATE='1'` limits the
		// list to records the server marked as operable.
		temList=RoamapprovDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return temList;
	}

	public List<RoamapprovDeposit> getUntreatListMultiChoose() {
		List<RoamapprovDeposit> temList=new ArrayList<RoamapprovDeposit>();
		// Same as `getUntreatList` without the refresh, limited to records whose `CAN_OPERATE` is
		// "1".
		temList=RoamapprovDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return temList;
	}
}
