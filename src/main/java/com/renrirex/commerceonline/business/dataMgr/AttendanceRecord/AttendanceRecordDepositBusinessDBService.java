/*
 * Keeps a local SQLite table of attendance records in step with lists fetched from the server.
 * checkTable creates the table, or drops and recreates it and so loses its rows, when the declared
 * columns differ. The bulk insert clears pending rows (FLAG containing 2) and inserts the new
 * records. It then deletes local records the server no longer returns unless they are marked done
 * (FLAG containing 5). Readers rebuild entities mostly from the stored SELFJSON text, and where
 * clauses are built as strings with values quoted by sqlLiteral.
 */
package com.renrirex.commerceonline.business.dataMgr.AttendanceRecord;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.AttendanceRecordDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AttendanceRecordDepositBusinessDBService{
	
	public static void createReleaseDepositTbl(){
		Map<String,String> fileds=new HashMap<String, String>();
		for(int i=0;i<AttendanceRecordDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++){
			fileds.put(AttendanceRecordDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], AttendanceRecordDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	public static void creatTable(){
		AttendanceRecordDepositBusinessDBService.createReleaseDepositTbl();
	}
	
	public static void checkTable(){
		boolean tblExist=Location_DBHelper.getDBHelper().tabIsExist(AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if(!tblExist){
			createReleaseDepositTbl();
		}else{
			// A changed column list is handled by dropping the table, so stored records are
			// discarded rather than migrated.
			boolean chged=Location_DBHelper.checkTblChg(AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, AttendanceRecordDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			if(chged){
				Location_DBHelper.getDBHelper().dropTable(AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}
	/**
	 * A null list is ignored; an empty list still runs the delete and pruning steps.
	 */
	public static void insterReleaseDepositTblInfo(List<AttendanceRecordDeposit> AttendanceRecordDepositInfoList){
		if(AttendanceRecordDepositInfoList!=null){
			//删除所有待操作中的数据
			deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
			
			for(int i=0;i<AttendanceRecordDepositInfoList.size();i++){
				AttendanceRecordDeposit p=AttendanceRecordDepositInfoList.get(i);
				Map<String,String> fileds=new HashMap<String, String>();
				// The step above already removed every row whose FLAG contains 2, so this only
				// matches rows inserted earlier in this loop: a record repeated for the same user
				// and segment with such a flag is stored once.
				if(!isExistRecord(p.getmApplicationId(), AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="+ sqlLiteral(p.getUserid()) +" and SEG_NO="+ sqlLiteral(p.getseg_no()))){
					insertData(p,fileds);
				}
			}
			List<String> netIdList = new ArrayList<String>(); 
			AttendanceRecordDeposit lastDeposit = new AttendanceRecordDeposit();
			// Leaves lastDeposit on the final element, whose user id and segment scope every query
			// and delete below.
			for(int i=0;i<AttendanceRecordDepositInfoList.size();i++){//拿到从网络获取的编号集合
				lastDeposit = AttendanceRecordDepositInfoList.get(i);
				netIdList.add(AttendanceRecordDepositInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			// These ids come from attend_id in SELFJSON, not the APPID column, because
			// getReleaseDepositInfoList overwrites them.
			ArrayList<AttendanceRecordDeposit> AttendanceRecordDepositList = getReleaseDepositInfoList("where USERID="+sqlLiteral(lastDeposit.getUserid()));
			for(int i=0;i<AttendanceRecordDepositList.size();i++){//拿到数据库本地编号集合
				localIdList.add(AttendanceRecordDepositList.get(i).getmApplicationId());
			}
			List<String> doneList = new ArrayList<String>();
			ArrayList<AttendanceRecordDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+sqlLiteral(lastDeposit.getUserid())+" and flag like '%5%'");
			for(int i=0;i<doneReleaseDepositList.size();i++){//拿到数据库本地已完成的编号集合
				doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
			}
			
			List<String> diffList = new ArrayList<String>();//存放数据库中有而网络获取的集合中不包含的编号
			for(int i=0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i))){
					diffList.add(localIdList.get(i));
				}
			}
			// Both branches delete each unseen id that is not done. With a non-empty doneList the
			// inner loop covers all of diffList and break ends the outer loop; otherwise the outer
			// loop deletes one id per pass. Example: local A,B,C, server A, done C deletes only B.
			for(int i=0;i<diffList.size();i++){
				if(doneList.size()!=0){//如果已完成集合长度不为0，则将未出现在服务器返回数据中的编号和已完成集合进行比对，
					for(int j=0;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deleteReleaseDepositCheckInInfo("where APPID="+sqlLiteral(diffList.get(j))+" and USERID="+sqlLiteral(lastDeposit.getUserid())+" and SEG_NO="+sqlLiteral(lastDeposit.getseg_no()));
						}
					}
					break;
				}else{                //否则将数据库中未出现在服务器返回数据中的编号清除
					deleteReleaseDepositCheckInInfo("where APPID="+sqlLiteral(diffList.get(i))+" and USERID="+sqlLiteral(lastDeposit.getUserid())+" and SEG_NO="+sqlLiteral(lastDeposit.getseg_no()));
				}
			}
			
		}
	}
	
	/**
	 * Writes one row; REMARK is never set here, FLAG is stored as decimal text and UPDATETIME as
	 * epoch milliseconds.
	 */
	private static void insertData(AttendanceRecordDeposit p,Map<String,String> fileds){
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag()+"");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());//审核状态
		fileds.put("UPDATETIME", System.currentTimeMillis()+"");//数据的更新时间
		fileds.put("DEPT_NAME", p.getmDept_name());//部门
		fileds.put("TELEPHONE", p.getmTelephone());//手机号
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());//拿到可以操作的状态
		Location_DBHelper.getDBHelper().inster(AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	public static boolean deleteReleaseDepositCheckInInfo(String where){
		// where is a full clause; every caller in this class starts it with the word where.
		return Location_DBHelper.getDBHelper().delete(AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}
	
	/**
	 * String.valueOf turns null into the text null, so a null value matches the stored string
	 * 'null', not SQL NULL; quotes are doubled, e.g. O'Neil becomes 'O''Neil'.
	 */
	private static String sqlLiteral(String value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	/**
	 * 根据appid 和 flag 删除
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag){
		 // flag is compared with LIKE but not wrapped in %, so it must match the whole FLAG text,
		 // with any % or _ inside it acting as wildcards.
		 String where = " where " + "APPID" + " =" + sqlLiteral(appId) + " and " + "USERID" + "="+ sqlLiteral(userid) +" and " + "SEG_NO" + "="+ sqlLiteral(seg_no) +" and "
				 + "FLAG" + " like " + sqlLiteral(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 根据appid 和 id删除
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no){
		
		 // Removes every row for this id, user and segment, whatever its FLAG or SENDSTATE.
		 String where = " where " + "APPID" + " =" + sqlLiteral(appId) + " and " + "USERID" + "="+ sqlLiteral(userid) +" and " + "SEG_NO" + "="+ sqlLiteral(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 根据appid 和 id删除
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String SENDSTATE){
		 String where = " where " + "APPID" + " =" + sqlLiteral(appId) + " and " + "USERID" + "="+ sqlLiteral(userid) +" and " + "SEG_NO" + "="+ sqlLiteral(seg_no) +" and " + "SENDSTATE" + "="+ sqlLiteral(SENDSTATE);
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 根据appid 和 id删除已送达的数据
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no){
		// An empty user id returns false without touching the table.
		if(userid==null||"".equals(userid)){
			return false;
		}
		// Deletes only when a row with this id has SENDSTATE containing y; the delete itself then
		// matches id, user and segment, not SENDSTATE.
		boolean existRecord=isExistRecord(appId,AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE"+" like '%y%' and "+ "USERID" +"="+ sqlLiteral(userid) +" and "+ "SEG_NO" +"="+ sqlLiteral(seg_no));
		boolean deleted=false;
		if(existRecord){
			deleted=deleteReleaseDepositInfoById(appId,userid,seg_no);
		}
		return deleted;
	}
	
	public static boolean deleteReleaseDeposit(BusinessBaseInfo businessBaseInfo){
		if(businessBaseInfo==null||TextUtils.isEmpty(businessBaseInfo.getUserid())){
			return false;
		}
		boolean existRecord=isExistRecord(businessBaseInfo.getmApplicationId(),AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE"+" like '%y%' and "+ "USERID" +"="+ sqlLiteral(businessBaseInfo.getUserid()) +" and "+ "SEG_NO" +"="+ sqlLiteral(businessBaseInfo.getseg_no()));
		boolean deleted=false;
		if(existRecord){
			// Unlike the overload above, this delete also requires SENDSTATE to equal the object's
			// own send state, so nothing is removed when that differs from the stored value even
			// though the check passed.
			deleted=deleteReleaseDepositInfoById(businessBaseInfo.getmApplicationId(),businessBaseInfo.getUserid(),businessBaseInfo.getseg_no(),businessBaseInfo.getSendState());
		}
		return deleted;
	}
	
	/**
	 * 查询数据库中考勤记录信息的方法
	 * @param where 查询条件
	 */
	public static ArrayList<AttendanceRecordDeposit> getReleaseDepositInfoList(String where){
		ArrayList<AttendanceRecordDeposit> resultList=new ArrayList<AttendanceRecordDeposit>();
		ArrayList<AttendanceRecordDeposit> releaseDepositlist=new ArrayList<AttendanceRecordDeposit>();
		// An empty orderBy leaves rows in whatever order the query returns.
		String orderBy="";
		ArrayList<String> columns=new ArrayList<String>();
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
		ArrayList<Map<String,String>> result=Location_DBHelper.getDBHelper().query(AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
		// One try covers the whole loop, so a non-integer FLAG or a SELFJSON missing a required
		// key stops the loop, and the rows converted so far are returned.
		try{
			for(int i=0;i<result.size();i++){
				Map<String, String> resultInfo=result.get(i);
				AttendanceRecordDeposit releaseDeposit=new AttendanceRecordDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				//从json串中解析拿到如下几个参数
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);
				// Values from SELFJSON replace those read from the columns: the application id
				// becomes attend_id, SHZT comes from next_status, and the user id becomes the
				// logged-in user's rather than the stored USERID.
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("attend_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setFuture_status(obj.getString("future_status"));
				releaseDeposit.setApply_reason(obj.getString("apply_reason"));
				releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
				releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
				releaseDeposit.setApply_date(obj.getString("apply_date"));
				releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
				releaseDeposit.setStatus(obj.getString("status"));
				releaseDeposit.setAttend_id(obj.getString("attend_id"));
				releaseDeposit.setUser_name(obj.getString("user_name"));
				releaseDeposit.setReport_date(obj.getString("report_date"));
				// iswork is optional and defaults to an empty string; every other key is read with
				// getString, which throws when the key is missing.
				releaseDeposit.setIswork(obj.has("iswork")?obj.getString("iswork"):"");
				resultList.add(releaseDeposit);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return resultList;
	}
	
	public static boolean isExistRecord(String appid,String tableName,String whereParams){
		ArrayList<Map<String,String>> releaseDepositCheck=new ArrayList<Map<String,String>>();
		boolean exist=false;
		// Any null or empty argument returns false without a query.
		if(appid==null||"".equals(appid)){
			return exist;
		}
		if(tableName==null||"".equals(tableName)){
			return exist;
		}
		if(whereParams==null||"".equals(whereParams)){
			return exist;
		}
		// whereParams is appended after and, so it must be a bare condition without the where
		// keyword.
		releaseDepositCheck=Location_DBHelper.getDBHelper().query(tableName, null, " where "+ "APPID" +"="+sqlLiteral(appid)+" "+"and "+whereParams, null, null);
		if(releaseDepositCheck.size()!=0){
			exist=true;
		}
		return exist;
	}
	
	public static boolean updateReleaseDepositInfo(Map<String,String> updateFileds,String where){
		// A null map returns false without an update.
		if(updateFileds==null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update(AttendanceRecordDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}
	
	/**
	 * 从网络数据中，去取APPLY_ID字段。从本地数据库中去匹配相同的APPLY_ID 如果本地数据库中有而网络数据里面中没有，则视为错误数据，这条本地数据去除
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<AttendanceRecordDeposit> list){
		// The user id is read from the first element, so the list must not be empty; get(0) throws
		// on an empty list.
		String userid = list.get(0).getUserid();	
	List<AttendanceRecordDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
	List<String> localDealList = new ArrayList<String>();
	for(int i=0;i<dealDataList.size();i++){
		// Each key joins id and segment without a separator, e.g. A1 and S2 give A1S2.
		localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
	}
	
	List<String> netDealList = new ArrayList<String>();
	for(int i=0;i<list.size();i++){
		netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
	}
	for(int i=0;i<localDealList.size();i++){
		if(!netDealList.contains(localDealList.get(i))){
			// Index i lines up with dealDataList because localDealList was filled from it in the
			// same order; the user id passed is the logged-in user's, since the reader replaced
			// the stored one.
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
		
	}
	/**
	 * Deletes every pending row of the first element's user; the list must not be empty.
	 */
	public static void deleteDealData(List<AttendanceRecordDeposit> list){
		String userid = list.get(0).getUserid();
		List<AttendanceRecordDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
		for(int i=0;i<dealDataList.size();i++){
			// The delete matches id, user and segment only, so a row with the same three values
			// and another FLAG is removed too.
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
	
}
