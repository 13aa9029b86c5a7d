/*
 * Caches customer records in the local table tbl_list_customers, using reflection so that each
 * field declared by Customer becomes a text column. The nested constants build the column list
 * once, when TableFileds is first loaded. createContactsTbl and checkTable use that list to create
 * the table or rebuild it. The insert methods read each field through its getter, and
 * getcontactsInfoList writes column values back through setters. Deletes are limited to the
 * logged-in user by the userId column. Callers pass full " where ..." strings, any ordering
 * included.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import android.database.DatabaseUtils;
import android.util.Log;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: CumtomerListDBService
 * @Description: 客户列表缓存数据
 */
public class CumtomerListDBService {
    /** 通讯录数据表名、字段 **/

    public static class ContactsConstants implements ImpDBConstants {
        public class TableName {
            public static final String TABLE_CONTACTS = "tbl_list_customers";
        }

        public static class TableFileds {

            /** 通讯录数据表字段 **/
            public static String[][] TBL_CONTACTS_FILEDS;

            static {
                // Runs once, when TableFileds is first used. Each field declared by Customer,
                // private and static ones included but not inherited ones, becomes a row {name,
                // "text"}, so adding a field to Customer adds a column.
                Customer p = new Customer();
                Class c = p.getClass();
                Field[] f = c.getDeclaredFields();
                TBL_CONTACTS_FILEDS = new String[f.length][2];
                for (int i = 0; i < f.length; i++) {
                    Field field = f[i];
                    String fieldName = field.getName();
                    TBL_CONTACTS_FILEDS[i][0] = fieldName;
                    TBL_CONTACTS_FILEDS[i][1] = "text";
                }
            }
        }
    }

    /**
     * @Title: createContactsTbl
     * @Description: 创建通讯录的数据表
     * @return void
     */
    public static void createContactsTbl() {
        // Copies the name/type pairs into the map the helper's create call takes. Declared field
        // names within one class are unique, so no pair is lost.
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++) {
            fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0],
                    ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(ContactsConstants.TableName.TABLE_CONTACTS, fileds);
    }

    /**
     * Creates the table without checking whether it exists; checkTable is the path that checks
     * first.
     */
    public static void creatTable() {
        createContactsTbl();
    }

    // 检测表是否存在
    public static void checkTable() {
        boolean tabIsExist = Location_DBHelper.getDBHelper()
                .tabIsExist(ContactsConstants.TableName.TABLE_CONTACTS);
        if (!tabIsExist) {// 不存在
            createContactsTbl();
        } else {
            // The table exists. When checkTblChg reports that it no longer matches the field list,
            // the table is dropped and recreated, which discards the cached rows of every user,
            // not only the current one.
            boolean isChange = Location_DBHelper.checkTblChg(
                    ContactsConstants.TableName.TABLE_CONTACTS,
                    ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS);
            if (isChange) {
                Location_DBHelper.getDBHelper().dropTable(
                        ContactsConstants.TableName.TABLE_CONTACTS);
                createContactsTbl();
            }
        }

    }

    /**
     * @Title: instercontactsTblInfo
     * @Description: 往通讯录数据表里添加数据
     * @return void
     */
    public static void instercontactsTblInfo(
            List<Customer> contactsInfo) {
        // A null list does nothing. Each element becomes its own insert, and no stored row is
        // removed first.
        if (contactsInfo != null) {
            for (int i = 0; i < contactsInfo.size(); i++) {
                Customer p = contactsInfo.get(i);
                Map<String, String> fileds = new HashMap<String, String>();
                Class c = p.getClass();
                Field[] f = c.getDeclaredFields();
                for (int j = 0; j < f.length; j++) {
                    Field field = f[j];
                    field.setAccessible(true);// 必须
                    String objName = field.getName() + "";
                    // Concatenating with "" turns a null getter result into the four-letter text
                    // "null", and that text is what reaches the table.
                    String objValue = Utils.invokeGetterMethod(p, objName)
                            + "";
                    fileds.put(objName, objValue);
                }
                Location_DBHelper.getDBHelper().inster(
                        ContactsConstants.TableName.TABLE_CONTACTS, fileds);
            }

        }
    }

    /**
     * @Title: instercontactsTblInfo
     * @Description: 添加或更新联系人缓存数据
     * @return void
     */
    public static void instercontactsTblInfo(Customer contacts) {
        if (contacts != null) {
            Map<String, String> fileds = new HashMap<String, String>();
            Class c = contacts.getClass();
            Field[] f = c.getDeclaredFields();
            for (int j = 0; j < f.length; j++) {
                Field field = f[j];
                field.setAccessible(true);// 必须
                String objName = "" + field.getName();
                String objValue = Utils
                        .invokeGetterMethod(contacts, objName) + "";
                fileds.put(objName, objValue);
            }
            // Unlike the list version, this keeps the insert result and prints it to standard
            // output.
            boolean isSuccess = Location_DBHelper.getDBHelper()
                    .inster(ContactsConstants.TableName.TABLE_CONTACTS,
                            fileds);
            System.out.println("insert:" + isSuccess);
        }

    }

    /**
     * @Title: deleteContacts
     * @Description: 根据联系人ID来删除该联系人
     * @return void
     */
    public static void deleteContacts(Customer contact) {

        // Removes rows that match both the current user's id and the customer's customerid.
        // sqlEscapeString quotes each value, so an id of 42 is compared as '42'. A null contact
        // throws NullPointerException.
        Location_DBHelper
                .getDBHelper()
                .delete(
                        ContactsConstants.TableName.TABLE_CONTACTS,
                        " where userId="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context)))
                                + " and customerid="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(contact.getCustomerid())));
    }

    public static void deleteAllContactsSearchCache() {
        // Clears every row of the logged-in user and leaves other users' rows in place.
        Location_DBHelper
                .getDBHelper()
                .delete(ContactsConstants.TableName.TABLE_CONTACTS,
                        " where userId="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context))));

    }

    /**
     * @Title: getcontactsInfoList
     * @Description: 根据条件（where）查询数据表的数据
     * @return ArrayList<Customer>
     */
    public static ArrayList<Customer> getcontactsInfoList(
            String where) {
        ArrayList<Customer> resultList = new ArrayList<Customer>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        // No ordering is given here; callers append any order by clause to the where string
        // instead.
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        try {
            // The column list comes from a fresh Customer's declared fields, so it matches the
            // names used when the table was created.
            Field[] fields = Customer.class.newInstance()
                    .getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                f.setAccessible(true);
                String fieldName = f.getName();
                columns.add(fieldName);
            }
            result = Location_DBHelper.getDBHelper().query(
                    ContactsConstants.TableName.TABLE_CONTACTS,
                    columns, where, null, orderBy);
            // Each result map becomes a new Customer, filled by calling the String setter for
            // every declared field.
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                Customer p = new Customer();
                Class c = p.getClass();
                Field[] f = c.getDeclaredFields();
                for (int j = 0; j < f.length; j++) {
                    Field field = f[j];
                    field.setAccessible(true);// 必须
                    String fieldName = field.getName();
                    Log.i("fieldName", fieldName);
                    Class[] o = new Class[1];
                    o[0] = String.class;
                    // Appending "" turns a column missing from the map into the text "null", which
                    // the setter then receives.
                    Utils.invokeSetterMethod(p, fieldName + "",
                            resultInfo.get(fieldName) + "", o);

                }
                resultList.add(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

}
