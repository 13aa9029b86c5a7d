/*
 * Keeps the deposit payment-collection approval items for the current user: it fetches pending
 * items from the business web service, parses them into PaymentCollecDeposit records, stores them
 * locally and answers list queries from the local store by flag. One instance is shared through
 * initDataMgr, and the static handler set there receives all progress and result codes, such as
 * 1100/1101 around a fetch, 1001/1002 for fetch results and 101/102, 1003/1004 for single approve
 * and reject. Single approval or rejection works on the item stored with setP. Batch approval or
 * rejection starts one thread per checked item; the threads run one at a time, and one final
 * message is sent when mass_Count reaches mass_Num. A processed item is rewritten with flag 54,
 * which moves it from the pending queries ('%2%') to the treated query ('%5%').
 */
package com.renrirex.commerceonline.business.dataMgr.PaymentCollec;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PaymentCollecDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.paymentcollection.bean.AuditBean;
import com.renrirex.commerceonline.paymentcollection.bean.CreditBean;
import com.renrirex.commerceonline.paymentcollection.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款业务   保证金
 * 
 *
 */
public class PaymentCollecDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable {
	//LOG TAG
	private String LOG_TAG = "BillInterestDepositDataMgr";
	
	/**
	 * Item that doApproveBusiness, dorejectBusiness and the single-item callbacks act on; it must
	 * be set with setP before either action runs.
	 */
	private PaymentCollecDeposit p;//当前处理的业务信息

	private String seg_no;
	/**
	 * Static, so every query and request uses the user id read by the most recent initDataMgr
	 * call.
	 */
	private static String userid;
	//上传流程实例的业务主键编号
	private String curApplicationId;
	//源数据
	private List<PaymentCollecDeposit>  orgDatalist = new ArrayList<PaymentCollecDeposit>();


	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public PaymentCollecDeposit getP() {
		return p;
	}

	public void setP(PaymentCollecDeposit p) {
		this.p = p;
		
	}
	public String getCurApplicationId() {
		return curApplicationId;
	}
		
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
			
