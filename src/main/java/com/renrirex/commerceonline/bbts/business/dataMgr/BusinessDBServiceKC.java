/*
 * Keeps a local table of inventory report rows (tbl_report_KC_tot) through Location_DBHelper and
 * reads the related tbl_report_business table. checkKCTbl creates the table, or drops and rebuilds
 * it when its schema no longer matches TBL_REPORT_KC_TOT_FILEDS. The two insert methods run inside
 * one transaction. Before inserting, they remove the lowest batch number when four or more
 * distinct batches are already stored. The read methods turn grouped query results into KCInfo
 * lists or JSON arrays with percentage rates, and isDownLoadByBat_no compares a batch's stored row
 * count against the TOT_RECORD count it declares.
 */
package com.renrirex.commerceonline.bbts.business.dataMgr;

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

public class BusinessDBServiceKC {

	/**
	 * Builds a column-name map from the first and second entries of each TBL_REPORT_KC_TOT_FILEDS
	 * row; if a name appears twice, the later row's entry wins because the HashMap overwrites it.
	 */
	public static void creatKCTable(){
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ReportConstants.TableFileds.TBL_REPORT_KC_TOT_FILEDS.length; i++) {
			fileds.put(ReportConstants.TableFileds.TBL_REPORT_KC_TOT_FILEDS[i][0],
					ReportConstants.TableFileds.TBL_REPORT_KC_TOT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_report_KC_tot", fileds);
	}

	public static void creatKCTbl() {
		creatKCTable();
	}

	/**
	 * Must run before any read or insert here, since every other method assumes tbl_report_KC_tot
	 * exists with the current columns.
	 */
	public static void checkKCTbl() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				"tbl_report_KC_tot");
		if (!tblExist) {
			creatKCTable();
		} else {
			// A changed schema drops the table, so every stored batch is lost before the empty
			// table is recreated.
			if (Location_DBHelper.checkTblChg(
					"tbl_report_KC_tot",
					ReportConstants.TableFileds.TBL_REPORT_KC_TOT_FILEDS)) {

				// 删除表
				Location_DBHelper.getDBHelper().dropTable("tbl_report_KC_tot");
				creatKCTable();
			}

		}
	}
	
	//判断是否存在4个批次的数据
		public static boolean isExistFourBat_no(){
			String where = "";
			String orderBy = "";
			ArrayList<String> columns = new ArrayList<String>();
			// distinct() yields one result row per stored batch, so the result size is the number
			// of batches.
			columns.add("distinct(BAT_NO)");
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_KC_tot", columns, where, null, orderBy);
			Log.v("表中的批次数", result.size()+"");
			// Four is the threshold; for example, with batches 1, 2, 3 and 4 stored this returns
			// true and the caller removes batch 1.
			return result.size() >= 4? true : false; 
		}
		
		//根据批次号删除记录
		public static boolean deleteRowsByBat_no(String bat_no){
			// The batch number is quoted into the clause after escaping, so a value containing an
			// apostrophe stays inside the literal.
			return Location_DBHelper.getDBHelper().delete("tbl_report_KC_tot", " where bat_no='"+escapeSqlLiteral(bat_no)+"'");
		}

		//转义字符串常量中的单引号
		private static String escapeSqlLiteral(String value) {
			// Doubles each single quote, so O'Brien becomes O''Brien; a null argument becomes the
			// text "null" through String.valueOf.
			return String.valueOf(value).replace("'", "''");
		}

		//获取最小的批次号
		public static String getMinBat_no(){
			// Stays "0" if the query returns no rows.
			String bat_no = "0";
			String where = "";
			String orderBy = "";
			ArrayList<String> columns = new ArrayList<String>();
			columns.add("min(BAT_NO)");
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_KC_tot", columns, where, null, orderBy);
			if (result.size() > 0) {
				bat_no = result.get(0).get("min(BAT_NO)");
				// An aggregate over an empty table still returns one row whose value is null,
				// which is mapped to "0" here.
				if(bat_no == null) bat_no = "0";
			}
			return bat_no;
		}
		
		//插入库存信息并删除最小批次对应内的记录
		public synchronized static void insterKCTabInfo(List<KCInfo> bslist) {
			// The batch trim and all inserts share this transaction and commit together at the
			// end.
			Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
			// Trims before inserting, so the incoming batch is not counted; the lowest batch is
			// chosen as min(BAT_NO) under SQLite's ordering of the stored values.
			if(isExistFourBat_no()){
				deleteRowsByBat_no(getMinBat_no());
			}
			if (bslist != null) {
				// The index never advances because each inserted element is removed from position
				// 0, so the loop consumes the caller's list and leaves it empty.
				for(int i=0;i<bslist.size();){
					KCInfo info = bslist.get(i);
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
					fileds.put("REPORT_DATE", info.getReport_date());
					fileds.put("TOT_RECORD", info.getTot_record());
					Location_DBHelper.getDBHelper().inster(
							"tbl_report_KC_tot", fileds);
					// Removing the element shifts the next one to index 0, which ends the loop
					// once the list is empty.
					bslist.remove(i);
				}
			}
			Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
			Location_DBHelper.getDBHelper().lct_Database.endTransaction();
		}
		//插入服务器端的数据
		public synchronized static void insterKCTabInfo_Service(List<KCInfo> bslist) {
			// Same steps as insterKCTabInfo; both are static synchronized, so they share the class
			// lock and never run at the same time.
			Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
			if(isExistFourBat_no()){
				deleteRowsByBat_no(getMinBat_no());
			}
			if (bslist != null) {
				for(int i=0;i<bslist.size();){
					KCInfo info = bslist.get(i);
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
					fileds.put("REPORT_DATE", info.getReport_date());
					fileds.put("TOT_RECORD", info.getTot_record());
					Location_DBHelper.getDBHelper().inster(
							"tbl_report_KC_tot", fileds);
					bslist.remove(i);
				}
			}
			Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
			Location_DBHelper.getDBHelper().lct_Database.endTransaction();
		}

		// 删除已有数据
		public static void deleteKCTblInfo(String where) {
			// The where text goes to the helper unchanged, so it carries its own keyword in the
			// same form the other clauses here use.
			Location_DBHelper.getDBHelper().delete(
					"tbl_report_KC_tot", where);
		}

		// 获取库存信息的集合
		public static ArrayList<KCInfo> getKCInfoList(String where) {
			ArrayList<KCInfo> resultList = new ArrayList<KCInfo>();
			String orderBy = "";
			ArrayList<String> columns = new ArrayList<String>();
			// Selects every column so each KCInfo setter below finds its value; a column absent
			// from the row yields null.
			columns.add("*");
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_KC_tot", columns, where, null, orderBy);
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
				info.setReport_date(resultInfo.get("REPORT_DATE"));
				info.setTot_record(resultInfo.get("TOT_RECORD"));
				resultList.add(info);
			}
			return resultList;
		}

		public static KCInfo getMaxBatNo(String where) {

			String orderBy = "";
			ArrayList<String> columns = new ArrayList<String>();
			columns.add("MAX(BAT_NO) AS BAT_NO");
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_KC_tot", columns, where, null, orderBy);
			KCInfo info = new KCInfo();
			// Only a single aggregate row counts; an empty or null result, or a null maximum,
			// yields a batch number of "0".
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


		public static JSONArray getBusinessKCJsonArray(String bat_no) {

			// Builds the clause for every business type except the 库存汇总 rows, which are queried
			// separately just below.
			String where = getWhereSentence(bat_no);
			// The where keyword and the group by are written into the clause itself, which is then
			// passed as the selection text.
			String where_kchz = "where bat_no='"+escapeSqlLiteral(bat_no)+"' and business_type='库存汇总' group by BUSINESS_TYPE,DELIVERY_PERIOD";
			JSONArray array = new JSONArray();
			ArrayList<String> columns_kchz = new ArrayList<String>();
			columns_kchz.add("BUSINESS_TYPE");
			columns_kchz.add("DELIVERY_PERIOD");
			columns_kchz.add("NET_WEIGHT_JHQ");
			// In SQLite, when max() is the only aggregate, the bare columns NET_WEIGHT_JHQ and
			// REPORT_DATE come from the row that holds that maximum; the alias nwy is also what
			// getWhereSentence orders by.
			columns_kchz.add("max(NET_WEIGHT_YW) nwy");
			columns_kchz.add("REPORT_DATE");
			ArrayList<Map<String, String>> result_kchz = Location_DBHelper.getDBHelper().query(
					"tbl_report_KC_tot", columns_kchz, where_kchz, null, "");
			
			
			String orderBy = "";
			ArrayList<String> columns = new ArrayList<String>();
			columns.add("BUSINESS_TYPE");
			columns.add("DELIVERY_PERIOD");
			columns.add("NET_WEIGHT_JHQ");
			columns.add("max(NET_WEIGHT_YW) nwy");
			columns.add("REPORT_DATE");
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_KC_tot", columns, where, null, orderBy);
				// Any exception thrown while building, such as from JSON puts, is swallowed, and
				// the array is returned with whatever entries were already added.
				try {
					//先放库存汇总
					for (int i = 0; i < result_kchz.size(); i++) {
						JSONObject jsonObj = new JSONObject();
						Map<String, String> map = result_kchz.get(i);

						String percent = "";
						String storage_weight = map.get("NET_WEIGHT_JHQ");// 重量
						String sum_storage_weight = map.get("nwy");// 总重量
						try {
							// The rate is part over total rounded to two decimals: 12.5 / 50 =
							// 0.25, times 10000 rounds to 2500, divided by 100 gives 25.0, then
							// BaseTools.format and "%" are applied. A zero total raises no
							// exception here, because double division gives Infinity or NaN.
							double num = Double.parseDouble(storage_weight)
									/ Double.parseDouble(sum_storage_weight);
							percent = BaseTools.format(Math.round(num * 10000) / 100d) + "%";
						} catch (NumberFormatException e) {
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
					
					
					//放未处理的库存
					for (int i = 0; i < result.size(); i++) {
						JSONObject jsonObj = new JSONObject();
						Map<String, String> map = result.get(i);
						
						//百分比
						String percent = "";
						String storage_weight = map.get("NET_WEIGHT_JHQ");// 重量
						String sum_storage_weight = map.get("nwy");// 总重量
						try {
							double num = Double.parseDouble(storage_weight)
									/ Double.parseDouble(sum_storage_weight);
							percent = BaseTools.format(Math.round(num * 10000) / 100d) + "%";
						} catch (NumberFormatException e) {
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

		public static String getWhereSentence(String bat_no) {
			String where = "";
			ArrayList<String> columns = new ArrayList<String>();
			columns.add("distinct(BUSINESS_TYPE)");
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_KC_tot", columns, where, null, "");
			// The distinct business types are counted across the whole table, not only the given
			// batch; on an empty table the clause stays "".
			if (result.size() > 0) {

				// With exactly two types the grouped rows keep SQLite's order; otherwise they are
				// sorted by the nwy alias, which only exists in getBusinessKCJsonArray's column
				// list, so this clause depends on that caller.
				if (result.size() == 2) {
					where = "where BAT_NO='"+escapeSqlLiteral(bat_no)+"' and " +
							"BUSINESS_TYPE!='库存汇总' group by BUSINESS_TYPE,DELIVERY_PERIOD" ;// 除库存汇总之外的
				} else {
					where = "where BAT_NO='"+escapeSqlLiteral(bat_no)+"' and " +
							"BUSINESS_TYPE!='库存汇总' group by  BUSINESS_TYPE,DELIVERY_PERIOD order by nwy desc";

				}
			}
			return where;
		}

		public static JSONArray getBusinessKCDetailJsonArray(String business_type,
				String delivery_period,String net_weight_yw,String bat_no) {

			// Narrows to one batch, business type and delivery period, then groups by segment,
			// store type and period date so that each group yields one detail entry.
			String where = "where bat_no='"+escapeSqlLiteral(bat_no)+"' and business_type='"
					+ escapeSqlLiteral(business_type) + "' and delivery_period='"
					+ escapeSqlLiteral(delivery_period)
					+ "' group by seg_name,store_type,period_date";
			JSONArray array = new JSONArray();
			String orderBy = "";
			ArrayList<String> columns = new ArrayList<String>();
			columns.add("SEG_NAME");
			columns.add("STORE_TYPE");
			columns.add("PERIOD_DATE");
			columns.add("max(NET_WEIGHT_GS)");
			columns.add("NET_WEIGHT");
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_KC_tot", columns, where, null, orderBy);
				try {
					for (int i = 0; i < result.size(); i++) {
						JSONObject jsonObj = new JSONObject();
						Map<String, String> map = result.get(i);
						
						String percent = "";
						String storage_weight = map.get("NET_WEIGHT");// 重量
						// The denominator is the largest NET_WEIGHT_GS in the group, and the rate
						// is computed in the same way as in getBusinessKCJsonArray.
						String sum_storage_weight = map.get("max(NET_WEIGHT_GS)");// 总重量
						try {
							double num = Double.parseDouble(storage_weight)
									/ Double.parseDouble(sum_storage_weight);
							percent = BaseTools.format(Math.round(num * 10000) / 100d) + "%";
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						
						jsonObj.put("period_date", map.get("PERIOD_DATE"));
						jsonObj.put("sum_storage_weight", map.get("max(NET_WEIGHT_GS)"));
						// Every entry carries the same title, built from the arguments rather than
						// from the row.
						jsonObj.put("title", business_type+delivery_period+"业务库存:"+net_weight_yw+"吨");
						jsonObj.put("rate", percent);
						jsonObj.put("store_type", map.get("STORE_TYPE"));
						jsonObj.put("storage_weight", map.get("NET_WEIGHT"));
						// The seg_no key holds the SEG_NAME value.
						jsonObj.put("seg_no", map.get("SEG_NAME"));
						array.put(jsonObj);
					}
				} catch (Exception e) {
				}
			return array;
		}

		public static JSONArray getDataInfoToArrayJson(String where) {
			String orderBy = "";
			ArrayList<String> columns = new ArrayList<String>();
			columns.add("*");
			JSONArray jsonArray = new JSONArray();
			// Root rows are those whose LAST_BELONG_NM is 'first'; the caller's where is extended
			// with AND, so it must already contain a condition.
			String swhere2 = where + " AND LAST_BELONG_NM = 'first'";
			ArrayList<Map<String, String>> result;
			try {
				result = Location_DBHelper.getDBHelper().query("tbl_report_business", columns, swhere2,
						null, orderBy);
				// 主要是为了嵌套使用
				for (int i = 0; i < result.size(); i++) {
					Map<String, String> Info1 = result.get(i);
					JSONObject jsonObj = setBusinessInfoData(Info1);
					// Second level: rows whose LAST_BELONG_NM equals the parent row's REPORT_TYPE.
					swhere2 = where + " AND LAST_BELONG_NM ='"
							+ escapeSqlLiteral(Info1.get("REPORT_TYPE")) + "'";
					ArrayList<Map<String, String>> result2 = Location_DBHelper.getDBHelper().query(
							"tbl_report_business", columns, swhere2, null, "");
					JSONArray jiaohuoqiArray = new JSONArray();
					for (int j = 0; j < result2.size(); j++) {
						Map<String, String> Info2 = result2.get(j);
						JSONObject jiaohuoqiObj = setBusinessInfoData(Info2);
						jiaohuoqiArray.put(jiaohuoqiObj);
						// Third level: rows under the same REPORT_TYPE whose LAST_BELONG_NM equals
						// the second-level JIAOHUOQUJIAN.
						swhere2 = where + " AND REPORT_TYPE = '"
								+ escapeSqlLiteral(Info1.get("REPORT_TYPE")) + "' and LAST_BELONG_NM ='"
								+ escapeSqlLiteral(Info2.get("JIAOHUOQUJIAN")) + "'";
						ArrayList<Map<String, String>> result3 = Location_DBHelper.getDBHelper().query(
								"tbl_report_business", columns, swhere2, null, "");
						JSONArray segnoArray = new JSONArray();
						for (int k = 0; k < result3.size(); k++) {

							Map<String, String> Info3 = result3.get(k);

							JSONObject segnoObj = setBusinessInfoData(Info3);
							segnoArray.put(segnoObj);
							// Fourth level also fixes JIAOHUOQUJIAN and matches LAST_BELONG_NM to
							// the third-level SEG_NAME.
							swhere2 = where + " AND REPORT_TYPE = '"
									+ escapeSqlLiteral(Info1.get("REPORT_TYPE"))
									+ "' and JIAOHUOQUJIAN='"
									+ escapeSqlLiteral(Info2.get("JIAOHUOQUJIAN"))
									+ "'and LAST_BELONG_NM ='"
									+ escapeSqlLiteral(Info3.get("SEG_NAME")) + "'";
							ArrayList<Map<String, String>> result4 = Location_DBHelper.getDBHelper()
									.query("tbl_report_business", columns, swhere2, null,
											"");
							JSONArray mingxiArray = new JSONArray();
							for (int h = 0; h < result4.size(); h++) {
								Map<String, String> Info4 = result4.get(h);

								JSONObject mingxiObj = setBusinessInfoData(Info4);
								mingxiArray.put(mingxiObj);
								// The same array object is stored again on each pass, so the key
								// holds every detail row; it is only set when at least one detail
								// row exists.
								segnoObj.put("mingxi", mingxiArray);
							}
							// Like mingxi, segno and jiaohuoqi are attached only when their loop
							// runs at least once, so a node with no children has no key for them.
							jiaohuoqiObj.put("segno", segnoArray);
						}

						jsonObj.put("jiaohuoqi", jiaohuoqiArray);
					}
					jsonArray.put(jsonObj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return jsonArray;
		}

		public static ArrayList<Map<String, String>> getDataByCondition(String where,
				ArrayList<String> columns) {

			String orderBy = "";
			// The where and columns go to the helper unchanged, and the result rows are returned
			// as the helper built them.
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_KC_tot", columns, where, null,
					orderBy);
			return result;
		}

		public static ArrayList<Map<String, String>> getDataByUnionAll(
				List<String> columns1, List<String> columns2, String where) {

			// Both column lists and the where are handed to queryUnionAll on tbl_report_business
			// and its rows returned as they come back.
			ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().queryUnionAll("tbl_report_business",
					columns1, columns2, where);
			return list;
		}

		public static ArrayList<Map<String, String>> getDataBySql(String sql) {
			// Runs the complete SQL text as given, so any quoting of values must be done by the
			// caller.
			ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(sql);
			return list;
		}

		private static JSONObject setBusinessInfoData(Map<String, String> resultInfo)
				throws JSONException {

			// bat_no and storage_weight are always put; each other key is added only when the row
			// has a non-null value for it.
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
			if (resultInfo.get("REPORT_DATE") != null) {
				jsonObj.put("report_date", resultInfo.get("REPORT_DATE"));
			}
			return jsonObj;
		}

		public static String getBat_no() {
			String bat_no = "0";

			ArrayList<String> columns = new ArrayList<String>();
			String orderBy = "";
			columns.add("BAT_NO");
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_business", columns, null, null,
					orderBy);
			// Takes the first non-null BAT_NO in the returned order; "0" is returned only when
			// there are no rows, and null is returned when every row's BAT_NO is null.
			for (int i = 0; i < result.size(); i++) {
				bat_no = result.get(i).get("BAT_NO");
				if (bat_no != null) {
					break;
				}
			}
			return bat_no;
		}

		public static String getMaxBatNo() {
			String batNo = Location_DBHelper.getDBHelper()
					.getMaxValue("tbl_report_business", "BAT_NO");
			// An empty maximum, as from an empty table, is reported as "0".
			if (batNo.equals("")) {
				batNo = "0";
			}
			return batNo;
		}

		public static boolean isBat_noExist_KC(String bat_no) {
			ArrayList<String> columns = new ArrayList<String>();
			columns.add("BAT_NO");
			// Unlike the other lookups, the batch number is bound as a ? argument instead of being
			// quoted into the clause.
			List<Map<String, String>> list = Location_DBHelper.getDBHelper().query("tbl_report_business", columns, " where bat_no=?", new String[] { bat_no }, "");
			// The result reflects whether tbl_report_business holds rows of the given batch.
			if(list==null||list.size()==0){
				return false;
			}else{
				return true;
			}
		}
		
		/**
		 * 判断是否有数据
		 * @param bat_no
		 * @return
		 */
		public static boolean isHasData(String bat_no){
			// True when at least one row in tbl_report_KC_tot carries this batch number.
			List<Map<String, String>> list = getDataBySql("select bat_no from 'tbl_report_KC_tot' where bat_no='"+escapeSqlLiteral(bat_no)+"'");
			return !(list==null||list.size()==0);
		}
		
		/**
		 * 判断是否有数据
		 * @return
		 */
		public static boolean isHasData(){
			// True when tbl_report_KC_tot holds any row at all, whatever its batch.
			List<Map<String, String>> list = getDataBySql("select bat_no from 'tbl_report_KC_tot'");
			return !(list==null||list.size()==0);
		}
		
		/**
		 * 判断某一批次数据,获取数据是否完整
		 * @param bat_no
		 * @return
		 */
		public static boolean isDownLoadByBat_no(String bat_no){
			ArrayList<String> columns = new ArrayList<String>();
			columns.add("TOT_RECORD");
			// Grouping by TOT_RECORD returns one row per distinct declared total within the batch.
			String where = " where BAT_NO='"+escapeSqlLiteral(bat_no)+"' group by TOT_RECORD";
			List<Map<String, String>> ret = getDataByCondition(where, columns);
			//查出的应记录数
			double tot = 0;
			
			//实际数据库中的记录数
			double count = 0;
			
			// Only a single agreed total is used; no rows, conflicting totals or an unparsable
			// value leave tot at 0, which makes the method return false.
			if(ret.size() == 1){
				try {
					tot = Double.parseDouble(ret.get(0).get("TOT_RECORD"));
				} catch (NumberFormatException e) {
				}
			}
			
			//判断实际条数和应有条数是否相等
			if(tot != 0){
				
				// Counts the batch's stored rows and compares them with the declared total.
				ArrayList<String> columnsTot = new ArrayList<String>();
				columnsTot.add("count(*)");
				String where2 = " where bat_no='"+escapeSqlLiteral(bat_no)+"'";
				List<Map<String, String>> counts = getDataByCondition(where2, columnsTot);
				if(counts.size() > 0){
					try {
						count = Double.parseDouble(counts.get(0)
								.get("count(*)"));
					} catch (NumberFormatException e) {
					}
				}
				
				// Complete only when the two counts match exactly: a declared 120 with 120 stored
				// rows returns true, while 119 stored rows returns false.
				if(tot  == count){
					return true;
				}
			}
			return false;
		}
	
	
	
}
