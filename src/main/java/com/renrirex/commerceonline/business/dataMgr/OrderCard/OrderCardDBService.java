/*
 * Keeps three local SQLite tables: sales order cards, their material and grade sub-records, and
 * their attachment and remark records. Each table's columns come by reflection from the declared
 * fields of the matching entity class, and all are typed as text. checkTable creates a missing
 * table, or drops and recreates one that has changed; inserts read each entity through its getters
 * into a column map, and queries map each row back through setters. Where clauses are built as
 * strings with values passed through sqlLiteral, and rows are tied to a user and a card by the
 * userId and order_card_id columns.
 */
package com.renrirex.commerceonline.business.dataMgr.OrderCard;

import android.database.DatabaseUtils;
import android.util.Log;

import com.renrirex.commerceonline.annotation.BeanTarget;
import com.renrirex.commerceonline.business.entity.OrderCard;
import com.renrirex.commerceonline.business.entity.OrderCardMainInfo;
import com.renrirex.commerceonline.business.entity.OrderCardSubInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCardDBService {
	/**
	 * 
	 * 销售单卡 表
	 */
	public static class OrderCardConstants implements ImpDBConstants {

		/**
		 * These table names are used by every create, check, insert, query and delete call below.
		 */
		public class TableName {
			
			/**
			 * 销售单卡 表
			 */
			public static final String TABLE_ORDERCARD = "tbl_ordercard";
			
			/**
			 * 销售单卡 附表 材质 牌号 表
			 */
			public static final String TABLE_ORDERCARD_SUB = "table_ordercard_sub";
			
			/**
			 * 销售单卡 附表信息 附件 备注 表
			 */
			public static final String TABLE_ORDERCARD_MAIN = "table_ordercard_main";
		}

		
		/**
		 * Column lists derived once, in static blocks that run when this class is first used: one
		 * row per declared field of the entity, holding {fieldName, "text"}. Fields marked with
		 * BeanTarget are included here, although inserts and setters skip them.
		 */
		public static class TableFileds {
			public static String[][] TBL_ORDERCARD_FILEDS;
			static {

				// An instance is created only to reach its class; column order follows
				// getDeclaredFields, whose order the Java platform does not promise.
				OrderCard p = new OrderCard();
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				TBL_ORDERCARD_FILEDS = new String[f.length][2];
				for (int i = 0; i < f.length; i++) {
					Field field = f[i];
					String fieldName = field.getName();
					TBL_ORDERCARD_FILEDS[i][0] = fieldName;
					TBL_ORDERCARD_FILEDS[i][1] = "text";
				}

			}
			
			public static String[][] TBL_ORDERCARD_SUB_FILEDS;
			static {
				OrderCardSubInfo p = new OrderCardSubInfo();
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				TBL_ORDERCARD_SUB_FILEDS = new String[f.length][2];
				for (int i = 0; i < f.length; i++) {
					Field field = f[i];
					String fieldName = field.getName();
					TBL_ORDERCARD_SUB_FILEDS[i][0] = fieldName;
					TBL_ORDERCARD_SUB_FILEDS[i][1] = "text";
				}

			}
			
			
			public static String[][] TBL_ORDERCARD_MAIN_FILEDS;
			static {
				OrderCardMainInfo p = new OrderCardMainInfo();
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				TBL_ORDERCARD_MAIN_FILEDS = new String[f.length][2];
				for (int i = 0; i < f.length; i++) {
					Field field = f[i];
					String fieldName = field.getName();
					TBL_ORDERCARD_MAIN_FILEDS[i][0] = fieldName;
					TBL_ORDERCARD_MAIN_FILEDS[i][1] = "text";
				}

			}
			
		}

	}

	/**
	 * 创建表-销售单卡
	 */
	public static void createOrderCardTbl() {
		// Copies the {name, type} pairs into the map form the helper takes; the table is created
		// through the helper's auto-increment key variant.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < OrderCardConstants.TableFileds.TBL_ORDERCARD_FILEDS.length; i++) {
			fileds.put(OrderCardConstants.TableFileds.TBL_ORDERCARD_FILEDS[i][0], OrderCardConstants.TableFileds.TBL_ORDERCARD_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(OrderCardConstants.TableName.TABLE_ORDERCARD, fileds);
	}
	
	/**
	 * 创建表- 销售单卡 附表 材质 牌号
	 */
	public static void createOrderCardSubTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < OrderCardConstants.TableFileds.TBL_ORDERCARD_SUB_FILEDS.length; i++) {
			fileds.put(OrderCardConstants.TableFileds.TBL_ORDERCARD_SUB_FILEDS[i][0], OrderCardConstants.TableFileds.TBL_ORDERCARD_SUB_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(OrderCardConstants.TableName.TABLE_ORDERCARD_SUB, fileds);
	}
	
	/**
	 * 创建表-销售单卡 附表信息 附件 备注
	 */
	public static void createOrderCardMainTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < OrderCardConstants.TableFileds.TBL_ORDERCARD_MAIN_FILEDS.length; i++) {
			fileds.put(OrderCardConstants.TableFileds.TBL_ORDERCARD_MAIN_FILEDS[i][0], OrderCardConstants.TableFileds.TBL_ORDERCARD_MAIN_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(OrderCardConstants.TableName.TABLE_ORDERCARD_MAIN, fileds);
	}
	
	/**
	 * 创建销售单卡全部表
	 */
	public static void creatTable() {
		// Creates all three tables without first testing whether they exist, unlike checkTable.
		createOrderCardTbl();
		createOrderCardSubTbl();
		createOrderCardMainTbl();
	}

	/**
	 * 检查表结构，如果变化了，先删除，再重建；主表和两张附表各自检查
	 */
	public static void checkTable() {
		// Each table is handled on its own. If it is missing it is created. If it exists and
		// checkTblChg reports a change, it is dropped and recreated, which discards every stored
		// row in it. Otherwise it is left alone.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(OrderCardConstants.TableName.TABLE_ORDERCARD);
		boolean tblChg;
		if (!tblExist) {
			createOrderCardTbl();
		} else {
			tblChg = Location_DBHelper.checkTblChg(OrderCardConstants.TableName.TABLE_ORDERCARD,
					OrderCardConstants.TableFileds.TBL_ORDERCARD_FILEDS);
			if (tblChg) {
				Location_DBHelper.getDBHelper().dropTable(OrderCardConstants.TableName.TABLE_ORDERCARD);
				createOrderCardTbl();
			}
		}
		
		//table_ordercard_sub
		tblExist = Location_DBHelper.getDBHelper().tabIsExist(OrderCardConstants.TableName.TABLE_ORDERCARD_SUB);
		if (!tblExist) {
			createOrderCardSubTbl();
		} else {
			tblChg = Location_DBHelper.checkTblChg(OrderCardConstants.TableName.TABLE_ORDERCARD_SUB,
					OrderCardConstants.TableFileds.TBL_ORDERCARD_SUB_FILEDS);
			if (tblChg) {
				Location_DBHelper.getDBHelper().dropTable(OrderCardConstants.TableName.TABLE_ORDERCARD_SUB);
				createOrderCardSubTbl();
			}
		}
		
		//table_ordercard_main
		tblExist = Location_DBHelper.getDBHelper().tabIsExist(OrderCardConstants.TableName.TABLE_ORDERCARD_MAIN);
		if (!tblExist) {
			createOrderCardMainTbl();
		} else {
			tblChg = Location_DBHelper.checkTblChg(OrderCardConstants.TableName.TABLE_ORDERCARD_MAIN,
					OrderCardConstants.TableFileds.TBL_ORDERCARD_MAIN_FILEDS);
			if (tblChg) {
				Location_DBHelper.getDBHelper().dropTable(OrderCardConstants.TableName.TABLE_ORDERCARD_MAIN);
				createOrderCardMainTbl();
			}
		}
	}
	
	/**
	 * 添加销售单卡記錄
	 * 
	 * @param OrderCardInfoList
	 */
	public static void insterOrderCardTblInfo(List<OrderCard> OrderCardInfoList) {
		if (OrderCardInfoList != null) {
			for (int i = 0; i < OrderCardInfoList.size(); i++) {
				OrderCard p = OrderCardInfoList.get(i);
				//先查询是否存在已有数据
				String where = " where approve_flag= '0' and  order_card_id=" + sqlLiteral(p.getOrder_card_id())+" and userId="+sqlLiteral(p.getUserId());
				 boolean existRecord = isExistRecord(OrderCardConstants.TableName.TABLE_ORDERCARD, where);
				 if(!existRecord){
					 Map<String, String> fileds = new HashMap<String, String>();
					 Class clazz = p.getClass();
					 Field[] f = clazz.getDeclaredFields();
					 for (int j = 0; j < f.length; j++) {
					 Field field = f[j];
					 // Fields marked with BeanTarget are not stored. Every other field's getter
					 // result is cast to String, so a getter returning another type throws
					 // ClassCastException.
					 if (!isFieldHasAnnotation(field)) {
					 field.setAccessible(true);
					 String objName = field.getName();
					 String objValue = (String) Utils.invokeGetterMethod(p, objName);
					 fileds.put(objName, objValue);
					 }
					 }
					 Location_DBHelper.getDBHelper().inster(OrderCardConstants.TableName.TABLE_ORDERCARD, fileds);
				 }
			}
		}
	}
	
	/**
	 * 该表里面是否存在此条记录
	 * 
	 * @param tableName
	 * @param where
	 * @return
	 */
	public static boolean isExistRecord(String tableName, String where) {
		boolean existRecord = false;
		// A null or empty table name or where clause yields false without any query; otherwise any
		// returned row counts as a match.
		if (tableName != null && !"".equals(tableName)) {
			if (where != null && !"".equals(where)) {
				String orderBy = null;
				String[] strWhereArgs = null;
				ArrayList<Map<String, String>> result = Location_DBHelper
						.getDBHelper().query(tableName, null, where,
								strWhereArgs, orderBy);
				if (result.size() != 0) {// 如果有相同数据，则不让存储
					existRecord = true;
				}
			}
		}
		return existRecord;
	}
	
	/**
	 * 销售单卡附表記錄
	 * 
	 * @param orderCardSubInfoList
	 */
	public static void insterOrderCardSubTblInfo(List<OrderCardSubInfo> orderCardSubInfoList) {
		// Unlike the card insert, sub records go in without a duplicate check, so passing the same
		// list twice stores each record twice.
		if (orderCardSubInfoList != null) {
			for (int i = 0; i < orderCardSubInfoList.size(); i++) {
				OrderCardSubInfo p = orderCardSubInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				for (int j = 0; j < f.length; j++) {
					Field field = f[j];
					if (!isFieldHasAnnotation(field)) {
						field.setAccessible(true);
						String objName = field.getName();
						String objValue = (String) Utils.invokeGetterMethod(p, objName);
						fileds.put(objName, objValue);
					}
				}
				Location_DBHelper.getDBHelper().inster(OrderCardConstants.TableName.TABLE_ORDERCARD_SUB, fileds);
			}
		}
	}
	
	/**
	 * 销售单卡附表信息 附件 备注記錄
	 * 
	 * @param orderCardMainInfoList
	 */
	public static void insterOrderCardMainTblInfo(List<OrderCardMainInfo> orderCardMainInfoList) {
		// Also inserts every element without checking for an existing row.
		if (orderCardMainInfoList != null) {
			for (int i = 0; i < orderCardMainInfoList.size(); i++) {
				OrderCardMainInfo p = orderCardMainInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				for (int j = 0; j < f.length; j++) {
					Field field = f[j];
					if (!isFieldHasAnnotation(field)) {
						field.setAccessible(true);
						String objName = field.getName();
						String objValue = (String) Utils.invokeGetterMethod(p, objName);
						fileds.put(objName, objValue);
					}
				}
				Location_DBHelper.getDBHelper().inster(OrderCardConstants.TableName.TABLE_ORDERCARD_MAIN, fileds);
			}
		}
	}
	
	/**
	 * 查询销售单卡 主表
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<OrderCard> getOrderCardInfoList(String where) {
		ArrayList<OrderCard> resultList = new ArrayList<OrderCard>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		try {
			// The instance is made only to read its class fields; every declared field, annotated
			// or not, is requested as a column.
			OrderCard p = OrderCard.class.newInstance();
			Field[] fields = p.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			// The caller's where string is passed through unchanged, so any values in it must
			// already be escaped; an empty orderBy leaves row order to the helper.
			result = Location_DBHelper.getDBHelper().query(OrderCardConstants.TableName.TABLE_ORDERCARD, columns, where, null, orderBy);
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				OrderCard p2 = new OrderCard();
				Class c = p2.getClass();
				Field[] f = c.getDeclaredFields();
				for (int j = 0; j < f.length; j++) {
					Field field = f[j];
					if (!isFieldHasAnnotation(field)) {
						field.setAccessible(true);
						String fieldName = field.getName();
						Log.i("fieldName", fieldName);
						Class[] o = new Class[1];
						o[0] = String.class;
						// Each non-annotated field is set through its setter that takes a String;
						// a column missing from the row map passes null.
						Utils.invokeSetterMethod(p2, fieldName, resultInfo.get(fieldName), o);
					}
				}
				resultList.add(p2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 查询销售单卡 附表 材质 牌号
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<OrderCardSubInfo> getOrderCardSubInfoList(String where) {
		// Same reflection mapping as getOrderCardInfoList, applied to the sub table and
		// OrderCardSubInfo.
		ArrayList<OrderCardSubInfo> resultList = new ArrayList<OrderCardSubInfo>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		try {
			OrderCardSubInfo p = OrderCardSubInfo.class.newInstance();
			Field[] fields = p.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			result = Location_DBHelper.getDBHelper().query(OrderCardConstants.TableName.TABLE_ORDERCARD_SUB, columns, where, null, orderBy);
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				OrderCardSubInfo p2 = new OrderCardSubInfo();
				Class c = p2.getClass();
				Field[] f = c.getDeclaredFields();
				for (int j = 0; j < f.length; j++) {
					Field field = f[j];
					if (!isFieldHasAnnotation(field)) {
						field.setAccessible(true);
						String fieldName = field.getName();
						Log.i("fieldName", fieldName);
						Class[] o = new Class[1];
						o[0] = String.class;
						Utils.invokeSetterMethod(p2, fieldName, resultInfo.get(fieldName), o);
					}
				}
				resultList.add(p2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}
	
	/**
	 * 销售单卡附表信息 附件 备注
	 * 
	 * @param where
	 * @return
	 */
	public static ArrayList<OrderCardMainInfo> getOrderCardMainInfoList(String where) {
		// Same reflection mapping, applied to the main-info table and OrderCardMainInfo.
		ArrayList<OrderCardMainInfo> resultList = new ArrayList<OrderCardMainInfo>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		try {
			OrderCardMainInfo p = OrderCardMainInfo.class.newInstance();
			Field[] fields = p.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			result = Location_DBHelper.getDBHelper().query(OrderCardConstants.TableName.TABLE_ORDERCARD_MAIN, columns, where, null, orderBy);
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				OrderCardMainInfo p2 = new OrderCardMainInfo();
				Class c = p2.getClass();
				Field[] f = c.getDeclaredFields();
				for (int j = 0; j < f.length; j++) {
					Field field = f[j];
					if (!isFieldHasAnnotation(field)) {
						field.setAccessible(true);
						String fieldName = field.getName();
						Log.i("fieldName", fieldName);
						Class[] o = new Class[1];
						o[0] = String.class;
						Utils.invokeSetterMethod(p2, fieldName, resultInfo.get(fieldName), o);
					}
				}
				resultList.add(p2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}
	
	

	/**
	 * 更新已审批的销售单卡
	 * 
	 * @param p
	 */
	public static void updateOrderCard(OrderCard p) {
		Map<String, String> updateFileds = new HashMap<String, String>();
		// Marks every row for this card and user as approved. After this, insterOrderCardTblInfo
		// no longer treats the card as a duplicate, and deleteOrderCard no longer removes it.
		updateFileds.put("approve_flag", "1");// 表示已经审批了
		boolean i = Location_DBHelper
				.getDBHelper()
				.update(OrderCardConstants.TableName.TABLE_ORDERCARD, updateFileds,
						" where order_card_id=" + sqlLiteral(p.getOrder_card_id())+" and userId="+sqlLiteral(p.getUserId()));
		// The helper's result is only logged and is not returned to the caller.
		Log.i("update OrderCard", String.valueOf(i));

	}
	

	/**
	 * 删除未审批的销售单卡
	 * 
	 * @param userId
	 */
	public static void deleteOrderCard(String userId) {
		// Removes only this user's unapproved cards; rows set to '1' by updateOrderCard stay.
		Location_DBHelper.getDBHelper().delete(OrderCardConstants.TableName.TABLE_ORDERCARD,
				" where userId=" + sqlLiteral(userId)+" and approve_flag='0'");
	}
	
	/**
	 * 根据单卡id删除
	 * 
	 * @param userId
	 * @param card_id
	 */
	public static void deleteOrderCardByCardId(String userId,String card_id) {
		// Deletes the card whatever its approve_flag value.
		Location_DBHelper.getDBHelper().delete(OrderCardConstants.TableName.TABLE_ORDERCARD,
				" where userId=" + sqlLiteral(userId) +" and order_card_id="+sqlLiteral(card_id));
	}
	
	/**
	 * 删除销售单卡 附表 材质 牌号
	 * 
	 * @param userId
	 * @param order_card_id
	 */
	public static void deleteOrderCardSubInfo(String userId,String order_card_id) {
		// Sub and main-info records are removed by their own methods; deleting a card row leaves
		// them in place.
		Location_DBHelper.getDBHelper().delete(OrderCardConstants.TableName.TABLE_ORDERCARD_SUB,
				" where userId=" + sqlLiteral(userId)+" and order_card_id=" +sqlLiteral(order_card_id));
		
		
	}
	/**
	 * 删除销售单卡 附表 信息 附件 备注
	 * 
	 * @param userId
	 * @param order_card_id
	 */
	public static void deleteOrderCardMainInfo(String userId,String order_card_id) {
		Location_DBHelper.getDBHelper().delete(OrderCardConstants.TableName.TABLE_ORDERCARD_MAIN,
				" where userId=" + sqlLiteral(userId)+" and order_card_id=" +sqlLiteral(order_card_id));
	}

	private static String sqlLiteral(String value) {
		// sqlEscapeString wraps the text in single quotes and doubles any inner ones, e.g. ab'c
		// becomes 'ab''c'. A null argument becomes the literal 'null', which matches the stored
		// text null, not SQL NULL.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public static void updateOrderCardForLatestTime(OrderCard p) {
		Map<String, String> fileds = new HashMap<String, String>();
		 
	}
	
	/**
	 * 判断字段是否有 @BeanTarget 注解，有则说明该字段在javaBean、数据库、webservice中不能用到
	 * 
	 * @param field
	 * @return
	 */
	public static boolean isFieldHasAnnotation(Field field) {
		boolean result = false;
		// Any BeanTarget annotation, whatever its values, marks the field as excluded.
		BeanTarget bt = field.getAnnotation(BeanTarget.class);
		if (bt != null) {
			result = true;
		}
		return result;
	}
	
	

}
