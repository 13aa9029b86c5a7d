/*
 * Defines the local pricing table with the same id and the same sixteen text columns as the policy
 * table, under its own table name.
 */
package com.renrirex.commerceonline.business.dataMgr.pricing;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class PricingBusinessConstants implements ImpDBConstants {
	//定义table名
	public class BusinessTable{
		public static final String TABLE_RELEASEDEPOSIT = "tbl_Pricing";
	}
	//定义表名id
	public class TableId{
		public static final int TBL_RELEASEDEPOSIT = 1;
	}
	//定义表字段
	public static class TableFileds{
		/**
		 * Each entry pairs a column name with its type, all text.
		 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
			{"APPID","text"},{"SELFJSON","text"},	//ID,json主体
			{"FLAG","text"},{"UPDATETIME","text"},
			{"SENDSTATE","text"},{"SHZT","text"},
			{"SHYJ","text"},{"USERID","text"},
			{"SEG_NO","text"},{"APPLY_STATUS","text"},
			{"DEPT_NAME","text"},{"TELEPHONE","text"},
			{"NEXT_STATUS_NAME","text"},{"REFUSE_STATUS","text"},
			{"REMARK","text"},{"CAN_OPERATE","text"}
		};
	}
}
