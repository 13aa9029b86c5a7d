/*
 * Keeps a local database table, tbl_PaymentCollec, of payment-collection applications in step with
 * lists fetched from the server, and reads its rows back as PaymentCollecDeposit objects.
 * checkTable or creatTable has to run first so the table exists with the columns listed in
 * PaymentCollecDepositBusinessConstants. Syncing goes through insterReleaseDepositTblInfo, which
 * inserts the new list and then prunes stale local rows using getReleaseDepositInfoList and the
 * delete helpers. All SQL is built as text, and values this class quotes itself pass through
 * escapeSqlValue; callers handing in raw where clauses must escape their own values.
 */
package com.renrirex.commerceonline.business.dataMgr.PaymentCollec;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PaymentCollecDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.paymentcollection.bean.AuditBean;
import com.renrirex.commerceonline.paymentcollection.bean.CreditBean;
import com.renrirex.commerceonline.paymentcollection.bean.GoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  收款保证金数据库操作
 */

public class PaymentCollecDepositBusinessDBService {

    /**
     * Turns each row of TBL_RELEASEDEPOSIT_FILEDS into a map entry, with the first entry as the
     * column name and the second as the value passed to the helper, then creates tbl_PaymentCollec
     * with an auto-increment key. If a column name appears twice, only its last row is kept,
     * because HashMap overwrites.
     */
    public static void createReleaseDepositTbl() {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < PaymentCollecDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
            fileds.put(PaymentCollecDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
                    PaymentCollecDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_PaymentCollec", fileds);
    }

    /**
     * Creates the table without checking; checkTable is the variant that first looks for an
     * existing table.
     */
    public static void creatTable() {
        createReleaseDepositTbl();
    }

    /**
     * Creates the table when it is missing. When checkTblChg reports that the stored columns
     * differ from the constants, it drops and recreates the table, which discards every local row,
     * so any column change wipes the cached data.
     */
    public static void checkTable() {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_PaymentCollec");
        if (!tblExist) {
            createReleaseDepositTbl();
        } else {
            boolean chg = Location_DBHelper.checkTblChg("tbl_PaymentCollec",
                    PaymentCollecDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
            if (chg) {
                Location_DBHelper.getDBHelper().dropTable("tbl_PaymentCollec");
                createReleaseDepositTbl();
            }
        }
    }

    /**
     * Runs in two phases, insert and then prune, and a null list does nothing. The prune phase
     * takes the user and segment from the last list item, so the list is expected to belong to one
     * user and one segment; with an empty list those values come from a new PaymentCollecDeposit.
     */
    public static void insterReleaseDepositTblInfo(
            List<PaymentCollecDeposit> PaymentCollecDepositInfoList) {
        if (PaymentCollecDepositInfoList != null) {
            // The delete is not limited to a user, so FLAG-2 rows of every user are cleared. LIKE
            // '%2%' also matches flags such as 12 or 20.
            deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");             //在insert之前先删除FLAG含2的数据
            for (int i = 0; i < PaymentCollecDepositInfoList.size(); i++) {
                PaymentCollecDeposit p = PaymentCollecDepositInfoList.get(i);
                Map<String, String> fileds = new HashMap<String, String>();
                // Because FLAG-2 rows were just cleared, this can only find a row inserted earlier
                // in this same loop, so a repeated application id whose flag contains 2 is stored
                // once. An empty or null application id makes isExistRecord return false, so such
                // items are always inserted.
                boolean isExist = isExistRecord(p.getmApplicationId(), "tbl_PaymentCollec",
                        " FLAG like '%2%' and USERID='" + escapeSqlValue(p.getUserid()) + "' and SEG_NO='" + escapeSqlValue(p.getseg_no()) + "'");
                if (!isExist) {
                    insertData(p, fileds);
                }
            }
            List<String> netIdList = new ArrayList<String>();
            // After the loop below, this variable holds the last list item; its user id and
            // segment number scope every query and delete that follows.
            PaymentCollecDeposit PaymentCollecDeposit = new PaymentCollecDeposit();
            for (int i = 0; i < PaymentCollecDepositInfoList.size(); i++) {
                PaymentCollecDeposit = PaymentCollecDepositInfoList.get(i);
                netIdList.add(PaymentCollecDepositInfoList.get(i).getmApplicationId());
            }
            List<String> localIdList = new ArrayList<String>();
            // Ids here come from getReleaseDepositInfoList, which replaces each row's id with
            // apply_id from SELFJSON and drops rows it cannot parse, so unparsable rows never
            // reach the prune.
            ArrayList<PaymentCollecDeposit> PaymentCollecDepositList = getReleaseDepositInfoList("where USERID='" + escapeSqlValue(PaymentCollecDeposit.getUserid()) + "'");
            for (int i = 0; i < PaymentCollecDepositList.size(); i++) {
                localIdList.add(PaymentCollecDepositList.get(i).getmApplicationId());
            }
            List<String> doneList = new ArrayList<String>();
            // Rows whose FLAG contains 5 are protected and kept even when the server no longer
            // lists them.
            ArrayList<PaymentCollecDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='" + escapeSqlValue(PaymentCollecDeposit.getUserid()) + "' and flag like '%5%'");
            for (int i = 0; i < doneReleaseDepositList.size(); i++) {
                doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
            }
            // Collects local ids missing from the server list. Example: server [A, B] and local
            // [A, B, C, D] give [C, D].
            List<String> diffList = new ArrayList<String>();
            for (int i = 0; i < localIdList.size(); i++) {
                if (!netIdList.contains(localIdList.get(i)))
                    diffList.add(localIdList.get(i));
            }
            // When protected rows exist, the inner loop deletes each unprotected id once, and the
            // break stops the outer loop from repeating that work; otherwise each id is deleted in
            // turn. Continuing the example with D flagged 5, only C is deleted. Each delete is
            // also limited to the last item's SEG_NO.
            for (int i = 0; i < diffList.size(); i++) {
                if (doneList.size() != 0) {
                    for (int j = 0; j < diffList.size(); j++) {
                        if (!doneList.contains(diffList.get(j)))
                            deleteReleaseDepositCheckInInfo("where APPID='" + escapeSqlValue(diffList.get(j)) + "' and USERID='" + escapeSqlValue(PaymentCollecDeposit.getUserid()) + "' and SEG_NO='" + escapeSqlValue(PaymentCollecDeposit.getseg_no()) + "'");
                    }
                    break;
                } else {
                    deleteReleaseDepositCheckInInfo("where APPID='" + escapeSqlValue(diffList.get(i)) + "' and USERID='" + escapeSqlValue(PaymentCollecDeposit.getUserid()) + "' and SEG_NO='" + escapeSqlValue(PaymentCollecDeposit.getseg_no()) + "'");
                }
            }
        }
    }

    /**
     * Copies the item into the caller's map and inserts one row. FLAG is stored as the decimal
     * text of the int, so 12 becomes "12", which is what the LIKE filters match. UPDATETIME is the
     * insert time in epoch milliseconds.
     */
    private static void insertData(PaymentCollecDeposit p,
                                   Map<String, String> fileds) {
        fileds.put("APPID", p.getmApplicationId());
        fileds.put("SELFJSON", p.getSelfJson());
        fileds.put("FLAG", "" + p.getFlag());
        fileds.put("SENDSTATE", p.getSendState());
        fileds.put("SHZT", p.getShzt());
        fileds.put("SHYJ", p.getShyj());
        fileds.put("USERID", p.getUserid());
        fileds.put("SEG_NO", p.getseg_no());
        fileds.put("APPLY_STATUS", p.getApply_status());
        fileds.put("UPDATETIME", "" + System.currentTimeMillis());
        fileds.put("DEPT_NAME", p.getmDept_name());
        fileds.put("TELEPHONE", p.getmTelephone());
        fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
        fileds.put("REFUSE_STATUS", p.getRefuse_status());
        fileds.put("CAN_OPERATE", p.getCan_operate());
        Location_DBHelper.getDBHelper().inster("tbl_PaymentCollec", fileds);
    }

    /**
     * Forwards the clause unchanged. Every caller here passes text that starts with the where
     * keyword, and any values inside it must already be escaped.
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where) {
        boolean result = Location_DBHelper.getDBHelper().delete(
                "tbl_PaymentCollec", where);
        return result;
    }

    public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid, String seg_no, String flag) {
        // FLAG is compared with LIKE, but no % is added, so unless the caller supplies wildcards
        // it matches only the exact text; for example, "2" does not match a stored "12".
        String where = " where APPID ='" + escapeSqlValue(appId) + "' and USERID='" + escapeSqlValue(userid) + "' and SEG_NO='" + escapeSqlValue(seg_no) + "' and FLAG like '" + escapeSqlValue(flag) + "'" + "";
        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * Deletes by application, user and segment, whatever the FLAG or SENDSTATE.
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no) {
        String where = " where APPID ='" + escapeSqlValue(appId) + "' and USERID='" + escapeSqlValue(userid) + "' and SEG_NO='" + escapeSqlValue(seg_no) + "'" + "";
        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * Works like the three-argument version but also requires SENDSTATE to equal sendState
     * exactly.
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState) {
        String where = " where APPID ='" + escapeSqlValue(appId) + "' and USERID='" + escapeSqlValue(userid) + "' and SEG_NO='" + escapeSqlValue(seg_no) + "' and SENDSTATE='" + escapeSqlValue(sendState) + "'" + "";
        return deleteReleaseDepositCheckInInfo(where);
    }

    //如果存在SENDSTATE含y的相同记录，则将该记录删除
    public static boolean deleteReleaseDeposit(String appId, String userid, String seg_no) {
        // Returns false without deleting when userid is null or empty, or when no row has a
        // SENDSTATE containing y. Once such a row exists, the delete removes every row with this
        // application, user and segment, whatever its SENDSTATE.
        boolean result = false;
        if (userid != null && !"".equals(userid)) {
            boolean isExist = isExistRecord(appId, "tbl_PaymentCollec", "SENDSTATE like '%y%' and USERID='" + escapeSqlValue(userid) + "' and SEG_NO='" + escapeSqlValue(seg_no) + "'");
            if (isExist)
                result = deleteReleaseDepositInfoById(appId, userid, seg_no);
        }
        return result;
    }

    /**
     * Unlike the three-argument overload, the delete also requires SENDSTATE to equal the item's
     * own send state, so the matching row goes only if the item carries that same state. A null
     * item or an empty user id returns false.
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
        boolean result = false;
        if (item != null && !TextUtils.isEmpty(item.getUserid())) {
            boolean isExist = isExistRecord(item.getmApplicationId(), "tbl_PaymentCollec", "SENDSTATE like '%y%' and USERID='" + escapeSqlValue(item.getUserid()) + "' and SEG_NO='" + escapeSqlValue(item.getseg_no()) + "'");
            if (isExist)
                result = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
        }
        return result;
    }

    /**
     * Rebuilds each PaymentCollecDeposit mostly from its SELFJSON text. The where clause goes to
     * the query as given, and because orderBy is empty, rows come back in the helper's default
     * order. Several values first set from columns are then replaced from the JSON: the
     * application id from apply_id, the segment from seg_no, can_operate, and shzt from
     * next_status.
     */
    public static ArrayList<PaymentCollecDeposit> getReleaseDepositInfoList(
            String where) {
        ArrayList<PaymentCollecDeposit> resultList = new ArrayList<PaymentCollecDeposit>();
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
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
        list = Location_DBHelper.getDBHelper().query(
                "tbl_PaymentCollec", columns, where, null, orderBy);
        // Each row is read in its own try block. A missing JSON key, a non-numeric FLAG,
        // cash_collection or silver_collention, or unreadable SELFJSON skips only that row, and
        // the exception is only printed.
        try {
            List<Map<String, String>> result = (ArrayList<Map<String, String>>) list;
            for (int i = 0; i < result.size(); i++) {
                try {
                Map<String, String> resultInfo = result.get(i);

                PaymentCollecDeposit releaseDeposit = new PaymentCollecDeposit();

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

                String jsonStr = resultInfo.get("SELFJSON");
                JSONObject objJson = new JSONObject(jsonStr);

                // SENDSTATE decides where the status comes from: py uses NEXT_STATUS_NAME, fy uses
                // REFUSE_STATUS, and anything else, including null, uses APPLY_STATUS together
                // with future_status from the JSON. The match is exact, so "pyx" falls to the last
                // branch.
                if ("py".equals(resultInfo.get("SENDSTATE"))) {
                    releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                    releaseDeposit.setFuture_status(resultInfo.get("NEXT_STATUS_NAME"));
                } else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
                    releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
                    releaseDeposit.setFuture_status(resultInfo.get("REFUSE_STATUS"));
                } else {
                    releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
                    releaseDeposit.setFuture_status(objJson.getString("future_status"));
                }
                releaseDeposit.setSeg_no(objJson.getString("seg_no"));
                releaseDeposit.setShzt(objJson.getString("next_status"));
                releaseDeposit.setmApplicationId(objJson.getString("apply_id"));
                releaseDeposit.setseg_no(objJson.getString("seg_no"));
                releaseDeposit.setCan_operate(objJson.getString("can_operate"));
                // The user id becomes the currently signed-in user rather than the USERID column,
                // so callers reading getUserid see that value.
                releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));

                releaseDeposit.setApply_id(objJson.getString("apply_id"));
                releaseDeposit.setCreate_date(objJson.getString("create_date"));
                releaseDeposit.setCreate_person_id(objJson.getString("create_person_id"));
                releaseDeposit.setCreate_person_name(objJson.getString("create_person_name"));
                releaseDeposit.setDept_name(objJson.getString("dept_name"));
                releaseDeposit.setDept_no(objJson.getString("dept_no"));
                releaseDeposit.setModi_date(objJson.getString("modi_date"));
                releaseDeposit.setModi_person_id(objJson.getString("modi_person_id"));
                releaseDeposit.setModi_person_name(objJson.getString("modi_person_name"));
                releaseDeposit.setMonthly(objJson.getString("monthly"));
                releaseDeposit.setNext_status(objJson.getString("next_status"));
                releaseDeposit.setRemark(objJson.getString("remark"));
                releaseDeposit.setSeg_name(objJson.getString("seg_name"));
                releaseDeposit.setSeg_no(objJson.getString("seg_no"));
                releaseDeposit.setStatus(objJson.getString("status"));
                releaseDeposit.setStatus_desc(objJson.getString("status_desc"));
                releaseDeposit.setSubmit_date(objJson.getString("submit_date"));
                releaseDeposit.setSubmit_person_id(objJson.getString("submit_person_id"));
                releaseDeposit.setSubmit_person_name(objJson.getString("submit_person_name"));
                releaseDeposit.setUser_id(objJson.getString("user_id"));
                releaseDeposit.setUser_name(objJson.getString("user_name"));

                // Each nested list is optional, and when its key is absent the setter is not
                // called. When the key is present, every element must carry all the keys read
                // below, or the whole row is dropped.
                if (objJson.has("auditList")) {
                    JSONArray procurementJsonArray = objJson.getJSONArray("auditList");
                    List<AuditBean> auditBeanList = new ArrayList<AuditBean>();
                    for (int j = 0; j < procurementJsonArray.length(); j++) {
                        JSONObject zxobj = procurementJsonArray.getJSONObject(j);

                        AuditBean auditBean = new AuditBean();
                        auditBean.setApproval_id(zxobj.getString("approval_id"));
                        auditBean.setApproval_time(zxobj.getString("approval_time"));
                        auditBean.setOpinion(zxobj.getString("opinion"));
                        auditBean.setSeg_no(zxobj.getString("seg_no"));
                        auditBean.setStatus(zxobj.getString("status"));
                        auditBean.setStatus_desc(zxobj.getString("status_desc"));
                        auditBean.setUser_id(zxobj.getString("user_id"));
                        auditBean.setUser_name(zxobj.getString("user_name"));
                        auditBeanList.add(auditBean);
                    }
                    releaseDeposit.setAuditList(auditBeanList);
                }

                if (objJson.has("creditList")) {
                    JSONArray creditAry = objJson.getJSONArray("creditList");
                    List<CreditBean> creditBeanList = new ArrayList<CreditBean>();
                    for (int j = 0; j < creditAry.length(); j++) {
                        JSONObject zxobj = creditAry.getJSONObject(j);

                        CreditBean creditBean = new CreditBean();
                        creditBean.setAmount_due(zxobj.getString("amount_due"));
                        creditBean.setApply_id(zxobj.getString("apply_id"));
                        creditBean.setApply_subid(zxobj.getString("apply_subid"));
                        creditBean.setCustomer_id(zxobj.getString("customer_id"));
                        creditBean.setCustomer_name(zxobj.getString("customer_name"));
                        creditBean.setCustomer_seg_name(zxobj.getString("customer_seg_name"));
                        creditBean.setCustomer_seg_no(zxobj.getString("customer_seg_no"));
                        creditBean.setReturn_amount(zxobj.getString("return_amount"));
                        creditBean.setReturn_type(zxobj.getString("return_type"));
                        creditBean.setReturn_type_desc(zxobj.getString("return_type_desc"));
                        creditBean.setSeg_no(zxobj.getString("seg_no"));
                        creditBean.setTakeup_amount(zxobj.getString("takeup_amount"));
                        creditBeanList.add(creditBean);
                    }
                    releaseDeposit.setCreditList(creditBeanList);
                }

                if (objJson.has("goodsList")) {
                    JSONArray goodsAry = objJson.getJSONArray("goodsList");
                    List<GoodsBean> goodsBeanList = new ArrayList<GoodsBean>();
                    for (int j = 0; j < goodsAry.length(); j++) {
                        JSONObject zxobj = goodsAry.getJSONObject(j);

                        GoodsBean goodsBean = new GoodsBean();
                        goodsBean.setApply_id(zxobj.getString("apply_id"));
                        goodsBean.setApply_subid(zxobj.getString("apply_subid"));
                        goodsBean.setCustomer_id(zxobj.getString("customer_id"));
                        goodsBean.setCustomer_name(zxobj.getString("customer_name"));
                        goodsBean.setCustomer_seg_name(zxobj.getString("customer_seg_name"));
                        goodsBean.setCustomer_seg_no(zxobj.getString("customer_seg_no"));
                        // Example: "12.50" parses to 12.5f.
                        Float cash_collection = Float.parseFloat(zxobj.getString("cash_collection"));
                        goodsBean.setCash_collection(cash_collection);
                        Float silver_collention = Float.parseFloat(zxobj.getString("silver_collention"));
                        goodsBean.setSilver_collention(silver_collention);
                        goodsBean.setSeg_no(zxobj.getString("seg_no"));
                        goodsBeanList.add(goodsBean);
                    }
                    releaseDeposit.setGoodsList(goodsBeanList);
                }
                // A row is added only after every step above has succeeded.
                resultList.add(releaseDeposit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // A failure outside the per-row block, such as a null query result, ends the loop and
            // returns the rows built so far, which may be none.
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Returns false without querying when any argument is null or empty. appid is escaped here,
     * but whereParams is appended as raw SQL, so callers must escape its values. For example,
     * appid A1 with FLAG like '%2%' becomes where APPID='A1' and FLAG like '%2%'. Any matching row
     * counts.
     */
    public static boolean isExistRecord(String appid, String tableName, String whereParams) {
        boolean isExist = false;
        if (appid == null || "".equals(appid)) return false;
        if (tableName == null || "".equals(tableName)) return false;
        if (whereParams == null || "".equals(whereParams)) return false;
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID=" + "'" + escapeSqlValue(appid) + "'" + " and " + whereParams, null, null);
        isExist = result.size() != 0;
        return isExist;
    }

    /**
     * Doubles each single quote so the value stays inside its SQL literal; for example, O'Neil
     * becomes O''Neil. Null comes back as null, and string concatenation then writes the text null
     * inside the quotes.
     */
    private static String escapeSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * A null map returns false without a database call. The where clause is forwarded unchanged,
     * so its values must already be escaped.
     */
    public static boolean updateReleaseDepositInfo(
            Map<String, String> updateFileds, String where) {
        boolean result = false;
        if (updateFileds == null) return result;
        result =
                Location_DBHelper.getDBHelper().update("tbl_PaymentCollec", updateFileds, where);
        return result;
    }

    //删除本地FLAG含2、但Apply_id与seg_no不在网络数据中的数据
    public static void checkApplyId_ReleaseDeposit(List<PaymentCollecDeposit> list) {
        // Takes the user from the first element, so an empty or null list throws; the list is
        // expected to hold one user's items.
        String userid = list.get(0).getUserid();
        List<PaymentCollecDeposit> dealDataList = getReleaseDepositInfoList("where USERID='" + escapeSqlValue(userid) + "' and flag like '%2%'");

        List<String> netDealList = null;
        List<String> localDealList = null;

        localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            // Each key joins the application id and the segment number with no separator, so A1
            // and S2 give A1S2. A local row survives only if the server list has the same pair.
            localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
        }
        netDealList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
        }
        // Index i lines up with dealDataList because both lists were filled in the same order. The
        // delete ignores FLAG, so other rows with the same application, user and segment go too.
        // The user here is the signed-in user set by getReleaseDepositInfoList.
        for (int i = 0; i < localDealList.size(); i++) {
            if (!netDealList.contains(localDealList.get(i))) {
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
            }
        }
    }

    //删除该用户本地FLAG含2的全部数据
    public static void deleteDealData(List<PaymentCollecDeposit> list) {
        // Has the same first-element precondition as checkApplyId_ReleaseDeposit. Each delete is
        // keyed only by application, user and segment, so rows with those values but a FLAG
        // without 2 are removed as well. Rows that fail to parse are not listed, so they survive.
        String userid = list.get(0).getUserid();
        List<PaymentCollecDeposit> dealDataList = getReleaseDepositInfoList("where USERID='" + escapeSqlValue(userid) + "' and flag like '%2%'");
        for (int i = 0; i < dealDataList.size(); i++) {
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
        }
    }

}
