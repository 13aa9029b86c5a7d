/*
 * Keeps a local order card approval table in step with lists that come from the server, and reads
 * its rows back as OrderCardApproval objects. Table creation and table checks choose a name and a
 * column set by a type code, and every insert, delete, update and query goes through the shared
 * Location_DBHelper instance. A sync first clears rows whose FLAG contains 2 and inserts the
 * incoming list. It then removes that user's local rows whose APPID is no longer on the server,
 * keeping rows whose FLAG contains 5. Readers fill each object from its columns and then overlay
 * the parsed SELFJSON, and every value put into a WHERE string is quoted by sqlValue.
 */
package com.renrirex.commerceonline.business.dataMgr.ordercardapproval;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderCardApproval;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderCardApprovalBusinessDBService {
    /**
     * 按类型创建表（1：订单卡表，2：明细表，3：子明细表）
     *
     * @param nType
     */
    public static void createOrderCardApprovalTbl(int nType) {
        // A HashMap keeps no column order, and a duplicate column name keeps only its last type.
        Map<String, String> fileds = new HashMap<String, String>();
        String[][] getField = null;
        String tableName = null;
        // Only 1, 2 and 3 are handled; any other code leaves getField null, and the loop below
        // then throws.
        switch (nType) {

            case 1:
                getField = OrderCardApprovalBusinessConstants.TableFileds.TBL_ORDERCARDAPPROVAL_FILEDS;
                tableName = OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL;
                break;
            case 2:
                getField = OrderCardApprovalBusinessConstants.TableFileds.TBL_ORDERCARDAPPROVAL_DETAIL_FILEDS;
                tableName = OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL_DETAIL;
                break;
            case 3:
                getField = OrderCardApprovalBusinessConstants.TableFileds.TBL_ORDERCARDAPPROVAL_SUB_FILEDS;
                tableName = OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL_SUB;
                break;
        }
        for (int i = 0; i < getField.length; i++) {
            fileds.put(getField[i][0], getField[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(tableName,
                fileds);
    }

    // 创建订单卡信息
    public static void creatTable() {
        createOrderCardApprovalTbl(1);
    }

    /**
     * 检查订单卡表是否存在以及字段是否有变化
     */
    public static void checkTable() {
        checkTables(1);
    }

    /**
     * 校验表存不存在，不存在或字段有变化时重新创建
     *
     * @param nType
     */
    private static void checkTables(int nType) {
        String tableName = null;
        String[][] getField = null;
        switch (nType) {
            case 1:
                tableName = OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL;
                getField = OrderCardApprovalBusinessConstants.TableFileds.TBL_ORDERCARDAPPROVAL_FILEDS;
                break;

            case 2:
                tableName = OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL_DETAIL;
                getField = OrderCardApprovalBusinessConstants.TableFileds.TBL_ORDERCARDAPPROVAL_DETAIL_FILEDS;
                break;

            case 3:
                tableName = OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL_SUB;
                getField = OrderCardApprovalBusinessConstants.TableFileds.TBL_ORDERCARDAPPROVAL_SUB_FILEDS;
                break;
        }
        // The table is rebuilt when it is missing, or when checkTblChg reports that its columns
        // differ from the constants.
        boolean bExists = Location_DBHelper.getDBHelper().tabIsExist(tableName);
        if (!bExists) {
            createOrderCardApprovalTbl(nType);
        } else {// 检验表是否有更改
            if (Location_DBHelper.checkTblChg(tableName, getField)) {
                createOrderCardApprovalTbl(nType);
            }
        }
    }

    /**
     * 插入信息
     *
     * @param OrderCardApprovalInfoList
     */
    public static void insterOrderCardApprovalTblInfo(
            List<OrderCardApproval> OrderCardApprovalInfoList) {
        if (OrderCardApprovalInfoList == null)
            return;
        // 清除数据库里FLAG含2的数据,然后插入最新的数据
        String noSubmitWhere = "where FLAG LIKE '%2%'";

        deleteOrderCardApprovalCheckInInfo(noSubmitWhere);

        OrderCardApproval p = null;
        for (int i = 0; i < OrderCardApprovalInfoList.size(); i++) {
            p = OrderCardApprovalInfoList.get(i);
            // This clause leaves out "where" because isExistRecord adds " where APPID=... and " in
            // front of it.
            String whereValue = " FLAG like '%2%' and USERID="
                    + sqlValue(p.getUserid())
                    + " and SEG_NO="
                    + sqlValue(p.getseg_no());
            Map<String, String> fileds = new HashMap<String, String>();
            // After the delete above, a match can only be a row inserted earlier in this loop. For
            // example, if the list holds APPID A1 twice for the same user and unit, only the first
            // copy is stored.
            if (isExistRecord(p.getmApplicationId(),
                    OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL,
                    whereValue)) {
                continue;
            }
            // A new map per item keeps one item's columns from carrying into the next insert.
            insertData(p, fileds);
        }

        // 删除服务器上已不存在的本地数据
        List<String> serverList = new ArrayList<String>();
        // After the loop, item is the last list element, and its USERID and SEG_NO scope all the
        // pruning below. On an empty list it stays a fresh object, so its null USERID becomes the
        // text 'null' in the queries.
        OrderCardApproval item = new OrderCardApproval();
        for (int i = 0; i < OrderCardApprovalInfoList.size(); i++) {
            item = OrderCardApprovalInfoList.get(i);
            serverList.add(OrderCardApprovalInfoList.get(i).getmApplicationId());
        }
        List<String> unDoneList = new ArrayList<String>();

        // Every local APPID for this user, whatever its FLAG.
        ArrayList<OrderCardApproval> localList = OrderCardApprovalBusinessDBService
                .getOrderCardApprovalInfoList("where USERID=" + sqlValue(item.getUserid()));
        for (int i = 0; i < localList.size(); i++) {
            unDoneList.add(localList.get(i).getmApplicationId());
        }

        List<String> doneList = new ArrayList<String>();
        // Rows whose FLAG contains 5 are kept even when the server no longer lists them.
        ArrayList<OrderCardApproval> doneLocalList = OrderCardApprovalBusinessDBService
                .getOrderCardApprovalInfoList("where USERID="
                        + sqlValue(item.getUserid())
                        + " and flag like '%5%'");
        for (int i = 0; i < doneLocalList.size(); i++) {
            doneList.add(doneLocalList.get(i).getmApplicationId());
        }

        List<String> deleteLocacList = new ArrayList<String>();
        for (int i = 0; i < unDoneList.size(); i++) {// 本地数据是否和服务器一样
            if (!serverList.contains(unDoneList.get(i))) {
                deleteLocacList.add(unDoneList.get(i));
            }
        }

        // When doneList is not empty, the inner loop handles every candidate and break ends the
        // outer loop after one pass. Otherwise each candidate is deleted in turn. Example: local
        // A, B and C, server A, done C; the candidates are B and C, and only B is deleted.
        for (int j = 0; j < deleteLocacList.size(); j++) {
            if (doneList.size() != 0) {
                for (int i = 0; i < deleteLocacList.size(); i++) {
                    if (!doneList.contains(deleteLocacList.get(i))) {
                        deleteOrderCardApprovalCheckInInfo("where APPID="
                                + sqlValue(deleteLocacList.get(i)) + " and USERID="
                                + sqlValue(item.getUserid()) + " and SEG_NO=" + sqlValue(item.getseg_no()));
                    }
                }
                break;
            } else {
                deleteOrderCardApprovalCheckInInfo("where APPID="
                        + sqlValue(deleteLocacList.get(j)) + " and USERID="
                        + sqlValue(item.getUserid()) + " and SEG_NO=" + sqlValue(item.getseg_no()));
            }
        }
    }

    /**
     * The caller passes an empty map, which this fills with one value per column; REMARK is not
     * set. FLAG is stored as the decimal text of the int, and UPDATETIME as the current time in
     * milliseconds.
     */
    private static void insertData(OrderCardApproval p, Map<String, String> fileds) {
        fileds.put("APPID", p.getmApplicationId());
        fileds.put("SELFJSON", p.getSelfJson());
        fileds.put("FLAG", "" + p.getFlag());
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

        // 执行插入动作

        Location_DBHelper.getDBHelper().inster(
                OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL,
                fileds);
    }

    /**
     * 按条件清除订单卡数据
     *
     * @param where 条件
     */
    public static boolean deleteOrderCardApprovalCheckInInfo(String where) {
        // The where text is passed to the helper unchanged, so callers write the "where" keyword
        // themselves and must quote values, as the other methods do through sqlValue.
        return Location_DBHelper
                .getDBHelper()
                .delete(OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL,
                        where);
    }

    /**
     * 按条件清除订单卡明细
     *
     * @param where
     * @return
     */
    public static boolean deleteOrderCardApprovalCheckInInfoDetail(String where) {
        return Location_DBHelper
                .getDBHelper()
                .delete(OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL_DETAIL,
                        where);
    }

    /**
     * 按条件清除订单卡子明细
     *
     * @param where
     * @return
     */
    public static boolean deleteOrderCardApprovalCheckInInfoSub(String where) {
        return Location_DBHelper
                .getDBHelper()
                .delete(OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL_SUB,
                        where);
    }

    /**
     * 按条件清除订单卡明细
     */
    public static boolean deleteOrderCardApprovalCheckInDetailInfo(
            String where) {
        // Deletes from the same detail table, with the same call, as
        // deleteOrderCardApprovalCheckInInfoDetail.
        return Location_DBHelper
                .getDBHelper()
                .delete(OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL_DETAIL,
                        where);
    }

    /**
     * @param appId  id
     * @param userId 用户的ID
     * @param seg_no 单位代码
     * @param flag   标志
     * @function 根据appid、用户ID、单位代码以及标志删除DB里面的数据
     */
    public static boolean deleteOrderCardApprovalInfoByFlag(String appId,
                                                            String userId, String seg_no, String flag) {
        // flag is quoted but still matched with LIKE, so the caller supplies any wildcards. For
        // example, "%2%" matches FLAG values 2 and 12, while "2" matches only 2.
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userId)
                + " and SEG_NO=" + sqlValue(seg_no) + " and FLAG LIKE " + sqlValue(flag);
        return deleteOrderCardApprovalCheckInInfo(where);
    }

    public static boolean deleteOrderCardApprovalInfoById(String appId,
                                                          String userId, String seg_no) {
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userId)
                + " and SEG_NO=" + sqlValue(seg_no);
        // This removes every row with this APPID, USERID and SEG_NO, whatever its FLAG or
        // SENDSTATE.
        return deleteOrderCardApprovalCheckInInfo(where);
    }

    public static boolean deleteOrderCardApprovalInfoById(String appId,
                                                          String userId, String seg_no, String sendState) {
        String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userId)
                + " and SEG_NO=" + sqlValue(seg_no) + " and SENDSTATE=" + sqlValue(sendState);
        return deleteOrderCardApprovalCheckInInfo(where);
    }

    /**
     * 数据的SENDSTATE含y时才删除
     *
     * @param appId
     * @param userId
     * @param seg_no
     * @return:boolean
     */
    public static boolean deleteOrderCardApproval(String appId, String userId, String seg_no) {
        // A null or empty userId returns false without touching the table. A null or empty appId
        // also returns false through isExistRecord.
        if (userId == null || "".equals(userId)) {
            return false;
        }
        // The LIKE test matches any SENDSTATE containing y, so both "py" and "fy" allow the
        // delete.
        boolean isSubmited = isExistRecord(appId,
                OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL,
                "SENDSTATE like '%y%' and USERID="
                        + sqlValue(userId)
                        + " and SEG_NO=" + sqlValue(seg_no));
        if (isSubmited) {
            return deleteOrderCardApprovalInfoById(appId, userId, seg_no);
        } else {
            return false;
        }
    }

    /**
     * Unlike the String overload, this also deletes only when SENDSTATE equals the object's own
     * send state. A row stored as "py" is kept if the object carries "fy", and false is then
     * returned from the helper's delete.
     */
    public static boolean deleteOrderCardApproval(BusinessBaseInfo object) {
        if (object == null
                || TextUtils.isEmpty(object.getUserid()))
            return false;
        boolean isSubmited = isExistRecord(object.getmApplicationId(),
                OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL,
                "SENDSTATE like '%y%' and USERID="
                        + sqlValue(object.getUserid())
                        + " and SEG_NO=" + sqlValue(object.getseg_no()));
        if (isSubmited) {
            return deleteOrderCardApprovalInfoById(object.getmApplicationId(),
                    object.getUserid(), object.getseg_no(), object.getSendState());
        } else {
            return false;
        }
    }

    /**
     * 按条件查询订单卡列表，并解析SELFJSON内容
     *
     * @param where 查询条件
     * @return ArrayList<OrderCardApproval>
     */
    public static ArrayList<OrderCardApproval> getOrderCardApprovalInfoList(
            String where) {
        ArrayList<OrderCardApproval> list = new ArrayList<OrderCardApproval>();
        String orderby = "";
        // DEPT_NAME, TELEPHONE and REMARK are not requested, so the rows read here do not carry
        // those columns.
        ArrayList<String> fileds = new ArrayList<String>();
        fileds.add("APPID");
        fileds.add("SELFJSON");
        fileds.add("FLAG");
        fileds.add("UPDATETIME");
        fileds.add("SENDSTATE");
        fileds.add("SHYJ");
        fileds.add("SHZT");
        fileds.add("USERID");
        fileds.add("SEG_NO");
        fileds.add("APPLY_STATUS");
        fileds.add("NEXT_STATUS_NAME");
        fileds.add("REFUSE_STATUS");
        fileds.add("CAN_OPERATE");
        OrderCardApproval ba = null;
        ArrayList<Map<String, String>> result = Location_DBHelper
                .getDBHelper()
                .query(OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL,
                        fileds, where, null, orderby);
        try {
            Map<String, String> resultInfo = null;
            for (int i = 0; i < result.size(); i++) {
                resultInfo = result.get(i);
                ba = new OrderCardApproval();
                ba.setUserid(resultInfo.get("USERID")); // 用户信息
                // FLAG must parse as an int. A non-numeric or null value throws, the catch below
                // ends the loop, and only the rows built so far are returned.
                ba.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                ba.setmApplicationId(resultInfo.get("APPID"));
                ba.setShyj(resultInfo.get("SHYJ"));
                ba.setseg_no(resultInfo.get("SEG_NO"));
                ba.setCan_operate(resultInfo.get("CAN_OPERATE"));

                ba.setSendState(resultInfo.get("SENDSTATE"));

                // For SENDSTATE "py" the shown status is the next step's name, for "fy" it is the
                // refuse node, and for any other state it is APPLY_STATUS.
                if ("py".equals(resultInfo.get("SENDSTATE"))) {
                    ba.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                } else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
                    ba.setApply_status(resultInfo.get("REFUSE_STATUS"));
                } else {
                    ba.setApply_status(resultInfo.get("APPLY_STATUS"));
                }

                ba.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                ba.setRefuse_status(resultInfo.get("REFUSE_STATUS"));

                String selfJson = resultInfo.get("SELFJSON");
                ba.setSelfJson(selfJson);
                // json2Object overwrites fields, apply status included, with SELFJSON values up
                // to the first missing key, so the py/fy choice is applied again after it.
                json2Object(selfJson, ba, resultInfo.get("USERID").toString());
                if ("py".equals(resultInfo.get("SENDSTATE"))) {
                    ba.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                } else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
                    ba.setApply_status(resultInfo.get("REFUSE_STATUS"));
                }
                list.add(ba);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @param where
     * @return:ArrayList<OrderCardApproval>
     */
    public static ArrayList<OrderCardApproval> getOrderCardApprovalDetailInfo(
            String where) {
        ArrayList<OrderCardApproval> list = new ArrayList<OrderCardApproval>();
        String orderby = "";
        ArrayList<String> fileds = new ArrayList<String>();
        // The detail table defines only these five columns, so SHYJ, CAN_OPERATE, SENDSTATE and
        // the status columns read below depend on what json2Object sets from SELFJSON.
        fileds.add("APPID");
        fileds.add("SELFJSON");
        fileds.add("FLAG");
        fileds.add("USERID");
        fileds.add("SEG_NO");
        OrderCardApproval ba = null;
        ArrayList<Map<String, String>> result = Location_DBHelper
                .getDBHelper()
                .query(OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL_DETAIL,
                        fileds, where, null, orderby);
        try {
            Map<String, String> resultInfo = null;
            for (int i = 0; i < result.size(); i++) {
                resultInfo = result.get(i);
                ba = new OrderCardApproval();
                ba.setUserid(resultInfo.get("USERID")); // 用户信息
                ba.setmApplicationId(resultInfo.get("APPID"));
                ba.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                ba.setShyj(resultInfo.get("SHYJ"));
                ba.setseg_no(resultInfo.get("SEG_NO"));
                ba.setCan_operate(resultInfo.get("CAN_OPERATE"));
                ba.setSendState(resultInfo.get("SENDSTATE"));

                if ("py".equals(resultInfo.get("SENDSTATE"))) {
                    ba.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                } else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
                    ba.setApply_status(resultInfo.get("REFUSE_STATUS"));
                } else {
                    ba.setApply_status(resultInfo.get("APPLY_STATUS"));
                }

                ba.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                ba.setRefuse_status(resultInfo.get("REFUSE_STATUS"));

                String selfJson = resultInfo.get("SELFJSON");
                ba.setSelfJson(selfJson);
                // Unlike the list reader, this does not apply the py/fy status again after
                // parsing, so a complete SELFJSON leaves future_status as the apply status.
                json2Object(selfJson, ba, resultInfo.get("USERID").toString());
                list.add(ba);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * json对象转换为订单卡数据信息
     *
     * @param json:json数据
     * @param ba:对象实体
     * @param userId:用户ID
     */
    private static Object json2Object(String json, OrderCardApproval ba, String userId) {
        JSONObject obj = null;
        try {
            // Null or malformed JSON throws here, before any setter runs, and ba stays as the
            // caller filled it.
            obj = new JSONObject(json);
            ba.setUserid(userId); // 用户信息
            ba.setSelfJson(obj.toString());
            // getString throws on the first missing key, and the catch keeps every value set
            // before it. order_card_id fills both the application id and the order card id.
            ba.setmApplicationId(obj.getString("order_card_id"));
            ba.setShzt(obj.getString("next_status"));//审核状态
            ba.setseg_no(obj.getString("seg_no"));
            ba.setCan_operate(obj.getString("can_operate"));

            ba.setCust_name(obj.getString("cust_name"));
            ba.setOrder_card_status(obj.getString("order_card_status"));
            ba.setCntc_tot_weight(obj.getString("cntc_tot_weight"));
            ba.setCust_name(obj.getString("cust_name"));
            ba.setBusiness_type(obj.getString("business_type"));
            ba.setSale_rprs_dept(obj.getString("sale_rprs_dept"));
            ba.setSale_rprs_name(obj.getString("sale_rprs_name"));

            ba.setApply_status(obj.getString("future_status"));
            ba.setNext_status_name(obj.getString("next_status_name"));
            ba.setRefuse_status(obj.getString("refuse_status"));

            ba.setAffirm_date(obj.getString("affirm_date"));
            ba.setTrans_rprs_num(obj.getString("trans_rprs_num"));
            ba.setTrans_date(obj.getString("trans_date"));
            ba.setAffirm_person(obj.getString("affirm_person"));
            ba.setTrans_type_name(obj.getString("trans_type_name"));
            ba.setPeriod_num(obj.getString("period_num"));

            ba.setP_product_num(obj.getString("p_product_num"));
            ba.setProduct_code_big(obj.getString("product_code_big"));
            ba.setFactory_id(obj.getString("factory_id"));
            ba.setP_final_name(obj.getString("p_final_name"));
            ba.setProvider_consignee_name(obj.getString("provider_consignee_name"));
            ba.setCustomer_id(obj.getString("customer_id"));
            ba.setOrder_card_id(obj.getString("order_card_id"));

            // The two optional keys are read only when every getString above has succeeded.
            if (obj.has("dept_name")) {
                ba.setmDept_name(obj.optString("dept_name"));
            }
            if (obj.has("seg_name")) {
                ba.setmCompany(obj.getString("seg_name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the same object it was given, already changed in place; callers here ignore the
        // return value.
        return ba;
    }

    /**
     * 校验数据是否存在 拿查询条件和参数进行查询 tableName:表名 whereParams:查询条件 appid:数据id
     *
     * @param appid
     * @return
     * @return:boolean
     */
    public static boolean isExistRecord(String appid, String tableName,
                                       String whereParams) {
        boolean bExist = false;
        // A null or empty argument of any kind returns false without a query.
        if (appid == null || "".equals(appid))
            return false;

        if (tableName == null || "".equals(tableName))
            return false;

        if (whereParams == null || "".equals(whereParams))
            return false;

        // 执行查询动作
        ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
        // whereParams is added after " and " with no parentheses, so it must leave out "where",
        // and an OR inside it is not limited to this APPID. Example: appid A1 with "USERID='u'"
        // gives " where APPID='A1' and USERID='u'".
        resultList = Location_DBHelper.getDBHelper().query(tableName, null,
                " where APPID=" + sqlValue(appid) + " and " + whereParams, null, null);
        if (resultList.size() == 0) {
            return false;
        } else {
            bExist = true;
        }

        return bExist;
    }

    /**
     * 更新 OrderCardApproval 列表数据 参数一: updateFileds 修改的内容 参数二: where条件
     *
     * @return
     */
    public static boolean updateOrderCardApprovalInfo(
            Map<String, String> updateFileds, String updateType) {
        if (updateFileds == null)
            return false;
        // where子句更新
        String whereValue = updateType;
        // updateType is used unchanged as the where clause, so the caller writes and quotes it.
        return Location_DBHelper.getDBHelper().update(
                OrderCardApprovalBusinessConstants.BusinessTable.TABLE_ORDERCARDAPPROVAL,
                updateFileds, whereValue);
    }

    /**
     * 检查服务端返回的数据，删除服务端已不存在的本地FLAG含2的数据
     *
     * @param serverList
     */
    public static void checkApplyId_OrderCardApproval(
            List<OrderCardApproval> serverList) {
        // The list must not be empty, because get(0) supplies the user for the whole check.
        String userId = serverList.get(0).getUserid();
        String dealWhere = "where USERID=" + sqlValue(userId) + " and flag like '%2%'";
        List<OrderCardApproval> localDealList = OrderCardApprovalBusinessDBService
                .getOrderCardApprovalInfoList(dealWhere);
        List<String> dealList = new ArrayList<String>();
        for (int i = 0; i < localDealList.size(); i++) {
            // Each key joins APPID and SEG_NO, so A1 in unit S2 becomes "A1S2". The server keys
            // are built the same way.
            dealList.add(localDealList.get(i).getmApplicationId() + localDealList.get(i).getseg_no());
        }

        List<String> serDealList = new ArrayList<String>();
        for (int i = 0; i < serverList.size(); i++) {
            serDealList.add(serverList.get(i).getmApplicationId() + serverList.get(i).getseg_no());
        }

        for (int i = 0; i < dealList.size(); i++) {
            if (!serDealList.contains(dealList.get(i))) {
                // dealList keeps the order of localDealList, so index i names the same row in both
                // lists. The delete removes every row with that APPID, user and unit, not only the
                // FLAG-2 row.
                deleteOrderCardApprovalInfoById(localDealList.get(i)
                        .getmApplicationId(), localDealList.get(i).getUserid(), localDealList.get(i).getseg_no());
            }
        }

    }

    /**
     * 删除当前用户本地FLAG含2的数据
     *
     * @param OrderCardApprovalList
     */
    public static void deleteDealData(List<OrderCardApproval> OrderCardApprovalList) {
        // Like the server check, this needs a non-empty list and uses the first element's user for
        // all deletes.
        String userId = OrderCardApprovalList.get(0).getUserid();
        String dealWhere = "where USERID=" + sqlValue(userId)
                + " and flag like '%2%'";
        List<OrderCardApproval> dealList = OrderCardApprovalBusinessDBService
                .getOrderCardApprovalInfoList(dealWhere);
        for (int i = 0; i < dealList.size(); i++) {
            deleteOrderCardApprovalInfoById(dealList.get(i).getmApplicationId(),
                    dealList.get(i).getUserid(), dealList.get(i).getseg_no());
        }
    }

    private static String sqlValue(String value) {
        // String.valueOf turns null into the text "null", so a null value matches the literal
        // 'null' and never SQL NULL. sqlEscapeString wraps the value in single quotes and doubles
        // any quote inside it, so O'Neil becomes 'O''Neil'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
