/*
 * Holds the schema of the local SalesReview table: a numeric table id, the column name/type pairs
 * and the table name that the DB service uses to create and check the table.
 */
package com.renrirex.commerceonline.business.dataMgr.salesreview;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class SalesReviewDepositBusinessConstants implements ImpDBConstants{       
	
    public class TableId {
    	public static final int TBL_RELEASEDEPOSIT = 0x01;
    	
    }

    public static class TableFileds {
        /**
         * Each row is {column name, SQL type}. checkTable compares the live table against this
         * array, so editing it makes the next check drop the table and recreate it empty.
         */
        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = new String[][]{
            {"APPID", "text"},{"SELFJSON", "text"},{"FLAG", "text"},{"UPDATETIME", "text"},
            {"SENDSTATE", "text"},{"SHZT", "text"},{"SHYJ", "text"},
            {"USERID", "text"},{"SEG_NO", "text"},{"APPLY_STATUS", "text"},{"DEPT_NAME", "text"},
            {"TELEPHONE", "text"},{"NEXT_STATUS_NAME", "text"},{"REFUSE_STATUS", "text"},
            {"REMARK", "text"},{"CAN_OPERATE", "text"}};
    }
    
    /**
     * 表名
     * 
     */
    public class BusinessTable {
    	public static final String TABLE_RELEASEDEPOSIT = "tbl_SalesReview";
    }

}
