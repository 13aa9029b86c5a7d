/*
 * Declares the local table name, a numeric table id and the column schema for cached provider
 * records, with every column typed as text.
 */
package com.renrirex.commerceonline.business.dataMgr.provider;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class ProviderDepositBusinessConstants implements ImpDBConstants {

	public class BusinessTable {
		public static final String TABLE_RELEASEDEPOSIT = "tbl_Provider";
	}

	public class TableId {
		public static final int TBL_RELEASEDEPOSIT = 1;
	}

	/**
	 * Each inner pair is {column name, SQLite type}; the DB service builds the table from these
	 * pairs and compares them to detect schema changes.
	 */
	public static class TableFileds {
		// 供应商表字段
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = { { "APPID", "text" }, { "SELFJSON", "text" },
				{ "FLAG", "text" }, { "UPDATETIME", "text" }, { "SENDSTATE", "text" }, { "SHZT", "text" },
				{ "SHYJ", "text" }, { "USERID", "text" }, { "SEG_NO", "text" }, { "APPLY_STATUS", "text" },
				{ "DEPT_NAME", "text" }, { "TELEPHONE", "text" }, { "NEXT_STATUS_NAME", "text" },
				{ "REFUSE_STATUS", "text" }, { "REMARK", "text" }, { "CAN_OPERATE", "text" },

		};

	}

}
