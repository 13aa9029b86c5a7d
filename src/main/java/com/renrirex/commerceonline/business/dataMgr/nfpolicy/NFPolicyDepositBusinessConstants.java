/*
 * Constants for the local cache table of NF policy records: a numeric table id, the table name,
 * and the column definitions used when creating or dropping the table.
 */
package com.renrirex.commerceonline.business.dataMgr.nfpolicy;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class NFPolicyDepositBusinessConstants implements ImpDBConstants {
	
	// 业务表表头宏
	public class TableId {
		// 剔废品到期处理
		public static final int TBL_RELEASEDEPOSIT = 1;

	}

	// 业务表定义宏
	public class BusinessTable {
		// 剔废品到期处理请求服务器数据缓存表
		public static final String TABLE_RELEASEDEPOSIT = "tbl_NFPolicy";
	}

	// 用于表格创建和删除
	public static class TableFileds {

		/**
		 * Each row pairs a column name with its SQL type, and every column here is declared as
		 * text.
		 */
		public static final String TBL_RELEASEDEPOSIT_FILEDS[][] = {
			{"APPID", "text"},
			{"SELFJSON", "text"},
			{"FLAG", "text"},
			{"UPDATETIME", "text"},
			{"SENDSTATE", "text"},
			// 申请单信息本地存储字段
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
