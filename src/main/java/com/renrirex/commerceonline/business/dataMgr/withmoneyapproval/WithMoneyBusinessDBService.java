/*
 * Keeps the local withdrawal-approval table in step with lists fetched from the network and reads
 * rows back as WithMoney objects. checkTable creates the table, or recreates it when the helper
 * reports a change. insterWithMoneyTblInfo then replaces pending rows (FLAG containing 2) and
 * deletes stale ones, while getWithMoneyInfoList and json2Object rebuild objects mainly from each
 * row's stored SELFJSON. Every where clause is assembled as text, with values quoted through
 * sqlValue. Clauses passed to the delete and list methods include the word "where", but
 * isExistRecord adds its own.
 */
package com.renrirex.commerceonline.business.dataMgr.withmoneyapproval;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.WithMoney;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WithMoneyBusinessDBService {

	/**
	 * Turns the field pairs into a name-to-type map; HashMap does not keep the declared column
	 * order.
	 */
	public static void createWithMoneyTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < WithMoneyBusinessConstants.TableFileds.TBL_WITHMONEY_FILEDS.length; i++) {
			fileds.put(
					WithMoneyBusinessConstants.TableFileds.TBL_WITHMONEY_FILEDS[i][0],
					WithMoneyBusinessConstants.TableFileds.TBL_WITHMONEY_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY,
				fileds);
	}
    public static  void creatTable() {

    	createWithMoneyTbl();

	}
    
    public static void checkTable() {
    	// Creates the table when it is missing; otherwise it is recreated only when checkTblChg
    	// returns true for the declared fields.
    	boolean tblExist = Location_DBHelper.getDBHelper()
				.tabIsExist(WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY);
		if (!tblExist) {
			createWithMoneyTbl();
		} else {
			boolean ret = Location_DBHelper
					.checkTblChg(
							WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY,
							WithMoneyBusinessConstants.TableFileds.TBL_WITHMONEY_FILEDS);
			if (ret) {
				createWithMoneyTbl();
			}
		}
    }
    
    
    /**
     * A null list does nothing. The method first drops every pending row, for all users, then
     * inserts the new ones, and finally deletes this user's local rows that are neither in the
     * network list nor flagged 5.
     */
    public static void insterWithMoneyTblInfo(List<WithMoney> WithMoneyInfoList) {

	if (WithMoneyInfoList != null) {
		String whereCause = "where FLAG LIKE '%2%'";
		boolean dletSucess = deleteWithMoneyCheckInInfo(whereCause);// 删除待处理的
		for (int i = 0; i < WithMoneyInfoList.size(); i++) {
			WithMoney p = WithMoneyInfoList.get(i);
			// A fresh map per item, so no field values carry over between rows.
			Map<String, String> fileds = new HashMap<String, String>();
			// No "where" keyword here, because isExistRecord prepends its own clause and appends
			// this one after "and". The pending rows were just deleted, so only a duplicate APPID
			// inserted earlier in this loop is skipped.
			String whereClause = " FLAG like '%2%' and USERID=" + sqlValue(p.getUserid()) + " and SEG_NO=" + sqlValue(p.getseg_no());
			if (!isExistRecord(p.getmApplicationId(), WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY,
					whereClause)) {
				insertData(p, fileds);
			}
		}

		List<String> netIdList = new ArrayList<String>();
		// Ends up holding the last list element, whose user id and seg_no scope all the queries
		// and deletes below. An empty list leaves it as a new WithMoney.
		WithMoney WithMoney1 = new WithMoney();
		for (int i = 0; i < WithMoneyInfoList.size(); i++) {
			WithMoney1 = WithMoneyInfoList.get(i);
			netIdList.add(WithMoneyInfoList.get(i).getmApplicationId());
		}
		List<String> localIdList = new ArrayList<String>();
		String whereCause1 = "where USERID=" + sqlValue(WithMoney1.getUserid());
		// Ids here come from getWithMoneyInfoList, which replaces APPID with SELFJSON's
		// transfer_id whenever that key is present.
		ArrayList<WithMoney> WithMoneyList = getWithMoneyInfoList(whereCause1);
		for (int i = 0; i < WithMoneyList.size(); i++) {
			localIdList.add(WithMoneyList.get(i).getmApplicationId());
		}
		List<String> doneList = new ArrayList<String>();
		String whereCause2 = "where USERID=" + sqlValue(WithMoney1.getUserid()) + " and flag like '%5%'";
		ArrayList<WithMoney> doneWithMoneyList = getWithMoneyInfoList(whereCause2);
		for (int i = 0; i < doneWithMoneyList.size(); i++) {
			doneList.add(doneWithMoneyList.get(i).getmApplicationId());
		}

		// Local ids not in the network list. Example: local A, B, C, network A, done C gives diff
		// B, C; B is deleted and C is kept.
		List<String> diffList = new ArrayList<String>(); // 需要删除的
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}
		for (int i = 0; i < diffList.size(); i++) {
			// With nothing flagged 5, each diff id is deleted in turn. Otherwise the inner loop
			// deletes every diff id not flagged 5 in one pass, and break stops the outer loop from
			// repeating it.
			if (doneList.size() == 0) {
				deleteWithMoneyCheckInInfo("where APPID=" + sqlValue(diffList.get(i)) + " and USERID=" + sqlValue(WithMoney1.getUserid()) + " and SEG_NO=" + sqlValue(WithMoney1.getseg_no()));
			} else {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteWithMoneyCheckInInfo("where APPID="+sqlValue(diffList.get(j))+" and USERID="+sqlValue(WithMoney1.getUserid())+" and SEG_NO=" + sqlValue(WithMoney1.getseg_no()));
					}
				}
				break;
			}
		}
	}

	}
    
    
    /**
     * REMARK is never written, and UPDATETIME is the insert time in milliseconds rather than a
     * value from the object.
     */
    private static void insertData(WithMoney p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		// FLAG is an int on the object and is stored as its decimal text, which is what the LIKE
		// '%2%' and '%5%' filters match against.
		fileds.put("FLAG", p.getFlag() + "");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY, fileds);
    }
    
    /**
     * The clause is passed through as given, so callers include the "where" keyword themselves.
     */
    public static boolean deleteWithMoneyCheckInInfo(String whereClause) {
		boolean ret = Location_DBHelper.getDBHelper().delete(
				WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY, whereClause);
		return ret;
	}
    
    /**
	 * 删除tbl_withmoney 表相应id及FLAG的内容
	 */
	public static boolean deleteWithMoneyInfoByFlag(String appId,String userid,String seg_no, String  status) {
		String whereClause = " where "
				+ WithMoneyBusinessConstants.TableFileds.TBL_WITHMONEY_FILEDS[0][0]
				+ " =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) +" and SEG_NO=" + sqlValue(seg_no) + " and FLAG LIKE "+sqlValue(status);
		return deleteWithMoneyCheckInInfo(whereClause);
	}
	
	public static boolean deleteWithMoneyInfoById(String appId,String userid,String seg_no){
		String whereClause = " where "
				+ WithMoneyBusinessConstants.TableFileds.TBL_WITHMONEY_FILEDS[0][0]
				+ " =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) +" and SEG_NO=" + sqlValue(seg_no);
		return deleteWithMoneyCheckInInfo(whereClause);
	}
	
	/**
	 * Like the three-argument overload, but it deletes only the row with this exact SENDSTATE.
	 */
	public static boolean deleteWithMoneyInfoById(String appId, String userid, String seg_no, String sendsta) {
		String whereClause = " where "
				+ WithMoneyBusinessConstants.TableFileds.TBL_WITHMONEY_FILEDS[0][0]
				+ " =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) +" and SEG_NO=" + sqlValue(seg_no) + " and SENDSTATE=" + sqlValue(sendsta);
		return deleteWithMoneyCheckInInfo(whereClause);
	}
	
	/**
	 * Deletes only when a row for this id, user and segment has a SENDSTATE containing 'y'. If so,
	 * it removes all of that id's rows for the user and segment, whatever their SENDSTATE.
	 */
	public static boolean deleteWithMoney(String appId,String userid,String seg_no){
		boolean flag = false;
		if (userid == null || "".equals(userid)) {
			return false;
		}
		String whereClause3 = "SENDSTATE like '%y%' and USERID="
				+ sqlValue(userid) +" and SEG_NO=" + sqlValue(seg_no);

		boolean isExistRecord = isExistRecord(appId,
				WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY,
				whereClause3);
		if (isExistRecord) {

			flag = deleteWithMoneyInfoById(appId,userid,seg_no);
		}
		return flag;
	}
	
	/**
	 * Same check as the id-based overload, but the delete is limited to the item's own SENDSTATE.
	 */
	public static boolean deleteWithMoney(BusinessBaseInfo item) {
		boolean flag = false;
		if (item == null || TextUtils.isEmpty(item.getUserid())) {
			return false;
		}
		String whereClause3 = "SENDSTATE like '%y%' and USERID="
				+ sqlValue(item.getUserid()) +" and SEG_NO=" + sqlValue(item.getseg_no());

		boolean isExistRecord = isExistRecord(item.getmApplicationId(),
				WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY,
				whereClause3);
		if (isExistRecord) {

			flag = deleteWithMoneyInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),item.getSendState());
		}
		return flag;
	}
	
	public static ArrayList<WithMoney> getWithMoneyInfoList(String whereClause) {
		ArrayList<WithMoney> resultList = new ArrayList<WithMoney>();

		String orderBy = "";
		// DEPT_NAME, TELEPHONE and REMARK are not read back, and the rows come in the helper's
		// default order because orderBy is empty.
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
		columns.add("CAN_OPERATE");

		// The loop is in one try block, so the first failing row ends it and the rows collected so
		// far are returned.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY,
						columns, whereClause, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);

				WithMoney withMoney = new WithMoney();
				withMoney.setUserid(resultInfo.get("USERID"));
				// A non-numeric or null FLAG throws here and ends the read.
				withMoney.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				withMoney.setmApplicationId(resultInfo.get("APPID"));
				withMoney.setShyj(resultInfo.get("SHYJ"));
				withMoney.setseg_no(resultInfo.get("SEG_NO"));
				withMoney.setCan_operate(resultInfo.get("CAN_OPERATE"));
				withMoney.setSendState(resultInfo.get("SENDSTATE"));
				// The displayed status depends on SENDSTATE: "py" takes NEXT_STATUS_NAME, "fy"
				// takes REFUSE_STATUS, and anything else takes APPLY_STATUS.
				if ("py".equals(resultInfo.get("SENDSTATE"))) {
					withMoney.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
					withMoney.setApply_status(resultInfo.get("REFUSE_STATUS"));
				} else {
					withMoney.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				withMoney.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				withMoney.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				withMoney.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// json2Object overwrites most fields from SELFJSON, including apply status, which
				// it sets from future_status. A null USERID throws on toString.
				withMoney = (WithMoney) json2Object(jsonStr, withMoney, resultInfo.get("USERID").toString());
				// Re-applies the py/fy status after json2Object replaced it. Other send states
				// keep the JSON's future_status.
				if ("py".equals(resultInfo.get("SENDSTATE"))) {
					withMoney.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
					withMoney.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}

				// 校验 SELFJSON 是否为合法 JSON，不合法时停止读取
				JSONObject jsonOb = new JSONObject(jsonStr);
				resultList.add(withMoney);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}
	
	
	/**
	 * @param json
	 * @param withMoney
	 * @param userId
	 * @return
	 */
	private static Object json2Object(String json, WithMoney withMoney, String userId) {
		try {
			JSONObject obj = new JSONObject(json);
			withMoney.setUserid(userId);
			withMoney.setSelfJson(obj.toString());
			// The application id is replaced by transfer_id, so callers comparing ids see the JSON
			// value rather than the APPID column.
			withMoney.setmApplicationId(obj.getString("transfer_id"));
			// 审核常用
			withMoney.setShzt(obj.getString("next_status"));
			withMoney.setseg_no(obj.getString("seg_no"));
			withMoney.setCan_operate(obj.getString("can_operate"));

			withMoney.setTransfer_id(obj.getString("transfer_id"));
			withMoney.setContract_id(obj.getString("contract_id"));
			withMoney.setQty_amount(obj.getString("qty_amount"));
			withMoney.setCust_name(obj.getString("cust_name"));
			withMoney.setContract_type(obj.getString("contract_type"));
			withMoney.setBusiness_type(obj.getString("business_type"));
			withMoney.setPay_style(obj.getString("pay_style"));
			withMoney.setTrans_type_name(obj.getString("trans_type_name"));
			withMoney.setContract_amount(obj.getString("contract_amount"));
			withMoney.setDiscount_amount(obj.getString("discount_amount"));
			withMoney.setTot_amount(obj.getString("tot_amount"));
			withMoney.setEarnest_money(obj.getString("earnest_money"));
			withMoney.setYp_money(obj.getString("yp_money"));
			withMoney.setDeposit_release(obj.getString("deposit_release"));
			withMoney.setTotal_qty(obj.getString("total_qty"));
			withMoney.setPeriod_num(obj.getString("period_num"));
			withMoney.setApply_status(obj.getString("future_status"));
			withMoney.setNext_status_name(obj.getString("next_status_name"));
			withMoney.setRefuse_status(obj.getString("refuse_status"));
			// dept_name and seg_name are optional, so a row without them still goes through.
			if(obj.has("dept_name")){
				withMoney.setmDept_name(obj.optString("dept_name"));
			}
			if(obj.has("seg_name")){
				withMoney.setmCompany(obj.getString("seg_name"));	
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return withMoney;
	}
	
	/**
	 * Returns false for any null or empty argument without querying. Otherwise it matches APPID
	 * plus where2, where where2 must omit the "where" keyword.
	 */
	public static boolean isExistRecord(String appid, String tbl, String where2) {
		boolean flag = false;
		if (appid == null || "".equals(appid)) {
			return false;
		}
		if (tbl == null || "".equals(tbl)) {
			return false;
		}
		if (where2 == null || "".equals(where2)){
			return false;
		}
		String where = " where " + WithMoneyBusinessConstants.TableFileds.TBL_WITHMONEY_FILEDS[0][0]+ "="+ sqlValue(appid)+ " and "+where2;
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tbl, null, where, null, null);
		if (result.size() != 0) {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * A null map returns false without touching the database; the where text goes to the helper
	 * unchanged.
	 */
	public static boolean updateWithMoneyInfo(Map<String, String> updateFileds, String where){
		boolean isExist = false;
		if (updateFileds == null) {
			return false;
		} else {
			isExist = Location_DBHelper.getDBHelper().update(
					WithMoneyBusinessConstants.BusinessTable.TABLE_WITHMONEY,
					updateFileds, where);
		}
		return isExist;
	}
	
	/* 
	 * 删除不同待处理数据
	 * */
	public static void checkApplyId_WithMoney(List<WithMoney> list) {
		// The user is taken from the first element, so the list must be non-empty.
		String userid = list.get(0).getUserid();
		String whereCause = "where USERID="+sqlValue(userid)+" and flag like '%2%'";
		List<WithMoney> dealDataList = getWithMoneyInfoList(whereCause);
		List<String> localDealList = new ArrayList<>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join the id and segment without a separator, for example id "A1" and seg "S01"
			// give "A1S01". Index i still matches dealDataList, which is used for the delete.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for (int i = 0; i < localDealList.size(); i++) {
			if(!netDealList.contains(localDealList.get(i))){
				boolean deleteSuccess = deleteWithMoneyInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * The list supplies only the user id from its first element; every pending row for that user
	 * is deleted, whatever ids the list holds.
	 */
	public static void deleteDealData(List<WithMoney> list) {
		String userid = list.get(0).getUserid();
		String whereCause = "where USERID="+sqlValue(userid)+" and flag like '%2%'";
		List<WithMoney> dealDataList = getWithMoneyInfoList(whereCause);
		for (int i = 0; i < dealDataList.size(); i++) {// 删除该用户全部待处理数据
			deleteWithMoneyInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
	}

	/**
	 * String.valueOf turns null into the text null, which is then quoted. sqlEscapeString wraps
	 * the value in single quotes and doubles the inner ones, so a'b becomes 'a''b'.
	 */
	private static String sqlValue(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}


}
