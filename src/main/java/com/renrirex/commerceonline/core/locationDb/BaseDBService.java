/*
 * Base class for local database table services. checkTable creates a table when it is missing, or
 * drops and recreates it when Location_DBHelper.checkTblChg reports a change, building the columns
 * from name/type pairs.
 */
package com.renrirex.commerceonline.core.locationDb;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDBService {
	/** 父类方法 **/
	public void createTable(String[][] str, String tbl_nm) {
		Map<String, String> col = new HashMap<String, String>();
		for (int i = 0; i < str.length; i++) {
			// Each row is {column name, type}; a repeated column name keeps the type from its
			// later row.
			col.put(str[i][0], str[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(tbl_nm, col);
	}

	public void checkTable(String[][] str, String tbl_nm) {
		boolean b = Location_DBHelper.getDBHelper().tabIsExist(tbl_nm);

		if (b == false) {
			createTable(str, tbl_nm);
		}
		else {
			b = Location_DBHelper.checkTblChg(tbl_nm, str);
			if (b == true) {
				Location_DBHelper.getDBHelper().dropTable(tbl_nm);
				createTable(str, tbl_nm);
			}
		}
	}

	/** 子类实现抽象方法 **/
	public abstract void createTable();

	public abstract void checkTable();
}
