/*
 * Keeps a local table of CustomerOrgan records whose columns are the seven fields declared in
 * CustomerOrgan. checkTable creates the table, or drops and rebuilds it when checkTblChg reports a
 * changed layout. The insert methods turn a CustomerOrgan into a name-to-text map through its
 * getters, and getcontactsInfoList queries with a caller-built where clause and rebuilds objects
 * through their setters. Deletes are limited to rows whose userId equals the current
 * Utils.getUserId value.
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

	public class CompanyListDBService {

		public static class ContactsConstants implements ImpDBConstants {
			 public class TableName {
				 public static final String TABLE_CONTACTS = "tbl_list_company";
			 }
			 public static class TableFileds {
				 /**
				  * Each row is {column name, "text"}; the static block fills it once, and both
				  * table creation and checkTblChg read it.
				  */
				 public static String[][] TBL_CONTACTS_FILEDS;

				 static {
					 // one text column per declared field of CustomerOrgan
					 CustomerOrgan p=new CustomerOrgan();
					 Class clazz=p.getClass();
					 // Building the CustomerOrgan above runs its userId initialiser, so
					 // Utils.getUserId(ExitApplication.context) is called the first time
					 // TableFileds is used; getDeclaredFields lists only CustomerOrgan's own
					 // fields, in no guaranteed order.
					 Field[] f=clazz.getDeclaredFields();
					 String[][] arr = new String[f.length][2];
					 for (int i=0;i<f.length;i++)
					 {
					    Field field=f[i];
					    String fieldName=field.getName();
					    arr[i][0]=fieldName;
					    arr[i][1]="text";
					 }
					    TBL_CONTACTS_FILEDS=arr;
				 }
			}
		}

		public static void createContactsTbl() {
			// Columns are keyed by name in a HashMap, so they reach creadTableAutoincrementKey in
			// no fixed order.
			Map<String, String> fileds = new HashMap<String, String>();
			for (int i = 0; i < ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++) {
				fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0],
						ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
			}
			Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
					ContactsConstants.TableName.TABLE_CONTACTS, fileds);
		};
		public static void creatTable() {
			createContactsTbl();
		};

		public static void checkTable() {
			boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
					ContactsConstants.TableName.TABLE_CONTACTS);
			if (!tblExist) {
				createContactsTbl();
			} else {
				// The table is dropped and recreated only when checkTblChg reports a difference
				// from the field table, and nothing is copied across from the old table.
				boolean chg = Location_DBHelper.checkTblChg(
						ContactsConstants.TableName.TABLE_CONTACTS, ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS);
				if (chg) {
					Location_DBHelper.getDBHelper().dropTable(
							ContactsConstants.TableName.TABLE_CONTACTS);
					createContactsTbl();
				}
			}
		}

		/**
		 * A null list is skipped and an empty one does nothing; each element is inserted on its
		 * own and must not be null, since getClass is called on it.
		 */
		public static void instercontactsTblInfo(List<CustomerOrgan> contactsInfoList) {
			if (contactsInfoList != null) {
				for (int i = 0; i < contactsInfoList.size(); i++) {
					CustomerOrgan p = contactsInfoList.get(i);
					Map<String, String> fileds = new HashMap<String, String>();
					Class clazz = p.getClass();
					Field[] f = clazz.getDeclaredFields();
					for (int j = 0; j < f.length; j++) {
						Field field = f[j];
						field.setAccessible(true);
						// "" + a null getter result yields the text "null", so an unset field such
						// as companysx is passed on as that four-letter text.
						String objName = "" + field.getName();
						String objValue = ""
								+ Utils.invokeGetterMethod(p, objName);
						fileds.put(objName, objValue);
					}
					Location_DBHelper.getDBHelper().inster(
							ContactsConstants.TableName.TABLE_CONTACTS, fileds);
				}
			}

		}
		public static void instercontactsTblInfo(CustomerOrgan contacts) {
			if (contacts != null) {
					Map<String, String> fileds = new HashMap<String, String>();
					Class clazz = contacts.getClass();
					Field[] f = clazz.getDeclaredFields();
					for (int j = 0; j < f.length; j++) {
						Field field = f[j];
						field.setAccessible(true);
						String objName = "" + field.getName();
						String objValue = ""
								+ Utils.invokeGetterMethod(contacts, objName);
						fileds.put(objName, objValue);
					}
					// The boolean from inster is only printed; callers get nothing back.
					boolean result=Location_DBHelper.getDBHelper().inster(
							ContactsConstants.TableName.TABLE_CONTACTS, fileds);
					System.out.println("insert:"+result);
			}

		}

		public static void deleteContacts(CustomerOrgan contact) {
			// Removes the current user's rows with this companyid; both values go through
			// quoteValue before being spliced into the where text.
			Location_DBHelper.getDBHelper().delete(
					ContactsConstants.TableName.TABLE_CONTACTS,
					" where userId='"+quoteValue(Utils.getUserId(ExitApplication.context))+"' and companyid='" + quoteValue(contact.getCompanyid()) + "'");
		}

		/**
		 * Doubles each single quote so the value stays one SQL string literal, e.g. a'b becomes
		 * a''b; a null value turns into the text "null" through String.valueOf.
		 */
		private static String quoteValue(String value) {
			return String.valueOf(value).replace("'", "''");
		}

		public static void deleteAllContactsSearchCache() {
			// Clears every row of the current user in this table, whatever its companyid.
			Location_DBHelper.getDBHelper().delete(
					ContactsConstants.TableName.TABLE_CONTACTS,
					" where userId='"+Utils.getUserId(ExitApplication.context)+"'");
		}



		/**
		 * where goes straight to query, so it must carry its own leading "where" and any "order
		 * by", as CompanyListDataMgr does; orderBy here stays empty.
		 */
		public static ArrayList<CustomerOrgan> getcontactsInfoList(
				String where) {
			ArrayList<CustomerOrgan> resultList = new ArrayList<CustomerOrgan>();
			ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
			String groupBy = null;
			String orderBy = "";
			ArrayList<String> columns = new ArrayList<String>();
			try {
				// Any exception here, in the query or in a setter is printed and the rows gathered
				// so far are returned, so a failure looks like fewer or no results.
				CustomerOrgan p = CustomerOrgan.class.newInstance();
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				for (int i = 0; i < f.length; i++) {
					Field field = f[i];
					field.setAccessible(true);
					String fieldName = field.getName();
					columns.add(fieldName);
				}
				// Requests one column per declared field, the same names the table was built from.
				result = Location_DBHelper.getDBHelper().query(
						ContactsConstants.TableName.TABLE_CONTACTS, columns, where, groupBy,
						orderBy);

				for (int i = 0; i < result.size(); i++) {
					Map<String, String> resultInfo = result.get(i);
					CustomerOrgan temp = new CustomerOrgan();
					Class c = temp.getClass();
					Field[] frr = c.getDeclaredFields();
					for (int m = 0; m < frr.length; m++) {
						Field field = frr[m];
						field.setAccessible(true);
						String fieldName = field.getName();
						Log.i("fieldName", fieldName);
						// A column absent from the row map gives "" + null, the text "null", which
						// is handed to a setter looked up with a single String parameter.
						Utils.invokeSetterMethod(temp, "" + fieldName, ""
								+ resultInfo.get(fieldName), new Class[] { java.lang.String.class });
					}
					resultList.add(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultList;

		}

	}
