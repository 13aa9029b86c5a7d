/*
 * Static data-access helpers for the custom-content table, each delegating to the shared
 * Location_DBHelper instance. checkTable creates the table when it is absent, and drops and
 * recreates it when its columns differ from CustomContentConstants. The insert, delete, query and
 * update methods then work on that table with caller-supplied where and orderBy strings. Rows
 * travel as column-to-string maps and are converted to and from CustomContent.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.customerInfo.entity.CustomContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomContentDBService {


    /**
     * Builds a column-to-type map from the declared pairs and has the helper create the table with
     * an auto-increment key; the HashMap does not keep the declared order.
     */
    public static  void createCustomContentTbl() {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < CustomContentConstants.TableFileds.TBL_CUSTOMCONTENT_FILEDS.length; i++) {
            fileds.put(CustomContentConstants.TableFileds.TBL_CUSTOMCONTENT_FILEDS[i][0],
                    CustomContentConstants.TableFileds.TBL_CUSTOMCONTENT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
                CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT,
                fileds);
    }


    public static void creatTable() {
        createCustomContentTbl();
    }


    public static void checkTable() {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
                CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT);
        if (!tblExist) {
            createCustomContentTbl();
            return;
        }
        // The table exists, so a column mismatch causes a drop and recreate, and every stored row
        // is lost.
        boolean tblChg = Location_DBHelper.checkTblChg(
                CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT,
                CustomContentConstants.TableFileds.TBL_CUSTOMCONTENT_FILEDS);
        if (tblChg) {
            Location_DBHelper.getDBHelper().dropTable(
                    CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT);
            createCustomContentTbl();
        }
    }


    /**
     * Inserts one row per list element, with one helper call each; an empty list inserts nothing.
     * UPDATETIME is not among the columns written.
     */
    public static void insterCustomContentTblInfo(List<CustomContent> customContentInfoList) {
        for (int i = 0; i < customContentInfoList.size(); i++) {
            CustomContent customContent = customContentInfoList.get(i);
            Map<String, String> fileds = new HashMap<String, String>();
            fileds.put("USERID", customContent.getUserId());
            fileds.put("CUSTOMERID", customContent.getCustomerId());
            fileds.put("CUSTOMID", customContent.getCustomId());
            fileds.put("TIME", customContent.getTime());
            Location_DBHelper.getDBHelper().inster(
                    CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT, fileds);
        }
    }

    /**
     * 插入每条记录
     * @param customContent 此记录实体类
     */
    public static void insterCustomContentTblInfo(CustomContent customContent) {
        // Same column map as the list version, built for a single record; UPDATETIME is left unset
        // here too.
        Map<String, String> fileds = new HashMap<String, String>();
        fileds.put("USERID", customContent.getUserId());
        fileds.put("CUSTOMERID", customContent.getCustomerId());
        fileds.put("CUSTOMID", customContent.getCustomId());
        fileds.put("TIME", customContent.getTime());
        Location_DBHelper.getDBHelper().inster(
                CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT, fileds);
    }


    /**
     * Returns the helper's result for deleting the rows that match where.
     */
    public static boolean deleteCustomContentCheckInInfo(String where) {
        return Location_DBHelper.getDBHelper().delete(
                CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT, where);
    }


    /**
     * Reads USERID, CUSTOMID, CUSTOMERID and TIME for the rows matching where, in orderBy order,
     * and copies each row into a new CustomContent; UPDATETIME is not read, and an empty result
     * gives an empty list.
     */
    public static ArrayList<CustomContent> getCustomContentInfoList(String where,
                                                                    String orderBy) {
        ArrayList<CustomContent> resultList = new ArrayList<CustomContent>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        ArrayList<String> columns = new ArrayList<String>();
        columns.add("USERID");
        columns.add("CUSTOMID");
        columns.add("CUSTOMERID");
        columns.add("TIME");
        result = Location_DBHelper.getDBHelper().query(
                CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT, columns, where, null,
                orderBy);
        Map<String, String> resultInfo = null;
        CustomContent customContent;
        // An exception while converting ends the loop; the list built up to that point is still
        // returned.
        try {
            for (int i = 0; i < result.size(); i++) {
                resultInfo = result.get(i);
                customContent = new CustomContent();
                customContent.setCustomerId(resultInfo.get("CUSTOMERID"));
                customContent.setCustomId(resultInfo.get("CUSTOMID"));
                customContent.setTime(resultInfo.get("TIME"));
                customContent.setUserId(resultInfo.get("USERID"));
                resultList.add(customContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }


    /**
     * Returns false at once for any null or empty argument; otherwise returns true when at least
     * one row of tableName has APPID equal to appid and also satisfies whereParams.
     */
    public static boolean isExistRecord(String appid, String tableName, String whereParams) {
        boolean exist = false;
        if (appid == null || "".equals(appid)) {
            return exist;
        }
        if (tableName == null || "".equals(tableName)) {
            return exist;
        }
        if (whereParams == null || "".equals(whereParams)) {
            return exist;
        }
        // For appid abc and whereParams X='1', the condition string is " where APPID='abc' and
        // X='1'"; whereParams is appended unchanged.
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        // escape quotes so appid stays inside the SQL string literal
        result = Location_DBHelper.getDBHelper().query(tableName, null,
                " where APPID='" + appid.replace("'", "''") + "' and " + whereParams, null, null);
        exist = (result.size() == 0) ? false : true;
        return exist;
    }


    /**
     * A null map short-circuits to false without a database call; otherwise the helper's update
     * result for the rows matching where is returned.
     */
    public static boolean updateCustomContentInfo(Map<String, String> updateFileds,
                                                 String where) {
        boolean result = false;
        if (updateFileds == null)
            return result;
        result = Location_DBHelper.getDBHelper().update(
                CustomContentConstants.BusinessTable.TABLE_CUSTOMCONTENT, updateFileds,
                where);

        return result;
    }


}
