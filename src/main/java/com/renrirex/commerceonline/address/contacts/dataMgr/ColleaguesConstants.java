/*
 * Holds the table name, the numeric id and the column layout of the colleagues table; every
 * column, including updateTime, is declared as text.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 
 * 同事表常量类
 * 
 */
public class ColleaguesConstants implements ImpDBConstants {
	public class BusinessTable {
		public static final String TABLE_COLLEAGUES = "tbl_colleagues";
	}

	public class TableId {
		/**
		 * Has the same value, 1, as ContactsConstants.TableId.TBL_CONTACTS.
		 */
		public static final int tbl_colleagues = 1;
	}

	public static class TableFileds {
		/**
		 * Each entry pairs a column name with its SQL type; unlike the contacts layout, there is
		 * no SORTLETTER column.
		 */
		public static final String[][] TBL_COLLEAGUES_FILEDS = new String[][] { { "updateTime", "text" }, { "NAME", "text" },
				{ "COMPANY", "text" }, { "POSITION", "text" }, { "DEPARTMENT", "text" }, { "CELLPHONE", "text" },
				{ "TELEPHONE", "text" }, { "EMAIL", "text" }, { "IMGPATH", "text" }, { "WORKNUMBER", "text" },
				{ "ISCOLLECTION", "text" }, { "USERID", "text" }, { "PINYIN", "text" }, { "address", "text" },
				{ "companyordept", "text" } };
	};
}
