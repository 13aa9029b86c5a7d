/*
 * Defines the schema of the local report cache table: its name and its column list.
 * ReportMainDepositBusinessDBService uses these to create the table and to detect when it must be
 * rebuilt.
 */
package com.renrirex.commerceonline.business.dataMgr.ReportMain;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class ReportMainDepositBusinessConstants implements ImpDBConstants{
	
	public class TableId {
		public static final int TBL_RELEASEDEPOSIT = 1;
	}
	
	public class BusinessTable {
		public static final String TABLE_RELEASEDEPOSIT = "tbl_ReportMain";
	}

	public static class TableFileds {
		/**
		 * Each row is a pair of {column name, SQL type}. The rows feed table creation and the
		 * checkTblChg comparison, so editing them can make checkTable drop and recreate the table.
		 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = { 
			{"APPID", "text"},//保证金释放申请id
			{"SELFJSON", "text"},//保证金释放自己的json串
			{"FLAG", "text"},
			{"UPDATETIME", "text"},//更新时间
			{"SENDSTATE", "text"},
			{"SHZT", "text"},
			{"SHYJ", "text"},
			{"USERID", "text"},
			{"SEG_NO", "text"},
			{"APPLY_STATUS", "text"},//状态
            {"DEPT_NAME","text"},
            {"TELEPHONE","text"},
            {"NEXT_STATUS_NAME","text"},
            {"REFUSE_STATUS","text"},
            {"REMARK","text"},
			{"CAN_OPERATE","text"},//是否可操作 Y可操作，N不可操作
		};
	}
	
}
