package com.renrirex.commerceonline.business.dataMgr.CgAlter;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class CgAlterBusinessConstants implements ImpDBConstants {

	public class BusinessTable{
		/**
		 * 采购变更
		 */
		public static final String TABLE_CGALTER="tbl_cgalter";
	}
	public class TableId{
		/**
		 * 采购变更
		 */
		public static final int TBL_CGALTER=1;
	}
	/**
	 * Each row is a column name and its SQLite type. checkTable compares the stored table with
	 * this list and drops and recreates it on any difference, so editing the list discards all
	 * saved rows.
	 */
	public static class TableFileds{
		
		
		/**
		 * 采购变更主表
		 */
		public static final String[][] TBL_CGALTER_FILEDS={
			//存放申请id
			{"APPID","text"},
			//存放json
			{"SELFJSON","text"},
		    //存放操作flag
			{"FLAG","text"},
			//更新时间
			{"UPDATETIME","text"},
			//记录发送状态字段
			{"SENDSTATE","text"},
			{"SHZT","text"},//审核状态
			{"SHYJ","text"},//审核意见
			{"USERID","text"},//操作的用户id
			{"SEG_NO","text"},//条线
			{"APPLY_STATUS","text"},//申请状态
			{"DEPT_NAME","text"},//部门名称
			{"TELEPHONE","text"},//电话
			{"NEXT_STATUS_NAME","text"},//申请审核状态
			{"REFUSE_STATUS","text"},//驳回审核状态
			{"REMARK","text"},//申请备注
			{"CAN_OPERATE","text"}//审核按钮状态
		};
		
	}
	
}
