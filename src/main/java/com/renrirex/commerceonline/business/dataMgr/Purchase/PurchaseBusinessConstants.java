/*
 * Holds the table name, a numeric table id and the column definitions for the local purchase
 * table, which the DB service uses to create the table and to check it for changes.
 */
package com.renrirex.commerceonline.business.dataMgr.Purchase;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class PurchaseBusinessConstants implements ImpDBConstants {

	public class BusinessTable {
		public final static String TABLE_PURCHASE = "tbl_purchase";
	}

	public class TableId {
		public final static int TBL_PURCHASE = 1;// 采购
	}

	public static class TableFileds {

		/**
		 * Each row is {column name, column type}, and every column is stored as text, including
		 * FLAG and UPDATETIME.
		 */
		public final static String TBL_PURCHASE_FILEDS[][] = {
				{"APPID","text"},		//applyid申请单号	
				{"SELFJSON","text"},	//json数据
				{"FLAG","text"},
				{"UPDATETIME","text"},	//系统时间戳，方便比较谁最新了
				{"SENDSTATE","text"},	//发送状态
				{"SHZT","text"},		//审核状态
				{"SHYJ","text"},		//审核意见
				{"USERID","text"},
				{"SEG_NO","text"},
				{"APPLY_STATUS","text"},
				{"DEPT_NAME","text"},
				{"TELEPHONE","text"},
				{"NEXT_STATUS_NAME","text"},
				{"REFUSE_STATUS","text"},
				{"REMARK","text"},
				{"CAN_OPERATE","text"}
		};
	}
}
