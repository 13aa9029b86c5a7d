/*
 * Keeps the local report table "tbl_report_futuresorder" in step with the column list in
 * ReportConstants, fills it from FuturesOrderInfo lists and reads it back, through the shared
 * Location_DBHelper instance. checkFuturesOrderTbl must run before any insert or query, because it
 * creates the table when it is missing and drops and recreates it when its columns changed. The
 * five insert methods have identical bodies: each writes a list inside one transaction and empties
 * the caller's list as it goes. Reads return either flat FuturesOrderInfo objects or a JSON tree,
 * built by grouping rows on PROJECT_TO and linking each child's PROJECT_FROM to its parent's
 * PROJECT_NAME. Several batch-number lookups fall back to "0" when nothing is found.
 */
package com.renrirex.commerceonline.bbts.futures.dataMgr;

import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.bbts.futures.entity.FuturesOrderInfo;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuturesOrderDBService {

    /**
     * 创建表
     */
    public static void creatFuturesOrderTable() {

        // Each entry of the constant array is a pair: [0] is the column name and [1] is its
        // definition. Because the pairs are loaded into a HashMap, their order is not kept, and a
        // repeated column name keeps only its last definition.
        Map<String, String> fileds = new HashMap<String, String>();

        for (int i = 0; i < ReportConstants.TableFileds.TBL_REPORT_FUTURESORDER_FILEDS.length; i++) {
            fileds.put(ReportConstants.TableFileds.TBL_REPORT_FUTURESORDER_FILEDS[i][0], ReportConstants.TableFileds.TBL_REPORT_FUTURESORDER_FILEDS[i][1]);
        }
        // The same table name is used by every method in this class, so renaming it here alone
        // would leave the other methods pointing at a table that no longer exists.
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_report_futuresorder", fileds);
    }

    /**
     * 创建主题表
     */
    public static void creatFuturesOrderTbl() {
        // Only delegates to creatFuturesOrderTable. It does not check whether the table already
        // exists; checkFuturesOrderTbl does that.
        creatFuturesOrderTable();
    }

    /**
     * 检查主题表是否改变
     */

    public static void checkFuturesOrderTbl() {

        // A missing table is simply created. Only an existing table needs to be compared with the
        // constant column list.
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_report_futuresorder");
        if (!tblExist) {
            creatFuturesOrderTable();

        } else {
            // When checkTblChg reports a difference, the table is dropped and rebuilt. Every
            // stored row is lost, so report data has to be loaded again after a column change.
            boolean tblCHG = Location_DBHelper.checkTblChg("tbl_report_futuresorder",
                    ReportConstants.TableFileds.TBL_REPORT_FUTURESORDER_FILEDS);

            if (tblCHG) {
                Location_DBHelper.getDBHelper().dropTable("tbl_report_futuresorder");

                creatFuturesOrderTable();
            }
        }
    }

    /**
     * 插入主题表数据
     *
     * @param stlist
     */
    public synchronized static void insterFuturesOrderTblInfo(List<FuturesOrderInfo> stlist) {

        // 开启事务
        Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
        // beginTransaction sits before the try, so the finally block only ends a transaction that
        // really began. If any insert throws, setTransactionSuccessful is skipped, but the finally
        // still ends the transaction without marking it successful.
        try {

        // A null list inserts nothing, but the empty transaction is still marked successful.
        if (stlist != null) {

            // The loop has no increment. The index stays at 0 and each pass removes the head, so a
            // list of three items is inserted in order as its size drops 3, 2, 1, 0. The caller
            // gets its list back empty. If a later insert throws, the items already written have
            // already been removed from the list.
            for (int i = 0; i < stlist.size(); ) {

                FuturesOrderInfo info = stlist.get(i);

                // A new map is built for each row. Its keys are the column names written to the
                // table, twelve per row.
                Map<String, String> fileds = new HashMap<String, String>();

                fileds.put("SEG_NO", info.getSeg_no());
                fileds.put("BAT_NO", info.getBat_no());
                fileds.put("ACCSET_NO", info.getAccset_no());
                fileds.put("PROJECT_NAME", info.getProject_name());
                fileds.put("PROJECT_FROM", info.getProject_from());
                fileds.put("PROJECT_TO", info.getProject_to());
                fileds.put("PROJECT_TYPE", info.getProject_type());
                fileds.put("PERIOD_ID", info.getPeriod_id());
                fileds.put("ZIYUAN", info.getZiyuan());
                fileds.put("DINGHUO", info.getDinghuo());
                fileds.put("DACHENG", info.getDacheng());
                fileds.put("PROJECT_LAST", info.getProject_last());

                // Writes one row. All rows in the batch share the transaction opened above.
                Location_DBHelper.getDBHelper().inster("tbl_report_futuresorder", fileds);

                // Removing index 0 is what moves the loop forward. Without this line the loop
                // would insert the same first item forever.
                stlist.remove(i);
            }
        }

        // 设置事务成功
        Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
        // 结束事务
        } finally {
        Location_DBHelper.getDBHelper().lct_Database.endTransaction();
        }

    }

    /**
     * 插入BM主题表全年数据
     *
     * @param stlist
     */
    public synchronized static void insterFuturesOrderTblInfo_BM_allYear(List<FuturesOrderInfo> stlist) {

        // 开启事务
        Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
        // Same body as insterFuturesOrderTblInfo: same table, same twelve columns. Nothing marks a
        // row as BM or all-year apart from the values the caller put in its fields.
        try {

        if (stlist != null) {

            // Drains the list from the front, like the other insert methods. The caller's list is
            // empty on return.
            for (int i = 0; i < stlist.size(); ) {

                FuturesOrderInfo info = stlist.get(i);

                Map<String, String> fileds = new HashMap<String, String>();

                fileds.put("SEG_NO", info.getSeg_no());
                fileds.put("BAT_NO", info.getBat_no());
                fileds.put("ACCSET_NO", info.getAccset_no());
                fileds.put("PROJECT_NAME", info.getProject_name());
                fileds.put("PROJECT_FROM", info.getProject_from());
                fileds.put("PROJECT_TO", info.getProject_to());
                fileds.put("PROJECT_TYPE", info.getProject_type());
                fileds.put("PERIOD_ID", info.getPeriod_id());
                fileds.put("ZIYUAN", info.getZiyuan());
                fileds.put("DINGHUO", info.getDinghuo());
                fileds.put("DACHENG", info.getDacheng());
                fileds.put("PROJECT_LAST", info.getProject_last());

                Location_DBHelper.getDBHelper().inster("tbl_report_futuresorder", fileds);

                stlist.remove(i);
            }
        }

        // 设置事务成功
        Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
        // 结束事务
        } finally {
        Location_DBHelper.getDBHelper().lct_Database.endTransaction();
        }

    }

    /**
     * 插入BM主题表月报数据
     *
     * @param stlist
     */
    public synchronized static void insterFuturesOrderTblInfo_BM_months(List<FuturesOrderInfo> stlist) {

        // 开启事务
        Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
        // Same transaction handling as the other inserts. The finally block always ends the
        // transaction once it has begun.
        try {

        if (stlist != null) {

            // Same front-draining loop, which relies on remove(i) with i fixed at 0.
            for (int i = 0; i < stlist.size(); ) {

                FuturesOrderInfo info = stlist.get(i);

                Map<String, String> fileds = new HashMap<String, String>();

                fileds.put("SEG_NO", info.getSeg_no());
                fileds.put("BAT_NO", info.getBat_no());
                fileds.put("ACCSET_NO", info.getAccset_no());
                fileds.put("PROJECT_NAME", info.getProject_name());
                fileds.put("PROJECT_FROM", info.getProject_from());
                fileds.put("PROJECT_TO", info.getProject_to());
                fileds.put("PROJECT_TYPE", info.getProject_type());
                fileds.put("PERIOD_ID", info.getPeriod_id());
                fileds.put("ZIYUAN", info.getZiyuan());
                fileds.put("DINGHUO", info.getDinghuo());
                fileds.put("DACHENG", info.getDacheng());
                fileds.put("PROJECT_LAST", info.getProject_last());

                Location_DBHelper.getDBHelper().inster("tbl_report_futuresorder", fileds);

                stlist.remove(i);
            }
        }

        // 设置事务成功
        Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
        // 结束事务
        } finally {
        Location_DBHelper.getDBHelper().lct_Database.endTransaction();
        }

    }

    /**
     * 插入PZ主题表全年数据
     *
     * @param stlist
     */
    public synchronized static void insterFuturesOrderTblInfo_PZ_allYear(List<FuturesOrderInfo> stlist) {

        // 开启事务
        Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
        // Identical to the other insert methods. It writes to the shared table with no tag of its
        // own.
        try {

        if (stlist != null) {

            // Each pass inserts and removes the current head until the list is empty.
            for (int i = 0; i < stlist.size(); ) {

                FuturesOrderInfo info = stlist.get(i);

                Map<String, String> fileds = new HashMap<String, String>();

                fileds.put("SEG_NO", info.getSeg_no());
                fileds.put("BAT_NO", info.getBat_no());
                fileds.put("ACCSET_NO", info.getAccset_no());
                fileds.put("PROJECT_NAME", info.getProject_name());
                fileds.put("PROJECT_FROM", info.getProject_from());
                fileds.put("PROJECT_TO", info.getProject_to());
                fileds.put("PROJECT_TYPE", info.getProject_type());
                fileds.put("PERIOD_ID", info.getPeriod_id());
                fileds.put("ZIYUAN", info.getZiyuan());
                fileds.put("DINGHUO", info.getDinghuo());
                fileds.put("DACHENG", info.getDacheng());
                fileds.put("PROJECT_LAST", info.getProject_last());

                Location_DBHelper.getDBHelper().inster("tbl_report_futuresorder", fileds);

                stlist.remove(i);
            }
        }

        // 设置事务成功
        Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
        // 结束事务
        } finally {
        Location_DBHelper.getDBHelper().lct_Database.endTransaction();
        }

    }

    /**
     * 插入PZ主题表月报数据
     *
     * @param stlist
     */
    public synchronized static void insterFuturesOrderTblInfo_PZ_months(List<FuturesOrderInfo> stlist) {

        // 开启事务
        Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
        // Identical to the other inserts. A thrown exception leaves the transaction unmarked, and
        // the finally still ends it.
        try {

        if (stlist != null) {

            // Drains the caller's list from index 0 until it is empty.
            for (int i = 0; i < stlist.size(); ) {

                FuturesOrderInfo info = stlist.get(i);

                Map<String, String> fileds = new HashMap<String, String>();

                fileds.put("SEG_NO", info.getSeg_no());
                fileds.put("BAT_NO", info.getBat_no());
                fileds.put("ACCSET_NO", info.getAccset_no());
                fileds.put("PROJECT_NAME", info.getProject_name());
                fileds.put("PROJECT_FROM", info.getProject_from());
                fileds.put("PROJECT_TO", info.getProject_to());
                fileds.put("PROJECT_TYPE", info.getProject_type());
                fileds.put("PERIOD_ID", info.getPeriod_id());
                fileds.put("ZIYUAN", info.getZiyuan());
                fileds.put("DINGHUO", info.getDinghuo());
                fileds.put("DACHENG", info.getDacheng());
                fileds.put("PROJECT_LAST", info.getProject_last());

                Location_DBHelper.getDBHelper().inster("tbl_report_futuresorder", fileds);

                stlist.remove(i);
            }
        }

        // 设置事务成功
        Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
        // 结束事务
        } finally {
        Location_DBHelper.getDBHelper().lct_Database.endTransaction();
        }

    }

    /**
     * 按条件删除主题表数据
     *
     * @param where
     */
    public static void deleteFuturesOrderTblInInfo(String where) {

        // The where text goes to the helper unchanged, and every row it matches is deleted. No
        // transaction is opened here.
        Location_DBHelper.getDBHelper().delete("tbl_report_futuresorder", where);
    }

    /**
     * 获取主题表数据
     *
     * @param where
     * @return
     */
    public static ArrayList<FuturesOrderInfo> getFuturesOrderTblInfoList(String where) {

        // Only ten of the twelve stored columns are copied back. SEG_NO and PROJECT_LAST are left
        // at whatever FuturesOrderInfo starts with.
        ArrayList<FuturesOrderInfo> resultList = new ArrayList<FuturesOrderInfo>();
        // An empty orderBy leaves row order to the database.
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        // Selecting "*" makes each result map keyed by column name, which the lookups below depend
        // on.
        columns.add("*");

        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
                "tbl_report_futuresorder", columns, where, null, orderBy);

        for (int i = 0; i < result.size(); i++) {
            Map<String, String> resultInfo = result.get(i);
            FuturesOrderInfo info = new FuturesOrderInfo();
            info.setBat_no(resultInfo.get("BAT_NO"));
            info.setAccset_no(resultInfo.get("ACCSET_NO"));
            info.setProject_name(resultInfo.get("PROJECT_NAME"));
            info.setProject_from(resultInfo.get("PROJECT_FROM"));
            info.setProject_to(resultInfo.get("PROJECT_TO"));
            info.setProject_type(resultInfo.get("PROJECT_TYPE"));
            info.setPeriod_id(resultInfo.get("PERIOD_ID"));
            info.setZiyuan(resultInfo.get("ZIYUAN"));
            info.setDinghuo(resultInfo.get("DINGHUO"));
            info.setDacheng(resultInfo.get("DACHENG"));
            resultList.add(info);
        }
        return resultList;
    }

    /**
     * 根据where 条件从sqlite数据库查询结果，组合成Json对象，然后返回一个Json数组
     *
     * @param where
     * @return JSONArray
     */
    public static JSONArray getDataInfoToArrayJson(String where) {

        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        columns.add("*");

        JSONArray jsonArray = new JSONArray();
        // These three holders are declared outside the loops so that each inner loop attaches its
        // children to the parent object created most recently.
        JSONObject deptObj = null;
        JSONObject xiaojiObj = null;
        JSONObject big_pzObj = null;

        try {
            // Reads every matching row at once. The tree is then built in memory from five
            // buckets.
            ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_futuresorder",
                    columns, where, null, orderBy);

            ArrayList<Map<String, String>> totalResult = new ArrayList<Map<String, String>>();
            ArrayList<Map<String, String>> xiaojiResult = new ArrayList<Map<String, String>>();
            ArrayList<Map<String, String>> deptResult = new ArrayList<Map<String, String>>();
            ArrayList<Map<String, String>> mingxiResult = new ArrayList<Map<String, String>>();
            ArrayList<Map<String, String>> big_pzResult = new ArrayList<Map<String, String>>();

            // Each row lands in exactly one bucket by its PROJECT_TO value. A row with any other
            // value is dropped. A null PROJECT_TO throws here, and the catch then returns an empty
            // array.
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                Map<String, String> fileds = new HashMap<String, String>();

                // The bucket holds a copy of the row map rather than the map returned by the
                // query.
                fileds.putAll(resultInfo);

                if (resultInfo.get("PROJECT_TO").equals("total")) {
                    totalResult.add(fileds);
                } else if (resultInfo.get("PROJECT_TO").equals("dept")) {
                    deptResult.add(fileds);
                } else if (resultInfo.get("PROJECT_TO").equals("xiaoji")) {
                    xiaojiResult.add(fileds);
                } else if (resultInfo.get("PROJECT_TO").equals("big_pz")) {
                    big_pzResult.add(fileds);
                } else if (resultInfo.get("PROJECT_TO").equals("mingxi")) {
                    mingxiResult.add(fileds);
                }
            }
            // Each total row becomes one top-level object. PROJECT_TYPE "7" nests dept and then
            // mingxi; every other type nests xiaoji, then big_pz, then mingxi. A child is linked
            // to its parent when the child's PROJECT_FROM equals the parent's PROJECT_NAME, and a
            // mingxi row also when its PROJECT_LAST names the parent's parent.
            for (int i = 0; i < totalResult.size(); i++) {
                Map<String, String> totoalInfo = new HashMap<String, String>();
                totoalInfo = totalResult.get(i);
                JSONObject jsonObj = new JSONObject();
                jsonObj = setFuturesOrderInfoData(totoalInfo);
                // A total whose PROJECT_TYPE is null throws here. The catch then returns only the
                // totals finished before it.
                if (totoalInfo.get("PROJECT_TYPE").equals("7")) {
                    JSONArray deptArray = new JSONArray();
                    // Every dept row is tested against every total, so a dept whose PROJECT_FROM
                    // matches two totals' names appears under both.
                    for (int k = 0; k < deptResult.size(); k++) {
                        Map<String, String> dtptInfo = new HashMap<String, String>();
                        dtptInfo = deptResult.get(k);
                        //根据对比相同辅助核算确保同一部门数据存放在1个json对象中
                        if (totoalInfo.get("PROJECT_NAME").equals(dtptInfo.get("PROJECT_FROM"))) {
                            deptObj = new JSONObject();//因为存在多个部门，所以每循环deptResult,deptObj都是从0开始new一次
                            deptObj = setFuturesOrderInfoData(dtptInfo);
                            deptArray.put(deptObj);
                        } else {
                            continue;
                        }
                        //循环pz
                        JSONArray pzArray = new JSONArray();
                        // A mingxi row needs both links. For example, under total "A" and dept
                        // "D1", a row with PROJECT_FROM "D1" and PROJECT_LAST "A" is attached, but
                        // a row with PROJECT_FROM "D1" and PROJECT_LAST "B" is not.
                        for (int h = 0; h < mingxiResult.size(); h++) {
                            Map<String, String> pzInfo = new HashMap<String, String>();
                            pzInfo = mingxiResult.get(h);
                            if (dtptInfo.get("PROJECT_NAME").equals(pzInfo.get("PROJECT_FROM"))
                                    && totoalInfo.get("PROJECT_NAME").equals(pzInfo.get("PROJECT_LAST"))) {
                                JSONObject pzObj = new JSONObject();
                                pzObj = setFuturesOrderInfoData(pzInfo);
                                pzArray.put(pzObj);
                                // The same array object is put again on each match, so the key
                                // ends up holding every matched mingxi row.
                                deptObj.put("mingxi", pzArray);
                            }
                        }
                        // Makes sure every dept object carries a "mingxi" key, even when it has no
                        // children.
                        if (pzArray.length() == 0) {
                            deptObj.put("mingxi", new JSONArray());
                        }
                        // The same array is set on every pass, so it ends up holding every matched
                        // dept. If this total has no dept rows, the "dept" key is never written.
                        jsonObj.put("dept", deptArray);
                    }
                } else {
                    // For non-"7" totals the tree is three levels deep below the total: xiaoji,
                    // then big_pz, then mingxi.
                    JSONArray xiaojiArray = new JSONArray();
                    //循环xiaoji
                    for (int k = 0; k < xiaojiResult.size(); k++) {
                        Map<String, String> xiaojiInfo = new HashMap<String, String>();
                        xiaojiInfo = xiaojiResult.get(k);
                        if (totoalInfo.get("PROJECT_NAME").equals(xiaojiInfo.get("PROJECT_FROM"))) {
                            xiaojiObj = new JSONObject();
                            xiaojiObj = setFuturesOrderInfoData(xiaojiInfo);
                            xiaojiArray.put(xiaojiObj);
                        } else {
                            continue;
                        }
                        //循环big_pz
                        JSONArray big_pzArray = new JSONArray();
                        // A big_pz row is linked only by PROJECT_FROM, with no check on the total.
                        // It therefore appears under every xiaoji with that name, across all
                        // totals.
                        for (int h = 0; h < big_pzResult.size(); h++) {
                            Map<String, String> big_pzInfo = new HashMap<String, String>();
                            big_pzInfo = big_pzResult.get(h);
                            if (xiaojiInfo.get("PROJECT_NAME").equals(big_pzInfo.get("PROJECT_FROM"))) {
                                // big_pzObj is replaced for each match, so the mingxi puts below
                                // always go to the big_pz object that was just added.
                                big_pzObj = new JSONObject();
                                big_pzObj = setFuturesOrderInfoData(big_pzInfo);
                                big_pzArray.put(big_pzObj);
                            } else {
                                continue;
                            }
                            //循环mingxi
                            JSONArray mingxiArray = new JSONArray();
                            // A mingxi row here must name the big_pz as PROJECT_FROM and the
                            // xiaoji, its grandparent, as PROJECT_LAST.
                            for (int g = 0; g < mingxiResult.size(); g++) {
                                Map<String, String> mingxiInfo = new HashMap<String, String>();
                                mingxiInfo = mingxiResult.get(g);
                                if (big_pzInfo.get("PROJECT_NAME").equals(mingxiInfo.get("PROJECT_FROM"))
                                        && xiaojiInfo.get("PROJECT_NAME").equals(mingxiInfo.get("PROJECT_LAST"))) {
                                    JSONObject mingxiObj = new JSONObject();
                                    mingxiObj = setFuturesOrderInfoData(mingxiInfo);
                                    mingxiArray.put(mingxiObj);
                                    big_pzObj.put("mingxi", mingxiArray);
                                }
                            }
                            // Gives every big_pz object a "mingxi" key, empty when nothing
                            // matched.
                            if (mingxiArray.length() == 0) {
                                big_pzObj.put("mingxi", new JSONArray());
                            }
                            // The same array is put again on each pass, so after the loop it holds
                            // every big_pz matched for this xiaoji.
                            xiaojiObj.put("big_pz", big_pzArray);
                        }
                        // A xiaoji with no big_pz children still gets an empty "big_pz" array.
                        if (big_pzArray.length() == 0) {
                            //定义数组
                            xiaojiObj.put("big_pz", new JSONArray());
                        }
                        // If this total has no xiaoji rows, the "xiaoji" key is never written for
                        // it.
                        jsonObj.put("xiaoji", xiaojiArray);
                    }
                }
                // Each total is added once, whether or not it got any children.
                jsonArray.put(jsonObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is never null. At worst it is an empty array.
        return jsonArray;
    }

    /**
     * 将一行数据转换为JSON对象
     *
     * @param resultInfo
     * @return JSONObject
     * @throws JSONException
     */
    private static JSONObject setFuturesOrderInfoData(Map<String, String> resultInfo) throws JSONException {
        // Shapes one row into its JSON node. Only total rows carry "bat_no". A dept row names
        // itself under "dept_name" and every other row uses "pinzhong". For example, a dept row
        // named "X" becomes {"dept_name":"X","ziyuan":…,"dinghuo":…,"dacheng":…}. org.json drops a
        // key whose value is null, so a null column simply leaves its key out.
        JSONObject jsonObj = new JSONObject();
        // A row with a null PROJECT_TO throws here. The caller's catch ends the whole build.
        if (resultInfo.get("PROJECT_TO").equals("total")) {
            jsonObj.put("bat_no", resultInfo.get("BAT_NO"));
        }
        if (resultInfo.get("PROJECT_TO").equals("dept")) {
            jsonObj.put("dept_name", resultInfo.get("PROJECT_NAME"));
        } else {
            jsonObj.put("pinzhong", resultInfo.get("PROJECT_NAME"));
        }
        jsonObj.put("ziyuan", resultInfo.get("ZIYUAN"));
        jsonObj.put("dinghuo", resultInfo.get("DINGHUO"));
        jsonObj.put("dacheng", resultInfo.get("DACHENG"));
        return jsonObj;
    }

    /**
     * 获取批号最大值
     *
     * @param where
     * @return
     */
    public static FuturesOrderInfo getMaxBatNo(String where) {

        // The returned object carries only bat_no. Every other field keeps its default.
        FuturesOrderInfo info = new FuturesOrderInfo();
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        // The alias makes the aggregate come back under the key "BAT_NO", which the lookup below
        // reads.
        columns.add("MAX(BAT_NO) AS BAT_NO");

        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
                "tbl_report_futuresorder", columns, where, null, orderBy);

        // An aggregate query returns one row even when nothing matches, and then MAX gives null.
        // Both that case and an unexpected result fall back to "0".
        if (result != null && result.size() == 1) {
            Map<String, String> resultInfo = result.get(0);
            if (resultInfo.get("BAT_NO") == null) {
                info.setBat_no("0");
            } else {
                info.setBat_no(resultInfo.get("BAT_NO"));
            }
        } else {
            info.setBat_no("0");
        }
        return info;
    }

    /**
     * Reads BAT_NO from every row with no filter and returns the first non-null value in the order
     * the database gives, not the largest. It returns "0" only for an empty table. If every row's
     * BAT_NO is null, the loop ends holding null.
     */
    public static String getBat_no() {
        String bat_no = "0";
        ArrayList<String> columns = new ArrayList<String>();
        String orderBy = "";
        columns.add("BAT_NO");
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_report_futuresorder",
                columns, null, null, orderBy);
        for (int i = 0; i < result.size(); i++) {
            bat_no = result.get(i).get("BAT_NO");
            if (bat_no != null) {
                break;
            }
        }
        return bat_no;
    }

    /**
     * Unlike the overload above, this takes no where clause and asks the helper for the column
     * maximum directly. An empty string from the helper is turned into "0".
     */
    public static String getMaxBatNo() {
        String bat_no = Location_DBHelper.getDBHelper().getMaxValue("tbl_report_futuresorder", "BAT_NO");
        if (bat_no.equals("")) {
            bat_no = "0";
        }
        return bat_no;
    }

}
