package com.renrirex.commerceonline.business.dataMgr.PaymentCollec;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * @Title: PaymentCollecDepositBusinessConstants.java
 * @Description: 货款收取数据库静态类
 */
public class PaymentCollecDepositBusinessConstants implements
		ImpDBConstants {

	/**
	 * 业务表,内联子类
	 */
	public class BusinessTable {
		/** 业务表，货款收取申请表 **/
		public static final String TABLE_RELEASEDEPOSIT = "tbl_PaymentCollec";

	}

	/**
	 * 业务表编号
	 */
	public class TableId {
		/** 业务表，货款收取申请表 **/
		public static final int TBL_RELEASEDEPOSIT = 1;

	}

	/**
	 * 货款收取申请表字段
	 */
	public static class TableFileds {

		/**
		 * Each row is {column name, column type}. Every column of tbl_PaymentCollec is text, so
		 * states, flags and times are stored and read back as strings.
		 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
			{"APPID", "text"},  // 申请ID
			{"SELFJSON", "text"},      // 数据json
			{"FLAG","text"},      // 标识
			{"UPDATETIME", "text"},     // 更新时间
			{"SENDSTATE", "text"},  // 数据上传到服务器的状态
			{"SHZT", "text"},    // 审核状态
			{"SHYJ", "text"},     // 审核意见
			{"USERID","text"},     //用户ID
			
			{"SEG_NO","text"}, //分公司

			{"APPLY_STATUS","text"}, //申请状态
			{"DEPT_NAME","text"}, //申请部门
			{"TELEPHONE","text"}, //电话
			{"NEXT_STATUS_NAME","text"}, //下一步审批
			{"REFUSE_STATUS","text"}, //是否有退回
			{"REMARK","text"}, //备注
			{"CAN_OPERATE","text"}, //是否可操作
		};
	}

}
