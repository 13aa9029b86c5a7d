/*
 * Caches deposit release applications per user and segment number in one local table, through
 * Location_DBHelper. checkTable creates the table, or drops and recreates it when its columns
 * differ from the constants. insterReleaseDepositTblInfo syncs a server list into the table. The
 * delete helpers build WHERE clauses with escapeLiteral and pass them to
 * deleteReleaseDepositCheckInInfo. getReleaseDepositInfoList rebuilds MianxiDeposit objects mostly
 * from the stored SELFJSON column. Clauses passed to the query and delete helpers carry their own
 * "where" keyword, except the extra condition given to isExistRecord, which adds it itself.
 */
package com.renrirex.commerceonline.business.dataMgr.AmianxI;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MianxiDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 本地业务信息数据库操作工具类
 * 
 * 
 */
public class MianxiDepositBusinessDBService {
	/**
	 * Copies the {name, type} pairs into a map; the HashMap does not keep the array order, so the
	 * helper receives only names and types.
	 */
	public static void createReleaseDepositTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < MianxiDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(MianxiDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					MianxiDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}


	public static void creatTable() {
		createReleaseDepositTbl();

	}

	/**
	 * Rebuilding the table on a schema change drops every cached row, not just the changed
	 * columns.
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        if (!tblExist) {
        	// 不存在创建这张表
        	createReleaseDepositTbl();
        } else {
        	// 判断表的字段是否改变
        	boolean changed = Location_DBHelper.checkTblChg(MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,MianxiDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			if (changed) {
        		// 删除原来的表
				Location_DBHelper.getDBHelper().dropTable(
						MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        		// 重新创建表 
				createReleaseDepositTbl();
        	}
        }

		
	}

	/**
	 *手工折扣保证金释放申请新增方法
	 * 
	 * @param zkjcDepositInfoList
	 */
	public static void insterReleaseDepositTblInfo( List<MianxiDeposit> zkjcDepositInfoList) {
		// 审核通过、以后直接删除
		if (zkjcDepositInfoList!=null) {
			// Rows whose FLAG contains the digit 2 are cleared and then re-inserted from the
			// server list; LIKE '%2%' also matches values such as 20 or 12.
			deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
			// 把已审核的增加到本地表
			for (int i = 0; i < zkjcDepositInfoList.size(); i++) {
				MianxiDeposit p = zkjcDepositInfoList.get(i);
				// A fresh map per record, so no values carry over from the previous insert.
				Map<String, String> fileds = new HashMap<String, String>();
				// Rows flagged 2 were just deleted, so this only catches a record already inserted
				// earlier in this same loop with the same APPID, user and segment, which skips
				// duplicates in the server list.
				boolean isExist = isExistRecord(
						p.getmApplicationId(),
						MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						" FLAG like '%2%' and USERID='" + escapeLiteral(p.getUserid()) + "'"+" and SEG_NO='" + escapeLiteral(p.getseg_no()) + "'");
				if (!isExist) {
					insertData(p, fileds);
				}
			}

			// 取出最后一条作为当前用户的参照对象
			MianxiDeposit MianxiDeposit1 = new MianxiDeposit();

			// 取出接口得到数据的AppId放入新集合
			List<String> netIdList = new ArrayList<String>();
			for (int i = 0; i < zkjcDepositInfoList.size(); i++) {
				MianxiDeposit1 = zkjcDepositInfoList.get(i);
				netIdList.add(zkjcDepositInfoList.get(i).getmApplicationId());
			}

			// 取出本地的数据的AppId放入新集合
			List<String> localIdList = new ArrayList<String>();
			// Local application ids for this user, whatever their flag.
			ArrayList<MianxiDeposit> MianxiDepositList = getReleaseDepositInfoList("where USERID='"
					+ escapeLiteral(MianxiDeposit1.getUserid()) + "'");

			for (int i = 0; i < MianxiDepositList.size(); i++) {
				localIdList.add(MianxiDepositList.get(i).getmApplicationId());
			}

			/**
			 * 统计已处理完成的数据，并将其id存到doneList中
			 */
			List<String> doneList = new ArrayList<String>();
			// Ids of this user's rows whose flag contains 5; these are kept even when the server
			// no longer lists them.
			ArrayList<MianxiDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='"
					+ escapeLiteral(MianxiDeposit1.getUserid()) + "' and flag like '%5%'");
			for(int i = 0; i < doneReleaseDepositList.size(); i++){
				doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
			}
			/**
			 * 添加需要删除的数据到diffList
			 */
			List<String> diffList = new ArrayList<String>();

			// diffList collects the local ids that the server list no longer contains.
			for (int i = 0; i < localIdList.size(); i++) {
				if (!netIdList.contains(localIdList.get(i))) {
					diffList.add(localIdList.get(i));
				}
			}
			/**
			 * 数据库中和本地重新登陆处理完成的，本地未处理完成的删除。
			 */
			for (int i = 0; i < diffList.size(); i++) {
				// With a non-empty doneList, the inner loop deletes every diff id not in doneList
				// and then returns, so the outer loop runs once. Example: diff [A,B], done [B]
				// deletes only A. With an empty doneList, every diff id is deleted. Deletes are
				// limited to the last record's segment number.
				if(doneList.size()!=0){
					for(int j = 0; j < diffList.size(); j++){
						if(doneList.contains(diffList.get(j))){
							//doneList中包含要删除的也就是登陆后处理完成的则不删除
						}else{
							deleteReleaseDepositCheckInInfo("where APPID='" + escapeLiteral(diffList.get(j))
									+ "' and USERID='" + escapeLiteral(MianxiDeposit1.getUserid()) + "'"+" and SEG_NO='" + escapeLiteral(MianxiDeposit1.getseg_no()) + "'");
						}
					}
					return;
				}
				deleteReleaseDepositCheckInInfo("where APPID='" + escapeLiteral(diffList.get(i))
						+ "' and USERID='" + escapeLiteral(MianxiDeposit1.getUserid()) + "'"+" and SEG_NO='" + escapeLiteral(MianxiDeposit1.getseg_no()) + "'");
			}
		}
	}

	/**
	 * 手工折扣申请信息转存   
	 * 
	 * @param p
	 * @param fileds
	 */
	private static void insertData(MianxiDeposit p, Map<String, String> fileds) {
		// FLAG is stored as the text of the int and UPDATETIME as the current epoch milliseconds;
		// REMARK is not filled.
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag() + "");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(
				MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, // 手工折扣
				fileds);


	}

	/**
	 * 按条件删除申请数据
	 * 
	 * @return
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// Callers pass the whole clause including the "where" keyword; the result is whatever the
		// helper's delete reports.
		String tableName = MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT;
		return Location_DBHelper.getDBHelper().delete(tableName, where);
	}

	/**
	 * 根据分单保证金释放申请类型删除对应的数据
	 * 
	 * @param appId
	 * @param flag
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no, String flag) {
		// The flag goes into a LIKE, so callers can pass a pattern such as "%2%" as well as an
		// exact value.
		String where = " where APPID ='"
				+ escapeLiteral(appId) + "'" + " and USERID='"
				+ escapeLiteral(userid) + "'" + " and SEG_NO='" + escapeLiteral(seg_no) + "'" + " and "
				+ "FLAG like '" + escapeLiteral(flag) + "'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 根据手工折扣保证金释放申请id删除对应的数据
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
		String where = " where APPID ='"
				+ escapeLiteral(appId) + "'" + " and USERID='"
				+ escapeLiteral(userid) + "'" + " and SEG_NO='" + escapeLiteral(seg_no) + "'"; 
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 根据手工折扣保证金释放申请id及 提交状态 删除对应的数据
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param sendState
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState) {
		// Narrower than the three-argument overload: the row is removed only if its SENDSTATE
		// matches exactly.
		String where = " where APPID ='"
				+ escapeLiteral(appId) + "'" + " and USERID='"
				+ escapeLiteral(userid) + "'" + " and SEG_NO='" + escapeLiteral(seg_no) + "'" + " and "//段号不一致的不能删除		
				+ "SENDSTATE='" + escapeLiteral(sendState) +"'" ;
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 根据手工折扣保证金释放申请id删除对应的数据
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no) {
		// The pattern %y% matches send states such as "py" and "fy", the values
		// getReleaseDepositInfoList checks for.
		String sendState = "%y%";
		boolean returnIsDelete = false;
		// userid为空就返回false
		if (userid != null && !"".equals(userid)) {
			// 存在符合提交状态的记录返回true
			boolean isHave = isExistRecord(
					appId,
					MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '" + sendState
							+ "' and USERID='" + escapeLiteral(userid) + "'"+" and SEG_NO='" + escapeLiteral(seg_no) + "'");

			if (isHave) {
				// Once a matching row exists, every row for this id, user and segment is removed,
				// whatever its send state.
				returnIsDelete = deleteReleaseDepositInfoById(appId, userid, seg_no);
				return returnIsDelete; // 成功删除返回true
			}
		}

		return returnIsDelete;
	}
	
	/**
	 * 根据手工折扣保证金释放
	 * 
	 * @param item
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean returnIsDelete = false;
		// userid为空就返回false
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			// 存在符合提交状态的记录返回true
			boolean isHave = isExistRecord(
					item.getmApplicationId(),
					MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID='" + escapeLiteral(item.getUserid()) + "'"+" and SEG_NO='" + escapeLiteral(item.getseg_no()) + "'");

			if (isHave) {
				// Unlike the string overload, the delete also requires the item's own send state,
				// so nothing is removed if the stored SENDSTATE differs from the item's.
				returnIsDelete = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),item.getSendState());
				return returnIsDelete; // 成功删除返回true
			}
		}

		return returnIsDelete;
	}

	/**
	 * 取得各种状态中、本地登陆账号的手工折扣保证金释放申请信息列表
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<MianxiDeposit> getReleaseDepositInfoList(String where) {
		ArrayList<MianxiDeposit> resultList = new ArrayList<MianxiDeposit>();
		ArrayList<String> params = new ArrayList<String>();
		String orderBy = "";
		ArrayList<String> clos = new ArrayList<String>();
		clos.add("APPID");                // 申请id
		clos.add("SELFJSON");           // json
		clos.add("FLAG");               // 提交
		clos.add("UPDATETIME");         // 时间
		clos.add("SENDSTATE");
		clos.add("SHYJ");       // 审核意见
		clos.add("SHZT");        // 审核状态
		clos.add("USERID");       // 用户id
		clos.add("SEG_NO");  
		clos.add("APPLY_STATUS");  
		clos.add("NEXT_STATUS_NAME");  
		clos.add("REFUSE_STATUS");  
		clos.add("CAN_OPERATE");
		// Each result entry maps a column name to its text value.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, clos,
						where, null, orderBy);

		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				
				MianxiDeposit releaseDeposit = new MianxiDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// A null or non-numeric FLAG throws here; the catch below then ends the loop and
				// returns only the rows built so far.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo
						.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));

				releaseDeposit.setShyj(resultInfo.get("SHYJ"));   // 意见
				
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));   // 段号
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));

				releaseDeposit.setSendState(resultInfo
						.get("SENDSTATE"));
			
				if("py".equals(resultInfo.get("SENDSTATE"))){
					releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				
				releaseDeposit.setSelfJson(resultInfo
						.get("SELFJSON"));
				String jsonStr =resultInfo
						.get("SELFJSON");
				// Values from the stored JSON replace several column values set above. Every
				// returned object therefore has flag 20, send state "0", empty shyj and the
				// logged-in user id. getString throws on any missing key, which also ends the loop
				// early.
				JSONObject obj = new JSONObject(jsonStr);
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setApply_id(obj.getString("apply_id"));
				releaseDeposit.setApply_person(obj.getString("apply_person"));
				releaseDeposit.setApply_dept(obj.getString("apply_dept"));
				releaseDeposit.setFree_total_money(obj.getString("free_total_money"));
				releaseDeposit.setApply_date(obj.getString("apply_date"));
				releaseDeposit.setApply_status(obj.getString("apply_status"));
				releaseDeposit.setContract_id(obj.getString("contract_id"));
				releaseDeposit.setFree_intrest_type_name(obj.getString("free_intrest_type_name"));
				releaseDeposit.setCust_name(obj.getString("cust_name"));			
				releaseDeposit.setRemark(obj.getString("remark"));
				releaseDeposit.setAudit_person1(obj.getString("audit_person1"));
				releaseDeposit.setAudit_person2(obj.getString("audit_person2"));
				releaseDeposit.setAudit_person3(obj.getString("audit_person3"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("apply_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setSelfJson(obj.toString());
				// 20 contains the digit 2, so the LIKE '%2%' filters used in this class match it.
				releaseDeposit.setFlag(20);
				releaseDeposit.setSendState("0");
				releaseDeposit.setShyj("");
				resultList.add(releaseDeposit);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 查询给定的申请id及条件的记录是否存在表中，T为存在，F为不存在。
	 * 
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		// Empty or null arguments return false without querying.
		if (appid == null || "".equals(appid)) {
			return false;
		}
		if (tableName == null || "".equals(tableName)) {
			return false;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return false;
		}
		ArrayList<String> params = new ArrayList<String>();
		boolean booleanIsHave = true;
		// The extra condition is appended after "where APPID='…' and", so whereParams must not
		// start with "where" itself.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(tableName,
						null,
						" where APPID='" + escapeLiteral(appid)
								+ "' and " + whereParams, null, null);
		if (result.size() == 0) {
			booleanIsHave = false;
		}
		return booleanIsHave;
	}

	/**
	 * 更新手工折扣保证金释放申请信息
	 * 
	 * @param newMap
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> newMap,
			String where) {
		// A null map returns false without touching the table; otherwise the helper's result is
		// returned.
		if (newMap == null) {
			return false;
		}
		boolean result = Location_DBHelper.getDBHelper().update(MianxiDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, newMap, where);
		return result;
	}
	
	/**
	 * 对本地表中登陆者还在待处理的，跟从列表里获取的数据进行对比,
	 * APPID 与段号都不一致的则删除
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<MianxiDeposit> list){

		// The list must be non-empty; its first element's user id scopes the query.
		String userid = list.get(0).getUserid();

		List<MianxiDeposit> dealDataList = MianxiDepositBusinessDBService.getReleaseDepositInfoList("where USERID='" +escapeLiteral(userid) + "' and flag like '%2%'");

		List<String> localDealList = new ArrayList<String>();
		
		for (int i = 0; i < dealDataList.size(); i++) {
			// Rows are compared by id and segment joined into one key, e.g. "A1" and "S2" give
			// "A1S2", so the same id in another segment counts as different.
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}
		

		List<String> netDealList = new ArrayList<String>();
		
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}


		for (int i = 0; i < localDealList.size(); i++) {
			// localDealList was filled in dealDataList order, so index i refers to the same row in
			// both lists.
			if (!netDealList.contains(localDealList.get(i))) {
				//以下变量的值要与表中字段一致
				MianxiDepositBusinessDBService.deleteReleaseDepositInfoById(
						dealDataList.get(i).getmApplicationId(),
						dealDataList.get(i).getUserid(),
						dealDataList.get(i).getseg_no()
						);
			}
		}

	}
	
	/**
	 * 删除待处理数据
	 */
	public static void deleteDealData(List<MianxiDeposit> list){
		// The list must be non-empty; every row of that user whose flag contains 2 is deleted,
		// whatever its id.
		String userid = list.get(0).getUserid();
		List<MianxiDeposit> dealDataList = MianxiDepositBusinessDBService.getReleaseDepositInfoList("where USERID='" +escapeLiteral(userid) + "' and flag like '%2%'");
		for(int i=0;i<dealDataList.size();i++){
			MianxiDepositBusinessDBService.deleteReleaseDepositInfoById(
					dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no()
					);
		}

	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeLiteral(String value) {
		// Doubles single quotes so the value stays one SQL literal, e.g. a'b becomes a''b; null
		// stays null and is concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

}
