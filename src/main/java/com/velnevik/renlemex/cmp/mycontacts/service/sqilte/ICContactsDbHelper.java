/*
 * Opens a SQLite file per user by putting the cached user id in front of the base file name, so
 * each user id has its own contacts database. onCreate creates the public-account table. onUpgrade
 * drops and recreates that table, so any version bump discards its stored rows.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.sqilte;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnevik.renlemex.utils.CacheUtil;

/**
 * description: 功能描述 通讯录模块数据库文件
 */
public class ICContactsDbHelper extends SQLiteOpenHelper {
	/**
	 * 数据库名
	 */
	public static final String CONTACTS_DB_NAME = "contacts_sqlite.db";

	/**
	 * 版本号
	 */
	public static final int VERSION = 1;

	public ICContactsDbHelper(Context context) {
		super(context, CacheUtil.getInstance().getUserId() + "_" + CONTACTS_DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(ICContactsTableConfig.SQL_DROP);
		onCreate(db);
	}

	private void createTable(SQLiteDatabase db) {
		db.execSQL(ICContactsTableConfig.SQL_CREATE);
	}
}
