/*
 * Caches home page contacts in tbl_contacts_home_cc, mapping each field declared by Contacts to a
 * text column by reflection. TableFileds builds the column list once. checkTable and
 * createContactsTbl create the table, or rebuild it when checkTblChg reports a change. Inserts
 * read fields through getters, and deletes are limited to the logged-in user's userId.
 * getcontactsInfoList turns result maps back into Contacts through String setters, using a
 * caller-built " where ..." string that may carry its own ordering.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import android.database.DatabaseUtils;
import android.util.Log;

import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**ClassName: HomeDBService
* @Description: 首页联系人缓存数据表操作
*/ 
public class HomeDBService {
	 /** 通讯录数据表名、字段 **/

    public static class ContactsConstants implements ImpDBConstants {
        public class TableName {
            public static final String TABLE_CONTACTS = "tbl_contacts_home_cc";
        }

        public static class TableFileds {

            /** 通讯录数据表字段 **/
            public static String[][] TBL_CONTACTS_FILEDS;

            static {
            	// Runs once, on first use of TableFileds: one {name, "text"} row per field
            	// declared by Contacts, inherited fields excluded.
            	Contacts p = new Contacts();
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
     * Creates the table without checking for it; checkTable is the path that checks first.
     */
    public static void creatTable() {
    	createContactsTbl();
    }

    /**
     * @Title: checkTable
     * @Description: 检测表是否存在，不存在就创建表，存在且字段有变化时重建
     * @return void
     */
    public static void checkTable() {
        boolean tabIsExist = Location_DBHelper.getDBHelper()
                .tabIsExist(ContactsConstants.TableName.TABLE_CONTACTS);
        if (!tabIsExist) {// 不存在
            createContactsTbl();
        } else {
            // When checkTblChg reports a change, dropping and recreating the table discards every
            // user's cached home contacts.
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
     * @Title: createContactsTbl
     * @Description: 创建通讯录的数据表
     * @return void
     */
    public static void createContactsTbl() {
        // Copies the name/type pairs into the map the helper's create call takes.
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++) {
            fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0],
                    ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
                ContactsConstants.TableName.TABLE_CONTACTS, fileds);
    }

    /**
     * @Title: instercontactsTblInfo
     * @Description: 往通讯录数据表里添加数据
     * @return void
     */
    public static void instercontactsTblInfo(
            List<Contacts> contactsInfo) {
        // A null list does nothing; each element is inserted separately, and no stored row is
        // removed first.
        if (contactsInfo != null) {
            for (int i = 0; i < contactsInfo.size(); i++) {
            	Contacts p = contactsInfo.get(i);
                Map<String, String> fileds = new HashMap<String, String>();
                Class c = p.getClass();
                Field[] f = c.getDeclaredFields();
                for (int j = 0; j < f.length; j++) {
                    Field field = f[j];
                    field.setAccessible(true);// 必须
                    String objName = field.getName() + "";
                    // The getter result is cast to String. A null value stays null in the map,
                    // unlike the single-contact insert below, which stores the text "null".
                    String objValue = (String) Utils.invokeGetterMethod(p, objName);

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
    public static void instercontactsTblInfo(Contacts contacts) {
        if (contacts != null) {
            Map<String, String> fileds = new HashMap<String, String>();
            Class c = contacts.getClass();
            Field[] f = c.getDeclaredFields();
            for (int j = 0; j < f.length; j++) {
                Field field = f[j];
                field.setAccessible(true);// 必须
                String objName = "" + field.getName();
                // Concatenating with "" turns a null getter result into the text "null".
                String objValue = Utils
                        .invokeGetterMethod(contacts, objName) + "";
                fileds.put(objName, objValue);
            }
            boolean isSuccess = Location_DBHelper.getDBHelper()
                    .inster(ContactsConstants.TableName.TABLE_CONTACTS,
                            fileds);
            // The insert result is printed to standard output only.
            System.out.println("insert:" + isSuccess);
        }

    }

    /**
     * @Title: deleteContacts
     * @Description: 根据联系人ID来删除该联系人
     * @return void
     */
    public static void deleteContacts(Contacts contact) {

        // Deletes the current user's rows whose customerid column equals the contact's work
        // number, both values quoted by sqlEscapeString. A null contact throws
        // NullPointerException.
        Location_DBHelper
                .getDBHelper()
                .delete(
                        ContactsConstants.TableName.TABLE_CONTACTS,
                        " where userId="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context)))
                                + " and customerid="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(contact.getWorknumber())));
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
     * @return ArrayList<Contacts>
     */
    public static ArrayList<Contacts> getcontactsInfoList(
            String where) {
        ArrayList<Contacts> resultList = new ArrayList<Contacts>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        // No ordering is given here; callers append it to the where string.
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        try {
            // The columns are read from a fresh Contacts' declared fields, so they match the names
            // the table was created with.
            Field[] fields = Contacts.class.newInstance()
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
            // Each row becomes a new Contacts; a column missing from the map reaches its setter as
            // null.
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                Contacts p = new Contacts();
                Class c = p.getClass();
                Field[] f = c.getDeclaredFields();
                for (int j = 0; j < f.length; j++) {
                    Field field = f[j];
                    field.setAccessible(true);// 必须
                    String fieldName = field.getName();
                    Log.i("fieldName", fieldName);
                    Class[] o = new Class[1];
                    o[0] = String.class;
                    Utils.invokeSetterMethod(p, fieldName,
                            resultInfo.get(fieldName), o);

                }
                resultList.add(p);
            }
        } catch (Exception e) {
            // Failures are printed, and the contacts converted so far are returned.
            e.printStackTrace();
        }
        return resultList;
    }

}
