/*
 * Stores push messages in the local table tbl_pushmsg through Location_DBHelper, mapping each
 * declared field of PushMsg to a text column of the same name by reflection. The column list is
 * built once, when PushMsgConstants.TableFileds loads, and creatTable or checkTable uses it to
 * create the table, or to drop and rebuild it when checkTblChg reports a change. Inserts and
 * updates read every field through its getter and store the values by field name. Queries turn
 * each returned row back into a PushMsg through the matching setters.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.customerInfo.entity.PushMsg;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作
 */
public class PushMsgDBService{

	
	public static class PushMsgConstants  implements ImpDBConstants {
		public class TableName {
			public static final String TABLE_PUSHMSG = "tbl_pushmsg";
		}

		public static class TableFileds {
			// 每个字段一行：字段名、字段类型
			public static String[][] TBL_PUSHMSG_FILEDS;
			static{
				PushMsg  p = new PushMsg();
						
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				// One row per declared PushMsg field, holding the name and then the type "text",
				// so every column is text; the row order follows getDeclaredFields, which Java
				// does not fix.
				String[][] arr = new String[f.length][2];
				for (int i = 0; i < f.length; i++) {
					Field field = f[i];
					String fieldName = field.getName();
					arr[i][0] = fieldName;
					arr[i][1] = "text";
				}
				TBL_PUSHMSG_FILEDS = arr;
			}
		}
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Neil
		// becomes O''Neil; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	public static void createPushMsgTbl() {
		// Copies the name/type pairs into a map keyed by column name, so the column order is not
		// kept.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < PushMsgConstants.TableFileds.TBL_PUSHMSG_FILEDS.length; i++) {
			fileds.put(PushMsgConstants.TableFileds.TBL_PUSHMSG_FILEDS[i][0],
					PushMsgConstants.TableFileds.TBL_PUSHMSG_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_pushmsg", fileds);
	}

	/**
	 * 创建推送消息列表
	 */
	public static void creatTable(){
		createPushMsgTbl();
	}
	
	/**
	 * 检查表结构是否改变
	 */
	public static void checkTable(){
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist( PushMsgConstants.TableName.TABLE_PUSHMSG);
		if(!tblExist){
			createPushMsgTbl();
		}else{
			// Reached only when the table already exists; dropping and recreating it discards
			// every stored message.
			boolean chg= Location_DBHelper.checkTblChg( PushMsgConstants.TableName.TABLE_PUSHMSG, PushMsgConstants.TableFileds.TBL_PUSHMSG_FILEDS);
			if(chg){
				Location_DBHelper.getDBHelper().dropTable( PushMsgConstants.TableName.TABLE_PUSHMSG);
				createPushMsgTbl();
			}
		}
	}

	/**
	 * 插入推送消息列表
	 */
	public static void insterPushMsgTblInfo(List<PushMsg> PushMsgInfoList){
		// A null list inserts nothing; otherwise each message becomes its own insert call, in list
		// order.
		if (PushMsgInfoList != null) {
			for (int i = 0; i < PushMsgInfoList.size(); i++) {
				PushMsg p = PushMsgInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				for (int j = 0; j < f.length; j++) {
					Field field = f[j];
					field.setAccessible(true);
					String objName = field.getName();
	
					// The getter result is cast to String, so every PushMsg field needs a getter
					// returning String; any other return type fails with ClassCastException.
					String objValue = (String) Utils.invokeGetterMethod(p, objName);
	
					fileds.put(objName, objValue);
				}
				Location_DBHelper.getDBHelper().inster(PushMsgConstants.TableName.TABLE_PUSHMSG, fileds);
			}
		}
	}

