/*
 * Keeps one user's pending deposit-policy approval items in step with a remote service and a local
 * store, and sends approve or reject decisions back for one item or for a checked batch. A fetch
 * runs on a background thread and goes callService, callBackForDo, parseResultJson. The parsed
 * items then replace or clear the stored rows, and the list getters read those rows back filtered
 * by flag. One shared instance, held in the static self, is set up by initDataMgr, which also
 * replaces the static userid and handler on each call. A single decision uses the field p, so setP
 * must come first. Batch decisions share mass_Num, mass_Count and mass_Item across their worker
 * threads, and outcomes reach the caller as integer messages on the handler.
 */
package com.renrirex.commerceonline.business.dataMgr.policy;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.policyapproval.ResourcesManageBean;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable
{
	private String LOG_TAG = "BillInterestDepositDataMgr" ;
	/**
	 * Replaced by every initDataMgr call. Worker threads read this static field when they send, so
	 * a thread started earlier reports to whichever handler was set last. Any send before the
	 * first initDataMgr throws NullPointerException.
	 */
	private static Handler handler;
	private static Handler mess_handler;

	/**
	 * Set from Utils.getUserId on every initDataMgr call. It is stamped onto each parsed item and
	 * put into every database filter below, so all lists are scoped to the last initialised user.
	 */
	private static String userid;
	/**
	 * Created by the first initDataMgr call and reused afterwards, so it keeps the context it was
	 * built with.
	 */
	private static PolicyDepositDataMgr self;
	/**
	 * Holds the items parsed from the latest fetch response. callBackForDo clears it before
	 * parsing, and getAllList hands out this same list, so a caller's reference changes when the
	 * next fetch arrives.
	 */
	private List<PolicyDeposit> orgDatalist= new ArrayList<PolicyDeposit>();
	/**
	 * The item a single approve or reject acts on. The service callbacks read it when the response
	 * arrives, so it must not be replaced while a single request is in flight.
	 */
	private PolicyDeposit p;
	/**
	 * mass_Num is how many checked items a batch sends, fixed before any batch thread starts.
	 * mass_Count counts the batch responses handled, successes and failures alike. The completion
	 * message is sent only by the response that makes the two equal.
	 */
	private int mass_Num = 0;
	private int mass_Count = 0;
	private String seg_no;


	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}




	/**
	 * Items in the order their batch requests were issued. Each batch callback reads mass_Item,
	 * the item whose request produced the response.
	 */
	private List<PolicyDeposit> checkedList = new ArrayList<PolicyDeposit>();
	/**
	 * Assigned inside the instance lock just before a batch callback runs, so the callback sees
	 * the item that belongs to the response it is handling.
	 */
	private PolicyDeposit mass_Item;
	public PolicyDeposit getP() {
		return p;
	}

	public void setP(PolicyDeposit p) {
		this.p = p;
	}

	public String getCurApplicationId()
	{
		return curApplicationId;
	}
	
	public void setCurApplicationId(String curApplicationId)
	{
		this.curApplicationId = curApplicationId;
	}
	
	private String curApplicationId;
	/**
	 * Reachable only through initDataMgr. It stores the context into the inherited field.
	 */
	private PolicyDepositDataMgr(Context context) 
	{
		this.context = context ;
	}
	
	/**
	 * Returns null until initDataMgr has run once.
	 */
	private static PolicyDepositDataMgr getInstance() 
	{
		return self ;
	}



	/**
	 * Runs in three steps: it refreshes the static userid and handler, creates the instance only
	 * if none exists, and then points parentAct at this activity. A second activity that calls it
	 * takes over all later handler messages, including those from requests the first activity
	 * started.
	 */
	public static PolicyDepositDataMgr initDataMgr(BaseActivity parentAct,Handler h)
	{
		userid = Utils.getUserId(parentAct) ;

		PolicyDepositDataMgr.handler = h;

		if(self == null) {
			self = new PolicyDepositDataMgr(parentAct);
		}

		self.parentAct = parentAct ;

		return self ;
	}

	/**
	 * Refreshes userid and handler like the activity overload but leaves parentAct as it was. An
	 * instance created here has no parentAct until the other overload or reSetParentAct runs.
	 */
	public static PolicyDepositDataMgr initDataMgr(Context context,Handler h)
	{
		userid = Utils.getUserId(context) ;

		PolicyDepositDataMgr.handler = h;

		if(self == null) {
			self = new PolicyDepositDataMgr(context);
		}

		return self ;
	}

	
	@Override
	public List<?> getUnReadList() {
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	
	/**
	 * Rows for the current user whose flag contains the digit 2, in ascending APPID order. Items
	 * stored by parseResultJson carry flag 20 and match. After setSendState they carry 54, which
	 * has no 2, so they drop out of this list.
	 */
	public List<PolicyDeposit> getOrgDatalist()
	{
		List<PolicyDeposit> rss = new ArrayList<PolicyDeposit>();
		rss = PolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" + " and USERID='" + userid + "' order by APPID asc");
		return rss ;
	}
	
	@Override
	public List<PolicyDeposit> getTreatedList() 
	{
		List<PolicyDeposit> rss = new ArrayList<PolicyDeposit>();
		rss = PolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%'" + " and USERID='"+userid +"' order by UPDATETIME desc");
		return rss;
	}
	
	@Override
	public List<PolicyDeposit> getUntreatList() {
		self.callService(self.getRequestJsonObject()); 
		List<PolicyDeposit> rss = new ArrayList<PolicyDeposit>();  
		rss = PolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" + " and USERID='"+userid +"' order by APPID asc");
		return rss;
	}
	
	public PolicyDeposit getCurrReleaseDeposit() {
		return this.p;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct)
	{
		self.parentAct = parentAct;
	}
	
	/**
	 * Requires p to be set, otherwise it throws NullPointerException. It sends an empty shyj and
	 * passes p's shzt in both the fourth and the seventh argument positions.
	 */
	public void doApproveBusiness() {
		p = this.getCurrReleaseDeposit();
		this.callServiceForApprove(PolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getUserid(), p.getApproval_id(),p.getseg_no(), p.getShzt(), "", p.getShzt(), p.getApproval_type()));
	}

	/**
	 * Stores pzyj on p before building the request, so the text stays on the in-memory item
	 * whatever the outcome.
	 */
	public void doApproveBusiness(String pzyj) {
		p = this.getCurrReleaseDeposit();
		p.setShyj(pzyj);
		this.callServiceForApprove(PolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getUserid(), p.getApproval_id(),p.getseg_no(), p.getShzt(), p.getShyj(), p.getShzt(), p.getApproval_type()));
	}
	
	/**
	 * Sends the literal "00" where approval sends shzt and keeps shzt in the seventh position.
	 * Like the approve overload, it writes shyj onto p first.
	 */
	public void dorejectBusiness(String shyj) {
		p = this.getCurrReleaseDeposit();
		p.setShyj(shyj);
		this.callServiceForReject(PolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(), p.getseg_no(), "00", p.getShyj(), p.getShzt(), p.getApproval_type()));
	}


	@Override
	public List<?> getAllList() {
		return this.orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject()
	{
		// Builds the fetch request for the current static userid.
		return PolicyDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = false;
		try
		{
			result = true;
			Log.v("returnResult",json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			// Only mes "1" yields items. Any other value, for example "0", leaves orgDatalist
			// empty, and callBackForDo then deletes the user's stored flag-2 rows.
			if(mes.equals("1"))
			{
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");

					for(int i=0;i<zhuxiangJsonArray.length();i++)
					{



						JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					   PolicyDeposit releaseDeposit = new PolicyDeposit();
						releaseDeposit.setUserid(userid);
						releaseDeposit.setSelfJson(obj.toString());
						
						// Flag 20 and sendState "0" mark a freshly fetched item, which the '%2%'
						// list queries pick up.
						releaseDeposit.setFlag(20);

						releaseDeposit.setSendState("0");
						
						releaseDeposit.setShyj("");


						// Takes shzt from next_status when that key is present. Otherwise it maps
						// report_status 20 to 21, 21 to 25 and 25 to 31. Any other report_status
						// leaves shzt unset, and a missing report_status makes getString throw,
						// which fails the whole parse.
						if (obj.has("next_status")){
							releaseDeposit.setShzt(obj.getString("next_status"));
						}else{

							if (obj.getString("report_status").equals("20")){
								releaseDeposit.setShzt("21");
							}else if (obj.getString("report_status").equals("21")){
								releaseDeposit.setShzt("25");
							}else if (obj.getString("report_status").equals("25")){
								releaseDeposit.setShzt("31");
							}
						}

						// The approval_id value goes into both mApplicationId and approval_id, and
						// seg_no goes through both setseg_no and setSeg_no. The request builders
						// here call getseg_no, and doDelete reads getmApplicationId.
						releaseDeposit.setmApplicationId(obj.getString("approval_id"));
						releaseDeposit.setseg_no(obj.getString("seg_no"));
						releaseDeposit.setCan_operate(obj.getString("can_operate"));
						releaseDeposit.setUserid(userid);


						releaseDeposit.setSeg_no(obj.getString("seg_no"));
						releaseDeposit.setApproval_id(obj.getString("approval_id"));
						releaseDeposit.setApproval_type(obj.getString("approval_type"));
						releaseDeposit.setApproval_type_name(obj.getString("approval_type_name"));
						releaseDeposit.setApproval_detail_type(obj.getString("approval_detail_type"));
						releaseDeposit.setApproval_detail_type_name(obj.getString("approval_detail_type_name"));
						releaseDeposit.setCustomer_id(obj.getString("customer_id"));
						releaseDeposit.setCustomer_name(obj.getString("customer_name"));
						releaseDeposit.setApproval_content(obj.getString("approval_content"));
						releaseDeposit.setApply_id(obj.getString("apply_id"));
						releaseDeposit.setApply_name(obj.getString("apply_name"));
						releaseDeposit.setApply_date(obj.getString("apply_date"));
						releaseDeposit.setStatus(obj.getString("status"));
						releaseDeposit.setApproval_status(obj.getString("approval_status"));
						// Keys read through a has() check default to an empty string when absent.
						// Every key read with a bare getString is required, and one missing key
						// fails the entire response.
						releaseDeposit.setNext_status(obj.has("next_status")?obj.getString("next_status"):"");
						releaseDeposit.setNext_status_name(obj.has("next_status_name")?obj.getString("next_status_name"):"");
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
						releaseDeposit.setFuture_status(obj.has("future_status")?obj.getString("future_status"):"");
						releaseDeposit.setRefuse_status(obj.has("refuse_status")?obj.getString("refuse_status"):"");
						releaseDeposit.setExecutor_name(obj.getString("executor_name"));
						releaseDeposit.setEarnest_ratio(obj.getString("earnest_ratio"));
						releaseDeposit.setProxy_amount(obj.getString("proxy_amount"));
						releaseDeposit.setProxy_points(obj.getString("proxy_points"));
						releaseDeposit.setApproval_validity(obj.getString("approval_validity"));
						releaseDeposit.setPay_type(obj.getString("pay_type"));
						releaseDeposit.setPay_type_desc(obj.getString("pay_type_desc"));
						releaseDeposit.setInterest_rate(obj.getString("interest_rate"));
						releaseDeposit.setProtocol_translation(obj.getString("protocol_translation"));
						releaseDeposit.setProtocol_translation_desc(obj.getString("protocol_translation_desc"));
						releaseDeposit.setBack_order(obj.getString("back_order"));
						releaseDeposit.setBack_order_desc(obj.getString("back_order_desc"));
						releaseDeposit.setLb_contract(obj.getString("lb_contract"));
						releaseDeposit.setLb_contract_desc(obj.getString("lb_contract_desc"));
						releaseDeposit.setApply_bill_notion(obj.getString("apply_bill_notion"));
						releaseDeposit.setDept_user(obj.getString("dept_user"));
						releaseDeposit.setDept_mgr_time(obj.getString("dept_mgr_time"));
						releaseDeposit.setDept_bill_notion(obj.getString("dept_bill_notion"));
						releaseDeposit.setCom_user(obj.getString("com_user"));
						releaseDeposit.setCom_mgr_time(obj.getString("com_mgr_time"));
						releaseDeposit.setCom_bill_notion(obj.getString("com_bill_notion"));
						releaseDeposit.setYw_user(obj.getString("yw_user"));
						releaseDeposit.setYw_mgr_time(obj.getString("yw_mgr_time"));
						releaseDeposit.setYw_bill_notion(obj.getString("yw_bill_notion"));
						releaseDeposit.setCw_user(obj.getString("cw_user"));
						releaseDeposit.setCw_mgr_time(obj.getString("cw_mgr_time"));
						releaseDeposit.setCw_bill_notion(obj.getString("cw_bill_notion"));
						releaseDeposit.setWl_user(obj.getString("wl_user"));
						releaseDeposit.setWl_mgr_time(obj.getString("wl_mgr_time"));
						releaseDeposit.setWl_bill_notion(obj.getString("wl_bill_notion"));
						releaseDeposit.setFz_user(obj.getString("fz_user"));
						releaseDeposit.setFz_mgr_time(obj.getString("fz_mgr_time"));
						releaseDeposit.setFz_bill_notion(obj.getString("fz_bill_notion"));
						releaseDeposit.setIf_year_approval(obj.has("if_year_approval")?obj.getString("if_year_approval"):"");
						releaseDeposit.setIf_year_approval_desc(obj.has("if_year_approval_desc")?obj.getString("if_year_approval_desc"):"");
						releaseDeposit.setApproval_user(obj.has("approval_user")?obj.getString("approval_user"):"");
						releaseDeposit.setApproval_mgr_time(obj.has("approval_mgr_time")?obj.getString("approval_mgr_time"):"");
						releaseDeposit.setApproval_bill_notion(obj.has("approval_bill_notion")?obj.getString("approval_bill_notion"):"");
						releaseDeposit.setDocument_user(obj.has("document_user")?obj.getString("document_user"):"");
						releaseDeposit.setDocument_mgr_time(obj.has("document_mgr_time")?obj.getString("document_mgr_time"):"");
						releaseDeposit.setDocument_bill_notion(obj.has("document_bill_notion")?obj.getString("document_bill_notion"):"");
						releaseDeposit.setFinancing_manner(obj.has("financing_manner")?obj.getString("financing_manner"):"");
						releaseDeposit.setFinancing_manner_desc(obj.has("financing_manner_desc")?obj.getString("financing_manner_desc"):"");
						releaseDeposit.setFinancing_approval_amount(obj.has("financing_approval_amount")?obj.getString("financing_approval_amount"):"");
						releaseDeposit.setApproval_special(obj.has("approval_special")?obj.getString("approval_special"):"");
						releaseDeposit.setApproval_special_desc(obj.has("approval_special_desc")?obj.getString("approval_special_desc"):"");
						releaseDeposit.setApproval_standard(obj.has("approval_standard")?obj.getString("approval_standard"):"");
						releaseDeposit.setApproval_standard_desc(obj.has("approval_standard_desc")?obj.getString("approval_standard_desc"):"");




						// zixiang is optional, but each entry in it must carry every key read
						// below, or the whole parse fails.
						if(obj.has("zixiang")){
							JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
							List<ResourcesManageBean> subitems = new ArrayList<ResourcesManageBean>();
							for(int j=0;j<zixiangJsonArray.length();j++)
							{
								JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
								ResourcesManageBean rs = new ResourcesManageBean();

								rs.setContract_id(zxobj.getString("contract_id"));
								rs.setDealer_uthorization(zxobj.getString("dealer_uthorization"));
								rs.setModi_person_name(zxobj.getString("modi_person_name"));
								rs.setResources_id(zxobj.getString("resources_id"));
								rs.setXs_customer_id(zxobj.getString("xs_customer_id"));
								rs.setFactory_product_id(zxobj.getString("factory_product_id"));
								rs.setCg_fin_user_num(zxobj.getString("cg_fin_user_num"));
								rs.setSeg_no(zxobj.getString("seg_no"));
								rs.setProfit_loss_info(zxobj.getString("profit_loss_info"));
								rs.setCg_customer_id(zxobj.getString("cg_customer_id"));
								rs.setModi_date(zxobj.getString("modi_date"));
								rs.setCg_fin_user_name(zxobj.getString("cg_fin_user_name"));
								rs.setApproval_id(zxobj.getString("approval_id"));
								rs.setXs_customer_name(zxobj.getString("xs_customer_name"));
								rs.setXs_single_preferential(zxobj.getString("xs_single_preferential"));
								rs.setCg_customer_name(zxobj.getString("cg_customer_name"));
								rs.setProduct_type_name(zxobj.getString("product_type_name"));
								rs.setContract_subid(zxobj.getString("contract_subid"));
								rs.setModi_person(zxobj.getString("modi_person"));
								rs.setDelivery_period(zxobj.getString("delivery_period"));
								rs.setXs_preferential_policy(zxobj.getString("xs_preferential_policy"));
								rs.setSpec(zxobj.getString("spec"));
								rs.setDealer_uthorization(zxobj.getString("dealer_uthorization"));
								rs.setCreate_date(zxobj.getString("create_date"));
								rs.setCreate_person_name(zxobj.getString("create_person_name"));
								rs.setProduct_type_id(zxobj.getString("product_type_id"));
								rs.setCg_single_preferential(zxobj.getString("cg_single_preferential"));
								rs.setCreate_person(zxobj.getString("create_person"));
								rs.setWeight_qty(zxobj.getString("weight_qty"));
								rs.setXs_fin_user_num(zxobj.getString("xs_fin_user_num"));
								rs.setShopsign(zxobj.getString("shopsign"));
								rs.setXs_fin_user_name(zxobj.getString("xs_fin_user_name"));
								rs.setCg_preferential_policy(zxobj.getString("cg_preferential_policy"));


								subitems.add(rs);
							}

							releaseDeposit.setZixiang(subitems);
						}


						// Optional procurement lines are copied into PurchasedetailBean objects
						// with the same all-keys-required rule.
						if(obj.has("procurement")){

						JSONArray procurementJsonArray = obj.getJSONArray("procurement");
						List<PurchasedetailBean> procurementsubitems = new ArrayList<PurchasedetailBean>();
						for(int j=0;j<procurementJsonArray.length();j++)
						{
							JSONObject zxobj = procurementJsonArray.getJSONObject(j);
							PurchasedetailBean rs = new PurchasedetailBean();
							rs.setManufacturing_cell(zxobj.getString("manufacturing_cell"));
							rs.setDelivery_period(zxobj.getString("delivery_period"));
							rs.setProduct_type_id(zxobj.getString("product_type_id"));
							rs.setProduct_type_name(zxobj.getString("product_type_name"));
							rs.setShopsign(zxobj.getString("shopsign"));
							rs.setSpec(zxobj.getString("spec"));
							rs.setQuantity(zxobj.getString("quantity"));
							rs.setCg_price(zxobj.getString("cg_price"));
							rs.setXs_price(zxobj.getString("xs_price"));
							rs.setRemedy_price(zxobj.getString("remedy_price"));
							rs.setPrice_spread(zxobj.getString("price_spread"));
							rs.setProfit_loss_price(zxobj.getString("profit_loss_price"));
							rs.setProcurement_id(zxobj.getString("procurement_id"));

							procurementsubitems.add(rs);
						}


						releaseDeposit.setProcurement(procurementsubitems);
						}


						// The optional reducePrice array is read into SaleContractInfoBean
						// objects.
						if(obj.has("reducePrice")){

							JSONArray procurementJsonArray = obj.getJSONArray("reducePrice");
							List<SaleContractInfoBean> saleContractInfoBeen = new ArrayList<SaleContractInfoBean>();
							for(int j=0;j<procurementJsonArray.length();j++)
							{
								JSONObject zxobj = procurementJsonArray.getJSONObject(j);
								SaleContractInfoBean rs = new SaleContractInfoBean();
								rs.setPay_type_name(zxobj.getString("pay_type_name"));
								rs.setProduct_type_name(zxobj.getString("product_type_name"));
								rs.setFactory_product_id(zxobj.getString("factory_product_id"));
								rs.setDelivery_period(zxobj.getString("delivery_period"));
								rs.setPay_type(zxobj.getString("pay_type"));
								rs.setProduct_type_id(zxobj.getString("product_type_id"));
								rs.setQuantity(zxobj.getString("quantity"));
								rs.setCg_price(zxobj.getString("cg_price"));
								rs.setXs_price(zxobj.getString("xs_price"));
								rs.setFreight_price(zxobj.getString("freight_price"));
								rs.setInterest_rate(zxobj.getString("interest_rate"));
								rs.setDepreciate_free_price(zxobj.getString("depreciate_free_price"));
								rs.setProfit_loss_price(zxobj.getString("profit_loss_price"));
								rs.setProfit_loss_amount(zxobj.getString("profit_loss_amount"));
								rs.setPrice_spread(zxobj.getString("price_spread"));
								rs.setContract_reduce_id(zxobj.getString("contract_reduce_id"));

								saleContractInfoBeen.add(rs);
							}


							releaseDeposit.setReducePrice(saleContractInfoBeen);
						}



						// The optional specialBank array is read into SpecialBankBean objects. Its
						// amount is the one value parsed as a number.
						if(obj.has("specialBank")){

							JSONArray procurementJsonArray = obj.getJSONArray("specialBank");
							List<SpecialBankBean> specialBankBeen = new ArrayList<SpecialBankBean>();
							for(int j=0;j<procurementJsonArray.length();j++)
							{
								JSONObject zxobj = procurementJsonArray.getJSONObject(j);
								SpecialBankBean rs = new SpecialBankBean();

								rs.setSeg_no(zxobj.getString("seg_no"));
								rs.setAccset_no(zxobj.getString("accset_no"));
								rs.setAccept_id(zxobj.getString("accept_id"));
								rs.setPrint_batch_id(zxobj.getString("print_batch_id"));
								rs.setApproval_id(zxobj.getString("approval_id"));
								rs.setStatus(zxobj.getString("status"));
								rs.setBill_no(zxobj.getString("bill_no"));
								rs.setBank_id(zxobj.getString("bank_id"));
								rs.setBank_name(zxobj.getString("bank_name"));
								rs.setIssue_date(zxobj.getString("issue_date"));
								rs.setDue_date(zxobj.getString("due_date"));
								// A non-numeric amount throws NumberFormatException. The outer
								// catch of Exception handles it, so parseResultJson returns false.
								rs.setAmount(Float.parseFloat(zxobj.getString("amount")));
								rs.setPossessor(zxobj.getString("possessor"));
								rs.setReturn_endorsement(zxobj.getString("return_endorsement"));
								rs.setIf_pledge(zxobj.getString("if_pledge"));
								rs.setBank_accset_size(zxobj.getString("bank_accset_size"));
								rs.setCreate_person(zxobj.getString("create_person"));
								rs.setCreate_date(zxobj.getString("create_date"));
								rs.setModi_person(zxobj.getString("modi_person"));
								rs.setModi_date(zxobj.getString("modi_date"));

								specialBankBeen.add(rs);
							}


							releaseDeposit.setSpecialBankBeanList(specialBankBeen);
						}



						
						// An item is added only after all its optional sub-arrays parse, so a
						// failing item never enters the list.
						orgDatalist.add(releaseDeposit);
					}



			}			
		}
		catch (Exception e)
		{
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void callService(JSONObject jsonObj) {
		


		handler.sendEmptyMessage(1100);

		new Thread(new Runnable() 
		{

			
			@Override
			public void run() 
			{
				
				String NAMESPACE=ConstantData.YWSP_NAMESPACE;
				String METHOD = "webServiceInvoke";
			     String URL = ConstantData.YWSP_URL;
				WebServiceRequest main = new WebServiceRequest();
				// The service takes a single parameter pair: the name "data" and the request JSON
				// as text.
				String [] strs1 = {"data",""+jsonObj.toString()};
				
				Log.v("\u8bbf\u95ee\u5b57\u7b26\u4e32", METHOD);				
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(METHOD, NAMESPACE, list, URL);			
				try {
					JSONObject json = new JSONObject(obj);
					PolicyDepositDataMgr.this.callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
					
				}
				
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}
	
	/**
	 * Sends 1100 and runs the approval request on a new thread. Unlike callService it sends no
	 * 1101 itself; every failure, including an invalid response, ends in 102.
	 */
	public void callServiceForApprove(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				
				String NAMESPACE=ConstantData.YWSP_NAMESPACE;
				String METHOD = "webServiceInvoke";
			    String URL = ConstantData.YWSP_URL;
				WebServiceRequest main = new WebServiceRequest();
				String [] strs1 = {"data",""+jsonObj.toString()};
				
				Log.v("\u8bbf\u95ee\u5b57\u7b26\u4e32", METHOD);				
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(METHOD, NAMESPACE, list, URL);			
				try {
					JSONObject json = new JSONObject(obj);
					PolicyDepositDataMgr.this.callBackForApprove(json);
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
	
	/**
	 * Starts one thread per batch item. Each thread holds the instance lock across its network
	 * call and callback, so batch requests run one at a time and mass_Item and mass_Count have one
	 * writer at a time. The order in which waiting threads take the lock is not fixed.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj , final PolicyDeposit p) {
		
		new Thread(new Runnable() 
		{

			@Override
			public void run() 
			{
				synchronized(PolicyDepositDataMgr.this){
				
				String NAMESPACE=ConstantData.YWSP_NAMESPACE;
				String METHOD = "webServiceInvoke";
			    String URL = ConstantData.YWSP_URL;
				WebServiceRequest main = new WebServiceRequest();
				String [] strs1 = {"data",""+jsonObj.toString()};
				
				Log.v("\u8bbf\u95ee\u5b57\u7b26\u4e32", METHOD);				
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(METHOD, NAMESPACE, list, URL);			
				try {
					JSONObject json = new JSONObject(obj);
					mass_Item = p;
					PolicyDepositDataMgr.this.callBackForApprove_Mass(json);
				} catch (JSONException e) {
					e.printStackTrace();
					mass_Count++;
					// A failed response still counts toward mass_Num, so the batch always reaches
					// completion. When the failure is the last response handled, 102 is sent
					// whatever the earlier outcomes were.
					if(mass_Count == mass_Num)
						handler.sendEmptyMessage(102);
				} catch (Exception e) {
					e.printStackTrace();
					mass_Count++;
					if(mass_Count == mass_Num)
						handler.sendEmptyMessage(102);
				}
			}
			}
		}).start();
	}
	
	/**
	 * Sends 1100 and runs the reject request on a new thread. Both exception paths send 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				String NAMESPACE=ConstantData.YWSP_NAMESPACE;
				String METHOD = "webServiceInvoke";
			    String URL = ConstantData.YWSP_URL;
				WebServiceRequest main = new WebServiceRequest();
				String [] strs1 = {"data",""+jsonObj.toString()};
				
				Log.v("\u8bbf\u95ee\u5b57\u7b26\u4e32", METHOD);				
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(METHOD, NAMESPACE, list, URL);			
				try {
					JSONObject json = new JSONObject(obj);
					PolicyDepositDataMgr.this.callBackForReject(json);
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
	
	/**
	 * The reject counterpart of callServiceForApprove_Mass, with the same locking. Its failure
	 * paths count toward completion and send 1004 when the failing response is the last one.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj, final PolicyDeposit p) {
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				synchronized(PolicyDepositDataMgr.this){
				String NAMESPACE=ConstantData.YWSP_NAMESPACE;
				String METHOD = "webServiceInvoke";
			    String URL = ConstantData.YWSP_URL;
				WebServiceRequest main = new WebServiceRequest();
				String [] strs1 = {"data",""+jsonObj.toString()};
				
				Log.v("\u8bbf\u95ee\u5b57\u7b26\u4e32", METHOD);				
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(METHOD, NAMESPACE, list, URL);			
				try {
					JSONObject json = new JSONObject(obj);
					mass_Item = p;
					PolicyDepositDataMgr.this.callBackForReject_Mass(json);
				} catch (JSONException e) {
					e.printStackTrace();
					mass_Count++;
					if(mass_Count == mass_Num)
						handler.sendEmptyMessage(1004);
				} catch (Exception e) {
					e.printStackTrace();
					mass_Count++;
					if(mass_Count == mass_Num)
						handler.sendEmptyMessage(1004);
				}
				
			}}
		}).start();
		
	}
	
	public void validateThread() 
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run() { }
		}).start();
	}
	
	/**
	 * Clears the previous parse first, so orgDatalist holds only this response. An empty
	 * successful parse deletes the user's stored flag-2 rows; otherwise the parsed items are
	 * written. Either way 1001 follows, parse failure sends 1002, and 1101 is sent in both cases.
	 */
	public void callBackForDo(JSONObject jsonObj) 
	{
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if(result)
		{
			if(orgDatalist.size() == 0)
			{
				PolicyDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
			}
			else
			{
				PolicyDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		}
		else
		{
			handler.sendEmptyMessage(1002);
		}

		handler.sendEmptyMessage(1101);
	}
	
	/**
	 * data "1" marks p with sendState "fy" and stores it through setSendState, which also sets
	 * flag 54, and then sends 1003. data "2" sends 2018, and any other value sends 1004. A
	 * response without data also sets "fy" on p, but only in memory, and sends 1004.
	 */
	public void callBackForReject(JSONObject jsonObj)
	{
		Log.v("returnResult",jsonObj.toString());
		try {
			String result = jsonObj.getString("data");
			if(result.equals("1"))
			{

				p.setSendState("fy");
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db\uff0c\u5426\u51b3\u6210\u529f", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(1003);
			}
			else if(result.equals("2"))
			{
				handler.sendEmptyMessage(2018);
			}
			else if(result.equals("0"))
			{
				handler.sendEmptyMessage(1004);
			}
			else 
			{
				handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			p.setSendState("fy");
			handler.sendEmptyMessage(1004);
		}
		
	}
	
	/**
	 * data "1" stores p with sendState "py" and flag 54 and sends 101. data "2" sends 2017, and
	 * any other value or a missing data key sends 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) 
	{
		
		try {
			String result = jsonObj.getString("data");
			if(result.equals("1"))
			{

				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,\u6279\u51c6\u6210\u529f", ""+r);
				Log.v("success_to_send", ""+send);
				handler.sendEmptyMessage(101);
			}
			else if(result.equals("2"))
			{
				handler.sendEmptyMessage(2017);
			}
			else if(result.equals("0"))
			{
				handler.sendEmptyMessage(102);
			}
			else 
			{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
		
	}
	
	/**
	 * Uses mass_Item, not the field p, so a batch leaves the single-item selection alone. Only
	 * data "1" writes the item. The response that brings mass_Count up to mass_Num sends 2024
	 * followed by 1006 on success, or 1004 otherwise; "2" is not told apart here.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) 
	{
		Log.v("returnResult",jsonObj.toString());
		
		PolicyDeposit p = mass_Item;
		
		try {
			String result = jsonObj.getString("data");
			if(result.equals("1"))
			{
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db\uff0c\u5426\u51b3\u6210\u529f", ""+r);
				Log.v("success_to_send", ""+send);
				mass_Count++;
				
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);}
			}
			else
			{
				mass_Count++;
				if(mass_Count == mass_Num)
					handler.sendEmptyMessage(1004);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mass_Count++;
			if(mass_Count == mass_Num)
				handler.sendEmptyMessage(1004);
		}
	}
	
	/**
	 * Completion depends on the last response handled. With three checked items, if the third
	 * returns "1" the handler gets 2024 then 1005. If it returns "2" or lacks data it gets 102,
	 * and for any other value it gets 2019, even when the first two succeeded.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) 
	{
		PolicyDeposit p = mass_Item;
		
		try {
			String result = jsonObj.getString("data");
			if(result.equals("1"))
			{
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,\u6279\u51c6\u6210\u529f", ""+r);
				Log.v("success_to_send", ""+send);
				mass_Count++;
				
				if(mass_Count == mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);}
			}
			else if(result.equals("2"))
			{
				mass_Count++;
				if(mass_Count == mass_Num)
					handler.sendEmptyMessage(102);
			}
			else
			{
				mass_Count++;
				if(mass_Count == mass_Num)
					handler.sendEmptyMessage(2019);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			mass_Count++;
			if(mass_Count == mass_Num)
				handler.sendEmptyMessage(102);
		}
	}
	
	public boolean setReadState( PolicyDeposit p ) {

		return false;
	}

	public boolean setApprovedState( PolicyDeposit p ) {




		return false;
	}	
	
	public boolean setRejectState(PolicyDeposit p) 
	{
		return false;
	}
	
	/**
	 * Does nothing when p is null. Otherwise it sets the send state and flag 54 on p and writes p
	 * alone to the store. Flag 54 contains 5 but no 2, which moves the item from the pending
	 * queries to getTreatedList.
	 */
	public boolean setSendState(PolicyDeposit p, String sendState) {
		boolean result = false;
		if(p != null)
		{
			p.setSendState(sendState);
			p.setFlag(54);
			List<PolicyDeposit> list = new ArrayList<PolicyDeposit>();
			list.add(p);
			PolicyDepositBusinessDBService.insterReleaseDepositTblInfo(list);
		}
		return result;
	}
	/**
	 * Removes one stored item identified by application id, user id and seg_no.
	 */
	public boolean delete( String appid , String userid , String seg_no ) {
		return PolicyDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
	}
	
	/**
	 * Removes the stored row that corresponds to the given item.
	 */
	public boolean delete( BusinessBaseInfo item ) {
		return PolicyDepositBusinessDBService.deleteReleaseDeposit(item);
	}
	
	/**
	 * Sends 2023, resets mass_Count and clears checkedList on the calling thread, then does the
	 * rest on the handler's thread. It counts the checked items before starting any request so
	 * mass_Num is final first. If threads started while counting, a quick first response could see
	 * count 1 equal to total 1 and finish early. With nothing checked, mass_Num is 0, no thread
	 * starts and no completion message arrives. Each element must be a PolicyDeposit, or the cast
	 * throws.
	 */
	public void doApproves(final List list) 
	{
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				int count = 0;
				int i=0;
				for(i=0;i<list.size();i++){
					PolicyDeposit p = (PolicyDeposit)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;
				
				for(i=0;i<list.size();i++){
					PolicyDeposit p = (PolicyDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						// Each item is approved with its own stored shyj and shzt; no shared text
						// is applied to the batch.
						callServiceForApprove_Mass(PolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",p.getUserid(), p.getApproval_id(),
								p.getseg_no(), p.getShzt(), p.getShyj(), p.getShzt(), p.getApproval_type()),p);
					}
				}
			}
		});
	}
	
	/**
	 * Same two-pass scheme as doApproves, but each request carries "00" where approval carries
	 * shzt.
	 */
	public void doRejects(final List list) 
	{
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				int count = 0;
				int i=0;
				for(i=0;i<list.size();i++){
					PolicyDeposit p = (PolicyDeposit)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;
				
				for(i=0;i<list.size();i++){
					PolicyDeposit p = (PolicyDeposit)list.get(i);
					if(p.CheckState()){
						checkedList.add(p);
						callServiceForReject_Mass(PolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(), p.getseg_no(),
								"00", p.getShyj(), p.getShzt(), p.getApproval_type()),p);
					}
				}
			}
		});
	}
	
	/**
	 * Deletes only the checked items and keeps going after a failed delete. It returns false if
	 * any delete failed and true otherwise, which includes an empty list or one with nothing
	 * checked.
	 */
	public boolean doDelete(List<PolicyDeposit> driversList) 
	{
		boolean resultFlag = true;
		for(int i=0;i<driversList.size();i++)
		{
			PolicyDeposit p = driversList.get(i);
			if(p.CheckState())
			{
				boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
				if(!result)
				{
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}
	
	/**
	 * Matches flag values containing 0 and only rows with CAN_OPERATE '1'. Flag 20, which
	 * parseResultJson assigns, contains both 0 and 2, so a fresh item appears both here and in the
	 * '%2%' queries.
	 */
	public List<?> getUnReadListMultiChoose() {
			List<PolicyDeposit> rss = new ArrayList<PolicyDeposit>();
			rss = PolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%'" + " and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
			return rss ;
	}
	
	/**
	 * The pending '%2%' rows for the current user, narrowed to those whose can_operate value was
	 * stored as '1'.
	 */
	public List<PolicyDeposit> getUntreatListMultiChoose() {
		List<PolicyDeposit> rss = new ArrayList<PolicyDeposit>();
		rss = PolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" + " and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
		return rss;
	}
}
