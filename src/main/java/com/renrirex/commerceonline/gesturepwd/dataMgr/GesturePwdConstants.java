/*
 * Holds the name, id and column layout of the local gesture-password table; each column entry
 * pairs a name with the SQL type used when the table is built or checked.
 */
package com.renrirex.commerceonline.gesturepwd.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class GesturePwdConstants implements ImpDBConstants {
   
	public class BusinessTable {
		public static final String TABLE_GESTUREPWD = "tbl_gesturepwd";
	}

	public class TableId {
		public static final int TBL_GESTUREPWD = 1;

	}

	/**
	 * 手势密码表字段
	 */
	public static class TableFileds {

		public static final String[][] TBL_GESTUREPWD_FILEDS = {
				{ "UPDATETIME", "text" }, { "USERID", "text" },
				{ "GESTUREPWD", "text" } };

	}

	
}
