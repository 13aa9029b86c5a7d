package com.renrirex.commerceonline.business.dataMgr.roamapprov;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class RoamapprovDepositBusinessConstants implements ImpDBConstants {
	
	public class TableId {
		public final static int TBL_RELEASEDEPOSIT = 1;
	}
	
	public class BusinessTable {
		public final static String TABLE_RELEASEDEPOSIT = "tbl_Roamapprov";
	}

	public static class TableFileds {
		
		/**
		 * The DB service reads these rows by index, e.g. [0] APPID, [4] SENDSTATE, [7] USERID, [8]
		 * SEG_NO. Reordering or inserting rows shifts those reads. checkTable drops and recreates
		 * the table when this array changes.
		 */
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
			{"APPID","text"},//自定义appid
			{"SELFJSON","text"},//整个json
			{"FLAG","text"},//标识--1：申请（未成功）。2：申请（成功未审核）。3：审核（未成功）。4：审核（成功未审核）。5：审核（审核成功）
			{"UPDATETIME","text"},//时间戳
			{"SENDSTATE","text"},//发送标志，包含申请、修改、删除
			{"SHZT","text"},//审核状态1— 同意, 0— 拒绝
			{"SHYJ","text"},//审核意见
			{"USERID","text"},//用户编号
			{"SEG_NO","text"},//用户所在分公司编号
			{"APPLY_STATUS","text"},//申请类型 外部用户申请（0）/搜索创建申请（1）/本系统临时客户申请（3）
			{"DEPT_NAME","text"},//部门名称（eg：保证金）
			{"TELEPHONE","text"},//手机号
			{"NEXT_STATUS_NAME","text"},//下一个申请人的姓名
			{"REFUSE_STATUS","text"},//审批不通过 0通过 1不通过
			{"REMARK","text"},//备注
			{"CAN_OPERATE","text"},//1可受理，0不能受理
	    };
		
	}
}
