/*
 * Describes the local table that caches deposit release applications: its name, a numeric id, and
 * its columns as {name, type} pairs. Every column is declared as text, so numeric values such as
 * FLAG and UPDATETIME are stored as strings and parsed by the readers. The field array is used
 * both to create the table and to detect when the stored schema differs.
 */
package com.renrirex.commerceonline.business.dataMgr.AmianxI;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 本地业务数据库表字段常量
 * 
 */
public class MianxiDepositBusinessConstants implements ImpDBConstants {

	/**
	 * 表结构
	 * 
	 */
	public static class TableFileds {
		
		// 保证金释放申请表字段常量
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = new String[][] {
				{ "APPID", "text" },
				{ "SELFJSON", "text" },
				{ "FLAG", "text" },
				{ "UPDATETIME", "text" },
				{ "SENDSTATE", "text" },
				{ "SHZT", "text" },
				{ "SHYJ", "text" },
				{ "USERID", "text" },
				{ "SEG_NO", "text" },
				{ "APPLY_STATUS", "text" },
				{ "DEPT_NAME", "text" },
				{ "TELEPHONE", "text" },
				{ "NEXT_STATUS_NAME", "text" },
				{ "REFUSE_STATUS", "text" },
				{ "REMARK", "text" } ,
				{ "CAN_OPERATE", "text" }
		};

	}

	/**
	 * 表名称
	 * 
	 */
	public class BusinessTable {
		/*** 表名 */
		public static final String TABLE_RELEASEDEPOSIT = "tbl_mianxiposit";
	}

	/**
	 * 表对应的id
	 * 
	 */
	public class TableId {
		/**
		 * Numeric id assigned to the deposit release table.
		 */
		public static final int TBL_RELEASEDEPOSIT = 1;
	}

	
}
