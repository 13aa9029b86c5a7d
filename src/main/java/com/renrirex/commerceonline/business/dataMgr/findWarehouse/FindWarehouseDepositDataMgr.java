/*
 * Keeps one shared manager that fetches the current user's pending warehouse deposit items from a
 * web service, stores them in a local table, and sends approve and reject decisions back, one item
 * at a time or as a batch. Each network call runs on a new thread, posts the request JSON under
 * the key "data" to the webServiceInvoke method, and reports progress and outcomes only as
 * numbered messages to a static Handler. Rows are told apart by their flag: fetched items are
 * stored with 20, which the '%2%' queries pick up, and a successful decision rewrites the row with
 * 54, which the '%5%' treated query picks up. initDataMgr must run before any other call, since it
 * sets the static user id, handler and instance that everything else reads.
 */
package com.renrirex.commerceonline.business.dataMgr.findWarehouse;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.FindWarehouseDeposit;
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
 * Instances come only from initDataMgr, which keeps the one it builds in the static field self;
 * the constructor is private.
 */
public class FindWarehouseDepositDataMgr extends  BaseViewDataMgr implements DataService ,Serializable {	

	private String LOG_TAG= FindWarehouseDepositDataMgr.class.getSimpleName();
	/**
	 * Holds the items from the most recent parse. callBackForDo clears it before each parse, and
	 * getAllList returns this same list object.
	 */
	private List<FindWarehouseDeposit> orgDatalist=new ArrayList<FindWarehouseDeposit>();
	/**
	 * These three fields are static, so every caller shares one instance, one handler and one user
	 * id. Each initDataMgr call replaces the handler and the user id.
	 */
	private static FindWarehouseDepositDataMgr self;	
	private static Handler handler; 
	private static String userid;
	/**
	 * Batch bookkeeping: mass_Num is the number of checked items in the current batch and
	 * mass_Count is how many have been answered so far. The batch's final message is sent when the
	 * two become equal.
	 */
	private int mass_Num=0;
	private int mass_Count=0;
	/**
	 * Collects the items sent in the current batch and is reset at the start of doApproves and
	 * doRejects.
	 */
	private List<FindWarehouseDeposit> checkedList=new ArrayList<FindWarehouseDeposit>();
	/**
	 * A mass worker sets this while it holds the lock on this manager, just before its callback
	 * runs. The callback therefore reads the item its own request was for.
	 */
	private FindWarehouseDeposit mass_Item;
	private static  Handler mess_handler;
	/**
	 * The single item that doApproveBusiness, dorejectBusiness and their callbacks act on. Callers
	 * must set it with setP first.
	 */
	private FindWarehouseDeposit p;
	private String seg_no;
	private String curApplicationId;
	
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public FindWarehouseDeposit getP() {
		return p;
	}
	public void setP(FindWarehouseDeposit p) {
		this.p = p;
	}
	public String getCurApplicationId() {
		return curApplicationId;
	}
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	private FindWarehouseDepositDataMgr(Context context){
		this.context = context;
	}	
	/**
	 * Returns null until one of the initDataMgr overloads has run.
	 */
	private static FindWarehouseDepositDataMgr getInstance(){
		return self;
	}
	
