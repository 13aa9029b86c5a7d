/*
 * Keeps bill interest records in a local SQLite table and reconciles it with lists fetched from
 * the network. The table shape comes from BillInterestDepositBusinessConstants: checkTable creates
 * the table when it is missing and rebuilds it when Location_DBHelper reports changed columns.
 * insterReleaseDepositTblInfo inserts new records and prunes local rows absent from the incoming
 * list, while getReleaseDepositInfoList turns rows back into BillInterestDeposit objects, mostly
 * by parsing the stored SELFJSON. Conditions are built by string concatenation, with values quoted
 * through sqlValue; the delete and query helpers take clauses that start with "where", but
 * isExistRecord takes a bare condition.
 */
package com.renrirex.commerceonline.business.dataMgr.BillInterest;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BillInterestDeposit;
import com.renrirex.commerceonline.business.entity.BillInterestDepositSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillInterestDepositBusinessDBService {

	/**
	 * String.valueOf turns null into "null", and sqlEscapeString wraps the value in single quotes
	 * and doubles any inner quote, so O'Neil becomes 'O''Neil' and null becomes 'null'.
	 */
	private static String sqlValue(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/** 利息支付表 */
	public static void createReleaseDepositTbl() {
		// Copies each {name, type} pair into a map; a HashMap keeps none of the array's column
		// order.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < BillInterestDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(
					BillInterestDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					BillInterestDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				BillInterestDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);

	}

	/**
	 * Only one table exists here, so this just delegates.
	 */
	public static void creatTable() {

		createReleaseDepositTbl();
	}

	/**
	 * 表字段检测
	 */
	public static void checkTable() {
		boolean tblExist = true;
		/** 解决表不存在问题 **/
		String tblName = BillInterestDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT;
		tblExist = Location_DBHelper.getDBHelper().tabIsExist(tblName);
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			/** 字段检验 **/
			if (Location_DBHelper
					.checkTblChg(
							tblName,
							BillInterestDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
				// Dropping discards every stored row, including unsent ones, before the table is
				// recreated from the current column list.
				Location_DBHelper.getDBHelper().dropTable(tblName);
				createReleaseDepositTbl();
			}
		}

	}

	/**
	 * 向本地数据库插入利息支付数据
	 * 
	 * @param BillInterestDepositInfoList
	 */
	public static void insterReleaseDepositTblInfo(
			List<BillInterestDeposit> BillInterestDepositInfoList) {

		// A null list leaves the table untouched; an empty list still runs the FLAG-2 delete below
		// and then prunes using an empty BillInterestDeposit.
		if (BillInterestDepositInfoList == null) {
			return;
		}
		// 插入新数据
		// 删除，已下载的数据
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");

		// All FLAG-2 rows were just deleted, so this check only finds rows inserted earlier in
		// this loop; a repeated APPID for the same user and seg_no whose FLAG contains 2 is
		// inserted once.
		for (int i = 0; i < BillInterestDepositInfoList.size(); i++) {
			BillInterestDeposit p = BillInterestDepositInfoList.get(i);
			// A fresh map per record keeps values from one row out of the next.
			Map<String, String> fileds = new HashMap<String, String>();

			if (!isExistRecord(p.getmApplicationId(), "tbl_BillInterest", " FLAG like '%2%' and USERID="+sqlValue(p.getUserid())+" and SEG_NO="+sqlValue(p.getseg_no()))) {
				// 插入（不在表中）的数据
				insertData(p, fileds);
			}
		}

		List<String> netIdList = new ArrayList<String>();
		BillInterestDeposit signRelease =  new BillInterestDeposit();
		// signRelease ends as the last incoming record, and its USERID and SEG_NO scope every
		// pruning delete below.
		for (int i = 0; i < BillInterestDepositInfoList.size(); i++) {
			signRelease = BillInterestDepositInfoList.get(i);
			netIdList.add(BillInterestDepositInfoList.get(i).getmApplicationId());
		}
		List<String> localIdList = new ArrayList<String>();
		// Local ids for this user regardless of FLAG, to compare against the incoming ids.
		ArrayList<BillInterestDeposit> BillInterestDepositList = getReleaseDepositInfoList("where USERID="+sqlValue(signRelease.getUserid()));
		for (int i = 0; i < BillInterestDepositList.size(); i++) {
			localIdList.add(BillInterestDepositList.get(i).getmApplicationId());
		}

		List<String> doneList = new ArrayList<String>();
		// 本地 FLAG 含 5 的数据不删除
		ArrayList<BillInterestDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+sqlValue(signRelease.getUserid())+" and flag like '%5%'");
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}

		// Ids held locally but missing from the incoming list are candidates for deletion.
		List<String> diffList = new ArrayList<String>();

		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}

		// With no FLAG-5 rows, each candidate is deleted. Otherwise, the first outer pass deletes
		// every candidate not in doneList and returns; for example, candidates [A, B] with done
		// [B] deletes only A.
		for (int i = 0; i < diffList.size(); i++) {
			if (doneList.size() != 0) {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteReleaseDepositCheckInInfo("where APPID="
								+ sqlValue(diffList.get(j)) + " and USERID="+sqlValue(signRelease.getUserid())+" and SEG_NO="+sqlValue(signRelease.getseg_no()));
					}
				}
				return;
			}
			deleteReleaseDepositCheckInInfo("where APPID=" + sqlValue(diffList.get(i))
					+ " and USERID="+sqlValue(signRelease.getUserid())+" and SEG_NO="+sqlValue(signRelease.getseg_no()));
		}
	}

	private static void insertData(BillInterestDeposit p,
			Map<String, String> fileds) {
		// FLAG is stored as text via + "", UPDATETIME is the current epoch milliseconds, and
		// REMARK is left unset.
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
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

		Location_DBHelper.getDBHelper()
				.inster(
						BillInterestDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						fileds);
	}

	/**
	 * 删除表数据
	 * 
	 * @param where
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// The clause is passed through unchanged, so it must include its own "where".
		return Location_DBHelper
				.getDBHelper()
				.delete(BillInterestDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						where);
	}

	/**
	 * 由appid删除指定数据 且FLAG 匹配
	 * 
	 * @param appId
	 * @return 是否删除成功
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,
			String userid, String seg_no, String flag) {

		// LIKE gets the quoted flag with no wildcards added; it behaves as a match on the whole
		// value unless the caller includes % or _.
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid)
				+ " and SEG_NO=" + sqlValue(seg_no) + " and FLAG like " + sqlValue(flag);

		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 由appid删除指定数据
	 * 
	 * @param appId
	 * @return 是否删除成功
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid, String seg_no) {
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid)
				+ " and SEG_NO=" + sqlValue(seg_no);

		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 由appid删除指定数据 且sendState 指定范围
	 * 
	 * @param appId
	 * @return 是否删除成功
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid, String seg_no, String sendState) {

		// This overload adds an exact SENDSTATE match to the id, user and seg_no match.
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid)
				+ " and SEG_NO=" + sqlValue(seg_no) + " and SENDSTATE=" + sqlValue(sendState);

		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 删除指定业务 数据
	 * 
	 * @param appId
	 * @return 是否删除成功
	 */
	public static boolean deleteReleaseDeposit(String appId,
			String userid,String seg_no) {
		
		// A null or empty user id returns false without querying.
		if(userid==null||"".equals(userid)){
			return false;
		}
		// 查询指定的ID是待上传，若待上传则直接删除
		boolean flag = isExistRecord(appId, "tbl_BillInterest",
				"SENDSTATE like '%y%' and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no));
		// The check needs a row whose SENDSTATE contains y (py and fy both qualify), but the
		// delete then removes every row with that id, user and seg_no whatever its SENDSTATE.
		if (flag) {
			return deleteReleaseDepositInfoById(appId, userid,seg_no);
		}
		return false;
	}

	/**
	 * 删除指定业务 数据
	 * 
	 * @param item
	 * @return 是否删除成功
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		// A null item or empty user id returns false without querying.
		if(item==null ||TextUtils.isEmpty(item.getUserid())){
			return false;
		}
		// 查询指定的ID是待上传，若待上传则直接删除
		boolean flag = isExistRecord(item.getmApplicationId(), "tbl_BillInterest",
				"SENDSTATE like '%y%' and USERID="+sqlValue(item.getUserid())+" and SEG_NO="+sqlValue(item.getseg_no()));
		if (flag) {
			// Unlike the string overload, this delete also requires the stored SENDSTATE to equal
			// the item's own value exactly.
			return deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),item.getseg_no() ,item.getSendState());
		}
		return false;
	}

	/**
	 * 查询数据列表
	 * 
	 * @param where
	 * @return ArrayList<BillInterestDeposit>
	 */
	public static ArrayList<BillInterestDeposit> getReleaseDepositInfoList(String where) {
		ArrayList<BillInterestDeposit> resultList = new ArrayList<BillInterestDeposit>();
		List<BillInterestDepositSubItem> zixiangList = new ArrayList<BillInterestDepositSubItem>();// 子项列表(本数据库中暂时不用)
		String orderBy = "";
		// DEPT_NAME, TELEPHONE and REMARK are not selected, so they are never read back.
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
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(BillInterestDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null,
				orderBy);
		try {
		
			
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				BillInterestDeposit releaseDeposit = new BillInterestDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// parseInt throws on a null or non-numeric FLAG; the outer catch then ends the
				// whole loop.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				// The displayed status depends on SENDSTATE: "py" uses NEXT_STATUS_NAME, "fy" uses
				// REFUSE_STATUS, and any other value uses APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if("fy".equals(resultInfo.get("SENDSTATE"))){
					releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
				} else {
					releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));


				// 解析查询出的字段
				String jsonStr = resultInfo.get("SELFJSON");
				// Fields read from SELFJSON override some values set from columns above: the
				// application id becomes bill_id, the user id becomes the logged-in user and
				// refuse_status comes from the JSON. getString throws on a missing key.
				JSONObject obj = new JSONObject(jsonStr);

                releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("bill_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setSelfJson(obj.toString());
                releaseDeposit.setSeg_no(obj.getString("seg_no"));
                releaseDeposit.setBill_id(obj.getString("bill_id"));
                releaseDeposit.setFuture_status(obj.getString("future_status"));
                releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                releaseDeposit.setApply_user_id(obj.getString("apply_user_id"));
                releaseDeposit.setApply_user_name(obj.getString("apply_user_name"));
                releaseDeposit.setApply_submit_date(obj.getString("apply_submit_date"));
                releaseDeposit.setCustomer_id(obj.getString("customer_id"));
                releaseDeposit.setCustomer_name(obj.getString("customer_name"));
                releaseDeposit.setApply_type(obj.getString("apply_type"));
                releaseDeposit.setApply_type_desc(obj.getString("apply_type_desc"));
                releaseDeposit.setApproval_type(obj.getString("approval_type"));
                releaseDeposit.setApproval_type_desc(obj.getString("approval_type_desc"));
                releaseDeposit.setTotal_amount(obj.getString("total_amount"));
                releaseDeposit.setAmount(obj.getString("amount"));
                releaseDeposit.setCause(obj.getString("cause"));
                releaseDeposit.setUpper_user_id(obj.getString("upper_user_id"));
                releaseDeposit.setUpper_user_name(obj.getString("upper_user_name"));
                releaseDeposit.setUpper_approval_date(obj.getString("upper_approval_date"));
                releaseDeposit.setStatus(obj.getString("status"));
                releaseDeposit.setStatus_desc(obj.getString("status_desc"));
                releaseDeposit.setNext_status(obj.getString("next_status"));
                releaseDeposit.setNext_status_desc(obj.getString("next_status_desc"));
                releaseDeposit.setMonth_interest(obj.getString("month_interest"));
                releaseDeposit.setModi_person(obj.getString("modi_person"));
                releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
                releaseDeposit.setModi_date(obj.getString("modi_date"));
                releaseDeposit.setDept_name(obj.getString("dept_name"));
                // 解析子项json字符串
                JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                List<BillInterestDepositSubItem> subitems = new ArrayList<BillInterestDepositSubItem>();
                for (int j = 0; j < zixiangJsonArray.length(); j++) {
                    JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                    BillInterestDepositSubItem ps = new BillInterestDepositSubItem();
                    ps.setModi_person_name(zxobj.getString("modi_person_name"));
                    ps.setBill_id(zxobj.getString("bill_id"));
                    ps.setModi_person(zxobj.getString("modi_person"));
                    ps.setSeg_no(zxobj.getString("seg_no"));
                    ps.setStatus(zxobj.getString("status"));
                    ps.setCreate_date(zxobj.getString("create_date"));
                    ps.setSub_amount(zxobj.getString("sub_amount"));
                    ps.setBank_id(zxobj.getString("bank_id"));
                    ps.setBank_name(zxobj.getString("bank_name"));
                    ps.setAccset_no(zxobj.getString("accset_no"));
                    ps.setBill_subid(zxobj.getString("bill_subid"));
                    ps.setModi_date(zxobj.getString("modi_date"));
                    ps.setCreate_person_name(zxobj.getString("create_person_name"));
                    ps.setIf_meet_desc(zxobj.getString("if_meet_desc"));
                    ps.setIf_meet_requirements(zxobj.getString("if_meet_requirements"));
                    ps.setBill_expire_date(zxobj.getString("bill_expire_date"));
                    ps.setInterest_start_date(zxobj.getString("interest_start_date"));
                    ps.setCreate_person(zxobj.getString("create_person"));
                    ps.setBill_no(zxobj.getString("bill_no"));
                    ps.setInterestfree_amount(zxobj.getString("interestfree_amount"));

                    // 申请类型和月利息取自主项
                    ps.setApply_type(obj.getString("apply_type"));
                    ps.setMonth_interest(obj.getString("month_interest"));

                    subitems.add(ps);
                }
                releaseDeposit.setZixiang(subitems);
				// A row is added only after it and all its sub-items have parsed.
				resultList.add(releaseDeposit);
			}
		} catch (Exception e) {
			// Any failure stops the loop: rows built so far are returned, and the failing row and
			// every later row are dropped. For example, if the third of five rows is bad, two are
			// returned.
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 判断 数据是否存在
	 * 
	 * @param appid
	 *            主键值
	 * @param tableName
	 *            查询的表名
	 * @param whereParams
	 *            查询字段
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		boolean flag = false;
		// Any null or empty argument returns false without querying.
		if (appid == null || "".equals(appid)) {
			return flag;
		}
		if (tableName == null || "".equals(tableName)) {
			return flag;
		}

		if (whereParams == null || "".equals(whereParams)) {
			return flag;

		}

		ArrayList<String> columns = new ArrayList<String>();
		// whereParams follows "and", so it must be a bare condition with no "where"; any matching
		// row makes the result true.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(tableName, null, " where APPID=" + sqlValue(appid) + " and "
						+ whereParams, null, null);

		if (result.size() != 0) {
			flag = true;
		}

		return flag;
	}

	/**
	 * 更新数据库
	 * 
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(
			Map<String, String> updateFileds, String where) {

		// A null map returns false without touching the table; where is passed unchanged.
		if (updateFileds == null) {
			return false;
		}
		return Location_DBHelper
				.getDBHelper()
				.update(BillInterestDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						updateFileds, where);
	}

	/**
	 * 验证本地数据库_待处理中ID是否存在于网络数据中，若无，则删除。
	 * 
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(
			List<BillInterestDeposit> list) {

		// The list must be non-empty, since get(0) throws on an empty list, and only the first
		// record's user id selects the local rows.
		String userid = list.get(0).getUserid();
		List<BillInterestDeposit> dealDataList = getReleaseDepositInfoList("where USERID="
				+ sqlValue(userid) + " and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();

		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join the application id and seg_no; for example, "A1" and "S01" give "A1S01",
			// so the same id under another seg_no counts as different.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}

		List<String> netDealList = new ArrayList<String>();

		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}

		// Index i also addresses dealDataList because localDealList was filled in the same order.
		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				// The delete ignores FLAG, so it removes every row with that id, user and seg_no.
				deleteReleaseDepositInfoById(dealDataList.get(i)
						.getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * 删除待处理中的所有数据（根据用户Id）
	 * 
	 * @param list
	 */
	public static void deleteDealData(List<BillInterestDeposit> list) {

		// Same non-empty precondition; each FLAG-2 row is deleted by id, user and seg_no, which
		// also removes other rows sharing those three values.
		String userid = list.get(0).getUserid();
		List<BillInterestDeposit> dealDataList = getReleaseDepositInfoList("where USERID="
				+ sqlValue(userid) + " and flag like '%2%'");

		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i)
					.getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
}
