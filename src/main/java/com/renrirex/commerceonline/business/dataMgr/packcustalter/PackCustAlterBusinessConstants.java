/*
 * Names the local packcustalter table, gives it the numeric id 2 and lists its columns for the DB
 * service.
 */
package com.renrirex.commerceonline.business.dataMgr.packcustalter;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class PackCustAlterBusinessConstants implements ImpDBConstants{
	/**
	 * 表信息
	 * */
	public class BusinessTable{
		public final static String TABLE_PACKCUSTALTER = "tbl_packcustalter";
	}
	
	public class TableId{
		public final static int TBL_PACKCUSTALTER = 2;
	}
	
	public static class TableFileds{
		/**
		 * Each row pairs a column name with its type string; the DB service creates and checks the
		 * table from this array, so a new column must be added here.
		 */
		public static final String TBL_PACKCUSTALTER_FILEDS[][]  = {{"APPID","text"},{"SELFJSON","text"},{"FLAG","text"},
			{"UPDATETIME","text"},{"SENDSTATE","text"},{"SHZT","text"},{"SHYJ","text"},
			{"USERID","text"},{"SEG_NO","text"},{"APPLY_STATUS","text"},{"DEPT_NAME","text"},
			{"TELEPHONE","text"},{"NEXT_STATUS_NAME","text"},{"REFUSE_STATUS","text"},
			{"REMARK","text"},{"CAN_OPERATE","text"}
		};							   
	}
}
