/*
 * Static data-access helpers for the contact-customer table, all going through the shared
 * Location_DBHelper instance. checkTable brings the stored table in line with the schema in
 * ContactCustomerConstants: it creates the table when it is missing, and drops and recreates it
 * when the columns differ. Inserts and updates pass column-to-value string maps. Reads turn each
 * returned row back into a ContactCustomInfo. Where and order clauses are caller-supplied strings
 * passed through to the helper.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.customerInfo.entity.ContactCustomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactCustomerDBService {


    /**
     * Copies the name/type pairs into a map and has the helper create the table with an
     * auto-increment key; being a HashMap, the map does not keep the declared column order.
     */
    public static  void createcontactCustomTbl() {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < ContactCustomerConstants.TableFileds.TBL_CONTACTCUSTOM_FILEDS.length; i++) {
            fileds.put(ContactCustomerConstants.TableFileds.TBL_CONTACTCUSTOM_FILEDS[i][0],
                    ContactCustomerConstants.TableFileds.TBL_CONTACTCUSTOM_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
                ContactCustomerConstants.BusinessTable.TABLE_CONTACTCUSTOMER,
                fileds);
    }


    public static void creatTable() {
        createcontactCustomTbl();
    }


    public static void checkTable() {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
                ContactCustomerConstants.BusinessTable.TABLE_CONTACTCUSTOMER);
        if (!tblExist) {
            createcontactCustomTbl();
            return;
        }
        // The table exists, so compare it with the declared columns; on a mismatch it is dropped
        // and rebuilt, which discards every stored row.
        boolean tblChg = Location_DBHelper.checkTblChg(
                ContactCustomerConstants.BusinessTable.TABLE_CONTACTCUSTOMER,
                ContactCustomerConstants.TableFileds.TBL_CONTACTCUSTOM_FILEDS);
        if (tblChg) {
            Location_DBHelper.getDBHelper().dropTable(
                    ContactCustomerConstants.BusinessTable.TABLE_CONTACTCUSTOMER);
            createcontactCustomTbl();
        }
    }


    public static void insterCustomContentTblInfo(ContactCustomInfo contactCustomInfo) {
            Map<String, String> fileds = new HashMap<String, String>();
            // The int id becomes text by concatenation, e.g. 12 becomes "12", because every value
            // in the map is a String.
            fileds.put("ID", contactCustomInfo.getId()+"");
            fileds.put("SEGNO", contactCustomInfo.getSegNo());
            fileds.put("USERNUM", contactCustomInfo.getUserNum());
            fileds.put("USERID", contactCustomInfo.getUserId());
            fileds.put("CONTACTNAME", contactCustomInfo.getContactName());
            fileds.put("TELEPHONE", contactCustomInfo.getTelephone());
            fileds.put("UPDATETIME", contactCustomInfo.getUpdatetime());
            Location_DBHelper.getDBHelper().inster(
                    ContactCustomerConstants.BusinessTable.TABLE_CONTACTCUSTOMER, fileds);
    }


    /**
     * Deletes the rows matching the where string and returns the helper's result.
     */
    public static boolean deleteContactCustomerCheckInInfo(String where) {
        return Location_DBHelper.getDBHelper().delete(
                ContactCustomerConstants.BusinessTable.TABLE_CONTACTCUSTOMER, where);
    }


    /**
     * Queries the seven schema columns with the caller's where and orderBy, then turns each row
     * map into a ContactCustomInfo; an empty result gives an empty list.
     */
    public static ArrayList<ContactCustomInfo> getContactCustomerInfoList(String where,
                                                                          String orderBy) {
        ArrayList<ContactCustomInfo> resultList = new ArrayList<ContactCustomInfo>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        ArrayList<String> columns = new ArrayList<String>();
        columns.add("ID");
        columns.add("USERID");
        columns.add("SEGNO");
        columns.add("TELEPHONE");
        columns.add("CONTACTNAME");
        columns.add("USERNUM");
        columns.add("UPDATETIME");
        result = Location_DBHelper.getDBHelper().query(
                ContactCustomerConstants.BusinessTable.TABLE_CONTACTCUSTOMER, columns, where, null,
                orderBy);
        Map<String, String> resultInfo = null;
        ContactCustomInfo contactCustomer;
        try {
            for (int i = 0; i < result.size(); i++) {
                resultInfo = result.get(i);
                contactCustomer = new ContactCustomInfo();
                // Integer.parseInt throws on a null or non-numeric ID; the catch below then ends
                // the loop, so only rows converted before that one are returned.
                contactCustomer.setId(Integer.parseInt(resultInfo.get("ID")));
                contactCustomer.setUserId(resultInfo.get("USERID"));
                contactCustomer.setSegNo(resultInfo.get("SEGNO"));
                contactCustomer.setContactName(resultInfo.get("CONTACTNAME"));
                contactCustomer.setTelephone(resultInfo.get("TELEPHONE"));
                contactCustomer.setUserNum(resultInfo.get("USERNUM"));
                contactCustomer.setUpdatetime(resultInfo.get("UPDATETIME"));
                resultList.add(contactCustomer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }


    /**
     * Returns false at once if any argument is null or empty; otherwise returns true when the
     * query, with APPID equal to appid and joined by 'and' to whereParams, yields at least one
     * row.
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
        // X='1'"; whereParams is appended as given.
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        // escape quotes so appid stays inside the SQL string literal
        result = Location_DBHelper.getDBHelper().query(tableName, null,
                " where APPID='" + appid.replace("'", "''") + "' and " + whereParams, null, null);
        exist = (result.size() == 0) ? false : true;
        return exist;
    }


    /**
     * A null map returns false without touching the database; otherwise the helper's update result
     * for the rows matching where is returned.
     */
    public static boolean updateCntactCustomInfo(Map<String, String> updateFileds,
                                              String where) {
        boolean result = false;
        if (updateFileds == null)
            return result;
        result = Location_DBHelper.getDBHelper().update(
                ContactCustomerConstants.BusinessTable.TABLE_CONTACTCUSTOMER, updateFileds,
                where);

        return result;
    }


}
