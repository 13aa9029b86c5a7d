/*
 * Keeps a local SQLite-backed cache of leave requests in sync with lists fetched from the server.
 * Rows store the request's full JSON in SELFJSON next to bookkeeping columns (FLAG, SENDSTATE,
 * USERID, SEG_NO, status names). All reads go through getReleaseDepositInfoList, which rebuilds
 * VacationDeposit objects mostly from that JSON. Every where clause is assembled as text, with
 * values passed through sqlText to double single quotes. checkTable or creatTable must run before
 * inserts or queries so that the table exists.
 */
package com.renrirex.commerceonline.business.dataMgr.Vacation;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.VacationDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VacationDepositBusinessDBService {

	/*
	 * 请假单表
	 */
	public static void createReleaseDepositTbl() {
		// HashMap drops the declared order; if a column name appeared twice, the later type would
		// win.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < VacationDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++)
			fileds.put(
					VacationDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					VacationDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}

	/** 创建表。无则建立 */
	public static void creatTable() {
		VacationDepositBusinessDBService.createReleaseDepositTbl();
	}

	/** 检查表，有则判断是否结构有变化。变则更新表结构 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);

		// A missing table is created; an existing table whose columns differ is dropped and
		// recreated empty.
		if (tblExist == false) {
			createReleaseDepositTbl();
		} else if (Location_DBHelper
				.checkTblChg(
						VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						VacationDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
			Location_DBHelper
					.getDBHelper()
					.dropTable(
							VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
			createReleaseDepositTbl();
		}

	}

	/** 根据报表数组，插入请假单表数据 */
	public static void insterReleaseDepositTblInfo(
			List<VacationDeposit> VacationDepositInfoList) {
		// 判断报表是否为空，为空则不操作
		if ((VacationDepositInfoList == null)) {
			return;
		}
		// 删除待处理内容
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
		// 加入新的待处理表单
		for (int i = 0; i < VacationDepositInfoList.size(); i++) {
			VacationDeposit p = VacationDepositInfoList.get(i);
			Map<String, String> map = new HashMap<String, String>();
			// Since the pending rows were just deleted, this only matches a row inserted earlier
			// in this same loop. If the list holds apply id A twice and the first copy's FLAG
			// contains 2, the second copy is skipped. An empty or null id always inserts.
			if (!isExistRecord(p.getmApplicationId(),
					VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					" FLAG like '%2%' and USERID='" + sqlText(p.getUserid())
							+ "' and SEG_NO='" + sqlText(p.getseg_no()) + "'"))// 判断是否存在不是后台的待处理数据
			{
				insertData(p, map);
			}
		}
		// ///////////////////去除已完成/////////////////////////
		List<Object> netIdList = new ArrayList<Object>();
		VacationDeposit VacationDeposit1 = new VacationDeposit();
		for (int i = 0; i < VacationDepositInfoList.size(); i++) {
			// After the loop this holds the last list element, and its user and seg_no are applied
			// to every cleanup below.
			VacationDeposit1 = VacationDepositInfoList.get(i);
			netIdList.add(VacationDepositInfoList.get(i).getmApplicationId());
		}
		List<Object> localIdList = new ArrayList<Object>();
		// Local ids come from getReleaseDepositInfoList, which takes mApplicationId from
		// SELFJSON's apply_id rather than the APPID column.
		ArrayList<VacationDeposit> VacationDepositList = getReleaseDepositInfoList("where USERID='"
				+ sqlText(VacationDeposit1.getUserid()) + "'");
		for (int i = 0; i < VacationDepositList.size(); i++) {
			localIdList.add(VacationDepositList.get(i).getmApplicationId());
		}
		List<Object> doneList = new ArrayList<Object>();
		ArrayList<VacationDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='"
				+ sqlText(VacationDeposit1.getUserid())
				+ "' and flag like '%5%'");
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}
		List<Object> diffList = new ArrayList<Object>();

		for (int i = 0; i < localIdList.size(); i++) {
			// diffList collects local ids that the server list no longer contains.
			if (!netIdList.contains(localIdList.get(i))) {// 如果网络上任务单id中不包含本地id
				diffList.add(localIdList.get(i));
			}
		}
		for (int i = 0; i < diffList.size(); i++) {
			// With finished rows present, one inner pass deletes every diff id not in doneList and
			// then breaks out. For diff [A,B] and done [B], only A is deleted. With no finished
			// rows, every diff id is deleted.
			if (doneList.size() != 0) {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteReleaseDepositCheckInInfo("where APPID='"
								+ sqlText(diffList.get(j)) + "' and USERID='"
								+ sqlText(VacationDeposit1.getUserid()) + "' and SEG_NO='"
								+ sqlText(VacationDeposit1.getseg_no())
								+ "'");
					}
				}
				break;
			}
			deleteReleaseDepositCheckInInfo("where APPID='"
					+ sqlText(diffList.get(i)) + "' and USERID='"
					+ sqlText(VacationDeposit1.getUserid()) + "' and SEG_NO='"
					+ sqlText(VacationDeposit1.getseg_no()) + "'");
		}
	}

	/** 将值写成SQL字符串常量的内容（单引号加倍） */
	private static String sqlText(Object value) {
		// String.valueOf turns null into the text null, and doubling quotes keeps a value inside
		// its quoted literal, e.g. O'Neil becomes O''Neil. The LIKE wildcards % and _ are not
		// escaped.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Fills the caller's map. UPDATETIME is set to the current epoch milliseconds, and REMARK is
	 * never written.
	 */
	private static void insertData(VacationDeposit p, Map<String, String> map) {
		map.put("APPID", p.getmApplicationId());
		map.put("SELFJSON", p.getSelfJson());
		map.put("FLAG", p.getFlag() + "");
		map.put("SENDSTATE", p.getSendState());
		map.put("SHZT", p.getShzt());
		map.put("SHYJ", p.getShyj());
		map.put("USERID", p.getUserid());
		map.put("SEG_NO", p.getseg_no());
		map.put("APPLY_STATUS", p.getApply_status());
		map.put("UPDATETIME", System.currentTimeMillis() + "");
		map.put("DEPT_NAME", p.getmDept_name());
		map.put("TELEPHONE", p.getmTelephone());
		map.put("NEXT_STATUS_NAME", p.getNext_status_name());
		map.put("REFUSE_STATUS", p.getRefuse_status());
		map.put("CAN_OPERATE", p.getCan_operate());

		Location_DBHelper
				.getDBHelper()
				.inster(VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						map);
	}

	/** 待处理表单的删除：根据报表查询条件删除记录 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		boolean result = false;
		result = Location_DBHelper
				.getDBHelper()
				.delete(VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						where);
		return result;
	}

	/**
	 * 根据APPID，USERID，SEG_NO，FLAG，删除请假单表记录
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param flag
	 * @return true 成功，false 失败
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,
			String userid,String seg_no, String flag) {
		boolean result = false;
		// flag is matched with LIKE without added wildcards, so callers pass patterns such as %2%.
		// A plain 2 only matches the exact value.
		String where = " where APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='" + sqlText(seg_no)
				+ "' and FLAG like '" + sqlText(flag) + "'";

		result = deleteReleaseDepositCheckInInfo(where);
		return result;
	}

	/**
	 * Deletes every row for the id, user and seg_no, whatever its FLAG or SENDSTATE.
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid,String seg_no) {
		boolean result = false;
		String where = " where APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='" + sqlText(seg_no)
				+ "'";

		result = deleteReleaseDepositCheckInInfo(where);
		return result;
	}

	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid,String seg_no, String sendState) {
		boolean result = false;
		String where = " where APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='" + sqlText(seg_no)
				+ "' and SENDSTATE='" + sqlText(sendState) + "'";

		result = deleteReleaseDepositCheckInInfo(where);
		return result;
	}

	/**
	 * 根据id,userid删除
	 * @param appId
	 * @param userid
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId, String userid, String seg_no) {
		boolean result = false;
		boolean isExist = false;

		if (userid != null && !"".equals(userid)) {
			isExist = isExistRecord(
					appId,
					VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID='" + sqlText(userid) + "' and SEG_NO='" + sqlText(seg_no)
							+ "'");// 判断是否存在已发送的数据
			if (isExist) {
				result = deleteReleaseDepositInfoById(appId, userid, seg_no);

			}
		}

		return result;

	}

	/**
	 * 根据bean，删除
	 * @param item
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean result = false;
		boolean isExist = false;

		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			isExist = isExistRecord(
					item.getmApplicationId(),
					VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID='" + sqlText(item.getUserid()) + "' and SEG_NO='" + sqlText(item.getseg_no())
							+ "'");// 判断是否存在已发送的数据
			if (isExist) {
				result = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),item.getSendState());
			}
		}
		return result;
	}

	/**
	 * 请假单表，获取表数据
	 * 
	 * @param where
	 *            条件
	 * @return 结果集
	 */
	public static ArrayList<VacationDeposit> getReleaseDepositInfoList(String where) {

		ArrayList<VacationDeposit> ret = new ArrayList<VacationDeposit>();

		ArrayList<Map<String, String>> queryRes = new ArrayList<Map<String, String>>();
		String filedsTemp = "";
		// DEPT_NAME, TELEPHONE and REMARK are not selected, so those fields are never filled from
		// the columns.
		ArrayList<String> projection = new ArrayList<String>();
		projection.add("APPID");
		projection.add("SELFJSON");
		projection.add("FLAG");
		projection.add("UPDATETIME");
		projection.add("SENDSTATE");
		projection.add("SHYJ");
		projection.add("SHZT");
		projection.add("USERID");
		projection.add("SEG_NO");
		projection.add("APPLY_STATUS");
		projection.add("NEXT_STATUS_NAME");
		projection.add("REFUSE_STATUS");
		projection.add("CAN_OPERATE");
		queryRes = Location_DBHelper.getDBHelper().query(
				VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				projection, where, null, filedsTemp);
		// The try covers the whole loop, so the first row that fails stops the loop and only rows
		// already built are returned. A null or non-numeric FLAG fails parseInt, and a missing
		// JSON key or unparsable SELFJSON throws JSONException.
		try{
			for (int i = 0; i < queryRes.size(); i++) {
			
				Map<String, String> oneT = queryRes.get(i);
	
				VacationDeposit releaseDeposit = new VacationDeposit();
				releaseDeposit.setUserid(oneT.get("USERID"));
				releaseDeposit.setFlag(Integer.parseInt(oneT.get("FLAG")));
				releaseDeposit.setmApplicationId(oneT.get("APPID"));
				releaseDeposit.setShyj(oneT.get("SHYJ"));
				releaseDeposit.setseg_no(oneT.get("SEG_NO"));
				releaseDeposit.setCan_operate(oneT.get("CAN_OPERATE"));
				releaseDeposit.setSendState(oneT.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(oneT.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(oneT.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(oneT.get("SELFJSON"));
				String jsonStr = oneT.get("SELFJSON");
	
				//解析json数据，将发送状态放入APPLY——STATUS里
				JSONObject obj = new JSONObject(jsonStr);
			
				// Sent rows take their display status from a column: py uses NEXT_STATUS_NAME and
				// fy uses REFUSE_STATUS. Other rows use APPLY_STATUS and need future_status in the
				// JSON.
				if("py".equals(oneT.get("SENDSTATE")))
				{
					releaseDeposit.setApply_status(oneT.get("NEXT_STATUS_NAME"));
					releaseDeposit.setFuture_status(oneT.get("NEXT_STATUS_NAME"));
					
				}else if("fy".equals(oneT.get("SENDSTATE")))
				{
					releaseDeposit.setApply_status(oneT.get("REFUSE_STATUS"));
					releaseDeposit.setFuture_status(oneT.get("REFUSE_STATUS"));
					
				}else
				{
					releaseDeposit.setApply_status(oneT.get("APPLY_STATUS"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
				}
				//将json数据放入输入对象
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("apply_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setSeg_name(obj.getString("seg_name"));
				releaseDeposit.setApply_id(obj.getString("apply_id"));
				releaseDeposit.setPers_no(obj.getString("pers_no"));
				releaseDeposit.setPers_name(obj.getString("pers_name"));
				releaseDeposit.setDept_name(obj.getString("dept_name"));
				releaseDeposit.setLeave_type(obj.getString("leave_type"));
				releaseDeposit.setStart_date(obj.getString("start_date"));
				releaseDeposit.setStart_date_time(obj.getString("start_date_time"));
				releaseDeposit.setEnd_date(obj.getString("end_date"));
				releaseDeposit.setEnd_date_time(obj.getString("end_date_time"));
				releaseDeposit.setWorkday(obj.getString("workday"));
				releaseDeposit.setReason(obj.getString("reason"));
				releaseDeposit.setStatus(obj.getString("status"));
				releaseDeposit.setStatus_name(obj.getString("status_name"));
				releaseDeposit.setCreate_person(obj.getString("create_person"));
				releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
				releaseDeposit.setCreate_date(obj.getString("create_date"));
				releaseDeposit.setModi_person(obj.getString("modi_person"));
				releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
				releaseDeposit.setModi_date(obj.getString("modi_date"));
				releaseDeposit.setRemark(obj.getString("remark"));
				releaseDeposit.setSp_lever(obj.getString("sp_lever"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
				releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setLeave_type_desc(obj.getString("leave_type_desc"));
				releaseDeposit.setWorkday_sj(obj.getString("workday_sj"));
				releaseDeposit.setLeaved_days(obj.getString("leaved_days"));
				releaseDeposit.setHave_days(obj.getString("have_days"));
				releaseDeposit.setAudit_days(obj.getString("audit_days"));
				releaseDeposit.setPosition(obj.getString("position"));

				//加入结果集并返回
				ret.add(releaseDeposit);
			
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return ret;

	}

	/**
	 * 判断该APPID是否存在表中
	 * 
	 * @param uniid
	 *            业务ID字段中的值
	 * @param tabName
	 *            表明
	 * @param whereParms
	 *            where语句
	 * @return true 存在，false 不存在
	 */
	public static boolean isExistRecord(String uniid, String tabName,
			String whereParms) {
		boolean isExists = false;
		// A null or empty id, table or clause returns false without querying.
		if (uniid == null || "".equals(uniid)) {
			return false;
		}
		if (tabName == null || "".equals(tabName)) {
			return false;
		}
		if (whereParms == null || "".equals(whereParms)) {
			return false;
		}
		ArrayList<String> filedsTemp = new ArrayList<String>();
		filedsTemp = null;
		ArrayList<Map<String, String>> queryRes = new ArrayList<Map<String, String>>();
		// A null projection is passed, and whereParms is appended after "and" with no leading
		// where keyword.
		queryRes = Location_DBHelper.getDBHelper().query(tabName, filedsTemp,
				" where APPID='" + sqlText(uniid) + "' and " + whereParms, null, null);
		if (queryRes.size() != 0) {
			isExists = true;
		} else {
			isExists = false;
		}
		return isExists;
	}

	/**
	 * 更新请假单表
	 * 
	 * @param mFileds
	 *            要更新的字段名和值
	 * @param where
	 *            更新的条件
	 * @return true 成功，false 失败
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> mFileds,String where) {
		// A null map returns false without touching the table.
		if (mFileds == null)
			return false;
		boolean nRet = false;
		nRet = Location_DBHelper.getDBHelper().update(
				VacationDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				mFileds, where);
		return nRet;
	}

	/**
	 * 对比本地待处理单与网络单，网络上已不存在的本地待处理单则删除
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<VacationDeposit> list) {
	
		// Uses the first element's user for the whole list. An empty list throws
		// IndexOutOfBoundsException here.
		String userid = list.get(0).getUserid();
		String where;
		where = "where USERID='" + sqlText(userid) + "' and flag like '%2%'";
		List<VacationDeposit> dealDataList = VacationDepositBusinessDBService
		.getReleaseDepositInfoList(where);
		List<Object> localDealList = new ArrayList<Object>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join apply id and seg_no, e.g. A1 and S01 give A1S01, so a local pending row
			// survives only if the server list has the same pair.
			localDealList.add(dealDataList
					.get(i).getmApplicationId()+dealDataList
					.get(i).getseg_no());
		}
		List<Object> netDealList = new ArrayList<Object>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i)
					.getseg_no());
		}
		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				// Index i lines up with dealDataList because localDealList was filled in the same
				// order.
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	
	}

	/**
	 * 删除待处理中的数据
	 * @param list
	 */
	public static void deleteDealData(List<VacationDeposit> list) {
		
		String userid = list.get(0).getUserid();
		// The list supplies only the user id; all of that user's pending rows are deleted,
		// whatever the list contains.
		String where = "where USERID='" + sqlText(userid) + "' and flag like '%2%'";
		List<VacationDeposit> dealDataList = VacationDepositBusinessDBService
				.getReleaseDepositInfoList(where);
			for (int i = 0; i < dealDataList.size(); i++) {
				deleteReleaseDepositInfoById(dealDataList
						.get(i).getmApplicationId(),dealDataList
						.get(i).getUserid(),dealDataList
						.get(i).getseg_no());
			
		}
	}

}
