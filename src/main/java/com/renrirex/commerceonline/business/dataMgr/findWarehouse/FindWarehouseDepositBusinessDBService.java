/*
 * Keeps a local SQLite cache of warehouse deposit records in step with the list fetched from the
 * server. checkTable creates the table, or drops and recreates it when the column list in the
 * constants class differs. insterReleaseDepositTblInfo then replaces the FLAG-2 rows with fresh
 * ones and prunes local rows the server no longer returns. Reads go through
 * getReleaseDepositInfoList, which rebuilds entities from the stored columns and the saved
 * SELFJSON text, and every filter is a raw SQL where string whose values pass through sqlValue for
 * quoting.
 */
package com.renrirex.commerceonline.business.dataMgr.findWarehouse;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.FindWarehouseDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FindWarehouseDepositBusinessDBService {
    


    /**
     * Creates the table unconditionally; checkTable is the variant that first checks existence and
     * schema.
     */
    public static  void creatTable(){
        createReleaseDepositTbl();

    }

    public static void checkTable(){
        boolean isExist = Location_DBHelper.getDBHelper().tabIsExist(FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        if(!isExist){
            createReleaseDepositTbl();
            return;
        }
        // Compares the live table's columns with the field pairs in the constants class.
        boolean isChg = Location_DBHelper.checkTblChg(FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, FindWarehouseDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
        if(isChg){//字段有更改，先删除，再新建
            // Dropping discards every cached row; the rows only come back on the next insert from
            // the server.
            Location_DBHelper.getDBHelper().dropTable(FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
            createReleaseDepositTbl();
        }
    }

    public static void createReleaseDepositTbl(){
        // A HashMap holds the name-to-type pairs, so the column order handed to the helper need
        // not match the array order.
        Map<String,String> fileds = new HashMap<String, String>();
        for(int i=0;i< FindWarehouseDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++){
            fileds.put(FindWarehouseDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], FindWarehouseDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    /**
     * A null list leaves the table untouched, but an empty list still runs the FLAG-2 purge and
     * the pruning below.
     */
    public static  void insterReleaseDepositTblInfo(List<FindWarehouseDeposit> FindWarehouseDepositInfoList) {
        if(FindWarehouseDepositInfoList == null){
            return;
        }
        // Clears every FLAG-2 row for all users and seg numbers before reinserting, so the
        // incoming list fully replaces that set.
        deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
        int nSize = FindWarehouseDepositInfoList.size();
        for(int i = 0; i < nSize; i++) {
            FindWarehouseDeposit p= FindWarehouseDepositInfoList.get(i);
            Map<String,String> fileds = new HashMap<String, String>();
            // Since all FLAG-2 rows were just deleted, this only finds a matching FLAG-2 row
            // inserted earlier in this loop, so a repeated entry with the same app id, user and
            // seg number is stored once.
            boolean b = isExistRecord(p.getmApplicationId(), FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="+sqlValue(p.getUserid())+" and SEG_NO=" + sqlValue(p.getseg_no()) );
            if (!b) {
                insertData(p, fileds);
            }
            }

        // Collects the server's app ids; the loop also leaves FindWarehouseDeposit1 as the last
        // element, whose user id and seg number scope the pruning below.
        List<String> netIdList=new ArrayList<String>();
        FindWarehouseDeposit FindWarehouseDeposit1 = new FindWarehouseDeposit();
        for(int i=0;i<FindWarehouseDepositInfoList.size();i++){
            FindWarehouseDeposit1 = FindWarehouseDepositInfoList.get(i);
            netIdList.add(FindWarehouseDepositInfoList.get(i).getmApplicationId());
        }
        List<String> localIdList = new ArrayList<String>();
        ArrayList<FindWarehouseDeposit> FindWarehouseDepositList =getReleaseDepositInfoList("where USERID="+
                sqlValue(FindWarehouseDeposit1.getUserid()));
        for(int i=0;i<FindWarehouseDepositList.size();i++){
            localIdList.add(FindWarehouseDepositList.get(i).getmApplicationId());
        }

        // Rows whose FLAG contains 5 are kept even if the server no longer lists them.
        List<String> doneList = new ArrayList<String>();
        ArrayList<FindWarehouseDeposit> doneReleaseDepositList =getReleaseDepositInfoList("where USERID="+
                sqlValue(FindWarehouseDeposit1.getUserid()) +" and flag like '%5%'");
        for(int i=0;i<doneReleaseDepositList.size();i++){
            doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
        }

        // Holds this user's local ids that the server list lacks; for example, local {A,B,C} and
        // server {A} give {B,C}.
        List delectList=new ArrayList<String>();
        for(int i=0;i<localIdList.size();i++){
            if(!netIdList.contains(localIdList.get(i))){
                delectList.add(localIdList.get(i));
            }
        }
        // Either way, each id in delectList is deleted unless it is in doneList. With done ids,
        // the inner loop does all the deletions at once and the break ends the outer loop; with
        // none, the outer loop deletes one id per pass. Continuing the example with doneList {C},
        // only B is deleted.
        for(int i=0;i<delectList.size();i++){
            if(doneList.size()!=0){
                for(int j=0;j<delectList.size();j++){
                    if(!doneList.contains(delectList.get(j))){
                        deleteReleaseDepositCheckInInfo("where APPID="+sqlValue(delectList.get(j))+" and USERID="+
                                sqlValue(FindWarehouseDeposit1.getUserid()) +" and SEG_NO="+
                                sqlValue(FindWarehouseDeposit1.getseg_no()));
                    }
                }
                break;
            }else{
                deleteReleaseDepositCheckInInfo("where APPID="+sqlValue(delectList.get(i))+" and USERID="+
                        sqlValue(FindWarehouseDeposit1.getUserid()) +" and SEG_NO="+
                        sqlValue(FindWarehouseDeposit1.getseg_no()));
            }
        }

    }
    /**
     * Copies the entity fields into the given map and inserts one row, with UPDATETIME set to the
     * current epoch milliseconds.
     */
    private static void insertData(FindWarehouseDeposit p, Map<String, String> fileds) {

        fileds.put("APPID", p.getmApplicationId());
        fileds.put("SELFJSON", p.getSelfJson());
        // FLAG is stored as the text of the int, so filters match it with LIKE; for example, flag
        // 2 is stored as "2".
        fileds.put("FLAG", p.getFlag() + "");
        fileds.put("SENDSTATE", p.getSendState());
        fileds.put("SHZT", p.getShzt());
        fileds.put("SHYJ", p.getShyj());
        fileds.put("USERID", p.getUserid());
        fileds.put("SEG_NO", p.getseg_no());
        fileds.put("APPLY_STATUS", p.getApply_status());
        fileds.put("UPDATETIME", System.currentTimeMillis() + "");
        fileds.put("DEPT_NAME",p.getmDept_name());
        fileds.put("TELEPHONE",p.getmTelephone());
        fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
        fileds.put("REFUSE_STATUS",p.getRefuse_status());
        fileds.put("CAN_OPERATE",p.getCan_operate());
        Location_DBHelper.getDBHelper().inster(FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }


    /**
     * Quotes a value for inlining into SQL: sqlEscapeString wraps it in single quotes and doubles
     * inner quotes, so O'Neil becomes 'O''Neil', and null becomes the text 'null' via
     * String.valueOf.
     */
    private static String sqlValue(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Callers here pass the clause with its leading where keyword, and it goes to the helper
     * unchanged.
     */
    public static  boolean deleteReleaseDepositCheckInInfo(String where){

        return Location_DBHelper.getDBHelper().delete(FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, where);

    }

    /**
     * The flag is matched with LIKE, so the caller may pass wildcards such as %2% to match any
     * FLAG containing 2.
     */
    public static  boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag){
        String where = " where APPID =" + sqlValue(appId) + " and USERID="+ sqlValue(userid)+" and SEG_NO=" + sqlValue(seg_no)+" and FLAG like "+sqlValue(flag);
        return deleteReleaseDepositCheckInInfo(where);
    }
    public static  boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no){
        String where = " where APPID =" + sqlValue(appId) + " and USERID="+ sqlValue(userid)+" and SEG_NO=" + sqlValue(seg_no);
        return deleteReleaseDepositCheckInInfo(where);
    }
    public static  boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState){
        String where = " where APPID =" + sqlValue(appId) + " and USERID="+ sqlValue(userid)+" and SEG_NO=" + sqlValue(seg_no)+" and SENDSTATE=" + sqlValue(sendState);
        return deleteReleaseDepositCheckInInfo(where);
    }

    /**
     * Deletes only when a row for this app id, user and seg number has a SENDSTATE containing y;
     * the delete then removes all rows for that key, whatever their send state. A null or empty
     * user id returns false without a query.
     */
    public static  boolean deleteReleaseDeposit(String appId,String userid,String seg_no){
        boolean b = false;
        if(userid!=null&&!"".equals(userid)) {
            boolean a = isExistRecord(appId, FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,"SENDSTATE like '%y%' and USERID="+ sqlValue(userid)+" and SEG_NO=" + sqlValue(seg_no));
            if (a) {
                b = deleteReleaseDepositInfoById(appId,userid,seg_no);
            }
        }
        return b;
    }
    /**
     * Makes the same check as the overload above, but narrows the delete to rows whose SENDSTATE
     * equals the item's own send state. A null item or an empty user id returns false.
     */
    public static  boolean deleteReleaseDeposit(BusinessBaseInfo item){
        boolean b = false;
        if (item != null && !TextUtils.isEmpty(item.getUserid())) {
            boolean a = isExistRecord(item.getmApplicationId(), FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID=" + sqlValue(item.getUserid()) + " and SEG_NO=" + sqlValue(item.getseg_no()));
            if (a) {
                b = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),item.getseg_no(), item.getSendState());
            }
        }
        return b;
    }

    /**
     * Reads the rows matching where and turns each into an entity; orderBy is empty, so the rows
     * come in whatever order the helper returns.
     */
    public static ArrayList<FindWarehouseDeposit> getReleaseDepositInfoList(String where) {
        ArrayList<FindWarehouseDeposit> resultList = new ArrayList<FindWarehouseDeposit>();
        ArrayList<Map<String,String>> result =new ArrayList<Map<String,String>>();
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
        //添加新加的字段
        columns.add("NEXT_STATUS_NAME");
        columns.add("REFUSE_STATUS");
        columns.add("CAN_OPERATE");
        result
                =Location_DBHelper.getDBHelper().query(FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,columns,where, null, orderBy);
        try{
            for (int i = 0; i < result.size(); i++) {
                Map<String,String> resultInfo = result.get(i);
                FindWarehouseDeposit FindWarehouseDeposit = new FindWarehouseDeposit();
                FindWarehouseDeposit.setUserid(resultInfo.get("USERID"));
                //业务表的字段
                FindWarehouseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                FindWarehouseDeposit.setmApplicationId(resultInfo.get("APPID"));
                FindWarehouseDeposit.setShyj(resultInfo.get("SHYJ"));
                FindWarehouseDeposit.setseg_no(resultInfo.get("SEG_NO"));
                FindWarehouseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
                FindWarehouseDeposit.setSendState(resultInfo.get("SENDSTATE"));
                FindWarehouseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                FindWarehouseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                FindWarehouseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
                //-------拿json字段
                String jsonStr = resultInfo.get("SELFJSON");
                JSONObject obj = new JSONObject(jsonStr);
                // getString throws if a key is absent, which, like a bad FLAG, stops the loop and
                // drops this row and all later rows.
                FindWarehouseDeposit.setSeg_no(obj.getString("seg_no"));
                FindWarehouseDeposit.setShzt(obj.getString("next_status"));
                FindWarehouseDeposit.setmApplicationId(obj.getString("contract_id"));
                FindWarehouseDeposit.setseg_no(obj.getString("seg_no"));
                FindWarehouseDeposit.setCan_operate(obj.getString("can_operate"));
                FindWarehouseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
                FindWarehouseDeposit.setSeg_no(obj.getString("seg_no"));
                FindWarehouseDeposit.setStatus(obj.getString("status"));
                FindWarehouseDeposit.setContract_id(obj.getString("contract_id"));
                FindWarehouseDeposit.setCust_name(obj.getString("cust_name"));
                FindWarehouseDeposit.setReg_addr(obj.getString("reg_addr"));
                FindWarehouseDeposit.setContact_person(obj.getString("contact_person"));
                FindWarehouseDeposit.setContact_tele(obj.getString("contact_tele"));
                FindWarehouseDeposit.setCostomer_name_y(obj.getString("costomer_name_y"));
                FindWarehouseDeposit.setRegister_address_y(obj.getString("register_address_y"));
                FindWarehouseDeposit.setPers_name(obj.getString("pers_name"));
                FindWarehouseDeposit.setPhone2(obj.getString("phone2"));
                FindWarehouseDeposit.setContract_start_time(obj.getString("contract_start_time"));
                FindWarehouseDeposit.setContract_end_time(obj.getString("contract_end_time"));
                FindWarehouseDeposit.setUp_user_name(obj.getString("up_user_name"));
                FindWarehouseDeposit.setMoney(obj.getString("money"));
                FindWarehouseDeposit.setFuture_status(obj.getString("future_status"));
                FindWarehouseDeposit.setNext_status(obj.getString("next_status"));
                resultList.add(FindWarehouseDeposit);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * 是否存在指定的 appid 的 列 记录
     * @param appid
     * @param tableName 对应表名
     * @param whereParams 附加查询条件
     * @return 存在返回 true
     */
    public static  boolean isExistRecord(String appid,String tableName,String whereParams) {
        boolean b = false;
        // Any null or empty argument returns false without a query.
        if(appid!=null&&!"".equals(appid)&&tableName!=null&&!"".equals(tableName)&&whereParams!=null&&!"".equals(whereParams)) {
            // whereParams is appended after " and ", so it must be a bare condition without the
            // where keyword; for example, appid A with "FLAG like '%2%'" gives where APPID='A' and
            // FLAG like '%2%'.
            ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID=" + sqlValue(appid) + " and "+whereParams, null, null);
            b=result.size() == 0 ? false : true;
        }
        return b;

    }

    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where){
        // A null map returns false without touching the table; otherwise the helper's result is
        // returned.
        if (updateFileds == null) {
            return false;
        } else {
            return Location_DBHelper.getDBHelper().update(FindWarehouseDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
        }
    }
    /**
     * Removes local FLAG-2 rows whose app id plus seg number key is not in the server list. The
     * user id comes from the first element, so an empty list throws IndexOutOfBoundsException.
     */
    public static void checkApplyId_ReleaseDeposit(List<FindWarehouseDeposit> list){
        String userid=list.get(0).getUserid();
        List<FindWarehouseDeposit> dealDataList= FindWarehouseDepositBusinessDBService.getReleaseDepositInfoList("where USERID="+sqlValue(userid)+" and flag like '%2%'");
        List<String> localDealList=new ArrayList<String>();
        for(int i=0;i<dealDataList.size();i++){
            // Each key joins the app id and the seg number, so A12 and S1 give A12S1;
            // localDealList stays index-aligned with dealDataList, which the delete below relies
            // on.
            localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
        List<String> netDealList=new ArrayList<String>();
        for(int i=0;i<list.size();i++){
            netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        for(int j=0;j<localDealList.size();j++){
            if(!netDealList.contains(localDealList.get(j))){
                // Deletes by the row's app id, user and seg number, so every row with that key
                // goes, not only the FLAG-2 one.
                FindWarehouseDepositBusinessDBService.deleteReleaseDepositInfoById( dealDataList.get(j).getmApplicationId() ,dealDataList.get(j).getUserid(),dealDataList.get(j).getseg_no());
            }
        }

    }
    /**
     * Deletes every FLAG-2 row for the user of the first element; an empty list throws
     * IndexOutOfBoundsException.
     */
    public static void deleteDealData(List<FindWarehouseDeposit> list){
        String userid=list.get(0).getUserid();
        List<FindWarehouseDeposit> dealDataList= FindWarehouseDepositBusinessDBService.getReleaseDepositInfoList("where USERID="+sqlValue(userid)+" and flag like '%2%'");
        for(int i=0;i<dealDataList.size();i++){
            FindWarehouseDepositBusinessDBService.deleteReleaseDepositInfoById( dealDataList.get(i).getmApplicationId() ,dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
        }
    }
}
