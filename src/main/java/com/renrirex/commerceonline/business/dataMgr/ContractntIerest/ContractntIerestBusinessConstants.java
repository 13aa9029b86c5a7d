/*
 * Defines the name, numeric id and column list of one local table; the DB service below uses them
 * to create the table and to check whether its layout has changed.
 */
package com.renrirex.commerceonline.business.dataMgr.ContractntIerest;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 本地数据库常量控制
 * 
 */
public class ContractntIerestBusinessConstants implements ImpDBConstants {
    
    public class BusinessTable {
        
        // 合同利息数据表
    	public static final String TABLE_RELEASEDEPOSIT = "tbl_contractinterestds";
    }
    
    public class TableId {
        
        // 合同利息数据表
    	public static final int TBL_RELEASEDEPOSIT = 1;
    }

    /**
     * Each row is a {column name, SQLite type} pair. Every column is text, so FLAG and UPDATETIME
     * are stored as strings and parsed back when read.
     */
    public static class TableFileds {

        /** 合同利息数据表字段 **/
		public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
				{"APPID","text"},
				{"SELFJSON","text"},
				{"FLAG","text"},
				{"UPDATETIME","text"},//更新时间
				{"SENDSTATE","text"},
				{"SHZT","text"},//审核状态
				{"SHYJ","text"},//审核意见
				{"USERID","text"},//用户id
				{"SEG_NO","text"},
				{"APPLY_STATUS","text"},//审批状态
				{"DEPT_NAME","text"},//部门名称
				{"TELEPHONE","text"},
				{"NEXT_STATUS_NAME","text"},//下一审批人名称
				{"REFUSE_STATUS","text"},//拒绝状态
				{"REMARK","text"},//备注
				{"CAN_OPERATE","text"},//是否可操作
		};
    }

}
