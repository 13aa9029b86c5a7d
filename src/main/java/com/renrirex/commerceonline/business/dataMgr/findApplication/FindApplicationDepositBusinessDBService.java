/*
 * Keeps a local table of application records, built from the column list in the constants class.
 * Records fetched from the server are synchronised into it, and can be deleted by several key
 * combinations. Rows are read back as FindApplicationDeposit objects, mostly by parsing each row's
 * stored SELFJSON text. Every where clause is assembled as a string, with values passed through
 * quote. FLAG is tested with LIKE: rows containing 2 are treated as to-do, and rows containing 5
 * as done.
 */
package com.renrirex.commerceonline.business.dataMgr.findApplication;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.findApplication.FindApplicationDepositBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.findApplication.FindApplicationDepositBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.FindApplicationDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FindApplicationDepositBusinessDBService {

	/**
	 * 创建案件申请表
	 */
	public static void createReleaseDepositTbl() {
		// The pairs go into a HashMap, so the helper receives the columns in no set order. A
		// repeated column name would keep only its last type.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(
					TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	/**
	 * 创建所有表
	 */
	public static void creatTable() {
		createReleaseDepositTbl();
	}
	
	
	/**
	 * A schema change drops the table before recreating it, so every cached row is lost.
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				BusinessTable.TABLE_RELEASEDEPOSIT);
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			boolean tblChged = Location_DBHelper.checkTblChg(
					BusinessTable.TABLE_RELEASEDEPOSIT,
					TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			if (tblChged) {
				Location_DBHelper.getDBHelper().dropTable(
						BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}
	
	

	/**
	 * 案件申请表不存在的数据就插入，并删除本地多余的数据
	 * @param FindApplicationDepositInfoList
	 */
    public static void insterReleaseDepositTblInfo(
			List<FindApplicationDeposit> FindApplicationDepositInfoList) {
		// A null list returns without touching the table. An empty list still clears every FLAG-2
		// row.
		if (FindApplicationDepositInfoList == null)
			return;
		// This removes the FLAG-2 rows of all users and segments. As a result, the existence check
		// below can only match a row inserted earlier in this same loop, so a repeated APPID with
		// the same user and segment is inserted once.
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
		for (int i = 0; i < FindApplicationDepositInfoList.size(); i++) {
			FindApplicationDeposit p = FindApplicationDepositInfoList.get(i);
			// Each item gets a fresh map, because insertData fills the map it is given.
			Map<String, String> fileds = new HashMap<String, String>();
			if (!isExistRecord(p.getmApplicationId(),
					BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%'"+" and USERID=" + quote(p.getUserid()) + " and SEG_NO=" + quote(p.getseg_no()))) {
				insertData(p, fileds);
			}
		}

		List netIdList = new ArrayList();
		// When the loop ends, this holds the last list item. Its user id and segment number scope
		// every query and delete that follows. On an empty list it stays the new, blank instance.
		FindApplicationDeposit findApplicationDeposit = new FindApplicationDeposit();
		for (int i = 0; i < FindApplicationDepositInfoList.size(); i++) {
			findApplicationDeposit = FindApplicationDepositInfoList.get(i);
			// 所有代办表里面的ID列表
			netIdList.add(FindApplicationDepositInfoList.get(i)
					.getmApplicationId());
		}

		List localIdList = new ArrayList();
		// The ids read here are the approval_id values from each row's SELFJSON, not the APPID
		// column, because the read method overwrites them.
		ArrayList<FindApplicationDeposit> FindApplicationDepositList = getReleaseDepositInfoList("where USERID="
				+ quote(findApplicationDeposit.getUserid()));
		for (int i = 0; i < FindApplicationDepositList.size(); i++) {
			// 本地表里面的app_id的列表
			localIdList.add(FindApplicationDepositList.get(i)
					.getmApplicationId());
		}

		List doneList = new ArrayList();
		ArrayList<FindApplicationDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="
				+ quote(findApplicationDeposit.getUserid()) + " and flag like '%5%'");
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			// 本地表里面已办的app_id的列表
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}

		// diffList holds the local ids that the server list no longer contains.
		List diffList = new ArrayList();
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}
		// Net effect: each id in diffList is deleted unless it is also in doneList. With a
		// non-empty doneList, the inner loop covers the whole of diffList and then breaks.
		// Example: local [A,B,C], fetched [A], done [C] gives diffList [B,C]; B is deleted and C
		// is kept. With done empty, both B and C are deleted.
		for (int i = 0; i < diffList.size(); i++) {
			if (doneList.size()!=0) {
				for(int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(j)) + " and USERID=" + quote(findApplicationDeposit.getUserid()) + " and SEG_NO=" + quote(findApplicationDeposit.getseg_no()));
					}
				}
				break;
			}else {
				deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(i)) + " and USERID=" + quote(findApplicationDeposit.getUserid()) + " and SEG_NO=" + quote(findApplicationDeposit.getseg_no()));
			}
		}
	}
	
	/**
	 * 插入数据
	 * @param p
	 * @param fileds
	 */
	private static void insertData(FindApplicationDeposit p,
			Map<String, String> fileds) {
		// FLAG is stored as text and UPDATETIME as the current time in milliseconds. REMARK is
		// never set here.
		fileds.put("APPID",
				p.getmApplicationId());
		fileds.put("SELFJSON",
				p.getSelfJson());
		fileds.put("FLAG", "" + p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", ""
				+ System.currentTimeMillis());
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}
   /**
    * 去删除
    * @param where
    * @return
    */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {

		// Callers pass the whole clause, including its leading "where" keyword. The result of the
		// helper is returned unchanged.
		return Location_DBHelper.getDBHelper().delete(
				BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}
	/**
	 * 根据标志去删除
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param flag
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,
			String userid, String seg_no, String flag) {
		// flag is quoted but has no wildcards added. Passing "2" matches only a FLAG of exactly 2;
		// passing "%2%" matches any FLAG containing 2.
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no)
				+ " and FLAG like " + quote(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 根据ID和用户ID删除
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid ,String seg_no) {
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * This overload also requires SENDSTATE to equal sendState exactly.
	 */
	public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState) {
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no) + " and SENDSTATE=" + quote(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 删除已发送的案件申请记录
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no) {
		// A null or empty user id returns false without querying.
		boolean result = false;
		if (userid == null || "".equals(userid)) {
			return result;
		}
		// The existence check requires SENDSTATE to contain y. The delete that follows, however,
		// removes every row with that APPID, user and segment, whatever its SENDSTATE.
		boolean existRecord = isExistRecord(appId,
				BusinessTable.TABLE_RELEASEDEPOSIT,
				"SENDSTATE like '%y%' and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no));
		if (existRecord) {
			result = deleteReleaseDepositInfoById(appId,userid, seg_no);
		}
		return result;
	}
	
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean result = false;
		// Unlike the string overload, this one deletes only rows whose SENDSTATE equals the item's
		// own send state.
		if (item == null || TextUtils.isEmpty(item.getUserid())) {
			return result;
		}
		boolean existRecord = isExistRecord(item.getmApplicationId(),
				BusinessTable.TABLE_RELEASEDEPOSIT,
				"SENDSTATE like '%y%' and USERID=" + quote(item.getUserid()) + " and SEG_NO=" + quote(item.getseg_no()));
		if (existRecord) {
			result = deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(), item.getseg_no(),item.getSendState());
		}
		return result;
	}

	/**
	 * 查询本地案件申请列表
	 */
	public static ArrayList<FindApplicationDeposit> getReleaseDepositInfoList(
			String where) {
		ArrayList<FindApplicationDeposit> resultList = new ArrayList<FindApplicationDeposit>();
		List releaseDepositIdList = new ArrayList();
		String orderBy = "";
		// DEPT_NAME, TELEPHONE and REMARK are not read, so objects returned from here never carry
		// them.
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
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null,
						orderBy);
		// A single try wraps the whole loop. A non-numeric or null FLAG, unparsable SELFJSON, or
		// any missing required key stops the loop. The rows added so far are returned and the rest
		// are dropped.
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				 FindApplicationDeposit releaseDeposit = new FindApplicationDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				releaseDeposit
						.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
				
				// The parsed SELFJSON overrides values set from the columns. APPID, seg_no,
				// can_operate and SHZT come from the JSON. The user id comes from the logged-in
				// user, not from the USERID column.
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				releaseDeposit.setShzt(obj.getString("status"));
				releaseDeposit.setmApplicationId(obj.getString("approval_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setApproval_id(obj.getString("approval_id"));
				releaseDeposit.setPolicy_title(obj.getString("policy_title"));
				releaseDeposit.setApproval_content(obj.getString("approval_content"));
				releaseDeposit.setStatus(obj.getString("status"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setCustomer_name(obj.getString("customer_name"));
				releaseDeposit.setMarketing_department(obj.getString("marketing_department"));
				releaseDeposit.setManagement_opinion(obj.getString("management_opinion"));
				releaseDeposit.setMarketing_opinion(obj.getString("marketing_opinion"));
				releaseDeposit.setCreate_person(obj.getString("create_person"));
				releaseDeposit.setCreate_date(obj.getString("create_date"));
				releaseDeposit.setUpdate_user_id(obj.getString("update_user_id"));
				releaseDeposit.setFuture_status(obj.getString("future_status"));
				
				// Optional keys fall back to an empty string, so their absence does not abort the
				// loop.
				releaseDeposit.setEditor_price(obj.has("editor_price")?obj.getString("editor_price"):"");
				releaseDeposit.setFile_name1(obj.has("file_name1")?obj.getString("file_name1"):"");
				releaseDeposit.setFile_path1(obj.has("file_path1")?obj.getString("file_path1"):"");
				releaseDeposit.setFtp_file_name1(obj.has("ftp_file_name1")?obj.getString("ftp_file_name1"):"");
				releaseDeposit.setFile_name2(obj.has("file_name2")?obj.getString("file_name2"):"");
				releaseDeposit.setFile_path2(obj.has("file_path2")?obj.getString("file_path2"):"");
				releaseDeposit.setFtp_file_name2(obj.has("ftp_file_name2")?obj.getString("ftp_file_name2"):"");
				releaseDeposit.setFile_name3(obj.has("file_name3")?obj.getString("file_name3"):"");
				releaseDeposit.setFile_path3(obj.has("file_path3")?obj.getString("file_path3"):"");
				releaseDeposit.setFtp_file_name3(obj.has("ftp_file_name3")?obj.getString("ftp_file_name3"):"");
				releaseDeposit.setMarketing_bill_opinion(obj.has("marketing_bill_opinion")?obj.getString("marketing_bill_opinion"):"");
				releaseDeposit.setMarketing_bill_time(obj.has("marketing_bill_time")?obj.getString("marketing_bill_time"):"");
				releaseDeposit.setMarketing_biz_opinion(obj.has("marketing_biz_opinion")?obj.getString("marketing_biz_opinion"):"");
				releaseDeposit.setMarketing_biz_time(obj.has("marketing_biz_time")?obj.getString("marketing_biz_time"):"");
				resultList.add(releaseDeposit);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	
	/**
	 * 查询已经缓存得主数据是否存在
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		boolean isExist = false;
		// A null or empty argument returns false without running a query.
		if (appid == null || "".equals(appid)) {
			return isExist;
		}
		if (tableName == null || "".equals(tableName)) {
			return isExist;
		}

		if (whereParams == null || "".equals(whereParams)) {
			return isExist;
		}
		ArrayList<String> columns = new ArrayList<String>();
		// whereParams is appended after "and", so it must be a bare condition with no leading
		// where or and. A null column list selects all columns.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(tableName, null, " where APPID=" + quote(appid) + " and "
						+ whereParams, null, null);
		if (result.size() != 0) {
			isExist = true;
		}
		return isExist;
	}

	private static String quote(Object value) {
		// Wraps the value in single quotes and doubles any quote inside it. Example: O'Neil
		// becomes 'O''Neil'. A null value becomes 'null'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * 更新案件申请表信息
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(
			Map<String, String> updateFileds, String where) {
		// A null map returns false without reaching the helper. The where clause is passed through
		// as given.
		if (updateFileds == null)
			return false;
		return Location_DBHelper.getDBHelper().update(
				BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}

	
	

	/**
	 * 根据applyid_seg/no来判断本地数据是否存在
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<FindApplicationDeposit> list) {
		// The user id comes from the first element, so an empty list throws
		// IndexOutOfBoundsException. Keys join APPID and seg_no, so APPID 12 with seg_no A gives
		// 12A.
		String userid = list.get(0).getUserid();
		List<FindApplicationDeposit> dealDataList = getReleaseDepositInfoList("where USERID="
				+ quote(userid) + " and flag like '%2%'");
		List localDealList = new ArrayList();
		for (int i = 0; i < dealDataList.size(); i++) {
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List netDealList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for (int i = 0; i < localDealList.size(); i++) {
			// Index i is used in both lists, which line up because localDealList was built from
			// dealDataList in the same order.
			if (!netDealList.contains(localDealList.get(i))) {
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * 根据list里面userid去删除代办信息
	 * @param list
	 */
	public static void deleteDealData(List<FindApplicationDeposit> list) {
		// Each FLAG-2 row is deleted by APPID, user and segment, which also removes any rows with
		// other flags that share those keys.
		String userid = list.get(0).getUserid();
		List<FindApplicationDeposit> dealDataList = getReleaseDepositInfoList("where USERID="
				+ quote(userid) + " and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
	}


}
