/*
 * Keeps a local table of use-car deposit applications in step with the lists the server sends, and
 * reads rows back as UseCarDeposit objects. Table setup (checkTable or creatTable) has to run
 * before the insert, query and delete methods touch the table. insterReleaseDepositTblInfo clears
 * the rows whose FLAG contains 2 and inserts the server list. It then deletes this user's local
 * rows whose application id the server no longer sends, sparing FLAG 5 rows when there are any.
 * Every query and delete is driven by a WHERE string built here, with its values passed through
 * escapeSql.
 */
package com.renrirex.commerceonline.business.dataMgr.UsrCar;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.UseCarDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UseCarDepositBusinessDBService{
 
	/**
	 * Copies each {name, type} pair of the column array into a map and asks the helper for a table
	 * with an auto-increment key. Because a HashMap is used, the columns reach the helper in
	 * HashMap iteration order, and a repeated name would keep only its last type.
	 */
	public static void createReleaseDepositTbl(){
		  Map<String, String> fileds = new HashMap<String, String>();
	      for (int i = 0; i < UseCarDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
	    	  fileds.put(UseCarDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],UseCarDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
	      }
	      Location_DBHelper.getDBHelper().creadTableAutoincrementKey(UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds); 
		}


	/**
	 * Creates the table directly, without the existence or schema check that checkTable makes.
	 */
	public static void creatTable(){
	    	createReleaseDepositTbl();	    		
	}

	/**
	 * Creates the table when it is absent. When it exists but checkTblChg reports a difference
	 * from the column array, it drops and recreates the table, which discards every stored row.
	 */
	public static void checkTable(){
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			boolean chg = Location_DBHelper.checkTblChg(
					UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					UseCarDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			if (chg) {
				Location_DBHelper.getDBHelper().dropTable(
						UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	
	}
	
    /**
     * 用车定金申请
     * @param usecarDepositInfoList
     */
	public static void insterReleaseDepositTblInfo(List<UseCarDeposit> usecarDepositInfoList){
       
		//数据不为空
		if(null != usecarDepositInfoList){
			/*———————————————处理数据—————————————————————————————*/
			//删除本地所有待处理数据
			deleteReleaseDepositCheckInInfo("where FLAG LIKE"+" '%"+2+"%'");
			//插入待审核数据	
			for (int j = 0; j < usecarDepositInfoList.size(); j++) { 
				UseCarDeposit p = usecarDepositInfoList.get(j);			
				Map<String, String> fileds = new HashMap<String, String>();				
				// The existence check is limited to FLAG 2 rows of this user and segment. Since
				// all FLAG 2 rows were deleted just above, only an earlier list item with the same
				// application id can make it true, so a duplicate in the list is inserted once.
				if(isExistRecord(p.getmApplicationId(), UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT," FLAG like"+" '%"+2+"%' and USERID='"+escapeSql(p.getUserid())+"' and SEG_NO='"+escapeSql(p.getseg_no())+"'" )==false){ //数据不存在时插入		            	
					insertData(p, fileds);
				}
			}         

         /*———————————————删除历史数据—————————————————————————————*/

           //服务器所有审核数据 
             List<String> appIdNetDealList = new ArrayList<String>();//服务器数据
	         // After the loop this holds the last list item, whose user id and segment number
	         // drive the queries and deletes below. With an empty list it stays a new, empty
	         // object.
	         UseCarDeposit useCarDeposit = new UseCarDeposit();
             for(int k=0;k<usecarDepositInfoList.size();k++){
            	 useCarDeposit = usecarDepositInfoList.get(k);
            	 appIdNetDealList.add(usecarDepositInfoList.get(k).getmApplicationId());
             }
             
           //查询本地所有申请数据
	        List<String> appIdLocalDealList = new ArrayList<String>();//本地数据
	        // The application ids read here are the apply_id values from SELFJSON, because
	        // getReleaseDepositInfoList overwrites the APPID column value with them.
	        ArrayList<UseCarDeposit> ReleaseDepositList = getReleaseDepositInfoList("where USERID='"+escapeSql(useCarDeposit.getUserid())+"'");
	        for(int n=0;n<ReleaseDepositList.size();n++){
	        	appIdLocalDealList.add(ReleaseDepositList.get(n).getmApplicationId());
	        }
	        
	        //本地所有成功提交的数据
		     List<String> membershipDataDealList = new ArrayList<String>();
		     // Rows whose FLAG contains 5 are collected so the cleanup below can spare them.
		     ArrayList<UseCarDeposit> membershipDataList = getReleaseDepositInfoList("where USERID='"+escapeSql(useCarDeposit.getUserid())+"' and flag like '%"+5+"%'");
		     for(int m=0;m<membershipDataList.size();m++){
		    	 membershipDataDealList.add(membershipDataList.get(m).getmApplicationId());
		     }
	     //存放本地数据中服务器不含有的数据————不能处理的数据
	     List<String> appIdOnlyLocaldata = new ArrayList<String>();
	       
		  // Example: server ids {A,B} and local ids {A,C,D} leave {C,D} as local-only.
		  for(int l=0;l<appIdLocalDealList.size();l++){
              if(appIdNetDealList.contains(appIdLocalDealList.get(l))==false){
            	  appIdOnlyLocaldata.add(appIdLocalDealList.get(l));
              }
		  }
		  // With no FLAG 5 rows, each pass deletes one local-only id. Otherwise the inner loop
		  // walks the whole local-only list at once and deletes the ids that are not FLAG 5 ids,
		  // and the break then ends the outer loop. Example: local-only {C,D} with FLAG 5 ids {D}
		  // deletes only C.
		  for(int l=0;l<appIdOnlyLocaldata.size();l++){        
			   if(membershipDataDealList.size()==0){
				   //删除不能操作的数据
				   deleteReleaseDepositCheckInInfo("where APPID='"+escapeSql(appIdOnlyLocaldata.get(l))+"' and USERID='"+escapeSql(useCarDeposit.getUserid())+"' and SEG_NO='"+escapeSql(useCarDeposit.getseg_no())+"'" );
			   }else{
				    for(int n=0;n<appIdOnlyLocaldata.size();n++){
	              	   if(membershipDataDealList.contains(appIdOnlyLocaldata.get(n))==false){
	                	   deleteReleaseDepositCheckInInfo("where APPID='"+escapeSql(appIdOnlyLocaldata.get(n))+"' and USERID='"+escapeSql(useCarDeposit.getUserid())+"' and SEG_NO='"+escapeSql(useCarDeposit.getseg_no())+"'" );
		               }
				      }
			         break;		
				   } 
          }	  
		} 
	}
	
	/**
	 * Maps each entity field to its column and inserts one row. UPDATETIME is stamped with the
	 * current epoch milliseconds as text, and FLAG is the integer flag turned into a string.
	 */
	private static void insertData(UseCarDeposit p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag()+"");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID",  p.getUserid());
		fileds.put("SEG_NO",  p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME",  System.currentTimeMillis()+"");
		fileds.put("DEPT_NAME",  p.getmDept_name());
		fileds.put("TELEPHONE",  p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
		fileds.put("REFUSE_STATUS",p.getRefuse_status());
		fileds.put("CAN_OPERATE",p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal; for example, a'b
	 * becomes a''b. String.valueOf turns a null into the text "null" instead of throwing.
	 */
	private static String escapeSql(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 按条件删除本地数据库用车申请信息
	 * @param where 删除条件
	 * @return
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where){
		// Hands the where text to the helper unchanged, so the callers here write the leading
		// where keyword themselves.
		return Location_DBHelper.getDBHelper().delete(UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}

	/**
	 * 按标志删除本地数据库申请信息
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userId,String segno,String flag){
		// FLAG is compared with LIKE, but no wildcards are added here, so the flag text has to
		// match the whole column value unless the caller includes % itself.
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userId)+"' and SEG_NO='"+escapeSql(segno)+"' and FLAG like '"+escapeSql(flag)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 删除离线数据（非草拉）
	 * 
	 *@return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userId,String segno){
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userId)+"' and SEG_NO='"+escapeSql(segno)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 删除离线数据（草拉）
	 * 
	 *@return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userId,String segno,String sendstate){
		// Works like the three-key delete but also requires SENDSTATE to equal the given state
		// exactly.
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userId)+"' and SEG_NO='"+escapeSql(segno)+"' and SENDSTATE='"+escapeSql(sendstate)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 删除离线数据（草拉）根据离线状态
	 * 
	 */
	public static boolean deleteReleaseDeposit(String appId,String userId,String segno){
		boolean isDrop= false;
		// A null or empty user id returns false without touching the table.
		if(null != userId && !"".equals(userId)){
		// Looks for this application's row for the user and segment whose SENDSTATE contains y,
		// which covers states such as py and fy.
		boolean isTrue = isExistRecord(appId, UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like"+" '%y%' and USERID='"+escapeSql(userId)+"' and SEG_NO='"+escapeSql(segno)+"'" );
		if(isTrue==true){ //离线数据状态为本地草拉且可删除	
			// Once such a row exists, deletes every row with this application, user and segment,
			// whatever its send state.
			isDrop=deleteReleaseDepositInfoById(appId,userId,segno);
		}
		}	
		return isDrop;
	}
	/**
	 * 删除离线数据（草拉）根据离线状态
	 * 
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo bustem){
		boolean isDrop= false;
		// Makes the same check as the string overload but reads the keys from the entity, then
		// deletes only the rows whose SENDSTATE equals the entity's own send state.
		if(null != bustem && !TextUtils.isEmpty(bustem.getUserid())){
		boolean isTrue = isExistRecord(bustem.getmApplicationId(), UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like"+" '%y%' and USERID='"+escapeSql(bustem.getUserid())+"' and SEG_NO='"+escapeSql(bustem.getseg_no())+"'" );
		if(isTrue==true){ //离线数据状态为本地草拉且可删除	
			isDrop=deleteReleaseDepositInfoById(bustem.getmApplicationId(),bustem.getUserid(),bustem.getseg_no(),bustem.getSendState());
		}
		}	
		return isDrop;
	}
	
	
	/**
	 * 查询本地用车申请数据
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<UseCarDeposit> getReleaseDepositInfoList(String where) {  
		ArrayList<UseCarDeposit> resultList = new ArrayList<UseCarDeposit>();
		UseCarDeposit releaseDeposit = null;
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
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
		// One try covers the whole loop. The first row whose FLAG is not an integer, whose
		// SELFJSON is not valid JSON, or that lacks a required JSON key ends the loop. The rows
		// already built are still returned, and the rest are dropped after the stack trace is
		// printed.
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				releaseDeposit = new UseCarDeposit();
				releaseDeposit.setUserid(resultInfo
						.get("USERID"));
				releaseDeposit.setFlag(Integer.parseInt(resultInfo
						.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo
						.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
			   String jsonStr = resultInfo.get("SELFJSON");
			   JSONObject obj = new JSONObject(jsonStr);
			   // The send state picks where the apply status comes from: py uses NEXT_STATUS_NAME,
			   // fy uses REFUSE_STATUS, and any other state uses the APPLY_STATUS column.
			   if("py".equals(resultInfo.get("SENDSTATE"))){
				   releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				   releaseDeposit.setFuture_status(resultInfo.get("NEXT_STATUS_NAME"));
			   }else if(("fy").equals(resultInfo.get("SENDSTATE"))){
				   releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
				   releaseDeposit.setFuture_status(resultInfo.get("REFUSE_STATUS"));
			   }else{
				   
				   releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
				   releaseDeposit.setFuture_status(obj.getString("future_status"));
			   }

				// From here on, JSON values overwrite several fields set from columns above,
				// including the application id and the can-operate flag. getString throws when a
				// key is missing, which ends the loop through the catch below.
				releaseDeposit.setSeg_no(obj.getString("seg_no"));

				releaseDeposit.setShzt(obj.getString("next_status"));
	
				releaseDeposit.setmApplicationId(obj.getString("apply_id"));
             
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
			    // The user id comes from Utils.getUserId for the application context, not from the
			    // row's USERID column.
			    releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				
				releaseDeposit.setSelfJson(obj.toString());
				
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				
				releaseDeposit.setSeg_name(obj.getString("seg_name"));
				
				releaseDeposit.setApply_id(obj.getString("apply_id")); // 申请单号
				
				releaseDeposit.setUser_id(obj.getString("user_id")); // 工号（员工号）
				
				releaseDeposit.setUser_name(obj.getString("user_name")); // 用户名
				
				releaseDeposit.setDept_no(obj.getString("dept_no")); // 部门编号
				
				releaseDeposit.setDept_name(obj.getString("dept_name")); // 部门名称
				
				releaseDeposit.setUse_car_time(obj.getString("use_car_time")); // 用车时间
				
				releaseDeposit.setBack_car_time(obj.getString("back_car_time")); // 返回时间
				
				releaseDeposit.setSeat_num(obj.getString("seat_num")); // 座位数
				
				releaseDeposit.setReason(obj.getString("reason")); // 用车事由
				
				releaseDeposit.setCar_type(obj.getString("car_type")); // 用车车型
	
				releaseDeposit.setTravel(obj.getString("travel"));//出差地点
				
				releaseDeposit.setProvincial(obj.getString("provincial"));
				
				releaseDeposit.setOvernight(obj.getString("overnight"));//出差是否过夜
				
				releaseDeposit.setFinal_status(obj.getString("final_status"));
				
				releaseDeposit.setFinal_status_desc(obj.getString("final_status_desc"));
				
				releaseDeposit.setCreate_date(obj.getString("create_date")); // 创建时间
				
				releaseDeposit.setNext_status(obj.getString("next_status")); // 下一状态
				
				releaseDeposit.setNext_status_name(obj.getString("next_status_name")); // 下一状态名称
				
				releaseDeposit.setFuture_status(obj.getString("future_status"));
		
				releaseDeposit.setRefuse_status(obj.getString("refuse_status"));//打回状态
				
				releaseDeposit.setUse_car_type(obj.getString("use_car_type"));//用车类型定义
				
				releaseDeposit.setUse_car_type_desc(obj.getString("use_car_type_desc"));//用车类型
				
				// These keys are optional: has() guards each one, and a missing key gives an empty
				// string instead of an exception.
				releaseDeposit.setPrivate_car_subsidy(obj.has("private_car_subsidy") ? obj.getString("private_car_subsidy") : "");
				
				//申请人电话号码
				releaseDeposit.setApplicant_phone(obj.has("applicant_phone") ? obj.getString("applicant_phone") : "");
				
				//乘车人姓名
				releaseDeposit.setPassenger_name(obj.has("passenger_name") ? obj.getString("passenger_name") : "");
				
				//乘车人电话号码
				releaseDeposit.setPassenger_phone(obj.has("passenger_phone") ? obj.getString("passenger_phone") : "");
				
				//上车地点
				releaseDeposit.setStart_place(obj.has("start_place") ? obj.getString("start_place") : "");
				
				//下车地点
				releaseDeposit.setEnd_place(obj.has("end_place") ? obj.getString("end_place") : "");
				
				resultList.add(releaseDeposit);
			}
        
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}
	
	/**
	 * 判断data是否存在
	 * 
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		ArrayList<Map<String, String>> result;
		boolean isVistor = false;
		// A null or empty id, table name or condition returns false, so callers cannot tell such
		// input apart from a missing row.
		if(null == appid || "".equals(appid)){
			return false;
		}
		if (null == tableName || "".equals(tableName)) {
			return false;
		}
		if (null == whereParams || "".equals(whereParams)) {
			return false;
		}
		// whereParams is joined after "and", so it has to be a bare condition without its own
		// where keyword.
		String where = " where APPID='" + escapeSql(appid) + "' and " + whereParams;
		String orderBy = null;
		result = Location_DBHelper.getDBHelper().query(tableName, null,
				where, null, orderBy);
		// True when at least one row matches.
		if (result.size() == 0) {
			isVistor = false;
		} else {
			isVistor = true;
		}
		return isVistor;
	}
	
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,String where){
		// A null map returns false without calling the helper.
		if(updateFileds==null){
			return false;
		}else{
			// Returns the helper's result for the where text, which callers build themselves.
			return Location_DBHelper.getDBHelper().update(UseCarDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
		}
}
	
	
    /**
     * 判断用车信息是否需要删除(在线数据中没有包含的数据即判定为需要删除)
     * 
     * @param list
     */
	public static void checkApplyId_ReleaseDeposit(List<UseCarDeposit> list){

			//需要操作的离线审核数据
			String userId = list.get(0).getUserid();
		    // The user id taken from the first item selects the local rows whose FLAG contains 2;
		    // an empty list throws at list.get(0) before this point.
		    ArrayList<UseCarDeposit> useCarDepositList = getReleaseDepositInfoList("where USERID='"+escapeSql(userId)+"' and flag like '%"+2+"%'");
		    List<String> usecarDepositList = new ArrayList<String>();
		    for(int i =0;i<useCarDepositList.size();i++){
		    	// Keys join the application id and the segment number, so A1 with S2 gives A1S2,
		    	// and the same id in another segment counts as a different record.
		    	usecarDepositList.add(useCarDepositList.get(i).getmApplicationId()+useCarDepositList.get(i).getseg_no());
		    }
			//服务器所有审核数据 
		    List<String> onlineDealList = new ArrayList<String>();
	        for(int j=0;j<list.size();j++){
	        	onlineDealList.add(list.get(j).getmApplicationId()+list.get(j).getseg_no());
	        }
	        //需要操作的和不需要操作的在服务器上的比较（没有的即删除）
		    for(int i=0;i<usecarDepositList.size();i++){
		    	// Local keys missing from the server keys are deleted. The delete uses the user id
		    	// that getReleaseDepositInfoList set from Utils, not the one from the passed list.
		    	if(onlineDealList.contains(usecarDepositList.get(i))==false){
		    		deleteReleaseDepositInfoById(useCarDepositList.get(i).getmApplicationId(), useCarDepositList.get(i).getUserid(),useCarDepositList.get(i).getseg_no());
		    	}
		    }
		
	}
	
public static void deleteDealData(List<UseCarDeposit> list){
		
			//需要操作的离线审核数据
	String userId = list.get(0).getUserid();
    // Deletes every local FLAG 2 row for the first item's user, whatever the rest of the list
    // holds; the list must be non-empty, and only its first element is read.
    ArrayList<UseCarDeposit> useCarDepositList = getReleaseDepositInfoList("where USERID='"+escapeSql(userId)+"' and flag like '%"+2+"%'");
    for(int i=0;i<useCarDepositList.size();i++){
    		deleteReleaseDepositInfoById(useCarDepositList.get(i).getmApplicationId(), useCarDepositList.get(i).getUserid(),useCarDepositList.get(i).getseg_no());
    	}
	
   }

}
