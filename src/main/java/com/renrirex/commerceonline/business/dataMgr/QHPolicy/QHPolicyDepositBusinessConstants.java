package com.renrirex.commerceonline.business.dataMgr.QHPolicy;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 申请单表结构体
 *
 */
public class QHPolicyDepositBusinessConstants implements ImpDBConstants{

	/**表名*/
	public class BusinessTable{
		
		/**申请单表*/
		public static final String TABLE_RELEASEDEPOSIT	= "tbl_QHPolicy";
	}
	
	/**表ID*/
	public class TableId{
		
		/**申请单表*/
		public static final int TBL_RELEASEDEPOSIT		 = 1;
	}
	
	/** 表字段*/
	public static class TableFileds {
		
		/**申请单表字段*/
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = { 
			{ "APPID", "text"},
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
			{ "CAN_OPERATE", "text" }		};
	}
}
