/*
 * Stores colleague contacts in the local table tbl_org_colleague, whose columns come by reflection
 * from the declared fields of Contacts. checkTable or creatTable sets up the table. The insert
 * methods turn each Contacts into a column-to-value map by calling the getter for every field. The
 * read methods query those same columns and push each value back through the matching String
 * setter. All database work goes through Location_DBHelper, and where clauses built here double
 * any single quote in a value before splicing it in.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationColleagueDBService {
	
	public static class ContactsConstants implements ImpDBConstants {

		public static class TableFileds {
			public static String[][] TBL_CONTACTS_FILEDS;
			// 以 Contacts 的字段名作为列名，类型均为 text
			static {
				// Runs once, when TableFileds is first loaded, and the Contacts instance only
				// supplies its class. For example, a Contacts with fields a and b yields
				// {{"a","text"},{"b","text"}}.
				Contacts contacts = new Contacts();
				Class c = contacts.getClass();
				Field[] field = c.getDeclaredFields();
				String[][] fileds = new String[field.length][2];
				for (int i = 0; i < field.length; i++) {
					Field f = field[i];
					String fieldName = f.getName();
					fileds[i][0] = fieldName;
					fileds[i][1] = "text";
				}
				TBL_CONTACTS_FILEDS = fileds;
			}
		}

		public class TableName {
			public static final String TABLE_CONTACTS = "tbl_org_colleague";
		}
	}

	public static void createContactsTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++) {
			fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0],
					ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				ContactsConstants.TableName.TABLE_CONTACTS, fileds);

	}

	/**
	 * 数据库，表 的创建
	 */
	public static void creatTable() {
		createContactsTbl();
	}

	/**
	 * 检查是否需要动态修改表
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				ContactsConstants.TableName.TABLE_CONTACTS);
		if (!tblExist) {
			createContactsTbl();
		} else {
			// When checkTblChg reports a difference from the field list, the table is dropped and
			// rebuilt, so every stored colleague row is discarded.
			if (Location_DBHelper.checkTblChg(
					ContactsConstants.TableName.TABLE_CONTACTS,
					ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable(
						ContactsConstants.TableName.TABLE_CONTACTS);
				createContactsTbl();
			}
		}
	}

	/**
	 * 向表插入基本数据
	 * 
	 * @param Contactslist
	 *            联系人列表
	 */
	public static void insterContactsTblInfo(List<Contacts> Contactslist) {
		// When the last entry's page is "1", rows whose parentID equals the first entry's parentID
		// are deleted before inserting. For any other page the new rows are only added.
		if(Contactslist!=null && Contactslist.size()>0){
			String page = Contactslist.get(Contactslist.size() -1).getPage();
			if("1".equals(page)){
				// Doubling quotes keeps the value inside the literal. For example, a parentID of
				// a'b becomes where parentID='a''b'.
				String where = " where parentID='"+String.valueOf(Contactslist.get(0).getParentID()).replace("'", "''")+"'";
				Location_DBHelper.getDBHelper().delete(
						ContactsConstants.TableName.TABLE_CONTACTS, where);
			}
		}
		
		// A null list skips both the delete and the inserts. An empty list inserts nothing.
		if(Contactslist!=null){
			for(int i = 0;i < Contactslist.size();i++){
				Contacts rqs = Contactslist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				Class<?> c = rqs.getClass();
				Field[] field = c.getDeclaredFields();
				for (int j = 0; j < field.length; j++) {
					Field f = field[j];
					f.setAccessible(true);
					String objName = f.getName();
					// Each field name becomes the column and its getter result becomes the value.
					// The cast needs each getter to return a String or null.
					String objValue = (String) Utils.invokeGetterMethod(rqs, objName);
					fileds.put(objName, objValue);
				}
				Location_DBHelper.getDBHelper().inster(
						ContactsConstants.TableName.TABLE_CONTACTS, fileds);
			}
		}
	}

	/**
	 * 清空表后插入一条数据
	 * 
	 * @param rqs
	 *            联系人对象
	 */
	public static void insterContactsTbl(Contacts rqs) {
		// The delete runs even when rqs is null.
		deleteContacts();
		if(rqs!=null){
			Map<String, String> fileds = new HashMap<String, String>();
			Class<?> c = rqs.getClass();
			Field[] field = c.getDeclaredFields();
			for (int i = 0; i < field.length; i++) {
				Field f = field[i];
				f.setAccessible(true);
				String objName = f.getName();
				String objValue = (String) Utils.invokeGetterMethod(rqs, objName);
				fileds.put(objName, objValue);
			}
			// The boolean from inster is written to the verbose log and is not passed back to the
			// caller.
			boolean result = Location_DBHelper.getDBHelper().inster(
					ContactsConstants.TableName.TABLE_CONTACTS, fileds);
			Log.v("存数据",result + "");
		}
		
	}
	
	/**
	 * 获取本地联系人列表
	 */
	public static ArrayList<Contacts> getContactslist(String where) {
		ArrayList<Contacts> resultList = new ArrayList<Contacts>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		try {
			// This instance only supplies the class whose field names become the query columns.
			Contacts contacts = Contacts.class.newInstance();
			Class<?> c = contacts.getClass();
			Field[] field = c.getDeclaredFields();
			for(int i = 0;i < field.length; i++){
				Field f = field[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			// where is handed to the helper unchanged, so callers must build and quote it
			// themselves. In this file such strings begin with the where keyword.
			result = Location_DBHelper.getDBHelper().query(
					ContactsConstants.TableName.TABLE_CONTACTS, columns, where,
					null, orderBy);
			
			// Each row gets a new Contacts. Every field is set through its one-String setter with
			// the row's value, which is null for a column absent from the map.
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				contacts = new Contacts();
				c = contacts.getClass();
				field = c.getDeclaredFields();
				for(int j = 0;j < field.length; j++){
					Field f = field[j];
					f.setAccessible(true);
					String fieldName = f.getName();
					Log.i("fieldName", fieldName);
					Class[] paramTypes={String.class};
					Utils.invokeSetterMethod(contacts, fieldName, resultInfo.get(fieldName),paramTypes);
				}
				resultList.add(contacts);
			}

		} catch (Exception e) {
			// Any failure is printed, and the list built so far is returned, possibly empty.
			e.printStackTrace();
		}
		return resultList;
	}

	
	public static Contacts getContactsInfo(String where){
		Contacts rqs = new Contacts();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		try {
			Contacts contacts = Contacts.class.newInstance();
			Class<?> c = contacts.getClass();
			Field[] field = c.getDeclaredFields();
			for(int i = 0;i < field.length; i++){
				Field f = field[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			result = Location_DBHelper.getDBHelper().query(
					ContactsConstants.TableName.TABLE_CONTACTS, columns, where,
					null, orderBy);
			
			// Every row is written into the same rqs, so with several matches the last row's
			// values win. For example, rows with seq 1 then 2 leave seq 2. With no match the
			// freshly constructed Contacts is returned.
			for (int i = 0; i < result.size(); i++) {
				 Map<String, String> resultInfo = result.get(i);
				c = rqs.getClass();
				field = c.getDeclaredFields();
				for(int j = 0;j < field.length; j++){
					Field f = field[j];
					f.setAccessible(true);
					String fieldName = f.getName();
					Log.i("fieldName", fieldName);
					Class[] paramTypes={String.class};
					Utils.invokeSetterMethod(rqs, fieldName, resultInfo.get(fieldName),paramTypes);
				}
			}

		} catch (Exception e) {
			// A failure is printed, and rqs is returned with whatever values were set before it.
			e.printStackTrace();
		}
		return rqs;
	}

 	public static void updateContacts(Contacts contacts) {
	}
 	
 	public static void updateContactsForLatestTime(Contacts contacts) {
 		Map<String, String> updateFileds = new HashMap<String, String>();
	}
 	
 	/**
	 * 删除表中全部数据
	 */
	public static boolean deleteContacts() {
		boolean result = Location_DBHelper.getDBHelper().delete(
				ContactsConstants.TableName.TABLE_CONTACTS, "");
		return result;
	}
	
	
	/** 
	 * 获取起始时间
	 */
	public static String getStartTime(String workNumber,String userNum) {
		// Returns "" when no row matches or the query fails. When a row is found, it is read into
		// a Contacts object and its startTime column is returned.
		String startTime = null;
		// String.valueOf turns a null argument into the text null, so a null workNumber matches
		// workNumber='null'. A value such as a'b is quoted as 'a''b'.
		String where = " where workNumber='"+String.valueOf(workNumber).replace("'", "''")+"' and userNum='"+String.valueOf(userNum).replace("'", "''")+"'";
		// Only the first row of this descending updateTime order is read.
		String orderBy = "order by updateTime desc";
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		ArrayList<String> columns = new ArrayList<String>();
		try {
			Contacts contacts = Contacts.class.newInstance();
			Class<?> c = contacts.getClass();
			Field[] field = c.getDeclaredFields();
			for(int i = 0;i < field.length; i++){
				Field f = field[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			result = Location_DBHelper.getDBHelper().query(
					ContactsConstants.TableName.TABLE_CONTACTS, columns, where,
					null, orderBy);
			if(result.size()>0){
				Map<String, String> resultInfo = result.get(0);
				// The value is taken straight from the row map, so a row without a startTime value
				// yields null rather than an empty string.
				startTime = resultInfo.get("startTime");
				contacts = new Contacts();
				c = contacts.getClass();
				field = c.getDeclaredFields();
				for(int j = 0;j < field.length; j++){
					Field f = field[j];
					f.setAccessible(true);
					String fieldName = f.getName();
					Log.i("fieldName", fieldName);
					Class[] paramTypes={String.class};
					Utils.invokeSetterMethod(contacts, fieldName, resultInfo.get(fieldName),paramTypes);
				}
			}else{
				startTime = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			startTime = "";
		}
		return startTime;
	}
}
