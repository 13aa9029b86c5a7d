/*
 * Declares the local table for application records: its name, its numeric id, and its columns as
 * {name, type} pairs. Every column in the list is text.
 */
package com.renrirex.commerceonline.business.dataMgr.findApplication;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class FindApplicationDepositBusinessConstants implements
		ImpDBConstants {
	public static class TableFileds{
		/**FindApplication字段和数据类型  */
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
	public class TableId{
		
		public static final int TBL_RELEASEDEPOSIT = 1;
	
	}
    public class BusinessTable{
		/**案件申请表 */
		public static final String TABLE_RELEASEDEPOSIT = "tbl_FindApplication";
	}


	

	

}
