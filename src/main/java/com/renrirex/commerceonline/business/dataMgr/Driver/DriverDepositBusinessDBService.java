/*
 * Keeps a local SQLite table of driver records in step with lists fetched from a server.
 * checkTable or creatTable must run before any read or write so the table exists with the columns
 * in the constants class. insterReleaseDepositTblInfo inserts server rows and then prunes local
 * rows the server no longer returns, using isExistRecord to skip duplicates and
 * getReleaseDepositInfoList to read rows back into objects. Every WHERE clause is built by string
 * concatenation with values quoted through sqlValue, and every read and write goes through the
 * shared Location_DBHelper instance.
 */
package com.renrirex.commerceonline.business.dataMgr.Driver;

import static com.renrirex.commerceonline.business.dataMgr.Driver.DriverDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT;
import static com.renrirex.commerceonline.business.dataMgr.Driver.DriverDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.DriverDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DriverDepositBusinessDBService {
	
	
	//创建司机表
    public static void createReleaseDepositTbl() {
        // Builds a column-name to type map from the field array; a HashMap keeps no order, so the
        // columns are not guaranteed to be created in array order.
        Map<String, String> payMap = new HashMap<String, String>();
        for(int i=0;i<TBL_RELEASEDEPOSIT_FILEDS.length; i++){
            payMap.put(TBL_RELEASEDEPOSIT_FILEDS[i][0], TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(TABLE_RELEASEDEPOSIT, payMap);
    }
    
    public static void creatTable(){
    	createReleaseDepositTbl();
    }
    /**
     * 检查表字段是否变化，变化则重建该表
     * */
    public static void checkTable(){
    	// Dropping and recreating on a schema change discards every locally stored row, including
    	// rows not yet sent.
    	boolean isExist = Location_DBHelper.getDBHelper().tabIsExist(TABLE_RELEASEDEPOSIT);
    	//表不存在则创建表
    	if(!isExist){
    		createReleaseDepositTbl();
    	}else{
    		//表存在，检查表字段是否被修改，如果被修改的话，则重置该表，否则不做操作
    		boolean isChange= Location_DBHelper.checkTblChg(TABLE_RELEASEDEPOSIT, TBL_RELEASEDEPOSIT_FILEDS);
    		if(isChange){
    			Location_DBHelper.getDBHelper().dropTable(TABLE_RELEASEDEPOSIT);
    			createReleaseDepositTbl();
    		}
    	}
    }

    //插入数据(本地已存在FLAG含2的同一记录则不再插入)，并删除本地存在而服务器返回中不存在的数据
  	public static void insterReleaseDepositTblInfo(List<DriverDeposit> DriverDepositInfoList) {
  		if(DriverDepositInfoList != null){
  			// Clears FLAG-2 rows for all users before inserting, so the existence check below can
  			// only match rows inserted earlier in this same loop; a repeated APPID, USERID and
  			// SEG_NO in the list is therefore stored once.
  			deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
  			for(int i=0; i<DriverDepositInfoList.size(); i++){
  				DriverDeposit p = DriverDepositInfoList.get(i);
  				Map<String, String> paymap = new HashMap<String, String>();
  				// A new map is built for each record because insertData fills the map it is given.
  				boolean isExist= isExistRecord(p.getmApplicationId(), TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="+sqlValue(p.getUserid())+" and SEG_NO="+sqlValue(p.getseg_no()));
  				if(!isExist){
  					//不存在就插入数据
  					insertData(p, paymap);
  				}
  			}
  			//检查本地是否有服务器返回中不存在的数据
  			List<String> netIdList = new ArrayList<String>();
  			// After this loop the variable holds the last list element, and its USERID and SEG_NO
  			// scope every query and delete below; with an empty list it stays the freshly
  			// constructed instance.
  			DriverDeposit DriverDeposit = new DriverDeposit();
            for(int i=0; i<DriverDepositInfoList.size();i++) {
            	DriverDeposit = DriverDepositInfoList.get(i);
                netIdList.add(DriverDepositInfoList.get(i).getmApplicationId());
            }
            List<String> localIdList = new ArrayList<String>();
            // Ids read back here come from each row's SELFJSON driver_id, not from the APPID
            // column, because getReleaseDepositInfoList overwrites the application id from the
            // JSON.
            List<DriverDeposit> DriverDepositList = getReleaseDepositInfoList("where USERID=" + sqlValue(DriverDeposit.getUserid()));
            for(int i=0;i<DriverDepositList.size();i++){
                localIdList.add(DriverDepositList.get(i).getmApplicationId());
            }

            List<String> doneList = new ArrayList<String>();
            // Rows whose FLAG contains 5 are collected so the pruning step below can keep them
            // even when the server no longer lists them.
            List<DriverDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID=" + sqlValue(DriverDeposit.getUserid()) + " and flag like '%5%'");
            for(int i=0;i<doneReleaseDepositList.size();i++){
            	doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
            }

            // diffList holds local ids absent from the server list; for example, local {A, B, C}
            // against server {A, C} gives {B}.
            List<String> diffList = new ArrayList<String>();
            for(int i=0;i<localIdList.size();i++) {
                if(!(netIdList.contains(localIdList.get(i)))) {
                    diffList.add(localIdList.get(i));//不同的id
                }
            }
            // When doneList is non-empty, the inner loop handles every diff id in one pass,
            // deleting those not flagged 5, and break ends the outer loop; when doneList is empty,
            // each diff id is deleted unconditionally on its own outer iteration.
            for(int i=0;i<diffList.size();i++) {
                if(doneList.size() != 0){
                    for(int j=0;j<diffList.size();j++){
                        //服务器中不存在且不在FLAG含5的本地数据中的，则删除
                        if(!doneList.contains(diffList.get(j))){
                            deleteReleaseDepositCheckInInfo("where APPID=" + sqlValue(diffList.get(j)) + " and USERID=" + sqlValue(DriverDeposit.getUserid()) + " and SEG_NO=" + sqlValue(DriverDeposit.getseg_no()));
                        }
                    }
                    break;
                }else{
                    //本地的数据在服务器中不存在
                    deleteReleaseDepositCheckInInfo("where APPID=" + sqlValue(diffList.get(i)) + " and USERID=" + sqlValue(DriverDeposit.getUserid()) + " and SEG_NO=" + sqlValue(DriverDeposit.getseg_no()));
                }
            }
  		}
  	}

	/**
	 * Maps each entity field onto its column and inserts one row. UPDATETIME is stamped with the
	 * current epoch milliseconds rather than taken from the entity, and FLAG is stored as the
	 * decimal text of the int.
	 */
	private static void insertData(DriverDeposit p, Map<String, String> paymap) {
		paymap.put("APPID", p.getmApplicationId());
		paymap.put("SELFJSON", p.getSelfJson());
		paymap.put("FLAG", p.getFlag()+"");
		paymap.put("SENDSTATE", p.getSendState());
		paymap.put("SHZT", p.getShzt());
		paymap.put("SHYJ", p.getShyj());
		paymap.put("USERID", p.getUserid());
		paymap.put("SEG_NO", p.getseg_no());
		paymap.put("APPLY_STATUS", p.getApply_status());
		paymap.put("UPDATETIME", System.currentTimeMillis()+"");
		paymap.put("DEPT_NAME", p.getmDept_name());
		paymap.put("TELEPHONE", p.getmTelephone());
		paymap.put("NEXT_STATUS_NAME", p.getNext_status_name());
		paymap.put("REFUSE_STATUS", p.getRefuse_status());
		paymap.put("CAN_OPERATE", p.getCan_operate());
		
		Location_DBHelper.getDBHelper().inster(TABLE_RELEASEDEPOSIT, paymap);
	}
	
	//按条件删除表中数据
    public static boolean deleteReleaseDepositCheckInInfo(String whereString) {
        return Location_DBHelper.getDBHelper().delete(TABLE_RELEASEDEPOSIT, whereString);
    }
    
    public static boolean deleteReleaseDepositInfoByFlag(String appId,
			String userId,String segId,String flag) {
		// The flag argument is quoted and used as a LIKE pattern, so callers supply their own
		// wildcards; for example, "%2%" becomes '%2%' and matches any FLAG containing 2.
		String whereString = " where APPID ="+sqlValue(appId)+" and USERID="+sqlValue(userId)+" and SEG_NO="+sqlValue(segId)+" and FLAG like "+sqlValue(flag);
		return deleteReleaseDepositCheckInInfo(whereString);
	}

	public static boolean deleteReleaseDepositInfoById(String appId,
			String userId,String segId) {
		// Deletes every row for the APPID, user and segment, whatever its FLAG or SENDSTATE.
		String whereString = " where APPID ="+sqlValue(appId)+" and USERID="+sqlValue(userId)+" and SEG_NO="+sqlValue(segId);
		return deleteReleaseDepositCheckInInfo(whereString);
	}

	public static boolean deleteReleaseDepositInfoById(String appId,
			String userId,String segId,String sendState) {
		String whereString = " where APPID ="+sqlValue(appId)+" and USERID="+sqlValue(userId)+" and SEG_NO="+sqlValue(segId)+" and SENDSTATE="+sqlValue(sendState);
		return deleteReleaseDepositCheckInInfo(whereString);
	}
	
	public static boolean deleteReleaseDeposit(String appId,
			String userId,String segId) {
		// A null or empty userId returns false without touching the table.
		boolean isSuccess = false;
		if (userId != null && !"".equals(userId)) {
			// The delete only runs if at least one matching row has a SENDSTATE containing y, but
			// it then removes every row for that APPID, user and segment regardless of SENDSTATE.
			boolean isExist = isExistRecord(appId, TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID=" + sqlValue(userId) + " and SEG_NO="+sqlValue(segId));
			if (isExist) {
				isSuccess = deleteReleaseDepositInfoById(appId, userId,segId);
			}
		}
		return isSuccess;
	}
    
	/**
	 * SENDSTATE含y的记录存在时，按该条数据的发送状态将其删除
	 * @param item
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		// Unlike the overload above, the delete is narrowed to rows whose SENDSTATE equals the
		// item's own send state.
		boolean isSuccess = false;
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			boolean isExist = isExistRecord(item.getmApplicationId(),
					TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="
							+ sqlValue(item.getUserid()) + " and SEG_NO="+sqlValue(item.getseg_no()));
			if (isExist) {
				isSuccess = deleteReleaseDepositInfoById(item.getmApplicationId(),
						item.getUserid(),item.getseg_no(),item.getSendState());
			}
		}
		return isSuccess;
	}
	
	 //查询司机数据
    public static ArrayList<DriverDeposit> getReleaseDepositInfoList(String whereString) {
        ArrayList<DriverDeposit> payInfoList = new ArrayList<DriverDeposit>();
        // An empty order string is passed to the query, and resultColumn lists only the columns
        // read below; DEPT_NAME, TELEPHONE, UPDATETIME and REMARK are not fetched.
        String orderString = "";
        ArrayList<String> resultColumn = new ArrayList<String>();
        resultColumn.add("APPID");
        resultColumn.add("SELFJSON");
        resultColumn.add("FLAG");
        resultColumn.add("UPDATETIME");
        resultColumn.add("SENDSTATE");
        resultColumn.add("SHYJ");
        resultColumn.add("SHZT");
        resultColumn.add("USERID");
        resultColumn.add("SEG_NO");
        resultColumn.add("APPLY_STATUS");
        resultColumn.add("NEXT_STATUS_NAME");
        resultColumn.add("REFUSE_STATUS");
        resultColumn.add("CAN_OPERATE");
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
                .query(TABLE_RELEASEDEPOSIT, resultColumn, whereString, null, orderString);
        // Any exception, such as a non-numeric FLAG, unparsable SELFJSON or a key missing from it,
        // ends the loop; the rows built so far are returned and the rest are silently skipped.
        try {
            if(result.size() > 0){
                for(int i=0;i<result.size();i++){
                	Map<String, String> resultInfo = result.get(i);
                	DriverDeposit releaseDeposit = new DriverDeposit();
                    releaseDeposit.setUserid(resultInfo.get("USERID"));
                    releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG").toString()));
                    releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
                    releaseDeposit.setShyj(resultInfo.get("SHYJ"));
                    releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
                    releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
                    releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
                    releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                    releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                    releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
                    String jsonStr= resultInfo.get("SELFJSON");
                    JSONObject obj = new JSONObject(jsonStr);
                    
                    // SENDSTATE "fy" takes the displayed status from REFUSE_STATUS and "py" takes
                    // it from NEXT_STATUS_NAME; any other value uses APPLY_STATUS. Only
                    // apply_status keeps this branch value, because future_status is set again
                    // from the JSON further down.
                    if("fy".equals(resultInfo.get("SENDSTATE"))){
                    	releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
                        releaseDeposit.setFuture_status(resultInfo.get("REFUSE_STATUS"));
                    }else if("py".equals(resultInfo.get("SENDSTATE"))){
                    	releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                        releaseDeposit.setFuture_status(resultInfo.get("NEXT_STATUS_NAME"));
                    }else{
                    	releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
                        releaseDeposit.setFuture_status(obj.getString("future_status"));
                    }
                    // From here, most fields, including the application id, segment, can_operate,
                    // next_status_name and refuse_status, are overwritten with values from
                    // SELFJSON, so the stored JSON wins over the separate columns.
                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    releaseDeposit.setmApplicationId(obj.getString("driver_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                   
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    // USERID is replaced with the current user's id from Utils rather than the id
                    // stored in the row.
                    releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));

                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setSeg_name(obj.getString("seg_name"));
                    releaseDeposit.setDriver_id(obj.getString("driver_id"));
                    releaseDeposit.setDriver_name(obj.getString("driver_name"));
                    releaseDeposit.setTprovider_id(obj.getString("tprovider_id"));
                    releaseDeposit.setTprovider_id_desc(obj.getString("tprovider_id_desc"));
                    releaseDeposit.setId_card(obj.getString("id_card"));
                    releaseDeposit.setDriver_license(obj.getString("driver_license"));
                    releaseDeposit.setMobile_phone(obj.getString("mobile_phone"));
                    releaseDeposit.setTelephone(obj.getString("telephone"));
                    releaseDeposit.setEmail(obj.getString("email"));
                    releaseDeposit.setModi_person(obj.getString("modi_person"));
                    releaseDeposit.setModi_date(obj.getString("modi_date"));
                    releaseDeposit.setUsual_addr(obj.getString("usual_addr"));
                    releaseDeposit.setRemark(obj.getString("remark"));
                    releaseDeposit.setStatus(obj.getString("status"));
                    releaseDeposit.setCreate_person(obj.getString("create_person"));
                    releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
                    releaseDeposit.setCreate_date(obj.getString("create_date"));
                    releaseDeposit.setDept_name(obj.getString("dept_name"));
                    releaseDeposit.setData_source(obj.getString("data_source"));
                    releaseDeposit.setPost(obj.getString("post"));
                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                    releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    payInfoList.add(releaseDeposit);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payInfoList;
    }
    
    /**
     * 是否存在这条数据
     *
     * @param appid
     * @param tableName
     * @param whereString
     * @return
     */
    public static boolean isExistRecord(String appid, String tableName,String whereString) {
        // Returns false without querying when any argument is null or empty. Otherwise whereString
        // is appended after an APPID match, so it must be a bare condition with no "where"
        // keyword.
        boolean isExist = false;
        if (appid != null && !"".equals(appid)) {
            if (tableName != null && !"".equals(tableName)) {
            	if (whereString != null && !"".equals(whereString)) {
            		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
                            .query(tableName, null, " where APPID=" + sqlValue(appid)+" and "+whereString, null, null);
            		isExist = result.size() != 0;
            	}
            }
        }
        return isExist;
    }

    /**
     * String.valueOf turns null into the text "null", and sqlEscapeString wraps the value in
     * single quotes and doubles any inner quote; for example, O'Neil becomes 'O''Neil'.
     */
    private static String sqlValue(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
    
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFiledList,
			String whereString) {
		// A null field map returns false without calling the helper, and whereString is passed
		// through unescaped.
		if (updateFiledList == null) {
			return false;
		}
		return Location_DBHelper.getDBHelper().update(TABLE_RELEASEDEPOSIT, updateFiledList, whereString);
	}
    
    public static void checkApplyId_ReleaseDeposit(List<DriverDeposit> list) {
		//删除本地FLAG含2、但不在传入列表中的数据
		String UseId = list.get(0).getUserid();
        List<DriverDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+sqlValue(UseId)+" and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        for(int i=0;i<dealDataList.size();i++){
        	// Rows are matched on APPID concatenated with SEG_NO; for example, "A1" and "S2" give
        	// "A1S2". The local APPID here is the SELFJSON driver_id set by
        	// getReleaseDepositInfoList.
        	localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for(int i=0;i<list.size();i++){
        	netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        for(int i=0;i<localDealList.size();i++){
        	// dealDataList and localDealList share indexes, so index i finds the row to delete.
        	if(!netDealList.contains(localDealList.get(i))){
        		//删除该对象
        		deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
        	}
        }
    }

	public static void deleteDealData(List<DriverDeposit> list) {
		//删除本地FLAG含2的数据
		String UseId = list.get(0).getUserid();
        List<DriverDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+sqlValue(UseId)+" and flag like '%2%'");
        // Issues one delete per FLAG-2 row, keyed by the APPID, user and segment read back from
        // that row.
        for(int i=0;i<dealDataList.size();i++){
        	deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
        }
	}
}
