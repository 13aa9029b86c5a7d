/*
 * Keeps a local cache of material process records in one table and syncs it with lists fetched
 * from the server. checkTable or creatTable builds the table from the shared column array.
 * insterReleaseDepositTblInfo replaces the rows whose FLAG contains 2, adds the new entries and
 * removes rows the server no longer returns. The delete, update and lookup helpers then act on
 * single records keyed by APPID, USERID and SEG_NO. Every where clause is built by joining
 * strings, with each value wrapped by quote. Reads rebuild entities mostly from the SELFJSON
 * column rather than from the separate columns.
 */
package com.renrirex.commerceonline.business.dataMgr.materialprocess;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialProcessDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MaterialProcessDepositBusinessDBService {

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so O'Neil
     * becomes 'O''Neil'. String.valueOf turns a null into the literal text null.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * 建表
     */
    public static void createReleaseDepositTbl() {
        // Turns the name and type pairs into a map for the helper; the order of the array is not
        // carried over.
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i<TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
            fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }


    public static void creatTable() {
        createReleaseDepositTbl();

    }

    public static void checkTable() {
        // A missing table is created. An existing table is dropped and recreated when checkTblChg
        // reports a change, which discards every cached row.
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_RELEASEDEPOSIT);
        if (tblExist == false) {
            createReleaseDepositTbl();

        } else {
            boolean checkRe = Location_DBHelper.checkTblChg(BusinessTable.TABLE_RELEASEDEPOSIT, TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
            if (checkRe) {
                Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }

        }
    }

    /**
     * A null list returns at once. An empty list still runs the pruning steps below.
     */
    public static void insterReleaseDepositTblInfo(List<MaterialProcessDeposit> MaterialProcessDepositInfoList){
        if(MaterialProcessDepositInfoList==null){
            return;
        }
        // Clears every row whose FLAG contains the digit 2 before the new list is written. Flags
        // of 2, 12 and 20 all match.
        deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
        for (int i = 0; i < MaterialProcessDepositInfoList.size(); i++) {
            MaterialProcessDeposit entity = MaterialProcessDepositInfoList.get(i);
            Map<String, String> fileds = new HashMap<String, String>();
            // Skips an entry when a row with the same APPID, user and SEG_NO and a 2 in FLAG
            // already exists. Those rows were just deleted, so this only stops a repeated id in
            // the same list after an earlier copy with such a flag was inserted.
            boolean isExistRecordInSend = isExistRecord(entity.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="+quote(entity.getUserid()) +" and SEG_NO="+quote(entity.getseg_no()));
            if(!isExistRecordInSend){
                insertData(entity, fileds);
            }
        }


        //服务器已经不存在的记录本地删除
        List<String> netIdList = new ArrayList<String>();
        // After the loop this holds the last entry of the list, and its user and SEG_NO scope all
        // the pruning below. On an empty list it stays the new blank object.
        MaterialProcessDeposit stohRecyclingInfo = new MaterialProcessDeposit();
        for (int i = 0; i < MaterialProcessDepositInfoList.size(); i++) {
            stohRecyclingInfo = MaterialProcessDepositInfoList.get(i);
            netIdList.add(MaterialProcessDepositInfoList.get(i).getmApplicationId());
        }

        List<String> localIdList = new ArrayList<String>();
        // Collects the cached ids for this user across every SEG_NO.
        ArrayList<MaterialProcessDeposit> MaterialProcessDepositList = getReleaseDepositInfoList("where USERID="+quote(stohRecyclingInfo.getUserid()));
        for (int i = 0; i < MaterialProcessDepositList.size(); i++) {
            localIdList.add(MaterialProcessDepositList.get(i).getmApplicationId());
        }

        List<String> doneList = new ArrayList<String>();
        // Rows with a 5 in FLAG are kept even when the server no longer returns them.
        ArrayList<MaterialProcessDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+quote(stohRecyclingInfo.getUserid())+" and flag like '%5%'");
        for (int i = 0; i < doneReleaseDepositList.size(); i++) {
            doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
        }

        // Collects the ids cached locally that the server list no longer contains.
        List<String> diffList = new ArrayList<String>();
        for (int i = 0; i < localIdList.size(); i++) {
            if(!netIdList.contains(localIdList.get(i))){
                diffList.add(localIdList.get(i));
            }
        }
        // When doneList is not empty, the inner loop deletes every missing id that is not in
        // doneList, and the break ends the outer loop. Otherwise each missing id is deleted in
        // turn. Example: local A, B, C, server A and done C give missing ids B and C, and only B
        // is deleted.
        for (int i = 0; i < diffList.size(); i++) {
            if(doneList.size()!=0){
                for (int j = 0; j < diffList.size(); j++) {
                    if(!doneList.contains(diffList.get(j))){
                        deleteReleaseDepositCheckInInfo("where APPID="+quote(diffList.get(j))+ " and USERID="+quote(stohRecyclingInfo.getUserid())+" and SEG_NO="+quote(stohRecyclingInfo.getseg_no()));
                    }
                }
                break;
            }
            deleteReleaseDepositCheckInInfo("where APPID="+quote(diffList.get(i))+ " and USERID="+quote(stohRecyclingInfo.getUserid())+" and SEG_NO="+quote(stohRecyclingInfo.getseg_no()));
        }
    }



    /**
     * Fills the caller's map and inserts one row. UPDATETIME is the current time in milliseconds,
     * FLAG is the int written as text, and REMARK is never written.
     */
    private static void insertData(MaterialProcessDeposit entity, Map<String, String> fileds) {
        fileds.put("APPID", entity.getmApplicationId());
        fileds.put("SELFJSON", entity.getSelfJson());
        fileds.put("FLAG", entity.getFlag() +"");
        fileds.put("SENDSTATE", entity.getSendState());
        fileds.put("SHZT", entity.getShzt());
        fileds.put("SHYJ", entity.getShyj());
        fileds.put("USERID", entity.getUserid());
        fileds.put("SEG_NO", entity.getseg_no());
        fileds.put("APPLY_STATUS", entity.getApply_status());
        fileds.put("UPDATETIME", System.currentTimeMillis() + "");
        fileds.put("DEPT_NAME", entity.getmDept_name());
        fileds.put("TELEPHONE", entity.getmTelephone());
        fileds.put("NEXT_STATUS_NAME", entity.getNext_status_name());
        fileds.put("REFUSE_STATUS", entity.getRefuse_status());
        fileds.put("CAN_OPERATE", entity.getCan_operate());
        Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * The where text is passed on as it is and must include its own "where" keyword.
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where){
        return Location_DBHelper.getDBHelper().delete(BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }
    /**
     * 根据状态删除一个审批
     * @param applyId
     * @param where
     */
    public static boolean deleteReleaseDepositInfoByFlag(String applyId,String userid,String seg_no, String where){
        boolean reuslt = false;
        // The last argument becomes a quoted LIKE pattern, so callers supply the wildcards, for
        // example %2% to match any flag that contains 2.
        String sql = " where APPID =" + quote(applyId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and FLAG like " + quote(where);
        reuslt = deleteReleaseDepositCheckInInfo(sql);
        return reuslt;
    }
    public static boolean deleteReleaseDepositInfoById(String applyId,String userid,String seg_no){
        boolean reuslt = false;
        String sql = " where APPID =" + quote(applyId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
        reuslt = deleteReleaseDepositCheckInInfo(sql);
        return reuslt;
    }
    /**
     * Works like the three-argument form but also requires SENDSTATE to equal sendStatus exactly.
     */
    public static boolean deleteReleaseDepositInfoById(String applyId,String userid,String seg_no,String sendStatus){
        boolean reuslt = false;
        String sql = " where APPID =" + quote(applyId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and SENDSTATE="+quote(sendStatus);
        reuslt = deleteReleaseDepositCheckInInfo(sql);
        return reuslt;
    }

    /**
     * 根据id和用户账号判断删除已发送的记录
     * @param applyId
     * @param userid
     * @return
     */
    public static boolean deleteReleaseDeposit(String applyId,String userid,String seg_no) {
        boolean result =false;
        // Returns false without a query when userid is null or empty. It deletes only when a
        // matching row has a y in SENDSTATE.
        if(userid!=null && !"".equals(userid)) {
            boolean isExistRecordInSend = isExistRecord(applyId, BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no));
            if (isExistRecordInSend) {
                result = deleteReleaseDepositInfoById(applyId, userid,seg_no);
            }
        }
        return result;
    }



    /**
     * 删除已发送的记录
     * @param bean
     * @return
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo bean){
        boolean result =false;
        if(bean==null||TextUtils.isEmpty(bean.getUserid())){
            return false;
        }
        // A sent row must exist, and the delete then also requires SENDSTATE to equal the bean's
        // own send state. A bean whose state differs from the stored one removes nothing.
        boolean isExistRecordInSend = isExistRecord(bean.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+quote(bean.getUserid())+" and SEG_NO="+quote(bean.getseg_no()));
        if(isExistRecordInSend){
            result = deleteReleaseDepositInfoById(bean.getmApplicationId(),bean.getUserid(), bean.getseg_no(),bean.getSendState());
        }
        return result;
    }

    /**
     * 按条件获取列表
     *
     * @param where
     * @return
     */
    public static ArrayList<MaterialProcessDeposit> getReleaseDepositInfoList(String where) {
        ArrayList<MaterialProcessDeposit> resultList = new ArrayList<MaterialProcessDeposit>();
        ArrayList<Map<String, String>> result = null;
        String limit = "";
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
        // An empty limit and null selection arguments are passed to the helper.
        result = Location_DBHelper.getDBHelper().query(BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, limit);
        try {
            Map<String, String> resultInfo = null;
            MaterialProcessDeposit stohRecyclingInfo = null;
            for (int i = 0; i < result.size(); i++) {
                resultInfo = result.get(i);
                stohRecyclingInfo = new MaterialProcessDeposit();
                stohRecyclingInfo.setUserid(resultInfo.get("USERID"));
                // FLAG must be numeric text, because Integer.parseInt throws on anything else.
                stohRecyclingInfo.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                stohRecyclingInfo.setmApplicationId(resultInfo.get("APPID"));
                stohRecyclingInfo.setShyj(resultInfo.get("SHYJ"));
                stohRecyclingInfo.setseg_no(resultInfo.get("SEG_NO"));
                stohRecyclingInfo.setCan_operate(resultInfo.get("CAN_OPERATE"));
                stohRecyclingInfo.setSendState(resultInfo.get("SENDSTATE"));
                stohRecyclingInfo.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                stohRecyclingInfo.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                String selfJson = resultInfo.get("SELFJSON");
                stohRecyclingInfo.setSelfJson(selfJson);
                // Values from SELFJSON overwrite several column values set above. APPID becomes
                // contract_id, SEG_NO and can_operate come from the JSON, SHZT comes from
                // next_status, and the user id becomes the id of the logged-in user.
                JSONObject jSon = new JSONObject(selfJson);
                stohRecyclingInfo.setSeg_no(jSon.getString("seg_no"));
                stohRecyclingInfo.setShzt(jSon.getString("next_status"));
                stohRecyclingInfo.setmApplicationId(jSon.getString("contract_id"));
                stohRecyclingInfo.setseg_no(jSon.getString("seg_no"));
                stohRecyclingInfo.setCan_operate(jSon.getString("can_operate"));
                stohRecyclingInfo.setUserid(Utils.getUserId(ExitApplication.context));
                stohRecyclingInfo.setSeg_no(jSon.getString("seg_no"));
                stohRecyclingInfo.setContract_id(jSon.getString("contract_id"));
                stohRecyclingInfo.setCust_name(jSon.getString("cust_name"));
                stohRecyclingInfo.setCust_addr(jSon.getString("cust_addr"));
                stohRecyclingInfo.setContact_person_a(jSon.getString("contact_person_a"));
                stohRecyclingInfo.setContact_tele_a(jSon.getString("contact_tele_a"));
                stohRecyclingInfo.setCust_name_b(jSon.getString("cust_name_b"));
                stohRecyclingInfo.setCust_addr_b(jSon.getString("cust_addr_b"));
                stohRecyclingInfo.setContact_person_b(jSon.getString("contact_person_b"));
                stohRecyclingInfo.setContact_tele_b(jSon.getString("contact_tele_b"));
                stohRecyclingInfo.setIsrecycle_tray(jSon.getString("isrecycle_tray"));
                stohRecyclingInfo.setIsfreight_price(jSon.getString("isfreight_price"));
                stohRecyclingInfo.setProcess_agreement(jSon.getString("process_agreement"));
                stohRecyclingInfo.setWaste_disposal_mode(jSon.getString("waste_disposal_mode"));
                stohRecyclingInfo.setOther_info(jSon.getString("other_info"));
                stohRecyclingInfo.setSettlement_mode(jSon.getString("settlement_mode"));
                stohRecyclingInfo.setSettlement_date(jSon.getString("settlement_date"));
                stohRecyclingInfo.setContract_date_begin(jSon.getString("contract_date_begin"));
                stohRecyclingInfo.setContract_date_end(jSon.getString("contract_date_end"));
                stohRecyclingInfo.setStatus(jSon.getString("status"));
                stohRecyclingInfo.setStatus_name(jSon.getString("status_name"));
                stohRecyclingInfo.setUp_user_name(jSon.getString("up_user_name"));
                stohRecyclingInfo.setUp_approval_date(jSon.getString("up_approval_date"));
                stohRecyclingInfo.setNext_status(jSon.getString("next_status"));
                stohRecyclingInfo.setCreate_person(jSon.getString("create_person"));
                stohRecyclingInfo.setCreate_date(jSon.getString("create_date"));
                stohRecyclingInfo.setM_note(jSon.getString("m_note"));
                stohRecyclingInfo.setFuture_status(jSon.getString("future_status"));
                resultList.add(stohRecyclingInfo);
            }
        } catch (Exception e) {
            // One catch surrounds the whole loop. A bad FLAG or any key missing from SELFJSON,
            // where getString throws, stops at that row, and only the rows built before it are
            // returned.
            e.printStackTrace();
        }
        return resultList;
    }

    public static boolean isExistRecord(String tbl_ApplicationLoacl_KEY_APPLYID, String table, String where) {

        // Any null or empty argument gives false without a query.
        if(tbl_ApplicationLoacl_KEY_APPLYID==null || "".equals(tbl_ApplicationLoacl_KEY_APPLYID)){
            return false;
        }

        if(table==null || "".equals(table)){
            return false;
        }

        if(where==null || "".equals(where)){
            return false;
        }
        ArrayList<Map<String, String>> result = null;
        // The extra condition is appended after "and", so it must be a bare condition without the
        // "where" keyword, unlike the where strings of the other helpers.
        result = Location_DBHelper.getDBHelper().query(table, null, " where APPID=" + quote(tbl_ApplicationLoacl_KEY_APPLYID) + " and " + where, null, null);
        if(result.size()==0){
            return false;
        }
        return true;
    }


    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String whereStr) {
        boolean updateRe = false;
        // A null map returns false, and whereStr is passed on unchanged.
        if (updateFileds == null) {
            return false;
        }
        updateRe = Location_DBHelper.getDBHelper().update(BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, whereStr);
        return updateRe;
    }

    /**
     * 若服务器已删除某记录则本地也删除该记录
     * @param list
     */
    public static void checkApplyId_ReleaseDeposit(List<MaterialProcessDeposit> list) {
        // The list must not be empty, since get(0) throws on an empty list, and only the user id
        // of its first entry is used.
        String userid = list.get(0).getUserid();
        List<MaterialProcessDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+quote(userid) +" and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            // Each key joins the application id and SEG_NO, so id A1 with SEG_NO S01 gives A1S01.
            // The local ids come from the contract_id in SELFJSON, as getReleaseDepositInfoList
            // sets them.
            localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
        }
        // localDealList was built in the same order as dealDataList, so index i picks the matching
        // record to delete.
        for (int i = 0; i < localDealList.size(); i++) {
            if(!netDealList.contains(localDealList.get(i))){
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
            }
        }
    }

    public static void deleteDealData(List<MaterialProcessDeposit> list) {
        // The list must not be empty here either. Every row of that user with a 2 in FLAG is
        // deleted, whatever the server returned.
        String userid = list.get(0).getUserid();
        List<MaterialProcessDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+quote(userid) +" and flag like '%2%'");
        for (int j = 0; j < dealDataList.size(); j++) {
            deleteReleaseDepositInfoById(dealDataList.get(j).getmApplicationId(),dealDataList.get(j).getUserid(), dealDataList.get(j).getseg_no());
        }
    }
	
}
