/*
 * Keeps a local cache of report records in the tbl_ReportMain table and reconciles it with lists
 * fetched from the server. Syncing deletes rows whose FLAG contains 2 and reinserts the fetched
 * entries. It then removes local ids missing from the fetched list, sparing rows whose FLAG
 * contains 5. Reads rebuild ReportMainDeposit objects mostly from the SELFJSON column. Where
 * clauses are raw strings that include their leading "where" keyword, with each value escaped
 * through sqlLiteral.
 */
package com.renrirex.commerceonline.business.dataMgr.ReportMain;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReportMainDeposit;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportMainDepositBusinessDBService {
	
	/**
	 * 创建表
	 */
	public static void createReleaseDepositTbl() {
		// The HashMap does not keep the array's column order.
		Map<String, String> fileds = new HashMap<String, String>();
        for(int i = 0 ; i < ReportMainDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length ; i++){
        	fileds.put(ReportMainDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], ReportMainDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	
	}

	/**
	 * 创建表
	 *
	 */
	public static void creatTable(){
		createReleaseDepositTbl();
	}
	
	/**
	 * 检查表结构
	 *
	 */
	public static void checkTable(){
		// A missing table is created. An existing one is dropped and recreated when checkTblChg
		// reports a difference from the field list, which discards any cached rows.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if(!tblExist) {
			createReleaseDepositTbl();
		}else if (Location_DBHelper.checkTblChg(ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, ReportMainDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
			Location_DBHelper.getDBHelper().dropTable(ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
			createReleaseDepositTbl();
		}
	}
	
	/**
	 * 插入保证金释放信息
	 * @param ReportMainDepositInfoList	保证金释放信息
	 */
	public static void insterReleaseDepositTblInfo(List<ReportMainDeposit> ReportMainDepositInfoList) {
		// A null list leaves the table untouched. An empty list still deletes every FLAG-2 row,
		// for all users.
		if (ReportMainDepositInfoList != null) {
			//先删除FLAG含2的数据，再重新添加
			String where = "where FLAG LIKE '%2%'";
			deleteReleaseDepositCheckInInfo(where);
			//添加
			for (int i = 0; i < ReportMainDepositInfoList.size(); i++) {
				ReportMainDeposit p = ReportMainDepositInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// The FLAG-2 rows were just deleted, so this check only finds rows inserted
				// earlier in this loop. A repeated APPID for the same user and segment is
				// therefore inserted once, but only when its flag contains 2.
				if (!isExistRecord(p.getmApplicationId(), ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="+sqlLiteral(p.getUserid())+" and SEG_NO="+sqlLiteral(p.getseg_no()))) {
					insertData(p,fileds);
				}
			}
			//删除无效的审核中保证金 网络数据和本地数据进行比较，本地存在而网络不存在就 删除
			List<String> netIdList = new ArrayList<String>();
			// After the loop this holds the last entry, and its user and segment scope every later
			// query and delete. If the list is empty, a freshly constructed object supplies them
			// instead.
			ReportMainDeposit ReportMainDeposit1 = new ReportMainDeposit();
			for(int i = 0; i < ReportMainDepositInfoList.size(); i++){
				ReportMainDeposit1 = ReportMainDepositInfoList.get(i);
				netIdList.add(ReportMainDepositInfoList.get(i).getmApplicationId());
			}
			//本地所有id
			List<String> localIdList = new ArrayList<String>();
			// The ids collected here are the report_num values from SELFJSON, because
			// getReleaseDepositInfoList overwrites the APPID column value with them.
			ArrayList<ReportMainDeposit> ReportMainDepositList = getReleaseDepositInfoList("where USERID="+sqlLiteral(ReportMainDeposit1.getUserid()));
			for(int i = 0; i < ReportMainDepositList.size(); i++){
				localIdList.add(ReportMainDepositList.get(i).getmApplicationId());
			}
			//本地已完工id
			List<String> doneList = new ArrayList<String>();
			ArrayList<ReportMainDeposit> donereleaseDepositList = getReleaseDepositInfoList("where USERID="+sqlLiteral(ReportMainDeposit1.getUserid())+" and flag like '%5%'");//已完工的不用删除
			for(int i = 0; i < donereleaseDepositList.size(); i++){
				doneList.add(donereleaseDepositList.get(i).getmApplicationId());
			}
			
			
			//删除失效数据
			List<String> diffList = new ArrayList<String>();
			// diffList holds the local ids that are absent from the fetched list.
			for(int i = 0; i < localIdList.size(); i++){
				if(!netIdList.contains(localIdList.get(i))){
					diffList.add(localIdList.get(i));
				}
			}
			//当本地已完工的为空的时候，直接把差集数据删除
			for(int i = 0;i < diffList.size(); i++){
				if(doneList.size() == 0){
					deleteReleaseDepositCheckInInfo("where APPID="+sqlLiteral(diffList.get(i))+" and USERID="+sqlLiteral(ReportMainDeposit1.getUserid())+" and SEG_NO="+sqlLiteral(ReportMainDeposit1.getseg_no()) );
				}else{
					//当本地已完工的不为空的时候，只删除除已完工的以外的数据
					for(int j = 0;j < diffList.size(); j++){
						if(!doneList.contains(diffList.get(j))){
							deleteReleaseDepositCheckInInfo("where APPID="+sqlLiteral(diffList.get(j))+" and USERID="+sqlLiteral(ReportMainDeposit1.getUserid())+" and SEG_NO="+sqlLiteral(ReportMainDeposit1.getseg_no()) );
						}
					}
					break;
				}
			}
			
			
		}
	
	}

	/**
	 * Wraps the value in single quotes and doubles any inner quote, so O'Brien becomes 'O''Brien'.
	 * A null value becomes the quoted text 'null'.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Fills the caller's map with one record's values and inserts it. FLAG is stored as text so
	 * that LIKE patterns such as '%2%' can match it, and UPDATETIME is set to the current epoch
	 * milliseconds.
	 */
	private static void insertData(ReportMainDeposit p,Map<String, String> fileds ){
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag()+"");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status()); 
		fileds.put("UPDATETIME",System.currentTimeMillis()+"");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS",p.getRefuse_status());
		fileds.put("CAN_OPERATE",p.getCan_operate());//Y:可审核,N:不可审核
		Location_DBHelper.getDBHelper().inster(ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
		
	}

	
	/**
	 * 根据条件删除保证金释放数据
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		boolean deleteResult = false;
		deleteResult = Location_DBHelper.getDBHelper().delete(ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
		return deleteResult;
	}
	
	/**
	 * 根据条件删除保证金释放 信息
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId ,String userid,String seg_no,String flag) {
		String where = "";
		boolean deleteResult = false;
		where = " where APPID ="+sqlLiteral(appId)+" and USERID="+sqlLiteral(userid)+" and SEG_NO=" + sqlLiteral(seg_no)+" and FLAG like "+sqlLiteral(flag);
		deleteResult = deleteReleaseDepositCheckInInfo(where);
		return deleteResult;
	}
	
	/**
	 * 根据ID删除保证金释放 信息
	 */
	public static boolean deleteReleaseDepositInfoById(String appId ,String userid,String seg_no) {
		String where = "";
		boolean deleteResult = false;
		where = " where APPID ="+sqlLiteral(appId)+" and USERID="+sqlLiteral(userid)+" and SEG_NO=" + sqlLiteral(seg_no);
		deleteResult = deleteReleaseDepositCheckInInfo(where);
		return deleteResult;
	}
	
	/**
	 * 根据ID删除保证金释放 信息
	 */
	public static boolean deleteReleaseDepositInfoById(String appId ,String userid,String seg_no,String sendState) {
		String where = "";
		boolean deleteResult = false;
		where = " where APPID ="+sqlLiteral(appId) +" and USERID="+sqlLiteral(userid)+" and SEG_NO=" + sqlLiteral(seg_no)+" and SENDSTATE=" + sqlLiteral(sendState);
		deleteResult = deleteReleaseDepositCheckInInfo(where);
		return deleteResult;
	}
	
	/**
	 * 根据条件删除保证金释放 信息
	 */
	public static boolean deleteReleaseDeposit(String appId ,String userid,String seg_no) {
		boolean deleteResult = false;
		boolean existSrate = false;
		// A null or empty user id returns false without touching the table.
		if(userid==null||"".equals(userid)){
			deleteResult=false;
		}else{
			// Deletion only happens when a matching row has SENDSTATE containing y (SQLite's LIKE
			// ignores ASCII case, so Y also matches). The delete then removes every row with that
			// APPID, user and segment, whatever its SENDSTATE.
			existSrate = isExistRecord(appId, ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%'"+" and USERID="+sqlLiteral(userid)+" and SEG_NO="+ sqlLiteral(seg_no));//是否存在于临时库。
			if(existSrate){
				deleteResult = deleteReleaseDepositInfoById(appId,userid,seg_no);
			}
		}
		
		return deleteResult;
	}
	
	/**
	 *  根据条件删除保证金释放 信息
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean deleteResult = false;
		boolean existSrate = false;
		if(item==null||TextUtils.isEmpty(item.getUserid())){
			deleteResult=false;
		}else{
			existSrate = isExistRecord(item.getmApplicationId(), ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%'"+" and USERID="+sqlLiteral(item.getUserid())+" and SEG_NO="+sqlLiteral(item.getseg_no()));//是否存在于临时库。
			if(existSrate){
				// Unlike the String overload, this delete also requires SENDSTATE to equal the
				// item's send state exactly.
				deleteResult = deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
			}
		}
		
		return deleteResult;
	}
	/**
	 * 查询保证金释放信息
	 * @param where
	 */
	public static ArrayList<ReportMainDeposit> getReleaseDepositInfoList(String where) {
		ArrayList<ReportMainDeposit> resultList = new ArrayList<ReportMainDeposit>();	                            
		ArrayList<Map<String, String>> result = null;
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
		
		// An empty orderBy leaves row order to the database.
		result = Location_DBHelper.getDBHelper().query(ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				ReportMainDeposit releaseDeposit = new ReportMainDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// Integer.parseInt throws on a missing or non-numeric FLAG. That exception, like
				// any JSON error below, ends the whole loop, so the method returns only the rows
				// parsed before the failing one.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));//Y:可审核,N:不可审核
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// From here on, values from SELFJSON overwrite the earlier column values for
				// application id, segment and can_operate. getString throws if a listed key is
				// absent, whereas next_status falls back to an empty string.
				JSONObject obj1 = new JSONObject(jsonStr);	
				
				releaseDeposit.setSeg_no(obj1.getString("seg_no"));
				releaseDeposit.setShzt(obj1.has("next_status")?obj1.getString("next_status"):"");
				releaseDeposit.setmApplicationId(obj1.getString("report_num"));
				releaseDeposit.setAccset_no(obj1.getString("accset_no"));
				releaseDeposit.setApply_date(obj1.getString("apply_date"));
				releaseDeposit.setApply_dept(obj1.getString("apply_dept"));
				releaseDeposit.setApply_dept_name(obj1.getString("apply_dept_name"));
				releaseDeposit.setApply_person(obj1.getString("apply_person"));
				releaseDeposit.setApply_person_name(obj1.getString("apply_person_name"));
				releaseDeposit.setAudit_level(obj1.getString("audit_level"));
				releaseDeposit.setAudit_level_ms(obj1.getString("audit_level_ms"));
				releaseDeposit.setCan_operate(obj1.getString("can_operate"));//Y:可审核,N:不可审核
				releaseDeposit.setFile_name(obj1.getString("file_name"));
				releaseDeposit.setFile_path(obj1.getString("file_path"));
				releaseDeposit.setFtp_file_name(obj1.getString("ftp_file_name"));
				releaseDeposit.setInterest_free_amount(obj1.getString("interest_free_amount"));
				releaseDeposit.setLoss_amount(obj1.getString("loss_amount"));
				releaseDeposit.setLoss_interest_free_amount(obj1.getString("loss_interest_free_amount"));
				releaseDeposit.setRemark(obj1.getString("remark"));
				releaseDeposit.setReport_content(obj1.getString("report_content"));
				releaseDeposit.setReport_num(obj1.getString("report_num"));
				releaseDeposit.setReport_status(obj1.getString("report_status"));
				releaseDeposit.setReport_status_new(obj1.getString("report_status_new"));
				releaseDeposit.setReport_title(obj1.getString("report_title"));
				releaseDeposit.setSeg_name(obj1.getString("seg_name"));
				releaseDeposit.setseg_no(obj1.getString("seg_no"));
				releaseDeposit.setUp_approval_date(obj1.getString("up_approval_date"));
				releaseDeposit.setUp_user_id(obj1.getString("up_user_id"));
				releaseDeposit.setUp_user_name(obj1.getString("up_user_name"));
				releaseDeposit.setUser_id(obj1.getString("user_id"));
				releaseDeposit.setUser_id_name(obj1.getString("user_id_name"));
				releaseDeposit.setUser_seg_no(obj1.getString("user_seg_no"));
				
				resultList.add(releaseDeposit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}
	
	
	
	public static boolean isExistRecord(String appid,String tableName,String whereParams) {
		boolean isExist = false;
		// Returns false for a null or empty id, table name or condition.
		if(appid == null||"".equals(appid)){
			isExist = false;
		}else if(tableName == null ||"".equals(tableName)){
			isExist = false;
		}else if(whereParams == null ||"".equals(whereParams)){
			isExist = false;
		}else{
			ArrayList<Map<String, String>> result = null;
			// whereParams is appended after "and", so it must not start with "where".
			result = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID="+ sqlLiteral(appid) +" and "+whereParams, null, null);
			isExist = result.size() != 0;
		}
		
		return isExist;
	}
	
	
	/**
	 * 更新dbinfo
	 * @param updateFileds 更新信息
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
		boolean result = false;
		// A null map returns false without touching the table.
		if (updateFileds != null) {
			result = Location_DBHelper.getDBHelper().update(ReportMainDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
		}
		return result;
	}
	
	/*
	 * 检查在临时表中的申报id的数据，在保证金释放申请的id中是否存在，不存在就删除
	 */
	public static void checkApplyId_ReleaseDeposit(List<ReportMainDeposit> list){
		//本地数据库数据
		String userid = list.get(0).getUserid();
		List<ReportMainDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for(int i = 0 ; i < dealDataList.size(); i++){
			// The key joins application id and segment. For example, "R1" and "S01" give "R1S01",
			// and a local row survives only if a fetched entry has the same joined key.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		//网络请求的数据
		List<String> netDealList = new ArrayList<String>();
		for(int i = 0; i < list.size(); i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		//删无效的数据
		for(int i = 0; i < localDealList.size(); i++){
			if(!netDealList.contains(localDealList.get(i))){
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}
	/**
	 * The list only supplies the first entry's user id. Every FLAG-2 row for that user is deleted,
	 * regardless of the list's contents, and an empty list throws.
	 */
	public static void deleteDealData(List<ReportMainDeposit> list){
		//本地数据库数据
		String userid = list.get(0).getUserid();
		List<ReportMainDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
		for(int i = 0 ; i < dealDataList.size(); i++){
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
	
	
}
