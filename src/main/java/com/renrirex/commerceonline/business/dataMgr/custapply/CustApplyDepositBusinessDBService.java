/*
 * Keeps the local SQLite table tbl_CustApply of customer-application records in line with lists
 * fetched from the network, and reads those rows back as CustApplyDeposit objects. checkTable (or
 * creatTable) must run before any other call, so that the table exists with the column set from
 * CustApplyDepositBusinessConstants. insterReleaseDepositTblInfo replaces pending rows (FLAG
 * containing 2) and prunes rows the network no longer lists, except those flagged 5.
 * getReleaseDepositInfoList rebuilds each object mostly from the SELFJSON column rather than the
 * plain columns. Every where clause is built by string concatenation, with values passed through
 * quote.
 */
package com.renrirex.commerceonline.business.dataMgr.custapply;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustApplyDeposit;
import com.renrirex.commerceonline.business.entity.CustApplyDepositSubItem;
import com.renrirex.commerceonline.business.entity.FujianInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户申请业务数据管理辅助类
 */
public class CustApplyDepositBusinessDBService {

	/**
	 * Builds a name-to-type map from the constants' name/type pairs and creates tbl_CustApply with
	 * an autoincrement key; if a column name appears twice in the array, the HashMap keeps only
	 * the last type.
	 */
	public static void createReleaseDepositTbl() {

		Map<String, String> fileds = new HashMap<String, String>();
		// Each entry of TBL_RELEASEDEPOSIT_FILEDS is read as [column name, column type].
		for (int i = 0; i < CustApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(CustApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					CustApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_CustApply", fileds);
	}

	public static void creatTable() {
		createReleaseDepositTbl();
	}

	/**
	 * String.valueOf turns a null argument into the text "null", so null values are matched as the
	 * quoted literal 'null'; sqlEscapeString adds the surrounding single quotes and doubles any
	 * quote inside the value.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Creates the table when it is missing; when checkTblChg reports that the stored columns
	 * differ from the constants, drops and recreates it instead of altering it.
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_CustApply");
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			boolean tblChged = Location_DBHelper.checkTblChg("tbl_CustApply",
					CustApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			if (tblChged) {
				// Dropping discards every stored row, including saved and completed records,
				// before the table is rebuilt with the new columns.
				Location_DBHelper.getDBHelper().dropTable("tbl_CustApply");
				createReleaseDepositTbl();
			}
		}
	}

	/**
	 * A null list does nothing; a non-null list first removes pending rows, inserts the network
	 * items, then deletes local rows whose APPID the network no longer returns.
	 */
	public static void insterReleaseDepositTblInfo(List<CustApplyDeposit> CustApplyDepositInfoList) {
		if (CustApplyDepositInfoList != null) {// 确保数据不为null
			// 先把本地待处理的数据删除
			deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
			// The delete above has no USERID or SEG_NO filter, so it clears FLAG-2 rows for every
			// user and segment before the loop reinserts them.
			for (int i = 0; i < CustApplyDepositInfoList.size(); i++) {
				CustApplyDeposit p = CustApplyDepositInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// Because pending rows were just cleared, this check only stops a second item in
				// the same list with the same APPID, user and segment from being inserted twice,
				// and only if the first copy's FLAG contains 2.
				if (!isExistRecord(
						p.getmApplicationId(),
						"tbl_CustApply",
						" FLAG like '%2%' and USERID=" + quote(p.getUserid()) + " and SEG_NO=" + quote(p.getseg_no()))) {

					insertData(p, fileds);
				}
			}

			List<String> netIdList = new ArrayList<String>();// 网络获取的信息放入netIdList
			// After the loop this holds the last list element, and its USERID and SEG_NO scope all
			// later queries and deletes; with an empty list it stays the freshly constructed
			// object.
			CustApplyDeposit CustApplyDeposit1 = new CustApplyDeposit();
			for (int i = 0; i < CustApplyDepositInfoList.size(); i++) {
				CustApplyDeposit1 = CustApplyDepositInfoList.get(i);
				netIdList.add(CustApplyDepositInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();// 库中查询的信息放入localIdList
			// These IDs come from getReleaseDepositInfoList, so they are the apply_id values in
			// SELFJSON, not the raw APPID column.
			ArrayList<CustApplyDeposit> CustApplyDepositList = getReleaseDepositInfoList("where USERID="
					+ quote(CustApplyDeposit1.getUserid()));
			for (int i = 0; i < CustApplyDepositList.size(); i++) {
				localIdList.add(CustApplyDepositList.get(i).getmApplicationId());
			}

			List<String> doneList = new ArrayList<String>();// 查找库中已处理保存的信息放入doneList
			// Rows whose FLAG contains 5 are the ones this method must keep even when the network
			// drops them.
			ArrayList<CustApplyDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="
					+ quote(CustApplyDeposit1.getUserid()) + " and flag like '%5%'");
			for (int i = 0; i < doneReleaseDepositList.size(); i++) {
				doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
			}

			List<String> diffList = new ArrayList<String>();// 找出库有而网络没有的ID
			for (int i = 0; i < localIdList.size(); i++) {
				if (!netIdList.contains(localIdList.get(i))) {
					diffList.add(localIdList.get(i));
				}
			}

			for (int i = 0; i < diffList.size(); i++) {// 删除库中网络没有数据，即已删除或者已终止的
				// Example: network IDs [A,B], local [A,B,C,D], done [D] gives diff [C,D]; the
				// inner loop deletes C only and keeps D.
				if (doneList.size() != 0) {// 若不为空即存在已完成审批的数据，需要判断diff里的id是否存在完成审批里面，存在的则不删除
					for (int j = 0; j < diffList.size(); j++) {
						if (!doneList.contains(diffList.get(j))) {
							deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(j)) + " and USERID="
									+ quote(CustApplyDeposit1.getUserid()) + " and SEG_NO="
									+ quote(CustApplyDeposit1.getseg_no()));
						}
					}
					// The inner loop has already covered the whole diff list, so the outer loop
					// stops after one pass.
					break;
				} else {
					deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(i)) + " and USERID="
							+ quote(CustApplyDeposit1.getUserid()) + " and SEG_NO=" + quote(CustApplyDeposit1.getseg_no()));
				}
			}
		}
	}

	/**
	 * 插入待处理数据
	 * 
	 * @param p
	 * @param fileds
	 */
	private static void insertData(CustApplyDeposit p, Map<String, String> fileds) {
		// Fills the caller's map with one value per column and inserts it as a new row; the caller
		// passes a fresh map each time so no values carry over from a previous item.
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		// FLAG is stored as the decimal text of the int, for example 2 becomes "2", which is what
		// the LIKE '%2%' filters match and what Integer.parseInt reads back.
		fileds.put("FLAG", p.getFlag() + "");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		// UPDATETIME records the insert moment in epoch milliseconds as text.
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster("tbl_CustApply", fileds);
	}

	/**
	 * 删除符合条件的数据 true 删除成功 false 删除失败
	 * 
	 * @param where
	 * @return
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// The where argument must include the "where" keyword itself; it is passed through
		// unchanged, and the boolean is whatever the helper's delete returns.
		return Location_DBHelper.getDBHelper().delete("tbl_CustApply", where);
	}

	/**
	 * 删除指定数据 true 删除成功 false 删除失败
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param flag
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid, String seg_no, String flag) {
		// The flag is quoted but not wrapped in wildcards, so callers pass their own pattern, for
		// example "%2%" yields FLAG like '%2%'.
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no)
				+ " and FLAG like " + quote(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 删除指定数据 true 删除成功 false 删除失败
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no) {
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState) {
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no)
				+ " and SENDSTATE=" + quote(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDeposit(String appId, String userid, String seg_no) {
		boolean vRet = false;
		// An empty or null userid returns false without touching the table.
		if (userid != null && !"".equals(userid)) {
			boolean isExist = isExistRecord(appId, "tbl_CustApply",
					"SENDSTATE like '%y%' and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no));
			if (isExist) {
				// The existence check requires SENDSTATE containing 'y', but the delete itself
				// removes every row with this APPID, USERID and SEG_NO whatever its SENDSTATE.
				vRet = deleteReleaseDepositInfoById(appId, userid, seg_no);
			}
		}
		return vRet;
	}

	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean vRet = false;
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			boolean isExist = isExistRecord(item.getmApplicationId(), "tbl_CustApply",
					"SENDSTATE like '%y%' and USERID=" + quote(item.getUserid()) + " and SEG_NO="
							+ quote(item.getseg_no()));
			if (isExist) {
				// Unlike the String overload, this delete also requires SENDSTATE to equal the
				// item's own send state exactly.
				vRet = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),
						item.getSendState());
			}
		}
		return vRet;
	}

	/**
	 * Queries thirteen columns, then overwrites several column-derived fields (APPID, SEG_NO,
	 * CAN_OPERATE, NEXT_STATUS_NAME, USERID) with values from the SELFJSON document, so the JSON
	 * wins where both exist.
	 */
	public static ArrayList<CustApplyDeposit> getReleaseDepositInfoList(String where) {
		ArrayList<CustApplyDeposit> resultList = new ArrayList<CustApplyDeposit>();
		Map<String, String> resultInfo;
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
		columns.add("CAN_OPERATE");
		// An empty orderBy leaves row order to the helper's query.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
				"tbl_CustApply", columns, where, null, orderBy);
		// The whole loop sits in one try, so the first failing row stops processing; rows parsed
		// before it are still returned and the rest are lost.
		try {
			for (int i = 0; i < result.size(); i++) {
				resultInfo = result.get(i);
				CustApplyDeposit releaseDeposit = new CustApplyDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// A missing or non-numeric FLAG makes parseInt throw, which ends the loop through
				// the catch below.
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
				// org.json getString throws when a key is absent, so every key read with getString
				// below must exist in SELFJSON for the row to be kept.
				JSONObject obj = new JSONObject(jsonStr);
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("apply_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				// USERID is replaced by what Utils.getUserId returns for ExitApplication.context,
				// not the stored column value.
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setApply_id(obj.getString("apply_id"));
				releaseDeposit.setStatus(obj.getString("status"));
				releaseDeposit.setStatus_name(obj.getString("status_name"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
				releaseDeposit.setFuture_status(obj.getString("future_status"));
				releaseDeposit.setCustomer_id(obj.getString("customer_id"));
				releaseDeposit.setCust_name(obj.getString("cust_name"));
				releaseDeposit.setRemark(obj.getString("remark"));

				releaseDeposit.setValid_start_date(obj.getString("valid_start_date"));
				releaseDeposit.setValid_end_date(obj.getString("valid_end_date"));
				releaseDeposit.setCreate_person(obj.getString("create_person"));
				releaseDeposit.setCreate_date(obj.getString("create_date"));
				releaseDeposit.setModi_person(obj.getString("modi_person"));
				releaseDeposit.setModi_date(obj.getString("modi_date"));
				releaseDeposit.setFile_path(obj.getString("file_path"));
				releaseDeposit.setBranch_user(obj.getString("branch_user"));
				releaseDeposit.setBranch_mgr_time(obj.getString("branch_mgr_time"));
				releaseDeposit.setBranch_bill_notion(obj.getString("branch_bill_notion"));
				releaseDeposit.setOperate_user(obj.getString("operate_user"));
				releaseDeposit.setOperate_mgr_time(obj.getString("operate_mgr_time"));
				releaseDeposit.setOperate_bill_notion(obj.getString("operate_bill_notion"));
				releaseDeposit.setFtp_file_name(obj.getString("ftp_file_name"));

				// seg_name is optional and defaults to an empty string.
				releaseDeposit.setSeg_name(obj.has("seg_name") ? obj.getString("seg_name") : "");

				// The zixiang array is optional; when present, each element must carry all twelve
				// keys read below or the row fails.
				if (obj.has("zixiang")) {
					List<CustApplyDepositSubItem> subitems = new ArrayList<CustApplyDepositSubItem>();
					JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
					for (int j = 0; j < zixiangJsonArray.length(); j++) {
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						CustApplyDepositSubItem rs = new CustApplyDepositSubItem();
						rs.setApply_id(zxobj.getString("apply_id"));
						rs.setApply_subid(zxobj.getString("apply_subid"));
						rs.setActuser_id(zxobj.getString("actuser_id"));
						rs.setActuser_name(zxobj.getString("actuser_name"));
						rs.setProduct_type_id(zxobj.getString("product_type_id"));
						rs.setProduct_type_name(zxobj.getString("product_type_name"));
						rs.setShopsign(zxobj.getString("shopsign"));
						rs.setSpec(zxobj.getString("spec"));
						rs.setSale_weight(zxobj.getString("sale_weight"));
						rs.setModi_person(zxobj.getString("modi_person"));
						rs.setModi_person_name(zxobj.getString("modi_person_name"));
						rs.setModi_date(zxobj.getString("modi_date"));
						subitems.add(rs);
					}
					releaseDeposit.setZixiang(subitems);
				}
				// The fujian attachment array is optional; each element needs file_path and
				// ftp_file_name.
				if (obj.has("fujian")) {
					List<FujianInfo> fujianInfoList = new ArrayList<FujianInfo>();
					JSONArray fujianJsonArray = obj.getJSONArray("fujian");
					for (int k = 0; k < fujianJsonArray.length(); k++) {
						JSONObject fjobj = fujianJsonArray.getJSONObject(k);
						FujianInfo fj = new FujianInfo();
						fj.setFile_path(fjobj.getString("file_path"));
						fj.setFtp_file_name(fjobj.getString("ftp_file_name"));
						fujianInfoList.add(fj);
					}
					releaseDeposit.setFujian(fujianInfoList);
				}
				resultList.add(releaseDeposit);
			}
		} catch (Exception e) {
			// The exception is only printed; callers cannot tell a partial result from a complete
			// one.
			e.printStackTrace();
		}
		return resultList;

	}

	/**
	 * Returns false at once if any argument is null or empty; otherwise true when at least one row
	 * matches both the APPID and the extra condition.
	 */
	public static boolean isExistRecord(String appid, String tableName, String whereParams) {
		List<CustApplyDeposit> result;
		boolean vRet = false;
		if (appid == null || "".equals(appid)) {
			return vRet;
		}
		if (tableName == null || "".equals(tableName)) {
			return vRet;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return vRet;
		}
		result = new ArrayList<CustApplyDeposit>();
		// A null column list asks for all columns; whereParams is appended after "and" as raw SQL,
		// so callers quote any values inside it.
		ArrayList<Map<String, String>> mapList = Location_DBHelper.getDBHelper().query(tableName, null,
				" where APPID=" + quote(appid) + " and " + whereParams, null, null);
		if (mapList.size() != 0) {
			vRet = true;
		}
		return vRet;
	}

	/**
	 * @description 更新数据库
	 * @param updateFileds
	 * @param where
	 * @return boolean
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
		// A null map returns false without querying; the where string is passed raw and must
		// include the "where" keyword.
		if (updateFileds == null) {
			return false;
		}
		boolean result = Location_DBHelper.getDBHelper().update("tbl_CustApply",
				updateFileds, where);

		return result;
	}

	/**
	 * @Description 删除本地有而网络没有的待处理数据
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<CustApplyDeposit> list) {
		// Reads the user from the first element, so an empty list throws before any query runs.
		String userid = list.get(0).getUserid();
		List<CustApplyDeposit> dealDataList = getReleaseDepositInfoList("where USERID=" + quote(userid)
				+ " and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join APPID and SEG_NO, for example "A1" and "S01" give "A1S01", so a record
			// matches only if both values agree.
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}

		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}
		// localDealList and dealDataList are built in the same order, so index i identifies the
		// same row in both.
		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				// The delete is keyed only by APPID, USERID and SEG_NO, so rows with those values
				// and any FLAG are removed together.
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
						dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * @Description 删除本地待办数据，保存的数据不被删除
	 * @param list
	 */
	public static void deleteDealData(List<CustApplyDeposit> list) {
		// Like checkApplyId_ReleaseDeposit, this takes the user from the first element and throws
		// on an empty list.
		String userid = list.get(0).getUserid();
		List<CustApplyDeposit> dealDataList = getReleaseDepositInfoList("where USERID=" + quote(userid)
				+ " and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			// Each FLAG-2 row triggers a delete keyed only by APPID, USERID and SEG_NO, so any row
			// sharing those three values is removed too, whatever its FLAG.
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
					dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
	}
}
