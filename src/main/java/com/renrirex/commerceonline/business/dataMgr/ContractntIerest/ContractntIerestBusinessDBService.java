/*
 * Keeps a local SQLite copy of contract-interest approval records in step with lists fetched from
 * the network, and reads them back as ContractntIerestDeposit objects. checkTable creates the
 * table when it is absent and rebuilds it when its column layout changes. Every query, insert,
 * update and delete goes through the shared Location_DBHelper instance. The values these methods
 * splice into where clauses pass through quote first. Reads rebuild each object mostly from the
 * SELFJSON column, and only a few fields come from the row itself.
 */
package com.renrirex.commerceonline.business.dataMgr.ContractntIerest;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.ContractntIerest.ContractntIerestBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.ContractntIerest.ContractntIerestBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ContractntIerestDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 本地数据库管理
 * 
 * 
 */
public class ContractntIerestBusinessDBService {

	/**
	 * 创建合同利息数据表(自增主键),字段见 TableFileds.TBL_RELEASEDEPOSIT_FILEDS
	 */
	public static void createReleaseDepositTbl() {
		// Maps each column name to its type from TBL_RELEASEDEPOSIT_FILEDS; if a column name
		// repeated, only its last type would be kept.
		Map<String, String> fileds = new HashMap<String, String>();

		for (int i = 0; i < TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		 // The key column is not in the field array; it is left to the helper's auto-increment
		 // table creation.
		 Location_DBHelper.getDBHelper().creadTableAutoincrementKey(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}

	/**
	 * 建表
	 */
	public static void creatTable() {
		createReleaseDepositTbl();
	}

	/**
	 * 判断表是否存在并是否更新表结构
	 */
	public static void checkTable() {

		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				BusinessTable.TABLE_RELEASEDEPOSIT);
		// A missing table is simply created. An existing table is dropped and recreated, losing
		// all its stored rows, only when checkTblChg returns true for the current field list.
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {

			if (Location_DBHelper.checkTblChg(BusinessTable.TABLE_RELEASEDEPOSIT,
					TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable(
						BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}

	}

	/**
	 * 插入网络获取的列表数据,并删除本地多余的数据
	 * 
	 * @param ContractntIerestDepositInfoList
	 */
	public static void insterReleaseDepositTblInfo(
			List<ContractntIerestDeposit> ContractntIerestDepositInfoList) {
		// A null list changes nothing. An empty list still clears the FLAG-2 rows, then runs the
		// cleanup below with a fresh ContractntIerestDeposit, using whatever userid and seg_no
		// that new object holds.
		if (null == ContractntIerestDepositInfoList) {
			return;
		}
		// Rows whose FLAG contains 2 are cleared before insertion, so the incoming list replaces
		// them rather than adding to them.
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");

		for (int i = 0; i < ContractntIerestDepositInfoList.size(); i++) {
			ContractntIerestDeposit p = ContractntIerestDepositInfoList.get(i);
			// Each item gets a fresh map, so no column value carries over from the previous item.
			Map<String, String> fileds = new HashMap<String, String>();

			isExistRecord(p.getmApplicationId(),
					BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="
							+ quote(p.getUserid()) + " and SEG_NO=" + quote(p.getseg_no()));
			// All FLAG-2 rows were deleted just above, so this check can only match rows inserted
			// earlier in this loop. A repeated APPID, user and segment whose FLAG contains 2 is
			// therefore inserted once.
			if (!isExistRecord(p.getmApplicationId(),
					BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="
							+ quote(p.getUserid()) + " and SEG_NO=" + quote(p.getseg_no()))) {
				insertData(p, fileds);
			}

		}
		// The last item's userid and seg_no scope every query and delete below, so all items are
		// expected to share one user and segment.
		List<String> netIdList = new ArrayList<String>();
		ContractntIerestDeposit ContractntIerestDeposit1 = new ContractntIerestDeposit();
		for (int i = 0; i < ContractntIerestDepositInfoList.size(); i++) {
			ContractntIerestDeposit1 = ContractntIerestDepositInfoList
					.get(i);
			netIdList.add(ContractntIerestDepositInfoList.get(i)
					.getmApplicationId());
		}
		List<String> localIdList = new ArrayList<String>();
		// localIdList holds every stored id for that user, whatever its FLAG. Each id is read back
		// through getReleaseDepositInfoList, which takes it from approval_id in SELFJSON.
		ArrayList<ContractntIerestDeposit> ContractntIerestDepositList = getReleaseDepositInfoList("where USERID="
				+ quote(ContractntIerestDeposit1.getUserid()));
		for (int i = 0; i < ContractntIerestDepositList.size(); i++) {
			localIdList.add(ContractntIerestDepositList.get(i).getmApplicationId());
		}
		List<String> doneList = new ArrayList<String>();
		// doneList holds the stored ids whose FLAG contains 5; these are kept even when the
		// network list no longer has them.
		ArrayList<ContractntIerestDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="
				+ quote(ContractntIerestDeposit1.getUserid()) + " and flag like '%5%'");
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}
		// diffList holds the stored ids that are absent from the network list, in stored order.
		List<String> diffList = new ArrayList<String>();
		for (int i = 0; i < localIdList.size(); i++) {
			if (netIdList.contains(localIdList.get(i))) {
				continue;
			}
			diffList.add(localIdList.get(i));
		}
		// With no FLAG-5 rows, each diff id is deleted in turn. Otherwise the inner loop deletes
		// every diff id not in doneList in one pass, and break ends the outer loop. Example:
		// network {A,B}, stored {A,C,D} and done {D} give diff {C,D}, and only C is deleted.
		for (int i = 0; i < diffList.size(); i++) {
			if (doneList.size() == 0) {
				deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(i))
						+ " and USERID=" + quote(ContractntIerestDeposit1.getUserid())
						+ " and SEG_NO=" + quote(ContractntIerestDeposit1.getseg_no()));
			} else {
				for (int j = 0; j < diffList.size(); j++) {
					if (doneList.contains(diffList.get(j))) {
						continue;
					}
					deleteReleaseDepositCheckInInfo("where APPID="
							+ quote(diffList.get(j)) + " and USERID="
							+ quote(ContractntIerestDeposit1.getUserid())
							+ " and SEG_NO=" + quote(ContractntIerestDeposit1.getseg_no()));
				}
				break;
			}

		}
	}

