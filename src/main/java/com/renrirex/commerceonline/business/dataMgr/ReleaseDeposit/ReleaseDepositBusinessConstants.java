/*
 * Declares the local storage schema for release-deposit records: the column list the DB service
 * uses to create and check its table, plus the table's name and numeric id.
 */
package com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class ReleaseDepositBusinessConstants implements ImpDBConstants{
	
	public static class TableFileds{
		/**
		 * Each row is a {column name, SQLite type} pair, and every column is text, so numbers such
		 * as FLAG and UPDATETIME are stored as strings.
		 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = new String[][]{
			{"APPID","text"},
			{"SELFJSON","text"},
			{"FLAG","text"},
			{"UPDATETIME","text"},
			{"SENDSTATE","text"},
			{"SHZT","text"},
			{"SHYJ","text"},
			{"USERID","text"},
			{"SEG_NO","text"},
			{"APPLY_STATUS","text"},

			/* Begin : 添加适合工作流的业务表字段域 */
			{"DEPT_NAME", "text"},   // 部门名称
			{"TELEPHONE", "text"},  // 申请人电话号码
            {"NEXT_STATUS_NAME", "text"},   // 下一个审核节点, 同意状态下显示
            {"REFUSE_STATUS", "text"},      // 退回的上一个节点, 在退回状态下显示
			{"REMARK", "text"},  //备注
			{"CAN_OPERATE","text"},
			/* End */
			
		};
		
	}
	
	
	public class TableId{
		public static final int TBL_RELEASEDEPOSIT = 1;
	}
	public class BusinessTable{
		public static final String TABLE_RELEASEDEPOSIT="tbl_releasedeposit";
	}
}
