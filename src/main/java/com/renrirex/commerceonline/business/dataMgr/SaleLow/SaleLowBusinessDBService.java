/*
 * Keeps a local table of sale price-reduction applications in step with lists fetched from the
 * network. The other methods assume tbl_salelow exists, as created by checkTable or creatTable
 * through Location_DBHelper. insterSaleLowTblInfo replaces flag-2 rows with the fetched list and
 * prunes local rows that the fetched list no longer contains. getSaleLowInfoList turns rows back
 * into SaleLow objects, filling most fields from the SELFJSON column. Where clauses built here are
 * assembled as text, with values passed through sqlText.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleLow;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleLow;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Title: SaleLowBusinessDBService.java
 * @Package com.renrirex.commerceonline.business.dataMgr.SaleLow
 * @Description: 销售降价申请表的本地数据库操作
 */
public class SaleLowBusinessDBService {

	/**
	 * @Title: createSaleLowTbl
	 * @Description: 创建销售降价申请表
	 */
	public static void createSaleLowTbl() {
		// Maps each column name to its declared type. A HashMap keeps no order, so the order of
		// TBL_SALELOW_FILEDS is not carried over.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < SaleLowBusinessConstants.TableFileds.TBL_SALELOW_FILEDS.length; i++) {
			fileds.put(SaleLowBusinessConstants.TableFileds.TBL_SALELOW_FILEDS[i][0], SaleLowBusinessConstants.TableFileds.TBL_SALELOW_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW, fileds);
	}


	public static void creatTable(){
		createSaleLowTbl();
	}

