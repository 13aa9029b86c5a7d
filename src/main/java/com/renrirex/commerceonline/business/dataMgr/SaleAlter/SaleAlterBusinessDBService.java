/*
 * Keeps a local SQLite cache of sales-alteration approval items in tbl_salealter and syncs it with
 * lists fetched from the network. Network lists enter through insterSaleAlterTblInfo, which stores
 * each item via insertData with its full JSON in SELFJSON, then prunes cached items the network no
 * longer returns. getSaleAlterInfoList rebuilds SaleAlter objects, mostly from that stored JSON.
 * Every filter is built as an SQL string with values passed through escapeSql, and FLAG and
 * SENDSTATE are matched with LIKE substrings, so '%2%' matches any FLAG text containing a 2.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleAlter;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleAlter;
import com.renrirex.commerceonline.business.entity.SaleAlterSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 销售变更申请数据库操作类
 */

public class SaleAlterBusinessDBService {

    /*
     * 创建销售变更申请表
     */
    public static void createSaleAlterTbl() {
        // Maps column name to type, taken from the field table; a HashMap keeps no column order.
        Map<String, String> fileds = new HashMap<>();
        for (int i = 0; i < TableFileds.TBL_SALEALTER_FILEDS.length; i++) {
            fileds.put(TableFileds.TBL_SALEALTER_FILEDS[i][0],
                    TableFileds.TBL_SALEALTER_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
                BusinessTable.TABLE_SALEALTER, fileds);
    }

    /**
     * 创建表
     */
    public static void creatTable() {
        createSaleAlterTbl();
    }

    /**
     * 检查表是否存在表结构是否改变
     */
    public static void checkTable() {
        // A missing table is simply created; an existing one is dropped and recreated when
        // checkTblChg reports a structural change, which discards every cached row.
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
                BusinessTable.TABLE_SALEALTER);

        if (!tblExist) {
            createSaleAlterTbl();
        } else {
            boolean checkTbl = Location_DBHelper.checkTblChg(
                    BusinessTable.TABLE_SALEALTER,
                    TableFileds.TBL_SALEALTER_FILEDS);
            if (checkTbl) {
                Location_DBHelper.getDBHelper().dropTable(
                        BusinessTable.TABLE_SALEALTER);
                createSaleAlterTbl();
            }
        }
    }

    /**
     * 向表中插入销售变更申请数据
     *
     * @param SaleAlterInfoList
     */
    public static void insterSaleAlterTblInfo(List<SaleAlter> SaleAlterInfoList) {
        // A null list leaves the table untouched; an empty list still clears the FLAG-2 rows and
        // then runs the pruning below with a blank SaleAlter.
        if (SaleAlterInfoList != null) {
            /*
             * 先删除FLAG为2的记录
             */
            deleteSaleAlterCheckInInfo("where FLAG LIKE '%2%'");
            /*
             * 插入
             */
            for (int i = 0; i < SaleAlterInfoList.size(); i++) {
                SaleAlter p = SaleAlterInfoList.get(i);
                Map<String, String> fileds = new HashMap<String, String>();
                // With the FLAG-2 rows just removed, this can only match a row added earlier in
                // this same loop, so an application repeated in the list is stored once when its
                // flag contains 2; rows with other flags are not checked.
                boolean isExist = isExistRecord(
                        p.getmApplicationId(),
                        BusinessTable.TABLE_SALEALTER,
                        " FLAG like '%2%' and USERID='" + escapeSql(p.getUserid()) + "'"
                                + " and SEG_NO='" + escapeSql(p.getseg_no()) + "'");
                if (!isExist) {
                    insertData(p, fileds);
                }
            }
            // 分用户删除
            // 获取List
            List<String> netIdList = new ArrayList<String>();
            // 取SaleAlter对象,来自网络，可以通过其获取到userid，
            SaleAlter lastSaleAlter = new SaleAlter();
            // After the loop lastSaleAlter is the final item, and its user id and seg_no scope all
            // the cleanup below, so items of other users in the list are not considered. For an
            // empty list the default object's null user id becomes the text 'null' through
            // escapeSql.
            for (int i = 0; i < SaleAlterInfoList.size(); i++) {
                lastSaleAlter = SaleAlterInfoList.get(i);
                netIdList.add(SaleAlterInfoList.get(i).getmApplicationId());
            }
            // 获取缓存List
            List<String> localIdList = new ArrayList<String>();
            // Collects every cached application id of this user, whatever its FLAG.
            ArrayList<SaleAlter> SaleAlterList = getSaleAlterInfoList("where USERID='"
                    + escapeSql(lastSaleAlter.getUserid()) + "'");
            for (int i = 0; i < SaleAlterList.size(); i++) {
                localIdList.add(SaleAlterList.get(i).getmApplicationId());
            }
            // 获取完成List
            List<String> doneList = new ArrayList<String>();
            // Collects cached ids of this user whose FLAG contains 5.
            ArrayList<SaleAlter> doneSaleAlterList = getSaleAlterInfoList("where USERID='"
                    + escapeSql(lastSaleAlter.getUserid())
                    + "' and flag like '%5%'");
            for (int i = 0; i < doneSaleAlterList.size(); i++) {
                doneList.add(doneSaleAlterList.get(i).getmApplicationId());
            }
            // 处理缓存待办List与网络返回待办List
            List<String> diffList = new ArrayList<String>();
            // 缓存里去除网络返回的
            for (int i = 0; i < localIdList.size(); i++) {
                if (!netIdList.contains(localIdList.get(i))) {
                    diffList.add(localIdList.get(i));
                }
            }

            // 配合完成List删除已办任务
            for (int i = 0; i < diffList.size(); i++) {
                if (doneList.size() != 0) {
                    for (int j = 0; j < diffList.size(); j++) {
                        if (!doneList.contains(diffList.get(j))) {
                            deleteSaleAlterCheckInInfo("where APPID='"
                                    + escapeSql(diffList.get(j)) + "'" + " and USERID='"
                                    + escapeSql(lastSaleAlter.getUserid()) + "'"
                                    + " and SEG_NO='"
                                    + escapeSql(lastSaleAlter.getseg_no()) + "'");
                        }

                    }
                    break;
                }
                deleteSaleAlterCheckInInfo("where APPID='" + escapeSql(diffList.get(i))
                        + "'" + " and USERID='" + escapeSql(lastSaleAlter.getUserid())
                        + "'" + " and SEG_NO='" + escapeSql(lastSaleAlter.getseg_no())
                        + "'");
            }
        }
    }

