/*
 * Defines the local database schema for order card approval data: three table names, an integer id
 * for each table, and each table's columns as {name, type} pairs that the DB service uses to
 * create tables and check them for changes.
 */
package com.renrirex.commerceonline.business.dataMgr.ordercardapproval;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class OrderCardApprovalBusinessConstants implements ImpDBConstants {
	// 对应各个表的常量类
	public class BusinessTable {
		public final static String TABLE_ORDERCARDAPPROVAL = "tbl_ordercardapproval";// 订单卡表
		public final static String TABLE_ORDERCARDAPPROVAL_DETAIL = "tbl_ordercardapproval_detail";// 订单卡明细表
		public final static String TABLE_ORDERCARDAPPROVAL_SUB = "tbl_ordercardapproval_sub";// 子明细表
	}

	/**
	 * These ids run 2 to 4, while the DB service selects tables by the codes 1 to 3.
	 */
	public class TableId {
		public final static int TBL_ORDERCARDAPPROVAL = 2;// 表名ID
		public final static int TBL_ORDERCARDAPPROVAL_DETAIL = 3;// 表名ID
		public final static int TBL_ORDERCARDAPPROVAL_SUB = 4;// 表名ID
	}

	public static class TableFileds {
		/**
		 * Every column is declared as "text", so numeric values such as FLAG and UPDATETIME are
		 * stored as strings and parsed by whoever reads them.
		 */
		public static final String[][] TBL_ORDERCARDAPPROVAL_FILEDS = {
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
				{ "TELEPHONE", "text" },// 电话
				{ "NEXT_STATUS_NAME", "text" },// 下一级审核
				{ "REFUSE_STATUS", "text" },// 回退节点
				{ "REMARK", "text" },// 备注
				{ "CAN_OPERATE", "text" }// 是否可操作
		};
		public static final String[][] TBL_ORDERCARDAPPROVAL_DETAIL_FILEDS = {
				{ "APPID", "text" },
				{ "FLAG", "text" },
				{ "SELFJSON", "text" },
				{ "SEG_NO", "text" }, { "USERID", "text" } };
		/**
		 * Same columns as the detail table plus SUBID.
		 */
		public static final String[][] TBL_ORDERCARDAPPROVAL_SUB_FILEDS = {
				{ "APPID", "text" },
				{ "SUBID", "text" },
				{ "FLAG", "text" },
				{ "SELFJSON", "text" },
				{ "SEG_NO", "text" }, { "USERID", "text" } };

	}
}
