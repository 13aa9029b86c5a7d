/*
 * Keeps a local copy of customer application records in tbl_Customer and reconciles it with lists
 * fetched from the server. Every query, update and delete goes through Location_DBHelper with a
 * WHERE text built by concatenation, and each value is quoted through sqlText.
 * insterReleaseDepositTblInfo replaces the pending rows (FLAG containing 2) with the fetched list
 * and then removes local rows missing from the fetch. getReleaseDepositInfoList turns rows back
 * into CustomerDeposit objects, taking most fields from the stored SELFJSON. checkTable needs to
 * have run so that the table exists before these calls.
 */
package com.renrirex.commerceonline.business.dataMgr.customer;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.customer.CustomerDepositBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.customer.CustomerDepositBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustomerDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
 * 类名：CustomerDepositBusinessDBService.java
 * 功能：客户数据库操作类
 */
public class CustomerDepositBusinessDBService {

	// 创建客户表
	public static void createReleaseDepositTbl() {

		// Name-to-type map built from the column array; a HashMap does not keep the array's order.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				CustomerDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}

	// 创建表
	public static void creatTable() {

		createReleaseDepositTbl();
	}

	// 检查表
	public static void checkTable() {

		// Creates the table when it is missing. When checkTblChg returns true, the table is
		// dropped and recreated, which discards every row stored locally.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				CustomerDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			String tblName = BusinessTable.TABLE_RELEASEDEPOSIT;
			if (Location_DBHelper
					.checkTblChg(tblName, TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable(
						CustomerDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}

	// 根据查询条件进行表记录批量删除
	public static boolean deleteReleaseDepositCheckInInfo(String whereClause) {

		// The clause goes to the helper exactly as the caller built it, including its leading
		// where keyword; the result is whatever the helper reports.
		boolean deleteFlag = Location_DBHelper.getDBHelper().delete(
				BusinessTable.TABLE_RELEASEDEPOSIT, whereClause);

		return deleteFlag;
	}

	// 表数据插入操作
	public static void insterReleaseDepositTblInfo(
			List<CustomerDeposit> CustomerDepositInfoList) {

		// A null list changes nothing. An empty list still clears the FLAG-2 rows and then runs
		// the cleanup below with a freshly created CustomerDeposit.
		if (CustomerDepositInfoList == null)
			return;
		CustomerDeposit p;

		// Clears every pending row (FLAG containing 2), for all users, before the fetched list is
		// written back.
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
		// 处理需要维护的订单
		for (int i = 0; i < CustomerDepositInfoList.size(); i++) {

			p = CustomerDepositInfoList.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
			String whereStr = " FLAG like '%2%' and USERID='"
					+ sqlText(p.getUserid())+"' and SEG_NO='"+sqlText(p.getseg_no())+"'";
			// Every FLAG-2 row was deleted just above, so this check only finds rows inserted
			// earlier in this loop. An application id repeated in the list with the same user and
			// seg_no is therefore stored once, provided its stored FLAG contains 2.
			boolean flag = isExistRecord(p.getmApplicationId(),
					BusinessTable.TABLE_RELEASEDEPOSIT, whereStr);
			// 若存在，不需要进行插入，此处为了防止接口数据重复问题
			if (!flag) {
				insertData(p, fileds);
			}
		}
		// 处理审核状态中的订单
		List<String> netIdList = new ArrayList<String>();
		// Ends up as the last list element; its user id and seg_no stand for the whole list in the
		// cleanup queries below.
		CustomerDeposit CustomerDeposit1 = new CustomerDeposit();
		for (int i = 0; i < CustomerDepositInfoList.size(); i++) {
			CustomerDeposit1 = CustomerDepositInfoList.get(i);
			netIdList.add(CustomerDepositInfoList.get(i).getmApplicationId());
		}
		List<String> localIdList = new ArrayList<String>();
		String whereStr1 = "where USERID='"
				+ sqlText(CustomerDeposit1.getUserid()) + "'";
		// These ids come from getReleaseDepositInfoList, which takes them from customer_id in
		// SELFJSON rather than from the APPID column.
		ArrayList<CustomerDeposit> CustomerDepositList = getReleaseDepositInfoList(whereStr1);
		for (int i = 0; i < CustomerDepositList.size(); i++) {
			localIdList.add(CustomerDepositList.get(i).getmApplicationId());
		}
		List<String> doneList = new ArrayList<String>();
		String whereStr2 = "where USERID='"
				+ sqlText(CustomerDeposit1.getUserid()) + "' and flag like '%5%'";
		ArrayList<CustomerDeposit> doneReleaseDepositList = getReleaseDepositInfoList(whereStr2);
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			doneList
					.add(doneReleaseDepositList.get(i).getmApplicationId());
		}
		// Local ids absent from the fetched list are the candidates for deletion.
		List<String> diffList = new ArrayList<String>();
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}
		// With no FLAG-5 rows, each stale id is deleted in turn. Otherwise the first pass deletes
		// every stale id that is not a FLAG-5 row and returns, so the outer loop runs only once.
		// Example: local A, B, C, fetched A, FLAG-5 C gives stale B and C, and only B is deleted.
		for (int i = 0; i < diffList.size(); i++) {
			if (doneList.size() == 0) { // 如果全是审核中等其他状态，则全部删除
				String wherestr = "where APPID='" + sqlText(diffList.get(i))
						+ "' and USERID='" + sqlText(CustomerDeposit1.getUserid())
						+ "' and SEG_NO='" + sqlText(CustomerDeposit1.getseg_no()) + "'";
				deleteReleaseDepositCheckInInfo(wherestr);
			} else {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						String wherestr = "where APPID='" + sqlText(diffList.get(j))
								+ "' and USERID='" + sqlText(CustomerDeposit1.getUserid())
								+ "' and SEG_NO='" + sqlText(CustomerDeposit1.getseg_no())
								+ "'";
						deleteReleaseDepositCheckInInfo(wherestr);
					}
				}
				return;
			}

		}
	}

