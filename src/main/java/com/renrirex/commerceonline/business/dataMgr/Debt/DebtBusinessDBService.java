/*
 * Keeps a local debt table in step with debt lists passed in by callers and turns its rows back
 * into Debt objects. checkTable creates the table from the declared columns, or drops and
 * recreates it when the helper reports a change. insterDebtTblInfo first clears rows whose FLAG
 * contains 2 and inserts the incoming records. It then deletes that user's local rows that are
 * missing from the list, keeping rows whose FLAG contains 5. Every query and delete builds its
 * WHERE text by concatenation, with values quoted through sqlLiteral. getDebtInfoList fills most
 * Debt fields from the JSON held in SELFJSON.
 */
package com.renrirex.commerceonline.business.dataMgr.Debt;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Debt;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 *欠款数据库操作类
 */
public class DebtBusinessDBService
{

	/**
	 * 创建欠款数据库表
	 */
	public static void createDebtTbl()
	{
		// A HashMap does not keep the declared column order, so the helper receives the columns in
		// no fixed order.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int k = 0; k < DebtBusinessConstants.TableFileds.TBL_DEBT_FILEDS.length; k++) {
			fileds.put(DebtBusinessConstants.TableFileds.TBL_DEBT_FILEDS[k][0],
					DebtBusinessConstants.TableFileds.TBL_DEBT_FILEDS[k][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(DebtBusinessConstants.BusinessTable.TABLE_DEBT, fileds);
	}

	public static void creatTable() {
		createDebtTbl();
	}


	/**
	 * 检查表是否存在
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(DebtBusinessConstants.BusinessTable.TABLE_DEBT);
		
		// A missing table is created; an existing one is compared against TBL_DEBT_FILEDS and
		// rebuilt when they differ, and its stored rows are not carried over.
		if(!tblExist){
			createDebtTbl();
		}else {
			boolean isChg = Location_DBHelper.checkTblChg(DebtBusinessConstants.BusinessTable.TABLE_DEBT, DebtBusinessConstants.TableFileds.TBL_DEBT_FILEDS);
			if (isChg) {
				Location_DBHelper.getDBHelper().dropTable(DebtBusinessConstants.BusinessTable.TABLE_DEBT);
				createDebtTbl();
			}
		}
	}

	/**
	 * 插入欠款信息
	 * @param DebtInfoList
	 */
	public static void insterDebtTblInfo(List<Debt> DebtInfoList) {
		// A null list does nothing, but an empty list still deletes every row whose FLAG contains
		// 2.
		if (DebtInfoList != null) {

			// 先删除FLAG包含2的数据
			String where = "where FLAG LIKE '%" + "2" + "%'";
			deleteDebtCheckInInfo(where);

			for (int i = 0; i < DebtInfoList.size(); i++) {
				Debt p = DebtInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				String checkWhere = " FLAG like '%" + "2" + "%'" + " and USERID=" + sqlLiteral(p.getUserid()) + " and SEG_NO=" + sqlLiteral(p.getseg_no());

				// Every FLAG-2 row was deleted just above, so this check can match only a row
				// inserted earlier in this same loop with the same APPID, USERID and SEG_NO.
				boolean exist = isExistRecord(p.getmApplicationId(),
						DebtBusinessConstants.BusinessTable.TABLE_DEBT, checkWhere);
				if (!exist) {
					insertData(p, fileds);
				}
			}
			// 获取网络数据表中数据的id
			List<String> netIdList = new ArrayList<>();
			// Debt1 ends as the last list item, and the cleanup below is scoped only by that
			// item's USERID and SEG_NO.
			Debt Debt1 = new Debt();
			for (int i = 0; i < DebtInfoList.size(); i++) {
				Debt1 = DebtInfoList.get(i);
				netIdList.add(DebtInfoList.get(i).getmApplicationId());
			}
			// 获取本地表中该用户数据的id
			List<String> localIdList = new ArrayList<>();
			// The local ids include the rows inserted just above.
			ArrayList<Debt> DebtList = getDebtInfoList("where USERID=" + sqlLiteral(Debt1.getUserid()));
			for (int i = 0; i < DebtList.size(); i++) {
				localIdList.add(DebtList.get(i).getmApplicationId());
			}
			// 获取数据库中已完成的数据
			List<String> doneList = new ArrayList<>();
			// Rows whose FLAG contains 5 count as finished and are protected from deletion below.
			ArrayList<Debt> doneDebtList = getDebtInfoList("where USERID=" + sqlLiteral(Debt1.getUserid()) + " and flag like '%5%'");
			for (int i = 0; i < doneDebtList.size(); i++) {
				doneList.add(doneDebtList.get(i).getmApplicationId());
			}
			// 判断netIdList是否包含localIdList中的值，
			// 如果存在netIdList不包含localIdList值，
			// 返回该值并且判断该值是否包含在doneList中
			List<String> diffList = new ArrayList<>();
			// Each local APPID absent from the incoming list goes into diffList; contains is a
			// linear scan.
			for (int i = 0; i < localIdList.size(); i++) {
				if(!netIdList.contains(localIdList.get(i))){
					diffList.add(localIdList.get(i));
				}
			}
			// 删除本地存在、网络不存在且未完成的数据
			for (int i = 0; i < diffList.size(); i++) {
				// When doneList is non-empty, the inner loop deletes each diff id not in doneList,
				// and break then ends the outer loop after one pass. When doneList is empty, the
				// outer loop deletes each diff id directly. Example: diff [A, B] with done [B]
				// deletes only A.
				if(doneList.size()!=0){
					for (int j = 0; j < diffList.size(); j++) {
						if (!doneList.contains(diffList.get(j))) {
							deleteDebtCheckInInfo("where APPID=" + sqlLiteral(diffList.get(j)) + " and USERID=" + sqlLiteral(Debt1.getUserid()) + " and SEG_NO=" + sqlLiteral(Debt1.getseg_no()));
						}
					}
					break;
				}
				deleteDebtCheckInInfo("where APPID=" + sqlLiteral(diffList.get(i)) + " and USERID=" + sqlLiteral(Debt1.getUserid()) + " and SEG_NO=" + sqlLiteral(Debt1.getseg_no()));
			}

		}
	}

	/**
	 * The caller supplies an empty map, which is filled and then passed to the helper's insert.
	 */
	private static void insertData(Debt p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		// FLAG is stored as the string form of the flag; getDebtInfoList parses it back with
		// Integer.parseInt.
		fileds.put("FLAG", p.getFlag() + "");
		fileds.put("SENDSTATE", p.getSendState());
		// UPDATETIME is the insert time in epoch milliseconds, stored as text.
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(DebtBusinessConstants.BusinessTable.TABLE_DEBT, fileds);
	}

	/**
	 * 删除数据库表的数据
	 * @param where
	 * @return
	 */
	public static boolean deleteDebtCheckInInfo(String where)
	{
		// Every caller in this class passes a clause that begins with the word where.
		return Location_DBHelper.getDBHelper().delete(DebtBusinessConstants.BusinessTable.TABLE_DEBT, where);
	}

	/**
	 * 根据条件以及状态 删除Debt数据
	 * @param appId
	 * @param flag
	 * @return
	 */
	public static boolean deleteDebtInfoByFlag(String appId, String userid, String seg_no,String flag)
	{
		// The flag is quoted but still used with LIKE, so a value without % or _ matches only an
		// equal FLAG, while '%2%' matches any FLAG containing 2.
		String where = " where APPID =" + sqlLiteral(appId) + " and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no) + " and FLAG LIKE " + sqlLiteral(flag);
		return deleteDebtCheckInInfo(where);
	}

	/**
	 * 根据审核申请表ID删除Debt数据
	 * @param appId
	 * @return
	 */
	public static boolean deleteDebtInfoById(String appId, String userid, String seg_no)
	{
		String where = " where APPID =" + sqlLiteral(appId) + " and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no);
		return deleteDebtCheckInInfo(where);
	}

	public static boolean deleteDebtInfoById(String appId, String userid, String seg_no,String sendState)
	{
		// This overload also requires SENDSTATE to equal the given state exactly.
		String where = " where APPID =" + sqlLiteral(appId) + " and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no) + " and SENDSTATE=" + sqlLiteral(sendState);
		return deleteDebtCheckInInfo(where);
	}
	/**
	 * 根据申请ID、用户ID和SEG_NO删除数据
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteDebt(String appId, String userid, String seg_no)
	{
		boolean result = false;
		// A null or empty userid returns false without touching the table.
		if(userid!=null&&!"".equals(userid)){
			result=isExistRecord(appId,
					DebtBusinessConstants.BusinessTable.TABLE_DEBT,"SENDSTATE like '%"+"y"+"%'"+" and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no));
			if (result) {
				// The existence check requires SENDSTATE to contain y, but this delete ignores
				// SENDSTATE. It removes every row with the same APPID, USERID and SEG_NO.
				result=deleteDebtInfoById(appId, userid, seg_no);
			}
		}


		return result;
	}
	/**
	 * 根据业务实体类获取ID，删除数据
	 * @param item
	 * @return
	 */
	public static boolean deleteDebt(BusinessBaseInfo item)
	{
		boolean result = false;

		// A null item, or one with an empty user id, returns false.
		if(item==null||TextUtils.isEmpty(item.getUserid())){

		}else {
			result=isExistRecord(item.getmApplicationId(),
					DebtBusinessConstants.BusinessTable.TABLE_DEBT,"SENDSTATE like '%"+"y"+"%'"+" and USERID=" + sqlLiteral(item.getUserid()) + " and SEG_NO=" + sqlLiteral(item.getseg_no()));
			if (result) {
				// This delete also requires SENDSTATE to equal the item's own send state. If that
				// differs from the stored value, nothing is removed, and the delete call's result
				// is returned.
				result=deleteDebtInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),item.getSendState());
			}
		}

		return result;
	}

