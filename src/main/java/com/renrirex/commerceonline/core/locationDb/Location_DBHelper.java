package com.renrirex.commerceonline.core.locationDb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The app's local database (DBService.DB_NAME): one shared helper opened by DBService.checkTmsDB.
 * Where, group and order texts carry their own keywords (" where ...", " order by ..."); a row is
 * returned as a map from column name to text whose keys match in any case.
 */
public class Location_DBHelper {
	private static final String TAG = "Location_DBHelper";
	/** the key column that creadTableAutoincrementKey adds to each table */
	private static final String KEY_COLUMN = "_id";
	private static Location_DBHelper dbHelper;
	public SQLiteDatabase lct_Database;

	Location_DBHelper(SQLiteDatabase database) {
		this.lct_Database = database;
	}

	public static Location_DBHelper getDBHelper() {
		return dbHelper;
	}

	public static boolean exist(Context context, String dbName) {
		return context.getDatabasePath(dbName).exists();
	}

	/** the database of that name, opened (or made) unless it is the one open already */
	public static Location_DBHelper openDatabase(Context context, String dbName) {
		String path = context.getDatabasePath(dbName).getPath();
		if (dbHelper == null || dbHelper.lct_Database == null || !dbHelper.lct_Database.isOpen()
				|| !path.equals(dbHelper.lct_Database.getPath())) {
			dbHelper = new Location_DBHelper(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
		}
		return dbHelper;
	}

	public static boolean deleteDB(Context context, String dbName) {
		if (dbHelper != null) {
			dbHelper.closeDB();
		}
		return context.deleteDatabase(dbName);
	}

	/** true when the stored table's columns differ from the given {name, type} list */
	public static boolean checkTblChg(String tableName, String[][] fields) {
		Set<String> stored = new HashSet<String>();
		Cursor cursor = dbHelper.lct_Database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
		try {
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name")).toUpperCase();
				if (!KEY_COLUMN.equalsIgnoreCase(name)) {
					stored.add(name);
				}
			}
		} finally {
			cursor.close();
		}
		Set<String> given = new HashSet<String>();
		for (String[] field : fields) {
			given.add(field[0].toUpperCase());
		}
		return !stored.equals(given);
	}

	public void closeDB() {
		if (lct_Database != null && lct_Database.isOpen()) {
			lct_Database.close();
		}
	}

	public boolean tabIsExist(String tableName) {
		if (tableName == null) {
			return false;
		}
		Cursor cursor = lct_Database.rawQuery(
				"select count(*) from sqlite_master where type='table' and name=?", new String[] { tableName.trim() });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	public void creadTableAutoincrementKey(String tableName, Map<String, String> fields) {
		StringBuilder sql = new StringBuilder("create table if not exists " + tableName + " (" + KEY_COLUMN
				+ " integer primary key autoincrement");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			sql.append(", ").append(field.getKey()).append(' ').append(field.getValue());
		}
		lct_Database.execSQL(sql.append(')').toString());
	}

	public void dropTable(String tableName) {
		lct_Database.execSQL("drop table if exists " + tableName);
	}

	public boolean inster(String tableName, Map<String, String> fields) {
		ContentValues values = new ContentValues();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			values.put(field.getKey(), field.getValue());
		}
		return lct_Database.insert(tableName, null, values) != -1;
	}

	public boolean update(String tableName, Map<String, String> fields, String where) {
		StringBuilder sql = new StringBuilder("update " + tableName + " set ");
		Object[] args = new Object[fields.size()];
		int i = 0;
		for (Map.Entry<String, String> field : fields.entrySet()) {
			sql.append(i == 0 ? "" : ", ").append(field.getKey()).append("=?");
			args[i++] = field.getValue();
		}
		try {
			lct_Database.execSQL(sql.append(' ').append(text(where)).toString(), args);
			return true;
		} catch (Exception e) {
			Log.e(TAG, "update " + tableName, e);
			return false;
		}
	}

	public boolean delete(String tableName, String where) {
		try {
			lct_Database.execSQL("delete from " + tableName + " " + text(where));
			return true;
		} catch (Exception e) {
			Log.e(TAG, "delete " + tableName, e);
			return false;
		}
	}

	/**
	 * The rows of the table: the columns (all when none are given), the where clause, then the fourth
	 * argument as the callers give it (a group-by clause as text, or the values of the where clause's
	 * "?" as a list or array), then the order-by clause.
	 */
	public ArrayList<Map<String, String>> query(String tableName, List<String> columns, String where,
			Object groupByOrArgs, String orderBy) {
		String groupBy = groupByOrArgs instanceof String ? (String) groupByOrArgs : "";
		String[] selectionArgs = null;
		if (groupByOrArgs instanceof List) {
			selectionArgs = ((List<?>) groupByOrArgs).toArray(new String[0]);
		} else if (groupByOrArgs instanceof String[]) {
			selectionArgs = (String[]) groupByOrArgs;
		}
		return query("select " + columnList(columns) + " from " + tableName + " " + text(where) + " " + groupBy + " "
				+ text(orderBy), selectionArgs);
	}

	public ArrayList<Map<String, String>> query(String sql) {
		return query(sql, null);
	}

	/** the first column list over the rows that where picks, then the second over the whole table */
	public ArrayList<Map<String, String>> queryUnionAll(String tableName, List<String> columns1,
			List<String> columns2, String where) {
		return query("select " + columnList(columns1) + " from " + tableName + " " + text(where)
				+ " union all select " + columnList(columns2) + " from " + tableName, null);
	}

	/** the largest value of the column, or "" when the table has none */
	public String getMaxValue(String tableName, String column) {
		Cursor cursor = lct_Database.rawQuery("select max(" + column + ") from " + tableName, null);
		try {
			String value = cursor.moveToFirst() ? cursor.getString(0) : null;
			return value == null ? "" : value;
		} finally {
			cursor.close();
		}
	}

	private ArrayList<Map<String, String>> query(String sql, String[] selectionArgs) {
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		Cursor cursor = lct_Database.rawQuery(sql, selectionArgs);
		try {
			while (cursor.moveToNext()) {
				Map<String, String> row = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				rows.add(row);
			}
		} finally {
			cursor.close();
		}
		return rows;
	}

	private static String columnList(List<String> columns) {
		if (columns == null || columns.isEmpty()) {
			return "*";
		}
		StringBuilder list = new StringBuilder();
		for (String column : columns) {
			list.append(list.length() == 0 ? "" : ", ").append(column);
		}
		return list.toString();
	}

	private static String text(String clause) {
		return clause == null ? "" : clause;
	}
}
