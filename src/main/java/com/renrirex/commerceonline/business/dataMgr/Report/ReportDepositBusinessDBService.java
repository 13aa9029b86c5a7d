/*
 * Keeps a local table of report records in step with lists fetched from the server, and reads them
 * back as ReportDeposit objects. checkTable creates the table from the constants schema, or drops
 * and rebuilds it when Location_DBHelper reports a schema change. The delete and lookup helpers
 * build where clauses by concatenating text, wrapping each value with quote. Reads parse the
 * stored SELFJSON text to fill most entity fields, so both the row columns and that JSON must be
 * present. Substrings in FLAG ('%2%', '%5%') and SENDSTATE ('%y%') select groups of records for
 * syncing and deletion.
 */
package com.renrirex.commerceonline.business.dataMgr.Report;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReportDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportDepositBusinessDBService { 
	
	/**
	 * sqlEscapeString wraps the value in single quotes and doubles any inner quote, so O'Neil
	 * becomes 'O''Neil'. String.valueOf turns null into the text "null", which matches that
	 * literal string rather than SQL NULL.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	
	public static void createReleaseDepositTbl() {
		// The schema array is copied into a map keyed by column name. A HashMap keeps no order, so
		// the array's order is not passed on.
		Map <String, String> fileds = new HashMap <String, String>();
		
		for (int i = 0; i < ReportDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(ReportDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					ReportDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	//建表（入口）
	public static void creatTable() {
		createReleaseDepositTbl();
	}
	
	//检查对应表，不存在创建，已有检查更新数据表
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if (!tblExist) {
			createReleaseDepositTbl();
		} else if (Location_DBHelper.checkTblChg(ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, ReportDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
			// Dropping the table before recreating it discards every stored row whenever the
			// schema check reports a change.
			Location_DBHelper.getDBHelper().dropTable(ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
			createReleaseDepositTbl();
		}
	}
	
	/**
	 * Syncs a fetched list in three steps. First it clears FLAG-2 rows, then it inserts the new
	 * records, then it prunes local rows that are missing from the list. A null list does nothing.
	 */
	public static void insterReleaseDepositTblInfo(List<ReportDeposit> ReportDepositInfoList) {
		if (ReportDepositInfoList != null) {
			// All FLAG-2 rows are deleted first. As a result, the existence check below only
			// catches a duplicate from earlier in this same list, and only when that record's flag
			// contains a 2.
			deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
			
			for (int i = 0; i < ReportDepositInfoList.size(); i++) {
				ReportDeposit p  = ReportDepositInfoList.get(i);
				// A fresh map per record keeps one record's values from carrying over into the
				// next insert.
				Map <String, String> fileds = new HashMap <String, String>();
				if (!isExistRecord(p.getmApplicationId(), ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT," FLAG like '%2%' and USERID="+quote(p.getUserid())+" and SEG_NO="+quote(p.getseg_no()))) {
				insertData(p,fileds);
				} 
			}
			
			//检查该人员的所有已经处理但是再次没有上送的数据
			//　列表中没有网络数据的部分与 处理中状态的列表做差，将处理中状态的列表数据删除
			List<String> netIdList = new ArrayList<String>();
			// After the loop this holds the last fetched record. Its userid and seg_no scope the
			// queries and deletes below. For an empty list it remains a new, empty entity.
			ReportDeposit ReportDeposit1 = new ReportDeposit();
			for (int i = 0; i < ReportDepositInfoList.size(); i++) {
				ReportDeposit1 = ReportDepositInfoList.get(i);
				netIdList.add(ReportDepositInfoList.get(i).getmApplicationId());
			}
			
			List<String> localIdList = new ArrayList<String>();
			// Loads every local row for this user, whatever its flag.
			ArrayList<ReportDeposit> ReportDepositList = getReleaseDepositInfoList("where USERID="+quote(ReportDeposit1.getUserid()));
			for (int i = 0; i < ReportDepositList.size(); i++) {
				localIdList.add(ReportDepositList.get(i).getmApplicationId());
			}
			//已完结的数据
			List<String> doneList = new ArrayList<String>();
			// Rows whose FLAG contains 5 are treated as finished and are kept even when the server
			// no longer returns them.
			ArrayList<ReportDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+quote(ReportDeposit1.getUserid())+" and flag like '%5%'");
			for (int i = 0; i < doneReleaseDepositList.size(); i++) {
				doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
			}
			// Collects the local ids that are absent from the fetched list.
			List<String> diffList = new ArrayList<String>();
			for (int j = 0; j < localIdList.size(); j++) {
				if (!netIdList.contains(localIdList.get(j))) {
					diffList.add(localIdList.get(j));
				}
			}
			for (int k = 0; k < diffList.size(); k++) {
				
				// With no finished rows, each outer pass deletes one id. Otherwise, the first pass
				// deletes every id not in doneList and the break ends the outer loop. For example,
				// diff [A,B] with done [B] deletes only A. Deletes are also limited to the last
				// record's SEG_NO.
				if (doneList.size() == 0) {
					deleteReleaseDepositCheckInInfo("where APPID="+quote(diffList.get(k))+" and USERID="+quote(ReportDeposit1.getUserid())+" and SEG_NO="+quote(ReportDeposit1.getseg_no()));
				} else {
					for (int m = 0; m < diffList.size(); m++) {
						
						if (!doneList.contains(diffList.get(m))) {
							deleteReleaseDepositCheckInInfo("where APPID="+quote(diffList.get(m))+" and USERID="+quote(ReportDeposit1.getUserid())+" and SEG_NO="+quote(ReportDeposit1.getseg_no()));
						}
					
					}
					break;
				}
			
			}
			
		}
	}
	
	/**
	 * Fills the caller's map and inserts one row. FLAG is stored as decimal text and UPDATETIME as
	 * the current epoch milliseconds. DEPT_NAME and TELEPHONE are written but not read back;
	 * REMARK is never written.
	 */
	private static void insertData(ReportDeposit p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON",p.getSelfJson());
		fileds.put("FLAG",""+p.getFlag());
		fileds.put("SENDSTATE",p.getSendState());
		fileds.put("SHZT",p.getShzt());
		fileds.put("SHYJ",p.getShyj());
		fileds.put("USERID",p.getUserid());
		fileds.put("SEG_NO",p.getseg_no());
		fileds.put("APPLY_STATUS",p.getApply_status());
		fileds.put("UPDATETIME", ""+System.currentTimeMillis());	
		
		fileds.put("DEPT_NAME",p.getmDept_name());
        fileds.put("TELEPHONE", p.getmTelephone());
        fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	/**
	 * 根据条件删除数据
	 * @param where
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// Callers must include the leading "where" keyword in the condition they pass.
		return Location_DBHelper.getDBHelper().delete(ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}
	/**
	 * 根据APPID删除表数据
	 * @param appId
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid, String seg_no, String flag) {
		// The flag is matched with LIKE, so % and _ inside it act as wildcards. Without them, the
		// match is exact.
		String where = " where APPID ="+quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and FLAG like "+quote(flag);
		boolean result = deleteReleaseDepositCheckInInfo(where);
		
		return result;
	}
	
	/**
	 * 根据APPID删除表数据
	 * @param appId
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid, String seg_no) {
		String where = " where APPID ="+quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteReleaseDepositCheckInInfo(where); 
	}
	/**
	 * 根据APPID删除表数据
	 * @param appId
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid, String seg_no,String sendState) {
	    // Narrows the three-argument delete to rows whose SENDSTATE equals sendState exactly.
	    String where = " where APPID ="+quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and SENDSTATE="+quote(sendState);
	    return deleteReleaseDepositCheckInInfo(where); 
    }

	 /**
	 * 从待发列表中根据ID删除原纪录
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid, String seg_no) {
	    // A null or empty userid returns false without querying. The existence check requires
	    // SENDSTATE to contain y, but the delete then removes every row with this APPID, USERID
	    // and SEG_NO, whatever its SENDSTATE.
	    boolean result = false;
		if (userid != null&&!"".equals(userid)) {
	        boolean isExist = isExistRecord(appId, ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no));
	        if (isExist) {
	        	result = deleteReleaseDepositInfoById(appId,userid,seg_no);
	        }
	    }
	    return result;
    }
	
	
	 /**
	 * 从待发列表中根据ID删除原纪录
	 * @param item
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
    	// Unlike the string overload, the delete here only removes rows whose SENDSTATE equals the
    	// item's own send state.
    	boolean result = false;
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
	        boolean isExist = isExistRecord(item.getmApplicationId(), ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+quote(item.getUserid())+" and SEG_NO="+quote(item.getseg_no()));
	        if (isExist) {
	        	result = deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
	        }
	    }
	    return result;
    }
	
	
	
	/**
	 * 根据条件查询列表信息
	 * @param where 条件
	 * @return 列表对象
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<ReportDeposit> getReleaseDepositInfoList(String where) {
		ArrayList<ReportDeposit> resultList = new ArrayList<ReportDeposit>();
		List<String> params = new ArrayList<String>();
		String orderBy = "";
		
		
		// The requested columns omit DEPT_NAME, TELEPHONE and REMARK, so those values are never
		// read back.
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

		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
		// The single try surrounds the whole loop. A bad FLAG or a missing required JSON key in
		// one row ends the loop, and the method returns only the rows parsed before it.
		try {
		    for (int i = 0; i < result.size(); i++) {
		    	
		    	Map<String, String> resultInfo = result.get(i);
		    	ReportDeposit releaseDeposit = new ReportDeposit();
		    	releaseDeposit.setUserid(resultInfo.get("USERID"));
		    	releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
		    	releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
		    	releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				// The displayed apply status depends on SENDSTATE: "py" uses NEXT_STATUS_NAME,
				// "fy" uses REFUSE_STATUS, and anything else uses APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE"))){
		    		releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
		    	}else if("fy".equals(resultInfo.get("SENDSTATE"))){
		    		releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
		    	}else{
		    		releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
		    	}
		    	releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
		    	
		    	releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
		    	
		    	
				
				// 转化成json字符串,解析json字符串
		    		String jsonStr = resultInfo.get("SELFJSON");
		    		JSONObject obj = new JSONObject(jsonStr);
		    		releaseDeposit.setSeg_no(obj.getString("seg_no"));
		    		
		    		// Prefers next_status from the JSON. Otherwise report_status is mapped: 20
		    		// gives 21, 21 gives 25, and 25 gives 31. Any other value leaves shzt unset.
		    		if (obj.has("next_status")) {
		    			releaseDeposit.setShzt(obj.getString("next_status"));
		    		} else {
						if(obj.getString("report_status").equals("20")){
							releaseDeposit.setShzt("21");
						}else if(obj.getString("report_status").equals("21")){
							releaseDeposit.setShzt("25");
						}else if(obj.getString("report_status").equals("25")){
							releaseDeposit.setShzt("31");
						}
		    		}
		    		
		    		
		    		
		    		// Several values taken from the columns above are overwritten from the JSON.
		    		// The application id becomes report_num, and seg_no and can_operate come from
		    		// the JSON.
		    		releaseDeposit.setmApplicationId(obj.getString("report_num"));
		    		
		    		releaseDeposit.setseg_no(obj.getString("seg_no"));
		    		
		    		releaseDeposit.setCan_operate(obj.getString("can_operate"));
		    		
		    		// The stored USERID is replaced by the id of the user currently logged in.
		    		releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
		    		
		    		releaseDeposit.setSelfJson(obj.toString());
		    		
		    		releaseDeposit.setSeg_no(obj.getString("seg_no"));
		    		releaseDeposit.setAccset_no(obj.getString("accset_no"));

		    		releaseDeposit.setUser_seg_no(obj.getString("user_seg_no"));
		    		releaseDeposit.setUser_id(obj.getString("user_id"));
		    		releaseDeposit.setReport_num(obj.getString("report_num"));
		    		releaseDeposit.setReport_status(obj.getString("report_status"));
		    		releaseDeposit.setReport_title(obj.getString("report_title"));
		    		releaseDeposit.setApply_person(obj.getString("apply_person"));
		    		releaseDeposit.setApply_person_name(obj.getString("apply_person_name"));
		    		releaseDeposit.setApply_dept(obj.getString("apply_dept"));
		    		
		    		releaseDeposit.setApply_dept_name(obj.getString("apply_dept_name"));
		    		releaseDeposit.setApply_date(obj.getString("apply_date"));
		    		releaseDeposit.setReport_content(obj.getString("report_content"));
		    		releaseDeposit.setRemark(obj.getString("remark"));
		    		releaseDeposit.setAudit_level_name(obj.getString("audit_level_name"));
		    		releaseDeposit.setProduc_user_name(obj.getString("produc_user_name"));
		    		releaseDeposit.setBusc_user_name(obj.getString("busc_user_name"));
		    		releaseDeposit.setProduc_user_time(obj.getString("produc_user_time"));
		    		releaseDeposit.setBusc_user_time(obj.getString("busc_user_time"));
		    		releaseDeposit.setFinance_user_name(obj.getString("finance_user_name"));
		    		releaseDeposit.setFinance_user_time(obj.getString("finance_user_time"));
		    		releaseDeposit.setVarsup_user_name(obj.getString("varsup_user_name"));
		    		releaseDeposit.setVarsup_user_time(obj.getString("varsup_user_time"));
		    		releaseDeposit.setDept_audit_person(obj.getString("dept_audit_person"));
		    		releaseDeposit.setBranch_audit_person(obj.getString("branch_audit_person"));
		    		releaseDeposit.setDept_audit_person_name(obj.getString("dept_audit_person_name"));
		    		releaseDeposit.setBranch_audit_person_name(obj.getString("branch_audit_person_name"));
		    		releaseDeposit.setCom_audit_person(obj.getString("com_audit_person"));
		    		releaseDeposit.setCom_audit_person_name(obj.getString("com_audit_person_name"));
		    		releaseDeposit.setAudit_level(obj.getString("audit_level"));
		    		releaseDeposit.setDept_user_id(obj.getString("dept_user_id"));
		    		
		    		releaseDeposit.setDept_user_id_name(obj.getString("dept_user_id_name"));
		    		releaseDeposit.setDept_mgr_time(obj.getString("dept_mgr_time"));
		    		releaseDeposit.setBranch_user_id(obj.getString("branch_user_id"));
		    		releaseDeposit.setBranch_user_id_name(obj.getString("branch_user_id_name"));
		    		releaseDeposit.setBranch_mgr_time(obj.getString("branch_mgr_time"));
		    		releaseDeposit.setCom_user_id(obj.getString("com_user_id"));
		    		releaseDeposit.setCom_user_id_name(obj.getString("com_user_id_name"));
		    		releaseDeposit.setCom_mgr_time(obj.getString("com_mgr_time"));
		    		releaseDeposit.setFile_name(obj.getString("file_name"));
		    		releaseDeposit.setFtp_file_name(obj.getString("ftp_file_name"));
		    		releaseDeposit.setFile_path(obj.getString("file_path"));
		    		releaseDeposit.setInterest_free_amount(obj.getString("interest_free_amount"));
		    		releaseDeposit.setLoss_amount(obj.getString("loss_amount"));
		    		releaseDeposit.setLoss_interest_free_amount(obj.getString("loss_interest_free_amount"));
		    		// These six keys are optional and default to an empty string. Every key read
		    		// with plain getString is required.
		    		releaseDeposit.setReport_status_desc(obj.has("report_status_desc") ? obj.getString("report_status_desc") : "");
		    		releaseDeposit.setFuture_status(obj.has("future_status") ? obj.getString("future_status") : "");
		    		releaseDeposit.setRefuse_status(obj.has("refuse_status") ? obj.getString("refuse_status") : "");
		    		releaseDeposit.setNext_status(obj.has("next_status") ? obj.getString("next_status") : "");
		    		releaseDeposit.setNext_status_desc(obj.has("next_status_desc") ? obj.getString("next_status_desc") : "");
		    		releaseDeposit.setSeg_name(obj.has("seg_name") ? obj.getString("seg_name") : "");
		    	
		    		resultList.add(releaseDeposit);
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}

		return resultList;
	}
	
	
	
	/**
	 * 查询数据库中是否有该条记录
	 * @param appid
	 * @param tableName 数据库表名
	 * @param whereParams 参数
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName, String whereParams) {
        boolean result = false;
        // A null or empty argument returns false without querying. whereParams is appended after
        // "and" exactly as given.
        if (appid != null && !"".equals(appid)) {
	        if (tableName != null && !"".equals(tableName)) {
	        	if (whereParams != null && !"".equals(whereParams)) {
	        	    String where  = " where APPID="+quote(appid)+" and " + whereParams;
	        	    List<String> params = new ArrayList<String>();
	        	    
			        ArrayList<Map<String, String>> dbResult = Location_DBHelper.getDBHelper().query(tableName, null , where, null, null);
			        // Any matching row counts as existing.
			        if (dbResult.size() != 0) {//有该条数据
			        		result = true;
			        }
	        	}
	        }
        }
        
        return result;
    }
	
	/**
	 * 更新表信息
	 * @param updateFileds存放更新的结果<字段名,需要更新的值>
	 * @param where 更新条件（WHERE  字段名= ')
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
		// A null map returns false without touching the table. The where clause is passed through
		// unchanged.
		if (updateFileds == null) {
			return false;
		} 
		
		return Location_DBHelper.getDBHelper().update(ReportDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}
	
	// 检查返回的appid是否与本机存在的Appid一致，如果有不一致，删除数据库对应数据
	public static void checkApplyId_ReleaseDeposit(List<ReportDeposit> list) {
		// The first record supplies the user id, so an empty list throws.
		ReportDeposit p = list.get(0);
		String userid = p.getUserid();
		List<ReportDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+quote(userid)+" and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			ReportDeposit p1 = dealDataList.get(i);
			// Each key joins the application id and seg_no, so "A1" with "S9" becomes "A1S9". The
			// index i lines up with dealDataList because both lists are built in the same order.
			localDealList.add(p1.getmApplicationId()+p1.getseg_no());
		}
		
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			ReportDeposit p2 = list.get(i);
			netDealList.add(p2.getmApplicationId()+p2.getseg_no());
		}
		
		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				// Deletes each local FLAG-2 row whose key is absent from the fetched list.
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}
	public static void deleteDealData(List<ReportDeposit> list) {
		// Deletes every FLAG-2 row for the first record's user. An empty list throws here.
		ReportDeposit p = list.get(0);
		String userid = p.getUserid();
		List<ReportDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+quote(userid)+" and flag like '%2%'");
		
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
	
	

}
