/*
 * Stores debt report rows in the local table tbl_report_debt through the shared Location_DBHelper
 * instance, and reads them back as DebtInfo objects or JSON payloads. checkDebtTbl should run
 * first: it creates the table, or rebuilds it when the helper reports a column change. Downloaded
 * DebtInfo lists are written inside one transaction. The service variant first deletes the lowest
 * batch once four or more batch numbers are stored. Report readers turn query rows into nested
 * JSONArray structures with amounts formatted by BaseTools.format, and isDownLoadByBat_no checks
 * that a batch's stored row count matches its declared total.
 */
package com.renrirex.commerceonline.bbts.debt.dataMgr;

import android.database.DatabaseUtils;
import android.util.Log;

import com.renrirex.commerceonline.bbts.debt.entity.DebtInfo;
import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state: every method is static and works on the single table tbl_report_debt,
 * apart from the raw-SQL pass-through getDataBySql.
 */
public class DebtDBService extends ReportConstants{
	/**
	 * function:
	 * 创建欠款表信息表
	 * param  no
	 * retrun no
	 */
	public static void creatDebtTable(){
		// Each row of TBL_REPORT_DEBT_FILEDS is read as a pair: index 0 is the column name used as
		// the key, and index 1 is the value sent with it. Because this is a HashMap, a repeated
		// column name keeps only its last value.
		Map<String,String> fileds  = new HashMap<String, String>();
		for (int i = 0; i < TableFileds.TBL_REPORT_DEBT_FILEDS.length; i++) {
			fileds.put(TableFileds.TBL_REPORT_DEBT_FILEDS[i][0], TableFileds.TBL_REPORT_DEBT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_report_debt", fileds);
	}
	/**
	 * function:
	 * 创建欠款表信息表
	 * param  no
	 * retrun no
	 */
	public static void creatDebtTbl() {
		// Kept as a separate entry point; it only delegates, so schema creation stays in one
		// place.
		creatDebtTable();
	}
	/**
	 * function:
	 * 检查欠款表信息表
	 * param  no
	 * retrun no
	 */
	public static void checkDebtTbl() {
		// Creates the table only when it is missing. An existing table is left alone unless
		// checkTblChg reports that its columns differ from TBL_REPORT_DEBT_FILEDS.
		boolean isExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_report_debt");
		if(!isExist){
			creatDebtTbl();
			return ;
		}else{
			if(Location_DBHelper.checkTblChg("tbl_report_debt",TableFileds.TBL_REPORT_DEBT_FILEDS)){
				// Dropping before recreating discards every stored debt row, so any schema change
				// also clears downloaded batches.
				Location_DBHelper.getDBHelper().dropTable("tbl_report_debt");
				creatDebtTbl();
			}
		}
	}
	/**
	 * function:
	 * @param debtList
	 */
	public synchronized static void insterDebtTalInfo(List<DebtInfo> debtList){
		// The transaction opens before the null check, so a null list still begins and commits an
		// empty transaction.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if (debtList != null) {
			int size = debtList.size();
			for (int i = 0; i < size; i++) {
				DebtInfo debtinfo = debtList.get(i);
				// Builds a fresh column-to-value map for each row. The keys must match the column
				// names in TBL_REPORT_DEBT_FILEDS, and values are passed exactly as the getters
				// return them.
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", debtinfo.getSeg_no());
				fileds.put("SEG_NAME", debtinfo.getSeg_name());
				fileds.put("ACCSET_NO", debtinfo.getAccset_no());
				fileds.put("CUSTOMER_ID", debtinfo.getCustomer_id());
				fileds.put("MODI_DATE", debtinfo.getModi_date());
				fileds.put("BAT_NO", debtinfo.getBat_no());
				fileds.put("DEPT_NAME", debtinfo.getDept_name());
				fileds.put("CUSTOMER_NAME", debtinfo.getCustomer_name());
				fileds.put("SIGN_USER_ID", debtinfo.getSign_user_id());
				fileds.put("REPORT_TYPE", debtinfo.getReport_type());
				fileds.put("REPORT_TIME", debtinfo.getReport_time());
				fileds.put("DEBT_AMOUNT_1", debtinfo.getDebt_amount_1());
				fileds.put("DEBT_AMOUNT_2", debtinfo.getDebt_amount_2());
				fileds.put("DEBT_AMOUNT_3", debtinfo.getDebt_amount_3());
				fileds.put("DEBT_AMOUNT_TOT", debtinfo.getDebt_amount_tot());
				fileds.put("DEBT_AMOUNT_1_TOT", debtinfo.getDebt_amount_1_tot());
				fileds.put("DEBT_AMOUNT_2_TOT", debtinfo.getDebt_amount_2_tot());
				fileds.put("DEBT_AMOUNT_3_TOT", debtinfo.getDebt_amount_3_tot());
				fileds.put("DEBT_AMOUNT_TOT_SUM", debtinfo.getDebt_amount_tot_sum());
				fileds.put("DEBT_AMOUNT_1_P", debtinfo.getDebt_amount_1_p());
				fileds.put("DEBT_AMOUNT_2_P", debtinfo.getDebt_amount_2_p());
				fileds.put("DEBT_AMOUNT_3_P", debtinfo.getDebt_amount_3_p());
				fileds.put("DEBT_AMOUNT_TOT_P", debtinfo.getDebt_amount_tot_p());
				fileds.put("SIGN_USER_NAME", debtinfo.getSign_user_name());
				fileds.put("DEBT_AMOUNT_TOT_GS", debtinfo.getDebt_amount_tot_gs());
				fileds.put("DEBT_AMOUNT_1_GS", debtinfo.getDebt_amount_1_gs());
				fileds.put("DEBT_AMOUNT_2_GS", debtinfo.getDebt_amount_2_gs());
				fileds.put("DEBT_AMOUNT_3_GS", debtinfo.getDebt_amount_3_gs());
				fileds.put("TOT_RECORD", debtinfo.getTot_record());
				// The insert result is only printed. The loop goes on either way, and the
				// transaction is still marked successful afterwards.
				boolean result = Location_DBHelper.getDBHelper().inster("tbl_report_debt", fileds);
				System.out.println(result);
			}
		}
		// Marking the transaction successful and then ending it commits all inserts of this call
		// together. Rows written here are not committed until endTransaction runs.
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * function:
	 * 插入欠款信息，已有4个批次时先删除最小批次的数据
	 * @param debtList 插入后会被清空
	 */
	public synchronized static void insterDebtTalInfo_service(List<DebtInfo> debtList){
		// Pruning and inserting share this transaction, so they commit together. For example, with
		// batches 1, 2, 3 and 4 stored, batch 1's rows are deleted and the new rows are added,
		// leaving 2, 3, 4 and the new batch.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if(isExistFourBat_no()){
			deleteRowsByBat_no(getMinBat_no());
		}
		if (debtList != null) {
			// 每条插入后从列表中移除，下标始终为0
			for (int i = 0; i < debtList.size(); ) {
				DebtInfo debtinfo = debtList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", debtinfo.getSeg_no());
				fileds.put("SEG_NAME", debtinfo.getSeg_name());
				fileds.put("ACCSET_NO", debtinfo.getAccset_no());
				fileds.put("CUSTOMER_ID", debtinfo.getCustomer_id());
				fileds.put("MODI_DATE", debtinfo.getModi_date());
				fileds.put("BAT_NO", debtinfo.getBat_no());
				fileds.put("DEPT_NAME", debtinfo.getDept_name());
				fileds.put("CUSTOMER_NAME", debtinfo.getCustomer_name());
				fileds.put("SIGN_USER_ID", debtinfo.getSign_user_id());
				fileds.put("REPORT_TYPE", debtinfo.getReport_type());
				fileds.put("REPORT_TIME", debtinfo.getReport_time());
				fileds.put("DEBT_AMOUNT_1", debtinfo.getDebt_amount_1());
				fileds.put("DEBT_AMOUNT_2", debtinfo.getDebt_amount_2());
				fileds.put("DEBT_AMOUNT_3", debtinfo.getDebt_amount_3());
				fileds.put("DEBT_AMOUNT_TOT", debtinfo.getDebt_amount_tot());
				fileds.put("DEBT_AMOUNT_1_TOT", debtinfo.getDebt_amount_1_tot());
				fileds.put("DEBT_AMOUNT_2_TOT", debtinfo.getDebt_amount_2_tot());
				fileds.put("DEBT_AMOUNT_3_TOT", debtinfo.getDebt_amount_3_tot());
				fileds.put("DEBT_AMOUNT_TOT_SUM", debtinfo.getDebt_amount_tot_sum());
				fileds.put("DEBT_AMOUNT_1_P", debtinfo.getDebt_amount_1_p());
				fileds.put("DEBT_AMOUNT_2_P", debtinfo.getDebt_amount_2_p());
				fileds.put("DEBT_AMOUNT_3_P", debtinfo.getDebt_amount_3_p());
				fileds.put("DEBT_AMOUNT_TOT_P", debtinfo.getDebt_amount_tot_p());
				fileds.put("SIGN_USER_NAME", debtinfo.getSign_user_name());
				fileds.put("DEBT_AMOUNT_TOT_GS", debtinfo.getDebt_amount_tot_gs());
				fileds.put("DEBT_AMOUNT_1_GS", debtinfo.getDebt_amount_1_gs());
				fileds.put("DEBT_AMOUNT_2_GS", debtinfo.getDebt_amount_2_gs());
				fileds.put("DEBT_AMOUNT_3_GS", debtinfo.getDebt_amount_3_gs());
				fileds.put("TOT_RECORD", debtinfo.getTot_record());
				boolean result = Location_DBHelper.getDBHelper().inster("tbl_report_debt", fileds);
				// Removal happens whatever the insert returned, so the list is emptied even when
				// some inserts report false.
				debtList.remove(i);
				System.out.println(result);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	/**
	 * 是否存在记录
	 * @param bat_no
	 * @param UserId
	 * @return
	 */
	public static boolean isExistRecord(String bat_no,String UserId){
		// Returns false without any query when bat_no is null or empty, and true as soon as at
		// least one row matches both values.
		boolean result = false;
		String tableName = "tbl_report_debt";
		if (bat_no == null || "".equals(bat_no)) {
			return result;
		}else{
			if (tableName == null || "".equals(tableName)) {
				return result;
			}
			ArrayList<Map<String,String>> rArray = new ArrayList<Map<String,String>>();
			
			// Both values are escaped through quote. A null UserId becomes the quoted text null
			// and only matches that literal string. The where string carries its own leading
			// "where" keyword, which is the form the helper's query takes throughout this class.
			rArray = Location_DBHelper.getDBHelper().query(tableName, null,
					" where BAT_NO=" + quote(bat_no) +
					" and USER_ID=" + quote(UserId), null, null);
			int row = rArray.size();
			if (row != 0) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 更新指定表中指定记录
	 * @param where
	 * @return
	 */
	public static boolean updateDebtInfo(Map<String,String> updateFileds,String where){
		// A null map returns false without touching the database. The where string is passed
		// through unchanged, so callers must build and escape it themselves.
		if(updateFileds==null){
			return false;
		}else{
			return Location_DBHelper.getDBHelper().update("tbl_report_debt", updateFileds, where);
		}
	}

	/**
	 * 查询欠款表信息加载到list中,根据where条件
	 * @param where
	 * @return
	 */
	public static ArrayList<DebtInfo> getDebtInfoTblInfoList(String where){
		// Selects every column but copies only a subset of fields into each DebtInfo. Fields not
		// set here keep whatever DebtInfo holds by default. An empty orderBy leaves row order to
		// the database.
		ArrayList<DebtInfo> resultList = new ArrayList<DebtInfo>();
		ArrayList<String> columns = new ArrayList<String>();
		String orderBy = "";
		columns.add("*");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query("tbl_report_debt", columns, where, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			DebtInfo info = new DebtInfo();
			Map<String, String> m = new HashMap<String, String>();
			m = result.get(i);
			info.setModi_date(m.get("MODI_DATE"));
			info.setReport_type(m.get("REPORT_TYPE"));
			info.setSeg_no(m.get("SEG_NO"));
			info.setAccset_no(m.get("ACCSET_NO"));
			info.setBat_no(m.get("BAT_NO"));
			info.setSign_user_id(m.get("SIGN_USER_ID"));
			info.setReport_time(m.get("REPORT_TIME"));
			info.setCustomer_id(m.get("CUSTOMER_ID"));
			info.setCustomer_name(m.get("CUSTOMER_NAME"));
			info.setDebt_amount_1(m.get("DEBT_AMOUNT_1"));
			info.setDebt_amount_2(m.get("DEBT_AMOUNT_2"));
			info.setDebt_amount_3(m.get("DEBT_AMOUNT_3"));
			info.setDebt_amount_tot(m.get("DEBT_AMOUNT_TOT"));
			info.setCustomer_id(m.get("CUSTOMER_ID"));
			info.setCustomer_name(m.get("CUSTOMER_NAME"));
			resultList.add(info);
		}
		return resultList;
	}
	/**
	 * 查询表report_debt中第一个非空的批号，无数据时返回"0"
	 * @return
	 */
	public static String getDebBat_no(){
		// Returns the first non-null BAT_NO in query order, or "0" when the table has no rows. If
		// rows exist but every BAT_NO is null, the last assignment leaves null as the result.
		String bat_no = "0";
		ArrayList<String> columns = new ArrayList<String>();
		String orderBy = "";
		columns.add("BAT_NO");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, null, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> m = new HashMap<String, String>();
			m = result.get(i);
			bat_no = m.get("BAT_NO");
			if(bat_no!=null){
				break;
			}
		}
		return bat_no;
	}
	/**
	 * 根据where条件删除表report_debt中的记录
	 * @param where
	 */
	public static void deleteDebtInfoTblInInfo(String where){
		
		// The where string is handed to the helper as given. deleteRowsByBat_no shows the expected
		// form, including the leading "where" keyword.
		Location_DBHelper.getDBHelper().delete("tbl_report_debt", where);
	}
	/**
	 * 查询表report_debt公司汇总信息
	 * @param where 如：where bat_no = {}
	 * @return
	 */
	public static JSONArray getCompanyWeightSumJsonArray(String where){
		// Result shape is a one-element array holding an object whose "sum_array" key lists one
		// object per result row. The outer array stays empty if anything fails.
		JSONArray zixiang = new JSONArray();
		JSONObject zixiangObj = new JSONObject();
		JSONArray array = new JSONArray();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("SEG_NAME");
		// These min() aggregates collapse the matching rows, so one row comes back unless the
		// caller's where string adds a GROUP BY. With no matching rows, SQLite still returns one
		// row whose aggregates are null.
		columns.add("min(debt_amount_1_gs)");
		columns.add("min(debt_amount_2_gs)");
		columns.add("min(debt_amount_3_gs)");
		columns.add("min(debt_amount_tot_gs)");
		columns.add("REPORT_TIME");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		// Any exception, such as a null aggregate reaching Double.parseDouble, skips the rest of
		// the loop. The method then returns the still-empty outer array.
		try {
			for (int i = 0; i < result.size(); i++) {
				JSONObject jsonObj = new JSONObject();
				Map<String, String> m = new HashMap<String, String>();
				m = result.get(i);
				jsonObj.put("seg_name", m.get("SEG_NAME"));
				// Rows are read back under the exact select expression, for example
				// "min(debt_amount_1_gs)", so these keys must stay identical to the strings added
				// to columns.
				jsonObj.put("debt_amount_1_gs", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_1_gs)"))));
				jsonObj.put("debt_amount_2_gs", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_2_gs)"))));
				jsonObj.put("debt_amount_3_gs", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_3_gs)"))));
				jsonObj.put("debt_amount_tot_gs", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_tot_gs)"))));
				jsonObj.put("report_time", m.get("REPORT_TIME"));
				array.put(jsonObj);
			}
			zixiangObj.put("sum_array", array);
			zixiang.put(zixiangObj);
		} catch (Exception e) {
		}
		return zixiang;
	}
	/**
	 * 查询表report_debt部门汇总信息
	 * @param where 如：where bat_no = {}
	 * @return
	 */
	public static JSONArray getLeadJsonArray(String where){
		// Same pattern as the company summary, adding DEPT_NAME and the *_TOT amounts. Rows are
		// listed under "zixiang" rather than "sum_array".
		JSONArray zixiang = new JSONArray();
		JSONObject zixiangObj = new JSONObject();
		JSONArray array = new JSONArray();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("SEG_NAME");
		columns.add("DEPT_NAME");
		columns.add("min(debt_amount_1_tot)");
		columns.add("min(debt_amount_2_tot)");
		columns.add("min(debt_amount_3_tot)");
		columns.add("min(debt_amount_tot_sum)");
		columns.add("REPORT_TIME");
		// One output row per group only if the caller's where string ends with a GROUP BY.
		// Otherwise the min() aggregates fold all matches into a single row.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				JSONObject jsonObj = new JSONObject();
				Map<String, String> m = new HashMap<String, String>();
				m = result.get(i);
				jsonObj.put("seg_name", m.get("SEG_NAME"));
				jsonObj.put("dept_name", m.get("DEPT_NAME"));
				jsonObj.put("debt_amount_1_tot", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_1_tot)"))));
				jsonObj.put("debt_amount_2_tot", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_2_tot)"))));
				jsonObj.put("debt_amount_3_tot", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_3_tot)"))));
				jsonObj.put("debt_amount_tot_sum", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_tot_sum)"))));
				jsonObj.put("report_time", m.get("REPORT_TIME"));
				array.put(jsonObj);
			}
			zixiangObj.put("zixiang", array);
			zixiang.put(zixiangObj);
		} catch (Exception e) {
		}
		return zixiang;
	}
	/**
	 * 查询表report_debt签约人员汇总信息
	 * @param where 如：where bat_no = {}
	 * @return
	 */
	public static JSONArray getManagerJsonArray(String where){
		// Same pattern, one level further down: it adds SIGN_USER_NAME and reads the *_P amount
		// columns, listed under "zixiang".
		JSONArray zixiang = new JSONArray();
		JSONObject zixiangObj = new JSONObject();
		JSONArray array = new JSONArray();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("SEG_NAME");
		columns.add("DEPT_NAME");
		columns.add("SIGN_USER_NAME");
		columns.add("min(debt_amount_1_p)");
		columns.add("min(debt_amount_2_p)");
		columns.add("min(debt_amount_3_p)");
		columns.add("min(debt_amount_tot_p)");
		columns.add("REPORT_TIME");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				JSONObject jsonObj = new JSONObject();
				Map<String, String> m = new HashMap<String, String>();
				m = result.get(i);
				jsonObj.put("seg_name", m.get("SEG_NAME"));
				jsonObj.put("dept_name", m.get("DEPT_NAME"));
				jsonObj.put("sign_user_name", m.get("SIGN_USER_NAME"));
				jsonObj.put("debt_amount_1_p", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_1_p)"))));
				jsonObj.put("debt_amount_2_p", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_2_p)"))));
				jsonObj.put("debt_amount_3_p", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_3_p)"))));
				jsonObj.put("debt_amount_tot_p", BaseTools.format(Double.parseDouble(m.get("min(debt_amount_tot_p)"))));
				jsonObj.put("report_time", m.get("REPORT_TIME"));
				array.put(jsonObj);
			}
			zixiangObj.put("zixiang", array);
			zixiang.put(zixiangObj);
		} catch (Exception e) {
		}
		return zixiang;
	}
	/**
	 * 查询表report_debt客户明细信息
	 * @param where 如：where bat_no = {}
	 * @return
	 */
	public static JSONArray getEmpJsonArray(String where){
		// Plain per-row detail with no aggregation: each matching row becomes one object. Any
		// parse failure empties the whole result.
		JSONArray zixiang = new JSONArray();
		JSONObject zixiangObj = new JSONObject();
		JSONArray array = new JSONArray();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("SEG_NAME");
		columns.add("SIGN_USER_NAME");
		columns.add("DEPT_NAME");
		columns.add("CUSTOMER_NAME");
		columns.add("debt_amount_1");
		columns.add("debt_amount_2");
		columns.add("debt_amount_3");
		columns.add("debt_amount_tot");
		columns.add("REPORT_TIME");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				JSONObject jsonObj = new JSONObject();
				Map<String, String> m = new HashMap<String, String>();
				m = result.get(i);
				jsonObj.put("seg_name", m.get("SEG_NAME"));
				jsonObj.put("dept_name", m.get("DEPT_NAME"));
				jsonObj.put("customer_name", m.get("CUSTOMER_NAME"));
				jsonObj.put("debt_amount_1", BaseTools.format(Double.parseDouble(m.get("DEBT_AMOUNT_1"))));
				jsonObj.put("debt_amount_2", BaseTools.format(Double.parseDouble(m.get("DEBT_AMOUNT_2"))));
				jsonObj.put("debt_amount_3", BaseTools.format(Double.parseDouble(m.get("DEBT_AMOUNT_3"))));
				jsonObj.put("debt_amount_tot", BaseTools.format(Double.parseDouble(m.get("DEBT_AMOUNT_TOT"))));
				jsonObj.put("report_time", m.get("REPORT_TIME"));
				array.put(jsonObj);
			}
			zixiangObj.put("zixiang", array);
			zixiang.put(zixiangObj);
		} catch (Exception e) {
		}
		return zixiang;
	}
	/**
	 * 
	 * @param where 如：where bat_no = {}
	 * @return
	 */
	public static JSONArray getCustomerJsonArray(String where){
		// Like the detail query above without the segment name: department, customer, the four
		// amounts and report time, listed under "zixiang".
		JSONArray zixiang = new JSONArray();
		JSONObject zixiangObj = new JSONObject();
		JSONArray array = new JSONArray();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("DEPT_NAME");
		columns.add("CUSTOMER_NAME");
		columns.add("debt_amount_1");
		columns.add("debt_amount_2");
		columns.add("debt_amount_3");
		columns.add("debt_amount_tot");
		columns.add("REPORT_TIME");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				JSONObject jsonObj = new JSONObject();
				Map<String, String> m = new HashMap<String, String>();
				m = result.get(i);
				jsonObj.put("dept_name", m.get("DEPT_NAME"));
				jsonObj.put("customer_name", m.get("CUSTOMER_NAME"));
				jsonObj.put("debt_amount_1", BaseTools.format(Double.parseDouble(m.get("DEBT_AMOUNT_1"))));
				jsonObj.put("debt_amount_2", BaseTools.format(Double.parseDouble(m.get("DEBT_AMOUNT_2"))));
				jsonObj.put("debt_amount_3", BaseTools.format(Double.parseDouble(m.get("DEBT_AMOUNT_3"))));
				jsonObj.put("debt_amount_tot", BaseTools.format(Double.parseDouble(m.get("DEBT_AMOUNT_TOT"))));
				jsonObj.put("report_time", m.get("REPORT_TIME"));
				array.put(jsonObj);
			}
			zixiangObj.put("zixiang", array);
			zixiang.put(zixiangObj);
		} catch (Exception e) {
		}
		return zixiang;
	}
	/**
	 * 
	 * @param where 如：where bat_no = {}
	 * @return
	 */
	public static JSONArray getJsonArray(String where){
		NumberFormat nf=NumberFormat.getInstance();   
		nf.setGroupingUsed(false);
		
		// Result shape is a one-element array holding an object. Its "mian" key lists one summary
		// per segment, and its "zixiang" key lists one formatted object per matching detail row.
		JSONArray jsonArray = new JSONArray();//构建一个JSONArray对象
		JSONArray mainArray = new JSONArray();//构建一个JSONArray对象
		JSONArray ziArray = new JSONArray();//构建一个JSONArray对象
		JSONObject obj = new JSONObject();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("SEG_NAME");
		columns.add("DEPT_NAME");
		columns.add("DEBT_AMOUNT_1");
		columns.add("DEBT_AMOUNT_2");
		columns.add("DEBT_AMOUNT_3");
		columns.add("DEBT_AMOUNT_TOT");
		columns.add("REPORT_TIME");
		columns.add("CUSTOMER_NAME");
		columns.add("BAT_NO");
		// Detail rows come from the caller's where string. These drive both the "zixiang" list and
		// the per-segment totals.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		ArrayList<String> columns1 = new ArrayList<String>();
		columns1.add("sum(DEBT_AMOUNT_1)");
		columns1.add("sum(DEBT_AMOUNT_2)");
		columns1.add("sum(DEBT_AMOUNT_3)");
		columns1.add("sum(DEBT_AMOUNT_TOT)");
		String orderBy1 = "";
		ArrayList<Map<String, String>> result1 = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns1, where, null, orderBy1);
		for (int i = 0; i < result1.size(); i++) {
			Map<String, String> m = new HashMap<String, String>();
			m = result1.get(i);
			String sum_debt_amount_1 = m.get("sum(DEBT_AMOUNT_1)") == null ? BaseTools.format(0) : BaseTools.format( Double.parseDouble(m.get("sum(DEBT_AMOUNT_1)")));
			String sum_debt_amount_2 = m.get("sum(DEBT_AMOUNT_2)") == null ? BaseTools.format(0) : BaseTools.format( Double.parseDouble(m.get("sum(DEBT_AMOUNT_2)")));
		}
		int size = result.size();
		// The segment list is grouped over the whole table, ignoring the where string. A segment
		// with no matching detail rows still gets a "mian" entry whose seg_* totals come from its
		// untouched DebtInfo.
		String Sge_sql = "SELECT t.seg_name as seg_name FROM  tbl_report_debt t GROUP BY t.seg_name ;";
		ArrayList<Map<String, String>> segRet = getDataBySql(Sge_sql);
		ArrayList<DebtInfo> seg = new ArrayList<DebtInfo>();
		for (int i=0;i<segRet.size();i++) {
			DebtInfo info = new DebtInfo();
			String seg_name = segRet.get(i).get("seg_name");
			info.setSeg_name(seg_name);
			seg.add(info);
		}
		String count_debt_amount_1 = "0.0";
		String count_debt_amount_2 = "0.0";
		String count_debt_amount_3 = "0.0";
		String count_debt_amount_tot = "0.0";
		// Grand totals start as the text "0.0" and are accumulated as strings through
		// BaseTools.add across every detail row.
		for (int i = 0; i < size; i++) {
			Map<String, String> m = new HashMap<String, String>();
			m = result.get(i);
			JSONObject jsonObj = new JSONObject();
			double debt_amount_1 = 0;
			double debt_amount_2 = 0;
			double debt_amount_3 = 0;
			double debt_amount_tot = 0;
			// Missing amounts are replaced with "0" before parsing and before BaseTools.add, so a
			// null column counts as zero in both the row output and the totals.
			for (String key : new String[] {"DEBT_AMOUNT_1", "DEBT_AMOUNT_2", "DEBT_AMOUNT_3", "DEBT_AMOUNT_TOT"}) {
				if (m.get(key) == null) m.put(key, "0");
			}
			// Any exception from the adds, formatting or JSON puts in this block returns
			// jsonArray, which is still empty here, so the whole payload is dropped.
			try {
			try {
				debt_amount_1 = Double.parseDouble(m.get("DEBT_AMOUNT_1"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				debt_amount_2 = Double.parseDouble(m.get("DEBT_AMOUNT_2"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				debt_amount_3 = Double.parseDouble(m.get("DEBT_AMOUNT_3"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				debt_amount_tot = Double.parseDouble(m.get("DEBT_AMOUNT_TOT"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			count_debt_amount_1 = BaseTools.add(count_debt_amount_1,m.get("DEBT_AMOUNT_1"));
			count_debt_amount_2 = BaseTools.add(count_debt_amount_2,m.get("DEBT_AMOUNT_2"));
			count_debt_amount_3 = BaseTools.add(count_debt_amount_3,m.get("DEBT_AMOUNT_3"));
			count_debt_amount_tot = BaseTools.add(count_debt_amount_tot,m.get("DEBT_AMOUNT_TOT"));
			String sDebt_amount_1 = BaseTools.format(debt_amount_1);
			String sDebt_amount_2 = BaseTools.format(debt_amount_2);
			String sDebt_amount_3 = BaseTools.format(debt_amount_3);
			String sDebt_amount_tot = BaseTools.format(debt_amount_tot);
			
				jsonObj.put("report_time", m.get("REPORT_TIME"));
				jsonObj.put("customer_name", m.get("CUSTOMER_NAME"));
				jsonObj.put("dept_name", m.get("DEPT_NAME"));
				jsonObj.put("debt_amount_tot", sDebt_amount_tot);
				jsonObj.put("seg_name", m.get("SEG_NAME"));
				jsonObj.put("debt_amount_1", sDebt_amount_1);
				jsonObj.put("debt_amount_2", sDebt_amount_2);
				jsonObj.put("debt_amount_3", sDebt_amount_3);
				ziArray.put(jsonObj);
			} catch (Exception e) {
				return jsonArray;
			}
			// Each detail row adds its amounts to the segment whose name equals its SEG_NAME.
			// Running totals are stored back into that segment's DebtInfo as strings. For example,
			// rows of 100 and 50 in one segment leave "150.0".
			for (int j=0;j<seg.size();j++) {
				DebtInfo info = seg.get(j);
				if (info.getSeg_name().equals(m.get("SEG_NAME"))) {
					double dDebt_amount_1 = 0;
					double dDebt_amount_2 = 0;
					double dDebt_amount_3 = 0;
					double dDebt_amount_tot = 0;
					try {
						dDebt_amount_1 = Double.parseDouble(info.getDebt_amount_1());
					} catch (NumberFormatException e) {
						
					}
					try {
						dDebt_amount_2 = Double.parseDouble(info.getDebt_amount_2());
					} catch (NumberFormatException e) {
						
					}
					try {
						dDebt_amount_3 = Double.parseDouble(info.getDebt_amount_3());
					} catch (NumberFormatException e) {
						
					}
					try {
						dDebt_amount_tot = Double.parseDouble(info.getDebt_amount_tot());
					} catch (NumberFormatException e) {
						
					}
					dDebt_amount_1+=debt_amount_1;
					dDebt_amount_2+=debt_amount_2;
					dDebt_amount_3+=debt_amount_3;
					dDebt_amount_tot+=debt_amount_tot;
					info.setDebt_amount_1(String.valueOf(dDebt_amount_1));
					info.setDebt_amount_2(String.valueOf(dDebt_amount_2));
					info.setDebt_amount_3(String.valueOf(dDebt_amount_3));
					info.setDebt_amount_tot(String.valueOf(dDebt_amount_tot));
				}
			}
		}
		// Builds one summary object per segment. The sum_* values are the same grand totals in
		// every object, while the seg_* values are that segment's accumulated amounts.
		for (int j=0;j<seg.size();j++) {
			JSONObject json = new JSONObject();
			double seg_debt_amount_1 = 0;
			double seg_debt_amount_2 = 0;
			double seg_debt_amount_3 = 0;
			double seg_debt_amount_tot = 0;
			DebtInfo info = seg.get(j);
			try {
				seg_debt_amount_1 = Double.parseDouble(info.getDebt_amount_1());
			} catch (NumberFormatException e) {
				
			}
			try {
				seg_debt_amount_2 = Double.parseDouble(info.getDebt_amount_2());
			} catch (NumberFormatException e) {
					
			}
			try {
				seg_debt_amount_3 = Double.parseDouble(info.getDebt_amount_3());
			} catch (NumberFormatException e) {
					
			}
			try {
				seg_debt_amount_tot = Double.parseDouble(info.getDebt_amount_tot());
			} catch (NumberFormatException e) {		
			}
			// A JSONException here skips only this segment's object; the other segments are still
			// added.
			try {
				try {
					json.put("sum_debt_amount_1", BaseTools.format(Double.parseDouble(count_debt_amount_1)));
					json.put("sum_debt_amount_2", BaseTools.format(Double.parseDouble(count_debt_amount_2)));
					json.put("sum_debt_amount_3", BaseTools.format(Double.parseDouble(count_debt_amount_3)));
					json.put("sum_debt_amount_tot", BaseTools.format(Double.parseDouble(count_debt_amount_tot)));
					json.put("seg_debt_amount_1", BaseTools.format(seg_debt_amount_1));
					json.put("seg_debt_amount_2", BaseTools.format(seg_debt_amount_2));
					json.put("seg_debt_amount_3", BaseTools.format(seg_debt_amount_3));
					json.put("seg_debt_amount_tot", BaseTools.format(seg_debt_amount_tot));
					json.put("seg_name", info.getSeg_name());
				} catch (NumberFormatException e) {
				}
				
				mainArray.put(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			
		}
		try {
			// Assembles the final payload and writes all of it to the log at error level.
			obj.put("mian", mainArray);
			obj.put("zixiang", ziArray);
			jsonArray.put(obj);
			Log.e("jsonArray", jsonArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
	
	/**
	 * Runs the given SQL text as is, with no escaping, and returns rows as column-to-value maps.
	 */
	public static ArrayList<Map<String, String>> getDataBySql(String sql){
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		result = Location_DBHelper.getDBHelper().query(sql);
		return result;
	}
	
	/**
	 * 查询表report_debt指定列的最大值
	 * @param columns
	 * @return
	 */
	public static String getBatNo(String columns){
		// Returns whatever getMaxValue gives for the named column of tbl_report_debt, with no
		// defaulting.
		String tableName = "tbl_report_debt";
		String result = Location_DBHelper.getDBHelper().getMaxValue(tableName, columns);
		return result;
	}
	/**
	 * 查询表report_debt信息最大批号
	 * @return
	 */
	public static String getMaxBatNo(){
		// An empty result from the helper, as on an empty table, becomes "0". The equals call
		// expects the helper to return a non-null string.
		String result = Location_DBHelper.getDBHelper().getMaxValue("tbl_report_debt","BAT_NO");
		if (result.equals("")) {
			result= "0";
		}
		return result;
	}
	/**
	 * 查询表report_debt中第一个非空的批号，无数据时返回"0"
	 * @return
	 */
	public static String getBat_no(){
		// Same lookup as getDebBat_no: the first non-null BAT_NO in query order, or "0" only when
		// no rows come back.
		String bat_no = "0";
		ArrayList<String> columns = new ArrayList<String>();
		String orderBy = "";
		columns.add("BAT_NO");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, null, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> m = new HashMap<String, String>();
			m = result.get(i);
			bat_no = m.get("BAT_NO");
			if(bat_no!=null){
				break;
			}
		}
		return bat_no;
	}
	/**
	 * 表report_debt中是否有下载的数据
	 * @return
	 */
	public static boolean  isHasData(){
		// An empty table yields "0" and so false. Any stored batch number whose text is not
		// exactly "0" counts as data.
		if (getBat_no().equals("0")) {
			return false;
		}else{
			return true;
		}
	}
	/**
	 * DISTINCT returns one row per different BAT_NO, and null counts as one value. Four or more
	 * distinct values trigger pruning in insterDebtTalInfo_service.
	 */
	public static boolean isExistFourBat_no(){
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		String where = "";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("distinct(BAT_NO)");
		result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		if (result.size()>=4) {
			return true;
		}
		return false;
	}
	/**
	 * The min() aggregate always returns exactly one row. On an empty table its value is null,
	 * which becomes "0", so the loop only ever reads the first row.
	 */
	public static String getMinBat_no() {
		String bat_no = "0";
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		String where = "";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("min(BAT_NO)");
		result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> m = new HashMap<String, String>();
			m = result.get(i);
			bat_no = m.get("min(BAT_NO)");
			if (bat_no==null) {
				bat_no = "0";
			}
			break;
		}
		return bat_no;
	}
	public static boolean deleteRowsByBat_no(String bat_no){
		// The batch number is quoted and escaped, so it is compared as a SQL string literal.
		String whereClause = " where bat_no="+quote(bat_no);
		return Location_DBHelper.getDBHelper().delete("tbl_report_debt", whereClause);
	}

	/**
	 * sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so a'b
	 * becomes 'a''b'. String.valueOf turns null into the text null before escaping.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	/**
	 * function:
	 * @param where
	 * @param columns
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDataByCondition(String where,ArrayList<String> columns){
		// Queries only tbl_report_debt. The where string is used raw and may carry a GROUP BY, as
		// isDownLoadByBat_no does.
		String orderBy = "";
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		result = Location_DBHelper.getDBHelper().query("tbl_report_debt", columns, where, null, orderBy);
		return result ;
	}
	
	
	/**
	 * 是否完成记录是有记录的下载
	 * @param bat_no
	 * @return
	 */
	public static boolean isDownLoadByBat_no(String bat_no){
		
		// A batch counts as fully downloaded only when its rows carry exactly one distinct
		// TOT_RECORD value and the batch's row count equals that number. For example, TOT_RECORD
		// 120 with 120 rows gives true, and with 119 rows gives false.
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("TOT_RECORD");
		String where =" where BAT_NO="+quote(bat_no)+" group by TOT_RECORD";
		List<Map<String, String>> ret = getDataByCondition(where,columns);
		double tot = 0;
		// Zero or several distinct TOT_RECORD values leave tot at 0. A null or unparsable value
		// does the same, so these cases return false.
		if (ret.size() == 1) {
			try {
				String num = ret.get(0).get("TOT_RECORD");
				if(num == null){
					tot = 0;
				}else{
					tot = Double.parseDouble(num);
				}
				
			} catch (NumberFormatException e) {
			}
		}
		// With tot at 0 the count query is skipped and the method returns false.
		if (tot != 0) {
			ArrayList<String> columns_tot = new ArrayList<String>();
			columns_tot.add("count(*)");
			String where_tot = " where bat_no="+quote(bat_no);
			List<Map<String, String>> count = getDataByCondition(where_tot,columns_tot);
			double num = 0;
			if (count.size() > 0) {
				try {
					num = Double.parseDouble(count.get(0).get("count(*)"));
				} catch (NumberFormatException e) {
				}
			}
			// Both values come from integer text, so comparing the doubles directly is exact.
			if (tot == num) {
				return true;
			}
		}
		return false;
	}
}
