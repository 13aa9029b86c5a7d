package com.renrirex.commerceonline.business.dataMgr.SaleLow;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * @Title: SaleLowBusinessConstants.java
 * @Package com.renrirex.commerceonline.business.dataMgr.SaleLow
 * @Description: 销售降价申请表的常量
 */
public class SaleLowBusinessConstants implements ImpDBConstants {
	// 表名常量
	public class BusinessTable{
		// 销售降价申请表
		public static final String TABLE_SALELOW = "tbl_salelow";
	}


	// 表id常量
	public class TableId {
		public static final int TBL_SALELOW = 1;
	}

	// 表的字段常量
	public static class TableFileds {
		/**
		 * This array is the table schema. Changing any entry makes checkTable drop and recreate
		 * tbl_salelow, which discards every local row.
		 */
		public static final String[][] TBL_SALELOW_FILEDS = {  
			{ "APPID", "text" },// 申请ID(appid)
			{ "SELFJSON", "text" },// 自己的数据字段(selfjson)
			{ "FLAG", "text" },// 状态标志(flag)
			{ "UPDATETIME", "text" },// 更新时间(updatetime)
			{ "SENDSTATE", "text" },// 发送状态(sendstate)
			{ "SHZT", "text" },// 审批状态(shzt)
			{ "SHYJ", "text" },// 审批意见(shyj)
			{ "USERID", "text" },// 用户ID(userid)
			{ "SEG_NO", "text" },// seg_no
			{ "APPLY_STATUS", "text" },// 申请状态(apply_status)
			{ "DEPT_NAME", "text" },// 部门名称(dept_name)
			{ "TELEPHONE", "text" },// 联系电话(telephone)
			{"NEXT_STATUS_NAME", "text"},//下一状态(next_status_name)
			{"REFUSE_STATUS", "text"},//退回状态(refuse_status)
			{ "REMARK", "text" },// 备注(remark)
			{"CAN_OPERATE", "text"}//是否可以操作(can_operate)
		};
	}
}
