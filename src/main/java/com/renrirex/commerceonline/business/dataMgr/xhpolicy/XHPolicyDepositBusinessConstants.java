/*
 * Defines the schema of the local deposit-application table: its name, the columns it holds and a
 * numeric table id.
 */
package com.renrirex.commerceonline.business.dataMgr.xhpolicy;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class XHPolicyDepositBusinessConstants implements ImpDBConstants {
	public class BusinessTable{
		 public static final String TABLE_RELEASEDEPOSIT = "tbl_HXPolicy";
	}
	

	public static class TableFileds{

		/**
		 * Each row is a {column name, SQL type} pair, and every type here is text. The DB service
		 * builds the table from these pairs and also uses them to detect column changes.
		 */
		public final static String[][] TBL_RELEASEDEPOSIT_FILEDS={
			{"APPID","text"},
			{"SELFJSON","text"},
			{"FLAG","text"},
			{"UPDATETIME","text"},//更新时间.
			{"SENDSTATE","text"},//数据上传状况 y上传 n未上传.
			{"SHZT","text"},//审核状态码
			{"SHYJ","text"},//审核意见
			{"USERID", "text"},//用户id
			{"SEG_NO","text"},//商家id
			{"APPLY_STATUS","text"},//申请状态
			{"DEPT_NAME","text"},//申请部门
			{"TELEPHONE","text"},//电话
			{"NEXT_STATUS_NAME","text"},//下一步操作名称
			{"REFUSE_STATUS","text"},//拒绝标志
			{"REMARK","text"},//备注
			{"CAN_OPERATE","text"}//判断是否可操作

		};
	}
	
	
	
	public class TableId {
		public static final int TBL_RELEASEDEPOSIT = 1;

	}

}
