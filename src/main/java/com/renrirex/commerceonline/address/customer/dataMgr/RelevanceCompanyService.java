/*
 * Stores CustomerOrgan objects in a local SQLite table through reflection. The table's columns are
 * the declared field names of CustomerOrgan, all typed text. checkTable creates the table, or
 * drops and recreates it when Location_DBHelper.checkTblChg reports that the columns differ, so it
 * must run before any reads or writes. Inserts fill each column from the field's getter. Queries
 * rebuild each object by calling the field's String setter. Deletes are limited to the current
 * user's userId.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.address.customer.bean.CustomerOrgan;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelevanceCompanyService
{
  public static class ContactsConstants implements ImpDBConstants
  {
    public class TableName
    {
      /**
       * The table name that every create, check, insert, delete and query in this class uses.
       */
      public static final String TABLE_CONTACTS = "tbl_relevance_company_customerorgan";
      
      public TableName()
      {
      }
    }
    
    public static class TableFileds
    {
      /**
       * Holds one {fieldName, "text"} pair per declared field of CustomerOrgan. It is filled by
       * the static block below the first time this class is used.
       */
      public static String[][] TBL_CONTACTS_FILEDS = null;
      
      static
      {
        // The instance is needed only for getClass, so CustomerOrgan must be constructible with no
        // arguments.
        CustomerOrgan p = new CustomerOrgan();
        Class clazz = p.getClass();
        Field[] f = clazz.getDeclaredFields();
        String[][] array = new String[f.length][2];
        for(int i = 0; i < f.length; i++)
        {
          Field field = f[i];
          String fieldName = field.getName();
          array[i][0] = fieldName;
          array[i][1] = "text";
        }
        TBL_CONTACTS_FILEDS = array;
      }
    }
  }
  
  /**
   * Converts the field pairs into a name-to-type map and passes it to creadTableAutoincrementKey.
   * Field names within one class are unique, so no pair overwrites another in the map.
   */
  public static void createContactsTbl()
  {
    Map<String, String> fileds = new HashMap<String, String>();
    for(int i = 0; i<ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++)
    {
      fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0],ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
    }
    Location_DBHelper.getDBHelper().creadTableAutoincrementKey(ContactsConstants.TableName.TABLE_CONTACTS, fileds);
  }
  
  public static void creatTable()
  {
    createContactsTbl();
  }
  
  /**
   * When checkTblChg reports a change, the table is dropped and rebuilt, which discards every
   * stored history row for all users.
   */
  public static void checkTable()
  {
    boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(ContactsConstants.TableName.TABLE_CONTACTS);
    if(!tblExist)
    {
      createContactsTbl();
    }else{
      boolean isChange = Location_DBHelper.checkTblChg(ContactsConstants.TableName.TABLE_CONTACTS, ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS);
      if(isChange)
      {
        Location_DBHelper.getDBHelper().dropTable(ContactsConstants.TableName.TABLE_CONTACTS);
        createContactsTbl();
      }
    }
    
  }
  
    //插入多行信息
    public static void instercontactsTblInfo(List<CustomerOrgan> contactsInfoList) {
        // A null list is ignored, and an empty list inserts nothing.
        if (contactsInfoList != null) {
       
            for (int i = 0; i < contactsInfoList.size(); i++) {
              CustomerOrgan p = contactsInfoList.get(i);
                
                // A new map is built for each row, so values never carry over from one object to
                // the next.
                Map<String, String> fileds = new HashMap<String, String>();
                Class clazz = p.getClass();
                Field[] f = clazz.getDeclaredFields();
                for(int j = 0; j < f.length; j++)
                {   
                  Field field = f[j];
                  field.setAccessible(true);
                  String objName = field.getName() + "";
                  // Getter results are concatenated with "", so a null return is stored as the
                  // text "null".
                  String objValue = Utils.invokeGetterMethod(p, objName) + "";
                  fileds.put(objName, objValue);
                }
                // Each object is inserted on its own, and the helper's result is not checked.
                Location_DBHelper.getDBHelper().inster(ContactsConstants.TableName.TABLE_CONTACTS, fileds);
                
            }
        }

    }
    
   //插入单行信息
    public static void instercontactsTblInfo(CustomerOrgan contacts) {

        // A null contact is skipped without error.
        if (contacts != null) {
             Map<String, String> fileds = new HashMap<String, String>();
                Class clazz = contacts.getClass();
                Field[] f = clazz.getDeclaredFields();
                for(int j = 0; j < f.length; j++)
                {   
                  Field field = f[j];
                  field.setAccessible(true);
                  String objName = field.getName() + "";
                  String objValue = Utils.invokeGetterMethod(contacts, objName) + "";
                  fileds.put(objName, objValue);
                }
                boolean result = Location_DBHelper.getDBHelper().inster(ContactsConstants.TableName.TABLE_CONTACTS, fileds);
                System.out.println("insert:" + result);
        }

    }
    public static void deleteContacts(CustomerOrgan contact)
    {
      // Matches the customerid column against the contact's companyid, limited to the current
      // user's rows.
      Location_DBHelper.getDBHelper().delete(
              ContactsConstants.TableName.TABLE_CONTACTS,
              " where userId='"+Utils.getUserId(ExitApplication.context)+"' and customerid='"+contact.getCompanyid()+"'");
    }

    /**
     *  删除当前用户的搜索记录
     * */
    public static void deleteAllContactsSearchCache()
    {
      Location_DBHelper.getDBHelper().delete(
              ContactsConstants.TableName.TABLE_CONTACTS,
              " where userId='"+Utils.getUserId(ExitApplication.context)+"'" );
    }
    //查询多行信息
    public static ArrayList<CustomerOrgan> getcontactsInfoList(String where) {
        // The caller's where string is passed on unchanged, so it must contain its own " where"
        // keyword and any ordering, since orderBy below stays empty.
        ArrayList<CustomerOrgan> resultList = new ArrayList<CustomerOrgan>();
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        try {
          // newInstance needs an accessible no-argument constructor. If it fails, the catch block
          // below runs and the method returns an empty list.
          Field[] fields = CustomerOrgan.class.newInstance().getClass().getDeclaredFields();
          for(int i = 0; i < fields.length; i++)
            {
              Field f = fields[i];
              f.setAccessible(true);
              String fieldName = f.getName();
              columns.add(fieldName);
            }
             // The requested columns are every declared field name, so the query matches the table
             // built from TBL_CONTACTS_FILEDS.
             result = Location_DBHelper.getDBHelper().query(
                ContactsConstants.TableName.TABLE_CONTACTS, columns, where, null, orderBy);
              for (int i = 0; i < result.size(); i++) {
                Map<String, String> resultInfo = result.get(i);
                CustomerOrgan p = new CustomerOrgan();
                
                  Class c = p.getClass();
                  
                  Field[] f = c.getDeclaredFields();
                  for(int j = 0; j < f.length; j++)
                  {
                    Field field = f[j];
                    field.setAccessible(true);
                    String fieldName = field.getName();
                    Log.i("fieldName",fieldName);
                    Class[] paramTypes = new Class[1];
                    paramTypes[0] = String.class;
                    // Each column value is passed to a setter that takes one String. A column
                    // missing from the row map reaches the setter as the text "null".
                    Utils.invokeSetterMethod(p, fieldName+"", resultInfo.get(fieldName)+"", paramTypes);
                  }
                resultList.add(p);
           }
        } catch (Exception e) {
            // Any reflection or query failure is only printed. The list returned still holds the
            // objects built before the failure.
            e.printStackTrace();
        }
        return resultList;

    }

}
