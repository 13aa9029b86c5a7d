/*
 * Keeps two local SQLite tables: stainless-steel report rows in tbl_report_stainlesssteel and
 * their pack (weigh-slip) rows in tbl_report_pack. The check methods create each table, or drop
 * and rebuild it when its columns no longer match the field constants, so they should run before
 * any insert or query. Each insert method writes every report row and then its pack rows in one
 * transaction, and it stamps the pack rows with the report table's current sqlite_sequence value.
 * On read, a pack row is linked back through that ID. isDownLoadAll compares the pack row count
 * with the largest expected total stored on the pack rows.
 */
package com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr;

import com.renrirex.commerceonline.bbts.StainlessSteel.entity.PackInfo;
import com.renrirex.commerceonline.bbts.StainlessSteel.entity.StainlessSteelInfo;
import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StainlessSteelDBService {

	/**
	 * Holds the zero-based index of the last row written by insterStainlessSteelTblInfo, so
	 * inserting 3 rows leaves 2. It is shared by all callers, and no shown code resets it; the
	 * _service variant does not update it.
	 */
	public static int insertCount = 0;
	
	/**
	 * 创建不锈钢信息表
	 */
	public static void creatStainlessSteelTable() {
		// Builds a map from the two-column constant array, taking the first entry of each row as
		// the key and the second as the value. If a name appears twice, the later row wins,
		// because HashMap.put overwrites.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ReportConstants.TableFileds.TBL_REPORT_STAINLESSSTEEL_FILEDS.length; i++) {
			fileds.put(ReportConstants.TableFileds.TBL_REPORT_STAINLESSSTEEL_FILEDS[i][0], ReportConstants.TableFileds.TBL_REPORT_STAINLESSSTEEL_FILEDS[i][1]);
		}
			
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_report_stainlesssteel", fileds);
	}
	
	/**
	 * 创建不锈钢信息表
	 */
	public static void creatStainlessSteelTbl() {
		creatStainlessSteelTable();
	}
	
	/**
	 * 数据库表更新
	 */
	public static void checkStainlessSteelTbl() {
		// If the table is missing, it is created. If it exists but checkTblChg reports a change,
		// it is dropped and recreated, which discards every stored report row.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_report_stainlesssteel"); 
		if (!tblExist) {
			
			creatStainlessSteelTable();
		} else {
			
			if (Location_DBHelper.checkTblChg("tbl_report_stainlesssteel", ReportConstants.TableFileds.TBL_REPORT_STAINLESSSTEEL_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable("tbl_report_stainlesssteel");
				creatStainlessSteelTable();
			}
		}
	}
	
	/**
	 * 创建磅单信息表
	 */
	public static void creatPackTable() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ReportConstants.TableFileds.TBL_REPORT_PACK_FILEDS.length; i++) {
			fileds.put(ReportConstants.TableFileds.TBL_REPORT_PACK_FILEDS[i][0], ReportConstants.TableFileds.TBL_REPORT_PACK_FILEDS[i][1]);
		}
			
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_report_pack", fileds);
	}
	
	/**
	 * 创建磅单信息表
	 */
	public static void creatPackTbl() {
		creatPackTable();
	}
	
	/**
	 * 数据库表更新
	 */
	public static void checkPackTbl() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_report_pack"); 
		if (!tblExist) {
			
			creatPackTable();
		} else {
			
			// Dropping the pack table loses all pack rows, including the TOT_RECORD values that
			// isDownLoadAll relies on.
			if (Location_DBHelper.checkTblChg("tbl_report_pack", ReportConstants.TableFileds.TBL_REPORT_PACK_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable("tbl_report_pack");
				creatPackTable();
			}
		}
	}
	
	/**
	 * 插入不锈钢数据
	 * @param stlist
	 */
	public synchronized static void insterStainlessSteelTblInfo(List<StainlessSteelInfo> stlist) {
		// The transaction opens before the null check, so a null list still begins and commits an
		// empty transaction. Being synchronized, this method and the _service variant share the
		// class lock and never interleave with each other.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if (stlist != null) {
			int size = stlist.size();
			for (int i = 0; i < size; i++) {
				StainlessSteelInfo stainlessSteelTbl = stlist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", stainlessSteelTbl.getSeg_no());
				fileds.put("BAT_NO", stainlessSteelTbl.getBat_no());
				fileds.put("ACCSET_NO", stainlessSteelTbl.getAccset_no());
				fileds.put("FACTORY_PRODUCT_ID", stainlessSteelTbl.getFactory_product_id());
				fileds.put("PRODUCEING_AREA_NAME", stainlessSteelTbl.getProduceing_area_name());
				fileds.put("WPROVIDER_NAME", stainlessSteelTbl.getWprovider_name());
				fileds.put("CONTRACT_TYPE", stainlessSteelTbl.getContract_type());
				fileds.put("PERIOD_DATE", stainlessSteelTbl.getPeriod_date());
				fileds.put("SHOPSIGN", stainlessSteelTbl.getShopsign());
				fileds.put("SPEC", stainlessSteelTbl.getSpec());
				fileds.put("ACTUSER_CUSTOMER_NAME", stainlessSteelTbl.getActuser_customer_name());
				fileds.put("PURCHASE_CUSTOMER_NAME", stainlessSteelTbl.getPurchase_customer_name());
				fileds.put("SALE_CUSTOMER_NAME", stainlessSteelTbl.getSale_customer_name());
				fileds.put("MODI_DATE", stainlessSteelTbl.getModi_date());
				fileds.put("MODI_PERSON", stainlessSteelTbl.getModi_person());
				fileds.put("REPORT_TYPE", stainlessSteelTbl.getReport_type());
				fileds.put("TOTAL_WEIGHT", stainlessSteelTbl.getTotal_weight());
				fileds.put("TOTAL_QTY", stainlessSteelTbl.getTotal_qty());
				fileds.put("TOT_WEIGHT_ACTUSER", stainlessSteelTbl.getTot_weight_actuser());
				fileds.put("TOT_WEIGHT_SUM", stainlessSteelTbl.getTot_weight_sum());
				
				
				// The report row must be inserted before its packs. insterPackInfo reads the
				// table's sqlite_sequence value, which this insert has just advanced. If the
				// sequence was 41, this row takes it to 42, and every pack of this item is stored
				// with ID "42".
				Location_DBHelper.getDBHelper().inster("tbl_report_stainlesssteel", fileds);
				insertCount = i;
				//插入pack中的数据
				insterPackInfo(stainlessSteelTbl.getPack());
			}
		}
		
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * 插入不锈钢数据，插入后从列表中移除
	 * @param stlist
	 */
	public synchronized static void insterStainlessSteelTblInfo_service(List<StainlessSteelInfo> stlist) {
		// Works like insterStainlessSteelTblInfo, but it empties the caller's list as it goes, so
		// the list must be modifiable. It does not touch insertCount.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if (stlist != null) {
			int i = 0;
			// 每次处理首条记录后将其移除，直到列表为空
			while (i < stlist.size()) {
				StainlessSteelInfo stainlessSteelTbl = stlist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", stainlessSteelTbl.getSeg_no());
				fileds.put("BAT_NO", stainlessSteelTbl.getBat_no());
				fileds.put("ACCSET_NO", stainlessSteelTbl.getAccset_no());
				fileds.put("FACTORY_PRODUCT_ID", stainlessSteelTbl.getFactory_product_id());
				fileds.put("PRODUCEING_AREA_NAME", stainlessSteelTbl.getProduceing_area_name());
				fileds.put("WPROVIDER_NAME", stainlessSteelTbl.getWprovider_name());
				fileds.put("CONTRACT_TYPE", stainlessSteelTbl.getContract_type());
				fileds.put("PERIOD_DATE", stainlessSteelTbl.getPeriod_date());
				fileds.put("SHOPSIGN", stainlessSteelTbl.getShopsign());
				fileds.put("SPEC", stainlessSteelTbl.getSpec());
				fileds.put("ACTUSER_CUSTOMER_NAME", stainlessSteelTbl.getActuser_customer_name());
				fileds.put("PURCHASE_CUSTOMER_NAME", stainlessSteelTbl.getPurchase_customer_name());
				fileds.put("SALE_CUSTOMER_NAME", stainlessSteelTbl.getSale_customer_name());
				fileds.put("MODI_DATE", stainlessSteelTbl.getModi_date());
				fileds.put("MODI_PERSON", stainlessSteelTbl.getModi_person());
				fileds.put("REPORT_TYPE", stainlessSteelTbl.getReport_type());
				fileds.put("TOTAL_WEIGHT", stainlessSteelTbl.getTotal_weight());
				fileds.put("TOTAL_QTY", stainlessSteelTbl.getTotal_qty());
				fileds.put("TOT_WEIGHT_ACTUSER", stainlessSteelTbl.getTot_weight_actuser());
				fileds.put("TOT_WEIGHT_SUM", stainlessSteelTbl.getTot_weight_sum());
				
				
				Location_DBHelper.getDBHelper().inster("tbl_report_stainlesssteel", fileds);
				//插入pack中的数据
				insterPackInfo(stainlessSteelTbl.getPack());
				
				// Removal comes after both the report row and its packs have been inserted. That
				// way, anything still in the list after an early exit has not been written.
				stlist.remove(i);
			}
		}
		
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	//插入pack中的数据，ID取不锈钢表当前的自增序号
	public static void insterPackInfo(List<PackInfo> packInfoList) {
		
		if (packInfoList != null) {
			
			int size = packInfoList.size();
			// The sequence is read once per call, so all packs in this list get the same ID. If
			// sqlite_sequence has no row for the table, getSeqNo returns an empty string and that
			// is stored instead.
			String strSeqNo = getSeqNo("tbl_report_stainlesssteel");
			for (int i = 0; i < size; i++) {
				
				PackInfo packInfo = packInfoList.get(i);
				
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("ID", strSeqNo);
				fileds.put("PACK_ID", packInfo.getPack_id());
				fileds.put("FACTORY_PRODUCT_ID", packInfo.getFactory_product_id());
				fileds.put("PACK_STATUS", packInfo.getPack_status());
				fileds.put("NET_WEIGHT", packInfo.getNet_weight());
				// TOT_RECORD is the expected total that isDownLoadAll later reads back through
				// max(TOT_RECORD).
				fileds.put("TOT_RECORD", packInfo.getTot_record());
				Location_DBHelper.getDBHelper().inster("tbl_report_pack", fileds);
			}
		}	
	}
	
	/**
	 * 删除不锈钢数据
	 * @param where
	 */
	public static void deleteStainlessSteelTblInInfo(String where) {
		// The where text goes straight to the helper. As at the other call sites here, it carries
		// its own "where" keyword.
		Location_DBHelper.getDBHelper().delete("tbl_report_stainlesssteel", where);
	}
	
	/**
	 * 删除磅单数据
	 * @param where
	 */
	public static void deletePackTblInInfo(String where) {
		Location_DBHelper.getDBHelper().delete("tbl_report_pack", where);
	}
	
	
	/**
	 * 获取不锈钢数据表tblList
	 */
	public static ArrayList<StainlessSteelInfo> getStainlessSteelTblInfoList(String where) {
		ArrayList<StainlessSteelInfo> resultList = new ArrayList<StainlessSteelInfo>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("*");
		// Selects every column with no ordering, so rows come back in whatever order the database
		// returns them.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_stainlesssteel", columns, where, null, orderBy);
		for(int i = 0 ; i < result.size() ; i++){
			Map<String, String> resultInfo = result.get(i);
			StainlessSteelInfo masterListTbl = new StainlessSteelInfo();
			// The row key is read under the lowercase name recodeId, unlike the uppercase data
			// columns. The pack lookup below matches pack ID against this value.
			masterListTbl.setRecodeId(resultInfo.get("recodeId"));
			masterListTbl.setSeg_no(resultInfo.get("SEG_NO"));
			masterListTbl.setBat_no(resultInfo.get("BAT_NO"));
			masterListTbl.setAccset_no(resultInfo.get("ACCSET_NO"));
			masterListTbl.setFactory_product_id(resultInfo.get("FACTORY_PRODUCT_ID"));
			masterListTbl.setProduceing_area_name(resultInfo.get("PRODUCEING_AREA_NAME"));
			masterListTbl.setWprovider_name(resultInfo.get("WPROVIDER_NAME"));
			masterListTbl.setContract_type(resultInfo.get("CONTRACT_TYPE"));
			masterListTbl.setPeriod_date(resultInfo.get("PERIOD_DATE"));
			masterListTbl.setShopsign(resultInfo.get("SHOPSIGN"));
			masterListTbl.setSpec(resultInfo.get("SPEC"));
			masterListTbl.setActuser_customer_name(resultInfo.get("ACTUSER_CUSTOMER_NAME"));
			masterListTbl.setPurchase_customer_name(resultInfo.get("PURCHASE_CUSTOMER_NAME"));
			masterListTbl.setSale_customer_name(resultInfo.get("SALE_CUSTOMER_NAME"));
			masterListTbl.setModi_date(resultInfo.get("MODI_DATE"));
			masterListTbl.setModi_person(resultInfo.get("MODI_PERSON"));
			masterListTbl.setReport_type(resultInfo.get("REPORT_TYPE"));
			masterListTbl.setTotal_weight(resultInfo.get("TOTAL_WEIGHT"));
			masterListTbl.setTotal_qty(resultInfo.get("TOTAL_QTY"));
			masterListTbl.setTot_weight_sum(resultInfo.get("TOT_WEIGHT_SUM"));
			masterListTbl.setTot_weight_actuser(resultInfo.get("TOT_WEIGHT_ACTUSER"));
			// 查找pack里的信息
			masterListTbl.setPack(getPackInfoList(" where ID='" + escapeSqlLiteral(resultInfo.get("recodeId")) + "'" 
												+ " AND FACTORY_PRODUCT_ID='" + escapeSqlLiteral(resultInfo.get("FACTORY_PRODUCT_ID")) + "'"));
			// Before it is added, each item's pack list is filled by a separate query on the
			// matching ID and FACTORY_PRODUCT_ID, with quotes doubled. So N report rows cost N+1
			// queries.
			resultList.add(masterListTbl);
		}
		
		return resultList;
	}
	
	//按实际用户统计 -- 用户名称 用户累计重量 总重量
	public static ArrayList<Map<String, String>> getStainlessSteelBySum(String bat_no) {
		ArrayList<Map<String, String>> resultList = new ArrayList<Map<String,String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("ACTUSER_CUSTOMER_NAME");
		// The grouping below yields one row per actual user, carrying the largest stored per-user
		// weight and overall weight. Result maps are keyed by the column expression text, such as
		// max(TOT_WEIGHT_SUM).
		columns.add("max(TOT_WEIGHT_ACTUSER)");
		columns.add("max(TOT_WEIGHT_SUM)");
		// 单引号转义，防止拼接SQL出错
		String safeBatNo = bat_no == null ? null : bat_no.replace("'", "''");
		// The group by clause is appended to the where text, which works only because the helper
		// uses the text verbatim. A null bat_no is concatenated as the word null, giving
		// bat_no='null'.
		String where = "where bat_no='" + safeBatNo + "' group by ACTUSER_CUSTOMER_NAME";
		resultList = Location_DBHelper.getDBHelper().query("tbl_report_stainlesssteel", columns, where, null, orderBy);
		
		return resultList;
	}
	
	
	/**
	 * 获取磅单信息
	 */
	public static ArrayList<PackInfo> getPackInfoList(String where) {
		ArrayList<PackInfo> resultList = new ArrayList<PackInfo>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("*");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_pack", columns, where, null, orderBy);
		for(int i = 0 ; i < result.size() ; i++){
			Map<String, String> resultInfo = result.get(i);
			PackInfo masterListTbl = new PackInfo();
			masterListTbl.setId(resultInfo.get("ID"));
			masterListTbl.setPack_id(resultInfo.get("PACK_ID"));
			masterListTbl.setFactory_product_id(resultInfo.get("FACTORY_PRODUCT_ID"));
			masterListTbl.setPack_status(resultInfo.get("PACK_STATUS"));
			masterListTbl.setNet_weight(resultInfo.get("NET_WEIGHT"));

			resultList.add(masterListTbl);
		}
		
		return resultList;
	}
	
	
	/**
	 * 获取不锈钢数据MAX的batNo
	 */
	public static StainlessSteelInfo getMaxBatNo(String where) {
		StainlessSteelInfo tblInfo = new StainlessSteelInfo();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		// The alias makes the result key BAT_NO. On an empty table, MAX returns one row holding
		// NULL, which falls into the "0" branch below.
		columns.add("MAX(BAT_NO) AS BAT_NO");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_stainlesssteel", columns, where, null, orderBy);
		if (result != null && result.size() == 1) {
			Map<String, String> resultInfo = result.get(0);
			
			if (resultInfo.get("BAT_NO") == null) {
				
				tblInfo.setBat_no("0");
			} else {
				
				tblInfo.setBat_no(resultInfo.get("BAT_NO"));
			}
		} else {
			
			// Zero rows or several rows also yield "0", so a caller cannot tell an empty table
			// from an unexpected result.
			tblInfo.setBat_no("0");
		}
		
		return tblInfo;
	}
	
	/**
	 * 更新不锈钢数据表
	 * @param updateFileds
	 * @param where
	 */
	public static void updateStainlessSteelTblInfo(Map<String, String> updateFileds, String where) {
		Location_DBHelper.getDBHelper().update("tbl_report_stainlesssteel", updateFileds, where);
	}
	
	/**
	 * 获取序列号
	 */
	public static String getSeqNo(String where) {
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("*");
		String strSeqNo = "";
		String s = "where name ='" + escapeSqlLiteral(where) + "'";
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("sqlite_sequence", columns, s, null, orderBy);
		if (result != null && result.size() == 1) {
			Map<String, String> resultInfo = result.get(0);
			strSeqNo = resultInfo.get("seq");
		}
		
		return strSeqNo;
	}
	
	// 单引号转义，用于拼接SQL字符串常量
	private static String escapeSqlLiteral(String value) {
		// Doubles single quotes so the value can sit inside a quoted SQL literal: O'Neil becomes
		// O''Neil. A null passes through and then appears as the word null when concatenated.
		return value == null ? null : value.replace("'", "''");
	}
	
	/*
	 * 获取BatNo
	 */
	public static String getBat_no() {
		 
		 // Returns the first non-null BAT_NO in the unordered query result, not the largest. An
		 // empty table gives "0". If every row holds null, the loop overwrites the default with
		 // null and returns null.
		 String bat_no = "0";
		 ArrayList<String> columns = new ArrayList<String>();
		 String orderBy = "";
		 columns.add("BAT_NO");
		 ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_stainlesssteel", columns, null, null, orderBy); 
		 for (int i = 0; i < result.size(); i++) {
			bat_no = result.get(i).get("BAT_NO");
			if(bat_no != null) {
				break;
			}
		 }
		 
		 return bat_no;
	 }
	 
	 public static String getMaxBatNo() {
		 String bat_no = Location_DBHelper.getDBHelper().getMaxValue("tbl_report_stainlesssteel", "BAT_NO");
		 // An empty result from getMaxValue is turned into "0", matching what getMaxBatNo(String)
		 // returns for an empty table.
		 if (bat_no.equals("")) {
			 bat_no = "0";
		 }
		 
		 return bat_no;
	 }
	 
	 
	 // 根据条件获取pack表中的值 
	 public static ArrayList<Map<String, String>> getDataByCondition(String where, ArrayList<String> columns){
		 String orderBy = "";
		 ArrayList<Map<String, String>> ret = new ArrayList<Map<String,String>>();
		 // Queries the pack table only, with caller-chosen columns and a where text that includes
		 // its own keyword. isDownLoadAll uses it with an empty where text.
		 ret = Location_DBHelper.getDBHelper().query("tbl_report_pack", columns, where, null, orderBy);
		 return ret;
	 }
	 
	 /**
	  * 判断是否下载完毕
	  */
	 public static boolean isDownLoadAll() {
		 ArrayList<String> columns = new ArrayList<String>();
			// The largest TOT_RECORD across all pack rows is taken as the number of pack records
			// expected.
			columns.add("max(TOT_RECORD)");
			String where = "";
			List<Map<String, String>> ret = getDataByCondition(where, columns);
			int size = ret.size();
			double tot = 0;// 需要下载的记录数
			if (size == 1) {
				try {
					// On an empty table the max is NULL, and Double.parseDouble(null) throws
					// NullPointerException. The broad catch absorbs that, as well as bad numbers,
					// leaving tot at 0 so the method returns false.
					tot = Double.parseDouble(ret.get(0).get("max(TOT_RECORD)"));
				} catch (Exception e) {
				}
			} 
			if (tot != 0) {
				ArrayList<String> columnsTot = new ArrayList<String>();
				double count = 0;// 已下载的记录数
				columnsTot.add("count(*)");
				where = "";
				List<Map<String, String>> counts = getDataByCondition(where, columnsTot);
				if (counts.size() > 0) {
					try {
						count = Double.parseDouble(counts.get(0).get("count(*)"));
					} catch (NumberFormatException e) {
					}
				}
				
				// The download counts as complete only when the stored row count equals the
				// expected total. For example, a max TOT_RECORD of 120 with 120 pack rows returns
				// true, while 119 rows returns false.
				if (tot == count) return true;
			}
			 
		 return false;
		 
	 }
}
