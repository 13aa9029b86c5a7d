/*
 * Stores alter-apply records in the local table defined by AlterApplyYDDepositBusinessConstants
 * and keeps that table in step with incoming record lists. checkTable or creatTable builds the
 * table that every other method reads or writes. checkTable drops and rebuilds the table, losing
 * its rows, when Location_DBHelper.checkTblChg reports a change. insterReleaseDepositTblInfo
 * inserts records and then prunes local rows that are missing from the incoming list.
 * getReleaseDepositInfoList rebuilds entities from the selected columns plus the SELFJSON text.
 * All conditions are built by string concatenation, with quoteValue escaping every literal.
 */
package com.renrirex.commerceonline.business.dataMgr.alterapply;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.AlterApplyYDDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AlterApplyYDDepositBusinessDBService
{
    
    /**
     * Copies the {name, type} pairs into a map for the helper, which creates the table with an
     * autoincrement key added. The HashMap keeps no column order, and a repeated column name would
     * keep only its last type.
     */
    public static void createReleaseDepositTbl()
    {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++)
        {
            fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
        
    }
    
    /**
     * Creates the table without first checking whether it exists, unlike checkTable.
     */
    public static void creatTable()
    {
        createReleaseDepositTbl();
    }
    
    public static void checkTable()
    {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_RELEASEDEPOSIT);
        
        if (!tblExist)
        {
            createReleaseDepositTbl();
        }
        else
        {
            // A true result drops the table before recreating it, so every stored row is
            // discarded, not only rows of the changed columns.
            if (Location_DBHelper.checkTblChg(BusinessTable.TABLE_RELEASEDEPOSIT,
                            TableFileds.TBL_RELEASEDEPOSIT_FILEDS))
            {
                Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }
        }
    }
    
    /**
     * A null list returns before anything is deleted. An empty list still clears the FLAG-2 rows,
     * and the pruning below then uses the user id and segment of a freshly constructed entity.
     */
    public static void insterReleaseDepositTblInfo(List<AlterApplyYDDeposit> AlterApplyYDDepositInfoList)
    {
        if (AlterApplyYDDepositInfoList == null)
        {
            return;
        }

        // LIKE '%2%' matches any FLAG text containing the digit 2 (2, 12, 20 and so on). After
        // this delete, the existence check below can only find rows inserted earlier in this same
        // loop. A repeated APPID for the same user and segment is therefore inserted once,
        // provided its flag contains 2.
        deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
        for (int i = 0; i < AlterApplyYDDepositInfoList.size(); i++)
        {
            AlterApplyYDDeposit p = AlterApplyYDDepositInfoList.get(i);
            Map<String, String> fileds = new HashMap<String, String>();
            // isExistRecord returns false for a null or empty application id, so such items are
            // always inserted.
            if (!isExistRecord(p.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID='"+quoteValue(p.getUserid())+"' and SEG_NO='"+quoteValue(p.getseg_no())+"'"))
            {
                insertData(p, fileds);
            }
        }

        // AlterApplyYDDeposit1 ends up as the last item of the list (or an empty one if the list is empty)
        List<String> netIdList = new ArrayList<String>();
        AlterApplyYDDeposit AlterApplyYDDeposit1 = new AlterApplyYDDeposit();
        // Only the last item's user id and segment drive the pruning, so rows of other users, or
        // of the same user under another SEG_NO, are never deleted here.
        for(int j=0;j<AlterApplyYDDepositInfoList.size();j++){
            AlterApplyYDDeposit1 = AlterApplyYDDepositInfoList.get(j);
            netIdList.add(AlterApplyYDDepositInfoList.get(j).getmApplicationId());
        }

        List<String> localIdList = new ArrayList<String>();
        // Ids here come from each row's SELFJSON alter_apply_id, because getReleaseDepositInfoList
        // overwrites the APPID column value. A row that fails to parse also ends that list early,
        // so later rows are not pruned.
        ArrayList<AlterApplyYDDeposit> AlterApplyYDDepositList = getReleaseDepositInfoList("where USERID='"+quoteValue(AlterApplyYDDeposit1.getUserid())+"'");
        for(int i=0;i<AlterApplyYDDepositList.size();i++){
            localIdList.add(AlterApplyYDDepositList.get(i).getmApplicationId());
        }

        List<String> doneList = new ArrayList<String>();
        // Rows whose FLAG contains 5 are kept even when their id is missing from the incoming
        // list.
        ArrayList<AlterApplyYDDeposit> doneReleaseDepositList  = getReleaseDepositInfoList("where USERID='"+quoteValue(AlterApplyYDDeposit1.getUserid())+"' and flag like '%5%'");
        for(int i=0;i<doneReleaseDepositList.size();i++){
            doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
        }

        // ids stored locally but no longer delivered by the server
        List<String> diffList = new ArrayList<String>();
        for(int k=0;k<localIdList.size();k++){
            if(!netIdList.contains(localIdList.get(k))){
                diffList.add(localIdList.get(k));
            }
        }
        // With no done rows, each missing id is deleted in turn. Otherwise the inner loop handles
        // the whole list and the break stops the outer loop after one pass. For example, diff [A,
        // B] and done [B] deletes A, skips B, then exits.
        for(int m=0;m<diffList.size();m++){
            if(doneList.size()==0){
                deleteReleaseDepositCheckInInfo("where APPID='"+quoteValue(diffList.get(m))+"'"+" and USERID='"+quoteValue(AlterApplyYDDeposit1.getUserid())+"' and SEG_NO='"+quoteValue(AlterApplyYDDeposit1.getseg_no())+"'");
            }else{
                for(int n=0;n<diffList.size();n++){
                    if(!doneList.contains(diffList.get(n))){
                        deleteReleaseDepositCheckInInfo("where APPID='"+quoteValue(diffList.get(n))+"'"+" and USERID='"+quoteValue(AlterApplyYDDeposit1.getUserid())+"' and SEG_NO='"+quoteValue(AlterApplyYDDeposit1.getseg_no())+"'");
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Fills the caller's map and inserts one row. FLAG is stored as the decimal text of the int,
     * UPDATETIME as the current epoch milliseconds, and REMARK is not written.
     */
    private static void insertData(AlterApplyYDDeposit p, Map<String, String> fileds)
    {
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
        fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
        fileds.put("REFUSE_STATUS",p.getRefuse_status());
        fileds.put("CAN_OPERATE",p.getCan_operate());
        
        Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }
    
    /**
     * The clause is passed on unchanged and must start with "where", unlike the condition given to
     * isExistRecord.
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where)
    {
        return Location_DBHelper.getDBHelper().delete(BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }
    
    /**
     * String.valueOf turns null into the text "null", so a null value matches the literal 'null'
     * rather than SQL NULL. Doubling each quote keeps the value inside one literal, e.g. O'Neil
     * becomes O''Neil.
     */
    private static String quoteValue(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }
    
    /**
     * The flag is used as a LIKE pattern: without % wildcards it must match FLAG exactly, while
     * "%2%" matches any flag containing 2.
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid,String seg,String flag)
    {
        String where = " where " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0] + " ='" + quoteValue(appId) + "' and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]+"='"+quoteValue(userid)+"' and "+TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]+"='"+quoteValue(seg)+"'"
                + " and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0] + " like '" + quoteValue(flag) + "'";
        return deleteReleaseDepositCheckInInfo(where);
    }
    
    /**
     * Removes every row with this APPID, user and segment, whatever its FLAG or SENDSTATE.
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid,String seg)
    {
        String where = " where " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0] + " ='" + quoteValue(appId) + "' and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]+"='"+quoteValue(userid)+"' and "+TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]+"='"+quoteValue(seg)+"'";
        return deleteReleaseDepositCheckInInfo(where);
    }
    /**
     * Same as the three-argument overload, but also requires SENDSTATE to equal the given value
     * exactly.
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid,String seg,String sendState)
    {
        String where = " where " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0] + " ='" + quoteValue(appId) + "' and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]+"='"+quoteValue(userid)+"' and "+TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]+"='"+quoteValue(seg)+"' and SENDSTATE='"+quoteValue(sendState)+"'";
        return deleteReleaseDepositCheckInInfo(where);
    }
    
    /**
     * Deletes only when some row for this id, user and segment has a SENDSTATE containing "y". The
     * delete that follows then removes all matching rows, including those whose SENDSTATE lacks
     * "y". It returns false for a null or empty user id or when no such row exists.
     */
    public static boolean deleteReleaseDeposit(String appId, String userid,String seg)
    {
        if (userid == null || "".equals(userid))
        {
            return false;
        }
        
        boolean result =
                isExistRecord(appId, BusinessTable.TABLE_RELEASEDEPOSIT, TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]
                        + " like '%y%' and "+TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]+"='"+quoteValue(userid)+"' and "+TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]+"='"+quoteValue(seg)+"'");
        if (result)
        {
            return deleteReleaseDepositInfoById(appId, userid,seg);
        }
        return false;
    }
    /**
     * Uses the same existence test as the string overload. The delete also requires SENDSTATE to
     * equal item.getSendState(), so nothing is removed when the item's send state differs from the
     * stored one.
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item)
    {
        if (item==null||TextUtils.isEmpty(item.getUserid()))
        {
            return false;
        }

        boolean result =
                isExistRecord(item.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]
                        + " like '%y%' and "+TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]+"='"+quoteValue(item.getUserid())+"' and "+TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]+"='"+quoteValue(item.getseg_no())+"'");
        if (result)
        {
            return deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),item.getseg_no(),item.getSendState());
        }
        return false;
    }
    
    /**
     * The clause is passed on unchanged, so it must start with "where", as in the delete methods.
     * DEPT_NAME, TELEPHONE and REMARK are not selected, so those fields are never restored.
     */
    public static ArrayList<AlterApplyYDDeposit> getReleaseDepositInfoList(String where)
    {
        ArrayList<AlterApplyYDDeposit> resultList = new ArrayList<AlterApplyYDDeposit>();
        ArrayList<Map<String, String>> list;
        String orderBy = "";
        
        ArrayList<String> columns = new ArrayList<String>();
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[3][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[5][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[9][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]);
        list = Location_DBHelper.getDBHelper().query(BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
        // The try wraps the whole loop. A non-numeric FLAG, unparsable SELFJSON or a missing JSON
        // key stops at that row, and only the rows built before it are returned.
        try
        {
            for (int i = 0; i < list.size(); i++)
            {
                Map<String, String> resultInfo = list.get(i);
                
                AlterApplyYDDeposit releaseDeposit = new AlterApplyYDDeposit();
                
                releaseDeposit.setUserid(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]));
                releaseDeposit.setFlag(Integer.parseInt(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0])));
                releaseDeposit.setmApplicationId(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]));
                releaseDeposit.setShyj(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]));
                releaseDeposit.setseg_no(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]));
                releaseDeposit.setCan_operate(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]));

                releaseDeposit.setSendState(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]));
                releaseDeposit.setNext_status_name(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]));
                releaseDeposit.setRefuse_status(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]));
                releaseDeposit.setSelfJson(resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]));
                // Values read from SELFJSON replace several column values set above: status for
                // SHZT, plus the application id, segment and can_operate.
                String jsonStr = resultInfo.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);
                JSONObject obj = new JSONObject(jsonStr);
                releaseDeposit.setShzt(obj.getString("status"));
                releaseDeposit.setmApplicationId(obj.getString("alter_apply_id"));
                releaseDeposit.setseg_no(obj.getString("seg_no"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                // The user id becomes the current user from Utils.getUserId, not the stored USERID
                // column.
                releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
                releaseDeposit.setAlter_apply_batch_id(obj.getString("alter_apply_batch_id"));
                releaseDeposit.setAlter_apply_id(obj.getString("alter_apply_id"));
                releaseDeposit.setApply_status_name(obj.getString("apply_status_name"));
                // contract_id_gm is the only optional key. getString throws JSONException for any
                // other key that is absent, which ends the loop.
                releaseDeposit.setContract_id_gm(obj.has("contract_id_gm")?obj.getString("contract_id_gm"):"");
                releaseDeposit.setCust_name(obj.getString("cust_name"));
                releaseDeposit.setSign_group_name(obj.getString("sign_group_name"));
                releaseDeposit.setUser_name(obj.getString("user_name"));
                releaseDeposit.setApply_person_name(obj.getString("apply_person_name"));
                releaseDeposit.setApply_date(obj.getString("apply_date"));
                releaseDeposit.setAlter_reason(obj.getString("alter_reason"));
                releaseDeposit.setData_from(obj.getString("data_from"));
                releaseDeposit.setSale_user_name(obj.getString("sale_user_name"));
                releaseDeposit.setSale_type_flag(obj.getString("sale_type_flag"));
                releaseDeposit.setXs_alter_status(obj.getString("xs_alter_status"));
                releaseDeposit.setCg_alter_status(obj.getString("cg_alter_status"));
                releaseDeposit.setFactory_bank_cust_flag(obj.getString("factory_bank_cust_flag"));
                releaseDeposit.setApproval_process(obj.getString("approval_process"));
                releaseDeposit.setCompany_approval_flag(obj.getString("company_approval_flag"));
                releaseDeposit.setFlow_alter_flag(obj.getString("flow_alter_flag"));

                releaseDeposit.setSale_confirm_person(obj.getString("sale_confirm_person"));
                releaseDeposit.setSale_confirm_date(obj.getString("sale_confirm_date"));
                releaseDeposit.setSale_confirm_remark(obj.getString("sale_confirm_remark"));
                releaseDeposit.setWl_confirm_person(obj.getString("wl_confirm_person"));
                releaseDeposit.setWl_confirm_date(obj.getString("wl_confirm_date"));
                releaseDeposit.setWl_confirm_remark(obj.getString("wl_confirm_remark"));
                releaseDeposit.setBusiness_confirm_person(obj.getString("business_confirm_person"));
                releaseDeposit.setBusiness_confirm_date(obj.getString("business_confirm_date"));
                releaseDeposit.setBusiness_confirm_remark(obj.getString("business_confirm_remark"));
                releaseDeposit.setCw_confirm_person(obj.getString("cw_confirm_person"));
                releaseDeposit.setCw_confirm_date(obj.getString("cw_confirm_date"));
                releaseDeposit.setCw_confirm_remark(obj.getString("cw_confirm_remark"));
                releaseDeposit.setZgld_confirm_person(obj.getString("zgld_confirm_person"));
                releaseDeposit.setZgld_confirm_date(obj.getString("zgld_confirm_date"));
                releaseDeposit.setZgld_confirm_remark(obj.getString("zgld_confirm_remark"));
                releaseDeposit.setCompany_approval_person(obj.getString("company_approval_person"));
                releaseDeposit.setCompany_approval_date(obj.getString("company_approval_date"));
                releaseDeposit.setCompany_approval_remark(obj.getString("company_approval_remark"));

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
     * Returns false without querying when any argument is null or empty. The condition is appended
     * after "and", so unlike the delete clauses it must not begin with "where".
     */
    public static boolean isExistRecord(String appid, String tableName, String where)
    {

        if (appid == null || "".equals(appid))
        {
            return false;
        }
        
        if (tableName == null || "".equals(tableName))
        {
            return false;
        }
        
        if (where == null || "".equals(where))
        {
            return false;
        }
        
        // A null column list asks the helper for all columns. Only the row count is used.
        ArrayList<Map<String, String>> mResultList = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID='" + quoteValue(appid) + "' and " + where, null, null);
        
        return mResultList.size() == 0 ? false : true;
    }
    
    /**
     * A null map returns false. The clause goes to the helper unchanged, so it needs the same
     * "where" prefix as the delete methods.
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where)
    {
        if (updateFileds == null)
        {
            return false;
        }
        
        return Location_DBHelper.getDBHelper().update(BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
    }
    
    /**
     * Only the first element's user id is read, so an empty list throws IndexOutOfBoundsException.
     * Each FLAG-2 row of that user is deleted by its APPID, segment and the current user id that
     * getReleaseDepositInfoList put into the entity.
     */
    public static void deleteDealData(List<AlterApplyYDDeposit> list){
        ArrayList<AlterApplyYDDeposit> cancelReleaseDealDataList = getReleaseDepositInfoList("where USERID='" + quoteValue(list.get(0).getUserid())+"' and flag like '%2%'");

        for(int i=0;i<cancelReleaseDealDataList.size();i++){
            deleteReleaseDepositInfoById(cancelReleaseDealDataList.get(i).getmApplicationId(), cancelReleaseDealDataList.get(i).getUserid(), cancelReleaseDealDataList.get(i).getseg_no());
        }
    }
    /**
     * Keys join application id and segment without a separator, so id 12 with segment 3 and id 1
     * with segment 23 both give 123. Local FLAG-2 rows whose key is missing from the incoming list
     * are deleted.
     */
    public static void checkApplyId_ReleaseDeposit(List<AlterApplyYDDeposit> list)
    {
        String userid = list.get(0).getUserid();
        List<AlterApplyYDDeposit> dealDataList = getReleaseDepositInfoList("where USERID='" + quoteValue(userid)+"' and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        for(int i=0;i<dealDataList.size();i++){
            localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }

        List<String> netDealList = new ArrayList<String>();
        for(int i=0;i<list.size();i++){
            netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        for(int i=0;i<localDealList.size();i++){
            boolean flag = netDealList.contains(localDealList.get(i));
            if(!flag){
                // Index i fits dealDataList because localDealList was built from it in the same
                // order.
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
            }
        }
    }

}
