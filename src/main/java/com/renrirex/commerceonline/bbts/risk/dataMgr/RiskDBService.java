/*
 * Stores risk-report rows in the local table "tbl_report_risk" through the shared
 * Location_DBHelper and reads them back in several shapes. checkRiskTbl (or creatRiskTbl) has to
 * run first so that the table exists with the column set from ReportConstants. The insert methods
 * then write lists of RiskInfo, one transaction per call, and two of them first drop the oldest
 * batch once four BAT_NO values are stored. The readers return RiskInfo objects, raw row maps,
 * batch numbers or a nested JSON tree. isDownLoadByBat_no compares a batch's stored row count with
 * its TOT_RECORD, and all state lives in the database.
 */
package com.renrirex.commerceonline.bbts.risk.dataMgr;

import android.database.DatabaseUtils;
import android.util.Log;

import com.renrirex.commerceonline.bbts.business.entity.BusinessInfo;
import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.bbts.risk.entity.RiskInfo;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static; only the three insert methods are synchronized on the class, so they run
 * one at a time, while the readers and deletes take no lock.
 */
public class RiskDBService {
	
	public static void creatRiskTable(){
		// Maps each column name to its type, taken from the first two entries of each row of
		// TBL_REPORT_RISK_FILEDS; a name listed twice keeps the last type.
		Map<String,String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ReportConstants.TableFileds.TBL_REPORT_RISK_FILEDS.length; i++) {
			fileds.put(ReportConstants.TableFileds.TBL_REPORT_RISK_FILEDS[i][0],
					ReportConstants.TableFileds.TBL_REPORT_RISK_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_report_risk", fileds);
	}
	
	public static void creatRiskTbl(){
		creatRiskTable();
	}
	
	public static void checkRiskTbl() {
		//準備檢查表是否存在

		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				"tbl_report_risk");
		// A missing table is created; an existing one is dropped and recreated when checkTblChg
		// reports a changed column set, which discards every stored row.
		if (!tblExist) {
			creatRiskTable();
		}else {
			boolean isChg = Location_DBHelper
					.checkTblChg("tbl_report_risk",
							ReportConstants.TableFileds.TBL_REPORT_RISK_FILEDS);
			if (isChg) {
				Location_DBHelper.getDBHelper().dropTable(
						"tbl_report_risk");
				creatRiskTable();
			}
		}
	}
	
