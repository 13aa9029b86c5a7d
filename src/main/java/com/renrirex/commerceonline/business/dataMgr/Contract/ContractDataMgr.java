/*
 * Fetches a user's pending contracts from a web service, caches them in a local database, and
 * sends approve or reject decisions back. It reports progress to a UI Handler through integer
 * message codes. One shared instance keeps the user id and handler in static fields; initDataMgr
 * must run first, because database queries use that user id and network calls post to that
 * handler. A list fetch runs callService, then callBackForDo, then parseResultJson, which fills
 * orgDatalist, and the result is written to the database. Single decisions act on the contract
 * held in p; batch decisions count selected items into mass_Num and advance mass_Count once per
 * reply, so the UI gets one final message.
 */
package com.renrirex.commerceonline.business.dataMgr.Contract;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Contract;
import com.renrirex.commerceonline.business.entity.ContractSubItem;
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
 * Singleton: the constructor is private and the one instance lives in self, created on the first
 * initDataMgr call.
 */
public class ContractDataMgr extends BaseViewDataMgr implements DataService{
	private String LOG_TAG = "ContractDataMgr";
	/**
	 * Created lazily and never replaced, so later initDataMgr calls only refresh userid, handler
	 * and, for the activity variant, parentAct.
	 */
	private static ContractDataMgr self;  
	private String seg_no;//用做记录当前选择的业务公司
	private Contract p;   //用做记录 操作的当前单
	private String curApplicationId;  //用做记录当前同意或拒绝的申请单
	/**
	 * Holds the contracts parsed from the latest list reply. callBackForDo clears it before
	 * parsing, and parseResultJson only appends, so after a fetch it holds exactly that fetch's
	 * contracts.
	 */
	private List<Contract> orgDatalist = new ArrayList<Contract>();
	/**
	 * Static, so whichever screen last called initDataMgr receives every message, including those
	 * from worker threads started earlier.
	 */
	private static Handler handler;
	private static Handler mess_handler;
	private  static String userid ;
	private int mass_Num = 0;   //保存 批量操作时 被选中的 操作个数
	/**
	 * Example: with three contracts selected, mass_Num is 3 and each reply adds one to mass_Count;
	 * only the third reply, whatever its outcome, sends the final message.
	 */
	private int mass_Count = 0; //用作 批量操作时的计数 每操作一条就+1 用做 当 mass_Num = mass_count 时候 保存本地完成状态
	
	private List<Contract> checkedList = new ArrayList<Contract>();  //批量操作时   选中的单子列表
	/**
	 * Written by a batch worker while it holds this instance's lock, just before the batch
	 * callback reads it, so each callback sees the contract its own request was built from.
	 */
	private Contract massContract; //批量操作时 当前回复所对应的单子
	
