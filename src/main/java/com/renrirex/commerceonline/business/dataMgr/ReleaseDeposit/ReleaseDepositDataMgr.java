/*
 * Keeps one user's ReleaseDeposit records in step between a remote web service and a local table,
 * and sends approve or reject decisions back to that service. initDataMgr must run first: it
 * stores the user id and the Handler in static fields that every query, request and callback
 * reads, and it returns the one shared instance. A fetch runs callService, then a background
 * thread and the web call, then callBackForDo, then parseResultJson, which fills orgDatalist; the
 * rows are then written to the table. Progress and outcomes reach the UI only as integer codes
 * sent to the Handler. Single and batch decisions follow the same thread-and-callback path, and a
 * batch counts its replies in mass_Count against mass_Num.
 */
package com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReleaseDeposit;
import com.renrirex.commerceonline.business.entity.ReleaseDepositSubItem;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is kept in self. The constructor is private, so instances come only from
 * initDataMgr.
 */
public class ReleaseDepositDataMgr extends BaseViewDataMgr implements DataService{
     private String LOG_TAG = "ReleaseDepositDataMgr"; 

	 //消息的发送对象
	 private static Handler handler;	
	 private static Handler mess_handler;
 
	 /**
	  * Every initDataMgr call overwrites this, and it is spliced into each table query and each
	  * parsed row, so the most recent call decides whose rows are read and written.
	  */
	 private static String userid;
	 
	 /**
	  * Holds the rows parsed from the last fetch response. callBackForDo clears it before parsing,
	  * so it never mixes two responses.
	  */
	 private List<ReleaseDeposit> orgDatalist = new ArrayList<ReleaseDeposit>();
	 
	 private static ReleaseDepositDataMgr self;
	
	 /**
	  * The selected row that doApproveBusiness, dorejectBusiness and their callbacks act on; set
	  * through setP.
	  */
	 private ReleaseDeposit p;//当前选中的元素
	 
	 private String curApplicationId;
	 private String seg_no;
	 public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

 
	public ReleaseDeposit getP() {
		return p;
	}


	public void setP(ReleaseDeposit p) {
		this.p = p;
	}


	public String getCurApplicationId() {
		return curApplicationId;
	}


	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	
	/**
	 * mass_Num is how many checked rows a batch sends, and mass_Count is how many replies have
	 * been handled. Only the reply that makes them equal sends a Handler message.
	 */
	private int mass_Num = 0;
    private int mass_Count = 0;
	/**
	 * The checked rows of the current batch, in list order; doApproves and doRejects clear it at
	 * the start.
	 */
	private List<ReleaseDeposit> checkedList = new ArrayList<ReleaseDeposit>();
 
	private static ReleaseDepositDataMgr getInstance(){
		return self;
	}
	
	/**
	 * Refreshes userid and the Handler on every call but creates the instance only once; later
	 * calls reuse it and just rebind parentAct.
	 */
	public static ReleaseDepositDataMgr initDataMgr(BaseActivity parentAct,Handler h){
		userid = Utils.getUserId(parentAct);
		handler = h;
		if(self==null)
			self = new ReleaseDepositDataMgr(parentAct);
		self.parentAct = parentAct;	
		return self;
	}
	
	/**
	 * Same as the BaseActivity overload, except that parentAct is left as it was.
	 */
	public static ReleaseDepositDataMgr initDataMgr(Context context,Handler h){
		userid = Utils.getUserId(context);
		handler = h;
		if(self==null)
			self = new ReleaseDepositDataMgr(context);
		return self;
	}
	
	
	private ReleaseDepositDataMgr(Context context){
		 this.context = context;
	}	
	
