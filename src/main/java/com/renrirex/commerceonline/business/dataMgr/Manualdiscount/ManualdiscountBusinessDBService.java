/*
 * Keeps a local SQLite cache of manual-discount approval records in sync with server results and
 * answers queries on it. Rows are keyed by APPID, USERID and SEG_NO, and the raw server record is
 * stored as SELFJSON text. FLAG and SENDSTATE are matched with LIKE patterns ('%2%', '%5%', '%y%')
 * to separate freshly fetched rows from rows already sent. Reading a row rebuilds the entity
 * mostly from SELFJSON, so the JSON values override several column values. Every string value put
 * into SQL goes through quote.
 */
package com.renrirex.commerceonline.business.dataMgr.Manualdiscount;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ManualdiscountDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手工折扣业务本地数据库操作.
 *
 */

public class ManualdiscountBusinessDBService {
    /**
     * 创建手工折扣业务表.
     */
    public static void createReleaseDepositTbl() {
        // Column name to type map built from the constants; a HashMap does not keep the declared
        // column order.
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < ManualdiscountBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
            fileds.put(ManualdiscountBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], ManualdiscountBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }
    /**
     * 创建表.
     */
    public static void creatTable() {
        createReleaseDepositTbl();

    }
    /**
     * 检查表结构是否有改动,有改动则删除表并重新建立表
     */
    public static void checkTable() {

        // Creates the table when it is missing; otherwise rebuilds it only when checkTblChg
        // reports that the structure differs from the constants.
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        if (!tblExist) {
            createReleaseDepositTbl();
            return;
        }
        if (Location_DBHelper.checkTblChg(ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, ManualdiscountBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS))
        {
            // Dropping the table discards every cached row, so a schema change loses all unsent
            // local data.
            Location_DBHelper.getDBHelper().dropTable(ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
            createReleaseDepositTbl();
        }

    }

    /**
     * 添加手工折扣业务列表.
     *
     * @param ManualdiscountDepositInfoList 网上返回的数据列表
     */
    public static void insterReleaseDepositTblInfo(List<ManualdiscountDeposit> ManualdiscountDepositInfoList) {
        if(ManualdiscountDepositInfoList == null) return;
        //先删除本地FLAG含2的数据
        deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
        for (int i = 0; i < ManualdiscountDepositInfoList.size(); i++) {
            ManualdiscountDeposit p = ManualdiscountDepositInfoList.get(i);
            Map<String, String> fileds = new HashMap<String, String>();
            isExistRecord(p.getmApplicationId(), ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID=" + quote(p.getUserid()) + " and SEG_NO=" + quote(p.getseg_no()));
            //判断数据库里是否存在，若不存在，则插入数据库里
            if (!isExistRecord(p.getmApplicationId(), ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID=" + quote(p.getUserid()) + " and SEG_NO=" + quote(p.getseg_no()))) {
                insertData(p, fileds);
            }
        }

        //删除网上数据没有的，但是本地数据库里面已经存在了的数据
        List<String> netIdList = new ArrayList<String>();//网上返回的id列表。
        // After this loop the variable holds the last list element; its user id and SEG_NO scope
        // every query and delete that follows.
        ManualdiscountDeposit contractInterest_bbbbbb = new ManualdiscountDeposit();
        for (int i = 0; i < ManualdiscountDepositInfoList.size(); i++) {
            contractInterest_bbbbbb = ManualdiscountDepositInfoList.get(i);
            netIdList.add(ManualdiscountDepositInfoList.get(i).getmApplicationId());

        }
        List<String> localIdList = new ArrayList<String>();// 本地id列表。
        // The ids read here come from approval_id in each row's SELFJSON, because
        // getReleaseDepositInfoList overwrites the APPID column value with it.
        ArrayList<ManualdiscountDeposit> ManualdiscountDepositList = getReleaseDepositInfoList("where USERID=" + quote(contractInterest_bbbbbb.getUserid()));
        for (int i = 0; i < ManualdiscountDepositList.size(); i++) {
            localIdList.add(ManualdiscountDepositList.get(i).getmApplicationId());
        }
        List<String> doneList = new ArrayList<String>();//本地已发送成功数据的id列表。
        ArrayList<ManualdiscountDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID=" + quote(contractInterest_bbbbbb.getUserid()) + " and flag like '%5%'");
        for (int i = 0; i < doneReleaseDepositList.size(); i++) {
            doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
        }
        //求两个集合没有的数据补集,localId - netId = diffList。
        List<String> diffList = new ArrayList<String>();
        for (int i = 0; i < localIdList.size(); i++) {
            if (!netIdList.contains(localIdList.get(i))) {
                diffList.add(localIdList.get(i));
            }
        }
        //删除本地数据库里面的id为差集的记录（不等于已发送成功的记录）
        for (int i = 0; i < diffList.size(); i++) {

            // Whichever branch runs, the net effect is to delete the diff ids that are not in
            // doneList. For example, with diff {B,C} and done {C}, only B is deleted. When
            // doneList is not empty, the inner loop handles every id at once and the break ends
            // the outer loop.
            if (doneList.size() != 0 ) {//如果本地有发送成功的数据。
                for (int j = 0; j < diffList.size(); j++) {
                    if(!doneList.contains(diffList.get(j))){
                        deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(j)) + " and USERID=" + quote(contractInterest_bbbbbb.getUserid()) + " and SEG_NO=" + quote(contractInterest_bbbbbb.getseg_no()));
                    }

                }
                break;
            }
            deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(i)) + " and USERID=" + quote(contractInterest_bbbbbb.getUserid()) + " and SEG_NO=" + quote(contractInterest_bbbbbb.getseg_no()));

        }
    }

    /**
     * 插入数据.
     *
     * @param p      要插入的数据
     * @param fileds 字段集合
     */
    private static void insertData(ManualdiscountDeposit p, Map<String, String> fileds) {
        p.getmApplicationId();
        fileds.put("APPID", p.getmApplicationId());
        fileds.put("SELFJSON", p.getSelfJson());
        // FLAG is stored as the decimal text of the int, which getReleaseDepositInfoList parses
        // back with parseInt.
        fileds.put("FLAG", p.getFlag() + "");
        fileds.put("SENDSTATE", p.getSendState());
        fileds.put("SHZT", p.getShzt());
        fileds.put("SHYJ", p.getShyj());
        fileds.put("USERID", p.getUserid());
        fileds.put("SEG_NO", p.getseg_no());
        fileds.put("APPLY_STATUS", p.getApply_status());
        // UPDATETIME is the insertion time in epoch milliseconds, as text.
        fileds.put("UPDATETIME", System.currentTimeMillis() + "");
        fileds.put("DEPT_NAME", p.getmDept_name());
        fileds.put("TELEPHONE", p.getmTelephone());
        fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
        fileds.put("REFUSE_STATUS",p.getRefuse_status());
        fileds.put("CAN_OPERATE",p.getCan_operate());
        Location_DBHelper.getDBHelper().inster(ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * 删除手工折扣业务列表.
     *
     * @param where 条件
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where) {
        // The where argument must include the "where" keyword itself, as every caller here does.
        return Location_DBHelper.getDBHelper().delete(ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }


    /**
     * 按标志删除手工折扣业务数据.
     *
     * @param appId 应用id
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid, String seg_no,String flag) {
        // The flag goes to LIKE as given, so a caller wanting a substring match must supply the %
        // wildcards, e.g. "%2%".
        String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no) + " and FLAG like " + quote(flag);
        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * 按id删除手工折扣业务数据.
     *
     * @param appId 应用id
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no) {
        String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no);
        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * 按id和发送状态删除手工折扣业务数据.
     *
     * @param appId 应用id
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no,String sendState) {
        // Narrower overload: it deletes only rows whose SENDSTATE equals sendState exactly.
        String where = " where APPID =" + quote(appId) + " and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no) + " and SENDSTATE=" + quote(sendState);
        return deleteReleaseDepositCheckInInfo(where);
    }
    /**
     * 删除手工折扣业务.
     *
     * @param appId 应用id
     * @return 是否删除成功
     */
    public static boolean deleteReleaseDeposit(String appId, String userid, String seg_no) {
        boolean result = false;
        // With an empty or null userid, nothing is checked and false is returned. Otherwise
        // deletion happens only if a row with SENDSTATE containing "y" exists for this APPID, user
        // and SEG_NO, and then all rows for that APPID, user and SEG_NO are deleted whatever their
        // send state.
        if (userid != null && !"".equals(userid)) {
            result = isExistRecord(appId, ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID=" + quote(userid) + " and SEG_NO=" + quote(seg_no));
            if (result) {
                result = deleteReleaseDepositInfoById(appId, userid, seg_no);
            }
        }
        return result;
    }
    /**
     * 删除手工折扣业务.
     *
     * @param item 要删除的数据
     * @return 是否删除成功
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
        boolean result = false;
        if (item != null && !TextUtils.isEmpty(item.getUserid())) {
            result = isExistRecord(item.getmApplicationId(), ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID=" + quote(item.getUserid()) + " and SEG_NO=" + quote(item.getseg_no()));
            if (result) {
                // Unlike the string overload, this one deletes only the rows whose SENDSTATE
                // equals the item's own send state.
                result = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),item.getSendState());
            }
        }
        return result;
    }


    /**
     * 按条件查询手工折扣业务列表.
     *
     * @param where 条件
     * @return 查询结果
     */
    public static ArrayList<ManualdiscountDeposit> getReleaseDepositInfoList(String where) {

        ArrayList<ManualdiscountDeposit> resultList = new ArrayList<ManualdiscountDeposit>();
        ArrayList<ManualdiscountDeposit> ManualdiscountDepositList = new ArrayList<ManualdiscountDeposit>();
        // 查询列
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

        // The DB helper receives the where clause as written, so callers pass the full "where ..."
        // text.
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
        try {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                ManualdiscountDeposit releaseDeposit = new ManualdiscountDeposit();
                releaseDeposit.setUserid(resultInfo.get("USERID"));
                // A FLAG value that is not an integer throws; the outer catch then ends the loop,
                // and only the rows already built are returned.
                releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
                releaseDeposit.setShyj(resultInfo.get("SHYJ"));
                releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
                releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
                releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
                // The displayed apply status depends on SENDSTATE: "py" uses NEXT_STATUS_NAME,
                // "fy" uses REFUSE_STATUS, and anything else uses APPLY_STATUS.
                if("py".equals(resultInfo.get("SENDSTATE"))){
                    releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                }else if("fy".equals(resultInfo.get("SENDSTATE"))){
                    releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
                }else{
                    releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
                }
                releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
                String jsonStr = (resultInfo.get("SELFJSON"));
                // getString throws when a key is missing from SELFJSON, and that stops the whole
                // list the same way a bad FLAG does.
                JSONObject obj = new JSONObject(jsonStr);

                releaseDeposit.setSeg_no(obj.getString("seg_no"));
                releaseDeposit.setApproval_id(obj.getString("approval_id"));
                releaseDeposit.setApproval_type(obj.getString("approval_type"));
                releaseDeposit.setApproval_type_desc(obj.getString("approval_type_desc"));
                releaseDeposit.setCustomer_id(obj.getString("customer_id"));
                releaseDeposit.setCustomer_name(obj.getString("customer_name"));
                releaseDeposit.setDept_name(obj.getString("dept_name"));
                releaseDeposit.setApproval_content(obj.getString("approval_content"));
                releaseDeposit.setApply_id(obj.getString("apply_id"));
                releaseDeposit.setApply_name(obj.getString("apply_name"));
                releaseDeposit.setApply_date(obj.getString("apply_date"));
                releaseDeposit.setStatus(obj.getString("status"));
                releaseDeposit.setApproval_status(obj.getString("approval_status"));
                releaseDeposit.setNext_status(obj.getString("next_status"));
                // This overwrites the column-derived next_status_name and refuse_status values set
                // above; apply_status has already been chosen from the column values.
                releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
                releaseDeposit.setRuture_status(obj.getString("future_status"));
                releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                releaseDeposit.setRemark(obj.getString("remark"));
                releaseDeposit.setAmount(obj.getString("amount"));
                releaseDeposit.setFtp_file_name1(obj.getString("ftp_file_name1"));
                releaseDeposit.setFtp_file_name2(obj.getString("ftp_file_name2"));
                releaseDeposit.setFtp_file_name3(obj.getString("ftp_file_name3"));
                releaseDeposit.setFile_path(obj.getString("file_path"));
                releaseDeposit.setCreate_person_id(obj.getString("create_person_id"));
                releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
                releaseDeposit.setCreate_date(obj.getString("create_date"));
                releaseDeposit.setModi_person_id(obj.getString("modi_person_id"));
                releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
                releaseDeposit.setModi_date(obj.getString("modi_date"));
                // The approval state (SHZT) is taken from the JSON next_status, not from the SHZT
                // column.
                releaseDeposit.setShzt(obj.getString("next_status"));

                // The identity fields are replaced by JSON values, and the user id by the
                // currently logged-in user. Callers comparing ids therefore see approval_id and
                // the current user, not the stored APPID and USERID.
                releaseDeposit.setmApplicationId(obj.getString("approval_id"));
                releaseDeposit.setseg_no(obj.getString("seg_no"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));



                releaseDeposit.setSelfJson(obj.toString());

                resultList.add(releaseDeposit);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }


    /**
     * 判断数据库中是否有记录.
     *
     * @param appid       应用id
     * @param tableName   表名
     * @param whereParams 附加条件
     * @return 是否存在
     */
    public static boolean isExistRecord(String appid, String tableName, String whereParams) {
        // Returns false when appid, tableName or whereParams is null or empty. whereParams is
        // joined after "and", so it must be a bare condition without "where". For example, appid
        // "A1" with "SEG_NO='01'" queries "where APPID='A1' and SEG_NO='01'".
        boolean result = false;
        if (appid != null && !"".equals(appid)) {
            if (tableName == null || "".equals(tableName)) {
                return false;
            }
            if (whereParams == null || "".equals(whereParams)) {
                return false;
            }
            ArrayList<Map<String, String>> resultInfo = new ArrayList<Map<String, String>>();
            resultInfo = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID=" + quote(appid) + " and " + whereParams, null, null);

            if (resultInfo.size() != 0) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 更新数据.
     *
     * @param updateFileds 要更新的字段
     * @param where        条件
     * @return 是否更新成功
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
        boolean result = false;
        if (updateFileds == null) {
            return false;
        }
        // Returns false straight away for a null map; otherwise the result is whatever the
        // helper's update reports.
        result = Location_DBHelper.getDBHelper().update(ManualdiscountBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
        return result;
    }



    /**
     * 检查数据存在否，本地有而网上没有的则删除.
     *
     * @param list 网上返回的数据列表
     */
    public static void checkApplyId_ReleaseDeposit(List<ManualdiscountDeposit> list) {
        // The list must not be empty: get(0) throws on an empty list. The first element's user id
        // scopes the local query.
        String userid = list.get(0).getUserid();
        //取出数据库已存在的数据集合
        List<ManualdiscountDeposit> dealDataList = getReleaseDepositInfoList("where USERID=" + quote(userid) + " and flag like '%2%'");
        //数据库已存在的id合集
        List<String> localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            // The comparison key is the id concatenated with SEG_NO, e.g. "A1"+"01" gives "A101".
            localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }

        //将网上返回的数据集合转化为id集合
        List<String> netDealList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        for (int i = 0; i < localDealList.size(); i++) {
            if (!netDealList.contains(localDealList.get(i))) {// 本地表中有id在请求到的数据集合中不存在，则从本地数据库表中删除。
                // Index i lines up with dealDataList because localDealList was built from it in
                // the same order.
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
            }
        }
    }
    /**
     * 删除FLAG含2的数据.
     *
     * @param list 数据列表，取第一条的用户id
     */
    public static void deleteDealData(List<ManualdiscountDeposit> list) {

        // The first element supplies the user id, so an empty list throws here as well.
        String userid = list.get(0).getUserid();
        //取出FLAG含2的数据集合
        List<ManualdiscountDeposit> dealDataList = getReleaseDepositInfoList("where USERID=" + quote(userid) + " and flag like '%2%'");
        for (int i = 0; i < dealDataList.size(); i++) {
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
        }
    }

    /**
     * 生成SQL字符串字面量.
     *
     * @param value 值
     * @return 带引号的字面量
     */
    private static String quote(String value) {
        // sqlEscapeString wraps the value in single quotes and doubles any inner quote. A null
        // value is first turned into the text "null", so it becomes the literal 'null' and not SQL
        // NULL.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
