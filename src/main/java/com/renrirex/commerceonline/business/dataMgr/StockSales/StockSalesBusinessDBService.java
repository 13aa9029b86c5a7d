/*
 * Stores stock-sales records in one local table, with each row holding the whole record as JSON in
 * SELFJSON beside flat columns used for filtering. checkTable creates the table when it is absent
 * or when the helper reports a change. insterStockSalesTblInfo, checkApplyId_StockSales and
 * deleteDealData reconcile local rows with a fetched list, and getStockSalesInfoList rebuilds
 * StockSales objects from rows plus their JSON. Conditions are built by string concatenation with
 * values quoted through sqlValue; most helpers take them with a leading "where", but isExistRecord
 * takes only the conditions.
 */
package com.renrirex.commerceonline.business.dataMgr.StockSales;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.StockSales;
import com.renrirex.commerceonline.business.entity.StockSalesSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockSalesBusinessDBService {

	/**
	 * Builds a column-name to type map from TBL_STOCKSALES_FILEDS for the helper; as a HashMap, it
	 * need not keep the array's column order, and a repeated name keeps only its last type.
	 */
	public static void createStockSalesTbl() {
		Map<String, String> fileds = new HashMap<String, String>();

		for (int i = 0; i < StockSalesBusinessConstants.TableFileds.TBL_STOCKSALES_FILEDS.length; i++) {
			fileds.put(StockSalesBusinessConstants.TableFileds.TBL_STOCKSALES_FILEDS[i][0], StockSalesBusinessConstants.TableFileds.TBL_STOCKSALES_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES,
				fileds);

	}

	public static void creatTable() {
		createStockSalesTbl();
	}

	/**
	 * Creates the table when absent, and also calls createStockSalesTbl again when checkTblChg
	 * returns true for the current field array.
	 */
	public static void checkTable() {
		boolean isOK = Location_DBHelper.getDBHelper().tabIsExist(StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES);
		if (!isOK) {
			createStockSalesTbl();
		} else {
			if (Location_DBHelper.checkTblChg(StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES, StockSalesBusinessConstants.TableFileds.TBL_STOCKSALES_FILEDS)) {
				createStockSalesTbl();
			}
		}
	}

	/**
	 * A null list leaves the table untouched.
	 */
	public static void insterStockSalesTblInfo(List<StockSales> StockSalesInfoList) {

		if (null != StockSalesInfoList) {
			// 删除标记为2的单子
			deleteStockSalesCheckInInfo("where FLAG LIKE '%2%'");
			for (int i = 0; i < StockSalesInfoList.size(); i++) {
				StockSales p = StockSalesInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// Since such rows were just deleted, this matches only records inserted earlier in
				// this loop: two items with APPID A, flag 2, same user and segment give one row.
				if (isExistRecord(p.getmApplicationId(), StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES, " FLAG like '%2%' and USERID="
						+ sqlValue(p.getUserid()) + " and SEG_NO=" + sqlValue(p.getseg_no()))) {
					continue;
				} else {
					insertData(p, fileds);

				}
			}

			// 比较本地数据和网络数据，删除本地存在而网络没有的数据
			// 1.网络数据
			List<String> netIdList = new ArrayList<String>();
			// After this loop p is the last list item, whose user id and SEG_NO scope every query
			// and delete below; on an empty list p stays a fresh StockSales.
			StockSales p = new StockSales();
			for (int i = 0; i < StockSalesInfoList.size(); i++) {
				p = StockSalesInfoList.get(i);
				netIdList.add(StockSalesInfoList.get(i).getmApplicationId());
			}
			// 2.本地数据
			List<String> localIdList = new ArrayList<String>();
			ArrayList<StockSales> StockSalesList = getStockSalesInfoList(("where USERID="
					+ sqlValue(p.getUserid())));
			for (int i = 0; i < StockSalesList.size(); i++) {
				localIdList.add(StockSalesList.get(i).getmApplicationId());
			}
			// 3已办数据
			List<String> doneList = new ArrayList<String>();
			ArrayList<StockSales> doneStockSalesList = getStockSalesInfoList(("where USERID="
					+ sqlValue(p.getUserid()) + " and flag like '%5%'"));
			for (int i = 0; i < doneStockSalesList.size(); i++) {
				doneList.add(doneStockSalesList.get(i).getmApplicationId());
			}
			// 比较网络没有的数据
			List<String> diffList = new ArrayList<String>();
			for (int i = 0; i < localIdList.size(); i++) {
				if (!netIdList.contains(localIdList.get(i))) {
					diffList.add(localIdList.get(i));

				}
			}
			// 删除本地存在的而网络没有的数据（有已办数据时保留已办数据）
			for (int i = 0; i < diffList.size(); i++) {
				if (doneList.size() != 0) {
					for (int j = 0; j < diffList.size(); j++) {
						if (!doneList.contains(diffList.get(j))) {
							// TBL_STOCKSALES_FILEDS[8][0] resolves to SEG_NO only while that array
							// keeps its order.
							deleteStockSalesCheckInInfo("where APPID="
									+ sqlValue(diffList.get(j)) + " and USERID=" + sqlValue(p.getUserid())
									+ " and " + StockSalesBusinessConstants.TableFileds.TBL_STOCKSALES_FILEDS[8][0] + "="
									+ sqlValue(p.getseg_no()));
						}
					}
					break;
				}
				deleteStockSalesCheckInInfo("where APPID="
						+ sqlValue(diffList.get(i)) + " and USERID=" + sqlValue(p.getUserid())
						+ " and " + StockSalesBusinessConstants.TableFileds.TBL_STOCKSALES_FILEDS[8][0] + "="
						+ sqlValue(p.getseg_no()));
			}

		}

	}

	/**
	 * Wraps any value in single quotes via DatabaseUtils.sqlEscapeString, doubling embedded quotes
	 * (O'Neil becomes 'O''Neil'); null becomes the text 'null', not SQL NULL.
	 */
	private static String sqlValue(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * UPDATETIME is stamped with the current epoch milliseconds and FLAG stored as the int's
	 * decimal text; REMARK is not written.
	 */
	private static void insertData(StockSales p, Map<String, String> fileds) {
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
		Location_DBHelper.getDBHelper().inster(StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES, fileds);
	}

	/**
	 * where must start with the "where" keyword, as every caller here passes it.
	 */
	public static boolean deleteStockSalesCheckInInfo(String where) {
		return Location_DBHelper.getDBHelper().delete(StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES, where);
	}

	/**
	 * flag gets no wildcards, so unless the caller adds % this LIKE matches the whole FLAG value:
	 * "2" does not match "25".
	 */
	public static boolean deleteStockSalesInfoByFlag(String appId, String userid, String seg_no, String flag) {
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and "
				+ "SEG_NO=" + sqlValue(seg_no) + " and FLAG LIKE" + sqlValue(flag);
		return deleteStockSalesCheckInInfo(where);
	}

	/**
	 * Deletes every row for this APPID, user and segment, whatever its FLAG or SENDSTATE.
	 */
	public static boolean deleteStockSalesInfoById(String appId, String userid, String seg_no) {
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and "
				+ "SEG_NO=" + sqlValue(seg_no);
		return deleteStockSalesCheckInInfo(where);
	}

	public static boolean deleteStockSalesInfoById(String appId, String userid, String seg_no, String sendState) {
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and "
				+ "SEG_NO=" + sqlValue(seg_no) + " and SENDSTATE=" + sqlValue(sendState);
		return deleteStockSalesCheckInInfo(where);
	}

	/**
	 * Returns false for a null or empty user id, or when no row for this APPID, user and segment
	 * has SENDSTATE containing y; otherwise deletes all those rows, including ones without y.
	 */
	public static boolean deleteStockSales(String appId, String userid, String seg_no) {
		boolean delete = false;
		if (userid == null) {
			return delete;
		}
		if ("".equals(userid)) {
			return delete;
		}

		boolean isExist = isExistRecord(appId, StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES, "SENDSTATE like '%y%' and "
				+ "USERID=" + sqlValue(userid) + " and SEG_NO=" + sqlValue(seg_no));

		if (isExist) {
			delete = deleteStockSalesInfoById(appId, userid, seg_no);
		}

		return delete;
	}

	/**
	 * The delete also requires SENDSTATE to equal the item's send state, so if that differs from
	 * the stored value nothing is removed although the existence check passed.
	 */
	public static boolean deleteStockSales(BusinessBaseInfo item) {
		boolean isDelete = false;
		if (item == null || TextUtils.isEmpty(item.getUserid())) {
			return isDelete;
		}
		boolean isExist = isExistRecord(item.getmApplicationId(), StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES, "SENDSTATE like '%y%' and "
				+ "USERID=" + sqlValue(item.getUserid()) + " and SEG_NO=" + sqlValue(item.getseg_no()));

		if (isExist) {
			isDelete = deleteStockSalesInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
		}

		return isDelete;
	}

	/**
	 * where is appended as given, leading "where" included; orderBy is empty, so rows come in the
	 * helper's default order.
	 */
	public static ArrayList<StockSales> getStockSalesInfoList(String where) {
		ArrayList<StockSales> resultList = new ArrayList<StockSales>();

		List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();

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

		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES, columns, where, null, orderBy);

		// An exception in any row, such as a non-numeric FLAG, a null USERID or a SELFJSON without
		// zixiang, ends the loop, so only rows built before it are returned.
		try {

			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				StockSales p = new StockSales();
				p.setUserid(resultInfo.get("USERID"));
				p.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				p.setmApplicationId(resultInfo.get("APPID"));
				p.setShyj(resultInfo.get("SHYJ"));
				p.setseg_no(resultInfo.get("SEG_NO"));
				p.setCan_operate(resultInfo.get("CAN_OPERATE"));
				p.setSendState(resultInfo.get("SENDSTATE"));

				if ("py".equals(resultInfo.get("SENDSTATE"))) {
					p.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
					p.setApply_status(resultInfo.get("REFUSE_STATUS"));
				} else {
					p.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				p.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				p.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				p.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// Runs after the column setters and overwrites APPID, SEG_NO, CAN_OPERATE, the
				// status names and apply status with JSON values, for every field read before a
				// parse error. The py/fy status is applied again after it.
				json2Object(jsonStr, p, resultInfo.get("USERID").toString());
				if ("py".equals(resultInfo.get("SENDSTATE"))) {
					p.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
					p.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}

				// Parses the JSON again and replaces the sub items set by json2Object; a missing
				// key here ends the whole loop instead of one row.
				JSONObject zaljsonObject = new JSONObject(jsonStr);
				JSONArray zixiangJsonArray = zaljsonObject.getJSONArray("zixiang");
				List<BaseSubItem> subitems0 = new ArrayList<BaseSubItem>();
				for (int j = 0; j < zixiangJsonArray.length(); j++) {
					JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
					StockSalesSubItem so = new StockSalesSubItem();
					so.setOrder_card_subid(zxobj.getString("order_card_subid"));
					so.setProduct_name(zxobj.getString("product_name"));
					so.setShopsign(zxobj.getString("shopsign"));
					so.setSpec(zxobj.getString("spec"));
					subitems0.add(so);
				}
				p.setSubItems(subitems0);

				resultList.add(p);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * Fills the given StockSales from its stored JSON and returns it.
	 */
	private static Object json2Object(String json, StockSales p, String userid) {
		// Fields use getString, so a missing key throws and stops filling there: fields set before
		// it keep JSON values, the rest keep the caller's. Only dept_name and seg_name are
		// optional.
		try {
			JSONObject obj = new JSONObject(json);
			p.setUserid(userid);
			p.setSelfJson(obj.toString());
			p.setmApplicationId(obj.getString("order_card_id"));
			p.setShzt(obj.getString("next_status"));
			p.setseg_no(obj.getString("seg_no"));
			p.setCan_operate(obj.getString("can_operate"));
			p.setCust_name(obj.getString("cust_name"));
			p.setProduct_code_big_name(obj.getString("product_code_big_name"));
			p.setCntc_tot_weight(obj.getString("cntc_tot_weight"));
			p.setActuser_name(obj.getString("actuser_name"));
			p.setPeriod_num(obj.getString("period_num"));
			p.setSale_name(obj.getString("sale_name"));
			p.setStock_up_reason(obj.getString("stock_up_reason"));
			p.setApply_status(obj.getString("future_status"));
			p.setNext_status_name(obj.getString("next_status_name"));
			p.setRefuse_status(obj.getString("refuse_status"));
			if (obj.has("dept_name")) {
				p.setmDept_name(obj.optString("dept_name"));
			}
			if (obj.has("seg_name")) {
				p.setmCompany(obj.optString("seg_name"));
			}

			JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
			List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
			for (int j = 0; j < zixiangJsonArray.length(); j++) {
				JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
				StockSalesSubItem so = new StockSalesSubItem();
				so.setOrder_card_subid(zxobj.getString("order_card_subid"));
				so.setProduct_name(zxobj.getString("product_name"));
				so.setShopsign(zxobj.getString("shopsign"));
				so.setSpec(zxobj.getString("spec"));
				subitems.add(so);
			}
			p.setSubItems(subitems);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return p;
	}

	/**
	 * whereParams must omit "where", which this method adds with the APPID test; any null or empty
	 * argument yields false without a query.
	 */
	public static boolean isExistRecord(String appid, String tableName, String whereParams) {
		boolean isExist = false;
		if (appid == null || "".equals(appid)) {
			return isExist;
		}
		if (tableName == null || "".equals(tableName)) {
			return isExist;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return isExist;
		}
		List<String> columns = new ArrayList<String>();

		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID=" + sqlValue(appid) + " and " + whereParams,
				null, null);
		if (result.size() == 0)
			return isExist;
		return true;
	}

	/**
	 * A null map returns false without touching the database.
	 */
	public static boolean updateStockSalesInfo(Map<String, String> updateFileds, String where) {
		if (updateFileds == null)
			return false;
		return Location_DBHelper.getDBHelper().update(StockSalesBusinessConstants.BusinessTable.TABLE_STOCKSALES, updateFileds, where);
	}

	/**
	 * Deletes local rows with FLAG containing 2 whose APPID plus SEG_NO key is absent from the
	 * list, for the first item's user; an empty list throws at list.get(0).
	 */
	public static void checkApplyId_StockSales(List<StockSales> list) {
		// 网络返回的待审核数据
		String userid = list.get(0).getUserid();
		// 查询本地的待审核数据
		List<StockSales> dealDataList = getStockSalesInfoList("where USERID=" + sqlValue(userid) + " and flag like '%2%'");
		// 建立本地待审核列表
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join APPID and SEG_NO with no separator, so A1 + 01 and A10 + 1 both give A101
			// and count as one record.
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}
		// 建立网络待审核列表
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}
		// 在本地列表中进行匹配，查找网络列表中没有的
		for (int i = 0; i < localDealList.size(); i++) {
			// Index i lines up with dealDataList because localDealList was filled from it in the
			// same order.
			if (!netDealList.contains(localDealList.get(i))) {
				deleteStockSalesInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),
						dealDataList.get(i).getseg_no());
			}
		}
	}
	
	
	/**
	 * Only the first item's user id is used; an empty list throws at list.get(0).
	 */
	public static void deleteDealData(List<StockSales> list) {
		String userid = list.get(0).getUserid();
		// 查询本地的待审核数据
		List<StockSales> dealDataList = getStockSalesInfoList("where USERID=" + sqlValue(userid) + " and flag like '%2%'");

		// 删除本地全部待审核数据
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteStockSalesInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),
					dealDataList.get(i).getseg_no());
		}
	}

}