    /**
     * String.valueOf turns null into the text "null", and each single quote is doubled so the
     * value stays inside its quoted literal, e.g. O'Neil becomes O''Neil.
     */
    private static String escapeSql(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Fills the caller's map with one row; UPDATETIME is the current epoch milliseconds and REMARK
     * is not written.
     */
    private static void insertData(SaleAlter p, Map<String, String> fileds) {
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
        Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_SALEALTER,
                fileds);
    }

    /**
     * The clause is passed as given, so callers include the "where" keyword themselves.
     */
    public static boolean deleteSaleAlterCheckInInfo(String where) {
        return Location_DBHelper.getDBHelper().delete(
                BusinessTable.TABLE_SALEALTER, where);
    }

    /**
     * flag is compared with LIKE but without wildcards, so it matches the whole FLAG value unless
     * it holds % or _.
     */
    public static boolean deleteSaleAlterInfoByFlag(String appId, String userid,
                                                      String seg_no, String flag) {
        String where = " where APPID ='" + escapeSql(appId) + "' and USERID='" + escapeSql(userid)
                + "' and SEG_NO='" + escapeSql(seg_no) + "' and FLAG like '" + escapeSql(flag) + "'";
        return deleteSaleAlterCheckInInfo(where);
    }

    public static boolean deleteSaleAlterInfoById(String appId, String userid,
                                                    String seg_no) {
        String where = " where APPID ='" + escapeSql(appId) + "' and USERID='" + escapeSql(userid)
                + "' and SEG_NO='" + escapeSql(seg_no) + "'";
        return deleteSaleAlterCheckInInfo(where);
    }

    /**
     * Works like the three-argument overload but only removes rows whose SENDSTATE equals
     * sendState.
     */
    public static boolean deleteSaleAlterInfoById(String appId, String userid,
                                                    String seg_no, String sendState) {
        String where = " where APPID ='" + escapeSql(appId) + "' and USERID='" + escapeSql(userid)
                + "' and SEG_NO='" + escapeSql(seg_no)
                + "' and SENDSTATE='"+escapeSql(sendState)+"'";
        return deleteSaleAlterCheckInInfo(where);
    }