	/**
	 * 通过where条件获取PushMsg列表
	 *
	 * @param where
	 * @return actual result list
	 */
	public static ArrayList<PushMsg> getPushMsgInfoList(String where) {
		ArrayList<PushMsg> resultList = new ArrayList<PushMsg>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<>();
		try {
			// The columns requested are every declared PushMsg field name, the same set the table
			// was created from; no ordering is applied.
			Field[] fields = PushMsg.class.newInstance().getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			result = Location_DBHelper.getDBHelper().query(PushMsgConstants.TableName.TABLE_PUSHMSG, columns, where, null, orderBy);
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				PushMsg p = new PushMsg();
				Class c = p.getClass();
				Field[] f2 = c.getDeclaredFields();
				for (int j = 0; j < f2.length; j++) {
					Field field = f2[j];
					field.setAccessible(true);
					String fieldName = field.getName();
					Log.i("fieldName",fieldName);
					Class[] o = new Class[1];
					o[0] = String.class;
					// Each setter is looked up with one String parameter and receives the row
					// value for that column name, or null when the row map has no such key.
					Utils.invokeSetterMethod(p, fieldName, resultInfo.get(fieldName), o);
				}
				resultList.add(p);
			}

		} catch (Exception e) {
			// Failures are only printed, and the messages built so far are still returned, so a
			// failed query gives an empty or partial list instead of an exception.
			e.printStackTrace();
		}
		return resultList;
	}
	
	/**
	 * 更新PushMsg
	 *
	 */
	public static void updatePushMsg(PushMsg p) {
		Map<String, String> updateFileds = new HashMap<String, String>();
		Class clazz = p.getClass();
		Field[] f = clazz.getDeclaredFields();
		for (int i = 0; i < f.length; i++) {
			Field field = f[i];
			String fieldName = field.getName();
			String fieldVale = (String) Utils.invokeGetterMethod(p, fieldName);
			updateFileds.put(fieldName, fieldVale);
		}
		// The row is matched on six columns together, including updateTime and msgBody, so only
		// rows whose stored values equal all six current values of p are updated.
		boolean up = Location_DBHelper.getDBHelper().update(PushMsgConstants.TableName.TABLE_PUSHMSG, updateFileds, " where " +
				"workNumber='"+ escapeSql(p.getWorkNumber())+"' and "  +
				"userNum='"+ escapeSql(p.getUserNum())+"' and "  +
				"msgType='"+ escapeSql(p.getMsgType())+"' and "  +
				"sendTime='"+ escapeSql(p.getSendTime())+"' and "  +
				"updateTime='"+ escapeSql(p.getUpdateTime())+"' and "  +
				"msgBody='"+ escapeSql(p.getMsgBody())+"'"
			);
		Log.i("update PushMsg", String.valueOf(up));
	}	
	
	/**
	 * 更新PushMsg最新更新时间
	 *
	 */
	public static void updatePushMsgForLatestTime(PushMsg p) {
		Map<String, String> updateFileds = new HashMap<String, String>();
		updateFileds.put("updateTime", p.getUpdateTime());
		// Only updateTime is written, and it goes to every row with this workNumber and userNum.
		boolean up = Location_DBHelper.getDBHelper().update(PushMsgConstants.TableName.TABLE_PUSHMSG, updateFileds, " where " +
				"workNumber='"+ escapeSql(p.getWorkNumber())+"' and "  +
				"userNum='"+ escapeSql(p.getUserNum())+"'"  
			);
		Log.i("update PushMsg", String.valueOf(up));
	}

	/**
	 * 获取最近一条消息的更新时间，没有记录时返回空串
	 */
	public static String getStartTime(String workNumber, String userNum){
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String where = " where workNumber='"+ escapeSql(workNumber)+"' and "  +
				"userNum='"+ escapeSql(userNum)+"'";
		// updateTime is a text column, so the descending order compares strings, e.g. "9" sorts
		// ahead of "10"; the first row is then taken as the latest.
		String orderBy = "order by updateTime desc";
		ArrayList<String> columns = new ArrayList<>();
		String startTime = "";
		try {
			Field[] fields = PushMsg.class.newInstance().getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				String fieldName = f.getName();
				columns.add(fieldName);
			}
			result = Location_DBHelper.getDBHelper().query("tbl_pushmsg", columns, where, null, orderBy);
			if (result.size() > 0) {
				Map<String, String> resultInfo = result.get(0);
				PushMsg p = new PushMsg();
				Class c = p.getClass();
				Field[] f2 = c.getDeclaredFields();
				for (int j = 0; j < f2.length; j++) {
					Field field = f2[j];
					field.setAccessible(true);
					String fieldName = field.getName();
					Log.i("fieldName",fieldName);
					Class[] o = {String.class};

					Utils.invokeSetterMethod(p, fieldName, resultInfo.get(fieldName), o);
				}
				startTime = p.getUpdateTime();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// An empty string is returned both when no row matches and when the query throws.
			return "";
		}
		return startTime;
	}
}
