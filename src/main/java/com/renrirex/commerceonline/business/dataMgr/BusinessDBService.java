/*
 * Keeps a local database copy of five kinds of approval records (purchase, payment, contract, debt
 * and refund), each in its own table whose rows are told apart by APPID, USERID and SEG_NO. The
 * create and check methods build each table from a two-column name/type array and rebuild a table
 * when Location_DBHelper reports it changed. Each insert method runs one transaction with four
 * steps. It deletes local rows with a FLAG containing 5 that the server list returns again, and
 * deletes local rows with a FLAG containing 2 that the list no longer carries. It then inserts new
 * records, and for purchase, payment and contract it refreshes APPLY_STATUS on existing ones.
 * Last, it prunes local rows missing from the list. The get methods read rows back and rebuild
 * entity objects from the stored SELFJSON text, and every condition built here quotes its values
 * through escapeSql.
 */
package com.renrirex.commerceonline.business.dataMgr;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.Contract;
import com.renrirex.commerceonline.business.entity.ContractSubItem;
import com.renrirex.commerceonline.business.entity.Debt;
import com.renrirex.commerceonline.business.entity.Payment;
import com.renrirex.commerceonline.business.entity.PaymentSubItem;
import com.renrirex.commerceonline.business.entity.Purchase;
import com.renrirex.commerceonline.business.entity.PurchaseSubItem;
import com.renrirex.commerceonline.business.entity.Refund;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All methods are static and there are no fields, so nothing is shared between calls except the
 * database reached through Location_DBHelper. Table names are written as literals in each method
 * and must match across create, check, query, update and delete.
 */
public class BusinessDBService {
	
	/**
	 * Turns TBL_PURCHASE_FILEDS into a column map and hands it to the helper's
	 * creadTableAutoincrementKey for tbl_purchase. The four create methods after it follow the
	 * same pattern for their own table and array.
	 */
	public static void createPurchaseTbl(){
		// A HashMap keeps no column order, and a column name listed twice in the array keeps only
		// its last type.
		Map<String,String> fileds = new HashMap<String, String>();
		// Each array row is a pair: index 0 is the column name used as the map key and index 1 the
		// text stored with it. A row with fewer than two entries throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < BusinessConstants.TableFileds.TBL_PURCHASE_FILEDS.length; i++) {
			fileds.put(BusinessConstants.TableFileds.TBL_PURCHASE_FILEDS[i][0], BusinessConstants.TableFileds.TBL_PURCHASE_FILEDS[i][1]);

		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_purchase", fileds);
	}

