/*
 * Keeps a local copy of sales-review records in one table and syncs it with lists fetched from the
 * network. checkTable creates the table, or rebuilds it when the column list in the constants
 * changes. insterReleaseDepositTblInfo replaces in-progress rows and prunes local ids the network
 * no longer returns. getReleaseDepositInfoList rebuilds entity objects from rows and their stored
 * SELFJSON text. Every where clause is built by concatenation, with values passed through
 * escapeSqlValue; deletes and queries expect the clause text to include the leading "where".
 */
package com.renrirex.commerceonline.business.dataMgr.salesreview;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SalesReviewDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * SalesReview业务的具体数据库操作服务
 * 
 */
public class SalesReviewDepositBusinessDBService {
	
	 /*
	  * 创建SalesReview待审核相关数据库表
      */
	public static void createReleaseDepositTbl(){
		// The pairs are copied into a HashMap, so column order is not kept, and a repeated column
		// name would keep only its last type.
		Map<String,String> fileds=new HashMap<String,String>();
		for(int i=0;i<SalesReviewDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++){
			fileds.put(SalesReviewDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],SalesReviewDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
						SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	
	/**
	 * 创建SalesReview相关数据库表
	 */
	public static void creatTable(){
		createReleaseDepositTbl();
		
	}
	
	/**
	 * 检测SalesReview相关表结构是否改变，如changed则销毁旧表，重新建立
	 * 
	 */
	public static void checkTable(){
		boolean tblExist=false;
		boolean fieldsChanged=false;
		// There are three outcomes: a missing table is created, an existing table with different
		// columns is dropped and recreated (its rows are lost), and a matching table is left
		// alone.
		tblExist=Location_DBHelper.getDBHelper().tabIsExist(SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if(!tblExist){
			createReleaseDepositTbl();
			return;
		}
		fieldsChanged = Location_DBHelper.checkTblChg(SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				SalesReviewDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
		if (fieldsChanged) {
			Location_DBHelper.getDBHelper().dropTable(SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
			createReleaseDepositTbl();
		}
		
	}


	/**
	 * 保存网络数据到本地表，并删除网络上已不存在的本地数据
	 */
	public static void insterReleaseDepositTblInfo(List<SalesReviewDeposit>releaseDepositInfoList) {
		// A null list changes nothing, but an empty list still runs the delete below and the
		// cleanup.
		if(releaseDepositInfoList == null ){
			return;
		}
		/**
		 * 先删除原来的‘审核中’数据
		 */
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
		int i;
		for(i=0;i<releaseDepositInfoList.size();i++){
			SalesReviewDeposit p=releaseDepositInfoList.get(i);
			Map<String,String> fileds=new HashMap<String,String>();
			// The rows with flag 2 were just deleted, so this check can only find rows added
			// earlier in this same loop. A repeated id whose flag contains 2 is therefore inserted
			// once.
			boolean isExist=isExistRecord(p.getmApplicationId(),SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT," FLAG like '%2%' and USERID='"+escapeSqlValue(p.getUserid())+"' and SEG_NO='"+escapeSqlValue(p.getseg_no())+"'");
			if(!isExist){
				//不存在，插入
				insertData(p, fileds);
			}
		}
		List<String> netIdList=new ArrayList<String>();
		SalesReviewDeposit lastDeposit=new SalesReviewDeposit();
		for(i=0;i<releaseDepositInfoList.size();i++){
			// After the loop, lastDeposit is the final list element, and its user id and seg_no
			// scope all the cleanup deletes below. For an empty list it stays a fresh object.
			lastDeposit=releaseDepositInfoList.get(i);
			netIdList.add(releaseDepositInfoList.get(i).getmApplicationId());
		}
		List<String> localIdList=new ArrayList<String>();
		// The ids come from getReleaseDepositInfoList, which takes each id from the review_id in
		// SELFJSON rather than from the APPID column.
		ArrayList<SalesReviewDeposit> localList=getReleaseDepositInfoList("where USERID='"+escapeSqlValue(lastDeposit.getUserid())+"'");
		for(i=0;i<localList.size();i++){
			localIdList.add(localList.get(i).getmApplicationId());
		}
		List<String> doneList=new ArrayList<String>();
		ArrayList<SalesReviewDeposit> doneReleaseDepositList=getReleaseDepositInfoList("where USERID='"+escapeSqlValue(lastDeposit.getUserid())+"' and flag like '%5%'");
		for(i=0;i<doneReleaseDepositList.size();i++){
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}
		//本地存在而网络上已不存在的id
		List<String> diffList=new ArrayList<String>();
		// diffList holds ids stored locally but absent from the latest network list. For example,
		// local [A,B,C] against network [A,C] gives [B].
		for(i=0;i<localIdList.size();i++){
			if(!netIdList.contains(localIdList.get(i))){
				diffList.add(localIdList.get(i));
			}
		}
		for(i=0;i<diffList.size();i++){
			// When any local row has a flag containing 5, the inner loop deletes every diff id not
			// in that set and the method returns. Otherwise each diff id is deleted. In effect,
			// rows whose flag contains 5 survive the pruning.
			if(doneList.size()!=0){
				//保留flag含5的数据
				for(int j=0;j<diffList.size();j++){
					if(!doneList.contains(diffList.get(j))){
						deleteReleaseDepositCheckInInfo("where APPID='"+escapeSqlValue(diffList.get(j))+"' and USERID='"+escapeSqlValue(lastDeposit.getUserid())+"' and SEG_NO='"+escapeSqlValue(lastDeposit.getseg_no())+"'");
					}
				}
				return;
			}
			deleteReleaseDepositCheckInInfo("where APPID='"+escapeSqlValue(diffList.get(i))+"' and USERID='"+escapeSqlValue(lastDeposit.getUserid())+"' and SEG_NO='"+escapeSqlValue(lastDeposit.getseg_no())+"'");
		}
	}

	private static void insertData(SalesReviewDeposit p, Map<String,String> fileds){
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		// FLAG is stored as decimal text, and getReleaseDepositInfoList reads it back with
		// Integer.parseInt.
		fileds.put("FLAG", ""+p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		// UPDATETIME records the insert moment as epoch milliseconds in text form.
		fileds.put("UPDATETIME", ""+System.currentTimeMillis());
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}

	/**
	 * The where text is passed through unchanged, so callers include the "where" keyword
	 * themselves.
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where){
		return Location_DBHelper.getDBHelper().delete(SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
	}

	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag){
		// The flag is used as a LIKE pattern, so a caller may pass wildcards such as "%2%".
		String where=" where APPID ='"+escapeSqlValue(appId)+"' and USERID='"+escapeSqlValue(userid)+"' and SEG_NO='"+escapeSqlValue(seg_no)+"' and FLAG like '"+escapeSqlValue(flag)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no){
		String where=" where APPID ='"+escapeSqlValue(appId)+"' and USERID='"+escapeSqlValue(userid)+"' and SEG_NO='"+escapeSqlValue(seg_no)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState){
		String where=" where APPID ='"+escapeSqlValue(appId)+"' and USERID='"+escapeSqlValue(userid)+"' and SEG_NO='"+escapeSqlValue(seg_no)+"' and SENDSTATE='"+escapeSqlValue(sendState)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * A null or empty userid returns false. Deletion happens only when a matching row has a
	 * SENDSTATE containing "y", and the return value is the delete helper's result.
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no){
		if(userid==null||"".equals(userid)){
			return false;
		}
		boolean result=isExistRecord(appId,SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%' and USERID='"+escapeSqlValue(userid)+"' and SEG_NO='"+escapeSqlValue(seg_no)+"'");
		if(result){
			return deleteReleaseDepositInfoById(appId, userid, seg_no);
		}
		return false;
	}

	public static boolean deleteReleaseDeposit(BusinessBaseInfo item){
		if(item==null||TextUtils.isEmpty(item.getUserid())){
			return false;
		}
		boolean result=isExistRecord(item.getmApplicationId(),SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%' and USERID='"+escapeSqlValue(item.getUserid())+"' and SEG_NO='"+escapeSqlValue(item.getseg_no())+"'");
		if(result){
			// Unlike the three-string overload, this delete also requires SENDSTATE to equal the
			// item's own send state.
			return deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
		}
		return false;
	}

	public static ArrayList<SalesReviewDeposit> getReleaseDepositInfoList(String where){
		ArrayList<SalesReviewDeposit> resultList=new ArrayList<SalesReviewDeposit>();
		new ArrayList<String>();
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
		// An empty orderBy is passed, so rows come back in the order the helper returns them.
		ArrayList<Map<String,String>> result=Location_DBHelper.getDBHelper().query(SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
		try{
			for(int i=0;i<result.size();i++){
				Map<String,String> resultInfo=result.get(i);
				SalesReviewDeposit releaseDeposit=new SalesReviewDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// A FLAG that is not a number throws here. The catch is outside the loop, so one
				// bad row stops the loop and only the rows built so far are returned.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
				//从SELFJSON中解析详细字段
				String jsonStr=resultInfo.get("SELFJSON");
				// The fields read from the columns above are then overwritten from SELFJSON. The
				// id becomes review_id and the user id becomes the current login. getString throws
				// if status, review_id, seg_no or can_operate is missing, which also ends the
				// loop.
				JSONObject obj=new JSONObject(jsonStr);
				releaseDeposit.setShzt(obj.getString("status"));
				releaseDeposit.setmApplicationId(obj.getString("review_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				// From here on, each optional key falls back to an empty string when absent, so
				// these lines never throw for a missing key.
				releaseDeposit.setSeg_no(obj.has("seg_no")?obj.getString("seg_no"):"");
				releaseDeposit.setReview_id(obj.has("review_id")?obj.getString("review_id"):"");
				releaseDeposit.setReview_type(obj.has("review_type")?obj.getString("review_type"):"");
				releaseDeposit.setReview_name(obj.has("review_name")?obj.getString("review_name"):"");
				releaseDeposit.setReview_desc(obj.has("review_desc")?obj.getString("review_desc"):"");
				releaseDeposit.setStatus(obj.has("status")?obj.getString("status"):"");
				releaseDeposit.setNext_status(obj.has("next_status")?obj.getString("next_status"):"");
				releaseDeposit.setFile_name1(obj.has("file_name1")?obj.getString("file_name1"):"");
				releaseDeposit.setFtp_file_name1(obj.has("ftp_file_name1")?obj.getString("ftp_file_name1"):"");
				releaseDeposit.setFile_name2(obj.has("file_name2")?obj.getString("file_name2"):"");
				releaseDeposit.setFtp_file_name2(obj.has("ftp_file_name2")?obj.getString("ftp_file_name2"):"");
				releaseDeposit.setFile_name3(obj.has("file_name3")?obj.getString("file_name3"):"");
				releaseDeposit.setFtp_file_name3(obj.has("ftp_file_name3")?obj.getString("ftp_file_name3"):"");
				releaseDeposit.setFile_path1(obj.has("file_path1")?obj.getString("file_path1"):"");
				releaseDeposit.setReview_content(obj.has("review_content")?obj.getString("review_content"):"");
				releaseDeposit.setActuser_id(obj.has("actuser_id")?obj.getString("actuser_id"):"");
				releaseDeposit.setActuser_name(obj.has("actuser_name")?obj.getString("actuser_name"):"");
				releaseDeposit.setDelivery_month(obj.has("delivery_month")?obj.getString("delivery_month"):"");
				releaseDeposit.setModi_person(obj.has("modi_person")?obj.getString("modi_person"):"");
				releaseDeposit.setModi_date(obj.has("modi_date")?obj.getString("modi_date"):"");
				releaseDeposit.setCreate_person(obj.has("create_person")?obj.getString("create_person"):"");
				releaseDeposit.setCreate_date(obj.has("create_date")?obj.getString("create_date"):"");
				releaseDeposit.setFuture_status(obj.has("future_status")?obj.getString("future_status"):"");
				resultList.add(releaseDeposit);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * This returns false when any argument is null or empty. whereParams is appended after "and",
	 * so it must not start with "where".
	 */
	public static boolean isExistRecord(String appid,String tableName,String whereParams){
		if(appid==null||"".equals(appid)){
			return false;
		}
		if(tableName==null||"".equals(tableName)){
			return false;
		}
		if(whereParams==null||"".equals(whereParams)){
			return false;
		}
		new ArrayList<Map<String,String>>();
		return Location_DBHelper.getDBHelper().query(tableName, null, " where APPID='"+escapeSqlValue(appid)+"' and "+whereParams, null, null).size()!=0;
	}

	public static boolean updateReleaseDepositInfo(Map<String,String> updateFileds,String where){
		// A null map returns false; the where text is passed through unchanged, like in the
		// deletes.
		if(updateFileds==null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update(SalesReviewDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}

	/**
	 * 删除本地‘审核中’数据里网络上已不存在的记录
	 */
	public static void checkApplyId_ReleaseDeposit(List<SalesReviewDeposit> list){
		// This needs a non-empty list, because list.get(0) supplies the user id for the local
		// query.
		String userid=list.get(0).getUserid();
		List<SalesReviewDeposit> dealDataList=getReleaseDepositInfoList("where USERID='"+escapeSqlValue(userid)+"' and flag like '%2%'");
		List<String> localDealList=new ArrayList<String>();
		int i;
		for(i=0;i<dealDataList.size();i++){
			// Records are matched by id joined with seg_no. For example, id "A1" and seg_no "001"
			// give "A1001". Index i lines up with dealDataList, so the delete can reuse its
			// fields.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList=new ArrayList<String>();
		for(i=0;i<list.size();i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for(i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * 删除本地全部‘审核中’数据
	 */
	public static void deleteDealData(List<SalesReviewDeposit> list){
		// Like checkApplyId_ReleaseDeposit, this needs a non-empty list to read the user id; the
		// list contents are otherwise unused.
		String userid=list.get(0).getUserid();
		List<SalesReviewDeposit> dealDataList=getReleaseDepositInfoList("where USERID='"+escapeSqlValue(userid)+"' and flag like '%2%'");
		for(int i=0;i<dealDataList.size();i++){
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSqlValue(String value){
		// Doubling each single quote lets a value sit inside a '...' SQL literal; null stays null.
		return value==null?null:value.replace("'", "''");
	}
}
