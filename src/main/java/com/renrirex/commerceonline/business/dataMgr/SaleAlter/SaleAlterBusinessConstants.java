/*
 * Declares the table name, an id and the column layout of the local sales-alteration table, whose
 * name and type pairs drive table creation and schema-change checks.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleAlter;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class SaleAlterBusinessConstants  implements ImpDBConstants{
	public class BusinessTable{
		public static final String TABLE_SALEALTER="tbl_salealter";//销售变更申请
	}
	public class TableId{
		public static final int TBL_SALEALTER=1;
	}
	public static class TableFileds {
		/**
		 * Each row is a {column name, SQL type} pair, which checkTable in the DB service compares
		 * against the stored table to decide on a drop and recreate.
		 */
		public static final String TBL_SALEALTER_FILEDS[][] = {
				{ "APPID", "text" },//主键，变更单号
				{"SELFJSON","text"},//待审明细
				{ "FLAG", "text"},//标识，-1代表发送给android端待审  ；0代表本次网络请求没有数据置空代办，此时不插入任何代办; 2代表从离线库中查询的；4代表发給App并且completeTask；5代表已办
				{ "UPDATETIME", "text" },//更新时间
				{ "SENDSTATE", "text"},//y/n
				{ "SHZT", "text" },//审核状态，取自json的next_status
				{ "SHYJ", "text"},//审核意见
				{ "USERID", "text" },//工号
				{"SEG_NO","text"},//事业部
				{"APPLY_STATUS","text"},//待审核
				{"DEPT_NAME","text"},//执行部门
				{"TELEPHONE","text"},//联系方式
				{"NEXT_STATUS_NAME","text"},//当前审核节点，根据USERID 不同而不同
				{"REFUSE_STATUS","text"},//不能驳回的节点，如果当前的审核节点和这个节点一样，那么不允许驳回
				{"REMARK","text"},//是否支持批量提交，AAA支持批量提交，否则不支持
				{"CAN_OPERATE","text"}//是否支持驳回，Y支持驳回，N不支持驳回
		};
	}
}
