/*
 * Manages the local payment table. It creates or rebuilds the table from the column list, syncs
 * stored rows against a freshly fetched payment list, and reads rows back into Payment objects
 * whose details are parsed from the JSON text kept in SELFJSON. Filters are raw SQL text, and
 * caller values are quoted through sqlLiteral before being spliced in. The delete and query
 * methods take a clause that begins with the word where. isExistRecord takes only the condition
 * that follows its own APPID test. Rows are matched by application id together with user id and
 * branch code.
 */
package com.renrirex.commerceonline.business.dataMgr.Payment;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.Payment.PaymentBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.Payment.PaymentBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Payment;
import com.renrirex.commerceonline.business.entity.PaymentSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentBusinessDBService {

    /**
     * Turns the name and type pairs into a map for the helper. A HashMap does not keep the array's
     * order, but the other methods look columns up by name, so that order is not relied on.
     */
    public static void createPaymentTbl ()
    {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < PaymentBusinessConstants.TableFileds.TBL_PAYMENT_FILEDS.length; i++) {
            fileds.put(PaymentBusinessConstants.TableFileds.TBL_PAYMENT_FILEDS[i][0],
                    PaymentBusinessConstants.TableFileds.TBL_PAYMENT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
                PaymentBusinessConstants.BusinessTable.TABLE_PAYMENT, fileds);
    }

    public static void creatTable() {
        createPaymentTbl();
    }

    /**
     * Creates the table when it is missing. When checkTblChg reports that the columns differ from
     * TBL_PAYMENT_FILEDS, it drops and recreates the table, which discards every stored row.
     */
    public static void checkTable() {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
                PaymentBusinessConstants.BusinessTable.TABLE_PAYMENT);
        if (!tblExist) {
            /**
             * 表不存在，创建该表
             */
            createPaymentTbl();
        } else {
            if (Location_DBHelper.checkTblChg(
                    PaymentBusinessConstants.BusinessTable.TABLE_PAYMENT,
                    PaymentBusinessConstants.TableFileds.TBL_PAYMENT_FILEDS)) {
                /**
                 * 删除表，重建
                 */
                Location_DBHelper.getDBHelper().dropTable(
                        PaymentBusinessConstants.BusinessTable.TABLE_PAYMENT);
                createPaymentTbl();
            }
        }
    }


    /**
     * 插入付款数据，已存在的记录不再插入，并删除本地多余的数据
     *
     * @param list
     */
    public static void insterPaymentTblInfo(List<Payment> list) {

        // A null list is ignored. An empty list still runs the cleanup below, with a blank Payment
        // supplying the user id and branch code.
        if (list != null) {

            // Clears every row whose FLAG text contains 2, for all users. LIKE '%2%' matches flags
            // such as 2, 12 or 20.
            deletePaymentCheckInInfo("where FLAG LIKE '%2%'");

            for (int i = 0; i < list.size(); i++) {
                Payment p = list.get(i);
                Map<String, String> fileds = new HashMap<String, String>();
                // Because of the earlier clear, this check only finds rows inserted earlier in
                // this same loop. It therefore skips a repeated application id within the list
                // when that entry's flag contains 2.
                boolean isExist = isExistRecord(p.getmApplicationId(), BusinessTable.TABLE_PAYMENT,
                        " FLAG like '%2%' and USERID=" + sqlLiteral(p.getUserid())
                                + " and SEG_NO=" + sqlLiteral(p.getseg_no()));

                if (!isExist) {
                    //如果该订单不存在，则新增入库
                    insertData(p, fileds);
                }
            }
            /**
             * 判断本地库里是否存在已删除的数据
             */
            List<String> templist = new ArrayList<String>();
            List<String> dblist = new ArrayList<String>();
            List<String> dbdeletelist = new ArrayList<String>();
            Payment p = new Payment();
            // After this loop, p is the last list element. Its user id and branch code drive the
            // cleanup queries, so the list is assumed to belong to a single user.
            for (int j = 0; j < list.size(); j++) {
                p = list.get(j);
                templist.add(list.get(j).getmApplicationId());
            }

            // Collects every stored id for this user, whatever the flag. If any row's SELFJSON
            // fails to parse, only the rows read before it are returned.
            ArrayList<Payment> dbList = getPaymentInfoList("where USERID=" + sqlLiteral(p.getUserid()));

            for (int k = 0; k < dbList.size(); k++) {
                dblist.add(dbList.get(k).getmApplicationId());
            }

            List<String> endlist = new ArrayList<String>();

            // Rows of this user whose flag contains 5 are protected from the cleanup below.
            ArrayList<Payment> listend = getPaymentInfoList("where USERID=" + sqlLiteral(p.getUserid()) + " and flag like '%5%'");

            for (int k = 0; k < listend.size(); k++) {
                endlist.add(listend.get(k).getmApplicationId());
            }

            for (int j = 0; j < dblist.size(); j++) {
                if (!templist.contains(dblist.get(j))) {

                    dbdeletelist.add(dblist.get(j));

                }
            }
            // Both branches delete exactly the ids missing from the new list that are not in
            // endlist. When endlist is non-empty, the inner loop handles them all and break ends
            // the outer loop. For example, with stored A, B, C, incoming A and flag-5 row C, only
            // B is deleted.
            for (int z = 0; z < dbdeletelist.size(); z++) {

                if (endlist.size() != 0) {

                    for (int s = 0; s < dbdeletelist.size(); s++) {

                        if (!endlist.contains(dbdeletelist.get(s))) {

                            deletePaymentCheckInInfo("where APPID=" + sqlLiteral(dbdeletelist.get(s)) + " and USERID=" + sqlLiteral(p.getUserid()) + " and SEG_NO=" + sqlLiteral(p.getseg_no()));

                        }
                    }
                    break;

                } else {

                    deletePaymentCheckInInfo("where APPID=" + sqlLiteral(dbdeletelist.get(z)) + " and USERID=" + sqlLiteral(p.getUserid()) + " and SEG_NO=" + sqlLiteral(p.getseg_no()));

                }
            }


        }
    }

    /**
     * Columns are addressed by position in TBL_PAYMENT_FILEDS, so reordering that array changes
     * which value lands in which column.
     */
    private static void insertData(Payment p, Map<String, String> fileds) {
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[0][0], p.getmApplicationId());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[1][0], p.getSelfJson());
        // The integer flag is stored as text. getPaymentInfoList turns it back into a number with
        // Integer.parseInt.
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[2][0], p.getFlag() + "");
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[4][0], p.getSendState());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[5][0], p.getShzt());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[6][0], p.getShyj());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[7][0], p.getUserid());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[8][0], p.getseg_no());
        // UPDATETIME is the insert time in milliseconds since the epoch, not a value taken from
        // the Payment.
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[3][0], System.currentTimeMillis() + "");//更新时间
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[9][0], p.getApply_status());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[10][0], p.getmDept_name());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[11][0], p.getmTelephone());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[12][0], p.getmRemark());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[13][0], p.getNext_status_name());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[14][0], p.getRefuse_status());
        fileds.put(TableFileds.TBL_PAYMENT_FILEDS[16][0], p.getCan_operate());


        Location_DBHelper.getDBHelper().inster(PaymentBusinessConstants.BusinessTable.TABLE_PAYMENT,
                fileds);
    }

    /**
     * <删除表中数据>
     *
     * @param where
     * @return
     */
    public static boolean deletePaymentCheckInInfo(String where) {
        // The clause is passed through unchanged, so callers include the leading word where
        // themselves.
        return Location_DBHelper.getDBHelper().delete(
                PaymentBusinessConstants.BusinessTable.TABLE_PAYMENT, where);
    }

    /**
     * 按标志删除记录
     */
    public static boolean deletePaymentInfoByFlag(String flag) {

        // The escaped flag is used as the whole LIKE pattern with no wildcards added. To match
        // flags that merely contain a value, pass the % signs in, for example "%2%".
        String where = " where FLAG like " + sqlLiteral(flag);
        return deletePaymentCheckInInfo(where);
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside it, so O'Neil becomes
     * 'O''Neil'. A null passes through String.valueOf and becomes the quoted text 'null'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * <根据编号、用户、分公司删除指定记录>
     *
     * @param applyid
     * @param userid
     * @param seg_no
     * @return
     */
    public static boolean deletePaymentInfoById(String applyid, String userid, String seg_no) {
        String where = " where APPID =" + sqlLiteral(applyid) + " and USERID=" + sqlLiteral(userid)
                + " and SEG_NO=" + sqlLiteral(seg_no);
        return deletePaymentCheckInInfo(where);
    }


    /**
     * <根据编号、用户、分公司、发送状态删除指定记录>
     *
     * @param applyid
     * @param userid
     * @param seg_no
     * @param sendState
     * @return
     */
    public static boolean deletePaymentInfoById(String applyid, String userid, String seg_no, String sendState) {
        String where = " where APPID =" + sqlLiteral(applyid) + " and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no)
                + " and SENDSTATE=" + sqlLiteral(sendState);
        return deletePaymentCheckInInfo(where);
    }

    /**
     * 删除 SENDSTATE 含 y 的记录
     *
     * @return
     */
    public static boolean deletePayment(String appId, String userid, String seg_no) {
        // Returns false for a null or empty user id, and also when no row with this APPID, user
        // and branch has a SENDSTATE containing y. Otherwise it deletes by id, user and branch,
        // without the send-state condition.
        boolean result = false;
        if (userid == null || "".equals(userid)) {
            result = false;
        } else {
            boolean isExist = isExistRecord(appId, BusinessTable.TABLE_PAYMENT,
                    "SENDSTATE like '%y%' and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no));
            if (isExist) {
                result = deletePaymentInfoById(appId, userid, seg_no);
            }
        }

        return result;
    }

    /**
     * 删除 SENDSTATE 含 y 的记录
     *
     * @return
     */
    public static boolean deletePayment(BusinessBaseInfo entity) {
        boolean result = false;
        if (TextUtils.isEmpty(entity.getUserid())) {
            result = false;
        } else {
            boolean isExist = isExistRecord(entity.getmApplicationId(), BusinessTable.TABLE_PAYMENT,
                    "SENDSTATE like '%y%' and USERID=" + sqlLiteral(entity.getUserid()) + " and SEG_NO=" + sqlLiteral(entity.getseg_no()));
            if (isExist) {
                result = deletePaymentInfoById(entity.getmApplicationId(), entity.getUserid(), entity.getseg_no(),
                        entity.getSendState());
            }
        }

        return result;
    }

    /**
     * <查询出所有数据>
     *
     * @param where
     * @return 付款对象集合
     */
    public static ArrayList<Payment> getPaymentInfoList(String where) {
        ArrayList<Payment> list = new ArrayList<Payment>();
        // DEPT_NAME, TELEPHONE and REMARK are not selected here; those values are filled in later
        // from the SELFJSON text.
        ArrayList<String> fileds = new ArrayList<String>();
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[0][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[1][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[2][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[3][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[4][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[5][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[6][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[7][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[8][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[9][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[13][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[14][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[15][0]);
        fileds.add(TableFileds.TBL_PAYMENT_FILEDS[16][0]);
        String whereClause = where;
        String orderBy = "";
        ArrayList<Map<String, String>> resultList = Location_DBHelper
                .getDBHelper().query(PaymentBusinessConstants.BusinessTable.TABLE_PAYMENT, fileds,
                        whereClause, null, orderBy);
        try {
            for (int i = 0; i < resultList.size(); i++) {
                Map<String, String> resultInfo = resultList.get(i);
                Payment payment = new Payment();
                payment.setUserid(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[7][0]));
                // A null or non-numeric FLAG throws NumberFormatException. The catch below it sits
                // outside the loop, so one bad row ends the loop and only the earlier rows are
                // returned.
                payment.setFlag(Integer.parseInt(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[2][0])));
                payment.setmApplicationId(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[0][0]));
                payment.setShyj(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[6][0]));
                payment.setseg_no(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[8][0]));
                payment.setSendState(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[4][0]));
                // Picks the status shown for the row from SENDSTATE. "py" takes NEXT_STATUS_NAME,
                // "fy" takes REFUSE_STATUS, and anything else, including null, takes APPLY_STATUS.
                if ("py".equals(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[4][0]))) {
                    payment.setApply_status(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[13][0]));
                } else if ("fy".equals(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[4][0]))) {
                    payment.setApply_status(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[14][0]));
                } else {
                    payment.setApply_status(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[9][0]));
                }
                payment.setNext_status_name(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[13][0]));
                payment.setRefuse_status(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[14][0]));
                payment.setSelfJson(resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[1][0]));


                String jsonStr = resultInfo.get(TableFileds.TBL_PAYMENT_FILEDS[1][0]);
                // SELFJSON must be a JSON object holding every key read below. getString throws on
                // a missing key, which, like a bad flag, stops the whole read.
                JSONObject obj = new JSONObject(jsonStr);
                payment.setCurrency_name(obj.getString("currency_name"));
                // The application id read from the APPID column is replaced by PAY_APPLY_ID from
                // the stored JSON.
                payment.setmApplicationId(obj.getString("PAY_APPLY_ID"));
                payment.setmApprovalAmount(obj.getString("yspje"));
                payment.setmMoney(obj.getString("APPLY_AMOUNT"));
                payment.setmCompany(obj.getString("seg_name"));
                payment.setIsCredit(obj.getString("sfsx"));
                payment.setmDate(obj.getString("MODI_DATE"));
                payment.setShzt(obj.getString("next_status"));
                payment.setmPayType(obj.getString("pay_style"));
                payment.setmTenor(obj.getString("note_limit"));//期限
                payment.setmTookLines(obj.getString("yzyed"));
                payment.setmSalesman(obj.getString("user_name"));
                payment.setmBillType(obj.getString("NOTE_TYPE"));
                payment.setmLineOfCredit(obj.getString("sxje"));
                // This second call replaces the MODI_DATE value set earlier, so mDate ends up
                // holding the planned pay date.
                payment.setmDate(obj.getString("PLAN_PAY_DATE"));//计划付款日
                payment.setmTakeBillTime(obj.getString("pay_date"));
                payment.setmSupplier(obj.getString("provider_id_name"));
                payment.setmSupplierBank(obj.getString("provider_bank"));
                payment.setCan_operate(obj.getString("can_operate"));
                payment.setmDept_name(obj.getString("dept_name"));
                payment.setmTelephone(obj.getString("telephone"));
                payment.setmRemark(obj.getString("remark"));
                // Starts empty, and each sub-item below overwrites it. The payment keeps the last
                // sub-item's money_type, or "" when zixiang is an empty array.
                payment.setMoney_type("");

                JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
                for (int j = 0; j < zixiangJsonArray.length(); j++) {
                    JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                    PaymentSubItem ps = new PaymentSubItem();
                    // Every sub-item takes its currency from the parent object, not from its own
                    // JSON entry.
                    ps.setCurrency_name(obj.getString("currency_name"));//币种
                    ps.setApply_amount(zxobj.getString("apply_amount"));
                    ps.setTotal_amount(zxobj.getString("total_amount"));
                    ps.setSubId(zxobj.getString("pay_apply_subid"));
                    ps.setPay_base_date(zxobj.getString("pay_base_date"));
                    ps.setMoney_type(zxobj.getString("money_type"));
                    payment.setMoney_type(zxobj.getString("money_type"));
                    ps.setPAY_OBJECT_ID(zxobj.getString("PAY_OBJECT_ID"));
                    subitems.add(ps);
                }
                payment.setSubItems(subitems);
                list.add(payment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * <是否存在记录 存在为true>
     *
     * @param applyid
     * @param tableName
     * @param whereParams
     * @return
     */
    public static boolean isExistRecord(String applyid, String tableName,
                                       String whereParams) {
        // A null or empty id, table name or extra condition gives false without querying.
        // Otherwise, for applyid A1 and whereParams "SENDSTATE like '%y%'", the clause becomes "
        // where APPID='A1' and SENDSTATE like '%y%'". So whereParams must be a bare condition,
        // without where or a leading and.
        boolean result = false;
        if (applyid == null || "".equals(applyid)) {
            result = false;
        } else {
            if (tableName == null || "".equals(tableName)) {
                result = false;
            } else {
                if (whereParams == null || "".equals(whereParams)) {
                    result = false;
                } else {
                    String whereClause = " where " + TableFileds.TBL_PAYMENT_FILEDS[0][0] + "=" + sqlLiteral(applyid)
                            + " and " + whereParams;
                    ArrayList<Map<String, String>> resultList = Location_DBHelper
                            .getDBHelper().query(tableName, null, whereClause, null, null);
                    if (resultList.size() == 0) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * <更新数据>
     *
     * @param updateFileds
     * @param where
     * @return
     */
    public static boolean updatePaymentInfo(Map<String, String> updateFileds,
                                             String where) {
        // A null field map returns false without touching the table. The where clause is passed
        // through unchanged.
        if (updateFileds == null) {
            return false;
        }
        return Location_DBHelper.getDBHelper().update(
                PaymentBusinessConstants.BusinessTable.TABLE_PAYMENT, updateFileds, where);
    }

    /**
     * 删除本地 FLAG 含 2 但网络数据中已不存在的记录
     *
     * @param list
     */
    public static void checkApplyId_Payment(List<Payment> list) {

        // The list must be non-null and non-empty, because the user id comes from its first
        // element.
        Payment p = list.get(0);
        String Userid = p.getUserid();
        List<Payment> dealDataList = getPaymentInfoList("where USERID=" + sqlLiteral(Userid)
                + " and flag like '%2%'");
        List<String> dealStringList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            // Each key joins the application id and branch code, so A1 in branch S01 becomes
            // A1S01. A stored row survives only if the fetched list has the same pair.
            dealStringList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
        }

        List<String> netStringList = new ArrayList<String>();
        for (int j = 0; j < list.size(); j++) {
            netStringList.add(list.get(j).getmApplicationId() + list.get(j).getseg_no());
        }
        // Index z lines up with dealDataList because both lists were filled in the same order.
        for (int z = 0; z < dealStringList.size(); z++) {
            if (!netStringList.contains(dealStringList.get(z))) {
                deletePaymentInfoById(dealDataList.get(z).getmApplicationId(), dealDataList.get(z).getUserid(), dealDataList.get(z).getseg_no());
            }
        }
    }

    /**
     * <删除该用户 FLAG 含 2 的数据>
     *
     * @param list
     */
    public static void deleteDealData(List<Payment> list) {
        // Like checkApplyId_Payment, this needs a non-empty list and takes the user from its first
        // element. It deletes that user's FLAG-containing-2 rows one by one, by id, user and
        // branch.
        Payment p = list.get(0);
        String Userid = p.getUserid();
        List<Payment> dealDataList = getPaymentInfoList("where USERID=" + sqlLiteral(Userid)
                + " and flag like '%2%'");

        for (int i = 0; i < dealDataList.size(); i++) {
            deletePaymentInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
        }


    }
}