	private static PaymentCollecDepositDataMgr getInstance() {
		return self;
	}
	private static PaymentCollecDepositDataMgr self;
	/**
	 * Shared by every caller; each initDataMgr call replaces it, so only the latest caller
	 * receives the result codes.
	 */
	private static Handler handler;//activity中定义的
	private static Handler mess_handler;
	//实例化单例模式的对象
	public static PaymentCollecDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		// The user id is refreshed on every call, even when the instance already exists.
		userid = Utils.getUserId(parentAct);
		handler = h;
		// The constructor runs only on the first call, so the stored context is the one passed
		// first; later calls keep it.
		if (self == null) {
			self = new PaymentCollecDepositDataMgr(parentAct);//在构造函数中利用父activity获取父activity的context。
		}
		// Unlike the Context overload, this overload also points parentAct at the current
		// activity.
		self.parentAct = parentAct;
		return self;
	}
	//实例化单例模式的对象(消息提醒)
	public static PaymentCollecDepositDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		// The Context overload leaves parentAct untouched, so an instance first made here has no
		// parent activity until reSetParentAct or the activity overload is called.
		if (self == null) {
			self = new PaymentCollecDepositDataMgr(context);//在构造函数中利用父activity获取父activity的context。
		}
		return self;
	}
	
	private PaymentCollecDepositDataMgr(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取待阅信息
	 */
	public List<?> getUnReadList() {
		//初始数据待阅、待办的
		callService(getRequestJsonObject());//请求接口数据
		// The fetch runs on a background thread, so this local query runs at once and returns the
		// rows already stored; refreshed rows are stored later and announced with message 1001.
		return getOrgDatalist();
	}
	
	/**
	 * 查询看阅信息（点击看阅查询本地库）
	 * @return
	 */
	public List<PaymentCollecDeposit> getOrgDatalist() {

		List<PaymentCollecDeposit>  dataList = new ArrayList<PaymentCollecDeposit>();
		// Parsed items are saved with flag 20, so '%2%' matches them; a processed item has flag
		// 54, which has no 2, so it drops out of this list.
		dataList = PaymentCollecDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return dataList;
	}
	/**
	 * 已处理
	 */
	public List<PaymentCollecDeposit> getTreatedList() {

		List<PaymentCollecDeposit>  dataList = new ArrayList<PaymentCollecDeposit>();
		// Matches the flag 54 that setSendState writes after a successful approve or reject,
		// newest update first.
		dataList = PaymentCollecDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		return dataList;
	}

	/**
	 * 待办信息
	 */
	public List<PaymentCollecDeposit> getUntreatList() {
		// As in getUnReadList, the returned rows are those stored before this fetch finishes.
		callService(getRequestJsonObject());//请求接口数据
		List<PaymentCollecDeposit>  dataList = new ArrayList<PaymentCollecDeposit>();
		dataList = PaymentCollecDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return dataList;
	}
	
	public PaymentCollecDeposit getCurrReleaseDeposit() {
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}
	

	/**
	 * 审批
	 */
	public void doApproveBusiness(){
		
		// getCurrReleaseDeposit returns p itself, so this keeps p as it is; if setP was never
		// called, p is null and the next line throws.
		p = getCurrReleaseDeposit();
		// Approval sends the fixed opinion "同意" with the item's shzt, which parseResultJson copied
		// from next_status.
		callServiceForApprove(PaymentCollecDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getApply_id(), p.getNext_status(),p.getseg_no(),"同意",p.getShzt(), Utils.getUserId(context)));
	}
	
	/**
	 * 否决
	 */
	public void dorejectBusiness(String shyj){
		p = getCurrReleaseDeposit();
		
		// The opinion is stored on the item before sending, so the request and any later save
		// carry the same text.
		p.setShyj(shyj);
		// Rejection sends the caller's opinion with the fixed status "00" in place of shzt.
		callServiceForReject(PaymentCollecDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getApply_id(), p.getNext_status(),p.getseg_no(),p.getShyj(),"00", Utils.getUserId(context)));
	}
	
	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// The same request object is used for each fetch; only the user id changes it.
		return PaymentCollecDepositSetParamsUtil.getReleaseDepositJSON("strJson",userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json){
		// Starts true, so a reply whose message is not "1" returns true with no items, and
		// callBackForDo then treats it as an empty pending list.
		boolean result = true;
		List<PaymentCollecDeposit>  dataList = new ArrayList<PaymentCollecDeposit>();
		try{
			Log.v("returnResult",json.toString());
			JSONObject obj = json.getJSONObject("data");// 取出json对象中key为data的json对象
			String mes = obj.getString("message");// 取出json对象中key为message的value值
			// Any other message value skips parsing; a missing "data" or "message" key throws and
			// makes the result false.
			if(mes.equals("1"))// message为1时才解析数据
			{
				JSONArray jsonArray = obj.getJSONArray("zhuxiang");// 取出json对象中key为zhuxiang的json数组
				
				for (int i = 0; i < jsonArray.length(); i++) { // 解析该数组
					JSONObject jsonObj = jsonArray.getJSONObject(i);// 取得该数组的第i个json对象
					// 获取json对象的值
					PaymentCollecDeposit releaseDeposit = new PaymentCollecDeposit();// 构造一个PaymentCollecDeposit对象保存信息
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(jsonObj.toString());// 保存json格式的业务信息
					// Flag 20 marks a freshly fetched pending item; the '%2%' and '%0%' local
					// queries both match it.
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");// 保存发送业务信息的状态
					releaseDeposit.setShyj("");// 保存审批信息
					// shzt is seeded from next_status and later sent back as the approval status.
					releaseDeposit.setShzt(jsonObj.getString("next_status"));// 保存审批状态
					releaseDeposit.setmApplicationId(jsonObj.getString("apply_id"));
					releaseDeposit.setseg_no(jsonObj.getString("seg_no"));
					releaseDeposit.setCan_operate(jsonObj.getString("can_operate"));
					
					
					releaseDeposit.setUserid(userid);
					releaseDeposit.setApply_id(jsonObj.getString("apply_id"));
					releaseDeposit.setCreate_date(jsonObj.getString("create_date"));
					releaseDeposit.setCreate_person_id(jsonObj.getString("create_person_id"));
					releaseDeposit.setCreate_person_name(jsonObj.getString("create_person_name"));
					releaseDeposit.setDept_name(jsonObj.getString("dept_name"));
					releaseDeposit.setDept_no(jsonObj.getString("dept_no"));
					releaseDeposit.setFuture_status(jsonObj.getString("future_status"));
					releaseDeposit.setModi_date(jsonObj.getString("modi_date"));
					releaseDeposit.setModi_person_id(jsonObj.getString("modi_person_id"));
					releaseDeposit.setModi_person_name(jsonObj.getString("modi_person_name"));
					releaseDeposit.setMonthly(jsonObj.getString("monthly"));
					releaseDeposit.setNext_status(jsonObj.getString("next_status"));
					releaseDeposit.setRemark(jsonObj.getString("remark"));
					releaseDeposit.setSeg_name(jsonObj.getString("seg_name"));
					releaseDeposit.setSeg_no(jsonObj.getString("seg_no"));
					releaseDeposit.setStatus(jsonObj.getString("status"));
					releaseDeposit.setStatus_desc(jsonObj.getString("status_desc"));
					releaseDeposit.setSubmit_date(jsonObj.getString("submit_date"));
					releaseDeposit.setSubmit_person_id(jsonObj.getString("submit_person_id"));
					releaseDeposit.setSubmit_person_name(jsonObj.getString("submit_person_name"));
					releaseDeposit.setUser_id(jsonObj.getString("user_id"));
					releaseDeposit.setUser_name(jsonObj.getString("user_name"));
								
					// The three detail arrays are optional; a missing key leaves that list unset,
					// but a present entry lacking any field throws and fails the whole parse.
					if(jsonObj.has("auditList")){
						JSONArray procurementJsonArray=jsonObj.getJSONArray("auditList");
						List<AuditBean> auditBeanList=new ArrayList<AuditBean>();
						for(int j = 0;j < procurementJsonArray.length();j++){
							JSONObject zxobj=procurementJsonArray.getJSONObject(j);
							AuditBean auditBean=new AuditBean();
							auditBean.setApproval_id(zxobj.getString("approval_id"));
							auditBean.setApproval_time(zxobj.getString("approval_time"));
							auditBean.setOpinion(zxobj.getString("opinion"));
							auditBean.setSeg_no(zxobj.getString("seg_no"));
							auditBean.setStatus(zxobj.getString("status"));
							auditBean.setStatus_desc(zxobj.getString("status_desc"));
							auditBean.setUser_id(zxobj.getString("user_id"));
							auditBean.setUser_name(zxobj.getString("user_name"));
							
							auditBeanList.add(auditBean);	
						}
						releaseDeposit.setAuditList(auditBeanList);
					}
					if(jsonObj.has("creditList")){
						JSONArray creditAry=jsonObj.getJSONArray("creditList");
						List<CreditBean> creditBeanList=new ArrayList<CreditBean>();
						for(int j = 0;j < creditAry.length();j++){
							JSONObject zxobj=creditAry.getJSONObject(j);
							CreditBean creditBean=new CreditBean();
							creditBean.setAmount_due(zxobj.getString("amount_due"));
							creditBean.setApply_id(zxobj.getString("apply_id"));
							creditBean.setApply_subid(zxobj.getString("apply_subid"));
							creditBean.setCustomer_id(zxobj.getString("customer_id"));
							creditBean.setCustomer_name(zxobj.getString("customer_name"));
							creditBean.setCustomer_seg_name(zxobj.getString("customer_seg_name"));
							creditBean.setCustomer_seg_no(zxobj.getString("customer_seg_no"));
							creditBean.setReturn_amount(zxobj.getString("return_amount"));
							creditBean.setReturn_type(zxobj.getString("return_type"));
							creditBean.setReturn_type_desc(zxobj.getString("return_type_desc"));
							creditBean.setSeg_no(zxobj.getString("seg_no"));
							creditBean.setTakeup_amount(zxobj.getString("takeup_amount"));
							
							creditBeanList.add(creditBean);
						}
						releaseDeposit.setCreditList(creditBeanList);
					}
					if(jsonObj.has("goodsList")){
						JSONArray goodsAry=jsonObj.getJSONArray("goodsList");
						List<GoodsBean> goodsBeanList=new ArrayList<GoodsBean>();
						for(int j = 0;j < goodsAry.length();j++){
							JSONObject zxobj=goodsAry.getJSONObject(j);
							GoodsBean goodsBean=new GoodsBean();
							
							goodsBean.setApply_id(zxobj.getString("apply_id"));
							goodsBean.setApply_subid(zxobj.getString("apply_subid"));
							goodsBean.setCustomer_id(zxobj.getString("customer_id"));
							goodsBean.setCustomer_name(zxobj.getString("customer_name"));
							goodsBean.setCustomer_seg_name(zxobj.getString("customer_seg_name"));
							goodsBean.setCustomer_seg_no(zxobj.getString("customer_seg_no"));
							// A non-numeric amount raises NumberFormatException, which the general
							// catch turns into a false result.
							Float cash_collection=Float.parseFloat(zxobj.getString("cash_collection"));
							goodsBean.setCash_collection(cash_collection);
							Float silver_collention=Float.parseFloat(zxobj.getString("silver_collention"));
							goodsBean.setSilver_collention(silver_collention);
							goodsBean.setSeg_no(zxobj.getString("seg_no"));
							goodsBeanList.add(goodsBean);	
						}
						releaseDeposit.setGoodsList(goodsBeanList);
					}
					// Items are appended to orgDatalist one by one, so if a later item fails to
					// parse, those before it stay in the list although the result is false.
					orgDatalist.add(releaseDeposit);
				}
				result = true;
			}
		}catch(Exception e){
			e.printStackTrace();
			// Any exception, whether from JSON access or number parsing, ends parsing and makes
			// the caller report 1002.
			result = false;
		}
		return result;
	}
	
	public void callService(final JSONObject jsonObj) {
		// 1100 is sent before the thread starts; 1101 follows when the thread finishes.
		handler.sendEmptyMessage(1100);
		Thread queueThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wr = new WebServiceRequest();
				String[] param = { "data", "" + jsonObj.toString() };
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(param);
				// Blocking web-service call on the worker thread; the reply is a JSON string in
				// the shape parseResultJson expects.
				String obj = (String)WebServiceRequest.CallWebService( method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					// Parsing and the local store writes run on this worker thread; only the
					// result codes go through the handler.
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON is reported like a failed parse, with 1002.
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		});
		queueThread.start();
	}
	public void callServiceForApprove(final JSONObject jsonObj) {
		// Unlike callService, this path sends no 1101; the result code 101, 102 or 2017 from
		// callBackForApprove ends it.
		handler.sendEmptyMessage(1100);
		Thread queueThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wr = new WebServiceRequest();
				String[] param = { "data", jsonObj.toString()+"" };
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(param);
				String obj = (String)WebServiceRequest.CallWebService( method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// Both an invalid reply and any other exception are reported as approval
					// failure 102.
					handler.sendEmptyMessage(102);
				}catch(Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		});
		queueThread.start();
	}

	/**
	 * Runs one approval from a batch; p0 is the item this request is for, kept so the reply can be
	 * matched to it.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final PaymentCollecDeposit p0) {
		Thread queueThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Holding the manager's lock for the whole request and reply makes batch threads
				// run one after another, so mass_Item and mass_Count are never changed by two
				// replies at once.
				synchronized (PaymentCollecDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest wr = new WebServiceRequest();
					String[] param = { "data", jsonObj.toString()+"" };
					Log.v("访问字符串",method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(param);
					String obj = (String)WebServiceRequest.CallWebService( method, namespace, list, URL);
					JSONObject json;
					try {
						json = new JSONObject(obj);
						// Set just before the callback inside the same lock, so
						// callBackForApprove_Mass reads the item that belongs to this reply.
						mass_Item = p0;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A failed request still counts toward the batch; if it is the last one,
						// as with 3 of 3, its failure code 102 is the batch's final message.
						mass_Count++;
						if(mass_Count==mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}catch(Exception e){
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}
				}
			}
		});
		queueThread.start();
	}
	public void callServiceForReject(final JSONObject jsonObj) {

		// Same 1100 start signal; the outcome comes from callBackForReject as 1003, 1004 or 2018.
		handler.sendEmptyMessage(1100);
		Thread queueThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wr = new WebServiceRequest();
				String[] param = { "data", jsonObj.toString()+"" };
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(param);
				String obj = (String)WebServiceRequest.CallWebService( method, namespace, list, URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// Any failure to parse the reply or to run the callback is reported as
					// rejection failure 1004.
					handler.sendEmptyMessage(1004);
				}catch(Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}
		});
		queueThread.start();
	}
	/**
	 * Batch form of rejection; it follows the same locking and counting as
	 * callServiceForApprove_Mass, with 1004 as the failure code.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final PaymentCollecDeposit p0) {
		Thread queueThread = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (PaymentCollecDepositDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest wr = new WebServiceRequest();
					String[] param = { "data", jsonObj.toString()+"" };
					Log.v("访问字符串",method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(param);
					String obj = (String)WebServiceRequest.CallWebService( method, namespace, list, URL);
					JSONObject json;
					try {
						json = new JSONObject(obj);
						mass_Item = p0;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					}catch(Exception e){
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					}
				}
			}
		});
		queueThread.start();
	}
	
	public void validateThread() {
		Thread validateTimeThread = new Thread(new Runnable() {
			@Override
			public void run() {
			}
		});
		validateTimeThread.start();
	}
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first because parseResultJson appends, and a list left from an earlier fetch
		// would otherwise be stored again.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		
		if(result){
			//无数据时删除该用户的待办数据
			if(orgDatalist.size()==0){
				PaymentCollecDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			}else
				PaymentCollecDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			
			// 1001 is sent only after the store is updated, so a receiver that queries the local
			// store sees the new rows.
			handler.sendEmptyMessage(1001);
		}else{
			handler.sendEmptyMessage(1002);
		}
		// Sent here and again by callService when its thread finishes.
		handler.sendEmptyMessage(1101);
	}
	public void callBackForReject(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		JSONObject message;
		String result;
		try {
			message = jsonObj.getJSONObject("data");
			result = message.getString("message");
			if(result.equals("1"))
			{
				// The success path works on the field p, so it must still be the item sent by
				// dorejectBusiness.
				p.setSendState("fy");
				boolean r=setRejectState(p);
				// Rewrites the item with send state "fy" and flag 54, moving it from the pending
				// list to the treated list.
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(1003);
			}
			else if(result.equals("2")){
				// Message "2" has its own code, 2018, distinct from the general failure 1004.
				handler.sendEmptyMessage(2018);
			}
			else if(result.equals("0")){
				handler.sendEmptyMessage(1004);
			}
			else{
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The send state is set to "fy" in memory even on a bad reply, but it is not saved
			// because setSendState is not called.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}
	public void callBackForApprove(JSONObject jsonObj) {
		JSONObject message;
		String result;
		try {
			message = jsonObj.getJSONObject("data");
			result = message.getString("message");
			if(result.equals("1"))
			{
				// As with rejection, success saves the item under send state "py" and flag 54.
				boolean r=setApprovedState(p);
				boolean s = setSendState(p, "py");
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+s);
				handler.sendEmptyMessage(101);
			}
			else if(result.equals("2")){
				// Message "2" maps to 2017; "0" and any other value map to 102.
				handler.sendEmptyMessage(2017);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(102);
			}
			else{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}
	
	
	public void callBackForReject_Mass(JSONObject jsonObj) {
		Log.v("returnResult",jsonObj.toString());
		// The item updated is the p0 given to the request whose reply this is.
		PaymentCollecDeposit p = mass_Item;
		// A local p shadows the field, so batch replies never change the item used by single
		// approve and reject.
		JSONObject message;
		String result; 
		try {
			message = jsonObj.getJSONObject("data");
			result = message.getString("message");
			if(result.equals("1"))
			{
				boolean r=setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);
				// Only the reply that brings mass_Count up to mass_Num sends messages, so the last
				// reply's outcome picks the code: with 4 checked items, the fourth sends 2024 and
				// 1006 on success, or 1004 on failure.
				mass_Count++;
				if(mass_Count==mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
					
				}
			}
			else{
				mass_Count++;
				if(mass_Count==mass_Num) {
					handler.sendEmptyMessage(1004);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num) {
				handler.sendEmptyMessage(1004);
				
			}
		}
    }

	public void callBackForApprove_Mass(JSONObject jsonObj) {
		// Reads the item handed over under the same lock by callServiceForApprove_Mass.
		PaymentCollecDeposit p = mass_Item;
		JSONObject message;
		String result; 
		try {
			message = jsonObj.getJSONObject("data");
			result = message.getString("message");
			if(result.equals("1"))
			{
				boolean r=setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				mass_Count++;
				if(mass_Count==mass_Num) {
					// 2024 is sent before the batch success code 1005, in the order doApproves
					// started with 2023.
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
					
				}
			} else if(result.equals("2")){
				// In batch approval, message "2" maps to 102, whereas the single-item path maps it
				// to 2017.
				mass_Count++;
				if(mass_Count==mass_Num) {
					handler.sendEmptyMessage(102);
				}
			} else{
				// Any other message value ends the batch with 2019 when it is the last reply.
				mass_Count++;
				if(mass_Count==mass_Num) {
					handler.sendEmptyMessage(2019);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num) {
				handler.sendEmptyMessage(102);
				
			}
		}
    }
	
	public boolean setReadState(PaymentCollecDeposit p) {
		return false;
	}

	public boolean setApprovedState(PaymentCollecDeposit p){
		return false;
	};
	public boolean setRejectState(PaymentCollecDeposit p){
		return false;
	};
	/**
	 * Writes one item back to the local store with the given send state and flag 54; a null item
	 * is skipped.
	 */
	public boolean setSendState(PaymentCollecDeposit p,String sendState)
	{
		  boolean result = false;
		  if(p != null) {
				p.setSendState(sendState);
				// 54 contains 5 but neither 2 nor 0, so the item leaves the pending queries and
				// appears in getTreatedList.
				p.setFlag(54);
				
				List<PaymentCollecDeposit> list = new ArrayList<PaymentCollecDeposit>();
				list.add(p);
				PaymentCollecDepositBusinessDBService.insterReleaseDepositTblInfo(list);
			}
		  return result;
	}
	/**
	 * 根据主键信息确定某条信息 
	 */
	public boolean delete(String appid, String userid, String seg_no)
     {
		// Removes a single local row found by application id, user and segment.
		return PaymentCollecDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
    }
	
	/**
	 * 删除信息即把定的信息更新入库
	 */
	public boolean delete(BusinessBaseInfo item) {
		// Delete by entity; the store service decides which fields identify the row.
		return PaymentCollecDepositBusinessDBService.deleteReleaseDeposit(item);
	}
	
	/**
	 * 多条审批
	 * 
	 * @param list
	 */
	public void doApproves(final List list) {
		// 2023 tells the receiver a batch has started; 2024 is sent when a successful last reply
		// ends it.
		handler.sendEmptyMessage(2023);
		// The counter and checkedList are reset before the batch is posted, because the callbacks
		// count mass_Count from zero.
		mass_Count = 0;
		checkedList.clear();
		// The counting and request start run later on the handler's thread, after this method
		// returns.
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for(int i = 0; i < list.size(); i++) {
					PaymentCollecDeposit p = (PaymentCollecDeposit)list.get(i);
					if(p.CheckState()) {
						count++;
					}
				}
				// mass_Num is set before any request thread starts, so no reply can compare
				// against a stale total; if no item is checked it stays 0, no thread starts and no
				// final message is sent.
				mass_Num = count;
				for(int i = 0; i < list.size(); i++) {
					PaymentCollecDeposit p = (PaymentCollecDeposit)list.get(i);
					if(p.CheckState()) {
						checkedList.add(p);
						// Each checked item gets its own thread, but the lock in
						// callServiceForApprove_Mass makes them send and handle replies one at a
						// time.
						callServiceForApprove_Mass(PaymentCollecDepositSetParamsUtil.getReleaseDepositShenHeJSON(
								"json", p.getApply_id(), p.getNext_status(),p.getseg_no(),"同意",
								p.getShzt(), Utils.getUserId(context)), p);
					}
				}
			}
		});
	}

	/**
	 * 多条否决
	 * 
	 * @param list
	 */
	public void doRejects(final List list) {
		// Same start code and reset as doApproves; the batch ends with 1006 on success or 1004 on
		// failure.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for(int i = 0; i < list.size(); i++) {
					PaymentCollecDeposit p1 = (PaymentCollecDeposit)list.get(i);
					if(p1.CheckState()) {
						count++;
					}
				}
				// Counted first for the same reason as in doApproves: every request must see the
				// final total.
				mass_Num = count;
				for(int i = 0; i < list.size(); i++) {
					PaymentCollecDeposit p1 = (PaymentCollecDeposit)list.get(i);
					if(p1.CheckState()) {
						checkedList.add(p1);
						// Each item is rejected with its own stored opinion and the fixed status
						// "00".
						callServiceForReject_Mass(PaymentCollecDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
								p1.getApply_id(), p1.getNext_status(),p1.getseg_no(),p1.getShyj(), "00", Utils.getUserId(context)), p1);
					}
				}
			}
		});
	}
	
	/**
	 * 查询信息并删除信息  传递List
	 */
	public boolean doDelete(List<PaymentCollecDeposit>  dataList) {
		// Only checked items are deleted; a failed delete makes the result false, but the loop
		// still tries the rest.
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			PaymentCollecDeposit p = dataList.get(i);			
			if(p.CheckState()){
				// Rows are found by mApplicationId, which parseResultJson filled from apply_id.
				boolean result=delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
				if(!result){
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}
	/**
	 * Number of checked items in the running batch; replies compare mass_Count to it to find the
	 * last one.
	 */
	private int mass_Num = 0;
	/**
	 * Replies counted so far in the batch, whether successful or failed; reset to 0 at the start
	 * of each batch.
	 */
	private int mass_Count = 0;
	/**
	 * Items sent in the current batch, refilled by doApproves and doRejects.
	 */
	private List<PaymentCollecDeposit> checkedList = new ArrayList<PaymentCollecDeposit>();
	/**
	 * Item of the reply being handled, set under the manager's lock right before each batch
	 * callback.
	 */
	private PaymentCollecDeposit mass_Item;

	/**
	 * 获取待阅信息
	 */
	public List<?> getUnReadListMultiChoose() {
		List<PaymentCollecDeposit> unReadList = new ArrayList<PaymentCollecDeposit>();
		// Reads only the local store; '%0%' matches the stored flag 20 and not 54, and
		// CAN_OPERATE='1' limits it to items the user may act on.
		unReadList = PaymentCollecDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return unReadList;
	}

	/**
	 * 待办信息
	 */
	public List<PaymentCollecDeposit> getUntreatListMultiChoose() {
		List<PaymentCollecDeposit> untreatList = new ArrayList<PaymentCollecDeposit>();
		// Same as getUntreatList but with no fetch, and limited to items whose can_operate is "1"
		// so that they can be selected for a batch.
		untreatList = PaymentCollecDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return untreatList;
	}
}
