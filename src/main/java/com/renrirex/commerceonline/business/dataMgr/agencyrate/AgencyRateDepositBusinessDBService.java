/*
 * Keeps a local table of agency-rate approval records in step with lists fetched from the server,
 * and reads them back as AgencyRateDeposit objects. createReleaseDepositTbl and checkTable build
 * the table from the column array in AgencyRateDepositBusinessConstants, and checkTable rebuilds
 * it when that array changes. insterReleaseDepositTblInfo, checkApplyId_ReleaseDeposit and
 * deleteDealData insert new server rows and remove local rows the server no longer returns. Rows
 * are scoped by USERID and SEG_NO, and FLAG separates pending rows (text containing 2) from
 * processed ones (containing 5). Where clauses are built as strings, with single quotes doubled by
 * escapeSql, and then passed to Location_DBHelper.
 */
package com.renrirex.commerceonline.business.dataMgr.agencyrate;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.AgencyRateDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 业务放号通知
 * 数据库操作
 * */
public class AgencyRateDepositBusinessDBService {
	/**
	 * 创建表
	 * */
	public static void createReleaseDepositTbl(){
		// Each column is mapped to its type string, so a duplicated column name in the array would
		// collapse into a single entry.
		Map<String,String> fileds  = new HashMap<String, String>();
		for(int i = 0; i < AgencyRateDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i ++) {
			fileds.put(AgencyRateDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0] ,AgencyRateDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
			
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	/**
	 * Unlike checkTable, this does not test whether the table already exists before creating it.
	 */
	public static void creatTable(){

		createReleaseDepositTbl();
	}
	/**
	 * 检查表是否存在，是否有变更需要重建
	 * */
	public static void checkTable(){
		// On first run the table is created; afterwards it is rebuilt only when checkTblChg
		// reports that the column array differs from the stored schema.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		/*
		 * 第一次创建
		 * */
		if(!tblExist){
			createReleaseDepositTbl();
		}else{
			/*
			 * 检查表是否有变动
			 * */
			boolean chg = Location_DBHelper.checkTblChg(AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, AgencyRateDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			// Dropping the table discards every stored row, pending and processed, before the
			// empty table is recreated.
			if(chg){
				//如果有变动，删除原有的表，重新创建
				Location_DBHelper.getDBHelper().dropTable(AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}
	

	
	/**
	 * A null list returns before anything is deleted. Any other list, even an empty one, first
	 * clears pending rows.
	 */
	public static void insterReleaseDepositTblInfo(List<AgencyRateDeposit> AgencyRateDepositInfoList) {
		if(AgencyRateDepositInfoList==null){
			return;
		}
		//将FLAG为2的数据全部删除
		String where = "where FLAG LIKE '%2%'";
		// The where clause has no USERID, so pending rows of every user are cleared. The existence
		// check below therefore mostly skips duplicates within the incoming list itself.
		deleteReleaseDepositCheckInInfo(where);
		for (int i = 0; i < AgencyRateDepositInfoList.size(); i++) {
			AgencyRateDeposit p = AgencyRateDepositInfoList.get(i);
			// A fresh map is built for each record so no values carry over between inserts.
			Map<String, String> fileds = new HashMap<String, String>();
			// 根据id判断数据在不在数据库中，不在则新添加
			if (!isExistRecord(p.getmApplicationId(),
					AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					" FLAG like '%2%' and USERID='" + escapeSql(p.getUserid()) + "' and SEG_NO='" + escapeSql(p.getseg_no())+"'")) {
				// isExistRecord returns false for a null or empty APPID, so such a record is
				// inserted without a duplicate check.
				insertData(p, fileds);
			}
		}

		//数据与服务器上的数据做比较。在服务器上已经删除的数据，在本地也要删除
		//找出在本地存在，在网络不存在的数据，将本地的该数据删除
		List<String> netIdList=new ArrayList<String>();
		// After this loop the variable holds the last list element. Its user id and seg_no scope
		// every lookup and delete below, so the list is treated as belonging to one user.
		AgencyRateDeposit AgencyRateDeposit=new AgencyRateDeposit();
		for(int i =0;i<AgencyRateDepositInfoList.size();i++){
			AgencyRateDeposit = AgencyRateDepositInfoList.get(i);
			netIdList.add(AgencyRateDepositInfoList.get(i).getmApplicationId());

		}
		List<String>localIdList =new ArrayList<String>();
		// Local ids are collected for that user across all flags and seg_no values.
		ArrayList<AgencyRateDeposit> AgencyRateDepositList = getReleaseDepositInfoList("where USERID='"+escapeSql(AgencyRateDeposit.getUserid())+"'");
		for(int j=0;j<AgencyRateDepositList.size();j++){
			localIdList.add(AgencyRateDepositList.get(j).getmApplicationId());

		}
	
		
		//找出已经处理的数据
		List<String>doneList =new ArrayList<String>();
		ArrayList<AgencyRateDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='"+escapeSql(AgencyRateDeposit.getUserid())+"' and flag like '%5%'");
		for(int j=0;j<doneReleaseDepositList.size();j++){
			doneList.add(doneReleaseDepositList.get(j).getmApplicationId());

		}
		
		List<String> diffList=new ArrayList<String>();
		
		
		// diffList holds local ids absent from the server list. For example, server [A,B], local
		// [A,B,C,D] and done [D] give diff [C,D].
		for(int i=0;i<localIdList.size();i++){
			if(!netIdList.contains(localIdList.get(i))){
				
				diffList.add(localIdList.get(i));
				
			}
		}
		
		// If any processed row exists, the first pass deletes every diff id that is not processed
		// and then returns. In the example, C is deleted and D is kept. Otherwise each diff id is
		// deleted in turn, so both C and D go.
		for(int k=0;k<diffList.size();k++){
			
			if(doneList.size()!=0){	

				for(int j=0;j<diffList.size();j++){
					//差异数据中未处理的本地数据删除
					if(!doneList.contains(diffList.get(j))){
						deleteReleaseDepositCheckInInfo("where APPID='"+escapeSql(diffList.get(j))+"' and USERID='"+escapeSql(AgencyRateDeposit.getUserid())+"' and SEG_NO='"+escapeSql(AgencyRateDeposit.getseg_no())+"'");

					}
				}
				return;
			}else{
				deleteReleaseDepositCheckInInfo("where APPID='"+escapeSql(diffList.get(k))+"' and USERID='"+escapeSql(AgencyRateDeposit.getUserid())+"' and SEG_NO='"+escapeSql(AgencyRateDeposit.getseg_no())+"'");

			 }
		   }
	}
	
	/**
	 * UPDATETIME is the current time in epoch milliseconds at insert, not a value from the record.
	 * The int FLAG is stored as text, and REMARK is not written.
	 */
	private static void insertData(AgencyRateDeposit p,
			Map<String, String> fileds) {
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
	
 
		Location_DBHelper.getDBHelper().inster(AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);

	}
	
	/**
	 * The where text is passed verbatim, and every caller in this class includes the leading
	 * keyword where.
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where){
		return Location_DBHelper.getDBHelper().delete(AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}

	/**
	 * Doubling single quotes lets values sit inside quoted SQL literals. A null stays null, and
	 * string concatenation then produces the text null, as in USERID='null'.
	 */
	private static String escapeSql(String value){
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * 根据ID删除
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag){
		// The flag goes into LIKE without added wildcards, so callers must supply % themselves for
		// a substring match.
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"' and FLAG like '"+escapeSql(flag)+"'";
		return deleteReleaseDepositCheckInInfo(where );
	}
	/**
	 * 根据ID删除
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no){
		// This deletes matching rows whatever their FLAG or SENDSTATE.
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"'";
		return deleteReleaseDepositCheckInInfo(where );
		
    	
	}
	/**
	 * 根据ID和发送状态删除数据
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no, String sendState){
		// The extra SENDSTATE condition is an exact match, unlike the LIKE tests used elsewhere.
		String where = " where APPID ='"+escapeSql(appId)+"' and USERID='"+escapeSql(userid)+"' and SEG_NO='"+escapeSql(seg_no)+"' and SENDSTATE='"+escapeSql(sendState)+"'";
		return deleteReleaseDepositCheckInInfo(where );
		
    	
	}
	/**
	 * 根据ID判断删除
	 * 只有SENDSTATE为y的记录存在时才删除
	 * @param appId
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId,String userId,String seg_no){
		// Returns false without deleting when userId is null or empty, or when no row with this
		// APPID, user and seg_no has a SENDSTATE containing y. When such a row exists, every row
		// with that APPID, user and seg_no is removed, whatever its send state.
		if(userId != null && !"".equals(userId)){
			boolean result = isExistRecord(appId, AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID='"+escapeSql(userId)+"' and SEG_NO='"+escapeSql(seg_no)+"'");
			if(result ){
				return deleteReleaseDepositInfoById(appId, userId, seg_no);
			}
			
		}
		
    	return false;
	}
	
	/**
	 * 根据ID判断删除
	 * 只有SENDSTATE为y的记录存在时才按发送状态删除
	 * @param busInfo
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo busInfo){
		// After the same check, only rows whose SENDSTATE equals busInfo's send state exactly are
		// removed, so a state different from the stored one removes nothing.
		if(busInfo != null && !TextUtils.isEmpty(busInfo.getUserid())){
			boolean result = isExistRecord(busInfo.getmApplicationId(), AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID='"+escapeSql(busInfo.getUserid())+"' and SEG_NO='"+escapeSql(busInfo.getseg_no())+"'");
			if(result){
				String sendState = busInfo.getSendState();
				return deleteReleaseDepositInfoById(busInfo.getmApplicationId(), busInfo.getUserid(), busInfo.getseg_no(), sendState);
			}
			
		}
		
    	return false;
	}
	
	
	
	/**
	 * 获取业务申请表数据 (where 自己拼)
	 */
	public static ArrayList<AgencyRateDeposit> getReleaseDepositInfoList(String where){
		// DEPT_NAME, TELEPHONE and REMARK are not selected, so those fields stay unset on the
		// returned objects.
		ArrayList<AgencyRateDeposit> resultList = new ArrayList<AgencyRateDeposit>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		String []selectionArgs = null;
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
		
		result = Location_DBHelper.getDBHelper().query(AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, selectionArgs, orderBy);
		// One try wraps the whole loop. A failure on any row prints the stack trace and returns
		// only the rows converted before it; later rows are dropped.
		try{
			for(int i = 0; i < result.size(); i++){
				Map<String, String> resultInfo = result.get(i);
				
				AgencyRateDeposit releaseDeposit = new AgencyRateDeposit();
				
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// A null or non-numeric FLAG makes parseInt throw, which ends the loop.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				
				/*-----------------------------------------自定义json 和公共部分数据--------------------*/
				
				
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// The column values read above for APPID, seg_no and can_operate are overwritten
				// from SELFJSON. userid becomes the logged-in user's id instead of the USERID
				// column.
				JSONObject obj = new JSONObject(jsonStr);
				// org.json getString throws when a key is missing, so status, apply_id, seg_no and
				// can_operate are required in SELFJSON.
				releaseDeposit.setShzt(obj.getString("status"));  // 审核状态
				releaseDeposit.setmApplicationId(obj.getString("apply_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));   //系统用户ID
				
				//自定义表单信息
				releaseDeposit.setSeg_no(obj.has("seg_no")?obj.getString("seg_no"):"");
				releaseDeposit.setApply_id(obj.has("apply_id")?obj.getString("apply_id"):"");
				releaseDeposit.setGf_approval_id(obj.has("gf_approval_id")?obj.getString("gf_approval_id"):"");
				releaseDeposit.setCustomer_id(obj.has("customer_id")?obj.getString("customer_id"):"");
				releaseDeposit.setCust_name(obj.has("cust_name")?obj.getString("cust_name"):"");
				releaseDeposit.setActuser_id(obj.has("actuser_id")?obj.getString("actuser_id"):"");
				releaseDeposit.setActuser_name(obj.has("actuser_name")?obj.getString("actuser_name"):"");
				releaseDeposit.setStatus(obj.has("status")?obj.getString("status"):"");
				releaseDeposit.setStatus_name(obj.has("status_name")?obj.getString("status_name"):"");
				releaseDeposit.setProduct_type_id(obj.has("product_type_id")?obj.getString("product_type_id"):"");
				releaseDeposit.setD_agency_rate(obj.has("d_agency_rate")?obj.getString("d_agency_rate"):"");
				releaseDeposit.setD_agency_fee(obj.has("d_agency_fee")?obj.getString("d_agency_fee"):"");
				releaseDeposit.setA_agency_rate(obj.has("a_agency_rate")?obj.getString("a_agency_rate"):"");
				releaseDeposit.setA_agency_fee(obj.has("a_agency_fee")?obj.getString("a_agency_fee"):"");
				releaseDeposit.setGf_prod_code(obj.has("gf_prod_code")?obj.getString("gf_prod_code"):"");
				releaseDeposit.setGf_prod_code_desc(obj.has("gf_prod_code_desc")?obj.getString("gf_prod_code_desc"):"");
				releaseDeposit.setGf_company_code(obj.has("gf_company_code")?obj.getString("gf_company_code"):"");
				releaseDeposit.setGf_company_code_desc(obj.has("gf_company_code_desc")?obj.getString("gf_company_code_desc"):"");
				releaseDeposit.setEarnest_ratio(obj.has("earnest_ratio")?obj.getString("earnest_ratio"):"");
				releaseDeposit.setPay_style(obj.has("pay_style")?obj.getString("pay_style"):"");
				releaseDeposit.setPay_style_name(obj.has("pay_style_name")?obj.getString("pay_style_name"):"");
				releaseDeposit.setValid_start_date(obj.has("valid_start_date")?obj.getString("valid_start_date"):"");
				releaseDeposit.setValid_end_date(obj.has("valid_end_date")?obj.getString("valid_end_date"):"");
				releaseDeposit.setContract_type(obj.has("contract_type")?obj.getString("contract_type"):"");
				releaseDeposit.setCreate_date(obj.has("create_date")?obj.getString("create_date"):"");
				releaseDeposit.setCreate_person(obj.has("create_person")?obj.getString("create_person"):"");
				releaseDeposit.setCreate_person_name(obj.has("create_person_name")?obj.getString("create_person_name"):"");
				releaseDeposit.setModi_date(obj.has("modi_date")?obj.getString("modi_date"):"");
				releaseDeposit.setModi_person(obj.has("modi_person")?obj.getString("modi_person"):"");
				releaseDeposit.setModi_person_name(obj.has("modi_person_name")?obj.getString("modi_person_name"):"");
				releaseDeposit.setUp_audit_person(obj.has("up_audit_person")?obj.getString("up_audit_person"):"");
				releaseDeposit.setUp_audit_person_name(obj.has("up_audit_person_name")?obj.getString("up_audit_person_name"):"");
				releaseDeposit.setUp_audit_date(obj.has("up_audit_date")?obj.getString("up_audit_date"):"");
				releaseDeposit.setApply_bill_notion(obj.has("apply_bill_notion")?obj.getString("apply_bill_notion"):"");
				releaseDeposit.setNext_status(obj.has("next_status")?obj.getString("next_status"):"");
				releaseDeposit.setFuture_status(obj.has("future_status")?obj.getString("future_status"):"");
				// These two calls replace the REFUSE_STATUS and CAN_OPERATE column values read
				// earlier, and write an empty string when the key is absent.
				releaseDeposit.setRefuse_status(obj.has("refuse_status")?obj.getString("refuse_status"):"");
				releaseDeposit.setCan_operate(obj.has("can_operate")?obj.getString("can_operate"):"");
				
				
				// The zixiang array is required, and each of its elements must carry ftp_file_name
				// and yd_file_path or conversion stops.
				JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
				
				List<FileBean> subitems = new ArrayList<FileBean>();
				
				for(int j=0;j<zixiangJsonArray.length();j++){
					
					JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
					FileBean fileBean = new FileBean();
					fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));  // 图片名称
					fileBean.setYd_file_path(zxobj.getString("yd_file_path"));  // 图片路径
					subitems.add(fileBean);
				}
				
				
				releaseDeposit.setZixiang(subitems);
				
				resultList.add(releaseDeposit);
			}			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return resultList;
	}
	/**
	 * 判断此表中的此ID的记录存不存在
	 * */
	public static boolean isExistRecord(String appid,String tableName,String whereParams){
		// Any null or empty argument returns false without querying.
		if(appid == null || "".equals(appid)){
			return false;
		}
		if(tableName == null || "".equals(tableName)){
			return false;
		}
		if(whereParams == null || "".equals(whereParams)){
			return false;
		}
		// whereParams is appended after and, so it must be a bare condition without the where
		// keyword.
		String where = " where APPID='"+escapeSql(appid)+"' and "+whereParams;
		
		String []selectionArgs = null;
		String orderBy = null;
		
		ArrayList<Map<String, String>> result = new ArrayList<Map<String,String>>();
		result = Location_DBHelper.getDBHelper().query(tableName, null, where, selectionArgs, orderBy);
		if(result.size()!=0){
			return true;
		}
		return false;
	}
	/**
	 * 更新数据
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,String where){
		// A null map returns false. The where text is passed unescaped, so callers must quote and
		// escape its values themselves.
		if(updateFileds == null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update(AgencyRateDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}
	
	/**
	 * 根据本地库中的批复号和网络数据进行比较删除多余的。本地库有，网络没有。
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<AgencyRateDeposit> list){
		// The list must be non-empty: get(0) fails on an empty list, and a null list fails at
		// once.
		String userid = list.get(0).getUserid();
		//获得本地待处理的所有批复号
		List<AgencyRateDeposit> dealDataList = getReleaseDepositInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for(int i = 0; i < dealDataList.size(); i ++){
			// Keys join the application id and seg_no, so APPID 123 with seg_no 00 gives 12300.
			// The index i matches dealDataList because both lists are built in the same order.
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for(int i = 0; i < list.size(); i ++){
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}
		for(int i = 0; i < localDealList.size(); i ++){
			if(!netDealList.contains(localDealList.get(i))){
				// item's user id is the logged-in user set by getReleaseDepositInfoList, not the
				// USERID column. The delete ignores FLAG, so a processed row with the same APPID
				// and seg_no is removed too.
				AgencyRateDeposit item = dealDataList.get(i);
				//删除网络上已不存在的数据
				deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no());
			}
			
		}
	}
	
	/**
	 * 删除本地所有待处理数据
	 * @param list
	 */
	public static void deleteDealData(List<AgencyRateDeposit> list){
		// Only the first element's user id is used, and an empty list fails at get(0).
		String userid = list.get(0).getUserid();
		//获得本地待处理的所有批复号
		List<AgencyRateDeposit> dealDataList = getReleaseDepositInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		
		for(int i = 0; i < dealDataList.size(); i ++){
			// Each delete uses the row's seg_no and the logged-in user id and ignores FLAG, so
			// processed rows sharing an APPID and seg_no are removed as well.
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
			
	}
	
	
	

}
