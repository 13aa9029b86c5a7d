/*
 * Keeps the logged-in user's pending and processed NFPolicyDeposit audit records. It fetches the
 * pending list from a web service, stores it locally through NFPolicyDepositBusinessDBService, and
 * sends approve or reject decisions back for one record or for a batch of checked records.
 * initDataMgr creates one shared instance and sets the static user id and the Handler, so it must
 * run before any other call. Each network call runs on a new thread, and a matching callBackFor
 * method parses the reply, updates the database and posts a numeric code to the handler. Single
 * decisions act on the held record p, while batch decisions count replies in mass_Count against
 * mass_Num.
 */
package com.renrirex.commerceonline.business.dataMgr.nfpolicy;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.NFPolicyDeposit;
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

public class NFPolicyDepositDataMgr  extends BaseViewDataMgr implements DataService,Serializable
{
	/**
	 * The one shared instance returned by both initDataMgr overloads. Because it is reused, p,
	 * orgDatalist and the batch counters keep their values from one caller to the next.
	 */
	private static NFPolicyDepositDataMgr self;
	private String LOG_TAG =  "NFPolicyDepositDataMgr";
	/**
	 * Static and replaced on every initDataMgr call, so every status code goes to the most
	 * recently supplied handler. doApproves and doRejects also post their batch loops to it, so
	 * those loops run on this handler's thread.
	 */
	private static Handler handler  ; // 主线程handler
	private static Handler mess_handler  ;
	/**
	 * Set from Utils.getUserId on each initDataMgr call. It is read by every database filter and
	 * is stamped on every parsed record.
	 */
	private static String userid ;//当前登录用户ID
	
	private String curApplicationId ;
	/**
	 * The record a single approve or reject acts on. It must be set with setP before
	 * doApproveBusiness or dorejectBusiness, and the callbacks read it again when the reply
	 * arrives.
	 */
	private NFPolicyDeposit p ;
	private String seg_no;
	/**
	 * Filled by parseResultJson with the latest server reply. callBackForDo clears it before each
	 * parse, so it holds the records of one fetch only; getAllList hands out this same list
	 * object.
	 */
	private List<NFPolicyDeposit> orgDatalist = new ArrayList<NFPolicyDeposit>();
	
	
	// 多选增加的域对象
	private int mass_Num = 0;           //需要数据充值的数量,默认为零
	/**
	 * Reset to 0 by doApproves and doRejects and raised once per batch reply. It is compared for
	 * equality with mass_Num, so the batch's final message is posted once, when the two match.
	 */
	private int mass_Count = 0;         //数据充值计数器
	private List<NFPolicyDeposit> checkedList = new ArrayList<NFPolicyDeposit>(); //勾选的list
	/**
	 * The record that the reply now being handled belongs to. A batch worker thread sets it while
	 * holding the manager's lock, just before the callback reads it.
	 */
	private NFPolicyDeposit mass_Item;
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public NFPolicyDeposit getP() {
		return p;
	}

