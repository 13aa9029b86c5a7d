/*
 * Keeps a local SQLite copy of release-deposit applications in step with records fetched from the
 * service, and turns stored rows back into ReleaseDeposit objects. The table is created or rebuilt
 * from the constants' column list, and rows are written by insterReleaseDepositTblInfo.
 * getReleaseDepositInfoList rebuilds each entity from its columns plus the SELFJSON text, which
 * also carries the sub-contract list. FLAG and SENDSTATE are matched by LIKE substrings: '%2%' for
 * pending, '%5%' for done and '%y%' for send state. Values placed in SQL go through quote. The
 * where strings given to delete, query and update begin with the word where, while isExistRecord
 * takes a bare condition and adds its own APPID test.
 */
package com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReleaseDeposit;
import com.renrirex.commerceonline.business.entity.ReleaseDepositSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReleaseDepositBusinessDBService {

    /**
     * Copies the name/type pairs into a map for the helper; a HashMap keeps no column order, and a
     * repeated name would keep only its last type.
     */
    public static void createReleaseDepositTbl(){
        Map<String, String> fileds = new HashMap<String, String>();
        for(int i=0;i<ReleaseDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++){
            fileds.put(ReleaseDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],ReleaseDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    public static void creatTable(){
        createReleaseDepositTbl();
    }
    /**
     * When the table exists but checkTblChg returns true for the declared columns, the table is
     * dropped and recreated, which discards every stored row.
     */
    public static void checkTable(){
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        if(!tblExist){
            createReleaseDepositTbl();
        }
        else{
            if(Location_DBHelper.checkTblChg(ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, ReleaseDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)){
                Location_DBHelper.getDBHelper().dropTable(ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }
        }
    }



    /**
     * A null list does nothing. Otherwise every pending row is removed, then each incoming record
     * is inserted, then this user's local rows whose ids are absent from the incoming list are
     * deleted, done rows excepted.
     */
    public static void insterReleaseDepositTblInfo(List<ReleaseDeposit> ReleaseDepositInfoList) {
        if(null != ReleaseDepositInfoList){

            String whereParams  ;

            // 在添加的时候, 先删除待处理状态的项目
            whereParams = "where FLAG LIKE '%2%'";
            deleteReleaseDepositCheckInInfo(whereParams);

            for(int i = 0; i < ReleaseDepositInfoList.size(); ++i){
                ReleaseDeposit p = ReleaseDepositInfoList.get(i);
                Map<String ,String> fileds = new HashMap<String, String>();

                // 本地不存在该待处理记录时添加数据
                whereParams = " FLAG like '%2%' and " + "USERID" + "=" + quote(p.getUserid()) +
                		" and " + "SEG_NO" + "=" + quote(p.getseg_no());
                // Pending rows were just purged, so only a record inserted earlier in this same
                // loop with the same APPID, user and seg_no can match and block a second insert.
                if (!isExistRecord(p.getmApplicationId(), ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, whereParams)) {
                    insertData(p, fileds);
                }
            }

            //删除本地有而网络数据中没有的记录(已处理的除外)
            List<String> netIdList = new ArrayList<String>();
            // After this loop the variable holds the last list element, and its user id and seg_no
            // scope every cleanup query and delete below.
            ReleaseDeposit ReleaseDeposit = new ReleaseDeposit();
            for (int i = 0; i < ReleaseDepositInfoList.size(); i++) {
                ReleaseDeposit = ReleaseDepositInfoList.get(i);
                netIdList.add(ReleaseDepositInfoList.get(i).getmApplicationId());
            }
            List<String> localIdList = new ArrayList<String>();
            ArrayList<ReleaseDeposit> ReleaseDepositList = getReleaseDepositInfoList("where USERID="+quote(ReleaseDeposit.getUserid()));
            for (int i = 0; i < ReleaseDepositList.size(); i++) {
                localIdList.add(ReleaseDepositList.get(i).getmApplicationId());
            }

            List<String> doneList = new ArrayList<String>();
            // Done rows have a FLAG containing 5, and their ids are kept out of the deletes below.
            ArrayList<ReleaseDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+quote(ReleaseDeposit.getUserid())+" and flag like '%5%'");
            for (int i = 0; i < doneReleaseDepositList.size(); i++) {
                doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
            }

            //localIdList中有而netIdList中没有的application_no
            List<String> diffList = new ArrayList<String>();
            for (int i = 0; i < localIdList.size(); i++) {
                if(!netIdList.contains(localIdList.get(i))){
                    diffList.add(localIdList.get(i));
                }
            }
            // Worked example: local ids A, B and C, incoming A, and C done, give diffList B, C.
            // Since doneList is non-empty, the inner loop deletes B, skips C, and the break ends
            // the outer loop after one pass. With no done rows, the outer branch deletes each diff
            // id in turn.
            for (int i = 0; i < diffList.size(); i++) {
                if(doneList.size()==0){
                    deleteReleaseDepositCheckInInfo("where APPID="+quote(diffList.get(i))+" and " + "USERID" + "=" +
                            quote(ReleaseDeposit.getUserid()) + " and " + "SEG_NO" + "=" + quote(ReleaseDeposit.getseg_no()));
                }else{
                    for (int j = 0; j < diffList.size(); j++) {
                        if(!doneList.contains(diffList.get(j))){
                            deleteReleaseDepositCheckInInfo("where APPID="+quote(diffList.get(j))+" and " + "USERID" + "=" +
                                    quote(ReleaseDeposit.getUserid()) + " and " + "SEG_NO" + "=" + quote(ReleaseDeposit.getseg_no()));
                        }
                    }
                    break;
                }
            }

        }
    }

    /**
     * Fills the caller's map with one entry per entity field and inserts a single row; FLAG is
     * stored as its decimal text and UPDATETIME as the current epoch milliseconds.
     */
    private static void insertData(ReleaseDeposit p, Map<String, String> fileds) {
        fileds.put("APPID",p.getmApplicationId());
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

        Location_DBHelper.getDBHelper().inster(ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * Hands where to the helper as is, so it must carry its own where keyword, as every caller
     * here does; the boolean is what the helper returns.
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where){
        return Location_DBHelper.getDBHelper().delete(ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);

    }

    /**
     * flag is quoted without wildcards, so this LIKE matches the exact flag text unless the caller
     * includes % or _ in it.
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no, String flag){
        String where = " where " + "APPID" +" =" + quote(appId)
                + " and " + "USERID" + "=" + quote(userid)
                + " and " + "SEG_NO" + "=" + quote(seg_no)
                + " and " + "FLAG" +" like " + quote(flag);
        return deleteReleaseDepositCheckInInfo(where);

    }
    /**
     * Removes every row for this APPID, user and seg_no, whatever its FLAG or SENDSTATE.
     */
    public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no){
        String where = " where " + "APPID" +" =" + quote(appId)
                + " and " + "USERID" + "=" + quote(userid)
                + " and " + "SEG_NO" + "=" + quote(seg_no);
        return deleteReleaseDepositCheckInInfo(where);

    }
    public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState){
        String where = " where " + "APPID" +" =" + quote(appId)
                + " and " + "USERID" + "=" + quote(userid)
                + " and " + "SEG_NO" + "=" + quote(seg_no)
                + " and " + "SENDSTATE" + "=" + quote(sendState);
        return deleteReleaseDepositCheckInInfo(where);

    }


    /**
     * Deletes only when the user id is non-empty and some row for this APPID, user and seg_no has
     * a SENDSTATE containing y, such as py or fy. The delete then removes all rows for that key
     * whatever their send state; it returns false when nothing qualified.
     */
    public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no){
        boolean result = false;
        if(userid != null && !("").equals(userid)){
            boolean isExist = isExistRecord(appId, ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, 
            		"SENDSTATE" + " like '%y%'" + " and " +
            		"USERID" + "=" + quote(userid) + " and " +
                    "SEG_NO" + "=" + quote(seg_no));
            if(isExist){
                result = deleteReleaseDepositInfoById(appId, userid, seg_no);
            }
        }
        return result;

    }
    /**
     * Same existence check as the string overload, but the delete is narrowed to rows whose
     * SENDSTATE equals the item's own send state exactly.
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item){
        boolean result = false;
        if(item != null && !TextUtils.isEmpty(item.getUserid())){
            boolean isExist = isExistRecord(item.getmApplicationId(), ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
            		"SENDSTATE" + " like '%y%'" + " and " +
            		"USERID" + "=" + quote(item.getUserid()) + " and " +
                    "SEG_NO" + "=" + quote(item.getseg_no()));
            if(isExist){
                result = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),item.getSendState());
            }
        }
        return result;

    }


    /**
     * Runs where as given, keyword included, and builds one ReleaseDeposit per row. The whole loop
     * shares one try, so any exception, such as a key missing from SELFJSON read with getString,
     * ends it; the rows built before that are still returned.
     */
    public static ArrayList<ReleaseDeposit> getReleaseDepositInfoList(String where){
    	
        ArrayList<ReleaseDeposit> resultList = new ArrayList<ReleaseDeposit>();
        List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
        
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
        ArrayList<Map<String,String>> list = Location_DBHelper.getDBHelper().query(ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
        try{

            ArrayList<Map<String, String>> result =list;
            for(int i=0;i<result.size();i++){
                Map<String ,String> resultInfo = result.get(i);
                subitems = new ArrayList<BaseSubItem>();
                ReleaseDeposit ReleaseDeposit = new ReleaseDeposit();
                ReleaseDeposit.setUserid(resultInfo.get("USERID"));
                // FLAG must parse as an int; otherwise the exception ends the loop and this row
                // and all later rows are left out.
                ReleaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                ReleaseDeposit.setmApplicationId(resultInfo.get("APPID"));
                ReleaseDeposit.setShyj(resultInfo.get("SHYJ"));
                ReleaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
                ReleaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
                ReleaseDeposit.setSendState(resultInfo.get("SENDSTATE"));

                // Rows in state py show the next approval node, fy rows show the node they were
                // returned to, and any other send state shows APPLY_STATUS.
                if("py".equals(resultInfo.get("SENDSTATE"))){   // 待审核 下一节点
                    ReleaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                }else if("fy".equals(resultInfo.get("SENDSTATE"))){
                    ReleaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
                }else {
                    ReleaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
                }
                ReleaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                ReleaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                ReleaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));

                // SELFJSON values are applied after the column values, so apply id, seg_no and
                // can_operate end up with the JSON's values, and future_status later replaces the
                // apply status chosen above; shzt comes from next_status.
                String jsonStr = resultInfo.get("SELFJSON");
                JSONObject obj = new JSONObject(jsonStr);
                ReleaseDeposit.setCurrency_name(obj.getString("currency_name"));
                ReleaseDeposit.setmApplicationId(obj.getString("apply_id"));
                ReleaseDeposit.setShzt(obj.getString("next_status"));
                ReleaseDeposit.setseg_no(obj.getString("seg_no"));
                ReleaseDeposit.setCan_operate(obj.getString("can_operate"));
                ReleaseDeposit.setApply_remark(obj.getString("apply_remark"));
                ReleaseDeposit.setContract_id(obj.getString("contract_id"));
                ReleaseDeposit.setApply_group_name(obj.getString("apply_group_name"));
                ReleaseDeposit.setSign_user_name(obj.getString("sign_user_name"));
                ReleaseDeposit.setIf_lead_audit(obj.getString("if_lead_audit"));
                ReleaseDeposit.setContract_total_qty(obj.getString("contract_total_qty"));
                ReleaseDeposit.setTo_where(obj.getString("to_where"));
                ReleaseDeposit.setApply_date(obj.getString("apply_date"));
                ReleaseDeposit.setSign_group_name(obj.getString("sign_group_name"));
                ReleaseDeposit.setPeriod_num(obj.getString("period_num"));
                // Each amount goes through StringUtils.nvl with default "0", is parsed as a double
                // and reformatted to two decimals; text that is not a number throws and ends the
                // loop.
                double free_amount = Double.parseDouble(StringUtils.nvl(obj.getString("free_amount"), "0"));
                double earnest_money = Double.parseDouble(StringUtils.nvl(obj.getString("earnest_money"), "0"));
                double contract_amount = Double.parseDouble(StringUtils.nvl(obj.getString("contract_amount"), "0"));
                double balance_amount = Double.parseDouble(StringUtils.nvl(obj.getString("balance_amount"), "0"));
                double amount_sale_price_at = Double.parseDouble(StringUtils.nvl(obj.getString("amount_sale_price_at"), "0"));
                double customeramount = Double.parseDouble(StringUtils.nvl(obj.getString("customeramount"), "0"));
                ReleaseDeposit.setFree_amount(formatFloatNumber(free_amount));
                ReleaseDeposit.setEarnest_money(formatFloatNumber(earnest_money));
                ReleaseDeposit.setContract_amount(formatFloatNumber(contract_amount));
                ReleaseDeposit.setBalance_amount(formatFloatNumber(balance_amount));
                ReleaseDeposit.setAmount_sale_price_at(formatFloatNumber(amount_sale_price_at));
                ReleaseDeposit.setEarnest_ratio(obj.getString("earnest_ratio"));
                ReleaseDeposit.setCustomeramount(formatFloatNumber(customeramount));
                ReleaseDeposit.setCustomer_id(obj.getString("customer_id"));
                ReleaseDeposit.setLock_amount(obj.getString("lock_amount"));
                ReleaseDeposit.setApply_id(obj.getString("apply_id"));
                ReleaseDeposit.setCust_name(obj.getString("cust_name"));
                ReleaseDeposit.setRelease_atpresent(obj.getString("release_atpresent"));
                ReleaseDeposit.setSale_output_weight(obj.getString("sale_putout_weight"));
                ReleaseDeposit.setStock_weight(obj.getString("stock_weight"));
                ReleaseDeposit.setOutput_rate(obj.getString("putout_rate"));
                ReleaseDeposit.setApply_status(obj.getString("future_status"));
                // dept_name and seg_name are optional and guarded by has, unlike the getString
                // reads above, which throw when a key is absent.
                if(obj.has("dept_name")){
                    ReleaseDeposit.setmDept_name(obj.optString("dept_name"));
                }
                if(obj.has("seg_name")){
                    ReleaseDeposit.setmCompany(obj.getString("seg_name"));
                }

                // zixiang is required; an empty array marks other contracts invisible, while any
                // entries make them visible and each becomes one sub-item.
                JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                if( zixiangJsonArray.length()==0){
                    ReleaseDeposit.setOtherContracts("invisible");
                }else{
                    ReleaseDeposit.setOtherContracts("visible");
                }
                for (int j = 0; j < zixiangJsonArray.length(); j++) {
                    JSONObject zxobj  = zixiangJsonArray.getJSONObject(j);
                    ReleaseDepositSubItem ps = new ReleaseDepositSubItem();
                    ps.setContract_id(zxobj.getString("contract_id"));
                    ps.setNo_bill_amount(zxobj.getString("no_bill_amount"));
                    ps.setFree_amount(zxobj.getString("free_amount"));
                    ps.setNo_bill_qty(zxobj.getString("no_bill_qty"));
                    ps.setLock_amount(zxobj.getString("lock_amount"));
                    ps.setActual_ratio(zxobj.getString("actual_ratio"));
                    ps.setEarnest_ratio(zxobj.getString("earnest_ratio"));
                    subitems.add(ps);

                }
                ReleaseDeposit.setSubItems(subitems);
                resultList.add(ReleaseDeposit);
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return resultList;

    }

    /**
     * Returns false without querying when any argument is null or empty. Otherwise it reports
     * whether some row matches this APPID plus whereParams, which must be a bare condition because
     * the where keyword is added here.
     */
    public static boolean isExistRecord(String appid,String tableName, String whereParams){

        if(appid == null || ("").equals(appid)){
            return false;
        }
        if(tableName == null || ("").equals(tableName)){
            return false;
        }
        if(whereParams == null || ("").equals(whereParams)){
            return false;
        }

        ArrayList<Map<String,String>> list = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID=" + quote(appid) +" and " + whereParams,null, null);

        if(list.size() != 0){
            return true;
        }
        return false;
    }

    /**
     * A null map returns false without touching the table; otherwise where is passed to the helper
     * unchanged.
     */
    public static boolean updateReleaseDepositInfo(Map<String,String> updateFileds,String where){
        if(updateFileds == null){
            return false;
        }

        return Location_DBHelper.getDBHelper().update(ReleaseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
    }

    /**
     * 同步解冻申请数据中已经删除的数据到本地数据库
     * @param list 同步的解冻申请数据
     */
    public static void checkApplyId_ReleaseDeposit(List<ReleaseDeposit> list){

        //取得本地待处理的解冻申请数据
        String userid = list.get(0).getUserid();
        // The user id comes from the list's first element, so the list must be non-empty;
        // list.get(0) throws on an empty one before this query runs.
        List<ReleaseDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+quote(userid)+" and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            // Keys join apply id and seg_no, so A1 and S1 give A1S1; index i stays aligned with
            // dealDataList, so the delete below can read the matching row.
            localDealList.add(dealDataList.get(i).getmApplicationId()+
            		dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            netDealList.add(list.get(i).getmApplicationId()+
            		list.get(i).getseg_no());
        }

        for (int i = 0; i < localDealList.size(); i++) {
            if(!netDealList.contains(localDealList.get(i))){
                // The delete matches APPID, user and seg_no only, so it also removes rows with the
                // same key that are not pending.
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
            }
        }
    }

    //删除本地数据库待处理数据
    public static void deleteDealData(List<ReleaseDeposit> list){

        // Needs a non-empty list, and only the first element's user id is used from it.
        String userid = list.get(0).getUserid();
        List<ReleaseDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+quote(userid)+" and flag like '%2%'");
        for (int i = 0; i < dealDataList.size(); i++) {
            // Deletes by APPID, user and seg_no, so rows with those keys go whatever their FLAG.
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
        }
    }

    /**
     * String.valueOf turns null into the text null, so a null value compares against the string
     * 'null' rather than SQL NULL; sqlEscapeString adds surrounding single quotes and doubles
     * inner ones, so ab'c becomes 'ab''c'.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * The pattern forces two decimals but no integer digit, so 1234.5 gives 1234.50 and 0.5 gives
     * .50. Exact zero is special-cased to 0.00 because the pattern alone would give .00; rounding
     * uses DecimalFormat's default half-even mode.
     */
    public static String formatFloatNumber(double value) {
        String s ;
        if(value!=0){
            DecimalFormat df = new DecimalFormat("########.00");
            s = df.format(value);
        }else {
            s = "0.00";
        }
        return s;
    }

}
