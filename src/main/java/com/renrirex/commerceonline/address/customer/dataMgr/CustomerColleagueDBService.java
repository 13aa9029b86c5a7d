/*
 * Caches customer colleague records in tbl_org_customer_colleague, with each field declared by
 * Customer mapped by reflection to a text column. The nested constants fix the column list when
 * TableFileds is first loaded, and checkTable and createContactsTbl create or rebuild the table
 * from it. The list insert first deletes the rows sharing each element's parentID, while the
 * single insert first calls deleteContacts on the whole table. The query methods turn result maps
 * back into Customer objects through String setters. getStartTime returns the updateTime of the
 * row matching a work number and user number.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import android.database.DatabaseUtils;
import android.util.Log;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**ClassName: CustomerColleagueDBService
* @Description: 客户同事
*/ 
public class CustomerColleagueDBService {
	   /** 通讯录数据表名、字段 **/

    public static class ContactsConstants implements ImpDBConstants {
        public class TableName {
            public static final String TABLE_CONTACTS = "tbl_org_customer_colleague";
        }

        public static class TableFileds {

            /** 通讯录数据表字段 **/
            public static String[][] TBL_CONTACTS_FILEDS;

            static {
            	// Same reflection as the other cache tables: one {name, "text"} row per field
            	// declared by Customer, computed once on first use of TableFileds.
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
            // When checkTblChg reports a change, the drop and create steps discard every cached
            // colleague so the table matches the current Customer fields.
            boolean isChange = Location_DBHelper.checkTblChg(
                    ContactsConstants.TableName.TABLE_CONTACTS,
                    ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS);
            if (isChange) {// 字段有变化时，重建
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
        // Turns the name/type pairs into the map passed to the helper's create call.
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++) {
            fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0],
                    ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
                ContactsConstants.TableName.TABLE_CONTACTS, fileds);

    }

    /**
     * @Title: insterContactsTblInfo
     * @Description: 往通讯录数据表里添加数据
     * @return void
     */
    public static void insterContactsTblInfo(
            List<Customer> Contactslist) {
      //不能存不同客户的 所以每次存的该时候先删除
    	if (Contactslist != null) {
    	// The first pass deletes, for each element, every stored row with the same parentID, so
    	// saving a list again replaces the earlier rows of those parents. When elements share a
    	// parentID, the later deletes for it find nothing. A null element throws
    	// NullPointerException.
    	for (int g = 0; g < Contactslist.size(); g++) {
    		Location_DBHelper
            .getDBHelper()
            .delete(
                    ContactsConstants.TableName.TABLE_CONTACTS,
                    " where parentID="
                            +DatabaseUtils.sqlEscapeString(String.valueOf(Contactslist.get(g).getParentID())));
    	}
    	}
    	
        // The second pass inserts every element. It has to follow all the deletes; interleaved, a
        // later delete for a shared parentID would remove rows just inserted.
        if (Contactslist != null) {
            for (int i = 0; i < Contactslist.size(); i++) {
                Customer p = Contactslist.get(i);
                Map<String, String> fileds = new HashMap<String, String>();
                Class c = p.getClass();
                Field[] f = c.getDeclaredFields();
                for (int j = 0; j < f.length; j++) {
                    Field field = f[j];
                    field.setAccessible(true);// 必须
                    String objName = field.getName() + "";
                    // The getter result is cast to String. A value that is not a String throws
                    // ClassCastException, and null goes into the map as null rather than the text
                    // "null".
                    String objValue = (String) Utils.invokeGetterMethod(p, objName);
                    fileds.put(objName, objValue);
                }
                Location_DBHelper.getDBHelper().inster(
                        ContactsConstants.TableName.TABLE_CONTACTS, fileds);
            }

        }
    }
    /**
     * @Title: insterContactsTbl
     * @Description: 添加或更新联系人缓存数据
     * @return void
     */
    public static void insterContactsTbl(Customer rqs) {
      	//先清空表，只存本客户的一条记录
    	deleteContacts();
            // deleteContacts has already been called before this check, so the delete runs even
            // when the argument is null.
            if (rqs != null) {
                Map<String, String> fileds = new HashMap<String, String>();
                Class c = rqs.getClass();
                Field[] f = c.getDeclaredFields();
                for (int j = 0; j < f.length; j++) {
                    Field field = f[j];
                    field.setAccessible(true);// 必须
                    String objName = "" + field.getName();
                    String objValue = (String) Utils.invokeGetterMethod(rqs, objName);
                    fileds.put(objName, objValue);
                }
                // The insert result is only logged at verbose level; a failed insert is not
                // reported to the caller.
                boolean isSuccess = Location_DBHelper.getDBHelper().inster(
                        ContactsConstants.TableName.TABLE_CONTACTS, fileds);
                Log.v("存数据", isSuccess+"");
            }

    }
    