	/**
	 * 表不存在或字段有变化时重新建表
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW);
		if (!tblExist) {
			createSaleLowTbl();
		} else {
			// 检查主表是否有变化
			if (Location_DBHelper.checkTblChg(
					SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW,
					SaleLowBusinessConstants.TableFileds.TBL_SALELOW_FILEDS)) {
				// Dropping the table discards every stored row, whatever its flag or send state,
				// before it is rebuilt with the current column list.
				Location_DBHelper.getDBHelper().dropTable(SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW);
				createSaleLowTbl();
			}
		}
	}

	/**
	 * @param SaleLowInfolist 销售降价列表
	 */
	public static void insterSaleLowTblInfo(List<SaleLow> SaleLowInfolist) {

		// A null list does nothing. The flag-2 delete below matches any flag containing the digit
		// 2 (such as 2, 12 or 20) and is not limited to one user. An empty list still clears those
		// rows, then runs the cleanup with a userid taken from a freshly constructed SaleLow.
		if (SaleLowInfolist != null) {
			// 清除flag为2的数据
			deleteSaleLowCheckInInfo("where FLAG LIKE '%2%'");
			// 插入数据
			for (int i = 0; i < SaleLowInfolist.size(); i++) {
				SaleLow p = SaleLowInfolist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// Flag-2 rows were just cleared, so this check only finds rows inserted earlier in
				// this loop. A repeated entry with the same id, user and seg_no whose flag
				// contains 2 is skipped; entries with other flags are always inserted.
				if (!isExistRecord(p.getmApplicationId(), SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW, " FLAG like '%2%' and "
						+ "USERID='" + sqlText(p.getUserid()) + "' and SEG_NO='" + sqlText(p.getseg_no()) + "'"))
					insertData(p, fileds);
			}

			// 网络侧的申请ID列表
			List<String> netIdList = new ArrayList<String>();
			// After the loop SaleLow1 is the last list element. Its userid scopes the cleanup
			// below for every row; each local row's own seg_no is used when deleting it.
			SaleLow SaleLow1 = new SaleLow();
			for (int i = 0; i < SaleLowInfolist.size(); i++) {
				SaleLow1 = SaleLowInfolist.get(i);
				netIdList.add(SaleLowInfolist.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			List<String> localSegList = new ArrayList<String>();
			// Reads every local row for that user. localIdList and localSegList stay
			// index-aligned, so a row's seg_no is found by its position.
			ArrayList<SaleLow> SaleLowList = getSaleLowInfoList("where USERID='" + sqlText(SaleLow1.getUserid()) + "'");
			for (int i = 0; i < SaleLowList.size(); i++) {
				localIdList.add(SaleLowList.get(i).getmApplicationId());
				localSegList.add(SaleLowList.get(i).getseg_no());
			}

			// 取出flag为5的数据
			List<String> doneList = new ArrayList<String>();
			ArrayList<SaleLow> doneSaleLowList = getSaleLowInfoList("where USERID='" + sqlText(SaleLow1.getUserid()) + "' and flag like '%5%'");
			for (int i = 0; i < doneSaleLowList.size(); i++)
				doneList.add(doneSaleLowList.get(i).getmApplicationId());

			List<String> diffList = new ArrayList<String>();
			List<String> diffSegList = new ArrayList<String>();
			// Membership is tested on the application id alone. A local row therefore survives if
			// any fetched entry shares its id, whatever that entry's seg_no.
			for (int i = 0; i < localIdList.size(); i++)
				if (!netIdList.contains(localIdList.get(i))) {
					diffList.add(localIdList.get(i));
					diffSegList.add(localSegList.get(i));
				}

			for (int i = 0; i < diffList.size(); i++) { // 本地在，网络侧已经没有的数据
				// With no flag-5 rows, each missing row is deleted in turn. Otherwise the inner
				// loop deletes every missing row not in doneList, and the break ends the outer
				// loop after one pass. Example: local A (flag 1) and B (flag 5) are both absent
				// from the fetched list; diffList is [A, B] and doneList is [B], so only A is
				// deleted.
				if (doneList.size() == 0) {
					deleteSaleLowCheckInInfo("where APPID='" + sqlText(diffList.get(i)) + "' and USERID='" + sqlText(SaleLow1.getUserid()) + "' and "
							+ "SEG_NO='" + sqlText(diffSegList.get(i)) + "'");
				} else {
					for (int j = 0; j < diffList.size(); j++)
						if (!doneList.contains(diffList.get(j)))
							deleteSaleLowCheckInInfo("where APPID='" + sqlText(diffList.get(j)) + "' and USERID='" + sqlText(SaleLow1.getUserid())
									+ "' and SEG_NO='" + sqlText(diffSegList.get(j)) + "'");
					break;
				}
			}
		}
	}

	/**
	 * @param p
	 * @param fileds
	 * @Title: insertData
	 * @Description: 插入每一条数据
	 */
	private static void insertData(SaleLow p, Map<String, String> fileds) {
		// Every column except REMARK is set. UPDATETIME is the insert time in milliseconds rather
		// than a value from p, and the int flag is stored as decimal text.
		fileds.put("APPID", p.getmApplicationId()); // 申请ID(appid)
		fileds.put("SELFJSON", p.getSelfJson()); // 自己的数据字段(selfjson)
		fileds.put("FLAG", p.getFlag() + ""); // 状态标志(flag)
		fileds.put("SENDSTATE", p.getSendState()); // 发送状态(sendstate)
		fileds.put("SHZT", p.getShzt()); // 审批状态(shzt)
		fileds.put("SHYJ", p.getShyj()); // 审批意见(shyj)
		fileds.put("USERID", p.getUserid()); // 用户ID(userid)
		fileds.put("SEG_NO", p.getseg_no()); // seg_no
		fileds.put("APPLY_STATUS", p.getApply_status()); // 申请状态(apply_status)
		fileds.put("UPDATETIME", System.currentTimeMillis() + ""); // 更新时间(updatetime)
		fileds.put("DEPT_NAME", p.getmDept_name()); // 部门名称(dept_name)
		fileds.put("TELEPHONE", p.getmTelephone()); // 联系电话(telephone)
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name()); // 下一状态(next_status_name)
		fileds.put("REFUSE_STATUS", p.getRefuse_status()); // 退回状态(refuse_status)
		fileds.put("CAN_OPERATE", p.getCan_operate()); // 是否可以操作(can_operate)
		Location_DBHelper.getDBHelper().inster(SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW, fileds);
	}

	/**
	 * @param where 条件
	 * @return boolean
	 */
	public static boolean deleteSaleLowCheckInInfo(String where) {
		// Callers pass the whole clause including the leading where keyword, as every caller in
		// this class does.
		return Location_DBHelper.getDBHelper().delete(SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW, where);
	}

	/**
	 * @param appId 申请ID
	 * @param userid 用户ID
	 * @param seg_no seg_no
	 * @param flag 状态标志
	 * @return boolean
	 */
	public static boolean deleteSaleLowInfoByFlag(String appId, String userid, String seg_no, String flag) {
		// flag is used as a LIKE pattern, so the caller supplies wildcards such as "%2%"; without
		// them it must match the whole stored flag.
		String where = " where APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='" + sqlText(seg_no) + "' and "
				+ "FLAG like '" + sqlText(flag) + "'";
		return deleteSaleLowCheckInInfo(where);
	}

	/**
	 * @param appId 申请ID
	 * @param userid 用户ID
	 * @param seg_no seg_no
	 * @return boolean
	 */
	public static boolean deleteSaleLowInfoById(String appId, String userid, String seg_no) {
		String where = " where APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='" + sqlText(seg_no) + "'";
		return deleteSaleLowCheckInInfo(where);
	}

	/**
	 * @param appId 申请ID
	 * @param userid 用户ID
	 * @param seg_no seg_no
	 * @param sendState 发送状态
	 * @return boolean
	 */
	public static boolean deleteSaleLowInfoById(String appId, String userid, String seg_no, String sendState) {
		// Unlike the three-argument overload, this leaves rows with the same id, user and seg_no
		// but a different send state in place.
		String where = " where APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='" + sqlText(seg_no) + "' and "
				+ "SENDSTATE='" + sqlText(sendState) + "'";
		return deleteSaleLowCheckInInfo(where);
	}

	/**
	 * @param appId
	 * @param alias 用户ID
	 * @param seg_no
	 * @return boolean
	 */
	public static boolean deleteSaleLow(String appId, String alias, String seg_no) {
		// A null or empty user id returns false without touching the table.
		if (alias == null || "".equals(alias)) {
			return false;
		}
		// Deletion happens only if some row for this id, user and seg_no has a send state
		// containing y. The delete then removes all rows with that id, user and seg_no, whatever
		// their send state.
		boolean result = isExistRecord(appId, SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW, "SENDSTATE like '%y%' and USERID='" + sqlText(alias) + "' and SEG_NO='" + sqlText(seg_no) + "'");
		if (result)
			return deleteSaleLowInfoById(appId, alias, seg_no);
		else
			return false;
	}

	public static boolean deleteSaleLow(BusinessBaseInfo item) {
		if (item == null || TextUtils.isEmpty(item.getUserid())) {
			return false;
		}
		// Same existence check as the overload above, but the delete only matches rows whose
		// SENDSTATE equals the item's. If the item's state differs from the matching row, nothing
		// is removed.
		boolean result = isExistRecord(item.getmApplicationId(), SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW, "SENDSTATE like '%y%' and USERID='" + sqlText(item.getUserid()) + "' and "
				+ "SEG_NO='" + sqlText(item.getseg_no()) + "'");
		if (result)
			return deleteSaleLowInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
		else
			return false;
	}

	/**
	 * @param where 条件
	 * @return 销售降价列表
	 */
	public static ArrayList<SaleLow> getSaleLowInfoList(String where) {
		ArrayList<SaleLow> resultList = new ArrayList<SaleLow>();
		String orderBy = "";
		// DEPT_NAME, TELEPHONE and REMARK are not read back; the department comes from SELFJSON
		// instead.
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("APPID");// 申请ID(appid)
		columns.add("SELFJSON");// 自己的数据字段(selfjson)
		columns.add("FLAG");// 状态标志(flag)
		columns.add("UPDATETIME");// 更新时间(updatetime)
		columns.add("SENDSTATE");// 发送状态(sendstate)
		columns.add("SHYJ");// 审批意见(shyj)
		columns.add("SHZT");// 审批状态(shzt)
		columns.add("USERID");// 用户ID(userid)
		columns.add("SEG_NO");// seg_no
		columns.add("APPLY_STATUS");// 申请状态(apply_status)
		columns.add("NEXT_STATUS_NAME");// 下一状态(next_status_name)
		columns.add("REFUSE_STATUS");// 退回状态(refuse_status)
		columns.add("CAN_OPERATE");// 是否可以操作(can_operate)
		
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW, columns, where, null, orderBy);
		// Any exception ends the whole loop, for example a non-numeric FLAG in parseInt or a
		// SELFJSON missing a key read with getString. Rows already converted are still returned,
		// and later ones are dropped.
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				SaleLow SaleLow1 = new SaleLow();
				
				SaleLow1.setUserid(resultInfo.get("USERID"));
				SaleLow1.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				SaleLow1.setmApplicationId(resultInfo.get("APPID"));
				SaleLow1.setShyj(resultInfo.get("SHYJ"));
				SaleLow1.setseg_no(resultInfo.get("SEG_NO"));
				SaleLow1.setCan_operate((resultInfo.get("CAN_OPERATE")));
				SaleLow1.setSendState((resultInfo.get("SENDSTATE")));
				
				// The shown apply status depends on the send state: "py" uses NEXT_STATUS_NAME,
				// "fy" uses REFUSE_STATUS, and any other value uses APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE")))
					SaleLow1.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				else if("fy".equals(resultInfo.get("SENDSTATE")))
					SaleLow1.setApply_status(resultInfo.get("REFUSE_STATUS"));
				else 
					SaleLow1.setApply_status((resultInfo.get("APPLY_STATUS")));
				
				SaleLow1.setNext_status_name((resultInfo.get("NEXT_STATUS_NAME")));
				SaleLow1.setRefuse_status((resultInfo.get("REFUSE_STATUS")));
				SaleLow1.setSelfJson(resultInfo.get("SELFJSON"));
				
				String jsonStr = resultInfo.get("SELFJSON");
				// SELFJSON values overwrite the column values set above for application id,
				// seg_no, can_operate and next_status_name. shzt is taken from next_status, not
				// from the SHZT column.
				JSONObject obj = new JSONObject(jsonStr);
				SaleLow1.setCurrency_name(obj.getString("currency_name"));
				SaleLow1.setmApplicationId(obj.getString("cut_price_apply_id"));
				SaleLow1.setShzt(obj.getString("next_status"));
				SaleLow1.setseg_no(obj.getString("seg_no"));
				SaleLow1.setCan_operate(obj.getString("can_operate")); 
				SaleLow1.setContract_id(obj.getString("contract_id"));
				SaleLow1.setNext_status_name(obj.getString("next_status_name"));
				SaleLow1.setCut_price_apply_id(obj.getString("cut_price_apply_id"));
				SaleLow1.setModi_person(obj.getString("modi_person"));
				SaleLow1.setPublic_price(obj.getString("public_price"));
				SaleLow1.setApprove_person_name(obj.getString("approve_person_name"));
				SaleLow1.setSeg_no(obj.getString("seg_no"));
				SaleLow1.setStatus(obj.getString("status"));
				SaleLow1.setModi_date(obj.getString("modi_date"));
				SaleLow1.setCan_operate(obj.getString("can_operate"));
				SaleLow1.setNext_status(obj.getString("next_status"));
				SaleLow1.setContract_type_name(obj.getString("contract_type_name"));
				SaleLow1.setSale_price_at(obj.getString("sale_price_at"));
				SaleLow1.setWeight_qty(obj.getString("weight_qty"));
				SaleLow1.setCut_price_reason(obj.getString("cut_price_reason"));
				SaleLow1.setCust_name(obj.getString("cust_name"));
				
				// 设置部门
				if (obj.has("dept_name")) {
					SaleLow1.setmDept_name(obj.optString("dept_name"));
				}
				// 设置公司
				if (obj.has("seg_name")) {
					SaleLow1.setmCompany(obj.getString("seg_name"));
				}
				
				resultList.add(SaleLow1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}
	
	// 按申请ID和附加条件判断记录是否存在
	public static boolean  isExistRecord(String appid, String tableName, String whereParams) {
		// A null or empty id, table or condition returns false before any query runs.
		if (appid == null || "".equals(appid))
			return false;
		if (tableName == null || "".equals(tableName))
			return false;
		if (whereParams == null || "".equals(whereParams))
			return false;

		ArrayList<String> columns = new ArrayList<String>();
		// whereParams is appended after an and, so it must be a bare condition without a leading
		// where. All columns are queried, but only the row count decides the result.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID='" + sqlText(appid) + "' and " + whereParams, null,
				null);
		if (result.size() != 0)
			return true;
		else
			return false;
	}

