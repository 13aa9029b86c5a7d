/*
 * Keeps one shared manager that fetches the current user's pending report-deposit items from a web
 * service, stores them in a local table, and submits approve or reject decisions for one item or
 * for a checked batch. Each network call runs on its own thread and reports progress to the
 * Handler passed to initDataMgr through integer message codes, so initialization must come before
 * any other call. A fetch parses the reply into orgDatalist, then replaces or clears the user's
 * pending rows. Pending and handled lists are read straight from the local table and told apart by
 * the numeric flag column: 20 after a fetch, 54 after a decision. Batch requests share a counter,
 * and the request that finishes the batch sends the closing message.
 */
package com.renrirex.commerceonline.business.dataMgr.ReportMain;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReportMainDeposit;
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

public class ReportMainDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable
{
	private String LOG_TAG = "BillInterestDepositDataMgr";
	
	/**
	 * Single instance shared by every caller, created on the first initDataMgr call and reused
	 * after that.
	 */
	private static ReportMainDepositDataMgr self = null ;
	
	/**
	 * Receives every status code this class sends; each initDataMgr call replaces it, so only the
	 * most recent caller's handler is notified.
	 */
	private static Handler handler;
	private  static Handler mess_handler;
	
	/**
	 * User id read from the context at initialization; it filters every local query and is stamped
	 * onto each parsed item.
	 */
	private static String userid;
	
	private List<ReportMainDeposit> orgDatalist = new ArrayList<ReportMainDeposit>(); //进行解析数据
	
	/**
	 * Item that doApproveBusiness, dorejectBusiness and the single-item callbacks act on; it must
	 * be set through setP before those calls.
	 */
	private  ReportMainDeposit p ;
	
	/**
	 * Number of checked items in the current batch, set before any batch request starts.
	 */
	private int  mass_Num = 0;
	/**
	 * Batch requests finished so far, whether they succeeded or failed; the closing message goes
	 * out when it equals mass_Num.
	 */
	private int mass_Count = 0;
	/**
	 * Checked items of the current batch, rebuilt by doApproves and doRejects.
	 */
	private List<ReportMainDeposit> checkedList = new ArrayList<ReportMainDeposit>();
	/**
	 * Item of the batch request whose reply is being handled; it is written and read under the
	 * instance lock, so each callback sees its own item.
	 */
	private ReportMainDeposit massItem;

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	private  String seg_no ;
	
	public ReportMainDeposit getP() {
		return p;
	}

	public void setP(ReportMainDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private  String curApplicationId ;

	
	private ReportMainDepositDataMgr(Context context) 
	{
		super();
		this.context = context;
	}
	
	private static ReportMainDepositDataMgr getInstance()
	{
		return self;
	}
	
	//业务逻辑类初始化
	public static ReportMainDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h)
	{

		// Static state is refreshed on every call, not only the first, so a change of user or
		// screen takes effect on an existing instance; parentAct is also replaced each time.
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null)
		{
			self = new ReportMainDepositDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	/**
	 * Variant for callers without a BaseActivity; it refreshes userid and handler but leaves
	 * parentAct as it was.
	 */
	public static ReportMainDepositDataMgr initDataMgr(Context context, Handler h)
	{
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null)
		{
			self = new ReportMainDepositDataMgr(context);
		}
		return self;
	}
	@Override
	public List<?> getUnReadList()
	{
		// Starts a background refresh and returns at once with the rows already stored; the
		// refreshed rows reach the table later, announced by message 1001.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	/**
	 * Reads the local table, not the in-memory orgDatalist. Rows parsed with flag 20 match LIKE
	 * '%2%' and rows marked 54 after a decision do not, so only undecided items come back, lowest
	 * application id first.
	 */
	public List<ReportMainDeposit> getOrgDatalist()
	{
		List<ReportMainDeposit> ss = new ArrayList<ReportMainDeposit>();
		ss = ReportMainDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return ss;
	}
	/**
	 * Flag 54 contains a 5, so items written by setSendState after a decision land here, newest
	 * update first.
	 */
	@Override
	public List<ReportMainDeposit> getTreatedList()
	{
		List<ReportMainDeposit> ss = new ArrayList<ReportMainDeposit>();
		ss = ReportMainDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		
		return ss;
	}
	@Override
	public List<ReportMainDeposit> getUntreatList() 
	{
		// As in getUnReadList, the query below runs immediately, before the refresh started here
		// has written anything.
		self.callService(self.getRequestJsonObject());
		List<ReportMainDeposit> ss = new ArrayList<ReportMainDeposit>();
		ss = ReportMainDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return ss;
	}

	public ReportMainDeposit getCurrReleaseDeposit() {
		
		return p;
	}
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * Uses the item set through setP and submits the comment pzyj with status code 30; the outcome
	 * arrives on the handler as 101, 2017 or 102.
	 */
	public void  doApproveBusiness(String pzyj){
		p = getCurrReleaseDeposit();
		callServiceForApprove(ReportMainDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getReport_num(), pzyj, "30", p.getSeg_no(),p.getAudit_level()));
	}
	