    /**
     * @Title: getContactslist
     * @Description: 根据条件（where）查询数据表的数据
     * @return ArrayList<Customer>
     */
    public static ArrayList<Customer> getContactslist(
            String where) {
        ArrayList<Customer> resultList = new ArrayList<Customer>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        // No separate ordering is passed; callers can place an order by clause inside the where
        // string.
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        try {
            // The column list is taken from a fresh Customer's declared fields, matching the names
            // used to create the table.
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
            // Each row becomes a new Customer. A column missing from the map reaches the setter as
            // null, because no "" is appended here.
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
                    Utils.invokeSetterMethod(p, fieldName,
                            resultInfo.get(fieldName), o);

                }
                resultList.add(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * @Title: getContactsInfo
     * @Description: 根据条件（where）查询数据表的数据
     * @return Customer
     */
    public static Customer getContactsInfo(
            String where) {
        // A Customer is returned even when no row matches, with its fields as the constructor left
        // them. Every matching row is written onto this one object, so when several rows match,
        // the last row's values win.
        Customer rqs = new Customer();
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        
        try {
            Field[] fields = Customer.class.newInstance()
                    .getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                f.setAccessible(true);
                String fieldName = f.getName();
                columns.add(fieldName);
            }
            ArrayList<Map<String, String>> result = Location_DBHelper
                    .getDBHelper().query(
                            ContactsConstants.TableName.TABLE_CONTACTS,
                            columns, where, null, orderBy);
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                Class c = rqs.getClass();
                Field[] f = c.getDeclaredFields();
                for (int j = 0; j < f.length; j++) {
                    Field field = f[j];
                    field.setAccessible(true);// 必须
                    String fieldName = field.getName();
                    Log.i("fieldName", fieldName);
                    Class[] o = new Class[1];
                    o[0] = String.class;
                    Utils.invokeSetterMethod(rqs, fieldName, resultInfo
                            .get(fieldName), o);

                }
            }
        } catch (Exception e) {
            // Errors are swallowed after printing, so a partly filled Customer can come back.
            e.printStackTrace();
        }
        return rqs;
    }

    public static void updateContacts(Customer p) {



    }
    public static void updateContactsForLatestTime(Customer p) {
        Map<String, String> fileds = new HashMap<String, String>();



    }
    /**
     * @Title: deleteContacts
     * @Description: 删除表中所有数据
     * @return boolean
     */
    public static boolean deleteContacts() {
        // Passes an empty condition string, so this method applies no row filter of its own. The
        // returned flag is the helper's delete result.
        boolean result =Location_DBHelper
                .getDBHelper()
                .delete(
                        ContactsConstants.TableName.TABLE_CONTACTS,
                        "");
        return result;
    }
    /**
     * @Title: getStartTime
     * @Description: 按工作号和用户号查询记录，无记录或出错时返回空串
     * @return String
     */
    public static String getStartTime(String workNumber,String userNum) {
    	// Both the no-match branch and the exception branch set the empty string, so a null is
    	// never returned from either.
    	String startTime = null;
    	// Both values are quoted by sqlEscapeString, so workNumber A1 becomes 'A1'. A null
    	// argument becomes the quoted text 'null' through String.valueOf.
    	String where =" where workNumber="
         +DatabaseUtils.sqlEscapeString(String.valueOf(workNumber))
         + " and userNum="
         +DatabaseUtils.sqlEscapeString(String.valueOf(userNum));
        // The first returned row is treated as the latest, relying on this descending sort by
        // updateTime.
        String orderBy = "order by updateTime desc";
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        ArrayList<String> columns = new ArrayList<String>();
        try {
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
            // Only the first row's updateTime is returned; when no row matches, the result is the
            // empty string.
            if(result.size()>0){
            	Map<String, String> resultInfo = result.get(0);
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
                    Utils.invokeSetterMethod(p, fieldName,
                            resultInfo.get(fieldName), o);

                }
                startTime = resultInfo.get("updateTime");
            }else{
            	startTime="";
            }

        } catch (Exception e) {
            // Any failure also yields the empty string, so callers cannot tell an error from a
            // missing record.
            e.printStackTrace();
            startTime="";
        }

        return startTime;
    }

}