	public static synchronized void insterRiskTabInfo(List<RiskInfo> rklist){
	
		 // Everything up to setTransactionSuccessful is one transaction; if pruning or any insert
		 // throws, endTransaction in the finally block rolls it all back, including the delete of
		 // the old batch.
		 Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		 try {

		// Pruning happens before inserting: with batches 1, 2, 3 and 4 stored, batch 1 is deleted
		// and the new rows (say batch 5) follow, leaving four batches. The incoming BAT_NO is not
		// checked, so reloading a batch that is already stored still removes the oldest one.
		if (isExistFourBat_no()) {
			deleteRowsByBat_no(getMinBat_no());
		}
		// A null list inserts nothing but still commits, so the pruning above takes effect on its
		// own.
		if (rklist != null) {
			// each inserted entry is removed, so index 0 always holds the next one
			for (int i = 0; i < rklist.size();) {
				RiskInfo info = rklist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("DEPT_NO", info.getDept_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("BUSINESS_TYPE", info.getBusiness_type());
				fileds.put("BIG_PRODUCT_TYPE_ID",
						info.getBig_product_type_id());
				fileds.put("PAY_STYLE", info.getPay_style());				
				fileds.put("CUSTOMER_ID", info.getCustomer_id());
				fileds.put("STORE_TYPE", info.getStore_type());
				fileds.put("PERIOD_DATE", info.getPeriod_date());
				fileds.put("STORAGE_WEIGHT", info.getStorage_weight());
				fileds.put("REPORT_TYPE", info.getReport_type());
				fileds.put("MODI_DATE", info.getModi_date());
				fileds.put("MODI_PERSON", info.getModi_person());
				fileds.put("REPORT_DATE", info.getReport_date());
				fileds.put("STORAGE_WEIGHT_KH", info.getStorage_weight_kh());
				fileds.put("STORAGE_WEIGHT_GS", info.getStorage_weight_gs());
				fileds.put("STORAGE_WEIGHT_PZ", info.getStorage_weight_pz());
				fileds.put("STORAGE_WEIGHT_FKFS", info.getStorage_weight_fkfs());
				fileds.put("STORAGE_WEIGHT_BM", info.getStorage_weight_bm());
				fileds.put("JIAOHUOQUJIAN", info.getJiaohuoqujian());
				fileds.put("RATE", info.getRate());
				fileds.put("LAST_BELONG_NM", info.getLast_belong_nm());
				fileds.put("TYPE",info.getType());
				fileds.put("SEG_NAME",info.getSeg_name());
				
				// isDownLoadByBat_no reads this back and treats a batch as complete only when its
				// stored row count equals this value.
				fileds.put("TOT_RECORD", info.getTot_record());
				fileds.put("SIGN_USER_NAME", info.getSign_user_name());
				fileds.put("SIGN_USER_ID", info.getSign_user_id());
				fileds.put("STORAGE_WEIGHT_YS_KH", info.getStorage_weight_ys_kh());
				fileds.put("STORAGE_WEIGHT_YS_FKFS", info.getStorage_weight_ys_fkfs());
				fileds.put("STORAGE_WEIGHT_YS_PZ", info.getStorage_weight_ys_pz());
				fileds.put("STORAGE_WEIGHT_YS", info.getStorage_weight_ys());
				Location_DBHelper.getDBHelper().inster(
						"tbl_report_risk", fileds);

				// The caller's list is consumed: after success it is empty, and if an insert
				// throws, the entries already handled are gone from the list even though their
				// rows are rolled back.
				rklist.remove(i);		
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		 } finally {
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
		 }
	}
	
	/**
	 * Same inserts as insterRiskTabInfo but without pruning, so batches written here accumulate
	 * beyond four until a pruning insert runs.
	 */
	public synchronized static void insterRiskTabInfo_KC(List<RiskInfo> rklist){
	    Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
	    try {

		if (rklist != null) {
			// each inserted entry is removed, so index 0 always holds the next one
			for (int i = 0; i < rklist.size();) {
				RiskInfo info = rklist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("DEPT_NO", info.getDept_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("BUSINESS_TYPE", info.getBusiness_type());
				fileds.put("BIG_PRODUCT_TYPE_ID",
						info.getBig_product_type_id());
				fileds.put("PAY_STYLE", info.getPay_style());				
				fileds.put("CUSTOMER_ID", info.getCustomer_id());
				fileds.put("STORE_TYPE", info.getStore_type());
				fileds.put("PERIOD_DATE", info.getPeriod_date());
				fileds.put("STORAGE_WEIGHT", info.getStorage_weight());
				fileds.put("REPORT_TYPE", info.getReport_type());
				fileds.put("MODI_DATE", info.getModi_date());
				fileds.put("MODI_PERSON", info.getModi_person());
				fileds.put("REPORT_DATE", info.getReport_date());
				fileds.put("STORAGE_WEIGHT_KH", info.getStorage_weight_kh());
				fileds.put("STORAGE_WEIGHT_GS", info.getStorage_weight_gs());
				fileds.put("STORAGE_WEIGHT_PZ", info.getStorage_weight_pz());
				fileds.put("STORAGE_WEIGHT_FKFS", info.getStorage_weight_fkfs());
				fileds.put("STORAGE_WEIGHT_BM", info.getStorage_weight_bm());
				fileds.put("JIAOHUOQUJIAN", info.getJiaohuoqujian());
				fileds.put("RATE", info.getRate());
				fileds.put("LAST_BELONG_NM", info.getLast_belong_nm());
				fileds.put("TYPE",info.getType());
				fileds.put("SEG_NAME",info.getSeg_name());
				
				fileds.put("TOT_RECORD", info.getTot_record());
				fileds.put("SIGN_USER_NAME", info.getSign_user_name());
				fileds.put("SIGN_USER_ID", info.getSign_user_id());
				fileds.put("STORAGE_WEIGHT_YS_KH", info.getStorage_weight_ys_kh());
				fileds.put("STORAGE_WEIGHT_YS_FKFS", info.getStorage_weight_ys_fkfs());
				fileds.put("STORAGE_WEIGHT_YS_PZ", info.getStorage_weight_ys_pz());
				fileds.put("STORAGE_WEIGHT_YS", info.getStorage_weight_ys());

				Location_DBHelper.getDBHelper().inster(
						"tbl_report_risk", fileds);
				rklist.remove(i);
			}
		}
	    Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
	    } finally {
	    Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	    }
	}
	
	public synchronized static void insterRiskTabInfo_BM(List<RiskInfo> rklist){
	    Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
	    try {


		// Step for step the same as insterRiskTabInfo, pruning of the oldest batch included.
		if (isExistFourBat_no()) {
			deleteRowsByBat_no(getMinBat_no());
		}
		if (rklist != null) {
			// each inserted entry is removed, so index 0 always holds the next one
			for (int i = 0; i < rklist.size();) {
				RiskInfo info = rklist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("DEPT_NO", info.getDept_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("BUSINESS_TYPE", info.getBusiness_type());
				fileds.put("BIG_PRODUCT_TYPE_ID",
						info.getBig_product_type_id());
				fileds.put("PAY_STYLE", info.getPay_style());				
				fileds.put("CUSTOMER_ID", info.getCustomer_id());
				fileds.put("STORE_TYPE", info.getStore_type());
				fileds.put("PERIOD_DATE", info.getPeriod_date());
				fileds.put("STORAGE_WEIGHT", info.getStorage_weight());
				fileds.put("REPORT_TYPE", info.getReport_type());
				fileds.put("MODI_DATE", info.getModi_date());
				fileds.put("MODI_PERSON", info.getModi_person());
				fileds.put("REPORT_DATE", info.getReport_date());
				fileds.put("STORAGE_WEIGHT_KH", info.getStorage_weight_kh());
				fileds.put("STORAGE_WEIGHT_GS", info.getStorage_weight_gs());
				fileds.put("STORAGE_WEIGHT_PZ", info.getStorage_weight_pz());
				fileds.put("STORAGE_WEIGHT_FKFS", info.getStorage_weight_fkfs());
				fileds.put("STORAGE_WEIGHT_BM", info.getStorage_weight_bm());
				fileds.put("JIAOHUOQUJIAN", info.getJiaohuoqujian());
				fileds.put("RATE", info.getRate());
				fileds.put("LAST_BELONG_NM", info.getLast_belong_nm());
				fileds.put("TYPE",info.getType());
				fileds.put("SEG_NAME",info.getSeg_name());
				
				fileds.put("TOT_RECORD", info.getTot_record());
				fileds.put("SIGN_USER_NAME", info.getSign_user_name());
				fileds.put("SIGN_USER_ID", info.getSign_user_id());
				fileds.put("STORAGE_WEIGHT_YS_KH", info.getStorage_weight_ys_kh());
				fileds.put("STORAGE_WEIGHT_YS_FKFS", info.getStorage_weight_ys_fkfs());
				fileds.put("STORAGE_WEIGHT_YS_PZ", info.getStorage_weight_ys_pz());
				fileds.put("STORAGE_WEIGHT_YS", info.getStorage_weight_ys());
				Location_DBHelper.getDBHelper().inster(
						"tbl_report_risk", fileds);
				rklist.remove(i);
			}
		}
	    Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
	    } finally {
	    Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	    }
	}
	
	public static void deleteRiskTblInfo(String where){
		// The where text goes to the helper unchanged; the deletes built in this class include the
		// WHERE keyword themselves, for example " where bat_no='7'".
		Location_DBHelper.getDBHelper().delete("tbl_report_risk", where);	
	}
	
	/**
	 * Reads every column of the matching rows and fills one new RiskInfo per row, in query order;
	 * when nothing matches, the list is empty.
	 */
	public static ArrayList<RiskInfo> getRiskInfoList(String where){
		ArrayList<RiskInfo> resultList = new ArrayList<RiskInfo>();
		String orderBy = "";
	    ArrayList<String> columns = new ArrayList<String>();
	    columns.add("*");	
	    
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_risk", 
        		columns, where, null, orderBy);
        
        for(int i=0;i<result.size();i++){
        	Map<String, String> resultInfo = result.get(i);
        	RiskInfo info = new RiskInfo();
        	// A column missing from the row map leaves the matching RiskInfo field null.
        	info.setBat_no(resultInfo.get("BAT_NO"));
        	info.setSeg_no(resultInfo.get("SEG_NO"));
        	info.setSeg_name(resultInfo.get("SEG_NAME"));
        	info.setAccset_no(resultInfo.get("ACCSET_NO"));
        	info.setDept_no(resultInfo.get("DEPT_NO"));
        	info.setBusiness_type(resultInfo.get("BUSINESS_TYPE"));
        	info.setBig_product_type_id(resultInfo.get("BIG_PRODUCT_TYPE_ID"));
        	info.setPay_style(resultInfo.get("PAY_STYLE"));
        	info.setCustomer_id(resultInfo.get("CUSTOMER_ID"));
        	info.setStore_type(resultInfo.get("STORE_TYPE"));
        	info.setPeriod_date(resultInfo.get("PERIOD_DATE"));
        	info.setStorage_weight(resultInfo.get("STORAGE_WEIGHT"));
        	info.setModi_date(resultInfo.get("MODI_DATE"));
        	info.setReport_date(resultInfo.get("REPORT_DATE"));
        	info.setModi_person(resultInfo.get("MODI_PERSON"));
        	info.setReport_type(resultInfo.get("REPORT_TYPE"));
        	
    		info.setStorage_weight_kh(resultInfo.get("STORAGE_WEIGHT_KH"));
    		info.setStorage_weight_gs(resultInfo.get("STORAGE_WEIGHT_GS"));
    		info.setStorage_weight_pz(resultInfo.get("STORAGE_WEIGHT_PZ"));
    		info.setStorage_weight_fkfs(resultInfo.get("STORAGE_WEIGHT_FKFS"));
    		info.setStorage_weight_bm(resultInfo.get("STORAGE_WEIGHT_BM"));
    		info.setJiaohuoqujian(resultInfo.get("JIAOHUOQUJIAN"));
    		info.setRate(resultInfo.get("RATE"));
    		info.setLast_belong_nm(resultInfo.get("LAST_BELONG_NM"));
    		info.setTot_record(resultInfo.get("TOT_RECORD"));
    		info.setSign_user_name(resultInfo.get("SIGN_USER_NAME"));
    		info.setSign_user_id(resultInfo.get("SIGN_USER_ID"));
    		info.setStorage_weight_ys_kh(resultInfo.get("STORAGE_WEIGHT_YS_KH"));
    		info.setStorage_weight_ys_fkfs(resultInfo.get("STORAGE_WEIGHT_YS_FKFS"));
    		info.setStorage_weight_ys_pz(resultInfo.get("STORAGE_WEIGHT_YS_PZ"));
    		info.setStorage_weight_ys(resultInfo.get("STORAGE_WEIGHT_YS"));   		
    		
    		resultList.add(info);
        }
        return resultList;
	}
	
	public static BusinessInfo getMaxBatNo(String where){
		BusinessInfo info = new BusinessInfo();
		String orderBy = "";
	    ArrayList<String> columns = new ArrayList<String>();
	    // The alias keeps the result key as "BAT_NO" instead of the expression text that
	    // getMinBat_no has to look up.
	    columns.add("MAX(BAT_NO) AS BAT_NO");//批次号  
	    
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_risk", 
        		columns, where, null, orderBy);
        
        // An aggregate without GROUP BY returns one row even when nothing matches, with BAT_NO
        // null, so an empty match gives "0"; any other result count also gives "0".
        if(result!=null&&result.size()==1){
        	Map<String, String> resultInfo = result.get(0);
        	if(resultInfo.get("BAT_NO")==null){
        		info.setBat_no("0");
        	}else{
        		info.setBat_no(resultInfo.get("BAT_NO"));
        	}
        }else{
        	info.setBat_no("0");
        }
		return info;
	}
	
	public static ArrayList<Map<String, String>> getDataByCondition(String where,
			ArrayList<String> columns) {
		String orderBy = "";
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		// The empty list created above is replaced by whatever the helper returns.
		result = Location_DBHelper.getDBHelper().query(
				"tbl_report_risk", columns, where, null,
				orderBy);
		return result;
	}
	public static ArrayList<Map<String, String>> getDataByUnionAll(List<String> columns1,List<String> columns2,String where) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		result = Location_DBHelper.getDBHelper().queryUnionAll(
				"tbl_report_risk", columns1,columns2, where);
		return result;
	}
	
	/**
	 * Runs caller-built SQL as it is; the risk table name is not applied here.
	 */
	public static ArrayList<Map<String, String>> getDataBySql(String sql) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		result = Location_DBHelper.getDBHelper().query(sql);
		return result;
	}
	
	/**
	 * Builds a four-level tree: top rows, then "jiaohuoqi" children, then "segno" grandchildren,
	 * then "mingxi" leaves. Each level is a separate query per parent row, so N top rows with M
	 * children and K grandchildren each cost 1 + N + N·M + N·M·K queries.
	 */
	public static JSONArray getDataInfoToArrayJson(String where){
		String orderBy = "";
	    ArrayList<String> columns = new ArrayList<String>();
	    columns.add("*");	
		JSONArray	jsonArray = new JSONArray();
		JSONObject jsonObj = null;
		try{
		     // The filters are appended with AND, so where must already hold a condition with its
		     // WHERE keyword; an empty where produces text that starts with " AND".
		     String swhere2 = where + " AND LAST_BELONG_NM = 'first'";
		     ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_risk", 
		     		columns, swhere2, null, orderBy);
		     for(int i=0;i<result.size();i++){
		     	Map<String, String> Info1 = result.get(i);	
		     	
		     		jsonObj = new JSONObject();
		     		jsonObj = setRiskInfoData(Info1);
		     		// Second level: rows whose LAST_BELONG_NM equals the top row's REPORT_TYPE.
		     		swhere2 = where + " AND LAST_BELONG_NM ="+ quote(Info1.get("REPORT_TYPE"));
		     	    ArrayList<Map<String, String>> result2 = Location_DBHelper.getDBHelper().query("tbl_report_risk", 
		     	    		columns, swhere2, null, "");
		     	   
		     	    JSONArray jiaohuoqiArray = new JSONArray();
		     	    for(int j=0;j<result2.size();j++){
		     	    	Map<String, String> Info2 = result2.get(j);
		     	    	JSONObject jiaohuoqiObj = setRiskInfoData(Info2);
		     	    	jiaohuoqiArray.put(jiaohuoqiObj);
		     	    	
		     	    	// Third level: rows with the top row's REPORT_TYPE whose LAST_BELONG_NM
		     	    	// equals the second-level row's JIAOHUOQUJIAN.
		     	    	swhere2 = where + " AND REPORT_TYPE = "+ quote(Info1.get("REPORT_TYPE")) + " and LAST_BELONG_NM =" + quote(Info2.get("JIAOHUOQUJIAN"));
		     		    ArrayList<Map<String, String>> result3 = Location_DBHelper.getDBHelper().query("tbl_report_risk", 
		     		    		columns, swhere2, null, "");
		     		    JSONArray segnoArray = new JSONArray();
			     	    for(int k=0;k<result3.size();k++){
			     	    	Map<String, String> Info3 = result3.get(k);
			     	    	JSONObject segnoObj = setRiskInfoData(Info3);
			     	    	segnoArray.put(segnoObj);
			     	    	// Fourth level: rows matching the top REPORT_TYPE and the second-level
			     	    	// JIAOHUOQUJIAN, whose LAST_BELONG_NM equals the third-level row's
			     	    	// SEG_NAME.
			     	    	swhere2 = where + " AND REPORT_TYPE = "+ quote(Info1.get("REPORT_TYPE")) + " and JIAOHUOQUJIAN=" + quote(Info2.get("JIAOHUOQUJIAN")) + " and LAST_BELONG_NM ="+ quote(Info3.get("SEG_NAME"));
			     		    ArrayList<Map<String, String>> result4 = Location_DBHelper.getDBHelper().query("tbl_report_risk", 
			     		    		columns, swhere2, null, "");
			     		    JSONArray mingxiArray = new JSONArray();
			     		    for(int h=0;h<result4.size();h++){
			     		    	Map<String, String> Info4 = result4.get(h);
			     		    	JSONObject mingxiObj = setRiskInfoData(Info4);
			     		    	mingxiArray.put(mingxiObj);
			     		    	// The child arrays are attached inside the loops, so a node
			     		    	// without children gets no "mingxi", "segno" or "jiaohuoqi" key at
			     		    	// all; later passes put the same array again under the same key.
			     		    	segnoObj.put("mingxi",mingxiArray);
			     		    }
			     		    jiaohuoqiObj.put("segno",segnoArray);
			     	    }
			     	    jsonObj.put("jiaohuoqi",jiaohuoqiArray);
		     	    }
		     	    jsonArray.put(jsonObj);
		     }
		 }catch(Exception e){
			 // A failing query or JSON put stops the whole walk; the returned array keeps the
			 // top-level objects already added, and the one being built is dropped.
			 e.printStackTrace();
		 }
		 
		return jsonArray;
	}
	
