/*
 * Caches listAll objects in a local SQLite table whose columns come from reflection over listAll's
 * declared fields, every one typed text. Writes read each field through its getter into a
 * name-to-value map for Location_DBHelper.inster. Reads ask for the same column names and push
 * each value back through a String-taking setter. creatTable is for a first run; checkTable is for
 * later runs and rebuilds the table when the field list no longer matches it. Deletes are limited
 * to the user returned by Utils.getUserId for ExitApplication.context.
 */
package com.renrirex.commerceonline.navigation.homepage.dataMgr;

import android.database.DatabaseUtils;
import android.util.Log;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.navigation.homepage.entity.listAll;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播数据库部分
 * 
 *
 */
public class ShouYeLunBoDBService {
	
	/* ***********************************************************************
	 * create table
	 */
	/**
	 * 创建联系人表
	 * 
	 * @category create contactsTbl
	 */
	public static void createContactsTbl() {
		// A HashMap keeps no order, so the columns reach the helper in no fixed order, not in the
		// order of the field array.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++) {
			fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0],
					ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
		}
		// The table gets an auto-increment key plus one text column for each declared field of
		// listAll.
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				ContactsConstants.TableName.TABLE_CONTACTS, fileds);
	}
	/* ***********************************************************************
	 * create table end
	 */

	
	/*
	 * 建表，表会创建在DBHelper方法中的指定的可写数据库中
	 *
	 * @category all tables
	 */
	public static void creatTable() {
		createContactsTbl();
	}

	/*
	 * 非初次建表 检查表，如果表存在并且和设定值相符则保持不变；如果表存在但是和设定值不符则删除后重新创建表
	 * 如果表在数据库中不存在则直接建表
	 *
	 * @category all tables
	 */
	public static void checkTable() {
		// When listAll gains or loses a field, checkTblChg is asked whether the table differs; if
		// it does, the table is dropped with all cached rows and then rebuilt empty.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				ContactsConstants.TableName.TABLE_CONTACTS);
		if (!tblExist) {
			createContactsTbl();
		} else if (Location_DBHelper.checkTblChg(ContactsConstants.TableName.TABLE_CONTACTS,
				ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS)) {
			Location_DBHelper.getDBHelper().dropTable(ContactsConstants.TableName.TABLE_CONTACTS);
			createContactsTbl();
		}
	}

	/*
	 * 联系人表各自操作信息
	 * 
	 * @category contactsTbl
	 */
	public static void instercontactsTblInfo(List<listAll> contactsInfoList) {

		// A null list is ignored and an empty list inserts nothing; each element becomes a
		// separate insert.
		if (contactsInfoList != null) {
			listAll contactsInfo = null;
			for (int i = 0; i < contactsInfoList.size(); i++) {
				contactsInfo = contactsInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				 Class clazz = contactsInfo.getClass();
				 // getDeclaredFields returns the private fields of the runtime class but not
				 // inherited ones, so only those become columns.
				 Field[] f = clazz.getDeclaredFields();
				 for (int j = 0; j < f.length; j++) { //遍历所有属性
				     Field field = f[j];
				     field.setAccessible(true); //设置些属性是可以访问的
				     String objName ="" + field.getName();
				     // The cast means a getter that returns a non-String value throws
				     // ClassCastException here, while a null result is stored as null.
				     String objValue = (String) Utils.invokeGetterMethod(contactsInfo, objName);
				     fileds.put(objName, objValue);
				    }
				Location_DBHelper.getDBHelper().inster(ContactsConstants.TableName.TABLE_CONTACTS,
						fileds);
			}
		}

	}

	/**
	 * Single-record insert. Unlike the list overload, the getter result is turned into text by
	 * concatenation, so a null value is stored as the text "null" and getters of any type work.
	 */
	public static void instercontactsTblInfo(listAll contacts) {
		if (contacts != null) {
			Map<String, String> fileds = new HashMap<String, String>();
			 Class clazz = contacts.getClass();
			 Field[] f = clazz.getDeclaredFields();
			 for (int j = 0; j < f.length; j++) { //遍历所有属性
			     Field field = f[j];
			     field.setAccessible(true); //设置些属性是可以访问的
			     String objName ="" + field.getName();
			     String objValue = "" + Utils.invokeGetterMethod(contacts, objName);
			     fileds.put(objName, objValue);
			    }
			boolean result=Location_DBHelper.getDBHelper().inster(ContactsConstants.TableName.TABLE_CONTACTS,
					fileds);
			System.out.println("insert:" + result);
		}
	}

	/**
	 * Removes the current user's rows whose worknumber equals contact.getId(). Both values are
	 * quoted as SQL string literals, and the clause text passed to the helper starts with the
	 * keyword where.
	 */
	public static void deleteContacts(listAll contact) {
		Location_DBHelper.getDBHelper().delete(
				ContactsConstants.TableName.TABLE_CONTACTS,
				" where userId=" + DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context)))
						+ " and worknumber=" + DatabaseUtils.sqlEscapeString(String.valueOf(contact.getId())));
	}

	public static void deleteAllContactsSearchCache() {
		// Clears every cached row of the current user only; rows of other users stay.
		Location_DBHelper.getDBHelper().delete(
				ContactsConstants.TableName.TABLE_CONTACTS,
				" where userId=" + DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context))));

	}

	/**
	 * The where text is passed through unchanged and orderBy is empty, so callers put any ordering
	 * inside where. If any step throws, the exception is printed and the rows built so far are
	 * returned, so the result may be partial or empty.
	 */
	public static ArrayList<listAll> getcontactsInfoList(String where) {
		ArrayList<listAll> resultList = new ArrayList<listAll>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		Field[] fields;
		Map<String, String> resultInfo;
		
		try {
			// newInstance needs an accessible no-argument constructor; if it fails, the catch
			// returns an empty list.
			fields = listAll.class.newInstance().getClass()
					.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			result = Location_DBHelper.getDBHelper().query(
					ContactsConstants.TableName.TABLE_CONTACTS, columns, where, null, orderBy);
			for (int i = 0; i < result.size(); i++) {
				resultInfo = result.get(i);
				listAll item = new listAll();
				Class clazz = item.getClass();
				Field[] f = clazz.getDeclaredFields();
				for (int j = 0; j < f.length; j++) { //遍历所有属性
				     Field field = f[j];
				     field.setAccessible(true); //设置些属性是可以访问的
				     String fieldName = field.getName();
				     Log.i("fieldName", fieldName);
				     Class[] paramTypes = new Class[1];
				     paramTypes[0]= String.class;
				     // Each field is expected to have a setter taking one String; the value is the
				     // row's entry for that column, or null if the column is absent.
				     Utils.invokeSetterMethod(item, fieldName, resultInfo.get(fieldName), paramTypes);
				}
				resultList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/* *****************************************************************************
	 * table contacts
	 */
	public static class ContactsConstants implements ImpDBConstants {
		public class TableName {
			public static final String TABLE_CONTACTS = "tbl_contacts_lunbo";
		}

		public static class TableFileds {
			public static String[][] TBL_CONTACTS_FILEDS;
			static {
			// Runs once, when TableFileds is first used, and builds one name-and-"text" pair per
			// declared field; for a class with three fields this gives a 3×2 array.
			listAll p = new listAll();
			//获取得到实体对象中的属性
			Class clazz = p.getClass();
			Field[] f = clazz.getDeclaredFields();
			//封装表二维数组属性
			String[][] arr = new String[f.length][2];
			//遍历获得的属性
			for (int i = 0; i < f.length; i++) { 
			//属性的名称
			Field field = f[i];
			String fieldName = field.getName();
			     arr[i][0] = fieldName;
			     arr[i][1] = "text";
			    }
			TBL_CONTACTS_FILEDS=arr;


			}

		}
	}
	/* **************************************************************
	 * table contacts end
	 */

}
