/*
 * Fetches the current user's pending discount approvals from a web service, mirrors them in a
 * local store, and sends approve or reject decisions for one item or for a checked batch. All
 * callers share one instance, plus the static handler and user id written by the latest
 * initDataMgr call, so initDataMgr must run before any request. Network work runs on new threads
 * that report progress and outcome only as numeric messages to that handler. Local rows are told
 * apart by flag: fetched items are saved with 20 and decided items are rewritten with 54, which
 * the LIKE filters on the digits 2, 5 and 0 then select.
 */
package com.renrirex.commerceonline.business.dataMgr.Manualdiscount;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ManualdiscountDeposit;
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

/**
 * 审批数据处理类
 * 1.获取待办数据
 * 2.审批、退件功能
 */
public class ManualdiscountDataMgr extends BaseViewDataMgr implements DataService{
	
	private String seg_no;

	private String LOG_TAG ="ContractntIeresttDataMgr";
	/**
	 * Static, so every instance method and every running worker thread sends its messages to
	 * whichever handler the latest initDataMgr call stored.
	 */
	private static Handler handler; //查询状态更新handler
	private static Handler mess_handler; //消息刷新handler
	private  static ManualdiscountDataMgr self;//单例模式
	/**
	 * Static user id, used both in request payloads and in every local query filter.
	 */
	private  static String userid; //用户名
	/**
	 * Item acted on by the single approve and reject calls; it must be set through setP before
	 * either is called.
	 */
	private ManualdiscountDeposit  p ;
	
	private  String curApplicationId; 
	/**
	 * Filled by parseResultJson, which only appends; callBackForDo clears it before each parse.
	 */
	private List<ManualdiscountDeposit> orgDatalist = new ArrayList<ManualdiscountDeposit>();
	
	/**
	 * Number of checked items in the current batch; compared against mass_Count to detect the last
	 * response.
	 */
	private int mass_Num = 0;
	private int mass_Count = 0;
	/**
	 * Collects the items sent in the current batch and is cleared when a new batch starts.
	 */
	private List<ManualdiscountDeposit> checkedList = new ArrayList<ManualdiscountDeposit>();
	/**
	 * Item whose response is being handled, written by a batch worker under the manager's lock
	 * just before it calls its callback.
	 */
	private ManualdiscountDeposit massCurrent;

	public void setSeg_no(String seg_no){
		this.seg_no=seg_no;
	}
	
	
	public ManualdiscountDeposit getP() {
		return p;
	}


	public void setP(ManualdiscountDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
			return curApplicationId;
		}


		public void setCurApplicationId(String curApplicationId) {
			this.curApplicationId = curApplicationId;
		}

	/**
	 * Private, so instances come only from initDataMgr.
	 */
	private ManualdiscountDataMgr(Context context){
		this.context =context;
	}
	
	private static ManualdiscountDataMgr getInstance(){
		return self;
	}
	
	/**对象初始化方法
	 * @param parentAct - activity对象
	 * @param handler Activity中的Handler对象
	 * @return 单例对象
	 */
	public static ManualdiscountDataMgr initDataMgr(BaseActivity parentAct, Handler handler){
		// The user id and handler are overwritten on every call, even when the instance already
		// exists.
		ManualdiscountDataMgr.userid = Utils.getUserId(parentAct);
		ManualdiscountDataMgr.handler=handler;
		// The instance keeps the context it was first built with; later calls only replace
		// parentAct.
		if(self == null){
			self = new ManualdiscountDataMgr(parentAct);
		}
		self.parentAct = parentAct;//设置最新的父视图
		return self;
	}

	/**上下文对象重载方法
	 * @param context - 上下文对象
	 * @param handler Activity中的Handler对象
	 * @return 单例对象
	 */
	public static ManualdiscountDataMgr initDataMgr(Context context, Handler handler){

		// Unlike the activity overload, this one leaves parentAct unchanged.
		ManualdiscountDataMgr.userid = Utils.getUserId(context);
		ManualdiscountDataMgr.handler=handler;
		if(self == null){
			self = new ManualdiscountDataMgr(context);
		}
		return self;
	}
	
