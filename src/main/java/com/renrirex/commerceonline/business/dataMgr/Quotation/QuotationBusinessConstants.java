/*
 * Table name, table id and column layout for the local quotation table; the column array drives
 * both table creation and the schema-change check in the database service.
 */
package com.renrirex.commerceonline.business.dataMgr.Quotation;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;


public class QuotationBusinessConstants implements ImpDBConstants{
	
	public class  BusinessTable { 
		public static final String TABLE_QUOTATION = "tbl_quotation";
	}

	
	public class  TableId { 
		public static final int TBL_QUOTATION = 1;
		
	}

	public static class TableFileds {
		
		/**
		 * Column name and SQL type pairs, all stored as text. If checkTblChg finds that this list
		 * differs from the stored table, checkTable drops the table and recreates it, discarding
		 * local rows.
		 */
		public static final String[][] TBL_QUOTATION_FILEDS = new String[][] {
				{"APPID", "text"},
				{"SELFJSON", "text"},
				{"FLAG", "text"},
				{"UPDATETIME", "text"},
				{"SENDSTATE", "text"},
				{"SHZT", "text"},
				{"SHYJ", "text"},
				{"USERID", "text"},
				{"SEG_NO", "text"},
				{"APPLY_STATUS", "text"},
				{"DEPT_NAME", "text"},
				{"TELEPHONE", "text"},
				{"NEXT_STATUS_NAME", "text"},
				{"REFUSE_STATUS", "text"},
				{"REMARK", "text"},
				{"CAN_OPERATE", "text"},};
		
	}
	
}
