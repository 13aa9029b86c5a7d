/*
 * Declares the local table name, a table id and the ordered column definitions for stock-sales
 * records, which StockSalesBusinessDBService uses to create, check and query that table.
 */
package com.renrirex.commerceonline.business.dataMgr.StockSales;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class StockSalesBusinessConstants implements ImpDBConstants {
	
	public class BusinessTable
	{
		public static final String TABLE_STOCKSALES = "tbl_stocksales";
		
	}
	
	public class TableId
	{
		public static final int TBL_STOCKSALES = 0x02;
	}
	
	
	
	
	
	
	public static class TableFileds
	{
		/**
		 * Each pair is a column name and its SQL type, all text; order matters, since the DB
		 * service reads index 8 as SEG_NO.
		 */
		public static final String[][] TBL_STOCKSALES_FILEDS= 
		{
				{ "APPID", "text" },
				//json格式
				{ "SELFJSON", "text" },
				//标记
				{ "FLAG", "text" },
				//更新时间
				{ "UPDATETIME", "text" },
				//发送状态
				{ "SENDSTATE", "text" },
				//审核状态
				{ "SHZT", "text" },
				//审核意见
				{ "SHYJ", "text" },
				//用户id
				{ "USERID", "text" },
				//信息段
				{ "SEG_NO", "text" },
				 //单据状态
				{ "APPLY_STATUS", "text" },
				//部门名称
				{ "DEPT_NAME", "text" },
				//电话
				{ "TELEPHONE", "text" },
				//下一步状态
				{ "NEXT_STATUS_NAME", "text" },
				//退回状态
				{ "REFUSE_STATUS", "text" },
				//备注
				{ "REMARK", "text" },
				//是否可操作
				{ "CAN_OPERATE", "text" },
				
		};
		
	}

}