	@Override
	public List<?> getUnReadList() {
		 // callService only starts a background thread, so the list returned next is read from the
		 // table as it stands before the fetch's rows are written.
		 self.callService(self.getRequestJsonObject());
		 return getOrgDatalist();
	}
	public List<ReleaseDeposit> getOrgDatalist() {		
		List<ReleaseDeposit> list = new ArrayList<ReleaseDeposit>();
	    // Parsed rows are stored with flag 20, which contains '2', so freshly fetched rows match
	    // this filter. Rows later marked 54 by setSendState do not.
	    list = ReleaseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' " +
	     		"and USERID='"+userid+"' order by APPID asc" );
		return list;

	}

	@Override
	public List<ReleaseDeposit> getTreatedList() {
		List<ReleaseDeposit> list = new ArrayList<ReleaseDeposit>();
	    // Matches rows that setSendState has marked with flag 54, whose '5' fits this pattern,
	    // with the most recently updated first.
	    list = ReleaseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' " +
	     		"and USERID='"+userid+"' order by UPDATETIME desc");
		return list;
	}

	@Override
	public List<ReleaseDeposit> getUntreatList() {
	    // Starts a refresh and then returns the stored flag-'2' rows, which is the same query as
	    // getOrgDatalist.
	    self.callService(self.getRequestJsonObject());
		List<ReleaseDeposit> list = new ArrayList<ReleaseDeposit>();
	    list = ReleaseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' " +
	    		"and USERID='"+userid+"' order by APPID asc"); 
		return list;
	}

	public ReleaseDeposit getCurrReleaseDeposit(){
		return p;
	}
	
 
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
		
	}
	
	/**
	 * Sends the row's own next status from getShzt together with the opinion "同意" and an empty
	 * string in the slot where the reject request passes the old status.
	 */
	public void doApproveBusiness() {
		p = getCurrReleaseDeposit();
		callServiceForApprove(ReleaseDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid()
				,p.getmApplicationId(),p.getseg_no(),p.getShzt(),"同意", "", p.getContract_amount()
				,p.getAmount_sale_price_at(),p.getEarnest_ratio(),p.getCustomeramount(),p.getFree_amount()));
	}


	/**
	 * Stores the opinion on the row first, so both the request and later table writes carry it.
	 * The status sent is the fixed "00", and the row's former status goes in the following slot.
	 */
	public void dorejectBusiness(String shyj){
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(ReleaseDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid()
				,p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt(), p.getContract_amount()
				,p.getAmount_sale_price_at(),p.getEarnest_ratio(),p.getCustomeramount(),p.getFree_amount()));		
	}

	@Override
	public List<?> getAllList() {
		// Returns the live list rather than a copy, so a later fetch clears and refills what the
		// caller holds.
		return orgDatalist;
	}


	@Override
	public org.json.JSONObject getRequestJsonObject() {
		return ReleaseDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid, "", "");
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		// Returns true unless an exception is thrown. When "mes" is not "1", nothing is parsed and
		// the result is still true, so callBackForDo treats the empty list as "no rows".
		boolean result =true;
		ReleaseDeposit releaseDeposit = null;
		try {
			Log.v("returnResult", json.toString());
			// The reply's payload sits under "data". A missing key throws here and is caught
			// below, which yields false.
			json = json.getJSONObject("data");
			String mes = json.getString("mes");
			if(mes.equals("1")){
				JSONArray zhuxiangJsonArray=json.getJSONArray("zhuxiang");
				// A failure part way, such as a missing field, stops the loop. Rows already added
				// remain in orgDatalist, but callBackForDo then writes nothing to the table.
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj=zhuxiangJsonArray.getJSONObject(i);
					List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
					releaseDeposit=new ReleaseDeposit();
					// Fixed local state for a new row: the current user, the raw JSON text, flag
					// 20, send state "0" and an empty opinion.
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					releaseDeposit.setCurrency_name(obj.getString("currency_name"));//单位
					// apply_id is stored twice, as mApplicationId, which the requests and deletes
					// use, and as apply_id.
					releaseDeposit.setmApplicationId(obj.getString("apply_id"));
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setApply_remark(obj.getString("apply_remark"));//申请理由
					releaseDeposit.setContract_id(obj.getString("contract_id"));
					releaseDeposit.setApply_group_name(obj.getString("apply_group_name"));
					releaseDeposit.setSign_user_name(obj.getString("sign_user_name"));
					releaseDeposit.setIf_lead_audit(obj.getString("if_lead_audit"));
					releaseDeposit.setContract_total_qty(obj.getString("contract_total_qty"));
					releaseDeposit.setTo_where(obj.getString("to_where"));
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					releaseDeposit.setSign_group_name(obj.getString("sign_group_name"));
					releaseDeposit.setPeriod_num(obj.getString("period_num"));//期别号
					// Each amount goes through StringUtils.nvl with "0" as the fallback and then
					// Double.parseDouble. A non-numeric value throws NumberFormatException, which
					// the generic catch turns into false.
					double free_amount =Double.parseDouble(StringUtils.nvl(obj.getString("free_amount"),"0"));
					double earnest_money = Double.parseDouble(StringUtils.nvl(obj.getString("earnest_money"),"0")); //保障金
					double contract_amount = Double.parseDouble(StringUtils.nvl(obj.getString("contract_amount"),"0"));//合同总额  
					double balance_amount = Double.parseDouble(StringUtils.nvl(obj.getString("balance_amount"),"0"));//解锁金额   
					double amount_sale_price_at = Double.parseDouble(StringUtils.nvl(obj.getString("amount_sale_price_at"),"0"));
					double customeramount =Double.parseDouble(StringUtils.nvl(obj.getString("customeramount"),"0")); 
					releaseDeposit.setFree_amount(formatFloatNumber(free_amount));
					releaseDeposit.setEarnest_money(formatFloatNumber(earnest_money ));
					releaseDeposit.setContract_amount(formatFloatNumber(contract_amount));
					releaseDeposit.setBalance_amount(formatFloatNumber(balance_amount));
					releaseDeposit.setAmount_sale_price_at(formatFloatNumber(amount_sale_price_at ));
					// Ratios, lock amounts and weights are copied as the raw strings, without the
					// two-decimal formatting that the parsed amounts get.
					releaseDeposit.setEarnest_ratio(obj.getString("earnest_ratio"));
					releaseDeposit.setCustomeramount(formatFloatNumber(customeramount ));
					releaseDeposit.setCustomer_id(obj.getString("customer_id"));
					releaseDeposit.setLock_amount(obj.getString("lock_amount"));//此项目锁定金额
					releaseDeposit.setApply_id(obj.getString("apply_id"));
					releaseDeposit.setCust_name(obj.getString("cust_name"));
					releaseDeposit.setRelease_atpresent(obj.getString("release_atpresent"));
					// Several JSON keys differ from the setter names: sale_putout_weight,
					// putout_rate and future_status feed Sale_output_weight, Output_rate and
					// Apply_status.
					releaseDeposit.setSale_output_weight(obj.getString("sale_putout_weight"));
					releaseDeposit.setStock_weight(obj.getString("stock_weight"));
					releaseDeposit.setOutput_rate(obj.getString("putout_rate"));//投量率
					releaseDeposit.setApply_status(obj.getString("future_status"));
					// These two keys are optional, so they are read only when present. A missing
					// seg_name leaves mCompany unset.
					if(obj.has("dept_name")){
						releaseDeposit.setmDept_name(obj.optString("dept_name"));
					}
					if(obj.has("seg_name")){
						releaseDeposit.setmCompany(obj.getString("seg_name"));
					}
					
					// "zixiang" is required. An empty array marks the row "invisible" for other
					// contracts, and any entries become ReleaseDepositSubItem children whose
					// values are kept as strings.
					JSONArray zixiangJsonArray=obj.getJSONArray("zixiang");
					if(zixiangJsonArray.length()==0)
						releaseDeposit.setOtherContracts("invisible");
					else
						releaseDeposit.setOtherContracts("visible");
					
					for (int j = 0; j < zixiangJsonArray.length(); j++) {
						JSONObject zxobj=zixiangJsonArray.getJSONObject(j);
						ReleaseDepositSubItem rs = new ReleaseDepositSubItem();
						rs.setContract_id(zxobj.getString("contract_id"));
						rs.setNo_bill_amount(zxobj.getString("no_bill_amount"));
						rs.setFree_amount(zxobj.getString("free_amount"));//可用保证金
						rs.setNo_bill_qty(zxobj.getString("no_bill_qty"));
						rs.setLock_amount(zxobj.getString("lock_amount"));
						rs.setActual_ratio(zxobj.getString("actual_ratio"));
						rs.setEarnest_ratio(zxobj.getString("earnest_ratio"));
						subitems.add(rs);
					}				
					releaseDeposit.setSubItems(subitems);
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
	public  void callService(final JSONObject jsonObj) {

		// Sent on the calling thread before the worker starts. 1101 follows from callBackForDo and
		// again after it returns.
		handler.sendEmptyMessage(1100);
		
		//避免网络请求卡死，启动一个后台线程处理网络请求
		new Thread(new Runnable() {

			public void run() {
				    String namespace = ConstantData.YWSP_NAMESPACE;
					String method = ReleaseDepositSetParamsUtil.getReleaseDepositListMethodName();
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webServiceRequest = new WebServiceRequest();
					String data = "" + jsonObj.toString();
					String strs1[] = new String[2];
					strs1[0] = "data";
					strs1[1] = data;
					Log.v("访问字符串",method);
					List<String[]> list = new ArrayList<String[]>();
				  	 list.add(strs1);
		  	 		String obj = (String) WebServiceRequest.CallWebService(
				  					method, namespace, list, URL);					
				  	try {
						// A reply that is not valid JSON skips callBackForDo, so the table is left
						// unchanged and 1002 is sent instead.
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
	
	
	public  void callServiceForApprove(final JSONObject jsonObj) {

		// The single-approval path sends no closing 1101. Each failure, whether bad JSON or any
		// other exception from the callback, ends in 102.
		handler.sendEmptyMessage(1100);
		
		//避免网络请求卡死，启动一个后台线程处理网络请求
		new Thread(new Runnable() {

			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = ReleaseDepositSetParamsUtil.getReleaseDepositShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest webServiceRequest = new WebServiceRequest();
				String data = "" + jsonObj.toString();
				String strs1[] = new String[2];
				strs1[0] = "data";
				strs1[1] = data;
				Log.v("访问字符串",method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
			  	String obj = (String) WebServiceRequest.CallWebService(
				  					  method, namespace, list, URL);					
				try {
					JSONObject json = new JSONObject(obj);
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
	
	
	
	public  void callServiceForApprove_Mass(final JSONObject jsonObj, final ReleaseDeposit p) {
		
		//避免网络请求卡死，启动一个后台线程处理网络请求
		new Thread(new Runnable() {

			public void run() {
				 // Every batch thread locks this instance around both the network call and its
				 // callback. Requests therefore run one at a time, and each mass_Count increment
				 // happens under the lock.
				 synchronized (ReleaseDepositDataMgr.this) {
					 
					    String namespace = ConstantData.YWSP_NAMESPACE;
						String method = ReleaseDepositSetParamsUtil.getReleaseDepositShenheMethodName();
						String URL = ConstantData.YWSP_URL;
						WebServiceRequest webServiceRequest = new WebServiceRequest();
						String data = "" + jsonObj.toString();
						String strs1[] = new String[2];
						strs1[0] = "data";
						strs1[1] = data;
						Log.v("访问字符串",method);
						List<String[]> list = new ArrayList<String[]>();
					  	list.add(strs1);
						String obj = (String) WebServiceRequest.CallWebService(
								method, namespace, list, URL);					
				
			 	       try {
					      JSONObject json = new JSONObject(obj);
					      callBackForApprove_Mass(json, p);			
						
				      } catch (JSONException e) {
						
						e.printStackTrace();
						// A failed reply still counts toward the batch. If it is the last one, it
						// alone decides the message; for example, with mass_Num 3 and a third
						// reply that fails to parse, 102 is sent and 2024 is not.
						mass_Count++;
						if(mass_Count==mass_Num)
							handler.sendEmptyMessage(102);
						
				      } catch (Exception e) {
				
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num)
							handler.sendEmptyMessage(102);
				      }

				}											     					
			 }
		}).start();
	}
	

	public void callServiceForReject(final JSONObject jsonObj) {	

		// Like the approve path, this sends no closing 1101, and all failures are reported as
		// 1004.
		handler.sendEmptyMessage(1100);
		
		//避免网络请求卡死，启动一个后台线程处理网络请求
		new Thread(new Runnable() {

			public void run() {
				
				    String namespace = ConstantData.YWSP_NAMESPACE;
					String method = ReleaseDepositSetParamsUtil.getReleaseDepositShenheMethodName();

					String URL = ConstantData.YWSP_URL;
					WebServiceRequest webServiceRequest = new WebServiceRequest();
					String data = "" + jsonObj.toString();
					String strs1[] = new String[2];
					strs1[0] = "data";
					strs1[1] = data;
					Log.v("访问字符串",method);
					List<String[]> list = new ArrayList<String[]>();
				  	list.add(strs1);
				  	String obj = (String) WebServiceRequest.CallWebService(
				  									 method, namespace, list, URL);					
				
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
	
	
	public  void callServiceForReject_Mass(final JSONObject jsonObj, final ReleaseDeposit p) {
		
		//避免网络请求卡死，启动一个后台线程处理网络请求
		new Thread(new Runnable() {

			public void run() {
				 // Locks on the same instance as the approve batch, so reject and approve batch
				 // requests also wait for each other.
				 synchronized (ReleaseDepositDataMgr.this) {
					 
					    String namespace = ConstantData.YWSP_NAMESPACE;
						String method = ReleaseDepositSetParamsUtil.getReleaseDepositShenheMethodName();
						String URL = ConstantData.YWSP_URL;
						WebServiceRequest webServiceRequest = new WebServiceRequest();
						String data = "" + jsonObj.toString();
						String strs1[] = new String[2];
						strs1[0] = "data";
						strs1[1] = data;
						Log.v("访问字符串",method);
						List<String[]> list = new ArrayList<String[]>();
					  	list.add(strs1);
						String obj = (String) WebServiceRequest.CallWebService(
								method, namespace, list, URL);					
				
			 	       try {
					      JSONObject json = new JSONObject(obj);
					      callBackForReject_Mass(json, p);			
						
				      } catch (JSONException e) {
						
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num)
							handler.sendEmptyMessage(1004);
						
				      } catch (Exception e) {
				
						e.printStackTrace();
						mass_Count++;
						if(mass_Count==mass_Num)
							handler.sendEmptyMessage(1004);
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
		// The clear must come first, because parseResultJson only appends to orgDatalist.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		
		// When the parse succeeds with no rows, the user's flag-'2' rows are deleted; otherwise
		// the parsed rows are written through insterReleaseDepositTblInfo. On failure the table is
		// left untouched.
		if(result){
			/*成功查询到数据*/
			if(orgDatalist.size()==0)
				ReleaseDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			else
				ReleaseDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			
		    // 1001 or 1002 reports the outcome, and 1101 always follows it from here.
		    handler.sendEmptyMessage(1001);
	    }
	    else{			
			handler.sendEmptyMessage(1002);
	    }
		
		handler.sendEmptyMessage(1101);		
		
	}
	
	public void callBackForReject(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		try {
		      JSONObject resultJson = jsonObj.getJSONObject("data");
		      // audit_status is read before flag is checked, so a reply that lacks it goes to the
		      // catch and sends 1004 whatever its flag is.
		      String result = resultJson.getString("flag");
		      String audit_status = resultJson.getString("audit_status");
		      // "1" stores the refusal status and marks the row sent as "fy"; "2" sends 2018; "0"
		      // and any other value send 1004.
		      if(result.equals("1")){
		    	  p.setRefuse_status(audit_status);
		    	  boolean r = setRejectState(p);
	  			  boolean send = setSendState(p,"fy");
	  			  Log.v("success_to_db，否决成功",r+"");
	  			  Log.v("success_to_send",send+"");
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
		    	  handler.sendEmptyMessage(1004);
			}				
	}
	
	
	public void callBackForApprove(JSONObject jsonObj) throws Exception {
		
		try {
		      JSONObject resultJson = jsonObj.getJSONObject("data");
		      String result = resultJson.getString("flag");
		      String audit_status = resultJson.getString("audit_status");
		      // Mirrors the reject callback: "1" stores audit_status as the next status name,
		      // marks the row "py" and sends 101; "2" sends 2017; anything else sends 102.
		      if(result.equals("1")){	    	
					  p.setNext_status_name(audit_status);
					  boolean r = setApprovedState(p);
			          boolean send = setSendState(p,"py");
			          Log.v("success_to_db,批准成功",r+"");
			          Log.v("success_to_send",send+"");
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
			   handler.sendEmptyMessage(102);
		    } 
		
	}	
	

	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
		// The row is picked by mass_Count, the number of answers already handled; the batch
		// threads pass the row their request belongs to.
		callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));
	}

	private void callBackForReject_Mass(JSONObject jsonObj, ReleaseDeposit p) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		try {
			  // Only "1" updates the row. Every outcome, including a parse error, advances
			  // mass_Count, so the batch always reaches mass_Num.
			  if(jsonObj.getJSONObject("data").getString("flag").equals("1")){
				        boolean r = setRejectState(p);
				        boolean send = setSendState(p,"fy");
				        Log.v("success_to_db，否决成功",r+"");
				        Log.v("success_to_send",send+"");
				        mass_Count++;
				        // 2024 and then 1006 are sent only when the last reply of the batch is a
				        // success. A last reply that fails sends only 1004.
				        if(mass_Count==mass_Num){
				        	handler.sendEmptyMessage(2024);
				        	handler.sendEmptyMessage(1006);
				        }
			  }else{
				        mass_Count++;
					    if(mass_Count==mass_Num)
						    handler.sendEmptyMessage(1004);
			  }					
	    } catch (JSONException e) {
		      e.printStackTrace();
		      mass_Count++;
			  if(mass_Count==mass_Num)
				  handler.sendEmptyMessage(1004);
		}				
	}
	
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
		callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
	}

	private void callBackForApprove_Mass(JSONObject jsonObj, ReleaseDeposit p) throws Exception {
		

		try {
		      // Each reply arrives with the row its own thread was started for, so the update does
		      // not depend on the order in which threads finish.
		      String result = jsonObj.getJSONObject("data").getString("flag");			  
			  if(result.equals("1")){
				       boolean r = setApprovedState(p);
			           boolean send = setSendState(p,"py");
			           Log.v("success_to_db,批准成功",r+"");
			           Log.v("success_to_send",send+"");
			           mass_Count++;
				       if(mass_Count==mass_Num){
				    	   handler.sendEmptyMessage(2024);
				    	   handler.sendEmptyMessage(1005);
				       }
			  }else if(result.equals("2")){
				       mass_Count++;
					   if(mass_Count==mass_Num)
						   handler.sendEmptyMessage(102);
				  }else{
					   mass_Count++;
					   if(mass_Count==mass_Num)
					       handler.sendEmptyMessage(2019);
				  }					  				
		    } catch (JSONException e) {
		    	e.printStackTrace();
		    	mass_Count++;
		    	if(mass_Count==mass_Num)
					 handler.sendEmptyMessage(102);
		    } 
		
	}
	
	
	public boolean setReadState(ReleaseDeposit p){
		return false;		
	}
	
	public boolean setApprovedState(ReleaseDeposit p){		
		return false;
	}
	
	
	public boolean setRejectState(ReleaseDeposit p){		
		return false;
	}
	
	public boolean setSendState(ReleaseDeposit p, String sendState){
		boolean result = false;
		// Marks the row as sent with the given tag and flag 54, which moves it from the flag-'2'
		// lists to the flag-'5' list. It is then written back as a one-item list.
		if(p!=null){		
			//标记数据 已发送出去
			p.setSendState(sendState);
			p.setFlag(54);
			List<ReleaseDeposit> list = new ArrayList<ReleaseDeposit>();
    		list.add(p);
    		ReleaseDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid,String userid,String seg_no) {
		return ReleaseDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
	}
	
	public boolean delete(BusinessBaseInfo item) {
		 return ReleaseDepositBusinessDBService.deleteReleaseDeposit(item);
	}
	
	/**
	 * Sends 2023 and resets the batch state on the calling thread; the counting and sending run
	 * later on the Handler's thread.
	 */
	public void doApproves(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
				public void run() {
			
					int count = 0;
				    for(int i=0;i<list.size();i++){
					    ReleaseDeposit p = (ReleaseDeposit) list.get(i);
					    if(p.CheckState()){
					    	count++;
					    }
					}
				    // mass_Num is fixed before any request thread starts, so no reply can match a
				    // partial total. With no checked rows it stays 0, no thread starts, and only
				    // 2023 is sent.
				    mass_Num = count;
					for(int i=0;i<list.size();i++){
					    ReleaseDeposit p = (ReleaseDeposit) list.get(i);
					     if(p.CheckState()){
					    	 // The row is added before its request starts, so checkedList holds
					    	 // every row of the batch.
					    	 checkedList.add(p);
					    	 // Each checked row gets its own thread and request, built with the
					    	 // same arguments as doApproveBusiness.
					    	 callServiceForApprove_Mass(ReleaseDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid()
									,p.getmApplicationId(),p.getseg_no(),p.getShzt(),"同意", "", p.getContract_amount()
									,p.getAmount_sale_price_at(),p.getEarnest_ratio(),p.getCustomeramount(),p.getFree_amount())
									,p); 
					     }
					}
				}
		  });
  }
	
	
	/**
	 * Same batch scheme as doApproves, with 1004 as its failure code and 2024 plus 1006 as its
	 * success codes.
	 */
	public void doRejects(final List list){
		handler.sendEmptyMessage(2023);
    	mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
				  public void run() {

				   int count = 0;
				   for(int i=0;i<list.size();i++){
					    ReleaseDeposit p = (ReleaseDeposit) list.get(i);

					    if(p.CheckState()){
					    	count++;
					    }
				     }
				  mass_Num = count;
				  for(int i=0;i<list.size();i++){
                        ReleaseDeposit p = (ReleaseDeposit) list.get(i);
                        if(p.CheckState()){
	 					   checkedList.add(p);
	 					   // Each row's own getShyj opinion goes into the request, so opinions
	 					   // must already be set on the rows before the call.
	 					   callServiceForReject_Mass(ReleaseDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid()
							  ,p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt(), p.getContract_amount()
							  ,p.getAmount_sale_price_at(),p.getEarnest_ratio(),p.getCustomeramount(),p.getFree_amount())
							  ,p);     			
					    }
				  }
				}
		  });
	}
	
	
	/**
	 * Deletes only checked rows, by application id, user and seg_no. It keeps going after a failed
	 * delete and returns false if any delete failed; an empty list returns true.
	 */
	public boolean doDelete(final List<ReleaseDeposit> dataList){
		boolean resultFlag = true;
		for(int i=0;i<dataList.size();i++){
		      ReleaseDeposit p = dataList.get(i);
	          if(p.CheckState()){
		          boolean result = delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
		          if(!result){
		        	  resultFlag = false;
		          }
	          }
		}
		return resultFlag;	
	}
	
	
	 public List<?> getUnReadListMultiChoose() {
			List<ReleaseDeposit> list = new ArrayList<ReleaseDeposit>();
		    // Flag 20 also contains '0', so freshly fetched rows match here as well.
		    // CAN_OPERATE='1' limits the list to rows whose can_operate value was "1".
		    list = ReleaseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' " +
		    		"and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc"); 
			return list;
	 }
	 
	 public List<ReleaseDeposit> getUntreatListMultiChoose() {
			List<ReleaseDeposit> list = new ArrayList<ReleaseDeposit>();
		    // The same rows as getUntreatList, limited to CAN_OPERATE='1' and with no refresh from
		    // the service.
		    list = ReleaseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' " +
		    		"and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc"); 
			return list;
	 }
	 
	 //格式化数字，保留两位小数
	 public static String formatFloatNumber(double value) {
		 // Pattern "########.00" always gives two decimals: 1234.5 gives "1234.50". Exactly zero
		 // takes the else branch and gives "0.00".
		 String s="";
		 if(value!=0.0){
		        DecimalFormat df = new DecimalFormat("########.00");
		        s=df.format(value);
		 }
		 else 
			 s="0.00";
		   return s;
		}
}
