/*
 * Caches business-bill records for the signed-in user in one local table and keeps that cache in
 * step with lists fetched from the network. checkTable creates the table or rebuilds it when the
 * column list changes. The sync method inserts new pending rows (FLAG containing 2) and deletes
 * local rows that the network no longer returns, sparing done rows (FLAG containing 5). Every
 * query and delete takes a raw where clause built by string concatenation, with values quoted
 * through sqlValue. Reads rebuild each BusinessBill mostly from the stored SELFJSON text rather
 * than from the individual columns.
 */
package com.renrirex.commerceonline.business.dataMgr.businessbill;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.businessbill.BusinessBillBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.businessbill.BusinessBillBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.BusinessBill;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BusinessBillBusinessDBService
{
    /**
     * Quotes a value as an SQL string literal and doubles inner single quotes, so O'Brien becomes
     * 'O''Brien'; a null first becomes the text null and so matches only the literal string
     * 'null'.
     */
    private static String sqlValue(String value)
    {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static void createReleaseDepositTbl()
    {
        // A HashMap holds the columns, so the order of TBL_RELEASEDEPOSIT_FILEDS is not kept when
        // the helper builds the table.
        Map<String, String> fileds = new HashMap<String, String>();

        for (int i = 0; i < TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++)
        {
            fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
                    TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }

        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
                BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    public static void creatTable()
    {
        createReleaseDepositTbl();
    }

    public static void checkTable()
    {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
                BusinessTable.TABLE_RELEASEDEPOSIT);

        if (!tblExist)
        {
            createReleaseDepositTbl();
        }
        else
        {
            boolean tblChange = Location_DBHelper.checkTblChg(
                    BusinessTable.TABLE_RELEASEDEPOSIT,
                    TableFileds.TBL_RELEASEDEPOSIT_FILEDS);

            if (tblChange)
            {
                // Dropping before recreating discards every cached row; the next sync refills the
                // table from the network list.
                Location_DBHelper.getDBHelper().dropTable(
                        BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }
        }
    }

    public static void insterReleaseDepositTblInfo(List<BusinessBill> BusinessBillInfoList)
    {
        if (BusinessBillInfoList != null)
        {
            // Clears pending rows for every user before inserting, so the existence check below
            // can only match a bill inserted earlier in this same loop, which skips duplicate
            // APPIDs within one list.
            deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");

            for (int i = 0; i < BusinessBillInfoList.size(); i++)
            {
                BusinessBill bill = BusinessBillInfoList.get(i);
                Map<String, String> fileds = new HashMap<String, String>();

                if (!isExistRecord(bill.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT,
                        " FLAG like '%2%' and USERID="
                                + sqlValue(bill.getUserid()) + " and SEG_NO=" + sqlValue(bill.getseg_no())))
                {// 判断是否存在这条数据，不存在插入
                    // insertData fills this per-bill map, so no values carry over from one bill to
                    // the next.
                    insertData(bill, fileds);
                }
            }

            // 取网络数据所有id
            List<String> netIdList = new ArrayList<String>();
            // The user id and seg_no for all later queries and deletes come from the last bill in
            // the list; with an empty list this stays a freshly constructed BusinessBill.
            BusinessBill lastBill = new BusinessBill();
            for (int i = 0; i < BusinessBillInfoList.size(); i++)
            {
                lastBill = BusinessBillInfoList.get(i);
                netIdList.add(BusinessBillInfoList.get(i).getmApplicationId());
            }

            // 取本地数据库数据所有id
            List<String> localIdList = new ArrayList<String>();
            ArrayList<BusinessBill> BusinessBillList = getReleaseDepositInfoList(
                    "where USERID=" + sqlValue(lastBill.getUserid()));

            for (int i = 0; i < BusinessBillList.size(); i++)
            {
                localIdList.add(BusinessBillList.get(i).getmApplicationId());
            }

            // 取本地数据中已办数据id
            List<String> doneList = new ArrayList<String>();
            ArrayList<BusinessBill> doneReleaseDepositList = getReleaseDepositInfoList(
                    "where USERID=" + sqlValue(lastBill.getUserid()) + " and flag like '%5%'");

            for (int i = 0; i < doneReleaseDepositList.size(); i++)
            {
                doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
            }

            // 取本地数据中多余的数据id
            List<String> diffList = new ArrayList<String>();
            for (int i = 0; i < localIdList.size(); i++)
            {
                if (!netIdList.contains(localIdList.get(i)))
                {
                    diffList.add(localIdList.get(i));
                }
            }

            // diffList holds local ids for this user that the network list lacks. With no done
            // rows, each id is deleted in turn; otherwise the inner loop deletes only ids absent
            // from doneList and break ends the outer loop after one pass. Example: diff [A, B],
            // done [B] deletes A only; diff [A, B], done [] deletes both.
            for (int i = 0; i < diffList.size(); i++)
            {
                if (doneList.size() != 0)
                {// 多余的数据不在已办列表中，则删除多余数据id
                    for (int j = 0; j < diffList.size(); j++)
                    {
                        if (!doneList.contains(diffList.get(j)))
                        {
                            deleteReleaseDepositCheckInInfo("where APPID=" + sqlValue(diffList.get(j))
                                    + " and USERID=" + sqlValue(lastBill.getUserid()) + " and SEG_NO=" + sqlValue(lastBill.getseg_no()));
                        }
                    }
                    break;
                }

                deleteReleaseDepositCheckInInfo("where APPID=" + sqlValue(diffList.get(i))
                        + " and USERID=" + sqlValue(lastBill.getUserid()) + " and SEG_NO=" + sqlValue(lastBill.getseg_no()));
            }

        }
    }

    private static void insertData(BusinessBill bill, Map<String, String> fileds)
    {
        fileds.put("APPID", bill.getmApplicationId());
        fileds.put("SELFJSON", bill.getSelfJson());
        // FLAG is stored as the integer's decimal text, which is why the filters match it with
        // LIKE '%2%' or '%5%'.
        fileds.put("FLAG", "" + bill.getFlag());
        fileds.put("SENDSTATE", bill.getSendState());
        fileds.put("SHZT", bill.getShzt());
        fileds.put("SHYJ", bill.getShyj());
        fileds.put("USERID", bill.getUserid());
        fileds.put("SEG_NO", bill.getseg_no());
        fileds.put("APPLY_STATUS", bill.getApply_status());
        // UPDATETIME records the insert moment in epoch milliseconds; REMARK is not written here,
        // so new rows leave it unset.
        fileds.put("UPDATETIME", "" + System.currentTimeMillis());
        fileds.put("DEPT_NAME", bill.getmDept_name());
        fileds.put("TELEPHONE", bill.getmTelephone());
        fileds.put("NEXT_STATUS_NAME", bill.getNext_status_name());
        fileds.put("REFUSE_STATUS", bill.getRefuse_status());
        fileds.put("CAN_OPERATE", bill.getCan_operate());

        Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);

    }

    /**
     * where is passed through as written and must include the where keyword itself; the result is
     * whatever the helper's delete reports.
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where)
    {
        boolean delete = Location_DBHelper.getDBHelper().delete(BusinessTable.TABLE_RELEASEDEPOSIT,
                where);

        return delete;
    }

    /*
     * 依据flag 删除已办或者待办数据
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid, String seg_no, String flag)
    {
        // flag goes into LIKE quoted but otherwise as given, so the caller must supply any
        // wildcards, for example %5% to match done rows.
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO=" + sqlValue(seg_no) + " and FLAG like " + sqlValue(flag);

        return deleteReleaseDepositCheckInInfo(where);
    }

    /*
     * 依据ID值，USERID，SEG_NO 删除指定ID的数据
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no)
    {
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO=" + sqlValue(seg_no);

        return deleteReleaseDepositCheckInInfo(where);
    }

    /*
     * 依据ID值，USERID，SEG_NO ，SENDSTATE删除指定ID的数据
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState)
    {
        // Unlike the three-argument overload, this one also requires SENDSTATE to match exactly.
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO=" + sqlValue(seg_no) + " and SENDSTATE=" + sqlValue(sendState);

        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * 删除放款申请记录
     */
    public static boolean deleteReleaseDeposit(String appId, String usrid, String seg_no)
    {
        boolean ret = false;
        // A null or empty user id returns false without touching the table.
        if (usrid != null && !"".equals(usrid))
        {
            // Deletion proceeds only when a row with this id has a SENDSTATE containing y; the
            // delete that follows then removes every row with this APPID, user and seg_no,
            // whatever their SENDSTATE.
            boolean success = isExistRecord(appId, BusinessTable.TABLE_RELEASEDEPOSIT,
                    "SENDSTATE like '%y%' and USERID=" + sqlValue(usrid) + " and SEG_NO=" + sqlValue(seg_no));

            if (success)
            {
                ret = deleteReleaseDepositInfoById(appId, usrid, seg_no);
            }

        }
        return ret;
    }

    /**
     * 删除放款申请记录
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item)
    {
        boolean ret = false;
        if (item != null && !TextUtils.isEmpty(item.getUserid()))
        {
            boolean success = isExistRecord(item.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT,
                    "SENDSTATE like '%y%' and USERID=" + sqlValue(item.getUserid()) + " and SEG_NO=" + sqlValue(item.getseg_no()));

            if (success)
            {
                // Same check as the other overload, but the delete is further limited to rows
                // whose SENDSTATE equals the item's current value.
                ret = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
            }

        }
        return ret;
    }

    /**
     * 条件查询数据
     */
    public static ArrayList<BusinessBill> getReleaseDepositInfoList(String where)
    {
        ArrayList<BusinessBill> resultList = new ArrayList<BusinessBill>();
        // The list named orderby is what the helper receives as the column list, while order stays
        // empty. DEPT_NAME, TELEPHONE and REMARK are not selected, so they are never read back.
        ArrayList<String> select = new ArrayList<String>();
        ArrayList<String> orderby = new ArrayList<String>();
        orderby.add("APPID");
        orderby.add("SELFJSON");
        orderby.add("FLAG");
        orderby.add("UPDATETIME");
        orderby.add("SENDSTATE");
        orderby.add("SHYJ");
        orderby.add("SHZT");
        orderby.add("USERID");
        orderby.add("SEG_NO");
        orderby.add("APPLY_STATUS");
        orderby.add("NEXT_STATUS_NAME");
        orderby.add("REFUSE_STATUS");
        orderby.add("CAN_OPERATE");

        String order = "";

        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
                BusinessTable.TABLE_RELEASEDEPOSIT, orderby, where, null, order);
        try
        {
            for (int i = 0; i < result.size(); i++)
            {
                Map<String, String> resultInfo = result.get(i);
                BusinessBill releaseDeposit = new BusinessBill();
                releaseDeposit.setUserid(resultInfo.get("USERID"));
                // A null or non-numeric FLAG throws here; the catch sits outside the loop, so
                // reading stops and only the rows parsed so far are returned.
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
                // SELFJSON must hold status, apply_id, seg_no and can_operate, because getString
                // throws when any of them is missing and ends the read as above; the remaining
                // keys fall back to an empty string.
                JSONObject obj = new JSONObject(jsonStr);
                releaseDeposit.setShzt(obj.getString("status"));
                // Values from SELFJSON replace the apply id, seg_no and can_operate just read from
                // the columns.
                releaseDeposit.setmApplicationId(obj.getString("apply_id"));
                releaseDeposit.setseg_no(obj.getString("seg_no"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                // The user id always becomes the signed-in user, whatever the USERID column holds.
                releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
                releaseDeposit.setSeg_no(obj.has("seg_no") ? obj.getString("seg_no") : "");
                releaseDeposit.setApply_id(obj.has("apply_id") ? obj.getString("apply_id") : "");
                releaseDeposit.setApply_num(obj.has("apply_num") ? obj.getString("apply_num") : "");
                releaseDeposit.setApply_type(obj.has("apply_type") ? obj.getString("apply_type") : "");
                releaseDeposit.setBusiness_type(obj.has("business_type") ? obj.getString("business_type") : "");
                releaseDeposit.setApply_content(obj.has("apply_content") ? obj.getString("apply_content") : "");
                releaseDeposit.setFinal_user(obj.has("final_user") ? obj.getString("final_user") : "");
                releaseDeposit.setFinal_user_name(obj.has("final_user_name") ? obj.getString("final_user_name") : "");
                releaseDeposit.setSubmit_person(obj.has("submit_person") ? obj.getString("submit_person") : "");
                releaseDeposit.setSubmit_date(obj.has("submit_date") ? obj.getString("submit_date") : "");
                releaseDeposit.setStatus(obj.has("status") ? obj.getString("status") : "");
                releaseDeposit.setFile_name1(obj.has("file_name1") ? obj.getString("file_name1") : "");
                releaseDeposit.setFile_name2(obj.has("file_name2") ? obj.getString("file_name2") : "");
                releaseDeposit.setFile_name3(obj.has("file_name3") ? obj.getString("file_name3") : "");
                releaseDeposit.setNext_stu(obj.has("next_stu") ? obj.getString("next_stu") : "");
                releaseDeposit.setCreate_person(obj.has("create_person") ? obj.getString("create_person") : "");
                releaseDeposit.setCreate_date(obj.has("create_date") ? obj.getString("create_date") : "");
                releaseDeposit.setModi_person(obj.has("modi_person") ? obj.getString("modi_person") : "");
                releaseDeposit.setModi_date(obj.has("modi_date") ? obj.getString("modi_date") : "");
                releaseDeposit.setRemark(obj.has("remark") ? obj.getString("remark") : "");
                releaseDeposit.setFuture_status(obj.has("future_status") ? obj.getString("future_status") : "");
                releaseDeposit.setFile_path1(obj.has("file_path1") ? obj.getString("file_path1") : "");
                releaseDeposit.setFtp_file_name1(obj.has("ftp_file_name1") ? obj.getString("ftp_file_name1") : "");
                releaseDeposit.setFtp_file_name2(obj.has("ftp_file_name2") ? obj.getString("ftp_file_name2") : "");
                releaseDeposit.setFtp_file_name3(obj.has("ftp_file_name3") ? obj.getString("ftp_file_name3") : "");
                releaseDeposit.setNext_stu(obj.has("next_stu") ? obj.getString("next_stu") : "");

                resultList.add(releaseDeposit);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * 判断数据库中是否存在放款记录
     */

    public static boolean isExistRecord(String appid, String tableName, String whereParams)
    {
        boolean ret = false;

        // Any null or empty argument returns false without a query; whereParams is appended after
        // and, so it must omit the where keyword.
        if (appid != null && !"".equals(appid) && tableName != null && !"".equals(tableName)
                && whereParams != null && !"".equals(whereParams))
        {
            ArrayList<String> column = new ArrayList<String>();
            ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
                    tableName, null, " where APPID=" + sqlValue(appid) + " and "
                            + whereParams, null, null);

            ret = (result.size() != 0);

        }
        return ret;

    }

    /**
     * 更新指定已缓存的数据
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where)
    {
        // A null field map returns false without calling the helper; otherwise the result is the
        // helper's update outcome.
        if (updateFileds == null)
        {
            return false;
        }
        boolean update = Location_DBHelper.getDBHelper().update(
                BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);

        return update;
    }

    /**
     * 删除本地待办中网络数据已不存在的记录
     */
    public static void checkApplyId_ReleaseDeposit(List<BusinessBill> list)
    {
        // Reads the first element, so a null or empty list throws before anything is deleted;
        // every bill is assumed to belong to this user.
        String userid = list.get(0).getUserid();
        // 查询已有待办的数据
        List<BusinessBill> dealDataList = getReleaseDepositInfoList("where USERID=" + sqlValue(userid)
                + " and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++)
        {
            // Each key is the apply id followed directly by seg_no, for example A1 and S2 give
            // A1S2, so a record is kept only when both match a network entry.
            localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
        }

        List<String> netDealList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++)
        {
            netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
        }
        for (int i = 0; i < localDealList.size(); i++)
        {
            if (!netDealList.contains(localDealList.get(i)))
            {
                // Index i is valid for dealDataList because localDealList was built from it in the
                // same order.
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
            }
        }
    }

    public static void deleteDealData(List<BusinessBill> list)
    {
        // Also reads the first element, so an empty list throws; every pending row for that user
        // is then deleted one at a time by id, user and seg_no.
        String userid = list.get(0).getUserid();

        // 查询已有待办的数据
        List<BusinessBill> dealDataList = getReleaseDepositInfoList("where USERID=" + sqlValue(userid)
                + " and flag like '%2%'");
        for (int i = 0; i < dealDataList.size(); i++)
        {
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
        }
    }

}
