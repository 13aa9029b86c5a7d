/*
 * Keeps one metadata object as JSON in row _id 1 of t_metadata. insert creates that row, update
 * overwrites its value, and get parses it back into an EiInfo; each call works on the
 * SQLiteDatabase passed in.
 */
package com.renrirex.iplat4mandroid.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.uitls.json.EiInfo2Json;
import com.renrirex.iplat4mandroid.core.uitls.json.Json2EiInfo;

public class MetadataDAO {
	public static void insert(EiInfo info, SQLiteDatabase mDB) {
		String temp = EiInfo2Json.toJsonString(info);
		ContentValues initialValues = new ContentValues();
		// The key is fixed at 1, and _id is the primary key, so a second insert conflicts and
		// SQLiteDatabase.insert returns -1 rather than throwing.
		initialValues.put("_id", "1");
		initialValues.put("metadata_value", temp);
		mDB.insert("t_metadata", null, initialValues);
	}
	public static void delete(long id, SQLiteDatabase mDB) {
		// do nothing
	}
	public static void update(EiInfo info, SQLiteDatabase mDB) {
		String temp = EiInfo2Json.toJsonString(info);
		ContentValues value = new ContentValues();
		value.put("metadata_value", temp);
		mDB.update("t_metadata", value, "_id = ?",new String[] {"1"});
	}
	public static EiInfo get(SQLiteDatabase mDB) {
		EiInfo info = null;
		   Cursor cursor = mDB.query(true, "t_metadata", null,"_id = 1", null, null, null, null, null);
		   // Null is returned unless exactly one row matches.
		   if (cursor != null && (cursor.getCount() == 1)) {
			   cursor.moveToFirst();
			   String temp = cursor.getString (cursor.getColumnIndex("metadata_value"));
			   info = Json2EiInfo.parse(temp);
		   } 
		   cursor.close(); 
		   return info;
	}
 
	
	
}
