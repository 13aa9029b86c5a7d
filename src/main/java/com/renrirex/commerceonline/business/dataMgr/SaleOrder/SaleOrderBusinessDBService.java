/*
 * Keeps a local SQLite copy of sale orders, keyed by application id, user id and segment number.
 * It creates or rebuilds the table from the constants' column list and merges server lists into
 * it. It also deletes rows under various conditions and rebuilds SaleOrder objects by parsing the
 * stored SELFJSON text. Where clauses are strings built with sqlValue-quoted values and handed to
 * Location_DBHelper. FLAG and SENDSTATE are often matched by LIKE substrings such as '%2%', '%5%'
 * and '%y%'.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleOrder;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleOrder;
import com.renrirex.commerceonline.business.entity.SaleOrderSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 销售订单数据接口
 */
public class SaleOrderBusinessDBService {

	/**
	 * 创建销售订单信息表
	 */
	private static String sqlValue(Object value) {
		// Quotes and escapes a value for SQL, e.g. O'Brien becomes 'O''Brien'; String.valueOf
		// turns null into the text null, so a null becomes the string literal 'null', not SQL
		// NULL.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public static void createSaleOrderTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		// Copies the pairs into a HashMap, so a repeated column name keeps its last type.
		for (int i = 0; i < TableFileds.TBL_SALEORDER_FILEDS.length; i++) {
			fileds.put(TableFileds.TBL_SALEORDER_FILEDS[i][0],
					TableFileds.TBL_SALEORDER_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				BusinessTable.TABLE_SALEORDER, fileds);
	}

	/**
	 * 创建表
	 */
	public static void creatTable() {
		createSaleOrderTbl();
	}

	/**
	 * 判断业务表与数据库是否匹配，否则删除原表，创建新表
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				BusinessTable.TABLE_SALEORDER);
		if (!tblExist) {
			createSaleOrderTbl();
		} else {
			// Dropping and recreating discards every stored row.
			if (Location_DBHelper.checkTblChg(BusinessTable.TABLE_SALEORDER,
					TableFileds.TBL_SALEORDER_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable(
						BusinessTable.TABLE_SALEORDER);
				createSaleOrderTbl();
			}
		}
	}

	/**
	 * 存放保存于数据库中的列表数据
	 * 
	 * @param SaleOrderInfoList
	 */
	public static void insterSaleOrderTblInfo(List<SaleOrder> SaleOrderInfoList) {
		// Only a null list returns early; an empty list still runs the delete below.
		if (SaleOrderInfoList == null) {
			return;
		}
		// Clears every row whose FLAG contains 2, for all users, so the existence check below can
		// only match rows inserted earlier in this loop; a repeated APPID for the same user and
		// segment is inserted once.
		deleteSaleOrderCheckInInfo("where FLAG LIKE '%2%'");

		for (int i = 0; i < SaleOrderInfoList.size(); i++) {
			SaleOrder p = SaleOrderInfoList.get(i);
			// A fresh map per record, filled by insertData.
			Map<String, String> fileds = new HashMap<String, String>();
			if (!isExistRecord(p.getmApplicationId(),
					BusinessTable.TABLE_SALEORDER, " FLAG like '%2%' and USERID=" + sqlValue(p.getUserid()) + " and SEG_NO=" + sqlValue(p.getseg_no()))) {
				insertData(p, fileds);
			}
		}
		List<String> netIdList = new ArrayList<String>();
		SaleOrder SaleOrder = new SaleOrder();
		// Besides collecting server ids, this leaves SaleOrder holding the last element, whose
		// user id and segment scope every query and delete below.
		for (int i = 0; i < SaleOrderInfoList.size(); i++) {
			SaleOrder = SaleOrderInfoList.get(i);
			netIdList.add(SaleOrderInfoList.get(i).getmApplicationId());
		}
		List<String> localIdList = new ArrayList<String>();
		// Ids come from parsed rows, so rows whose SELFJSON fails to parse are not in localIdList.
		ArrayList<SaleOrder> SaleOrderList = getSaleOrderInfoList("where USERID=" + sqlValue(SaleOrder.getUserid()));
		for (int i = 0; i < SaleOrderList.size(); i++) {
			localIdList.add(SaleOrderList.get(i).getmApplicationId());
		}
		List<String> doneList = new ArrayList<String>();
		// Rows whose flag contains 5 count as done and are kept below even when the server no
		// longer lists them.
		ArrayList<SaleOrder> doneSaleOrderList = getSaleOrderInfoList("where USERID=" + sqlValue(SaleOrder.getUserid())
				+ " and flag like '%5%'");
		for (int i = 0; i < doneSaleOrderList.size(); i++) {
			doneList.add(doneSaleOrderList.get(i).getmApplicationId());
		}
		// Local ids the server list lacks, e.g. local {A,B,C} and server {A} give {B,C}.
		List<String> diffList = new ArrayList<String>();
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}
		for (int i = 0; i < diffList.size(); i++) {
			// With any done row present, the inner loop deletes each stale id not in doneList and
			// returns after one pass; e.g. diff {B,C}, done {C} deletes only B. Without done rows,
			// each stale id is deleted.
			if (doneList.size() != 0) {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteSaleOrderCheckInInfo("where APPID=" + sqlValue(diffList.get(j)) + " and USERID=" + sqlValue(SaleOrder.getUserid()) + " and SEG_NO=" + sqlValue(SaleOrder.getseg_no()));
					}
				}
				return;
			} else {
				deleteSaleOrderCheckInInfo("where APPID=" + sqlValue(diffList.get(i)) + " and USERID=" + sqlValue(SaleOrder.getUserid()) + " and SEG_NO=" + sqlValue(SaleOrder.getseg_no()));
			}
		}
	}

	/**
	 * Maps SaleOrder getters onto columns; REMARK is not written, FLAG is the int as text and
	 * UPDATETIME is the current epoch milliseconds.
	 */
	private static void insertData(SaleOrder p, Map<String, String> fileds) {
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
		Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_SALEORDER,
				fileds);
	}

	/**
	 * 按条件删除销售订单表中的信息
	 * 
	 * @return
	 */
	public static boolean deleteSaleOrderCheckInInfo(String where) {
		// Callers pass the clause with its leading where keyword, and the helper receives it
		// unchanged.
		return Location_DBHelper.getDBHelper().delete(
				BusinessTable.TABLE_SALEORDER, where);
	}

	/**
	 * 根据Id和FLAG删除销售订单表中的信息
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteSaleOrderInfoByFlag(String appId,
			String userid, String seg_no, String flag) {
		// FLAG is compared with LIKE using the flag exactly as given, so "2" matches only a FLAG
		// of exactly 2 unless the caller adds % wildcards.
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid)
				+ " and SEG_NO=" + sqlValue(seg_no) + " and FLAG like " + sqlValue(flag);

		return deleteSaleOrderCheckInInfo(where);
	}

	/**
	 * 根据Id删除销售订单表中的信息
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteSaleOrderInfoById(String appId, String userid,
			String seg_no) {
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid)
				+ " and SEG_NO=" + sqlValue(seg_no);

		return deleteSaleOrderCheckInInfo(where);
	}

	/**
	 * 根据Id和发送状态删除销售订单表中的某一条数据
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteSaleOrderInfoById(String appId, String userid,
			String seg_no, String sendState) {
		// Adds an exact SENDSTATE match, so only the row with that send state is removed.
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid)
				+ " and SEG_NO=" + sqlValue(seg_no) + " and SENDSTATE=" + sqlValue(sendState);
		return deleteSaleOrderCheckInInfo(where);
	}

	/**
	 * 根据Id删除销售订单表中的某一条数据
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteSaleOrder(String appId, String userid,
			String seg_no) {
		boolean isSuccess = false;
		// A null or empty userid returns false with no database access.
		if (userid != null && !"".equals(userid)) {
			boolean exist = isExistRecord(appId, BusinessTable.TABLE_SALEORDER,
					"SENDSTATE like '%y%' and USERID=" + sqlValue(userid) + " and SEG_NO=" + sqlValue(seg_no));
			if (exist) {
				// The existence check needs SENDSTATE to contain y, but this delete removes every
				// row for the id, user and segment whatever its send state.
				isSuccess = deleteSaleOrderInfoById(appId, userid, seg_no);
			}
		}
		return isSuccess;
	}

	/**
	 * 根据Id删除销售订单表中的某一条数据
	 * 
	 * @param item
	 * @return
	 */
	public static boolean deleteSaleOrder(BusinessBaseInfo item) {
		boolean isSuccess = false;
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			boolean exist = isExistRecord(item.getmApplicationId(),
					BusinessTable.TABLE_SALEORDER,
					"SENDSTATE like '%y%' and USERID=" + sqlValue(item.getUserid()) + " and SEG_NO=" + sqlValue(item.getseg_no()));
			if (exist) {
				// Unlike the String overload, this deletes only rows whose SENDSTATE equals the
				// item's own; e.g. a stored "py" row is removed for an item with "py" but not for
				// one with "fy".
				isSuccess = deleteSaleOrderInfoById(
						item.getmApplicationId(), item.getUserid(),
						item.getseg_no(), item.getSendState());
			}
		}
		return isSuccess;
	}

	/**
	 * 获取是否存在某条数据
	 * 
	 * @param appid
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		boolean isExist = false;
		// Any null or empty argument yields false without querying.
		if (appid != null && !"".equals(appid)) {
			if (tableName != null && !"".equals(tableName)) {
				if (whereParams != null && !"".equals(whereParams)) {
					List<SaleOrder> infoList = new ArrayList<SaleOrder>();
					// whereParams is appended after " and ", so it must not begin with where
					// itself.
					ArrayList<Map<String, String>> result = Location_DBHelper
							.getDBHelper().query(
									tableName,
									null,
									" where APPID=" + sqlValue(appid) + " and "
											+ whereParams, null, null);
					// Any matching row counts as existing.
					isExist = (result.size() == 0 ? false : true);
				}
			}
		}

		return isExist;
	}

	/**
	 * 根据条件获取销售订单列表
	 * 
	 * @return
	 */
	public static ArrayList<SaleOrder> getSaleOrderInfoList(String where) {
		ArrayList<SaleOrder> resultList = new ArrayList<SaleOrder>();
		List<SaleOrder> infoList = new ArrayList<SaleOrder>();
		String orderBy = "";// orderBy if need order by
		// DEPT_NAME, TELEPHONE and REMARK are not read; the department name comes only from the
		// JSON below.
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
				.query(BusinessTable.TABLE_SALEORDER, columns, where, null,
						orderBy);
		Map<String, String> resultInfo;
		try {
			for (int j = 0; j < result.size(); j++) {
				resultInfo = result.get(j);
				SaleOrder saleOrder = new SaleOrder();
				saleOrder.setUserid(resultInfo.get("USERID"));
				// A null or non-numeric FLAG throws NumberFormatException, caught at the end,
				// which stops the loop and returns only rows already added.
				saleOrder.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				saleOrder.setmApplicationId(resultInfo.get("APPID"));
				saleOrder.setShyj(resultInfo.get("SHYJ"));
				saleOrder.setseg_no(resultInfo.get("SEG_NO"));
				saleOrder.setCan_operate(resultInfo.get("CAN_OPERATE"));
				saleOrder.setSendState(resultInfo.get("SENDSTATE"));
				// The displayed status depends on SENDSTATE: "py" shows NEXT_STATUS_NAME, "fy"
				// shows REFUSE_STATUS, anything else shows APPLY_STATUS.
				if ("py".equals(resultInfo.get("SENDSTATE"))) { // 已通过
					saleOrder.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if ("fy".equals(resultInfo.get("SENDSTATE"))) { // 已拒绝
					saleOrder.setApply_status(resultInfo.get("REFUSE_STATUS"));
				} else {
					saleOrder.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				saleOrder.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				saleOrder.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				saleOrder.setSelfJson(resultInfo.get("SELFJSON"));
				// 解析保存的JSON
				String jsonStr = resultInfo.get("SELFJSON");
				// Values from the stored JSON override several column values set above: APPID
				// becomes s_draft_id, and segment, can_operate, next_status_name and refuse_status
				// are replaced.
				JSONObject obj = new JSONObject(jsonStr);

				// getString throws if a key is missing, which ends parsing for this and all later
				// rows.
				saleOrder.setCurrency_name(obj.getString("currency_name"));

				saleOrder.setmApplicationId(obj.getString("s_draft_id"));

				saleOrder.setShzt(obj.getString("next_status"));

				saleOrder.setseg_no(obj.getString("seg_no"));

				saleOrder.setCan_operate(obj.getString("can_operate"));

				saleOrder.setContract_id(obj.getString("contract_id"));

				saleOrder.setTrade_type(obj.getString("trade_type"));

				saleOrder.setUser_name(obj.getString("user_name"));
				saleOrder.setSign_user_name(obj.getString("sign_user_name"));

				saleOrder.setSale_business_type(obj
						.getString("sale_business_type"));

				saleOrder.setS_draft_id(obj.getString("s_draft_id"));

				saleOrder.setOrd_audit_status(obj
						.getString("ord_audit_status"));

				saleOrder.setBusiness_type_name(obj
						.getString("business_type_name"));

				saleOrder.setTotal_qty(obj.getString("total_qty"));

				saleOrder.setContract_status_name(obj
						.getString("contract_status_name"));

				saleOrder.setPay_style(obj.getString("pay_style"));

				saleOrder.setContract_type_name(obj
						.getString("contract_type_name"));

				saleOrder.setContract_amount(obj.getString("contract_amount"));

				saleOrder.setCust_name(obj.getString("cust_name"));

				saleOrder.setPay_type(obj.getString("pay_type"));

				saleOrder.setInterest_base_date(obj
						.getString("interest_base_date"));

				saleOrder.setReverse_accrual(obj.getString("reverse_accrual"));

				saleOrder.setInterest_rate(obj.getString("interest_rate"));

				saleOrder.setOverdue_accrual(obj.getString("overdue_accrual"));

				saleOrder.setEnd_pay_date(obj.getString("end_pay_date"));

				saleOrder.setAgree_pay_date(obj.getString("agree_pay_date"));

				saleOrder.setTransfer_tot_weight(obj
						.getString("transfer_tot_weight"));

				saleOrder.setOrd_cw_appr_person(obj
						.getString("ord_cw_appr_person"));

				saleOrder
						.setOrd_cw_appr_flag(obj.getString("ord_cw_appr_flag"));

				saleOrder.setModi_date(obj.getString("modi_date"));

				saleOrder.setCustomer_id(obj.getString("customer_id"));

				saleOrder.setOrd_sc_appr_person(obj
						.getString("ord_sc_appr_person"));

				saleOrder.setOrd_xs_appr_person(obj
						.getString("ord_xs_appr_person"));

				saleOrder.setOrd_zl_appr_person(obj
						.getString("ord_zl_appr_person"));

				saleOrder.setOrd_sc_appr_date(obj
						.getString("ord_sc_appr_date"));

				saleOrder.setOrd_zl_appr_date(obj
						.getString("ord_zl_appr_date"));

				saleOrder
						.setOrd_xs_appr_flag(obj.getString("ord_xs_appr_flag"));

				saleOrder
						.setOrd_zl_appr_flag(obj.getString("ord_zl_appr_flag"));

				saleOrder
						.setOrd_cw_appr_date(obj.getString("ord_cw_appr_date"));

				saleOrder
						.setOrd_xs_appr_date(obj.getString("ord_xs_appr_date"));

				saleOrder
						.setOrd_sc_appr_flag(obj.getString("ord_sc_appr_flag"));

				// 这个是部门名称

				if (obj.has("dept_name")) {
					// Only these optional keys are checked with has; every other key is required.
					saleOrder.setmDept_name(obj.optString("dept_name"));
				}
				if (obj.has("seg_name")) {
					saleOrder.setmCompany(obj.getString("seg_name"));
				}
				if (obj.has("gross_profit_percent")) {// 毛利率
					saleOrder.setGross_profit_percent(obj
							.getString("gross_profit_percent"));
				}

				saleOrder.setNext_status_name(obj
						.getString("next_status_name"));

				saleOrder.setRefuse_status(obj.getString("refuse_status"));

				// The zixiang array is required; an empty array gives an empty sub-item list.
				JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
				List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
				// A separate index j2 keeps the outer row index j intact.
				for (int j2 = 0; j2 < zixiangJsonArray.length(); j2++) {
					JSONObject zxobj = zixiangJsonArray.getJSONObject(j2);
					SaleOrderSubItem so = new SaleOrderSubItem();
					// The currency comes from the parent order, not the sub-item object.
					so.setCurrency_name(obj.getString("currency_name"));
					so.setContract_id(zxobj.getString("contract_id"));
					so.setPrice_style_desc(zxobj.getString("price_style_desc"));
					so.setProduct_type_name(zxobj
							.getString("product_type_name"));
					so.setContract_subid(zxobj.getString("contract_subid"));
					so.setProduct_type_id(zxobj.getString("product_type_id"));
					so.setOrd_qty(zxobj.getString("ord_qty"));
					so.setSale_price_at(zxobj.getString("sale_price_at"));
					so.setSpec(zxobj.getString("spec"));
					so.setSeg_no(zxobj.getString("seg_no"));
					so.setSale_price(zxobj.getString("sale_price"));
					so.setOrd_count(zxobj.getString("ord_count"));
					so.setShopsign(zxobj.getString("shopsign"));
					so.setGross_profit(zxobj.getString("gross_profit"));
					so.setDelivery_date(zxobj.getString("delivery_date"));
					subitems.add(so);
				}
				saleOrder.setSubItems(subitems);
				// Added only after all parsing succeeds, so a row that throws is never half-added.
				resultList.add(saleOrder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * 根据更新信息更新销售订单表
	 * 
	 * @param updateFileds
	 *            Map<String, String>
	 * @param where
	 *            更新条件
	 */
	public static boolean updateSaleOrderInfo(
			Map<String, String> updateFileds, String where) {
		boolean isSuccess = false;
		// A null map returns false without touching the database; an empty map is passed to the
		// helper.
		if (updateFileds == null) {
			return isSuccess;
		} else {
			isSuccess = Location_DBHelper.getDBHelper().update(
					BusinessTable.TABLE_SALEORDER, updateFileds, where);
		}
		return isSuccess;
	}

	/**
	 * 删除本地FLAG为2的数据中服务器返回列表里已不存在的记录
	 * 
	 * @param list
	 *            服务器返回的数据
	 */
	public static void checkApplyId_SaleOrder(List<SaleOrder> list) {
		// 获取当前用户的id
		String userid = list.get(0).getUserid();
		// 获取本地数据库中FLAG为2的数据
		List<SaleOrder> dealDataList = getSaleOrderInfoList("where USERID="+ sqlValue(userid) + " and flag like '%2%'");
		// The user id above comes from the first element, so the list must be non-empty or get(0)
		// throws.
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			localDealList.add(dealDataList.get(i).getmApplicationId()+ dealDataList.get(i).getseg_no());
		}

		List<String> netDealList = new ArrayList<String>();
		// 服务器返回的数据
		for (int i = 0; i < list.size(); i++) {
			// Keys join the application id and segment number, e.g. "A1" and "S2" give "A1S2", so
			// the same id in two segments counts as two entries.
			netDealList.add(list.get(i).getmApplicationId()+ list.get(i).getseg_no());
		}
		// Index i lines up with dealDataList because localDealList was built from it in the same
		// order.
		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				// Deletes every row with that id, user and segment, not only the ones whose flag
				// contains 2.
				deleteSaleOrderInfoById(
						dealDataList.get(i).getmApplicationId(),
						dealDataList.get(i).getUserid(), dealDataList.get(i)
								.getseg_no());
			}
		}
	}

	/**
	 * 删除本地当前用户FLAG为2的数据
	 */
	public static void deleteDealData(List<SaleOrder> list) {
		// 获取当前用户的id
		String userid = list.get(0).getUserid();
		// 获取本地数据库中FLAG为2的数据
		List<SaleOrder> dealDataList = getSaleOrderInfoList("where USERID="+ sqlValue(userid) + " and flag like '%2%'");
		// The list is used only for its first element's user id; each matching id, user and
		// segment loses all its rows, including ones whose flag lacks 2.
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteSaleOrderInfoById(
					dealDataList.get(i).getmApplicationId(),
					dealDataList.get(i).getUserid(), dealDataList.get(i)
							.getseg_no());
		}
	}
}
