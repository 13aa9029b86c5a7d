/*
 * Keeps the local table tbl_report_alldiameterorder in step with the column spec in
 * ReportConstants, loads report rows into it, and reads them back, all through the shared
 * Location_DBHelper singleton. checkAllDiameterOrderTbl should run before the insert and query
 * methods, so that the table exists with the current columns. The insert methods drain the list
 * they are given. getDataInfoToArrayJson groups the stored rows by PROJECT_TO, then nests them by
 * matching a parent's PROJECT_NAME against a child's PROJECT_FROM, PROJECT_LAST and
 * PROJECT_LAST_LAST. Each row is turned into JSON by setAllDiameterOrderInfoData.
 */
package com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr;

import com.renrirex.commerceonline.bbts.allDiameterOrder.entity.AllDiameterOrderInfo;
import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllDiameterOrderDBService {

	/**
	 * Builds a column-name to column-type map from the two-column spec rows, where index 0 is the
	 * name and index 1 the type, and hands it to the helper's auto-increment-key table creation.
	 * If the spec repeats a name, the later row's type overwrites the earlier one in the HashMap.
	 */
	public static void creatAllDiameterOrderTable(){
		Map<String, String> fileds = new HashMap<String, String>();
		for(int i = 0; i < ReportConstants.TableFileds.TBL_REPORT_ALLDIAMETERORDER_FILEDS.length; i++){
			fileds.put(ReportConstants.TableFileds.TBL_REPORT_ALLDIAMETERORDER_FILEDS[i][0], 
					ReportConstants.TableFileds.TBL_REPORT_ALLDIAMETERORDER_FILEDS[i][1]);
		}
		
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_report_alldiameterorder", fileds);
	}
	
	/**
	 * Delegates straight to creatAllDiameterOrderTable and, unlike checkAllDiameterOrderTbl, does
	 * not first test whether the table already exists.
	 */
	public static void creatAllDiameterOrderTbl(){
		creatAllDiameterOrderTable();
	}

	/**
	 * Creates the table when it is absent. When the helper reports that the stored columns differ
	 * from the spec, it drops the table and recreates it, so every stored row is lost on a schema
	 * change.
	 */
	public static void checkAllDiameterOrderTbl(){
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_report_alldiameterorder");

		if(!tblExist){
			creatAllDiameterOrderTable();
		}else{
			boolean tbtChg = Location_DBHelper.checkTblChg("tbl_report_alldiameterorder", 
					ReportConstants.TableFileds.TBL_REPORT_ALLDIAMETERORDER_FILEDS);
			if(tbtChg){
				Location_DBHelper.getDBHelper().dropTable("tbl_report_alldiameterorder");
				creatAllDiameterOrderTable();
			}
		}
	}
	
	/**
	 * Inserts each item as one row with 27 named columns, with no transaction around the batch. A
	 * null list does nothing. Each inserted item is removed from the caller's list, so a
	 * successful call leaves the list empty, and an unmodifiable list fails with
	 * UnsupportedOperationException after the first insert.
	 */
	public static void insterAllDiameterOrderTblInfo(List<AllDiameterOrderInfo> stlist){
		if(stlist != null){
			// The loop has no increment on purpose: remove(i) shifts the next item down to index
			// 0. For three items the size goes 3, 2, 1, 0, and the loop stops.
			for(int i = 0; i < stlist.size(); ){
				AllDiameterOrderInfo info = stlist.get(i);
				
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("PROJECT_NAME", info.getProject_name());
				fileds.put("PROJECT_FROM", info.getProject_from());
				fileds.put("PROJECT_LAST", info.getProject_last());
				fileds.put("PROJECT_LAST_LAST", info.getProject_last_last());
				fileds.put("PROJECT_TO", info.getProject_to());
				fileds.put("PROJECT_TYPE", info.getProject_type());
				fileds.put("DATETYPE", info.getDatetype());
				fileds.put("NIANDUYUAN", info.getNianduyuan());
				fileds.put("NEIBUTIAOZHAN", info.getNeibutiaozhan());
				fileds.put("DACHENGJINDU1", info.getDachengjindu1());
				fileds.put("DACHENGJINDU2", info.getDachengjindu2());
				fileds.put("HEJI", info.getHeji());
				fileds.put("M1", info.getMonth_1());
				fileds.put("M2", info.getMonth_2());
				fileds.put("M3", info.getMonth_3());
				fileds.put("M4", info.getMonth_4());
				fileds.put("M5", info.getMonth_5());
				fileds.put("M6", info.getMonth_6());
				fileds.put("M7", info.getMonth_7());
				fileds.put("M8", info.getMonth_8());
				fileds.put("M9", info.getMonth_9());
				fileds.put("M10", info.getMonth_10());
				fileds.put("M11", info.getMonth_11());
				fileds.put("M12", info.getMonth_12());
				
				Location_DBHelper.getDBHelper().inster("tbl_report_alldiameterorder", fileds);
				
				// The item is removed only after its insert returns. If inster throws, that item
				// and all later ones stay in the list.
				stlist.remove(i);
			}
		}
	}
	
	/**
	 * Holds the class lock, which the other three synchronized insert variants also take, so their
	 * batches never interleave; the unsynchronized insterAllDiameterOrderTblInfo does not take it.
	 * The transaction begins before the null check, so a null list still opens and commits an
	 * empty transaction.
	 */
	public static synchronized void insterAllDiameterOrderTblInfo_PZ_allYear(List<AllDiameterOrderInfo> stlist){
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if(stlist != null){
			for(int i = 0; i < stlist.size(); ){
				AllDiameterOrderInfo info = stlist.get(i);
				
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("PROJECT_NAME", info.getProject_name());
				fileds.put("PROJECT_FROM", info.getProject_from());
				fileds.put("PROJECT_LAST", info.getProject_last());
				fileds.put("PROJECT_LAST_LAST", info.getProject_last_last());
				fileds.put("PROJECT_TO", info.getProject_to());
				fileds.put("PROJECT_TYPE", info.getProject_type());
				fileds.put("DATETYPE", info.getDatetype());
				fileds.put("NIANDUYUAN", info.getNianduyuan());
				fileds.put("NEIBUTIAOZHAN", info.getNeibutiaozhan());
				fileds.put("DACHENGJINDU1", info.getDachengjindu1());
				fileds.put("DACHENGJINDU2", info.getDachengjindu2());
				fileds.put("HEJI", info.getHeji());
				fileds.put("M1", info.getMonth_1());
				fileds.put("M2", info.getMonth_2());
				fileds.put("M3", info.getMonth_3());
				fileds.put("M4", info.getMonth_4());
				fileds.put("M5", info.getMonth_5());
				fileds.put("M6", info.getMonth_6());
				fileds.put("M7", info.getMonth_7());
				fileds.put("M8", info.getMonth_8());
				fileds.put("M9", info.getMonth_9());
				fileds.put("M10", info.getMonth_10());
				fileds.put("M11", info.getMonth_11());
				fileds.put("M12", info.getMonth_12());
				
				Location_DBHelper.getDBHelper().inster("tbl_report_alldiameterorder", fileds);
				
				stlist.remove(i);
			}
		}
		// Marking the transaction successful before ending it makes endTransaction commit every
		// row inserted since beginTransaction, instead of rolling them back.
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * Same body as insterAllDiameterOrderTblInfo_PZ_allYear: the same 27 columns, the same table
	 * and one transaction per batch. Only the method name differs.
	 */
	public static synchronized void insterAllDiameterOrderTblInfo_BM_allYear(List<AllDiameterOrderInfo> stlist){
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if(stlist != null){
			for(int i = 0; i < stlist.size(); ){
				AllDiameterOrderInfo info = stlist.get(i);
				
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("PROJECT_NAME", info.getProject_name());
				fileds.put("PROJECT_FROM", info.getProject_from());
				fileds.put("PROJECT_LAST", info.getProject_last());
				fileds.put("PROJECT_LAST_LAST", info.getProject_last_last());
				fileds.put("PROJECT_TO", info.getProject_to());
				fileds.put("PROJECT_TYPE", info.getProject_type());
				fileds.put("DATETYPE", info.getDatetype());
				fileds.put("NIANDUYUAN", info.getNianduyuan());
				fileds.put("NEIBUTIAOZHAN", info.getNeibutiaozhan());
				fileds.put("DACHENGJINDU1", info.getDachengjindu1());
				fileds.put("DACHENGJINDU2", info.getDachengjindu2());
				fileds.put("HEJI", info.getHeji());
				fileds.put("M1", info.getMonth_1());
				fileds.put("M2", info.getMonth_2());
				fileds.put("M3", info.getMonth_3());
				fileds.put("M4", info.getMonth_4());
				fileds.put("M5", info.getMonth_5());
				fileds.put("M6", info.getMonth_6());
				fileds.put("M7", info.getMonth_7());
				fileds.put("M8", info.getMonth_8());
				fileds.put("M9", info.getMonth_9());
				fileds.put("M10", info.getMonth_10());
				fileds.put("M11", info.getMonth_11());
				fileds.put("M12", info.getMonth_12());
				
				Location_DBHelper.getDBHelper().inster("tbl_report_alldiameterorder", fileds);
				
				stlist.remove(i);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * Same body as insterAllDiameterOrderTblInfo_PZ_allYear. Callers pick the variant by name
	 * only, since the rows written are identical.
	 */
	public static synchronized void insterAllDiameterOrderTblInfo_PZ_months(List<AllDiameterOrderInfo> stlist){
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if(stlist != null){
			for(int i = 0; i < stlist.size(); ){
				AllDiameterOrderInfo info = stlist.get(i);
				
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("PROJECT_NAME", info.getProject_name());
				fileds.put("PROJECT_FROM", info.getProject_from());
				fileds.put("PROJECT_LAST", info.getProject_last());
				fileds.put("PROJECT_LAST_LAST", info.getProject_last_last());
				fileds.put("PROJECT_TO", info.getProject_to());
				fileds.put("PROJECT_TYPE", info.getProject_type());
				fileds.put("DATETYPE", info.getDatetype());
				fileds.put("NIANDUYUAN", info.getNianduyuan());
				fileds.put("NEIBUTIAOZHAN", info.getNeibutiaozhan());
				fileds.put("DACHENGJINDU1", info.getDachengjindu1());
				fileds.put("DACHENGJINDU2", info.getDachengjindu2());
				fileds.put("HEJI", info.getHeji());
				fileds.put("M1", info.getMonth_1());
				fileds.put("M2", info.getMonth_2());
				fileds.put("M3", info.getMonth_3());
				fileds.put("M4", info.getMonth_4());
				fileds.put("M5", info.getMonth_5());
				fileds.put("M6", info.getMonth_6());
				fileds.put("M7", info.getMonth_7());
				fileds.put("M8", info.getMonth_8());
				fileds.put("M9", info.getMonth_9());
				fileds.put("M10", info.getMonth_10());
				fileds.put("M11", info.getMonth_11());
				fileds.put("M12", info.getMonth_12());
				
				Location_DBHelper.getDBHelper().inster("tbl_report_alldiameterorder", fileds);
				
				stlist.remove(i);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * Same body as insterAllDiameterOrderTblInfo_PZ_allYear, sharing its class lock and its
	 * single-transaction commit.
	 */
	public static synchronized void insterAllDiameterOrderTblInfo_BM_months(List<AllDiameterOrderInfo> stlist){
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if(stlist != null){
			for(int i = 0; i < stlist.size(); ){
				AllDiameterOrderInfo info = stlist.get(i);
				
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("PROJECT_NAME", info.getProject_name());
				fileds.put("PROJECT_FROM", info.getProject_from());
				fileds.put("PROJECT_LAST", info.getProject_last());
				fileds.put("PROJECT_LAST_LAST", info.getProject_last_last());
				fileds.put("PROJECT_TO", info.getProject_to());
				fileds.put("PROJECT_TYPE", info.getProject_type());
				fileds.put("DATETYPE", info.getDatetype());
				fileds.put("NIANDUYUAN", info.getNianduyuan());
				fileds.put("NEIBUTIAOZHAN", info.getNeibutiaozhan());
				fileds.put("DACHENGJINDU1", info.getDachengjindu1());
				fileds.put("DACHENGJINDU2", info.getDachengjindu2());
				fileds.put("HEJI", info.getHeji());
				fileds.put("M1", info.getMonth_1());
				fileds.put("M2", info.getMonth_2());
				fileds.put("M3", info.getMonth_3());
				fileds.put("M4", info.getMonth_4());
				fileds.put("M5", info.getMonth_5());
				fileds.put("M6", info.getMonth_6());
				fileds.put("M7", info.getMonth_7());
				fileds.put("M8", info.getMonth_8());
				fileds.put("M9", info.getMonth_9());
				fileds.put("M10", info.getMonth_10());
				fileds.put("M11", info.getMonth_11());
				fileds.put("M12", info.getMonth_12());
				
				Location_DBHelper.getDBHelper().inster("tbl_report_alldiameterorder", fileds);
				
				stlist.remove(i);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * Passes the raw where clause to the helper unchanged, with no bound arguments, so the caller
	 * must supply a complete, well-formed condition.
	 */
	public static void deleteAllDiameterOrderTblInInfo(String where){
		Location_DBHelper.getDBHelper().delete("tbl_report_alldiameterorder", where);
	}
	
	/**
	 * Queries every column for the rows matching the where clause, but copies only BAT_NO into
	 * each returned object; all other fields keep whatever new AllDiameterOrderInfo() gives them.
	 */
	public static ArrayList<AllDiameterOrderInfo> getAllDiameterOrderTblInfoList(String where){

		ArrayList<AllDiameterOrderInfo> resultList = new ArrayList<AllDiameterOrderInfo>();
		
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("*");
		
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
				"tbl_report_alldiameterorder", columns, where, null, orderBy);

		for(int i = 0 ; i < result.size(); i++){
			Map<String, String> resultInfo = result.get(i);
			
			AllDiameterOrderInfo info = new AllDiameterOrderInfo();
			info.setBat_no(resultInfo.get("BAT_NO"));
			
			resultList.add(info);
		}
		return resultList;
	}
	
	/**
	 * Builds one JSON object per "total" row. Each one gets a "maoyi" array holding every maoyi
	 * row, since maoyi rows are not filtered by total. A maoyi row whose PROJECT_TYPE is "9" gets
	 * "dept" children, each with "mingxi" leaves. Any other maoyi row gets "xiaoji" children, each
	 * with "big_pz" children, each with "mingxi" leaves. strflag is passed to
	 * setAllDiameterOrderInfoData to decide whether month fields are included.
	 */
	public static JSONArray getDataInfoToArrayJson(String where,String strflag) {
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("*");
		JSONObject jsonObj = null,deptObj = null,xiaojiObj = null,big_pzObj = null;
		String[] paramList = null;
		JSONArray jsonArray = new JSONArray();
		try {
			// paramList is null, so where must be a complete clause with no placeholders.
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
					"tbl_report_alldiameterorder", columns, where, paramList, orderBy);

			ArrayList<Map<String, String>> totalResult = new ArrayList<Map<String, String>>();
			ArrayList<Map<String, String>> maoyiResult = new ArrayList<Map<String, String>>();
			ArrayList<Map<String, String>> xiaojiResult = new ArrayList<Map<String, String>>();
			ArrayList<Map<String, String>> deptResult = new ArrayList<Map<String, String>>();
			ArrayList<Map<String, String>> big_pzResult = new ArrayList<Map<String, String>>();
			ArrayList<Map<String, String>> mingxiResult = new ArrayList<Map<String, String>>();
			 
			
			// Copies each row into its own map and sorts it into one of six buckets by PROJECT_TO.
			// Rows with any other PROJECT_TO value are silently dropped. A row with a null
			// PROJECT_TO throws NullPointerException here, which the catch below turns into an
			// empty result.
			for(int i = 0 ; i < result.size(); i++){
				Map<String, String> resultInfo = result.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.putAll(resultInfo);
				if(resultInfo.get("PROJECT_TO").equals("total"))
					totalResult.add(fileds);
				else if(resultInfo.get("PROJECT_TO").equals("maoyi"))
					maoyiResult.add(fileds);
				else if(resultInfo.get("PROJECT_TO").equals("dept"))
					deptResult.add(fileds);
				else if(resultInfo.get("PROJECT_TO").equals("xiaoji"))
					xiaojiResult.add(fileds);
				else if(resultInfo.get("PROJECT_TO").equals("big_pz"))
					big_pzResult.add(fileds);
				else if(resultInfo.get("PROJECT_TO").equals("mingxi"))
					mingxiResult.add(fileds);
			}
		    
			// totalResult may hold several rows. Each one rebuilds the full maoyi subtree from the
			// same buckets, so the subtree is repeated under every total.
			for(int i = 0 ; i < totalResult.size(); i++){
				Map<String, String> totoalInfo = totalResult.get(i);
				jsonObj = new JSONObject();
				jsonObj = setAllDiameterOrderInfoData(totoalInfo,strflag);
				
				JSONArray maoyiArray=new JSONArray();
				for(int j = 0; j < maoyiResult.size(); j++){
					Map<String, String> maoyiInfo = maoyiResult.get(j);
					JSONObject maoyiObj= new JSONObject();
					maoyiObj = setAllDiameterOrderInfoData(maoyiInfo,strflag);
					maoyiArray.put(maoyiObj);
					// Re-putting the same array reference on each pass just keeps "maoyi" pointing
					// at the growing array. When there are no maoyi rows, the total object gets no
					// "maoyi" key at all.
					jsonObj.put("maoyi", maoyiArray);
					
					// PROJECT_TYPE "9" is the only value that takes the dept path; every other
					// value, including a missing one, takes the xiaoji path. A null PROJECT_TYPE
					// throws and ends the whole build.
					if(maoyiInfo.get("PROJECT_TYPE").equals("9")){
						JSONArray deptArray=new JSONArray();
						for(int k = 0; k < deptResult.size(); k++){
							Map<String, String> dtptInfo = deptResult.get(k);
							// Skipping non-matching dept rows with continue ensures deptObj always
							// refers to the dept just added when its mingxi are attached below.
							if(maoyiInfo.get("PROJECT_NAME").equals(dtptInfo.get("PROJECT_FROM"))){
								deptObj = new JSONObject();
								deptObj = setAllDiameterOrderInfoData(dtptInfo,strflag);
								deptArray.put(deptObj);
							}else{
								continue;
							}
							
							JSONArray pzArray=new JSONArray();
							for(int h = 0; h < mingxiResult.size(); h++){
								Map<String, String> mingxiInfo = mingxiResult.get(h);
								// A mingxi row belongs under this dept only when its PROJECT_FROM
								// is the dept name and its PROJECT_LAST is the maoyi name. For
								// example, dept "A" under maoyi "M" collects mingxi rows with FROM
								// "A" and LAST "M".
								if(dtptInfo.get("PROJECT_NAME").equals(mingxiInfo.get("PROJECT_FROM")) && maoyiInfo.get("PROJECT_NAME").equals(mingxiInfo.get("PROJECT_LAST"))){
									JSONObject pzObj= new JSONObject();
									pzObj = setAllDiameterOrderInfoData(mingxiInfo,strflag);
									pzArray.put(pzObj);
									deptObj.put("mingxi", pzArray);
								}
							}
							// Ensures every dept object has a "mingxi" key, even if it is an empty
							// array.
							if(pzArray.length()==0)
								deptObj.put("mingxi", new JSONArray());
							
							// Runs once per matched dept, re-setting the same array, while the
							// length check after the loop covers the case where no dept matched.
							maoyiObj.put("dept", deptArray);	
						}
						if(deptArray.length()==0)
							maoyiObj.put("dept", new JSONArray());
					}else{
						JSONArray xiaojiArray=new JSONArray();
						for(int k = 0; k < xiaojiResult.size(); k++){
							Map<String, String> xiaojiInfo = xiaojiResult.get(k);
							if(maoyiInfo.get("PROJECT_NAME").equals(xiaojiInfo.get("PROJECT_FROM"))){
								xiaojiObj = new JSONObject();
								xiaojiObj = setAllDiameterOrderInfoData(xiaojiInfo,strflag);
								xiaojiArray.put(xiaojiObj);
							}else{
								continue;
							}
							
							JSONArray big_pzArray=new JSONArray();
							for(int h = 0; h < big_pzResult.size(); h++){
								Map<String, String> big_pzInfo = big_pzResult.get(h);
								// A big_pz row belongs under this xiaoji when its PROJECT_FROM is
								// the xiaoji name and its PROJECT_LAST is the maoyi name.
								if(xiaojiInfo.get("PROJECT_NAME").equals(big_pzInfo.get("PROJECT_FROM")) && maoyiInfo.get("PROJECT_NAME").equals(big_pzInfo.get("PROJECT_LAST"))){
									big_pzObj = new JSONObject();
									big_pzObj = setAllDiameterOrderInfoData(big_pzInfo,strflag);
									big_pzArray.put(big_pzObj);
									
								}
								
								// The inverse test skips non-matching big_pz rows. This way the
								// mingxi search runs only while big_pzObj refers to the row just
								// matched, and never touches an earlier one or a null.
								if(!(xiaojiInfo.get("PROJECT_NAME").equals(big_pzInfo.get("PROJECT_FROM")) && maoyiInfo.get("PROJECT_NAME").equals(big_pzInfo.get("PROJECT_LAST"))))
									continue;
								JSONArray mingxiArray=new JSONArray();
								for(int g = 0; g < mingxiResult.size(); g++){
									Map<String, String> mingxiInfo = mingxiResult.get(g);
									// The mingxi leaf needs all three links: FROM is the big_pz
									// name, LAST is the xiaoji name and LAST_LAST is the maoyi
									// name. With big_pz "P", xiaoji "X" and maoyi "M", only a row
									// with FROM "P", LAST "X" and LAST_LAST "M" attaches.
									if(big_pzInfo.get("PROJECT_NAME").equals(mingxiInfo.get("PROJECT_FROM")) && xiaojiInfo.get("PROJECT_NAME").equals(mingxiInfo.get("PROJECT_LAST"))
											&& maoyiInfo.get("PROJECT_NAME").equals(mingxiInfo.get("PROJECT_LAST_LAST"))){
										JSONObject mingxiObj= new JSONObject();
										mingxiObj = setAllDiameterOrderInfoData(mingxiInfo,strflag);
										mingxiArray.put(mingxiObj);
										big_pzObj.put("mingxi", mingxiArray);
									}
								}
								if(mingxiArray.length()==0)
									big_pzObj.put("mingxi", new JSONArray());
								
								// Runs only for matched big_pz rows. The check after the loop puts
								// an empty "big_pz" array when none matched.
								xiaojiObj.put("big_pz", big_pzArray);
							}
							if(big_pzArray.length()==0)
								xiaojiObj.put("big_pz", new JSONArray());
							
							
							maoyiObj.put("xiaoji", xiaojiArray);
						}
						if(xiaojiArray.length()==0)
							maoyiObj.put("xiaoji", new JSONArray());
					}
				}
				
				// The total object is appended only after its whole subtree is built. A failure
				// partway through therefore drops that total, while earlier totals stay in
				// jsonArray.
				jsonArray.put(jsonObj);
				
			  }
		   }catch (Exception e) {
			// The exception is printed but not rethrown, so callers receive whatever totals were
			// completed before the failure and cannot tell it from a short result.
			e.printStackTrace();
		}
		return jsonArray;
	}
	
	/**
	 * Maps one row to a flat JSON object. A "total" row gets bat_no, a "dept" row labels its name
	 * dept_name, and every other row, including total, labels it pinzhong. With strflag "1" it
	 * adds month_1 to month_12 from M1 to M12; any other value leaves the months out, and a null
	 * strflag throws. org.json's put removes the key when the value is null, so null columns
	 * simply do not appear.
	 */
	private static JSONObject setAllDiameterOrderInfoData(Map<String, String> resultInfo,String strflag) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		if(resultInfo.get("PROJECT_TO").equals("total"))
			jsonObj.put("bat_no", resultInfo.get("BAT_NO"));
		if(resultInfo.get("PROJECT_TO").equals("dept"))
			jsonObj.put("dept_name", resultInfo.get("PROJECT_NAME"));
		else
			jsonObj.put("pinzhong", resultInfo.get("PROJECT_NAME"));
		jsonObj.put("nianduyuan", resultInfo.get("NIANDUYUAN"));
		jsonObj.put("neibutiaozhan", resultInfo.get("NEIBUTIAOZHAN"));
		jsonObj.put("heji", resultInfo.get("HEJI"));
		jsonObj.put("dachengjindu1", resultInfo.get("DACHENGJINDU1"));
		jsonObj.put("dachengjindu2", resultInfo.get("DACHENGJINDU2"));
		if(strflag.equals("1")){
			jsonObj.put("month_1", resultInfo.get("M1"));
			jsonObj.put("month_2", resultInfo.get("M2"));
			jsonObj.put("month_3", resultInfo.get("M3"));
			jsonObj.put("month_4", resultInfo.get("M4"));
			jsonObj.put("month_5", resultInfo.get("M5"));
			jsonObj.put("month_6", resultInfo.get("M6"));
			jsonObj.put("month_7", resultInfo.get("M7"));
			jsonObj.put("month_8", resultInfo.get("M8"));
			jsonObj.put("month_9", resultInfo.get("M9"));
			jsonObj.put("month_10", resultInfo.get("M10"));
			jsonObj.put("month_11", resultInfo.get("M11"));
			jsonObj.put("month_12", resultInfo.get("M12"));
		}
		return jsonObj;
	}
	
	/**
	 * Uses the aggregate MAX(BAT_NO) over the rows matching where. It returns "0" when the query
	 * result is null, when it does not hold exactly one row, or when the maximum is NULL, as
	 * happens when no row matches.
	 */
	public static AllDiameterOrderInfo getMaxBatNo(String where) {
		AllDiameterOrderInfo info = new AllDiameterOrderInfo();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("MAX(BAT_NO) AS BAT_NO");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
				"tbl_report_alldiameterorder", columns, where, null, orderBy);
		if(result == null){
			info.setBat_no("0");
		}else{
			if(result.size() == 1){
				Map<String, String> resultInfo = result.get(0);
				if(resultInfo.get("BAT_NO") == null){
					info.setBat_no("0");
				}else{
					info.setBat_no(resultInfo.get("BAT_NO"));
				}
			}else{
				info.setBat_no("0");
			}
		}
		return info;
	}
	
	/**
	 * Reads BAT_NO from the whole table with no ordering and returns the first non-null value
	 * found. An empty table yields "0". If rows exist but every BAT_NO is null, the loop finishes
	 * with bat_no set to null rather than "0".
	 */
	public static String getBat_no() {
		String bat_no = "0";
		ArrayList<String> columns = new ArrayList<String>();
		String orderBy = "";
		columns.add("BAT_NO");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
				"tbl_report_alldiameterorder", columns, null, null, orderBy);
		for(int i = 0 ; i < result.size(); i++){
			Map<String, String> resultInfo = result.get(i);
			bat_no = resultInfo.get("BAT_NO");
			if(bat_no != null)
				break;
		}
		return bat_no;
	}
		
	/**
	 * Lets the helper compute the maximum BAT_NO and maps an empty-string answer to "0". Unlike
	 * getMaxBatNo(String), it takes no filter and returns a plain String.
	 */
	public static String getMaxBatNo(){
		String bat_no = Location_DBHelper.getDBHelper().getMaxValue("tbl_report_alldiameterorder", "BAT_NO");
		if(bat_no.equals(""))
			bat_no="0";
		return bat_no;
	}
}