	/**
	 * String.valueOf turns null into the text null before escaping. sqlEscapeString wraps the
	 * value in single quotes and doubles any inner quote, so a'b becomes 'a''b', ready to splice
	 * into a where clause.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	private static void insertData(ContractntIerestDeposit p,
			Map<String, String> fileds) {
		p.getmApplicationId();
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		// FLAG is stored as decimal text, which the LIKE filters match by character; for example,
		// a flag of 12 matches '%2%'.
		fileds.put("FLAG", p.getFlag() + "");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		// UPDATETIME is stamped with the insert time in milliseconds rather than taken from the
		// item. REMARK is not set here.
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}

	/**
	 * 按条件删除数据
	 * 
	 * @param where
	 * @return
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// Callers pass the whole clause including the leading "where"; isExistRecord builds its
		// clause the same way.
		return Location_DBHelper.getDBHelper().delete(
				BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}

	/**
	 * 删除数据(按FLAG匹配)
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,
			String userid, String seg_no, String flag) {
		// flag is used as a LIKE pattern, so the caller supplies any wildcards, e.g. "%2%". quote
		// escapes only quotes, so % and _ still act as wildcards.
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid)
				+ " and SEG_NO=" + quote(seg_no) + " and FLAG like " + quote(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 删除数据
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid, String seg_no) {
		// Deletes every row for this APPID, user and segment, whatever its FLAG or SENDSTATE.
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid)
				+ " and SEG_NO=" + quote(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 删除数据(按SENDSTATE匹配)
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid, String seg_no, String sendState) {
		// Matches SENDSTATE exactly, unlike the LIKE '%y%' test that
		// deleteReleaseDeposit(BusinessBaseInfo) runs first.
		String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid)
				+ " and SEG_NO=" + quote(seg_no) + " and SENDSTATE=" + quote(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 记录存在且SENDSTATE含y时删除
	 * 
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId, String userid,
			String seg_no) {
		boolean b = false;
		// A null or empty userid returns false without touching the table; a null or empty appId
		// also yields false, through isExistRecord.
		if (null == userid || "".equals(userid)) {
			return b;
		}
		// SENDSTATE like '%y%' matches any value containing y, such as py or fy. When such a row
		// exists, every row with this APPID, user and segment is deleted, and the delete's result
		// is returned.
		b = isExistRecord(appId, BusinessTable.TABLE_RELEASEDEPOSIT,
				"SENDSTATE like '%y%' and USERID=" + quote(userid) + " and SEG_NO="
						+ quote(seg_no));
		if (b) {
			return deleteReleaseDepositInfoById(appId, userid, seg_no);
		}
		return b;
	}

	/**
	 * 记录存在且SENDSTATE含y时删除
	 * 
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean b = false;
		if (null == item || TextUtils.isEmpty(item.getUserid())) {

			return b;
		}

		// The row must exist with a SENDSTATE containing y. The delete then removes only the rows
		// whose SENDSTATE equals item.getSendState().
		b = isExistRecord(item.getmApplicationId(),
				BusinessTable.TABLE_RELEASEDEPOSIT,
				"SENDSTATE like '%y%' and USERID=" + quote(item.getUserid())
						+ " and SEG_NO=" + quote(item.getseg_no()));
		if (b) {
			return deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
		}
		return b;
	}

	/**
	 * 获取数据列表
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<ContractntIerestDeposit> getReleaseDepositInfoList(
			String where) {
		ArrayList<ContractntIerestDeposit> resultList = new ArrayList<ContractntIerestDeposit>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		// No ordering is requested. The where text goes to the helper unchanged, so callers
		// include the leading where keyword.
		String orderBy = "";

		// DEPT_NAME, TELEPHONE and REMARK are not selected. Department name and remark are filled
		// from SELFJSON instead; telephone is not filled.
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
		result = Location_DBHelper.getDBHelper().query(
				BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
		// Any exception ends the whole loop: a non-numeric FLAG, a missing or malformed SELFJSON,
		// or a key absent from the JSON. Rows built so far are still returned and later rows are
		// dropped.
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);

				ContractntIerestDeposit releaseDeposit = new ContractntIerestDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				// SENDSTATE decides which column becomes apply_status: py uses NEXT_STATUS_NAME,
				// fy uses REFUSE_STATUS, and anything else, including null, uses APPLY_STATUS.
				if ("py".equals(resultInfo.get("SENDSTATE"))) {
					releaseDeposit.setApply_status(resultInfo
							.get("NEXT_STATUS_NAME"));
				} else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
					releaseDeposit.setApply_status(resultInfo
							.get("REFUSE_STATUS"));
				} else {
					releaseDeposit.setApply_status(resultInfo
							.get("APPLY_STATUS"));
				}

				releaseDeposit.setNext_status_name(resultInfo
						.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo
						.get("REFUSE_STATUS"));

				// The SELFJSON values later overwrite next_status_name, refuse_status, seg_no, the
				// application id and can_operate, so the JSON wins wherever it disagrees with the
				// columns.
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));

				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				// getString throws when a key is missing, so every key read below must be present
				// in SELFJSON for the row to be returned.
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setApproval_id(obj.getString("approval_id"));
				releaseDeposit.setApproval_type(obj.getString("approval_type"));

				releaseDeposit.setApproval_type_desc(obj.getString("approval_type_desc"));
				releaseDeposit.setCustomer_id(obj.getString("customer_id"));
				releaseDeposit.setCustomer_name(obj.getString("customer_name"));

				releaseDeposit.setDept_name(obj.getString("dept_name"));
				releaseDeposit.setApproval_content(obj.getString("approval_content"));
				releaseDeposit.setApply_id(obj.getString("apply_id"));

				releaseDeposit.setApply_name(obj.getString("apply_name"));
				releaseDeposit.setApply_date(obj.getString("apply_date"));
				releaseDeposit.setStatus(obj.getString("status"));

				releaseDeposit.setApproval_status(obj.getString("approval_status"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setNext_status_name(obj.getString("next_status_name"));

				releaseDeposit.setRuture_status(obj.getString("future_status"));
				releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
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
				// SHZT is filled from next_status in the JSON, not from the SHZT column.
				releaseDeposit.setShzt(obj.getString("next_status"));
				// 当前参数
				releaseDeposit.setmApplicationId(obj.getString("approval_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				//当前用户
				releaseDeposit.setUserid(Utils
						.getUserId(ExitApplication.context));

				//设置原始数据json串
				releaseDeposit.setSelfJson(obj.toString());

				resultList.add(releaseDeposit);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * 判断某条记录是否存在
	 * 
	 * @param appid
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		boolean result = false;

		// Any null or empty argument returns false without querying.
		if (null == appid || "".equals(appid) || null == tableName
				|| "".equals(tableName) || null == whereParams
				|| "".equals(whereParams)) {
			return result;
		}
		String where = null;

		ArrayList<String> columns = null;
		ArrayList<String> selectionArgs = null;
		String orderBy = null;
		where = " where APPID=" + quote(appid) + " and " + whereParams;
		// The clause becomes where APPID='<appid>' and <whereParams>, so whereParams must be a
		// bare condition without a leading where. Null columns, args and order are handed to the
		// helper as they are.
		ArrayList<Map<String, String>> query = Location_DBHelper.getDBHelper().query(
				tableName, columns, where, selectionArgs, orderBy);
		// Returns true when one or more rows match; the rows themselves are not used.
		if (query.size() != 0) {
			result = true;
		}
		return result;
	}

	/**
	 * 更新数据
	 * 
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,
			String where) {
		// map数据为空时直接返回false
		if (updateFileds == null) {
			// The where text goes to the helper unchanged and unquoted, so callers include the
			// where keyword.
			return false;
		} else {
			// 具体数据库更新操作
			return Location_DBHelper.getDBHelper().update(
					BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
		}
	}

	/**
	 * 将网络获取的数据与本地已处理过的数据比较,删除本地有而网络已没有的数据
	 * 1,获取本地该用户已处理过的数据 2,获取网络数据的applyId+seg_no
	 * 3,根据applyId、userId和seg_no删除多余数据
	 */
	public static void checkApplyId_ReleaseDeposit(
			List<ContractntIerestDeposit> list) {
		// list must be non-empty, since get(0) throws on an empty list. Its first item's userid
		// selects the stored FLAG-2 rows.
		String userid = list.get(0).getUserid();
		List<ContractntIerestDeposit> dealDataList = getReleaseDepositInfoList("where USERID="
				+ quote(userid) + " and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Each key joins the application id and seg_no with no separator, e.g. A1 and S2 give
			// A1S2, so a matching pair on both sides compares equal.
			localDealList.add(dealDataList.get(i).getmApplicationId()
					+ dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList
					.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}
		// Index i of localDealList lines up with index i of dealDataList. A key missing from the
		// network list therefore deletes that stored row's APPID, user and segment.
		for (int i = 0; i < localDealList.size(); i++) {
			if (netDealList.contains(localDealList.get(i))) {
				continue;
			} else {

				// This userid is the current user, set by getReleaseDepositInfoList from
				// Utils.getUserId, not the userid taken from list.
				deleteReleaseDepositInfoById(dealDataList.get(i)
						.getmApplicationId(), dealDataList.get(i).getUserid(),
						dealDataList.get(i).getseg_no());
			}
		}
	}

	// 删除处理过的数据
	public static void deleteDealData(List<ContractntIerestDeposit> list) {
		// Needs a non-empty list, like the method above. Each stored row for the user whose FLAG
		// contains 2 is removed, along with any other row sharing its APPID, user and segment.
		String userid = list.get(0).getUserid();
		List<ContractntIerestDeposit> dealDataList = getReleaseDepositInfoList(
				"where USERID=" + quote(userid) + " and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
					dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
	}
}
