/*
 * Defines the schema of the local table that holds fund-withdrawal approval rows. It gives the
 * table name, a numeric table id and the column list as name/type pairs. The column list is used
 * both to create the table and to check it.
 */
package com.renrirex.commerceonline.business.dataMgr.withmoneyapproval;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public  class  WithMoneyBusinessConstants implements  ImpDBConstants{
	
	public class BusinessTable {
		public final static String TABLE_WITHMONEY      = "tbl_withmoney";
	}
	
	public class TableId {
		/**
		 * Numeric id for the withdrawal table.
		 */
		public final static int TBL_WITHMONEY = 2;
	}
	
	public static class TableFileds {
		/**
		 * Every column is stored as text, and row 0, APPID, is what other code reads as the record
		 * key through index [0][0].
		 */
		public final static String[][] TBL_WITHMONEY_FILEDS =
			new String[][]{
					{ "APPID","text" },
    				{ "SELFJSON", "text" }, { "FLAG", "text" },
    				{ "UPDATETIME", "text" }, { "SENDSTATE", "text" }, { "SHZT", "text" }, { "SHYJ", "text" }, { "USERID", "text" },
    				{ "SEG_NO","text"},{"APPLY_STATUS","text"},{"DEPT_NAME","text"},{"TELEPHONE","text"},
    				{"NEXT_STATUS_NAME","text"},{"REFUSE_STATUS","text"},{"REMARK","text"},{"CAN_OPERATE","text"}		};
	}

}
