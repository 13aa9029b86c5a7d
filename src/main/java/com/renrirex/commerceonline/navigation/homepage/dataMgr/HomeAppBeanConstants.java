/*
 * Holds the table name, a numeric table id and the column list for the home-page app table;
 * YGB_HomeDBService reads these to create, check and fill that table.
 */
package com.renrirex.commerceonline.navigation.homepage.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 主页应用表
 *
 */
public class HomeAppBeanConstants implements ImpDBConstants {

	public class HomeAppBeanTable {
		public static final String TABLE_HOMEAPPBEANTABLE = "tbl_homeappbeantable";
	}

	public class TableId {
		public static final int TABLE_HOMEAPPBEANTABLE = 2; //主页应用
	}

	public static class TableFileds {
		  /**
		   * Pairs of column name and SQLite type; the whole list is compared against the live
		   * table by checkTable, so changing it causes a drop and rebuild.
		   */
		  public static final String[][] TBL_HOMEAPPBEANTABLE_FILEDS={
				{"ICONID","INTEGER"},
				{"POSITION","INTEGER"},
				{"USERID","text"},
				{"SEGNO","text"},//机构
				{"APPNAME","text"},
				{"MUNREAD","text"},
				{"MUNTREATED","text"},
				{"SIMPLENAME","text"},  
				{"ISSHOW","text"},
				{"VERSION","text"},
				};
	}

}
