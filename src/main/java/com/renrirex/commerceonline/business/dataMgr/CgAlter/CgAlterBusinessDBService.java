/*
 * Maintains a local table of change applications. It creates or rebuilds the table from the column
 * list in the constants class, writes server lists into it, reads rows back into CgAlter objects
 * by parsing the JSON kept in SELFJSON, and deletes rows by id, flag or send state. Callers pass
 * WHERE clauses as text; values are escaped through quote, while FLAG and SENDSTATE are matched
 * with LIKE on substrings such as '%2%', '%5%' and '%y%'. insterCgAlterTblInfo and
 * checkApplyId_CgAlter reconcile the local rows with a fresh server list, removing entries the
 * server no longer returns.
 */
package com.renrirex.commerceonline.business.dataMgr.CgAlter;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CgAlter;
import com.renrirex.commerceonline.business.entity.CgAlterSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CgAlterBusinessDBService {

	/**
	 * 创建采购变更表
	 */
	public static void createCgAlterTbl() {
		// Each column name maps to its SQL type; the map carries no column order, so only names
		// and types reach the helper.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < CgAlterBusinessConstants.TableFileds.TBL_CGALTER_FILEDS.length; i++) {
			fileds.put(
					CgAlterBusinessConstants.TableFileds.TBL_CGALTER_FILEDS[i][0],
					CgAlterBusinessConstants.TableFileds.TBL_CGALTER_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER, fileds);
	}

	public static void creatTable() {
		createCgAlterTbl();
	}

	/**
	 * 检查各个表信息
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER);
		if (!tblExist)// 如果不存在,需要新增表
		{
			createCgAlterTbl();

		} else {
			// 检查表字段是否有变化,有则重建表
			boolean fileldsModi = Location_DBHelper.checkTblChg(
					CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER,
					CgAlterBusinessConstants.TableFileds.TBL_CGALTER_FILEDS);
			// Rebuilding drops the old table, so every cached row is lost whenever checkTblChg
			// reports a difference from the declared columns.
			if (fileldsModi) {
				// 删除原有表
				Location_DBHelper.getDBHelper().dropTable(
						CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER);
				// 重新建表
				createCgAlterTbl();
			}
		}
	}


	
	public static void insterCgAlterTblInfo(List<CgAlter> list) {
		//删除无法操作的
		if(list==null)
			return;
		// This removes rows whose FLAG contains 2 for every user and line before inserting, so the
		// incoming list replaces them rather than adding to them.
		deleteCgAlterCheckInInfo("where FLAG LIKE '%2%'");
		for (int i = 0; i < list.size(); i++) {
			CgAlter p = list.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
			// Because the delete above already cleared such rows, this check only catches an
			// application that appears again in the same list for the same user and line after a
			// copy with a FLAG containing 2 was inserted; that later copy is skipped.
			if(!isExistRecord(p.getmApplicationId(), CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER, 
					" FLAG like '%2%' and USERID="+quote(p.getUserid())+" and SEG_NO="+quote(p.getseg_no()))){
				insertData(p, fileds);
			}
		}
		//将list中数据保存到临时集合中
		List<String> list1 = new ArrayList<String>();
		CgAlter CgAlter1 = new CgAlter();
		for(int i=0;i<list.size();i++){
			// Only the last element survives, so its user id and line scope the whole
			// reconciliation below; with an empty list it stays the freshly constructed object.
			CgAlter1=list.get(i);
			list1.add(list.get(i).getmApplicationId());
		}
		//获取本地数据库所有数据并保存到临时集合中
		List<String> list2 = new ArrayList<String>();
		ArrayList<CgAlter> localCgList = getCgAlterInfoList("where USERID="+quote(CgAlter1.getUserid()));
		for(int i=0;i<localCgList.size();i++){
			list2.add(localCgList.get(i).getmApplicationId());
		}
		//获取本地已办任务集合
		List<String> done = new ArrayList<String>();
		// Rows whose FLAG contains 5 are kept even when the server no longer lists them.
		ArrayList<CgAlter> localCgFinishedList = getCgAlterInfoList("where USERID="+quote(CgAlter1.getUserid())+" and flag like '%5%'");
		for(int i=0;i<localCgFinishedList.size();i++){
			done.add(localCgFinishedList.get(i).getmApplicationId());
		}
		//获取多余数据
		List<String> moreData = new ArrayList<String>();
		// moreData holds local application ids missing from the incoming list, so local A, B, C
		// against incoming A gives B and C.
		for(int i=0;i<list2.size();i++){
			if(!list1.contains(list2.get(i))){
				moreData.add(list2.get(i));
			}
		}
		//本地多余数据与已办中匹配，若不存在则删除本地多余数据
		for(int i=0;i<moreData.size();i++){
			// Both branches delete each extra id that is not in done. With done non-empty, the
			// inner loop handles all of them and break ends the outer loop; with done empty, one
			// extra id is deleted per outer pass. With extras B and C and done holding C, only B
			// is deleted.
			if(done.size()!=0){
				for(int j=0;j<moreData.size();j++){
					if(!done.contains(moreData.get(j))){
						deleteCgAlterCheckInInfo("where APPID="+quote(moreData.get(j))+" and USERID="+quote(CgAlter1.getUserid())+" and SEG_NO="+quote(CgAlter1.getseg_no()));
					}
				}
				break;
			}else{
				deleteCgAlterCheckInInfo("where APPID="+quote(moreData.get(i))+" and USERID="+quote(CgAlter1.getUserid())+" and SEG_NO="+quote(CgAlter1.getseg_no()));
			}				
		}
	}

	private static String quote(String value) {
		// String.valueOf turns null into the text "null", so a null value matches the literal
		// 'null' rather than SQL NULL; the escaped result comes back wrapped in single quotes.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	private static void insertData(CgAlter p,
			Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		// FLAG is stored as the text of the number, which getCgAlterInfoList parses back with
		// Integer.parseInt.
		fileds.put("FLAG", p.getFlag()+"");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		// UPDATETIME is the moment of insertion in milliseconds, not a value from the server.
		fileds.put("UPDATETIME", System.currentTimeMillis()+"");
		fileds.put("DEPT_NAME", p.getmDept_name());//部门名称
		fileds.put("TELEPHONE", p.getmTelephone());//电话
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(
				CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER, fileds);
	}


	/**
	 * 按条件删除采购变更数据
	 * @return
	 */
	public static boolean deleteCgAlterCheckInInfo(String where) {
		return Location_DBHelper.getDBHelper().delete(
				CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER, where);
	}


	/**
	 * 删除采购变更申请
	 * @return
	 */
	public static boolean deleteCgAlterInfoByFlag(String applyId,String userid,String seg_no,String flag) {
		// flag is matched with LIKE, so a caller may pass a pattern such as %2% as well as an
		// exact value.
		String where=" where APPID ="+quote(applyId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and FLAG like "+quote(flag);
		return deleteCgAlterCheckInInfo(where);
	}
	/**
	 * 删除采购变更申请
	 * @return
	 */
	public static boolean deleteCgAlterInfoById(String applyId,String userid,String seg_no) {
		String where=" where APPID ="+quote(applyId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteCgAlterCheckInInfo(where);
	}
	/**
	 * 删除采购变更申请
	 * @return
	 */
	public static boolean deleteCgAlterInfoById(String applyId,String userid,String seg_no,
			String sendState) {
		String where=" where APPID ="+quote(applyId)+" and USERID="+quote(userid)+
				" and SEG_NO="+quote(seg_no)+" and SENDSTATE="+quote(sendState);
		return deleteCgAlterCheckInInfo(where);		
	}

	/**
	 * 对审核传递成功数据处理
	 * @param item
	 * @return
	 */
	public static boolean deleteCgAlter(
			BusinessBaseInfo item) {
		if(TextUtils.isEmpty(item.getUserid())){
			return false;
		}
		// Only rows whose SENDSTATE contains y count here. The delete then also requires SENDSTATE
		// to equal the item's own send state text, so a row holding a different y state is not
		// removed.
		boolean isExist = isExistRecord(item.getmApplicationId(), CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER, 
				"SENDSTATE like '%y%' and USERID="+quote(item.getUserid())+" and SEG_NO="+quote(item.getseg_no()));
		if(isExist){
			return deleteCgAlterInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState()+"");
		}
		return false;
	}

	//根据appid删除对应数据
	public static boolean deleteCgAlter(String appid, String userid, String seg_no) {
		if(TextUtils.isEmpty(userid)){
			return false;
		}
		boolean isExist = isExistRecord(appid, CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER, 
				"SENDSTATE like '%y%' and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no));
		if(isExist){
			// Unlike the overload above, once a y row exists this deletes every row for the id,
			// user and line, regardless of send state.
			return deleteCgAlterInfoById(appid, userid, seg_no);
		}
		return false;
	}

	/**
	 * 本地数据库查询采购变更列表
	 */
	public static ArrayList<CgAlter> getCgAlterInfoList(String where) {
		ArrayList<CgAlter> resultList = new ArrayList<CgAlter>();

		String groupBy = "";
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
		String table = CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER;
		List<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(table, columns, where, null, groupBy);

		// Each row is read in its own try. A non-numeric FLAG, unparsable SELFJSON or a missing
		// required key skips only that row.
		for (int i = 0; i < result.size(); i++) {
			try {
				Map<String, String> resultInfo = result.get(i);
				CgAlter cgAlter = new CgAlter();
				
				cgAlter.setUserid(resultInfo.get("USERID"));
				// A FLAG that is not an integer throws here, which drops the row.
				cgAlter.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				cgAlter.setmApplicationId(resultInfo.get("APPID"));
				cgAlter.setShyj(resultInfo.get("SHYJ"));
				cgAlter.setseg_no(resultInfo.get("SEG_NO"));
				cgAlter.setCan_operate(resultInfo.get("CAN_OPERATE"));
				
				cgAlter.setSendState(resultInfo.get("SENDSTATE"));
				// The shown apply status depends on SENDSTATE: "py" shows NEXT_STATUS_NAME, "fy"
				// shows REFUSE_STATUS, and any other value, null included, shows the stored
				// APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					cgAlter.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					cgAlter.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					cgAlter.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				cgAlter.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				cgAlter.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				
				cgAlter.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				
				JSONObject obj = new JSONObject(jsonStr);
				// The application id and line read from the columns are overwritten from SELFJSON
				// here, so the JSON decides them. getString throws on a missing key, which drops
				// the whole row.
				cgAlter.setmApplicationId(obj.getString("alter_id"));//采购变更id
				cgAlter.setShzt(obj.getString("next_status"));
				cgAlter.setseg_no(obj.getString("seg_no"));//条线
				cgAlter.setAlter_id(obj.getString("alter_id"));
				cgAlter.setApply_person(obj.getString("apply_person_name"));//申请人
				cgAlter.setPur_contract_id(obj.getString("pur_contract_id"));//采购合同
				cgAlter.setAlter_reason(obj.getString("alter_reason"));//变更原因
				cgAlter.setApply_date(obj.getString("apply_date"));
				cgAlter.setStatus(obj.getString("status"));
				// seg_name and dept_name are the only optional top-level keys; DEPT_NAME and
				// TELEPHONE are not queried, so the department comes only from the JSON.
				if(obj.has("seg_name")){
					cgAlter.setSeg_name(obj.getString("seg_name"));//条线名称
				}
				if(obj.has("dept_name")){//部门名称
					cgAlter.setDept_name(obj.getString("dept_name"));
				}
				
				// Each zixiang entry becomes one CgAlterSubItem; every key read inside the loop is
				// required, and one missing key drops the whole application.
				JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
				
				List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
				
				for(int j=0;j<zixiangJsonArray.length();j++){
					JSONObject zixiangobj = zixiangJsonArray.getJSONObject(j);
					CgAlterSubItem ss = new CgAlterSubItem();
					
					ss.setGf_alter_reason(zixiangobj.getString("gf_alter_reason"));//计划另算原因代码
					ss.setAlter_type1_name(zixiangobj.getString("alter_type1_name"));//变更类型大类
					ss.setColumn_desc(zixiangobj.getString("column_desc"));//变更项目
					ss.setAlter_contract_subid(zixiangobj.getString("alter_contract_subid"));//物资下属编码
					ss.setFactory_product_id(zixiangobj.getString("factory_product_id"));//产线号
					ss.setAlter_reason(zixiangobj.getString("alter_reason"));//计划另算
					ss.setOperate_date(zixiangobj.getString("operate_date"));//操作时间
					ss.setSeg_no(zixiangobj.getString("seg_no"));//条线号
					ss.setAlter_subid(zixiangobj.getString("alter_subid"));//子项
					ss.setOperator_id(zixiangobj.getString("operator_id"));//操作人员
					ss.setBefore_value(zixiangobj.getString("before_value"));//变更前
					ss.setAlter_id(zixiangobj.getString("alter_id"));//采购变更id
					ss.setAlter_substatus(zixiangobj.getString("alter_substatus"));//变更状态
					ss.setAlter_type(zixiangobj.getString("alter_type_sub"));//变更类型小类
					ss.setAlter_type_sub(zixiangobj.getString("alter_type"));//变更类型大类
					ss.setAlter_value(zixiangobj.getString("alter_value"));//变更后
					ss.setLld_modi_type(zixiangobj.getString("lld_modi_type"));//变更类型
					ss.setModi_desc(zixiangobj.getString("modi_desc"));//变更原因
					ss.setAlter_contract_id(zixiangobj.getString("alter_contract_id"));//采购合同
					
					subitems.add(ss);
				}
				cgAlter.setSubItems(subitems);
				
				resultList.add(cgAlter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return resultList;
	}
	
	
	/**
	 * 判断是否存在
	 * @param appid  appid
	 * @param tableName 对应的table
	 * @param whereParams sql语句
	 * @return
	 */
	public static boolean isExistRecord(String appid,String tableName,String whereParams){
		boolean isExist=false;
		// The method returns false without querying when any argument is null or empty, so an
		// empty id always counts as absent.
		if(appid==null || "".equals(appid)){
			return false;
		}
		if (tableName==null || "".equals(tableName)) {
			return false;
		}
		if (whereParams==null || "".equals(whereParams)) {
			return false;
		}
		// whereParams is appended after "and", so it must be a bare condition without a leading
		// where; passing null columns asks for all of them.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tableName, null," where APPID="+quote(appid)+" and "+whereParams, null, null);
		if (result.size()!=0) {
			isExist=true;
		}
		return isExist;
	}
	
	//更新一条记录
	public static boolean updateCgAlterInfo(Map<String, String> updateFileds,
			String where) {
		// A null map returns false without touching the database; where is passed to the helper
		// unchanged.
		if (updateFileds == null) {
			return false;
		}
		return Location_DBHelper.getDBHelper().update(
				CgAlterBusinessConstants.BusinessTable.TABLE_CGALTER,
				updateFileds, where);
	}
	//删除本地已不在服务器列表中的待处理数据
	public static void checkApplyId_CgAlter(List<CgAlter> list){
		// list.get(0) requires a non-empty list, and the first element's user id scopes the query.
		String userid = list.get(0).getUserid();
		List<CgAlter> dealDataList = getCgAlterInfoList("where USERID="+quote(userid)+" and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for(int i=0;i<dealDataList.size();i++){
			// Keys join application id and line, so id "A1" with line "00" gives "A100"; an
			// application survives only if the server lists it under the same line.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		
		List<String> netDealList = new ArrayList<String>();
		for(int i=0;i<list.size();i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		
		for(int i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				// Index i is valid for dealDataList because localDealList was filled from it in
				// the same order.
				deleteCgAlterInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
	/**
	 * 将本地待处理任务全部删除
	 * @param list
	 */
	public static void deleteDealData(List<CgAlter> list){
		// This also needs a non-empty list; it deletes every pending row whose FLAG contains 2 for
		// that user, across all lines.
		String userid = list.get(0).getUserid();
		List<CgAlter> dealDataList = getCgAlterInfoList("where USERID="+quote(userid)+" and flag like '%2%'");
		for(int i=0;i<dealDataList.size();i++){
			deleteCgAlterInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
	}
}
