/*
 * Keeps a local database table of records in step with lists fetched for a user, through
 * Location_DBHelper.getDBHelper(). checkTable or creatTable must run first so the table exists.
 * Saving clears unprocessed rows (FLAG containing 2), inserts the incoming records, then removes
 * local rows missing from the incoming list unless their FLAG contains 5. Every read goes through
 * getReleaseDepositInfoList, which rebuilds objects mostly from the stored SELFJSON text. All
 * filters are built as SQL text, with values quoted through sqlLiteral.
 */
package com.renrirex.commerceonline.business.dataMgr.DisShopsign;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.DisShopsignDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 业务数据库服务接口
 * 
 */
public class DisShopsignDepositBusinessDBService {
	public static void createReleaseDepositTbl(){
		// Copies the name/type pairs into a map, so a repeated column name would keep only its
		// last type and array order is not kept.
		Map<String, String> fileds = new HashMap<String, String>();
		for(int i=0;i<DisShopsignDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++){
			fileds.put(DisShopsignDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], DisShopsignDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	public static void creatTable(){
		DisShopsignDepositBusinessDBService.createReleaseDepositTbl();
	}
	
	/**
	 * 初始时创建表和检查表是否需要更改重建
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if(!tblExist){
			createReleaseDepositTbl();
		}else{
			boolean tblChg = Location_DBHelper.checkTblChg(DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, 
					DisShopsignDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			// Drop-and-recreate discards every stored row, not just the changed columns.
			if(tblChg){
				//普通表改变了，直接删除重建
				Location_DBHelper.getDBHelper().dropTable(DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}
	
	/**
	 * 功能：保存信息数据
	 * @param DisShopsignDepositInfoList
	 */
	public static void insterReleaseDepositTblInfo(
	    List<DisShopsignDeposit> DisShopsignDepositInfoList) {
	  // A null list changes nothing, but an empty list still runs the delete below.
	  if(DisShopsignDepositInfoList ==null)
	    return;
	  // No USERID filter, so rows whose FLAG contains 2 are cleared for every user and segment;
	  // FLAG 2, 12 and 21 all match.
	  deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
	  for(int i=0;i<DisShopsignDepositInfoList.size();i++){
	    DisShopsignDeposit p=DisShopsignDepositInfoList.get(i);
	      Map<String, String> fileds = new HashMap<String,String>();
	      // FLAG-2 rows were just deleted, so this only skips a later item whose APPID, USERID and
	      // SEG_NO repeat an item already inserted in this loop with a FLAG containing 2.
	      if(!isExistRecord(p.getmApplicationId(),DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
	          " FLAG like '%2%' and USERID="+sqlLiteral(p.getUserid())+" and SEG_NO="+sqlLiteral(p.getseg_no()))){
	        insertData(p,fileds);
	      }
	  }

	  //删除不存在数据的代码
    List<String> netIdList = new ArrayList<String>();
    // Ends as the last list element, whose USERID and SEG_NO scope all cleanup below; with an
    // empty list it stays a new empty object.
    DisShopsignDeposit DisShopsignDeposit1 = new DisShopsignDeposit();
    for(int i =0;i<DisShopsignDepositInfoList.size();i++){
      DisShopsignDeposit1 = DisShopsignDepositInfoList.get(i);
      netIdList.add(DisShopsignDepositInfoList.get(i).getmApplicationId());
    }
    List<String> localIdList = new ArrayList<String>();
    // These APPIDs are each row's SELFJSON distribute_id, because getReleaseDepositInfoList
    // overwrites the column value.
    ArrayList<DisShopsignDeposit> DisShopsignDepositList = getReleaseDepositInfoList(
        "where USERID="+sqlLiteral(DisShopsignDeposit1.getUserid()));
    for(int i =0;i<DisShopsignDepositList.size();i++){
      localIdList.add(DisShopsignDepositList.get(i).getmApplicationId());
    }
    //添加已经处理过的数据
    List<String> doneList = new ArrayList<String>();
    // Rows whose flag contains 5 are spared by the deletion below.
    ArrayList<DisShopsignDeposit> doneReleaseDepositList = getReleaseDepositInfoList(
        "where USERID="+sqlLiteral(DisShopsignDeposit1.getUserid())+" and flag like '%5%'");
    for(int i =0;i<doneReleaseDepositList.size();i++){
      doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
    }
    List<String> diffList = new ArrayList<String>();
    for(int i =0;i<localIdList.size();i++){
      if(!netIdList.contains(localIdList.get(i))){
        diffList.add(localIdList.get(i));
      }
    }

    //删除已存在，删除已处理的
    for(int i =0;i<diffList.size();i++){
      // With FLAG-5 rows present, the inner loop deletes each diff id not in doneList and the
      // break ends the outer loop; otherwise the outer loop deletes every diff id. Example:
      // incoming A,B; local A,C,D; done D gives diff C,D and deletes only C.
      if(doneList.size()!=0){
        for(int j =0;j<diffList.size();j++){
          if(!doneList.contains(diffList.get(j))){
            deleteReleaseDepositCheckInInfo("where APPID="+sqlLiteral(diffList.get(j))+" and " +
                "USERID="+sqlLiteral(DisShopsignDeposit1.getUserid())+" and SEG_NO="+sqlLiteral(DisShopsignDeposit1.getseg_no()));
          }
        }
        break;
      }
      deleteReleaseDepositCheckInInfo("where APPID="+sqlLiteral(diffList.get(i))+" and " +
          "USERID="+sqlLiteral(DisShopsignDeposit1.getUserid())+" and SEG_NO="+sqlLiteral(DisShopsignDeposit1.getseg_no()));
    }
	}

	/**
	 * FLAG is stored as the decimal text of the int flag and UPDATETIME as current epoch
	 * milliseconds, since every column is text.
	 */
	private static void insertData(DisShopsignDeposit p,Map<String, String> fileds){
		fileds.put("APPID",p.getmApplicationId());
		fileds.put("SELFJSON",p.getSelfJson());
		fileds.put("FLAG",""+p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS",p.getApply_status());
		fileds.put("UPDATETIME",""+System.currentTimeMillis());
		fileds.put("DEPT_NAME",p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	/**
	 * 功能：删除指定条件的信息 
	 * @param where
	 * @return
	 */
	
	public static boolean deleteReleaseDepositCheckInInfo(String where){
	  // Callers here pass the condition with its leading where keyword; the return value is
	  // whatever the helper reports.
	  boolean re = Location_DBHelper.getDBHelper().delete(DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
	  return re;
	}
	
	/**删除指定申请单中FLAG匹配flag的记录
	 * @param flag
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag) {
		// flag is a LIKE pattern, so callers supply wildcards: %2% yields FLAG like '%2%'.
		String where = " where APPID ="+sqlLiteral(appId)+" and USERID="+sqlLiteral(userid)+" and SEG_NO="+sqlLiteral(seg_no)+" and FLAG like "+sqlLiteral(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 功能：删除appId=xxx的本地信息
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
		String where = " where APPID ="+sqlLiteral(appId)+" and USERID="+sqlLiteral(userid)+" and SEG_NO="+sqlLiteral(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 功能：删除appId=xxx的本地信息
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState) {
		String where = " where APPID ="+sqlLiteral(appId)+" and USERID="+sqlLiteral(userid)+" and SEG_NO="+sqlLiteral(seg_no)+" and SENDSTATE="+sqlLiteral(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}
	

	/**
	 * 功能：删除appId=xxx并且SENDSTATE为y的本地信息
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no) {
		boolean result =false;
		// Deletes only when a row with this APPID has a SENDSTATE containing y; the delete then
		// removes every row for that APPID, user and segment whatever its SENDSTATE.
		if (userid==null||"".equals(userid)) {
			return false;
		}
		result = isExistRecord(appId, DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+sqlLiteral(userid)+" and SEG_NO="+sqlLiteral(seg_no));
		if (result==true) {
			return deleteReleaseDepositInfoById(appId,userid,seg_no);
		}
		return false;
		
	}
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean result =false;
		if (item==null||TextUtils.isEmpty(item.getUserid())) {
			return false;
		}
		result = isExistRecord(item.getmApplicationId(), DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+sqlLiteral(item.getUserid())+" and SEG_NO="+sqlLiteral(item.getseg_no()));
		if (result==true) {
			// Unlike the three-argument form, this delete also needs SENDSTATE to equal the item's
			// own send state, so a matched row is removed only if its state is exactly the item's.
			return deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
		}
		return false;
	}

	/**
	 * 功能：返回指定条件的信息
	 * @param where
	 * @return
	 */
	public static ArrayList<DisShopsignDeposit> getReleaseDepositInfoList(String where) {
	  ArrayList<DisShopsignDeposit> resultList = new ArrayList<DisShopsignDeposit>();
	  List<DisShopsignDeposit> list = new ArrayList<DisShopsignDeposit>();
	  String orderBy ="";
	  ArrayList<String> columns = new ArrayList<String >();
	  // DEPT_NAME, TELEPHONE and REMARK are not read back.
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
	  ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
	  // The catch sits outside the loop, so a bad row, such as a non-numeric FLAG or SELFJSON
	  // lacking a key read below, stops the scan and returns only the rows built before it.
	  try {
	    for(int i=0;i<result.size();i++){
	      Map<String, String> resultInfo = result.get(i);
	      DisShopsignDeposit releaseDeposit = new DisShopsignDeposit();
	      releaseDeposit.setUserid(resultInfo.get("USERID"));
	      releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
	      releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
	      releaseDeposit.setShyj(resultInfo.get("SHYJ"));
	      releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
	      releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
	      releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
	      releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
	      releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
	      releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
	      String jsonStr = resultInfo.get("SELFJSON");
	      
	      //解析SELFJSON中的数据
       JSONObject obj = new JSONObject(jsonStr);
       // SELFJSON values replace the column values set above: APPID becomes distribute_id, SHZT
       // becomes next_status, and seg_no and can_operate come from the JSON.
       releaseDeposit.setSeg_no(obj.getString("seg_no"));
       releaseDeposit.setShzt(obj.getString("next_status"));
       releaseDeposit.setmApplicationId(obj.getString("distribute_id"));

       releaseDeposit.setseg_no(obj.getString("seg_no"));
       releaseDeposit.setCan_operate(obj.getString("can_operate"));

      // USERID comes from the current user via Utils, not from the stored column.
      releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
       releaseDeposit.setSeg_no(obj.getString("seg_no"));
       releaseDeposit.setSeg_name(obj.getString("seg_name"));
       releaseDeposit.setCan_operate(obj.getString("can_operate"));
       releaseDeposit.setCreate_date(obj.getString("create_date"));
       releaseDeposit.setCreate_person(obj.getString("create_person"));
       releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
       releaseDeposit.setDept_name(obj.getString("dept_name"));
       releaseDeposit.setDistribute_id(obj.getString("distribute_id"));
       releaseDeposit.setFuture_status(obj.getString("future_status"));
       releaseDeposit.setNext_status(obj.getString("next_status"));
       releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
       releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
       releaseDeposit.setStatus(obj.getString("status"));
       releaseDeposit.setStatus_name(obj.getString("status_name"));
       releaseDeposit.setSys_id(obj.getString("sys_id"));

	      resultList.add(releaseDeposit);
	    }
	  } catch (Exception e) {
	    e.printStackTrace();
	  }
	    
	  return resultList;
	}
    /**
     * 查看是否 存在用户\申请单的数据
     * @param appid
     * @param tableName
     * @param whereParams
     * @return
     */
    public static boolean isExistRecord(String appid,String tableName,String whereParams){

            boolean result = false;
            // Any null or empty argument yields false without querying.
            if (appid==null||"".equals(appid)) {
                    return false;
            }
            if (tableName==null||"".equals(tableName)) {
                    return false;
            }
            if (whereParams==null||"".equals(whereParams)) {
                    return false;
            }

            List<String> columns = new ArrayList< String>();
            columns = null;
            String orderBy = columns==null?null:"";
            // whereParams follows and, so it must be a bare condition: appid A1 with FLAG like
            // '%2%' gives where APPID='A1' and FLAG like '%2%'.
            String where = " where APPID="+sqlLiteral(appid)+" and "+whereParams;
            ArrayList<Map<String,String>> list = Location_DBHelper.getDBHelper().query(tableName, columns, where, null, orderBy);
                    
            if(list.size()!=0){
                    result =true;
            }
            return result;
            
    }
	
	/**
	 * 功能：更新表中指定条件的值
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,String where){
		// Only a null map is rejected; the where text passes through unchanged.
		if (updateFileds==null) {
			return false;
		}
		boolean re = Location_DBHelper.getDBHelper().update(DisShopsignDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
		return re;
	}
	
	/**
	 * 删除本地未处理但网络数据中已不存在的记录
	 * @param list
	 */
  public static void checkApplyId_ReleaseDeposit(List<DisShopsignDeposit> list){
    //根据userid查询本地数据库所有未处理的信息
    String userid =list.get(0).getUserid();
    // userid comes from the first element, so an empty list throws before this query.
    List<DisShopsignDeposit> dealDataList = getReleaseDepositInfoList(
        "where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
    List<String> localDealList = new ArrayList<String>();
    for(int i =0;i<dealDataList.size();i++){
      // Keys join APPID and SEG_NO, so A1 and S2 give A1S2; a local row survives only if the same
      // pair arrives in the incoming list.
      localDealList.add(dealDataList.get(i).getmApplicationId()+
          dealDataList.get(i).getseg_no());
    }
    List<String> netDealList = new ArrayList<String>();
    for(int i =0;i<list.size();i++){
      netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
    }
    //比较数据差异，剔除
    for(int i =0;i<localDealList.size();i++){
      // Index i matches dealDataList because both lists were filled in the same order; the delete
      // uses the row's userid, which getReleaseDepositInfoList sets to the current user.
      if(!netDealList.contains(localDealList.get(i))){
        deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
            dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
      }
    }
  }

  /**
   * The list supplies only the first element's userid; every local row of that user whose flag
   * contains 2 is deleted, whatever else the list holds.
   */
  public static void deleteDealData(List<DisShopsignDeposit> list){
    //根据userid查询本地数据库所有未处理的信息
    String userid =list.get(0).getUserid();
    List<DisShopsignDeposit> dealDataList = getReleaseDepositInfoList(
        "where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
    for(int i =0;i<dealDataList.size();i++){
      deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
          dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
    }
  }

  private static String sqlLiteral(String value) {
    // String.valueOf turns null into the text null, and sqlEscapeString wraps the value in single
    // quotes with inner quotes doubled, so ab'c becomes 'ab''c'.
    return DatabaseUtils.sqlEscapeString(String.valueOf(value));
  }
}