	/**
	 * Stores the rejection comment on the current item before building the request with status
	 * code 40; the outcome arrives as 1003, 2018 or 1004.
	 */
	public void  dorejectBusiness(String shyj){
		p = getCurrReleaseDeposit();
		p.setShyj(shyj);
		callServiceForReject(ReportMainDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getReport_num(), p.getShyj(), "40", p.getSeg_no(),p.getAudit_level()));
	}
	@Override
	public List<?> getAllList() {
		// In-memory list filled by the last parseResultJson call, not the local table.
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		// Request for the user's pending items, sent by callService as the data parameter.
		return ReportMainDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		// Items are read only when data.mess is "1". Any other mess value still returns true with
		// no items, which callBackForDo treats as an empty pending list and clears the local rows.
		// A missing required key throws, is caught and yields false, though items parsed before it
		// stay in orgDatalist.
		boolean result = true;
		List<ReportMainDeposit> jsonList = new ArrayList<ReportMainDeposit>();
		try
		{
			Log.v("returnResult", json.toString());
			JSONObject json_data = json.getJSONObject("data");
			String flag = json_data.getString("mess");
			if (flag.equals("1")) {
				JSONArray zhuxiang_mess=json_data.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiang_mess.length(); i++){
					JSONObject obj = zhuxiang_mess.getJSONObject(i);
					ReportMainDeposit releaseDeposit = new ReportMainDeposit();
					releaseDeposit.setUserid(userid);
					releaseDeposit.setSelfJson(obj.toString());
					releaseDeposit.setFlag(20);
					releaseDeposit.setSendState("0");
					releaseDeposit.setShyj("");
					// next_status is optional and defaults to empty; every other key read below is
					// required.
					releaseDeposit.setShzt(obj.has("next_status")?obj.getString("next_status"):"");

					releaseDeposit.setmApplicationId(obj.getString("report_num"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					
					
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setUserid(userid);
					
					releaseDeposit.setAccset_no(obj.getString("accset_no"));
					
					releaseDeposit.setApply_date(obj.getString("apply_date"));
					releaseDeposit.setApply_dept(obj.getString("apply_dept"));
					releaseDeposit.setApply_dept_name(obj.getString("apply_dept_name"));
					releaseDeposit.setApply_person(obj.getString("apply_person"));
					releaseDeposit.setApply_person_name(obj.getString("apply_person_name"));
					releaseDeposit.setAudit_level(obj.getString("audit_level"));
					releaseDeposit.setAudit_level_ms(obj.getString("audit_level_ms"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setFile_name(obj.getString("file_name"));
					releaseDeposit.setFile_path(obj.getString("file_path"));
					releaseDeposit.setFtp_file_name(obj.getString("ftp_file_name"));
					releaseDeposit.setInterest_free_amount(obj.getString("interest_free_amount"));
					releaseDeposit.setLoss_amount(obj.getString("loss_amount"));
					releaseDeposit.setLoss_interest_free_amount(obj.getString("loss_interest_free_amount"));
					releaseDeposit.setRemark(obj.getString("remark"));
					releaseDeposit.setReport_content(obj.getString("report_content"));
					releaseDeposit.setReport_num(obj.getString("report_num"));
					releaseDeposit.setReport_status(obj.getString("report_status"));
					releaseDeposit.setReport_status_new(obj.getString("report_status_new"));
					releaseDeposit.setReport_title(obj.getString("report_title"));
					releaseDeposit.setSeg_name(obj.getString("seg_name"));
					releaseDeposit.setseg_no(obj.getString("seg_no"));
					releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
					releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
					releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
					releaseDeposit.setUser_id(obj.getString("user_id"));
					releaseDeposit.setUser_id_name(obj.getString("user_id_name"));
					releaseDeposit.setUser_seg_no(obj.getString("user_seg_no"));
					orgDatalist.add(releaseDeposit);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	//  待办从服务器取值中转
	@Override
	public void callService(final JSONObject jsonObj)
	{
		// 1100 is sent on the caller's thread before the request begins; 1101 is sent from the
		// worker when it ends.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable()
		{
		
			@Override
			public void run() 
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();		
				String[] strs = {"data",jsonObj.toString()};
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs);
				
				// Blocking call, which is why it runs off the caller's thread.
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);	
				try 
				{	
					JSONObject json = new JSONObject(obj);
					callBackForDo(json);		
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
					// An unparseable reply reports 1002, the same code as a failed parse.
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();		
	}
	
	public void callServiceForApprove(final JSONObject jsonObj )
	{
		// Single approval runs outside the batch lock, and its end is signalled only by the result
		// code from callBackForApprove.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();		
				String[] strs = {"data",jsonObj.toString()};
				Log.v("访问字符串", method);			
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs);				
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				try 
				{	
					JSONObject json = new JSONObject(obj);
					callBackForApprove(json);		
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
					// Any failure, including one thrown inside callBackForApprove, reports 102.
					handler.sendEmptyMessage(102);
				}catch (Exception e) 
				{
					e.printStackTrace();
					handler.sendEmptyMessage(102);
					
				}
			}
		}).start();		
	}
	
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final ReportMainDeposit p)
	{		
		// Each batch request gets its own thread, but every thread holds the manager's lock for
		// the whole call, so requests and their callbacks run one after another, in no fixed
		// order.
		new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				synchronized (ReportMainDepositDataMgr.this)
				{
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();		
					String[] strs = {"data",jsonObj.toString()};
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs);				
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
					try 
					{	
						// Set inside the lock just before the callback, so callBackForApprove_Mass
						// reads this request's item and not one from a thread still waiting for
						// the lock.
						massItem = p;
						JSONObject json = new JSONObject(obj);
						callBackForApprove_Mass(json);		
					} 
					catch (JSONException e)
					{
						e.printStackTrace();
						// A failed request still counts toward the batch total, so the closing
						// message is sent even when some calls fail.
						countMassFailure(102);
					}
					catch (Exception e) 
					{
						e.printStackTrace();
						countMassFailure(102);
						
					}
					
				}
			}
		}).start();		
	}
	
	public void callServiceForReject(final JSONObject jsonObj)
	{
		// Single rejection, like callServiceForApprove, with 1004 as its failure code.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = "webServiceInvoke";
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest request = new WebServiceRequest();		
				String[] strs = {"data",jsonObj.toString()};
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs);				
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				try 
				{	
					JSONObject json = new JSONObject(obj);                                                                      
					callBackForReject(json);		
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
					// An unparseable reply and any other error both report 1004.
					handler.sendEmptyMessage(1004);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
					
				}
			}
		}).start();		
	}
	
	public void callServiceForReject_Mass(final JSONObject jsonObj, final ReportMainDeposit p)
	{		
		// Reject counterpart of callServiceForApprove_Mass, with the same lock and counting rules.
		new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				synchronized (ReportMainDepositDataMgr.this) 
				{
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = "webServiceInvoke";
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest request = new WebServiceRequest();		
					String[] strs = {"data",jsonObj.toString()};
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs);				
					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
					try 
					{	
						massItem = p;
						JSONObject json = new JSONObject(obj);
						callBackForReject_Mass(json);		
					} 
					catch (JSONException e)
					{
						e.printStackTrace();
						countMassFailure(1004);
					}
					catch (Exception e) 
					{
						e.printStackTrace();
						countMassFailure(1004);
						
					}
					
				}
			}
		}).start();		
	}
	
	private void countMassFailure(int code)
	{
		// Counts a failed batch request. Only the request that brings the count up to mass_Num
		// sends a code, so the closing code reflects that last request. Example: with mass_Num 3,
		// the first two failures send nothing and the third sends code.
		mass_Count ++;
		if(mass_Count==mass_Num)
		{
			handler.sendEmptyMessage(code);
		}
	}
	
	public void validateThread(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		}).start();
	}
	

	public void callBackForDo(JSONObject jsonObj)
	{
		// Cleared first so the list holds only this reply, since the parse appends.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		//拉取数据为空时清除本地待办，否则写入本地数据库
		if (result) 
		{
			if(orgDatalist.size()==0)
			{
				ReportMainDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			}
			else 
			{
				ReportMainDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);	
			}
			handler.sendEmptyMessage(1001);			
		}
		else 
		{
			handler.sendEmptyMessage(1002);
		}
		
		handler.sendEmptyMessage(1101);
	}
	
	public void callBackForReject(JSONObject jsonObj)
	{
		// mess "1" marks p as sent with "fy", writes it with flag 54 and sends 1003. "2" sends
		// 2018. Any other value, or a malformed reply, sends 1004.
		Log.v("returnResult", jsonObj.toString());
		try 
		{
			JSONObject json_data = jsonObj.getJSONObject("data");
			String result = json_data.getString("mess");
			if (result.equals("1")) 
			{
				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(1003);
			}
			else if (result.equals("2")) 
			{
				handler.sendEmptyMessage(2018);
			}
			else if (result.equals("0"))
			{
				handler.sendEmptyMessage(1004);
			}
			else
			{
				handler.sendEmptyMessage(1004);
			}
			
		} catch (JSONException e)
		{
			e.printStackTrace();
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
	}
	
	public void callBackForApprove(JSONObject jsonObj)
	{
		try 
		{	
			// mess "1" writes p with send state "py" and flag 54, moving it from the pending list
			// to the handled list, and sends 101. "2" sends 2017. Any other value, or a malformed
			// reply, sends 102.
			JSONObject json_data = jsonObj.getJSONObject("data");
			String result = json_data.getString("mess");
			if (result.equals("1"))
			{
				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");

				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(101);
			}
			else if (result.equals("2")) {
				handler.sendEmptyMessage(2017);
			}
			else if (result.equals("0"))
			{
				handler.sendEmptyMessage(102);
			}
			else {
				handler.sendEmptyMessage(102);
			}
			
		} catch (JSONException e)
		{
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}	
	}
	
	public void callBackForReject_Mass(JSONObject jsonObj)
	{
		Log.v("returnResult", jsonObj.toString());
		// The item is the one the current request was built from.
		ReportMainDeposit p = massItem;
		try 
		{
			JSONObject json_data = jsonObj.getJSONObject("data");
			String result = json_data.getString("mess");
			// On success the item is written as "fy" with flag 54. Every branch counts the
			// request, and the one that completes the batch sends 2024 then 1006 on success, or
			// 1004 otherwise.
			if (result.equals("1"))
			{
				
				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);				
				mass_Count ++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			}
			else
			{
				mass_Count ++;
				if(mass_Count==mass_Num)
				{
					handler.sendEmptyMessage(1004);
				}
			}
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			mass_Count ++;
			if(mass_Count==mass_Num){
				handler.sendEmptyMessage(1004);
			}
		}
	}
	
	public void callBackForApprove_Mass(JSONObject jsonObj)
	{
		// Works like callBackForReject_Mass with approval codes. The completing request sends 2024
		// and 1005 on success, 102 for mess "2" or a malformed reply, and 2019 for any other mess
		// value. Example: three checked items answered success, success, "0" in that order send
		// only 2019.
		ReportMainDeposit p = massItem;
		try 
		{	
			JSONObject json_data = jsonObj.getJSONObject("data");
			String result = json_data.getString("mess");
			if (result.equals("1"))
			{
				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				Log.v("success_to_db,批准成功", ""+r);
				Log.v("success_to_send", ""+send);
				mass_Count ++;
				if(mass_Count==mass_Num)
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005); 
				}
			}
			else if (result.equals("2"))
			{				
				mass_Count ++;
				if(mass_Count==mass_Num)
				{
					handler.sendEmptyMessage(102);
				}
			}
			else
			{
				mass_Count ++;
				if(mass_Count==mass_Num)
				{
					handler.sendEmptyMessage(2019);
				}
			}
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			mass_Count ++;
			if(mass_Count==mass_Num)
			{
				handler.sendEmptyMessage(102);
			}
		}	
	}
	
	public boolean setReadState(ReportMainDeposit item)
	{
		return false;
	}
	
	public boolean setApprovedState(ReportMainDeposit item)
	{
		return false;
	}
	
	public boolean setRejectState(ReportMainDeposit item)
	{
		return false;
	}
	
	public boolean setSendState(ReportMainDeposit item, String sendState)
	{
		// Marks the item as decided by setting the given send state and flag 54, then writes it
		// through the same insert call used for fetched rows; a null item is skipped.
		boolean result = false;
		if (item != null) 
		{
			item.setSendState(sendState);
			item.setFlag(54);
			
			List<ReportMainDeposit> list = new ArrayList<ReportMainDeposit>();
			list.add(item);
			ReportMainDepositBusinessDBService.insterReleaseDepositTblInfo(list);
			
		}		
		return result;
	}
	public boolean delete(String appid,String userid,String seg_no){
		// Removes the local row matching application id, user and seg_no.
		return ReportMainDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
	}
	
	public boolean delete(BusinessBaseInfo item){
		return ReportMainDepositBusinessDBService.deleteReleaseDeposit(item);
	}
	public void doApproves(final List list)
	{
		// 2023 is sent, the counter reset and the checked list cleared on the caller's thread; the
		// rest runs later on the handler's thread.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		// Items with CheckState true are added to checkedList in list order.
		handler.post(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				int count = 0;
				for (int i = 0; i < list.size(); i++)
				{
					ReportMainDeposit p = (ReportMainDeposit) list.get(i);
					if(p.CheckState())
					{
						count++;
					}
				}
				// Every checked item is counted before any request starts, so a request that
				// finishes early compares against the full total. With nothing checked, mass_Num
				// is 0, no request starts and no closing message is sent.
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) 
				{
					ReportMainDeposit p = (ReportMainDeposit) list.get(i);
					if(p.CheckState())
					{
						checkedList.add(p);
						// Each request carries the item's own comment from getShyj, with status
						// code 30.
						callServiceForApprove_Mass(ReportMainDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getReport_num(), p.getShyj(), "30", p.getSeg_no(),p.getAudit_level()),p);
					}
				}
			}
		});		
	}

	
	public void doRejects(final List list)
	{
		// Same batch flow as doApproves, using status code 40 and the reject callbacks.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable()
		{			
			@Override
			public void run()
			{
				int count = 0;
				for (int i = 0; i < list.size(); i++)
				{
					ReportMainDeposit p = (ReportMainDeposit) list.get(i);
					if(p.CheckState())
					{
						count++;
					}
				}
				
				mass_Num = count;				
				for (int i = 0; i < list.size(); i++)
				{
					ReportMainDeposit p = (ReportMainDeposit) list.get(i);
					if(p.CheckState())
					{
						checkedList.add(p);
						callServiceForReject_Mass(ReportMainDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getReport_num(), p.getShyj(), "40", p.getSeg_no(),p.getAudit_level()),p);
					}
				}
				
			}
		});		
	}
	
	
	public boolean doDelete(List<ReportMainDeposit> list) 
	{
		// Deletes each checked item from the local table and carries on after a failed delete. It
		// returns false if any delete reported failure, and true for an empty list or one with
		// nothing checked.
		boolean resultFlag = true;
		for (int i = 0; i < list.size(); i++) 
		{
			ReportMainDeposit p = list.get(i);
			if(p.CheckState())
			{
				boolean result = delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
				if(!result)	{		
					resultFlag = false;
				}
			}
		}
		return  resultFlag;
	}
	
	public List<?> getUnReadListMultiChoose()
	{
		List<ReportMainDeposit> ss = new ArrayList<ReportMainDeposit>();
		// Only rows with CAN_OPERATE '1'. Flag 20 contains a 0, so freshly fetched rows match LIKE
		// '%0%' as well as '%2%'.
		ss = ReportMainDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return ss;
	}
	
	public List<ReportMainDeposit> getUntreatListMultiChoose() 
	{
		List<ReportMainDeposit> ss = new ArrayList<ReportMainDeposit>();
		// Pending rows as in getUntreatList, limited to CAN_OPERATE '1', with no refresh started.
		ss = ReportMainDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return ss;
	}
}