	private static String quote(String value) {
		// sqlEscapeString wraps the value in single quotes and doubles inner quotes, so a'b
		// becomes 'a''b'; String.valueOf turns a null value into the text null, which is then
		// compared as 'null'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	private static JSONObject setRiskInfoData(Map<String, String> resultInfo) throws JSONException{
		JSONObject jsonObj = new JSONObject();
     	
     	// bat_no and storage_weight are put without a check, but org.json's put removes the key
     	// when the value is null, so in effect every key appears only for a non-null column.
     	jsonObj.put("bat_no", resultInfo.get("BAT_NO"));
     	
     	if (resultInfo.get("SEG_NAME")!=null){
     		jsonObj.put("seg_name", resultInfo.get("SEG_NAME"));
     	}
     	if (resultInfo.get("RATE")!=null){
     		jsonObj.put("rate", resultInfo.get("RATE"));
     	} 
     	if (resultInfo.get("JIAOHUOQUJIAN")!=null){
     		jsonObj.put("jiaohuoqujian", resultInfo.get("JIAOHUOQUJIAN"));
     	}
     	jsonObj.put("storage_weight", resultInfo.get("STORAGE_WEIGHT"));
     	
     	if (resultInfo.get("REPORT_TYPE")!=null){
     		jsonObj.put("report_type", resultInfo.get("REPORT_TYPE"));
     	}
     	if (resultInfo.get("STORE_TYPE")!=null){
     		jsonObj.put("store_type", resultInfo.get("STORE_TYPE"));
     	}
     	if (resultInfo.get("PERIOD_DATE")!=null){
     		jsonObj.put("period_date", resultInfo.get("PERIOD_DATE"));
     	}	

    	return jsonObj;
	}

