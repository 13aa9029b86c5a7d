/*
 * Holds the name, numeric id and column definitions of the local refund cache table. Each of the
 * fifteen column entries is a name and SQL type pair, and all are text.
 */
package com.renrirex.commerceonline.business.dataMgr.Refund;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class RefundBusinessConstants implements ImpDBConstants {
	public class TableId {
		public static final int TBL_REFUND = 1;
	}
	public class BusinessTable {
		public static final String TABLE_REFUND = "tbl_refund";
	}

	public static class TableFileds {
		/**
		 * RefundBusinessDBService.checkTable drops and recreates the table when checkTblChg
		 * reports a difference from this array.
		 */
		public static final String[][] TBL_REFUND_FILEDS = {
				{ "APPID", "text" },
				{ "SELFJSON", "text" },
				{ "FLAG", "text" },
				{ "UPDATETIME", "text" },
				{ "SENDSTATE", "text" },
				{ "SHZT", "text" }, { "SHYJ", "text" },
				{"USERID","text"},
				{"SEG_NO","text"},
				{"DEPT_NAME","text"},
						{"USER_NAME","text"},
						{"TELEPHONE","text"},
				{"NEXT_STATUS_NAME","text"},
				{"REFUSE_STATUS","text"},
				{"CAN_OPERATE","text"} };
	}
}
