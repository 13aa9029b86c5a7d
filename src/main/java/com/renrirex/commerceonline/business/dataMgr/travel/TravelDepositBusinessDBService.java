/*
 * Mirrors travel applications fetched from the server into one local table through
 * Location_DBHelper. checkTable (or creatTable) prepares the table from the constant schema before
 * rows are read or written. insterReleaseDepositTblInfo syncs a server list in three steps: it
 * clears cached FLAG-2 rows, inserts the incoming items, then prunes local rows that the server no
 * longer returns. getReleaseDepositInfoList rebuilds TravelDeposit objects mostly from the stored
 * SELFJSON text. The delete, update and existence methods all build raw WHERE clauses, quoting
 * values with escapeSql.
 */
package com.renrirex.commerceonline.business.dataMgr.travel;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.TravelDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TravelDepositBusinessDBService {
	
	public static void createReleaseDepositTbl() {
		// The helper receives columns in HashMap iteration order, not the order of the constant
		// array.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < TravelDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(TravelDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], TravelDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		// Creates the table with an autoincrement key plus every schema column.
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	/**
	 * 创建表
	 */
	public static void creatTable() {
		createReleaseDepositTbl();
	}
	
	/**
	 * 检查表是否创建
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		// A missing table is simply created, and the schema comparison is skipped.
		if (!tblExist) {
			createReleaseDepositTbl();
			return;
		}
		else {
		    boolean isChange=Location_DBHelper.checkTblChg(TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					TravelDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			// A schema change drops the table, so every cached row is lost before it is recreated
			// empty.
			if(isChange){
				 Location_DBHelper.getDBHelper().dropTable(TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				 createReleaseDepositTbl();
			}
		}
	}
	
	/**
	 * 往出差表中添加数据
	 * 
	 * @param travelDepositInfoList
	 */
	public static void insterReleaseDepositTblInfo(List<TravelDeposit> travelDepositInfoList) {
		// A null list leaves the table untouched, including the FLAG-2 rows. An empty list still
		// runs the delete below.
		if (travelDepositInfoList == null) {
			return;
		}

		// 将缓存中的数据删除掉然后在更新
		String where =  "where FLAG LIKE '%2%'";
		deleteReleaseDepositCheckInInfo(where);
		
		int i = 0;
		for (; i < travelDepositInfoList.size(); i++) {
			TravelDeposit p = travelDepositInfoList.get(i);
			// A fresh map for each item keeps values from one row out of the next.
			Map<String, String> fileds = new HashMap<String, String>();
			// The FLAG-2 rows were just deleted, so this check skips an item only when an earlier
			// item of this same list had the same APPID, user and SEG_NO and a FLAG containing 2.
			if (!isExistRecord(p.getmApplicationId(), TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID='"+escapeSql(p.getUserid())+"' and SEG_NO='"+escapeSql(p.getseg_no())+"'")) {
				insertData(p, fileds);				
			} 
		}
		
		List<String> netIdList = new ArrayList<String>();
		// After the loop this holds the last list item. Its user and SEG_NO scope every query and
		// delete below. An empty list leaves it as a new TravelDeposit.
		TravelDeposit travelDeposit = new TravelDeposit();
		for (i = 0; i < travelDepositInfoList.size(); i++) {
			travelDeposit = travelDepositInfoList.get(i);
			netIdList.add(travelDepositInfoList.get(i).getmApplicationId());
		}
		
		List<String> localIdList = new ArrayList<String>();
		List<TravelDeposit> travelDepositList = getReleaseDepositInfoList(
				"where USERID='" + escapeSql(travelDeposit.getUserid()) + "'");
		for (i = 0; i < travelDepositList.size(); i++) {
			localIdList.add(travelDepositList.get(i).getmApplicationId());
		}
		List<String> doneList = new ArrayList<String>();
		// Local rows whose FLAG contains 5 are collected here so the pruning below can spare them.
		List<TravelDeposit> doneReleaseDepositList = getReleaseDepositInfoList(
				"where USERID='" + escapeSql(travelDeposit.getUserid()) + "' and flag like '%5%'");
		for (i = 0; i < doneReleaseDepositList.size(); i++) {
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}
		
		// Collects local APPIDs for this user that the server list lacks. Example: server [A,B]
		// and local [A,B,C] give [C].
		List<String> diffList = new ArrayList<String>();
		for (i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}

		for (i = 0; i < diffList.size(); i++) {
			// If any FLAG-5 rows exist, the inner loop deletes every diff ID not among them and
			// then returns, so the outer loop runs only once. Example: diff [C,D] and done [D]
			// delete C only.
			if (doneList.size() != 0) {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteReleaseDepositCheckInInfo(
								"where APPID='" + escapeSql(diffList.get(j)) + "' and USERID='" + escapeSql(travelDeposit.getUserid())
										+ "' and SEG_NO='" + escapeSql(travelDeposit.getseg_no())+"'");
					}
				}
				return;
			} else {
				// With no FLAG-5 rows, each diff ID is deleted in turn.
				deleteReleaseDepositCheckInInfo(
						"where APPID='" + escapeSql(diffList.get(i)) + "' and USERID='" + escapeSql(travelDeposit.getUserid())
								+ "' and SEG_NO='" + escapeSql(travelDeposit.getseg_no())+"'");
			}

		}
		
	}
	
	private static String escapeSql(String value) {
		// Doubles single quotes so the value can sit inside a '...' literal. String.valueOf turns
		// null into the text "null".
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Fills the caller's map in place and inserts one row. REMARK is not set here.
	 */
	private static void insertData(TravelDeposit p, Map<String, String> fileds) {
		// 删除后在插入数据
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag() + "");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		// UPDATETIME records the insert moment in epoch milliseconds.
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());

		Location_DBHelper.getDBHelper().inster(TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
    /**
     * 删除申请单信息
     * @param where
     * @return
     */
	public static boolean deleteReleaseDepositCheckInInfo(String where){
		// The where argument is the full clause text, including the leading "where". The result is
		// whatever the helper's delete returns.
		return Location_DBHelper.getDBHelper().delete(TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}
	

	/**
	 * 删除指定flag标记下的释放保证金信息...
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param flag
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid,String seg_no,String flag) {
		// The flag is used as a LIKE pattern with no added wildcards. It matches exactly unless
		// the caller passes % or _ itself.
		String where = " where APPID ='" + escapeSql(appId) + "' and USERID='"+escapeSql(userid)+ "' and SEG_NO='" + escapeSql(seg_no) + 
				"' and FLAG like '" + escapeSql(flag)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	public static boolean deleteReleaseDepositInfoById(String appId, String userid,String seg_no) {
		String where = " where APPID ='" + escapeSql(appId) + "' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * Same as the three-argument overload, but a row must also have exactly this SENDSTATE.
	 */
	public static boolean deleteReleaseDepositInfoById(String appId, String userid,String seg_no,String sendState) {
		String where = " where APPID ='" + escapeSql(appId) 
				+ "' and USERID='"+escapeSql(userid)+"' and SEG_NO='" + escapeSql(seg_no) + "'" +
				" and SENDSTATE='" + escapeSql(sendState) + "'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	public static boolean deleteReleaseDeposit(String appId, String userid,String seg_no) {
		boolean isSuccess = false;
		// A null or empty user returns false without touching the database.
		if (userid == null || "".equals(userid)) {
			return isSuccess;
		}
		// Deletion happens only when a row with this APPID has a SENDSTATE containing y, such as
		// "py" or "fy".
		boolean isExisted = isExistRecord(appId, TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, 
				"SENDSTATE like '%y%' and USERID='" + escapeSql(userid) + "' and SEG_NO='"+escapeSql(seg_no)+"'");
		if(isExisted){
			isSuccess = deleteReleaseDepositInfoById(appId, userid,seg_no);
		}
		return isSuccess;
	}
	
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean isSuccess = false;
		if (item == null || TextUtils.isEmpty(item.getUserid())) {
			return isSuccess;
		}
		boolean isExisted = isExistRecord(item.getmApplicationId(), TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, 
				"SENDSTATE like '%y%' and USERID='" + escapeSql(item.getUserid()) + "' and SEG_NO='"+escapeSql(item.getseg_no())+"'");
		if(isExisted){
			// Unlike the string overload, this delete also requires the item's own SENDSTATE to
			// match.
			isSuccess = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),item.getseg_no(),item.getSendState());
		}
		return isSuccess;
	}
	
	/**
	 * 根据条件查询用户在本地的释放保证金数据...
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<TravelDeposit> getReleaseDepositInfoList(String where) {
		// An empty orderBy leaves row order to the helper.
		String orderBy = "";
		ArrayList<TravelDeposit> resultList = new ArrayList<TravelDeposit>();
		// DEPT_NAME, TELEPHONE and REMARK are not read back.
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

		String tbname  = TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT;
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tbname, columns, where,
				null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {

				Map<String, String> resultInfo = result.get(i);
				TravelDeposit releaseDeposit = new TravelDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// A non-numeric FLAG throws NumberFormatException, which the outer catch handles.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				
				// The status source depends on SENDSTATE. "py" uses NEXT_STATUS_NAME and "fy" uses
				// REFUSE_STATUS, for both apply and future status. Any other value uses the
				// APPLY_STATUS column and future_status from the JSON.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
					releaseDeposit.setFuture_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
					releaseDeposit.setFuture_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
				}
				// The JSON now overrides several column values set above. APPID becomes trip_id,
				// the user becomes the current app user from Utils, and NEXT_STATUS_NAME and
				// REFUSE_STATUS are replaced further down.
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				// getString throws JSONException when a required key is absent, which ends parsing
				// through the catch.
				releaseDeposit.setmApplicationId(obj.getString("trip_id"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				// SELFJSON is replaced by the re-serialised JSON object.
				releaseDeposit.setSelfJson(obj.toString());

				releaseDeposit.setTrip_id(obj.getString("trip_id"));
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setCustomer_id(obj.getString("customer_id"));
				releaseDeposit.setCust_name(obj.getString("cust_name"));
				releaseDeposit.setTrip_place(obj.getString("trip_place"));
				releaseDeposit.setStart_time(obj.getString("start_time"));
				releaseDeposit.setEnd_time(obj.getString("end_time"));
				releaseDeposit.setTrip_type(obj.getString("trip_type"));
				releaseDeposit.setTrip_type_name(obj.getString("trip_type_name"));
				releaseDeposit.setTrip_reason(obj.getString("trip_reason"));
				releaseDeposit.setReal_start_time(obj.getString("real_start_time"));
				releaseDeposit.setReal_end_time(obj.getString("real_end_time"));
				releaseDeposit.setTrip_describe(obj.getString("trip_describe"));
				releaseDeposit.setTrip_money(obj.getString("trip_money"));
				releaseDeposit.setCust_arranged_id(obj.getString("cust_arranged_id"));
				releaseDeposit.setSend_person(obj.getString("send_person"));
				releaseDeposit.setSend_person_name(obj.getString("send_person_name"));
				releaseDeposit.setApply_id(obj.getString("apply_id"));
				releaseDeposit.setApply_name(obj.getString("apply_name"));
				releaseDeposit.setApply_date(obj.getString("apply_date"));
				releaseDeposit.setTirp_status(obj.getString("trip_status"));
				releaseDeposit.setTirp_status_name(obj.getString("trip_status_name"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
				releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
				releaseDeposit.setCreate_person_id(obj.getString("create_person_id"));
				releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
				releaseDeposit.setCreate_date(obj.getString("create_date"));
				releaseDeposit.setModi_person_id(obj.getString("modi_person_id"));
				releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
				releaseDeposit.setModi_date(obj.getString("modi_date"));
				// vehicle_type is set only when present, so otherwise it keeps the entity's
				// default. The optional keys that follow fall back to "".
				if(obj.has("vehicle_type")){
					releaseDeposit.setVehicle_type(obj.getString("vehicle_type"));
				}
				
				releaseDeposit.setMode_of_transportation(obj.has("mode_of_transportation")?obj.getString("mode_of_transportation"):"");
				releaseDeposit.setCaravan_personnel(obj.has("caravan_personnel")?obj.getString("caravan_personnel"):"");
				
				releaseDeposit.setMode_of_transportation_name(obj.has("mode_of_transportation_name")?obj.getString("mode_of_transportation_name"):"");
				releaseDeposit.setCaravan_personnel_name(obj.has("caravan_personnel_name")?obj.getString("caravan_personnel_name"):"");
				releaseDeposit.setJourney_flight_number(obj.has("journey_flight_number")?obj.getString("journey_flight_number"):"");
				releaseDeposit.setJourney_time(obj.has("journey_time")?obj.getString("journey_time"):"");
				releaseDeposit.setJourney_starting_place(obj.has("journey_starting_place")?obj.getString("journey_starting_place"):"");
				releaseDeposit.setJourney_terminal_ground(obj.has("journey_terminal_ground")?obj.getString("journey_terminal_ground"):"");
				releaseDeposit.setReturntrip_flight_number(obj.has("returntrip_flight_number")?obj.getString("returntrip_flight_number"):"");
				releaseDeposit.setReturntrip_time(obj.has("returntrip_time")?obj.getString("returntrip_time"):"");
				releaseDeposit.setReturntrip_starting_place(obj.has("returntrip_starting_place")?obj.getString("returntrip_starting_place"):"");
				releaseDeposit.setReturntrip_terminal_ground(obj.has("returntrip_terminal_ground")?obj.getString("returntrip_terminal_ground"):"");
				
				releaseDeposit.setJourney_clock(obj.has("journey_clock")?obj.getString("journey_clock"):"");
				releaseDeposit.setReturntrip_clock(obj.has("returntrip_clock")?obj.getString("returntrip_clock"):"");
				releaseDeposit.setIf_entrust_dsc(obj.has("if_entrust_dsc")?obj.getString("if_entrust_dsc"):"");
				releaseDeposit.setRemark(obj.has("remark")?obj.getString("remark"):"");
				releaseDeposit.setStart_date_time(obj.has("start_date_time")?obj.getString("start_date_time"):"");
				releaseDeposit.setEnd_date_time(obj.has("end_date_time")?obj.getString("end_date_time"):"");
				releaseDeposit.setIf_singleperson_dsc(obj.has("if_singleperson_dsc")?obj.getString("if_singleperson_dsc"):"");
				releaseDeposit.setIf_accept_banquet(obj.has("if_accept_banquet")?obj.getString("if_accept_banquet"):"");
				releaseDeposit.setBanquet_num(obj.has("banquet_num")?obj.getString("banquet_num"):"");
				resultList.add(releaseDeposit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}
	
	/**
	 * 是否是相同的记录...
	 * @param appid 
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid ,String tableName, String whereParams) {
		// A null or empty argument returns false without running a query.
		if (appid == null || "".equals(appid)) {
			return false;
		}

		if (tableName == null || "".equals(tableName)) {
			return false;
		}

		if (whereParams == null || "".equals(whereParams)) {
			return false;
		}

		ArrayList<String> columns = new ArrayList<String>();
		// whereParams is appended raw after AND, so callers must escape any values inside it.
		String where = " where APPID='" + escapeSql(appid) + "'" + " and " +whereParams;
		ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(tableName, null, where, null, null);

		// True when at least one row matches.
		return list.size() != 0;

	}
	
	/**
	 * 更新审核申请单的状态...
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,String where){
		// A null map returns false without an update. The where clause is passed through
		// unchanged.
		if(updateFileds==null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update(TravelDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}
	
	public static void checkApplyId_ReleaseDeposit(List<TravelDeposit> list) {
		// list.get(0) throws on an empty list. The first item's user scopes the whole check.
		String userid = list.get(0).getUserid();
		ArrayList<TravelDeposit> dealDataList = getReleaseDepositInfoList(
				"where USERID='" + escapeSql(userid) + "' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		int i = 0;
		for (i = 0; i < dealDataList.size(); i++) {
			// Rows are keyed by APPID concatenated with SEG_NO. For example, A1 and S2 give
			// "A1S2".
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for (i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}
		for (i = 0; i < localDealList.size(); i++) {
			// The index i points into both localDealList and dealDataList, because both were
			// filled in the same order. Each FLAG-2 row missing from the server list is deleted.
			if (!netDealList.contains(localDealList.get(i))) {
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
						dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * The list supplies only the user id, and an empty list throws. Every FLAG-2 row of that user
	 * is deleted one at a time by APPID, user and SEG_NO.
	 */
	public static void deleteDealData(List<TravelDeposit> list) {
		String userid = list.get(0).getUserid();
		ArrayList<TravelDeposit> dealDataList = getReleaseDepositInfoList(
				"where USERID='" + escapeSql(userid) + "' and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
					dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
}
