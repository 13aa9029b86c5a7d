/*
 * Stores server-supplied handwork discount records in one local table and reads them back as
 * HandworkDiscountDeposit objects. The table is built by checkTable or creatTable from the column
 * list in the constants class. insterReleaseDepositTblInfo syncs with a server list in three
 * steps. It clears rows whose FLAG contains 2, inserts the new records, then removes local rows
 * the server no longer lists unless their FLAG contains 5. Every where clause is built as text,
 * with values quoted through sqlLiteral, and passed to the shared Location_DBHelper.
 */
package com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.HandworkDiscountDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HandworkDiscountDepositBusinessDBService {

    /**
     * Quotes a value as an SQL string literal and doubles any single quote, so O'Neil becomes
     * 'O''Neil'. A null first becomes the text null through String.valueOf, so it is compared as
     * the string 'null', not as SQL NULL.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Turns the constants' name/type pairs into a column map and passes it to the helper's
     * autoincrement-key table creation.
     */
    public static void createReleaseDepositTbl(){
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < HandworkDiscountDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
            fileds.put(HandworkDiscountDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
                    HandworkDiscountDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    public static void creatTable(){
        //创建合同定金支付表
        createReleaseDepositTbl();
    }

    /**
     * Creates the table when it is missing. When checkTblChg returns true for the current column
     * list, it drops and recreates the table, which discards every stored row.
     */
    public static void checkTable(){
        //判断合同支付是否存在，不存在则创建
        if (!Location_DBHelper.getDBHelper().tabIsExist(HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT)) {
            createReleaseDepositTbl();
        }else if(Location_DBHelper.checkTblChg(HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                HandworkDiscountDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)){
            Location_DBHelper.getDBHelper().dropTable(HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
            createReleaseDepositTbl();
        }
    }

    /**
     * A null list returns before anything is touched. An empty list still clears the FLAG-2 rows,
     * and the cleanup below then runs with a freshly constructed record as its user source.
     */
    public static void insterReleaseDepositTblInfo(List<HandworkDiscountDeposit> HandworkDiscountDepositInfoList) {
        if (HandworkDiscountDepositInfoList == null) return;
        HandworkDiscountDeposit p;
        //先删除手机上的提交界面数据
        deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");

        for (int i = 0; i < HandworkDiscountDepositInfoList.size(); i++) {
            p = HandworkDiscountDepositInfoList.get(i);
            // A fresh map is made for each record because insertData fills it in place.
            Map<String, String> fileds = new HashMap<String, String>();
            //如果本地库中还没有这个条数据则直接插入本地库
            if (!isExistRecord(p.getmApplicationId(), HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="
                    + sqlLiteral(p.getUserid()) + " and SEG_NO="+sqlLiteral(p.getseg_no()))){
                insertData(p, fileds);

            }
        }
        //把本地数据中多余的服务器端没有的数据删除
        List<String> netIdList = new ArrayList<String>();
        // After the loop this holds the last list element. Its user id and SEG_NO drive every
        // cleanup query below, so rows of any other user or SEG_NO in the list are not cleaned up.
        HandworkDiscountDeposit HandworkDiscountDeposit1 = new HandworkDiscountDeposit();
        for(int i = 0;i<HandworkDiscountDepositInfoList.size();i++){
            HandworkDiscountDeposit1 = HandworkDiscountDepositInfoList.get(i);
            netIdList.add(HandworkDiscountDepositInfoList.get(i).getmApplicationId());
        }
        List<String> localIdList = new ArrayList<String>();
        // The ids compared here are the JSON discount_id values, because getReleaseDepositInfoList
        // overwrites APPID with them. That method also stops at the first row that fails to parse.
        ArrayList<HandworkDiscountDeposit> HandworkDiscountDepositList = getReleaseDepositInfoList("where USERID="+sqlLiteral(HandworkDiscountDeposit1.getUserid()));
        for(int i = 0;i<HandworkDiscountDepositList.size();i++){
            localIdList.add(HandworkDiscountDepositList.get(i).getmApplicationId());
        }
        List<String> doneList = new ArrayList<String>();
        // Rows whose FLAG contains 5 are kept even when the server list omits them.
        ArrayList<HandworkDiscountDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+sqlLiteral(HandworkDiscountDeposit1.getUserid())+" " +
                "and flag like '%5%'");
        for(int i = 0;i<doneReleaseDepositList.size();i++){
            doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
        }

        List<String> diffList = new ArrayList<String>();
        for(int i = 0;i<localIdList.size();i++){
            if(!netIdList.contains(localIdList.get(i))){
                diffList.add(localIdList.get(i));
            }
        }
        // When doneList is non-empty, the first pass deletes every diff id not in doneList and
        // then breaks. Otherwise each diff id is deleted. Example: local A, B, C, server A, done
        // C; B is deleted and C stays.
        for(int i = 0;i<diffList.size();i++){
            if(doneList.size()!=0) {
                for (int j = 0; j < diffList.size(); j++) {
                    if (!doneList.contains(diffList.get(j))) {
                        deleteReleaseDepositCheckInInfo("where APPID=" + sqlLiteral(diffList.get(j)) + " and USERID=" +
                                sqlLiteral(HandworkDiscountDeposit1.getUserid()) + " and SEG_NO="+sqlLiteral(HandworkDiscountDeposit1.getseg_no()));
                    }
                }
                break;
            }else{
                deleteReleaseDepositCheckInInfo("where APPID="+sqlLiteral(diffList.get(i))+" and USERID="+sqlLiteral(HandworkDiscountDeposit1.getUserid())+" and " +
                        "SEG_NO="+sqlLiteral(HandworkDiscountDeposit1.getseg_no()));
            }
        }
    }

    /**
     * Maps each entity getter to its column and inserts one row. UPDATETIME is the insertion time
     * in epoch milliseconds, and FLAG is stored in its text form.
     */
    private static void insertData(HandworkDiscountDeposit p, Map<String, String> fileds) {
         p.getmApplicationId();

        fileds.put("APPID",p.getmApplicationId());
        fileds.put("SELFJSON",p.getSelfJson());
        fileds.put("FLAG", p.getFlag()+"");
        fileds.put("SENDSTATE", p.getSendState());
        fileds.put("SHZT", p.getShzt());
        fileds.put("SHYJ", p.getShyj());
        fileds.put("USERID", p.getUserid());
        fileds.put("SEG_NO", p.getseg_no());
        fileds.put("APPLY_STATUS",p.getApply_status());
        fileds.put("UPDATETIME", System.currentTimeMillis()+"");
        fileds.put("DEPT_NAME", p.getmDept_name());
        fileds.put("TELEPHONE", p.getmTelephone());
        fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
        fileds.put("REFUSE_STATUS", p.getRefuse_status());
        fileds.put("CAN_OPERATE", p.getCan_operate());

        Location_DBHelper.getDBHelper().inster(HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * Callers here pass a clause that begins with where. The text reaches the helper unchanged, so
     * any value inside it must already be quoted.
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where) {
        return Location_DBHelper.getDBHelper().delete(HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }

    /**
     * flag is used as a LIKE pattern. A caller passing %2% matches any FLAG containing 2, while a
     * bare 2 matches only exactly 2.
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag){
        String where = " where APPID ="+sqlLiteral(appId)+" and USERID=" + sqlLiteral(userid) + " " +
                "and SEG_NO="+sqlLiteral(seg_no)+" and FLAG like "+sqlLiteral(flag);
        return deleteReleaseDepositCheckInInfo(where);
    }
    public static boolean deleteReleaseDepositInfoById(String appId, String userid,String seg_no) {
        String where = " where APPID ="+sqlLiteral(appId)+" and USERID=" + sqlLiteral(userid) + " and SEG_NO="+sqlLiteral(seg_no) ;
        return deleteReleaseDepositCheckInInfo(where);
    }
    /**
     * Also requires SENDSTATE to equal sendState exactly, unlike the LIKE test that
     * deleteReleaseDeposit runs first.
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid,String seg_no,String sendState) {
        String where = " where APPID ="+sqlLiteral(appId)+" and USERID=" + sqlLiteral(userid) + " and SEG_NO="+sqlLiteral(seg_no)+" and SENDSTATE="+sqlLiteral(sendState) ;
        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * Deletes only when a row for this app id, user and SEG_NO exists whose SENDSTATE contains y.
     * It returns false for a null or empty user id without querying.
     */
    public static boolean deleteReleaseDeposit(String appId, String userid,String seg_no) {
        boolean result = false;
        if (userid != null && !"".equals(userid)) {
            if (isExistRecord(appId, HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID=" + sqlLiteral(userid) + " and SEG_NO="+sqlLiteral(seg_no)))
                result = deleteReleaseDepositInfoById(appId, userid,seg_no);
        }
        return result;
    }

    /**
     * Runs the same existence check as the overload above, taking its fields from item. The delete
     * also matches the item's SENDSTATE, so the result depends on that exact match as well.
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
        boolean result = false;
        if (item != null && !TextUtils.isEmpty(item.getUserid())) {
            if (isExistRecord(item.getmApplicationId(), HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID=" + sqlLiteral(item.getUserid()) +
                    " and SEG_NO="+sqlLiteral(item.getseg_no())))
                result = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),item.getseg_no(),item.getSendState());
        }
        return result;
    }

    /**
     * Reads the rows matching where and builds one entity per row, first from the columns and then
     * from the SELFJSON text. FLAG must parse as an integer and SELFJSON must hold every key read
     * with getString. Otherwise the exception ends the loop and only the rows built so far are
     * returned.
     */
    public static ArrayList<HandworkDiscountDeposit> getReleaseDepositInfoList(String where){

        ArrayList<HandworkDiscountDeposit> resultList = new ArrayList<HandworkDiscountDeposit>();
        new ArrayList<>();
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();

        columns.add("APPID");
        columns.add("SELFJSON");
        columns.add("FLAG");
        columns.add("UPDATETIME");
        columns.add("SENDSTATE");//状态
        columns.add("SHYJ");//审核意见
        columns.add("SHZT");//审核状态
        columns.add("USERID");
        columns.add("SEG_NO");
        columns.add("APPLY_STATUS");
        columns.add("NEXT_STATUS_NAME");
        columns.add("REFUSE_STATUS");
        columns.add("CAN_OPERATE");

        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                columns,where,null, orderBy);
        //试用实体类保存数据
        try {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo;
                resultInfo = result.get(i);
                HandworkDiscountDeposit p = new HandworkDiscountDeposit();
                p.setUserid(resultInfo.get("USERID"));
                p.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                p.setmApplicationId(resultInfo.get("APPID"));
                p.setShyj(resultInfo.get("SHYJ"));
                p.setseg_no(resultInfo.get("SEG_NO"));

                p.setCan_operate(resultInfo.get("CAN_OPERATE"));
                p.setSendState(resultInfo.get("SENDSTATE"));
                // The shown status depends on SENDSTATE: py shows NEXT_STATUS_NAME, fy shows
                // REFUSE_STATUS, and any other value shows APPLY_STATUS.
                if("py".equals(resultInfo.get("SENDSTATE"))) {
                    p.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                }else if("fy".equals(resultInfo.get("SENDSTATE"))){
                    p.setApply_status(resultInfo.get("REFUSE_STATUS"));
                }else{
                    p.setApply_status(resultInfo.get("APPLY_STATUS"));
                }
                p.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                p.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                p.setSelfJson(resultInfo.get("SELFJSON"));
                String jsonStr = resultInfo.get("SELFJSON");
                JSONObject obj = new JSONObject(jsonStr);
                //手机端界面显示
                p.setDiscount_id(obj.getString("discount_id"));
                p.setStatus(obj.getString("status"));
                p.setContract_id(obj.getString("contract_id"));
                p.setCustomer_id(obj.getString("customer_id"));
                p.setCust_name(obj.getString("cust_name"));
                p.setDiscount_type_name(obj.getString("discount_type_name"));
                p.setManage_type_name(obj.getString("manage_type_name"));


                p.setDiscount_amount(obj.getString("discount_amount"));
                p.setManage_amount(obj.getString("manage_amount"));

                p.setBase_amount(obj.getString("base_amount"));
                p.setModi_person(obj.getString("modi_person"));
                p.setModi_date(obj.getString("modi_date"));
                p.setRemark(obj.getString("remark"));
                p.setFuture_status(obj.getString("future_status"));
                // These keys are optional and default to empty text, unlike the getString keys
                // above, which must be present.
                p.setApply_reason(obj.has("apply_reason")?obj.getString("apply_reason"):"");
                p.setAudit_reason_cg(obj.has("audit_reason_cg")?obj.getString("audit_reason_cg"):"");
                p.setAudit_reason_yw(obj.has("audit_reason_yw")?obj.getString("audit_reason_yw"):"");
                p.setAudit_reason_cw(obj.has("audit_reason_cw")?obj.getString("audit_reason_cw"):"");
                p.setAudit_reason_fgld(obj.has("audit_reason_fgld")?obj.getString("audit_reason_fgld"):"");
                p.setAudit_reason_zjl(obj.has("audit_reason_zjl")?obj.getString("audit_reason_zjl"):"");
                p.setAudit_reason_yx(obj.has("audit_reason_yx")?obj.getString("audit_reason_yx"):"");
                p.setAudit_person_cg(obj.has("audit_person_cg")?obj.getString("audit_person_cg"):"");
                p.setAudit_person_yw(obj.has("audit_person_yw")?obj.getString("audit_person_yw"):"");
                p.setAudit_person_cw(obj.has("audit_person_cw")?obj.getString("audit_person_cw"):"");
                p.setAudit_person_fgld(obj.has("audit_person_fgld")?obj.getString("audit_person_fgld"):"");
                p.setAudit_person_zjl(obj.has("audit_person_zjl")?obj.getString("audit_person_zjl"):"");
                p.setAudit_person_yx(obj.has("audit_person_yx")?obj.getString("audit_person_yx"):"");
                // From here the JSON overrides column values. APPID becomes discount_id, SEG_NO
                // and can_operate come from the JSON, and the user id is the current app user, not
                // the USERID column.
                p.setShzt(obj.getString("next_status"));
                p.setmApplicationId(obj.getString("discount_id"));
                p.setseg_no(obj.getString("seg_no"));
                p.setCan_operate(obj.getString("can_operate"));
                p.setUserid(Utils.getUserId(ExitApplication.context));
                p.setSelfJson(obj.toString());
                resultList.add(p);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Returns true when at least one row has this APPID and also satisfies whereParams. A null or
     * empty argument returns false without a query.
     */
    public static boolean isExistRecord(String appid, String tableName, String whereParams) {

        boolean result = false;
        if (appid == null || "".equals(appid)) {
            return result;
        }
        if (tableName == null || "".equals(tableName)) {
            return result;
        }

        if (whereParams == null || "".equals(whereParams)) {
            return result;
        }

        // whereParams is appended after and, so it must be a bare condition with no leading where.
        String where = " where APPID=" + sqlLiteral(appid) + " and " + whereParams;
        ArrayList<String> col = new ArrayList<String>();
        ArrayList<Map<String, String>> listMapdata = Location_DBHelper.getDBHelper().query(tableName,
                null, where,
                null,
                null);
        if (listMapdata.size() == 0) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Returns false for a null map; otherwise it returns the helper's update result for the given
     * where text.
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
        boolean result = false;
        if (updateFileds == null)
            return result;
        result = Location_DBHelper.getDBHelper().update(HandworkDiscountDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
        return result;
    }

    /**
     * Deletes the first element's user's local FLAG-2 rows whose app id plus SEG_NO key is absent
     * from list; for example, A1 and S2 give the key A1S2. list must be non-empty, as get(0)
     * throws otherwise.
     */
    public static void checkApplyId_ReleaseDeposit(List<HandworkDiscountDeposit> list){
        String userid = list.get(0).getUserid();
        List<HandworkDiscountDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        for(int i =0;i<dealDataList.size();i++){
            localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for(int i =0;i<list.size();i++){
            netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        for(int i = 0;i<localDealList.size();i++){
            if(!netDealList.contains(localDealList.get(i))){
                // Index i lines up with dealDataList because localDealList was built from it in
                // the same order.
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
            }
        }
    }

    /**
     * Deletes every local FLAG-2 row of the first element's user; list must be non-empty for
     * get(0).
     */
    public static void deleteDealData(List<HandworkDiscountDeposit> list){
        String userid = list.get(0).getUserid();
        List<HandworkDiscountDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
        for(int i =0;i<dealDataList.size();i++){
            // The user id passed here is the current app user, since getReleaseDepositInfoList
            // sets each entity's user id that way.
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
        }
    }
}
