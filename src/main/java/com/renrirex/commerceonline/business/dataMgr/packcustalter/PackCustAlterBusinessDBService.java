/*
 * Keeps the local packcustalter table in step with record lists fetched from a server, and turns
 * stored rows back into PackCustAlter objects. Every operation goes through the shared
 * Location_DBHelper instance and builds its SQL condition as text, quoting values with escapeSql.
 * The table is created or checked from the column array in the constants class. Inserts map entity
 * getters onto those columns, and reads rebuild entities from both the columns and the SELFJSON
 * text. Flags are matched with LIKE patterns, so a FLAG of 12 counts as containing 2.
 */
package com.renrirex.commerceonline.business.dataMgr.packcustalter;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PackCustAlter;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PackCustAlterBusinessDBService {

	/**
	 * 创建表
	 * */
	public static void createPackCustAlterTbl(){ 
		Map<String, String> fileds = new HashMap<String, String>();
		// Copies each name/type pair into a map; a repeated column name would keep only its last
		// type.
		for(int i = 0;i < PackCustAlterBusinessConstants.TableFileds.TBL_PACKCUSTALTER_FILEDS.length;i++){
			fileds.put(PackCustAlterBusinessConstants.TableFileds.TBL_PACKCUSTALTER_FILEDS[i][0], 
					PackCustAlterBusinessConstants.TableFileds.TBL_PACKCUSTALTER_FILEDS[i][1]);
		}
		
	
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER, fileds);

	} 
	public static void creatTable(){
		createPackCustAlterTbl();
	}
	/**
	 * 检查表是否存在。不存在则重新创建
	 * */
	public static void checkTable(){
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER);
		if(!tblExist){
			createPackCustAlterTbl();
			return;
		}
		// 检查表字段是否都存在，不存在则重建表
		boolean b = Location_DBHelper.checkTblChg(PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER, PackCustAlterBusinessConstants.TableFileds.TBL_PACKCUSTALTER_FILEDS);
		// A true result from checkTblChg runs the same creation call on the table that already
		// exists, so any rebuild is left to the helper.
		if(b){
			createPackCustAlterTbl();
		}
	}
	/**-------------------------------- PackCustAlter表操作----------------------*/
	/**
	 * 插入PackCustAlter表信息
	 * */
	public static void insterPackCustAlterTblInfo(List<PackCustAlter> PackCustAlterInfoList){
		if(PackCustAlterInfoList != null){
			// Clears every row whose FLAG contains 2, for all users, before inserting. The
			// existence check below can then only match rows inserted earlier in this same loop,
			// so a list holding the same APPID, user and seg_no twice with such a flag stores it
			// once.
			deletePackCustAlterCheckInInfo("where FLAG LIKE '%2%'");
			for(int i=0;i<PackCustAlterInfoList.size();i++){
				PackCustAlter p = PackCustAlterInfoList.get(i);
				// A fresh map for each record keeps values from the previous record out of this
				// insert.
				Map<String, String> fileds = new HashMap<String, String>();
				boolean isExistPackCustAlter=PackCustAlterBusinessDBService.isExistRecord(p.getmApplicationId(),PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER," FLAG like '%2%' and USERID='"+escapeSql(p.getUserid())+"' and SEG_NO='"+escapeSql(p.getseg_no())+"'");
				if(!isExistPackCustAlter){
					insertData(p, fileds);
				}
			}
			// 服务端返回的申请单号，以最后一条记录的用户和段号为准
			List<String> netIdList = new ArrayList<>();
			// Starts as an empty entity and ends as the list's last element; the cleanup below is
			// limited to that element's user and seg_no.
			PackCustAlter lastPackCustAlter = new PackCustAlter();
			for(int i=0;i<PackCustAlterInfoList.size();i++){
				lastPackCustAlter = PackCustAlterInfoList.get(i);
				netIdList.add(PackCustAlterInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<>();
			ArrayList<PackCustAlter> localPackCustAlterList = getPackCustAlterInfoList("where USERID='"+escapeSql(lastPackCustAlter.getUserid())+"'");
			for(int i=0;i<localPackCustAlterList.size();i++){
				localIdList.add(localPackCustAlterList.get(i).getmApplicationId());
			}
			List<String> doneList = new ArrayList<>();
			// Rows whose flag contains 5 are the ones kept when they no longer appear in the
			// server list.
			ArrayList<PackCustAlter> donePackCustAlterList = getPackCustAlterInfoList("where USERID='"+escapeSql(lastPackCustAlter.getUserid())+"' and flag like '%5%'");
			for(int i=0;i<donePackCustAlterList.size();i++){
				doneList.add(donePackCustAlterList.get(i).getmApplicationId());
			}
			// 本地存在而服务端已不存在的记录
			List<String> diffList = new ArrayList<>();
			for(int i=0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i))){
					diffList.add(localIdList.get(i));
				}
			}
			// Example: local ids A, B, C, server id A, and flag-5 row C give diffList B, C. With
			// doneList non-empty, the inner loop deletes B, keeps C and returns, so the outer loop
			// runs only once. With doneList empty, B and then C are deleted.
			for(int i=0;i<diffList.size();i++){
				if(doneList.size() != 0){
					// 保留已办记录，删除其余差异记录
					for(int j=0;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deletePackCustAlterCheckInInfo("where APPID='"+escapeSql(diffList.get(j))+"' and USERID='"+escapeSql(lastPackCustAlter.getUserid())+"' and SEG_NO='"+escapeSql(lastPackCustAlter.getseg_no())+"'");
						}
					}
					return;
				}
				deletePackCustAlterCheckInInfo("where APPID='"+escapeSql(diffList.get(i))+"' and USERID='"+escapeSql(lastPackCustAlter.getUserid())+"' and SEG_NO='"+escapeSql(lastPackCustAlter.getseg_no())+"'");
			}
		}
	}
	/**
	 * UPDATETIME is stamped with the current epoch milliseconds and FLAG is stored as decimal
	 * text; REMARK is never set.
	 */
	private static void insertData(PackCustAlter p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());	
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", ""+p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());	
		fileds.put("SHZT", p.getShzt());	
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", ""+System.currentTimeMillis());
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER, fileds);
	}
	/**
	 * 删除PackCustAlter信息
	 * */
	public static boolean deletePackCustAlterCheckInInfo(String where){
		// The condition is passed on unchanged, so it must carry its own leading where keyword, as
		// every caller here does.
		return Location_DBHelper.getDBHelper().delete(PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER, where);
	}
	/**
	 * 删除PackCustAlter
	 * */
	public static boolean deletePackCustAlterInfoByFlag(String appId, String userid, String seg_no,String flag){
		// The flag is a LIKE pattern with no added wildcards, so passing 2 matches only a FLAG of
		// exactly 2, while %2% also matches 12.
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"' and FLAG LIKE'"+escapeSql(flag)+"'";
		return deletePackCustAlterCheckInInfo(where);
	}
	
	/**
	 * Removes every row with this APPID, user and seg_no, whatever its flag or send state.
	 */
	public static boolean deletePackCustAlterInfoById(String appId, String userid, String seg_no){
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'";
		return deletePackCustAlterCheckInInfo(where);
	}
	
	public static boolean deletePackCustAlterInfoById(String appId, String userid, String seg_no,String sendState){
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"' and SENDSTATE='"+escapeSql(sendState)+"'";
		return deletePackCustAlterCheckInInfo(where);
	}
	
	/**
	 * 删除PackCustAlter
	 * */
	public static boolean deletePackCustAlter(String ApplicationId,String userid, String seg_no){
		boolean res = false;
		// Deletes only when the user is non-empty and a row with this APPID, user and seg_no has a
		// SENDSTATE containing y, such as py or fy. Otherwise it returns false without touching
		// the table.
		if(userid!=null&&!"".equals(userid)){
			boolean isExistPackCustAlter=PackCustAlterBusinessDBService.isExistRecord(ApplicationId,PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER,"SENDSTATE like '%y%' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'");
			if(isExistPackCustAlter){
				// The delete ignores SENDSTATE, so once one matching row exists, all rows with
				// that APPID, user and seg_no are removed.
				res = deletePackCustAlterInfoById(ApplicationId, userid, seg_no);
			}
		}
		return res;
	}
	
	/**
	 * 删除PackCustAlter
	 * */
	public static boolean deletePackCustAlter(BusinessBaseInfo item){
		boolean res = false;
		if(item==null||TextUtils.isEmpty(item.getUserid())){
			return res;
		}
		boolean isExistPackCustAlter=PackCustAlterBusinessDBService.isExistRecord(item.getmApplicationId(),PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER,"SENDSTATE like '%y%' and USERID='"+escapeSql(item.getUserid())+"' and SEG_NO='"+escapeSql(item.getseg_no())+"'");
		if(isExistPackCustAlter){
			// Unlike the string overload, this delete also requires SENDSTATE to equal the item's
			// own send state, so rows with another send state are kept.
			res = deletePackCustAlterInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
		}
		return res;
	}
	
	/**
	 * 获取PackCustAlter信息
	 * */
	public static ArrayList<PackCustAlter> getPackCustAlterInfoList(String where){
		ArrayList<PackCustAlter> resultList = new ArrayList<PackCustAlter>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		// DEPT_NAME, TELEPHONE and REMARK are not read back, so entities built here leave them
		// unset.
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
				PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER, columns, where, null, orderBy);
		// One try covers the whole loop. A failing row, such as a FLAG that is not an integer or a
		// null USERID, stops parsing, and only the rows built before it are returned.
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				PackCustAlter salesPolicy = new PackCustAlter();
				salesPolicy.setUserid(resultInfo.get("USERID"));	
				salesPolicy.setFlag(Integer.parseInt((resultInfo.get("FLAG"))));
				salesPolicy.setmApplicationId(resultInfo.get("APPID"));	
				salesPolicy.setShyj(resultInfo.get("SHYJ"));
				salesPolicy.setseg_no(resultInfo.get("SEG_NO"));
				salesPolicy.setCan_operate(resultInfo.get("CAN_OPERATE"));
				salesPolicy.setSendState(resultInfo.get("SENDSTATE"));
				// The apply status shown depends on send state: py uses NEXT_STATUS_NAME, fy uses
				// REFUSE_STATUS, and anything else uses APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					salesPolicy.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					salesPolicy.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					salesPolicy.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				salesPolicy.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				salesPolicy.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				salesPolicy.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// Runs last, so the JSON values for user, application id, seg_no and can_operate
				// replace the column values set above.
				json2Object(jsonStr, salesPolicy,resultInfo.get("USERID").toString());
				resultList.add(salesPolicy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * json转对象并传递相应对象
	 */
	private static Object json2Object(String json, PackCustAlter packCustAlter, String userId) {
		try {
			// A null or malformed string throws here and is caught below, which leaves the entity
			// with its column values.
			JSONObject obj = new JSONObject(json);
			packCustAlter.setUserid(userId);	
			packCustAlter.setSelfJson(obj.toString());
			// seq_num, next_status, seg_no and can_operate are read with getString, which throws
			// when the key is absent and skips every later setter. The optional keys below default
			// to an empty string.
			packCustAlter.setmApplicationId(obj.getString("seq_num"));
			packCustAlter.setShzt(obj.getString("next_status"));
			packCustAlter.setseg_no(obj.getString("seg_no"));
			packCustAlter.setCan_operate(obj.getString("can_operate"));
			
			packCustAlter.setPack_id(obj.has("pack_id")?obj.getString("pack_id"):"");
			packCustAlter.setCust_name(obj.has("cust_name")?obj.getString("cust_name"):"");
			packCustAlter.setAfter_cust_name(obj.has("after_cust_name")?obj.getString("after_cust_name"):"");
			packCustAlter.setChange_reason(obj.has("change_reason")?obj.getString("change_reason"):"");
			packCustAlter.setUser_id(obj.has("user_id")?obj.getString("user_id"):"");
			packCustAlter.setInput_date(obj.has("input_date")?obj.getString("input_date"):"");
			packCustAlter.setPutin_weight(obj.has("putin_weight")?obj.getString("putin_weight"):"");
			packCustAlter.setPutin_qty(obj.has("putin_qty")?obj.getString("putin_qty"):"");
			packCustAlter.setQuality_gradeName(obj.has("quality_gradeName")?obj.getString("quality_gradeName"):"");
			
			packCustAlter.setProduct_type_name(obj.has("product_type_name")?obj.getString("product_type_name"):"");
			packCustAlter.setShopsign(obj.has("shopsign")?obj.getString("shopsign"):"");
			packCustAlter.setSpec(obj.has("spec")?obj.getString("spec"):"");
			packCustAlter.setPurchase_price_at(obj.has("purchase_price_at")?obj.getString("purchase_price_at"):"");
			packCustAlter.setDepository_age(obj.has("depository_age")?obj.getString("depository_age"):"");
			packCustAlter.setFactory_product_id(obj.has("factory_product_id")?obj.getString("factory_product_id"):"");
			packCustAlter.setWprovider_name(obj.has("wprovider_name")?obj.getString("wprovider_name"):"");
			packCustAlter.setNext_status(obj.has("next_status")?obj.getString("next_status"):"");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packCustAlter;
	}
	/**
	 * 判断是否已经存在
	 */
	public static boolean isExistRecord(String appid,String tableName,String whereParams){
		boolean isExist=false;
		// Any null or empty argument gives false without querying.
		if (appid==null || "".equals(appid)) {
			return isExist;
		}
		if (tableName==null || "".equals(tableName)) {
			return isExist;
		}
		if (whereParams==null || "".equals(whereParams)) {
			return isExist;
		}
		ArrayList<String> columnSum = null;
		ArrayList<Map<String, String>> msgList=new ArrayList<Map<String,String>>();
		// whereParams is joined after "and", so it must be a bare condition without its own where.
		msgList=Location_DBHelper.getDBHelper().query(tableName, columnSum, " where APPID='"+escapeSql(appid)+"' and "+whereParams, null, null);
		if (msgList.size()==0) {
			return isExist;
		}else{
			isExist=true;
			return isExist;
		}	
	}
	
	/**
	 * 更新PackCustAlter 信息
	 * */
	public static boolean updatePackCustAlterInfo(Map<String, String> updateFileds, String where) {
		// A null map returns false; the condition is passed on unchanged and needs its own where.
		if (updateFileds == null) {
			return false;
		}
		return Location_DBHelper.getDBHelper().update(PackCustAlterBusinessConstants.BusinessTable.TABLE_PACKCUSTALTER, updateFileds, where);
	}
	
	public static void checkApplyId_PackCustAlter(List<PackCustAlter> list){
		// The user comes from the first element, so an empty list throws
		// IndexOutOfBoundsException.
		String userid = list.get(0).getUserid();
		List<PackCustAlter> dealDataList = getPackCustAlterInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<>();
		for(int i=0;i<dealDataList.size();i++){
			// Keys join APPID and seg_no with no separator; for example, A1 and S1 give A1S1.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<>();
		for(int i=0;i<list.size();i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		// Index i lines up with dealDataList because both lists were filled in the same order.
		for(int i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				deletePackCustAlterInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
	
	public static void deleteDealData(List<PackCustAlter> list){
		// The first element supplies the user, so an empty list throws. Each flag-2 row is deleted
		// by APPID, user and seg_no, so other rows sharing those values go too.
		String userid = list.get(0).getUserid();
		List<PackCustAlter> dealDataList = getPackCustAlterInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		for(int i=0;i<dealDataList.size();i++){
			deletePackCustAlterInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes, so it's becomes it''s. Null stays null, which string
		// concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}
}
