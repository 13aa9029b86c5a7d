/*
 * Keeps a local purchase-approval table in step with the server's list and rebuilds Purchase
 * objects from stored rows. checkTable or creatTable must run first so the table exists with the
 * columns from PurchaseBusinessConstants. insterPurchaseTblInfo then writes server records through
 * insertData and removes local rows the server no longer returns. getPurchaseInfoList rebuilds
 * objects mostly from each row's SELFJSON text. Every query and delete is a raw where string, with
 * each value passed through escapeSqlLiteral, and the delete helpers differ only in which columns
 * must match besides APPID.
 */
package com.renrirex.commerceonline.business.dataMgr.Purchase;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Purchase;
import com.renrirex.commerceonline.business.entity.PurchaseSubItem;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseBusinessDBService {

	/**
	 * Copies the column array into a name-to-type map for the helper; a HashMap does not keep the
	 * array's order, and a repeated column name would keep only its last type.
	 */
	public static void createPurchaseTbl() {
		Map<String,String> fileds = new HashMap<String, String>();
		for(int index = 0; index < PurchaseBusinessConstants.TableFileds.TBL_PURCHASE_FILEDS.length; index++){
			fileds.put(PurchaseBusinessConstants.TableFileds.TBL_PURCHASE_FILEDS[index][0],PurchaseBusinessConstants.TableFileds.TBL_PURCHASE_FILEDS[index][1]);
		}

		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE, fileds);
	}

	
	public static void creatTable(){		
		createPurchaseTbl();
	}
	
	/**
	 * Creates the table if it is absent. If it exists but checkTblChg reports a difference from
	 * TBL_PURCHASE_FILEDS, the table is dropped and rebuilt, so every locally stored row is lost
	 * when the columns change.
	 */
	public static void checkTable(){
		boolean re = Location_DBHelper.getDBHelper().tabIsExist(PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE);
		if(re == false){
			createPurchaseTbl();
		}else{
			boolean rel = Location_DBHelper.checkTblChg(PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE, PurchaseBusinessConstants.TableFileds.TBL_PURCHASE_FILEDS);
			if(rel){
				Location_DBHelper.getDBHelper().dropTable(PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE);
				createPurchaseTbl();
			}
		}
	}
	//********************************************************************************************************************
	public static void insterPurchaseTblInfo(List<Purchase> purchaseInfoList){
		// A null list does nothing, but an empty list still runs the deletes below.
		if(purchaseInfoList==null){
			return ;
		}
		//插入Tbl_Purchase
		deletePurchaseCheckInInfo("where FLAG LIKE '%2%'");
		for (int i = 0; i < purchaseInfoList.size(); i++) {
			Purchase p=purchaseInfoList.get(i);
			Map<String,String> fileds = new HashMap<String,String>();
			if(isExistRecord(  p.getmApplicationId(), PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE, " FLAG like '%2%' and USERID='"+escapeSqlLiteral(p.getUserid())+"' and SEG_NO='"+escapeSqlLiteral(p.getseg_no())+"'")){
				// 已存在的记录不再插入
			}else{
				insertData(p, fileds);
			}
		}
		//删除已经进行了审核了的
		List<String> netIdList = new ArrayList<String>();//登录后服务器端所有的applyid
		// Purchase1 ends up as the last element of the list, and its user id and seg_no scope all
		// the lookups and deletes below.
		Purchase Purchase1=new Purchase();
		for (int i = 0; i < purchaseInfoList.size(); i++) {
			Purchase1=purchaseInfoList.get(i);
			netIdList.add(purchaseInfoList.get(i).getmApplicationId());
		}
		
		List<String> localIdList = new ArrayList<String>();//本地记录的所有applyid
		ArrayList<Purchase> PurchaseList = PurchaseBusinessDBService.getPurchaseInfoList("where USERID='"+escapeSqlLiteral(Purchase1.getUserid())+"'");
		for (int i = 0; i < PurchaseList.size(); i++) {
			localIdList.add(PurchaseList.get(i).getmApplicationId());
		}
		
		List<String> doneList=new ArrayList<String>();
		// Rows whose FLAG contains 5 are kept even when the server no longer lists their applyid.
		ArrayList<Purchase> donePurchaseList = getPurchaseInfoList("where USERID='"+escapeSqlLiteral(Purchase1.getUserid())+"' and flag like '%5%'");
		for (int i = 0; i < donePurchaseList.size(); i++) {
			doneList.add(donePurchaseList.get(i).getmApplicationId());
		}
		// diffList holds the local applyids that are absent from the server list.
		List<String> diffList = new ArrayList<String>();//比较本地和网上结果，状态未更新的applyid
		for (int i = 0; i < localIdList.size(); i++) {
			if(!netIdList.contains(localIdList.get(i))){
				diffList.add(localIdList.get(i));
			}
		}
		
		// Net effect: every id in diffList that is not in doneList is deleted. With no done rows,
		// each pass deletes its own id; otherwise the inner loop handles the whole list on the
		// first pass and break ends the outer loop. Example: local {A,B,C}, server {A} and done
		// {C} give diffList {B,C}, and only B is deleted.
		for (int i = 0; i < diffList.size(); i++) {//若没有已经审核了的
			if(doneList.size()==0){
				deletePurchaseCheckInInfo("where APPID='"+escapeSqlLiteral(diffList.get(i))+"' and USERID='"+escapeSqlLiteral(Purchase1.getUserid())+"' and SEG_NO='"+escapeSqlLiteral(Purchase1.getseg_no())+"'");
				continue;
			}
			for (int j = 0; j < diffList.size(); j++) {//判断需要删除apyid是否已经审核了
				if(!(doneList.contains(diffList.get(j)))){
					deletePurchaseCheckInInfo("where APPID='"+escapeSqlLiteral(diffList.get(j))+"' and USERID='"+escapeSqlLiteral(Purchase1.getUserid())+"' and SEG_NO='"+escapeSqlLiteral(Purchase1.getseg_no())+"'");
				}
			}
			break;
		}
	}

	/**
	 * Fills the caller's map with one value per column and inserts it. UPDATETIME is stamped with
	 * the current time in milliseconds, and FLAG is the int flag written as text.
	 */
	private static void insertData(Purchase p, Map<String, String> fileds) {
		fileds.put("APPID",p.getmApplicationId());
		fileds.put("SELFJSON",p.getSelfJson());
		fileds.put("FLAG",""+p.getFlag());
		fileds.put("SENDSTATE",p.getSendState());
		fileds.put("SHZT",p.getShzt());
		fileds.put("SHYJ",p.getShyj());
		fileds.put("USERID",p.getUserid());
		fileds.put("SEG_NO",p.getseg_no());
		fileds.put("APPLY_STATUS",p.getApply_status());
		fileds.put("UPDATETIME",""+System.currentTimeMillis());
		fileds.put("DEPT_NAME",p.getmDept_name());
		fileds.put("TELEPHONE",p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
		fileds.put("REFUSE_STATUS",p.getRefuse_status());
		fileds.put("REMARK",p.getRemark());
		fileds.put("CAN_OPERATE",p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE,fileds);
	}
	/**
	 * 删除审核信息，按条件
	 * @param selection
	 * @return
	 */
	public static boolean deletePurchaseCheckInInfo(String selection){
		return Location_DBHelper.getDBHelper().delete(PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE,selection);
	}

	/**
	 * flag goes into LIKE as given, so without % or _ it must match the whole FLAG value; quotes
	 * are escaped but wildcards are not.
	 */
	public static boolean deletePurchaseInfoByFlag(String appId,String userid ,String seg_no,String flag){
		String where = " where APPID ='" + escapeSqlLiteral(appId) + "' and USERID='"+escapeSqlLiteral(userid)+"' and SEG_NO='"+escapeSqlLiteral(seg_no)+"' and FLAG like '"+escapeSqlLiteral(flag)+"'";
		return deletePurchaseCheckInInfo(where);
	}

	public static boolean deletePurchaseInfoById(String appId, String userid ,String seg_no){
		String where = " where APPID ='" + escapeSqlLiteral(appId) + "' and USERID='"+escapeSqlLiteral(userid)+"' and SEG_NO='"+escapeSqlLiteral(seg_no)+"'";
		return deletePurchaseCheckInInfo(where);
	}

	/**
	 * Also requires SENDSTATE to equal sendstate exactly, on top of applyid, user and seg_no.
	 */
	public static boolean deletePurchaseInfoById(String appId,String userid ,String seg_no,String sendstate){
		String where = " where APPID ='" + escapeSqlLiteral(appId) + "' and USERID='"+escapeSqlLiteral(userid)+"' and SEG_NO='"+escapeSqlLiteral(seg_no)+"' and SENDSTATE='"+escapeSqlLiteral(sendstate)+"'";
		return deletePurchaseCheckInInfo(where);
	}


	/**
	 * 从数据库删除数据
	 * @param applyid
	 * @param userId
	 * @param seg_no
	 * @return
	 */
	public static boolean deletePurchase( String applyid,String userId,String seg_no){
		// Returns false without touching the table when no user id is given.
		if (userId == null || "".equals(userId)) {
			return false;
		}
		boolean isDelete = false;
		// Deletes only when a row with this applyid, user and seg_no has a SENDSTATE containing y;
		// otherwise nothing is removed and false is returned.
		boolean re = isExistRecord(  applyid,PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE, "SENDSTATE like '%y%' and USERID='"+escapeSqlLiteral(userId)+"' and SEG_NO='"+escapeSqlLiteral(seg_no)+"'");
		if (re) {
			isDelete = PurchaseBusinessDBService.deletePurchaseInfoById( applyid,userId,seg_no);
		}
		return isDelete;
	}

	/**
	 * 删除本地数据
	 * @param bean
	 * @return
	 */
	public static boolean deletePurchase(BusinessBaseInfo bean) {
		if (bean == null || TextUtils.isEmpty(bean.getUserid())) {
			return false;
		}
		boolean isDelete = false;
		// Uses the same check as the string overload, but the delete also requires SENDSTATE to
		// equal the bean's current send state, so a bean whose state differs from the stored row
		// deletes nothing.
		boolean re = isExistRecord(  bean.getmApplicationId(),PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE, "SENDSTATE like '%y%' and USERID='"+escapeSqlLiteral(bean.getUserid())+"' and SEG_NO='"+escapeSqlLiteral(bean.getseg_no())+"'");
		if (re) {
			isDelete = PurchaseBusinessDBService.deletePurchaseInfoById( bean.getmApplicationId(),bean.getUserid(),bean.getseg_no(),bean.getSendState());
		}
		return isDelete;
	}
	
	/**
	 * Reads the rows matching selection, a full clause that starts with where, and builds one
	 * Purchase per row. Column values are set first. Most fields are then overwritten from the
	 * SELFJSON text, including applyid, seg_no, can_operate, next_status_name and refuse_status.
	 */
	public static ArrayList<Purchase> getPurchaseInfoList(String selection){
		ArrayList<Purchase> resultList =  new ArrayList<Purchase>();
		String orderBy = "" ;
		ArrayList<String> columns  = new ArrayList<String>();
		columns.add("APPID");
		columns.add("SELFJSON");
		columns.add("FLAG");
		columns.add("UPDATETIME");
		columns.add("SENDSTATE");
		columns.add("SHYJ");
		columns.add("SHZT");
		columns.add("USERID");
		columns.add("SEG_NO");
		columns.add("APPLY_STATUS");
		columns.add("NEXT_STATUS_NAME");
		columns.add("REFUSE_STATUS");
		columns.add("CAN_OPERATE");

		ArrayList<Map<String, String>> list = null;
		list = Location_DBHelper.getDBHelper().query(PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE,
				columns, selection, null, orderBy);
		try{
			if(list != null){

				for(int i= 0; i < list.size(); i++){
					Map<String, String> resultInfo = list.get(i);


					Purchase purchase=new Purchase();
					purchase.setUserid(resultInfo.get("USERID"));
					// FLAG must parse as an int; a non-numeric value throws, and the catch below
					// then returns only the rows built before it.
					purchase.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
					purchase.setmApplicationId(resultInfo.get("APPID"));
					purchase.setShyj(resultInfo.get("SHYJ"));
					purchase.setseg_no(resultInfo.get("SEG_NO"));
					purchase.setCan_operate(resultInfo.get("CAN_OPERATE"));

					purchase.setSendState(resultInfo.get("SENDSTATE"));
					// The displayed status depends on SENDSTATE: a row with py shows
					// NEXT_STATUS_NAME, fy shows REFUSE_STATUS, and anything else shows
					// APPLY_STATUS.
					if("py".equals(resultInfo.get("SENDSTATE"))){
						purchase.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
					}else if("fy".equals(resultInfo.get("SENDSTATE"))){
						purchase.setApply_status(resultInfo.get("REFUSE_STATUS"));
					}else{
						purchase.setApply_status(resultInfo.get("APPLY_STATUS"));
					}
					purchase.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
					purchase.setRefuse_status(resultInfo.get("REFUSE_STATUS"));

					purchase.setSelfJson(resultInfo.get("SELFJSON"));

					String jsonStr = resultInfo.get("SELFJSON");
					// JSONObject.getString throws when a key is missing, so every key read below
					// without a has check must be present in SELFJSON. Only suspected_repo_mark
					// and the three zixiang entries are optional.
					JSONObject obj = new JSONObject(jsonStr);

					purchase.setCurrency_name(obj.getString("currency_name"));
					purchase.setmApplicationId(obj.getString("applyid"));
					purchase.setmDate( obj.getString("CONTRACT_INPUT_DATE"));
					purchase.setmWeight(obj.getString("total_weight"));
					purchase.setmMoney(obj.getString("total_amount"));
					purchase.setmCompany(obj.getString("seg_name"));
					purchase.setmDeliveryDate(obj.getString("DELIVERY_DATE") );
					purchase.setmExpectGrossProfit(obj.getString("gross_profit"));
					purchase.setmGrossProfitRate(obj.getString("gross_profit_leads"));
					purchase.setmToSign(obj.getString("DIRECTION_TYPE") );
					purchase.setmBillType(obj.getString("NOTE_TYPE"));
					purchase.setmContractNature( obj.getString("contract_type") );
					purchase.setmPayType( obj.getString("PAY_STYLE") );

					purchase.setmPriceWay( obj.getString("PRICE_TYPE") );
					purchase.setmTradeType( obj.getString("foreign_trade_type"));
					purchase.setmTenor( obj.getString("NOTE_LIMIT") );
					purchase.setmTakeBillTime( obj.getString("REPAY_DATE"));
					purchase.setmRevenue( obj.getString("sale_amount"));
					purchase.setXs_pay_style(obj.getString("XS_PAY_STYLE"));
					// The audit state comes from the JSON next_status, not from the SHZT column.
					purchase.setShzt(obj.getString("next_status"));
					purchase.setmSalesman( obj.getString("user_name") );
					purchase.setmSupplier( obj.getString("provider_id_name") );
					purchase.setDanwei(obj.getString("danwei"));
					purchase.setseg_no(obj.getString("seg_no"));//公司体系
					purchase.setCan_operate(obj.getString("can_operate"));//是否可以操作
					purchase.setmDept_name(obj.getString("dept_name"));
					purchase.setmTelephone(obj.getString("telephone"));
					purchase.setNext_status_name(obj.getString("next_status_name"));
					purchase.setRefuse_status(obj.getString("refuse_status"));
					purchase.setRemark(obj.getString("remark"));
					purchase.setSuspected_repo_mark((obj.has("suspected_repo_mark")?obj.getString("suspected_repo_mark"):""));

					List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
					if (obj.has("zixiang")) {
						JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
						for(int j=0;j<zixiangJsonArray.length();j++){
							JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
							PurchaseSubItem ps=new PurchaseSubItem();
							// Each sub-item takes its currency from the parent record, not from
							// its own JSON object.
							ps.setCurrency_name(obj.getString("currency_name"));
							ps.setType(zxobj.getString("PRODUCT_TYPE_ID"));
							ps.setStandard(zxobj.getString("SPEC"));
							ps.setBrand(zxobj.getString("SHOPSIGN"));
							ps.setTechStandard(zxobj.getString("TECH_STANDARD"));
							ps.setFreightPrice(zxobj.getString("TRANS_PRIC"));
							ps.setSubId(zxobj.getString("APPLY_SUBID"));
							ps.setMoney(zxobj.getString("pur_price"));
							ps.setTransportWay(zxobj.getString("TRNP_MODE_CODE"));
							ps.setReceiver(zxobj.getString("consignee_name"));
							ps.setGotoCustomer(zxobj.getString("customer_name"));
							ps.setDeliveryWay(zxobj.getString("deliver_type_name"));
							ps.setWeight(zxobj.getString("WEIGHT_QTY"));
							ps.setZxje(zxobj.getString("zxje"));
							ps.setDanwei(zxobj.getString("danwei"));//小项单位

							ps.setAdd_price(zxobj.getString("add_price"));
							subitems.add(ps);
						}
					}

					purchase.setSubItems(subitems);

					if (obj.has("zixiang2")) {
						List<FileBean> zixinagList = new ArrayList<FileBean>();
						JSONArray fileJsonArray = obj.getJSONArray("zixiang2");
						for(int j=0;j<fileJsonArray.length();j++){
							JSONObject zxobj = fileJsonArray.getJSONObject(j);
							FileBean fileBean = new FileBean();
							fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
							fileBean.setFile_path(zxobj.getString("file_path"));
							fileBean.setFile_name(zxobj.getString("file_name"));
							zixinagList.add(fileBean);
						}
						purchase.setZixiang2(zixinagList);
					}
					if (obj.has("zixiang3")) {
						// The zixiang3 value, read as text, is parsed by Gson into a list of
						// DraftBean.
						List<Purchase.DraftBean> draftBeanList = new Gson().fromJson(obj.getString("zixiang3"), new TypeToken<List<Purchase.DraftBean>>(){}.getType());
						purchase.setZixiang3(draftBeanList);
					}
					resultList.add(purchase);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return resultList;
	}
	
	/**
	 * Returns false without querying when any argument is null or empty. whereParams is appended
	 * after and, so it must be a bare condition without the where keyword. Example: appid A1 with
	 * SENDSTATE like '%y%' queries where APPID='A1' and SENDSTATE like '%y%'.
	 */
	public static boolean isExistRecord( String appid,String tableName ,String whereParams){
		boolean isExist = false;
		if (appid == null || "".equals(appid)) {
			return isExist;
		}
		if (tableName == null || "".equals(tableName)) {
			return isExist;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return isExist;
		}
		ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID='"+escapeSqlLiteral(appid)+"' and "+whereParams, null,null);
		isExist = list.size() != 0;
		return isExist;
	}

	/**
	 * The where string goes to the helper unchanged, so callers must escape any values they put in
	 * it.
	 */
	public static boolean updatePurchaseInfo(Map<String, String> updateFileds,String where){
		if(updateFileds == null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update(PurchaseBusinessConstants.BusinessTable.TABLE_PURCHASE, updateFileds, where);
	}
	
	/**
	 * Needs a non-empty list; the first element's user id selects the local rows whose FLAG
	 * contains 2. Each row is keyed by applyid followed by seg_no, so A1 and S2 give A1S2, and a
	 * local row whose key is not among the server's keys is deleted. The index i lines up
	 * localDealList with dealDataList, since both come from the same query result in the same
	 * order.
	 */
	public static void checkApplyId_Purchase(List<Purchase> list){
		String userid=list.get(0).getUserid();
		List<Purchase> dealDataList = getPurchaseInfoList("where USERID='"+escapeSqlLiteral(userid)+"' and flag like '%2%'");
		// 本地记录的 applyid+seg_no
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		// 服务器返回的 applyid+seg_no
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for (int i = 0; i < localDealList.size(); i++) {
			if(!netDealList.contains(localDealList.get(i))){
				PurchaseBusinessDBService.deletePurchaseInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * Deletes every local row with a FLAG containing 2 for the first element's user, one row at a
	 * time. The list only supplies that user id, and an empty list throws.
	 */
	public static void deleteDealData(List<Purchase> list) {
		String userid=list.get(0).getUserid();
		List<Purchase> dealDataList = getPurchaseInfoList("where USERID='"+escapeSqlLiteral(userid)+"' and flag like '%2%'");
		for (int j = 0; j < dealDataList.size(); j++) {
			PurchaseBusinessDBService.deletePurchaseInfoById(dealDataList.get(j).getmApplicationId(), dealDataList.get(j).getUserid(),  dealDataList.get(j).getseg_no() );
		}
		
	}

	/**
	 * Doubles each single quote so a value stays inside its quoted literal, so O'Neil becomes
	 * O''Neil; String.valueOf turns null into the text null.
	 */
	private static String escapeSqlLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

}
