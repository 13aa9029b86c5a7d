/*
 * Describes the local sale-order table: a numeric table id, the table name, and its columns as
 * {name, type} pairs, which the DB service uses to create the table and to check it for schema
 * changes.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleOrder;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class SaleOrderBusinessConstants implements ImpDBConstants {

	public class TableId {
		public static final int TBL_SALEORDER = 1;
	}

	public class BusinessTable {
		public static final String TABLE_SALEORDER = "tbl_saleorder";
	}

	public static class TableFileds {
		/**
		 * Every column is text. If Location_DBHelper.checkTblChg reports a difference from this
		 * list, checkTable drops the table and recreates it, so the stored rows are lost.
		 */
		public static final String[][] TBL_SALEORDER_FILEDS = new String[][] { { "APPID", "text" }, { "SELFJSON", "text" }, { "FLAG", "text" }, { "UPDATETIME", "text" }, { "SENDSTATE", "text" }, { "SHZT", "text" }, { "SHYJ", "text" }, { "USERID", "text" }, { "SEG_NO", "text" }, { "APPLY_STATUS", "text" }, { "DEPT_NAME", "text" }, { "TELEPHONE", "text" }, { "NEXT_STATUS_NAME", "text" }, { "REFUSE_STATUS", "text" }, { "REMARK", "text" }, { "CAN_OPERATE", "text" } };
	}
}