	/**
	 * 插入数据
	 * 
	 * @param p
	 * @param fileds
	 */
	private static void insertData(CustomerDeposit p, Map<String, String> fileds) {
		// Fills the map by column position. UPDATETIME gets the current time in milliseconds as
		// text, and FLAG stores p.getFlag() as text.
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0],
				p.getmApplicationId());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0],
				p.getSelfJson());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0], p.getFlag()
				+ "");
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0],
				p.getSendState());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[5][0], p.getShzt());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0], p.getShyj());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0],
				p.getUserid());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0],
				p.getseg_no());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[9][0],
				p.getApply_status());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[10][0],
				p.getmDept_name());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[3][0],
				System.currentTimeMillis() + "");
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[11][0],
				p.getmTelephone());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0],
				p.getNext_status_name());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0],
				p.getRefuse_status());
		fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0],
				p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(
				BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}

	/**
	 * 根据网络请求回来的数据把用户在外网处理的删除
	 * 
	 * @param lists
	 */
	public static void checkApplyId_ReleaseDeposit(List<CustomerDeposit> lists) {

		// An empty list throws IndexOutOfBoundsException here; every comparison below uses the
		// first item's user id.
		String userid = lists.get(0).getUserid();
		String whereStr = "where USERID='" + sqlText(userid) + "' and flag like '%2%'";
		List<CustomerDeposit> dealDataList = getReleaseDepositInfoList(whereStr);
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join the application id and seg_no with no separator; for example A1 with 00101
			// gives A100101. A local row survives only if the fetched list yields the same key.
			localDealList.add(dealDataList.get(i).getmApplicationId()
					+ dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < lists.size(); i++) {
			netDealList.add(lists.get(i).getmApplicationId()
					+ lists.get(i).getseg_no());
		}
		for (int i = 0; i < localDealList.size(); i++) { // 去掉本地在内网已经处理的数据
			if (!netDealList.contains(localDealList.get(i))) {
				// Deletes by index into dealDataList, which lines up with localDealList because
				// both were filled in the same order.
				deleteReleaseDepositInfoById(dealDataList.get(i)
						.getmApplicationId(), dealDataList.get(i).getUserid(),
						dealDataList.get(i).getseg_no());
			}
		}

	}

	/**
	 * 根据网络请求回来的数据把用户在外网处理的删除.并且删除本地已经存在的数据
	 * 
	 * @param lists
	 */
	public static void deleteDealData(List<CustomerDeposit> lists) {

		// Only the first item's user id is read, and every FLAG-2 row of that user is deleted
		// without consulting the rest of the list. An empty list throws IndexOutOfBoundsException.
		String userid = lists.get(0).getUserid();
		String whereStr = "where USERID='" + sqlText(userid) + "' and flag like '%2%'";
		List<CustomerDeposit> dealDataList = getReleaseDepositInfoList(whereStr);
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i)
					.getmApplicationId(), dealDataList.get(i).getUserid(),
					dealDataList.get(i).getseg_no());
		}

	}

	/**
	 * 根据查询条件查询表记录
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<CustomerDeposit> getReleaseDepositInfoList(
			String where) {

		ArrayList<CustomerDeposit> resultList = new ArrayList<CustomerDeposit>();
		ArrayList<Map<String, String>> results = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[3][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[5][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[9][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]);
		// DEPT_NAME and TELEPHONE are not queried, so those fields are never set from the columns.
		results = Location_DBHelper.getDBHelper()
				.query(BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null,
						orderBy);
		// Any failure, such as Integer.parseInt on a null FLAG or getString on a key missing from
		// SELFJSON, ends the whole loop. Rows built before it are returned, and the failing row is
		// dropped.
		try {
			for (int i = 0; i < results.size(); i++) {
				Map<String, String> resultInfo = results.get(i);
				CustomerDeposit releaseDeposit = new CustomerDeposit();
				releaseDeposit.setUserid(resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]));
				releaseDeposit
						.setFlag(Integer.parseInt(resultInfo
								.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0])));
				releaseDeposit.setmApplicationId(resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]));
				releaseDeposit.setShyj(resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]));
				releaseDeposit.setseg_no(resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]));
				releaseDeposit.setCan_operate(resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]));
				releaseDeposit.setSendState(resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]));
				releaseDeposit
						.setNext_status_name(resultInfo
								.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]));
				releaseDeposit.setRefuse_status(resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]));
				releaseDeposit.setSelfJson(resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]));

				// Values from SELFJSON overwrite several column values set above. The application
				// id becomes customer_id, seg_no comes from the JSON, and the user id becomes the
				// logged-in user instead of the stored USERID.
				String jsonStr = resultInfo
						.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);
				JSONObject obj = new JSONObject(jsonStr);
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("customer_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setCustomer_id(obj.getString("customer_id"));
				releaseDeposit.setCust_name(obj.getString("cust_name"));
				releaseDeposit.setApply_type(obj.getString("apply_type"));
				releaseDeposit.setStatus(obj.getString("status"));
				releaseDeposit.setStatus_name(obj.getString("status_name"));
				releaseDeposit.setReg_addr(obj.getString("reg_addr"));
				releaseDeposit.setCust_type(obj.getString("cust_type"));
				releaseDeposit.setCust_style(obj.getString("cust_style"));
				releaseDeposit.setSales_pers_no(obj.getString("sales_pers_no"));
				releaseDeposit
						.setSales_pers_name(obj.getString("sales_pers_name"));
				releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
				releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
				releaseDeposit.setUp_approval_date(obj
						.getString("up_approval_date"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setFuture_status(obj.getString("future_status"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setCust_type_name(obj
						.getString("cust_type_name"));
				releaseDeposit.setCust_style_name(obj
						.getString("cust_style_name"));
				resultList.add(releaseDeposit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 判断appid在表是否存在
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereStr) {

		boolean ret = false;
		// Null or empty arguments return false without querying.
		if (appid == null || "".equals(appid))
			return ret;
		if (tableName == null || "".equals(tableName))
			return ret;
		if (whereStr == null || "".equals(whereStr))
			return ret;
		ArrayList<Map<String, String>> rst = new ArrayList<Map<String, String>>();
		// tableName selects the table, but the APPID column name comes from this class's column
		// array. The result is true when at least one row matches both the APPID and the caller's
		// clause.
		rst = Location_DBHelper.getDBHelper().query(
				tableName,
				null,
				" where " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0] + "='"
						+ sqlText(appid) + "' and " + whereStr, null, null);
		if (rst.size() != 0) {
			ret = true;
		}

		return ret;
	}

	/**
	 * 根据查询条件更新对应的字段
	 * 
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(
			Map<String, String> updateFileds, String where) {

		boolean result = false;
		// A null map returns false without touching the table.
		if (updateFileds == null) {
			return result;
		}
		result = Location_DBHelper.getDBHelper().update(
				BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
		return result;
	}

	/**
	 * 根据appid删除对应的信息
	 * 
	 * @param userid
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appid,
			String userid, String seg_no) {

		boolean deleteFlag = false;
		String whereStr = "";
		// Matches one application id, user and seg_no together; all matching rows are removed
		// whatever their FLAG or SENDSTATE.
		whereStr = " where APPID ='"
				+ sqlText(appid)
				+ "' and USERID='"
				+ sqlText(userid)
				+ "' and SEG_NO='"
				+ sqlText(seg_no)
				+ "'";
		deleteFlag = deleteReleaseDepositCheckInInfo(whereStr);

		return deleteFlag;
	}
	
	/**
	 * 根据appid和sendState删除对应的信息
	 * @param userid
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appid,
			String userid, String seg_no,String sendState) {

		String whereStr = " where APPID ='"
				+ sqlText(appid)
				+ "' and USERID='"
				+ sqlText(userid)
				+ "' and SEG_NO='"
				+ sqlText(seg_no)
				+ "' and SENDSTATE='"
				+ sqlText(sendState)
				+ "'";
		return deleteReleaseDepositCheckInInfo(whereStr);
	}
	

	/**
	 * 根据appid和flag删除对应的信息
	 * 
	 * @param userid
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appid,
			String userid, String seg_no, String flag) {

		// flag is used as a LIKE pattern, so the caller supplies any wildcards, e.g. "%2%".
		// sqlText escapes only quotes, so % and _ keep their pattern meaning.
		String whereStr = " where APPID ='"
				+ sqlText(appid)
				+ "' and USERID='"
				+ sqlText(userid)
				+ "' and SEG_NO='"
				+ sqlText(seg_no)
				+ "' and FLAG like '" + sqlText(flag) + "'";

		return deleteReleaseDepositCheckInInfo(whereStr);
	}

	/**
	 * 删除默认方法
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId ,String userid,String seg_no) {

		boolean result = false;
		// Removes rows only when at least one row for this application, user and seg_no has a
		// SENDSTATE containing y. The delete then drops every row for that combination.
		if(userid==null||"".equals(userid)){
			return result;
		}
		boolean hasReleaseDepositCheck = CustomerDepositBusinessDBService
				.isExistRecord(appId, BusinessTable.TABLE_RELEASEDEPOSIT,
						"SENDSTATE like '%y%' and USERID='"+sqlText(userid)+"' and SEG_NO='"+sqlText(seg_no)+"'");
		if (hasReleaseDepositCheck) {
			result = CustomerDepositBusinessDBService.deleteReleaseDepositInfoById(appId, userid,seg_no);
		}
		return result;
	}

	/**
	 * 删除默认方法，带上sendstate 
	 * @param item
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean result = false;
		if(item==null||TextUtils.isEmpty(item.getUserid())){
			return result;
		}
		// Uses the same check as the other overload, but the delete also requires SENDSTATE to
		// equal the item's own send state. If that value differs from the stored one, nothing is
		// deleted and the result is false.
		boolean hasReleaseDepositCheck = CustomerDepositBusinessDBService
				.isExistRecord(item.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT,
						"SENDSTATE like '%y%' and USERID='"+sqlText(item.getUserid())+"' and SEG_NO='"+sqlText(item.getseg_no())+"'");
		if (hasReleaseDepositCheck) {
				result = CustomerDepositBusinessDBService.deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),item.getseg_no(),item.getSendState());
		}
		return result;
	}

	/**
	 * 将值转为SQL单引号字符串中的内容（单引号转义为两个单引号）
	 */
	private static String sqlText(String value) {
		// String.valueOf turns null into the text null. For example a'b becomes a''b, which SQL
		// reads back as a'b inside quotes.
		return String.valueOf(value).replace("'", "''");
	}

}
