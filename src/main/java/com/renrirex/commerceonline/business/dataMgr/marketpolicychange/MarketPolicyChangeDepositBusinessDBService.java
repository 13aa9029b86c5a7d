/*
 * Keeps a local copy of market-policy-change records in one table through Location_DBHelper. The
 * table is created, or dropped and rebuilt when its columns differ from TBL_RELEASEDEPOSIT_FILEDS;
 * records fetched from the network are then inserted, read back into MarketPolicyChangeDeposit
 * objects by parsing the stored SELFJSON text, and deleted or updated by where clauses. Columns
 * are always addressed by index into the field list, and every value put into SQL text first goes
 * through quote. The table must exist before the insert, query and delete methods are used.
 */
package com.renrirex.commerceonline.business.dataMgr.marketpolicychange;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.marketpolicychange.MarketPolicyChangeDepositBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MarketPolicyChangeDepositBusinessDBService {

    /**
     * 创建市场政策变更表
     */
    public static void createReleaseDepositTbl() {
        // One map entry per field pair; a repeated column name would keep only its last type.
        Map<String, String> fileds = new HashMap<String, String>();

        for (int i = 0; i < MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
            fileds.put(
                    MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
                    MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }

        Location_DBHelper.getDBHelper()
                .creadTableAutoincrementKey(
                		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                        fileds);
    }

    /**
     * 创建表
     */
    public static void creatTable() {
        createReleaseDepositTbl();

    }

    /**
     * 检查表结构是否有更变 有则重新创建
     */

    public static void checkTable() {
        boolean tblExist =
                Location_DBHelper.getDBHelper().tabIsExist(
                		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
        // A missing table is simply created; an existing one is checked against the field list.
        if (!tblExist) {

            createReleaseDepositTbl();
        } else {
            boolean fieldsChg =
                    Location_DBHelper
                            .checkTblChg(
                            		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                                    MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
            // Dropping and recreating discards every stored row, so a column change clears all
            // local data.
            if (fieldsChg) {
                Location_DBHelper.getDBHelper().dropTable(
                		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();

            }
        }
    }

    /**
     * 保存市场政策变更数据
     * 
     * @param MarketPolicyChangeDepositInfoList
     */
    public static void insterReleaseDepositTblInfo(
    		List<MarketPolicyChangeDeposit> MarketPolicyChangeDepositInfoList) {

        // Only null returns early; an empty list still runs the delete below.
        if (MarketPolicyChangeDepositInfoList == null) {
            // 数据为空,直接返回
            return;
        }
        // 保存网络获取的数据之前先删除待审核的数据
        deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
       
        for (int i = 0; i < MarketPolicyChangeDepositInfoList.size(); i++) {
            MarketPolicyChangeDeposit p = MarketPolicyChangeDepositInfoList.get(i);
            Map<String, String> fileds = new HashMap<String, String>();
            // Since those rows were just deleted, this only matches a row inserted earlier in this
            // same loop with the same APPID, USERID and SEG_NO and a FLAG containing 2, so such a
            // repeat in the list is skipped.
            if (isExistRecord(p.getmApplicationId(),
            		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                    " FLAG like '%2%'"+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] + "="+quote(p.getUserid())+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "="+quote(p.getseg_no()))) {
                // 如果申请单数据已经存在
                continue;
            } else {
                insertData(p, fileds);
            }

        }

        // 清除APP上已经删除的数据
        List<String> netIdList = new ArrayList<String>();
        // After the loop this holds the last list element, whose user id and seg_no scope the
        // queries and deletes that follow; for an empty list it stays this new object.
        MarketPolicyChangeDeposit MarketPolicyChangeDepositTemp = new MarketPolicyChangeDeposit();
        for (int i = 0; i < MarketPolicyChangeDepositInfoList.size(); i++) {
        	MarketPolicyChangeDepositTemp = MarketPolicyChangeDepositInfoList.get(i);
            // 判断表中数据是否在
            netIdList.add(MarketPolicyChangeDepositInfoList.get(i).getmApplicationId());

        }

        // 获取本地的信息
        List<String> localIdList = new ArrayList<String>();
        // All local rows of that user, whatever their FLAG.
        ArrayList<MarketPolicyChangeDeposit> MarketPolicyChangeDepositList =
                getReleaseDepositInfoList("where "
                		+MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]+"="+quote(MarketPolicyChangeDepositTemp.getUserid()));
        for (int i = 0; i < MarketPolicyChangeDepositList.size(); i++) {
            localIdList.add(MarketPolicyChangeDepositList.get(i).getmApplicationId());
        }

        List<String> doneList = new ArrayList<String>();
        // Rows whose FLAG contains 5; their ids are kept even when the network no longer sends
        // them.
        ArrayList<MarketPolicyChangeDeposit> doneReleaseDepositList =
                getReleaseDepositInfoList("where "
                		+MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]+"="+quote(MarketPolicyChangeDepositTemp.getUserid()) + " and flag like '%5%'");
        for (int i = 0; i < doneReleaseDepositList.size(); i++) {
            doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
        }
        // 对比是否有需要删除的数据
        List<String> diffList = new ArrayList<String>();
        // Ids present locally but absent from the network list.
        for (int i = 0; i < localIdList.size(); i++) {
            if (!netIdList.contains(localIdList.get(i))) {
                // 新的里面不包含旧的就删除
                diffList.add(localIdList.get(i));
            }
        }
        // Example: local ids A, B, C, network A, done C gives diff B, C; done is not empty, so the
        // inner loop deletes only B and returns, leaving the outer loop after its first pass. With
        // no done rows, each diff id is deleted in turn.
        for (int i = 0; i < diffList.size(); i++) {
            if (doneList.size() == 0) {

                // The delete is also limited to the last record's SEG_NO, so rows of the same user
                // under another SEG_NO stay.
                deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(i))+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] + "="+quote(MarketPolicyChangeDepositTemp.getUserid())+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "="+quote(MarketPolicyChangeDepositTemp.getseg_no()));
            } else {
                for (int j = 0; j < diffList.size(); j++) {
                    if (!doneList.contains(diffList.get(j))) {
                        deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(j))+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] + "="+quote(MarketPolicyChangeDepositTemp.getUserid())+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "="+quote(MarketPolicyChangeDepositTemp.getseg_no()));
                    }
                }
                return;
            }
        }
    }

    /**
     * Fills the map by column index; REMARK (index 14) is never written, and UPDATETIME is set to
     * the current time in milliseconds.
     */
    private static void insertData(MarketPolicyChangeDeposit p, Map<String, String> fileds) {
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0], p.getmApplicationId());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0], p.getSelfJson());
        // The int flag is stored as its decimal text, which the LIKE tests on FLAG elsewhere match
        // against.
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0],
                p.getFlag() + "");
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0], p.getSendState());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[5][0], p.getShzt());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0], p.getShyj());

        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0], p.getUserid());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0], p.getseg_no());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[9][0], p.getApply_status());

        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[3][0], System.currentTimeMillis()
                + "");
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[10][0], p.getmDept_name());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[11][0], p.getmTelephone());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0], p.getNext_status_name());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0], p.getRefuse_status());
        fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0], p.getCan_operate());
        Location_DBHelper.getDBHelper().inster(
        		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
        
    }
    
    /**
     * 按条件删除市场政策变更表中的数据
     * 
     * @param whereClause
     */
    public static boolean deleteReleaseDepositCheckInInfo(String whereClause) {

        // The clause is passed whole to the helper, so callers include the where keyword
        // themselves.
        boolean resultFlag =
                Location_DBHelper.getDBHelper().delete(
                		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                        whereClause);
        return resultFlag;
    }
    
    /**
     * 删除市场政策变更表中的指定数据
     * 
     * @param appId
     * @return
     */
    public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid,String seg_no,String flag) {
       
        // The flag is used as a LIKE pattern: "2" matches a FLAG of exactly 2, while "%2%" matches
        // any FLAG containing 2.
        String whereClauses =
                " where APPID =" + quote(appId)+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] + "="+quote(userid)+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "="+quote(seg_no) +" and " +  TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0] + " like "+quote(flag);
       return deleteReleaseDepositCheckInInfo(whereClauses);
        
    }

    /**
     * 按条件删除市场政策变更表中的数据
     * 
     * @param appId
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid,String seg_no) {

       
        String whereClauses =
                " where APPID =" + quote(appId) + " and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] + "="+quote(userid)+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "="+quote(seg_no);
       
       return deleteReleaseDepositCheckInInfo(whereClauses);
    }
    /**
     * 按条件删除市场政策变更表中的数据
     * 
     * @param appId
     */
    public static boolean deleteReleaseDepositInfoById(String appId, String userid,String seg_no,String sendState) {
    	
		// Same as the three-argument overload, but the row must also have exactly the given
		// SENDSTATE.
		String whereClauses =
				" where APPID =" + quote(appId) + " and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] + "="+quote(userid)+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "="+quote(seg_no) +" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0] + "="+quote(sendState);
    	
    	return deleteReleaseDepositCheckInInfo(whereClauses);
    }
    /**
     * 按条件删除市场政策变更表中的指定数据
     *
     * @param appId
     * @param userid
     * @param seg_no
     * @return
     */
    public static boolean deleteReleaseDeposit(String appId,String userid, String seg_no) {
        // Returns false without touching the table when userid is null or empty.
        boolean flag = false;
        if (null == userid || "".equals(userid)) {

            return flag;
        }
        // Deletes only when a row for this APPID, user and seg_no has a SENDSTATE containing y;
        // the delete itself then removes all rows with those three keys.
        boolean isSend =
                MarketPolicyChangeDepositBusinessDBService.isExistRecord(appId,
                		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] + "="+quote(userid)+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "="+quote(seg_no));
        // 判断是否提交,已提交参数y
        if (isSend) {
            flag =
            		deleteReleaseDepositInfoById(appId, userid, seg_no);

        }
        return flag;
	}
    
    /**
     * 按条件删除市场政策变更表中的指定数据
     *
     * @param item
     * @return
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
        boolean flag = false;
        // A null item or an empty user id returns false.
        if (item == null) {
            return flag;
        } else if (TextUtils.isEmpty(item.getUserid())) {
            return flag;
        }
        boolean isSend =
                MarketPolicyChangeDepositBusinessDBService.isExistRecord(item.getmApplicationId(),
                		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0] + "="+quote(item.getUserid())+" and " + TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0] + "="+quote(item.getseg_no()));
        // 判断是否提交,已提交参数y
        if (isSend) {
            // Unlike the three-argument version, the delete also needs SENDSTATE equal to the
            // item's own send state, so when that differs from the stored one nothing is removed
            // and false comes back.
            flag =
            		deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(), item.getseg_no(), item.getSendState());

        }
        return flag;
    }
    /**
     * 查询市场政策变更信息
     *
     * @param whereClauses
     * @return
     */
    public static ArrayList<MarketPolicyChangeDeposit> getReleaseDepositInfoList(String whereClauses) {

    	ArrayList<MarketPolicyChangeDeposit> resultList = new ArrayList<MarketPolicyChangeDeposit>();
        String groupByString = "";
        // DEPT_NAME, TELEPHONE and REMARK are not selected, so those fields stay unset on the
        // returned objects.
        ArrayList<String> columnList = new ArrayList<String>();
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]);
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);//SELFJSON
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0]);
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[3][0]);
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]);
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]);
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[5][0]);
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]);
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]);
        columnList.add(MarketPolicyChangeDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[9][0]);
        columnList.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]);
        columnList.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]);
        columnList.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]);

        ArrayList<Map<String, String>> msgInfo =
                Location_DBHelper.getDBHelper().query(
                		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columnList,
                        whereClauses, null, groupByString);

        // The try wraps the whole loop: an unparseable FLAG, unparseable SELFJSON or any missing
        // JSON key stops it, and only the records finished before that row are returned. Example:
        // if the third row's JSON lacks audit_type, two records come back.
        try {
            for (int i = 0; i < msgInfo.size(); i++) {
                Map<String, String> in = msgInfo.get(i);
                MarketPolicyChangeDeposit info = new MarketPolicyChangeDeposit();

                info.setUserid(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]));
                // Integer.parseInt throws on a null or non-numeric FLAG, ending the loop through
                // the catch below.
                info.setFlag(Integer.parseInt((in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0]))));
                info.setmApplicationId(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]));
                info.setShyj(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]));
                info.setseg_no(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]));
                info.setCan_operate(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]));

                info.setSendState(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]));
                info.setNext_status_name(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]));
                info.setRefuse_status(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]));
                info.setSelfJson(in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]));
				String jsonString = in.get(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);
				JSONObject jsonObject = new JSONObject(jsonString);

				// Values from SELFJSON replace the column values set above: the application id
				// comes from alter_id, SHZT from next_status, and seg_no and can_operate from the
				// JSON.
				info.setSeg_no(jsonObject.getString("seg_no"));
				info.setShzt(jsonObject.getString("next_status"));
				info.setmApplicationId(jsonObject.getString("alter_id"));
				info.setseg_no(jsonObject.getString("seg_no"));
				info.setCan_operate(jsonObject.getString("can_operate"));
				// The user id is overwritten with the logged-in user's id, not the USERID column.
				String userId= Utils.getUserId(ExitApplication.context);

				info.setUserid(userId);
				info.setSeg_no(jsonObject.getString("seg_no"));
				info.setUser_seg_no(jsonObject.getString("user_seg_no"));
				info.setUser_id(jsonObject.getString("user_id"));
				info.setAlter_id(jsonObject.getString("alter_id"));
				info.setSeq_id(jsonObject.getString("seq_id"));
				info.setAlter_reason(jsonObject.getString("alter_reason"));
				info.setStatus(jsonObject.getString("status"));
				info.setApply_person(jsonObject.getString("apply_person"));
				info.setApply_date(jsonObject.getString("apply_date"));
				info.setAlter_person(jsonObject.getString("alter_person"));
				info.setAlter_date(jsonObject.getString("alter_date"));
				info.setApp_group_person(jsonObject.getString("app_group_person"));
				info.setApp_group_date(jsonObject.getString("app_group_date"));
				info.setApp_group_idea(jsonObject.getString("app_group_idea"));
				info.setApp_trade_person(jsonObject.getString("app_trade_person"));
				info.setApp_trade_date(jsonObject.getString("app_trade_date"));
				info.setApp_trade_idea(jsonObject.getString("app_trade_idea"));
				info.setApp_leader_person(jsonObject.getString("app_leader_person"));
				info.setApp_leader_date(jsonObject.getString("app_leader_date"));
				info.setApp_leader_idea(jsonObject.getString("app_leader_idea"));
				info.setApp_president_person(jsonObject.getString("app_president_person"));
				info.setApp_president_date(jsonObject.getString("app_president_date"));
				info.setApp_president_idea(jsonObject.getString("app_president_idea"));
				info.setModify_person(jsonObject.getString("modify_person"));
				info.setModify_date(jsonObject.getString("modify_date"));
				info.setNext_status(jsonObject.getString("next_status"));
				info.setMess_status(jsonObject.getString("mess_status"));
				info.setFuture_status(jsonObject.getString("future_status"));
				info.setCan_operate(jsonObject.getString("can_operate"));
				info.setAudit_type(jsonObject.getString("audit_type"));
                resultList.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultList;
    }

    /**
     * 判断数据表中是否存在数据
     * 
     * @param appid 主要数据
     * @param tableName 表名
     * @param whereParams 具体参数
     * @return
     */
    public static boolean isExistRecord(String appid, String tableName, String whereParams) {
        boolean isExisting = false;
        // Any null or empty argument returns false without querying.
        if (appid==null||"".equals(appid)) {
            return isExisting;
        }
        if (tableName==null||"".equals(tableName)) {
            return isExisting;
        }

        if (whereParams==null||"".equals(whereParams)) {
            return isExisting;
        }
        // whereParams is joined after APPID with and, so it must be a bare condition without its
        // own where.
        ArrayList<Map<String, String>> msgInfo =
                Location_DBHelper.getDBHelper().query(tableName, null,
                        " where APPID=" + quote(appid) + " and " + whereParams, null, null);
        if (msgInfo.size() == 0) {
            isExisting = false;
        } else {
            isExisting = true;
        }
        return isExisting;
    }

    /**
     * 按条件更新市场政策变更表中的数据
     * 
     * @param updateFileds 更新的数据
     * @param whereClause 条件
     */
    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,
    		String whereClause) {

        // A null map returns false without touching the table; the where clause is passed on
        // unchecked.
        if (updateFileds == null) {
            return false;
        }
        boolean resultFlag =
                Location_DBHelper.getDBHelper().update(
                		MarketPolicyChangeDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                        updateFileds, whereClause);
        return resultFlag;
    }

    public static void checkApplyId_ReleaseDeposit(List<MarketPolicyChangeDeposit> list) {
        // Reads the first element, so the list must not be empty; its user id scopes the whole
        // check.
        String userid = list.get(0).getUserid();
        List<MarketPolicyChangeDeposit> dealDataList =
                getReleaseDepositInfoList("where USERID=" + quote(userid) + " and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        for (int i = 0; i < dealDataList.size(); i++) {
            // Each record is keyed by application id followed by seg_no, e.g. A1 and S9 give A1S9.
            localDealList.add(dealDataList.get(i).getmApplicationId()
                    + dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
        }
        // localDealList and dealDataList were filled in the same order, so index i picks the row
        // whose key is absent from the network list and deletes it.
        for (int i = 0; i < localDealList.size(); i++) {
            if (!netDealList.contains(localDealList.get(i))) {// 已办不存在的数据删除
            	deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
            }
        }

    }

	public static void deleteDealData(List<MarketPolicyChangeDeposit> list) {
		// Needs a non-empty list; every FLAG-2 row of the first element's user is deleted, one
		// APPID, USERID and SEG_NO delete per row, which also removes other rows sharing those
		// three keys.
		String userid = list.get(0).getUserid();
		List<MarketPolicyChangeDeposit> dealDataList =
				getReleaseDepositInfoList("where USERID=" + quote(userid) + " and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}

	private static String quote(String value) {
		// String.valueOf turns null into the text null, so a null value becomes the SQL string
		// 'null', not NULL; sqlEscapeString wraps the text in single quotes and doubles inner
		// ones, e.g. a'b becomes 'a''b'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}


}
