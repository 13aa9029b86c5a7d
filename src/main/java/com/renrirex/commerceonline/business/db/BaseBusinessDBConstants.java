/*
 * Names the local business table, its numeric id and its columns; every column is declared as
 * SQLite text.
 */
package com.renrirex.commerceonline.business.db;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class BaseBusinessDBConstants implements ImpDBConstants {

	
	public class TableId {

		public static final int TBL_RELEASEDEPOSIT = 1;
	}
	
	public class BusinessTable { 
		// 数据库表名，以tbl_开头
		public static final String TABLE_BUSINESS_NAME = "tbl_business";

	}
	
	public static class TableField { 
		/**
		 * Each entry is a column name and its SQL type. Other code reads columns by position here
		 * (0 is APPID, 7 USERID, 8 SEG_NO, 11 BUSINESS_TYPE), so reordering entries silently
		 * changes which column those indexes name.
		 */
		public static final String[][] TBL_BUSINESS_FILEDS = {
			// APPID唯一标识id SELFJSON传递传进来的实体类的json字符串 UPDATETIME数据库插入时的时间
			{ "APPID", "text" },
			{ "SELFJSON", "text" },
			{ "FLAG", "text" },// 2：待审批
			{ "UPDATETIME", "text" },
			{ "SENDSTATE", "text" },// y:发送上传服务器成功
			{ "SHZT", "text" },
			{ "SHYJ", "text" },
			{ "USERID", "text" },
			{ "SEG_NO", "text" },
			{ "APPLY_STATUS", "text" },// 状态
			{ "DEPT_NAME", "text" },
			{ "BUSINESS_TYPE", "text" },
			{ "TELEPHONE", "text" },
			{"NEXT_STATUS_NAME", "text"},
			{"REFUSE_STATUS", "text"},
			{"REMARK", "text"},
			{"CAN_OPERATE", "text"},
				
		};
	}



}
