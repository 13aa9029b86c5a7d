/*
 * Declares the local table name, its numeric id and its column definitions for customer
 * application records, which the DB service uses to create, check, fill and query that table.
 */
package com.renrirex.commerceonline.business.dataMgr.customer;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/*
 * 类名：CustomerDepositBusinessConstants.java
 * 功能：客户业务数据库表名，列名
 */
public class CustomerDepositBusinessConstants implements ImpDBConstants {

	public class TableId {
		public static final int TBL_RELEASEDEPOSIT = 1;
	}

	public class BusinessTable {

		public static final String TABLE_RELEASEDEPOSIT = "tbl_Customer";

	}

	public static class TableFileds {

		/**
		 * Each row pairs a column name with its SQL type. The DB service addresses columns by row
		 * position, such as [7][0] for USERID and [15][0] for CAN_OPERATE, so reordering rows
		 * changes which column each read or write hits.
		 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
				{ "APPID", "text" },
				{ "SELFJSON", "text" },
				{ "FLAG", "text" },
				{ "UPDATETIME", "text" },
				{ "SENDSTATE", "text" },
				{ "SHZT", "text" },
				{ "SHYJ", "text" }, 		//拒绝原因
				{ "USERID", "text" }, 		//USERID
				{ "SEG_NO", "text" }, 		//销售组织
				{ "APPLY_STATUS", "text" }, //申请单状态
				{ "DEPT_NAME", "text" }, 	//申请部门
				{ "TELEPHONE", "text" }, 	//申请电话
				{ "NEXT_STATUS_NAME", "text" }, //下一个处理状态名称
				{ "REFUSE_STATUS", "text" }, //是否拒绝的标志（Y/N）
				{ "REMARK", "text" },
				{ "CAN_OPERATE", "text" } //是否可以操作(Y，N)
				};
	}
}