	/**
	 * 根据查询条件查询数据，并返回欠款业务实体
	 * @param where
	 * @return
	 */
	public static ArrayList<Debt> getDebtInfoList(String where)
	{
		ArrayList<Debt> resultList = new ArrayList<Debt>();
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
		columns.add("CAN_OPERATE");
		result = Location_DBHelper.getDBHelper().query(DebtBusinessConstants.BusinessTable.TABLE_DEBT, columns, where, null, orderBy);
		// One try wraps the whole loop. A non-numeric FLAG, or a SELFJSON that lacks any required
		// key, stops the conversion at that row, and the rows converted before it are still
		// returned.
		try
		{

			for (int i = 0; i < result.size(); i++)
			{
				Map<String, String> resultInfo = result.get(i);
				Debt debt = new Debt();
				debt.setUserid(resultInfo.get("USERID"));
				debt.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				debt.setmApplicationId(resultInfo.get("APPID"));
				debt.setShyj(resultInfo.get("SHYJ"));
				debt.setseg_no(resultInfo.get("SEG_NO"));
				debt.setSendState(resultInfo.get("SENDSTATE"));
				// 缓存：保存状态为py
				if("py".equals(resultInfo.get("SENDSTATE"))) {
					debt.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if("fy".equals(resultInfo.get("SENDSTATE"))){ // 缓存：保存状态为fy
					debt.setApply_status(resultInfo.get("REFUSE_STATUS"));
				} else { // 使用APPLY_STATUS
					debt.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				debt.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				debt.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				debt.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				debt.setCurrency_name(obj.getString("currency_name"));
				// The JSON values replace the APPID and SEG_NO read from the columns above, so
				// SELFJSON decides both fields.
				debt.setmApplicationId(obj.getString("ARREAR_APPLY_ID"));
				debt.setmContractId(obj.getString("contract_id"));
				debt.setmSalesman(obj.getString("user_name"));
				debt.setmCompany(obj.getString("seg_name"));
				debt.setmLadingBillId(obj.getString("BILL_ID"));
				debt.setmDeliveryReason(obj.getString("ARREAR_REASON"));
				debt.setmMoney(obj.getString("ARREAR_AMOUNT"));
				// 在列表状态中显示顾客的名字
				debt.setCust_name(obj.getString("customer_name"));
				debt.setmDate(obj.getString("MODI_DATE"));
				debt.setShzt(obj.getString("next_status"));
				debt.setmWeight(obj.getString("zl"));
				debt.setseg_no(obj.getString("seg_no"));
				debt.setDanwei(obj.getString("danwei"));
				debt.setBusiness_type(obj.getString("business_type"));
				debt.setPeriod_num(obj.getString("period_num"));
				debt.setCan_operate(obj.getString("can_operate"));
				// dept_name is the only optional key here; every other key read with getString
				// must be present.
				if (obj.has("dept_name")) {
					debt.setmDept_name(obj.optString("dept_name"));
				}
				resultList.add(debt);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 根据条件判断表中是否存在该数据
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName, String whereParams)
	{
		boolean result = false;
		// A null or empty id, table name or condition returns false without running a query.
		if (appid == null || "".equals(appid))
		{
			return result;
		}
		if (tableName == null || "".equals(tableName))
		{
			return result;
		}
		if (whereParams == null || "".equals(whereParams))
		{
			return result;
		}
		ArrayList<Map<String, String>> infos = new ArrayList<Map<String, String>>();
		// whereParams is appended raw after "and", so it must be a full condition without a
		// leading where, with its values already quoted by the caller.
		String selection = " where APPID" + "=" + sqlLiteral(appid) + " and " + whereParams;
		infos = Location_DBHelper.getDBHelper().query(tableName, null, selection, null, null);
		if (infos.size() != 0)
		{
			result = true;
		}
		return result;
	}

	private static String sqlLiteral(String value)
	{
		// String.valueOf turns null into the text null, so a null value becomes the quoted literal
		// 'null', not SQL NULL. sqlEscapeString wraps the value in single quotes and doubles inner
		// ones, so O'Neil becomes 'O''Neil'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 更新数据
	 */
	public static boolean updateDebtInfo(Map<String, String> updateFileds, String where)
	{
		boolean result = false;
		// A null map returns false without calling the helper; a null where is passed on
		// unchanged.
		if (updateFileds == null)
		{
			return false;
		}
		result = Location_DBHelper.getDBHelper().update(DebtBusinessConstants.BusinessTable.TABLE_DEBT, updateFileds,
				where);
		return result;
	}


	/**
	 * 删除网络不存在的待审核数据
	 * @param list
	 */
	public static void checkApplyId_Debt(List<Debt> list) {
		// 获取用户ID
		String userid = list.get(0).getUserid();

		// 待审核出本地存储的数据
		List<Debt> dealDataList = getDebtInfoList("where USERID=" + sqlLiteral(userid) + " and flag like '%" + "2" + "%'");
		// 将待处理数据的AppId存到List里
		List<String> localDealList = new ArrayList<>();
		// The user id comes from list.get(0), so the list must be non-empty, and only that first
		// item's user is queried.
		for(int i = 0; i < dealDataList.size(); i++) {
			// Each key joins APPID and seg_no, so A1 with S2 gives "A1S2". The same APPID under
			// another seg_no therefore counts as a different record.
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}
		// 存储网络数据的AppId
		List<String> netDealList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}
		// 直接去除本地存在，网络数据不存在的数据
		for (int i = 0; i < localDealList.size(); i++) {
			// localDealList was built in the same order as dealDataList, so index i picks the
			// matching row's fields. The delete ignores FLAG, so rows with any FLAG that share
			// that APPID, USERID and SEG_NO are removed as well.
			if(!netDealList.contains(localDealList.get(i))){
				deleteDebtInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
	/**
	 * 删除待提交的数据
	 * @param list
	 */
	public static void deleteDealData(List<Debt> list) {
		// 获取用户ID
		String userid = list.get(0).getUserid();

		// 本地存有的待提交数据
		List<Debt> dealDataList = getDebtInfoList("where USERID=" + sqlLiteral(userid) + " and flag like '%" + "2" + "%'");
		// 全部删除
		for (int i = 0; i < dealDataList.size(); i++) {
			// Only the first item's user id is read from the list, which must be non-empty. Every
			// FLAG-2 row of that user is deleted, along with any other rows that share their
			// APPID, USERID and SEG_NO.
			deleteDebtInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
}
