/*
 * Names the local bill interest table and lists its columns, which the DB service uses to create
 * the table and to check it for column changes.
 */
package com.renrirex.commerceonline.business.dataMgr.BillInterest;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class BillInterestDepositBusinessConstants implements ImpDBConstants {
	
	/** TableId 表ID 索引值 */
	public class TableId {

		public static final int TBL_RELEASEDEPOSIT = 1;

	}

    public class BusinessTable {

        public static final String TABLE_RELEASEDEPOSIT = "tbl_BillInterest";

    }
	
	/**
	 * Each row is a {column name, SQL type} pair; all 16 columns are text, and adding or removing
	 * one makes checkTable rebuild the table.
	 */
	public static class TableFileds {

		/** 表字段属性 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = { 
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
				{ "REMARK", "text" },
				{ "CAN_OPERATE", "text" } };

	}
	
}
