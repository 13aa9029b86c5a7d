/*
 * Holds the local table name, a numeric table id and the column list that the database service
 * uses to create and check the deposit table.
 */
package com.renrirex.commerceonline.business.dataMgr.purchapply;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class PurchApplyDepositBusinessConstants implements ImpDBConstants {

	public class BusinessTable {
		/** 发布保证金 表名 **/
		public static final String TABLE_RELEASEDEPOSIT = "tbl_PurchApply";
	}

	public class TableId {
		/** 发布保证金子表 **/
		public static final int TBL_RELEASEDEPOSIT = 1;
	}

	public static class TableFileds {
		/** 发布保证金子表 字段(FLAG：区分待办、已办) **/
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
				{ "APPID", "text" },
				{ "SELFJSON", "text" },
				{ "FLAG", "text" },
				{ "UPDATETIME" , "text" },
				{ "SENDSTATE", "text" },
				{ "SHZT", "text"},
				{ "SHYJ", "text" },
				{ "USERID", "text" },
				{ "SEG_NO", "text" },
				{ "APPLY_STATUS" , "text" },
				{ "DEPT_NAME" , "text" },
				{ "TELEPHONE" , "text" },
				{ "NEXT_STATUS_NAME" , "text" },
				{ "REFUSE_STATUS" , "text" },
				{ "REMARK" , "text" },
				{ "CAN_OPERATE" , "text" }
				};
				

	}
}