	/**
	 * Returns the BAT_NO of the first row, in query order, that has one; an empty table gives "0".
	 * If every row's BAT_NO is null, the null read from the last row is returned.
	 */
	public static String getBat_no() {
		String bat_no = "0";
		ArrayList<String> columns = new ArrayList<String>();
		String orderBy = "";
		columns.add("BAT_NO");

		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query("tbl_report_risk", columns, null, null, orderBy);

		for (int i = 0; i < result.size(); i++) {
			Map<String, String> resultInfo = result.get(i);
			bat_no = resultInfo.get("BAT_NO");
			if (bat_no != null) {
				break;
			}
		}

		return bat_no;
	}
	/**
	 * 获取最大的批次号
	 * @return
	 */
	public static String getMaxBatNo(){
		String bat_no = Location_DBHelper.getDBHelper().getMaxValue("tbl_report_risk", "BAT_NO");
		// An empty string from getMaxValue, meaning no value was found, is mapped to "0" to match
		// the other batch readers.
		if(bat_no.equals("")){
			bat_no = "0";
		}
		return bat_no;
	}
	
	public static boolean isHasData() {
		// An empty table gives "0" and so false; a first non-null BAT_NO that is itself "0" also
		// reads as no data.
		if (getBat_no().equals("0")) {
			return false;
		} else {
			return true;
		}
	}
	public static boolean isExistFourBat_no() {
		String where = "";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		// DISTINCT counts NULL as one value, so rows without a BAT_NO count as one batch toward
		// the four.
		columns.add("distinct(BAT_NO)");

		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query("tbl_report_risk", columns, where, null, orderBy);

		// True for four or more distinct batches, not only exactly four.
		if (result.size() >= 4) {
			return true;
		} else {
			return false;
		}
	}
	public static boolean deleteRowsByBat_no(String bat_no) { 
		// The delete text carries its own WHERE keyword, and quote turns the batch number into an
		// escaped string literal.
		return Location_DBHelper.getDBHelper().delete("tbl_report_risk"," where bat_no=" + quote(bat_no)); 
	}
	
