/*
 * Keeps a local database table of customer transfer orders in step with lists fetched from the
 * server. checkTable creates the table from the constants' field array, or drops and recreates it
 * when the schema differs. insterCustTransferTblInfo reinserts rows and prunes local ones the
 * server no longer returns. getCustTransferInfoList rebuilds CustTransfer objects from stored
 * columns plus the SELFJSON text. Every delete and lookup builds a raw where clause whose values
 * are quoted by sqlString.
 */
package com.renrirex.commerceonline.business.dataMgr.CustTransfer;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustTransfer;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustTransferBusinessDBService {	
	
	/**
	 * 创建表
	 */
	
	public static void createCustTransferTbl(){
		// Each row of the field array becomes a name-to-type entry. A HashMap keeps no order, but
		// reads and writes in this class go by column name, so order does not matter here.
		Map<String,String> filed=new HashMap<String, String>();
		for(int i=0;i<TableFileds.TBL_CUSTTRANSFER_FILEDS.length;i++){
			filed.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[i][0], TableFileds.TBL_CUSTTRANSFER_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(BusinessTable.TABLE_CUSTTRANSFER, filed);
	}
	/**
	 * 客户转库业务表创建
	 */
	public static void creatTable(){
		createCustTransferTbl();
	}
	/**
	 * 客户转库业务表检查更新
	 */
	public static void checkTable(){
		// A missing table is created. An existing table that checkTblChg reports as changed
		// against the field array is dropped and rebuilt, which discards every stored row.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_CUSTTRANSFER);
		/** 如果表不存在 创建表 */
		if(!tblExist){
			createCustTransferTbl();
		}
		/** 如果表存在检查是否有更改,若更改则删除重建 */
		else if(Location_DBHelper.checkTblChg(BusinessTable.TABLE_CUSTTRANSFER, TableFileds.TBL_CUSTTRANSFER_FILEDS)){
			Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_CUSTTRANSFER);
			createCustTransferTbl();
		}
	}

	/**
	 * 改:插入或更新移库申请审核Info List 到本地
	 * 
	 * @param CustTransferInfoList
	 */
	public static void insterCustTransferTblInfo(List<CustTransfer> CustTransferInfoList) {
		// A null list does nothing at all. Any non-null list, even an empty one, first clears the
		// pending rows below.
		if (CustTransferInfoList != null) {
			/* 删除本地数据为待审核状态的数据 */
			deleteCustTransferCheckInInfo("where FLAG LIKE '%2%'");
			for (int i = 0; i < CustTransferInfoList.size(); i++) {
				CustTransfer p = CustTransferInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// An item is skipped when a row with the same APPID, USERID and SEG_NO and a FLAG
				// containing 2 exists. After the delete above, such a row can only be one inserted
				// earlier in this loop. For example, two items with APPID "A1" and flag 2 give one
				// row.
				if (!isExistRecord(p.getmApplicationId(), BusinessTable.TABLE_CUSTTRANSFER, " FLAG like '%2%' and USERID="
						+ sqlString(p.getUserid()) + " and SEG_NO=" + sqlString(p.getseg_no())))
					insertData(p, fileds);
			}

			/** 比较本地数据和获取到的数据是否相同 网络数据流水号 */
			List<String> userIdList = new ArrayList<String>();
			// After the loop this holds the last item. Its userid and seg_no scope every later
			// query and delete, so the whole list is treated as one user's.
			CustTransfer CustTransfer = new CustTransfer();
			for (int n = 0; n < CustTransferInfoList.size(); n++) {
				CustTransfer = CustTransferInfoList.get(n);
				userIdList.add(CustTransferInfoList.get(n).getmApplicationId());
			}
			/** 本地数据流水号 */
			List<String> nativeUserIdList = new ArrayList<String>();
			// APPIDs of all local rows for that user, whatever their flag.
			ArrayList<CustTransfer> nativeCustTransferInfoList = getCustTransferInfoList("where USERID=" + sqlString(CustTransfer.getUserid()));
			for (int n = 0; n < nativeCustTransferInfoList.size(); n++) {
				nativeUserIdList.add(nativeCustTransferInfoList.get(n).getmApplicationId());
			}
			/** 待办理数据流水号 */
			List<String> flagList = new ArrayList<String>();
			// Rows with a FLAG containing 5. While any exist, they are protected from the pruning
			// below.
			ArrayList<CustTransfer> checkCustTransferInfoList = getCustTransferInfoList("where USERID=" + sqlString(CustTransfer.getUserid()) + " and flag like '%5%'");
			for (int n = 0; n < checkCustTransferInfoList.size(); n++) {
				flagList.add(checkCustTransferInfoList.get(n).getmApplicationId());
			}

			/** 本地和网络数据不同的流水号 */
			List<String> deleteList = new ArrayList<String>();

			// deleteList gets the local APPIDs that the server list does not contain.
			for (int n = 0; n < nativeUserIdList.size(); n++) {
				if (!userIdList.contains(nativeUserIdList.get(n)))
					deleteList.add(nativeUserIdList.get(n));
			}
			// With no flag-5 rows, each entry in deleteList is deleted in turn. Otherwise the
			// inner loop deletes only entries absent from flagList, and the break ends the outer
			// loop after one pass. For example, deleteList [A,B] with flagList [B] deletes only A.
			for (int i = 0; i < deleteList.size(); i++) {
				if (flagList.size() != 0) {
					/** 本地如果有待办理数据 */
					for (int n = 0; n < deleteList.size(); n++) {
						if (!flagList.contains(deleteList.get(n)))
							/* 删除本地多余数据 */
							deleteCustTransferCheckInInfo("where APPID=" + sqlString(deleteList.get(n)) + " and USERID=" + sqlString(CustTransfer.getUserid()) + " and SEG_NO=" + sqlString(CustTransfer.getseg_no()));
					}
					break;
				}
				/* 删除本地多余数据 */
				deleteCustTransferCheckInInfo("where APPID=" + sqlString(deleteList.get(i)) + " and USERID=" + sqlString(CustTransfer.getUserid()) + " and SEG_NO=" + sqlString(CustTransfer.getseg_no()));
			}
		}
	}

	/**
	 * 改:插入数据
	 * 
	 * @param p
	 *            移库Info
	 * @param fileds
	 */
	private static void insertData(CustTransfer p, Map<String, String> fileds) {
		
		// Column names come from array indices, so the field table's order decides where each
		// value lands. FLAG is stored as the decimal text of the int, so flag 2 becomes "2".
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[0][0],
				p.getmApplicationId());// APPID
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[1][0],
				p.getSelfJson());// SelfJson数据json串
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[2][0],
				p.getFlag()+"");// FLG
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[4][0],
		 		p.getSendState());//SENDSTATE 等待通过状态
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[5][0],
		 		p.getShzt());//下一环节SHZT
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[6][0],
		 		p.getShyj());//下一环节审核意见SHYJ
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[7][0],
				p.getUserid());//登陆用户USERID
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[8][0],
				p.getseg_no());//登陆用户组织ID
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[9][0],
				p.getApply_status());//单据流程状态
		// UPDATETIME is the current epoch time in milliseconds, as decimal text.
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[3][0], System
				.currentTimeMillis()
				+ "");// UPDATETIME
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[10][0], p.getmDept_name());
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[11][0], p.getmTelephone());
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[12][0], p.getNext_status_name());
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[13][0], p.getRefuse_status());
		fileds.put(TableFileds.TBL_CUSTTRANSFER_FILEDS[15][0], p.getCan_operate());
				// Adds one row per call; the existence check is done by the caller.
				Location_DBHelper.getDBHelper().inster(
				BusinessTable.TABLE_CUSTTRANSFER, fileds);
	
	}
	
	/***
	 * 改:删除本地相同记录
	 * ***/
	public static void deleteDealData(List<CustTransfer> list){
		// The list must be non-empty, because get(0) throws on an empty list. Only the first
		// item's user is used. Every local row of that user with a FLAG containing 2 is deleted,
		// whatever the list holds.
		String userId = list.get(0).getUserid();
		List<CustTransfer> getCustTransferInfoList = getCustTransferInfoList("where USERID="+sqlString(userId)+" and flag like '%2%'");
		for(int i = 0;i<getCustTransferInfoList.size();i++){
			 deleteCustTransferInfoById(getCustTransferInfoList.get(i).getmApplicationId(),
					 getCustTransferInfoList.get(i).getUserid(),getCustTransferInfoList.get(i).getseg_no());
		}
	}
	
	/**
	 * 改:删除移库审核Info
	 * 
	 * @param where
	 *            条件
	 * @return
	 */
	public static boolean deleteCustTransferCheckInInfo(String where) {
		// The where text is passed through as given, including the leading "where" keyword. The
		// callers here quote each value with sqlString.
		return Location_DBHelper.getDBHelper().delete(
				BusinessTable.TABLE_CUSTTRANSFER, where);
	}

	/**
	 * 改:根据id和Flag删除移库单
	 * 
	 * @param appId
	 * @param flag
	 * @return
	 */
	public static boolean deleteCustTransferInfoByFlag(String appId,String userid,String seg_no, String flag) {
		// flag is used as a LIKE pattern, so a caller may pass % wildcards; without them the match
		// is exact.
		String where = " where APPID =" + sqlString(appId) + " and USERID="+sqlString(userid)+" and SEG_NO="+sqlString(seg_no)
				+ " and FLAG LIKE " + sqlString(flag);
		return deleteCustTransferCheckInInfo(where);
	}

	/**
	 * 改:根据id删除移库申请
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteCustTransferInfoById(String appId,String userid,String seg_no) {
		String where = " where APPID =" + sqlString(appId) + " and USERID="+sqlString(userid)+" and SEG_NO="+sqlString(seg_no);
		return deleteCustTransferCheckInInfo(where);
	}

	/**
	 * 改:根据id和SendState删除移库申请
	 * 
	 * @param appId
	 * @param sendState
	 * @return
	 */
	public static boolean deleteCustTransferInfoById(String appId,String userid,String seg_no, String sendState) {
		// Same as the three-key delete but also requires SENDSTATE to equal sendState exactly.
		String where = " where APPID =" + sqlString(appId) + " and USERID="+sqlString(userid)+" and SEG_NO="+sqlString(seg_no)
				+ " and SENDSTATE=" + sqlString(sendState);
		return deleteCustTransferCheckInInfo(where);
	}

	/**
	 * 改:窗口送审删除本地送审中的数据
	 * 
	 * @param appId
	 * @return
	 */
	public static boolean deleteCustTransfer(String appId,String userid,String seg_no) {
		// Deletes only when userid is non-empty and a row for appId exists whose SENDSTATE
		// contains y. Once that holds, every row for appId, user and SEG_NO is deleted, whatever
		// its SENDSTATE. Otherwise the result is false.
		boolean retParam = false;
		if (userid != null && !TextUtils.isEmpty(userid)) {
			boolean isExist = isExistRecord(appId, BusinessTable.TABLE_CUSTTRANSFER,
					"SENDSTATE like '%y%' and USERID="+sqlString(userid)+" and SEG_NO="+sqlString(seg_no));
			retParam = isExist ? deleteCustTransferInfoById(appId,userid,seg_no) : false;
		}
		return retParam;
	}
	
	/**
	 * 改:窗口送审删除本地送审中的数据
	 * 
	 * @param item
	 * @return
	 */
	public static boolean deleteCustTransfer(BusinessBaseInfo item) {
		boolean retParam = false;
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			boolean isExist = isExistRecord(item.getmApplicationId(),
					BusinessTable.TABLE_CUSTTRANSFER,
					"SENDSTATE like '%y%' and USERID="+sqlString(item.getUserid())+" and SEG_NO="+sqlString(item.getseg_no()));
			// Unlike the string overload, this deletes only rows whose SENDSTATE equals the item's
			// own send state.
			retParam = isExist ? deleteCustTransferInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState()) : false;
		}
		return retParam;
	}

	/**
	 * 改:获取本地移库数据
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<CustTransfer> getCustTransferInfoList(String where) {
		// orderBy is empty, so row order is whatever the helper's query returns. DEPT_NAME,
		// TELEPHONE and REMARK are not selected.
		ArrayList<CustTransfer> custtransferlist = new ArrayList<CustTransfer>();

		ArrayList<BusinessBaseInfo> detalist = new ArrayList<BusinessBaseInfo>();

		String tableName = BusinessTable.TABLE_CUSTTRANSFER;

		String orderBy = "";

		ArrayList<String> fields = new ArrayList<String>();
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[0][0]); 
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[1][0]); 
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[2][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[3][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[4][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[6][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[5][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[7][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[8][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[9][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[12][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[13][0]);
		fields.add(TableFileds.TBL_CUSTTRANSFER_FILEDS[15][0]);


		ArrayList<Map<String, String>> ret = Location_DBHelper.getDBHelper()
				.query(tableName, fields, where, null, orderBy);

		CustTransfer custtransfer;

		Map<String, String> map;

		try {
			// One try covers the whole loop. A non-numeric FLAG, bad SELFJSON or a missing
			// required key stops reading, and the rows built so far are returned without the
			// failing one.
			for (int i = 0; i < ret.size(); i++) {
				map = ret.get(i);
				custtransfer = new CustTransfer();
				custtransfer.setUserid(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[7][0]));
				// A null or non-numeric FLAG throws NumberFormatException here.
				custtransfer.setFlag(Integer.parseInt(map
						.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[2][0])));
				custtransfer.setmApplicationId(map
						.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[0][0]));
				//审核意见 shyj
				custtransfer.setShyj(map
						.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[6][0]));
				custtransfer.setseg_no(map
						.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[8][0]));
				custtransfer.setCan_operate(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[15][0]));
				
				custtransfer.setSendState(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[4][0]));

				// The shown status depends on SENDSTATE. "py" takes NEXT_STATUS_NAME, "fy" takes
				// REFUSE_STATUS, and any other value, null included, takes APPLY_STATUS.
				if("py".equals(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[4][0]))){

					custtransfer.setApply_status(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[12][0]));

				}
				else if("fy".equals(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[4][0]))){

					custtransfer.setApply_status(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[13][0]));

				}
				else{
					custtransfer.setApply_status(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[9][0]));
				}


				custtransfer.setNext_status_name(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[12][0]));
				custtransfer.setRefuse_status(map.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[13][0]));

				custtransfer.setSelfJson(map
						.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[1][0]));

				String str = map
						.get(TableFileds.TBL_CUSTTRANSFER_FILEDS[1][0]);
				// Values parsed from SELFJSON overwrite those set from columns. For example,
				// transfer_id replaces the APPID value, and seg_no and can_operate are replaced
				// too.
				JSONObject json = new JSONObject(str);

				//业务主键id
				custtransfer.setCurrency_name(json.getString("currency_name"));
				custtransfer.setmApplicationId(json.getString("transfer_id"));
				custtransfer.setShzt(json.getString("next_status"));

				custtransfer.setCan_operate(json.getString("can_operate"));
				custtransfer.setseg_no(json.getString("seg_no"));

				custtransfer.setCurrency_id(json.getString("currency_id"));
				custtransfer.setModi_person(json.getString("modi_person"));
				custtransfer.setApprove_person_name(json.getString("approve_person_name"));
				custtransfer.setObject_id_in(json.getString("object_id_in"));
				custtransfer.setStatus(json.getString("status"));
				custtransfer.setObject_id_out(json.getString("object_id_out"));
				custtransfer.setTransfer_id(json.getString("transfer_id"));
				custtransfer.setObject_name_in(json.getString("object_name_in"));
				custtransfer.setModi_date(json.getString("modi_date"));
				custtransfer.setObject_name_out(json.getString("object_name_out"));
				custtransfer.setAmount(json.getString("amount"));
				custtransfer.setApprove_date(json.getString("approve_date"));

				custtransfer.setTransfer_reason(json.getString("transfer_reason"));

				// dept_name and seg_name are optional; each is read only when present.
				if(json.has("dept_name")){
					custtransfer.setmDept_name(json.optString("dept_name"));
				}

				if(json.has("seg_name")){
					custtransfer.setmCompany(json.getString("seg_name"));
				}
				custtransferlist.add(custtransfer);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return custtransferlist;
	}

	/**
	 * 将字符串值转为SQL字符串字面量
	 */
	private static String sqlString(String value) {
		// Doubles each single quote and wraps the value in quotes, so a'b gives 'a''b'. A null
		// value gives 'null', because String.valueOf turns null into "null".
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * 改:查询某条记录是否存在
	 * 
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		// Returns false without querying when appid, tableName or whereParams is null or empty.
		// whereParams is appended after "and", so it must not begin with "where". Passing null for
		// fields selects no explicit column list.
		boolean isExistRecord = false;
		if (appid != null && !"".equals(appid)) {
			if (tableName != null && !"".equals(tableName)) {
				if (whereParams != null && !"".equals(whereParams)) {
					ArrayList<Map<String, String>> recode = new ArrayList<Map<String, String>>();
					recode = Location_DBHelper.getDBHelper().query(tableName,
							null, " where APPID=" + sqlString(appid) + " and "
									+ whereParams, null, null);
					isExistRecord = recode.size() != 0 ? true : false;
				}
			}
		}
		return isExistRecord;
	}

	/**
	 * 改:更新某条记录状态等
	 * 
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateCustTransferInfo(
			Map<String, String> updateFileds, String where) {
		// A null map returns false without touching the database.
		return updateFileds == null ? false : Location_DBHelper.getDBHelper()
				.update(BusinessTable.TABLE_CUSTTRANSFER, updateFileds, where);
	}

	/***
	 * 改: 查询本地数据的流水号是否存在服务端数据中
	 * 
	 * 
	 * **/
		public static void checkApplyId_CustTransfer(List<CustTransfer> list) {
			// The list must be non-empty. Rows are matched on APPID followed by SEG_NO in one
			// string, so "A1" and "S9" give "A1S9".
			String userId = list.get(0).getUserid();
			List<CustTransfer> getCustTransferInfoList = getCustTransferInfoList("where USERID=" + sqlString(userId)
					+ " and flag like '%2%'");
			List<String> dealList = new ArrayList<String>();
			for (int i = 0; i < getCustTransferInfoList.size(); i++) {
				dealList.add(getCustTransferInfoList.get(i).getmApplicationId()+
						getCustTransferInfoList.get(i).getseg_no());
			}
			List<String> addDataList = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				addDataList.add(list.get(i).getmApplicationId()+
						list.get(i).getseg_no());
			}
			// Index i works for both lists because dealList was built in the same order as
			// getCustTransferInfoList. Each local flag-2 row whose key is absent from the server
			// list is deleted.
			for (int i = 0; i < dealList.size(); i++) {
				if (!addDataList.contains(dealList.get(i))) {
					deleteCustTransferInfoById(
							getCustTransferInfoList.get(i).getmApplicationId(), getCustTransferInfoList.get(i).getUserid(),
							getCustTransferInfoList.get(i).getseg_no());
				}
			}
		}
}