    /**
     * 完成变更申请后，进行删除本地记录
     *
     */
    public static boolean deleteSaleAlter(String appId, String userid,
                                            String seg_no) {

        // Stays false unless the user id is non-empty and a row for this application, user and
        // seg_no has SENDSTATE containing y; then every row for that application, user and seg_no
        // is deleted, whatever its send state.
        boolean isDeleteFinshedSaleAlter = false;
        if (userid != null && !"".equals(userid)) {
            // 查询
            boolean isExist = isExistRecord(
                    appId,
                    BusinessTable.TABLE_SALEALTER,
                    "SENDSTATE like '%y%' and USERID='"
                            + escapeSql(userid) + "'" + " and SEG_NO='" + escapeSql(seg_no) + "'");
            if (isExist) {
                // 查询到，删除
                isDeleteFinshedSaleAlter = deleteSaleAlterInfoById(appId,
                        userid, seg_no);
            }
        }
        return isDeleteFinshedSaleAlter;
    }

    public static boolean deleteSaleAlter(BusinessBaseInfo item) {

        boolean isDeleteFinshedSaleAlter = false;
        // Unlike the string overload, the delete here is narrowed to rows whose SENDSTATE equals
        // the item's own.
        if (item != null && !TextUtils.isEmpty(item.getUserid())) {
            // 查询
            boolean isExist = isExistRecord(item.getmApplicationId(),
                    BusinessTable.TABLE_SALEALTER, "SENDSTATE like '%y%' and USERID='"
                            + escapeSql(item.getUserid()) + "'" + " and SEG_NO='"
                            + escapeSql(item.getseg_no()) + "'");
            if (isExist) {
                // 查询到，删除
                isDeleteFinshedSaleAlter = deleteSaleAlterInfoById(
                        item.getmApplicationId(), item.getUserid(),
                        item.getseg_no(), item.getSendState());
            }
        }
        return isDeleteFinshedSaleAlter;
    }

