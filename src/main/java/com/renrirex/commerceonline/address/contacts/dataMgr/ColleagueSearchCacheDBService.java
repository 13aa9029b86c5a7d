/*
 * Keeps a local cache table of searched contacts whose columns mirror the declared fields of
 * Contacts, with every column stored as text. Field names are read by reflection once in the
 * static block of TableFileds to build the schema. They are read again on every insert and query
 * to map getters and setters to columns. The nested ContactsConstants here shadows the package's
 * top-level class of the same name, so the table used is tbl_contacts_searchCache.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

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

public class ColleagueSearchCacheDBService {
	/**
	 * 联系人搜索缓存表
	 */
	public static void createContactsTbl() {
		// Builds a map from each column name to its type, which is "text" for every field.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++) {
			fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0], ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(ContactsConstants.TableName.TABLE_CONTACTS, fileds);

	}
	
	public static void creatTable() {
		createContactsTbl();
	}

	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(ContactsConstants.TableName.TABLE_CONTACTS);
		if (!tblExist) {
			createContactsTbl();
		} else {
			if (Location_DBHelper.checkTblChg(ContactsConstants.TableName.TABLE_CONTACTS,
					ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS)) {
				// Existing rows are read before the drop so they can be written back into the
				// rebuilt table.
				ContactsSearchCacheDataMgr dataMgr = new ContactsSearchCacheDataMgr();
				List<Contacts> list = dataMgr.getAllSearchCacheList();
				Location_DBHelper.getDBHelper().dropTable(ContactsConstants.TableName.TABLE_CONTACTS);
				createContactsTbl();
				instercontactsTblInfo(list);
			}
		}
	}

	/**
	 * Inserts all rows inside one transaction, and a null list commits an empty one. Each row maps
	 * a field name to its getter value, and the cast requires that value to be a String or null.
	 */
	public static void instercontactsTblInfo(List<Contacts> contactsInfoList) {
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();

		if (contactsInfoList != null) {
			for (int i = 0; i < contactsInfoList.size(); i++) {
				Contacts p = contactsInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				Class<?> clazz=p.getClass();
				Field[] f=clazz.getDeclaredFields();
				
				for(int j=0;j<f.length;j++)
	        	{
		        	Field field=f[j];
		        	field.setAccessible(true);
		        	String objName = field.getName();
		        	String objValue = (String) Utils.invokeGetterMethod(p, objName);
					fileds.put(objName, objValue);
	        	}
				
				Location_DBHelper.getDBHelper().inster(ContactsConstants.TableName.TABLE_CONTACTS, fileds);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * Uses the same field-to-column mapping as the list version but runs without a transaction;
	 * the insert result is only printed.
	 */
	public static void instercontactsTblInfo(Contacts contacts) {
		if (contacts != null) {
			Map<String, String> fileds = new HashMap<String, String>();
			Class<?> clazz=contacts.getClass();
			Field[] f=clazz.getDeclaredFields();
			for(int j=0;j<f.length;j++){
	        	Field field=f[j];
	        	field.setAccessible(true);
	        	String objName = field.getName();
	        	String objValue = (String) Utils.invokeGetterMethod(contacts, objName);
	        	fileds.put(objName, objValue);
			}
			boolean result=Location_DBHelper.getDBHelper().inster(ContactsConstants.TableName.TABLE_CONTACTS, fileds);
			System.out.println("insert:"+result);
		}
	}
	
	/**
	 * Both values pass through sqlEscapeString, which wraps them in single quotes. Every cached
	 * row with that userId and worknumber is removed.
	 */
	public static void deleteContacts(Contacts contact){
		Location_DBHelper.getDBHelper().delete(ContactsConstants.TableName.TABLE_CONTACTS, 
				" where userId="+DatabaseUtils.sqlEscapeString(String.valueOf(contact.getUserId()))
						+" and worknumber="+DatabaseUtils.sqlEscapeString(String.valueOf(contact.getWorknumber())));
	}
	/**
	 * Clears only the current user's rows, taking the user id from the application context.
	 */
	public static void deleteAllContactsSearchCache(){
		Location_DBHelper.getDBHelper().delete(ContactsConstants.TableName.TABLE_CONTACTS, 
				" where userId="+DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context))));
	}

	/**
	 * The where text goes to the query unchanged, so callers must escape any values in it. Each
	 * result row becomes a new Contacts filled through String setters, and a missing column gives
	 * null. Any exception is caught and returns the rows built so far.
	 */
	public static ArrayList<Contacts> getcontactsInfoList(String where) {
		ArrayList<Contacts> resultList = new ArrayList<Contacts>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		try {
			// newInstance needs an accessible no-argument constructor; the instance is used only
			// to get its declared fields.
			Contacts p1= Contacts.class.newInstance();
			Field[] fields=p1.getClass().getDeclaredFields();
			for(int i=0;i<fields.length;i++){
				Field f=fields[i];
				f.setAccessible(true);
				String fieldName=f.getName();
				columns.add(fieldName);
			}
		
			result = Location_DBHelper.getDBHelper().query(ContactsConstants.TableName.TABLE_CONTACTS, columns, where, null, orderBy);
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Contacts p=new Contacts();
				Class<?> clazz=p.getClass();
				Field[] f=clazz.getDeclaredFields();
				for(int j=0;j<f.length;j++)
	        	{
		        	Field field=f[j];
		        	field.setAccessible(true);
		        	String fieldName = "" + field.getName();
		        	Log.i("fieldName", fieldName);
		        	Utils.invokeSetterMethod(p, fieldName, resultInfo.get(fieldName),new Class[]{String.class});
	        	}
				resultList.add(p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}
	
	public static class ContactsConstants implements ImpDBConstants {
		
	    
	    public static class TableFileds {
	        /**
	         * Filled once at class initialization in getDeclaredFields order, which the Java
	         * platform does not guarantee to be stable.
	         */
	        public static String[][] TBL_CONTACTS_FILEDS;
	        
	        static{
	        	
	        	Contacts p=new Contacts();
				Class<?> clazz=p.getClass();
				Field[] f=clazz.getDeclaredFields();
	        	TBL_CONTACTS_FILEDS=new String[f.length][2];
		        for(int i=0;i<f.length;i++){
		        	Field field=f[i];
		        	String fieldName=field.getName();
		        	TBL_CONTACTS_FILEDS[i][0]=fieldName;
		        	TBL_CONTACTS_FILEDS[i][1] = "text";
		        }
	        }
	    }
	    
	    public class TableName {
	    	public static final String TABLE_CONTACTS = "tbl_contacts_searchCache";
	    	
	    }
	}

}
