/*
 * Keeps the current user's sale orders for approval in step with a web service and a local
 * database, and tells the screen about each step through handler messages. callService fetches the
 * order list on a worker thread, then parseResultJson turns the reply into SaleOrder objects in
 * orgDatalist, and callBackForDo writes them to the database. Single approve or reject acts on the
 * current order p, while doApproves and doRejects send one request per checked order and count the
 * replies in mass_Count. A flag stored with each order selects which list query returns it.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleOrder;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleOrder;
import com.renrirex.commerceonline.business.entity.SaleOrderSubItem;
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

public class SaleOrderDataMgr extends BaseViewDataMgr implements DataService{
	private String LOG_TAG="SaleOrderDataMgr";
	/**
	 * The one shared instance, made by the first initDataMgr call and returned by getInstance; the
	 * worker threads reach the manager through it.
	 */
	private static SaleOrderDataMgr self;
	/**
	 * Static, so every initDataMgr call replaces the user id and handler that all queries and
	 * messages use.
	 */
	private static String userid;
	/**
	 * Filled only by parseResultJson and emptied at the start of callBackForDo, so it holds the
	 * orders of the most recent list reply.
	 */
	private List<SaleOrder> orgDatalist=new ArrayList<SaleOrder>();
	private static Handler handler;
	
	/**
	 * The order that doApproveBusiness, dorejectBusiness and the single-order callbacks act on; it
	 * must be set through setP before those run.
	 */
	private SaleOrder p;
	
	
	private static Handler mess_handler;

	/**
	 * mass_Num is the number of checked orders in a batch and mass_Count the number of replies
	 * handled so far; the closing message goes out only when they become equal.
	 */
	private int mass_Num=0;
	private int mass_Count=0;
	/**
	 * The orders of the current batch, in send order. Each batch reply takes mass_Item, the
	 * order whose request it answers.
	 */
	private List<SaleOrder> checkedList=new ArrayList<SaleOrder>();
	private SaleOrder mass_Item;
	
	private String seg_no;
	private String curApplicationId;

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public SaleOrder getP() {
		return p;
	}

	public void setP(SaleOrder p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	private SaleOrderDataMgr(Context context) {
		this.context=context;
	}
	
	/**
	 * Returns null until initDataMgr has run once, so the worker threads depend on init having
	 * happened before any request starts.
	 */
	private static SaleOrderDataMgr getInstance(){
		
		return self;
	}
	
	/**
	 * The user id and handler are replaced on every call, even when the instance already exists;
	 * this form also sets the parent activity.
	 */
	public static SaleOrderDataMgr initDataMgr(BaseActivity parentAct,Handler h){
		userid=Utils.getUserId(parentAct);
		handler=h;
		if (self==null){
			self=new SaleOrderDataMgr(parentAct);
		}
		self.parentAct=parentAct;
		return self;
	}
	
	/**
	 * Unlike the activity form, this one leaves parentAct as it was.
	 */
	public static SaleOrderDataMgr initDataMgr(Context context,Handler h){
		userid=Utils.getUserId(context);
		handler=h;
		if (self==null){
			self=new SaleOrderDataMgr(context);
		}			
		return self;
	}
	
	/**
	 * callService is asynchronous, so the list returned here is read from the database as it
	 * stands now; the fresh reply is stored later by callBackForDo.
	 */
	public List<?> getUnReadList() {
		self.callService(self.getRequestJsonObject());
		return self.getOrgDatalist();
	}
	
	public List<SaleOrder> getOrgDatalist() {
		List<SaleOrder> resultList=new ArrayList<SaleOrder>();
		// New orders are stored with flag 20, and "20" contains "2", so they match this query;
		// after a send the flag is 54, which does not contain "2", so the order leaves this list.
		resultList = SaleOrderBusinessDBService.getSaleOrderInfoList("where flag like '%2%' and USERID='"+
				userid+"' order by APPID asc");	
		
		return resultList;
	}

	public List<SaleOrder> getTreatedList() {
		List<SaleOrder> resultList=new ArrayList<SaleOrder>();
		// Flag 54, set by setSendState, contains "5", so orders already approved or rejected show
		// here, newest update first.
		resultList = SaleOrderBusinessDBService.getSaleOrderInfoList("where flag like '%5%' and USERID='"+
				userid+"' order by UPDATETIME desc");
		
		return resultList;
	}
	
	/**
	 * Starts a background refresh like getUnReadList and returns the database rows before that
	 * refresh completes.
	 */
	public List<SaleOrder> getUntreatList() {
		self.callService(self.getRequestJsonObject());
		List<SaleOrder> resultList=new ArrayList<SaleOrder>();
		resultList = SaleOrderBusinessDBService.getSaleOrderInfoList("where flag like '%2%' and USERID='"+
				userid+"' order by APPID asc");
		
		
		return resultList;
	}
	
	public SaleOrder getCurrSaleOrder(){
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct=parentAct;
		
	}
	
	/**
	 * Sends p's own status code, with empty opinion fields, to the shared audit method.
	 */
	public void doApproveBusiness(){
		p=self.getCurrSaleOrder();
		self.callServiceForApprove(SaleOrderSetParamsUtil.getSaleOrderShenHeJSON("json", 
				p.getUserid(),p.getmApplicationId(),p.getseg_no(),p.getShzt(),"",""));
	}
	
	/**
	 * Stores the rejection opinion on p first, then sends "00" as the status, followed by the
	 * opinion and p's current status.
	 */
	public void dorejectBusiness(String shyj){
		p=self.getCurrSaleOrder();
		p.setShyj(shyj);
		self.callServiceForReject(SaleOrderSetParamsUtil.getSaleOrderShenHeJSON("json", 
				p.getUserid(),p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt()));
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		return SaleOrderSetParamsUtil.getSaleOrderJSON("strJson",userid,"","");
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		List<BaseSubItem> subitems= new ArrayList<BaseSubItem>();
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			if (mes.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					SaleOrder saleOrder = new SaleOrder();
					
					// Each order starts with flag 20, send state "0" and an empty opinion; the raw
					// object is kept as well.
					saleOrder.setUserid(userid);
					saleOrder.setSelfJson(obj.toString());
					saleOrder.setFlag(20);	
					saleOrder.setSendState("0");
					saleOrder.setShyj("");
					
					//zhuxiang
					saleOrder.setCurrency_name(obj.getString("currency_name"));
					// s_draft_id fills both the application id and the draft id, and next_status
					// becomes the status that approval sends back.
					saleOrder.setmApplicationId(obj.getString("s_draft_id"));
					saleOrder.setShzt(obj.getString("next_status"));
					saleOrder.setseg_no(obj.getString("seg_no"));
					
					saleOrder.setCan_operate(obj.getString("can_operate"));
					saleOrder.setContract_id(obj.getString("contract_id"));
					saleOrder.setTrade_type(obj.getString("trade_type"));
					saleOrder.setUser_name(obj.getString("user_name"));
					saleOrder.setSign_user_name(obj.getString("sign_user_name"));
					saleOrder.setSale_business_type(obj.getString("sale_business_type"));
					saleOrder.setS_draft_id(obj.getString("s_draft_id"));
					saleOrder.setOrd_audit_status(obj.getString("ord_audit_status"));
					saleOrder.setBusiness_type_name(obj.getString("business_type_name"));
					saleOrder.setTotal_qty(obj.getString("total_qty"));
					saleOrder.setContract_status_name(obj.getString("contract_status_name"));
					saleOrder.setPay_style(obj.getString("pay_style"));
					saleOrder.setInterest_base_date(obj.getString("interest_base_date"));
					saleOrder.setReverse_accrual(obj.getString("reverse_accrual"));
					saleOrder.setInterest_rate(obj.getString("interest_rate"));
					saleOrder.setOverdue_accrual(obj.getString("overdue_accrual"));
					saleOrder.setEnd_pay_date(obj.getString("end_pay_date"));
					saleOrder.setAgree_pay_date(obj.getString("agree_pay_date"));
					saleOrder.setContract_type_name(obj.getString("contract_type_name"));
					saleOrder.setContract_amount(obj.getString("contract_amount"));
					saleOrder.setCust_name(obj.getString("cust_name"));
					saleOrder.setPay_type(obj.getString("pay_type"));
					saleOrder.setTransfer_tot_weight(obj.getString("transfer_tot_weight"));
					saleOrder.setOrd_cw_appr_person(obj.getString("ord_cw_appr_person"));
					saleOrder.setOrd_cw_appr_flag(obj.getString("ord_cw_appr_flag"));
					saleOrder.setModi_date(obj.getString("modi_date"));
					saleOrder.setCustomer_id(obj.getString("customer_id"));
					saleOrder.setOrd_sc_appr_person(obj.getString("ord_sc_appr_person"));
					saleOrder.setOrd_xs_appr_person(obj.getString("ord_xs_appr_person"));
					saleOrder.setOrd_zl_appr_person(obj.getString("ord_zl_appr_person"));
					saleOrder.setOrd_sc_appr_date(obj.getString("ord_sc_appr_date"));
					saleOrder.setOrd_zl_appr_date(obj.getString("ord_zl_appr_date"));
					saleOrder.setOrd_xs_appr_flag(obj.getString("ord_xs_appr_flag"));
					saleOrder.setOrd_zl_appr_flag(obj.getString("ord_zl_appr_flag"));
					saleOrder.setOrd_cw_appr_date(obj.getString("ord_cw_appr_date"));
					saleOrder.setOrd_xs_appr_date(obj.getString("ord_xs_appr_date"));
					saleOrder.setOrd_sc_appr_flag(obj.getString("ord_sc_appr_flag"));

					// Only these three keys are optional; every other getString here throws if its
					// key is absent.
					if (obj.has("dept_name"))
						saleOrder.setmDept_name(obj.optString("dept_name"));
					if (obj.has("seg_name"))
						saleOrder.setmCompany(obj.getString("seg_name"));
					if(obj.has("gross_profit_percent"))
						saleOrder.setGross_profit_percent(obj.getString("gross_profit_percent"));
					// future_status is stored as the apply status.
					saleOrder.setApply_status(obj.getString("future_status"));
					saleOrder.setNext_status_name(obj.getString("next_status_name"));
					saleOrder.setRefuse_status(obj.getString("refuse_status"));
					

					JSONArray zixiangJsonArray= obj.getJSONArray("zixiang");
					// A new list for each order, so no order shares its sub-items with another.
					subitems= new ArrayList<BaseSubItem>();
					for (int j=0;j<zixiangJsonArray.length();j++)
					{
						JSONObject zxobj=zixiangJsonArray.getJSONObject(j);
						SaleOrderSubItem so=new SaleOrderSubItem();
						// The currency comes from the parent order, not from the sub-item object.
						so.setCurrency_name(obj.getString("currency_name"));
						so.setContract_id(zxobj.getString("contract_id"));
						so.setPrice_style_desc(zxobj.getString("price_style_desc"));
						so.setProduct_type_name(zxobj.getString("product_type_name"));
						so.setContract_subid(zxobj.getString("contract_subid"));
						so.setProduct_type_id(zxobj.getString("product_type_id"));
						so.setOrd_qty(zxobj.getString("ord_qty"));
						so.setSale_price_at(zxobj.getString("sale_price_at"));
						so.setSpec(zxobj.getString("spec"));
						so.setSeg_no(zxobj.getString("seg_no"));
						so.setSale_price(zxobj.getString("sale_price"));
						so.setOrd_count(zxobj.getString("ord_count"));
						so.setShopsign(zxobj.getString("shopsign"));
						so.setGross_profit(zxobj.getString("gross_profit"));
						so.setDelivery_date(zxobj.getString("delivery_date"));
						
						subitems.add(so);
					}
					saleOrder.setSubItems(subitems);
					orgDatalist.add(saleOrder);
				}
				result=true;
			}
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 goes out before the thread starts; the web call and parsing then run off the
		// handler's thread.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {				
				String namespace=ConstantData.YWSP_NAMESPACE;	
				String method = SaleOrderSetParamsUtil.getSaleOrderListMethodName();
				String URL = ConstantData.YWSP_URL;
				
				WebServiceRequest webServiceRequest = new WebServiceRequest();
				
				String[] dataParams = new String[] { "data", ""+jsonObj.toString() };
				
	        	List<String[]> list = new ArrayList<String[]>();
				list.add(dataParams);
				JSONObject json;
				// The JSON request is sent as the single parameter named "data".
				String obj = ((String) WebServiceRequest.CallWebService(
						method, namespace, list, URL));
				try {
					json = new JSONObject(obj);
					// callBackForDo parses and stores the reply and sends its own result messages.
					SaleOrderDataMgr.getInstance().callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// An unparsable reply sends 1002; a NullPointerException from a null reply is
					// not caught here.
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}
	
	//for approve
	public void callServiceForApprove(final JSONObject jsonObj) {
		// Same request path as callService but calls the audit method; the reply goes to
		// callBackForApprove, which reads p.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {				
				String namespace=ConstantData.YWSP_NAMESPACE;	
				String method = SaleOrderSetParamsUtil.getSaleOrderShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				
				WebServiceRequest webServiceRequest = new WebServiceRequest();
				
				String[] dataParams = new String[] { "data", ""+jsonObj.toString() };
				
	        	List<String[]> list = new ArrayList<String[]>();
				list.add(dataParams);
				JSONObject json;
				String obj = ((String) WebServiceRequest.CallWebService(
						method, namespace, list, URL));
				
				try {
					json = new JSONObject(obj);
					SaleOrderDataMgr.getInstance().callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}catch(Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	 }
	
	//for approve_mass
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final SaleOrder p) {
		new Thread(new Runnable() {
			public void run() {
				// Holding the instance lock across the web call and the callback makes the batch
				// threads run one at a time, so mass_Item and mass_Count are never changed by two
				// of them at once.
				synchronized (SaleOrderDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = SaleOrderSetParamsUtil
							.getSaleOrderShenheMethodName();
					String URL = ConstantData.YWSP_URL;

					WebServiceRequest webServiceRequest = new WebServiceRequest();

					String[] dataParams = new String[] { "data",
							"" + jsonObj.toString() };

					List<String[]> list = new ArrayList<String[]>();
					list.add(dataParams);
					JSONObject json;
					String obj = ((String) WebServiceRequest.CallWebService(
							method, namespace, list, URL));

					try {
						json = new JSONObject(obj);
						// Set right before the callback inside the same lock, so
						// callBackForApprove_Mass reads the order this reply answers.
						mass_Item = p;
						SaleOrderDataMgr.getInstance().callBackForApprove_Mass(
								json);
					} catch (JSONException e) {
						e.printStackTrace();								
						// A failed reply still counts toward the batch, so the total can reach
						// mass_Num; example: three checked orders with one bad reply still reach a
						// count of 3.
						mass_Count++;
						if (mass_Count==mass_Num) {
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count==mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}
				}
			}
		}).start();
	}
	
	//for reject
	public void callServiceForReject(final JSONObject jsonObj) {
		// Differs from the approve path only in its callback and in sending 1004 on failure.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {				
				String namespace=ConstantData.YWSP_NAMESPACE;	
				String method = SaleOrderSetParamsUtil.getSaleOrderShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				
				WebServiceRequest webServiceRequest = new WebServiceRequest();
				
				String[] dataParams = new String[] { "data", ""+jsonObj.toString() };
				
	        	List<String[]> list = new ArrayList<String[]>();
				list.add(dataParams);
				JSONObject json;
				String obj = ((String) WebServiceRequest.CallWebService(
						method, namespace, list, URL));
				try {
					json = new JSONObject(obj);
					SaleOrderDataMgr.getInstance().callBackForReject(json);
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
	
	/**
	 * Same locking and counting as callServiceForApprove_Mass, with the reject callback and 1004
	 * on failure.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final SaleOrder p) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (SaleOrderDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = SaleOrderSetParamsUtil
							.getSaleOrderShenheMethodName();
					String URL = ConstantData.YWSP_URL;

					WebServiceRequest webServiceRequest = new WebServiceRequest();

					String[] dataParams = new String[] { "data",
							"" + jsonObj.toString() };

					List<String[]> list = new ArrayList<String[]>();
					list.add(dataParams);
					JSONObject json;
					String obj = ((String) WebServiceRequest.CallWebService(
							method, namespace, list, URL));
					try {
						json = new JSONObject(obj);
						mass_Item = p;
						SaleOrderDataMgr.getInstance().callBackForReject_Mass(
								json);
					} catch (JSONException e) {
						e.printStackTrace();								
						mass_Count++;
						if (mass_Count==mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count==mass_Num) {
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
	 * Clears the previous reply before parsing so orgDatalist holds only this one. Example: a
	 * reply with mes "0" parses as true with no orders, so the rows with a "2" in their flag are
	 * deleted and 1001 is sent.
	 */
	public void callBackForDo(JSONObject jsonObj){
		orgDatalist.clear();

		boolean result = parseResultJson(jsonObj);
		if (result) {
			if (orgDatalist.size() == 0) {
				SaleOrderBusinessDBService.deleteSaleOrderCheckInInfo("where USERID='"+userid+
						"' and flag like '%2%'");
			}else {
				// A non-empty reply is inserted without first removing earlier rows.
				SaleOrderBusinessDBService.insterSaleOrderTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		}else {
			handler.sendEmptyMessage(1002);
		}			
		handler.sendEmptyMessage(1101);
	}
	
    //回调处理
	public void callBackForReject(JSONObject jsonObj) throws Exception{
		Log.v("returnResult", jsonObj.toString());	
		// "data" holds a status string here, not an object: "1" marks success, "2" sends 2018, and
		// anything else sends 1004.
		String result = jsonObj.getString("data");
		if (result.equals("1")) {
			boolean r = setRejectState(p);
			// setSendState stores "fy" and flag 54, which moves p from the untreated list to the
			// treated list.
			boolean send = setSendState(p,"fy");

			Log.v("success_to_db，否决成功", "" + r);
			Log.v("success_to_send", "" + send);

			handler.sendEmptyMessage(1003);
		}else if (result.equals("2")) {
			handler.sendEmptyMessage(2018);
		}else if (result.equals("0")) {
			handler.sendEmptyMessage(1004);
		}else {
			handler.sendEmptyMessage(1004);
		}	
	}
	
	//回调处理
	public void callBackForApprove(JSONObject jsonObj) throws Exception{
		// Same codes as callBackForReject, but with "py" stored on success, 2017 for "2", and 102
		// otherwise.
		String result = jsonObj.getString("data");
		if (result.equals("1")) {
			boolean r = setApprovedState(p);
			boolean send = setSendState(p,"py");

			Log.v("success_to_db,批准成功", "" + r);
			Log.v("success_to_send", "" + send);
			
			handler.sendEmptyMessage(101);
		}else if (result.equals("2")) {
			handler.sendEmptyMessage(2017);
		}else if (result.equals("0")) {
			handler.sendEmptyMessage(102);
		}else {
			handler.sendEmptyMessage(102);
		}
	}
	
	//回调处理
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception{
		Log.v("returnResult", jsonObj.toString());										

		// A local copy of mass_Item; the calling thread still holds the lock, so it matches this
		// reply.
		SaleOrder p=mass_Item;
		try {			
			String result = jsonObj.getString("data");
			if (result.equals("1")) {//否决成功
				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				
				Log.v("success_to_db，否决成功", ""+r);
				Log.v("success_to_send", ""+send);
				
				// Only the reply that makes the count equal mass_Num sends the closing messages,
				// so their kind depends on that last reply alone. Example: with mass_Num 2, a
				// failure then a success ends with 2024 and 1006.
				mass_Count++;
				if (mass_Count==mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);		
				}
			}else {
				mass_Count++;
				if (mass_Count==mass_Num) {
					handler.sendEmptyMessage(1004);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			mass_Count++;
			if (mass_Count==mass_Num) {
				handler.sendEmptyMessage(1004);
			}
		}
	}
	
	//回调处理
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception{
		// As with reject, the last reply decides the closing message: success sends 2024 and 1005,
		// "2" sends 102, and any other value sends 2019.
		SaleOrder p=mass_Item;		
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send = setSendState(p,"py");
				
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				
				mass_Count++;
				if (mass_Count==mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);									
				}
			}else if (result.equals("2")) {
				mass_Count++;
				if (mass_Count==mass_Num) {
					handler.sendEmptyMessage(102);
				}
			}else {
				mass_Count++;
				if (mass_Count==mass_Num) {
					handler.sendEmptyMessage(2019);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			mass_Count++;
			if (mass_Count==mass_Num) {
				handler.sendEmptyMessage(102);
			}
		}
	}
	
	
	public boolean setReadState(SaleOrder p){
		
		return false;
	}
	
	public boolean setApprovedState(SaleOrder p){
		
		return false;
	}
	
	public boolean setRejectState(SaleOrder p){
	
		return false;
	}
	
	/**
	 * Marks p as sent with the given state and flag 54, then stores it through the same insert
	 * used for list replies; the returned value is the initial false, not the outcome of the
	 * insert.
	 */
	public boolean setSendState(SaleOrder p,String sendState){
		boolean result = false;
		p.setSendState(sendState);  
		p.setFlag(54);
		List<SaleOrder> list=new ArrayList<SaleOrder>();
		list.add(p);
		SaleOrderBusinessDBService.insterSaleOrderTblInfo(list);			
		return result;
	}
	
	/**
	 * Removes one stored order by application id, user and segment.
	 */
	public boolean delete(String appid,String userid, String seg_no){
		return SaleOrderBusinessDBService.deleteSaleOrder(appid,userid,seg_no);
	}
	
	public boolean delete(BusinessBaseInfo item){
		return SaleOrderBusinessDBService.deleteSaleOrder(item);
	}
	
	/**
	 * 2023 goes out first and the counters are reset; the work then runs as a Runnable posted to
	 * the handler's thread. The items must be SaleOrder objects, and CheckState picks the selected
	 * ones.
	 */
	public void doApproves(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				// All checked orders are counted before any request starts, so mass_Num is final
				// before the first reply can compare against it. With no checked orders, no thread
				// starts and no closing message is sent.
				int count =0;
				for (int i=0;i<list.size();i++) {
					SaleOrder p =(SaleOrder) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				self.mass_Num = count;
				for (int i=0;i<list.size();i++) {
					SaleOrder p =(SaleOrder) list.get(i);
					if (p.CheckState()) {
						self.checkedList.add(p);
						SaleOrderDataMgr
							.getInstance()
							.callServiceForApprove_Mass(
									SaleOrderSetParamsUtil
											.getSaleOrderShenHeJSON("json", p
													.getUserid(), p
													.getmApplicationId(), p.getseg_no(), p.getShzt(),"",""),
									p);
					}
				}		
			}
		});		
	}

	/**
	 * Mirrors doApproves, but each request sends "00" together with the order's own opinion and
	 * status.
	 */
	public void doRejects(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count =0;
				for (int i=0;i<list.size();i++) {
					SaleOrder p =(SaleOrder) list.get(i);
					if (p.CheckState()) {
						count++;
					}
				}
				self.mass_Num = count;
				
				for (int i=0;i<list.size();i++) {
					SaleOrder p =(SaleOrder) list.get(i);
					if (p.CheckState()) {
						self.checkedList.add(p);
						SaleOrderDataMgr
							.getInstance()
							.callServiceForReject_Mass(
									SaleOrderSetParamsUtil
											.getSaleOrderShenHeJSON("json", p.getUserid(), p.getmApplicationId(), p.getseg_no(), "00", p.getShyj(),p.getShzt()),
									p);
					}
				}		
			}
		});		
	}

	/**
	 * Deletes each checked order and keeps going after a failure; it returns false if any delete
	 * failed, and true for a list with nothing checked.
	 */
	public boolean doDelete(final List<SaleOrder> dataList) {
		boolean resultFlag = true;
		for (int i=0;i<dataList.size();i++) {
			SaleOrder p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
				if (!result) {
					resultFlag=false;
				}
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
    	List<SaleOrder> resultList=new ArrayList<SaleOrder>();
    	// Flag 20 contains "0", so fresh orders match here and orders with flag 54 do not; only
    	// rows with CAN_OPERATE '1' are returned.
    	resultList = SaleOrderBusinessDBService.getSaleOrderInfoList("where flag like '%0%' and USERID='"+
		userid+"' and CAN_OPERATE='1' order by APPID asc");
    	return resultList;
	}

	public List<SaleOrder> getUntreatListMultiChoose() {
		List<SaleOrder> resultList=new ArrayList<SaleOrder>();
		// Same rows as getUntreatList, limited to CAN_OPERATE '1', and with no service refresh.
		resultList = SaleOrderBusinessDBService.getSaleOrderInfoList("where flag like '%2%' and USERID='"+
				userid+"' and CAN_OPERATE='1' order by APPID asc");
		
		
		return resultList;
	}
}
