/*
 * Keeps a local table of PurchApplyDeposit records in step with lists fetched from a server. Setup
 * builds a column map from the constants and creates the table, or drops and recreates it when
 * checkTable sees the columns changed. insterReleaseDepositTblInfo clears rows whose FLAG contains
 * 2, inserts the incoming records, then deletes the user's local rows whose ids the incoming list
 * no longer holds, sparing ids found among rows whose FLAG contains 5. Reads turn rows back into
 * objects, taking most fields from the stored SELFJSON text, and every where clause is built by
 * concatenation with values passed through sqlText.
 */
package com.renrirex.commerceonline.business.dataMgr.purchapply;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PurchApplyDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PurchApplyDepositBusinessDBService  {

	/******************************************建表开始**************************************************************/
	/**
	 * 
	 * @see 建表
	 */
	public static void createReleaseDepositTbl(){
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < PurchApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
		    fileds.put(PurchApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], PurchApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	/**
	 * Setup entry point; it only creates the table and does no existence or change check.
	 */
	public static void creatTable(){
		createReleaseDepositTbl();//创建子表
	}
	/**
	 * 
	 * @see 检查表结构是否变化
	 */
	public static void checkTable(){
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if(!tblExist){
			createReleaseDepositTbl();
		}else{
			boolean isChg = Location_DBHelper.checkTblChg(PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, PurchApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			if (isChg) {
				// 删除旧表,并新建
				Location_DBHelper.getDBHelper().dropTable(PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
		
	}
	/******************************************建表完成**************************************************************/
	/******************************************增、删、查、改开始**********************************************************************/
	
	public static void insterReleaseDepositTblInfo(List<PurchApplyDeposit> PurchApplyDepositInfoList) {// 插入集合的记录
		if (PurchApplyDepositInfoList == null) {
			return;
		}
		// 先删除PurchApplyDeposit子表中选中的数据,防止脏数据
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");

		PurchApplyDeposit p ;
		for(int i=0;i<PurchApplyDepositInfoList.size();i++){
			p = PurchApplyDepositInfoList.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
			// Because matching rows were just deleted, this can only find a row this loop already
			// inserted with FLAG containing 2 for the same id, user and segment, so a record
			// repeated in the list is stored once.
			boolean isExistId = isExistRecord(p.getmApplicationId(), PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT," FLAG like '%2%' and USERID='"+sqlText(p.getUserid())+"' and SEG_NO='"+sqlText(p.getseg_no())+"'");
			if (!isExistId) {
				// 不存在保存
				insertData(p, fileds);
			}
		}
		
		List<String> netIdList = new ArrayList<String>();//接口里的id集合
		// After the loop this holds the last list element; its user id and segment number scope
		// the lookups and deletions below.
		PurchApplyDeposit PurchApplyDeposit1 = new PurchApplyDeposit();
		for (int i = 0; i < PurchApplyDepositInfoList.size(); i++) {
			PurchApplyDeposit1 = PurchApplyDepositInfoList.get(i);
			netIdList.add(PurchApplyDepositInfoList.get(i).getmApplicationId());
		}
		List<String> localIdList = new ArrayList<String>();//本地数据库里的id集合
		// All local ids for that user, whatever their FLAG.
		ArrayList<PurchApplyDeposit> PurchApplyDepositList = getReleaseDepositInfoList("where USERID='"+sqlText(PurchApplyDeposit1.getUserid())+"'");
		for (int i = 0; i < PurchApplyDepositList.size(); i++) {
			localIdList.add(PurchApplyDepositList.get(i).getmApplicationId());
		}
		List<String> doneList = new ArrayList<String>();
		// Ids of the user's rows whose FLAG contains 5; when any exist they are spared from the
		// cleanup.
		ArrayList<PurchApplyDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='"+sqlText(PurchApplyDeposit1.getUserid())+"' and flag like '%5%'");
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}
		// Local ids absent from the incoming list. Example: incoming A, B; local A, C, D; FLAG-5
		// rows hold C; diff is C, D.
		List<String> diffList = new ArrayList<String>();//从本地数据库里的id集合中筛取后，剩余的id集合
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}
		for (int i = 0; i < diffList.size(); i++) {
			// When FLAG-5 ids exist, the inner loop deletes every diff id not among them and the
			// break ends the outer loop after one pass, so in the example only D is deleted. With
			// no FLAG-5 rows each diff id is deleted in turn, so C and D both go.
			if(doneList.size()!=0){//若已办中的保证金在待办删除的id集合里包含，就排除不删。
				for (int j = 0; j < diffList.size(); j++) {
					if(!doneList.contains(diffList.get(j))){
						// Deletion also requires the last element's USERID and SEG_NO, so a diff
						// id stored under another segment stays.
						deleteReleaseDepositCheckInInfo("where APPID='"+sqlText(diffList.get(j))+"' and USERID='"+sqlText(PurchApplyDeposit1.getUserid())+"' and SEG_NO='"+sqlText(PurchApplyDeposit1.getseg_no())+"'");
					}
				}
				break;
			}else{//若已办中没数据，则按原定规则直接删除
				deleteReleaseDepositCheckInInfo("where APPID='"+sqlText(diffList.get(i))+"' and USERID='"+sqlText(PurchApplyDeposit1.getUserid())+"' and SEG_NO='"+sqlText(PurchApplyDeposit1.getseg_no())+"'");
			}
		}
	}

	
	/**
	 * 
	 * @param p
	 * @param fileds
	 *        将一条记录写入本地PurchApplyDeposit子表
	 */
	private static void insertData(PurchApplyDeposit p,Map<String, String> fileds) {
		fileds.put("APPID" , p.getmApplicationId());
		fileds.put("SELFJSON" , p.getSelfJson());
		fileds.put("FLAG" , ""+p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());//审核意见
		fileds.put("USERID", p.getUserid());//审核人工号
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS" , p.getApply_status());
		// Milliseconds since the epoch, stored as text.
		fileds.put("UPDATETIME", "" + System.currentTimeMillis());
		fileds.put("DEPT_NAME", p.getmDept_name());//申请部门名称
		fileds.put("TELEPHONE", p.getmTelephone());//电话
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS" , p.getRefuse_status());
		fileds.put("CAN_OPERATE" , p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,fileds);
	}
	
	/**
	 * 
	 * @param where
	 *        删除本地PurchApplyDeposit子表 里的数据
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where){
		return Location_DBHelper.getDBHelper().delete(PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,where);
	}
	
	/**
	 * 
	 * @param appId
	 * @param flag
	 *   根据id和FLAG删除本地子表记录
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag) {
	    String where =" where APPID ='"+sqlText(appId)+"' and USERID='"+sqlText(userid)+"' and SEG_NO='"+sqlText(seg_no)+"'" +
                    " and FLAG like '"+sqlText(flag)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 
	 * @param appId
	 *    根据id删除本地保证金的申请信息 
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
		String where = " where APPID ='"+sqlText(appId)+"' and USERID='"+sqlText(userid)+"' and SEG_NO='"+sqlText(seg_no)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * Same as the three-argument form but also requires an exact SENDSTATE match.
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState) {
		String where = " where APPID ='"+sqlText(appId)+"' and USERID='"+sqlText(userid)+"' and SEG_NO='"+sqlText(seg_no)+"' and SENDSTATE='"+sqlText(sendState)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 
	 * @param appId
	 * @param userid
	 *    根据id查询已经上传的数据  并删除PurchApplyDeposit子表里的该记录
	 */
	public static boolean deleteReleaseDeposit(String appId, String userid,String seg_no) {
    boolean deleteStatus = false;
    if(userid!=null&&!"".equals(userid)){
      boolean result = isExistRecord(appId, PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%' and USERID='"+sqlText(userid)+"' and SEG_NO='"+sqlText(seg_no)+"'");
      if (result) {
        deleteStatus = deleteReleaseDepositInfoById(appId,userid,seg_no);
      }
    }
    return deleteStatus;
	}
	
	/**
	 * 
	 * @param item
	 *   根据id删除本地发布保证金的申请信息 PurchApplyDeposit子表里的数据
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean deleteStatus = false;
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			boolean result = PurchApplyDepositBusinessDBService.isExistRecord(item.getmApplicationId(),PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%' and USERID='"+sqlText(item.getUserid())+"' and SEG_NO='"+sqlText(item.getseg_no())+"'");
			if (result) {
				deleteStatus = deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
			}
		}
		return deleteStatus;
	}
	
	/**
	 * 
	 * @param where
	 *   查询本地PurchApplyDeposit子表里的数据 
	 */
	public static ArrayList<PurchApplyDeposit> getReleaseDepositInfoList(String where) {
		final ArrayList<PurchApplyDeposit> resultList = new ArrayList<PurchApplyDeposit>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();// 字段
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
				.query(PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null,
						orderBy);
		try {
             for (int i = 0; i < result.size(); i++) {
                 Map<String, String> resultInfo = result.get(i);
                 PurchApplyDeposit releaseDeposit = new PurchApplyDeposit();//保证金业务对象有自己的Json
                 releaseDeposit.setUserid(resultInfo.get("USERID"));
                 // Integer.parseInt throws on a non-numeric or missing FLAG, which ends parsing of
                 // this and all later rows.
                 releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                 releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
                 releaseDeposit.setShyj(resultInfo.get("SHYJ"));
                 releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
                 releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
                 releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
                 releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                 releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                 //selfjson解析
                 releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
                 String jsonStr = resultInfo.get("SELFJSON");
                 JSONObject obj = new JSONObject(jsonStr);
                 // getString throws if status, apply_id, seg_no or can_operate is missing from the
                 // JSON, dropping this and later rows; the fields read further down use has() and
                 // default to an empty string instead.
                 releaseDeposit.setShzt(obj.getString("status"));
                 releaseDeposit.setmApplicationId(obj.getString("apply_id"));
                 releaseDeposit.setseg_no(obj.getString("seg_no"));
                 releaseDeposit.setCan_operate(obj.getString("can_operate"));
                 
                 // Ignores the stored USERID column and uses the current login's id.
                 releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));

                 releaseDeposit.setSeg_no(obj.has("seg_no")?obj.getString("seg_no"):"");
                 releaseDeposit.setApply_id(obj.has("apply_id")?obj.getString("apply_id"):"");
                 releaseDeposit.setApply_name(obj.has("apply_name")?obj.getString("apply_name"):"");
                 releaseDeposit.setApply_type(obj.has("apply_type")?obj.getString("apply_type"):"");
                 releaseDeposit.setApply_content(obj.has("apply_content")?obj.getString("apply_content"):"");
                 releaseDeposit.setDelivery_month(obj.has("delivery_month")?obj.getString("delivery_month"):"");
                 releaseDeposit.setProduct_type_id(obj.has("product_type_id")?obj.getString("product_type_id"):"");
                 releaseDeposit.setProduct_type_desc(obj.has("product_type_desc")?obj.getString("product_type_desc"):"");
                 releaseDeposit.setFinal_user(obj.has("final_user")?obj.getString("final_user"):"");
                 releaseDeposit.setSubmit_person(obj.has("submit_person")?obj.getString("submit_person"):"");
                 releaseDeposit.setSubmit_date(obj.has("submit_date")?obj.getString("submit_date"):"");
                 releaseDeposit.setStatus(obj.has("status")?obj.getString("status"):"");
                 releaseDeposit.setFile_name1(obj.has("file_name1")?obj.getString("file_name1"):"");
                 releaseDeposit.setFile_path1(obj.has("file_path1")?obj.getString("file_path1"):"");
                 releaseDeposit.setFtp_file_name1(obj.has("ftp_file_name1")?obj.getString("ftp_file_name1"):"");
                 releaseDeposit.setFile_name2(obj.has("file_name2")?obj.getString("file_name2"):"");
                 releaseDeposit.setFile_path2(obj.has("file_path2")?obj.getString("file_path2"):"");
                 releaseDeposit.setFtp_file_name2(obj.has("ftp_file_name2")?obj.getString("ftp_file_name2"):"");
                 releaseDeposit.setFile_name3(obj.has("file_name3")?obj.getString("file_name3"):"");
                 releaseDeposit.setFile_path3(obj.has("file_path3")?obj.getString("file_path3"):"");
                 releaseDeposit.setFtp_file_name3(obj.has("ftp_file_name3")?obj.getString("ftp_file_name3"):"");
                 releaseDeposit.setNext_stu(obj.has("next_stu")?obj.getString("next_stu"):"");
                 releaseDeposit.setCreate_person(obj.has("create_person")?obj.getString("create_person"):"");
                 releaseDeposit.setCreate_date(obj.has("create_date")?obj.getString("create_date"):"");
                 releaseDeposit.setModi_person(obj.has("modi_person")?obj.getString("modi_person"):"");
                 releaseDeposit.setModi_date(obj.has("modi_date")?obj.getString("modi_date"):"");
                 releaseDeposit.setRemark(obj.has("remark")?obj.getString("remark"):"");
                 releaseDeposit.setFuture_status(obj.has("future_status")?obj.getString("future_status"):"");
                 
                 resultList.add(releaseDeposit);
             }
     } catch (Exception e) {
         e.printStackTrace();
     }
		
		return resultList;
	}
	
	/**
	 * 
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 * @see 根据传入id查询 本地数据库表的id记录是否存在
	 */
	public static boolean isExistRecord(String appid, String tableName, String whereParams) {
		boolean isExist = false;
		if(appid == null || "".equals(appid)){
			return false;
		}
		if(tableName == null || "".equals(tableName)){
			return false;
		}
		if(whereParams == null || "".equals(whereParams)){
			return false;
		}
		// The fragment is appended after and, so it must be a bare condition without its own where
		// keyword, e.g. SENDSTATE like '%y%' with appid A1 yields where APPID='A1' and SENDSTATE
		// like '%y%'.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID='"+sqlText(appid)+"' and " +whereParams, null, null);
		if (result.size() != 0) {
			isExist = true;
		}else{
			isExist = false;
		}
		return isExist;
	}
	
	/**
	 * 
	 * @param updateFileds
	 * @param where
	 * @return
	 * @see 根据传入参数更新本地数据库的申请数据
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,String where) {
		if(updateFileds==null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update(PurchApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}
	
	/**
	 * 
	 * @param list
	 * @see Description: 保证金待办列表比较,数据库删除脏数据
	 */
	public static void checkApplyId_ReleaseDeposit(List<PurchApplyDeposit> list) {
		String userid = list.get(0).getUserid();
		List<PurchApplyDeposit> dealDataList = PurchApplyDepositBusinessDBService.getReleaseDepositInfoList("where USERID='"+sqlText(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join id and segment with no separator, e.g. id A1 and segment 00 give A100.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for (int i = 0; i < localDealList.size(); i++) {
			if(!netDealList.contains(localDealList.get(i))){
					// Index i lines up with dealDataList because localDealList was filled from it
					// in the same order.
					PurchApplyDepositBusinessDBService.deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * Deletes every row of the first record's user with FLAG containing 2, regardless of the rest
	 * of the list; the list must be non-empty.
	 */
	public static void deleteDealData(List<PurchApplyDeposit> list) {
		String userid = list.get(0).getUserid();
		List<PurchApplyDeposit> dealDataList = PurchApplyDepositBusinessDBService
				.getReleaseDepositInfoList("where USERID='"+sqlText(userid)+"' and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			PurchApplyDepositBusinessDBService.deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}

	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal, e.g. a'b becomes
	 * a''b; String.valueOf turns null into the text null.
	 */
	private static String sqlText(String value) {
		return String.valueOf(value).replace("'", "''");
	}
}
