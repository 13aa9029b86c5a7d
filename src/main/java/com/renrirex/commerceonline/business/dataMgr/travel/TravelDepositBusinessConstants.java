/*
 * Holds the name of the local travel table, its column schema as name/type pairs, and a numeric
 * table id, all used by the travel DB service.
 */
package com.renrirex.commerceonline.business.dataMgr.travel;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 类描述：释放保证金业务常量定义
 */
public class TravelDepositBusinessConstants implements ImpDBConstants {
	
	public class BusinessTable {
		
		// 出差表名
		public static final String TABLE_RELEASEDEPOSIT = "tbl_Travel";
		
	}
	
	/**
	 * Each row is {column name, column type}. checkTable compares this array with the live table
	 * and drops and recreates the table when checkTblChg reports a change.
	 */
	public static class TableFileds {
		// 出差表字段
		public final static String[][] TBL_RELEASEDEPOSIT_FILEDS = { { "APPID", "text" },// 申请单id
				{ "SELFJSON", "text" },// 自己的JSON串
				{ "FLAG", "text" },// 状态标记
				{ "UPDATETIME", "text" },// updatetime
				{ "SENDSTATE", "text" },// 是否发送
				{ "SHZT", "text" },// 审核状态
				{ "SHYJ", "text" },// 审核意见
				{ "USERID", "text" },// userid
				{ "SEG_NO", "text" },
				{ "APPLY_STATUS", "text" },
				{ "DEPT_NAME", "text" },
				{ "TELEPHONE", "text" },
				{ "NEXT_STATUS_NAME", "text" },
				{ "REFUSE_STATUS", "text" },
				{ "REMARK", "text" },
				{ "CAN_OPERATE", "text" },
		};

	}
	
	public class TableId {
		public static final int TBL_RELEASEDEPOSIT = 1;
	}
	
}
