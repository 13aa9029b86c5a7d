/*
 * Keeps a local table of deposit records in step with lists that callers supply, and offers
 * insert, delete, update and query helpers over it. checkTable or creatTable creates the table
 * that the other methods read and write. Every filter is a raw where string, with its values
 * passed through quote, and most helpers narrow by APPID, USERID and SEG_NO. Reads go through
 * getReleaseDepositInfoList, which rebuilds RecordDeposit objects largely from the stored SELFJSON
 * text. The sync methods compare those objects' ids with the incoming list to decide which local
 * rows to delete.
 */
package com.renrirex.commerceonline.business.dataMgr.record;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.record.RecordDepositBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.record.RecordDepositBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.RecordDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecordDepositBusinessDBService {
	// 创建表
	public static void createReleaseDepositTbl() {
		// The HashMap does not keep column order, and a repeated column name in the field array
		// would keep only its last type.
		Map<String, String> fileds = new HashMap<String, String>();
		for(int i=0;i<TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++){
			fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	/**
	 * Same as createReleaseDepositTbl, with no existence check first.
	 */
	public static void creatTable(){
		createReleaseDepositTbl();
	}
	// 表不存在或表结构变化时重建
	public static void checkTable(){
		// When checkTblChg reports a difference from TBL_RELEASEDEPOSIT_FILEDS, the table is
		// dropped and rebuilt empty, so every stored row is lost.
		boolean isExist = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_RELEASEDEPOSIT);
		if(!isExist){
			createReleaseDepositTbl();
		}else{
			if( Location_DBHelper.checkTblChg(BusinessTable.TABLE_RELEASEDEPOSIT,TableFileds.TBL_RELEASEDEPOSIT_FILEDS)){
				Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}
	
	// 插入数据列表
	public static void insterReleaseDepositTblInfo(List<RecordDeposit> RecordDepositInfoList) {
		// A null list leaves the table untouched, but an empty list still runs the delete and the
		// sync step below.
		if (RecordDepositInfoList == null) {
			return;
		}
		// Clears every row whose FLAG text contains the digit 2, for all users, before inserting;
		// LIKE '%2%' matches '2' and also '12' or '20'.
		String sql = "where FLAG LIKE '%2%'";
		deleteReleaseDepositCheckInInfo(sql);
		for(int i=0;i<RecordDepositInfoList.size();i++){
			RecordDeposit p = RecordDepositInfoList.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
			// The delete above has already removed FLAG-2 rows, so this check skips an item only
			// when a matching row still exists, such as one inserted for an earlier item in this
			// list with the same APPID, USERID and SEG_NO.
			if (!isExistRecord(p.getmApplicationId(),
					BusinessTable.TABLE_RELEASEDEPOSIT,
					" FLAG like '%2%' and USERID="+quote(p.getUserid())+" and SEG_NO="+quote(p.getseg_no()))) {
				insertData(p, fileds);
			}
		}
		// 删除本地存在但网络数据中没有的记录（已完成的记录保留）
				List<String>netIdList=new ArrayList<String>();
				// After the loop, RecordDeposit1 holds the last list item, and its USERID and
				// SEG_NO scope the lookups and deletes below; with an empty list it stays a fresh
				// object.
				RecordDeposit RecordDeposit1=new RecordDeposit();
				for (int i = 0; i < RecordDepositInfoList.size(); i++) {
					RecordDeposit1=RecordDepositInfoList.get(i);
					netIdList.add(RecordDepositInfoList.get(i).getmApplicationId());
				}
				List<String> localIdList = new ArrayList<String>();
				// Local ids are collected for the user across all segments, but the deletes below
				// are limited to the last item's SEG_NO.
				ArrayList<RecordDeposit> RecordDepositList=RecordDepositBusinessDBService.getReleaseDepositInfoList("where USERID="+quote(RecordDeposit1.getUserid()));
				for (int i = 0; i < RecordDepositList.size(); i++) {
					localIdList.add(RecordDepositList.get(i).getmApplicationId());
				}
		
				List<String> doneList = new ArrayList<String>();
				// Rows whose FLAG contains 5 are the ones kept even when they are missing from the
				// incoming list.
				ArrayList<RecordDeposit> doneReleaseDepositList=RecordDepositBusinessDBService.getReleaseDepositInfoList("where USERID="+quote(RecordDeposit1.getUserid())+" and flag like '%5%'");
				for (int i = 0; i < doneReleaseDepositList.size(); i++) {
					doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
				}
		
				List<String> diffList = new ArrayList<String>();
				for (int i = 0; i < localIdList.size(); i++) {
					if (!netIdList.contains(localIdList.get(i))) {
						diffList.add(localIdList.get(i));
					}
				}
				// When doneList is non-empty, the inner loop deletes every missing id not in
				// doneList and then returns on the first outer pass; otherwise each missing id is
				// deleted in turn. Example: local ids A, B, C, incoming A and done C give diff B,
				// C, and only B is deleted.
				for (int i = 0; i < diffList.size(); i++) {
					if (doneList.size() != 0) {
						for (int j = 0; j < diffList.size(); j++) {
							if (!doneList.contains(diffList.get(j))) {
								RecordDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where APPID="+quote(diffList.get(j))+" and USERID="+quote(RecordDeposit1.getUserid())+" and SEG_NO="+quote(RecordDeposit1.getseg_no()));
							}
						}
						return;
					} else {
						RecordDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where APPID="+quote(diffList.get(i))+" and USERID="+quote(RecordDeposit1.getUserid())+" and SEG_NO="+quote(RecordDeposit1.getseg_no()));
					}
				}
	}

	/**
	 * sqlEscapeString wraps the value in single quotes and doubles any inner quote, so O'Hara
	 * becomes 'O''Hara'; String.valueOf turns null into the text null, giving 'null'.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * UPDATETIME is always the current time in milliseconds rather than a value from the record,
	 * and FLAG is stored as its decimal text.
	 */
	private static void insertData(RecordDeposit p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", "" + p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", "" + System.currentTimeMillis());
		fileds.put("DEPT_NAME",p.getmDept_name());
		fileds.put("TELEPHONE",p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
		fileds.put("REFUSE_STATUS",p.getRefuse_status());
		fileds.put("CAN_OPERATE",p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}

	// 删除表中的记录
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// where is passed on as given, including its leading where keyword; the callers in this
		// class build it with quote around each value.
		return Location_DBHelper.getDBHelper().delete(
				BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}

	/**
	 * 按ID和处理标志删除数据
	 * 
	 * @param appId
	 * @param flag
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,
			String userid,String seg_no, String flag) {
		// FLAG is tested with LIKE against the quoted flag, so it acts as an exact match unless
		// the caller includes % or _ wildcards.
		String where = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and FLAG like " + quote(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 按ID删除数据
	 * 
	 * @param appId
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid,String seg_no) {
		// Removes every row for that application, user and segment, whatever its FLAG or
		// SENDSTATE.
		String where = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 按ID和发送状态删除数据
	 * 
	 * @param appId
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid,String seg_no,String sendState) {
		// SENDSTATE must equal sendState exactly, unlike the LIKE test used in
		// deleteReleaseDeposit.
		String where = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and SENDSTATE="+quote(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 只删除SENDSTATE含y的数据
	 * 
	 * @param appId
	 */
	public static boolean deleteReleaseDeposit(String appId,
			String userid,String seg_no) {
			// The SENDSTATE test only gates the delete: once any row for this APPID, user and
			// segment has a SENDSTATE containing y, every row for them is removed, whatever its
			// SENDSTATE.
			if (userid == null || "".equals(userid)) {
				return false;
			}
			boolean isExistRecord = isExistRecord(appId,
					BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%' and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no));
			if (isExistRecord) {
				return deleteReleaseDepositInfoById(appId,userid,seg_no);
			}
			return false;
	}
	
	/**
	 * 只删除SENDSTATE含y的数据
	 * 
	 * @param item
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		// The existence check looks for any row with a SENDSTATE containing y, but the delete then
		// removes only rows whose SENDSTATE equals the item's own, which may not be the row that
		// passed the check.
		if (item == null || TextUtils.isEmpty(item.getUserid())) {
			return false;
		}
			boolean isExistRecord = isExistRecord(item.getmApplicationId(),
					BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%' and USERID="+quote(item.getUserid())+" and SEG_NO="+quote(item.getseg_no()));
			if (isExistRecord) {
				return deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
			}
			return false;
	}

	/**
	 * 读取数据库中的数据
	 * 
	 * @param where
	 */
	public static ArrayList<RecordDeposit> getReleaseDepositInfoList(
			String where) {
		// DEPT_NAME, TELEPHONE and REMARK are not selected, so they are never copied into the
		// returned objects.
		ArrayList<RecordDeposit> resultList = new ArrayList<RecordDeposit>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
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
		result = Location_DBHelper.getDBHelper().query(
				BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null,
				orderBy);
		// A missing JSON key, unparsable SELFJSON or non-numeric FLAG throws, and because the
		// catch sits outside the loop, the method returns only the rows built before the failing
		// one.
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				RecordDeposit releaseDeposit = new RecordDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
				// Values from SELFJSON overwrite the column values set above: APPID comes from
				// apply_id, SEG_NO and CAN_OPERATE from their own keys, SHZT from next_status, and
				// REFUSE_STATUS from refuse_status further down.
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("apply_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				// USERID is replaced by the id Utils returns for the application context, not
				// taken from the stored USERID column.
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setAfter_record_amount(obj.getString("after_record_amount"));
				releaseDeposit.setAfter_record_days(obj.getString("after_record_days"));
				releaseDeposit.setApply_date(obj.getString("apply_date"));
				releaseDeposit.setApply_id(obj.getString("apply_id"));
				releaseDeposit.setApply_remark(obj.getString("apply_remark"));
				releaseDeposit.setApply_user_id(obj.getString("apply_user_id"));
				releaseDeposit.setApply_user_name(obj.getString("apply_user_name"));
				releaseDeposit.setAudit_status(obj.getString("audit_status"));
				releaseDeposit.setAudit_status_name(obj.getString("audit_status_name"));
				releaseDeposit.setBefore_amount(obj.getString("before_amount"));
				releaseDeposit.setBefore_days(obj.getString("before_days"));
				releaseDeposit.setBusiness_type(obj.getString("business_type"));
				releaseDeposit.setControl_total_amount(obj.getString("control_total_amount"));
				releaseDeposit.setCredit_amount(obj.getString("credit_amount"));
				releaseDeposit.setCredit_date(obj.getString("credit_date"));
				releaseDeposit.setCredit_days(obj.getString("credit_days"));
				releaseDeposit.setDebt_rate(obj.getString("debt_rate"));
				releaseDeposit.setFuture_status(obj.getString("future_status"));
				releaseDeposit.setGroup_flag(obj.getString("group_flag"));
				releaseDeposit.setIf_accord_policy(obj.getString("if_accord_policy"));
				releaseDeposit.setIf_exists_important(obj.getString("if_exists_important"));
				releaseDeposit.setIf_harmful_object(obj.getString("if_harmful_object"));
				releaseDeposit.setModi_date(obj.getString("modi_date"));
				releaseDeposit.setModi_user_id(obj.getString("modi_user_id"));
				releaseDeposit.setModi_user_name(obj.getString("modi_user_name"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setObject_id(obj.getString("object_id"));
				releaseDeposit.setObject_name(obj.getString("object_name"));
				releaseDeposit.setObject_type(obj.getString("object_type"));
				releaseDeposit.setRecord_amount(obj.getString("record_amount"));
				releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
				releaseDeposit.setRegulation_amount(obj.getString("regulation_amount"));
				releaseDeposit.setRegulation_days(obj.getString("regulation_days"));
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setSubmit_date(obj.getString("submit_date"));
				releaseDeposit.setSubmit_person(obj.getString("submit_person"));
				releaseDeposit.setSubmit_person_name(obj.getString("submit_person_name"));
				releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
				releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
				releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
				resultList.add(releaseDeposit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * 判断是否已经存在记录:基本信息ApplicationId重复为判断标准
	 * 
	 * @param appid
	 *            （ApplicationId或单据ID）
	 * @param tableName
	 * @param whereParams
	 *            (like '%* *%'等其他判断条件)
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		// A null or empty argument returns false without querying.
		if (appid == null || "".equals(appid)) {
			return false;
		}
		if (tableName == null || "".equals(tableName)) {
			return false;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return false;
		}
		boolean isExist = false;
		String where;
		ArrayList<String> columns = new ArrayList<String>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		// columns is set to null before the query, and only the size of the result is used.
		columns = null;
		where = " where APPID=" + quote(appid) + " and "
				+ whereParams;
		// whereParams is appended after "and" without parentheses, so an OR inside it binds more
		// loosely than the APPID test.
		result = Location_DBHelper.getDBHelper().query(tableName, columns,
				where, null, null);
		if (result.size() != 0) {
			isExist = true;
		}
		return isExist;
	}

	/**
	 * 更新信息
	 * 
	 * @param updateFileds
	 *            更新哪些列
	 * @param where
	 */
	public static boolean updateReleaseDepositInfo(
			Map<String, String> updateFileds, String where) {
		// A null map returns false without touching the table; where is passed on unchanged, and
		// the result is whatever the helper's update reports.
		if (updateFileds == null) {
			return false;
		}
		boolean result = false;
		result = Location_DBHelper.getDBHelper().update(
				BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
		return result;
	}

	/**
	 * 根据ApplicationId和SEG_NO判断，删除本地FLAG含2且网络数据中没有的记录
	 * 
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<RecordDeposit> list) {
		// list.get(0) requires a non-empty list, and only the first item's USERID selects the
		// local rows compared here.
		String userid = list.get(0).getUserid();
		List<RecordDeposit> dealDataList = RecordDepositBusinessDBService
				.getReleaseDepositInfoList("where USERID=" + quote(userid)
						+ " and flag like '%" + 2 + "%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join the application id and segment with no separator, so A1 and S2 give A1S2.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		// localDealList is built in the same order as dealDataList, so index i picks the matching
		// row's ids for the delete.
		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				deleteReleaseDepositInfoById(dealDataList.get(i)
						.getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * 删除当前用户FLAG含2的全部本地数据
	 * 
	 * @param list
	 */
	public static void deleteDealData(List<RecordDeposit> list) {
		// Like checkApplyId_ReleaseDeposit, this requires a non-empty list, but it deletes every
		// FLAG-2 row of the first item's user without comparing ids.
		String userid = list.get(0).getUserid();
		List<RecordDeposit> dealDataList = RecordDepositBusinessDBService
				.getReleaseDepositInfoList("where USERID=" + quote(userid)
						+ " and flag like '%" + 2 + "%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i)
					.getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
}
