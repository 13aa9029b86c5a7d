/*
 * Holds the table name, the numeric id and the column layout of the contacts table; every column
 * is declared as text.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 
 * 常用联系人表常量类
 * 
 */
public class ContactsConstants implements ImpDBConstants {
	public class BusinessTable {
		public static final String TABLE_CONTACTS = "tbl_contacts";
	}

	public class TableId {
		/**
		 * Shares the value 1 with the colleagues table id, so the id alone does not tell the two
		 * tables apart.
		 */
		public static final int TBL_CONTACTS = 1;

	}

	public static class TableFileds {
		/**
		 * Each entry pairs a column name with its SQL type. The columns match the colleagues
		 * table, plus SORTLETTER between WORKNUMBER and ISCOLLECTION.
		 */
		public static final String[][] TBL_CONTACTS_FILEDS = new String[][] { { "updateTime", "text" }, { "NAME", "text" },
				{ "COMPANY", "text" }, { "POSITION", "text" }, { "DEPARTMENT", "text" }, { "CELLPHONE", "text" },
				{ "TELEPHONE", "text" }, { "EMAIL", "text" }, { "IMGPATH", "text" }, { "WORKNUMBER", "text" }, { "SORTLETTER", "text" },
				{ "ISCOLLECTION", "text" }, { "USERID", "text" }, { "PINYIN", "text" }, { "address", "text" },
				{ "companyordept", "text" } };
	};
}
