/*
 * Keeps the signed-in user's list of pending supplier approval items and carries out approve and
 * reject actions on them. Pending items are fetched from a web service on a background thread,
 * parsed into ProviderDeposit objects and handed to ProviderDepositBusinessDBService, whose
 * where-clause queries the list methods read back. Progress and outcomes reach the UI only as
 * numbered messages on one static Handler. initDataMgr must run first, because it sets that
 * handler and the user id every request and query uses. Single actions work on the item set
 * through setP; batch actions count the checked items and send a final message once every response
 * has been counted.
 */
package com.renrirex.commerceonline.business.dataMgr.provider;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ProviderDeposit;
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
 * The handler, userid and self fields are static, so every caller shares them; instance fields
 * hold the fetched list, the current item and the batch counters.
 */
public class ProviderDepositDataMgr extends BaseViewDataMgr implements DataService ,Serializable{
	private String LOG_TAG = "BillInterestDepositDataMgr";
	/**
	 * The single instance, created by the first initDataMgr call and kept after that; its context
	 * stays the one passed on that first call.
	 */
	private static ProviderDepositDataMgr self;
	/**
	 * The item for single approve and reject; it must be set through setP first, because those
	 * methods call its getters directly.
	 */
	private ProviderDeposit p;
	/**
	 * Overwritten by every initDataMgr call and pasted into each where clause and into the fetch
	 * request.
	 */
	private static String userid;
	/**
	 * Filled by parseResultJson and cleared by callBackForDo before each parse, so it holds only
	 * the latest response.
	 */
	private List<ProviderDeposit> orgDatalist = new ArrayList<ProviderDeposit>();
	
	private static Handler handler;//通知主页面的handler
	private static Handler mess_handler;
	
	private String seg_no;

	/**
	 * Together with mass_Count this ends a batch: each response adds one to mass_Count, and the
	 * response that makes the two equal sends the final message. With 3 checked items, only the
	 * third response sends it. With none checked, no request starts and no final message is sent.
	 */
	private int mass_Num = 0; //被选中的数量
	private int mass_Count = 0;//已返回结果的数量
	
	private List<ProviderDeposit> checkedList = new ArrayList<ProviderDeposit>();
	/**
	 * Set inside the batch thread's lock just before the callback, so the callback handles the
	 * item whose request produced the response.
	 */
	private ProviderDeposit mass_Item;
	
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public ProviderDeposit getP() {
		return p;
	}

	public void setP(ProviderDeposit p) {
		this.p = p;
	}

	private String curApplicationId;

	public String getCurApplicationId() {
			return curApplicationId;
		}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	
	/**
	 * Private, so an instance comes only from initDataMgr; the context goes into the inherited
	 * context field.
	 */
	private ProviderDepositDataMgr(Context context) {
		this.context = context;
	}


	private static ProviderDepositDataMgr getInstance() {
		return ProviderDepositDataMgr.self;
	}


	/**
	 * 初始化 单例模式初始化
	 * 
	 * @param parentAct
	 * @param handler
	 * @return
	 */
	public static ProviderDepositDataMgr initDataMgr(BaseActivity parentAct,
			Handler handler) {
		// userid and handler are replaced even when the instance already exists, so all later
		// messages go to the latest caller's handler, including replies to requests started before
		// this call.
		ProviderDepositDataMgr.userid = Utils.getUserId(parentAct);
		ProviderDepositDataMgr.handler = handler;
		/**
		 * 初始化数据管理对象
		 */
		if (null == self) {
			self = new ProviderDepositDataMgr(parentAct);
		}
		// Only parentAct is refreshed on an existing instance; its context is not.
		self.parentAct = parentAct;
		return self;
	}

