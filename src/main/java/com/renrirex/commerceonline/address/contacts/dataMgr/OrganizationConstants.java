/*
 * Names the organization table, gives it the id 1, and lists its ten columns, each typed text.
 * OrganizationDBService uses this list to create the table and to check it for changes.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class OrganizationConstants implements ImpDBConstants{

	public class BusinessTable {
		public static final String TABLE_ORGANIZATION = "tbl_organization";
	}

	public class TableId {
		public static final int tbl_organization = 1;
	}

	public static class TableFileds {
		/**
		 * OrganizationDBService inserts and queries nine of these columns; updateTime is never
		 * written there.
		 */
		public static final String[][] TBL_ORGANIZATION_FILEDS = {
				{ "updateTime", "text" },
				{ "orgType", "text" },
				{ "selfId", "text" },
				{ "parentID", "text" },
				{ "seq", "text" },	
				{ "fullName", "text" },
				{ "shortName", "text" },
				{ "fLevel", "text" },
				{ "personCount", "text" },
				{ "page", "text" },
		};
	}
}
