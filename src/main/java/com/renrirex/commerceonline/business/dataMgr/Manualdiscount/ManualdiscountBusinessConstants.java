/*
 * Holds the name, numeric id and column layout of one local SQLite table, which the database
 * service reads when it creates the table or checks its structure.
 */
package com.renrirex.commerceonline.business.dataMgr.Manualdiscount;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * Manualdiscount业务表常量.
 *
 */

public  class ManualdiscountBusinessConstants implements ImpDBConstants{
	/**
	 * Physical table name used by every query and delete in the service.
	 */
	public class BusinessTable{
		/**放款审批表**/
		public static final String TABLE_RELEASEDEPOSIT = "tbl_contractinterestds_bbbbbb";
	}

	/**
	 * Numeric id for the same table; the service shown here does not read it.
	 */
	public  class TableId {
		/** 放款审批**/
		public static final int TBL_RELEASEDEPOSIT = 1;
	}
	/**
	 * Each row is a {column name, SQL type} pair; the service uses it to build CREATE statements
	 * and to detect schema changes, so editing it makes checkTable drop and rebuild the table.
	 */
	public static  class TableFileds {

		/**放款审批表**/
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
				{"APPID", "text"},
				{"SELFJSON", "text"},
				{"FLAG", "text"},
				{"UPDATETIME", "text"},
				{"SENDSTATE", "text"},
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
