/*
 * Names the tbl_contacts_imgpath table, gives it id 1, and defines its five text columns, which
 * tie an image path and favourite flag to a work number and user.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/** byod用户本地接口联系人对应图片路径信息常量 */
public class ContactsImgpathConstants implements ImpDBConstants {

	public static class TableFileds {
		/**
		 * Each pair is a column name followed by its SQL type.
		 */
		public static final String[][] TBL_CONTACTS_IMGPATH_FILEDS = {

		{ "updateTime", "text" }, { "IMGPATH", "text" },
				{ "WORKNUMBER", "text" }, { "ISCOLLECTION", "text" },
				{ "USERID", "text" } };
	}

	public class TableId {
		public static final int TBL_CONTACTS_IMGPATH = 1;
	}

	public class ContactsTable {
		/** 表名 */
		public static final String TABLE_CONTACTS_IMGPATH = "tbl_contacts_imgpath";
	}
}
