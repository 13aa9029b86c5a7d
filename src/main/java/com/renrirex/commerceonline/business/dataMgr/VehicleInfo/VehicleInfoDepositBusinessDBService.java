/*
 * Stores vehicle maintenance records in the local tbl_VehicleInfo table through the shared
 * Location_DBHelper. It creates or rebuilds the table from the column list in the constants class.
 * It merges a server list into the table by FLAG, user id and SEG_NO. It reads rows back into
 * VehicleInfoDeposit objects, mostly from the SELFJSON column. Every query is built by
 * concatenating quote-escaped values into WHERE text, which the helper receives as is.
 */
package com.renrirex.commerceonline.business.dataMgr.VehicleInfo;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.VehicleInfoDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Title: businessDB服务
 * </p>
 * <p>
 * Description: 创建、升级；插入、删除；更新；查询
 * </p>
 *
 */
public class VehicleInfoDepositBusinessDBService {
    /**
     * @description: 创建车辆维护表
     * @return:      void 
     */
    public static void createReleaseDepositTbl() {
    	// Collects name-to-type pairs from the column array; a repeated name would keep only its
    	// last type.
    	Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < VehicleInfoDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(
					VehicleInfoDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					VehicleInfoDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * @description: 创建
     * @return:      void 
     */
    public static void creatTable(){
    	createReleaseDepositTbl();
    }
    
    /**
     * <p>
     * 核对车辆维护表，如果不存在则创建，字段改变删除重建
     * </p>
     * @description: 
     * @return:      void 
     */
    public static void checkTable(){
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        if (!tblExist){
        	createReleaseDepositTbl();
        }else {
			// checkTblChg compares the stored table with the column array; a difference drops the
			// table, discarding every stored row, and recreates it empty.
			boolean isChg = Location_DBHelper.checkTblChg(VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, VehicleInfoDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			if (isChg) {
				Location_DBHelper.getDBHelper().dropTable(VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
    }
    
    /*=================================================获取车辆维护业务信息====================================================*/
    /**
     * @description: 插入车辆维护信息
     * @return:      void 
     */
    public static void insterReleaseDepositTblInfo(List<VehicleInfoDeposit> VehicleInfoDepositInfoList){
    	// A null list returns before anything is deleted; an empty list still clears the FLAG-2
    	// rows below.
    	if (VehicleInfoDepositInfoList == null) {
    		return;
    	}
    	//1.通过id和userid判断是否存在，如果存在不做插入操作；
    	deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
    	VehicleInfoDeposit p;
        // Every row whose FLAG contains 2 was just deleted, so the exists check can only match
        // rows inserted earlier in this same loop. A second entry with the same APPID, USERID and
        // SEG_NO, whose flag contains 2, is therefore skipped.
        for(int i =0 ; i < VehicleInfoDepositInfoList.size() ; i++){
            p = VehicleInfoDepositInfoList.get(i);
            // A fresh map per record keeps one record's values out of the next insert.
            Map<String, String> fileds = new HashMap<String, String>();
        	boolean exist = isExistRecord(p.getmApplicationId(), VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID='" + escapeSql(p.getUserid()) + "' and SEG_NO='" + escapeSql(p.getseg_no()) + "'");
            if(!exist){
                insertData(p, fileds);
            }
        }
        
        //根据id，将服务器中没有id的数据删除--begin
        List<String> netIdList = new ArrayList<String>(); // 服务器id的集合
        VehicleInfoDeposit VehicleInfoDeposit1 = new VehicleInfoDeposit();
        for (int i = 0; i < VehicleInfoDepositInfoList.size(); i++) {
        	// After the loop this holds the last list element; its user id and seg_no scope every
        	// query and delete that follows.
        	VehicleInfoDeposit1 = VehicleInfoDepositInfoList.get(i);
        	netIdList.add(VehicleInfoDepositInfoList.get(i).getmApplicationId());
		}
        List<String> localIdList = new ArrayList<String>(); // 本地id的集合
        ArrayList<VehicleInfoDeposit> VehicleInfoDepositList = getReleaseDepositInfoList("where USERID='" + escapeSql(VehicleInfoDeposit1.getUserid()) + "'");
        for (int i = 0; i < VehicleInfoDepositList.size(); i++) {
        	localIdList.add(VehicleInfoDepositList.get(i).getmApplicationId());
		}
        List<String> doneList = new ArrayList<String>(); // 已处理的id的集合
        // Rows whose FLAG contains 5 are kept even when the server no longer lists them.
        ArrayList<VehicleInfoDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='" + escapeSql(VehicleInfoDeposit1.getUserid()) + "' and flag like '%5%'");
        for (int i = 0; i < doneReleaseDepositList.size(); i++) {
        	doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}
        List<String> diffList = new ArrayList<String>(); // 需要删除的id的集合
        // 比较用户id；如果本地id不在网络id的集合中，则加入需要删除的id的集合中
        for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}
        // 加入已处理id的判断
        for (int i = 0; i < diffList.size(); i++) {
			// When no done ids exist, each iteration deletes one diff id. Otherwise the inner loop
			// deletes every diff id not in doneList and the break ends the outer loop. Example:
			// local {A,B,C}, server {A}, done {C} gives diff {B,C}; B is deleted and C is kept.
			if( doneList.size() == 0){
				deleteReleaseDepositCheckInInfo("where APPID='" + escapeSql(diffList.get(i)) + "' and USERID='" + escapeSql(VehicleInfoDeposit1.getUserid()) + "' and SEG_NO='" + escapeSql(VehicleInfoDeposit1.getseg_no()) + "'");
			} else {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteReleaseDepositCheckInInfo("where APPID='" + escapeSql(diffList.get(j)) + "' and USERID='" + escapeSql(VehicleInfoDeposit1.getUserid()) + "' and SEG_NO='" + escapeSql(VehicleInfoDeposit1.getseg_no()) + "'");
					}
				}
				break;
			}
		}
        //根据id，将服务器中没有id的数据删除--end
    }
    
    private static void insertData(VehicleInfoDeposit p, Map<String, String> fileds) {
    	fileds.put("APPID", p.getmApplicationId());
    	fileds.put("SELFJSON", p.getSelfJson());
    	fileds.put("FLAG", "" + p.getFlag());
    	fileds.put("SENDSTATE", p.getSendState());
        fileds.put("SHZT", p.getShzt());
        fileds.put("SHYJ", p.getShyj());
        fileds.put("USERID", p.getUserid());
        fileds.put("SEG_NO", p.getseg_no());
        fileds.put("APPLY_STATUS", p.getApply_status());
        // UPDATETIME records the insert time in epoch milliseconds; the REMARK column is not
        // filled here.
        fileds.put("UPDATETIME", System.currentTimeMillis() + "");
        fileds.put("DEPT_NAME", p.getmDept_name());
        fileds.put("TELEPHONE", p.getmTelephone());
        fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
        fileds.put("REFUSE_STATUS", p.getRefuse_status());
        fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(
				VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}

    /**
     * @description: 删除车辆维护信息
     */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
        // The where text goes to the helper as is, so callers include the leading "where" keyword.
        return Location_DBHelper.getDBHelper().delete(VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }
    
    /**
     * @description: 根据标志删除车辆维护行情
     * @return:      boolean 
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid, String seg_no, String flag) {
    	// flag is used with LIKE, so % or _ in it act as wildcards; escapeSql only doubles quotes.
    	String where = " where APPID ='" + escapeSql(appId) +"' and USERID='" + escapeSql(userid) + "' and SEG_NO='" + escapeSql(seg_no) + "' and FLAG like '" + escapeSql(flag) + "'";
    	return deleteReleaseDepositCheckInInfo(where);
    }
    
    /**
     * @description: 根据ID删除车辆维护行情
     * @return:      boolean 
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no) {
    	String where = " where APPID ='" + escapeSql(appId) +"' and USERID='" + escapeSql(userid) + "' and SEG_NO='" + escapeSql(seg_no) + "'";
    	return deleteReleaseDepositCheckInInfo(where);
    }
    
    /**
     * @description: 根据ID删除车辆维护行情
     * @return:      boolean 
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState) {
    	String where = " where APPID ='" + escapeSql(appId) +"' and USERID='" + escapeSql(userid) + "' and SEG_NO='" + escapeSql(seg_no) + "' and SENDSTATE='" + escapeSql(sendState) + "'";
    	return deleteReleaseDepositCheckInInfo(where);
    }
    
    /**
     * @description: 删除车辆维护信息
     * @return:      boolean 
     */
    public static boolean deleteReleaseDeposit(String appId, String userid, String seg_no) {
    	boolean result = false;
    	boolean exist = false;
    	// A null or empty userid returns false without querying. A row counts only if its
    	// SENDSTATE contains "y", which matches both "py" and "fy". The delete then ignores
    	// SENDSTATE.
    	if (userid != null && !"".equals(userid)) {
    		exist = isExistRecord(appId, VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID='" + escapeSql(userid) + "' and SEG_NO='" + escapeSql(seg_no) + "'");
            if (exist) {
            	result = deleteReleaseDepositInfoById(appId, userid, seg_no);
            }
        }
        return result;
    }
    
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
    	boolean result = false;
    	boolean exist = false;
    	if (item != null && !TextUtils.isEmpty(item.getUserid())) {
    		// Unlike the id-based overload, the delete below also requires SENDSTATE to equal the
    		// item's own send state.
    		exist = isExistRecord(item.getmApplicationId(), VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID='" + escapeSql(item.getUserid()) + "' and SEG_NO='" + escapeSql(item.getseg_no()) + "'");
            if (exist) {
            	result = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
            }
        }
        return result;
    }
    
    public static ArrayList<VehicleInfoDeposit> getReleaseDepositInfoList(String where){
    	ArrayList<VehicleInfoDeposit> resultList = new ArrayList<VehicleInfoDeposit>();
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
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
        // One try covers the whole loop, so a non-numeric FLAG, malformed SELFJSON or missing JSON
        // key stops the loop and returns only the rows built before it.
        try{
        	for(int i = 0; i < result.size(); i ++){
            	Map<String, String> resultInfo = result.get(i);
            	VehicleInfoDeposit releaseDeposit = new VehicleInfoDeposit();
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
            	JSONObject obj = new JSONObject(jsonStr);
            	// The displayed status depends on SENDSTATE: "py" takes NEXT_STATUS_NAME, "fy"
            	// takes REFUSE_STATUS, and anything else takes the APPLY_STATUS column with
            	// future_status from SELFJSON.
            	if ("py".equals(resultInfo.get("SENDSTATE"))) {
            		releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
            		releaseDeposit.setFuture_status(resultInfo.get("NEXT_STATUS_NAME"));
            	} else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
					releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
					releaseDeposit.setFuture_status(resultInfo.get("REFUSE_STATUS"));
				} else {
					releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
				}
            	// From here values are read from SELFJSON and set after the column-based ones, so
            	// where both set the same property the JSON value is applied last, for example
            	// apply_id after APPID.
            	releaseDeposit.setSeg_no(obj.getString("seg_no"));
            	releaseDeposit.setShzt(obj.getString("next_status"));
            	releaseDeposit.setmApplicationId(obj.getString("apply_id"));
            	releaseDeposit.setseg_no(obj.getString("seg_no"));
            	releaseDeposit.setCan_operate(obj.getString("can_operate"));
            	// The user id becomes the logged-in user's, not the USERID column.
            	releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
            	releaseDeposit.setSeg_no(obj.getString("seg_no"));
            	 
            	releaseDeposit.setSeg_name(obj.getString("seg_name"));
            	releaseDeposit.setSys_id(obj.getString("sys_id"));
            	releaseDeposit.setVehicle_id(obj.getString("vehicle_id"));
            	releaseDeposit.setTprovider_id(obj.getString("tprovider_id"));
            	releaseDeposit.setTprovider_id_desc(obj.getString("tprovider_id_desc"));
            	releaseDeposit.setVehicle_type(obj.getString("vehicle_type"));
            	releaseDeposit.setVehicle_license(obj.getString("vehicle_license"));
            	releaseDeposit.setInspect_record(obj.getString("inspect_record"));
            	releaseDeposit.setRemark(obj.getString("remark"));
            	releaseDeposit.setStatus(obj.getString("status"));
            	releaseDeposit.setModi_person(obj.getString("modi_person"));
            	releaseDeposit.setModi_date(obj.getString("modi_date"));
            	releaseDeposit.setVehicle_source(obj.getString("vehicle_source"));
            	releaseDeposit.setCreate_person(obj.getString("create_person"));
            	releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
            	releaseDeposit.setCreate_date(obj.getString("create_date"));
            	releaseDeposit.setDept_name(obj.getString("dept_name"));
            	releaseDeposit.setValid_begin(obj.getString("valid_begin"));
            	releaseDeposit.setValid_end(obj.getString("valid_end"));
            	releaseDeposit.setNext_status(obj.getString("next_status"));
            	releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
            	releaseDeposit.setFuture_status(obj.getString("future_status"));
            	releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
            	releaseDeposit.setCan_operate(obj.getString("can_operate"));

            	resultList.add(releaseDeposit);
            }
        }catch(Exception e){
    		e.printStackTrace();
    	}
        
        return resultList;
    }
    
    /*=================================================取记录操作====================================================*/
    /**
     * @description: 通过ID判断是否存在
     * @return:      boolean 
     */
    public static boolean isExistRecord(String appid, String tableName, String whereParams) {
        boolean result = false;
        // Any null or empty argument returns false without querying.
        if (appid == null || "".equals(appid) || tableName == null || "".equals(tableName) || whereParams == null || "".equals(whereParams)) {
            return result;
        }
        String where = "";
        ArrayList<String> columns = null;
        where = " where APPID='" + escapeSql(appid) + "' and " + whereParams;
        ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(tableName, columns, where, null, null);
        // Any matching row makes the record count as existing.
        if(list.size()!=0){
            result = true;
        }
        return result;
    }
    
    /**
     * @description: 未传处理的id，先用这个方式
     * @return:      void 
     */
    public static void checkApplyId_ReleaseDeposit(List<VehicleInfoDeposit> list){
    	// Takes the user id from the first element, so an empty list throws
    	// IndexOutOfBoundsException.
    	String userid = list.get(0).getUserid();
        List<VehicleInfoDeposit> dealDataList = getReleaseDepositInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");

        List<String> localDealList = new ArrayList<String>();
        for(int i=0;i<dealDataList.size();i++){
        	// The key joins apply id and seg_no, so "A1" with "S01" becomes "A1S01"; the server
        	// list is keyed the same way.
        	localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for(int i =0 ; i < list.size() ; i++){
        	netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        for(int i =0 ; i < localDealList.size() ; i++){
            // Index i matches dealDataList, so the row at that index is the one deleted.
            if(!netDealList.contains(localDealList.get(i))){
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
            }
        }
    }
    
    /**
     * @description: 删除处理的数据
     * @return:      void 
     */
    public static void deleteDealData(List<VehicleInfoDeposit> list){
    	// Deletes every FLAG-2 row of the first element's user, whatever the other elements hold;
    	// an empty list throws here.
    	String userid = list.get(0).getUserid();
        List<VehicleInfoDeposit> dealDataList = getReleaseDepositInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
        for(int i=0;i<dealDataList.size();i++){
        	deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
        }
    }
    
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
        boolean result = false;
        // A null map returns false before the helper is called; the where text is passed through
        // unchanged.
        if (updateFileds == null) {
			return false;
		}
        result = Location_DBHelper.getDBHelper().update(VehicleInfoDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
        return result;
    }

    private static String escapeSql(String value) {
        // Doubles each single quote so it survives inside a quoted literal, turning it's into
        // it''s. A null stays null, and string concatenation then writes it as the text null, as
        // in USERID='null'.
        return value == null ? null : value.replace("'", "''");
    }
}
