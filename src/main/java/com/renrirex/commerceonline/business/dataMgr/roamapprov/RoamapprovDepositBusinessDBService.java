/*
 * Keeps a local SQLite table of approval records through Location_DBHelper and rebuilds entities
 * from each row's stored SELFJSON. checkTable creates the table, or drops and recreates it when
 * its structure has changed. insterReleaseDepositTblInfo syncs a server list into the table. It
 * clears FLAG-2 rows, inserts new ones, and then deletes local ids the server no longer returns.
 * Deletes, updates and queries take raw where-clause text, and every value placed in that text
 * goes through toSqlLiteral.
 */
package com.renrirex.commerceonline.business.dataMgr.roamapprov;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.roamapprov.RoamapprovDepositBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.roamapprov.RoamapprovDepositBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.RoamapprovDeposit;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function：表服务，保存添加删除修改，及数据库创建
 **/
public class RoamapprovDepositBusinessDBService{
	
	/**
	 * 创建释放保证金申请表
	 */
	public static void createReleaseDepositTbl(){
		// Each row of the field table gives a column name and its SQL type; a repeated name would
		// keep only the last type.
		Map<String, String> tblFileds = new HashMap<String, String>();
		for(int i=0;i<TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++){
			tblFileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(BusinessTable.TABLE_RELEASEDEPOSIT, tblFileds);
	} 
	
	/**
	 * 建表
	 */
	public static void creatTable(){
		createReleaseDepositTbl();
	}
	
	/**
	 * 查询表是否存在
	 * 或结构有变 则重创
	 */
	public static void checkTable(){
		// A missing table is created; an existing one is dropped and recreated when checkTblChg
		// reports a different structure, which discards its stored rows.
		boolean ret = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_RELEASEDEPOSIT);
		if(!ret){
			createReleaseDepositTbl();
		}
		else{
			if(Location_DBHelper.checkTblChg(BusinessTable.TABLE_RELEASEDEPOSIT,TableFileds.TBL_RELEASEDEPOSIT_FILEDS)){
				Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}
	
	/**
	 * 保证金申请添加。
	 * @param releaseDepositInfoList
	 */
	public static void insterReleaseDepositTblInfo(List<RoamapprovDeposit> releaseDepositInfoList){

		// A null list does nothing at all.
		if(releaseDepositInfoList != null){		
			// Removes every row whose FLAG text contains the digit 2, for all users, before the
			// new list is inserted.
			RoamapprovDepositBusinessDBService.deleteReleaseDepositCheckInInfo( "where FLAG LIKE '%2%'");

			for(int i=0;i<releaseDepositInfoList.size();i++){
				
				RoamapprovDeposit p= releaseDepositInfoList.get(i);

				Map<String, String> insterFileds = new HashMap<String, String>();
				// Since FLAG-2 rows were just removed, this finds only rows inserted earlier in
				// this loop, so an id repeated in the list is stored once when its flag contains
				// 2.
				if(!isExistRecord(p.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, 
						" FLAG like '%2%' and USERID="+toSqlLiteral(p.getUserid())+" and SEG_NO="+toSqlLiteral(p.getseg_no())))
					insertData(p, insterFileds);
			}

			List<String> netReleaseDepositList = new ArrayList<String>();
			RoamapprovDeposit releaseDepositKeyInfo = new RoamapprovDeposit();
			// After the loop releaseDepositKeyInfo is the last record; its user and segment drive
			// all the cleanup below. For an empty list it stays a new blank entity.
			for(int i=0;i<releaseDepositInfoList.size();i++){
				releaseDepositKeyInfo = releaseDepositInfoList.get(i);
				netReleaseDepositList.add(releaseDepositInfoList.get(i).getmApplicationId());			
			}

			List<String> localReleaseDepositList = new ArrayList<String>();			
			// All local ids for the user, whatever their flag.
			ArrayList<RoamapprovDeposit> localReleaseDepositInfoList = getReleaseDepositInfoList("where USERID="+ toSqlLiteral(releaseDepositKeyInfo.getUserid()));
			for(int i=0;i<localReleaseDepositInfoList.size();i++){			
				localReleaseDepositList.add(localReleaseDepositInfoList.get(i).getmApplicationId());			
			}

			List<String> dealReleaseDepositList = new ArrayList<String>();
			// Ids whose FLAG contains 5; these are kept even when the server no longer lists them.
			ArrayList<RoamapprovDeposit> dealReleaseDepositInfoList =getReleaseDepositInfoList("where USERID="+ toSqlLiteral(releaseDepositKeyInfo.getUserid()) +" and flag like '%5%'");
			for(int i = 0; i < dealReleaseDepositInfoList.size(); i ++){
				dealReleaseDepositList.add(dealReleaseDepositInfoList.get(i).getmApplicationId());
			}

			// Local ids missing from the server list are the deletion candidates.
			List<String> diffReleaseDepositList = new ArrayList<String>();
			for(int i = 0; i < localReleaseDepositList.size();i++){
				if(!netReleaseDepositList.contains(localReleaseDepositList.get(i))){
					diffReleaseDepositList.add(localReleaseDepositList.get(i));
				} 
			}

			// With no FLAG-5 rows, each candidate is deleted in turn. Otherwise the inner loop
			// deletes every candidate not in the FLAG-5 list and the break ends the outer loop.
			// Example: candidates [A,B] and FLAG-5 [B] delete A only.
			for(int i = 0; i < diffReleaseDepositList.size();i++){
				if(dealReleaseDepositList.size() == 0)
					RoamapprovDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where APPID="+toSqlLiteral(diffReleaseDepositList.get(i))+" and USERID="+ toSqlLiteral(releaseDepositKeyInfo.getUserid()) +" and SEG_NO="+toSqlLiteral(releaseDepositKeyInfo.getseg_no()));
				else{
					for(int j = 0; j < diffReleaseDepositList.size(); j++){
						if(!dealReleaseDepositList.contains(diffReleaseDepositList.get(j))){
							RoamapprovDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where APPID="+toSqlLiteral(diffReleaseDepositList.get(j))+" and USERID="+ toSqlLiteral(releaseDepositKeyInfo.getUserid()) +" and SEG_NO="+toSqlLiteral(releaseDepositKeyInfo.getseg_no()));
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * insert
	 * 
	 * @param p
	 * @param insterFileds
	 */
	private static void insertData(RoamapprovDeposit p, Map<String, String> insterFileds) {
		
		// Fills the caller's map in place. FLAG is stored as text, UPDATETIME as the current time
		// in milliseconds, and REMARK is not set.
		insterFileds.put("APPID", p.getmApplicationId());
		insterFileds.put("SELFJSON", p.getSelfJson());
		insterFileds.put("FLAG", p.getFlag() +"");
		insterFileds.put("SENDSTATE", p.getSendState());
		insterFileds.put("SHZT", p.getShzt());
		insterFileds.put("SHYJ", p.getShyj());
		insterFileds.put("USERID", p.getUserid());
		insterFileds.put("SEG_NO", p.getseg_no());
		insterFileds.put("APPLY_STATUS", p.getApply_status());
		insterFileds.put("UPDATETIME", System.currentTimeMillis() + "");
		insterFileds.put("DEPT_NAME", p.getmDept_name());
		insterFileds.put("TELEPHONE", p.getmTelephone());
		insterFileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		insterFileds.put("REFUSE_STATUS", p.getRefuse_status());
		insterFileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT, insterFileds);
	}
	
	/**
	 * 保证金申请删除
	 * ---开放，做水平分页用
	 * @param where
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where){
		// The where text is passed on as written, including its leading where keyword, so callers
		// must escape any values they add.
		return Location_DBHelper.getDBHelper().delete(BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}

	/**
	 * 依照id删除申请
	 * 
	 * @param applicationId
	 * @param userId
	 * @param segNo
	 * @param flag
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String applicationId,String userId, String segNo, String flag){
		// Column 0 is APPID; flag is matched with LIKE, so a caller can pass a pattern such as
		// %2%.
		String where = " where " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0] + " =" + toSqlLiteral(applicationId) + " and USERID=" + toSqlLiteral(userId) + " and SEG_NO=" + toSqlLiteral(segNo) + " and FLAG like " + toSqlLiteral(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 根据申请id删除申请
	 * 
	 * @param applicationId
	 * @param userId
	 * @param segNo
	 */
	public static boolean deleteReleaseDepositInfoById(String applicationId, String userId, String segNo){
		// Deletes the matching row whatever its FLAG or SENDSTATE.
		String where = " where " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0] + " =" + toSqlLiteral(applicationId) + " and USERID=" + toSqlLiteral(userId) + " and SEG_NO=" + toSqlLiteral(segNo);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 根据申请id删除申请
	 * 
	 * @param applicationId
	 * @param userId
	 * @param segNo
	 * @param sendState
	 */
	public static boolean deleteReleaseDepositInfoById(String applicationId, String userId, String segNo, String sendState){
		String where = " where " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0] + " =" + toSqlLiteral(applicationId) + " and USERID=" + toSqlLiteral(userId) + " and SEG_NO=" + toSqlLiteral(segNo) + " and SENDSTATE=" + toSqlLiteral(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/** 
	 * @param appId
	 * @param userId
	 * @param segNo
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId, String userId, String segNo){
		boolean deleteRet = false;
		// A null or empty userId returns false without querying. Columns 4, 7 and 8 are SENDSTATE,
		// USERID and SEG_NO, so only a row whose SENDSTATE contains y is deleted.
		if(!(userId == null) && !"".equals(userId)){
			boolean isExist = isExistRecord(appId, BusinessTable.TABLE_RELEASEDEPOSIT, 
					TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0] + " like '%y%' and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] 
					+ "=" + toSqlLiteral(userId) + " and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "=" + toSqlLiteral(segNo));
			if(isExist)
				deleteRet = deleteReleaseDepositInfoById(appId, userId, segNo);
		}
		return deleteRet;
	}
	
	public static boolean deleteReleaseDeposit(BusinessBaseInfo releaseDeposit){
		boolean deleteRet = false;
		// Same check as the string version, but the delete also requires SENDSTATE to equal the
		// entity's send state.
		if(!(releaseDeposit == null) && !TextUtils.isEmpty(releaseDeposit.getUserid())){
			boolean isExist = isExistRecord(releaseDeposit.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, 
					TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0] + " like '%y%' and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]
						+ "=" + toSqlLiteral(releaseDeposit.getUserid())
					+ " and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "=" + toSqlLiteral(releaseDeposit.getseg_no()));
			if(isExist)
				deleteRet = deleteReleaseDepositInfoById(releaseDeposit.getmApplicationId(), releaseDeposit.getUserid(), releaseDeposit.getseg_no(), releaseDeposit.getSendState());
		}
		return deleteRet;
	}

	/**
	 * 查询 -- where sql
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<RoamapprovDeposit> getReleaseDepositInfoList(String where) {
		ArrayList<RoamapprovDeposit> list = new ArrayList<RoamapprovDeposit>();
		ArrayList<Map<String, String>> tempArrayList = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		// Columns are only the ones read back below; DEPT_NAME, TELEPHONE and REMARK are not
		// selected.
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[3][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[5][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[9][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]);
		columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]);
		tempArrayList = Location_DBHelper.getDBHelper().query(BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
		Map<String, String> tempMap = new HashMap<String, String>();
		RoamapprovDeposit mdeposit = null;
		// One try covers the whole loop, so the first failure ends it and returns the records
		// built so far. Failures include a missing required SELFJSON key, bad JSON, or a FLAG that
		// is not an integer.
		try {
			for (int i = 0; i < tempArrayList.size(); i++) {
				tempMap = tempArrayList.get(i);
				mdeposit = new RoamapprovDeposit();
				mdeposit.setUserid(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]));
				// Integer.parseInt throws on a null or non-numeric FLAG, which ends the loop.
				mdeposit.setFlag(Integer.parseInt(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0])));
				mdeposit.setmApplicationId(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]));
				mdeposit.setShyj(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]));
				mdeposit.setseg_no(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]));
				mdeposit.setCan_operate(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]));
				mdeposit.setSendState(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]));
				mdeposit.setNext_status_name(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]));
				mdeposit.setRefuse_status(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]));
				mdeposit.setSelfJson(tempMap.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]));
				
				// Values from SELFJSON overwrite several column values set above. The application
				// id becomes event_approval, the user id becomes the logged-in user, and shzt
				// becomes next_status.
				String jsonStr = tempMap.get((TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]));
				JSONObject obj = new JSONObject(jsonStr);
				mdeposit.setSeg_no(obj.getString("seg_no"));
				mdeposit.setShzt(obj.getString("next_status"));
				mdeposit.setmApplicationId(obj.getString("event_approval"));
				mdeposit.setseg_no(obj.getString("seg_no"));
				mdeposit.setCan_operate(obj.getString("can_operate"));
				mdeposit.setUserid(Utils.getUserId(ExitApplication.context));
				
				mdeposit.setFunction_type(obj.getString("function_type"));
				mdeposit.setSeg_no(obj.getString("seg_no"));
				mdeposit.setEvent_approval(obj.getString("event_approval"));
				mdeposit.setCreate_person(obj.getString("create_person"));
				mdeposit.setCreate_person_name(obj.getString("create_person_name"));
				mdeposit.setCreate_date(obj.getString("create_date"));
				mdeposit.setCreate_dept_no(obj.getString("create_dept_no"));
				mdeposit.setCreate_dept_name(obj.getString("create_dept_name"));
				mdeposit.setUser_demand(obj.getString("user_demand"));
				mdeposit.setExpected_completion_date(obj.getString("expected_completion_date"));
				mdeposit.setBusiness_type(obj.getString("business_type"));
				mdeposit.setBusiness_type_name(obj.getString("business_type_name"));
				mdeposit.setEvent_type(obj.getString("event_type"));
				mdeposit.setEvent_type_name(obj.getString("event_type_name"));
				mdeposit.setEvent_content(obj.getString("event_content"));
				mdeposit.setStock_customer_id(obj.getString("stock_customer_id"));
				mdeposit.setStock_customer_name(obj.getString("stock_customer_name"));
				// Keys checked with has() default to an empty string; every other getString throws
				// JSONException when its key is absent.
				mdeposit.setCustomer_id(obj.has("customer_id")?obj.getString("customer_id"):"");
				mdeposit.setCustomer_name(obj.has("customer_name")?obj.getString("customer_name"):"");
				mdeposit.setUser_level(obj.getString("user_level"));
				mdeposit.setUser_level_name(obj.has("user_level_name")?obj.getString("user_level_name"):"");
				mdeposit.setEvent_status(obj.getString("event_status"));
				mdeposit.setCustomer_assigned_salesman(obj.getString("customer_assigned_salesman"));
				mdeposit.setCustomer_assigned_name(obj.getString("customer_assigned_name"));
				mdeposit.setDepartment_assigned_salesman(obj.getString("department_assigned_salesman"));
				mdeposit.setDepartment_assigned_name(obj.getString("department_assigned_name"));
				mdeposit.setAnnotate_and_comment_on(obj.getString("annotate_and_comment_on"));
				mdeposit.setCompletion(obj.getString("completion"));
				mdeposit.setCompletion_date(obj.getString("completion_date"));
				mdeposit.setFeedback_to_customers(obj.getString("feedback_to_customers"));
				mdeposit.setModi_person(obj.getString("modi_person"));
				mdeposit.setModi_personn_name(obj.getString("modi_personn_name"));
				mdeposit.setModi_date(obj.getString("modi_date"));
				mdeposit.setSubmit_person(obj.getString("submit_person"));
				mdeposit.setSubmit_person_name(obj.getString("submit_person_name"));
				mdeposit.setSubmit_date(obj.getString("submit_date"));
				mdeposit.setRemark(obj.getString("remark"));
				mdeposit.setMess_status(obj.getString("mess_status"));
				mdeposit.setFuture_status(obj.getString("future_status"));
				mdeposit.setCan_operate(obj.getString("can_operate"));
				mdeposit.setNext_status(obj.getString("next_status"));
				mdeposit.setApply_status(obj.getString("apply_type"));
				mdeposit.setSubmit_dept_no(obj.has("submit_dept_no")?obj.getString("submit_dept_no"):"");
				mdeposit.setUser_id_dept(obj.has("user_id_dept")?obj.getString("user_id_dept"):"");
				mdeposit.setSource(obj.has("source")?obj.getString("source"):"");
				
				
				// zixiang2 is required; a row without it is not added and ends the loop.
				JSONArray ZixiangJsonArray = obj.getJSONArray("zixiang2");
				List<FileBean> subitems = new ArrayList<FileBean>();
				FileBean fileBean = null;
				for (int j = 0; j < ZixiangJsonArray.length(); j++) {
					JSONObject zxobj = ZixiangJsonArray.getJSONObject(j);

					fileBean = new FileBean();
					fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
					fileBean.setYd_file_path(zxobj.getString("yd_file_path"));
					subitems.add(fileBean);
				}
				// set zixiang list
				mdeposit.setZixiang2(subitems);
				
				// Zixiang is optional; without it setZixiang1 is not called.
				if(obj.has("Zixiang")){
					JSONArray Zixiang1JsonArray = obj.getJSONArray("Zixiang");
					DeptmentInfo deptmentInfo = null;
					List<DeptmentInfo> subitem1 = new ArrayList<DeptmentInfo>();
					for(int k=0;k < Zixiang1JsonArray.length();k++){
						JSONObject zx1obj = Zixiang1JsonArray.getJSONObject(k);

						deptmentInfo = new DeptmentInfo();
						deptmentInfo.setSeq_id(zx1obj.has("seq_id")?zx1obj.getString("seq_id"):"");
						deptmentInfo.setEvent_approval(zx1obj.getString("event_approval"));
						deptmentInfo.setResponsible_department_no(zx1obj.getString("responsible_department_no"));
						deptmentInfo.setResponsible_department_name(zx1obj.getString("responsible_department_name"));
						deptmentInfo.setStatus(zx1obj.getString("status"));
						deptmentInfo.setStatus_name(zx1obj.getString("status_name"));
						deptmentInfo.setCreate_person(zx1obj.getString("create_person"));
						deptmentInfo.setCreate_person_name(zx1obj.getString("create_person_name"));
						deptmentInfo.setCreate_date(zx1obj.getString("create_date"));
						deptmentInfo.setRemark(zx1obj.getString("remark"));
						deptmentInfo.setSeg_no(zx1obj.getString("seg_no"));

						subitem1.add(deptmentInfo);
					}
					// set zixiang
					mdeposit.setZixiang1(subitem1);
				}
				
				list.add(mdeposit);
			}

		} catch (Exception e) {

			e.printStackTrace();

		}
		return list;
	}
	
	/**
	 * 判断是否存在该记录
	 * 
	 * @param applicationId
	 * @param tableName
	 * @param where
	 * @return
	 * @Notice applicationId不一定是主键
	 */
	public static boolean isExistRecord(String applicationId, String tableName, String where) {

		boolean isExist = false;
		// Any null or empty argument returns false without a query.
		if(applicationId == null || "".equals(applicationId))
			return isExist;
		if(tableName == null || "".equals(tableName))
			return isExist;
		if(where == null || "".equals(where))
			return isExist;

		ArrayList<Map<String, String>> tempArrayList = new ArrayList<Map<String, String>>();
		// The clause is built as where APPID=<id> and <where>, so the caller's where must not
		// start with the where keyword. The APPID column name comes from this table's field list
		// whatever tableName is.
		tempArrayList = Location_DBHelper.getDBHelper().query(tableName, null, " where " +
				TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0] + "="
				+ toSqlLiteral(applicationId) + " and " + where, null, null);
		if (tempArrayList.size() != 0){
			isExist = true;
		}
		return isExist;
	}
	
	/**
	 * 保证金申请更新
	 * @param updateFileds
	 * @param where
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where){
		// A null map returns false without touching the table.
		if(updateFileds == null)
			return false;
		return Location_DBHelper.getDBHelper().update(BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}
	
	/**
	 * 清理数据
	 * (发送成功，但未添加数据;审核)
	 */
	public static void checkApplyId_ReleaseDeposit(List<RoamapprovDeposit> releaseDepositInfoList) {
		
		// The list must not be empty, since get(0) throws on an empty list; the first record's
		// user is used for every lookup.
		String userId = releaseDepositInfoList.get(0).getUserid();
		
		List<RoamapprovDeposit> list = getReleaseDepositInfoList("where USERID="+ toSqlLiteral(userId) +" and flag like '%2%'");
		
		List<String> localDepositList = new ArrayList<String>();
		for(int i = 0; i < list.size(); i++){
			// Keys join the id and segment, e.g. A1 and S01 give A1S01, so one id in two segments
			// counts as two entries.
			localDepositList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}
		
		List<String> netDepositList = new ArrayList<String>();
		for(int i = 0; i < releaseDepositInfoList.size(); i++){
			netDepositList.add(releaseDepositInfoList.get(i).getmApplicationId() + releaseDepositInfoList.get(i).getseg_no());
		}
		
		for(int i = 0; i < localDepositList.size(); i++){
			if(!netDepositList.contains(localDepositList.get(i))){
				// Index i matches list because localDepositList was built in the same order.
				RoamapprovDepositBusinessDBService.deleteReleaseDepositInfoById(list.get(i).getmApplicationId(), list.get(i).getUserid(), list.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * 删除该用户本地所有FLAG为2的记录
	 * @param releaseDepositInfoList
	 */
	public static void deleteDealData(List<RoamapprovDeposit> releaseDepositInfoList) {
		// Needs a non-empty list like checkApplyId_ReleaseDeposit; every FLAG-2 row of the first
		// record's user is removed, whatever the list holds.
		String userId = releaseDepositInfoList.get(0).getUserid();
		List<RoamapprovDeposit> list = getReleaseDepositInfoList("where USERID="+ toSqlLiteral(userId) +" and flag like '%2%'");
		for(int i = 0; i < list.size(); i ++){
			RoamapprovDepositBusinessDBService.deleteReleaseDepositInfoById(list.get(i).getmApplicationId(), list.get(i).getUserid(), list.get(i).getseg_no());
		}
	}

	/**
	 * 将值转为带引号的 SQL 字符串字面量
	 * @param value
	 * @return
	 */
	private static String toSqlLiteral(String value) {
		// String.valueOf turns null into the text null, so the literal is 'null' rather than SQL
		// NULL. sqlEscapeString adds single quotes and doubles embedded ones, e.g. ab'c becomes
		// 'ab''c'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