	/**
	 * 使用Context初始化，不设置parentAct
	 * @param context
	 * @param handler
	 * @return
	 */
	public static  ProviderDepositDataMgr initDataMgr(Context context,Handler handler){
		// This overload leaves parentAct as an earlier call set it.
		ProviderDepositDataMgr.userid=Utils.getUserId(context);
		ProviderDepositDataMgr.handler=handler;
		if(null==self){
			self=new ProviderDepositDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		// Starts an asynchronous refresh and at once returns the rows already stored; the fresh
		// rows are there only after message 1001 arrives.
		self.callService(self.getRequestJsonObject());
		return  getOrgDatalist();
	}

	
	public List<ProviderDeposit> getOrgDatalist() {
		List<ProviderDeposit> tempList = new ArrayList<ProviderDeposit>();
		// Rows from parseResultJson carry flag 20, which matches '%2%'. After setSendState the
		// flag is 54, which does not match, so approved or rejected items leave this list.
		tempList = ProviderDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
				+ userid + "' order by APPID asc");
		return tempList;
	}


	@Override
	public List<ProviderDeposit> getTreatedList() {

		List<ProviderDeposit> tempList = new ArrayList<ProviderDeposit>();
		// Flag 54, set by setSendState, matches '%5%', so this lists items already acted on,
		// newest first.
		tempList = ProviderDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"
				+ userid + "' order by UPDATETIME desc");
		return tempList;
	}


	/* 
	 * 待处理的数据
	 */
	@Override
	public List<ProviderDeposit> getUntreatList() {
		// Same pattern as getUnReadList: the stored rows come back before the refresh completes.
		self.callService(self.getRequestJsonObject());
		List<ProviderDeposit> tempList = new ArrayList<ProviderDeposit>();
		tempList = ProviderDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
				+ userid + "' order by APPID asc");
		return tempList;
	}

	public ProviderDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * 执行 批准 业务
	 */
	public void doApproveBusiness() {
		p = getCurrReleaseDeposit();

		// Approval sends the fixed opinion "同意" and the item's shzt, which parseResultJson filled
		// from next_status.
		callServiceForApprove(ProviderDepositSetParamsUtil.getReleaseDepositShenHeJSON(
				"json", p.getProvider_id(),p.getNext_status(),p.getseg_no(),"同意",p.getShzt(),Utils.getUserId(context),p.getApply_type()));	

	}
	/**
	 * 执行 拒绝 业务
	 */
	public void dorejectBusiness(String shyj) {
		p = getCurrReleaseDeposit();
		// The opinion is written onto the current item, so callBackForReject later stores it with
		// the item.
		p.setShyj(shyj);//审批意见

		// Rejection sends the user's opinion with the fixed status "00" in place of shzt.
		callServiceForReject(ProviderDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p
				.getProvider_id(),p.getNext_status(),p.getseg_no(),p.getShyj(),"00",Utils.getUserId(context),p.getApply_type()));
	}

	@Override
	public List<?> getAllList() {
		// Returns the live list, which callBackForDo clears and refills on a background thread.
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		return ProviderDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}
	/**
	 * 解析返回结果：data.message 为 "1" 时，将 data.zhuxiang 中的每一项加入 orgDatalist；
	 * 只有解析出错时返回 false
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		// Items are appended, never cleared here, so the caller must clear orgDatalist first. A
		// message other than "1" returns true with nothing added, which callBackForDo takes as an
		// empty result and which then deletes the stored pending rows.
		boolean result = true;
		List<ProviderDeposit> tempListForMessage = new ArrayList<ProviderDeposit>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String dataNum = dataJson.getString("message");
			if (dataNum.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				JSONObject zhuxiangObj = null;
				// Each field is read with getString, which throws JSONException when a key is
				// missing. The catch below then returns false, but items parsed before the failing
				// one stay in orgDatalist.
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					zhuxiangObj = zhuxiangJsonArray.getJSONObject(i);
					ProviderDeposit releaseDeposit = new ProviderDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(zhuxiangObj.toString());//这里存的信息是主项
					// Flag 20 places the row in both the '%2%' and the '%0%' queries.
					releaseDeposit.setFlag(20);//设置代办文件标识
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
				
					// shzt and next_status both take next_status; approval sends shzt as the
					// status value.
					releaseDeposit.setShzt(zhuxiangObj.getString("next_status"));
					// provider_id also becomes mApplicationId, which doDelete passes as the
					// application id.
					releaseDeposit.setmApplicationId(zhuxiangObj.getString("provider_id"));
					releaseDeposit.setseg_no(zhuxiangObj.getString("seg_no"));
					releaseDeposit.setCan_operate(zhuxiangObj.getString("can_operate"));

					releaseDeposit.setUserid(userid);
					//"provider_id": "供应商ID",
					releaseDeposit.setProvider_id(zhuxiangObj.getString("provider_id"));
					//"provider_name": "供应商名称",
					releaseDeposit.setProvider_name(zhuxiangObj.getString("provider_name"));
					//"apply_type": "申请类型",
					releaseDeposit.setApply_type(zhuxiangObj.getString("apply_type"));
					//"status": "供应商状态",
					releaseDeposit.setStatus(zhuxiangObj.getString("status"));
					//"status_name": "状态名称",
					releaseDeposit.setStatus_name(zhuxiangObj.getString("status_name"));
					//"belong_dept_id": "所属机构ID",
					releaseDeposit.setBelong_dept_id(zhuxiangObj.getString("belong_dept_id"));
					//"belong_dept_name": "所属机构名称"
					releaseDeposit.setBelong_dept_name(zhuxiangObj.getString("belong_dept_name"));
					//"reg_addr": "注册地址",
					releaseDeposit.setReg_addr(zhuxiangObj.getString("reg_addr"));
					
					//"provider_type":"寄售商类型",
					releaseDeposit.setProvider_type(zhuxiangObj.getString("provider_type"));
					//"provider_type_name:"寄售商类型名称"
					releaseDeposit.setProvider_type_name(zhuxiangObj.getString("provider_type_name"));
					//"trade_service":"正式合同下的交易服务",
					releaseDeposit.setTrade_service(zhuxiangObj.getString("trade_service"));
					releaseDeposit.setStorage_service(zhuxiangObj.getString("storage_service"));
					releaseDeposit.setTrans_service(zhuxiangObj.getString("trans_service"));
					releaseDeposit.setMach_service(zhuxiangObj.getString("mach_service"));
					releaseDeposit.setBg_service(zhuxiangObj.getString("bg_service"));
					//"dsf_wprovider_flag":"贸易业务寄售模式",
					releaseDeposit.setDsf_wprovider_flag(zhuxiangObj.getString("dsf_wprovider_flag"));
					//"sj_service":"风险淘汰时间",
					releaseDeposit.setSj_service(zhuxiangObj.getString("sj_service"));
					//"material_service":"物资",
					releaseDeposit.setMaterial_service(zhuxiangObj.getString("material_service"));
					//"if_transportation_taxreform":"运输业务增值税改革",
					releaseDeposit.setIf_transportation_taxreform(zhuxiangObj.getString("if_transportation_taxreform"));
					//"catch_invoice":"托开票",
					releaseDeposit.setCatch_invoice(zhuxiangObj.getString("catch_invoice"));
					//"extend_provider_flag":"拓展商是否商品需要直连",
					releaseDeposit.setExtend_provider_flag(zhuxiangObj.getString("extend_provider_flag"));
					//"remark":"备注",
					releaseDeposit.setRemark(zhuxiangObj.getString("remark"));
					//"wl_payapply_days":"物流支付申请时间天数",
					releaseDeposit.setWl_payapply_days(zhuxiangObj.getString("wl_payapply_days"));
					//"agency_fees":"代理费",
					releaseDeposit.setAgency_fees(zhuxiangObj.getString("agency_fees"));
					//"agency_contract_pay_style":"代理合同支付方式",
					releaseDeposit.setAgency_contract_pay_style(zhuxiangObj.getString("agency_contract_pay_style"));
					//"agency_contract_pay_style_desc":"代理合同支付方式描述",
					releaseDeposit.setAgency_contract_pay_style_desc(zhuxiangObj.getString("agency_contract_pay_style_desc"));
					//"imachine_print_flag":"电子服务器打印标志",
					releaseDeposit.setImachine_print_flag(zhuxiangObj.getString("imachine_print_flag"));
					//"no_paper_flag":"无纸化标志",
					releaseDeposit.setNo_paper_flag(zhuxiangObj.getString("no_paper_flag"));
					//"ivoice_mail_address":"发票邮寄地址",
					releaseDeposit.setIvoice_mail_address(zhuxiangObj.getString("ivoice_mail_address"));
					//"receive_man":"收件人",
					releaseDeposit.setReceive_man(zhuxiangObj.getString("receive_man"));
					//"receive_tel":"电话",
					releaseDeposit.setReceive_tel(zhuxiangObj.getString("receive_tel"));
					//"up_user_id":"上挂操作员ID",
					releaseDeposit.setUp_user_id(zhuxiangObj.getString("up_user_id"));
					//"up_user_name":"上挂操作员名称",
					releaseDeposit.setUp_user_name(zhuxiangObj.getString("up_user_name"));
					//"up_approval_date":"上挂审批时间",
					releaseDeposit.setUp_approval_date(zhuxiangObj.getString("up_approval_date"));
					//"next_status":"操作ID",
					releaseDeposit.setNext_status(zhuxiangObj.getString("next_status"));
					//"future_status":"操作名称",
					releaseDeposit.setFuture_status(zhuxiangObj.getString("future_status"));
					//"can_operate":"是否可以操作",
					releaseDeposit.setCan_operate(zhuxiangObj.getString("can_operate"));
					//"pur_pers_no":"采购方负责人ID",					
					releaseDeposit.setPur_pers_no(zhuxiangObj.getString("pur_pers_no"));
					releaseDeposit.setSeg_no(zhuxiangObj.getString("seg_no"));
					orgDatalist.add(releaseDeposit);
				}
				result=true;//有数据
			}
		} catch (Exception e) {
			e.printStackTrace();
			result=false;
		}
		
		
		return result;
	}
	
	@Override
	public void callService(final JSONObject jsonObj) {
		// Sent on the caller's thread before the worker starts, so the progress dialog shows
		// before the network call.
		handler.sendEmptyMessage(1100);//控制进度框Dialog的显示		
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";		
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webServiceRequest = new WebServiceRequest();				
				String[] strs1 = {"data",""+jsonObj.toString()};	
				Log.v("访问字符串",""+method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// Blocking web call; it runs only on this worker thread.
				String webServiceResult = (String) webServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json = null;
				try {
					json = new JSONObject(webServiceResult);
					// callBackForDo runs on this worker thread and sends its own result messages.
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				// Sent after both the success and the parse-failure paths, so the dialog is closed
				// either way.
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	/**
	 * After 1100, the outcome message (101, 102 or 2017) is the only reply this path sends.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);//控制进度框Dialog的显示		
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";		
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webServiceRequest = new WebServiceRequest();				
				String[] strs1 = {"data",""+jsonObj.toString()};	
				Log.v("访问字符串",""+method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String webServiceResult = (String) webServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json = null;
				try {
					json = new JSONObject(webServiceResult);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON is reported with the same 102 as a refusal
					// from the server.
					handler.sendEmptyMessage(102);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	}
	
	//集中审批后台服务
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final ProviderDeposit p) {
		// No 1100 here; doApproves sends 2023 once for the whole batch.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only one batch thread runs at a time, because each holds this object's lock for
				// its whole run, the web call included. That keeps the read of mass_Item and the
				// increment of mass_Count that follows from interleaving between threads.
				synchronized (ProviderDepositDataMgr.this) { //联想异步多线程问题
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";		
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webServiceRequest = new WebServiceRequest();				
					String[] strs1 = {"data",""+jsonObj.toString()};	
					Log.v("访问字符串",""+method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String webServiceResult = (String) webServiceRequest.CallWebService(method, namespace, list, URL);
					JSONObject json = null;
					try {
						json = new JSONObject(webServiceResult);
						// Assigned only after the web call returns and while the lock is held, so
						// no other batch thread can change it before the callback reads it.
						mass_Item = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// The callback is never reached on this path, so the count is advanced
						// here to keep the batch able to finish.
						mass_Count++;
						if(mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(102);
						}
					}
					
				}
			}
		}).start();
	}

	
	/**
	 * Outcome messages for a single rejection: 1003 for success, 2018 for message "2", 1004 for
	 * anything else or for a failed parse.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);//控制进度框Dialog的显示		
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";		
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webServiceRequest = new WebServiceRequest();				
				String[] strs1 = {"data",""+jsonObj.toString()};	
				Log.v("访问字符串",""+method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String webServiceResult = (String) webServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json = null;
				try {
					json = new JSONObject(webServiceResult);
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
	
	//集中拒绝后台服务
	public void callServiceForReject_Mass(final JSONObject jsonObj,final ProviderDeposit p) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The same lock as the batch approve, so batch approve and batch reject threads
				// also run one at a time.
				synchronized (ProviderDepositDataMgr.this) { //联想异步多线程问题
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";		
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webServiceRequest = new WebServiceRequest();				
					String[] strs1 = {"data",""+jsonObj.toString()};	
					Log.v("访问字符串",""+method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String webServiceResult = (String) webServiceRequest.CallWebService(method, namespace, list, URL);
					JSONObject json = null;
					try {
						json = new JSONObject(webServiceResult);
						// As in the batch approve, the item is paired with its response only
						// inside the lock.
						mass_Item = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(1004);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count == mass_Num)
						{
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

	/* 更新数据库*/
	public void callBackForDo(JSONObject json) {
		// Needed because parseResultJson appends; without it each refresh would add duplicate
		// items.
		orgDatalist.clear();// 清空数据，因为每次刷新的都是最新的数据
		boolean result = parseResultJson(json);// 解析接口返回的数据到orgDatalist
		if (result) {
			if (orgDatalist.size() == 0) {
				// Runs when the response had no items or a message other than "1": the user's
				// pending rows are removed so the list shows empty.
				ProviderDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid
						+ "' and flag like '%2%'");
			} else {
				ProviderDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}

			// 1001 tells the page the stored rows are fresh; 1002 reports a parse failure, and in
			// that case nothing is stored or deleted.
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);// 关闭dialog
	}	
	
	/**
	 * 拒绝回调方法
	 * @param json
	 */
	public void callBackForReject(JSONObject json) {
		
		// Runs on the worker thread started by callServiceForReject and uses the current item p.
		Log.v("returnResult", json.toString());
		try {
			JSONObject dataJson = json.getJSONObject("data");
			String success = dataJson.getString("message");
			if (success.equals("1")) {
				
				p.setSendState("fy");		
				// setRejectState returns false, so r is always false; r and send are only logged.
				boolean r=	setRejectState(p);
				// Marks the item "fy" and stores it with flag 54, which moves it from the pending
				// list to the treated list.
				boolean send= setSendState(p,"fy");
				
				Log.v("success_to_db，否决成功", r+"");
				Log.v("success_to_send", send+"");
				
				handler.sendEmptyMessage(1003);
			} else if (success.equals("2")) {
				handler.sendEmptyMessage(2018);
			} else if (success.equals("0")) {
				handler.sendEmptyMessage(1004);		
			} else {
				handler.sendEmptyMessage(1004);		
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The "fy" state is set on the object in memory only; nothing is stored on this path.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);		
		}
	}
	
	/**
	 * 审批同意后更新方法
	 * 
	 * @param json
	 */
	public void callBackForApprove(JSONObject json) {
		try {
			JSONObject dataJson = json.getJSONObject("data");
			String success = dataJson.getString("message");
			
			if (success.equals("1")) {
				
				// As with rejection, the returned flags are only logged; setSendState stores the
				// item with state "py".
				boolean r= setApprovedState(p);
				boolean send =setSendState(p,"py");
				
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				
				// 101 reports success; 2017 is sent for message "2" and 102 for any other message
				// or for a parse error.
				handler.sendEmptyMessage(101);
					
			} else if (success.equals("2")) {
				handler.sendEmptyMessage(2017);
			} else if (success.equals("0")) {
				handler.sendEmptyMessage(102);
			} else {
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}
	
	//集中拒绝后台回调
	public void callBackForReject_Mass(JSONObject json) {
		
		Log.v("returnResult", json.toString());
		
		// The item is the one whose request produced this response. Every branch below must advance
		// mass_Count, even on a parse error, or the batch never reaches mass_Num and no final
		// message is sent.
		ProviderDeposit p = mass_Item;
		try {
			JSONObject dataJson = json.getJSONObject("data");
			String success = dataJson.getString("message");
			if (success.equals("1")) {
				
				boolean r=	setRejectState(p);
				boolean send= setSendState(p,"fy");
				
				Log.v("success_to_db，否决成功", r+"");
				Log.v("success_to_send", send+"");
				
				// The final message reflects only the last response counted. With 3 items where
				// the first fails and the other two succeed, the third response sends 2024 and
				// 1006.
				mass_Count++;
				if(mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			} else {
				mass_Count++;
				if(mass_Count == mass_Num)
				{
					// A refusal or parse error on the last response sends 1004, even if earlier
					// items were rejected successfully.
					handler.sendEmptyMessage(1004);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count == mass_Num)
			{
				handler.sendEmptyMessage(1004);
			}
		}
	}
	
	//集中批准后台回调
	public void callBackForApprove_Mass(JSONObject json) {
		
		// Same pairing by mass_Item as the batch reject. On the last response, "1" sends 2024 and
		// 1005, "2" sends 102, and any other message sends 2019.
		ProviderDeposit p = mass_Item;
		try {
			JSONObject dataJson = json.getJSONObject("data");
			String success = dataJson.getString("message");
			if (success.equals("1")) {
				
				// As in the single path, these results are only logged; setSendState stores the
				// item with state "py".
				boolean r= setApprovedState(p);
				boolean send =setSendState(p,"py");
				
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				
				// As in the batch reject, only the last response decides which message ends the
				// batch.
				mass_Count++;
				if(mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if (success.equals("2")) {
				mass_Count++;
				if(mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(102);
				}
			} else {
				mass_Count++;
				if(mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2019);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count == mass_Num)
			{
				handler.sendEmptyMessage(102);
			}
		}
	}
	
	/* 更新读取状态，当前不做处理*/
	public boolean setReadState(ProviderDeposit p ) {
		return false;
	}

	/* 更新批准状态，当前不做处理*/
	public boolean setApprovedState(ProviderDeposit p) {
		return false;
	}
	
	/* 更新否决状态，当前不做处理*/
	public boolean setRejectState(ProviderDeposit p) {
		return false;
	}
	/*设置拒绝或者批准状态到发送日志*/
	public boolean setSendState(ProviderDeposit p,String sendState) {
		// result is never set to true, so this returns false in every case; callers only log it.
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			// Flag 54 moves the item out of the '%2%' and '%0%' queries and into the '%5%' treated
			// query.
			p.setFlag(54);
			List<ProviderDeposit> list = new ArrayList<ProviderDeposit>();
			list.add(p);
			ProviderDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	
	/**
	 * 移除数据
	 * @param appid
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		// Returns whatever ProviderDepositBusinessDBService.deleteReleaseDeposit reports for this
		// application id, user and seg_no.
		return ProviderDepositBusinessDBService.deleteReleaseDeposit(appid, userid,seg_no);
	}
	public boolean delete(BusinessBaseInfo item) {
		return ProviderDepositBusinessDBService.deleteReleaseDeposit(item);
	}

	/**
	 * 集中审批
	 * @param list
	 */
	public void doApproves(final List list){
		
		// 2023 starts the batch on the UI side. mass_Count is reset here on the caller's thread,
		// while mass_Num is set later inside the posted Runnable.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		
		// The Runnable runs later on the Handler's thread, so check states changed before it runs
		// decide which items are sent.
		handler.post(new Runnable(){
			@Override
			public void run() {
				int count = 0;
				// The first pass only counts, so mass_Num is final before any request thread
				// starts and an early response cannot meet a partial total. With 2 of 5 items
				// checked, mass_Num is 2.
				for(int i=0;i<list.size();i++)
				{
					ProviderDeposit p = (ProviderDeposit) list.get(i);
					if(p.CheckState() == true)
					{
						count++;
					}
				}
				mass_Num = count;
				for(int i=0;i<list.size();i++)
				{
					ProviderDeposit p = (ProviderDeposit) list.get(i);
					if(p.CheckState() == true)
					{
						checkedList.add(p);
						// Each checked item gets its own thread; the lock runs them one at a time,
						// but the order in which threads get the lock is not fixed.
						callServiceForApprove_Mass(ProviderDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getProvider_id(),p.getNext_status(),p.getseg_no(),"同意",p.getShzt(),Utils.getUserId(context),p.getApply_type()),p);
					}
				}
			}
		});
		
	}
	
	/**
	 * 集中驳回
	 * @param list
	 */
	public void doRejects(final List list){
		// Mirrors doApproves, with the same reset and two-pass count.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		
		handler.post(new Runnable(){
			@Override
			public void run() {
				int count = 0;
				for(int i=0;i<list.size();i++)
				{
					ProviderDeposit p = (ProviderDeposit) list.get(i);
					if(p.CheckState() == true)
					{
						count++;
					}
				}
				mass_Num = count;
				for(int i=0;i<list.size();i++)
				{
					ProviderDeposit p = (ProviderDeposit) list.get(i);
					if(p.CheckState() == true)
					{
						checkedList.add(p);
						// Each item sends its own shyj opinion and the fixed status "00".
						callServiceForReject_Mass(ProviderDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getProvider_id(),p.getNext_status(),p.getseg_no(),p.getShyj(),"00",Utils.getUserId(context),p.getApply_type()),p);
					}
				}
			}
		});

	}
	
	/**
	 * 集中删除
	 * 
	 * @return
	 */
	public boolean doDelete(List<ProviderDeposit> dataList) {
		// Runs synchronously on the caller's thread. It returns true only if every checked item
		// was deleted, and also true when the list is empty or nothing is checked. One failed
		// delete does not stop the rest.
		boolean resultFlag = true;

		for (int i = 0; i < dataList.size(); i++) {
			boolean result = true;
			ProviderDeposit p = dataList.get(i);
			if (p.CheckState() == true) {
				// mApplicationId holds the provider_id that parseResultJson set, so it identifies
				// the row together with user and seg_no.
				result = delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
				if (!result) {		
					resultFlag = false;
				}
			}
		}
		
		return resultFlag;
	}


	public List<?> getUnReadListMultiChoose() {
		List<ProviderDeposit> tempList = new ArrayList<ProviderDeposit>();
		// '%0%' matches the flag 20 from parsing but not 54, and CAN_OPERATE='1' keeps only items
		// that can_operate marked as operable.
		tempList = ProviderDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"
				+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return tempList;
	}


	/* 
	 * 待处理的数据
	 */
	public List<ProviderDeposit> getUntreatListMultiChoose() {
		List<ProviderDeposit> tempList = new ArrayList<ProviderDeposit>();
		// Same rows as getUntreatList, but only those the server marked operable, and with no
		// refresh started first.
		tempList = ProviderDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"
				+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return tempList;
	}
	}