	/**
	 * Same pattern as createPurchaseTbl, reading TBL_PAYMENT_FILEDS into tbl_payment.
	 */
	public static void createPaymentTbl(){
		Map<String,String> fileds = new HashMap<String, String>();
		for (int i = 0; i < BusinessConstants.TableFileds.TBL_PAYMENT_FILEDS.length; i++) {
			fileds.put(BusinessConstants.TableFileds.TBL_PAYMENT_FILEDS[i][0], BusinessConstants.TableFileds.TBL_PAYMENT_FILEDS[i][1]);

		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_payment", fileds);
	}

	/**
	 * Same pattern, reading TBL_DEBT_FILEDS into tbl_debt.
	 */
	public static void createDebtTbl(){
		Map<String,String> fileds = new HashMap<String, String>();
		for (int i = 0; i < BusinessConstants.TableFileds.TBL_DEBT_FILEDS.length; i++) {
			fileds.put(BusinessConstants.TableFileds.TBL_DEBT_FILEDS[i][0], BusinessConstants.TableFileds.TBL_DEBT_FILEDS[i][1]);

		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_debt", fileds);
	}

	/**
	 * Same pattern, reading TBL_REFUND_FILEDS into tbl_refund.
	 */
	public static void createRefundTbl(){
		Map<String,String> fileds = new HashMap<String, String>();
		for (int i = 0; i < BusinessConstants.TableFileds.TBL_REFUND_FILEDS.length; i++) {
			fileds.put(BusinessConstants.TableFileds.TBL_REFUND_FILEDS[i][0], BusinessConstants.TableFileds.TBL_REFUND_FILEDS[i][1]);

		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_refund", fileds);
	}

	/**
	 * Same pattern, reading TBL_CONTRACT_FILEDS into tbl_contract.
	 */
	public static void createContractTbl(){
		Map<String,String> fileds = new HashMap<String, String>();
		for (int i = 0; i < BusinessConstants.TableFileds.TBL_CONTRACT_FILEDS.length; i++) {
			fileds.put(BusinessConstants.TableFileds.TBL_CONTRACT_FILEDS[i][0], BusinessConstants.TableFileds.TBL_CONTRACT_FILEDS[i][1]);

		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_contract", fileds);
	}

	
	/**
	 * Creates all five tables in a fixed order: purchase, payment, debt, refund, contract. No
	 * table built here refers to another, so nothing in this file depends on that order.
	 */
	public static void creatTable(){
		createPurchaseTbl();
		createPaymentTbl();
		createDebtTbl();
		createRefundTbl();
		createContractTbl();
	}
	
	/**
	 * For each table, asks Location_DBHelper.checkTblChg whether it differs from its field array.
	 * A true answer drops the table and rebuilds it with the matching create method, so every row
	 * that table held is lost. Tables reported unchanged keep their rows. The name passed to
	 * checkTblChg and dropTable must equal the one its create method uses, or the rebuild would
	 * target a different table.
	 */
	public static void checkTable(){
		if(Location_DBHelper.checkTblChg("tbl_purchase", BusinessConstants.TableFileds.TBL_PURCHASE_FILEDS)){
			Location_DBHelper.getDBHelper().dropTable("tbl_purchase");
			createPurchaseTbl();
		}
		if(Location_DBHelper.checkTblChg("tbl_payment", BusinessConstants.TableFileds.TBL_PAYMENT_FILEDS)){
			Location_DBHelper.getDBHelper().dropTable("tbl_payment");
			createPaymentTbl();
		}
		if(Location_DBHelper.checkTblChg("tbl_debt", BusinessConstants.TableFileds.TBL_DEBT_FILEDS)){
			Location_DBHelper.getDBHelper().dropTable("tbl_debt");
			createDebtTbl();
		}
		if(Location_DBHelper.checkTblChg("tbl_refund", BusinessConstants.TableFileds.TBL_REFUND_FILEDS)){
			Location_DBHelper.getDBHelper().dropTable("tbl_refund");
			createRefundTbl();
		}
		if(Location_DBHelper.checkTblChg("tbl_contract", BusinessConstants.TableFileds.TBL_CONTRACT_FILEDS)){
			Location_DBHelper.getDBHelper().dropTable("tbl_contract");
			createContractTbl();
		}
	}

	/**
	 * Syncs a server list of Purchase records into tbl_purchase for one user, in a fixed order
	 * inside a single transaction. First it deletes local done rows that the list returns again,
	 * then checkApplyId_Purchase drops local FLAG-2 rows the list lacks, then each record is
	 * inserted or refreshed, and last the local rows absent from the list are pruned. The user is
	 * read from the first element in the first step and from the last element in the prune step,
	 * so the list is expected to hold one user's records.
	 */
	public static void insterPurchaseTblInfo(List<Purchase> purchaseInfoList) {
		// Every query, delete, insert and update below runs inside this transaction. It is marked
		// successful and ended only at the very end of the method.
		Location_DBHelper.getDBHelper().lct_Database
				.beginTransaction(); //手动设置开始事务
		// A null list skips all work and simply closes the empty transaction.
		if (purchaseInfoList != null) {
			// An empty list skips only this first step. The later steps still run, with
			// checkApplyId_Purchase returning at once.
			if (purchaseInfoList.size() != 0) {
				//获取当前用户ID
				String userid = purchaseInfoList.get(0).getUserid();
				//查出已处理完的记录的APP Id
				List<Purchase> dealtDataList = getPurchaseInfoList("where USERID='" + escapeSql(userid) + "' and flag like '%5%'");
				// Collects the APPIDs of this user's local rows whose FLAG text contains the digit
				// 5, as matched by SQL LIKE '%5%'.
				List<String> dealtIdList = new ArrayList<String> ();
				for(int i = 0; i < dealtDataList.size(); i++){
					dealtIdList.add(dealtDataList.get(i).getmApplicationId());
				}
				//删除本地存在的已完成记录，更新状态
				for (int i=0; i < purchaseInfoList.size(); i++) {
					// A server record whose APPID matches such a done row has that row deleted
					// under the record's own USERID and SEG_NO. The insert step below then finds
					// no row and writes the server copy fresh. Example: local done row A7 and
					// server record A7 means local A7 is deleted, then reinserted from the
					// incoming data.
					if (dealtIdList.contains(purchaseInfoList.get(i).getmApplicationId())) {
						deletePurchaseInfoById(purchaseInfoList.get(i).getmApplicationId(),purchaseInfoList.get(i).getUserid(),purchaseInfoList.get(i).getseg_no());
					}
				}
			}
			// Must run before the insert loop. It deletes this user's local rows with a FLAG
			// containing 2 whose APPID plus SEG_NO no longer appears in the incoming list.
			checkApplyId_Purchase(purchaseInfoList);
			// For each record, a row missing for that APPID, USERID and SEG_NO is inserted with
			// fourteen columns. A row already present only has APPLY_STATUS rewritten, and only
			// when it differs.
			for (int i = 0; i < purchaseInfoList.size(); i++) {
				Purchase p = purchaseInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// isExistRecord adds the APPID test and the where keyword itself, so the extra
				// condition here is a bare expression. A null or empty APPID makes isExistRecord
				// return false, which sends the record to the insert branch.
				if(!isExistRecord(p.getmApplicationId(), "tbl_purchase", "USERID='"+escapeSql(p.getUserid())+"' and SEG_NO='"+escapeSql(p.getseg_no())+"'")){
					fileds.put("APPID", p.getmApplicationId());
					fileds.put("SELFJSON", p.getSelfJson());
					// FLAG is stored as the int's decimal text. getPurchaseInfoList later parses
					// it back with Integer.parseInt, and the LIKE filters match against that text.
					fileds.put("FLAG", p.getFlag() + "");
					fileds.put("SENDSTATE", p.getSendState());
					fileds.put("SHZT", p.getShzt());
					fileds.put("SHYJ", p.getShyj());
					fileds.put("USERID", p.getUserid());
					fileds.put("SEG_NO", p.getseg_no());
					fileds.put("APPLY_STATUS", p.getApply_status());
					fileds.put("DEPT_NAME", p.getmDept_name());
					fileds.put("TELEPHONE", p.getmTelephone());
					fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
					fileds.put("REFUSE_STATUS", p.getRefuse_status());
					fileds.put("REMARK", p.getRemark());
					Location_DBHelper.getDBHelper().inster("tbl_purchase", fileds);
				}else {
					String orderBy = "";
					// This clause carries its own where keyword because it is passed whole to both
					// query and update, and it names the same three keys isExistRecord just
					// matched.
					String where = " where APPID='" + escapeSql(p.getmApplicationId())+"' and USERID='"+escapeSql(p.getUserid())+"' and SEG_NO='"+escapeSql(p.getseg_no())+"'";
					ArrayList<String> columns = new ArrayList<String>();
					columns.add("APPID");
					columns.add("USERID");
					columns.add("SEG_NO");
					columns.add("APPLY_STATUS");
					ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
							.query("tbl_purchase", columns, where, null, orderBy);
					// isExistRecord used the same APPID, USERID and SEG_NO filter, so at least one
					// row is present here. Only APPLY_STATUS is refreshed; the stored SELFJSON,
					// FLAG and SENDSTATE are kept.
					String apply_status = result.get(0).get("APPLY_STATUS");
					// Compares stored and incoming APPLY_STATUS as exact text. When they are equal
					// no write is issued, so unchanged rows cost only the query.
					if (!apply_status.equals(p.getApply_status())) {
						Map<String, String> updateFileds = new HashMap<String, String>();
						updateFileds.put("APPLY_STATUS", p.getApply_status());
						Location_DBHelper.getDBHelper().update("tbl_purchase", updateFileds, where);
					}
				}
			}
			// 删除本地存在但服务端已不再返回的记录（已完成的记录保留）
			List<String> netIdList = new ArrayList<String>();
			// After the loop, purchase holds the last list element, and its USERID and SEG_NO
			// scope every lookup and delete in this prune step. With an empty list it stays this
			// freshly built Purchase.
			Purchase purchase = new Purchase();
			// netIdList gathers every incoming APPID, duplicates included. Only membership is
			// tested later, so duplicates change nothing.
			for(int i=0;i<purchaseInfoList.size();i++){
				purchase = purchaseInfoList.get(i);
				netIdList.add(purchaseInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			// Local rows are fetched for the user across all SEG_NO values. The deletes below add
			// the last element's SEG_NO, so only rows in that SEG_NO are removed.
			ArrayList<Purchase> purchaseList = getPurchaseInfoList("where USERID='" + escapeSql(purchase.getUserid())+"'");
			for(int i=0;i<purchaseList.size();i++){
				localIdList.add(purchaseList.get(i).getmApplicationId());
			}
			List<String> doneList = new ArrayList<String>();
			// doneList holds the local APPIDs whose FLAG contains 5. This step leaves those rows
			// in place.
			ArrayList<Purchase> donePurchaseList = getPurchaseInfoList("where USERID='" + escapeSql(purchase.getUserid())+"' and flag like '%5%'");
			for(int i=0;i<donePurchaseList.size();i++){
				doneList.add(donePurchaseList.get(i).getmApplicationId());
			}
			List<String> diffList = new ArrayList<String>();
			// diffList becomes the local APPIDs that the incoming list does not contain.
			for(int i=0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i)) ){
					diffList.add(localIdList.get(i));
				}
			}
			// Takes one of two paths. With no done rows, the outer loop deletes each diff APPID in
			// turn. Otherwise the inner loop makes one pass over the whole diffList, deleting each
			// APPID not in doneList, and break ends the outer loop after that pass. Example:
			// incoming A,B; local A,B,C,D; done D gives diff C,D, so C is deleted, D is kept and
			// the loop ends.
			for(int i=0;i<diffList.size();i++){
				if(doneList.size()==0){
					deletePurchaseCheckInInfo("where APPID='"+escapeSql(diffList.get(i))+"' and USERID='" + escapeSql(purchase.getUserid())+"' and SEG_NO='" + escapeSql(purchase.getseg_no()) + "'");
				}else{
					for(int j=0;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deletePurchaseCheckInInfo("where APPID='"+escapeSql(diffList.get(j))+"' and USERID='" + escapeSql(purchase.getUserid())+"' and SEG_NO='" + escapeSql(purchase.getseg_no()) + "'");
						}
					}
					break;
				}
			}
		}
		//手动设置事务成功
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		//结束事务
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}


	/**
	 * Passes the caller's clause unchanged, so it must include the where keyword. Every other
	 * delete in this file reaches tbl_purchase through here.
	 */
	public static boolean deletePurchaseCheckInInfo(String where) {
		return 	Location_DBHelper.getDBHelper().delete("tbl_purchase", where);
	}
	/**
	 * Deletes rows matching all three keys. Each value passes through escapeSql, which renders a
	 * null argument as the text null.
	 */
	public static boolean deletePurchaseInfoById(String appId,String userid,String seg_no) {
		String where = " where APPID ='" + escapeSql(appId) + "' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'";
		return deletePurchaseCheckInInfo(where);
	}
	
	/**
	 * Deletes only a row whose SENDSTATE contains y, such as "py" or "fy". An empty appId makes
	 * isExistRecord return false, so nothing is deleted and false comes back.
	 */
	public static boolean deletePurchase(String appId,String userid,String seg_no) {
		// A null or empty userid returns false before any query is made.
		if(userid==null || "".equals(userid)){
			return false;
		}else{
			// The existence test adds the APPID condition itself, so this condition has no where
			// keyword.
			boolean result = isExistRecord(appId, "tbl_purchase", "SENDSTATE"
					+ " like '%y%' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'");
			if (result) {
				return deletePurchaseInfoById(appId,userid,seg_no);
			}
		}
		return false;
	}

	/**
	 * Reads tbl_purchase rows matching the caller's where clause and turns each into a Purchase.
	 * Key and status columns come from the row and the rest from the SELFJSON text, and each entry
	 * of its zixiang array becomes a PurchaseSubItem. No ordering is requested, so rows come back
	 * in whatever order the helper returns.
	 */
	public static ArrayList<Purchase> getPurchaseInfoList(String where) {
		ArrayList<Purchase> resultList = new ArrayList<Purchase>();
		String table = "tbl_purchase";
		String orderBy = "";
		// DEPT_NAME, TELEPHONE and REMARK are written on insert but not requested here. The
		// Purchase gets those values from SELFJSON instead.
		ArrayList<String> columns = new ArrayList<String>();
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
		ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(table, columns, where, null,
				orderBy);
		// Any exception is caught outside the row loop. Causes include a FLAG that
		// Integer.parseInt rejects, SELFJSON that is not a JSON object, or a key missing from it,
		// since org.json getString and getJSONArray throw JSONException. The list returned then
		// holds only the rows converted before the failing one.
		try {
			ArrayList<Map<String, String>> result = list;
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Purchase purchase = new Purchase();
				List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
				purchase.setUserid(resultInfo.get("USERID"));
				// FLAG must be stored as integer text, as the insert methods write it. A null
				// value throws NumberFormatException.
				purchase.setFlag(Integer.parseInt(resultInfo.get("FLAG")));

				purchase.setmApplicationId(resultInfo.get("APPID")); //申请Id
				purchase.setShyj(resultInfo.get("SHYJ"));
				purchase.setseg_no(resultInfo.get("SEG_NO"));
				if("py".equals(resultInfo.get("SENDSTATE"))){
					purchase.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					purchase.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					purchase.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				purchase.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				purchase.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				String jsonStr = resultInfo.get("SELFJSON");
				// The keys read from this object below must all be present in each stored
				// SELFJSON, because a single absent key ends conversion of this row and all later
				// ones.
				JSONObject obj = new JSONObject(jsonStr);
				/* 采购申请主表 */
				purchase.setmDate(obj.getString("CONTRACT_INPUT_DATE"));
				purchase.setmWeight(obj.getString("total_weight"));
				purchase.setmMoney(obj.getString("total_amount"));
				purchase.setmCompany(obj.getString("seg_name"));
				purchase.setmDeliveryDate(obj.getString("DELIVERY_DATE"));
				purchase.setmExpectGrossProfit(obj.getString("gross_profit"));
				purchase.setmGrossProfitRate(obj.getString("gross_profit_leads"));
				purchase.setmToSign(obj.getString("DIRECTION_TYPE"));
				purchase.setmBillType(obj.getString("NOTE_TYPE"));
				purchase.setmContractNature(obj.getString("contract_type"));
				purchase.setmPayType(obj.getString("PAY_STYLE"));
				purchase.setmPriceWay(obj.getString("PRICE_TYPE"));
				purchase.setmTradeType(obj.getString("foreign_trade_type"));
				purchase.setmTenor(obj.getString("NOTE_LIMIT"));
				purchase.setmTakeBillTime(obj.getString("REPAY_DATE"));
				purchase.setmRevenue(obj.getString("sale_amount"));
				purchase.setXs_pay_style(obj.getString("XS_PAY_STYLE"));
				purchase.setShzt(obj.getString("next_status"));
				purchase.setmSalesman(obj.getString("user_name"));
				purchase.setmSupplier(obj.getString("provider_id_name"));
				purchase.setDanwei(obj.getString("danwei"));
				purchase.setCan_operate(obj.getString("can_operate"));
				purchase.setApply_status(obj.getString("future_status"));

				purchase.setmDept_name(obj.getString("dept_name"));
				purchase.setmTelephone(obj.getString("telephone"));
				purchase.setRemark(obj.getString("remark"));
				/* 子项 */
				JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
				for (int j = 0; j < zixiangJsonArray.length(); j++) {
					JSONObject zixiangobj = zixiangJsonArray.getJSONObject(j);
					PurchaseSubItem ps = new PurchaseSubItem();
					ps.setType(zixiangobj.getString("PRODUCT_TYPE_ID"));
					ps.setStandard(zixiangobj.getString("SPEC"));
					ps.setBrand(zixiangobj.getString("SHOPSIGN"));
					ps.setTechStandard(zixiangobj.getString("TECH_STANDARD"));
					ps.setFreightPrice(zixiangobj.getString("TRANS_PRIC"));
					// APPLY_SUBID becomes the sub-item's id.
					ps.setSubId(zixiangobj.getString("APPLY_SUBID"));
					ps.setMoney(zixiangobj.getString("pur_price"));
					ps.setTransportWay(zixiangobj.getString("TRNP_MODE_CODE"));
					ps.setReceiver(zixiangobj.getString("consignee_name"));
					ps.setGotoCustomer(zixiangobj.getString("customer_name"));
					ps.setDeliveryWay(zixiangobj.getString("deliver_type_name"));
					ps.setWeight(zixiangobj.getString("WEIGHT_QTY"));
					ps.setZxje(zixiangobj.getString("zxje"));
					ps.setDanwei(zixiangobj.getString("danwei"));
					ps.setAdd_price(zixiangobj.getString("add_price"));//涨价金额
					subitems.add(ps);
				}
				// The sub-item list is built fresh for each row, so no two Purchase objects share
				// one list.
				purchase.setSubItems(subitems);
				resultList.add(purchase);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;

	}
	
	/**
	 * Returns true when at least one row of tableName has this APPID and satisfies whereParams. A
	 * null or empty appid, table name or condition returns false without querying. whereParams is
	 * appended after "and", so it must be a bare condition with values already escaped. Example:
	 * appid A7 and whereParams USERID='u1' query the table with where APPID='A7' and USERID='u1'.
	 */
	public static boolean isExistRecord(String appid, String tableName, String whereParams) {
		boolean result = false;
		if (appid == null || "".equals(appid)) {
			return result;
		}

		if (tableName == null || "".equals(tableName)) {
			return result;
		}

		if (whereParams == null || "".equals(whereParams)) {
			return result;
		}

		ArrayList<String> columns = new ArrayList<String>();
		// Passes null for columns and ordering, and only the number of rows is used.
		ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(tableName, null," where APPID='" + escapeSql(appid)+"' and "+whereParams, null, null);
		// Any row count above zero counts as existing. Duplicate rows for the same keys still give
		// true.
		result = list.size() == 0 ? false : true;
		return result;
	}
	
	/**
	 * A null map returns false without calling the helper. The where clause is passed as given, so
	 * it must carry its own where keyword and escaped values.
	 */
	public static boolean updatePurchaseInfo(Map<String, String> updateFileds, String where) {
		if (updateFileds == null) {
			return false;
		} else {
			return Location_DBHelper.getDBHelper().update("tbl_purchase", updateFileds, where);
		}
	}

	/* 付款申请 */
	public static List<Payment> getPaymentInfoList(String where) {
		// Payment counterpart of getPurchaseInfoList over tbl_payment, with the same catch
		// behavior: the first row that fails to convert ends the list. MONEY_TYPE is requested but
		// the Payment's money type is taken from the sub-items instead.
		ArrayList<Payment> resultList = new ArrayList<Payment>();
		String table = "tbl_payment";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("APPID");
		columns.add("SELFJSON");
		columns.add("FLAG");
		columns.add("UPDATETIME");
		columns.add("SENDSTATE");
		columns.add("SHZT");
		columns.add("SHYJ");
		columns.add("USERID");
		columns.add("SEG_NO");
		columns.add("APPLY_STATUS");
		columns.add("NEXT_STATUS_NAME");
		columns.add("REFUSE_STATUS");
		columns.add("MONEY_TYPE");
		ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(table, columns, where, null,
				orderBy);
		try {
			ArrayList<Map<String, String>> result = list;
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Payment payment = new Payment();
				List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();

				payment.setUserid(resultInfo.get("USERID"));
				// FLAG must be integer text, as for purchases.
				payment.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				payment.setmApplicationId(resultInfo.get("APPID"));

				payment.setSendState(resultInfo.get("SENDSTATE"));
				payment.setseg_no(resultInfo.get("SEG_NO"));
				if("py".equals(resultInfo.get("SENDSTATE"))){
					payment.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					payment.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					payment.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				payment.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				payment.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				
				

				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				/* 付款申请单主要 */
				payment.setmApplicationId(obj.getString("PAY_APPLY_ID"));
				payment.setmApprovalAmount(obj.getString("yspje"));
				
				payment.setmMoney(obj.getString("APPLY_AMOUNT"));
				payment.setmCompany(obj.getString("seg_name"));
				payment.setIsCredit(obj.getString("sfsx"));
				payment.setmDate(obj.getString("MODI_DATE"));
				payment.setShzt(obj.getString("next_status"));
				payment.setmPayType(obj.getString("pay_style"));
				payment.setmTenor(obj.getString("note_limit"));
				payment.setmTookLines(obj.getString("yzyed"));
				payment.setmSalesman(obj.getString("user_name"));
				payment.setmBillType(obj.getString("NOTE_TYPE"));
				payment.setmLineOfCredit(obj.getString("sxje"));
				// setmDate is called a second time here, so PLAN_PAY_DATE is the date the Payment
				// ends up with.
				payment.setmDate(obj.getString("PLAN_PAY_DATE"));
				payment.setmTakeBillTime(obj.getString("pay_date"));
				payment.setmSupplier(obj.getString("provider_id_name"));
				payment.setmSupplierBank(obj.getString("provider_bank"));
				payment.setCan_operate(obj.getString("can_operate"));
				payment.setApply_status(obj.getString("future_status"));
				payment.setmDept_name(obj.getString("dept_name"));
				payment.setmTelephone(obj.getString("telephone"));
				payment.setmRemark(obj.getString("remark"));
				// Starts as empty text and is overwritten by each sub-item's money_type. The
				// Payment ends with the last sub-item's value, or empty text when zixiang is
				// empty. Example: sub-items with money_type X then Y leave Y.
				payment.setMoney_type("");
				/* 子项 */
				JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
				for (int j = 0; j < zixiangJsonArray.length(); j++) {
					JSONObject zixiangobj = zixiangJsonArray.getJSONObject(j);
					PaymentSubItem ps = new PaymentSubItem();
					ps.setApply_amount(zixiangobj.getString("apply_amount"));
					ps.setTotal_amount(zixiangobj.getString("total_amount"));
					ps.setSubId(zixiangobj.getString("pay_apply_subid"));
					ps.setPay_base_date(zixiangobj.getString("pay_base_date"));
					ps.setMoney_type(zixiangobj.getString("money_type"));
					payment.setMoney_type(zixiangobj.getString("money_type"));
					ps.setPAY_OBJECT_ID(zixiangobj.getString("PAY_OBJECT_ID"));
					subitems.add(ps);
				}
				payment.setSubItems(subitems);
				resultList.add(payment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}
	/*付款申请*/
	public static void insterPaymentTblInfo(List<Payment> orgDatalist) {
		// Payment counterpart of insterPurchaseTblInfo, with the same four steps and one
		// transaction over tbl_payment. The insert writes REMARK from getmRemark and does not
		// write MONEY_TYPE.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction(); // 手动设置开始事务
		// A null list skips all steps and only closes the transaction.
		if (orgDatalist != null) {
			if (orgDatalist.size() != 0) {
				// 获取当前用户ID
				String userid = orgDatalist.get(0).getUserid();
				// 查出已处理完的记录的APP Id
				List<Payment> dealtDataList = getPaymentInfoList(
						"where USERID='" + escapeSql(userid) + "' and flag like '%5%'");
				// APPIDs of this user's local payment rows whose FLAG contains 5. They come from
				// getPaymentInfoList, so they are the PAY_APPLY_ID values from SELFJSON.
				List<String> dealtIdList = new ArrayList<String>();
				for (int i = 0; i < dealtDataList.size(); i++) {
					dealtIdList.add(dealtDataList.get(i).getmApplicationId());
				}
				// 删除本地存在的已完成记录，更新状态
				for (int i = 0; i < orgDatalist.size(); i++) {
					if (dealtIdList.contains(orgDatalist.get(i).getmApplicationId())) {
						// deletePaymentById returns false without deleting when the APPID is null
						// or empty.
						deletePaymentById(orgDatalist.get(i).getmApplicationId(), orgDatalist.get(i).getUserid(),orgDatalist.get(i).getseg_no());
					}
				}
			}
			// Runs before the insert loop so that stale FLAG-2 rows are gone first.
			checkApplyId_Payment(orgDatalist);
			for (int i = 0; i < orgDatalist.size(); i++) {
				Payment p = orgDatalist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// A missing row is inserted. An existing row only has APPLY_STATUS rewritten when
				// the text differs.
				if (!isExistRecord(p.getmApplicationId(), "tbl_payment",
						"USERID='" + escapeSql(p.getUserid())+"' and SEG_NO='"+escapeSql(p.getseg_no())+"'")) {
					fileds.put("APPID", p.getmApplicationId());
					fileds.put("SELFJSON", p.getSelfJson());
					fileds.put("FLAG", p.getFlag() + "");
					fileds.put("SENDSTATE", p.getSendState());
					fileds.put("SHZT", p.getShzt());
					fileds.put("SHYJ", p.getShyj());
					fileds.put("USERID", p.getUserid());
					fileds.put("SEG_NO", p.getseg_no());
					fileds.put("APPLY_STATUS", p.getApply_status());
					fileds.put("DEPT_NAME", p.getmDept_name());
					fileds.put("TELEPHONE", p.getmTelephone());
					fileds.put("REMARK", p.getmRemark());
					fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
					fileds.put("REFUSE_STATUS", p.getRefuse_status());
					Location_DBHelper.getDBHelper().inster("tbl_payment", fileds);
				}else {
					String orderBy = "";
					String where = " where APPID='" + escapeSql(p.getmApplicationId())+"' and USERID='"+escapeSql(p.getUserid())+"' and SEG_NO='"+escapeSql(p.getseg_no())+"'";
					ArrayList<String> columns = new ArrayList<String>();
					columns.add("APPID");
					columns.add("USERID");
					columns.add("SEG_NO");
					columns.add("APPLY_STATUS");
					ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
							.query("tbl_payment", columns, where, null, orderBy);
					// isExistRecord matched the same APPID, USERID and SEG_NO, so the query
					// returns at least one row here.
					String apply_status = result.get(0).get("APPLY_STATUS");
					if (!apply_status.equals(p.getApply_status())) {
						Map<String, String> updateFileds = new HashMap<String, String>();
						updateFileds.put("APPLY_STATUS", p.getApply_status());
						Location_DBHelper.getDBHelper().update("tbl_payment", updateFileds, where);
					}
				}
			}
			// 删除本地存在但服务端已不再返回的记录（已完成的记录保留）
			List<String> netIdList = new ArrayList<String>();
			// Ends as the last list element, whose USERID and SEG_NO scope the prune step below.
			Payment payment = new Payment();
			for(int i=0;i<orgDatalist.size();i++){
				payment = orgDatalist.get(i);
				netIdList.add(orgDatalist.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			// Local rows for the user across every SEG_NO; the deletes below narrow to the last
			// element's SEG_NO.
			List<Payment> paymentList = getPaymentInfoList("where USERID='" + escapeSql(payment.getUserid())+"'");
			for(int i=0;i<paymentList.size();i++){
				localIdList.add(paymentList.get(i).getmApplicationId());
			}
			List<String> doneList = new ArrayList<String>();
			List<Payment> donePaymentList = getPaymentInfoList("where USERID='" + escapeSql(payment.getUserid())+"' and flag like '%5%'");
			for(int i=0;i<donePaymentList.size();i++){
				doneList.add(donePaymentList.get(i).getmApplicationId());
			}
			List<String> diffList = new ArrayList<String>();
			for(int i=0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i)) ){
					diffList.add(localIdList.get(i));
				}
			}
			// Same two-path pass as the purchase sync. With no done rows each diff APPID is
			// deleted. Otherwise one inner pass deletes every diff APPID not in doneList and then
			// breaks.
			for(int i=0;i<diffList.size();i++){
				if(doneList.size()==0){
					deletePaymentCheckInInfo("where APPID='"+escapeSql(diffList.get(i))+"' and USERID='" + escapeSql(payment.getUserid())+"' and SEG_NO='" + escapeSql(payment.getseg_no()) + "'");
				}else{
					for(int j=0;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deletePaymentCheckInInfo("where APPID='"+escapeSql(diffList.get(j))+"' and USERID='" + escapeSql(payment.getUserid())+"' and SEG_NO='" + escapeSql(payment.getseg_no()) + "'");
						}
					}
					break;
				}
			}
		}
		// 手动设置事务成功
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		// 结束事务
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/*付款申请删除*/
	public static boolean deletePaymentCheckInInfo(String where) {
		// Caller's clause passes through unchanged and must start with the where keyword.
		return Location_DBHelper.getDBHelper().delete("tbl_payment", where);
	}
	/**
	 * A null or empty Id returns false before any delete. The result mirrors the helper's delete
	 * result.
	 */
	public static boolean deletePaymentById(String Id,String userid,String seg_no) {
		if (Id == null || "".equals(Id)) {
			return false;
		}
		String where = "where APPID='" + escapeSql(Id) + "' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'";
		if (deletePaymentCheckInInfo(where)) {
			return true;
		}
		return false;
	}
	/**
	 * Deletes only when appId and userid are non-empty and a row with SENDSTATE containing y, such
	 * as py or fy, exists under that APPID, USERID and SEG_NO. Every other case returns false.
	 */
	public static boolean deletePayment(String appId,String userid,String seg_no) {
		if (appId == null || "".equals(appId)) {
			return false;
		}
		if(userid==null || "".equals(userid)){
			return false;
		}else{
			boolean result = isExistRecord(appId, "tbl_payment", "SENDSTATE"
					+ " like '%y%' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'");
			if (result) {
				return deletePaymentById(appId,userid,seg_no);
			}
		}
		return false;
	}
	/*合同*/
	public static void insterContractTblInfo(List<Contract> contractInfoList) {
		// Contract counterpart of the purchase sync over tbl_contract, with the same steps and
		// transaction. The insert writes TOTAL_AMOUNT_AT and leaves out DEPT_NAME, TELEPHONE and
		// REMARK.
		Location_DBHelper.getDBHelper().lct_Database
				.beginTransaction();
		if (contractInfoList != null) {
			if (contractInfoList.size() != 0) {
				// 获取当前用户ID
				String userid = contractInfoList.get(0).getUserid();
				// 查出已处理完的记录的APP Id
				List<Contract> dealtDataList = getContractInfoList(
						"where USERID='" + escapeSql(userid) + "' and flag like '%5%'");
				List<String> dealtIdList = new ArrayList<String>();
				for (int i = 0; i < dealtDataList.size(); i++) {
					// APPIDs here come from getContractInfoList, where they are replaced by
					// CONTRACT_ID from SELFJSON.
					dealtIdList.add(dealtDataList.get(i).getmApplicationId());
				}
				// 删除本地存在的已完成记录，更新状态
				for (int i = 0; i < contractInfoList.size(); i++) {
					if (dealtIdList.contains(contractInfoList.get(i).getmApplicationId())) {
						// deleteContractInfoById returns false without deleting for a null or
						// empty APPID.
						deleteContractInfoById(contractInfoList.get(i).getmApplicationId(), contractInfoList.get(i).getUserid(),contractInfoList.get(i).getseg_no());
					}
				}
			}
			// Deletes local FLAG-2 contract rows the list no longer carries, before any insert.
			checkApplyId_Contract(contractInfoList);
			for (int i = 0; i < contractInfoList.size(); i++) {
				Contract contract = contractInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// A missing row is inserted. An existing row only has APPLY_STATUS rewritten when
				// it differs.
				if (!isExistRecord(contract.getmApplicationId(), "tbl_contract",
						"USERID='" + escapeSql(contract.getUserid())+"' and SEG_NO='"+escapeSql(contract.getseg_no())+"'")) {
					fileds.put("APPID", contract.getmApplicationId());
					fileds.put("SELFJSON", contract.getSelfJson());
					fileds.put("FLAG", contract.getFlag() + "");
					fileds.put("SENDSTATE", contract.getSendState());
					fileds.put("SHZT", contract.getShzt());
					fileds.put("SHYJ", contract.getShyj());
					fileds.put("USERID", contract.getUserid());
					fileds.put("SEG_NO", contract.getseg_no());
					fileds.put("APPLY_STATUS", contract.getApply_status());
					fileds.put("NEXT_STATUS_NAME", contract.getNext_status_name());
					fileds.put("REFUSE_STATUS", contract.getRefuse_status());
					fileds.put("TOTAL_AMOUNT_AT", contract.getTotal_amount_at());
					Location_DBHelper.getDBHelper().inster("tbl_contract", fileds);
				}else {
					String orderBy = "";
					String where = " where APPID='" + escapeSql(contract.getmApplicationId())+"' and USERID='"+escapeSql(contract.getUserid())+"' and SEG_NO='"+escapeSql(contract.getseg_no())+"'";
					ArrayList<String> columns = new ArrayList<String>();
					columns.add("APPID");
					columns.add("USERID");
					columns.add("SEG_NO");
					columns.add("APPLY_STATUS");
					ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
							.query("tbl_contract", columns, where, null, orderBy);
					String apply_status = result.get(0).get("APPLY_STATUS");
					if (!apply_status.equals(contract.getApply_status())) {
						Map<String, String> updateFileds = new HashMap<String, String>();
						updateFileds.put("APPLY_STATUS", contract.getApply_status());
						Location_DBHelper.getDBHelper().update("tbl_contract", updateFileds, where);
					}
				}
			}
			// 删除本地存在但服务端已不再返回的记录（已完成的记录保留）
			List<String> netIdList = new ArrayList<String>();
			// Holds the last list element after the loop, and its USERID and SEG_NO scope the
			// prune.
			Contract contract = new Contract();
			for(int i=0;i<contractInfoList.size();i++){
				contract = contractInfoList.get(i);
				netIdList.add(contractInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			List<Contract> contractList = getContractInfoList("where USERID='" + escapeSql(contract.getUserid())+"'");
			for(int i=0;i<contractList.size();i++){
				localIdList.add(contractList.get(i).getmApplicationId());
			}
			List<String> doneList = new ArrayList<String>();
			List<Contract> donecontractList = getContractInfoList("where USERID='" + escapeSql(contract.getUserid())+"' and flag like '%5%'");
			for(int i=0;i<donecontractList.size();i++){
				doneList.add(donecontractList.get(i).getmApplicationId());
			}
			List<String> diffList = new ArrayList<String>();
			for(int i=0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i)) ){
					diffList.add(localIdList.get(i));
				}
			}
			// Same two-path pass as the purchase sync: delete each diff APPID when no row is done,
			// otherwise one inner pass deletes the non-done ones and breaks.
			for(int i=0;i<diffList.size();i++){
				if(doneList.size()==0){
					deleteContractCheckInInfo("where APPID='"+escapeSql(diffList.get(i))+"' and USERID='" + escapeSql(contract.getUserid())+"' and SEG_NO='" + escapeSql(contract.getseg_no()) + "'");
				}else{
					for(int j=0;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deleteContractCheckInInfo("where APPID='"+escapeSql(diffList.get(j))+"' and USERID='" + escapeSql(contract.getUserid())+"' and SEG_NO='" + escapeSql(contract.getseg_no()) + "'");
						}
					}
					break;
				}
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}

	
	/**
	 * The clause passes through unchanged and must carry the where keyword.
	 */
	public static boolean deleteContractCheckInInfo(String where) {
		return Location_DBHelper.getDBHelper().delete("tbl_contract", where);
	}
	/**
	 * A null or empty appId returns false. Otherwise rows matching all three escaped keys are
	 * deleted.
	 */
	public static boolean deleteContractInfoById(String appId,String userid,String seg_no) {
		if (appId == null || "".equals(appId)) {
			return false;
		}
		String where = " where APPID ='" + escapeSql(appId) + "' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'";
		if (deleteContractCheckInInfo(where)) {
			return true;
		}
		return false;
	}
	/**
	 * Requires non-empty appId and userid. The existence check looks at APPID, SENDSTATE
	 * containing y, and USERID, and the delete that follows also matches SEG_NO.
	 */
	public static boolean deleteContract(String appId,String userid,String seg_no) {
		if (appId == null || "".equals(appId)) {
			return false;
		}
		if(userid==null || "".equals(userid)){
			return false;
		}else{
			boolean result = isExistRecord(appId, "tbl_contract", "SENDSTATE"
					+ " like '%y%' and USERID='"+escapeSql(userid)+"'");
			if (result) {
				return deleteContractInfoById(appId,userid,seg_no);
			}
		}
		return false;
	}

	/**
	 * Contract counterpart of getPurchaseInfoList over tbl_contract. The first row that fails to
	 * convert ends the list returned.
	 */
	public static ArrayList<Contract> getContractInfoList(String where) {
		ArrayList<Contract> resultList = new ArrayList<Contract>();
		String talbe = "tbl_contract";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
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
		columns.add("TOTAL_AMOUNT_AT");
		ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(talbe, columns, where, null,
				orderBy);
		try {
			ArrayList<Map<String, String>> result = list;
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Contract contract = new Contract();
				List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
				contract.setUserid(resultInfo.get("USERID"));
				// FLAG must be integer text, as for purchases.
				contract.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				contract.setmApplicationId(resultInfo.get("APPID"));

				contract.setSendState(resultInfo.get("SENDSTATE"));
				contract.setShyj(resultInfo.get("SHYJ"));
				contract.setseg_no(resultInfo.get("SEG_NO"));
				if("py".equals(resultInfo.get("SENDSTATE"))){
					contract.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					contract.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					contract.setApply_status(resultInfo.get("APPLY_STATUS"));
				}

				contract.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				contract.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);

				// CONTRACT_ID from SELFJSON replaces the APPID column value as the id, and is also
				// stored as the sale contract id.
				contract.setmApplicationId(obj.getString("CONTRACT_ID"));
				contract.setmCompany(obj.getString("seg_name"));
				contract.setmDepositRate(obj.getString("earnest_ratio"));
				contract.setmContractWeight(obj.getString("total_qty"));
				contract.setCUST_NAME(obj.getString("CUST_NAME"));
				contract.setmDownPayment(obj.getString("earnest_money"));
				contract.setmMoney(obj.getString("contract_amount"));
				contract.setmContractCharacter(obj.getString("CONTRACT_TYPE"));
				contract.setmPayWay(obj.getString("pay_type"));
				contract.setmReason(obj.getString("FORCE_UP_DESC"));
				contract.setmSalesman(obj.getString("FORCE_COMMITER"));
				contract.setmContractStatus(obj.getString("CONTRACT_STATUS"));
				contract.setPeriod_num(obj.getString("period_num"));
				contract.setPay_style(obj.getString("pay_style"));
				contract.setmSaleContractId(obj.getString("CONTRACT_ID"));
				contract.setmDate(obj.getString("MODI_DATE"));
				contract.setmPriceWay(obj.getString("price_type"));
				contract.setShzt(obj.getString("next_status"));
				contract.setDanwei(obj.getString("danwei"));
				contract.setBusiness_type(obj.getString("business_type"));
				contract.setCan_operate(obj.getString("can_operate"));
				contract.setSign_user_id(obj.getString("sign_user_id"));
				contract.setSign_user_name(obj.getString("sign_user_name"));
				contract.setApply_status(obj.getString("future_status"));
				contract.setTotal_amount_at(obj.getString("total_amount_at"));
				/* 解析zixiang下的子对象集合 */
				JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
				for (int j = 0; j < zixiangJsonArray.length(); j++) {
					JSONObject zixiangobj = zixiangJsonArray.getJSONObject(j);
					ContractSubItem cs = new ContractSubItem();
					cs.setStandard(zixiangobj.getString("spec"));
					cs.setBrand(zixiangobj.getString("shopsign"));
					cs.setTechStandard(zixiangobj.getString("tech_standard"));
					cs.setSubId(zixiangobj.getString("CONTRACT_SUBID"));
					cs.setQUANTITY_QTY(zixiangobj.getString("QUANTITY_QTY"));
					cs.setWEIGHT_QTY(zixiangobj.getString("WEIGHT_QTY"));
					cs.setDeposit_ord_flag(zixiangobj.getString("deposit_ord_flag"));
					cs.setSale_price(zixiangobj.getString("sale_price"));
					cs.setConsignee_name(zixiangobj.getString("consignee_name"));
					cs.setActuser_name(zixiangobj.getString("actuser_name"));
					cs.setProduct_type_id(zixiangobj.getString("product_type_id"));
					cs.setDanwei(zixiangobj.getString("danwei"));
					subitems.add(cs);
				}
				contract.setSubItems(subitems);
				resultList.add(contract);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;

	}
	
	/**
	 * A null map returns false without touching the table. The clause must include the where
	 * keyword.
	 */
	public static boolean updateContractInfo(Map<String, String> updateFileds, String where) {
		if (updateFileds == null) {
			return false;
		} else {
			return Location_DBHelper.getDBHelper().update("tbl_contract", updateFileds, where);
		}
	}
	
	/*欠款申请*/
	public static void insterDebtTblInfo(List<Debt> debtInfoList) {
		// Debt counterpart of the purchase sync over tbl_debt, in one transaction. Existing rows
		// are left as they are, with no status refresh, and new rows get eight columns only.
		Location_DBHelper.getDBHelper().lct_Database
				.beginTransaction();
		// A null list skips all steps and only closes the transaction.
		if (debtInfoList != null) {
			if (debtInfoList.size() != 0) {
				// 获取当前用户ID
				String userid = debtInfoList.get(0).getUserid();
				// 查出已处理完的记录的APP Id
				List<Debt> dealtDataList = getDebtInfoList("where USERID='" + escapeSql(userid) +"' and flag like '%5%'");
				List<String> dealtIdList = new ArrayList<String> ();
				for(int i = 0; i < dealtDataList.size(); i++){
					dealtIdList.add(dealtDataList.get(i).getmApplicationId());
				}
				// 删除本地存在的已完成记录，更新状态
				for (int i=0; i < debtInfoList.size(); i++) {
					if (dealtIdList.contains(debtInfoList.get(i).getmApplicationId())) {
						// deleteDebtInfoById returns false without deleting for a null or empty
						// APPID.
						deleteDebtInfoById(debtInfoList.get(i).getmApplicationId(),debtInfoList.get(i).getUserid(),debtInfoList.get(i).getseg_no());
					}
				}
			}
			// Drops local FLAG-2 debt rows the list no longer carries, before the insert loop.
			checkApplyId_Debt(debtInfoList);
			for (int i = 0; i < debtInfoList.size(); i++) {
				Debt debt = debtInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// Only missing rows are written. There is no else branch, so a changed server
				// record does not alter a stored row.
				if(!isExistRecord(debt.getmApplicationId(), "tbl_debt", "USERID='"+escapeSql(debt.getUserid())+"' and SEG_NO='"+escapeSql(debt.getseg_no())+"'")){
					fileds.put("APPID", debt.getmApplicationId());
					fileds.put("SELFJSON", debt.getSelfJson());
					fileds.put("FLAG", debt.getFlag() + "");
					fileds.put("SENDSTATE", debt.getSendState());
					fileds.put("SHZT", debt.getShzt());
					fileds.put("SHYJ", debt.getShyj());
					fileds.put("USERID", debt.getUserid());
					fileds.put("SEG_NO", debt.getseg_no());
					Location_DBHelper.getDBHelper().inster("tbl_debt", fileds);
				}
			}
			// 删除本地存在但服务端已不再返回的记录（已完成的记录保留）
			List<String> netIdList = new ArrayList<String>();
			// Ends as the last element, whose USERID and SEG_NO scope the prune step.
			Debt debt = new Debt();
			for(int i=0;i<debtInfoList.size();i++){
				debt = debtInfoList.get(i);
				netIdList.add(debtInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			List<Debt> debtList = getDebtInfoList("where USERID='" + escapeSql(debt.getUserid())+"'");
			for(int i=0;i<debtList.size();i++){
				localIdList.add(debtList.get(i).getmApplicationId());
			}
			List<String> doneList = new ArrayList<String>();
			List<Debt> donedebtList = getDebtInfoList("where USERID='" + escapeSql(debt.getUserid())+"' and flag like '%5%'");
			for(int i=0;i<donedebtList.size();i++){
				doneList.add(donedebtList.get(i).getmApplicationId());
			}
			List<String> diffList = new ArrayList<String>();
			for(int i=0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i)) ){
					diffList.add(localIdList.get(i));
				}
			}
			// Same two-path pass as the purchase sync: delete each diff APPID when no row is done,
			// otherwise one inner pass deletes the non-done ones and breaks.
			for(int i=0;i<diffList.size();i++){
				if(doneList.size()==0){
					deleteDebtCheckInInfo("where APPID='"+escapeSql(diffList.get(i))+"' and USERID='" + escapeSql(debt.getUserid())+"' and SEG_NO='" + escapeSql(debt.getseg_no()) + "'");
				}else{
					for(int j=0;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deleteDebtCheckInInfo("where APPID='"+escapeSql(diffList.get(j))+"' and USERID='" + escapeSql(debt.getUserid())+"' and SEG_NO='" + escapeSql(debt.getseg_no()) + "'");
						}
					}
					break;
				}
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	

	/**
	 * The clause is passed unchanged and must start with where.
	 */
	public static boolean deleteDebtCheckInInfo(String where) {
		return Location_DBHelper.getDBHelper().delete("tbl_debt", where);
	}
	/**
	 * A null or empty appId returns false. Otherwise rows matching all three escaped keys are
	 * deleted.
	 */
	public static boolean deleteDebtInfoById(String appId,String userid,String seg_no) {
		if (appId == null || "".equals(appId)) {
			return false;
		}
		String where = " where APPID ='" + escapeSql(appId) + "' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'";
		if (deleteDebtCheckInInfo(where)) {
			return true;
		}
		return false;
	}
	/**
	 * Requires non-empty appId and userid. It checks for a row with SENDSTATE containing y under
	 * that APPID and USERID, then deletes with SEG_NO added.
	 */
	public static boolean deleteDebt(String appId,String userid,String seg_no) {
		if (appId == null || "".equals(appId)) {
			return false;
		}
		if(userid==null || "".equals(userid)){
			return false;
		}else{
			boolean result = isExistRecord(appId, "tbl_debt", "SENDSTATE"
					+ " like '%y%' and USERID='"+escapeSql(userid)+"'");
			if (result) {
				return deleteDebtInfoById(appId,userid,seg_no);
			}
		}
		return false;
	}

	/**
	 * Reads tbl_debt rows into Debt objects. Only key columns come from the row and the rest from
	 * SELFJSON, and no sub-items are parsed. The first row that fails to convert ends the list.
	 */
	public static ArrayList<Debt> getDebtInfoList(String where) {
		ArrayList<Debt> resultList = new ArrayList<Debt>();
		String talbe = "tbl_debt";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("APPID");
		columns.add("SELFJSON");
		columns.add("FLAG");
		columns.add("UPDATETIME");
		columns.add("SENDSTATE");
		columns.add("SHYJ");
		columns.add("SHZT");
		columns.add("USERID");
		columns.add("SEG_NO");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(talbe, columns, where, null,
				orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Debt debt = new Debt();
				debt.setUserid(resultInfo.get("USERID"));
				// FLAG must be integer text, as for purchases.
				debt.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				debt.setmApplicationId(resultInfo.get("APPID"));

				debt.setSendState(resultInfo.get("SENDSTATE"));
				debt.setseg_no(resultInfo.get("SEG_NO"));
				debt.setShyj(resultInfo.get("SHYJ"));

				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				/* 欠款申请主要 */
				debt.setmContractId(obj.getString("contract_id"));
				debt.setmSalesman(obj.getString("user_name"));
				debt.setmCompany(obj.getString("seg_name"));
				debt.setmLadingBillId(obj.getString("BILL_ID"));
				debt.setmDeliveryReason(obj.getString("ARREAR_REASON"));
				debt.setmMoney(obj.getString("ARREAR_AMOUNT"));
				debt.setCust_name(obj.getString("customer_name"));
				debt.setmDate(obj.getString("MODI_DATE"));
				debt.setShzt(obj.getString("next_status"));
				debt.setmWeight(obj.getString("zl"));
				debt.setDanwei(obj.getString("danwei"));
				debt.setBusiness_type(obj.getString("business_type"));
				debt.setPeriod_num(obj.getString("period_num"));
				debt.setCan_operate(obj.getString("can_operate"));
				resultList.add(debt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;

	}
	
	/**
	 * A null map returns false without touching the table. The clause must include the where
	 * keyword.
	 */
	public static boolean updateDebtInfo(Map<String, String> updateFileds, String where) {
		if (updateFileds == null) {
			return false;
		} else {
			return Location_DBHelper.getDBHelper().update("tbl_debt", updateFileds, where);
		}
	}
	
	/*销售款退入申请*/
	public static void insterRefundTblInfo(List<Refund> refundInfoList) {
		// Refund counterpart of the purchase sync over tbl_refund, in one transaction. As with
		// debts, existing rows are never refreshed, and new rows also store USER_NAME from
		// getmSalesman.
		Location_DBHelper.getDBHelper().lct_Database
				.beginTransaction();
		// A null list skips all steps and only closes the transaction.
		if (refundInfoList != null) {
			if (refundInfoList.size() != 0) {
				// 获取当前用户ID
				String userid = refundInfoList.get(0).getUserid();
				// 查出已处理完的记录的APP Id
				List<Refund> dealtDataList = getRefundInfoList("where USERID='" + escapeSql(userid) +"' and flag like '%5%'");
				List<String> dealtIdList = new ArrayList<String> ();
				for(int i = 0; i < dealtDataList.size(); i++){
					dealtIdList.add(dealtDataList.get(i).getmApplicationId());
				}
				// 删除本地存在的已完成记录，更新状态
				for (int i=0; i < refundInfoList.size(); i++) {
					if (dealtIdList.contains(refundInfoList.get(i).getmApplicationId())) {
						// deleteRefundInfoById returns false without deleting for a null or empty
						// APPID.
						deleteRefundInfoById(refundInfoList.get(i).getmApplicationId(),refundInfoList.get(i).getUserid(),refundInfoList.get(i).getseg_no());
					}
				}
			}
			// Deletes local FLAG-2 refund rows the list no longer carries, before inserting.
			checkApplyId_Refund(refundInfoList);
			for (int i = 0; i < refundInfoList.size(); i++) {
				Refund refund = refundInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// Only missing rows are written; a stored row stays as first inserted.
				if(!isExistRecord(refund.getmApplicationId(), "tbl_refund", "USERID='"+escapeSql(refund.getUserid())+"' and SEG_NO='"+escapeSql(refund.getseg_no())+"'")){
					fileds.put("APPID", refund.getmApplicationId());
					fileds.put("SELFJSON", refund.getSelfJson());
					fileds.put("FLAG", refund.getFlag() + "");
					fileds.put("SENDSTATE", refund.getSendState());
					fileds.put("SHZT", refund.getShzt());
					fileds.put("SHYJ", refund.getShyj());
					fileds.put("USERID", refund.getUserid());
					fileds.put("SEG_NO", refund.getseg_no());
					fileds.put("DEPT_NAME", refund.getmDept_name());
					fileds.put("TELEPHONE", refund.getmTelephone());
					fileds.put("USER_NAME", refund.getmSalesman());
					fileds.put("NEXT_STATUS_NAME", refund.getNext_status_name());
					fileds.put("REFUSE_STATUS", refund.getRefuse_status());
					Location_DBHelper.getDBHelper().inster("tbl_refund", fileds);
				}
			}
			// 删除本地存在但服务端已不再返回的记录（已完成的记录保留）
			List<String> netIdList = new ArrayList<String>();
			// Ends as the last element, whose USERID and SEG_NO scope the prune.
			Refund refund = new Refund();
			for(int i=0;i<refundInfoList.size();i++){
				refund = refundInfoList.get(i);
				netIdList.add(refundInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			List<Refund> refundList = getRefundInfoList("where USERID='" + escapeSql(refund.getUserid())+"'");
			for(int i=0;i<refundList.size();i++){
				localIdList.add(refundList.get(i).getmApplicationId());
			}
			List<String> doneList = new ArrayList<String>();
			List<Refund> donerefundList = getRefundInfoList("where USERID='" + escapeSql(refund.getUserid())+"' and flag like '%5%'");
			for(int i=0;i<donerefundList.size();i++){
				doneList.add(donerefundList.get(i).getmApplicationId());
			}
			List<String> diffList = new ArrayList<String>();
			for(int i=0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i)) ){
					diffList.add(localIdList.get(i));
				}
			}
			// Same two-path pass as the purchase sync: delete each diff APPID when no row is done,
			// otherwise one inner pass deletes the non-done ones and breaks.
			for(int i=0;i<diffList.size();i++){
				if(doneList.size()==0){
					deleteRefundCheckInInfo("where APPID='"+escapeSql(diffList.get(i))+"' and USERID='" + escapeSql(refund.getUserid())+"' and SEG_NO='" + escapeSql(refund.getseg_no()) + "'");
				}else{
					for(int j=0;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deleteRefundCheckInInfo("where APPID='"+escapeSql(diffList.get(j))+"' and USERID='" + escapeSql(refund.getUserid())+"' and SEG_NO='" + escapeSql(refund.getseg_no()) + "'");
						}
					}
					break;
				}
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}

	
	
	/**
	 * The clause is passed unchanged and must start with where.
	 */
	public static boolean deleteRefundCheckInInfo(String where) {
		return Location_DBHelper.getDBHelper().delete("tbl_refund", where);
	}
	/**
	 * A null or empty appId returns false. Otherwise rows matching all three escaped keys are
	 * deleted.
	 */
	public static boolean deleteRefundInfoById(String appId,String userid,String seg_no) {
		if (appId == null || "".equals(appId)) {
			return false;
		}
		String where = " where APPID ='" + escapeSql(appId) + "' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'";
		if (deleteRefundCheckInInfo(where)) {
			return true;
		}
		return false;
	}
	/**
	 * Requires non-empty appId and userid. It checks for a row with SENDSTATE containing y under
	 * that APPID and USERID, then deletes with SEG_NO added.
	 */
	public static boolean deleteRefund(String appId,String userid,String seg_no) {
		if (appId == null || "".equals(appId)) {
			return false;
		}
		if(userid==null || "".equals(userid)){
			return false;
		}else{
			boolean result = isExistRecord(appId, "tbl_refund", "SENDSTATE"
					+ " like '%y%' and USERID='"+escapeSql(userid)+"'");
			if (result) {
				return deleteRefundInfoById(appId,userid,seg_no);
			}
		}
		return false;
	}

	/**
	 * Reads tbl_refund rows into Refund objects from the key columns plus SELFJSON, with no
	 * sub-items. The first row that fails to convert ends the list.
	 */
	public static ArrayList<Refund> getRefundInfoList(String where) {
		ArrayList<Refund> resultList = new ArrayList<Refund>();
		String talbe = "tbl_refund";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("APPID");
		columns.add("SELFJSON");
		columns.add("FLAG");
		columns.add("UPDATETIME");
		columns.add("SENDSTATE");
		columns.add("SHYJ");
		columns.add("SHZT");
		columns.add("USERID");
		columns.add("SEG_NO");
		columns.add("NEXT_STATUS_NAME");
		columns.add("REFUSE_STATUS");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(talbe, columns, where, null,
				orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Refund refund = new Refund();
				refund.setUserid(resultInfo.get("USERID"));
				// FLAG must be integer text, as for purchases.
				refund.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				refund.setmApplicationId(resultInfo.get("APPID"));

				refund.setSendState(resultInfo.get("SENDSTATE"));
				refund.setShyj(resultInfo.get("SHYJ"));
				refund.setseg_no(resultInfo.get("SEG_NO"));
				refund.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				refund.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				/* 销售款退入申请主要 */
				refund.setmRefundReason(obj.getString("REFUND_REASON"));
				refund.setmCompany(obj.getString("seg_name"));
				refund.setmRefundType(obj.getString("REFUND_TYPE"));
				refund.setmSettlementAccount(obj.getString("SETTLE_BANK"));
				refund.setmRefundMaterial(obj.getString("REFUND_RESOURSE"));
				refund.setmOpeningBank(obj.getString("SETTLE_ACCT_NUM"));
				refund.setmCurrency(obj.getString("CURRENCY_ID"));
				refund.setmMoney(obj.getString("AMOUNT"));
				refund.setmCustomerId(obj.getString("CUSTOMER_ID"));
				refund.setmRefundBank(obj.getString("BANK_SUBJECTID"));
				// The status shown depends on SENDSTATE. Exactly py takes NEXT_STATUS_NAME,
				// exactly fy takes REFUSE_STATUS, and anything else, including null, takes
				// ACCOUNT_STATUS from SELFJSON. Example: SENDSTATE fy with REFUSE_STATUS R gives
				// status R.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					refund.setmStatus(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					refund.setmStatus(resultInfo.get("REFUSE_STATUS"));
				}else{
					refund.setmStatus(obj.getString("ACCOUNT_STATUS"));
				}
				refund.setmSpecialMatters(obj.getString("SPEC_PROCEEDING"));
				refund.setmBillType(obj.getString("NOTE_TYPE"));
				refund.setRefund_date(obj.getString("REFUND_DATE"));
				refund.setmDate(obj.getString("MODI_DATE"));
				refund.setmBillNo(obj.getString("NOTE_ID"));
				refund.setmRemarks(obj.getString("REMARK"));
				refund.setShzt(obj.getString("next_status"));
				refund.setCUST_NAME(obj.getString("customer_name"));
				refund.setCan_operate(obj.getString("can_operate"));
				refund.setmSalesman(obj.getString("user_name"));
				refund.setmDept_name(obj.getString("dept_name"));
				refund.setmTelephone(obj.getString("telephone"));
				resultList.add(refund);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;

	}
	
	/**
	 * A null map returns false without touching the table. The clause must include the where
	 * keyword.
	 */
	public static boolean updateRefundInfo(Map<String, String> updateFileds, String where) {
		if (updateFileds == null) {
			return false;
		} else {
			return Location_DBHelper.getDBHelper().update("tbl_refund", updateFileds, where);
		}
	}
	
	/**
	 * Payment update wrapper. A null map returns false, and the clause must include the where
	 * keyword.
	 */
	public static boolean updatePaymentInfo(Map<String, String> updateFileds, String where) {
		if (updateFileds == null) {
			return false;
		} else {
			return Location_DBHelper.getDBHelper().update("tbl_payment", updateFileds, where);
		}
	}
	
	/**
	 * Deletes this user's local purchase rows whose FLAG contains 2 and whose APPID plus SEG_NO is
	 * absent from the incoming list. Keys are plain concatenations, for example APPID A7 and
	 * SEG_NO 01 give A701. The user comes from the first element. An empty list returns at once,
	 * and a null list would throw, which the insert method avoids by calling only after its null
	 * check.
	 */
	public static void checkApplyId_Purchase(List<Purchase> list){
		if (list.size() == 0) {
			return;
		}
		String userid = list.get(0).getUserid();
		List<Purchase> dealDataList = getPurchaseInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String> ();
		for(int i = 0; i < dealDataList.size(); i++){
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String> ();
		for(int i = 0; i < list.size(); i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		// localDealList is built in the same order as dealDataList, so index i picks the matching
		// row for the delete.
		for(int i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				deletePurchaseInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * Payment counterpart of checkApplyId_Purchase: FLAG-2 rows whose APPID plus SEG_NO is missing
	 * from the list are deleted through deletePaymentById.
	 */
	public static void checkApplyId_Payment(List<Payment> list){
		if (list.size() == 0) {
			return;
		}
		String userid = list.get(0).getUserid();
		List<Payment> dealDataList = getPaymentInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String> ();
		for(int i = 0; i < dealDataList.size(); i++){
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String> ();
		for(int i = 0; i < list.size(); i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		// localDealList and dealDataList share order, so index i names the row to delete.
		for(int i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				deletePaymentById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * Debt counterpart of checkApplyId_Purchase, deleting through deleteDebtInfoById.
	 */
	public static void checkApplyId_Debt(List<Debt> list){
		if (list.size() == 0) {
			return;
		}
		String userid = list.get(0).getUserid();
		List<Debt> dealDataList = getDebtInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String> ();
		for(int i = 0; i < dealDataList.size(); i++){
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String> ();
		for(int i = 0; i < list.size(); i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		// localDealList and dealDataList share order, so index i names the row to delete.
		for(int i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				deleteDebtInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * Contract counterpart of checkApplyId_Purchase, deleting through deleteContractInfoById.
	 */
	public static void checkApplyId_Contract(List<Contract> list){
		if (list.size() == 0) {
			return;
		}
		String userid = list.get(0).getUserid();
		List<Contract> dealDataList = getContractInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String> ();
		for(int i = 0; i < dealDataList.size(); i++){
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String> ();
		for(int i = 0; i < list.size(); i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		// localDealList and dealDataList share order, so index i names the row to delete.
		for(int i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				deleteContractInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * Refund counterpart of checkApplyId_Purchase, deleting through deleteRefundInfoById.
	 */
	public static void checkApplyId_Refund(List<Refund> list){
		if (list.size() == 0) {
			return;
		}
		String userid = list.get(0).getUserid();
		List<Refund> dealDataList = getRefundInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String> ();
		for(int i = 0; i < dealDataList.size(); i++){
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String> ();
		for(int i = 0; i < list.size(); i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		// localDealList and dealDataList share order, so index i names the row to delete.
		for(int i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				deleteRefundInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * Doubles each single quote so the value stays inside the quoted SQL literal it is pasted
	 * into, for example it's becomes it''s. String.valueOf turns null into the text null, so a
	 * null key is compared against that text rather than SQL NULL.
	 */
	private static String escapeSql(String value) {
		return String.valueOf(value).replace("'", "''");
	}
	
}