	@Override
	public List<?> getUnReadList() {
		// callService only starts a thread and returns, so the list read here may not yet include
		// the results of this refresh.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	/**
	 * 取待处理的数据
	 * @return
	 */
	public List<ManualdiscountDeposit> getOrgDatalist(){
		List<ManualdiscountDeposit> resultList = new ArrayList<ManualdiscountDeposit>(); 
		// Matches rows saved with flag 20, whose digits include 2, sorted by APPID.
		resultList= ManualdiscountBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return resultList;
	}
	@Override
	public List<ManualdiscountDeposit> getTreatedList(){
		List<ManualdiscountDeposit> resultList = new ArrayList<ManualdiscountDeposit>(); 
		// Flag 54 contains the digit 5, so items whose decision was recorded through setSendState
		// appear here, newest first.
		resultList =ManualdiscountBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		return resultList;
	}

	@Override
	public List<ManualdiscountDeposit> getUntreatList() {
		// Same pattern as getUnReadList: starts a refresh, then reads the store without waiting
		// for it.
		self.callService(self.getRequestJsonObject());
		List<ManualdiscountDeposit> resultList = new ArrayList<ManualdiscountDeposit>(); 
		resultList= ManualdiscountBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return resultList;
	}
	
	/**
	 * 取审批的数据
	 * @return
	 */
	public ManualdiscountDeposit getCurrReleaseDeposit(){
		return p;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct){
		self.parentAct = parentAct;
	}
	/**
	 * 批准当前单据
	 */
	public void doApproveBusiness(){
		// If setP was never called, p is null and the following call throws a
		// NullPointerException.
		p = getCurrReleaseDeposit();
		callServiceForApprove(
				ManualdiscountSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(),
						p.getseg_no(),p.getShzt(),"同意","", p.getApproval_type()));
	}
	public void dorejectBusiness(String shyj){
		p = getCurrReleaseDeposit();
		// The opinion is stored on p before the request so the later callback and store write use
		// the same object.
		p.setShyj(shyj);
		// Compared with approval, passes "00" where approval passes shzt, the opinion where
		// approval passes "同意", and shzt where approval passes an empty string.
		callServiceForReject(ManualdiscountSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(),
				p.getseg_no(),"00",p.getShyj(),p.getShzt(),p.getApproval_type()));
	}
	@Override
	public List<?> getAllList() {		
		return orgDatalist;
	}

	/**
	 * @return 获取请求json
	 */
	@Override
	public JSONObject getRequestJsonObject() {
		// Uses Utils.getSeg_no(); the seg_no field set through setSeg_no is not read here.
		return ManualdiscountSetParamsUtil.getReleaseDepositJSON("strJson", userid, "",Utils.getSeg_no(),"BG");
	}


	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 is sent from the calling thread before the worker starts; 1101 follows once the
		// attempt finishes.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable(){

			@Override
			public void run() {
				String namespace=ConstantData.YWSP_NAMESPACE;// 命名空间
				String method="webServiceInvoke"; // 服务中方法名
				String URL=ConstantData.YWSP_URL;
				WebServiceRequest wsr = new WebServiceRequest();
				String[] strs1=new String[2];
				strs1[0]="data";
				strs1[1]=""+jsonObj.toString();	
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();

				list.add(strs1);
				String strJson=(String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json = new JSONObject(strJson);
					// The store update inside callBackForDo also runs on this worker thread.
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);//返回json数据异常				
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}
	public void callServiceForApprove(final JSONObject jsonObj) {
		// The outcome arrives as 101, 2017 or 102 from callBackForApprove, or as 102 from the
		// catch blocks here.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable(){

			@Override
			public void run() {
				String namespace=ConstantData.YWSP_NAMESPACE;// 命名空间
				String method="webServiceInvoke"; // 服务中方法名
				String URL=ConstantData.YWSP_URL;
				WebServiceRequest wsr = new WebServiceRequest();
				String[] strs1=new String[2];
				strs1[0]="data";
				strs1[1]=""+jsonObj.toString();	
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String strJson=(String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json = new JSONObject(strJson);
					// The general catch also covers runtime errors thrown inside the callback,
					// which are reported as 102.
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();	
					handler.sendEmptyMessage(102);//返回json数据异常				
				}catch(Exception e){
					e.printStackTrace();	
					handler.sendEmptyMessage(102);
					
				}
			}
		}).start();
	}
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final ManualdiscountDeposit p) {
		new Thread(new Runnable(){

			@Override
			public void run() {
				// Each batch item gets its own thread, but the lock lets only one request and its
				// callback run at a time; items are handled in whatever order the threads obtain
				// the lock.
				synchronized (ManualdiscountDataMgr.this) {
				String namespace=ConstantData.YWSP_NAMESPACE;// 命名空间
				String method="webServiceInvoke"; // 服务中方法名
				String URL=ConstantData.YWSP_URL;
				WebServiceRequest wsr = new WebServiceRequest();
				String[] strs1=new String[2];
				strs1[0]="data";
				strs1[1]=""+jsonObj.toString();	
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String strJson=(String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				// Set after the response arrives and before the callback runs, so the callback
				// applies the result to this thread's item.
				massCurrent = p;
				try {
					JSONObject json = new JSONObject(strJson);
					callBackForApprove_Mass(json);
				} catch (JSONException e) {
					// A response that fails to parse is counted as a failed result, so mass_Count
					// advances and the batch can still close.
					e.printStackTrace();			
					callBackForApprove_Mass(new JSONObject());
				}catch(Exception e){
					callBackForApprove_Mass(new JSONObject());
					e.printStackTrace();	
				}
				}
			}
		}).start();
	}
	
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		// Same flow as callServiceForApprove, with results handled by callBackForReject.
		new Thread(new Runnable(){

			@Override
			public void run() {
				String namespace=com.renrirex.commerceonline.com.ConstantData.YWSP_NAMESPACE;// 命名空间
				String method="webServiceInvoke"; // 服务中方法名
				String URL=com.renrirex.commerceonline.com.ConstantData.YWSP_URL;
				WebServiceRequest wsr = new WebServiceRequest();
				String[] strs1=new String[2];
				strs1[0]="data";
				strs1[1]=""+jsonObj.toString();
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String strJson=(String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				try {
					JSONObject json = new JSONObject(strJson);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);//返回json数据异常
				}catch(Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	}
	
	

	public void callServiceForReject_Mass(final JSONObject jsonObj,final ManualdiscountDeposit p) {
		new Thread(new Runnable(){

			@Override
			public void run() {
				// Serialised on the same lock as batch approvals, so massCurrent and mass_Count
				// change for one response at a time.
				synchronized (ManualdiscountDataMgr.this) {
				String namespace=ConstantData.YWSP_NAMESPACE;// 命名空间
				String method="webServiceInvoke"; // 服务中方法名
				String URL=ConstantData.YWSP_URL;
				WebServiceRequest wsr = new WebServiceRequest();
				String[] strs1=new String[2];
				strs1[0]="data";
				strs1[1]=""+jsonObj.toString();	
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String strJson=(String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				massCurrent = p;
				try {
					JSONObject json = new JSONObject(strJson);
					callBackForReject_Mass(json);
				} catch (JSONException e) {
					e.printStackTrace();			
					// The empty object makes getString("data") throw in the callback, so the item
					// counts as failed.
					callBackForReject_Mass(new JSONObject());
				}catch(Exception e){
					callBackForReject_Mass(new JSONObject());
					e.printStackTrace();	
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
	 * 解析json 
	 * @param json
	 */
	@Override
	public boolean parseResultJson(JSONObject json ){
		// When mes is not "1", this returns true with no items added, so callBackForDo treats it
		// as an empty result and deletes the pending rows.
		boolean result = true;
		List<ManualdiscountDeposit> dealT_list_deposit = new ArrayList<ManualdiscountDeposit>();//待处理行项表
		try{
			Log.v("returnResult",json.toString());
			// A response without data or mes throws, and the method returns false.
			JSONObject dataJson = json.getJSONObject("data");
			if(dataJson.getString("mes").equals("1")){
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				
				// A missing key in element i throws out of the loop; elements parsed before it
				// stay in orgDatalist.
				for(int i=0;i<zhuxiangJsonArray.length();i++){
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					ManualdiscountDeposit releaseDeposit = new ManualdiscountDeposit();
					
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					releaseDeposit.setmApplicationId(obj.getString("approval_id"));
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					
					releaseDeposit.setApproval_id(obj.getString("approval_id"));
					releaseDeposit.setApproval_type(obj.getString("approval_type"));
					releaseDeposit.setApproval_type_desc(obj.getString("approval_type_desc"));
					releaseDeposit.setCustomer_id(obj.getString("customer_id"));
					releaseDeposit.setCustomer_name(obj.getString("customer_name"));
					releaseDeposit.setDept_name(obj.getString("dept_name"));
					releaseDeposit.setApproval_content(obj.getString("approval_content"));
					releaseDeposit.setApply_id(obj.getString("apply_id"));
					releaseDeposit.setApply_name(obj.getString("apply_name"));
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					//status
					releaseDeposit.setStatus(obj.getString("status"));
					//approval_status
					releaseDeposit.setApproval_status(obj.getString("approval_status"));
					//next_status	下一环节
					releaseDeposit.setNext_status(obj.getString("next_status"));
					//next_status_name 
					releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
					//future_status
					releaseDeposit.setRuture_status(obj.getString("future_status"));
					//refuse_status
					releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
					
					releaseDeposit.setRemark(obj.getString("remark"));
					releaseDeposit.setAmount(obj.getString("amount"));
					releaseDeposit.setFtp_file_name1(obj.getString("ftp_file_name1"));
					releaseDeposit.setFtp_file_name2(obj.getString("ftp_file_name2"));
					releaseDeposit.setFtp_file_name3(obj.getString("ftp_file_name3"));
					releaseDeposit.setFile_path(obj.getString("file_path"));
					releaseDeposit.setCreate_person_id(obj.getString("create_person_id"));
					releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
					releaseDeposit.setCreate_date(obj.getString("create_date"));
					releaseDeposit.setModi_person_id(obj.getString("modi_person_id"));
					releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
					releaseDeposit.setModi_date(obj.getString("modi_date"));
					
					
					// shzt takes next_status, which doApproveBusiness and doApproves send back
					// with the decision.
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("approval_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					// The multi-choose queries keep only rows whose CAN_OPERATE is '1'.
					releaseDeposit.setCan_operate(obj.getString("can_operate"));//是否可以操作
					
					
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// Flag 20 contains both 2 and 0, so a new item matches the '%2%' pending
					// queries and the '%0%' query.
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					orgDatalist.add(releaseDeposit);
					
				}
				result = true;
			}

		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}

		return result;
	}



	public void callBackForDo(JSONObject json){
		// Cleared first because parseResultJson only appends.
		orgDatalist.clear();
		boolean result = parseResultJson(json);
		if(result){
			// An empty result deletes this user's flag-2 rows, so items the server no longer lists
			// vanish locally; otherwise the parsed items are written.
			if(orgDatalist.size()==0){
				//如果获取待办的size为0则删除待办中审批状态的信息
				ManualdiscountBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			}else{
				ManualdiscountBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		}else{
			handler.sendEmptyMessage(1002);//返回json数据异常
		}
		// 1101 is sent here and again by callService after this returns.
		handler.sendEmptyMessage(1101);
	}
	public void callBackForReject(JSONObject json){
		Log.v("returnResult", json.toString());
		try {
			// "1" records the rejection and sends 1003; "2" sends 2018; any other value sends
			// 1004.
			String result = json.getString("data");
			if(result.equals("1")){
				// setSendState sets the same state again, adds flag 54, and writes the row.
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功",""+r);
				Log.v("success_to_send",""+ send);
				handler.sendEmptyMessage(1003);
			}else if(result.equals("2")){
				handler.sendEmptyMessage(2018);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(1004);
			}else{
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a parse failure only the in-memory send state changes; nothing is written.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);//返回json数据异常
		}
	}
	public void callBackForApprove(JSONObject json){
		try {
			// "1" records the approval and sends 101; "2" sends 2017; any other value sends 102.
			String result = json.getString("data");
			if(result.equals("1")){
				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功",""+r);
				Log.v("success_to_send",""+ send);
				handler.sendEmptyMessage(101);
			}else if(result.equals("2")){
				handler.sendEmptyMessage(2017);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(102);
			}else{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);//返回json数据异常
		}
	}
	public void callBackForReject_Mass(JSONObject json){
		Log.v("returnResult", json.toString());
		// The result is applied to the deposit passed to the request thread. Each worker holds
		// the manager's lock, so only one request and its callback run at a time, and mass_Count
		// advances once per response.
		ManualdiscountDeposit p = massCurrent;
		try {
			String result = json.getString("data");
			if(result.equals("1")){
				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功",""+r);
				Log.v("success_to_send",""+ send);
				// Example: with 3 checked items mass_Num is 3, and only the third response to
				// arrive brings mass_Count to 3 and sends a message.
				mass_Count++;
				// The final message depends only on the last response processed: 2024 then 1006 if
				// it succeeded, otherwise 1004, whatever the earlier items returned.
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			}else{	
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
	public void callBackForApprove_Mass(JSONObject json){
		// When the last response arrives: success sends 2024 then 1005, "2" sends 102, any other
		// value sends 2019. A failed request arrives as an empty object, so getString throws and
		// the catch sends 102.
		ManualdiscountDeposit p = massCurrent;
		try {
			String result = json.getString("data");
			if(result.equals("1")){
				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功",""+r);
				Log.v("success_to_send",""+ send);
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			}else if(result.equals("2")){
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(102);
				}
			}else{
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

	public boolean setReadState(ManualdiscountDeposit tmp) {
		return false;
	}
	public boolean setApprovedState(ManualdiscountDeposit tmp) {
		return false;
	}

	public boolean setRejectState(ManualdiscountDeposit tmp) {
		return false;
	}
	/**
	 * A null item is skipped; otherwise flag 54 moves the item out of the '%2%' pending queries
	 * and into getTreatedList.
	 */
	public boolean setSendState(ManualdiscountDeposit tmp,String state) {
		boolean result = false;
		if(tmp!=null){
			tmp.setSendState(state);
			tmp.setFlag(54);
			List<ManualdiscountDeposit> list = new ArrayList<ManualdiscountDeposit>();
			list.add(tmp);
			ManualdiscountBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	
	public boolean delete(String releaseNo,String userid,String seg_no){
		// Deletes by approval id, user and seg_no; doDelete uses this for each checked item.
		return ManualdiscountBusinessDBService.deleteReleaseDeposit(releaseNo,userid,seg_no);
	}
	
	
	public boolean delete(BusinessBaseInfo item) {
		return ManualdiscountBusinessDBService.deleteReleaseDeposit(item);
	}
	
	public void doApproves(final List list){
		// 2023 is sent before the batch starts, and mass_Count is reset here, before the posted
		// runnable runs.
		handler.sendEmptyMessage(2023);
		mass_Count = 0 ;
		checkedList.clear();
		// Counting and dispatching run on the handler's thread. Elements must be
		// ManualdiscountDeposit, or the cast throws.
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count=0;
				for(int i=0;i<list.size();i++){
					ManualdiscountDeposit p = (ManualdiscountDeposit) list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				// mass_Num is set before any request starts, so no callback compares against a
				// partial total. With none checked it is 0, and no request or completion message
				// follows the 2023.
				mass_Num = count;
				
				for(int i=0;i<list.size();i++){
					ManualdiscountDeposit p = (ManualdiscountDeposit) list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						callServiceForApprove_Mass(ManualdiscountSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(),
								p.getseg_no(),p.getShzt(),"同意","", p.getApproval_type()),p);
					}
				}
			}
		});
	}
	
	public void doRejects(final List list){
		// Same batch flow as doApproves, with results handled by callBackForReject_Mass.
		handler.sendEmptyMessage(2023);
		mass_Count = 0 ;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count=0;
				for(int i=0;i<list.size();i++){
					ManualdiscountDeposit p = (ManualdiscountDeposit) list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;
				
				for(int i=0;i<list.size();i++){
					ManualdiscountDeposit p = (ManualdiscountDeposit) list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						// Each item sends its own stored opinion, with "00" in the same position
						// as in the single reject.
						callServiceForReject_Mass(ManualdiscountSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(),
								p.getseg_no(),"00",p.getShyj(),p.getShzt(),p.getApproval_type()),p);
					}
				}
			}
		});
	}
	
	public boolean doDelete(List<ManualdiscountDeposit> dataList){
		boolean resultFlag = true;
		// Continues through the whole list after a failed delete; the result is false if any
		// checked delete failed, and true for an empty list.
		for(int i=0;i<dataList.size();i++){
			ManualdiscountDeposit p = dataList.get(i);
			if(p.CheckState()){
				boolean result = delete(p.getApproval_id(),p.getUserid(),p.getseg_no());
				if(!result){
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}
	public List<?> getUnReadListMultiChoose() {
		List<ManualdiscountDeposit> resultList = new ArrayList<ManualdiscountDeposit>(); 
		// '%0%' matches flag 20 rows, the digit 0 being present, limited to operable items.
		resultList =ManualdiscountBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return resultList;
	}


	public List<ManualdiscountDeposit> getUntreatListMultiChoose() {
		List<ManualdiscountDeposit> resultList = new ArrayList<ManualdiscountDeposit>(); 
		// Pending rows (flag containing 2) that the server marked operable, for batch selection.
		resultList= ManualdiscountBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return resultList;
	}
}
