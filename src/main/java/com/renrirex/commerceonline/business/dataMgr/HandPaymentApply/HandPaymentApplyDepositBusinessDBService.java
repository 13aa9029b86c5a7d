/*
 * Keeps a local table of hand payment apply records in step with record lists passed in by
 * callers, working through the shared Location_DBHelper. The table is built from the constants'
 * column list, and checkTable creates it when it is missing or recreates it when the columns
 * differ, so calling it first makes sure the table is there. Records are written column by column
 * from the entity and read back mainly by parsing the stored SELFJSON text. Lookups and deletes
 * build WHERE text by joining APPID, USERID and SEG_NO strings, and they match FLAG and SENDSTATE
 * with LIKE patterns.
 */
package com.renrirex.commerceonline.business.dataMgr.HandPaymentApply;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.HandPaymentApplyDeposit;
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
 * 业务统一管理类
 */
public class HandPaymentApplyDepositBusinessDBService {
    /**创建释放保证金表
     *
     */
    public static void createReleaseDepositTbl() {
        Map<String, String> fileds = new HashMap<String, String>();
        // Turns each name/type pair into one map entry, such as APPID to text.
        for (int i = 0; i < HandPaymentApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
            fileds.put(HandPaymentApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
                    HandPaymentApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                fileds);
    }

    public static void creatTable() {
        createReleaseDepositTbl();
    }

    /**检查表，不存在或字段变化时重建
     *
     */
    public static void checkTable() {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        if (!tblExist) {
            createReleaseDepositTbl();
        } else {
            // The table is dropped and rebuilt only when checkTblChg reports a column change, so
            // rows already cached in it are not carried into the new table.
            if (Location_DBHelper.checkTblChg(HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                    HandPaymentApplyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
                Location_DBHelper.getDBHelper().dropTable(
                        HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }
        }
    }

    /** 保存审批列表到本地表
     * @param HandPaymentApplyDepositInfoList
     */
    public static void insterReleaseDepositTblInfo(List<HandPaymentApplyDeposit> HandPaymentApplyDepositInfoList) {
        if (HandPaymentApplyDepositInfoList != null) {
            // 删除flag为2的数据
            deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
            for (int i = 0; i < HandPaymentApplyDepositInfoList.size(); i++) {
                HandPaymentApplyDeposit p = HandPaymentApplyDepositInfoList.get(i);
                Map<String, String> fileds = new HashMap<String, String>();
                // 查询表中是否存在该数据flag为2，userid为用户名
                boolean isExist = isExistRecord(p.getmApplicationId(), HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                        " FLAG like '%2%' and USERID='" + p.getUserid() + "' and SEG_NO='" + p.getseg_no() + "'");
                // 不存在则插入
                if (!isExist) {
                    insertData(p, fileds);
                }
            }
            List<String> netIdList = new ArrayList<String>();
            // After the loop this holds the last list element, and its user id and seg_no scope
            // the later queries; with an empty list the fresh, unfilled object is used instead.
            HandPaymentApplyDeposit HandPaymentApplyDeposit = new HandPaymentApplyDeposit();
            for (int j = 0; j < HandPaymentApplyDepositInfoList.size(); j++) {
                HandPaymentApplyDeposit = HandPaymentApplyDepositInfoList.get(j);
                netIdList.add(HandPaymentApplyDepositInfoList.get(j).getmApplicationId());
            }
            List<String> localIdList = new ArrayList<String>();
            ArrayList<HandPaymentApplyDeposit> HandPaymentApplyDepositList = getReleaseDepositInfoList("where USERID='"
                    + HandPaymentApplyDeposit.getUserid() + "'");
            for (int k = 0; k < HandPaymentApplyDepositList.size(); k++) {
                localIdList.add(HandPaymentApplyDepositList.get(k).getmApplicationId());
            }

            List<String> doneList = new ArrayList<String>();
            // Records whose FLAG contains 5 are collected so that they survive the pruning below
            // even when the incoming list no longer contains them.
            ArrayList<HandPaymentApplyDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='"
                    + HandPaymentApplyDeposit.getUserid() + "' and flag like '%5%'");
            for (int k = 0; k < doneReleaseDepositList.size(); k++) {
                doneList.add(doneReleaseDepositList.get(k).getmApplicationId());
            }
            List<String> difList = new ArrayList<String>();
            // difList holds the local APPIDs for this user that are absent from the incoming list.
            for (int i2 = 0; i2 < localIdList.size(); i2++) {
                if (!netIdList.contains(localIdList.get(i2))) {
                    difList.add(localIdList.get(i2));
                }
            }
            // The outcome is the same in both branches: every entry in difList is deleted except
            // those in doneList. When doneList is empty, each pass deletes one entry; otherwise
            // the inner loop handles the whole list once and the break stops the outer loop. For
            // example, with difList [A, B] and doneList [B], only A is deleted.
            for (int i3 = 0; i3 < difList.size(); i3++) {
                if (doneList.size() == 0) {
                    deleteReleaseDepositCheckInInfo("where APPID='" + difList.get(i3) + "' and USERID='"
                            + HandPaymentApplyDeposit.getUserid() + "' and SEG_NO='" +
                            HandPaymentApplyDeposit.getseg_no() + "'");
                } else {
                    for (int i4 = 0; i4 < difList.size(); i4++) {
                        if (!doneList.contains(difList.get(i4))) {
                            deleteReleaseDepositCheckInInfo("where APPID='" + difList.get(i4) + "' and USERID='"
                                    + HandPaymentApplyDeposit.getUserid() + "' and SEG_NO='" +
                                    HandPaymentApplyDeposit.getseg_no() + "'");
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * The caller supplies an empty map, which is filled here. UPDATETIME is set to the current
     * epoch milliseconds as text, FLAG is turned from an int to text (2 becomes "2"), and REMARK
     * is left unset.
     */
    private static void insertData(HandPaymentApplyDeposit p, Map<String, String> fileds) {
        // APPID
        fileds.put("APPID", p.getmApplicationId());
        // SELFJSON
        fileds.put("SELFJSON", p.getSelfJson());
        // FLAG
        fileds.put("FLAG", p.getFlag() + "");
        // SENDSTATE
        fileds.put("SENDSTATE", p.getSendState());
        // SHZT
        fileds.put("SHZT", p.getShzt());
        // SHYJ
        fileds.put("SHYJ", p.getShyj());
        // USERID
        fileds.put("USERID",p.getUserid());
        // SEG_NO
        fileds.put("SEG_NO",p.getseg_no());
        // APPLY_STATUS
        fileds.put("APPLY_STATUS",p.getApply_status());
        // UPDATETIME
        fileds.put("UPDATETIME", System.currentTimeMillis() + "");
        // DEPT_NAME
        fileds.put("DEPT_NAME",p.getmDept_name());
        // TELEPHONE
        fileds.put("TELEPHONE",p.getmTelephone());
        // NEXT_STATUS_NAME
        fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
        // REFUSE_STATUS
        fileds.put("REFUSE_STATUS",p.getRefuse_status());
        // CAN_OPERATE
        fileds.put("CAN_OPERATE",p.getCan_operate());

        Location_DBHelper.getDBHelper().inster(
                HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**删除释放保证金审批信息
     *
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where) {
        // The caller's clause is passed through unchanged, so it has to include the leading
        // "where" keyword, as every caller in this class does.
        return Location_DBHelper.getDBHelper().delete(
                HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }

    /** 删除释放保证金信息
     * @param appId
     * @param flag
     * @return
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no, String flag) {
        // The flag is used in LIKE without added wildcards, so "2" matches only a stored "2",
        // while "%2%" would also match "12".
        String where = " where APPID ='" + appId + "' and USERID='" + userid + "' and SEG_NO='" + seg_no + "' and FLAG like '" + flag + "'";
        return HandPaymentApplyDepositBusinessDBService.deleteReleaseDepositCheckInInfo(where);
    }

    /** 根据ID删除记录
     * @param appId
     * @return true，删除成功，false，删除失败
     */
    public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
        String where = " where APPID ='" + appId + "' and USERID='" + userid + "' and SEG_NO='" + seg_no + "'";
        return HandPaymentApplyDepositBusinessDBService.deleteReleaseDepositCheckInInfo(where);
    }

    /** 根据ID删除记录
     * @param appId
     * @return true，删除成功，false，删除失败
     */
    public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no, String SENDSTATE) {
        String where = " where APPID ='" + appId + "' and USERID='" + userid + "' and SEG_NO='" + seg_no + "' and SENDSTATE='" + SENDSTATE + "'";
        return HandPaymentApplyDepositBusinessDBService.deleteReleaseDepositCheckInInfo(where);
    }

    /** 删除处理成功数据
     * @param appId APPID主键
     * @param userid 用户id
     * @param seg_no
     * @return
     */
    public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no) {
        boolean result = false;
        if (userid != null && !"".equals(userid)) {
            // The row has to exist with a SENDSTATE containing y before the delete runs; otherwise
            // nothing is deleted and false is returned.
            boolean exist = HandPaymentApplyDepositBusinessDBService.isExistRecord(appId,
                    HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                    "SENDSTATE like '%y%' and USERID='" + userid + "' and SEG_NO='" + seg_no + "'");
            if (exist) {
                result = HandPaymentApplyDepositBusinessDBService.deleteReleaseDepositInfoById(appId,userid,seg_no);
            }
        }
        return result;
    }

    /** 删除处理成功数据
     * @param item 业务数据
     * @return
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
        boolean result = false;
        if (item != null && !TextUtils.isEmpty(item.getUserid())) {
            // The existence check matches any SENDSTATE containing y, but the delete below also
            // needs SENDSTATE to equal the item's own send state, so a stored value that differs
            // leaves the row in place.
            boolean exist = HandPaymentApplyDepositBusinessDBService.isExistRecord(item.getmApplicationId(),
                    HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                    "SENDSTATE like '%y%' and USERID='" + item.getUserid() + "' and SEG_NO='" + item.getseg_no() + "'");
            if (exist) {
                result = HandPaymentApplyDepositBusinessDBService.deleteReleaseDepositInfoById(item.getmApplicationId(),
                        item.getUserid(),item.getseg_no(),item.getSendState());
            }
        }
        return result;
    }

    /** 由条件查询列表
     * @param where where条件
     * @return ArrayList<HandPaymentApplyDeposit>
     */
    public static ArrayList<HandPaymentApplyDeposit> getReleaseDepositInfoList(String where) {
        ArrayList<HandPaymentApplyDeposit> resultList = new ArrayList<HandPaymentApplyDeposit>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        String orderBy = "";
        // DEPT_NAME, TELEPHONE and REMARK are not requested, so these columns are never read back
        // into the entity.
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
        result = Location_DBHelper.getDBHelper().query(HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                columns, where, null, orderBy);
        // The single try wraps the whole loop, so a bad FLAG number or bad SELFJSON stops parsing
        // at that row, and only the records built before it are returned.
        try {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                HandPaymentApplyDeposit releaseDeposit = new HandPaymentApplyDeposit();
                //get info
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

                // SELFJSON values overwrite the column values set above: the application id comes
                // from pay_apply_id, seg_no and can_operate come from the JSON, and the user id
                // comes from the current app user rather than from the USERID column.
                String jsonStr = resultInfo.get("SELFJSON");
                JSONObject obj = new JSONObject(jsonStr);
                releaseDeposit.setSeg_no(obj.getString("seg_no"));
                // The stored SHZT column is not used; the audit state is taken from next_status in
                // the JSON.
                releaseDeposit.setShzt(obj.getString("next_status"));
                releaseDeposit.setmApplicationId(obj.getString("pay_apply_id"));
                releaseDeposit.setseg_no(obj.getString("seg_no"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
                releaseDeposit.setCurrency_id_name(obj.getString("currency_id_name"));
                releaseDeposit.setProvider_account(obj.getString("provider_account"));
                releaseDeposit.setPay_date(obj.getString("pay_date"));
                releaseDeposit.setSeg_no(obj.getString("seg_no"));
                releaseDeposit.setRemark(obj.getString("remark"));
                releaseDeposit.setRemark2(obj.getString("remark2"));
                releaseDeposit.setCreate_date(obj.getString("create_date"));
                releaseDeposit.setProvider_name(obj.getString("provider_name"));
                releaseDeposit.setPay_apply_id(obj.getString("pay_apply_id"));
                releaseDeposit.setPay_style(obj.getString("pay_style"));
                releaseDeposit.setPay_limit(obj.getString("pay_limit"));
                releaseDeposit.setPay_apply_status_name(obj.getString("pay_apply_status_name"));
                releaseDeposit.setPay_apply_dept_name(obj.getString("pay_apply_dept_name"));
                releaseDeposit.setCreate_person(obj.getString("create_person"));
                releaseDeposit.setProvider_bank(obj.getString("provider_bank"));
                releaseDeposit.setPay_type(obj.getString("pay_type"));
                releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
                releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
                releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
                releaseDeposit.setNext_status(obj.getString("next_status"));
                releaseDeposit.setFuture_status(obj.getString("future_status"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                // apply_amount is the only optional key and becomes "" when it is absent; every
                // other key read through getString, and the zixiang array, must be present or the
                // row fails.
                if(obj.has("apply_amount")){
                    releaseDeposit.setApply_amount(obj.getString("apply_amount"));
                }else{
                    releaseDeposit.setApply_amount("");
                }

                JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                List<FileBean> subitems = new ArrayList<>();
                // Each zixiang entry becomes one FileBean holding its ftp file name, path and
                // display file name.
                for(int j =0; j<zixiangJsonArray.length();j++){
                    JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                    FileBean fileBean = new FileBean();
                    fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
                    fileBean.setFile_path1(zxobj.getString("file_path1"));
                    fileBean.setFile_name(zxobj.getString("file_name"));
                    subitems.add(fileBean);
                }
                releaseDeposit.setZixiang(subitems);

                resultList.add(releaseDeposit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultList;
    }

    /**判断是否存在该条数据
     * @param appid
     * @param tableName
     * @param whereParams
     * @return
     */
    public static boolean isExistRecord(String appid, String tableName, String whereParams) {
        boolean result = false;
        // A null or empty appid, table name or condition returns false without running a query.
        if (appid != null && !"".equals(appid)) {
            if (tableName != null && !"".equals(tableName)) {
                if (whereParams != null && !"".equals(whereParams)) {
                    ArrayList<Map<String, String>> isExistList = new ArrayList<Map<String, String>>();
                    // whereParams is joined after "where APPID='…' and ", so callers pass bare
                    // conditions without the where keyword.
                    isExistList = Location_DBHelper.getDBHelper().query(tableName, null,
                            " where APPID='" + appid + "' and " + whereParams, null, null);
                    if (isExistList.size() != 0) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /** 更新释放保证金审批本地记录
     * @param updateFileds
     * @param where
     * @return true，更新成功，false，更新失败
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
        // A null field map returns false without touching the database.
        if (updateFileds == null) {
            return false;
        }
        return Location_DBHelper.getDBHelper().update(
                HandPaymentApplyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
    }

    /**
     * The list must not be empty, because the user id is taken from its first element. Local rows
     * whose FLAG contains 2 are compared with the incoming list using APPID joined to seg_no as
     * the key, for example "A1" + "001" giving "A1001".
     */
    public static void checkApplyId_ReleaseDeposit(List<HandPaymentApplyDeposit> list) {
        // 获取当前账号
       String userid = list.get(0).getUserid();
        // 获取flag为2，用户名为userId的数据
        List<HandPaymentApplyDeposit> dealDataList = HandPaymentApplyDepositBusinessDBService.getReleaseDepositInfoList("where USERID='"
                + userid + "' and flag like '%2%'");
        // 遍历该数据，获取appId+seg_no
        List<String> localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
        // 网络数据，获取appId+seg_no
        List<String> netDealList = new ArrayList<String>();
        for (int j = 0; j < list.size(); j++) {
            netDealList.add(list.get(j).getmApplicationId()+list.get(j).getseg_no());
        }

        // localDealList was built in the same order as dealDataList, so index i points to the
        // matching record for the delete.
        for (int i = 0; i < localDealList.size(); i++) {
            if (!netDealList.contains(localDealList.get(i))) {
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),
                        dealDataList.get(i).getseg_no());
            }
        }
    }

    /**
     * The list must not be empty; only the user id of its first element is used.
     */
    public static void deleteDealData(List<HandPaymentApplyDeposit> list) {
        String userid = list.get(0).getUserid();
        // 获取flag为2，用户名为userId的数据
        List<HandPaymentApplyDeposit> dealDataList = HandPaymentApplyDepositBusinessDBService.getReleaseDepositInfoList("where USERID='"
                + userid + "' and flag like '%2%'");
        // 遍历该数据，逐条删除
        for (int i = 0; i < dealDataList.size(); i++) {
            // This deletes by APPID, USERID and SEG_NO only, so rows with other flags that share
            // those keys are removed as well.
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),
                    dealDataList.get(i).getseg_no());
        }
    }

}
