/*
 * Keeps a local SQLite table of quality-change records in step with incoming QualityChange lists
 * through the shared Location_DBHelper. checkTable or creatTable must run first so the table
 * exists with the columns in QualityChangeBusinessConstants, and a schema mismatch drops and
 * rebuilds it. A sync clears rows whose FLAG contains 2, inserts the incoming records, then
 * deletes the user's local ids that are absent from the list unless their FLAG contains 5. Reads
 * rebuild each QualityChange from its columns, then overlay fields parsed from the stored
 * SELFJSON. Every filter is a SQL string whose values pass through quote().
 */
package com.renrirex.commerceonline.business.dataMgr.QualityChange;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QualityChange;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QualityChangeBusinessDBService{
	
	/**
	 * 创建质量变更表
	 */
	public static void createQualityChangeTbl(){
		// A HashMap loses the array's column order and would collapse a repeated column name into
		// one entry.
		Map<String, String> fileds = new HashMap<String, String>();
		for(int i = 0; i<QualityChangeBusinessConstants.TableFileds.TBL_QUALITYCHANGE_FILEDS.length;i++){
			fileds.put(QualityChangeBusinessConstants.TableFileds.TBL_QUALITYCHANGE_FILEDS[i][0], QualityChangeBusinessConstants.TableFileds.TBL_QUALITYCHANGE_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE, fileds);
	}
	
	/**
	 * 创建业务数据表
	 */
	public static void creatTable(){
		createQualityChangeTbl();
	}
	
	/**
	 * 检查表是否存在，不存在则创建,若表存在，检查表结构是否发生变化，如果变化，删除表后重建
	 */
	public static void checkTable(){
		
		// 质量变更
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE);
		if(!tblExist){
			createQualityChangeTbl();
		}else{
		    // On a mismatch with the constant column list, the drop below discards every stored
		    // row before the table is recreated.
		    boolean isChgTbl = Location_DBHelper.checkTblChg(QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE, QualityChangeBusinessConstants.TableFileds.TBL_QUALITYCHANGE_FILEDS);
		    if(isChgTbl){
		    	Location_DBHelper.getDBHelper().dropTable(QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE);
		    	createQualityChangeTbl();
		    }			
		}
	}
	
		
	/**
	 *  添加质量变更信息表
	 */
	public static void insterQualityChangeTblInfo(List<QualityChange> qualityChangeInfoList){
		// A null list does nothing. An empty list still clears the FLAG-2 rows, and the cleanup
		// below then runs with an empty QualityChange whose null user id quote() turns into the
		// text 'null'.
		if(qualityChangeInfoList!=null){
			// LIKE '%2%' matches any FLAG containing the digit 2, such as 2 or 12, for every user,
			// so those rows are replaced wholesale by the incoming list.
			deleteQualityChangeCheckInInfo("where FLAG LIKE '%2%'");
			
			QualityChange p = null;
			for(int i=0;i<qualityChangeInfoList.size();i++){
				p = qualityChangeInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// With the FLAG-2 rows just cleared, this check only skips a repeated application
				// id for the same user and seg_no that was inserted earlier in this loop with a
				// FLAG containing 2.
				if(!isExistRecord(p.getmApplicationId(), QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE," FLAG like '%2%' and USERID="+quote(p.getUserid())+" and SEG_NO="+quote(p.getseg_no()))){
					insertData(p, fileds);
				}
			}
			List<String> netIdList = new ArrayList<String>();
			// After the loop this holds the last list element, whose user id and seg_no scope the
			// cleanup below, so the list is treated as belonging to one user and segment.
			QualityChange qualityChange = new QualityChange();
			for(int i=0;i<qualityChangeInfoList.size();i++){
				qualityChange = qualityChangeInfoList.get(i);
				netIdList.add(qualityChangeInfoList.get(i).getmApplicationId());
			}
			
			List<String> localIdList = new ArrayList<String>();
			//某一个用户下的所有id
			ArrayList<QualityChange> QualityChangeList = getQualityChangeInfoList("where USERID="+quote(qualityChange.getUserid()));
			for(int i= 0;i<QualityChangeList.size();i++){
				localIdList.add(QualityChangeList.get(i).getmApplicationId());
			}
			//已经处理过的
			List<String> doneList = new ArrayList<String>();
			// Rows whose FLAG contains 5 are kept even when the incoming list no longer has them.
			ArrayList<QualityChange> doneQualityChangeList = getQualityChangeInfoList("where USERID="+quote(qualityChange.getUserid())+" and flag like '%5%'");
			for(int i = 0;i<doneQualityChangeList.size();i++){
				doneList.add(doneQualityChangeList.get(i).getmApplicationId());
			}
			
			//取出localIdList里面在netIdList中没有的applicationId(删除的)
			List<String> diffList = new ArrayList<String>();
			// Example: incoming ids [A, B] and local ids [A, B, C] give diffList [C].
			for(int i = 0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i))){
					diffList.add(localIdList.get(i));
				}
			}
			//删除localIdList里面在netIdList中没有的applicationId
			for(int i = 0;i<diffList.size();i++){								
				// When some ids are kept, the inner loop deletes every diff id not in doneList and
				// the break ends the outer loop after one pass, so diff [C, D] with done [D]
				// deletes only C; otherwise each pass deletes one diff id.
				if(doneList.size()!=0){
					for(int j = 0 ;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deleteQualityChangeCheckInInfo("where APPID="+quote(diffList.get(j))+" and USERID="+quote(qualityChange.getUserid())+" and SEG_NO="+quote(qualityChange.getseg_no()));
						}
					}
					break;
				}
				// Deletion is limited to the last element's seg_no, so the user's local rows under
				// another seg_no stay.
				deleteQualityChangeCheckInInfo("where APPID="+quote(diffList.get(i))+" and USERID="+quote(qualityChange.getUserid())+" and SEG_NO="+quote(qualityChange.getseg_no()));
				
			}
			
		}
	}


	/**
	 * Fills the given map with one record's column values and inserts it; REMARK is never set
	 * here.
	 */
	private static void insertData(QualityChange p,
			Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag()+"");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		// UPDATETIME is the local insert time in milliseconds, not a value taken from the record.
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(
				QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE,
				fileds);
	}
	
	
	/**
	 * 按条件删除质量变更信息
	 * @param where
	 */
	public static boolean deleteQualityChangeCheckInInfo(String where){
		// The where argument carries its own leading where keyword, as every caller in this class
		// passes it, and the helper's boolean is returned unchanged.
		return Location_DBHelper.getDBHelper().delete(QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE, where);
	}
	
	/**
	 * 根据条件删除指定的质量变更信息
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param flag
	 * @return
	 */
	public static boolean deleteQualityChangeInfoByFlag(String appId,String userid,String seg_no,String flag){
		// The flag is quoted without wildcards, so LIKE matches it whole: flag 2 matches FLAG 2
		// but not 12, unless the caller puts % or _ in it.
		String where = " where APPID ="+quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and FLAG like "+quote(flag);
		return deleteQualityChangeCheckInInfo(where);
	}
	/**
	 * 根据条件删除指定的质量变更信息
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteQualityChangeInfoById(String appId,String userid,String seg_no){
		String where = " where APPID ="+quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteQualityChangeCheckInInfo(where);
	}
	/**
	 * 根据条件删除指定的质量变更信息
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param sendState
	 * @return
	 */
	public static boolean deleteQualityChangeInfoById(String appId,String userid,String seg_no,String sendState){
		// Unlike the three-argument overload, only rows whose SENDSTATE equals sendState are
		// removed.
		String where = " where APPID ="+quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and SENDSTATE="+quote(sendState);
		return deleteQualityChangeCheckInInfo(where);
	}
	/**
	 * 根据条件删除指定的质量变更信息
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteQualityChange(String appId,String userid,String seg_no){
		boolean isDeleteSuccess = false;
		// A null or empty user id returns false without touching the table.
		if(userid != null && !"".equals(userid)){
			// 仅当存在SENDSTATE含y的记录时才删除
			boolean isExistRecord = isExistRecord(appId, QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE,"SENDSTATE like '"+"%y%"+"' and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no));
			if(isExistRecord){
				isDeleteSuccess = deleteQualityChangeInfoById(appId, userid, seg_no);
			}
		}
		return isDeleteSuccess;
	}
	
	/**
	 * 删除质量变更信息
	 * @param item
	 * @return
	 */
	public static boolean deleteQualityChange(BusinessBaseInfo  item){
		boolean isDeleteSuccess = false;
		if(item != null && !TextUtils.isEmpty(item.getUserid())){
			// The check accepts any SENDSTATE containing y, but the delete only removes rows equal
			// to the item's own SENDSTATE, so the result can be false even when the check passed.
			boolean isExistRecord = isExistRecord(item.getmApplicationId(), QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE,"SENDSTATE like '"+"%y%"+"' and USERID="+quote(item.getUserid())+" and SEG_NO="+quote(item.getseg_no()));
			if(isExistRecord){
				isDeleteSuccess = deleteQualityChangeInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),item.getSendState());
			}
		}
		return isDeleteSuccess;
	}
	
	
	/**
	 * 获取质量变更信息制定条件的集合; 传入空的条件获取全部质量变更信息
	 * @param where
	 * @return
	 */
	public static ArrayList<QualityChange> getQualityChangeInfoList(String where){
		ArrayList<QualityChange> resultList = new ArrayList<QualityChange>();
		String orderBy  = "";
		// DEPT_NAME, TELEPHONE and REMARK are not read back; the department name comes only from
		// the JSON.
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

		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
				QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE, columns, where, null,
				orderBy);
		// One try covers the whole loop: a missing or non-numeric FLAG or a null USERID ends it,
		// and the rows built so far are returned.
		try
        {
            for (int i = 0; i < result.size(); i++)
            {
                Map<String, String> resultInfo = result.get(i);
                QualityChange qualityChange = new QualityChange();
			    qualityChange.setUserid(resultInfo.get("USERID"));
			    qualityChange.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				qualityChange.setmApplicationId(resultInfo.get("APPID"));
				qualityChange.setShyj(resultInfo.get("SHYJ"));
				qualityChange.setseg_no(resultInfo.get("SEG_NO"));
				qualityChange.setCan_operate(resultInfo.get("CAN_OPERATE"));
				qualityChange.setSendState(resultInfo.get("SENDSTATE"));
				// Apply status depends on SENDSTATE: py takes NEXT_STATUS_NAME, fy takes
				// REFUSE_STATUS, and anything else takes APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					qualityChange.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					qualityChange.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					qualityChange.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				qualityChange.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				qualityChange.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				qualityChange.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// Runs after the column setters, so SELFJSON values replace the user id,
				// application id, seg_no, next status name and refuse status read from the
				// columns.
				json2Object(jsonStr, qualityChange, resultInfo.get("USERID").toString());
    			resultList.add(qualityChange);    			
            }
        } catch (Exception e)
        {
        	e.printStackTrace();
        }
		
		return resultList;
	}
	/**
     * 字符串转成质量变更对象
     * @param json
     * @return
     */
    private static Object json2Object(String json,QualityChange qualityChange,String userId) {
            // Fills qualityChange from the JSON text and returns that same object, whose return
            // value the caller ignores.
            try {
                // getString throws on any missing key, so parsing stops at the first absent
                // required key, leaving earlier fields set and later ones unset, and the exception
                // is only printed.
                JSONObject obj = new JSONObject(json);
			    
			    qualityChange.setUserid(userId);
				qualityChange.setSelfJson(obj.toString());
				qualityChange.setNext_status_name(obj.getString("next_status_name"));
				qualityChange.setmApplicationId(obj.getString("qua_change_id"));
				//质量变更信息
				qualityChange.setPack_id(obj.getString("pack_id"));
				qualityChange.setProduct_id(obj.getString("product_id"));
				qualityChange.setFactory_product_id(obj.getString("factory_product_id"));
				qualityChange.setShzt(obj.getString("next_status"));
				qualityChange.setRefuse_status(obj.getString("refuse_status"));
				qualityChange.setseg_no(obj.getString("seg_no"));
				qualityChange.setOld_quality_grade(obj.getString("old_quality_grade"));
				qualityChange.setNew_quality_grade(obj.getString("new_quality_grade"));				
				qualityChange.setOld_shopsign(obj.getString("old_shopsign"));
				qualityChange.setNew_shopsign(obj.getString("now_shopsign"));
				qualityChange.setOld_part_id(obj.getString("old_part_id"));
				qualityChange.setNow_part_id(obj.getString("now_part_id"));
				qualityChange.setChange_type(obj.getString("change_type"));
				qualityChange.setChange_date(obj.getString("change_date"));
				qualityChange.setRemark(obj.getString("remark"));
				qualityChange.setChange_person(obj.getString("change_person"));
				qualityChange.setReason(obj.getString("reason"));
				qualityChange.setStore_type(obj.getString("store_type"));

				qualityChange.setOld_putin_weight(obj.getString("old_putin_weight"));
				qualityChange.setOld_putin_qty(obj.getString("old_putin_qty"));
				qualityChange.setM_wrap_id(obj.getString("m_wrap_id"));
				qualityChange.setOld_spec(obj.getString("old_spec"));
				qualityChange.setNew_spec(obj.getString("new_spec"));
				qualityChange.setCust_name(obj.getString("cust_name"));
				qualityChange.setBlock_remark(obj.getString("block_remark"));
				
				if (obj.has("cp_dept_name")) {
					qualityChange.setmDept_name(obj.optString("cp_dept_name"));
				}
				if (obj.has("seg_name")) {
					qualityChange.setmCompany(obj.getString("seg_name"));
				}
            } catch (Exception e) {
        		e.printStackTrace();
            }
            
        return qualityChange;
    }

	/**
	 * 判断记录是否存在的方法
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid,String tableName,String whereParams) {
		
		boolean isExist = false;
		// Any null or empty argument returns false without querying.
		if((appid == null || "".equals(appid)) || (tableName == null || "".equals(tableName)) || (whereParams == null || "".equals(whereParams))){
			return isExist;
		}
		ArrayList<Map<String, String>> idList = new ArrayList<Map<String, String>>();
		int idListCount = 0;
		// whereParams must be a bare condition with no where keyword, because it is appended after
		// the APPID test.
		String where = " where APPID="+quote(appid)+" and "+whereParams;
	    idList = Location_DBHelper.getDBHelper().query(tableName, null, where, null, null);
		idListCount = idList.size();
		if(idListCount != 0){
			isExist = true;;
		}
		return isExist;
	}
	
	/**
	 * 将值转为SQL字符串字面量
	 * @param value
	 * @return
	 */
	private static String quote(String value) {
		// sqlEscapeString wraps the text in single quotes and doubles inner quotes, so a'b becomes
		// 'a''b'; String.valueOf turns null into the word null, which then matches the text 'null'
		// rather than SQL NULL.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * 更新质量变更信息
	 * @param updateFileds
	 * @param where
	 */
	public static boolean updateQualityChangeInfo(Map<String, String> updateFileds,String where){
		// A null map returns false without calling the helper, and the where clause is passed on
		// as it is.
		if(updateFileds == null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update(QualityChangeBusinessConstants.BusinessTable.TABLE_QUALITYCHANGE, updateFileds, where);
	}

	/**
	 * 删除本地待处理数据中在传入列表里已不存在的记录
	 * @param list
	 */
	public static void checkApplyId_QualityChange(List<QualityChange> list) {
		// The user comes from the first element, so an empty list throws
		// IndexOutOfBoundsException.
		String userid = list.get(0).getUserid();
		List<QualityChange> dealDataList = getQualityChangeInfoList("where USERID=" + quote(userid)
				+ " and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {

			// Keys join the application id and seg_no, so A1 and S2 give A1S2, and the same id
			// under another seg_no counts as different.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}

		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {

			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for (int i = 0; i < localDealList.size(); i++) {

			// localDealList and dealDataList share indexes, so the matching row's own ids are
			// used; the delete ignores FLAG and removes every row with that id, user and seg_no.
			if (!netDealList.contains(localDealList.get(i))) {
				deleteQualityChangeInfoById(dealDataList.get(i).getmApplicationId(),
						dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
		
	}
	
	/**
	 * 删除该用户下所有本地处理数据
	 * @param list
	 */
	public static void deleteDealData(List<QualityChange> list) {
		// Only the first element's user is used and an empty list throws; the list's other
		// contents are ignored.
		String userid = list.get(0).getUserid();
		List<QualityChange> dealDataList = getQualityChangeInfoList("where USERID=" + quote(userid)
				+ " and flag like '%2%'");
		for(int i =0;i<dealDataList.size();i++){
			// Deleting by id, user and seg_no also removes rows with those values whose FLAG lacks
			// 2.
			deleteQualityChangeInfoById(dealDataList.get(i).getmApplicationId(),
					dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
		
		
	}
	
}
