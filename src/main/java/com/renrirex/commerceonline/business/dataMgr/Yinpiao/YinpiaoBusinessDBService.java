/*
 * Keeps a local table of records in step with server lists, and reads them back as Yinpiao objects
 * with their zixiang sub-items. All access goes through the Location_DBHelper singleton, using
 * WHERE clauses built as strings, with values passed through escape. Each row stores the whole
 * server object as SELFJSON; reading rebuilds an object from the row columns and then from that
 * JSON. checkTable should run before other calls so the table exists with the current columns.
 * FLAG is matched with LIKE, so %2% selects pending rows and %5% done rows.
 */
package com.renrirex.commerceonline.business.dataMgr.Yinpiao;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Yinpiao;
import com.renrirex.commerceonline.business.entity.YinpiaoSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保存业务数据库服务类
 */
public class YinpiaoBusinessDBService{

	/**
	 * 创建表
	 * */
	public static void createYinpiaoTbl(){
		// A HashMap keeps no order, so columns may be created in any order, and a repeated column
		// name would keep only its last type.
		Map<String, String> fileds = new HashMap<String, String>();
		for( int i= 0 ; i <YinpiaoBusinessConstants.TableFileds.TBL_YINPIAO_FILEDS.length ; i ++ ){
			fileds.put(YinpiaoBusinessConstants.TableFileds.TBL_YINPIAO_FILEDS[i][0],
					   YinpiaoBusinessConstants.TableFileds.TBL_YINPIAO_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO, fileds);
	}

	/**
	 * 创建所有业务表
	 * */
	public static void creatTable(){
		createYinpiaoTbl();
	}
	
	/**
	 * 检测表
	 * */
	public static void checkTable() {
		boolean tblExist = false; // 初始化表状态
		tblExist = Location_DBHelper.getDBHelper().tabIsExist(YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO);
		if (!tblExist) {
			createYinpiaoTbl();
		} else {
			// When the table exists, checkTblChg compares it with the field array. A reported
			// change drops the table, losing every stored row, before it is recreated.
			boolean isChg=Location_DBHelper.checkTblChg(YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO, 
					YinpiaoBusinessConstants.TableFileds.TBL_YINPIAO_FILEDS);
			if(isChg){
				Location_DBHelper.getDBHelper().dropTable(YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO);
				createYinpiaoTbl();
			}
		}
	}

	/**
	 * 向数据表写入用户数据
	 * @param YinpiaoInfoList 要写入的数据列表
	 */
	public static void insterYinpiaoTblInfo(List<Yinpiao> YinpiaoInfoList) {
		// A null list does nothing. An empty list still runs the delete and the cleanup below.
		if(YinpiaoInfoList!=null){
			//先删除本地待办数据，再与服务器数据同步
			deleteYinpiaoCheckInInfo("where FLAG LIKE '%"+ 2 + "%'");
			// The delete just above removes every row whose FLAG contains the digit 2, such as 2,
			// 12 or 20, with no user filter. Pending rows are then rebuilt from the server list.
			for (int i = 0; i < YinpiaoInfoList.size(); i++){
				Yinpiao p = YinpiaoInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				//不存在当前数据时进行插入
				if(!isExistRecord(p.getmApplicationId(),YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO,
						" FLAG like '%2%' and USERID='" + escape(p.getUserid()) + "' and SEG_NO='"+ escape(p.getseg_no()) + "'")){
					// The existence check looks for this APPID with FLAG containing 2 for the same
					// user and seg_no. Since those rows were just removed, a match can only come
					// from an earlier item in this list inserted with such a flag. Each item gets
					// a fresh map.
					insertData(p,fileds);
				}
			}
			
			//删除本地存在而服务器已不存在的数据
			List<String> netIdList = new ArrayList<String>();
			// After this loop Yinpiao holds the last item, and its user id and seg_no scope every
			// query and delete below.
			Yinpiao Yinpiao = new Yinpiao();
			for (int i = 0; i < YinpiaoInfoList.size(); i++){
				Yinpiao = YinpiaoInfoList.get(i);
				netIdList.add(YinpiaoInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			// Ids of every stored row for that user, with any flag.
			ArrayList<Yinpiao> YinpiaoList = getYinpiaoInfoList("where USERID='" + escape(Yinpiao.getUserid())+"'");
			for (int i = 0; i < YinpiaoList.size(); i++){
				localIdList.add(YinpiaoList.get(i).getmApplicationId());
			}
			
			List<String> doneList = new ArrayList<String>();
			// Ids of that user's rows whose FLAG contains 5; these are kept even when the server
			// no longer lists them.
			ArrayList<Yinpiao> doneYinpiaoList = getYinpiaoInfoList("where USERID='" + escape(Yinpiao.getUserid()) +"'" +" and flag like '%"+ 5 + "%'");
			for (int i = 0; i < doneYinpiaoList.size(); i++){
				doneList.add(doneYinpiaoList.get(i).getmApplicationId());
			}
			
			List<String> diffList = new ArrayList<String>();
			// Collects ids stored locally but absent from the server list.
			for(int i=0;i<localIdList.size();i++){
				if(!netIdList.contains(localIdList.get(i))){
					diffList.add(localIdList.get(i));
				}
			}
			// Worked case: local [A,B,C], server [A], done [C] gives diff [B,C]. With done empty
			// both are deleted; otherwise the inner loop deletes B only, and break ends the outer
			// loop after one pass.
			for(int i=0;i<diffList.size();i++){
				//如果已办列表为空，直接删除差集数据
				if(doneList.size()==0){
					deleteYinpiaoCheckInInfo("where APPID='" + escape(diffList.get(i)) + "' and USERID='" 
							+ escape(Yinpiao.getUserid())+"' and SEG_NO='" +escape(Yinpiao.getseg_no())+"'");
				}
				//如果已办列表不为空，不删除已办合同数据
				else{
					for(int j=0;j<diffList.size();j++){
						if(!doneList.contains(diffList.get(j))){
							deleteYinpiaoCheckInInfo("where APPID='" + escape(diffList.get(j)) + "' and USERID='" 
									+ escape(Yinpiao.getUserid())+"' and SEG_NO='" +escape(Yinpiao.getseg_no())+"'");
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Copies every column except REMARK from p into the caller's map and inserts it. UPDATETIME is
	 * the current epoch milliseconds and FLAG is the int written as text.
	 */
	private static void insertData(Yinpiao p, Map<String, String> fileds){
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", "" + p.getFlag());
		fileds.put("SENDSTATE",p.getSendState());
		fileds.put("SHZT",p.getShzt());
		fileds.put("SHYJ",p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS",p.getApply_status());
		fileds.put("UPDATETIME", "" + System.currentTimeMillis());
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
		fileds.put("REFUSE_STATUS",p.getRefuse_status());
		fileds.put("CAN_OPERATE",p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO,fileds);
	}

	/**
	 * 从数据表中删除一组信息
	 * 
	 * @param where String 删除的条件
	 * @return boolean 删除结果
	 */
	public static boolean deleteYinpiaoCheckInInfo(String where) {
		// Callers pass complete clauses that begin with where, and the clause reaches the helper
		// unchanged. The result is whatever the helper's delete returns.
		return Location_DBHelper.getDBHelper().delete(YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO, where);
	}

	/**
	 * 从数据表中删除含有当前状态的信息
	 * 
	 * @param appId String
	 * @param userid String 用户Id
	 * @param seg_no String
	 * @param flag String 状态值
	 * @return boolean 删除结果
	 */
	public static boolean deleteYinpiaoInfoByFlag(String appId, String userid, String seg_no, String flag) {
		// flag goes into LIKE with no added wildcards, so it matches only the given value unless
		// the caller includes % or _.
		String where = " where APPID ='" + escape(appId) + "' and USERID='" + escape(userid) + "' and SEG_NO='"+ escape(seg_no) + "' and FLAG like '" + escape(flag) + "'";
		return deleteYinpiaoCheckInInfo(where);
	}

	/**
	 * 删除指定id的信息
	 * 
	 * @param appId String
	 * @param userid String 用户Id
	 * @param seg_no String
	 * @return boolean 删除结果
	 */
	public static boolean deleteYinpiaoInfoById(String appId,String userid, String seg_no) {
		String where = " where APPID ='" + escape(appId) + "' and USERID='" + escape(userid) + "' and SEG_NO='" + escape(seg_no) + "'";
		return deleteYinpiaoCheckInInfo(where);
	}
	
	/**
	 * 删除指定id及发送状态的信息
	 * @param appId String
	 * @param userid String 用户Id
	 * @param seg_no String
	 * @param sendState String 发送状态
	 * @return boolean 删除结果
	 */
	public static boolean deleteYinpiaoInfoById(String appId,String userid, String seg_no,String sendState) {
		// Same as the three-argument overload, but it also requires SENDSTATE to equal sendState
		// exactly.
		String where = " where APPID ='" + escape(appId) + "' and USERID='" + escape(userid) + "' and SEG_NO='"
				+ escape(seg_no) + "' and SENDSTATE='"+escape(sendState)+"'";
		return deleteYinpiaoCheckInInfo(where);
	}

	/**
	 * 删除
	 * 
	 * @param appId String 删除的ID
	 * @param userid String 用户Id
	 * @param seg_no String
	 * @return boolean 删除结果
	 */
	public static boolean deleteYinpiao(String appId,String userid,String seg_no) {
		boolean result = false;
		// Deletes only when userid is non-empty and a row for appId has SENDSTATE containing y.
		// The delete then removes every row for that id, user and seg_no, whatever its SENDSTATE.
		if (userid != null && !"".equals(userid)) {
			boolean exixtInMobile = isExistRecord(appId,YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO,
			"SENDSTATE like '%y%' and USERID='" + escape(userid) + "' and SEG_NO='"+escape(seg_no)+"'");
			if (exixtInMobile) {
				result = deleteYinpiaoInfoById(appId,userid,seg_no);
			}
		}
		return result;
	}
	
	/**
	 * 删除
	 * @param item
	 * @return 删除结果
	 */
	public static boolean deleteYinpiao(BusinessBaseInfo item) {
		boolean result = false;
		// Like the string overload, but the final delete also matches the item's own SENDSTATE. A
		// row whose state contains y but differs from the item's is therefore left in place.
		if (item != null && !TextUtils.isEmpty(item.getUserid())){
			boolean exixtInMobile = isExistRecord(item.getmApplicationId(),YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO,
			"SENDSTATE like '%y%' and USERID='" + escape(item.getUserid()) + "' and SEG_NO='"+escape(item.getseg_no())+"'");
			if (exixtInMobile) {
				result = deleteYinpiaoInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
			}
		}
		return result;
	}

	/**
	 * 获取全部信息
	 * 
	 * @param where String 查询条件
	 * @return ArrayList<Yinpiao> 结果信息列表
	 */
	public static ArrayList<Yinpiao> getYinpiaoInfoList(String where) {
		ArrayList<Yinpiao> resultList = new ArrayList<Yinpiao>();
		// An empty orderBy is passed on, so row order is whatever the helper's query returns.
		String orderBy = "";
		// DEPT_NAME, TELEPHONE and REMARK are not read back.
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
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO, columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Yinpiao yinpiao = new Yinpiao();
				yinpiao.setUserid(resultInfo.get("USERID"));
				// FLAG must hold an int. A null or non-numeric value throws into the outer catch,
				// which ends the whole loop and returns only the rows built before it.
				yinpiao.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				yinpiao.setmApplicationId(resultInfo.get("APPID"));
				yinpiao.setShyj(resultInfo.get("SHYJ"));
				yinpiao.setseg_no(resultInfo.get("SEG_NO"));
				yinpiao.setCan_operate(resultInfo.get("CAN_OPERATE"));
				yinpiao.setSendState(resultInfo.get("SENDSTATE"));
				// The status shown depends on SENDSTATE: py takes NEXT_STATUS_NAME, fy takes
				// REFUSE_STATUS, and anything else takes APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					yinpiao.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					yinpiao.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					yinpiao.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				yinpiao.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				yinpiao.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				yinpiao.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// json2Object then sets fields from SELFJSON up to the first missing key and
				// catches its own errors. A null USERID throws here instead and ends the loop.
				json2Object(jsonStr,yinpiao,resultInfo.get("USERID").toString());
				// This second parse is not guarded: bad JSON or a missing zixiang array ends the
				// loop through the outer catch. The sub-items built here replace the ones
				// json2Object set.
				JSONObject json = new JSONObject(jsonStr);
				JSONArray zixiangJsonArray = json.getJSONArray("zixiang");
				List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
				for(int j = 0; j < zixiangJsonArray.length(); j++)  {   
					JSONObject zxobj = zixiangJsonArray.getJSONObject(j);  
					YinpiaoSubItem so = new YinpiaoSubItem();
					// getString throws on any missing key, so one incomplete sub-item stops the
					// whole list.
					so.setContract_subid(zxobj.getString("contract_subid"));
					so.setProduct_type_id(zxobj.getString("product_type_id"));
					so.setSpec(zxobj.getString("spec"));
					so.setSale_price(zxobj.getString("sale_price"));
					so.setQuantity_qty(zxobj.getString("quantity_qty"));
					so.setShopsign(zxobj.getString("shopsign"));
					so.setWeight_qty(zxobj.getString("weight_qty"));
					so.setTech_standard(zxobj.getString("tech_standard"));
					so.setDeposit_ord_flag(zxobj.getString("deposit_ord_flag"));
					so.setActuser_name(zxobj.getString("actuser_name"));
					so.setConsignee_name(zxobj.getString("consignee_name"));
					subitems.add(so);
				}
				yinpiao.setSubItems(subitems);
				resultList.add(yinpiao);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}
	private static String escape(String value){
		// Doubles single quotes so values can sit inside '...' literals, e.g. a'b becomes a''b. A
		// null value becomes the text null.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Fills mYinpiaoInfo from the stored JSON and returns the same instance. Every key except
	 * apply_status is required. The first missing key stops filling: setters already run stay
	 * applied, and later fields keep their earlier values.
	 */
	private static Object json2Object(String json,Yinpiao mYinpiaoInfo,String userId){
		try {
			JSONObject obj = new JSONObject(json);
			mYinpiaoInfo.setUserid(userId);
			mYinpiaoInfo.setSelfJson(obj.toString());
			mYinpiaoInfo.setSeg_name(obj.getString("seg_name"));
			mYinpiaoInfo.setYhcd_remark(obj.getString("yhcd_remark"));
			mYinpiaoInfo.setDept_name(obj.getString("dept_name"));
			mYinpiaoInfo.setSign_user_id(obj.getString("sign_user_id"));
			mYinpiaoInfo.setBusiness_type(obj.getString("business_type"));
			mYinpiaoInfo.setContract_status(obj.getString("contract_status"));
			mYinpiaoInfo.setContract_type(obj.getString("contract_type"));
			mYinpiaoInfo.setPay_type(obj.getString("pay_type"));
			mYinpiaoInfo.setPrice_type(obj.getString("price_type"));
			mYinpiaoInfo.setEarnest_ratio(obj.getString("earnest_ratio"));
			mYinpiaoInfo.setEarnest_money(obj.getString("earnest_money"));
			mYinpiaoInfo.setTotal_qty(obj.getString("total_qty"));
			mYinpiaoInfo.setAudit_dept(obj.getString("audit_dept"));
			mYinpiaoInfo.setStatus(obj.getString("status"));
			mYinpiaoInfo.setAlter_id(obj.getString("alter_id"));
			// The application id is taken from alter_id, and next_status becomes shzt.
			mYinpiaoInfo.setmApplicationId(obj.getString("alter_id"));
			mYinpiaoInfo.setShzt(obj.getString("next_status"));
			mYinpiaoInfo.setseg_no(obj.getString("seg_no"));
			mYinpiaoInfo.setCan_operate(obj.getString("can_operate"));
			mYinpiaoInfo.setContract_amount(obj.getString("contract_amount"));
			mYinpiaoInfo.setCust_name(obj.getString("cust_name"));
			mYinpiaoInfo.setPay_type(obj.getString("pay_type"));
			mYinpiaoInfo.setModi_date(obj.getString("modi_date"));
			mYinpiaoInfo.setNext_status_name(obj.getString("next_status_name"));
			mYinpiaoInfo.setRefuse_status(obj.getString("refuse_status"));
			
			String apply_status = "";
			// apply_status is optional and defaults to an empty string.
			if(obj.has("apply_status")){
				apply_status = obj.getString("apply_status");
			}
			mYinpiaoInfo.setApply_status(apply_status);
			
			JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
			List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
			for(int j = 0; j < zixiangJsonArray.length(); j++)  {   
				JSONObject zxobj = zixiangJsonArray.getJSONObject(j);  
				YinpiaoSubItem so = new YinpiaoSubItem();
				so.setContract_subid(zxobj.getString("contract_subid"));
				so.setProduct_type_id(zxobj.getString("product_type_id"));
				so.setSpec(zxobj.getString("spec"));
				so.setSale_price(zxobj.getString("sale_price"));
				so.setQuantity_qty(zxobj.getString("quantity_qty"));
				so.setShopsign(zxobj.getString("shopsign"));
				so.setWeight_qty(zxobj.getString("weight_qty"));
				so.setTech_standard(zxobj.getString("tech_standard"));
				so.setDeposit_ord_flag(zxobj.getString("deposit_ord_flag"));
				so.setActuser_name(zxobj.getString("actuser_name"));
				so.setConsignee_name(zxobj.getString("consignee_name"));
				subitems.add(so);
			}
			mYinpiaoInfo.setSubItems(subitems);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mYinpiaoInfo;
	}

	/**
	 * 判断该条记录是否存在
	 * 
	 * @param appid String 订单编号
	 * @param table_name String 要查询的数据表名称
	 * @param whereParams String 查询条件
	 * @return boolean 查询结果
	 */
	public static boolean isExistRecord(String appid,String table_name,String whereParams){
		boolean result = false;
		// Any null or empty argument returns false without querying.
		if (appid != null && !"".equals(appid)) {
			if (table_name != null && !"".equals(table_name)) {
				if(whereParams != null && !"".equals(whereParams)){
					ArrayList<Map<String, String>> addressInfoList = new ArrayList<Map<String, String>>();
					addressInfoList = Location_DBHelper.getDBHelper().query(table_name, null, " where APPID='" + escape(appid) 
							+ "' and " + whereParams, null, null);
					// whereParams is appended unescaped after the APPID test, so callers must
					// escape their own values. Any matching row makes the result true.
					if (addressInfoList.size() != 0){
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 从数据表中更新一组信息
	 * 
	 * @param updateFileds Map 要进行更新的数据
	 * @param where String 更新的条件
	 * @return boolean 更新结果
	 */
	public static boolean updateYinpiaoInfo(Map<String, String> updateFileds, String where) {
		// A null map returns false without touching the table.
		return updateFileds == null ? false : Location_DBHelper.getDBHelper().update(YinpiaoBusinessConstants.BusinessTable.TABLE_YINPIAO,updateFileds, where);
	}
	
	/**
	 * 本地待办记录在服务端所返回的记录中不存在时，
	 * 需将其删除
	 * */
	public static void checkApplyId_Yinpiao(List<Yinpiao> list){
		// The list must be non-empty: the first item's user id scopes the lookup, and an empty
		// list throws IndexOutOfBoundsException.
		String userid = list.get(0).getUserid();
		//获取本地待办数据
		List<Yinpiao> dealDataList = getYinpiaoInfoList("where USERID='" + escape(userid) +"'" +" and flag like '%"+ 2 + "%'");
		List<String> localDealList = new ArrayList<String>();
		for(int i=0;i<dealDataList.size();i++){
			// Keys join the application id and seg_no, e.g. A1 and S9 give A1S9, so a pending row
			// is kept only if the server list has the same pair.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for(int j=0;j<localDealList.size();j++){
			//本地存在，而服务器没有找到这个记录，那么需要删除这个记录
			if (!netDealList.contains(localDealList.get(j))){
				// Indexes in localDealList line up with dealDataList, so j picks the row to
				// delete. Every row for that id, user and seg_no goes, not only pending ones.
				deleteYinpiaoInfoById(dealDataList.get(j).getmApplicationId(),dealDataList.get(j).getUserid(),dealDataList.get(j).getseg_no());
			}
		}
	}
	
	/**
	 * 清除该用户的所有待办数据
	 * */
	public static void deleteDealData(List<Yinpiao> list){
		// The list must be non-empty here too. Every stored row for that user with FLAG containing
		// 2 is deleted, each through deleteYinpiaoInfoById, which also removes other rows sharing
		// its id, user and seg_no.
		String userid = list.get(0).getUserid();
		//获取本地待办数据
		List<Yinpiao> dealDataList = getYinpiaoInfoList("where USERID='" + escape(userid) +"'" +" and flag like '%"+ 2 + "%'");
		for(int i=0;i<dealDataList.size();i++){
			deleteYinpiaoInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
	
}
