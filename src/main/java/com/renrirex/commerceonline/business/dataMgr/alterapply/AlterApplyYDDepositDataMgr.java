/*
 * Fetches pending deposit alter-apply approval items from a web service on a background thread,
 * parses them into AlterApplyYDDeposit entities, stores them in a local table, and serves lists
 * from that table filtered by flag and user. Single and batch approvals and rejections each send a
 * request on a new thread and report the outcome to a shared Handler as integer message codes. One
 * instance is kept in a static field; each initDataMgr call replaces the static Handler and user
 * id used by all later and still-running work. Items get flag 20 when fetched and flag 54 after a
 * successful decision, and the list queries select on those digits.
 */
package com.renrirex.commerceonline.business.dataMgr.alterapply;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.AlterApplyYDDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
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

public class AlterApplyYDDepositDataMgr  extends BaseViewDataMgr implements DataService, Serializable{

	
	private String LOG_TAG = "AlterApplyYDDepositDataMgr";
	private String seg_no;
	/**
	 * Static, so every thread this manager starts posts to whichever Handler the most recent
	 * initDataMgr call installed, not necessarily the one current when the thread started.
	 */
	private static Handler handler = null;
	private static Handler mess_handler=null;
	/**
	 * Current item for single approve/reject; must be set through setP before doApproveBusiness or
	 * dorejectBusiness, and the single-item callbacks write to this same object.
	 */
	private AlterApplyYDDeposit p;
	/**
	 * Filled by parseResultJson and cleared by callBackForDo at the start of each fetch;
	 * getAllList returns this live list rather than a copy.
	 */
	private List<AlterApplyYDDeposit> orgDatalist = new ArrayList<AlterApplyYDDeposit>();
	/**
	 * Static user id from the last initDataMgr call; used in every table query and in the fetch
	 * request, so switching users means calling initDataMgr again.
	 */
	private static String userid;
	private String curApplicationId;
	/**
	 * Single shared instance; created on the first initDataMgr call and reused afterwards.
	 */
	private static AlterApplyYDDepositDataMgr self;
	/**
	 * Number of checked items in the current batch; set on the Handler's thread before any batch
	 * request starts, so no response can compare against a partial count.
	 */
	private int mass_Num=0;
	/**
	 * Responses handled so far in the current batch; every success or failure path adds exactly
	 * one, and the path that makes it equal mass_Num sends the final message.
	 */
	private int mass_Count=0;
	/**
	 * Collects the items sent in the latest batch, in list order; cleared when a new batch starts.
	 */
	private List<AlterApplyYDDeposit> checkedList = new ArrayList<AlterApplyYDDeposit>();
	/**
	 * Item belonging to the response being handled; written under the manager's lock just before
	 * the batch callback reads it.
	 */
	private AlterApplyYDDeposit mass_Item;
	//一个构造函数，两个静态函数
	private AlterApplyYDDepositDataMgr(Context context){
		// The context is stored only here, so later initDataMgr calls with another context do not
		// change it.
		this.context = context;
	}
	
	
	
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}



	public AlterApplyYDDeposit getP() {
		return p;
	}



	public void setP(AlterApplyYDDeposit p) {
		this.p = p;
	}



	public String getCurApplicationId() {
		return curApplicationId;
	}



	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}



	private static AlterApplyYDDepositDataMgr getInstance(){
		return self;
	}
	
	/**
	 * Always replaces userid and handler, creates the instance only if none exists, and points
	 * parentAct at the given activity each time.
	 */
	public static AlterApplyYDDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h){
		userid = Utils.getUserId(parentAct);
		handler = h;
		if(null == self){
			self = new AlterApplyYDDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	/**
	 * Same as the activity overload but leaves parentAct unchanged, so an instance first made here
	 * has no parent activity until reSetParentAct or the other overload sets it.
	 */
	public static AlterApplyYDDepositDataMgr initDataMgr(Context context, Handler h){
		userid = Utils.getUserId(context);
		handler = h;
		if(null == self){
			self = new AlterApplyYDDepositDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList() {
        // callService only starts the fetch thread, so the list returned here is read from the
        // table at once and holds the rows stored before this fetch; the Handler messages signal
        // when new rows are in.
        self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	public List<AlterApplyYDDeposit> getOrgDatalist() {
		List<AlterApplyYDDeposit> DepositList = new ArrayList<AlterApplyYDDeposit>();
		// Pending rows for the user, oldest application id first; flag 20 set by parseResultJson
		// contains a 2 and matches, while flag 54 from setSendState does not.
		DepositList = AlterApplyYDDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid + "' order by APPID asc");	
		return DepositList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AlterApplyYDDeposit> getTreatedList() {
		List<AlterApplyYDDeposit> DepositList = new ArrayList<AlterApplyYDDeposit>();
		// Decided rows: flag 54 contains a 5, so items saved by setSendState appear here, newest
		// update first.
		DepositList = AlterApplyYDDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid + "' order by UPDATETIME desc");
		
		return DepositList;
	}

	@Override
	public List<AlterApplyYDDeposit> getUntreatList() {
        // Starts a background fetch and then reads the same pending query as getOrgDatalist, so
        // the result holds rows already stored, not the ones this fetch brings.
        self.callService(self.getRequestJsonObject());
        List<AlterApplyYDDeposit> DepositList = new ArrayList<AlterApplyYDDeposit>();
		DepositList = AlterApplyYDDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid + "' order by APPID asc");
		return DepositList;
	}
	
	public AlterApplyYDDeposit getCurrReleaseDeposit(){
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	//同意
	public void doApproveBusiness(String shyj){
		// Throws NullPointerException if no item has been set; the opinion is stored on the item
		// first because the request JSON reads it back through getShyj.
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
        callServiceForApprove(AlterApplyYDDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getAlter_apply_batch_id(),p.getseg_no(),p.getShyj(),p.getShzt(),Utils.getUserId(context),p.getCompany_approval_flag(),p.getAlter_apply_id(),p.getFlow_alter_flag(),p.getApproval_process()));
	}

	//不同意
	public void dorejectBusiness(String shyj){
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
        // Same flow as approval, but the request also carries data_from and the result is handled
        // by callBackForReject.
        callServiceForReject(AlterApplyYDDepositSetParamsUtil.getReleaseDepositUnconfirmJSON("json", p.getAlter_apply_batch_id(),p.getseg_no(),p.getShyj(),p.getShzt(),Utils.getUserId(context),p.getCompany_approval_flag(),p.getAlter_apply_id(),p.getFlow_alter_flag(),p.getApproval_process(),p.getData_from()));
	}

	@Override
	public List<?> getAllList() {
		// Returns the list as last filled by parseResultJson; it is empty until a fetch has been
		// parsed.
		return orgDatalist;
	}

	/**
	 * 取得访问WEBSERVICE的JSON串
	 */
	@Override
	public JSONObject getRequestJsonObject() {
		return AlterApplyYDDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	/**
	 * 解析取到的JSON数据，存入orgDatalist
	 * @param json 返回的JSON对象
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean parseResultJson(JSONObject json) {
		// Stays true when message is not "1", so a reply with no items counts as success and
		// callBackForDo then clears the user's pending rows.
		boolean result = true;
		List<AlterApplyYDDeposit> DepositList = new ArrayList<AlterApplyYDDeposit> ();
		try {
			
			Log.v("returnResult", json.toString());
			// Any missing key, including one of the per-item fields read below, throws
			// JSONException and makes the whole parse return false; a null json ends in the
			// generic catch the same way.
			JSONObject json2=json.getJSONObject("data");
			String message=json2.getString("message");
			
			if(message.equals("1")){
			JSONArray zhuxiangJsonArray = json2.getJSONArray("zhuxiang");
			for(int i =0;i<zhuxiangJsonArray.length();i++){
				JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
				AlterApplyYDDeposit releaseDeposit = new AlterApplyYDDeposit();
				releaseDeposit.setUserid(AlterApplyYDDepositDataMgr.userid);
				releaseDeposit.setSelfJson(obj.toString());
				// Flag 20 is what the pending queries match: '%2%' and '%0%' both match it.
				releaseDeposit.setFlag(20);
				releaseDeposit.setSendState("0");
				releaseDeposit.setShyj("");
				releaseDeposit.setShzt(obj.getString("status"));
				releaseDeposit.setmApplicationId(obj.getString("alter_apply_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(userid);
				releaseDeposit.setAlter_apply_batch_id(obj.getString("alter_apply_batch_id"));
				releaseDeposit.setAlter_apply_id(obj.getString("alter_apply_id"));
				releaseDeposit.setApply_status_name(obj.getString("apply_status_name"));
				// The only optional field: a missing contract_id_gm becomes an empty string
				// instead of failing the parse.
				releaseDeposit.setContract_id_gm(obj.has("contract_id_gm")?obj.getString("contract_id_gm"):"");
				releaseDeposit.setCust_name(obj.getString("cust_name"));
				releaseDeposit.setSign_group_name(obj.getString("sign_group_name"));
				releaseDeposit.setUser_name(obj.getString("user_name"));
				releaseDeposit.setApply_person_name(obj.getString("apply_person_name"));
				releaseDeposit.setApply_date(obj.getString("apply_date"));
				releaseDeposit.setAlter_reason(obj.getString("alter_reason"));
				releaseDeposit.setData_from(obj.getString("data_from"));
				releaseDeposit.setSale_user_name(obj.getString("sale_user_name"));
				releaseDeposit.setSale_type_flag(obj.getString("sale_type_flag"));
				releaseDeposit.setXs_alter_status(obj.getString("xs_alter_status"));
				releaseDeposit.setCg_alter_status(obj.getString("cg_alter_status"));
				releaseDeposit.setFactory_bank_cust_flag(obj.getString("factory_bank_cust_flag"));
				releaseDeposit.setApproval_process(obj.getString("approval_process"));
				releaseDeposit.setCompany_approval_flag(obj.getString("company_approval_flag"));
				releaseDeposit.setFlow_alter_flag(obj.getString("flow_alter_flag"));
				// 销售 /采购   确认
				releaseDeposit.setSale_confirm_person(obj.getString("sale_confirm_person"));
				releaseDeposit.setSale_confirm_date(obj.getString("sale_confirm_date"));
				releaseDeposit.setSale_confirm_remark(obj.getString("sale_confirm_remark"));
				
				releaseDeposit.setWl_confirm_person(obj.getString("wl_confirm_person"));
				releaseDeposit.setWl_confirm_date(obj.getString("wl_confirm_date"));
				releaseDeposit.setWl_confirm_remark(obj.getString("wl_confirm_remark"));
				
				
				
				//台账签核人
				releaseDeposit.setBusiness_confirm_person(obj.getString("business_confirm_person"));
				releaseDeposit.setBusiness_confirm_date(obj.getString("business_confirm_date"));
				releaseDeposit.setBusiness_confirm_remark(obj.getString("business_confirm_remark"));
				//财务签核人
				releaseDeposit.setCw_confirm_person(obj.getString("cw_confirm_person"));
				releaseDeposit.setCw_confirm_date(obj.getString("cw_confirm_date"));
				releaseDeposit.setCw_confirm_remark(obj.getString("cw_confirm_remark"));
				//主管领导签核人
				releaseDeposit.setZgld_confirm_person(obj.getString("zgld_confirm_person"));
				releaseDeposit.setZgld_confirm_date(obj.getString("zgld_confirm_date"));
				releaseDeposit.setZgld_confirm_remark(obj.getString("zgld_confirm_remark"));
				//公司签核人
				releaseDeposit.setCompany_approval_person(obj.getString("company_approval_person"));
				releaseDeposit.setCompany_approval_date(obj.getString("company_approval_date"));
				releaseDeposit.setCompany_approval_remark(obj.getString("company_approval_remark"));
				
				
				
				
				// Items are appended, not replacing earlier ones; if a later element fails, those
				// already added stay in the list, but callBackForDo stores nothing because the
				// result is false.
				orgDatalist.add(releaseDeposit);
			}
			result = true;
			}else{
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// A false result makes callBackForDo send 1002 instead of storing the list.
			result = false;
		}
		
		return result;
	}

	 /**
     * 因为需要在新线程中请求网络数据，所以不能直接返回处理结果
     * 查询保证金释放列表信息
     */
    @Override
    public void callService(final JSONObject jsonObj) {
		// Code 1100 goes out on the caller's thread before the request thread exists; the request
		// thread ends with 1101.
		handler.sendEmptyMessage(1100);	
    	//启动线程进行http访问,取得返回值
    	new Thread(new Runnable() {
			@Override
			public void run() {
			    String URL = ConstantData.YWSP_URL;//url地址
				String nameSpace = ConstantData.YWSP_NAMESPACE;//命名空间
				String methodName = "webServiceInvoke";//调用方法名称
				String[] dataPair;
				WebServiceRequest wr = new WebServiceRequest();
				
				dataPair = new String [2];
				dataPair[0] = "data";
				String temp = jsonObj.toString();
				dataPair[1] = temp+"";
				Log.v("访问字符串", methodName);
				List<String[]> urlParams = new ArrayList<String[]>();
				urlParams.add(dataPair);
				String jsonStr=(String) WebServiceRequest.CallWebService(methodName,nameSpace,urlParams,URL);

				JSONObject json;
				try {
					json = new JSONObject(jsonStr);
					// Parsing, table writes and the result codes all run here on the request
					// thread, not on the Handler's thread.
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// Only a reply that is not valid JSON lands here; the code then falls through
					// and still sends 1101 below.
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);		
			}
    	}).start();
		
    }
	
	//执行审核
	public void callServiceForApprove(final JSONObject jsonObj) {
		// Unlike callService this path sends no closing 1101; the outcome arrives only as the code
		// chosen in callBackForApprove, or 102 on any failure.
		handler.sendEmptyMessage(1100);
		//启动线程进行http访问,取得返回值
		new Thread(new Runnable() {
			@Override
			public void run() {
				String URL = ConstantData.YWSP_URL;//url地址
				String nameSpace = ConstantData.YWSP_NAMESPACE;//命名空间
				String methodName = "webServiceInvoke";//调用方法名称
				String[] dataPair;
				WebServiceRequest wr = new WebServiceRequest();

				dataPair = new String [2];
				dataPair[0] = "data";
				String temp = jsonObj.toString();
				dataPair[1] = temp+"";
				Log.v("访问字符串", methodName);
				List<String[]> urlParams = new ArrayList<String[]>();
				urlParams.add(dataPair);
				String jsonStr=(String) WebServiceRequest.CallWebService(methodName,nameSpace,urlParams,URL);

				JSONObject json;
				try {
					json = new JSONObject(jsonStr);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that cannot be parsed, or any exception thrown inside
					// callBackForApprove, reports the same 102 as a refusal from the server.
					handler.sendEmptyMessage(102);
				}catch(Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();

	}
   
	//批量批准
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final AlterApplyYDDeposit p) {
		//启动线程进行http访问,取得返回值
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Holding the manager's lock makes each request and its callback run one at a
				// time. mass_Count and mass_Item are therefore read and incremented by a single
				// thread at a time.
				synchronized(AlterApplyYDDepositDataMgr.this)
				{
					String URL = ConstantData.YWSP_URL;//url地址
					String nameSpace = ConstantData.YWSP_NAMESPACE;//命名空间
					String methodName = "webServiceInvoke";//调用方法名称
					String[] dataPair;
					WebServiceRequest wr = new WebServiceRequest();

					dataPair = new String [2];
					dataPair[0] = "data";
					String temp = jsonObj.toString();
					dataPair[1] = temp+"";
					Log.v("访问字符串", methodName);
					List<String[]> urlParams = new ArrayList<String[]>();
					urlParams.add(dataPair);
					String jsonStr=(String) WebServiceRequest.CallWebService(methodName,nameSpace,urlParams,URL);

					JSONObject json;
					try {
						json = new JSONObject(jsonStr);
						// Set inside the lock, so the callback reads the item that belongs to this
						// response even though several batch threads are waiting.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed request still counts toward mass_Num, so the batch completes
						// even when this is the last response.
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(102);
						}
					}catch(Exception e){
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

   //执行不审核
    public void callServiceForReject(final JSONObject param){
		// Mirror of callServiceForApprove for rejection; failures report 1004 and no closing 1101
		// is sent.
		handler.sendEmptyMessage(1100);
		//启动线程进行http访问,取得返回值
		new Thread(new Runnable() {
			@Override
			public void run() {
				String URL = ConstantData.YWSP_URL;//url地址
				String nameSpace = ConstantData.YWSP_NAMESPACE;//命名空间
				String methodName = "webServiceInvoke";//调用方法名称
				String[] dataPair;
				WebServiceRequest wr = new WebServiceRequest();
				
				dataPair = new String [2];
				dataPair[0] = "data";
				String temp = param.toString();
				dataPair[1] = temp+"";
				Log.v("访问字符串", methodName);
				List<String[]> urlParams = new ArrayList<String[]>();
				urlParams.add(dataPair);
				String jsonStr=(String) WebServiceRequest.CallWebService(methodName,nameSpace,urlParams,URL);

				JSONObject json;
				try {
					json = new JSONObject(jsonStr);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}catch(Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}
		}).start();

    }
    
    //批量不通过
    public void callServiceForReject_Mass(final JSONObject param,final AlterApplyYDDeposit p){
		//启动线程进行http访问,取得返回值
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Same lock as the batch approval threads, so approval and rejection batches
				// running together also take turns one request at a time.
				synchronized(AlterApplyYDDepositDataMgr.this)
				{
					String URL = ConstantData.YWSP_URL;//url地址
					String nameSpace = ConstantData.YWSP_NAMESPACE;//命名空间
					String methodName = "webServiceInvoke";//调用方法名称
					String[] dataPair;
					WebServiceRequest wr = new WebServiceRequest();

					dataPair = new String [2];
					dataPair[0] = "data";
					String temp = param.toString();
					dataPair[1] = temp+"";
					Log.v("访问字符串", methodName);
					List<String[]> urlParams = new ArrayList<String[]>();
					urlParams.add(dataPair);
					String jsonStr=(String) WebServiceRequest.CallWebService(methodName,nameSpace,urlParams,URL);

					JSONObject json;
					try {
						json = new JSONObject(jsonStr);
						mass_Item = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(1004);
						}
					}catch(Exception e){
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
		new Thread(new Runnable() {
			@Override
			
			public void run() {
			}
		}).start();
    }
		/**
		 * 查询列表的返回处理，解析结果并保存至数据库
		 */
		public void callBackForDo(JSONObject json) {
			// Clearing first is needed because parseResultJson appends; without it items from an
			// earlier fetch would be stored again.
			orgDatalist.clear();
			boolean result = parseResultJson(json);
			if (result) {
				//插入数据库前，判断查询结果是否为空，为空则认定为没有数据
				if (orgDatalist.size() == 0) {
					//说明查询没有结果,将该用户未处理的数据删除
					AlterApplyYDDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+AlterApplyYDDepositDataMgr.userid+"' and flag like '%2%'");					
				} else {
					//保存至数据库
					AlterApplyYDDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
				}
				
				//交给handler通知ui该操作成功
				handler.sendEmptyMessage(1001);
			} else {

				//交给handler通知ui该操作失败
				handler.sendEmptyMessage(1002);
			}
			//交给handler通知ui处理结束
			handler.sendEmptyMessage(1101);

		}
		
	public void callBackForReject(JSONObject json){

		Log.v("returnResult", json.toString());
		try {
			JSONObject json2 = json.getJSONObject("data");
			String result = json2.getString("message");
			if(result.equals("1")){
				// The send state is set on the item before the table writes; setSendState sets it
				// again along with flag 54.
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功",r+"");
				Log.v("success_to_send", send+"");
				//不通过成功，设置视图为空
				handler.sendEmptyMessage(1003);
			}else if(result.equals("2")){
				handler.sendEmptyMessage(2018);
			}else if(result.equals("0")){
				//交给handler通知ui该操作失败
				handler.sendEmptyMessage(1004);
			}else{
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only the in-memory item is marked here; nothing is written to the table on this
			// path.
			p.setSendState("fy");
			//交给handler通知ui该操作失败
			handler.sendEmptyMessage(1004);
		}
	}
	
	public void callBackForApprove(JSONObject json){

		try {

			JSONObject json2 = json.getJSONObject("data");
			String result = json2.getString("message");
			if(result.equals("1")){
				// On message "1" the item is saved with send state "py" and flag 54, which moves
				// it from the pending list to the treated list; "2" sends 2017 and any other value
				// 102.
				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功",r+"");
				Log.v("success_to_send", send+"");
				//批准成功，设置视图为空
				handler.sendEmptyMessage(101);
			}else if(result.equals("2")){
				handler.sendEmptyMessage(2017);
			}else if(result.equals("0")){
				//交给handler通知ui该操作失败
				handler.sendEmptyMessage(102);
			}else{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			//交给handler通知ui该操作失败
			handler.sendEmptyMessage(102);
		}
	}
	
	//批量不通过
	public void callBackForReject_Mass(JSONObject json){
		Log.v("returnResult", json.toString());
		// The item is mass_Item, the p passed to callServiceForReject_Mass for this response.
		AlterApplyYDDeposit p=mass_Item;
		try {
			JSONObject json2 = json.getJSONObject("data");
			String result = json2.getString("message");
			if(result.equals("1")){
				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功",r+"");
				Log.v("success_to_send", send+"");
				// Counted only after the table writes, so the final 2024 and 1006 go out after the
				// last item has been saved.
				mass_Count++;
				if(mass_Count==mass_Num){
					//不通过成功，设置视图为空
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			}else{
				mass_Count++;
				if(mass_Count==mass_Num){
					//交给handler通知ui该操作失败
					handler.sendEmptyMessage(1004);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num){
				//交给handler通知ui该操作失败
				handler.sendEmptyMessage(1004);
			}
		}
	}
	//批量审批
	public void callBackForApprove_Mass(JSONObject json){

		// Read from the field rather than the current item p, because batch items are not the
		// current item.
		AlterApplyYDDeposit p=mass_Item;
		try {
			JSONObject json2 = json.getJSONObject("data");
			String result = json2.getString("message");
			// Only the response that completes the batch chooses the final code: with three items,
			// mass_Num is 3, and the third response sends 2024 and 1005 on "1", 102 on "2", or
			// 2019 otherwise, whatever the first two returned.
			if(result.equals("1")){
				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功",r+"");
				Log.v("success_to_send", send+"");
				mass_Count++;
				if(mass_Count==mass_Num){
					//批准成功，设置视图为空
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

	public boolean setReadState(AlterApplyYDDeposit p) {
		return false;
	}

	public boolean setApprovedState(AlterApplyYDDeposit p) {
		return false;
	}
	public boolean setRejectState(AlterApplyYDDeposit p) {
		return false;
	}
	public boolean setSendState(AlterApplyYDDeposit p,String sendState) {
		boolean result = false;
		if(p != null){
			// Persists the item by inserting a one-element list through the same insert used for
			// fetched data.
			p.setSendState(sendState);
			//更新状态
			p.setFlag(54);
			List<AlterApplyYDDeposit> list = new ArrayList<AlterApplyYDDeposit>();
			list.add(p);
			AlterApplyYDDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid, String userid,String seg_no){
		boolean result = false;
		// Removes the stored row matching the application id, user id and seg_no, and returns the
		// table service's result.
		result = AlterApplyYDDepositBusinessDBService.deleteReleaseDeposit(appid, userid,seg_no);
		return result;
	}

	public boolean delete(BusinessBaseInfo item) {
		boolean result = false;
		result = AlterApplyYDDepositBusinessDBService.deleteReleaseDeposit(item);
		return result;
	}
	
	  /**
	    * 多个审核
	    * @param list
	    */
	    public void doApproves(final List list){
			// 2023 and the counter reset happen on the caller's thread; the counting and the
			// starting of requests run later, as a Runnable on the Handler's thread.
			handler.sendEmptyMessage(2023);
			mass_Count=0;
			checkedList.clear();
			// Both passes run in one Runnable: the first sets mass_Num before the second starts
			// any thread. If no item is checked, mass_Num is 0, no request is sent and no
			// completion code follows.
			handler.post(new Runnable(){
				@Override
				public void run(){

					int count = 0;
					for(int i = 0; i < list.size(); i++){
						// The raw list must hold only AlterApplyYDDeposit items; any other element
						// throws ClassCastException here.
						AlterApplyYDDeposit p = (AlterApplyYDDeposit)list.get(i);
						if(p.CheckState()){
							count++;
						}
					}
					mass_Num=count;
					// Items are added to checkedList in list order before their request thread
					// starts.
					for(int i = 0; i < list.size(); i++){
						AlterApplyYDDeposit p = (AlterApplyYDDeposit)list.get(i);
						if(p.CheckState()){
							checkedList.add(p);
							// Each item's own stored opinion and status are sent, unlike the
							// single-item path, which takes the opinion as an argument.
							callServiceForApprove_Mass(AlterApplyYDDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getAlter_apply_batch_id(),p.getseg_no(),p.getShyj(),p.getShzt(),Utils.getUserId(context),p.getCompany_approval_flag(),p.getAlter_apply_id(),p.getFlow_alter_flag(),p.getApproval_process()),p);
						}						
					}
				
				}});

	    }
	    
	    /**
	    * 多个不通过
	    * @param list
	    */
	    public void doRejects(final List list){
	    	// Same two-pass batch setup as doApproves, with the results handled by
	    	// callBackForReject_Mass.
	    	handler.sendEmptyMessage(2023);
			mass_Count=0;
			checkedList.clear();
			handler.post(new Runnable(){

				@Override
				public void run(){


					int count = 0;
					for(int i = 0; i < list.size(); i++){
						AlterApplyYDDeposit p = (AlterApplyYDDeposit)list.get(i);
						if(p.CheckState()){
							count++;
						}
					}
					mass_Num=count;
					for(int i = 0; i < list.size(); i++){
						AlterApplyYDDeposit p = (AlterApplyYDDeposit)list.get(i);
						if(p.CheckState()){
							checkedList.add(p);
							// The reject request adds data_from, matching the single-item reject.
							callServiceForReject_Mass(AlterApplyYDDepositSetParamsUtil.getReleaseDepositUnconfirmJSON("json", p.getAlter_apply_batch_id(),p.getseg_no(),p.getShyj(),p.getShzt(),Utils.getUserId(context),p.getCompany_approval_flag(),p.getAlter_apply_id(),p.getFlow_alter_flag(),p.getApproval_process(),p.getData_from()),p);
						}						
					}
				
				}});

	    }
		
		public boolean doDelete(List<AlterApplyYDDeposit> dataList){
			boolean resultFlag = true;
			// Deletes every checked item and keeps going after a failure; returns false if any
			// delete reported false, and true for an empty list or one with nothing checked.
			for(int i = 0; i < dataList.size(); i++){
				AlterApplyYDDeposit p = dataList.get(i);
				if(p.CheckState()){
					boolean result = this.delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
					if(false == result){
						resultFlag = false;							
					}
				}
			}
			return resultFlag;
		}
		
		  /**
		    * 未处理保证金释放列表
		    * @return AlterApplyYDDeposit列表
		    */
		   public   List<?> getUnReadListMultiChoose(){
				List<AlterApplyYDDeposit> DepositList = new ArrayList<AlterApplyYDDeposit>();
				// Flag 20 contains a 0 and matches, flag 54 does not; only rows whose can_operate
				// value from the server was "1" are included.
				DepositList = AlterApplyYDDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid + "' and CAN_OPERATE='1' order by APPID asc");				
				return DepositList;
		   }
			
			/**
			 * 取得未处理业务数据List
			 * 取得未处理的业务数据List
			 * UI画面中未处理的一览,初始化未处理业务数据List
			 * @return List
			 */
			public List<AlterApplyYDDeposit> getUntreatListMultiChoose(){
				List<AlterApplyYDDeposit> DepositList = new ArrayList<AlterApplyYDDeposit>();
				// Pending rows as in getUntreatList, narrowed to items the server marked
				// can_operate "1", without starting a new fetch.
				DepositList = AlterApplyYDDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid + "' and CAN_OPERATE='1' order by APPID asc");
				return DepositList;
			}	
}