	/**
	 * The context is kept in the field inherited from BaseViewDataMgr.
	 */
	private ContractDataMgr(Context context){
		super();
		this.context = context;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public Contract getP() {
		return p;
	}
	public void setP(Contract p) {
		this.p = p;
	}
	public String getCurApplicationId() {
		return curApplicationId;
	}
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	/**
	 * 获取本类单例
	 * @return ContractDataMgr 当前单例
	 */
	private static ContractDataMgr getInstance(){
		return self;
	}
	/**
	 * 初始化数据管理类   不仅仅初始化 并且重置其中的 父类 <br>
	 * 如果是 切换了 用户  必须 重新 初始化 <br>
	 * 如果没有被初始化过 则初始化之 <br>
	 * @param parentAct UI类
	 * @param h 界面处理消息类
	 * @return ContractDataMgr 当前单例
	 */
	@SuppressWarnings("static-access")
	public static ContractDataMgr initDataMgr(BaseActivity parentAct,Handler h){
		userid = Utils.getUserId(parentAct);
		handler = h;	
		if(self == null){
			self = new ContractDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;	
	}
	@SuppressWarnings("static-access")
	public static ContractDataMgr initDataMgr(Context context,Handler h){
		userid = Utils.getUserId(context);
		handler = h;	
		if(self == null){
			self = new ContractDataMgr(context);
		}
		return self;	
	}
	/**
	 * 获取 未处理 列表 此列表被刷新 或 被初始化时调用
	 * @return List<?> 刷新前 读取的 未处理 合同列表
	 */
	public List<?> getUnReadList() {
		// callService only starts a worker thread, so the database read below runs before the new
		// reply is stored; fresh rows arrive later, signalled by message 1001.
		callService(getRequestJsonObject());
		return getOrgDatalist();
	}
	/**
	 * Reads the local database, not the orgDatalist field. Parsed contracts are stored with flag
	 * 20, which matches '%2%'; flag 54, set after a decision, does not, so decided contracts drop
	 * out of this list.
	 */
	public List<Contract> getOrgDatalist(){
		List<Contract> olds = new ArrayList<Contract>();
		olds = ContractBusinessDBService.getContractInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");; 
		return olds;
	}
	// 获取 已处理的 合同
	public List<Contract> getTreatedList(){
		List<Contract> olds = new ArrayList<Contract>();
		// Flag 54, set by setSendState after a successful decision, contains 5, so decided
		// contracts appear here, newest update first.
		olds = ContractBusinessDBService.getContractInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc"); 
		return olds;
	}
	/**
	 * Same flow as getUnReadList, typed as List<Contract>: the refresh starts in the background
	 * and the current database rows are returned at once.
	 */
	public List<Contract> getUntreatList() {
		callService(getRequestJsonObject());
		List<Contract> olds = new ArrayList<Contract>();
		olds = ContractBusinessDBService.getContractInfoList(
				"where flag like '%2%' and USERID='"+userid+"' order by APPID asc");; 
		return olds;
	}
	
	public Contract getCurrContract(){
		return p;
	}
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		// Assigns through self, which is the same object as this, since the constructor is private
		// and only initDataMgr creates instances.
		self.parentAct = parentAct;
	}
	@SuppressWarnings("static-access")
	public void doApproveBusiness() {

		// setP must have been called first. The request carries the contract's next status (shzt)
		// as the fifth argument and the fixed opinion "同意" as the sixth.
		p = getCurrContract();
		callServiceForApprove(ContractSetParamsUtil.getContractShenHeJSON("json", p.getUserid(), p.getmApplicationId(), p.getseg_no(), p.getShzt(), "同意", ""));
	}

	public void dorejectBusiness(String shyj) {
		p = getCurrContract();	
		// The opinion is stored on the contract first, so it is both sent and later saved with the
		// contract by setSendState. Compared with approval, the fifth argument is "00" and the
		// last one is the next status.
		p.setShyj(shyj);
		callServiceForReject(ContractSetParamsUtil.getContractShenHeJSON("json",p.getUserid(),p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt()));
	}
	/**
	 * 获取全部 合同列表  即最近一次从服务器解析得到的列表
	 * @return List<?> 全部合同列表
	 */
	@SuppressWarnings("static-access")
	public List<?> getAllList() { 
		// Returns the live field, which the next callBackForDo clears and refills.
		return orgDatalist;
	}
	@SuppressWarnings("static-access")
	public JSONObject getRequestJsonObject(){
		JSONObject jsonObj = ContractSetParamsUtil.getContractJSON("strJson", userid, "", "");
		return jsonObj;
	}
	@SuppressWarnings("static-access")
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<Contract> datalist = new ArrayList<Contract>();
		try {
			Log.v("returnResult",json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			/**循环读取 JSON 并保存到集合**/
			//此标志表示服务器返回结果成功
			String mes = dataJson.getString("mes");
			//判断返回结果为成功时，才能对数据进行解析
			if(mes.equals("1")){
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for(int i=0;i<zhuxiangJsonArray.length();i++){
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					Contract contract = new Contract();
					contract.setUserid(userid);//保存 userid 用于取本地 待处理 合同
					contract.setSelfJson(obj.toString());
					// Flag 20 matches both the '%2%' pending queries and the '%0%' multi-select
					// query.
					contract.setFlag(20);
					// Stays "0" until a successful decision sets it to "py" for approval or "fy"
					// for rejection.
					contract.setSendState("0");
					contract.setShyj("");
					/** 客户端所需字段 **/
					contract.setCurrency_name(obj.getString("currency_name"));
					contract.setmApplicationId(obj.getString("CONTRACT_ID"));
					contract.setmCompany(obj.getString("seg_name"));
					contract.setmDepositRate(obj.getString("earnest_ratio"));
					contract.setmContractWeight(obj.getString("total_qty"));
					contract.setCUST_NAME(obj.getString("CUST_NAME"));
					contract.setmDownPayment(obj.getString("earnest_money"));//定金
					contract.setmMoney(obj.getString("contract_amount"));
					contract.setmContractCharacter(obj.getString("CONTRACT_TYPE"));
					contract.setmPayWay(obj.getString("pay_type"));
					contract.setmReason(obj.getString("FORCE_UP_DESC"));
					contract.setmSalesman(obj.getString("FORCE_COMMITER"));
					contract.setmContractStatus(obj.getString("CONTRACT_STATUS"));
					contract.setPeriod_num(obj.getString("period_num"));
					contract.setPay_style(obj.getString("pay_style"));
					contract.setForce_confirm_desc(obj.getString("force_confirm_desc"));

			          /** 扩展字段 **/
			          contract.setmSaleContractId(obj.getString("CONTRACT_ID"));
			          contract.setmDate(obj.getString("MODI_DATE"));
			          contract.setmPriceWay(obj.getString("price_type"));
			          contract.setShzt(obj.getString("next_status")); //当前下一步状态
					contract.setseg_no(obj.getString("seg_no"));
			        contract.setDanwei(obj.getString("danwei"));//货币单位
					contract.setBusiness_type(	obj.getString("business_type") );
					contract.setCan_operate(obj.getString("can_operate"));

			        contract.setApply_status(obj.getString("future_status"));//申请状态
			        contract.setSign_user_id(obj.getString("sign_user_id"));
			        contract.setSign_user_name(obj.getString("sign_user_name"));
			        contract.setNext_status_name(obj.getString("next_status_name"));
					contract.setRefuse_status(obj.getString("refuse_status"));	
					contract.setTotal_amount_at(obj.getString("total_amount_at"));	

					// optString yields an empty string when dept_name is absent, so this field
					// never aborts the parse.
					contract.setDept_name( obj.optString("dept_name") );
			        
					/**
					 * 风控字段，缺失时置空
					 */
					contract.setAvg_ton_yk( obj.has("avg_ton_yk")?obj.getString("avg_ton_yk"):"" );
					contract.setProvider_id( obj.has("provider_id")?obj.getString("provider_id"):"" );
					contract.setBmi_risk_bs( obj.has("bmi_risk_bs")?obj.getString("bmi_risk_bs"):"" );
					
		          
					JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
					List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
					for(int j=0;j<zixiangJsonArray.length();j++){
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						ContractSubItem cs = new ContractSubItem();
						// The currency name comes from the parent contract object, so every
						// sub-item of a contract shares it.
						cs.setCurrency_name(obj.getString("currency_name"));
						cs.setStandard(zxobj.getString("spec"));//标准
						cs.setBrand(zxobj.getString("shopsign"));//品牌
						cs.setTechStandard(zxobj.getString("tech_standard"));
						cs.setSubId(zxobj.getString("CONTRACT_SUBID"));//子项号
						cs.setQUANTITY_QTY(zxobj.getString("QUANTITY_QTY"));
						cs.setWEIGHT_QTY(zxobj.getString("WEIGHT_QTY"));
						cs.setDeposit_ord_flag(zxobj.getString("deposit_ord_flag"));
						cs.setSale_price(zxobj.getString("sale_price"));
						cs.setConsignee_name(zxobj.getString("consignee_name"));//收货人
						cs.setActuser_name(zxobj.getString("actuser_name"));//实际提货人

						cs.setProduct_type_id(zxobj.getString("product_type_id"));
						cs.setDanwei(zxobj.getString("danwei"));//货币单位

						subitems.add(cs);
					};
					contract.setSubItems(subitems);
					
					// Added only after all its fields and sub-items parsed, so a failure partway
					// through a contract never adds that contract.
					orgDatalist.add(contract);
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
		// 1100 is sent from the caller's thread before the worker starts. On success the handler
		// later gets 1001 or 1002 and 1101 from callBackForDo, then 1101 again from the worker. On
		// an unparsable reply it gets 1002 and 1101.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {	
			public void run() {	
				//调用WEBService获取数据
				String namespace=ConstantData.YWSP_NAMESPACE;
				String method=ContractSetParamsUtil.getContractListMethodName();
				String URL;
				URL=ConstantData.YWSP_URL;
				String[] strs1 = {"data",jsonObj.toString()};
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// Blocking network call, made on this worker thread rather than the caller's.
				String obj=(String) WebServiceRequest.CallWebService(method,namespace,list, URL);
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
	//同意
	public void callServiceForApprove(final JSONObject jsonObj) {		
		// Here json stays null when the reply cannot be parsed, which leads to 102. It is non-null
		// only when callBackForApprove throws a JSONException, for example when the reply has no
		// "data" key.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {	
			public void run() {	
				//调用WEBService获取数据
				String namespace=ConstantData.YWSP_NAMESPACE;
				String method=ContractSetParamsUtil.getContractShenheMethodName();
				String URL;
				URL=ConstantData.YWSP_URL;
				String[] strs1 = {"data",jsonObj.toString()};
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj=(String) WebServiceRequest.CallWebService(method,namespace, list, URL);
				JSONObject json = null;
				try {
					json = new JSONObject(obj);
					callBackForApprove(json);
				} catch (JSONException e) {
					// 根据错误内容 处理
					if(json != null){
						// Shows the reply's "msg" text with code 103. If that key is also missing,
						// the whole reply text is shown instead; an empty msg gives 102.
						try {
							String failmsg = json.getString("msg");
							if(failmsg!=null && failmsg.length()>0){
								Message msg = new Message();msg.what = 103; 
								Bundle b = new Bundle();
								b.putString("failmsg", failmsg);
								msg.setData(b);  handler.sendMessage(msg);
							}
							else handler.sendEmptyMessage(102);
						} catch (JSONException e1) {
							String failmsg = json.toString();
							if(failmsg!=null && failmsg.length()>0){
								Message msg = new Message();msg.what = 103; 
								Bundle b = new Bundle();
								b.putString("failmsg", failmsg);
								msg.setData(b);  handler.sendMessage(msg);
							}
							else handler.sendEmptyMessage(102);
						}
					}else{
						e.printStackTrace();
						handler.sendEmptyMessage(102);
					}
				}  catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}  
		}).start(); 
		
	}
	//同意 多选 分线程 一次一次 处理
		public void callServiceForApprove_Mass(final JSONObject jsonObj,final Contract p) {		
			new Thread(new Runnable() {	
				public void run() {	
					// Workers lock this instance, so batch requests and their callbacks run one at
					// a time. Each holds the lock across its network call, and the order among
					// threads is not fixed. The contract is passed in rather than read from p,
					// which belongs to single decisions.
					synchronized (ContractDataMgr.this) {
						//调用WEBService获取数据
						String namespace=ConstantData.YWSP_NAMESPACE;
						String method=ContractSetParamsUtil.getContractShenheMethodName();
						String URL;
						URL=ConstantData.YWSP_URL;
						WebServiceRequest request = new WebServiceRequest();
						String strs1[] = new String[]{"data",jsonObj.toString()};
						Log.v("访问字符串", method);
						List<String[]> list = new ArrayList<String[]>();
						list.add(strs1);
						String obj=(String) request.CallWebService(method,namespace, list, URL);
						JSONObject json;
						try {
							// On an unparsable reply the worker counts this item as failed and
							// returns before calling the mass callback.
							json = new JSONObject(obj);
						} catch (JSONException e) {
							e.printStackTrace();
							//处理错误 即可
							mass_Count++;
							if(mass_Count == mass_Num){
								handler.sendEmptyMessage(102);
							}
							return;
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
						// Set inside the lock so callBackForApprove_Mass reads the contract of
						// this worker's request.
						massContract = p;
						try {
							callBackForApprove_Mass(json);
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
				}  
			}).start(); 
			
		}
	
	//拒绝
	public void callServiceForReject(final JSONObject jsonObj) {	
		// 调用 等待框
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {	
			public void run() {	
				//调用WEBService获取数据
				String namespace=ConstantData.YWSP_NAMESPACE;
				String method=ContractSetParamsUtil.getContractShenheMethodName();
				String URL;
				URL=ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();
				String[] strs1 = {"data",jsonObj.toString()};
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj=(String) request.CallWebService(method,namespace, list, URL);
				JSONObject json = null;
				try {
					json = new JSONObject(obj);
					callBackForReject(json);
				} catch (JSONException e) {
					// json is non-null only when callBackForReject threw, for example because the
					// reply lacks "data". The "msg" text, or else the raw reply, is shown with
					// 103.
					if(json != null){
						try {
							String failmsg = json.getString("msg");
							if(failmsg!=null && failmsg.length()>0){
								Message msg = new Message(); 
								msg.what = 103; 
								Bundle b = new Bundle();
								b.putString("failmsg", failmsg);
								msg.setData(b);  handler.sendMessage(msg);
							}
							else handler.sendEmptyMessage(1004);
						} catch (JSONException e1) {
							e.printStackTrace();
							String failmsg = json.toString();
							if(failmsg!=null && failmsg.length()>0){
								Message msg = new Message();msg.what = 103; 
								Bundle b = new Bundle();
								b.putString("failmsg", failmsg);
								msg.setData(b);  handler.sendMessage(msg);
							}
							else handler.sendEmptyMessage(1004);
						}
					}else{
						e.printStackTrace();
						handler.sendEmptyMessage(1004);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}  
		}).start(); 
	}
	//拒绝 多选 分线程 一次一次处理
	public void callServiceForReject_Mass(final JSONObject jsonObj,final Contract p) {		
		new Thread(new Runnable() {	
			public void run() {	
				// Serialized on the same lock as batch approvals, so a mixed batch would share
				// mass_Count and massContract.
				synchronized (ContractDataMgr.this) {
					//调用WEBService获取数据
					String namespace=ConstantData.YWSP_NAMESPACE;
					String method=ContractSetParamsUtil.getContractShenheMethodName();
					String URL;
					URL=ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();
					String[] strs1 = {"data",jsonObj.toString()};
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					String obj=(String) request.CallWebService(method,namespace, list, URL);
					JSONObject json = null;
					try {
						json = new JSONObject(obj);
						massContract = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// The null check keeps a JSONException from the callback from being
						// counted twice. When json was parsed, callBackForReject_Mass has already
						// advanced mass_Count before rethrowing.
						if(json == null){
							mass_Count++;
							if(mass_Count == mass_Num){
								handler.sendEmptyMessage(1004);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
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
	
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first so the parse replaces the previous list instead of appending to it.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if(result){
			// An empty successful reply removes the user's locally pending contracts, so contracts
			// no longer pending on the server disappear from the pending list.
			if(orgDatalist.size() == 0){
				ContractBusinessDBService.deleteContractCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");		
			}else{
				//保存 订单信息
				ContractBusinessDBService.insterContractTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		}else{
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
		
	}
	
	//拒绝
	public void callBackForReject(JSONObject jsonObj) throws Exception {
			Log.v("returnResult",jsonObj.toString());
			String result = jsonObj.getString("data");
			//若result=1，调用 类查询UI 刷新代办列表
			//result=0 调用 类 查询 提示错误
			if(result.equals("1")){
				//修改本地的 方法
				boolean r = setRejectState(p);//向数据库中存入 此成功信息
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(1003);
			}
			//2= 单据已处理 
			else if(result.equals("2") ){
				handler.sendEmptyMessage(2018);
			}
			else if(result.equals("0")){
				handler.sendEmptyMessage(1004);
			}
			else if(result!=null && result.length()>0){
				Message msg = new Message();msg.what = 103; 
				Bundle b = new Bundle();
				b.putString("failmsg", result);
				msg.setData(b);  handler.sendMessage(msg);
			}
			else handler.sendEmptyMessage(1004);
	}
	//同意
	public void callBackForApprove(JSONObject jsonObj) throws Exception {
			// Same scheme as callBackForReject with approval codes: "1" gives 101, "2" gives 2017,
			// "0" gives 102, other text gives 103, and empty gives 102.
			String result = jsonObj.getString("data");
			//若result=1，调用 类查询UI 刷新代办列表
			//result=0 调用 类 查询 提示错误
			if(result.equals("1")){
				//修改本地的 方法
				boolean r = setApprovedState(p);//向数据库中存入 此成功信息
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(101);
			}
			//2= 单据已处理 
			else if(result.equals("2") ){
				handler.sendEmptyMessage(2017);
			}
			else if(result.equals("0")){
				handler.sendEmptyMessage(102);
			}
			else if(result!=null && result.length()>0){
				Message msg = new Message();msg.what = 103; 
				Bundle b = new Bundle();
				b.putString("failmsg", result);
				msg.setData(b);  handler.sendMessage(msg);
			}
			else handler.sendEmptyMessage(102);
	}

	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
		Log.v("returnResult",jsonObj.toString());
		// The contract updated is the one the request was built from, recorded by the worker. The
		// workers hold this instance's lock, so callbacks run one at a
		// time and mass_Count grows by one per response.
		Contract p = massContract;
		// Any reply other than "1" counts as done without saving. Only the reply that brings
		// mass_Count to mass_Num reports, so its text decides the message; for example, a final
		// "0" is sent with 103 carrying "0".
		try{
			String result = jsonObj.getString("data");
			//若result=1，调用 类查询UI 刷新代办列表
			//result=0 调用 类 查询 提示错误
			if(result.equals("1")){
				//修改本地的 方法
				boolean r = setRejectState(p);//向数据库中存入 此成功信息
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);
				mass_Count++;
				if(mass_Count == mass_Num){
					// 2024 is sent before 1005/1006 on a successful last reply; doApproves and
					// doRejects open the batch with 2023.
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			}else{
				mass_Count++;
				if(mass_Count == mass_Num){
					if(result!=null && result.length()>0){
						Message msg = new Message();msg.what = 103; 
						Bundle b = new Bundle();
						b.putString("failmsg", result);
						msg.setData(b);  handler.sendMessage(msg);
					}
					else handler.sendEmptyMessage(1004);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
			mass_Count++;
			if(mass_Count == mass_Num){
				if(jsonObj!=null){
					// This getString can throw a JSONException out of the method after the count;
					// the reject worker then skips counting again because its json is non-null.
					String failmsg = jsonObj.getString("msg");
					if(failmsg!=null && failmsg.length()>0){
						Message msg = new Message(); msg.what = 103; 
						Bundle b = new Bundle();
						b.putString("failmsg", failmsg);
						msg.setData(b);  handler.sendMessage(msg);
					}
					else handler.sendEmptyMessage(1004);
				}else{
					handler.sendEmptyMessage(1004);
				}
			}
		}
	}
	//批量处理 同意
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
		// The contract updated is the one passed to
		// callServiceForApprove_Mass. Each response advances mass_Count once. Messages go out only
		// when it reaches mass_Num, so the UI hears only how the last response turned out.
		Contract p = massContract;
		try{
			// Unlike the batch reject callback, "2" is handled on its own and gives 102 when last.
			// An empty result gives 2019 rather than 102.
			String result = jsonObj.getString("data");
			//若result=1，调用 类查询UI 刷新代办列表
			//result=0 调用 类 查询 提示错误
			if(result.equals("1")){
				//修改本地的 方法
				boolean r = setApprovedState(p);//向数据库中存入 此成功信息
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			}else if(result.equals("2") ){
				mass_Count++;
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(102);
				}
			}
			else{
				mass_Count++;
				if(mass_Count == mass_Num){
					if(result!=null && result.length()>0){
						Message msg = new Message();msg.what = 103; 
						Bundle b = new Bundle();
						b.putString("failmsg", result);
						msg.setData(b);  handler.sendMessage(msg);
					}
					else handler.sendEmptyMessage(2019);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
			mass_Count++;
			if(mass_Count == mass_Num){
				if(jsonObj!=null){
					String failmsg = jsonObj.getString("msg");
					if(failmsg!=null && failmsg.length()>0){
						Message msg = new Message(); msg.what = 103; 
						Bundle b = new Bundle();
						b.putString("failmsg", failmsg);
						msg.setData(b);  handler.sendMessage(msg);
					}
					else handler.sendEmptyMessage(102);
				}else{
					handler.sendEmptyMessage(102);
				}
			}
		}
	}

	//修改本地 已读 方法
	public boolean setReadState(Contract p) {
			return false;
	}
	// 修改本地 已 同意 方法
	public boolean setApprovedState(Contract p) {
			return false;
	}
	// 修改本地 已 否决 方法
	public boolean setRejectState(Contract p) {
			return false;
	}
	/**
	 * Flag 54 moves the contract out of the '%2%' pending queries and into getTreatedList's '%5%'
	 * query. The contract is written back as a one-item list through the same insert the list
	 * fetch uses.
	 */
	public boolean setSendState(Contract p,String sendState) {
		boolean result = false;
		if(p != null){
			p.setSendState(sendState);
			//同时改变状态 否则 在返回后的 未处理单据中会 再次出现
			p.setFlag(54);
			List<Contract> list = new ArrayList<Contract>();
			list.add(p);
			ContractBusinessDBService.insterContractTblInfo(list);
		}
		return result;
	}
	
	//删除本地 列表
	public boolean delete(String appid,String userid,String seg_no){
		// Removes one contract's local row, identified by application id, user and company.
		return ContractBusinessDBService.deleteContract(appid,userid,seg_no);
	}
	public boolean delete(BusinessBaseInfo item){
		return ContractBusinessDBService.deleteContract(item);
	}
	
	public void doApproves(final List list) {
		// 2023 goes out and the counters reset on the caller's thread. Counting and dispatch are
		// posted to the handler's thread, and mass_Num is set before the first worker starts, so
		// no reply can be compared against a stale total. Example: five contracts with two checked
		// give mass_Num 2 and two worker threads. With none checked, no worker runs and no final
		// message is sent.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {
				int count = 0;
				for(int i=0;i<list.size();i++){
					Contract p = (Contract) list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;
				for(int i=0;i<list.size();i++){
					Contract p = (Contract) list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						callServiceForApprove_Mass(ContractSetParamsUtil.getContractShenHeJSON("json", p.getUserid(), 
									p.getmApplicationId(), p.getseg_no(), p.getShzt(), "同意", ""),p);
					}
				}
			}
		});
		
		}
	
	public void doRejects(final List list) {
		// Same flow as doApproves. Each rejection sends the contract's own opinion from getShyj,
		// where approvals send the fixed "同意".
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			public void run() {   
				int count = 0;
				for(int i=0;i<list.size();i++){
					Contract p = (Contract) list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;
				for(int i=0;i<list.size();i++){
					Contract p = (Contract) list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						callServiceForReject_Mass(ContractSetParamsUtil.getContractShenHeJSON("json",p.getUserid(),p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt()),p);	
					}
				}
			}
		});
	}
	
	public boolean doDelete(List<Contract> dataList) {
		// Deletes checked contracts one by one and keeps going after a failure. It returns false
		// if any deletion failed and true when nothing was checked.
		boolean resultFlag = true;
		for(int i=0;i<dataList.size();i++){
			Contract p = dataList.get(i);
			if(p.CheckState()){
				boolean result = delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
				if(!result){
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

			// 多选时 取本地 可操作的 合同
			public List<?> getUnReadListMultiChoose() {
				List<Contract> oldlist = new ArrayList<Contract>();
				// '%0%' matches the flag 20 given to fetched contracts but not 54, and
				// CAN_OPERATE='1' keeps only the contracts the server marked operable.
				oldlist = ContractBusinessDBService.getContractInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc"); 
				return oldlist;
			}

			// 多选时 取本地 未处理且可操作的 合同
			public List<Contract> getUntreatListMultiChoose() {
				List<Contract> oldlist = new ArrayList<Contract>();
				// Same filter as getOrgDatalist, further limited to contracts whose can_operate
				// from the server was "1".
				oldlist = ContractBusinessDBService.getContractInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc"); 
				return oldlist;
			}
}