	/**
	 * @param updateFileds 字段和值
	 * @param where 条件
	 * @return boolean
	 */
	public static boolean updateSaleLowInfo(Map<String, String> updateFileds, String where) {
		// A null map returns false. The where clause is passed through unchanged, so any values in
		// it must already be escaped.
		if (updateFileds == null)
			return false;
		return Location_DBHelper.getDBHelper().update(SaleLowBusinessConstants.BusinessTable.TABLE_SALELOW, updateFileds, where);
	}

	public static void checkApplyId_SaleLow(List<SaleLow> list) {
		// The list must be non-empty because its first element supplies the user id; an empty list
		// throws IndexOutOfBoundsException.
		String userid = list.get(0).getUserid();
		// 从表中拿出数据
		List<SaleLow> dealDataList = getSaleLowInfoList("where USERID='" + sqlText(userid) + "' and flag like '%2%'");
		// Rows are matched on the application id joined with seg_no; for example, id A1 and seg_no
		// S1 give the key A1S1.
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++)
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());

		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++)
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());

		// Each local flag-2 row whose key is absent from the fetched list is deleted.
		// localDealList and dealDataList share indexes, so position i identifies the row.
		for (int i = 0; i < localDealList.size(); i++)
			if (!netDealList.contains(localDealList.get(i)))
				deleteSaleLowInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
	}

	public static void deleteDealData(List<SaleLow> list) {

		// Only the first element is used, for its user id. Every flag-2 row of that user is
		// deleted regardless of the rest of the list, and an empty list throws.
		String userid = list.get(0).getUserid();
		// 从表中拿出数据
		List<SaleLow> dealDataList = getSaleLowInfoList("where USERID='" + sqlText(userid) + "' and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++)
			deleteSaleLowInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
	}

	// 单引号字符串字面量中的值，单引号双写
	private static String sqlText(String value) {
		// String.valueOf turns null into the text null, so a null value matches that literal
		// string. Each single quote is doubled, e.g. a'b becomes a''b, to keep the value inside
		// its quoted SQL literal.
		return String.valueOf(value).replace("'", "''");
	}

}
