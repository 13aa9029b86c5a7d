/*
 * Names the car approval table and its sixteen text columns; the DB service uses them to create
 * the table and detect schema changes.
 */
package com.renrirex.commerceonline.business.dataMgr.CarApproval;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class CarApprovalDepositBusinessConstants implements ImpDBConstants {

	public class TableId{
		//数据表
	    final public static int TBL_RELEASEDEPOSIT = 1;
	}

	public class BusinessTable{
		//数据表
		public final static String TABLE_RELEASEDEPOSIT = "tbl_CarApproval";
	}

	public static class TableFileds{
		/**
		 * Each row is {column name, SQL type}; editing this list makes checkTable see a change,
		 * then drop and rebuild the table, discarding stored rows.
		 */
		public final static String[][] TBL_RELEASEDEPOSIT_FILEDS = 
			{{ "APPID","text" },{"SELFJSON","text"},{"FLAG","text"},{"UPDATETIME","text"},{"SENDSTATE","text"},{"SHZT","text"},{"SHYJ","text"},{"USERID","text"},
				{"SEG_NO","text"},{"APPLY_STATUS","text"},{"DEPT_NAME","text"},{"TELEPHONE","text"},{"NEXT_STATUS_NAME","text"},{"REFUSE_STATUS","text"},{"REMARK","text"},{"CAN_OPERATE","text"}};
	}
}
