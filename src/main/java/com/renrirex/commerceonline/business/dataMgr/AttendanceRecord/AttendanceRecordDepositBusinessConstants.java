/*
 * Declares the name and column layout of the local attendance-record table, with each column given
 * as a name and SQL type pair; the DB service builds the table from this list and compares the
 * list with the existing table to decide whether to drop and rebuild it.
 */
package com.renrirex.commerceonline.business.dataMgr.AttendanceRecord;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class AttendanceRecordDepositBusinessConstants implements ImpDBConstants {

	   /**
	    * 业务表
	    *
	    */
	   public class BusinessTable {
		   
		   public static final String TABLE_RELEASEDEPOSIT = "tbl_AttendanceRecord";
	   }
	   
	   /**表id 号 */
	   public class TableId {
		    /**考勤记录*/
		   public static final int TBL_RELEASEDEPOSIT = 0x00001;
	   }
	   /**表字段*/
	   public static class TableFileds{
		   /**考勤记录表字段*/
		   public static final String[][] TBL_RELEASEDEPOSIT_FILEDS= {
			   {"APPID","text"},
			   {"SELFJSON","text"},
			   {"FLAG","text"},
			   {"UPDATETIME", "text"},//最后一次操作时间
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
	   
	   
}