    /**
     * 根据条件获取SaleAlter对象
     *
     * @param where
     * @return ArrayList<SaleAlter>
     */
    public static ArrayList<SaleAlter> getSaleAlterInfoList(String where) {

        ArrayList<SaleAlter> resultList = new ArrayList<SaleAlter>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        String groupBy = "";
        // DEPT_NAME and TELEPHONE are not selected, so rebuilt objects never carry those stored
        // columns.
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
        result = Location_DBHelper.getDBHelper().query(
                BusinessTable.TABLE_SALEALTER, columns, where, null, groupBy);
        // One try covers the whole loop, so a failure on any row stops parsing and returns only
        // the rows built before it.
        try {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                SaleAlter saleAlter = new SaleAlter();
                saleAlter.setUserid(resultInfo.get("USERID"));
                // Integer.parseInt throws on a null or non-numeric FLAG, which ends the loop
                // through the catch.
                saleAlter.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                saleAlter.setmApplicationId((resultInfo.get("APPID")));
                saleAlter.setShyj(resultInfo.get("SHYJ"));
                saleAlter.setseg_no(resultInfo.get("SEG_NO"));
                saleAlter.setCan_operate(resultInfo.get("CAN_OPERATE"));
                saleAlter.setSendState(resultInfo.get("SENDSTATE"));//待送或已送(y)
                saleAlter.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                saleAlter.setRefuse_status((resultInfo.get("REFUSE_STATUS")));
                saleAlter.setSelfJson(resultInfo.get("SELFJSON"));
                String jsonStr = resultInfo.get("SELFJSON");
                JSONObject obj = new JSONObject(jsonStr);
                // Values from SELFJSON overwrite the column values set above: the application id
                // becomes alter_id, and seg_no, can_operate, next_status_name and refuse_status
                // are replaced too. getString throws when a key is missing.
                saleAlter.setmApplicationId(obj.getString("alter_id"));
                saleAlter.setContract_id(obj.getString("contract_id"));
                saleAlter.setAlter_id(obj.getString("alter_id"));
                saleAlter.setApply_person_name(obj.getString("apply_person_name"));
                saleAlter.setAlter_reason(obj.getString("alter_reason"));
                saleAlter.setApply_date(obj.getString("apply_date"));
                saleAlter.setStatus(obj.getString("status"));//这个状态是指有没有执行新的销售变更申请的意思,所有可以理解成在审批中,是否可以提交修改
                // SHZT comes from next_status, and the apply status comes from future_status.
                saleAlter.setShzt(obj.getString("next_status"));//当前审批表objectName
                saleAlter.setseg_no(obj.getString("seg_no"));
                saleAlter.setCan_operate(obj.getString("can_operate"));
                saleAlter.setApply_status(obj.getString("future_status"));
                saleAlter.setNext_status_name(obj.getString("next_status_name"));
                saleAlter.setRefuse_status(obj.getString("refuse_status"));
                // optString yields an empty string when cust_name is absent instead of throwing.
                saleAlter.setCust_name(obj.optString("cust_name"));
                if (obj.has("seg_name")) {
                    saleAlter.setSeg_name(obj.getString("seg_name"));
                }
                if (obj.has("dept_name")) {
                    saleAlter.setDept_name(obj.getString("dept_name"));
                }
                // zixiang is required, and each element becomes a SaleAlterSubItem in which every
                // field except factory_product_id is mandatory.
                JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                List<BaseSubItem> subitems = new ArrayList<>();
                for (int j = 0; j < zixiangJsonArray.length(); j++) {
                    JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                    SaleAlterSubItem ss = new SaleAlterSubItem();
                    ss.setContract_id(zxobj.getString("contract_id"));
                    ss.setContract_subid(zxobj.getString("contract_subid"));
                    ss.setColumn_desc(zxobj.getString("column_desc"));
                    ss.setAlter_reason(zxobj.getString("alter_reason"));
                    ss.setSeg_no(zxobj.getString("seg_no"));
                    ss.setAlter_subid(zxobj.getString("alter_subid"));
                    ss.setSale_price(zxobj.getString("sale_price"));
                    ss.setRemark(zxobj.getString("remark"));
                    ss.setOperator_id(zxobj.getString("operator_id"));
                    ss.setBefore_value(zxobj.getString("before_value"));
                    ss.setAlter_id(zxobj.getString("alter_id"));
                    ss.setAfter_value(zxobj.getString("after_value"));
                    ss.setAlter_substatus(zxobj.getString("alter_substatus"));
                    ss.setAlter_type(zxobj.getString("alter_type"));
                    ss.setAlter_type_name(zxobj.getString("alter_type_name"));
                    ss.setFactory_product_id(zxobj.optString("factory_product_id"));
                    subitems.add(ss);
                }

                saleAlter.setSubItems(subitems);
                resultList.add(saleAlter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    public static boolean isExistRecord(String appid, String tableName,
                                       String whereParams) {
        boolean isExist = false;
        // Returns false without querying when any argument is null or empty.
        if (appid != null && !"".equals(appid)) {
            if (tableName != null && !"".equals(tableName)) {
                if (whereParams != null && !"".equals(whereParams)) {
                    ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
                    // whereParams is appended after "and", so it must be a bare condition without
                    // "where"; any returned row makes the result true.
                    result = Location_DBHelper.getDBHelper().query(tableName,
                            null, " where APPID='" + escapeSql(appid) + "' and "
                                    + whereParams, null, null);
                    if (result.size() == 0)
                        isExist = false;
                    else
                        isExist = true;
                }
            }
        }
        return isExist;
    }

    public static boolean updateSaleAlterInfo(Map<String, String> updateFileds,
                                                String where) {
        boolean isUpdate = false;
        // A null map returns false without touching the database.
        if (updateFileds == null)
            return isUpdate;
        isUpdate = Location_DBHelper.getDBHelper().update(
                BusinessTable.TABLE_SALEALTER, updateFileds, where);
        return isUpdate;
    }

    public static void checkApplyId_SaleAlter(List<SaleAlter> list) {
        //先获取该用户在本地FLAG为2的记录
        String userid = list.get(0).getUserid();
        List<SaleAlter> dealDataList = getSaleAlterInfoList("where USERID='"
                + escapeSql(userid) + "' and flag like '%2%'");
        // 处理缓存待办List与网络返回待办List
        List<String> localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            // Records are compared by application id joined to seg_no, e.g. "A1" and "S01" give
            // "A1S01".
            localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        for (int i = 0; i < localDealList.size(); i++) {
            if (!netDealList.contains(localDealList.get(i))) {
                // deleteSaleAlterInfoById removes every row for that application, user and seg_no,
                // not only the FLAG-2 one.
                deleteSaleAlterInfoById(dealDataList.get(i)
                        .getmApplicationId(), dealDataList.get(i).getUserid(),
                        dealDataList.get(i).getseg_no());
            }
        }
    }

    public static void deleteDealData(List<SaleAlter> list) {
        //先获取该用户在本地FLAG为2的记录
        String userid = list.get(0).getUserid();
        List<SaleAlter> dealDataList = getSaleAlterInfoList("where USERID='"
                + escapeSql(userid) + "' and flag like '%2%'");
        // Removes all of this user's FLAG-2 applications, and through deleteSaleAlterInfoById any
        // other rows sharing their application id, user and seg_no; the passed list is used only
        // for its first item's user id.
        for (int i=0;i<dealDataList.size();i++){
            deleteSaleAlterInfoById(
                    dealDataList.get(i)
                            .getmApplicationId(),
                    dealDataList.get(i)
                            .getUserid(),
                    dealDataList.get(i)
                            .getseg_no());
        }
    }
}
