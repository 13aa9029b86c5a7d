/*
 * Defines the local table name, a numeric table id and the column list used to create and check
 * the contract table. Each column row pairs a name with its storage type.
 */
package com.renrirex.commerceonline.business.dataMgr.Contract;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 
 * @Description 业务数据库参数定义
 * 
 */
public class ContractBusinessConstants implements ImpDBConstants{
	
	/******************** 所有数据库Table的名称标识 *************************/
	public class BusinessTable {
		public static final String TABLE_CONTRACT = "tbl_contract";				// 合同
	}
	
	/******************** 所有数据库Table的ID值 *************************/
	public class TableId {
		public static final int TBL_CONTRACT = 1;
	}
	
	public static class TableFileds {
		/**
		 * Each row is {column name, column type}. The whole array is handed to table creation and
		 * to the change check, so editing a row leads checkTable to drop and rebuild the table.
		 */
		public static final String[][] TBL_CONTRACT_FILEDS = {
			{"APPID","text"},//编号						            
			{"SELFJSON","text"}, //当前json串
			{"FLAG","text"}, //状态标志
			{"UPDATETIME","text"},//最后更新时间						            
			{"SENDSTATE","text"},//草稿标志
			{"SHZT","text"},//审核状态						            
			{"SHYJ","text"},//审核意见
			{"USERID","text"},//当前登录id
			{"SEG_NO","text"},//公司代号
			{"APPLY_STATUS","text"},//审核状态显示
			{"SIGN_USER_NAME","text"},//审核人名称显示
			{"NEXT_STATUS_NAME","text"},//下一环节名称
			{"REFUSE_STATUS","text"},//拒绝状态名称
			{"TOTAL_AMOUNT_AT","text"},//总金额
			{"CAN_OPERATE","text"},//可否操作
		};
	}
}
