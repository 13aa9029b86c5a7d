/*
 * Defines the table id, table name and column schema for locally stored report records. The DB
 * service uses this schema to create the table and to detect schema changes.
 */
package com.renrirex.commerceonline.business.dataMgr.Report;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class ReportDepositBusinessConstants implements ImpDBConstants {
	
	public class TableId {
		public static final int TBL_RELEASEDEPOSIT = 1;
	}
	
	public class BusinessTable {
		public static final String TABLE_RELEASEDEPOSIT = "tbl_Reports";
	}
	
	public static class TableFileds {

		/**
		 * Each row pairs a column name with its SQL type. Editing this array makes checkTable drop
		 * and rebuild the table.
		 */
		public final static String[][] TBL_RELEASEDEPOSIT_FILEDS = {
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
