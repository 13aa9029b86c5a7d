/*
 * Declares the local table that stores production records: its name, a numeric id and its column
 * layout, which ProductionDepositBusinessDBService turns into a table with an autoincrement key.
 */
package com.renrirex.commerceonline.business.dataMgr.production;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class ProductionDepositBusinessConstants implements ImpDBConstants {

	/**
	 * 表id
	 *
	 */
	public class TableId {
		public static final int TBL_RELEASEDEPOSIT = 1;
	}

	/**
	 * 表名
	 *
	 */
	public class BusinessTable {
		public static final String TABLE_RELEASEDEPOSIT = "tbl_Production";
	}

	/**
	 * Rows are {column, type} pairs; every column is text, so numeric values such as FLAG and
	 * UPDATETIME are stored as strings.
	 */
	public static class TableFileds {
		// 表中字段
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
				{ "APPID", "text" },
				{ "SELFJSON", "text" },
				{ "FLAG", "text" },
				{ "UPDATETIME", "text" },
				{ "SENDSTATE", "text" },
				{ "SHZT", "text" },

				{ "SHYJ", "text" },
				{ "USERID", "text" },

				{ "SEG_NO", "text" },
				{ "APPLY_STATUS", "text" },
				{ "DEPT_NAME", "text" },
				{ "TELEPHONE", "text" },// 电话
				{"NEXT_STATUS_NAME", "text" },
				{"REFUSE_STATUS", "text" },
				{"REMARK", "text" },
				{ "CAN_OPERATE", "text" }

		};
	}

}
