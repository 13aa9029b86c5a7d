/*
 * Wraps a DatabaseHelper bound to the fixed database name so callers can open it, create a table
 * from given SQL, and store, clear or read user names in that table. open must run first, since
 * the helper's shared connection is only set there.
 */
package com.renrirex.iplat4mandroid.core.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DBAdapter {
	// for DB
	private static String dbName = "iPlat4MPoc";
	private final Context context; 
	private DatabaseHelper DBHelper;
	
	
	public DBAdapter(Context ctx) { 
		this.context = ctx;
		
		DBHelper = new DatabaseHelper(context , dbName);	
	}
	

	public void open() {
		DBHelper.openDatabase();
	}
	public void CreatLoginTable (String tbName,String sql)
	{
		DBHelper.createTableWithSql(sql, tbName);
	}
	
	public void close() {
		DBHelper.closeDatabase();
	}
	//登录表操作
	
	public Boolean insertUsername(String tbName , String user_name){
		ContentValues dataDict = new ContentValues();
		dataDict.put("user_name", user_name);
		return DBHelper.insertDataWithDict(tbName , dataDict);

	}

	public boolean deleteUsername(String tbName) {
		// A null selection clears every row of the table.
		return DBHelper.deleteDataWithCondStr(tbName , null);
	}
	
	public Cursor readUsername(String tbName) {
		return DBHelper.queryDataWithCondStr(tbName , null , null);
	}
	
	
}
