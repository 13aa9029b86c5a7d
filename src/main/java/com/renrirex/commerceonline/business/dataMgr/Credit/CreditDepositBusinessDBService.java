/*
 * Keeps a local table of credit deposit records in step with lists fetched from the network, and
 * reads rows back as CreditDeposit objects. Rows are written from each record's fields plus its
 * raw SELFJSON. Reading rebuilds most fields from that SELFJSON, so the record id compared during
 * cleanup is SELFJSON's credit_num. Where clauses built here quote record and caller values
 * through escapeSqlValue. FLAG and SENDSTATE are matched with LIKE patterns, so the digit 2 or 5,
 * or the letter y, selects a group of rows.
 */
package com.renrirex.commerceonline.business.dataMgr.Credit;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CreditDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreditDepositBusinessDBService {
    /*----------------------------保证金融资查询结果表-----------------------------*/
    public static void createReleaseDepositTbl(){
        // Copies the column/type pairs into a map for the helper's create call; a HashMap keeps no
        // order, so the created column order need not follow TBL_RELEASEDEPOSIT_FILEDS.
        Map<String,String> fileds=new HashMap<String, String>();
        for(int i=0;i<CreditDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++){
            fileds.put(CreditDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
            		CreditDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    public static void creatTable(){
        createReleaseDepositTbl();
    }

    public static void checkTable(){
        boolean tblExist=Location_DBHelper.getDBHelper().tabIsExist(CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        if(!tblExist){
            createReleaseDepositTbl();
        }else{
            // When checkTblChg returns true for the table and its column list, the table is
            // dropped and rebuilt empty, losing every cached row.
            boolean flag= Location_DBHelper.checkTblChg(CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, CreditDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
            if(flag){
            	Location_DBHelper.getDBHelper().dropTable(CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }
        }

    }

    /**
     * 将查询到的列表插入数据库作为缓存，并删除网络上已不存在的本地记录
     * @param CreditDepositInfoList
     */
    public static void insterReleaseDepositTblInfo(List<CreditDeposit> CreditDepositInfoList){
        // A null list leaves the table untouched.
        if(CreditDepositInfoList!=null){
            //先删除FLAG含2的本地数据
            deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
            // After that delete, isExistRecord can only match rows this loop already inserted. An
            // item repeating an earlier id, user id and seg_no is therefore skipped when the
            // earlier row's FLAG contains 2.
            int i=0;
            for (;i<CreditDepositInfoList.size();i++) {
                CreditDeposit p=CreditDepositInfoList.get(i);

                // Each record gets a fresh map, which insertData fills.
                Map<String,String> fileds=new HashMap<String, String>();
                if(!isExistRecord(p.getmApplicationId(),CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT," FLAG like '%2%' and USERID='"+escapeSqlValue(p.getUserid())+"' and SEG_NO='"+escapeSqlValue(p.getseg_no())+"'")){
                	insertData(p, fileds);
                }

            }
            //网络数据的id集合
            List netIdList = new ArrayList();
            // Ends up holding the last list item. Its user id and seg_no scope every query and
            // delete that follows, so the list is treated as one user's and one seg_no's.
            CreditDeposit CreditDeposit1 = new CreditDeposit();
            for(i=0;i<CreditDepositInfoList.size();i++){
                CreditDeposit1 = CreditDepositInfoList.get(i);
                netIdList.add(CreditDepositInfoList.get(i).getmApplicationId());
            }
            //本地记录的id集合
            List localIdList = new ArrayList();
            // getReleaseDepositInfoList sets each id from SELFJSON's credit_num, so the local ids
            // here are credit_num values, taken across all of the user's seg_no values.
            ArrayList<CreditDeposit> CreditDepositList = getReleaseDepositInfoList("where USERID='"+escapeSqlValue(CreditDeposit1.getUserid())+"'");
            for(i=0;i<CreditDepositList.size();i++){
                localIdList.add(CreditDepositList.get(i).getmApplicationId());
            }
            //FLAG含5的本地记录id集合
            List doneList = new ArrayList();
            // Rows whose FLAG contains 5 are spared by the cleanup below.
            ArrayList<CreditDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='"+escapeSqlValue(CreditDeposit1.getUserid())+"' and flag like '%5%'");
            for(i=0;i<doneReleaseDepositList.size();i++){
                doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
            }

            //本地存在但网络上没有的id集合
            List diffList = new ArrayList();
            for(i=0;i<localIdList.size();i++){
                //判断网络数据的id列表中是否包含该id,不包含该id，进入相对的集合
                if(!netIdList.contains(localIdList.get(i))){
                    diffList.add(localIdList.get(i));
                }
            }
            // Example: local ids A, B, C, network id A, done id C, so diffList is B, C. With
            // doneList empty, B and C are each deleted on their own pass. Here the else branch
            // runs once, deletes only B, and the break ends the outer loop.
            for(i=0;i<diffList.size();){

                //没有FLAG含5的记录时直接删除
                if(doneList.size()==0){
                    // The delete matches the APPID column against the credit_num-derived id, using
                    // the last item's user id and seg_no.
                    deleteReleaseDepositCheckInInfo("where APPID='"+escapeSqlValue(diffList.get(i))+"' and USERID='"+escapeSqlValue(CreditDeposit1.getUserid())+"' and SEG_NO='"+escapeSqlValue(CreditDeposit1.getseg_no())+"'");
                    i++;
                }else{
                    for(int j=0;j<diffList.size();j++){
                        //不在doneList中则删除
                        if(!doneList.contains(diffList.get(j))){
                            deleteReleaseDepositCheckInInfo("where APPID='"+escapeSqlValue(diffList.get(j))+"' and USERID='"+escapeSqlValue(CreditDeposit1.getUserid())+"' and SEG_NO='"+escapeSqlValue(CreditDeposit1.getseg_no())+"'");
                        }
                    }
                    break;
                }
            }

        }
    }

    /**
     * 将一条记录插入本地表
     * @param p
     * @param fileds
     *
     */
    private static void insertData(CreditDeposit p, Map<String, String> fileds) {
        // Values are keyed by column name; REMARK is left unset.
        fileds.put("APPID",p.getmApplicationId());
        fileds.put("SELFJSON",p.getSelfJson());
        // FLAG is stored as decimal text, so the LIKE '%2%' tests elsewhere match any flag
        // containing the digit 2, e.g. 2, 12 or 25.
        fileds.put("FLAG",p.getFlag()+"");
        fileds.put("SENDSTATE",p.getSendState());
        fileds.put("SHZT",p.getShzt());
        fileds.put("SHYJ",p.getShyj());
        fileds.put("USERID",p.getUserid());
        fileds.put("SEG_NO",p.getseg_no());
        fileds.put("APPLY_STATUS",p.getApply_status());
        // Write time in epoch milliseconds.
        fileds.put("UPDATETIME",System.currentTimeMillis()+"");
        fileds.put("DEPT_NAME",p.getmDept_name());
        fileds.put("TELEPHONE",p.getmTelephone());
        fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
        fileds.put("REFUSE_STATUS",p.getRefuse_status());
        fileds.put("CAN_OPERATE",p.getCan_operate());
        Location_DBHelper.getDBHelper().inster(CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * 按条件删除本地记录
     *
     * @param where
     */
    public static boolean deleteReleaseDepositCheckInInfo(
            String where){
        // Callers pass the full clause including its leading where keyword, e.g. where FLAG LIKE
        // '%2%'; the result is whatever the helper's delete reports.
        return Location_DBHelper.getDBHelper().delete(CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }

    /**
     * 根据FLAG删除对应状态的数据
     * @param appId
     * @param flag
     * @return
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag){
        // flag is used as the LIKE pattern after quote escaping, so the caller supplies any
        // wildcards: %5% matches flags containing 5, while a bare 5 matches only FLAG equal to 5.
        String where=" where APPID ='"+escapeSqlValue(appId)+"' and USERID='"+escapeSqlValue(userid)+"' and SEG_NO='"+escapeSqlValue(seg_no)+"' and FLAG like '"+escapeSqlValue(flag)+"'";
        return  deleteReleaseDepositCheckInInfo(where);
    }
    /**
     * Removes every row for the id, user and seg_no, whatever its FLAG or SENDSTATE.
     */
    public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no){
        String where=" where APPID ='"+escapeSqlValue(appId)+"' and USERID='"+escapeSqlValue(userid)+"' and SEG_NO='"+escapeSqlValue(seg_no)+"'";
        return  deleteReleaseDepositCheckInInfo(where);
    }
    /**
     * Same as the overload above, but only rows whose SENDSTATE equals sendState exactly.
     */
    public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState){
        String where=" where APPID ='"+escapeSqlValue(appId)+"' and USERID='"+escapeSqlValue(userid)+"' and SEG_NO='"+escapeSqlValue(seg_no)+"' and SENDSTATE='" + escapeSqlValue(sendState) + "'";
        return  deleteReleaseDepositCheckInInfo(where);

    }
    public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no){
        // A null or empty user id returns false without touching the table.
        if(userid==null||"".equals(userid)){
            return false;
        }
        // Deletion needs some row for this id, user and seg_no whose SENDSTATE contains y, such as
        // py or fy. Once one is found, every row for that id, user and seg_no is deleted.
        boolean result = isExistRecord(appId, CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID='"+escapeSqlValue(userid)+"' and SEG_NO='"+escapeSqlValue(seg_no)+"'");
        if(result){
            return deleteReleaseDepositInfoById(appId, userid, seg_no);
        }
        return false;
    }
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item){
        if(item==null||TextUtils.isEmpty(item.getUserid())){
            return false;
        }
        // The check accepts any SENDSTATE containing y, but the delete below removes only rows
        // whose SENDSTATE equals the item's own. An item in state py therefore removes only its py
        // rows.
        boolean result = isExistRecord(item.getmApplicationId(), CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID='"+escapeSqlValue(item.getUserid())+"' and SEG_NO='"+escapeSqlValue(item.getseg_no())+"'");
        if(result){
            return deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
        }
        return false;
    }
    /**
     * 获取该业务的本地列表数据
     *
     * @return
     * @param where
     */
    public static ArrayList<CreditDeposit> getReleaseDepositInfoList(String where) {
        ArrayList<CreditDeposit> ReleaseDepositList = new ArrayList<CreditDeposit>();
        ArrayList<CreditDeposit> reOderList = new ArrayList<CreditDeposit>();

        String orderBy = "";
        // DEPT_NAME, TELEPHONE and REMARK are not selected, so they are not read back into the
        // objects.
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
        
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
        // One try wraps the whole loop. A non-numeric FLAG, an unparsable SELFJSON, or a SELFJSON
        // missing any key read with getString ends the loop, and only the rows built before the
        // failing one are returned.
        try {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                CreditDeposit releaseDeposit = new CreditDeposit();
                releaseDeposit.setUserid(resultInfo.get("USERID"));//用户id

                releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));//状态
                releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
                releaseDeposit.setShyj(resultInfo.get("SHYJ"));//审核意见
                releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
                releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
                releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));//提交状态
                releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));

                String jsonStr = resultInfo.get("SELFJSON");
                JSONObject obj=new JSONObject(jsonStr);

                // "py" shows the next status name and "fy" shows the refuse status; anything else
                // shows APPLY_STATUS. next_status_name and refuse_status are overwritten from
                // SELFJSON further down; apply_status and future_status keep the branch result.
                if("py".equals(resultInfo.get("SENDSTATE"))){
                    releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                    releaseDeposit.setFuture_status(resultInfo.get("NEXT_STATUS_NAME"));

                }else if("fy".equals(resultInfo.get("SENDSTATE"))){

                    releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
                    releaseDeposit.setFuture_status(resultInfo.get("REFUSE_STATUS"));
                }else {
                    releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                }

                // From here, SELFJSON overwrites several column values: the id becomes credit_num,
                // shzt becomes next_status, and can_operate is replaced, so the APPID, SHZT and
                // CAN_OPERATE columns do not reach the result.
                releaseDeposit.setSeg_no(obj.getString("seg_no"));
                releaseDeposit.setShzt(obj.getString("next_status"));
                releaseDeposit.setmApplicationId(obj.getString("credit_num"));
                releaseDeposit.setseg_no(obj.getString("seg_no"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                // The user id becomes the logged-in user's id rather than the USERID column, and
                // later deletes keyed on a returned object use that id.
                releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
                releaseDeposit.setSeg_no(obj.getString("seg_no"));
                releaseDeposit.setSeg_name(obj.getString("seg_name"));
                releaseDeposit.setCredit_num(obj.getString("credit_num"));
                releaseDeposit.setObject_type(obj.getString("object_type"));
                releaseDeposit.setObject_id(obj.getString("object_id"));
                releaseDeposit.setGroup_flag(obj.getString("group_flag"));
                releaseDeposit.setBusiness_bigname(obj.getString("business_bigname"));
                releaseDeposit.setBusiness_name(obj.getString("business_name"));
                releaseDeposit.setControl_type(obj.getString("control_type"));
                releaseDeposit.setStatus(obj.getString("status"));
                releaseDeposit.setBegin_date(obj.getString("begin_date"));
                releaseDeposit.setEnd_date(obj.getString("end_date"));
                releaseDeposit.setCredit_amount(obj.getString("credit_amount"));
                releaseDeposit.setTot_use_amount(obj.getString("tot_use_amount"));
                releaseDeposit.setTot_over_amount(obj.getString("tot_over_amount"));
                releaseDeposit.setModi_person(obj.getString("modi_person"));
                releaseDeposit.setModi_date(obj.getString("modi_date"));
                releaseDeposit.setAudit_person(obj.getString("audit_person"));
                releaseDeposit.setAudit_date(obj.getString("audit_date"));
                releaseDeposit.setRemark(obj.getString("remark"));
                releaseDeposit.setCredit_type(obj.getString("credit_type"));
                releaseDeposit.setCredit_days(obj.getString("credit_days"));
                releaseDeposit.setIf_credit_user(obj.getString("if_credit_user"));
                releaseDeposit.setDiff_days(obj.getString("diff_days"));
                releaseDeposit.setRisk_control_type(obj.getString("risk_control_type"));
                releaseDeposit.setBat_no(obj.getString("bat_no"));
                releaseDeposit.setNext_status(obj.getString("next_status"));
                releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
                releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                releaseDeposit.setCan_operate(obj.getString("can_operate"));
                releaseDeposit.setObject_name(obj.getString("object_name"));
                ReleaseDepositList.add(releaseDeposit);
            }

          
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ReleaseDepositList;
    }

    /**
     * 判断表中是否存在该APPID且满足条件的记录
     * @param appid
     * @param tableName
     * @param whereParams
     * @return
     */
    public static boolean isExistRecord(String appid,String tableName,String whereParams){
        // Any null or empty argument returns false without a query.
        if(appid==null||"".equals(appid)){
            return false;
        }
        if(tableName==null||"".equals(tableName)){
            return false;
        }
        if(whereParams==null||"".equals(whereParams)){
            return false;
        }
        ArrayList<String> columns1=new ArrayList<String>();
        // whereParams is appended after and as raw SQL, so it must be a bare condition without a
        // where keyword; only appid is escaped here.
        ArrayList<Map<String,String>> result1= Location_DBHelper.getDBHelper().query(tableName, null, " where APPID='"+escapeSqlValue(appid)+"' and "+whereParams, null, null);
        // True when at least one row matches.
        return result1.size()==0?false:true;
    }

    // 转义SQL字符串常量中的单引号
    private static String escapeSqlValue(Object value) {
        // String.valueOf turns null into the text null, so a null value is matched as that
        // literal; it's becomes it''s.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 更新指定的查询缓存列表信息
     *
     * @param updateFileds
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
        // A null map returns false before the helper is called; where is passed on unchanged.
        if (updateFileds == null) {
            return false;
        }
        return Location_DBHelper.getDBHelper().update(CreditDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
    }

    /**
     * 删除本地FLAG含2、但不在网络数据中的记录
     * @param list
     */
    public static void checkApplyId_ReleaseDeposit(List<CreditDeposit> list) {
        // Requires a non-empty list, since get(0) fails on an empty one. The first item's user id
        // scopes the local query.
        String userid = list.get(0).getUserid();

        //本地FLAG含2的数据
        List<CreditDeposit> dealDataList = getReleaseDepositInfoList("where USERID='"+escapeSqlValue(userid)+"' and flag like '%2%'");

        //将本地存储的数据转化为id加seg_no的格式，便于两地数据对比
        List localDealList = new ArrayList();
        int i=0;
        for(;i<dealDataList.size();i++){
            // Keys join id and seg_no, e.g. id A1 with seg_no S9 gives A1S9, so a local row
            // survives only if the network has the same id under the same seg_no. Local ids here
            // are SELFJSON credit_num values.
            localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
        //将网络数据转化为id加seg_no的格式，便于两地数据对比

        List netDealList = new ArrayList();
        for(i=0;i<list.size();i++){
            netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }


        //判断在本地存储的但是不在网络数据中，则删除
        for(i=0;i<localDealList.size();i++){
            if(!netDealList.contains(localDealList.get(i))){
                // localDealList and dealDataList share indexes, so i picks the matching row; its
                // user id is the logged-in user's, set when the row was read.
                deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
            }
        }
    }

    /**
     * 用于删除处理中的数据。
     * @param list
     */
    public static void deleteDealData(List<CreditDeposit> list){
        // Same non-empty precondition. Only the first item's user id is used, and every FLAG-2 row
        // of that user is deleted one at a time, whatever the rest of the list holds.
        String userid = list.get(0).getUserid();
        //本地FLAG含2的数据
        List<CreditDeposit> dealDataList = getReleaseDepositInfoList("where USERID='"+escapeSqlValue(userid)+"' and flag like '%2%'");
        for(int i=0;i<dealDataList.size();i++){
            deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
        }

    }
}
