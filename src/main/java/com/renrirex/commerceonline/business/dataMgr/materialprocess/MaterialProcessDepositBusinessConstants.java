/*
 * Holds the fixed definition of one local table: its name, its numeric id and its column list. The
 * material process DB service uses these for every create, query and schema check.
 */
package com.renrirex.commerceonline.business.dataMgr.materialprocess;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class MaterialProcessDepositBusinessConstants implements ImpDBConstants {
	
	  public class BusinessTable{
			
		    /**
		     * 本地表名
		     */
		    public static final String TABLE_RELEASEDEPOSIT = "tbl_MaterialProcess";
		   
	  }
	  
	  /**
	     * 
	     *表ID
	     */
	    public class TableId{
	        public static final int TBL_RELEASEDEPOSIT = 1;

	    }
	  
	    public static class TableFileds{
	    	
	        /**
	         * Each row pairs a column name with its SQL type, and all 16 columns are text. The DB
	         * service drops and recreates the table when Location_DBHelper.checkTblChg reports a
	         * change against this array, so adding or renaming an entry clears the cached rows.
	         */
	        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
	        	{"APPID", "text"},
	        	{"SELFJSON", "text"},//自身json
	        	{"FLAG", "text"},//标记字段
	        	{"UPDATETIME", "text"},
	        	{"SENDSTATE", "text"},
	        	{"SHZT", "text"},//审核状态
	        	{"SHYJ", "text"},//审核意见
	        	{"USERID", "text"},//当前账号
	        	{"SEG_NO", "text"},
	        	{"APPLY_STATUS", "text"},
	        	{"DEPT_NAME", "text"},//部门
	        	{"TELEPHONE", "text"},//手机号
	        	{"NEXT_STATUS_NAME", "text"},//下一名称
	        	{"REFUSE_STATUS", "text"},//驳回状态
	        	{"REMARK", "text"},//备注
	        	{"CAN_OPERATE", "text"}
	        };
	    }  

}
