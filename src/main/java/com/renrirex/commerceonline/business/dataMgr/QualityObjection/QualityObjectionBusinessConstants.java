/*
 * Declares the id, name and column schema of a local quality-objection table through nested
 * constant classes, and inherits the members of ImpDBConstants.
 */
package com.renrirex.commerceonline.business.dataMgr.QualityObjection;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class QualityObjectionBusinessConstants implements ImpDBConstants {
	
	/**
	 * 定义Table_ID
	 * 
	 */
	public class TableId {
		/**
		 * Pairs with TABLE_QUALITYOBJECTION and TBL_QUALITYOBJECTION_FILEDS, which describe the
		 * same table.
		 */
		public static final int TBL_QUALITYOBJECTION = 1;
	}

	/**
	 * 定义业务表名称
	 * 
	 */
	public class BusinessTable {
		public static final String TABLE_QUALITYOBJECTION = "tbl_qualityobjection";
	}
	
	public static class TableFileds {
		/**
		 * Each row is {column name, column type}; all 16 columns, including UPDATETIME and FLAG,
		 * are declared as text.
		 */
		public static final String[][] TBL_QUALITYOBJECTION_FILEDS = new String[][] {
			{ "APPID", "text" }, // 申请号
			{ "SELFJSON", "text" },// 完整数据集json
			{ "FLAG", "text" },
			{ "UPDATETIME", "text" },
			{ "SENDSTATE", "text" }, // 提交状态
			{ "SHZT", "text" },
			{ "SHYJ", "text" },// 审批意见
			{ "USERID", "text" },
			{ "SEG_NO", "text" }, // 合同号码
			{ "APPLY_STATUS", "text" }, // 申请状态
			{ "DEPT_NAME", "text" }, // 申请部门
			{ "TELEPHONE", "text" }, // 申请人电话
			{ "NEXT_STATUS_NAME", "text" }, // 下一步状态
			{ "REFUSE_STATUS", "text" }, // 拒绝理由
			{ "REMARK", "text" }, // 备注
			{"CAN_OPERATE","text"} // 是否可编辑
	
	
		};
	}
}
