/*
 * Names the local leave-request table, its numeric id and its column layout.
 * VacationDepositBusinessDBService builds the table from the column array and checks the existing
 * table against it.
 */
package com.renrirex.commerceonline.business.dataMgr.Vacation;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class VacationDepositBusinessConstants implements ImpDBConstants {

	public class BusinessTable {// 表名
		
		/**
		 * 请假单表
		 */
		public static final String TABLE_RELEASEDEPOSIT = "tbl_Vacation";
	}


	public class TableId {// 表ID

		/**
		 * 请假单表
		 */
		public static final int TBL_RELEASEDEPOSIT = 1;
	}

	/**
	 * Each entry is a {column name, column type} pair, and all 16 columns are text. checkTable
	 * compares the stored table with this array, and a detected change drops and recreates the
	 * table, so stored rows are lost.
	 */
	public static class TableFileds {
		public final static String[][] TBL_RELEASEDEPOSIT_FILEDS = {
				{ "APPID", "text" }, { "SELFJSON", "text" }, { "FLAG", "text" },
				{ "UPDATETIME", "text" }, { "SENDSTATE", "text" }, { "SHZT", "text" },
				{ "SHYJ", "text" } ,{ "USERID", "text" }, { "SEG_NO", "text" },
				{ "APPLY_STATUS", "text" },{ "DEPT_NAME", "text" },{ "TELEPHONE", "text" },{ "NEXT_STATUS_NAME", "text" },
				{ "REFUSE_STATUS", "text" }, { "REMARK", "text" }, { "CAN_OPERATE", "text" }};
	}
}
