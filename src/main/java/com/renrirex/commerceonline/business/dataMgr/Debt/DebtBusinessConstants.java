/*
 * Holds the local debt table's name, a numeric table id and its ordered column list as name/type
 * pairs. The debt database service reads the name and columns to create the table and to decide
 * whether an existing table must be rebuilt.
 */
package com.renrirex.commerceonline.business.dataMgr.Debt;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 欠款数据库数据
 */
public class DebtBusinessConstants implements ImpDBConstants {


	
	public class TableId {

		public static final int TBL_DEBT = 1;
		
	}

	public class BusinessTable {
		public static final String TABLE_DEBT = "tbl_debt";
	}

	/**
	 * 数据字段定义
	 *
	 */
	public static class TableFileds {
		// 欠款数据库字段
		public static final String[][] TBL_DEBT_FILEDS = new String[][] {
			{ "APPID", "text" },    	//申请ID
			{ "SELFJSON", "text" }, 	//自身数据
			{ "FLAG", "text" },			//状态
			{ "UPDATETIME", "text" },	// 更新时间
			{ "SENDSTATE", "text" },	// 保存状态
			{ "SHZT", "text" },			// 审核状态
			{ "SHYJ", "text" },			// 审核意见
			{ "USERID", "text" },      
			{ "SEG_NO", "text" },      
			{ "CAN_OPERATE", "text" }			// 可操作状态
		};

	}

}
