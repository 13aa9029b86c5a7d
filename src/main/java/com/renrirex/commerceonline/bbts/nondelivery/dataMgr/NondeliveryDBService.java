/*
 * Owns the local tbl_report_nondelivery cache of undelivered-order rows. checkNondeliveryTbl
 * creates the table from the TableFileds definition, or drops and rebuilds it when that definition
 * has changed. The two insert methods write a downloaded NondeliveryInfo list inside one
 * transaction. The query methods read rows back as entities, as a JSONArray with lowercase keys,
 * as per-SEG_NAME maxima for one batch, or as batch numbers. isDownLoadAll ties writes and reads
 * together by comparing the TOT_RECORD value stored on the rows with the number of rows present.
 * Every access goes through the shared Location_DBHelper instance.
 */
package com.renrirex.commerceonline.bbts.nondelivery.dataMgr;

import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.bbts.nondelivery.entity.NondeliveryInfo;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未交订单表相关的服务。
 */
public class NondeliveryDBService extends ReportConstants {
		/**
		 * 创建未交订单表。
		 */
	    public static void creatNondeliveryTable() {
		// Each definition row supplies the column name at index 0 and the value passed with it at
		// index 1; if a name repeats, the later row wins in the map.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < TableFileds.TBL_REPORT_NONDELIVERY_FILEDS.length; i++) {
			fileds.put(TableFileds.TBL_REPORT_NONDELIVERY_FILEDS[i][0],
					TableFileds.TBL_REPORT_NONDELIVERY_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				"tbl_report_nondelivery", fileds);
	}
		/**
		 * 创建所有tbl
		 */
       public static void creatNondeliveryTbl() {
		creatNondeliveryTable();	
	    }
       /**
 		 * 判断所有tbl字段是否改变
 		 */
 	 public static void checkNondeliveryTbl() {
 		  // A missing table is simply created. An existing table is compared with the current
 		  // field definition, and any change drops it, so all cached rows are lost and must be
 		  // downloaded again.
 		  boolean  tblIsExist=Location_DBHelper.getDBHelper().tabIsExist("tbl_report_nondelivery");
 		if(tblIsExist==false){
 			creatNondeliveryTbl();
 			return; 
 		}
 		boolean chgProject=Location_DBHelper.checkTblChg("tbl_report_nondelivery",
 				TableFileds.TBL_REPORT_NONDELIVERY_FILEDS);
 		if(chgProject==true){
 			Location_DBHelper.getDBHelper().dropTable("tbl_report_nondelivery");
 			creatNondeliveryTable();
 			return;
 		}
 	}
    /**
	 * 保存未交订单到数据库
	 * 
	 * @param nodeliveryList
	 */
	public static synchronized void insterDebtTalInfo(List<NondeliveryInfo> nodeliveryList) {
		Map<String, String> fileds;
		// All rows go in one transaction. setTransactionSuccessful is reached only if every insert
		// returns normally, so an exception leaves endTransaction in the finally block to roll
		// back the whole batch. A null list commits an empty transaction.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		try {
		if (nodeliveryList != null) {
			// i stays 0 and the head element is removed after each insert, so the loop consumes
			// the caller's list, which is empty when the method returns normally.
			for (int i = 0; i < nodeliveryList.size();) {
				NondeliveryInfo nodeliveryInfo = nodeliveryList.get(i);
				fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", nodeliveryInfo.getSeg_no());
				fileds.put("ACCSET_NO",nodeliveryInfo.getAccset_no());
				fileds.put("FACTORY_PRODUCT_ID",nodeliveryInfo.getFactory_product_id());
				fileds.put("ORDER_WEIGHT",nodeliveryInfo.getOrder_weight());
				fileds.put("READY_WEIGHT",nodeliveryInfo.getReady_weight());
				fileds.put("STORE_WEIGHT",nodeliveryInfo.getStore_weight());
				fileds.put("TOT_NET_WEIGHT",nodeliveryInfo.getTot_net_weight());
				fileds.put("LACK_NET_WEIGHT",nodeliveryInfo.getLack_net_weight());
				fileds.put("LEAVE_NET_WEIGHT",nodeliveryInfo.getLeave_net_weight());
				fileds.put("CONTRACT_ID",nodeliveryInfo.getContract_id());
				fileds.put("CUSTOMER_NAME",nodeliveryInfo.getCustomer_name());
				fileds.put("CONSIGNEE_NAME",nodeliveryInfo.getConsignee_name());
				fileds.put("PROVIDER_NAME",nodeliveryInfo.getProvider_name());
				fileds.put("ERP_TOT_PUTOUT_WEIGHT",nodeliveryInfo.getErp_tot_putout_weight());
				fileds.put("REPORT_TYPE",nodeliveryInfo.getReport_type());
				fileds.put("MODI_DATE",nodeliveryInfo.getModi_date());
				fileds.put("MODI_PERSON",nodeliveryInfo.getModi_person());
				fileds.put("BAT_NO",nodeliveryInfo.getBat_no());
				fileds.put("SEG_NAME",nodeliveryInfo.getSeg_name());
				// The column key is spelled SIGIN_USER_DEPT; getJsonArray reads the same spelling,
				// and both must change together.
				fileds.put("SIGIN_USER_DEPT",nodeliveryInfo.getSign_user_dept());
				fileds.put("ORDER_WEIGHT_TOT",nodeliveryInfo.getOrder_weight_tot());
				fileds.put("READY_WEIGHT_TOT",nodeliveryInfo.getReady_weight_tot());
				fileds.put("STORE_WEIGHT_TOT",nodeliveryInfo.getStore_weight_tot());
				fileds.put("TOT_NET_WEIGHT_TOT",nodeliveryInfo.getTot_net_weight_tot());
				fileds.put("LEAVE_NET_WEIGHT_TOT",nodeliveryInfo.getLeave_net_weight_tot());
				fileds.put("LACK_NET_WEIGHT_TOT",nodeliveryInfo.getLack_net_weight_tot());
				// TOT_RECORD is copied onto every row; isDownLoadAll compares its maximum with the
				// row count.
				fileds.put("TOT_RECORD",nodeliveryInfo.getTot_record());

				Location_DBHelper.getDBHelper().inster(
						"tbl_report_nondelivery", fileds);
				nodeliveryList.remove(i);
				if (nodeliveryList.size() == 0){
					break;}
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		} finally {
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
		}
	}
	/**
	 * 保存未交订单到数据库
	 * 
	 * @param nodeliveryList
	 */
	public static synchronized void insterDebtTalInfo_service(List<NondeliveryInfo> nodeliveryList) {
		Map<String, String> fileds;
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		try {
		if (nodeliveryList != null) {
			for (int i = 0; i < nodeliveryList.size();) {
				NondeliveryInfo nodeliveryInfo = nodeliveryList.get(i);
				fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", nodeliveryInfo.getSeg_no());
				fileds.put("ACCSET_NO",nodeliveryInfo.getAccset_no());
				fileds.put("FACTORY_PRODUCT_ID",nodeliveryInfo.getFactory_product_id());
				fileds.put("ORDER_WEIGHT",nodeliveryInfo.getOrder_weight());
				fileds.put("READY_WEIGHT",nodeliveryInfo.getReady_weight());
				fileds.put("STORE_WEIGHT",nodeliveryInfo.getStore_weight());
				fileds.put("TOT_NET_WEIGHT",nodeliveryInfo.getTot_net_weight());
				fileds.put("LACK_NET_WEIGHT",nodeliveryInfo.getLack_net_weight());
				fileds.put("LEAVE_NET_WEIGHT",nodeliveryInfo.getLeave_net_weight());
				fileds.put("CONTRACT_ID",nodeliveryInfo.getContract_id());
				fileds.put("CUSTOMER_NAME",nodeliveryInfo.getCustomer_name());
				fileds.put("CONSIGNEE_NAME",nodeliveryInfo.getConsignee_name());
				fileds.put("PROVIDER_NAME",nodeliveryInfo.getProvider_name());
				fileds.put("ERP_TOT_PUTOUT_WEIGHT",nodeliveryInfo.getErp_tot_putout_weight());
				fileds.put("REPORT_TYPE",nodeliveryInfo.getReport_type());
				fileds.put("MODI_DATE",nodeliveryInfo.getModi_date());
				fileds.put("MODI_PERSON",nodeliveryInfo.getModi_person());
				fileds.put("BAT_NO",nodeliveryInfo.getBat_no());
				fileds.put("SEG_NAME",nodeliveryInfo.getSeg_name());
				fileds.put("SIGIN_USER_DEPT",nodeliveryInfo.getSign_user_dept());
				fileds.put("ORDER_WEIGHT_TOT",nodeliveryInfo.getOrder_weight_tot());
				fileds.put("READY_WEIGHT_TOT",nodeliveryInfo.getReady_weight_tot());
				fileds.put("STORE_WEIGHT_TOT",nodeliveryInfo.getStore_weight_tot());
				fileds.put("TOT_NET_WEIGHT_TOT",nodeliveryInfo.getTot_net_weight_tot());
				fileds.put("LEAVE_NET_WEIGHT_TOT",nodeliveryInfo.getLeave_net_weight_tot());
				fileds.put("LACK_NET_WEIGHT_TOT",nodeliveryInfo.getLack_net_weight_tot());
				fileds.put("TOT_RECORD",nodeliveryInfo.getTot_record());

				Location_DBHelper.getDBHelper().inster(
						"tbl_report_nondelivery", fileds);
				nodeliveryList.remove(i);
				if (nodeliveryList.size() == 0){
					break;}
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		} finally {
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
		}
	}
	/**
	 * condition is passed unchanged to the helper's query, so callers must supply text the helper
	 * accepts; all columns are selected with no ordering.
	 */
	public static JSONArray getJsonArray(String condition) {
		JSONArray jsonArray=new JSONArray();
		String orderBy = "";
		ArrayList<String> columens = new ArrayList<String>();
		columens.add("*");
		ArrayList<Map<String, String>> getUnFilledOrderInfoInfoListByDB = Location_DBHelper
				.getDBHelper().query(
						"tbl_report_nondelivery", columens,
						condition, null, orderBy);
		
		// Each row becomes one JSONObject with lowercase keys. On Android, putting a null value
		// removes the key, so a column missing from the row is absent from the object rather than
		// present as null. TOT_RECORD is not exported.
		try {
			for (int i = 0; i < getUnFilledOrderInfoInfoListByDB.size(); i++) {
				Map<String, String> result= getUnFilledOrderInfoInfoListByDB
    			.get(i);
    			JSONObject jo=new JSONObject();
    		
		   
    			// proj_id carries LEAVE_NET_WEIGHT and is written under leave_net_weight below.
    			String proj_id =  result.get("LEAVE_NET_WEIGHT");
			jo.put("contract_id", result.get("CONTRACT_ID"));
			jo.put("customer_name", result.get("CUSTOMER_NAME"));
			jo.put("accset_no",result.get("ACCSET_NO"));
			// The row is read with the key recodeId; the value appears in the JSON only if the
			// query result has a column with exactly that name.
			jo.put("recodeid", result.get("recodeId"));
			jo.put("erp_tot_putout_weight", result.get("ERP_TOT_PUTOUT_WEIGHT"));
			jo.put("lack_net_weight", result.get("LACK_NET_WEIGHT"));
			jo.put("bat_no", result.get("BAT_NO"));
			jo.put("modi_person", result.get("MODI_PERSON"));
			jo.put("factory_product_id", result.get("FACTORY_PRODUCT_ID"));
			jo.put("store_weight", result.get("STORE_WEIGHT"));
			jo.put("tot_net_weight",result.get("TOT_NET_WEIGHT"));
			jo.put("provider_name", result.get("PROVIDER_NAME"));
			jo.put("report_type", result.get("REPORT_TYPE"));
			jo.put("modi_date", result.get("MODI_DATE"));
			jo.put("consignee_name", result.get("CONSIGNEE_NAME"));
			jo.put("seg_no", result.get("SEG_NO"));
			jo.put("order_weight", result.get("ORDER_WEIGHT"));
			jo.put("ready_weight", result.get("READY_WEIGHT"));
			jo.put("leave_net_weight", proj_id);
			jo.put("seg_name", result.get("SEG_NAME"));
			jo.put("sign_user_dept", result.get("SIGIN_USER_DEPT"));
			jo.put("order_weight_tot",result.get("ORDER_WEIGHT_TOT"));
			jo.put("ready_weight_tot", result.get("READY_WEIGHT_TOT"));
			jo.put("store_weight_tot", result.get("STORE_WEIGHT_TOT"));
			jo.put("tot_net_weight_tot", result.get("TOT_NET_WEIGHT_TOT"));
			jo.put("leave_net_weight_tot",result.get("LEAVE_NET_WEIGHT_TOT"));
			jo.put("lack_net_weight_tot", result.get("LACK_NET_WEIGHT_TOT"));
			
			// An object is added only after all its puts succeed. Any exception ends the loop in
			// the empty catch, so the array returned holds only the rows converted before the
			// failure.
			jsonArray.put(jo) ;
			}
		} catch (Exception e) {
		}
		
		
		return jsonArray;
	}
	/**
	 * 获取本地未交订单
	 * 
	 * @param where 查询条件
	 * @return
	 */
	public static ArrayList<NondeliveryInfo> getNondeliveryInfoTblInfoList(String where) {

		// Rows are mapped back into NondeliveryInfo objects, but SEG_NO, REPORT_TYPE, MODI_DATE,
		// MODI_PERSON, SIGIN_USER_DEPT and TOT_RECORD are not copied, so those properties keep
		// whatever a new NondeliveryInfo starts with.
		ArrayList<NondeliveryInfo> debtTalInfoList = new ArrayList<NondeliveryInfo>();
		String orderBy = "";
		ArrayList<String> columens = new ArrayList<String>();
		columens.add("*");
		ArrayList<Map<String, String>> getUnFilledOrderInfoInfoListByDB = Location_DBHelper
				.getDBHelper().query(
						"tbl_report_nondelivery", columens,
						where, null, orderBy);
		for (int i = 0; i < getUnFilledOrderInfoInfoListByDB.size(); i++) {
			Map<String, String> map =getUnFilledOrderInfoInfoListByDB
					.get(i);

			NondeliveryInfo nondeliveryInfo = new NondeliveryInfo();
			nondeliveryInfo.setBat_no(map.get("BAT_NO"));
			nondeliveryInfo.setAccset_no(map.get("ACCSET_NO"));
			nondeliveryInfo.setTot_net_weight(map.get("TOT_NET_WEIGHT"));
			nondeliveryInfo.setConsignee_name(map.get("CONSIGNEE_NAME"));
			nondeliveryInfo.setLack_net_weight(map.get("LACK_NET_WEIGHT"));
			nondeliveryInfo.setFactory_product_id(map.get("FACTORY_PRODUCT_ID"));
			nondeliveryInfo.setCustomer_name(map.get("CUSTOMER_NAME"));
			nondeliveryInfo.setReady_weight(map.get("READY_WEIGHT"));
			nondeliveryInfo.setLeave_net_weight(map.get("LEAVE_NET_WEIGHT"));
			nondeliveryInfo.setErp_tot_putout_weight(map.get("ERP_TOT_PUTOUT_WEIGHT"));
			nondeliveryInfo.setOrder_weight(map.get("ORDER_WEIGHT"));
			nondeliveryInfo.setContract_id(map.get("CONTRACT_ID"));
			nondeliveryInfo.setStore_weight(map.get("STORE_WEIGHT"));
			nondeliveryInfo.setProvider_name(map.get("PROVIDER_NAME"));
			nondeliveryInfo.setBat_no(map.get("BAT_NO"));
			nondeliveryInfo.setSeg_name(map.get("SEG_NAME"));
			nondeliveryInfo.setOrder_weight_tot(map.get("ORDER_WEIGHT_TOT"));
			nondeliveryInfo.setReady_weight_tot(map.get("READY_WEIGHT_TOT"));
			nondeliveryInfo.setStore_weight_tot(map.get("STORE_WEIGHT_TOT"));
			nondeliveryInfo.setTot_net_weight_tot(map.get("TOT_NET_WEIGHT_TOT"));
			nondeliveryInfo.setLeave_net_weight_tot(map.get("LEAVE_NET_WEIGHT_TOT"));
			nondeliveryInfo.setLack_net_weight_tot(map.get("LACK_NET_WEIGHT_TOT"));
		
			debtTalInfoList.add(nondeliveryInfo);
		}
		return debtTalInfoList;
	}

	public static boolean deleteNondeliveryInfoTblInInfo(String whereClause) {
		// Returns the helper's result for deleting the rows matched by whereClause.
		boolean flag = Location_DBHelper.getDBHelper().delete(
				"tbl_report_nondelivery", whereClause);
		return flag;
	}
	
	/**
	 * 查询合计本地数据
	 * @param batNo
	 * @return
	 */
	public static ArrayList<Map<String, String>> getNondeliveryBySum(String batNo){
		
		ArrayList<Map<String, String>> debtTalList = new ArrayList<Map<String, String>>();
		
		String orderBy = "";
		ArrayList<String> columens = new ArrayList<String>();
		// Yields one row per SEG_NAME within the batch, holding the largest value of each *_TOT
		// column. Result map keys are the literal expressions, for example
		// "max(ORDER_WEIGHT_TOT)", the same form isDownLoadAll reads back.
		columens.add("SEG_NAME");
		columens.add("max(ORDER_WEIGHT_TOT)");
		columens.add("max(TOT_NET_WEIGHT_TOT)");
		columens.add("max(READY_WEIGHT_TOT)");
		columens.add("max(LEAVE_NET_WEIGHT_TOT)");
		columens.add("max(STORE_WEIGHT_TOT)");
		columens.add("max(LACK_NET_WEIGHT_TOT)");
		
		// 单引号加倍，防止SQL注入
		String condition="where bat_no='"+String.valueOf(batNo).replace("'", "''")+"' group by SEG_NAME";

		// String.valueOf turns a null batNo into the text null, so the query then matches rows
		// whose bat_no is 'null'. Example: O'Neil becomes 'O''Neil' in the clause.
		debtTalList=Location_DBHelper.getDBHelper().query("tbl_report_nondelivery", columens, condition, null, orderBy);
		return debtTalList ;

	}
	/**
	 * 获取最大的BatNo
	 * @return
	 */
	public static String getMaxBatNo() {
		
		String maxBatNo = Location_DBHelper.getDBHelper().getMaxValue("tbl_report_nondelivery", "BAT_NO");
		// An empty result, such as from an empty table, is reported as "0".
		if(maxBatNo.equals("")){
			maxBatNo = "0" ;
		}
		return maxBatNo ;
	}
	
	/**
	 * 查询bat_no
	 * @return
	 */
	public static String getBat_no(){
		
		// Returns the BAT_NO of the first row, in query order, whose value is non-null. An empty
		// table gives "0". If every row has a null BAT_NO, the last assignment leaves null as the
		// result.
		String bat_no = "0" ;
		ArrayList<String> columens = new ArrayList<String>();
		String orderBy = "";
		columens.add("BAT_NO");
		
		ArrayList<Map<String,String>> batNoList = Location_DBHelper.getDBHelper().query("tbl_report_nondelivery", columens, null, null, orderBy);
	
		for(int i=0;i<batNoList.size();i++){
			bat_no=batNoList.get(i).get("BAT_NO") ;
		    if(bat_no!=null)break;
		}
		return bat_no;
	}
	/**
	 * 根据条件查询信息
	 * @param condition
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDataByCondition(String condition,ArrayList<String> columens){
		
		String orderBy = "";
		ArrayList<Map<String, String>> dataList = new ArrayList<Map<String,String>>();
		// The freshly created list is replaced by the query result, which is what callers receive;
		// an empty condition selects the whole table.
		dataList=Location_DBHelper.getDBHelper().query("tbl_report_nondelivery", columens, condition, null, orderBy);
		return dataList ;
	}
	
	/**
	 * 查询是否全部下载完成
	 * @return
	 */
	public static boolean isDownLoadAll() {
		
		// The method returns true only when TOT_RECORD is stored and equals the row count. An
		// empty table gives a null max, and parseDouble(null) throws, which the catch absorbs; a
		// non-numeric value is absorbed the same way. Either way tot_record stays 0.0 and the
		// result is false.
		double tot_record = 0.0 ;
		ArrayList<String> columensTot = new ArrayList<String>() ;  
		columensTot.add("max(TOT_RECORD)") ;
		String okstr = "" ;
		List<Map<String, String>> retTot = getDataByCondition(okstr, columensTot) ;
		
		if(retTot.size()==1){
			try {
				tot_record =Double.parseDouble(retTot.get(0).get("max(TOT_RECORD)")) ;
				
			} catch (Exception e) {
				
			}
		}
		
		if(tot_record!=0.0){
			double count=0.0 ;
			ArrayList<String> columensTot2 = new ArrayList<String>() ;  
			columensTot2.add("count(*)") ;
			String okstr2 = "" ;
			List<Map<String, String>>  retTot2= getDataByCondition(okstr2, columensTot2) ;
			
			if(retTot2.size()>0){
				try {
					count =Double.parseDouble(retTot2.get(0).get("count(*)")) ;
				} catch (NumberFormatException e) {
			
				}
			}
			// Both values are whole numbers held as doubles, so exact comparison is reliable.
			// Example: a max TOT_RECORD of "120" with 120 rows gives true; with 119 rows it gives
			// false, and the download is treated as incomplete.
			if(tot_record==count){
				return true ;
			}
		}
		return false ;
	}

}
