/*
 * Holds the table name, numeric table id and column definitions for the local customer-transfer
 * table. TBL_CUSTTRANSFER_FILEDS lists name/type pairs, all of type text.
 * CustTransferBusinessDBService creates the table from this array and reads and writes columns by
 * their index in it.
 */
package com.renrirex.commerceonline.business.dataMgr.CustTransfer;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 移库业务库表
 */
public class CustTransferBusinessConstants implements ImpDBConstants{
	
	/**
	 * 各表
	 *
	 */
	public  class BusinessTable{
		/**客户转库单*/
		public static final String TABLE_CUSTTRANSFER 				= "tbl_custtransfer";
	}
	
	public  class TableId{
		/**客户转库单*/
		public static final int TBL_CUSTTRANSFER		 	= 1;
	}

	/**
	 * 各表字段定义
	 */
	public static class TableFileds{
		
		/**
		 * Row order matters: the service reaches columns by index, so [2][0] is FLAG and [4][0] is
		 * SENDSTATE. Inserting or moving a row shifts every later column.
		 */
		public static final	String[][] TBL_CUSTTRANSFER_FILEDS = {
			{"APPID"		,	"text"},/**客户转库单申请id*/
			{"SELFJSON"	,	"text"},/**客户转库单JSON数据*/
			{"FLAG"			,	"text"},/**客户转库单标识*/
			{"UPDATETIME"	,	"text"},/**更新时间*/
			{"SENDSTATE"	,	"text"},/**保存等待通过状态*/
			{"SHZT"	,	"text"},//下一步流转状态
			{"SHYJ"	,"text"},//下一步审核意见
			{"USERID"	,"text"},//登录用户名
			{"SEG_NO"	,"text"},//组织ID
			{"APPLY_STATUS"	,"text"},//单据流程状态
			{"DEPT_NAME"	,"text"},
			{"TELEPHONE"	,"text"},
			{"NEXT_STATUS_NAME"	,"text"},
			{"REFUSE_STATUS"	,"text"},
			{"REMARK"	,"text"},//备注
			{"CAN_OPERATE"	,"text"},
			};
	}
}
