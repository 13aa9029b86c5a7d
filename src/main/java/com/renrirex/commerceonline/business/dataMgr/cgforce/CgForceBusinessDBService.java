/*
 * Keeps a local table of approval records, working through Location_DBHelper. checkTable creates
 * the table, or drops and recreates it when its columns change. insterReleaseDepositTblInfo syncs
 * a server list into it, inserting new entries and deleting local ones the server no longer
 * returns. getReleaseDepositInfoList reads rows back and rebuilds each record mostly from its
 * stored SELFJSON. Where clauses are built as strings with values quoted through sqlString, and
 * the delete helpers narrow rows by APPID, USERID, SEG_NO, and FLAG or SENDSTATE.
 */
package com.renrirex.commerceonline.business.dataMgr.cgforce;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CgForce;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CgForceBusinessDBService {

    /**
     * Turns the column/type pairs from the constants into a map keyed by column name, then asks
     * the helper to create the table with an autoincrement key; a HashMap keeps no column order.
     */
    public static void createReleaseDepositTbl() {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < CgForceBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
            fileds.put(CgForceBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
                    CgForceBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * 创建数据表
     */
    public static void creatTable() {
        createReleaseDepositTbl();
    }

    /**
     * 检查表结构是否改变 并作出相应调整
     */
    public static void checkTable() {
        // Creates the table on first use; otherwise compares it with the declared fields.
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);

        if (!tblExist) {
            createReleaseDepositTbl();
        } else {
            // When checkTblChg returns true the table is dropped and rebuilt empty, so every
            // stored row is lost.
            if (Location_DBHelper.checkTblChg(CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                    CgForceBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
                Location_DBHelper.getDBHelper().dropTable(CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }

        }
    }

    /**
     * 插入数据
     *
     * @param CgForceInfoList
     */
    public static void insterReleaseDepositTblInfo(List<CgForce> CgForceInfoList) {

        // A null list changes nothing, but an empty list still runs the FLAG-2 delete below.
        if (CgForceInfoList == null) {
            return;
        }
        //先删除本地打回代办（flag like '%2%'）的数据，防止重复
        deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
        int i = 0;
        for (i = 0; i < CgForceInfoList.size(); i++) {
            CgForce p = CgForceInfoList.get(i);
            Map<String, String> fileds = new HashMap<String, String>();
            // Inserts an item only when no row with the same APPID, user and segment has a FLAG
            // containing 2; a matched item is skipped.
            if (!isExistRecord(p.getmApplicationId(), CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT
                    , " FLAG like '%" + "2" + "%' and USERID=" + sqlString(p.getUserid()) + " and SEG_NO=" + sqlString(p.getseg_no()))) {
                insertData(p, fileds);

            } else {
                continue;
            }
        }

        List<String> netidlist = new ArrayList<String>();
        CgForce CgForce2 = new CgForce();
        // Collects every server APPID. After the loop CgForce2 holds the last item, whose user id
        // and segment number scope the queries and deletes below; with an empty list it stays a
        // new CgForce.
        for (i = 0; i < CgForceInfoList.size(); i++) {
            CgForce2 = CgForceInfoList.get(i);

            netidlist.add(CgForceInfoList.get(i).getmApplicationId());
        }
        List<String> localidlist = new ArrayList<String>();

        ArrayList<CgForce> CgForceList = getReleaseDepositInfoList("where USERID=" + sqlString(CgForce2.getUserid()));
        for (i = 0; i < CgForceList.size(); i++) {
            localidlist.add(CgForceList.get(i).getmApplicationId());

        }

        List<String> localDoneList = new ArrayList<String>();

        // Local rows for that user whose FLAG contains 5; these are kept even when the server no
        // longer lists them.
        ArrayList<CgForce> doneReleaseDepositList = getReleaseDepositInfoList("where USERID=" + sqlString(CgForce2.getUserid()) + " and flag like '%5%'");
        for (i = 0; i < doneReleaseDepositList.size(); i++) {
            localDoneList.add(doneReleaseDepositList.get(i).getmApplicationId());

        }

        List<String> servLocalId_id = new ArrayList<>();


        // Local ids that the server list lacks; for example, local A, B, C against server A gives
        // B and C.
        for (i = 0; i < localidlist.size(); i++) {
            if (!netidlist.contains(localidlist.get(i))) {
                servLocalId_id.add(localidlist.get(i));


            }

        }


        // When any done rows exist, the inner loop deletes every stale id not in the done list and
        // the break ends the outer loop; otherwise each stale id is deleted in turn. With stale B
        // and C and C done, only B is deleted.
        for (i = 0; i < servLocalId_id.size(); i++) {
            if(localDoneList.size()!=0) {
                for (int j = 0; j < servLocalId_id.size(); j++) {
                    if(!localDoneList.contains(servLocalId_id.get(j))){
                        deleteReleaseDepositCheckInInfo("where APPID=" + sqlString(servLocalId_id.get(j)) + " and USERID=" + sqlString(CgForce2.getUserid()) + " and SEG_NO=" + sqlString(CgForce2.getseg_no()));
                    }
                }
                break;
            }else{
                    deleteReleaseDepositCheckInInfo("where APPID=" + sqlString(servLocalId_id.get(i)) + " and USERID=" + sqlString(CgForce2.getUserid()) + " and SEG_NO=" + sqlString(CgForce2.getseg_no()));

            }
        }

    }

    /**
     * 插入数据
     *
     * @param p
     * @param fileds
     */
    private static void insertData(CgForce p, Map<String, String> fileds) {
        // FLAG is stored as the text of its int, and UPDATETIME as the current time in epoch
        // milliseconds.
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

        Location_DBHelper.getDBHelper().inster(
                CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * 删除数据
     *
     * @param where
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where) {
        boolean result = false;
        // The where text is passed to the helper as given, including its leading where keyword,
        // and the helper's result is returned.
        result = Location_DBHelper.getDBHelper().delete(
                CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
        return result;
    }

    /**
     * 按标识删除数据
     *
     * @param appId 申请标识
     * @return
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid, String seg_no, String FLAG) {
        // FLAG is matched with LIKE against the quoted value, so a pattern such as %2% can be
        // passed.
        String where = " where APPID =" + sqlString(appId) + " and USERID=" + sqlString(userid) + " and SEG_NO=" + sqlString(seg_no) + " and FLAG like " + sqlString(FLAG);
        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * 按申请标识删除数据
     *
     * @param appId 申请标识
     * @return
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no) {
        String where = " where APPID =" + sqlString(appId) + " and USERID=" + sqlString(userid) + " and SEG_NO=" + sqlString(seg_no);
        return deleteReleaseDepositCheckInInfo(where);

    }

    /**
     * 按申请标识及发送状态删除数据
     *
     * @param appId 申请标识
     * @return
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState) {
        String where = " where APPID =" + sqlString(appId) + " and USERID=" + sqlString(userid) + " and SEG_NO=" + sqlString(seg_no) + " and SENDSTATE=" + sqlString(sendState);
        return deleteReleaseDepositCheckInInfo(where);

    }

    /**
     * 删除已发送数据
     *
     * @param userId
     * @param appId
     * @return
     */
    public static boolean deleteReleaseDeposit(String appId, String userId, String seg_no) {
        boolean result = false;
        // Returns false without touching the table when userId is null or empty.
        if (null == userId || "".equals(userId)) {
            return result;
        }
        // Deletes only when a row for this APPID, user and segment has a SENDSTATE containing y.
        boolean isExist = isExistRecord(appId, CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT
                , "SENDSTATE like '%" + "y" + "%' and USERID=" + sqlString(userId) + " and SEG_NO=" + sqlString(seg_no));
        if (isExist) {
            result = deleteReleaseDepositInfoById(appId, userId, seg_no);
        }
        return result;
    }

    /**
     * 删除已发送数据
     *
     * @param businessInfo
     * @return
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo businessInfo) {
        boolean result = false;
        // Returns false for a null record or an empty user id.
        if (null == businessInfo || TextUtils.isEmpty(businessInfo.getUserid())) {
            return result;
        }
        result = isExistRecord(businessInfo.getmApplicationId(), CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT
                , "SENDSTATE like '%" + "y" + "%' and USERID=" + sqlString(businessInfo.getUserid()) + " and SEG_NO=" + sqlString(businessInfo.getseg_no()));
        if (result) {
            // Unlike the string overload, the final delete also requires SENDSTATE to equal the
            // record's current send state.
            result = deleteReleaseDepositInfoById(businessInfo.getmApplicationId(), businessInfo.getUserid(), businessInfo.getseg_no(), businessInfo.getSendState());
        }
        return result;
    }

    /**
     * 查询数据
     *
     * @return
     */
    public static ArrayList<CgForce> getReleaseDepositInfoList(String where) {
        ArrayList<CgForce> resultList = new ArrayList<CgForce>();
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();

        String orderBy = "";

        String tableName = CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT;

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


        // Rows come back as maps from column name to string value; a null where reaches the helper
        // unchanged.
        result = Location_DBHelper.getDBHelper().query(tableName, columns,
                where, null, orderBy);

        // One catch wraps the whole loop, so a bad row ends the scan and only the rows before it
        // are returned.
        try {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);

                CgForce releaseDeposit = new CgForce();
                releaseDeposit.setUserid(resultInfo
                        .get("USERID"));
                // FLAG must hold integer text; a parse failure jumps to the catch below.
                releaseDeposit.setFlag(Integer.parseInt(resultInfo
                        .get("FLAG")));
                releaseDeposit.setmApplicationId(resultInfo
                        .get("APPID"));
                releaseDeposit.setShyj(resultInfo
                        .get("SHYJ"));
                releaseDeposit.setseg_no(resultInfo
                        .get("SEG_NO"));

                releaseDeposit.setCan_operate(resultInfo
                        .get("CAN_OPERATE"));

                releaseDeposit.setSendState(resultInfo
                        .get("SENDSTATE"));
                releaseDeposit.setNext_status_name(resultInfo
                        .get("NEXT_STATUS_NAME"));
                releaseDeposit.setRefuse_status(resultInfo
                        .get("REFUSE_STATUS"));
                releaseDeposit.setSelfJson(resultInfo
                        .get("SELFJSON"));


                //非常重要的初始化
                String jsonStr = resultInfo
                        .get("SELFJSON");
                // SELFJSON overrides the column values. apply_id, seg_no and can_operate are read
                // with getString, which throws when the key is absent, while the later fields
                // default to an empty string.
                JSONObject obj = new JSONObject(jsonStr);
                releaseDeposit.setmApplicationId(obj.getString("apply_id"));
                releaseDeposit.setseg_no(obj.getString("seg_no"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                // The user id is replaced by the id of the currently signed-in user, not the
                // stored USERID.
                releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
                releaseDeposit.setSeg_no(obj.has("seg_no") ? obj.getString("seg_no") : "");
                releaseDeposit.setApply_id(obj.has("apply_id") ? obj.getString("apply_id") : "");
                releaseDeposit.setContract_id(obj.has("contract_id") ? obj.getString("contract_id") : "");
                releaseDeposit.setContract_status(obj.has("contract_status") ? obj.getString("contract_status") : "");
                releaseDeposit.setContract_status_desc(obj.has("contract_status_desc") ? obj.getString("contract_status_desc") : "");
                releaseDeposit.setForce_commiter(obj.has("force_commiter") ? obj.getString("force_commiter") : "");
                releaseDeposit.setForce_commiter_name(obj.has("force_commiter_name") ? obj.getString("force_commiter_name") : "");
                releaseDeposit.setForce_submit_date(obj.has("force_submit_date") ? obj.getString("force_submit_date") : "");
                releaseDeposit.setForce_status(obj.has("force_status") ? obj.getString("force_status") : "");
                releaseDeposit.setForce_status_desc(obj.has("force_status_desc") ? obj.getString("force_status_desc") : "");
                releaseDeposit.setForce_reason(obj.has("force_reason") ? obj.getString("force_reason") : "");
                releaseDeposit.setExpected_return_date(obj.has("expected_return_date") ? obj.getString("expected_return_date") : "");
                releaseDeposit.setReality_return_date(obj.has("reality_return_date") ? obj.getString("reality_return_date") : "");
                releaseDeposit.setIs_end(obj.has("is_end") ? obj.getString("is_end") : "");
                releaseDeposit.setIs_end_desc(obj.has("is_end_desc") ? obj.getString("is_end_desc") : "");
                releaseDeposit.setProduct_type_id(obj.has("product_type_id") ? obj.getString("product_type_id") : "");
                releaseDeposit.setProduct_type_name(obj.has("product_type_name") ? obj.getString("product_type_name") : "");
                releaseDeposit.setDelivery_period(obj.has("delivery_period") ? obj.getString("delivery_period") : "");
                releaseDeposit.setCustomer_id(obj.has("customer_id") ? obj.getString("customer_id") : "");
                releaseDeposit.setCustomer_name(obj.has("customer_name") ? obj.getString("customer_name") : "");
                releaseDeposit.setPay_style(obj.has("pay_style") ? obj.getString("pay_style") : "");
                releaseDeposit.setPay_style_name(obj.has("pay_style_name") ? obj.getString("pay_style_name") : "");
                releaseDeposit.setSale_user_id(obj.has("sale_user_id") ? obj.getString("sale_user_id") : "");
                releaseDeposit.setSale_user_name(obj.has("sale_user_name") ? obj.getString("sale_user_name") : "");
                releaseDeposit.setTotal_amount(obj.has("total_amount") ? obj.getString("total_amount") : "");
                releaseDeposit.setTotal_weight(obj.has("total_weight") ? obj.getString("total_weight") : "");
                releaseDeposit.setContract_effect_date(obj.has("contract_effect_date") ? obj.getString("contract_effect_date") : "");
                releaseDeposit.setIs_overdue(obj.has("is_overdue") ? obj.getString("is_overdue") : "");
                releaseDeposit.setIs_overdue_desc(obj.has("is_overdue_desc") ? obj.getString("is_overdue_desc") : "");
                releaseDeposit.setIssue_date(obj.has("issue_date") ? obj.getString("issue_date") : "");
                releaseDeposit.setArear_amount(obj.has("arear_amount") ? obj.getString("arear_amount") : "");
                releaseDeposit.setNext_status(obj.has("next_status") ? obj.getString("next_status") : "");
                releaseDeposit.setFuture_status(obj.has("future_status") ? obj.getString("future_status") : "");

                resultList.add(releaseDeposit);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultList;

    }

    /**
     * Quotes a value for SQL: sqlEscapeString wraps it in single quotes and doubles inner ones, so
     * O'Neil becomes 'O''Neil', and a null becomes the quoted text 'null' through String.valueOf.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns true when at least one row matches the APPID and the extra condition; any null or
     * empty argument gives false without a query. whereParams is appended raw after "and", so it
     * must be a complete condition without a where keyword.
     */
    public static boolean isExistRecord(String appid, String tableName,
                                       String whereParams) {
        boolean result = false;

        if (null == appid || "".equals(appid)) {
            return result;
        }

        if (null == tableName || "".equals(tableName)) {
            return result;
        }

        if (null == whereParams || "".equals(whereParams)) {
            return result;
        }

        List<Map<String, String>> reList = new ArrayList<Map<String, String>>();
        String where = " where APPID=" + sqlString(appid) + " and " + whereParams;
        reList = Location_DBHelper.getDBHelper().query(tableName, null, where,
                null, null);

        if (reList.size() == 0) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 更新数据表
     *
     * @param updateFileds
     * @param where
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
        // A null map returns false without a query; the where text is passed on as given.
        if (null == updateFileds) {
            return false;
        }
        return Location_DBHelper.getDBHelper().update(
                CgForceBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
    }

    /**
     * 检查申请id，本地表中存在而网络数据中不存在的记录从表中删除
     *
     * @param list
     */
    public static void checkApplyId_ReleaseDeposit(
            List<CgForce> list) {
        // Needs a non-empty list, because the user id is taken from its first item.
        String userid = list.get(0).getUserid();
        List<CgForce> dealDataList = getReleaseDepositInfoList("where USERID=" + sqlString(userid) + " and flag like '%" + "2" + "%'");
        List<String> local_id = new ArrayList<>();
        int i = 0;
        for (i = 0; i < dealDataList.size(); i++) {
            // Keys join the apply id and the segment number, so A1 and S01 give A1S01, and the
            // same id in another segment counts as a different record.
            local_id.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
        }
        List<String> serverApply_id = new ArrayList<>();
        for (i = 0; i < list.size(); i++) {
            serverApply_id.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
        }
        // local_id and dealDataList share indices, so the row at i is the one whose key the server
        // list lacks.
        for (i = 0; i < local_id.size(); i++) {
            if (!serverApply_id.contains(local_id.get(i))) {
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
                        dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
            }
        }
    }

    /**
     * 删除代办的所有数据
     *
     * @param list
     */
    public static void deleteDealData(List<CgForce> list) {
        // Needs a non-empty list; every FLAG-2 row of the first item's user is removed, whatever
        // else the list holds.
        String userid = list.get(0).getUserid();
        List<CgForce> dealDataList = getReleaseDepositInfoList("where USERID=" + sqlString(userid) + " and flag like '%" + "2" + "%'");
        for (int i = 0; i < dealDataList.size(); i++) {
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),
                    dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
        }
    }
}
