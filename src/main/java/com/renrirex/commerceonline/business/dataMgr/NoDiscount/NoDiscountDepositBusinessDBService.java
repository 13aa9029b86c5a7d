/*
 * Keeps a local cache of NoDiscountDeposit records in tbl_NoDiscount. The table is created or
 * rebuilt from the constants column list. insterReleaseDepositTblInfo syncs a network list into
 * the table: it clears FLAG-2 rows, inserts the new records, then deletes the user's local rows
 * that no longer appear in the list unless their FLAG contains 5. Reads rebuild objects from a few
 * columns plus the SELFJSON blob. All filters are raw where strings, with values quoted by
 * sqlValue.
 */
package com.renrirex.commerceonline.business.dataMgr.NoDiscount;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.NoDiscount.NoDiscountDepositBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.NoDiscount.NoDiscountDepositBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.NoDiscountDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 无需折价
 */
public class NoDiscountDepositBusinessDBService {

    public static void createReleaseDepositTbl() {
        // The array is copied into a HashMap, so the helper receives the columns in no fixed
        // order.
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
            fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper()
                .creadTableAutoincrementKey(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * 创建表
     */
    public static void creatTable() {
        createReleaseDepositTbl();
    }

    /**
     * 检查表是否改变
     */
    public static void checkTable() {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_RELEASEDEPOSIT);
        if (!tblExist) {
            createReleaseDepositTbl();
        } else {
            // When the stored columns differ from the array, the table is dropped and recreated,
            // and every cached row is discarded.
            boolean isChg = Location_DBHelper.checkTblChg(BusinessTable.TABLE_RELEASEDEPOSIT, TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
            if (isChg) {
                Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }
        }
    }

    /**
     * 网络数据进行保存
     * 从网络请求的数据
     *
     * @param noDiscountDepositInfoList
     */
    public static void insterReleaseDepositTblInfo(List<NoDiscountDeposit> noDiscountDepositInfoList) {
        // A null list leaves the table untouched. An empty list still runs the FLAG-2 purge below
        // and the later user filters.
        if (noDiscountDepositInfoList == null) {
            return;
        }
        // Deletes rows for every user whose FLAG text contains the digit 2, which matches 2, 12 or
        // 20 alike.
        deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
        NoDiscountDeposit p;
        Map<String, String> fileds;

        for (int i = 0; i < noDiscountDepositInfoList.size(); i++) {
            p = noDiscountDepositInfoList.get(i);
            fileds = new HashMap<String, String>();
            // Since FLAG-2 rows were just removed, this check only skips a second record in this
            // list that has the same APPID, user and segment and a FLAG containing 2. Records with
            // other flags are always inserted, and so is one with an empty APPID, because
            // isExistRecord returns false for it.
            if (!isExistRecord(p.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID=" + sqlValue(p.getUserid()) + " and SEG_NO=" + sqlValue(p.getseg_no()))) {
                insertData(p, fileds);
            }

        }

        List<String> netIdList = new ArrayList<>();
        // After the loop, releasejd is the last list element. Its user id and seg_no drive every
        // later filter, so the whole list is treated as one user and one segment.
        NoDiscountDeposit releasejd = new NoDiscountDeposit();
        for (int i = 0; i < noDiscountDepositInfoList.size(); i++) {
            releasejd = noDiscountDepositInfoList.get(i);
            netIdList.add(noDiscountDepositInfoList.get(i).getmApplicationId());
        }

        List<String> localIdList = new ArrayList<>();//本地的
        ArrayList<NoDiscountDeposit> roList = getReleaseDepositInfoList("where USERID=" + sqlValue(releasejd.getUserid()));
        for (int i = 0; i < roList.size(); i++) {
            localIdList.add(roList.get(i).getmApplicationId());
        }

        List<String> doneList = new ArrayList<>();
        // Rows whose flag contains 5 are collected here and are exempt from the stale-row
        // deletion.
        ArrayList<NoDiscountDeposit> doneRList = getReleaseDepositInfoList("where USERID=" + sqlValue(releasejd.getUserid()) + " and flag like '%5%'");
        for (int i = 0; i < doneRList.size(); i++) {
            doneList.add(doneRList.get(i).getmApplicationId());
        }

        // delList holds the local APPIDs of this user that the network list no longer contains.
        List<String> delList = new ArrayList<>();
        for (int i = 0; i < localIdList.size(); i++) {
            if (!netIdList.contains(localIdList.get(i))) {
                delList.add(localIdList.get(i));
            }
        }

        //删除网络数据中已不存在的本地记录
        for (int i = 0; i < delList.size(); i++) {
            // When done rows exist, the inner loop deletes every delList entry not in doneList,
            // and the break stops the outer loop after one pass. Example: local {A,B,C}, net {A},
            // done {C} gives delList {B,C}, and only B is deleted.
            if (doneList.size() != 0) {
                for (int j = 0; j < delList.size(); j++) {
                    if (!doneList.contains(delList.get(j))) {
                        deleteReleaseDepositCheckInInfo("where APPID=" + sqlValue(delList.get(j)) + " and USERID=" + sqlValue(releasejd.getUserid()) + " and SEG_NO=" + sqlValue(releasejd.getseg_no()));
                    }
                }
                break;
            } else {
                // With no done rows, each stale APPID is deleted directly, filtered by the last
                // element's seg_no.
                deleteReleaseDepositCheckInInfo("where APPID=" + sqlValue(delList.get(i)) + " and USERID=" + sqlValue(releasejd.getUserid()) + " and SEG_NO=" + sqlValue(releasejd.getseg_no()));
            }
        }
    }

    private static String sqlValue(String value) {
        // String.valueOf turns null into the text "null", so a null becomes the literal 'null'.
        // sqlEscapeString adds single quotes and doubles inner quotes, so it's becomes 'it''s'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * The map keys match the column names in the constants array. DEPT_NAME and TELEPHONE are
     * written here even though reads never return them.
     */
    private static void insertData(NoDiscountDeposit p, Map<String, String> fileds) {
        fileds.put("APPID", p.getmApplicationId());
        fileds.put("SELFJSON", p.getSelfJson());
        fileds.put("FLAG", p.getFlag()+ "");
        fileds.put("SENDSTATE", p.getSendState());
        fileds.put("SHZT", p.getShzt());
        fileds.put("SHYJ", p.getShyj());
        fileds.put("USERID", p.getUserid());
        fileds.put("SEG_NO", p.getseg_no());
        fileds.put("APPLY_STATUS", p.getApply_status());
        // UPDATETIME records the insert time in epoch milliseconds.
        fileds.put("UPDATETIME", System.currentTimeMillis() + "");
        fileds.put("DEPT_NAME", p.getmDept_name());
        fileds.put("TELEPHONE", p.getmTelephone());
        fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
        fileds.put("REFUSE_STATUS", p.getRefuse_status());
        fileds.put("CAN_OPERATE",p.getCan_operate());
        Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * Every caller in this class passes the clause with its leading "where" keyword.
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where) {
        return Location_DBHelper.getDBHelper().delete(BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }

    public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no, String flag) {
        // FLAG is compared with LIKE, so a flag containing % or _ acts as a pattern. Without those
        // characters the match is exact.
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO=" + sqlValue(seg_no) + " and FLAG like " + sqlValue(flag);
        return deleteReleaseDepositCheckInInfo(where);
    }


    public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO=" + sqlValue(seg_no);
        return deleteReleaseDepositCheckInInfo(where);
    }

    public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState) {
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO=" + sqlValue(seg_no) + " and SENDSTATE=" + sqlValue(sendState);
        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * Deletes only when the appId has a row for this user and segment whose SENDSTATE contains y.
     * In that case every row for appId/user/segment is removed, whatever its SENDSTATE. It returns
     * false for an empty userid or when no such row exists.
     */
    public static boolean deleteReleaseDeposit(String appId ,String userid,String seg_no) {
        boolean flg = false;
        if(userid!=null && !"".equals(userid)){
            boolean isHavePic = isExistRecord(appId, BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no));
            if (isHavePic) {
                flg = deleteReleaseDepositInfoById(appId,userid,seg_no);
            } else {
                flg = false;
            }
        }
        return flg;
    }
    /**
     * Same check as the overload above, but the delete also requires SENDSTATE to equal the item's
     * own send state.
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
        boolean flg = false;
        if(item !=null  && !TextUtils.isEmpty(item.getUserid())){
            boolean isHavePic = isExistRecord(item.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+sqlValue(item.getUserid())+" and SEG_NO="+sqlValue(item.getseg_no()));
            if (isHavePic) {
                flg = deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
            } else {
                flg = false;
            }
        }
        return flg;
    }

    /**
     * 获取数据
     *
     * @param where
     * @return
     */
    public static ArrayList<NoDiscountDeposit> getReleaseDepositInfoList(String where) {
        ArrayList<NoDiscountDeposit> resultList = new ArrayList<NoDiscountDeposit>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        Map<String, String> resultInfo;
        String orderBy = "";
        NoDiscountDeposit releaseDeposit;
        // UPDATETIME is queried but never read back, and DEPT_NAME and TELEPHONE are not queried
        // at all.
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
        result = Location_DBHelper.getDBHelper().query(BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
        try {
            for (int i = 0; i < result.size(); i++) {
                resultInfo = result.get(i);
                releaseDeposit = new NoDiscountDeposit();
                releaseDeposit.setUserid(resultInfo.get("USERID"));
                // parseInt throws on a null or non-numeric FLAG, and getString throws on any
                // missing JSON key. The outer catch then ends the whole loop, so the list holds
                // only the rows built before the bad one.
                releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
                releaseDeposit.setShyj(resultInfo.get("SHYJ"));
                releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
                releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
                releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
                releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                String jsonStr = resultInfo.get("SELFJSON");
                releaseDeposit.setSelfJson(jsonStr);
                JSONObject obj = new JSONObject(jsonStr);
                // For SENDSTATE "py" both statuses come from NEXT_STATUS_NAME, and for "fy" from
                // REFUSE_STATUS. Otherwise the APPLY_STATUS column and the JSON future_status are
                // used.
                if("py".equals(resultInfo.get("SENDSTATE"))){  //批量通过
                    releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                    releaseDeposit.setFuture_status(resultInfo.get("NEXT_STATUS_NAME"));
                }else if ("fy".equals(resultInfo.get("SENDSTATE"))){   //批量否决
                    releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
                    releaseDeposit.setFuture_status(resultInfo.get("REFUSE_STATUS"));
                }else {   //正常流程
                    releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                }
                releaseDeposit.setSeg_no(obj.getString("seg_no"));
                releaseDeposit.setShzt(obj.getString("next_status"));
                //主信息
                releaseDeposit.setmApplicationId(obj.getString("apply_id"));
                releaseDeposit.setseg_no(obj.getString("seg_no"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                // The user id becomes the current login user, not the stored USERID column, so
                // callers that delete by getUserid() use the logged-in user.
                releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));


                //业务信息
                releaseDeposit.setSeg_no(obj.getString("seg_no"));
                releaseDeposit.setApply_id(obj.getString("apply_id"));
                releaseDeposit.setStatus(obj.getString("status"));
                releaseDeposit.setStatus_name(obj.getString("status_name"));
                releaseDeposit.setCustomer_id(obj.getString("customer_id"));
                releaseDeposit.setCust_name(obj.getString("cust_name"));
                releaseDeposit.setContract_id(obj.getString("contract_id"));
                releaseDeposit.setCurrency_id(obj.getString("currency_id"));
                releaseDeposit.setCurrency_name(obj.getString("currency_name"));
                releaseDeposit.setInterest_base_date(obj.getString("interest_base_date"));
                releaseDeposit.setTotal_qty(obj.getString("total_qty"));
                releaseDeposit.setTotal_amount_at(obj.getString("total_amount_at"));
                releaseDeposit.setContract_amount(obj.getString("contract_amount"));
                releaseDeposit.setOther_amount(obj.getString("other_amount"));
                releaseDeposit.setQk_amount_temp(obj.getString("qk_amount_temp"));
                releaseDeposit.setQk_amount(obj.getString("qk_amount"));
                releaseDeposit.setPay_style(obj.getString("pay_style"));
                releaseDeposit.setTransfer_id(obj.getString("transfer_id"));
                //流程信息
                releaseDeposit.setCreate_person(obj.getString("create_person"));
                releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
                releaseDeposit.setCreate_date(obj.getString("create_date"));
                releaseDeposit.setModi_person(obj.getString("modi_person"));
                releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
                releaseDeposit.setModi_date(obj.getString("modi_date"));
                releaseDeposit.setBusi_person(obj.getString("busi_person"));
                releaseDeposit.setBusi_person_name(obj.getString("busi_person_name"));
                releaseDeposit.setBusi_date(obj.getString("busi_date"));
                releaseDeposit.setBusi_remark(obj.getString("busi_remark"));
                releaseDeposit.setFin_person(obj.getString("fin_person"));
                releaseDeposit.setFin_person_name(obj.getString("fin_person_name"));
                releaseDeposit.setFin_date(obj.getString("fin_date"));
                releaseDeposit.setFin_remark(obj.getString("fin_remark"));
                releaseDeposit.setNext_status(obj.getString("next_status"));
                releaseDeposit.setNext_status_desc(obj.getString("next_status_desc"));
                // In the normal flow this repeats the future_status set earlier. For py/fy rows it
                // is skipped, so the column-based status is kept.
                if (!"py".equals(resultInfo.get("SENDSTATE")) && !"fy".equals(resultInfo.get("SENDSTATE"))) {
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                }
                releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                releaseDeposit.setYw_person(obj.getString("yw_person"));
                releaseDeposit.setYw_person_name(obj.getString("yw_person_name"));
                releaseDeposit.setYw_date(obj.getString("yw_date"));
                releaseDeposit.setYw_remark(obj.getString("yw_remark"));
                resultList.add(releaseDeposit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * 检查相应id是否存在
     *
     * @param id
     * @return
     */
    public static boolean isExistRecord(String id, String tableName, String whereParams) {
        boolean isHave = false;
        // Returns false for any empty argument without querying. whereParams must be a bare
        // condition, because it is joined after "and".
        if (id == null || "".equals(id)) {
            return false;
        }
        if (tableName == null || "".equals(tableName)) {
            return false;
        }
        if (whereParams == null || "".equals(whereParams)) {
            return false;
        }
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        result = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID=" + sqlValue(id) + " and " + whereParams, null, null);
        if (result.size() != 0) {
            isHave = true;
        }
        return isHave;
    }

    /**
     * 更新数据
     *
     * @param updateFileds 更新的数据
     * @param where        更新条件
     * @return
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
        // A null map returns false and runs no update.
        if (updateFileds == null) {
            return false;
        }
        return Location_DBHelper.getDBHelper().update(BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
    }

    /**
     * 删除本地正在提交但网络数据中已不存在的记录
     */
    public static void checkApplyId_ReleaseDeposit(List<NoDiscountDeposit> list) {
        // The list must be non-empty, because its first element's user id selects the local rows.
        String userid = list.get(0).getUserid();
        List<NoDiscountDeposit> dealDataList = getReleaseDepositInfoList("where USERID=" + sqlValue(userid) + " and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            // Rows are matched on APPID concatenated with seg_no, e.g. "A1" and "S2" give "A1S2".
            // A local FLAG-2 row whose pair is absent from the network list is deleted.
            localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        for (int i = 0; i < localDealList.size(); i++) {
            if (!(netDealList.contains(localDealList.get(i)))) {
                // Indexing dealDataList with i works because localDealList was built in the same
                // order.
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
            }
        }
    }

    public static void deleteDealData(List<NoDiscountDeposit> list) {
        String userid = list.get(0).getUserid();
        // Every local row for this user whose FLAG contains 2 is deleted one by one, by APPID,
        // current user and segment.
        List<NoDiscountDeposit> dealDataList = getReleaseDepositInfoList("where USERID=" + sqlValue(userid) + " and flag like '%2%'");
        for (int i = 0; i < dealDataList.size(); i++) {
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
        }
    }

}
