/*
 * Names used by the local database layer for the single table holding these records: a numeric
 * table id, the table name, and the column list as name/type pairs, all typed text. The DB service
 * creates the table from that array and checks a stored table against it.
 */
package com.renrirex.commerceonline.business.dataMgr.Yinpiao;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 保存信息常量归置类
 */
public class YinpiaoBusinessConstants implements ImpDBConstants {
	
	/**
	 * 表ID
	 * */
	public class TableId {
		public static final int TBL_YINPIAO = 2;
	}
	
	/**
	 * 数据表名称
	 * */
	public class BusinessTable{
		public static final String TABLE_YINPIAO = "tbl_yinpiao";
	}
	
	/**
	 * 表字段
	 * 字段说明分别是：
	 * 字段名称 （字段类型）
	 * */
	public static class TableFileds{
		
		/**
		 * checkTable compares the stored table with this array, so adding, removing or renaming a
		 * row leads to a drop and recreate.
		 */
		public static final String TBL_YINPIAO_FILEDS [][]={
			{"APPID","text"},			
			{"SELFJSON","text"},			
			{"FLAG","text"},			
			{"UPDATETIME","text"},			
			{"SENDSTATE","text"},			
			{"SHZT","text"},			
			{"SHYJ","text"},			
			{"USERID","text"},			
			{"SEG_NO","text"},			
			{"APPLY_STATUS","text"},		
			{"DEPT_NAME","text"},			
			{"TELEPHONE","text"},
			{"NEXT_STATUS_NAME","text"},
			{"REFUSE_STATUS","text"},
			{"REMARK","text"},
			{"CAN_OPERATE","text"}
			};
		
	}
}
