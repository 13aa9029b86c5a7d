/*
 * Keeps one gesture password per user id in a local table through the shared Location_DBHelper.
 * checkTable should run before the other calls so that the table exists with the columns listed in
 * GesturePwdConstants. Reads, deletes and updates build their WHERE clauses by hand and pass user
 * ids through escapeSql first. updateGesturePwdInfo works as an insert-or-update built on the same
 * helper calls.
 */
package com.renrirex.commerceonline.gesturepwd.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GesturePwdDBService {

	public static void creategesturepwdTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		// Copies each name/type pair into a map; a HashMap keeps no order, so the array's column
		// order is not carried over.
		for (int i = 0; i < GesturePwdConstants.TableFileds.TBL_GESTUREPWD_FILEDS.length; i++) {
			fileds.put(GesturePwdConstants.TableFileds.TBL_GESTUREPWD_FILEDS[i][0],
					GesturePwdConstants.TableFileds.TBL_GESTUREPWD_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD, fileds);
	}

	public static void creatTable() {
		creategesturepwdTbl();
	}

	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD);
		if (!tblExist) {
			creategesturepwdTbl();
		} else {
			boolean tblChange = Location_DBHelper.checkTblChg(
					GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD,
					GesturePwdConstants.TableFileds.TBL_GESTUREPWD_FILEDS);
			if (tblChange) {
				// When the stored columns differ from the constant list, the table is dropped and
				// rebuilt, so every saved gesture password is lost.
				Location_DBHelper
						.getDBHelper()
						.dropTable(
								GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD);
				creategesturepwdTbl();
			}
		}
	}

	/**
	 * 转义SQL字符串中的单引号
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b
		// becomes a''b; a null value becomes the text null.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 保存手势密码到数据库
	 * 
	 * @param userId
	 * @param gesturePwd
	 */
	public static void instergesturepwdTblInfo(String userId, String gesturePwd) {
		Map<String, String> fileds = new HashMap<String, String>();
		fileds.put("USERID", userId);
		fileds.put("GESTUREPWD", gesturePwd);
		// Only the user id is logged; UPDATETIME is not put in the map for this insert.
		Log.v("保存手势密码", String.valueOf(userId));
		Location_DBHelper
				.getDBHelper()
				.inster(GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD,
						fileds);
	}

	/**
	 * The caller's clause goes to the helper unchanged, so it must carry its own where keyword and
	 * quoting, as deleteGesturePwd's does.
	 */
	public static boolean deletegesturepwdCheckInInfo(String where) {
		boolean b = Location_DBHelper
				.getDBHelper()
				.delete(GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD,
						where);
		return b;
	}

	public static boolean deleteGesturePwd(String userId) {
		boolean b = Location_DBHelper
				.getDBHelper()
				.delete(GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD,
						" where USERID='" + escapeSql(userId) + "'");
		return b;

	}

	/**
	 * 取得手势密码
	 * 
	 * @param userId
	 * @return
	 */
	public static String getGesturePwd(String userId) {
		return getGesturePwd(Location_DBHelper.getDBHelper(), userId);
	}

	/** 取得手势密码（从给定的数据库） */
	public static String getGesturePwd(Location_DBHelper db, String userId) {
		String where = " where USERID='" + escapeSql(userId) + "'";
		String pwd = "";
		ArrayList<String> colums = new ArrayList<String>();
		colums.add("USERID");
		colums.add("GESTUREPWD");
		ArrayList<Map<String, String>> query = db
				.query(GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD,
						colums, where, null, "");
		// A null result makes size() throw inside the try, so both no row and a failed query give
		// the empty string; when one user has several rows, only the first is read.
		try {
			if (query.size() > 0) {
				pwd = query.get(0).get("GESTUREPWD");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pwd;
	}

	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		boolean isExist = false;
		// Any null or empty argument returns false without touching the database.
		if (appid == null || "".equals(appid)) {
			return isExist;
		}
		if (tableName == null || "".equals(tableName)) {
			return isExist;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return isExist;
		}
		List<Map<String, String>> queryRet = new ArrayList<Map<String, String>>();
		// whereParams is appended as raw SQL after the escaped APPID test, so it must be a
		// complete condition with its own quoting.
		queryRet = Location_DBHelper.getDBHelper().query(tableName, null,
				" where APPID='" + escapeSql(appid) + "' and " + whereParams, null, null);
		if (queryRet.size() != 0) {
			isExist = true;
		}
		return isExist;
	}
	/**
	 * 修改手势密码
	 * @param userId
	 * @param gesturePwd
	 * @return
	 */
	public static boolean updateGesturePwdInfo(String userId, String gesturePwd) {
		List<Map<String, String>> queryRet = new ArrayList<Map<String, String>>();
		queryRet = Location_DBHelper.getDBHelper().query(
				GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD, null,
				" where USERID='" + escapeSql(userId) + "'", null, null);
		// With no row for this user it inserts instead and returns true without checking the
		// insert. Example: the first save for user 7 inserts; a later save for user 7 updates that
		// row and returns the helper's update result.
		if (queryRet.size() == 0) {
			GesturePwdDBService.instergesturepwdTblInfo(userId, gesturePwd);
			return true;
		}
		Map<String, String> updateFileds = new HashMap<String, String>();
		updateFileds.put("gesturepwd", gesturePwd);
		String where = " where userid='" + escapeSql(userId) + "'";
		boolean b = Location_DBHelper.getDBHelper().update(
				GesturePwdConstants.BusinessTable.TABLE_GESTUREPWD,
				updateFileds, where);
		return b;
	}
}
