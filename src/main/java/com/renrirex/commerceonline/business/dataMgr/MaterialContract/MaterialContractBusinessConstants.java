/*
 * Holds the local table name, its column definitions and a numeric table id for material contract
 * records, which the DB service uses to create and check the table.
 */
package com.renrirex.commerceonline.business.dataMgr.MaterialContract;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class MaterialContractBusinessConstants implements ImpDBConstants {
	public class BusinessTable {
		public static final String TABLE_MATERIALCONTRACT = "tbl_materialcontract";
	}

	public static class TableFileds {
		/**
		 * Each row is a column name and its SQL type. Adding, removing or changing a pair makes
		 * checkTable drop and rebuild the table.
		 */
		public final static String[][] TBL_MATERIALCONTRACT_FILEDS = { { "APPID", "text" }, { "SELFJSON", "text" },
				{ "FLAG", "text" }, { "UPDATETIME", "text" }, { "SENDSTATE", "text" }, { "SHZT", "text" },
				{ "SHYJ", "text" }, { "USERID", "text" },{ "SEG_NO", "text" },
				/* 申请状态 */
				{ "APPLY_STATUS", "text" },
				{ "DEPT_NAME", "text" },
				{ "TELEPHONE", "text" }, { "NEXT_STATUS_NAME", "text" }, { "REFUSE_STATUS", "text" },
				{ "REMARK", "text" }, { "CAN_OPERATE", "text" } };
	}

	public class TableId {
		public static final int TBL_MATERICONTRACT = 2;
	}
}