	/**
	 * Refreshes the user id and the handler on every call but builds the instance only once, so
	 * the context passed the first time is kept. This overload also points parentAct at the given
	 * activity.
	 */
	public static FindWarehouseDepositDataMgr initDataMgr(BaseActivity parentAct , Handler h){
		userid = Utils.getUserId(parentAct);
		handler = h;
		if(self == null){
			self = new FindWarehouseDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	
	/**
	 * Unlike the activity overload, this one leaves parentAct as it was.
	 */
	public static FindWarehouseDepositDataMgr initDataMgr(Context context ,Handler h){
		userid =Utils.getUserId(context);
		handler = h;
		if(self == null){
			self = new FindWarehouseDepositDataMgr(context);
		}
        return self;
	}

	@Override
	public List<?> getUnReadList() {
		// callService returns at once and the fetch runs on its own thread. The list returned here
		// is what the table holds now; fresh rows are stored later, and the handler then gets
		// 1001.
		FindWarehouseDepositDataMgr.getInstance().callService(FindWarehouseDepositDataMgr.getInstance().getRequestJsonObject());
		return getOrgDatalist();
	}
	public List<FindWarehouseDeposit> getOrgDatalist() {
		List<FindWarehouseDeposit> currList = new ArrayList<FindWarehouseDeposit>();
		// Flag 20, set on every fetched item, matches '%2%'. Flag 54, written after a decision,
		// does not, so decided items drop out of this list.
		currList =  FindWarehouseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return currList;
	}
	
	@Override
	public List<FindWarehouseDeposit> getTreatedList() {
		List<FindWarehouseDeposit> currList = new ArrayList<FindWarehouseDeposit>();
		// Matches flag 54, which setSendState writes after a successful approve or reject; the
		// newest update comes first.
		currList =  FindWarehouseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		return currList;
	}	
	@Override
	public List<FindWarehouseDeposit> getUntreatList() {
		// As in getUnReadList, the refresh finishes later, so this query returns the rows stored
		// before it.
		FindWarehouseDepositDataMgr.getInstance().callService(FindWarehouseDepositDataMgr.getInstance().getRequestJsonObject());
		List<FindWarehouseDeposit> currList = new ArrayList<FindWarehouseDeposit>();
		currList =  FindWarehouseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return currList;
	}

	public FindWarehouseDeposit getCurrReleaseDeposit(){
		return p;
	}
	@Override
	public void reSetParentAct(BaseActivity parentAct){
		FindWarehouseDepositDataMgr.getInstance().parentAct=parentAct;
	}

	/**
	 * Approves the item given to setP, sending a fixed opinion string together with the item's own
	 * status and next status. p must not be null, or the getter calls throw.
	 */
	public void doApproveBusiness() {
	    p=this.getCurrReleaseDeposit();
		FindWarehouseDepositDataMgr.getInstance().callServiceForApprove(FindWarehouseDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),"同意",p.getStatus(),Utils.getUserId(context),p.getNext_status()));
	}

