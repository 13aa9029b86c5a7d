/*
 * Holds the table name, a table id and the column definitions for locally stored use-car deposit
 * applications; the column array drives both table creation and the schema-change check.
 */
package com.renrirex.commerceonline.business.dataMgr.UsrCar;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 离线数据_用车定金申请常量值
 */
public class UseCarDepositBusinessConstants implements ImpDBConstants {
	
	/**
	 * 业务数据库所有表
	 */
	public class BusinessTable {
		public static final String TABLE_RELEASEDEPOSIT = "tbl_Usecar";///用车定金申请

	}

	public class TableId {
		public static final int TBL_RELEASEDEPOSIT	= 1;
	}      
	
	/**
	 * 表字段值
	 */
	public static class TableFileds {	
		/**
		 * Each row is a {column name, column type} pair, and every column is text, so FLAG and
		 * UPDATETIME are kept as strings and parsed back when read.
		 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {    
            {"APPID", "text"},				 
		    {"SELFJSON", "text"}, //json字串
		    {"FLAG", "text"},
		    {"UPDATETIME", "text"},//此记录的更新时间
		    {"SENDSTATE", "text"},  //发送状态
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
			{"CAN_OPERATE", "text"}
		}; 
	
	}
    

}