	public void setP(NFPolicyDeposit p) {
		this.p = p;
	}
	public String getCurApplicationId() {
		return curApplicationId;
	}
	
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}


	/**
	 * Private, so instances come only from initDataMgr. The context stored here is later passed to
	 * Utils.getUserId when decision requests are built.
	 */
	private NFPolicyDepositDataMgr(Context context) {
		this.context = context;
	}
	private static NFPolicyDepositDataMgr getInstance(){
		return self;
	}
	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}
	/**
	 * Sets the static user id and handler on every call, but creates the instance only the first
	 * time. It then attaches the given activity, so the newest caller's activity replaces any
	 * earlier one.
	 */
	public static NFPolicyDepositDataMgr initDataMgr(BaseActivity parentAct,Handler h)
	{
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new NFPolicyDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	/**
	 * Same as the activity overload, except parentAct is left as it was, so an activity attached
	 * by an earlier call stays attached.
	 */
	public static NFPolicyDepositDataMgr initDataMgr(Context context,Handler h)   //注意重载
	{
		userid=Utils.getUserId(context);
		handler=h;
		if(self==null){
			self=new NFPolicyDepositDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList() {
		// Starts the fetch on a background thread and returns the database contents at once. The
		// returned list therefore reflects what was stored before this fetch; the fresh data is
		// signalled later by message 1001.
		self.callService(self.getRequestJsonObject());
		return this.getOrgDatalist();
	}
	
	/**
	 * Reads the database, not the orgDatalist field. It returns the user's records whose flag
	 * contains the digit 2, by APPID ascending, so parsed records stored with flag 20 match. The
	 * empty list created first is replaced by the query result.
	 */
	public List<NFPolicyDeposit> getOrgDatalist() 
	{
		List<NFPolicyDeposit> list = new ArrayList<NFPolicyDeposit>();
		list = NFPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return list;
	}
	
	public List<NFPolicyDeposit> getTreatedList() 
	{
		List<NFPolicyDeposit> list = new ArrayList<NFPolicyDeposit>();
		// Matches records whose flag contains 5, newest UPDATETIME first. setSendState stores
		// decided records with flag 54, which matches here but no longer matches the '%2%' pending
		// queries.
		list = NFPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		return list;
	}
	
	public List<NFPolicyDeposit> getUntreatList()
	{
		// Like getUnReadList, the fetch starts first but the query below runs straight away, so it
		// sees the previously stored rows.
		self.callService(self.getRequestJsonObject());
		List<NFPolicyDeposit> list = new ArrayList<NFPolicyDeposit>();
		list = NFPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return list;
	}
	
	public NFPolicyDeposit getCurrReleaseDeposit()
	{
		return p;
	}
	
	
	public void reSetParentAct(BaseActivity parentAct) 
	{
		self.parentAct =parentAct; 
	}
	
	/**
	 * Sends the held record's seq_id, seg_no, the opinion, its next_status (in two argument
	 * positions), the current user id and its audit type. If p was never set, the call on p
	 * throws.
	 */
	public void doApproveBusiness( String shyj)
	{
		p = getCurrReleaseDeposit();
		callServiceForApprove(NFPolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getSeq_id(),p.getseg_no(), shyj , p.getNext_status(),Utils.getUserId(context),p.getNext_status(),p.getAudit_type()));
	}
	/**
	 * Stores the opinion on p before building the request, so the reply callback sees the same
	 * record with its opinion. "00" takes the place where approval sends next_status; next_status
	 * still goes in the later argument.
	 */
	public void dorejectBusiness( String shyj)
	{
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(NFPolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getSeq_id(),p.getseg_no(), p.getShyj(), "00",Utils.getUserId(context),p.getNext_status(),p.getAudit_type()));
	}
	
	
	@Override
	public JSONObject getRequestJsonObject() 
	{
		// The fetch request carries the user id under the key "strJson"; decision requests are
		// built with "json" instead.
		return NFPolicyDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) 
	{
		// Starts true and stays true on every path that does not throw, so only an exception makes
		// this method report failure.
		boolean result = true;
		List<NFPolicyDeposit> list = new ArrayList<NFPolicyDeposit>();
		
		try {
			Log.v("returnResult",json.toString() );
			JSONObject dataJson = json.getJSONObject("data");
			// A message other than "1" ends parsing with orgDatalist empty and success reported.
			// callBackForDo then treats it as an empty reply and deletes the stored pending rows.
			if (!dataJson.getString("message").equals("1")) return result;
			JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");		
			JSONObject obj;
			// Each element of "zhuxiang" becomes one record. getString throws JSONException when a
			// key is missing; the catch below then returns false, while records from earlier
			// elements stay in orgDatalist.
			for (int i = 0; i < zhuxiangJsonArray.length(); i++)
			{
				obj = zhuxiangJsonArray.getJSONObject(i);
				NFPolicyDeposit releaseDeposit = new NFPolicyDeposit();
				releaseDeposit.setUserid(userid);
				releaseDeposit.setSelfJson(obj.toString());
		        // Flag 20 contains the digit 2, so stored rows show up in the pending queries.
		        // Send state starts at "0" until setSendState writes "py" or "fy".
		        releaseDeposit.setFlag(20);
				releaseDeposit.setSendState("0");

				releaseDeposit.setShyj("");
		        // next_status also fills shzt, and seq_id also fills mApplicationId, which
		        // doDelete later passes as the appid key.
		        releaseDeposit.setShzt(obj.getString("next_status"));
		        releaseDeposit.setmApplicationId(obj.getString("seq_id"));
		        releaseDeposit.setseg_no(obj.getString("seg_no"));
		        releaseDeposit.setCan_operate(obj.getString("can_operate"));
		        
				releaseDeposit.setUserid(userid);

				
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setAccset_no(obj.getString("accset_no"));
				releaseDeposit.setDirect_user_num(obj.getString("direct_user_num"));
				releaseDeposit.setDirect_user_name(obj.getString("direct_user_name"));
				releaseDeposit.setFin_user_num(obj.getString("fin_user_num"));
				releaseDeposit.setFin_user_name(obj.getString("fin_user_name"));
				releaseDeposit.setProduct_type_id(obj.getString("product_type_id"));
				releaseDeposit.setB_typenaproduct_type_desc(obj.getString("b_typenaproduct_type_desc"));
				releaseDeposit.setFactory_id(obj.getString("factory_id"));
				releaseDeposit.setFactory_name(obj.getString("factory_name"));
				releaseDeposit.setIf_si_steel(obj.getString("if_si_steel"));
				releaseDeposit.setFavor_amount(obj.getString("favor_amount"));
				releaseDeposit.setIf_agency(obj.getString("if_agency"));
				releaseDeposit.setAgency_start_date(obj.getString("agency_start_date"));
				releaseDeposit.setAgency_end_date(obj.getString("agency_end_date"));
				releaseDeposit.setDept_id(obj.getString("dept_id"));
				releaseDeposit.setDept_name(obj.getString("dept_name"));
				releaseDeposit.setDirect_user_style(obj.getString("direct_user_style"));
				releaseDeposit.setFin_user_style(obj.getString("fin_user_style"));
				releaseDeposit.setPay_style(obj.getString("pay_style"));
				releaseDeposit.setEarnest_ratio(obj.getString("earnest_ratio"));
				releaseDeposit.setIf_qn_bzj(obj.getString("if_qn_bzj"));
				releaseDeposit.setBzj_start_date(obj.getString("bzj_start_date"));
				releaseDeposit.setBzj_end_date(obj.getString("bzj_end_date"));
				releaseDeposit.setMemo(obj.getString("memo"));
				releaseDeposit.setOther_favor(obj.getString("other_favor"));
				releaseDeposit.setTs(obj.getString("ts"));
				releaseDeposit.setCreate_person(obj.getString("create_person"));
				releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
				releaseDeposit.setCreate_date(obj.getString("create_date"));
				releaseDeposit.setModi_person(obj.getString("modi_person"));
				releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
				releaseDeposit.setModi_date(obj.getString("modi_date"));
				releaseDeposit.setPo_favorable(obj.getString("po_favorable"));
				releaseDeposit.setSign(obj.getString("sign"));
				releaseDeposit.setSign_2(obj.getString("sign_2"));
				releaseDeposit.setSign_3(obj.getString("sign_3"));
				releaseDeposit.setSign_4(obj.getString("sign_4"));
				releaseDeposit.setSign_memo(obj.getString("sign_memo"));
				releaseDeposit.setCal_person(obj.getString("cal_person"));
				releaseDeposit.setCal_person_name(obj.getString("cal_person_name"));
				releaseDeposit.setCal_person_date(obj.getString("cal_person_date"));
				releaseDeposit.setSeq_id(obj.getString("seq_id"));
				releaseDeposit.setStatus(obj.getString("status"));
				releaseDeposit.setPurchasing_preferential(obj.getString("purchasing_preferential"));
				releaseDeposit.setFavor_points(obj.getString("favor_points"));
				releaseDeposit.setUnit_points_amount(obj.getString("unit_points_amount"));
				releaseDeposit.setRebate(obj.getString("rebate"));
				releaseDeposit.setCreate_person_dept(obj.getString("create_person_dept"));
				releaseDeposit.setYy_favor_points(obj.getString("yy_favor_points"));
				releaseDeposit.setYy_unit_points_amount(obj.getString("yy_unit_points_amount"));
				releaseDeposit.setDeliver_site(obj.getString("deliver_site"));
				releaseDeposit.setFreight_favor(obj.getString("freight_favor"));
				releaseDeposit.setBig_volume_favor(obj.getString("big_volume_favor"));
				releaseDeposit.setPolicy_yy_total(obj.getString("policy_yy_total"));
				releaseDeposit.setPredict_month_quantity(obj.getString("predict_month_quantity"));
				releaseDeposit.setApply_reason(obj.getString("apply_reason"));
				releaseDeposit.setIf_the_same_direct_user(obj.getString("if_the_same_direct_user"));
				releaseDeposit.setBoard_of_trade_sh_opinion(obj.getString("board_of_trade_sh_opinion"));
				releaseDeposit.setBoard_of_trade_sh_person(obj.getString("board_of_trade_sh_person"));
				releaseDeposit.setBoard_of_trade_sh_date(obj.getString("board_of_trade_sh_date"));
				releaseDeposit.setMarketing_audit_id(obj.getString("marketing_audit_id"));
				releaseDeposit.setMarketing_audit_date(obj.getString("marketing_audit_date"));
				releaseDeposit.setMarketing_audit_idea(obj.getString("marketing_audit_idea"));
				releaseDeposit.setResponsible_manager_audit_id(obj.getString("responsible_manager_audit_id"));
				releaseDeposit.setResponsible_manager_audit_date(obj.getString("responsible_manager_audit_date"));
				releaseDeposit.setResponsible_manager_audit_idea(obj.getString("responsible_manager_audit_idea"));
				releaseDeposit.setPresident_audit_id(obj.getString("president_audit_id"));
				releaseDeposit.setPresident_audit_date(obj.getString("president_audit_date"));
				releaseDeposit.setPresident_audit_idea(obj.getString("president_audit_idea"));
				releaseDeposit.setSystem_mantenance_person(obj.getString("system_mantenance_person"));
				releaseDeposit.setExecute_take_effect_people(obj.getString("execute_take_effect_people"));
				releaseDeposit.setExecute_take_effect_date(obj.getString("execute_take_effect_date"));
				releaseDeposit.setAudit_status(obj.getString("audit_status"));
				releaseDeposit.setYa_customer_id(obj.getString("ya_customer_id"));
				releaseDeposit.setYa_customer_name(obj.getString("ya_customer_name"));
				releaseDeposit.setThe_same_direct_user(obj.getString("the_same_direct_user"));
				releaseDeposit.setDistributor_identify(obj.getString("distributor_identify"));
				releaseDeposit.setArt_person(obj.getString("art_person"));
				releaseDeposit.setProxy_end_date(obj.getString("proxy_end_date"));
				releaseDeposit.setOrder_proxy_id(obj.getString("order_proxy_id"));
				releaseDeposit.setOrder_proxy_status(obj.getString("order_proxy_status"));
				releaseDeposit.setProxy_path(obj.getString("proxy_path"));
				releaseDeposit.setUnit_points_amount1_gx(obj.getString("unit_points_amount1_gx"));
				releaseDeposit.setUnit_points_amount2_gx(obj.getString("unit_points_amount2_gx"));
				releaseDeposit.setCertified_dealer(obj.getString("certified_dealer"));
				releaseDeposit.setCertified_variety(obj.getString("certified_variety"));
				releaseDeposit.setCertified_sales_channel(obj.getString("certified_sales_channel"));
		        releaseDeposit.setNext_status(obj.getString("next_status"));
		        releaseDeposit.setMess_status(obj.getString("mess_status"));
    			releaseDeposit.setFuture_status(obj.getString("future_status"));
    			releaseDeposit.setAudit_type(obj.getString("audit_type"));
				orgDatalist.add(releaseDeposit);
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj) 
	{
		// Paired with the 1101 sent once the reply has been handled; both go to the handler's
		// thread.
		handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() 
            {
        		JSONObject json;

            	String namespace 	= ConstantData.YWSP_NAMESPACE;
		 		String method 		= "webServiceInvoke";
		 		String URL 			= ConstantData.YWSP_URL;
		 		
		 		WebServiceRequest  wsdlrequest  = new  WebServiceRequest(); 
	
		 		// The whole request JSON travels as one parameter named "data" to the
		 		// webServiceInvoke operation.
		 		String[] strs1 = new String[]{"data", jsonObj.toString()+""}; 
		 		
		 		Log.v("访问字符串", method);
		 		
		        List <String[]>  params1  =  new  ArrayList <String[]>();
		        params1.add(strs1);
		        
		        // Blocks this worker thread until the service answers. Text that is not JSON makes
		        // the JSONObject constructor throw JSONException.
		        String strResult = (String) wsdlrequest.CallWebService(method, namespace, params1, URL);
		        
		        try {
					json = new JSONObject(strResult);
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// After a parse failure 1002 is posted, followed by the 1101 below. On success
					// callBackForDo has already posted 1101, so the handler receives it twice.
					handler.sendEmptyMessage(1002);
				}

		        handler.sendEmptyMessage(1101); // 消除“努力加载中”对话框
            }
        }).start();
	}
	
	/**
	 * Single-record approval. It posts 1100 but no closing 1101; the outcome code comes from
	 * callBackForApprove, or 102 if anything throws.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) 
	{
		handler.sendEmptyMessage(1100);	
        new Thread(new Runnable() {
            @Override
            public void run() 
            {
        		JSONObject json;

            	String namespace 	= ConstantData.YWSP_NAMESPACE;
		 		String method 		= "webServiceInvoke";
		 		String URL 			= ConstantData.YWSP_URL;
		 		
		 		WebServiceRequest  wsdlrequest  = new  WebServiceRequest(); 
	
		 		String[] strs1 = new String[]{"data", jsonObj.toString()+""}; 
		 		
		 		Log.v("访问字符串", method);
		 		
		        List <String[]>  params1  =  new  ArrayList <String[]>();
		        params1.add(strs1);
		        
		        String strResult = (String) wsdlrequest.CallWebService(method, namespace, params1, URL);
		        try {
					json = new JSONObject(strResult);
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
            }
        }).start();
	}		
	
	/**
	 * Batch form of approval: it posts no 1100, since doApproves has already sent 2023. Each
	 * checked record gets its own thread and passes its record in, so the reply can be matched to
	 * it.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final NFPolicyDeposit p) 
	{
        new Thread(new Runnable() {
            @Override
            public void run() 
            {
            	// Holding the manager's lock for the whole call and callback means the batch
            	// threads set mass_Item and increment mass_Count one at a time. Without it two
            	// replies could read the same mass_Item and both count as the same record.
            	synchronized (NFPolicyDepositDataMgr.this) {
            		
            		JSONObject json;
                	String namespace 	= ConstantData.YWSP_NAMESPACE;
    		 		String method 		= "webServiceInvoke";
    		 		String URL 			= ConstantData.YWSP_URL;
    		 		
    		 		WebServiceRequest  wsdlrequest  = new  WebServiceRequest(); 
    	
    		 		String[] strs1 = new String[]{"data", jsonObj.toString()+""}; 
    		 		
    		 		Log.v("访问字符串", method);
    		 		
    		        List <String[]>  params1  =  new  ArrayList <String[]>();
    		        params1.add(strs1);
    		        
    		        String strResult = (String) wsdlrequest.CallWebService(method, namespace, params1, URL);
    		        try {
    					json = new JSONObject(strResult);
    					mass_Item = p;
    					callBackForApprove_Mass(json);
    				} catch (JSONException e) {
    					e.printStackTrace();
    					// A failed reply still counts toward the batch. Otherwise mass_Count could
    					// never reach mass_Num and no final message would be posted.
    					mass_Count++;
    					if (mass_Count == mass_Num) {
    						handler.sendEmptyMessage(102);
    					}
    				}catch (Exception e) {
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
	 * Single-record rejection, built like callServiceForApprove except that failures post 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj) 
	{
		handler.sendEmptyMessage(1100);	
        new Thread(new Runnable() {
            @Override
            public void run() 
            {
        		JSONObject json;

            	String namespace 	= ConstantData.YWSP_NAMESPACE;
		 		String method 		= "webServiceInvoke";
		 		String URL 			= ConstantData.YWSP_URL;
		 		
		 		WebServiceRequest  wsdlrequest  = new  WebServiceRequest(); 
	
		 		String[] strs1 = new String[]{"data", jsonObj.toString()+""}; 
		 		
		 		Log.v("访问字符串", method);
		 		
		        List <String[]>  params1  =  new  ArrayList <String[]>();
		        params1.add(strs1);
		        
		        String strResult = (String) wsdlrequest.CallWebService(method, namespace, params1, URL);
		        try {
					json = new JSONObject(strResult);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
            }
        }).start();
	}
	/**
	 * Batch rejection, using the same lock and the same pairing of record and reply as
	 * callServiceForApprove_Mass. A failed reply counts and posts 1004 if it is the last one.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final NFPolicyDeposit p) 
	{
        new Thread(new Runnable() {
            @Override
            public void run() 
            {
            	synchronized (NFPolicyDepositDataMgr.this) {
            		JSONObject json;

            	String namespace 	= ConstantData.YWSP_NAMESPACE;
		 		String method 		= "webServiceInvoke";
		 		String URL 			= ConstantData.YWSP_URL;
		 		
		 		WebServiceRequest  wsdlrequest  = new  WebServiceRequest(); 
	
		 		String[] strs1 = new String[]{"data", jsonObj.toString()+""}; 
		 		
		 		Log.v("访问字符串", method);
		 		
		        List <String[]>  params1  =  new  ArrayList <String[]>();
		        params1.add(strs1);
		        
		        String strResult = (String) wsdlrequest.CallWebService(method, namespace, params1, URL);
		        try {
					json = new JSONObject(strResult);
					mass_Item = p;
					callBackForReject_Mass(json);
				} catch (JSONException e) {
					e.printStackTrace();
					mass_Count++;
					if (mass_Count == mass_Num) {
						handler.sendEmptyMessage(1004);
					}
				}catch (Exception e) {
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
	
	public void validateThread() 
	{
        new Thread(new Runnable() {
            @Override
            public void run() 
            {
            }
        }).start();
	}
	
	
	/**
	 * Runs on the fetch worker thread. Clearing first keeps records from an earlier fetch from
	 * being stored again.
	 */
	public void callBackForDo(JSONObject jsonObj) {
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) //解析正确
		{
			// An empty reply removes the user's stored pending rows, those whose flag contains 2,
			// so the local pending list matches the server.
			if (orgDatalist.size() == 0) //本次无记录
			{				
				NFPolicyDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");				
			} else //本次有记录
			{
				NFPolicyDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}  
			// 1001 means the reply was parsed and stored; 1002 means parsing threw.
			handler.sendEmptyMessage(1001);
		} else
		{
			handler.sendEmptyMessage(1002);
		}																
		handler.sendEmptyMessage(1101); // 消除“努力加载中”对话框		
	}
	/**
	 * On message "1" the record p is stored with send state "fy" and flag 54, moving it from the
	 * pending queries to getTreatedList, and 1003 is posted. Message "2" posts 2018; any other
	 * value or a parse error posts 1004.
	 */
	public void callBackForReject(JSONObject jsonObj) {
				Log.v("returnResult", jsonObj.toString());
				try {
					// 参序解析得到的json，看成功了没有，在做相应的操作
					JSONObject dataJson = jsonObj.getJSONObject("data");
					String result = dataJson.getString("message");
					if (result.equals("1")) {
						p.setSendState("fy");
						boolean r = setRejectState(p);
						boolean send = setSendState(p,"fy");
						Log.v("success_to_db，否决成功", "" + r);
						Log.v("success_to_send", "" + send);																	

						handler.sendEmptyMessage(1003);
					} else if(result.equals("2")){
						handler.sendEmptyMessage(2018);

					}else if(result.equals("0")){

						handler.sendEmptyMessage(1004);

					}else {
						handler.sendEmptyMessage(1004);

					}
				} catch (JSONException e) {
					e.printStackTrace();
					// On a parse error only the in-memory record gets "fy"; nothing is written to
					// the database.
					p.setSendState("fy");
					handler.sendEmptyMessage(1004);
				}
	}
	/**
	 * On message "1" the record p is stored with send state "py" and flag 54 and 101 is posted.
	 * Message "2" posts 2017; any other value or a parse error posts 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) {
		try {
			// 参序解析得到的json，看成功了没有，在做相应的操作
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("message");
			if (result.equals("1")) {

				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(101);
			}else if( result.equals("2")){
				handler.sendEmptyMessage(2017);
			}else if(result.equals("0")){
				handler.sendEmptyMessage(102);

			}else {
				handler.sendEmptyMessage(102);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
}	
	
	/**
	 * Same pairing as callBackForApprove_Mass: the reply belongs to mass_Item,
	 * and every path increments mass_Count once. The message for the whole batch (2024 and 1006,
	 * or 1004) comes from whichever reply arrives last.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) {
				Log.v("returnResult", jsonObj.toString());
				// Copied into a local while the calling worker still holds the manager's lock, so
				// later assignments to mass_Item by other threads cannot change it.
				NFPolicyDeposit p = mass_Item;
				try {
					// 参序解析得到的json，看成功了没有，在做相应的操作
					JSONObject dataJson = jsonObj.getJSONObject("data");
					String result = dataJson.getString("message");
					if (result.equals("1")) {
						boolean r = setRejectState(p);
						boolean send = setSendState(p,"fy");

						Log.v("success_to_db，否决成功", "" + r);
						Log.v("success_to_send", "" + send);																	
						mass_Count++;
						if (mass_Count == mass_Num)
						{							
							handler.sendEmptyMessage(2024);
							handler.sendEmptyMessage(1006);
						}
					} else
					{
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
	/**
	 * Matches this reply to mass_Item, the record whose call produced it, whatever order the
	 * replies come back in. Every branch below increments mass_Count
	 * exactly once. That way the final message is sent only when the last expected reply arrives.
	 * For example, with 3 checked records and mass_Num = 3, only the third reply sees mass_Count
	 * == 3 and reports. Only that last reply's outcome decides which message is sent.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) {

		NFPolicyDeposit p = mass_Item;
		try {
			// 参序解析得到的json，看成功了没有，在做相应的操作
			JSONObject dataJson = jsonObj.getJSONObject("data");
			String result = dataJson.getString("message");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				if (mass_Count == mass_Num) 
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);

				}
			}else if( result.equals("2")){
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}
			}else {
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
	
	
	public boolean setReadState(NFPolicyDeposit p) {
		return false;
	}
	
	public boolean setApprovedState(NFPolicyDeposit p) {
		return false;
	}
	public boolean setRejectState(NFPolicyDeposit p) {
		return false;
	}
	
	/**
	 * A null record is skipped. Otherwise the new send state and flag 54 are written through a
	 * one-element list, since the database service inserts lists. Flag 54 contains 5 and not 2, so
	 * the row leaves the pending queries and matches getTreatedList.
	 */
	public boolean setSendState(NFPolicyDeposit p,String sendState){
		boolean result = false;
		if (p == null)
			return result;
		p.setSendState(sendState);
		p.setFlag(54);      //标志位，54-代表在已办中
		List<NFPolicyDeposit> list = new ArrayList<NFPolicyDeposit>();
		list.add(p);
		NFPolicyDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		
		return result;
	}
	
	//删除业务，按照id、userid、seg_no
	public boolean delete(String appid, String userid, String seg_no) {
		// doDelete passes each record's mApplicationId, user id and seg_no as the three keys.
		return NFPolicyDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return NFPolicyDepositBusinessDBService.deleteReleaseDeposit(item);
	}		

	/**
	 *  批量批准
	 */
	public void doApproves(final List list, final String shyj){		
		// 2023 goes out, and the counter and checked list are reset, on the caller's thread before
		// the posted loop runs. The previous batch's count therefore never leaks into this one.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
        checkedList.clear();	
	handler.post(new Runnable() {
		@Override
		public void run() {

			// 计算需要数据充值数量
			int count = 0;
			// Counting runs first so mass_Num is final before any reply thread starts. For
			// example, 5 records with 3 checked give mass_Num = 3.
			for (int i = 0; i < list.size(); i++) {
				NFPolicyDeposit p = (NFPolicyDeposit) list.get(i);
				if (p.CheckState()) {
					count++;
				}
			}
			// With nothing checked mass_Num is 0 and no call starts, so no final message follows
			// 2023.
			mass_Num = count;

			for (int i = 0; i < list.size(); i++) {
				NFPolicyDeposit p = (NFPolicyDeposit) list.get(i);

				if (p.CheckState()) {
					
					// Only next_status "31" records carry the opinion passed in. The chosen
					// opinion is stored on the record and read back with getShyj when the request
					// is built.
					if(!p.getNext_status().equals("31")){				//状态不是31时，意见填同意
						p.setShyj("同意");
					}else{
						p.setShyj(shyj);
					}
					checkedList.add(p);
					// Each call runs on its own thread; the lock inside makes their replies run
					// their callbacks one at a time.
					callServiceForApprove_Mass(NFPolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getSeq_id(),p.getseg_no(), p.getShyj(), p.getNext_status(),Utils.getUserId(context),p.getNext_status(),p.getAudit_type()),p);

				}
			}
		}
	});
	}	
	/**
	 * Same counting and reset as doApproves. Records with next_status "31" get an empty opinion,
	 * the others keep theirs, and every request sends "00".
	 */
	public void doRejects(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
        checkedList.clear();	
	handler.post(new Runnable() {
		@Override
		public void run() {

			// 计算需要数据充值数量
			int count = 0;
			for (int i = 0; i < list.size(); i++) {
				NFPolicyDeposit p = (NFPolicyDeposit) list.get(i);
				if (p.CheckState()) {
					count++;
				}
			}
			mass_Num = count;
			
			for (int i = 0; i < list.size(); i++) {
				NFPolicyDeposit p = (NFPolicyDeposit) list.get(i);
				if (p.CheckState()) {
					if(p.getNext_status().equals("31")){
						p.setShyj("");
					}
					checkedList.add(p);
					callServiceForReject_Mass(NFPolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getSeq_id(),p.getseg_no(), p.getShyj(), "00",Utils.getUserId(context),p.getNext_status(),p.getAudit_type()),p);
				}
			}
		}
	});
	}	

	
	
	
	/**
	 * Deletes only checked records and keeps going after a failure. It returns false if any
	 * deletion failed, and true for an empty list or when nothing is checked.
	 */
	public boolean doDelete(List<NFPolicyDeposit> dataList) 
	{
		boolean result;
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) 
		{
		    NFPolicyDeposit p = dataList.get(i);
		    if ( p.CheckState())
		    {
		    	result = delete( p.getmApplicationId(), p.getUserid(),p.getseg_no());

		    	if( !result) resultFlag = false;
			}
		}
		return resultFlag;
	}
	
	/*-----------------多选操作所需新函数-----------------*/
	/**
	 * 读取未读状态，以供多选分发和提交使用
	 * */
	public List<?> getUnReadListMultiChoose(){
		
		List<NFPolicyDeposit> list = new ArrayList<NFPolicyDeposit>();
		// Matches flags containing 0 with CAN_OPERATE '1'. Parsed records stored with flag 20
		// match both this query and the '%2%' ones, while flag 54 matches neither.
		list = NFPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}
	/**
	 * 读取未处理状态，以供多选分发和提交使用
	 * */
	public List<NFPolicyDeposit> getUntreatListMultiChoose(){
		// Like getUntreatList, but it starts no fetch and keeps only rows whose can_operate, taken
		// from the server reply, is '1'.
		List<NFPolicyDeposit> list = new ArrayList<NFPolicyDeposit>();
		list = NFPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return list;
	}

}
