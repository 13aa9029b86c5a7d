/*
 * Defines the local table's name, its columns as name/type pairs (all text), and a numeric table
 * id. The database service builds the table from these pairs and checks them to decide whether to
 * rebuild it.
 */
package com.renrirex.commerceonline.business.dataMgr.DisShopsign;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class DisShopsignDepositBusinessConstants implements ImpDBConstants {

	public class BusinessTable
	{
		public static final String TABLE_RELEASEDEPOSIT = "tbl_DisShopsign";
		
	}

	public static class TableFileds {
		
		/**
		 * The service passes this array to the table-change check, and a reported change drops and
		 * recreates the table.
		 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS={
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

	public class TableId
	{
		public static final int TBL_RELEASEDEPOSIT	= 1;
	}
}
