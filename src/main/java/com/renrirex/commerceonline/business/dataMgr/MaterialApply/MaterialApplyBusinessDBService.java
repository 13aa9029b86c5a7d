/*
 * Keeps a local SQLite cache of material-application records in the table named by
 * MaterialApplyBusinessConstants. checkTable and creatTable create the table or rebuild it when
 * its columns change. insterMaterialApplyTblInfo merges a server list into the table, and
 * getMaterialApplyInfoList reads rows back into MaterialApply objects, largely by parsing each
 * row's SELFJSON. The delete, update and existence helpers all build SQL where-clauses. Each value
 * this class puts into a clause goes through sqlString, while where strings and whereParams passed
 * in by callers are used as raw SQL. All access goes through the shared Location_DBHelper
 * instance.
 */
package com.renrirex.commerceonline.business.dataMgr.MaterialApply;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialApply;
import com.renrirex.commerceonline.business.entity.MaterialApplySubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaterialApplyBusinessDBService {

    /**
     * Turns the column array into a name-to-type map for the helper; since it is a HashMap, the
     * array's column order is not carried over.
     */
    public static void createMaterialApplyTbl() {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < MaterialApplyBusinessConstants.TableFileds.TBL_MATERIALAPPLY_FILEDS.length; i++) {
            fileds.put(
                    MaterialApplyBusinessConstants.TableFileds.TBL_MATERIALAPPLY_FILEDS[i][0],
                    MaterialApplyBusinessConstants.TableFileds.TBL_MATERIALAPPLY_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
                MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY, fileds);
    }


    /**
     * 直接调用创建数据表
     */
    public static void creatTable() {
        createMaterialApplyTbl();
    }

    /**
     * 检查数据表，表结构变化时删除重建
     */
    public static void checkTable() {
        // A missing table is created. An existing one is dropped and recreated only when
        // checkTblChg reports a structure change, which discards every cached row.
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
                MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY);
        if (!tblExist) {
            createMaterialApplyTbl();
        } else {
            if (Location_DBHelper
                    .checkTblChg(
                            MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY,
                            MaterialApplyBusinessConstants.TableFileds.TBL_MATERIALAPPLY_FILEDS)) {
                Location_DBHelper.getDBHelper().dropTable(
                        MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY);
                createMaterialApplyTbl();
            }
        }
    }

    /**
     * 插入从服务器获取的物料申请信息列表
     *
     * @param MaterialApplyInfoList
     */
    public static void insterMaterialApplyTblInfo(List<MaterialApply> MaterialApplyInfoList) {
        // A null list changes nothing, not even the FLAG cleanup below.
        if (MaterialApplyInfoList == null) {
            return;
        }
        // Removes rows of every user whose FLAG contains the digit 2 anywhere, so FLAG 2, 12 and
        // 25 all match.
        deleteMaterialApplyCheckInInfo("where FLAG LIKE '%2%'");
        //插入
        int i = 0;
        for (i = 0; i < MaterialApplyInfoList.size(); i++) {
            MaterialApply p = MaterialApplyInfoList.get(i);

            // 获取映射字典
            Map<String, String> fileds = new HashMap<String, String>();
            // The rows with FLAG containing 2 were just deleted, so this check only finds rows
            // inserted earlier in this same loop. A repeated application id whose flag contains 2
            // is therefore inserted once.
            if (!isExistRecord(p.getmApplicationId(),
                    MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY, " FLAG like '%2%' and USERID="
                            + sqlString(p.getUserid()) + " and SEG_NO="
                            + sqlString(p.getseg_no()))) {
                // 插入
                insertData(p, fileds);
            }
        }

        //判断是否需要删除已办的离线数据
        List<String> netIdList = new ArrayList<String>();//网络数据列表保存ID
        // After the loop below, this holds the last list element, and its user id and seg_no scope
        // every later query and delete. The list is thus treated as belonging to one user and one
        // seg_no.
        MaterialApply MaterialApply1 = new MaterialApply();
        //列举从网络获取的所有数据ID
        for (i = 0; i < MaterialApplyInfoList.size(); i++) {
            MaterialApply1 = MaterialApplyInfoList.get(i);
            netIdList.add(MaterialApplyInfoList.get(i).getmApplicationId());
        }
        List<String> localIdList = new ArrayList<String>(); //本地数据列表保存ID，包括已处理
        ArrayList<MaterialApply> MaterialApplyList = MaterialApplyBusinessDBService
                .getMaterialApplyInfoList("where USERID="
                        + sqlString(MaterialApply1.getUserid()));
        //列举本地获取的所有数据ID
        for (i = 0; i < MaterialApplyList.size(); i++) {
            localIdList.add(MaterialApplyList.get(i).getmApplicationId());
        }
        List<String> doneList = new ArrayList<String>(); //已处理列表保存ID
        ArrayList<MaterialApply> doneMaterialApplyList = MaterialApplyBusinessDBService
                .getMaterialApplyInfoList("where USERID="
                        + sqlString(MaterialApply1.getUserid()) + " and flag like '%5%'");
        //列举已处理的所有数据ID
        for (i = 0; i < doneMaterialApplyList.size(); i++) {
            doneList.add(doneMaterialApplyList.get(i).getmApplicationId());
        }
        List<String> diffList = new ArrayList<String>();

        //列举本地获取的需要更新的id
        for (i = 0; i < localIdList.size(); i++) {
            if (!netIdList.contains(localIdList.get(i))) {
                diffList.add(localIdList.get(i));
            }
        }
        //删除需要更新的数据，除去已处理的
        for (i = 0; i < diffList.size(); i++) {
            if (doneList.size() != 0) {
                for (int j = 0; j < diffList.size(); j++) {
                    if (!doneList.contains(diffList.get(j))) {
                        MaterialApplyBusinessDBService.deleteMaterialApplyCheckInInfo("where APPID="
                                + sqlString(diffList.get(j)) + " and USERID="
                                + sqlString(MaterialApply1.getUserid()) + " and SEG_NO="
                                + sqlString(MaterialApply1.getseg_no()));
                    }
                }
                return;
            } else {
                MaterialApplyBusinessDBService.deleteMaterialApplyCheckInInfo("where APPID="
                        + sqlString(diffList.get(i)) + " and USERID="
                        + sqlString(MaterialApply1.getUserid()) + " and SEG_NO="
                        + sqlString(MaterialApply1.getseg_no()));
            }
        }

    }


    /**
     * 插入一条物料申请信息到数据库
     *
     * @param p
     * @param fileds
     */
    private static void insertData(MaterialApply p, Map<String, String> fileds) {
        // The map arrives empty and is filled here. FLAG is stored as the text of the int, and
        // UPDATETIME is the current epoch milliseconds.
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
        fileds.put("CAN_OPERATE",p.getCan_operate());
        Location_DBHelper.getDBHelper().inster(
                MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY, fileds);
    }

    /**
     * 删除本地数据库物料申请信息
     */
    public static boolean deleteMaterialApplyCheckInInfo(String where) {
        return Location_DBHelper.getDBHelper().delete(
                MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY, where);
    }

    /**
     * 从tbl_materialapply表删除数据
     * <p/>
     * 按FLAG条件删除
     */
    public static boolean deleteMaterialApplyInfoByFlag(String appId, String userid, String seg_no,
                                                       String flag) {
        // flag is used as the LIKE pattern as given, so "%2%" matches any flag containing 2, while
        // "2" matches only an exact 2.
        String where = " where APPID =" + sqlString(appId) + " and USERID="
                + sqlString(userid) + " and SEG_NO="
                + sqlString(seg_no) + " and FLAG LIKE" + sqlString(flag);
        return deleteMaterialApplyCheckInInfo(where);
    }

    /**
     * 从tbl_materialapply表删除数据
     */
    public static boolean deleteMaterialApplyInfoById(String appId, String userid, String seg_no) {
        // Has no FLAG or SENDSTATE condition, so it removes every row with this application id,
        // user and seg_no.
        String where = " where APPID =" + sqlString(appId) + " and USERID="
                + sqlString(userid) + " and SEG_NO="
                + sqlString(seg_no);
        return deleteMaterialApplyCheckInInfo(where);
    }

    /**
     * 从tbl_materialapply表删除数据
     * <p/>
     * 按SENDSTATE条件删除
     */
    public static boolean deleteMaterialApplyInfoById(String appId, String userid, String seg_no, String sendState) {
        String where = " where APPID =" + sqlString(appId) + " and USERID="
                + sqlString(userid) + " and SEG_NO="
                + sqlString(seg_no) + " and SENDSTATE=" + sqlString(sendState);
        return deleteMaterialApplyCheckInInfo(where);
    }

    /**
     * 先判断申请id是否存在SENDSTATE含y的记录，若存在则删除
     */
    public static boolean deleteMaterialApply(String appId, String userid, String seg_no) {
        boolean result;
        // An empty user id returns false without a query. The '%y%' pattern matches send states
        // such as "py" and "fy", and a match then deletes all rows for the id, whatever their
        // SENDSTATE.
        if (userid == null || "".equals(userid)) {
            return false;
        }
        result = isExistRecord(appId,
                MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY,
                "SENDSTATE like '%y%' and USERID=" +
                        sqlString(userid) + " and SEG_NO="
                        + sqlString(seg_no));
        //true表示数据已存在，则删除
        if (result) {
            return deleteMaterialApplyInfoById(appId, userid, seg_no);
        } else {
            return false;
        }
    }

    /**
     * 先判断申请id是否存在SENDSTATE含y的记录，若存在则删除
     */
    public static boolean deleteMaterialApply(BusinessBaseInfo item) {
        boolean result;
        // Unlike the String overload, a match here deletes only rows whose SENDSTATE equals the
        // item's own send state.
        if (item == null || TextUtils.isEmpty(item.getUserid())) {
            return false;
        }
        result = isExistRecord(item.getmApplicationId(),
                MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY,
                "SENDSTATE like '%y%' and USERID=" +
                        sqlString(item.getUserid()) + " and SEG_NO="
                        + sqlString(item.getseg_no()));
        //true表示数据已存在，则删除
        if (result) {
            return deleteMaterialApplyInfoById(item.getmApplicationId(),
                    item.getUserid(), item.getseg_no(), item.getSendState());
        } else {
            return false;
        }
    }

    /**
     * 通过查询语句，批量查询
     *
     * @param where 例如where USERID='xxx'
     * @return
     */
    public static ArrayList<MaterialApply> getMaterialApplyInfoList(String where) {
        ArrayList<MaterialApply> resultList = new ArrayList<MaterialApply>();

        ArrayList<MaterialApply> list = new ArrayList<MaterialApply>();

        String order = "";
        // DEPT_NAME, TELEPHONE and REMARK are not read; the department name comes from SELFJSON in
        // json2Object.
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
        // 查询符合条件的记录，不分页
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
                .query(MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY, columns, where, null,
                        order);
        MaterialApply materialApply;
        int i = 0;
        // The try wraps the whole loop, so the first row that fails ends it and the rows built so
        // far are returned. A row fails when FLAG is not an integer, SELFJSON is not JSON or lacks
        // "zixiang", or a sub-item lacks one of the three keys.
        try {
            for (; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                materialApply = new MaterialApply();
                materialApply.setUserid(resultInfo.get("USERID"));
                materialApply.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                materialApply.setmApplicationId(resultInfo.get("APPID"));
                materialApply.setShyj(resultInfo.get("SHYJ"));
                materialApply.setseg_no(resultInfo.get("SEG_NO"));
                materialApply.setCan_operate(resultInfo.get("CAN_OPERATE"));
                materialApply.setSendState(resultInfo.get("SENDSTATE"));
                // "py" shows the next status name and "fy" shows the refuse status. json2Object
                // runs afterwards and sets the apply status again from SELFJSON's future_status
                // when it reaches that key, so the "py" and "fy" choices are applied once more
                // after it.
                if ("py".equals(resultInfo.get("SENDSTATE"))) {
                    materialApply.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                } else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
                    materialApply.setApply_status(resultInfo.get("REFUSE_STATUS"));
                } else {
                    materialApply.setApply_status(resultInfo.get("APPLY_STATUS"));
                }
                materialApply.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                materialApply.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                materialApply.setSelfJson(resultInfo.get("SELFJSON"));
                String json = resultInfo.get("SELFJSON");
                // json2Object replaces the user id, application id and seg_no read from the
                // columns with the values of apply_id and seg_no in SELFJSON, when present.
                json2Object(json, materialApply, resultInfo.get("USERID").toString());
                if ("py".equals(resultInfo.get("SENDSTATE"))) {
                    materialApply.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                } else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
                    materialApply.setApply_status(resultInfo.get("REFUSE_STATUS"));
                }
                // This sub-item list replaces the one json2Object set, and these items carry no
                // seg_no.
                JSONObject jsonObject = new JSONObject(json);
                JSONArray zixiangJsonArray = jsonObject.getJSONArray("zixiang");
                List<BaseSubItem> subItems = new ArrayList<BaseSubItem>();
                for (int j = 0; j < zixiangJsonArray.length(); j++) {
                    JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                    MaterialApplySubItem so = new MaterialApplySubItem();
                    so.setMaterial_name(zxobj.getString("material_name"));
                    so.setApply_qty(zxobj.getString("apply_qty"));
                    so.setMeasure_unit(zxobj.getString("measure_unit"));
                    subItems.add(so);
                }
                //设置子项
                materialApply.setSubItems(subItems);
                resultList.add(materialApply);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * 将JSON文件iterm设置为相应对象
     *
     * @param json
     * @param materialApply
     * @return
     */
    private static Object json2Object(String json, MaterialApply materialApply, String userId) {
        // getString throws on a missing key and the exception is caught here, so fields set before
        // that key keep their new values and later ones, including sub-items, are left as they
        // were. For example, SELFJSON without "audit_dept" leaves the apply status chosen from the
        // columns. Returns the same object it was given.
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            materialApply.setUserid(userId);
            materialApply.setSelfJson(obj.toString());
            materialApply.setmApplicationId(obj.getString("apply_id"));
            materialApply.setShzt(obj.getString("next_status"));
            materialApply.setseg_no(obj.getString("seg_no"));
            materialApply.setCan_operate(obj.getString("can_operate"));
            materialApply.setmDate(obj.getString("apply_date"));
            materialApply.setApply_date(obj.getString("apply_date"));
            materialApply.setUser_id(obj.getString("user_id"));
            materialApply.setTotal_amount_at(obj.getString("total_amount_at"));
            materialApply.setDept_name(obj.getString("dept_name"));
            materialApply.setAudit_dept(obj.getString("audit_dept"));

            materialApply.setApply_status(obj.getString("future_status"));
            materialApply.setNext_status_name(obj.getString("next_status_name"));
            materialApply.setRefuse_status(obj.getString("refuse_status"));
            // dept_name is read twice, but optString cannot differ from the getString above, since
            // a missing key has already thrown.
            materialApply.setmDept_name(obj.optString("dept_name"));
            if (obj.has("seg_name")) {
                materialApply.setSeg_name(obj.getString("seg_name"));
            }
            //获取子项数组
            JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
            List<BaseSubItem> subItems = new ArrayList<BaseSubItem>();
            //遍历子项数组
            for (int i = 0; i < zixiangJsonArray.length(); i++) {
                JSONObject zxobj = zixiangJsonArray.getJSONObject(i);
                MaterialApplySubItem so = new MaterialApplySubItem();
                so.setMaterial_name(zxobj.getString("material_name"));
                so.setApply_qty(zxobj.getString("apply_qty"));
                so.setMeasure_unit(zxobj.getString("measure_unit"));
                so.setSeg_no(zxobj.getString("seg_no"));
                subItems.add(so);
            }
            //设置子项
            materialApply.setSubItems(subItems);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return materialApply;
    }

    /**
     * String.valueOf turns null into "null", and sqlEscapeString quotes the text and doubles
     * single quotes, so a'b becomes 'a''b' and null becomes 'null'.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * 判断此数据是否已经存在于数据库中
     * <p/>
     * 本方法可用于各种类型表，不仅仅只有此模块
     *
     * @param appid      申请id
     * @param tableName  表名称
     * @param whereParams 参数如sendState not like '%y%'，sendstate为发送状态
     * @return
     */
    public static boolean isExistRecord(String appid, String tableName,
                                       String whereParams) {
        // A null or empty argument returns false without a query.
        if (appid == null || "".equals(appid)) {
            return false;
        }
        if (tableName == null || "".equals(tableName)) {
            return false;
        }
        if (whereParams == null || "".equals(whereParams)) {
            return false;
        }
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        // whereParams is appended after "and" as raw SQL, and the query reads all columns only to
        // count the matching rows.
        String where = " where APPID=" + sqlString(appid) + " and " + whereParams;
        result = Location_DBHelper.getDBHelper().query(tableName, null, where,
                null, null);
        if (result.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 通过查询语句，更新数据
     *
     * @param where 例如where USERID='xxx'
     * @return
     */
    public static boolean updateMaterialApplyInfo(
            Map<String, String> updateFileds, String where) {
        // A null map returns false without touching the database.
        if (updateFileds == null) {
            return false;
        }
        return Location_DBHelper.getDBHelper().update(
                MaterialApplyBusinessConstants.BusinessTable.TABLE_MATERIALAPPLY, updateFileds, where);
    }


    /**
     * 清除同步获取的过期状态的申请id，此为所有已处理的申请id集合
     *
     * @param list
     */
    public static void checkApplyId_MaterialApply(List<MaterialApply> list) {
        // The list must be non-empty, since the user id comes from its first element. Records are
        // compared by application id joined with seg_no, so "A1" and "S2" give "A1S2". Local
        // FLAG-2 rows whose key is missing from the server list are deleted.
        String userid = list.get(0).getUserid();
        List<MaterialApply> dealDataList = MaterialApplyBusinessDBService.getMaterialApplyInfoList("where USERID=" + sqlString(userid) + " and flag like '%2%'");
        List<String> localDealList = new ArrayList<String>();
        int i;
        for (i = 0; i < dealDataList.size(); i++) {
            localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
        }
        List<String> netDealList = new ArrayList<String>();
        for (i = 0; i < list.size(); i++) {
            netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
        }
        for (i = 0; i < localDealList.size(); i++) {
            if (!netDealList.contains(localDealList.get(i)))
                MaterialApplyBusinessDBService.deleteMaterialApplyInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
        }

    }

    /**
     * 清除该用户所有flag含2的本地数据
     *
     * @param list
     */
    public static void deleteDealData(List<MaterialApply> list) {
        // The list only supplies the user id from its first element and must be non-empty.
        // Deletion covers the rows getMaterialApplyInfoList returns, so a row it fails to parse
        // stops the listing and any rows after it stay.
        String userid = list.get(0).getUserid();
        List<MaterialApply> dealDataList = MaterialApplyBusinessDBService.getMaterialApplyInfoList("where USERID=" + sqlString(userid) + " and flag like '%2%'");
        for (int i = 0; i < dealDataList.size(); i++) {
            MaterialApplyBusinessDBService.deleteMaterialApplyInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
        }

    }

}
