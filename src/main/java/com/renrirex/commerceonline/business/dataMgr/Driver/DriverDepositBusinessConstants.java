/*
 * Constants describing one local table of driver records: its name, a numeric id, and each column
 * as a name/type pair, with every column typed as text.
 */
package com.renrirex.commerceonline.business.dataMgr.Driver;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class DriverDepositBusinessConstants implements ImpDBConstants {
	
	public class BusinessTable{
		public static final String TABLE_RELEASEDEPOSIT = "tbl_Driver";
	}
	public class TableId{
		public static final int TBL_RELEASEDEPOSIT = 1;
	}
	
	/**
	 * Each inner pair is {column name, SQL type}; both table creation and the schema-change check
	 * read this array, so adding, removing or renaming a column here makes the existing table get
	 * rebuilt.
	 */
	public static class TableFileds{
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
			{"APPID","text"},
			{"SELFJSON","text"},
			{"FLAG","text"},
			{"UPDATETIME","text"},
			{"SENDSTATE","text"},
			{"SHZT","text"},
			{"SHYJ","text"},
			{"USERID","text"},
			{"SEG_NO","text"},
			{"APPLY_STATUS","text"},
			{"DEPT_NAME","text"},
			{"TELEPHONE","text"},
			{"NEXT_STATUS_NAME","text"},
			{"REFUSE_STATUS","text"},
			{"REMARK","text"},
			{"CAN_OPERATE","text"}
		};
	}
}
