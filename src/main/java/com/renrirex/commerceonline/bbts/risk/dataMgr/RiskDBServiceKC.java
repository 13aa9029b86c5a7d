/*
 * Keeps a local table of stock-risk report rows grouped into numbered batches and turns them into
 * JSON for display. checkRiskTbl creates the table or rebuilds it when the column definitions
 * change, and that has to happen before any insert or query. The insert methods keep at most four
 * batches by removing the lowest-numbered one first. Later calls read a batch back as KCInfo
 * objects, raw maps, or JSON arrays with percentage rates. Every WHERE clause is built as text,
 * and each batch number or type passed in goes through escapeLiteral.
 */
package com.renrirex.commerceonline.bbts.risk.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.bbts.entity.KCInfo;
import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskDBServiceKC {
	/**
	 * Each entry of TBL_REPORT_FXKC_TOT_FILEDS is a pair: index 0 is the column name and index 1
	 * is its type. They are collected into a map, and the helper creates the table from that map
	 * with an auto-increment key.
	 */
	public static void creatRiskTable() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ReportConstants.TableFileds.TBL_REPORT_FXKC_TOT_FILEDS.length; i++) {
			fileds.put(ReportConstants.TableFileds.TBL_REPORT_FXKC_TOT_FILEDS[i][0],
					ReportConstants.TableFileds.TBL_REPORT_FXKC_TOT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				"tbl_report_FXKC_tot", fileds);
	}

	public static void creatRiskTbl() {
		creatRiskTable();
	}

	/**
	 * If checkTblChg reports a changed definition, the table is dropped and created again. Every
	 * stored batch is lost, so callers must expect an empty table afterwards.
	 */
	public static void checkRiskTbl() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				"tbl_report_FXKC_tot");
		if (!tblExist) {
			creatRiskTable();// 不存在则创建
		} else {
			if (Location_DBHelper.checkTblChg(
					"tbl_report_FXKC_tot",
					ReportConstants.TableFileds.TBL_REPORT_FXKC_TOT_FILEDS)) {
				// 表结构有变化则删除后重建
				Location_DBHelper.getDBHelper().dropTable(
						"tbl_report_FXKC_tot");
				creatRiskTable();
			}
		}
	}

	/**
	 * 判断库存风险信息表中是否已有四个bat_no
	 * 
	 */
	public static boolean isExistFourBat_no() {
		// The rows come from SELECT distinct(BAT_NO), so the list size is the number of different
		// batches. Four or more is the point at which the insert methods drop the lowest batch.
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String where = "";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("distinct(BAT_NO)");
		result = Location_DBHelper.getDBHelper().query(
				"tbl_report_FXKC_tot", columns, where,
				null, orderBy);
		Log.v("表中的批次数", result.size() + "");
		return result.size() >= 4;
	}

	/**
	 * 根据bat_no删除库存风险表中的记录
	 */
	public static boolean deleteRowsByBat_no(String bat_no) {
		// The helper receives the whole clause, including the leading "where" keyword. The batch
		// number is escaped, so a quote in it cannot end the literal early.
		boolean flag = Location_DBHelper.getDBHelper().delete(
				"tbl_report_FXKC_tot",
				" where bat_no='" + escapeLiteral(bat_no) + "'");
		return flag;
	}

	/**
	 * 取表中bat_no的最小值
	 * 
	 */
	public static String getMinBat_no() {
		// "0" is the fallback when nothing usable comes back. An aggregate over an empty table
		// still yields one row whose value is null, so the null check is what produces "0" in that
		// case.
		String bat_no = "0";
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String where = "";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("min(BAT_NO)");
		result = Location_DBHelper.getDBHelper().query(
				"tbl_report_FXKC_tot", columns, where,
				null, orderBy);
		if (0 < result.size()) {
			bat_no = result.get(0).get("min(BAT_NO)");
			if (bat_no == null) {
				bat_no = "0";
			}
		}

		return bat_no;

	}

	/**
	 * 插入库存风险信息
	 * 
	 * @param rklist
	 */
	public static synchronized void insterRiskTabInfo(List<KCInfo> rklist) {
		// Removing the oldest batch and inserting the new rows share one transaction. If anything
		// throws before setTransactionSuccessful, the finally block ends the transaction without
		// it being marked successful.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		try {
		// Rotation example: batches 101, 102, 103 and 104 are stored, and a list for 105 arrives.
		// The check finds four batches, getMinBat_no returns 101, its rows are deleted, and 102 to
		// 105 remain.
		if (isExistFourBat_no()) {
			deleteRowsByBat_no(RiskDBServiceKC.getMinBat_no());
		}
		if (rklist != null) {
			// i is never incremented. Each pass inserts the row at index 0 and then removes it, so
			// the loop ends when the caller's list is empty. The caller gets its list back
			// drained.
			for (int i = 0; i < rklist.size();) {
				KCInfo info = rklist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NAME", info.getSeg_name());
				fileds.put("BUSINESS_TYPE", info.getBusiness_type());
				fileds.put("DELIVERY_PERIOD", info.getDelivery_period());
				fileds.put("NET_WEIGHT_KC", info.getNet_weight_kc());
				fileds.put("REPORT_TYPE", info.getReport_type());
				fileds.put("NET_WEIGHT_YW", info.getNet_weight_yw());
				fileds.put("NET_WEIGHT_JHQ", info.getNet_weight_jhq());
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("NET_WEIGHT", info.getNet_weight());
				fileds.put("STORE_TYPE", info.getStore_type());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("PERIOD_DATE", info.getPeriod_date());
				fileds.put("NET_WEIGHT_GS", info.getNet_weight_gs());
				fileds.put("TOT_RECORD", info.getTot_record());
				fileds.put("REPORT_DATE", info.getReport_date());

				Location_DBHelper.getDBHelper().inster(
						"tbl_report_FXKC_tot", fileds);
				rklist.remove(i);
			}

		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		} finally {
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
		}

	}
	
	/**
	 * 插入库存风险信息
	 * 
	 * @param rklist
	 */
	public static synchronized void insterRiskTabInfo_KC(List<KCInfo> rklist) {
		// Same steps as insterRiskTabInfo. There is one transaction, the lowest batch is removed
		// once four exist, and the caller's list is drained row by row.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		try {
		if (isExistFourBat_no()) {
			deleteRowsByBat_no(RiskDBServiceKC.getMinBat_no());
		}
		if (rklist != null) {
			for (int i = 0; i < rklist.size();) {
				KCInfo info = rklist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NAME", info.getSeg_name());
				fileds.put("BUSINESS_TYPE", info.getBusiness_type());
				fileds.put("DELIVERY_PERIOD", info.getDelivery_period());
				fileds.put("NET_WEIGHT_KC", info.getNet_weight_kc());
				fileds.put("REPORT_TYPE", info.getReport_type());
				fileds.put("NET_WEIGHT_YW", info.getNet_weight_yw());
				fileds.put("NET_WEIGHT_JHQ", info.getNet_weight_jhq());
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("NET_WEIGHT", info.getNet_weight());
				fileds.put("STORE_TYPE", info.getStore_type());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("PERIOD_DATE", info.getPeriod_date());
				fileds.put("NET_WEIGHT_GS", info.getNet_weight_gs());
				fileds.put("TOT_RECORD", info.getTot_record());
				fileds.put("REPORT_DATE", info.getReport_date());

				Location_DBHelper.getDBHelper().inster(
						"tbl_report_FXKC_tot", fileds);
				rklist.remove(i);
			}

		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		} finally {
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
		}

	}

	/**
	 * 删除库存风险表中的信息
	 * 
	 */
	public static void deleteRiskTblInfo(String where) {
		// The where text goes to the helper unchanged. Callers must pass the full clause, keyword
		// included, as deleteRowsByBat_no does, and must escape any values in it themselves.
		Location_DBHelper.getDBHelper().delete(
				"tbl_report_FXKC_tot", where);
	}

	/**
	 * 取得风险的信息
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<KCInfo> getKCInfoList(String where) {
		// Selects every column and copies each row map into a new KCInfo. A column missing from
		// the row leaves that property null. An empty result gives an empty list, not null.
		ArrayList<KCInfo> resultList = new ArrayList<KCInfo>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("*");
		result = Location_DBHelper.getDBHelper().query(
				"tbl_report_FXKC_tot", columns, where,
				null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> resultInfo = result.get(i);
			KCInfo info = new KCInfo();
			info.setSeg_name(resultInfo.get("SEG_NAME"));
			info.setBusiness_type(resultInfo.get("BUSINESS_TYPE"));
			info.setDelivery_period(resultInfo.get("DELIVERY_PERIOD"));
			info.setNet_weight_kc(resultInfo.get("NET_WEIGHT_KC"));
			info.setReport_type(resultInfo.get("REPORT_TYPE"));
			info.setNet_weight_yw(resultInfo.get("NET_WEIGHT_YW"));
			info.setNet_weight_jhq(resultInfo.get("NET_WEIGHT_JHQ"));
			info.setNet_weight(resultInfo.get("NET_WEIGHT"));
			info.setStore_type(resultInfo.get("STORE_TYPE"));
			info.setBat_no(resultInfo.get("BAT_NO"));
			info.setPeriod_date(resultInfo.get("PERIOD_DATE"));
			info.setNet_weight_gs(resultInfo.get("NET_WEIGHT_GS"));
			info.setSeg_no(resultInfo.get("SEG_NO"));
			info.setTot_record(resultInfo.get("TOT_RECORD"));
			info.setReport_date(resultInfo.get("REPORT_DATE"));
			resultList.add(info);
		}
		return resultList;
	}

	/**
	 * 返回最大bat_no值
	 * 
	 * @param where
	 * @return
	 */
	public static KCInfo getMaxBatNo(String where) {
		KCInfo info = new KCInfo();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		// The alias lets the value be read under the key "BAT_NO". The returned KCInfo has only
		// bat_no set. It is "0" when the result is null, has no rows, has more than one row, or
		// holds a null maximum.
		columns.add("MAX(BAT_NO) AS BAT_NO");
		result = Location_DBHelper.getDBHelper().query(
				"tbl_report_FXKC_tot", columns, where,
				null, orderBy);
		if (result != null && result.size() == 1) {
			Map<String, String> resultInfo = result.get(0);
			if (resultInfo.get("BAT_NO") == null) {
				info.setBat_no("0");
			} else {
				info.setBat_no(resultInfo.get("BAT_NO"));
			}
		} else {
			info.setBat_no("0");
		}
		return info;
	}

	/**
	 * 返回查询的结果
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDataByCondition(
			String where, ArrayList<String> columns) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";

		result = Location_DBHelper.getDBHelper().query(
				"tbl_report_FXKC_tot", columns, where,
				null, orderBy);
		return result;
	}

	/**
	 * 返回Union all查询的结果
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDataByUnionAll(
			List<String> columns1, List<String> columns2, String where) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();

		// This reads tbl_report_risk, not the stock-risk table the other query methods use.
		result = Location_DBHelper.getDBHelper().queryUnionAll(
				"tbl_report_risk", columns1, columns2,
				where);
		return result;
	}

	
	/**
	 * 根据sql语句原生查询
	 * 
	 * @param sql
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDataBySql(String sql) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();

		result = Location_DBHelper.getDBHelper().query(sql);
		return result;
	}

	public static JSONArray getRiskKCJsonArray(String bat_no) {
		getMaxBatNo();
		String where = getWhereSentence(bat_no);
	   // The summary rows, whose business type is '库存汇总', are grouped per type and delivery period
	   // for this batch. They are emitted first, before the rows selected by getWhereSentence.
	   String where_kchz="where bat_no='" + escapeLiteral(bat_no) + "' and business_type='库存汇总' group by BUSINESS_TYPE,DELIVERY_PERIOD";
		JSONArray array = new JSONArray();
	
		ArrayList<String> columns_kchz = new ArrayList<String>();
		columns_kchz.add("BUSINESS_TYPE");
		columns_kchz.add("DELIVERY_PERIOD");
		columns_kchz.add("NET_WEIGHT_JHQ");
		// The alias nwy is the per-group denominator for the rate. The where from getWhereSentence
		// sorts on nwy, so both column lists must keep this alias.
		columns_kchz.add("max(NET_WEIGHT_YW) nwy");
		columns_kchz.add("REPORT_DATE");
		ArrayList<Map<String, String>> result_kchz = getDataByCondition(
				where_kchz, columns_kchz);

		ArrayList<String> columns = new ArrayList<String>();
		columns.add("BUSINESS_TYPE");
		columns.add("DELIVERY_PERIOD");
		columns.add("NET_WEIGHT_JHQ");
		columns.add("max(NET_WEIGHT_YW) nwy");
		columns.add("REPORT_DATE");
		ArrayList<Map<String, String>> result = getDataByCondition(where,
				columns);
		
		
		// 取每个业务类型下最大可售库存作为基数

		try {
			for (int i = 0; i < result_kchz.size(); i++) {	
				String percent = "";
				JSONObject jsonObj = new JSONObject();
				Map<String, String> map = result_kchz.get(i);
				// Rate example: NET_WEIGHT_JHQ "25" and nwy "80" give 0.3125. Times 10000 and
				// rounded that is 3125, and divided by 100.0 it is 31.25, which BaseTools.format
				// turns into the text before "%".
				String storage_weight = map.get("NET_WEIGHT_JHQ");
				String sum_storage_weight = map.get("nwy");
				// A null value makes Double.parseDouble throw NullPointerException and non-numeric
				// text throws NumberFormatException. In both cases rate stays "" and the row is
				// still emitted. A zero denominator does not throw, because double division gives
				// Infinity or NaN.
				try {
					double num = Double.parseDouble(storage_weight)
							/ Double.parseDouble(sum_storage_weight);
					percent = BaseTools.format(Math.round(num * 10000) / 100.0)+"%";
				} catch (NumberFormatException | NullPointerException e) {
				 e.printStackTrace();
				}

				jsonObj.put("report_date", map.get("REPORT_DATE"));
				jsonObj.put("jiaohuoqujian", map.get("DELIVERY_PERIOD"));
				jsonObj.put("sum_storage_weight", map.get("nwy"));
				jsonObj.put("rate", percent);
				jsonObj.put("business_type", map.get("BUSINESS_TYPE"));
				jsonObj.put("storage_weight", map.get("NET_WEIGHT_JHQ"));
				array.put(jsonObj);
			}
			// Same conversion as the summary loop, applied to the non-summary groups. The array
			// therefore holds the summary objects first and then these, in query order.
			for (int i = 0; i < result.size(); i++) {	
				String percent = "";
				JSONObject jsonObj = new JSONObject();
				Map<String, String> map = result.get(i);
				String storage_weight = map.get("NET_WEIGHT_JHQ");
				String sum_storage_weight = map.get("nwy");
				try {
					double num = Double.parseDouble(storage_weight)
							/ Double.parseDouble(sum_storage_weight);
					percent = BaseTools.format(Math.round(num * 10000) / 100.0)+"%";
				} catch (NumberFormatException | NullPointerException e) {
				 e.printStackTrace();
				}

				jsonObj.put("report_date", map.get("REPORT_DATE"));
				jsonObj.put("jiaohuoqujian", map.get("DELIVERY_PERIOD"));
				jsonObj.put("sum_storage_weight", map.get("nwy"));
				jsonObj.put("rate", percent);
				jsonObj.put("business_type", map.get("BUSINESS_TYPE"));
				jsonObj.put("storage_weight", map.get("NET_WEIGHT_JHQ"));
				array.put(jsonObj);
			}
			
		} catch (Exception e) {
		}
		return array;
	}
	
	public static String getWhereSentence(String bat_no){
		// The distinct types are counted over the whole table, not just this batch. If the table
		// is empty the method returns "". That empty clause carries neither the batch filter nor
		// the grouping.
		String where = "";
		
		ArrayList<String> columns=new ArrayList<String>();
		columns.add("distinct(BUSINESS_TYPE)");
		ArrayList<Map<String, String>> result=RiskDBServiceKC.getDataByCondition(where, columns);
		if (result.size() > 0) {
			// With exactly two distinct types the groups stay in query order. With any other
			// non-zero count they are sorted by nwy, largest first, which depends on the caller
			// selecting a column aliased nwy.
			if (result.size() == 2) {
				where="where bat_no='" + escapeLiteral(bat_no) + "' and BUSINESS_TYPE!='库存汇总' group by BUSINESS_TYPE,DELIVERY_PERIOD" ;
			} else {
				where="where bat_no='" + escapeLiteral(bat_no) + "' and  BUSINESS_TYPE!='库存汇总' group by BUSINESS_TYPE,DELIVERY_PERIOD order by nwy desc" ;
			}

		}
		return where;
	}

	public static JSONArray getRiskKCDetailJsonArray(String business_type,
			String delivery_period, String net_weight_yw,String bat_no) {
		// The filter is one batch, one business type and one delivery period, with rows grouped
		// per segment, store type and period date. All three values go through escapeLiteral.
		String where = "";
		where = "where bat_no='" + escapeLiteral(bat_no) + "' and  business_type='"
				+ escapeLiteral(business_type) + "' and delivery_period='" + escapeLiteral(delivery_period)
				+ "' group by seg_name,store_type,period_date"
				;
		JSONArray array = new JSONArray();

		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("SEG_NAME");
		columns.add("STORE_TYPE");
		columns.add("PERIOD_DATE");
		columns.add("max(NET_WEIGHT_GS)");
		columns.add("NET_WEIGHT");
		result = Location_DBHelper.getDBHelper().query(
				"tbl_report_FXKC_tot", columns, where,
				null, orderBy);

		try {
			for (int i = 0; i < result.size(); i++) {
				String percent = "";
				JSONObject jsonObj = new JSONObject();
				Map<String, String> map = result.get(i);
				// Rate is NET_WEIGHT over the group's max(NET_WEIGHT_GS), computed as in
				// getRiskKCJsonArray. For example, 12 over 48 gives 0.25 and 25.0 before "%".
				String storage_weight = map.get("NET_WEIGHT");
				String sum_storage_weight = map.get("max(NET_WEIGHT_GS)");
				// Only NumberFormatException is caught here. A null in either column throws
				// NullPointerException, which reaches the outer catch, so the array returned then
				// holds only the rows before it.
				try {
					double num = Double.parseDouble(storage_weight)
							/ Double.parseDouble(sum_storage_weight);
					// 保留小数点2位
					percent = BaseTools.format(Math.round(num * 10000) / 100.0)+"%";
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				jsonObj.put("period_date", map.get("PERIOD_DATE"));
				jsonObj.put("sum_storage_weight", map.get("max(NET_WEIGHT_GS)"));
				// The title is the same for every row: business type, delivery period and the
				// net_weight_yw the caller passed. The remaining keys come from each grouped row.
				jsonObj.put("title", business_type + delivery_period
						+ "风险库存:" + net_weight_yw + "吨");
				jsonObj.put("rate", percent);
				jsonObj.put("store_type", map.get("STORE_TYPE"));
				jsonObj.put("storage_weight", map.get("NET_WEIGHT"));
				jsonObj.put("seg_no", map.get("SEG_NAME"));
				array.put(jsonObj);
			}

		} catch (Exception e) {
		}
		return array;
	}

	/**
	 * bat_no and storage_weight are always put, even when their values are null. The other keys
	 * are added only when the row map holds a non-null value, so optional columns leave no key
	 * behind.
	 */
	private static JSONObject setRiskInfoData(Map<String, String> resultInfo)
			throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("bat_no", resultInfo.get("BAT_NO"));
		if (resultInfo.get("SEG_NAME") != null) {
			jsonObj.put("seg_name", resultInfo.get("SEG_NAME"));
		}
		if (resultInfo.get("RATE") != null) {
			jsonObj.put("rate", resultInfo.get("RATE"));
		}
		if (resultInfo.get("JIAOHUOQUJIAN") != null) {
			jsonObj.put("jiaohuoqujian", resultInfo.get("JIAOHUOQUJIAN"));
		}
		jsonObj.put("storage_weight", resultInfo.get("STORAGE_WEIGHT"));
		if (resultInfo.get("REPORT_TYPE") != null) {
			jsonObj.put("report_type", resultInfo.get("REPORT_TYPE"));
		}
		if (resultInfo.get("STORE_TYPE") != null) {
			jsonObj.put("store_type", resultInfo.get("STORE_TYPE"));
		}
		if (resultInfo.get("PERIOD_DATE") != null) {
			jsonObj.put("period_date", resultInfo.get("PERIOD_DATE"));
		}
		return jsonObj;
	}

	public static String getBat_no() {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		ArrayList<String> columns = new ArrayList<String>();
		String orderBy = "";
		columns.add("BAT_NO");
		// This reads tbl_report_risk with no filter and no ordering. The result is the first
		// non-null BAT_NO in the order the helper returns rows.
		result = Location_DBHelper.getDBHelper().query("tbl_report_risk",
				columns, null, null, orderBy);

		// "0" remains only when no rows come back. If rows exist but every BAT_NO is null, the
		// loop's last assignment leaves null as the return value.
		String bat_no = "0";
		for (int i = 0; i < result.size(); i++) {
			bat_no = result.get(i).get("BAT_NO");
			if (bat_no != null) {
				break;
			}
		}
		return bat_no;
	}

	/**
	 * 得到最大的Bat_no值
	 * 
	 * @return
	 */
	public static String getMaxBatNo() {
		String bat_no = null;
		bat_no = Location_DBHelper.getDBHelper().getMaxValue(
				"tbl_report_FXKC_tot", "BAT_NO");
		// Calling equals assumes getMaxValue returns a non-null string. An empty string, as for an
		// empty column, is mapped to "0".
		if (bat_no.equals("")) {
			bat_no = "0";
		}
		return bat_no;
	}

	/**
	 * 判断bat_no有没有数据
	 * 
	 * @return
	 */
	public static boolean isHasData(String bat_no) {
		// Raw SQL path. The result is true as soon as the batch has at least one row, and a null
		// or empty list counts as no data.
		List<Map<String, String>> list = getDataBySql("select bat_no from '"
				+ "tbl_report_FXKC_tot"
				+ "' where bat_no='" + escapeLiteral(bat_no) + "'");
		if (list == null || list.size() == 0) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * 判断表中有没有数据
	 * 
	 * @return
	 */
	public static boolean isHasData() {
		// Same check as the overload, but without a batch filter. It is true when the table holds
		// any row at all.
		List<Map<String, String>> list = getDataBySql("select bat_no from '"
				+ "tbl_report_FXKC_tot"
				+ "'");
		if (list == null || list.size() == 0) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 判断当前批次的数据是否下载完整(通过当前批次的TOT_RECORD与表中当前批次的数目比较)
	 * 
	 * @param bat_no
	 *            当前的批次
	 */

	public static boolean isDownLoadByBat_no(String bat_no) {
		// 先取TOT_RECORD的值，看服务器有没有给值
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("TOT_RECORD");
		// Grouping by TOT_RECORD yields one row per distinct value within the batch. Only exactly
		// one group counts. A batch whose rows disagree on TOT_RECORD, or that has no rows, keeps
		// tot at 0.
		String where = " where BAT_NO='" + escapeLiteral(bat_no) + "' group by TOT_RECORD";
		List<Map<String, String>> ret = getDataByCondition(where, columns);
		double tot = 0;
		double count = 0;
		if (ret.size() == 1) {
			try {
				tot = Double.parseDouble(ret.get(0).get("TOT_RECORD"));
			} catch (NumberFormatException e) {
			}
		}
		// A tot of 0, whether unset, unparseable or really 0, makes the result false without
		// counting. Example: TOT_RECORD "120" on every row with 120 stored rows gives true; 119
		// stored rows gives false.
		if (tot != 0) {
			ArrayList<String> columnsTot = new ArrayList<String>();
			columnsTot.add("count(*)");
			where = " where bat_no='" + escapeLiteral(bat_no) + "'";
			List<Map<String, String>> counts = getDataByCondition(where,
					columnsTot);
			if (counts.size() > 0) {
				try {
					count = Double.parseDouble(counts.get(0).get("count(*)"));
				} catch (NumberFormatException e) {
				}
			}
			if (tot == count) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeLiteral(String value) {
		// Doubling each single quote keeps a value inside a SQL string literal, so O'K becomes
		// O''K. String.valueOf turns a null argument into the text "null", which is then matched
		// literally.
		return String.valueOf(value).replace("'", "''");
	}

}
