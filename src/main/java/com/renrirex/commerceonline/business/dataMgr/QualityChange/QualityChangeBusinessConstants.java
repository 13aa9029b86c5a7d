/*
 * Defines the local quality-change table: its name, a numeric id, and the column name/type pairs
 * used both to create it and to detect schema changes.
 */
package com.renrirex.commerceonline.business.dataMgr.QualityChange;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class QualityChangeBusinessConstants implements ImpDBConstants {
	
	
	/**
	 * Each row is {column name, SQL type}, and every column here is text.
	 */
	static public class TableFileds{
		// 质量变更信息表
		public final static String[][] TBL_QUALITYCHANGE_FILEDS = {
			{ "APPID", "text"},
			{"SELFJSON","text"},
			{"FLAG","text"}, 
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
			{"CAN_OPERATE", "text"},
			};
		
	}
	
	public class TableId{
		public static final int TBL_QUALITYCHANGE = 2;//质量变更信息表
		
	}
	
	public class BusinessTable{
		public static final String TABLE_QUALITYCHANGE = "tbl_qualitychange";
		
		
	}
}
