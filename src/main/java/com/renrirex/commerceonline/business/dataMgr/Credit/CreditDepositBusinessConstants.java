/*
 * Names the local database table that caches credit deposit records and lists its columns. The DB
 * service reads these to create the table and to rebuild it when the stored columns change.
 */
package com.renrirex.commerceonline.business.dataMgr.Credit;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class CreditDepositBusinessConstants  implements ImpDBConstants  {
	
	//业务数据表
		public class BusinessTable{
	        public static final String TABLE_RELEASEDEPOSIT="tbl_Credit";
		}

	    //业务表对应的Id
		public class TableId {
	        public static final int TBL_RELEASEDEPOSIT=1;
	    }
		
		
		
	    /**
	     * Each row is a {column name, column type} pair. Every column is text, so numbers such as
	     * FLAG are stored and matched as strings.
	     */
	    public static class TableFileds {
	    	
	    	//本地存储表字段
	    	public final static String[][] TBL_RELEASEDEPOSIT_FILEDS=new String[][]{
	    		{"APPID","text"},
	    		{"SELFJSON","text"},
	    		{"FLAG","text"},
	    		{"UPDATETIME","text"},//操作时记录当前时间
	    		{"SENDSTATE","text"},//提交状态
	    		{"SHZT","text"},//审核状态
	    		{"SHYJ","text"},//审核意见
	    		{"USERID","text"},
	    		{"SEG_NO","text"},
	    		{"APPLY_STATUS","text"},//当前状态
	    		{"DEPT_NAME","text"},
	    		{"TELEPHONE","text"},
	    		{"NEXT_STATUS_NAME","text"},
	    		{"REFUSE_STATUS","text"},
	            {"REMARK","text"},
	            {"CAN_OPERATE","text"}
	        };
	        
	    }

}