	/**
	 * Stores the given opinion on the item before the request is built, so the opinion goes out in
	 * the JSON. The status is sent as the literal "10" where approve sends the item's own status.
	 */
	public void dorejectBusiness(String shyj) {
		p=this.getCurrReleaseDeposit();
		p.setShyj(shyj);
		FindWarehouseDepositDataMgr.getInstance().callServiceForReject(FindWarehouseDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),p.getShyj(),"10",Utils.getUserId(context),p.getNext_status()));
	}	
	
	@Override
	public List<?> getAllList(){
		return this.orgDatalist;
	}
	@Override
	public JSONObject getRequestJsonObject() {
		return FindWarehouseDepositSetParamsUtil.getReleaseDepositJSON("strJson",userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json ) {
		boolean result = true;
		List<FindWarehouseDeposit> dataList = new ArrayList<FindWarehouseDeposit>();
		try {
			Log.v("returnResult",json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			// A message other than "1" leaves the list empty yet returns true, and callBackForDo
			// then deletes the user's pending rows. A missing key on any entry throws, the catch
			// returns false, and entries added before it stay in orgDatalist.
			if(dataJson.getString("message").equals("1")){
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for(int i = 0; i < zhuxiangJsonArray.length(); i++){
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					FindWarehouseDeposit releaseDeposit =new FindWarehouseDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					// 20 is the value the '%2%' pending queries look for.
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					releaseDeposit.setShzt(obj.getString("next_status"));
					releaseDeposit.setmApplicationId(obj.getString("contract_id"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setStatus(obj.getString("status"));
					releaseDeposit.setContract_id(obj.getString("contract_id"));
					releaseDeposit.setCust_name(obj.getString("cust_name"));
					releaseDeposit.setReg_addr(obj.getString("reg_addr"));
					releaseDeposit.setContact_person(obj.getString("contact_person"));
					releaseDeposit.setContact_tele(obj.getString("contact_tele"));
					releaseDeposit.setCostomer_name_y(obj.getString("costomer_name_y"));
					releaseDeposit.setRegister_address_y(obj.getString("register_address_y"));
					releaseDeposit.setPers_name(obj.getString("pers_name"));
					releaseDeposit.setPhone2(obj.getString("phone2"));
					releaseDeposit.setContract_start_time(obj.getString("contract_start_time"));
					releaseDeposit.setContract_end_time(obj.getString("contract_end_time"));
					releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
					releaseDeposit.setMoney(obj.getString("money"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					orgDatalist.add(releaseDeposit);
				
				}
			}			
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	

	@Override
	public void callService(final JSONObject jsonObj) {
		
		// Sends 1100 on the calling thread before the worker starts. The worker sends 1101 once
		// the answer is handled, and 1002 if the reply is not valid JSON.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable () {   
        
          
            @Override
            public void run() {
            	String namespace=ConstantData.YWSP_NAMESPACE;
        		String method="webServiceInvoke";
        		String URL=ConstantData.YWSP_URL;
        		WebServiceRequest webrequest=new WebServiceRequest();
        		String[] pair1=new String[]{"data",""+jsonObj.toString()};
        		Log.v("访问字符串",method);
        		List<String[]> list=new ArrayList<String[]>();
        		list.add(pair1);
        		String resultXml = (String)webrequest.CallWebService(method, namespace, list, URL);
        		JSONObject jsn ;
        		try {
					jsn = new JSONObject(resultXml);             
        			callBackForDo(jsn);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
        		handler.sendEmptyMessage(1101);
            }  
        }).start();
	}
	
	/**
	 * Works like callService but reports only through callBackForApprove. It sends 102 if the
	 * reply cannot be parsed or the callback throws, and sends no closing 1101.
	 */
	public void callServiceForApprove(final JSONObject jsonObj){
		
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable () {   
        
          
            @Override
            public void run() {
            	String namespace=ConstantData.YWSP_NAMESPACE;
        		String method="webServiceInvoke";
        		String URL=ConstantData.YWSP_URL;
        		WebServiceRequest webrequest=new WebServiceRequest();
        		String[] pair1=new String[]{"data",""+jsonObj.toString()};       		
        		Log.v("访问字符串",method);
        		List<String[]> list=new ArrayList<String[]>();
        		list.add(pair1);
        		String resultXml = (String)webrequest.CallWebService(method, namespace, list, URL);
        		
        		JSONObject jsn ;
        		try {
					jsn = new JSONObject(resultXml);      
        			callBackForApprove(jsn);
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
	 * doApproves starts this once per checked item. The item travels with its request so the
	 * callback updates the right row.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final FindWarehouseDeposit p){
		new Thread(new Runnable () {   		
            @Override
            public void run() {            	
            	// one mass request at a time, so the callbacks advance mass_Count in order
            	synchronized (FindWarehouseDepositDataMgr.this) {
            	String namespace=ConstantData.YWSP_NAMESPACE;
        		String method="webServiceInvoke";
        		String URL=ConstantData.YWSP_URL;
        		WebServiceRequest webrequest=new WebServiceRequest();
        		String[] pair1=new String[]{"data",""+jsonObj.toString()};       		
        		Log.v("访问字符串",method);
        		List<String[]> list=new ArrayList<String[]>();
        		list.add(pair1);
        		String resultXml = (String)webrequest.CallWebService(method, namespace, list, URL);   		
        		JSONObject jsn ;
        		try {
					
					jsn = new JSONObject(resultXml);
					// Assigned only after the reply arrives and still inside the lock, so no other
					// mass thread can overwrite it before callBackForApprove_Mass reads it.
					mass_Item = p;
					callBackForApprove_Mass(jsn);
				} catch (JSONException e) {					
					e.printStackTrace();
					// A failed request still counts as answered. Without this, mass_Count would
					// never reach mass_Num and the batch would never send its final message.
					mass_Count++;
					if(mass_Count==mass_Num){
						handler.sendEmptyMessage(102);
					}
				}catch (Exception e) {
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
 * Follows the same pattern as callServiceForApprove, with 1004 as its failure message.
 */
public void callServiceForReject(final JSONObject jsonObj){
		
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable () {   
        
          
            @Override
            public void run() {
            	String namespace=ConstantData.YWSP_NAMESPACE;
        		String method="webServiceInvoke";
        		String URL=ConstantData.YWSP_URL;
        		WebServiceRequest webrequest=new WebServiceRequest();
        		String[] pair1=new String[]{"data",""+jsonObj.toString()};       		
        		Log.v("访问字符串",method);
        		List<String[]> list=new ArrayList<String[]>();
        		list.add(pair1);
        		String resultXml = (String)webrequest.CallWebService(method, namespace, list, URL);
        		
        		JSONObject jsn ;
        		try {
					jsn = new JSONObject(resultXml);      
        			callBackForReject(jsn);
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
 * Reject counterpart of callServiceForApprove_Mass. Failures count toward mass_Count and send 1004
 * if they are the last answer.
 */
public void callServiceForReject_Mass(final JSONObject jsonObj,final FindWarehouseDeposit p){
	new Thread(new Runnable () {   		
        @Override
        public void run() {            	
        	// one mass request at a time, so the callbacks advance mass_Count in order
        	synchronized (FindWarehouseDepositDataMgr.this) {
        	String namespace=ConstantData.YWSP_NAMESPACE;
    		String method="webServiceInvoke";
    		String URL=ConstantData.YWSP_URL;
    		WebServiceRequest webrequest=new WebServiceRequest();
    		String[] pair1=new String[]{"data",""+jsonObj.toString()};       		
    		Log.v("访问字符串",method);
    		List<String[]> list=new ArrayList<String[]>();
    		list.add(pair1);
    		String resultXml = (String)webrequest.CallWebService(method, namespace, list, URL);   		
    		JSONObject jsn ;
    		try {					
				jsn = new JSONObject(resultXml);
				mass_Item = p;
				callBackForReject_Mass(jsn);
			} catch (JSONException e) {					
				e.printStackTrace();
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(1004);
				}
			}catch (Exception e) {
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
		new Thread(new Runnable () {   
            
            @Override
            public void run() {
            }  
        }).start();	
	}
	
	public void callBackForDo(JSONObject jsonObj){
		 // Example: a reply with three entries inserts three rows with flag 20 and sends 1001. A
		 // reply with message "0" yields an empty list, deletes the user's '%2%' rows, and still
		 // sends 1001.
		 this.orgDatalist.clear();
		 boolean result = parseResultJson(jsonObj);
		 if(result){
			if(orgDatalist.size() == 0){			
					FindWarehouseDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			}
			else{
					FindWarehouseDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
			
		 }else{
			           
			 // A parse failure leaves the stored table untouched.
			 handler.sendEmptyMessage(1002);
		} 
		handler.sendEmptyMessage(1101);
	}

/**
 * Message "1" marks p with send state fy, rewrites its row with flag 54 through setSendState, and
 * sends 1003. "2" sends 2018, and every other value sends 1004.
 */
public void callBackForReject(JSONObject jsonObj) {
		try {
				Log.v("returnResult",jsonObj.toString());
			String result = jsonObj.getJSONObject("data").getString("message");
			 if(result.equals("1")){				 
				 p.setSendState("fy");					
					boolean r=this.setRejectState(p);
					boolean	send = this.setSendState(p, "fy");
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
			// Even on a malformed reply p is marked fy in memory, though its row is not rewritten.
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}   
		   
	}
	/**
	 * Message "1" rewrites p's row with send state py and flag 54 and sends 101. "2" sends 2017,
	 * and any other value or a malformed reply sends 102.
	 */
	public void callBackForApprove(JSONObject jsonObj){
		try {
			String result = jsonObj.getJSONObject("data").getString("message");
			 if(result.equals("1")){
					boolean r=this.setApprovedState(p);										
					boolean send = this.setSendState(p, "py");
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
	
	// counts answered mass requests; the handler is notified once all checked items are done
	public void callBackForReject_Mass(JSONObject jsonObj){
		Log.v("returnResult",jsonObj.toString());
		// The item is the one whose request produced this answer. mass_Count is the tally of
		// answered requests.
		FindWarehouseDeposit p =  mass_Item;
		try {			
				// The final message depends only on the answer that completes the count. With
				// three checked items where the first two fail and the third succeeds, the handler
				// gets 2024 and then 1006.
				if(jsonObj.getJSONObject("data").getString("message").equals("1")){
	
				boolean r=this.setRejectState(p);
				boolean	send = this.setSendState(p, "fy");
				Log.v("success_to_db，否决成功",r+"");
				Log.v("success_to_send",send+"");
					mass_Count++;				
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
	
	// counts answered mass requests; the handler is notified once all checked items are done
	public void callBackForApprove_Mass(JSONObject jsonObj){
		
		FindWarehouseDeposit p =  mass_Item;
		try {
			String result = jsonObj.getJSONObject("data").getString("message");
			 // Only a successful last answer sends 2024 and 1005. A last answer of "2" ends the
			 // batch with 102, and any other non-"1" value ends it with 2019.
			 if(result.equals("1")){							
				boolean r=this.setApprovedState(p);										
				boolean send = this.setSendState(p, "py");
				Log.v("success_to_db,批准成功",r+"");
				Log.v("success_to_send",send+"");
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
	

	public boolean setReadState(FindWarehouseDeposit p){
		return false;		
	}
	
	public boolean setApprovedState(FindWarehouseDeposit p){
	    return false;
	}
	public boolean setRejectState(FindWarehouseDeposit p){
	   return false;
	}	
	/**
	 * Sets the state in memory and sets flag 54, so the row moves from the pending queries to the
	 * treated one. It then writes the row back through the same insert used for fetched items; a
	 * null item is skipped.
	 */
	public boolean setSendState(FindWarehouseDeposit p,String sendState){
		 boolean result = false;
		 if(p!=null){
				p.setSendState(sendState);
				p.setFlag(54);
			     List<FindWarehouseDeposit> list = new ArrayList<FindWarehouseDeposit>();
		       	  list.add(p);
			    FindWarehouseDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		 }		
		 return result;
	}

	/**
	 * Removes the row keyed by application id, user id and seg no.
	 */
	public boolean delete(String appid,String userid,String seg_no){
		boolean result = false;
		result = FindWarehouseDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
		return result;
	}
	
public boolean delete(BusinessBaseInfo item){
		
		return FindWarehouseDepositBusinessDBService.deleteReleaseDeposit(item);
	}
	
/**
 * Sends 2023 and resets the counters on the calling thread. The counting and the request launches
 * are posted to run on the handler's thread.
 */
public void doApproves(final List list) {
	
	this.handler.sendEmptyMessage(2023);		
	this.mass_Count=0;
	this.checkedList.clear();
	this.handler.post(new Runnable(){
		@Override
		public void run() {	
			// mass_Num is set by a first pass before any request starts, so no callback compares
			// mass_Count with a stale total. With no checked items mass_Num stays 0, no thread
			// starts and no final message is sent.
			int count=0;	
			for(int i=0;i<list.size();i++){
				FindWarehouseDeposit p =(FindWarehouseDeposit)list.get(i);		
				if(p.CheckState()){
					count++;
				}
			}
			mass_Num=count;
			for(int i=0;i<list.size();i++){
				FindWarehouseDeposit p =(FindWarehouseDeposit)list.get(i);	
				if(p.CheckState()){
					checkedList.add(p);
					// Each call starts its own thread. The lock inside makes the requests run one
					// after another, in whatever order the threads take the lock.
					callServiceForApprove_Mass(FindWarehouseDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),"同意",p.getStatus(),Utils.getUserId(context),p.getNext_status()), p);
				}
			}
				
			}			
		
	});
	
	
}	

/**
 * Same flow as doApproves, but it sends each item's own stored opinion and the status "10".
 */
public void doRejects(final List list) {	
	handler.sendEmptyMessage(2023);		
	this.mass_Count=0;
	this.checkedList.clear();
	this.handler.post(new Runnable(){
		@Override
		public void run() {
			int count=0;
			for(int i=0;i<list.size();i++){
				FindWarehouseDeposit p =(FindWarehouseDeposit)list.get(i);		
				if(p.CheckState()){
					count++;
				}
			}
			mass_Num=count;
			for(int i=0;i<list.size();i++){
				FindWarehouseDeposit p =(FindWarehouseDeposit)list.get(i);	
				if(p.CheckState()){
					checkedList.add(p);
					callServiceForReject_Mass(FindWarehouseDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getContract_id(),p.getseg_no(),p.getShyj(),"10",Utils.getUserId(context),p.getNext_status()), p);
				}
			}
				
			}
	});

}
	/**
	 * Keeps going after a failed delete and returns false if any checked item failed. An empty
	 * list, or one with nothing checked, returns true.
	 */
	public boolean doDelete(List<FindWarehouseDeposit> dataList) {
		boolean resultFlag = true;
	    for (int i = 0 ;i < dataList.size();i++){			
	           FindWarehouseDeposit p = dataList.get(i);
	           if(p.CheckState()){
	        	   boolean result=this.delete( p.getmApplicationId(),p.getUserid(),p.getseg_no());
		           if(!result){
		        	   resultFlag=false;		              
		            }
	              }
	         }		
	    return resultFlag;
	}
	
	public List<?> getUnReadListMultiChoose() {
		List<FindWarehouseDeposit> currList = new ArrayList<FindWarehouseDeposit>();
		// '%0%' matches flag 20 but not 54, so decided items are left out. Only rows whose
		// CAN_OPERATE is '1' are returned.
		currList =  FindWarehouseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return currList;	
	}
	
	public List<FindWarehouseDeposit> getUntreatListMultiChoose() {
		List<FindWarehouseDeposit> currList = new ArrayList<FindWarehouseDeposit>();
		// Returns the pending flag-'%2%' rows, limited to those whose CAN_OPERATE is '1'.
		currList =  FindWarehouseDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return currList;	
	}

	
}
