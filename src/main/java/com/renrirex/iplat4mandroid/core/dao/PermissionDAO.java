/*
 * Stores each Permission in two tables that share one _id: t_permision holds the header fields as
 * columns, and t_permission_data holds the two EiInfo payloads as JSON text. insert writes the
 * header first and reuses its generated row id for the data row. delete, update and get address
 * both rows by that id, which parsePermission copies into the entity's ID. The query methods
 * return header fields only, while get also loads and parses the payloads; every method takes the
 * open SQLiteDatabase as an argument.
 */
package com.renrirex.iplat4mandroid.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.iplat4mandroid.common.IPlat4MPermissionStateCode;
import com.renrirex.iplat4mandroid.common.Permission;
import com.renrirex.iplat4mandroid.core.uitls.json.EiInfo2Json;
import com.renrirex.iplat4mandroid.core.uitls.json.Json2EiInfo;

import java.util.ArrayList;

public class PermissionDAO {
	public static void insert(Permission entity, SQLiteDatabase mDB) {
		// A null payload is stored as an empty string, which get treats as absent, leaving the
		// field null.
		String tempData = "";
		if (entity.PermissionData != null) {
			tempData = EiInfo2Json.toJsonString(entity.PermissionData);
		}
		String tempDataToServer = "";
		if (entity.PermissionDataToServer != null) {
			tempDataToServer = EiInfo2Json.toJsonString(entity.PermissionDataToServer);
		}
		// insert permission
		ContentValues initialValues = new ContentValues();
		initialValues.put("permission_id", entity.PermissionID);
		initialValues.put("permission_form_id", entity.PermissionFormID);
		initialValues.put("permission_type", entity.PermissionType);
		// The column name permision_type_name must match the table definition exactly, here and in
		// parsePermission.
		initialValues.put("permision_type_name", entity.PermissionTypeName);
		initialValues.put("permission_title", entity.PermissionTitle);
		initialValues.put("target_state_code", entity.TargetStateCode);
		initialValues.put("final_state_code", entity.FinalStateCode);
		initialValues.put("is_read", entity.IsRead);
		initialValues.put("is_transfer_finished", entity.IsTransferFinished);
		initialValues.put("update_time", entity.UpdateTime);
		initialValues.put("permission_info0", entity.PermissionInfo0);
		initialValues.put("permission_info1", entity.PermissionInfo1);
		initialValues.put("permission_info2", entity.PermissionInfo2);
		initialValues.put("permission_info3", entity.PermissionInfo3);
		initialValues.put("permission_info4", entity.PermissionInfo4);
		initialValues.put("permission_info5", entity.PermissionInfo5);
		initialValues.put("permission_info6", entity.PermissionInfo6);
		initialValues.put("permission_info7", entity.PermissionInfo7);
		initialValues.put("permission_info8", entity.PermissionInfo8);
		initialValues.put("permission_info9", entity.PermissionInfo9);
		// insert returns the generated _id, or -1 if the row could not be written.
		long id = mDB.insert("t_permision", null, initialValues);

		// insert permission data
		ContentValues initialValues1 = new ContentValues();
		// Reusing the header's id as this primary key is what links the two rows; get, delete and
		// update depend on it.
		initialValues1.put("_id", id);
		initialValues1.put("permission_data", tempData);
		initialValues1.put("permission_data_to_server", tempDataToServer);
		mDB.insert("t_permission_data", null, initialValues1);
	}
	/**
	 * Removes the header row and the payload row that share the id; an id that matches nothing
	 * deletes nothing.
	 */
	public static void delete(long id, SQLiteDatabase mDB) {
		mDB.delete("t_permision", "_id = ?", new String[] { String.valueOf(id) });
		mDB.delete("t_permission_data", "_id = ?", new String[] { String.valueOf(id) });
	}
	/**
	 * Rewrites every header column of the row whose _id equals entity.ID, so ID must hold the
	 * decimal row id as parsePermission sets it; if no row matches, nothing changes.
	 */
	public static void updatePermission(Permission entity, SQLiteDatabase mDB) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("permission_id", entity.PermissionID);
		initialValues.put("permission_form_id", entity.PermissionFormID);
		initialValues.put("permission_type", entity.PermissionType);
		initialValues.put("permision_type_name", entity.PermissionTypeName);
		initialValues.put("permission_title", entity.PermissionTitle);
		initialValues.put("target_state_code", entity.TargetStateCode);
		initialValues.put("final_state_code", entity.FinalStateCode);
		initialValues.put("is_read", entity.IsRead);
		initialValues.put("is_transfer_finished", entity.IsTransferFinished);
		initialValues.put("update_time", entity.UpdateTime);
		initialValues.put("permission_info0", entity.PermissionInfo0);
		initialValues.put("permission_info1", entity.PermissionInfo1);
		initialValues.put("permission_info2", entity.PermissionInfo2);
		initialValues.put("permission_info3", entity.PermissionInfo3);
		initialValues.put("permission_info4", entity.PermissionInfo4);
		initialValues.put("permission_info5", entity.PermissionInfo5);
		initialValues.put("permission_info6", entity.PermissionInfo6);
		initialValues.put("permission_info7", entity.PermissionInfo7);
		initialValues.put("permission_info8", entity.PermissionInfo8);
		initialValues.put("permission_info9", entity.PermissionInfo9);
		mDB.update("t_permision", initialValues, "_id = ?", new String[] {entity.ID});
	}
	/**
	 * The header is written first, then the payloads, as two separate statements.
	 */
	public static void update(Permission entity, SQLiteDatabase mDB) {
		updatePermission(entity, mDB);
		updatePermissionData(entity, mDB);
	}
	/**
	 * As in insert, a null payload becomes an empty string, so a cleared payload reads back as
	 * null in get.
	 */
	public static void updatePermissionData(Permission entity, SQLiteDatabase mDB) {
		String tempData = "";
		if (entity.PermissionData != null) {
			tempData = EiInfo2Json.toJsonString(entity.PermissionData);
		}
		String tempDataToServer = "";
		if (entity.PermissionDataToServer != null) {
			tempDataToServer = EiInfo2Json.toJsonString(entity.PermissionDataToServer);
		}
		ContentValues initialValues = new ContentValues();
		initialValues.put("permission_data", tempData);
		initialValues.put("permission_data_to_server", tempDataToServer);
		mDB.update("t_permission_data", initialValues, "_id = ?", new String[] {entity.ID});
	}
	public static ArrayList<Permission> query(String selection, String[] selectionArgs, String sortOrder, SQLiteDatabase mDB) {
		// Rows come back ordered by update_time descending.
		Cursor mCursor = mDB.query("t_permision", null, selection, selectionArgs, null, null, "update_time desc");
		ArrayList<Permission> result = new ArrayList<Permission>();
		// No matching rows give an empty list.
		if (mCursor != null && mCursor.getCount() >= 1) {
			mCursor.moveToFirst();
			// Walks every row and builds one Permission per row, without payloads.
			while (mCursor.isAfterLast() == false) {
				Permission temp = parsePermission(mCursor);
				result.add(temp);
				mCursor.moveToNext();
			}
		}
		mCursor.close();
		return result;
	}
	public static Permission getPermissionByPermissionID(String permissionID, SQLiteDatabase mDB) {
		// Matches the permission_id column, not _id; if several rows share the value, only the
		// first is returned.
		Cursor mCursor = mDB.query("t_permision", null, " permission_id =?", new String[] { permissionID }, null, null, null);
		Permission temp = null;
		if (mCursor != null && mCursor.getCount() >= 1) {
			mCursor.moveToFirst();
			temp = parsePermission(mCursor);
		}
		mCursor.close();
		return temp;
	}
	/**
	 * Reads the header columns of the cursor's current row and does not move the cursor. _id is
	 * read as a long and stored as a decimal string, the form the update and get methods pass back
	 * as their where argument. The two state codes are read with getInt although their columns are
	 * declared TEXT; the cursor converts numeric text to a number.
	 */
	private static Permission parsePermission(Cursor mCursor) {
		Permission result = null;
		if (mCursor != null) {
			result = new Permission();
			// parse permission
			result.ID = String.valueOf(mCursor.getLong(mCursor.getColumnIndex("_id")));
			result.PermissionID = mCursor.getString(mCursor.getColumnIndex("permission_id"));
			result.PermissionFormID = mCursor.getString(mCursor.getColumnIndex("permission_form_id"));
			result.UpdateTime = mCursor.getString(mCursor.getColumnIndex("update_time"));
			result.IsRead = mCursor.getString(mCursor.getColumnIndex("is_read"));
			result.IsTransferFinished = mCursor.getString(mCursor.getColumnIndex("is_transfer_finished"));
			result.PermissionType = mCursor.getString(mCursor.getColumnIndex("permission_type"));
			result.PermissionTypeName = mCursor.getString(mCursor.getColumnIndex("permision_type_name"));
			result.TargetStateCode = mCursor.getInt(mCursor.getColumnIndex("target_state_code"));
			result.FinalStateCode = mCursor.getInt(mCursor.getColumnIndex("final_state_code"));
			result.PermissionTitle = mCursor.getString(mCursor.getColumnIndex("permission_title"));
			result.PermissionInfo0 = mCursor.getString(mCursor.getColumnIndex("permission_info0"));
			result.PermissionInfo1 = mCursor.getString(mCursor.getColumnIndex("permission_info1"));
			result.PermissionInfo2 = mCursor.getString(mCursor.getColumnIndex("permission_info2"));
			result.PermissionInfo3 = mCursor.getString(mCursor.getColumnIndex("permission_info3"));
			result.PermissionInfo4 = mCursor.getString(mCursor.getColumnIndex("permission_info4"));
			result.PermissionInfo5 = mCursor.getString(mCursor.getColumnIndex("permission_info5"));
			result.PermissionInfo6 = mCursor.getString(mCursor.getColumnIndex("permission_info6"));
			result.PermissionInfo7 = mCursor.getString(mCursor.getColumnIndex("permission_info7"));
			result.PermissionInfo8 = mCursor.getString(mCursor.getColumnIndex("permission_info8"));
			result.PermissionInfo9 = mCursor.getString(mCursor.getColumnIndex("permission_info9"));
		} 
		return result;
	}
	/**
	 * Loads the header only, leaving the payload fields null; returns null when no row has this
	 * _id.
	 */
	public static Permission getPermission(String id, SQLiteDatabase mDB) {
		Cursor mCursor = mDB.query("t_permision", null, "_id =?", new String[] { id }, null, null, null);
		Permission temp = null;
		if (mCursor != null && mCursor.getCount() >= 1) {
			mCursor.moveToFirst();
			temp = parsePermission(mCursor);
		}
		mCursor.close();
		return temp;
	}
	/**
	 * Returns null when no header row exists. Otherwise it adds the payloads from the data row
	 * with the same id, parsing each non-empty JSON string and leaving an empty or null one as a
	 * null field.
	 */
	public static Permission get(String id, SQLiteDatabase mDB) {
		Permission result = getPermission(id, mDB);
		
		if (result != null) {
			Cursor mCursor = mDB.query("t_permission_data", null, "_id =?", new String[] { String.valueOf(id) }, null, null, null);
			
			if (mCursor != null && mCursor.getCount() >= 1) {
				mCursor.moveToFirst();
				String temp =  mCursor.getString(mCursor.getColumnIndex("permission_data"));
				if (temp != null && !temp.equalsIgnoreCase("")) {
					result.PermissionData = Json2EiInfo.parse(temp);
				}
				
				temp = mCursor.getString(mCursor.getColumnIndex("permission_data_to_server"));
				if (temp != null && !temp.equalsIgnoreCase("")) {
					result.PermissionDataToServer = Json2EiInfo.parse(temp);
				}
			} 
			mCursor.close();
		}
		
		return result;
	}
	
	public static ArrayList<Permission> getUnhandlePermission(SQLiteDatabase mDB) {
		// Selects rows whose target state code differs from UNHANDLE while the final state code
		// still equals it; both codes are bound as strings.
		Cursor mCursor = mDB.query("t_permision", null, "target_state_code <> ? and final_state_code = ?", new String[] { String.valueOf(IPlat4MPermissionStateCode.UNHANDLE),String.valueOf(IPlat4MPermissionStateCode.UNHANDLE)}, null, null, null);
		ArrayList<Permission> result = new ArrayList<Permission>();
		if (mCursor != null && mCursor.getCount() >= 1) {
			mCursor.moveToFirst();
			while (mCursor.isAfterLast() == false) {
				Permission temp = parsePermission(mCursor);
				result.add(temp);
				mCursor.moveToNext();
			}
		}
		mCursor.close();
		return result;
	}
	/**
	 * Returns the raw JSON text without parsing it: an empty string when no data row exists,
	 * otherwise whatever the column holds.
	 */
	public static String getPermissionDataToServerString(String id, SQLiteDatabase mDB) {
		String temp = "";
		Cursor mCursor = mDB.query("t_permission_data", null, "_id =?", new String[] { String.valueOf(id) }, null, null, null);
				
		if (mCursor != null && mCursor.getCount() >= 1) {
			mCursor.moveToFirst();
			temp =  mCursor.getString(mCursor.getColumnIndex("permission_data_to_server"));
		} 
		mCursor.close();
		return temp;
	}
	
}