	public static String getMinBat_no() {
		String bat_no = "0";
		String where = "";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		// The result map key is this column text, "min(BAT_NO)", so the lookup below must change
		// with it.
		columns.add("min(BAT_NO)");

		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query("tbl_report_risk", columns, where, null, orderBy);

		// MIN ignores NULL; on an empty table or an all-null column the single row holds null and
		// "0" is returned.
		if (result.size() > 0) {
			Map<String, String> resultInfo = result.get(0);
			bat_no = resultInfo.get("min(BAT_NO)");
			if (bat_no == null) {
				bat_no = "0";
			}else{
				Log.v("最小的批次号", bat_no);
			}

		}

		return bat_no;
	}
	
	/**
	 * A batch counts as downloaded only when all its rows agree on one TOT_RECORD and the number
	 * of rows equals that value.
	 */
	public static boolean isDownLoadByBat_no(String bat_no) {
		

		// 第一步：检查下载是否完成
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("TOT_RECORD");

		// GROUP BY yields one row per distinct TOT_RECORD in the batch, and exactly one such row
		// is required.
		String where = " where BAT_NO=" + quote(bat_no) + " group by TOT_RECORD";

		List<Map<String, String>> ret = getDataByCondition(where, columns);
		double tot = 0;
		try {
			// Example: 120 rows all with TOT_RECORD "120" give tot 120, and a count of 120 returns
			// true while 119 returns false. Rows split between "120" and "121" form two groups, so
			// tot stays 0 and the result is false.
			if (ret.size() == 1) {
				tot = Double.parseDouble(ret.get(0).get("TOT_RECORD"));
			}
		} catch (NumberFormatException e) {
			tot = 0;
		}

		double count = 0;
		// tot stays 0 when the batch has no rows, has mixed totals or an unparsable total, or its
		// total is really 0; every such case returns false.
		if (tot != 0) {
			ArrayList<String> columnsTot = new ArrayList<String>();
			columnsTot.add("count(*)");

			String where2 = " where bat_no=" + quote(bat_no);

			List<Map<String, String>> counts = getDataByCondition(where2,
					columnsTot);
			if (counts.size() > 0) {
				try {
					// The count arrives as text and is parsed to a double to compare with tot; an
					// unparsable count stays 0 and cannot equal a non-zero tot.
					count = Double.parseDouble(counts.get(0).get("count(*)"));
				} catch (NumberFormatException e) {
					count = 0;

				}
			}

			if (tot == count) {
				return true;
			} else {
					return false;
			}
		} else {
				return false;

		}
	
	}
	
}
